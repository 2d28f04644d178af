package com.lorlelix.selfview2.interview_ipshin;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.IpshinRecordingBinding;
import com.lorlelix.selfview2.databinding.IpshinRecordingImageBinding;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.util.SelfviewApplication;

import java.util.ArrayList;

/**
 * Preparation for the next question (the one after getCompletedRecordingStep): its number and text, its picture where
 * it has one, and the preparation, answer and minimum recording times. When the preparation time has run out, or on
 * "다음", Recording2 records the answer.
 */
public class Recording extends AppCompatActivity {

    private LocalDataStore localDataStore;
    private String subject, question_cnt, endtime;
    private ArrayList<QuestionInfo> List;
    private int waitvalue;
    private CountDownTimer waittimer;
    private TextView txtPreparationTimeText;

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
        // An experience interview has only the exercise questions, which PrivacyPolicyActivity keeps here.
        if (localDataStore.getIsExperience()) {
            List = SelfviewApplication.exerciseQuestionInfoArrayList;
        }
        int nCurrent = localDataStore.getCompletedRecordingStep();
        QuestionInfo QINFO = List.get(nCurrent);

        if (QINFO.getImage().length() > 0) {
            IpshinRecordingImageBinding binding = IpshinRecordingImageBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            Glide.with(this).load(QINFO.getImage()).into(binding.imgPhoto);
        } else {
            setContentView(IpshinRecordingBinding.inflate(getLayoutInflater()).getRoot());
        }
        // Both layouts share these views. A recorded answer has no written answer, attachment or survey.
        for (int id : new int[]{R.id.edtWrite, R.id.rgSurvey, R.id.btnCancelAttachment}) {
            findViewById(id).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.txtNumber)).setText("Q " + (nCurrent + 1));
        ((TextView) findViewById(R.id.questionText)).setText(QINFO.getTitle());
        ((TextView) findViewById(R.id.txtAnswerTime)).setText(QINFO.getAnswertime() + "초");
        ((TextView) findViewById(R.id.txtMinimumResponseTime)).setText(QINFO.getMinrectime() + "초");
        txtPreparationTimeText = findViewById(R.id.txtPreparationTimeText);
        waitvalue = QINFO.getWaittime();
        txtPreparationTimeText.setText(waitvalue + "초");
        findViewById(R.id.btnNext).setOnClickListener(v -> startRecording());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The total is one second longer than the wait, so the first tick shows the full wait.
        waittimer = new CountDownTimer((waitvalue + 1) * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                txtPreparationTimeText.setText(waitvalue + "초");
                waitvalue = Math.max(waitvalue - 1, 1);
            }

            public void onFinish() {
                startRecording();
            }
        }.start();
    }

    @Override
    protected void onPause() {
        waittimer.cancel();
        super.onPause();
    }

    private void startRecording() {
        // Guards against a tap and the end of the countdown both starting the recording.
        if (isFinishing()) {
            return;
        }
        waittimer.cancel();
        Intent nextStep = new Intent(this, Recording2.class);
        nextStep.putExtra("subject", subject);
        nextStep.putExtra("question_cnt", question_cnt);
        nextStep.putExtra("endtime", endtime);
        nextStep.putExtra("list", List);
        startActivity(nextStep);
        finish();
    }
}
