/*
 * An activity where the user picks up to ten interview questions for a project. The user can write
 * a new question, which is saved on the server first, or browse a three-level category tree
 * through the pager adapter. The selection is then posted to create the project, or to update it
 * in edit mode, and TabProjectManagement opens with the returned sequence. Every server call sets
 * mode and rebuilds postParameters before starting a RetriveTask, and processEntity later
 * dispatches the JSON reply on mode. In edit mode, the reply to the first category load chains
 * into loading the project's saved questions. The selected-question list is shared by the
 * activity, each MyCreatedListAdapter and, through getCheckList, anything holding this activity.
 */
package com.lorlelix.selfview2.projectmanagement.add;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory1;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.projectmanagement.TabProjectManagement;
import com.lorlelix.util.AES256Cipher;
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

import org.apache.http.HttpEntity;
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

public class AddQuestion extends FragmentActivity {
	
	/**
	 * Request kinds stored in mode. processEntity and the retry dialog switch on these values to
	 * decide how a reply is parsed or a request repeated.
	 */
	private static final int	LIST					= 1001;
	private static final int	LIST2					= 1002;
	private static final int	LIST3					= 1003;
	private static final int	LOAD_ANSWER				= 1004;
	private static final int	ADDQUESTION				= 1010;
	private static final int	SETPROJECT				= 1020;
	/** Selection cap. */
	private static final int	DEF_MAX_ANSWER			= 10;
	
	/**
	 * The pager adapter receives each parsed category level through setAdapter1, setAdapter2 and
	 * setAdapter3, and is told through setUnCheck when a selected question is deleted from the
	 * list.
	 */
	private ViewPager			_mViewPager;
	private AddQuestionPagerAdapter _adapter;
	/**
	 * The category lists from the latest LIST, LIST2 and LIST3 replies. Each is replaced on every
	 * reply, so addQuestionFromTab2 indexes whatever was delivered last.
	 */
	private ArrayList<DaoPracticeInterviewCategory1>	daoPracticeInterviewCategory1s;
	private ArrayList<DaoPracticeInterviewCategory2>	m_arListPracticeInterviewCategory2s;
	private ArrayList<DaoPracticeInterviewCategory3>		m_arListPracticeInterviewCategory3s;
	/**
	 * The current selection, which holds at most DEF_MAX_ANSWER entries when added through the add
	 * methods. Each MyCreatedListAdapter wraps this same instance, so deleting a row through an
	 * adapter changes this list directly.
	 */
	private ArrayList<DaoPracticeInterviewCategory3>	arListselectedQuestions	= new ArrayList<DaoPracticeInterviewCategory3>();
	private MyCreatedListAdapter	myCreatedListAdapter;

	private ListView			listInputedQuestion;
	private TextView			txtCount, txtNoData;
	/**
	 * Rebuilt by every request method and read by RetriveTask on its worker thread, so it must be
	 * complete before execute is called.
	 */
	private ArrayList<NameValuePair> postParameters;
	/**
	 * One spinner shared by all requests. It is dismissed per mode in processEntity, or by the
	 * buttons of the connection alerts.
	 */
	ProgressDialog				progressDialog;
	/**
	 * Set just before each request starts and read when the reply arrives, so it always reflects
	 * the most recently started request.
	 */
	private int					mode;
	/**
	 * URL of the latest request, sent again when a retry is confirmed.
	 */
	private String				mLastUrl;
	
