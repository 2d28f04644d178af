/*
 * Runs a pre-upload check for a recorded interview before the upload screen opens. onCreate reads
 * the interview details from the launching intent, and preUploadInterview fills the shared
 * postParameters field and starts RetriveTask. RetriveTask posts that form on a background thread
 * and hands the response body, or null, back to processEntity on the UI thread. A "result" of "0"
 * shows the server's message and stays here. Any other value opens IndividualUploadActivity with
 * the interview data and closes this screen. postParameters must be filled before the task starts,
 * because the task reads the field rather than getting its own copy.
 */
package com.lorlelix.selfview2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;

import java.io.File;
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
import org.json.JSONException;
import org.json.JSONObject;

public class IndividualSendVideo extends BaseActivity {

    SelfviewDBManager selfviewDBManager;
    LocalDataStore localDataStore;
    ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;
    /**
     * Copied from the launching intent in onCreate; subject, question_cnt and endtime are passed
     * on to the upload screen.
     */
    String subject, question_cnt, endtime, where;
    private ArrayList<QuestionInfo> List;
    private int mode;
    private int continueCount;
    ArrayList<NameValuePair> postParameters;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localDataStore = LocalDataStore.getInstance(this);
        setContentView(R.layout.individual_sendvideo);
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
        // Unchecked casts: the extras must be ArrayLists of these types, or a ClassCastException
        // is thrown here.
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
        interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>) intent.getSerializableExtra("toron");
        // The request starts as soon as the screen is created; there is no button that triggers
        // it.
        preUploadInterview();

    }

    private void preUploadInterview() {
        // The spinner stays up until processEntity dismisses it, which happens on a null result,
        // after the JSON parses, or when parsing fails.
        progressDialog.show();
        // A new list is built on each call, so the task always sends the current LocalDataStore
        // values; filecount is the question count taken from the intent.
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getAnswersetSeq()));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("filecount", question_cnt));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));

        for (NameValuePair nameValuePair:postParameters) {
            Log2.i(nameValuePair.getName() + ":" + nameValuePair.getValue());
        }

        // The recorded file name comes from the completed recording step, e.g. step 3 gives
        // "company3.mp4" in the external movie folder.
        String companyName = "company" + localDataStore.getCompletedRecordingStep();
        String file_path = Config.getInstance(this).getExternalMovieDir() + "/" + companyName + ".mp4";
        File file = new File(file_path);
        // The file check only writes its size or an error to the log; a missing file does not stop
        // the request.
        if(file.exists())
        {
            Log2.i("filesize:"+file.length());

        } else {
            Log2.e("File Size Error");
        }

        String URL = "https://" + localDataStore.getSchoolCode() + ".interview-host.example/ajax/app.pre_uploadinterview.ajax.php";

        // String.replace swaps every "example" for the third-level domain value, and in this
        // template that text appears only in the host.
        URL = URL.replace("example", localDataStore.getThirdDomain());

        // execute runs doInBackground off the UI thread and then onPostExecute on it, so
        // processEntity can touch views and the dialog.
        new RetriveTask().execute(URL);
    }

    private void processEntity( final String result) throws IllegalStateException, IOException{
        Log2.i("res : "+result);
        // A null result means no response body was read: connection failure, timeout or read error
        // in the task.
        if (result == null) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            final JSONObject json = new JSONObject(result);
            // getString throws JSONException when the "result" key is missing, so a missing key is
            // handled like malformed JSON in the catch below.
            String res = json.getString("result").toString();

            progressDialog.dismiss();

            // Only the string "0" counts as refusal; any other value, e.g. "1", moves on to the
            // upload screen.
            if (res.equals("0")) {
                Toast.makeText(getApplicationContext(), json.optString("resulttext").toString(), Toast.LENGTH_SHORT).show();
            }
            else {

                Intent intentMusic = new Intent(this, IndividualUploadActivity.class);
                intentMusic.putExtra("subject", subject);
                intentMusic.putExtra("question_cnt", question_cnt);
                intentMusic.putExtra("endtime", endtime);

                intentMusic.putExtra("answersetseq", localDataStore.getAnswersetSeq());
                intentMusic.putExtra("list", List);

                // All spaces are removed from the student number, e.g. "20 19 001" becomes
                // "2019001".
                intentMusic.putExtra("collegeacc", localDataStore.getStudentNumber().replaceAll(" ", ""));
                intentMusic.putExtra("study", localDataStore.getMajor());
                startActivity(intentMusic);
                // Finishing removes this screen from the back stack, so back from the upload
                // screen does not rerun the pre-upload request.
                finish();
            }


        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();

        }
    }

    // The back key is ignored while the upload is being prepared.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false for back, without calling super, stops the default handling that
            // would finish the activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the response body as a String, or null on any network or read failure.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... mUrl) {
            final HttpParams httpParams = new BasicHttpParams();
            httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            // A new client is built for each run, and its connection manager is shut down at the
            // end of the same run.
            final HttpClient httpClient = new DefaultHttpClient(httpParams);

            // Both the connect and read timeouts are 10 * 1000 = 10000 ms, so a stalled server
            // ends in a null result after about 10 seconds per phase.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10 * 1000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10 * 1000);
            final HttpPost method = new HttpPost(mUrl[0]);
            HttpResponse response = null;
            try {
                // The shared postParameters list is sent as a UTF-8 form-encoded body.
                method.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            String res = null;
            try {

                // Any exception caught below leaves response null, which skips body reading and
                // returns null.
                response = httpClient.execute(method);

            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The body is read only when both a response and its entity exist; otherwise res stays
            // null.
            if(response != null && response.getEntity() != null) {
                try {
                    res = EntityUtils.toString(response.getEntity());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Shutdown runs after the body is fully read into a String, so closing connections
            // here does not cut the result short.
            httpClient.getConnectionManager().shutdown();
            return res;
        }

        @Override
        protected void onPostExecute(String mRes) {
            try {
                // processEntity handles null itself; the catches here only log exceptions from its
                // declared throws.
                processEntity(mRes);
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
