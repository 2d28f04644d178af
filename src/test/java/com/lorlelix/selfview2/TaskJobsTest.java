package com.lorlelix.selfview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorlelix.util.Config;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.StandInServer;

/** Assignments, contests, competency games and the teacher's side. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = TaskJobsTest.LayoutTabActivity.class)
public class TaskJobsTest {

    static StandInServer srv;

    @BeforeClass
    public static void server() throws Exception {
        srv = StandInServer.start();
        DeviceHttp.install();
        Screens.retrofitOnMainThread();
    }

    @org.junit.Before
    public void freshInstall() throws Exception {
        Screens.stack.clear();
        Screens.shown.clear();
        loggedIn = null;
        // each test is a fresh install: drop the app's process-wide singletons left by the test before
        for (Class<?> c : new Class<?>[]{com.lorlelix.util.LocalDataStore.class, Config.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // the user has allowed the camera and the microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    static String loggedIn;

    /** Waits until an activity of the class is started (skipping others started meanwhile) and launches it. */
    static <T extends Activity> T follow(Class<T> cls, long ms) {
        return open(cls, Screens.next(ms, cls));
    }

    /** Opens a screen as Android would: the one below is paused and stopped, a finished one destroyed. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Screens.start(cls, intent).get();
    }

    /** Clicks the row of an adapter view that shows the text. */
    static void clickRow(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screens.visibleTexts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in " + list);
    }

    static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    /** A homework of the demo school by the professor (seeded), by its name. */
    static JsonObject homework(String name) {
        return srv.store.find("homeworks", "name", name);
    }

    static TabActivity main;

    /** Logs in (once per test), and opens a tab of TabMain by its tag. */
    static <T extends Activity> T tab(String id, String pw, String tag) throws Exception {
        if (!id.equals(loggedIn)) main = (TabActivity) Screens.loginAndOpen(id, pw);
        loggedIn = id;
        return tabChild(main, tag);
    }

    /**
     * A tab's activity inside a TabActivity. Robolectric does not run LocalActivityManager, so the test starts the
     * intent the tab names itself, with the TabActivity as its parent, as the tab host would.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tabChild(TabActivity host, String tag) throws Exception {
        org.robolectric.shadows.ShadowTabHost th = org.robolectric.shadow.api.Shadow.extract(host.getTabHost());
        org.robolectric.shadows.ShadowTabHost.ShadowTabSpec spec = org.robolectric.shadow.api.Shadow.extract(th.getSpecByTag(tag));
        Intent intent = spec.getContentAsIntent();
        ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        shadowOf(c.get()).setParent(host);
        return Screens.start(c).get();
    }

    /** TabActivity as on a device: its TabHost is the one in its layout (Robolectric's own shadow makes a new, empty one). */
    @Implements(TabActivity.class)
    public static class LayoutTabActivity extends org.robolectric.shadows.ShadowActivityGroup {
        @RealObject
        TabActivity real;

        @Implementation
        protected TabHost getTabHost() {
            TabHost t = real.findViewById(android.R.id.tabhost);
            return t != null ? t : new TabHost(real);
        }

        @Implementation
        protected TabWidget getTabWidget() {
            return getTabHost().getTabWidget();
        }
    }

    static void clickTile(Activity practice, int name) {
        GridView grid = practice.findViewById(R.id.gridCategory);
        Screens.waitFor(() -> grid.getAdapter() != null, 10000);
        clickRow(grid, practice.getString(name));
    }

    /** Answers the questions of the recording chain one by one, placing each answer file as the recorder would. */
    static void answerAll(int count) throws Exception {
        for (int n = 1; n <= count; n++) {
            Activity rec = follow(Recording.class, 15000);
            rec.findViewById(R.id.record_btn).performClick();
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
            String next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName();
            Activity rec2 = next.equals(Recording2.class.getName()) ? follow(Recording2.class, 5000) : follow(Recording2HighQuality.class, 5000);
            File dir = new File(Config.getInstance(rec2).getExternalMovieDir());
            dir.mkdirs();
            Files.write(new File(dir, "company" + n + ".mp4").toPath(), ("answer " + n).getBytes());
            View nextBtn = rec2.findViewById(R.id.next_btn);
            Screens.waitFor(() -> nextBtn.getVisibility() == View.VISIBLE, 15000);
            nextBtn.performClick();
            follow(IndividualSendVideo.class, 10000);
            follow(IndividualUploadActivity.class, 10000);
        }
    }

    /** The student opens an assignment from the list, records the answers and submits them. */
    @Test
    public void studentSubmitsAssignment() throws Exception {
        JsonObject h = homework("자기소개 영상 과제");
        ListProject list = assignments();
        clickRow(list.findViewById(R.id.listProject), "자기소개 영상 과제");
        follow(ListProjectDetail.class, 5000).findViewById(R.id.next_btn).performClick();
        follow(Preview.class, 10000).findViewById(R.id.next_btn).performClick();
        follow(InterviewStart.class, 10000).findViewById(R.id.next_btn).performClick();
        answerAll(2);
        Complete done = follow(Complete.class, 15000);
        JsonObject set = lastSet("homeworkseq", h);
        assertEquals("1", set.get("submitted").getAsString());
        assertEquals("20230001", set.get("collegeacc").getAsString());
        assertEquals(2, set.getAsJsonArray("answers").size());
        assertTrue(srv.store.files.containsKey("/flv/answer/" + set.get("seq").getAsString() + "/2.mp4"));

        // the teacher (the app logged out, then in as her) finds the submission in the assignment's list
        com.lorlelix.util.LocalDataStore.getInstance(done).preferenceClear();
        loggedIn = null;
        com.lorlelix.selfview2.projectmanagement.TabProjectManagement tabs = teacherOpens("자기소개 영상 과제", "제출 1명");
        android.widget.ListView rows = tabChild(tabs, "Tabinside_ListProjectManagementTodo").findViewById(R.id.listRequestConsultant);
        Screens.waitFor(() -> hasRow(rows, "김학생"), 10000);
    }

    /** An answer whose recording is missing on disk: the upload screen still opens, and goes nowhere. */
    @Test
    public void uploadOfMissingRecordingStays() {
        IndividualUploadActivity up = open(IndividualUploadActivity.class, Screens.intentFor(IndividualUploadActivity.class).putExtra("question_cnt", "1"));
        long end = System.currentTimeMillis() + 3000;
        Screens.waitFor(() -> System.currentTimeMillis() > end, 10000);
        assertFalse(up.isFinishing());
        assertNull(shadowOf(up).getNextStartedActivity());
        assertEquals(up.getString(R.string.dlg_etc_12), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Assignment branches: a closed assignment cannot be started; a submitted one can be cancelled, and shows as not submitted again. */
    @Test
    public void closedAssignmentAndCancelledSubmission() throws Exception {
        JsonObject set = submitted("homeworkseq", homework("제출한 과제"));
        ListProject list = assignments();
        android.widget.ListView rows = list.findViewById(R.id.listProject);
        assertTrue(rowTexts(rows, "제출한 과제").contains(list.getString(R.string.InterviewProject_List_Content3)));

        clickRow(rows, "프로젝트 설명 과제");
        ListProjectDetail detail = follow(ListProjectDetail.class, 5000);
        detail.findViewById(R.id.next_btn).performClick();
        Screens.waitFor(() -> dialogSays("제출 기간이 아닙니다."), 10000);
        detail.finish();

        clickRow(rows, "제출한 과제");
        ListProjectDetail submittedOne = follow(ListProjectDetail.class, 5000);
        View cancel = submittedOne.findViewById(R.id.btnCancelParticipation);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        Screens.waitFor(submittedOne::isFinishing, 10000);
        assertEquals(list.getString(R.string.dlg_etc_14), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("CANCELED", set.get("status").getAsString());
        Screens.settle(); // back on the list, which reloads
        Screens.waitFor(() -> rowTexts(rows, "제출한 과제").contains(list.getString(R.string.InterviewProject_List_Content2)), 10000);
    }

    /** With an "ai" assignment: the video answer, then the personality test and the game, then the submission. */
    @Test
    public void aiAssignmentWithPersonalityTestAndGame() throws Exception {
        JsonObject h = homework("AI 종합 역량 과제");
        ListProject list = assignments();
        clickRow(list.findViewById(R.id.listProject), "AI 종합 역량 과제");
        follow(ListProjectDetail.class, 5000).findViewById(R.id.next_btn).performClick();
        follow(InterviewStart.class, 10000).findViewById(R.id.next_btn).performClick();
        answerAll(1);

        com.lorlelix.selfview2.game.Big5PersonalityTestActivity big5 = follow(com.lorlelix.selfview2.game.Big5PersonalityTestActivity.class, 10000);
        androidx.recyclerview.widget.RecyclerView rv = big5.findViewById(R.id.recylcerViewBig5PersonalityTest);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            int at = i;
            Screens.waitFor(() -> rv.findViewHolderForAdapterPosition(at) != null, 2000);
            rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.radio4).performClick();
        }
        big5.findViewById(R.id.next_btn).performClick();

        com.lorlelix.selfview2.game.GameStartPreviewProject games2 = follow(com.lorlelix.selfview2.game.GameStartPreviewProject.class, 10000);
        GridView grid = games2.findViewById(R.id.gridGame);
        Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 10000);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        com.lorlelix.selfview2.game.GameDetail game = follow(com.lorlelix.selfview2.game.GameDetail.class, 5000);
        playGame(game, 80);
        Screens.waitFor(game::isFinishing, 5000);
        android.widget.ListAdapter before = grid.getAdapter();
        Screens.settle(); // back on the game list, which reloads: the game is played now
        Screens.waitFor(() -> grid.getAdapter() != before, 5000);
        games2.findViewById(R.id.next_btn).performClick();
        follow(SubmitAssignmentActivity.class, 5000);
        Complete done = follow(Complete.class, 10000);
        assertTrue(texts(done).contains(done.getString(R.string.Complete_Submit_Content5)));

        JsonObject set = lastSet("homeworkseq", h);
        assertEquals("1", set.get("submitted").getAsString());
        JsonObject t = srv.store.find("tendencies", "answersetseq", set.get("seq").getAsString());
        assertEquals("4", t.get("agreeableness").getAsString()); // forward-scored
        assertEquals("2", t.get("extraversion").getAsString());  // reverse-scored
    }

    /** With a game assignment: the student plays its game, which the list then shows as played, and submits. */
    @Test
    public void gameAssignment() throws Exception {
        JsonObject h = homework("게임 과제");
        ListProject list = assignments();
        clickRow(list.findViewById(R.id.listProject), "게임 과제");
        ListProjectDetail detail = follow(ListProjectDetail.class, 5000);
        assertTrue(texts(detail).contains(detail.getString(R.string.InterviewContest_GameInterview)));
        detail.findViewById(R.id.next_btn).performClick();
        com.lorlelix.selfview2.game.GameStartPreviewProject start = follow(com.lorlelix.selfview2.game.GameStartPreviewProject.class, 5000);
        GridView grid = start.findViewById(R.id.gridGame);
        Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 10000);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        com.lorlelix.selfview2.game.GameDetail game = follow(com.lorlelix.selfview2.game.GameDetail.class, 5000);
        playGame(game, 90);
        game.findViewById(R.id.back_btn).performClick();
        android.widget.ListAdapter before = grid.getAdapter();
        Screens.settle();
        Screens.waitFor(() -> grid.getAdapter() != before, 5000);
        start.findViewById(R.id.next_btn).performClick();
        follow(com.lorlelix.selfview2.game.CompleteGame.class, 10000);
        assertEquals("1", lastSet("homeworkseq", h).get("submitted").getAsString());
        assertEquals("90", srv.store.find("gameplays", "homeworkseq", h.get("seq").getAsString()).get("score").getAsString());
    }

    /** The student enters a contest with the contest's question and one chosen question, answers both and submits. */
    @Test
    public void studentEntersContest() throws Exception {
        JsonObject c = contest("모의면접 챌린지");
        ListInterviewContest list = contests();
        clickRow(list.findViewById(R.id.listInterviewContest), "모의면접 챌린지");
        ListInterviewContestDetail detail = follow(ListInterviewContestDetail.class, 5000);
        assertEquals("20230001", ((android.widget.EditText) detail.findViewById(R.id.txtStudentNumber)).getText().toString());
        detail.findViewById(R.id.next_btn).performClick();
        ListInterviewContestStep1_1 step1 = follow(ListInterviewContestStep1_1.class, 10000);
        android.widget.ListView cats = step1.findViewById(R.id.list);
        Screens.waitFor(() -> cats.getAdapter() != null && cats.getAdapter().getCount() > 0, 10000);
        clickRow(cats, "인성 면접");
        ListInterviewContestStep1_2 step2 = follow(ListInterviewContestStep1_2.class, 10000);
        clickRow(step2.findViewById(R.id.list), "가치관");
        ListInterviewContestStep1_3 step3 = follow(ListInterviewContestStep1_3.class, 10000);
        android.widget.ListView qs = step3.findViewById(R.id.list);
        qs.getAdapter().getView(0, null, qs).findViewById(R.id.chkBox).performClick();
        step3.findViewById(R.id.next_btn).performClick();
        follow(Preview.class, 5000).findViewById(R.id.next_btn).performClick();
        follow(InterviewStart.class, 10000).findViewById(R.id.next_btn).performClick();
        answerAll(2);
        assertTrue(texts(follow(Complete.class, 15000)).contains("답변 영상 제출이 완료되었습니다."));

        JsonObject set = lastSet("competitionseq", c);
        assertEquals("1", set.get("submitted").getAsString());
        assertEquals("[\"1002\",\"1004\"]", set.getAsJsonArray("questions").toString());
        assertEquals(2, set.getAsJsonArray("answers").size());
    }

    /** Contest branches: a game contest is played and submitted; a submitted entry is cancelled. */
    @Test
    public void gameContestAndCancelledEntry() throws Exception {
        JsonObject c = contest("게임 역량 대회");
        ListInterviewContest list = contests();
        android.widget.ListView rows = list.findViewById(R.id.listInterviewContest);
        assertTrue(rowTexts(rows, "게임 역량 대회").contains("참가 가능"));
        clickRow(rows, "게임 역량 대회");
        follow(ListInterviewContestDetail.class, 5000).findViewById(R.id.next_btn).performClick();
        com.lorlelix.selfview2.game.GameStartPreviewContest start = follow(com.lorlelix.selfview2.game.GameStartPreviewContest.class, 5000);
        GridView grid = start.findViewById(R.id.gridGame);
        Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 10000);
        start.findViewById(R.id.next_btn).performClick();
        assertTrue(dialogSays("모든 게임을 응시해 주세요."));
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        com.lorlelix.selfview2.game.GameDetail game = follow(com.lorlelix.selfview2.game.GameDetail.class, 5000);
        playGame(game, 65);
        game.findViewById(R.id.back_btn).performClick(); // no bridge here: the player leaves the page
        android.widget.ListAdapter before = grid.getAdapter();
        Screens.settle(); // back on the game list, which reloads
        Screens.waitFor(() -> grid.getAdapter() != before, 5000);
        start.findViewById(R.id.next_btn).performClick();
        follow(com.lorlelix.selfview2.game.CompleteGame.class, 10000);
        JsonObject set = lastSet("competitionseq", c);
        assertEquals("1", set.get("submitted").getAsString());

        // the entry is now shown as submitted, and can be cancelled from its detail
        ListInterviewContest again = contests();
        android.widget.ListView rows2 = again.findViewById(R.id.listInterviewContest);
        assertTrue(rowTexts(rows2, "게임 역량 대회").contains("참가 완료"));
        clickRow(rows2, "게임 역량 대회");
        ListInterviewContestDetail detail = follow(ListInterviewContestDetail.class, 5000);
        detail.findViewById(R.id.btnCancelParticipation).performClick();
        Screens.waitFor(detail::isFinishing, 10000);
        assertEquals("CANCELED", set.get("status").getAsString());
    }

    /**
     * The competency game list opens the chosen game's page in the web view. (The app reports no score here: it
     * gives this page no bridge, and the page's address names no player.)
     */
    @Test
    public void competencyGameOpens() throws Exception {
        Activity practice = tab("student@demo.ac.kr", "student1234", "tab_interview_practice");
        clickTile(practice, R.string.Practice_Main_Category_AIGame);
        com.lorlelix.selfview2.game.CompetenceTestGameActivity games = follow(com.lorlelix.selfview2.game.CompetenceTestGameActivity.class, 5000);
        androidx.recyclerview.widget.RecyclerView rv = games.findViewById(R.id.recyclerView);
        Screens.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && rv.findViewHolderForAdapterPosition(0) != null, 10000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnStart).performClick();
        com.lorlelix.selfview2.game.GameDetail game = follow(com.lorlelix.selfview2.game.GameDetail.class, 5000);
        assertTrue(texts(game).contains("숫자 기억하기"));
        String url = shadowOf((android.webkit.WebView) game.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://demo.selfview.co.kr/g/start.php?game=nback&viewport=260&d_width="));
    }

    /** The teacher finds a student's submission in the assignment's list, grades it in the grading page and comments. */
    @Test
    public void teacherReviewsSubmission() throws Exception {
        JsonObject set = submitted("homeworkseq", homework("면접 복습 과제"));

        com.lorlelix.selfview2.projectmanagement.TabProjectManagement tabs = teacherOpens("면접 복습 과제", "제출 1명");
        com.lorlelix.selfview2.projectmanagement.Tabinside_ListProjectManagementTodo todo = tabChild(tabs, "Tabinside_ListProjectManagementTodo");
        android.widget.ListView rows = todo.findViewById(R.id.listRequestConsultant);
        Screens.waitFor(() -> hasRow(rows, "김학생"), 10000);
        assertTrue(rowTexts(rows, "김학생").contains("20230001"));
        clickRow(rows, "김학생");
        com.lorlelix.selfview2.projectmanagement.Tabinside_ProjectManagementDetail detail = follow(com.lorlelix.selfview2.projectmanagement.Tabinside_ProjectManagementDetail.class, 10000);
        assertTrue(texts(detail).contains("김학생"));

        // not graded yet: the rating opens the grading form, whose page posts the grade and ends on assessment_reg.html
        detail.findViewById(R.id.linearRating).performClick();
        WebDirectAssessmentWriting form = follow(WebDirectAssessmentWriting.class, 5000);
        android.webkit.WebView web = form.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://demo.selfview.co.kr/member/my_view_point.html?no=" + set.get("seq").getAsString() + "&target=1001&userseq=1002"));
        String done = "https://demo.selfview.co.kr/member/assessment_reg.html?no=" + set.get("seq").getAsString() + "&userseq=1002&point=80";
        assertTrue(post(done, "comment=" + java.net.URLEncoder.encode("좋은 답변입니다", "UTF-8")).contains("assessment_reg"));
        shadowOf(web).getWebViewClient().onPageFinished(web, done);
        assertTrue(form.isFinishing());
        assertEquals("80", set.get("score").getAsString());

        // the comment list: the teacher writes a comment on the submission
        Screens.settle();
        detail.findViewById(R.id.btnMsg).performClick();
        com.lorlelix.selfview2.mypage.ListInterviewResultDetailRatingCommentList comments = follow(com.lorlelix.selfview2.mypage.ListInterviewResultDetailRatingCommentList.class, 10000);
        ((android.widget.EditText) comments.findViewById(R.id.edtMsg)).setText("발음을 조금 더 또렷하게 해 보세요.");
        comments.findViewById(R.id.btnSend).performClick();
        Screens.waitFor(() -> srv.store.where("comments", "answersetseq", set.get("seq").getAsString()).size() == 1, 10000);
        // deleting the thread's only comment empties the list
        android.widget.ListView thread = comments.findViewById(R.id.listComment);
        Screens.waitFor(() -> thread.getAdapter() != null && thread.getAdapter().getCount() == 1, 10000);
        thread.getOnItemLongClickListener().onItemLongClick(thread, null, 0, 0);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> srv.store.where("comments", "answersetseq", set.get("seq").getAsString()).isEmpty(), 10000);
        Screens.waitFor(() -> thread.getAdapter().getCount() == 0, 10000);

        // graded: the submission has moved to the completed list
        com.lorlelix.selfview2.projectmanagement.Tabinside_ListProjectManagementTodo completed = tabChild(tabs, "Tabinside_ListProjectManagementCompleted");
        android.widget.ListView rows2 = completed.findViewById(R.id.listRequestConsultant);
        Screens.waitFor(() -> hasRow(rows2, "김학생"), 10000);
        assertTrue(rowTexts(rows2, "김학생").contains("20230001"));
        // and has left the to-do list once that tab shows again
        Screens.stack.stream().filter(c -> c.get() == todo).findFirst().get().restart().resume();
        Screens.waitFor(() -> !hasRow(rows, "김학생"), 10000);
    }

    /**
     * The teacher's assignment form (a missing name sends nothing), its questions from a category and typed, and
     * saving; editing it from its page shows the saved form and questions and saves it; the list's edit shows the stored
     * main-page choice; deleting removes the assignment.
     */
    @Test
    public void teacherCreatesEditsAndDeletesAssignment() throws Exception {
        com.lorlelix.selfview2.projectmanagement.ListProjectManagement list = teacherList();
        list.findViewById(R.id.addProject).performClick();
        com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement form = follow(com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement.class, 5000);
        ((android.widget.EditText) form.findViewById(R.id.edit_subject)).setText("면접 실습");
        form.findViewById(R.id.next_btn).performClick();
        Screens.waitFor(() -> true, 100);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()); // no name: nothing happens
        ((android.widget.EditText) form.findViewById(R.id.edit_name)).setText("지원 동기 과제");
        ((android.widget.EditText) form.findViewById(R.id.edit_lecture_time)).setText("화 4교시");
        form.findViewById(R.id.popup_check).performClick();
        form.findViewById(R.id.next_btn).performClick();

        com.lorlelix.selfview2.projectmanagement.add.AddQuestion add = follow(com.lorlelix.selfview2.projectmanagement.add.AddQuestion.class, 5000);
        android.widget.ListView cat1 = add.findViewById(R.id.listview_cat1);
        Screens.waitFor(() -> cat1.getAdapter() != null && cat1.getAdapter().getCount() > 0, 10000);
        clickRow(cat1, "인성 면접");
        android.widget.ListView cat2 = add.findViewById(R.id.listview_cat2);
        Screens.waitFor(() -> cat2.getAdapter() != null && cat2.getAdapter().getCount() > 0, 10000);
        clickRow(cat2, "자기소개");
        android.widget.ListView cat3 = add.findViewById(R.id.listview_cat3);
        Screens.waitFor(() -> cat3.getAdapter() != null && cat3.getAdapter().getCount() > 0, 10000);
        for (int i = 0; i < cat3.getAdapter().getCount(); i++) {
            View row = cat3.getAdapter().getView(i, null, cat3);
            if (Screens.visibleTexts(row).contains("지원 동기를 말해 주세요.")) row.findViewById(R.id.chkBox).performClick();
        }
        ((android.widget.EditText) add.findViewById(R.id.edtQuestion)).setText("우리 학과의 강점은 무엇이라고 생각합니까?");
        add.findViewById(R.id.btnAdd).performClick();
        TextView count = add.findViewById(R.id.txtCount2);
        Screens.waitFor(() -> count.getText().toString().equals("2"), 10000);
        standin.Req earlier = srv.store.last("/admin/ajax/homeworkmake.ajax.php"); // another case's save, if one ran before
        add.findViewById(R.id.next_btn).performClick();
        Screens.waitFor(() -> srv.store.last("/admin/ajax/homeworkmake.ajax.php") != earlier, 10000);
        standin.Req made = srv.store.last("/admin/ajax/homeworkmake.ajax.php");
        assertEquals("지원 동기 과제", made.s("name"));
        assertEquals("1003", made.s("q1"));
        assertEquals("2", made.s("question_cnt"));
        // the teacher's assignment is stored, and its page opens
        assertTrue(made.s("userseq").length() > 0);
        JsonObject saved = srv.store.find("homeworks", "name", "지원 동기 과제");
        assertEquals("1002", saved.get("professorseq").getAsString());
        assertEquals(2, saved.getAsJsonArray("questions").size());

        // edit from its page: the form holds what was saved, the question page the saved questions; saved again
        com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement edit = editFrom(follow(com.lorlelix.selfview2.projectmanagement.TabProjectManagement.class, 10000));
        assertEquals("화 4교시", ((android.widget.EditText) edit.findViewById(R.id.edit_lecture_time)).getText().toString());
        assertTrue(((android.widget.CheckBox) edit.findViewById(R.id.popup_check)).isChecked());
        ((android.widget.EditText) edit.findViewById(R.id.edit_name)).setText("지원 동기 과제(수정)");
        edit.findViewById(R.id.next_btn).performClick();
        com.lorlelix.selfview2.projectmanagement.add.AddQuestion editQs = follow(com.lorlelix.selfview2.projectmanagement.add.AddQuestion.class, 5000);
        TextView count2 = editQs.findViewById(R.id.txtCount2);
        Screens.waitFor(() -> count2.getText().toString().equals("2"), 10000);
        editQs.findViewById(R.id.next_btn).performClick();
        follow(com.lorlelix.selfview2.projectmanagement.TabProjectManagement.class, 10000);
        assertEquals("지원 동기 과제(수정)", saved.get("name").getAsString());
        assertEquals("1", saved.get("mainpopup").getAsString());

        // the student (the app logged out, then in as her) finds the new assignment in her list
        com.lorlelix.util.LocalDataStore.getInstance(form).preferenceClear();
        loggedIn = null;
        assertTrue(hasRow(assignments().findViewById(R.id.listProject), "지원 동기 과제(수정)"));
        com.lorlelix.util.LocalDataStore.getInstance(form).preferenceClear();
        loggedIn = null;

        // edit from the list's row: the form is filled from the list, its main-page choice as stored
        com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement edit2 = editFrom(teacherOpens("지원 동기 과제(수정)", "제출 0명"));
        assertEquals("지원 동기 과제(수정)", ((android.widget.EditText) edit2.findViewById(R.id.edit_name)).getText().toString());
        assertTrue(((android.widget.CheckBox) edit2.findViewById(R.id.popup_check)).isChecked());

        // delete, from the assignment's menu
        com.lorlelix.selfview2.projectmanagement.TabProjectManagement tabs2 = teacherOpens("지원 동기 과제(수정)", "제출 0명");
        tabs2.findViewById(R.id.btnMore).performClick();
        android.widget.PopupMenu menu2 = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu2).getOnMenuItemClickListener().onMenuItemClick(menu2.getMenu().getItem(1));
        Screens.waitFor(tabs2::isFinishing, 10000);
        assertEquals(null, srv.store.find("homeworks", "seq", saved.get("seq").getAsString()));
    }

    /** A teacher with no assignments makes one and deletes it; back on her list, the list is empty. */
    @Test
    public void teacherDeletesHerOnlyAssignment() throws Exception {
        Activity more = tab("call@demo.ac.kr", "call1234", "tab_more");
        clickRow(more.findViewById(R.id.listMenu), more.getString(R.string.ProjectManagement_Title));
        follow(com.lorlelix.selfview2.projectmanagement.ListProjectManagement.class, 5000).findViewById(R.id.addProject).performClick();
        com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement form = follow(com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement.class, 5000);
        ((android.widget.EditText) form.findViewById(R.id.edit_subject)).setText("진로 상담");
        ((android.widget.EditText) form.findViewById(R.id.edit_name)).setText("상담 과제");
        ((android.widget.EditText) form.findViewById(R.id.edit_lecture_time)).setText("수 2교시");
        form.findViewById(R.id.next_btn).performClick();
        com.lorlelix.selfview2.projectmanagement.add.AddQuestion add = follow(com.lorlelix.selfview2.projectmanagement.add.AddQuestion.class, 5000);
        android.widget.ListView cat1 = add.findViewById(R.id.listview_cat1);
        Screens.waitFor(() -> cat1.getAdapter() != null && cat1.getAdapter().getCount() > 0, 10000); // its loading spinner is gone
        ((android.widget.EditText) add.findViewById(R.id.edtQuestion)).setText("상담을 신청한 이유는 무엇입니까?");
        add.findViewById(R.id.btnAdd).performClick();
        TextView count = add.findViewById(R.id.txtCount2);
        Screens.waitFor(() -> count.getText().toString().equals("1"), 10000);
        add.findViewById(R.id.next_btn).performClick();
        follow(com.lorlelix.selfview2.projectmanagement.TabProjectManagement.class, 10000);

        // her list shows it; she opens it and deletes it from its menu
        more = tab("call@demo.ac.kr", "call1234", "tab_more");
        clickRow(more.findViewById(R.id.listMenu), more.getString(R.string.ProjectManagement_Title));
        android.widget.ListView lv = follow(com.lorlelix.selfview2.projectmanagement.ListProjectManagement.class, 5000).findViewById(R.id.listProject);
        Screens.waitFor(() -> hasRow(lv, "상담 과제"), 10000);
        clickRow(lv, "상담 과제");
        com.lorlelix.selfview2.projectmanagement.TabProjectManagement tabs = follow(com.lorlelix.selfview2.projectmanagement.TabProjectManagement.class, 5000);
        tabs.findViewById(R.id.btnMore).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        Screens.waitFor(tabs::isFinishing, 10000);
        Screens.settle();
        Screens.waitFor(() -> lv.getAdapter().getCount() == 0, 10000);
    }

    // ---- helpers

    static com.lorlelix.selfview2.projectmanagement.ListProjectManagement teacherList() throws Exception {
        Activity more = tab("professor@demo.ac.kr", "prof1234", "tab_more");
        clickRow(more.findViewById(R.id.listMenu), more.getString(R.string.ProjectManagement_Title));
        com.lorlelix.selfview2.projectmanagement.ListProjectManagement list = follow(com.lorlelix.selfview2.projectmanagement.ListProjectManagement.class, 5000);
        android.widget.ListView lv = list.findViewById(R.id.listProject);
        Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 10000);
        return list;
    }

    /** The teacher's assignment list, where the assignment's row shows its submission count; opens the assignment. */
    static com.lorlelix.selfview2.projectmanagement.TabProjectManagement teacherOpens(String name, String count) throws Exception {
        com.lorlelix.selfview2.projectmanagement.ListProjectManagement list = teacherList();
        android.widget.ListView lv = list.findViewById(R.id.listProject);
        assertTrue(rowTexts(lv, name).toString(), rowTexts(lv, name).contains("(" + count + ")"));
        clickRow(lv, name);
        return follow(com.lorlelix.selfview2.projectmanagement.TabProjectManagement.class, 5000);
    }

    /** Menu, then edit, on an assignment's page: the form it opens. */
    static com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement editFrom(com.lorlelix.selfview2.projectmanagement.TabProjectManagement tabs) {
        tabs.findViewById(R.id.btnMore).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        return follow(com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement.class, 5000);
    }

    /** What a web page would post to its server. */
    static String post(String url, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    static JsonObject lastSet(String field, JsonObject task) {
        List<JsonObject> l = srv.store.where("answersets", field, task.get("seq").getAsString());
        assertTrue("no entry for " + task, !l.isEmpty());
        return l.get(l.size() - 1);
    }

    /** The student's submitted entry in the task, answered earlier (seeded). */
    static JsonObject submitted(String field, JsonObject task) {
        return srv.store.find("answersets", field, task.get("seq").getAsString());
    }

    /** A contest of the demo school, open now (seeded), by its subject. */
    static JsonObject contest(String subject) {
        return srv.store.find("competitions", "subject", subject);
    }

    static ListProject assignments() throws Exception {
        Activity practice = tab("student@demo.ac.kr", "student1234", "tab_interview_practice");
        clickTile(practice, R.string.Practice_Main_Category_Project);
        ListProject list = follow(ListProject.class, 5000);
        android.widget.ListView lv = list.findViewById(R.id.listProject);
        Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 10000);
        return list;
    }

    static ListInterviewContest contests() throws Exception {
        Activity practice = tab("student@demo.ac.kr", "student1234", "tab_interview_practice");
        clickTile(practice, R.string.Practice_Main_Category_Competition);
        ListInterviewContest list = follow(ListInterviewContest.class, 5000);
        android.widget.ListView lv = list.findViewById(R.id.listInterviewContest);
        Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 10000);
        return list;
    }

    static boolean hasRow(AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemViewType(i) >= 0 && Screens.visibleTexts(list.getAdapter().getView(i, null, list)).contains(text)) return true;
        }
        return false;
    }

    /** The texts of the row that shows the text. */
    static List<String> rowTexts(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> t = Screens.visibleTexts(list.getAdapter().getView(i, null, list));
            if (t.contains(text)) return t;
        }
        throw new AssertionError(text + " not in " + list);
    }

    static boolean dialogSays(String message) {
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
    }

    /**
     * Plays the game the screen shows, as its web page would: at the end the page posts the score to its own URL, then
     * tells the app through the "SELFVIEW" bridge when the app gave it one (assignments of type "ai").
     */
    static void playGame(com.lorlelix.selfview2.game.GameDetail game, int score) throws Exception {
        android.webkit.WebView web = game.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(post(url, "score=" + score).contains("\"result\":\"1\""));
        Object bridge = shadowOf(web).getJavascriptInterface("SELFVIEW");
        if (bridge != null) {
            java.lang.reflect.Method over = bridge.getClass().getMethod("gameover");
            over.setAccessible(true);
            over.invoke(bridge);
        }
    }
}
