/*
 * Shows the applicant's stored name and institution, and colours the status bar, title bar and
 * "next" button from colour strings kept in the LocalDataStore singleton, or uses the ai
 * background for the "ai" homework type. Tapping the button queues an action-log request and at
 * once opens PrivacyPolicyActivity with the intent extras this screen received. The screen does
 * not wait for the log request: it finishes right away, and the request's callbacks only write to
 * the log.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * First page of a certified interview (iscirtify "1"): the applicant confirms that the name and
 * institution shown are their own before the privacy policy. The interview extras are passed on
 * unchanged.
 */
public class AuthenticationActivity extends AppCompatActivity {

    private LocalDataStore localDataStore;
    private RetrofitService retrofitExService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipshin_activity_authentication);

        localDataStore = LocalDataStore.getInstance(this);
        // A stored colour of one character or less counts as unset, so Color.parseColor only gets
        // longer values such as "#1E3A8A".
        if (localDataStore.getAppbarBackground().length() > 1) {
            Window window = getWindow();
            // setStatusBarColor has an effect only while the window draws the system bar
            // backgrounds, so this flag has to be set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(localDataStore.getAppbarBackground()));
        }

        LinearLayout linearRoot = findViewById(R.id.linearRoot);
        RelativeLayout rlTitle = findViewById(R.id.rlTitle);
        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtName = findViewById(R.id.txtName);
        TextView txtSchoolName = findViewById(R.id.txtSchoolName);
        Button btnNext = findViewById(R.id.btnNext);

        // The "ai" type ignores every stored title and button colour. getHomeworkType must not
        // return null here, because equals is called on its result.
        if (localDataStore.getHomeworkType().equals("ai")) {
            linearRoot.setBackgroundResource(R.drawable.ipshin_bg_ai);
            rlTitle.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (localDataStore.getAppbarBackground().length() > 1) {
                rlTitle.setBackgroundColor(Color.parseColor(localDataStore.getAppbarBackground()));
            }
            if (localDataStore.getAppbarTitle().length() > 1) {
                txtTitle.setTextColor(Color.parseColor(localDataStore.getAppbarTitle()));
            }
            if (localDataStore.getAppbtnBackground().length() > 1) {
                btnNext.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
            }
            if (localDataStore.getAppbtnTitle().length() > 1) {
                btnNext.setTextColor(Color.parseColor(localDataStore.getAppbtnTitle()));
            }
        }

        txtName.setText(localDataStore.getName());
        txtSchoolName.setText(localDataStore.getSchoolName());

        // Captured once so that the click listener can pass every extra this screen got on to the
        // next screen.
        Intent received = getIntent();
        btnNext.setOnClickListener(v -> {
            // Only queues the request. The navigation below does not depend on its result.
            addActionLog("본인 확인");

            Intent intent = new Intent(AuthenticationActivity.this, PrivacyPolicyActivity.class);
            intent.putExtras(received);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from the privacy policy
            // does not return here.
            finish();
        });
    }

    /**
     * Creates the Retrofit service on the first call and reuses it afterwards. The form always
     * sends an empty answersetseq and position "0", together with the stored member number, name
     * and code.
     */
    private void addActionLog(String actionText) {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("answersetseq", "");
        map.put("userseq", localDataStore.getMemberSeq());
        map.put("name", localDataStore.getName());
        map.put("code", localDataStore.getPwd());
        map.put("position", "0");
        map.put("actiontext", actionText);

        // A successful reply is only logged, and a final failure is only logged too. Nothing is
        // shown to the user in either case.
        retrofitExService.addActionLog(map).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    Log2.i("result:" + response.body());
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }
}
