/*
 * Has no layout of its own. It reads the interview extras, posts a position check for this
 * homework and applicant, and shows a spinner that cannot be cancelled until a reply or a final
 * failure arrives. A reply with result "1" and a non-zero startposition leads through goNext to
 * the game preview or the completion screen, carrying the extras along. Result "0" or "2", an
 * unsuccessful status, unparsable JSON or a final failure each open a notice dialog whose close
 * button finishes the screen. A startposition of 0 instead shows an error toast and finishes.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.ai.GameStartPreviewProject;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server where this applicant stands after the personality test and goes on with the
 * strategy games (or, without a game step, the completion screen). The interview extras are
 * passed on.
 */
public class CheckCurrentPosition extends AppCompatActivity {

    private LocalDataStore localDataStore;
    private ProgressDialog progressDialog;
    private RetrofitService retrofitExService = null;

    /**
     * Read from the incoming intent and passed to the next screen as they are.
     */
    private String subject, question_cnt, endtime;
    private ArrayList<QuestionInfo> List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localDataStore = LocalDataStore.getInstance(this);

        // Not cancellable, so Back cannot dismiss the spinner while the request is pending. Both
        // callbacks dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCancelable(false);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        // This is an unchecked cast: the "list" extra must be the serialized ArrayList of
        // QuestionInfo put there by the previous screen.
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");

        checkCurrentPosition();
    }

    private void checkCurrentPosition() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // Every request carries the homework number and the answer set number. Only the way the
        // applicant is identified changes.
        hashMap.put("homeworkseq", localDataStore.getHomeworkSeq());
        // Without a member number the applicant is identified by name and code.
        if (localDataStore.getMemberSeq() == null || localDataStore.getMemberSeq().equals("null") || localDataStore.getMemberSeq().length() == 0) {
            // Null, an empty string and the literal text "null" all count as "no member number".
            hashMap.put("name", localDataStore.getName());
            hashMap.put("code", localDataStore.getPwd());
        } else {
            hashMap.put("userseq", localDataStore.getMemberSeq());
        }
        hashMap.put("answersetseq", localDataStore.getAnswersetSeq());

        // The spinner is shown before the call is queued, so it is already visible whichever
        // callback arrives.
        progressDialog.show();
        retrofitExService.checkCurrentPosition(hashMap).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply without "result" gives "" here and matches none of the branches
                        // below.
                        String strResult = jsonObject.optString("result", "");
                        if (strResult.equals("0")) {
                            Dialog(jsonObject.optString("resulttext"));
                        } else if (strResult.equals("1")) {
                            // optInt returns 0 when the key is missing or not numeric. For
                            // example, {"result":"1","startposition":3} goes to goNext, while
                            // {"result":"1"} alone gives the toast.
                            int startposition = jsonObject.optInt("startposition");
                            Log2.i("startposition:" + startposition);
                            // Positions are 1-based; 0 means the reply had none.
                            if (startposition == 0) {
                                // This case shows a toast and finishes directly, without a dialog.
                                Toast.makeText(CheckCurrentPosition.this, getString(R.string.error), Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                goNext();
                            }
                        } else if (strResult.equals("2")) {
                            Dialog(getString(R.string.loginCode_Content9));
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        Dialog(getString(R.string.server_error));
                    }
                } else {
                    // A non-2xx HTTP status shows the same message as a parse error.
                    Dialog(getString(R.string.server_error));
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
                progressDialog.dismiss();
                Dialog(getString(R.string.server_error));
            }
        });
    }

    private void goNext() {
        Intent intent;
        // The stored game-step flag alone decides the next screen. Both targets get the same four
        // extras.
        if (localDataStore.isGameStep()) {
            intent = new Intent(this, GameStartPreviewProject.class);
        } else {
            intent = new Intent(this, Complete.class);
        }
        intent.putExtra("subject", subject);
        intent.putExtra("question_cnt", question_cnt);
        intent.putExtra("endtime", endtime);
        intent.putExtra("list", List);
        startActivity(intent);
        finish();
    }

    /**
     * This screen has nothing else to show, so closing the message closes it.
     */
    private void Dialog(String msg) {
        // Because the dialog is not cancellable, only the close button dismisses it, and that
        // button always finishes the activity as well.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(msg).setCancelable(false)
                .setNegativeButton(getString(R.string.button_Close), (dialog, id) -> {
                    dialog.cancel();
                    finish();
                });
        builder.create().show();
    }
}
