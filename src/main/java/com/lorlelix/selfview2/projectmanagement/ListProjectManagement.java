/*
 * Shows the assignments for the member stored in LocalDataStore in a pull-to-refresh list, and
 * opens a tab screen for the one tapped. Each request sets the shared MODE field and reads the
 * shared postParameters list, then starts a RetriveTask. The task posts the form to a
 * school-specific host on a worker thread and hands the reply text back on the main thread.
 * processEntity parses the JSON envelope and routes it by MODE to the list parser, the question
 * parser or a reload after a cancel. alertRetry uses the same MODE to repeat a request. Because
 * onResume starts a list load, the list is fetched again whenever the screen comes back to the
 * foreground.
 */
package com.lorlelix.selfview2.projectmanagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlelix.selfview2.NCS.NCSSelectQuestion;
import com.lorlelix.selfview2.Preview;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoProjectManagement;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListProjectManagement extends BaseActivity {
    /**
     * These are the request kinds stored in MODE. processEntity and alertRetry both switch on
     * them, so the three values must stay distinct.
     */
    final static int SUBMIT_CANCEL = 100;            //과제 제출 취소 요청
    final static int LOAD_PROJECT_LIST = 101;        //과제 리스트 요청
    final static int LOAD_PROJECT_DETAIL = 102;        //문제 정보 요청

    /**
     * Holds the kind of the most recently started request. Each try method sets it before its task
     * starts, and it is read when the reply arrives or when Yes is tapped on the retry dialog.
     */
    int MODE = 0;                                    // 네트워크 재요청 용

    LocalDataStore  localDataStore;
    /**
     * Holds the form fields for the next POST. They are built on the main thread and read by
     * RetriveTask.doInBackground on its worker thread.
     */
    ArrayList<NameValuePair> postParameters;
    ProgressDialog  progressDialog;
    ListView        listProject;
    /**
     * Holds the rows of the last list load. The adapter is given this same list, so a ListView
     * position indexes it directly.
     */
    ArrayList<DaoProjectManagement> mProjectInfos;
    int m_nPosition;       // 학습과제 리스트에서 선택한 position


    private SwipeRefreshLayout swipeRefreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_projectmanagement);
        Log2.i("ListProject onCreate");

        localDataStore = LocalDataStore.getInstance(this);
        // 프로그레스바 생성
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        // Touching outside does not close the spinner. It is dismissed by processEntity, by the
        // list or detail parser, or by onPostExecute on a null reply.
        progressDialog.setCanceledOnTouchOutside(false);

        ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
        btnBack.setOnClickListener( v->{
            finish();
        });

        LinearLayout linearNodata = (LinearLayout) findViewById(R.id.linearNodata);
        Button btnRefresh = (Button) findViewById(R.id.btnRefresh);
        btnRefresh.setOnClickListener(v -> {
            tryLoadingProjectList();
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        listProject = (ListView) findViewById(R.id.listProject);
        listProject.setOnItemClickListener(mItemClickListener);
        // When the adapter is empty, or before any adapter is set, the ListView shows the no-data
        // layout instead of rows. This is how an empty reply becomes visible.
        listProject.setEmptyView(linearNodata);
        // The swipe spinner started here is turned off later by processEntity or by onPostExecute.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            tryLoadingProjectList();
        });

        Button btnadd = (Button) findViewById(R.id.addProject);
        btnadd.setOnClickListener( v-> {
            Intent intSub = new Intent(ListProjectManagement.this, AddProjectManagement.class);
            // NO_HISTORY keeps the add screen off the back stack once the user leaves it. Coming
            // back here runs onResume, which reloads the list.
            intSub.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intSub);
        });
    }

    private AdapterView.OnItemClickListener  mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent , View v, int position, long id) {
            // The position indexes mProjectInfos because the adapter wraps that same list. Every
            // extra below is read from that one entry.
            m_nPosition = position;

            // 선택한 학습과제 정보를 TabProjectManagement로 전송하여 해당 액티비티의 헤더 타이틀에 반영
            Intent intent = new Intent(ListProjectManagement.this, TabProjectManagement.class);
            intent.putExtra("seq", mProjectInfos.get(m_nPosition).getSeq());
            intent.putExtra("subject", mProjectInfos.get(m_nPosition).getSubject());
            intent.putExtra("name", mProjectInfos.get(m_nPosition).getName());
            intent.putExtra("lecture_time", mProjectInfos.get(m_nPosition).getLecture_time());
            intent.putExtra("startdate", mProjectInfos.get(m_nPosition).getStart_d());
            intent.putExtra("enddate", mProjectInfos.get(m_nPosition).getEnd_d());
            intent.putExtra("mainpopup", mProjectInfos.get(m_nPosition).getMainpopup());
            intent.putExtra("homeworktype", mProjectInfos.get(m_nPosition).getType());
            intent.putExtra("ncsquestioncount", mProjectInfos.get(m_nPosition).getNcsquestioncount());

            startActivity(intent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, rather than in onCreate, also covers the first start, because onResume
        // always follows onCreate. It also refreshes the list after returning from the add or tab
        // screens.
        tryLoadingProjectList();
    }

    /**
     *  문제 리스트 요청
     */
    private void tryLoadingProjectList() {
        // MODE is set before the task starts, so the reply and any retry are routed to the list
        // handling.
        MODE = LOAD_PROJECT_LIST;
        progressDialog.show();
        postParameters = new ArrayList<>();
        // The detail request sends the same three form fields: userseq, method and multilanguage.
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("method", "total"));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));       // 다국어 코드 추가

        // The school code from LocalDataStore becomes the first label of the host name, so each
        // school's own server is reached.
        String url = "https://" + localDataStore.getSchoolCode() + ".videoassess.example/ajax/app.pop_college_hw.ajax.php";
        new RetriveTask().execute(url);
    }

    /**
     *  문제 정보 요청
     */
    private void tryLoadingProjectDetail() {
        // Unlike the list request, this one shows no progress spinner. loadProjectDetail still
        // calls dismiss on it.
        MODE = LOAD_PROJECT_DETAIL;

        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("method", "total"));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));       // 다국어 코드 추가

        String url = "https://" + localDataStore.getSchoolCode() + ".videoassess.example/ajax/app.view_hw.ajax.php";
        new RetriveTask().execute(url);
    }

    /**
     *  과제 제출 취소 요청
     */
    private void trySubmitCancel() {
        // No parameters are built here. doInBackground posts whatever the shared postParameters
        // field holds at that moment.
        MODE = SUBMIT_CANCEL;
        String url = "https://" + localDataStore.getSchoolCode() + ".videoassess.example/ajax/app.homeworkcancel.ajax.php";
        new RetriveTask().execute(url);
    }

    /**
     * Each instance runs one POST. doInBackground runs on a worker thread, and onPostExecute
     * receives the body text, or null, on the main thread.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            HttpClient     httpClient;
            HttpPost    httpPost;

            // A new client is created for each request. The finally block shuts down its
            // connection manager, so no connection outlives the task.
            httpClient = new DefaultHttpClient();
            // The connect wait and the read wait are each limited to 10000 ms, so a silent server
            // fails after about ten seconds and leads to the retry dialog.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000); //Timeout Limit
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

            httpPost = new HttpPost(params[0]);

            try {
                // Encodes the fields as a form-urlencoded body in UTF-8.
                httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //Post 방식으로 Data Server로 방송.
            HttpResponse response = null;
            String res = null;
            try {
                response = httpClient.execute(httpPost);

                // Check for null HTTP entity
                if ( response.getEntity() != null )  {
                    try {
                        // A failure while reading the body is only logged. It leaves res null and
                        // shows no retry dialog.
                        res = EntityUtils.toString(response.getEntity());
                    } catch(org.apache.http.ParseException e1) {
                        e1.printStackTrace();
                    } catch(IOException e1) {
                        e1.printStackTrace();
                    }
                }

            } catch (ConnectTimeoutException e) {
                // The subclasses must be caught before IOException, and HttpHostConnectException
                // before ConnectException. Otherwise a later catch would be unreachable and the
                // code would not compile.
                e.printStackTrace();
                alertRetry();
            } catch (UnknownHostException e) {
                e.printStackTrace();
                alertRetry();
            } catch (SocketTimeoutException e) {
                // Every network failure offers a retry and leaves res null, and onPostExecute
                // then only closes the progress indicators.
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
                httpClient.getConnectionManager().shutdown();
            }
            return res;

        }

        protected void onPostExecute(String result) {
            // A null result means the request failed or had no body, so nothing is parsed and only
            // the progress indicators are closed.
            if ( result != null )  {
                try {
                    // From here on, processEntity and the parsers it calls take over dismissing
                    // the spinners.
                    processEntity(result);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Webservice 응답 받은 결과를 처리한다.
     * @param res		전송된 결과.
     * @throws IOException
     * @throws IllegalStateException
     *
     */
    private void processEntity(String res) throws IllegalStateException, IOException {
        Log2.i("res : " + res);
        try {
            JSONObject rootObject = new JSONObject(res);
            // getString throws JSONException when result or resulttext is missing, so such a reply
            // takes the server error path at the end.
            String result = rootObject.getString("result");
            String result_txt = rootObject.getString("resulttext");
            // A result of "0" shows resulttext as it is, and MODE is not consulted. Any other
            // value, for example "1", counts as success and is routed by MODE.
            if (result.equals("0")) {
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                Dialog(result_txt);
            } else {
                switch (MODE) {
                    case SUBMIT_CANCEL:     //과제 제출 취소 요청 결과
                        // After a successful cancel the list is reloaded. That sets MODE back to
                        // LOAD_PROJECT_LIST and shows the spinner again.
                        Toast.makeText(getApplicationContext(), getString(R.string.dlg_etc_14),Toast.LENGTH_SHORT).show();
                        tryLoadingProjectList();
                        break;
                    case LOAD_PROJECT_LIST:     // 과제 리스트
                        // The swipe spinner is cleared for both the empty and the non-empty case.
                        swipeRefreshLayout.setRefreshing(false);     //새로고침 비활성화
                        // optInt yields 0 when "listcount" is missing or not numeric, so such a
                        // reply is handled as no data and the list is cleared.
                        int count = rootObject.optInt("listcount");
                        if (count == 0) {                                           // 데이터 없음
                            // A fresh empty list replaces the old rows, so the empty view appears
                            // and no stale position can be tapped.
                            mProjectInfos = new ArrayList<>();
                            listProject.setAdapter(new MyListAdapter(this, mProjectInfos));
                            progressDialog.dismiss();
                            Dialog(getString(R.string.NoData));
                        } else {
                            // Only zero versus nonzero matters here. The rows come from the list
                            // array, so a listcount of 3 with two entries yields two rows.
                            loadProjectList(rootObject);
                        }
                        // This flag is cleared after both the empty and the filled case. It is not
                        // cleared when result is "0" or when the JSON fails to parse.
                        localDataStore.setPRRefresh(false);
                        break;
                    case LOAD_PROJECT_DETAIL:   // 문제 정보
                        loadProjectDetail(rootObject);
                        break;
                }
            }
        } catch (JSONException e) {
            // Bad JSON or a missing envelope key closes both spinners and shows a generic server
            // error toast.
            progressDialog.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * JSON 형태로 된 과제 데이터를 파싱 후 ListView로 출력하는 메서드
     * @param jsonObject
     */
    private void loadProjectList(JSONObject jsonObject){
        try {
            // getJSONArray throws when list is missing. The catch below then leaves the previous
            // adapter in place.
            JSONArray user_list = jsonObject.getJSONArray("list");
            Log2.i(user_list);
            int lenArray = user_list.length();
            mProjectInfos = new ArrayList<>();
            for(int i=0; i<lenArray; i++) {
                JSONObject childJSONObject = user_list.getJSONObject(i);
                // optString yields an empty string for a missing key, so an absent field shows as
                // blank text and does not fail the whole load.
                String seq              = childJSONObject.optString("seq").toString();
                String subject          = childJSONObject.optString("subject").toString();
                String name             = childJSONObject.optString("name").toString();
                String start_d          = childJSONObject.optString("start_d").toString();
                String start_d_str      = childJSONObject.optString("start_d_str").toString();
                String end_d            = childJSONObject.optString("end_d").toString();
                String end_d_str        = childJSONObject.optString("end_d_str").toString();
                String hw_state         = childJSONObject.optString("hw_state").toString();
                String professorname    = childJSONObject.optString("professorname").toString();
                String professorviewid  = childJSONObject.optString("professorviewid").toString();
                String postedcount      = childJSONObject.optString("postedcount").toString();
                String lecture_time     = childJSONObject.optString("lecture_time").toString();
                String mainpopup        = childJSONObject.optString("mainpopup").toString();
                // The JSON key homeworktype is stored through setType. The click handler forwards
                // it as the homeworktype extra.
                String type             = childJSONObject.optString("homeworktype").toString();
                String ncsquestioncount = childJSONObject.optString("ncsquestioncount").toString();


                DaoProjectManagement aData = new DaoProjectManagement();
                aData.setSeq(seq);
                aData.setSubject(subject);
                aData.setName(name);
                aData.setStart_d(start_d);
                aData.setStart_d_str(start_d_str);
                aData.setEnd_d(end_d);
                aData.setEnd_d_str(end_d_str);
                aData.setHw_state(hw_state);
                aData.setProfessorname(professorname);
                aData.setProfessorviewid(professorviewid);
                aData.setPostedcount(postedcount);
                aData.setLecture_time(lecture_time);
                aData.setMainpopup(mainpopup);
                aData.setType(type);
                aData.setNcsquestioncount(ncsquestioncount);

                mProjectInfos.add(aData);
            }
            // A new adapter is built on every load instead of notifying the old one of changes.
            MyListAdapter adapter = new MyListAdapter(this, mProjectInfos);
            listProject.setAdapter(adapter);
            progressDialog.dismiss();
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * JSON 형태로 된 문제 정보를 파싱하여 과제 수행화면으로 Activity 전환하는 메서드
     * @param jsonObject
     */
    private void loadProjectDetail(JSONObject jsonObject){
        try {
            JSONArray  question_list = jsonObject.getJSONArray("question");
            int lenArray = question_list.length();
            ArrayList<QuestionInfo> questionInfos = new ArrayList<>();
            for(int i=0; i<lenArray; i++) {
                JSONObject childJSONObject = question_list.getJSONObject(i);
                String title            = childJSONObject.optString("title").toString();
                // optInt gives 0 for a missing or non-numeric waittime or answertime.
                int waittime        = childJSONObject.optInt("waittime");
                int answertime      = childJSONObject.optInt("answertime");
                String seq              = childJSONObject.optString("seq");
                String url              = childJSONObject.optString("url");
                String language              = childJSONObject.optString("lang");

                if(i == 0 ) {
                    localDataStore.setIntroMovieLanguage(language);   // Intro 동영상의 언어 저장-첫번째 문제 적용
                }
                QuestionInfo aData = new QuestionInfo();
                aData.setTitle(title);
                aData.setWaittime(waittime);
                aData.setAnswertime(answertime);
                aData.setSeq(seq);
                aData.setUrl(url);
                aData.setLanguage(language);
                questionInfos.add(aData);
            }
            progressDialog.dismiss();
            // When there are no questions, the screen stays here and shows the no-data dialog.
            if(questionInfos.size() > 0) {                      // 과제 수행화면으로 전환
                localDataStore.setStartMode("SUBMIT_PROJECT");  // 과제 수행화면 실행 모드로 변경
                NCSSelectQuestion.g_squestionseqlist = "";      // 이전 NCS스킬 체크 정보 초기화

                Intent intPreview = new Intent(ListProjectManagement.this, Preview.class);
                startActivity(intPreview);
            } else {
                // 데이터 없음 메세지 출력
                Dialog(getString(R.string.NoData));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 다이얼로그 출력해주는 메서드
     */
    private void Dialog(String message) {
        // Only a Close button is offered. It cancels the dialog and nothing else runs.
        AlertDialog.Builder alert_internetalert = new AlertDialog.Builder(this);
        alert_internetalert.setTitle(getString(R.string.notifications));
        alert_internetalert
                .setMessage(message)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alert_internetalert.create().show();
    }

    /**
     * 연결 실패시 재시작
     */
    private void alertRetry() {
        // doInBackground calls this on the task's worker thread, which has no Looper. The Handler
        // posts the dialog to the main thread's Looper, and this thread ends once it has posted.
        Thread t = new Thread(new Runnable() {
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        new AlertDialog.Builder(ListProjectManagement.this)
                                .setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // MODE is read at tap time, and the matching try method is
                                        // called again, which starts a new RetriveTask.
                                        switch (MODE) {
                                            case SUBMIT_CANCEL:
                                                trySubmitCancel();
                                                break;
                                            case LOAD_PROJECT_LIST:
                                                tryLoadingProjectList();
                                                break;
                                            case LOAD_PROJECT_DETAIL:
                                                tryLoadingProjectDetail();
                                                break;
                                        }
                                    }
                                })
                                .setNegativeButton(getString(R.string.button_No), null)
                                .show();
                    }
                });
            }
        });
        t.start();
    }

    /**
     * Turns the project list into rows. It keeps the list passed in rather than a copy, and each
     * load installs a new instance.
     */
    public class MyListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        ArrayList<DaoProjectManagement> projectInfos;

        public MyListAdapter(Context c, ArrayList<DaoProjectManagement> projectInfos) {
            super();
            inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = c;
            this.projectInfos = projectInfos;
        }

        public int getCount() {
            return projectInfos.size();
        }

        public Object getItem(int position) {
            // getItem returns the name string, not the DaoProjectManagement. The click handler
            // reads mProjectInfos directly instead of using this.
            return projectInfos.get(position).getName();
        }

        public long getItemId(int position) {
            // Row ids are simply positions, so they change meaning whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            View view = convertView;
            // A recycled row view is reused here. Every text field is overwritten below, so no
            // text from an earlier row remains.
            if (view == null) {
                view = inflater.inflate(R.layout.listitem_projectmanagement, parent, false);
            }

            TextView txtCourseName = (TextView) view.findViewById(R.id.txtCourseName);
            TextView txtProjectName = (TextView) view.findViewById(R.id.txtProjectName);
            TextView txtProfessor = (TextView) view.findViewById(R.id.txtProfessor);
            TextView txtSubmissionPeriod = (TextView) view.findViewById(R.id.txtSubmissionPeriod);
            TextView txtLectureTime = (TextView) view.findViewById(R.id.txtLectureTime);
            TextView txtSubmissionStatus = (TextView) view.findViewById(R.id.txtSubmissionStatus);
            TextView txtSubmissionCount = (TextView) view.findViewById(R.id.txtSubmissionCount);

            txtCourseName.setText(projectInfos.get(position).getSubject());
            txtProjectName.setText(projectInfos.get(position).getName());
            txtProfessor.setText(projectInfos.get(position).getProfessorname());
            // Joins the display strings with a tilde. For example, start_d_str "A" and end_d_str
            // "B" show as "A~B".
            txtSubmissionPeriod.setText(projectInfos.get(position).getStart_d_str()+"~"+ projectInfos.get(position).getEnd_d_str());
            txtLectureTime.setText(projectInfos.get(position).getLecture_time());
            txtSubmissionStatus.setText(projectInfos.get(position).getHw_state());
            // The postedcount string is substituted into the ProjectManagement_Submit format
            // resource and wrapped in parentheses. String.format here uses the default locale.
            txtSubmissionCount.setText("(" + String.format(getString(R.string.ProjectManagement_Submit), projectInfos.get(position).getPostedcount()) + ")");
            return view;
        }
    }
}
