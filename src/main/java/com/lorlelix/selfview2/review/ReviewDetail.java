/*
 * Shows one review post fetched by its seq and, when the launching intent carried question,
 * wait-time and answer-time lists, offers a practice run built from those lists. Every request
 * method sets eNetType, replaces or extends the shared postParameters and starts a RetriveTask,
 * whose response processEntity dispatches by eNetType, so only one request should be in flight at
 * a time. The detail request fills the text views, and the practice button starts a chain:
 * makequestion returns question ids, load_questioninfo turns them into QuestionInfo objects, and
 * getsetinfo returns an answer set seq. That seq is stored in LocalDataStore and Recording is
 * started with the question list. Network failures post a retry dialog, and a failed response
 * shows a notice.
 */
package com.lorlelix.selfview2.review;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Recording;
import com.lorlelix.selfview2.dao.DaoReviewDetail;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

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
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewDetail extends BaseActivity{

    /**
     * Review id from the intent, sent as seq for the detail request and as hiddenform2seq for
     * makequestion.
     */
    private String seq;
    /**
     * Raw question, wait-time and answer-time values from the intent, passed unchanged to
     * makequestion. Only when all three are non-null and non-empty does the practice button appear
     * and the detail use its Q/A-only layout.
     */
    private String questions;
    private String waittimes;
    private String answertimes;
    private LocalDataStore localDataStore;

    /**
     * Rebuilt from the JSON on every detail response.
     */
    private DaoReviewDetail reviewDetailInfo = null;

    private ProgressDialog progressDialog;
    /**
     * Form body that RetriveTask encodes on its background thread. Each request method replaces
     * it, except makeAnswerset, which appends to the list tryInterviewPractice left.
     */
    private ArrayList<NameValuePair> postParameters;

    private TextView txtContent1 = null;
    private TextView txtContent2 = null;
    private TextView txtContent3 = null;
    private TextView txtContent4 = null;
    private TextView txtContent5 = null;
    private TextView txtContent6 = null;
    private TextView txtContent7 = null;
    private TextView txtContent8 = null;
    private TextView txtContent9 = null;
    private TextView txtContent10 = null;
    /**
     * Heading for txtContent10; both are shown or hidden together depending on othernotice.
     */
    private TextView txtContent10Title = null;

    /**
     * Question ids from the makequestion response joined with "|" delimiters and sent as qulist.
     */
    private String qulist = "";
    private Button btnPractice = null;

    /**
     * Tags the request in flight. processEntity uses it to pick the parser, and alertRetry uses it
     * to pick what a retry re-sends.
     */
    private enum NET_TYPE {
        eNetType_Detail,
        eNetTYpe_question1,
        eNetTYpe_question2,
        eNetType_makeQuestion
    }

    /**
     * Built by jsonRetryInterviewPractice, then cloned into the application object and passed to
     * Recording.
     */
    ArrayList<QuestionInfo> questionInfos;

    /**
     * Running total of toronqtime plus wait_time over all questions, reset to 0 before each parse.
     */
    int endtime = 0;

    /**
     * Together with isQRSearch, picks which tab index is stored before practice starts.
     */
    private boolean bVisibleTop = false;

    private boolean isQRSearch = false;

    /**
     * Written just before each request starts and read when its response or failure arrives.
     */
    private NET_TYPE eNetType = NET_TYPE.eNetType_Detail;

    /**
     * Wires the views, reads the intent extras, and starts the detail request at once. Nothing is
     * restored from savedInstanceState, so the detail is fetched again each time the activity is
     * created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_detail);

        localDataStore = LocalDataStore.getInstance(this);

        // One spinner serves every request. Each request method shows it, and each path that ends
        // a request dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        txtContent1 = (TextView) findViewById(R.id.title_content1);
        txtContent2 = (TextView) findViewById(R.id.title_content2);
        txtContent3 = (TextView) findViewById(R.id.title_content3);
        txtContent4 = (TextView) findViewById(R.id.title_content4);
        txtContent5 = (TextView) findViewById(R.id.title_content5);
        txtContent6 = (TextView) findViewById(R.id.title_content6);
        txtContent7 = (TextView) findViewById(R.id.title_content7);
        txtContent8 = (TextView) findViewById(R.id.title_content8);
        txtContent9 = (TextView) findViewById(R.id.title_content9);
        txtContent10 = (TextView) findViewById(R.id.title_content10);
        txtContent10Title = (TextView) findViewById(R.id.othernotice_title);

        // Clears the layout's text so nothing shows until the detail response fills the views.
        txtContent1.setText("");
        txtContent2.setText("");
        txtContent3.setText("");
        txtContent4.setText("");
        txtContent5.setText("");
        txtContent6.setText("");
        txtContent7.setText("");
        txtContent8.setText("");
        txtContent9.setText("");
        txtContent10.setText("");

        ImageButton backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(onClick);

        btnPractice = (Button) findViewById(R.id.practice);

        Intent intent = getIntent();
        seq = intent.getStringExtra("seq");
        questions = intent.getStringExtra("questions");
        waittimes = intent.getStringExtra("waittimes");
        answertimes = intent.getStringExtra("answertimes");
        bVisibleTop = intent.getBooleanExtra("visibletop", false);
        isQRSearch = intent.getBooleanExtra("qrsearch", false);

        // The same three-way non-empty test is repeated in parseReviewDetail to pick the content
        // layout, so the two must stay in step.
        if((questions != null && questions.length() > 0) && (waittimes != null && waittimes.length() > 0) && (answertimes != null && answertimes.length() > 0)){
            btnPractice.setVisibility(View.VISIBLE);
        }else{
            btnPractice.setVisibility(View.GONE);
        }

        btnPractice.setOnClickListener(onClick);

        getReviewDetail();
    }

    /**
     * Posts only seq. With CN as the login language a fixed host is used; otherwise the school
     * code forms the subdomain, and every "co.kr" in the URL is replaced by the third-domain
     * value. For example, a third domain of "com" turns the ".co.kr." part into ".com.". The same
     * URL rule is repeated in the other three request methods.
     */
    private void getReviewDetail()
    {
        progressDialog.show();

        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("seq", seq));

        eNetType = NET_TYPE.eNetType_Detail;

        String url = "";
        if(localDataStore.getSelectLoginLanguage().equals("CN")){
            url = "https://203.0.113.10/info/college_entrance/app.board_view.ajax.php";
        }else{
            url = "https://" + this.localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/info/college_entrance/app.board_view.ajax.php";
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }
        new RetriveTask().execute(url);
    }

    /**
     * Fills the review model and the views from a successful detail response. optString yields ""
     * for a missing key, so absent fields show only their label. question_cnt must be a numeric
     * string for parseInt.
     */
    private void parseReviewDetail(JSONObject jsonObject)
    {
        reviewDetailInfo = new DaoReviewDetail();

        reviewDetailInfo.setSeq(jsonObject.optString("seq"));
        reviewDetailInfo.setUserseq(jsonObject.optString("userseq"));
        reviewDetailInfo.setCollege(jsonObject.optString("college"));
        reviewDetailInfo.setMajor(jsonObject.optString("major"));
        reviewDetailInfo.setSusi(jsonObject.optString("susi"));
        reviewDetailInfo.setProcesstype(jsonObject.optString("processtype"));
        reviewDetailInfo.setInterviewtime(jsonObject.optString("interviewtime"));
        reviewDetailInfo.setInterviewercount(jsonObject.optString("interviewercount"));
        reviewDetailInfo.setInterviewsequence(jsonObject.optString("interviewsequence"));
        reviewDetailInfo.setNotice(jsonObject.optString("notice"));
        reviewDetailInfo.setContent(jsonObject.optString("content"));
        reviewDetailInfo.setOthernotice(jsonObject.optString("othernotice"));

        // Each line is a localized label followed directly by the value, with no separator added
        // by format.
        txtContent1.setText(String.format("%s%s", getString(R.string.review_detail_content1), reviewDetailInfo.getCollege()));
        txtContent2.setText(String.format("%s%s", getString(R.string.review_detail_content2), reviewDetailInfo.getMajor()));
        txtContent3.setText(String.format("%s%s", getString(R.string.review_detail_content3), reviewDetailInfo.getSusi()));
        txtContent4.setText(String.format("%s%s", getString(R.string.review_detail_content4), reviewDetailInfo.getProcesstype()));
        txtContent5.setText(String.format("%s%s", getString(R.string.review_detail_content5), reviewDetailInfo.getInterviewtime()));
        txtContent6.setText(String.format("%s%s", getString(R.string.review_detail_content6), reviewDetailInfo.getInterviewercount()));
        txtContent7.setText(String.format("%s%s", getString(R.string.review_detail_content7), reviewDetailInfo.getInterviewsequence()));
        txtContent8.setText(String.format("%s%s", getString(R.string.review_detail_content8), reviewDetailInfo.getNotice()));

        // Practice-capable reviews show only numbered pairs. With question_cnt "2" the text is
        // "Q1. q\nA1. a\n\n\nQ2. q\nA2. a\n\n\n", even when a question or answer is empty.
        if((questions != null && questions.length() > 0) && (waittimes != null && waittimes.length() > 0) && (answertimes != null && answertimes.length() > 0)){
            int questionCnt = Integer.parseInt(jsonObject.optString("question_cnt"));

            String content9 = "";

            for(int i = 0; i < questionCnt; ++i){
                String qKey = String.format("question%d", i + 1);
                String aKey = String.format("answer%d", i + 1);

                String question = jsonObject.optString(qKey);
                String answer = jsonObject.optString(aKey);

                content9 += String.format("Q%d. %s\nA%d. %s\n\n\n", i+1, question, i+1, answer);
            }

            txtContent9.setText(content9);
        }else{
            // Other reviews show the HTML content as plain text, then the pairs. An empty question
            // or answer drops its own line, but the three newlines after each pair are still
            // added.
            int questionCnt = Integer.parseInt(jsonObject.optString("question_cnt"));

            String content9 = Html.fromHtml(reviewDetailInfo.getContent()).toString();

            content9 += "\n\n";

            for(int i = 0; i < questionCnt; ++i){
                String qKey = String.format("question%d", i + 1);
                String aKey = String.format("answer%d", i + 1);

                String question = jsonObject.optString(qKey);
                String answer = jsonObject.optString(aKey);

                if(question != null && question.length() > 0){
                    content9 += String.format("Q%d. %s", i + 1, question);
                }

                if(answer != null && answer.length() > 0){
                    content9 += String.format("\nA%d. %s", i + 1, answer);
                }

                content9 += "\n\n\n";
            }

            txtContent9.setText(content9);
        }

        // The extra notice section is collapsed with GONE when the text is empty, so it takes no
        // space.
        String otherNotice = reviewDetailInfo.getOthernotice();
        if(otherNotice != null && otherNotice.length() > 0){
            txtContent10.setText(otherNotice);

            txtContent10Title.setVisibility(View.VISIBLE);
            txtContent10.setVisibility(View.VISIBLE);
        }else{
            txtContent10Title.setVisibility(View.GONE);
            txtContent10.setVisibility(View.GONE);
        }

        // Closes the spinner shown by getReviewDetail. On error paths processEntity or
        // onPostExecute closes it instead.
        progressDialog.dismiss();
    }

    /**
     * First step of the practice chain. It sends the three intent values, the review seq, the
     * member seq and app=1, and the eNetTYpe_question1 branch of processEntity handles the reply.
     */
    private void getMakeQuestion()
    {
        progressDialog.show();

        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("questions", questions));
        postParameters.add(new BasicNameValuePair("waittimes", waittimes));
        postParameters.add(new BasicNameValuePair("answertimes", answertimes));
        postParameters.add(new BasicNameValuePair("hiddenform2seq", seq));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("app", "1"));

        eNetType = NET_TYPE.eNetTYpe_question1;

        String url = "";
        if(localDataStore.getSelectLoginLanguage().equals("CN")){
            url = "https://203.0.113.10/info/college_entrance/makequestion.html";
        }else{
            url = "https://" + this.localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/info/college_entrance/makequestion.html";
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }
        new RetriveTask().execute(url);
    }

    /**
     * Second step. It sends the pipe-joined ids with the country code and language, and
     * jsonRetryInterviewPractice handles the reply.
     */
    private void tryInterviewPractice(String quseq){
        Log2.i("quseq:" + quseq);
        progressDialog.show();

        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("qulist", quseq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));


        eNetType = NET_TYPE.eNetTYpe_question2;

        String url = "";
        if(localDataStore.getSelectLoginLanguage().equals("CN")){
            url = "https://203.0.113.10/ajax/load_questioninfo.ajax.php";
        }else{
            url = "https://" + this.localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/ajax/load_questioninfo.ajax.php";
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }
        new RetriveTask().execute(url);
    }

    /**
     * Turns each "list" entry into a QuestionInfo and adds up endtime. The wait_time field is
     * stored as the answer time and toronqtime as the wait time. Two entries with toronqtime 30
     * and wait_time 60, then 20 and 90, give endtime 90 + 110 = 200.
     */
    private void jsonRetryInterviewPractice(JSONObject jsres){
        try {
            JSONArray mArray = jsres.getJSONArray("list");
            questionInfos = new ArrayList<QuestionInfo>();
            endtime = 0;

            int length = mArray.length();
            for(int i=0; i<length; i++) {

                JSONObject jObject 				= mArray.getJSONObject(i);
                String quSeq					= jObject.optString("seq").toString();
                String naireTitle 				= jObject.optString("title").toString();
                String movieUrl 				= jObject.optString("mp4url").toString();
                // parseInt needs these fields as numeric strings; optString gives "" when they are
                // absent.
                int answerTime 					= Integer.parseInt(jObject.optString("wait_time").toString());
                int minTime 					= Integer.parseInt(jObject.optString("toronqtime").toString());
                String language 				= jObject.optString("type");

                endtime += (minTime + answerTime);

                // The first question's type becomes the intro movie language.
                if(i==0){
                    this.localDataStore.setIntroMovieLanguage(language);
                }

                QuestionInfo questionInfo = new QuestionInfo();
                questionInfo.setTitle(naireTitle);
                questionInfo.setWaittime(minTime);
                questionInfo.setAnswertime(answerTime);
                questionInfo.setSeq(quSeq);
                questionInfo.setLanguage(language);
                questionInfo.setUrl(movieUrl);
                questionInfos.add(questionInfo);
            }

            // The spinner closes here, and makeAnswerset does not show it again, so the last
            // request runs without it.
            progressDialog.dismiss();

            this.localDataStore.setStartMode("INTERVIEW_PRACTICE");
            // The interview_review2 tab index is stored only when the top was visible and the
            // screen was not reached through the QR search. Either way, start mode and best-answer
            // index are set before the last request.
            if(this.bVisibleTop && !isQRSearch)
            {
                this.localDataStore.setTabPracticeIndex("interview_review2");
            }
            else
            {
                this.localDataStore.setTabPracticeIndex("interview_review");
            }
            this.localDataStore.setBestAnswerIndex("practice");

            makeAnswerset();

        }catch(JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Last step. It appends to the body left by tryInterviewPractice, so the request also carries
     * qulist and that step's language pair. For three questions it adds question_cnt "3" and q1,
     * q2 and q3 holding each question's seq, in list order.
     */
    private void makeAnswerset()
    {
        postParameters.add(new BasicNameValuePair("processtype", "OTHER"));
        postParameters.add(new BasicNameValuePair("type","SEL"));

        postParameters.add(new BasicNameValuePair("question_cnt", String.format("%d", questionInfos.size())));
        postParameters.add(new BasicNameValuePair("question_set_seq", "1"));

        postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));

        for(int i = 0; i < questionInfos.size(); ++i) {
            QuestionInfo questionInfo = questionInfos.get(i);
            postParameters.add(new BasicNameValuePair("q" + (i + 1), questionInfo.getSeq()));
        }

        String deviceModel = Build.MODEL;
        if(deviceModel == null){
            deviceModel = "";
        }

        // Looks up this app's own package to put its version name into the browser field.
        PackageInfo i = null;
        try {
            i = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log2.i("version:" + i.versionName);

        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        // Builds a one-line device description, e.g. "model: X | os ver:30 | app ver:2.1", from
        // Build.MODEL, the SDK level and the version name.
        String versionInfo = "model: "+ deviceModel + " | os " + "ver:" + Build.VERSION.SDK_INT + " | app ver:" + i.versionName;

        postParameters.add(new BasicNameValuePair("browser",versionInfo));

        eNetType = NET_TYPE.eNetType_makeQuestion;

        String url = "";
        if(localDataStore.getSelectLoginLanguage().equals("CN")){
            url = "https://203.0.113.10/ajax/app.getsetinfo.ajax.php";
        }else{
            url = "https://" + this.localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/ajax/app.getsetinfo.ajax.php";
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }
        new RetriveTask().execute(url);
    }

    /**
     * One listener serves both buttons: back closes the screen and practice starts the
     * makequestion step.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch(id){
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.practice:
                    getMakeQuestion();
                    break;
            }
        }
    };

    /**
     * A result code of "0" means the server refused the request, and its resulttext is shown in a
     * notice. Any other code sends the body to the handler for the current eNetType. A missing
     * result key or a malformed body raises JSONException, which closes the spinner and shows a
     * server-error toast.
     */
    private void processEntity(String result) throws IllegalStateException, IOException {
        Log2.i("res : " + result);

        try {
            JSONObject jsres = new JSONObject(result);

            String result_code = jsres.getString("result").toString();

            if(result_code.equals("0")){
                progressDialog.dismiss();

                Dialog(jsres.getString("resulttext"));
            }else{
                switch(eNetType){
                    case eNetType_Detail:
                        parseReviewDetail(jsres);
                        break;

                    // qulist is reset before each parse so ids from an earlier run are not carried
                    // over.
                    case eNetTYpe_question1:
                        try{
                            qulist = "";
                            JSONArray jArray = jsres.getJSONArray("list");
                            for(int i = 0; i < jArray.length(); ++i){
                                // Each id gets a trailing separator, so the ids "12" and "34"
                                // become "12|34|". An empty list sends no follow-up request and
                                // closes the spinner.
                                qulist += (jArray.getString(i) + "|");
                            }

                            if(qulist.length() > 0){
                                tryInterviewPractice(qulist);
                            }else{
                                progressDialog.dismiss();
                            }
                        }catch (Exception e){}

                        break;

                    case eNetTYpe_question2:
                        jsonRetryInterviewPractice(jsres);
                        break;

                    // A blank answersetseq shows a notice. Otherwise the recording progress
                    // counters are reset so Recording starts from the first step, and the question
                    // list and endtime are handed over both through the application object and as
                    // intent extras.
                    case eNetType_makeQuestion:
                        progressDialog.dismiss();

                        String answersetseq = jsres.optString("answersetseq").toString();

                        if(answersetseq.trim().length() != 0)
                        {
                            this.localDataStore.setAnswersetSeq(answersetseq);
                            this.localDataStore.setCompletedRecordingStep(0);
                            this.localDataStore.setRecordStep(0);
                            this.localDataStore.setIsRecord(false);

                            SelfviewApplication application = (SelfviewApplication) this.getApplicationContext();
                            // ArrayList.clone is shallow: the application gets its own list
                            // holding the same QuestionInfo objects.
                            application.reviewQuestionList = (ArrayList<QuestionInfo>) this.questionInfos.clone();
                            application.reviewQuestionEndTime = this.endtime;

                            Intent intent;
                            intent = new Intent(this, Recording.class);
                            // question_cnt goes as a string, while endtime goes as an int, and the
                            // list goes as a Serializable extra.
                            intent.putExtra("question_cnt", Integer.toString(this.questionInfos.size()));
                            intent.putExtra("endtime", this.endtime);
                            intent.putExtra("list", this.questionInfos);
                            startActivity(intent);
                        }
                        else
                        {
                            Dialog(getString(R.string.dlg_etc_3));
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Yes re-sends only the detail request or the makequestion step. For a failure in the
     * load_questioninfo or getsetinfo step, Yes does nothing, and No only closes the dialog.
     */
    private void alertRetry() {
        // doInBackground runs off the main thread, so this thread posts the dialog to a Handler
        // on the main Looper and ends once it has posted.
        new Thread(new Runnable() {
            public void run() {
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() {
                    public void run() {
                        AlertDialog.Builder adb = new AlertDialog.Builder(
                                ReviewDetail.this);
                        adb.setTitle(getString(R.string.connection_failed));
                        adb.setMessage(getString(R.string.please_retry));
                        adb.setPositiveButton(getString(R.string.button_Yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // eNetType is read when Yes is tapped, not when the
                                        // failure happened.
                                        switch (eNetType) {
                                            case eNetType_Detail:
                                                getReviewDetail();
                                                break;
                                            case eNetTYpe_question1:
                                                getMakeQuestion();
                                                break;
                                        }
                                    }
                                }).setNegativeButton(
                                getString(R.string.button_No), null).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Each run builds its own HTTP/1.1 client with a 15000 ms connect timeout and a 10000 ms read
     * timeout, and posts postParameters as a UTF-8 form to the one URL given. It returns the
     * response body, or null when there is no body or the request failed.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... mUrl) {
            HttpParams defaultHttpParams = new BasicHttpParams();
            defaultHttpParams.setParameter(
                    CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

            HttpClient client = new DefaultHttpClient(defaultHttpParams);
            HttpConnectionParams.setConnectionTimeout(client.getParams(),
                    15000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

            HttpPost post = new HttpPost(mUrl[0]);
            String result = null;
            HttpResponse response = null;

            try {
                // postParameters is read on this background thread, so the main thread should not
                // replace it while the task runs.
                post.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The specific exceptions must come before IOException, and HttpHostConnectException
            // before its superclass ConnectException, or Java rejects the later catches as
            // unreachable.
            try {
                response = client.execute(post);
                // A response with no entity leaves result null, which onPostExecute treats like a
                // failed request.
                if (response.getEntity() != null) {
                    try {
                        result = EntityUtils.toString(response.getEntity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
                alertRetry();
            } catch (UnknownHostException e) {
                e.printStackTrace();
                alertRetry();
            } catch (SocketTimeoutException e) {
                // Every network failure offers a retry and leaves result null, and onPostExecute
                // then only closes the spinner.
                alertRetry();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                alertRetry();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
                alertRetry();
            } catch (ConnectException e) {
                e.printStackTrace();
                alertRetry();
            } catch (IOException e) {
                e.printStackTrace();
                alertRetry();
            } finally {
                // Shutting down the connection manager releases this client's connections, since a
                // client is never reused.
                client.getConnectionManager().shutdown();
            }

            return result;
        }

        /**
         * Runs on the main thread. A null result only closes the spinner, because any network
         * failure has already posted a retry dialog. A blank body shows a server-error notice, and
         * any other body goes to processEntity.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                if (result != null) {
                    if (result.trim().length() > 0)
                        processEntity(result);
                    else {
                        Log2.e("result is empty");
                        progressDialog.dismiss();
                        Dialog(getString(R.string.server_error));
                    }
                } else {
                    Log2.e("result is null");
                    progressDialog.dismiss();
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
     * Shows a notification dialog whose single Close button cancels it. No action follows, so the
     * current step of any chain stops there.
     */
    private void Dialog(String contents) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.notifications));
        alertDialog
                .setMessage(contents)
                .setNegativeButton(getString(R.string.button_Close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}
