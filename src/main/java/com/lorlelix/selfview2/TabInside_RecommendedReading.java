/*
 * Shows a paged list of recommended reading items for the question passed in the "no" extra, and
 * opens a detail screen when a row is tapped. onCreate wires the views and starts the first list
 * request. setParameter or the item click listener fills the shared postParameters and MODE, then
 * a tryLoad method runs a RetriveTask that posts them; onPostExecute hands the JSON to
 * processEntity, which dispatches on MODE. A list response is kept whole in interviewReslutsTmp
 * and revealed into interviewResluts ten rows at a time: first by jsonInterviewResultList, then by
 * addItems from onScroll, with no further request. mLockListView gates paging, and isFooterRemove
 * records when the footer has been taken off so a swipe refresh can put it back.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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

import com.lorlelix.selfview2.dao.DaoRecommendedReading;
import com.lorlelix.selfview2.dao.DaoRecommendedReadingDetail;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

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

public class TabInside_RecommendedReading extends BaseActivity implements AbsListView.OnScrollListener {

    /**
     * Question identifier from the launching intent; sent as the "question" field of every list
     * request.
     */
    private String questionNum;
    private LayoutInflater mInflater;
    /**
     * While true, onScroll never pages. It is set true when a request starts or every row is
     * shown, and false only when a list response or addItems leaves rows still hidden.
     */
    private boolean mLockListView;
    ProgressDialog progressDialog;
    /**
     * Form body for the next RetriveTask. setParameter replaces it for list requests and the click
     * listener for detail requests; doInBackground reads it on the worker thread.
     */
    ArrayList<NameValuePair> postParameters;
    MyListAdapter myListAdapter;
    ListView listInterviewResult;
    /**
     * Rows currently displayed. The adapter holds this same list object, so appending to it and
     * calling notifyDataSetChanged updates the screen.
     */
    ArrayList<DaoRecommendedReading> interviewResluts;
    LocalDataStore localDataStore;
    int MODE;
    /**
     * Count of interviewReslutsTmp rows already revealed. addItems grows it by the full step, so
     * it can exceed the list size: with 23 items it goes 10, 20, 30.
     */
    int m_nSplitCount;
    /**
     * Every entry of the last list response. The detail screen receives this whole list, not only
     * the visible rows.
     */
    ArrayList<DaoRecommendedReading> interviewReslutsTmp;
    View footer;
    /**
     * Lets the refresh listener re-add the footer only when it is not currently attached.
     */
    boolean isFooterRemove=false;
    /**
     * Index of the tapped row. jsonInterviewResultDetail reads it when the response arrives, so it
     * must still match the row whose seq was sent.
     */
    int m_nPosition;
    /**
     * Shared by every row: stub, empty-URI and failure drawables, memory and disc caching, and
     * corners rounded by 5.
     */
    DisplayImageOptions options;
    ImageLoader imageLoader = ImageLoader.getInstance();
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_inside_web_recommended_reading);
        localDataStore = LocalDataStore.getInstance(this);
        // Paging stays locked until the first list response decides whether more rows exist.
        mLockListView = true;
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loading150)
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(5))
                .build();
        questionNum = getIntent().getStringExtra("no");
        interviewResluts = new ArrayList<DaoRecommendedReading>();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        listInterviewResult = (ListView) findViewById(R.id.listRecommendedReading);
        ((ImageButton)findViewById(R.id.back_btn)).setOnClickListener(v->finish());

        // Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Locks paging so scroll callbacks during the reload cannot reveal rows from the list
            // being replaced.
            mLockListView = true;

                // The footer was removed after the last page, so it goes back for the fresh list
                // to page again.
                if(isFooterRemove){
                    listInterviewResult.addFooterView(footer);
                }

            // A new list and adapter, rather than clearing, keep the adapter and interviewResluts
            // pointing at the same object while dropping old rows at once.
            interviewResluts = new ArrayList<DaoRecommendedReading>();
            myListAdapter = new MyListAdapter(this, interviewResluts);
            listInterviewResult.setAdapter(myListAdapter);
            // "-1" sends no start_record, so the list is fetched from its beginning.
            setParameter("-1");
            tryLoadJobInterviewRresultList();
        });
        mInflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        listInterviewResult.setOnScrollListener(this);
        footer = mInflater.inflate(R.layout.footer, null);
        LinearLayout nodata = (LinearLayout) findViewById(R.id.linearNodata);
        Button btnRefresh = (Button) findViewById(R.id.btnRefresh);
        // The footer is attached before setAdapter; on older platform versions ListView accepts
        // footers only in that order.
        listInterviewResult.addFooterView(footer);
        // The nodata layout, with its refresh button, shows whenever the adapter has no rows.
        listInterviewResult.setEmptyView(nodata);
        myListAdapter = new MyListAdapter(this, interviewResluts);
        listInterviewResult.setAdapter(myListAdapter);


        listInterviewResult.setOnItemClickListener(mItemClickListener);
        // One spinner serves every request. setParameter or the click listener shows it, and each
        // outcome path dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        setParameter("-1");
        // Reloads from the start, the same way as the first load below.
        btnRefresh.setOnClickListener(v->{setParameter("-1");tryLoadJobInterviewRresultList();});
        tryLoadJobInterviewRresultList();

    }

    /**
     * Shows the spinner and builds the list request body. nSeq "-1" omits start_record; any other
     * value is sent as start_record.
     */
    private void setParameter(String nSeq) {
        progressDialog.show();
        // processEntity and the retry dialog both read MODE to tell a list response
        // (RECOMMENDED_READING) from a detail response (RECOMMENDED_READING_DETAIL). Each request
        // must set MODE before it starts.
        MODE=Config.RECOMMENDED_READING;
        // The first list response reveals at most 10 rows.
        m_nSplitCount = 10;
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("question", questionNum));
        postParameters.add(new BasicNameValuePair("mode", "app"));
        postParameters.add(new BasicNameValuePair("list_count", "-1"));
        Log2.i("ASeq:"+localDataStore.getASeq());
        // Every caller in this class passes "-1", so the else branch only runs for a different
        // value.
        if(nSeq.equals("-1")){

        }else{
            postParameters.add(new BasicNameValuePair("start_record", nSeq));
            Log2.i("last_seq:"+nSeq);
        }
        // The same two locale fields from LocalDataStore are sent with detail requests as well.
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        Log2.i("userseq:" + localDataStore.getMemberSeq());
    }

    @Override
    protected void onPause() {
        // Both image caches are emptied whenever the activity leaves the foreground, so thumbnails
        // are downloaded again on return.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiscCache();
        super.onPause();
    }

    /**
     * The host is built from LocalDataStore's school code; setParameter must have filled
     * postParameters first.
     */
    private void tryLoadJobInterviewRresultList() {
        String URL = "https://" + localDataStore.getSchoolCode() + ".reading-service.example/ajax/load_relativemovie.ajax.php";    //동영상 목록
        new RetriveTask().execute(URL);				//전송
    }

    /**
     * postParameters must already hold the detail fields set by the click listener.
     */
    private void tryLoadJobInterviewRresulDetail() {
        String URL = "https://" + localDataStore.getSchoolCode() + ".reading-service.example/ajax/load_relativemovie_detail.ajax.php";
        new RetriveTask().execute(URL);
    }

    /**
     * Each request creates a new instance, because an AsyncTask can run only once.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        /**
         * Set when a read timeout has already queued the retry dialog, so onPostExecute skips the
         * failure toast.
         */
        private boolean retrying;

        protected String doInBackground(String... mUrl) {
            String response = null;
            HttpClient httpClient = new DefaultHttpClient();
            // Allows 20 s to connect and 8 s of silence while reading.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);
            HttpPost httpPost = new HttpPost(mUrl[0]);

            try {
                httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                HttpResponse httpResponse = httpClient.execute(httpPost);
                if (httpResponse.getEntity() != null) {
                    try {
                        // A read error here leaves response null, and onPostExecute then treats it
                        // as a connection failure.
                        response = EntityUtils.toString(httpResponse.getEntity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (ConnectTimeoutException e1) {
                // Connect timeouts end here, not in the retry branch, so only read timeouts offer
                // the retry dialog; other failures just print the trace.
                e1.printStackTrace();
            } catch (UnknownHostException e1) {
                e1.printStackTrace();
            } catch (SocketTimeoutException e) {
                // alertRetry is called here, on the background thread. It posts the dialog to the
                // main thread. Every failure leaves response null, and onPostExecute clears the
                // spinners; without the retry dialog it also shows a message.
                retrying = true;
                alertRetry();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Runs on success and on every caught failure, since all of them are handled above.
            httpClient.getConnectionManager().shutdown();

            return response;
        }

        /**
         * Runs on the main thread. A null result clears both indicators; otherwise processEntity
         * parses it, and its I/O exceptions are only printed.
         */
        protected void onPostExecute(String result) {
            if (result == null) {
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                if (!retrying) {
                    Toast.makeText(TabInside_RecommendedReading.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    processEntity(result);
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
     * A "result" of "0" is a server-reported error whose resulttext is shown in a dialog; anything
     * else is routed by MODE. A body that is not a JSON object, or a list without "list", falls to
     * the server_error toast.
     */
    private void processEntity(String result) throws IllegalStateException, IOException {
        Log2.i("res : " + result);
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            String mresult = json.optString("result");
            String resulttext = json.optString("resulttext");
            // optString yields "" for an absent key, so only an explicit "0" takes this path.
            if (mresult.equals("0")) {
                progressDialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                Dialog(resulttext);
            } else {
                switch (MODE) {
                    case Config.RECOMMENDED_READING:
                        swipeRefreshLayout.setRefreshing(false);
                        // A missing or "0" listcount both mean no data. Clearing the rows lets the
                        // empty view appear behind the dialog.
                        if (json.optString("listcount").toString().equals("0") || json.optString("listcount").equals("")) {
                            progressDialog.dismiss();
                            Dialog(getString(R.string.NoData));
                            if (myListAdapter != null) {
                                if (myListAdapter.interviewResluts != null) {
                                    myListAdapter.interviewResluts.clear();
                                    myListAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            jsonInterviewResultList(json);

                        }
                        break;
                    case Config.RECOMMENDED_READING_DETAIL:
                        jsonInterviewResultDetail(json);
                        break;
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
     * Appends to interviewResluts, which relies on the list being empty beforehand, as it is after
     * onCreate or a refresh.
     */
    private void jsonInterviewResultList(JSONObject json) throws JSONException {
        JSONArray jArray = json.getJSONArray("list");
        int nMaxSize=0;
        DaoRecommendedReading dao;
        nMaxSize = jArray.length();
        String imagesrc, duration, fulltitle, fullname, type, seq,pretype;
        JSONObject obj;
        interviewReslutsTmp = new ArrayList<DaoRecommendedReading>();
        for (int i = 0; i < nMaxSize; i++) {
            obj = jArray.getJSONObject(i);
            // optString yields "" for an absent key but the text "null" for a JSON null, which
            // getView checks for in fulltitle.
            imagesrc = obj.optString("imagesrc").toString();
            duration = obj.optString("duration").toString();
            fulltitle = obj.optString("fulltitle").toString();
            fullname = obj.optString("fullname").toString();
            type = obj.optString("type").toString();
            seq = obj.optString("seq").toString();
            pretype = obj.optString("pretype").toString();

            dao = new DaoRecommendedReading();
            dao.setImagesrc(imagesrc);
            dao.setDuration(duration);
            dao.setFulltitle(fulltitle);
            dao.setFullname(fullname);
            dao.setType(type);
            dao.setSeq(seq);
            dao.setPretype(pretype);
            interviewReslutsTmp.add(dao);
        }
        // Clamps the first page to what arrived: 7 entries make m_nSplitCount 7, and all 7 are
        // copied.
        if(m_nSplitCount> interviewReslutsTmp.size()){
            m_nSplitCount= interviewReslutsTmp.size();
        }
        for(int i=0;i<m_nSplitCount;i++){
            dao = interviewReslutsTmp.get(i);
            interviewResluts.add(dao);
        }

        // Fewer than 10 entries fit on the first page, so the footer goes and paging stays locked.
        // With exactly 10, paging unlocks, and the first addItems finds nothing new and then
        // removes the footer.
        if(nMaxSize<10){
            listInterviewResult.removeFooterView(footer);
            myListAdapter.notifyDataSetChanged();
            listInterviewResult.invalidate();
            mLockListView = true;
            isFooterRemove = true;
        }else {
            myListAdapter.notifyDataSetChanged();
            listInterviewResult.invalidate();
            mLockListView = false;
            isFooterRemove=false;
        }
        progressDialog.dismiss();
    }

    private void jsonInterviewResultDetail(JSONObject json) throws JSONException {
        DaoRecommendedReadingDetail daoRecommendedReadingDetail = new DaoRecommendedReadingDetail();
        // m_nPosition indexes interviewResluts, so the row list must be unchanged since the tap.
        if (json.optString("url").contains("https://") || interviewResluts.get(m_nPosition).getType().equals("text") || interviewResluts.get(m_nPosition).getType().equals("informationsquare")) {
            String name, regdate, title, url,urlimage,content;
            name = json.optString("name");
            regdate = json.optString("regdate");
            title = json.optString("title");
            url = json.optString("url");
            urlimage = json.optString("urlimage");
            content = json.optString("content");

            daoRecommendedReadingDetail.setName(name);
            daoRecommendedReadingDetail.setRegdate(regdate);
            daoRecommendedReadingDetail.setTitle(title);
            daoRecommendedReadingDetail.setUrl(url);
            daoRecommendedReadingDetail.setUrlimage(urlimage);
            daoRecommendedReadingDetail.setPosition(m_nPosition);
            daoRecommendedReadingDetail.setType(interviewResluts.get(m_nPosition).getType());
            daoRecommendedReadingDetail.setContent(content);
            // The size of the whole parsed list, not the number of rows shown.
            daoRecommendedReadingDetail.setListMaxSize(interviewReslutsTmp.size());
            Intent intent = new Intent(TabInside_RecommendedReading.this, RecommendedReadingDatail.class);
            intent.putExtra("RecommendedReadingDetail", daoRecommendedReadingDetail);
            // The detail screen gets the full list alongside the tapped item and its position.
            intent.putExtra("RecommendedReadingList", interviewReslutsTmp);
            startActivity(intent);
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            Toast.makeText(TabInside_RecommendedReading.this, "동영상이 없습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders whatever list it was constructed with. It keeps a reference to that list, so the
     * activity's appends show after notifyDataSetChanged.
     */
    public class MyListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;

        ArrayList<DaoRecommendedReading> interviewResluts;

        public MyListAdapter(Context context, ArrayList<DaoRecommendedReading> interviewResluts) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.interviewResluts = interviewResluts;
        }

        @Override
        public int getCount() {
            return interviewResluts.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the title string, not the row object.
            return interviewResluts.get(position).getFulltitle();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One listener per adapter, but its set of shown URIs is static, so each image fades in
         * only once across all adapters.
         */
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Recycled rows are reused; every field is set below so no stale text or image
            // remains.
            if (convertView == null) {
                view = inflater.inflate(R.layout.listitem_recommended_reading, parent, false);
            }
            ImageView imgThumbnail = (ImageView)view.findViewById(R.id.imgThumbnail);
            TextView txtSubject = (TextView)view.findViewById(R.id.txtSubject);
            TextView txtDuration = (TextView)view.findViewById(R.id.txtDuration);
            String fulltitle = interviewResluts.get(position).getFulltitle();
            // A fulltitle of "null" shows fixed placeholder text; any other title is prefixed by
            // pretype and a space, e.g. pretype "A" and title "B" give "A B".
            String title = fulltitle.trim().equals("null") ? "제목 없음" : interviewResluts.get(position).getPretype() + " " + fulltitle;
                // INVISIBLE rather than GONE keeps the row layout the same when "00:00" hides the
                // duration.
                if(interviewResluts.get(position).getDuration().equals("00:00")){
                    txtDuration.setVisibility(View.INVISIBLE);
                }else{
                    txtDuration.setVisibility(View.VISIBLE);
                }
            txtSubject.setText(title);
            txtDuration.setText(interviewResluts.get(position).getDuration());
            // Loads asynchronously with the shared options; an empty URI shows the no_img
            // drawable.
            imageLoader.displayImage(interviewResluts.get(position).getImagesrc(), imgThumbnail, options, animateFirstListener);
            return view;
        }
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The footer row's position is past the end of the list.
            if (position >= interviewResluts.size()) {
                return;
            }
            // Kept so the detail response can be matched back to this row.
            m_nPosition = position;
            // Replaces the list parameters, because both requests share postParameters. The retry
            // dialog's RECOMMENDED_READING_DETAIL branch resends exactly these values.
            postParameters = new ArrayList<NameValuePair>();
            // The row's seq and type select the item on the server.
            postParameters.add(new BasicNameValuePair("answerseq", interviewResluts.get(m_nPosition).getSeq()));
            postParameters.add(new BasicNameValuePair("type", interviewResluts.get(m_nPosition).getType()));

            postParameters.add(new BasicNameValuePair("browser", "android"));
            postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
            postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
            Log2.i("answersetseq:" + interviewResluts.get(m_nPosition).getSeq());
            // Set before the request so processEntity sends the response to
            // jsonInterviewResultDetail.
            MODE = Config.RECOMMENDED_READING_DETAIL;
            progressDialog.show();
            tryLoadJobInterviewRresulDetail();
        }
    };

    /**
     * Plain notice with one close button, used for server result text and the no-data message.
     */
    private void Dialog(String msg) {
        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(TabInside_RecommendedReading.this);
        alert_confirm.setTitle(getString(R.string.notifications));
        alert_confirm.setMessage(msg).setNegativeButton(getString(R.string.button_Close),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alert_confirm.create();
        alert.show();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 스크롤시 처음부터 보이는 아이템갯수, 화면에 보이는 아이템갯수, 전체 아이템갯수
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // count is the first-visible index at which the last item, including the footer, is on
        // screen. With 11 items (10 rows and the footer) and 6 visible, count is 5, so scrolling
        // to index 5 pages.
        int count = totalItemCount - visibleItemCount;
        // A zero total skips the callback before any data arrives. The lock stops repeated
        // triggers, since onScroll fires many times per gesture.
        if (firstVisibleItem >= count && totalItemCount != 0
                && mLockListView == false) {
            addItems(10);// 불러올 갯수 넣기.
        }
    }

    /**
     * Reveals more parsed rows without a request. The lock is taken at once so later scroll
     * callbacks queue nothing before the posted runnable runs.
     */
    private void addItems(final int addItemCount) {
        mLockListView = true;
        Runnable run=()->{
            DaoRecommendedReading dao;
            // With 23 parsed items and m_nSplitCount 10, size is 20 and rows 10 to 19 are copied;
            // the next call clamps 30 to 23 and copies 20 to 22.
            int size = m_nSplitCount + addItemCount;
            int nMaxSize = interviewReslutsTmp.size();
            if(size>=nMaxSize){
                size = nMaxSize;
            }
            for(int i=m_nSplitCount;i<size;i++){
                dao = interviewReslutsTmp.get(i);
                interviewResluts.add(dao);
            }
            // Grows by the full step even when fewer rows were copied; the clamp above keeps the
            // next pass within bounds.
            m_nSplitCount+=addItemCount;

            // 모든 항목을 불러왔으면 푸터를 제거하고 더 이상 불러오지 않는다.
            if (interviewResluts.size() >= nMaxSize) {

                listInterviewResult.removeFooterView(footer);
                myListAdapter.notifyDataSetChanged();
                mLockListView = true;
                isFooterRemove = true;
            } else {
                myListAdapter.notifyDataSetChanged();
                mLockListView = false;
                isFooterRemove=false;
            }

            progressDialog.dismiss();
        };
        // Handler on the calling thread's looper; onScroll runs on the main thread, so the
        // runnable runs there after the current scroll callback.
        Handler handler=new Handler();
        handler.post(run);
    }

    /**
     * Fades in an image only the first time its URI finishes loading; later loads of the same URI,
     * such as scrolling back, appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so it lives as long as the class; it is never cleared here, and contains scans
         * it in order.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Shows the retry dialog on the main thread, posted from a new thread. Yes repeats the request
     * of the current MODE. No only closes the dialog.
     */
    private void alertRetry() {

        // Called from doInBackground; the extra thread only posts the dialog to the main looper.
        new Thread(() -> {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                new AlertDialog.Builder(TabInside_RecommendedReading.this)
                        .setTitle(getString(R.string.connection_failed))
                        .setMessage(getString(R.string.please_retry))
                        .setPositiveButton(getString(R.string.button_Yes),new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which){
                                        // MODE is read when Yes is tapped, so the retry repeats
                                        // the kind of the most recent request.
                                        switch (MODE) {
                                            case Config.RECOMMENDED_READING:
                                                setParameter("-1");
                                                tryLoadJobInterviewRresultList();
                                                dialog.dismiss();
                                                break;
                                            case Config.RECOMMENDED_READING_DETAIL:
                                                // Unlike the list branch, this one doesn't call
                                                // setParameter, so it shows the spinner itself and
                                                // reuses the detail parameters as they stand.
                                                progressDialog.show();
                                                tryLoadJobInterviewRresulDetail();
                                                dialog.dismiss();
                                                break;
                                        }
                                    }
                                }
                        ).setNegativeButton(getString(R.string.button_No), null).show();
            });
        }).start();
    }
}
