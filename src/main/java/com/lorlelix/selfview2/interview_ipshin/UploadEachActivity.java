/*
 * Uploads one interview answer and then decides where the interview continues. onCreate reads the
 * answer's extras and either skips straight to nextStep for an answer sent by email or calls
 * uploadFile. uploadFile builds a multipart request from store values and the answer type and
 * sends it to the experience or the normal endpoint. A success reports the next resume position
 * and calls nextStep; every failure path goes to retry, which forwards all the received extras to
 * RetryUpload with retryCount raised by one and then closes.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.databinding.IpshinUploadEachBinding;
import com.lorlelix.selfview2.interview_ipshin.ai.Big5PersonalityTestActivity;
import com.lorlelix.selfview2.interview_ipshin.ai.GameStartPreviewProject;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.ProgressRequestBody;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Uploads the answer of the current question (getCompletedRecordingStep) with a progress bar.
 * A failed upload opens RetryUpload with one more attempt counted. After an answer sent by
 * email ("email_action") nothing is uploaded. When the last question is done the interview goes
 * on with the personality test, the games or the completion screen; otherwise this screen closes
 * and the interview goes on with the next question.
 */
public class UploadEachActivity extends AppCompatActivity {

    private IpshinUploadEachBinding binding;
    private LocalDataStore localDataStore;
    private RetrofitService retrofitExService = null;

    private String subject, question_cnt, endtime, where;
    /**
     * Question list from the interview screen; it is not used here, only forwarded to the next
     * screen or to RetryUpload.
     */
    private ArrayList<QuestionInfo> List;
    /**
     * -1 when the extra is absent; it is only forwarded to RetryUpload.
     */
    private int nCurrent;
    private String sFile, type, sPathAttachment, sScoreSatify, sWriteContent;
    /**
     * Number of earlier attempts; it is raised by one only when forwarded in retry.
     */
    private int retryCount;
    private boolean isEmailAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IpshinUploadEachBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        localDataStore = LocalDataStore.getInstance(this);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        where = intent.getStringExtra("where");
        // Unchecked cast; the result is null when no "list" extra was sent.
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        nCurrent = intent.getIntExtra("current", -1);
        sFile = intent.getStringExtra("file");
        type = intent.getStringExtra("type");
        sPathAttachment = intent.getStringExtra("PathAttachment");
        sScoreSatify = intent.getStringExtra("ScoreSatify");
        sWriteContent = intent.getStringExtra("WriteContent");
        retryCount = intent.getIntExtra("retryCount", 0);
        isEmailAction = intent.getBooleanExtra("email_action", false);

        // Shows the stored question number, e.g. step 3 gives "3번 문항의 답변을 전송하고 있습니다.".
        binding.sendtitle.setText(String.format("%d번 문항의 답변을 전송하고 있습니다.", localDataStore.getCompletedRecordingStep()));
        binding.progressBar1.setMax(100);
        binding.progressBar1.setProgress(0);

