/*
 * Runs a ten-statement personality questionnaire on one scrolling screen, each statement answered
 * on a five-point radio scale, and then sends the scores to the server before moving to the next
 * step of the session. The activity builds the statement list, and the adapter both shows it and
 * writes each tapped answer back into it. Activity and adapter share that one list object, so Next
 * can check it and submit it directly. Entering, saving and every way of leaving the screen are
 * also reported through a separate action-log call.
 */
package com.lorlelix.selfview2.interview_ipshin.ai;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.CheckCurrentPosition;
import com.lorlelix.selfview2.interview_ipshin.Complete;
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

public class Big5PersonalityTestActivity extends AppCompatActivity implements View.OnClickListener {

    private RetrofitService retrofitExService;
    private ProgressDialog progressDialog;
    private LocalDataStore localDataStore;
    /**
     * Time in milliseconds of the last back press that showed the warning toast. It starts at
     * zero, so the first press always counts as the warning press.
     */
    private long backKeyPressedTime;
    /**
     * Set just before a submit so that leaving the screen after Next is not logged as a
     * home-button exit in onUserLeaveHint.
     */
    private boolean isNextAction = false;
    /////////////////////////////////////////////////////////////////////////////////////////////////
    private ArrayList<QuestionInfo> questionInfoArrayList;
    /**
     * These extras are not used to draw the screen. They are forwarded unchanged to
     * CheckCurrentPosition after a successful save, and question_cnt also sets the action-log
     * position.
     */
    private String subject;
    private String question_cnt;
    private String endtime;
    /**
     * Holds the only copy of the answers. The adapter keeps a reference to this same list, so
     * answers it records are what onClick validates and saveInclination submits.
     */
    private ArrayList<DaoBig5PersonalityTest> big5PersonalityTestArrayListGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big5_personality_test);

        localDataStore = LocalDataStore.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // Has to run before the adapter is built below, because the adapter keeps whatever list
        // reference this field holds at that moment.
        initBig5PersonalityTestData();
        Intent intent = getIntent();
        // The question list is only passed through to the next activity, so its contents are never
        // read here.
        questionInfoArrayList = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");

        ImageButton Ibtn_back_btn = findViewById(R.id.back_btn);
        ImageButton Ibtn_next_btn = findViewById(R.id.next_btn);

        TextView txtNextLabel = findViewById(R.id.txtNextLabel);
        RecyclerView recyclerViewBig5PersonalityTest = findViewById(R.id.recylcerViewBig5PersonalityTest);
        Big5PersonalityTestAdapter adapter = new Big5PersonalityTestAdapter(big5PersonalityTestArrayListGlobal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerViewBig5PersonalityTest.setAdapter(adapter);
        recyclerViewBig5PersonalityTest.setLayoutManager(linearLayoutManager);

        Ibtn_back_btn.setOnClickListener(this);
        Ibtn_next_btn.setOnClickListener(this);
        txtNextLabel.setOnClickListener(this);
        // Depends on question_cnt already being read from the intent, because addActionLog parses
        // it to build the position value.
        addActionLog("성향파악 시작");
    }

    /**
     * Builds ten fixed statements, two for each of five traits, with the second key of each pair
     * ending in "2". Every key is distinct, so each one becomes its own request parameter.
     * isReverse marks statements whose scale is flipped when the radio tags are assigned. An empty
     * selectedValue means the statement is still unanswered.
     */
    private void initBig5PersonalityTestData() {
        big5PersonalityTestArrayListGlobal = new ArrayList<>();
        DaoBig5PersonalityTest daoBig5PersonalityTest;
        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 보수적이다.";
        daoBig5PersonalityTest.questionType = "extraversion";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = true;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);

        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 믿음직스럽다.";
        daoBig5PersonalityTest.questionType = "agreeableness";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = false;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);

        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 게으른 편이다.";
        daoBig5PersonalityTest.questionType = "conscientiousness";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = true;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);

        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 느긋한 편이고, 스트레스를 잘 해소한다.";
        daoBig5PersonalityTest.questionType = "neuroticism";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = true;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);

        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 예술에 대한 관심이 별로 없다.";
        daoBig5PersonalityTest.questionType = "openness";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = true;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);

        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 어울리기를 좋아하고 사교적이다.";
        daoBig5PersonalityTest.questionType = "extraversion2";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = false;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);

        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 다른 사람의 흠을 잘 잡는다.";
        daoBig5PersonalityTest.questionType = "agreeableness2";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = true;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);

        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 맡은 일은 철저히 한다.";
        daoBig5PersonalityTest.questionType = "conscientiousness2";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = false;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);

        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 쉽게 신경질을 낸다.";
        daoBig5PersonalityTest.questionType = "neuroticism2";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = false;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);

        daoBig5PersonalityTest = new DaoBig5PersonalityTest();
        daoBig5PersonalityTest.questionName = "나는 상상력이 풍부하다.";
        daoBig5PersonalityTest.questionType = "openness2";
        daoBig5PersonalityTest.selectedBtnId = 0;
        daoBig5PersonalityTest.selectedValue = "";
        daoBig5PersonalityTest.selectedQuestionType = "";
        daoBig5PersonalityTest.radioGroupId = 0;
        daoBig5PersonalityTest.isReverse = false;
        big5PersonalityTestArrayListGlobal.add(daoBig5PersonalityTest);
    }

    /**
     * Creates the Retrofit service on first use and reuses it after that. Both network methods
     * call this, so whichever of them runs first creates it.
     */
    private void retrofitInit() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    /**
     * Sends all ten scores in one request. A refusal or a failure keeps the user on this screen,
     * and any other reply moves to the next activity.
     */
    private void saveInclination() {
        Log2.i("saveInclination");
        addActionLog("성향파악 저장");

        // Showing a dialog on an activity that is finishing can fail, so the spinner is skipped in
        // that case.
        if (!isFinishing()) {
            progressDialog.show();
        }
        retrofitInit();
        HashMap<String, Object> params = new HashMap<>();
        // The homework sequence is sent only when one is stored, and the other identifiers are
        // always sent.
        if (localDataStore.getHomeworkSeq() != null) {
            params.put("homeworkseq", localDataStore.getHomeworkSeq()); //과제시퀀스
        }
        params.put("answersetseq", localDataStore.getAnswersetSeq());
        params.put("userseq", localDataStore.getMemberSeq());
        // Reports the step after the last completed recording. For example, a stored step of 3
        // sends "4".
        params.put("currentposition", String.format("%d", localDataStore.getCompletedRecordingStep() + 1));
        params.put("app", "1");

        // Adds one parameter per statement, keyed by its question type with the score string "1"
        // to "5" as the value. With ten distinct keys no value overwrites another.
        for (DaoBig5PersonalityTest data : big5PersonalityTestArrayListGlobal) {
            params.put(data.questionType, data.selectedValue);
        }
        Call<String> call = retrofitExService.saveInclination(params);

        // The spinner is dismissed first in both outcomes, so it never stays on screen after the
        // call ends.
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (response.isSuccessful()) {
                    String readString = response.body();
                    Log2.i("call.request().url():" + call.request().url().toString());
                    Log2.i("result:" + readString);

                    try {
                        JSONObject jObj = new JSONObject(readString);
                        // A missing result field becomes an empty string, so only an explicit "0"
                        // is treated as a refusal, and its resulttext is shown. Any other value,
                        // including a missing one, counts as saved.
                        String result = jObj.optString("result", "");
                        if (result.equals("0")) {
                            String resultText = jObj.optString("resulttext");
                            Dialog(resultText, false);
                        } else {
                            // In the game flow the received extras go on to CheckCurrentPosition.
                            // Otherwise the session ends at Complete. In both cases this screen is
                            // finished so that Back cannot return to it.
                            if (localDataStore.isGameStep()) {
                                Intent in = new Intent(Big5PersonalityTestActivity.this, CheckCurrentPosition.class);
                                in.putExtra("subject", subject);
                                in.putExtra("question_cnt", question_cnt);
                                in.putExtra("endtime", endtime);
                                in.putExtra("list", questionInfoArrayList);
                                startActivity(in);
                                finish();
                            } else {
                                Intent in = new Intent(Big5PersonalityTestActivity.this, Complete.class);
                                startActivity(in);
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors are logged and reported; the screen stays open and the
                        // user can press Next again.
                        Log2.e("error:" + e.getMessage());
                        Dialog("저장에 실패했습니다.", false);
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log2.e("onFinalFailure:" + t.getMessage());
                if (!isFinishing()) {
                    Dialog("저장에 실패했습니다.", false);
                }
            }
        });
    }

    /**
     * Shows a notice dialog. When isSelect is true it offers Yes and No, and Yes calls
     * saveInclination again. Every call in this class passes false, which gives a single Close
     * button.
     */
    private void Dialog(String msg, boolean isSelect) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.notifications));
        dialog.setMessage(msg);
        if (isSelect) {
            dialog.setPositiveButton(getString(R.string.button_Yes), (dialog1, which) -> {
                dialog1.cancel();
                saveInclination();
            });
            dialog.setNegativeButton(getString(R.string.button_No), (dialog1, which) -> dialog1.cancel());
        } else {
            dialog.setNegativeButton(getString(R.string.button_Close), (dialog1, which) -> dialog1.cancel());
        }
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        boolean isValid = true;
        // Next can come from the arrow button or its text label, and both run the same validation
        // and submit.
        if (v.getId() == R.id.txtNextLabel || v.getId() == R.id.next_btn) {
            //유효성 검사하고 통과못하면 모두 답변하라고 하기
            for (DaoBig5PersonalityTest data : big5PersonalityTestArrayListGlobal) {
                Log2.i(data.questionType + ":" + data.selectedValue);
                // Stops at the first unanswered statement and shows one warning, so the loop never
                // stacks more than one dialog.
                if (data.selectedValue.length() == 0) {
                    isValid = false;
                    Dialog("응답하지 않은 문항이 있습니다.", false);
                    break;
                }
            }

            if (isValid) {
                // Set before the request starts so that the activity switch triggered by a
                // successful save is not logged as leaving via Home.
                isNextAction = true;
                saveInclination();
            }
        } else if (v.getId() == R.id.back_btn) {
            // The on-screen back button finishes at once, without the double-press guard used for
            // the system back key.
            addActionLog("성향파악 SW백버튼");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms finishes the screen. For example, a press at t=10000 shows
        // the toast, a press at t=11500 is not above 12000 and finishes, and a press at t=12500
        // would show the toast again.
        if (System.currentTimeMillis() > backKeyPressedTime + 2000) {
            backKeyPressedTime = System.currentTimeMillis();
            Toast.makeText(this, "'뒤로가기'버튼을 한번 더 누르시면 중단하고 첫화면으로 돌아갑니다.", Toast.LENGTH_SHORT).show();
        } else {
            addActionLog("성향파악 백버튼");
            finish();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Only a departure that did not start from Next is logged as a home-button exit.
        if (!isNextAction) {
            Log2.i("onUserLeaveHint");
            addActionLog("성향파악 홈버튼");
        }
    }

    /**
     * 사용자 액션 정보 로그 남기기
     *
     * @param actionText userlog
     */
    private void addActionLog(String actionText) {
        // Called from onCreate, so the service may not exist yet at that point.
        retrofitInit();

        HashMap<String, Object> params = new HashMap<>();
        params.put("answersetseq", localDataStore.getAnswersetSeq());
        params.put("userseq", localDataStore.getMemberSeq());
        params.put("name", localDataStore.getName());
        params.put("code", localDataStore.getPwd());
        // question_cnt has to be an integer string, because Integer.parseInt throws on null or on
        // non-numeric text. A count of "5" logs position "6".
        params.put("position", String.format("%d", Integer.parseInt(question_cnt) + 1));
        params.put("actiontext", actionText);

        Call<String> call = retrofitExService.addActionLog(params);

        // Fire and forget: the reply is only logged, and a final failure does not touch the UI or
        // block the questionnaire.
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                if (response.isSuccessful()) {
                    String readString = response.body();
                    Log2.i("result:" + readString);
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * One statement and its answer. selectedValue holds the score tag of the checked button as a
     * string, or "" while unanswered. selectedBtnId holds the view id used to restore the check
     * when the row is bound again.
     */
    private class DaoBig5PersonalityTest {
        public String questionName;  //질문
        public String questionType;  //문항 유형 및 문항번호
        public String selectedValue; //선택된 점수
        public String selectedQuestionType; //선택된 문항 번호
        public int selectedBtnId; //선택된 버튼 아이디
        public int radioGroupId; //선택된 버튼 그룹 아이디
        public boolean isReverse; //역채점 문항 여부
    }

    /**
     * Shows one row per statement and records each radio choice into the list it was given, which
     * is the activity's shared answer list.
     */
    private class Big5PersonalityTestAdapter extends RecyclerView.Adapter<Big5PersonalityTestAdapter.ItemViewHolder> {
        private final ArrayList<Big5PersonalityTestActivity.DaoBig5PersonalityTest> big5PersonalityTestArrayList;

        public Big5PersonalityTestAdapter(ArrayList<Big5PersonalityTestActivity.DaoBig5PersonalityTest> data) {
            this.big5PersonalityTestArrayList = data;
        }

        /**
         * At construction the activity passes its own list, so both set calls write into the same
         * list object.
         */
        public void setData(int i, Big5PersonalityTestActivity.DaoBig5PersonalityTest data) {
            Log2.i("setData:" + i);
            Log2.i("setData data.selectedValue:" + data.selectedValue);
            big5PersonalityTestArrayListGlobal.set(i, data);
            big5PersonalityTestArrayList.set(i, data);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_item_big5_personality_test, parent, false);

            return new ItemViewHolder(v);
        }

        /**
         * Fills a row in three steps: it sets the texts and score tags, restores any earlier
         * choice, and then installs the listener. The listener goes on last so that restoring the
         * check does not go through this position's new listener.
         */
        private void populateItemRows(ItemViewHolder viewHolder, final int position) {
            Log2.i("populateItemRows:" + position);
            String questionName = big5PersonalityTestArrayList.get(position).questionName;
            String questionType = big5PersonalityTestArrayList.get(position).questionType;
            String selectedValue = big5PersonalityTestArrayList.get(position).selectedValue;
            int selectedBtnId = big5PersonalityTestArrayList.get(position).selectedBtnId;

            Log2.i("questionName:" + questionName);
            Log2.i("selectedValue:" + selectedValue);
            Log2.i("selectedBtnId:" + selectedBtnId);

            // Numbers rows from one, so position 0 shows "Q1" and position 9 shows "Q10".
            viewHolder.txtQuestionNumber.setText(String.format("Q%d", position + 1));
            viewHolder.txtQuestion.setText(questionName);
            // The group tag is only read back for logging inside the listener.
            viewHolder.radioGroup.setTag(questionType);
            // The score comes from the button's tag, not from which button it is. For a reversed
            // statement the first button scores "5" and the fourth scores "2". For a normal
            // statement the first button scores "1".
            if (big5PersonalityTestArrayList.get(position).isReverse) {
                viewHolder.radio1.setTag("5");
                viewHolder.radio2.setTag("4");
                viewHolder.radio3.setTag("3");
                viewHolder.radio4.setTag("2");
                viewHolder.radio5.setTag("1");
            } else {
                viewHolder.radio1.setTag("1");
                viewHolder.radio2.setTag("2");
                viewHolder.radio3.setTag("3");
                viewHolder.radio4.setTag("4");
                viewHolder.radio5.setTag("5");
            }

            // An earlier answer is restored only when a real button id was stored. An unanswered
            // row is cleared, so a reused view cannot carry another choice over.
            if (selectedValue.length() > 0) {
                if (selectedBtnId > 0) {

                    viewHolder.radioGroup.check(selectedBtnId);
                }

            } else {
                viewHolder.radioGroup.clearCheck();
            }

            // Captures this row's position and writes into that element in place. Because the
            // element is the shared DAO object, the activity sees the change without any extra
            // copy.
            viewHolder.radioGroup.setOnCheckedChangeListener((group, selectedBtnId1) -> {
                Log2.i("setOnCheckedChangeListener");
                Log2.i("group.getTag():" + group.getTag());
                Log2.i("group.getCheckedRadioButtonId():" + group.getCheckedRadioButtonId());
                // clearCheck reports a checked id of -1, and this guard keeps that from being
                // recorded as an answer.
                if (group.getCheckedRadioButtonId() > -1) {
                    RadioButton radioButton = viewHolder.radioGroup.findViewById(group.getCheckedRadioButtonId());
                    Log2.i("radioButton.getTag():" + radioButton.getTag());
                    Big5PersonalityTestActivity.DaoBig5PersonalityTest daoBig5PersonalityTest = big5PersonalityTestArrayList.get(position);
                    daoBig5PersonalityTest.selectedBtnId = group.getCheckedRadioButtonId();
                    daoBig5PersonalityTest.selectedValue = (String) radioButton.getTag();
                    daoBig5PersonalityTest.selectedQuestionType = questionType;
                    big5PersonalityTestArrayList.set(position, daoBig5PersonalityTest);
                }

            });
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, final int position) {
            populateItemRows(holder, position);
        }

        @Override
        public int getItemCount() {
            // A null list produces an empty screen instead of an exception.
            return big5PersonalityTestArrayList == null ? 0 : big5PersonalityTestArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Gives every position its own view type, so a recycled holder is only reused for the same
         * position, and its earlier listener captured that same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Caches the row's views so they are looked up once per holder instead of on every bind.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private final TextView txtQuestionNumber;
            private final TextView txtQuestion;
            private final RadioGroup radioGroup;
            private final RadioButton radio1;
            private final RadioButton radio2;
            private final RadioButton radio3;
            private final RadioButton radio4;
            private final RadioButton radio5;

            public ItemViewHolder(View itemView) {
                super(itemView);
                txtQuestionNumber = itemView.findViewById(R.id.txtQuestionNumber);
                txtQuestion = itemView.findViewById(R.id.txtQuestion);

                radioGroup = itemView.findViewById(R.id.radioGroup);
                radio1 = itemView.findViewById(R.id.radio1);
                radio2 = itemView.findViewById(R.id.radio2);
                radio3 = itemView.findViewById(R.id.radio3);
                radio4 = itemView.findViewById(R.id.radio4);
                radio5 = itemView.findViewById(R.id.radio5);
            }
        }
    }
}
