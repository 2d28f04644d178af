/*
 * Shows the list of public interview rooms and lets the user open one. onCreate stores the
 * practice settings in LocalDataStore: a cap of 5 questions and the classroom start mode.
 * getInterviewRoomList then fetches the room list with Retrofit from a host built from the school
 * code. jsonList turns that reply into DaoPracticeInterviewCategory1 rows for MyListAdapter.
 * Tapping a row calls getInterviewRoomListDetail with the row's irseq. jsonDetail then puts the
 * room's questions and an empty selection list on the application object and starts
 * ListPublicInterviewRoomDetail, which reads both from there. The roomseq field carries the tapped
 * room's code from the click to that launch.
 */
package com.lorlelix.selfview2.interviewroom;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory1;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;
import com.lorlelix.util.SelfviewApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ListPublicInterviewRoom extends BaseActivity{
    /**
     * Shared application object. jsonDetail writes the question list and a fresh, empty selection
     * list into it for the detail screen to read.
     */
    SelfviewApplication application;

    LocalDataStore localDataStore;
    /**
     * Code of the most recently tapped room. The click listener sets it before the detail request,
     * and jsonDetail passes it on as the roomseq extra.
     */
    private String roomseq;

    ListView listPracticeInterviewStep1_1;
    private TextView txtEmpty;

    /**
     * Rows of the room list now shown. Each successful jsonList call rebuilds it, and the click
     * listener indexes it by list position, so it must stay the same list the adapter displays.
     */
    ArrayList<DaoPracticeInterviewCategory1> daoPracticeInterviewCategory1s;


    /**
     * One spinner serves both requests. It is shown before each call is enqueued and dismissed in
     * both the response and the final-failure callbacks.
     */
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_public_interviewroom);

        application = (SelfviewApplication) getApplicationContext();
        localDataStore = LocalDataStore.getInstance(this);
        // The detail screen reads this cap to show the maximum and to limit how many questions can
        // be ticked.
        localDataStore.setMaxCount(5);
        localDataStore.setTabPracticeIndex("interviewroom");
        localDataStore.setStartMode("INTERVIEW_CLASSROOM");
        Log2.i("StartMode : " + localDataStore.getStartMode());

        // Touches outside do not dismiss the spinner. It closes through the dismiss() calls in the
        // callbacks or through the back key.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        listPracticeInterviewStep1_1 = (ListView) findViewById(R.id.list);
        txtEmpty = (TextView)findViewById(R.id.txtEmpty);

        // The list starts visible. Only a final failure of the list request swaps in the empty
        // text.
        listPracticeInterviewStep1_1.setVisibility(View.VISIBLE);
        txtEmpty.setVisibility(View.GONE);

        ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
        btnBack.setOnClickListener(view -> finish());

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");

        TextView main_title = (TextView) findViewById(R.id.main_title);
        main_title.setText(title);

        // The room list is requested once for each creation of this activity. onCreate is the only
        // caller in this class.
        getInterviewRoomList();
    }

    /**
     * Returns true when the active network is connected or still connecting, so a network that is
     * only connecting counts as online. Returns false when there is no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    private void getInterviewRoomList() {
        // When offline, the connection message is shown and no request is sent. The list stays
        // visible but empty, because no adapter has been set.
        if( !isOnline() ){
            Dialog(getString(R.string.connection_check));
        }else{
            progressDialog.show();
            // Each request builds its own client with 3-second connect, read and write timeouts,
            // so a slow server reaches the failure path quickly.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS).build();


            // The school code from LocalDataStore becomes the subdomain of a fixed host, over
            // https.
            String strSchoolCode = "https://" + localDataStore.getSchoolCode() + ".schoolhost.example";
            // The scalars converter delivers the body as a raw String, which is then parsed by
            // hand with org.json.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(strSchoolCode)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            RetrofitService service = retrofit.create(RetrofitService.class);
            // The list request sends an empty parameter map.
            HashMap<String, Object> map = new HashMap<>();
            service.getInterviewClassroomList(map).enqueue(
                    new AutoRetryCallback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // Only successful HTTP codes are parsed. Any other status just closes
                            // the spinner, with no message and no change to the list.
                            if ( response.isSuccessful() ) {
                                String body = response.body();
                                Log2.i("result:"+body);
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String result = jsonObject.optString("result", "");

                                    // A result of "0" means the server refused, and its resulttext
                                    // is shown. Any other value is treated as success and parsed,
                                    // including a missing result, which defaults to the empty
                                    // string.
                                    if (result.equals("0")) {
                                        String resulttext = jsonObject.optString("resulttext");
                                        Dialog(resulttext);
                                    }else{
                                        jsonList(jsonObject);
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON or a null body is only logged. The spinner is
                                    // still dismissed below.
                                    Log2.e("error:"+e.getMessage());
                                }
                            }
                            // Runs after parsing for every response, whether the status was
                            // successful or not.
                            progressDialog.dismiss();
                        }

                        // On final failure the list request hides the ListView and shows the empty
                        // text. The detail request shows a server error dialog instead.
                        @Override
                        public void onFinalFailure(Call<String> call, Throwable t) {
                            progressDialog.dismiss();
                            listPracticeInterviewStep1_1.setVisibility(View.GONE);
                            txtEmpty.setVisibility(View.VISIBLE);
                            Log2.e("onFinalFailure:" + t.getMessage());


                        }
                    }
            );
        }
    }

    /**
     * Builds one DaoPracticeInterviewCategory1 per element of "list", using subject as the label
     * and irseq as the code. A missing field becomes an empty string through optString. For
     * example, [{"subject":"A","irseq":"7"}] gives one row labelled A with code 7. A missing
     * "list" throws JSONException, which is logged, and the previous adapter and listener stay in
     * place.
     */
    private void jsonList(JSONObject jsonObject) {
        try {

            int length = 0 ;
            // The field is replaced before the loop, so the click listener indexes the same list
            // the new adapter shows.
            daoPracticeInterviewCategory1s = new ArrayList<DaoPracticeInterviewCategory1>();

            JSONArray jsonArray = jsonObject.getJSONArray("list");
            length =  jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jobject = jsonArray.getJSONObject(i);
                String mdata = jobject.optString("subject");
                String mId = jobject.optString("irseq");

                DaoPracticeInterviewCategory1 list = new DaoPracticeInterviewCategory1();
                list.setTypeName(mdata);
                list.setCode(mId);

                daoPracticeInterviewCategory1s.add(list);
            }

            ListPublicInterviewRoom.MyListAdapter listAdapter = new ListPublicInterviewRoom.MyListAdapter(this, daoPracticeInterviewCategory1s);
            listPracticeInterviewStep1_1.setAdapter(listAdapter);
            // The click listener is attached only after a successful parse, so no row can be
            // tapped before daoPracticeInterviewCategory1s exists.
            listPracticeInterviewStep1_1.setOnItemClickListener(mItemClickListener);


        } catch (JSONException e) {
            Log2.e("error:"+e.getLocalizedMessage());
        }
    }

    /**
     * The position maps straight into daoPracticeInterviewCategory1s, because MyListAdapter shows
     * that list in order.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Kept in the field because jsonDetail puts this value, not a parameter, into the
            // launch intent.
            roomseq = daoPracticeInterviewCategory1s.get(position).getCode();

            getInterviewRoomListDetail(roomseq, daoPracticeInterviewCategory1s.get(position).getTypeName());
        }
    };

    /**
     * Uses the same client and base URL setup as getInterviewRoomList. It posts the room code as
     * roomseq and, on success, passes the reply and the room title to jsonDetail.
     */
    private void getInterviewRoomListDetail(String _roomseq, String _title) {
        if( !isOnline() ){
            Dialog(getString(R.string.connection_check));
        }else{
            progressDialog.show();

            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS).build();
            

            String strSchoolCode = "https://" + localDataStore.getSchoolCode() + ".schoolhost.example";
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(strSchoolCode)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
            RetrofitService service = retrofit.create(RetrofitService.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("roomseq", _roomseq);

            service.getInterviewroomDetail(map).enqueue(
                    new AutoRetryCallback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if ( response.isSuccessful() ) {
                                String body = response.body();
                                Log2.i("result:"+body);
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    String result = jsonObject.optString("result", "");

                                    // A "0" result shows the server's text. Every other result
                                    // opens the room through jsonDetail.
                                    if (result.equals("0")) {
                                        String resulttext = jsonObject.optString("resulttext");
                                        Dialog(resulttext);
                                    }else{
                                        jsonDetail(jsonObject, _title);
                                    }
                                } catch (Exception e) {
                                    Log2.e("error:"+e.getMessage());
                                }
                            }
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onFinalFailure(Call<String> call, Throwable t) {
                            progressDialog.dismiss();
                            Log2.e("onFinalFailure:" + t.getMessage());
                            // Unlike the list request, a detail failure keeps the room list
                            // visible and only shows a server error dialog.
                            Dialog(getString(R.string.server_error));
                        }
                    }
            );
        }
    }

    /**
     * Only a positive listcount opens the detail screen. A zero or missing count, or an absent
     * "list", leaves the user on this screen with no message. Each question takes subject as its
     * name, seq as its code, mp4url and lang, and every entry has isAdmin set to false.
     */
    private void jsonDetail(JSONObject jsonObject, String _title) {

        try {
            int listcount = jsonObject.optInt("listcount");
            if (listcount > 0) {
                int length = 0 ;
                ArrayList<DaoPracticeInterviewCategory3> daoInterviewCategory2 = new ArrayList<DaoPracticeInterviewCategory3>();

                JSONArray jsonArray = jsonObject.getJSONArray("list");
                String arrayToString = jsonArray.toString();
                Log2.i("arrayToString:"+arrayToString);

                length =  jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jobject = jsonArray.getJSONObject(i);

                    String name = jobject.optString("subject");
                    String code = jobject.optString("seq");
                    int qtime = jobject.optInt("toronqtime");
                    int nWaittime = jobject.optInt("wait_time");
                    String url = jobject.optString("mp4url");
                    url = url.replace("http://", "https://");
                    String language = jobject.optString("lang");

                    DaoPracticeInterviewCategory3 list = new DaoPracticeInterviewCategory3();
                    list.setCode(code);
                    list.setTypeName(name);
                    list.setQtime(nWaittime);
                    list.setWait_time(qtime);
                    list.setAdmin(false);
                    list.setUrl(url);
                    list.setLanguage(language);
                    daoInterviewCategory2.add(list);
                }

                // The selection is reset to an empty list each time a room is opened, so the
                // detail screen starts with nothing ticked.
                application.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<DaoPracticeInterviewCategory3>();
                application.arListDaoPracticeInterviewCategory3s = daoInterviewCategory2;

                Intent toPage1 = new Intent(ListPublicInterviewRoom.this, ListPublicInterviewRoomDetail.class);
                toPage1.putExtra("title", _title);
                // Uses the roomseq field set by the click handler, not a parameter of this method.
                toPage1.putExtra("roomseq", roomseq);
                startActivity(toPage1);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a simple alert whose single Close button only dismisses it. It is used for the
     * offline, server-refusal and server-error messages.
     */
    private void Dialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(msg)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Each row shows a room's label. The count appears only when it is above zero; otherwise it is
     * INVISIBLE, so the row keeps its space.
     */
    public class MyListAdapter extends BaseAdapter {
        ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory1;
        LayoutInflater inflater;
        Context context;

        public MyListAdapter(Context context, ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory1) {
            super();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.listPracticeInterviewCategory1 = listPracticeInterviewCategory1;
        }

        @Override
        public int getCount() {
            return listPracticeInterviewCategory1.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the label string, not the DAO. The click listener reads the DAO list
            // directly instead.
            return listPracticeInterviewCategory1.get(position).getTypeName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // A recycled row may be reused, so both the label and the count visibility are set on
            // every call to clear the old row's state.
            if (view == null) {
                view = inflater.inflate(R.layout.listitem_practice_interview_step1_1, parent, false);
            }
            TextView txtTypeName = (TextView) view.findViewById(R.id.txtTypeName);
            final TextView txtCount = (TextView) view.findViewById(R.id.txtCount);

            txtTypeName.setText(listPracticeInterviewCategory1.get(position).getTypeName());

            if (listPracticeInterviewCategory1.get(position).getCount() > 0) {
                txtCount.setText("" + listPracticeInterviewCategory1.get(position).getCount());
                txtCount.setVisibility(View.VISIBLE);
            } else {
                txtCount.setVisibility(View.INVISIBLE);
            }

            return view;
        }
    }
}
