/*
 * Part of the server stand-in (see StandInServer): interview classrooms and live interviews. Room lists (my rooms and
 * subscriptions, public rooms; left_navigation paged by lastseq, load_publicinterviewroomlist), a room's questions
 * (ir/mobile/my.ajax), subscribing, copying and deleting rooms, creating a room and its questions (subjectsave,
 * app.saveinfostext, app.addquestion), the memo; live rooms (app.codecheck with an OpenTok-form token, loadlist with the
 * state "1" open / "0" scheduled / "2" over, billing, recordstart, require_end, which also ends the room's live requests).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static standin.AccountHandlers.fail;
import static standin.AccountHandlers.ok;
import static standin.Store.s;

final class ClassroomHandlers {

    private ClassroomHandlers() {
    }

    static boolean subscribed(Store st, String userseq, String roomseq) {
        return !st.rows("subscriptions", x -> s(x, "userseq").equals(userseq) && s(x, "roomseq").equals(roomseq)).isEmpty();
    }

    /** A live room's state as the room list reads it: "1" open now, "0" scheduled, "2" over (ended by require_end or past its hours). */
    static String liveState(JsonObject live) {
        if (s(live, "state").equals("2")) return "2";
        if (s(live, "always").equals("1")) return "1";
        LocalDate day = LocalDate.parse(s(live, "start_d"));
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(day.atTime(LocalTime.parse(s(live, "starttimetext"))))) return "0";
        return now.isAfter(day.atTime(LocalTime.parse(s(live, "endtimetext")))) ? "2" : "1";
    }

    /** An OpenTok-form token for the room's session: "T1==" + base64("<sig part>:<params>"), the caller's data in connection_data. */
    static String liveToken(JsonObject live, String data) {
        String params = "session_id=" + s(live, "sessionid") + "&create_time=" + System.currentTimeMillis() / 1000 + "&role=publisher&nonce="
                + UUID.randomUUID() + "&connection_data=" + URLEncoder.encode(data, StandardCharsets.UTF_8);
        // Unlike a real OpenTok token, whose sig is an HMAC-SHA1 of the params keyed with the
        // project's API secret, the sig here is the hex of Java's String.hashCode over the session
        // id and params, so the token has the real form but no valid signature.
        String sig = "partner_id=" + s(live, "apikey") + "&sig=" + Integer.toHexString((s(live, "sessionid") + params).hashCode());
        return "T1==" + Base64.getEncoder().encodeToString((sig + ":" + params).getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject roomDetail(Store st, Req r, JsonObject room) {
        JsonArray list = new JsonArray();
        for (JsonElement e : room.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject q = PracticeHandlers.question(st, s(it, "quseq"));
            JsonObject o = Store.pick(it, "seq", "quseq", "viewcount", "answerseq", "duration", "content", "voice_sink");
            // the app practises a room's questions by this seq (q1..qN of app.getsetinfo): the question's own seq
            o.addProperty("seq", s(it, "quseq"));
            // my.ajax is sent without userseq from the room list: then the room's memo is the one last saved for it
            String who = AccountHandlers.seq(r, "userseq");
            List<JsonObject> memo = st.rows("memos", x -> (who.isEmpty() || s(x, "userseq").equals(who)) && s(x, "roomseq").equals(s(room, "seq")) && s(x, "quseq").equals(s(it, "quseq")));
            o.addProperty("memotext", memo.isEmpty() ? "" : s(memo.get(memo.size() - 1), "content"));
            o.addProperty("subject", s(q, "title"));
            o.addProperty("type", "question");
            o.addProperty("imagesrc", s(room, "imagesrc"));
            o.addProperty("mp4url", PracticeHandlers.url(r, s(q, "mp4url")));
            o.addProperty("name", s(room, "name"));
            o.addProperty("lang", s(q, "type"));
            o.addProperty("wait_time", s(q, "wait_time"));
            o.addProperty("toronqtime", s(q, "toronqtime"));
            list.add(o);
        }
        JsonObject o = ok();
        o.addProperty("listcount", String.valueOf(list.size()));
        o.add("list", list);
        o.addProperty("subject", s(room, "subject"));
        o.addProperty("content", s(room, "content"));
        o.addProperty("subscribed", r.has("userseq") && subscribed(st, AccountHandlers.seq(r, "userseq"), s(room, "seq")) ? "1" : "0");
        return o;
    }

    static void register(StandInServer srv) {
        Store st = srv.store;

        srv.on("/ir/mobile/left_navigation.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            boolean mine = r.s("type").equals("mylist");
            int last = r.i("lastseq", Integer.MAX_VALUE);
            List<JsonObject> rooms = st.rows("rooms", x -> s(x, "school").equals(s(m, "school")) && Integer.parseInt(s(x, "seq")) < last
                    && (mine ? s(x, "ownerseq").equals(s(m, "seq")) || subscribed(st, s(m, "seq"), s(x, "seq")) : s(x, "public").matches("[14]")));
            rooms.sort(Comparator.comparingInt((JsonObject x) -> Integer.parseInt(s(x, "seq"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject room : rooms.subList(0, Math.min(r.i("listcount", 10), rooms.size()))) {
                JsonObject o = Store.pick(room, "seq", "subject", "name", "playcount", "public", "imagesrc");
                // the list reads regdate as seconds since 1970
                o.addProperty("regdate", String.valueOf(LocalDateTime.parse(s(room, "regdate").replace(' ', 'T')).atZone(ZoneId.systemDefault()).toEpochSecond()));
                o.addProperty("myinterviewroomadded", s(room, "ownerseq").equals(s(m, "seq")) ? "1" : "0");
                o.addProperty("isbookmarked", subscribed(st, s(m, "seq"), s(room, "seq")) ? "1" : "0");
                o.addProperty("info_cnt", String.valueOf(room.getAsJsonArray("items").size()));
                list.add(o);
            }
            JsonObject o = ok();
            String key = mine ? "mylist" : "publist";
            o.addProperty(key + "count", String.valueOf(list.size()));
            o.add(key, list);
            return o;
        });

        srv.on("/ir/mobile/my.ajax.php", r -> {
            JsonObject room = st.find("rooms", "seq", r.s("roomseq"));
            if (room == null) return fail("면접방 정보가 없습니다.");
            return roomDetail(st, r, room);
        });

        srv.on("/ajax/load_publicinterviewroomlist.ajax.php", r -> {
            String code = AccountHandlers.schoolCode(r);
            JsonArray list = new JsonArray();
            for (JsonObject room : st.rows("rooms", x -> s(x, "school").equals(code) && s(x, "ispublic").equals("1"))) {
                JsonObject o = new JsonObject();
                o.addProperty("subject", s(room, "subject"));
                o.addProperty("irseq", s(room, "seq"));
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/ir/ajax/subscriberoom.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject room = st.find("rooms", "seq", r.s("interviewroomseq"));
            if (m == null || room == null) return fail("면접방 정보가 없습니다.");
            if (subscribed(st, s(m, "seq"), s(room, "seq"))) return fail("이미 구독한 면접방입니다.");
            JsonObject sub = new JsonObject();
            sub.addProperty("userseq", s(m, "seq"));
            sub.addProperty("roomseq", s(room, "seq"));
            st.insert("subscriptions", sub);
            return ok();
        });

        srv.on("/ir/ajax/subscribecancel.ajax.php", r -> {
            List<JsonObject> subs = st.rows("subscriptions", x -> s(x, "userseq").equals(AccountHandlers.seq(r, "userseq")) && s(x, "roomseq").equals(r.s("interviewroomseq")));
            if (subs.isEmpty()) return fail("구독하지 않은 면접방입니다.");
            subs.forEach(x -> st.delete("subscriptions", x));
            return ok();
        });

        srv.on("/ir/ajax/myroomadd.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject room = st.find("rooms", "seq", r.s("roomseq"));
            if (m == null || room == null) return fail("면접방 정보가 없습니다.");
            JsonObject copy = room.deepCopy();
            copy.remove("seq");
            copy.addProperty("ownerseq", s(m, "seq"));
            copy.addProperty("name", s(m, "name"));
            copy.addProperty("public", "0");
            copy.addProperty("ispublic", "0");
            copy.addProperty("parent", s(room, "seq"));
            copy.addProperty("playcount", "0");
            copy.addProperty("regdate", AccountHandlers.now());
            st.insert("rooms", copy);
            JsonObject o = ok();
            o.addProperty("seq", s(copy, "seq"));
            o.addProperty("myroomseq", s(copy, "seq"));
            return o;
        });

        srv.on("/ir/ajax/interviewroomdelete.ajax.php", r -> {
            JsonObject room = st.find("rooms", "seq", r.s("roomseq"));
            if (room == null || !s(room, "ownerseq").equals(AccountHandlers.seq(r, "userseq"))) return fail("삭제할 수 없는 면접방입니다.");
            st.delete("rooms", room);
            st.rows("subscriptions", x -> s(x, "roomseq").equals(s(room, "seq"))).forEach(x -> st.delete("subscriptions", x));
            return ok();
        });

        srv.on("/ir/ajax/subjectsave.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            if (r.s("subject").trim().isEmpty()) return fail("제목을 입력해 주세요.");
            JsonObject room;
            if (r.s("mode").equals("modify")) {
                room = st.find("rooms", "seq", r.s("seq"));
                if (room == null || !s(room, "ownerseq").equals(s(m, "seq"))) return fail("수정할 수 없는 면접방입니다.");
            } else {
                room = new JsonObject();
                room.addProperty("school", s(m, "school"));
                room.addProperty("ownerseq", s(m, "seq"));
                room.addProperty("name", s(m, "name"));
                room.addProperty("regdate", AccountHandlers.now());
                room.addProperty("playcount", "0");
                room.addProperty("imagesrc", "");
                room.addProperty("ispublic", "0");
                room.add("items", new JsonArray());
                st.insert("rooms", room);
            }
            room.addProperty("subject", r.s("subject").trim());
            room.addProperty("content", r.s("content"));
            room.addProperty("public", r.s("public2").matches("[014]") ? r.s("public2") : "0");
            JsonObject o = ok();
            o.addProperty("seq", s(room, "seq"));
            return o;
        });

        srv.on("/ir/mobile/app.saveinfostext.ajax.php", r -> {
            JsonObject room = st.find("rooms", "seq", r.s("seq"));
            if (room == null || !s(room, "ownerseq").equals(AccountHandlers.seq(r, "userseq"))) return fail("수정할 수 없는 면접방입니다.");
            JsonArray items = new JsonArray();
            int n = r.i("question_cnt", 0);
            for (int i = 1; i <= n; i++) {
                String q = r.s("q" + i);
                if (PracticeHandlers.question(st, q) == null) return fail("존재하지 않는 문항입니다: " + q);
                JsonObject it = new JsonObject();
                it.addProperty("seq", s(room, "seq") + String.format("%02d", i));
                it.addProperty("quseq", q);
                it.addProperty("viewcount", "0");
                items.add(it);
            }
            room.add("items", items);
            return ok();
        });

        srv.on("/ajax/app.addquestion.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null) return fail("회원 정보가 없습니다.");
            if (r.s("title").trim().isEmpty()) return fail("질문을 입력해 주세요.");
            JsonObject q = new JsonObject();
            q.addProperty("seq", String.valueOf(5000 + st.where("questions", "ownerseq", s(m, "seq")).size() + st.table("questions").size()));
            q.addProperty("category1seq", "");
            q.addProperty("category2seq", "");
            q.addProperty("title", r.s("title").trim());
            q.addProperty("type", r.has("type") ? r.s("type") : "KR");
            q.addProperty("wait_time", r.s("answertime"));
            q.addProperty("toronqtime", r.s("waittime"));
            q.addProperty("mp4url", "");
            q.addProperty("ownerseq", s(m, "seq"));
            st.insert("questions", q);
            JsonObject o = ok();
            o.addProperty("quseq", s(q, "seq"));
            return o;
        });

        srv.on("/ir/ajax/save_memo.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            JsonObject room = st.find("rooms", "seq", r.s("roomseq"));
            if (m == null || room == null) return fail("면접방 정보가 없습니다.");
            List<JsonObject> old = st.rows("memos", x -> s(x, "userseq").equals(s(m, "seq")) && s(x, "roomseq").equals(s(room, "seq")) && s(x, "quseq").equals(r.s("quseq")));
            JsonObject memo = old.isEmpty() ? st.insert("memos", new JsonObject()) : old.get(0);
            memo.addProperty("userseq", s(m, "seq"));
            memo.addProperty("roomseq", s(room, "seq"));
            memo.addProperty("quseq", r.s("quseq"));
            memo.addProperty("content", r.s("content"));
            return ok();
        });

        // live interviews
        srv.on("/live/ajax/app.codecheck.ajax.php", r -> {
            JsonObject live = st.find("liverooms", "code", r.s("code").trim());
            if (live == null) return fail("유효하지 않은 면접 코드입니다.");
            JsonObject o = ok();
            for (String k : new String[]{"apikey", "sessionid", "start_d", "starttimetext", "endtimetext", "seq", "always"}) o.addProperty(k, s(live, k));
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            o.addProperty("token", liveToken(live, m == null ? "" : s(m, "name") + "|" + s(m, "seq")));
            if (live.has("chatsessionid")) { // the chat session beside the video (interview_ipshin live), and the caller's address
                JsonObject chat = live.deepCopy();
                chat.addProperty("sessionid", s(live, "chatsessionid"));
                o.addProperty("chatsessionid", s(live, "chatsessionid"));
                o.addProperty("chattoken", liveToken(chat, r.s("name")));
                o.addProperty("ip", r.ip);
            }
            return o;
        });

        srv.on("/live/ajax/loadlist.ajax.php", r -> {
            JsonObject m = AccountHandlers.member(st, r, "userseq");
            if (m == null) return fail("로그인 정보가 없습니다.");
            JsonArray list = new JsonArray();
            for (JsonObject live : st.rows("liverooms", x -> s(x, "school").equals(s(m, "school")))) {
                JsonObject o = Store.pick(live, "seq", "sumresult", "always", "total", "subject", "memocnt", "code", "start_d", "starttimetext", "endtimetext");
                String state = liveState(live);
                o.addProperty("state", state);
                o.addProperty("statetext", state.equals("1") ? "진행중" : state.equals("0") ? "예정" : "종료");
                list.add(o);
            }
            JsonObject o = ok();
            o.addProperty("listcount", String.valueOf(list.size()));
            o.add("list", list);
            return o;
        });

        srv.on("/live/ajax/billing.ajax.php", r -> {
            JsonObject live = st.find("liverooms", "seq", r.s("roomseq"));
            if (live == null) return fail("면접방 정보가 없습니다.");
            JsonObject bill;
            if (r.s("start").equals("1")) {
                bill = new JsonObject();
                bill.addProperty("roomseq", s(live, "seq"));
                bill.addProperty("name", r.s("name"));
                bill.addProperty("etc1", r.s("etc1"));
                bill.addProperty("begin", AccountHandlers.now());
                bill.addProperty("beats", "0");
                st.insert("billings", bill);
            } else {
                // only the "2" beats carry billingseq; the "3" at the end names the room and the caller
                List<JsonObject> open = st.rows("billings", x -> s(x, "roomseq").equals(s(live, "seq")) && s(x, "name").equals(r.s("name")) && s(x, "end").isEmpty());
                bill = r.has("billingseq") ? st.find("billings", "seq", r.s("billingseq")) : open.isEmpty() ? null : open.get(open.size() - 1);
                if (bill == null) return fail("과금 정보가 없습니다.");
                bill.addProperty("beats", String.valueOf(Integer.parseInt(s(bill, "beats")) + (r.s("start").equals("2") ? 1 : 0)));
                if (r.s("start").equals("3")) bill.addProperty("end", AccountHandlers.now());
            }
            JsonObject o = ok();
            o.addProperty("billingseq", s(bill, "seq"));
            return o;
        });

        srv.on("/live/ajax/recordstart.ajax.php", r -> {
            JsonObject live = st.find("liverooms", "seq", r.s("roomseq"));
            if (live == null) return fail("면접방 정보가 없습니다.");
            live.addProperty("recording", r.s("start"));
            return ok();
        });

        srv.on("/live/ajax/require_end.ajax.php", r -> {
            JsonObject live = st.find("liverooms", "seq", r.s("roomseq"));
            if (live == null) return fail("면접방 정보가 없습니다.");
            live.addProperty("state", "2");
            // the open live requests for this room (of the caller, when the caller is named) are over too
            String role = r.has("professorseq") ? "professorseq" : "userseq", who = AccountHandlers.seq(r, role);
            st.rows("liverequests", x -> s(x, "code").equals(s(live, "code")) && s(x, "status").equals("REQUIRE")
                    && (who.isEmpty() || who.equals("0") || s(x, role).equals(who))).forEach(x -> x.addProperty("status", "END"));
            return ok();
        });
    }
}
