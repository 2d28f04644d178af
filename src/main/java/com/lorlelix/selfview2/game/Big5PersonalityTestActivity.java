/*
 * Runs a ten-item, five-point questionnaire in a RecyclerView and records each answer on a shared
 * list of answer records. It then posts all answers to a server before moving to the next screen.
 * onCreate fills the list, hands the same list object to the adapter, and shapes the header and
 * bottom bar by the start mode held in LocalDataStore. Each row's radio listener writes the chosen
 * button's tag into that list, onClick checks it for blanks, and saveInclination sends it through
 * a lazily built Retrofit service. The server's reply decides whether a message dialog is shown or
 * which activity comes next, again chosen by start mode and the game-step flag.
 */
package com.lorlelix.selfview2.game;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.selfview2.InterviewStart;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.SubmitAssignmentActivity;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Clicks on the next arrow, its label, the skip button and the back arrow all arrive at this
 * class's onClick.
 */
public class Big5PersonalityTestActivity extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Spinner shown while the save request is in flight; both the response callback and the
     * failure callback dismiss it.
     */
    private ProgressDialog progressDialog;
    private LocalDataStore localDataStore;
    /**
     * Answer records in question order. The adapter keeps a reference to this same list, so
     * answers written by row listeners are what onClick validates and saveInclination sends.
     */
    private ArrayList<DaoBig5PersonalityTest> big5PersonalityTestArrayListGlobal;
    /**
     * okHttpClient, retrofit and retrofitExService are built once by initRetrofit and reused for
     * later saves from this activity.
     */
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private RetrofitService retrofitExService;
    /**
     * question_cnt, endtime and questionInfoArrayList come from the launching intent and are only
     * passed on to InterviewStart, in the mode that is neither SUBMIT_PROJECT nor
     * AI_COMPETENCY_TEST.
     */
    private String question_cnt;
    private String endtime;
    private ArrayList<QuestionInfo> questionInfoArrayList;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show the toast.
     */
    private long  backKeyPressedTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big5_personality_test);

        // Singleton store read for the start mode, member type, homework type, game-step flag and
        // the ids sent with the answers.
        localDataStore                      = LocalDataStore.getInstance(this);

        progressDialog                      = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // Must run before the adapter is built, because the adapter captures the list reference
        // created here.
        initBig5PersonalityTestData();

        Intent intent                        = getIntent();
        // Unchecked cast of the serializable extra; if the extra is absent the field stays null
        // and is forwarded as is.
        questionInfoArrayList                = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        question_cnt                         = intent.getStringExtra("question_cnt");
        endtime                              = intent.getStringExtra("endtime");

        TextView txtTitle                    = (TextView)findViewById(R.id.txtTitle);
        ImageButton backBtn                  = (ImageButton)findViewById(R.id.back_btn);
        ImageButton nextBtn                  = (ImageButton)findViewById(R.id.next_btn);
        TextView txtNextLabel                = (TextView)findViewById(R.id.txtNextLabel);
        RecyclerView recyclerView            = (RecyclerView)findViewById(R.id.recylcerViewBig5PersonalityTest);
        ConstraintLayout constLayoutBottom   = (ConstraintLayout)findViewById(R.id.constLayoutBottom);
        Button btnSkip                       = (Button)findViewById(R.id.btnSkip);

        Big5PersonalityTestAdapter adapter   = new Big5PersonalityTestAdapter(big5PersonalityTestArrayListGlobal);
        LinearLayoutManager manager          = new LinearLayoutManager(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);

        backBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        txtNextLabel.setOnClickListener(this);
        btnSkip.setOnClickListener(this);

        // Three modes: SUBMIT_PROJECT and AI_COMPETENCY_TEST hide the back arrow and label the
        // next action by whether a game step follows; any other mode shows the back arrow and uses
        // a fixed title and label.
        if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") == true)
        {
            txtTitle.setText(getString(R.string.InterviewProject_GraspInclination));
            backBtn.setVisibility(View.INVISIBLE);

            if (localDataStore.isGameStep() == true)
            {
                txtNextLabel.setText(getString(R.string.InterviewProject_AI_GameInterview));
            }
            else
            {
                txtNextLabel.setText(getString(R.string.InterviewProject_List_Content1));
            }

            // In project mode the bottom bar is shown only to ADMIN or PROFESSOR members when the
            // homework type is "ai"; for any other homework type only the skip button is hidden
            // and the bottom bar keeps its layout visibility.
            if (localDataStore.getHomeworkType().equals("ai") == true)
            {
                if (   localDataStore.getMemberType().equals("ADMIN")     == true
                    || localDataStore.getMemberType().equals("PROFESSOR") == true)
                {
                    constLayoutBottom.setVisibility(View.VISIBLE);
                }
                else
                {
                    constLayoutBottom.setVisibility(View.GONE);
                }
            }
            else
            {
                btnSkip.setVisibility(View.GONE);
            }
        }
        else if (localDataStore.getStartMode().equals("AI_COMPETENCY_TEST") == true)
        {
            txtTitle.setText(getString(R.string.InterviewProject_GraspInclination));
            backBtn.setVisibility(View.INVISIBLE);

            if (localDataStore.isGameStep() == true)
            {
                txtNextLabel.setText(getString(R.string.InterviewProject_AI_GameInterview));
            }
            else
            {
                txtNextLabel.setText("\ub2e4\uc74c");
            }

            // Unlike project mode, there is no homework-type check here, so the member type alone
            // decides the bottom bar.
            if (   localDataStore.getMemberType().equals("ADMIN")     == true
                    || localDataStore.getMemberType().equals("PROFESSOR") == true)
            {
                constLayoutBottom.setVisibility(View.VISIBLE);
            }
            else
            {
                constLayoutBottom.setVisibility(View.GONE);
            }
        }
        else
        {
            txtTitle.setText("\uc131\uaca9\uac80\uc0ac");
            backBtn.setVisibility(View.VISIBLE);
            txtNextLabel.setText("\uba74\uc811\uc751\uc2dc");
        }
    }

    /**
     * Builds the ten questions, two per trait family, with the second of each pair keyed with a
     * "2" suffix so every key in the request body is distinct. Every record starts unanswered,
     * with an empty selectedValue and button id 0, and isReverse decides the score tags the
     * adapter gives the five buttons.
     */
    private void initBig5PersonalityTestData()
    {
        big5PersonalityTestArrayListGlobal = new ArrayList<>();

        DaoBig5PersonalityTest data    = null;

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \ubcf4\uc218\uc801\uc774\ub2e4.";
        data.questionType              = "extraversion";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = true;
        big5PersonalityTestArrayListGlobal.add(data);

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \ubbff\uc74c\uc9c1\uc2a4\ub7fd\ub2e4.";
        data.questionType              = "agreeableness";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = false;
        big5PersonalityTestArrayListGlobal.add(data);

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \uac8c\uc73c\ub978 \ud3b8\uc774\ub2e4.";
        data.questionType              = "conscientiousness";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = true;
        big5PersonalityTestArrayListGlobal.add(data);

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \ub290\uae0b\ud55c \ud3b8\uc774\uace0, \uc2a4\ud2b8\ub808\uc2a4\ub97c \uc798 \ud574\uc18c\ud55c\ub2e4.";
        data.questionType              = "neuroticism";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = true;
        big5PersonalityTestArrayListGlobal.add(data);

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \uc608\uc220\uc5d0 \ub300\ud55c \uad00\uc2ec\uc774 \ubcc4\ub85c \uc5c6\ub2e4.";
        data.questionType              = "openness";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = true;
        big5PersonalityTestArrayListGlobal.add(data);

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \uc5b4\uc6b8\ub9ac\uae30\ub97c \uc88b\uc544\ud558\uace0 \uc0ac\uad50\uc801\uc774\ub2e4.";
        data.questionType              = "extraversion2";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = false;
        big5PersonalityTestArrayListGlobal.add(data);

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \ub2e4\ub978 \uc0ac\ub78c\uc758 \ud760\uc744 \uc798 \uc7a1\ub294\ub2e4.";
        data.questionType              = "agreeableness2";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = true;
        big5PersonalityTestArrayListGlobal.add(data);

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \ub9e1\uc740 \uc77c\uc740 \ucca0\uc800\ud788 \ud55c\ub2e4.";
        data.questionType              = "conscientiousness2";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = false;
        big5PersonalityTestArrayListGlobal.add(data);

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \uc27d\uac8c \uc2e0\uacbd\uc9c8\uc744 \ub0b8\ub2e4.";
        data.questionType              = "neuroticism2";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = false;
        big5PersonalityTestArrayListGlobal.add(data);

        data                           = new DaoBig5PersonalityTest();
        data.questionName              = "\ub098\ub294 \uc0c1\uc0c1\ub825\uc774 \ud48d\ubd80\ud558\ub2e4.";
        data.questionType              = "openness2";
        data.selectedBtnId             = 0;
        data.selectedValue             = "";
        data.selectedQuestionType      = "";
        data.radioGroupId              = 0;
        data.isReverse                 = false;
        big5PersonalityTestArrayListGlobal.add(data);
    }

    /**
     * Creates the HTTP client, the Retrofit instance and the service, each only while still null,
     * so repeated saves reuse them. Connect, read and write timeouts are each three seconds.
     */
    private void initRetrofit()
    {
        if (okHttpClient == null)
        {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(3L,  TimeUnit.SECONDS)
                    .readTimeout(3L,     TimeUnit.SECONDS)
                    .writeTimeout(3L,    TimeUnit.SECONDS)
                    .build();
        }

        if (retrofit == null)
        {
            // The host is built from the school code stored in LocalDataStore at the time of the
            // first save; a later change to that code does not affect the Retrofit instance
            // already held here.
            String serverUrl = "https://" + localDataStore.getSchoolCode() + ".school-portal.example";

            // The scalars converter delivers the response body as a raw String, which onResponse
            // then parses with JSONObject.
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }

        if (retrofitExService == null)
        {
            retrofitExService = retrofit.create(RetrofitService.class);
        }
    }

    /**
     * Sends every answer in one request and routes to the next screen on success. It is reached
     * from onClick after validation, from the skip button without validation, and from the yes
     * button of a yes/no Dialog.
     */
    private void saveInclination()
    {
        Log2.i("saveInclination");

        // The spinner is not shown once the activity is finishing, since a dialog cannot be
        // displayed then.
        if (this.isFinishing() == false)
        {
            progressDialog.show();
        }

        initRetrofit();

        HashMap<String, Object> body = new HashMap<>();

        // homeworkseq is sent only when present and the mode is not AI_COMPETENCY_TEST;
        // answersetseq, userseq and app are always sent.
        if (   localDataStore.getHomeworkSeq() != null
                && localDataStore.getStartMode().equals("AI_COMPETENCY_TEST") == false)
        {
            body.put("homeworkseq",   localDataStore.getHomeworkSeq());
        }

        body.put("answersetseq",      localDataStore.getAnswersetSeq());
        body.put("userseq",           localDataStore.getMemberSeq());
        body.put("app",               "1");

        // Each questionType becomes a key with the selected score as its value. For example,
        // picking the first button on the reversed "extraversion" question puts "extraversion" →
        // "5". After a skip, unanswered items send an empty string.
        for (DaoBig5PersonalityTest data : big5PersonalityTestArrayListGlobal)
        {
            body.put(data.questionType, data.selectedValue);
        }

        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so they can touch views and dialogs directly.
        retrofitExService.saveInclination(body).enqueue(new AutoRetryCallback<String>(){

            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                if (progressDialog.isShowing()) {progressDialog.dismiss();}

                // A non-successful HTTP status only closes the spinner; no dialog or navigation
                // follows.
                if (response.isSuccessful() == true)
                {
                    String result = response.body();

                    Log2.i("call.request().url():" + call.request().url().toString());
                    Log2.i("result:" + result);

                    try
                    {
                        JSONObject jsonObject = new JSONObject(result);


                        // A result of "0" means the save was refused: its resulttext is shown and
                        // the user stays on this screen. Any other value is treated as saved,
                        // including a missing result key, which defaults to "".
                        if (jsonObject.optString("result", "").equals("0") == true)
                        {
                            String resultText = jsonObject.optString("resulttext");

                            Dialog(resultText, false);
                        }
                        else
                        {
                            // Both project modes route the same way: to the game preview when a
                            // game step follows, otherwise to the assignment submission screen.
                            // Each branch finishes this activity so that back does not return to
                            // the questionnaire.
                            if  (localDataStore.getStartMode().equals("SUBMIT_PROJECT") == true)
                            {
                                if  (localDataStore.isGameStep() == true)
                                {
                                    Intent intent = new Intent(Big5PersonalityTestActivity.this, GameStartPreviewProject.class);
                                    startActivity(intent);
                                    finish();
                                }
                                else
                                {
                                    Intent intent = new Intent(Big5PersonalityTestActivity.this, SubmitAssignmentActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            else if  (localDataStore.getStartMode().equals("AI_COMPETENCY_TEST") == true)
                            {
                                if  (localDataStore.isGameStep() == true)
                                {
                                    Intent intent = new Intent(Big5PersonalityTestActivity.this, GameStartPreviewProject.class);
                                    startActivity(intent);
                                    finish();
                                }
                                else
                                {
                                    Intent intent = new Intent(Big5PersonalityTestActivity.this, SubmitAssignmentActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            else
                            {
                                // The remaining mode forwards the three extras received in
                                // onCreate to the interview screen.
                                Intent intent = new Intent(Big5PersonalityTestActivity.this, InterviewStart.class);
                                intent.putExtra("question_cnt",  question_cnt);
                                intent.putExtra("endtime",       endtime);
                                intent.putExtra("list",          questionInfoArrayList);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Reached when the body is not valid JSON; the user then sees the
                        // save-failure message.
                        Log2.e("error:" + e.getMessage());

                        Dialog("\uc800\uc7a5\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.", false);
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t)
            {
                if (progressDialog.isShowing()) { progressDialog.dismiss(); }

                Log2.e("onFinalFailure:" + t.getMessage());
                if (!isFinishing())
                {
                    Dialog("\uc800\uc7a5\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.", false);
                }
            }
        });
    }

    /**
     * Shows a notice with the given message. With yesNoFlag set, yes closes the dialog and reruns
     * saveInclination and no just closes it; otherwise there is a single close button.
     */
    private void Dialog(String msg, boolean yesNoFlag)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(msg);

        if (yesNoFlag)
        {
            builder.setPositiveButton(getString(R.string.button_Yes), (dialog, which) ->
            {
                dialog.cancel();

                saveInclination();
            });

            builder.setNegativeButton(getString(R.string.button_No), (dialog, which) ->
            {
                dialog.cancel();
            });
        }
        else
        {
            builder.setNegativeButton(getString(R.string.button_Close),     (dialog, which) -> {dialog.cancel();});
        }

        AlertDialog dialog  = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v)
    {
        if  (   v.getId() == R.id.txtNextLabel
             || v.getId() == R.id.next_btn)
        {
            // Scans in question order and stops at the first unanswered item, so only one dialog
            // appears no matter how many items are blank.
            boolean result = true;

            for (DaoBig5PersonalityTest data : big5PersonalityTestArrayListGlobal)
            {
                Log2.i(data.questionType + ":" + data.selectedValue);

                if (data.selectedValue.length() == 0)
                {
                    result = false;

                    Dialog("\uc751\ub2f5\ud558\uc9c0 \uc54a\uc740 \ubb38\ud56d\uc774 \uc788\uc2b5\ub2c8\ub2e4.", false);

                    break;
                }
            }

            if (result == true)
            {
                saveInclination();
            }
        }
        else if (v.getId() == R.id.btnSkip)
        {
            saveInclination();
        }
        else if (v.getId() == R.id.back_btn)
        {
            finish();
        }
    }

    /**
     * Adapter over the answer list. It holds the same list object as the activity field, so writes
     * made through either reference are seen by both.
     */
    private class Big5PersonalityTestAdapter extends RecyclerView.Adapter<Big5PersonalityTestAdapter.ItemViewHolder>
    {
        private final ArrayList<DaoBig5PersonalityTest> big5PersonalityTestArrayList;

        public Big5PersonalityTestAdapter(ArrayList<DaoBig5PersonalityTest> big5PersonalityTestArrayList)
        {
            this.big5PersonalityTestArrayList                           = big5PersonalityTestArrayList;
        }

        /**
         * Replaces the record at position in the activity's list and in the adapter's list; since
         * both are the same object, the second set stores the same record again.
         */
        public void setData(int position, DaoBig5PersonalityTest data)
        {
            Log2.i("setData:" + position);
            Log2.i("setData data.selectedValue:" + data.selectedValue);

            big5PersonalityTestArrayListGlobal.set(position, data);

            big5PersonalityTestArrayList.set(position, data);
        }

        @Override
        public Big5PersonalityTestAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent,  int viewType)
        {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_big5_personality_test, parent, false);

            Big5PersonalityTestAdapter.ItemViewHolder viewHolder = new Big5PersonalityTestAdapter.ItemViewHolder(itemView);
            return viewHolder;
        }

        /**
         * Binds one row: the number label, the question text, a score tag per button, the restored
         * selection, and then a fresh check listener.
         */
        private void populateItemRows(ItemViewHolder holder, int position)
        {
            Log2.i("populateItemRows:" + position);

            String questionName      = big5PersonalityTestArrayList.get(position).questionName;
            String questionType      = big5PersonalityTestArrayList.get(position).questionType;
            String selectedValue     = big5PersonalityTestArrayList.get(position).selectedValue;
            int    selectedBtnId     = big5PersonalityTestArrayList.get(position).selectedBtnId;

            Log2.i("questionName:"  + questionName);
            Log2.i("selectedValue:" + selectedValue);
            Log2.i("selectedBtnId:" + selectedBtnId);

            // Positions are 0-based, so position 0 shows "Q1".
            holder.txtQuestionNumber.setText(String.format("Q%d", position+1));
            holder.txtQuestion.setText(questionName);

            // The group's tag carries the questionType, which the listener reads back only for
            // logging.
            holder.radioGroup.setTag(questionType);

            // Reverse-scored questions give the first button the highest score
            if (big5PersonalityTestArrayList.get(position).isReverse == true)
            {
                holder.radio1.setTag("5");
                holder.radio2.setTag("4");
                holder.radio3.setTag("3");
                holder.radio4.setTag("2");
                holder.radio5.setTag("1");
            }
            else
            {
                holder.radio1.setTag("1");
                holder.radio2.setTag("2");
                holder.radio3.setTag("3");
                holder.radio4.setTag("4");
                holder.radio5.setTag("5");
            }

            // Restores a previous answer by checking its button id; an unanswered record clears
            // the group instead. clearCheck reports no checked button, which the listener's id
            // guard ignores.
            if (selectedValue.length() > 0)
            {
                if (selectedBtnId > 0) {holder.radioGroup.check(selectedBtnId);}
            }
            else
            {
                holder.radioGroup.clearCheck();
            }

            // On selection, stores the button id and its score tag on the record at this position.
            // The id lets a later rebind re-check the same button, and the tag is what gets sent.
            // For example, checking radio2 on a reversed question gives selectedValue "4".
            holder.radioGroup.setOnCheckedChangeListener((radioGroup, checkedId) ->
            {
                Log2.i("setOnCheckedChangeListener");
                Log2.i("group.getTag():" + radioGroup.getTag());
                Log2.i("group.getCheckedRadioButtonId():" + radioGroup.getCheckedRadioButtonId());

                // -1 means no button is checked, as right after clearCheck, so nothing is written
                // in that case.
                if  (radioGroup.getCheckedRadioButtonId() > -1)
                {
                    View radioButton = holder.radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    Log2.i("radioButton.getTag():" + radioButton.getTag());

                    {
                        DaoBig5PersonalityTest data  = big5PersonalityTestArrayList.get(position);

                        data.selectedBtnId           = radioGroup.getCheckedRadioButtonId();
                        data.selectedValue           = (String)radioButton.getTag();
                        data.selectedQuestionType    = questionType;

                        // The record was already changed in place above; this set stores the same
                        // object at the same index.
                        big5PersonalityTestArrayList.set(position, data);
                    }
                }

            });
        }

        @Override
        public void onBindViewHolder(Big5PersonalityTestAdapter.ItemViewHolder holder, final int position)
        {
            populateItemRows(holder, position);
        }

        @Override
        public int getItemCount()
        {
            // A null list yields an empty list view rather than a failure.
            return big5PersonalityTestArrayList == null ? 0 : big5PersonalityTestArrayList.size();
        }

        @Override
        public long getItemId(int position)
        {
            // Each item id equals its position.
            return position;
        }

        @Override
        public int getItemViewType(int position)
        {
            // Each position gets its own view type, so a pooled holder is only rebound to the same
            // position. This keeps a row's listener from writing into another question's record.
            return position;
        }

        /**
         * Caches the row's views, looked up once when the holder is created.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder
        {
            private final TextView txtQuestionNumber;
            private final TextView txtQuestion;
            private final RadioGroup radioGroup;
            private final RadioButton radio1;
            private final RadioButton radio2;
            private final RadioButton radio3;
            private final RadioButton radio4;
            private final RadioButton radio5;

            public ItemViewHolder(View itemView)
            {
                super(itemView);

                txtQuestionNumber = (TextView)itemView.findViewById(R.id.txtQuestionNumber);
                txtQuestion       = (TextView)itemView.findViewById(R.id.txtQuestion);

                radioGroup        = (RadioGroup)itemView.findViewById(R.id.radioGroup);
                radio1            = (RadioButton)itemView.findViewById(R.id.radio1);
                radio2            = (RadioButton)itemView.findViewById(R.id.radio2);
                radio3            = (RadioButton)itemView.findViewById(R.id.radio3);
                radio4            = (RadioButton)itemView.findViewById(R.id.radio4);
                radio5            = (RadioButton)itemView.findViewById(R.id.radio5);
            }
        }
    }

    /**
     * Mutable answer record for one question. selectedValue stays empty until a button is chosen
     * and then holds that button's tag, "1" to "5". selectedBtnId stays 0 until then and
     * afterwards holds the checked button's view id.
     */
    private class DaoBig5PersonalityTest
    {
        public String  questionName;
        public String  questionType;
        public String  selectedValue;
        public int     selectedBtnId;
        public String  selectedQuestionType;
        public int     radioGroupId;
        public boolean isReverse;
    }

    /**
     * In SUBMIT_PROJECT mode the first back press only shows a toast, and a second press within
     * 2000 ms closes the screen; other modes close at once. Example: a press at 10000 ms sets the
     * mark, a press at 11500 then finishes, while one at 12500 would show the toast again and
     * reset the mark.
     */
    @Override
    public void onBackPressed()
    {
        if  (localDataStore.getStartMode().equals("SUBMIT_PROJECT") == true)
        {
            if (System.currentTimeMillis() > backKeyPressedTime + 2000)
            {
                backKeyPressedTime = System.currentTimeMillis();

                Toast.makeText(this, getString(R.string.dlg_etc_44), Toast.LENGTH_SHORT).show();
            }
            else
            {
                finish();
            }
        }
        else
        {
            finish();
        }
    }
}
