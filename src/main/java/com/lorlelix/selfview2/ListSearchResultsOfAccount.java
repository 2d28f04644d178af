/*
 * Lists the accounts found by an earlier search, lets the user pick one, and asks that school's
 * server to send a password-reset link for it. onCreate parses JSON from the launching Intent into
 * AccountInfo rows shown by MyListAdapter. The item-click listener stores the chosen row's userseq
 * in m_sUserseq, and the confirm button passes it to trySendResetPwd. That method fills
 * postParameters and starts a RetriveTask, which posts on a worker thread and hands the body to
 * processEntity on the UI thread. progressDialog is shown before each request and dismissed once a
 * response or failure is handled.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.AccountInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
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

@SuppressWarnings("ALL")
public class ListSearchResultsOfAccount extends BaseActivity {

    private MyListAdapter myListAdapter;

    ProgressDialog progressDialog;
    /**
     * Rows shown in the list, indexed by list position. The adapter's constructor also assigns
     * this field, to the same list built in onCreate.
     */
    ArrayList<AccountInfo> mAccountInfos;
    /**
     * m_schoolCode picks the server host. m_sUserseq stays null until a row is clicked, and the
     * confirm button relies on that null to detect that no row was chosen.
     */
    String m_schoolCode, m_sUserseq;
    /**
     * Replaced with a fresh list in trySendResetPwd before each task starts, then read by the task
     * on its worker thread.
     */
    ArrayList<NameValuePair> postParameters=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_account);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating)); // 상태바 구현 메시지
        // The spinner cannot be dismissed by a touch outside it, so it stays up until
        // processEntity or onPostExecute dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);

        ListView listView = (ListView)findViewById(R.id.listAccount);
        Button btnCancel = (Button)findViewById(R.id.btnCancel);
        Button btnConfirm = (Button)findViewById(R.id.btnConfirm);

        btnCancel.setOnClickListener(v -> finish());
        // With no row chosen the user only gets a prompt. Otherwise the request for the stored
        // userseq goes out at once.
        btnConfirm.setOnClickListener(v -> {
            if(m_sUserseq==null) //선택 내용이 없을 때,
                Dialog("비밀번호 재설정을 위한 링크를 받을 본인의 이메일을 선택해주세요.");
            else
                trySendResetPwd();
        });


        // Stays empty when the search type is neither "email" nor "name", giving an empty list.
        mAccountInfos = new ArrayList<>();

        Intent intent = getIntent();
        String data= intent.getStringExtra(Config.JSON_DATA_KEY);
        m_schoolCode = intent.getStringExtra(Config.SCHOOL_CODES_KEY);

        JSONObject json = null;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // optString yields an empty string for a missing key, so an absent "type" matches neither
        // branch below.
        String type = json.optString("type").toString();

        // An email search carries one account as top-level fields. A name search carries an array
        // under "member", one object per account, so two objects there give two rows.
        if ("email".equals(type)) { //이메일로 찾은 경우,
            String name = json.optString("name").toString();
            String email = json.optString("email").toString();
            String collegename = json.optString("collegename").toString();
            String userseq = json.optString("userseq").toString();
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.setName(name);
            accountInfo.setEmail(email);
            accountInfo.setCollegeName(collegename);
            accountInfo.setUserSeq(userseq);
            mAccountInfos.add(accountInfo);
        } else if ("name".equals(type)) { //이름으로 찾은 경우,
            JSONArray jsonArray;
            try {
                // If "member" is missing or an element is not an object, the JSONException ends
                // the loop. Rows added before that point stay in the list.
                jsonArray = json.getJSONArray("member");
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String name = obj.optString("name").toString();
                    String email = obj.optString("email").toString();
                    String collegename = obj.optString("collegename").toString();
                    String userseq = obj.optString("userseq").toString();

                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.setName(name);
                    accountInfo.setEmail(email);
                    accountInfo.setCollegeName(collegename);
                    accountInfo.setUserSeq(userseq);

                    mAccountInfos.add(accountInfo);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        // The adapter's constructor points mAccountInfos at this same list, so the adapter and the
        // click listener read identical rows.
        myListAdapter = new MyListAdapter(ListSearchResultsOfAccount.this, mAccountInfos);
        listView.setAdapter(myListAdapter); //어댑터와 리스뷰 연결
        listView.setOnItemClickListener(mItemClickListener);

    }

    /**
     * Message dialog whose only button, Close, cancels it. It is used when confirm is pressed with
     * no row selected.
     */
    private void Dialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ListSearchResultsOfAccount.this);
        // 제목셋팅
        builder.setTitle(getString(R.string.notifications));
        // AlertDialog 셋팅
        builder.setMessage(message)
                .setNegativeButton(getString(R.string.button_Close),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // 다이얼로그를 취소한다
                        dialog.cancel();
                    }
                });

        // 다이얼로그 생성
        AlertDialog alertDialog = builder.create();

        // 다이얼로그 보여주기
        alertDialog.show();
    }
    /**
     * Confirmation dialog: OK closes it and resends the request through trySendResetPwd, and
     * Cancel only closes it.
     */
    private void Dialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ListSearchResultsOfAccount.this);
        // 제목셋팅
        builder.setTitle(title);
        // AlertDialog 셋팅
        builder.setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        trySendResetPwd();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        // 다이얼로그 생성
        AlertDialog alertDialog = builder.create();

        // 다이얼로그 보여주기
        alertDialog.show();
    }

    /**
     * Like the one-argument Dialog but with a caller-given title; processEntity uses it to show
     * the server's error text. Close needs no code because the button dismisses the dialog itself.
     */
    private void alertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ListSearchResultsOfAccount.this);
        // 제목셋팅
        builder.setTitle(title);
        // AlertDialog 셋팅
        builder.setMessage(message)
                .setNegativeButton(getString(R.string.button_Close),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                    }
                });

        // 다이얼로그 생성
        AlertDialog alertDialog = builder.create();

        // 다이얼로그 보여주기
        alertDialog.show();
    }
    
    /**
     * The spinner is shown before the request starts. It is taken down in processEntity once the
     * response arrives, or in onPostExecute when none arrived.
     */
    private void trySendResetPwd(){
        progressDialog.show();
        // A new list each time, so a retry never sends userseq twice.
        postParameters = new ArrayList<>();
        // m_sUserseq is read at call time, so a retry made after clicking another row sends the
        // newer selection.
        postParameters.add(new BasicNameValuePair("userseq", m_sUserseq ));

        // The school code is the host's first label, so each school's request goes to its own
        // server.
        String httpUrl = "https://"+m_schoolCode+".selfview.co.kr/ajax/app.pwmessage.ajax.php";
        // A new task per call, since an AsyncTask instance can be executed only once. This is what
        // lets the retry dialogs call this method again.
        new RetriveTask().execute(httpUrl);

    }

    /**
     * Runs on the UI thread from onPostExecute. A result of "0" shows resulttext as an error, and
     * any other result opens CompleteResetPwd.
     */
    private void processEntity(String response)
            throws IllegalStateException, IOException {
        Log2.i("res : " + response);
        try {
            JSONObject json = new JSONObject(response);
            // getString throws when either key is missing, so a body lacking one goes to the catch
            // below. For example, {"result":"0","resulttext":"x"} shows an error dialog with "x".
            String result = json.getString("result").toString();
            String resulttext = json.getString("resulttext").toString();

            // Dismissed before any dialog or activity appears, so the spinner covers neither.
            progressDialog.dismiss();

            if(result.equals("0")){
                alertDialog(getString(R.string.error), resulttext);
            }else{
                Intent intent = new Intent(ListSearchResultsOfAccount.this, CompleteResetPwd.class);
                startActivity(intent);
            }
        } catch (JSONException e) {
            // Also reached when the body is not JSON at all; the spinner still has to be taken
            // down.
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Performs the POST off the UI thread. doInBackground returns the body as a string, or null
     * when none arrived, and onPostExecute routes it on the UI thread.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        /**
         * Set on the worker thread when a retry dialog was queued, so onPostExecute skips the
         * failure toast. Each task starts with false.
         */
        private boolean retrying;

        @Override
        protected String doInBackground(String... urls) {

            HttpClient httpClient = new DefaultHttpClient();
            // Both limits are 10000 ms: ten seconds to open the connection and ten seconds without
            // data while reading.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000); //연결 안할때 시간을 설정
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000); //끊겼을때 시간을 설정
            HttpPost httpPost = new HttpPost(urls[0]);

            try {
                // Encodes postParameters as a URL-encoded form body in UTF-8.
                httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String result = null;
            HttpResponse response = null;
            try {
                // The catch order is required by Java. HttpHostConnectException is a
                // ConnectException, and every exception caught here is an IOException, so each
                // narrower catch must come first. Only the three connect failures set retrying and
                // offer a retry; the others just log and leave response null.
                response = httpClient.execute(httpPost);
            } catch (ConnectTimeoutException e) {
                retrying = true;
                // Dialogs must be built on the UI thread, so the dialog is posted there. Yes
                // re-runs trySendResetPwd, which shows the spinner again and starts a new task.
                runOnUiThread(new Runnable() {
                    public void run() {
                new AlertDialog.Builder(ListSearchResultsOfAccount.this)
                        .setTitle(getString(R.string.connection_failed))
                        .setMessage(getString(R.string.please_retry))
                        .setPositiveButton(getString(R.string.button_Yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        trySendResetPwd();
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton(getString(R.string.button_No),
                                null)
                        .show();
                    }
                });
            } catch (UnknownHostException e) {
                // Logged only; response stays null, so onPostExecute shows the connection-failed
                // toast.
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                retrying = true;
                runOnUiThread(new Runnable() {
                    public void run() {
                new AlertDialog.Builder(ListSearchResultsOfAccount.this)
                        .setTitle(getString(R.string.connection_failed))
                        .setMessage(getString(R.string.please_retry))
                        .setPositiveButton(getString(R.string.button_Yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        trySendResetPwd();
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton(getString(R.string.button_No),
                                null)
                        .show();
                    }
                });

            } catch (ConnectException e) {
                // Any other ConnectException gets the same retry dialog as the two cases above.
                retrying = true;
                runOnUiThread(new Runnable() {
                    public void run() {
                new AlertDialog.Builder(ListSearchResultsOfAccount.this)
                        .setTitle(getString(R.string.connection_failed))
                        .setMessage(getString(R.string.please_retry))
                        .setPositiveButton(getString(R.string.button_Yes),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        trySendResetPwd();
                                    }
                                })
                        .setNegativeButton(getString(R.string.button_No),
                                null)
                        .show();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A response without an entity also leaves result null, which onPostExecute treats
            // like a failed connection.
            if (response != null && response.getEntity() != null) {
                try {
                    result = EntityUtils.toString(response.getEntity());
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Each task creates its own client, so shutting its connection manager here frees that
            // task's connections.
            httpClient.getConnectionManager().shutdown();
            return result;
        }

        protected void onPostExecute(String entity) {
            // No body: the spinner goes, and the retry dialog, when shown, is the message.
            if (entity == null) {
                progressDialog.dismiss();
                if (!retrying) {
                    Toast.makeText(ListSearchResultsOfAccount.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // processEntity catches its own JSON errors; these catches cover the exceptions its
            // signature declares.
            try {
                processEntity(entity);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
            if(myListAdapter!=null){
                // selectItem only records the index. notifyDataSetChanged makes the list redraw so
                // getView recolors both the old and the new row.
                myListAdapter.selectItem(pos);
                myListAdapter.notifyDataSetChanged();
            }
            String name = mAccountInfos.get(pos).getName();
            String school = mAccountInfos.get(pos).getCollegeName();
            String mail = mAccountInfos.get(pos).getEmail();
            String text = getString(R.string.Find_ID_PW_List_Content2);
            // Only the userseq is kept for the confirm button, and clicking another row overwrites
            // it.
            m_sUserseq = mAccountInfos.get(pos).getUserSeq();
        }
    };

    /**
     * Shows one row layout per account in mAccountInfos and draws the row at selectedIndex in
     * white.
     */
    public class MyListAdapter extends BaseAdapter {
        /**
         * -1 matches no position, so no row is highlighted until one is clicked.
         */
        int selectedIndex = -1;
        Context context;
        LayoutInflater inflater;

        public MyListAdapter(Context context, ArrayList<AccountInfo> accountInfos) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            // Assigns the activity's field rather than one of the adapter's, so every lookup below
            // goes through mAccountInfos.
            mAccountInfos = accountInfos;
        }

        public void selectItem(int position){
            selectedIndex = position;
        }

        @Override
        public int getCount() {
            return mAccountInfos.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the account's name for that position, not the AccountInfo itself.
            return mAccountInfos.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view keeps the text and colors of the row it last showed, so all of them
            // are set below on every call.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.listitem_account, parent, false);

            TextView nameTextView = (TextView) convertView.findViewById(R.id.txtName);
            TextView schoolTextView = (TextView) convertView.findViewById(R.id.txtSchool);
            TextView emailTextView = (TextView) convertView.findViewById(R.id.txtEmail);

            nameTextView.setText(mAccountInfos.get(position).getName());
            schoolTextView.setText(mAccountInfos.get(position).getCollegeName());
            emailTextView.setText(mAccountInfos.get(position).getEmail());

            // Both branches set colors because a recycled view may still carry white text from a
            // previously highlighted row.
            if(position==selectedIndex){
                nameTextView.setTextColor(Color.WHITE);
                schoolTextView.setTextColor(Color.WHITE);
                emailTextView.setTextColor(Color.WHITE);
            }else{
                nameTextView.setTextColor(getResources().getColor(R.color.main_color));
                schoolTextView.setTextColor(getResources().getColor(R.color.main_color));
                emailTextView.setTextColor(getResources().getColor(R.color.main_color));
            }

            return convertView;
        }
    }
}
