/*
 * A failure screen that keeps the subject, question_cnt, endtime, where and list extras in fields,
 * so its retry button can start Preview again with those values. The other button leaves the flow
 * and returns to LoginAccountActivity.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;

import java.util.ArrayList;

public class CreateFileFailure extends BaseActivity{

    String subject;
    String question_cnt;
    String endtime;
    String where;
    private ArrayList<QuestionInfo> List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createfilefailure);

        Intent intent=this.getIntent();
        subject=intent.getStringExtra("subject");
        question_cnt=intent.getStringExtra("question_cnt");
        endtime=intent.getStringExtra("endtime");
        where=intent.getStringExtra("where");
        // Unchecked cast: the list extra must hold an ArrayList of QuestionInfo. If it is absent,
        // the field is null and retry passes that null on.
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");

        Button goFirst = (Button)findViewById(R.id.goFirst);
        goFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateFileFailure.this,LoginAccountActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

        Button retry = (Button)findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CreateFileFailure.this,Preview.class);
                intent.putExtra("subject",subject);
                intent.putExtra("question_cnt",question_cnt);
                intent.putExtra("endtime",endtime);
                // isAgree is not read from the incoming intent; retry always sends false.
                intent.putExtra("isAgree", false);
                intent.putExtra("list",List);
                // setFlags replaces any earlier flags. With CLEAR_TOP alone, a Preview already in
                // the task is, in standard launch mode, finished and recreated so it gets these
                // extras in onCreate, and the activities above it are removed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

    }
}
