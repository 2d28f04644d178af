/*
 * Part of the server stand-in (see StandInServer): NCS practice and the AI competency test preparation. The four NCS
 * category levels (ajax/ncs/ncs.load_category1-4, from the units in data/ncsprep.json), a unit's abilities and their
 * elements or a member's self-check standing (interview/ajax/ncsquestionselect), the self-check form
 * (interview/ncs/ncs_selfcheck_post.html), NCS answer sets (app.getsetinfo with processtype ncscategory4 / ncsbase,
 * called from PracticeHandlers) and their question set (ajax/ncs/makequestion); the AI test preparation
 * (app.prepinfo_get_generalinfo makes the answer set of base and situation questions, the personality test and
 * games; app.prepinfo_get_gameinfo lists its games with their play state, from the plays the game page stores).
 * The personality test (tendency_save) and the game page (/g/play.php) are AssignmentHandlers'. Tables: ncsunits,
 * ncsbasequestions, ncsselfchecks, aiquestions (data/ncsprep.json); answersets, games, gameplays.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class NcsPrepHandlers {

    private NcsPrepHandlers() {
    }

    /** Distinct values of the units' level-n category, in seed order, as the level-n list shows them. */
    private static JsonArray level(Store st, int n, Req r) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject u : st.rows("ncsunits", x -> true)) {
            boolean under = true;
            for (int i = 1; i < n; i++) under &= s(u, "category" + i + "seq").equals(r.s("category" + i + "seq"));
            if (!under || out.containsKey(s(u, "category" + n + "seq"))) continue;
            JsonObject o = new JsonObject();
            for (int i = 1; i <= n; i++) o.addProperty("category" + i + "seq", s(u, "category" + i + "seq"));
            o.addProperty("category" + n + "name", s(u, "category" + n + "name"));
            if (n == 1) {
                o.addProperty("seq", s(u, "category1seq"));
                o.addProperty("number", s(u, "category1seq"));
            }
            if (n == 4) o.addProperty("seq", s(u, "seq"));
            out.put(s(u, "category" + n + "seq"), o);
        }
        JsonArray a = new JsonArray();
        out.values().forEach(a::add);
        return a;
    }

    private static JsonObject list(JsonArray list) {
        JsonObject o = ok();
        o.addProperty("listcount", String.valueOf(list.size()));
        o.add("list", list);
        return o;
    }

    /** The element of a unit with this number, or null. */
    private static JsonObject element(JsonObject unit, String number) {
        for (JsonElement a : unit.getAsJsonArray("abilities")) {
            for (JsonElement e : a.getAsJsonObject().getAsJsonArray("elements")) {
                if (s(e.getAsJsonObject(), "number").equals(number)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's self-check average for a unit in percent (scores 1-5), or -1 when the member has none. */
    private static int average(Store st, String userseq, String ncsseq) {
        List<JsonObject> l = st.rows("ncsselfchecks", x -> s(x, "userseq").equals(userseq) && s(x, "ncsseq").equals(ncsseq));
        return l.isEmpty() ? -1 : Integer.parseInt(s(l.get(l.size() - 1), "avg"));
    }

    /** A new answer set of member m with the given questions (the fields PracticeHandlers.makeAnswerSet gives a set). */
    static JsonObject newSet(Store st, JsonObject m, List<String> questions, String title, String processtype) {
        JsonObject set = new JsonObject();
        JsonArray qs = new JsonArray();
        questions.forEach(qs::add);
        set.addProperty("memberseq", s(m, "seq"));
        set.addProperty("title", title);
        set.addProperty("processtype", processtype);
        set.addProperty("type", "SET");
        set.addProperty("type2", "0");
        return PracticeHandlers.insertNewSet(st, set, qs);
    }

    /**
     * app.getsetinfo for the NCS processtypes: "ncscategory4" makes the set from the ticked ability elements ("ael",
     * numbers joined by "§") of unit ncsseq and answers the set with its question and unit lists; "ncsbase" makes it
     * from the ticked basic abilities ("baselist", names joined by "§") and answers the question list as an array.
     */
    static JsonObject answerSet(Store st, Req r, JsonObject m) {
        List<String> qs = new ArrayList<>();
        JsonObject o = ok();
        if (r.s("processtype").equals("ncsbase")) {
            for (String name : r.s("baselist").split("§")) {
                JsonObject b = st.find("ncsbasequestions", "lowskill", name.trim());
                if (b != null && !qs.contains(s(b, "question"))) qs.add(s(b, "question"));
            }
            if (qs.isEmpty()) return fail("선택한 능력이 없습니다.");
            JsonObject set = newSet(st, m, qs, "NCS 직업기초능력", "ncsbase");
            JsonArray list = new JsonArray();
            qs.forEach(list::add);
            o.addProperty("answersetseq", s(set, "seq"));
            o.add("qulist", list);
            return o;
        }
        JsonObject unit = st.find("ncsunits", "seq", r.s("ncsseq"));
        if (unit == null) return fail("NCS 분류 정보가 없습니다.");
        for (String number : r.s("ael").split("§")) {
            JsonObject e = element(unit, number.trim());
            if (e != null && !qs.contains(s(e, "question"))) qs.add(s(e, "question"));
        }
        if (qs.isEmpty()) return fail("선택한 문항이 없습니다.");
        JsonObject set = newSet(st, m, qs, s(unit, "category4name"), "ncscategory4");
        set.addProperty("ncsseq", s(unit, "seq"));
        List<String> units = new ArrayList<>();
        qs.forEach(q -> units.add(s(unit, "seq")));
        o.addProperty("answersetseq", s(set, "seq"));
        o.addProperty("qulist", String.join("|", qs));
        o.addProperty("ncsseqlist", String.join("|", units));
        return o;
    }

    /** The AI test set's games in order, as the game lists show them with the set's play state. */
    private static JsonArray games(Store st, JsonObject set, List<String> only) {
        JsonArray list = new JsonArray();
        for (JsonElement e : set.getAsJsonArray("aigames")) {
            JsonObject g = st.find("games", "shortcutm", e.getAsString());
            if (g == null || (only != null && !only.contains(s(g, "nameen")))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("gamename", s(g, "name"));
            o.addProperty("typeen", s(g, "nameen"));
            o.addProperty("url", s(g, "gameurl"));
            o.addProperty("shortcutm", "/g/img/" + s(g, "shortcutm") + ".png");
            // a play is stored (AssignmentHandlers' /g/play.php) when the game ends, so a played game is complete
            boolean played = !st.rows("gameplays", x -> s(x, "answersetseq").equals(s(set, "seq")) && s(x, "game").equals(s(g, "shortcutm"))).isEmpty();
            o.addProperty("played", played ? 1 : 2);
            o.addProperty("playedcomplete", played ? 1 : 2);
            list.add(o);
        }
        return list;
    }

    /** The member's answer set named by answersetseq, or null. */
    private static JsonObject ownSet(Store st, Req r) {
        JsonObject set = st.find("answersets", "seq", r.s("answersetseq"));
        return set != null && s(set, "memberseq").equals(AccountHandlers.seq(r, "userseq")) ? set : null;
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        for (int n = 1; n <= 4; n++) {
            int level = n;
            srv.on("/ajax/ncs/ncs.load_category" + n + ".ajax.php", r -> list(level(st, level, r)));
        }

        srv.on("/interview/ajax/ncsquestionselect.ajax.php", r -> {
            JsonObject unit = st.find("ncsunits", "seq", r.s("ncsseq"));
            if (unit == null) return fail("NCS 분류 정보가 없습니다.");
            if (r.s("processtype").equals("ncsselfassessment")) {
                String me = AccountHandlers.seq(r, "userseq");
                int mine = average(st, me, s(unit, "seq"));
                if (mine < 0) return fail("자가진단 결과가 없습니다.");
                List<String> members = new ArrayList<>();
                for (JsonObject c : st.where("ncsselfchecks", "ncsseq", s(unit, "seq"))) {
                    if (!members.contains(s(c, "userseq"))) members.add(s(c, "userseq"));
                }
                int rank = 1;
                for (String other : members) if (average(st, other, s(unit, "seq")) > mine) rank++;
                JsonObject o = ok();
                o.addProperty("mygrade", rank);
                o.addProperty("totalcount", members.size());
                o.addProperty("myavg", mine);
                return o;
            }
            JsonArray list = new JsonArray();
            for (JsonElement a : unit.getAsJsonArray("abilities")) {
                JsonObject ab = a.getAsJsonObject();
                JsonObject o = Store.pick(ab, "ability", "typenumber", "typenumberdefine");
                JsonArray els = new JsonArray();
                for (JsonElement e : ab.getAsJsonArray("elements")) {
                    JsonObject el = e.getAsJsonObject();
                    JsonObject x = new JsonObject();
                    x.addProperty("seqname", s(el, "number") + "§" + s(el, "name") + "§" + s(el, "seq"));
                    x.addProperty("grade", s(el, "grade"));
                    JsonArray w = el.getAsJsonArray("wnsrj");
                    x.addProperty("wnsrjcount", String.valueOf(w.size()));
                    for (int i = 0; i < w.size(); i++) x.addProperty("wnsrj" + (i + 1), w.get(i).getAsString());
                    els.add(x);
                }
                o.add("abilityelementlist", els);
                list.add(o);
            }
            JsonObject o = list(list);
            for (int i = 1; i <= 4; i++) o.addProperty("category" + i, s(unit, "category" + i + "name"));
            o.addProperty("category4define", s(unit, "define"));
            return o;
        });

        srv.on("/interview/ncs/ncs_selfcheck_post.html", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject unit = st.find("ncsunits", "seq", r.s("ncsseq"));
            if (m == null || unit == null) return fail("자가진단 정보가 없습니다.");
            JsonObject scores = new JsonObject();
            int sum = 0;
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!e.getKey().startsWith("radio_")) continue;
                if (!e.getValue().matches("[1-5]")) return fail("모든 문항에 응답해 주세요.");
                scores.addProperty(e.getKey(), e.getValue());
                sum += Integer.parseInt(e.getValue());
            }
            if (scores.size() == 0) return fail("모든 문항에 응답해 주세요.");
            JsonObject c = new JsonObject();
            c.addProperty("userseq", s(m, "seq"));
            c.addProperty("ncsseq", s(unit, "seq"));
            c.add("scores", scores);
            c.addProperty("avg", String.valueOf(Math.round(sum * 100f / (scores.size() * 5))));
            c.addProperty("date", AccountHandlers.now());
            st.insert("ncsselfchecks", c);
            return ok();
        });

        srv.on("/ajax/ncs/makequestion.ajax.php", r -> {
            List<String> qs = PracticeHandlers.seqs(r.s("qulist"));
            List<String> units = PracticeHandlers.seqs(r.s("ncsseqlist"));
            if (qs.isEmpty()) return fail("선택한 문항이 없습니다.");
            JsonObject question = new JsonObject();
            question.addProperty("ncsseq", units.isEmpty() ? "" : units.get(0));
            for (int i = 0; i < qs.size(); i++) {
                if (PracticeHandlers.question(st, qs.get(i)) == null) return fail("존재하지 않는 문항입니다: " + qs.get(i));
                question.addProperty("q" + (i + 1), qs.get(i));
            }
            JsonObject o = ok();
            o.addProperty("questioncount", qs.size());
            o.add("question", question);
            return o;
        });

        srv.on("/interview3/ajax/app.prepinfo_get_generalinfo.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null) return fail("로그인 후 이용해 주세요.");
            int base = r.i("basequcount", 0), situation = r.i("situationqucount", 0), games = r.i("gamecount", 0);
            List<String> qs = new ArrayList<>();
            for (String kind : new String[]{"base", "situation"}) {
                List<JsonObject> pool = st.where("aiquestions", "kind", kind);
                int want = kind.equals("base") ? base : situation;
                if (want > pool.size()) return fail("준비된 문항이 부족합니다.");
                for (int i = 0; i < want; i++) qs.add(s(pool.get(i), "question"));
            }
            if (games > st.table("games").size()) return fail("준비된 게임이 부족합니다.");
            if (qs.isEmpty()) return fail("선택한 문항이 없습니다.");
            JsonObject set = newSet(st, m, qs, "AI 역량검사 체험", "AI_COMPETENCY_TEST");
            set.addProperty("tendencystep", r.s("tendency").equals("1") ? "1" : "0");
            JsonArray aigames = new JsonArray();
            for (int i = 0; i < games; i++) aigames.add(s(st.table("games").get(i).getAsJsonObject(), "shortcutm"));
            set.add("aigames", aigames);

            JsonObject parsed = new JsonObject();
            parsed.addProperty("interviewer", "1");
            parsed.addProperty("basequcount", base);
            parsed.addProperty("situationqucount", situation);
            for (int i = 0; i < qs.size(); i++) {
                JsonObject q = PracticeHandlers.question(st, qs.get(i));
                String id = "qid_" + (i + 1);
                parsed.addProperty(id, qs.get(i));
                parsed.addProperty(id + "_title", s(q, "title"));
                parsed.addProperty(id + "_wait_time", s(q, "wait_time"));
                parsed.addProperty(id + "_toronqtime", s(q, "toronqtime"));
                parsed.addProperty(id + "_url", PracticeHandlers.url(r, s(q, "mp4url")));
            }
            JsonObject getsetinfo = new JsonObject();
            getsetinfo.addProperty("answersetseq", s(set, "seq"));
            JsonArray list = games(st, set, null);
            JsonObject o = ok();
            o.add("getsetinfo", getsetinfo);
            o.add("html5recorder_parsedata", parsed);
            o.addProperty("tendencystep", s(set, "tendencystep"));
            o.addProperty("gamelistcount", list.size());
            o.add("gamelist", list);
            return o;
        });

        srv.on("/interview3/ajax/app.prepinfo_get_gameinfo.ajax.php", r -> {
            JsonObject set = ownSet(st, r);
            if (set == null || !set.has("aigames")) return fail("검사 정보가 없습니다.");
            JsonArray list = games(st, set, r.has("typeenlist") ? Store.list(r.s("typeenlist")) : null);
            JsonObject o = ok();
            o.addProperty("gamelistcount", list.size());
            o.add("gamelist", list);
            return o;
        });
    }
}
