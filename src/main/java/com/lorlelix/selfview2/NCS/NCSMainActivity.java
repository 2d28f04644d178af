/*
 * Walks the user down a four-level category tree, one ViewPager page per level, and hands the
 * final choice to NCSSelectStep. Each level is fetched by a loadCategoryN method that sets the
 * shared mode and postParameters fields, shows the loading dialog and starts a RetriveTask. The
 * task posts the form on a background thread and passes the JSON text to processEntity, which uses
 * mode to pick the matching parseCategoryN. Each parser fills its level's list, pushes it into the
 * pager adapter and moves to that page, and selectCategory, fed by taps on a page, starts the next
 * level's load. Level 1 must be parsed first, because that parser creates the adapter that the
 * later levels write into.
 */
package com.lorlelix.selfview2.NCS;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.container.NCSCategoryContainer;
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

public class NCSMainActivity extends FragmentActivity {
	
	/**
	 * Request kinds stored in mode; processEntity and the retry dialog switch on them to decide
	 * which level's parser or loader to run.
	 */
	private final static int MODE_CATEGORY1 = 1001;
	private final static int MODE_CATEGORY2 = 1002;	
	private final static int MODE_CATEGORY3 = 1003;
	private final static int MODE_CATEGORY4 = 1004;
	
	private ViewPager _mViewPager;
	private NCSTabPagerAdapter _adapter;
	
	/**
	 * Set by each loader just before its request starts and read when the response or a retry
	 * arrives, so it names the level most recently requested.
	 */
	private int mode = MODE_CATEGORY1;	
	
	/**
	 * One loading dialog instance is reused by all four loaders; the success, empty-list and error
	 * paths each dismiss it.
	 */
	private MyFragmentDialog_loading progressDialog = null; 
	
	/**
	 * Selected seq at each level; parsers reset the deeper ones to null so a page title is not
	 * looked up with a choice made under a different parent.
	 */
	private String m_strCurrentCategory1 = "";	
	private String m_strCurrentCategory2 = "";	
	private String m_strCurrentCategory3 = "";
	private String m_strCurrentCategory4 = "";
	private String m_strCurrentNCSSeq = "";
	
	/**
	 * Items shown on each page, rebuilt from scratch by the matching parser and indexed by
	 * selectCategory with the tapped position.
	 */
	private ArrayList<BaseContainer> m_arrCategoryList1 = new ArrayList<BaseContainer> ();
	private ArrayList<BaseContainer> m_arrCategoryList2 = new ArrayList<BaseContainer> ();
	private ArrayList<BaseContainer> m_arrCategoryList3 = new ArrayList<BaseContainer> ();
	private ArrayList<BaseContainer> m_arrCategoryList4 = new ArrayList<BaseContainer> ();
	
	/**
	 * Forwarded to NCSSelectStep only when it is non-null and non-empty.
	 */
	private String homeworkseq = "";	
	LocalDataStore localDataStore;
	
	/**
	 * Defaults to 10 when the launching intent lacks the extra, and is forwarded unchanged to the
	 * next screen.
	 */
	private int maxNcsQuestionCount = 10;
	
