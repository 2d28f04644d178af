/*
 * Checks the name and code fields, posts them with the stored member number to the session-key
 * endpoint, and on a success reply stores the video and chat keys and this applicant's chat
 * identity before opening the live screen. A progress dialog that cannot be cancelled spans the
 * request and is dismissed in both the reply and the final-failure callback. Each refusal,
 * unreadable reply or network failure ends in the same one-button alert built by Dialog.
 */
package com.lorlelix.selfview2.interview_ipshin.live;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Waiting room of the real-time video interview. The applicant enters name and interview code;
 * the code check returns the OpenTok keys of the room and its chat, which go into OpenTokConfig,
 * and InterviewLiveActivity opens with the room number ("seq").
 */
public class VideoInterviewWaitingRoomActivity extends AppCompatActivity {

    private LocalDataStore localDataStore;
    private ProgressDialog progressDialog;
    /**
     * Created on the first enterRoom and reused for later attempts.
     */
    private RetrofitService retrofitExService = null;
    private EditText edtName, edtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipshin_activity_video_interview_waiting_room);

        localDataStore = LocalDataStore.getInstance(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        // Cannot be dismissed by the user, so the screen stays blocked until a callback below
        // dismisses it.
        progressDialog.setCancelable(false);

        edtName = findViewById(R.id.edtName);
        edtCode = findViewById(R.id.edtCode);
        Button btnStart = findViewById(R.id.btnStart);

        // Filled with what the code login stored, if anything.
        if (localDataStore.getName() != null) edtName.setText(localDataStore.getName());
        // The code field is prefilled from the stored password value.
        if (localDataStore.getPwd() != null) edtCode.setText(localDataStore.getPwd());

        btnStart.setOnClickListener(v -> {
            // Trimmed first, so a name of only spaces counts as empty and the request is not sent.
            if (edtName.getText().toString().trim().length() == 0) {
                Dialog("이름을 입력하세요.");
            } else if (edtCode.getText().toString().trim().length() == 0) {
                Dialog("면접코드를 입력하세요.");
            } else {
                enterRoom();
            }
        });
    }

    private void enterRoom() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
        final String name = edtName.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", edtCode.getText().toString().trim());
        params.put("name", name);
        // Sent as an empty string when no member number is stored.
        params.put("userseq", localDataStore.getMemberSeq() == null ? "" : localDataStore.getMemberSeq());
        params.put("app", "1");

        progressDialog.show();
        retrofitExService.getRealTimeVideoInterviewSessionKeyAndToken(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only a "result" of "0" counts as a refusal; any other value succeeds,
                        // including a missing key, since optString then gives "" and "" is not
                        // "0".
                        if (jsonObject.optString("result", "").equals("0")) {
                            Dialog(jsonObject.optString("resulttext"));
                        } else {
                            // optString gives "" for a missing key, so an absent field leaves the
                            // matching key empty rather than null.
                            OpenTokConfig.API_KEY = jsonObject.optString("apikey");
                            OpenTokConfig.SESSION_ID = jsonObject.optString("sessionid");
                            OpenTokConfig.TOKEN = jsonObject.optString("token");
                            OpenTokConfig.CHAT_SESSION_ID = jsonObject.optString("chatsessionid");
                            OpenTokConfig.CHAT_TOKEN = jsonObject.optString("chattoken");

                            // The chat messages carry name, a random number and the IP, so the
                            // interviewers can tell applicants of the same name apart.
                            localDataStore.setInterviewRoomMyName(name);
                            // nextInt(900000) yields 0 to 899999, so the number is always six
                            // digits, from 100000 up to 999999.
                            localDataStore.setInterviewRoomMyIdentificationNumber(String.valueOf(100000 + new Random().nextInt(900000)));
                            localDataStore.setInterviewRoomMyIP(jsonObject.optString("ip"));
                            localDataStore.setParticipateVideoInterviewRoom(true);

                            Intent intent = new Intent(VideoInterviewWaitingRoomActivity.this, InterviewLiveActivity.class);
                            // The room number is passed as a string; this screen is not finished,
                            // so Back from the live screen returns here.
                            intent.putExtra("seq", jsonObject.optString("seq"));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        // Reached when the body is not a JSON object, and shown as a generic
                        // server error.
                        Log2.e("error:" + e.getMessage());
                        Dialog(getString(R.string.server_error));
                    }
                } else {
                    // A non-success HTTP status gets the same generic message as a parse failure.
                    Dialog(getString(R.string.server_error));
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
                progressDialog.dismiss();
                // The only failure hook overridden here; it clears the progress dialog before the
                // alert.
                Dialog(getString(R.string.server_error));
            }
        });
    }

    private void Dialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        // The single Close button just cancels the dialog; no other action follows.
        builder.setMessage(msg).setNegativeButton(getString(R.string.button_Close), (dialog, id) -> dialog.cancel());
        builder.create().show();
    }
}
