/*
 * Logs an applicant in with a name and an interview code, stores the returned identity and
 * assignment settings in LocalDataStore, and then starts the first interview screen. The start
 * button calls signUsingCode, which resets the experience flags, posts the code, decrypts the
 * sequence numbers, saves the applicant row and then calls getAssignmentDetails. That reply goes
 * to jsonAssignmentDetails, which stores the guide audio URLs and step flags, clears old
 * recordings, logs the start and opens AuthenticationActivity or PrivacyPolicyActivity. The two
 * requests must run in this order because the second sends the homework sequence, code and name
 * that the first one stored.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.databinding.IpshinLoginCodeBinding;
import com.lorlelix.selfview2.interview_ipshin.experience.ExperienceLoginActivity;
import com.lorlelix.selfview2.interview_ipshin.upload_failed.db.AppDatabase;
import com.lorlelix.selfview2.interview_ipshin.upload_failed.db.UserInfo;
import com.lorlelix.selfview2.interview_ipshin.util.AES256Cipher;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;
import com.lorlelix.util.SelfviewApplication;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Job-interview tab of TabMain and the entry of the ipshin module. The applicant logs in with name
 * and interview code, the assignment details are loaded, and the interview goes on with the
 * authentication page (certified interviews) or the privacy policy. "체험" opens the experience
 * login, "도움말" the user guide with the camera and microphone test.
 */
public class TakeTheInterviewActivity extends AppCompatActivity {

    private IpshinLoginCodeBinding binding;
    private ProgressDialog progressDialog;
    private LocalDataStore localDataStore;
    /**
     * Cached API client. The two login requests set it to null first, so that retrofitInit builds
     * a new one after APIRequest.setInit() instead of reusing an older client.
     */
    private RetrofitService retrofitExService = null;
    /**
     * Set from the login reply and read by jsonAssignmentDetails to choose the first screen.
     * optString gives "" for a missing key, so the equals("1") check there never sees null.
     */
    private String isCirtify;
    /**
     * Taken from the assignment reply only to be passed on as extras to the next screen.
     */
    private String subject, question_cnt, endtimetext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IpshinLoginCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Preferences store shared with the other interview screens, which read the values written
        // here.
        localDataStore = LocalDataStore.getInstance(this);

