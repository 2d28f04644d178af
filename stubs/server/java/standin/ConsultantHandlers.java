/*
 * Part of the server stand-in (see StandInServer): consultants. A consultant's coaching requests (answer sets
 * whose "consulting" names the consultant, asked for through the student's campus-evaluation request): still to do
 * (not yet assessed) or completed, newest request first, ten at a time (app.load_consulting); the consultants a
 * student can chat with (SB/ajax/load_liveprofessorlist, the chat ids being the consultants' e-mail addresses, as the
 * chat screen logs in with the e-mail when the profile has no chat id). The request detail itself is app.loadmyview
 * (ResultHandlers).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class ConsultantHandlers {

    private ConsultantHandlers() {
    }

    /** When the request was made, in seconds since 1970 (the app formats it as a date). */
    static long requested(JsonObject set) {
        String d = s(set, "consultingdate").isEmpty() ? s(set, "regdate") : s(set, "consultingdate");
        if (d.isEmpty()) return 0;
        return LocalDateTime.parse(d.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.on("/ajax/app.load_consulting.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null || s(m, "membertype").equals("MEMBER")) return fail("권한이 없습니다.");
            boolean done = r.s("filter").equals("complete");
            long lastDate = r.has("lastregdate") ? Long.parseLong(r.s("lastregdate")) : Long.MAX_VALUE;
            int lastSeq = r.i("lastanswersetseq", Integer.MAX_VALUE);
            List<JsonObject> sets = st.rows("answersets", x -> s(x, "consulting").equals(s(m, "seq"))
                    && (x.has("assessment") && x.getAsJsonArray("assessment").size() > 0) == done);
            sets.sort(Comparator.comparingLong(ConsultantHandlers::requested).thenComparingInt(x -> Integer.parseInt(s(x, "seq"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject set : sets) {
                long when = requested(set);
                if (when > lastDate || (when == lastDate && Integer.parseInt(s(set, "seq")) >= lastSeq)) continue;
                if (list.size() == r.i("listcount", 10)) break;
                JsonObject who = st.find("members", "seq", s(set, "memberseq"));
                JsonObject o = new JsonObject();
                o.addProperty("userseq", s(who, "seq"));
                o.addProperty("professorseq", s(m, "seq"));
                o.addProperty("subject", s(set, "title"));
                o.addProperty("regdate", String.valueOf(when));
                o.addProperty("regdatedate", s(set, "consultingdate").split(" ")[0]);
                o.addProperty("state", done ? "COMPLETE" : "REQUEST");
                o.addProperty("type", s(set, "type2"));
                o.addProperty("country", "KR");
                JsonObject first = ResultHandlers.answer(set, 1);
                o.addProperty("image", first == null ? "" : PracticeHandlers.url(r, s(first, "image")));
                o.addProperty("answersetseq", s(set, "seq"));
                o.addProperty("starpoint", s(set, "starpoint").isEmpty() ? "-1" : s(set, "starpoint")); // -1: not rated yet
                o.addProperty("college", s(AccountHandlers.school(st, s(who, "school")), "name"));
                o.addProperty("name", s(who, "name"));
                o.addProperty("imageurl", PracticeHandlers.url(r, s(who, "image")));
                int total = 0;
                for (JsonElement q : set.getAsJsonArray("questions")) total += Integer.parseInt(s(PracticeHandlers.question(st, q.getAsString()), "wait_time"));
                o.addProperty("totalanswertime", String.valueOf(total));
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("alarmcount", String.valueOf(list.size()));
            o.add("alarm", list);
            return o;
        });

        srv.on("/SB/ajax/load_liveprofessorlist.ajax.php", r -> {
            String school = AccountHandlers.schoolCode(r);
            JsonArray list = new JsonArray();
            for (JsonObject p : st.rows("members", x -> s(x, "school").equals(school) && s(x, "membertype").equals("PROFESSOR") && s(x, "state").equals("NORMAL"))) {
                JsonObject o = new JsonObject();
                o.addProperty("userid", s(p, "email"));
                o.addProperty("name", s(p, "name"));
                o.addProperty("summarynobr", s(p, "study"));
                o.addProperty("availabletime", s(p, "availabletime"));
                o.addProperty("image", PracticeHandlers.url(r, s(p, "image")));
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });
    }
}
