package com.lorlelix.selfview2.interviewroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.InterviewStart;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.util.LocalDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Jobs #20-#22: interview classrooms, from TabMain's classroom tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {

    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandInServer.start();
        retrofitOnMainThread();
    }

    /**
     * Retrofit picks its platform once, from java.vm.name: on a JVM it calls back on OkHttp's thread, on Android on
     * the main looper. Under Robolectric the app runs as on Android, so its platform is set to Retrofit's Android one.
     */
    static void retrofitOnMainThread() throws Exception {
        java.lang.reflect.Field f = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        java.lang.reflect.Field u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        u.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) u.get(null);
        unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), android.newInstance());
    }

    /** LocalDataStore and StatusTimer outlive each test's application: every test starts from a fresh install. */
    @Before
    @After
    public void freshInstall() {
        LocalDataStore.getInstance(RuntimeEnvironment.getApplication()).preferenceClear();
        StatusTimer.getInstance(LocalDataStore.getInstance(RuntimeEnvironment.getApplication())).release();
    }

    /** The next activity started anywhere in the app that is of the given class (others started meanwhile are passed over). */
    static Intent next(Class<? extends Activity> cls) {
        Intent[] out = new Intent[1];
        Screens.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    out[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000);
        return out[0];
    }

    /**
     * Logs in, opens the classroom tab and taps its row 0 ("my rooms") or 1 ("all rooms"). Robolectric's TabHost keeps
     * the tabs' intents without starting them: the tab's activity is started here from the intent TabMain gave the tab.
     */
    static MyInterviewroomActivity openList(String id, String pw, int row) {
        TabMain main = (TabMain) Screens.loginAndOpen(id, pw);
        main.getTabHost().setCurrentTabByTag("tab_interviewroom");
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag("tab_interviewroom"));
        InterviewClassroom tab = Screens.launch(spec.getContentAsIntent());
        RecyclerView rows = tab.findViewById(R.id.recyclerViewInterviewRoom);
        Screens.waitFor(() -> laidOut(tab) && rows.findViewHolderForAdapterPosition(row) != null, 5000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return Screens.launch(next(MyInterviewroomActivity.class));
    }

    /**
     * Lays the screen out again at its size, as the device does on its next frame (Robolectric's windows here are not
     * app-visible, so a layout requested after the first one does not run by itself). Always true.
     */
    static boolean laidOut(Activity a) {
        View d = a.getWindow().getDecorView();
        if (d.isLayoutRequested()) {
            d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
            d.layout(d.getLeft(), d.getTop(), d.getRight(), d.getBottom());
        }
        return true;
    }

    static RecyclerView roomList(Activity list) {
        return list.findViewById(R.id.recyclerViewMyInterviewroom);
    }

    /** The titles of the rooms the list shows (the loading footer left out). */
    static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            if (a.getItemViewType(i) != 0) continue;
            RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
            a.bindViewHolder(h, i);
            out.add(String.valueOf(((android.widget.TextView) h.itemView.findViewById(R.id.txtTitle)).getText()));
        }
        return out;
    }

    /** Waits for the list to show a room with this title, taps it and opens the room screen it leads to. */
    static InterviewClassroomDetail openRoom(Activity list, String title) {
        RecyclerView rv = roomList(list);
        Screens.waitFor(() -> titles(rv).contains(title), 10000);
        int pos = titles(rv).indexOf(title);
        rv.scrollToPosition(pos);
        Screens.waitFor(() -> laidOut(list) && rv.findViewHolderForAdapterPosition(pos) != null, 5000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return Screens.launch(next(InterviewClassroomDetail.class));
    }

    /** The texts of every row of a list, as its adapter draws them. */
    static List<String> rows(android.widget.AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(Screens.visibleTexts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    static JsonObject room(String seq) {
        return server.store.find("rooms", "seq", seq);
    }

    /** #20: all rooms -> a professor's room with its tabs (web pages included) -> copy to mine -> delete the copy. */
    @Test
    public void browseCopyAndDeleteRooms() {
        MyInterviewroomActivity all = openList("student@demo.ac.kr", "student1234", 1);
        InterviewClassroomDetail detail = openRoom(all, "IT 직무 면접방");
        assertTrue(texts(detail).contains("이교수"));
        assertTrue(rows(detail.findViewById(R.id.listQuestion)).contains("A. 최근에 진행한 프로젝트를 설명해 주세요."));

        // the chart and send pages of the room, in the pager's web tabs
        ((ViewPager) detail.findViewById(R.id.interviewroom_detail_pager)).setCurrentItem(3, false);
        Screens.waitFor(() -> Screens.findAll(detail.getWindow().getDecorView(), WebView.class).size() == 2, 5000);
        List<String> pages = new ArrayList<>();
        for (WebView w : Screens.findAll(detail.getWindow().getDecorView(), WebView.class)) pages.add(shadowOf(w).getLastLoadedUrl());
        assertTrue(pages.toString(), pages.contains("https://demo.appserver.co.kr/ir/mobile/chartmobile.html?roomseq=201&userseq=1001"));
        assertTrue(pages.toString(), pages.stream().anyMatch(u -> u.startsWith("https://demo.appserver.co.kr/ir/mobile/irsend.html?roomseq=201&userseq=")));

        // copy to mine: the copy opens as my room
        ((ViewPager) detail.findViewById(R.id.interviewroom_detail_pager)).setCurrentItem(1, false);
        detail.findViewById(R.id.btnCopyMyroom).performClick();
        InterviewClassroomDetail copy = Screens.launch(next(InterviewClassroomDetail.class));
        String copySeq = copy.roomseq;
        JsonObject stored = room(copySeq);
        assertEquals("1001", stored.get("ownerseq").getAsString());
        assertEquals("201", stored.get("parent").getAsString());
        assertEquals(View.VISIBLE, copy.findViewById(R.id.btnMore).getVisibility());

        // delete mine
        copy.findViewById(R.id.btnMore).performClick();
        copy.popup.getMenu().performIdentifierAction(InterviewClassroomDetail.MENU_COPYDEL, 0);
        Screens.waitFor(copy::isFinishing, 10000);
        assertNull(room(copySeq));
        assertEquals(copy.getString(R.string.dlg_etc_16), ShadowToast.getTextOfLatestToast());
    }

    /**
     * #21: in my room, write and save an answer memo; reopened from the list it shows in the answers and on the back of
     * the flip card; the question's clip plays; the room's question is practised (answer set for the room -> intro).
     */
    @Test
    public void studyInMyRoom() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MyInterviewroomActivity mine = openList("student@demo.ac.kr", "student1234", 0);
        InterviewClassroomDetail detail = openRoom(mine, "나의 자기소개 연습");
        detail.findViewById(R.id.btnWriteMemo).performClick();
        InterviewClassroomWriteAnswers write = Screens.launch(next(InterviewClassroomWriteAnswers.class));
        ListView answers = write.findViewById(R.id.listQuestion);
        Screens.waitFor(() -> laidOut(write) && answers.getChildCount() == 1, 5000);
        String memo = "저는 끈기 있는 개발자입니다. " + System.nanoTime();
        ((EditText) answers.getChildAt(0).findViewById(R.id.editA)).setText(memo);
        answers.getChildAt(0).findViewById(R.id.btnSaveMemo).performClick();
        Screens.waitFor(() -> write.getString(R.string.str_save_confirm).equals(ShadowToast.getTextOfLatestToast()), 10000);
        JsonObject saved = server.store.rows("memos", m -> m.get("roomseq").getAsString().equals("202")).get(0);
        assertEquals("1001", saved.get("userseq").getAsString());
        assertEquals(memo, saved.get("content").getAsString());

        // reopened from my list: the memo comes back with the room, in the answers and on the flip card's back
        InterviewClassroomDetail again = openRoom(mine, "나의 자기소개 연습");
        assertTrue(rows(again.findViewById(R.id.listQuestion)).contains(memo));
        again.findViewById(R.id.tabmenu3).performClick();
        TabAnswerReadFragment cards = Screens.launch(next(TabAnswerReadFragment.class));
        assertEquals("1/1", ((TextView) cards.findViewById(R.id.question_count)).getText().toString());
        assertEquals("1분 동안 자기소개를 해 주세요.", ((TextView) cards.findViewById(R.id.flipText1)).getText().toString());
        ViewAnimator card = cards.findViewById(R.id.viewFlipper);
        card.performClick();
        assertEquals(1, card.getDisplayedChild());
        assertEquals(memo, ((TextView) cards.findViewById(R.id.flipText2)).getText().toString());

        // the question's clip
        again.findViewById(R.id.linearTop).performClick();
        InterviewClassroomVideo video = Screens.launch(next(InterviewClassroomVideo.class));
        Screens.waitFor(() -> shadowOf((VideoView) video.findViewById(R.id.video)).getVideoURIString() != null, 5000);
        assertTrue(shadowOf((VideoView) video.findViewById(R.id.video)).getVideoURIString().endsWith("/flv/qu1/1/1001.mp4"));

        // practise the room's question: an answer set for the room, then the recording chain's intro
        video.findViewById(R.id.btnInterviewClassroom).performClick();
        ListPracticeInterviewStep2 step2 = Screens.launch(next(ListPracticeInterviewStep2.class));
        assertTrue(texts(step2).contains("1개 문항."));
        step2.findViewById(R.id.next_btn).performClick();
        Intent intro = next(InterviewStart.class);
        JsonObject set = server.store.find("answersets", "seq", LocalDataStore.getInstance(step2).getAnswersetSeq());
        assertEquals("interviewroom", set.get("processtype2").getAsString());
        assertEquals("202", set.get("irseq").getAsString());
        assertEquals("[\"1001\"]", set.get("questions").toString());
        assertEquals("1", intro.getStringExtra("question_cnt"));
    }
}