	private LocalDataStore		localDataStore;
	/**
	 * Project fields taken from the launching intent. They are forwarded unchanged in the
	 * create/update POST and to TabProjectManagement.
	 */
	private String mSubject;
	private String mName;
	private String mLectureTime;
	private String mStartDate;
	private String mEndDate;
	private String mHomeworkType;
	private String mPopupCheck;
	/**
	 * Saved by addQuestionFromTab1 so that addQuestionList can build the entry once the server
	 * returns the new question's code.
	 */
	private int mRecord_time;
	private int mWait_time;
	/**
	 * The project sequence, present only in edit mode. It is sent as homeworkseq when loading
	 * answers and as seq when updating.
	 */
	private String seq;
	private boolean isEditMode = false;
	private String mAddContent = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_interviewroom_add_question);
		
		Intent i = getIntent();
		mSubject = i.getStringExtra("subject");
		mName = i.getStringExtra("name");
		mLectureTime = i.getStringExtra("lecture_time");
		mStartDate = i.getStringExtra("startdate");
		mEndDate = i.getStringExtra("enddate");
		mPopupCheck = i.getStringExtra("popupcheck");
		mHomeworkType = i.getStringExtra("homeworktype");
		
		// Only the exact extra value "edit" turns on edit mode. Without it seq stays null and
		// setProjectManagement creates a new project.
		String edit = i.getStringExtra("mode");
		if(edit != null && edit.equals("edit")) {
			isEditMode = true;
			seq = i.getStringExtra("seq");
		}
		
		localDataStore = LocalDataStore.getInstance(this);
		// Stores the same selection cap of ten in the local store.
		localDataStore.setMaxCount(DEF_MAX_ANSWER);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		
		// The screen starts empty: list hidden, count "0", no-data text visible. The add and
		// remove paths toggle these three views together.
		listInputedQuestion = (ListView)findViewById(R.id.listInputedQuestion);
		listInputedQuestion.setVisibility(View.GONE);
		
		txtCount = (TextView) findViewById(R.id.txtCount2);
		txtCount.setText("0");
		txtNoData = (TextView) findViewById(R.id.txtNoData);
		txtNoData.setVisibility(View.VISIBLE);
		
		LinearLayout tabmenu1 = (LinearLayout) findViewById(R.id.tabmenu1);
		tabmenu1.setOnClickListener(onTabSelect);
		LinearLayout tabmenu2 = (LinearLayout) findViewById(R.id.tabmenu2);
		tabmenu2.setOnClickListener(onTabSelect);
		
		_mViewPager = (ViewPager) findViewById(R.id.add_question_viewpager);
		// The adapter starts with no data; its category lists arrive later through jsonList and
		// the calls that follow.
		_adapter = new AddQuestionPagerAdapter(this, getSupportFragmentManager(), null);
		_mViewPager.setAdapter(_adapter);
		_mViewPager.setCurrentItem(0);
		
		// getCategoryList starts the first request (LIST). In edit mode, its reply triggers
		// loadAnswerList, so saved questions load only after the categories.
		setTab();
		getCategoryList();
		
		ImageButton next_btn = (ImageButton) findViewById(R.id.next_btn);
		next_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Next needs at least one selected question. With none, a toast appears and no
				// request is sent.
				if (arListselectedQuestions.size() <= 0) {
					
					Toast.makeText(AddQuestion.this, getString(R.string.InterviewContest_List_Content10), Toast.LENGTH_SHORT).show();
					return;
				}
				
				setProjectManagement();
			}
		});
		
		ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	
	/**
	 * Requests the saved question list of project seq. No spinner is shown here, and the reply is
	 * handled by setAnswerList through the LOAD_ANSWER branch.
	 */
	private void loadAnswerList() {
		mode = LOAD_ANSWER;

		postParameters = new ArrayList<NameValuePair>();
		
		String mUserSeq = "";
		try {
			// The member sequence is encrypted with AES256Cipher before sending. If any
			// cryptographic exception is thrown, the trace is printed and userseq is sent as an
			// empty string.
			mUserSeq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "AES_KEY_PLACEHOLDER");
		} catch (InvalidKeyException e2) {
			e2.printStackTrace();
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		} catch (NoSuchAlgorithmException e2) {
			e2.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (InvalidAlgorithmParameterException e2) {
			e2.printStackTrace();
		} catch (IllegalBlockSizeException e2) {
			e2.printStackTrace();
		} catch (BadPaddingException e2) {
			e2.printStackTrace();
		}
		
		postParameters.add(new BasicNameValuePair("userseq", mUserSeq));
		postParameters.add(new BasicNameValuePair("homeworkseq", seq));
		
		String url;
		// A CN login language uses one fixed host; every other language uses a host built from the
		// school code.
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			url = "https://203.0.113.10/admin/ajax/homeworkinfo.ajax.php";
		}else{
			url = "https://"+localDataStore.getSchoolCode()+".interview.example/admin/ajax/homeworkinfo.ajax.php";
			// swap the domain suffix for the configured third-level domain
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		RetriveTask thread = new RetriveTask();
		thread.execute(url);
	}
	
	/**
	 * Appends the saved questions to the current selection, using the first object of the reply's
	 * "list" array. An empty array throws JSONException, which is only printed.
	 */
	private void setAnswerList(JSONObject json) {
		try {
			JSONArray array = json.getJSONArray("list");
			JSONObject o = array.getJSONObject(0);
			
			// questions come as q1..q20; a missing entry ends the list, "0" marks an empty slot
			int i;
			String strCode;
			String strName;
			// Example: q1 "12", q2 "0", q3 missing. Code 12 is added with the q1title text, q2 is
			// skipped, and q3 reads "" through optString, which ends the loop with one question.
			for (i = 0; i < 20; i++) {
				strCode = o.optString(String.format("q%d", (i+1))).toString();
				if (strCode == null || strCode.equals("") || strCode.equals("null"))
					break;
				else if (strCode.equals("0")) {
					continue;
				} else {
					strName = o.optString(String.format("q%dtitle", (i+1))).toString();
				}
				DaoPracticeInterviewCategory3 temp = new DaoPracticeInterviewCategory3();
				temp.setCode(strCode);
				temp.setTypeName(strName);
				arListselectedQuestions.add(temp);
			}
			
			// When nothing was added, the list stays hidden and the no-data text stays visible.
			if (arListselectedQuestions.size() > 0) {
				myCreatedListAdapter = new MyCreatedListAdapter(this, arListselectedQuestions);
				listInputedQuestion.setAdapter(myCreatedListAdapter);
				myCreatedListAdapter.notifyDataSetChanged();
				int nCount = arListselectedQuestions.size();
				txtCount.setText(nCount + "");
				// The counter turns red only at exactly ten; any other count is blue.
				if (nCount == DEF_MAX_ANSWER)
					txtCount.setTextColor(Color.RED);
				else
					txtCount.setTextColor(Color.BLUE);
				
				txtNoData.setVisibility(View.GONE);
				listInputedQuestion.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the create-or-update POST for the project from the intent fields and the selection.
	 * The reply goes to the SETPROJECT branch of processEntity.
	 */
	private void setProjectManagement() {
		mode = SETPROJECT;
		postParameters = new ArrayList<NameValuePair>();
		
		String mUserSeq = "";
		try {
			mUserSeq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "AES_KEY_PLACEHOLDER");
		} catch (InvalidKeyException e2) {
			e2.printStackTrace();
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		} catch (NoSuchAlgorithmException e2) {
			e2.printStackTrace();
		} catch (NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (InvalidAlgorithmParameterException e2) {
			e2.printStackTrace();
		} catch (IllegalBlockSizeException e2) {
			e2.printStackTrace();
		} catch (BadPaddingException e2) {
			e2.printStackTrace();
		}
		
		postParameters.add(new BasicNameValuePair("userseq", mUserSeq));
		postParameters.add(new BasicNameValuePair("subject", mSubject));
		postParameters.add(new BasicNameValuePair("name", mName));
		postParameters.add(new BasicNameValuePair("lecture_time", mLectureTime));
		postParameters.add(new BasicNameValuePair("mainpopup", mPopupCheck));
		postParameters.add(new BasicNameValuePair("start_d", mStartDate));
		postParameters.add(new BasicNameValuePair("end_d", mEndDate));
		// Question codes are sent in selection order as q1..qN with their count. For example,
		// three selected questions produce question_cnt "3" and q1, q2, q3.
		postParameters.add(new BasicNameValuePair("question_cnt", Integer.toString(arListselectedQuestions.size())));
		for (int i = 0; i < arListselectedQuestions.size(); i++)
			postParameters.add(new BasicNameValuePair(String.format("q%d", (i+1)), arListselectedQuestions.get(i).getCode()));
		
		// Fixed view and post options, sent with every project save.
		postParameters.add(new BasicNameValuePair("viewpublic", "0"));
		postParameters.add(new BasicNameValuePair("viewscope", "2"));
		postParameters.add(new BasicNameValuePair("viewtype", "1"));
		postParameters.add(new BasicNameValuePair("posttype", "1"));
		postParameters.add(new BasicNameValuePair("homeworktype", "default"));
		postParameters.add(new BasicNameValuePair("toronqtime", "10"));
		// seq is sent only in edit mode, so the same endpoint receives it only when updating an
		// existing project.
		if(isEditMode) {
			postParameters.add(new BasicNameValuePair("seq", seq));
		}

		progressDialog.show();

		String url;
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			url = "https://203.0.113.10/admin/ajax/homeworkmake.ajax.php";
		}else{
			url = "https://"+localDataStore.getSchoolCode()+".interview.example/admin/ajax/homeworkmake.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		RetriveTask thread = new RetriveTask();
		thread.execute(url);
	}
	
	/**
	 * Tab clicks only move the pager. The page-change listener set in setTab then switches the tab
	 * indicators, so clicks and swipes update them the same way.
	 */
	private OnClickListener onTabSelect = new OnClickListener() {
		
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
	 * Creates a new question on the server. The cap is checked before the request, and the title
	 * and times are saved in fields for addQuestionList, which runs when the reply arrives.
	 */
	public void addQuestionFromTab1(int wait, int record, String title) {
		if (arListselectedQuestions.size() >= DEF_MAX_ANSWER) {
			Toast toast = Toast.makeText(this, getString(R.string.InterviewPractice_CreateQuestion_Content8), Toast.LENGTH_SHORT);
			toast.show();
			return;
		}
		
		mAddContent = title;
		mWait_time = wait;
		mRecord_time = record;
		
		mode = ADDQUESTION;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("waittime", "" + mWait_time));
		postParameters.add(new BasicNameValuePair("answertime", "" + mRecord_time));
		postParameters.add(new BasicNameValuePair("title", mAddContent));
		// In this request the member sequence is sent as stored, not through AES256Cipher, and the
		// type is fixed to "KR".
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("type", "KR"));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

		progressDialog.show();

		String url;
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			url = "https://203.0.113.10/ajax/app.addquestion.ajax.php";
		}else{
			url = "https://"+localDataStore.getSchoolCode()+".interview.example/ajax/app.addquestion.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		RetriveTask thread = new RetriveTask();
		thread.execute(url);
	}
	
	/**
	 * Adds the question created by addQuestionFromTab1, using the code the server returned as
	 * quseq. The cap is not checked again here because the request is only sent below the cap.
	 */
	private void addQuestionList(String code) {
		DaoPracticeInterviewCategory3 d = new DaoPracticeInterviewCategory3();
		d.setCode(code);
		d.setQtime(mWait_time);
		d.setWait_time(mRecord_time);
		d.setTypeName(mAddContent);
		
		arListselectedQuestions.add(d);
		int nCount = arListselectedQuestions.size();
		
		// A new adapter is created over the same shared list each time, instead of the old one
		// being reused.
		myCreatedListAdapter = new MyCreatedListAdapter(this, arListselectedQuestions);
		listInputedQuestion.setAdapter(myCreatedListAdapter);
		myCreatedListAdapter.notifyDataSetChanged();
		txtCount.setText(nCount+"");
		if (nCount == DEF_MAX_ANSWER)
			txtCount.setTextColor(Color.RED);
		else
			txtCount.setTextColor(Color.BLUE);
		
		txtNoData.setVisibility(View.GONE);
		listInputedQuestion.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Drills down the category tree. Kind 1 takes the level-1 entry at index and loads its level-2
	 * list; kind 2 takes the level-2 entry and loads its questions. Any other kind does nothing.
	 */
	public void addQuestionFromTab2(int kind, int index) {
		if(kind == 1){
			DaoPracticeInterviewCategory1 code1 = daoPracticeInterviewCategory1s.get(index);
			getCategory2List(code1.getCode(), code1.getLang());
		}else if(kind == 2){
			DaoPracticeInterviewCategory2 code2 = m_arListPracticeInterviewCategory2s.get(index);
			getCategory3List(code2.getCode(), code2.getType());
		}
	}
	/**
	 * Adds an existing question from the category tree. It returns false and adds nothing when ten
	 * are already selected, and true after adding. Duplicate codes are not checked.
	 */
	public boolean addQuestionFromTab2_2(DaoPracticeInterviewCategory3 d){
		if (arListselectedQuestions.size() >= DEF_MAX_ANSWER) {
			Toast toast = Toast.makeText(this, getString(R.string.InterviewPractice_CreateQuestion_Content8), Toast.LENGTH_SHORT);
			toast.show();
			return false;
		}
		arListselectedQuestions.add(d);
		
		int nCount = arListselectedQuestions.size();
		myCreatedListAdapter = new MyCreatedListAdapter(this, arListselectedQuestions);
		listInputedQuestion.setAdapter(myCreatedListAdapter);
		myCreatedListAdapter.notifyDataSetChanged();
		txtCount.setText(nCount+"");
		if (nCount == DEF_MAX_ANSWER)
			txtCount.setTextColor(Color.RED);
		else
			txtCount.setTextColor(Color.BLUE);
		
		txtNoData.setVisibility(View.GONE);
		listInputedQuestion.setVisibility(View.VISIBLE);
		return true;
	}
	/**
	 * Removes only the first selected entry whose code matches, through the adapter's removeItem,
	 * which also updates the counter and visibility. If no entry matches, nothing changes.
	 */
	public void removeQuestionFromTab2(String code) {
		for (int i=0; i<arListselectedQuestions.size(); i++) {
			if (code.equals(arListselectedQuestions.get(i).getCode())) {
				myCreatedListAdapter.removeItem(i);
				break;
			}
		}
	}
	
	/**
	 * Returns true when an active network is connected or connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting())
			return true;

		return false;
	}
	/**
	 * Loads the first category level. When offline it only shows a dialog: no request is sent and
	 * mode keeps its old value.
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
			String url;
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				url = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
			}else{
				url = "https://"+localDataStore.getSchoolCode()+".interview.example/ajax/app.loadcategory.ajax.php";
				url = url.replace("co.kr", localDataStore.getThirdDomain());
			}
			RetriveTask task = new RetriveTask();
			task.execute(url);
		}
	}
	/**
	 * Rebuilds the level-1 list from the reply and hands it to the pager adapter. Each entry takes
	 * its name, seq and type fields.
	 */
	private void jsonList(JSONObject json) {
		try {
			daoPracticeInterviewCategory1s = new ArrayList<DaoPracticeInterviewCategory1>();
			JSONArray array = json.getJSONArray("list");
			int size = array.length();
			for (int i = 0; i < size; i++) {
				JSONObject object = array.getJSONObject(i);
				String strName = object.optString("name").toString();
				String strCode = object.optString("seq").toString();
				String strLang = object.optString("type").toString();
				DaoPracticeInterviewCategory1 d = new DaoPracticeInterviewCategory1();
				d.setTypeName(strName);
				d.setCode(strCode);
				d.setLang(strLang);
				daoPracticeInterviewCategory1s.add(d);
			}
			// Only for KR country, ko language and the college school type, an extra level-1 entry
			// with code "toron" is appended, and the intro movie language is set to KR. This entry
			// has no lang value.
			if(localDataStore.getCountryCode().equals("KR") &&
					localDataStore.getLanguage().equals("ko") && localDataStore.getSchoolType().equals("college") ){
				localDataStore.setIntroMovieLanguage("KR");
				DaoPracticeInterviewCategory1 dd = new DaoPracticeInterviewCategory1();
				dd.setTypeName("토론면접");
				dd.setCode("toron");
				daoPracticeInterviewCategory1s.add(dd);
			}
			_adapter.setAdapter1(daoPracticeInterviewCategory1s);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the level-2 categories under one level-1 entry, passing its seq as category1seq along
	 * with its type.
	 */
	private void getCategory2List(String code, String type) {
		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		} else {
			mode = LIST2;
			progressDialog.show();
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("want", "category2"));
			postParameters.add(new BasicNameValuePair("category1seq", code));
			postParameters.add(new BasicNameValuePair("type", type));
			postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
			postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
			Log2.i("category1seq:" + code + " ,type:" + type );
			String url;
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				url = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
			}else{
				url = "https://"+localDataStore.getSchoolCode()+".interview.example/ajax/app.loadcategory.ajax.php";
				url = url.replace("co.kr", localDataStore.getThirdDomain());
			}
			RetriveTask task = new RetriveTask();
			task.execute(url);
		}
	}
	
	/**
	 * Rebuilds the level-2 list from the reply's name, seq and type fields and hands it to the
	 * pager adapter.
	 */
	private void jsonList2(JSONObject json) {
		try {
			m_arListPracticeInterviewCategory2s = new ArrayList<DaoPracticeInterviewCategory2>();
			JSONArray array = json.getJSONArray("list");
			int size = array.length();
			for (int i = 0; i < size; i++) {
				JSONObject object = array.getJSONObject(i);
				String strName = object.optString("name").toString();
				String strCode = object.optString("seq").toString();
				String strLang = object.optString("type").toString();
				DaoPracticeInterviewCategory2 d = new DaoPracticeInterviewCategory2();
				d.setCode(strCode);
				d.setTypeName(strName);
				d.setType(strLang);
				m_arListPracticeInterviewCategory2s.add(d);
			}
			
			_adapter.setAdapter2(m_arListPracticeInterviewCategory2s);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads the questions under one level-2 entry. The endpoint is the same as the other category
	 * loads; only the want value and the parent key differ.
	 */
	private void getCategory3List(String code, String type) {
		mode = LIST3;
		progressDialog.show();
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("want", "question"));
		postParameters.add(new BasicNameValuePair("category2seq", code));
		postParameters.add(new BasicNameValuePair("type", type));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		Log2.i("category2seq:" + code + " ,type:" + type);
		String url;
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			url = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
		}else{
			url = "https://"+localDataStore.getSchoolCode()+".interview.example/ajax/app.loadcategory.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		RetriveTask task = new RetriveTask();
		task.execute(url);
	}
	
	/**
	 * Builds question entries marked as non-admin, with title, seq, type, url and the two time
	 * values, and hands them to the pager adapter.
	 */
	private void jsonList3(JSONObject json) {
		try {
			m_arListPracticeInterviewCategory3s = new ArrayList<DaoPracticeInterviewCategory3>();
			JSONArray array = json.getJSONArray("list");
			int size = array.length();
			for (int i = 0; i < size; i++) {
				JSONObject object = array.getJSONObject(i);
				String strName = object.optString("title").toString();
				String strCode = object.optString("seq").toString();
				String strLanguage = object.optString("type").toString();
				int waitTime = object.optInt("toronqtime");
				int qTime = object.optInt("wait_time");
				String url = object.optString("url").toString();
				DaoPracticeInterviewCategory3 d = new DaoPracticeInterviewCategory3();
				d.setCode(strCode);
				d.setTypeName(strName);
				d.setLanguage(strLanguage);
				d.setQtime(qTime);
				d.setWait_time(waitTime);
				d.setAdmin(false);
				d.setUrl(url);
				m_arListPracticeInterviewCategory3s.add(d);
			}
			
			_adapter.setAdapter3(m_arListPracticeInterviewCategory3s);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles every successful reply. A result of "0" shows resulttext in a dialog; any other
	 * value dispatches on mode. A reply that is not JSON, or lacks result or resulttext, dismisses
	 * the spinner and shows a server-error toast.
	 */
	private void processEntity(String entity) throws IllegalStateException, IOException {
		Log2.i("res : " + entity);
		try {
			JSONObject json = new JSONObject(entity);
			String strResult = json.getString("result").toString();
			String strText = json.getString("resulttext").toString();
			if (strResult.equals("0")) {
				progressDialog.dismiss();
				Dialog(strText);
			} else {
				switch (mode) {
				case LIST:
					progressDialog.dismiss();
					jsonList(json);
					// In edit mode, the saved questions are requested only after the level-1
					// categories have been parsed.
					if(isEditMode) {
						loadAnswerList();
					}
					break;
				case LIST2:
					progressDialog.dismiss();
					jsonList2(json);
					break;
				case LIST3:
					progressDialog.dismiss();
					jsonList3(json);
					break;
				case ADDQUESTION:
					progressDialog.dismiss();
					addQuestionList(json.getString("quseq").toString());
					break;
				case SETPROJECT:
					progressDialog.dismiss();
					// This local seq is the server's homeworkseq and shadows the field. The
					// project screen receives it, and this activity then closes.
					String seq = json.getString("homeworkseq").toString();
					Intent i = new Intent(this, TabProjectManagement.class);
					i.putExtra("seq", seq);
					i.putExtra("subject", mSubject);
					i.putExtra("name", mName);
					i.putExtra("lecture_time", mLectureTime);
					i.putExtra("startdate", mStartDate);
					i.putExtra("enddate", mEndDate);
					i.putExtra("mainpopup", mPopupCheck);
					i.putExtra("homeworktype", mHomeworkType);
					startActivity(i);
					finish();
					break;
				// This branch does not dismiss the spinner; loadAnswerList never shows it, and the
				// LIST branch has already closed it.
				case LOAD_ANSWER:
					setAnswerList(json);
					break;
				default:
					break;
				}
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(AddQuestion.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Called from doInBackground on a worker thread. The new thread posts the dialog to a Handler
	 * on the main Looper, so the dialog runs on the main thread and the thread ends once it has
	 * posted.
	 */
	private void alertConnectionTimeOut() {
		Thread timertThread = new Thread(new Runnable() {
			public void run() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					public void run() {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddQuestion.this);
						alertDialog
								.setTitle(getString(R.string.connection_failed))
								.setMessage(
												getString(R.string.please_retry_later))
								.setNegativeButton(
										getString(R.string.button_Close),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												// Close only dismisses the spinner left open by the
												// failed request; nothing is sent again.
												progressDialog.dismiss();
											}
										}).show();
					}
				});
			}
		});
		timertThread.start();
	}
	
	/**
	 * Offered only on a socket read timeout, from doInBackground. The dialog is posted to the main
	 * thread in the same way as alertConnectionTimeOut.
	 */
	private void alertRetry() {
		Thread timertThread = new Thread(new Runnable() {
			public void run() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					public void run() {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddQuestion.this);
						alertDialog
								.setTitle(getString(R.string.connection_failed))
								.setMessage(getString(R.string.please_retry))
								.setPositiveButton(
										getString(R.string.button_Yes),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												// Yes retries the first-level category load. For
												// LIST2 it just dismisses the progress dialog, and
												// other modes resend the latest request.
												switch (mode) {
												case LIST:
													progressDialog.dismiss();
													getCategoryList();
													break;
												case LIST2:
													progressDialog.dismiss();
													break;
												case LIST3:
												case LOAD_ANSWER:
												case ADDQUESTION:
												case SETPROJECT:
													new RetriveTask().execute(mLastUrl);
													break;
												default:
													break;
												}
											}
										})
								.setNegativeButton(
										getString(R.string.button_No),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int id) {
												// No dismisses the spinner and leaves the request
												// unsent.
												progressDialog.dismiss();
											}
										}).show();
					}
				});
			}
		});
		timertThread.start();
	}
	
	/**
	 * Sends postParameters as a UTF-8 form POST to the given URL. The result stays null when the
	 * request fails, and onPostExecute then only logs; the connection alerts close the spinner.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... mUrl) {
			String result = null;

			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			// Connecting may take up to 15 seconds and each read up to 10 seconds. A read timeout
			// leads to the retry dialog, and the other failures below lead to the close-only
			// alert.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

			HttpPost httpPost = new HttpPost(mUrl[0]);
			// Saved so that the retry dialog can repeat this URL. The repeat uses whatever
			// postParameters holds at that time.
			mLastUrl = mUrl[0];
			try {
				// If form encoding fails, the exception is printed and the POST is sent without a
				// body.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try {
						result = EntityUtils.toString(entity);
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						alertConnectionTimeOut();
					}
				}
			} catch (ConnectTimeoutException e) {
				alertConnectionTimeOut();
			} catch (UnknownHostException e) {
				alertConnectionTimeOut();
			} catch (SocketTimeoutException e) {
				alertRetry();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (ConnectException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (IOException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} finally {
				// Each task creates its own client, so its connection manager is shut down
				// whatever the outcome.
				httpClient.getConnectionManager().shutdown();
			}
			return result;
		}
		@Override
		protected void onPostExecute(String result) {
			try {
				if (result != null) {
					if (result.trim().length() > 0)
						processEntity(result);
					else {
						Log2.e("result is empty");
						progressDialog.dismiss();
						Dialog(getString(R.string.server_error));
					}
				} else
					Log2.e("result is null");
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
	 * Shows the selected questions in the activity's list. It wraps the shared selection directly,
	 * so removals here also change the activity's selection and update its counter and empty-state
	 * views.
	 */
	public class MyCreatedListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		Context context;
		ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory1;

		public MyCreatedListAdapter(Context c, ArrayList<DaoPracticeInterviewCategory3> list) {
			inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = c;
			this.listPracticeInterviewCategory1 = list;
		}

		/**
		 * Removes the entry at position and refreshes the counter. When the list becomes empty,
		 * the list view is hidden and the no-data text is shown instead of notifying the adapter.
		 */
		public void removeItem(int position) {
			listPracticeInterviewCategory1.remove(position);
			int nCount = listPracticeInterviewCategory1.size();
			txtCount.setText("" + nCount);
			if(nCount > 0){
				notifyDataSetChanged();
				if (nCount == DEF_MAX_ANSWER)
					txtCount.setTextColor(Color.RED);
				else
					txtCount.setTextColor(Color.BLUE);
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
			// Returns the question's title text, not the entry object.
			return listPracticeInterviewCategory1.get(position).getTypeName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_selected_interviewcontest, parent, false);
			}
			TextView text = (TextView) convertView.findViewById(R.id.txtQuestion);
			ImageView imgDel = (ImageView) convertView.findViewById(R.id.imgDel);
			// Rows are numbered from 1: position 0 with title "A" shows "1.A".
			text.setText((position+1) + "." + listPracticeInterviewCategory1.get(position).getTypeName());
			imgDel.setClickable(true);
			imgDel.setBackgroundResource(R.drawable.delete_item);
			text.setTextColor(Color.BLACK);
			imgDel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The pager adapter is told to uncheck the code before the entry is removed,
					// while the item at position still exists.
					_adapter.setUnCheck(listPracticeInterviewCategory1.get(position).getCode());
					listPracticeInterviewCategory1.remove(position);
					int nCount = listPracticeInterviewCategory1.size();
					txtCount.setText("" + nCount);
					if(nCount > 0){
						notifyDataSetChanged();
						if (nCount == DEF_MAX_ANSWER)
							txtCount.setTextColor(Color.RED);
						else
							txtCount.setTextColor(Color.BLUE);
					}else{
						txtCount.setTextColor(Color.BLUE);
						txtNoData.setVisibility(View.VISIBLE);
						listInputedQuestion.setVisibility(View.GONE);
					}
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Page 0 shows the first tab indicator and hides the second; page 1 does the opposite. Other
	 * pages change nothing.
	 */
	private void setTab(){
		_mViewPager.setOnPageChangeListener(new OnPageChangeListener(){
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageSelected(int page) {
				switch(page){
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
		});
	}

	/**
	 * Returns the live selection list itself, so callers see and share later changes.
	 */
	public ArrayList<DaoPracticeInterviewCategory3> getCheckList() {
		return arListselectedQuestions;
	}

	/**
	 * Shows a message in MyFragmentDialog. The text is passed through the public content field,
	 * not fragment arguments, and the tag is empty.
	 */
	private void Dialog(String strContent) {
		MyFragmentDialog dialog = new MyFragmentDialog();
		dialog.content = strContent;
		dialog.show(getSupportFragmentManager(), "");
	}
	
	/**
	 * Builds an alert with a notifications title, the content text and a Close button that cancels
	 * it.
	 */
	public static class MyFragmentDialog extends DialogFragment {
		public String	content	= "";
		
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			alertDialogBuilder.setTitle(getString(R.string.notifications)).setMessage(content)
					.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			return alertDialogBuilder.create();
		}
	}
	
	/**
	 * Builds a dialog that shows only the waiting message, with no buttons.
	 */
	public static class MyFragmentDialog_loading extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			alertDialogBuilder.setMessage(getString(R.string.msg_Wating));
			return alertDialogBuilder.create();
		}
	}
}
