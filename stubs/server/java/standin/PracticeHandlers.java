/*
 * Part of the server stand-in (see StandInServer): practice content and the recording chain. Question categories
 * (app.loadcategory), answer sets (app.getsetinfo, load_questioninfo), the question clip (app.loadquestionmovie),
 * the high-quality device gate (app.restrictcheck), uploads (app.pre_uploadinterview, app.uploadinterview(2), multipart
 * with one answer video per request), encoding (app.directencording), the satisfaction poll, and the practice-tab
 * settings (app.is_publicinterviewroom, collegesetting_load, load_baseability).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class PracticeHandlers {

    private PracticeHandlers() {
    }

    static JsonObject question(Store st, String seq) {
        return st.find("questions", "seq", seq);
    }

    /** A question as the lists show it: title, seq, type, wait_time (answer time), toronqtime (thinking time), clip. */
    static JsonObject questionJson(Req r, JsonObject q) {
        JsonObject o = Store.pick(q, "title", "seq", "type", "wait_time", "toronqtime");
        o.addProperty("url", url(r, s(q, "mp4url")));
        o.addProperty("mp4url", url(r, s(q, "mp4url")));
        return o;
    }

    /** A stored path as a full URL on the host the request came to. */
    static String url(Req r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : "https://" + r.host + path;
    }

    static List<String> seqs(String list) {
        List<String> out = new ArrayList<>();
        for (String x : list.split("[|,]")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static JsonObject answerset(Store st, Req r) {
        String seq = r.has("answersetseq") ? r.s("answersetseq") : r.s("seq");
        return st.find("answersets", "seq", seq);
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.on("/ajax/app.loadcategory.ajax.php", r -> {
            JsonObject o = ok();
            JsonArray list = new JsonArray();
            switch (r.s("want")) {
                case "v2_category1":
                case "category1":
                    for (JsonObject c : st.where("category1", "split", r.s("category1split"))) list.add(Store.pick(c, "name", "seq", "type"));
                    break;
                case "category1HsIncrute":
                    for (JsonObject c : st.where("category1", "hs", "1")) list.add(Store.pick(c, "name", "seq", "type"));
                    break;
                case "category2":
                    for (JsonObject c : st.where("category2", "category1seq", r.s("category1seq"))) list.add(Store.pick(c, "name", "seq", "type"));
                    break;
                case "question":
                    for (JsonObject q : st.rows("questions", x -> (!r.has("category1seq") || s(x, "category1seq").equals(r.s("category1seq")))
                            && s(x, "category2seq").equals(r.s("category2seq")))) {
                        list.add(questionJson(r, q));
                    }
                    break;
                default:
                    return fail("잘못된 요청입니다.");
            }
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/load_questioninfo.ajax.php", r -> {
            JsonArray list = new JsonArray();
            for (String seq : seqs(r.s("qulist"))) {
                JsonObject q = question(st, seq);
                if (q == null) return fail("존재하지 않는 문항입니다: " + seq);
                list.add(questionJson(r, q));
            }
            JsonObject o = ok();
            o.addProperty("question_cnt", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/app.getsetinfo.ajax.php", r -> {
            JsonObject m = st.find("members", "seq", AccountHandlers.seq(r, r.has("memberseq") ? "memberseq" : "userseq"));
            if (m == null) return fail("로그인 후 이용해 주세요.");
            if (r.s("processtype").startsWith("ncs")) return NcsPrepHandlers.answerSet(st, r, m);
            if (r.s("processtype").equals("CUSTOM") && !r.has("q1")) return LandscapeHandlers.answerSet(st, r, m);
            JsonObject set = makeAnswerSet(st, r, m);
            if (set.has("error")) return fail(s(set, "error"));
            JsonObject o = ok();
            o.addProperty("answersetseq", s(set, "seq"));
            o.addProperty("question_cnt", s(set, "question_cnt"));
            return o;
        });

        srv.on("/ajax/app.loadquestionmovie.ajax.php", r -> {
            JsonObject q = question(st, r.s("qu"));
            if (q == null) return fail("존재하지 않는 문항입니다.");
            JsonObject o = ok();
            o.addProperty("url", url(r, s(q, "mp4url")));
            o.addProperty("movingmp4", url(r, s(st.settings(), "movingmp4")));
            return o;
        });

        srv.on("/ajax/app.restrictcheck.ajax.php", r -> {
            JsonObject o = ok();
            if (st.find("restricteddevices", "model", r.s("deviceid")) != null) {
                o.addProperty("result", "2");
                o.addProperty("resulttext", "고화질 녹화를 지원하지 않는 기기입니다.");
            }
            return o;
        });

        srv.on("/ajax/app.pre_uploadinterview.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            if (set == null || !s(set, "memberseq").equals(AccountHandlers.seq(r, "userseq"))) return fail("면접 정보가 없습니다.");
            int count = r.i("filecount", -1);
            if (count < 1 || count > set.getAsJsonArray("questions").size()) return fail("업로드할 파일 수가 올바르지 않습니다.");
            set.addProperty("filecount", String.valueOf(count));
            set.addProperty("status", "UPLOADING");
            return ok();
        });

        StandInServer.Handler upload = r -> {
            JsonObject set = answerset(st, r);
            Req.Upload file = r.files.get("qu");
            if (set == null || !s(set, "memberseq").equals(AccountHandlers.seq(r, "userseq"))) return fail("면접 정보가 없습니다.");
            int n = r.i("number", 0);
            JsonArray qs = set.getAsJsonArray("questions");
            if (file == null || file.data.length == 0) return fail("파일이 없습니다.");
            if (n < 1 || n > qs.size()) return fail("문항 번호가 올바르지 않습니다.");
            String path = "/flv/answer/" + s(set, "seq") + "/" + n + ".mp4";
            st.files.put(path, file.data);
            JsonArray answers = set.getAsJsonArray("answers");
            JsonObject a = null;
            for (int i = 0; i < answers.size(); i++) if (s(answers.get(i).getAsJsonObject(), "number").equals(String.valueOf(n))) a = answers.get(i).getAsJsonObject();
            if (a == null) {
                a = new JsonObject();
                answers.add(a);
            }
            a.addProperty("number", String.valueOf(n));
            a.addProperty("seq", s(set, "seq") + String.format("%02d", n));
            a.addProperty("questionseq", qs.get(n - 1).getAsString());
            a.addProperty("file", path);
            a.addProperty("image", "/flv/answer/" + s(set, "seq") + "/" + n + ".jpg");
            a.addProperty("size", String.valueOf(file.data.length));
            if (r.s("complete").equals("1")) {
                set.addProperty("status", "UPLOADED");
                if (r.s("qr").equals("1")) set.addProperty("qr", "1");
            }
            JsonObject o = ok();
            o.addProperty("answersetseq", s(set, "seq"));
            return o;
        };
        srv.on("/ajax/app.uploadinterview2.ajax.php", upload);
        srv.on("/ajax/app.uploadinterview.ajax.php", upload);

        srv.on("/ajax/app.directencording.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            if (set == null || !s(set, "memberseq").equals(AccountHandlers.seq(r, "userseq"))) return fail("면접 정보가 없습니다.");
            if (set.getAsJsonArray("answers").size() == 0) return fail("업로드된 답변이 없습니다.");
            set.addProperty("encording", "1");
            if (s(set, "status").equals("UPLOADED")) set.addProperty("status", "DONE");
            return ok();
        });

        srv.on("/member/my_view_satisfaction_check.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            JsonObject o = ok();
            JsonObject sc = AccountHandlers.school(st, s(m, "school"));
            // the poll is asked once, of college students who have not answered it
            if (s(sc, "schooltype").equals("college") && st.where("polls", "userseq", s(m, "seq")).isEmpty()) o.addProperty("result", "2");
            return o;
        });

        srv.on("/member/my_view_satisfaction.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            if (!st.where("polls", "userseq", s(m, "seq")).isEmpty()) {
                JsonObject o = ok();
                o.addProperty("result", "2");
                o.addProperty("resulttext", "이미 설문에 참여하셨습니다.");
                return o;
            }
            if (!r.s("survey1").matches("[1-5]")) return fail("만족도를 선택해 주세요.");
            JsonObject p = new JsonObject();
            p.addProperty("userseq", s(m, "seq"));
            p.addProperty("survey1", r.s("survey1"));
            p.addProperty("survey2", r.s("survey2"));
            p.addProperty("answersetseq", r.s("etc"));
            p.addProperty("date", AccountHandlers.now());
            st.insert("polls", p);
            return ok();
        });

        srv.on("/ajax/app.is_publicinterviewroom.ajax.php", r -> {
            JsonObject sc = AccountHandlers.school(st, AccountHandlers.schoolCode(r));
            JsonObject o = ok();
            boolean open = s(sc, "publicroom").equals("1") && !st.rows("rooms", x -> s(x, "ispublic").equals("1")).isEmpty();
            o.addProperty("is", open ? "1" : "0");
            o.addProperty("name", open ? s(sc, "publicroomname") : "");
            return o;
        });

        srv.on("/interview3/ajax/collegesetting_load.ajax.php", r -> {
            JsonObject sc = AccountHandlers.school(st, AccountHandlers.schoolCode(r));
            if (sc == null) return fail("학교 정보가 없습니다.");
            JsonObject o = ok();
            o.addProperty("gamelevel2", s(sc, "gamelevel2"));
            return o;
        });

        srv.on("/interview/ajax/load_baseability.ajax.php", r -> {
            JsonObject o = ok();
            o.add("ncs2", st.table("baseabilities").deepCopy());
            return o;
        });
    }

    /**
     * A new answer set from the posted question list (question_cnt, q1..qN) for member m. Its "error" is set when the
     * list names no question or a question the store does not have.
     */
    static JsonObject makeAnswerSet(Store st, Req r, JsonObject m) {
        JsonObject set = new JsonObject();
        int n = r.i("question_cnt", 0);
        JsonArray qs = new JsonArray();
        for (int i = 1; i <= n; i++) {
            String q = r.s("q" + i);
            if (question(st, q) == null) {
                set.addProperty("error", "존재하지 않는 문항입니다: " + q);
                return set;
            }
            qs.add(q);
        }
        JsonObject task = r.has("homeworkseq") ? st.find("homeworks", "seq", r.s("homeworkseq"))
                : r.has("competitionseq") ? st.find("competitions", "seq", r.s("competitionseq")) : null;
        if (qs.size() == 0 && task != null) qs = task.getAsJsonArray("questions").deepCopy();
        if (qs.size() == 0) {
            set.addProperty("error", "선택한 문항이 없습니다.");
            return set;
        }
        set.addProperty("memberseq", s(m, "seq"));
        set.addProperty("title", r.has("subject") ? r.s("subject") : task != null ? s(task, "name") : s(question(st, qs.get(0).getAsString()), "title"));
        for (String k : new String[]{"processtype", "processtype2", "type", "type2", "irseq", "homeworkseq", "competitionseq", "interviewer", "browser"}) {
            set.addProperty(k, r.s(k));
        }
        if (!r.has("type2")) set.addProperty("type2", "0");
        return insertNewSet(st, set, qs);
    }

    /** Stores a new answer set with its questions and nothing answered yet, as every endpoint that makes one leaves it. */
    static JsonObject insertNewSet(Store st, JsonObject set, JsonArray qs) {
        set.addProperty("question_cnt", String.valueOf(qs.size()));
        set.add("questions", qs);
        set.add("answers", new JsonArray());
        set.add("replies", new JsonArray());
        set.add("assessment", new JsonArray());
        set.addProperty("status", "READY");
        set.addProperty("encording", "0");
        set.addProperty("interviewtime", AccountHandlers.now());
        return st.insert("answersets", set);
    }
}
