/*
 * Records one answer video per question with the front camera through camera2 and MediaRecorder,
 * while a muted, looping ExoPlayer clip plays behind the question as the interviewer scene.
 * Progress is kept in LocalDataStore: the completed-step count sets nCurrent on start and resume,
 * and when the IsRecord flag is set, onResume opens the camera, whose onOpened callback starts the
 * preview and then the timed recording layout. An answer ends from the next button or when the
 * answer countdown runs out; both advance nCurrent, stop the recorder, collect the saved
 * company<i>.mp4 files after the last question, and post exitRunnable 2.5 seconds later.
 * exitRunnable stores the next step and opens an upload, result, failure or next-question screen,
 * then this activity finishes.
 */
package com.lorlelix.selfview2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Size;
import android.util.TypedValue;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.game.Big5PersonalityTestActivity;
import com.lorlelix.selfview2.game.GameStartPreviewProject;
import com.lorlelix.selfview2.interviewvideo.ResultOne;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.IOnHandlerMessage;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.WeakRefHandler;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class Recording2HighQuality extends BaseActivity implements IOnHandlerMessage {
    /**
     * Window in milliseconds in which a second back press leaves the screen; also the delay before
     * MSG_TIMER_EXPIRED clears the first press.
     */
    private static final int BACKEY_TIMEOUT = 2000;
    /**
     * Base name of the current output file, "company" plus the 1-based question number, e.g.
     * "company2" for nCurrent 1; static, so every instance shares it.
     */
    private static String OUTPUT_FILE;
    /**
     * Question count as a string from the intent; each use parses it with Integer.parseInt, so a
     * non-numeric value throws NumberFormatException at that point.
     */
    String question_cnt;
    /**
     * Zero-based index of the question being answered; after an answer ends it is incremented, so
     * it then equals the number of finished answers.
     */
    int nCurrent;
    String subject;
    ImageView rec_image;
    TextView txtContent, txtArrow;
    TextView t_title;
    TextView minimum, minimumtime;
    TextView remainingTime;
    TextView txtRecordingPart1;
    TextView txtRecordingPart2;
    TextView txtRecordingPart3;
    String title;
    /**
     * Seconds left to answer, loaded from the question's answer time and decremented on each tick
     * of answertimer.
     */
    int answervalue;
    /**
     * Seconds of required recording before the next button appears: the stored minimum in project
     * and contest modes, otherwise 10.
     */
    int tencount;
    Button btnCancel, next_btn;
    String endtime;
    Config config;
    QuestionInfo QINFO;
    /**
     * Saved answer files found in question order; refilled only after the last answer, and upload
     * compares its size with question_cnt to decide success or failure.
     */
    static ArrayList<File> files;
    private ArrayList<QuestionInfo> List;
    LocalDataStore localDataStore;
    private CountDownTimer answertimer;
    private CountDownTimer minimumtimer;
    private TextureView mVideoView=null;
    String strOutFile=null;
    ProgressDialog progressDialog;
    String where;
    private MediaRecorder recorder=null;
    /**
     * True between a first back press and either a second press or the MSG_TIMER_EXPIRED message.
     */
    private boolean mIsBackKeyPressed = false;
    private long mCurrentTimeInMillis = 0;
    /**
     * Blocks repeat presses of the next button; set on the first press and cleared again only when
     * the minimum timer finishes.
     */
    boolean isNextBtnClick=false;
    /**
     * Delay in milliseconds between ending an answer and running exitRunnable, while the progress
     * dialog is shown.
     */
    private int splashTime = 2500;
    private static final int MSG_TIMER_EXPIRED = 1;
    /**
     * Built with this activity as its IOnHandlerMessage target; the delayed MSG_TIMER_EXPIRED it
     * sends is handled in handleMessage.
     */
    WeakRefHandler mTimerHander;
    /**
     * Main-thread handler that runs exitRunnable after splashTime.
     */
    private Handler handler;
    ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList=null;
    /**
     * Opened front camera; set in deviceStateCallback.onOpened and closed and nulled by
     * stopPreview.
     */
    private CameraDevice cameraDevice;
    private CameraCaptureSession previewSession;
    /**
     * Request used by the next configured session; showPreview fills it with a preview request and
     * startRecording replaces it with a record request before creating its session.
     */
    private CaptureRequest.Builder previewBuilder;
    /**
     * First SurfaceTexture output size of the chosen camera; startRecording shrinks the recording
     * profile's frame size to it.
     */
    private Size previewSize;
    /**
     * Read from the first question's try mode; when true, the saved files are collected after any
     * answer, not only after the last.
     */
    private boolean m_isTry = false;
    /**
     * Label of the chosen recording profile; startRecording compares it with fixed strings to pick
     * the video bit rate.
     */
    private String camcorderProfileString;
    /**
     * Number of retries of startRecording after a prepare error; selects the profile tier, 0 for
     * 480p, 1 for 720p, 2 for 1080p, higher for the low profile.
     */
    private int retryCount = 0;

    /**
     * Double-press exit: the first press shows a toast and starts a 2-second timer; a second press
     * within BACKEY_TIMEOUT of the first leaves. Example: first press at 10,000 ms, second at
     * 11,500 ms, which is within 12,000, so the screen closes.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        if(mIsBackKeyPressed==false) {

            mIsBackKeyPressed = true;
            mCurrentTimeInMillis = Calendar.getInstance().getTimeInMillis();

            // The first question and the project or contest modes leave without a result screen,
            // so they get a different toast.
            if(nCurrent==0 || localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
                Toast.makeText(this, getString(R.string.dlg_etc_11), Toast.LENGTH_SHORT).show();
            }
            else {
                Toast.makeText(this, getString(R.string.dlg_etc_9), Toast.LENGTH_SHORT).show();
            }

            startTimer();
            // 처음 버튼을 누른 이후 2초 동안 한번만 더 눌러지면 종료를 하고
            // 2초 탐아웃시 계속 머물수 있도록
        }
        else {
            // Cleared here so a late second press (after the timeout) starts a new double-press
            // cycle.
            mIsBackKeyPressed = false; // 처음 버튼 눌림 2초

            if(Calendar.getInstance().getTimeInMillis() <= (mCurrentTimeInMillis + BACKEY_TIMEOUT)) {

                // Both countdowns are cancelled before leaving, so their onFinish cannot post
                // exitRunnable or touch the recorder after the screen is gone.
                if(answertimer!=null) {
                    answertimer.cancel();
                }

                if(minimumtimer!=null) {
                    minimumtimer.cancel();
                }


                // Same split as the toast: the first question and project or contest modes just
                // close; other modes show the answers recorded so far in RecordResultPreview.
                if(nCurrent==0 || localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
                    finish();
                }
                else {

                    Intent intent = new Intent(this, RecordResultPreview.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("question_cnt", question_cnt);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("where", where);
                    intent.putExtra("list", List);
                    if(interviewDiscussArrayList!=null)
                        intent.putExtra("toron",interviewDiscussArrayList);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    private void startTimer() {

        // After BACKEY_TIMEOUT, handleMessage clears mIsBackKeyPressed so the next press counts as
        // a first press again.
        mTimerHander.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, BACKEY_TIMEOUT);
    }

    @Override
    protected void onResume() {
        // Only a non-negative stored count replaces nCurrent; a negative value keeps the current
        // index.
        int stepCompleteCnt = localDataStore.getCompletedRecordingStep();
        Log2.i("CompletedRecordingStep:" + stepCompleteCnt);
        if (stepCompleteCnt >= 0) {
            nCurrent = stepCompleteCnt;
        }
        // The camera is opened only when the stored IsRecord flag is set; otherwise the screen
        // shows the player but neither preview nor recording starts.
        if (localDataStore.getIsRecord()) {
            Log2.i("localDataStore.getIsRecord() is true");
            // RecordStep 이 되엇을 경우에 녹화를 실시합니다.
            startPreview();
        } else {
            Log2.i("localDataStore.getIsRecord() is false");
        }
        // Taken from the first question only, so List must hold at least one entry or this throws.
        m_isTry = List.get(0)
                .isTryMode();
        super.onResume();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Syncs nCurrent before initializePlayer, which picks the clip by the current question's
        // language.
        int stepCompleteCnt = localDataStore.getCompletedRecordingStep();
        if (stepCompleteCnt >= 0) {
            nCurrent = stepCompleteCnt;
        }
        initializePlayer();
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Releases the player on every stop; onStart builds a new one on return.
        releasePlayer();
    }

    @Override
    protected void onPause() {
        Log2.i("onPause");
        // Pausing ends the answer: stopRecording closes the camera and finishes the file, and the
        // timers are cancelled so no countdown continues in the background.
        stopRecording();
        if(answertimer!=null)
            answertimer.cancel();
        if(minimumtimer!=null)
            minimumtimer.cancel();
        super.onPause();
    }

    private PlayerView exoPlayerView;
    private ScrollView scrollQuestion;
    private void initializePlayer(){

        // The logged URL comes from the stored record step, while the clip is chosen from List at
        // nCurrent; the two indices can differ.
        Log2.i("questionPlayUrl:"+ List.get(localDataStore.getRecordStep()).getUrl());
        QuestionInfo questionInfo =  List.get(nCurrent);
        // The hidden-interviewer setting selects a bundled raw video; otherwise a remote clip is
        // used.
        if(localDataStore.isHideInterviewerVideo()){
            //가만히 서있는 사람"
            movingmp4_url = "android.resource://"+localDataStore.getPackageName()+"/"+R.raw.aninterviewer;
        } else {
            //3명 가만히 서있는 영상입니다.
            movingmp4_url = "https://demo.videoapp.example/flv/common/3peoplenosay.mp4";
        }
        Log2.i("movingmp4_url:"+movingmp4_url);
        String questionPlayUrl =  questionInfo.getUrl();
        if (questionPlayUrl == null) {
            questionPlayUrl = "";
        }

        // A language clip replaces the default only when the language is set, not "KR", the
        // question URL does not end with the excluded path and the interviewer is shown. Example:
        // language "EN " is trimmed and lower-cased to "en", giving the file name
        // enpeoplenosay.mp4; "CN" gives cnpeoplenosay_m.mp4.
        if (questionInfo.getLanguage() != null && questionInfo.getLanguage().trim().length() > 0
                && !questionInfo.getLanguage().equals("KR") && !questionPlayUrl.endsWith("/737/1737.mp4") && !localDataStore.isHideInterviewerVideo()) {
            if (questionInfo.getLanguage().equals("CN")) {
                String temp = "https://demo.videoapp.example/flv/common/3peoplenosay.mp4";
                movingmp4_url = temp.replace("/common/3peoplenosay.mp4", "/common/" + questionInfo.getLanguage().trim().toLowerCase() + "peoplenosay_m.mp4");
            } else {
                String temp = "https://demo.videoapp.example/flv/common/3peoplenosay.mp4";
                movingmp4_url = temp.replace("/common/3peoplenosay.mp4", "/common/" + questionInfo.getLanguage().trim().toLowerCase() + "peoplenosay.mp4");
            }

            Log2.i("###### questionInfo.getLanguage():" + questionInfo.getLanguage());
            Log2.i("###### movingmp4_url:" + movingmp4_url);
        }

        Uri uri = Uri.parse(movingmp4_url);

        // The player is created once per start: muted, looping all items, without controls; later
        // calls reuse it until releasePlayer sets it to null.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            exoPlayerView.setPlayer(player);
            exoPlayerView.setUseController(false);
            player.setVolume(0f);
        }

        MediaSource mediaSource = buildMediaSource(uri);
        // The two flags are resetPosition true and resetState false, so the clip starts from its
        // beginning each time it is prepared.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(playWhenReady);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }});
    }

    /**
     * Picks the source type from the last path segment: names containing mp3 or mp4 play
     * progressively over HTTP, m3u8 plays as HLS, anything else uses DefaultDataSourceFactory. A
     * raw resource URI ends in the numeric resource id, so it takes the last branch, which can
     * read local resources.
     */
    private MediaSource buildMediaSource(Uri uri) {
        String userAgent = Util.getUserAgent(this, getPackageName());
        MediaItem mediaItem = MediaItem.fromUri(uri);
        if (uri.getLastPathSegment().contains("mp3") || uri.getLastPathSegment().contains("mp4")) {
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
            return new ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem);
        } else  if (uri.getLastPathSegment().contains("m3u8")) {
            DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
            return new HlsMediaSource.Factory(factory).createMediaSource(mediaItem);
        } else {
            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this, userAgent);
            return new ProgressiveMediaSource.Factory(factory).createMediaSource(mediaItem);
        }
    }

    /**
     * Saves position, window and play flag, detaches the view before release, and nulls the player
     * so initializePlayer builds a new one.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            exoPlayerView.setPlayer(null);
            player.release();
            player = null;
        }
    }


    private SimpleExoPlayer player;
    private Boolean playWhenReady = true;
    private int currentWindow = 0;
    private Long playbackPosition = 0L;
    private String movingmp4_url;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recording2_highquality);
        // Keeps the screen on while the camera records.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        config = Config.getInstance(this);
        localDataStore = LocalDataStore.getInstance(getApplicationContext());
        Log2.i("RecordStep:" + localDataStore.getRecordStep());
        Log2.i("IsRecord:"+ localDataStore.getIsRecord());
        // Spinner shown from the end of an answer until exitRunnable dismisses it; outside touches
        // do not close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        handler =new Handler();
        mTimerHander = new WeakRefHandler(this);
        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt=intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        where = intent.getStringExtra("where");
        // List must be present in the intent; onResume, initializePlayer and the layout code index
        // into it without a null check.
        List = (ArrayList<QuestionInfo>)intent.getSerializableExtra("list");
        interviewDiscussArrayList=(ArrayList<DaoInterviewDiscuss>)intent.getSerializableExtra("toron");
        movingmp4_url = intent.getStringExtra("movingmp4");
        // A new list per creation, so files from an earlier instance are not counted twice.
        files = new ArrayList<>();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ConstraintLayout constLayoutRoot = (ConstraintLayout) findViewById(R.id.constLayoutRoot);
        exoPlayerView = findViewById(R.id.playerView);
        exoPlayerView.setVisibility(View.VISIBLE);
        scrollQuestion = findViewById(R.id.scrollQuestion);

        mVideoView = (TextureView) findViewById(R.id.videoView1);
        mVideoView.setVisibility(View.VISIBLE);
        txtContent = (TextView) findViewById(R.id.txtContent);
        txtArrow = (TextView) findViewById(R.id.txtArrow);
        txtContent.setVisibility(View.GONE);
        txtArrow.setVisibility(View.GONE);
        // Toggles the question text; the arrow shows ▲ while the text is visible and ▼ while
        // hidden.
        txtArrow.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                if (txtContent.getVisibility() == View.VISIBLE) {
                    txtContent.setVisibility(View.GONE);
                    txtArrow.setText("▼");
                } else {
                    txtContent.setVisibility(View.VISIBLE);
                    txtArrow.setText("▲");
                }
            }
        });
        
        next_btn = (Button) findViewById(R.id.next_btn);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        Button btnSkip = findViewById(R.id.btnSkip);

        btnCancel.setVisibility(View.GONE);

        remainingTime = (TextView) findViewById(R.id.remainingTime);
        t_title = (TextView) findViewById(R.id.title);
        minimum = (TextView) findViewById(R.id.minimun);
        minimumtime = (TextView) findViewById(R.id.minimumtime);
        txtRecordingPart1 = (TextView) findViewById(R.id.txtRecordingPart1);
        txtRecordingPart2 = (TextView) findViewById(R.id.txtRecordingPart2);
        txtRecordingPart3 =(TextView) findViewById(R.id.txtRecordingPart3);

        rec_image=(ImageView)findViewById(R.id.imageView1);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCancelRecord();
            }
        });
        // Read at the stored record step; a null URL becomes empty so the endsWith check below is
        // safe.
        String url =  List.get(localDataStore.getRecordStep()).getUrl();

        Log2.i("questionPlayUrl:"+url);
        if(url==null)
            url = "";

        // Three styles: the hidden-interviewer background, an audio question (.mp3) that only
        // recolors the button, and the white video style.
        if (localDataStore.isHideInterviewerVideo()){
            constLayoutRoot.setBackgroundResource(R.drawable.bg_ai);
            scrollQuestion.setBackgroundColor(Color.TRANSPARENT);
            t_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            next_btn.setBackgroundColor(Color.parseColor("#2D0D60"));
        }
        else if(url.endsWith(".mp3")){
            next_btn.setBackgroundColor(Color.parseColor("#2D0D60"));
        }
        else
        {
            constLayoutRoot.setBackgroundColor(Color.WHITE);
            scrollQuestion.setBackgroundColor(Color.parseColor("#4Dffffff"));
            t_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        }
        // In AI homework or the AI competency test only ADMIN and PROFESSOR users can skip; others
        // get an invisible button that still holds its layout space, and all other modes remove
        // it.
        if(localDataStore.getHomeworkType().equals("ai") || localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")){
            if(localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR"))
                btnSkip.setVisibility(View.VISIBLE);
            else
                btnSkip.setVisibility(View.INVISIBLE);
        }else{
            btnSkip.setVisibility(View.GONE);
        }
        // The dialog appears on every press, but only the first press after the minimum timer ends
        // does any work; the button is hidden until then.
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                if (isNextBtnClick == false) {
                    handler.postDelayed(exitRunnable, splashTime);
                    isNextBtnClick = true;

                    // Persisted at once so a resume after this point continues with the next
                    // question.
                    nCurrent++;
                    localDataStore.setCompletedRecordingStep(nCurrent);//질문안에대한 현재성태값
                    if(answertimer!=null)
                        answertimer.cancel();

                    rec_image.setVisibility(View.GONE);

                    if(recorder!=null)
                        stopRecording();

                    // After the last question, or in try mode, saved files are collected from
                    // company1 up, stopping at the first one that is missing or empty. Example:
                    // question_cnt 3 with company3 missing leaves two files, so upload later opens
                    // CreateFileFailure.
                    if (nCurrent >= (Integer.parseInt(question_cnt)) || m_isTry)
                    {
                        if(minimumtimer!=null)
                            minimumtimer.cancel();

                        for (int i = 1; i <= Integer.parseInt(question_cnt); i++) {
                            OUTPUT_FILE = "company" + i;
                            strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";
                            File saveFile = new File(strOutFile);
                            boolean saveFileResult=false;
                            if(saveFile.exists()&&saveFile.length()>0)
                                saveFileResult=true;


                            if(!saveFileResult)
                                break;
                            files.add(saveFile);
                        }
                    }
                }

            }

        });
        // Skip goes to the next stage of the flow: the personality test, the game, the completion
        // screen or the assignment submission, checked in that order.
        btnSkip.setOnClickListener(view -> {
            if (localDataStore.isTendencyStep()){
                startActivity(new Intent(Recording2HighQuality.this, Big5PersonalityTestActivity.class));
                finish();
            }else if(localDataStore.isGameStep()){
                startActivity(new Intent(Recording2HighQuality.this, GameStartPreviewProject.class));
                finish();
            }else if(localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")){
                startActivity(new Intent(Recording2HighQuality.this, Complete.class));
                finish();
            }else{
                startActivity(new Intent(Recording2HighQuality.this, SubmitAssignmentActivity.class));
                finish();
            }
        });
    }

    /**
     * Runs splashTime after an answer ends. Questions flagged isTryContinue are passed over: with
     * nCurrent 1, List size 4 and items 1 and 2 flagged, nCurrent becomes 2, then 3, and item 3
     * stops the loop at 3. If every remaining item is flagged, nCurrent reaches List.size().
     */
    Runnable exitRunnable = new Runnable(){
        @Override
        public void run() {
            if (nCurrent < List.size()) {
                // 이어서 진행하는 질문은 건너뜁니다.
                int oldStep = nCurrent;
                for(int i=oldStep;i<List.size();i++){
                    if(List.get(i).isTryContinue()) {
                        nCurrent++;
                        localDataStore.setCompletedRecordingStep(nCurrent);
                    } else {
                        nCurrent = i;
                        break;
                    }
                }
            } else {
                localDataStore.setCompletedRecordingStep(nCurrent);
            }
            // IsRecord is cleared so a later onResume of this screen does not open the camera
            // until the flag is set again.
            localDataStore.setRecordStep(nCurrent);
            localDataStore.setIsRecord(false);
            // Project, contest and AI competency modes send each answer as it is recorded; the
            // other modes go through upload.
            if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST") || localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {
                individualUpload();
            } else {
                upload();
            }
            progressDialog.dismiss();
        }
    };

    /**
     * Routing after an answer: middle-result mode with questions left shows a per-question result;
     * after the last question, a matching file count opens a result screen, and a shortfall opens
     * CreateFileFailure; otherwise Recording is started for the next question.
     */
    private void upload(){
        if(localDataStore.getIsMiddleResultView() && localDataStore.getRecordStep() < Integer.parseInt(question_cnt)) {
            Intent intent = new Intent(this, TabInside_ResultOnePreview.class);
            intent.putExtra("subject", subject);
            intent.putExtra("question_cnt", question_cnt);
            intent.putExtra("endtime", endtime);
            intent.putExtra("where", where);
            intent.putExtra("list", List);
            if(interviewDiscussArrayList!=null)
                intent.putExtra("toron", interviewDiscussArrayList);
            startActivity(intent);
            finish();
        } else if (nCurrent >= Integer.parseInt(question_cnt)){
            // Success needs one file per question; files is filled only by the collection loops,
            // so a missing or empty file lowers the count.
            if(files.size()==Integer.parseInt(question_cnt)){

                if (localDataStore.getStartMode().equals("VIDEO_INTERVIEW")) {
                    String mAnsweridx = localDataStore.getBestAnswerIndex();
                    // In video interview mode, "practice" goes to the preview screen and any other
                    // value goes to ResultOne.
                    if(mAnsweridx.equals("practice")) {
                        Intent intent = new Intent(this, RecordResultPreview.class);
                        intent.putExtra("subject", subject);
                        intent.putExtra("question_cnt", question_cnt);
                        intent.putExtra("endtime", endtime);
                        intent.putExtra("where", where);
                        intent.putExtra("list", List);
                        if(interviewDiscussArrayList!=null)
                            intent.putExtra("toron", interviewDiscussArrayList);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        Intent intent = new Intent(this, ResultOne.class);
                        intent.putExtra("subject", subject);
                        intent.putExtra("question_cnt", question_cnt);
                        intent.putExtra("endtime", endtime);
                        intent.putExtra("where", where);
                        intent.putExtra("list", List);
                        if(interviewDiscussArrayList!=null)
                            intent.putExtra("toron", interviewDiscussArrayList);
                        startActivity(intent);
                        finish();
                    }

                }
                else {
                    Intent intent = new Intent(this, RecordResultPreview.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("question_cnt", question_cnt);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("where", where);
                    intent.putExtra("list", List);
                    if(interviewDiscussArrayList!=null)
                        intent.putExtra("toron", interviewDiscussArrayList);
                    startActivity(intent);
                    finish();
                }
            }else {
                Intent intent = new Intent(this, CreateFileFailure.class);
                intent.putExtra("subject", subject);
                intent.putExtra("question_cnt", question_cnt);
                intent.putExtra("endtime", endtime);
                intent.putExtra("where", where);
                intent.putExtra("list", List);

                startActivity(intent);
                finish();
            }
        }else {
            // Stores the step again before handing the next question to Recording.
            localDataStore.setRecordStep(nCurrent);
            localDataStore.setIsRecord(false);

            Intent intent = new Intent(this, Recording.class);
            intent.putExtra("subject", subject);
            intent.putExtra("question_cnt", question_cnt);
            intent.putExtra("endtime", endtime);
            intent.putExtra("list", List);
            if (interviewDiscussArrayList != null)
                intent.putExtra("toron", interviewDiscussArrayList);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Sends the just-recorded answer screen-by-screen through IndividualSendVideo with the same
     * extras as the other routes.
     */
    private void individualUpload() {
        Intent intent = new Intent(this, IndividualSendVideo.class);
        intent.putExtra("subject", subject);
        intent.putExtra("question_cnt", question_cnt);
        intent.putExtra("endtime", endtime);
        intent.putExtra("where", where);
        intent.putExtra("list", List);
        if(interviewDiscussArrayList!=null)
            intent.putExtra("toron", interviewDiscussArrayList);
        startActivity(intent);
        finish();
    }

    /**
     * Called from deviceStateCallback.onOpened right after showPreview, so cameraDevice is set
     * when its delayed Runnable starts recording.
     */
    private void setStartRecordingLayout(){ //녹화 시직
        Log2.i("setStartRecordingLayout");
        QINFO = List.get(nCurrent);

        mVideoView.setVisibility(View.VISIBLE);
        minimumtime.setVisibility(View.VISIBLE);
        txtRecordingPart1.setVisibility(View.VISIBLE);
        txtRecordingPart2.setVisibility(View.VISIBLE);
        minimum.setVisibility(View.VISIBLE);
        remainingTime.setVisibility(View.VISIBLE);
        txtRecordingPart3.setVisibility(View.VISIBLE);

        txtContent.setVisibility(View.GONE);
        txtArrow.setVisibility(View.GONE);
        next_btn.setVisibility(View.INVISIBLE);
        t_title.setVisibility(View.VISIBLE);

        title = QINFO.getTitle();
        answervalue = QINFO.getAnswertime();
        String mAnsweridx = localDataStore.getBestAnswerIndex();
        // Question content is shown only when the stored answer index is "follow" and the content
        // is not blank; it is parsed as HTML.
        if(mAnsweridx.equals("follow")){
            String content = QINFO.getContent();
            if(content!=null && content.trim().length()>0) {
                txtContent.setVisibility(View.VISIBLE);
                txtArrow.setVisibility(View.VISIBLE);
                txtArrow.setText("▲");

                txtContent.setMovementMethod(new ScrollingMovementMethod());
                txtContent.setText(Html.fromHtml(content));
            }
        }

        // Example: nCurrent 0 with five questions gives "(1/5) " followed by the title.
        t_title.setText("(" + (nCurrent + 1) + "/" + List.size() + ") " + title);
        if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
            tencount = localDataStore.getMinRecTime();
        } else {
            tencount = 10;
        }

        remainingTime.setText("" + answervalue);
        minimum.setVisibility(View.VISIBLE);
        minimumtime.setVisibility(View.VISIBLE);
        txtRecordingPart1.setVisibility(View.VISIBLE);

        // Timers and recording start 500 ms after the layout is set, from the same Runnable, so
        // both countdowns and the recorder begin together.
        Runnable r = new Runnable(){
            public void run() {
                // Runs tencount + 1 seconds; each tick shows the value and then decrements, so the
                // display counts down from tencount, e.g. 11,000 ms for the default 10.
                minimumtimer = new CountDownTimer((tencount + 1) * 1000, 1000) {           //타이머 시작
                    @Override
                    public void onTick(long l) {         //상시적으로 값을 업데이트하여 보내는 메소드
                        minimumtime.setText("" + tencount);
                        tencount--;
                    }

                    // Once the minimum time passes the next button appears and isNextBtnClick is
                    // cleared; the cancel button is shown except for AI homework.
                    @Override
                    public void onFinish() {
                        minimumtimer.cancel();
                        tencount = 0;
                        minimum.setVisibility(View.GONE);
                        minimumtime.setVisibility(View.GONE);
                        txtRecordingPart1.setVisibility(View.GONE);
                        next_btn.setClickable(true);
                        isNextBtnClick = false;
                        next_btn.setVisibility(Button.VISIBLE);
                        if (!localDataStore.getHomeworkType().equals("ai")) {
                            btnCancel.setVisibility(View.VISIBLE);
                        }
                    }
                };
                minimumtimer.start();

                // Runs answervalue + 1 seconds. The record icon follows the parity of the
                // decremented value: 60 becomes 59 (odd, shown), then 58 (hidden), so it blinks
                // once per second.
                answertimer = new CountDownTimer((answervalue + 1) * 1000, 1000) {            //타이머 시작
                    @Override
                    public void onTick(long l) {          //상시적으로 값을 업데이트하여 보내는 메소드
                        remainingTime.setText("" + answervalue);
                        answervalue--;
                        if((answervalue&1)==1){
                            rec_image.setVisibility(View.VISIBLE);
                        }
                        else {
                            rec_image.setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Time-out ends the answer the same way as the next button: dialog,
                        // exitRunnable after splashTime, nCurrent advanced and persisted, recorder
                        // released.
                        handler.postDelayed(exitRunnable, splashTime);
                        progressDialog.show();
                        answertimer.cancel();
                        answervalue = 0;
                        nCurrent++;
                        rec_image.setVisibility(View.GONE);
                        try {
                            // MediaRecorder.stop throws RuntimeException when no valid data was
                            // recorded; it is logged and the recorder is still reset and released.
                            recorder.stop();
                        } catch (RuntimeException e) {
                            Log2.e(e.getMessage());
                        }
                        recorder.reset();
                        recorder.release();
                        recorder = null;
                        localDataStore.setCompletedRecordingStep(nCurrent);

                        // Here the files are collected only when nCurrent equals the count
                        // exactly, or in try mode, using the same stop-at-first-gap loop as the
                        // next button.
                        if (nCurrent == (Integer.parseInt(question_cnt)) || m_isTry) {

                            for (int i = 1; i <= Integer.parseInt(question_cnt); i++) {
                                OUTPUT_FILE = "company" + i;
                                strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";
                                File saveFile = new File(strOutFile);
                                boolean saveFileResult=false;
                                if(saveFile.exists()&&saveFile.length()>0)
                                    saveFileResult=true;


                                if(!saveFileResult)
                                    break;
                                files.add(saveFile);
                            }
                        }
                    }
                };
                answertimer.start();
                startRecording();
            }
        };
        new Handler().postDelayed(r, 500);

    }

    /**
     * Only MSG_TIMER_EXPIRED is handled; it ends the double-press window started by onBackPressed.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_TIMER_EXPIRED) {
            mIsBackKeyPressed = false;
        }
    }

    /**
     * Cancel confirmation: the message differs for the first question. Yes either closes (first
     * question, project and contest modes) or records the next step and opens RecordResultPreview;
     * No only dismisses.
     */
    private void dialogCancelRecord(){
        String contentMsg;

        if(nCurrent == 0 ) {
            contentMsg = getString(R.string.Recording2_Content1);
        }
        else {
            contentMsg = getString(R.string.Recording2_Content2);
        }

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.notifications))
                .setMessage(contentMsg)
                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(nCurrent == 0 || localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
                            finish();
                        } else {
                            // Stores nCurrent + 1 as completed before showing the results.
                            localDataStore.setCompletedRecordingStep(nCurrent+1);
                            Intent intent = new Intent(Recording2HighQuality.this, RecordResultPreview.class);
                            intent.putExtra("subject", subject);
                            intent.putExtra("question_cnt", question_cnt);
                            intent.putExtra("endtime", endtime);
                            intent.putExtra("where", where);
                            intent.putExtra("list", List);
                            if(interviewDiscussArrayList!=null)
                                intent.putExtra("toron",interviewDiscussArrayList);
                            startActivity(intent);
                            finish();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.button_No), null)
                .show();
    }

    /**
     * Opens the camera now if the TextureView surface exists; otherwise surfaceTextureListener
     * opens it when the surface becomes available.
     */
    private void startPreview() {
        Log2.i("startPreview");
        if(mVideoView.isAvailable()) {
            Log2.i("mVideoView.isAvailable() is true");
            openCamera();
        } else {
            Log2.i("mVideoView.isAvailable() is false");
            mVideoView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    /**
     * Closes the session before the device and nulls both, so repeated calls do nothing.
     */
    private void stopPreview() {
        if(previewSession != null) {
            previewSession.close();
            previewSession = null;
        }

        if(cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /**
     * Order matters: the recorder is configured and prepared first, since its surface must exist
     * before the record session that targets both the display and the recorder surfaces is
     * requested.
     */
    private void startRecording() {    // 녹화 시작
        try {
            rec_image.setVisibility(View.VISIBLE);
            String state = android.os.Environment.getExternalStorageState();
            // Storage state is only logged; recording continues whatever the state.
            if(!state.equals(android.os.Environment.MEDIA_MOUNTED)) {
                Log2.e("CAM I/O Exception");
            }

            Log2.i("CAM CREATE FILE");

            if(Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                Log2.i("SD Card stored in " + config.getExternalMovieDir());
            } else {
                Log2.i("SD Card not ready!");

            }

            File movieDirectory=new File(config.getExternalMovieDir());

            if(!movieDirectory.isDirectory()){
                movieDirectory.mkdirs();
            }
            // File name is 1-based, e.g. nCurrent 0 writes company1.mp4, matching the names the
            // collection loops look for.
            OUTPUT_FILE = "company" + (nCurrent + 1);
            strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";

            File recordFile = new File(strOutFile);

            // An older file with the same name is deleted, so a retried answer replaces it.
            if (recordFile.exists())
                recordFile.delete();

            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            CamcorderProfile camcorderProfile;

            // 재시도 횟수에 따라 다른 화질 프로파일을 사용합니다.
            if (retryCount == 0) {
                // Each tier falls back to the low profile when the device lacks that quality.
                if (CamcorderProfile.hasProfile(Camera.CameraInfo.CAMERA_FACING_BACK,  CamcorderProfile.QUALITY_480P)) {
                    camcorderProfileString = "CamcorderProfile.QUALITY_480P";
                    camcorderProfile = CamcorderProfile.get(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_480P);
                } else {
                    camcorderProfileString = "CamcorderProfile.QUALITY_LOW";
                    camcorderProfile = CamcorderProfile.get(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_LOW);
                }
            } else if(retryCount == 1) {
                if (CamcorderProfile.hasProfile(Camera.CameraInfo.CAMERA_FACING_BACK,  CamcorderProfile.QUALITY_720P)) {
                    camcorderProfileString = "CamcorderProfile.QUALITY_720P";
                    camcorderProfile = CamcorderProfile.get(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_720P);
                } else {
                    camcorderProfileString = "CamcorderProfile.QUALITY_LOW";
                    camcorderProfile = CamcorderProfile.get(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_LOW);
                }
            } else if(retryCount == 2) {
                if (CamcorderProfile.hasProfile(Camera.CameraInfo.CAMERA_FACING_BACK,  CamcorderProfile.QUALITY_1080P)) {
                    camcorderProfileString = "CamcorderProfile.QUALITY_1080P";
                    camcorderProfile = CamcorderProfile.get(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_1080P);
                } else {
                    camcorderProfileString = "CamcorderProfile.QUALITY_LOW";
                    camcorderProfile = CamcorderProfile.get(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_LOW);
                }
            } else {
                camcorderProfileString = "CamcorderProfile.QUALITY_LOW";
                camcorderProfile = CamcorderProfile.get(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_LOW);
            }
            // If either dimension exceeds the preview size, both are replaced with it; e.g. a
            // 1920x1080 profile with a 1440x1080 preview records at 1440x1080.
            if(camcorderProfile.videoFrameWidth > previewSize.getWidth() || camcorderProfile.videoFrameHeight > previewSize.getHeight()){
                camcorderProfile.videoFrameWidth = previewSize.getWidth();
                camcorderProfile.videoFrameHeight = previewSize.getHeight();
            }

            recorder.setProfile(camcorderProfile);
            // On the first attempt the size is forced to 640x480 and the label changed, so the
            // bit-rate check below picks 1.5 Mbps.
            if(retryCount == 0){
                camcorderProfileString = "CamcorderProfile.640*480";
                recorder.setVideoSize(640, 480);
            }

            recorder.setOutputFile(strOutFile);
            recorder.setOrientationHint(270);

            // Bit rates by label: 1.5 Mbps for 640x480, 480p and the low profile, 1.8 Mbps for
            // 720p, 2.5 Mbps for 1080p.
            if (camcorderProfileString.equals("CamcorderProfile.640*480") || camcorderProfileString.equals("CamcorderProfile.QUALITY_480P")) {
                recorder.setVideoEncodingBitRate(1500000);
            } else if (camcorderProfileString.equals("CamcorderProfile.QUALITY_720P")) {
                recorder.setVideoEncodingBitRate(1800000);
            } else if (camcorderProfileString.equals("CamcorderProfile.QUALITY_1080P")) {
                recorder.setVideoEncodingBitRate(2500000);
            } else {
                recorder.setVideoEncodingBitRate(1500000);
            }
            recorder.prepare();


            List<Surface> surfaceList = new ArrayList<>();

            SurfaceTexture surfaceTexture = mVideoView.getSurfaceTexture();
            Surface surface = new Surface(surfaceTexture);
            surfaceList.add(surface);		//Display Surface

            Surface recorderSurface = recorder.getSurface();

            surfaceList.add(recorderSurface);		//Media Recorder Surface

            // Replaces the preview request; captureStateCallback.onConfigured starts it repeating
            // on the new session, which sends frames to both surfaces.
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            previewBuilder.addTarget(surface);
            previewBuilder.addTarget(recorderSurface);
            cameraDevice.createCaptureSession(surfaceList, captureStateCallback, null);

            // createCaptureSession returns before the session is configured, so frames reach the
            // recorder only once onConfigured sets the repeating request.
            recorder.start();

        } catch (Exception ex) {
            Log2.e("error:" + ex.getMessage());
            // Only errors whose message mentions "prepare" are retried, at most three times, each
            // with the next profile tier; e.g. a failed 480p prepare retries with 720p.
            if(ex.getMessage() != null && ex.getMessage().contains("prepare") && retryCount < 3){
                retryCount++;
                if (recorder != null) {
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                }
                startRecording();
            }else {
                Log2.e("error:" + ex.getLocalizedMessage());
            }
        }
    }

    /**
     * The camera is closed first, then the recorder stopped; a RuntimeException from stop is
     * logged and the recorder still released.
     */
    private void stopRecording() {  // 녹화 중지

        stopPreview();

        //      Recoder Stop
        if(recorder!=null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log2.e(e.toString());
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Log2.i("onSurfaceTextureAvailable");
            // Opens the camera once the TextureView surface exists; startPreview registered this
            // listener when the surface was not yet ready.
            openCamera();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * Camera lifecycle: opening starts the preview and the recording layout; closing releases the
     * recorder through stopRecording.
     */
    private CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback(){
        @Override
        public void onOpened(CameraDevice camera) {
            Log2.i("onOpened:" + camera);
            cameraDevice = camera;
            showPreview();
            setStartRecordingLayout();
        }

        @Override
        public void onClosed(CameraDevice camera) {
            super.onClosed(camera);
            Log2.i("onClosed:" + camera);
            // stopRecording also calls stopPreview; its null checks make the second close
            // harmless.
            stopRecording();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            Log2.i("onDisconnected:" + camera);
        }

        @Override

        public void onError(CameraDevice camera, int error) {
            Log2.i("onError:" + camera);
        }
    };


    /**
     * Uses the first front-facing camera in the id list; with none, it returns without opening, so
     * neither preview nor recording starts.
     */
    private void openCamera() {
        Log2.i("openCamera");
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try{
            String cameraId = null;
            for(String id: manager.getCameraIdList()){
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                if(characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT){	//Decide the camera orientation
                    cameraId = id; // Unique camera ID string identifying a camera
                    break;
                }
            }

            if(cameraId == null){
                return;
            }

            // Camera Device Parameter Host
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);

            // stream configuration map
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Takes the first listed SurfaceTexture size as the preview size; startRecording
            // clamps the profile to it.
            previewSize = map.getOutputSizes(SurfaceTexture.class)[0];	            //Display size(preview)

            // With a null handler the callbacks run on the calling thread's looper, here the main
            // thread.
            manager.openCamera(cameraId, deviceStateCallback, null);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Preview-only session with the display surface; startRecording later replaces it with a
     * session that also feeds the recorder.
     */
    private void showPreview(){
        SurfaceTexture surfaceTexture = mVideoView.getSurfaceTexture();
        Surface surface = new Surface(surfaceTexture);

        try {
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(surface); 		//Set the view of the view

            cameraDevice.createCaptureSession(Arrays.asList(surface), captureStateCallback, null);

        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the preview and the record sessions; each configured session replaces
     * previewSession and starts whatever request previewBuilder holds at that moment.
     */
    private CameraCaptureSession.StateCallback captureStateCallback = new CameraCaptureSession.StateCallback(){

        @Override
        public void onConfigured(CameraCaptureSession session) {
            previewSession = session;
            updatePreview();
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
        }
    };

    /**
     * Repeats the current request on the current session; if access fails, the high-quality flag
     * in LocalDataStore is turned off.
     */
    private void updatePreview() {
        try {
            previewSession.setRepeatingRequest(previewBuilder.build(), null, null);
        } catch (CameraAccessException e) {
            Log2.e("error:" + e.getMessage());
            localDataStore.setIsHighQuality(false);
        }
    }
}
