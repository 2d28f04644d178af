/*
 * Reads an answer's state from its start intent and, as soon as it is created, posts one
 * pre-upload request built from LocalDataStore ids and that state. A reply with result "0" shows
 * its text in a dialog whose button finishes the screen. Any other parsed reply forwards the
 * unchanged answer extras to UploadEachActivity. An unsuccessful code, an unparsable body or a
 * call failure forwards them to RetryUpload, with an error message and one more counted attempt.
 * putAnswerExtras keeps both forward paths carrying the same extras.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.IpshinSendvideoBinding;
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
 * Announces the upload of one answer to the server (pre-upload) and then hands the answer to
 * UploadEachActivity. When the announcement cannot be sent, RetryUpload opens with prev
 * "PreUpload", so its retry comes back here. The back key is ignored meanwhile.
 */
public class A_SendVideo extends AppCompatActivity {

    private IpshinSendvideoBinding binding;
    private LocalDataStore localDataStore;
    private ProgressDialog progressDialog;
    /**
     * Created on the first preUploadInterview call and reused afterwards.
     */
    private RetrofitService retrofitExService = null;

    /**
     * Copied from the start intent and forwarded unchanged by putAnswerExtras; of these,
     * question_cnt alone is also sent, as filecount.
     */
    private String subject, question_cnt, endtime, where;
    private ArrayList<QuestionInfo> List;
    private int nCurrent;
    /**
     * Forwarded unchanged; type is also sent, as questiontype.
     */
    private String sFile, type, sPathAttachment, sScoreSatify, sWriteContent;
    private int retryCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IpshinSendvideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        localDataStore = LocalDataStore.getInstance(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        // Not cancelable, so the spinner stays until a callback dismisses it.
        progressDialog.setCancelable(false);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        where = intent.getStringExtra("where");
        // Unchecked cast; a missing extra gives null, which is forwarded as null.
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        nCurrent = intent.getIntExtra("current", -1);
        sFile = intent.getStringExtra("file");
        type = intent.getStringExtra("type");
        sPathAttachment = intent.getStringExtra("PathAttachment");
        sScoreSatify = intent.getStringExtra("ScoreSatify");
        sWriteContent = intent.getStringExtra("WriteContent");
        // The number of failed attempts so far; RetryUpload shows the next one.
        retryCount = intent.getIntExtra("retryCount", 0);

        // Runs on each onCreate, so each start of this screen sends one request.
        preUploadInterview();
    }

    private void preUploadInterview() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("answersetseq", localDataStore.getAnswersetSeq());
        params.put("userseq", localDataStore.getMemberSeq());
        params.put("homeworkseq", localDataStore.getHomeworkSeq());
        // A null question count is sent as an empty string.
        params.put("filecount", question_cnt == null ? "" : question_cnt);
        params.put("position", String.valueOf(localDataStore.getCompletedRecordingStep()));
        // A null type is sent as movie.
        params.put("questiontype", type == null ? "movie" : type);

        // Shown before the call and dismissed first in either callback, before any dialog or new
        // screen.
        progressDialog.show();
        retrofitExService.preUploadInterview(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                // A non-2xx reply goes to RetryUpload with a message such as response code:500.
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        // A null or non-JSON body throws here and lands in the catch, which
                        // forwards server_error to RetryUpload.
                        JSONObject jsonObject = new JSONObject(result);
                        // Only "0" is a refusal; its text is shown and the answer stays here.
                        if (jsonObject.optString("result", "").equals("0")) {
                            Dialog(jsonObject.optString("resulttext"));
                        } else {
                            // Any result other than "0", including an absent one read as empty,
                            // counts as acceptance: {"result":"1"} and {} both lead to upload.
                            upload();
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        retry(getString(R.string.server_error));
                    }
                } else {
                    retry("response code:" + response.code());
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
                progressDialog.dismiss();
                // String.valueOf turns a null message into the text null instead of failing.
                retry(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Shared by upload and retry, so both next screens get the same answer state. The attempt
     * count is set by each caller, and prev only by retry.
     */
    private void putAnswerExtras(Intent intent) {
        intent.putExtra("subject", subject);
        intent.putExtra("question_cnt", question_cnt);
        intent.putExtra("endtime", endtime);
        intent.putExtra("where", where);
        intent.putExtra("list", List);
        intent.putExtra("current", nCurrent);
        intent.putExtra("file", sFile);
        intent.putExtra("PathAttachment", sPathAttachment);
        intent.putExtra("ScoreSatify", sScoreSatify);
        intent.putExtra("WriteContent", sWriteContent);
        intent.putExtra("type", type);
    }

    private void upload() {
        Intent intent = new Intent(this, UploadEachActivity.class);
        putAnswerExtras(intent);
        // The count passes on unchanged because this request succeeded, while retry adds one.
        // Arriving with 2 therefore sends 2 here and 3 there.
        intent.putExtra("retryCount", retryCount);
        startActivity(intent);
        // Finishing removes this screen, so back from the next screen does not return here.
        finish();
    }

    private void retry(String msg) {
        Intent intent = new Intent(this, RetryUpload.class);
        putAnswerExtras(intent);
        intent.putExtra("retryCount", retryCount + 1);
        // msg carries the failure text: a response code, the server_error string or the call's
        // message.
        intent.putExtra("prev", "PreUpload");
        intent.putExtra("msg", msg);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is ignored while the upload is being prepared.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super is skipped for back, so its default handling never starts.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The only path for a refused request. The dialog cannot be dismissed by back or an outside
     * tap, and its Close button ends this screen without forwarding.
     */
    private void Dialog(String msg) {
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
