/*
 * Runs the trial-interview entry screen, where a user types a name and an interview code. On
 * creation it resets the shared LocalDataStore into trial mode, applies any stored theme colors or
 * background image, and starts a short intro audio clip after a delay. Pressing start sends the
 * code to a server check. A successful check stores the decrypted user and task numbers, then
 * requests app color settings and task details in parallel. The task-details reply fills more
 * store values and audio URLs, clears the old movie folder, logs a start action, and opens the
 * authentication or privacy screen before this activity finishes. The retrofitExService field is
 * rebuilt by several of these methods in turn.
 */
package com.lorlelix.selfview2.interview_ipshin.experience;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.IpshinActivityExperienceLoginBinding;
import com.lorlelix.selfview2.interview_ipshin.AuthenticationActivity;
import com.lorlelix.selfview2.interview_ipshin.PrivacyPolicyActivity;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.AES256Cipher;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Store values are read only in onCreate, so anything the server writes into the store later in
 * this screen shows up only on screens created after that write.
 */
public class ExperienceLoginActivity extends AppCompatActivity {

    private IpshinActivityExperienceLoginBinding binding;
    private ProgressDialog progressDialog;
    private LocalDataStore localDataStore;
    /**
     * Reassigned by signUsingCode, getMobileAppSetting and getAssignmentDetails. addActionLog
     * reuses whichever instance was assigned last.
     */
    private RetrofitService retrofitExService = null;
    /**
     * Set from the code-check reply's iscirtify value. jsonAssignmentDetails compares it with "1"
     * to choose the next screen, so the code check must succeed before task details are handled.
     */
    private String isCirtify;
    /**
     * Of these, subject and question_cnt are filled from the task-details reply and passed on as
     * intent extras.
     */
    private String subject, question_cnt, interviewCode, name;
    private String endtimetext;
    private ArrayList<QuestionInfo> questionInfos;
    /**
     * Created in the delayed intro-audio task and released in onPause (only while playing) or in
     * onDestroy, then set to null so neither releases it twice.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Only ever set to true, in onPause, so once the screen has paused, a clip that finishes
     * preparing later is not started.
     */
    private boolean isMp3Pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IpshinActivityExperienceLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A status-bar color is applied only when a non-empty value is stored. Color.parseColor
        // throws IllegalArgumentException if the stored text is not a valid color such as
        // "#1E88E5".
        localDataStore = LocalDataStore.getInstance(this);
        if (localDataStore.getAppbarBackground().length() > 0) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(localDataStore.getAppbarBackground()));
        }

        // The spinner cannot be cancelled, so it stays up until a network callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCancelable(false);

        // Puts the store into a known trial state before any server data arrives. The three step
        // flags set to false here are overwritten later from the task-details reply.
        localDataStore.setSchoolCode(Config.INITIAL_SCHOOL_CODE);
        localDataStore.setIsExperience(true);
        localDataStore.setIsFinishedTest(1);
        localDataStore.setIsPlayVideoExp(false);
        localDataStore.setHomeworkType("");
        localDataStore.setMovieInterviewStep(false); //영상면접기능
        localDataStore.setTendencyStep(false);//인재상 성향분석
        localDataStore.setGameStep(false);

        // An "image" background type takes precedence over a background color. If the type is
        // image but the URL is empty, neither is applied and the root keeps its layout background.
        if (localDataStore.getWholeBackgroundType() != null && localDataStore.getWholeBackgroundType().equals("image")) {
            if (localDataStore.getWholeBackgroundImageUrl().length() > 0) {
                Glide.with(this).load(localDataStore.getWholeBackgroundImageUrl())
                        .placeholder(R.drawable.ipshin_bg)
                        .error(R.drawable.ipshin_bg)
                        .fallback(R.drawable.ipshin_bg)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                binding.constLayoutRoot.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        } else if (localDataStore.getWholeBackgroundColor() != null && localDataStore.getWholeBackgroundColor().length() > 0) {
            // 앱 전체 배경색상 변경
            binding.constLayoutRoot.setBackgroundColor(Color.parseColor(localDataStore.getWholeBackgroundColor()));
        }

        //상단 바 색상 변경
        if (localDataStore.getAppbarBackground().length() > 0) {
            // Each of these color steps is skipped when its stored value is empty. Empty values
            // come from colorValue when the server sent no color.
            binding.viewTitle.setBackgroundColor(Color.parseColor(localDataStore.getAppbarBackground()));
        }

        //상단 바 글자 색상 변경
        if (localDataStore.getAppbarTitle().length() > 0) {
            binding.txtTitle.setTextColor(Color.parseColor(localDataStore.getAppbarTitle()));
        }

        //가이드 글자 색상 변경
        if (localDataStore.getAppcontentBase().length() > 0) {
            binding.txtGuide.setTextColor(Color.parseColor(localDataStore.getAppcontentBase()));
        }

        //체험버튼 색상 변경
        if (localDataStore.getAppbtnBackground().length() > 0) {
            binding.btnStart.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
        }

        //체험 버튼 글자 색상 변경
        if (localDataStore.getAppbtnTitle().length() > 0) {
            binding.btnStart.setTextColor(Color.parseColor(localDataStore.getAppbtnTitle()));
        }

        // Only for this one school code is the experience image replaced with its own drawable.
        if (Config.INITIAL_SCHOOL_CODE.equals("kiwu")) {
            binding.imgExperience.setImageResource(R.drawable.user_guide1_kiwu);
        }

        // The name is checked first, then the code. Only when both are non-empty is the server
        // check sent, so an empty name always produces the name prompt, even when the code is
        // empty too.
        binding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //이름과 면접코드 입력 필요
                if (binding.edtName.getText().length() == 0) {
                    alertDialog("이름을 입력 후 면접시작을 선택하세요.");
                } else if (binding.edtCode.getText().length() == 0) {
                    alertDialog("면접코드를 입력 후 면접시작을 선택하세요.");
                } else {
                    signUsingCode();
                }
            }
        });

        // The intro audio is set up after 500 ms on the Handler bound to the main thread's looper.
        // Any exception from building the player is logged and the screen carries on without
        // audio.
        new Handler().postDelayed(() -> {
            try {
                String _url = "https://" + Config.INITIAL_SCHOOL_CODE + Config.BASEURL + "/hr/common/mp3/m_exp_start.mp3";
                Log2.i("url:" + _url);
                if (_url.endsWith("mp3")) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(_url);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepareAsync returns at once. Playback begins only in the prepared callback,
                    // and only if the screen has not paused in the meantime.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(mp -> {
                        if (!isMp3Pause)
                            mp.start(); // 여기서 준비가 완료 되었다면 시작
                    });

                    // Returning false tells MediaPlayer the error was not handled, so it goes on
                    // to the completion listener, which is not set here.
                    mediaPlayer.setOnErrorListener((mediaPlayer, i, i1) -> {
                        Log2.e("mediaPlayer error");
                        return false;
                    });
                }
            } catch (Exception e) {
                Log2.e("error:" + e.getMessage());
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is raised before the stop, so a player still preparing will not start once it
        // becomes ready.
        isMp3Pause = true;
        // A player that is still preparing is not playing, so it is not released here. onDestroy
        // releases it instead.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Fetches the server's app color and background settings and saves them into the store, with
     * colors prefixed by "#". Nothing here changes the current screen.
     */
    private void getMobileAppSetting() {
        // Nulling the service makes retrofitInit build a new one from APIRequest.getClient(this),
        // replacing the code-check client that signUsingCode built with an explicit base URL.
        retrofitExService = null;
        APIRequest.setInit();
        retrofitInit();

        HashMap<String, Object> map = new HashMap<>();

        retrofitExService.getMobileAppSetting(map).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.optString("result", "");
                        // A result of "0" marks a refusal. Any other value, including a missing
                        // result (read as ""), is treated as success.
                        if (resultCode.equals("0")) {
                            String resultText = jsonObject.optString("resulttext");
                        } else {
                            // If the reply has no appcolors object, this is null and the next line
                            // throws. The catch below only logs that error, and no setting is
                            // saved.
                            JSONObject appColors = jsonObject.optJSONObject("appcolors");
                            String appbar_background = appColors.optString("appbar_background", "");
                            String appbar_title = appColors.optString("appbar_title", "");
                            String appcontent_base = appColors.optString("appcontent_base", "");
                            String appcontent_bold = appColors.optString("appcontent_bold", "");
                            String appbtn_background = appColors.optString("appbtn_background", "");
                            String appbtn_title = appColors.optString("appbtn_title", "");

                            String wholeBackgroundColor = appColors.optString("wholeBackgroundColor", "");
                            String wholeBackgroundImageUrl = appColors.optString("wholeBackgroundImageUrl", "");
                            String wholeBackgroundType = appColors.optString("wholeBackgroundType", "");

                            Log2.i("appbar_background:" + appbar_background);
                            Log2.i("appbar_title:" + appbar_title);
                            Log2.i("appcontent_base:" + appcontent_base);
                            Log2.i("appcontent_bold:" + appcontent_bold);
                            Log2.i("appbtn_background:" + appbtn_background);
                            Log2.i("appbtn_title:" + appbtn_title);
                            Log2.i("wholeBackgroundColor:" + wholeBackgroundColor);
                            Log2.i("wholeBackgroundImageUrl:" + wholeBackgroundImageUrl);
                            Log2.i("wholeBackgroundType:" + wholeBackgroundType);
                            // localstorage 데이터
                            localDataStore.setAppbarBackground(colorValue(appbar_background));
                            localDataStore.setAppbarTitle(colorValue(appbar_title));
                            localDataStore.setAppcontentBase(colorValue(appcontent_base));
                            localDataStore.setAppcontentBold(colorValue(appcontent_bold));
                            localDataStore.setAppbtnBackground(colorValue(appbtn_background));
                            localDataStore.setAppbtnTitle(colorValue(appbtn_title));
                            //앱 전체배경
                            localDataStore.setWholeBackgroundColor(colorValue(wholeBackgroundColor));
                            // The image URL and background type are stored as received, without
                            // the "#" prefix that color values get.
                            localDataStore.setWholeBackgroundImageUrl(wholeBackgroundImageUrl);
                            localDataStore.setWholeBackgroundType(wholeBackgroundType);
                        }
                    } catch (Exception ex) {
                        Log2.e("error:" + ex.getMessage());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Sends the typed code and name, plus the initial school code, to the server's code check. On
     * success it fills the store with session values and starts the two follow-up requests.
     */
    private void signUsingCode() { //면접코드 등록하기
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", binding.edtCode.getText()); //면접접속코드
        params.put("name", binding.edtName.getText()); //이름
        params.put("collegename", Config.INITIAL_SCHOOL_CODE);
        params.put("app", "1");
        params.put("g2", "1");
        // The spinner is dismissed in both callbacks, on a reply and on final failure, so it
        // cannot remain on screen after this request ends.
        progressDialog.show();

        retrofitExService = APIRequest.getClient(this, "https://" + Config.INITIAL_SCHOOL_CODE + Config.BASEURL).create(RetrofitService.class);
        retrofitExService.getExperienceCodeCheckUrl(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultCode = jsonObject.optString("result", "");
                        // A result of "0" shows the server's resulttext in a dialog and keeps the
                        // user on this screen to correct the input.
                        if (resultCode.equals("0")) {
                            String resultText = jsonObject.optString("resulttext");
                            alertDialog(resultText);
                        } else {
                            // The server sends the user and task numbers encrypted. Both the
                            // decrypted and the encrypted forms are stored, and the certification
                            // task number is stored only as received.
                            isCirtify = jsonObject.optString("iscirtify");
                            String cirtifyseq = jsonObject.optString("cirtify_homeworkseq");
                            String userseqenc = jsonObject.optString("userseqenc");
                            String homeworkseq = jsonObject.optString("homeworkseq");
                            String decodeduserseq = null, decodedhomeworkseq = null, decodedcirtifyhomeworkseq = null;
                            // All three decodes share one try. If one throws, it and the decodes
                            // after it stay null and are stored as null below.
                            try {
                                decodeduserseq = AES256Cipher.AES_Decode(userseqenc);
                                decodedhomeworkseq = AES256Cipher.AES_Decode(homeworkseq);
                                decodedcirtifyhomeworkseq = AES256Cipher.AES_Decode(cirtifyseq);
                            } catch (Exception error) {
                                Log2.e(error.getMessage());
                            }
                            Log2.i("decodedUserseq:" + decodeduserseq);
                            Log2.i("decodedHomeworkseq:" + decodedhomeworkseq);
                            Log2.i("decodedCirtifyHomeworkseq:" + decodedcirtifyhomeworkseq);

                            // The school code from the reply replaces the initial code set in
                            // onCreate. jsonAssignmentDetails later uses it to build the audio
                            // URLs.
                            localDataStore.setMemberSeq(decodeduserseq); // 암호화 해제 된 회원번호 저장
                            localDataStore.setSchoolCode(jsonObject.optString("collegename")); //학교 코드
                            localDataStore.setSchoolName(jsonObject.optString("college_name")); //학교 명
                            localDataStore.setCompletedRecordingStep(0);
                            localDataStore.setLogoImage(jsonObject.optString("logo"));
                            localDataStore.setHomeworkSeq(decodedhomeworkseq); // 암호화 해제 된 과제번호 저장
                            localDataStore.setEncodedMemberSeq(userseqenc);
                            localDataStore.setEncodedHomeworkSeq(homeworkseq);
                            localDataStore.setInviteSeq(jsonObject.optString("inviteseq"));
                            localDataStore.setID(jsonObject.optString("email"));
                            // The entered interview code is kept as the password.
                            // getAssignmentDetails and addActionLog send it back as "code".
                            localDataStore.setPwd(binding.edtCode.getText().toString());
                            localDataStore.setCollegeAcc("0");
                            localDataStore.setName(jsonObject.optString("name"));
                            localDataStore.setCirtifyHomeworkSeq(cirtifyseq);

                            // Both requests are sent right away without waiting for each other.
                            // Each assigns retrofitExService just before it uses it.
                            getMobileAppSetting();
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
     * Builds the service only when the field is null, so callers that want a fresh client null the
     * field first.
     */
    private void retrofitInit() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    /**
     * Adds "#" only to a non-empty value, for example "FF0000" becomes "#FF0000" and "" stays "".
     */
    private String colorValue(String value) {
        return value.length() > 0 ? "#" + value : "";
    }

    /**
     * Requests the details of the stored task, using the task number, code and name saved by
     * signUsingCode. A successful reply is handed to jsonAssignmentDetails.
     */
    private void getAssignmentDetails() {
        retrofitExService = null;
        APIRequest.setInit();
        retrofitInit();
        HashMap<String, Object> map = new HashMap<>();
        map.put("homeworkseq", localDataStore.getHomeworkSeq()); //과제번호
        map.put("code", localDataStore.getPwd());
        map.put("name", localDataStore.getName());
        // Shown again because signUsingCode dismissed the spinner before this request started.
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
                        String resultCode = jsonObject.optString("result", "");
                        // A refusal shows the server's text. An unsuccessful HTTP reply only
                        // dismisses the spinner, and parse errors are only logged.
                        if (resultCode.equals("0")) {
                            String resultText = jsonObject.optString("resulttext");
                            alertDialog(resultText);
                        } else {
                            jsonAssignmentDetails(jsonObject);
                        }
                    } catch (Exception ex) {
                        Log2.e("error:" + ex.getMessage());
                    }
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
     * Copies task settings into the store and picks the next screen. Any exception is logged, and
     * the activity then stays open.
     */
    private void jsonAssignmentDetails(JSONObject jsonObject) {
        try {
            // optInt returns 0 when minRecTime is missing.
            localDataStore.setMinRecTime(jsonObject.optInt("minRecTime"));
            String mp3PrivacyMobile = jsonObject.optString("mp3_privacy_mobile"); // 개인정보 보호
            String mp3Processguide = jsonObject.optString("mp3_processguide_mobile"); // 면접에 대한 정보
            String mp3Interviewguide = jsonObject.optString("mp3_interviewguide_mobile");
            String mp3Exit = jsonObject.optString("mp3_exit_mobile");
            String mp3ExerciseNext = jsonObject.optString("mp3_exercise_next_mobile");
            String mp3CamSettingMobile = jsonObject.optString("mp3_camsetting_mobile"); //카메라 설정
            String mp3ExercisePreMobile = jsonObject.optString("mp3_exercise_pre_mobile");
            String mp3InterviewStartMobile = jsonObject.optString("mp3_interview_start_mobile");

            // Each clip path is appended to the server-supplied school host. A missing path (read
            // as "") gives a URL that ends at BASEURL.
            localDataStore.setMp3PrivacyMobile("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3PrivacyMobile);
            localDataStore.setMp3Processguide("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3Processguide);
            localDataStore.setMp3Interviewguide("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3Interviewguide);
            localDataStore.setMp3Exit("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3Exit);
            localDataStore.setMp3ExerciseNext("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3ExerciseNext);
            localDataStore.setMp3CamSettingMobile("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3CamSettingMobile);
            localDataStore.setMp3ExercisePreMobile("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3ExercisePreMobile);
            localDataStore.setMp3InterviewStartMobile("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3InterviewStartMobile);

            localDataStore.setHomeworkType(jsonObject.optString("homeworktype"));
            // A step is enabled only when its value is exactly 1. A missing value reads as 0 and
            // leaves the step off.
            localDataStore.setMovieInterviewStep(jsonObject.optInt("movieinterviewstep") == 1);//영상면접기능
            localDataStore.setTendencyStep(jsonObject.optInt("tendencystep") == 1);//인재상 성향분석
            localDataStore.setGameStep(jsonObject.optInt("gamestep") == 1);
            // Removes the stored SCS_UPLOAD_IND entry, so no value from an earlier session carries
            // into this one.
            localDataStore.preferenceRemove(localDataStore.SCS_UPLOAD_IND);

            subject = jsonObject.optString("subject");
            question_cnt = jsonObject.optString("question_cnt");
            endtimetext = jsonObject.optString("endtimetext");
            // game_cnt is kept in a static field of SelfviewApplication rather than in the store.
            SelfviewApplication.game_cnt = jsonObject.optInt("game_cnt");

            // The start mode is recorded before files are cleared and the next screen is opened.
            localDataStore.setStartMode("SUBMIT_PROJECT_CODE");

            // The folder cleanup runs on its own thread, so it may still be running after the next
            // activity starts.
            deleteFiles();
            addActionLog("체험 시작");

            Intent intent;
            // A value of "1" sends the user to the authentication screen. Any other value goes to
            // the privacy policy screen.
            if (isCirtify.equals("1")) { // 인증면접의 경우 Authentication Page 부터 진행
                intent = new Intent(this, AuthenticationActivity.class);
            } else { //일반 제출물 인 경우 Privacy Policy Page 부터 진행
                intent = new Intent(this, PrivacyPolicyActivity.class);
            }
            intent.putExtra("subject", subject);
            intent.putExtra("question_cnt", question_cnt);
            intent.putExtra("endtime", endtimetext);
            // The extras carry the subject, question count, end-time text and a start position of
            // 1 to the next screen.
            intent.putExtra("startposition", 1);
            intent.putExtra("list", questionInfos);
            startActivity(intent);
            // finish removes this screen, so Back from the next screen does not return here.
            finish();
        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Clears recorded movies from an earlier session by first renaming the external movie folder
     * to a temp path, then deleting the temp folder. The deletion acts only on the renamed path,
     * not the original.
     */
    private void deleteFiles() {
        Log2.i("deleteFiles");
        String externalMovieDir = Config.getInstance(this).getExternalMovieDir();
        String externalMovieDirTemp = Config.getInstance(this).getExternalMovieDirTemp();
        File directory = new File(externalMovieDir);
        if (directory.exists()) {
            new Thread(() -> {
                // Deletion happens only if the rename succeeds. On a failed rename the folder is
                // left as it was.
                boolean bRet = GeneralUtils.getInstance().rename(externalMovieDir, externalMovieDirTemp);
                if (bRet) GeneralUtils.getInstance().deleteDir(externalMovieDirTemp);
            }).start();
        }
    }

    /**
     * Sends one action-log entry to the server, fire-and-forget. The reply is only logged, and
     * final failures are logged without telling the user.
     */
    private void addActionLog(String actionText) {
        // This does not null the field, so it reuses the service that getAssignmentDetails
        // assigned just before this call.
        retrofitInit();

        HashMap<String, Object> map = new HashMap<>();
        // An empty answer-set number and position "0" are sent, together with the stored member
        // number, name and code.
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
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Shows a non-cancellable notice with a single confirm button whose handler does nothing, so
     * tapping it only closes the dialog.
     */
    private void alertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(message).setCancelable(false).setPositiveButton(getString(R.string.button_Confirm),
                (dialog, which) -> {
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
