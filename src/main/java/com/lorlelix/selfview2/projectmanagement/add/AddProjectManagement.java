/*
 * Collects the settings of a new or edited homework item (subject, name, lecture time, start and
 * end dates, a main-popup flag and an optional NCS question count) and sends them on by one of two
 * paths. When the NCS box is unchecked, Next passes the values as extras to AddQuestion. When it
 * is checked, setProjectManagement builds a form body and RetriveTask POSTs it on a worker thread.
 * processEntity then reads the JSON reply on the main thread and either shows the server's message
 * or opens TabProjectManagement with the returned item number. In edit mode, onCreate first fills
 * the form from intent extras, and the date and form fields are shared by the pickers, both paths
 * and the reply handler.
 */
package com.lorlelix.selfview2.projectmanagement.add;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.projectmanagement.TabProjectManagement;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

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
 * Form state lives in fields shared by the UI listeners, the background task and the reply
 * handler. Month fields are zero-based, as in Calendar and DatePicker, and 1 is added each time a
 * date is formatted.
 */
@SuppressWarnings("deprecation")
public class AddProjectManagement extends BaseActivity {

    /**
     * Supplies the member number, the login language, the school code and the domain part used to
     * build the request.
     */
    private LocalDataStore localDataStore;
    private EditText editSubject = null, editName = null, editLectureTime = null;
    private TextView textStartDate = null, textEndDate = null;
    private CheckBox checkPopup = null, checkNCS = null;
    private LinearLayout ncsLayout = null;
    private Button ncsQuestionCount = null;

    /**
     * Values last read from the form or from the intent; processEntity forwards them so the next
     * screen gets exactly what was posted. mHomeworkType is switched between "default" and "ncs"
     * by the NCS checkbox listener.
     */
    private String mSubject, mName, mLectureTime, mStartDate, mEndDate, mMainPopup, mHomeworkType = "default", mNcsQuestionCount;

    /**
     * Months are held as indexes 0 to 11, so month index 2 is written as "03".
     */
    private int mStartYear, mStartMonth, mStartDay;
    private int mEndYear, mEndMonth, mEndDay;

    /**
     * Set from the intent in onCreate; when it is 1, seq is added both to the AddQuestion extras
     * and to the POST body.
     */
    private int mode = 0; // 0 : create , 1 : modify
    /**
     * Only assigned in edit mode and stays null otherwise.
     */
    private String seq;

