package com.lorlelix.selfview2.interviewroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;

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
    public static void server() {
        server = StandInServer.start();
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
        Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(row) != null, 5000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return Screens.launch(next(MyInterviewroomActivity.class));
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
        try { Screens.waitFor(() -> rv.getChildCount() > 0, 3000); } catch (AssertionError e) { System.out.println("DBG no children"); }
        try {
            Object vri = rv.getRootView().getParent();
            StringBuilder sb = new StringBuilder("DBG vri " + vri.getClass());
            for (String f : new String[]{"mStopped", "mTraversalScheduled", "mAppVisible", "mFirst", "mIsInTraversal", "mAdded", "mPausedForTransition", "mViewVisibility"}) {
                try { java.lang.reflect.Field fl = vri.getClass().getDeclaredField(f); fl.setAccessible(true); sb.append(" " + f + "=" + fl.get(vri)); } catch (Exception e) { sb.append(" " + f + "?"); }
            }
            System.out.println(sb);
        } catch (Exception e) { e.printStackTrace(); }
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(333, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 333);
        System.out.println("DBG after manual layout children=" + rv.getChildCount() + " req=" + rv.isLayoutRequested() + " root=" + rv.getRootView().isLayoutRequested());
        System.out.println("DBG rv " + rv.getWidth() + "x" + rv.getHeight() + " children=" + rv.getChildCount() + " count=" + rv.getAdapter().getItemCount() + " pos=" + pos + " laid=" + rv.isLaidOut() + " attached=" + rv.isAttachedToWindow() + " lm=" + rv.getLayoutManager() + " dec=" + list.getWindow().getDecorView().getHeight());
        Screens.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null, 5000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        return Screens.launch(next(InterviewClassroomDetail.class));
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
        assertTrue(texts(detail).contains("Q. 최근에 진행한 프로젝트를 설명해 주세요."));

        // the chart and send pages of the room, in the pager's web tabs
        ((ViewPager) detail.findViewById(R.id.interviewroom_detail_pager)).setCurrentItem(3, false);
        Screens.waitFor(() -> Screens.findAll(detail.getWindow().getDecorView(), WebView.class).size() == 2, 5000);
        List<String> pages = new ArrayList<>();
        for (WebView w : Screens.findAll(detail.getWindow().getDecorView(), WebView.class)) pages.add(shadowOf(w).getLastLoadedUrl());
        assertTrue(pages.toString(), pages.get(0).matches("https://demo\\.appserver\\.co\\.kr/ir/mobile/chartmobile\\.html\\?roomseq=201&userseq=1001"));
        assertTrue(pages.toString(), pages.get(1).startsWith("https://demo.appserver.co.kr/ir/mobile/irsend.html?roomseq=201&userseq="));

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
}
