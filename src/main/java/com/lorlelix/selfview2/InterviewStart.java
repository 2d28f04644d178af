/*
 * Plays a short intro clip from the app's raw resources and then leads into Recording. onCreate
 * resets the recording progress in LocalDataStore, reads the interview extras and keeps the next
 * button disabled until a 2-second delay or player readiness enables it. Either a next-button
 * press or the clip ending launches Recording once, with the isNextBtnClick flag shared between
 * the two paths. The player is built in onStart and released in onStop. A skip button, shown only
 * to admin or professor members in AI modes, jumps to the next step instead of recording.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.game.Big5PersonalityTestActivity;
import com.lorlelix.selfview2.game.GameStartPreviewProject;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;

public class InterviewStart extends BaseActivity {

    ImageButton next_btn;
    /**
     * Set by whichever path launches Recording first: the next-button click or the clip-ended
     * event. The other path then does nothing, so Recording starts only once.
     */
    boolean isNextBtnClick = false;
    LocalDataStore localDataStore;
    ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;
    String subject, question_cnt, endtime, where, language;
    private ArrayList<QuestionInfo> List;

    private SimpleExoPlayer player;
    private PlayerView exoPlayerView;
    /**
     * Saved by releasePlayer and applied again in initializePlayer, so a clip paused before onStop
     * stays paused after onStart.
     */
    private Boolean playWhenReady = true;
    private int currentWindow = 0;
    private Long playbackPosition = 0L;

    private boolean isTendencystep;
    private boolean isGamestep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interviewstart);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        localDataStore = LocalDataStore.getInstance(this);
        // Completed step, record step and record flag go back to 0/false before any recording flow
        // starts from this screen.
        localDataStore.setCompletedRecordingStep(0);
        localDataStore.setRecordStep(0);
        localDataStore.setIsRecord(false);

        language = getResources().getConfiguration().locale.getLanguage();
        Log2.i("language:" + language);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        where = intent.getStringExtra("where");
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>) intent.getSerializableExtra("toron");
        // Read from the intent but not used in the skip logic, which checks LocalDataStore's
        // tendency and game flags instead.
        isTendencystep = intent.getBooleanExtra("tendencystep", false);
        isGamestep = intent.getBooleanExtra("gamestep", false);

        next_btn = (ImageButton) findViewById(R.id.next_btn);
        // Enabled later by the 2-second post below or by STATE_READY, whichever comes first.
        next_btn.setEnabled(false);
        exoPlayerView = (PlayerView) findViewById(R.id.playerView);

        Button btnSkip = (Button) findViewById(R.id.btnSkip);

        next_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (!isNextBtnClick) {
                    isNextBtnClick = true;
                    Intent intentMusic = new Intent(InterviewStart.this, Recording.class);
                    intentMusic.putExtra("subject", subject);
                    intentMusic.putExtra("question_cnt", question_cnt);
                    intentMusic.putExtra("endtime", endtime);
                    intentMusic.putExtra("where", where);
                    intentMusic.putExtra("list", List);
                    // The discussion list is added only when one came in, so Recording gets no
                    // "toron" extra otherwise.
                    if (interviewDiscussArrayList != null) {
                        intentMusic.putExtra("toron", interviewDiscussArrayList);
                    }
                    startActivity(intentMusic);
                    finish();
                }
            }
        });

        btnSkip.setOnClickListener(v -> {
            // Checks run in a fixed order: tendency test, then game, then AI competency mode
            // (Complete), and otherwise the assignment submission screen; the first match wins.
            if (localDataStore.isTendencyStep()) {
                Intent startActivity = new Intent(InterviewStart.this, Big5PersonalityTestActivity.class);
                startActivity(startActivity);
                finish();
            } else if (localDataStore.isGameStep()) {
                Intent startActivity = new Intent(InterviewStart.this, GameStartPreviewProject.class);
                startActivity(startActivity);
                finish();
            } else if(localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {
                Intent startActivity = new Intent(InterviewStart.this, Complete.class);
                startActivity(startActivity);
                finish();
            } else {
                Intent startActivity = new Intent(InterviewStart.this, SubmitAssignmentActivity.class);
                startActivity(startActivity);
                finish();
            }
        });

        // The Handler is created on the UI thread in onCreate, so the delayed action runs there;
        // isFinishing skips it once the screen has already moved on.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                next_btn.setEnabled(true);
            }
        }, 2000);

        // Skip shows only in AI homework or AI competency mode and only for ADMIN or PROFESSOR,
        // e.g. homework "ai" with member type "STUDENT" hides it.
        if(localDataStore.getHomeworkType().equals("ai") || localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {
            if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
                btnSkip.setVisibility(View.VISIBLE);
            } else {
                btnSkip.setVisibility(View.GONE);
            }
        } else {
            btnSkip.setVisibility(View.GONE);
        }
    }



    @Override
    protected void onStart() {
        super.onStart();
        initializePlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releasePlayer();
    }

    private void initializePlayer() {

        // releasePlayer sets player to null, so each onStart after an onStop builds a fresh player
        // with no controls and full volume.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            exoPlayerView.setPlayer(player);
            exoPlayerView.setUseController(false);
            player.setVolume(1);
        }

        String url;
        // AI homework plays the AI guide clip; otherwise a setting that hides the interviewer
        // video picks the alternate start clip; otherwise the default start clip plays.
        if(localDataStore.getHomeworkType().equals("ai")) {
            url = "android.resource://" + localDataStore.getPackageName() + "/" + R.raw.self_ai_guide_tts;
        } else  if (localDataStore.isHideInterviewerVideo()) {
            url = "android.resource://" + localDataStore.getPackageName() + "/" + R.raw.interview_start_b;
        } else {
            url = "android.resource://" + localDataStore.getPackageName() + "/" + R.raw.interviewstart;
        }

        Log2.i("url:" + url);

        MediaSource mediaSource = buildMediaSource(Uri.parse(url));
        // resetPosition is true, so each prepare starts the clip from the beginning.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(playWhenReady);

        // The listener goes on the player built in this call, so a new player after onStop gets
        // exactly one listener.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Log2.i("playbackState:" + playbackState);

                switch (playbackState) {
                    case Player.STATE_IDLE:

                        break;
                    case Player.STATE_BUFFERING:
                        break;
                    case Player.STATE_READY:
                        // Reaching READY enables next even if the 2-second timer has not fired
                        // yet.
                        next_btn.setEnabled(true);
                        break;
                    case Player.STATE_ENDED:
                        // If the user already pressed next, the end of the clip does not launch
                        // Recording a second time.
                        if (isNextBtnClick) {
                            break;
                        }
                        isNextBtnClick = true;
                        Intent intentMusic = new Intent(InterviewStart.this, Recording.class);
                        intentMusic.putExtra("subject", subject);
                        intentMusic.putExtra("question_cnt", question_cnt);
                        intentMusic.putExtra("endtime", endtime);
                        intentMusic.putExtra("where", where);
                        intentMusic.putExtra("list", List);
                        if (interviewDiscussArrayList != null) {
                            intentMusic.putExtra("toron", interviewDiscussArrayList);
                        }
                        startActivity(intentMusic);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Picks a source type from the URI's last path segment: "mp3" or "mp4" use progressive HTTP
     * loading, "m3u8" uses HLS, and anything else uses a default factory that can also read local
     * URIs. The android.resource URIs built above end in a numeric resource id, so they take the
     * last branch.
     */
    private MediaSource buildMediaSource(Uri uri) {

        HttpDataSource.Factory dataSourceFactory;
        MediaSource mediaSource;

        String userAgent = Util.getUserAgent(this, getPackageName());

        MediaItem mediaItem = MediaItem.fromUri(uri);

        if (uri.getLastPathSegment().contains("mp3") || uri.getLastPathSegment().contains("mp4")) {

            //progressive 로딩
            dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);

            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        } else if (uri.getLastPathSegment().contains("m3u8")) {

            dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);

            mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        } else {
            DefaultDataSourceFactory factory1 = new DefaultDataSourceFactory(this, userAgent);
            mediaSource = new ProgressiveMediaSource.Factory(factory1).createMediaSource(mediaItem);
        }

        return mediaSource;
    }

    private void releasePlayer() {
        if (player != null) {
            // Position, window and play state are saved before release, and the view is detached
            // before the player is released and cleared.
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            exoPlayerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
