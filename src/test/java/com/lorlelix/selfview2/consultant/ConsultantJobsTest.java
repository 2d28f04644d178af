package com.lorlelix.selfview2.consultant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.consultant.message.MessageRoomActivity;
import com.lorlelix.selfview2.consultant.message.TabChatMain;
import com.lorlelix.selfview2.mypage.ListInterviewResultDetailRatingCommentList;
import com.lorlelix.selfview2.mypage.TabMore;
import com.sendbird.android.SendBird;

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
import java.util.List;

import standin.StandInServer;

/** Job U5: a consultant's coaching requests (TabMore's consulting row) and the chat with consultants, against the stand-ins. */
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

    /** U5: the professor opens 컨설팅 on TabMore, sees the request to do (not the graded one), opens it and its messages. */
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
        Activity detail = Screens.launch(Screens.next(Tabinside_ListRequestConsultant_Detail.class));
        assertTrue(Screens.visibleTexts(detail.getWindow().getDecorView()).contains("김학생"));
        detail.findViewById(R.id.btnMsg).performClick();
        Intent comments = Screens.next(ListInterviewResultDetailRatingCommentList.class);
        assertEquals(detail.getIntent().getStringExtra("seq"), comments.getStringExtra("seq"));
    }

    /**
     * U5, chat: the consultant chat (nothing in the app starts TabChatMain; it runs inside a parent screen, started as
     * its code expects) lists the consultants who are on the chat service, and opens a room with one of them.
     */
    @Test
    public void studentOpensChatWithConsultant() {
        SendBird.init(RuntimeEnvironment.getApplication(), TabChatMain.appKey);
        SendBird.login(SendBird.LoginOption.build("professor@demo.ac.kr").setUserName("이교수"));
        TabMain main = (TabMain) Screens.loginAndOpen("student@demo.ac.kr", "student1234");
        TabChatMain chat = (TabChatMain) child(main, Screens.intentFor(TabChatMain.class));
        Screens.waitFor(() -> {
            ListView users = chat.findViewById(R.id.list);
            return users != null && rowTexts(users).contains("이교수");
        }, 10000);
        assertEquals("student@demo.ac.kr", TabChatMain.userId);

        ListView users = chat.findViewById(R.id.list);
        users.getAdapter().getView(0, null, users).findViewById(R.id.chat_start).performClick();
        MessageRoomActivity room = Screens.launch(Screens.next(MessageRoomActivity.class));
        assertTrue(Screens.visibleTexts(room.getWindow().getDecorView()).contains("이교수"));
    }
}
