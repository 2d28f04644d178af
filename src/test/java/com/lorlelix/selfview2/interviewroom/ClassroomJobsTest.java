package com.lorlelix.selfview2.interviewroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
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
import com.lorlelix.selfview2.InterviewStart;
import com.lorlelix.selfview2.RecordResultPreview;
import com.lorlelix.selfview2.Recording;
import com.lorlelix.selfview2.Recording2;
import com.lorlelix.selfview2.Recording2HighQuality;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.interviewroom.CreateInterviewRoom.AddInterviewRoom;
import com.lorlelix.selfview2.interviewroom.CreateInterviewRoom.AddQuestion;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** Interview classrooms, from TabMain's classroom tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomJobsTest {

    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandInServer.start();
        Screens.retrofitOnMainThread();
    }

    @Before
    @After
    public void freshInstall() {
        Screens.freshInstall();
    }

    /** The next activity started anywhere in the app that is of one of the given classes (others started meanwhile are passed over). */
    @SafeVarargs
    static Intent next(Class<? extends Activity>... cls) {
        return Screens.next(15000, cls);
    }

    /**
     * Logs in and opens TabMain's classroom tab. Robolectric's TabHost keeps the tabs' intents without starting them:
     * the tab's activity is started here from the intent TabMain gave the tab.
     */
    static InterviewClassroom classroomTab(String id, String pw) {
        TabMain main = (TabMain) Screens.loginAndOpen(id, pw);
        main.getTabHost().setCurrentTabByTag("tab_interviewroom");
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag("tab_interviewroom"));
        return Screens.launch(spec.getContentAsIntent());
    }

    /** Taps the classroom tab's row 0 ("my rooms") or 1 ("all rooms") and opens the list it leads to. */
    static MyInterviewroomActivity openList(InterviewClassroom tab, int row) {
        RecyclerView rows = tab.findViewById(R.id.recyclerViewInterviewRoom);
        Screens.waitFor(() -> laidOut(tab) && rows.findViewHolderForAdapterPosition(row) != null, 5000);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        return Screens.launch(next(MyInterviewroomActivity.class));
    }

    static MyInterviewroomActivity openList(String id, String pw, int row) {
        return openList(classroomTab(id, pw), row);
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
    @SuppressWarnings("unchecked")
    static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            if (a.getItemViewType(i) != 0) continue;
            RecyclerView.ViewHolder h = a.createViewHolder(rv, 0);
            a.bindViewHolder(h, i);
            out.add(String.valueOf(((TextView) h.itemView.findViewById(R.id.txtTitle)).getText()));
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

    /**
     * A room the professor makes public in the app shows in a student's all rooms; all rooms -> a professor's room
     * with its tabs (web pages included) -> copy to mine -> delete the copy.
     */
    @Test
    public void browseCopyAndDeleteRooms() {
        openList("professor@demo.ac.kr", "prof1234", 0).findViewById(R.id.btnAdd).performClick();
        AddInterviewRoom add = Screens.launch(next(AddInterviewRoom.class));
        String title = "공개 면접방 " + System.nanoTime();
        ((EditText) add.findViewById(R.id.create_interview_edit_name)).setText(title);
        add.findViewById(R.id.btncreate_interview_state).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        add.findViewById(R.id.next_btn).performClick();
        next(AddQuestion.class); // saved: the app goes on to the room's questions
        dropAfter("rooms", server.store.find("rooms", "subject", title));
        freshInstall();

        MyInterviewroomActivity all = openList("student@demo.ac.kr", "student1234", 1);
        Screens.waitFor(() -> titles(roomList(all)).contains(title), 10000);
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
        copy.findViewById(R.id.linearTop).performClick(); // the copy's question clip plays from the site
        InterviewClassroomVideo clip = Screens.launch(next(InterviewClassroomVideo.class));
        Screens.waitFor(() -> shadowOf((VideoView) clip.findViewById(R.id.video)).getVideoURIString() != null, 5000);
        String played = shadowOf((VideoView) clip.findViewById(R.id.video)).getVideoURIString();
        assertTrue(played, played.endsWith("/flv/qu1/1/1005.mp4"));

        // delete mine
        copy.findViewById(R.id.btnMore).performClick();
        copy.popup.getMenu().performIdentifierAction(InterviewClassroomDetail.MENU_COPYDEL, 0);
        Screens.waitFor(copy::isFinishing, 10000);
        assertNull(room(copySeq));
        assertEquals(copy.getString(R.string.dlg_etc_16), ShadowToast.getTextOfLatestToast());
    }

    /**
     * In my room, write and save an answer memo; reopened from the list it shows in the answers and on the back of
     * the flip card; the question's clip plays; the room's question is practised (an answer set for the room, the
     * recording chain up to the result preview).
     */
    @Test
    public void studyInMyRoom() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MyInterviewroomActivity mine = openList("student@demo.ac.kr", "student1234", 0);
        InterviewClassroomDetail detail = openRoom(mine, "나의 자기소개 연습");
        detail.findViewById(R.id.btnWriteMemo).performClick();
        InterviewClassroomWriteAnswers write = Screens.launch(next(InterviewClassroomWriteAnswers.class));
        ListView answers = write.findViewById(R.id.listQuestion);
        Screens.waitFor(() -> laidOut(write) && answers.getChildCount() == 1, 5000);
        String memo = "저는 끈기 있는 개발자입니다. " + System.nanoTime();
        EditText field = answers.getChildAt(0).findViewById(R.id.editA);
        field.setText(memo);
        synchronized (server.store) { // a slow reply: the user types on before it arrives
            answers.getChildAt(0).findViewById(R.id.btnSaveMemo).performClick();
            field.append(" 그리고");
        }
        Screens.waitFor(() -> write.getString(R.string.str_save_confirm).equals(ShadowToast.getTextOfLatestToast()), 10000);
        JsonObject saved = server.store.rows("memos", m -> m.get("roomseq").getAsString().equals("202")).get(0);
        dropAfter("memos", saved);
        assertEquals("1001", saved.get("userseq").getAsString());
        assertEquals(memo, saved.get("content").getAsString());

        // back while the next save is under way, and that save fails (no network): the closed screen shows no dialog,
        // and hands back the memo that was saved
        LocalDataStore store = LocalDataStore.getInstance(write);
        String school = store.getSchoolCode();
        store.setSchoolCode("nosuchschool");
        answers.getChildAt(0).findViewById(R.id.btnSaveMemo).performClick();
        write.findViewById(R.id.back_btn).performClick();
        long end = System.currentTimeMillis() + 2000;
        Screens.waitFor(() -> System.currentTimeMillis() > end, 5000);
        store.setSchoolCode(school);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown == null || !"데이터를 받아올 수 없습니다.".equals(String.valueOf(shadowOf(shown).getMessage())));
        List<?> handed = (List<?>) next(InterviewClassroomDetail.class).getSerializableExtra("list");
        assertEquals(memo, ((com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2) handed.get(0)).getMemotext());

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
        InterviewStart intro = Screens.launch(next(InterviewStart.class));
        JsonObject set = server.store.find("answersets", "seq", LocalDataStore.getInstance(step2).getAnswersetSeq());
        dropAfter("answersets", set);
        assertEquals("interviewroom", set.get("processtype2").getAsString());
        assertEquals("202", set.get("irseq").getAsString());
        assertEquals("[\"1001\"]", set.get("questions").toString());
        intro.findViewById(R.id.next_btn).performClick();
        ActivityController<Recording> question = Robolectric.buildActivity(Recording.class, next(Recording.class)).setup();
        question.get().findViewById(R.id.record_btn).performClick();
        Intent recorder = next(Recording2.class, Recording2HighQuality.class);
        question.pause().stop(); // the question screen goes behind the recorder, its clip stops
        Activity take = Screens.launch(recorder);
        recorded(take);
        take.findViewById(R.id.next_btn).performClick();
        Screens.launch(next(RecordResultPreview.class));
    }

    /** What the recorder would have written for the take's one answer. */
    static void recorded(Activity take) throws IOException {
        File dir = new File(Config.getInstance(take).getExternalMovieDir());
        dir.mkdirs();
        Files.write(new File(dir, "company1.mp4").toPath(), ("answer video " + System.nanoTime()).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * My list -> add: title, state and description -> questions from the categories and one typed with its times
     * -> saved; the room opens from my list; edited there (new title, one more question) it opens again as saved.
     */
    @Test
    public void createAndEditRoom() {
        InterviewClassroom tab = classroomTab("student@demo.ac.kr", "student1234");
        openList(tab, 0).findViewById(R.id.btnAdd).performClick();
        AddInterviewRoom add = Screens.launch(next(AddInterviewRoom.class));
        String title = "면접 스터디 " + System.nanoTime();
        ((EditText) add.findViewById(R.id.create_interview_edit_name)).setText(title);
        ((EditText) add.findViewById(R.id.create_interview_edit_des)).setText("같이 연습해요");
        add.findViewById(R.id.btncreate_interview_state).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        add.findViewById(R.id.next_btn).performClick();
        AddQuestion questions = Screens.launch(next(AddQuestion.class));

        // a question from the categories
        ListView cat1 = questions.findViewById(R.id.listview_cat1);
        Screens.waitFor(() -> cat1.getAdapter() != null && rows(cat1).contains("인성 면접"), 10000);
        cat1.performItemClick(null, rows(cat1).indexOf("인성 면접"), 0);
        ListView cat2 = questions.findViewById(R.id.listview_cat2);
        Screens.waitFor(() -> cat2.getAdapter() != null && rows(cat2).contains("자기소개"), 10000);
        cat2.performItemClick(null, rows(cat2).indexOf("자기소개"), 0);
        ListView cat3 = questions.findViewById(R.id.listview_cat3);
        Screens.waitFor(() -> cat3.getAdapter() != null && rows(cat3).contains("지원 동기를 말해 주세요."), 10000);
        cat3.getAdapter().getView(rows(cat3).indexOf("지원 동기를 말해 주세요."), null, cat3).findViewById(R.id.chkBox).performClick();
        View other = cat3.getAdapter().getView(rows(cat3).indexOf("본인의 장점과 단점을 말해 주세요."), null, cat3).findViewById(R.id.chkBox);
        other.performClick();

        // one typed, waiting 10 s and answering in 40 s
        typeQuestion(questions, "우리 학과를 선택한 이유는?", 2, 1);
        Screens.waitFor(() -> "3".contentEquals(((TextView) questions.findViewById(R.id.txtCount2)).getText()), 10000);
        other.performClick(); // unticked after the typed one: it leaves the list shown
        ListView chosen = questions.findViewById(R.id.listInputedQuestion);
        assertEquals(2, chosen.getCount());
        Screens.waitFor(() -> "2".contentEquals(((TextView) questions.findViewById(R.id.txtCount2)).getText()), 10000);
        questions.findViewById(R.id.next_btn).performClick();
        Screens.waitFor(questions::isFinishing, 10000);

        JsonObject room = server.store.find("rooms", "subject", title);
        assertEquals("1001", room.get("ownerseq").getAsString());
        assertEquals("0", room.get("public").getAsString());
        assertEquals("같이 연습해요", room.get("content").getAsString());
        JsonObject typed = server.store.find("questions", "title", "우리 학과를 선택한 이유는?");
        assertEquals("10", typed.get("toronqtime").getAsString());
        assertEquals("40", typed.get("wait_time").getAsString());
        assertEquals(2, room.getAsJsonArray("items").size());
        dropAfter("rooms", room);
        dropAfter("questions", typed);

        // the saved room, from my list
        InterviewClassroomDetail detail = openRoom(openList(tab, 0), title);
        assertEquals(Arrays.asList("A. 지원 동기를 말해 주세요.", "A. 우리 학과를 선택한 이유는?"), questionRows(detail));

        // edit it: a new title and one more question; the room opens as saved
        detail.findViewById(R.id.btnMore).performClick();
        detail.popup.getMenu().performIdentifierAction(InterviewClassroomDetail.MENU_COPYEDIT, 0);
        AddInterviewRoom edit = Screens.launch(next(AddInterviewRoom.class));
        assertEquals(title, ((EditText) edit.findViewById(R.id.create_interview_edit_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.create_interview_edit_name)).setText(title + " (수정)");
        edit.findViewById(R.id.next_btn).performClick();
        AddQuestion more = Screens.launch(next(AddQuestion.class));
        assertEquals("2", ((TextView) more.findViewById(R.id.txtCount2)).getText().toString());
        typeQuestion(more, "마지막으로 하고 싶은 말은?", 0, 0);
        Screens.waitFor(() -> "3".contentEquals(((TextView) more.findViewById(R.id.txtCount2)).getText()), 10000);
        more.findViewById(R.id.next_btn).performClick();
        InterviewClassroomDetail saved = Screens.launch(next(InterviewClassroomDetail.class));
        assertTrue(texts(saved).contains(title + " (수정)"));
        assertEquals(Arrays.asList("A. 지원 동기를 말해 주세요.", "A. 우리 학과를 선택한 이유는?", "A. 마지막으로 하고 싶은 말은?"), questionRows(saved));
        dropAfter("questions", server.store.find("questions", "title", "마지막으로 하고 싶은 말은?"));
    }

    /** Types a question on AddQuestion's manual page, picks its waiting and recording times (dialog rows) and adds it. */
    static void typeQuestion(AddQuestion screen, String text, int waitRow, int recordRow) {
        ((EditText) screen.findViewById(R.id.edtQuestion)).setText(text);
        screen.findViewById(R.id.btnWaitingTime).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(waitRow);
        screen.findViewById(R.id.btnRecordingTime).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(recordRow);
        screen.findViewById(R.id.btnAdd).performClick();
    }

    /** The question rows of a room screen's answer tab (their "Q."/"A." lines). */
    static List<String> questionRows(InterviewClassroomDetail detail) {
        List<String> out = new ArrayList<>();
        for (String t : rows(detail.findViewById(R.id.listQuestion))) if (t.startsWith("A. ") || t.startsWith("Q. ")) out.add(t);
        return out;
    }

    /** A room that is not mine but shows in my list (subscribed) is not deleted; a room without a title is not sent. */
    @Test
    public void refusedDeleteAndEmptyTitle() {
        MyInterviewroomActivity mine = openList("subscriber@demo.ac.kr", "sub1234", 0); // a seeded student subscribed to room 201
        InterviewClassroomDetail other = openRoom(mine, "IT 직무 면접방");
        other.findViewById(R.id.btnMore).performClick();
        other.popup.getMenu().performIdentifierAction(InterviewClassroomDetail.MENU_COPYDEL, 0);
        Screens.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && !(d instanceof ProgressDialog)
                && d instanceof AlertDialog && "삭제할 수 없는 면접방입니다.".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))), 10000);
        assertNotNull(room("201"));
        assertFalse(other.isFinishing());

        int saves = requests("/ir/ajax/subjectsave.ajax.php");
        mine.findViewById(R.id.btnAdd).performClick();
        AddInterviewRoom add = Screens.launch(next(AddInterviewRoom.class));
        ((EditText) add.findViewById(R.id.create_interview_edit_des)).setText("제목 없는 면접실");
        add.findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(saves, requests("/ir/ajax/subjectsave.ajax.php"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(add.isFinishing());

        // offline: a titled room is not sent either, the device is asked to check its connection
        shadowOf(add.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((EditText) add.findViewById(R.id.create_interview_edit_name)).setText("오프라인 면접실");
        add.findViewById(R.id.next_btn).performClick();
        assertEquals(add.getString(R.string.connection_check), String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(saves, requests("/ir/ajax/subjectsave.ajax.php"));
    }

    /** All rooms, ten a page: scrolling to the footer loads the next page after the last row, down to the last page. */
    @Test
    public void allRoomsToTheLastPage() {
        // seeded: ten older public rooms of the professor, "공개 면접실 1" to "10"
        int all = server.store.rows("rooms", r -> r.get("school").getAsString().equals("demo") && r.get("public").getAsString().equals("1")).size();
        MyInterviewroomActivity list = openList("student@demo.ac.kr", "student1234", 1);
        RecyclerView rv = roomList(list);
        Screens.waitFor(() -> titles(rv).size() == 10, 10000);
        assertEquals(List.of("IT 직무 면접방", "공개 면접실 10"), titles(rv).subList(0, 2));
        assertEquals(11, rv.getAdapter().getItemCount());

        int pages = 1;
        while (titles(rv).size() < all && pages < 5) {
            int shown = titles(rv).size();
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            Screens.waitFor(() -> laidOut(list) && titles(rv).size() > shown, 10000);
            pages++;
        }
        assertEquals(all, titles(rv).size());
        assertEquals((all + 9) / 10, pages);
        String lastRowBefore = titles(rv).get((pages - 1) * 10 - 1);
        assertEquals(server.store.find("rooms", "subject", lastRowBefore).get("seq").getAsString(),
                server.store.last("/ir/mobile/left_navigation.ajax.php").s("lastseq"));

        // the last page shown: scrolling on asks for nothing more
        int asked = requests("/ir/mobile/left_navigation.ajax.php");
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        laidOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(asked, requests("/ir/mobile/left_navigation.ajax.php"));
        assertEquals(all, rv.getAdapter().getItemCount());
    }

    private final List<Object[]> rowsAdded = new ArrayList<>();

    /** Removes a row the test made (itself or through the app) once the test is over. */
    void dropAfter(String table, JsonObject row) {
        rowsAdded.add(new Object[]{table, row});
    }

    @After
    public void removeAdded() {
        for (Object[] r : rowsAdded) server.store.delete((String) r[0], (JsonObject) r[1]);
        rowsAdded.clear();
    }

    static int requests(String path) {
        synchronized (server.store) {
            return (int) server.store.requests.stream().filter(r -> r.path.equals(path)).count();
        }
    }
}
