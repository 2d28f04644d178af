/*
 * Shows a list of first-level practice interview categories loaded from a server and, when a row
 * is tapped, loads that category's second-level list and opens the next screen with it. onCreate
 * picks one of two request builders from the "type" extra. Each builder sets the shared mode and
 * postParameters fields and starts a RetriveTask, which posts those parameters off the main thread
 * and passes the response text to processEntity; that method routes it by mode to jsonList or
 * jsonList2. Network failures inside the task raise retry or close dialogs through the main
 * Looper. The task, the dialogs and jsonList2 read mode, postParameters and position when they
 * run, so a request's fields must be set before its task executes and must stay as they are until
 * it finishes.
 */
package com.lorlelix.selfview2.practice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.ListInterviewDiscuss;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory1;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoRecommendedInterview;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPracticeInterviewStep1_1 extends BaseActivity
{

    ListView listPracticeInterviewStep1_1;
    /**
     * Rows of the first-level list, rebuilt by each jsonList call; the click listener, jsonList2
     * and the retry dialog all index into it with a row position.
     */
    ArrayList<DaoPracticeInterviewCategory1> daoPracticeInterviewCategory1s;

    /**
     * Form fields for the next request, replaced by each request builder and read by
     * doInBackground when the task runs, so the task always sends whatever was built last.
     */
    ArrayList<NameValuePair> postParameters;
    LocalDataStore localDataStore;
    /**
     * Index of the last tapped row that did not open the discussion screen; jsonList2 and the
     * LIST2 retry use it to find that row's code again after the response arrives.
     */
    int position;
    ProgressDialog progressDialog;
    /**
     * The "type" extra, kept so a LIST retry can resend the same first-level request.
     */
    String type;

    /**
     * Values for mode, which records which request is in flight so processEntity picks the
     * matching parser and alertRetry resends the matching request.
     */
    static final int LIST = 1001;
    static final int LIST2 = 1002;
    int mode;

    ArrayList<DaoPracticeInterviewCategory2> m_arListPracticeInterviewCategory2s;
    ArrayList<DaoPracticeInterviewCategory3> arListselectedQuestions;
    ArrayList<DaoRecommendedInterview> mDaoRecommendedInterviews;
    int selectedQuestionsSize;

    SelfviewApplication selfviewApplication;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_practice_interview_step1_1);
        // The cast only succeeds if the app's Application class is SelfviewApplication; jsonList2
        // uses it to reset the shared selected-question list.
        selfviewApplication = (SelfviewApplication) getApplicationContext();
        localDataStore = LocalDataStore.getInstance(this);
        // Writes a max count of 5 and the practice start mode into the shared store every time
        // this screen is created, before any request is made.
        localDataStore.setMaxCount(5);
        localDataStore.setStartMode("INTERVIEW_PRACTICE");

        Log2.i("StartMode : " + localDataStore.getStartMode());
        // Touching outside the spinner does not dismiss it. It is shown before each request and
        // dismissed once the response is handled or by the connection dialogs.
        progressDialog = new ProgressDialog(ListPracticeInterviewStep1_1.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        listPracticeInterviewStep1_1 = (ListView) findViewById(R.id.list);

        ImageButton btn_back = (ImageButton) findViewById(R.id.back_btn);
        btn_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // Records this screen's tab name in the shared store.
        localDataStore.setTabPracticeIndex("tab_ListPracticeInterviewStep1_1");


        Intent intent = getIntent();
        // The "type" extra must be present, because equals is called on it directly below.
        type = intent.getStringExtra("type");
        String main_title = intent.getStringExtra("title");

        TextView title = (TextView) findViewById(R.id.main_title);
        title.setText(main_title);

        // "category1HsIncrute" sends its own request with language fields; any other value is sent
        // to the server as category1split.
        if (type.equals("category1HsIncrute"))
        {
            getCategoryHSList();
        }
        else
        {
            getCategoryList(type);
        }


    }

    /**
     * Returns true only when there is an active network that is connected or connecting; with no
     * active network getActiveNetworkInfo gives null and the result is false. Each request builder
     * checks this first, so no task starts while offline.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }

    /**
     * Builds the default first-level request ("v2_category1" with the given type as
     * category1split) and sets mode to LIST so the response is parsed by jsonList. When offline, a
     * notice is shown and neither mode nor the spinner is touched.
     */
    private void getCategoryList(String type)
    {
        if (!isOnline())
        {
            Dialog(getString(R.string.connection_check));
            return;
        }

        mode = LIST;
        progressDialog.show();
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("want", "v2_category1"));
        postParameters.add(new BasicNameValuePair("category1split", type));
        postParameters.add(new BasicNameValuePair("ismobile", "1"));
        String url;

        // A CN login language uses one fixed host. Any other language builds the host from the
        // school code, and replace then swaps the literal word "example" in it for the stored
        // third-domain value.
        if (localDataStore.getSelectLoginLanguage().equals("CN"))
        {
            url = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
        }
        else
        {
            url = "https://" + localDataStore.getSchoolCode() + ".interview.example/ajax/app.loadcategory.ajax.php";
            url = url.replace("example", localDataStore.getThirdDomain());
        }

        RetriveTask web = new RetriveTask();
        web.execute(new String[]{url});
    }

    /**
     * Builds the second-level request for a tapped category, sending its seq and type plus the
     * stored country code and language. Mode is set to LIST2 so the response goes to jsonList2.
     */
    private void getCategory2List(String seq, String type)
    {
        if (!isOnline())
        {
            Dialog(getString(R.string.connection_check));
            return;
        }
        mode = LIST2;
        progressDialog.show();
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("want", "category2"));
        postParameters.add(new BasicNameValuePair("category1seq", seq));
        postParameters.add(new BasicNameValuePair("type", type));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        Log2.i("category1seq:" + seq + " ,type:" + type);
        String url;

        if (localDataStore.getSelectLoginLanguage().equals("CN"))
        {
            url = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
        }
        else
        {
            url = "https://" + localDataStore.getSchoolCode() + ".interview.example/ajax/app.loadcategory.ajax.php";
            url = url.replace("example", localDataStore.getThirdDomain());
        }

        RetriveTask retriveTask = new RetriveTask();
        retriveTask.execute(new String[]{url});
    }

    /**
     * Builds the first-level request for the "category1HsIncrute" type. It also uses mode LIST, so
     * its response is parsed by jsonList just like getCategoryList.
     */
    private void getCategoryHSList()
    {
        if (!isOnline())
        {
            Dialog(getString(R.string.connection_check));
            return;
        }

        mode = LIST;
        progressDialog.show();
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("want", "category1HsIncrute"));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        postParameters.add(new BasicNameValuePair("ismobile", "1"));
        String url;

        if (localDataStore.getSelectLoginLanguage().equals("CN"))
        {
            url = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
        }
        else
        {
            url = "https://" + localDataStore.getSchoolCode() + ".interview.example/ajax/app.loadcategory.ajax.php";
            url = url.replace("example", localDataStore.getThirdDomain());
        }

        RetriveTask retriveTask = new RetriveTask();
        retriveTask.execute(new String[]{url});

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Sizes a ListView to show every row without scrolling. Each row view is built fresh and
     * measured with measure(0, 0), which is an unspecified spec, and the row heights are added
     * together. The dividers between rows are then added. For example, 3 rows of 40 px with a 2 px
     * divider give 120 + 2 * 2 = 124 px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }


    /**
     * Shows a titled notice with the given message and a single Close button that cancels the
     * dialog. It does not touch the spinner, so callers dismiss it themselves first when needed.
     */
    private void Dialog(String msg)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ListPracticeInterviewStep1_1.this);
        alertDialogBuilder.setTitle(getString(R.string.notifications));
        alertDialogBuilder
                .setMessage(msg)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        // if this button is clicked, close the dialog
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    /**
     * Posts postParameters as a UTF-8 form to the first URL argument on a background thread and
     * returns the response body, or null on any failure. onPostExecute then hands non-blank text
     * to processEntity on the main thread.
     */
    private class RetriveTask extends AsyncTask<String, Void, String>
    {


        @Override
        protected String doInBackground(String... mUrl)
        {

            String result = null;
            HttpParams params = new BasicHttpParams();
            // Uses HTTP/1.1 with a 15 s connect timeout and a 10 s read timeout. Running out of
            // connect time leads to the close-only dialog, while running out of read time leads to
            // the retry dialog.
            params.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
            HttpClient client = new DefaultHttpClient(params);
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 1000 * 15);
            HttpConnectionParams.setSoTimeout(client.getParams(), 1000 * 10);

            HttpPost request = new HttpPost(mUrl[0]);
            try
            {
                // If encoding fails, the trace is only printed and the request is sent without a
                // body.
                request.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            try
            {
                HttpResponse response = client.execute(request);

                // A response with no entity leaves result null.
                if (response.getEntity() != null)
                {
                    try
                    {
                        result = EntityUtils.toString(response.getEntity());

                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                        alertConnectionTimeOut();
                    }

                }
            }
            catch (ConnectTimeoutException e)
            {
                // ConnectTimeoutException and SocketTimeoutException are both IOExceptions, as are
                // the other exceptions caught here, so each must be caught before the final
                // IOException catch or Java rejects the code as unreachable.
                alertConnectionTimeOut();
            }
            catch (SocketTimeoutException e)
            {
                // Only a read timeout offers to retry; every other failure shows the close-only
                // dialog.
                alertRetry();
            }
            catch (ClientProtocolException e)
            {
                e.printStackTrace();
                alertConnectionTimeOut();
            }
            catch (UnknownHostException e)
            {
                alertConnectionTimeOut();
            }
            catch (HttpHostConnectException e)
            {
                e.printStackTrace();
                alertConnectionTimeOut();
            }
            catch (ConnectException e)
            {
                e.printStackTrace();
                alertConnectionTimeOut();
            }
            catch (IOException e)
            {
                e.printStackTrace();
                alertConnectionTimeOut();
            }
            finally
            {
                // Runs on every path, including after an exception, so each task shuts down its
                // own client's connections.
                client.getConnectionManager().shutdown();
            }

            // Null here means the request failed or had no body; onPostExecute then only logs it.
            return result;
        }


        /**
         * Runs on the main thread. A body that is only whitespace counts as empty and is logged
         * and reported; processEntity runs only for non-blank text.
         */
        @Override
        protected void onPostExecute(String result)
        {

            try
            {
                if (result != null)
                {
                    if (result.trim().length() > 0)
                    {
                        processEntity(result);
                    }
                    else
                    {
                        Log2.e("result is empty");
                        progressDialog.dismiss();
                        Dialog(getString(R.string.server_error));
                    }
                }
                else
                {
                    // The spinner is not dismissed here. After a failure, the connection dialog
                    // raised in doInBackground dismisses it when its button is pressed.
                    Log2.e("result is null");
                }
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (IllegalStateException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Expects a JSON object that has both "result" and "resulttext". A result of "0" is a
     * server-reported failure and its resulttext is shown in a notice. Any other value is sent on
     * to the parser chosen by mode. If the text is not JSON or either key is missing, getString
     * throws JSONException, the spinner is dismissed and a server-error toast is shown.
     */
    private void processEntity(String res) throws IllegalStateException, IOException
    {
        Log2.i("res : " + res);

        JSONObject jsonObject = null;

        try
        {
            jsonObject = new JSONObject(res);
            String result = jsonObject.getString("result").toString();
            String resultText = jsonObject.getString("resulttext").toString();

            if (result.equals("0"))
            {
                progressDialog.dismiss();
                Dialog(resultText);
            }
            else
            {
                // Neither case runs if mode still holds its default 0, so the spinner would stay
                // up; both request builders set mode before starting their tasks.
                switch (mode)
                {

                    case LIST:
                    {
                        progressDialog.dismiss();
                        jsonList(jsonObject);
                        break;
                    }
                    case LIST2:
                    {
                        progressDialog.dismiss();
                        jsonList2(jsonObject);
                        break;
                    }
                }

            }
        }
        catch (JSONException e)
        {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds the first-level rows from the "list" array, taking name, seq and type into
     * typeName, code and lang; optString gives "" for a missing key, so a row is never skipped. A
     * new adapter replaces the old one, and the click listener is attached at the same time, so
     * taps only work once a list has loaded.
     */
    private void jsonList(JSONObject jsonObject)
    {

        try
        {
            daoPracticeInterviewCategory1s = new ArrayList<DaoPracticeInterviewCategory1>();
            JSONArray ja = jsonObject.getJSONArray("list");
            int length = ja.length();
            for (int i = 0; i < length; i++)
            {
                JSONObject jo = ja.getJSONObject(i);
                String typeName = jo.optString("name").toString();
                String code = jo.optString("seq").toString();
                String lang = jo.optString("type").toString();

                DaoPracticeInterviewCategory1 m = new DaoPracticeInterviewCategory1();
                m.setTypeName(typeName);
                m.setCode(code);
                m.setLang(lang);
                daoPracticeInterviewCategory1s.add(m);
            }

            ListPracticeInterviewStep1_1.MyListAdapter contactsAdapterAssigned = new ListPracticeInterviewStep1_1.MyListAdapter(this, daoPracticeInterviewCategory1s);
            listPracticeInterviewStep1_1.setAdapter(contactsAdapterAssigned);
            listPracticeInterviewStep1_1.setOnItemClickListener(mItemClickListener);

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the second-level rows from "list" only when "listcount" is above 0; optInt returns 0
     * when the key is missing, so that case shows the no-data toast instead. On success the shared
     * selected-question list is replaced with an empty one before Step1_2 opens. Step1_2 gets the
     * tapped first-level code and the new rows.
     */
    private void jsonList2(JSONObject jsonObject)
    {
        try
        {
            m_arListPracticeInterviewCategory2s = new ArrayList<DaoPracticeInterviewCategory2>();
            int listcountcontest = jsonObject.optInt("listcount");
            if (listcountcontest > 0)
            {
                JSONArray ja = jsonObject.getJSONArray("list");
                int length = ja.length();
                for (int i = 0; i < length; i++)
                {
                    JSONObject jo = ja.getJSONObject(i);
                    String typeName = jo.optString("name").toString();
                    String code = jo.optString("seq").toString();
                    String type = jo.optString("type").toString();

                    DaoPracticeInterviewCategory2 m = new DaoPracticeInterviewCategory2();
                    m.setCode(code);
                    m.setTypeName(typeName);
                    m.setType(type);

                    m_arListPracticeInterviewCategory2s.add(m);
                }
                selfviewApplication.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<DaoPracticeInterviewCategory3>();

                Intent intent = new Intent(this, ListPracticeInterviewStep1_2.class);
                intent.putExtra("code", daoPracticeInterviewCategory1s.get(position).getCode());
                // An ArrayList goes through the Serializable putExtra overload, so its elements
                // must serialize for the activity start to succeed.
                intent.putExtra("list", m_arListPracticeInterviewCategory2s);
                startActivity(intent);

            }
            else
            {
                Toast.makeText(this, "데이터가 없습니다.", Toast.LENGTH_SHORT).show();
            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }


    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()
    {

        @Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id)
        {
            // A row whose code is "toron" opens the discussion screen directly and makes no
            // request.
            if (daoPracticeInterviewCategory1s.get(position).getCode().equals("toron"))
            {
                Intent intent = new Intent(ListPracticeInterviewStep1_1.this, ListInterviewDiscuss.class);
                intent.putExtra("code", daoPracticeInterviewCategory1s.get(position).getCode());
                startActivity(intent);
            }
            else
            {
                // Resets the stored toron position to -1 and saves the tapped index before the
                // request is made, because jsonList2 and the LIST2 retry read this.position later.
                // The row's lang is stored as the intro movie language and also sent as the
                // category type.
                localDataStore.setToronPosition(-1);
                ListPracticeInterviewStep1_1.this.position = position;
                Log2.i("code:" + daoPracticeInterviewCategory1s.get(position).getCode());
                localDataStore.setIntroMovieLanguage(daoPracticeInterviewCategory1s.get(position).getLang());
                getCategory2List(daoPracticeInterviewCategory1s.get(position).getCode(), daoPracticeInterviewCategory1s.get(position).getLang());
            }

        }
    };


    /**
     * Shows each first-level category name on one line, cut with an ellipsis at the end. Recycled
     * row views are reused, and only the text is reset.
     */
    public class MyListAdapter extends BaseAdapter
    {

        ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory1;
        LayoutInflater inflater;
        Context context;

        public MyListAdapter(Context context, ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory1)
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.listPracticeInterviewCategory1 = listPracticeInterviewCategory1;
        }

        @Override
        public int getCount()
        {
            return this.listPracticeInterviewCategory1.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the row's name string, not the row object.
            return this.listPracticeInterviewCategory1.get(position).getTypeName();
        }


        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.listitem_practice_interview_step1_1, parent, false);
            }

            TextView txtType = (TextView) convertView.findViewById(R.id.txtTypeName);
            txtType.setText(this.listPracticeInterviewCategory1.get(position).getTypeName());
            txtType.setSingleLine(true);
            txtType.setEllipsize(TextUtils.TruncateAt.END);

            return convertView;
        }

    }

    /**
     * Shows a numbered list of selected questions. Rows whose isAdmin is true show a lock icon and
     * grey text and get no delete handler. All other rows show a delete icon that removes that row
     * from the backing list.
     */
    public class MySelectedListAdapter extends BaseAdapter
    {

        ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory1;
        LayoutInflater inflater;
        Context context;

        public MySelectedListAdapter(Context context, ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory1)
        {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.listPracticeInterviewCategory1 = listPracticeInterviewCategory1;
        }

        @Override
        public int getCount()
        {
            return this.listPracticeInterviewCategory1.size();
        }

        @Override
        public Object getItem(int position)
        {
            return this.listPracticeInterviewCategory1.get(position).getTypeName();
        }


        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.listitem_selected_interviewcontest, parent, false);
            }

            TextView txtQuestionTitle = (TextView) convertView.findViewById(R.id.txtQuestion);
            ImageView imgDel = (ImageView) convertView.findViewById(R.id.imgDel);

            // Numbering starts at 1: position 0 is shown as "1." followed by the name.
            int num = position + 1;
            txtQuestionTitle.setText(num + "." + listPracticeInterviewCategory1.get(position).getTypeName());

            if (listPracticeInterviewCategory1.get(position).isAdmin())
            {
                imgDel.setClickable(false);
                imgDel.setBackgroundResource(R.drawable.lock);
                txtQuestionTitle.setTextColor(Color.parseColor("#A0A0A0"));
            }
            else
            {
                imgDel.setClickable(true);
                imgDel.setBackgroundResource(R.drawable.delete_item);
                txtQuestionTitle.setTextColor(Color.BLACK);
                // A new listener is set every time the view is bound, so a recycled view removes
                // the row it currently shows, using the final position captured here.
                imgDel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        listPracticeInterviewCategory1.remove(position);
                        if (listPracticeInterviewCategory1.size() > 0)
                        {
                            notifyDataSetChanged();
                        }
                    }
                });
            }


            return convertView;
        }

    }

    /**
     * This is called from doInBackground, off the main thread. A new thread posts the dialog
     * builder to a Handler on the main Looper, so the dialog and its buttons run on the main
     * thread. Yes resends the last request chosen by mode; No only dismisses the spinner.
     */
    private void alertRetry()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        new AlertDialog.Builder(ListPracticeInterviewStep1_1.this)
                                .setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes),
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which)
                                            {
                                                // The spinner is dismissed before resending because
                                                // the request builder shows it again. LIST2 rebuilds
                                                // its request from the saved position, so that index
                                                // must still be in range for the current first-level
                                                // rows.
                                                switch (mode)
                                                {
                                                    case LIST:
                                                    {
                                                        progressDialog.dismiss();
                                                        getCategoryList(type);
                                                        break;
                                                    }
                                                    case LIST2:
                                                    {
                                                        progressDialog.dismiss();
                                                        getCategory2List(daoPracticeInterviewCategory1s.get(position).getCode(), daoPracticeInterviewCategory1s.get(position).getLang());
                                                        break;
                                                    }
                                                }

                                            }
                                        })
                                .setNegativeButton(
                                        getString(R.string.button_No),
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which)
                                            {
                                                progressDialog.dismiss();
                                            }
                                        }).show();

                    }
                });
            }
        }).start();
    }

    /**
     * This uses the same main-Looper posting as alertRetry, but offers only a Close
     * button, which dismisses the spinner.
     */
    private void alertConnectionTimeOut()
    {
        new Thread(new Runnable()
        {
            public void run()
            {
                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        new AlertDialog.Builder(ListPracticeInterviewStep1_1.this)
                                .setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry_later))
                                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        // The alert itself closes because AlertDialog buttons
                                        // dismiss their dialog after the click handler runs; this
                                        // handler only has to clear the spinner left up by the
                                        // failed request.
                                        progressDialog.dismiss();
                                    }
                                }).show();

                    }
                });
            }
        }).start();
    }
}
