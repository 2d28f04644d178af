/*
 * Shows a list of AI competency test trial presets. When one is started, it asks the server for a
 * matching test setup, parses the questions and games into shared local storage, checks camera and
 * then microphone permission, and opens the interview screen. onCreate builds the fixed presets,
 * and the inner adapter wires each card's start button to getAiCompetencyTestInfo with that
 * preset's counts. The response goes to jsonAiCompetencyTestInfo, which fills questionInfos and
 * daoGameArrayList, writes step flags to LocalDataStore and calls checkPermission. Only the second
 * permission grant starts InterviewStart, and an error at any stage ends the chain with a dialog
 * or toast.
 */
package com.lorlelix.selfview2.practice;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.selfview2.InterviewStart;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoGame;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.databinding.ActivityAiCompetencyTestPreparationBinding;
import com.lorlelix.selfview2.databinding.ListitemAiCompetencyTestBinding;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fields carry state across the asynchronous chain: questionInfos is built in the response parser
 * and read later by the second permission listener.
 */
public class AiCompetencyTestPreparationActivity extends AppCompatActivity {

    private ActivityAiCompetencyTestPreparationBinding binding;
    private LocalDataStore localDataStore;
    private ProgressDialog progressDialog;
    /**
     * Null until the first successful parse; it is replaced on every parse and passed as the
     * "list" extra to InterviewStart.
     */
    private ArrayList<QuestionInfo> questionInfos;
    /**
     * Only its size is used here, to set the game-step flag once parsing is done.
     */
    private ArrayList<DaoGame> daoGameArrayList;

    private ArrayList<DaoAiCompetencyTest> aiCompetencyTestArrayList;
    private AiCompetencyTestAdapter aiCompetencyTestAdapter;

    /**
     * Created lazily by retrofitInit so that repeated start taps share one service instance.
     */
    private RetrofitService retrofitExService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAiCompetencyTestPreparationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        localDataStore = LocalDataStore.getInstance(this);
        // Sets the session mode and clears the personality-test flag so that a value from an
        // earlier run is not kept; the parser sets it again from the server response.
        localDataStore.setStartMode("AI_COMPETENCY_TEST");
        localDataStore.setPersonalityTestChecked(false);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        // The spinner stays up until one of the request callbacks dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        // A missing extra defaults to 0, so only the first two presets are listed.
        int gameLevel = getIntent().getIntExtra("gamelevel2", 0);

        binding.backBtn.setOnClickListener(v -> finish());

        aiCompetencyTestArrayList = new ArrayList<>();

        // Each preset's counts are sent unchanged as request parameters when its start button is
        // tapped; isNew false shows the regular start button on the lighter card background.
        DaoAiCompetencyTest data = new DaoAiCompetencyTest();
        data.title = "처음 체험(약 3분)";
        data.basicQuestionCount = 1;
        data.situationalQuestionCount = 0;
        data.isExistPropensityTest = true;
        data.competencyTestGameCount = 1;
        data.isNew = false;

        aiCompetencyTestArrayList.add(data);

        data = new DaoAiCompetencyTest();
        data.title = "기본검사 체험(약 15분)";
        data.basicQuestionCount = 2;
        data.situationalQuestionCount = 2;
        data.isExistPropensityTest = true;
        data.competencyTestGameCount = 3;
        data.isNew = false;

        aiCompetencyTestArrayList.add(data);

        // The deep preset, with 11 games, is added only when the level extra is exactly 1.
        if(gameLevel == 1) {
            data = new DaoAiCompetencyTest();
            data.title = "심화검사 체험(약 30분)";
            data.basicQuestionCount = 3;
            data.situationalQuestionCount = 2;
            data.isExistPropensityTest = true;
            data.competencyTestGameCount = 11;
            data.isNew = false;

            aiCompetencyTestArrayList.add(data);
        }

