/*
 * Shows the final screen after an interview and lists each submitted answer the server reports,
 * with its type, size and status. onCreate picks the layout by experience mode, starts the
 * submission-results request, builds the list header and footer, and schedules a closing audio
 * clip. Outside experience mode it also reports completion. The results response fills
 * daoSubmitList, which CustomAdapter reads, and sets isPossible and isfile_check, which gate the
 * next button and the video button. In experience mode the retry button fetches assignment
 * details, resets local progress flags, clears the recorded-movie directory and opens
 * PrivacyPolicyActivity with the new questions.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.dao.DaoSubmitResult;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Complete extends BaseActivity {
    private ProgressDialog progressDialog;
    private Config config;
    private LocalDataStore localDataStore;
    private Button btnRetry;
    /**
     * Created by the delayed runnable in onCreate only when the chosen URL ends in "mp3"; onPause
     * releases it and sets it back to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set in onPause so that a player still preparing does not start once the screen has been
     * left.
     */
    private boolean isMp3Pause = false;
    /**
     * Holds the "no" of the last entry kept while parsing the results list, so that an entry with
     * the same number as the one just kept is skipped.
     */
    private String number;
    private String decFilePath;

    private TextView txtTopPartGuide;
    private RetrofitService retrofitExService = null;

    /**
     * Rows shown by CustomAdapter. It starts empty, so getCount returns 0 until the results
     * response arrives, and it is replaced only when the response carries a non-empty "list"
     * array.
     */
    private ArrayList<DaoSubmitResult> daoSubmitList;
    private ListView listView;
    private CustomAdapter mAdapter;
    /**
     * Question list passed in the intent under "list". It is indexed by answer number minus one to
     * look up each answer's time limit.
     */
    private ArrayList<QuestionInfo> List;
    /**
     * Header inflated in onCreate. CustomAdapter also reaches into it on every row bind to set its
     * info texts.
     */
    private View listHeaderView;
    private String isPossible;
    /**
     * True only when the results response has "isfile_check" equal to "1". It lets rows outside
     * experience mode show the video button.
     */
    private boolean isfile_check;
    /**
     * The four checkboxes are looked up in the footer only in experience mode and stay null
     * otherwise. They are read only in the experience branch of the next button.
     */
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;


    /**
     * Sizes a ListView to the full height of all its rows by measuring each adapter view. It
     * returns without changes when no adapter is set.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Width is capped at the list's current width and height is left UNSPECIFIED, so each row
        // reports its natural height for that width.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus one divider between each pair. For example, 3 rows of 100 px with a 2 px
        // divider give 300 + 2 * 2 = 304 px.
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched first because every step below reads theme colors or mode flags from it.
        localDataStore = LocalDataStore.getInstance(this);

        //Status bar 색상을 appbarBackground 컬러와 통일 시키기
        if (localDataStore.getAppbarBackground().length() > 0) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The window flags change whenever an appbar color is stored, but the status bar
            // itself is recolored only when the homework type is not "ai".
            if (!localDataStore.getHomeworkType().equals("ai")) {
                window.setStatusBarColor(Color.parseColor(localDataStore.getAppbarBackground()));
            }
        }

        config = Config.getInstance(this);
        // The two layouts differ: btnRetry is looked up only for the experience layout and
        // txtTopPartGuide only for the other, so later code checks the mode before touching
        // either.
        if (localDataStore.getIsExperience()) {
            setContentView(R.layout.ipshin_complete3_exp);
        } else {
            setContentView(R.layout.ipshin_complete3);
        }

        List = (ArrayList<QuestionInfo>) getIntent().getSerializableExtra("list");
        daoSubmitList = new ArrayList<>();

        // The dialog must exist before getListSubmissionResults below, which shows it when the
        // request starts and dismisses it in either callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // The request is only enqueued here. Its response calls mAdapter.notifyDataSetChanged, and
        // the adapter is created further down in this method.
        getListSubmissionResults();
        LinearLayout mainView = (LinearLayout) findViewById(R.id.linearRoot);
        // Default background. It is overwritten below when the stored theme gives an image or a
        // color.
        mainView.setBackgroundResource(R.drawable.ipshin_bg);

        RelativeLayout relativeTitle = (RelativeLayout) findViewById(R.id.relativeTitle);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        Button nextBtn = (Button) findViewById(R.id.btnNext);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (localDataStore.getIsExperience()) {
                    // All four boxes must be ticked and the experience video must have been
                    // played. For the "sehan" school, cb4 is hidden and pre-checked, so only three
                    // boxes need ticking.
                    if (localDataStore.isPlayVideoExp()
                        && cb1.isChecked()
                        && cb2.isChecked()
                        && cb3.isChecked()
                        && cb4.isChecked()
                    ) {
                        // isPossible is filled in by the submission results response from the
                        // "can" field; it stays null when that response failed or was unreadable.
                        if ("1".equals(isPossible)) {
                            // The finished-test flag is set to 3 for high quality and 2 otherwise,
                            // and only when the server answered "can" with "1".
                            if (localDataStore.getIsHighQuality()) {
                                localDataStore.setIsFinishedTest(3);
                            } else {
                                localDataStore.setIsFinishedTest(2);
                            }
                            // 업로드 속도 구하기
                            getKBPerSecond();
                        }
                        // The screen closes whether or not isPossible was "1". Only the stored
                        // flag and the upload speed depend on it.
                        finish();
                    } else {
                        alertDialog("녹화된 답변영상을 보고 모든 항목에 확인(체크)해야 실제면접에 응시할 수 있습니다.");
                    }
                } else {
                    // Outside experience mode, the next button just closes the screen.
                    finish();
                }

            }
        });

        if (localDataStore.getIsExperience()) {
            txtTitle.setText(getString(R.string.Complete_TakeTheInterview_Title_Experience));
            // The retry button exists only in the experience layout. It loads the assignment again
            // so the real interview can start.
            btnRetry = (Button) findViewById(R.id.btnRetry);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAssignmentDetails();
                }
            });
        } else {
            txtTopPartGuide = (TextView) findViewById(R.id.txtTopPartGuide);
            txtTitle.setText(getString(R.string.Complete_TakeTheInterview_Title));
        }
        listView = findViewById(R.id.listView);
        mAdapter = new CustomAdapter();
        listView.setAdapter(mAdapter);

        // The footer holding the checkboxes is inflated in both modes but attached to the list
        // only in experience mode.
        LayoutInflater inflaterFooter = getLayoutInflater();
        View footerView = inflaterFooter.inflate(R.layout.ipshin_list_complete_footer, null, false);

        // 설명
        if (localDataStore.getIsExperience()) {
            LayoutInflater inflater = getLayoutInflater();
            listHeaderView = inflater.inflate(R.layout.ipshin_list_complete_header_exp, null, false);


            cb1 = footerView.findViewById(R.id.cb1);
            cb2 = footerView.findViewById(R.id.cb2);
            cb3 = footerView.findViewById(R.id.cb3);
            cb4 = footerView.findViewById(R.id.cb4);

            listView.addFooterView(footerView);
            // The stored school code or the build's initial school code selects the custom
            // checkbox labels. Any other school keeps the layout's default labels.
            if(localDataStore.getSchoolCode().equals("kiwu") || Config.INITIAL_SCHOOL_CODE.equals("kiwu")){
                cb1.setText("영상에서 전신이 잘 보입니다.");
                cb2.setText("신분증 확인과 면접화면에서 얼굴이 잘 보입니다.");
                cb3.setText("목소리가 분명하게 잘 나옵니다.");
            }
            else if(localDataStore.getSchoolCode().equals("sehan") || Config.INITIAL_SCHOOL_CODE.equals("sehan")){
                cb3.setText("본인 이외의 다른 사람(목소리 포함)이 동영상에 나오지 않습니다.");
                // Hiding cb4 and setting it to checked keeps the four-box test on the next button
                // passable with three visible boxes.
                cb4.setVisibility(View.GONE);
                cb4.setChecked(true);
            }

        } else {
            LayoutInflater inflater = getLayoutInflater();
            listHeaderView = inflater.inflate(R.layout.ipshin_list_complete_header, null, false);
        }
        listView.addHeaderView(listHeaderView);

        /*
         * 음성 재생
         * */
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String url;
                    if (localDataStore.getIsExperience()) {
                        url = localDataStore.getMp3ExerciseNext();
                    } else {
                        url = localDataStore.getMp3Exit();         // 최종 제출 끝
                    }
                    Log2.i("url:" + url);
                    // Only URLs ending in "mp3" get a player. For any other value no audio plays
                    // and mediaPlayer stays null.
                    if (url.endsWith("mp3")) {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(url);
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepareAsync returns at once. Playback starts later in onPrepared, which
                        // checks isMp3Pause in case onPause has already run.
                        mediaPlayer.prepareAsync();

                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                if (!isMp3Pause) {
                                    mp.start();
                                }
                            }
                        });

                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                Log2.e("mediaPlayer error");
                                // Returning false marks the error as not handled, so MediaPlayer
                                // moves on to its completion listener, and none is set here.
                                return false;
                            }
                        });

                    }
                } catch (Exception e) {
                    // A bad URL or a player in the wrong state ends here. The error is only logged
                    // and the screen carries on without audio.
                    Log2.e("error:" + e.getMessage());
                }
            }
        }, 500);

        // Only a real interview reports completion. Experience runs skip this call.
        if (!localDataStore.getIsExperience()) {
            // 완료 처리 요청
            setAnswersetComplete();
        }

        //Background Image
        if (localDataStore.getWholeBackgroundType() != null && localDataStore.getWholeBackgroundType().equals("image")) {
            if (localDataStore.getWholeBackgroundImageUrl().length() > 0) {
                Glide.with(this)
                    .load(localDataStore.getWholeBackgroundImageUrl())
                    .placeholder(R.drawable.ipshin_bg) // 로딩 이미지
                    .error(R.drawable.ipshin_bg) // 에러 이미지
                    .fallback(R.drawable.ipshin_bg)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Drawable>(){

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mainView.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
            }
        } else if (localDataStore.getWholeBackgroundColor() != null && localDataStore.getWholeBackgroundColor().length() > 0) {
            mainView.setBackgroundColor(Color.parseColor(localDataStore.getWholeBackgroundColor()));
        }

        if (localDataStore.getAppbarBackground().length() > 0) {
            relativeTitle.setBackgroundColor(Color.parseColor(localDataStore.getAppbarBackground()));
        }

        if (localDataStore.getAppbarTitle().length() > 0) {
            txtTitle.setTextColor(Color.parseColor(localDataStore.getAppbarTitle()));
        }

        // txtTopPartGuide is looked up only outside experience mode, so the mode check keeps this
        // line from touching an unset field.
        if (localDataStore.getAppcontentBase().length() > 0 && !localDataStore.getIsExperience()) {
            txtTopPartGuide.setTextColor(Color.parseColor(localDataStore.getAppcontentBase()));
        }

        if (localDataStore.getAppbtnBackground().length() > 0) {
            nextBtn.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
            // btnRetry exists only in experience mode. There it takes the button background color
            // as its text color.
            if (localDataStore.getIsExperience()) {
                btnRetry.setTextColor(Color.parseColor(localDataStore.getAppbtnBackground()));
            }
        }

        if (localDataStore.getAppbtnTitle().length() > 0) {
            nextBtn.setTextColor(Color.parseColor(localDataStore.getAppbtnTitle()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mp3 음원 관련
        isMp3Pause = true;
        // The player is released and dropped, whether playing or still preparing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /*
     * Retrofit
     * */

    // Retrofit instance 생성
    private void retrofitInit() {
        // The Retrofit service is created lazily once per activity. Every request method here
        // calls this first.
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    /*
     * 답변
     * */
    private void setAnswersetComplete() {
        retrofitInit();
        HashMap<String, Object> params = new HashMap<>();
        params.put("answersetseq", localDataStore.getAnswersetSeq());
        params.put("userseq", localDataStore.getMemberSeq());
        params.put("name", localDataStore.getName());
        params.put("code", localDataStore.getPwd());

        retrofitExService.setAnswersetComplete(params).enqueue(new AutoRetryCallback<String>() {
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
                Log2.e("setAnswersetComplete onFinalFailure:" + t.getMessage());
            }
        });
    }

    // 제출결과 목록
    private void getListSubmissionResults() {
        retrofitInit();
        HashMap<String, Object> params = new HashMap<>();
        params.put("answersetseq", localDataStore.getAnswersetSeq());
        params.put("userseq", localDataStore.getMemberSeq());
        params.put("name", localDataStore.getName());
        params.put("code", localDataStore.getPwd());

        if (localDataStore.getIsExperience()) {
            params.put("guest", "1");
        }

        progressDialog.show();
        retrofitExService.getListSubmissionResults(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString gives an empty string for a missing key, so isPossible is
                        // never null once a response body parses.
                        isPossible = jsonObject.optString("can");
                        String isFileCheck = jsonObject.optString("isfile_check");
                        isfile_check = isFileCheck.equals("1");
                        String resultText = jsonObject.optString("result", "");
                        // A result of "0" means the server sent an error text, which is shown. The
                        // list is left as it was, but the "can" check below still runs.
                        if (resultText.equals("0")) {
                            resultText = jsonObject.optString("resulttext");
                            alertDialog(resultText);
                        } else {
                            // getJSONArray throws when "list" is missing. The catch below then
                            // shows the server error dialog.
                            JSONArray jsonArray = jsonObject.getJSONArray("list");
                            if (jsonArray.length() > 0) {
                                // A fresh list is built only for a non-empty array. An empty array
                                // keeps whatever rows were already shown.
                                daoSubmitList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    DaoSubmitResult daoSubmitResult = new DaoSubmitResult();
                                    // An entry is kept only when its "no" differs from the last
                                    // kept number. For example, entries numbered 1, 1, 2 produce
                                    // rows for 1 and 2, and the repeated entry is skipped.
                                    if (number == null || !number.equals(obj.optString("no"))) {
                                        number = obj.optString("no");
                                        daoSubmitResult.setNumber(number);
                                        daoSubmitResult.setType(obj.optString("answertype"));
                                        daoSubmitResult.setFileSize(obj.optString("filesize"));
                                        daoSubmitResult.setDuration(obj.optString("duration"));
                                        daoSubmitResult.setDurationInt(obj.optInt("durationint"));
                                        daoSubmitResult.setWritetext(obj.optString("answertext"));
                                        daoSubmitResult.setSatisfy(obj.optString("satisfy"));

                                        // Only the exact state "COMPLETE" marks the answer as
                                        // submitted. Any other value, or a missing one, leaves it
                                        // unsubmitted.
                                        String state = obj.optString("state");
                                        boolean isSubmission = false;
                                        if (state != null) {
                                            if (state.equals("COMPLETE")) {
                                                isSubmission = true;
                                            }
                                        }

                                        daoSubmitResult.setSubmission(isSubmission);
                                        daoSubmitResult.setVideoUrl(obj.optString("url"));
                                        daoSubmitList.add(daoSubmitResult);
                                    }

                                }
                            }
                        }// else end

                        // Complete 실제면접 제출시 정상적으로 업로드 되었을경우.
                        if (!localDataStore.getIsExperience() && isPossible.equals("1")) {
                            if (localDataStore.getIsHighQuality()) {
                                localDataStore.setIsFinishedTest(3);
                            } else {
                                localDataStore.setIsFinishedTest(2);
                            }
                            // 업로드 속도 구하기
                            getKBPerSecond();
                        }
                        // Refreshes the rows even when the server returned an error text, so the
                        // list always matches daoSubmitList.
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        alertDialog(getString(R.string.server_error));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
                Log2.e("setAnswersetComplete onFinalFailure:" + t.getMessage());
                // The alert is skipped when the activity is already finishing, because a dialog
                // cannot be shown on a closing window.
                if (!isFinishing()) {
                    alertDialog(getString(R.string.server_error));
                }
            }
        });
    }

    /*
     * KB 단위 파일 크기를 읽기 쉬운 단위로 변환
     * */
    private String kbyteCalculation(String fileSize) {
        double size = Double.parseDouble(fileSize);
        String[] unit = {"KB", "MB", "GB", "TB", "PB"};
        int idx;
        String fileSizeKB;
        if (!fileSize.equals("0")) {
            // 계산
            idx = (int) Math.floor(Math.log(size) / Math.log(1024));
            DecimalFormat df = new DecimalFormat("#,###.#");
            fileSizeKB = df.format(size / Math.pow(1024, Math.floor(idx))) + " " + unit[idx];
        } else {
            // The exact string "0" takes this branch and prints "0 KB" without taking a logarithm.
            fileSizeKB = "0" + " " + unit[0];
        }

        return fileSizeKB;
    }

    // 업로드 속도 구하기
    private void getKBPerSecond() {
        if (localDataStore.getIsExperience()) {
            for (DaoSubmitResult submitItem : daoSubmitList) {
                if (submitItem.getType().equals("movie")) {
                    int dulation = submitItem.getDurationInt();
                    float fSize = Float.parseFloat(submitItem.getFileSize());
                    float kbPerSecond = fSize / dulation;
                    localDataStore.setKBPerSecond(kbPerSecond);
                    break;
                }
            }
        }
    }

    private void showAlertToRate() {

        // Every branch applies the same test, so the flag ends false as soon as any row, of any
        // type, is not submitted.
        boolean isSubmission = true;
        for (DaoSubmitResult submit : daoSubmitList) {
            if (submit.getType().equals("write")) {
                if (!submit.isSubmission())
                    isSubmission = false;
            } else if (submit.getType().equals("satisfy")) {
                if (!submit.isSubmission())
                    isSubmission = false;
            } else if (submit.getType().equals("moviefile")) {
                if (!submit.isSubmission())
                    isSubmission = false;
            } else if (submit.getType().equals("picture")) {
                if (!submit.isSubmission())
                    isSubmission = false;
            } else if (submit.getType().contains("game")) {
                if (!submit.isSubmission())
                    isSubmission = false;
            } else {
                if (!submit.isSubmission())
                    isSubmission = false;
            }
        }

        if (isSubmission) {
            // The rating prompt appears only when all rows are submitted, the user has not rated
            // before, and this is not an experience run.
            if (!localDataStore.getHasRated() && !localDataStore.getIsExperience()) {
                new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.Complete_RequestRate))
                    .setPositiveButton("다음에 하기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("평점 주기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Try Google play
                            String appPackageName = getPackageName();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }

                            // Set after either link opens, so the prompt does not come back.
                            localDataStore.setHasRated(true);
                        }
                    })
                    .show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Works only when the external movie directory exists. On a background thread it renames that
     * directory to the temp path and deletes the temp path only if the rename succeeded.
     */
    private void deleteFiles() {
        String outputFile = Config.getInstance(this).getExternalMovieDir();
        String path = Config.getInstance(this).getExternalMovieDirTemp();
        File f = new File(outputFile);
        if (f.exists()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // 이름 변경
                    boolean result = GeneralUtils.getInstance().rename(outputFile, path);
                    if (result) {
                        GeneralUtils.getInstance().deleteDir(path);
                    }
                }
            });
            thread.start();
        }
    }

    /*
     * 실제 면접으로 전환
     * */
    private void getAssignmentDetails() {
        retrofitInit();
        HashMap<String, Object> params = new HashMap<>();
        params.put("homeworkseq", localDataStore.getHomeworkSeq());

        progressDialog.show();
        retrofitExService.getAssignmentDetails(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultText = jsonObject.optString("result", "");
                        if (resultText.equals("0")) {
                            resultText = jsonObject.optString("resulttext");
                            alertDialog(resultText);
                        } else {
                            jsonAssignmentDetails(jsonObject);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        alertDialog(getString(R.string.server_error));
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
     * Parses assignment details into stored audio URLs and a QuestionInfo list, then starts the
     * real interview from the privacy policy screen. A missing "question" array or a missing
     * required field ends in the JSONException catch, with no navigation.
     */
    private void jsonAssignmentDetails(@NonNull JSONObject jsonObject) {
        JSONArray jsonArray;
        try {
            jsonArray = jsonObject.getJSONArray("question");
            int length = jsonArray.length();
            ArrayList<QuestionInfo> arList = new ArrayList<>();
            localDataStore.setMinRecTime(jsonObject.optInt("minRecTime"));       // 제출 최소 녹화 시간(초)

            String mp3PrivacyMobile = jsonObject.optString("mp3_privacy_mobile");
            String mp3Processguide = jsonObject.optString("mp3_processguide");   // PRE_INTERVIEW_SCREEN
            String mp3Interviewguide = jsonObject.optString("mp3_interviewguide");   // INTERVIEW_SCREEN
            String mp3Exit = jsonObject.optString("mp3_exit");                   // COMPLETE_INTERVIEW_SCREEN
            String mp3ExerciseNext = jsonObject.optString("mp3_exercise_next");
            String mp3CamSettingMobile = jsonObject.optString("mp3_camsetting_mobile");
            String mp3ExercisePreMobile = jsonObject.optString("mp3_exercise_pre_mobile");

            localDataStore.setMp3PrivacyMobile("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3PrivacyMobile);
            localDataStore.setMp3Processguide("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3Processguide);
            localDataStore.setMp3Interviewguide("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3Interviewguide);
            localDataStore.setMp3Exit("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3Exit);
            localDataStore.setMp3ExerciseNext("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3ExerciseNext);
            localDataStore.setMp3CamSettingMobile("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3CamSettingMobile);
            localDataStore.setMp3ExercisePreMobile("https://" + localDataStore.getSchoolCode() + Config.BASEURL + mp3ExercisePreMobile);

            String subject;
            String question_cnt;
            String endTimeText;
            String questionType = "";
            for (int i = 0; i < length; i++) {

                JSONObject gradeInfObj = jsonArray.getJSONObject(i);

                String title = gradeInfObj.optString("title");
                int waittime = gradeInfObj.optInt("waittime");
                int answertime = gradeInfObj.optInt("answertime");
                int minrectime = gradeInfObj.optInt("minrectime");
                String seq = gradeInfObj.optString("seq");
                String url = gradeInfObj.optString("url");
                String lang = gradeInfObj.optString("lang");
                // questionType is overwritten on each pass, so after the loop it holds the type of
                // the last question read, or "" when the array is empty.
                questionType = gradeInfObj.optString("questiontype");
                String audio = gradeInfObj.optString("audio");

                String image = gradeInfObj.optString("image");
                // PDF, ZIP 문항이 있으면 중단
                if (questionType.equals("pdf") || questionType.equals("zip")) {
                    break;
                }

                QuestionInfo questionInfo = new QuestionInfo();
                questionInfo.setTitle(title);
                questionInfo.setWaittime(waittime);
                questionInfo.setAnswertime(answertime);
                questionInfo.setSeq(seq);
                questionInfo.setUrl(url);
                questionInfo.setLanguage(lang);
                questionInfo.setQuestiontype(questionType);
                // Question audio URLs, unlike the stored clips above, put a "/" between the base
                // URL and the path.
                questionInfo.setAudio("https://" + localDataStore.getSchoolCode() + Config.BASEURL + "/" + audio);
                questionInfo.setMinrectime(minrectime);

                questionInfo.setImage(image);

                // 중간 만족도 입력
                if (questionType != null && questionType.equals("satisfy")) {
                    JSONObject obj = gradeInfObj.optJSONObject("satisfycontent");

                    if (obj != null) {
                        // Each key starting with "option" becomes a one-entry map with the prefix
                        // removed. For example, "option2": "Good" becomes {"2": "Good"}, and the
                        // list follows the order in which the JSON object returns its keys.
                        ArrayList<HashMap<String, String>> item = new ArrayList();
                        Iterator<String> iterator = obj.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (key.startsWith("option")) {
                                String value = obj.optString(key);
                                String txt = key.replace("option", "");
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put(txt, value);
                                item.add(hashMap);
                            }
                        }
                        questionInfo.setArListSatisfyContent(item);
                    }

                }
                arList.add(questionInfo);

            }// for

            progressDialog.dismiss();
            // Because the loop breaks on pdf or zip, a last-read type of pdf or zip means the
            // assignment contains such a question, and it is refused.
            if (questionType.equals("pdf") || questionType.equals("zip")) {
                alertDialog(getString(R.string.questiontype_reject_msg));
                return;
            }

            // With no questions, nothing happens after the dialog is dismissed and the screen
            // stays open.
            if (arList.size() > 0) {
                // getString throws when any of these three fields is missing, which skips the
                // reset and navigation below.
                subject = jsonObject.getString("subject");
                question_cnt = jsonObject.getString("question_cnt");
                endTimeText = jsonObject.getString("endtimetext");
                SelfviewApplication.game_cnt = jsonObject.optInt("game_cnt");
                localDataStore.setStartMode("SUBMIT_PROJECT_CODE");
                // 초기화
                localDataStore.setCompletedRecordingStep(0);// 0 STEP
                localDataStore.setIsFinishedTest(1);
                localDataStore.setIsPlayVideoExp(false);
                deleteFiles();
                Intent intent = new Intent(Complete.this, PrivacyPolicyActivity.class);
                intent.putExtra("subject", subject);
                intent.putExtra("question_cnt", question_cnt);
                intent.putExtra("endtime", endTimeText);
                // The privacy policy screen starts at position 1 with the new question list, and
                // this screen closes so Back does not return to it.
                intent.putExtra("startposition", 1);
                intent.putExtra("list", arList);
                intent.putExtra("logo", localDataStore.getLogoImage());
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows msg with a notification title and a single close button that cancels the dialog.
     */
    private void alertDialog(String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.notifications));
        alert.setMessage(msg).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        AlertDialog alertDlg = alert.create();
        alertDlg.show();
    }

    // 영상 URL이 비어 있으면 목록을 다시 요청하고, 있으면 서버 응답 확인 후 재생
    private void playVideo(DaoSubmitResult data) {
        Log2.i("url:" + data.getVideoUrl());
        if (data == null || data.getVideoUrl().length() == 0) {
            sendHomeBtnLog(data.getNumber() + ":" + "EMPTY VIDEO URL");
            alertDialog("잠시 후 다시 시도해주세요.");
            getListSubmissionResults();
        } else {
            try {
                // setFollowRedirects is static, so it turns off redirect following for every
                // HttpURLConnection in the process, not just this one.
                HttpURLConnection.setFollowRedirects(false);
                // The HEAD request runs on the main thread, so StrictMode is told to allow network.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                // 웹 요청을 하기 위해 대상서버와 접속을 해야한다.
                HttpURLConnection con = (HttpURLConnection) new URL(data.getVideoUrl()).openConnection();
                con.setRequestMethod("HEAD");
                int responseCode = con.getResponseCode();
                Log2.i("ResponseCode:" + responseCode);
                // Because redirects are not followed, a 3xx answer also ends in the cannot-play
                // alert.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    Intent intent = new Intent(Complete.this, VideoViewActivity.class);
                    intent.putExtra("url", data.getVideoUrl());
                    // The answer number picks the question whose time limit is passed on. For
                    // example, number "3" reads List.get(2).
                    intent.putExtra("answer_time", List.get(Integer.parseInt(data.getNumber()) - 1).getAnswertime());
                    startActivity(intent);
                } else {
                    alertDialog("영상을 플레이할 수 없습니다.");
                }
            } catch (Exception e) {
                Log2.e("error:" + e.getMessage());
                alertDialog("영상을 플레이할 수 없습니다.");
            }
        }
    }

    /**
     * Posts an action log for this screen with position 0 and msg appended to the screen's label.
     * The response and any final failure are only logged.
     */
    private void sendHomeBtnLog(String msg) {
        retrofitInit();
        HashMap<String, Object> params = new HashMap();
        params.put("answersetseq", localDataStore.getAnswersetSeq());       // 답변 고유번호
        params.put("userseq", localDataStore.getMemberSeq());                 // 회원 고유번호
        params.put("name", localDataStore.getName());                     // 이름
        params.put("code", localDataStore.getPwd());                      // 비밀번호
        params.put("position", 0);
        params.put("actiontext", "면접완료화면 " + msg);

        retrofitExService.addActionLog(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("result:" + result);
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });

    }

    /*
     * LIST VIEW 어댑터
     * */
    class CustomAdapter extends BaseAdapter {

        /**
         * One row per entry in daoSubmitList. The header and footer attached in onCreate are not
         * counted here, and ListView adds them around these rows.
         */
        @Override
        public int getCount() {
            return daoSubmitList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item objects or stable ids are exposed. Rows read daoSubmitList directly in
            // getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call. convertView is not reused, so listeners
            // and visibility never carry over from another row.
            convertView = getLayoutInflater().inflate(R.layout.ipshin_listitem_complete, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.linearContent);
            TextView txtNum = (TextView) convertView.findViewById(R.id.txtNum);
            TextView txtType = (TextView) convertView.findViewById(R.id.txtType);
            TextView txtAnswerStatus = (TextView) convertView.findViewById(R.id.txtAnswerStatus);
            Button btnView = (Button) convertView.findViewById(R.id.btnShowVideo);

            // The header's info texts are reset on every row bind. Experience mode hides both
            // texts, and the other mode shows only the main one with a fixed size, alignment and
            // text.
            TextView textInfoHeader = (TextView) listHeaderView.findViewById(R.id.textView_info);
            TextView textInfoHeaderTest = (TextView) listHeaderView.findViewById(R.id.textView_info_test);
            if (localDataStore.getIsExperience()) {
                textInfoHeader.setVisibility(View.GONE);
                textInfoHeaderTest.setVisibility(View.GONE);
            } else {
                textInfoHeader.setVisibility(View.VISIBLE);
                textInfoHeaderTest.setVisibility(View.GONE);
                textInfoHeader.setTextSize(20);
                textInfoHeader.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textInfoHeader.setText(getString(R.string.Complete_Title));
            }

            DaoSubmitResult item = daoSubmitList.get(position);
            if (item.getType().equals("write")) {
                txtNum.setText(item.getNumber());
                btnView.setVisibility(View.INVISIBLE);      // 버튼 미 표현
                // Text that is empty or the literal string "null" counts as not written, because
                // optString turns a JSON null into "null".
                if (item.getWritetext().length() > 0 && !item.getWritetext().equals("null")) {
                    txtType.setText("쓰기/완료");
                } else {
                    txtType.setText("쓰기/미완료");
                }

                if (item.isSubmission()) {
                    txtAnswerStatus.setText("완료");
                } else {
                    txtAnswerStatus.setText("미완료");
                }
            } else if (item.getType().equals("satisfy")) {
                txtNum.setText(item.getNumber());
                btnView.setVisibility(View.INVISIBLE);      // 버튼 미 표현
                // A satisfy value of "0" or an empty value counts as no choice made.
                if (item.getSatisfy().length() > 0 && !item.getSatisfy().equals("0")) {
                    txtType.setText("객관식/완료");
                } else {
                    txtType.setText("객관식/미완료");
                }

                if (item.isSubmission()) {
                    txtAnswerStatus.setText("완료");
                } else {
                    txtAnswerStatus.setText("미완료");
                }
            } else if (item.getType().equals("moviefile")) {
                txtNum.setText(item.getNumber());

                String fileSize = item.getFileSize();
                // An empty size or "0" shows as not done. Any other value goes through
                // kbyteCalculation, for example "2048" shows as 2 MB.
                if (fileSize.isEmpty() || fileSize.equals("0")) {
                    txtType.setText("동영상/미완료");
                } else {
                    String fileSizetoKB = kbyteCalculation(item.getFileSize());
                    txtType.setText(String.format("동영상/%s", fileSizetoKB));
                }
                btnView.setVisibility(View.INVISIBLE);      // 버튼 미 표현
                if (item.isSubmission()) {
                    txtAnswerStatus.setText("완료");
                } else {
                    txtAnswerStatus.setText("미완료");
                }
            } else if (item.getType().equals("picture")) {
                txtNum.setText(item.getNumber());
                btnView.setVisibility(View.INVISIBLE);      // 버튼 미 표현
                String fileSize = item.getFileSize();
                if (fileSize.isEmpty() || fileSize.equals("0")) {
                    txtType.setText("사진/미완료");
                } else {
                    String fileSizetoKB = kbyteCalculation(item.getFileSize());
                    txtType.setText(String.format("사진/%s", fileSizetoKB));
                }

                if (item.isSubmission()) {
                    txtAnswerStatus.setText("완료");
                } else {
                    txtAnswerStatus.setText("미완료");
                }
            } else if (item.getType().contains("game")) { // 게임 처리
                txtNum.setText(item.getNumber());
                btnView.setVisibility(View.INVISIBLE);      // 버튼 미 표현

                if (item.isSubmission()) {
                    txtAnswerStatus.setText("완료");
                    txtType.setText("게임/완료");
                } else {
                    txtAnswerStatus.setText("미완료");
                    txtType.setText("게임/미완료");
                }
            }
            // 동영상
            else {
                String fileSize = item.getFileSize();

                txtNum.setText(item.getNumber());

                // Recorded-video rows, the fallback for every other type, show the play button
                // only when a file size exists and either this is an experience run or the server
                // set isfile_check.
                if (fileSize.isEmpty() || fileSize.equals("0")) {
                    txtType.setText("녹화/미완료");
                    btnView.setVisibility(View.INVISIBLE);
                } else {
                    String fileSizetoKB = kbyteCalculation(item.getFileSize());
                    txtType.setText(String.format("녹화/%s", fileSizetoKB));
                    if (localDataStore.getIsExperience() || isfile_check) {
                        btnView.setVisibility(View.VISIBLE);

                        btnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The local path is built from the row position plus one. For
                                // example, position 0 reads the file name stored under
                                // KEY_FILE_NAME + "1", while the answer time comes from the item's
                                // own number.
                                String url = config.getExternalMovieDir() + localDataStore.getFileName(localDataStore.KEY_FILE_NAME + (position + 1) + "") + ".mp4";
                                // Experience runs play the local recording directly. Real runs
                                // check the server copy through playVideo.
                                if (localDataStore.getIsExperience()) {
                                    Intent intent = new Intent(Complete.this, VideoViewActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("answer_time", List.get(Integer.parseInt(item.getNumber()) - 1).getAnswertime());
                                    startActivity(intent);
                                } else {
                                    playVideo(item);
                                }


                            }
                        });
                    } else {
                        btnView.setVisibility(View.INVISIBLE);
                    }
                }
                if (item.isSubmission()) {
                    txtAnswerStatus.setText("완료");
                } else {
                    txtAnswerStatus.setText("미완료");
                }
            }
            // Even and odd positions get alternating gray and white backgrounds.
            if (position % 2 == 0) {
                linearLayout.setBackgroundColor(Color.parseColor("#EFEFF4"));
            } else {
                linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            return convertView;
        }
    }

}
