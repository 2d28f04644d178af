/*
 * Shows the user's UCC items in two grids, one for items still to do and one for completed items,
 * and loads each list from a server when its tab is chosen. onResume and the tab buttons set
 * mNetType and then call loadUcclist, which posts an encrypted member seq and a state through
 * RetriveTask off the main thread. onPostExecute drops replies from an earlier tab, and
 * processEntity checks the JSON result code before handing the body to parseTodoList or
 * parseCompletedList. Each parser refills its own list, points arrCurrentList at it and sets a new
 * UccListAdapter. The adapter and the item click handler both read arrCurrentList, so they follow
 * whichever list was parsed last.
 */
package com.lorlelix.selfview2.ucc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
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
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabUCCMain extends BaseActivity {

    /**
     * Background colours indexed by an item's info2 value, which getView parses as an int, so
     * valid indexes run from 0 to 7. Index 7 is the last entry, R.color.colorR10, and every
     * completed item uses it.
     */
    public static final int[] colorList = {
            R.color.colorR1,
            R.color.colorR2,
            R.color.colorR3,
            R.color.colorR4,
            R.color.colorR5,
            R.color.colorR6,
            R.color.colorR7,
            R.color.colorR10
    };


    private TextView btnTodo = null;
    private TextView btnCompleted = null;

    private GridView mGridTodoList = null;
    private GridView mGridCompletedList = null;

    /**
     * Kept across reloads. Each parser clears and refills its list in place.
     */
    private ArrayList<UCCInfo> arrUccListTodo = new ArrayList<>();
    private ArrayList<UCCInfo> arrUccListCompleted = new ArrayList<>();
    /**
     * Stays null until the first successful parse. After that it is the same object as one of the
     * two lists above, never a copy.
     */
    private ArrayList<UCCInfo> arrCurrentList;

    /**
     * Identifies the tab a request belongs to. onPostExecute compares values with != on these enum
     * constants.
     */
    private enum ENET_TYPE {
        eNetType_process,
        eNetType_complete
    }
    /**
     * Captured by each request when it is sent, so it must be set before loadUcclist. A response
     * whose type is no longer the current one (another tab was pressed meanwhile) is ignored.
     */
    private ENET_TYPE mNetType = ENET_TYPE.eNetType_process;

    /**
     * One spinner is shared by all requests. loadUcclist shows it, and the reply paths in
     * onPostExecute and processEntity dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * Held in a field rather than a local because doInBackground reads it later, on the worker
     * thread, when it encodes the form body.
     */
    private ArrayList<NameValuePair> postParameters;
    private LocalDataStore localDataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_uccmain);

        localDataStore = LocalDataStore.getInstance(this);
        //progress
        progressDialog = new ProgressDialog(getParent());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        btnTodo = (TextView) findViewById(R.id.btn_todo);
        btnCompleted = (TextView) findViewById(R.id.btn_completed);

        btnTodo.setOnClickListener(onClick);
        btnCompleted.setOnClickListener(onClick);
        Button mAddUcc = (Button) findViewById(R.id.adducc);
        mAddUcc.setOnClickListener(onClick);

        // The add button is shown only for the ADMIN and PROFESSOR member types. equals is called
        // on the returned type, so that value must not be null.
        if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
            mAddUcc.setVisibility(View.VISIBLE);
        } else {
            mAddUcc.setVisibility(View.GONE);
        }

        mGridTodoList = (GridView) findViewById(R.id.grid_ucc_todo);
        mGridCompletedList = (GridView) findViewById(R.id.grid_ucc_completed);

        mGridTodoList.setOnItemClickListener(onItemClick);
        mGridCompletedList.setOnItemClickListener(onItemClick);

        // Starts on the to-do indicator. The third and fourth tab views are removed from the
        // layout entirely with GONE.
        findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
        findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
        findViewById(R.id.third_tab).setVisibility(View.GONE);
        findViewById(R.id.fourth_tab).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resets to the to-do tab and reloads it. This covers coming back from AddUcc
        // or DetailUccList, so a user who was on the completed tab is moved back to the to-do tab.
        mNetType = ENET_TYPE.eNetType_process;
        loadUcclist("process");
        // Both labels get the same colour, so the selected tab is shown only by the first_tab and
        // second_tab indicators.
        btnTodo.setTextColor(getResources().getColor(R.color.main_theme_color3));
        btnCompleted.setTextColor(getResources().getColor(R.color.main_theme_color3));

        mGridTodoList.setVisibility(View.VISIBLE);
        mGridCompletedList.setVisibility(View.GONE);
        findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
        findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
    }

    private void loadUcclist(String state)
    {
        postParameters = new ArrayList<NameValuePair>();
        // If encoding throws, the exception is only printed and the request still goes out with
        // userSeq at this initial value.
        String userSeq = "";
        try {
            userSeq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "YOUR_AES256_SECRET_KEY");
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

        postParameters.add(new BasicNameValuePair("userseq", userSeq));
        postParameters.add(new BasicNameValuePair("state", state));

        // Shown before the task starts. Every reply path that gets past the stale check in
        // onPostExecute dismisses it.
        progressDialog.show();

        String mUrl;
        // The CN login language uses a fixed host. Any other language builds the host from the
        // school code.
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            mUrl = "https://203.0.113.10/ajax/ucc/load_ucclist.ajax.php";
        } else {
            mUrl = "https://" + localDataStore.getSchoolCode() + ".portal.co.kr.example/ajax/ucc/load_ucclist.ajax.php";
            // swap in the configured domain suffix
            mUrl = mUrl.replace("co.kr", localDataStore.getThirdDomain());
        }
        // An AsyncTask instance can run only once, so each load creates a new task.
        new RetriveTask().execute(mUrl);
    }

    private class RetriveTask extends AsyncTask<String, Void, String> {
        /**
         * Set when the task is constructed inside loadUcclist on the main thread, so it records
         * the tab that was current when the request was sent.
         */
        private final ENET_TYPE netType = mNetType;

        /**
         * Returns the response body, or null if the request or the body read fails.
         */
        @Override
        protected String doInBackground(String... mUrl) {
            String res = null;

            HttpParams httpParameters = new BasicHttpParams();
            httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

            HttpClient client = new DefaultHttpClient(httpParameters);
            // The connection may take up to 15 s and each socket read up to 10 s.
            int timeoutConnection = 15000;
            HttpConnectionParams.setConnectionTimeout(client.getParams(), timeoutConnection);
            int timeoutSocket = 10000;
            HttpConnectionParams.setSoTimeout(client.getParams(), timeoutSocket);

            HttpPost request = new HttpPost(mUrl[0]);
            try {
                // If encoding fails, the exception is printed and the POST is sent without a form
                // body.
                request.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            HttpResponse response;
            // The subclasses must be caught before IOException, and HttpHostConnectException
            // before ConnectException, or this will not compile. Connect timeouts, unknown hosts
            // and read timeouts are swallowed silently. Every failure leaves res null.
            try {
                response = client.execute(request);
                if (response.getEntity() != null) {
                    try {
                        res = EntityUtils.toString(response.getEntity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (ConnectTimeoutException e) {
            } catch (UnknownHostException e) {
            } catch (SocketTimeoutException e) {
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The client is shut down after the body has been read, so a new client is built
                // for every request.
                client.getConnectionManager().shutdown();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            // A reply sent before the last tab switch is dropped without touching any list. The
            // newer request's reply then deals with the shared spinner.
            if (netType != mNetType)
                return;
            try {
                // A null or blank body is logged, and the spinner is dismissed with a message.
                if (result != null) {
                    if (result.trim().length() > 0) {
                        // processEntity dismisses the spinner on each of its own paths.
                        processEntity(result);
                    } else {
                        Log2.e("result is empty");
                        progressDialog.dismiss();
                        Dialog(getString(R.string.server_error));
                    }
                } else {
                    Log2.e("result is null");
                    progressDialog.dismiss();
                    // A null result comes from a failed request and is reported as a connection
                    // failure toast. An empty body is shown in a server error dialog instead.
                    Toast.makeText(TabUCCMain.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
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
     * Copies each entry of the reply's "list" array into UCCInfo slots. For example,
     * {"subject":"A","color":"2","isjoin":"1"} becomes title "A", info2 "2", which draws
     * colorList[2] (colorR3), and info7 "1".
     */
    private void parseTodoList(JSONObject jsonObject)
    {
        try {
            // A missing "list" throws before clear(), so the old items stay. An error partway
            // through the loop leaves the list partly refilled, and the adapter is not replaced.
            // Errors are shown as a server error toast.
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            int nLength = jsonArray.length();
            arrUccListTodo.clear();
            for (int iCnt = 0; iCnt < nLength; iCnt++) {
                // getJSONObject throws if an element is not an object, and the catch below then
                // reports a server error.
                JSONObject json = jsonArray.getJSONObject(iCnt);

                // optString gives an empty string for a missing key instead of throwing. The extra
                // toString returns the same string.
                String seq = json.optString("seq").toString();
                String subject = json.optString("subject").toString();
                String content = json.optString("content").toString();
                String starttime = json.optString("starttime").toString();
                String endtime = json.optString("endtime").toString();
                String colorIdx = json.optString("color").toString();
                String datetime = json.optString("datetime").toString();
                String userseq = json.optString("userseq").toString();
                String name = json.optString("name").toString();
                String starttimetext = json.optString("starttimetext").toString();
                String endtimetext = json.optString("endtimetext").toString();
                String isjoin = json.optString("isjoin").toString();

                // Slot layout read by getView and DetailUccList: info1 content, info2 colour
                // index, info3 user seq, info4 and info5 period texts, info6 name, info7 join
                // flag, info8 seq.
                UCCInfo uccInfo = new UCCInfo();
                uccInfo.setTitle(subject);
                uccInfo.setInfo1(content);
                uccInfo.setInfo2(colorIdx);
                uccInfo.setInfo3(userseq);
                uccInfo.setInfo4(starttimetext);
                uccInfo.setInfo5(endtimetext);
                uccInfo.setInfo6(name);
                uccInfo.setInfo7(isjoin);
                uccInfo.setInfo8(seq);

                arrUccListTodo.add(uccInfo);
            }

            // arrCurrentList is switched only after the whole loop succeeds. A fresh adapter is
            // then bound to the to-do grid.
            arrCurrentList = arrUccListTodo;
            mGridTodoList.setAdapter(new UccListAdapter(TabUCCMain.this));
        } catch (Exception e) {
            Toast.makeText(TabUCCMain.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same parsing as parseTodoList, except the colour slot is fixed and the items go into
     * arrUccListCompleted.
     */
    private void parseCompletedList(JSONObject jsonObject)
    {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            int nLength = jsonArray.length();
            arrUccListCompleted.clear();
            for (int iCnt = 0; iCnt < nLength; iCnt++) {
                JSONObject json = jsonArray.getJSONObject(iCnt);

                String seq = json.optString("seq").toString();
                String subject = json.optString("subject").toString();
                String content = json.optString("content").toString();
                String starttime = json.optString("starttime").toString();
                String endtime = json.optString("endtime").toString();
                String colorIdx = json.optString("color").toString();
                String datetime = json.optString("datetime").toString();
                String userseq = json.optString("userseq").toString();
                String name = json.optString("name").toString();
                String starttimetext = json.optString("starttimetext").toString();
                String endtimetext = json.optString("endtimetext").toString();
                String isjoin = json.optString("isjoin").toString();

                UCCInfo uccInfo = new UCCInfo();
                uccInfo.setTitle(subject);
                uccInfo.setInfo1(content);
                // Fixed at "7", so every completed item draws colorList[7] (colorR10) whatever
                // colour the server sends.
                uccInfo.setInfo2("7");
                uccInfo.setInfo3(userseq);
                uccInfo.setInfo4(starttimetext);
                uccInfo.setInfo5(endtimetext);
                uccInfo.setInfo6(name);
                uccInfo.setInfo7(isjoin);
                uccInfo.setInfo8(seq);

                arrUccListCompleted.add(uccInfo);
            }

            arrCurrentList = arrUccListCompleted;
            // The new adapter also reads arrCurrentList, which now points at the completed list.
            mGridCompletedList.setAdapter(new UccListAdapter(TabUCCMain.this));
        } catch (Exception e) {
            Toast.makeText(TabUCCMain.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Any "result" other than "0" counts as success. The spinner is dismissed after both "result"
     * and "resulttext" are read. A missing key throws JSONException, which dismisses it and shows
     * the server error toast instead.
     */
    private void processEntity(String entity) throws IllegalStateException, IOException {
        // Logs the whole response body.
        Log2.i("res : " + entity);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(entity);

            String result = jsonObject.getString("result").toString();
            String resulttext = jsonObject.getString("resulttext").toString();

            // On result "0" the server's resulttext is shown in a dialog and neither list changes.
            if (result.equals("0")) {
                progressDialog.dismiss();
                Dialog(resulttext);
            } else {
                progressDialog.dismiss();
                // onPostExecute has already confirmed that mNetType still equals the request's
                // captured type, so this branch matches the tab that sent the request.
                if (mNetType == ENET_TYPE.eNetType_process) {
                    parseTodoList(jsonObject);
                } else if (mNetType == ENET_TYPE.eNetType_complete) {
                    parseCompletedList(jsonObject);
                }
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Handles the two tab labels and the add button.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_todo) {
                // Set before loadUcclist so the new task captures it.
                mNetType = ENET_TYPE.eNetType_process;
                loadUcclist("process");
                btnTodo.setTextColor(getResources().getColor(R.color.main_theme_color3));
                btnCompleted.setTextColor(getResources().getColor(R.color.main_theme_color3));

                // The grids switch at once, before the reply arrives. The grid that becomes
                // visible keeps its previous adapter until the new list is parsed.
                mGridTodoList.setVisibility(View.VISIBLE);
                mGridCompletedList.setVisibility(View.GONE);
                findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
                findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
            } else if (v.getId() == R.id.btn_completed) {
                mNetType = ENET_TYPE.eNetType_complete;
                loadUcclist("complete");
                btnTodo.setTextColor(getResources().getColor(R.color.main_theme_color3));
                btnCompleted.setTextColor(getResources().getColor(R.color.main_theme_color3));

                mGridTodoList.setVisibility(View.GONE);
                mGridCompletedList.setVisibility(View.VISIBLE);
                findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
                findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
            } else if (v.getId() == R.id.adducc) {
                // When AddUcc returns, onResume reloads the to-do list.
                Intent intent = new Intent(TabUCCMain.this, AddUcc.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Both grids share this handler, and it reads arrCurrentList, the list most recently parsed.
     * That list matches the visible grid once its reply has arrived.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            UCCInfo info = arrCurrentList.get(position);
            Intent intent = new Intent(TabUCCMain.this, DetailUccList.class);
            // This putExtra call compiles only because UCCInfo is Serializable or Parcelable.
            intent.putExtra("uccinfo", info);
            startActivity(intent);
        }
    };

    /**
     * Reads arrCurrentList on every call rather than keeping a snapshot, so the grid reflects
     * whatever that field points at when it is drawn.
     */
    private class UccListAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public UccListAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return arrCurrentList.size();
        }

        @Override
        public Object getItem(int position) {
            return arrCurrentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because items have no stable id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled view when the grid offers one. Every field is set again below, so
            // no old content remains.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_uccmain, parent, false);
            }

            TextView title = (TextView) convertView.findViewById(R.id.title);
            title.setText(arrCurrentList.get(position).getTitle());

            TextView detail = (TextView) convertView.findViewById(R.id.detail);
            // Only "1" selects the second label. Any other value, including an empty string from a
            // missing "isjoin", keeps the first label.
            String joinState = arrCurrentList.get(position).getInfo7();
            String mStr =  "미참가";
            if (joinState.equals("1")) mStr =  "참가";
            // Layout: content, a blank line, the person line, the join line, a blank line, the
            // period heading, then start and end joined by "-", such as "A-B".
            detail.setText(arrCurrentList.get(position).getInfo1()
                    + "\n\n"
                    + "담당자:" + arrCurrentList.get(position).getInfo6()
                    + "\n참가여부:" + mStr
                    + "\n\n제출기간:\n"
                    + arrCurrentList.get(position).getInfo4() + "-" + arrCurrentList.get(position).getInfo5());

            View bg = convertView.findViewById(R.id.item_bg);
            // info2 must parse as an int from 0 to 7 to index colorList.
            int nColorIdx = Integer.parseInt(arrCurrentList.get(position).getInfo2());
            bg.setBackgroundResource(colorList[nColorIdx]);

            return convertView;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here, so the activity is never finished through the default
        // handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The confirm dialog is shown and the key is consumed, so the screen stays open
            // until the user answers.
            new AlertDialog.Builder(getParent())
                    .setTitle(getString(R.string.notifications))
                    .setMessage(getString(R.string.exit))
                    .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The StatusTimer is released before the process is killed. Killing
                            // the process ends the whole app, not just this screen.
                            StatusTimer.getInstance(localDataStore).release();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).setNegativeButton(getString(R.string.button_No), null).show();
            return true;
        }

        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a message with a single Close button. It is used for the server's resulttext and for
     * an empty response body.
     */
    private void Dialog(String err) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getParent());
        // set title
        alertDialogBuilder.setTitle(getString(R.string.notifications));

        alertDialogBuilder
                .setMessage(err)
                .setNegativeButton(getString(R.string.button_Close),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }

}
