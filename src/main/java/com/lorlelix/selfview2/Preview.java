/*
 * Shows a summary screen before an interview recording, with the question count and an estimated
 * time in minutes. In INTERVIEW_CONTEST mode the screen builds its question list from the
 * application's selected categories; in other modes it reads the list from the intent. Tapping
 * Next asks for camera permission and then microphone permission. After both are granted, next()
 * builds form parameters for the current start mode and RetriveTask posts them to the school's
 * set-info endpoint. processEntity stores the returned answersetseq, and movePrepare opens
 * InterviewStart or Recording. A separate download task saves question videos with a byte-count
 * progress dialog and also ends in movePrepare.
 */
package com.lorlelix.selfview2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so the back button, the next button and their two text
 * labels all go through one onClick.
 */
public class Preview extends BaseActivity implements View.OnClickListener {
    SelfviewApplication application;
    Config config;
    ImageButton back_btn, next;
    /**
     * These strings come from the intent, are shown on screen and are passed unchanged to the next
     * activity. In contest mode s_question_cnt and s_endtime are overwritten with computed values.
     */
    String s_subject, s_question_cnt, s_endtime;
    /**
     * In contest mode endtime first holds a running total of answer and wait times, then that
     * total divided by 60 and rounded up. iRetryQuestionCount counts questions whose tryContinue
     * flag is false.
     */
    int endtime, iRetryQuestionCount;
    /**
     * The question list is handed on as the "list" extra, and its size is sent as question_cnt in
     * the request.
     */
    private ArrayList<QuestionInfo> List;
    boolean isRetryRecord = false;
    /**
     * next() builds these parameters and RetriveTask reads them on its background thread, so they
     * must be filled before the task starts.
     */
    ArrayList<NameValuePair> postParameters;
    /**
     * One spinner is shared by the request flow. It is shown before posting and dismissed on every
     * outcome of processEntity, and also when no response body arrives.
     */
    ProgressDialog progressDialog;
    LocalDataStore localDataStore;
    ArrayList<String> arlistFile;
    /**
     * The download task uses arlistSeq by the same index as its URL array to name each file, so
     * arlistSeq must be at least as long as the URLs passed in.
     */
    ArrayList<String> arlistSeq;
    /**
     * sendbyte is a running byte total across every downloaded file. totalFileSize is the maximum
     * of the horizontal progress bar and is reset to 0 in processEntity.
     */
    int sendbyte, totalFileSize;
    /**
     * The id passed to showDialog and dismissDialog; onCreateDialog builds the download dialog
     * only for this value.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    private ProgressDialog mProgressDialog;
    String[] mUrl;
    TextView txtBackLabel, txtNextLabel;
    private CheckBox cbHideInterviewerVideo;
    boolean isAgree;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview1);

        application = (SelfviewApplication) getApplicationContext();
        config = Config.getInstance(this);

        // Permits all thread-policy operations, so disk and network calls on the main thread, such
        // as the directory creation below, are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Makes sure the question video directory exists before the download task writes
        // "{seq}.mp4" files into it. mkdirs also creates missing parent folders.
        File dir = new File(config.getExternalQuestionVideoDir());
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }

        localDataStore = LocalDataStore.getInstance(this);
        Log2.i("lectureseq : " + localDataStore.getLectureSeq());
        Log2.i("StartMode : " + localDataStore.getStartMode());

        // Touching outside the spinner does not dismiss it, so it stays up until the request
        // result is handled.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        Intent it = getIntent();

        s_subject = it.getStringExtra("subject");
        s_question_cnt = it.getStringExtra("question_cnt");
        s_endtime = it.getStringExtra("endtime");
        // isAgree is true when the caller leaves the extra out.
        isAgree = it.getBooleanExtra("isAgree", true);

        // Contest mode ignores any "list" extra and turns each selected category into a
        // QuestionInfo.
        if (localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
            ArrayList<DaoPracticeInterviewCategory3> list = application.SelectedarListDaoPracticeInterviewCategory3s;
            int size = list.size();
            s_question_cnt = "" + size;
            List = new ArrayList<>();
            // The optional retry list gives per-question retry flags. Its flags are copied only
            // when it is at least as long as the category list, which keeps index i in range.
            ArrayList<QuestionInfo> reTryList = (ArrayList<QuestionInfo>) it.getSerializableExtra("reTryList");

            for (int i = 0; i < size; i++) {
                String subject = list.get(i).getTypeName();
                int waittime = list.get(i).getWait_time();
                int answertime = list.get(i).getQtime();
                String seq = list.get(i).getCode();
                String language = list.get(i).getLanguage();
                String url = list.get(i).getUrl();
                Log2.i("url:" + url);

                // Adds each question's answer time and wait time; for example, 60+30 and 90+30
                // give 210.
                endtime = endtime + answertime + waittime;

                QuestionInfo qqq = new QuestionInfo();
                qqq.setTitle(subject);
                qqq.setWaittime(waittime);
                qqq.setAnswertime(answertime);
                qqq.setSeq(seq);
                qqq.setLanguage(language);
                qqq.setUrl(url);

                if (reTryList != null) {
                    if (reTryList.size() >= size) {
                        qqq.setTryContinue(reTryList.get(i).isTryContinue());
                        qqq.setTryMode(reTryList.get(i).isTryMode());
                    }
                }
                List.add(qqq);
            }
            // The float division keeps the fraction before rounding up: 210/60 = 3.5 becomes 4,
            // where integer division would give 3.
            endtime = (int) Math.ceil((float) endtime / 60);

            s_endtime = "" + endtime;
        } else
            List = (ArrayList<QuestionInfo>) it.getSerializableExtra("list");

        // Retry mode is taken from the first question alone.
        isRetryRecord = List.get(0).isTryMode();
        // In retry mode, counts the questions to record again; for example, tryContinue flags
        // [true, false, false] give 2.
        if (isRetryRecord) {
            for (int i = 0; i < List.size(); i++) {
                if (!List.get(i).isTryContinue())
                    iRetryQuestionCount++;
            }
        }

        back_btn = (ImageButton) findViewById(R.id.back_btn);
        next = (ImageButton) findViewById(R.id.next_btn);
        txtBackLabel = (TextView) findViewById(R.id.txtBackLabel);
        txtNextLabel = (TextView) findViewById(R.id.txtNextLabel);

        TextView textQuestion = (TextView) findViewById(R.id.textQuestion);
        TextView textTime = (TextView) findViewById(R.id.textTime);
        cbHideInterviewerVideo = (CheckBox) findViewById(R.id.cbHideInterviewerVideo);

        // Shows the question count and the estimated minutes.
        textQuestion.setText(String.format("%s개 문항.", s_question_cnt));
        textTime.setText(String.format("약 %s분 소요", s_endtime));

        next.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        txtBackLabel.setOnClickListener(this);
        txtNextLabel.setOnClickListener(this);

        int activeColor = Color.parseColor("#F8C351");  // enabled
        int inactiveColor = Color.parseColor("#A4A4A4");  // disabled
        // State sets are matched in order and the first match wins. Enabled maps to yellow, and
        // the empty set, which matches anything, gives grey when disabled; putting the empty set
        // first would make every state grey.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{}
        };

        int[] colors = new int[]{
                activeColor,
                inactiveColor
        };

        ColorStateList myList = new ColorStateList(states, colors);
        cbHideInterviewerVideo.setButtonTintList(myList);

        // Lite, SUBMIT_PROJECT and INTERVIEW_CONTEST all disable and hide the checkbox, and both
        // branches style it the same way.
        if (localDataStore.isLite()) {
            cbHideInterviewerVideo.setTextColor(Color.parseColor("#A4A4A4"));
            cbHideInterviewerVideo.setEnabled(false);
            cbHideInterviewerVideo.setVisibility(View.INVISIBLE);
        } else if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
            cbHideInterviewerVideo.setTextColor(Color.parseColor("#A4A4A4"));
            cbHideInterviewerVideo.setEnabled(false);
            cbHideInterviewerVideo.setVisibility(View.INVISIBLE);
        }

        // Lite mode forces interviewer hiding on and stores it. Submit and contest modes keep the
        // stored preference. All other modes reset it to off. next() later turns this preference
        // into the "interviewer" parameter.
        if (localDataStore.isLite()) {
            localDataStore.setHideInterviewerVideo(true);
            cbHideInterviewerVideo.setChecked(true);
        } else if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
            cbHideInterviewerVideo.setChecked(localDataStore.isHideInterviewerVideo());
        } else {
            cbHideInterviewerVideo.setChecked(false);
            localDataStore.setHideInterviewerVideo(false);
        }

        // Registering the listener after the initial setChecked calls keeps those calls from
        // triggering it; only user taps write the new value to the store.
        cbHideInterviewerVideo.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            Log2.i("setOnCheckedChangeListener:" + isChecked);
            localDataStore.setHideInterviewerVideo(isChecked);
        });
    }

    /**
     * Runs only after both permissions are granted through permissionlistener2. Mode-specific
     * fields come first, then common fields that every mode sends. A start mode not matched below
     * sends only the common fields.
     */
    private void next() {
        progressDialog.show();
        postParameters = new ArrayList<>();

        // The recommended interview uses type SET and takes the question set seq from getASeq.
        if (localDataStore.getStartMode().equals("RECOMMENDED_INTERVIEW")) {
            Log2.i("RECOMMENDED_INTERVIEW");
            postParameters.add(new BasicNameValuePair("processtype", "excellentinterview"));
            postParameters.add(new BasicNameValuePair("type", "SET"));
            postParameters.add(new BasicNameValuePair("question_cnt", "" + List.size()));
            postParameters.add(new BasicNameValuePair("question_set_seq", localDataStore.getASeq()));
            postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
        } else if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")) {
            Log2.i("SUBMIT_PROJECT");
            postParameters.add(new BasicNameValuePair("processtype", "homework"));
            postParameters.add(new BasicNameValuePair("type", "SEL"));
            postParameters.add(new BasicNameValuePair("homeworkseq", localDataStore.getHomeworkSeq()));
            postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
        } else if (localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")) {
            Log2.i("SUBMIT_PROJECT_CODE");
            if (localDataStore.getLectureSeq().equals("null")) {
                postParameters.add(new BasicNameValuePair("processtype", "homework"));
                postParameters.add(new BasicNameValuePair("type", "SEL"));
                postParameters.add(new BasicNameValuePair("homeworkseq", localDataStore.getHomeworkSeq()));
                postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
            } else {
                postParameters.add(new BasicNameValuePair("processtype", "lecture"));
                postParameters.add(new BasicNameValuePair("type", "SEL"));
                postParameters.add(new BasicNameValuePair("lectureseq", localDataStore.getLectureSeq()));
                postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
            }
        } else if (localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
            Log2.i("INTERVIEW_CONTEST");
            postParameters.add(new BasicNameValuePair("processtype", "competition"));
            postParameters.add(new BasicNameValuePair("type", "SEL"));
            postParameters.add(new BasicNameValuePair("question_cnt", "" + List.size()));
            postParameters.add(new BasicNameValuePair("question_set_seq", "1"));
            postParameters.add(new BasicNameValuePair("competitionseq", localDataStore.getASeq()));
            postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
            for (int j = 0, k = List.size(); j < k; j++) {
                postParameters.add(new BasicNameValuePair("q" + (j + 1), List.get(j).getSeq()));
            }
        }

