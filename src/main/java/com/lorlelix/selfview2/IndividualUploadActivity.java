/*
 * Uploads the video recorded for the current interview question and then sends the user to the
 * next screen of the flow. onCreate reads the question context from the launching Intent and
 * LocalDataStore, finds the video for the completed step and sizes the progress bar from it. After
 * one second it starts RetriveTask, which streams the file as a hand-built multipart POST and
 * reports progress through sendBytes. On a successful reply, RetriveTask.onPostExecute picks the
 * next step by start mode and by whether this was the last question: back to Recording, a
 * follow-up screen, or a submission through RetriveTask2. RetriveTask2 posts postParameters as a
 * form, offers a retry dialog on connection failures and hands the reply to processEntity, which
 * opens Complete or Recording. isSuccess links these steps to onDestroy, which deletes the
 * recordings only when it is true.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.game.Big5PersonalityTestActivity;
import com.lorlelix.selfview2.game.GameStartPreviewProject;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its two network steps run as inner AsyncTasks that read and write this activity's fields
 * directly, so the fields below carry data between onCreate, the worker threads and the UI
 * callbacks.
 */
public class IndividualUploadActivity extends BaseActivity {
    /**
     * Question list from the launching Intent's "list" extra; it is not changed here, only
     * forwarded under the same key to Recording or Complete, and it is null when the extra was
     * absent.
     */
    private ArrayList<QuestionInfo> List;

    /**
     * Base file name without extension, "company" plus the completed step number; static, so each
     * onCreate overwrites the value left by an earlier instance.
     */
    private static String OUTPUT_FILE;
    /**
     * Upload progress bar: its max is the file size measured in onCreate and its progress is
     * sendBytes, both counted in bytes.
     */
    ProgressBar pd;
    /**
     * Bytes the file stream reports as still readable; it sets the read size in the upload loop.
     * onCreate adds it to total while it still holds its default 0.
     */
    int bytesAvailable;
    /**
     * Opened twice: in onCreate only to measure the file, then closed, and again in RetriveTask
     * for the upload, where the finally block closes it.
     */
    private FileInputStream mFileInputStream = null;
    private URL connectUrl = null;
    /**
     * Multipart delimiters: every part begins with twoHyphens + boundary + lineEnd and the body
     * ends with twoHyphens + boundary + twoHyphens + lineEnd; the Content-Type header announces
     * the same boundary, so these values must change together.
     */
    String lineEnd =  "\r\n";
    String twoHyphens =  "--";
    String boundary =  "*****";
    /**
     * Text that changeMessage writes into title.
     */
    String strText;
    /**
     * Full path of the video for the completed step, also the path handed to HttpFileUpload.
     */
    String strOutFile = null;
    /**
     * Running count of file bytes written to the request, reset to 0 when an upload starts and
     * copied into pd by onProgressUpdate.
     */
    int sendBytes;
    /**
     * Progress bar maximum: the file's available() count from onCreate plus bytesAvailable.
     */
    int total;

    TextView title;
    Config config;
    /**
     * Set by RetriveTask from the server reply and by the back-press Yes button;
     * RetriveTask.onPostExecute routes only when it is true, and onDestroy deletes the recordings
     * only when it is true.
     */
    boolean isSuccess;

    int questionCount;
    LocalDataStore localDataStore;
    String subject;
    /**
     * Total number of questions as text; each place that needs it parses it with Integer.parseInt
     * and compares it with completedStep to detect the last question.
     */
    String question_cnt;
    String endtime;
    String answersetseq;
    /**
     * Account value from the Intent, sent as collegeacc or mobile; the SUBMIT_PROJECT_CODE
     * branches replace it with the value stored in LocalDataStore.
     */
    String collegeacc;
    String study;
    /**
     * firsturl is the school code used as the upload host's first label; uploadurl is the
     * multipart target chosen in onCreate.
     */
    String uploadurl, firsturl;
    /**
     * Spinner shown while a final submission runs; RetriveTask2.onPostExecute dismisses it on a
     * null reply, and processEntity on any reply it parses or fails to parse.
     */
    ProgressDialog progressDialog;

    /**
     * Form fields for RetriveTask2, built in RetriveTask.onPostExecute before a try method runs; a
     * retry from the connection dialog posts the same list again.
     */
    ArrayList<NameValuePair> postParameters;
    HttpURLConnection conn;

    /**
     * The "toron" list from the Intent, forwarded to Recording only when it is not null.
     */
    ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;
    /**
     * Number of the question just recorded, read once from LocalDataStore; it names the file,
     * fills the "number" field and, when equal to question_cnt, marks the last question.
     */
    int completedStep;
    /**
     * Static list holding the video for this step at index 0, or nothing when the file is missing;
     * onCreate replaces it with a new list each time.
     */
    static ArrayList<File> files;
    /**
     * Kept so onBackPressed can cancel the running upload.
     */
    RetriveTask retriveTask;

