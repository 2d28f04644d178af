/*
 * Shows a list of interview contests loaded by form POST from a server whose host is built from
 * the stored school code, and opens a detail screen for a tapped row. Each try* method sets MODE
 * and starts a new RetriveTask. The task POSTs whatever postParameters holds at that moment, and
 * processEntity uses MODE to route the JSON reply to the cancel, list or detail handling. So
 * callers must fill postParameters before calling try*. Loads start on create, from the refresh
 * button, from pull-to-refresh, and on restart when the store's CTRefresh flag is set.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlelix.selfview2.dao.DaoInterviewContest;
import com.lorlelix.selfview2.dao.QuestionInfo;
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

/**
 * Fields are shared between UI callbacks and the background task, so they hold the state of the
 * most recently started request rather than one per request.
 */
public class ListInterviewContest extends BaseActivity{

    /**
     * Holds one of the three request codes below; it is read when a reply or read timeout arrives,
     * so it reflects whichever request was started last.
     */
    int MODE = 0;
    /**
     * The three values only need to be distinct, since they serve as switch labels in
     * processEntity and alertRetry.
     */
    static final int SUBMIT_CANCEL = 100;
    static final int LOAD_LIST = 101;
    static final int LOAD_DETAIL = 102;

    /**
     * Form fields for the next POST; list loads replace it with a fresh list, while detail and
     * cancel requests send whatever it held when they started.
     */
    ArrayList<NameValuePair> postParameters;
    LocalDataStore localDataStore;
    ProgressDialog progressDialog;

    ArrayList<DaoInterviewContest> mDaoInterviewContests;
    private SwipeRefreshLayout swipeRefreshLayout;
    ListView listInterviewContest;

