/*
 * Runs a search screen for interview rooms and interview videos. A typed query or a tapped recent
 * search is stored per member in the local database and posted to the server. The JSON reply
 * either sends the user to another screen (QR-style results) or fills a paged result list. Every
 * request takes the same path: a caller fills the shared postParameters and MODE fields,
 * RetriveTask posts them off the main thread, and processEntity dispatches on MODE. Pages hold 20
 * rows, and scrolling to the footer asks for the next page with lastseq set to the number of rows
 * already loaded. Because the parameters and the mode live in fields, each request must be built
 * and answered before the next one is prepared.
 */
package com.lorlelix.selfview2.interviewroom;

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
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlelix.selfview2.NCS.NCSMainActivity;
import com.lorlelix.selfview2.NCS.NCSSelectStep;
import com.lorlelix.selfview2.QRIntentClassification;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.selfview2.dao.DaoInterviewRoom;
import com.lorlelix.selfview2.dao.DaoRecentSearches;
import com.lorlelix.selfview2.interviewvideo.ListVideoInterview;
import com.lorlelix.selfview2.interviewvideo.ListVideoInterviewDetail;
import com.lorlelix.selfview2.review.ReviewList;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;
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

/**
 * Hosts two panels in one layout: frameSearch holds the recent-search list and
 * frameVideoInterviewList holds the results. processEntity and the search field's click switch
 * between them. The activity is also its own scroll listener, so onScroll can request more pages.
 */