    /**
     * Reads the completed step first because it decides which video file is uploaded, then loads
     * the Intent extras, picks the endpoint, measures the file and schedules the upload.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localDataStore = LocalDataStore.getInstance(this);
        completedStep = localDataStore.getCompletedRecordingStep();

        setContentView(R.layout.upload2);
        config = Config.getInstance(this);
        isSuccess = false;
        // Keeps the screen on while this window is visible, so the display does not turn off
        // during a long upload.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        // Touches outside the spinner do not dismiss it while a submission is running.
        progressDialog.setCanceledOnTouchOutside(false);

        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        // Unlike the values around it, answersetseq comes from LocalDataStore rather than from the
        // Intent.
        answersetseq = localDataStore.getAnswersetSeq();
        collegeacc = intent.getStringExtra("collegeacc");
        // getSerializableExtra returns null for a missing extra, so List and
        // interviewDiscussArrayList may be null; both casts are unchecked.
        List = (ArrayList<QuestionInfo>)intent.getSerializableExtra("list");
        study = intent.getStringExtra("study");
        interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>) intent.getSerializableExtra("toron");
        Log2.i("subject = " + subject + ", question_cnt = " + question_cnt + ", endtime = " + endtime +
                ", answersetseq = " + answersetseq + ", collegeacc = " + collegeacc + ", study = " + study +
                ", List = " + List);

        firsturl = LocalDataStore.getInstance(IndividualUploadActivity.this).getSchoolCode();
        // SUBMIT_PROJECT posts to one upload script; every other start mode, SUBMIT_PROJECT_CODE
        // included, posts to the second script on the same host.
        if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")){
            uploadurl = "https://"+firsturl+".interviewapp.co.kr.example/ajax/app.uploadinterview.ajax.php";
        }else {
            uploadurl = "https://"+firsturl+".interviewapp.co.kr.example/ajax/app.uploadinterview2.ajax.php";
        }


        int questionNumber = completedStep;
        files = new ArrayList<File>();

        // Worked example: completedStep 3 gives "company3", so strOutFile becomes "<external movie
        // dir>/company3.mp4".
        OUTPUT_FILE = "company" + questionNumber;

        strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";

        File videoFile = new File(strOutFile);
        // The file is added only if it exists on disk.
        if(videoFile.exists()) {
            files.add(videoFile);
            // Logs the byte length of the file just added.
            Log2.i("File Size = " + files.get(0).length());
        }

        pd = (ProgressBar)findViewById(R.id.progressBar1);
        title = (TextView)findViewById(R.id.sendtitle);
        TextView tv = (TextView)findViewById(R.id.textView3);

        // Homework type "ai" shows a different explanatory text under the progress bar; any other
        // type shows the default text.
        if(localDataStore.getHomeworkType().equals("ai")){
            tv.setText(getString(R.string.Upload2_Content5));
        }else{
            tv.setText(getString(R.string.Upload2_Content2));
        }


        pd.setProgress(0);

        questionCount = completedStep;

        // With no recorded file the size stays 0, and the upload task then fails on the empty list.
        if (!files.isEmpty()) {
            try {
                mFileInputStream = new FileInputStream(files.get(0));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                // available() on a freshly opened FileInputStream gives the bytes left to read,
                // used here as the file size; the stream is closed at once because RetriveTask
                // opens its own.
                total = mFileInputStream.available();
                mFileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // bytesAvailable has not been assigned yet, so this adds 0: a 5,000,000-byte file gives
        // total 5,000,000, and the bar reaches its max when sendBytes does.
        total = total + bytesAvailable;
        Log2.i("total:" + total);

        pd.setMax(total);

        Handler handler = new Handler();
        // The Handler belongs to the main thread, so after a 1000 ms delay DoFileUpload runs
        // there; it only starts RetriveTask, which does the network work off the main thread.
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    DoFileUpload();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);



    }


    /**
     * Passes uploadurl and strOutFile on to HttpFileUpload, which starts the background task.
     */
    private void DoFileUpload() throws IOException {
        Log2.i("Upload Url = " + uploadurl);
        HttpFileUpload(uploadurl, "", strOutFile);
    }

