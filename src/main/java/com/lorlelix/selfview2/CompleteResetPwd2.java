/*
 * Shows the complete_reset_pwd2 layout, whose one button sends the user to LoginAccountActivity
 * and closes this screen; unlike CompleteResetPwd, there is no cancel button.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lorlelix.util.BaseActivity;

public class CompleteResetPwd2 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_reset_pwd2);
        Button gofirst = (Button) findViewById(R.id.gofirst);
        gofirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both flags, an existing LoginAccountActivity in the task is brought forward
                // with everything above it cleared, and it receives this intent through
                // onNewIntent.
                Intent intent = new Intent(CompleteResetPwd2.this, LoginAccountActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

    }
}
