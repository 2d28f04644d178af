/*
 * Part of the server stand-in (see StandInServer): what assignments and contests need beyond TaskHandlers. A teacher
 * saves an assignment (admin homeworkmake, new or edited) and reads back its questions (admin homeworkinfo); an "ai"
 * assignment's personality test (interview3 tendency_save.html) and game list (interview3 get_homeworkinfo); the game
 * lists of a game contest (contest load_contestinfo) and of a game assignment (homework load_hwinfo); the web game page
 * /g/play.php, which a WebView shows and which, when a game ends, posts the play's score back to itself (stored as a
 * play of that assignment or contest and as a game result of the player); and the grading form's target
 * /member/assessment_reg.html, which stores a teacher's grade of a submission. Tables: homeworks, competitions,
 * answersets (TaskHandlers), games, gameresults, and "gameplays" and "tendencies" here.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class AssignmentHandlers {

    static final String[] BIG5 = {"extraversion", "agreeableness", "conscientiousness", "neuroticism", "openness",
            "extraversion2", "agreeableness2", "conscientiousness2", "neuroticism2", "openness2"};

    private AssignmentHandlers() {
    }

    /** The game codes (table games, shortcutm) a homework or contest asks for. */
    static List<String> games(JsonObject task) {
        List<String> out = new java.util.ArrayList<>();
        if (task != null && task.has("games")) for (JsonElement e : task.getAsJsonArray("games")) out.add(e.getAsString());
        return out;
    }

    /** Whether member userseq has played game for the task (field homeworkseq or competitionseq). */
    static boolean played(Store st, String userseq, String field, String taskSeq, String game) {
        return !st.rows("gameplays", x -> s(x, "userseq").equals(userseq) && s(x, field).equals(taskSeq) && s(x, "game").equals(game)).isEmpty();
    }

    /** What set still lacks of the task's personality test and games before it may be submitted, or null. */
    static String missingSteps(Store st, JsonObject task, JsonObject set, String field) {
        if (s(task, "tendencystep").equals("1") && st.rows("tendencies", x -> s(x, "answersetseq").equals(s(set, "seq"))).isEmpty()) {
            return "인성검사를 완료해 주세요.";
        }
        for (String g : games(task)) if (!played(st, s(set, "memberseq"), field, s(task, "seq"), g)) return "모든 게임을 응시해 주세요.";
        return null;
    }

    /** A new (not yet stored) entry of member m in a task that has only games, or null when the task has questions. */
    static JsonObject gameEntry(JsonObject m, JsonObject task, String field) {
        if (games(task).isEmpty() || task.getAsJsonArray("questions").size() > 0) return null;
        JsonObject set = new JsonObject();
        set.addProperty("memberseq", s(m, "seq"));
        set.addProperty("title", s(task, "name"));
        set.addProperty("processtype", field.equals("homeworkseq") ? "homework" : "competition");
        set.addProperty(field, s(task, "seq"));
        set.addProperty("type2", "0");
        set.addProperty("question_cnt", "0");
        set.add("questions", new JsonArray());
        set.add("answers", new JsonArray());
        set.add("replies", new JsonArray());
        set.add("assessment", new JsonArray());
        set.addProperty("status", "DONE");
        set.addProperty("interviewtime", AccountHandlers.now());
        return set;
    }

    /** yyyyMMdd (as the teacher's form sends it) as yyyy-MM-dd, or null. */
    static String date(String yyyymmdd) {
        try {
            return LocalDate.parse(yyyymmdd.trim(), DateTimeFormatter.BASIC_ISO_DATE).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The game list of a game assignment or contest as load_hwinfo and load_contestinfo answer it. */
    static JsonObject gameList(Store st, Req r, JsonObject task, String field, String userseq) {
        JsonArray list = new JsonArray();
        for (String code : games(task)) {
            JsonObject g = st.find("games", "shortcutm", code);
            if (g == null) continue;
            JsonObject o = Store.pick(g, "name", "nameen");
            String play = "/g/play.php?game=" + code + "&" + field + "=" + s(task, "seq") + "&userseq=" + userseq;
            o.addProperty("traning", "1");
            o.addProperty("helpurl", PracticeHandlers.url(r, s(g, "helpurl")));
            o.addProperty("helpAndStartUrl", PracticeHandlers.url(r, play));
            o.addProperty("gameurl", PracticeHandlers.url(r, play));
            o.addProperty("played", played(st, userseq, field, s(task, "seq"), code) ? "1" : "2");
            o.addProperty("thumbnail", code);
            list.add(o);
        }
        JsonObject o = ok();
        o.addProperty("gamelistcount", String.valueOf(list.size()));
        o.add("gamelist", list);
        o.addProperty("movieinterview", task.getAsJsonArray("questions").size() > 0 ? "1" : "0");
        return o;
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        // the teacher's assignment form: new (no seq) or edited (seq); questions q1..qN, or an NCS count
        srv.on("/admin/ajax/homeworkmake.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null || s(m, "membertype").equals("MEMBER")) return fail("과제를 등록할 권한이 없습니다.");
            JsonObject h = null;
            if (r.has("seq")) {
                h = st.find("homeworks", "seq", r.s("seq"));
                if (h == null || !(s(h, "professorseq").equals(s(m, "seq")) || s(m, "membertype").equals("ADMIN"))) return fail("수정할 수 없는 과제입니다.");
            }
            if (r.s("subject").trim().isEmpty() || r.s("name").trim().isEmpty()) return fail("강의명과 과제명을 입력해 주세요.");
            String start = date(r.s("start_d")), end = date(r.s("end_d"));
            if (start == null || end == null) return fail("제출 기간을 입력해 주세요.");
            if (end.compareTo(start) < 0) return fail("마감일이 시작일보다 빠릅니다.");
            String type = r.has("homeworktype") ? r.s("homeworktype") : "default";
            JsonArray qs = new JsonArray();
            if (type.equals("ncs")) {
                if (r.i("ncsquestioncount", 0) < 1 || r.i("ncsquestioncount", 0) > 10) return fail("NCS 문항 수를 선택해 주세요.");
            } else {
                int n = r.i("question_cnt", 0);
                if (n < 1 || n > 10) return fail("문항을 1개 이상 10개 이하로 선택해 주세요.");
                for (int i = 1; i <= n; i++) {
                    if (PracticeHandlers.question(st, r.s("q" + i)) == null) return fail("존재하지 않는 문항입니다: " + r.s("q" + i));
                    qs.add(r.s("q" + i));
                }
            }
            if (h == null) {
                h = new JsonObject();
                h.addProperty("school", s(m, "school"));
                h.addProperty("professorseq", s(m, "seq"));
                h.addProperty("minRecTime", "5");
                h.addProperty("showQVideo", "1");
                h.addProperty("game_cnt", "0");
                h.addProperty("movieinterviewstep", "1");
                h.addProperty("tendencystep", "0");
                h.addProperty("gamestep", "0");
                st.insert("homeworks", h);
            }
            h.addProperty("subject", r.s("subject"));
            h.addProperty("name", r.s("name"));
            h.addProperty("lecture_time", r.s("lecture_time"));
            h.addProperty("mainpopup", r.s("mainpopup"));
            h.addProperty("start_d", start);
            h.addProperty("end_d", end);
            h.addProperty("homeworktype", type);
            h.addProperty("ncsquestioncount", type.equals("ncs") ? r.s("ncsquestioncount") : "0");
            h.add("questions", qs);
            JsonObject o = ok();
            o.addProperty("homeworkseq", s(h, "seq"));
            return o;
        });

        // an assignment's questions for the edit form: list[0] = {q1, q1title, ...}
        srv.on("/admin/ajax/homeworkinfo.ajax.php", r -> {
            JsonObject h = st.find("homeworks", "seq", r.s("homeworkseq"));
            if (h == null) return fail("과제 정보가 없습니다.");
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (r.has("userseq") && (m == null || s(m, "membertype").equals("MEMBER") || !s(m, "school").equals(s(h, "school")))) {
                return fail("권한이 없습니다.");
            }
            JsonObject q = new JsonObject();
            JsonArray qs = h.getAsJsonArray("questions");
            for (int i = 1; i <= qs.size(); i++) {
                q.addProperty("q" + i, qs.get(i - 1).getAsString());
                q.addProperty("q" + i + "title", s(PracticeHandlers.question(st, qs.get(i - 1).getAsString()), "title"));
            }
            JsonArray list = new JsonArray();
            list.add(q);
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });

        // the ten answers (1-5) of the personality test of an "ai" assignment; staff may skip it (answers left empty)
        srv.on("/interview3/ajax/tendency_save.html", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject set = PracticeHandlers.answerset(st, r);
            if (m == null || set == null || !s(set, "memberseq").equals(s(m, "seq"))) return fail("면접 정보가 없습니다.");
            JsonObject t = new JsonObject();
            for (String k : BIG5) {
                boolean skipped = r.s(k).isEmpty() && !s(m, "membertype").equals("MEMBER");
                if (!skipped && !r.s(k).matches("[1-5]")) return fail("모든 문항에 답해 주세요.");
                t.addProperty(k, r.s(k));
            }
            st.table("tendencies").remove(st.find("tendencies", "answersetseq", s(set, "seq")));
            t.addProperty("answersetseq", s(set, "seq"));
            t.addProperty("userseq", s(m, "seq"));
            t.addProperty("homeworkseq", s(set, "homeworkseq"));
            t.addProperty("regdate", AccountHandlers.now());
            st.insert("tendencies", t);
            return ok();
        });

        // the games of an "ai" assignment; the app appends "&answersetseq=" to each url
        srv.on("/interview3/ajax/get_homeworkinfo.ajax.php", r -> {
            JsonObject h = st.find("homeworks", "seq", r.s("homeworkseq"));
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (h == null || m == null) return fail("과제 정보가 없습니다.");
            JsonArray list = new JsonArray();
            for (String code : games(h)) {
                JsonObject g = st.find("games", "shortcutm", code);
                if (g == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("gamename", s(g, "name"));
                o.addProperty("url", "/g/play.php?game=" + code + "&homeworkseq=" + s(h, "seq"));
                o.addProperty("played", played(st, s(m, "seq"), "homeworkseq", s(h, "seq"), code) ? "1" : "2");
                o.addProperty("shortcutm", code);
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("gamelistcount", String.valueOf(list.size()));
            o.add("gamelist", list);
            return o;
        });

        srv.on("/contest/ajax/load_contestinfo.ajax.php", r -> {
            JsonObject c = st.find("competitions", "seq", r.s("competitionseq"));
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (c == null || m == null) return fail("대회 정보가 없습니다.");
            if (!TaskHandlers.open(c)) return fail("참가 기간이 아닙니다.");
            return gameList(st, r, c, "competitionseq", s(m, "seq"));
        });

        srv.on("/homework/ajax/load_hwinfo.ajax.php", r -> {
            JsonObject h = st.find("homeworks", "seq", r.s("hwseq"));
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (h == null || m == null) return fail("과제 정보가 없습니다.");
            if (!TaskHandlers.open(h)) return fail("제출 기간이 아닙니다.");
            return gameList(st, r, h, "homeworkseq", s(m, "seq"));
        });

        // the web game: GET shows the page; when the game ends the page posts its score here
        srv.on("/g/play.php", r -> {
            if (!r.p.containsKey("score")) return Media.page(r);
            JsonObject g = st.find("games", "shortcutm", r.s("game"));
            if (g == null) return fail("게임 정보가 없습니다.");
            if (!r.s("score").matches("\\d{1,3}") || r.i("score", -1) > 100) return fail("점수가 올바르지 않습니다.");
            if (IpshinHandlers.played(st, r)) return ok();
            JsonObject set = r.has("answersetseq") ? PracticeHandlers.answerset(st, r) : null;
            String who = set != null ? s(set, "memberseq") : AccountHandlers.seq(r, "userseq");
            if (st.find("members", "seq", who) == null) return fail("회원 정보가 없습니다.");
            JsonObject p = new JsonObject();
            p.addProperty("userseq", who);
            p.addProperty("game", r.s("game"));
            p.addProperty("homeworkseq", set != null ? s(set, "homeworkseq") : r.s("homeworkseq"));
            p.addProperty("competitionseq", r.s("competitionseq"));
            p.addProperty("answersetseq", set != null ? s(set, "seq") : "");
            p.addProperty("score", r.s("score"));
            p.addProperty("regdate", AccountHandlers.now());
            st.insert("gameplays", p);
            JsonObject res = new JsonObject();
            res.addProperty("userseq", who);
            res.addProperty("shortcutm", r.s("game"));
            res.addProperty("observeskill", s(g, "observeskill"));
            res.addProperty("name", s(g, "name"));
            res.addProperty("regdatetext", AccountHandlers.now().substring(0, 16));
            res.addProperty("pointjumsutext", r.s("score") + "점");
            res.addProperty("pointjumsunumbers", r.s("score"));
            st.table("gameresults").add(res);
            return ok();
        });

        // the grading form posts the teacher's grade of a submission (no = answer set, point 0-100) here
        srv.on("/member/assessment_reg.html", r -> {
            JsonObject set = st.find("answersets", "seq", r.s("no"));
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null || s(m, "membertype").equals("MEMBER") || !ResultHandlers.maySee(st, m, set)) return fail("평가할 수 없는 면접입니다.");
            if (!r.s("point").matches("\\d{1,3}") || r.i("point", -1) > 100) return fail("점수를 입력해 주세요.");
            JsonObject a = new JsonObject();
            a.addProperty("userseq", s(m, "seq"));
            a.addProperty("name", s(m, "name"));
            a.addProperty("point", r.s("point"));
            a.addProperty("comment", r.s("comment"));
            a.addProperty("regdate", AccountHandlers.now());
            set.getAsJsonArray("assessment").add(a);
            set.addProperty("score", r.s("point"));
            return Media.page(r);
        });
    }
}
