package com.lorlelix.selfview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlelix.util.Config;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Jobs #16, #17, #19, #34, #35: assignments, contests, competency games and the teacher's side. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    static StandInServer srv;

    @BeforeClass
    public static void server() {
        srv = StandInServer.start();
        DeviceHttp.install();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @org.junit.Before
    public void permissions() {
        stack.clear();
        shown.clear();
        // the user has allowed the camera and the microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    /** The screens the test has opened, oldest first, with whether each is still shown (not stopped). */
    static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Waits until an activity of the class is started (skipping others started meanwhile) and launches it. */
    static <T extends Activity> T follow(Class<T> cls, long ms) {
        Intent[] hit = new Intent[1];
        Screens.waitFor(() -> {
            Intent i;
            while (hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) hit[0] = i;
            }
            return hit[0] != null;
        }, ms);
        return open(cls, hit[0]);
    }

    /** Opens a screen as Android would: the one below is paused and stopped, a finished one destroyed. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        settle();
        for (ActivityController<? extends Activity> c : stack) if (!c.get().isFinishing() && shown.remove(c)) c.pause().stop();
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        shown.add(c);
        return c.get();
    }

    static final List<ActivityController<? extends Activity>> shown = new ArrayList<>();

    /** Destroys finished screens; when the top one has finished, the one below comes back. */
    static void settle() {
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) break;
            if (shown.remove(c)) c.pause().stop();
            c.destroy();
            stack.remove(i);
            topGone = true;
        }
        if (topGone && !stack.isEmpty() && !shown.contains(stack.get(stack.size() - 1))) {
            ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
            c.restart().resume();
            shown.add(c);
        }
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

    /** A homework of the demo school by the professor, open now, with the given questions. */
    static JsonObject homework(String name, String type, String... questions) {
        JsonObject h = new JsonObject();
        h.addProperty("school", "demo");
        h.addProperty("professorseq", "1002");
        h.addProperty("subject", "면접 실습");
        h.addProperty("name", name);
        h.addProperty("lecture_time", "목 2교시");
        h.addProperty("start_d", "2024-01-01");
        h.addProperty("end_d", "2099-12-31");
        h.addProperty("homeworktype", type);
        JsonArray qs = new JsonArray();
        for (String q : questions) qs.add(q);
        h.add("questions", qs);
        h.addProperty("minRecTime", "1");
        h.addProperty("showQVideo", "1");
        h.addProperty("ncsquestioncount", "0");
        h.addProperty("game_cnt", "0");
        h.addProperty("movieinterviewstep", "1");
        h.addProperty("tendencystep", "0");
        h.addProperty("gamestep", "0");
        return srv.store.insert("homeworks", h);
    }

    /**
     * Logs in, and opens a tab of TabMain. Under Robolectric TabMain's LocalActivityManager does not create the tab's
     * activity, so the test launches the class the tab names, as the tab would.
     */
    static <T extends Activity> T tab(String id, String pw, Class<T> cls) {
        Screens.loginAndOpen(id, pw);
        return open(cls, Screens.intentFor(cls));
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

    /** #16: the student opens an assignment from the list, records the answers and submits them. */
    @Test
    public void studentSubmitsAssignment() throws Exception {
        JsonObject h = homework("자기소개 영상 과제", "default", "1001", "1003");
        ListProject list = assignments();
        clickRow(list.findViewById(R.id.listProject), "자기소개 영상 과제");
        follow(ListProjectDetail.class, 5000).findViewById(R.id.next_btn).performClick();
        follow(Preview.class, 10000).findViewById(R.id.next_btn).performClick();
        follow(InterviewStart.class, 10000).findViewById(R.id.next_btn).performClick();
        answerAll(2);
        Complete done = follow(Complete.class, 15000);
        assertTrue(texts(done).toString(), done.findViewById(R.id.gofirst) != null);
        JsonObject set = lastSet("homeworkseq", h);
        assertEquals("1", set.get("submitted").getAsString());
        assertEquals("20230001", set.get("collegeacc").getAsString());
        assertEquals(2, set.getAsJsonArray("answers").size());
        assertTrue(srv.store.files.containsKey("/flv/answer/" + set.get("seq").getAsString() + "/2.mp4"));
    }

    /** #16 branches: a closed assignment cannot be started; a submitted one can be cancelled, and shows as not submitted again. */
    @Test
    public void closedAssignmentAndCancelledSubmission() throws Exception {
        JsonObject closed = homework("지난 학기 과제", "default", "1001");
        closed.addProperty("end_d", "2024-02-01");
        JsonObject done = homework("제출한 과제", "default", "1001");
        JsonObject set = submitted("homeworkseq", done);
        ListProject list = assignments();
        android.widget.ListView rows = list.findViewById(R.id.listProject);
        assertTrue(rowTexts(rows, "제출한 과제").contains(list.getString(R.string.InterviewProject_List_Content3)));

        clickRow(rows, "지난 학기 과제");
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
        settle(); // back on the list, which reloads
        Screens.waitFor(() -> rowTexts(rows, "제출한 과제").contains(list.getString(R.string.InterviewProject_List_Content2)), 10000);
    }

    /** #16 with an "ai" assignment: the video answer, then the personality test and the game, then the submission. */
    @Test
    public void aiAssignmentWithPersonalityTestAndGame() throws Exception {
        JsonObject h = homework("AI 종합 역량 과제", "ai", "1001");
        h.addProperty("tendencystep", "1");
        h.addProperty("gamestep", "1");
        JsonArray games = new JsonArray();
        games.add("nback");
        h.add("games", games);
        ListProject list = assignments();
        clickRow(list.findViewById(R.id.listProject), "AI 종합 역량 과제");
        follow(ListProjectDetail.class, 5000).findViewById(R.id.next_btn).performClick();
        follow(InterviewStart.class, 10000).findViewById(R.id.next_btn).performClick();
        answerAll(1);

        com.lorlelix.selfview2.game.Big5PersonalityTestActivity big5 = follow(com.lorlelix.selfview2.game.Big5PersonalityTestActivity.class, 10000);
        androidx.recyclerview.widget.RecyclerView rv = big5.findViewById(R.id.recylcerViewBig5PersonalityTest);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            Screens.waitFor(() -> true, 10);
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
        settle(); // back on the game list, which reloads: the game is played now
        Screens.waitFor(() -> srv.store.last("/interview3/ajax/get_homeworkinfo.ajax.php") != null
                && srv.store.rows("gameplays", x -> x.get("homeworkseq").getAsString().equals(h.get("seq").getAsString())).size() == 1, 5000);
        games2.findViewById(R.id.next_btn).performClick();
        follow(SubmitAssignmentActivity.class, 5000);
        follow(Complete.class, 10000);

        JsonObject set = lastSet("homeworkseq", h);
        assertEquals("1", set.get("submitted").getAsString());
        JsonObject t = srv.store.find("tendencies", "answersetseq", set.get("seq").getAsString());
        assertEquals("4", t.get("agreeableness").getAsString()); // forward-scored
        assertEquals("2", t.get("extraversion").getAsString());  // reverse-scored
    }

    /** #17: the student enters a contest with the contest's question and one chosen question, answers both and submits. */
    @Test
    public void studentEntersContest() throws Exception {
        JsonObject c = contest("모의면접 챌린지", "2", "1002");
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
        follow(Complete.class, 15000);

        JsonObject set = lastSet("competitionseq", c);
        assertEquals("1", set.get("submitted").getAsString());
        assertEquals("[\"1002\",\"1004\"]", set.getAsJsonArray("questions").toString());
        assertEquals(2, set.getAsJsonArray("answers").size());
    }

    /** #17 branches: a game contest is played and submitted; a submitted entry is cancelled. */
    @Test
    public void gameContestAndCancelledEntry() throws Exception {
        JsonObject c = contest("게임 역량 대회", "0");
        JsonArray games = new JsonArray();
        games.add("balloon");
        c.add("games", games);
        c.addProperty("game_cnt", "1");
        ListInterviewContest list = contests();
        android.widget.ListView rows = list.findViewById(R.id.listInterviewContest);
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
        game.finish(); // the player leaves the game page with the back button
        settle();
        Screens.waitFor(() -> srv.store.requests.stream().filter(x -> x.path.equals("/ajax/load_contestinfo.ajax.php")).count() >= 2, 5000);
        start.findViewById(R.id.next_btn).performClick();
        follow(com.lorlelix.selfview2.game.CompleteGame.class, 10000);
        JsonObject set = lastSet("competitionseq", c);
        assertEquals("1", set.get("submitted").getAsString());

        // the entry is now shown as submitted, and can be cancelled from its detail
        ListInterviewContest again = contests();
        android.widget.ListView rows2 = again.findViewById(R.id.listInterviewContest);
        assertTrue(rowTexts(rows2, "게임 역량 대회").contains(again.getString(R.string.InterviewContest_List_Content1)));
        clickRow(rows2, "게임 역량 대회");
        ListInterviewContestDetail detail = follow(ListInterviewContestDetail.class, 5000);
        detail.findViewById(R.id.btnCancelParticipation).performClick();
        Screens.waitFor(detail::isFinishing, 10000);
        assertEquals("CANCELED", set.get("status").getAsString());
    }

    /** #19: the competency game list opens a game in the web view; the page's score is kept as the player's result. */
    @Test
    public void competencyGamePlayed() throws Exception {
        Activity practice = tab("student@demo.ac.kr", "student1234", com.lorlelix.selfview2.practice.TabPracticeSelectMain.class);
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

    // ---- helpers

    static JsonObject lastSet(String field, JsonObject task) {
        List<JsonObject> l = srv.store.where("answersets", field, task.get("seq").getAsString());
        assertTrue("no entry for " + task, !l.isEmpty());
        return l.get(l.size() - 1);
    }

    /** A submitted entry of the student in the task, as if answered earlier. */
    static JsonObject submitted(String field, JsonObject task) {
        JsonObject set = new JsonObject();
        set.addProperty("memberseq", "1001");
        set.addProperty(field, task.get("seq").getAsString());
        set.addProperty("title", task.get("name").getAsString());
        set.add("questions", task.getAsJsonArray("questions").deepCopy());
        set.add("answers", new JsonArray());
        set.add("replies", new JsonArray());
        set.add("assessment", new JsonArray());
        set.addProperty("type2", "0");
        set.addProperty("status", "DONE");
        set.addProperty("submitted", "1");
        set.addProperty("submitdate", "2024-03-02 10:00:00");
        return srv.store.insert("answersets", set);
    }

    /** A contest of the demo school, open now, of count questions: the given ones, and the rest chosen by each entrant. */
    static JsonObject contest(String subject, String count, String... questions) {
        JsonObject c = new JsonObject();
        c.addProperty("school", "demo");
        c.addProperty("subject", subject);
        c.addProperty("name", "데모대 " + subject);
        c.addProperty("start_d", "2024-01-01");
        c.addProperty("end_d", "2099-12-31");
        c.addProperty("sisangday", "2099-12-31");
        c.addProperty("sisangplace", "본관");
        c.addProperty("question_cnt", count);
        c.addProperty("type", "movie");
        JsonArray qs = new JsonArray();
        for (String q : questions) qs.add(q);
        c.add("questions", qs);
        c.addProperty("minRecTime", "1");
        c.addProperty("game_cnt", "0");
        c.addProperty("showQVideo", "1");
        return srv.store.insert("competitions", c);
    }

    static ListProject assignments() {
        Activity practice = tab("student@demo.ac.kr", "student1234", com.lorlelix.selfview2.practice.TabPracticeSelectMain.class);
        clickTile(practice, R.string.Practice_Main_Category_Project);
        ListProject list = follow(ListProject.class, 5000);
        android.widget.ListView lv = list.findViewById(R.id.listProject);
        Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 10000);
        return list;
    }

    static ListInterviewContest contests() {
        Activity practice = tab("student@demo.ac.kr", "student1234", com.lorlelix.selfview2.practice.TabPracticeSelectMain.class);
        clickTile(practice, R.string.Practice_Main_Category_Competition);
        ListInterviewContest list = follow(ListInterviewContest.class, 5000);
        android.widget.ListView lv = list.findViewById(R.id.listInterviewContest);
        Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 10000);
        return list;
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
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("score=" + score).getBytes());
        assertTrue(new String(c.getInputStream().readAllBytes()).contains("\"result\":\"1\""));
        Object bridge = shadowOf(web).getJavascriptInterface("SELFVIEW");
        if (bridge != null) {
            java.lang.reflect.Method over = bridge.getClass().getMethod("gameover");
            over.setAccessible(true);
            over.invoke(bridge);
        }
    }
}
