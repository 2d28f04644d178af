/*
 * Plays one answer video in a VideoView with the standard media controls. It hides the spinner and
 * starts playback once the video is prepared, shows a toast on error, pauses in onPause and
 * releases the player in onDestroy.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

/**
 * Plays one answer video. "url" is either a server URL (submitted answer) or a local file path
 * (experience mode). Back closes the player.
 */
public class VideoViewActivity extends AppCompatActivity {

    private VideoView videoView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipshin_activity_video_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        Log2.i("url:" + url);

        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar1);

        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);

        // Both listeners are set before the video source, so they receive its prepare and error
        // events.
        videoView.setOnPreparedListener(mp -> {
            progressBar.setVisibility(View.GONE);
            videoView.start();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            Log2.e("video error:" + what);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(VideoViewActivity.this, "영상을 플레이할 수 없습니다.", Toast.LENGTH_SHORT).show();
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and does not call a completion listener.
            return true;
        });

        // An empty or missing URL closes the screen before any source is set.
        if (url == null || url.length() == 0) {
            Toast.makeText(this, "영상을 플레이할 수 없습니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A server answer is streamed; anything else is a path in the app's movie folder.
        if (url.startsWith("http")) {
            videoView.setVideoURI(Uri.parse(url));
        } else {
            videoView.setVideoPath(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the player, even when playback has already stopped.
            videoView.stopPlayback();
        }
    }
}
