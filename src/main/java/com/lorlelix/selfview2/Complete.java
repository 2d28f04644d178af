/*
 * Shows a closing screen and tells the server about the finished answer set. onCreate first fires
 * a background POST of userseq and answersetseq whose reply is ignored, then picks a layout and
 * sets a refresh flag in LocalDataStore from the start mode. Both buttons share one exit rule:
 * college users with country code KR go through checkSurvey, and processEntity turns the server's
 * reply into a message dialog, the Poll screen, or the normal exit to TabMain or
 * LoginAccountActivity. A read timeout in either request opens a prompt through alertRetry, which
 * can re-run the request that timed out.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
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

public class Complete extends BaseActivity {

    ImageButton gofirst;
    /**
     * Set at the start of onCreate, before refreshUpload reads the member and answer-set ids from
     * it.
     */
    LocalDataStore localDataStore;
    Button btnConfirm;

    /**
     * Form fields for checkSurvey's POST. RetriveTask reads this field from its background thread,
     * so it must be filled before the task is executed, and each checkSurvey call replaces it.
     */
    ArrayList<NameValuePair> postParameters;
    /**
     * Form fields for refreshUpload's POST, read the same way by RetriveTask2.
     */
    ArrayList<NameValuePair> postParameters2;

    /**
     * Shared by checkSurvey, the reply handling of both tasks and the retry prompt; only
     * checkSurvey shows it.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localDataStore = LocalDataStore.getInstance(this);
        // refreshUpload starts before the dialog is built. A timeout there posts the prompt to the
        // main thread, which runs only after onCreate returns, so progressDialog is assigned by
        // the time the prompt dismisses it.
        refreshUpload();

        progressDialog = new ProgressDialog(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(this.getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // The result of getStartMode() is compared with equals, so it must not be null here; modes
        // not listed fall through to the plain complete layout.
        if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
            setContentView(R.layout.complete2);
        else if (localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")) {
            // The stored ID and password are written into these views only in this branch, after
            // complete3 has been set as the content view.
            setContentView(R.layout.complete3);
            TextView txtEmail = (TextView)findViewById(R.id.txtEmail);
            TextView txtPwd = (TextView)findViewById(R.id.txtPwd);
            txtEmail.setText(localDataStore.getID());
            txtPwd.setText(localDataStore.getPwd());
        }
        else
            setContentView(R.layout.complete);

        // RECOMMENDED_INTERVIEW sets the RC flag, INTERVIEW_CONTEST the CT flag and SUBMIT_PROJECT
        // the PR flag; SUBMIT_PROJECT_CODE and any other mode set none.
        if (localDataStore.getStartMode().equals("RECOMMENDED_INTERVIEW")) {
            localDataStore.setRCRefresh(true);
        } else if (localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
            localDataStore.setCTRefresh(true);
        } else if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")) {
            localDataStore.setPRRefresh(true);
        }

        TextView txtContent1 = (TextView)findViewById(R.id.txtContent1);

        // For homework type ai the first content line is replaced; every other type keeps the
        // layout's own text.
        if(localDataStore.getHomeworkType().equals("ai"))
            txtContent1.setText(this.getString(R.string.Complete_Submit_Content5));

        // 返回主界面
        gofirst = (ImageButton) findViewById(R.id.gofirst);
        // College users with country KR ask the server through checkSurvey, and other college
        // users go to TabMain. Non-college users go to LoginAccountActivity in SUBMIT_PROJECT_CODE
        // mode and to TabMain otherwise.
        gofirst.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The college branch never checks SUBMIT_PROJECT_CODE, so a non-KR college user in
                // that mode still lands on TabMain with the mode reset to MY_PAGE.
                if (localDataStore.getSchoolType().equals("college")) {
                    if (localDataStore.getCountryCode().equals("KR")) {
                        //判断本次满意度调查
                        checkSurvey();
                    } else {
                        Intent intentmain = new Intent(Complete.this, TabMain.class);
                        localDataStore.setStartMode("MY_PAGE");
                        // CLEAR_TOP together with SINGLE_TOP brings an existing TabMain to the
                        // front, removes the activities above it and hands it this intent through
                        // onNewIntent instead of creating a second copy.
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentmain);
                        finish();
                    }
                } else {
                    if (localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")) {
                        Intent intentmain = new Intent(Complete.this, LoginAccountActivity.class);
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentmain);
                        finish();
                    } else {
                        Intent intentmain = new Intent(Complete.this, TabMain.class);
                        localDataStore.setStartMode("MY_PAGE");
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentmain);
                        finish();
                    }
                }
            }
        });

        // 返回主界面2
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        // Same exit rule as the gofirst listener; a change to one must be made in both.
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (localDataStore.getSchoolType().equals("college")) {
                    //判断本次满意度调查
                    if (localDataStore.getCountryCode().equals("KR")) {
                        checkSurvey();
                    } else {
                        Intent intentmain = new Intent(Complete.this, TabMain.class);
                        localDataStore.setStartMode("MY_PAGE");
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentmain);
                        finish();
                    }
                } else {
                    if (localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")) {
                        Intent intentmain = new Intent(Complete.this, LoginAccountActivity.class);
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentmain);
                        finish();
                    } else {
                        Intent intentmain = new Intent(Complete.this, TabMain.class);
                        localDataStore.setStartMode("MY_PAGE");
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentmain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentmain);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Posts userseq and answersetseq to the directencording endpoint. RetriveTask2 ignores the
     * reply, so this request never changes the screen unless it times out.
     */
    private void refreshUpload() {
        String userSeq = localDataStore.getMemberSeq();
        String aSeq = localDataStore.getAnswersetSeq();
        postParameters2 = new ArrayList<NameValuePair>();
        postParameters2.add(new BasicNameValuePair("userseq", userSeq));
        postParameters2.add(new BasicNameValuePair("answersetseq", aSeq));
        String strUrl = "";
        // When the login language is CN, one fixed host is used. For every other language the host
        // is built from the school code, and then the co.kr segment is swapped for
        // getThirdDomain().
        if(localDataStore.getSelectLoginLanguage().equals("CN")) {
            strUrl ="https://203.0.113.10/ajax/app.directencording.ajax.php";
        } else {
            strUrl ="https://"+localDataStore.getSchoolCode() +".appserver.co.kr.example/ajax/app.directencording.ajax.php";
            // String.replace swaps every occurrence of co.kr, including any inside the school
            // code; for example, a third domain of com turns the co.kr part of the host into com
            // and leaves the path unchanged.
            strUrl = strUrl.replace("co.kr", localDataStore.getThirdDomain());
        }
        Log2.i("url:" + strUrl);
        // The task reads postParameters2, which was filled just above, from its background thread.
        new RetriveTask2().execute(strUrl);
    }

    /**
     * Asks the server, through RetriveTask and processEntity, which exit to take: a message, the
     * Poll screen or the normal exit.
     */
    private void checkSurvey(){
        // The spinner is shown here, before the background work begins, so each retry from
        // alertRetry shows it again.
        progressDialog.show();
        String userSeq = localDataStore.getMemberSeq();
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("userseq", userSeq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        String strUrl = "";
        if(localDataStore.getSelectLoginLanguage().equals("CN")) {
            strUrl ="https://203.0.113.10/member/my_view_satisfaction_check.ajax.php";
        } else {
            strUrl ="https://"+localDataStore.getSchoolCode() +".appserver.co.kr.example/member/my_view_satisfaction_check.ajax.php";
            strUrl = strUrl.replace("co.kr", localDataStore.getThirdDomain());
        }
        Log2.i("url:" + strUrl);
        new RetriveTask().execute(strUrl);

    }

    /**
     * Expects a JSON object with result and resulttext. Both keys are read up front, so a reply
     * without resulttext fails as a JSONException even when result alone would decide the path.
     */
    private void processEntity(String res) throws IllegalStateException,
            IOException {

        Log2.i("res : " + res);
        try {
            JSONObject jsonObject = new JSONObject(res);

            String result = jsonObject.getString("result").toString();
            String strMessage = jsonObject.getString("resulttext").toString();
            //如果为0 弹出提示
            if (result.equals("0")) {
                // Result 0 keeps the user on this screen with the server's message, and the
                // buttons can be pressed again to ask again.
                progressDialog.dismiss();
                Dialog(strMessage);
            }else if (result.equals("2")){
                // Result 2 replaces this screen with Poll without clear-top flags, so the
                // activities under Complete stay in the stack.
                progressDialog.dismiss();
                Intent intentmain = new Intent(Complete.this, Poll.class);
                startActivity(intentmain);
                finish();
            } else {
                // Any result other than 0 or 2, such as 1 or an empty string, takes the normal
                // exit below; the dismiss is skipped once the activity is finishing.
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                // Same exit as the buttons' non-college branch: SUBMIT_PROJECT_CODE goes to the
                // login screen, and other modes go to TabMain in MY_PAGE mode.
                if (localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")) {
                    Intent intentmain = new Intent(Complete.this, LoginAccountActivity.class);
                    intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentmain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intentmain);
                    finish();
                } else {
                    Intent intentmain = new Intent(Complete.this, TabMain.class);
                    localDataStore.setStartMode("MY_PAGE");
                    intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intentmain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intentmain);
                    finish();
                }
            }
        } catch (JSONException e1) {
            // Malformed JSON or a missing key ends here: the spinner closes, a server_error toast
            // shows, and the user stays on this screen.
            progressDialog.dismiss();
            Toast.makeText(this, this.getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e1.printStackTrace();
        }

    }

    /**
     * Sends postParameters to the first execute argument and returns the raw body, or null on any
     * failure.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... mUrl) {
            HttpClient httpClient = new DefaultHttpClient();
            // Connecting may take up to 20000 ms (20 s). Once connected, waiting more than 8000 ms
            // (8 s) for data throws SocketTimeoutException, which is the only failure that offers
            // a retry.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);

            HttpPost httpPost = new HttpPost(mUrl[0]);

            try {
                // If encoding fails, the post goes out with no body; every Java platform must
                // support UTF-8.
                httpPost.setEntity(new UrlEncodedFormEntity(postParameters,
                        "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse response = null;
            try {
                // The specific exception types are caught before IOException, which they all
                // extend, and HttpHostConnectException before ConnectException, its parent; any
                // other order would not compile.
                response = httpClient.execute(httpPost);
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                // The prompt is posted to the main thread while this method goes on. response
                // stays null, so onPostExecute also shows the connection_failed toast.
                alertRetry(Complete.this::checkSurvey);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Stays null when there was no response, no entity, or reading the entity failed;
            // onPostExecute treats all three the same way.
            String returnedString = null;
            if (response != null) {
                if (response.getEntity() != null) {
                    try {
                        returnedString = EntityUtils.toString(response
                                .getEntity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return returnedString;

        }

        /**
         * Runs on the main thread, which processEntity needs because it shows dialogs and starts
         * activities.
         */
        @Override
        protected void onPostExecute(String res) {
            // A null body dismisses the progress dialog and shows connection_failed.
            if (res == null) {
                progressDialog.dismiss();
                Toast.makeText(Complete.this, Complete.this.getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
            } else {
                try {
                    processEntity(res);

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

    /**
     * Same request scheme as RetriveTask, but it sends postParameters2 and onPostExecute ignores
     * the result. A read timeout here also opens the retry prompt, and its Yes button sends the
     * refresh again.
     */
    private class RetriveTask2 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... mUrl) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);

            HttpPost httpPost = new HttpPost(mUrl[0]);

            try {
                httpPost.setEntity(new UrlEncodedFormEntity(postParameters2,
                        "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse response = null;
            try {
                response = httpClient.execute(httpPost);
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                // Retry calls refreshUpload, which sends the same userseq and answersetseq again;
                // the prompt also dismisses progressDialog, which this request never shows.
                alertRetry(Complete.this::refreshUpload);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String returnedString = null;
            if (response != null) {
                if (response.getEntity() != null) {
                    try {
                        returnedString = EntityUtils.toString(response
                                .getEntity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return returnedString;

        }

        /**
         * Empty, so the reply and any failure other than a read timeout are dropped, and this
         * request never shows the connection_failed toast.
         */
        @Override
        protected void onPostExecute(String res) {
        }

    }

    /**
     * Used for result 0. Its only button, Close, cancels the dialog and leaves the user on this
     * screen.
     */
    private void Dialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(this.getString(R.string.notifications));
        dialog.setMessage(message)
                .setNegativeButton(this.getString(R.string.button_Close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alertDialog = dialog.create();

        alertDialog.show();
    }

    /**
     * Called from doInBackground, off the main thread. The Handler is bound to the main looper,
     * so the posted code runs on the main thread and the new thread ends right away.
     */
    private void alertRetry(final Runnable retry) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the spinner so only the prompt is on screen; a retry through
                        // checkSurvey shows the spinner again.
                        progressDialog.dismiss();
                        new AlertDialog.Builder(Complete.this)
                                .setTitle(Complete.this.getString(R.string.connection_failed))
                                .setMessage(Complete.this.getString(R.string.please_retry))
                                .setPositiveButton(Complete.this.getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Yes sends the request that timed out again.
                                        retry.run();
                                    }
                                })
                                .setNegativeButton(Complete.this.getString(R.string.button_No), null)
                                .show();
                    }
                });
            }
        }).start();
    }
    @Override
    public void onBackPressed() {
        // Back always goes to TabMain in MY_PAGE mode, whatever the start mode. The buttons
        // differ: they send SUBMIT_PROJECT_CODE users to the login screen and may ask the server
        // first.
        Intent intentmain = new Intent(Complete.this, TabMain.class);
        localDataStore.setStartMode("MY_PAGE");
        intentmain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentmain.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intentmain);
        finish();
        super.onBackPressed();
    }
}