	/**
	 * Reads launch extras, wires the tab and back buttons, then requests level 1. When a category1
	 * extra is present, parseCategory1 goes straight on to load level 2, so the user lands on the
	 * second page.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ncs_main_layout);
		
		Intent intent = getIntent();
		homeworkseq = intent.getStringExtra("homeworkseq");
		maxNcsQuestionCount = intent.getIntExtra("ncsquestion_count", 10);
		m_strCurrentCategory1 = intent.getStringExtra("category1");
		m_strCurrentNCSSeq = intent.getStringExtra("ncsseq");
		String str_title = intent.getStringExtra("title");

		if(str_title != null) {
			((TextView)findViewById(R.id.title)).setText(str_title);
		}
		
		localDataStore = LocalDataStore.getInstance(NCSMainActivity.this);		

		
		progressDialog = new MyFragmentDialog_loading();		
		
		((LinearLayout)findViewById(R.id.tabmenu1)).setOnClickListener(onTabSelect);
		((LinearLayout)findViewById(R.id.tabmenu2)).setOnClickListener(onTabSelect);
		((LinearLayout)findViewById(R.id.tabmenu3)).setOnClickListener(onTabSelect);
		((LinearLayout)findViewById(R.id.tabmenu4)).setOnClickListener(onTabSelect);
		
		((ImageButton)findViewById(R.id.back_btn)).setOnClickListener(new OnClickListener() {

			// Same paging as onKeyDown: step one page back, and close the screen only from the
			// first page. _mViewPager is assigned further down, which works because it is read
			// only when the button is clicked.
			@Override
			public void onClick(View v) {
				
				if(_mViewPager.getCurrentItem() == 3) {
					_mViewPager.setCurrentItem(2);
				}
				else if(_mViewPager.getCurrentItem() == 2) {
					_mViewPager.setCurrentItem(1);
				}
				else if(_mViewPager.getCurrentItem() == 1) {
					_mViewPager.setCurrentItem(0);
				}
				else {
					finish();
				}
			}
			
		});
		
		// Must be assigned before setTab and loadCategory1, which both use the pager.
		_mViewPager = (ViewPager) findViewById(R.id.ncs_viewpager);
		setTab();
		
		loadCategory1();		
	}
	
	/**
	 * Takes the page number (1 to 4) and the tapped position in that page's list. Levels 1 to 3
	 * store the chosen seq and load the next level; for example tab 2, index 0 stores
	 * m_arrCategoryList2.get(0).category2seq and requests level 3 under the stored level 1 and 2
	 * seqs. Level 4 ends the walk by launching NCSSelectStep with the four category seqs and the
	 * ncsseq.
	 */
	public void selectCategory(int i_nTab, int i_nCategoryIdx) {
		if(i_nTab == 1) {
			m_strCurrentCategory1 = ((NCSCategoryContainer)m_arrCategoryList1.get(i_nCategoryIdx)).category1seq;
			
			loadCategory2(m_strCurrentCategory1);
			
		}else if(i_nTab == 2) {
			m_strCurrentCategory2 = ((NCSCategoryContainer)m_arrCategoryList2.get(i_nCategoryIdx)).category2seq;
			
			loadCategory3(m_strCurrentCategory1, m_strCurrentCategory2);			
			
		}else if(i_nTab == 3){
			m_strCurrentCategory3 = ((NCSCategoryContainer)m_arrCategoryList3.get(i_nCategoryIdx)).category3seq;
			
			loadCategory4(m_strCurrentCategory1, m_strCurrentCategory2, m_strCurrentCategory3);
			
		}
		else if(i_nTab == 4) {
			m_strCurrentCategory4 = ((NCSCategoryContainer)m_arrCategoryList4.get(i_nCategoryIdx)).category4seq;
			m_strCurrentNCSSeq = ((NCSCategoryContainer)m_arrCategoryList4.get(i_nCategoryIdx)).ncsseq;
			
			Intent intent = new Intent(this, NCSSelectStep.class);			
			intent.putExtra("category1", m_strCurrentCategory1);
			intent.putExtra("category2", m_strCurrentCategory2);
			intent.putExtra("category3", m_strCurrentCategory3);
			intent.putExtra("category4", m_strCurrentCategory4);
			intent.putExtra("ncsseq", m_strCurrentNCSSeq);
			if(homeworkseq!=null && homeworkseq.length()>0){
				intent.putExtra("homeworkseq", homeworkseq);
			}			
			intent.putExtra("ncsquestion_count", maxNcsQuestionCount);
			startActivity(intent);
			
			Log2.i("maxNcsQuestionCount:" + maxNcsQuestionCount);
		}
	}
	