        // Despite its name, manufacture holds Build.MODEL, or stays empty when the model is null.
        String manufacture = "";
        String model = Build.MODEL;
        if (model != null) {
            manufacture = model;
        }

        // The package info supplies the app version name used in the browser field.
        PackageInfo pInfo = null;
        try {
            pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log2.i("version:" + pInfo.versionName);
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        // Sends device details as one string in the form "model: <model> | os ver:<SDK int> | app
        // ver:<versionName>".
        postParameters.add(new BasicNameValuePair("browser", "model: " + manufacture + " | os ver:" + Build.VERSION.SDK_INT + " | app ver:" + pInfo.versionName));
        // Sends "2" when the interviewer video is hidden and "1" otherwise.
        if (localDataStore.isHideInterviewerVideo()) {
            postParameters.add(new BasicNameValuePair("interviewer", "2"));
        } else {
            postParameters.add(new BasicNameValuePair("interviewer", "1"));
        }


        // The spinner was already shown at the top of next(); tryMakeAnswerSet shows it again and
        // starts the request.
        tryMakeAnswerSet();
    }

    /**
     * Clears the middle-result and download flags before leaving. Preview is not finished, so
     * pressing back from the next screen returns here.
     */
    private void movePrepare() {
        localDataStore.setIsMiddleResultView(false);
        localDataStore.setCheckDownload(false);
        // Intro movie languages KR, EN, CN and JP go through InterviewStart. Any other value goes
        // straight to Recording, with the recording step counters reset to 0 and the record flag
        // off. Both intents carry the same four extras.
        if (localDataStore.getIntroMovieLanguage().equals("KR") || localDataStore.getIntroMovieLanguage().equals("EN") || localDataStore.getIntroMovieLanguage().equals("CN") || localDataStore.getIntroMovieLanguage().equals("JP")) {
            Log2.i("InterviewStart move");
            Intent it = new Intent(Preview.this, InterviewStart.class);
            it.putExtra("subject", s_subject);
            it.putExtra("question_cnt", s_question_cnt);
            it.putExtra("endtime", s_endtime);
            it.putExtra("list", List);
            startActivity(it);
        } else {
            Log2.i("Recording move");
            localDataStore.setCompletedRecordingStep(0);
            localDataStore.setRecordStep(0);
            localDataStore.setIsRecord(false);

            Intent it = new Intent(Preview.this, Recording.class);
            it.putExtra("subject", s_subject);
            it.putExtra("question_cnt", s_question_cnt);
            it.putExtra("endtime", s_endtime);
            it.putExtra("list", List);
            startActivity(it);
        }
    }

