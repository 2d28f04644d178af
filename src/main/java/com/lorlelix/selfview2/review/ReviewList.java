/*
 * Runs an interview-review browser: it loads a school list, then paged reviews for a chosen
 * school, plus a paged keyword search, each as a form POST to a server endpoint. Every load method
 * sets eNetType, fills the shared postParameters and starts a RetriveTask. That task captures the
 * type when it is created and restores it before processEntity uses it to pick a parser. Parsed
 * entries pile up in arrSchoolList, arrReviewList or arrSearchList. The pager adapter shows them
 * (page 0 schools, page 1 reviews), or searchList shows search results. A non-empty "college"
 * intent extra loads that school's reviews as soon as the school list arrives.
 */
package com.lorlelix.selfview2.review;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.container.ReviewListInfoContainer;
import com.lorlelix.selfview2.itemAdapter.BaseAdapter;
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

/**
 * Implements the scroll listener only for searchList, where reaching the bottom pulls in the next
 * search page.
 */
public class ReviewList extends FragmentActivity implements AbsListView.OnScrollListener {
	
	/**
	 * One loading dialog is reused for every request; each load method shows it, and the parse,
	 * error or failure paths dismiss it.
	 */
	private MyFragmentDialog_loading progressDialog		= null;
	/**
	 * Static so the static dialog fragments below can use it as their builder context; onCreate
	 * sets it to this activity with visibletop, otherwise to the parent activity.
	 */
	private static Activity dialogTargetActivity 		= null;
	private EditText edtSearch;
	private InputMethodManager imm;
	private InputMethodManager mInputMethodManager;
	private ViewPager _mViewPager;
	private ReviewListPagerAdapter _adapter;    

	/**
	 * These lists only grow by appending pages; arrReviewList is cleared when a school is chosen
	 * and arrSearchList when a new search starts, so each adapter always receives the full
	 * accumulated list.
	 */
	private ArrayList<BaseContainer> arrSchoolList		= new ArrayList<BaseContainer>();
	private ArrayList<BaseContainer> arrReviewList		= new ArrayList<BaseContainer>();
	private ArrayList<BaseContainer> arrSearchList		= new ArrayList<BaseContainer>();
	/**
	 * Replaced by each load method just before its task runs, and read by doInBackground on the
	 * worker thread; the school-list request leaves it empty, so it posts an empty form.
	 */
	private ArrayList<NameValuePair> postParameters;
	private String currentSchool						= null;
	private ReviewListInfoContainer currentReview		= null;
	
	private LinearLayout pagerLayout					= null;
	private ListView searchList							= null;
	private BaseAdapter m_ItemAdp						= null;
	private String mSearchText							= "";
	/**
	 * -1 means no position to restore; onScroll stores the first visible row before requesting
	 * another page, and parseSearchReviewList scrolls back to it after rebuilding the adapter.
	 */
	private int mScrollPosition;
	/**
	 * Set by onScroll when it requests a page and cleared once that page is parsed, so one scroll
	 * to the bottom triggers only one request.
	 */
	private boolean mLockListView;
	private boolean bVisibleTop							= false;
	/**
	 * Page counters are 1-based and set from each response's "totalpage"; the next-page methods
	 * stop once current equals total.
	 */
	private int mTotalReviewPage;
	private int mCurrentReviewPage;
	private int mSearchTotalReviewPage;
	private int mSearchCurrentReviewPage;
	
	private String qrCollege 							= "";
	private boolean isQRSearch							= false;