    /**
     * Row index from the last tap; loadDetail uses it to pick the contest from
     * mDaoInterviewContests, so that list must not change between the tap and the detail reply.
     */
    int m_nPosition;
    /**
     * Filled in loadList: the server's collegeacc for college schools, or the composed student
     * label for hs/chs; other school types leave it unchanged.
     */
    private String collegeacc;
    private MyListAdapter myListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_interviewcontest);

        localDataStore = LocalDataStore.getInstance(this);
        // Records the start mode in the shared store before any request runs; loadDetail sets the
        // same value again before launching the next screen.
        localDataStore.setStartMode("INTERVIEW_CONTEST");

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        // Touching outside does not dismiss the spinner, so every reply path has to dismiss it
        // explicitly.
        progressDialog.setCanceledOnTouchOutside(false);

        LinearLayout l1 = (LinearLayout) findViewById(R.id.linearNodata);
        Button btnRefresh = (Button)findViewById(R.id.btnRefresh);
        // Rebuilds the three form fields from the store (member seq, country code, language)
        // before reloading, so changed store values are picked up.
        btnRefresh.setOnClickListener(v -> {
            postParameters = new ArrayList<NameValuePair>();
            postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
            postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
            postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
            Log2.i("userseq:" + localDataStore.getMemberSeq());

            progressDialog.show();
            tryLoadingProjectList();
        });
        ImageButton back_btn = (ImageButton)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(v-> finish());

        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        listInterviewContest = (ListView)findViewById(R.id.listInterviewContest);
        listInterviewContest.setOnItemClickListener(mItemClickListener);
        // The ListView shows the no-data layout whenever its adapter is absent or reports zero
        // rows.
        listInterviewContest.setEmptyView(l1);

        // Pull-to-refresh sends the same three fields as the first load. The refresh indicator is
        // stopped when a successful LOAD_LIST response arrives or when a request gets no reply.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            postParameters = new ArrayList<NameValuePair>();
            postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
            postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
            postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
            Log2.i("userseq:" + localDataStore.getMemberSeq());

            progressDialog.show();
            tryLoadingProjectList();
        });

        // First load on creation, using the same three fields as the refresh paths.
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        Log2.i("userseq:" + localDataStore.getMemberSeq());

        progressDialog.show();
        tryLoadingProjectList();
    }

    @Override
    protected void onRestart() {
        Log2.i("ListInterviewContest onRestart");

        // Reloads only when the flag is set, and clears it first so a later restart does not
        // reload again unless something sets it anew.
        if(localDataStore.getCTRefresh()) {
            localDataStore.setCTRefresh(false);
            postParameters = new ArrayList<NameValuePair>();
            postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
            postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
            postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

            progressDialog.show();
            tryLoadingProjectList();
        }

        // The superclass call comes after the reload is queued; the request itself runs
        // asynchronously either way.
        super.onRestart();
    }


    /**
     * MODE must be set before execute, because the reply handler reads it to choose the list
     * branch.
     */
    private void tryLoadingProjectList() {
        MODE = LOAD_LIST;
        // The school code becomes the subdomain, so each school talks to its own host.
        String url = "https://" + localDataStore.getSchoolCode() + ".contest-host.example/ajax/load_competition_interviewlist.ajax.php";
        RetriveTask retrive_task= new RetriveTask();
        retrive_task.execute(url);
    }

    /**
     * Sends the current postParameters unchanged; this class calls it only from the retry dialog
     * when MODE is LOAD_DETAIL.
     */
    private void tryLoadingProjectDetail() {

        MODE = LOAD_DETAIL;
        String url = "https://" + localDataStore.getSchoolCode() + ".contest-host.example/ajax/load_competition_interviewdetail.ajax.php";
        RetriveTask retrive_task = new RetriveTask();
        retrive_task.execute(url);

    }

    /**
     * Like the detail request, it reuses the existing postParameters; this class calls it only
     * from the retry dialog when MODE is SUBMIT_CANCEL.
     */
    private void trySubmitCancel() {
        MODE = SUBMIT_CANCEL;
        String url = "https://" + localDataStore.getSchoolCode() + ".contest-host.example/ajax/competition_cancel.ajax.php";
        RetriveTask retrive_task = new RetriveTask();
        retrive_task.execute(url);
    }

    /**
     * Performs one POST and returns the body text or null; an AsyncTask instance can run only
     * once, hence a new instance per request.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            // Connection Timeout 및 Data Timeout 설정 부분
            HttpParams httpParams = new BasicHttpParams();
            httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1); /* 버전 설정 */
            HttpClient client = new DefaultHttpClient(httpParams);
            // Both limits are 10000 ms, so a silent server fails after about 10 seconds per phase.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); /* 연결 Timeout */
            HttpConnectionParams.setSoTimeout(client.getParams(), 10000); /* Data Timeout */

            HttpPost post = new HttpPost(params[0]);
            try {
                // If encoding fails, the exception is only printed and the POST is sent without a
                // body.
                post.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse response = null;
            // Stays null on every failure path, and onPostExecute treats null as a server error.
            String responseString = null;

            try {
                /* 요 부분에서 클라이언트가 POST 방식으로 DATA 를 전송한다. */
                response = client.execute(post);

                if(response != null && response.getEntity() != null) {
                    try {
                        responseString = EntityUtils.toString(response.getEntity());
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
            } catch (SocketTimeoutException e) {
                // The method still returns null afterwards, so onPostExecute also shows the
                // server-error dialog alongside the retry prompt.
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
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if(result != null) {
                    processEntity(result);
                } else {
                    progressDialog.dismiss();
                    // Stops the pull-to-refresh indicator as well, since the request that failed
                    // may have come from a swipe.
                    swipeRefreshLayout.setRefreshing(false);
                    Dialog(getString(R.string.server_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Both "result" and "resulttext" must be present: getString throws when either is missing,
     * which ends in the server-error toast below.
     */
    private void processEntity(String result) {
        Log2.i("res : "+ result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String res = jsonObject.getString("result");
            String resultText = jsonObject.getString("resulttext");

            // The string "0" marks a server-side failure, and resulttext is shown to the user as
            // the dialog message.
            if (res.equals("0")) {  // Error
                progressDialog.dismiss();
                Dialog(resultText);
            } else {
                switch(MODE) {
                    case SUBMIT_CANCEL:
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.dlg_etc_14), Toast.LENGTH_SHORT).show();
                        // After a successful cancel, the list is fetched again with fresh fields
                        // so the rows come from the server's new state.
                        postParameters = new ArrayList<NameValuePair>();
                        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
                        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
                        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

                        progressDialog.show();
                        tryLoadingProjectList();
                        break;
                    }
                    case LOAD_LIST:
                    {
                        swipeRefreshLayout.setRefreshing(false);
                        // optInt yields 0 when listcount is missing or not numeric, so such a
                        // reply is handled as an empty list.
                        int listcount = jsonObject.optInt("listcount");
                        if(listcount==0){
                            progressDialog.dismiss();
                            if(myListAdapter!=null){
                                if(myListAdapter.daoInterviewContests!=null) {
                                    // The adapter holds the same list object as
                                    // mDaoInterviewContests, so clearing it empties both and the
                                    // empty view appears behind the NoData dialog.
                                    myListAdapter.daoInterviewContests.clear();
                                    myListAdapter.notifyDataSetChanged();
                                }
                            }
                            Dialog(getString(R.string.NoData));
                            break;
                        }
                        loadList(jsonObject);
                        break;
                    }
                    case LOAD_DETAIL:
                    {
                        loadDetail(jsonObject);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Stores the user's identity in the shared store according to school type, then rebuilds the
     * rows from the "competition" array and installs a new adapter.
     */
    private void loadList(JSONObject jsonObject) {
        try {
            String grade = "";
            String classroom = "";
            String attenNum = "";

            if (localDataStore.getSchoolType().equals("college")) {
                collegeacc = jsonObject.optString("collegeacc");
                localDataStore.setStudentNumber(collegeacc);
            } else if (localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
                grade = jsonObject.optString("grade");
                classroom = jsonObject.optString("class2");
                attenNum = jsonObject.optString("attennum");

                localDataStore.setGrade(grade);
                localDataStore.setClassroom(classroom);
                localDataStore.setAttenNum(attenNum);

                // Grades "0" and "4" get fixed labels. Any other grade is combined with class and
                // attendance number; for example grade "2", class2 "3" and attennum "15" give
                // "2학년3반15번".
                if (grade.equals("0")) {
                    localDataStore.setStudentNumber("졸업생");
                }else if(grade.equals("4")){
                    localDataStore.setStudentNumber("상담사");
                }else {
                    localDataStore.setStudentNumber(grade + "학년" + classroom + "반" + attenNum + "번");
                }
                collegeacc = localDataStore.getStudentNumber();
            }

            // The array is required: getJSONArray throws when it is absent, which leads to the
            // catch below, while each row's fields fall back to "" or 0 when missing.
            JSONArray jsonArray = jsonObject.getJSONArray("competition");
            int listCnt = jsonArray.length();

            // A new list and a new adapter are made on each load, so row positions always index
            // the list built by the latest reply.
            mDaoInterviewContests = new ArrayList<>();

            for (int i = 0; i < listCnt; i++) {
                JSONObject rObject = jsonArray.getJSONObject(i);

                String seq = rObject.optString("seq");
                String subject = rObject.optString("subject");
                String name = rObject.optString("name");
                String detailviewlink = rObject.optString("detailviewlink");
                String interviewtime = rObject.optString("interviewtime");
                String sisangday = rObject.optString("sisangday");
                String sisangplace = rObject.optString("sisangplace");
                String question_cnt = rObject.optString("question_cnt");
                String status = rObject.optString("status");
                String type = rObject.optString("type");
                String gamegi = rObject.optString("gamegi");
                String gameyu = rObject.optString("gameyu");
                String gameyu2 = rObject.optString("gameyu2");
                String gamesu = rObject.optString("gamesu");
                String gamegong = rObject.optString("gamegong");
                int game_cnt = rObject.optInt("game_cnt");

                DaoInterviewContest daoInterviewContest = new DaoInterviewContest();
                daoInterviewContest.setSeq(seq);
                daoInterviewContest.setSubject(subject);
                daoInterviewContest.setName(name);
                daoInterviewContest.setDetailviewlink(detailviewlink);
                daoInterviewContest.setInterviewtime(interviewtime);
                daoInterviewContest.setSisangday(sisangday);
                daoInterviewContest.setSisangplace(sisangplace);
                daoInterviewContest.setQuestion_cnt(question_cnt);
                daoInterviewContest.setStatus(status);
                daoInterviewContest.setType(type);
                daoInterviewContest.setGameCnt(game_cnt);
                mDaoInterviewContests.add(daoInterviewContest);
            }

            myListAdapter = new MyListAdapter(this, mDaoInterviewContests);
            listInterviewContest.setAdapter(myListAdapter);
            progressDialog.dismiss();

            // A successful load clears the refresh flag, so onRestart will not fetch the same data
            // again.
            localDataStore.setCTRefresh(false);

        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Parses the question list, stores the chosen contest's details, and opens the first step
     * screen with the questions.
     */
    private void loadDetail(JSONObject jsonObject) {
        try {
            int question_cnt = jsonObject.getInt("question_cnt");
            int question_cnt_user = jsonObject.getInt("question_cnt_user");
            ArrayList<QuestionInfo> list = new ArrayList<>();

            // Questions are read only while the user's count is below the contest's total;
            // otherwise the list stays empty and the next screen receives "0" as its question
            // count.
            if (question_cnt_user < question_cnt) {
                JSONArray jsonArray = jsonObject.getJSONArray("question");
                int qCnt = jsonArray.length();

                for (int i = 0; i < qCnt; i++) {
                    JSONObject qObject = jsonArray.getJSONObject(i);
                    String title = qObject.optString("title");
                    int waittime = qObject.optInt("waittime");
                    int answertime = qObject.optInt("answertime");
                    int endtime = qObject.optInt("endtime");
                    String seq = qObject.optString("seq");
                    String url = qObject.optString("url");
                    String getlang = qObject.optString("lang");

                    // The first question's language is stored as the intro movie language, and
                    // later questions do not override it.
                    if (i==0){
                        localDataStore.setIntroMovieLanguage(getlang);
                    }

                    QuestionInfo qInfo = new QuestionInfo();
                    qInfo.setTitle(title);
                    qInfo.setWaittime(waittime);
                    qInfo.setAnswertime(answertime);
                    qInfo.setSeq(seq);
                    qInfo.setUrl(url);
                    qInfo.setLanguage(getlang);
                    list.add(qInfo);
                }
            }

            progressDialog.dismiss();

            int listCount = list.size();

            // Indexes with the last tapped position. Integer.parseInt throws NumberFormatException
            // on an empty or non-numeric question_cnt, which escapes this catch, is printed by
            // onPostExecute, and no screen opens.
            localDataStore.setASeq(mDaoInterviewContests.get(m_nPosition).getSeq());
            localDataStore.setStartMode("INTERVIEW_CONTEST");
            localDataStore.setMaxCount(Integer.parseInt(mDaoInterviewContests.get(m_nPosition).getQuestion_cnt()));

            Intent intent = new Intent(ListInterviewContest.this, ListInterviewContestStep1_1.class);
            intent.putExtra("subject", mDaoInterviewContests.get(m_nPosition).getSubject());
            // The count sent is the number of parsed questions, not the server's question_cnt, so
            // the two can differ.
            intent.putExtra("question_cnt", "" + listCount);
            intent.putExtra("endtime", jsonObject.optString("endtime"));
            intent.putExtra("list", list);

            startActivity(intent);
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }


    /**
     * Shows a titled message with a Close button that cancels the dialog; callers run on the UI
     * thread through onPostExecute.
     */
    private void Dialog(String msg) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.notifications));
        alert.setMessage(msg)
                .setNegativeButton(getString(R.string.button_Close), (dialog, which) -> dialog.cancel());
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Called from doInBackground, which is not the UI thread. A new thread posts the dialog to the
     * main thread's Looper through a Handler and then ends.
     */
    private void alertRetry() {

        Thread mThread = new Thread(() -> {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(() -> {
                AlertDialog.Builder alert = new AlertDialog.Builder(ListInterviewContest.this);
                alert.setTitle(getString(R.string.connection_failed))
                        .setMessage(getString(R.string.please_retry))
                        .setPositiveButton(getString(R.string.button_Yes), (dialog, which) -> {
                            // Yes repeats the request that MODE names, with whatever
                            // postParameters holds, and No simply closes the prompt.
                            switch(MODE) {
                                case SUBMIT_CANCEL:
                                    trySubmitCancel();
                                    break;
                                case LOAD_LIST:
                                    tryLoadingProjectList();
                                    break;
                                case LOAD_DETAIL:
                                    tryLoadingProjectDetail();
                                    break;
                            }
                        })
                        .setNegativeButton(getString(R.string.button_No), null)
                        .show();
            });
        });
        mThread.start();
    }

    /**
     * Saves the tapped position for loadDetail and opens the detail screen with that contest and
     * the current collegeacc.
     */
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            m_nPosition = position;
            Intent intent = new Intent(ListInterviewContest.this, ListInterviewContestDetail.class);
            intent.putExtra("Contests", mDaoInterviewContests.get(m_nPosition));
            intent.putExtra("collegeacc",collegeacc);
            startActivity(intent);
        }
    };

    /**
     * Wraps the caller's list without copying it, so clearing or editing that list changes what
     * the ListView shows after notifyDataSetChanged.
     */
    public class MyListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<DaoInterviewContest> daoInterviewContests;

        public MyListAdapter(Context context, ArrayList<DaoInterviewContest> daoInterviewContests) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.daoInterviewContests = daoInterviewContests;
        }

        @Override
        public int getCount() {
            return daoInterviewContests.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the contest's name string rather than the contest object, and getItemId uses
            // the row position as the id.
            return daoInterviewContests.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when the ListView has no recycled view to reuse; the child views
            // are looked up again on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_interviewcontest, parent, false);
            }

            TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
            TextView txtCompany = (TextView) convertView.findViewById(R.id.txtCompany);
            TextView txtDate= (TextView) convertView.findViewById(R.id.txtDate);
            TextView txtParticipation= (TextView) convertView.findViewById(R.id.txtParticipation);
            ImageView img = (ImageView) convertView.findViewById(R.id.img);

            txtTitle.setText(daoInterviewContests.get(position).getSubject());
            txtCompany.setText(daoInterviewContests.get(position).getName());
            txtDate.setText(daoInterviewContests.get(position).getInterviewtime());

            // A status of exactly "1" gets the first label and colour; any other value, including
            // "", gets the second pair.
            if(daoInterviewContests.get(position).getStatus().equals("1")){
                txtParticipation.setText(getString(R.string.InterviewContest_List_Content1));
                txtParticipation.setTextColor(Color.parseColor("#0070C0"));
            }else{
                txtParticipation.setText(getString(R.string.InterviewContest_List_Content2));
                txtParticipation.setTextColor(Color.parseColor("#C00031"));
            }

            // The row image is hidden for every row.
            img.setVisibility(View.GONE);

            return convertView;
        }
    }
}
