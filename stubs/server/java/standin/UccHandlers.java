/*
 * Part of the server stand-in (see StandInServer): the UCC video/photo contest. Contests of a school, open or
 * finished by their end date (load_ucclist), made or edited by staff (make_ucc_contest) and deleted by their maker
 * (del_ucc); entries with up to five files (attend_ucc, the HttpURLConnection multipart whose text fields are
 * URL-encoded), their list and view (list_ucc_attender, view_ucc), star points (set_starpoint), deleting one's own
 * entry (del_ucc_attend) and the entrants of a contest (load_attenderlist). Data: tables ucc_contests, ucc_entries
 * (none seeded; the jobs create them). The app encrypts the member number with several keys, each fitted to 32 bytes
 * as AES256Cipher does.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class UccHandlers {

    /** The key DetailUccList encrypts the member number with (besides the keys AccountHandlers knows). */
    static final String ENTRY_KEY = "YOUR_AES256_KEY_PLACEHOLDER_32B_";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    private UccHandlers() {
    }

    static JsonObject member(Store st, Req r) {
        String v = AccountHandlers.seq(r, "userseq");
        if (!v.matches("\\d+")) {
            String d = Req.decrypt(v, ENTRY_KEY);
            if (d != null) v = d;
        }
        return st.find("members", "seq", v);
    }

    static boolean open(JsonObject c) {
        return !LocalDate.now().isAfter(LocalDate.parse(s(c, "enddate"), DAY));
    }

    static String text(Req r, String key) {
        return URLDecoder.decode(r.s(key), StandardCharsets.UTF_8).trim();
    }

    static String average(JsonObject entry) {
        JsonObject points = entry.getAsJsonObject("starpoints");
        if (points.size() == 0) return "0";
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : points.entrySet()) sum += e.getValue().getAsInt();
        return String.format("%.1f", sum / points.size());
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.on("/ajax/ucc/load_ucclist.ajax.php", r -> {
            JsonObject m = member(st, r);
            boolean process = !r.s("state").equals("complete");
            JsonArray list = new JsonArray();
            for (JsonObject c : st.rows("ucc_contests", x -> s(x, "school").equals(AccountHandlers.schoolCode(r)) && open(x) == process)) {
                JsonObject owner = st.find("members", "seq", s(c, "userseq"));
                JsonObject o = Store.pick(c, "seq", "subject", "content", "color", "userseq");
                o.addProperty("starttime", s(c, "startdate"));
                o.addProperty("endtime", s(c, "enddate"));
                o.addProperty("datetime", s(c, "regdate"));
                o.addProperty("name", s(owner, "name"));
                o.addProperty("starttimetext", s(c, "startdate"));
                o.addProperty("endtimetext", s(c, "enddate"));
                o.addProperty("isjoin", m != null && !st.rows("ucc_entries", x -> s(x, "uccseq").equals(s(c, "seq")) && s(x, "userseq").equals(s(m, "seq"))).isEmpty() ? "1" : "0");
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/ucc/make_ucc_contest.ajax.php", r -> {
            JsonObject m = member(st, r);
            if (m == null || s(m, "membertype").equals("MEMBER")) return fail("콘테스트를 만들 권한이 없습니다.");
            if (r.s("subject").trim().isEmpty()) return fail("제목을 입력해 주세요.");
            LocalDate from, to;
            try {
                from = LocalDate.parse(r.s("startdate"), DAY);
                to = LocalDate.parse(r.s("enddate"), DAY);
            } catch (Exception e) {
                return fail("기간을 선택해 주세요.");
            }
            if (to.isBefore(from)) return fail("종료일이 시작일보다 빠릅니다.");
            JsonObject c;
            if (r.has("uccseq")) {
                c = st.find("ucc_contests", "seq", r.s("uccseq"));
                if (c == null || !s(c, "userseq").equals(s(m, "seq"))) return fail("수정할 수 없는 콘테스트입니다.");
            } else {
                c = new JsonObject();
                c.addProperty("school", s(m, "school"));
                c.addProperty("userseq", s(m, "seq"));
                c.addProperty("regdate", AccountHandlers.now());
                st.insert("ucc_contests", c);
            }
            c.addProperty("subject", r.s("subject").trim());
            c.addProperty("content", r.s("content"));
            c.addProperty("startdate", r.s("startdate"));
            c.addProperty("enddate", r.s("enddate"));
            c.addProperty("color", r.s("color"));
            return ok();
        });

        srv.on("/ajax/ucc/del_ucc.ajax.php", r -> {
            JsonObject m = member(st, r);
            JsonObject c = st.find("ucc_contests", "seq", r.s("uccseq"));
            if (m == null || c == null || !(s(c, "userseq").equals(s(m, "seq")) || s(m, "membertype").equals("ADMIN"))) return fail("삭제할 수 없는 콘테스트입니다.");
            for (JsonObject e : st.where("ucc_entries", "uccseq", s(c, "seq"))) st.delete("ucc_entries", e);
            st.delete("ucc_contests", c);
            return ok();
        });

        srv.on("/ajax/ucc/attend_ucc.ajax.php", r -> {
            JsonObject m = member(st, r);
            JsonObject c = st.find("ucc_contests", "seq", r.s("uccseq"));
            if (m == null) return fail("회원 정보가 없습니다.");
            if (c == null || !open(c)) return fail("참가할 수 없는 콘테스트입니다.");
            if (text(r, "subject").isEmpty() || text(r, "name").isEmpty()) return fail("제목과 이름을 입력해 주세요.");
            JsonObject e = new JsonObject();
            e.addProperty("uccseq", s(c, "seq"));
            e.addProperty("userseq", s(m, "seq"));
            e.addProperty("subject", text(r, "subject"));
            e.addProperty("name", text(r, "name"));
            e.addProperty("detail", text(r, "detail"));
            e.addProperty("filetype", r.s("filetype"));
            e.addProperty("regdate", AccountHandlers.now());
            e.add("starpoints", new JsonObject());
            st.insert("ucc_entries", e);
            JsonArray files = new JsonArray();
            for (int i = 1; i <= 5; i++) {
                Req.Upload f = r.files.get("file" + i);
                if (f == null || f.data.length == 0) continue;
                String path = "/ucc/entry/" + s(e, "seq") + "/" + i + "_" + f.filename;
                st.files.put(path, f.data);
                files.add(path);
            }
            e.add("files", files);
            return ok();
        });

        srv.on("/ajax/ucc/list_ucc_attender.ajax.php", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject e : st.where("ucc_entries", "uccseq", r.s("uccseq"))) {
                JsonObject o = Store.pick(e, "subject", "name");
                o.addProperty("regdatetext", s(e, "regdate"));
                o.addProperty("starpointavg", average(e));
                o.addProperty("starpointcount", String.valueOf(e.getAsJsonObject("starpoints").size()));
                o.addProperty("attendseq", s(e, "seq"));
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/ucc/view_ucc.ajax.php", r -> {
            JsonObject m = member(st, r);
            JsonObject e = st.find("ucc_entries", "seq", r.s("attendseq"));
            if (e == null) return fail("참가 작품이 없습니다.");
            JsonObject o = ok();
            o.addProperty("subject", s(e, "subject"));
            o.addProperty("detail", s(e, "detail"));
            JsonArray files = e.getAsJsonArray("files");
            o.addProperty("filecount", String.valueOf(files.size()));
            for (int i = 0; i < files.size(); i++) o.addProperty("file" + (i + 1), PracticeHandlers.url(r, files.get(i).getAsString()));
            o.addProperty("ismine", m != null && s(e, "userseq").equals(s(m, "seq")) ? "1" : "0");
            o.addProperty("roomsubject", s(st.find("ucc_contests", "seq", s(e, "uccseq")), "subject"));
            o.addProperty("mystarpoint", m == null ? "" : s(e.getAsJsonObject("starpoints"), s(m, "seq")));
            return o;
        });

        srv.on("/ajax/ucc/set_starpoint.ajax.php", r -> {
            JsonObject m = member(st, r);
            JsonObject e = st.find("ucc_entries", "seq", r.s("attendseq"));
            int point = r.i("starpoint", 0);
            if (m == null || e == null) return fail("참가 작품이 없습니다.");
            if (point < 1 || point > 5) return fail("별점은 1~5점입니다.");
            e.getAsJsonObject("starpoints").addProperty(s(m, "seq"), point);
            return ok();
        });

        srv.on("/ajax/ucc/del_ucc_attend.ajax.php", r -> {
            JsonObject m = member(st, r);
            JsonObject e = st.find("ucc_entries", "seq", r.s("attendseq"));
            if (m == null || e == null || !s(e, "userseq").equals(s(m, "seq"))) return fail("삭제할 수 없는 작품입니다.");
            for (JsonElement f : e.getAsJsonArray("files")) st.files.remove(f.getAsString());
            st.delete("ucc_entries", e);
            return ok();
        });

        srv.on("/ajax/ucc/load_attenderlist.ajax.php", r -> {
            Set<String> names = new LinkedHashSet<>();
            List<JsonObject> entries = st.where("ucc_entries", "uccseq", r.s("uccseq"));
            for (JsonObject e : entries) names.add(s(st.find("members", "seq", s(e, "userseq")), "name"));
            JsonArray list = new JsonArray();
            for (String n : names) {
                JsonObject o = new JsonObject();
                o.addProperty("name", n);
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });
    }
}