	private LocalDataStore localDataStore;
	private enum NET_TYPE {
		eNetType_SchoolList,
		eNetType_List,
		eNetType_SearchList,
	}
	/**
	 * Set by every load method before it builds a RetriveTask, because the task copies this value
	 * when it is constructed.
	 */
	private NET_TYPE eNetType							= NET_TYPE.eNetType_List;
	
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.review_list);
		
		//QR code를 통한 UA 입장
		Intent intent 		= getIntent();
		// visibletop picks the standalone layout (own title bar, no pager back button) versus the
		// layout hosted inside a parent activity.
		bVisibleTop 		= intent.getBooleanExtra("visibletop", false);
		qrCollege			= intent.getStringExtra("college");

		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		if(bVisibleTop) {
			dialogTargetActivity = this;
				
			RelativeLayout rel	= (RelativeLayout)findViewById(R.id.RelativeLayout1);
			rel.setVisibility(View.VISIBLE);
				
			ImageButton btn		= (ImageButton)findViewById(R.id.pager_back_btn);
			btn.setVisibility(View.GONE);
		} else {
			// When hosted, dialogs are built on the parent activity rather than on this one.
			dialogTargetActivity 			= getParent();
				
			RelativeLayout rel				= (RelativeLayout)findViewById(R.id.RelativeLayout1);
			rel.setVisibility(View.GONE);
				
			ImageButton btn					= (ImageButton)findViewById(R.id.pager_back_btn);
			btn.setVisibility(View.VISIBLE);
		}
		
		TextView subbtn = (TextView)findViewById(R.id.subtitle);
		subbtn.setVisibility(View.GONE);
		
		((ImageButton)findViewById(R.id.pager_back_btn)).setOnClickListener(onClick);
		
  			
  		localDataStore 		= LocalDataStore.getInstance(this);
  		progressDialog 		= new MyFragmentDialog_loading();
  		
  		mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
  		
  		pagerLayout			= (LinearLayout)findViewById(R.id.pager_layout);
  		searchList 			= (ListView)findViewById(R.id.search_listview);
  		
  		pagerLayout.setVisibility(View.VISIBLE);
 		searchList.setVisibility(View.GONE);
 		
 		searchList.setOnScrollListener(this);
		searchList.setOnItemClickListener(onListClick);

 		
 		edtSearch			= (EditText)findViewById(R.id.edtSearch);
		mInputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
  		((ImageButton)findViewById(R.id.back_btn)).setOnClickListener(onClick);
  		((ImageButton)findViewById(R.id.btnSearch)).setOnClickListener(onClick);
  		
  		_mViewPager = (ViewPager) findViewById(R.id.list_viewpager);
  		// setTab runs first, but the pager gets no adapter until the school list response is
  		// parsed.
  		setTab();
        loadSchoolList();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	//QR code를 통한 UA 입장
		if(qrCollege != null && qrCollege.length() > 0) {
			isQRSearch	= true;
		}
    }
    
    public void resetList() {
    	// The adapter exists only after the school list has been parsed, so before that this does
    	// nothing.
    	if(_adapter != null) {
    		edtSearch.setText("");
    		pagerLayout.setVisibility(View.VISIBLE);
    		searchList.setVisibility(View.GONE);
    		
    		_mViewPager.setCurrentItem(0);
    		TabListFragment1 fragment1 = (TabListFragment1) _adapter.getItem(0);
    		fragment1.reset();
    		
    		// Index 2 is the same adapter slot that parseReviewList fills through setAdapter(2,
    		// ...).
    		_adapter.clearList(2/*review item index*/);
    	}
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
	}
    
    /**
     * tabindex 1 means a school row was picked, and selectindex indexes arrSchoolList; tabindex 2
     * means a review row was picked, and selectindex indexes arrReviewList.
     */
    public void setSelectItem(int tabindex, int selectindex) {
    	imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    	if(tabindex == 1) {
    		// A new school starts again at page 1 with an empty list, so reviews from the previous
    		// school are not mixed in.
    		mCurrentReviewPage	= 1;
    		arrReviewList.clear();
    		_adapter.clearScrollPosition();
    		ReviewListInfoContainer data = (ReviewListInfoContainer)arrSchoolList.get(selectindex);
        	currentSchool = data.college;
        	
        	loadReviewList(currentSchool);
    	} else if(tabindex == 2) {
    		currentReview = (ReviewListInfoContainer)arrReviewList.get(selectindex);

    		Intent intent 	= new Intent(this, ReviewDetail.class);
        	intent.putExtra("seq", 			currentReview.seq);
        	intent.putExtra("questions", 	currentReview.questions);
        	intent.putExtra("waittimes", 	currentReview.waittimes);
        	intent.putExtra("answertimes", 	currentReview.answertimes);
        	intent.putExtra("visibletop", 	bVisibleTop);
        	intent.putExtra("qrsearch", 	isQRSearch);
        	startActivity(intent);
    	}
    }

	private void loadSchoolList() {
		eNetType	 		= NET_TYPE.eNetType_SchoolList;

  		progressDialog.show(getSupportFragmentManager(), "");

  		postParameters 		= new ArrayList<NameValuePair>();
		String url			= "";
		// The "CN" login language uses a fixed host; other languages build the host from the
		// stored school code.
		if(localDataStore.getSelectLoginLanguage().equals("CN"))
			url				= "https://203.0.113.10/info/college_entrance/allcollegeload.ajax.php";
		else
			url				= "https://" + localDataStore.getSchoolCode() + ".service.example/info/college_entrance/allcollegeload.ajax.php";
		 
		// Any "co.kr" in the URL is swapped for the stored third-level domain; if it is absent the
		// URL is unchanged.
		url                 = url.replace("co.kr", localDataStore.getThirdDomain());
		new RetriveTask().execute(url);
	}
	
	private void parsReviewSchoolList(JSONObject result) {
		
		// A JSON error ends the loop but keeps the schools already added, and the adapter below is
		// still built from them.
		try {
			JSONArray array = result.getJSONArray("college");

            for (int i = 0; i < array.length(); i ++) {
				JSONObject description                  = null;
                description                             = array.getJSONObject(i);
                ReviewListInfoContainer info            = new ReviewListInfoContainer();

                info.college 							= description.optString("college");
                // The entry's "count" value is stored in interviewtime.
                info.interviewtime 						= description.optString("count");

                arrSchoolList.add(info);
            }
		} catch (Exception e) {
		}
		
		progressDialog.dismiss();
		
		// The pager adapter is created only here, which is why resetList and the back handling
		// depend on the school list loading first.
		_adapter = new ReviewListPagerAdapter(this, getSupportFragmentManager(), arrSchoolList);
    	_mViewPager.setAdapter(_adapter);
    	_mViewPager.setCurrentItem(0);
		
		//QR code를 통한 UA 입장
		if(qrCollege != null && qrCollege.length() > 0) {
    		// Repeats the tabindex 1 steps of setSelectItem for the college from the intent, then
    		// empties qrCollege so a later school-list parse does not load it again.
    		mCurrentReviewPage	= 1;
    		arrReviewList.clear();
    		_adapter.clearScrollPosition();
    		currentSchool 		= qrCollege;
    		qrCollege			= "";
    		
    		loadReviewList(currentSchool);
		}
	}
	
	public void loadNextReviewList() {
		// Example: with total 3 and current 2, the counter becomes 3 and page 3 is requested; at 3
		// of 3 nothing is sent.
		if(mTotalReviewPage == mCurrentReviewPage)
			return;
		
		mCurrentReviewPage++;
		loadReviewList(currentSchool);
	}
	
	private void loadNextSearchReviewList() {
		if(mSearchTotalReviewPage == mSearchCurrentReviewPage)
			return;
		
		mSearchCurrentReviewPage++;
		SearchReviewList(mSearchText);
	}

	private void loadReviewList(String college) {
		eNetType	 		= NET_TYPE.eNetType_List;

  		progressDialog.show(getSupportFragmentManager(), "");

  		postParameters 		= new ArrayList<NameValuePair>();
  		// The page number is sent as a decimal string and each page asks for 30 entries.
  		postParameters.add(new BasicNameValuePair("page", String.format("%d", mCurrentReviewPage)));
  		postParameters.add(new BasicNameValuePair("listcount", "30"));
		postParameters.add(new BasicNameValuePair("college", college));
		postParameters.add(new BasicNameValuePair("device", "app"));

		String url			= "";
		if(localDataStore.getSelectLoginLanguage().equals("CN"))
			url				= "https://203.0.113.10/info/college_entrance/load_interviewafter.ajax.php";
		else
			url				= "https://" + localDataStore.getSchoolCode() + ".service.example/info/college_entrance/load_interviewafter.ajax.php";
		
		url                 = url.replace("co.kr", localDataStore.getThirdDomain());
		new RetriveTask().execute(url);
	}

	// Parse reviewlist  
	private void parseReviewList(JSONObject result) {
		try {
			JSONArray array = result.getJSONArray("after");
			// The loop bound comes from the response's "listcount" rather than the array length;
			// if getJSONObject fails, the loop stops and the "totalpage" update below is skipped.
			int listCount 	= Integer.parseInt(result.optString("listcount"));

            for (int i=0; i < listCount; i++) {
            	ReviewListInfoContainer info 	= new ReviewListInfoContainer();
            	JSONObject description 			=array.getJSONObject(i);

            	info.year						= description.optString("year");
            	info.college					= description.optString("college");
				info.major						= description.optString("major");
				info.processtype				= description.optString("processtype");
				info.susi						= description.optString("susi");
				info.interviewtime				= description.optString("interviewtime");
				info.modifytime					= description.optString("modifytime");
				info.seq						= description.optString("seq");
				info.experiencebool				= description.optString("experiencebool");
				info.questions					= description.optString("questions");
				info.waittimes					= description.optString("waittimes");
				info.answertimes				= description.optString("answertimes");
            	
                arrReviewList.add(info);
            }    
            
            String tStr				= result.optString("totalpage");
            mTotalReviewPage		= Integer.parseInt(tStr);
        } catch (Exception e) {  
        } 
		
		progressDialog.dismiss();
		// Hands the whole accumulated list to adapter slot 2 and switches to the review page.
		_adapter.setAdapter(2, arrReviewList);
		_mViewPager.setCurrentItem(1);
	}
	
	private void SearchReviewList(String searchtxt) {
		eNetType	 		= NET_TYPE.eNetType_SearchList;

  		progressDialog.show(getSupportFragmentManager(), "");

  		postParameters 		= new ArrayList<NameValuePair>();
  		postParameters.add(new BasicNameValuePair("page", String.format("%d", mSearchCurrentReviewPage)));
  		postParameters.add(new BasicNameValuePair("listcount", "30"));
		// Uses the same endpoint as loadReviewList, but sends "searchtext" in place of "college".
		postParameters.add(new BasicNameValuePair("searchtext", searchtxt));
		postParameters.add(new BasicNameValuePair("device", "app"));

		String url			= "";
		if(localDataStore.getSelectLoginLanguage().equals("CN"))
			url				= "https://203.0.113.10/info/college_entrance/load_interviewafter.ajax.php";
		else
			url				= "https://" + localDataStore.getSchoolCode() + ".service.example/info/college_entrance/load_interviewafter.ajax.php";
		
		url                 = url.replace("co.kr", localDataStore.getThirdDomain());
		new RetriveTask().execute(url);
	}
	
	// Parse search result list  
	void parseSearchReviewList(JSONObject result) {
		// The search list replaces the pager view before parsing, so it shows even when the
		// response yields no rows.
		pagerLayout.setVisibility(View.GONE);
 		searchList.setVisibility(View.VISIBLE);
		
		try {
			JSONArray array = result.getJSONArray("after");
			int listCount 	= Integer.parseInt(result.optString("listcount"));

            for (int i=0; i<listCount; i++) {
            	ReviewListInfoContainer info 	= new ReviewListInfoContainer();
            	JSONObject description 			= array.getJSONObject(i);
            	
            	info.year						= description.optString("year");
            	info.college					= description.optString("college");
				info.major						= description.optString("major");
				info.processtype				= description.optString("processtype");
				info.susi						= description.optString("susi");
				info.interviewtime				= description.optString("interviewtime");
				info.modifytime					= description.optString("modifytime");
				info.seq						= description.optString("seq");
				info.experiencebool				= description.optString("experiencebool");
				info.questions					= description.optString("questions");
				info.waittimes					= description.optString("waittimes");
				info.answertimes				= description.optString("answertimes");
            	
                arrSearchList.add(info);
            }    
            
            String tStr				= result.optString("totalpage");
            mSearchTotalReviewPage	= Integer.parseInt(tStr);
            
			// A new adapter over the whole accumulated list is built for every page, so the saved
			// scroll position is restored afterwards to keep the user's place.
			m_ItemAdp = new ReviewListSearchAdapter(this, android.R.layout.simple_list_item_1, arrSearchList);
			
			searchList.setAdapter((ReviewListSearchAdapter)m_ItemAdp);
	 		
			m_ItemAdp.SetListItem();
			m_ItemAdp.notifyDataSetChanged();
			
			// Clearing the lock re-enables paging in onScroll; if parsing throws before this line,
			// the lock stays set until a new search clears it.
			mLockListView = false;
			if(mScrollPosition != -1) {
				searchList.setSelection(mScrollPosition);
			}
        } catch (Exception e) {  
        } 
		
		progressDialog.dismiss();
	}

	// Ajax request 
	private	class RetriveTask extends AsyncTask<String, Void, String>
	{
		/**
		 * Copied on the main thread when execute's caller creates the task, so the response is
		 * parsed by the type of its own request even if another load changed eNetType in the
		 * meantime.
		 */
		private final NET_TYPE netType = eNetType;

		@Override
		protected String doInBackground(String... mUrl)  {
			String result = null;

			HttpClient httpClient = new DefaultHttpClient();
			
			// Timeouts are 20000 ms to connect and 8000 ms waiting for data.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);

			HttpPost httpPost = new HttpPost(mUrl[0]);
			UrlEncodedFormEntity formEntity;

			try {
				// If the encoding fails, the post is sent without a body.
				formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
				httpPost.setEntity(formEntity);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			HttpResponse response;
			try {
				// Each network failure below returns null, which makes onPostExecute dismiss the
				// loader, and also queues the retry dialog; the specific exceptions are caught
				// before IOException because they are subclasses of it.
				response = httpClient.execute(httpPost);

				if(response.getEntity() != null){
					try {
						result = EntityUtils.toString(response.getEntity());

					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
				alertRetry();
			} catch (UnknownHostException e) {
				e.printStackTrace();
				alertRetry();
			} catch(SocketTimeoutException e) {
				alertRetry();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				alertRetry();
			} catch (HttpHostConnectException e) {
			    e.printStackTrace();
			    alertRetry();
		    } catch(ConnectException ce) {
		    	ce.printStackTrace();
		    	alertRetry();
		    }catch (IOException e) {
				e.printStackTrace();
				alertRetry();
			} finally {
				// Runs on success and on failure, releasing the client's connections each time.
				httpClient.getConnectionManager().shutdown();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String entityStr) {
			eNetType = netType;
			if(entityStr != null) {
				try {
					processEntity(entityStr);

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// A failed request closes the loading dialog; network errors also show the retry
				// dialog.
				progressDialog.dismiss();
			}
		}
	}

	
	private void processEntity(String entityStr) throws IllegalStateException, IOException {
		Log2.i("res : " + entityStr );

		try {
			JSONObject result 		= new JSONObject(entityStr);
			String resultCode 		= result.getString("result").toString();
			String resultText 		= result.getString("resulttext").toString();

			// Result code "0" is a server-reported failure, and resulttext is shown to the user;
			// any other code goes on to the parser. A missing "result" or "resulttext" key throws
			// and leads to the toast below.
			if(resultCode.equals("0")) {
				progressDialog.dismiss();

				if(resultText.equals("max connect")){
					Dialog(resultText);
				}else{
					Dialog(resultText);
				}

			} else {
				// eNetType is restored to the type of the request that was sent before this
				// response is parsed, so the parser matches that request.
				switch(eNetType) {
				case eNetType_SchoolList:
		            parsReviewSchoolList(result);
					break;
					
				case eNetType_List:
		            parseReviewList(result);
					break;
					
				case eNetType_SearchList:
		            parseSearchReviewList(result);
					break;
				}
			}

		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
			progressDialog.dismiss();
		}
	}


	/**
	 * Called from doInBackground, off the main thread. A new thread posts the dialog to a Handler
	 * on the main Looper, so the dialog and its buttons run on the main thread and the thread ends
	 * once it has posted.
	 */
	private void alertRetry() {
		// Yes retries only a review-list load, re-requesting mCurrentReviewPage (already advanced
		// when the next page was asked for); for the school list or a search it only closes the
		// dialog.
		new Thread(new Runnable() { 
			public void run() { 
				new Handler(Looper.getMainLooper()).post(new Runnable() {     
					@Override
					public void run() {
						new AlertDialog.Builder(dialogTargetActivity)
							.setTitle(getString(R.string.connection_failed))
							.setMessage(getString(R.string.please_retry))
							.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {			
								public void onClick(DialogInterface dialog, int which) {
									// eNetType is read when the button is pressed, not when the
									// failure happened.
									switch(eNetType) {
									case eNetType_List:
										progressDialog.dismiss();
										loadReviewList(currentSchool);
										break;
					
									case eNetType_SchoolList:
									case eNetType_SearchList:
										break;
									}
								}
							})
							.setNegativeButton(getString(R.string.button_No), null)
							.show();
					}
				});
			} 
		}).start();
	}
	
	private void setTab() {
		// All three callbacks are empty, so page changes trigger nothing here.
		_mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	    	@Override
	    	public void onPageSelected(int position) {

	    	}
	    		
	    	@Override
	    	public void onPageScrolled(int arg0, float arg1, int arg2) {
	    		
	    	}
	    		
	    	@Override
	    	public void onPageScrollStateChanged(int position) {

	    	}
		});
    }
	
	private View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch(v.getId()) {
			
			case R.id.back_btn: 
				finish();           
				break;
				
			case R.id.pager_back_btn:
				// Follows the back-key order in onKeyDown, but never shows the exit dialog: the
				// review page goes back to the schools, and the search list goes back to the
				// pager.
				if(_mViewPager.getCurrentItem() == 1 && searchList.getVisibility() != View.VISIBLE) {
					_mViewPager.setCurrentItem(0);
				} else {
					if(searchList.getVisibility() == View.VISIBLE) {
						searchList.setVisibility(View.GONE);
						pagerLayout.setVisibility(View.VISIBLE);
					}
				}
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
				break;
				
			case R.id.btnSearch:
				mSearchText = edtSearch.getText().toString();
				// An empty search box sends no request and keeps the current results.
				if(mSearchText.length() <= 0)
					return;
				
				// A new search resets the paging state and clears earlier results, so page 1
				// starts from an empty list.
				mScrollPosition				= -1;
				mLockListView				= false;
				mSearchCurrentReviewPage	= 1;

				arrSearchList.clear();
				
				imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);				
				SearchReviewList(mSearchText);	
				break;
				
			default:
				break;
			}
		}
	};
	
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// position indexes arrSearchList, the list behind searchList's adapter.
			currentReview = (ReviewListInfoContainer)arrSearchList.get(position);

			Intent intent 	= new Intent(ReviewList.this, ReviewDetail.class);
			intent.putExtra("seq", 			currentReview.seq);
			intent.putExtra("questions", 	currentReview.questions);
			intent.putExtra("waittimes", 	currentReview.waittimes);
			intent.putExtra("answertimes", 	currentReview.answertimes);
			intent.putExtra("visibletop", 	bVisibleTop);
			startActivity(intent);
		}
	};
	
	/**
	 * Shows the server's resulttext in a notice dialog with a Close button.
	 */
	private void Dialog(String str) {
		MyFragmentDialog dialog = new MyFragmentDialog();
		dialog.content			= str;
		dialog.show(getSupportFragmentManager(), "");
	}
	
	public static class MyFragmentDialog_loading extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Uses the static dialogTargetActivity as its context, so it follows the standalone or
			// hosted choice made in onCreate.
			AlertDialog.Builder builder = new AlertDialog.Builder(dialogTargetActivity);
			builder.setMessage(getString(R.string.msg_Wating));
			return builder.create();
		}
	} 
	
	public static class MyFragmentDialog extends DialogFragment {
		public String content = "";
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(dialogTargetActivity);
			builder.setTitle(getString(R.string.notifications))
			.setMessage(content)
			.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			return builder.create();
		}
	};
	
	public static class MyFragmentExitDialog extends DialogFragment {
		public String content = "";

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(dialogTargetActivity);
			builder.setTitle(getString(R.string.notifications))
			.setMessage(content)
			.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
				// User clicked Yes button: release the timer and kill the process
				public void onClick(DialogInterface dialog, int id) {
					// Releases the shared StatusTimer before ending the app's whole process.
					StatusTimer.getInstance(LocalDataStore.getInstance(getActivity())).release();
					
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			})
			.setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			return builder.create();
		}
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last row comes into view: with 30 rows and 8 visible, that is once
		// firstVisibleItem reaches 22. Zero rows never trigger it, and the lock blocks repeat
		// calls until the page is parsed.
		if ((firstVisibleItem >= totalItemCount - visibleItemCount) && totalItemCount != 0 && mLockListView == false) {
			mScrollPosition = searchList.getFirstVisiblePosition();
			// The lock is set before the request so that further scroll events during loading do
			// nothing.
			mLockListView	= true;
			/* Add item */
			loadNextSearchReviewList();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back steps out in order: the search list returns to the pager, the review page returns
	    // to the school page, and only then does the exit dialog appear. The exit dialog appears
	    // only when the activity is hosted by a parent; with visibletop, the default back handling
	    // runs.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(_mViewPager.getCurrentItem() == 1 && searchList.getVisibility() != View.VISIBLE) {
				_mViewPager.setCurrentItem(0);
				return true;
			} else {
				if(searchList.getVisibility() == View.VISIBLE) {
					searchList.setVisibility(View.GONE);
					pagerLayout.setVisibility(View.VISIBLE);
					return true;
				} else {
					if(bVisibleTop == false) {
						MyFragmentExitDialog dialog = new MyFragmentExitDialog();
						dialog.content = getString(R.string.exit);
						dialog.show(getSupportFragmentManager(), "");
						return true;
					}
				}
			}
	    }
	    
	    return super.onKeyDown(keyCode, event);
	}
}
