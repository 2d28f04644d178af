/*
 * Part of the server stand-in (see StandInServer): the landscape studio recording. Its take has no question of
 * the question bank: app.getsetinfo with processtype CUSTOM and no q1 (PracticeHandlers hands it here) makes the member's own
 * question from the summary typed on the save screen and a one-answer set for it (type2 4), which the usual
 * app.uploadinterview2 then fills with the take.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class LandscapeHandlers {

    /** The studio take's longest recording, in seconds (the recording screen stops at 30:00). */
    static final String LONGEST = "1800";

    private LandscapeHandlers() {
    }

    static JsonObject answerSet(Store st, Req r, JsonObject m) {
        String topic = r.s("summary").trim().isEmpty() ? "자유 주제 녹화" : r.s("summary").trim();
        JsonObject q = new JsonObject();
        q.addProperty("category1seq", "");
        q.addProperty("category2seq", "");
        q.addProperty("title", topic);
        q.addProperty("type", "KR");
        q.addProperty("wait_time", LONGEST);
        q.addProperty("toronqtime", "0");
        q.addProperty("mp4url", "");
        q.addProperty("ownerseq", s(m, "seq"));
        st.insert("questions", q);

        JsonObject set = new JsonObject();
        set.addProperty("memberseq", s(m, "seq"));
        set.addProperty("title", topic);
        for (String k : new String[]{"processtype", "processtype2", "type", "type2", "browser"}) set.addProperty(k, r.s(k).trim());
        set.addProperty("summary", r.s("summary"));
        JsonArray qs = new JsonArray();
        qs.add(s(q, "seq"));
        PracticeHandlers.insertNewSet(st, set, qs);
        JsonObject o = ok();
        o.addProperty("answersetseq", s(set, "seq"));
        o.addProperty("question_cnt", "1");
        return o;
    }
}
