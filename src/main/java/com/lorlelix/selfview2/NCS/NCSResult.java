/*
 * Shows the user's NCS self-assessment result. onCreate reads the categories, sequence, title,
 * question count and a serialized group list from the launching intent, then posts a form request
 * through RetriveTask. When the JSON reply succeeds, processEntity fills in the rank, the total
 * count and a label chosen from the average, sets maxPercent, and starts the handler that counts
 * the percent text and graph up from zero. Network failures end in a toast or a notice dialog; a
 * read timeout also brings up a retry prompt that runs the request again. Both buttons pass the
 * intent data on to NCSSelectQuestion with mode 1 or 2 and close this screen.
 */
package com.lorlelix.selfview2.NCS;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.NCS.expendablelist.DaoGroupEntity;
import com.lorlelix.selfview2.NCS.expendablelist.GroupEntity;
import com.lorlelix.selfview2.NCS.expendablelist.GroupItemEntity;
import com.lorlelix.selfview2.R;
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

/**
 * postParameters is the one field shared across threads: getNcsQuestionSelect builds it on the
 * main thread and RetriveTask reads it on the worker.
 */
public class NCSResult extends BaseActivity {

    private NcsResultGraph ncsResultGraph = null;
    /**
     * The value the count-up animation has reached so far; it is never reset here, so the
     * animation rises from 0 only once per activity.
     */
    private float updatePercent = 0;
    /**
     * Target for the animation, taken from the server's "myavg"; while it stays 0 the handler does
     * nothing.
     */
    private float maxPercent = 0;
    private TextView txtPercent = null;
    private TextView txtCount = null;
    private TextView txtMyRank = null;
    private TextView txtRankTotal = null;
    private Handler handler;
    LocalDataStore localDataStore;

    /**
     * Must be assigned before RetriveTask.execute, because doInBackground encodes it into the
     * request body.
     */
    ArrayList<NameValuePair> postParameters;

    /**
     * Holds one GroupEntity per daoArrList entry; only the two button handlers read it, to clear
     * the check flags.
     */
    private ArrayList<GroupEntity> arrList;
    /**
     * Serialized list from the intent that is forwarded unchanged to the next screen; the loop in
     * onCreate needs the "list" extra to be present.
     */
    private ArrayList<DaoGroupEntity> daoArrList;

    private String m_strCurrentCategory1 = "";
    private String m_strCurrentCategory2 = "";
    private String m_strCurrentCategory3 = "";
    private String m_strCurrentCategory4 = "";
    private String m_strNCSSeq = "";
    private String ncsTitle = "";
    /**
     * Defaults to 0 when the launching intent carries no "ncsquestion_count".
     */
    private int     maxNcsQuestionCount	        = 0;
    /**
     * Passed on to the next screen only when it is non-null and non-empty.
     */
    private String  homeworkseq = "";

