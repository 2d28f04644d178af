package com.lorlelix.selfview2.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorlelix.selfview2.A_SendVideo;
import com.lorlelix.selfview2.Complete;
import com.lorlelix.selfview2.DeviceHttp;
import com.lorlelix.selfview2.DiscussInterviewDetail;
import com.lorlelix.selfview2.IndividualSendVideo;
import com.lorlelix.selfview2.IndividualUploadActivity;
import com.lorlelix.selfview2.InterviewStart;
import com.lorlelix.selfview2.ListInterviewDiscuss;
import com.lorlelix.selfview2.NCS.NCSMainActivity;
import com.lorlelix.selfview2.NCS.NCSResult;
import com.lorlelix.selfview2.NCS.NCSSelectQuestion;
import com.lorlelix.selfview2.NCS.NCSSelectStep;
import com.lorlelix.selfview2.NCS.NCSStep1;
import com.lorlelix.selfview2.Poll;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.RecordResultPreview;
import com.lorlelix.selfview2.Recording;
import com.lorlelix.selfview2.Recording2;
import com.lorlelix.selfview2.Recording2HighQuality;
import com.lorlelix.selfview2.Screens;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.UploadActivity;
import com.lorlelix.selfview2.game.Big5PersonalityTestActivity;
import com.lorlelix.selfview2.game.GameDetail;
import com.lorlelix.selfview2.game.GameStartPreviewProject;
import com.lorlelix.selfview2.interviewroom.ListPublicInterviewRoom;
import com.lorlelix.selfview2.interviewroom.ListPublicInterviewRoomDetail;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * Practice from TabMain's practice tab, through the recording chain and the upload, against the
 * server stand-in. The recorder is the device's part: where it would have written an answer video, the test places one.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {

    private static StandInServer server;
    private static int members;
    /** A seeded sub-category of "인성 면접" (11) that only this class uses: six questions, the first without a clip of its own. */
    private static final String OWN_CATEGORY = "연습 문항 모음";

    @BeforeClass
    public static void server() throws Exception {
        server = StandInServer.start();
        DeviceHttp.install();
        Screens.retrofitOnMainThread();
    }

    /** Each test is a fresh install: the app's process-wide singletons left by the test before are dropped. */
    @Before
    public void freshInstall() throws Exception {
        Screens.stack.clear();
        Screens.shown.clear();
        if (instance(LocalDataStore.class) != null) StatusTimer.getInstance(LocalDataStore.getInstance(RuntimeEnvironment.getApplication())).release();
        for (Class<?> c : new Class<?>[]{LocalDataStore.class, Config.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // the user has allowed the camera and the microphone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    static Object instance(Class<?> c) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField("instance");
        f.setAccessible(true);
        return f.get(null);
    }

    /** A seeded student of the demo school that no other test uses, so that no other test's answer sets, polls or self-checks count. */
    static JsonObject student() {
        return server.store.find("members", "email", "practice" + (++members) + "@demo.ac.kr");
    }

    /** The next activity started anywhere in the app that is of one of the given classes (others are passed over). */
    @SafeVarargs
    static Intent next(Class<? extends Activity>... classes) {
        return Screens.next(20000, classes);
    }

    /** Opens the next started screen of this class as Android would: the screens under it stop, finished ones go. */
    static <T extends Activity> T open(Class<T> cls) {
        return Screens.start(cls, next(cls)).get();
    }

    static List<String> texts(Activity a) {
        return Screens.visibleTexts(a.getWindow().getDecorView());
    }

    /** The user presses and releases the device's back key on the screen. */
    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.settle();
    }

    static void waitForText(Activity a, String text) {
        Screens.waitFor(() -> texts(a).contains(text), 10000);
    }

    static String alertMessage() {
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return String.valueOf(((ShadowAlertDialog) Shadow.extract(d)).getMessage());
    }

    /** Logs the member in and returns the practice tab once its tiles show. */
    static TabPracticeSelectMain practiceTab(JsonObject m) {
        TabMain main = (TabMain) Screens.loginAndOpen(m.get("email").getAsString(), "practice1234");
        // Robolectric's TabHost keeps the tab specs without starting their activities: the tab's own intent is launched.
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag("tab_interview_practice"));
        TabPracticeSelectMain tab = Screens.start(TabPracticeSelectMain.class, spec.getContentAsIntent()).get();
        GridView grid = tab.findViewById(R.id.gridCategory);
        Screens.waitFor(() -> grid.getAdapter() != null, 10000);
        return tab;
    }

    static void tile(TabPracticeSelectMain tab, String name) {
        tapRow(tab.findViewById(R.id.gridCategory), name);
    }

    static List<String> tiles(TabPracticeSelectMain tab) {
        GridView grid = tab.findViewById(R.id.gridCategory);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) out.add(String.valueOf(grid.getAdapter().getItem(i)));
        return out;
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

    /** Ticks the check box of the row with this text. */
    static void tick(ListView list, String text) {
        Screens.waitFor(() -> list.getAdapter() != null && row(list, text) >= 0, 10000);
        View rowView = list.getAdapter().getView(row(list, text), null, list);
        Screens.findAll(rowView, CheckBox.class).get(0).performClick();
    }

    /** The list view somewhere on the screen (a pager's pages included) that shows a row with this text. */
    static ListView listShowing(Activity a, String text) {
        ListView[] out = new ListView[1];
        Screens.waitFor(() -> {
            View d = a.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            for (ListView l : Screens.findAll(d, ListView.class)) {
                if (l.getAdapter() != null && row(l, text) >= 0) {
                    out[0] = l;
                    return true;
                }
            }
            return false;
        }, 10000);
        return out[0];
    }

    /** What the recorder would have written for answer n (1-based) of the take. */
    static byte[] recorded(Activity a, int n) throws IOException {
        File dir = new File(Config.getInstance(a).getExternalMovieDir());
        dir.mkdirs();
        byte[] video = ("answer video " + n + " " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        Files.write(new File(dir, "company" + n + ".mp4").toPath(), video);
        return video;
    }

    /** From the screen that opened InterviewStart: records n answers with the given recorder screen; returns the videos. */
    static List<byte[]> recordAnswers(int n, Class<? extends Activity> recorder) throws IOException {
        InterviewStart start = open(InterviewStart.class);
        start.findViewById(R.id.next_btn).performClick();
        List<byte[]> videos = new ArrayList<>();
        for (int q = 1; q <= n; q++) {
            record(open(Recording.class));
            Activity take = open(recorder);
            videos.add(recorded(take, q));
            take.findViewById(R.id.next_btn).performClick();
        }
        return videos;
    }

    /** Once the question clip has played through and the preparation countdown runs, the user starts recording. */
    static void record(Recording rec) {
        Screens.waitFor(() -> rec.findViewById(R.id.preparationTime).getVisibility() == View.VISIBLE, 10000);
        rec.findViewById(R.id.record_btn).performClick();
    }

    /** Lets device time pass, half a second at a time, until the condition holds (at most maxSeconds). */
    static void passTimeUntil(java.util.function.BooleanSupplier condition, int maxSeconds) {
        for (int i = 0; i < maxSeconds * 2 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(condition.getAsBoolean());
    }

    static ShadowSurfaceView.FakeSurfaceHolder holder(Activity a) {
        ShadowSurfaceView v = Shadow.extract(a.findViewById(R.id.videoView1));
        return v.getFakeSurfaceHolder();
    }

    /** The member's answer sets, oldest first. */
    static List<JsonObject> sets(JsonObject m) {
        return server.store.where("answersets", "memberseq", m.get("seq").getAsString());
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** By type -> category -> sub-category -> two questions -> both recorded (high-quality recorder) -> uploaded. */
    @Test
    public void practiseByCategoryRecordAndUpload() throws Exception {
        JsonObject m = student();
        TabPracticeSelectMain tab = practiceTab(m);
        tile(tab, tab.getString(R.string.Practice_Main_Category_ByType));
        tapRow(open(ListPracticeInterviewStep1_1.class).findViewById(R.id.list), "인성 면접");
        tapRow(open(ListPracticeInterviewStep1_2.class).findViewById(R.id.list), "자기소개");
        ListPracticeInterviewStep1_3 questions = open(ListPracticeInterviewStep1_3.class);
        tick(questions.findViewById(R.id.list), "1분 동안 자기소개를 해 주세요.");
        tick(questions.findViewById(R.id.list), "지원 동기를 말해 주세요.");
        assertEquals("2", ((TextView) questions.findViewById(R.id.txtSelectedCount)).getText().toString());
        questions.findViewById(R.id.next_btn).performClick();

        ListPracticeInterviewStep2 set = open(ListPracticeInterviewStep2.class);
        assertTrue(texts(set).contains("2개 문항."));
        set.findViewById(R.id.next_btn).performClick();
        List<byte[]> videos = recordAnswers(2, Recording2HighQuality.class);

        RecordResultPreview preview = open(RecordResultPreview.class);
        preview.findViewById(R.id.linearSave).performClick();
        open(A_SendVideo.class);
        open(UploadActivity.class);
        Complete done = open(Complete.class);
        assertFalse(texts(done).isEmpty());

        JsonObject stored = sets(m).get(0);
        assertEquals(List.of("1001", "1003"), strings(stored.getAsJsonArray("questions")));
        assertEquals("SELCOM", stored.get("processtype").getAsString());
        JsonArray answers = stored.getAsJsonArray("answers");
        assertEquals(2, answers.size());
        for (int n = 1; n <= 2; n++) {
            assertTrue(java.util.Arrays.equals(videos.get(n - 1), server.store.files.get("/flv/answer/" + stored.get("seq").getAsString() + "/" + n + ".mp4")));
        }
        // the Complete screen asks the server to encode the uploaded set
        Screens.waitFor(() -> stored.get("status").getAsString().equals("DONE"), 10000);
    }

    /** After a submission, Complete asks for the satisfaction poll once; the answers are stored. */
    @Test
    public void satisfactionPollAfterSubmission() {
        JsonObject m = student();
        practiceTab(m);
        Complete done = Screens.start(Complete.class, Screens.intentFor(Complete.class)).get();
        done.findViewById(R.id.btnConfirm).performClick();
        Poll poll = open(Poll.class);
        // back asks whether to leave the poll; "no" stays on it
        back(poll);
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(leave.isShowing());
        assertEquals(poll.getString(R.string.etc_2), shadowOf(leave).getMessage());
        assertFalse(poll.isFinishing());
        leave.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        poll.findViewById(R.id.rb2).performClick();
        ((TextView) poll.findViewById(R.id.edtOpenEnded1)).setText("질문이 다양해서 좋았어요.");
        poll.findViewById(R.id.btnReg).performClick();
        next(TabMain.class);
        assertEquals(poll.getString(R.string.Survey_Complete), ShadowToast.getTextOfLatestToast());
        JsonObject answer = server.store.find("polls", "userseq", m.get("seq").getAsString());
        assertEquals("4", answer.get("survey1").getAsString());
        assertEquals("질문이 다양해서 좋았어요.", answer.get("survey2").getAsString());

        // asked once: the next submission goes straight back to the tabs
        Complete again = Screens.start(Complete.class, Screens.intentFor(Complete.class)).get();
        again.findViewById(R.id.btnConfirm).performClick();
        Intent after = next(TabMain.class, Poll.class);
        assertEquals(TabMain.class.getName(), after.getComponent().getClassName());
    }

    /** By type -> debate -> a topic (from the app's database) -> the pro side -> its questions as an answer set. */
    @Test
    public void debateQuestionFromTopicAndSide() {
        JsonObject m = student();
        TabPracticeSelectMain tab = practiceTab(m);
        tile(tab, tab.getString(R.string.Practice_Main_Category_ByType));
        tapRow(open(ListPracticeInterviewStep1_1.class).findViewById(R.id.list), "토론 면접");
        ListInterviewDiscuss topics = open(ListInterviewDiscuss.class);
        tapRow(topics.findViewById(R.id.list), "교복 자율화, 찬성인가 반대인가?");
        DiscussInterviewDetail topic = open(DiscussInterviewDetail.class);
        assertTrue(texts(topic).contains("○ 학생의 개성과 자율성을 존중할 수 있다.\n○ 계절과 활동에 맞는 옷을 고를 수 있다."));
        assertTrue(texts(topic).contains("○ 학생 사이의 경제적 차이가 드러난다."));
        topic.findViewById(R.id.btnAgree).performClick();

        ListPracticeInterviewStep2 set = open(ListPracticeInterviewStep2.class);
        // the pro side's questions come from the server: 2 x (30 s thinking + 60 s answer) = 3 minutes
        waitForText(set, "약 3분 소요");
        assertTrue(texts(set).contains("2개 문항."));
        set.findViewById(R.id.next_btn).performClick();
        next(InterviewStart.class);
        JsonObject stored = sets(m).get(0);
        assertEquals(List.of("1010", "1011"), strings(stored.getAsJsonArray("questions")));
        assertEquals("CUSTOM", stored.get("processtype").getAsString());
    }

    /** NCS job units (four levels) -> a unit -> self-check -> its standing -> practice of two ticked elements. */
    @Test
    public void ncsSelfCheckThenPracticeOfTickedElements() {
        JsonObject m = student();
        TabPracticeSelectMain tab = practiceTab(m);
        tile(tab, tab.getString(R.string.Practice_Main_Category_NCS));
        NCSStep1 ncs = open(NCSStep1.class);
        tapRow(ncs.findViewById(R.id.list), ncs.getString(R.string.category_job_performance_interview));
        NCSMainActivity levels = open(NCSMainActivity.class);
        for (String name : new String[]{"사업관리", "프로젝트관리", "프로젝트 관리 일반", "프로젝트 관리 실무"}) {
            tapRow(listShowing(levels, name), name);
        }
        NCSSelectStep unit = open(NCSSelectStep.class);
        Screens.waitFor(() -> ((TextView) unit.findViewById(R.id.txtSelectTitle)).getText().toString().equals("프로젝트 관리 실무"), 10000);
        assertEquals("사업관리 > 프로젝트관리 > 프로젝트 관리 일반", ((TextView) unit.findViewById(R.id.txtSelectCategory)).getText().toString());
        unit.findViewById(R.id.btnDiagnosis).performClick();

        // self-check: every element scored 4 of 5
        NCSSelectQuestion check = open(NCSSelectQuestion.class);
        ExpandableListView list = check.findViewById(R.id.quest_list);
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            a.getGroupView(g, true, null, list);
            for (int c = 0; c < a.getChildrenCount(g); c++) a.getChildView(g, c, false, null, list).findViewById(R.id.question_check4).performClick();
        }
        check.findViewById(R.id.next_btn).performClick();
        NCSResult result = open(NCSResult.class);
        Screens.waitFor(() -> ((TextView) result.findViewById(R.id.my_rank)).getText().toString().equals("1" + result.getString(R.string.ncs_rank)), 10000);
        assertEquals("(" + result.getString(R.string.ncs_select_result_state4) + ")", ((TextView) result.findViewById(R.id.txtCount)).getText().toString());
        assertEquals("80", server.store.find("ncsselfchecks", "userseq", m.get("seq").getAsString()).get("avg").getAsString());

        // practice: two elements ticked -> generated question set -> recording chain
        result.findViewById(R.id.btnInterview).performClick();
        ListPracticeInterviewStep2 set = pickFirstOfTwoGroups();
        set.findViewById(R.id.next_btn).performClick();
        next(InterviewStart.class);
        JsonObject stored = sets(m).get(0);
        assertEquals(List.of("2001", "2003"), strings(stored.getAsJsonArray("questions")));
        assertEquals("3101", stored.get("ncsseq").getAsString());
    }

    /** On the NCS pick screen: the first element of the first two groups ticked, then the two-question set it makes. */
    static ListPracticeInterviewStep2 pickFirstOfTwoGroups() {
        NCSSelectQuestion pick = open(NCSSelectQuestion.class);
        ExpandableListView picks = pick.findViewById(R.id.quest_list);
        ExpandableListAdapter pa = picks.getExpandableListAdapter();
        for (int[] gc : new int[][]{{0, 0}, {1, 0}}) {
            pa.getGroupView(gc[0], true, null, picks);
            View child = pa.getChildView(gc[0], gc[1], false, null, picks);
            picks.performItemClick(child, picks.getFlatListPosition(ExpandableListView.getPackedPositionForChild(gc[0], gc[1])), 0);
        }
        pick.findViewById(R.id.next_btn).performClick();
        ListPracticeInterviewStep2 set = open(ListPracticeInterviewStep2.class);
        waitForText(set, "약 3분 소요");
        assertTrue(texts(set).contains("2개 문항."));
        return set;
    }

    /** Basic abilities: ticked abilities -> their questions as an answer set. */
    @Test
    public void ncsBasicAbilitiesQuestionSet() {
        JsonObject m = student();
        TabPracticeSelectMain tab = practiceTab(m);
        tile(tab, tab.getString(R.string.Practice_Main_Category_NCS));
        NCSStep1 ncs = open(NCSStep1.class);
        tapRow(ncs.findViewById(R.id.list), ncs.getString(R.string.category_job_basic_skills_interview));
        ListPracticeInterviewStep2 set = pickFirstOfTwoGroups(); // 의사소통능력 > 문서이해능력, 문제해결능력 > 사고력
        JsonObject stored = sets(m).get(0);
        assertEquals(List.of("2101", "2102"), strings(stored.getAsJsonArray("questions")));
        assertEquals("ncsbase", stored.get("processtype").getAsString());
    }

    /** The school's public room tile -> a room -> its ticked questions -> an answer set of that room. */
    @Test
    public void publicInterviewRoomQuestions() {
        JsonObject m = student();
        TabPracticeSelectMain tab = practiceTab(m);
        tile(tab, "데모대 공개 면접실");
        ListPublicInterviewRoom rooms = open(ListPublicInterviewRoom.class);
        tapRow(rooms.findViewById(R.id.list), "IT 직무 면접방");
        ListPublicInterviewRoomDetail room = open(ListPublicInterviewRoomDetail.class);
        tick(room.findViewById(R.id.list), "최근에 진행한 프로젝트를 설명해 주세요.");
        tick(room.findViewById(R.id.list), "본인의 장점과 단점을 말해 주세요.");
        room.findViewById(R.id.next_btn).performClick();
        ListPracticeInterviewStep2 set = open(ListPracticeInterviewStep2.class);
        assertTrue(texts(set).contains("2개 문항."));
        set.findViewById(R.id.next_btn).performClick();
        next(InterviewStart.class);
        JsonObject stored = sets(m).get(0);
        assertEquals("201", stored.get("irseq").getAsString());
        assertEquals(List.of("1005", "1002"), strings(stored.getAsJsonArray("questions")));
    }

    /** Once the only pick is undone, a row view the room's list reuses for another question shows it unticked. */
    @Test
    public void publicRoomReusedRowAfterOnlyPickUndone() {
        TabPracticeSelectMain tab = practiceTab(server.store.find("members", "email", "practice1@demo.ac.kr")); // stores nothing
        tile(tab, "데모대 공개 면접실");
        tapRow(open(ListPublicInterviewRoom.class).findViewById(R.id.list), "IT 직무 면접방");
        ListView list = open(ListPublicInterviewRoomDetail.class).findViewById(R.id.list);
        assertFalse(reusedRowTicked(list, "최근에 진행한 프로젝트를 설명해 주세요.", "본인의 장점과 단점을 말해 주세요."));
    }

    /** The public room tile shows only while the school has a public room. */
    @Test
    public void publicRoomTileOnlyWhenSchoolHasOne() {
        JsonObject school = server.store.find("schools", "initial", "demo");
        school.addProperty("publicroom", "0");
        try {
            // the grid is shown once the server has answered whether the school has a public room
            TabPracticeSelectMain tab = practiceTab(student());
            assertFalse(tiles(tab).contains("데모대 공개 면접실"));
            assertTrue(tiles(tab).contains(tab.getString(R.string.Practice_Main_Category_ByType)));
        } finally {
            school.addProperty("publicroom", "1");
        }
    }

    /**
     * AI test preparation (the school offers all three options) -> the basic test -> four video answers, the
     * personality test, three games -> completed.
     */
    @Test
    public void aiCompetencyTestPreparationToCompletedSet() throws Exception {
        JsonObject m = student();
        TabPracticeSelectMain tab = practiceTab(m);
        tile(tab, tab.getString(R.string.Practice_Main_Category_AICompetencyTest));
        AiCompetencyTestPreparationActivity prep = open(AiCompetencyTestPreparationActivity.class);
        RecyclerView options = prep.findViewById(R.id.listAiCompetencyTest);
        assertEquals(3, options.getAdapter().getItemCount());
        RecyclerView.ViewHolder basic = options.getAdapter().createViewHolder(options, 0);
        options.getAdapter().bindViewHolder(basic, 1);
        basic.itemView.findViewById(R.id.btnStart).performClick();

        open(InterviewStart.class).findViewById(R.id.next_btn).performClick();
        List<byte[]> videos = new ArrayList<>();
        for (int q = 1; q <= 4; q++) {
            record(open(Recording.class));
            Activity take = open(Recording2HighQuality.class);
            videos.add(recorded(take, q));
            take.findViewById(R.id.next_btn).performClick();
            open(IndividualSendVideo.class);
            open(IndividualUploadActivity.class);
        }

        Big5PersonalityTestActivity big5 = open(Big5PersonalityTestActivity.class);
        RecyclerView rows = big5.findViewById(R.id.recylcerViewBig5PersonalityTest);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ra = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rows.getAdapter();
        for (int i = 0; i < ra.getItemCount(); i++) {
            RecyclerView.ViewHolder h = ra.createViewHolder(rows, ra.getItemViewType(i));
            ra.bindViewHolder(h, i);
            h.itemView.findViewById(R.id.radio3).performClick();
        }
        big5.findViewById(R.id.next_btn).performClick();

        GameStartPreviewProject games = open(GameStartPreviewProject.class);
        GridView grid = games.findViewById(R.id.gridGame);
        for (String name : new String[]{"숫자 기억하기", "풍선 불기", "도형 돌리기"}) {
            tapRow(grid, name);
            GameDetail game = open(GameDetail.class);
            // the web game's page, when the game ends, posts its score back to itself; then the player goes back
            post(shadowOf((WebView) game.findViewById(R.id.webView)).getLastLoadedUrl(), "score=80");
            game.findViewById(R.id.back_btn).performClick();
            Screens.settle();
        }
        Screens.waitFor(() -> java.util.stream.IntStream.range(0, 3).allMatch(i -> Screens.visibleTexts(grid.getAdapter().getView(i, null, grid)).contains("완료")), 10000);
        games.findViewById(R.id.next_btn).performClick();
        open(Complete.class);

        JsonObject stored = sets(m).get(0);
        assertEquals(List.of("1008", "1009", "2201", "2202"), strings(stored.getAsJsonArray("questions")));
        for (int n = 1; n <= 4; n++) {
            assertTrue(java.util.Arrays.equals(videos.get(n - 1), server.store.files.get("/flv/answer/" + stored.get("seq").getAsString() + "/" + n + ".mp4")));
        }
        assertEquals("3", server.store.find("tendencies", "answersetseq", stored.get("seq").getAsString()).get("agreeableness").getAsString());
        assertEquals("nback", server.store.find("gameplays", "answersetseq", stored.get("seq").getAsString()).get("game").getAsString());
        assertEquals(3, server.store.where("gameplays", "answersetseq", stored.get("seq").getAsString()).size());
        // each play's result names the skill its game observes
        assertEquals("작업 기억", server.store.find("gameresults", "userseq", stored.get("memberseq").getAsString()).get("observeskill").getAsString());
        Screens.waitFor(() -> stored.get("status").getAsString().equals("DONE"), 10000);
    }

    /** What a web page's form does: a POST of the fields to the page's own address. */
    static void post(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().readAllBytes();
    }

    /** Question picking rules: Next with no question picked is refused; at most the app's maximum (5) questions are picked. */
    @Test
    public void noQuestionPickedAndTheMaximum() {
        TabPracticeSelectMain tab = practiceTab(student());
        tile(tab, tab.getString(R.string.Practice_Main_Category_ByType));
        tapRow(open(ListPracticeInterviewStep1_1.class).findViewById(R.id.list), "인성 면접");
        ListPracticeInterviewStep1_2 categories = open(ListPracticeInterviewStep1_2.class);
        categories.findViewById(R.id.next_btn).performClick();
        assertEquals(categories.getString(R.string.InterviewContest_List_Content10), alertMessage());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        tapRow(categories.findViewById(R.id.list), OWN_CATEGORY);
        ListPracticeInterviewStep1_3 questions = open(ListPracticeInterviewStep1_3.class);
        for (int i = 1; i <= 6; i++) tick(questions.findViewById(R.id.list), "연습 질문 " + i);
        assertEquals(String.format(questions.getString(R.string.InterviewContest_Participation3_Content1), 5), alertMessage());
        assertEquals("5", ((TextView) questions.findViewById(R.id.txtSelectedCount)).getText().toString());
        questions.findViewById(R.id.next_btn).performClick();
        assertTrue(texts(open(ListPracticeInterviewStep2.class)).contains("5개 문항."));
    }

    /** Up to the question list of the own sub-category, with no question picked yet (as a member its cases store nothing for). */
    static ListPracticeInterviewStep1_3 ownQuestions() {
        TabPracticeSelectMain tab = practiceTab(server.store.find("members", "email", "practice1@demo.ac.kr"));
        tile(tab, tab.getString(R.string.Practice_Main_Category_ByType));
        tapRow(open(ListPracticeInterviewStep1_1.class).findViewById(R.id.list), "인성 면접");
        tapRow(open(ListPracticeInterviewStep1_2.class).findViewById(R.id.list), OWN_CATEGORY);
        return open(ListPracticeInterviewStep1_3.class);
    }

    /** Once the only pick is undone, a row view the list reuses for another question shows it unticked. */
    @Test
    public void reusedRowAfterOnlyPickUndone() {
        ListView list = ownQuestions().findViewById(R.id.list);
        assertFalse(reusedRowTicked(list, "연습 질문 1", "연습 질문 2"));
    }

    /** Ticks and unticks the only pick, then shows whether its row view, reused for another question, is ticked. */
    static boolean reusedRowTicked(ListView list, String picked, String other) {
        tick(list, picked);
        View reused = list.getAdapter().getView(row(list, picked), null, list);
        tick(list, picked);
        list.getAdapter().getView(row(list, other), reused, list);
        return Screens.findAll(reused, CheckBox.class).get(0).isChecked();
    }

    /** A retake: a retry list shorter than the picked questions still opens the set screen. */
    @Test
    public void retakeWithShorterRetryList() {
        ListPracticeInterviewStep1_3 questions = ownQuestions();
        tick(questions.findViewById(R.id.list), "연습 질문 1");
        tick(questions.findViewById(R.id.list), "연습 질문 2");
        questions.findViewById(R.id.next_btn).performClick();
        open(ListPracticeInterviewStep2.class);
        com.lorlelix.selfview2.dao.QuestionInfo q = new com.lorlelix.selfview2.dao.QuestionInfo();
        q.setTryMode(true);
        ArrayList<com.lorlelix.selfview2.dao.QuestionInfo> retry = new ArrayList<>(List.of(q));
        ListPracticeInterviewStep2 set = Screens.start(ListPracticeInterviewStep2.class,
                Screens.intentFor(ListPracticeInterviewStep2.class).putExtra("reTryList", retry)).get();
        assertTrue(texts(set).contains("1개 문항."));
    }

    /**
     * The device and upload branches: with neither the question's clip nor the stock clip on the server, Recording
     * asks for the clip and checks this device's model; the restricted device records with the normal recorder. The server
     * then refuses the upload of more answer files than the set has questions, and nothing is stored.
     */
    @Test
    public void restrictedDeviceRecordsNormallyAndRefusedUpload() throws Exception {
        JsonObject absent = new JsonObject();
        absent.addProperty("path", "/flv/qu1/737/1737.mp4");
        server.store.insert("absentmedia", absent);
        ShadowBuild.setModel("SM-A805");
        try {
            JsonObject m = student();
            TabPracticeSelectMain tab = practiceTab(m);
            tile(tab, tab.getString(R.string.Practice_Main_Category_ByType));
            tapRow(open(ListPracticeInterviewStep1_1.class).findViewById(R.id.list), "인성 면접");
            tapRow(open(ListPracticeInterviewStep1_2.class).findViewById(R.id.list), OWN_CATEGORY);
            ListPracticeInterviewStep1_3 questions = open(ListPracticeInterviewStep1_3.class);
            tick(questions.findViewById(R.id.list), "연습 질문 1");
            questions.findViewById(R.id.next_btn).performClick();
            open(ListPracticeInterviewStep2.class).findViewById(R.id.next_btn).performClick();

            open(InterviewStart.class).findViewById(R.id.next_btn).performClick();
            Recording rec = open(Recording.class);
            LocalDataStore prefs = LocalDataStore.getInstance(rec);
            Camera.CameraInfo front = new Camera.CameraInfo();
            front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            ShadowCamera.addCameraInfo(0, front);
            Screens.waitFor(() -> !prefs.getIsHighQuality(), 10000);
            assertEquals("SM-A805", server.store.last("/ajax/app.restrictcheck.ajax.php").s("deviceid"));
            record(rec);
            Recording2 take = open(Recording2.class);
            // the front camera's surface comes up and the answer is recorded until the minimum time has passed
            for (SurfaceHolder.Callback cb : new ArrayList<>(holder(take).getCallbacks())) cb.surfaceCreated(holder(take));
            passTimeUntil(() -> take.findViewById(R.id.next_btn).getVisibility() == View.VISIBLE, 30);
            recorded(take, 1);
            recorded(take, 2); // a file an earlier take left behind
            take.findViewById(R.id.next_btn).performClick();

            open(RecordResultPreview.class).findViewById(R.id.linearSave).performClick();
            A_SendVideo send = open(A_SendVideo.class);
            Screens.waitFor(() -> "업로드할 파일 수가 올바르지 않습니다.".equals(ShadowToast.getTextOfLatestToast()), 10000);
            assertFalse(send.isFinishing());
            JsonObject stored = sets(m).get(0);
            assertEquals("READY", stored.get("status").getAsString());
            assertEquals(0, stored.getAsJsonArray("answers").size());
            // back asks whether to go to the main screen; "yes" goes there
            back(send);
            AlertDialog home = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(home != null && home.isShowing());
            assertEquals(send.getString(R.string.dlg_etc_5), shadowOf(home).getMessage());
            home.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            next(TabMain.class);
        } finally {
            server.store.delete("absentmedia", absent);
        }
    }
}