	/**
	 * Maps each tab header to page index 0 to 3; the page change then drives the title and tab
	 * marker through the listener set in setTab.
	 */
	private OnClickListener onTabSelect = new OnClickListener() {
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.tabmenu1:
				_mViewPager.setCurrentItem(0);
				break;
			case R.id.tabmenu2:
				_mViewPager.setCurrentItem(1);
				break;
			case R.id.tabmenu3:
				_mViewPager.setCurrentItem(2);
				break;
			case R.id.tabmenu4:
				_mViewPager.setCurrentItem(3);
				break;
			}
		}
	};
	
	///// 대 분류 요청
	private void loadCategory1() {
		// Without a network only a dialog is shown and mode keeps its old value. Otherwise level 1
		// is requested with an empty form body.
		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		} else {
			mode = MODE_CATEGORY1;

			progressDialog.show(getSupportFragmentManager(), "");

			// Replaced, not cleared, on each request; RetriveTask reads this field when it builds
			// the POST body.
			postParameters = new ArrayList<NameValuePair>();
			
			String str_domain = "";
			
			// A CN login language uses a fixed host; any other builds the host from the school
			// code, then swaps a fixed segment of that template for the stored third-domain value.
			// Each of the four loaders repeats this choice.
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				str_domain = "https://203.0.113.10";
			}else{
				str_domain = "https://"+localDataStore.getSchoolCode()+".interview.co.kr.example";
				str_domain = str_domain.replace("co.kr", localDataStore.getThirdDomain());
			}
			
			String URL = str_domain + "/ajax/ncs/ncs.load_category1.ajax.php";
			
			// Runs off the main thread; the response returns to processEntity through
			// onPostExecute on the main thread.
			new RetriveTask().execute(URL);
		}
	}
	///// 대 분류 파싱
	private void parseCategory1(JSONObject response) {
		// Reached only when listcount is above 0. Builds a new adapter from the level 1 list,
		// which the later parsers write into; if "list" is missing, the toast appears and no
		// adapter is made.
		try {
			JSONArray jsonArray = response.getJSONArray("list");

			String arrayToString = jsonArray.toString();
			Log2.i("arrayToString:" + arrayToString);

			int count = jsonArray.length();
			m_arrCategoryList1.clear();

			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String number = jsonObject.optString("number");
				String category1seq = jsonObject.optString("seq");
				String title = jsonObject.optString("category1name");

				NCSCategoryContainer ctr = new NCSCategoryContainer();
				ctr.number = number;
				ctr.category1seq = category1seq;				
				ctr.title = title;

				m_arrCategoryList1.add(ctr);

			}
			
			_adapter = new NCSTabPagerAdapter(NCSMainActivity.this, getSupportFragmentManager(), m_arrCategoryList1);

			_mViewPager.setAdapter(_adapter);
			_mViewPager.setCurrentItem(0);
			
		} catch (JSONException e) {
			Toast.makeText(NCSMainActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}

		// Dismissed before the optional level 2 load, which shows the same dialog again.
		progressDialog.dismiss();
		
		// Chains level 2 when the launch intent preselected a level 1 seq.
		if(m_strCurrentCategory1 != null && m_strCurrentCategory1.length() > 0 ) {
			loadCategory2(m_strCurrentCategory1);
		}
	}
	
	///// 중 분류 요청
	private void loadCategory2(String category1seq) {
		// Posts the category1seq argument; called from selectCategory, from parseCategory1 and
		// from the retry dialog.
		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		} else {
			mode = MODE_CATEGORY2;

			progressDialog.show(getSupportFragmentManager(), "");

			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("category1seq", category1seq));
			
			String str_domain = "";
			
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				str_domain = "https://203.0.113.10";
			}else{
				str_domain = "https://"+localDataStore.getSchoolCode()+".interview.co.kr.example";
				str_domain = str_domain.replace("co.kr", localDataStore.getThirdDomain());
			}
				
			String URL = str_domain + "/ajax/ncs/ncs.load_category2.ajax.php";
			
			new RetriveTask().execute(URL);
		}
	}
	///// 중 분류 파싱
	private void parseCategory2(JSONObject response) {
		// Writes level 2 into the adapter and moves to page 2, then empties pages 3 and 4 and
		// clears the deeper selections, since they belonged to an earlier level 1 choice.
		try {
			JSONArray jsonArray = response.getJSONArray("list");

			String arrayToString = jsonArray.toString();
			Log2.i("arrayToString:" + arrayToString);

			int count = jsonArray.length();
			m_arrCategoryList2.clear();

			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String category1seq = jsonObject.optString("category1seq");
				String category2seq = jsonObject.optString("category2seq");
				String title = jsonObject.optString("category2name");

				NCSCategoryContainer ctr = new NCSCategoryContainer();
				ctr.category1seq = category1seq;
				ctr.category2seq = category2seq;				
				ctr.title = title;

				m_arrCategoryList2.add(ctr);
			}
			
			_adapter.setAdapter(2, m_arrCategoryList2);
			_mViewPager.setCurrentItem(1);
			
			_adapter.clearList(3);
			_adapter.clearList(4);
			
			// Level 2 is cleared as well, so getNCSTitle2 is not consulted until the user picks a
			// level 2 item.
			m_strCurrentCategory2 = null;
			m_strCurrentCategory3 = null;
			m_strCurrentCategory4 = null;
			
		} catch (JSONException e) {
			Toast.makeText(NCSMainActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}

		progressDialog.dismiss();
	}
	
	///// 소 분류 요청
	private void loadCategory3(String category1seq, String category2seq) {
		// The form is built from the stored selection fields; each caller passes those same fields
		// as its arguments.
		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		} else {
			mode = MODE_CATEGORY3;

			progressDialog.show(getSupportFragmentManager(), "");

			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("category1seq", m_strCurrentCategory1));
			postParameters.add(new BasicNameValuePair("category2seq", m_strCurrentCategory2));
			
			String str_domain = "";
			
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				str_domain = "https://203.0.113.10";
			}else{
				str_domain = "https://"+localDataStore.getSchoolCode()+".interview.co.kr.example";
				str_domain = str_domain.replace("co.kr", localDataStore.getThirdDomain());
			}
				
			String URL = str_domain + "/ajax/ncs/ncs.load_category3.ajax.php";
			
			new RetriveTask().execute(URL);
		}
	}
	///// 소 분류 파싱
	private void parseCategory3(JSONObject response) {
		// Same pattern one level down: page 3 gets the list, page 4 is emptied and the level 3 and
		// 4 selections are reset.
		try {
			JSONArray jsonArray = response.getJSONArray("list");

			String arrayToString = jsonArray.toString();
			Log2.i("arrayToString:" + arrayToString);

			int count = jsonArray.length();
			m_arrCategoryList3.clear();

			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String category1seq = jsonObject.optString("category1seq");
				String category2seq = jsonObject.optString("category2seq");
				String category3seq = jsonObject.optString("category3seq");
				String title = jsonObject.optString("category3name");

				NCSCategoryContainer ctr = new NCSCategoryContainer();
				ctr.category1seq = category1seq;
				ctr.category2seq = category2seq;	
				ctr.category3seq = category3seq;
				ctr.title = title;

				m_arrCategoryList3.add(ctr);
			}
			
			_adapter.setAdapter(3, m_arrCategoryList3);
			_mViewPager.setCurrentItem(2);
			
			_adapter.clearList(4);
			
			m_strCurrentCategory3 = null;
			m_strCurrentCategory4 = null;
			
		} catch (JSONException e) {
			Toast.makeText(NCSMainActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}

		progressDialog.dismiss();
	}
		
	///// 세 분류 요청
	private void loadCategory4(String category1seq, String category2seq, String category3seq) {
		// Posts all three stored selections, built the same way as in loadCategory3.
		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		} else {
			mode = MODE_CATEGORY4;

			progressDialog.show(getSupportFragmentManager(), "");

			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("category1seq", m_strCurrentCategory1));
			postParameters.add(new BasicNameValuePair("category2seq", m_strCurrentCategory2));
			postParameters.add(new BasicNameValuePair("category3seq", m_strCurrentCategory3));
			
			String str_domain = "";
			
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				str_domain = "https://203.0.113.10";
			}else{
				str_domain = "https://"+localDataStore.getSchoolCode()+".interview.co.kr.example";
				str_domain = str_domain.replace("co.kr", localDataStore.getThirdDomain());
			}
				
			String URL = str_domain + "/ajax/ncs/ncs.load_category4.ajax.php";
			
			new RetriveTask().execute(URL);
		}
	}
	
	///// 세 분류 파싱
	private void parseCategory4(JSONObject response) {
		// Each item carries ncsseq plus its full seq path; selectCategory reads ncsseq and
		// category4seq from these items when launching the next screen. No deeper page exists, so
		// nothing is cleared here.
		try {			
			JSONArray jsonArray = response.getJSONArray("list");

			String arrayToString = jsonArray.toString();
			Log2.i("arrayToString:" + arrayToString);

			int count = jsonArray.length();
			m_arrCategoryList4.clear();

			for (int i = 0; i < count; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String ncsseq = jsonObject.optString("seq");
				String category1seq = jsonObject.optString("category1seq");
				String category2seq = jsonObject.optString("category2seq");				
				String category3seq = jsonObject.optString("category3seq");
				String category4seq = jsonObject.optString("category4seq");
				String title = jsonObject.optString("category4name");

				NCSCategoryContainer ctr = new NCSCategoryContainer();
				ctr.ncsseq = ncsseq;
				ctr.category1seq = category1seq;
				ctr.category2seq = category2seq;
				ctr.category3seq = category3seq;
				ctr.category4seq = category4seq;
				ctr.title = title;

				m_arrCategoryList4.add(ctr);
			}
			
			_adapter.setAdapter(4, m_arrCategoryList4);
			_mViewPager.setCurrentItem(3);
			
		} catch (JSONException e) {
			Toast.makeText(NCSMainActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}

		progressDialog.dismiss();
	}

	/**
	 * Linear search of the level 1 list for the seq; returns the generic fallback string when
	 * nothing matches, for example before the list has loaded. getNCSTitle2 and getNCSTitle3 work
	 * the same way on their own levels.
	 */
	private String getNCSTitle1(String i_strCategory) {
		String m_title = getString(R.string.new_main_tab3_9);
		for (int i = 0; i < m_arrCategoryList1.size(); i++) {
			NCSCategoryContainer c = (NCSCategoryContainer) m_arrCategoryList1.get(i);
			if (c.category1seq.equals(i_strCategory)) {
				m_title = c.title;
				break;
			}
		}

		return m_title;
	}	
	private String getNCSTitle2(String i_strCategory) {
		String m_title = getString(R.string.new_main_tab3_9);
		for (int i = 0; i < m_arrCategoryList2.size(); i++) {
			NCSCategoryContainer c = (NCSCategoryContainer) m_arrCategoryList2.get(i);
			if (c.category2seq.equals(i_strCategory)) {
				m_title = c.title;
				break;
			}
		}

		return m_title;
	}
	private String getNCSTitle3(String i_strCategory) {
		String m_title = getString(R.string.new_main_tab3_9);
		for (int i = 0; i < m_arrCategoryList3.size(); i++) {
			NCSCategoryContainer c = (NCSCategoryContainer) m_arrCategoryList3.get(i);
			if (c.category3seq.equals(i_strCategory)) {
				m_title = c.title;
				break;
			}
		}

		return m_title;
	}
	
	/**
	 * Shared with RetriveTask; written on the main thread before each task is started.
	 */
	ArrayList<NameValuePair> postParameters;
	
	/**
	 * A result of "0" is a server-side refusal whose resulttext is shown in a dialog. Any other
	 * result is routed by mode; a listcount of 0 or an absent one, which optInt reads as 0, shows
	 * the NoData dialog instead of an empty page. Unparseable text or a missing result or
	 * resulttext key lands in the toast branch.
	 */
	private void processEntity(String response) throws IllegalStateException, IOException {
		
		Log2.i("res : " + response);		
		
		try {
			JSONObject json = new JSONObject(response);
			
			String result = json.getString("result").toString();
			String resulttext = json.getString("resulttext").toString();

			if (result.equals("0")) {
				progressDialog.dismiss();
				if (resulttext.equals("max connect")) {
					Dialog(resulttext);
				} else {
					Dialog(resulttext);
				}
			} 
			else {
								
				switch (mode) {
					case MODE_CATEGORY1:
						if(json.optInt("listcount") > 0) {
							parseCategory1(json);
						}
						else {
							progressDialog.dismiss();
							Dialog(getString(R.string.NoData));
						}
						break;
					case MODE_CATEGORY2:
						if(json.optInt("listcount") > 0) {
							parseCategory2(json);
						}
						else {
							progressDialog.dismiss();
							Dialog(getString(R.string.NoData));
						}
						break;
					case MODE_CATEGORY3:
						if(json.optInt("listcount") > 0) {
							parseCategory3(json);
						}
						else {
							progressDialog.dismiss();
							Dialog(getString(R.string.NoData));
						}
						break;
					case MODE_CATEGORY4:
						if(json.optInt("listcount") > 0) {
							parseCategory4(json);
						}
						else {
							progressDialog.dismiss();
							Dialog(getString(R.string.NoData));
						}
						break;
				}
			}
		} catch (JSONException e) {
			
			Toast.makeText(NCSMainActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
						
			e.printStackTrace();
			progressDialog.dismiss();
		}
	}
	
	/**
	 * Sends postParameters to the URL given as the first argument and returns the response body
	 * text, or null on any caught failure or when the response has no entity.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... mUrl) {

			HttpClient httpClient = new DefaultHttpClient();
			// Allows 20000 ms to connect and 8000 ms of silence on the socket before a read times
			// out.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);
			HttpPost httpPost = new HttpPost(mUrl[0]);

			try {
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
						
			HttpResponse response = null;
			String ret = null;

			try {
				response = httpClient.execute(httpPost);
				if (response.getEntity() != null) {
					try {
						ret = EntityUtils.toString(response.getEntity());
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
				// Only a read timeout offers the retry dialog; every other failure just leaves ret
				// null.
				alertRetry();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Releases the client's connections whether or not the request succeeded; each
				// task builds its own client.
				httpClient.getConnectionManager().shutdown();
			}
			
			return ret;
		}

		@Override
		protected void onPostExecute(String response) {
			// A null body means the request failed, so the loading dialog is closed and a
			// connectivity toast is shown.
			if (response != null) {
				
				try {
					processEntity(response);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				progressDialog.dismiss();
				Toast.makeText(NCSMainActivity.this, getString(R.string.connection_check), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Called from doInBackground, which has no Looper. A new thread posts the dialog to the main
	 * thread's Looper and then ends.
	 */
	private void alertRetry() {
		new Thread(new Runnable() {
			public void run() {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						new AlertDialog.Builder(NCSMainActivity.this)
								.setTitle(getString(R.string.connection_failed))
								.setMessage(getString(R.string.please_retry))
								.setPositiveButton(
										getString(R.string.button_Yes),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which)
											{
												// Reruns whichever level was last requested, using
												// the stored selections as its parameters.
												switch (mode) {
													case MODE_CATEGORY1:
														progressDialog.dismiss();
														loadCategory1();
														break;
													case MODE_CATEGORY2:
														progressDialog.dismiss();
														loadCategory2(m_strCurrentCategory1);
														break;
													case MODE_CATEGORY3:
														progressDialog.dismiss();
														loadCategory3(m_strCurrentCategory1, m_strCurrentCategory2);
														break;
													case MODE_CATEGORY4:
														progressDialog.dismiss();
														loadCategory4(m_strCurrentCategory1, m_strCurrentCategory2, m_strCurrentCategory3);
														break;
												}													
											}
										})
								.setNegativeButton(
										getString(R.string.button_No), null)
								.show();
					}
				});
			}
		}).start();
	}
	
	/**
	 * True when an active network exists and is connected or connecting; false when there is no
	 * active network.
	 */
	public boolean isOnline()
	{
		ConnectivityManager cm =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return (netInfo != null && netInfo.isConnectedOrConnecting());
	}
	
	/**
	 * Message dialog whose text must be assigned to content before show is called.
	 */
	public static class MyFragmentDialog extends DialogFragment {
		public String content = "";

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity())
					.setTitle(getString(R.string.notifications))
					.setMessage(content)
					.setNegativeButton(getString(R.string.button_Close),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int id)
								{
									dialog.cancel();
								}
							}).create();
		}
	}

	/**
	 * Plain waiting message with no buttons, shown during each request.
	 */
	public static class MyFragmentDialog_loading extends DialogFragment {
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return new AlertDialog.Builder(getActivity())
					.setMessage(getString(R.string.msg_Wating))
					.create();
		}
	}
	
	/**
	 * Used for the connectivity, server refusal and NoData messages.
	 */
	private void Dialog(String content) {
		MyFragmentDialog dialog = new MyFragmentDialog();
		dialog.content = content;
		dialog.show(getSupportFragmentManager(), "");
	}
	
	/**
	 * On each page change, sets the header title and shows only that page's tab marker. Page 0
	 * gets a fixed title; pages 1 to 3 show the title of the item selected one level up, and keep
	 * the previous title when that selection is null or empty.
	 */
	private void setTab() {
		_mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int state) {

					}

					@Override
					public void onPageScrolled(int position, float positionOffset,
							int positionOffsetPixels) {
						
					}

					@Override
					public void onPageSelected(int position) {
						
						switch(position) {
						
						case 0:
							
							((TextView)findViewById(R.id.title)).setText(getString(R.string.category_job_performance_interview));
							
							findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
							findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
							findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
							findViewById(R.id.fourth_tab).setVisibility(View.INVISIBLE);
							
							break;
						case 1:
							
							if(m_strCurrentCategory1 != null && m_strCurrentCategory1.length() > 0) {
								((TextView)findViewById(R.id.title)).setText(getNCSTitle1(m_strCurrentCategory1));
							}
							
							findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
							findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
							findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
							findViewById(R.id.fourth_tab).setVisibility(View.INVISIBLE);
							break;
							
						case 2:
							
							if(m_strCurrentCategory2 != null && m_strCurrentCategory2.length() > 0) {
								((TextView)findViewById(R.id.title)).setText(getNCSTitle2(m_strCurrentCategory2));
							}
							
							findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
							findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
							findViewById(R.id.third_tab).setVisibility(View.VISIBLE);
							findViewById(R.id.fourth_tab).setVisibility(View.INVISIBLE);
							break;
						case 3:
							
							if(m_strCurrentCategory3 != null && m_strCurrentCategory3.length() > 0) {
								((TextView)findViewById(R.id.title)).setText(getNCSTitle3(m_strCurrentCategory3));
							}
							
							findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
							findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
							findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
							findViewById(R.id.fourth_tab).setVisibility(View.VISIBLE);
							break;
						}
					}

				});
	}
	
	/**
	 * Hardware back steps from page 3 down to page 0 and consumes the key; on page 0, or for any
	 * other key, the default handling runs, which for back closes the activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(_mViewPager.getCurrentItem() == 3) {
				_mViewPager.setCurrentItem(2);
				return true;
			}
			else if(_mViewPager.getCurrentItem() == 2) {
				_mViewPager.setCurrentItem(1);
				return true;
			}
			else if(_mViewPager.getCurrentItem() == 1) {
				_mViewPager.setCurrentItem(0);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
