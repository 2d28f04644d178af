/*
 * Part of the server stand-in (see StandInServer): my results. The list and detail of a member's answer sets
 * (app.loadmylist paged by start_record, app.loadmyview), deleting, retrying and mailing a result, the AI analysis
 * number, coaching comments (app.web.coachinghistory, reg_comment, app.web.del_comment), campus reviewers and the
 * recommended reading for a question (load_relativemovie, load_relativemovie_detail), the AI game list and game results.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class ResultHandlers {

    private ResultHandlers() {
    }

    /** Whether member m may see set: its owner, or staff of the owner's school. */
    static boolean maySee(Store st, JsonObject m, JsonObject set) {
        if (m == null || set == null) return false;
        if (s(set, "memberseq").equals(s(m, "seq"))) return true;
        JsonObject owner = st.find("members", "seq", s(set, "memberseq"));
        return !s(m, "membertype").equals("MEMBER") && s(owner, "school").equals(s(m, "school"));
    }

    static JsonObject answer(JsonObject set, int n) {
        for (JsonElement e : set.getAsJsonArray("answers")) if (s(e.getAsJsonObject(), "number").equals(String.valueOf(n))) return e.getAsJsonObject();
        return null;
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.on("/ajax/app.loadmylist.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            int start = r.i("start_record", Integer.MAX_VALUE);
            int count = r.i("list_count", 10);
            List<JsonObject> sets = st.rows("answersets", x -> s(x, "memberseq").equals(s(m, "seq"))
                    && !s(x, "status").equals("READY") && Integer.parseInt(s(x, "seq")) < start);
            sets.sort(Comparator.comparingInt((JsonObject x) -> Integer.parseInt(s(x, "seq"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject set : sets.subList(0, Math.min(count < 0 ? sets.size() : count, sets.size()))) {
                JsonObject o = Store.pick(set, "title", "interviewtime", "seq", "encording", "type2");
                JsonObject first = answer(set, 1);
                o.addProperty("image", first == null ? "" : PracticeHandlers.url(r, s(first, "image")));
                o.addProperty("kiupname", s(AccountHandlers.school(st, s(m, "school")), "name"));
                int total = 0;
                for (JsonElement q : set.getAsJsonArray("questions")) total += Integer.parseInt(s(PracticeHandlers.question(st, q.getAsString()), "wait_time"));
                o.addProperty("totalanswertime", String.valueOf(total));
                o.addProperty("responseanswercount", String.valueOf(set.getAsJsonArray("answers").size()));
                o.addProperty("ishomework", s(set, "homeworkseq").isEmpty() ? "0" : "1");
                o.addProperty("iscompetition", s(set, "competitionseq").isEmpty() ? "0" : "1");
                o.addProperty("isinnerconsulting", s(set, "consulting").isEmpty() ? "0" : "1");
                o.addProperty("personality", s(set, "personality"));
                o.addProperty("reporturl", s(set, "reporturl"));
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/app.loadmyview.ajax.php", r -> {
            JsonObject set = PracticeHandlers.answerset(st, r);
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (!maySee(st, m, set)) return fail("면접 결과를 볼 수 없습니다.");
            JsonObject o = ok();
            JsonArray qs = set.getAsJsonArray("questions");
            o.addProperty("question_cnt", String.valueOf(qs.size()));
            o.addProperty("type2", s(set, "type2"));
            o.addProperty("isEncodingComplete", s(set, "encording"));
            o.addProperty("children", "0");
            o.addProperty("title", s(set, "title"));
            o.addProperty("requestsubject", s(set, "title"));
            o.addProperty("mobilerecording", "1");
            for (int i = 1; i <= qs.size(); i++) {
                JsonObject q = PracticeHandlers.question(st, qs.get(i - 1).getAsString());
                JsonObject a = answer(set, i);
                o.addProperty("q" + i, s(q, "title"));
                o.addProperty("q" + i + "seq", s(q, "seq"));
                o.addProperty("a" + i + "exist", a == null ? "0" : "1");
                o.addProperty("a" + i + "seq", s(a, "seq"));
                o.addProperty("a" + i, a == null ? "" : PracticeHandlers.url(r, s(a, "file")));
                o.addProperty("a" + i + "image", a == null ? "" : PracticeHandlers.url(r, s(a, "image")));
                o.addProperty("a" + i + "text", s(a, "text"));
            }
            JsonArray replies = set.getAsJsonArray("replies");
            int good = 0;
            for (JsonElement e : replies) if (s(e.getAsJsonObject(), "grade").equals("2")) good++;
            o.addProperty("replycount", String.valueOf(replies.size()));
            o.add("reply", replies.deepCopy());
            o.addProperty("goodcount", String.valueOf(good));
            o.addProperty("normalcount", String.valueOf(replies.size() - good));
            o.addProperty("goodpercent", String.valueOf(replies.size() == 0 ? 0 : good * 100 / replies.size()));
            o.addProperty("normalpercent", String.valueOf(replies.size() == 0 ? 0 : 100 - good * 100 / replies.size()));
            o.add("assessment", set.getAsJsonArray("assessment").deepCopy());
            o.addProperty("isassessmented", s(set, "consulting").isEmpty() ? "0" : "1"); // an evaluation request is pending
            o.addProperty("coachinghistorycount", String.valueOf(st.where("comments", "answersetseq", s(set, "seq")).size()));
            return o;
        });

        srv.on("/ajax/app.answersetdel.ajax.php", r -> {
            JsonObject set = PracticeHandlers.answerset(st, r);
            if (set == null || !s(set, "memberseq").equals(AccountHandlers.seq(r, "userseq"))) return fail("삭제할 수 없는 면접입니다.");
            st.delete("answersets", set);
            st.files.keySet().removeIf(p -> p.startsWith("/flv/answer/" + s(set, "seq") + "/"));
            return ok();
        });

        srv.on("/ajax/app.retry.ajax.php", r -> {
            JsonObject set = PracticeHandlers.answerset(st, r);
            if (set == null) return fail("면접 정보가 없습니다.");
            JsonArray list = new JsonArray();
            for (JsonElement e : set.getAsJsonArray("questions")) {
                JsonObject q = PracticeHandlers.question(st, e.getAsString());
                JsonObject o = Store.pick(q, "seq", "wait_time", "toronqtime");
                o.addProperty("subject", s(q, "title"));
                o.addProperty("mp4url", PracticeHandlers.url(r, s(q, "mp4url")));
                o.addProperty("lang", s(q, "type"));
                list.add(o);
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/app.my_view_invite_email.ajax.php", r -> {
            JsonObject set = st.find("answersets", "seq", r.s("set_no"));
            if (set == null || !s(set, "memberseq").equals(AccountHandlers.seq(r, "userseq"))) return fail("면접 정보가 없습니다.");
            String token = Long.toHexString(Double.doubleToLongBits(Math.random()));
            JsonObject link = new JsonObject();
            link.addProperty("answersetseq", s(set, "seq"));
            link.addProperty("token", token);
            link.addProperty("limit", r.s("limit_date"));
            st.insert("weblinks", link);
            JsonObject o = ok();
            o.addProperty("link", "https://" + r.host + "/member/my_view_web.html?key=" + token);
            return o;
        });

        srv.on("/ai/ajax/requestno.ajax.php", r -> {
            JsonObject set = PracticeHandlers.answerset(st, r);
            if (set == null || set.getAsJsonArray("answers").size() == 0) return fail("분석할 답변이 없습니다.");
            if (s(set, "aino").isEmpty()) set.addProperty("aino", String.valueOf(700000 + Integer.parseInt(s(set, "seq"))));
            JsonObject o = ok();
            o.addProperty("aino", s(set, "aino"));
            return o;
        });

        srv.on("/ajax/app.web.coachinghistory.ajax.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : st.where("comments", "answersetseq", r.s("answersetseq"))) {
                JsonObject o = Store.pick(c, "type", "regdate", "content", "userseq", "name", "membertype", "seq", "voicefile", "voicefileurl");
                o.addProperty("regdatedate", s(c, "regdate").split(" ")[0]);
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("historycount", String.valueOf(list.size()));
            o.add("history", list);
            return o;
        });

        srv.on("/ajax/reg_comment.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject set = PracticeHandlers.answerset(st, r);
            if (!maySee(st, m, set)) return fail("댓글을 남길 수 없습니다.");
            if (r.s("comment").trim().isEmpty()) return fail("내용을 입력해 주세요.");
            JsonObject c = new JsonObject();
            c.addProperty("answersetseq", s(set, "seq"));
            c.addProperty("type", "comment");
            c.addProperty("content", r.s("comment"));
            c.addProperty("grade", r.s("grade"));
            c.addProperty("userseq", s(m, "seq"));
            c.addProperty("name", s(m, "name"));
            c.addProperty("membertype", s(m, "membertype"));
            c.addProperty("voicefile", "");
            c.addProperty("voicefileurl", "");
            c.addProperty("regdate", AccountHandlers.now());
            st.insert("comments", c);
            return ok();
        });

        srv.on("/ajax/app.web.del_comment.ajax.php", r -> {
            JsonObject c = st.find("comments", "seq", r.s("seq"));
            if (c == null || !s(c, "userseq").equals(AccountHandlers.seq(r, "userseq"))) return fail("삭제할 수 없는 댓글입니다.");
            st.delete("comments", c);
            return ok();
        });

        srv.on("/ajax/app.load_campus_consultant.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject set = PracticeHandlers.answerset(st, r);
            if (m == null) return fail("회원 정보가 없습니다.");
            JsonArray list = new JsonArray();
            for (JsonObject p : st.rows("members", x -> s(x, "school").equals(s(m, "school")) && s(x, "membertype").equals("PROFESSOR") && s(x, "state").equals("NORMAL"))) {
                JsonObject o = new JsonObject();
                o.addProperty("professor_seq", s(p, "seq"));
                o.addProperty("name", s(p, "name"));
                o.addProperty("summary", s(p, "study"));
                o.addProperty("image", s(p, "image"));
                o.addProperty("consultingstate", set != null && s(set, "consulting").equals(s(p, "seq")) ? "1" : "0");
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("consultant", list);
            return o;
        });

        srv.on("/ajax/campus_consulting_cancel.ajax.php", r -> {
            JsonObject set = PracticeHandlers.answerset(st, r);
            if (set == null || !s(set, "memberseq").equals(AccountHandlers.seq(r, "userseq")) || s(set, "consulting").isEmpty()) {
                return fail("요청한 평가가 없습니다.");
            }
            set.remove("consulting");
            return ok();
        });

        srv.on("/ajax/app.load_gamelist.ajax.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : st.rows("games", x -> !r.has("year") || s(x, "year").equals(r.s("year")))) {
                JsonObject o = Store.pick(g, "name", "nameen", "helpurl", "gameurl", "helpAndStartUrl", "shortcutm");
                for (String k : new String[]{"helpurl", "gameurl", "helpAndStartUrl"}) o.addProperty(k, PracticeHandlers.url(r, s(g, k)));
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("gamelistcount", String.valueOf(list.size()));
            o.add("gamelist", list);
            return o;
        });

        srv.on("/game/ajax/app.load_gameresult.ajax.php", r -> {
            String who = AccountHandlers.seq(r, "userseq");
            List<JsonObject> rows = st.where("gameresults", "userseq", who);
            rows.sort(Comparator.comparing((JsonObject x) -> s(x, "regdatetext")).reversed());
            int per = r.i("listcount", 10), page = Math.max(1, r.i("page", 1));
            JsonArray list = new JsonArray();
            for (JsonObject x : rows.subList(Math.min((page - 1) * per, rows.size()), Math.min(page * per, rows.size()))) {
                JsonObject o = Store.pick(x, "shortcutm", "observeskill", "name", "regdatetext", "pointjumsutext", "pointjumsunumbers");
                JsonObject g = st.find("games", "shortcutm", s(x, "shortcutm"));
                o.addProperty("helpAndStartUrl", PracticeHandlers.url(r, s(g, "helpAndStartUrl")));
                o.addProperty("helpurl", PracticeHandlers.url(r, s(g, "helpurl")));
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/load_relativemovie.ajax.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject x : st.where("readings", "question", r.s("question"))) {
                list.add(Store.pick(x, "imagesrc", "duration", "fulltitle", "fullname", "type", "seq", "pretype"));
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/load_relativemovie_detail.ajax.php", r -> {
            JsonObject x = st.find("readings", "seq", r.s("answerseq"));
            if (x == null) return fail("자료가 없습니다.");
            JsonObject o = ok();
            for (String k : new String[]{"name", "regdate", "title", "url", "urlimage", "content"}) o.addProperty(k, s(x, k));
            o.addProperty("url", PracticeHandlers.url(r, s(x, "url")));
            return o;
        });
    }
}
