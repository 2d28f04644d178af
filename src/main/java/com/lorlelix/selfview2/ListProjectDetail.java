/*
 * Shows one assignment project passed in the intent, collects the student identity details its
 * school type needs, and sends the next button to the matching interview flow. onCreate reads the
 * project and LocalDataStore to pick the button label and which input sections to show. onClick
 * checks those inputs before nextStep routes by homework type. The video path runs
 * getAssignmentDetails, then jsonAssignmentDetails, then either Preview or, for "ai" homework, a
 * camera check, an audio check, makeAnswerSet and startInterview. Each of the six request methods
 * shares the lazily built Retrofit service and the progress dialog, and reports errors through the
 * Dialog helper.
 */
package com.lorlelix.selfview2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.NCS.NCSMainActivity;
import com.lorlelix.selfview2.NCS.NCSSelectQuestion;
import com.lorlelix.selfview2.dao.ProjectInfo;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.databinding.ActivityListProjectDetailBinding;
import com.lorlelix.selfview2.databinding.DialogBottomSheetSettingEditMajorInputBinding;
import com.lorlelix.selfview2.game.Big5PersonalityTestActivity;
import com.lorlelix.selfview2.game.GameStartPreviewProject;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The activity is its own click listener for the back button, the next label and the next button;
 * the other buttons get lambdas in onCreate.
 */
public class ListProjectDetail extends BaseActivity implements View.OnClickListener {

    /**
     * Set first in onCreate, before any view lookup; DialogModifyMajor reaches the main screen's
     * major field through this.binding, because its own local binding shadows this one.
     */
    private ActivityListProjectDetailBinding binding;

    LocalDataStore localDataStore;
    ProgressDialog progressDialog;

    /**
     * These three step flags are copied from the project once. The onCreate label logic and
     * nextStep's "ai" case both test them in the order movie, tendency, game, so the first true
     * flag decides.
     */
    private boolean isMovieinterviewstep;
    private boolean isTendencystep;
    private boolean isGamestep;

    /**
     * Read from the "Project" extra and dereferenced at once, so this screen needs that extra to
     * be present. It supplies the homework type, upload state, sequence numbers and the subject
     * and end time passed on to later screens.
     */
    private ProjectInfo mDaoInterviewContest;

    /**
     * The grade, class and number buttons are assigned only when DialogModifyGradeClassroomNumber
     * inflates its layout. changeGrade reads their tags, so it can run only after that dialog
     * exists.
     */
    Dialog dialogGrade;
    Button btnGrade, btnClassroom, btnNumber;
    /**
     * These arrays are filled only in onCreate's hs/chs branch for non-admin members. That is the
     * same case in which the grade edit button can be shown, so the picker dialogs get non-null
     * item arrays.
     */
    CharSequence[] itemsGrade, itemsClassroom, itemsNumber;

    Dialog dialogMajor;

    /**
     * Holds the major waiting to be saved. showMajorListView and DialogModifyMajor set it just
     * before calling changeSchoolMajor, which copies it to the screen and the store only when the
     * server accepts it.
     */
    private String major;
    /**
     * Filled by getListSchoolMajor from each list entry's "study" value and then shown by
     * showMajorListView.
     */
    private CharSequence[] msjorItems;

    /**
     * Built by jsonAssignmentDetails. startInterview later reads its size and passes the same list
     * on, so the details must have loaded before the permission flow finishes.
     */
    private ArrayList<QuestionInfo> questionInfos;

    /**
     * Kept as a field so that changeSchoolMajor's success callback can dismiss the sheet
     * DialogModifyMajor opened.
     */
    private BottomSheetDialog bottomSheetDialogChangeMajor;

    /**
     * These input fields are kept because onClick validates their text and copies it into
     * LocalDataStore before moving on.
     */
    EditText txtStudentNumber, txtMajor;
    TextView txtGCA;

