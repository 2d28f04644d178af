/*
 * Shows the games attached to a homework or test as a grid, lets the user open each one, and then
 * moves on to a video interview, a submission screen or a completion screen. onCreate picks one of
 * three load paths from LocalDataStore values. Homework type "ai" and start mode
 * "AI_COMPETENCY_TEST" each fetch the list through Retrofit. Otherwise the path uses the
 * ProjectInfo passed in the intent and fetches through the HttpClient-based RetriveTask. Every
 * path turns the JSON reply into the DaoGame list shown by MyAdapter and enables the next
 * controls. RetriveTask requests depend on two shared fields: MODE, which processEntity reads to
 * choose how to handle the reply, and postParameters, which the task sends as the form body; both
 * must be set before the task is started. onRestart reloads the list so played and complete states
 * are refreshed after the user returns from a game.
 */
package com.lorlelix.selfview2.game;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlelix.selfview2.Complete;
import com.lorlelix.selfview2.NCS.NCSSelectQuestion;
import com.lorlelix.selfview2.Preview;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.SubmitAssignmentActivity;
import com.lorlelix.selfview2.dao.DaoGame;
import com.lorlelix.selfview2.dao.ProjectInfo;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Activity that handles all button clicks itself through onClick, switching on the view id.
 */
public class GameStartPreviewProject extends BaseActivity implements
        View.OnClickListener {
    /**
     * The three values below are stored in MODE before a RetriveTask starts, and processEntity
     * switches on them to decide what a successful reply means.
     */
    private static final int LOAD_GAME_DETAIL = 101;
    private static final int SUBMIT_INTERVIEW_CONTEST = 102;
    private static final int LOAD_CONTEST_DETAIL = 103;
    private LocalDataStore localDataStore;
    private ProgressDialog progressDialog;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private RetrofitService retrofitExService;
    private GridView gridGame;
    private TextView txtNextLabel;
    private ImageButton next_btn;
    private ArrayList<DaoGame> daoGameArrayList;
    /**
     * Starts at 0, which matches none of the three request codes, so processEntity ignores a
     * successful reply until one of the try methods has set it.
     */
    private int MODE = 0;
    /**
     * True while at least one listed game still has to be played; onClick then blocks the next
     * step with a dialog. The parse methods reset it to false only when the reply has games, so an
     * empty list keeps the previous value.
     */
    private Boolean isGamePlayNotCompleted = false;
    /**
     * Time in milliseconds of the last back press that showed the exit toast in "ai" homework
     * mode; onBackPressed compares new presses against it.
     */
    private long backKeyPressedTime;
    private String competitionseq;
    /**
     * Project passed by the caller under the "Project" extra. In the non-AI branch onCreate
     * dereferences it at once, so that extra must be present whenever neither AI mode applies.
     */
    private ProjectInfo daoInterviewContest;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Form body read by RetriveTask when it runs. Each caller rebuilds it just before starting a
     * task, because the task reads the field itself rather than receiving a copy.
     */
    private ArrayList<NameValuePair> postParameters;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_start_preview);
        localDataStore = LocalDataStore.getInstance(this);

        // 로딩 프로그래스바 옵션 설정
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // Shows a loading stub while the image downloads and no_img for an empty URI or a failed
        // load. Images are cached in memory and on disk and drawn with corners rounded by 5.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loading150)
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img).cacheInMemory()
                .cacheOnDisc().displayer(new RoundedBitmapDisplayer(5)).build();

        final TextView txtTitle = (TextView) findViewById(R.id.txtTitle);

        ImageButton backBtn = (ImageButton) findViewById(R.id.back_btn);
        txtNextLabel = (TextView) findViewById(R.id.txtNextLabel);
        next_btn = (ImageButton) findViewById(R.id.next_btn);

        ConstraintLayout constLayoutBottom = (ConstraintLayout) findViewById(R.id.constLayoutBottom);
        Button btnSkip = (Button) findViewById(R.id.btnSkip);

        backBtn.setOnClickListener(this);
        txtNextLabel.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        btnSkip.setOnClickListener(this);

        // Both next controls stay disabled until a game list has been parsed; only the three parse
        // methods enable them again.
        txtNextLabel.setEnabled(false);
        next_btn.setEnabled(false);

        Intent intent = getIntent();
        daoInterviewContest = (ProjectInfo) intent
                .getSerializableExtra("Project");

        gridGame = (GridView) findViewById(R.id.gridGame);
        // Tapping a game opens GameDetail with its name and URLs. In "ai" homework mode a game
        // with played 1 ignores the tap, and in competency mode a game with complete 1 ignores it,
        // so finished games cannot be started again.
        gridGame.setOnItemClickListener((parent, v, position, id) -> {
            if (localDataStore.getHomeworkType().equals("ai")) {
                if (daoGameArrayList.get(position).getPlayed() == 1) {
                    return;
                }
            }

            if (localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {
                if (daoGameArrayList.get(position).getComplete() == 1) {
                    return;
                }
            }

            Intent intentDetail = new Intent(GameStartPreviewProject.this,
                    GameDetail.class);
            intentDetail.putExtra("name", daoGameArrayList.get(position).getName());
            intentDetail.putExtra("helpurl", daoGameArrayList.get(position).getHelpurl());
            intentDetail.putExtra("helpAndStartUrl", daoGameArrayList.get(position).getHelpAndStartUrl());
            startActivity(intentDetail);
        });

        // Homework type is tested before start mode here, so if both "ai" and "AI_COMPETENCY_TEST"
        // hold, the assignment list is loaded. onRestart tests the two values in the opposite
        // order.
        if (localDataStore.getHomeworkType().equals("ai")) {
            txtTitle.setText(getString(R.string.InterviewProject_AI_GameInterview));
            txtNextLabel.setText(getString(R.string.InterviewProject_List_Content1));

            backBtn.setVisibility(View.INVISIBLE);
            competitionseq = localDataStore.getHomeworkSeq();
            Log2.i("competitionseq:" + competitionseq);

            // The bottom bar, which holds the skip button, is shown only to ADMIN and PROFESSOR
            // members.
            if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
                constLayoutBottom.setVisibility(View.VISIBLE);
            } else {
                constLayoutBottom.setVisibility(View.GONE);
            }

            getListAssignmentGame();
        } else if (localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {
            txtTitle.setText(getString(R.string.InterviewProject_AI_GameInterview));
            txtNextLabel.setText("다음");

            backBtn.setVisibility(View.INVISIBLE);
            competitionseq = localDataStore.getHomeworkSeq();
            Log2.i("competitionseq:" + competitionseq);

            if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
                constLayoutBottom.setVisibility(View.VISIBLE);
            } else {
                constLayoutBottom.setVisibility(View.GONE);
            }

            getAiCompetencyTestGameInfo();
        } else {
            // Project path: the back button stays visible and the homework sequence comes from the
            // intent's ProjectInfo instead of LocalDataStore.
            txtTitle.setText(getString(R.string.InterviewContest_GameInterview));
            backBtn.setVisibility(View.VISIBLE);
            competitionseq = daoInterviewContest.getHomeworkSeq();
            Log2.i("competitionseq:" + competitionseq);

            tryLoadingGameDetail();
        }
    }


    /**
     * The next label and next button share one handler. The label text decides the target: it
     * equals the video interview string only after loadGameDetail saw movieinterview "1", and that
     * path loads the interview questions. Otherwise competency mode goes to Complete, "ai"
     * homework goes to SubmitAssignmentActivity, and anything else posts the submission.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.txtNextLabel:
            case R.id.next_btn:
                if (isGamePlayNotCompleted) {
                    Dialog("모든 게임을 응시해 주세요.");
                } else {
                    if (txtNextLabel.getText().toString().equals(getString(R.string.InterviewContest_VideoInterview))) {
                        progressDialog.show();

                        // tryLoadingProjectDetail builds no parameters of its own, so these three
                        // fields are the body its RetriveTask sends.
                        postParameters = new ArrayList<>();
                        postParameters.add(new BasicNameValuePair("homeworkseq", daoInterviewContest.getHomeworkSeq()));
                        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
                        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

                        tryLoadingProjectDetail();
                    } else {
                        if (localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {
                            Intent intentComplete = new Intent(GameStartPreviewProject.this, Complete.class);
                            startActivity(intentComplete);
                            finish();
                        } else if (localDataStore.getHomeworkType().equals("ai")) {
                            Intent intentGameSubmitAssignment = new Intent(GameStartPreviewProject.this, SubmitAssignmentActivity.class);
                            startActivity(intentGameSubmitAssignment);
                            finish();
                        } else {
                            trySubmitInterviewContest();
                        }
                    }
                }
                break;
            // Skip bypasses the incomplete-game check entirely. Competency mode goes to Complete,
            // and every other mode goes to SubmitAssignmentActivity whatever the homework type is.
            case R.id.btnSkip:
                if (localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {
                    Intent intentComplete = new Intent(GameStartPreviewProject.this, Complete.class);
                    startActivity(intentComplete);
                    finish();
                } else {
                    Intent intentGameSubmitAssignment = new Intent(GameStartPreviewProject.this, SubmitAssignmentActivity.class);
                    startActivity(intentGameSubmitAssignment);
                    finish();
                }
                break;
        }
    }

    /**
     * Builds the HTTP client with 3-second timeouts, a Retrofit instance using the scalars
     * converter so reply bodies arrive as raw Strings, and the service interface. Each is created
     * once per activity instance, so the base URL keeps the school code read on the first call.
     */
    private void initRetrofit() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .build();
        }

        if (retrofit == null) {
            String baseUrl = "https://" + localDataStore.getSchoolCode() + ".videoapp.co.kr.example";
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }

        if (retrofitExService == null) {
            retrofitExService = retrofit.create(RetrofitService.class);
        }
    }

    /**
     * Fetches the assignment's game list for the current user and answer set. Only an
     * HTTP-successful reply is parsed. A "result" of "0" shows the server's resulttext, and any
     * other value, including a missing key (read as ""), is handed to jsonListAssignmentGame.
     */
    private void getListAssignmentGame() {
        Log2.i("getListAssignmentGame");

        if (!isFinishing()) {
            progressDialog.show();
        }

        initRetrofit();

        HashMap<String, Object> params = new HashMap<>();
        params.put("homeworkseq", competitionseq);
        params.put("userseq", localDataStore.getMemberSeq());
        params.put("answersetseq", localDataStore.getAnswersetSeq());
        params.put("app", "1");

        Call<String> call;
        call = retrofitExService.getListAssignmentGame(params);
        // On a non-successful HTTP status or a final failure only the spinner is dismissed. The
        // next controls then stay disabled until a later reload succeeds, for example from
        // onRestart.
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().toString());
                    Log2.i("result:" + result);

                    try {
                        JSONObject objResult = new JSONObject(result);

                        if (objResult.optString("result", "").equals("0")) {
                            String resultText = objResult.optString("resulttext");
                            Dialog(resultText);
                        } else {
                            jsonListAssignmentGame(objResult);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Same request flow as getListAssignmentGame but for the competency test. It sends no homework
     * sequence; instead it sends the stored competency play list as typeenlist, plus fixed isipad
     * and viewport values, and hands the reply to jsonAiCompetencyTestGameInfo.
     */
    private void getAiCompetencyTestGameInfo() {
        Log2.i("getAiCompetencyTestGameInfo");

        if (!isFinishing()) {
            progressDialog.show();
        }

        initRetrofit();

        HashMap<String, Object> params = new HashMap<>();
        params.put("userseq", localDataStore.getMemberSeq());
        params.put("answersetseq", localDataStore.getAnswersetSeq());
        params.put("isipad", "2");
        params.put("viewport", "260");
        params.put("typeenlist", localDataStore.getAiCompetencyTestGamePlay());
        params.put("app", "1");

        Call<String> call;
        call = retrofitExService.getAiCompetencyTestGameInfo(params);
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().toString());
                    Log2.i("result:" + result);

                    try {
                        JSONObject objResult = new JSONObject(result);

                        if (objResult.optString("result", "").equals("0")) {
                            String resultText = objResult.optString("resulttext");
                            Dialog(resultText);
                        } else {
                            jsonAiCompetencyTestGameInfo(objResult);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Replaces daoGameArrayList with one DaoGame per entry in "gamelist", read only when
     * gamelistcount is positive. An entry whose played value is 2 marks the list as not completed.
     * Help URL and game URL are left empty and training is fixed to "1", so the grid and click
     * handler rely on the built play URL.
     */
    private void jsonListAssignmentGame(JSONObject objResult) {
        try {
            JSONArray jsonArray;
            JSONObject jObj;

            int gamelistcount = objResult.optInt("gamelistcount");

            daoGameArrayList = new ArrayList<>();
            if (gamelistcount > 0) {
                jsonArray = objResult.getJSONArray("gamelist");

                int k = jsonArray.length();

                isGamePlayNotCompleted = false;
                for (int i = 0; i < k; i++) {
                    jObj = jsonArray.getJSONObject(i);
                    String name = jObj.optString("gamename");
                    String urlBody = jObj.optString("url");
                    // The play URL is the school host plus the entry's "url" with the answer set
                    // appended through "&", so "url" must already carry a query string. For
                    // example, url "/play.php?g=3" with answer set 77 ends in
                    // "/play.php?g=3&answersetseq=77".
                    String playUrl = "https://" + localDataStore.getSchoolCode() + ".videoapp.co.kr.example" + urlBody + "&answersetseq=" + localDataStore.getAnswersetSeq();
                    Log2.i("gameurl:" + playUrl);
                    String helpurl = "";
                    int played = jObj.optInt("played");

                    // 게임응시 수행 검사
                    if (played == 2) {
                        if (!isGamePlayNotCompleted) {
                            isGamePlayNotCompleted = true;
                        }
                    }
                    String thumbnail = jObj.optString("shortcutm");
                    DaoGame daoGame = new DaoGame();
                    daoGame.setName(name);
                    daoGame.setNameen("");
                    daoGame.setHelpurl(helpurl);
                    daoGame.setHelpAndStartUrl(playUrl);
                    daoGame.setGameurl("");
                    daoGame.setPlayed(played);
                    daoGame.setTraning("1");
                    daoGame.setThumbnail(thumbnail);

                    daoGameArrayList.add(daoGame);
                }
            }

            // The response callback has usually dismissed the spinner already; dismissing again
            // has no visible effect.
            progressDialog.dismiss();

            txtNextLabel.setEnabled(true);
            next_btn.setEnabled(true);

            // A new adapter is created on every load, so the grid always shows the freshly parsed
            // list rather than mutating the old one.
            MyAdapter adapter = new MyAdapter(getApplicationContext(),
                    R.layout.griditem_game, daoGameArrayList);
            gridGame.setAdapter(adapter);
        } catch (Exception e) {
            Log2.e("error:" + e.getMessage());
        }
    }

    /**
     * Same parsing as jsonListAssignmentGame but also reads playedcomplete into each DaoGame. Here
     * a game counts as not completed unless it is both played and complete.
     */
    private void jsonAiCompetencyTestGameInfo(JSONObject objResult) {
        try {
            JSONArray jsonArray;
            JSONObject jObj;

            int gamelistcount = objResult.optInt("gamelistcount");

            daoGameArrayList = new ArrayList<>();
            if (gamelistcount > 0) {
                jsonArray = objResult.getJSONArray("gamelist");

                int k = jsonArray.length();

                isGamePlayNotCompleted = false;
                for (int i = 0; i < k; i++) {
                    jObj = jsonArray.getJSONObject(i);
                    String name = jObj.optString("gamename");
                    String urlBody = jObj.optString("url");
                    String playUrl = "https://" + localDataStore.getSchoolCode() + ".videoapp.co.kr.example" + urlBody + "&answersetseq=" + localDataStore.getAnswersetSeq();
                    Log2.i("gameurl:" + playUrl);
                    String helpurl = "";
                    int played = jObj.optInt("played");
                    String thumbnail = jObj.optString("shortcutm");

                    // Stored on the DaoGame, where the click handler and getView use complete 1 to
                    // treat the game as finished.
                    int complete = jObj.optInt("playedcomplete");

                    if (played == 1) {  // 1:응시O 2:응시X
                        if (complete != 1) {  // 1:완료 2:완료X
                            if (!isGamePlayNotCompleted) {
                                isGamePlayNotCompleted = true;
                            }
                        }
                    } else {
                        // Any played value other than 1, including a missing key (read as 0),
                        // marks the list as not completed. For example, played 1 with complete 2
                        // and played 2 with any complete value both set the flag.
                        isGamePlayNotCompleted = true;
                    }

                    DaoGame daoGame = new DaoGame();
                    daoGame.setName(name);
                    daoGame.setNameen("");
                    daoGame.setHelpurl(helpurl);
                    daoGame.setHelpAndStartUrl(playUrl);
                    daoGame.setGameurl("");
                    daoGame.setPlayed(played);
                    daoGame.setTraning("1");
                    daoGame.setThumbnail(thumbnail);
                    daoGame.setComplete(complete);

                    daoGameArrayList.add(daoGame);
                }
            }

            progressDialog.dismiss();

            txtNextLabel.setEnabled(true);
            next_btn.setEnabled(true);

            MyAdapter adapter = new MyAdapter(getApplicationContext(), R.layout.griditem_game, daoGameArrayList);
            gridGame.setAdapter(adapter);
        } catch (Exception e) {
            Log2.e("error:" + e.getMessage());
        }
    }

    /**
     * Posts the game submission and, once the server accepts it, processEntity opens CompleteGame.
     * Which identity fields are sent depends on school type and member type, so the form differs
     * between schools.
     */
    private void trySubmitInterviewContest() {
        MODE = SUBMIT_INTERVIEW_CONTEST;
        if (!isFinishing())
            progressDialog.show();

        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("homeworkseq", competitionseq));

        // 학번조회 API 데이터 전송 폼
        if (localDataStore.getSchoolType().equals("kiup")) {
            postParameters.add(new BasicNameValuePair("mobile",
                    localDataStore.getStudentNumber()));
        } else {
            if (!localDataStore.getMemberType().equals("ADMIN")
                    && !localDataStore.getMemberType().equals("PROFESSOR")) {
                if (localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
                    // Spaces are stripped from each value, so a stored grade of "2 " is sent as
                    // "2".
                    postParameters.add(new BasicNameValuePair("grade", localDataStore.getGrade().replaceAll(" ", "")));
                    postParameters.add(new BasicNameValuePair("clas", localDataStore.getClassroom().replaceAll(" ", "")));
                    postParameters.add(new BasicNameValuePair("attennum", localDataStore.getAttenNum().replaceAll(" ", "")));
                    postParameters.add(new BasicNameValuePair("collegeacc", localDataStore.getStudentNumber().replaceAll(" ", "")));
                } else {
                    postParameters.add(new BasicNameValuePair("collegeacc", localDataStore.getStudentNumber().replaceAll(" ", "")));
                }
            }
        }

        // College students, and only non-admin, non-professor ones, also send their major as
        // "study".
        if (localDataStore.getSchoolType().equals("college") && !localDataStore.getMemberType().equals("ADMIN") && !localDataStore.getMemberType().equals("PROFESSOR")) {
            postParameters.add(new BasicNameValuePair("study", localDataStore.getMajor()));
        }

        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        Log2.i("collegeacc:" + localDataStore.getStudentNumber());
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        postParameters.add(new BasicNameValuePair("membertype", localDataStore.getMemberType()));

        String strHomeworkLoadUrl = "https://" + localDataStore.getSchoolCode() + ".videoapp.co.kr.example/ajax/app.homeworkpost.ajax.php";
        new RetriveTask().execute(strHomeworkLoadUrl);
    }

    /**
     * Loads the homework's interview questions for the video interview path. It relies on onClick
     * having filled postParameters just before the call, and it sets MODE so that processEntity
     * sends the reply to loadDetail.
     */
    private void tryLoadingProjectDetail() {
        MODE = LOAD_CONTEST_DETAIL;

        // 중국서버 주소
        String strProjectDetailUrl = "";
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            strProjectDetailUrl = "https://203.0.113.10/ajax/app.loadhomeworkdetail.ajax.php";
        }
        // 한국 서버 주소
        else {
            strProjectDetailUrl = "https://" + localDataStore.getSchoolCode() + ".videoapp.co.kr.example/ajax/app.loadhomeworkdetail.ajax.php";
            // Swaps the "co.kr" part of the host for the stored third-level domain value.
            strProjectDetailUrl = strProjectDetailUrl.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(strProjectDetailUrl);
    }

    /**
     * Runs when the user comes back from GameDetail or another screen, reloading the list so
     * played and complete markers and the next-step gate reflect the game just played.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log2.i("onRestart");

        if (localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {
            getAiCompetencyTestGameInfo();
        } else {
            if (localDataStore.getHomeworkType().equals("ai")) {
                getListAssignmentGame();
            } else {
                tryLoadingGameDetail();
            }
        }
    }

    /**
     * Requests the project's game list, with MODE set so the reply goes to loadGameDetail. It is
     * also the only request the timeout dialog in alertRetry can restart.
     */
    private void tryLoadingGameDetail() {
        MODE = LOAD_GAME_DETAIL;

        // Unlike the other loaders, the spinner is shown here without checking isFinishing first.
        progressDialog.show();

        postParameters = new ArrayList<>();

        postParameters.add(new BasicNameValuePair("hwseq", competitionseq));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        // 중국서버 주소
        String strHomeworkLoadUrl = "";
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            strHomeworkLoadUrl = "https://203.0.113.10/homework/ajax/load_hwinfo.ajax.php";
        }
        // 한국 서버 주소
        else {
            strHomeworkLoadUrl = "https://" + localDataStore.getSchoolCode() + ".videoapp.co.kr.example/homework/ajax/load_hwinfo.ajax.php";
            strHomeworkLoadUrl = strHomeworkLoadUrl.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(strHomeworkLoadUrl);
    }

    /**
     * Handles every RetriveTask reply. Both "result" and "resulttext" are required; if either is
     * missing or the body is not JSON, a JSONException shows the server error toast. A "result" of
     * "0" shows resulttext in a dialog, and any other value is dispatched on MODE.
     */
    private void processEntity(String entity) throws IllegalStateException, IOException {
        Log2.i("res : " + entity);

        try {
            JSONObject jObject = new JSONObject(entity);
            String result = jObject.getString("result").toString();
            String resulttext = jObject.getString("resulttext").toString();

            if (!isFinishing())
                progressDialog.dismiss();

            if (result.equals("0")) {
                Dialog(resulttext);
            } else {
                switch (MODE) {
                    case LOAD_GAME_DETAIL:
                        loadGameDetail(jObject);
                        break;
                    case SUBMIT_INTERVIEW_CONTEST:
                        Intent intentComplete = new Intent(
                                GameStartPreviewProject.this, CompleteGame.class);
                        startActivity(intentComplete);
                        finish();
                        break;
                    case LOAD_CONTEST_DETAIL:
                        loadDetail(jObject);
                        break;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(GameStartPreviewProject.this,
                    getString(R.string.server_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a QuestionInfo for each entry in "question" and, if there is at least one, prepares
     * LocalDataStore for recording and opens Preview. An empty question array only shows the
     * NoData dialog, and a missing "question" key is caught and printed.
     */
    private void loadDetail(JSONObject jObject) {

        try {
            ///// 응시자 동영상 //////
            JSONArray jArrayQuestion = jObject.getJSONArray("question");

            // 질문지에서 언어값 가져옴 English, Korean, Chinese so on
            String strQuestionLanguage;
            int k = jArrayQuestion.length();
            // 01. 동영상 URL
            List<QuestionInfo> list = new ArrayList<>();

            for (int i = 0; i < k; i++) {
                JSONObject jObj = jArrayQuestion.getJSONObject(i);

                /////// 응시자 동영상
                String title = jObj.optString("title").toString(); // 질문제목
                int waittime = jObj.optInt("waittime"); // 대기시간
                int answertime = jObj.optInt("answertime");// 응답시간
                String seq = jObj.optString("seq"); // 질문번호
                String url = jObj.optString("url"); // URL주소
                strQuestionLanguage = jObj.optString("lang"); // 질문언어 추가

                // 첫번째 질문에서 동영상 정보 얻음
                if (i == 0) {
                    // Only the first question's language is stored as the intro movie language;
                    // later questions keep theirs only in their own QuestionInfo.
                    localDataStore.setIntroMovieLanguage(strQuestionLanguage);

                }

                QuestionInfo leaf = new QuestionInfo();
                leaf.setTitle(title);
                leaf.setWaittime(waittime);
                leaf.setAnswertime(answertime);
                leaf.setSeq(seq);
                leaf.setUrl(url);
                leaf.setLanguage(strQuestionLanguage);
                list.add(leaf);
            }

            progressDialog.dismiss();

            int cnt = list.size();
            if (cnt > 0) {

                // 최소 녹화시간 조회
                int nMinRecTime = jObject.optInt("minRecTime");
                localDataStore.setMinRecTime(nMinRecTime);

                LocalDataStore.getInstance(this).setHomeworkSeq(daoInterviewContest.getHomeworkSeq());

                // After this, LocalDataStore no longer reports "AI_COMPETENCY_TEST", so a later
                // onRestart here takes the homework-type or project path.
                localDataStore.setStartMode("SUBMIT_PROJECT");

                NCSSelectQuestion.g_squestionseqlist = "";

                // 이전 녹화 파일 임시 디렉토리로 이동
                final String path = Config.getInstance(this).getExternalMovieDir();
                final String path2 = Config.getInstance(this).getExternalMovieDirTemp();

                // When earlier recordings exist, their directory is renamed to the temp path and
                // the temp copy is deleted on a background thread. Preview is started without
                // waiting for that to finish.
                File previousMovies = new File(path);
                if (previousMovies.exists()) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            boolean rename = GeneralUtils.getInstance()
                                    .rename(path, path2);
                            if (rename)
                                GeneralUtils.getInstance().deleteDir(path2);

                        }
                    }).start();
                }

                Log2.i("subject = " + daoInterviewContest.getSubject());
                Log2.i("question_cnt = " + cnt);
                Log2.i("endtime = " + daoInterviewContest.getEndtime());
                Log2.i("list = " + list);

                String showQVideo = jObject.optString("showQVideo");
                // The interviewer video is hidden unless showQVideo is exactly "1"; a missing key
                // reads as "" and also hides it.
                localDataStore.setHideInterviewerVideo(!showQVideo.equals("1"));

                Intent intent = new Intent(GameStartPreviewProject.this, Preview.class);
                intent.putExtra("subject", daoInterviewContest.getSubject());
                // The question count is passed as a String, not an int, so the receiver must read
                // it as a String extra.
                intent.putExtra("question_cnt", cnt + "");
                intent.putExtra("endtime", daoInterviewContest.getEndtime());
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
            }
            else
            {
                Dialog(getString(R.string.NoData));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the project game list. Only entries with traning "1" are kept; other entries are
     * skipped and do not affect the incomplete flag. A movieinterview value of "1" makes the next
     * label the video interview text, which is how onClick later recognises that path.
     */
    private void loadGameDetail(JSONObject jObject) {
        try {
            JSONArray jsonArray;
            JSONObject jObj;

            int gamelistcount = jObject.optInt("gamelistcount");
            String movieinterview = jObject.optString("movieinterview");

            daoGameArrayList = new ArrayList<>();
            if (gamelistcount > 0) {
                jsonArray = jObject.getJSONArray("gamelist");
                int k = jsonArray.length();
                isGamePlayNotCompleted = false;

                for (int i = 0; i < k; i++) {
                    jObj = jsonArray.getJSONObject(i);
                    String traning = jObj.optString("traning");
                    if (traning.equals("1")) {
                        String name = jObj.optString("name");
                        String nameen = jObj.optString("nameen");
                        String helpurl = jObj.optString("helpurl");
                        String helpAndStartUrl = jObj.optString("helpAndStartUrl");
                        String gameurl = jObj.optString("gameurl");
                        int played = jObj.optInt("played");

                        // 게임응시 수행 검사
                        if (played == 2) {
                            if (!isGamePlayNotCompleted) {
                                isGamePlayNotCompleted = true;
                            }
                        }
                        String thumbnail = jObj.optString("thumbnail");
                        DaoGame daoGame = new DaoGame();
                        daoGame.setName(name);
                        daoGame.setNameen(nameen);
                        daoGame.setHelpurl(helpurl);
                        daoGame.setHelpAndStartUrl(helpAndStartUrl);
                        daoGame.setGameurl(gameurl);
                        daoGame.setPlayed(played);
                        daoGame.setTraning(traning);
                        daoGame.setThumbnail(thumbnail);

                        daoGameArrayList.add(daoGame);
                    }
                }
            }

            progressDialog.dismiss();

            if (movieinterview.equals("1")) {
                txtNextLabel.setText(getString(R.string.InterviewContest_VideoInterview));
            } else {
                txtNextLabel.setText(getString(R.string.InterviewProject_List_Content1));
            }

            txtNextLabel.setEnabled(true);
            next_btn.setEnabled(true);

            MyAdapter adapter = new MyAdapter(getApplicationContext(),
                    R.layout.griditem_game, daoGameArrayList);
            gridGame.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid adapter over the list it is given. It keeps the same list reference, so a reload
     * installs a new adapter instead of changing this list.
     */
    class MyAdapter extends BaseAdapter {
        Context context;
        int layout;
        ArrayList<DaoGame> gameArrayList;
        LayoutInflater inf;
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public MyAdapter(Context context, int layout,
                         ArrayList<DaoGame> gameArrayList) {
            this.context = context;
            this.layout = layout;
            this.gameArrayList = gameArrayList;
            inf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return gameArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return gameArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles convertView when available and rebinds the thumbnail, title, done icon and
         * status text on every call, so no state from a previous row leaks through.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;

            if (convertView == null) {
                // Inflated with no parent, so the grid assigns layout params when it adds the row.
                view = inf.inflate(layout, null);
            } else {
                view = convertView;
            }

            ImageView imgGame = (ImageView) view.findViewById(R.id.imgGame);
            ImageView imgDone = (ImageView) view.findViewById(R.id.imgDone);
            TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            TextView txtStart = (TextView) view.findViewById(R.id.txtStart);

            imageLoader.displayImage(gameArrayList.get(position).getThumbnail(), imgGame, options, animateFirstListener);

            txtTitle.setText(gameArrayList.get(position).getName());

            // 플레이 한적이 있다면
            if (gameArrayList.get(position).getPlayed() == 1) {
                if (localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")) {
                    if (gameArrayList.get(position).getComplete() == 1) { // 1:완료 2:완료X
                        imgDone.setVisibility(View.VISIBLE);
                        txtStart.setText("완료");
                    } else {
                        imgDone.setVisibility(View.GONE);
                        txtStart.setText(getString(R.string.InterviewContest_GameInterview_Start));
                    }
                } else {
                    imgDone.setVisibility(View.VISIBLE);

                    if (localDataStore.getHomeworkType().equals("ai")) {
                        txtStart.setText("완료");
                    } else {
                        txtStart.setText(getString(R.string.InterviewContest_GameInterview_Retry));
                    }
                }
            }
            // 플레이 한적이 없다면 숨김
            else {
                imgDone.setVisibility(View.GONE);
                txtStart.setText(getString(R.string.InterviewContest_GameInterview_Start));
            }

            return view;
        }
    }

    /**
     * Posts postParameters as a UTF-8 form to the URL passed to execute. It uses HTTP/1.1 with
     * 10-second connect and read timeouts and returns the body as a String, or null when no body
     * was read.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... values) {
            HttpParams httpParameters = new BasicHttpParams();
            httpParameters.setParameter("http.protocol.version",
                    HttpVersion.HTTP_1_1);
            String res = null;
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
                    10000);
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), 10000);

            // Only the first URL argument is used.
            String strUrl = values[0];
            HttpPost httppost = new HttpPost(strUrl);

            try {
                httppost.setEntity(new UrlEncodedFormEntity(postParameters,
                        "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HttpResponse response = null;
            try {
                response = httpclient.execute(httppost);
                if (response != null && response.getEntity() != null) {
                    try {
                        res = EntityUtils.toString(response.getEntity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }catch (ConnectTimeoutException e1){
                e1.printStackTrace();
            }catch (UnknownHostException e2){
                e2.printStackTrace();
            }
            catch (SocketTimeoutException e3) {
                // A read timeout shows the retry dialog. res stays null, so onPostExecute also
                // shows the server error dialog for the same request.
                alertRetry();
            }catch (ClientProtocolException e4){
                e4.printStackTrace();
            }catch (HttpHostConnectException e5){
                e5.printStackTrace();
            } catch (ConnectException e6){
                e6.printStackTrace();
            }catch (IOException e7){
                e7.printStackTrace();
            }

            // A new client is built for each task, so its connection manager is shut down here
            // after every request.
            httpclient.getConnectionManager().shutdown();

            return res;
        }

        @Override
        protected void onPostExecute(String res) {

            try {
                if (res != null) {
                    processEntity(res);
                } else {
                    if (!isFinishing())
                        progressDialog.dismiss();
                    Dialog(getString(R.string.server_error));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a notice with a single close button; every caller runs on the main thread because it
     * builds views.
     */
    private void Dialog(String message) {
        AlertDialog.Builder ad = new AlertDialog.Builder(
                GameStartPreviewProject.this);
        ad.setTitle(getString(R.string.notifications));
        ad.setMessage(message)
                .setNegativeButton(getString(R.string.button_Close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = ad.create();
        alert.show();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; no active
     * network gives false.
     */
    public boolean isOnline() {
        NetworkInfo mNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting();
    }

    private void alertRetry() {
        // doInBackground runs off the main thread, so a new thread posts the dialog to the main
        // thread's Looper, where the dialog's callbacks also run.
        Thread t = new Thread(new Runnable() {

            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {

                    public void run() {
                        AlertDialog.Builder ad = new AlertDialog.Builder(
                                GameStartPreviewProject.this);
                        ad.setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Only a game list load is restarted; in the other
                                                // modes Yes simply closes the dialog.
                                                if (MODE == LOAD_GAME_DETAIL) {
                                                    tryLoadingGameDetail();
                                                }
                                            }
                                        })
                                .setNegativeButton(getString(R.string.button_No), null)
                                .show();

                    }
                });
            }
        });
        t.start();
    }

    /**
     * In "ai" homework mode the screen closes only on a second back press within 2000 ms. For
     * example, a press at 10000 with a stored 0 shows the toast and stores 10000, and a press at
     * 11500 is not later than 12000, so the activity finishes. Other modes finish on the first
     * press.
     */
    @Override
    public void onBackPressed() {
        if (localDataStore.getHomeworkType().equals("ai")) {
            long tempTime = System.currentTimeMillis();

            if (tempTime > backKeyPressedTime + 2000) {
                backKeyPressedTime = tempTime;
                Toast.makeText(GameStartPreviewProject.this, getString(R.string.dlg_etc_44), Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Fades an image in over 500 ms the first time its URI loads successfully. The static
     * synchronized list is shared by every adapter and activity instance for the life of the
     * process, so later displays of the same URI appear without the fade. The list grows by one
     * entry for each distinct URI.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
