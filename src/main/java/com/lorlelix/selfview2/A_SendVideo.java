/*
 * Shown once a set of interview answers has been recorded. It shows the user's name and the size
 * of the movie folder, and offers to send, preview, retake or discard the recordings. onCreate
 * counts the recorded files and then calls preUploadInterview right away. That call posts the
 * answer-set and user identifiers to the server through RetriveTask, and processEntity reads the
 * JSON reply. Depending on the start mode and school type stored in LocalDataStore, the reply
 * leads on to UploadActivity, either directly or after DialogInputStudentNum asks for a student
 * number. The mode field and postParameters are set before each request and read when it runs, so
 * they must be filled in before the task is executed. Retaking routes back to the recording flow
 * that matches the stored start mode, through a per-question selection dialog when there is more
 * than one question.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.NCS.NCSSelectQuestion;
import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class A_SendVideo extends BaseActivity {
    TextView txtSize;
    TextView name;
    Button send, resultPreview;
    Button retry;
    String subject;
    String question_cnt;
    String endtime;
    String where;
    /**
     * Questions received under the "list" extra; the preview, retake and upload screens all
     * receive it, and the retake dialog changes its per-question flags in place.
     */
    private ArrayList<QuestionInfo> List;

    @Override
    protected void onStop() {
        // Dismissing the non-cancelable student-number dialog here keeps it from staying attached
        // to the window of an activity that is no longer visible.
        if (dialogInputStudentNumber != null) dialogInputStudentNumber.dismiss();
        super.onStop();
    }

    LocalDataStore localDataStore;
    ArrayList<NameValuePair> postParameters;
    /**
     * Chooses how processEntity reads the next server reply; it holds MAKE_ANSWERSET or PREUPLOAD
     * and is set just before each request.
     */
    private int mode;
    static final int MAKE_ANSWERSET = 101;
    static final int PREUPLOAD = 102;
    ProgressDialog progressDialog;
    Dialog dialogInputStudentNumber;

    /**
     * Number of questions checked in the retake dialog; it is reset to 0 each time the dialog
     * opens and must be above 0 before OK does anything.
     */
    private int continueCount;
    SelfviewDBManager selfviewDBManager;

    ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;
    /**
     * Number of entries in the movie folder, taken once in onCreate and sent to the server as
     * "filecount".
     */
    int filecount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localDataStore = LocalDataStore.getInstance(this);

        // The project-submission and contest modes use a different layout from every other start
        // mode.
        if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")
                || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")
                || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
            setContentView(R.layout.sendvideo2);
        } else {
            setContentView(R.layout.sendvideo);
        }

        selfviewDBManager = new SelfviewDBManager(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        where = intent.getStringExtra("where");
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>) intent.getSerializableExtra("toron");

        name = (TextView) findViewById(R.id.name);
        name.setText(localDataStore.getName() + " " + getString(R.string.user));

        GeneralUtils generalUtils = GeneralUtils.getInstance();
        txtSize = (TextView) findViewById(R.id.txtSize);
        File targetFolder = new File(Config.getInstance(this).getExternalMovieDir());
        File[] targetList = targetFolder.listFiles();
        // listFiles returns null when the folder is missing or cannot be listed; in that case the
        // count falls back to 0 rather than failing.
        filecount = targetList != null ? targetList.length : 0;

        // Shows the total size of the movie folder in readable units.
        txtSize.setText(generalUtils.readableFileSize(generalUtils.folderMemoryCheck(Config.getInstance(this).getExternalMovieDir())));

        //버튼1 동영상 보낸다.
        send = (Button) findViewById(R.id.send);
        //버튼2 결과 미리보기로 간다.
        resultPreview = (Button) findViewById(R.id.btnResultPreview);
        //버튼3 다시 찍는다.
        retry = (Button) findViewById(R.id.retry);

        //동영상 폴더를 지우고 메인 화면으로 감
        ImageButton gofirst = (ImageButton) findViewById(R.id.gofirst);
        // Discards the recordings and returns to the main tab screen, clearing the activities
        // above it so the user cannot come back here.
        gofirst.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The folder is removed on a background thread, so the activity can finish without
                // waiting for the files to be deleted.
                deleteDir();
                Intent intent2 = new Intent(A_SendVideo.this, TabMain.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                finish();
            }
        });

        //버튼1 동영상 보낸다.
        send.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 동영상 전송을 준비한다.
                preUploadInterview();
            }
        });

        //버튼2
        resultPreview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 결과 미리보기 화면을 띄운다.
                Intent intent2 = new Intent(A_SendVideo.this, TabInside_ResultPreview.class);
                // Only the question list is passed, so the preview screen works from the same
                // QuestionInfo objects this screen holds.
                intent2.putExtra("list", List);
                startActivity(intent2);
            }
        });

        retry.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With two or more questions the user first picks which ones to retake; with zero
                // or one the routing below runs at once with the list unchanged.
                if (List != null && List.size() > 1) {
                    setReTryDialog();
                } else {
                    if (localDataStore.getStartMode().equals("INTERVIEW_PRACTICE") || localDataStore.getStartMode().equals("INTERVIEW_CLASSROOM")) {
                        // Review practice restarts Recording directly; its question count and end
                        // time come from the review list kept on the application object, not from
                        // this activity's extras.
                        if (localDataStore.getTabPracticeIndex().equals("interview_review") || localDataStore.getTabPracticeIndex().equals("interview_review2")) {
                            localDataStore.setCompletedRecordingStep(0);
                            localDataStore.setIsRecord(false);
                            SelfviewApplication application = (SelfviewApplication) getApplicationContext();
                            Intent intent4 = new Intent(A_SendVideo.this, Recording.class);
                            intent4.putExtra("question_cnt", Integer.toString(application.reviewQuestionList.size()));
                            intent4.putExtra("endtime", application.reviewQuestionEndTime);
                            intent4.putExtra("list", List);
                            startActivity(intent4);
                            finish();
                        } else {
                            Intent intent5 = new Intent(A_SendVideo.this, ListPracticeInterviewStep2.class);
                            intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            if (interviewDiscussArrayList != null)
                                intent5.putExtra("toron", interviewDiscussArrayList);
                            intent5.putExtra("reTryList", List);
                            startActivity(intent5);
                            finish();
                        }
                    } else if (localDataStore.getStartMode().equals("VIDEO_INTERVIEW")) {
                        finish();
                    } else if (localDataStore.getStartMode().equals("NCS") ||
                            (localDataStore.getStartMode().equals("SUBMIT_PROJECT") &&
                                    NCSSelectQuestion.g_squestionseqlist.length() > 0)
                            ) {
                        Intent intent = new Intent(A_SendVideo.this, ListPracticeInterviewStep2.class);
                        intent.putExtra("ncsQuestionList", NCSSelectQuestion.g_squestionseqlist);
                        intent.putExtra("ncsseq", NCSSelectQuestion.g_sncsseq);
                        intent.putExtra("ncsQuestionCount", NCSSelectQuestion.g_icount);
                        intent.putExtra("answersetseq", NCSSelectQuestion.g_sanswersetseq);
                        intent.putExtra("category4seq", NCSSelectQuestion.g_strCurrentCategory4);
                        intent.putExtra("reTryList", List);
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other start mode goes back to Preview with isAgree false; the list
                        // is passed both as "list" and as "reTryList".
                        Intent intent2 = new Intent(A_SendVideo.this, Preview.class);
                        intent2.putExtra("subject", subject);
                        intent2.putExtra("question_cnt", question_cnt);
                        intent2.putExtra("endtime", endtime);
                        intent2.putExtra("isAgree", false);
                        intent2.putExtra("list", List);
                        intent2.putExtra("reTryList", List);
                        //다시찍기
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                        finish();
                    }
                }
            }
        });

        send.setVisibility(View.INVISIBLE);
        // In these modes sending is offered only when the folder could be listed and holds at
        // least one file per question; for example, 3 questions with 3 files shows the button, and
        // 3 questions with 2 files keeps it hidden.
        if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")
                || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
            if (targetList != null && List.size() <= filecount)
                send.setVisibility(View.VISIBLE);
        } else {
            send.setVisibility(View.VISIBLE);
        }

        // The pre-upload request starts on every creation, even while the send button stays
        // hidden; filecount has to be computed above before this call.
        preUploadInterview();
    }

    /**
     * Builds a dialog listing each question with a checkbox; a checked question is marked to be
     * retaken, and OK routes by start mode in the same way as the direct retake path.
     */
    private void setReTryDialog() {
        // 커스텀 다이얼로그를 정의하기위해 Dialog클래스를 생성한다.
        final Dialog dlgAppWriteStep2 = new Dialog(this);
        // 액티비티의 타이틀바를 없애기
        dlgAppWriteStep2.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // xml 레이아웃 파일과 연결
        dlgAppWriteStep2.setContentView(R.layout.dlg_retry_question_select);
        //투명한 배경으로 깔아주기
        dlgAppWriteStep2.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Every question starts marked as continuing and in retake mode, so a question the user
        // leaves unchecked keeps its tryContinue flag set.
        for (int i = 0; i < List.size(); i++) {
            List.get(i).setTryContinue(true);
            List.get(i).setTryMode(true);
        }

        continueCount = 0;

        //리스트 뷰 추가
        ListView list;
        list = (ListView) dlgAppWriteStep2.findViewById(R.id.list);
        list.setAdapter(new MyListAdapter(this));

        Button btnOk = (Button) dlgAppWriteStep2.findViewById(R.id.dlg_ok);
        Button btnCancel = (Button) dlgAppWriteStep2.findViewById(R.id.dlg_cancel);

        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 다시찍기
                if (continueCount <= 0) {
                    Toast.makeText(A_SendVideo.this, getString(R.string.InterviewContest_List_Content10), Toast.LENGTH_SHORT).show();
                } else {
                    // These branches repeat the routing of the retake button, but the list passed
                    // on now carries the tryContinue flags chosen in the dialog.
                    if (localDataStore.getStartMode().equals("INTERVIEW_PRACTICE") || localDataStore.getStartMode().equals("INTERVIEW_CLASSROOM")) {
                        if (localDataStore.getTabPracticeIndex().equals("interview_review") || localDataStore.getTabPracticeIndex().equals("interview_review2")) {
                            localDataStore.setCompletedRecordingStep(0);
                            localDataStore.setIsRecord(false);
                            SelfviewApplication application = (SelfviewApplication) getApplicationContext();
                            Intent intent4 = new Intent(A_SendVideo.this, Recording.class);
                            intent4.putExtra("question_cnt", Integer.toString(application.reviewQuestionList.size()));
                            intent4.putExtra("endtime", application.reviewQuestionEndTime);
                            intent4.putExtra("list", List);
                            startActivity(intent4);
                            finish();
                        } else {
                            Intent intent5 = new Intent(A_SendVideo.this, ListPracticeInterviewStep2.class);
                            intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            if (interviewDiscussArrayList != null)
                                intent5.putExtra("toron", interviewDiscussArrayList);
                            intent5.putExtra("reTryList", List);
                            startActivity(intent5);
                            finish();
                        }
                    } else if (localDataStore.getStartMode().equals("VIDEO_INTERVIEW")) {
                        finish();
                    } else if (localDataStore.getStartMode().equals("NCS") ||
                            (localDataStore.getStartMode().equals("SUBMIT_PROJECT") &&
                                    NCSSelectQuestion.g_squestionseqlist.length() > 0)
                            ) {
                        Intent intent = new Intent(A_SendVideo.this, ListPracticeInterviewStep2.class);
                        intent.putExtra("ncsQuestionList", NCSSelectQuestion.g_squestionseqlist);
                        intent.putExtra("ncsseq", NCSSelectQuestion.g_sncsseq);
                        intent.putExtra("ncsQuestionCount", NCSSelectQuestion.g_icount);
                        intent.putExtra("answersetseq", NCSSelectQuestion.g_sanswersetseq);
                        intent.putExtra("category4seq", NCSSelectQuestion.g_strCurrentCategory4);
                        intent.putExtra("reTryList", List);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent2 = new Intent(A_SendVideo.this, Preview.class);
                        intent2.putExtra("subject", subject);
                        intent2.putExtra("question_cnt", question_cnt);
                        intent2.putExtra("endtime", endtime);
                        intent2.putExtra("isAgree", false);
                        intent2.putExtra("list", List);
                        intent2.putExtra("reTryList", List);
                        //다시찍기
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                        finish();
                    }
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dlgAppWriteStep2.dismiss();
            }
        });

        // 커스텀 다이얼로그를 화면에 보여준다.
        dlgAppWriteStep2.show();
    }

    /**
     * Asks for a student number (and a department for college project submission) and then starts
     * UploadActivity with the answer-set sequence it was given.
     */
    public void DialogInputStudentNum(final String answersetseq) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dlg_input_studentnumbers, null);

        final EditText edtStudentNum = (EditText) layout.findViewById(R.id.edtStudentNum);
        final EditText edtStudy = (EditText) layout.findViewById(R.id.edtStudy);
        Button btnOk = (Button) layout.findViewById(R.id.btnOk);
        Button btnCancel = (Button) layout.findViewById(R.id.btnCancel);

        // The fields shown depend on school type: high-school types show only the number field,
        // college adds the department field only in SUBMIT_PROJECT mode, and any other type shows
        // the number field with a contact hint.
        if (localDataStore.getSchoolType().equals("chs") || localDataStore.getSchoolType().equals("hs")) {
            edtStudentNum.setVisibility(View.VISIBLE);//학번 입력 창
            edtStudentNum.setHint(getString(R.string.dlg_etc_2));
            edtStudy.setVisibility(View.GONE);//학과 입력 창

        } else if (localDataStore.getSchoolType().equals("college")) {
            edtStudentNum.setVisibility(View.VISIBLE);//학번 입력 창
            if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")) {
                edtStudy.setVisibility(View.VISIBLE);//학과 입력 창
            } else {
                edtStudy.setVisibility(View.GONE);//학과 입력 창
            }

        } else {
            edtStudentNum.setVisibility(View.VISIBLE);//학번 입력 창
            edtStudy.setVisibility(View.GONE);//학과 입력 창
            edtStudentNum.setHint("연락처 입력");
        }

        btnOk.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // OK is refused only when both fields are blank after trimming; a hidden field is
                // always empty, so when only the number field is visible, that number is required.
                if (edtStudentNum.getText().toString().trim().length() <= 0
                        && edtStudy.getText().toString().trim().length() <= 0) {
                    // Only the "kiup" school type gets its own empty-input message; every other
                    // type shares one message.
                    if (localDataStore.getSchoolType().equals("kiup")) {
                        Toast.makeText(A_SendVideo.this, getString(R.string.dlg_etc_1_2), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(A_SendVideo.this, getString(R.string.dlg_etc_1), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent2 = new Intent(A_SendVideo.this, UploadActivity.class);
                    intent2.putExtra("subject", subject);
                    intent2.putExtra("question_cnt", question_cnt);
                    intent2.putExtra("endtime", endtime);
                    intent2.putExtra("answersetseq", answersetseq);
                    intent2.putExtra("collegeacc", edtStudentNum.getText().toString());
                    intent2.putExtra("study", edtStudy.getText().toString());
                    intent2.putExtra("list", List);

                    startActivity(intent2);
                    finish();
                }
            }
        });

        dialogInputStudentNumber = new Dialog(this);
        dialogInputStudentNumber.setContentView(layout);
        // Back and outside touches cannot close the dialog, so Cancel and a successful OK are the
        // only ways out of it.
        dialogInputStudentNumber.setCancelable(false);
        dialogInputStudentNumber.setCanceledOnTouchOutside(false);

        //투명한 배경으로 깔아주기
        dialogInputStudentNumber.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Stretches the dialog to the full width, makes it only as tall as its content, and shifts
        // it 150 pixels up from its default vertical position.
        WindowManager.LayoutParams params = dialogInputStudentNumber.getWindow().getAttributes();
        //Dlg size 변경
        params.width = LayoutParams.FILL_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;

        //Y축 조절
        params.y = -150;
        dialogInputStudentNumber.getWindow().setAttributes(params);

        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialogInputStudentNumber.dismiss();
            }
        });

        dialogInputStudentNumber.show();

    }

    /**
     * Renames the movie folder to the temporary path and deletes the renamed copy on a new thread;
     * nothing is deleted if the rename fails, and nothing happens when the folder does not exist.
     */
    public void deleteDir() {
        final String srDir = Config.getInstance(this).getExternalMovieDir();
        final String tempDir = Config.getInstance(this).getExternalMovieDirTemp();
        File Folder = new File(srDir);

        if (Folder.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean rename = GeneralUtils.getInstance().rename(srDir, tempDir);
                    if (rename) {
                        GeneralUtils.getInstance().deleteDir(tempDir);
                    }
                }
            }).start();

        }
    }

    /**
     * Sets mode to MAKE_ANSWERSET and posts to the set-info page; it builds no parameters of its
     * own, so the request carries whatever postParameters holds at that moment.
     */
    private void tryMakeAnswerSet() {
        mode = MAKE_ANSWERSET;

        String url = "https://" + localDataStore.getSchoolCode()
                + ".videoservice.co.kr.example/ajax/app.getsetinfo.ajax.php";

        RetriveTask retriveTask = new RetriveTask();
        retriveTask.execute(new String[]{url});
    }

    private void preUploadInterview() {
        // app.pre_uploadinterview.ajax.php 페이지를 부른다.
        // variable "mode" 사용한다. 101: answerset, 102 = preupload.
        mode = PREUPLOAD;

        // Dismissed in processEntity, both after the response parses and when it cannot be parsed.
        progressDialog.show();

        // A fresh list is built on each call; RetriveTask reads this field on its background
        // thread when it builds the request body.
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getAnswersetSeq()));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("filecount", "" + filecount));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));

        String url;
        // When the login language is CN, the request goes to a fixed host; otherwise the host is
        // built from the school code.
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            url = "https://203.0.113.10/ajax/app.pre_uploadinterview.ajax.php";
        } else {
            url = "https://"
                    + localDataStore.getSchoolCode()
                    + ".videoservice.co.kr.example/ajax/app.pre_uploadinterview.ajax.php";

            String localDomain_name = "co.kr";
            String domain_name = localDataStore.getThirdDomain();
            // String.replace swaps every occurrence of the built-in domain suffix for the
            // third-level domain stored in LocalDataStore.
            url = url.replace(localDomain_name, domain_name);
        }


        RetriveTask retriveTask = new RetriveTask();
        retriveTask.execute(new String[]{url});

    }

    /**
     * Reads the JSON reply and decides where to go next. A null or unparsable reply, or one
     * without "result", ends in the JSONException branch with a server-error toast. A result of
     * "0" shows the server's resulttext and stays on this screen.
     */
    private void processEntity(String res) throws IllegalStateException, IOException {

        Log2.i("res : " + res);
        try {
            // 응답이 없으면 서버 오류로 처리한다.
            JSONObject jObject = new JSONObject(res == null ? "" : res);
            String result = jObject.getString("result").toString();
            // optString gives an empty string when the key is missing, which the MAKE_ANSWERSET
            // branch treats as a failure.
            String answersetseq = jObject.optString("answersetseq").toString();

            progressDialog.dismiss();

            if (result.equals("0")) {
                Toast.makeText(getApplicationContext(), jObject.optString("resulttext").toString(), Toast.LENGTH_SHORT).show();
            } else {
                if (mode == MAKE_ANSWERSET) {
                    // The answer-set sequence that MAKE_ANSWERSET passes on comes from the reply,
                    // while PREUPLOAD uses the one already held in LocalDataStore.
                    if (answersetseq.trim().length() == 0) {
                        Toast.makeText(getApplicationContext(), getString(R.string.dlg_etc_3), Toast.LENGTH_SHORT).show();
                    } else {
                        if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {

                            //면접자 아이디가 저장되어 있는 경우.
                            boolean isListPass = false;
                            // A college in SUBMIT_PROJECT mode needs both a stored student number
                            // and a stored major to skip the dialog; every other case needs only
                            // the student number.
                            if (localDataStore.getSchoolType().equals("college")) {
                                if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")) {
                                    if (localDataStore.getStudentNumber().length() > 0
                                            && localDataStore.getMajor().length() > 0) {
                                        isListPass = true;
                                    }
                                } else {
                                    if (localDataStore.getStudentNumber().length() > 0) {
                                        isListPass = true;
                                    }
                                }
                            } else {
                                if (localDataStore.getStudentNumber().length() > 0) {
                                    isListPass = true;
                                }
                            }
                            if (isListPass) {
                                Intent intent2 = new Intent(A_SendVideo.this, UploadActivity.class);
                                intent2.putExtra("subject", subject);
                                intent2.putExtra("question_cnt", question_cnt);
                                intent2.putExtra("endtime", endtime);
                                intent2.putExtra("answersetseq", answersetseq);
                                intent2.putExtra("collegeacc", localDataStore.getStudentNumber());
                                intent2.putExtra("study", localDataStore.getMajor());
                                intent2.putExtra("list", List);

                                startActivity(intent2);
                                finish();
                            } else {
                                DialogInputStudentNum(answersetseq);
                            }

                        } else {
                            Intent intent2 = new Intent(A_SendVideo.this, UploadActivity.class);
                            intent2.putExtra("subject", subject);
                            intent2.putExtra("question_cnt", question_cnt);
                            intent2.putExtra("endtime", endtime);
                            intent2.putExtra("answersetseq", answersetseq);
                            intent2.putExtra("list", List);
                            startActivity(intent2);
                            finish();
                        }
                    }
                } else if (mode == PREUPLOAD) {
                    // Pre Upload 되었으면.
                    // 학생 혹은 추가 질문이 필요한 사용자일 경우에 추가정보 입력 받는다.
                    if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
                        // After a pre-upload, high-school types skip the dialog when a student
                        // number is stored, colleges when both number and major are stored, and
                        // every other school type is always asked.
                        if (localDataStore.getSchoolType().equals("chs") || localDataStore.getSchoolType().equals("hs")) {
                            if (localDataStore.getStudentNumber().length() > 0) {
                                Intent intent2 = new Intent(A_SendVideo.this, UploadActivity.class);
                                intent2.putExtra("subject", subject);
                                intent2.putExtra("question_cnt", question_cnt);
                                intent2.putExtra("endtime", endtime);
                                intent2.putExtra("answersetseq", localDataStore.getAnswersetSeq());
                                intent2.putExtra("collegeacc", localDataStore.getStudentNumber());
                                intent2.putExtra("study", localDataStore.getMajor());
                                intent2.putExtra("list", List);

                                startActivity(intent2);
                                finish();
                            } else {
                                DialogInputStudentNum(localDataStore.getAnswersetSeq());

                            }
                        } else if (localDataStore.getSchoolType().equals("college")) {
                            if (localDataStore.getStudentNumber().length() > 0
                                    && localDataStore.getMajor().length() > 0) {
                                Intent intent2 = new Intent(A_SendVideo.this, UploadActivity.class);
                                intent2.putExtra("subject", subject);
                                intent2.putExtra("question_cnt", question_cnt);
                                intent2.putExtra("endtime", endtime);
                                intent2.putExtra("answersetseq", localDataStore.getAnswersetSeq());
                                intent2.putExtra("collegeacc", localDataStore.getStudentNumber());
                                intent2.putExtra("study", localDataStore.getMajor());
                                intent2.putExtra("list", List);
                                startActivity(intent2);
                                finish();
                            } else {
                                DialogInputStudentNum(localDataStore.getAnswersetSeq());
                            }
                        } else {
                            // 면접자 아이디를 물어본다.
                            DialogInputStudentNum(localDataStore.getAnswersetSeq());
                        }
                    } else {
                        Intent intent2 = new Intent(A_SendVideo.this, UploadActivity.class);
                        intent2.putExtra("subject", subject);
                        intent2.putExtra("question_cnt", question_cnt);
                        intent2.putExtra("endtime", endtime);
                        intent2.putExtra("answersetseq", localDataStore.getAnswersetSeq());
                        intent2.putExtra("list", List);
                        startActivity(intent2);
                        finish();
                    }
                }
            }

        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Posts postParameters as a UTF-8 form to the single URL it is given and hands the response
     * body, or null, back to processEntity.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... mUrl) {

            String res = null;

            HttpParams params = new BasicHttpParams();
            params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                    HttpVersion.HTTP_1_1);
            HttpClient client = new DefaultHttpClient(params);
            // Both the connection timeout and the read timeout are 10 seconds; a request that runs
            // past either is logged and returns null.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout Limit
            HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

            HttpPost post = new HttpPost(mUrl[0]);
            UrlEncodedFormEntity ent = null;
            try {
                // If the encoding fails, the request is sent without a body.
                ent = new UrlEncodedFormEntity(postParameters, HTTP.UTF_8);
                post.setEntity(ent);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse response = null;
            try {
                response = client.execute(post);

            } catch (org.apache.http.conn.ConnectTimeoutException e) {
                e.printStackTrace();

            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException se) {
                se.printStackTrace();
            } catch (org.apache.http.client.ClientProtocolException e) {
                e.printStackTrace();
            } catch (org.apache.http.conn.HttpHostConnectException ce) {
                ce.printStackTrace();
            } catch (java.net.ConnectException cee) {
                cee.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Every network failure above leaves response null, so res stays null and
            // processEntity shows the server-error toast.
            if (response != null && response.getEntity() != null) {
                try {
                    res = EntityUtils.toString(response.getEntity());
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // onPostExecute runs on the UI thread, which lets processEntity dismiss dialogs,
                // show toasts and start activities.
                processEntity(result);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Leaving through back asks for confirmation first; unlike the home button, it returns to
        // TabMain without deleting the movie folder.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications))
                .setMessage(getString(R.string.dlg_etc_5))
                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        Intent intent5 = new Intent(A_SendVideo.this, TabMain.class);
                        intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent5.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent5);
                        finish();
                    }
                }).setNegativeButton(getString(R.string.button_No), null).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after startTracking takes the back key here; Activity's default onKeyUp
        // then calls onBackPressed when the key is released.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter for the retake dialog: one row per question, numbered from 1, each with a checkbox
     * that records whether that question is to be retaken.
     */
    public class MyListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        /**
         * Holds only the checkbox of the row built most recently; each row's listeners work
         * through the view and tag they receive, not through this field.
         */
        CheckBox checkBox;
        Context context;
        /**
         * Shared by all rows; the checked-change listener sets it and the click listener reads it
         * immediately afterward.
         */
        boolean isChecked2;

        public MyListAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE); // LayoutInflater객체 얻어옴
            this.context = context;
        }

        @Override
        public int getCount() {
            return List.size();
        }

        @Override
        public Object getItem(int position) {
            return List.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = null;

            if (convertView == null)
                v = inflater.inflate(R.layout.listitem_practice_interview_step1_3, parent, false);
            else
                v = convertView;

            TextView txtTypeName = (TextView) v.findViewById(R.id.txtTypeName);

            checkBox = (CheckBox) v.findViewById(R.id.chkBox);

            // Row numbers start at 1, so position 0 appears as "1. " followed by the question
            // title.
            txtTypeName.setText(String.format("%d. %s", position + 1, List.get(position).getTitle()));


            // The tag stores the row position, so a recycled view still updates the question it is
            // currently showing.
            checkBox.setTag(position);
            checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    isChecked2 = b;
                }
            });
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer tag = (Integer) view.getTag();
                    // A click toggles the box and fires the checked-change listener before this
                    // click listener, so isChecked2 already holds the new state; checking adds 1
                    // and clears tryContinue, unchecking subtracts 1 and sets it again.
                    if (isChecked2) {
                        continueCount++;
                        List.get(tag).setTryContinue(false);
                    } else {
                        continueCount--;
                        List.get(tag).setTryContinue(true);
                    }
                }
            });

            // The box is set after its listeners are attached; this changes isChecked2 but not
            // continueCount, because only a click changes the count.
            if (!List.get(position).isTryContinue()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }

            return v;
        }
    }
}
