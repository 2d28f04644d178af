package com.lorlelix.selfview2.interview_ipshin;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.IpshinRecording2AiBinding;
import com.lorlelix.selfview2.databinding.IpshinRecording2ImageBinding;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;
import java.util.ArrayList;

/**
 * Records the answer to the next question (the one after getCompletedRecordingStep) with the front camera, as the main
 * module's Recording2 does: the question, the remaining answer time, and the minimum recording time until "다음"
 * shows. "다음", or the end of the answer time, stops the recorder and hands the file to A_SendVideo. This screen
 * stays below the upload; when it comes back, the next question's Recording opens, or after the last one it closes.
 */
public class Recording2 extends AppCompatActivity implements SurfaceHolder.Callback {

    private static final int DEF_CAM_WIDTH = 640;
    private static final int DEF_CAM_HEIGHT = 480;

    private LocalDataStore localDataStore;
    private String subject, question_cnt, endtime;
    private ArrayList<QuestionInfo> List;
    private int nCurrent;
    private QuestionInfo QINFO;
    private Camera mCamera;
    private MediaRecorder recorder;
    private String strOutFile;
    private CountDownTimer answertimer, minimumtimer;
    private int answervalue, tencount;
    private boolean isNextBtnClick = false;
    private final Handler handler = new Handler();

    private TextView remainingTime, minimumtime, minimun;
    private View next_btn, rec_image;
    private SurfaceView mVideoView;
    private boolean hasSurface = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        localDataStore = LocalDataStore.getInstance(this);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        nCurrent = localDataStore.getCompletedRecordingStep();
        QINFO = List.get(nCurrent);

        if (QINFO.getImage().length() > 0) {
            IpshinRecording2ImageBinding binding = IpshinRecording2ImageBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.txtNumber.setText("Q " + (nCurrent + 1));
            binding.questionText.setText(QINFO.getTitle());
            Glide.with(this).load(QINFO.getImage()).into(binding.imgPhoto);
        } else {
            IpshinRecording2AiBinding binding = IpshinRecording2AiBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.title.setText("(" + (nCurrent + 1) + "/" + List.size() + ") " + QINFO.getTitle());
        }
        // Both layouts share these views.
        remainingTime = findViewById(R.id.remainingTime);
        minimumtime = findViewById(R.id.minimumtime);
        minimun = findViewById(R.id.minimun);
        rec_image = findViewById(R.id.resultImage);
        next_btn = findViewById(R.id.next_btn);
        next_btn.setVisibility(View.GONE);
        next_btn.setOnClickListener(v -> next());
        // The camera opens when the preview's surface is there.
        mVideoView = findViewById(R.id.videoViewLow);
        mVideoView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNextBtnClick) {
            // Back from the upload of this answer: the next question, or the end of the recordings.
            if (localDataStore.getCompletedRecordingStep() < List.size()) {
                Intent intent = new Intent(this, Recording.class);
                intent.putExtra("subject", subject);
                intent.putExtra("question_cnt", question_cnt);
                intent.putExtra("endtime", endtime);
                intent.putExtra("list", List);
                startActivity(intent);
            }
            finish();
            return;
        }
        // The camera is released in onPause; reopen it here when the preview's surface outlived the pause.
        if (mCamera == null && hasSurface) {
            surfaceCreated(mVideoView.getHolder());
        }
        // Starts both timers and the recording 500 ms after the layout, as Recording2 of the main module does.
        handler.postDelayed(this::setStartRecording, 500);
    }

    /**
     * Stops and releases the recorder before the camera, since the recorder holds the camera.
     */
    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        if (answertimer != null) {
            answertimer.cancel();
            minimumtimer.cancel();
        }
        stopRecorder();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int camIdx = 0; camIdx < Camera.getNumberOfCameras(); camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    mCamera = Camera.open(camIdx);
                    mCamera.setDisplayOrientation(90);
                    mCamera.setPreviewDisplay(holder);
                    mCamera.startPreview();
                } catch (Exception e) {
                    Log2.e("Camera failed to open: " + e.getMessage());
                }
                break;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void setStartRecording() {
        answervalue = QINFO.getAnswertime();
        tencount = QINFO.getMinrectime();
        remainingTime.setText(answervalue + "");
        minimumtime.setText(tencount + "");
        // "다음" shows once the minimum recording time has passed.
        minimumtimer = new CountDownTimer((tencount + 1) * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                minimumtime.setText(tencount + "");
                tencount--;
            }

            public void onFinish() {
                minimun.setVisibility(View.GONE);
                minimumtime.setVisibility(View.GONE);
                next_btn.setVisibility(View.VISIBLE);
            }
        }.start();
        // The end of the answer time ends the answer as "다음" does.
        answertimer = new CountDownTimer((answervalue + 1) * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                remainingTime.setText(answervalue + "");
                answervalue--;
            }

            public void onFinish() {
                next();
            }
        }.start();
        beginRecording();
    }

    private void beginRecording() {
        rec_image.setVisibility(View.VISIBLE);
        File dir = new File(Config.getInstance(this).getExternalMovieDir());
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        // The file number is nCurrent + 1, so question 0 writes company1.mp4; Complete finds it by the name kept under
        // KEY_FILE_NAME and the question number. A retaken question never keeps the earlier recording.
        String OUTPUT_FILE = "company" + (nCurrent + 1);
        localDataStore.setFileName(localDataStore.KEY_FILE_NAME + (nCurrent + 1), OUTPUT_FILE);
        strOutFile = Config.getInstance(this).getExternalMovieDir() + OUTPUT_FILE + ".mp4";
        new File(strOutFile).delete();
        try {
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
            recorder.setPreviewDisplay(mVideoView.getHolder().getSurface());
            recorder.setOrientationHint(270);
            recorder.setOutputFile(strOutFile);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log2.e("CAM ERROR:" + e.getMessage());
        }
    }

    /**
     * stop() throws when nothing valid was recorded; the recorder is still released so the camera is free again.
     */
    private void stopRecorder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log2.e(e.toString());
            }
            recorder.release();
            recorder = null;
        }
    }

    private void next() {
        // Guard so repeated taps, or a tap and the end of the answer time, hand the answer on once.
        if (isNextBtnClick) {
            return;
        }
        isNextBtnClick = true;
        answertimer.cancel();
        minimumtimer.cancel();
        stopRecorder();
        rec_image.setVisibility(View.GONE);
        localDataStore.setCompletedRecordingStep(nCurrent + 1);

        Intent intent = new Intent(this, A_SendVideo.class);
        intent.putExtra("subject", subject);
        intent.putExtra("question_cnt", question_cnt);
        intent.putExtra("endtime", endtime);
        intent.putExtra("list", List);
        intent.putExtra("current", nCurrent);
        intent.putExtra("file", strOutFile);
        intent.putExtra("type", "movie");
        startActivity(intent);
    }
}
