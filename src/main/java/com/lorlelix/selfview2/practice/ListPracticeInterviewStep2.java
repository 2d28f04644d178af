/*
 * Shows the question count and estimated time for an interview practice session, then starts it.
 * onCreate builds the question list from one of three sources: a discussion list in the intent, an
 * NCS question list, or category data held by the application or the local database. The first two
 * are fetched from the server through getDiscussionQuestionList, and jsonDiscussion finishes the
 * list when the response arrives. Next asks for camera, then audio permission, and then runs
 * next(). For practice modes, next() posts an answer-set request with tryMakeAnswerSet.
 * processEntity routes each response by the shared mode field and opens InterviewStart, Recording
 * or Big5PersonalityTestActivity.
 */
package com.lorlelix.selfview2.practice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.InterviewStart;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Recording;
import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.game.Big5PersonalityTestActivity;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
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
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPracticeInterviewStep2 extends BaseActivity implements View.OnClickListener{
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;

	/**
	 * Number of retry entries whose isTryContinue() is false, counted in onCreate. In retry mode
	 * it replaces arrayLength on screen, and the estimate shown is this count plus one.
	 */
	int iRetryQuestionCount;

	/**
	 * Taken from isTryMode() of the first retry entry only; the other entries are not checked for
	 * it.
	 */
	boolean isRetryRecord = false;
	/**
	 * Question count. onCreate sets it per source, jsonDiscussion may set it from the response,
	 * and next() uses it for question_cnt and the q1..qN parameters.
	 */
	int arrayLength;
	Intent intent;
	ArrayList<QuestionInfo> questionInfos;
	String roomseq;
	/**
	 * First a running sum of each question's time plus wait time, then divided by 60 and rounded
	 * up. The result is shown as minutes and passed on as the endtime extra.
	 */
	int endtime = 0;
	private CheckBox cbHideInterviewerVideo;
	private CheckBox cbPersonalityTest;
	TextView textQuestion;
	TextView textTime;
	SelfviewDBManager selfviewDBManager;
	/**
	 * Maximum of the horizontal download dialog. processEntity resets it to zero.
	 */
	int totalFileSize;
	int position;
	/**
	 * Bytes written so far across every file of one DownloadFileFromURL run. It is written on the
	 * background thread and read in onProgressUpdate.
	 */
	int sendbyte;
	ProgressDialog progressDialog;
	ArrayList<DaoPracticeInterviewCategory3> arListPracticeInterviewCategory3s;
	ArrayList<DaoPracticeInterviewCategory3> arListPracticeInterviewCategory3sTmp;

	ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList;
	String category4seq;
	String answersetseq;
	String ncsseq;


	private String lang;

	private String processtype;

	LocalDataStore localDataStore;

	private ProgressDialog mProgressDialog;

	Config config;

	ArrayList<String> arlistFile;
	/**
	 * Names the .mp4 files that DownloadFileFromURL writes. Entry i must match URL i.
	 */
	ArrayList<String> arlistSeq;
	String[] mUrl;
	TextView txtBackLabel;
	TextView txtNextLabel;
	/**
	 * Set to DISCUSSION or MAKE_ANSWERSET just before a RetriveTask starts, so processEntity knows
	 * how to read the response. Only one request at a time can be told apart this way.
	 */
	int mode;
	static final int DISCUSSION = 101;
	static final int MAKE_ANSWERSET = 102;

	/**
	 * Rebuilt before each request. RetriveTask reads this field on its background thread, so it
	 * must be complete before execute() is called.
	 */
	ArrayList<NameValuePair> postParameters;
	SelfviewApplication application;

	ArrayList<QuestionInfo> reTryquestionInfos;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_practice_interview_step2);

		interviewDiscussArrayList = null;
		config = Config.getInstance(this);
		application = (SelfviewApplication) getApplicationContext();
		// Permits every operation on the main thread for the thread policy of this process.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		selfviewDBManager = new SelfviewDBManager(this);
		localDataStore = LocalDataStore.getInstance(this);
		Log2.i("mode:"+localDataStore.getStartMode());
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		// Creates the question video folder if it is missing. The file paths in
		// DownloadFileFromURL depend on it.
		File q = new File(config.getExternalQuestionVideoDir());
		if(q.isDirectory() == false){
			q.mkdirs();
		}
		intent = getIntent();
		roomseq = intent.getStringExtra("roomseq");
		@SuppressWarnings("unchecked")
		ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>) intent.getSerializableExtra("toron");
		this.interviewDiscussArrayList = interviewDiscussArrayList;

		@SuppressWarnings("unchecked")
		ArrayList<QuestionInfo> reTryquestionInfos = (ArrayList<QuestionInfo>) intent.getSerializableExtra("reTryList");
		this.reTryquestionInfos = reTryquestionInfos;

		//ncs
		String ncsQuestionList = intent.getStringExtra("ncsQuestionList");
		ncsseq =intent.getStringExtra("ncsseq");
		category4seq =intent.getStringExtra("category4seq");
		answersetseq =intent.getStringExtra("answersetseq");

		isRetryRecord = false;
		iRetryQuestionCount = 0;
		// Retry counts apply only when the list is non-empty and its first entry is in try mode.
		// For example, flags false, true, false give a count of 2.
		if(reTryquestionInfos != null &&  reTryquestionInfos.size() > 0){
			isRetryRecord = reTryquestionInfos.get(0).isTryMode();

			if(isRetryRecord){
				for(int i=0;i<reTryquestionInfos.size();i++){
					if(reTryquestionInfos.get(i).isTryContinue() == false){
						iRetryQuestionCount++;
					}
				}
			}
		}

		// 토론일 경우
		if(interviewDiscussArrayList != null)
		{
			// The spinner stays up until RetriveTask's result reaches processEntity or the error
			// dialog.
			progressDialog.show();
			// 1. 토론전에서 선택한 문항 갯수를 가져온다.
			position = localDataStore.getToronPosition();
			boolean isAgree = localDataStore.getToronAgree();

			// 동의로 세팅할 경우
			int toronArrayLength2 = 0;
			if(isAgree == true)
			{
				String qu_seq = interviewDiscussArrayList.get(position).getQu_seq();
				// getAgreecount, getDisagreecount and getQu_seq must hold integer strings, or
				// parseInt throws here.
				arrayLength = Integer.parseInt(interviewDiscussArrayList.get(position).getAgreecount());
				// 동의 시작 문항번호
				 toronArrayLength2 = Integer.parseInt(qu_seq);
			}
			else
			{

				String qu_seq = interviewDiscussArrayList.get(position).getQu_seq();
				arrayLength = Integer.parseInt(interviewDiscussArrayList.get(position).getDisagreecount());
				// 비동의 시작 문항 번호
				toronArrayLength2 = Integer.parseInt(qu_seq)+Integer.parseInt(interviewDiscussArrayList.get(position).getAgreecount());
			}

			// 2. 인터뷰에서 필요한 문항번호를 요청한다.
			String qNum = "";
			// Builds arrayLength consecutive numbers, each followed by "|". For example, start 10
			// and count 3 give "10|11|12|".
			for(int i=arrayLength;i>0;i--)
			{
				qNum += toronArrayLength2+"|";
				toronArrayLength2++;
			}
			Log2.i("qNum:"+qNum);
			getDiscussionQuestionList(qNum);
		}
		else if(ncsQuestionList != null && ncsseq != null){
			// Defaults to 0. jsonDiscussion then takes the count from the response's question_cnt.
			int ncsQuestionCnt = intent.getIntExtra("ncsQuestionCount", 0);
			arrayLength = ncsQuestionCnt;
			getDiscussionQuestionList(ncsQuestionList);

			localDataStore.setAnswersetSeq(answersetseq);
		}
		else
		{
			// The tab index chooses where the category list comes from: the application's
			// selection for these five values, or the local database for created questions.
			if(localDataStore.getTabPracticeIndex().equals("tab_ListPracticeInterviewStep1_1") ||
					localDataStore.getTabPracticeIndex().equals("interviewroom") ||
					localDataStore.getTabPracticeIndex().equals("qr_interviewpractice") ||
					localDataStore.getTabPracticeIndex().equals("video_interview") ||
					localDataStore.getTabPracticeIndex().equals("interviewroom_individual_selection"))
			{
				Log2.i("localDataStore.getTabPracticeIndex():"+localDataStore.getTabPracticeIndex());
				arListPracticeInterviewCategory3s = application.SelectedarListDaoPracticeInterviewCategory3s;
			}
			else if(localDataStore.getTabPracticeIndex().equals("tab_CreatingQuestions"))
			{
				arListPracticeInterviewCategory3s = selfviewDBManager.fetchAllCreatedQuestionData();
				// Maps the app language to an intro language code that movePrepare checks. The
				// loop below overwrites it with the first question's language whenever the list is
				// non-empty.
				if(localDataStore.getLanguage().equals("zh")){
					localDataStore.setIntroMovieLanguage("CN");
				} else if(localDataStore.getLanguage().equals("ko")){
					localDataStore.setIntroMovieLanguage("KR");
				} else if(localDataStore.getLanguage().equals("ja")){
					localDataStore.setIntroMovieLanguage("JP");
				} else {
					localDataStore.setIntroMovieLanguage("EN");
				}
			}

			arrayLength = arListPracticeInterviewCategory3s.size();

			questionInfos = new ArrayList<QuestionInfo>();


			for(int i=0;i<arrayLength;i++){
				String title = arListPracticeInterviewCategory3s.get(i).getTypeName();
				int wait_time = arListPracticeInterviewCategory3s.get(i).getWait_time();
				int qtime = arListPracticeInterviewCategory3s.get(i).getQtime();
				String seq = arListPracticeInterviewCategory3s.get(i).getCode();
				String  language  = arListPracticeInterviewCategory3s.get(i).getLanguage();
				String  url  = arListPracticeInterviewCategory3s.get(i).getUrl();
				String  content  = arListPracticeInterviewCategory3s.get(i).getContent();

				// For example, times 90+30 and 60+30 sum to 210, and the ceil step after the
				// branches turns that into 4.
				endtime += qtime + wait_time;

				if(i == 0) {
					localDataStore.setIntroMovieLanguage(language);
				}

				QuestionInfo questionInfo = new QuestionInfo();
				questionInfo.setTitle(title);
				questionInfo.setWaittime(wait_time);
				questionInfo.setAnswertime(qtime);
				questionInfo.setSeq(seq);
				questionInfo.setLanguage(language);
				questionInfo.setUrl(url);
				questionInfo.setContent(content);

				// Retry flags are copied by index, and only when the retry list has exactly as
				// many entries as the questions.
				if(reTryquestionInfos != null &&  reTryquestionInfos.size() == arrayLength){
					questionInfo.setTryContinue(reTryquestionInfos.get(i).isTryContinue());
					questionInfo.setTryMode(reTryquestionInfos.get(i).isTryMode());
				}

				questionInfos.add(questionInfo);
			}
		}

		// For the discussion and NCS paths the sum is still 0 here. jsonDiscussion adds the times
		// and divides again.
		endtime = (int) Math.ceil(endtime / 60f);



		txtBackLabel = (TextView)findViewById(R.id.txtBackLabel);
		txtNextLabel = (TextView)findViewById(R.id.txtNextLabel);

		textQuestion = (TextView)findViewById(R.id.textQuestion);
		textTime = (TextView)findViewById(R.id.textTime);

		cbHideInterviewerVideo = findViewById(R.id.cbHideInterviewerVideo);
		cbPersonalityTest = findViewById(R.id.cbPersonalityTest);
		if(isRetryRecord){
			textQuestion.setText(String.format("%s개 문항.",iRetryQuestionCount));
			textTime.setText(String.format("약 %s분 소요",(iRetryQuestionCount + 1)));
		} else {
			textQuestion.setText(String.format("%s개 문항.",arrayLength));
			textTime.setText(String.format("약 %s분 소요",endtime));
		}


		ImageButton imageButtonBack = (ImageButton) findViewById(R.id.back_btn);
		ImageButton imageButtonNext = (ImageButton) findViewById(R.id.next_btn);
		imageButtonNext.setOnClickListener(this);
		imageButtonBack.setOnClickListener(this);

		txtBackLabel.setOnClickListener(this);
		txtNextLabel.setOnClickListener(this);

		// ColorStateList uses the first spec that matches, and the empty spec matches every state.
		// So enabled boxes get the first color and all other states get the second.
		int[][] states = new int[][] {
				new int[] { android.R.attr.state_enabled}, // enabled
				new int[] {}  // other states
		};

		int[] colors = new int[] {
				Color.parseColor("#F8C351"),
				Color.parseColor("#A4A4A4")
		};

		ColorStateList myList = new ColorStateList(states, colors);
		cbHideInterviewerVideo.setButtonTintList(myList);
		// Lite, SUBMIT_PROJECT and INTERVIEW_CONTEST hide both options. The branches below then
		// decide the stored values.
		if(localDataStore.isLite() || localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
			cbHideInterviewerVideo.setTextColor(Color.parseColor("#A4A4A4"));
			cbHideInterviewerVideo.setEnabled(false);
			cbHideInterviewerVideo.setVisibility(View.INVISIBLE);
			cbPersonalityTest.setVisibility(View.GONE);
		}

		// Lite forces hiding on and the test off. Submit and contest restore the saved hide
		// choice. NCS clears only the test, and every other mode resets both to off.
		if(localDataStore.isLite()) {
			localDataStore.setHideInterviewerVideo(true);
			cbHideInterviewerVideo.setChecked(true);
			cbHideInterviewerVideo.setVisibility(View.INVISIBLE);
			localDataStore.setPersonalityTestChecked(false);
			cbPersonalityTest.setChecked(false);
			cbPersonalityTest.setVisibility(View.GONE);
		}
		else if(localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){
			cbHideInterviewerVideo.setChecked(localDataStore.isHideInterviewerVideo());
		}
		else if(localDataStore.getStartMode().equals("NCS")) {
			localDataStore.setPersonalityTestChecked(false);
			cbPersonalityTest.setChecked(false);
			cbPersonalityTest.setVisibility(View.GONE);
		} else{
			cbHideInterviewerVideo.setChecked(false);
			localDataStore.setHideInterviewerVideo(false); //false 로하면 비지터
			cbPersonalityTest.setChecked(false);
			localDataStore.setPersonalityTestChecked(false);
		}



		// The listeners are attached after the setChecked calls above, so those calls don't write
		// to localDataStore. Only user changes are saved.
		cbHideInterviewerVideo.setOnCheckedChangeListener((buttonView, isChecked) -> {
			Log2.i("setOnCheckedChangeListener:" + isChecked);
			localDataStore.setHideInterviewerVideo(isChecked);
		});

		cbPersonalityTest.setOnCheckedChangeListener((buttonView, isChecked) -> {
			Log2.i("setOnCheckedChangeListener:" + isChecked);
			localDataStore.setPersonalityTestChecked(isChecked);
		});
	}

	/**
	 * Second step of the permission chain: after camera access is granted, asks for audio. A
	 * denial does nothing, and the user stays on this screen.
	 */
	PermissionListener permissionlistener1 = new PermissionListener() {
		@Override
		public void onPermissionGranted() {
			TedPermission.with(ListPracticeInterviewStep2.this)
					.setPermissionListener(permissionlistener2)
					.setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
					.setDeniedMessage("계속하려면 설정 > 앱 > "+getString(R.string.app_name)+" > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
					.setPermissions("android.permission.RECORD_AUDIO")
					.check();
		}


		@Override
		public void onPermissionDenied(ArrayList<String> deniedPermissions) {

		}
	};

	/**
	 * Last step: with both permissions granted, continues to next().
	 */
	PermissionListener permissionlistener2 = new PermissionListener() {
		@Override
		public void onPermissionGranted() {
			next();
		}


		@Override
		public void onPermissionDenied(ArrayList<String> deniedPermissions) {

		}
	};

	/**
	 * Only INTERVIEW_PRACTICE, INTERVIEW_CLASSROOM and VIDEO_INTERVIEW build form parameters and
	 * call the server. NCS and SUBMIT_PROJECT go straight to movePrepare and close this screen,
	 * and other modes do nothing.
	 */
	private void next() {
		postParameters = new ArrayList<NameValuePair>();
		Log2.i(localDataStore.getStartMode());
		if(localDataStore.getStartMode().equals("INTERVIEW_PRACTICE") ||
				localDataStore.getStartMode().equals("INTERVIEW_CLASSROOM") ||
				localDataStore.getStartMode().equals("VIDEO_INTERVIEW")){

			// 토론일 경우
			if(interviewDiscussArrayList != null){
				// Question seqs come from questionInfos, which jsonDiscussion filled from the
				// server response.
				int toronArrayLength2 = arrayLength;

				postParameters.add(new BasicNameValuePair("processtype", "CUSTOM"));
				postParameters.add(new BasicNameValuePair("processtype2", "CUSTOM"));
				postParameters.add(new BasicNameValuePair("type", "SET"));
				postParameters.add(new BasicNameValuePair("type2", "0"));
				postParameters.add(new BasicNameValuePair("question_cnt", "" + toronArrayLength2));
				postParameters.add(new BasicNameValuePair("question_set_seq", "1"));
				postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
				for(int i=0; i< toronArrayLength2;i++) {
					postParameters.add(new BasicNameValuePair("q"+(i+1), questionInfos.get(i).getSeq()));
				}
			}
			else
			{
				// Each tab sends its own processtype and type. Question codes are sent as q1, q2,
				// … in list order.
				if(localDataStore.getTabPracticeIndex().equals("tab_ListPracticeInterviewStep1_1")){
					int j = arrayLength;

					postParameters.add(new BasicNameValuePair("processtype", "SELCOM"));
					postParameters.add(new BasicNameValuePair("type", "SEL"));
					postParameters.add(new BasicNameValuePair("question_cnt", "" +j));
					postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
					for(int i=0; i< j;i++) {
						postParameters.add(new BasicNameValuePair("q"+(i+1), arListPracticeInterviewCategory3s.get(i).getCode()));
					}
				}
				else if(localDataStore.getTabPracticeIndex().equals("tab_CreatingQuestions") ||
						localDataStore.getTabPracticeIndex().equals("video_interview")){
					int j = arrayLength;
					postParameters.add(new BasicNameValuePair("processtype", "OTHER"));
					postParameters.add(new BasicNameValuePair("type", "SEL"));
					postParameters.add(new BasicNameValuePair("question_cnt", "" + j));
					postParameters.add(new BasicNameValuePair("question_set_seq", "1"));
					postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
					for(int i=0; i< j;i++) {
						postParameters.add(new BasicNameValuePair("q"+(i+1), arListPracticeInterviewCategory3s.get(i).getCode()));
					}
				}
				else if(localDataStore.getTabPracticeIndex().equals("interviewroom"))
				{
					Log2.i("localDataStore.getTabPracticeIndex():"+localDataStore.getTabPracticeIndex());
					int j = arrayLength;
					postParameters.add(new BasicNameValuePair("processtype", "CUSTOM"));
					postParameters.add(new BasicNameValuePair("processtype2", "interviewroom"));
					postParameters.add(new BasicNameValuePair("type", "SEL"));
					postParameters.add(new BasicNameValuePair("type2", "0"));
					postParameters.add(new BasicNameValuePair("irseq", roomseq));
					postParameters.add(new BasicNameValuePair("question_cnt", "" + j));
					postParameters.add(new BasicNameValuePair("question_set_seq", "1"));
					postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
					for(int i=0; i< j;i++) {
						postParameters.add(new BasicNameValuePair("q"+(i+1), arListPracticeInterviewCategory3s.get(i).getCode()));
						Log2.i("seq:"+arListPracticeInterviewCategory3s.get(i).getCode());
					}
				}
				else if(localDataStore.getTabPracticeIndex().equals("qr_interviewpractice"))
				{
					// The QR flow passes processtype through as processtype2, taken from the
					// launching intent.
					processtype = intent.getStringExtra("processtype");
					Log2.i("processtype:"+processtype);
					lang = intent.getStringExtra("lang");
					int q = arrayLength;

					postParameters.add(new BasicNameValuePair("processtype", "CUSTOM"));
					postParameters.add(new BasicNameValuePair("processtype2", processtype));
					postParameters.add(new BasicNameValuePair("type", "SET"));
					postParameters.add(new BasicNameValuePair("type2", "0"));
					postParameters.add(new BasicNameValuePair("question_cnt", ""+q));
					postParameters.add(new BasicNameValuePair("question_set_seq", "1"));
					postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
					for(int i=0; i< q;i++) {
						postParameters.add(new BasicNameValuePair("q"+(i+1), (arListPracticeInterviewCategory3s.get(i).getCode())));
					}
				}
			}

			// Device model, OS SDK level and app version name go into one "model: … | os ver:… |
			// app ver:…" string sent as browser.
			String device_name = Build.MODEL;
			if(device_name == null)
				device_name = "";

			String display_version_name = "";
			try{
				// If the package lookup fails, the version part stays empty.
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				display_version_name = packageInfo.versionName;
			}catch(PackageManager.NameNotFoundException e){
				e.printStackTrace();
			}
			Log2.i("version:"+display_version_name);

			postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
			postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
			postParameters.add(new BasicNameValuePair("browser", "model: " +device_name + " | os ver:" + android.os.Build.VERSION.SDK_INT + " | app ver:" + display_version_name));
			if(localDataStore.isHideInterviewerVideo()){
				postParameters.add(new BasicNameValuePair("interviewer", "2")); // 2-비지터
			} else {
				postParameters.add(new BasicNameValuePair("interviewer", "1")); // 1-면접관,기본값
			}

			tryMakeAnswerSet();
		}
		else if(localDataStore.getStartMode().equals("NCS"))
		{
			movePrepare();
			finish();

		}
		else if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")){
			movePrepare();
			finish();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the download dialog. Its maximum is read from totalFileSize when the dialog is
		// created, so that field must be set before showDialog is called.
		switch (id) {
			case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setMessage("Downloading file..");
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setMax(totalFileSize);
				mProgressDialog.setProgress(0);
				mProgressDialog.show();
				return mProgressDialog;
			default:
		}
		return null;
	}

	/**
	 * Downloads each URL in order to <question video dir>/<arlistSeq[i]>.mp4. Progress is counted
	 * as cumulative bytes over all files, and movePrepare runs when it ends.
	 */
	class DownloadFileFromURL extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Resets the shared byte counter so the progress of each run starts at zero.
			sendbyte = 0;
			showDialog(DIALOG_DOWNLOAD_PROGRESS);
		}

		@Override
		protected String doInBackground(String... f_url) {
			int count;
			try {

				// Any exception ends the loop for the remaining files. onPostExecute still runs,
				// so movePrepare is called anyway.
				for(int i = 0; i< f_url.length; i++)
				{
					URL url = new URL(f_url[i]);
					URLConnection conection = url.openConnection();
					conection.connect();

					// download the file
					InputStream input = new BufferedInputStream(url.openStream(), 8192);

					// Output stream
					OutputStream output = new FileOutputStream(config.getExternalQuestionVideoDir()+"/"+arlistSeq.get(i).toString()+".mp4");

					byte data[] = new byte[1024];

					while ((count = input.read(data)) != -1) {
						// publishing the progress....
						sendbyte += count;
						// publishProgress passes no values. onProgressUpdate reads the shared
						// sendbyte field instead.
						publishProgress();
						// writing data to file

						output.write(data, 0, count);
					}

					// flushing output
					output.flush();
					// closing streams
					output.close();
					input.close();
				}

			} catch (Exception e) {
				Log2.e(e.getMessage());
			}

			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(String... progress) {
			// setting downloaded byte count
			mProgressDialog.setProgress(sendbyte);
		}

		/**
		 * After completing background task **
		 * */
		@Override
		protected void onPostExecute(String file_url) {
			// Passes the same id used in onPreExecute, so the dialog built by onCreateDialog is
			// the one dismissed.
			dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
			movePrepare();
		}

	}

	/**
	 * Resets the recording progress flags in localDataStore, then opens the recording flow with
	 * the question list, count and endtime as extras.
	 */
	private void movePrepare(){
		localDataStore.setIsMiddleResultView(false);
		localDataStore.setCheckDownload(false);
		// VIDEO_INTERVIEW goes straight to Recording, adds the discussion list when there is one,
		// and keeps this activity open. endtime is put as an int here, not as a String like in the
		// other branches.
		if(localDataStore.getStartMode().equals("VIDEO_INTERVIEW")) {
			localDataStore.setCompletedRecordingStep(0);
			localDataStore.setRecordStep(0);
			localDataStore.setIsRecord(false);
			Intent intent = new Intent(this, Recording.class);
			intent.putExtra("question_cnt", "" + arrayLength);
			intent.putExtra("endtime", endtime);
			intent.putExtra("list", questionInfos);

			//토론 아이템
			ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = this.interviewDiscussArrayList;
			if(interviewDiscussArrayList != null){
				intent.putExtra("toron", interviewDiscussArrayList);
			}

			startActivity(intent);
		} else {
			localDataStore.setCompletedRecordingStep(0);
			localDataStore.setRecordStep(0);
			localDataStore.setIsRecord(false);
			//Intro 동영상이 KR, EN, CN, JP 일 경우에 InterviewStart 로 이동.
			Log2.i("localDataStore.getIntroMovieLanguage():"+localDataStore.getIntroMovieLanguage());
			// Only these four intro language codes go through InterviewStart first. Any other
			// value opens Recording directly.
			if(localDataStore.getIntroMovieLanguage().equals("KR") || localDataStore.getIntroMovieLanguage().equals("EN") || localDataStore.getIntroMovieLanguage().equals("CN") || localDataStore.getIntroMovieLanguage().equals("JP"))
			{
				Intent intent = new Intent(this, InterviewStart.class);
				intent.putExtra("question_cnt", "" + arrayLength);
				intent.putExtra("endtime", "" + endtime);
				intent.putExtra("list",questionInfos);
				startActivity(intent);
				finish();
			}
			else
			{
				Intent intent = new Intent(this, Recording.class);
				intent.putExtra("question_cnt", ""+arrayLength);
				intent.putExtra("endtime", ""+endtime);

				intent.putExtra("list",questionInfos);
				startActivity(intent);
				finish();
			}


		}
	}

	/**
	 * Sets the same flags as movePrepare, but hands the question list, count and endtime to the
	 * personality test activity instead.
	 */
	private void moveBig5PersonalityTest() {
		localDataStore.setIsMiddleResultView(false);
		localDataStore.setCheckDownload(false);
		localDataStore.setCompletedRecordingStep(0);
		localDataStore.setRecordStep(0);
		localDataStore.setIsRecord(false);
		Intent intent = new Intent(this, Big5PersonalityTestActivity.class);
		intent.putExtra("question_cnt", "" + arrayLength);
		intent.putExtra("endtime", "" + endtime);
		intent.putExtra("list", questionInfos);

		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.next_btn:
			case R.id.txtNextLabel:
				// First step of the permission chain: camera. permissionlistener1 then asks for
				// audio, and permissionlistener2 calls next().
				TedPermission.with(this)
						.setPermissionListener(permissionlistener1)
						.setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
						.setDeniedMessage("계속하려면 설정 > 앱 > "+getString(R.string.app_name)+" > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
						.setPermissions("android.permission.CAMERA")
						.check();
				break;
			case R.id.back_btn:
			case R.id.txtBackLabel:
				finish();
				break;
			default:
				;
		}
	}

	/**
	 * Every response goes through here. The spinner is closed first, then the dialog for result
	 * "0" or the routing by mode.
	 */
	private void processEntity(String response) throws  IllegalStateException, IOException {
		progressDialog.dismiss();
		Log2.i("res : "+ response);
		try {
			JSONObject json = new JSONObject(response);
			String result = json.optString("result").toString();
			String resultText = json.optString("resulttext").toString();
			String answersetseq = json.optString("answersetseq").toString();

			if(result.equals("0"))
			{
				Dialog(resultText);
			}
			else
			{
				switch (mode) {
					case DISCUSSION:
						jsonDiscussion(json);
						break;
					case MAKE_ANSWERSET:
						// A blank answersetseq is treated as a failure. A dialog is shown and
						// nothing moves on, so a valid seq is always stored before either screen
						// opens.
						if(answersetseq.trim().length() == 0)
						{
							Dialog(getString(R.string.dlg_etc_3));
							return;
						}
						else
						{
							localDataStore.setAnswersetSeq(answersetseq);
						}

						totalFileSize = 0;
						if (localDataStore.isPersonalityTestChecked()) {
							moveBig5PersonalityTest();
						}
						else {
							movePrepare();
						}
				}
			}
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Fills questionInfos from the response's list array, up to arrayLength entries. If the array
	 * is shorter, getJSONObject throws, and a server error toast is shown with the list left
	 * partly filled.
	 */
	private void jsonDiscussion(JSONObject jso)
	{
		questionInfos = new ArrayList<QuestionInfo>();
		try {
			JSONArray array = jso.getJSONArray("list");
			// Keeps the count already set from the discussion agree or disagree data. It is read
			// from question_cnt only when that count is still 0, as on the NCS path.
			if(arrayLength == 0) {
				arrayLength = jso.getInt("question_cnt");
			}
			for(int i=0;i<arrayLength;i++)
			{
				JSONObject obj = array.getJSONObject(i);
				String title = obj.optString("title");
				int wait_time = obj.optInt("wait_time");
				int toron_time = obj.optInt("toronqtime");
				String seq = obj.optString("seq");
				String  language  = obj.optString("type");
				String  url  = obj.optString("mp4url");
				// Adds to the endtime left from onCreate, which is 0 on these paths. For example,
				// 120+30 and 90+30 give 270, which becomes 5 after the ceil below.
				endtime += toron_time + wait_time;

				Log2.i("seq:"+seq);
				QuestionInfo questionInfo = new QuestionInfo();
				questionInfo.setTitle(title);
				questionInfo.setWaittime(toron_time);
				questionInfo.setAnswertime(wait_time);
				questionInfo.setSeq(seq);
				questionInfo.setLanguage(language);
				questionInfo.setUrl(url);

				if(reTryquestionInfos != null &&  reTryquestionInfos.size() == arrayLength){
					questionInfo.setTryContinue(reTryquestionInfos.get(i).isTryContinue());
					questionInfo.setTryMode(reTryquestionInfos.get(i).isTryMode());
				}
				questionInfos.add(questionInfo);
			}
			// Retry mode shows the retry count plus one as minutes, the same as in onCreate.
			// Otherwise it shows the computed endtime.
			if(isRetryRecord){
				endtime = (int) Math.ceil(endtime / 60f);
				Log2.i(endtime+"분입니다.");

				textQuestion.setText(String.format("%s개 문항.",iRetryQuestionCount));
				textTime.setText(String.format("약 %s분 소요",(iRetryQuestionCount + 1)));
			} else {
				endtime = (int) Math.ceil(endtime / 60f);
				Log2.i(endtime+"분입니다.");

				textQuestion.setText(String.format("%s개 문항.",arrayLength));
				textTime.setText(String.format("약 %s분 소요",endtime));
			}
		}catch(JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Sets mode before the task starts, so processEntity treats the reply as an answer-set result.
	 * The spinner is skipped if the activity is already finishing.
	 */
	private void tryMakeAnswerSet() {
		if(!isFinishing())
			progressDialog.show();

		mode = MAKE_ANSWERSET;

		String URL = "";
		// CN logins use a fixed host. Otherwise the school code becomes the subdomain, and the
		// literal "example" in the host is replaced by getThirdDomain().
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			URL = "https://203.0.113.10/ajax/app.getsetinfo.ajax.php";
		} else {
			URL = "https://"+localDataStore.getSchoolCode()+".interviewapp.example/ajax/app.getsetinfo.ajax.php";
			URL = URL.replace("example",localDataStore.getThirdDomain());//도메인분리
		}

		new RetriveTask().execute(URL);
	}

	/**
	 * Sends q as qulist with the language codes. processEntity hands the reply to jsonDiscussion
	 * because mode is DISCUSSION.
	 */
	private void getDiscussionQuestionList(String q)
	{
		mode = DISCUSSION;

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("qulist",q));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

		String URL = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			URL = "https://203.0.113.10/ajax/load_questioninfo.ajax.php";
		} else {
			URL = "https://"+localDataStore.getSchoolCode()+".interviewapp.example/ajax/load_questioninfo.ajax.php";
			URL = URL.replace("example",localDataStore.getThirdDomain());//도메인분리
		}

		new RetriveTask().execute(URL);
	}

	/**
	 * POSTs postParameters as UTF-8 form data to urls[0], with 10-second connect and read
	 * timeouts. Any failure returns null, and onPostExecute turns that into a server_error dialog.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			HttpParams httpParams = new BasicHttpParams();

			httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			HttpClient httpClient = new DefaultHttpClient(httpParams);

			// Set the timeout in milliseconds until a connection is established.
			// The default value is zero, that means the timeout is not used.
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 10000;
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeoutSocket);
			HttpPost httpPost = new HttpPost(urls[0]);
			try {
				// If encoding fails, the post is sent without a body.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			String strResult = null;
			try {
				HttpResponse response = httpClient.execute(httpPost);

				if (response != null && response.getEntity() != null) {
					try {
						strResult = EntityUtils.toString(response.getEntity());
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
				// A read timeout shows the retry dialog. The null result also leads to the
				// server_error dialog, so both appear.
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
				// Shuts down the connection manager on every path, since a new client is made for
				// each request.
				httpClient.getConnectionManager().shutdown();
			}
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if(result != null)
					processEntity(result);
				else{
					progressDialog.dismiss();
					Dialog(getString(R.string.server_error));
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
	 * Shows a notification dialog with str and a close button that cancels it.
	 */
	private void Dialog(String str){
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		alert_confirm.setTitle(getString(R.string.notifications));
		alert_confirm.setMessage(str).setNegativeButton(getString(R.string.button_Close),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alert_confirm.create();
		alert.show();
	}

	/**
	 * Called from doInBackground, so it starts a thread that posts the dialog to a Handler on the
	 * main Looper; the thread ends once it has posted. Both buttons only close the dialog; nothing
	 * is resent.
	 */
	private void alertRetry() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Handler mHandler = new Handler(Looper.getMainLooper());
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						AlertDialog.Builder alert_confirm = new AlertDialog.Builder(ListPracticeInterviewStep2.this);
						alert_confirm.setTitle(getString(R.string.connection_failed)).setMessage(getString(R.string.please_retry)).setPositiveButton(getString(R.string.button_Yes),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

									}

								}).setNegativeButton(getString(R.string.button_No), null);
						alert_confirm.show();
					}
				});
			}
		}).start();
	};
}
