package com.lorlelix.selfview2.interview_ipshin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.interview_ipshin.camera_microphone_test.CameraMicrophoneTestActivity;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import standin.StandInServer;
import standin.Store;

/**
 * Jobs U1-U4: the job-applicant interview module, from TabMain's job-interview tab (shown when the school's ipshin
 * flag is on), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IpshinJobsTest {

    static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandInServer.start();
        retrofitOnMainThread();
        org.robolectric.shadows.ShadowLog.stream = System.out;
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

    @After
    public void flagOff() {
        server.store.find("schools", "initial", "demo").addProperty("ipshin", "0");
    }

    /** The next activity of the given class started anywhere in the app (others started meanwhile are passed over). */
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

    static String dialogText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    /**
     * The activity of one of TabMain's tabs, started from the intent TabMain gave that tab (Robolectric's TabActivity and
     * TabHost shadows keep the tabs but start no tab activity).
     */
    static Activity tab(TabMain main, String tag) {
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(tag));
        return Screens.launch(spec.getContentAsIntent());
    }

    /** Logs in to a school with the job-interview flag on and opens the job-interview tab. */
    static TakeTheInterviewActivity openTab() {
        server.store.find("schools", "initial", "demo").addProperty("ipshin", "1");
        return (TakeTheInterviewActivity) tab((TabMain) Screens.loginAndOpen("student@demo.ac.kr", "student1234"), "tab_job_interview");
    }

    /** Types name and interview code on the tab and taps "start". */
    static void codeLogin(Activity tab, String name, String code) {
        ((EditText) tab.findViewById(R.id.edtName)).setText(name);
        ((EditText) tab.findViewById(R.id.edtCode)).setText(code);
        tab.findViewById(R.id.btnTakeTheInterview).performClick();
    }

    /** From the privacy page to the interview overview: "next" loads the question set and the resume position. */
    static Preview toPreview(Intent privacy) {
        Activity p = Screens.launch(privacy);
        p.findViewById(R.id.btnPrivacyNext).performClick();
        return Screens.launch(next(Preview.class));
    }

    /** What the recorder leaves for question n: an MP4 in the module's folder, its name kept under FILE_n. */
    static String record(int n, byte[] data) throws IOException {
        LocalDataStore store = LocalDataStore.getInstance(RuntimeEnvironment.getApplication());
        File dir = new File(Config.getInstance(RuntimeEnvironment.getApplication()).getExternalMovieDir());
        dir.mkdirs();
        File f = new File(dir, "answer_" + n + ".mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        store.setFileName(store.KEY_FILE_NAME + n, "answer_" + n);
        store.setCompletedRecordingStep(n);
        return f.getAbsolutePath();
    }

    static byte[] mp4() {
        byte[] b = new byte[2048];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, b, 0, head.length);
        return b;
    }

    /** The intent the interview hands an answer to the upload with (A_SendVideo), as the recorder passes it on. */
    static Intent answer(Intent from, int n, String file) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), A_SendVideo.class);
        for (String k : new String[]{"subject", "question_cnt", "endtime"}) i.putExtra(k, from.getStringExtra(k));
        i.putExtra("list", from.getSerializableExtra("list"));
        i.putExtra("current", n - 1);
        i.putExtra("file", file);
        i.putExtra("type", "movie");
        return i;
    }

    static JsonObject answerset(String inviteseq) {
        return server.store.find("hr_answersets", "inviteseq", inviteseq);
    }

    /** U1: name + code on the job-interview tab, privacy, question set, guide and device check; each answer uploaded; completion. */
    @Test
    public void codeInterviewAnsweredAndCompleted() throws Exception {
        TakeTheInterviewActivity tab = openTab();
        codeLogin(tab, "홍길동", "HR701A");
        Preview preview = toPreview(next(PrivacyPolicyActivity.class));
        assertTrue(texts(preview).contains("데모전자 2025 신입사원 영상면접"));
        assertTrue(texts(preview).contains("2개 문항, 약 3분 소요"));

        preview.findViewById(R.id.btnNext).performClick();
        Intent guide = next(InterviewUserGuide.class);
        Screens.launch(guide).findViewById(R.id.btnHelpNext).performClick();
        Screens.launch(next(CameraMicrophoneTestActivity.class));

        for (int n = 1; n <= 2; n++) {
            Screens.launch(answer(guide, n, record(n, mp4())));
            Activity up = Screens.launch(next(UploadEachActivity.class));
            if (n == 1) Screens.waitFor(up::isFinishing, 15000);
        }
        Activity done = Screens.launch(next(Complete.class));
        JsonObject set = answerset("801");
        Screens.waitFor(() -> Store.s(set, "complete").equals("1") && Store.s(set, "position").equals("3"), 10000);
        assertEquals(2, set.getAsJsonArray("answers").size());
        Screens.waitFor(() -> texts(done).contains("녹화/2 KB"), 10000);
    }
}
