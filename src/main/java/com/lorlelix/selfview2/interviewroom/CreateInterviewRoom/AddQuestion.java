/*
 * Lets the user assemble the question list of an interview room, either by typing new questions or
 * by picking them from a three-level category tree loaded from the server, keeps up to ten picks
 * in a list under the pager, and posts the final list to the server. Every server call follows one
 * pattern: a request method sets the shared mode field, fills the shared postParameters, shows the
 * spinner and starts a RetriveTask, whose reply processEntity dispatches by mode. A new request
 * overwrites the mode and parameters of any earlier one, so a reply is handled by whichever mode
 * was set last. The public addQuestionFromTab1, addQuestionFromTab2, addQuestionFromTab2_2 and
 * removeQuestionFromTab2 methods are the entry points for changing the selection from outside this
 * class. After a save in edit mode the room detail is reloaded and InterviewClassroomDetail is
 * opened; otherwise the activity finishes.
 */
package com.lorlelix.selfview2.interviewroom.CreateInterviewRoom;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory1;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.interviewroom.InterviewClassroomDetail;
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddQuestion extends FragmentActivity {

	/**
	 * Upper bound on selected questions.
	 */
	private static final int DEF_MAX_ANSWER = 10;
	/**
	 * Top-level categories, rebuilt from scratch by jsonList on every category1 reply;
	 * addQuestionFromTab2 indexes into it by position.
	 */
	private ArrayList<DaoPracticeInterviewCategory1> daoPracticeInterviewCategory1s;
	/**
	 * Values for mode; processEntity compares mode against them to pick the reply handler, and
	 * alertRetry uses them to choose what Yes does.
	 */
	private static final int LIST = 1001;
	private static final int LIST2 = 1002;
	private static final int LIST3 = 1003;
	private static final int ADDQUESTION = 1010;
	private static final int SETQUESTION = 1020;
	private static final int MOVE_DETAIL = 1030;
	private ProgressDialog progressDialog;
	private LocalDataStore localDataStore;
	/**
	 * Second-level categories from the latest category2 reply, indexed by position in
	 * addQuestionFromTab2 when type is 2.
	 */
	private ArrayList<DaoPracticeInterviewCategory2> m_arListPracticeInterviewCategory2s;
	private ArrayList<DaoPracticeInterviewCategory3> m_arListPracticeInterviewCategory3s;
	/**
	 * The selected questions. MyCreatedListAdapter keeps a reference to this same list, so
	 * removals made through the adapter change it directly.
	 */
	private ArrayList<DaoPracticeInterviewCategory3> arListselectedQuestions;
	/**
	 * Pager adapter that receives the category lists and is told to uncheck a question when it is
	 * deleted from the selected list.
	 */
	private AddQuestionPagerAdapter _adapter;
	private ViewPager _mViewPager;
	/**
	 * Form body of the next request. Each request method replaces it, and doInBackground reads it
	 * on the worker thread, so a retry resends whatever was built last.
	 */
	private ArrayList<NameValuePair> postParameters;
	/**
	 * Which request is in flight; set before each RetriveTask starts and read when its reply or
	 * retry arrives.
	 */
	private int mode;
	/**
	 * URL of the latest request, sent again when a retry is confirmed.
	 */
	private String mLastUrl;
	/**
	 * Room fields taken from the starting intent; some are passed on to InterviewClassroomDetail.
	 * mAddContent holds a typed question's text until the server answers with its seq.
	 */
	private String m_strSeq = "", mSubject = "", mContent = "", mPublic = "", mName = "", mType = "", mSubscribed = "",
			mAddContent = "";
	/**
	 * Times of a typed question, kept here between the add request and addQuestionList, because
	 * the reply carries only the new seq.
	 */
	private int mWait_time, mRecord_time;
	
	private ListView listInputedQuestion;
	private TextView txtCount, txtNoData;
	private MyCreatedListAdapter myCreatedListAdapter;
	
	/**
	 * True when the intent extra modify is 1; decides whether saving reloads the room detail or
	 * simply finishes.
	 */
	private boolean isEditMode = false;
	
	/**
	 * Returns the live selection list itself, so changes made by the caller show up here.
	 */
	public ArrayList<DaoPracticeInterviewCategory3> getCheckList() {
		return arListselectedQuestions;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_interviewroom_add_question);
		
		// Created before anything else, because the edit-mode preload below and the click
		// listeners both read it.
		arListselectedQuestions = new ArrayList<DaoPracticeInterviewCategory3>();
		
		//사용자정보
		Intent intent = getIntent();
		m_strSeq = intent.getStringExtra("seq");
		mSubject = intent.getStringExtra("subject");
		mContent = intent.getStringExtra("content");
		mPublic = intent.getStringExtra("public2");
		mName = intent.getStringExtra("name");
		mType = intent.getStringExtra("type");
		mSubscribed = intent.getStringExtra("subscribed");
		
		@SuppressWarnings("unchecked")
		ArrayList<DaoInterviewClassroomQuestion2> arList = (ArrayList<DaoInterviewClassroomQuestion2>) intent
				.getSerializableExtra("list"); //수정할때

		// Defaults to 0 when the extra is absent, which keeps the screen in create mode.
		int modify = intent.getIntExtra("modify", 0);
		if (modify == 1) {
			isEditMode = true;

			TextView textView = (TextView) findViewById(R.id.textView1);
			textView.setText(getString(R.string.edit_interview_room));
		}
		
		localDataStore = LocalDataStore.getInstance(this);
		// Hands the cap of ten to the shared LocalDataStore instance.
		localDataStore.setMaxCount(DEF_MAX_ANSWER);
		
		// One spinner serves all requests; it is shown before a request starts and dismissed in
		// processEntity or by the buttons of the failure alerts.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));		
		progressDialog.setCanceledOnTouchOutside(false);
		
		// The list starts hidden with the no-data text visible; the add and remove paths toggle
		// this pair whenever the count moves between zero and nonzero.
		listInputedQuestion = (ListView)findViewById(R.id.listInputedQuestion);
		listInputedQuestion.setVisibility(View.GONE);
		
		txtCount = (TextView)findViewById(R.id.txtCount2);
		txtCount.setText("0");
		txtNoData = (TextView)findViewById(R.id.txtNoData);
		txtNoData.setVisibility(View.VISIBLE);
		
		LinearLayout tabmenu1 = (LinearLayout) findViewById(R.id.tabmenu1);
		tabmenu1.setOnClickListener(onTabSelect);
		
		LinearLayout tabmenu2 = (LinearLayout) findViewById(R.id.tabmenu2);
		tabmenu2.setOnClickListener(onTabSelect);
		
		_mViewPager = (ViewPager) findViewById(R.id.add_question_viewpager);
		// The adapter gets this activity, so its pages can reach the public add and remove
		// methods.
		_adapter = new AddQuestionPagerAdapter(this, getSupportFragmentManager(),
				null);
		_mViewPager.setAdapter(_adapter);
		_mViewPager.setCurrentItem(0);
		// Hooks the tab indicators to page changes before any page is swiped.
		setTab();

		// First request of the screen: loads the top-level categories for the pager.
		getCategoryList();
		
		ImageButton next_btn = (ImageButton) findViewById(R.id.next_btn);
		next_btn.setOnClickListener(new View.OnClickListener() { 
            @Override 
            public void onClick(View v) {
            	// Next with nothing selected shows a toast and sends nothing.
            	if(arListselectedQuestions.size()<=0){
            		Toast.makeText(AddQuestion.this, getString(R.string.InterviewContest_List_Content10), Toast.LENGTH_SHORT).show();
            	}else{
            		sendQuestionList();
            	}
            }
		});
		
		ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() { 
            @Override 
            public void onClick(View v) {
            	finish();
            }
		});
		
		// Edit mode: each existing room question whose quseq is non-empty becomes a selected item;
		// getWaittime goes into setQtime and getAnswertime into setWait_time. Entries with a null
		// or empty quseq are skipped, so the count can be lower than the list passed in.
		if(arList!=null && arList.size()>0){
			for(int i=0;i<arList.size();i++){
				String seq = arList.get(i).getQuseq();
				if(seq!=null && seq.length()>0){
					DaoPracticeInterviewCategory3 daoPracticeInterviewCategory3 = new DaoPracticeInterviewCategory3();
					daoPracticeInterviewCategory3.setCode(seq);
					daoPracticeInterviewCategory3.setQtime(arList.get(i).getWaittime());
					daoPracticeInterviewCategory3.setWait_time(arList.get(i).getAnswertime());
					daoPracticeInterviewCategory3.setTypeName(arList.get(i).getSubject());
					arListselectedQuestions.add(daoPracticeInterviewCategory3);
				}
			}
			
			myCreatedListAdapter = new MyCreatedListAdapter(AddQuestion.this, arListselectedQuestions);
			listInputedQuestion.setAdapter(myCreatedListAdapter);
			myCreatedListAdapter.notifyDataSetChanged();
			int cnt = arListselectedQuestions.size();
			txtCount.setText(""+cnt);
			// The counter turns red exactly at the cap of ten and is blue otherwise.
			if(cnt==DEF_MAX_ANSWER){
				txtCount.setTextColor(Color.RED);
			}else{
				txtCount.setTextColor(Color.BLUE);
			}
			txtNoData.setVisibility(View.GONE);
			listInputedQuestion.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Sends the selection in list order: for three items with codes A, B and C the body holds
	 * question_cnt=3, q1=A, q2=B, q3=C, plus the room seq and the member seq. The reply is handled
	 * by the SETQUESTION branch of processEntity.
	 */
	private void sendQuestionList(){
		mode = SETQUESTION;

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("question_cnt", ""+arListselectedQuestions.size()));
		postParameters.add(new BasicNameValuePair("seq", m_strSeq));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("type", "question"));
		
		for(int i=0;i<arListselectedQuestions.size();i++){
			postParameters.add(new BasicNameValuePair("q"+(i+1), arListselectedQuestions.get(i).getCode()));
		}
		
		progressDialog.show();
		
		String strURL = "";
		// With login language CN a fixed host is used; otherwise the host is built from the school
		// code, and every "co.kr" in the whole URL string is then replaced by the third domain.
		// The other request methods build their URLs the same way.
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			strURL = "https://203.0.113.10/ir/mobile/app.saveinfostext.ajax.php";
		}else{
			strURL = "https://" + localDataStore.getSchoolCode() + ".app-host.co.kr.example/ir/mobile/app.saveinfostext.ajax.php";
			strURL = strURL.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		new RetriveTask().execute(strURL);
	}
	
	//SubClass add question
	public void addQuestionFromTab1(int wait_time, int record_time, String strContent) {

		if(arListselectedQuestions.size()>=DEF_MAX_ANSWER){
			Toast.makeText(AddQuestion.this, getString(R.string.InterviewPractice_CreateQuestion_Content8), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Stored in fields because the server reply returns only quseq, and addQuestionList joins
		// it with these values.
		mAddContent = strContent;
		mWait_time = wait_time;
		mRecord_time = record_time;
		
		
		mode = ADDQUESTION;

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("waittime", ""+mWait_time));
		postParameters.add(new BasicNameValuePair("answertime", ""+mRecord_time));
		postParameters.add(new BasicNameValuePair("title", mAddContent));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("type", "KR"));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

		progressDialog.show();

		String strURL = "";
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			strURL = "https://203.0.113.10/ajax/app.addquestion.ajax.php";
		}else{
			strURL = "https://" + localDataStore.getSchoolCode() + ".app-host.co.kr.example/ajax/app.addquestion.ajax.php";
			strURL = strURL.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		new RetriveTask().execute(strURL);
	}
	
	
	/**
	 * Runs after the ADDQUESTION reply; strSeq is the seq the server gave the new question, stored
	 * as the item's code so saving and removal can find it.
	 */
	private void addQuestionList(String strSeq){		

		DaoPracticeInterviewCategory3 daoPracticeInterviewCategory3 = new DaoPracticeInterviewCategory3();
		daoPracticeInterviewCategory3.setCode(strSeq);
		daoPracticeInterviewCategory3.setQtime(mWait_time);
		daoPracticeInterviewCategory3.setWait_time(mRecord_time);
		daoPracticeInterviewCategory3.setTypeName(mAddContent);
		
		arListselectedQuestions.add(daoPracticeInterviewCategory3);
		
		int cnt = arListselectedQuestions.size();
		
		// A fresh adapter is built over the same list on each add, which also makes
		// myCreatedListAdapter non-null for removeQuestionFromTab2.
		myCreatedListAdapter = new MyCreatedListAdapter(AddQuestion.this, arListselectedQuestions);
		listInputedQuestion.setAdapter(myCreatedListAdapter);
		myCreatedListAdapter.notifyDataSetChanged();
		
		txtCount.setText(""+cnt);
		if(cnt==DEF_MAX_ANSWER){
			txtCount.setTextColor(Color.RED);
		}else{
			txtCount.setTextColor(Color.BLUE);
		}
		txtNoData.setVisibility(View.GONE);
		listInputedQuestion.setVisibility(View.VISIBLE);
	}
	
	//SubClass get category2 list
	public void addQuestionFromTab2(int type, int position) {//FromTab2_1
		if (type == 1) {
			DaoPracticeInterviewCategory1 daoPracticeInterviewCategory1 = daoPracticeInterviewCategory1s.get(position);
			getCategory2List(daoPracticeInterviewCategory1.getCode(),daoPracticeInterviewCategory1.getLang());
		} else if (type == 2) {
			DaoPracticeInterviewCategory2 daoPracticeInterviewCategory2 = m_arListPracticeInterviewCategory2s.get(position);
			 getCategory3List(daoPracticeInterviewCategory2.getCode(),daoPracticeInterviewCategory2.getType());
		}
	}
	
	//SubClass get question
	public boolean addQuestionFromTab2_2(DaoPracticeInterviewCategory3 data) {
		
		if(arListselectedQuestions.size()>=DEF_MAX_ANSWER){
			Toast.makeText(AddQuestion.this, getString(R.string.InterviewPractice_CreateQuestion_Content8), Toast.LENGTH_SHORT).show();
			return false;
		}
		
		arListselectedQuestions.add(data);
		
		int cnt = arListselectedQuestions.size();
		myCreatedListAdapter = new MyCreatedListAdapter(AddQuestion.this, arListselectedQuestions);
		listInputedQuestion.setAdapter(myCreatedListAdapter);
		myCreatedListAdapter.notifyDataSetChanged();
		txtCount.setText(""+cnt);
		if(cnt==DEF_MAX_ANSWER){
			txtCount.setTextColor(Color.RED);
		}else{
			txtCount.setTextColor(Color.BLUE);
		}
		txtNoData.setVisibility(View.GONE);
		listInputedQuestion.setVisibility(View.VISIBLE);

		return true;
		
	}//FromTab2_2

	//SubClass del question
	public void removeQuestionFromTab2(String removeCode) {//FromTab2_3
		
		for(int i=0;i<arListselectedQuestions.size();i++){
			
			String getCode = arListselectedQuestions.get(i).getCode();
			if(removeCode.equals(getCode)){
				myCreatedListAdapter.removeItem(i);
				break;
			}
		}
		
	}//FromTab2_3

	
	/**
	 * A network that is still connecting also counts as online.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
	/**
	 * When offline, shows a dialog and sends nothing, so the spinner is never shown on that path.
	 */
	private void getCategoryList() {

		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		} else {
			mode = LIST;

			progressDialog.show();
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("want", "category1"));
			postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
			postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

			String strURL = "";
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				strURL = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
			}else{
				strURL = "https://" + localDataStore.getSchoolCode() + ".app-host.co.kr.example/ajax/app.loadcategory.ajax.php";
				strURL = strURL.replace("co.kr", localDataStore.getThirdDomain());
			}
			
			new RetriveTask().execute(strURL);
		}
	}
	
	
	/**
	 * Replaces the top-level list before parsing, so if "list" is missing the JSONException leaves
	 * an empty list and the pager adapter is not updated. Missing name, seq or type fields become
	 * empty strings through optString.
	 */
	private void jsonList(final JSONObject jsonObject) {
		
	    try {
	    	daoPracticeInterviewCategory1s = new ArrayList<DaoPracticeInterviewCategory1>();
	    	
	    	JSONArray jsonArray = jsonObject.getJSONArray("list");
		    int cnt = jsonArray.length();
		    
		    for (int i = 0; i < cnt; i++) {
		    	
		    	JSONObject jsonObjectArrayH = jsonArray.getJSONObject(i);

		    	String strTypeName = jsonObjectArrayH.optString("name")
					.toString();
		    	String strCode = jsonObjectArrayH.optString("seq")
					.toString();
		    	String strLang = jsonObjectArrayH.optString("type")
					.toString();
				DaoPracticeInterviewCategory1 daoPracticeInterviewCategory1 = new DaoPracticeInterviewCategory1();
				daoPracticeInterviewCategory1.setTypeName(strTypeName);
				daoPracticeInterviewCategory1.setCode(strCode);
				daoPracticeInterviewCategory1.setLang(strLang);
				daoPracticeInterviewCategory1s.add(daoPracticeInterviewCategory1);
		    }
		    
				// For Korean, ko-language college users an extra entry with code toron is appended
				// after the server's entries, and the intro movie language is set to KR; this
				// entry has no lang value.
				if (localDataStore.getCountryCode().equals("KR")
						&& localDataStore.getLanguage().equals("ko")
						&& localDataStore.getSchoolType().equals("college")) {
					localDataStore.setIntroMovieLanguage("KR");
					DaoPracticeInterviewCategory1 daoPracticeInterviewCategory1 = new DaoPracticeInterviewCategory1();
					
					daoPracticeInterviewCategory1.setTypeName("토론면접");
					daoPracticeInterviewCategory1.setCode("toron");
					daoPracticeInterviewCategory1s
							.add(daoPracticeInterviewCategory1);
				}
		    
			    // The pager receives the list only after the extra entry has been added, so it
			    // appears last.
			    _adapter.setAdapter1(daoPracticeInterviewCategory1s);
	    
	     }catch (JSONException e) {
	         e.printStackTrace();
	    }
		
	}//jsonList

	
	/**
	 * Sends the chosen top-level category's seq and its type; the reply goes to jsonList2 through
	 * the LIST2 branch.
	 */
	private void getCategory2List(String strCode,String strType) {		
		if(!isOnline()){
			Dialog(getString(R.string.connection_check));
		}else{
			mode = LIST2;

			progressDialog.show();
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("want", "category2"));
			postParameters.add(new BasicNameValuePair("category1seq", strCode));
			postParameters.add(new BasicNameValuePair("type", strType));
			postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
			postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

			Log2.i("category1seq:" + strCode + " ,type:" + strType);
			
			String strURL = "";
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				strURL = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
			}else{
				strURL = "https://" + localDataStore.getSchoolCode() + ".app-host.co.kr.example/ajax/app.loadcategory.ajax.php";
				strURL = strURL.replace("co.kr", localDataStore.getThirdDomain());
			}
			
			new RetriveTask().execute(strURL);
		}
	}
	
	/**
	 * Rebuilds the second-level list from name, seq and type of each entry; a missing "list" key
	 * leaves it empty and the pager unchanged.
	 */
	private void jsonList2(final JSONObject jsonObject) {
		
	    try {
	    	m_arListPracticeInterviewCategory2s = new ArrayList<DaoPracticeInterviewCategory2>();
	    	
	    	JSONArray jsonArray = jsonObject.getJSONArray("list");
		    int cnt = jsonArray.length();
		    
		    for (int i = 0; i < cnt; i++) {
		    	
		    	JSONObject jsonObjectArrayH = jsonArray.getJSONObject(i);

		    	String strTypeName = jsonObjectArrayH.optString("name")
					.toString();
		    	String strCode = jsonObjectArrayH.optString("seq")
					.toString();
		    	String strType = jsonObjectArrayH.optString("type")
					.toString();
				DaoPracticeInterviewCategory2 daoPracticeInterviewCategory2 = new DaoPracticeInterviewCategory2();
				daoPracticeInterviewCategory2.setCode(strCode);
				daoPracticeInterviewCategory2.setTypeName(strTypeName);
				daoPracticeInterviewCategory2.setType(strType);
				m_arListPracticeInterviewCategory2s.add(daoPracticeInterviewCategory2);
		    }
		    
		    _adapter.setAdapter2(m_arListPracticeInterviewCategory2s);
	    
	     }catch (JSONException e) {
	         e.printStackTrace();
	    }
		
	}//jsonList2
	
	
	/**
	 * Requests the questions of one subcategory. This method makes no connectivity check, so an
	 * offline attempt surfaces through RetriveTask's exception alerts.
	 */
	private void getCategory3List(String strCode,String strType) {		
			mode = LIST3;

			progressDialog.show();
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("want", "question"));
			postParameters.add(new BasicNameValuePair("category2seq", strCode));
			postParameters.add(new BasicNameValuePair("type", strType));
			postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
			postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

			Log2.i("category2seq:" + strCode + " ,type:" + strType);

			String strURL = "";
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				strURL = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
			}else{
				strURL = "https://" + localDataStore.getSchoolCode() + ".app-host.co.kr.example/ajax/app.loadcategory.ajax.php";
				strURL = strURL.replace("co.kr", localDataStore.getThirdDomain());
			}
			new RetriveTask().execute(strURL);
	}
	
	
	/**
	 * Builds pickable questions: title becomes the display name, wait_time goes to setQtime and
	 * toronqtime to setWait_time, each 0 when absent through optInt. Every parsed item is marked
	 * as not admin.
	 */
	private void jsonList3(final JSONObject jsonObject) {
		
	    try {
	    	m_arListPracticeInterviewCategory3s = new ArrayList<DaoPracticeInterviewCategory3>();
	    	
	    	JSONArray jsonArray = jsonObject.getJSONArray("list");
		    int cnt = jsonArray.length();
		    
		    for (int i = 0; i < cnt; i++) {
		    	
		    	JSONObject jsonObjectArrayH = jsonArray.getJSONObject(i);

		    	String strTypeName = jsonObjectArrayH.optString("title")
					.toString();
		    	String strCode = jsonObjectArrayH.optString("seq")
					.toString();
		    	String strType = jsonObjectArrayH.optString("type")
					.toString();
		    	int strToronWaitTime = jsonObjectArrayH.optInt("toronqtime");
		    	int WaitTime = jsonObjectArrayH.optInt("wait_time");
		    	String strURL = jsonObjectArrayH.optString("url")
						.toString();
		    	
				DaoPracticeInterviewCategory3 daoPracticeInterviewCategory3 = new DaoPracticeInterviewCategory3();
				daoPracticeInterviewCategory3.setCode(strCode);
				daoPracticeInterviewCategory3.setTypeName(strTypeName);
				daoPracticeInterviewCategory3.setLanguage(strType);
				daoPracticeInterviewCategory3.setQtime(WaitTime);
				daoPracticeInterviewCategory3.setWait_time(strToronWaitTime);
				daoPracticeInterviewCategory3.setAdmin(false);
				daoPracticeInterviewCategory3.setUrl(strURL);
				m_arListPracticeInterviewCategory3s.add(daoPracticeInterviewCategory3);
		    }
		    
			_adapter.setAdapter3(m_arListPracticeInterviewCategory3s);
	    
	     }catch (JSONException e) {
	         e.printStackTrace();
	    }
		
	}//jsonList3
	
	
	//인터뷰방 상세목록
	private void GetInterviewRoomListDetail(String strRoomSeq) {

		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		} else {
			mode = MOVE_DETAIL;

			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("roomseq", strRoomSeq));
			postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
			postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

			progressDialog.show();

			String strURL = "";
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				strURL = "https://203.0.113.10/ir/mobile/my.ajax.php";
			}else{
				strURL = "https://" + localDataStore.getSchoolCode() + ".app-host.co.kr.example/ir/mobile/my.ajax.php";
				strURL = strURL.replace("co.kr", localDataStore.getThirdDomain());
			}
			
			new RetriveTask().execute(strURL);
		}
	}

	/**
	 * Turns the room detail reply into DaoInterviewClassroomQuestion2 items and opens
	 * InterviewClassroomDetail with them. toronqtime is stored as the wait time and wait_time as
	 * the answer time.
	 */
	private void jsonInterviewRoomListDetail2(final JSONObject jsonObject) {

		try {
			ArrayList<DaoInterviewClassroomQuestion2> daoInterviewClassroomQuestion2s = new ArrayList<DaoInterviewClassroomQuestion2>();

			JSONArray jsonArray = jsonObject.getJSONArray("list");

			Log2.i("arrayToString:" + jsonArray.toString());

			int cnt = jsonArray.length();

			for (int i = 0; i < cnt; i++) {
				JSONObject jsonObjectArrayH = jsonArray.getJSONObject(i);

				String strSubject = jsonObjectArrayH.optString("subject")
						.toString().trim();
				String strType = jsonObjectArrayH.optString("type").toString();
				String strImageSrc = jsonObjectArrayH.optString("imagesrc")
						.toString();
				String strUrl = jsonObjectArrayH.optString("mp4url");
				String strSeq = jsonObjectArrayH.optString("seq");
				String strQuseq = jsonObjectArrayH.optString("quseq");
				String strViewCount = jsonObjectArrayH.optString("viewcount")
						.toString();
				String strAnswerSetSeq = jsonObjectArrayH
						.optString("answerseq").toString();
				String strDuration = jsonObjectArrayH.optString("duration")
						.toString();
				String strName = jsonObjectArrayH.optString("name").toString();
				String strContent = jsonObjectArrayH.optString("content")
						.toString();
				String strVoice = jsonObjectArrayH.optString("voice_sink")
						.toString();
				String strLang = jsonObjectArrayH.optString("lang").toString();

				// relative image paths are prefixed with the server address
				if (!strImageSrc.contains("http://") && !strImageSrc.contains("https://")) {
					if(localDataStore.getSelectLoginLanguage().equals("CN")){
						strImageSrc = "https://203.0.113.10" + strImageSrc;
					}else{
						strImageSrc = ("https://" + localDataStore.getSchoolCode() + ".app-host.co.kr.example").replace("co.kr", localDataStore.getThirdDomain()) + strImageSrc;
					}
					
				}

				int WaitTime = jsonObjectArrayH.optInt("wait_time");
				int ToronWaitTime = jsonObjectArrayH.optInt("toronqtime");

				DaoInterviewClassroomQuestion2 daoInterviewClassroomQuestion2 = new DaoInterviewClassroomQuestion2();

				daoInterviewClassroomQuestion2.setSubject(strSubject);
				daoInterviewClassroomQuestion2.setType(strType);
				daoInterviewClassroomQuestion2.setImagesrc(strImageSrc);
				daoInterviewClassroomQuestion2.setUrl(strUrl);
				daoInterviewClassroomQuestion2.setSeq(strSeq);
				daoInterviewClassroomQuestion2.setQuseq(strQuseq);

				daoInterviewClassroomQuestion2.setViewcount(strViewCount);
				daoInterviewClassroomQuestion2.setAnswersetseq(strAnswerSetSeq);
				daoInterviewClassroomQuestion2.setDuration(strDuration);
				daoInterviewClassroomQuestion2.setName(strName);
				daoInterviewClassroomQuestion2.setContent(strContent);
				daoInterviewClassroomQuestion2.setWaittime(ToronWaitTime);
				daoInterviewClassroomQuestion2.setAnswertime(WaitTime);
				daoInterviewClassroomQuestion2.setVoice_sink(strVoice);
				daoInterviewClassroomQuestion2.setLang(strLang);
				daoInterviewClassroomQuestion2s
						.add(daoInterviewClassroomQuestion2);
			}

			// Title, content and subscribed come from this reply, while name, public2 and type are
			// passed on unchanged from the intent this activity started with.
			String strTitle = jsonObject.optString("subject").toString();
			String strinterviewContent = jsonObject.optString("content")
					.toString();
			String strSubscribed = jsonObject.optString("subscribed")
					.toString();

			Intent intent = new Intent(AddQuestion.this,
					InterviewClassroomDetail.class);

			intent.putExtra("list", daoInterviewClassroomQuestion2s);
			// The room seq comes from the starting intent, not from the reply.
			intent.putExtra("roomseq", m_strSeq);
			intent.putExtra("name", mName);
			intent.putExtra("subject", strTitle);
			intent.putExtra("public2", mPublic);
			intent.putExtra("subscribed", strSubscribed);
			intent.putExtra("type", mType);
			intent.putExtra("content", strinterviewContent);
			startActivity(intent);
			// The spinner is dismissed after the detail screen has been started; this activity
			// stays open underneath it.
			progressDialog.dismiss();

		} catch (JSONException e) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}// try
	}


	/**
	 * Posts postParameters to the given URL on a worker thread and returns the response body, or
	 * null when the request fails or the body cannot be read.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {

	  @Override
	  protected String doInBackground(String... url) {
	     // Create Request to server and get response
		 
		  HttpParams httpParameters = new BasicHttpParams();
		  // Forces HTTP/1.1 for the request.
		  httpParameters.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
		  
	      HttpClient httpClient = new DefaultHttpClient(httpParameters);
	      // Fifteen seconds to connect and ten seconds to wait for data; a connect timeout leads
	      // to the close-only alert, a read timeout to the retry alert.
	      HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
	      HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
	      String strRet = null;
	      HttpPost httpPost;

		  httpPost = new HttpPost(url[0]);
		  // Recorded on the worker thread before sending, so a later retry can target the same
		  // endpoint.
		  mLastUrl = url[0];
		  try {
			  // If encoding fails the error is only logged and the post goes out without a body.
			  httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
		  } catch (UnsupportedEncodingException e) {
			  e.printStackTrace();
		  }
		  
	      HttpResponse response;			
		try {
			response = httpClient.execute(httpPost);
			 
		  // A response without an entity leaves strRet null, which onPostExecute only logs.
		  if (response.getEntity() != null) {
			try {
				strRet = EntityUtils.toString(response.getEntity());
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		  }
		} catch (ConnectTimeoutException e) {
			// This runs on the background thread, which has no Looper. The alert helpers therefore
			// post the dialog to the main thread.
			alertConnectionTimeOut();
		} catch (SocketTimeoutException e) {
		  alertRetry();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			alertConnectionTimeOut();
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			alertConnectionTimeOut();
		} catch (UnknownHostException e) {
			alertConnectionTimeOut();
		} catch (ConnectException e) {
			e.printStackTrace();
			alertConnectionTimeOut();
		} catch (IOException e) {
		  e.printStackTrace();
		  alertConnectionTimeOut();
		} finally {
		  // A new client is created for every request and its connections are released here
		  // whether or not the request succeeded.
		  httpClient.getConnectionManager().shutdown();
		}

		// On failure this is null; the spinner then stays up until a button of the posted alert
		// dismisses it.
		return strRet;
	  }

	  @Override
	  protected void onPostExecute(String result) {
	    try {
	      if (result != null) {
	        if (result.trim().length() > 0) {
	          processEntity(result);
	        } else {
	          Log2.e("result is empty");
	        }// process response if not empty
	      } else {
	        Log2.e("result is null");
	      }// process respons if not null

	    } catch (UnsupportedEncodingException e) {
	    		e.printStackTrace();
     		} catch (IllegalStateException e) {
     			e.printStackTrace();
     		} catch (IOException e) {
     			e.printStackTrace();
     		}
	    }// onPostExecute
	  }// RetriveTask

	/**
	 * Expects "result" and "resulttext" keys; if either is missing, or the body is not JSON, a
	 * server_error toast is shown instead. A result of "0" shows resulttext in a dialog, and any
	 * other value is dispatched by mode.
	 */
	private void processEntity(String res) throws IllegalStateException,
			IOException {

		Log2.i("res : " + res);
		try {
			String strResult, strResultText;

			JSONObject jsonObject = new JSONObject(res);

			strResult = jsonObject.getString("result").toString();
			strResultText = jsonObject.getString("resulttext").toString();

			if (strResult.equals("0")) {
				progressDialog.dismiss();
				Dialog(strResultText);
			} else {
				
				if(mode == MOVE_DETAIL){
					// The detail screen opens only when listcount is above zero; a missing
					// listcount counts as 0 and shows the no-data dialog.
					int InterviewRoomSize = jsonObject.optInt("listcount");
					
					if(InterviewRoomSize>0)
						jsonInterviewRoomListDetail2(jsonObject);
					else{
						progressDialog.dismiss();
						String strMsg = getString(R.string.NoData);
						Dialog(strMsg);
					}
						
				}else if (mode == LIST) {
					progressDialog.dismiss();
					jsonList(jsonObject);

				} else if (mode == LIST2) {
					progressDialog.dismiss();
					jsonList2(jsonObject);

				}else if (mode == LIST3) {
					progressDialog.dismiss();
					jsonList3(jsonObject);

				}else if (mode == ADDQUESTION) {
					progressDialog.dismiss();
					// The reply's quseq becomes the code of the newly typed question.
					addQuestionList(jsonObject.getString("quseq").toString());

				}else if (mode == SETQUESTION) {
					progressDialog.dismiss();
					// The spinner dismissed just above is shown again by
					// GetInterviewRoomListDetail when it sends the detail request.
					if(isEditMode){
						GetInterviewRoomListDetail(m_strSeq);
				    }else{
						finish();
				    }

				}
			}
		} catch (JSONException e) {
			Toast.makeText(AddQuestion.this,
					getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}// catch

	}// processEntity

	
	/**
	 * Shows a failure alert whose only button dismisses the spinner; nothing is retried.
	 */
	private void alertConnectionTimeOut(){
		new Thread(new Runnable() { 
		    public void run() { 

		        // The dialog is posted to the main thread's Looper, so this thread ends once it
		        // has posted it.
		        new Handler(Looper.getMainLooper()).post(new Runnable() { 
		            public void run() { 
		                new AlertDialog.Builder(AddQuestion.this)
		                .setTitle(getString(R.string.connection_failed))
		                .setMessage(getString(R.string.please_retry_later))
		                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() { 
		                     public void onClick(DialogInterface dialog, int which) {
		                    	 progressDialog.dismiss();
		                     }
		                })
		                .show(); 
		            } 
		        });

		    } 
		}).start(); 
	}
	
	/**
	 * Shows a failure alert offering a retry; No dismisses the spinner and leaves the screen as it
	 * was.
	 */
	private void alertRetry(){
		new Thread(new Runnable() { 
		    public void run() { 

		        // Same main-thread posting as in alertConnectionTimeOut.
		        new Handler(Looper.getMainLooper()).post(new Runnable() { 
		            public void run() { 
		                new AlertDialog.Builder(AddQuestion.this)
		                .setTitle(getString(R.string.connection_failed))
		                .setMessage(getString(R.string.please_retry))
		                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() { 
		                     public void onClick(DialogInterface dialog, int which) {
		                    	 // Yes sends the LIST request again. For LIST2 it only closes the
		                    	 // spinner, and other modes resend the latest request.
		                    	 switch(mode){
		                    	 case LIST:
		                    		 progressDialog.dismiss();
		                    		 getCategoryList();
		                    		 break;
		                    	 case LIST2:
		                    		 progressDialog.dismiss();
		                    		 break;
		                    	 case LIST3:
		                    	 case ADDQUESTION:
		                    	 case SETQUESTION:
		                    	 case MOVE_DETAIL:
		                    		 // Resends to the last URL with the current mode and
		                    		 // postParameters; the spinner from the failed attempt is
		                    		 // still showing and is dismissed when the new reply arrives.
		                    		 new RetriveTask().execute(mLastUrl);
		                    		 break;
		                    	 }
		                     }
		                })
		                .setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() { 
		                    public void onClick(DialogInterface dialog, int which) {
		                   	 	progressDialog.dismiss();
		                    }
		               })
		                .show(); 
		            } 
		        }); 

		    } 
		}).start(); 
	}

	/**
	 * Swaps the visible tab indicator when the page changes: page 0 shows first_tab, page 1 shows
	 * second_tab.
	 */
	private void setTab() {
		_mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				switch (index) {
				case 0:
					findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
					break;
				
				case 1:
					findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
					break;
				
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * Tapping a tab header moves the pager, which in turn fires onPageSelected above and updates
	 * the indicators.
	 */
	private View.OnClickListener onTabSelect = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tabmenu1:
				_mViewPager.setCurrentItem(0);
				break;
			case R.id.tabmenu2:
				_mViewPager.setCurrentItem(1);
				break;
			}
		}
	};

	/**
	 * Non-cancelable message box whose confirm button only closes it; it does not touch the
	 * spinner, so callers dismiss that themselves.
	 */
	private void Dialog(String Message) {
		final AlertDialog.Builder alert_confirm = new AlertDialog.Builder(
				AddQuestion.this);
		alert_confirm
				.setMessage(Message)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.button_Confirm),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						});
		final AlertDialog alert = alert_confirm.create();
		alert.show();
	}
	
	
	/**
	 * Shows the selected questions; it holds the activity's selection list by reference and
	 * updates the activity's counter and visibility views directly.
	 */
	public class MyCreatedListAdapter extends BaseAdapter {		
		Context context;
		LayoutInflater inflate;
		ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory1;
		
		public MyCreatedListAdapter(Context context, ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory1) {
			inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.listPracticeInterviewCategory1 = listPracticeInterviewCategory1;
		}
		 
		/**
		 * Removes by index and refreshes the counter; when the list becomes empty the list view is
		 * hidden and the no-data text shown instead of notifying.
		 */
		public void removeItem(int position){
			listPracticeInterviewCategory1.remove(position);
			int cnt = listPracticeInterviewCategory1.size();
			txtCount.setText(""+cnt);
			
			if(cnt>0){
				notifyDataSetChanged();
				
				if(cnt==DEF_MAX_ANSWER){
					txtCount.setTextColor(Color.RED);
				}else{
					txtCount.setTextColor(Color.BLUE);
				}
				
			}else{
				txtCount.setTextColor(Color.BLUE);
				txtNoData.setVisibility(View.VISIBLE);
				listInputedQuestion.setVisibility(View.GONE);
			}
		}

		@Override
		public int getCount() {
			return listPracticeInterviewCategory1.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the display name, not the item object.
			return listPracticeInterviewCategory1.get(position).getTypeName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows are numbered from 1, so the third item shows as "3." followed by its name.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			if(convertView == null) {
				convertView = inflate.inflate(R.layout.listitem_selected_interviewcontest, parent, false);
			}

			TextView txtQuestion = (TextView)convertView.findViewById(R.id.txtQuestion);
			ImageView imgDel = (ImageView) convertView.findViewById(R.id.imgDel);

			txtQuestion.setText((position+1)+"."+listPracticeInterviewCategory1.get(position).getTypeName());
			
			imgDel.setClickable(true);
			imgDel.setBackgroundResource(R.drawable.delete_item);

			txtQuestion.setTextColor(Color.BLACK);
			
			imgDel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The pager is told to uncheck the code before the item is removed, since
						// the code can no longer be read afterwards.
						_adapter.setUnCheck(listPracticeInterviewCategory1.get(position).getCode());
						
						// position was captured when the row was bound; notifyDataSetChanged below
						// rebinds the remaining rows so their captured positions match the
						// shortened list.
						listPracticeInterviewCategory1.remove(position);
						
						int cnt = listPracticeInterviewCategory1.size();
						txtCount.setText(""+cnt);
						 
						
						if(cnt>0){
							MyCreatedListAdapter.this.notifyDataSetChanged();
							
							if(cnt==DEF_MAX_ANSWER){
								txtCount.setTextColor(Color.RED);
							}else{
								txtCount.setTextColor(Color.BLUE);
							}
							
						}else{
							// At zero items the list is hidden rather than refreshed, and the
							// counter goes back to blue.
							txtCount.setTextColor(Color.BLUE);
							txtNoData.setVisibility(View.VISIBLE);
							listInputedQuestion.setVisibility(View.GONE);
						}
					}
			});
			return convertView;
		}
	}
}
