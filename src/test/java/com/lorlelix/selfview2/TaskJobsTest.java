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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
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
        // the user has allowed the camera and the microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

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
        return Screens.launch(hit[0]);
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
        return Screens.launch(Screens.intentFor(cls));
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
        Activity practice = tab("student@demo.ac.kr", "student1234", com.lorlelix.selfview2.practice.TabPracticeSelectMain.class);
        clickTile(practice, R.string.Practice_Main_Category_Project);
        ListProject list = follow(ListProject.class, 5000);
        android.widget.ListView lv = list.findViewById(R.id.listProject);
        Screens.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 10000);
        clickRow(lv, "자기소개 영상 과제");
        ListProjectDetail detail = follow(ListProjectDetail.class, 5000);
        detail.findViewById(R.id.next_btn).performClick();
        Preview preview = follow(Preview.class, 10000);
        preview.findViewById(R.id.next_btn).performClick();
        follow(InterviewStart.class, 10000).findViewById(R.id.next_btn).performClick();
        answerAll(2);
        follow(Complete.class, 15000);
        JsonObject set = TaskJobsTest.lastSet(h);
        assertEquals("1", set.get("submitted").getAsString());
        assertEquals(2, set.getAsJsonArray("answers").size());
    }

    static JsonObject lastSet(JsonObject h) {
        List<JsonObject> l = srv.store.where("answersets", "homeworkseq", h.get("seq").getAsString());
        assertTrue(!l.isEmpty());
        return l.get(l.size() - 1);
    }
}
