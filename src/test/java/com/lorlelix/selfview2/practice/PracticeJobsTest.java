package com.lorlelix.selfview2.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.util.Config;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import standin.StandInServer;

/** Jobs #7-#11 and #18: practice from TabMain's practice tab, through the recording chain, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {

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

    static <T extends Activity> T open(Class<T> cls) {
        return Screens.launch(next(cls));
    }

    static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    /** Logs in and returns the practice tab once its tiles show. */
    static TabPracticeSelectMain practiceTab(String id, String pw) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TabMain main = (TabMain) Screens.loginAndOpen(id, pw);
        main.getTabHost().setCurrentTabByTag("tab_mypage");
        main.getTabHost().setCurrentTabByTag("tab_interview_practice");
        for (String t : new String[]{"tab_interview_practice", "tab_interviewroom", "tab_mypage"}) System.out.println("acts " + t + " " + main.getLocalActivityManager().getActivity(t));
        System.out.println("host " + main.getTabHost() + " " + TabMain.getMainTabHost() + " " + main.getTabHost().getTabWidget().getChildCount() + " " + main.isFinishing() + " " + main.getIntent());
        System.out.println("cur " + main.getLocalActivityManager().getCurrentActivity() + " " + main.getTabHost().getCurrentView() + " " + main.getTabHost().getCurrentTab()+ " " + main.getTabHost().getTabWidget().getTabCount());
        TabPracticeSelectMain tab = (TabPracticeSelectMain) main.getLocalActivityManager().getActivity("tab_interview_practice");
        GridView grid = tab.findViewById(R.id.gridCategory);
        Screens.waitFor(() -> grid.getAdapter() != null, 10000);
        return tab;
    }

    /** Taps the row (of a list or grid) whose texts include the given text. */
    static void tapRow(AdapterView<?> list, String text) {
        Screens.waitFor(() -> list.getAdapter() != null && row(list, text) >= 0, 10000);
        int i = row(list, text);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    static int row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screens.visibleTexts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        }
        return -1;
    }

    /** What the recorder would have written for question n (1-based) of the take. */
    static void recorded(Activity a, int n) throws IOException {
        File dir = new File(Config.getInstance(a).getExternalMovieDir());
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "company" + n + ".mp4"))) {
            out.write(("answer video " + n).getBytes());
        }
    }

    /** #7: by type -> category -> sub-category -> two questions -> record both -> upload -> Complete. */
    @Test
    public void practiseByCategoryRecordAndUpload() throws Exception {
        TabPracticeSelectMain tab = practiceTab("student@demo.ac.kr", "student1234");
        tapRow(tab.findViewById(R.id.gridCategory), tab.getString(R.string.Practice_Main_Category_ByType));
        ListPracticeInterviewStep1_1 step1 = open(ListPracticeInterviewStep1_1.class);
        tapRow(step1.findViewById(R.id.list), "인성 면접");
        ListPracticeInterviewStep1_2 step2 = open(ListPracticeInterviewStep1_2.class);
        tapRow(step2.findViewById(R.id.list), "자기소개");
        ListPracticeInterviewStep1_3 step3 = open(ListPracticeInterviewStep1_3.class);
        ListView qs = step3.findViewById(R.id.list);
        for (String q : new String[]{"1분 동안 자기소개를 해 주세요.", "지원 동기를 말해 주세요."}) {
            int i = row(qs, q);
            CheckBox box = Screens.findAll(qs.getAdapter().getView(i, null, qs), CheckBox.class).get(0);
            box.performClick();
        }
        step3.findViewById(R.id.next_btn).performClick();
        ListPracticeInterviewStep2 set = open(ListPracticeInterviewStep2.class);
        System.out.println(texts(set));
        set.findViewById(R.id.next_btn).performClick();
        com.lorlelix.selfview2.InterviewStart start = open(com.lorlelix.selfview2.InterviewStart.class);
        System.out.println(texts(start));
    }
}