        aiCompetencyTestAdapter = new AiCompetencyTestAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.listAiCompetencyTest.setAdapter(aiCompetencyTestAdapter);
        binding.listAiCompetencyTest.setLayoutManager(layoutManager);
    }

    /**
     * Builds the service only on the first call; later calls reuse it.
     */
    private void retrofitInit() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    /**
     * Sends each count as a decimal string; for example, the 15-minute preset sends basequcount
     * "2", situationqucount "2", tendency "1" and gamecount "3". The spinner is shown before the
     * call is enqueued and is dismissed in both callbacks.
     */
    private void getAiCompetencyTestInfo(int basequcount, int situationqucount, int tendency, int gamecount) {
        retrofitInit();

        HashMap<String, Object> item = new HashMap<>();
        item.put("basequcount", String.format("%d", basequcount));
        item.put("situationqucount", String.format("%d", situationqucount));
        item.put("tendency", String.format("%d", tendency)); // 0: 성향검사 제외, 1: 성향검사 포함
        item.put("gamecount", String.format("%d", gamecount));
        item.put("userseq", localDataStore.getMemberSeq());
        item.put("app", "1");

        progressDialog.show();
        // A successful body goes to the parser. A non-success status shows the generic error
        // dialog and logs the error body. onFinalFailure shows the throwable's message.
        retrofitExService.getAiCompetencyTestInfo(item).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();
                if(response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    jsonAiCompetencyTestInfo(result);
                } else {
                    try {
                        // The dialog is shown before the error body is read, so the user still
                        // sees it if reading the body throws IOException.
                        Dialog(getString(R.string.error));
                        Log2.e("error:" + response.errorBody().string());
                    } catch (IOException e) {
                        Log2.e("error:" + e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
                Dialog(t.getLocalizedMessage());
                Log2.e("setAnswersetComplete onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * A "result" of exactly "0" is a server-reported error shown with "resulttext"; any other
     * value, including a missing one, is treated as success. The whole parse runs inside one try,
     * so malformed JSON or a missing game array ends in a toast.
     */
    private void jsonAiCompetencyTestInfo(String result_str) {
        try {
            JSONObject root = new JSONObject(result_str);
            if(root.optString("result", "").equals("0")) {
                Dialog(root.optString("resulttext"));
            } else {
                // 데이터 정보를 가져온다.
                JSONObject getsetinfo = root.optJSONObject("getsetinfo");
                if(getsetinfo == null) {
                    Dialog(this.getString(R.string.error));
                } else {
                    String answerset_seq = getsetinfo.optString("answersetseq");
                    // A blank answer set sequence stops parsing before anything is stored.
                    if(answerset_seq.trim().length() == 0) {
                        Dialog(getString(R.string.dlg_etc_3));
                        return;
                    }
                    // This is stored before the game URLs are built, because each URL appends
                    // getAnswersetSeq.
                    localDataStore.setAnswersetSeq(answerset_seq);

                    // 질문 리스트를 json으로 해독하여 array list 객체를 만든다.
                    questionInfos = new ArrayList<>();
                    JSONObject html5recorder_parsedata = root.optJSONObject("html5recorder_parsedata");
                    if(html5recorder_parsedata==null) {
                        Dialog(this.getString(R.string.error));
                    } else {
                        // An interviewer value of 2 hides the interviewer video; any other value,
                        // or none, shows it.
                        localDataStore.setHideInterviewerVideo(html5recorder_parsedata.optInt("interviewer") == 2);
                        int basequcount = html5recorder_parsedata.optInt("basequcount");
                        int situationqucount = html5recorder_parsedata.optInt("situationqucount");
                        // Questions come from flat keys numbered from 1 (qid_1, qid_1_title,
                        // qid_1_url, and so on). With 2 base and 2 situation questions, it reads
                        // qid_1 to qid_4. Missing keys yield empty strings or 0 rather than an
                        // error.
                        for(int i=0; i<basequcount+situationqucount; i++) {
                            String title = html5recorder_parsedata.optString("qid_" + (i+1) + "_title");
                            int wait_time = html5recorder_parsedata.optInt("qid_" + (i+1) + "_wait_time");
                            int toronqtime = html5recorder_parsedata.optInt("qid_" + (i+1) + "_toronqtime");
                            String qid = html5recorder_parsedata.optString("qid_" + (i+1));
                            String url = html5recorder_parsedata.optString("qid_" + (i+1) + "_url");

                            QuestionInfo item = new QuestionInfo();
                            item.setTitle(title);
                            item.setWaittime(toronqtime);
                            item.setAnswertime(wait_time);
                            item.setSeq(qid);
                            item.setUrl(url);
                            item.setLanguage("KR");
                            // The first basequcount items are tagged "base" and the rest
                            // "situation"; in the example above, items 1 and 2 are base and items
                            // 3 and 4 are situation.
                            if(basequcount > 0 && i < basequcount) { // base / situation 구분
                                item.AiCompetencyTestQuetionType("base");
                            } else {
                                item.AiCompetencyTestQuetionType("situation");
                            }
                            questionInfos.add(item);
                        }

                        // 성향검사가 있는지
                        String tendencystep = root.optString("tendencystep");
                        // Only the exact string "1" enables the personality test.
                        if(tendencystep.equals("1")) {
                            localDataStore.setPersonalityTestChecked(true);
                        } else {
                            localDataStore.setPersonalityTestChecked(false);
                        }

                        // 게임 리스트를 만든다.
                        int gamelistcount = root.optInt("gamelistcount");
                        daoGameArrayList = new ArrayList<>();
                        // Reset here so that names from a previous start are not appended to.
                        localDataStore.setAiCompetencyTestGamePlay(""); // 게임 영문명 목록(쉼표 구분)을 초기화한다.
                        if(gamelistcount > 0) {
                            JSONArray gamelist = root.getJSONArray("gamelist");
                            for (int i = 0; i < gamelist.length(); i++) {
                                JSONObject jsonObject = gamelist.getJSONObject(i);
                                String name = jsonObject.optString("gamename"); // 게임명
                                String nameen = jsonObject.optString("typeen");
                                String gameurl = jsonObject.optString("url");
                                // Puts a host built from the school code in front of the
                                // server-relative url and adds the answer set sequence with "&",
                                // so it joins a query string the relative url already carries.
                                gameurl = "https://"+localDataStore.getSchoolCode()+".service.example"+gameurl+"&answersetseq=" + localDataStore.getAnswersetSeq();
                                Log2.i("gameurl:" + gameurl);
                                String shortcutm = jsonObject.optString("shortcutm");

                                DaoGame item = new DaoGame();
                                item.setName(name);
                                item.setNameen(nameen);
                                item.setHelpurl("");
                                item.setHelpAndStartUrl(gameurl);
                                item.setGameurl("");
                                item.setPlayed(2);
                                item.setTraning("1");
                                item.setThumbnail(shortcutm);

                                daoGameArrayList.add(item);

                                String aiCompetencyTestGamePlay = localDataStore.getAiCompetencyTestGamePlay();
                                Log2.i("aiCompetencyTestGamePlay:" + aiCompetencyTestGamePlay);
                                // Builds a comma-joined list of English names and adds the
                                // separator only when the list is not empty; after "A" and then
                                // "B", the stored value is "A,B".
                                localDataStore.setAiCompetencyTestGamePlay(String.format("%s%s%s",aiCompetencyTestGamePlay, aiCompetencyTestGamePlay.length()>0 ? "," : "", nameen));
                            }
                        }

                        // Each step flag comes from the parsed content, so an empty question or
                        // game list turns that step off.
                        localDataStore.setMovieInterviewStep(questionInfos.size()>0);
                        localDataStore.setTendencyStep(localDataStore.isPersonalityTestChecked());
                        localDataStore.setGameStep(daoGameArrayList.size()>0);

                        // Reached only after the answer set, the questions and the games have all
                        // parsed without error.
                        checkPermission();
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Camera is checked first; on grant, permissionlistener1 goes on to check the microphone.
     */
    private void checkPermission() {
        TedPermission.with(this)
                .setPermissionListener(permissionlistener1)
                .setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
                .setDeniedMessage("계속하려면 설정 > 앱 > " + getString(R.string.app_name) + " > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    /**
     * The second stage of the permission chain; a denial here stops the flow and nothing more
     * happens.
     */
    PermissionListener permissionlistener1 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            TedPermission.with(AiCompetencyTestPreparationActivity.this)
                    .setPermissionListener(permissionlistener2)
                    .setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
                    .setDeniedMessage("계속하려면 설정 > 앱 > " + getString(R.string.app_name) + " > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
                    .setPermissions(Manifest.permission.RECORD_AUDIO)
                    .check();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

        }
    };

    /**
     * The last stage; it runs only when both permissions are granted.
     */
    PermissionListener permissionlistener2 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            Intent intent = new Intent(AiCompetencyTestPreparationActivity.this, InterviewStart.class);
            // The question count is passed as a decimal string, for example "4" for the 15-minute
            // preset.
            intent.putExtra("question_cnt", String.format("%d", questionInfos.size()));
            intent.putExtra("list", questionInfos);
            startActivity(intent);
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

        }
    };

    /**
     * 다용도 다이얼로그
     */
    private void Dialog(String msg) {
        // Shared by every error path; its single Close button cancels the dialog and leaves the
        // user on this screen.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.notifications));
        dialog.setMessage(msg).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dialog.create().show();
    }

    /**
     * A preset model whose fields the enclosing activity and adapter read directly. The flags and
     * counts are later turned into request parameters.
     */
    private class DaoAiCompetencyTest {
        private String title;
        private int basicQuestionCount;
        private int situationalQuestionCount;
        private boolean isExistPropensityTest;
        private int competencyTestGameCount;
        private boolean isNew;
    }

    private class AiCompetencyTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(ListitemAiCompetencyTestBinding.inflate(getLayoutInflater(), parent, false));
        }

        /**
         * Copies the preset into locals so the click lambda captures this row's values. For the
         * 15-minute preset, the summary shows 4 interview questions (2 + 2) and 3 games. The
         * personality-test boolean becomes 1 or 0 to match the tendency parameter.
         */
        private void populateItemRows(RecyclerView.ViewHolder viewHolder, int i) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            DaoAiCompetencyTest data = aiCompetencyTestArrayList.get(i);
            String title = data.title;
            int basicQuestionCount = data.basicQuestionCount;
            int situationalQuestionCount = data.situationalQuestionCount;
            int isExistPropensityTest = data.isExistPropensityTest ? 1 : 0;
            int competencyTestGameCount = data.competencyTestGameCount;
            boolean isNew = data.isNew;

            String testInfo = "영샹면접(" + (basicQuestionCount + situationalQuestionCount) + ") · 성향검사 · 전략게임(" + competencyTestGameCount + ")";

            holder.listitemAiCompetencyTestBinding.txtTitle.setText(title);
            holder.listitemAiCompetencyTestBinding.txtCount.setText(testInfo);

            // The listener is set again on every bind, so a recycled view always starts the preset
            // now shown in it.
            holder.listitemAiCompetencyTestBinding.btnStart.setOnClickListener(v -> getAiCompetencyTestInfo(basicQuestionCount, situationalQuestionCount, isExistPropensityTest, competencyTestGameCount));
            // isNew decides which of the two start buttons is visible and chooses the darker card
            // color.
            holder.listitemAiCompetencyTestBinding.btnStart.setVisibility(isNew ? View.GONE : View.VISIBLE);
            holder.listitemAiCompetencyTestBinding.btnStartNew.setVisibility(isNew ? View.VISIBLE : View.GONE);
            holder.listitemAiCompetencyTestBinding.rootView.setCardBackgroundColor(Color.parseColor(isNew ? "#DCDCDC" : "#F3F2F3"));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            populateItemRows(holder, position);
        }

        @Override
        public int getItemCount() {
            // Backed directly by the preset list, which is filled once in onCreate before the
            // adapter is attached.
            return aiCompetencyTestArrayList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the position itself as the item id.
            return position;
        }

        /**
         * Keeps the inflated item binding so the bind step can reach the title, the summary, the
         * buttons and the card.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private final ListitemAiCompetencyTestBinding listitemAiCompetencyTestBinding;

            public ItemViewHolder(@NonNull ListitemAiCompetencyTestBinding listitemAiCompetencyTestBinding) {
                super(listitemAiCompetencyTestBinding.getRoot());
                this.listitemAiCompetencyTestBinding = listitemAiCompetencyTestBinding;
            }
        }
    }
}
