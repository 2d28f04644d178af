/*
 * An Android screen that records a spoken answer to each interview question with the front camera
 * while a muted interviewer clip loops behind the question text. The index nCurrent selects the
 * current question and is kept in LocalDataStore so that later screens and restarts resume from
 * it. When the stored record flag is set, onResume builds the recording layout. After 500 ms that
 * layout starts a minimum-time countdown, an answer countdown and the MediaRecorder. Either the
 * next button or the end of the answer countdown stops the recorder, advances nCurrent and
 * schedules exitRunnable, which moves past try-continue questions and hands control to an upload
 * or result screen.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The VideoView surface drives the camera through the SurfaceHolder callbacks, and mTimerHander
 * delivers the back-key timeout to handleMessage through IOnHandlerMessage.
 */
public class Recording2 extends BaseActivity implements SurfaceHolder.Callback, IOnHandlerMessage {
    SurfaceHolder mHolder;
    private VideoView mVideoView = null;
    private Camera mCamera;
    /**
     * Static and rewritten by every recording and every file scan; it holds "company" plus a
     * 1-based question number.
     */
    private static String OUTPUT_FILE;

    TextView txtContent;
    TextView txtArrow;
    private ScrollView scrollQuestion;

    private PlayerView exoPlayerView;
    private SimpleExoPlayer player;
    /**
     * Questions from the "list" extra, indexed by nCurrent and by the stored record step; onResume
     * reads entry 0, so at least one question is required.
     */
    private ArrayList<QuestionInfo> List;
    private String movingmp4_url;
    String strOutFile = null;
    private MediaRecorder recorder = null;
    /**
     * Zero-based index of the question being answered; onStart and onResume overwrite it with the
     * stored completed step when that is 0 or more.
     */
    int nCurrent;


    /**
     * Seconds left to answer; answertimer shows it and then decrements it once per tick.
     */
    int answervalue;
    private CountDownTimer answertimer;
    private CountDownTimer minimumtimer;
    TextView remainingTime;
    TextView txtRecordingPart1;
    TextView txtRecordingPart2;
    TextView txtRecordingPart3;
    TextView minimumtime;
    TextView t_title;
    TextView minimun;
    ImageView rec_image;
    private Handler handler;
    ProgressDialog progressDialog;
    /**
     * Static list of non-empty answer files found by the post-answer scan; upload compares its
     * size with question_cnt, and onCreate replaces it with an empty list.
     */
    static ArrayList<File> files;
    QuestionInfo QINFO;
    String subject;
    /**
     * Total question count as a string; every comparison runs it through Integer.parseInt, so a
     * non-numeric extra throws NumberFormatException there.
     */
    String question_cnt;
    String endtime;
    String where;
    String title;

    Button next_btn;
    Button btnCancel;


    Config config;

    /**
     * Preview size set in surfaceChanged and video size given to MediaRecorder.
     */
    private static int DEF_CAM_WIDTH = 640;
    private static int DEF_CAM_HEIGHT = 480;

    private static final int MSG_TIMER_EXPIRED = 1;
    /**
     * Milliseconds within which a second back press counts as confirmation.
     */
    private static final int BACKEY_TIMEOUT = 2000;

    WeakRefHandler mTimerHander;
    private boolean mIsBackKeyPressed = false;
    private long mCurrentTimeInMillis = 0;

    /**
     * Set by next() so repeated taps are ignored; cleared when the minimum-time countdown finishes
     * and the next button reappears.
     */
    boolean isNextBtnClick = false;
    /**
     * Lets surfaceChanged apply its parameters only once per activity instance; it is never
     * cleared, so a camera reopened after onPause keeps the size chosen by setCameraPreview.
     */
    boolean isSetParameter = false;

    /**
     * Delay in milliseconds between the end of an answer and exitRunnable, while the progress
     * dialog is shown.
     */
    private int splashTime = 2500;
    ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;
    LocalDataStore localDataStore;

    /**
     * Taken from the first question; when true, any finished answer triggers the file scan,
     * whatever the question count.
     */
    private boolean m_isTry = false;




