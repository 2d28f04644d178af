/*
 * Offers the user another attempt at sending one answer, or, once retries pass a threshold, a way
 * to send it by email instead. onCreate copies the upload state from the launching intent into
 * fields, styles the screen from LocalDataStore settings, and wires three buttons. Retrying passes
 * the same extras on to A_SendVideo or UploadEachActivity and closes this screen. The email path
 * opens a mail chooser; its return reveals a button that either confirms receipt with the server
 * or continues the upload flow marked as an email action. Every button press is also reported
 * through addActionLog.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.dao.QuestionInfo;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetryUpload extends BaseActivity {

    /**
     * Passed through unchanged from the launching intent to whichever activity is started next;
     * title is never assigned here.
     */
    String subject, question_cnt, title, endtime, where;
    /**
     * Question list received as a Serializable extra and forwarded as is.
     */
    ArrayList<QuestionInfo> List;
    /**
     * Index of the current question; -1 when the "current" extra is absent.
     */
    private int nCurrent;
    /**
     * Path of the recorded answer file, used for the "movie" type and when type is null.
     */
    private String sFile = "";
    private String type;
    LocalDataStore localDataStore;
    public RetryUpload() {
    }

    /**
     * Request code that ties the mail chooser's result back to onActivityResult.
     */
    private final int SEND_EMAIL = 1000;
    private String sPathAttachment = "";
    private String sWriteContent = "";
    private String sScoreSatify = "";
    private ProgressDialog progressDialog;
    private Button btnNextQuestion;
    /**
     * Number of attempts so far; defaults to 1 and decides whether the email button appears.
     */
    private int retryCount;
    /**
     * prev selects the retry target in the Next handler; msg becomes the email body for movie
     * answers.
     */
    private String msg, prev;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipshin_retry_upload);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        localDataStore=LocalDataStore.getInstance(this);
        // The status bar is recolored only when an app bar color is stored and the homework type
        // is not "ai". The stored value must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if(localDataStore.getAppbarBackground().length()>0){
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if(!localDataStore.getHomeworkType().equals("ai")){
                w.setStatusBarColor(Color.parseColor(localDataStore.getAppbarBackground()));
            }
        }

        // One spinner dialog is reused by sendEmailSuccess, which shows it before the request and
        // dismisses it in every callback.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        where = intent.getStringExtra("where");

        List = (ArrayList<QuestionInfo>)intent.getSerializableExtra("list");
        nCurrent = intent.getIntExtra("current", -1);
        sFile = intent.getStringExtra("file");
        type = intent.getStringExtra("type");

        sPathAttachment = intent.getStringExtra("PathAttachment");
        sScoreSatify = intent.getStringExtra("ScoreSatify");
        sWriteContent = intent.getStringExtra("WriteContent");
        retryCount = intent.getIntExtra("retryCount", 1);
        prev = intent.getStringExtra("prev");
        msg = intent.getStringExtra("msg");

        TextView txtContent1 = (TextView)findViewById(R.id.txtContent1);
        // The message is filled with the completed recording step and the retry count, in that
        // order.
        txtContent1.setText(String.format(getString(R.string.RetryUpload_Content1), localDataStore.getCompletedRecordingStep(), retryCount));

        LinearLayout linearRoot = findViewById(R.id.linearRoot);
        RelativeLayout rlTitle = findViewById(R.id.rlTitle);
        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtGuide = findViewById(R.id.txtGuide);
        Button btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label is logged, so the server log shows which button was
                // pressed.
                addActionLog(((Button)v).getText().toString());

                // Only prev equal to "PreUpload" goes back to A_SendVideo. A null or any other
                // value goes to UploadEachActivity with the retry count.
                if(prev!=null && prev.equals("PreUpload"))
                    preUpload();
                else
                    upload(false);
            }
        });
        Button btnSendEmail = findViewById(R.id.btnSendEmail);
        btnSendEmail.setVisibility(View.GONE);
        btnSendEmail.setOnClickListener(v-> {
            addActionLog(((Button)v).getText().toString());

            // A null type takes the else branch, so it is handled like "movie" and needs sFile to
            // exist. sendEmail makes the same split.
            if(type!=null &&  !type.equals("movie")){
                sendEmail();
            }else {
                File file = new File(sFile);
                // A missing, unreadable or empty file stops here with a dialog, and the chooser is
                // never opened.
                if(!file.exists() || !file.canRead() || file.length()==0){
                    Dialog("파일이 존재하지 않거나 손상된 파일입니다.");
                    return;
                }

                // The limit is 25,000,000 bytes. For example, a 30,000,000-byte file first shows
                // the warning, and sendEmail runs only after the user presses its button.
                if(file.length() > 25000000L){
                    addActionLog(((Button)v).getText().toString()+" 25MB over");

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.notifications));
                    builder
                            .setMessage("답변영상 파일크기가 25MB이상이라 Gmail앱에서 첨부가 불가능하니 다른 이메일앱을 이용해주세요.\n(문의: 070-0000-0000)")
                            .setNegativeButton(getString(R.string.button_Confirm), (DialogInterface dialog, int id) -> {
                                dialog.cancel();

                                sendEmail();
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }else
                    sendEmail();
            }
        });

        btnNextQuestion = findViewById(R.id.btnNextQuestion);
        btnNextQuestion.setVisibility(View.GONE);
        // Hidden until onActivityResult runs for SEND_EMAIL, so it can only be used after the mail
        // chooser has returned.
        btnNextQuestion.setOnClickListener(v-> {
            addActionLog(((Button)v).getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.notifications));
            builder
                    .setMessage("이메일 수신확인이 되었습니까? 확인 없이 진행하시게 되면 답변이 누락될 수 있습니다.\n(이메일 수신확인 문의:070-0000-0000)")
                    .setPositiveButton("확인됨", (DialogInterface dialog, int id) -> {
                        dialog.cancel();

                        addActionLog(((Button)v).getText().toString()+" PSTV");

                        sendEmailSuccess();
                    }).setNegativeButton("확인 없이 진행하기", (DialogInterface dialog, int id) -> {
                        dialog.cancel();

                        addActionLog(((Button)v).getText().toString()+" NGTV");

                        upload(true);
                    }).setNeutralButton("취소", (DialogInterface dialog, int id) -> {
                        addActionLog(((Button)v).getText().toString()+" NTRL");

                        dialog.cancel();
                    });
            AlertDialog alert = builder.create();
            alert.show();

        });

        // The email button shows only after more than four attempts. A retryCount of 5 shows it; a
        // count of 4 keeps it hidden.
        if(retryCount>4) {
            btnSendEmail.setVisibility(View.VISIBLE);
        }else {
            btnSendEmail.setVisibility(View.GONE);
            btnNextQuestion.setVisibility(View.GONE);
        }

        //AI Type
        if(localDataStore.getHomeworkType().equals("ai")){
            linearRoot.setBackgroundResource(R.drawable.ipshin_bg_ai);
            rlTitle.setBackgroundColor(Color.TRANSPARENT);
            txtTitle.setTextColor(Color.WHITE);
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0f);
            txtTitle.setTypeface(txtTitle.getTypeface(), Typeface.BOLD);

            txtContent1.setTextColor(Color.WHITE);
            txtGuide.setTextColor(Color.WHITE);

            btnNext.setBackgroundColor(ContextCompat.getColor(this, R.color.ai_type_button_color));
            btnSendEmail.setBackgroundColor(ContextCompat.getColor(this, R.color.ai_type_button_color));
        }else{
            // An "image" background with an empty URL sets nothing. Because of the else-if, the
            // stored background color is not tried in that case.
            if(localDataStore.getWholeBackgroundType()!=null && localDataStore.getWholeBackgroundType().equals("image")) {
                if(localDataStore.getWholeBackgroundImageUrl().length()>0) {
                    Glide.with(this)
                            .load(localDataStore.getWholeBackgroundImageUrl())
                            .placeholder(R.drawable.ipshin_bg)
                            .error(R.drawable.ipshin_bg)
                            .fallback(R.drawable.ipshin_bg)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            linearRoot.setBackground(resource);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
            }else if(localDataStore.getWholeBackgroundColor()!=null && localDataStore.getWholeBackgroundColor().length()>0){
                linearRoot.setBackgroundColor(Color.parseColor(localDataStore.getWholeBackgroundColor()));
            }
            if(localDataStore.getAppbarBackground().length()>0){
                rlTitle.setBackgroundColor(Color.parseColor(localDataStore.getAppbarBackground()));
            }
            if(localDataStore.getAppbarTitle().length()>0){
                txtTitle.setTextColor(Color.parseColor(localDataStore.getAppbarTitle()));
            }

            if(localDataStore.getAppcontentBase().length()>0){
                txtContent1.setTextColor(Color.parseColor(localDataStore.getAppcontentBase()));
                txtGuide.setTextColor(Color.parseColor(localDataStore.getAppcontentBase()));
            }

            if(localDataStore.getAppbtnBackground().length()>0){
                btnNext.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
                btnSendEmail.setBackgroundColor(Color.parseColor(localDataStore.getAppbtnBackground()));
                // btnNextQuestion takes the button color as its text color instead of a
                // background.
                btnNextQuestion.setTextColor(Color.parseColor(localDataStore.getAppbtnBackground()));
            }
            if(localDataStore.getAppbtnTitle().length()>0){
                btnNext.setTextColor(Color.parseColor(localDataStore.getAppbtnTitle()));
                btnSendEmail.setTextColor(Color.parseColor(localDataStore.getAppbtnTitle()));
            }
        }
    }


    /**
     * Builds an ACTION_SEND intent addressed to a fixed support address and opens a chooser for
     * it. The attachment and body depend on type, and any missing attachment aborts with a toast
     * before the chooser opens.
     */
    private void sendEmail() {

        PackageManager manager = getPackageManager();
        PackageInfo info;
        // Stays null if the package lookup fails, so the device line then contains the text "null"
        // for the version.
        String versionName = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log2.e("error:"+e.getLocalizedMessage());
        }
        // Model, OS release, school code, app version and member sequence are joined into one line
        // placed in the body.
        String deviceInfo = Build.MODEL  + "(" + Build.VERSION.RELEASE + "," + localDataStore.getSchoolCode() + "," + versionName+","  + localDataStore.getMemberSeq()+ ")";



        String emailAddress = "support@helpdesk.example";
        String SUBJECT = subject + ", " + localDataStore.getName() + ", " + localDataStore.getPwd() +", " + localDataStore.getCompletedRecordingStep() + "번 문항의 답변 전송.";

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
        String content = "";
        // Non-movie types: "moviefile" and "picture" attach sPathAttachment, "write" and "satisfy"
        // add text. Any other value leaves content empty.
        if(type!=null && !type.equals("movie")) {

            if(type.equals("moviefile") || type.equals("picture")){
                // Attach Files
                File file = new File(sPathAttachment);
                if(file.exists() && file.canRead()){
                    Uri uri;
                    if(Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), file);
                    }else {
                        uri = Uri.parse("file://" + sPathAttachment);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }else {
                    Toast.makeText(this, "Attachment Error", Toast.LENGTH_SHORT).show();
                    return;
                }
            }else if(type.equals("write")){
                content = "답변내용:\n" + sWriteContent;
            }else if(type.equals("satisfy")){
                content = "객관식 선택 : " + sScoreSatify;
            }

        }  else { // MOVIE

            File file = new File(sFile);
            if (!file.exists() || !file.canRead() || file.length()==0) {
                Toast.makeText(this, "파일이 존재하지 않거나 손상된 파일입니다.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The movie branch always uses FileProvider without a version check, and grants the
            // receiving app read and write access to the URI.
            Uri attachmentUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, attachmentUri);

            content = msg;
        }
        // The body has three lines: the raw type (possibly "null"), the device line, then content.
        intent.putExtra(Intent.EXTRA_TEXT, type + "\n" + deviceInfo + "\n" + content);
        // Started for a result so that returning from the mail app reaches onActivityResult with
        // SEND_EMAIL.
        this.startActivityForResult(Intent.createChooser(intent, "Send email..."), SEND_EMAIL);
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving; only Yes finishes this activity, and No just dismisses the dialog.
        new AlertDialog.Builder(this)
            .setTitle(getString(R.string.notifications))
            .setMessage("홈화면으로 돌아가시겠습니까?")
            .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
            }).setNegativeButton(getString(R.string.button_No), null).show();
    }

    /**
     * Renames the external movie folder to its temp name on a background thread, then deletes the
     * temp folder. Deletion happens only if the rename reports success, and nothing runs when the
     * folder does not exist.
     */
    private void deleteFiles(){

        final String moviePath=Config.getInstance(this).getExternalMovieDir();
        final String moviePathTemp=Config.getInstance(this).getExternalMovieDirTemp();
        File rootFolder = new File(moviePath);

        if (rootFolder.exists()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Rename Folder
                    if (GeneralUtils.getInstance().rename(moviePath, moviePathTemp)) {
                        // Delete Folder
                        GeneralUtils.getInstance().deleteDir(moviePathTemp);
                    }
                }
            }).start();
        }

    }

    private RetrofitService retrofitExService = null;
    /**
     * Creates the Retrofit service lazily on first use. Every method that calls retrofitExService
     * runs this first.
     */
    private void retrofitInit() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    /**
     * Sends one action-log record without waiting for it. The response body is ignored and a
     * failure is only logged, so logging never blocks or changes the screen.
     */
    private void addActionLog(String action) {
        retrofitInit();
        HashMap<String, Object> param=new HashMap<>();
        param.put("answersetseq", localDataStore.getAnswersetSeq());
        param.put("userseq", localDataStore.getMemberSeq() );
        param.put("name", localDataStore.getName());
        param.put("code", localDataStore.getPwd());
        // The position field is always "0"; the step number goes into actiontext instead.
        param.put("position", "0" );
        param.put("actiontext",  localDataStore.getCompletedRecordingStep() +"번문항 재업로드 화면 "+ action);

        retrofitExService.addActionLog(param).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()){
                    String result = response.body();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log2.e("onFailure:"+t.getMessage());
            }
        });
    }


    /**
     * A server result of "0" shows resulttext and keeps the user here. Any other result value
     * continues with upload(true). A JSON parse error or a failed request shows the server error.
     * A non-success HTTP status only dismisses the spinner.
     */
    private void sendEmailSuccess() {
        retrofitInit();
        HashMap<String, Object> param=new HashMap<>();
        param.put("homeworkseq", localDataStore.getHomeworkSeq());
        param.put("userseq", localDataStore.getMemberSeq() );
        // Unlike addActionLog, the completed step is sent as the position value, converted to a
        // string.
        param.put("position", String.valueOf(localDataStore.getCompletedRecordingStep()));
        param.put("answersetseq", localDataStore.getAnswersetSeq());

        progressDialog.show();
        retrofitExService.sendEmailSuccess(param).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressDialog.dismiss();

                if(response.isSuccessful()){
                    String result = response.body();
                    Log2.i("call.request().url():"+call.request().url().url().toString());
                    Log2.i("result:"+result);
                    try {
                        JSONObject json=new JSONObject(result);
                        // A missing "result" key yields "", which is not "0", so the code
                        // continues with upload(true).
                        String result0 = json.optString("result", "");
                        if(result0.equals("0")){
                            String resulttext = json.optString("resulttext");
                            addActionLog(resulttext);
                            Dialog(resulttext);
                        }else {
                            upload(true);
                        }
                    } catch (Exception e){
                        Log2.e("error:"+e.getMessage());
                        Dialog(getString(R.string.server_error));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:"+t.getMessage());
                progressDialog.dismiss();
                // The dialog is skipped when the activity is already finishing, since showing one
                // on a closing window can fail.
                if(!isFinishing())
                    Dialog(getString(R.string.server_error));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result code reveals btnNextQuestion, so the next step is offered even when the
        // mail app reports a cancel.
        if(requestCode == SEND_EMAIL) {
            if(resultCode==RESULT_OK) {
                Log2.i("###### SEND_EMAIL RESULT_OK ######");
            }else {
                Log2.i("###### SEND_EMAIL resultCode:"+resultCode+" ######");
            }

            btnNextQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the saved state to UploadEachActivity and closes this screen so it is not left on the
     * back stack.
     */
    private void upload(boolean isEmailAction) {
        Intent intent;

        intent =new Intent(this, UploadEachActivity.class);
        intent.putExtra("subject", subject);
        intent.putExtra("question_cnt", question_cnt );
        intent.putExtra("endtime", endtime );
        intent.putExtra("where", where );
        intent.putExtra("list", List );
        intent.putExtra("current", nCurrent );
        intent.putExtra("file", sFile );
        intent.putExtra("PathAttachment", sPathAttachment);
        intent.putExtra("ScoreSatify", sScoreSatify);
        intent.putExtra("WriteContent", sWriteContent);

        // An email action sends the email_action flag and omits retryCount. A normal retry passes
        // retryCount unchanged.
        if(isEmailAction) {
            intent.putExtra("email_action", true);
        }
        else {
            intent.putExtra("retryCount", retryCount);
        }
        intent.putExtra("type", type);

        startActivity(intent);
        finish();
    }

    /**
     * Same extras as upload without the email flag, sent to A_SendVideo; retryCount is always
     * included. This screen is then finished.
     */
    private void preUpload() {
        Intent intent;

        intent =new Intent(this, A_SendVideo.class);
        intent.putExtra("subject", subject);
        intent.putExtra("question_cnt", question_cnt );
        intent.putExtra("endtime", endtime );
        intent.putExtra("where", where );
        intent.putExtra("list", List );
        intent.putExtra("current", nCurrent );
        intent.putExtra("file", sFile );
        intent.putExtra("PathAttachment", sPathAttachment);
        intent.putExtra("ScoreSatify", sScoreSatify);
        intent.putExtra("WriteContent", sWriteContent);
        intent.putExtra("type", type);
        intent.putExtra("retryCount", retryCount);

        startActivity(intent);
        finish();
    }

    /**
     * Shows str in a notice dialog whose single button only closes it.
     */
    private void Dialog(String str){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder
                .setMessage(str)
                .setNegativeButton(getString(R.string.button_Close), (DialogInterface dialog, int id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }


}
