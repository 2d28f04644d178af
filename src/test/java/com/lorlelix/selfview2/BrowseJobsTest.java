/*
 * Walks the app's browsing screens under Robolectric against one server started for the whole
 * class: answer-case videos, combined search, QR codes routed through QRIntentClassification,
 * admission reviews and recommended reading. Each test logs in a seeded account, clicks views and
 * checks the next screen's intent, what is shown, and the rows the server's store holds or has
 * changed. Rows are read by rendering every adapter item and collecting its visible texts.
 * Screens.waitFor polls up to a timeout for what a reply fills in. freshInstall resets app state
 * before each test, and cleanUp clears the static QR fields afterwards.
 */
package com.lorlelix.selfview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.zxing.client.android.CaptureActivity;
import com.lorlelix.selfview2.NCS.NCSMainActivity;
import com.lorlelix.selfview2.NCS.NCSSelectStep;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.selfview2.interviewroom.InterviewClassroomDetail;
import com.lorlelix.selfview2.interviewroom.SearchInterviewClassroom;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;
import com.lorlelix.selfview2.interviewvideo.ListVideoInterview;
import com.lorlelix.selfview2.interviewvideo.ListVideoInterviewDetail;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.selfview2.practice.TabPracticeSelectMain;
import com.lorlelix.selfview2.review.ReviewDetail;
import com.lorlelix.selfview2.review.ReviewList;
import com.lorlelix.util.LocalDataStore;

import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.Store;

