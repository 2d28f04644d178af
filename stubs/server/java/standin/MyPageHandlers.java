/*
 * Part of the server stand-in (see StandInServer): the my-page extras that ResultHandlers lacks. The AI ratings of one
 * answer against the other answers to its question (app.graph_myview, type "answer": attitude, answer time, average
 * score and voice size, which the analysis keeps on the answer), a campus evaluation request to a professor of the
 * member's school (campus_consulting; campus_consulting_cancel takes it back), and a recorded voice comment on an
 * answer set (member/reg_comment_voice, multipart "voicefile"; it joins the comments of app.web.coachinghistory).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class MyPageHandlers {

    private MyPageHandlers() {
    }

    /** The answers (of every answer set) to a question. */
    static List<JsonObject> answersTo(Store st, String question) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject set : st.rows("answersets", x -> true)) {
            for (JsonElement e : set.getAsJsonArray("answers")) {
                if (s(e.getAsJsonObject(), "questionseq").equals(question)) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.on("/ajax/app.graph_myview.ajax.php", r -> {
            if (!r.s("type").equals("answer")) return fail("잘못된 요청입니다.");
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject set = null, a = null;
            for (JsonObject x : st.rows("answersets", x -> true)) {
                for (JsonElement e : x.getAsJsonArray("answers")) {
                    if (s(e.getAsJsonObject(), "seq").equals(r.s("answerseq"))) {
                        set = x;
                        a = e.getAsJsonObject();
                    }
                }
            }
            if (a == null || !ResultHandlers.maySee(st, m, set)) return fail("답변 정보가 없습니다.");
            List<JsonObject> peers = answersTo(st, s(a, "questionseq"));
            JsonObject o = ok();
            for (String k : new String[]{"attitude", "answertime", "average", "voicesize"}) {
                if (s(a, k).isEmpty()) continue;
                double mine = Double.parseDouble(s(a, k)), sum = 0;
                int count = 0, rank = 1;
                for (JsonObject p : peers) {
                    if (s(p, k).isEmpty()) continue;
                    double v = Double.parseDouble(s(p, k));
                    sum += v;
                    count++;
                    if (v > mine) rank++;
                }
                String average = String.valueOf(Math.round(sum / count));
                if (k.equals("voicesize")) {
                    o.addProperty("voicesizebyquestioncount", String.valueOf(count));
                    o.addProperty("voicesizebyquestionaverage", average);
                    o.addProperty("voicesizebyquestionranking", String.valueOf(rank));
                    o.addProperty("voicesizebyquestionvoicesize", s(a, k));
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("ranking", String.valueOf(rank));
                row.addProperty(k, s(a, k));
                JsonArray list = new JsonArray();
                list.add(row);
                o.add(k + "byquestion", list);
                o.addProperty(k + "byquestioncount", String.valueOf(count));
                o.addProperty(k + "byquestionaverage", average);
            }
            return o;
        });

        srv.on("/ajax/campus_consulting.ajax.php", r -> {
            JsonObject set = PracticeHandlers.answerset(st, r);
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject p = st.find("members", "seq", r.s("professorseq"));
            if (set == null || m == null || !s(set, "memberseq").equals(s(m, "seq"))) return fail("면접 정보가 없습니다.");
            if (p == null || !s(p, "membertype").equals("PROFESSOR") || !s(p, "state").equals("NORMAL") || !s(p, "school").equals(s(m, "school"))) {
                return fail("평가를 요청할 수 없는 교수입니다.");
            }
            if (!s(set, "consulting").isEmpty()) return fail("이미 평가를 요청한 면접입니다.");
            set.addProperty("consulting", s(p, "seq"));
            set.addProperty("consultingdate", AccountHandlers.now());
            JsonObject o = ok();
            o.addProperty("resulttext", s(p, "name") + " 교수님께 평가를 요청했습니다.");
            return o;
        });

        srv.on("/member/reg_comment_voice.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject set = PracticeHandlers.answerset(st, r);
            Req.Upload voice = r.files.get("voicefile");
            if (!ResultHandlers.maySee(st, m, set)) return fail("댓글을 남길 수 없습니다.");
            if (voice == null || voice.data.length == 0) return fail("녹음된 파일이 없습니다.");
            JsonObject c = new JsonObject();
            c.addProperty("answersetseq", s(set, "seq"));
            c.addProperty("type", "commentvoice");
            c.addProperty("content", "");
            c.addProperty("grade", r.s("grade"));
            c.addProperty("userseq", s(m, "seq"));
            c.addProperty("name", s(m, "name"));
            c.addProperty("membertype", s(m, "membertype"));
            c.addProperty("regdate", AccountHandlers.now());
            st.insert("comments", c);
            String path = "/upload/voice/" + s(c, "seq") + ".wav";
            st.files.put(path, voice.data);
            c.addProperty("voicefile", voice.filename);
            c.addProperty("voicefileurl", PracticeHandlers.url(r, path));
            return ok();
        });
    }
}