    @Override
    public void onBackPressed() {
        // First press: record the time, show a warning and start a 2000 ms timer whose message
        // clears the flag. Second press before that: cancel both countdowns and leave. For
        // example, presses at 0 and 1500 ms exit, because 1500 <= 0 + 2000. A press at 2500 ms
        // counts as a new first press, because handleMessage has already reset the flag.
        if (!mIsBackKeyPressed) {
            mIsBackKeyPressed = true;
            Calendar calendar = Calendar.getInstance();
            mCurrentTimeInMillis = calendar.getTimeInMillis();
            // On the first question, or in the project and contest modes, leaving closes the
            // screen; otherwise it goes to the result preview, so the warning text differs.
            if (nCurrent == 0 || localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") ||
                    localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
                Toast.makeText(this, getString(R.string.dlg_etc_11), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.dlg_etc_9), Toast.LENGTH_SHORT).show();
            }
            startTimer();
        } else {
            mIsBackKeyPressed = false;
            Calendar calendar = Calendar.getInstance();
            long finishTimeInMillis = calendar.getTimeInMillis();
            if (finishTimeInMillis <= (mCurrentTimeInMillis + BACKEY_TIMEOUT)) {
                if (answertimer != null)
                    answertimer.cancel();
                if (minimumtimer != null) {
                    minimumtimer.cancel();
                }

                if (nCurrent == 0 || localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") ||
                        localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
                    finish();
                } else {
                    Intent intent = new Intent(Recording2.this, RecordResultPreview.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("question_cnt", question_cnt);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("where", where);
                    intent.putExtra("list", List);
                    if (interviewDiscussArrayList != null) {
                        intent.putExtra("toron", interviewDiscussArrayList);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Posts MSG_TIMER_EXPIRED to the weak-reference handler; handleMessage turns it into clearing
     * mIsBackKeyPressed.
     */
    private void startTimer() {
        mTimerHander.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, BACKEY_TIMEOUT);
    }

    @Override
    protected void onResume() {
        // Resumes from the stored completed step and, if the stored record flag is set, starts the
        // recording layout at once.
        int nUncompleted = -1;
        nUncompleted = localDataStore.getCompletedRecordingStep();
        Log2.i("CompletedRecordingStep:" + nUncompleted);
        if (nUncompleted >= 0)
            nCurrent = nUncompleted;
        if (localDataStore.getIsRecord()) {
            setStartRecordingLayout();
        }

        //tryMode
        m_isTry = List.get(0).isTryMode();

        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restored here as well because initializePlayer reads List.get(nCurrent), and onStart
        // runs before onResume.
        int stepCompleteCnt = localDataStore.getCompletedRecordingStep();
        if (stepCompleteCnt >= 0) {
            nCurrent = stepCompleteCnt;
        }
        initializePlayer();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The player is rebuilt in onStart, so each visible period gets a fresh instance.
        releasePlayer();
    }


    /**
     * Releases the recorder and camera whenever the screen leaves the foreground, and stops both
     * countdowns, so no timer callback runs against a released recorder.
     */
    protected void onPause() {
        Log2.i("onPause");
        if ( recorder != null) {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid data was recorded, for
                // example right after start; it is caught so that release still runs.
                recorder.stop();
            }
            catch( RuntimeException e ) {
                Log2.e( e.getMessage() );
            }
            recorder.release();
            recorder = null;
            Log2.i("recorder.stop()");

        }



        if ( mCamera != null) {
            // The camera is reopened by surfaceCreated when the surface comes back.
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            Log2.i("mCamera.stopPreview()");
        }

        if (answertimer != null) {
            answertimer.cancel();
        }
        if (minimumtimer != null) {
            minimumtimer.cancel();
        }

        super.onPause();


    }

    /**
     * Called after surfaceCreated and on every surface change; it restarts the preview on the
     * current holder each time, but pushes the 640x480 parameters only the first time.
     */
    public void surfaceChanged(SurfaceHolder holder, int f, int w, int h) {
        Log2.i("surfaceChanged");
        if (mCamera != null) {

            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(DEF_CAM_WIDTH, DEF_CAM_HEIGHT);
            if (!isSetParameter) {
                isSetParameter = true;
                mCamera.setParameters(parameters);
            }
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCamera.startPreview();
        }



    }

    public void surfaceCreated(SurfaceHolder holder) {
        Log2.i("surfaceCreated");
        // Opening the camera and binding the preview both happen on surface creation; the
        // 90-degree rotation matches the portrait orientation forced in onCreate.
        openFrontFacingCamera();
        setCameraPreview(holder);

        if (mCamera != null)
            mCamera.setDisplayOrientation(90);


    }

    /**
     * Left empty; the camera is released in onPause instead.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Tries front-facing camera indexes until one opens. mCamera is left as it was when no camera reports
     * front facing or every open fails.
     */
    private Camera openFrontFacingCamera() {
        Log2.i("openFrontFacingCamera");
        int cameraCount = 0;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        cameraCount = Camera.getNumberOfCameras();
        // A front camera that throws on open is logged, and the loop goes on to the next index;
        // the first successful open ends the search.
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    mCamera = Camera.open(camIdx);
                    break;
                } catch (RuntimeException e) {
                    Log2.i("Camera failed to open: " + e.getLocalizedMessage());
                }
            }
        }
        return mCamera;
    }

