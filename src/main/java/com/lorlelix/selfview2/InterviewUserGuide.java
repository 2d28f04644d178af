/*
 * Shows a swipeable user guide with a circle page indicator, then moves into the interview.
 * onCreate reads subject, question count, end time and question list from the intent and passes
 * them on. Next goes to InterviewStart when the intro movie language is KR, EN, CN or JP. For any
 * other value it resets the recording step state and goes straight to Recording. Back just closes
 * the guide.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class InterviewUserGuide extends FragmentActivity {

    InterviewUserGuideFragmentAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;
    LocalDataStore localDataStore;
    ArrayList<NameValuePair> postParameters;
    String subject, question_cnt, endtime;
    private ArrayList<QuestionInfo> List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_circles2);

        localDataStore = LocalDataStore.getInstance(this);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");

        ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
        ImageButton next_btn = (ImageButton) findViewById(R.id.next_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only this screen closes, so the user returns to whatever activity opened the
                // guide.
                finish();
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log2.i("localDataStore.getIntroMovieLanguage():" + localDataStore.getIntroMovieLanguage());

                // Exact, case-sensitive match: "JP" goes to the intro clip, while "jp" or any
                // other value skips it and goes to Recording.
                if (localDataStore.getIntroMovieLanguage().equals("KR") || localDataStore.getIntroMovieLanguage().equals("EN") || localDataStore.getIntroMovieLanguage().equals("CN") || localDataStore.getIntroMovieLanguage().equals("JP")) {
                    Log2.i("InterviewStart move");
                    Intent intentMusic = new Intent(InterviewUserGuide.this, InterviewStart.class);
                    intentMusic.putExtra("subject", subject);
                    intentMusic.putExtra("question_cnt", question_cnt);
                    intentMusic.putExtra("endtime", endtime);
                    intentMusic.putExtra("list", List);
                    startActivity(intentMusic);
                    finish();
                } else {
                    Log2.i("Recording move");
                    // This path skips InterviewStart, which normally does this reset, so the step
                    // counters and record flag are cleared here before Recording opens.
                    localDataStore.setCompletedRecordingStep(0);
                    localDataStore.setRecordStep(0);
                    localDataStore.setIsRecord(false);
                    Intent intentMusic = new Intent(InterviewUserGuide.this, Recording.class);
                    intentMusic.putExtra("subject", subject);
                    intentMusic.putExtra("question_cnt", question_cnt);
                    intentMusic.putExtra("endtime", endtime);
                    intentMusic.putExtra("list", List);
                    startActivity(intentMusic);
                    finish();
                }
            }
        });
        // The page contents come from the adapter; the pager and indicator only show and track
        // them.
        mAdapter = new InterviewUserGuideFragmentAdapter(getSupportFragmentManager());

        mPager = findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator = indicator;
        indicator.setViewPager(mPager);
        // With snap on, the indicator jumps to a page only once it is selected, instead of
        // following the drag.
        indicator.setSnap(true);

    }
}