        // This screen runs inside TabMain, so dialogs are attached to the tab host activity.
        progressDialog = new ProgressDialog(getDialogContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        // The dialog can't be cancelled while a request is running, so every response and failure
        // path below dismisses it.
        progressDialog.setCancelable(false);

        // 앱 전체 배경색상, 버튼 색상 변경
        if (localDataStore.getWholeBackgroundColor() != null && localDataStore.getWholeBackgroundColor().length() > 1) {
            binding.constLayoutRoot.setBackgroundColor(Color.parseColor(localDataStore.getWholeBackgroundColor()));
        }
        if (localDataStore.getAppbtnBackground().length() > 1) {
            binding.btnTakeTheInterview.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
        }
        if (localDataStore.getAppbtnTitle().length() > 1) {
            binding.btnTakeTheInterview.setTextColor(Color.parseColor(localDataStore.getAppbtnTitle()));
        }

        // The recording quality is chosen here, before the experience or the real interview.
        binding.chkHighQuality.setChecked(localDataStore.getIsHighQuality());
        // The choice is written to the store as soon as the box changes, so the screens started
        // later read it without a separate save step.
        binding.chkHighQuality.setOnCheckedChangeListener((buttonView, isChecked) -> localDataStore.setIsHighQuality(isChecked));

        binding.btnTakeTheInterview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //이름과 면접코드 입력 필요
                if (binding.edtName.getText().toString().trim().length() == 0) {
                    alertDialog("이름을 입력 후 면접시작을 선택하세요.");
                } else if (binding.edtCode.getText().toString().trim().length() == 0) {
                    alertDialog("면접코드를 입력 후 면접시작을 선택하세요.");
                } else {
                    signUsingCode();
                }
            }
        });

        // 체험하기
        binding.btnDemo.setOnClickListener(v -> {
            Intent intent = new Intent(TakeTheInterviewActivity.this, ExperienceLoginActivity.class);
            startActivity(intent);
        });

        // 도움말: 면접 안내 후 카메라/마이크 테스트
        binding.btnHelp.setOnClickListener(v -> {
            Intent intent = new Intent(TakeTheInterviewActivity.this, InterviewUserGuide.class);
            startActivity(intent);
        });
    }

    /**
     * Inside TabMain the tab host is the window owner for dialogs; on its own this activity is.
     */
    private Activity getDialogContext() {
        // getParent() is non-null when the activity is embedded in a tab host, so the dialogs get
        // a window from that host.
        return getParent() != null ? getParent() : this;
    }

    private void retrofitInit() {
        // Creates the client only once and reuses it until a caller sets the field back to null.
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    private void signUsingCode() { //면접코드 등록하기
        // Starts from the school of the tab, and clears what an experience session left behind.
        localDataStore.setSchoolCode(Config.INITIAL_SCHOOL_CODE);
        localDataStore.setIsExperience(false);
        localDataStore.setHomeworkType("");
        localDataStore.setMovieInterviewStep(false);
        localDataStore.setTendencyStep(false);
        localDataStore.setGameStep(false);

        HashMap<String, Object> params = new HashMap<>();
        params.put("code", binding.edtCode.getText().toString().trim()); //면접접속코드
        params.put("name", binding.edtName.getText().toString().trim()); //이름
        params.put("collegename", Config.INITIAL_SCHOOL_CODE);
        params.put("app", "1");
        // The spinner stays up until the reply or the final failure arrives.
        progressDialog.show();

        // Clearing the field before setInit() makes retrofitInit create a fresh client for this
        // attempt.
        retrofitExService = null;
        APIRequest.setInit();
        retrofitInit();
        // Failures arrive in onFinalFailure, the failure hook this callback type exposes, instead
        // of Retrofit's onFailure.
        retrofitExService.signUsingCode(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        // A null or non-JSON body throws here and is caught below, which shows the
                        // generic server error.
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.optString("result", "");
                        // Only "0" is a refusal, and its resulttext is shown. Any other value,
                        // including a missing key (read as ""), takes the success path.
                        if (resultCode.equals("0")) {
                            alertDialog(jsonObject.optString("resulttext"));
                        } else {
                            isCirtify = jsonObject.optString("iscirtify");
                            String cirtifyseq = jsonObject.optString("cirtify_homeworkseq");
                            String userseqenc = jsonObject.optString("userseqenc");
                            String homeworkseq = jsonObject.optString("homeworkseq");
                            String decodeduserseq = null, decodedhomeworkseq = null;
                            // A failed decryption is only logged. The login goes on, and null is
                            // stored for any value that was not decoded.
                            try {
                                decodeduserseq = AES256Cipher.AES_Decode(userseqenc);
                                decodedhomeworkseq = AES256Cipher.AES_Decode(homeworkseq);
                            } catch (Exception error) {
                                Log2.e(error.getMessage());
                            }
                            Log2.i("decodedUserseq:" + decodeduserseq);
                            Log2.i("decodedHomeworkseq:" + decodedhomeworkseq);

                            localDataStore.setMemberSeq(decodeduserseq); // 암호화 해제 된 회원번호 저장
                            localDataStore.setSchoolCode(jsonObject.optString("collegename")); //학교 코드
                            localDataStore.setSchoolName(jsonObject.optString("college_name")); //학교 명
                            // The answer counter starts again at 0; UploadEachActivity reads it as
                            // the number of the question being uploaded.
                            localDataStore.setCompletedRecordingStep(0);
                            localDataStore.setLogoImage(jsonObject.optString("logo"));
                            localDataStore.setHomeworkSeq(decodedhomeworkseq); // 암호화 해제 된 과제번호 저장
                            // The encrypted forms are kept next to the decrypted ones.
                            localDataStore.setEncodedMemberSeq(userseqenc);
                            localDataStore.setEncodedHomeworkSeq(homeworkseq);
                            localDataStore.setInviteSeq(jsonObject.optString("inviteseq"));
                            localDataStore.setID(jsonObject.optString("email"));
                            // The interview code is kept as the password; later requests send it
                            // back as "code".
                            localDataStore.setPwd(binding.edtCode.getText().toString().trim());
                            localDataStore.setCollegeAcc("0");
                            localDataStore.setName(jsonObject.optString("name"));
                            localDataStore.setCirtifyHomeworkSeq(cirtifyseq);

                            // saveUserInfo reads its values back from the store, so it must come
                            // after the setters above.
                            saveUserInfo();
                            // The second request starts only after a login that succeeded.
                            getAssignmentDetails();
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        alertDialog(getString(R.string.server_error));
                    }
                } else {
                    Log2.e("error:" + response.code());
                    alertDialog(getString(R.string.server_error));
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
                progressDialog.dismiss();
                alertDialog(getString(R.string.server_error));
            }
        });
    }

    /**
     * Keeps the applicant in the upload-failure database. PrivacyPolicyActivity finds this row by
     * the encrypted ID and code and stores the answer set in it.
     */
    private void saveUserInfo() {
        // Any database error is only logged, and the login still goes on to the assignment
        // request.
        try {
            UserInfo userInfo = new UserInfo();
            // ID and code are saved encrypted with AES_Encode2; name and sequence numbers are
            // saved as they are.
            userInfo.userID = AES256Cipher.AES_Encode2(localDataStore.getID());
            userInfo.userCode = AES256Cipher.AES_Encode2(localDataStore.getPwd());
            userInfo.userName = localDataStore.getName();
            userInfo.userSeq = localDataStore.getMemberSeq();
            userInfo.inviteSeq = localDataStore.getInviteSeq();
            userInfo.homeworkSeq = localDataStore.getHomeworkSeq();
            userInfo.collegeAcc = localDataStore.getCollegeAcc();
            AppDatabase.getInstance(this).userInfoDao().insertUserInfo(userInfo);
        } catch (Exception e) {
            Log2.e("error:" + e.getMessage());
        }
    }

    private void getAssignmentDetails() {
        // The school code may have changed with the login reply, so the client is built again.
        retrofitExService = null;
        APIRequest.setInit();
        retrofitInit();
        HashMap<String, Object> map = new HashMap<>();
        // All three values come from what signUsingCode stored.
        map.put("homeworkseq", localDataStore.getHomeworkSeq()); //과제번호
        map.put("code", localDataStore.getPwd());
        map.put("name", localDataStore.getName());
        progressDialog.show();
        retrofitExService.getAssignmentDetails(map).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Same result rule as the login: "0" shows resulttext and anything else
                        // counts as success.
                        if (jsonObject.optString("result", "").equals("0")) {
                            alertDialog(jsonObject.optString("resulttext"));
                        } else {
                            jsonAssignmentDetails(jsonObject);
                        }
                    } catch (Exception ex) {
                        Log2.e("error:" + ex.getMessage());
                        alertDialog(getString(R.string.server_error));
                    }
                } else {
                    alertDialog(getString(R.string.server_error));
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
                progressDialog.dismiss();
                alertDialog(getString(R.string.server_error));
            }
        });
    }

    private void jsonAssignmentDetails(JSONObject jsonObject) {
        try {
            // optInt returns 0 when the key is missing.
            localDataStore.setMinRecTime(jsonObject.optInt("minRecTime"));
            String base = "https://" + localDataStore.getSchoolCode() + Config.BASEURL;
            localDataStore.setMp3PrivacyMobile(base + jsonObject.optString("mp3_privacy_mobile")); // 개인정보 보호
            localDataStore.setMp3Processguide(base + jsonObject.optString("mp3_processguide_mobile")); // 면접에 대한 정보
            localDataStore.setMp3Interviewguide(base + jsonObject.optString("mp3_interviewguide_mobile"));
            localDataStore.setMp3Exit(base + jsonObject.optString("mp3_exit_mobile"));
            localDataStore.setMp3ExerciseNext(base + jsonObject.optString("mp3_exercise_next_mobile"));
            localDataStore.setMp3CamSettingMobile(base + jsonObject.optString("mp3_camsetting_mobile")); //카메라 설정
            localDataStore.setMp3ExercisePreMobile(base + jsonObject.optString("mp3_exercise_pre_mobile"));
            localDataStore.setMp3InterviewStartMobile(base + jsonObject.optString("mp3_interview_start_mobile"));

            // These replace the values that signUsingCode cleared.
            localDataStore.setHomeworkType(jsonObject.optString("homeworktype"));
            // A step is on only when its value is exactly 1; a missing key gives 0 and so false.
            localDataStore.setMovieInterviewStep(jsonObject.optInt("movieinterviewstep") == 1);//영상면접기능
            localDataStore.setTendencyStep(jsonObject.optInt("tendencystep") == 1);//인재상 성향분석
            localDataStore.setGameStep(jsonObject.optInt("gamestep") == 1);
            // Removes the stored SCS_UPLOAD_IND value before the new session begins.
            localDataStore.preferenceRemove(localDataStore.SCS_UPLOAD_IND);

            subject = jsonObject.optString("subject");
            question_cnt = jsonObject.optString("question_cnt");
            endtimetext = jsonObject.optString("endtimetext");
            // Kept in a static field of the application class, so other screens read it there and
            // not from an extra.
            SelfviewApplication.game_cnt = jsonObject.optInt("game_cnt");

            localDataStore.setStartMode("SUBMIT_PROJECT_CODE");

            // Deletion runs on its own thread, and the next screen starts without waiting for it.
            deleteFiles();
            // Sent without waiting; the reply is only logged.
            addActionLog("면접 시작");

            Intent intent;
            // Only the exact string "1" leads to authentication; any other value opens the privacy
            // policy.
            if (isCirtify.equals("1")) { // 인증면접의 경우 Authentication Page 부터 진행
                intent = new Intent(this, AuthenticationActivity.class);
            } else { //일반 제출물 인 경우 Privacy Policy Page 부터 진행
                intent = new Intent(this, PrivacyPolicyActivity.class);
            }
            intent.putExtra("subject", subject);
            intent.putExtra("question_cnt", question_cnt);
            intent.putExtra("endtime", endtimetext);
            intent.putExtra("startposition", 1);
            // This is a tab of TabMain, so it stays open behind the interview screens.
            startActivity(intent);
        } catch (Exception e) {
            // An exception here is only logged and no dialog appears; the spinner was already
            // dismissed by the caller.
            Log2.e("error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Recordings of an earlier session are moved aside and deleted off the main thread.
     */
    private void deleteFiles() {
        String externalMovieDir = Config.getInstance(this).getExternalMovieDir();
        String externalMovieDirTemp = Config.getInstance(this).getExternalMovieDirTemp();
        // Nothing is done when the movie folder does not exist.
        if (new File(externalMovieDir).exists()) {
            new Thread(() -> {
                // The folder is renamed before it is deleted, so the original path is free at once
                // while the old files are removed in the background. If the rename fails, nothing
                // is deleted.
                if (GeneralUtils.getInstance().rename(externalMovieDir, externalMovieDirTemp))
                    GeneralUtils.getInstance().deleteDir(externalMovieDirTemp);
            }).start();
        }
    }

    private void addActionLog(String actionText) {
        // Normally reuses the client that getAssignmentDetails built.
        retrofitInit();
        HashMap<String, Object> map = new HashMap<>();
        // Sent with an empty answersetseq and position "0".
        map.put("answersetseq", "");
        map.put("userseq", localDataStore.getMemberSeq());
        map.put("name", localDataStore.getName());
        map.put("code", localDataStore.getPwd());
        map.put("position", "0");
        map.put("actiontext", actionText);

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

    @Override
    public void onBackPressed() {
        // Same as the other tabs of TabMain: back asks whether to close the app.
        new AlertDialog.Builder(getDialogContext())
                .setTitle(getString(R.string.notifications))
                .setMessage(getString(R.string.exit))
                .setPositiveButton(getString(R.string.button_Yes), (dialog, which) -> {
                    // Uses the LocalDataStore in com.lorlelix.util, a different class from the one
                    // imported here, so the timer is released before the process ends.
                    StatusTimer.getInstance(com.lorlelix.util.LocalDataStore.getInstance(this)).release();
                    // Ends the whole process at once, so the activity lifecycle callbacks don't
                    // run.
                    android.os.Process.killProcess(android.os.Process.myPid());
                })
                .setNegativeButton(getString(R.string.button_No), null)
                .show();
    }

    private void alertDialog(String message) {
        // The empty click listener only closes the dialog. Because it can't be cancelled, the
        // Confirm button is the only way to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getDialogContext());
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.button_Confirm),
                (dialog, which) -> {
                });
        builder.create().show();
    }
}