    /**
     * Uses the first entry of the supported preview sizes and binds the holder. Any exception is
     * ignored, including the one raised when no front camera opened and mCamera is null. The
     * preview itself is started in surfaceChanged.
     */
    private void setCameraPreview(SurfaceHolder holder) {
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            Camera.Size previewSize = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            mCamera.setParameters(parameters);
            mCamera.setPreviewDisplay(holder);

        } catch (Exception ignored) {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is kept on so the display does not sleep during a timed recording.
        setContentView(R.layout.recording2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        localDataStore = LocalDataStore.getInstance(getApplicationContext());
        config = Config.getInstance(this);
        Log2.i("RecordStep:" + localDataStore.getRecordStep());
        Log2.i("IsRecord:" + localDataStore.getIsRecord());
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        handler = new Handler();
        mTimerHander = new WeakRefHandler(this);
        Intent intent = getIntent();
        // The extras read here are passed unchanged to every screen this activity starts.
        subject = intent.getStringExtra("subject");// 제목
        question_cnt = intent.getStringExtra("question_cnt");// 전체갯수
        endtime = intent.getStringExtra("endtime");// 끝나는 시간
        where = intent.getStringExtra("where");// 구분
        // Unchecked casts of the serialized lists; "toron" may be absent and stays null, and every
        // later forward checks for that.
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>) intent.getSerializableExtra("toron");
        movingmp4_url = intent.getStringExtra("movingmp4");
        // A new instance starts with no collected answer files.
        files = new ArrayList<>();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        ConstraintLayout ct_business = findViewById(R.id.constLayoutRoot);
        exoPlayerView = (PlayerView) findViewById(R.id.playerView);
        exoPlayerView.setVisibility(View.VISIBLE);
        scrollQuestion = (ScrollView) findViewById(R.id.scrollQuestion);
        mVideoView = (VideoView) findViewById(R.id.videoView1);
        mVideoView.setVisibility(View.GONE);
        txtContent=  (TextView) findViewById(R.id.txtContent);
        txtArrow= (TextView) findViewById(R.id.txtArrow);
        txtContent.setVisibility(View.GONE);
        txtArrow.setVisibility(View.GONE);


        // Toggles the question content, with the arrow showing whether the content is open or
        // closed.
        txtArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(txtContent.getVisibility()==View.VISIBLE) {
                    txtContent.setVisibility(View.GONE);
                    txtArrow.setText("▼");
                }
                else{
                    txtContent.setVisibility(View.VISIBLE);
                    txtArrow.setText("▲");
                }
            }
        });

        // Registering this activity on the VideoView surface ties the camera open and preview to
        // that surface's lifecycle.
        SurfaceHolder holder = mVideoView.getHolder();
        holder.addCallback(this);
        mHolder = holder;

        next_btn = (Button) findViewById(R.id.next_btn);
        btnCancel = (Button) findViewById((R.id.btnCancel));
        btnCancel.setVisibility(View.GONE);

        Button skipBtn = (Button) findViewById(R.id.btnSkip);
        remainingTime = (TextView) findViewById(R.id.remainingTime);// 초시계
        t_title = (TextView) findViewById(R.id.title);// 제목
        minimun = (TextView) findViewById(R.id.minimun);
        minimumtime = (TextView) findViewById(R.id.minimumtime);// 초시계
        txtRecordingPart1 = (TextView) findViewById(R.id.txtRecordingPart1);
        txtRecordingPart2 = (TextView) findViewById(R.id.txtRecordingPart2);
        txtRecordingPart3 = (TextView) findViewById(R.id.txtRecordingPart3);

        rec_image = (ImageView) findViewById(R.id.imageView1);

        btnCancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialogCancelRecord();
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                next();
            }
        });

        // The first matching step wins: the tendency test, then the game step, then the completion
        // screen in AI competency mode, and otherwise the assignment submission screen.
        skipBtn.setOnClickListener(view -> {

            // 성향테스트 진행하는 경우
            if(localDataStore.isTendencyStep()) {
                Intent i = new Intent(Recording2.this, Big5PersonalityTestActivity.class);
                startActivity(i);
                finish();
            }

            else if (localDataStore.isGameStep()) {
                Intent i = new Intent(Recording2.this, GameStartPreviewProject.class);
                startActivity(i);
                finish();
            }

            else if (localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {

                Intent i = new Intent(Recording2.this, Complete.class);
                startActivity(i);
                finish();
            } else {
                Intent i = new Intent(Recording2.this, SubmitAssignmentActivity.class);
                startActivity(i);
                finish();
            }
        });


        // Styling uses the question at the stored record step, not nCurrent; a null URL becomes
        // empty so that endsWith can be called.
        String questionPlayUrl = List.get(localDataStore.getRecordStep()).getUrl();
        Log2.i("questionPlayUrl:" + questionPlayUrl );
        if( questionPlayUrl == null )
            questionPlayUrl = "";
        // Hidden-interviewer mode uses a background image and a transparent question box. An
        // audio-only question keeps the default background and changes only the button colour. Any
        // other question gets a white background and a translucent question box.
        if( localDataStore.isHideInterviewerVideo() == true ){
            ct_business.setBackgroundResource( R.drawable.bg_ai  );
            scrollQuestion.setBackgroundColor( 0 );
            t_title.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 18 );
            next_btn.setBackgroundColor( Color.parseColor("#2D0D60") );
        }
        else {
            if ( questionPlayUrl.endsWith(".mp3") ) {
                next_btn.setBackgroundColor( Color.parseColor("#2D0D60") );
            }
            else {
                ct_business.setBackgroundColor(Color.WHITE);
                scrollQuestion.setBackgroundColor(Color.parseColor("#4Dffffff"));
                t_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        }

        // The skip button exists only for the "ai" homework type or AI competency mode, and even
        // then only admins and professors see it. INVISIBLE keeps its layout space for everyone
        // else.
        if (!localDataStore.getHomeworkType().equals( "ai" ) && !localDataStore.getStartMode().equals( "AI_COMPETENCY_TEST"  )) {
            skipBtn.setVisibility(View.GONE);
        } else {
            if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
                skipBtn.setVisibility(View.VISIBLE);
            } else {
                skipBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Chooses the screen after an answer. exitRunnable has just stored nCurrent as the record
     * step, so with mid-result view on and, for example, nCurrent 1 of "3", the single-result
     * preview opens. Otherwise, when all questions are done, a file count equal to question_cnt
     * leads to a result screen and a shortfall leads to CreateFileFailure. When questions remain,
     * control returns to the Recording screen.
     */
    private void upload() {
        if (localDataStore.getIsMiddleResultView() && localDataStore.getRecordStep() < Integer.parseInt(question_cnt)) {
            Intent intent = new Intent(this, TabInside_ResultOnePreview.class);
            intent.putExtra("subject", subject);
            intent.putExtra("question_cnt", question_cnt);
            intent.putExtra("endtime", endtime);
            intent.putExtra("where", where);
            intent.putExtra("list", List);
            if (interviewDiscussArrayList != null)
                intent.putExtra("toron", interviewDiscussArrayList);
            startActivity(intent);
            finish();
        } else {
            // For example, with question_cnt "3", nCurrent 3 and three scanned files, a result
            // screen opens; with two scanned files, the failure screen opens.
            if (nCurrent >= Integer.parseInt(question_cnt) ) {
                if (files.size() == Integer.parseInt(question_cnt)) {
                    if (localDataStore.getStartMode().equals("VIDEO_INTERVIEW")) {
                        if ( localDataStore.getBestAnswerIndex().equals("practice")) { // 연습모드
                            Intent intent = new Intent(this, RecordResultPreview.class);
                            intent.putExtra("subject", subject);
                            intent.putExtra("question_cnt", question_cnt);
                            intent.putExtra("endtime", endtime);
                            intent.putExtra("where", where);
                            intent.putExtra("list", List);
                            if (interviewDiscussArrayList != null)
                                intent.putExtra("toron", interviewDiscussArrayList);
                            startActivity(intent);
                            finish();
                        } else { // 실전 모드
                            Intent intent = new Intent(this, ResultOne.class);
                            intent.putExtra("subject", subject);
                            intent.putExtra("question_cnt", question_cnt);
                            intent.putExtra("endtime", endtime);
                            intent.putExtra("where", where);
                            intent.putExtra("list", List);
                            if (interviewDiscussArrayList != null)
                                intent.putExtra("toron", interviewDiscussArrayList);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(this, RecordResultPreview.class);
                        intent.putExtra("subject", subject);
                        intent.putExtra("question_cnt", question_cnt);
                        intent.putExtra("endtime", endtime);
                        intent.putExtra("where", where);
                        intent.putExtra("list", List);
                        if (interviewDiscussArrayList != null)
                            intent.putExtra("toron", interviewDiscussArrayList);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    // This intent carries no "toron" extra.
                    Intent intent = new Intent(this, CreateFileFailure.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("question_cnt", question_cnt);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("where", where);
                    intent.putExtra("list", List);
                    startActivity(intent);
                    finish();
                }
            } else {
                // isRecord is cleared so the next screen starts in its question state rather than
                // recording immediately. This intent carries no "where" extra.
                localDataStore.setRecordStep(nCurrent);// 진행된 문제 저장하기 (나중에 마지막에 설정한 문제에서 부터 시작하기 위해)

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
    }

    /**
     * Used for project and contest modes: after every answer, control goes to per-video sending,
     * whatever the question count.
     */
    private void individualUpload() {
        Log2.i("개별 업로드");
        Intent intent = new Intent(this, IndividualSendVideo.class);
        intent.putExtra("subject", subject);
        intent.putExtra("question_cnt", question_cnt);
        intent.putExtra("endtime", endtime);
        intent.putExtra("where", where);
        intent.putExtra("list", List);
        if (interviewDiscussArrayList != null)
            intent.putExtra("toron", interviewDiscussArrayList);
        startActivity(intent);
        finish();
    }

    /**
     * Manual end of an answer. The progress dialog appears on every tap, but only the first tap
     * after the minimum time does the work. exitRunnable is scheduled first, and it later reads
     * the nCurrent advanced here.
     */
    private void next() {
        progressDialog.show();
        if (!isNextBtnClick) {
            handler.postDelayed(exitRunnable, splashTime);
            isNextBtnClick = true;
            nCurrent++;
            localDataStore.setCompletedRecordingStep(nCurrent);// 진행된 문제 저장하기 (나중에 마지막에 설정한 문제에서 부터 시작하기 위해)
            // Cancelling answertimer keeps its onFinish from advancing nCurrent a second time.
            if (answertimer != null)
                answertimer.cancel();
            rec_image.setVisibility(View.GONE);
            if (recorder != null) {
                try {
                    // Stop can fail when little or nothing was recorded; the recorder is still
                    // reset and released.
                    recorder.stop();
                } catch (RuntimeException e) {
                    Log2.e(e.toString());
                }
                recorder.reset();
                recorder.release();
                recorder = null;
            }

            // After the last question, or in try mode, files company1..N are collected in order.
            // The scan stops at the first missing or empty file, so only an unbroken prefix is
            // counted: for example, with 1 and 2 present and 3 empty out of "3", two files are
            // counted and upload goes to the failure screen.
            if(nCurrent >= Integer.parseInt( question_cnt ) || m_isTry) {
                if ( minimumtimer != null ) {
                    minimumtimer.cancel();
                }

                for (int i = 1; i <= Integer.parseInt( question_cnt) ; i++) {
                    OUTPUT_FILE = "company" + i;
                    strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4"; //기업과제 경로저장.mp4
                    File outfile = new File(strOutFile);
                    if ( outfile.exists() && outfile.length() > 0  )
                        files.add(outfile);
                    else
                        break;
                }
            }
        }
    }

    /**
     * Switches the screen to recording mode for question nCurrent. The next button stays hidden
     * until the minimum time has passed. The title shows position and total, for example "(2/5)
     * title" when nCurrent is 1 and there are 5 questions.
     */
    private void setStartRecordingLayout() {

        QINFO = List.get(nCurrent);
        mVideoView.setVisibility(View.VISIBLE);
        minimumtime.setVisibility(View.VISIBLE);
        txtRecordingPart1.setVisibility(View.VISIBLE);
        txtRecordingPart2.setVisibility(View.VISIBLE);
        minimun.setVisibility(View.VISIBLE);
        remainingTime.setVisibility(View.VISIBLE);
        txtRecordingPart3.setVisibility(View.VISIBLE);
        txtContent.setVisibility(View.GONE);
        txtArrow.setVisibility(View.GONE);
        next_btn.setVisibility(View.GONE);
        t_title.setVisibility(View.VISIBLE);
        title = QINFO.getTitle();// 질문
        answervalue = QINFO.getAnswertime();// 초수
        String content = "";
        // Question content is shown, already expanded, only in "follow" mode and only when it is
        // not blank.
        if (localDataStore.getBestAnswerIndex().equals("follow")) {
            content = QINFO.getContent();
            if(content !=null && content.trim().length()>0){
                txtContent.setVisibility(View.VISIBLE);
                txtArrow.setVisibility(View.VISIBLE);
                txtArrow.setText("▲");
                txtContent.setMovementMethod(new ScrollingMovementMethod());
                txtContent.setText( content );
            }
        }
        t_title.setText("(" + (nCurrent + 1) + "/" + List.size() + ") " + title);

        // Project and contest modes take their minimum recording time from the store; other modes
        // use 10 seconds.
        if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST") ) {
            tencount = localDataStore.getMinRecTime();
        } else {
            tencount = 10;
        }

        remainingTime.setText(answervalue + "");
        minimun.setVisibility(View.VISIBLE);
        minimumtime.setVisibility(View.VISIBLE);
        txtRecordingPart1.setVisibility(View.VISIBLE);

        // Posted 500 ms later, after the layout change; both countdowns and the recorder start
        // inside this runnable, in that order.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Runs for tencount + 1 seconds and ticks once per second; each tick shows
                // tencount and then decrements it, so with 10 the display starts at 10 and counts
                // down.
                minimumtimer = new CountDownTimer((tencount + 1) * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {

                        minimumtime.setText(tencount + "");
                        tencount--;

                    }

                    // Once the minimum time has passed, next() is re-enabled and its button shown;
                    // the cancel button appears only outside the "ai" homework type.
                    public void onFinish() {
                        minimumtimer.cancel();
                        tencount = 0;
                        minimun.setVisibility(View.GONE);
                        minimumtime.setVisibility(View.GONE);
                        txtRecordingPart1.setVisibility(View.GONE);
                        next_btn.setClickable(true);
                        isNextBtnClick = false;
                        next_btn.setVisibility(View.VISIBLE);
                        if (!localDataStore.getHomeworkType().equals( "ai" ))
                            btnCancel.setVisibility(View.VISIBLE);
                    }
                };
                minimumtimer.start();

                // Counts the answer time the same way, for answervalue + 1 seconds, starting the
                // display at the full answer time.
                answertimer = new CountDownTimer((answervalue + 1) * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {

                        remainingTime.setText(answervalue + "");
                        answervalue--;
                    }

                    // Automatic end of an answer when time runs out: the same steps as next(),
                    // except that the file scan here runs when nCurrent equals the count or in try
                    // mode.
                    public void onFinish() {
                        handler.postDelayed(exitRunnable, splashTime);
                        progressDialog.show();
                        answertimer.cancel();
                        answervalue = 0;
                        nCurrent = nCurrent + 1;

                        rec_image.setVisibility(View.GONE);
                        try {
                            recorder.stop();
                        }
                        catch( RuntimeException e ) {
                            Log2.e( e.getMessage() );
                        }
                        recorder.reset();
                        recorder.release();
                        recorder = null;
                        localDataStore.setCompletedRecordingStep(nCurrent);//진행된 문제 저장하기 (나중에 마지막에 설정한 문제에서 부터 시작하기 위해)
                        if(nCurrent == Integer.parseInt( question_cnt ) || m_isTry) {
                            for (int i = 1; i <= Integer.parseInt( question_cnt); i++) {
                                OUTPUT_FILE = "company" + i;
                                strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";
                                File outfile = new File(strOutFile);
                                if ( outfile.exists() && outfile.length() > 0 )
                                    files.add(outfile);
                                else
                                    break;
                            }
                        }
                    }
                };
                answertimer.start();
                startRecording();
            }
        };

        // This local Handler shadows the field; only the runnable's start delay uses it.
        Handler handler = new Handler();
        handler.postDelayed(runnable, 500);
    }

    private void startRecording() {
        beginRecording(mVideoView.getHolder());
    }

    /**
     * Deletes any earlier file for this question, so a retake replaces it. The name
     * company(nCurrent + 1), for example company1.mp4 when nCurrent is 0, is the same name the
     * file scans look for.
     */
    private void beginRecording(SurfaceHolder holder) {
        rec_image.setVisibility(View.VISIBLE);
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Log2.e("CAM I/O Exception");
        }
        Log2.i("CAM CREATE FILE");

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Log2.i("SD Card stored in " + config.getExternalMovieDir());
        } else
            Log2.i("SD Card not ready!");
        File file 	= new File( config.getExternalMovieDir() );
        // Creates the movie directory when it does not exist yet.
        if( ! file.isDirectory() ) {
            file.mkdirs();
        }
        OUTPUT_FILE = "company" + (nCurrent + 1);
        strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";

        File outfileout = new File(strOutFile);
        if (outfileout.exists()) {
            outfileout.delete();
        }
        try {
            // The camera must be unlocked before MediaRecorder.setCamera can use it. The setters
            // then follow MediaRecorder's required order: sources, output format, then size, bit
            // rate and encoders, then prepare and start.
            mCamera.lock();
            recorder = new MediaRecorder();
            mCamera.unlock();
            recorder.setCamera(mCamera);
            recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setVideoSize(DEF_CAM_WIDTH, DEF_CAM_HEIGHT);
            recorder.setVideoEncodingBitRate(1500000);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            recorder.setPreviewDisplay(holder.getSurface());
            // A rotation hint of 270 stores the front-camera video upright in portrait playback.
            recorder.setOrientationHint( 270 );
            recorder.setOutputFile(strOutFile);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log2.e("CAM ERROR");
            e.printStackTrace();
        }

    }

    /**
     * Ends the double-press window that onBackPressed opened.
     */
    public void handleMessage(Message msg) {
        if (msg.what == MSG_TIMER_EXPIRED) {
            mIsBackKeyPressed = false;
        }
    }

    /**
     * Asks before abandoning recording; the wording differs for the first question. Unlike the
     * back key, a confirmed cancel past the first question stores nCurrent + 1 as completed before
     * opening the preview.
     */
    private void dialogCancelRecord() {
        String strMessage;
        if( nCurrent == 0 )
            strMessage = getString(R.string.Recording2_Content1);
        else
            strMessage = getString(R.string.Recording2_Content2);

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.notifications)).setMessage(strMessage)
                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (nCurrent == 0 || localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") ||
                                localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
                            finish();
                        } else {
                            // 진행된 문제 저장하기 (나중에 마지막에 설정한 문제에서 부터 시작하기 위해)
                            localDataStore.setCompletedRecordingStep(nCurrent+1);

                            Intent intent = new Intent(Recording2.this, RecordResultPreview.class);
                            intent.putExtra("subject",subject);
                            intent.putExtra("question_cnt",question_cnt);
                            intent.putExtra("endtime",endtime);
                            intent.putExtra("where",where);
                            intent.putExtra("list",List);
                            if( interviewDiscussArrayList != null )
                                intent.putExtra("toron", interviewDiscussArrayList );
                            startActivity(intent);
                            finish();
                        }
                    }

                }).setNegativeButton(getString(R.string.button_No), null).show();
    }

    /**
     * Seconds left of the minimum recording time, shared between setStartRecordingLayout and the
     * minimumtimer callbacks.
     */
    int tencount;

    /**
     * Runs splashTime after an answer ends. It moves nCurrent past questions marked try-continue
     * and saves each step, then clears the record flag and forwards control.
     */
    Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            if( nCurrent < List.size() ) {
                // Stops at the first question with isTryContinue false. For example, from 2, with
                // questions 2 and 3 marked and 4 not, nCurrent becomes 4. If every remaining
                // question is marked, the loop ends with nCurrent equal to List.size().
                for( int i = nCurrent; i < List.size(); i++ ) {
                    if( List.get(i).isTryContinue() == false )
                    {
                        nCurrent = i;
                        break;
                    }
                    nCurrent++;
                    localDataStore.setCompletedRecordingStep(nCurrent);//진행된 문제 저장하기 (나중에 마지막에 설정한 문제에서 부터 시작하기 위해)
                }
            }
            else {
                localDataStore.setCompletedRecordingStep(nCurrent);//진행된 문제 저장하기 (나중에 마지막에 설정한 문제에서 부터 시작하기 위해)
            }

            localDataStore.setRecordStep(nCurrent);
            localDataStore.setIsRecord(false);

            // Project and contest modes send each video separately; other modes go through
            // upload's decision tree.
            if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
                individualUpload();
            } else {
                upload();
            }
            progressDialog.dismiss();
        }
    };


    /**
     * Chooses the looping background clip. A local raw resource is used when the interviewer is
     * hidden; otherwise a remote clip is chosen, replaced by a language-specific file for non-KR
     * questions. For example, "JP" gives /common/jppeoplenosay.mp4, and "CN" gets the _m variant.
     * The question URL ending /737/1737.mp4 keeps the default clip.
     */
    private void initializePlayer() {
        Log2.i("questionPlayUrl:" + List.get(localDataStore.getRecordStep()).getUrl() );

        QuestionInfo questionInfo = List.get(nCurrent);
        if( localDataStore.isHideInterviewerVideo() == true )
        {
            movingmp4_url = "android.resource://" + localDataStore.getPackageName() + "/" + R.raw.loop_m_px;
        }
        else
        {
            movingmp4_url = "https://demo.videohost.example/flv/common/3peoplenosay.mp4";
        }
        Log2.i("movingmp4_url:" + movingmp4_url);
        String questionPlayUrl = questionInfo.getUrl();
        if( questionPlayUrl == null )
            questionPlayUrl = "";

        if (questionInfo.getLanguage() != null && questionInfo.getLanguage().trim().length() > 0 &&
                !questionInfo.getLanguage().equals("KR") && !questionPlayUrl.endsWith("/737/1737.mp4") &&
                !localDataStore.isHideInterviewerVideo())
        {
            if (questionInfo.getLanguage().equals("CN")) {
                movingmp4_url = movingmp4_url.replace("/common/3peoplenosay.mp4", "/common/" + questionInfo.getLanguage().trim().toLowerCase() + "peoplenosay_m.mp4");
            } else {
                movingmp4_url = movingmp4_url.replace("/common/3peoplenosay.mp4", "/common/" + questionInfo.getLanguage().trim().toLowerCase() + "peoplenosay.mp4");
            }
            Log2.i( "###### questionInfo.getLanguage():" + questionInfo.getLanguage());
            Log2.i("###### movingmp4_url:" + movingmp4_url);
        }
        Uri uri = Uri.parse(movingmp4_url);

        // The player is created once per start; it repeats one item, is muted and shows no
        // controls.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(Recording2.this).build();
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            exoPlayerView.setPlayer(player);
            exoPlayerView.setUseController(false);
            player.setVolume(0f);
        }

        MediaSource mediaSource = buildMediaSource(uri);
        // Preparing with resetPosition true starts the clip from the beginning; playWhenReady is
        // the value saved by releasePlayer.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(playWhenReady);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}
        });
    }

    /**
     * Picks the source type from the last path segment. Names containing mp3 or mp4 play
     * progressively over HTTP, and m3u8 uses HLS. Anything else, such as the raw-resource URI
     * whose last segment is a numeric resource id, goes through DefaultDataSourceFactory, which
     * can read android.resource URIs.
     */
    private MediaSource buildMediaSource(Uri uri) {
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(Recording2.this, getPackageName()));

        MediaItem mediaItem = MediaItem.fromUri( uri);

        if (uri.getLastPathSegment().contains("mp3") || uri.getLastPathSegment().contains("mp4")) {

            dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent( Util.getUserAgent( this, getPackageName() ));
            return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        } else if (uri.getLastPathSegment().contains("m3u8")) {


            dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent( Util.getUserAgent( this, getPackageName() ));
            return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

        }
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);

    }

    /**
     * Playback state saved by releasePlayer; initializePlayer reads playWhenReady back.
     */
    private Boolean playWhenReady = true;
    private int currentWindow = 0;
    private Long playbackPosition = 0L;

    /**
     * Saves the position, window and play state, detaches the view and frees the player; the null
     * check makes a second call do nothing.
     */
    private void releasePlayer() {
        if (player != null ) {
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            exoPlayerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
