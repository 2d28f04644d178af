package com.lorlelix.selfview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorlelix.selfview2.push.MyFirebaseMessagingService;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Req;
import standin.StandInServer;

/**
 * The account jobs against the server stand-in: start with a stored login and the push token, log in, sign up, find an
 * account and reset the password, the version/account gate, and the presence timer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandInServer.start();
        Screens.retrofitOnMainThread();
    }

    /** Clicks a dialog button and lets the dialog's handler run it. */
    static void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * LocalDataStore is a process-wide singleton that outlives each test's application: every test starts from a
     * fresh install, as the app's first run would, without another test's presence timer, and leaves one behind.
     */
    @Before
    @After
    public void freshInstall() {
        store().preferenceClear();
        StatusTimer.getInstance(store()).release();
    }

    static LocalDataStore store() {
        return LocalDataStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Waits for a dialog with this message showing over the activity, and returns it. */
    static AlertDialog dialog(Activity over, String message) {
        AlertDialog[] out = new AlertDialog[1];
        Screens.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                while (c instanceof ContextWrapper && c != over) c = ((ContextWrapper) c).getBaseContext();
                if (c == over && d.isShowing() && d instanceof AlertDialog
                        && message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                    out[0] = (AlertDialog) d;
                    return true;
                }
            }
            return false;
        }, 15000);
        return out[0];
    }

    /** The tags of the tabs TabMain added, among all it can add. */
    static List<String> tabTags(TabMain main) {
        List<String> tags = new ArrayList<>();
        for (String tag : new String[]{"tab_interview_practice", "tab_interviewroom", "tab_job_interview", "tab_mypage", "tab_interview_live", "tab_more"}) {
            if (shadowOf(main.getTabHost()).getSpecByTag(tag) != null) tags.add(tag);
        }
        return tags;
    }

    /** Logs the account in and runs TabMain under a controller the test keeps. */
    static ActivityController<TabMain> loginToTabMain(String id, String pw) {
        LoginAccountActivity login = Screens.login(id, pw);
        Intent next = Screens.nextStarted(login, 15000);
        assertEquals(TabMain.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TabMain.class, next).setup();
    }

    // A stored login resumes in TabMain, and the token Firebase hands over is registered for the member.
    @Test
    public void startResumesLoginAndRegistersPushToken() {
        loginToTabMain("student@demo.ac.kr", "student1234");
        String token = "fcm-token-" + System.nanoTime();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);
        Screens.waitFor(() -> !server.store.rows("devices", d -> d.get("deviceid").getAsString().equals(token)).isEmpty(), 15000);
        JsonObject device = server.store.rows("devices", d -> d.get("deviceid").getAsString().equals(token)).get(0);
        assertEquals("1001", device.get("userseq").getAsString());
        assertEquals(store().getDeviceSerial(), device.get("uniqueid").getAsString());

        IntroActivity intro = Screens.launch(Screens.intentFor(IntroActivity.class).setAction(Intent.ACTION_MAIN));
        assertEquals(TabMain.class.getName(), Screens.nextStarted(intro, 5000).getComponent().getClassName());
    }

    // The id and password go AES-encrypted; the reply is stored and gives the student the live tab, staff the more tab.
    @Test
    public void loginStoresReplyAndOpensTabsItsFlagsGive() {
        TabMain main = loginToTabMain("student@demo.ac.kr", "student1234").get();
        Req sent = server.store.last("/ajax/app.login2.ajax.php");
        assertEquals("1", sent.s("isenc"));
        assertNotEquals("student@demo.ac.kr", sent.s("email"));
        assertEquals("student@demo.ac.kr", sent.aes("email", "AES256_KEY_PLACEHOLDER_32_CHARS_"));
        assertEquals("demo", store().getSchoolCode());
        assertEquals("1001", store().getMemberSeq());
        assertEquals("MEMBER", store().getMemberType());
        assertTrue(store().getAutoLogin());
        assertEquals(List.of("tab_interview_practice", "tab_interviewroom", "tab_mypage", "tab_interview_live"), tabTags(main));

        freshInstall();
        TabMain staff = loginToTabMain("professor@demo.ac.kr", "prof1234").get();
        assertEquals(List.of("tab_interview_practice", "tab_interviewroom", "tab_mypage", "tab_more"), tabTags(staff));
    }

    // Login branches: a wrong password shows the server's refusal and empties the field; an empty field sends nothing.
    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() {
        LoginAccountActivity login = Screens.login("student@demo.ac.kr", "wrong-pw");
        dialog(login, "아이디 또는 비밀번호가 일치하지 않습니다.");
        assertEquals("", ((EditText) login.findViewById(R.id.edtPW)).getText().toString());
        assertEquals("", store().getMemberSeq());

        int before = server.store.requests.size();
        login.findViewById(R.id.btnLogin).performClick();
        dialog(login, login.getString(R.string.dlg_etc_22));
        assertEquals(before, server.store.requests.size());

        // the right password next: the account check carries only this attempt's id
        ((EditText) login.findViewById(R.id.edtPW)).setText("student1234");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(TabMain.class.getName(), Screens.nextStarted(login, 15000).getComponent().getClassName());
        assertEquals(java.util.Set.of("id"), server.store.last("/ajax/app.login2check.ajax.php").p.keySet());
    }

    // Sign up from the login screen; the account is stored, its id comes back to the login screen and logs in.
    @Test
    public void signUpStoresAccountThatLogsIn() {
        LoginAccountActivity login = Screens.launch(Screens.nextStarted(Screens.launch(Screens.intentFor(IntroActivity.class)), 5000));
        assertEquals("HOME", store().getStartMode()); // the first run's wipe comes before the start mode
        login.findViewById(R.id.btnJoin).performClick();
        Intent toJoin = Screens.nextStarted(login, 5000);
        Join join = Screens.launch(toJoin);
        join.findViewById(R.id.btnSelectSchool).performClick();
        Screens.pickSchool(join, Screens.SCHOOL);
        Screens.waitFor(() -> join.findViewById(R.id.btnSelectMajor).isShown(), 10000);
        join.findViewById(R.id.btnSelectMajor).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        String email = "new" + System.nanoTime() + "@demo.ac.kr";
        ((EditText) join.findViewById(R.id.edtName)).setText("한신입");
        ((EditText) join.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) join.findViewById(R.id.edtPwd)).setText("newpw1234");
        ((EditText) join.findViewById(R.id.edtConfirmPwd)).setText("newpw1234");
        ((EditText) join.findViewById(R.id.edtStudentID)).setText("20249999");
        ((CheckBox) join.findViewById(R.id.cbTerms)).setChecked(true);
        ((CheckBox) join.findViewById(R.id.cbPrivacyPolicy)).setChecked(true);
        join.findViewById(R.id.btnJoin).performClick();

        click(dialog(join, join.getString(R.string.dlg_etc_43)), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(join.isFinishing());
        JsonObject m = server.store.find("members", "email", email);
        assertEquals("컴퓨터공학과", m.get("study").getAsString());
        assertEquals("20249999", m.get("collegeacc").getAsString());

        shadowOf(login).receiveResult(toJoin, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        assertEquals(email, ((EditText) login.findViewById(R.id.edtID)).getText().toString());
        ((EditText) login.findViewById(R.id.edtPW)).setText("newpw1234");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(TabMain.class.getName(), Screens.nextStarted(login, 15000).getComponent().getClassName());
        assertEquals(m.get("seq").getAsString(), store().getMemberSeq());
    }

    // School + name lists the accounts; picking one sends the reset mail and shows the completion screen.
    @Test
    public void findAccountSendsResetMail() {
        LoginAccountActivity login = Screens.launch(Screens.nextStarted(Screens.launch(Screens.intentFor(IntroActivity.class)), 5000));
        login.findViewById(R.id.txtFindPwd).performClick();
        FindAccount find = Screens.launch(Screens.nextStarted(login, 5000));
        find.findViewById(R.id.btnSearch).performClick();
        dialog(find, find.getString(R.string.dlg_etc_19));

        find.findViewById(R.id.btnSelectSchool).performClick();
        Screens.pickSchool(find, Screens.SCHOOL);
        ((EditText) find.findViewById(R.id.edtName)).setText("김학생");
        find.findViewById(R.id.btnSearch).performClick();
        ListSearchResultsOfAccount list = Screens.launch(Screens.nextStarted(find, 10000));
        ListView rows = list.findViewById(R.id.listAccount);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(Screens.visibleTexts(rows.getAdapter().getView(0, null, rows)).contains("student@demo.ac.kr"));

        int mails = server.store.table("mails").size();
        rows.performItemClick(rows, 0, 0);
        list.findViewById(R.id.btnConfirm).performClick();
        assertEquals(CompleteResetPwd.class.getName(), Screens.nextStarted(list, 10000).getComponent().getClassName());
        assertEquals(mails + 1, server.store.table("mails").size());
        JsonObject mail = server.store.table("mails").get(mails).getAsJsonObject();
        assertEquals("student@demo.ac.kr", mail.get("to").getAsString());
    }

    // A server version newer than the app's asks for the update; OK leaves the screen.
    @Test
    public void newerServerVersionShowsUpdateDialog() {
        JsonObject app = server.store.find("apps", "appname", "selfview2");
        String was = app.get("version").getAsString();
        app.addProperty("version", "9.0.0");
        try {
            LoginAccountActivity login = Screens.launch(Screens.nextStarted(Screens.launch(Screens.intentFor(IntroActivity.class)), 5000));
            AlertDialog update = dialog(login, "최신 버전 앱이 출시 됐습니다. 업데이트 후 이용하시기 바랍니다. ");
            assertFalse(shadowOf(update).isCancelable());
            assertEquals("Android", server.store.last("/ajax/load_appversioninfo.ajax.php").s("ostype"));
            click(update, DialogInterface.BUTTON_POSITIVE);
            click(dialog(login, "'구글플레이' 앱을 찾을 수 없습니다."), DialogInterface.BUTTON_POSITIVE);
            assertTrue(login.isFinishing());
        } finally {
            app.addProperty("version", was);
        }
    }

    // Once the school's service period is over, coming back to TabMain clears the login and closes the app.
    @Test
    public void expiredAccountClearsLoginAndClosesApp() {
        ActivityController<TabMain> main = loginToTabMain("student@demo.ac.kr", "student1234");
        JsonObject school = server.store.find("schools", "initial", "demo");
        String was = school.get("serviceend").getAsString();
        school.addProperty("serviceend", "2000-01-01");
        try {
            main.pause().stop().restart().start().resume();
            click(dialog(main.get(), "서비스 이용기간이 지났습니다. 감사합니다."), DialogInterface.BUTTON_NEGATIVE);
            assertEquals("", store().getMemberSeq());
            assertFalse(store().getAutoLogin());
            assertTrue(main.get().isFinishing());
        } finally {
            school.addProperty("serviceend", was);
        }
    }

    // While TabMain runs, StatusTimer resets the member's login timer on the server.
    @Test
    public void presenceReachesServerWhileTabMainRuns() {
        JsonObject m = server.store.find("members", "email", "presence@demo.ac.kr"); // a seeded member no test logs in otherwise
        loginToTabMain(m.get("email").getAsString(), "here1234");
        Screens.waitFor(() -> {
            synchronized (server.store) {
                return m.has("lastseen");
            }
        }, 25000);
        Req r = server.store.last("/ajax/logintimereset.ajax.php");
        assertEquals(m.get("seq").getAsString(), r.s("_member_seq"));
        assertEquals("1", r.s("ismobile"));
    }
}
