/*
 * Part of the server stand-in (see StandInServer): content to browse. Answer-case videos (the categories of
 * interviewmovie app.leftnavigation20151012, the lists of interviewmovie app.loadlist and app.interviewqa.loadlist, one
 * entry with its view count by app.interviewqa.detail), the search over rooms, answer cases and printed codes
 * (app.totalsearch), the QR codes (app.loadqr: rooms, assignments, contests, answer cases, NCS categories, question
 * lists and the printed codes of table "qrcodes"), and college-admission interview reviews (allcollegeload,
 * load_interviewafter, app.board_view, makequestion.html, which turns a review's questions into practice questions).
 * Data: stubs/server/data/browse.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class BrowseHandlers {

    private BrowseHandlers() {
    }

    /** An answer case as the lists show it, media paths as URLs on the host asked. */
    static JsonObject answerCase(Req r, JsonObject c) {
        JsonObject o = Store.pick(c, "seq", "type", "subject", "quseq", "viewcount", "answerseq", "goodcount", "replycount", "category");
        o.addProperty("imagesrc", PracticeHandlers.url(r, s(c, "imagesrc")));
        return o;
    }

    static boolean contains(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** The rooms a member finds by a word: public rooms of the school, and the member's own or subscribed ones. */
    static List<JsonObject> rooms(Store st, JsonObject m, String school, String word) {
        String who = s(m, "seq");
        return st.rows("rooms", x -> s(x, "school").equals(school) && contains(s(x, "subject"), word)
                && (s(x, "public").matches("[14]") || s(x, "ownerseq").equals(who) || ClassroomHandlers.subscribed(st, who, s(x, "seq"))));
    }

    /** What app.loadqr answers for a printed code (its type and fields; a follow code also names its entry in "list"). */
    static JsonObject qrReply(Store st, JsonObject code) {
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : code.entrySet()) if (!e.getKey().equals("code")) o.add(e.getKey(), e.getValue().deepCopy());
        if (s(code, "type").equals("follow")) {
            JsonObject entry = st.find("answercases", "seq", s(code, "isseq"));
            JsonArray list = new JsonArray();
            if (entry != null) list.add(Store.pick(entry, "seq", "quseq"));
            o.add("list", list);
        }
        return o;
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String x : list.split("\\|", -1)) out.add(x.trim());
        return list.trim().isEmpty() ? new ArrayList<>() : out;
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        // answer-case videos: phase 1 = the languages, phase 2 = the categories of one language
        srv.on("/interviewmovie/ajax/app.leftnavigation20151012.ajax.php", r -> {
            String phase = r.has("phase") ? r.s("phase") : "1";
            JsonArray list = new JsonArray();
            for (JsonObject c : st.rows("answercategories", x -> s(x, "phase").equals(phase) && (phase.equals("1") || s(x, "lang").equals(r.s("lang"))))) {
                JsonObject o = Store.pick(c, "name", "category", "category2", "isspan");
                if (phase.equals("1")) o.addProperty("lang", s(c, "lang"));
                list.add(o);
            }
            if (list.size() == 0) return fail("분류가 없습니다.");
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        StandInServer.Handler caseList = r -> {
            List<JsonObject> cases = st.rows("answercases", x -> s(x, "lang").equals(r.s("lang")) && s(x, "category").equals(r.s("category"))
                    && (!r.has("category2") || s(x, "category2").equals(r.s("category2"))));
            int size = Math.max(1, r.i("list_count", 20));
            int from = Math.min(cases.size(), (Math.max(1, r.i("page", 1)) - 1) * size);
            JsonArray list = new JsonArray();
            for (JsonObject c : cases.subList(from, Math.min(cases.size(), from + size))) list.add(answerCase(r, c));
            JsonObject o = ok();
            o.addProperty("totalcount", String.valueOf(cases.size()));
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        };
        srv.on("/interviewmovie/ajax/app.loadlist.ajax.php", caseList);
        // the answer-case list of ListVideoInterview's retry, asked with the same fields
        srv.on("/ajax/app.interviewqa.loadlist.ajax.php", caseList);

        srv.on("/ajax/app.interviewqa.detail.ajax.php", r -> {
            JsonObject c = st.find("answercases", "seq", r.s("seq"));
            if (c == null || (r.has("type") && !s(c, "type").equals(r.s("type")))) return fail("답변 사례가 없습니다.");
            c.addProperty("viewcount", String.valueOf(Integer.parseInt(s(c, "viewcount")) + 1));
            JsonObject d = answerCase(r, c);
            d.addProperty("content", s(c, "content"));
            d.addProperty("url", PracticeHandlers.url(r, s(c, "url")));
            JsonObject o = ok();
            o.add("detail", d);
            return o;
        });

        // search: a printed code opens its screen; other words find rooms and answer cases, paged by the count held
        srv.on("/ajax/app.totalsearch.ajax.php", r -> {
            String word = r.s("text").trim();
            if (word.isEmpty()) return fail("검색어를 입력해 주세요.");
            List<JsonObject> codes = st.rows("qrcodes", x -> s(x, "code").equalsIgnoreCase(word));
            if (!codes.isEmpty()) {
                JsonObject code = codes.get(0);
                JsonObject o = ok();
                String type = s(code, "type");
                if (type.equals("ncscategory4") || type.equals("follow")) {
                    JsonObject q = type.equals("follow") ? Store.pick(code, "isseq", "univ") : Store.pick(code, "seq", "category1seq", "category2seq", "category3seq", "category4seq");
                    q.addProperty("type", type.equals("follow") ? "follow" : "ncs");
                    if (type.equals("follow")) q.addProperty("quseq", s(st.find("answercases", "seq", s(code, "isseq")), "quseq"));
                    o.addProperty("process", "qrcode");
                    o.add("qrcode", q);
                } else if (type.equals("ciacollege")) {
                    o.addProperty("process", "ciacollege");
                    o.addProperty("college", s(code, "college"));
                } else {
                    o.addProperty("process", "qrcodesearch");
                    for (String k : new String[]{"type", "category1seq", "lang", "category1", "category2"}) o.addProperty(k, s(code, k));
                }
                return o;
            }
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonArray all = new JsonArray();
            for (JsonObject room : rooms(st, m, s(m, "school").isEmpty() ? AccountHandlers.schoolCode(r) : s(m, "school"), word)) {
                JsonObject o = Store.pick(room, "seq", "subject", "name", "regdate", "playcount", "public", "imagesrc");
                o.addProperty("listtype", "interviewroom");
                o.addProperty("myinterviewroomadded", s(room, "ownerseq").equals(s(m, "seq")) ? "1" : "0");
                o.addProperty("issubscribed", ClassroomHandlers.subscribed(st, s(m, "seq"), s(room, "seq")) ? "1" : "0");
                o.addProperty("info_cnt", String.valueOf(room.getAsJsonArray("items").size()));
                all.add(o);
            }
            for (JsonObject c : st.rows("answercases", x -> contains(s(x, "subject"), word) || contains(s(x, "content"), word))) {
                JsonObject o = answerCase(r, c);
                o.addProperty("listtype", "default");
                all.add(o);
            }
            int from = Math.min(all.size(), r.i("lastseq", 0));
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + r.i("listcount", 20)); i++) list.add(all.get(i));
            JsonObject o = ok();
            o.addProperty("totalcount", String.valueOf(all.size()));
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ajax/app.loadqr.ajax.php", r -> {
            String school = r.has("univ") ? r.s("univ") : AccountHandlers.schoolCode(r);
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject o = ok();
            switch (r.s("processtype")) {
                case "irquestionstart":
                case "irpractice": {
                    JsonObject room = st.find("rooms", "seq", r.s("irseq"));
                    if (room == null || !s(room, "school").equals(school)) return fail("면접실 정보가 없습니다.");
                    o.addProperty("interviewroommaker", s(room, "name"));
                    o.addProperty("myinterviewroomadded", s(room, "ownerseq").equals(s(m, "seq")) ? "1" : "0");
                    o.addProperty("all", s(room, "public"));
                    return o;
                }
                case "homework":
                case "hwpractice": {
                    JsonObject h = st.find("homeworks", "seq", r.s("homeworkseq"));
                    if (h == null || !s(h, "school").equals(school)) return fail("과제 정보가 없습니다.");
                    if (m == null) return fail("로그인 후 이용해 주세요.");
                    JsonObject set = TaskHandlers.entry(st, "homeworkseq", s(h, "seq"), s(m, "seq"));
                    boolean posted = set != null && s(set, "submitted").equals("1");
                    o.addProperty("homeworksubject", s(h, "subject"));
                    o.addProperty("homeworkname", s(h, "name"));
                    o.addProperty("homeworkprofessor", s(st.find("members", "seq", s(h, "professorseq")), "name"));
                    o.addProperty("homeworklecture_time", s(h, "lecture_time"));
                    o.addProperty("homeworkispost", posted ? "1" : "0");
                    o.addProperty("homeworkispostanswersetseq", posted ? s(set, "seq") : "");
                    o.addProperty("homeworkendtime", s(h, "end_d"));
                    o.addProperty("homeworksubmission_period", s(h, "start_d") + " ~ " + s(h, "end_d"));
                    return o;
                }
                case "competition":
                case "cppractice": {
                    JsonObject c = st.find("competitions", "seq", r.s("competitionseq"));
                    if (c == null || !s(c, "school").equals(school)) return fail("대회 정보가 없습니다.");
                    if (m == null) return fail("로그인 후 이용해 주세요.");
                    JsonObject set = TaskHandlers.entry(st, "competitionseq", s(c, "seq"), s(m, "seq"));
                    o.addProperty("competition_subject", s(c, "subject"));
                    o.addProperty("competition_endtime", s(c, "end_d"));
                    o.addProperty("competition_interviewtime", s(c, "start_d") + " ~ " + s(c, "end_d"));
                    o.addProperty("competition_sisangplace", s(c, "sisangplace"));
                    o.addProperty("competition_sisangday", s(c, "sisangday"));
                    // "2": open to take part; "1": the member has submitted (the dialog then offers to cancel)
                    o.addProperty("competition_status", set != null && s(set, "submitted").equals("1") ? "1" : "2");
                    o.addProperty("competition_detailviewlink", PracticeHandlers.url(r, s(c, "detailviewlink")));
                    o.addProperty("competition_question_cnt_user", String.valueOf(set == null ? 0 : set.getAsJsonArray("answers").size()));
                    o.addProperty("competition_questioncnt", String.valueOf(c.getAsJsonArray("questions").size()));
                    return o;
                }
                case "follow": {
                    JsonObject entry = st.find("answercases", "seq", r.s("isseq"));
                    if (entry == null) return fail("답변 사례가 없습니다.");
                    JsonArray list = new JsonArray();
                    list.add(Store.pick(entry, "seq", "quseq"));
                    o.addProperty("type", "follow");
                    o.addProperty("isseq", s(entry, "seq"));
                    o.add("list", list);
                    return o;
                }
                case "ncscategory4": {
                    List<JsonObject> l = st.rows("qrcodes", x -> s(x, "type").equals("ncscategory4") && s(x, "seq").equals(r.s("ncsseq")));
                    if (l.isEmpty()) return fail("NCS 분류 정보가 없습니다.");
                    return qrReply(st, l.get(0));
                }
                case "customQR": {
                    JsonObject code = st.find("qrcodes", "code", r.s("code").trim());
                    if (code == null) return fail("등록되지 않은 QR 코드입니다.");
                    return qrReply(st, code);
                }
                default: {
                    // a printed question list: "qulist" of question seqs
                    Map<String, JsonObject> qs = new LinkedHashMap<>();
                    for (String seq : PracticeHandlers.seqs(r.s("qulist"))) {
                        JsonObject q = PracticeHandlers.question(st, seq);
                        if (q == null) return fail("존재하지 않는 문항입니다: " + seq);
                        qs.put(seq, q);
                    }
                    JsonArray list = new JsonArray();
                    for (JsonObject q : qs.values()) list.add(PracticeHandlers.questionJson(r, q));
                    o.addProperty("listcount", String.valueOf(list.size()));
                    o.add("list", list);
                    return o;
                }
            }
        });

        // college-admission interview reviews
        srv.on("/info/college_entrance/allcollegeload.ajax.php", r -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonElement e : st.table("reviews")) count.merge(s(e.getAsJsonObject(), "college"), 1, Integer::sum);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : count.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("college", e.getKey());
                o.addProperty("count", String.valueOf(e.getValue()));
                list.add(o);
            }
            JsonObject o = ok();
            o.add("college", list);
            return o;
        });

        srv.on("/info/college_entrance/load_interviewafter.ajax.php", r -> {
            String word = r.s("searchtext").trim();
            List<JsonObject> all = st.rows("reviews", x -> r.has("college") ? s(x, "college").equals(r.s("college"))
                    : !word.isEmpty() && (contains(s(x, "college"), word) || contains(s(x, "major"), word)));
            all.sort((a, b) -> s(b, "modifytime").compareTo(s(a, "modifytime")));
            int size = Math.max(1, r.i("listcount", 30));
            int from = Math.min(all.size(), (Math.max(1, r.i("page", 1)) - 1) * size);
            JsonArray list = new JsonArray();
            for (JsonObject x : all.subList(from, Math.min(all.size(), from + size))) {
                list.add(Store.pick(x, "seq", "year", "college", "major", "processtype", "susi", "interviewtime", "modifytime", "experiencebool",
                        "questions", "waittimes", "answertimes"));
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.addProperty("totalpage", String.valueOf((all.size() + size - 1) / size));
            o.add("after", list);
            return o;
        });

        srv.on("/info/college_entrance/app.board_view.ajax.php", r -> {
            JsonObject x = st.find("reviews", "seq", r.s("seq"));
            if (x == null) return fail("후기가 없습니다.");
            JsonObject o = ok();
            for (String k : new String[]{"seq", "userseq", "college", "major", "susi", "processtype", "interviewtime", "interviewercount",
                    "interviewsequence", "notice", "content", "othernotice"}) {
                o.addProperty(k, s(x, k));
            }
            JsonArray qa = x.getAsJsonArray("qa");
            o.addProperty("question_cnt", String.valueOf(qa.size()));
            for (int i = 0; i < qa.size(); i++) {
                o.addProperty("question" + (i + 1), s(qa.get(i).getAsJsonObject(), "question"));
                o.addProperty("answer" + (i + 1), s(qa.get(i).getAsJsonObject(), "answer"));
            }
            return o;
        });

        // a review's questions ("|"-joined, with their thinking and answer times) become practice questions
        srv.on("/info/college_entrance/makequestion.html", r -> {
            JsonObject review = st.find("reviews", "seq", r.s("hiddenform2seq"));
            if (review == null) return fail("후기가 없습니다.");
            if (AccountHandlers.member(st, r, "userseq") == null) return fail("로그인 후 이용해 주세요.");
            List<String> titles = split(r.s("questions"));
            List<String> waits = split(r.s("waittimes"));
            List<String> answers = split(r.s("answertimes"));
            if (titles.isEmpty() || waits.size() != titles.size() || answers.size() != titles.size()) return fail("연습할 질문이 없습니다.");
            JsonArray list = new JsonArray();
            for (int i = 0; i < titles.size(); i++) {
                String title = titles.get(i), wait = waits.get(i), answer = answers.get(i);
                List<JsonObject> same = st.rows("questions", x -> s(x, "title").equals(title) && s(x, "toronqtime").equals(wait) && s(x, "wait_time").equals(answer));
                JsonObject q = same.isEmpty() ? null : same.get(0);
                if (q == null) {
                    q = new JsonObject();
                    q.addProperty("category1seq", "review");
                    q.addProperty("category2seq", "review" + s(review, "seq"));
                    q.addProperty("title", title);
                    q.addProperty("type", "KR");
                    q.addProperty("wait_time", answer);
                    q.addProperty("toronqtime", wait);
                    q.addProperty("mp4url", "");
                    st.insert("questions", q);
                }
                list.add(s(q, "seq"));
            }
            JsonObject o = ok();
            o.add("list", list);
            return o;
        });
    }
}
