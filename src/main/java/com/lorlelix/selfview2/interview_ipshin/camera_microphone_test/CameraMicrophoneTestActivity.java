/*
 * Shows a live camera preview on a SurfaceView, runs a short record-and-play-back microphone
 * check, and plays an optional spoken guide fetched from a stored URL. The camera lives only as
 * long as the preview surface: surfaceCreated opens it and surfaceDestroyed releases it. The
 * microphone check runs as a chain of startMicTest, then a delayed stopMicTest, then playback,
 * whose completion enables the record button again. One Handler carries both the delayed guide
 * start and the delayed stop, so onPause clearing it cancels whichever is pending before it
 * releases the recorder and player.
 */
package com.lorlelix.selfview2.interview_ipshin.camera_microphone_test;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.Recording;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;

/**
 * Camera and microphone check before the interview: the front camera is previewed, and
 * "마이크 테스트" records three seconds of sound and plays it back. "다음" starts the first question (Recording) with the
 * interview extras this check was given.
 */
public class CameraMicrophoneTestActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Length of each test recording: startMicTest schedules stopMicTest this many milliseconds
     * later, so 3000 gives three seconds of sound.
     */
    private static final int MIC_TEST_MILLIS = 3000;

    private LocalDataStore localDataStore;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;      // 녹음 재생
    private MediaPlayer guidePlayer;      // 카메라 설정 안내 음성
    /**
     * Set in onPause and never cleared in this class, so a guide that finishes preparing after any
     * pause is not started.
     */
    private boolean isMp3Pause = false;
    private Button btnRecord;
    private TextView txtGuide;
    /**
     * One cache file reused by every test; each new recording overwrites the last one.
     */
    private File micTestFile;
    /**
     * Created with no looper argument while the activity is built on the main thread, so posted
     * tasks run on the UI thread and may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipshin_activity_camera_microphone_test);
        // Keeps the display awake for as long as this window is shown, including the timed
        // recording when nothing is touched.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        localDataStore = LocalDataStore.getInstance(this);

        txtGuide = findViewById(R.id.txtGuide);
        btnRecord = findViewById(R.id.btnRecord);
        Button btnNext = findViewById(R.id.btnNext);

        // Button colours change only when the stored colour string is longer than one character
        // and the homework type is not "ai"; the string goes to Color.parseColor, which reads
        // forms such as #RRGGBB.
        if (localDataStore.getAppbtnBackground().length() > 1 && !localDataStore.getHomeworkType().equals("ai")) {
            btnRecord.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
            btnNext.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
        }

        SurfaceView surfaceView = findViewById(R.id.surfaceView);
        surfaceView.getHolder().addCallback(this);

        micTestFile = new File(getCacheDir(), "mic_test.3gp");

        btnRecord.setOnClickListener(v -> startMicTest());
        btnNext.setOnClickListener(v -> {
            // putExtras copies every extra of the intent that opened this screen, and finish
            // removes this screen so Back from the next one does not land here.
            startActivity(new Intent(this, Recording.class).putExtras(getIntent()));
            finish();
        });

        // 카메라 설정 안내 음성
        handler.postDelayed(() -> {
            try {
                // A null URL makes endsWith throw, which the catch below logs, so no guide plays.
                String url = localDataStore.getMp3CamSettingMobile();
                Log2.i("url:" + url);
                // Only URLs ending in mp3 are played; anything else skips the guide without a
                // message.
                if (url.endsWith("mp3")) {
                    guidePlayer = new MediaPlayer();
                    guidePlayer.setDataSource(url);
                    guidePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    guidePlayer.prepareAsync();
                    guidePlayer.setOnPreparedListener(mp -> {
                        // Starts only if the activity has not been paused since the guide was
                        // scheduled.
                        if (!isMp3Pause) {
                            mp.start();
                        }
                    });
                    guidePlayer.setOnErrorListener((mp, what, extra) -> {
                        Log2.e("mediaPlayer error");
                        // Returning false reports the error as unhandled; this player has no
                        // completion listener, so nothing else follows.
                        return false;
                    });
                }
            } catch (Exception e) {
                Log2.e("error:" + e.getMessage());
            }
        }, 500);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Stays 0 when no camera faces front, so a device with only a back camera previews
            // camera 0; otherwise the loop keeps the first front-facing index it meets.
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
            // Rotates the preview by a fixed 90 degrees, whatever the sensor orientation of the
            // device.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log2.e("camera error:" + e.getMessage());
            txtGuide.setText("카메라를 사용할 수 없습니다. 카메라 권한과 다른 앱의 사용 여부를 확인해 주세요.");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera whenever the surface goes away; surfaceCreated opens it again when the
        // surface comes back.
        releaseCamera();
    }

    /**
     * Records MIC_TEST_MILLIS of sound into the cache folder, then plays it back.
     */
    private void startMicTest() {
        // Disabled so a second recorder cannot start while one is recording or playing; each exit
        // path below, and onPause, enable it again.
        btnRecord.setEnabled(false);
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(micTestFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            txtGuide.setText("녹음 중입니다. 자유롭게 말씀해 보세요.");
            // The stop runs on the shared handler 3000 ms later, so onPause removing the handler's
            // callbacks also cancels it.
            handler.postDelayed(this::stopMicTest, MIC_TEST_MILLIS);
        } catch (Exception e) {
            Log2.e("record error:" + e.getMessage());
            // Frees a recorder that failed partway, for example in prepare, so the next attempt
            // starts with a new one.
            releaseRecorder();
            btnRecord.setEnabled(true);
            Toast.makeText(this, "마이크를 사용할 수 없습니다. 마이크 권한을 확인해 주세요.", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopMicTest() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured; that
            // is only logged, and release still follows.
            mediaRecorder.stop();
        } catch (Exception e) {
            Log2.e("stop error:" + e.getMessage());
        }
        // The recorder is released, closing the file, before the player opens that same file.
        releaseRecorder();

        try {
            txtGuide.setText("녹음된 소리를 재생합니다. 목소리가 잘 들리는지 확인해 주세요.");
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(micTestFile.getAbsolutePath());
            // Only a normal end of playback frees the player and enables the button here; the
            // catch below does the same when playback cannot start.
            mediaPlayer.setOnCompletionListener(mp -> {
                releasePlayer();
                btnRecord.setEnabled(true);
            });
            // prepare blocks the UI thread until the local file is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log2.e("play error:" + e.getMessage());
            releasePlayer();
            btnRecord.setEnabled(true);
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the pause for the guide's prepared listener; a guide still preparing rather than
        // playing is not released here but in onDestroy.
        isMp3Pause = true;
        if (guidePlayer != null && guidePlayer.isPlaying()) {
            guidePlayer.stop();
            guidePlayer.release();
            guidePlayer = null;
        }
        // Drops both a pending guide start and a pending stopMicTest, so a recording cut off here
        // is never played back.
        handler.removeCallbacksAndMessages(null);
        releaseRecorder();
        releasePlayer();
        // The cancelled test would otherwise leave the button disabled.
        btnRecord.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released again in case surfaceDestroyed did not run; releaseCamera does nothing once
        // camera is null.
        releaseCamera();
        if (guidePlayer != null) {
            guidePlayer.release();
            guidePlayer = null;
        }
    }
}
