/*
 * Drives the my-page tab end to end under Robolectric. Each test logs a seeded member in through
 * Screens, taps a row of the my-page category list, follows the screens the app starts, and checks
 * both the views and the rows of the test server's store. The server is started once and shared by
 * the class, while each test gets a fresh install and a student of its own. Helpers build on one
 * another: myPage logs in and taps a category, results and settings wait for their screen's data,
 * and detail, alert and sheet reach the next screen or dialog from there. Because the app loads
 * over the network, most checks wait through Screens.waitFor with a timeout rather than asserting
 * at once.
 */
package com.lorlelix.selfview2.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.push.MyFirebaseMessagingService;
import com.lorlelix.util.LocalDataStore;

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
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import standin.StandInServer;

/** The my-page tab (results, comments, game results, settings) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobsTest {

    /**
     * Shared by every test of the class; tests keep apart by each using its own seeded student and
     * answer sets, since rows written by one test stay in the store for the next.
     */
    static StandInServer srv;

    @BeforeClass
    public static void server() throws Exception {
        srv = StandInServer.start();
        // Done once for the class, right after the server starts and before any per-test install.
        Screens.retrofitOnMainThread();
    }

    @Before
    public void freshInstall() {
        // Runs before each test so login state, such as the cleared login left by the logout
        // tests, never carries into the next test.
        Screens.freshInstall();
    }

    /** A seeded student of the demo school (each test its own, so no other test's rows show), with password "mypage1234". */
    static JsonObject student(String name) {
        // Looks the row up by name, so each name used by a test must be unique among the seeded
        // members.
        return srv.store.find("members", "name", name);
    }

    static String seq(JsonObject row) {
        return row.get("seq").getAsString();
    }

    /** A practice answer set (seeded) with its answers uploaded and encoded, by its title. */
    static JsonObject answerSet(String title) {
        return srv.store.find("answersets", "title", title);
    }

    /**
     * Takes the intent of the next started activity of the class and launches it, returning the
     * activity without its controller.
     */
    static <T extends Activity> T open(Class<T> cls) {
        return Screens.launch(Screens.next(cls));
    }

    /** Launches the next started activity of the class and keeps its controller (to pause and resume it later). */
    static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        return Robolectric.buildActivity(cls, Screens.next(cls)).setup();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks row i of a RecyclerView once it has laid it out. */
    static void tap(RecyclerView list, int i) {
        // A RecyclerView only creates view holders after layout, so this polls for up to ten
        // seconds before clicking; the click reaches the row's own click listener.
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(i) != null, 10000);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    /** The texts of row i of a list view. */
    static List<String> row(ListView list, int i) {
        // Asks the adapter for a fresh view with no recycled one, so row i can be read even when
        // the list has not laid it out on screen.
        return Screens.visibleTexts(list.getAdapter().getView(i, null, list));
    }

    /**
     * Returns only an alert that is not a ProgressDialog, so a caller always gets the real message
     * dialog even while a spinner is still the latest one.
     */
    static AlertDialog alert() {
        // the app's "please wait" ProgressDialog is an AlertDialog too: wait for the alert that follows it
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog), 10000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String alertMessage() {
        // String.valueOf turns a null message into the text "null", so a missing message fails the
        // caller's assertEquals instead of throwing here.
        return String.valueOf(((ShadowAlertDialog) Shadow.extract(alert())).getMessage());
    }

    /** Logs the member in and opens row i of the my-page tab (0 practice results, 1 game results, 2 settings). */
    static void myPage(JsonObject m, int row) {
        // All seeded students share the password "mypage1234", so only the email changes between
        // callers.
        TabMain main = (TabMain) Screens.loginAndOpen(m.get("email").getAsString(), "mypage1234");
        // Robolectric's TabHost keeps the tab specs without starting their activities: the tab's own intent is launched.
        main.getTabHost().setCurrentTabByTag("tab_mypage");
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag("tab_mypage"));
        // The activity behind the tab is launched by hand from the spec's intent, and row is then
        // tapped in its category list.
        MyPageActivity page = Screens.launch(spec.getContentAsIntent());
        tap(page.findViewById(R.id.recyclerViewCategory), row);
    }

    /** The member's practice-result screen once its list has n rows. */
    static ActivityController<InterviewPracticeResultActivity> results(JsonObject m, int n) {
        myPage(m, 0);
        // Kept as a controller so callers such as deletingTheLastResult can pause and resume the
        // screen later.
        ActivityController<InterviewPracticeResultActivity> c = start(InterviewPracticeResultActivity.class);
        RecyclerView list = c.get().findViewById(R.id.listInterviewResult);
        // The list fills from the server asynchronously; waiting for exactly n rows also proves no
        // other student's sets leaked in.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n, 10000);
        return c;
    }

    /** Opens row i of the practice results: the answer set's detail screen. */
    static ListInterviewResultDetail detail(InterviewPracticeResultActivity results, int i) {
        tap(results.findViewById(R.id.listInterviewResult), i);
        return open(ListInterviewResultDetail.class);
    }

    static String title(String question) {
        // Maps a question seq, for example "1001", to the title the answer rows display.
        return srv.store.find("questions", "seq", question).get("title").getAsString();
    }

    /** My answer sets (newest first), one opened with its answers; an answer plays with its AI ratings; the report. */
    @Test
    public void myPracticeResults() {
        JsonObject m = student("결과보기");
        JsonObject first = answerSet("첫 연습");
        JsonObject set = answerSet("두번째 연습"); // its first answer analysed, as is another student's answer to the question
        InterviewPracticeResultActivity results = results(m, 2).get();
        RecyclerView list = results.findViewById(R.id.listInterviewResult);
        // The list is newest first, so row 0 is the second set, whose row shows its two answers.
        assertTrue(Screens.visibleTexts(list.findViewHolderForAdapterPosition(0).itemView).contains("답변 2개"));

        // Row 1 is the older set, so its assessment button must open the first set's report url.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnViewAssessment).performClick();
        assertEquals(first.get("reporturl").getAsString(), Screens.next(com.lorlelix.selfview2.WebCommon.class).getStringExtra("url"));

        // Opening row 0 opens the newer set, the one whose first answer was analysed.
        ListInterviewResultDetail detail = detail(results, 0);
        ListView answers = detail.findViewById(R.id.listMyInterviewVideo);
        assertEquals(2, answers.getAdapter().getCount());
        assertTrue(row(answers, 0).contains(title("1001")));
        assertTrue(row(answers, 1).contains(title("1003")));
        answers.performItemClick(null, 0, 0);
        // Clicking an answer loads its ratings asynchronously, so the test waits for the attitude
        // score before checking the others.
        Screens.waitFor(() -> text(detail, R.id.txtResponseAttitude).equals("70"), 10000);
        // The label is the resource string formatted with the arguments "2", "2" and "80", so any
        // change to the arguments the app passes fails here.
        assertEquals(detail.getString(R.string.InterviewResult_Detail_Content7, "2", "2", "80"), text(detail, R.id.txtResponseAttitudeLabel));
        assertEquals("45", text(detail, R.id.txtResponseTime));
        assertEquals("60", text(detail, R.id.txtAverageScore));
        ShadowVideoView video = Shadow.extract(detail.findViewById(R.id.video));
        // The video path ends in the set's seq and answer number 1, the first answer clicked
        // above.
        assertTrue(video.getVideoURIString().endsWith("/flv/answer/" + seq(set) + "/1.mp4"));
    }

    /** A result mailed as a web link (share sheet), its AI analysis page, a campus evaluation requested and cancelled, a retry. */
    @Test
    public void manageResult() {
        JsonObject m = student("결과관리");
        JsonObject set = answerSet("관리할 연습");
        ListInterviewResultDetail detail = detail(results(m, 1).get(), 0);

        detail.findViewById(R.id.linearSendEmail).performClick();
        // The mail is offered through a chooser, so the test waits up to fifteen seconds for an
        // ACTION_CHOOSER intent and reads the wrapped intent's text.
        Intent chooser = Screens.nextMatching(i -> Intent.ACTION_CHOOSER.equals(i.getAction()), 15000);
        // Creating the link writes a weblinks row for the set on the server; its token is what the
        // mailed link must carry.
        JsonObject link = srv.store.find("weblinks", "answersetseq", seq(set));
        String mail = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(mail, mail.contains("/member/my_view_web.html?key=" + link.get("token").getAsString()));

        ListView answers = detail.findViewById(R.id.listMyInterviewVideo);
        answers.getAdapter().getView(0, null, answers).findViewById(R.id.btnRecommend).performClick();
        ((ShadowAlertDialog) Shadow.extract(alert())).clickOnItem(0);
        // Choosing item 0 of the recommend alert opens the AI analysis page in WebCommon.
        String page = Screens.next(com.lorlelix.selfview2.WebCommon.class).getStringExtra("url");
        // The answerseq parameter is the set's seq with "01" appended for the first answer, so a
        // set with seq "57" gives "5701".
        assertTrue(page, page.endsWith("/ai/result_analysis1_voice_m.html?aino=" + set.get("aino").getAsString() + "&answerseq=" + seq(set) + "01"));

        detail.findViewById(R.id.linearRequest).performClick();
        Intent ask = Screens.next(com.lorlelix.selfview2.TabInside_CampusEvalRequest.class);
        // Built from the captured intent so the request screen runs with the extras the detail
        // screen gave it.
        ActivityController<com.lorlelix.selfview2.TabInside_CampusEvalRequest> request = Robolectric.buildActivity(com.lorlelix.selfview2.TabInside_CampusEvalRequest.class, ask).setup();
        ListView reviewers = request.get().findViewById(R.id.listReviewer);
        assertTrue(row(reviewers, 0).contains("이교수"));
        // Passing the row view selects reviewer 0 before the request button is pressed.
        reviewers.performItemClick(reviewers.getAdapter().getView(0, null, reviewers), 0, 0);
        request.get().findViewById(R.id.btnRequest).performClick();
        Screens.waitFor(() -> request.get().isFinishing(), 10000);
        // Read from the same row object find returned, so this holds only because the server
        // changes stored rows in place; 1002 is the chosen reviewer's seq.
        assertEquals("1002", set.get("consulting").getAsString());
        // The detail screen started the request screen for a result; delivering RESULT_OK here
        // lets it switch its button to the cancel text.
        shadowOf(detail).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals(detail.getString(R.string.InterviewResult_Detail_RequestCancel), text(detail, R.id.txtRequest));
        // A second tap on the same control now cancels the request, which removes the consulting
        // field from the row.
        detail.findViewById(R.id.linearRequest).performClick();
        Screens.waitFor(() -> text(detail, R.id.txtRequest).equals(detail.getString(R.string.InterviewResult_Detail_Request)), 10000);
        assertTrue(!set.has("consulting"));

        // Retry stores the set's questions in the application object before opening step 2 of
        // practice.
        detail.findViewById(R.id.linearRetry).performClick();
        Screens.next(com.lorlelix.selfview2.practice.ListPracticeInterviewStep2.class);
        List<com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3> again =
                ((com.lorlelix.util.SelfviewApplication) RuntimeEnvironment.getApplication()).SelectedarListDaoPracticeInterviewCategory3s;
        assertEquals(2, again.size());
        // Two questions come back in the set's order, so index 1 is the title of question 1003.
        assertEquals(title("1003"), again.get(1).getTypeName());
    }

    /** A result deleted, and its branch: deleting the only result leaves the list empty. */
    @Test
    public void deletingTheLastResult() {
        JsonObject m = student("결과삭제");
        JsonObject set = answerSet("지울 연습");
        ActivityController<InterviewPracticeResultActivity> results = results(m, 1);
        ListInterviewResultDetail detail = detail(results.get(), 0);
        detail.findViewById(R.id.btnMore).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        ((ShadowPopupMenu) Shadow.extract(menu)).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(ListInterviewResultDetail.MENU_DEL));
        // The positive button of the confirmation alert sends the delete; the detail screen
        // finishes once the server answers.
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(detail::isFinishing, 10000);
        assertNull(srv.store.find("answersets", "seq", seq(set)));

        // Pausing and resuming the results screen makes it reload; with its only set gone, the
        // empty view must appear and the list hold zero rows.
        results.pause().resume();
        View none = results.get().findViewById(R.id.linearNodata);
        Screens.waitFor(() -> none.getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, ((RecyclerView) results.get().findViewById(R.id.listInterviewResult)).getAdapter().getItemCount());
    }

    /** The comment thread of a result; a text comment posted and deleted; a voice comment recorded and posted. */
    @Test
    public void ratingComments() throws Exception {
        JsonObject m = student("코멘트");
        JsonObject set = answerSet("코멘트 받을 연습"); // the professor's comment and assessment on it
        ListInterviewResultDetail detail = detail(results(m, 1).get(), 0);
        // The count in parentheses is the two comments seeded on this set.
        assertEquals(detail.getString(R.string.InterviewResult_Detail_Message) + "(2)", text(detail, R.id.messagecount));
        detail.findViewById(R.id.linearRequestAndResult).performClick();
        ActivityController<ListInterviewResultDetailRatingCommentList> c = start(ListInterviewResultDetailRatingCommentList.class);
        ListInterviewResultDetailRatingCommentList thread = c.get();
        ListView comments = thread.findViewById(R.id.listComment);
        assertTrue(row(comments, 0).contains("목소리가 또렷합니다."));
        // Row 1 is the professor's assessment entry; its result button opens the assessment page,
        // whose url carries the set seq and reviewer seq 1002.
        comments.getAdapter().getView(1, null, comments).findViewById(R.id.btnResult).performClick();
        WebView graded = open(com.lorlelix.selfview2.WebDirectAssessment.class).findViewById(R.id.webview);
        assertEquals("https://demo.selfview.co.kr/member/assessment_view.html?seq=" + seq(set) + "&u_seq=1002",
                ((ShadowWebView) Shadow.extract(graded)).getLastLoadedUrl());

        ((EditText) thread.findViewById(R.id.edtMsg)).setText("감사합니다. 고쳐 보겠습니다.");
        // Sending posts the text; the list reloads to three rows and the third stored comment
        // belongs to this member.
        thread.findViewById(R.id.btnSend).performClick();
        Screens.waitFor(() -> comments.getAdapter().getCount() == 3, 10000);
        assertTrue(row(comments, 2).contains("감사합니다. 고쳐 보겠습니다."));
        assertEquals(seq(m), srv.store.where("comments", "answersetseq", seq(set)).get(2).get("userseq").getAsString());

        // Long-clicking row 2, the member's own comment, asks to delete it; the positive button
        // confirms, and the store falls back to two comments.
        comments.getOnItemLongClickListener().onItemLongClick(comments, null, 2, 2);
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> srv.store.where("comments", "answersetseq", seq(set)).size() == 2, 10000);

        // The microphone is the device's: it hears one second of sound, then silence until the user stops.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        java.util.concurrent.atomic.AtomicInteger heard = new java.util.concurrent.atomic.AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Gives out at most 32000 bytes in total, then zero bytes per read. With 4096-byte
                // reads that is seven full reads (28672 bytes), one of 3328, then empty reads.
                int n = Math.max(0, Math.min(sizeInBytes, 32000 - heard.get()));
                // Fills the buffer with a repeating byte pattern so the recorded data is not all
                // zeros.
                for (int i = 0; i < n; i++) audioData[offsetInBytes + i] = (byte) (i % 64);
                heard.addAndGet(n);
                return n;
            }
        });
        // Every media source reports a 1000 ms duration, which the comment row later shows as
        // "00:01".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        thread.findViewById(R.id.btnRecording).performClick();
        ActivityController<com.lorlelix.selfview2.voicerecorder.VoiceRecorderActivity> recorder = start(com.lorlelix.selfview2.voicerecorder.VoiceRecorderActivity.class);
        recorder.get().findViewById(R.id.record).performClick();
        // Stops only after the source has handed out all 32000 bytes, so the file holds the full
        // second minus the dropped first read.
        Screens.waitFor(() -> heard.get() == 32000, 10000);
        recorder.get().findViewById(R.id.record).performClick();
        Screens.waitFor(() -> recorder.get().isFinishing(), 15000);
        // Index 2 because the text comment was deleted above, leaving two seeded comments before
        // the new voice one.
        JsonObject voice = srv.store.where("comments", "answersetseq", seq(set)).get(2);
        assertEquals("commentvoice", voice.get("type").getAsString());
        // The server keeps uploaded files by url path, so the voice file url is reduced to its
        // path to fetch the bytes.
        byte[] wav = srv.store.files.get(new java.net.URL(voice.get("voicefileurl").getAsString()).getPath());
        assertEquals("RIFF", new String(wav, 0, 4));
        // the recorder drops its first read, and writes the rest after a 44-byte header that gives the data size
        assertTrue(wav.length > 44);
        // Bytes 40 to 43 are the data chunk size in little-endian order; a file of 28044 bytes
        // must read 28000 there.
        assertEquals(wav.length - 44, java.nio.ByteBuffer.wrap(wav, 40, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt());

        // Reloading the thread must show the voice comment as the member's own, with its player
        // row and a one-second duration.
        c.pause().resume();
        Screens.waitFor(() -> comments.getAdapter().getCount() == 3, 10000);
        View mine = comments.getAdapter().getView(2, null, comments);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rlMyVoice).getVisibility());
        assertEquals("00:01", ((TextView) mine.findViewById(R.id.txtDuration)).getText().toString());
    }

    /**
     * The campus evaluation result of an answer set, reloaded from the server. Its openers (RecordResultPreview,
     * TabInside_ResultPreview) keep their button hidden, so the screen is started here with the extras it reads.
     */
    @Test
    public void campusEvaluationResult() {
        JsonObject m = student("평가결과");
        JsonObject set = answerSet("평가 받은 연습"); // two reviewers' evaluations
        LocalDataStore store = LocalDataStore.getInstance(RuntimeEnvironment.getApplication());
        store.setSchoolCode("demo");
        store.setMemberSeq(seq(m));
        store.setASeq(seq(set));
        // The screen is given zero counts, an empty subject and an empty list, so every value
        // checked below must come from the refresh.
        com.lorlelix.selfview2.TabInside_CampusEvalResult a = Screens.launch(Screens.intentFor(com.lorlelix.selfview2.TabInside_CampusEvalResult.class)
                .putExtra("normalcount", "0").putExtra("goodcount", "0").putExtra("normalpercent", "0").putExtra("goodpercent", "0")
                .putExtra("subject", "").putExtra("list", new java.util.ArrayList<com.lorlelix.selfview2.dao.DaoCampusEvalResult>()));
        a.findViewById(R.id.btnRefresh).performClick();
        // The total is checked first as the sign that the refresh finished; one good rating of two
        // gives the "1명" and "(50%)" below.
        Screens.waitFor(() -> text(a, R.id.txtTotalCount).equals("2명"), 10000);
        assertEquals("평가 받은 연습", text(a, R.id.txtContents));
        assertEquals("1명", text(a, R.id.txtGoodCount));
        assertEquals("(50%)", text(a, R.id.txtGoodRatio));
        ListView list = a.findViewById(R.id.listRatedWithMessage);
        assertTrue(row(list, 0).contains("자신감 있는 답변입니다."));
        assertTrue(row(list, 1).contains("박관리"));

        // a school code whose server cannot be reached: the refresh fails at once and takes its spinner away
        store.setSchoolCode("nosuchschool");
        a.findViewById(R.id.btnRefresh).performClick();
        // Taken right after the click, so it is the spinner the failing refresh opened; the wait
        // passes only if that spinner is dismissed.
        Dialog spinner = ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> !spinner.isShowing(), 10000);
    }

    /** My game results, paged by ten, newest first; a game's detail; the two competency analysis pages. */
    @Test
    public void myGameResults() {
        JsonObject m = student("게임결과"); // twelve game results
        myPage(m, 1);
        ActivityController<GamePracticeResultActivity> c = start(GamePracticeResultActivity.class);
        RecyclerView list = c.get().findViewById(R.id.listGameResult);
        // Waits until the first page is in, then scrolls to the last row so the list asks for the
        // next page, which must bring the count to twelve.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 11, 10000);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12, 20000);
        // Back at the top, row 0 must be the newest game, with its task name, score and time.
        list.scrollToPosition(0);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 10000);
        List<String> newest = Screens.visibleTexts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(newest.contains("작업 기억:숫자 기억하기"));
        assertTrue(newest.contains("점수:52"));
        assertTrue(newest.contains("2024-04-12 10:00"));

        tap(list, 0);
        com.lorlelix.selfview2.game.GameDetail game = open(com.lorlelix.selfview2.game.GameDetail.class);
        ShadowWebView page = Shadow.extract(game.findViewById(R.id.webView));
        // The game's detail loads the game page for that task with a fixed viewport width.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("https://demo.selfview.co.kr/g/start.php?game=nback&viewport=260"));

        TabLayout tabs = c.get().findViewById(R.id.tabs);
        String[] pages = {"my_game_lumino_mobileI.html", "my_game_lumino_mobileII.html"};
        // Tabs 1 and 2 each load their own analysis page, pages[t - 1], with the member's seq as
        // the userseq parameter.
        for (int t = 1; t <= 2; t++) {
            tabs.getTabAt(t).select();
            // The web view exists only once the selected tab's content is shown, so the url is
            // read after it appears.
            Screens.waitFor(() -> c.get().findViewById(R.id.webview) != null, 5000);
            String url = ((ShadowWebView) Shadow.extract(c.get().findViewById(R.id.webview))).getLastLoadedUrl();
            assertEquals("https://demo.selfview.co.kr/member/" + pages[t - 1] + "?userseq=" + seq(m), url);
        }
    }

    /** The settings screen of the member, once its info is loaded. */
    static SettingActivity settings(JsonObject m) {
        myPage(m, 2);
        SettingActivity a = open(SettingActivity.class);
        // Waits until the name view shows the member's name, which proves the member info has been
        // loaded.
        Screens.waitFor(() -> a.findViewById(R.id.txtName) != null && text(a, R.id.txtName).equals(m.get("name").getAsString()), 10000);
        return a;
    }

    static Dialog sheet() {
        // The edit and password buttons open a dialog; the latest dialog is taken as the one the
        // last click opened.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the current, new and repeated password fields and confirms; whether anything is sent
     * depends on the app's own checks.
     */
    static void changePassword(SettingActivity a, String pw, String newPw, String again) {
        a.findViewById(R.id.btnChangePwd).performClick();
        Dialog d = sheet();
        ((EditText) d.findViewById(R.id.edtPwd)).setText(pw);
        ((EditText) d.findViewById(R.id.edtNewPwd)).setText(newPw);
        ((EditText) d.findViewById(R.id.edtNewPwdConfirm)).setText(again);
        d.findViewById(R.id.btnConfirm).performClick();
    }

    /** My info; name, major and password changed; log out unregisters the push id, clears the login, back to the start. */
    @Test
    public void settingsAndLogout() {
        JsonObject m = student("설정학생");
        SettingActivity a = settings(m);
        assertEquals(m.get("email").getAsString(), text(a, R.id.txtEmail));
        // The institution shown is the school name Screens logs in with.
        assertEquals(Screens.SCHOOL, text(a, R.id.txtInstitution));
        assertEquals("20240016", text(a, R.id.txtCollegeStudentNumber));
        assertEquals("경영학과", text(a, R.id.txtMajor));

        a.findViewById(R.id.imgBtnEditName).performClick();
        ((EditText) sheet().findViewById(R.id.edtName)).setText("새이름");
        // Confirming sends the new name; the screen and the member's stored row must both change.
        sheet().findViewById(R.id.btnConfirm).performClick();
        Screens.waitFor(() -> text(a, R.id.txtName).equals("새이름"), 10000);
        assertEquals("새이름", m.get("name").getAsString());

        // The major group only shows after the school's majors are known, so the edit button is
        // used after it becomes visible.
        Screens.waitFor(() -> a.findViewById(R.id.groupMajor).getVisibility() == View.VISIBLE, 10000);
        a.findViewById(R.id.imgBtnEditMajor).performClick();
        RecyclerView majors = sheet().findViewById(R.id.recyclerViewMajor);
        Screens.waitFor(() -> majors.getAdapter().getItemCount() == 3, 5000);
        // Row 2 of the three majors is the one the assertions expect.
        tap(majors, 2);
        Screens.waitFor(() -> text(a, R.id.txtMajor).equals("간호학과"), 10000);
        assertEquals("간호학과", m.get("study").getAsString());

        changePassword(a, "mypage1234", "newpw5678", "newpw5678");
        // Success is checked on the server row, where the stored password must become the new one.
        Screens.waitFor(() -> m.get("pw").getAsString().equals("newpw5678"), 10000);

        // Firebase (the device's part) hands the app its push token, which the app registers for the member.
        String token = "fcm-token-mypage-" + seq(m);
        // The service's onNewToken hands the app a token, which the app registers for the
        // logged-in member as a devices row.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(token);
        Screens.waitFor(() -> srv.store.find("devices", "deviceid", token) != null, 10000);
        assertEquals(seq(m), srv.store.find("devices", "deviceid", token).get("userseq").getAsString());
        // Logging out opens the intro screen, finishes settings, clears the stored member seq and
        // deletes the devices row.
        a.findViewById(R.id.btnLogout).performClick();
        Screens.next(com.lorlelix.selfview2.IntroActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("", LocalDataStore.getInstance(a).getMemberSeq());
        Screens.waitFor(() -> srv.store.find("devices", "deviceid", token) == null, 10000);
    }

    /** Profile branches: a wrong current password is refused by the server; mismatched new passwords are not sent. */
    @Test
    public void passwordChangeRefused() {
        JsonObject m = student("비번오류");
        SettingActivity a = settings(m);
        changePassword(a, "wrong-pw", "newpw5678", "newpw5678");
        // The refusal text comes from the server, and the recorded request shows it was sent with
        // the member's seq.
        assertEquals("현재 비밀번호가 일치하지 않습니다.", alertMessage());
        standin.Req sent = srv.store.last("/ajax/app.changepw.ajax.php");
        assertEquals(seq(m), sent.s("userseq"));

        changePassword(a, "mypage1234", "newpw5678", "newpw9999");
        // Mismatched new passwords are stopped in the app: the alert is the app's own string and
        // the last request is the same object, so nothing new was sent.
        assertEquals(a.getString(R.string.dlg_input_password_DifferentPasswords), alertMessage());
        assertSame(sent, srv.store.last("/ajax/app.changepw.ajax.php"));
        // The server row keeps the original password after both failed attempts.
        assertEquals("mypage1234", m.get("pw").getAsString());

        // logging out with no network: the unregister request fails after the screen is gone, and the app goes on
        LocalDataStore.getInstance(a).setSchoolCode("nosuchschool");
        // A fresh settings screen, started after the school code points nowhere, so its logout
        // request cannot reach a server.
        ActivityController<SettingActivity> offline = Robolectric.buildActivity(SettingActivity.class, Screens.intentFor(SettingActivity.class)).setup();
        offline.get().findViewById(R.id.btnLogout).performClick();
        // The screen is destroyed before the failing request can answer, so its callback runs with
        // the screen gone.
        offline.pause().stop().destroy();
        Screens.next(com.lorlelix.selfview2.IntroActivity.class);
        long end = System.currentTimeMillis() + 3000;
        // Keeps polling for three seconds so that late callback runs inside this test.
        Screens.waitFor(() -> System.currentTimeMillis() > end, 10000);
    }

    /** For a high-school member: grade, class and number shown and changed. */
    @Test
    public void highSchoolGradeClassNumber() {
        // The demo school row is shared by all tests, so its type is switched to high school here
        // and restored in finally whatever the outcome.
        JsonObject school = srv.store.find("schools", "initial", "demo");
        String type = school.get("schooltype").getAsString();
        school.addProperty("schooltype", "hs");
        try {
            JsonObject m = student("고교생");
            SettingActivity a = settings(m);
            // For a high-school member the screen shows grade, class and number instead of the
            // college fields; the grade is awaited as the sign the info loaded.
            Screens.waitFor(() -> text(a, R.id.txtGrade).equals("2"), 10000);
            assertEquals("3", text(a, R.id.txtClassroomNumber));
            assertEquals("7", text(a, R.id.txtHighSchoolStudentNumber));

            a.findViewById(R.id.imgBtnEditGradeAndClassroom).performClick();
            Dialog d = sheet();
            ((NumberPicker) d.findViewById(R.id.pickerGrade)).setValue(0);
            ((NumberPicker) d.findViewById(R.id.pickerClassroom)).setValue(4);
            ((NumberPicker) d.findViewById(R.id.pickerHighSchoolStudentNumber)).setValue(11);
            // The pickers hold zero-based indexes, so values 0, 4 and 11 are shown and stored as
            // grade 1, class 5 and number 12.
            d.findViewById(R.id.btnConfirm).performClick();
            Screens.waitFor(() -> text(a, R.id.txtGrade).equals("1"), 10000);
            assertEquals("5", text(a, R.id.txtClassroomNumber));
            assertEquals("12", text(a, R.id.txtHighSchoolStudentNumber));
            assertEquals("1/5/12", m.get("grade").getAsString() + "/" + m.get("clas").getAsString() + "/" + m.get("attennum").getAsString());
        } finally {
            // Restores the original type even if an assertion failed, so later tests see the
            // school as seeded.
            school.addProperty("schooltype", type);
        }
    }
}
