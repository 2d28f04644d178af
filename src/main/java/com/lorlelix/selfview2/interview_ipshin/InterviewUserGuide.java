/*
 * Shows a three-page swipeable guide before the camera and microphone test, styled from
 * LocalDataStore settings, and plays an optional spoken guide. onCreate applies the theme, reads
 * subject, question count, end time and the question list from the launching intent, and links
 * three page buttons to the ViewPager so the buttons and the visible page stay in step. The next
 * button forwards those same four extras to CameraMicrophoneTestActivity and finishes this screen.
 * Half a second after creation a MediaPlayer is prepared asynchronously for the stored guide URL.
 * isMp3Pause, set in onPause, keeps a late prepare callback from starting playback, and onDestroy
 * releases the player.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.IpshinSimpleCircles2Binding;
import com.lorlelix.selfview2.interview_ipshin.camera_microphone_test.CameraMicrophoneTestActivity;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;

public class InterviewUserGuide extends FragmentActivity {

    private InterviewUserGuideFragmentAdapter mAdapter;

    private ImageButton[] arrBtnPager;

    /**
     * Maps each page button id to a pager index from 0 to 2. Changing the current item makes the
     * ViewPager call onPageSelected, which then updates which button is shown as selected.
     */
    private final View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.page01) {
                binding.pager.setCurrentItem(0);
            } else if (id == R.id.page02) {
                binding.pager.setCurrentItem(1);
            } else if (id == R.id.page03) {
                binding.pager.setCurrentItem(2);
            }
        }
    };

    /**
     * Inflated in onCreate before any other view access; every view in this screen is reached
     * through it.
     */
    private IpshinSimpleCircles2Binding binding;
    private LocalDataStore localDataStore;

    private String subject;
    private String question_cnt;
    private String endtime;
    private ArrayList<QuestionInfo> List;
    /**
     * Stays null unless the delayed task finds a URL ending in "mp3". It is set back to null
     * whenever it is released, so the null checks in onPause and onDestroy never touch a released
     * player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Checked in the prepared callback, so playback starts only if the screen has not been paused
     * by the time preparation finishes.
     */
    private boolean isMp3Pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IpshinSimpleCircles2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        localDataStore = LocalDataStore.getInstance(this);

        // When a custom app bar color is stored, the translucent flag is cleared and system bar
        // backgrounds are enabled so that setStatusBarColor takes effect. The "ai" type keeps the
        // default status bar color. getAppbarBackground must not return null, and Color.parseColor
        // throws IllegalArgumentException for text it cannot parse, such as anything other than
        // "#RRGGBB", "#AARRGGBB" or a known color name.
        if(localDataStore.getAppbarBackground().length() > 0){
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if(!localDataStore.getHomeworkType().equals("ai")){
                window.setStatusBarColor(Color.parseColor(localDataStore.getAppbarBackground()));
            }
        }

        final Intent intent = getIntent();

        // These extras are not used on this screen; they are held only to be passed on unchanged
        // by the next button.
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        // The cast is unchecked. A missing extra leaves the list null, and null is forwarded as
        // is.
        List = (ArrayList<QuestionInfo>)intent.getSerializableExtra("list");

        // AI homework type styling
        if(localDataStore.getHomeworkType().equals("ai")){
            binding.linearRoot.setBackgroundResource(R.drawable.ipshin_bg_ai);
            binding.linearTitle.setBackgroundColor(0x00000000);
            binding.txtTitle.setTextColor(Color.WHITE);
            binding.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            binding.txtTitle.setTypeface(binding.txtTitle.getTypeface(), Typeface.BOLD);
            binding.btnHelpNext.setBackgroundColor(ContextCompat.getColor(this, R.color.ai_type_button_color));
            binding.page01.setBackgroundResource(R.drawable.btn_pager_ai);
            binding.page02.setBackgroundResource(R.drawable.btn_pager_ai);
            binding.page03.setBackgroundResource(R.drawable.btn_pager_ai);
        } else {
            // Default theme colors are applied first and stored custom values then override them
            // one by one, so an empty stored value keeps the default.
            binding.linearRoot.setBackgroundResource(R.drawable.ipshin_bg);
            binding.linearTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.main_theme_color));
            binding.txtTitle.setTextColor(Color.WHITE);
            binding.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            binding.txtTitle.setTypeface(binding.txtTitle.getTypeface(), Typeface.NORMAL);
            binding.btnHelpNext.setBackgroundColor(ContextCompat.getColor(this, R.color.main_theme_color));
            binding.page01.setBackgroundResource(R.drawable.btn_pager);
            binding.page02.setBackgroundResource(R.drawable.btn_pager);
            binding.page03.setBackgroundResource(R.drawable.btn_pager);

            // An image background takes priority over a color background. Glide shows ipshin_bg
            // while loading and on error, and the CustomTarget replaces the root background only
            // once the drawable is ready. DiskCacheStrategy.RESOURCE caches the decoded resource
            // rather than the raw download.
            if (localDataStore.getWholeBackgroundType() != null && localDataStore.getWholeBackgroundType().equals("image")){
                if (localDataStore.getWholeBackgroundImageUrl().length() > 0) {
                    Glide.with(this)
                            .load(localDataStore.getWholeBackgroundImageUrl())
                            .placeholder(R.drawable.ipshin_bg)
                            .error(R.drawable.ipshin_bg)
                            .fallback(R.drawable.ipshin_bg)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    binding.linearRoot.setBackground(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                }
                            });
                }
            } else if (localDataStore.getWholeBackgroundColor() != null && localDataStore.getWholeBackgroundColor().length() > 0 ) {
                binding.linearRoot.setBackgroundColor(Color.parseColor(localDataStore.getWholeBackgroundColor()));
            }
            if(localDataStore.getAppbarBackground().length() > 0){
                binding.linearTitle.setBackgroundColor(Color.parseColor(localDataStore.getAppbarBackground()));
            }
            if(localDataStore.getAppbarTitle().length() > 0){
                binding.txtTitle.setTextColor(Color.parseColor(localDataStore.getAppbarTitle()));
            }
            if(localDataStore.getAppcontentBase().length() > 0){

            }
            if(localDataStore.getAppbtnBackground().length() > 0){
                binding.btnHelpNext.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));

                // States are matched in order, so a pressed or selected page button is tinted with
                // the button background color and an unselected one with the button title color.
                // For example, on page 2 the page02 button takes the background color and the
                // other two take the title color.
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_selected},
                                new int[]{-android.R.attr.state_selected}
                        },
                        new int[] {Color.parseColor(localDataStore.getAppbtnBackground()),Color.parseColor(localDataStore.getAppbtnBackground()),Color.parseColor(localDataStore.getAppbtnTitle())}
                );
                binding.page01.setBackgroundTintList(colorStateList);
                binding.page02.setBackgroundTintList(colorStateList);
                binding.page03.setBackgroundTintList(colorStateList);
            }
            if(localDataStore.getAppbtnTitle().length() > 0){
                binding.btnHelpNext.setTextColor(Color.parseColor(localDataStore.getAppbtnTitle()));
            }
        }

        // Array index equals pager position, and its length of 3 matches the adapter's page count,
        // so onPageSelected can index it directly.
        arrBtnPager = new ImageButton[3];
        arrBtnPager[0] = binding.page01;
        arrBtnPager[1] = binding.page02;
        arrBtnPager[2] = binding.page03;

        // ViewPager does not call onPageSelected for the initial page 0, so the first button is
        // marked selected by hand.
        binding.page01.setSelected(true);

        binding.page01.setOnClickListener(onClick);
        binding.page02.setOnClickListener(onClick);
        binding.page03.setOnClickListener(onClick);

        mAdapter = new InterviewUserGuideFragmentAdapter(getSupportFragmentManager(), this);

        binding.pager.setAdapter(mAdapter);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one button ends up selected. For example, position 2 selects page03 and
                // deselects page01 and page02, which also switches their tints.
                final int length = arrBtnPager.length;
                for (int i = 0; i < length; i++) {
                    if (i == position) {
                        arrBtnPager[i].setSelected(true);
                    } else {
                        arrBtnPager[i].setSelected(false);
                    }
                }
            }
        });

        // finish() removes the guide from the back stack, so pressing back from the test screen
        // does not return here.
        binding.btnHelpNext.setOnClickListener(view -> {
            final Intent intent1 = new Intent(this, CameraMicrophoneTestActivity.class);
            intent1.putExtra("subject", subject);
            intent1.putExtra("question_cnt", question_cnt);
            intent1.putExtra("endtime", endtime);
            intent1.putExtra("list", List);

            startActivity(intent1);
            finish();
        });

        // The Handler is created on the main thread in onCreate, so this task runs there after 500
        // ms. Any exception, including a null URL failing at endsWith or setDataSource throwing
        // IOException, is caught and logged, and no audio plays.
        new Handler().postDelayed(() -> {
            try {
                String url = localDataStore.getMp3Interviewguide();
                Log2.i("url:" + url);
                // Only a URL ending in "mp3" creates a player; any other value skips audio
                // entirely.
                if(url.endsWith("mp3")) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.prepareAsync();
                    // Preparation finishes later. If onPause has already run, the player stays
                    // prepared but silent until onDestroy releases it.
                    mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                        if (!isMp3Pause) {
                            mediaPlayer.start();
                        }
                    });
                    // Returning false tells MediaPlayer that the error was not handled, so it goes
                    // on to its completion callback. None is set here.
                    mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                        Log2.e("mediaPlayer error");
                        return false;
                    });
                }
            } catch(Exception e) {
                Log2.e("error:" + e.getMessage());
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the player check so that a pending prepare callback cannot start playback
        // after the pause. Only a player that is currently playing is stopped and released here;
        // onDestroy releases any other.
        isMp3Pause = true;
        if(mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
