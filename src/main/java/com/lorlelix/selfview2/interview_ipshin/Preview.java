/*
 * Fills the pre-interview guide from the intent extras: the subject, a count-and-time line, a
 * resume line when startposition is above 1, and the institution logo fetched with Glide. Colours
 * come from LocalDataStore unless the homework type is "ai". 500 ms after creation it streams the
 * stored process-guide MP3, if its URL ends in "mp3". onPause releases the player and blocks a
 * later start. "다음" writes startposition − 1 as the completed recording step in LocalDataStore,
 * which the recording screens read as the index of the next question, and then opens
 * InterviewUserGuide.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.IpshinPreview1Binding;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;

/**
 * Overview of the interview before it starts: subject, number of questions, expected time and the
 * institution's logo, with the process-guide narration. "다음" stores the resume position and opens
 * the user guide with the interview extras.
 */
public class Preview extends AppCompatActivity {

    private IpshinPreview1Binding binding;
    private LocalDataStore localDataStore;
    private MediaPlayer mediaPlayer;
    /**
     * Set in onPause and never reset, so a player that finishes preparing after the screen was
     * left does not start.
     */
    private boolean isMp3Pause = false;

    private String subject, question_cnt, endtime, logo;
    private int startposition;
    private ArrayList<QuestionInfo> List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IpshinPreview1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        localDataStore = LocalDataStore.getInstance(this);
        if (localDataStore.getAppbarBackground().length() > 1) {
            Window window = getWindow();
            // The translucent-status flag is cleared so that the status bar colour below can show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // For the "ai" type the status bar keeps its default colour even when an app-bar
            // colour is stored.
            if (!localDataStore.getHomeworkType().equals("ai"))
                window.setStatusBarColor(Color.parseColor(localDataStore.getAppbarBackground()));
        }

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        // Without the extra, the interview starts at question 1.
        startposition = intent.getIntExtra("startposition", 1);
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        logo = intent.getStringExtra("logo");

        if (localDataStore.getHomeworkType().equals("ai")) {
            binding.linearRoot.setBackgroundResource(R.drawable.ipshin_bg_ai);
        } else {
            binding.linearRoot.setBackgroundResource(R.drawable.ipshin_bg);
            // A stored whole-background colour replaces the ipshin_bg drawable that was just set.
            if (localDataStore.getWholeBackgroundColor() != null && localDataStore.getWholeBackgroundColor().length() > 1) {
                binding.linearRoot.setBackgroundColor(Color.parseColor(localDataStore.getWholeBackgroundColor()));
            }
            if (localDataStore.getAppbtnBackground().length() > 1) {
                binding.btnNext.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
            }
            if (localDataStore.getAppbtnTitle().length() > 1) {
                binding.btnNext.setTextColor(Color.parseColor(localDataStore.getAppbtnTitle()));
            }
        }

        // 기관 로고: a path without a scheme is relative to the institution's host.
        if (logo != null && logo.length() > 0) {
            String logoUrl = logo.startsWith("http") ? logo : "https://" + localDataStore.getSchoolCode() + Config.BASEURL + "/" + logo;
            Glide.with(this).load(logoUrl).fitCenter().into(binding.imgLogo);
        } else {
            // INVISIBLE rather than GONE, so the logo's space in the layout stays.
            binding.imgLogo.setVisibility(View.INVISIBLE);
        }

        binding.txtTopPartGuide.setText(subject);
        // For example, question_cnt "5" and endtime "10" give "5개 문항, 약 10분 소요". Both values are
        // shown as received.
        binding.txtMiddlePartGuide.setText(String.format("%s개 문항, 약 %s분 소요", question_cnt, endtime));
        // Positions are 1-based; a later position resumes an interview left off before.
        if (startposition > 1) {
            // For example, startposition 3 gives "3번 문항부터 이어서 진행합니다.". At 1 the text from the
            // layout is left as it is.
            binding.txtBottomPartGuide.setText(String.format("%d번 문항부터 이어서 진행합니다.", startposition));
        }

        binding.btnNext.setOnClickListener(v -> {
            // Converts the 1-based position to the count of answers already recorded. For example,
            // startposition 3 stores 2, so Recording later shows List.get(2) as "Q 3".
            localDataStore.setCompletedRecordingStep(startposition - 1);

            Intent intent1 = new Intent(Preview.this, InterviewUserGuide.class);
            intent1.putExtra("subject", subject);
            intent1.putExtra("question_cnt", question_cnt);
            intent1.putExtra("endtime", endtime);
            intent1.putExtra("list", List);
            startActivity(intent1);
            finish();
        });

        // 면접에 대한 정보 narration, 500 ms after creation like the other ipshin screens.
        new Handler().postDelayed(() -> {
            try {
                // getMp3Processguide must not return null. A URL that does not end in "mp3" means
                // no narration is played.
                String url = localDataStore.getMp3Processguide();
                Log2.i("url:" + url);
                if (url.endsWith("mp3")) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.prepareAsync();
                    // Playback starts only here, once asynchronous preparation has finished, and
                    // only if the screen has not been paused meanwhile.
                    mediaPlayer.setOnPreparedListener(mp -> {
                        if (!isMp3Pause) {
                            mp.start();
                        }
                    });
                    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        Log2.e("mediaPlayer error");
                        return false;
                    });
                }
            } catch (Exception e) {
                // Catches exceptions raised while creating and preparing the player, such as
                // setDataSource failing. The screen carries on without narration.
                Log2.e("error:" + e.getMessage());
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before release, so an onPrepared callback that is already queued will
        // not start the audio.
        isMp3Pause = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