/** Answer-case videos, search, QR codes, admission interview reviews, recommended reading. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Shared by all tests: its store holds the seeded rows and the requests received, and tests
     * both read and look up rows from it.
     */
    static StandInServer srv;

    @BeforeClass
    public static void server() throws Exception {
        srv = StandInServer.start();
        Screens.retrofitOnMainThread();
    }

    @Before
    public void freshInstall() {
        Screens.freshInstall();
    }

    @After
    public void cleanUp() {
        // The ANSWER- codes in two tests set these statics; clearing them after each test keeps
        // one test's scan from steering ListVideoInterview in a later test.
        ListVideoInterview.qrViewLang = "";
        ListVideoInterview.qrCategory = "";
        ListVideoInterview.qrSearchCategory = "";
    }

    static <T extends Activity> T follow(Class<T> cls, long ms) {
        // Launches the intent that Screens.next returns for cls within ms milliseconds, so the
        // caller gets the running activity and not just its intent.
        return Screens.launch(Screens.next(ms, cls));
    }

    static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        // The null check returns an empty list while the view is still unbound, so waitRows can
        // poll early. Each row is built fresh with getView(i, null, list), so the texts come from
        // the adapter's data and not from what is laid out on screen.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(Screens.visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    static void waitShown(Activity a, String text) {
        try {
            // Rethrowing with the texts then shown turns a bare timeout into a message that names
            // what was on screen.
            Screens.waitFor(() -> texts(a).contains(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in " + texts(a));
        }
    }

    static void waitRows(AdapterView<?> list, List<String> expected) {
        try {
            // Equality is checked on the whole flattened list, so both order and count of the
            // texts must match.
            Screens.waitFor(() -> rows(list).equals(expected), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("expected rows " + expected + ", shown " + rows(list));
        }
    }

    /** Clicks the row of an adapter view that shows the text. */
    static void clickRow(AdapterView<?> list, String text) {
        // Each row is rendered to find the one whose visible texts contain the wanted text; the
        // click passes i as both position and id.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Screens.visibleTexts(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // A missing text fails at once without waiting, so callers first wait for the adapter to
        // fill.
        throw new AssertionError(text + " not in " + rows(list));
    }

    /** The list view of a page of a ViewPager whose pages are fragments. */
    static ListView page(Activity a, int pager, int index) {
        ViewPager p = a.findViewById(pager);
        // Waits until the pager has an adapter and that page's fragment has a view; every page
        // layout must use R.id.listview for the lookup below.
        Screens.waitFor(() -> p.getAdapter() != null && ((FragmentPagerAdapter) p.getAdapter()).getItem(index).getView() != null, 10000);
        return ((FragmentPagerAdapter) p.getAdapter()).getItem(index).getView().findViewById(R.id.listview);
    }

    /** Waits for an alert with the message (the spinners are alerts too, so it waits past them). */
    static void assertAlert(String message) {
        try {
            // Only the latest alert is compared, so an older alert with the same message does not
            // match; unknownQrCode calls ShadowAlertDialog.reset for that reason.
            Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10000);
        } catch (AssertionError e) {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            throw new AssertionError("expected alert \"" + message + "\", latest: " + (d == null ? null : shadowOf(d).getMessage()));
        }
    }

    static int requests(String path) {
        synchronized (srv.store) {
            // Counts under the store's monitor, the same lock other tests take when reading it, so
            // the list is not read while a holder of that lock changes it.
            return (int) srv.store.requests.stream().filter(r -> r.path.equals(path)).count();
        }
    }

    /** The student's practice tab, the first tab of TabMain, after logging in from the launcher (launched as the tab does). */
    static Activity practiceTab() {
        // Login must end in TabMain; the practice tab is then launched on its own with CLEAR_TOP
        // rather than through TabMain's tab host.
        assertTrue(Screens.loginAndOpen("student@demo.ac.kr", "student1234") instanceof TabMain);
        return Screens.launch(Screens.intentFor(TabPracticeSelectMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Opens the search screen from the practice tab and searches for the word. */
    static SearchInterviewClassroom search(Activity practice, String word) {
        // Returns right after the search click, so callers wait for whatever the search produces;
        // for example, a blank word produces only a toast.
        practice.findViewById(R.id.btnSearch).performClick();
        SearchInterviewClassroom search = follow(SearchInterviewClassroom.class, 5000);
        ((EditText) search.findViewById(R.id.edtSearch)).setText(word);
        search.findViewById(R.id.btnSearch).performClick();
        return search;
    }

    /** Taps the QR button of the practice tab and hands the scanned text back as the scanner would. */
    static void scan(Activity practice, String text) {
        practice.findViewById(R.id.btnQRScan).performClick();
        Intent capture = Screens.next(5000, CaptureActivity.class);
        // SCAN_RESULT and SCAN_RESULT_FORMAT are the extras the zxing capture activity returns;
        // the capture intent is the request key, so the result goes back to the practice tab's
        // handler for that request.
        Intent result = new Intent().putExtra("SCAN_RESULT", text).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        shadowOf(practice).receiveResult(capture, Activity.RESULT_OK, result);
    }

    static String link(String query) {
        // For example, link("processtype=irquestionstart&irseq=201") gives the loadqr.html address
        // with univ=demo&processtype=irquestionstart&irseq=201 as its query.
        return "http://demo.interviewapp.co.kr/loadqr.html?univ=demo&" + query;
    }

    /** Answer-case categories -> a category's videos -> one video with its commentary; the view is counted. */
    @Test
    public void answerCaseVideos() {
        Activity practice = practiceTab();
        GridView grid = practice.findViewById(R.id.gridCategory);
        Screens.waitFor(() -> grid.getAdapter() != null, 10000);
        // The grid cell is found by the category's label from resources, so the test follows the
        // app's strings and not a fixed position.
        clickRow(grid, practice.getString(R.string.Practice_Main_Category_AnsweringCases));
        ListVideoInterview videos = follow(ListVideoInterview.class, 5000);

        // The three pager pages run in order: page 0 lists languages, page 1 lists that language's
        // categories and page 2 lists the category's cases.
        ListView languages = page(videos, R.id.viewpager, 0);
        Screens.waitFor(() -> languages.getAdapter() != null, 10000);
        clickRow(languages, "국내 면접 답변 사례");
        ListView categories = page(videos, R.id.viewpager, 1);
        Screens.waitFor(() -> categories.getAdapter() != null, 10000);
        assertEquals(List.of("인성 면접", "직무 면접", "토론 면접"), rows(categories));

        clickRow(categories, "인성 면접");
        ListView cases = page(videos, R.id.viewpager, 2);
        // Waiting for exactly two rows makes the assertion run only after the chosen category's
        // cases are in the adapter.
        Screens.waitFor(() -> cases.getAdapter() != null && cases.getAdapter().getCount() == 2, 10000);
        assertEquals(List.of("본인의 장점과 단점을 말해 주세요.", "1분 동안 자기소개를 해 주세요."), rows(cases));

        JsonObject row = srv.store.find("answercases", "seq", "602");
        // The count is read before the click; opening the detail must raise the stored viewcount
        // by exactly one, and the detail shows the new number (views + 1).
        int views = Integer.parseInt(Store.s(row, "viewcount"));
        clickRow(cases, "1분 동안 자기소개를 해 주세요.");
        ListVideoInterviewDetail detail = follow(ListVideoInterviewDetail.class, 10000);
        assertEquals(String.valueOf(views + 1), Store.s(row, "viewcount"));
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.containsAll(List.of("1분 동안 자기소개를 해 주세요.", "지원 직무와 강점을 첫 문장에 담은 자기소개입니다.", String.valueOf(views + 1))));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.image).getVisibility());
    }

    /**
     * A word finds rooms and answer cases, each opening its screen; the word is kept in recent searches until
     * cleared; a printed code opens its screen.
     */
    @Test
    public void searchOpensEachResultAndKeepsRecentSearches() throws Exception {
        // Covers both kinds of result in one list: a room ("나의 자기소개 연습", roomseq 202) and an
        // answer case (seq 602).
        Activity practice = practiceTab();
        SearchInterviewClassroom search = search(practice, "자기소개");
        ListView results = search.findViewById(R.id.listInterviewClassroom);
        // The results frame becoming visible marks that the reply has been shown; the rows are
        // read only after that.
        Screens.waitFor(() -> search.findViewById(R.id.frameVideoInterviewList).getVisibility() == View.VISIBLE, 10000);
        List<String> shown = rows(results);
        assertTrue(shown.toString(), shown.contains("나의 자기소개 연습") && shown.contains("1분 동안 자기소개를 해 주세요."));

        clickRow(results, "1분 동안 자기소개를 해 주세요.");
        Intent toDetail = Screens.next(10000, ListVideoInterviewDetail.class);
        assertEquals("602", toDetail.getStringExtra("SEQ"));
        // The detail intent carries the case both as its SEQ and as JSON whose detail.subject is
        // the question text.
        assertEquals("1분 동안 자기소개를 해 주세요.", new JSONObject(toDetail.getStringExtra("JSON")).getJSONObject("detail").getString("subject"));

        clickRow(results, "나의 자기소개 연습");
        Intent toRoom = Screens.next(10000, InterviewClassroomDetail.class);
        assertEquals("202", toRoom.getStringExtra("roomseq"));

        // the next time the search opens, the word is among the recent searches (the app's database) until cleared
        search.findViewById(R.id.back_btn).performClick();
        // The second search screen reads the recent searches again, so the word found at row 0 was
        // stored by the first search.
        practice.findViewById(R.id.btnSearch).performClick();
        SearchInterviewClassroom again = follow(SearchInterviewClassroom.class, 5000);
        ListView recent = again.findViewById(R.id.listRecentSearches);
        assertEquals("자기소개", rows(recent).get(0));
        again.findViewById(R.id.imgAllClear).performClick();
        assertEquals(0, recent.getAdapter().getCount());
        // The clear must empty both the list and the member's rows in the app database, which is
        // queried directly through SelfviewDBManager.
        assertEquals(0, new SelfviewDBManager(again).fetchAllRecentSearchesInterviewClassroom(LocalDataStore.getInstance(again).getMemberSeq()).size());

        // a printed code typed as the word opens the code's screen, as a scan would
        search(practice, "NCS-01010101");
        // Typed codes are routed by their form: the eight-digit NCS code opens NCSSelectStep with
        // category4, and the two-digit one opens NCSMainActivity with category1.
        assertEquals("01010101", Screens.next(10000, NCSSelectStep.class).getStringExtra("category4"));
        search(practice, "NCS-01");
        assertEquals("01", Screens.next(10000, NCSMainActivity.class).getStringExtra("category1"));
        search(practice, "FOLLOW-701");
        Intent follow = Screens.next(10000, QRIntentClassification.class);
        assertEquals("follow", follow.getStringExtra("processtype"));
        assertEquals("701", follow.getStringExtra("isseq"));
        SearchInterviewClassroom answers = search(practice, "ANSWER-KR-JOB");
        // An ANSWER code opens no new screen here: the search screen finishes and only the static
        // qr fields of ListVideoInterview are left set.
        Screens.waitFor(answers::isFinishing, 10000);
        assertEquals("job", ListVideoInterview.qrCategory);
        assertEquals("it", ListVideoInterview.qrSearchCategory);
    }

    /** Each kind of code the scanner hands back opens its flow through app.loadqr. */
    @Test
    public void qrCodesOpenTheirFlows() {
        // The camera and audio permissions are granted first so the scan and the flows it opens do
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity practice = practiceTab();
        // Homework and contest seqs are looked up by name in the store, since the test does not
        // fix them.
        String hw = Store.s(srv.store.find("homeworks", "name", "QR로 받은 과제"), "seq");
        String contest = Store.s(srv.store.find("competitions", "name", "QR 대회"), "seq");

        // a room's code opens the room with its questions; the student's own room with its edit menu
        scan(practice, link("processtype=irquestionstart&irseq=201"));
        // Every scan first opens QRIntentClassification; launching it runs the code's lookup,
        // which then starts the flow's own screen.
        follow(QRIntentClassification.class, 5000);
        Intent toRoom = Screens.next(10000, InterviewClassroomDetail.class);
        // the room's relative image path is joined to the site address
        assertEquals("https://demo.interviewhub.co.kr.example/upload/ir/201.jpg",
                ((DaoInterviewClassroomQuestion2) ((ArrayList<?>) toRoom.getSerializableExtra("list")).get(0)).getImagesrc());
        // Room 201 is shown with its questions and with its edit menu hidden; room 202, scanned
        // next, shows the menu.
        InterviewClassroomDetail room = Screens.launch(toRoom);
        assertTrue(rows(room.findViewById(R.id.listQuestion)).contains("A. 최근에 진행한 프로젝트를 설명해 주세요."));
        assertEquals(View.INVISIBLE, room.findViewById(R.id.btnMore).getVisibility());
        scan(practice, link("processtype=irpractice&irseq=202"));
        follow(QRIntentClassification.class, 5000);
        assertEquals(View.VISIBLE, follow(InterviewClassroomDetail.class, 10000).findViewById(R.id.btnMore).getVisibility());

        scan(practice, link("processtype=homework&homeworkseq=" + hw));
        follow(QRIntentClassification.class, 5000);
        // A homework code first shows a dialog naming the homework; its OK button leads to
        // Preview, which shows 2 questions and about 3 minutes.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtProjectName) != null, 10000);
        assertEquals("QR로 받은 과제", Screens.visibleTexts(ShadowDialog.getLatestDialog().findViewById(R.id.txtProjectName)).get(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok).performClick();
        assertTrue(texts(follow(Preview.class, 10000)).containsAll(List.of("2개 문항.", "약 3분 소요")));
        scan(practice, link("processtype=hwpractice&homeworkseq=" + hw));
        follow(QRIntentClassification.class, 5000);
        // The hwpractice code has no dialog step here and goes straight to Preview with
        // question_cnt 2.
        assertEquals("2", Screens.next(10000, Preview.class).getStringExtra("question_cnt"));

        scan(practice, link("processtype=competition&competitionseq=" + contest));
        follow(QRIntentClassification.class, 5000);
        // A competition code follows the same pattern: dialog first, then
        // ListInterviewContestStep1_1 with one question; cppractice skips the dialog.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtIsParticipation) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok).performClick();
        assertEquals("1", Screens.next(10000, ListInterviewContestStep1_1.class).getStringExtra("question_cnt"));
        scan(practice, link("processtype=cppractice&competitionseq=" + contest));
        follow(QRIntentClassification.class, 5000);
        assertEquals("1", Screens.next(10000, ListInterviewContestStep1_1.class).getStringExtra("question_cnt"));

        scan(practice, link("processtype=follow&isseq=701&quseq=1004"));
        follow(QRIntentClassification.class, 5000);
        Intent follow = Screens.next(10000, ListVideoInterviewDetail.class);
        // The follow code's quseq reaches the detail as QUSEQ, and the JSON extra holds that
        // item's content.
        assertEquals("1004", follow.getStringExtra("QUSEQ"));
        assertTrue(follow.getStringExtra("JSON").contains("면접 복장과 태도 안내"));

        scan(practice, link("processtype=ncscategory4&ncsseq=3101&typenumber=4"));
        follow(QRIntentClassification.class, 5000);
        assertEquals("01010101", Screens.next(10000, NCSSelectStep.class).getStringExtra("category4"));
        // A bare code text, not a loadqr link, also goes through QRIntentClassification.
        scan(practice, "NCS-01");
        follow(QRIntentClassification.class, 5000);
        assertEquals("01", Screens.next(10000, NCSMainActivity.class).getStringExtra("category1"));
        scan(practice, "REVIEW-HANBIT");
        follow(QRIntentClassification.class, 5000);
        assertEquals("한빛대학교", Screens.next(10000, ReviewList.class).getStringExtra("college"));

        scan(practice, "ANSWER-KR");
        QRIntentClassification qr = follow(QRIntentClassification.class, 5000);
        // ANSWER codes open no screen: QRIntentClassification finishes after setting qrViewLang,
        // and also qrCategory for ANSWER-KR-JOB.
        Screens.waitFor(qr::isFinishing, 10000);
        assertEquals("KR", ListVideoInterview.qrViewLang);
        scan(practice, "ANSWER-KR-JOB");
        QRIntentClassification qr2 = follow(QRIntentClassification.class, 5000);
        Screens.waitFor(qr2::isFinishing, 10000);
        assertEquals("job", ListVideoInterview.qrCategory);

        scan(practice, link("processtype=qulist&qulist=1001|1003&lang=KR"));
        follow(QRIntentClassification.class, 5000);
        // A qulist code passes its list of seqs to ListPracticeInterviewStep2, which is told so
        // through processtype qulist.
        assertEquals("qulist", Screens.next(10000, ListPracticeInterviewStep2.class).getStringExtra("processtype"));

        // a submitted homework: the dialog offers to cancel the submission
        String sent = Store.s(srv.store.find("homeworks", "name", "QR로 제출한 과제"), "seq");
        // The answer set row is fetched before the scan; after OK its status is read from that
        // same object, so the server must change the row in place to CANCELED.
        JsonObject set = srv.store.find("answersets", "homeworkseq", sent);
        scan(practice, link("processtype=homework&homeworkseq=" + sent));
        QRIntentClassification cancel = follow(QRIntentClassification.class, 5000);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtProjectSubmitOrNot) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_ok).performClick();
        Screens.waitFor(cancel::isFinishing, 10000);
        assertEquals("CANCELED", Store.s(set, "status"));
    }

    /** A college's reviews -> a review -> its questions made into a practice set that opens the recording. */
    @Test
    public void admissionReviewQuestionsIntoRecording() {
        search(practiceTab(), "REVIEW-HANBIT");
        Intent toReviews = Screens.next(10000, ReviewList.class);
        // Opened from a code, the review list is told to show its top area through the visibletop
        // extra.
        assertTrue(toReviews.getBooleanExtra("visibletop", false));
        ReviewList reviews = Screens.launch(toReviews);

        // the code's college opens with its reviews; another college is picked from the list and back
        ListView colleges = page(reviews, R.id.list_viewpager, 0);
        // Each review shows two texts, college then major and track, so two reviews make the four
        // expected rows; colleges show their review counts in parentheses.
        ListView list = page(reviews, R.id.list_viewpager, 1);
        List<String> hanbit = List.of("한빛대학교(연습)", "컴퓨터공학과 - 학생부종합", "한빛대학교", "경영학과 - 학생부교과");
        waitRows(list, hanbit);
        assertEquals(List.of("한빛대학교(2)", "누리대학교(1)"), rows(colleges));
        clickRow(colleges, "누리대학교(1)");
        waitRows(list, List.of("누리대학교", "간호학과 - 인성면접"));
        clickRow(colleges, "한빛대학교(2)");
        waitRows(list, hanbit);

        // a search from the reviews shows its list; back returns to the reviews and keeps the screen open
        ListView found = reviews.findViewById(R.id.search_listview);
        ((EditText) reviews.findViewById(R.id.edtSearch)).setText("누리");
        // The search list appears over the pager; the back key pair below must only hide it,
        // leaving page 1 selected and the activity open.
        reviews.findViewById(R.id.btnSearch).performClick();
        Screens.waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter() != null && found.getAdapter().getCount() == 1, 10000);
        reviews.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reviews.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, found.getVisibility());
        assertEquals(1, ((ViewPager) reviews.findViewById(R.id.list_viewpager)).getCurrentItem());
        assertFalse(reviews.isFinishing());

        clickRow(list, "한빛대학교(연습)");
        ReviewDetail detail = follow(ReviewDetail.class, 5000);
        // Waits for the content line joined with the college's name, which is shown only once the
        // review detail has loaded.
        waitShown(detail, detail.getString(R.string.review_detail_content1) + "한빛대학교");
        assertTrue(texts(detail).toString(), texts(detail).stream().anyMatch(t -> t.contains("Q1. 전공을 선택한 이유를 말해 주세요.")));

        detail.findViewById(R.id.practice).performClick();
        // The practice button builds an answer set on the server from the review's questions and
        // opens Recording with them; the second question keeps its 90-second answer time.
        Intent rec = Screens.next(15000, Recording.class);
        assertEquals("2", rec.getStringExtra("question_cnt"));
        @SuppressWarnings("unchecked")
        List<com.lorlelix.selfview2.dao.QuestionInfo> qs = (List<com.lorlelix.selfview2.dao.QuestionInfo>) rec.getSerializableExtra("list");
        assertEquals("최근 읽은 책을 소개해 주세요.", qs.get(1).getTitle());
        assertEquals(90, qs.get(1).getAnswertime());
        // LocalDataStore holds the new set's seq, and that row's first question must be the first
        // question handed to Recording.
        JsonObject set = srv.store.find("answersets", "seq", LocalDataStore.getInstance(detail).getAnswersetSeq());
        assertNotNull(set);
        assertEquals(qs.get(0).getSeq(), set.getAsJsonArray("questions").get(0).getAsString());
    }

    /** The readings of a question -> one reading, previous/next through the list, and an HTML reading on a whole page. */
    @Test
    public void recommendedReadingWithPreviousNextAndWholePage() {
        // after logging in, the screen as the recording result and the result detail open it, for the question's seq
        Screens.loginAndOpen("student@demo.ac.kr", "student1234");
        // The no extra is the question seq whose readings are listed; 1005 has at least three
        // readings.
        TabInside_RecommendedReading list = Screens.launch(Screens.intentFor(TabInside_RecommendedReading.class).putExtra("no", "1005"));
        ListView rows = list.findViewById(R.id.listRecommendedReading);
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3, 10000);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);

        ActivityController<RecommendedReadingDatail> c = Robolectric.buildActivity(RecommendedReadingDatail.class,
                Screens.next(10000, RecommendedReadingDatail.class)).setup();
        // Built through a controller so that newIntent can hand each previous/next intent to this
        // same activity, whose texts are then checked.
        RecommendedReadingDatail detail = c.get();
        assertTrue(texts(detail).containsAll(List.of("추천 자료(1/3)", "Q. 면접 영상 강의")));
        // Prev is hidden on the first reading and Next on the last, as the (1/3) and (3/3)
        // counters show.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btnPrev).getVisibility());

        detail.findViewById(R.id.btnNext).performClick();
        c.newIntent(Screens.next(10000, RecommendedReadingDatail.class));
        assertTrue(texts(detail).containsAll(List.of("추천 자료(2/3)", "Q. 답변 구성법", "결론부터 말하고 근거를 두 가지 듭니다.")));
        detail.findViewById(R.id.btnNext).performClick();
        c.newIntent(Screens.next(10000, RecommendedReadingDatail.class));
        assertTrue(texts(detail).contains("추천 자료(3/3)"));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.btnNext).getVisibility());

        WebView page = detail.findViewById(R.id.webView);
        long now = SystemClock.uptimeMillis();
        // A single touch down on the reading's WebView opens the whole page, which loads the
        // reading's HTML as data.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        WebRecommendedReading whole = follow(WebRecommendedReading.class, 5000);
        assertEquals("<h1>면접 준비</h1><p>복장과 태도</p>", shadowOf((WebView) whole.findViewById(R.id.webview)).getLastLoadData().data);

        detail.findViewById(R.id.btnPrev).performClick();
        c.newIntent(Screens.next(10000, RecommendedReadingDatail.class));
        assertTrue(texts(detail).contains("추천 자료(2/3)"));

        // pulled to refresh, the list shows only its loading footer until the reply: a tap on it opens nothing
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers
                .getField(list.findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        // Tapping row 0 during the refresh must open nothing: the list shows only its loading
        // footer until the reply arrives.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Screens.waitFor(() -> rows.getAdapter().getCount() >= 3, 10000);
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** Search branches: a blank word is refused on the device; a word nothing matches shows no data and the recent searches again. */
    @Test
    public void emptySearch() {
        // The request count is taken first so the blank search can be shown to have sent nothing.
        int sent = requests("/ajax/app.totalsearch.ajax.php");
        SearchInterviewClassroom search = search(practiceTab(), "   ");
        // A word of spaces only is refused on the device with the hint toast.
        assertEquals(search.getString(R.string.InterviewVideo_Search_HintInput), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, requests("/ajax/app.totalsearch.ajax.php"));

        ((EditText) search.findViewById(R.id.edtSearch)).setText("없는검색어");
        search.findViewById(R.id.btnSearch).performClick();
        assertAlert(search.getString(R.string.NoData));
        // The unmatched word does reach the server, and the NoData reply brings back the recent
        // searches frame and hides the results frame.
        assertEquals("없는검색어", srv.store.last("/ajax/app.totalsearch.ajax.php").s("text"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.frameSearch).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.frameVideoInterviewList).getVisibility());
    }

    /** QR branches: a code the server does not know shows its answer and closes; an app link without its id is refused on the device. */
    @Test
    public void unknownQrCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity practice = practiceTab();
        scan(practice, "NO-SUCH-CODE");
        QRIntentClassification qr = follow(QRIntentClassification.class, 5000);
        // The server's answer for an unknown code is shown as an alert; its negative button closes
        // QRIntentClassification.
        assertAlert("등록되지 않은 QR 코드입니다.");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(qr::isFinishing, 5000);

        // Resetting clears the previous alert so the next assertAlert cannot match it.
        ShadowAlertDialog.reset();
        // An app link with an empty irseq is refused on the device: a NoData alert and no screen
        // started.
        scan(practice, link("processtype=irquestionstart&irseq="));
        assertAlert(practice.getString(R.string.NoData));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Empty lists: a category without answer cases shows an empty page; a question without readings shows no data. */
    @Test
    public void emptyLists() {
        Activity practice = practiceTab();
        GridView grid = practice.findViewById(R.id.gridCategory);
        Screens.waitFor(() -> grid.getAdapter() != null, 10000);
        clickRow(grid, practice.getString(R.string.Practice_Main_Category_AnsweringCases));
        ListVideoInterview videos = follow(ListVideoInterview.class, 5000);
        ListView languages = page(videos, R.id.viewpager, 0);
        Screens.waitFor(() -> languages.getAdapter() != null, 10000);
        clickRow(languages, "국내 면접 답변 사례");
        ListView categories = page(videos, R.id.viewpager, 1);
        Screens.waitFor(() -> categories.getAdapter() != null, 10000);
        clickRow(categories, "토론 면접");
        ViewPager pager = videos.findViewById(R.id.viewpager);
        // Waiting for the pager to reach page 2 proves the category click was taken even though
        // the page then has nothing to show.
        Screens.waitFor(() -> pager.getCurrentItem() == 2, 10000);
        ListView cases = page(videos, R.id.viewpager, 2);
        // An empty page counts whether its adapter was never set or set with zero rows.
        assertTrue(cases.getAdapter() == null || cases.getAdapter().getCount() == 0);

        TabInside_RecommendedReading readings = Screens.launch(Screens.intentFor(TabInside_RecommendedReading.class).putExtra("no", "1012"));
        assertAlert(readings.getString(R.string.NoData));
        ListView list = readings.findViewById(R.id.listRecommendedReading);
        // The list's adapter is wrapped because it has a header or footer; the wrapped adapter
        // must hold zero readings, and the no-data view is shown.
        assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(View.VISIBLE, readings.findViewById(R.id.linearNodata).getVisibility());
    }
}
