package com.lorlelix.selfview2.interview_ipshin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.interview_ipshin.ai.CompleteAI;
import com.lorlelix.selfview2.interview_ipshin.ai.GameDetail;
import com.lorlelix.selfview2.interview_ipshin.ai.GameStartPreviewProject;
import com.lorlelix.selfview2.interview_ipshin.camera_microphone_test.CameraMicrophoneTestActivity;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;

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
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import standin.StandInServer;
import standin.Store;

/**
 * The job-applicant interview module, from TabMain's job-interview tab (shown when the school's ipshin
 * flag is on), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IpshinJobsTest {

    static StandInServer server;

    @BeforeClass
    public static void server() throws Exception {
        server = StandInServer.start();
        Screens.retrofitOnMainThread();
    }

    /**
     * Process-wide singletons that hold the files or preferences of an earlier test's app (each test has its own): the
     * app's and the module's preference stores, the presence timer, the upload-failure database and FileProvider's roots.
     */
    @Before
    public void freshSingletons() throws Exception {
        com.lorlelix.util.LocalDataStore main = com.lorlelix.util.LocalDataStore.getInstance(RuntimeEnvironment.getApplication());
        main.preferenceClear();
        com.lorlelix.selfview2.StatusTimer.getInstance(main).release();
        drop(com.lorlelix.selfview2.interview_ipshin.upload_failed.db.AppDatabase.class, "mAppDatabase");
        drop(LocalDataStore.class, "instance");
        java.lang.reflect.Field f = FileProvider.class.getDeclaredField("sCache");
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }

    static void drop(Class<?> cls, String field) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The texts of every row a list's adapter gives (headers and footers included), whether or not it is on screen. */
    static List<String> rowTexts(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(Screens.visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    static String dialogText() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    /**
     * Logs in with the account whose login carries the job-interview flag and opens the job-interview tab: its screen is
     * started inside TabMain from the intent TabMain gave the tab (Robolectric's TabActivity and TabHost shadows keep the
     * tabs but start no tab activity).
     */
    static TakeTheInterviewActivity openTab() {
        TabMain main = (TabMain) Screens.loginAndOpen("jobseeker@demo.ac.kr", "job1234");
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag("tab_job_interview"));
        ActivityController<TakeTheInterviewActivity> c = Robolectric.buildActivity(TakeTheInterviewActivity.class, spec.getContentAsIntent());
        shadowOf(c.get()).setParent(main);
        return c.setup().get();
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
        return Screens.launch(Screens.next(Preview.class));
    }

    /** From the overview to the first question: "next", the guide, and the camera and microphone test's "next". */
    static void toQuestions(Preview preview) {
        preview.findViewById(R.id.btnNext).performClick();
        Screens.launch(Screens.next(InterviewUserGuide.class)).findViewById(R.id.btnHelpNext).performClick();
        Screens.launch(Screens.next(CameraMicrophoneTestActivity.class)).findViewById(R.id.btnNext).performClick();
    }

    /** What the recorder leaves for question n, as the device would write it: companyN.mp4 in the module's folder. */
    static void record(int n, byte[] data) throws IOException {
        File dir = new File(Config.getInstance(RuntimeEnvironment.getApplication()).getExternalMovieDir());
        dir.mkdirs();
        java.nio.file.Files.write(new File(dir, "company" + n + ".mp4").toPath(), data);
    }

    /** An MP4 of 2 KB whose movie header says it lasts 3 seconds. */
    static byte[] mp4() {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(2048);
        b.put(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        b.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(3000);
        return b.array();
    }

    /** "next" on the question's preparation screen, then the recording screen with the front camera's surface up. */
    static ActivityController<Recording2> recorder() {
        Screens.launch(Screens.next(Recording.class)).findViewById(R.id.btnNext).performClick();
        ActivityController<Recording2> c = Robolectric.buildActivity(Recording2.class, Screens.next(Recording2.class)).setup();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowSurfaceView.FakeSurfaceHolder holder = Shadow.<ShadowSurfaceView>extract(c.get().findViewById(R.id.videoViewLow)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : new java.util.ArrayList<>(holder.getCallbacks())) cb.surfaceCreated(holder);
        return c;
    }

    /**
     * Answers the next question as the applicant does: "next" on its preparation screen, the recording with the front
     * camera until "next" shows, the recorder's file, and "next", which hands the answer to the upload (A_SendVideo).
     * Returns the recording screen, which the upload screens cover.
     */
    static ActivityController<Recording2> answer(byte[] video) throws IOException {
        ActivityController<Recording2> c = recorder();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.next_btn).getVisibility());
        record(LocalDataStore.getInstance(c.get()).getCompletedRecordingStep() + 1, video);
        c.get().findViewById(R.id.next_btn).performClick();
        Screens.launch(Screens.next(A_SendVideo.class));
        return c.pause().stop();
    }

    /** Answers the next question, lets its upload run to its end, and brings back the recording screen under it. */
    static void answered(byte[] video) throws IOException {
        ActivityController<Recording2> take = answer(video);
        Activity up = Screens.launch(Screens.next(UploadEachActivity.class));
        Screens.waitFor(up::isFinishing, 15000);
        take.restart().start().resume();
    }

    static JsonObject answerset(String inviteseq) {
        return server.store.find("hr_answersets", "inviteseq", inviteseq);
    }

    /** Name + code on the job-interview tab, privacy, question set, guide and device check; each answer uploaded; completion. */
    @Test
    public void codeInterviewAnsweredAndCompleted() throws Exception {
        fresh("801");
        codeLogin(openTab(), "홍길동", "HR701A");
        Preview preview = toPreview(Screens.next(PrivacyPolicyActivity.class));
        assertTrue(texts(preview).contains("데모전자 2025 신입사원 영상면접"));
        assertTrue(texts(preview).contains("2개 문항, 약 3분 소요"));
        toQuestions(preview);
        answered(mp4());
        answered(mp4());
        Activity done = Screens.launch(Screens.next(Complete.class));
        JsonObject set = answerset("801");
        Screens.waitFor(() -> Store.s(set, "complete").equals("1") && Store.s(set, "position").equals("3"), 10000);
        assertEquals(2, set.getAsJsonArray("answers").size());
        assertEquals("3", Store.s(set.getAsJsonArray("answers").get(1).getAsJsonObject(), "duration")); // measured in the MP4
        Screens.waitFor(() -> texts(done).contains("녹화/2 KB"), 10000);
    }

    /**
     * Something covering the recording screen for a moment (pause and resume, the preview's surface kept) does not
     * cost the camera: the answer is recorded again with the front camera.
     */
    @Test
    public void recordingGoesOnAfterPauseAndResume() throws Exception {
        fresh("801");
        codeLogin(openTab(), "홍길동", "HR701A");
        toQuestions(toPreview(Screens.next(PrivacyPolicyActivity.class)));
        ActivityController<Recording2> c = recorder();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        java.lang.reflect.Field f = Recording2.class.getDeclaredField("recorder");
        f.setAccessible(true);
        MediaRecorder recorder = (MediaRecorder) f.get(c.get());
        assertNotNull(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        assertFalse(shadowOf(shadowOf(recorder).getCamera()).isReleased());
    }

    /** The job-interview tab's screen again (after openTab), started with the intent TabMain gives the tab. */
    static TakeTheInterviewActivity tabScreen() {
        return Screens.launch(Screens.intentFor(TakeTheInterviewActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Whether an activity of the class was started since the last look (the others started are passed over). */
    static boolean started(Class<? extends Activity> cls) {
        Intent i;
        boolean found = false;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
        }
        return found;
    }

    /** The answer sets of an invitation are dropped, so the applicant starts the interview afresh. */
    static void fresh(String inviteseq) {
        for (JsonObject set : server.store.where("hr_answersets", "inviteseq", inviteseq)) server.store.delete("hr_answersets", set);
    }

    /** A wrong interview code, and the code of an interview whose period is over, are refused with the server's text. */
    @Test
    public void wrongOrClosedCodeIsRefused() {
        TakeTheInterviewActivity tab = openTab();
        codeLogin(tab, "홍길동", "HR701X");
        Screens.waitFor(() -> "이름 또는 면접코드가 일치하지 않습니다.".equals(dialogText()), 10000);
        codeLogin(tab, "홍길동", "HR704D");
        Screens.waitFor(() -> "면접 기간이 아닙니다.".equals(dialogText()), 10000);
        assertFalse(started(PrivacyPolicyActivity.class));
    }

    /** An answer whose file the recorder had not yet written fails; the retry screen sends it again once it is there. */
    @Test
    public void failedUploadIsRetried() throws Exception {
        fresh("801");
        codeLogin(openTab(), "홍길동", "HR701A");
        toQuestions(toPreview(Screens.next(PrivacyPolicyActivity.class)));
        answer(new byte[0]);
        Screens.launch(Screens.next(UploadEachActivity.class));
        RetryUpload retry = Screens.launch(Screens.next(RetryUpload.class));
        assertTrue(texts(retry).contains("1번째 질문까지 녹화했습니다. (1번째 재시도)"));
        assertTrue(answerset("801").getAsJsonArray("answers").isEmpty());

        record(1, mp4());
        retry.findViewById(R.id.btnNext).performClick();
        Activity up = Screens.launch(Screens.next(UploadEachActivity.class));
        Screens.waitFor(up::isFinishing, 10000);
        assertEquals("COMPLETE", Store.s(answerset("801").getAsJsonArray("answers").get(0).getAsJsonObject(), "state"));
        assertEquals(mp4().length, server.store.files.get("/hr/upload/answer/" + Store.s(answerset("801"), "seq") + "/1.mp4").length);
    }

    /**
     * An applicant who left after answer 1 logs in again and resumes at question 2, whose answer file is damaged: the
     * server refuses it five times, the retry screen then offers the e-mail, and once the applicant confirms it was
     * received the server counts the answer as sent by e-mail.
     */
    @Test
    public void answerGoesByEmailAfterFiveFailures() throws Exception {
        fresh("801");
        codeLogin(openTab(), "홍길동", "HR701A");
        toQuestions(toPreview(Screens.next(PrivacyPolicyActivity.class)));
        answered(mp4());
        Screens.waitFor(() -> Store.s(answerset("801"), "position").equals("2"), 10000);

        codeLogin(tabScreen(), "홍길동", "HR701A");
        Preview preview = toPreview(Screens.next(PrivacyPolicyActivity.class));
        assertTrue(texts(preview).contains("2번 문항부터 이어서 진행합니다."));
        toQuestions(preview);
        answer(new byte[4096]);
        RetryUpload retry = null;
        for (int attempt = 1; attempt <= 5; attempt++) {
            Screens.launch(Screens.next(UploadEachActivity.class));
            retry = Screens.launch(Screens.next(RetryUpload.class));
            assertTrue(texts(retry).contains("2번째 질문까지 녹화했습니다. (" + attempt + "번째 재시도)"));
            assertEquals(attempt < 5 ? View.GONE : View.VISIBLE, retry.findViewById(R.id.btnSendEmail).getVisibility());
            if (attempt < 5) retry.findViewById(R.id.btnNext).performClick();
        }
        retry.findViewById(R.id.btnSendEmail).performClick();
        Intent chooser = shadowOf(retry).getNextStartedActivityForResult().intent;
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertNotNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
        shadowOf(retry).receiveResult(chooser, Activity.RESULT_OK, null);
        retry.findViewById(R.id.btnNextQuestion).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity up = Screens.launch(Screens.next(UploadEachActivity.class));
        Screens.waitFor(up::isFinishing, 10000);
        JsonObject emailed = answerset("801").getAsJsonArray("answers").get(1).getAsJsonObject();
        assertEquals("2", Store.s(emailed, "number"));
        assertEquals("EMAIL", Store.s(emailed, "state"));
    }

    /** Experience: "체험" on the tab, the experience code, the warm-up questions recorded and uploaded, and the check list. */
    @Test
    public void experienceInterviewShowsItsRecordings() throws Exception {
        openTab().findViewById(R.id.btnDemo).performClick();
        Activity exp = Screens.launch(Screens.next(com.lorlelix.selfview2.interview_ipshin.experience.ExperienceLoginActivity.class));
        ((EditText) exp.findViewById(R.id.edtCode)).setText("TRY2025");
        ((EditText) exp.findViewById(R.id.edtName)).setText("체험자");
        exp.findViewById(R.id.btnStart).performClick();
        Preview preview = toPreview(Screens.next(PrivacyPolicyActivity.class));
        assertTrue(texts(preview).contains("2개 문항, 약 3분 소요"));
        assertEquals("#1F4E79", LocalDataStore.getInstance(exp).getAppbarBackground());
        toQuestions(preview);
        answered(mp4());
        answered(mp4());
        Activity done = Screens.launch(Screens.next(Complete.class));
        ListView rows = done.findViewById(R.id.listView);
        Screens.waitFor(() -> rowTexts(rows).stream().filter("녹화/2 KB"::equals).count() == 2, 10000);
        String guest = LocalDataStore.getInstance(exp).getMemberSeq();
        JsonObject set = server.store.find("hr_answersets", "userseq", guest);
        assertEquals("1", Store.s(set, "experience"));
        assertEquals(2, set.getAsJsonArray("answers").size());

        // "next" before the submission results have arrived (a slow server): with the recording played and every box
        // checked, the applicant leaves
        LocalDataStore.getInstance(exp).setIsPlayVideoExp(true);
        Activity early;
        synchronized (server.store) {
            early = Screens.launch(Screens.intentFor(Complete.class));
            ListView list = early.findViewById(R.id.listView);
            View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
            for (int id : new int[]{R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4}) ((android.widget.CheckBox) footer.findViewById(id)).setChecked(true);
            early.findViewById(R.id.btnNext).performClick();
        }
        assertTrue(early.isFinishing());
    }

    /**
     * A certified AI interview: identity check, the video answer, the personality test, both strategy games (the
     * game pages report to the server and call the app's SELFVIEW bridge), the submission and the completion summary.
     */
    @Test
    public void aiAssessmentSubmitted() throws Exception {
        fresh("802");
        codeLogin(openTab(), "김지원", "AI702B");
        Activity auth = Screens.launch(Screens.next(AuthenticationActivity.class));
        assertTrue(texts(auth).containsAll(java.util.Arrays.asList("김지원", "데모대학교")));
        auth.findViewById(R.id.btnNext).performClick();
        toQuestions(toPreview(Screens.next(PrivacyPolicyActivity.class)));
        answered(mp4());

        Activity big5 = Screens.launch(Screens.next(com.lorlelix.selfview2.interview_ipshin.ai.Big5PersonalityTestActivity.class));
        RecyclerView rows = big5.findViewById(R.id.recylcerViewBig5PersonalityTest);
        big5.findViewById(R.id.next_btn).performClick();
        assertEquals("응답하지 않은 문항이 있습니다.", dialogText());
        for (int i = 0; i < 10; i++) {
            int p = i;
            rows.scrollToPosition(p);
            Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(p) != null, 5000);
            rows.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.radio4).performClick();
        }
        big5.findViewById(R.id.next_btn).performClick();
        Screens.launch(Screens.next(CheckCurrentPosition.class));

        ActivityController<GameStartPreviewProject> games = Robolectric.buildActivity(GameStartPreviewProject.class, Screens.next(GameStartPreviewProject.class)).setup();
        GridView grid = games.get().findViewById(R.id.gridGame);
        Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2, 10000);
        games.get().findViewById(R.id.next_btn).performClick();
        assertEquals("모든 게임을 응시해 주세요.", dialogText());
        JsonObject set = answerset("802");
        for (int g = 0; g < 2; g++) {
            grid.performItemClick(grid.getAdapter().getView(g, null, grid), g, g);
            GameDetail game = Screens.launch(Screens.next(GameDetail.class));
            // the game's page, when the game ends, posts its score to itself and calls the app's bridge
            assertTrue(post(shadowOf((WebView) game.findViewById(R.id.webView)).getLastLoadedUrl(), "score=80").contains("\"result\":\"1\""));
            Object bridge = shadowOf((WebView) game.findViewById(R.id.webView)).getJavascriptInterface("SELFVIEW");
            java.lang.reflect.Method over = bridge.getClass().getDeclaredMethod("gameover");
            over.setAccessible(true);
            over.invoke(bridge);
            Screens.waitFor(game::isFinishing, 5000);
            games.pause().stop().restart().start().resume();
            int done = g + 1;
            Screens.waitFor(() -> Screens.visibleTexts(grid.getAdapter().getView(done - 1, null, grid)).contains("완료"), 10000);
        }
        games.get().findViewById(R.id.next_btn).performClick();
        Activity summary = Screens.launch(Screens.next(CompleteAI.class));
        Screens.waitFor(() -> Store.s(set, "submitted").equals("1") && Store.s(set, "complete").equals("1"), 10000);
        assertEquals("2,4,2,2,2,4,2,4,4,4", Store.s(set, "personality"));
        ListView list = summary.findViewById(R.id.listView);
        Screens.waitFor(() -> rowTexts(list).containsAll(java.util.Arrays.asList("영상면접", "성향파악", "전략게임(1)", "전략게임(2)")), 10000);
        for (int i = 1; i <= 4; i++) {
            assertEquals("완료", ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtSubmissionStatus)).getText().toString());
        }
        // the header, read from the summary that was asked for before set_answerset_complete
        assertEquals("완료", ((TextView) summary.findViewById(R.id.txtInterviewStatus)).getText().toString());
        assertEquals(Store.s(set, "completedate"), ((TextView) summary.findViewById(R.id.txtCompletionDate)).getText().toString());
        assertFalse(Store.s(set, "completedate").isEmpty());
    }

    /**
     * Pre-recorded files, on the upload screen (nothing in the app starts it; it is started as its code expects,
     * after the code login): a picked MP4 is submitted, a WAV is refused by its extension, a submission is cancelled.
     */
    @Test
    public void recordedFileUploadedAndCancelled() throws Exception {
        fresh("803");
        codeLogin(openTab(), "이경력", "UP703C");
        Screens.next(PrivacyPolicyActivity.class);
        UploadInterviewVideoFileActivity screen = Screens.launch(Screens.intentFor(UploadInterviewVideoFileActivity.class));
        RecyclerView rows = screen.findViewById(R.id.recylcerViewQuestion);
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null, 10000);
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("이경력", "C-0001", "미제출")));

        pick(screen, rows, "voice.wav", mp4());
        Screens.waitFor(() -> dialogText().startsWith("선택된 파일의 확장자:wav"), 5000);
        pick(screen, rows, "interview1.mp4", mp4());
        Screens.waitFor(() -> Screens.visibleTexts(rows.findViewHolderForAdapterPosition(0).itemView).contains("interview1.mp4 (2 KB)"), 5000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSubmit).performClick();
        JsonObject set = answerset("803");
        Screens.waitFor(() -> set.getAsJsonArray("uploads").size() == 1
                && Screens.visibleTexts(rows.findViewHolderForAdapterPosition(0).itemView).contains("이경력_1.mp4 (2 KB)"), 10000);
        assertEquals("interview1.mp4", Store.s(set.getAsJsonArray("uploads").get(0).getAsJsonObject(), "filename"));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSubmitCancel).performClick();
        Screens.waitFor(() -> set.getAsJsonArray("uploads").isEmpty()
                && Screens.visibleTexts(rows.findViewHolderForAdapterPosition(0).itemView).contains(screen.getString(R.string.NO_FILES_SELECTED)), 10000);
    }

    /** A form post, as a web page sends it. */
    static String post(String url, String body) throws IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Picks a file for row 0 in the document picker, as the user would: the picker hands back a content URI. */
    static void pick(Activity screen, RecyclerView rows, String name, byte[] data) throws IOException {
        File f = new File(screen.getCacheDir(), "picked/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgBtnSelectFile).performClick();
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        android.net.Uri uri = FileProvider.getUriForFile(screen, screen.getPackageName(), f);
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new java.io.FileInputStream(f));
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * The real-time video interview (nothing in the app starts its waiting room; it is started as its code
     * expects, after the login whose job-interview tab sets the module's school): the code check gives the OpenTok video and chat sessions; an interviewer's chat message shows, the
     * applicant answers from the chat room, and leaving ends the connection on the server.
     */
    @Test
    public void liveInterviewWithChat() {
        openTab();
        Activity wait = Screens.launch(Screens.intentFor(com.lorlelix.selfview2.interview_ipshin.live.VideoInterviewWaitingRoomActivity.class));
        ((EditText) wait.findViewById(R.id.edtName)).setText("홍길동");
        ((EditText) wait.findViewById(R.id.edtCode)).setText("HRLIVE01");
        wait.findViewById(R.id.btnStart).performClick();
        Intent liveIntent = Screens.next(com.lorlelix.selfview2.interview_ipshin.live.InterviewLiveActivity.class);
        assertEquals("602", liveIntent.getStringExtra("seq"));
        ActivityController<?> live = Robolectric.buildActivity(com.lorlelix.selfview2.interview_ipshin.live.InterviewLiveActivity.class, liveIntent).setup();
        Screens.waitFor(() -> !server.store.where("billings", "roomseq", "602").isEmpty(), 10000);

        List<String> heard = new java.util.ArrayList<>();
        Session interviewer = Session.joinRemote(com.lorlelix.selfview2.interview_ipshin.live.OpenTokConfig.CHAT_SESSION_ID, "면접관", "", Stream.StreamVideoType.StreamVideoTypeCamera);
        interviewer.setSignalListener((session, type, data, connection) -> heard.add(data));
        interviewer.sendSignal("CHAT", "{\"name\":\"면접관\",\"message\":\"자기소개를 해 주세요.\",\"userseq\":\"1002\",\"membertype\":\"PROFESSOR\",\"rand\":\"1\"}");
        Activity room = (Activity) live.get();
        Screens.waitFor(() -> texts(room).contains("면접관:자기소개를 해 주세요."), 5000);
        Screens.waitFor(() -> !server.store.where("live_waiters", "roomseq", "602").isEmpty(), 10000);

        room.findViewById(R.id.txtNewMsg).performClick();
        live.pause();
        ActivityController<?> chatting = Robolectric.buildActivity(com.lorlelix.selfview2.interview_ipshin.live.ChatRoomsActivity.class,
                Screens.next(com.lorlelix.selfview2.interview_ipshin.live.ChatRoomsActivity.class)).setup();
        live.stop();
        Activity chat = (Activity) chatting.get();
        Screens.waitFor(() -> texts(chat).contains("자기소개를 해 주세요."), 5000);
        ((EditText) chat.findViewById(R.id.edtMsgInput)).setText("안녕하세요, 홍길동입니다.");
        chat.findViewById(R.id.btnSend).performClick();
        Screens.waitFor(() -> heard.stream().anyMatch(d -> d.contains("안녕하세요, 홍길동입니다.")), 5000);
        chat.findViewById(R.id.btnClose).performClick();
        chatting.pause();
        live.restart().start().resume();
        chatting.stop().destroy();

        room.findViewById(R.id.exitlive).performClick();
        live.pause().stop().destroy();
        Screens.waitFor(() -> heard.stream().anyMatch(d -> d.contains("//quit")), 5000);
        interviewer.disconnect();
        Screens.waitFor(() -> Store.s(server.store.find("liverooms", "seq", "602"), "state").equals("2"), 10000);
        JsonObject bill = server.store.where("billings", "roomseq", "602").get(0);
        Screens.waitFor(() -> !Store.s(bill, "end").isEmpty(), 10000);
    }
}
