/*
 * Shows a completion screen whose confirm button records the HOME start mode, brings TabMain
 * forward and closes this screen.
 */
package com.lorlelix.selfview2.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;

public class CompleteGame extends BaseActivity {
    LocalDataStore localDataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_complete_game);
        localDataStore = LocalDataStore.getInstance(this);

        //확인버튼
        Button btnConfirm = (Button)findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompleteGame.this, TabMain.class);
                // The start mode is stored before startActivity, so it is already saved when
                // TabMain handles the intent.
                localDataStore.setStartMode("HOME");

                // If TabMain is already in the task, CLEAR_TOP finishes the activities above it.
                // SINGLE_TOP then delivers the intent to that existing instance instead of
                // creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
