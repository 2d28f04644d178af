package com.lorlelix.selfview2.consultant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.consultant.message.MessageRoomActivity;
import com.lorlelix.selfview2.consultant.message.OpenChatRoomActivity;
import com.lorlelix.selfview2.consultant.message.SendBirdChatPagerAdapter;
import com.lorlelix.selfview2.consultant.message.TabChatMain;
import com.lorlelix.selfview2.mypage.ListInterviewResultDetailRatingCommentList;
import com.lorlelix.selfview2.mypage.TabMore;
import com.sendbird.android.Channel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.model.Message;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** A consultant's coaching requests (TabMore's consulting row) and the chat with consultants, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantJobsTest {

    static StandInServer server;

    @BeforeClass
    public static void server() {
        server = StandInServer.start();
    }

    @Before
    public void freshInstall() {
        Screens.freshInstall();
    }

    /**
     * The activity a tab of a TabActivity shows, started from the tab's intent inside its host (Robolectric's TabHost
     * keeps the tabs but starts no tab activity). The tabs are on the host's own TabHost or on its layout's.
     */
    static Activity tab(TabActivity host, String tag) {
        TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(host.getTabHost())).getSpecByTag(tag);
        if (spec == null) spec = ((ShadowTabHost) Shadow.extract(host.findViewById(android.R.id.tabhost))).getSpecByTag(tag);
        return child(host, ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent());
    }

    /** An activity started inside a parent activity, as a tab's content runs. */
    static Activity child(Activity parent, Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            shadowOf(c.get()).setParent(parent);
            return c.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(Screens.visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    static void clickRow(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Screens.visibleTexts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The professor opens 컨설팅 on TabMore, sees the request to do (not the graded one), opens it and its messages. */
    @Test
    public void consultantOpensRequestToDo() {
        // seeded: the student's practice "면접 연습 - 평가 요청" waits for the professor's evaluation, "면접 연습 - 평가 완료" is graded
        TabMain main = (TabMain) Screens.loginAndOpen("professor@demo.ac.kr", "prof1234");
        TabMore more = (TabMore) tab(main, "tab_more");
        clickRow(more.findViewById(R.id.listMenu), more.getString(R.string.Consultant_Title));
        TabRequestConsultant host = Screens.launch(Screens.next(TabRequestConsultant.class));

        Activity todo = tab(host, "Tabinside_ListRequestConsultantTodo");
        ListView list = todo.findViewById(R.id.listRequestConsultant);
        Screens.waitFor(() -> rowTexts(list).contains("김학생"), 10000);
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        Activity done = tab(host, "Tabinside_ListRequestConsultantCompleted");
        ListView doneList = done.findViewById(R.id.listRequestConsultant);
        Screens.waitFor(() -> doneList.getAdapter() != null && doneList.getAdapter().getCount() - doneList.getFooterViewsCount() == 1, 10000);

        clickRow(list, "김학생");
        Intent open = Screens.next(Tabinside_ListRequestConsultant_Detail.class);
        Activity detail;
        synchronized (server.store) { // a slow server: the detail reply is still on its way when the message button is tapped
            detail = Screens.launch(open);
            assertTrue(Screens.visibleTexts(detail.getWindow().getDecorView()).contains("김학생"));
            detail.findViewById(R.id.btnMsg).performClick();
        }
        Intent comments = Screens.next(ListInterviewResultDetailRatingCommentList.class);
        assertEquals(detail.getIntent().getStringExtra("seq"), comments.getStringExtra("seq"));
        // the detail reply, which arrives after the tap, is still taken as the detail: no second comment screen opens
        boolean twice;
        try { Screens.next(3000, ListInterviewResultDetailRatingCommentList.class); twice = true; } catch (AssertionError none) { twice = false; }
        assertFalse(twice);
    }

    /** A result of the chat service, once it is handed over on the main looper. */
    static <T> T result(java.util.function.Consumer<SendBird.ResultHandler<T>> call) {
        Object[] out = new Object[1];
        call.accept(new SendBird.ResultHandler<T>() {
            public void onResult(T result) { out[0] = result; }
            public void onError(SendBirdException e) { throw new AssertionError(e); }
        });
        Screens.waitFor(() -> out[0] != null, 5000);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    static List<String> stored(Channel channel) {
        List<String> out = new ArrayList<>();
        for (Message m : ConsultantJobsTest.<List<Message>>result(channel::loadMessages)) out.add(m.getSender().getId() + ": " + m.getMessage());
        return out;
    }

    static void send(Activity room, String text) {
        ((EditText) room.findViewById(R.id.etxt_message)).setText(text);
        room.findViewById(R.id.btn_send).performClick();
        Screens.settle();
    }

    static ListView page(TabChatMain chat, int tab, int position) {
        chat.findViewById(tab).performClick();
        Screens.waitFor(() -> ((SendBirdChatPagerAdapter) ((ViewPager) chat.findViewById(R.id.viewpager)).getAdapter()).getItem(position).getView() != null, 5000);
        return ((SendBirdChatPagerAdapter) ((ViewPager) chat.findViewById(R.id.viewpager)).getAdapter()).getItem(position).getView().findViewById(R.id.list);
    }

    /**
     * Chat (nothing in the app starts TabChatMain; it runs inside TabMain, started as its code expects): a
     * consultant on the chat service → the 1:1 room, where the student's messages are stored with their sender and
     * the consultant's reply shows on the left → the rooms page lists the room with its last message and reopens it
     * → the open-chats page lists the service's open channels, and a message sent in one is stored there.
     */
    @Test
    public void studentChatsWithConsultant() {
        SendBird.init(RuntimeEnvironment.getApplication(), TabChatMain.appKey);
        SendBird.login(SendBird.LoginOption.build("professor@demo.ac.kr").setUserName("이교수"));
        TabMain main = (TabMain) Screens.loginAndOpen("student@demo.ac.kr", "student1234");
        ActivityController<TabChatMain> host = Robolectric.buildActivity(TabChatMain.class, Screens.intentFor(TabChatMain.class));
        shadowOf(host.get()).setParent(main);
        TabChatMain chat = Screens.start(host).get();
        Screens.waitFor(() -> {
            ListView users = chat.findViewById(R.id.list);
            return users != null && rowTexts(users).contains("이교수");
        }, 10000);
        assertEquals("student@demo.ac.kr", TabChatMain.userId);

        ListView users = chat.findViewById(R.id.list);
        users.getAdapter().getView(0, null, users).findViewById(R.id.chat_start).performClick();
        MessageRoomActivity room = Screens.start(MessageRoomActivity.class, Screens.next(MessageRoomActivity.class)).get();
        assertTrue(Screens.visibleTexts(room.getWindow().getDecorView()).contains("이교수"));
        Channel channel = result(h -> SendBird.openMessagingChannel("professor@demo.ac.kr", h));
        send(room, "   ");
        assertEquals(0, stored(channel).size());
        send(room, "안녕하세요");
        send(room, "면접 상담을 받고 싶습니다");
        assertEquals(Arrays.asList("student@demo.ac.kr: 안녕하세요", "student@demo.ac.kr: 면접 상담을 받고 싶습니다"), stored(channel));

        // the consultant, on the chat service, replies while the room is open
        SendBird.login(SendBird.LoginOption.build("professor@demo.ac.kr").setUserName("이교수"));
        ConsultantJobsTest.<Message>result(h -> channel.sendMessage("네, 언제가 좋을까요?", h));
        SendBird.login(SendBird.LoginOption.build("student@demo.ac.kr").setUserName(TabChatMain.userName));
        ListView messages = room.findViewById(R.id.list);
        Screens.waitFor(() -> messages.getAdapter().getCount() == 3, 5000);
        View reply = messages.getAdapter().getView(2, null, messages);
        assertEquals("이교수", ((TextView) reply.findViewById(R.id.txt_left_name)).getText().toString());
        assertEquals("네, 언제가 좋을까요?", ((TextView) reply.findViewById(R.id.txt_left)).getText().toString());
        assertTrue(((TextView) reply.findViewById(R.id.txt_left_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(View.GONE, reply.findViewById(R.id.right_container).getVisibility());
        assertEquals(View.GONE, messages.getAdapter().getView(0, null, messages).findViewById(R.id.left_container).getVisibility());

        room.findViewById(R.id.back_btn).performClick();
        Screens.settle();
        ListView rooms = page(chat, R.id.tabmenu2, 1);
        Screens.waitFor(() -> rowTexts(rooms).containsAll(Arrays.asList("이교수", "네, 언제가 좋을까요?")), 5000);
        assertEquals(1, rooms.getAdapter().getCount());
        clickRow(rooms, "이교수");
        MessageRoomActivity again = Screens.start(MessageRoomActivity.class, Screens.next(MessageRoomActivity.class)).get();
        ListView all = again.findViewById(R.id.list);
        Screens.waitFor(() -> rowTexts(all).containsAll(Arrays.asList("안녕하세요", "면접 상담을 받고 싶습니다", "네, 언제가 좋을까요?")), 5000);
        again.findViewById(R.id.back_btn).performClick();
        Screens.settle();

        ListView open = page(chat, R.id.tabmenu3, 2);
        Screens.waitFor(() -> rowTexts(open).containsAll(Arrays.asList("면접 준비 라운지", "자유 대화")), 5000);
        clickRow(open, "자유 대화");
        OpenChatRoomActivity lounge = Screens.start(OpenChatRoomActivity.class, Screens.next(OpenChatRoomActivity.class)).get();
        send(lounge, "처음 왔습니다");
        Channel free = null;
        for (Channel c : ConsultantJobsTest.<List<Channel>>result(SendBird::queryOpenChannels)) if (c.getTopic().equals("자유 대화")) free = c;
        assertEquals(Arrays.asList("student@demo.ac.kr: 처음 왔습니다"), stored(free));
        lounge.findViewById(R.id.btn_leave).performClick();
        assertEquals(0, free.getMembers().size());
    }
}
