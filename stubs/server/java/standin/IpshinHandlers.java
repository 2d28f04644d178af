/*
 * Part of the server stand-in (see StandInServer): the job-applicant ("ipshin") interview server that the module
 * interview_ipshin reaches through its own RetrofitService ("https://{school}" + interview_ipshin.util.Config.BASEURL,
 * paths under /hr/...). Data: stubs/server/data/ipshin.json (interviews, applicants and their invitation codes, the
 * experience code, the app colours; answer sets and action logs are written here). Jobs: the code login
 * (app.homeworkinvite, member and interview numbers AES-encoded with interview_ipshin.util.AES256Cipher's key), the
 * interview details, the question set and resume position, per-answer upload (file field "qu"), the e-mail fallback,
 * completion and its check list (with each recording's length, read from its MP4 header); the experience login and
 * its uploads; the AI steps (personality test, strategy games, whose page /g/play.php records a play on the set
 * through played(), submission, completion summary); the pre-recorded file upload and its cancel; the live
 * waiting-room reveal.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class IpshinHandlers {

    /** interview_ipshin.util.AES256Cipher's key. */
    static final String KEY = "IPSHIN_AES256_KEY_PLACEHOLDER_00";
    static final String[] BIG5 = {"extraversion", "agreeableness", "conscientiousness", "neuroticism", "openness",
            "extraversion2", "agreeableness2", "conscientiousness2", "neuroticism2", "openness2"};

    private IpshinHandlers() {
    }

    static boolean open(JsonObject iv) {
        LocalDate today = LocalDate.now();
        return !today.isBefore(LocalDate.parse(s(iv, "start_d"))) && !today.isAfter(LocalDate.parse(s(iv, "end_d")));
    }

    static JsonObject interview(Store st, String seq) {
        return st.find("hr_interviews", "seq", seq);
    }

    /** The invitation a request names: by member number ("userseq"/"memberseq") and interview, else by name and code. */
    static JsonObject invite(Store st, Req r, String interviewseq) {
        String user = r.has("userseq") ? r.s("userseq") : r.s("memberseq");
        for (JsonObject inv : st.rows("hr_invites", x -> interviewseq.isEmpty() || s(x, "interviewseq").equals(interviewseq))) {
            JsonObject who = st.find("hr_applicants", "seq", s(inv, "applicantseq"));
            if (!user.isEmpty() && !user.equals("null")) {
                if (s(inv, "applicantseq").equals(user) && (!r.has("code") || s(inv, "code").equals(r.s("code").trim()))) return inv;
            } else if (s(inv, "code").equals(r.s("code").trim()) && s(who, "name").equals(r.s("name").trim())) {
                return inv;
            }
        }
        return null;
    }

    /** The answer set a request names ("answersetseq" or, for uploads, "seq"), if it belongs to the member it names. */
    static JsonObject answerset(Store st, Req r) {
        String seq = r.has("answersetseq") ? r.s("answersetseq") : r.s("seq");
        JsonObject set;
        if (seq.equals("exp")) {
            List<JsonObject> l = st.rows("hr_answersets", x -> s(x, "experience").equals("1") && s(x, "userseq").equals(r.s("userseq")));
            set = l.isEmpty() ? null : l.get(l.size() - 1);
        } else {
            set = st.find("hr_answersets", "seq", seq);
        }
        if (set == null) return null;
        if (r.has("userseq") && !s(set, "userseq").equals(r.s("userseq"))) return null;
        if (!r.has("userseq") && r.has("code")) {
            JsonObject inv = st.find("hr_invites", "seq", s(set, "inviteseq"));
            JsonObject who = st.find("hr_applicants", "seq", s(set, "userseq"));
            if (!s(inv, "code").equals(r.s("code")) || (r.has("name") && !s(who, "name").equals(r.s("name")))) return null;
        }
        return set;
    }

    static JsonObject newSet(Store st, JsonObject iv, String userseq, String inviteseq, boolean experience) {
        JsonObject set = new JsonObject();
        int max = 9000;
        for (JsonObject x : st.rows("hr_answersets", x -> true)) max = Math.max(max, Integer.parseInt(s(x, "seq")));
        set.addProperty("seq", String.valueOf(max + 1));
        set.addProperty("interviewseq", s(iv, "seq"));
        set.addProperty("userseq", userseq);
        set.addProperty("inviteseq", inviteseq);
        set.addProperty("experience", experience ? "1" : "0");
        set.add("questions", (experience ? iv.getAsJsonArray("exercise") : iv.getAsJsonArray("questions")).deepCopy());
        set.addProperty("position", "1");
        set.add("answers", new JsonArray());
        set.add("uploads", new JsonArray());
        set.addProperty("personality", "");
        set.add("played", new JsonObject());
        set.addProperty("complete", "0");
        set.addProperty("completedate", "");
        set.addProperty("submitted", "0");
        set.addProperty("regdate", AccountHandlers.now());
        return st.insert("hr_answersets", set);
    }

    /** Marks the set complete with today's date, once. */
    static void complete(JsonObject set) {
        if (!s(set, "complete").equals("1")) {
            set.addProperty("complete", "1");
            set.addProperty("completedate", AccountHandlers.now());
        }
    }

    static JsonObject answer(JsonObject set, String listName, int number) {
        for (JsonElement e : set.getAsJsonArray(listName)) {
            if (s(e.getAsJsonObject(), "number").equals(String.valueOf(number))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Minutes the questions take (thinking plus answer time), rounded up. */
    static int minutes(Store st, JsonArray questions) {
        int secs = 0;
        for (JsonElement e : questions) {
            JsonObject q = PracticeHandlers.question(st, e.getAsString());
            secs += Integer.parseInt(s(q, "toronqtime")) + Integer.parseInt(s(q, "wait_time"));
        }
        return (secs + 59) / 60;
    }

    /** The login reply of a code or experience login. */
    static JsonObject loginReply(Store st, JsonObject iv, JsonObject who, JsonObject inv) throws Exception {
        JsonObject sc = AccountHandlers.school(st, s(iv, "school"));
        JsonObject o = ok();
        o.addProperty("iscirtify", s(iv, "iscirtify"));
        o.addProperty("cirtify_homeworkseq", s(iv, "iscirtify").equals("1") ? Req.encrypt(s(iv, "seq"), KEY) : "");
        o.addProperty("userseqenc", Req.encrypt(s(who, "seq"), KEY));
        o.addProperty("homeworkseq", Req.encrypt(s(iv, "seq"), KEY));
        o.addProperty("collegename", s(iv, "school"));
        o.addProperty("college_name", s(sc, "name"));
        o.addProperty("logo", s(iv, "logo"));
        o.addProperty("inviteseq", inv == null ? "" : s(inv, "seq"));
        o.addProperty("email", s(who, "email"));
        o.addProperty("name", s(who, "name"));
        return o;
    }

    static JsonObject questionItem(Req r, JsonObject q, String minrec) {
        JsonObject o = new JsonObject();
        o.addProperty("title", s(q, "title"));
        o.addProperty("waittime", s(q, "toronqtime"));
        o.addProperty("answertime", s(q, "wait_time"));
        o.addProperty("minrectime", minrec);
        o.addProperty("seq", s(q, "seq"));
        o.addProperty("url", PracticeHandlers.url(r, s(q, "mp4url")));
        o.addProperty("lang", s(q, "type"));
        o.addProperty("questiontype", "movie");
        o.addProperty("audio", "flv/qu/" + s(q, "seq") + "/" + s(q, "seq") + ".mp3");
        o.addProperty("image", "");
        return o;
    }

    /** The exercise (warm-up) questions in the form the module reads them. */
    static JsonObject exercise(Store st, Req r, JsonObject iv) {
        JsonArray list = new JsonArray();
        for (JsonElement e : iv.getAsJsonArray("exercise")) {
            JsonObject q = PracticeHandlers.question(st, e.getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("title", s(q, "title"));
            o.addProperty("toronqtime", s(q, "toronqtime"));
            o.addProperty("wait_time", s(q, "wait_time"));
            o.addProperty("minrectime", s(iv, "minRecTime"));
            o.addProperty("quseq", s(q, "seq"));
            o.addProperty("url", PracticeHandlers.url(r, s(q, "mp4url")));
            o.addProperty("lang", s(q, "type"));
            o.addProperty("questiontype", "movie");
            o.addProperty("audio", "flv/qu/" + s(q, "seq") + "/" + s(q, "seq") + ".mp3");
            o.addProperty("image", "");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("listcount", String.valueOf(list.size()));
        o.add("list", list);
        return o;
    }

    /** A recorded or picked file is accepted only when it is an MP4/MOV container (an "ftyp" box first). */
    static boolean isMovie(byte[] data) {
        return data.length > 8 && new String(data, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp");
    }

    /** Seconds a recorded MP4 lasts, from its movie header (mvhd: time scale, duration), rounded; 0 where it has none. */
    static int seconds(byte[] d) {
        for (int i = 0; i + 32 <= d.length; i++) {
            if (d[i] == 'm' && d[i + 1] == 'v' && d[i + 2] == 'h' && d[i + 3] == 'd') {
                java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(d, i + 4, d.length - i - 4);
                boolean v1 = b.get() == 1;
                b.position(b.position() + 3 + (v1 ? 16 : 8));
                long scale = b.getInt() & 0xffffffffL, duration = v1 ? b.getLong() : b.getInt() & 0xffffffffL;
                return scale == 0 ? 0 : (int) Math.round((double) duration / scale);
            }
        }
        return 0;
    }

    /**
     * The game page's score post for an applicant (the page URL that get_homeworkinfo gives names the interview, the
     * applicant and the set): the game counts as played on the applicant's set. False when the post names no such set.
     */
    static boolean played(Store st, Req r) {
        JsonObject set = st.find("hr_answersets", "seq", r.s("answersetseq"));
        if (set == null || !s(set, "userseq").equals(r.s("userseq")) || !s(set, "interviewseq").equals(r.s("homeworkseq"))) return false;
        set.getAsJsonObject("played").addProperty(r.s("game"), "complete");
        return true;
    }

    static String ext(String filename) {
        int dot = filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot + 1).toLowerCase();
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        // code login
        srv.on("/hr/homework/app.homeworkinvite.ajax.php", r -> {
            String school = r.has("collegename") ? r.s("collegename") : AccountHandlers.schoolCode(r);
            for (JsonObject inv : st.where("hr_invites", "code", r.s("code").trim())) {
                JsonObject iv = interview(st, s(inv, "interviewseq"));
                JsonObject who = st.find("hr_applicants", "seq", s(inv, "applicantseq"));
                if (s(iv, "school").equals(school) && s(who, "name").equals(r.s("name").trim())) return loginReply(st, iv, who, inv);
            }
            return fail("이름 또는 면접코드가 일치하지 않습니다.");
        });

        srv.on("/hr/homework/ajax/app.experience_codecheck.ajax.php", r -> {
            String school = r.has("collegename") ? r.s("collegename") : AccountHandlers.schoolCode(r);
            List<JsonObject> exp = st.rows("hr_experiences", x -> s(x, "school").equals(school) && s(x, "code").equals(r.s("code").trim()));
            if (exp.isEmpty()) return fail("체험 면접코드가 일치하지 않습니다.");
            if (r.s("name").trim().isEmpty()) return fail("이름을 입력해 주세요.");
            JsonObject guest = new JsonObject();
            guest.addProperty("school", school);
            guest.addProperty("name", r.s("name").trim());
            guest.addProperty("email", "");
            guest.addProperty("guest", "1");
            st.insert("hr_applicants", guest);
            return loginReply(st, interview(st, s(exp.get(0), "interviewseq")), guest, null);
        });

        srv.on("/hr/admin/ajax/mobileappsetting.get.ajax.php", r -> {
            JsonObject colors = st.find("hr_appcolors", "school", AccountHandlers.schoolCode(r));
            if (colors == null) return fail("앱 설정이 없습니다.");
            JsonObject o = ok();
            JsonObject c = colors.deepCopy();
            c.remove("school");
            o.add("appcolors", c);
            return o;
        });

        srv.on("/hr/ajax/app.loadhomeworkdetail.ajax.php", r -> {
            JsonObject iv = interview(st, r.s("homeworkseq"));
            if (iv == null) return fail("면접 정보가 없습니다.");
            boolean experience = s(iv, "experience").equals("1");
            if (!experience && invite(st, r, s(iv, "seq")) == null) return fail("이름 또는 면접코드가 일치하지 않습니다.");
            if (!open(iv)) return fail("면접 기간이 아닙니다.");
            JsonArray qs = experience ? iv.getAsJsonArray("exercise") : iv.getAsJsonArray("questions");
            JsonObject o = ok();
            for (String k : new String[]{"subject", "homeworktype", "movieinterviewstep", "tendencystep", "gamestep", "minRecTime"}) o.addProperty(k, s(iv, k));
            o.addProperty("question_cnt", String.valueOf(qs.size()));
            o.addProperty("endtimetext", String.valueOf(minutes(st, qs)));
            o.addProperty("game_cnt", String.valueOf(iv.getAsJsonArray("games").size()));
            for (String k : new String[]{"privacy", "processguide", "interviewguide", "exit", "exercise_next", "camsetting", "exercise_pre", "interview_start"}) {
                o.addProperty("mp3_" + k + "_mobile", "/hr/common/mp3/m_" + k + ".mp3");
            }
            return o;
        });

        srv.on("/hr/ajax/app.addlog.ajax.php", r -> {
            JsonObject log = new JsonObject();
            for (String k : new String[]{"answersetseq", "userseq", "name", "code", "position", "actiontext"}) log.addProperty(k, r.s(k));
            log.addProperty("regdate", AccountHandlers.now());
            st.insert("hr_logs", log);
            return ok();
        });

        // question set
        srv.on("/hr/ajax/app.getsetinfo.ajax.php", r -> {
            JsonObject iv = interview(st, r.s("homeworkseq"));
            JsonObject inv = iv == null ? null : invite(st, r, s(iv, "seq"));
            if (inv == null) return fail("면접 정보가 없습니다.");
            if (!open(iv)) return fail("면접 기간이 아닙니다.");
            List<JsonObject> old = st.rows("hr_answersets", x -> s(x, "inviteseq").equals(s(inv, "seq")) && s(x, "experience").equals("0"));
            JsonObject set = old.isEmpty() ? newSet(st, iv, s(inv, "applicantseq"), s(inv, "seq"), false) : old.get(0);
            if (!s(set, "browser").equals(r.s("browser"))) set.addProperty("browser", r.s("browser"));
            JsonArray list = new JsonArray();
            for (JsonElement e : set.getAsJsonArray("questions")) list.add(questionItem(r, PracticeHandlers.question(st, e.getAsString()), s(iv, "minRecTime")));
            JsonObject o = ok();
            o.add("question", list);
            o.add("questionarray_exercise", exercise(st, r, iv));
            o.addProperty("answersetseq", s(set, "seq"));
            o.addProperty("endtimetext", String.valueOf(minutes(st, set.getAsJsonArray("questions"))));
            o.addProperty("game_cnt", String.valueOf(iv.getAsJsonArray("games").size()));
            return o;
        });

        srv.on("/hr/ajax/app.getsetinfo_only_experience.ajax.php", r -> {
            JsonObject iv = interview(st, r.s("homeworkseq"));
            if (iv == null || !s(iv, "experience").equals("1")) return fail("체험 면접 정보가 없습니다.");
            JsonObject who = st.find("hr_applicants", "seq", r.s("memberseq"));
            if (who == null) return fail("체험 정보가 없습니다.");
            newSet(st, iv, s(who, "seq"), "", true);
            JsonObject o = ok();
            o.add("questionarray_exercise", exercise(st, r, iv));
            return o;
        });

        srv.on("/hr/outer/ajax/app.check_currentposition.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            if (set == null || !s(set, "interviewseq").equals(r.s("homeworkseq"))) return fail("답변 세트가 없습니다.");
            if (!open(interview(st, s(set, "interviewseq")))) {
                JsonObject o = ok();
                o.addProperty("result", "2");
                return o;
            }
            JsonObject o = ok();
            o.addProperty("startposition", s(set, "position"));
            return o;
        });

        srv.on("/hr/outer/ajax/app.set_currentposition.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            if (set == null || r.i("currentposition", 0) < 1) return fail("답변 세트가 없습니다.");
            set.addProperty("position", String.valueOf(r.i("currentposition", 1)));
            return ok();
        });

        // per-answer upload
        srv.on("/hr/ajax/app.pre_uploadinterview.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            if (set == null) return fail("답변 세트가 없습니다.");
            if (!open(interview(st, s(set, "interviewseq")))) return fail("면접 기간이 아닙니다.");
            if (s(set, "complete").equals("1")) return fail("이미 완료된 면접입니다.");
            int n = r.i("position", 0);
            if (n < 1 || n > set.getAsJsonArray("questions").size()) return fail("문항 번호가 올바르지 않습니다.");
            return ok();
        });

        StandInServer.Handler upload = r -> {
            JsonObject set = answerset(st, r);
            if (set == null) return uploadFail("답변 세트가 없습니다.");
            String type = r.s("questiontype");
            int n = r.i("number", 0);
            boolean file = type.equals("upload");
            if (n < 1 || n > set.getAsJsonArray("questions").size()) return uploadFail("문항 번호가 올바르지 않습니다.");
            if (!open(interview(st, s(set, "interviewseq")))) return uploadFail("면접 기간이 아닙니다.");
            Req.Upload qu = r.files.get("qu");
            JsonObject a = new JsonObject();
            a.addProperty("number", String.valueOf(n));
            a.addProperty("questiontype", type);
            if (type.equals("movie") || type.equals("moviefile") || type.equals("picture") || file) {
                if (qu == null || qu.data.length == 0) return uploadFail("파일이 전송되지 않았습니다.");
                if (!type.equals("picture") && !isMovie(qu.data)) return uploadFail("업로드된 영상 파일이 손상되었습니다.");
                String path = "/hr/upload/answer/" + s(set, "seq") + "/" + (file ? "f" : "") + n + "." + (ext(qu.filename).isEmpty() ? "mp4" : ext(qu.filename));
                st.files.put(path, qu.data);
                a.addProperty("url", path);
                a.addProperty("filename", qu.filename);
                a.addProperty("filesize", String.valueOf(qu.data.length));
                a.addProperty("duration", String.valueOf(seconds(qu.data)));
            } else if (type.equals("write")) {
                a.addProperty("answertext", r.s("writetext"));
            } else if (type.equals("satisfy")) {
                a.addProperty("satisfy", r.s("satisfy"));
            } else {
                return uploadFail("알 수 없는 답변 형식입니다.");
            }
            a.addProperty("device", r.s("device"));
            a.addProperty("state", "COMPLETE");
            a.addProperty("regdate", AccountHandlers.now());
            String listName = file ? "uploads" : "answers";
            JsonObject old = answer(set, listName, n);
            if (old != null) set.getAsJsonArray(listName).remove(old);
            set.getAsJsonArray(listName).add(a);
            return ok();
        };
        srv.on("/hr/ajax/app.uploadinterview2.ajax.php", upload);
        srv.on("/hr/ajax/app.uploadinterview2_experience.ajax.php", upload);

        // e-mail fallback: the answer went to the help desk by e-mail; allowed where the interview accepts it
        srv.on("/homework/ajax/app.is_emailprocess_opened.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            if (set == null || !s(set, "interviewseq").equals(r.s("homeworkseq"))) return fail("답변 세트가 없습니다.");
            if (!s(interview(st, s(set, "interviewseq")), "emailsubmit").equals("1")) return fail("이메일로 답변을 제출할 수 없는 면접입니다.");
            int n = r.i("position", 0);
            if (n < 1 || n > set.getAsJsonArray("questions").size()) return fail("문항 번호가 올바르지 않습니다.");
            JsonObject old = answer(set, "answers", n);
            if (old != null) set.getAsJsonArray("answers").remove(old);
            JsonObject a = new JsonObject();
            a.addProperty("number", String.valueOf(n));
            a.addProperty("questiontype", "movie");
            a.addProperty("state", "EMAIL");
            a.addProperty("regdate", AccountHandlers.now());
            set.getAsJsonArray("answers").add(a);
            return ok();
        });

        srv.on("/hr/ajax/set_answerset_complete.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            if (set == null) return fail("답변 세트가 없습니다.");
            if (set.getAsJsonArray("answers").size() < set.getAsJsonArray("questions").size()) return fail("모든 문항의 답변이 제출되지 않았습니다.");
            complete(set);
            return ok();
        });

        srv.on("/hr/mobileweb/ajax/app.answersetcheck.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            if (set == null) return fail("답변 세트가 없습니다.");
            JsonArray list = new JsonArray();
            int count = set.getAsJsonArray("questions").size(), done = 0;
            for (int n = 1; n <= count; n++) {
                JsonObject a = answer(set, "answers", n);
                JsonObject o = new JsonObject();
                o.addProperty("no", String.valueOf(n));
                o.addProperty("answertype", a == null ? "movie" : s(a, "questiontype"));
                o.addProperty("filesize", a == null || s(a, "filesize").isEmpty() ? "0" : String.valueOf(Long.parseLong(s(a, "filesize")) / 1024));
                int secs = a == null || s(a, "duration").isEmpty() ? 0 : Integer.parseInt(s(a, "duration"));
                o.addProperty("duration", a == null || s(a, "filesize").isEmpty() ? "" : String.format("%02d:%02d", secs / 60, secs % 60));
                o.addProperty("durationint", secs);
                o.addProperty("answertext", s(a, "answertext"));
                o.addProperty("satisfy", s(a, "satisfy"));
                o.addProperty("state", s(a, "state"));
                o.addProperty("url", a == null ? "" : PracticeHandlers.url(r, s(a, "url")));
                if (a != null) done++;
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("can", done == count ? "1" : "0");
            o.addProperty("isfile_check", "1");
            o.add("list", list);
            return o;
        });

        // AI steps
        srv.on("/hr/interview3/ajax/tendency_save.html", r -> {
            JsonObject set = answerset(st, r);
            if (set == null) return fail("답변 세트가 없습니다.");
            StringBuilder p = new StringBuilder();
            for (String k : BIG5) {
                int v = r.i(k, 0);
                if (v < 1 || v > 5) return fail("응답하지 않은 문항이 있습니다.");
                p.append(p.length() == 0 ? "" : ",").append(v);
            }
            set.addProperty("personality", p.toString());
            set.addProperty("position", String.valueOf(r.i("currentposition", 1)));
            return ok();
        });

        srv.on("/hr/interview3/ajax/get_homeworkinfo.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            JsonObject iv = interview(st, r.s("homeworkseq"));
            if (set == null || iv == null || !s(set, "interviewseq").equals(s(iv, "seq"))) return fail("면접 정보가 없습니다.");
            JsonArray list = new JsonArray();
            JsonObject played = set.getAsJsonObject("played");
            for (JsonElement e : iv.getAsJsonArray("games")) {
                JsonObject g = st.find("games", "shortcutm", e.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("gamename", s(g, "name"));
                o.addProperty("typeen", s(g, "nameen"));
                o.addProperty("url", s(g, "gameurl") + "&homeworkseq=" + s(iv, "seq") + "&userseq=" + s(set, "userseq"));
                String state = s(played, s(g, "shortcutm"));
                o.addProperty("played", state.isEmpty() ? 0 : 1);
                o.addProperty("playedcomplete", state.equals("complete") ? 1 : state.isEmpty() ? 0 : 2);
                o.addProperty("shortcutm", "/g/img/" + s(g, "shortcutm") + ".png");
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("restartposition", s(iv, "restartposition"));
            o.addProperty("gamelistcount", String.valueOf(list.size()));
            o.add("gamelist", list);
            return o;
        });

        srv.on("/hr/ajax/app.homeworkpost.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            JsonObject iv = interview(st, r.s("homeworkseq"));
            if (set == null || iv == null || !s(set, "interviewseq").equals(s(iv, "seq"))) return fail("제출할 면접이 없습니다.");
            if (!open(iv)) return fail("면접 기간이 아닙니다.");
            if (set.getAsJsonArray("answers").size() < set.getAsJsonArray("questions").size()) return fail("모든 문항의 답변이 제출되지 않았습니다.");
            if (s(iv, "tendencystep").equals("1") && s(set, "personality").isEmpty()) return fail("성향파악을 완료해 주세요.");
            for (JsonElement e : iv.getAsJsonArray("games")) {
                if (!set.getAsJsonObject("played").has(e.getAsString())) return fail("모든 게임을 응시해 주세요.");
            }
            set.addProperty("submitted", "1");
            set.addProperty("submitdate", AccountHandlers.now());
            complete(set); // every step is done, so the handed-in set is complete
            return ok();
        });

        srv.on("/hr/interview3/ajax/load_submitstep_ipshin_info.ajax.php", r -> {
            JsonObject set = answerset(st, r);
            JsonObject iv = interview(st, r.s("homeworkseq"));
            if (set == null || iv == null) return fail("답변 세트가 없습니다.");
            JsonArray qs = new JsonArray();
            for (int n = 1; n <= set.getAsJsonArray("questions").size(); n++) {
                JsonObject a = answer(set, "answers", n);
                JsonObject o = new JsonObject();
                o.addProperty("status", a == null ? 0 : 1);
                o.addProperty("url", a == null ? "" : PracticeHandlers.url(r, s(a, "url")));
                qs.add(o);
            }
            JsonArray games = new JsonArray();
            for (JsonElement e : iv.getAsJsonArray("games")) games.add(s(set.getAsJsonObject("played"), e.getAsString()).equals("complete") ? 1 : 0);
            JsonObject o = ok();
            o.addProperty("isfile_check", 1);
            o.addProperty("question_cnt", qs.size());
            o.add("question", qs);
            o.addProperty("tendency", s(iv, "tendencystep"));
            o.addProperty("personality", s(set, "personality"));
            o.addProperty("gamecount", games.size());
            o.add("gamelist", games);
            o.addProperty("name", s(st.find("hr_applicants", "seq", s(set, "userseq")), "name"));
            o.addProperty("completedate", s(set, "completedate"));
            return o;
        });

        // pre-recorded file upload
        srv.on("/hr/interview/ajax/app.invite2_6_upload.ajax.php", r -> {
            JsonObject iv = interview(st, r.s("homeworkseq"));
            JsonObject inv = iv == null ? null : invite(st, r, s(iv, "seq"));
            if (inv == null) return fail("이름 또는 면접코드가 일치하지 않습니다.");
            if (!open(iv)) return fail("면접 기간이 아닙니다.");
            List<JsonObject> old = st.rows("hr_answersets", x -> s(x, "inviteseq").equals(s(inv, "seq")) && s(x, "experience").equals("0"));
            JsonObject set = old.isEmpty() ? newSet(st, iv, s(inv, "applicantseq"), s(inv, "seq"), false) : old.get(0);
            JsonObject who = st.find("hr_applicants", "seq", s(inv, "applicantseq"));
            JsonArray list = new JsonArray();
            JsonArray types = iv.has("uploadfiletypes") ? iv.getAsJsonArray("uploadfiletypes") : new JsonArray();
            for (int n = 1; n <= set.getAsJsonArray("questions").size(); n++) {
                JsonObject q = PracticeHandlers.question(st, set.getAsJsonArray("questions").get(n - 1).getAsString());
                JsonObject a = answer(set, "uploads", n);
                JsonObject o = new JsonObject();
                o.addProperty("title", s(q, "title"));
                o.addProperty("issubmit", a == null ? 0 : 1);
                o.addProperty("submitsize", a == null ? 0 : Long.parseLong(s(a, "filesize")));
                o.addProperty("fileweb", a == null ? "" : PracticeHandlers.url(r, s(a, "url")));
                o.addProperty("uploadsizelimit", s(iv, "uploadsizelimit"));
                for (String t : new String[]{"mov", "mp4", "mp3", "wav", "flac"}) {
                    boolean allowed = false;
                    for (JsonElement x : types) allowed |= x.getAsString().equals(t);
                    o.addProperty("uploadfiletype" + t, allowed);
                }
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("answersetseq", s(set, "seq"));
            o.addProperty("name", s(who, "name"));
            o.addProperty("birthday", s(who, "birthday"));
            o.addProperty("suhumcode", s(inv, "suhumcode"));
            boolean all = set.getAsJsonArray("uploads").size() == set.getAsJsonArray("questions").size();
            o.addProperty("homeworkpoststatus", all ? "제출완료" : "미제출");
            String last = "";
            for (JsonElement e : set.getAsJsonArray("uploads")) last = s(e.getAsJsonObject(), "regdate");
            o.addProperty("homeworkpostdate", all ? last : "");
            o.addProperty("question_cnt", list.size());
            o.add("question", list);
            return o;
        });

        srv.on("/hr/interview/ajax/app.invite2_6_cancel.ajax.php", r -> {
            JsonObject set = st.find("hr_answersets", "seq", r.s("answersetseq"));
            if (set == null || !s(set, "userseq").equals(r.s("targetseq"))) return fail("답변 세트가 없습니다.");
            if (!open(interview(st, s(set, "interviewseq")))) return fail("면접 기간이 아닙니다.");
            JsonObject a = answer(set, "uploads", r.i("sequence", 0));
            if (a == null) return fail("제출된 파일이 없습니다.");
            set.getAsJsonArray("uploads").remove(a);
            st.files.remove(s(a, "url"));
            return ok();
        });

        // live waiting room: the applicant is shown to the interviewers as waiting
        srv.on("/live/ajax/waitroom/addWaiterReveal.ajax.php", r -> {
            JsonObject live = st.find("liverooms", "seq", r.s("roomseq"));
            if (live == null) return fail("면접실 정보가 없습니다.");
            List<JsonObject> old = st.rows("live_waiters", x -> s(x, "roomseq").equals(r.s("roomseq")) && s(x, "rand").equals(r.s("rand")));
            JsonObject w = old.isEmpty() ? st.insert("live_waiters", new JsonObject()) : old.get(0);
            for (String k : new String[]{"roomseq", "userseq", "name", "rand"}) w.addProperty(k, r.s(k));
            w.addProperty("lastseen", AccountHandlers.now());
            return ok();
        });
    }

    /** A refused upload; the module's screens read the text as "resulttext" (per answer) or "resulttxt" (file upload). */
    static JsonObject uploadFail(String text) {
        JsonObject o = fail(text);
        o.addProperty("resulttxt", text);
        return o;
    }
}