        if (isEmailAction) {
            // The answer went to the server by email; the interview simply goes on.
            nextStep();
        } else {
            uploadFile();
        }
    }

    private void retrofitInit() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    private static RequestBody text(String value) {
        // A null value becomes an empty text/plain part, so null store values still produce a form
        // field.
        return RequestBody.create(value == null ? "" : value, MediaType.parse("text/plain"));
    }

    private void uploadFile() {
        retrofitInit();
        String versionName = null;
        try {
            // If the lookup fails, versionName stays null and the device field ends in "null",
            // e.g. "SM-X | 13 | null".
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log2.e("error:" + e.getMessage());
        }
        // A missing type is handled as a recorded video answer.
        String questionType = type == null ? "movie" : type;

        Map<String, RequestBody> params = new HashMap<>();
        params.put("userseq", text(localDataStore.getMemberSeq()));
        params.put("seq", text(localDataStore.getAnswersetSeq()));
        params.put("homeworkseq", text(localDataStore.getHomeworkSeq()));
        params.put("inviteseq", text(localDataStore.getInviteSeq()));
        params.put("number", text(String.valueOf(localDataStore.getCompletedRecordingStep())));
        params.put("questiontype", text(questionType));
        params.put("type", text("one"));
        params.put("device", text(Build.MODEL + " | " + Build.VERSION.RELEASE + " | " + versionName));
        // Only written answers add "writetext", and only satisfaction answers add "satisfy".
        if (questionType.equals("write")) {
            params.put("writetext", text(sWriteContent));
        } else if (questionType.equals("satisfy")) {
            params.put("satisfy", text(sScoreSatify));
        }

        // Recorded answers come in "file", picked files and pictures in "PathAttachment"; written
        // and multiple-choice answers send the form fields only.
        String path = null;
        if (questionType.equals("movie")) {
            path = sFile;
        } else if (questionType.equals("moviefile") || questionType.equals("picture")) {
            path = sPathAttachment;
        }
        MultipartBody.Part fileParameter = null;
        // With no path, fileParameter stays null and the request carries only the form fields.
        if (path != null && path.length() > 0) {
            File file = new File(path);
            // A missing or zero-byte file goes straight to retry without any network call.
            if (!file.exists() || file.length() == 0) {
                retry("파일이 존재하지 않거나 손상된 파일입니다.");
                return;
            }
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, "multipart/form-data", new ProgressRequestBody.UploadCallbacks() {
                @Override
                public void onProgressUpdate(long percentage) {
                    // The percentage is cast to int to match the bar's maximum of 100.
                    binding.progressBar1.setProgress((int) percentage);
                }

                @Override
                public void onError() {
                    Log2.i("onError");
                }

                @Override
                public void onFinish() {
                    binding.progressBar1.setProgress(100);
                }
            });
            // The server reads the file from the form field "qu".
            fileParameter = MultipartBody.Part.createFormData("qu", file.getName(), progressRequestBody);
        }

        // The experience flag picks the endpoint; the parameters and file part are the same for
        // both.
        Call<String> call = localDataStore.getIsExperience()
                ? retrofitExService.uploadExperienceFile(params, fileParameter)
                : retrofitExService.uploadFile(params, fileParameter);
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A result of "0" sends the server's resulttext to RetryUpload; any other
                        // value counts as an accepted answer.
                        if (jsonObject.optString("result", "").equals("0")) {
                            retry(jsonObject.optString("resulttext"));
                        } else {
                            binding.progressBar1.setProgress(100);
                            // The position report is not waited for; nextStep runs right away
                            // whatever its result.
                            setCurrentPosition();
                            nextStep();
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        // A body that can't be parsed is passed on as the retry message.
                        retry("result:" + result);
                    }
                } else {
                    retry("response code:" + response.code());
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
                retry(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Tells the server that the next question is where this applicant resumes.
     */
    private void setCurrentPosition() {
        retrofitInit();
        HashMap<String, Object> params = new HashMap<>();
        params.put("homeworkseq", localDataStore.getHomeworkSeq());
        params.put("userseq", localDataStore.getMemberSeq());
        params.put("answersetseq", localDataStore.getAnswersetSeq());
        // Reports the question after the stored one, e.g. stored step 2 gives "3".
        params.put("currentposition", String.valueOf(localDataStore.getCompletedRecordingStep() + 1));
        retrofitExService.setCurrentPosition(params).enqueue(new AutoRetryCallback<String>() {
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

    private void nextStep() {
        int questionCount;
        try {
            // question_cnt comes from the intent. A null or non-numeric value makes parseInt
            // throw, and then the stored question count is used.
            questionCount = Integer.parseInt(question_cnt);
        } catch (Exception e) {
            questionCount = localDataStore.getQuestionCount();
        }

        // E.g. with 5 questions, step 2 just closes this screen, and step 5 goes on to the next
        // phase.
        if (localDataStore.getCompletedRecordingStep() < questionCount) {
            // More questions follow; the interview screen below this one goes on with them.
            finish();
            return;
        }

        Intent intent;
        // Only one screen is started, in this order of preference: personality test, then games,
        // then completion.
        if (localDataStore.isTendencyStep()) {
            intent = new Intent(this, Big5PersonalityTestActivity.class);
        } else if (localDataStore.isGameStep()) {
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

    private void retry(String msg) {
        // Every extra this screen received is forwarded, so RetryUpload can rebuild the same
        // upload; "msg" carries the reason.
        Intent intent = new Intent(this, RetryUpload.class);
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
        intent.putExtra("retryCount", retryCount + 1);
        intent.putExtra("msg", msg);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Leaving in the middle of an upload would lose the answer, so back is ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