public class SearchInterviewClassroom extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	LocalDataStore localDataStore;
	/**
	 * These are the three request kinds. MODE holds the one started last, and processEntity uses
	 * it to choose the parser for the reply.
	 */
	private static final int LIST = 101;
	private static final int DETAIL_ROOM = 102;
	private static final int DETAIL_INTERVIEW = 103;
	/**
	 * Set just before a request by setParameter, GetInterviewRoomListDetail or the video click
	 * handler. It is read in processEntity and in alertRetry.
	 */
	int MODE;
	ProgressDialog progressDialog;
	EditText edtSearch;
	private String m_sSearch;
	/**
	 * Index of the tapped video row, kept so the DETAIL_INTERVIEW reply can take type, seq and
	 * quseq from the same entry.
	 */
	int m_nPosition;
	/**
	 * True only until the first onResume, so the reload in onResume skips the launch pass before
	 * anything has been searched.
	 */
	boolean isFirst;
	/**
	 * Set when a search comes from the button or from a recent entry. A zero-count reply then
	 * shows a no-data dialog and keeps the search panel, while refreshes and page loads empty the
	 * list instead. Cleared after every LIST reply that lists rows or reports zero.
	 */
	boolean isSearch;
	LinearLayout linearRecentSearchTitle;

	/**
	 * Form fields for the next POST. RetriveTask reads this field on its background thread, so it
	 * must be fully built before execute is called.
	 */
	ArrayList<NameValuePair> postParameters;
	InputMethodManager mInputMethodManager;
	SelfviewDBManager selfviewDBManager;
	/**
	 * Replaced rather than changed after every database edit. RecentSearchesListAdapter reads the
	 * field directly, so replacing it and calling notifyDataSetChanged is enough to refresh the
	 * list.
	 */
	ArrayList<DaoRecentSearches> recentSearchesArrayList;
	RecentSearchesListAdapter adapter;

	FrameLayout frameSearch;
	FrameLayout frameVideoInterviewList;
	ListView listRecentSearches;

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	/**
	 * Result rows, appended page by page. A new search replaces the list object instead of
	 * clearing it, so the current adapter still points at the old list until a restart reply binds
	 * a new adapter.
	 */
	ArrayList<DaoInterviewRoom> mDaoRecommendedInterviews1;
	ListView listInterviewResult;

	/**
	 * Progress row under the results; while it is attached, more pages may follow. isFooterRemove
	 * records that it was detached, so a new search can attach it again.
	 */
	View footer;
	/**
	 * True when the next LIST reply starts a new result set, so jsonInterviewResultList builds a
	 * new adapter instead of notifying the old one.
	 */
	boolean isRestart = false;
	/**
	 * While true, onScroll requests no page. It is set before each request and after a last page,
	 * and cleared only when a full page arrives.
	 */
	private boolean mLockListView;
	boolean isFooterRemove=false;

	// for 면접실
	String roomseq;
	/**
	 * Together with roomseq above, these hold the tapped room row's values from click time. They
	 * are passed to the detail screen when the DETAIL_ROOM reply arrives.
	 */
	String public2;
	String name;
	String selectedMyinterviewroomadded;

	MyListAdapter1 myListAdapter;

	private SwipeRefreshLayout swipeRefreshLayout;
	private LayoutInflater mInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_interviewclassroom);

		selfviewDBManager = new SelfviewDBManager(this);

		localDataStore = LocalDataStore.getInstance(this);
		isRestart = false;
		mLockListView = true;// 最初スクローラーが動かないように

		isSearch = false;
		isFirst = true;
		mInputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Thumbnails show a loading stub and fall back to no_img for empty or failed URIs. They
		// are cached in memory and on disc and drawn with a corner radius of 5.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading150)
				.showImageForEmptyUri(R.drawable.no_img)
				.showImageOnFail(R.drawable.no_img).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(5))
				.build();

		// One dialog serves every request: setParameter and the detail requests show it, and the
		// reply paths dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		edtSearch = (EditText) findViewById(R.id.edtSearch);

		ImageView imgEditTextClear = (ImageView) findViewById(R.id.imgEditTextClear);
		ImageView imgAllClear = (ImageView) findViewById(R.id.imgAllClear);
		ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
		ImageButton btnSearch = (ImageButton) findViewById(R.id.btnSearch);

		listRecentSearches = (ListView) findViewById(R.id.listRecentSearches);
		LinearLayout linearNoWord = (LinearLayout) findViewById(R.id.linearNodata);

		// setEmptyView shows the no-word panel whenever the recent list has zero rows.
		listRecentSearches.setEmptyView(linearNoWord);
		listRecentSearches.setOnItemClickListener(mSearchItemClickListener);

		linearRecentSearchTitle = (LinearLayout) findViewById(R.id.linearRecentSearchTitle);
		frameSearch = (FrameLayout) findViewById(R.id.frameSearch);
		frameVideoInterviewList = (FrameLayout) findViewById(R.id.frameVideoInterviewList);

		// The screen starts on the search panel; the results panel appears only after a LIST reply
		// that has rows.
		frameSearch.setVisibility(View.VISIBLE);
		frameVideoInterviewList.setVisibility(View.GONE);

		LinearLayout linearNoData2 = (LinearLayout) findViewById(R.id.linearNodata2);
		Button btnRefresh = (Button) findViewById(R.id.btnRefresh);

		mDaoRecommendedInterviews1 = new ArrayList<DaoInterviewRoom>();
		swipeRefreshLayout =  (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		listInterviewResult = (ListView) findViewById(R.id.listInterviewClassroom);

		// Pull-to-refresh reruns the current query from the first page. It attaches the footer
		// again if it was detached, replaces the list so no lastseq is sent, and marks a restart.
		// The spinner stops in processEntity's LIST branch, or in onPostExecute when no body came
		// back.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

			@Override
			public void onRefresh() {
				isRestart = true;
				mLockListView = true;

				// Guarded by isFooterRemove, so the footer is attached only while it is detached.
				if(isFooterRemove)
					listInterviewResult.addFooterView(footer);
				isFooterRemove = false;

				mDaoRecommendedInterviews1 = new ArrayList<DaoInterviewRoom>();
				setParameter();
				tryLoadSearchResultList();
			}
		});

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listInterviewResult.setOnScrollListener(SearchInterviewClassroom.this);
		// The footer is inflated with no parent and added as a list footer, so totalItemCount in
		// onScroll counts it as one row.
		footer = mInflater.inflate(R.layout.footer, null);
		listInterviewResult.addFooterView(footer);
		listInterviewResult.setEmptyView(linearNoData2);
		myListAdapter = new MyListAdapter1(this, mDaoRecommendedInterviews1);
		listInterviewResult.setAdapter(myListAdapter);
		listInterviewResult.setOnItemClickListener(mItemClickListener);

		// Recent searches are kept per member. The list is read once here and read again after
		// each clear or delete.
		recentSearchesArrayList = selfviewDBManager.fetchAllRecentSearchesInterviewClassroom(localDataStore.getMemberSeq());
		adapter = new RecentSearchesListAdapter(this);
		listRecentSearches.setAdapter(adapter);

		imgEditTextClear.setOnClickListener(this);
		imgAllClear.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);
		edtSearch.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		// Both image caches are emptied on every pause, so thumbnails are downloaded again the
		// next time the list is drawn.
		imageLoader.clearMemoryCache();
		imageLoader.clearDiscCache();
		super.onPause();
	}

	/**
	 * Builds the LIST request for m_sSearch, shows the progress dialog and sets MODE. Each page
	 * asks for 20 rows. lastseq is added only when rows are already loaded and equals their count,
	 * so after one full page it is "20". Callers that start over replace the list first, so the
	 * first page goes out without lastseq.
	 */
	private void setParameter(){

        progressDialog.show();
        MODE = LIST;
        Log2.i("Search:"+m_sSearch);    
    
    //basic setting
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("text",m_sSearch));
        postParameters.add(new BasicNameValuePair("listcount","20"));
        postParameters.add(new BasicNameValuePair("device","app"));
        postParameters.add(new BasicNameValuePair("userseq",localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
	    if(mDaoRecommendedInterviews1.size()>0){
	    	postParameters.add(new BasicNameValuePair("lastseq",String.format("%d", mDaoRecommendedInterviews1.size())));
	    }
	}
    
	/**
	 * Chooses the search endpoint and starts the POST with whatever postParameters holds, so
	 * setParameter must run first. A CN login language uses a fixed address. Other languages use a
	 * host built from the school code, and replace swaps every "co.kr" in the whole URL for the
	 * stored third-level domain.
	 */
	private void tryLoadSearchResultList()
    {
		String searchJobInterviewRresulUrl;

		if(localDataStore.getSelectLoginLanguage().equals("CN"))
    	{
			searchJobInterviewRresulUrl = "https://203.0.113.10" +
                    "/ajax/app.totalsearch" +
                    ".ajax.php";
    	}
    	else
    	{
			searchJobInterviewRresulUrl = ("https://" + localDataStore
                    .getSchoolCode() +
                    ".interview-host.co.kr.example/ajax/app.totalsearch" +
                    ".ajax.php").replace("co.kr", localDataStore.getThirdDomain());
    	}
        RetriveTask task = new RetriveTask();
        task.execute(searchJobInterviewRresulUrl);
    }
	
	/**
	 * Requests the question list of one interview room. It builds its own parameters (roomseq plus
	 * the two language codes), switches MODE to DETAIL_ROOM so the reply reaches
	 * jsonInterviewRoomListDetail2, and shows the progress dialog. The host follows the same CN
	 * rule as the search request.
	 */
	private void GetInterviewRoomListDetail(String interviewseq){
        MODE = DETAIL_ROOM;
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("roomseq",interviewseq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        progressDialog.show();
    	
    	String interviewroomurl;

    	if(localDataStore.getSelectLoginLanguage().equals("CN"))
    	{
    		interviewroomurl = "https://203.0.113.10" +
                    "/ir/mobile/my.ajax.php";
    	}
    	else
    	{
			interviewroomurl = ("https://" + localDataStore
                    .getSchoolCode() +
                    ".interview-host.co.kr.example/ir/mobile/my" +
                    ".ajax.php").replace("co.kr", localDataStore.getThirdDomain());
    	}
        RetriveTask task = new RetriveTask();
	    task.execute(interviewroomurl);
	}
	
	/**
	 * Starts the video detail request. Unlike the other two request methods, it neither builds
	 * parameters nor sets MODE, so the item click handler or alertRetry must have left
	 * DETAIL_INTERVIEW parameters in place.
	 */
	private void tryLoadJobInterviewRresulDetail(){
		String searchJobInterviewRresulDetailUrl;

		if(localDataStore.getSelectLoginLanguage().equals("CN"))
    	{
			searchJobInterviewRresulDetailUrl = "https://203.0.113.10" +
                    "/ajax/app.interviewqa" +
      						".detail.ajax.php";
    	}
    	else
    	{
			searchJobInterviewRresulDetailUrl = ("https://" + localDataStore
                    .getSchoolCode()
									+ ".interview-host.co.kr.example/ajax/app.interviewqa.detail.ajax.php")
									.replace("co.kr",
                                            localDataStore.getThirdDomain());
    	}
        RetriveTask task = new RetriveTask();
        task.execute(searchJobInterviewRresulDetailUrl);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.imgEditTextClear){
			edtSearch.setText("");
		} else if(v.getId()==R.id.imgAllClear){
			// Deletes the member's stored recent searches, then reads them again so the adapter
			// sees the empty list.
			selfviewDBManager.clearRecentSearchesInterviewClassroom(localDataStore.getMemberSeq());
			recentSearchesArrayList = selfviewDBManager.fetchAllRecentSearchesInterviewClassroom(localDataStore.getMemberSeq());
			adapter.notifyDataSetChanged();
		} else if(v.getId()==R.id.btnSearch){
			// The raw text is used both as the query and as the history entry. A blank or
			// whitespace-only entry is refused with a toast.
			m_sSearch = edtSearch.getText().toString();
			if(m_sSearch.trim().length() > 0){

			    // The history lookup compares the untrimmed text exactly, so "java" and "java "
			    // are stored as separate entries. A match only updates its stored time to the
			    // current milliseconds; otherwise a new row is inserted for this member.
			    boolean hasRecord = false;
			    String id = null;
			    int recentSearchInterviewClassroomCount = recentSearchesArrayList.size();
			    for(int i = 0; i < recentSearchInterviewClassroomCount; i++)
                {
                    if(m_sSearch.equals(recentSearchesArrayList.get(i).getSearches()))
                    {
                        id = recentSearchesArrayList.get(i).getId();
                        hasRecord = true;
                        break;
                    }
                }
				if(hasRecord) {
                    long currentTime = System.currentTimeMillis();
                    selfviewDBManager.updateSearchesInterviewClassroom(id, "" + currentTime);
                }
                else
                {
                    long currentTime = System.currentTimeMillis();
                    selfviewDBManager.insertSearchesInterviewClassroom(m_sSearch, "" + currentTime,localDataStore.getMemberSeq());
                }


				// Hides the keyboard, then resets the paging state the same way pull-to-refresh
				// does before sending the first page.
				mInputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

				isRestart = true;
				mLockListView = true;
				
				if(isFooterRemove)
					listInterviewResult.addFooterView(footer); 
				
				
				// Marks the request as user-started, so an empty reply shows the no-data dialog
				// instead of an empty list.
				isSearch=true;
				isFooterRemove = false;
				mDaoRecommendedInterviews1 = new ArrayList<DaoInterviewRoom>();
				setParameter();
				tryLoadSearchResultList();
	        } else {
	            Toast.makeText(this, getString(R.string.InterviewVideo_Search_HintInput), Toast.LENGTH_SHORT).show();
	        }
		} else if(v.getId()==R.id.back_btn){
			finish();
		} else if(v.getId()==R.id.btnRefresh){
			isRestart = true;
			mLockListView = true;

			if(isFooterRemove)
				listInterviewResult.addFooterView(footer);

			isFooterRemove = false;
			mDaoRecommendedInterviews1 = new ArrayList<DaoInterviewRoom>();
			setParameter();
			tryLoadSearchResultList();
		}
		else if(v.getId()==R.id.edtSearch){
			frameSearch.setVisibility(View.VISIBLE);
			frameVideoInterviewList.setVisibility(View.GONE);
			linearRecentSearchTitle.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	protected void onResume() {
		// After the first resume, every return to this screen reloads the current query from the
		// first page, for example when coming back from a detail screen.
		if(!isFirst){
			          
            isRestart = true;
            mLockListView = true;
            mDaoRecommendedInterviews1 = new ArrayList<DaoInterviewRoom>();
			setParameter();
            tryLoadSearchResultList();
		}
		isFirst = false;
		
		super.onResume();
	}

	
	/**
	 * Parses a reply body. A "result" of "0" means the server refused the request, and resulttext
	 * is shown in a dialog; any other value is dispatched on MODE. A missing result or resulttext
	 * key, or a body that is not JSON, lands in the JSONException handler with a server-error
	 * toast.
	 */
	private void processEntity(String s)
			throws IllegalStateException,
			IOException {
		String strResult = s;
        Log2.i("res : " + strResult);
        try {
        	JSONObject jsonObj = new JSONObject(strResult);
        	String result = jsonObj.getString("result").toString();
			String resulttext = jsonObj.getString("resulttext").toString();
			
			if(result.equals("0")){
				progressDialog.dismiss();
				Dialog(resulttext);
			}
			else
			{
				switch(MODE){
					case LIST:
					{
						swipeRefreshLayout.setRefreshing(false);
						
						// A LIST reply can redirect instead of listing. The process values qrcode,
						// qrcodesearch and ciacollege each open another screen or set
						// ListVideoInterview's static QR fields, then finish this activity.
						// optString returns an empty string for a missing key, so process is never
						// null here.
						String process = jsonObj.optString("process");
						
						if(process!=null && process.equals("qrcode")){
							
							// getJSONObject throws when "qrcode" is missing, which ends in the
							// server-error toast.
							JSONObject qrcodejsonObject = jsonObj.getJSONObject("qrcode");
							String qrcodeType = qrcodejsonObject.optString("type");
							if(qrcodeType.equals("ncs")){
								String qrcodeseq = qrcodejsonObject.optString("seq");
								String category1 = qrcodejsonObject.optString("category1seq");
								String category2 = qrcodejsonObject.optString("category2seq");
								String category3 = qrcodejsonObject.optString("category3seq");
								String category4 = qrcodejsonObject.optString("category4seq");
								
								
								Intent intent = new Intent(SearchInterviewClassroom.this, NCSSelectStep.class);
								intent.putExtra("category1", category1);
								intent.putExtra("category2", category2);
								intent.putExtra("category3", category3);
								intent.putExtra("category4", category4);
								intent.putExtra("ncsseq", qrcodeseq);
								// The NCS step screen gets a fixed question count of 10 along with
								// the four category seqs.
								intent.putExtra("ncsquestion_count", 10);
								startActivity(intent);
								finish();
							}else if(qrcodeType.equals("follow")){
								
								String isseq = qrcodejsonObject.optString("isseq");
								String quseq = qrcodejsonObject.optString("quseq");
								String univ = qrcodejsonObject.optString("univ");

								// A follow code opens QRIntentClassification with processtype
								// "follow" plus isseq, quseq and univ.
								Intent intentQR = new Intent(SearchInterviewClassroom.this, QRIntentClassification.class);
								intentQR.putExtra("isseq", isseq);
								intentQR.putExtra("processtype", "follow");
								intentQR.putExtra("univ", univ);
								intentQR.putExtra("quseq", quseq);
								startActivity(intentQR);
								finish();
							}
							
						}else if(process!=null && process.equals("qrcodesearch")){
							//QR검색
							String type = jsonObj.optString("type");
							if(type.equals("ncscategory1")){
								String category1 = jsonObj.optString("category1seq");
								
								Intent intent = new Intent(SearchInterviewClassroom.this, NCSMainActivity.class);
								intent.putExtra("category1", category1);
								startActivity(intent);
								finish();
							}else if(type.equals("goodanswer")){
								ListVideoInterview.qrViewLang = jsonObj.optString("lang");
								finish();
							}else if(type.equals("goodanswer2")){
								ListVideoInterview.qrViewLang = "KR";
								ListVideoInterview.qrCategory = jsonObj.optString("category1");
								ListVideoInterview.qrSearchCategory = jsonObj.optString("category2");
								finish();
							}
							
						}else if(process!=null && process.equals("ciacollege")){
							// A ciacollege process opens the review list for the given college,
							// with visibletop set to true.
							String college = jsonObj.optString("college");
							Intent intentReview= new Intent(SearchInterviewClassroom.this, ReviewList.class);
							intentReview.putExtra("visibletop", true);
							intentReview.putExtra("college", college);
							startActivity(intentReview);
							finish();
							
						}else{
				
							// Normal listing. A totalcount of "0" after an explicit search shows
							// the no-data dialog and keeps the search panel. After a refresh or
							// page load it detaches the footer, binds an empty adapter to the new
							// list and locks scrolling.
							String total = jsonObj.optString("totalcount");
							if(total!=null && total.equals("0")){
								progressDialog.dismiss();
								
								if(isSearch){
									frameSearch.setVisibility(View.VISIBLE);
									frameVideoInterviewList.setVisibility(View.GONE);
									linearRecentSearchTitle.setVisibility(View.VISIBLE);
									Dialog(getString(R.string.NoData));
									
								}else{
									listInterviewResult.removeFooterView(footer);
									myListAdapter = new MyListAdapter1(this, mDaoRecommendedInterviews1);
									listInterviewResult.setAdapter(myListAdapter);
									mLockListView = true;
									isFooterRemove = true;
								}
								isSearch=false;
								
							}else{
								// Any other count shows the results panel and appends the rows.
								isSearch=false;
								frameSearch.setVisibility(View.GONE);
								frameVideoInterviewList.setVisibility(View.VISIBLE);
								linearRecentSearchTitle.setVisibility(View.GONE);
								jsonInterviewResultList(jsonObj);
							}
						
						}
					}break;
					case DETAIL_ROOM:
					{
						// A DETAIL_ROOM reply is turned into a question list and forwarded to the
						// detail screen.
						jsonInterviewRoomListDetail2(jsonObj);
					}break;
					case DETAIL_INTERVIEW:
					{
						progressDialog.dismiss();
						// The whole reply string goes to the video detail screen as "JSON". The
						// row at m_nPosition supplies TYPE, SEQ and QUSEQ, which in a type-2 row
						// hold the item's type, seq and quseq.
						Intent intent = new Intent(this, ListVideoInterviewDetail.class);
						intent.putExtra("JSON", strResult);
						intent.putExtra("TYPE", mDaoRecommendedInterviews1.get(m_nPosition).getName());
						intent.putExtra("SEQ", mDaoRecommendedInterviews1.get(m_nPosition).getSeq());
						intent.putExtra("QUSEQ", mDaoRecommendedInterviews1.get(m_nPosition).getPublic2());
						startActivity(intent);
					}break;
				}
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends one page of rows and updates paging. "interviewroom" entries become search type 1,
	 * "default" entries become search type 2, and other list types are skipped. The footer and
	 * lock are then set from listcount (rows in this page) and totalcount. The progress dialog is
	 * dismissed in finally on every path.
	 */
	private void jsonInterviewResultList(JSONObject jsonObj)throws JSONException{
		try{
			
			int total = jsonObj.optInt("totalcount");
			if(total>0){
				int listcount = jsonObj.optInt("listcount");
				if(listcount>0){
					JSONArray listObj = jsonObj.getJSONArray("list");
					int size = listObj.length();
					for(int i=0; i<size; i++){
						JSONObject jsonObj2 = listObj.getJSONObject(i);
	                      
		                  String listType = jsonObj2.optString("listtype");
		                  if(listType.equals("interviewroom")){
		                      String seq = jsonObj2.optString("seq");
		                      String name = jsonObj2.optString("subject").trim();
		                      String regname = jsonObj2.optString("name");
		                      String regdate = jsonObj2.optString("regdate");

		                      String viewcount = jsonObj2.optString("playcount");
		                      String public2 = jsonObj2.optString("public");
		                      String imgsrc = jsonObj2.optString("imagesrc");
		                      
		                      String myinterviewroomadded = jsonObj2.optString("myinterviewroomadded");
		                      String subscribed = jsonObj2.optString("issubscribed");
		                      int count = jsonObj2.optInt("info_cnt");

							if( !imgsrc.contains("http://") && !imgsrc.contains
									("https://")) {
								if(localDataStore.getSelectLoginLanguage().equals("CN"))
		    					{
		    						imgsrc = "https://203.0.113.10" +
                                            imgsrc;
		    					}
		    					else
		    					{
									imgsrc = "https://" + localDataStore
                                            .getSchoolCode()
													+ ".interview-host" +
													".co.kr.example" +
													imgsrc;
		    						
		    					}
							}

		                      DaoInterviewRoom daoInterviewroom = new DaoInterviewRoom();
		                      daoInterviewroom.setSeq(seq);
		                      daoInterviewroom.setTitle(name);
		                      daoInterviewroom.setName(regname);
		                      daoInterviewroom.setDate(regdate);
		                      daoInterviewroom.setPlaycount(viewcount);
		                      daoInterviewroom.setPublic2(public2);
		                      daoInterviewroom.setImagesrc(imgsrc);
		                      // info_cnt is read as an int (0 when missing) and stored as text.
		                      daoInterviewroom.setCount(count+"");
		                      daoInterviewroom.setMyinterviewroomadded(myinterviewroomadded);
		                      daoInterviewroom.setSubscribed(subscribed);
		                      daoInterviewroom.setSearchType(1);
		                      mDaoRecommendedInterviews1.add(daoInterviewroom);
		                  }else if(listType.equals("default")){
		                	  
		                	  String imgsrc = jsonObj2.optString("imagesrc").toString();
		                      String name = jsonObj2.optString("type").toString();
		                      String title = jsonObj2.optString("subject").toString();
		                      String public2 = jsonObj2.optString("quseq").toString();
		                      String seq = jsonObj2.optString("seq").toString();
		                      String viewcount = jsonObj2.optString("viewcount").toString();
		                      String answerseq = jsonObj2.optString("answerseq").toString();
		                      String goodcount = jsonObj2.optString("goodcount").toString();
		                      String replycount = jsonObj2.optString("replycount").toString();
		                      
		                      // Type-2 rows reuse DaoInterviewRoom's fields with other meanings.
		                      // name holds the video type, playcount the answerseq, public2 the
		                      // quseq, count the view count, myinterviewroomadded the good count
		                      // and subscribed the reply count. MyListAdapter1 and the click
		                      // handler read them back with these meanings.
		                      DaoInterviewRoom daoInterviewroom = new DaoInterviewRoom();
		                      daoInterviewroom.setSeq(seq);
		                      daoInterviewroom.setTitle(title);
		                      daoInterviewroom.setName(name);
		                      daoInterviewroom.setPlaycount(answerseq);
		                      daoInterviewroom.setPublic2(public2);
		                      daoInterviewroom.setImagesrc(imgsrc);
		                      daoInterviewroom.setCount(viewcount);
		                      daoInterviewroom.setMyinterviewroomadded(goodcount);
		                      daoInterviewroom.setSubscribed(replycount);
		                      daoInterviewroom.setSearchType(2);
		                      
		                      mDaoRecommendedInterviews1.add(daoInterviewroom);
		                  }
					 }
				  }
				
				  // After a restart the list object is new, so a new adapter is bound to it. The
				  // footer comes off when the page is short or holds the whole result, for example
				  // listcount 7, or totalcount 15 with listcount 15. With totalcount 40 and
				  // listcount 20 the lock is lifted, so scrolling fetches the next 20.
				  if(isRestart){
						myListAdapter = new MyListAdapter1(this, mDaoRecommendedInterviews1);
						listInterviewResult.setAdapter(myListAdapter);
						isRestart = !isRestart;
						
						if(listcount<10 || listcount==total){
							listInterviewResult.removeFooterView(footer);
							mLockListView = true;
							isFooterRemove = true;
						}else{
							mLockListView = false;
						}
						
					} else {
						// For an appended page the existing adapter already wraps this same list,
						// so notifyDataSetChanged is enough to show the new rows. A page under 10
						// rows ends loading; a fuller page allows scroll loading again.
						if (myListAdapter == null) {
							myListAdapter = new MyListAdapter1(this, mDaoRecommendedInterviews1);
							listInterviewResult.setAdapter(myListAdapter);
						}
						if(listcount<10){
							listInterviewResult.removeFooterView(footer);
							myListAdapter.notifyDataSetChanged();
							mLockListView = true;
							isFooterRemove = true;
						}else{
							if(listInterviewResult.getFooterViewsCount()>0)
								listInterviewResult.removeFooterView(footer);
							myListAdapter.notifyDataSetChanged();
							mLockListView = false;
							isFooterRemove = false;
						}
					}
			}else{
				// Reached when totalcount is not a positive number, for example non-numeric text,
				// which optInt reads as 0. The list is emptied and paging stops.
				mDaoRecommendedInterviews1.clear();
				listInterviewResult.removeFooterView(footer);
				myListAdapter.notifyDataSetChanged();
				mLockListView = true;
				isFooterRemove = true;
			}
		}catch(Exception e){
	
		}finally{
			progressDialog.dismiss();
		}
	}
	
	
	/**
	 * Builds one room's question list and opens InterviewClassroomDetail with it. The room values
	 * saved at click time (roomseq, name, public2, myinterviewroomadded) go along, together with
	 * the subject, content and subscribed state from this reply. With listcount 0, an empty list
	 * is still sent.
	 */
	private void jsonInterviewRoomListDetail2(JSONObject jsonObj){
		try {
			int listcount = jsonObj.optInt("listcount");
			ArrayList<DaoInterviewClassroomQuestion2> list = new ArrayList<DaoInterviewClassroomQuestion2>();
			if(listcount>0){			
				JSONArray jsonArray = jsonObj.getJSONArray("list");
				
	            Log2.i("arrayToString:" + jsonArray.toString());
	            
	            int size = jsonArray.length();
	            for(int index=0; index<size; index++){
	                  JSONObject jsonObj2 = jsonArray.getJSONObject(index);
	                 
	                  String name = jsonObj2.optString("subject").toString().trim();
	                  String type = jsonObj2.optString("type").toString();
	                  String imgsrc = jsonObj2.optString("imagesrc").toString();
	                  String url = jsonObj2.optString("mp4url");
	                  String seq = jsonObj2.optString("seq");
	                  String quseq = jsonObj2.optString("quseq");
	                  String viewcount = jsonObj2.optString("viewcount").toString();
	                  String answerset = jsonObj2.optString("answerseq").toString();
	                  String duration = jsonObj2.optString("duration").toString();
	                  String content = jsonObj2.optString("name").toString();
	                  String content2 = jsonObj2.optString("content").toString();
	                  String voice = jsonObj2.optString("voice_sink").toString();
	                  String lang = jsonObj2.optString("lang").toString();

					// Relative image paths are completed by the same rule as in the result rows.
					if(!imgsrc.contains("http://") && !imgsrc.contains("https://")) {
						if(localDataStore.getSelectLoginLanguage().equals("CN"))
    					{
    						imgsrc = "https://203.0.113.10" + imgsrc;
    					}
    					else
    					{
							imgsrc = "https://" + localDataStore.getSchoolCode() + ".interview-host.co.kr.example" + imgsrc;
    					}
					}
	
	                  // optInt gives 0 when a timing field is missing.
	                  int wait_time = jsonObj2.optInt("wait_time");
	                  int toronqtime = jsonObj2.optInt("toronqtime");
	                  
	                  DaoInterviewClassroomQuestion2 interviewClassroomQuestion2 = new DaoInterviewClassroomQuestion2();
	                  interviewClassroomQuestion2.setSubject(name);
	                  interviewClassroomQuestion2.setType(type);
	                  interviewClassroomQuestion2.setImagesrc(imgsrc);
	                  interviewClassroomQuestion2.setUrl(url);
	                  interviewClassroomQuestion2.setSeq(seq);
	                  interviewClassroomQuestion2.setQuseq(quseq);
	                  interviewClassroomQuestion2.setViewcount(viewcount);
	                  interviewClassroomQuestion2.setAnswersetseq(answerset);
	                  interviewClassroomQuestion2.setDuration(duration);
	                  interviewClassroomQuestion2.setName(content);
	                  interviewClassroomQuestion2.setContent(content2);
	                  
	                  interviewClassroomQuestion2.setWaittime(toronqtime);//대기시간
	                  interviewClassroomQuestion2.setAnswertime(wait_time);//답변시간
	                  interviewClassroomQuestion2.setVoice_sink(voice);
	                  interviewClassroomQuestion2.setLang(lang);
	                  
	                  list.add(interviewClassroomQuestion2);
	            }
			}
			
            String subject = jsonObj.optString("subject").toString();
            String content = jsonObj.optString("content").toString(); 
            String subscribed = jsonObj.optString("subscribed").toString();
			
            Intent intent = new Intent(this, InterviewClassroomDetail.class);
    	    // ArrayList is Serializable, so this call resolves to the Serializable overload of
    	    // putExtra, and the question objects are serialized with it.
    	    intent.putExtra("list", list);
    	    intent.putExtra("roomseq", roomseq);
    	    intent.putExtra("name", name);
    	    intent.putExtra("subject", subject);
    	    intent.putExtra("public2", public2);
    	    intent.putExtra("subscribed", subscribed);
    	    intent.putExtra("myinterviewroomadded", selectedMyinterviewroomadded);
    	    intent.putExtra("type", "all");
    	    intent.putExtra("content", content);
    	    startActivity(intent);
    	    
    	    progressDialog.dismiss();
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	}
	
	
	/**
	 * Shows a titled notice with one Close button that only cancels it. It is used for server
	 * messages and for the no-data case.
	 */
	private void Dialog(String message){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.notifications));
		alertDialogBuilder
				.setMessage(message)
						.setNegativeButton(getString(R.string.button_Close),new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int id) {
										dialog.cancel();
									}
						}
					);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	
	/**
	 * Requests the next page once the last rows are visible. totalItemCount includes the footer:
	 * with 20 rows plus the footer and 8 rows on screen, the check passes once firstVisibleItem
	 * reaches 13. A total of zero is ignored, and mLockListView stops repeat calls while a page is
	 * loading.
	 */
	@Override
	public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		if ((firstVisibleItem >= totalItemCount - visibleItemCount) && (totalItemCount != 0)){
			boolean loadMore = !mLockListView;
			if(loadMore){	addItems(10); }
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	/**
	 * Locks scrolling at once, because onScroll keeps firing while the list moves. It then posts
	 * the request to this thread's Handler, so the request starts after the current scroll
	 * callback has returned.
	 */
	private void addItems(final int size){
		mLockListView = true;
		Runnable run = new Runnable() {
			public void run() {

				setParameter();
				tryLoadSearchResultList();
			}
		};
		Handler srollhandler = new Handler();
		srollhandler.post(run);
	}
	
	
	/**
	 * Called on RetriveTask's background thread after a socket timeout. It posts through a
	 * main-looper Handler because the dialog must be shown on the UI thread. Yes reruns the last
	 * request kind; in DETAIL_ROOM mode the Yes button has no action.
	 */
	private void alertRetry()
	{
		new Thread(new Runnable() {
			@Override
			public void run() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					
					public void run() {
						new AlertDialog.Builder(SearchInterviewClassroom.this)
		                .setTitle(getString(R.string.connection_failed))
		                .setMessage(getString(R.string.please_retry))
		                .setPositiveButton(getString(R.string.button_Yes),new DialogInterface.OnClickListener() {
	                        public void onClick(DialogInterface dialog, int whichButton) {
	                            if(MODE==DETAIL_INTERVIEW)
	                    	 	{
	                    	 		// A detail retry reuses the parameters left by the click
	                    	 		// handler.
	                    	 		progressDialog.show();
	                    	 		tryLoadJobInterviewRresulDetail();
	                    	 		dialog.dismiss();
	                    	 	}
	                    	 	else if(MODE==LIST)//list retry
	                            {
	                    			// A list retry rebuilds the parameters from the rows already
	                    			// loaded, and setParameter shows the progress dialog itself.
	                    			setParameter();
	                    			tryLoadSearchResultList();
	                    			dialog.dismiss();
	                            }
		                    }
	                    } )
	                    .setNegativeButton(getString(R.string.button_No), null)
	                    .show();
					}
				});
			}
		}).start();
	}
	
	
	/**
	 * Reruns a recent search: it fills the search box, sets the entry's stored time to now, and
	 * starts a first-page search in the same way as the search button.
	 */
	private AdapterView.OnItemClickListener mSearchItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	String name = recentSearchesArrayList.get(position).getSearches();
	        m_sSearch = name;
	        edtSearch.setText(m_sSearch);
	        isRestart = true;
	        mLockListView = true;
	        
	        if(isFooterRemove)
				listInterviewResult.addFooterView(footer); 
	        
	        long currentDate = System.currentTimeMillis();
            selfviewDBManager.updateSearchesInterviewClassroom(recentSearchesArrayList.get(position).getId(), currentDate+"");
         
	        isSearch=true;
	        isFooterRemove = false;
			mInputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
			
			mDaoRecommendedInterviews1 = new ArrayList<DaoInterviewRoom>();
			setParameter();
			tryLoadSearchResultList();
        }
    };
	
	
    /**
     * Opens a tapped result. Positions at or past the row count, such as the footer row, are
     * ignored. Type-1 rows save their room values and request the room detail; type-2 rows build
     * the video detail parameters and start that request.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        	if(position >= mDaoRecommendedInterviews1.size())
        		return;
        	m_nPosition = position;
        	DaoInterviewRoom daoInterviewRoom = mDaoRecommendedInterviews1.get(position);
        	
        	if(daoInterviewRoom.getSearchType()==1){
        		roomseq = mDaoRecommendedInterviews1.get(position).getSeq();
    			public2 = mDaoRecommendedInterviews1.get(position).getPublic2();
    			name = mDaoRecommendedInterviews1.get(position).getName();
    			selectedMyinterviewroomadded = mDaoRecommendedInterviews1.get(position).getMyinterviewroomadded();
        		
    			localDataStore.setAutoSelectSeq(roomseq);

    			GetInterviewRoomListDetail(roomseq);
        	}else if(daoInterviewRoom.getSearchType()==2){
        		
        		postParameters = new ArrayList<NameValuePair>();
        		postParameters.add(new BasicNameValuePair("type", daoInterviewRoom.getName()));
        		
				localDataStore.setASeq(daoInterviewRoom.getSeq());
        		postParameters.add(new BasicNameValuePair("seq", daoInterviewRoom.getSeq()));
				// A null quseq is sent as an empty string instead of being passed to the form
				// encoder.
				String public2 = daoInterviewRoom.getPublic2() == null ? "" :
						daoInterviewRoom.getPublic2();
        		postParameters.add(new BasicNameValuePair("quseq", public2));
				postParameters.add(new BasicNameValuePair("multilanguage",
                        localDataStore.getCountryCode()));
				postParameters.add(new BasicNameValuePair("multilanguage2",
                        localDataStore.getLanguage()));
        		MODE = DETAIL_INTERVIEW;
        		progressDialog.show();

				localDataStore.setStartMode("VIDEO_INTERVIEW");

        		tryLoadJobInterviewRresulDetail();
        	}
        }
    };
    
	
	/**
	 * Rows come straight from the outer recentSearchesArrayList field, not from a copy, so the
	 * adapter always shows the list the field currently points to.
	 */
	private class RecentSearchesListAdapter extends BaseAdapter{
		LayoutInflater inflater;
		private RecentSearchesListAdapter(Context c) {
			inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return recentSearchesArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return recentSearchesArrayList.get(position).getSearches();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null)
				view = inflater.inflate(R.layout.listitem_recentsearches, parent, false);
			
			TextView txtSearch = (TextView)view.findViewById(R.id.txtSearch);
			TextView txtDate = (TextView)view.findViewById(R.id.txtDate);
			ImageView imgDel = (ImageView)view.findViewById(R.id.imgDel);
			
			txtSearch.setText(recentSearchesArrayList.get(position).getSearches());
			// Dates are stored by this class as millisecond strings and shown as month.day, so a
			// time on the 3rd of July shows "07.03". A non-numeric value makes parseLong throw.
			txtDate.setText(DateFormat.format("MM.dd", Long.parseLong(recentSearchesArrayList.get(position).getDate())).toString());
			
			// The delete listener captures this row's position. It deletes that entry from the
			// database and reads the member's list again before refreshing.
			imgDel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	selfviewDBManager.deleteSearchesInterviewClassroom(recentSearchesArrayList.get(position).getId());
                	recentSearchesArrayList = selfviewDBManager.fetchAllRecentSearchesInterviewClassroom(localDataStore.getMemberSeq());
					adapter.notifyDataSetChanged();
                }
            });
			return view;
		}
	}
	
	
	/**
	 * Shows result rows from the list it was built with; jsonInterviewResultList binds a new
	 * adapter whenever a new list object is started. Room rows use the classroom layout, and video
	 * rows use the video layout with a thumbnail.
	 */
	private class MyListAdapter1 extends BaseAdapter {
		LayoutInflater inflater;
		ArrayList<DaoInterviewRoom> mDaoRecommendedInterviews1;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		public MyListAdapter1(Context c, ArrayList<DaoInterviewRoom> arrayList) {
			inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mDaoRecommendedInterviews1 = arrayList;
		}

		@Override
		public int getCount() {return mDaoRecommendedInterviews1.size();}

		@Override
		public Object getItem(int position) {return mDaoRecommendedInterviews1.get(position).getTitle();}

		@Override
		public long getItemId(int position) {return position;}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DaoInterviewRoom daoInterviewRoom = mDaoRecommendedInterviews1.get(position);
			View view = convertView;
			if(daoInterviewRoom.getSearchType()==1){
				// the two item types use different layouts, so a fresh view is inflated each time
				view = inflater.inflate(R.layout.listitem_interviewclassroom, parent, false);
			
				TextView txtTitle = (TextView)view.findViewById(R.id.txtTitle);
				TextView txtCount = (TextView)view.findViewById(R.id.txtCount);
			
				txtTitle.setText(daoInterviewRoom.getTitle());
				// A room row shows the question count between two string resources, then the
				// registrant's name and the registration date, separated by " | ".
				txtCount.setText(String.format("%s | %s | %s", 
						getString(R.string.InterviewClassroom_Detail_Content1)+daoInterviewRoom.getCount()+getString(R.string.number),
						daoInterviewRoom.getName(),
						daoInterviewRoom.getDate()));
			}else if(daoInterviewRoom.getSearchType()==2){
				view = inflater.inflate(R.layout.listitem_videointerview, parent, false);
			
				ImageView imgThumbnail = (ImageView)view.findViewById(R.id.imgThumbnail);
				TextView txtSubject = (TextView)view.findViewById(R.id.txtSubject);
				TextView txtGoodCount = (TextView)view.findViewById(R.id.txtGoodCount);
				TextView txtPlayCount = (TextView)view.findViewById(R.id.txtPlayCount);
				TextView txtCommnetCount = (TextView)view.findViewById(R.id.txtCommnetCount);

				String title;
				// optString gives the text "null" for a JSON null, so such titles show the
				// R.string.no text instead.
				if(daoInterviewRoom.getTitle().trim().equals("null")){
					title=getString(R.string.no);
				}else{
					title=daoInterviewRoom.getTitle();
				}
				txtSubject.setText(title);
				// Under the type-2 field mapping, these fields hold the good count, the view count
				// and the reply count.
				txtGoodCount.setText(daoInterviewRoom.getMyinterviewroomadded());
				txtPlayCount.setText(daoInterviewRoom.getCount());
				txtCommnetCount.setText(daoInterviewRoom.getSubscribed());
				imageLoader.displayImage(daoInterviewRoom.getImagesrc(), imgThumbnail, options, animateFirstListener);
			}
			
			return view;
		}
	}
	/**
	 * Fades a thumbnail in over 500 ms the first time its URI finishes loading. The URI list is
	 * static and synchronized, so every adapter and the loader's callback threads share it. A URI
	 * already in the list is shown without animation for as long as the process lives.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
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
	 * Posts postParameters as a UTF-8 form to the given URL and returns the body as a string, or
	 * null when no body was read. onPostExecute runs on the UI thread: it passes a body to
	 * processEntity, or otherwise just dismisses the progress dialog and the refresh spinner.
	 */
	private class RetriveTask extends AsyncTask<String,Void,String> {

        protected String doInBackground (String... mUrl)
        {
        	String responsetxt=null;
        	
            HttpClient mClient = new DefaultHttpClient();
            // Allows 20 seconds to connect and 8 seconds of silence while reading.
            HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 20000);
            HttpConnectionParams.setSoTimeout(mClient.getParams(), 8000);
            
            HttpPost mPostRequest = new HttpPost(mUrl[0]);

            try {
				  mPostRequest.setEntity(new UrlEncodedFormEntity(postParameters,"UTF-8"));
			  } catch (UnsupportedEncodingException e1) {
				  e1.printStackTrace();
			  }
            HttpResponse response = null;
            try {
                response = mClient.execute(mPostRequest);
                if(response.getEntity()!=null) {
                    try {
						responsetxt	= EntityUtils.toString(response.getEntity());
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
            	// Only a socket timeout offers the retry dialog; other network failures leave
            	// responsetxt null.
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
            
            // Shuts down the connection manager, so the client made for this request releases its
            // connections.
            mClient.getConnectionManager().shutdown();
            return responsetxt;
        }


        protected void onPostExecute (String result) {
           
            if(result != null){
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
            	progressDialog.dismiss();
            	swipeRefreshLayout.setRefreshing(false);
            }
        }

    }
}
