/*
 * Robolectric tests that start each legacy activity directly with a hand-built intent and check
 * what it does: the result it returns, the screen it opens next, or the request it sends to the
 * local test server. One StandInServer is started for the whole class, and Screens.freshInstall
 * runs before every test. Helpers set a parent activity before an activity is created, scan the
 * server's request log from a saved index, collect the text of every adapter row, and fill
 * getter-only value objects through reflection. The tests that read the request log save its size
 * before launching a screen, so they see only the requests that screen made.
 */
package com.lorlelix.selfview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlelix.selfview2.dao.DaoAutoSelectionMenu;
import com.lorlelix.selfview2.dao.DaoCountry;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.game.GameDetail;
import com.lorlelix.selfview2.game.ListGame;
import com.lorlelix.selfview2.interviewroom.InterviewClassroomRememberAnswers;
import com.lorlelix.selfview2.live.LiveCheckPermission;
import com.lorlelix.selfview2.practice.CreatingQuestions;
import com.lorlelix.util.LocalDataStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.StandInServer;
import standin.Store;

/**
 * The legacy screens that nothing in the app starts any more. Each is started with the intent its own code
 * expects (and, where it builds its dialogs on its parent, inside a parent screen) and does its work. TabHome is left
 * out: it sets up the TabHost that Robolectric's TabActivity shadow hands out, which has no tab widget.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    /**
     * Shared by every test in the class. Tests read its store to see what the app sent or saved.
     */
    static StandInServer server;

    @BeforeClass
    public static void server() {
        // Started once before any test runs and reused by all of them.
        server = StandInServer.start();
    }

    @Before
    public void freshInstall() {
        // Runs before each test so no test sees data or settings left by another.
        Screens.freshInstall();
    }

    /**
     * The parent must be set on the unstarted activity. setup() then runs onCreate and the later
     * lifecycle steps, so any getParent() call made during creation already sees it. Setting it
     * after setup() would be too late.
     */
    static <T extends Activity> T child(Activity parent, Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        shadowOf(c.get()).setParent(parent);
        return c.setup().get();
    }

    /** Whether the app asked the server for the path since the request log had that many entries. */
    static boolean requestedSince(int before, String path) {
        // Background threads in the app append to the log while the test reads it, so the scan
        // holds the store's lock. For example, with before = 5 only entries 5 onward are checked.
        // A path that was requested only before the snapshot returns false.
        synchronized (server.store) {
            for (int i = before; i < server.store.requests.size(); i++) if (server.store.requests.get(i).path.equals(path)) return true;
        }
        return false;
    }

    static List<String> rowTexts(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        // An activity with no adapter yields an empty list. Each row is built fresh from getView
        // with no recycled view, so rows off screen are included too.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(Screens.visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** A value object whose class has getters only (the fields are filled as the server reply would fill them). */
    static <T> T dao(Class<T> cls, String... fieldsAndValues) throws Exception {
        // The class needs a no-argument constructor. Arguments come in name/value pairs, so an odd
        // count fails on the missing value at i + 1. getDeclaredField finds only fields declared
        // on cls itself, and each must accept a String.
        T o = cls.getDeclaredConstructor().newInstance();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            java.lang.reflect.Field f = cls.getDeclaredField(fieldsAndValues[i]);
            f.setAccessible(true);
            f.set(o, fieldsAndValues[i + 1]);
        }
        return o;
    }

    static ArrayList<QuestionInfo> questions() {
        ArrayList<QuestionInfo> list = new ArrayList<>();
        // Two questions with seq 1001 and 1003. Each gets KR language, a 10-second wait, a
        // 60-second answer time and a video URL ending in its own seq.
        String[][] qs = {{"1001", "1분 동안 자기소개를 해 주세요."}, {"1003", "지원 동기를 말해 주세요."}};
        for (String[] q : qs) {
            QuestionInfo i = new QuestionInfo();
            i.setSeq(q[0]);
            i.setTitle(q[1]);
            i.setLanguage("KR");
            i.setWaittime(10);
            i.setAnswertime(60);
            i.setUrl("https://demo.interviewapp.co.kr.example/flv/qu1/1/" + q[0] + ".mp4");
            list.add(i);
        }
        return list;
    }

    /** Pickers and web screens: information square (log out), language, country, auto-selection menu, QR page, camera permission, intro pager. */
    @Test
    public void pickersAndWebScreens() throws Exception {
        Activity square = Screens.launch(Screens.intentFor(InformationSquare.class));
        // back asks whether to quit; the square stays open behind the question, and "no" keeps it
        square.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        square.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(square.getString(R.string.exit), shadowOf(quit).getMessage());
        assertFalse(square.isFinishing());
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Turning auto-login on first means the check after logout proves that logout cleared it.
        LocalDataStore.getInstance(square).setAutoLogin(true);
        square.findViewById(R.id.btnLogout).performClick();
        assertNotNull(Screens.next(LoginAccountActivity.class));
        assertFalse(LocalDataStore.getInstance(square).getAutoLogin());

        // Choosing a language changes the JVM default locale, so it is put back in finally, even
        // when an assertion fails, before other tests run.
        Locale before = Locale.getDefault();
        try {
            ListLanguage languages = Screens.launch(Screens.intentFor(ListLanguage.class));
            ListView lv = languages.findViewById(R.id.listLanguage);
            assertTrue(rowTexts(lv).containsAll(java.util.Arrays.asList("English", "日本語", "中文(简体)", "한국어")));
            // The first row is clicked, and the stored language is then expected to be "en".
            lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
            assertNotNull(Screens.next(TabMain.class));
            assertEquals("en", LocalDataStore.getInstance(languages).getLanguage());
        } finally {
            Locale.setDefault(before);
        }

        ArrayList<DaoCountry> countries = new ArrayList<>();
        countries.add(dao(DaoCountry.class, "name", "대한민국", "initial", "KR", "image", "", "domain", "co.kr"));
        countries.add(dao(DaoCountry.class, "name", "中国", "initial", "CN", "image", "", "domain", "cn"));
        ListCountry country = Screens.launch(Screens.intentFor(ListCountry.class).putExtra("Country", countries));
        ListView cl = country.findViewById(R.id.listCountry);
        // Row 1 is the second country, whose domain "cn" should come back in the result intent.
        cl.performItemClick(cl.getAdapter().getView(1, null, cl), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(country).getResultCode());
        assertEquals("cn", shadowOf(country).getResultIntent().getStringExtra("domain"));

        ArrayList<DaoAutoSelectionMenu> menus = new ArrayList<>();
        menus.add(dao(DaoAutoSelectionMenu.class, "seq", "11", "name", "경영학과"));
        menus.add(dao(DaoAutoSelectionMenu.class, "seq", "12", "name", "컴퓨터공학과"));
        ListAutoSelectionMenu menu = Screens.launch(Screens.intentFor(ListAutoSelectionMenu.class).putExtra("list", menus));
        ListView ml = menu.findViewById(R.id.listMenu);
        // Row 1 is the second menu entry, so the returned seq is "12".
        ml.performItemClick(ml.getAdapter().getView(1, null, ml), 1, 1);
        assertEquals("12", shadowOf(menu).getResultIntent().getStringExtra("seq"));

        Activity qr = Screens.launch(Screens.intentFor(WebQRCode.class).putExtra("qrcode", "<p>QR 면접 안내</p>"));
        assertEquals("<p>QR 면접 안내</p>", shadowOf((WebView) qr.findViewById(R.id.webview)).getLastLoadData().data);

        // Both permissions are granted before launch, and the screen is then expected to finish by
        // itself with RESULT_OK within 5 seconds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        LiveCheckPermission permission = Screens.launch(Screens.intentFor(LiveCheckPermission.class));
        Screens.waitFor(permission::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());

        // A bare Activity serves as the parent, and MainIntroImage is built under it through
        // child(). The check only needs its pager to have at least one page.
        Activity parent = Robolectric.buildActivity(Activity.class).setup().get();
        MainIntroImage intro = child(parent, MainIntroImage.class, Screens.intentFor(MainIntroImage.class));
        assertTrue(((androidx.viewpager.widget.ViewPager) intro.findViewById(R.id.pager)).getAdapter().getCount() > 0);
    }

    /** The older recording and result screens, started with the question list they expect. */
    @Test
    public void olderRecordingAndResultScreens() {
        // The count and end time are passed as Strings, and the question list as Serializable.
        // Each screen below gets its own copy of this intent with only its class changed.
        Intent base = new Intent().putExtra("subject", "자기소개 연습").putExtra("question_cnt", "2").putExtra("endtime", "3")
                .putExtra("list", (Serializable) questions());
        Activity prepare = Screens.launch(new Intent(base).setClass(RuntimeEnvironment.getApplication(), Prepare.class));
        prepare.findViewById(R.id.next_btn).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Either of two class names is accepted as the screen that follows Prepare.
        assertTrue(started.getComponent().getClassName().endsWith("InterviewStart") || started.getComponent().getClassName().endsWith(".Recording"));

        ResultPreview preview = Screens.launch(new Intent(base).setClass(RuntimeEnvironment.getApplication(), ResultPreview.class));
        AdapterView<?> thumbs = preview.findViewById(R.id.list);
        // One thumbnail per question. Clicking index 1 should show the second question's title.
        assertEquals(2, thumbs.getAdapter().getCount());
        thumbs.performItemClick(thumbs.getAdapter().getView(1, null, thumbs), 1, 1);
        assertTrue(Screens.visibleTexts(preview.getWindow().getDecorView()).contains("지원 동기를 말해 주세요."));

        // The record step is stored before launch, and with step 2 the next button is expected to
        // open A_SendVideo.
        LocalDataStore.getInstance(preview).setRecordStep(2);
        Activity one = Screens.launch(new Intent(base).setClass(RuntimeEnvironment.getApplication(), TabInterviewOneResult.class));
        one.findViewById(R.id.next_btn).performClick();
        assertNotNull(Screens.next(A_SendVideo.class));

        TabInterviewResult result = Screens.launch(new Intent(base).setClass(RuntimeEnvironment.getApplication(), TabInterviewResult.class));
        assertFalse(result.isFinishing());

        LocalDataStore.getInstance(result).setCompletedRecordingStep(0); // a new recording starts at question 1
        // Saved before RecordingBackup starts, so only requests from that screen are searched. The
        // check waits up to 10 seconds for the restriction check.
        int before = server.store.requests.size();
        Screens.launch(new Intent(base).setClass(RuntimeEnvironment.getApplication(), RecordingBackup.class));
        Screens.waitFor(() -> requestedSince(before, "/ajax/app.restrictcheck.ajax.php"), 10000);
    }

    /** Legacy screens that talk to the server: the game list, question creation, the old settings page, remembering answers. */
    @Test
    public void serverBackedLegacyScreens() throws Exception {
        // Later screens need a logged-in session, and main is kept as the parent for
        // CreatingQuestions.
        TabMain main = (TabMain) Screens.loginAndOpen("student@demo.ac.kr", "student1234");

        ListGame games = Screens.launch(Screens.intentFor(ListGame.class));
        AdapterView<?> grid = games.findViewById(R.id.gridGame);
        // The grid fills from a server reply, so the test waits up to 10 seconds before clicking
        // the first game.
        Screens.waitFor(() -> rowTexts(grid).contains("숫자 기억하기"), 10000);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertNotNull(Screens.next(GameDetail.class));

        // Started under main as its parent, following the class comment's point about screens that
        // build their dialogs on their parent.
        CreatingQuestions create = child(main, CreatingQuestions.class, Screens.intentFor(CreatingQuestions.class));
        ((EditText) create.findViewById(R.id.edtQuestion)).setText("우리 회사에 지원한 이유는?");
        create.findViewById(R.id.btnWaitingTime).performClick();
        // Items are chosen by position in the wait-time and recording-time dialogs: index 2 in the
        // first and index 3 in the second.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        create.findViewById(R.id.btnRecordingTime).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        create.findViewById(R.id.btnAdd).performClick();
        // Both conditions are required: the question saved on the server and the input field
        // cleared.
        Screens.waitFor(() -> server.store.find("questions", "title", "우리 회사에 지원한 이유는?") != null
                && ((EditText) create.findViewById(R.id.edtQuestion)).getText().length() == 0, 10000);
        // The saved question must carry owner seq 1001.
        assertEquals("1001", Store.s(server.store.find("questions", "title", "우리 회사에 지원한 이유는?"), "ownerseq"));

        Activity setting = Screens.launch(Screens.intentFor(com.lorlelix.selfview2.mypage.Setting.class));
        // The settings page shows the logged-in user's name once the server answers.
        Screens.waitFor(() -> Screens.visibleTexts(setting.getWindow().getDecorView()).contains("김학생"), 10000);

        ArrayList<DaoInterviewClassroomQuestion> list = new ArrayList<>();
        list.add(dao(DaoInterviewClassroomQuestion.class, "seq", "1002", "title", "본인의 장점과 단점을 말해 주세요."));
        // Snapshot of the log size so the check below sees only requests from the remember-answers
        // screen.
        int before = server.store.requests.size();
        Activity remember = Screens.launch(Screens.intentFor(InterviewClassroomRememberAnswers.class).putExtra("list", list));
        // The single question is shown with its position prefix "(1/1)".
        assertTrue(Screens.visibleTexts(remember.getWindow().getDecorView()).contains("(1/1)본인의 장점과 단점을 말해 주세요."));
        Screens.waitFor(() -> requestedSince(before, "/ajax/app.loadquestionmovie.ajax.php"), 10000);
        // The newest request to that path must carry the question's seq, 1002, in its "qu"
        // parameter.
        assertEquals("1002", server.store.last("/ajax/app.loadquestionmovie.ajax.php").s("qu"));
    }
}