    private ProgressDialog progressDialog;
    /**
     * Filled by setProjectManagement before the task starts and read by doInBackground on the
     * worker thread, so it must be built before execute is called.
     */
    private ArrayList<NameValuePair> postParameters;
    /**
     * Choices shown by DialogArray; the picked label becomes the button text, which is the count
     * that gets sent.
     */
    private CharSequence[] items = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_projectmanagement);
        addActivity(this);

        localDataStore = LocalDataStore.getInstance(this);

        // Created once and reused for every request; setProjectManagement shows it and the reply
        // or alert handlers dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // Both dates default to today until edit-mode extras or a picker replace them.
        final Calendar c = Calendar.getInstance();
        mStartYear = c.get(Calendar.YEAR);
        mEndYear = c.get(Calendar.YEAR);

        mStartMonth = c.get(Calendar.MONTH);
        mEndMonth = c.get(Calendar.MONTH);

        mStartDay = c.get(Calendar.DAY_OF_MONTH);
        mEndDay = c.get(Calendar.DAY_OF_MONTH);

        editSubject = (EditText) findViewById(R.id.edit_subject);
        editName = (EditText) findViewById(R.id.edit_name);
        editLectureTime = (EditText) findViewById(R.id.edit_lecture_time);

        textStartDate = (TextView) findViewById(R.id.start_date);
        textEndDate = (TextView) findViewById(R.id.end_date);

        checkPopup = (CheckBox) findViewById(R.id.popup_check);
        checkNCS = (CheckBox) findViewById(R.id.ncs_check);
        // This listener uses ncsLayout, which is assigned below. That works only because nothing
        // changes the box before that assignment.
        checkNCS.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mHomeworkType = "ncs";
                    ncsLayout.setVisibility(View.VISIBLE);
                } else {
                    mHomeworkType = "default";
                    ncsLayout.setVisibility(View.GONE);
                }
            }
        });

        ncsLayout = (LinearLayout) findViewById(R.id.ncs_layout);
        ncsQuestionCount = (Button) findViewById(R.id.btn_question_count);
        // "1" matches the first entry of items, so the default count is the lowest choice.
        ncsQuestionCount.setText("1");
        ncsQuestionCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogArray();
            }
        });

        textStartDate.setOnClickListener(onClick);
        textEndDate.setOnClickListener(onClick);

        // The display uses dashes; for example, month index 0 and day 7 give a text ending in
        // "-01-07".
        textStartDate.setText(String.format("%d-%02d-%02d", mStartYear, mStartMonth + 1, mStartDay));
        textEndDate.setText(String.format("%d-%02d-%02d", mEndYear, mEndMonth + 1, mEndDay));

        ImageButton btnNext = (ImageButton) findViewById(R.id.next_btn);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time, so edits made after any earlier Next are
                // included.
                String subject = editSubject.getText().toString();
                String name = editName.getText().toString();
                String lecturetime = editLectureTime.getText().toString();
                int popup = 0;
                // If subject or name is empty, the click does nothing and no message is shown;
                // lecture time may be empty.
                if (subject.length() > 0) {
                    if (name.length() > 0) {
                        if (checkPopup.isChecked()) {
                            popup = 1;
                        }

                        // NCS items go straight to the server; other items go to the
                        // question-selection screen first.
                        if (checkNCS.isChecked()) {
                            setProjectManagement();
                        } else {
                            Intent intent = new Intent(AddProjectManagement.this, AddQuestion.class);
                            // With NO_HISTORY, AddQuestion is dropped from the back stack as soon
                            // as the user leaves it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.putExtra("subject", subject);
                            intent.putExtra("name", name);
                            intent.putExtra("lecture_time", lecturetime);
                            intent.putExtra("homeworktype", mHomeworkType);
                            // Dates are sent as compact yyyyMMdd, the same layout that edit mode
                            // parses back below.
                            intent.putExtra("startdate", String.format("%d%02d%02d", mStartYear, mStartMonth + 1, mStartDay));
                            intent.putExtra("enddate", String.format("%d%02d%02d", mEndYear, mEndMonth + 1, mEndDay));
                            intent.putExtra("popupcheck", Integer.toString(popup));

                            if (mode == 1) {
                                intent.putExtra("seq", seq);
                                intent.putExtra("mode", "edit");
                            }

                            startActivity(intent);
                        }
                    }
                }
            }
        });

        ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String _mode = intent.getStringExtra("mode");
        // Reset to create mode unless the caller passed exactly "edit".
        mode = 0;

        if (_mode != null && _mode.equals("edit")) {
            mode = 1;
            seq = intent.getStringExtra("seq");
            mSubject = intent.getStringExtra("subject");
            mName = intent.getStringExtra("name");
            mLectureTime = intent.getStringExtra("lecture_time");
            mStartDate = intent.getStringExtra("startdate");
            mEndDate = intent.getStringExtra("enddate");
            mMainPopup = intent.getStringExtra("mainpopup");
            mHomeworkType = intent.getStringExtra("homeworktype");
            mNcsQuestionCount = intent.getStringExtra("ncsquestioncount");

            // setChecked calls the listener only when the state actually changes, so the layout
            // visibility is also set directly here.
            if (mHomeworkType.equals("ncs")) {
                checkNCS.setChecked(true);
                ncsQuestionCount.setText(mNcsQuestionCount);
                ncsLayout.setVisibility(View.VISIBLE);
            } else {
                checkNCS.setChecked(false);
                ncsQuestionCount.setText("1");
                ncsLayout.setVisibility(View.GONE);
            }

            editSubject.setText(mSubject);
            editName.setText(mName);
            editLectureTime.setText(mLectureTime);
            // A missing or non-"1" popup extra leaves the box unchecked.
            if (mMainPopup != null && mMainPopup.equals("1")) {
                checkPopup.setChecked(true);
            } else {
                checkPopup.setChecked(false);
            }

            // Assumes yyyyMMdd strings of at least 8 characters; for example, month characters
            // "03" become index 2.
            mStartYear = Integer.parseInt(mStartDate.substring(0, 4));
            mStartMonth = Integer.parseInt(mStartDate.substring(4, 6)) - 1;
            mStartDay = Integer.parseInt(mStartDate.substring(6, 8));
            mEndYear = Integer.parseInt(mEndDate.substring(0, 4));
            mEndMonth = Integer.parseInt(mEndDate.substring(4, 6)) - 1;
            mEndDay = Integer.parseInt(mEndDate.substring(6, 8));

            textStartDate.setText(String.format("%d-%02d-%02d", mStartYear, mStartMonth + 1, mStartDay));
            textEndDate.setText(String.format("%d-%02d-%02d", mEndYear, mEndMonth + 1, mEndDay));
        }
    }

    /**
     * Snapshots the form into the m* fields, builds the POST parameters, shows the progress
     * dialog, chooses the host and starts RetriveTask; the reply is handled in processEntity.
     */
    private void setProjectManagement() {
        postParameters = new ArrayList<NameValuePair>();
        // Stays empty if encoding throws, and the request is still sent with that value.
        String encodedUsername = "";
        try {
            // The member number is encrypted with AES256Cipher before it is sent as userseq.
            encodedUsername = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "<AES_KEY_PLACEHOLDER>");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        int popup = 0;
        if (checkPopup.isChecked()) {
            popup = 1;
        }

        // Kept in fields rather than locals so processEntity can pass the same values on after the
        // reply arrives.
        mSubject = editSubject.getText().toString();
        mName = editName.getText().toString();
        mLectureTime = editLectureTime.getText().toString();

        mStartDate = String.format("%d%02d%02d", mStartYear, mStartMonth + 1, mStartDay);
        mEndDate = String.format("%d%02d%02d", mEndYear, mEndMonth + 1, mEndDay);

        mMainPopup = Integer.toString(popup);

        // Only the NCS path reaches this method, so the type is fixed here.
        mHomeworkType = "ncs";
        mNcsQuestionCount = ncsQuestionCount.getText().toString();

        postParameters.add(new BasicNameValuePair("userseq", encodedUsername));
        postParameters.add(new BasicNameValuePair("subject", mSubject));
        postParameters.add(new BasicNameValuePair("name", mName));
        postParameters.add(new BasicNameValuePair("lecture_time", mLectureTime));
        postParameters.add(new BasicNameValuePair("mainpopup", mMainPopup));
        postParameters.add(new BasicNameValuePair("start_d", mStartDate));
        postParameters.add(new BasicNameValuePair("end_d", mEndDate));
        // The same count is sent under two parameter names.
        postParameters.add(new BasicNameValuePair("question_cnt", mNcsQuestionCount));
        postParameters.add(new BasicNameValuePair("ncsquestioncount", mNcsQuestionCount));
        postParameters.add(new BasicNameValuePair("homeworktype", mHomeworkType));
        postParameters.add(new BasicNameValuePair("viewpublic", "0"));
        postParameters.add(new BasicNameValuePair("viewscope", "2"));
        postParameters.add(new BasicNameValuePair("viewtype", "1"));
        postParameters.add(new BasicNameValuePair("posttype", "1"));
        postParameters.add(new BasicNameValuePair("toronqtime", "10"));
        // The server gets seq only when an existing item is being edited.
        if (mode == 1) {
            postParameters.add(new BasicNameValuePair("seq", seq));
        }

        // This dialog is dismissed once the reply is handled or by the Close button of the
        // timeout alert.
        progressDialog.show();

        String setUrl;

        // Login language "CN" uses a fixed host. Otherwise the host is built from the school code,
        // and the fixed domain segment in the template is swapped for getThirdDomain().
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            setUrl = "https://203.0.113.10/admin/ajax/homeworkmake.ajax.php";
        } else {
            setUrl = "https://" + localDataStore.getSchoolCode() + ".school-portal.co.kr.example/admin/ajax/homeworkmake.ajax.php";
            setUrl = setUrl.replace("co.kr", localDataStore.getThirdDomain());
        }

        // doInBackground runs on a worker thread, and onPostExecute passes its result back on the
        // main thread.
        new RetriveTask().execute(setUrl);
    }

    /**
     * Expects JSON with "result" and "resulttext", plus "homeworkseq" on success. A result of "0"
     * shows resulttext in a dialog; any other value opens TabProjectManagement and finishes this
     * screen so Back does not return to the form. A missing key or malformed JSON ends in the
     * server_error toast, and every branch dismisses the progress dialog.
     */
    private void processEntity(String res) throws IllegalStateException, IOException {
        Log2.i("res : " + res);

        try {
            JSONObject json = new JSONObject(res);
            String result = json.getString("result").toString();
            String resulttext = json.getString("resulttext").toString();
            String homeworkseq;

            if (result.equals("0")) {
                progressDialog.dismiss();
                Dialog(resulttext);
            } else {
                progressDialog.dismiss();
                homeworkseq = json.getString("homeworkseq").toString();

                Intent intent = new Intent(AddProjectManagement.this, TabProjectManagement.class);
                intent.putExtra("seq", homeworkseq);
                intent.putExtra("subject", mSubject);
                intent.putExtra("name", mName);
                intent.putExtra("lecture_time", mLectureTime);
                intent.putExtra("startdate", mStartDate);
                intent.putExtra("enddate", mEndDate);
                intent.putExtra("mainpopup", mMainPopup);
                intent.putExtra("homeworktype", mHomeworkType);
                intent.putExtra("ncsquestioncount", mNcsQuestionCount);

                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(AddProjectManagement.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Posts postParameters to the URL given as the first argument and returns the response body,
     * or null when none could be read.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... mUrl) {
            HttpParams p = new BasicHttpParams();
            p.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
            HttpClient myClient = new DefaultHttpClient(p);
            // Allows 15 seconds to connect and 10 seconds between reads before a timeout exception
            // is raised.
            HttpConnectionParams.setConnectionTimeout(myClient.getParams(), 15000);
            HttpConnectionParams.setSoTimeout(myClient.getParams(), 10000);
            HttpPost postRequest = new HttpPost(mUrl[0]);
            try {
                // If the encoding fails, the entity is left unset and the POST goes out with no
                // body.
                postRequest.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String response = null;

            try {
                HttpResponse res = myClient.execute(postRequest);
                // A response with no entity leaves response null, with no alert.
                if (res.getEntity() != null) {
                    try {
                        response = EntityUtils.toString(res.getEntity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        alertConnectionTimeOut();
                    }
                }
            } catch (ConnectTimeoutException e) { // may not have a connection to the Internet or the server may be unavailable
                // This runs on the worker thread, so the alert is raised through a helper that
                // posts it to the main thread.
                alertConnectionTimeOut();
            } catch (UnknownHostException e) {
                alertConnectionTimeOut();
            } catch (SocketTimeoutException e) {
                alertConnectionTimeOut();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                alertConnectionTimeOut();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
                alertConnectionTimeOut();
            } catch (ConnectException e) {
                e.printStackTrace();
                alertConnectionTimeOut();
            } catch (IOException e) {
                e.printStackTrace();
                alertConnectionTimeOut();
            } finally {
                // Runs on every path, after the body has already been copied into a String.
                myClient.getConnectionManager().shutdown();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A blank body is treated as a server error; a null one only gets a log line, and
                // the progress dialog is left for the connection alert's Close button.
                if (result != null) {
                    if (result.trim().length() > 0) {
                        // cool, it's not empty
                        processEntity(result);
                    } else {
                        Log2.e("result is empty");
                        progressDialog.dismiss();
                        Dialog(getString(R.string.server_error));
                    }
                } else {
                    // hmm, result is null
                    Log2.e("result is null");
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
     * Can be called from the worker thread because the dialog is built and shown on the main
     * thread. Its Close button also dismisses the progress dialog, which is otherwise left showing
     * after a failed request.
     */
    private void alertConnectionTimeOut() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The alert is posted to the main thread's Looper, so this thread ends once it
                // has posted.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(AddProjectManagement.this)
                                .setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry_later))
                                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        progressDialog.dismiss();
                                    }
                                }).show();
                    }
                });
            }
        }).start();
    }

    /**
     * One listener serves both date fields and picks the picker by view id.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.start_date:
                    // The picker opens on the stored date. Choosing a date updates both the fields
                    // and the label, while cancelling leaves them unchanged. DatePicker also
                    // reports zero-based months, so they are stored as given.
                    new DatePickerDialog(AddProjectManagement.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            mStartYear = year;
                            mStartMonth = monthOfYear;
                            mStartDay = dayOfMonth;
                            textStartDate.setText(String.format("%d-%02d-%02d", mStartYear, mStartMonth + 1, mStartDay));
                        }
                    }, mStartYear, mStartMonth, mStartDay).show();
                    break;
                case R.id.end_date:
                    new DatePickerDialog(AddProjectManagement.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            mEndYear = year;
                            mEndMonth = monthOfYear;
                            mEndDay = dayOfMonth;
                            textEndDate.setText(String.format("%d-%02d-%02d", mEndYear, mEndMonth + 1, mEndDay));
                        }
                    }, mEndYear, mEndMonth, mEndDay).show();
                    break;
            }
        }
    };

    /**
     * Lists the choices from items; picking one updates the field and the button label, and the
     * label is what setProjectManagement sends.
     */
    private void DialogArray() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddProjectManagement.this);
        builder.setItems(items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        mNcsQuestionCount = items[item].toString();
                        ncsQuestionCount.setText(items[item]);
                    }
                }).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows msg under a notifications title with a single Close button; it is used for server
     * messages and empty replies.
     */
    private void Dialog(String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(AddProjectManagement.this);

        alert.setTitle(getString(R.string.notifications));
        alert.setMessage(msg).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = alert.create();

        dialog.show();
    }

}
