/*
 * Shows a privacy-policy web page styled from stored theme settings, optionally plays a narration
 * MP3, and fetches the interview's answer set from the server when the next button is pressed. The
 * response is parsed into the main question list (kept in List) and a practice list kept in
 * SelfviewApplication.exerciseQuestionInfoArrayList, with one built-in practice question used when
 * the server sends none. For a regular session the answer-set sequence is saved locally and in the
 * Room user row, then checkCurrentPosition asks the server where to resume before Preview opens.
 * Experience mode skips both steps and opens Preview at position 1. The subject, question count,
 * end time, list and logo gathered along the way become Preview's extras, and any rejection or
 * failure ends in a message dialog shown by Dialog.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.IpshinActivityPrivacyPolicyBinding;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.upload_failed.db.AppDatabase;
import com.lorlelix.selfview2.interview_ipshin.upload_failed.db.UserInfo;
import com.lorlelix.selfview2.interview_ipshin.util.AES256Cipher;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class PrivacyPolicyActivity extends BaseActivity {
    /**
     * Created only when the delayed start finds a URL ending in "mp3"; set back to null once
     * released so onPause and onDestroy never release the same player twice.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Set in onPause and read when the player finishes preparing, so audio that becomes ready
     * after the screen was paused never starts.
     */
    private boolean isMp3Pause = false;
    LocalDataStore localDataStore;
    private ProgressDialog progressDialog;

    /**
     * Carried to Preview as extras: subject comes from the launching intent, while question count
     * and end time are filled in when the answer set is parsed, which replaces the intent's end
     * time.
     */
    String s_subject, s_endtime, s_question_cnt;
    /**
     * Read once in onCreate and forwarded unchanged to Preview.
     */
    private String logo;

    /**
     * Built lazily by retrofitInit and then reused by every request from this screen.
     */
    private RetrofitService retrofitExService = null;
    /**
     * Main interview questions parsed from the "question" array; it stays empty in experience mode
     * and is passed to Preview as the "list" extra.
     */
    private ArrayList<QuestionInfo> List;

    private IpshinActivityPrivacyPolicyBinding binding;
    private AppDatabase appDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IpshinActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        appDatabase = AppDatabase.getInstance(this);

        localDataStore = LocalDataStore.getInstance(this);
        // The status bar is recolored only when an app-bar color is stored. The translucent flag
        // is cleared and system-bar background drawing is enabled first, because setStatusBarColor
        // has no visible effect without those flags.
        if (localDataStore.getAppbarBackground().length() > 0) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The "ai" homework type keeps the default status-bar color even when an app-bar color
            // is stored.
            if (!localDataStore.getHomeworkType().equals("ai"))
                window.setStatusBarColor(Color.parseColor(localDataStore.getAppbarBackground()));
        }
        // One spinner is shared by both network calls; touching outside cannot dismiss it, and
        // every response and failure callback below dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        Intent intent = getIntent();
        s_subject = intent.getStringExtra("subject");
        s_endtime = intent.getStringExtra("endtime");

        logo = localDataStore.getLogoImage();

        // Two visual themes. The "ai" type uses its own background, a transparent title bar, a
        // bold 19dp title and its own button color. Every other type starts from the main theme
        // color and then layers any stored custom background, colors and button styling on top.
        if (localDataStore.getHomeworkType().equals("ai")) {
            binding.linearRoot.setBackgroundResource(R.drawable.ipshin_bg_ai);
            binding.linearTitle.setBackgroundColor(Color.TRANSPARENT);
            binding.txtTitle.setTextColor(Color.WHITE);
            binding.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            binding.txtTitle.setTypeface(binding.txtTitle.getTypeface(), Typeface.BOLD);
            binding.btnPrivacyNext.setBackgroundColor(ContextCompat.getColor(PrivacyPolicyActivity.this, R.color.ai_type_button_color));
        } else {
            binding.linearRoot.setBackgroundResource(R.drawable.ipshin_bg);
            binding.linearTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.main_theme_color));
            binding.txtTitle.setTextColor(Color.WHITE);
            binding.txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            binding.txtTitle.setTypeface(binding.txtTitle.getTypeface(), 0);
            binding.btnPrivacyNext.setBackgroundColor(ContextCompat.getColor(PrivacyPolicyActivity.this, R.color.main_theme_color));
            // A stored background image takes precedence over a stored background color. Glide
            // shows the bundled background while loading and on error, and onResourceReady puts
            // the loaded drawable on the root layout.
            if (localDataStore.getWholeBackgroundType() != null && localDataStore.getWholeBackgroundType().equals("image")) {
                if (localDataStore.getWholeBackgroundImageUrl().length() > 0) {
                    Glide.with(PrivacyPolicyActivity.this).load(localDataStore.getWholeBackgroundImageUrl())
                            .placeholder(R.drawable.ipshin_bg)
                            .error(R.drawable.ipshin_bg)
                            .fallback(R.drawable.ipshin_bg)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    binding.linearRoot.setBackground(resource);
                                }

                                // Nothing needs undoing here, because the drawable was handed
                                // straight to the view as its background.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {}
                            });
                }
            } else if (localDataStore.getWholeBackgroundColor() != null && localDataStore.getWholeBackgroundColor().length() > 0) {
                binding.linearRoot.setBackgroundColor(Color.parseColor(localDataStore.getWholeBackgroundColor()));
            }
            // Each custom color applies only when its stored string is non-empty. The string goes
            // straight to Color.parseColor, so it must be in a form that method accepts, such as
            // "#RRGGBB".
            if (localDataStore.getAppbarBackground().length() > 0) {
                binding.linearTitle.setBackgroundColor(Color.parseColor(localDataStore.getAppbarBackground()));
            }
            if (localDataStore.getAppbarTitle().length() > 0) {
                binding.txtTitle.setTextColor(Color.parseColor(localDataStore.getAppbarTitle()));
            }
            if (localDataStore.getAppcontentBase().length() > 0) {
            }
            if (localDataStore.getAppbtnBackground().length() > 0) {
                binding.btnPrivacyNext.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
            }
            if (localDataStore.getAppbtnTitle().length() > 0) {
                binding.btnPrivacyNext.setTextColor(Color.parseColor(localDataStore.getAppbtnTitle()));
            }
        }

        // JavaScript is enabled for the policy page, and wide-viewport plus overview mode fit the
        // page to the screen width while still allowing zoom.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setBuiltInZoomControls(true);

        String schoolCode = localDataStore.getIsExperience() ? Config.INITIAL_SCHOOL_CODE : localDataStore.getSchoolCode();
        final String TERMS_URL = "https://" + schoolCode + Config.BASEURL + "/hr/interview/invite_privacy_app.html";
        Log2.i("url:" + TERMS_URL);
        binding.webview.loadUrl(TERMS_URL);

        // The button only starts the answer-set request; moving on to Preview happens later,
        // inside the response callbacks.
        binding.btnPrivacyNext.setOnClickListener(v -> {
            getAnswersetInfo();
        });

        // Narration setup runs 500 ms later on a handler tied to the main thread's looper, because
        // it is created inside onCreate. If the stored URL does not end in "mp3", no player is
        // created.
        new Handler().postDelayed(() -> {
            try {
                String strMP3Url = localDataStore.getMp3PrivacyMobile();
                Log2.i("url:" + strMP3Url);

                if (strMP3Url.endsWith("mp3")) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(strMP3Url);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Preparation is asynchronous. Playback starts from the prepared listener, and
                    // only if onPause has not run in the meantime.
                    mediaPlayer.prepareAsync();

                    mediaPlayer.setOnPreparedListener(mp -> {
                        if (!isMp3Pause) {
                            mp.start();
                        }
                    });

                    // Errors are only logged. Returning false makes MediaPlayer go on to its
                    // completion listener, and none is set here.
                    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        Log2.e("mediaPlayer error");
                        return false;
                    });
                }
            } catch (Exception e) {
                // A bad data source or any other setup failure is logged, and the screen carries
                // on without audio.
                Log2.e("error:" + e.getMessage());
            }
        }, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before any player check, so a player that is still preparing will not
        // start later. A player that exists but is not playing is kept here and released in
        // onDestroy.
        isMp3Pause = true;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whatever player is left, such as one that was still preparing when onPause ran.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Lazy creation keeps a single service instance shared by getAnswersetInfo and
     * checkCurrentPosition.
     */
    private void retrofitInit() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    /**
     * Posts the homework and member identifiers, the stored code and a device description to the
     * answer-set endpoint; experience mode calls getSetInfoExp instead. A "0" result shows the
     * server's text, and any other result is handed to jsonAnswersetExpInfo or jsonAnswersetInfo
     * depending on the mode.
     */
    private void getAnswersetInfo() {
        retrofitInit();

        String osModal = Build.MODEL;
        // The guard keeps the device description from containing the word "null" when no model is
        // reported.
        if (osModal == null) osModal = "";

        // If the package lookup fails, the version stays empty and the request still goes out.
        String s_version = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            Log2.i("version:" + pi.versionName);
            s_version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }
        HashMap hashMap = new HashMap<>();
        hashMap.put("processtype", "homework");
        hashMap.put("type", "SEL");
        hashMap.put("homeworkseq", localDataStore.getHomeworkSeq());
        hashMap.put("memberseq", localDataStore.getMemberSeq());
        // Produces text such as "model: M | os ver:33 | app ver:V", combining the model, the SDK
        // level and the app's version name.
        hashMap.put("browser", "model: " + osModal + " | os ver:" + Build.VERSION.SDK_INT + " | app ver:" + s_version);
        hashMap.put("code", localDataStore.getPwd());

        // Shown just before enqueueing; both callbacks below dismiss it before doing anything
        // else.
        progressDialog.show();
        Call<String> call = localDataStore.getIsExperience() ? retrofitExService.getSetInfoExp(hashMap) : retrofitExService.getAnswersetInfo(hashMap);
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                // An unsuccessful HTTP status only closes the spinner here, with no message to the
                // user.
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only the exact value "0" counts as a refusal. Any other value, including
                        // a missing "result" that optString turns into "", is parsed as an answer
                        // set.
                        if (jsonObject.optString("result", "").equals("0")) {
                            String resultText = jsonObject.optString("resulttext");
                            Dialog(resultText);
                        } else {
                            if (localDataStore.getIsExperience())
                                jsonAnswersetExpInfo(jsonObject);
                            else
                                jsonAnswersetInfo(jsonObject);
                        }
                    } catch (Exception e) {
                        // A body that is not valid JSON is only logged, and the user stays on this
                        // screen.
                        Log2.e("error:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
                progressDialog.dismiss();
                // Reached when the call ends in failure; the user sees the generic server-error
                // dialog and can press next again.
                Dialog(getString(R.string.server_error));
            }
        });
    }

    /**
     * Builds the question list and the exercise list from the response. It then stores the
     * answer-set sequence and checks the resume position. Every parse error is logged and shown
     * as an error dialog.
     */
    private void jsonAnswersetInfo(JSONObject jsonObject) {
        try {
            // A missing or empty "question" array skips all parsing and ends in the no-questions
            // dialog at the bottom.
            JSONArray listArray = jsonObject.optJSONArray("question");
            if (listArray != null && listArray.length() != 0) {
                int length = listArray.length();

                List = new ArrayList<>();
                // The stored count is the full array length and is saved before any item is
                // checked.
                localDataStore.setQuestionCount(length);
                String strQuestionType = "";
                for (int i = 0; i < length; i++) {
                    // Fields are read with optString and optInt, so an absent field becomes "" or
                    // 0 rather than an error. An element that is not an object leaves obj null,
                    // and the exception that follows lands in the outer catch.
                    JSONObject obj = listArray.optJSONObject(i);

                    String title = obj.optString("title");
                    int waittime = obj.optInt("waittime");
                    int answertime = obj.optInt("answertime");
                    int minrectime = obj.optInt("minrectime");
                    String seq = obj.optString("seq");
                    String url = obj.optString("url");
                    String language = obj.optString("lang");
                    strQuestionType = obj.optString("questiontype");
                    String audio = obj.optString("audio");
                    String image = obj.optString("image");

                    // A pdf or zip item stops the loop. strQuestionType keeps that value after the
                    // loop, and the check after the practice list turns it into the rejection
                    // dialog, so such a set never starts.
                    if (strQuestionType.equals("pdf") || strQuestionType.equals("zip")) {
                        break;
                    }

                    QuestionInfo qInfo = new QuestionInfo();
                    qInfo.setTitle(title);
                    qInfo.setWaittime(waittime);
                    qInfo.setAnswertime(answertime);
                    qInfo.setSeq(seq);
                    qInfo.setUrl(url);
                    qInfo.setLanguage(language);
                    qInfo.setQuestiontype(strQuestionType);
                    // The audio path is always prefixed with the school host, so an empty "audio"
                    // still yields a URL ending in "/".
                    qInfo.setAudio("https://" + localDataStore.getSchoolCode() + Config.BASEURL + "/" + audio);
                    qInfo.setMinrectime(minrectime);
                    if (image.length() > 0 && !image.startsWith("http")) {
                        image = "https://" + localDataStore.getSchoolCode() + Config.BASEURL + "/" + image;
                    }
                    qInfo.setImage(image);

                    // Satisfaction questions carry their choices under keys starting with
                    // "option". Each such key becomes a one-entry map with "option" removed, so
                    // "option3":"Good" gives {"3":"Good"}. Other keys are skipped, and the list
                    // follows the order that keys() returns.
                    if (strQuestionType != null && strQuestionType.equals("satisfy")) {
                        JSONObject jsonObjectSatisfycontent = obj.optJSONObject("satisfycontent");

                        if (jsonObjectSatisfycontent != null) {
                            ArrayList<HashMap<String, String>> arListSatisfyContent = new ArrayList<>();

                            Iterator<String> iterator = jsonObjectSatisfycontent.keys();
                            while (iterator.hasNext()) {
                                String strKey = iterator.next();

                                if (strKey.startsWith("option")) {
                                    String strValue = jsonObjectSatisfycontent.optString(strKey);
                                    String strKeyOriginal = strKey.replace("option", "");

                                    HashMap<String, String> hashMap = new HashMap<>();
                                    hashMap.put(strKeyOriginal, strValue);
                                    arListSatisfyContent.add(hashMap);
                                }
                            }
                            qInfo.setArListSatisfyContent(arListSatisfyContent);
                        }
                    }

                    List.add(qInfo);
                }

                // exerciseTime sums practice wait and answer seconds. The shared practice list is
                // replaced on every parse, so pressing next again does not append to old entries.
                int exerciseTime = 0;
                SelfviewApplication.exerciseQuestionInfoArrayList = new ArrayList<>();

                // When the practice object is absent, or its listcount is not positive, a single
                // built-in practice question is used (seq 495, 10 s wait, 90 s answer, 10 s
                // minimum recording).
                JSONObject jsonTraining = jsonObject.optJSONObject("questionarray_exercise");
                if (jsonTraining == null) {
                    QuestionInfo qInfo = new QuestionInfo();
                    qInfo.setTitle("자신의 생활신조 또는 좌우명을 말씀해 보세요.");
                    qInfo.setWaittime(10);
                    qInfo.setAnswertime(90);
                    qInfo.setSeq("495");
                    qInfo.setUrl("");
                    qInfo.setLanguage("KR");
                    qInfo.setQuestiontype("movie");
                    qInfo.setAudio("https://" + localDataStore.getSchoolCode() + Config.BASEURL + "//flv/qu/495/495.mp3");
                    qInfo.setMinrectime(10);
                    qInfo.setImage("");

                    SelfviewApplication.exerciseQuestionInfoArrayList.add(qInfo);
                    exerciseTime += (qInfo.getWaittime() + qInfo.getAnswertime());
                } else {
                    int listcount = jsonTraining.optInt("listcount");
                    if (listcount > 0) {
                        JSONArray trainingListArray = jsonTraining.optJSONArray("list");
                        int trainingLength = trainingListArray.length();
                        for (int i = 0; i < trainingLength; i++) {
                            JSONObject trainingObj = trainingListArray.optJSONObject(i);
                            String title = trainingObj.optString("title");
                            // The practice item's wait time is read from "toronqtime" and its
                            // answer time from "wait_time". The server's field names must match
                            // this mapping.
                            int waittime = trainingObj.optInt("toronqtime");
                            int answertime = trainingObj.optInt("wait_time");
                            int minrectime = trainingObj.optInt("minrectime");
                            String seq = trainingObj.optString("quseq");
                            String url = trainingObj.optString("url", "");
                            String language = trainingObj.optString("lang", "kr");
                            String trainingQuestionType = trainingObj.optString("questiontype");
                            String audio = trainingObj.optString("audio");
                            String image = trainingObj.optString("image");

                            // A pdf or zip practice item only ends the practice list. It does not
                            // reach the rejection check, which looks at strQuestionType from the
                            // main list.
                            if (trainingQuestionType.equals("pdf") || trainingQuestionType.equals("zip")) {
                                break;
                            }

                            QuestionInfo qInfoTraining = new QuestionInfo();
                            qInfoTraining.setTitle(title);
                            qInfoTraining.setWaittime(waittime);
                            qInfoTraining.setAnswertime(answertime);
                            qInfoTraining.setSeq(seq);
                            qInfoTraining.setUrl(url);
                            qInfoTraining.setLanguage(language);
                            qInfoTraining.setQuestiontype(trainingQuestionType);
                            qInfoTraining.setAudio("https://" + localDataStore.getSchoolCode() + Config.BASEURL + "/" + audio);
                            qInfoTraining.setMinrectime(minrectime);
                            if (image.length() > 0 && !image.startsWith("http")) {
                                image = "https://" + localDataStore.getSchoolCode() + Config.BASEURL + "/" + image;
                            }
                            qInfoTraining.setImage(image);

                            SelfviewApplication.exerciseQuestionInfoArrayList.add(qInfoTraining);

                            exerciseTime += (qInfoTraining.getWaittime() + qInfoTraining.getAnswertime());
                        }
                    } else {
                        QuestionInfo qInfo = new QuestionInfo();
                        qInfo.setTitle("자신의 생활신조 또는 좌우명을 말씀해 보세요.");
                        qInfo.setWaittime(10);
                        qInfo.setAnswertime(90);
                        qInfo.setSeq("495");
                        qInfo.setUrl("");
                        qInfo.setLanguage("KR");
                        qInfo.setQuestiontype("movie");
                        qInfo.setAudio("https://" + localDataStore.getSchoolCode() + Config.BASEURL + "//flv/qu/495/495.mp3");
                        qInfo.setMinrectime(10);
                        qInfo.setImage("");

                        SelfviewApplication.exerciseQuestionInfoArrayList.add(qInfo);
                    }
                }

                // This check runs after the practice list is built, so the practice list is
                // replaced even for a set that is then rejected.
                if (strQuestionType.equals("pdf") || strQuestionType.equals("zip")) {
                    Dialog(getString(R.string.questiontype_reject_msg));
                    return;
                }

                if (List.size() > 0) {
                    String answersetseq = jsonObject.optString("answersetseq");

                    // An answer set whose sequence is blank or whitespace only stops here with a
                    // dialog. Nothing is stored and no resume check is made.
                    if (answersetseq.trim().length() == 0) {
                        Dialog(getString(R.string.dlg_etc_3));
                        return;
                    }

                    // Must be stored before checkCurrentPosition, which reads it back and sends it
                    // as "answersetseq".
                    localDataStore.setAnswersetSeq(answersetseq);

                    // In experience mode, the count and end time come from the practice list. For
                    // the built-in question, 10 + 90 = 100 s, and 100 / 60 ≈ 1.67, which rounds up
                    // to "2" minutes.
                    if (localDataStore.getIsExperience()) {
                        s_question_cnt = String.valueOf(SelfviewApplication.exerciseQuestionInfoArrayList.size());
                        double doubleEndTime = (double)exerciseTime / 60;
                        s_endtime = String.valueOf((int)Math.ceil(doubleEndTime));
                    } else {
                        // The Room row is found by the AES_Encode2 forms of the stored ID and
                        // code, and the new answer-set sequence is saved in that same encoded
                        // form.
                        String id = AES256Cipher.AES_Encode2(localDataStore.getID());
                        String pwd = AES256Cipher.AES_Encode2(localDataStore.getPwd());
                        // Any exception here, including a missing row, is caught by the outer
                        // catch, which logs it and shows an error dialog.
                        UserInfo userInfo =  appDatabase.userInfoDao().getUserInfobyIDAndCode(id, pwd);

                        userInfo.answersetSeq = AES256Cipher.AES_Encode2(answersetseq);
                        int rowUpdate = appDatabase.userInfoDao().updateUserInfo(userInfo);
                        Log2.i("affectedRow:" + rowUpdate);
                        // Here the count is the server array length and the end time is the
                        // server's own display text, not a value computed from practice times.
                        // game_cnt is kept in an app-wide static field.
                        s_question_cnt = String.valueOf(length);
                        s_endtime = jsonObject.optString("endtimetext");
                        SelfviewApplication.game_cnt = jsonObject.optInt("game_cnt");
                    }

                    // Runs only after answersetseq and s_question_cnt are set above, because the
                    // resume request and its bounds check depend on both.
                    checkCurrentPosition();
                } else {
                    Dialog("문항이 존재하지 않습니다.");
                }
            } else {
                Dialog("문항이 존재하지 않습니다.");
            }
        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
            Dialog(getString(R.string.error));
        }
    }

    /**
     * Experience-mode path. It builds only the practice list, computes the count and rounded-up
     * minutes, marks the answer set as "exp", and opens Preview at position 1 with an empty main
     * list, without asking the server for a resume position. Parse errors are only logged, so no
     * dialog appears and the user stays on this screen.
     */
    private void jsonAnswersetExpInfo(JSONObject jsonObject) {
        try {
            SelfviewApplication.exerciseQuestionInfoArrayList = new ArrayList<>();
            List = new ArrayList<>();
            int exerciseTime = 0;

            JSONObject jsonTraining = jsonObject.optJSONObject("questionarray_exercise");
            if (jsonTraining == null) {
                QuestionInfo qInfo = new QuestionInfo();
                qInfo.setTitle("자신의 생활신조 또는 좌우명을 말씀해 보세요.");
                qInfo.setWaittime(10);
                qInfo.setAnswertime(90);
                qInfo.setSeq("495");
                qInfo.setUrl("");
                qInfo.setLanguage("KR");
                qInfo.setQuestiontype("movie");
                qInfo.setAudio("https://" + localDataStore.getSchoolCode() + Config.BASEURL + "//flv/qu/495/495.mp3");
                qInfo.setMinrectime(10);
                qInfo.setImage("");

                SelfviewApplication.exerciseQuestionInfoArrayList.add(qInfo);
                exerciseTime += (qInfo.getWaittime() + qInfo.getAnswertime());
            } else {
                int listcount = jsonTraining.optInt("listcount");
                if (listcount > 0) {
                    JSONArray trainingListArray = jsonTraining.optJSONArray("list");
                    // When listcount is positive but "list" is missing, optJSONArray returns null.
                    // The length call then throws, and the exception is caught and logged below.
                    int trainingLength = trainingListArray.length();
                    for (int i = 0; i < trainingLength; i++) {
                        JSONObject trainingObj = trainingListArray.optJSONObject(i);
                        String title = trainingObj.optString("title");
                        int waittime = trainingObj.optInt("toronqtime");
                        int answertime = trainingObj.optInt("wait_time");
                        int minrectime = trainingObj.optInt("minrectime");
                        String seq = trainingObj.optString("quseq");
                        String url = trainingObj.optString("url", "");
                        String language = trainingObj.optString("lang", "kr");
                        String strQuestionType = trainingObj.optString("questiontype");
                        String audio = trainingObj.optString("audio");
                        String image = trainingObj.optString("image");

                        // A pdf or zip item only ends the practice list here; the items already
                        // collected are still used.
                        if (strQuestionType.equals("pdf") || strQuestionType.equals("zip")) {
                            break;
                        }

                        QuestionInfo qInfoTraining = new QuestionInfo();
                        qInfoTraining.setTitle(title);
                        qInfoTraining.setWaittime(waittime);
                        qInfoTraining.setAnswertime(answertime);
                        qInfoTraining.setSeq(seq);
                        qInfoTraining.setUrl(url);
                        qInfoTraining.setLanguage(language);
                        qInfoTraining.setQuestiontype(strQuestionType);
                        qInfoTraining.setAudio("https://" + localDataStore.getSchoolCode() + Config.BASEURL + "/" + audio);
                        qInfoTraining.setMinrectime(minrectime);
                        if (image.length() > 0 && !image.startsWith("http")) {
                            image = "https://" + localDataStore.getSchoolCode() + Config.BASEURL + "/" + image;
                        }
                        qInfoTraining.setImage(image);

                        SelfviewApplication.exerciseQuestionInfoArrayList.add(qInfoTraining);
                        exerciseTime += (qInfoTraining.getWaittime() + qInfoTraining.getAnswertime());
                    }
                } else {
                    QuestionInfo qInfo = new QuestionInfo();
                    qInfo.setTitle("자신의 생활신조 또는 좌우명을 말씀해 보세요.");
                    qInfo.setWaittime(10);
                    qInfo.setAnswertime(90);
                    qInfo.setSeq("495");
                    qInfo.setUrl("");
                    qInfo.setLanguage("KR");
                    qInfo.setQuestiontype("movie");
                    qInfo.setAudio("https://" + localDataStore.getSchoolCode() + Config.BASEURL + "//flv/qu/495/495.mp3");
                    qInfo.setMinrectime(10);
                    qInfo.setImage("");

                    SelfviewApplication.exerciseQuestionInfoArrayList.add(qInfo);
                    exerciseTime += (qInfo.getWaittime() + qInfo.getAnswertime());
                }
            }

            // For example, items of 20 + 60 s and 10 + 90 s total 180 s, and 180 / 60 = 3.0 gives
            // "3"; a total of 181 s would give "4", because Math.ceil rounds up any fraction.
            s_question_cnt = String.valueOf(SelfviewApplication.exerciseQuestionInfoArrayList.size());
            double doubleEndTime = (double)exerciseTime / 60;
            s_endtime = String.valueOf((int)Math.ceil(doubleEndTime));

            // The fixed "exp" value replaces any answer-set sequence left from an earlier regular
            // session.
            localDataStore.setAnswersetSeq("exp");

            Intent intent = new Intent(this, Preview.class);
            intent.putExtra("subject", s_subject);
            intent.putExtra("question_cnt", s_question_cnt);
            intent.putExtra("endtime", s_endtime);
            intent.putExtra("startposition", 1);
            intent.putExtra("list", List);
            intent.putExtra("logo", logo);
            startActivity(intent);
            // finish removes this screen, so going back from Preview does not return to the policy
            // page.
            finish();
        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Asks the server which question to resume from for the stored answer set. Depending on the
     * reply, it shows a message, a toast, a completion dialog, or opens Preview at the returned
     * position.
     */
    private void checkCurrentPosition() {
        retrofitInit();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("homeworkseq", localDataStore.getHomeworkSeq());
        // A member sequence that is empty or the literal string "null" counts as absent. The
        // participant is then identified by name and code instead of "userseq".
        if (localDataStore.getMemberSeq().equals(null) || localDataStore.getMemberSeq().equals("null") || localDataStore.getMemberSeq().length() == 0) {
            hashMap.put("name", localDataStore.getName());
            hashMap.put("code", localDataStore.getPwd());
        } else {
            hashMap.put("userseq", localDataStore.getMemberSeq());
        }
        hashMap.put("answersetseq", localDataStore.getAnswersetSeq());

        progressDialog.show();
        Call<String> call = retrofitExService.checkCurrentPosition(hashMap);
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String strResult = jsonObject.optString("result", "");
                        // Result codes: "0" carries a server message, "1" carries the resume
                        // position, and "2" shows a fixed login-code message. Any other value does
                        // nothing.
                        if (strResult.equals("0")) {
                            String resultText = jsonObject.optString("resulttext");
                            Dialog(resultText);
                        } else if (strResult.equals("1")) {
                            int startposition = jsonObject.optInt("startposition");
                            // A position of 0 is also what optInt returns when "startposition" is
                            // missing; it only shows a toast and stays on this screen.
                            if (startposition == 0) {
                                Toast.makeText(PrivacyPolicyActivity.this, getString(R.string.error), Toast.LENGTH_LONG).show();
                            } else if (!localDataStore.getHomeworkType().equals("ai") && startposition - Integer.parseInt(s_question_cnt) > 0) {
                                Dialog("마지막문항까지 진행하였습니다.");
                            } else {
                                Intent intent = new Intent(PrivacyPolicyActivity.this, Preview.class);
                                intent.putExtra("subject", s_subject);
                                intent.putExtra("question_cnt", s_question_cnt);
                                intent.putExtra("endtime", s_endtime);
                                intent.putExtra("startposition", startposition);
                                // The ArrayList is attached through the Serializable overload of
                                // putExtra.
                                intent.putExtra("list", List);
                                intent.putExtra("logo", logo);
                                startActivity(intent);
                                finish();
                            }
                        } else if (strResult.equals("2")) {
                            Dialog(getString(R.string.loginCode_Content9));
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                } else {
                    // Unlike getAnswersetInfo, an unsuccessful HTTP status here shows the
                    // server-error dialog.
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

    /**
     * Every message on this screen goes through this single-button dialog. Close only cancels the
     * dialog and the activity stays open, so the user can press next again to retry.
     */
    private void Dialog(String msg) {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.notifications));
        alt_bld.setMessage(msg).setNegativeButton(getString(R.string.button_Close), (dialog, id) -> {
            dialog.cancel();
        });
        alt_bld.create().show();
    }
}
