/*
 * Shows the screen shown before an interview. It reads the subject, question count, end time and
 * question list from the launching intent and forwards all four when next is tapped. If the intro
 * movie language is not KR, EN or CN, it resets the recording progress in LocalDataStore and opens
 * Recording directly; otherwise it opens InterviewStart. Either way this screen finishes.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;

import java.util.ArrayList;

public class Prepare extends BaseActivity {
    private ArrayList<QuestionInfo> List;
    String subject, question_cnt, endtime;
    ImageButton next_btn;
    LocalDataStore localDataStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview2);
        localDataStore = LocalDataStore.getInstance(this);
        Intent intent = getIntent();

        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        // The list arrives as a Serializable extra and is put back as one below, so both next
        // screens must read it the same way.
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");

        next_btn = (ImageButton) findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this branch zeroes the completed step and the record step and clears the
                // recording flag before Recording. The InterviewStart branch leaves those stored
                // values as they are.
                if(!localDataStore.getIntroMovieLanguage().equals("KR") &&
                        !localDataStore.getIntroMovieLanguage().equals("EN") &&
                        !localDataStore.getIntroMovieLanguage().equals("CN")){
                    localDataStore.setCompletedRecordingStep(0);
                    localDataStore.setRecordStep(0);
                    localDataStore.setIsRecord(false);
                    Intent intent = new Intent(Prepare.this , Recording.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("question_cnt", question_cnt);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("list", List);
                    startActivity(intent);
                    // finish() removes this screen from the back stack, so back from the next
                    // screen does not return here.
                    finish();
                } else {
                    Intent intent = new Intent(Prepare.this , InterviewStart.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("question_cnt", question_cnt);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("list", List);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }
}
