/*
 * Shows the complete_reset_pwd layout with two exits: btnCancel only finishes this screen, and
 * gofirst opens LoginAccountActivity and then finishes this one.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.lorlelix.util.BaseActivity;

public class CompleteResetPwd extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_reset_pwd);
        ((Button) findViewById(R.id.btnCancel)).setOnClickListener(view -> {
            finish();
        });
        ((Button) findViewById(R.id.gofirst)).setOnClickListener(view -> {
            // CLEAR_TOP with SINGLE_TOP reuses a LoginAccountActivity already in the task and
            // removes the activities above it instead of stacking a new one.
            Intent intent = new Intent(CompleteResetPwd.this, LoginAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });
    }
}