    // 레트로핏 선언
    private okhttp3.OkHttpClient okHttpClient;
    /**
     * The OkHttp client, the Retrofit instance and the service are all created on first use by
     * initRetrofit and then reused by every request in this activity.
     */
    private Retrofit retrofit;
    private RetrofitService retrofitExService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityListProjectDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        localDataStore = LocalDataStore.getInstance(this);
        // One spinner dialog is shared by all requests. Touching outside does not close it, so it
        // stays up until a callback dismisses it.
        progressDialog = new ProgressDialog(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        ImageButton backBtn = binding.backBtn;
        TextView txtNextLabel = binding.txtNextLabel;
        ImageButton nextBtn = binding.nextBtn;

        backBtn.setOnClickListener(this);
        txtNextLabel.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        Intent intent = getIntent();
        // The cast assumes the extra holds a ProjectInfo. If the extra is missing, the next line
        // throws.
        mDaoInterviewContest = (ProjectInfo) intent.getSerializableExtra("Project");

        isMovieinterviewstep = mDaoInterviewContest.isMovieinterviewstep();
        isTendencystep = mDaoInterviewContest.isTendencystep();
        isGamestep = mDaoInterviewContest.isGamestep();

        // 프로젝트의 과제 유형에 따라 다음 버튼 텍스트 변경 처리
        if (mDaoInterviewContest.getHomeworktype().equals("default")) {
            // For "default" homework the label depends only on the game count. This matches
            // nextStep's "default" case, which starts the game preview when the count is above
            // zero.
            if (mDaoInterviewContest.getGameCnt() > 0) {
                txtNextLabel.setText(getString(R.string.InterviewContest_GameInterview));
            } else {
                txtNextLabel.setText(getString(R.string.InterviewContest_VideoInterview));
            }
        } else {
            // For every other homework type, including "ncs", the label follows the step flags. If
            // no flag is set, the video interview label is shown as a fallback.
            if (isMovieinterviewstep) {
                txtNextLabel.setText(getString(R.string.InterviewContest_VideoInterview));
            } else if (isTendencystep) {
                txtNextLabel.setText(getString(R.string.InterviewProject_GraspInclination));
            } else if (isGamestep) {
                txtNextLabel.setText(getString(R.string.InterviewContest_GameInterview));
            } else {
                txtNextLabel.setText(getString(R.string.InterviewContest_VideoInterview));
            }
        }

        TextView txtCourseName = binding.txtCourseName;
        TextView txtProjectName = binding.txtProjectName;
        TextView txtSubmissionPeriod = binding.txtSubmissionPeriod;
        TextView txtProfessor = binding.txtProfessor;
        TextView txtIsParticipation = binding.txtIsParticipation;
        TextView txtMajorTitle = binding.txtMajorTitle;
        txtGCA = binding.txtGCA;

        LinearLayout layoutMajor = binding.layoutMajor;
        txtMajor = binding.txtMajor;
        Button btnMajor = binding.btnMajor;

        LinearLayout layoutStudentNumber = binding.layoutStudentNumber;
        txtStudentNumber = binding.txtStudentNumber;
        Button btnMyPhonenumber = binding.btnMyPhonenumber;
        Button btnStudentNumber = binding.btnStudentNumber;

        LinearLayout layoutGCA = binding.layoutGCA;
        Button btnGCA = binding.btnGCA;

        Button btnCancelParticipation = binding.btnCancelParticipation;

        txtCourseName.setText(mDaoInterviewContest.getSubject());
        txtProjectName.setText(mDaoInterviewContest.getName());
        txtProfessor.setText(mDaoInterviewContest.getProfessor());

        // 과제 제출기한 표시
        txtSubmissionPeriod.setText(mDaoInterviewContest.getSubmissionPeriod());

        String strIsParticipation = "";
        // When uploaded is "1", all three input sections are hidden and only the cancel-submission
        // button is shown; onClick also refuses to move on in this state.
        if (mDaoInterviewContest.getUploaded().equals("1")) {
            txtIsParticipation.setTextColor(Color.parseColor("#ff3333"));
            strIsParticipation = getString(R.string.InterviewProject_List_Content3);
            layoutMajor.setVisibility(View.GONE);
            layoutStudentNumber.setVisibility(View.GONE);
            layoutGCA.setVisibility(View.GONE);
            // 제출 했을 경우 제출 취소 버튼 보이기 처리
            btnCancelParticipation.setVisibility(View.VISIBLE);
        } else {
            btnCancelParticipation.setVisibility(View.GONE);

            // Colleges use a major and a student number. The keyboard is kept hidden so that it
            // does not pop up for the pre-filled fields when the screen opens.
            if (localDataStore.getSchoolType().equals("college")) {
                layoutGCA.setVisibility(View.GONE);

                // 학과, 학번 처리
                // 키보드가 올라오지 않게 설정
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                txtMajor.setText(localDataStore.getMajor());
                txtStudentNumber.setText(localDataStore.getStudentNumber());
                // ADMIN and PROFESSOR members see no identity inputs; onClick also sends them
                // straight to nextStep without checking anything.
                if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
                    txtMajorTitle.setText(getString(R.string.dlg_project_detail_Content17));
                    layoutMajor.setVisibility(View.GONE);
                    layoutStudentNumber.setVisibility(View.GONE);
                } else {
                    txtMajorTitle.setText(getString(R.string.dlg_project_detail_Content17));
                    layoutMajor.setVisibility(View.VISIBLE);
                    layoutStudentNumber.setVisibility(View.VISIBLE);

                    // The student number edit button appears only while the stored number is blank
                    // after trimming. For example, "   " shows the button and "2021" hides it.
                    if (localDataStore.getStudentNumber().trim().length() == 0) {
                        btnStudentNumber.setVisibility(View.VISIBLE);
                    } else {
                        btnStudentNumber.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
                // 학년, 반, 번호 처리
                layoutMajor.setVisibility(View.GONE);
                layoutStudentNumber.setVisibility(View.GONE);
                // For high schools the stored student number doubles as the grade/class/number
                // label that changeGrade writes, so the saved text is shown here as it is.
                txtGCA.setText(localDataStore.getStudentNumber());
                if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
                    layoutGCA.setVisibility(View.GONE);
                } else {
                    layoutGCA.setVisibility(View.VISIBLE);
                    // A stored grade of "4" hides the edit button. Any other value, including an
                    // empty one, shows it.
                    if (localDataStore.getGrade().equals("4")) {
                        btnGCA.setVisibility(View.INVISIBLE);
                    } else {
                        btnGCA.setVisibility(View.VISIBLE);
                    }

                    // Index 0 is a prompt string. The grade dialog stores the picked index as the
                    // tag, so the prompt becomes grade 0 and indices 1 to 3 become grades 1 to 3.
                    itemsGrade = new CharSequence[4];
                    itemsGrade[0] = getString(R.string.Join_select_4);
                    itemsGrade[1] = "1";
                    itemsGrade[2] = "2";
                    itemsGrade[3] = "3";

                    // The class labels run from "1" to "15" and the number labels from "1" to
                    // "50". The picker tags store the index plus one, so the tag always equals the
                    // label.
                    itemsClassroom = new CharSequence[15];
                    for (int i = 0; i < itemsClassroom.length; i++) {
                        itemsClassroom[i] = (i + 1) + "";
                    }

                    itemsNumber = new CharSequence[50];
                    for (int i = 0; i < itemsNumber.length; i++) {
                        itemsNumber[i] = (i + 1) + "";
                    }
                }
            } else {
                // Other school types need no identity input. The student number is stored as "0",
                // and onClick's last branch goes to nextStep without any check.
                layoutMajor.setVisibility(View.GONE);
                layoutStudentNumber.setVisibility(View.GONE);
                layoutGCA.setVisibility(View.GONE);
                localDataStore.setStudentNumber("0");
            }

            // 제출 여부 처리
            if (mDaoInterviewContest.getUploaded().equals("2")) {
                txtIsParticipation.setTextColor(Color.parseColor("#ff3333"));
                strIsParticipation = getString(R.string.InterviewProject_List_Content8);
            } else {
                txtIsParticipation.setTextColor(Color.parseColor("#ff3333"));
                strIsParticipation = getString(R.string.InterviewProject_List_Content2);
            }
        }
        txtIsParticipation.setText(strIsParticipation);

        // The major button first asks the server for the school's major list; getListSchoolMajor
        // then picks either a list dialog or a free-text sheet.
        btnMajor.setOnClickListener(v -> getListSchoolMajor());

        // The new student number is saved locally and shown at once, with no server call. Input
        // that is blank after trimming is ignored, but kept text is saved untrimmed.
        btnStudentNumber.setOnClickListener(v -> {
            final EditText edittext = new EditText(this);
            edittext.setHint("학번을 입력해주세요.");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("학번 변경");
            builder.setView(edittext);

            builder.setPositiveButton("변경", (dialog, which) -> {
                if (edittext.getText().toString().trim().length() > 0) {
                    txtStudentNumber.setText(edittext.getText().toString());
                    localDataStore.setStudentNumber(edittext.getText().toString());
                }
            });

            builder.setNegativeButton("취소", (dialog, which) -> { });
            builder.show();
        });

        btnGCA.setOnClickListener(view -> DialogModifyGradeClassroomNumber());

        // Non-blank input is passed to setStudentNumber. The on-screen student number field is not
        // refreshed here.
        btnMyPhonenumber.setOnClickListener(view -> {
            final EditText edittext = new EditText(ListProjectDetail.this);
            edittext.setHint("전화번호를 입력해주세요.");
            AlertDialog.Builder builder = new AlertDialog.Builder(ListProjectDetail.this);
            builder.setTitle("전화번호 변경");
            builder.setView(edittext);

            builder.setPositiveButton("변경", (dialog, which) -> {
                if (edittext.getText().toString().trim().length() > 0) {
                    localDataStore.setStudentNumber(edittext.getText().toString());
                }
            });

            builder.setNegativeButton("취소", (dialog, which) -> { });

            builder.show();
        });

        // Connectivity is checked before the cancel request so that an offline device gets a
        // message at once rather than waiting for the request to fail.
        btnCancelParticipation.setOnClickListener(view -> {
            if (!isOnline()) {
                Dialog(getString(R.string.connection_check));
            } else {
                // 제출 취소 처리
                cancelSubmission();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back only finishes the activity. The next label and the next button share one path,
        // which validates the inputs for the member and school type before calling nextStep.
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.txtNextLabel || id == R.id.next_btn) {
            // A submitted project (uploaded "1") cannot be started again from here; the user is
            // shown a message instead.
            if (mDaoInterviewContest.getUploaded().equals("1")) {
                Dialog(getString(R.string.InterviewProject_List_Content9));
            } else {
                if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
                    nextStep();
                } else if (localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
                    // High schools need a non-blank grade/class/number label. Its text is copied
                    // into the store before nextStep so that later screens read the same value.
                    if (txtGCA.getText().toString().trim().length() <= 0) {
                        Dialog(getString(R.string.InterviewProject_List_Content10));
                    } else {
                        localDataStore.setStudentNumber(txtGCA.getText().toString());
                        nextStep();
                    }
                } else if (localDataStore.getSchoolType().equals("college")) {
                    // Colleges need both the student number and the major to be non-blank. Both
                    // are saved before moving on; if either is blank, the same missing-input
                    // message is shown.
                    if (txtStudentNumber.getText().toString().trim().length() <= 0 || txtMajor.getText().toString().trim().length() <= 0) {
                        Dialog(getString(R.string.InterviewProject_List_Content10));
                    } else {
                        localDataStore.setStudentNumber(txtStudentNumber.getText().toString());
                        localDataStore.setMajor(txtMajor.getText().toString());
                        nextStep();
                    }
                } else {
                    nextStep();
                }
            }
        }
    }

    /**
     * Chooses the next screen from the homework type. Unknown types do nothing. In the "ai" case,
     * if no step flag is set, nothing happens either.
     */
    private void nextStep() {
        switch (mDaoInterviewContest.getHomeworktype()) {
            case "ai":
                // Only the video step needs the question list first, so it goes through the server
                // request; the personality test and game preview start directly.
                if (isMovieinterviewstep) {
                    // 동영상 면접 실행
                    getAssignmentDetails();
                } else if (isTendencystep) {
                    // 인성 tendencystep 실행
                    Intent intent1 = new Intent(ListProjectDetail.this, Big5PersonalityTestActivity.class);
                    startActivity(intent1);
                } else if (isGamestep) {
                    // 게임면접 실행
                    Intent intent1 = new Intent(ListProjectDetail.this, GameStartPreviewProject.class);
                    intent1.putExtra("Project", mDaoInterviewContest);
                    startActivity(intent1);
                }
                break;
            // NCS homework skips the question request. It starts the NCS screen with the homework
            // sequence and question count, after setting interviewer video to hidden.
            case "ncs":
                // 면접관 영상 숨김 처리
                localDataStore.setHideInterviewerVideo(true);

                // NCS 면접일 경우 처리
                Intent intentNcsMainActivity = new Intent(ListProjectDetail.this, NCSMainActivity.class);
                intentNcsMainActivity.putExtra("homeworkseq", mDaoInterviewContest.getHomeworkSeq());
                intentNcsMainActivity.putExtra("ncsquestion_count", mDaoInterviewContest.getNcsquestioncount());
                startActivity(intentNcsMainActivity);
                break;
            case "default":
                // This branch mirrors the label chosen in onCreate: a positive game count opens
                // the game preview, and otherwise the video questions are requested.
                if (mDaoInterviewContest.getGameCnt() > 0) {
                    // 게임면접 실행
                    Intent intent1 = new Intent(ListProjectDetail.this, GameStartPreviewProject.class);
                    intent1.putExtra("Project", mDaoInterviewContest);
                    startActivity(intent1);
                } else {
                    // 동영상 면접 실행
                    getAssignmentDetails();
                }
                break;
            default:
                break;
        }
    }

    // Retrofit 인스턴스 생성
    // 최초 1회만 생성
    private void initRetrofit() {
        // 1. okhttp client 생성
        if (okHttpClient == null) {
            okHttpClient = new okhttp3.OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS) // connection timeout
                    .readTimeout(3, TimeUnit.SECONDS) // socket read timeout
                    .writeTimeout(3, TimeUnit.SECONDS) // socket write timeout
                    .build();
        }

        // 2. retrofit 생성
        if (retrofit == null) {
            // The host is built from the school code read on the first call. The instance is then
            // kept, so a later change to that code is not seen while this activity lives.
            String baseUrl = "https://" + localDataStore.getSchoolCode() + ".school-server.example";

            retrofit = new retrofit2.Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }

        // 3. Retrofit 서비스 생성
        if (retrofitExService == null) {
            retrofitExService = retrofit.create(RetrofitService.class);
        }
    }

