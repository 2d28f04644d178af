package com.lorlelix.selfview2.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.mypage.TabMore;
import com.opentok.android.Session;
import com.opentok.android.Stream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import standin.Req;
import standin.StandInServer;

/** Joining a live mock interview by code, and the staff's live room list, against the server and OpenTok stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveJobsTest.LayoutTabHost.class)
public class LiveJobsTest {

    /**
     * Robolectric's TabActivity hands out a new empty TabHost; a device gives the one of the layout, which
     * TabMockinterview sets up with its LocalActivityManager.
     */
    @Implements(TabActivity.class)
    public static class LayoutTabHost extends ShadowTabActivity {
        @RealObject
        TabActivity real;

        @Implementation
        @Override
        protected TabHost getTabHost() {
            return reflector(TabActivityReflector.class, real).getTabHost();
        }
    }

    @ForType(TabActivity.class)
    interface TabActivityReflector {
        @Direct
        TabHost getTabHost();
    }

    static StandInServer srv;

    @BeforeClass
    public static void server() {
        srv = StandInServer.start();
    }

    @Before
    public void freshInstall() {
        Screens.freshInstall();
    }

    /** A live room of the demo school with its own code and OpenTok session (so no other test's streams are in it), by its subject. */
    public static JsonObject room(String subject) {
        return StandInServer.start().store.find("liverooms", "subject", subject);
    }

    static String s(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(Screens.visibleTexts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    /**
     * Opens a tab of a tab screen as TabHost does: its content activity runs with the tab screen as its parent
     * (Robolectric's TabHost only records the tabs).
     */
    @SuppressWarnings("deprecation")
    static Activity tab(TabActivity host, String tag) throws ClassNotFoundException {
        host.getTabHost().setCurrentTabByTag(tag);
        Intent content = shadowOf(shadowOf(host.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content);
        shadowOf(c.get()).setParent(host);
        return c.setup().get();
    }

    /** A student logs in and opens the code tab of TabMain's live tab. */
    static InterviewLiveStart codeTab() throws Exception {
        TabMain main = (TabMain) Screens.loginAndOpen("student@demo.ac.kr", "student1234");
        TabMockinterview mock = (TabMockinterview) tab(main, "tab_interview_live");
        return (InterviewLiveStart) tab(mock, "tab_GroupLive");
    }

    /** From the guide screen (camera and microphone allowed) into the live room. */
    static InterviewLiveActivity enter(Intent guide) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveInterviewUserGuide g = Screens.launch(guide);
        g.findViewById(R.id.next_btn).performClick();
        return Screens.launch(Screens.next(5000, InterviewLiveActivity.class));
    }

    /** The row view of a list that shows the text. */
    static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (Screens.visibleTexts(v).contains(text)) return v;
        }
        throw new AssertionError(text + " not in the list");
    }

    static int rowCount(InterviewLiveActivity live) {
        return ((ListView) live.findViewById(R.id.subscriberlist)).getAdapter().getCount();
    }

    // Code -> guide -> room; the app publishes, an interviewer's stream is subscribed, billing beats, recording
    // is reported, and leaving ends the room.
    @Test
    public void studentJoinsLiveInterviewByCode() throws Exception {
        InterviewLiveStart start = codeTab();
        ((EditText) start.findViewById(R.id.edtCode)).setText("LIVE2024");
        start.findViewById(R.id.btnStart).performClick();
        Intent guide = Screens.next(10000, LiveInterviewUserGuide.class);
        JsonObject room = srv.store.find("liverooms", "code", "LIVE2024");
        assertEquals(s(room, "seq"), guide.getStringExtra("seq"));

        InterviewLiveActivity.myName = "나"; // as in a new process
        InterviewLiveActivity live = enter(guide);
        // connected and published: the own stream names the user from the token's connection data
        Screens.waitFor(() -> "김학생(나)".equals(InterviewLiveActivity.myName), 5000);
        assertEquals(1, ((android.widget.FrameLayout) live.findViewById(R.id.publisherView)).getChildCount());
        // the billing heartbeat: start "1" opens a billing row, and the timer then sends "2" with its seq every 30 s
        Screens.waitFor(() -> {
            try {
                return field(live, "timer") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000);
        JsonObject bill = srv.store.find("billings", "seq", (String) field(live, "billingSeq"));
        assertEquals(s(room, "seq"), s(bill, "roomseq"));
        assertEquals("김학생", s(bill, "name"));
        ((TimerTask) field(live, "timerTask")).run(); // what the timer does after 30 s
        Screens.waitFor(() -> s(bill, "beats").equals("1"), 10000);

        Session interviewer = Session.joinRemote(s(room, "sessionid"), "camera", "이교수|1002", Stream.StreamVideoType.StreamVideoTypeCamera);
        Screens.waitFor(() -> rowCount(live) == 2, 5000);
        assertEquals(List.of("김학생(나)", "이교수"), rowTexts((ListView) live.findViewById(R.id.subscriberlist)));
        assertEquals(1, ((LinearLayout) live.findViewById(R.id.subscriberView)).getChildCount());
        Screens.waitFor(() -> room.has("recording"), 10000);
        assertEquals("1001", srv.store.last("/live/ajax/recordstart.ajax.php").s("userseq"));

        // the back key asks before leaving, and the room stays open while it asks
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(live.isFinishing());
        assertEquals(live.getString(R.string.live_exit_question), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        live.findViewById(R.id.exitlive).performClick();
        assertTrue(live.isFinishing());
        Screens.waitFor(() -> srv.store.last("/live/ajax/require_end.ajax.php") != null
                && srv.store.last("/live/ajax/require_end.ajax.php").host.equals("demo.interviewhost.example"), 10000);
        assertEquals("2", s(room, "state"));
        interviewer.disconnect();
    }

    // An admin opens a live code from a push; the code check and the room list of onResume overlap, and the
    // code check still opens the guide of its room.
    @Test
    public void adminOpensLiveCodeFromPush() throws Exception {
        Screens.loginAndOpen("admin@demo.ac.kr", "admin1234");
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), InterviewLiveStart.class).putExtra("livecode", "LIVE2024"));
        Intent guide = Screens.next(10000, LiveInterviewUserGuide.class);
        assertEquals(s(srv.store.find("liverooms", "code", "LIVE2024"), "seq"), guide.getStringExtra("seq"));
    }

    // A wrong code shows the server's message and opens nothing.
    @Test
    public void wrongLiveCodeIsRefused() throws Exception {
        InterviewLiveStart start = codeTab();
        ((EditText) start.findViewById(R.id.edtCode)).setText("NOSUCHCODE");
        start.findViewById(R.id.btnStart).performClick();
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "유효하지 않은 면접 코드입니다.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10000);
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(LiveInterviewUserGuide.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    // An interviewer who leaves is dropped from the list and from the big view.
    @Test
    public void droppedStreamLeavesTheRoom() throws Exception {
        JsonObject room = room("면접관 퇴장");
        InterviewLiveStart start = codeTab();
        ((EditText) start.findViewById(R.id.edtCode)).setText(s(room, "code"));
        start.findViewById(R.id.btnStart).performClick();
        InterviewLiveActivity live = enter(Screens.next(10000, LiveInterviewUserGuide.class));
        Session interviewer = Session.joinRemote(s(room, "sessionid"), "camera", "박관리|1003", Stream.StreamVideoType.StreamVideoTypeCamera);
        Screens.waitFor(() -> ((LinearLayout) live.findViewById(R.id.subscriberView)).getChildCount() == 1, 5000);

        interviewer.disconnect();
        Screens.waitFor(() -> rowCount(live) == 1, 5000);
        assertEquals(0, ((LinearLayout) live.findViewById(R.id.subscriberView)).getChildCount());
        live.findViewById(R.id.exitlive).performClick();
    }

    // A professor opens the live rooms from TabMore; they are grouped open / scheduled / over, an open one is
    // entered, and leaving it ends it, which the reloaded list shows.
    @Test
    public void professorEntersRoomFromList() throws Exception {
        JsonObject open = room("오늘 열린 면접방");
        JsonObject later = room("다음 주 면접방");
        JsonObject over = room("지난 면접방");
        TabMain main = (TabMain) Screens.loginAndOpen("professor@demo.ac.kr", "prof1234");
        TabMore more = (TabMore) tab(main, "tab_more");
        ListView menu = more.findViewById(R.id.listMenu);
        int row = rowTexts(menu).indexOf(more.getString(R.string.new_main_tab2));
        menu.performItemClick(menu, row, row);
        TabMockinterview mock = Screens.launch(Screens.next(5000, TabMockinterview.class));
        ListInterviewLiveRoom list = (ListInterviewLiveRoom) tab(mock, "tab_Live");
        ListView nowList = list.findViewById(R.id.listInterviewClassroom1);
        Screens.waitFor(() -> rowTexts(nowList).contains(s(open, "subject")), 10000);
        assertTrue(rowTexts(list.findViewById(R.id.listInterviewClassroom2)).contains(s(later, "subject")));
        assertTrue(rowTexts(list.findViewById(R.id.listInterviewClassroom3)).contains(s(over, "subject")));
        assertFalse(rowTexts(nowList).contains(s(over, "subject")));

        View item = row(nowList, s(open, "subject"));
        assertTrue(Screens.visibleTexts(item).containsAll(List.of("진행중", s(open, "start_d") + " 00:00~23:59")));
        item.findViewById(R.id.btnStart).performClick();
        Intent guide = Screens.next(10000, LiveInterviewUserGuide.class);
        assertEquals(s(open, "seq"), guide.getStringExtra("seq"));

        LiveInterviewUserGuide g = Screens.launch(guide);
        g.findViewById(R.id.back_btn).performClick();
        Screens.waitFor(() -> "2".equals(s(open, "state")), 10000);
        Req end = srv.store.last("/live/ajax/require_end.ajax.php");
        assertEquals("1002", end.s("professorseq"));
        shadowOf(mock).receiveResult(guide, Activity.RESULT_CANCELED, null);
        ListView overList = list.findViewById(R.id.listInterviewClassroom3);
        Screens.waitFor(() -> rowTexts(overList).contains(s(open, "subject")), 10000);
        assertFalse(rowTexts(nowList).contains(s(open, "subject")));
    }
}
