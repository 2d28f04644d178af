/*
 * Part of the server stand-in (see StandInServer): schools, accounts, sessions and devices. Jobs: the start (push id),
 * log in (school list, login2check, login2, video categories), sign up (major list, memberjoin), find account and
 * the password mail, the version/account gate (load_appversioninfo, app.continuouscheck), presence
 * (logintimereset), profile edits and declining a live call.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import static standin.Store.s;

final class AccountHandlers {

    /** The keys the app passes to AES256Cipher.AES_Encode for member seqs and credentials. */
    static final String[] KEYS = {"AES256_KEY_PLACEHOLDER_32_CHARS_", "PLACEHOLDER_AES256_KEY_A_0000000",
            "PLACEHOLDER_AES256_KEY_B_0000000", "PLACEHOLDER_AES_KEY_FOR_LOOKUP__", "PLACEHOLDER_AES_KEY_FOR_UPDATE__",
            "AES256_KEY_PLACEHOLDER_32_BYTES!", "AES256_KEY_PLACEHOLDER_32_BYTES_", "YOUR_AES256_KEY_PLACEHOLDER_0000",
            "RANK_KEY_PLACEHOLDER_0123456789A",
            "AES256_SECRET_KEY_PLACEHOLDER_32", "AES_KEY_PLACEHOLDER_0123456789AB", "SEND_KEY_PLACEHOLDER_0123456789A",
            "AES_KEY_PLACEHOLDER", "<AES_KEY_PLACEHOLDER>", "AES256_SECRET_KEY_PLACEHOLDER", "YOUR_AES256_SECRET_KEY"};
    static final String LOGIN_KEY = "AES256_KEY_PLACEHOLDER_32_CHARS_";

    private AccountHandlers() {
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("resulttext", "");
        return o;
    }

    static JsonObject fail(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("resulttext", text);
        return o;
    }

    /** The school a request is for: the first label of the host ("{code}.<name>..."), else the "college" field. */
    static String schoolCode(Req r) {
        String first = r.host.split("\\.")[0];
        if (r.has("college")) return r.s("college");
        return first.isEmpty() || first.equals("www") || first.equals("interviewapp") ? "demo" : first;
    }

    /** A member seq sent plain or AES-encrypted with one of the app's keys. */
    static String seq(Req r, String field) {
        String v = r.s(field).trim();
        // save_memo URL-encodes the cipher text before the form encodes it again
        if (v.contains("%")) v = URLDecoder.decode(v, StandardCharsets.UTF_8);
        if (v.isEmpty() || v.matches("\\d+")) return v;
        for (String k : KEYS) {
            String d = Req.decrypt(v, k);
            if (d != null && d.matches("\\d+")) return d;
        }
        return v;
    }

    static JsonObject member(Store st, Req r, String field) {
        return st.find("members", "seq", seq(r, field));
    }

    static JsonObject school(Store st, String code) {
        return st.find("schools", "initial", code);
    }

    static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.on("/ajax/app.loadcollegelist.ajax.php", r -> {
            JsonObject o = ok();
            String[][] groups = {{"college", "college"}, {"hs", "hs,chs"}, {"kiup", "kiup"}};
            for (String[] g : groups) {
                List<String> types = Store.list(g[1]);
                JsonArray a = new JsonArray();
                for (JsonObject sc : st.rows("schools", x -> types.contains(s(x, "schooltype")))) {
                    a.add(Store.pick(sc, "name", "initial", "secondomain", "thirddomain"));
                }
                o.add(g[0], a);
            }
            return o;
        });

        Handler majors = r -> {
            String code = r.has("college_initial") ? r.s("college_initial") : schoolCode(r);
            JsonObject o = ok();
            JsonArray list = new JsonArray();
            for (JsonObject m : st.where("majors", "school", code)) list.add(Store.pick(m, "study"));
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        };
        srv.on("/admin/ajax/load_studylist.ajax.php", majors);

        srv.on("/ajax/app.login2check.ajax.php", r -> {
            JsonObject m = byEmail(st, schoolCode(r), r.s("id"));
            if (m == null) return fail("등록되지 않은 아이디입니다.");
            switch (s(m, "state")) {
                case "NOPW": { JsonObject o = ok(); o.addProperty("result", "2"); return o; }
                case "WAIT": { JsonObject o = ok(); o.addProperty("result", "3"); o.addProperty("resulttext", "관리자의 승인을 기다리는 계정입니다."); return o; }
                default: return ok();
            }
        });

        srv.on("/ajax/app.login2.ajax.php", r -> {
            String id = r.s("isenc").equals("1") ? r.aes("email", LOGIN_KEY) : r.s("email");
            String pw = r.s("isenc").equals("1") ? r.aes("pw", LOGIN_KEY) : r.s("pw");
            String code = schoolCode(r);
            JsonObject m = id == null ? null : byEmail(st, code, id);
            if (m == null || pw == null || s(m, "pw").isEmpty() || !s(m, "pw").equals(pw)) {
                return fail("아이디 또는 비밀번호가 일치하지 않습니다.");
            }
            if (!s(m, "state").equals("NORMAL")) return fail("로그인할 수 없는 계정입니다.");
            JsonObject sc = school(st, code);
            m.addProperty("lastlogin", now());
            JsonObject o = ok();
            o.addProperty("memberseq", s(m, "seq"));
            for (String k : new String[]{"name", "membertype", "grade", "clas", "attennum", "homework_manage", "competition", "myclassguide"}) {
                o.addProperty(k, s(m, k));
            }
            for (String k : new String[]{"schooltype", "hslite", "liveinterview", "ipshin"}) o.addProperty(k, m.has(k) ? s(m, k) : s(sc, k));
            return o;
        });

        srv.on("/ajax/app.emailmodify.ajax.php", r -> {
            JsonObject m = member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            if (byEmail(st, s(m, "school"), r.s("email")) != null) return fail("이미 사용중인 이메일입니다.");
            m.addProperty("email", r.s("email"));
            return ok();
        });

        srv.on("/interviewmovie/ajax/leftnavigation.ajax.php", r -> {
            JsonObject o = ok();
            o.add("list", st.table("videocategories").deepCopy());
            return o;
        });

        Handler deviceAdd = r -> {
            if (!r.has("uniqueid") || !r.has("deviceid")) return fail("기기 정보가 없습니다.");
            JsonObject d = st.find("devices", "uniqueid", r.s("uniqueid"));
            if (d == null) d = st.insert("devices", new JsonObject());
            d.addProperty("uniqueid", r.s("uniqueid"));
            d.addProperty("userseq", seq(r, "userseq"));
            d.addProperty("deviceid", r.s("deviceid"));
            d.addProperty("type", r.s("type"));
            d.addProperty("date", now());
            return ok();
        };
        srv.on("/ajax/deviceid_add.ajax.php", deviceAdd);

        srv.on("/ajax/deviceid_del.ajax.php", r -> {
            JsonObject d = st.find("devices", "uniqueid", r.s("uniqueid"));
            if (d == null) d = st.find("devices", "deviceid", r.s("deviceid"));
            if (d != null) st.delete("devices", d);
            return ok();
        });

        srv.on("/ajax/app.memberjoin.ajax.php", r -> {
            String code = schoolCode(r);
            JsonObject sc = school(st, code);
            if (sc == null) return fail("학교 정보가 없습니다.");
            String email = r.s("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("이메일 형식이 올바르지 않습니다.");
            if (r.s("name").trim().isEmpty()) return fail("이름을 입력해 주세요.");
            JsonObject old = byEmail(st, code, email);
            if (old != null) {
                if (s(old, "state").equals("NOPW")) { JsonObject o = ok(); o.addProperty("result", "2"); return o; }
                return fail("이미 가입된 이메일입니다.");
            }
            if (r.s("pw").length() < 4) return fail("비밀번호는 4자 이상이어야 합니다.");
            if (!r.s("pw").equals(r.s("pwre"))) return fail("비밀번호가 일치하지 않습니다.");
            String type = r.s("membertype").equals("PROFESSOR") ? "PROFESSOR" : "MEMBER";
            JsonObject m = new JsonObject();
            m.addProperty("school", code);
            m.addProperty("email", email);
            m.addProperty("pw", r.s("pw"));
            m.addProperty("name", r.s("name").trim());
            m.addProperty("membertype", type);
            // staff accounts wait for the school's approval; students may log in at once
            m.addProperty("state", type.equals("PROFESSOR") ? "WAIT" : "NORMAL");
            for (String k : new String[]{"grade", "clas", "attennum", "study"}) m.addProperty(k, r.s(k));
            m.addProperty("collegeacc", r.s("collegeacc"));
            m.addProperty("homework_manage", "0");
            m.addProperty("competition", "0");
            m.addProperty("myclassguide", "0");
            m.addProperty("joindate", now());
            st.insert("members", m);
            Req.Upload photo = r.files.get("professor_image");
            if (photo != null) {
                String path = "/upload/professor/" + s(m, "seq") + ".jpg";
                st.files.put(path, photo.data);
                m.addProperty("image", path);
            }
            JsonObject o = ok();
            o.addProperty("state", s(m, "state"));
            o.addProperty("userseq", s(m, "seq"));
            return o;
        });

        srv.on("/ajax/app.pwmessage.ajax.php", r -> {
            JsonObject m = r.has("userseq") ? member(st, r, "userseq") : byEmail(st, schoolCode(r), r.s("email"));
            if (m == null) return fail("가입된 계정을 찾을 수 없습니다.");
            JsonObject mail = new JsonObject();
            mail.addProperty("to", s(m, "email"));
            mail.addProperty("userseq", s(m, "seq"));
            mail.addProperty("type", "pwreset");
            mail.addProperty("language", r.s("multilanguage"));
            mail.addProperty("token", Long.toHexString(Double.doubleToLongBits(Math.random())));
            mail.addProperty("date", now());
            st.insert("mails", mail);
            JsonObject o = ok();
            o.addProperty("resulttext", s(m, "email") + " 으로 비밀번호 설정 메일을 보냈습니다.");
            return o;
        });

        srv.on("/ajax/app.idpwfind.ajax.php", r -> {
            String code = schoolCode(r);
            JsonObject sc = school(st, code);
            String email = r.s("email").trim();
            String name = r.s("name").trim();
            JsonObject o = ok();
            if (!email.isEmpty()) {
                JsonObject m = byEmail(st, code, email);
                if (m != null && !name.isEmpty() && !s(m, "name").equals(name)) m = null;
                o.addProperty("type", "email");
                o.addProperty("name", m == null ? "" : s(m, "name"));
                o.addProperty("email", m == null ? "" : s(m, "email"));
                o.addProperty("collegename", m == null ? "" : s(sc, "name"));
                o.addProperty("userseq", m == null ? "" : s(m, "seq"));
            } else {
                JsonArray found = new JsonArray();
                for (JsonObject m : st.rows("members", x -> s(x, "school").equals(code) && s(x, "name").equals(name))) {
                    JsonObject f = Store.pick(m, "name", "email");
                    f.addProperty("collegename", s(sc, "name"));
                    f.addProperty("userseq", s(m, "seq"));
                    found.add(f);
                }
                o.addProperty("type", "name");
                o.addProperty("membercount", String.valueOf(found.size()));
                o.add("member", found);
            }
            return o;
        });

        srv.on("/ajax/load_appversioninfo.ajax.php", r -> {
            JsonObject app = app(st, r);
            if (app == null) return fail("등록되지 않은 앱입니다.");
            JsonObject o = ok();
            o.addProperty("version", s(app, "version"));
            return o;
        });

        srv.on("/ajax/app.continuouscheck.ajax.php", r -> {
            JsonObject m = member(st, r, "userseq");
            JsonObject sc = school(st, m == null ? schoolCode(r) : s(m, "school"));
            JsonObject app = app(st, r);
            JsonObject o = ok();
            String end = s(sc, "serviceend");
            o.addProperty("expired", sc == null || (!end.isEmpty() && LocalDate.now().isAfter(LocalDate.parse(end))) ? "1" : "0");
            o.addProperty("nomobile", s(sc, "nomobile").equals("1") ? "1" : "0");
            o.addProperty("membertype", m == null || !s(m, "state").equals("NORMAL") ? "" : s(m, "membertype"));
            for (String k : new String[]{"homework_manage", "competition", "myclassguide"}) o.addProperty(k, s(m, k));
            o.addProperty("liveinterview", s(sc, "liveinterview"));
            o.addProperty("ipshin", m != null && m.has("ipshin") ? s(m, "ipshin") : s(sc, "ipshin"));
            o.addProperty("version", s(app, "version"));
            return o;
        });

        srv.on("/ajax/logintimereset.ajax.php", r -> {
            JsonObject m = member(st, r, "_member_seq");
            if (m == null) return fail("로그인 정보가 없습니다.");
            m.addProperty("lastseen", now());
            m.addProperty("ismobile", r.s("ismobile"));
            JsonObject o = ok();
            if (!r.s("noresult").equals("1")) {
                JsonArray list = new JsonArray();
                for (JsonObject q : st.rows("liverequests", x -> s(x, "professorseq").equals(s(m, "seq")) && s(x, "status").equals("REQUIRE"))) {
                    list.add(Store.pick(q, "code", "name", "userseq"));
                }
                o.addProperty("requiredlistcount", String.valueOf(list.size()));
                o.add("requiredlist", list);
            }
            return o;
        });

        srv.on("/ajax/dream.user_liveinterview_cancel.ajax.php", r -> {
            List<JsonObject> q = st.rows("liverequests", x -> s(x, "professorseq").equals(seq(r, "Professorseq"))
                    && s(x, "userseq").equals(seq(r, "userseq")) && s(x, "status").equals("REQUIRE"));
            if (q.isEmpty()) return fail("요청을 찾을 수 없습니다.");
            q.forEach(x -> x.addProperty("status", "CANCEL"));
            return ok();
        });

        // profile
        srv.on("/ajax/app.loadpersonalinfo.ajax.php", r -> {
            JsonObject m = member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            JsonObject o = ok();
            for (String k : new String[]{"name", "email", "grade", "clas", "attennum", "study", "membertype"}) o.addProperty(k, s(m, k));
            o.addProperty("acc", s(m, "collegeacc"));
            o.addProperty("sosok", s(school(st, s(m, "school")), "name"));
            o.addProperty("userseq", s(m, "seq"));
            return o;
        });
        srv.on("/ajax/app.namechange.ajax.php", r -> {
            JsonObject m = member(st, r, r.has("userseqenc") ? "userseqenc" : "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            if (r.s("name").trim().isEmpty()) return fail("이름을 입력해 주세요.");
            m.addProperty("name", r.s("name").trim());
            return ok();
        });
        srv.on("/ajax/app.changepw.ajax.php", r -> {
            JsonObject m = member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            if (!s(m, "pw").equals(r.s("pw"))) return fail("현재 비밀번호가 일치하지 않습니다.");
            if (r.s("newpw").length() < 4) return fail("비밀번호는 4자 이상이어야 합니다.");
            m.addProperty("pw", r.s("newpw"));
            return ok();
        });
        srv.on("/ajax/app.studychange.ajax.php", r -> {
            JsonObject m = member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            if (st.rows("majors", x -> s(x, "school").equals(s(m, "school")) && s(x, "study").equals(r.s("study"))).isEmpty()) {
                return fail("등록되지 않은 학과입니다.");
            }
            m.addProperty("study", r.s("study"));
            return ok();
        });
        srv.on("/ajax/app.gcamodify.ajax.php", r -> {
            JsonObject m = member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            for (String k : new String[]{"grade", "clas", "attennum"}) if (r.p.containsKey(k)) m.addProperty(k, r.s(k));
            if (r.p.containsKey("collegeacc")) m.addProperty("collegeacc", r.s("collegeacc"));
            return ok();
        });
    }

    static JsonObject byEmail(Store st, String school, String email) {
        List<JsonObject> l = st.rows("members", x -> s(x, "school").equals(school) && s(x, "email").equalsIgnoreCase(email.trim()));
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject app(Store st, Req r) {
        List<JsonObject> l = st.rows("apps", x -> s(x, "appname").equals(r.s("appname")) && s(x, "ostype").equals(r.s("ostype")));
        return l.isEmpty() ? null : l.get(0);
    }

    interface Handler extends StandInServer.Handler {
    }
}