    // 동영상 질문 리스트를 받아온다.
    private void getAssignmentDetails() {
        Log2.i("getAssignmentDetails");
        // Skips showing the spinner while the activity is finishing, because a dialog cannot be
        // attached to a window that is going away.
        if (!isFinishing()) {
            progressDialog.show();
        }
        initRetrofit();

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("homeworkseq", mDaoInterviewContest.getHomeworkSeq());

        Call<String> call = retrofitExService.getAssignmentDetails(postData);
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A response with a non-success HTTP status only closes the spinner; no message is
                // shown in that case.
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().toString());
                    Log2.i("result:" + result);

                    try {
                        JSONObject j = new JSONObject(result);
                        // Only a result of exactly "0" counts as a server error and shows
                        // resulttext. A missing result defaults to "" and is handled as success,
                        // so {} goes on to jsonAssignmentDetails.
                        if (j.optString("result", "").equals("0")) {
                            String resultText = j.optString("resulttext");
                            Dialog(resultText);
                        } else {
                            jsonAssignmentDetails(j);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        Dialog(getString(R.string.server_error));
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
                    Dialog(getString(R.string.connection_failed));
                }
            }
        });
    }

    /**
     * Turns the "question" array into QuestionInfo objects and stores the session settings. It
     * then either runs the permission chain for "ai" homework or opens Preview.
     */
    private void jsonAssignmentDetails(JSONObject j) {
        try {
            // The question_cnt value only acts as a gate; the number of questions comes from the
            // array length. For example, question_cnt 3 with a two-item array gives two questions,
            // and a missing question_cnt reads as 0 and shows NoData.
            int question_cnt = j.optInt("question_cnt");
            if (question_cnt > 0) {
                JSONArray questions = j.optJSONArray("question");
                int length = questions.length();

                questionInfos = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    JSONObject jo = questions.getJSONObject(i);
                    String question = jo.optString("title");
                    int waittime = jo.optInt("waittime");
                    int answertime = jo.optInt("answertime");
                    String seq = jo.optString("seq");
                    String url = jo.optString("url");

                    // lang 값 받아오기
                    String lang = jo.optString("lang");
                    // Only the first question's language is stored as the intro movie language;
                    // the later questions keep theirs only on their own objects.
                    if (i == 0) {
                        localDataStore.setIntroMovieLanguage(lang);
                    }

                    QuestionInfo qi = new QuestionInfo();
                    qi.setTitle(question);
                    qi.setWaittime(waittime);
                    qi.setAnswertime(answertime);
                    qi.setSeq(seq);
                    qi.setUrl(url);
                    qi.setLanguage(lang);

                    questionInfos.add(qi);
                }

                progressDialog.dismiss();

                int size = questionInfos.size();
                // This guards against an empty array even though question_cnt was positive; that
                // case also shows NoData.
                if (size > 0) {
                    // These store writes must happen before any interview screen opens: minimum
                    // record time, homework sequence, start mode, and the NCS screen's static
                    // question list reset to empty.
                    localDataStore.setMinRecTime(j.optInt("minRecTime"));
                    LocalDataStore.getInstance(this).setHomeworkSeq(mDaoInterviewContest.getHomeworkSeq());
                    localDataStore.setStartMode("SUBMIT_PROJECT");
                    NCSSelectQuestion.g_squestionseqlist = "";

                    // 이전에 남은 파일을 삭제처리하기 위해 기존 동영상 폴더 명을 임시로 변경 후 삭제처리한다.
                    String uploadedMovie = Config.getInstance(ListProjectDetail.this).getExternalMovieDir();
                    String uploadedMovieTemp = Config.getInstance(ListProjectDetail.this).getExternalMovieDirTemp();
                    // The folder is renamed first and deleted only if the rename works, which
                    // frees the original path right away. The deletion runs on its own thread so
                    // the UI thread is not blocked by file removal.
                    if(new File(uploadedMovie).exists()){
                        new Thread(() -> {
                            if (GeneralUtils.getInstance().rename(uploadedMovie, uploadedMovieTemp)) {
                                GeneralUtils.getInstance().deleteDir(uploadedMovieTemp);
                            }
                        }).start();
                    }

                    Log2.i("subject = " + mDaoInterviewContest.getSubject());
                    Log2.i("question_cnt = " + size);
                    Log2.i("endtime = " + mDaoInterviewContest.getEndtime());
                    Log2.i("list = " + questionInfos);

                    String showQVideo = j.optString("showQVideo");

                    // Only a showQVideo of "1" shows the interviewer video; any other value,
                    // including a missing one, hides it. makeAnswerSet later reports this choice
                    // as interviewer "2" or "1".
                    localDataStore.setHideInterviewerVideo(
                            !showQVideo.equals("1")
                    );

                    // AI면접이면 퍼미션 처리를 비디오 자가면접과 다르게 처리해야 한다.
                    if (localDataStore.getHomeworkType().equals("ai")) {
                        /* 녹화를 위한 퍼미션 체크 */
                        TedPermission.with(ListProjectDetail.this)
                                .setPermissionListener(permissionlistener1)
                                .setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
                                .setDeniedMessage("계속하려면 설정 > 앱 > " + ListProjectDetail.this.getString(R.string.app_name) + " > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
                                .setPermissions(Manifest.permission.CAMERA)
                                .check();
                    } else {
                        // Other homework goes straight to Preview with the same extras
                        // startInterview uses. The question count is sent as a decimal string, so
                        // 5 questions give "5".
                        Intent intent = new Intent(ListProjectDetail.this, Preview.class);
                        intent.putExtra("subject", mDaoInterviewContest.getSubject());
                        intent.putExtra("question_cnt", String.format("%d", size));
                        intent.putExtra("endtime", mDaoInterviewContest.getEndtime());
                        intent.putExtra("list", questionInfos);
                        startActivity(intent);
                    }
                } else {
                    Dialog(getString(R.string.NoData));
                }
            } else {
                Dialog(getString(R.string.NoData));
            }
        } catch (JSONException e) {
            // A malformed question entry is only logged here; the user gets no message and stays
            // on this screen.
            Log2.e("error:" + e.getLocalizedMessage());
        }
    }

    // 과제 제출 취소 처리
    private void cancelSubmission() {
        Log2.i("cancelSubmission");
        if (!isFinishing()) {
            progressDialog.show();
        }
        initRetrofit();

        // 파라미터 설정
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("answersetseq", mDaoInterviewContest.getAnswersetseq());

        Call<String> call = retrofitExService.cancelSubmission(postData);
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
                        JSONObject j = new JSONObject(result);
                        // As in the other requests, only a result of "0" counts as an error.
                        // Anything else is treated as a completed cancellation.
                        if (j.optString("result", "").equals("0")) {
                            String resultText = j.optString("resulttext");
                            Dialog(resultText);
                        } else {
                            localDataStore.setPRRefresh(true);

                            // 제출 취소 되었습니다 메시지 표시_ 성공
                            Toast.makeText(getApplicationContext(), getString(R.string.dlg_etc_14), Toast.LENGTH_SHORT).show();

                            // 리스트에서 최신화 시킨다.
                            finish();
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        Dialog(getString(R.string.server_error));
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
                    Dialog(getString(R.string.connection_failed));
                }
            }
        });
    }

    // 학년, 반, 번호 수정
    private void changeGrade() {
        Log2.i("changeGrade");
        if (!isFinishing()) {
            progressDialog.show();
        }
        initRetrofit();

        // 파라미터 설정
        HashMap<String, Object> postData = new HashMap<>();

        postData.put("userseq", localDataStore.getMemberSeq());
        postData.put("grade", btnGrade.getTag().toString());
        if (!btnGrade.getTag().toString().equals("0")) {
            if (btnClassroom.getTag() != null) {
                postData.put("clas", btnClassroom.getTag().toString());
            }
            if (btnNumber.getTag() != null) {
                postData.put("attennum", btnNumber.getTag().toString());
            }
        }

        Call<String> call = retrofitExService.changeGrade(postData);
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The edit dialog is closed on any response, including server-side errors. After a
                // final network failure it stays open so that the user can retry.
                if (dialogGrade != null && dialogGrade.isShowing()) {
                    dialogGrade.dismiss();
                }

                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().toString());
                    Log2.i("result:" + result);

                    try {
                        JSONObject j = new JSONObject(result);
                        if (j.optString("result", "").equals("0")) {
                            String resultText = j.optString("resulttext");
                            Dialog(resultText);
                        } else {
                            // Rebuilds the stored label from the tags. Grade 0 becomes "졸업생",
                            // grade 4 becomes "상담사", and grade 2, class 3, number 17 becomes "2학년
                            // 3반 17번", which is then shown in txtGCA.
                            if (btnGrade.getTag().toString().equals("0")) {
                                localDataStore.setStudentNumber("졸업생");
                            } else if (btnGrade.getTag().toString().equals("4")) {
                                localDataStore.setStudentNumber("상담사");
                            } else {
                                localDataStore.setStudentNumber(btnGrade.getTag() + "학년 " + btnClassroom.getTag() + "반 " + btnNumber.getTag() + "번");
                            }
                            txtGCA.setText(localDataStore.getStudentNumber());
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        Dialog(getString(R.string.server_error));
                    }
                } else {
                    // 실패
                    Toast.makeText(ListProjectDetail.this, getString(R.string.dlg_etc_23), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log2.e("onFinalFailure:" + t.getMessage());
                if (!isFinishing()) {
                    Dialog(getString(R.string.connection_failed));
                }
            }
        });
    }

    // 학교 학과 리스트를 받는다.
    private void getListSchoolMajor() {
        Log2.i("getListSchoolMajor");
        if (!isFinishing()) {
            progressDialog.show();
        }
        initRetrofit();

        String initial = localDataStore.getSchoolCode();
        Log2.i("initial = " + initial);

        // 파라미터 설정
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("college_initial", initial);

        Call<String> call = retrofitExService.getListSchoolMajor(postData);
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
                        JSONObject j = new JSONObject(result);
                        if (j.optString("result", "").equals("0")) {
                            String resultText = j.optString("resulttext");
                            Dialog(resultText);
                        } else {
                            try {
                                int listcount = j.optInt("listcount");
                                // The branch is chosen from listcount, but the items are taken
                                // from the actual array length. An error while reading the list is
                                // only logged, and no dialog opens.
                                if (listcount > 1) {
                                    JSONArray list = j.getJSONArray("list");
                                    int length = list.length();

                                    msjorItems = new CharSequence[length];
                                    for (int i = 0; i < length; i++) {
                                        JSONObject jo = list.getJSONObject(i);
                                        String major = jo.optString("study");
                                        msjorItems[i] = major;
                                    }

                                    showMajorListView();
                                } else {
                                    Log2.i("Show old major modify view");
                                    DialogModifyMajor();
                                }
                            } catch (Exception e) {
                                Log2.e(e);
                            }
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        Dialog(getString(R.string.server_error));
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
                    Dialog(getString(R.string.connection_failed));
                }
            }
        });
    }

    // 학과 수정
    private void changeSchoolMajor() {
        Log2.i("changeGrade");
        if (!isFinishing()) {
            progressDialog.show();
        }
        initRetrofit();

        String secretKey = "AES256_SECRET_KEY_PLACEHOLDER";
        String encodeUserseq = null;
        try {
            encodeUserseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), secretKey);
        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }

        Log2.i("memberSeq : " + localDataStore.getMemberSeq());
        Log2.i("encodeUserseq : " + encodeUserseq);
        Log2.i("major:" + major);

        // 파라미터 설정
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("userseq", encodeUserseq);
        postData.put("study", major);

        Call<String> call = retrofitExService.changeSchoolMajor(postData);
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
                        JSONObject j = new JSONObject(result);
                        if (j.optString("result", "").equals("0")) {
                            String resultText = j.optString("resulttext");
                            Dialog(resultText);
                        } else {
                            // The bottom sheet is closed only on success, so after a server error
                            // the typed text stays for another try; the list dialog has already
                            // closed itself when an item was picked.
                            if (bottomSheetDialogChangeMajor != null && bottomSheetDialogChangeMajor.isShowing()) {
                                bottomSheetDialogChangeMajor.dismiss();
                            }

                            txtMajor.setText(major);
                            localDataStore.setMajor(major);

                            Toast.makeText(ListProjectDetail.this, getString(R.string.dlg_etc_25), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        Dialog(getString(R.string.server_error));
                    }
                } else {
                    // 실패
                    Toast.makeText(ListProjectDetail.this, getString(R.string.dlg_etc_23), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log2.e("onFinalFailure:" + t.getMessage());
                if (!isFinishing()) {
                    Dialog(getString(R.string.connection_failed));
                }
            }
        });
    }

    /**
     * Shows a titled alert with a single close button. Every server message and error in this
     * screen is reported through it.
     */
    private void Dialog(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(getString(R.string.notifications));

        alertDialog
                .setMessage(message)
                .setNegativeButton(getString(R.string.button_Close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog errorDialog = alertDialog.create();
        errorDialog.show();
    }

    /**
     * Returns true while a network is still connecting as well as when it is connected, and false
     * when there is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Inflates a new grade, class and number editor on each call and rebinds the three button
     * fields to it, so earlier picks are not kept. The grade tag holds the picked index; the class
     * and number tags hold the index plus one.
     */
    public void DialogModifyGradeClassroomNumber() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dlg_grade_classroom_number_modify, null);

        btnGrade = view.findViewById(R.id.btnGrade);
        btnGrade.setOnClickListener(view13 -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListProjectDetail.this);
            alertDialog.setTitle(getString(R.string.Join_select_1));

            alertDialog.setItems(itemsGrade, (dialog, which12) -> {
                // Picking the prompt entry, grade 0, clears and disables class and number, so
                // changeGrade sends only the grade.
                if (which12 == 0) {
                    btnGrade.setText(itemsGrade[which12]);

                    btnClassroom.setText("반");
                    btnNumber.setText("번호");
                    btnClassroom.setTag(null);
                    btnNumber.setTag(null);

                    btnClassroom.setEnabled(false);
                    btnNumber.setEnabled(false);

                    btnClassroom.setTextColor(Color.parseColor("#B6B6B6"));
                    btnNumber.setTextColor(Color.parseColor("#B6B6B6"));
                    btnClassroom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_down_triangle, 0);
                    btnNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_down_triangle, 0);
                } else {
                    // A real grade re-enables class and number but keeps any tags already picked
                    // for them.
                    btnGrade.setText(String.format("%s학년", itemsGrade[which12]));
                    btnClassroom.setEnabled(true);
                    btnNumber.setEnabled(true);

                    btnClassroom.setTextColor(Color.parseColor("#000000"));
                    btnNumber.setTextColor(Color.parseColor("#000000"));
                    btnClassroom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_down_triangle, 0);
                    btnNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_down_triangle, 0);
                }

                // The tag is an Integer index. Other methods compare it through toString(), so
                // index 0 matches "0".
                btnGrade.setTag(which12);
            });

            alertDialog.create().show();
        });

        btnClassroom = view.findViewById(R.id.btnClassroom);
        btnClassroom.setOnClickListener(view12 -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListProjectDetail.this);
            alertDialog.setTitle(getString(R.string.Join_select_2));

            alertDialog.setItems(itemsClassroom, (dialog, which1) -> {
                btnClassroom.setText(String.format("%s반", itemsClassroom[which1]));
                btnClassroom.setTag(which1 + 1);
            });

            alertDialog.create().show();
        });

        btnNumber = view.findViewById(R.id.btnNumber);
        btnNumber.setOnClickListener(view1 -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListProjectDetail.this);
            alertDialog.setTitle(getString(R.string.Join_select_3));

            alertDialog.setItems(itemsNumber, (dialog, which1) -> {
                btnNumber.setText(String.format("%s번", itemsNumber[which1]));
                btnNumber.setTag(which1 + 1);
            });

            alertDialog.create().show();
        });

        Button btnOk = view.findViewById(R.id.btnOk);
        Button btnCancel = view.findViewById(R.id.btnCancel);

        // No grade shows a message. A non-zero grade also needs both class and number, so grade 2
        // with no number is rejected, while grade 0 goes straight to changeGrade.
        btnOk.setOnClickListener(view14 -> {
            if (btnGrade.getTag() == null) {
                Dialog(getString(R.string.dlg_etc_19));
            } else if (!btnGrade.getTag().toString().equals("0")) {
                if (btnClassroom.getTag() == null || btnNumber.getTag() == null) {
                    Dialog(getString(R.string.dlg_etc_19));
                } else {
                    // 학년, 반, 번호 수정
                    changeGrade();
                }
            } else {
                // 학년, 반, 번호 수정
                changeGrade();
            }
        });

        dialogGrade = new Dialog(this);
        dialogGrade.setContentView(view);
        dialogGrade.setCanceledOnTouchOutside(false);
        dialogGrade.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogGrade.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A negative y moves the dialog up from its gravity position, here by 150 pixels.
        lp.y = -150;
        dialogGrade.getWindow().setAttributes(lp);

        // Cancel only closes the dialog; nothing is saved, and the next open starts from empty
        // buttons.
        btnCancel.setOnClickListener(view15 -> dialogGrade.dismiss());

        dialogGrade.show();
    }

    /**
     * Tapping an entry stores it in major and sends it to the server right away; there is no
     * separate confirm step.
     */
    private void showMajorListView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setItems(msjorItems, (dialog, which) -> {
            major = msjorItems[which].toString();
            changeSchoolMajor();
        });

        builder.setNegativeButton(getString(R.string.button_Close), (dialog, id) -> dialog.cancel());
        final AlertDialog alert = builder.create();
        // The adapter is swapped in the show listener because the dialog's ListView and its
        // built-in adapter are available by then.
        alert.setOnShowListener(dialog -> {
            // 목록의 구분선을 검은색으로 변경
            ListView lv = ((AlertDialog) dialog).getListView();
            final ListAdapter originalAdapter = lv.getAdapter();
            lv.setDivider(new ColorDrawable(Color.BLACK));
            lv.setDividerHeight(1);

            /** List Adapter to override the original one to customize the text color and text size **/
            lv.setAdapter(new ListAdapter() {

                @Override
                public CharSequence[] getAutofillOptions() {
                    return null;
                }

                @Override
                public void unregisterDataSetObserver(DataSetObserver arg0) {
                    originalAdapter.unregisterDataSetObserver(arg0);
                }

                @Override
                public void registerDataSetObserver(DataSetObserver arg0) {
                    originalAdapter.registerDataSetObserver(arg0);
                }

                @Override
                public boolean isEmpty() {
                    return originalAdapter.isEmpty();
                }

                @Override
                public boolean hasStableIds() {
                    return originalAdapter.hasStableIds();
                }

                @Override
                public int getViewTypeCount() {
                    return originalAdapter.getViewTypeCount();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = originalAdapter.getView(position, convertView, parent);
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.BLACK);
                    textView.setTextSize(16);
                    return view;
                }

                @Override
                public int getItemViewType(int position) {
                    return originalAdapter.getItemViewType(position);
                }

                @Override
                public long getItemId(int position) {
                    return originalAdapter.getItemId(position);
                }

                @Override
                public Object getItem(int position) {
                    return originalAdapter.getItem(position);
                }

                @Override
                public int getCount() {
                    return originalAdapter.getCount();
                }

                @Override
                public boolean isEnabled(int position) {
                    return originalAdapter.isEnabled(position);
                }

                @Override
                public boolean areAllItemsEnabled() {
                    return originalAdapter.areAllItemsEnabled();
                }
            });
        });

        alert.show();
    }

    /**
     * Opens a bottom sheet pre-filled with the major shown on screen. Confirm accepts any
     * non-empty text, even spaces only, and leaves the sheet open until changeSchoolMajor
     * succeeds.
     */
    private void DialogModifyMajor() {
        bottomSheetDialogChangeMajor = new BottomSheetDialog(
                ListProjectDetail.this, R.style.BottomSheetDialogStyle
        );

        DialogBottomSheetSettingEditMajorInputBinding binding;

        binding = DialogBottomSheetSettingEditMajorInputBinding.inflate(getLayoutInflater(), null, false);
        bottomSheetDialogChangeMajor.setContentView(binding.getRoot());

        binding.edtMajor.setText(this.binding.txtMajor.getText());
        binding.btnCancel.setOnClickListener(view -> {
            bottomSheetDialogChangeMajor.cancel();
        });

        binding.btnConfirm.setOnClickListener(view -> {
            String text = binding.edtMajor.getText().toString();
            if (text.length() > 0) {
                major = text;
                changeSchoolMajor();
            }
        });

        // Cancelling puts back the hidden-keyboard setting from onCreate, so the keyboard opened
        // for editing does not stay up on the main screen.
        bottomSheetDialogChangeMajor.setOnCancelListener(dialogInterface -> {
            Log2.i("onCancel");
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        });

        bottomSheetDialogChangeMajor.show();
    }

    /**
     * Asks the server to create an answer set for the stored homework and member, then starts the
     * interview. It is reached from permissionlistener2 once both recording permissions have been
     * granted.
     */
    private void makeAnswerSet() {
        Log2.i("makeAnswerSet");
        if (!isFinishing()) {
            progressDialog.show();
        }
        initRetrofit();
        // Build.MODEL is checked for null so that the device description never contains the word
        // "null".
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        String versionName = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }
        Log2.i("versionName:" + versionName);

        // 파라미터 설정
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("processtype", "homework");
        postData.put("type", "SEL");
        postData.put("homeworkseq", localDataStore.getHomeworkSeq());
        postData.put("memberseq", localDataStore.getMemberSeq());
        // Builds one device description string; for example, a model "X", SDK 33 and version "1.0"
        // give "model: X | os ver:33 | app ver:1.0".
        postData.put("browser", "model: " + model + " | os ver:" + Build.VERSION.SDK_INT + " | app ver:" + versionName);

        if (localDataStore.isHideInterviewerVideo()) {
            postData.put("interviewer", "2");
        } else {
            postData.put("interviewer", "1");
        }

        Call<String> call = retrofitExService.makeAnswerSet(postData);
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
                        JSONObject j = new JSONObject(result);
                        if (j.optString("result", "").equals("0")) {
                            String resultText = j.optString("resulttext");
                            Dialog(resultText);
                        } else {
                            String answersetseq = j.optString("answersetseq");
                            // A success response with an empty or whitespace-only answersetseq is
                            // treated as a failure. The sequence is stored before startInterview
                            // so that the interview screens can read it.
                            if (answersetseq.trim().length() == 0) {
                                Dialog(getString(R.string.dlg_etc_3));
                            } else {
                                localDataStore.setAnswersetSeq(answersetseq);
                                startInterview();
                            }
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        Dialog(getString(R.string.server_error));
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
                    Dialog(getString(R.string.connection_failed));
                }
            }
        });
    }

    /**
     * Clears the middle-result and download flags, then passes the question list from
     * jsonAssignmentDetails to InterviewStart with the same extras Preview gets.
     */
    private void startInterview() {
        localDataStore.setIsMiddleResultView(false);
        localDataStore.setCheckDownload(false);

        Intent intent = new Intent(ListProjectDetail.this, InterviewStart.class);
        intent.putExtra("subject", mDaoInterviewContest.getSubject());
        intent.putExtra("question_cnt", String.format("%d", questionInfos.size()));
        intent.putExtra("endtime", mDaoInterviewContest.getEndtime());
        intent.putExtra("list", questionInfos);
        startActivity(intent);
    }

    /* 녹화를 위한 퍼미션 체크 Start */
    PermissionListener permissionlistener1 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            TedPermission.with(ListProjectDetail.this)
                    .setPermissionListener(permissionlistener2)
                    .setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
                    .setDeniedMessage("계속하려면 설정 > 앱 > " + ListProjectDetail.this.getString(R.string.app_name) + " > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
                    .setPermissions(Manifest.permission.RECORD_AUDIO)
                    .check();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> arrayList) {
        }
    };

    /* 녹화를 위한 퍼미션 체크 */
    PermissionListener permissionlistener2 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            // 녹화 권한 승인 후 답변 세트 생성
            makeAnswerSet();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> arrayList) {
        }
    };
/* 녹화를 위한 퍼미션 체크 End */
}