    /**
     * Shown when a request starts and dismissed on every completion path, in both processEntity
     * and onPostExecute.
     */
    private ProgressDialog progressDialog = null;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.ncs_result);

	localDataStore = LocalDataStore.getInstance(NCSResult.this);

    // Built once here and reused by every later call of getNcsQuestionSelect, including retries.
    progressDialog = new ProgressDialog(NCSResult.this);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage(getString(R.string.msg_Wating));
    progressDialog.setCanceledOnTouchOutside(false);

	Intent intent = getIntent();
	intent.getStringExtra("title");

	m_strCurrentCategory1 = intent.getStringExtra("category1");
    m_strCurrentCategory2 = intent.getStringExtra("category2");
    m_strCurrentCategory3 = intent.getStringExtra("category3");
    m_strCurrentCategory4 = intent.getStringExtra("category4");

    m_strNCSSeq = intent.getStringExtra("ncsseq");
    ncsTitle = intent.getStringExtra("ncstitle");
    // An unchecked cast of the serializable extra; its elements are treated as DaoGroupEntity
    // below.
    daoArrList = (ArrayList) intent.getSerializableExtra("list");
    maxNcsQuestionCount = intent.getIntExtra("ncsquestion_count", 0);
    homeworkseq = intent.getStringExtra("homeworkseq");

	arrList = new ArrayList<GroupEntity>();

    // Wraps each DAO entry with setData(entry, 1), keeping the same order as daoArrList.
    for (int i = 0; i < daoArrList.size(); i++) {
        GroupEntity groupEntity = new GroupEntity();
        groupEntity.setData(daoArrList.get(i), 1);
        arrList.add(groupEntity);
    }

	txtMyRank = (TextView) findViewById(R.id.my_rank);
	txtRankTotal = (TextView) findViewById(R.id.rank_total_count);


	ncsResultGraph = (NcsResultGraph) findViewById(R.id.result_graph);

	txtPercent = (TextView) findViewById(R.id.txtPercent);
	txtPercent.setText("0%");
	txtCount = (TextView) findViewById(R.id.txtCount);

	TextView txtRankingDesc = (TextView) findViewById(R.id.txtRankingDesc);
	String strDesc = String.format(getString(R.string.ncs_select_result_desc), ncsTitle);
	txtRankingDesc.setText(strDesc);

	// Rank and total show 0 as placeholders until processEntity replaces them with server values.
	int myRank = 0;
	txtMyRank.setText(String.format("%d%s", myRank, getString(R.string.ncs_rank)));
	txtRankTotal.setText(String.format(getString(R.string.ncs_rank_total), myRank));

        ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
	btnBack.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		finish();
	    }
	});

	// 모의면접 다시하기.
    Button btnTry = (Button) findViewById(R.id.btnTry);
	btnTry.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
            // Sets the check flag to 0 on every item of every group before leaving this screen.
            for (int i =0; i < arrList.size(); i++) {
                GroupEntity groupEntity = arrList.get(i);
                ArrayList<GroupItemEntity> groupItemCollection = groupEntity.getGroupItemCollection();
                for (int j = 0; j < groupItemCollection.size(); j++) {
                    GroupItemEntity groupItemEntity = groupItemCollection.get(j);
                    groupItemEntity.setCheck(0);
                }
            }

            // Mode 1 with the step-1 title; finish() removes this screen, so Back from the next
            // one does not come back here.
            Intent intent = new Intent(NCSResult.this, NCSSelectQuestion.class);
            intent.putExtra("title", getString(R.string.ncs_select_step1_title));
            intent.putExtra("mode", 1);
            intent.putExtra("category1", m_strCurrentCategory1);
            intent.putExtra("category2", m_strCurrentCategory2);
            intent.putExtra("category3", m_strCurrentCategory3);
            intent.putExtra("category4", m_strCurrentCategory4);
            intent.putExtra("ncsseq", m_strNCSSeq);
            intent.putExtra("ncstitle", ncsTitle);
            intent.putExtra("list", daoArrList);
            intent.putExtra("ncsquestion_count", maxNcsQuestionCount);
            if(homeworkseq != null && homeworkseq.length() > 0)		intent.putExtra("homeworkseq", homeworkseq);

            startActivity(intent);
            finish();
	    }
	});

	// 예상 면접 질문 확인.
    Button btnInterview = (Button) findViewById(R.id.btnInterview);
	// Same as btnTry except for the step-2 title and mode 2.
	btnInterview.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
            for (int i =0; i < arrList.size(); i++) {
                GroupEntity groupEntity = arrList.get(i);
                ArrayList<GroupItemEntity> groupItemCollection = groupEntity.getGroupItemCollection();
                for (int j = 0; j < groupItemCollection.size(); j++) {
                    GroupItemEntity groupItemEntity = groupItemCollection.get(j);
                    groupItemEntity.setCheck(0);
                }
            }

            Intent intent = new Intent(NCSResult.this, NCSSelectQuestion.class);
            intent.putExtra("title", getString(R.string.ncs_select_step2_title));
            intent.putExtra("mode", 2);
            intent.putExtra("category1", m_strCurrentCategory1);
            intent.putExtra("category2", m_strCurrentCategory2);
            intent.putExtra("category3", m_strCurrentCategory3);
            intent.putExtra("category4", m_strCurrentCategory4);
            intent.putExtra("ncsseq", m_strNCSSeq);
            intent.putExtra("ncstitle", ncsTitle);
            intent.putExtra("list", daoArrList);
            intent.putExtra("ncsquestion_count", maxNcsQuestionCount);
            if(homeworkseq != null && homeworkseq.length() > 0)		intent.putExtra("homeworkseq", homeworkseq);

            startActivity(intent);
            finish();
	    }
	});

    // Animates the percent text and graph one step at a time up to maxPercent.
    handler = new Handler() {
        // Each message raises the shown value by one and schedules the next step 10 ms later until
        // it reaches maxPercent. For example, an average of 75 takes 75 steps, about 0.75 s after
        // the first 500 ms delay. No step runs when maxPercent is 0, because the check comes before
        // the increment.
        @Override
        public void handleMessage(Message msg) {
            if (updatePercent >= maxPercent)
                return;
            updatePercent+=1;
            txtPercent.setText(String.format("%d%%", (int)updatePercent));
            ncsResultGraph.setPerscent((int) updatePercent);
            if (updatePercent < maxPercent)
                handler.sendEmptyMessageDelayed(0, 10);
        };
    };



        // The request starts only after the handler is assigned, because a successful reply posts
        // to it.
        getNcsQuestionSelect();
    }

    /**
     * When offline, shows the connection notice and sends nothing; otherwise shows the spinner,
     * builds the three form fields and starts a new task.
     */
    private void getNcsQuestionSelect() {
        if(isOnline() == true) {
            progressDialog.show();
            postParameters = new ArrayList<NameValuePair>();
            postParameters.add(new BasicNameValuePair("processtype", "ncsselfassessment"));
            postParameters.add(new BasicNameValuePair("ncsseq", m_strNCSSeq));
            postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));

            String url;
            // A "CN" login language uses a fixed host. Otherwise the host is built from the school
            // code, and then String.replace swaps every "co.kr" in the URL for the value of
            // getThirdDomain().
            if(localDataStore.getSelectLoginLanguage().equals("CN")) {
                url = "https://203.0.113.10/interview/ajax/ncsquestionselect.ajax.php";
            }else{
                url = "https://" + localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/interview/ajax/ncsquestionselect.ajax.php";
                url = url.replace("co.kr",localDataStore.getThirdDomain());
            }
            // A new task object is needed each time, since an AsyncTask instance can run only
            // once.
            new RetriveTask().execute(url);
        }
        else
            Dialog(getString(R.string.connection_check));
    }

    /**
     * Runs on the main thread from onPostExecute. A "result" of "0" shows "resulttext" in a notice
     * dialog; any other value is read as success.
     */
    private void processEntity(String res) throws IllegalStateException, IOException{
        Log2.i("res : " + res);
        try {
            JSONObject jsonObject = new JSONObject(res);
            // getString throws JSONException when either key is missing, which leads to the
            // server-error toast in the catch below.
            String result = jsonObject.getString("result").toString();
            String resulttext = jsonObject.getString("resulttext").toString();

            if(result.equals("0")) {
                progressDialog.dismiss();
                if(resulttext.equals("max connect"))
                    Dialog(resulttext);
                else
                    Dialog(resulttext);
            }else {
                progressDialog.dismiss();

                // optInt returns 0 for a missing or non-numeric field, so a sparse reply shows
                // rank 0 and no animation.
                int nMyRank = jsonObject.optInt("mygrade");
                int nTotalCount = jsonObject.optInt("totalcount");
                int nAvgCount = jsonObject.optInt("myavg");
                maxPercent = nAvgCount;
                // The label is chosen by the average: below 30 gives state1, 30–49 state2, 50–69
                // state3, 70–89 state4, and 90 or more state5. For example, 65 fails the first two
                // checks and passes "< 70", so it shows state3.
                String m_strPercent = String.format("(%s)", nAvgCount < 30 ? getString(R.string.ncs_select_result_state1)
                        : nAvgCount < 50 ? getString(R.string.ncs_select_result_state2) : nAvgCount < 70 ? getString(R.string.ncs_select_result_state3)
                        : nAvgCount < 90 ? getString(R.string.ncs_select_result_state4) : getString(R.string.ncs_select_result_state5));
                txtCount.setText(m_strPercent);
                txtMyRank.setText(String.format("%d%s", nMyRank, getString(R.string.ncs_rank)));
                txtRankTotal.setText(String.format(getString(R.string.ncs_rank_total), nTotalCount));

                // The count-up starts after a 500 ms pause, then runs in the 10 ms steps described
                // in the handler.
                handler.sendEmptyMessageDelayed(0, 500);
            }
        } catch (JSONException e) {
            Toast.makeText(NCSResult.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * Choosing Yes runs the whole request again, with the spinner; No only closes the prompt. The
     * worker still returns null afterwards, so the connection-failed toast also appears.
     */
    private void alertRetry() {
        // This runs on the AsyncTask worker thread, which has no Looper of its own. A fresh thread
        // posts the dialog to the main thread and then ends.
        new Thread(new Runnable(){
            public void run(){
                new Handler(Looper.getMainLooper()).post(new Runnable(){
                    public void run(){
                        // NCSResult is started as a standalone screen, so the dialog is built on it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(NCSResult.this);
                        builder.setTitle(getString(R.string.connection_failed));
                        builder.setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                getNcsQuestionSelect();
                                            }

                                        })
                                .setNegativeButton(getString(R.string.button_No), null).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true when an active network exists and is connected or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        // A network that is still connecting counts as online, so the request may start and then
        // hit a timeout.
        if (ni != null && ni.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a notice with a single Close button, which cancels the dialog.
     */
    private void Dialog(String s) {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.notifications));
        alt_bld.setMessage(s)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alt_bld.create();
        alert.show();

    }

    /**
     * doInBackground returns the response body as a string, or null on any failure; onPostExecute
     * then handles it on the main thread.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... mUrl) {
            // Make a request to the given URL and store the result.
            HttpClient client = new DefaultHttpClient();
            // Connecting may take up to 20 s and each read waits up to 8 s. A read timeout raises
            // SocketTimeoutException, which is the only case that triggers the retry prompt.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 8000);

            HttpPost post = new HttpPost(mUrl[0]);

            try {
                // If this encoding fails, the post goes out without a body.
                post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Stays null when the reply has no entity or when any exception below is caught.
            String response = null;
            HttpResponse httpResponse;

            try {
                httpResponse = client.execute(post);
                if (httpResponse.getEntity() != null) {
                    try {
                        response = EntityUtils.toString(httpResponse.getEntity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }catch( SocketTimeoutException e ){
                alertRetry();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            // A non-null body goes to processEntity, which dismisses the spinner itself on each of
            // its paths.
            if (result != null) {
                try {
                    processEntity(result);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Dismissed here because processEntity is skipped when there is no body.
                progressDialog.dismiss();
                Toast.makeText(NCSResult.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
            }
        }
    }
}