    /**
     * The school code is used as the host's subdomain. RetriveTask performs the POST off the main
     * thread and reports back in onPostExecute.
     */
    private void tryMakeAnswerSet() {
        progressDialog.show();
        String mUrl = "https://" + localDataStore.getSchoolCode() + ".schoolhost.example/ajax/app.getsetinfo.ajax.php";
        new RetriveTask().execute(mUrl);
    }

    @Override
    public void onClick(View v) {
        // Back finishes the activity. Next starts the permission chain: camera first, and on grant
        // permissionlistener1 asks for the microphone. A denial at either step ends the chain with
        // nothing further.
        int id = v.getId();
        switch (id) {
            case R.id.back_btn:
            case R.id.txtBackLabel:
                finish();
                break;
            case R.id.next_btn:
            case R.id.txtNextLabel:
                // camera permission first, then microphone in permissionlistener1
                TedPermission.with(this)
                        .setPermissionListener(permissionlistener1)
                        .setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
                        .setDeniedMessage("계속하려면 설정 > 앱 > " + getString(R.string.app_name) + " > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
                        .setPermissions(Manifest.permission.CAMERA)
                        .check();
                break;
        }
    }

    /**
     * First step of the chain: once camera access is granted, it requests RECORD_AUDIO with the
     * same rationale and denial messages.
     */
    PermissionListener permissionlistener1 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            TedPermission.with(Preview.this)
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
     * Second step: only when the microphone is also granted does next() build and send the
     * request.
     */
    PermissionListener permissionlistener2 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            next();

        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }


    };

    /**
     * "result" and "resulttext" are required; if either is missing, getString throws a
     * JSONException and a server_error toast is shown. optString returns an empty string when
     * "answersetseq" is absent. A result of "0" shows the server's own text. Any other result
     * needs a non-blank answersetseq to move on. Every branch dismisses the spinner.
     */
    private void processEntity(String entity) throws IllegalStateException, IOException {
        Log2.i("res : " + entity);

        try {
            JSONObject jObj = new JSONObject(entity);
            String result = jObj.getString("result").toString();
            String resultText = jObj.getString("resulttext").toString();
            String answersetseq = jObj.optString("answersetseq").toString();

            if (result.equals("0")) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), resultText, Toast.LENGTH_SHORT).show();
            } else {
                // trim makes a whitespace-only seq count as blank, which leads to the generic
                // error dialog.
                if (answersetseq.trim().length() == 0) {
                    progressDialog.dismiss();
                    Dialog(getString(R.string.dlg_etc_3));
                } else {
                    // The seq is stored before movePrepare, so it is already saved when the next
                    // activity starts.
                    localDataStore.setAnswersetSeq(answersetseq);
                    totalFileSize = 0;
                    progressDialog.dismiss();
                    movePrepare();
                }
            }


        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();

            e.printStackTrace();
        }
    }


    /**
     * The alert has one Close button that cancels it. It must be called on the main thread, as it
     * is from processEntity and onPostExecute.
     */
    private void Dialog(String msg) {
        AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
        alert_box.setTitle(getString(R.string.notifications));
        alert_box.setMessage(msg)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alert_box.create();
        alert.show();
    }

    /**
     * Called from doInBackground, a thread with no Looper. The new thread posts the dialog to the
     * main thread through the Handler and then ends. Both buttons only close the dialog.
     */
    private void alertRetry() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    public void run() {
                        new AlertDialog.Builder(Preview.this).setTitle(getString(R.string.connection_failed)).setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                })
                                .setNegativeButton(getString(R.string.button_No), null).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Called by showDialog the first time an id is used. The activity then keeps the returned
     * dialog and reuses it on later showDialog calls, so setMax takes totalFileSize from that
     * first creation only.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Downloading file..");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.setMax(totalFileSize);
                mProgressDialog.setProgress(0);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }

    /**
     * Downloads question videos into the external question video directory.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * Shows the download progress dialog.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the byte counter so each run of the task starts its progress at zero.
            sendbyte=0;
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

        /**
         * Saves each URL as {seq}.mp4, counting the bytes written.
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // The index i selects both the URL and the matching entry of arlistSeq that names
                // the output file.
                for(int i=0; i<f_url.length; i++) {
                    URL url = new URL(f_url[i]);
                    url.openConnection().connect();

                    // input stream to read file - with 8k buffer
                    InputStream input = new BufferedInputStream(url.openStream(), 8192);

                    // Output stream to write file
                    OutputStream output = new FileOutputStream(config.getExternalQuestionVideoDir() +"/"+ arlistSeq.get(i).toString() +".mp4");

                    byte data[] = new byte[1024];

                    // Each pass reads up to 1024 bytes, and -1 ends the current file. sendbyte is
                    // not reset between files, so the bar keeps climbing; for example, files of
                    // 3000 and 2000 bytes end at 5000.
                    while ((count = input.read(data)) != -1) {
                        sendbyte += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        Log2.i("totalFileSize:"+totalFileSize);
                        Log2.i("sendbyte:"+sendbyte);
                        // No values are published; onProgressUpdate reads the shared sendbyte
                        // field directly.
                        publishProgress();
                        // writing data to file
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    input.close();
                }
            } catch (Exception e) {
                // Any exception ends the loop for every remaining URL. The task still returns null
                // normally, so onPostExecute dismisses the dialog and calls movePrepare.
                Log2.e(e.getMessage());
            }

            return null;
        }

        /**
         * Updates the dialog with the bytes downloaded so far.
         */
        protected void onProgressUpdate(String... progress) {
            // Runs on the main thread and sets the bar to the byte total so far.
            mProgressDialog.setProgress(sendbyte);
        }

        /**
         * Closes the progress dialog and moves on.
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismissDialog hides the managed dialog, but the activity keeps it for the next
            // showDialog.
            dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
            movePrepare();
        }

    }

    /**
     * Posts postParameters as a form and returns the response body, or null when there is no
     * response or any caught exception occurs.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        protected String doInBackground(String... mUrl) {
            HttpParams params = new BasicHttpParams();
            params.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
            HttpClient client = new DefaultHttpClient(params);

            // Both the connection and socket read timeouts are 10000 ms, that is 10 seconds.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

            HttpPost post = new HttpPost(mUrl[0]);

            String result = null;
            try {
                // Encodes the parameters as a UTF-8 URL-encoded form body.
                post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            try {
                HttpResponse response = client.execute(post);

                // Without a response entity, result stays null and onPostExecute takes the
                // server-error path.
                if (response != null && response.getEntity() != null) {
                    try {
                        HttpEntity entity = response.getEntity();
                        result = EntityUtils.toString(entity);
                    } catch (ParseException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } catch (ConnectTimeoutException e1) {
                e1.printStackTrace();
            } catch (UnknownHostException e1) {
                e1.printStackTrace();
            } catch (SocketTimeoutException e1) {
                // On a read timeout, alertRetry posts a retry dialog. Because result is still
                // null, onPostExecute also shows the server_error dialog.
                alertRetry();
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch (HttpHostConnectException e1) {
                e1.printStackTrace();
            } catch (ConnectException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Runs on the main thread. A body goes to processEntity; a null result dismisses the
         * spinner and shows the error dialog.
         */
        protected void onPostExecute(String result) {
            try {
                if (result != null) {
                    processEntity(result);
                } else {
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
}