    /**
     * Shows the upload-failed toast only if creating or starting the task throws; failures inside
     * the task are reported by its own onPostExecute.
     */
    private void HttpFileUpload(String urlString, String params, String fileName) {
        try {
            uploading();

        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.dlg_etc_12), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates a new RetriveTask on each call because an AsyncTask instance can be executed only
     * once.
     */
    private void uploading() {
        retriveTask = new RetriveTask();
        retriveTask.execute();
    }

    /**
     * Uploads the current answer video as one multipart/form-data POST on a worker thread, sets
     * isSuccess from the server reply, and chooses the next screen in onPostExecute. Any exception
     * in doInBackground leaves isSuccess false, and onPostExecute then only shows the upload failed
     * message, so the activity stays on screen.
     */
    private class RetriveTask extends android.os.AsyncTask<String, Integer, String> {

        /**
         * Writes the text fields userseq, rotate, seq, the optional qr, complete, type and number,
         * then the file part named qu, then the closing boundary. It returns the raw reply text,
         * or an empty string when something throws before the reply is read.
         */
        @Override
        protected String doInBackground(String... params) {

            // Resetting sendBytes keeps progress correct when a new task runs after an earlier
            // one.
            sendBytes = 0;
            pd.setProgress(0);

            String result = "";
            try {
                // Built from uploadurl as chosen in onCreate.
                connectUrl = new URL(uploadurl);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            // open connection
            try {
                conn = (HttpURLConnection) connectUrl.openConnection();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // write data
            conn.setDoInput(true);
            // setDoOutput lets the connection carry a request body, and with caches disabled the
            // reply comes from the server.
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Connect and read waits both give up after 30 seconds; the resulting exception lands
            // in the catch below and isSuccess stays false.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Chunked streaming with 64 KB chunks sends the body as it is written, so the whole
            // video is not buffered in memory and no Content-Length is needed up front.
            conn.setChunkedStreamingMode(1024 * 64);
            try {
                conn.setRequestMethod("POST");
            } catch (ProtocolException e1) {
                e1.printStackTrace();
            }
            conn.setRequestProperty("Connection", "Keep-Alive");
            // The boundary declared here must match the delimiter lines written below, or the
            // server cannot split the parts.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            try {
                // multipart body: form fields first, then the recorded video
                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                // Each text field is a boundary line, a Content-Disposition header, a blank line,
                // the value and CRLF; userseq comes from LocalDataStore.
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"userseq\"" + "\r\n\r\n" + localDataStore.getMemberSeq() + "\r\n");
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                // rotate is always sent as the fixed value "2".
                dos.writeBytes("Content-Disposition: form-data; name=\"rotate\"" + "\r\n\r\n" + "2" + "\r\n");
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"seq\"" + "\r\n\r\n" + answersetseq + "\r\n");
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                // complete defaults to 0 and becomes 1 only for the last question.
                int complete = 0;

                // Worked example: question_cnt "5" with completedStep 5 sets complete to 1;
                // completedStep 3 leaves it 0. A null or non-numeric question_cnt throws
                // NumberFormatException, which the catch below turns into a failed upload.
                if(Integer.parseInt(question_cnt) == completedStep) {
                    complete = 1;
                    // The qr field, followed by its own boundary, is written only when this is the
                    // last question and the session started from a QR code.
                    if(localDataStore.getStartPoint().equals("QR_CODE")){
                        dos.writeBytes("Content-Disposition: form-data; name=\"qr\"" + "\r\n\r\n" + 1 + "\r\n");
                        dos.writeBytes(twoHyphens + boundary + lineEnd);
                        Log2.i("localDataStore.getStartPoint():"+localDataStore.getStartPoint());

                    }

                }

                dos.writeBytes("Content-Disposition: form-data; name=\"complete\"" + "\r\n\r\n" + complete + "\r\n");
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                dos.writeBytes("Content-Disposition: form-data; name=\"type\"" + "\r\n\r\n" + "one" + "\r\n");
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                // number carries completedStep, so the server can tell which question the video
                // answers; no boundary follows here because the file part below writes its own.
                dos.writeBytes("Content-Disposition: form-data; name=\"number\"" + "\r\n\r\n" + completedStep + "\r\n");
                Log2.i("userseq :"+ localDataStore.getMemberSeq());
                Log2.i("answersetseq :"+ answersetseq);
                Log2.i("complete :"+ complete);
                Log2.i("number :"+ completedStep);

                // files.get(0) is the video found in onCreate; with an empty list this throws and
                // the catch reports a failed upload.
                Log2.i(files.get(0).getAbsolutePath());
                mFileInputStream = new FileInputStream(files.get(0));
                dos.writeBytes(twoHyphens + boundary + lineEnd);
                // The filename sent is the full local path rebuilt from completedStep, the same
                // path as strOutFile; no Content-Type header is written for this part.
                dos.writeBytes("Content-Disposition: form-data; name=\"qu\"; filename=\""
                        + config.getExternalMovieDir() +"/company" + completedStep + ".mp4" + "\"" + "\r\n");
                // This blank line ends the part headers; the file bytes follow directly.
                dos.writeBytes( lineEnd );

                // Each read takes at most 2048 bytes, fewer when the stream reports less left.
                bytesAvailable = mFileInputStream.available();
                int maxBufferSize = 1024*2;
                int bufferSize = Math.min(bytesAvailable, maxBufferSize);
                byte[] buffer = new byte[bufferSize];
                int bytesRead = mFileInputStream.read(buffer, 0, bufferSize);


                // Worked example for a 5000-byte file: reads return 2048, 2048 and 904;
                // available() is then 0, so bufferSize is 0 and a zero-length read returns 0,
                // ending the loop with sendBytes at 5000.
                while (bytesRead > 0) {
                    dos.write(buffer, 0, bytesRead);
                    sendBytes += bytesRead;
                    bytesAvailable = mFileInputStream.available();
                    // publishProgress carries no values; onProgressUpdate reads sendBytes instead.
                    publishProgress();

                    bufferSize = Math.min(bytesAvailable, maxBufferSize);
                    bytesRead = mFileInputStream.read(buffer, 0, bufferSize);
                }



                // CRLF closes the file part, and the boundary with trailing hyphens closes the
                // whole body.
                dos.writeBytes(lineEnd);
                dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

                mFileInputStream.close();
                // Flushing before getInputStream makes sure the last chunk has gone out before the
                // reply is awaited.
                dos.flush();
                Log2.i("dos.flush complete");
                // getInputStream completes the request and blocks until the server answers or the
                // 30-second read timeout fires.
                InputStream is = conn.getInputStream();

                // Reads the reply one byte at a time until end of stream (-1), turning each byte
                // into one char.
                StringBuffer buff = new StringBuffer();
                int ch;
                while ((ch = is.read()) != -1) {
                    buff.append((char) ch);
                }
                is.close();

                result = buff.toString();
                Log2.i("s:" + result);
                // An empty or whitespace-only reply marks failure; the JSONObject constructor
                // below then throws and the catch leaves isSuccess false.
                if (result == null){
                    Log2.i("s==null");
                }
                if (result.equals(null)) {
                    Log2.e("서버에서 결과 못받아옴");

                    isSuccess = false;
                } else if (result.trim().length() == 0) {
                    Log2.e("서버에서 결과 못받아옴");

                    isSuccess = false;
                }

                // The reply must be a JSON object; text that is not JSON throws here and isSuccess
                // stays false.
                JSONObject jsonObject = new JSONObject(result);

                String finalResult = jsonObject.optString("result");
                Log2.i("result:" + finalResult);

                // The request stream is closed only after the reply has been read.
                dos.close();
                // optString returns "" when result is missing, so only an explicit "0" fails:
                // {"result":"1"} and {} both set isSuccess true.
                if(finalResult.equals("0")){
                    isSuccess = false;
                }else{
                    isSuccess = true;
                }

            } catch (Exception e) {

                // Any failure in building, sending or parsing ends here without changing
                // isSuccess, so it keeps the false from onCreate and onPostExecute shows the
                // failure toast.
                Log2.d(e.getMessage());
            } finally {
                // The finally block closes the file stream and disconnects whether the upload
                // succeeded or threw.
                try {
                    if (mFileInputStream != null) {
                        mFileInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                conn.disconnect();
            }

            // onPostExecute does not read this value; it decides from isSuccess.
            return result;
        }

        /**
         * Sets title to strText and ORs in FAKE_BOLD_TEXT_FLAG, so the paint flags already on the
         * view are kept.
         */
        private Runnable changeMessage = new Runnable() {
            public void run() {
                title.setText(strText);
                title.setPaintFlags(title.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            }
        };

        /**
         * Runs on the UI thread for each publishProgress call and ignores its arguments, copying
         * the shared sendBytes into pd.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            pd.setProgress(sendBytes);
        }

        /**
         * Runs on the UI thread after the upload and routes by start mode and by whether
         * completedStep equals question_cnt. Questions before the last go back to Recording; after
         * the last, a follow-up screen opens or the answer set is submitted through RetriveTask2.
         * SUBMIT_PROJECT_CODE submits after every question.
         */
        @Override
        protected void onPostExecute(String s) {
            // On failure the upload failed message is shown and no screen is opened.
            if(isSuccess){

                // SUBMIT_PROJECT: the last question leads to the AI screens or to a submission,
                // any other question back to Recording.
                if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")){

                    if(Integer.parseInt(question_cnt) == completedStep) {

                        // For AI homework the next screen follows a fixed order: the personality
                        // test if a tendency step is pending, else the game preview, else
                        // SubmitAssignmentActivity; the first true check wins.
                        if(localDataStore.getHomeworkType().equals("ai")){

                            // AI Testing
                            if(localDataStore.isTendencyStep()){
                                // if the next step is  for tendency?
                                Intent intent = new Intent(getApplicationContext(), Big5PersonalityTestActivity.class);
                                startActivity(intent);
                                finish();
                            }else if(localDataStore.isGameStep()){
                                // if the next step is  for game
                                Intent intent = new Intent(getApplicationContext(), GameStartPreviewProject.class);
                                startActivity(intent);
                                finish();
                            }else{
                                // otherwise go on to submitting the assignment
                                Intent intent = new Intent(getApplicationContext(), SubmitAssignmentActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }else {

                            // The spinner is shown before the request is built and is dismissed
                            // later by RetriveTask2 or processEntity.
                            progressDialog.show();
                            postParameters = new ArrayList<NameValuePair>();
                            postParameters.add(new BasicNameValuePair("homeworkseq", localDataStore.getHomeworkSeq()));
                            postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));
                            // Identity fields depend on school and member type: kiup sends the
                            // account as mobile; otherwise ADMIN and PROFESSOR send none, hs and
                            // chs send grade, class, attendance number and student number, and any
                            // other school sends collegeacc.
                            if (localDataStore.getSchoolType().equals("kiup")) {
                                postParameters.add(new BasicNameValuePair("mobile", collegeacc));
                            } else {
                                if (localDataStore.getMemberType().equals("ADMIN") ||
                                        localDataStore.getMemberType().equals("PROFESSOR")) {

                                } else if (localDataStore.getSchoolType().equals("hs")||
                                        localDataStore.getSchoolType().equals("chs")) {
                                    // replaceAll removes every space, so a stored grade of "2 " or
                                    // " 2" is sent as "2".
                                    postParameters.add(new BasicNameValuePair("grade",localDataStore.getGrade().replaceAll(" ","")));
                                    postParameters.add(new BasicNameValuePair("clas",localDataStore.getClassroom().replaceAll(" ","")));
                                    postParameters.add(new BasicNameValuePair("attennum",localDataStore.getAttenNum().replaceAll(" ","")));
                                    postParameters.add(new BasicNameValuePair("collegeacc",localDataStore.getStudentNumber().replaceAll(" ","")));
                                } else {
                                    postParameters.add(new BasicNameValuePair("collegeacc", collegeacc));
                                }
                            }

                            // study is sent only for college schools and only when the member is
                            // neither ADMIN nor PROFESSOR.
                            if (localDataStore.getSchoolType().equals("college")) {

                                if (localDataStore.getMemberType().equals("ADMIN") ||
                                        localDataStore.getMemberType().equals("PROFESSOR")) {

                                } else {
                                    postParameters.add(new BasicNameValuePair("study", study));
                                }
                            }
                            // These fields are added for every school and member type.
                            postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
                            Log2.i("userseq:" + localDataStore.getMemberSeq());
                            postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
                            postParameters.add(new BasicNameValuePair("multilanguage2",localDataStore.getLanguage()));
                            postParameters.add(new BasicNameValuePair("membertype",localDataStore.getMemberType()));

                            trySubmitProject();

                        }
                    } else {

                        // Before returning to Recording, the record step is set to the completed
                        // step and the recording flag is cleared.
                        localDataStore.setRecordStep(localDataStore.getCompletedRecordingStep());
                        localDataStore.setIsRecord(false);

                        // Forwards subject, question_cnt, endtime and List under their original
                        // keys, so Recording continues the same question set.
                        Intent intent = new Intent(IndividualUploadActivity.this, Recording.class);
                        intent.putExtra("subject", subject);
                        intent.putExtra("question_cnt", question_cnt);
                        intent.putExtra("endtime", endtime);
                        intent.putExtra("list", (Serializable) List);
                        if (interviewDiscussArrayList != null) {
                            intent.putExtra("toron", (Serializable) interviewDiscussArrayList);
                        }
                        startActivity(intent);
                        finish();
                    }

                }else if(localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")){

                    // SUBMIT_PROJECT_CODE submits after every uploaded answer, without the
                    // last-question check; processEntity later chooses between Complete and
                    // Recording. This branch shows no spinner, but processEntity still dismisses
                    // it.
                    Log2.i("Config.SUBMIT_PROJECT_CODE");
                    Log2.i("localDataStore.getLectureSeq():"+localDataStore.getLectureSeq());
                    // The stored lecture sequence is compared with the literal text "null": that
                    // text leads to a homework submission, any other value to a lecture
                    // submission.
                    if(localDataStore.getLectureSeq().equals("null")) {
                        // The account is reloaded from LocalDataStore, replacing the Intent value.
                        collegeacc = localDataStore.getCollegeAcc();

                        postParameters = new ArrayList<NameValuePair>();
                        postParameters.add(new BasicNameValuePair("homeworkseq", localDataStore.getHomeworkSeq()));
                        postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));
                        // This branch has no ADMIN or PROFESSOR check, so those members also send
                        // identity fields.
                        if(localDataStore.getSchoolType().equals("hs")||
                                localDataStore.getSchoolType().equals("chs")){
                            postParameters.add(new BasicNameValuePair("grade",localDataStore.getGrade().replaceAll(" ","")));
                            postParameters.add(new BasicNameValuePair("clas",localDataStore.getClassroom().replaceAll(" ","")));
                            postParameters.add(new BasicNameValuePair("attennum",localDataStore.getAttenNum().replaceAll(" ","")));
                            postParameters.add(new BasicNameValuePair("collegeacc",localDataStore.getStudentNumber().replaceAll(" ","")));
                        }else {
                            postParameters.add(new BasicNameValuePair("collegeacc", collegeacc));
                        }

                        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));

                        Log2.i("collegeacc:"+ collegeacc);
                        Log2.i("answersetseq:"+ answersetseq);
                        Log2.i("userseq:"+ localDataStore.getMemberSeq());
                        postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
                        postParameters.add(new BasicNameValuePair("multilanguage2",localDataStore.getLanguage()));


                        trySubmitProject();

                    }else {
                        collegeacc = localDataStore.getCollegeAcc();
                        // For Interview Coaching

                        postParameters = new ArrayList<NameValuePair>();
                        // lectureseq takes the place of homeworkseq, and the request goes to the
                        // lecture endpoint through trySubmitInterviewCoach.
                        postParameters.add(new BasicNameValuePair("lectureseq", localDataStore.getLectureSeq()));
                        postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));
                        if(localDataStore.getSchoolType().equals("hs")||
                                localDataStore.getSchoolType().equals("chs")){
                            postParameters.add(new BasicNameValuePair("grade",localDataStore.getGrade().replaceAll(" ","")));
                            postParameters.add(new BasicNameValuePair("clas",localDataStore.getClassroom().replaceAll(" ","")));
                            postParameters.add(new BasicNameValuePair("attennum",localDataStore.getAttenNum().replaceAll(" ","")));
                            postParameters.add(new BasicNameValuePair("collegeacc",localDataStore.getStudentNumber().replaceAll(" ","")));
                        }else {
                            postParameters.add(new BasicNameValuePair("collegeacc", collegeacc));
                        }
                        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
                        postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
                        postParameters.add(new BasicNameValuePair("multilanguage2",localDataStore.getLanguage()));

                        trySubmitInterviewCoach();

                    }
                }
                else if(localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){
                    // INTERVIEW_CONTEST submits only after the last question; earlier questions
                    // return to Recording.
                    if(Integer.parseInt(question_cnt) == completedStep){
                        progressDialog.show();
                        postParameters = new ArrayList<NameValuePair>();
                        // competitionseq is read from getASeq.
                        postParameters.add(new BasicNameValuePair("competitionseq", localDataStore.getASeq()));
                        postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));
                        if(localDataStore.getMemberType().equals("ADMIN") ||
                                localDataStore.getMemberType().equals("PROFESSOR")){

                        }else if(localDataStore.getSchoolType().equals("hs")||
                                localDataStore.getSchoolType().equals("chs")){
                            postParameters.add(new BasicNameValuePair("grade",localDataStore.getGrade().replaceAll(" ","")));
                            postParameters.add(new BasicNameValuePair("clas",localDataStore.getClassroom().replaceAll(" ","")));
                            postParameters.add(new BasicNameValuePair("attennum",localDataStore.getAttenNum().replaceAll(" ","")));
                            postParameters.add(new BasicNameValuePair("collegeacc",localDataStore.getStudentNumber().replaceAll(" ","")));
                        }else {
                            postParameters.add(new BasicNameValuePair("collegeacc", collegeacc));
                        }
                        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
                        Log2.i("userseq:"+ localDataStore.getMemberSeq());
                        postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
                        postParameters.add(new BasicNameValuePair("multilanguage2",localDataStore.getLanguage()));
                        postParameters.add(new BasicNameValuePair("membertype",localDataStore.getMemberType()));


                        trySubmitInterviewContest();

                    }else{

                        localDataStore.setRecordStep(localDataStore.getCompletedRecordingStep());
                        localDataStore.setIsRecord(false);

                        Intent intent = new Intent(IndividualUploadActivity.this, Recording.class);
                        intent.putExtra("subject", subject);
                        intent.putExtra("question_cnt", question_cnt);
                        intent.putExtra("endtime", endtime);
                        intent.putExtra("list", (Serializable) List);
                        if(interviewDiscussArrayList != null){
                            intent.putExtra("toron", (Serializable) interviewDiscussArrayList);
                        }
                        startActivity(intent);
                        finish();

                    }

                }

                else if(localDataStore.getStartMode().equals("AI_COMPETENCY_TEST")){

                    // AI_COMPETENCY_TEST never submits from here: after the last question it opens
                    // the same follow-up screens as AI homework, otherwise it returns to
                    // Recording.
                    if(Integer.parseInt(question_cnt) == completedStep){

                        // AI Testing
                        if(localDataStore.isTendencyStep()){
                            // if the next step is  for tendency?
                            Intent intent = new Intent(getApplicationContext(), Big5PersonalityTestActivity.class);
                            startActivity(intent);
                            finish();
                        }else if(localDataStore.isGameStep()){
                            // if the next step is  for game
                            Intent intent = new Intent(getApplicationContext(), GameStartPreviewProject.class);
                            startActivity(intent);
                            finish();
                        }else {
                            // otherwise go on to submitting the assignment
                            Intent intent = new Intent(getApplicationContext(), SubmitAssignmentActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }else {

                        localDataStore.setRecordStep(localDataStore.getCompletedRecordingStep());
                        localDataStore.setIsRecord(false);

                        Intent intent = new Intent(IndividualUploadActivity.this, Recording.class);
                        intent.putExtra("subject", subject);
                        intent.putExtra("question_cnt", question_cnt);
                        intent.putExtra("endtime", endtime);
                        intent.putExtra("list", (Serializable) List);
                        if (interviewDiscussArrayList != null) {
                            intent.putExtra("toron", (Serializable) interviewDiscussArrayList);
                        }
                        startActivity(intent);
                        finish();
                    }

                }else{
                    // Any other start mode goes straight to Complete after each successful upload,
                    // without a submission request and without the toron extra.
                    Intent intent_complete = new Intent(IndividualUploadActivity.this, Complete.class);
                    intent_complete.putExtra( "subject", subject );
                    intent_complete.putExtra( "question_cnt", question_cnt );
                    intent_complete.putExtra( "endtime", endtime );
                    intent_complete.putExtra("list" , (Serializable) List);
                    startActivity( intent_complete );
                    finish();
                }
            } else {
                // On failure the activity stays open; nothing here retries the upload.
                Toast.makeText(IndividualUploadActivity.this, getString(R.string.dlg_etc_12), Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Deletes the recordings only after a successful upload or after the user confirmed leaving
     * through the back dialog, which also sets isSuccess.
     */
    @Override
    protected void onDestroy() {
        if(isSuccess) {
            deleteFiles();
        }
        super.onDestroy();
    }

    private void deleteFiles() {
        // path is the movie directory holding the recordings; path2 is the temp location it is
        // moved to before deletion.
        String path = Config.getInstance(IndividualUploadActivity.this).getExternalMovieDir();
        String path2 = Config.getInstance(this).getExternalMovieDirTemp();
        Log2.i("path = " + path);
        Log2.i("path2 = " + path2);

        // When the movie directory does not exist, nothing is done.
        File file = new File(path);
        if(file.exists()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The directory is deleted only if renaming it to the temp path reports
                    // success; the work runs on a new thread, so onDestroy does not wait for the
                    // delete.
                    if (GeneralUtils.getInstance().rename(path, path2)) {
                        GeneralUtils.getInstance().deleteDir(path2);
                    }
                }
            });
            thread.start();
        }

    }

    /**
     * Replaces the default back action with a Yes/No dialog; No only closes the dialog and the
     * upload keeps running.
     */
    @Override
    public void onBackPressed() {
        String contents;

        // The three submission modes get one warning text, all other modes another.
        if(localDataStore.getStartMode().equals("SUBMIT_PROJECT") ||
                localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") ||
                localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){
            contents = getString(R.string.dlg_etc_27);
        }else {
            contents = getString(R.string.dlg_etc_28);
        }


        AlertDialog dialog = new AlertDialog.Builder(IndividualUploadActivity.this)
                .setTitle(getString(R.string.notifications))
                .setMessage(contents)
                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel(true) interrupts the worker if it is still running, and a
                        // cancelled AsyncTask does not run onPostExecute, so no routing happens
                        // after leaving.
                        retriveTask.cancel(true);
                        // Marking success makes onDestroy delete the recorded videos even though
                        // the upload may be unfinished.
                        isSuccess = true;
                        // SUBMIT_PROJECT_CODE returns to LoginAccountActivity, every other mode to
                        // TabMain; CLEAR_TOP with SINGLE_TOP reuses an existing instance of the
                        // target and removes the activities above it.
                        if(localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")){
                            Intent intent_main = new Intent(IndividualUploadActivity.this, LoginAccountActivity.class);
                            intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent_main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent_main);
                            finish();
                        }else{
                            Intent intent_main = new Intent(IndividualUploadActivity.this, TabMain.class);
                            intent_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent_main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent_main);
                            finish();
                        }
                    }
                })

                .setNegativeButton(getString(R.string.button_No), null)
                .show();
    }


    private void trySubmitProject() {
        // The host's first label is the stored school code; String.replace then swaps every
        // occurrence of the fixed host segment for getThirdDomain().
        String url = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/ajax/app.homeworkpost.ajax.php";
        url = url.replace("co.kr",localDataStore.getThirdDomain());
        // A new RetriveTask2 is created for each request because an AsyncTask runs only once; the
        // retry dialog relies on this when it calls these methods again.
        new RetriveTask2().execute(url);
    }

    private void trySubmitInterviewCoach(){
        // Same host rule as trySubmitProject, with the lecture endpoint.
        String url = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/interviewlecture/app.lecturepost.ajax.php";
        url = url.replace("co.kr",localDataStore.getThirdDomain());
        new RetriveTask2().execute(url);
    }

    private void trySubmitInterviewContest() {
        // Same host rule as trySubmitProject, with the competition endpoint.
        String url = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/ajax/app.competition_submit.ajax.php";
        url = url.replace("co.kr",localDataStore.getThirdDomain());
        new RetriveTask2().execute(url);
    }


    /**
     * Sends postParameters URL-encoded as UTF-8 to the URL given as the first argument. It returns
     * the body text, or null when no response or entity arrived. A body goes to processEntity.
     */
    private class RetriveTask2 extends android.os.AsyncTask<String, Void, String> {
        /**
         * Set when a connection failure shows the retry dialog, so onPostExecute does not add a
         * second message; each new task starts with false.
         */
        private boolean retrying;

        @Override
        protected String doInBackground(String... arg0) {
            String result = null;


            // A new client per request, shut down at the end of doInBackground; connect and socket
            // waits are each limited to 20 seconds.
            HttpClient httpclient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 20000);
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), 20000);
            HttpResponse response = null;


            // Logs each parameter name and value before sending.
            for (NameValuePair nameValuePair : postParameters) {
                Log2.i(nameValuePair.getName() + ":" + nameValuePair.getValue());
            }

            Log2.i("url:" + arg0[0]);

            HttpPost httpPost = new HttpPost(arg0[0]);

            try {
                // Encodes postParameters as application/x-www-form-urlencoded in UTF-8.
                httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                // Connect timeouts and refused connections open the retry dialog; unknown host,
                // socket timeout, protocol and other I/O errors only print, so result stays null
                // and onPostExecute shows the connection-failed toast.
                response = httpclient.execute(httpPost);
            }catch(ConnectTimeoutException e){
                retrying = true;
                // The dialog is built through runOnUiThread because doInBackground runs on a
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                new AlertDialog.Builder(IndividualUploadActivity.this)
                        .setTitle(getString(R.string.connection_failed))
                        .setMessage(getString(R.string.please_retry))
                        .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes repeats the submission chosen in RetriveTask.onPostExecute,
                                // using the current postParameters; for start modes other than
                                // these three it sends nothing.
                                if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")){
                                    trySubmitProject();
                                }else if(localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")){
                                    if(localDataStore.getLectureSeq().equals("null")) {
                                        trySubmitProject();
                                    }else {
                                        trySubmitInterviewCoach();
                                    }
                                }else if(localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){
                                    trySubmitInterviewContest();
                                }

                            }
                        })
                        .setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                    }
                });
            } catch (UnknownHostException e){
                e.printStackTrace();
            } catch (SocketTimeoutException e){
                e.printStackTrace();
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
            } catch( HttpHostConnectException e ){
                // Same retry dialog as for a connect timeout.
                retrying = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                new AlertDialog.Builder(IndividualUploadActivity.this)
                        .setTitle(getString(R.string.connection_failed))
                        .setMessage(getString(R.string.please_retry))
                        .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")){
                                    trySubmitProject();
                                }else if(localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")){
                                    if(localDataStore.getLectureSeq().equals("null")) {
                                        trySubmitProject();
                                    }else {
                                        trySubmitInterviewCoach();
                                    }
                                }else if(localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){
                                    trySubmitInterviewContest();
                                }

                            }
                        })
                        .setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                    }
                });


            }catch( ConnectException e){
                // Same retry dialog for a plain ConnectException.
                retrying = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                new AlertDialog.Builder(IndividualUploadActivity.this)
                        .setTitle(getString(R.string.connection_failed))
                        .setMessage(getString(R.string.please_retry))
                        .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")){
                                    trySubmitProject();
                                }else if(localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")){
                                    if(localDataStore.getLectureSeq().equals("null")) {
                                        trySubmitProject();
                                    }else {
                                        trySubmitInterviewCoach();
                                    }
                                }else if(localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){
                                    trySubmitInterviewContest();
                                }

                            }
                        })
                        .setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                    }
                });
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            // Only a response with an entity yields text; a reply without a body leaves result
            // null.
            if ( response != null && response.getEntity() != null ) {
                try {
                    result = EntityUtils.toString( response.getEntity() );
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Shutting down the connection manager releases the client's connections after the
            // body has been read.
            httpclient.getConnectionManager().shutdown();

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed request leaves result null. The retry dialog, when shown, is the message.
            if (result == null) {
                // The spinner is dismissed either way; the toast is skipped when the retry dialog
                // already reports the failure.
                progressDialog.dismiss();
                if (!retrying) {
                    Toast.makeText(IndividualUploadActivity.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
                }
                return;
            }
            try {
                // A non-null body, even an empty one, goes to processEntity, which reports JSON
                // errors itself.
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

    /**
     * Parses the submission reply on the UI thread: result "0" shows the server's resulttext and
     * keeps the user here, any other result moves on.
     */
    private void processEntity(String res) throws IllegalStateException, IOException {
        Log2.i("res : " + res);

        try {
            JSONObject jsonObject = new JSONObject(res);
            // getString throws JSONException when result is absent, which leads to the server
            // error toast; optString gives "" for the other keys when they are missing.
            String result = jsonObject.getString("result").toString();
            String answersetseq = jsonObject.optString("answersetseq").toString();
            String resulttext = jsonObject.optString("resulttext").toString();
            // The spinner is dismissed once the reply has parsed, before any dialog or screen
            // change.
            progressDialog.dismiss();

            // Worked example: {"result":"0","resulttext":"..."} opens Dialog with that text;
            // {"result":"1"} continues to the next screen.
            if(result.equals("0")) {
                Dialog(resulttext);
            }else{
                // Only the three submission modes act on success; RetriveTask2 is started only
                // from those modes.
                if(localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){

                    // The last question opens Complete with the shared extras; otherwise the user
                    // returns to Recording for the next question.
                    if(Integer.parseInt(question_cnt) == completedStep) {
                        Log2.i("Completed last question");

                        Intent complete = new Intent(IndividualUploadActivity.this, Complete.class);
                        complete.putExtra("subject", subject);
                        complete.putExtra("question_cnt", question_cnt);
                        complete.putExtra("endtime", endtime);
                        complete.putExtra("list", (Serializable) List);
                        startActivity(complete);
                        finish();
                    }else{
                        Log2.i("Not last question");

                        // Same reset as in RetriveTask.onPostExecute before going back to
                        // Recording.
                        localDataStore.setRecordStep(localDataStore.getCompletedRecordingStep());
                        localDataStore.setIsRecord(false);

                        Intent intent = new Intent(IndividualUploadActivity.this,Recording.class);
                        intent.putExtra( "subject", subject );
                        intent.putExtra( "question_cnt", question_cnt );
                        intent.putExtra( "endtime", endtime );
                        intent.putExtra("list" , (Serializable) List);
                        if(interviewDiscussArrayList != null){
                            intent.putExtra("toron", (Serializable) interviewDiscussArrayList);
                        }
                        startActivity( intent );
                        finish();
                    }

                }
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object, or that lacks result, dismisses the spinner and
            // shows the server error toast.
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows contents in a notification dialog whose only button is Close; closing it leaves the
     * activity where it is.
     */
    private void Dialog(String contents){
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setTitle(getString(R.string.notifications));
        ab.setMessage(contents)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = ab.create();
        alert.show();
    }

}
