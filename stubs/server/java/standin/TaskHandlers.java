/*
 * Part of the server stand-in (see StandInServer): assignments (homework) and contests. A student's homework list and
 * detail, its answer set (app.getsetinfo with processtype=homework, see PracticeHandlers), submission
 * (app.homeworkpost, submit_homework) and cancelling it (app.homeworkcancel); a teacher's homework list
 * (app.pop_college_hw), its submissions and questions (app.view_hw) and deleting it (admin homeworkdel); contests
 * (load_competition_interviewlist/detail, app.competition_submit, competition_cancel); an interview-coaching
 * submission (interviewlecture app.lecturepost).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class TaskHandlers {

    private TaskHandlers() {
    }

    /** The member's live (not cancelled) answer set for a homework or contest, or null. */
    static JsonObject entry(Store st, String field, String seq, String memberseq) {
        List<JsonObject> l = st.rows("answersets", x -> s(x, field).equals(seq) && s(x, "memberseq").equals(memberseq) && !s(x, "status").equals("CANCELED"));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static JsonArray questions(Store st, Req r, JsonObject task) {
        JsonArray list = new JsonArray();
        for (JsonElement e : task.getAsJsonArray("questions")) {
            JsonObject q = PracticeHandlers.question(st, e.getAsString());
            JsonObject o = Store.pick(q, "title", "seq");
            o.addProperty("waittime", s(q, "toronqtime"));
            o.addProperty("answertime", s(q, "wait_time"));
            o.addProperty("endtime", s(q, "wait_time"));
            o.addProperty("url", PracticeHandlers.url(r, s(q, "mp4url")));
            o.addProperty("lang", s(q, "type"));
            list.add(o);
        }
        return list;
    }

    static boolean open(JsonObject task) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(s(task, "start_d"))) && !today.isAfter(LocalDate.parse(s(task, "end_d")));
    }

    /** Marks set as submitted to its task with the identity fields of the request. */
    static JsonObject submit(Store st, Req r, String field, String taskTable) {
        JsonObject set = PracticeHandlers.answerset(st, r);
        JsonObject m = AccountHandlers.member(st, r, "userseq");
        JsonObject task = st.find(taskTable, "seq", r.s(field));
        if (set == null && m != null && task != null && !r.has("answersetseq")) set = AssignmentHandlers.gameEntry(m, task, field);
        if (set == null || m == null || !s(set, "memberseq").equals(s(m, "seq"))) return fail("제출할 면접이 없습니다.");
        if (task == null || !s(set, field).equals(s(task, "seq"))) return fail("과제 정보가 없습니다.");
        if (!open(task)) return fail("제출 기간이 아닙니다.");
        if (set.getAsJsonArray("answers").size() < set.getAsJsonArray("questions").size()) return fail("모든 문항의 답변이 업로드되지 않았습니다.");
        String missing = AssignmentHandlers.missingSteps(st, task, set, field);
        if (missing != null) return fail(missing);
        for (String k : new String[]{"collegeacc", "study", "grade", "clas", "attennum", "mobile"}) if (r.has(k)) set.addProperty(k, r.s(k));
        if (!set.has("seq")) st.insert("answersets", set);
        set.addProperty("submitted", "1");
        set.addProperty("submitdate", AccountHandlers.now());
        return ok();
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.on("/ajax/app.loadhomeworklist.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "memberseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            JsonArray list = new JsonArray();
            for (JsonObject h : st.rows("homeworks", x -> s(x, "school").equals(s(m, "school")))) {
                JsonObject o = Store.pick(h, "subject", "name", "lecture_time", "homeworktype", "ncsquestioncount", "game_cnt",
                        "movieinterviewstep", "tendencystep", "gamestep");
                JsonObject set = entry(st, "homeworkseq", s(h, "seq"), s(m, "seq"));
                o.addProperty("professor", s(st.find("members", "seq", s(h, "professorseq")), "name"));
                o.addProperty("submission_period", s(h, "start_d") + " ~ " + s(h, "end_d"));
                o.addProperty("homeworkseq", s(h, "seq"));
                o.addProperty("answersetseq", set == null ? "" : s(set, "seq"));
                o.addProperty("endtime", s(h, "end_d"));
                o.addProperty("uploaded", set != null && s(set, "submitted").equals("1") ? "1" : "0");
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("homeworkcount", String.valueOf(list.size()));
            o.add("homework", list);
            o.addProperty("study", s(m, "study"));
            o.addProperty("collegeacc", s(m, "collegeacc"));
            o.addProperty("grade", s(m, "grade"));
            o.addProperty("class2", s(m, "clas"));
            o.addProperty("attennum", s(m, "attennum"));
            return o;
        });

        srv.on("/ajax/app.loadhomeworkdetail.ajax.php", r -> {
            JsonObject h = st.find("homeworks", "seq", r.s("homeworkseq"));
            if (h == null) return fail("과제 정보가 없습니다.");
            if (!open(h)) return fail("제출 기간이 아닙니다.");
            JsonArray qs = questions(st, r, h);
            JsonObject o = ok();
            o.addProperty("question_cnt", String.valueOf(qs.size()));
            o.add("question", qs);
            o.addProperty("endtimetext", String.valueOf(IpshinHandlers.minutes(st, h.getAsJsonArray("questions"))));
            o.addProperty("minRecTime", s(h, "minRecTime"));
            o.addProperty("showQVideo", s(h, "showQVideo"));
            return o;
        });

        StandInServer.Handler post = r -> submit(st, r, "homeworkseq", "homeworks");
        srv.on("/ajax/app.homeworkpost.ajax.php", post);
        srv.on("/interview3/ajax/submit_homework.ajax.php", post);

        // interview coaching: the member's answer set is handed in to the lecture named by lectureseq
        srv.on("/interviewlecture/app.lecturepost.ajax.php", r -> {
            JsonObject set = PracticeHandlers.answerset(st, r);
            if (set == null || !s(set, "memberseq").equals(AccountHandlers.seq(r, "userseq")) || r.s("lectureseq").isEmpty()) return fail("제출할 면접이 없습니다.");
            if (set.getAsJsonArray("answers").size() < set.getAsJsonArray("questions").size()) return fail("모든 문항의 답변이 업로드되지 않았습니다.");
            for (String k : new String[]{"lectureseq", "collegeacc", "grade", "clas", "attennum"}) if (r.has(k)) set.addProperty(k, r.s(k));
            set.addProperty("submitted", "1");
            set.addProperty("submitdate", AccountHandlers.now());
            JsonObject o = ok();
            o.addProperty("answersetseq", s(set, "seq"));
            return o;
        });

        srv.on("/ajax/app.homeworkcancel.ajax.php", r -> {
            JsonObject set = PracticeHandlers.answerset(st, r);
            String hw = r.has("homeworkseq") ? r.s("homeworkseq") : r.s("hwseq");
            if (set == null && !hw.isEmpty()) set = entry(st, "homeworkseq", hw, AccountHandlers.seq(r, r.has("memberseq") ? "memberseq" : "userseq"));
            if (set == null || s(set, "homeworkseq").isEmpty() || !s(set, "submitted").equals("1")) return fail("제출한 과제가 없습니다.");
            JsonObject h = st.find("homeworks", "seq", s(set, "homeworkseq"));
            if (h != null && !open(h)) return fail("제출 기간이 지나 취소할 수 없습니다.");
            set.addProperty("submitted", "0");
            set.addProperty("status", "CANCELED");
            return ok();
        });

        srv.on("/ajax/app.pop_college_hw.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null || s(m, "membertype").equals("MEMBER")) return fail("권한이 없습니다.");
            JsonArray list = new JsonArray();
            for (JsonObject h : st.rows("homeworks", x -> s(x, "school").equals(s(m, "school"))
                    && (s(m, "membertype").equals("ADMIN") || s(x, "professorseq").equals(s(m, "seq"))))) {
                JsonObject o = Store.pick(h, "seq", "subject", "name", "start_d", "end_d", "lecture_time", "homeworktype", "ncsquestioncount");
                o.addProperty("start_d", s(h, "start_d").replace("-", ""));
                o.addProperty("end_d", s(h, "end_d").replace("-", ""));
                o.addProperty("start_d_str", s(h, "start_d"));
                o.addProperty("end_d_str", s(h, "end_d"));
                o.addProperty("hw_state", open(h) ? "1" : "0");
                JsonObject p = st.find("members", "seq", s(h, "professorseq"));
                o.addProperty("professorname", s(p, "name"));
                o.addProperty("professorviewid", s(p, "email"));
                o.addProperty("postedcount", String.valueOf(st.rows("answersets", x -> s(x, "homeworkseq").equals(s(h, "seq")) && s(x, "submitted").equals("1")).size()));
                o.addProperty("mainpopup", s(h, "mainpopup"));
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/app.view_hw.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null || s(m, "membertype").equals("MEMBER")) return fail("권한이 없습니다.");
            JsonObject h = st.find("homeworks", "seq", r.s("homeworkseq"));
            if (h == null) return fail("과제를 선택해 주세요.");
            JsonObject o = ok();
            if (r.s("method").equals("total")) {
                JsonArray qs = questions(st, r, h);
                o.addProperty("question_cnt", String.valueOf(qs.size()));
                o.add("question", qs);
                return o;
            }
            // todo: submitted and not yet graded; complete: graded
            boolean done = r.s("method").equals("complete");
            int after = r.i("lastseq", 0);
            int count = r.i("listcount", 10);
            List<JsonObject> sets = st.rows("answersets", x -> s(x, "homeworkseq").equals(s(h, "seq")) && s(x, "submitted").equals("1")
                    && (x.getAsJsonArray("assessment").size() > 0) == done);
            JsonArray list = new JsonArray();
            for (JsonObject set : sets.subList(Math.min(after, sets.size()), Math.min(after + count, sets.size()))) {
                JsonObject who = st.find("members", "seq", s(set, "memberseq"));
                JsonObject x = new JsonObject();
                x.addProperty("userseq", s(who, "seq"));
                x.addProperty("hw_date", s(set, "submitdate").replaceAll("\\D", ""));
                x.addProperty("seq", s(set, "seq"));
                x.addProperty("assessment_score", s(set, "score").isEmpty() ? "-1" : s(set, "score"));
                x.addProperty("hw_name", s(who, "name"));
                x.addProperty("sshot", ResultHandlers.answer(set, 1) == null ? "" : PracticeHandlers.url(r, s(ResultHandlers.answer(set, 1), "image")));
                x.addProperty("totalanswertime", s(set, "question_cnt"));
                x.addProperty("hw_acc", s(set, "collegeacc").isEmpty() ? s(who, "collegeacc") : s(set, "collegeacc"));
                x.addProperty("professorseq", s(h, "professorseq"));
                list.add(x);
            }
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/admin/ajax/homeworkdel.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject h = st.find("homeworks", "seq", r.s("homeworkseq"));
            if (m == null || h == null || !(s(h, "professorseq").equals(s(m, "seq")) || s(m, "membertype").equals("ADMIN"))) {
                return fail("삭제할 수 없는 과제입니다.");
            }
            if (!st.rows("answersets", x -> s(x, "homeworkseq").equals(s(h, "seq")) && s(x, "submitted").equals("1")).isEmpty()) {
                return fail("제출된 답변이 있는 과제는 삭제할 수 없습니다.");
            }
            st.delete("homeworks", h);
            return ok();
        });

        // contests
        srv.on("/ajax/load_competition_interviewlist.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            JsonArray list = new JsonArray();
            for (JsonObject c : st.rows("competitions", x -> s(x, "school").equals(s(m, "school")))) {
                JsonObject o = Store.pick(c, "seq", "subject", "name", "detailviewlink", "sisangday", "sisangplace", "question_cnt", "type",
                        "gamegi", "gameyu", "gameyu2", "gamesu", "gamegong", "game_cnt");
                o.addProperty("interviewtime", s(c, "start_d") + " ~ " + s(c, "end_d"));
                JsonObject set = entry(st, "competitionseq", s(c, "seq"), s(m, "seq"));
                o.addProperty("status", set != null && s(set, "submitted").equals("1") ? "1" : "0");
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("competition", list);
            o.addProperty("collegeacc", s(m, "collegeacc"));
            o.addProperty("grade", s(m, "grade"));
            o.addProperty("class2", s(m, "clas"));
            o.addProperty("attennum", s(m, "attennum"));
            return o;
        });

        srv.on("/ajax/load_competition_interviewdetail.ajax.php", r -> {
            JsonObject c = st.find("competitions", "seq", r.has("competitionseq") ? r.s("competitionseq") : r.s("seq"));
            if (c == null) return fail("대회 정보가 없습니다.");
            if (!open(c)) return fail("참가 기간이 아닙니다.");
            JsonArray qs = questions(st, r, c);
            JsonObject o = ok();
            // question_cnt questions in all: the contest's own, and question_cnt_user more that each entrant chooses
            o.addProperty("question_cnt", s(c, "question_cnt"));
            o.addProperty("question_cnt_user", String.valueOf(Math.max(0, Integer.parseInt(s(c, "question_cnt")) - qs.size())));
            o.add("question", qs);
            o.addProperty("showQVideo", s(c, "showQVideo"));
            o.addProperty("minRecTime", s(c, "minRecTime"));
            o.addProperty("endtime", s(c, "end_d"));
            return o;
        });

        srv.on("/ajax/app.competition_submit.ajax.php", r -> submit(st, r, "competitionseq", "competitions"));

        srv.on("/ajax/competition_cancel.ajax.php", r -> {
            String who = AccountHandlers.seq(r, "userseq");
            JsonObject set = entry(st, "competitionseq", r.has("competitionseq") ? r.s("competitionseq") : r.s("seq"), who);
            if (set == null) return fail("참가한 대회가 없습니다.");
            set.addProperty("submitted", "0");
            set.addProperty("status", "CANCELED");
            return ok();
        });
    }
}
