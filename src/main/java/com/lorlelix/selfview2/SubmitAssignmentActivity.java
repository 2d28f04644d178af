/*
 * Submits the stored homework answer set as soon as the screen is created, with a spinner shown
 * while the request runs. onCreate prepares the progress dialog and then calls submitAssignment.
 * That method lazily builds the HTTP client and Retrofit service, fills a query map from
 * LocalDataStore according to school and member type, and enqueues the call with an
 * AutoRetryCallback. The JSON reply decides the outcome: a result of "0" shows the server's
 * resulttext in an alert, while any other value opens Complete and finishes this screen. Parse
 * errors and final network failure show a generic server-error alert, and a non-successful HTTP
 * status only dismisses the spinner.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SubmitAssignmentActivity extends AppCompatActivity {

    private LocalDataStore localDataStore;

    private ProgressDialog progressDialog;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private RetrofitService retrofitExService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_assignment);

        localDataStore = LocalDataStore.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        submitAssignment();
    }

    /**
     * Each piece is built only while null, so repeated calls reuse them. Connect, read and write
     * timeouts are 10 s each. The base URL uses the school code read at the first build.
     */
    private void initRetrofit() {
        if(okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .build();

        }


        if(retrofit == null) {
            String baseUrl = "https://" + localDataStore.getSchoolCode() + ".interviewhub.co.kr.example";
            // The scalars converter delivers the body as a raw String, which onResponse parses
            // itself.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        if(retrofitExService == null) {
            retrofitExService = retrofit.create(RetrofitService.class);
        }

    }

    private void submitAssignment() {
        Log2.i("submitAssignment");

        // Showing a dialog while the activity is finishing would target a window that is going
        // away, so the call is skipped then.
        if(!isFinishing()) {
            progressDialog.show();
        }

        initRetrofit();

        // getSchoolType and getMemberType must not return null here, because equals is called on
        // them below. For "kiup" only mobile is added. Otherwise ADMIN and PROFESSOR add nothing
        // extra. Students with "hs" or "chs" add grade, clas, attennum and collegeacc, each with
        // all spaces stripped, so grade "2 " becomes "2". Any other student adds only collegeacc.
        HashMap<String, Object> queryMap = new HashMap<>();
        queryMap.put("homeworkseq", localDataStore.getHomeworkSeq());
        queryMap.put("answersetseq", localDataStore.getAnswersetSeq());
        queryMap.put("userseq", localDataStore.getMemberSeq());
        queryMap.put("app", "1");
        queryMap.put("membertype", localDataStore.getMemberType());
        if(localDataStore.getSchoolType().equals("kiup")) {
            queryMap.put("mobile", localDataStore.getStudentNumber());
        } else {
            if(localDataStore.getMemberType().equals("ADMIN") ||localDataStore.getMemberType().equals("PROFESSOR")) {

            } else {
                if(localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
                    queryMap.put("grade",localDataStore.getGrade().replaceAll(" ",""));
                    queryMap.put("clas",localDataStore.getClassroom().replaceAll(" ",""));
                    queryMap.put("attennum",localDataStore.getAttenNum().replaceAll(" ",""));
                    queryMap.put("collegeacc",localDataStore.getStudentNumber().replaceAll(" ",""));
                } else {
                    queryMap.put("collegeacc",localDataStore.getStudentNumber().replaceAll(" ",""));
                }
            }
        }

        // This check is separate from the branch above, so a "college" student sends both
        // collegeacc and study.
        if(localDataStore.getSchoolType().equals("college")) {
            if(localDataStore.getMemberType().equals("ADMIN") ||localDataStore.getMemberType().equals("PROFESSOR")) {

            } else {
                queryMap.put("study", localDataStore.getMajor());
            }
        }

        Call<String> call = retrofitExService.submitAssignment(queryMap);

        // onFinalFailure is the only failure hook overridden here. Retry behaviour is left to
        // AutoRetryCallback.
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // For a non-2xx status nothing is shown beyond dismissing the spinner, and the
                // user stays on this screen.
                if(response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().toString());
                    Log2.i("result:" + result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // With the "" default, a missing result key counts as success. For
                        // example, {"result":"1"} or {} opens Complete, and
                        // {"result":"0","resulttext":"..."} shows that text. A non-JSON body such
                        // as "OK", or a null body, throws and lands in the catch below.
                        String result2 = jsonObject.optString("result", "");
                        if (result2.equals("0")) {
                            String resulttext = jsonObject.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            Intent intent = new Intent(SubmitAssignmentActivity.this, Complete.class);
                            startActivity(intent);
                            finish();
                        }

                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                        if(!isFinishing()) {
                            Dialog(getString(R.string.server_error));
                        }
                    }
                }
            }

            // The spinner is dismissed first so it does not stay on screen behind the error alert.
            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Log2.e("onFinalFailure:" + t.getMessage());
                if(!isFinishing()) {
                    Dialog(getString(R.string.server_error));
                }
            }
        });
    }

    /**
     * A one-button alert whose Close button only cancels the dialog. The activity stays open
     * afterwards.
     */
    private void Dialog(String msg) {
        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
        alert_confirm.setTitle(getString(R.string.notifications));
        alert_confirm.setMessage(msg);
        alert_confirm.setNegativeButton(getString(R.string.button_Close),
                (dialog, which) -> dialog.cancel());

        AlertDialog alert = alert_confirm.create();
        alert.show();

    }



}
