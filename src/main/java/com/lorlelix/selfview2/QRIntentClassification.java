/*
 * Turns a scanned QR request into a destination screen. onCreate reads a process type and its
 * identifiers from the launching intent, and LoadQR posts them to the server. The reply then opens
 * another activity, shows a confirmation dialog, or stores values and closes. Every server call
 * follows one path: a request method sets mode, rebuilds postParameters, shows the spinner and
 * runs RetriveTask, whose result processEntity routes by mode to a json* handler. Because mode and
 * postParameters are shared fields read while the task runs and when it finishes, each request
 * should complete before another starts.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.NCS.NCSMainActivity;
import com.lorlelix.selfview2.NCS.NCSSelectQuestion;
import com.lorlelix.selfview2.NCS.NCSSelectStep;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.interviewroom.InterviewClassroomDetail;
import com.lorlelix.selfview2.interviewvideo.ListVideoInterview;
import com.lorlelix.selfview2.interviewvideo.ListVideoInterviewDetail;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.selfview2.review.ReviewList;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QRIntentClassification extends BaseActivity {

	/**
	 * Comes from the intent extra of the same name and chooses which identifier keys LoadQR sends.
	 * jsonLoadQR may overwrite it with the server's "type" (ncscategory4, follow, goodanswer,
	 * goodanswer2) before choosing where to go. It is dereferenced without a null check, so the
	 * launching intent must supply it.
	 */
	String processtype;
	/**
	 * Rebuilt from scratch by each request method just before its task starts, then encoded as the
	 * form body inside RetriveTask.doInBackground on a worker thread.
	 */
	ArrayList<NameValuePair> postParameters;
	LocalDataStore localDataStore;
	ProgressDialog progressDialog;
	
	/**
	 * Tags for the request in flight. processEntity compares them with mode to choose a response
	 * handler, so their only requirement is that they differ from one another.
	 */
	static final int LOAD_QR = 1002;
	static final int INTERVIEWCLASSROOM_DETAIL = 1003;
	static final int INTERVIEWCONTEST_DETAIL = 1004;
	static final int INTERVIEWPROJECT_DETAIL = 1005;
	static final int INTERVIEWCONTEST_CANCEL = 1006;
	static final int INTERVIEWPROJECT_CANCEL = 1007;
	static final int INTERVIEWFOLLOW_DETAIL = 1008;

	/**
	 * Set by each request method before RetriveTask runs and read when the reply arrives. A
	 * request started before the previous reply is handled would make that reply be parsed by the
	 * wrong handler.
	 */
	int mode;
	
	/**
	 * Holds whichever sequence the intent supplied: irseq, homeworkseq, competitionseq or isseq,
	 * depending on processtype. Later requests, such as contest detail, project cancel and follow
	 * detail, reuse it as their seq.
	 */
	String irseq;
	/**
	 * Copied from the LOAD_QR reply for the homework process type and passed to one of the two
	 * project dialogs.
	 */
	String homeworksubject;
	String homeworkname;
	String homeworkprofessor;
	String homeworklecture_time;
	String homeworkispost;
	String homeworkispostanswersetseq;
	String homeworkendtime;
	String homeworksubmission_period;

	/**
	 * Copied from the LOAD_QR reply for the competition process type. competition_status also
	 * decides which contest dialog appears, and doubles as that dialog's participation flag.
	 */
	String competition_subject;
	String competition_endtime;
	String competition_interviewtime;
	String competition_sisangplace;
	String competition_sisangday;
	String competition_status;
	String competition_detailviewlink;
	String competition_question_cnt_user;
	String competition_question_cnt;

	/**
	 * Assigned only in onCreate's fallback branch, where its practice list is reset.
	 * jsonInterviewPractice, the only reader here, is reached only from jsonLoadQR's final branch,
	 * which handles those same unnamed process types.
	 */
	SelfviewApplication application;
	
	/**
	 * Read only for the ncscategory4 process type and sent as the ncsseq and typenumber form
	 * fields.
	 */
	String ncsseq;
	String typenumber;
	String quseq;
	
	//video interview 
	String roomseq;
	String name;
	String public2;
	String selectedMyinterviewroomadded;
	String type;
	String lang;
	String qulist;
	String univ;
	String contents;
	
	/**
	 * Sets up the screen, the spinner and the local store, copies the identifiers each process
	 * type needs from the intent, and immediately starts the QR lookup. Nothing is fetched again
	 * after this, so the intent extras determine the first request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.qrintentclassification);
		
		localDataStore = LocalDataStore.getInstance(this);
		
		
		// A single spinner is shared by all requests. Each request method shows it, and the
		// handlers dismiss it, so it stays up across chained requests such as LOAD_QR followed by
		// a room detail fetch.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false); 
		
		Intent intent = getIntent();
		// univ is read for every process type because LoadQR always sends it, even when it is
		// null.
		processtype = intent.getStringExtra("processtype");
		univ = intent.getStringExtra("univ");
		// Each branch stores the intent's identifier under irseq so later requests can use one
		// field. For example, homework and hwpractice both read "homeworkseq".
		if( processtype.equals("irquestionstart") ) {
			irseq = intent.getStringExtra("irseq");
		}
		else if( processtype.equals("homework") ) {
			irseq = intent.getStringExtra("homeworkseq");
		}
		else if( processtype.equals("competition") ) {
			irseq = intent.getStringExtra("competitionseq");
		}
		else if( processtype.equals("irpractice") ) {
			irseq = intent.getStringExtra("irseq");
		}
		else if( processtype.equals("hwpractice") ) {
			irseq = intent.getStringExtra("homeworkseq");
		}
		else if( processtype.equals("cppractice") ) {
			irseq = intent.getStringExtra("competitionseq");
		}else if( processtype.equals("follow") ) {
			irseq = intent.getStringExtra("isseq");
			quseq = intent.getStringExtra("quseq");
		}
		else if( processtype.equals("ncscategory4") ) {
			ncsseq = intent.getStringExtra("ncsseq");
			typenumber = intent.getStringExtra("typenumber");
		}
		else if( processtype.equals("customQR") ) {
			contents = intent.getStringExtra("contents");
		}
		else {
			// Any unlisted process type is treated as a question-list practice, carrying a
			// question list and a language instead of a sequence.
			qulist = intent.getStringExtra("qulist");
			lang = intent.getStringExtra("lang");
			
			// Clears the shared practice list so that jsonInterviewPractice later replaces it with
			// this QR's questions only.
			application = (SelfviewApplication)getApplicationContext();
			application.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<DaoPracticeInterviewCategory3>();
		}

		// Runs on every creation, including recreation after a configuration change, so the lookup
		// can be sent again.
		LoadQR();
	}

	/**
	 * Sends the first request. Its form fields mirror onCreate's branches: each process type posts
	 * its identifier under the key the server expects, and common fields follow. For example,
	 * homework with seq 12 posts homeworkseq=12, processtype=homework, userseq when logged in,
	 * univ and multilanguage.
	 */
	private void LoadQR() {
		// When offline, no request is sent. The alert's Close button finishes the activity.
		if (isOnline() == false) {
			Dialog(getString(R.string.connection_check));
		} 
		else {
			mode = LOAD_QR;
			
			postParameters = new ArrayList<NameValuePair>();
			
			if( processtype.equals("irquestionstart") ) {
				postParameters.add(new BasicNameValuePair("irseq", irseq));
				Log2.i("irseq:" + irseq);
			}
			else if( processtype.equals("homework") ) {
				postParameters.add(new BasicNameValuePair("homeworkseq", irseq));
				Log2.i("homeworkseq:" + irseq);
			}
			else if( processtype.equals("competition") ) {
				postParameters.add(new BasicNameValuePair("competitionseq", irseq));
				Log2.i("competitionseq:" + irseq);
			}
			else if( processtype.equals("irpractice") ) {
				postParameters.add(new BasicNameValuePair("irseq", irseq));
				Log2.i("irseq:" + irseq);
			}
			else if( processtype.equals("hwpractice") ) {
				postParameters.add(new BasicNameValuePair("homeworkseq", irseq));
				Log2.i("homeworkseq:" + irseq);
			}
			else if( processtype.equals("cppractice") ) {
				postParameters.add(new BasicNameValuePair("competitionseq", irseq));
				Log2.i("competitionseq:" + irseq);
			}
			else if( processtype.equals("follow") ) {
				postParameters.add(new BasicNameValuePair("isseq", irseq));
				postParameters.add(new BasicNameValuePair("quseq", quseq));
				Log2.i("competitionseq:" + irseq);
			}
			else if( processtype.equals("ncscategory4") ) {
				postParameters.add(new BasicNameValuePair("ncsseq", ncsseq));
				postParameters.add(new BasicNameValuePair("typenumber", typenumber));
			}else if( processtype.equals("customQR") ) {
				postParameters.add(new BasicNameValuePair("code", contents));
			}
			else {
				postParameters.add(new BasicNameValuePair("qulist", qulist));
				postParameters.add(new BasicNameValuePair("lang", lang));
				Log2.i("qulist:" + qulist);
				Log2.i("lang:" + lang);
			}
			// These fields are added for every process type after the type-specific keys. The
			// order does not matter to the form encoding.
			postParameters.add(new BasicNameValuePair("processtype", processtype));
			
			// userseq is sent only when a member sequence is stored. An empty sequence leaves the
			// field out entirely rather than sending it blank.
			if (localDataStore.getMemberSeq().length() > 0) {
				Log2.i("userseq:" + localDataStore.getMemberSeq()); 
				postParameters.add(new BasicNameValuePair("userseq",localDataStore.getMemberSeq()));
			}
			postParameters.add(new BasicNameValuePair("univ",univ));
			postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
			Log2.i("processtype:" + processtype); 
			Log2.i("userseq:" + localDataStore.getMemberSeq()); 
			
			progressDialog.show();
			
			// Every request in this class builds its URL the same way. When the saved login
			// language is "CN", a fixed host is used. Otherwise the host is built from the school
			// code, and each "co.kr" in the string is replaced by the stored third domain.
			String loadqrURL=""; 
			if( localDataStore.getSelectLoginLanguage().equals("CN") == true ) {
				loadqrURL="https://203.0.113.10/ajax/app.loadqr.ajax.php";    	
			}else {
			    loadqrURL="https://" + localDataStore.getSchoolCode() + ".interviewhub.co.kr.example/ajax/app.loadqr.ajax.php"; 
			    loadqrURL = loadqrURL.replace("co.kr", localDataStore.getThirdDomain());   
			}
			
			// The request runs asynchronously, and its reply arrives in RetriveTask.onPostExecute
			// on the main thread.
			new RetriveTask().execute(loadqrURL);
		}
	}

	/**
	 * Fetches the question list of an interview room for the irquestionstart and irpractice types.
	 * The reply is handled by jsonInterviewRoomListDetail2 only when its listcount is above zero.
	 */
	private void GetInterviewRoomListDetail(String roomseq) {
		if (isOnline() == false) {
			Dialog(getString(R.string.connection_check));
		}
		else {
			mode = INTERVIEWCLASSROOM_DETAIL;
			
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("roomseq", roomseq));
			postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
			postParameters.add(new BasicNameValuePair("multilanguage2",localDataStore.getLanguage()));
			progressDialog.show();
			
			String yetListURL="";
			if( localDataStore.getSelectLoginLanguage().equals("CN") == true ) {
			    yetListURL="https://203.0.113.10/ir/mobile/my.ajax.php";
			}else {
			    yetListURL="https://" + localDataStore.getSchoolCode() + ".interviewhub.co.kr.example/ir/mobile/my.ajax.php";
			    yetListURL = yetListURL.replace("co.kr", localDataStore.getThirdDomain());  
			   
			}
			
			new RetriveTask().execute(yetListURL);
		}
	}

	/**
	 * Requests the contest's question set. It does not check connectivity itself; every caller
	 * shown checks isOnline before calling.
	 */
	private void GetInterviewContestDetail(String seq) {
		mode = INTERVIEWCONTEST_DETAIL;
		
		progressDialog.show();

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("seq", seq));
		postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
		
		Log2.i("seq:" + seq);

		String yettDetailURL="";
		if( localDataStore.getSelectLoginLanguage().equals("CN") == true ) {
	         yettDetailURL="https://203.0.113.10/ajax/load_competition_interviewdetail.ajax.php";
		}else {
		    yettDetailURL="https://" + localDataStore.getSchoolCode() + ".interviewhub.co.kr.example/ajax/load_competition_interviewdetail.ajax.php";
		    yettDetailURL = yettDetailURL.replace("co.kr", localDataStore.getThirdDomain());   
		   
		}
		
		new RetriveTask().execute(yettDetailURL);
	}
	/**
	 * Requests the detail of a follow QR target. It posts the irseq field, which is also the value
	 * its caller passes as seq, and sends an empty quseq. Before the request it records ASeq and
	 * the VIDEO_INTERVIEW start mode in the local store.
	 */
	private void GetFollowContestDetail(String seq) {
		mode = INTERVIEWFOLLOW_DETAIL;
		
		progressDialog.show();

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("type", "informationsquare"));
		localDataStore.setASeq(irseq); 
		postParameters.add(new BasicNameValuePair("seq", irseq));
		postParameters.add(new BasicNameValuePair("quseq", ""));
		postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2",localDataStore.getLanguage()));
		progressDialog.show();
		
		localDataStore.setStartMode("VIDEO_INTERVIEW");
		String yettDetailURL="";
		if( localDataStore.getSelectLoginLanguage().equals("CN") == true ) {
	         yettDetailURL="https://203.0.113.10/ajax/app.interviewqa.detail.ajax.php";
		}else {
		    yettDetailURL="https://" + localDataStore.getSchoolCode() + ".interviewhub.co.kr.example/ajax/app.interviewqa.detail.ajax.php";
		    yettDetailURL = yettDetailURL.replace("co.kr", localDataStore.getThirdDomain());   
		   
		}
		
		new RetriveTask().execute(yettDetailURL);
	}
	
	/**
	 * Loads the homework's questions, which jsonInterviewProjectDetail turns into the Preview
	 * screen.
	 */
	private void GetInterviewProjectDetail(String seq) {
		mode = INTERVIEWPROJECT_DETAIL;
		
		progressDialog.show();

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("homeworkseq", seq));
		postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
		

		String yetpDetailURL="";
		if( localDataStore.getSelectLoginLanguage().equals("CN") == true ) {
		    yetpDetailURL="https://203.0.113.10/ajax/app.loadhomeworkdetail.ajax.php";
		}else {
		    yetpDetailURL="https://" + localDataStore.getSchoolCode() + ".interviewhub.co.kr.example/ajax/app.loadhomeworkdetail.ajax.php";
		    yetpDetailURL = yetpDetailURL.replace("co.kr", localDataStore.getThirdDomain());   
		   
		}
		
		new RetriveTask().execute(yetpDetailURL);
	}

	/**
	 * Withdraws the logged-in member from the contest. On success, processEntity flags the contest
	 * list for refresh, shows a toast and closes.
	 */
	private void CancelInterviewContest(String seq) {
		mode = INTERVIEWCONTEST_CANCEL;
		
		progressDialog.show();

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq",localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("competitionseq", seq));
		postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));

		String yetcpcancel="";
		if( localDataStore.getSelectLoginLanguage().equals("CN") == true ) {
		    yetcpcancel="https://203.0.113.10/ajax/competition_cancel.ajax.php";
		}else {
		    yetcpcancel="https://" + localDataStore.getSchoolCode() + ".interviewhub.co.kr.example/ajax/competition_cancel.ajax.php";
		    yetcpcancel = yetcpcancel.replace("co.kr", localDataStore.getThirdDomain());   
		   
		}

		new RetriveTask().execute(yetcpcancel);
	}
	
	/**
	 * Withdraws the member's homework submission. The success path mirrors the contest cancel but
	 * sets the project refresh flag instead.
	 */
	private void CancelInterviewProject(String seq) {
		mode = INTERVIEWPROJECT_CANCEL;
		
		progressDialog.show();

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("hwseq", seq));
		postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("userseq",localDataStore.getMemberSeq()));

		String yetpcancel="";
		if( localDataStore.getSelectLoginLanguage().equals("CN") == true ) {
		    yetpcancel="https://203.0.113.10/ajax/app.homeworkcancel.ajax.php";
		}else {
		    yetpcancel="https://" + localDataStore.getSchoolCode() + ".interviewhub.co.kr.example/ajax/app.homeworkcancel.ajax.php";
		    yetpcancel = yetpcancel.replace("co.kr", localDataStore.getThirdDomain());   
		   
		}

		new RetriveTask().execute(yetpcancel);
	}

	/**
	 * Shown when the contest status is "2". OK fetches the contest questions to start the
	 * interview, and the other button closes the activity. isparticipation only colors and labels
	 * the status line. The more-information link opens detailviewlink in a viewer and then
	 * finishes.
	 */
	private void DialogInterviewContestDetail(String subject, String participation_period, String award_date, 
			final String isparticipation, String questioncnt, String questioncntuser, final String detailviewlink) {

		final Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dlg_interviewcontest_detail);
		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView txtTitle = (TextView) dlg.findViewById(R.id.dlg_title);
		TextView txtSubject = (TextView) dlg.findViewById(R.id.txtSubject);
		TextView txtParticipation_period = (TextView) dlg.findViewById(R.id.txtParticipationPeriod);
		TextView txtAward_date = (TextView) dlg.findViewById(R.id.txtAwardDate);
		TextView txtIsParticipation = (TextView) dlg.findViewById(R.id.txtIsParticipation);
		TextView txtDetail = (TextView) dlg.findViewById(R.id.txtDetail);
		TextView txtInterviewQuestion = (TextView) dlg.findViewById(R.id.txtInterviewQuestion);

		txtSubject.setText(subject);

		txtParticipation_period.setText(participation_period);
		txtAward_date.setText(award_date);
		
		// Only "1" counts as participating (blue label). Any other value, including "2", gets the
		// red label.
		if (isparticipation.equals("1")) {
			txtIsParticipation.setTextColor(Color.parseColor("#0070C0"));
			txtIsParticipation.setText(getString(R.string.InterviewContest_List_Content11));
		} else {
			txtIsParticipation.setTextColor(Color.parseColor("#C00031"));
			txtIsParticipation.setText(getString(R.string.InterviewContest_List_Content4));
		}
		
		// The format resource takes two arguments in order: the total question count, then the
		// user's count.
		String strFormat = getString(R.string.InterviewContest_List_Content5);
		String strQuestionCount = String.format(strFormat, questioncnt, questioncntuser);
		txtInterviewQuestion.setText(strQuestionCount);
		
		// The underline span covers the whole label so it reads as a link.
		SpannableString spanstring = new SpannableString(getString(R.string.ViewMoreInformation));
		spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
		txtDetail.setText(spanstring);

		// A blank link (only whitespace) turns the label grey and shows the "no" string instead of
		// hiding it.
		if (!detailviewlink.equals(null)) {
			if (detailviewlink.trim().length() > 0)
				txtDetail.setVisibility(View.VISIBLE);
			else {
				txtDetail.setTextColor(Color.LTGRAY);
				txtDetail.setText(getString(R.string.no));
			}
		} else
			txtDetail.setVisibility(View.INVISIBLE);
		
		// Finishing after starting the viewer means that returning from the browser does not
		// reopen this screen.
		txtDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent urlCall = new Intent(Intent.ACTION_VIEW);
				
				Log2.i("url:" + detailviewlink);
                urlCall.setData(Uri.parse(detailviewlink));  
                QRIntentClassification.this.startActivity(urlCall);
                QRIntentClassification.this.finish();
			}
		});

		Button dlgOK = (Button) dlg.findViewById(R.id.dlg_ok);
		Button dlgNo = (Button) dlg.findViewById(R.id.dlg_cancel);
		
		dlgOK.setText(getString(R.string.InterviewContest_List_Content3));

		// The dialog stays open while the detail request runs. Success leaves the activity through
		// jsonInterviewContestDetail.
		dlgOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOnline() == false) {
					Dialog(getString(R.string.connection_check));
				} else {
					GetInterviewContestDetail(irseq);
				}
			}
		}); 

		// Declining closes both the dialog and the activity, since this screen has no content of
		// its own.
		dlgNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				QRIntentClassification.this.finish();
			}
		});

		// The window's existing attributes are copied first, and only the size is overridden: full
		// width, height fitted to content.
		WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
        wm.copyFrom(dlg.getWindow().getAttributes());
        wm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wm.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dlg.getWindow().setAttributes(wm);
		dlg.show();
	}
	
	/**
	 * Same layout and fields as the contest detail dialog, used for any status other than "2".
	 * Here OK withdraws from the contest instead of starting it.
	 */
	private void DialogInterviewContestPostedDetail(String subject, String participation_period, String award_date, 
			final String isparticipation, String questioncnt, String questioncntuser, final String detailviewlink) {

		final Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dlg_interviewcontest_detail);
		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView txtTitle = (TextView) dlg.findViewById(R.id.dlg_title);
		TextView txtSubject = (TextView) dlg.findViewById(R.id.txtSubject);
		TextView txtParticipation_period = (TextView) dlg.findViewById(R.id.txtParticipationPeriod);
		TextView txtAward_date = (TextView) dlg.findViewById(R.id.txtAwardDate);
		TextView txtIsParticipation = (TextView) dlg.findViewById(R.id.txtIsParticipation);
		TextView txtDetail = (TextView) dlg.findViewById(R.id.txtDetail);
		TextView txtInterviewQuestion = (TextView) dlg.findViewById(R.id.txtInterviewQuestion);

		txtSubject.setText(subject);

		txtParticipation_period.setText(participation_period);
		txtAward_date.setText(award_date);

		if (isparticipation.equals("1")) {
			txtIsParticipation.setTextColor(Color.parseColor("#0070C0"));
			txtIsParticipation.setText(getString(R.string.InterviewContest_List_Content11));
		} else {
			txtIsParticipation.setTextColor(Color.parseColor("#C00031"));
			txtIsParticipation.setText(getString(R.string.InterviewContest_List_Content4));
		}
		
		String strFormat = getString(R.string.InterviewContest_List_Content5);
		String strQuestionCount = String.format(strFormat, questioncnt, questioncntuser);
		txtInterviewQuestion.setText(strQuestionCount);
		
		SpannableString spanstring = new SpannableString(getString(R.string.ViewMoreInformation));
		spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
		txtDetail.setText(spanstring);

		if (!detailviewlink.equals(null)) {
			if (detailviewlink.trim().length() > 0)
				txtDetail.setVisibility(View.VISIBLE);
			else {
				txtDetail.setTextColor(Color.LTGRAY);
				txtDetail.setText(getString(R.string.no));
			}
		} else
			txtDetail.setVisibility(View.INVISIBLE);
		
		txtDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent urlCall = new Intent(Intent.ACTION_VIEW);
				
				Log2.i("url:" + detailviewlink);
                urlCall.setData(Uri.parse(detailviewlink));  
                QRIntentClassification.this.startActivity(urlCall);
                QRIntentClassification.this.finish();
			}
		});

		Button dlgOK = (Button) dlg.findViewById(R.id.dlg_ok);
		Button dlgNo = (Button) dlg.findViewById(R.id.dlg_cancel);
		
		dlgOK.setText(getString(R.string.InterviewContest_List_Content3));

		// Cancelling goes through CancelInterviewContest, whose success path finishes the
		// activity.
		dlgOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isOnline() == false) {
					Dialog(getString(R.string.connection_check));
				} else {
					CancelInterviewContest(irseq);
				}
			}
		});

		dlgNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				QRIntentClassification.this.finish();
			}
		});

		WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
        wm.copyFrom(dlg.getWindow().getAttributes());
        wm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wm.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dlg.getWindow().setAttributes(wm);
		dlg.show();
	}

	/**
	 * Shown when homework has not been submitted (ispost "0"). OK dismisses the dialog and then
	 * loads the homework's questions.
	 */
	private void DialogInterviewProjectDetail(String subject, String name, String professor, String lecture_time, String ispost, String homework_period) {
		
		final Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dlg_project_detail);  
		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		TextView txtTitle = (TextView)dlg.findViewById(R.id.dlg_title);
		TextView txtSubject = (TextView)dlg.findViewById(R.id.txtCourseName);
		TextView txtName = (TextView)dlg.findViewById(R.id.txtProjectName);
		TextView txtProfessor = (TextView)dlg.findViewById(R.id.txtProfessor);
		TextView txtLecture_time = (TextView)dlg.findViewById(R.id.txtLectureDate);
		TextView txtIspost = (TextView)dlg.findViewById(R.id.txtProjectSubmitOrNot);
		TextView txtHomework_period = (TextView)dlg.findViewById(R.id.txtSubmissionPeriod);
		
		txtSubject.setText(subject);
		txtName.setText(name);
		txtProfessor.setText(professor);
		txtLecture_time.setText(lecture_time);
		txtTitle.setText(getString(R.string.InterviewProject_List_Content4));
		
		// "1" shows the green submitted label, and any other value shows red. The dialog choice in
		// jsonLoadQR means this one only receives "0".
		if (ispost.equals("1")) {
			txtIspost.setTextColor(Color.parseColor("#009900"));
			txtIspost.setText(getString(R.string.InterviewProject_List_Content3));
		} else {
			txtIspost.setTextColor(Color.RED);
			txtIspost.setText(getString(R.string.InterviewProject_List_Content2));
		}
		txtHomework_period.setText(homework_period);
		
		Button dlgOK = (Button)dlg.findViewById(R.id.dlg_ok);
		Button dlgNo = (Button)dlg.findViewById(R.id.dlg_cancel);
		
		dlgOK.setText(getString(R.string.InterviewContest_List_Content3));
		
		// The dialog is dismissed before the connectivity check, so an offline alert replaces it
		// rather than stacking on it.
		dlgOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				if (isOnline() == false) {
					Dialog(getString(R.string.connection_check));
				} else {
					GetInterviewProjectDetail(irseq);
				}
			}
		});
		
		dlgNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				QRIntentClassification.this.finish();
			}
		});
		
		WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
        wm.copyFrom(dlg.getWindow().getAttributes());
        wm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wm.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dlg.getWindow().setAttributes(wm);
		dlg.show();
	}
	
	/**
	 * Variant for already-submitted homework, with a different title. Its OK button, relabelled,
	 * withdraws the submission through CancelInterviewProject.
	 */
	private void DialogInterviewProjectPostedDetail(String subject, String name, String professor, String lecture_time, String ispost, String homework_period) {
		
		final Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dlg_project_detail);  
		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		TextView txtTitle = (TextView)dlg.findViewById(R.id.dlg_title);
		TextView txtSubject = (TextView)dlg.findViewById(R.id.txtCourseName);
		TextView txtName = (TextView)dlg.findViewById(R.id.txtProjectName);
		TextView txtProfessor = (TextView)dlg.findViewById(R.id.txtProfessor);
		TextView txtLecture_time = (TextView)dlg.findViewById(R.id.txtLectureDate);
		TextView txtIspost = (TextView)dlg.findViewById(R.id.txtProjectSubmitOrNot);
		TextView txtHomework_period = (TextView)dlg.findViewById(R.id.txtSubmissionPeriod);
		
		txtSubject.setText(subject);
		txtName.setText(name);
		txtProfessor.setText(professor);
		txtLecture_time.setText(lecture_time);
		txtTitle.setText(getString(R.string.InterviewProject_List_Content6));
		
		if (ispost.equals("1")) {
			txtIspost.setTextColor(Color.parseColor("#009900"));
			txtIspost.setText(getString(R.string.InterviewProject_List_Content3));
		} else { 
			txtIspost.setTextColor(Color.RED);
			txtIspost.setText(getString(R.string.InterviewProject_List_Content2));
		}
		txtHomework_period.setText(homework_period);
		
		Button dlgOK = (Button)dlg.findViewById(R.id.dlg_ok);
		Button dlgNo = (Button)dlg.findViewById(R.id.dlg_cancel);
		
		dlgOK.setText(getString(R.string.InterviewContest_List_Content8));
		
		dlgOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				if (isOnline() == false) {
					Dialog(getString(R.string.connection_check));
				} else {
					CancelInterviewProject(irseq);
				}
			}
		});
		
		dlgNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dlg.dismiss();
				QRIntentClassification.this.finish();
			}
		});
		WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
        wm.copyFrom(dlg.getWindow().getAttributes());
        wm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wm.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dlg.getWindow().setAttributes(wm);
		dlg.show();
	}

	/**
	 * Posts postParameters as a UTF-8 form to the single URL given and hands the response body, as
	 * a string, back to the main thread.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			String httpResponse = null;
			HttpClient httpClient = new DefaultHttpClient();

			// Connecting may take up to 20000 ms and each read waits up to 8000 ms. Either timeout
			// ends up as a null result.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);

			HttpPost httpPost = new HttpPost(urls[0]);

			// If UTF-8 encoding were unsupported, the POST would go out without a body.
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Every network or protocol failure listed below is logged and swallowed, so the
			// caller sees only a null body, not the cause.
			try {
				HttpResponse response = httpClient.execute(httpPost);

				try {
					if (response.getEntity() != null) {
						httpResponse = EntityUtils.toString(response.getEntity());
					}
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) { 
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// null means one of: the request failed, the response had no entity, or reading the
			// entity failed.
			return httpResponse;
		}

		/**
		 * Runs on the main thread. A body is parsed by processEntity. A null body closes the
		 * spinner and shows the generic server error alert, whose Close finishes the activity.
		 */
		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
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
			else {
				progressDialog.dismiss();
				Dialog(getString(R.string.server_error));
			}
		}
	}

	/**
	 * Every reply must be a JSON object with "result" and "resulttext". Result "0" shows
	 * resulttext as an alert. Any other value routes by mode to the matching handler.
	 */
	private void processEntity(String result) throws IllegalStateException, IOException {
		Log2.i("res : " + result);

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(result);
			// getString throws if either key is missing, and that falls into the JSON error branch
			// below, giving a server-error toast.
			String resultValue = jsonObject.getString("result").toString();
			String resulttext = jsonObject.getString("resulttext").toString();

			if(resultValue.equals("0")) {
				progressDialog.dismiss();
				Dialog(resulttext);
			}
			else {
				// Handlers that start another request (such as jsonLoadQR) leave the spinner
				// showing. The others dismiss it here or inside their handler.
				switch (mode) {
				case LOAD_QR:
					jsonLoadQR(jsonObject);
					break;
				case INTERVIEWCLASSROOM_DETAIL:
					
					// optInt returns 0 when listcount is absent or not numeric, so a reply without
					// it shows the no-data alert.
					int listcount = jsonObject.optInt("listcount");
					if (listcount > 0) {
						progressDialog.dismiss();
						jsonInterviewRoomListDetail2(jsonObject);
					}
					else {
						progressDialog.dismiss();
						Dialog(getString(R.string.NoData));
					}
					break;
				case INTERVIEWCONTEST_DETAIL:
					progressDialog.dismiss();
				 
					jsonInterviewContestDetail(jsonObject);
					break;
				case INTERVIEWPROJECT_DETAIL:
					progressDialog.dismiss(); 
					jsonInterviewProjectDetail(jsonObject);
					break;
				// Cancel replies carry no payload of interest. Success alone sets the refresh
				// flag, shows the completion toast and closes.
				case INTERVIEWCONTEST_CANCEL:
					progressDialog.dismiss();
					localDataStore.setCTRefresh(true);
					Toast.makeText(getApplicationContext(), getString(R.string.dlg_etc_14), Toast.LENGTH_SHORT).show();
					this.finish();
					break;
				case INTERVIEWPROJECT_CANCEL:
					progressDialog.dismiss();
					localDataStore.setPRRefresh(true);
					Toast.makeText(getApplicationContext(), getString(R.string.dlg_etc_14), Toast.LENGTH_SHORT).show();
					this.finish();
					break;
				// The raw reply string is passed on as well, because the follow detail screen
				// receives the whole JSON text.
				case INTERVIEWFOLLOW_DETAIL:
					progressDialog.dismiss();
					jsonInterviewFollowDetail(jsonObject, result);
					break;
				default:
					break;
				}
			}
		}  
		catch(JSONException e) {
			// A malformed reply gets only a toast; the activity stays open behind it.
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} 
	} 

	/**
	 * Handles the LOAD_QR reply. The server's "type" can first override processtype; then one
	 * branch per process type either chains a second request, shows a dialog, opens a screen
	 * directly, or stores values and closes.
	 */
	private void jsonLoadQR(JSONObject jsonObject ) {

		// Marks the local store so that screens opened from here know the flow began from a QR
		// code.
		localDataStore.setStartPoint("QR_CODE");
		
		// optString returns "" rather than null for a missing key, so an absent type leaves
		// processtype unchanged.
		String type = jsonObject.optString("type");
		if( type != null && type.equals("ncscategory4") == true ) {
			processtype = "ncscategory4";
		}  
		else if( type != null && type.equals("follow") == true ) {
			// For a follow reply, the first list entry supplies seq and quseq. If "list" is
			// missing or empty, the exception is logged and irseq stays as the intent set it.
			try {
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				irseq = jsonArray.getJSONObject(0).optString("seq");
				quseq = jsonArray.getJSONObject(0).optString("quseq");
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			processtype = "follow";
		}  
		else if( type != null && type.equals("goodanswer") == true ) {
			processtype = "goodanswer";
		}  
		else if( type != null && type.equals("goodanswer2") == true ) {
			processtype = "goodanswer2";
		}  
		
		
		// The room maker and the "added to my rooms" flag are saved in fields because
		// jsonInterviewRoomListDetail2 later forwards them to InterviewClassroomDetail.
		if( processtype.equals("irquestionstart") == true ) {
			roomseq = irseq;
			name = jsonObject.optString("interviewroommaker");
			public2 = "1";
			selectedMyinterviewroomadded = jsonObject.optString("myinterviewroomadded");
			// A flag of "1" gives type "my"; anything else, including a missing flag, gives "all".
			this.type = selectedMyinterviewroomadded.equals("1") ? "my" : "all";
			String all = jsonObject.optString("all");
			
			GetInterviewRoomListDetail(roomseq);
		}
		else if( processtype.equals("homework") == true ) {
			homeworksubject = jsonObject.optString("homeworksubject");
			homeworkname = jsonObject.optString("homeworkname");
			homeworkprofessor = jsonObject.optString("homeworkprofessor");
			homeworklecture_time = jsonObject.optString("homeworklecture_time");
			homeworkispost = jsonObject.optString("homeworkispost");
			homeworkispostanswersetseq = jsonObject.optString("homeworkispostanswersetseq");
			homeworkendtime = jsonObject.optString("homeworkendtime");
			homeworksubmission_period = jsonObject.optString("homeworksubmission_period");
			
			// Only "0" selects the unsubmitted dialog. Any other value, including a missing one
			// (""), selects the posted dialog.
			if (homeworkispost.equals("0")) {
				DialogInterviewProjectDetail(homeworksubject, homeworkname, homeworkprofessor, homeworklecture_time, homeworkispost, homeworksubmission_period);
		    } else { 
		    	DialogInterviewProjectPostedDetail(homeworksubject, homeworkname, homeworkprofessor, homeworklecture_time, homeworkispost, homeworksubmission_period);
		    }
		}
		else if( processtype.equals("competition") == true ) {
			competition_subject = jsonObject.optString("competition_subject");
			competition_endtime = jsonObject.optString("competition_endtime");
			competition_interviewtime = jsonObject.optString("competition_interviewtime");
			competition_sisangplace = jsonObject.optString("competition_sisangplace");
			competition_sisangday = jsonObject.optString("competition_sisangday");
			competition_status = jsonObject.optString("competition_status");
			competition_detailviewlink = jsonObject.optString("competition_detailviewlink");
			competition_question_cnt_user = jsonObject.optString("competition_question_cnt_user");
			competition_question_cnt = jsonObject.optString("competition_questioncnt");
			
			// Status "2" opens the join dialog. Every other status, for example "1" or "", opens
			// the withdraw dialog.
			if (competition_status.equals("2")) {
				DialogInterviewContestDetail(competition_subject, competition_interviewtime, competition_sisangday, competition_status,
						competition_question_cnt, competition_question_cnt_user, competition_detailviewlink);
		    } else { 
		        DialogInterviewContestPostedDetail(competition_subject, competition_interviewtime, competition_sisangday, competition_status,
		        		competition_question_cnt, competition_question_cnt_user, competition_detailviewlink);
		    }
		} 
		else if( processtype.equals("irpractice") == true ) {
			roomseq = irseq;
			name = jsonObject.optString("interviewroommaker");
			public2 = "1";
			selectedMyinterviewroomadded = jsonObject.optString("myinterviewroomadded");
			this.type = selectedMyinterviewroomadded.equals("1") ? "my" : "all";
			String all = jsonObject.optString("all");
			
			GetInterviewRoomListDetail(roomseq);
		}
		else if( processtype.equals("hwpractice") == true ) {
			// Practice variants skip the confirmation dialogs and go straight to the question
			// fetch.
			if (isOnline() == false) {
				Dialog(getString(R.string.connection_check));
			} 
			else {
				GetInterviewProjectDetail(irseq);
			}
		}
		else if( processtype.equals("cppractice") == true ) {
			if (isOnline() == false) {
				Dialog(getString(R.string.connection_check));
			} 
			else {
				GetInterviewContestDetail(irseq);
			}
		}
		else if( processtype.equals("follow") == true ) {
			if (isOnline() == false) {
				Dialog(getString(R.string.connection_check));
			}else {
				// If the list lookup left irseq empty (optString gives "" for a missing seq), the
				// top-level "isseq" is used instead.
				if( irseq == null || irseq.length() <= 0 ) {
					irseq = jsonObject.optString("isseq");
				}
				GetFollowContestDetail(irseq);
			}
		}else if( processtype.equals("customQR") == true ) {
			// type here is the local value from the reply, not the field. "ncscategory1" opens the
			// NCS main screen, "ciacollege" opens the review list for that college, and anything
			// else shows no-data.
			if (type.equals("ncscategory1")) {
             	
				String ncsseq = jsonObject.optString("seq"); 
				String category1 = jsonObject.optString("category1seq");
				
				Intent intent = new Intent(QRIntentClassification.this, NCSMainActivity.class);
				intent.putExtra("category1", category1);
				intent.putExtra("ncsseq", ncsseq);
				startActivity(intent);
				   
				QRIntentClassification.this.finish();
			  }
			else if( type.equals("ciacollege") == true ) {
				String college = jsonObject.optString("college");
				Intent intent = new Intent(QRIntentClassification.this, ReviewList.class);
				intent.putExtra("visibletop", true);
				intent.putExtra("college", college);
				startActivity(intent);   
				QRIntentClassification.this.finish();
				
			}
			else {
				progressDialog.dismiss();
				Dialog(getString(R.string.NoData));
			}
		}
		else if( processtype.equals("ncscategory4") == true ) {
			// Opens the NCS step screen preloaded with all four category sequences from the reply,
			// then closes.
			if (isOnline() == false) {
				Dialog(getString(R.string.connection_check));
			}
			else{
             	
				String ncsseq = jsonObject.optString("seq"); 
				String category1 = jsonObject.optString("category1seq");
				String category2 = jsonObject.optString("category2seq");
				String category3 = jsonObject.optString("category3seq");
				String category4 = jsonObject.optString("category4seq");
				
				Intent intent = new Intent(QRIntentClassification.this, NCSSelectStep.class);
				intent.putExtra("category1", category1);
				intent.putExtra("category2", category2 );
				intent.putExtra("category3", category3);
				intent.putExtra("category4", category4);
				intent.putExtra("ncsseq", ncsseq);
				startActivity(intent);
				
				QRIntentClassification.this.finish();
			} 
		}  
		else if( processtype.equals("goodanswer") == true ) {
			
			// goodanswer starts no screen. It stores the reply's language in a static field of
			// ListVideoInterview and closes.
			ListVideoInterview.qrViewLang = jsonObject.optString("lang");
			QRIntentClassification.this.finish();
		}  
		else if( processtype.equals("goodanswer2") == true ) {
			// goodanswer2 fixes the language to "KR" and stores the reply's category1 alongside
			// it.
			ListVideoInterview.qrViewLang = "KR";
			ListVideoInterview.qrCategory = jsonObject.optString("category1");
			QRIntentClassification.this.finish();
		}  
		else {
			// Fallback for question-list practice. A listcount of 0 or a missing listcount shows
			// no-data instead of building the list.
			progressDialog.dismiss();
			int listcount = jsonObject.optInt("listcount");
			
			if(listcount > 0) {
				jsonInterviewPractice(jsonObject);
			}
			else {
				Dialog(getString(R.string.NoData));
			}
		}
	}
	
	/**
	 * Builds a practice category entry for each element of "list" and stores the whole list on the
	 * application object. It then opens the second practice step with the same processtype and
	 * lang. A missing "list" gives a server-error toast and the activity stays open.
	 */
	private void jsonInterviewPractice(JSONObject jsonObject) {
		try {
			ArrayList<DaoPracticeInterviewCategory3> arDaoPracticeInterviewCategory3 = new ArrayList<DaoPracticeInterviewCategory3>();
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			int arraySize = jsonArray.length();

			int j = 0;
			while (j < arraySize) {
				JSONObject obj = jsonArray.getJSONObject(j);
				String title = obj.optString("title").toString();
				String seq = obj.optString("seq").toString();
				String type = obj.optString("type").toString();
				// The two times are crossed when stored: "wait_time" goes to setQtime and
				// "toronqtime" goes to setWait_time.
				int waittime = obj.optInt("toronqtime");
				int wait_time = obj.optInt("wait_time");
				String url = obj.optString("url").toString();

				DaoPracticeInterviewCategory3 dao = new DaoPracticeInterviewCategory3();

				dao.setCode(seq);
				dao.setTypeName(title);
				dao.setLanguage(type);
				dao.setQtime(wait_time);
				dao.setWait_time(waittime);
				dao.setAdmin(false);
				dao.setUrl(url);

				arDaoPracticeInterviewCategory3.add(dao);
				Log2.i("title:" + title);
				j++;
			}
			// Start mode and tab index are written before the next screen starts, so they are
			// already set when it opens.
			localDataStore.setStartMode("INTERVIEW_PRACTICE");
			localDataStore.setTabPracticeIndex("qr_interviewpractice");
			application.SelectedarListDaoPracticeInterviewCategory3s = arDaoPracticeInterviewCategory3;
			Intent listQuestionPracticeStep2Intent = new Intent(QRIntentClassification.this, ListPracticeInterviewStep2.class);
			listQuestionPracticeStep2Intent.putExtra("processtype", processtype);
			listQuestionPracticeStep2Intent.putExtra("lang", lang); 
			startActivity(listQuestionPracticeStep2Intent);
			QRIntentClassification.this.finish();
		} 
		catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Converts the homework reply's "question" array into QuestionInfo entries and opens Preview
	 * with them. An empty array shows no-data instead.
	 */
	private void jsonInterviewProjectDetail(JSONObject jsonObject) {
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("question");
			int arrLength = jsonArray.length();
			ArrayList<QuestionInfo> list = new ArrayList<QuestionInfo>();
			String title;
			int waitTime, answerTime;
			String seq, lang, url;
			JSONObject jsonObj;

			for (int i = 0; i < arrLength; i++) {
				jsonObj = jsonArray.getJSONObject(i);

				title = jsonObj.optString("title").toString();
				waitTime = jsonObj.optInt("waittime"); 
				answerTime = jsonObj.optInt("answertime");
				seq = jsonObj.optString("seq");
				url = jsonObj.optString("url");
				lang = jsonObj.optString("lang");
				
				// Only the first question's language is kept as the intro movie language. For
				// example, questions in EN then KR store EN.
				if( i == 0 ) {
					localDataStore.setIntroMovieLanguage(lang);		 
				}
				
				QuestionInfo qi = new QuestionInfo();
				qi.setTitle(title);
				qi.setWaittime(waitTime);
				qi.setAnswertime(answerTime);
				qi.setSeq(seq);
				qi.setUrl(url);
				qi.setLanguage(lang);
				
				list.add(qi);
			}
			 
			progressDialog.dismiss();

			int arraylength = list.size();

			// The homework seq and the SUBMIT_PROJECT start mode are stored only when there is at
			// least one question to show.
			if (arraylength > 0) {
				LocalDataStore.getInstance(this).setHomeworkSeq(irseq);
				localDataStore.setStartMode("SUBMIT_PROJECT");
				// Clears the static selected-question list so no earlier NCS selection carries
				// into this submission.
				NCSSelectQuestion.g_squestionseqlist = "";
				Intent intent = new Intent(QRIntentClassification.this, Preview.class);

				intent.putExtra("subject", jsonObject.optString("subject"));
				// The count is sent as a string. Three questions give "3".
				intent.putExtra("question_cnt", "" + arraylength);
				intent.putExtra("endtime", jsonObject.optString("endtimetext"));
				intent.putExtra("list", list);
				startActivity(intent);
				
				QRIntentClassification.this.finish();
			}
			else {
				Dialog(getString(R.string.NoData));
			}

		}
		catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	}
 
	/**
	 * Opens the video interview detail screen with the full reply text, fixed category and type
	 * tags, and irseq as SEQ.
	 */
	private void jsonInterviewFollowDetail(JSONObject jsonObject, String res) {
		Intent intent = new Intent(QRIntentClassification.this, ListVideoInterviewDetail.class);
		
		intent.putExtra("JSON", res);
		intent.putExtra("CATEGORY", "qrcode_follow");
		intent.putExtra("TYPE", "informationsquare");
		intent.putExtra("SEQ", irseq);
		
		try {
			JSONObject jsonObj1;
			jsonObj1 = jsonObject.getJSONObject("detail");
			
			// If "detail" or its "quseq" is missing, the catch sends an empty QUSEQ instead of
			// stopping the hand-off.
			intent.putExtra("QUSEQ", jsonObj1.getString("quseq").toString());
		}catch(Exception e) {
			intent.putExtra("QUSEQ", "");
		}
		
		startActivity(intent);
		QRIntentClassification.this.finish();
	}
	
	/**
	 * Same question parsing as the project handler. When at least one question exists, it also
	 * stores ASeq, the INTERVIEW_CONTEST start mode and the question count as the maximum, then
	 * opens the contest's first step.
	 */
	private void jsonInterviewContestDetail(JSONObject jsonObject) {
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("question");
			int arrLength = jsonArray.length();
			ArrayList<QuestionInfo> list = new ArrayList<QuestionInfo>();
			String title;
			int waitTime, answerTime,endtime;
			String seq, url, lang;
			JSONObject jsonObj;

			for (int i = 0; i < arrLength; i++) {
				jsonObj = jsonArray.getJSONObject(i);

				title = jsonObj.optString("title").toString();
				waitTime = jsonObj.optInt("waittime");
				answerTime = jsonObj.optInt("answertime");
				endtime = jsonObj.optInt("endtime");
				seq = jsonObj.optString("seq");
				url = jsonObj.optString("url");
				lang = jsonObj.optString("lang");
				
				if( i == 0 ) {
					localDataStore.setIntroMovieLanguage(lang);		 
				}
				
				QuestionInfo qi = new QuestionInfo();
				qi.setTitle(title);
				qi.setWaittime(waitTime);
				qi.setAnswertime(answerTime);
				qi.setSeq(seq);
				qi.setUrl(url);
				qi.setLanguage(lang);
				
				list.add(qi);
			}
			 
			progressDialog.dismiss();

			int arraylength = list.size();

			if (arraylength > 0) {
				localDataStore.setASeq(irseq); 
				localDataStore.setStartMode("INTERVIEW_CONTEST");
				// The maximum count equals the number of parsed questions. For example, four
				// questions store 4.
				localDataStore.setMaxCount(arraylength);
				Intent intent = new Intent(QRIntentClassification.this, ListInterviewContestStep1_1.class);

				intent.putExtra("subject", jsonObject.optString("subject"));
				intent.putExtra("question_cnt", "" + arraylength);
				intent.putExtra("endtime", jsonObject.optString("endtime"));
				intent.putExtra("list", list);
				startActivity(intent);
				 
				QRIntentClassification.this.finish();
			}
			else {
				Dialog(getString(R.string.NoData));
			}

		}
		catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Turns the room reply's "list" into classroom question objects and opens
	 * InterviewClassroomDetail. Room-level data comes from the fields saved in jsonLoadQR, plus
	 * the reply's subject, content and subscription state.
	 */
	private void jsonInterviewRoomListDetail2(JSONObject jsonObject) {
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			String arrayToString = jsonArray.toString();
			Log2.i("arrayToString:" + arrayToString);

			int arrLength = jsonArray.length();
			ArrayList<DaoInterviewClassroomQuestion2> list = new ArrayList<DaoInterviewClassroomQuestion2>();
			String subject;
			String questionType;
			String imageURL, url, seq;
			String quseq;
			String viewcount;
			String answersetseq;
			String duration;
			String username;
			String content;
			String voice_sink;
			int toronqtime;
			int wait_time;
			JSONObject jsonObj;
			String lang;

			for (int i = 0; i < arrLength; i++) {
				jsonObj = jsonArray.getJSONObject(i);

				// Only the subject is trimmed. Other strings are stored exactly as the server sent
				// them.
				subject = jsonObj.optString("subject").toString().trim();
				questionType = jsonObj.optString("type").toString();
				imageURL = jsonObj.optString("imagesrc").toString();
				url = jsonObj.optString("mp4url");
				seq = jsonObj.optString("seq");
				quseq = jsonObj.optString("quseq");
				viewcount = jsonObj.optString("viewcount").toString();
				answersetseq = jsonObj.optString("answerseq").toString();
				duration = jsonObj.optString("duration").toString();
				username = jsonObj.optString("name").toString();
				content = jsonObj.optString("content").toString(); 
				voice_sink = jsonObj.optString("voice_sink").toString();
				lang = jsonObj.optString("lang").toString();
				// An image path without an http or https scheme is prefixed with the site base
				// address, chosen by the same "CN" rule as the request URLs.
				if (!(imageURL.contains("http://") || imageURL.contains("https://") == true)) {
					String url2 = "";
					if( localDataStore.getSelectLoginLanguage().equals("CN") == true ) {
						url2="https://203.0.113.10"; 
					}else {
						url2="https://" + localDataStore.getSchoolCode() + ".interviewhub.co.kr.example";  
						url2 = url2.replace("co.kr", localDataStore.getThirdDomain());
					}
					imageURL = url2 + imageURL; 
				}
				wait_time = jsonObj.optInt("wait_time");
				toronqtime = jsonObj.optInt("toronqtime");

				DaoInterviewClassroomQuestion2 dao = new DaoInterviewClassroomQuestion2();

				dao.setSubject(subject);
				dao.setType(questionType);
				dao.setImagesrc(imageURL);
				dao.setUrl(url);
				dao.setSeq(seq);
				dao.setQuseq(quseq);
				dao.setViewcount(viewcount);
				dao.setAnswersetseq(answersetseq);
				dao.setDuration(duration);
				dao.setName(username);
				dao.setContent(content);
				// Question timing is stored crossed as well: toronqtime becomes the wait time and
				// wait_time becomes the answer time.
				dao.setWaittime(toronqtime);
				dao.setAnswertime(wait_time);
				dao.setVoice_sink(voice_sink);
				dao.setLang(lang);

				list.add(dao);
			}
			
			// The spinner is dismissed after this branch whichever way it goes, including after
			// the screen has been started and finish requested.
			if (list.size() > 0) {
				String subject2 = jsonObject.optString("subject").toString();
				String content2 = jsonObject.optString("content").toString();
				String subscribed = jsonObject.optString("subscribed").toString(); 
				
				Intent intent = new Intent(QRIntentClassification.this, InterviewClassroomDetail.class);
				intent.putExtra("list", list);
				intent.putExtra("roomseq", roomseq);
				intent.putExtra("name", name);
				intent.putExtra("subject", subject2);
				intent.putExtra("public2", public2);
				intent.putExtra("subscribed", subscribed);
				intent.putExtra("myinterviewroomadded", selectedMyinterviewroomadded);
				intent.putExtra("type", type);
				intent.putExtra("content",content2);		
				
				startActivity(intent);
				QRIntentClassification.this.finish();
			}
			else {
				Dialog(getString(R.string.NoData));
			}
			progressDialog.dismiss();
		}
		catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	} 

	/**
	 * Counts a network that is still connecting as online. With no active network at all, it
	 * returns false.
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
	 * Shows a one-button alert with the given text. Its Close button cancels the alert and
	 * finishes the activity, so each error alert routed here ends this screen.
	 */
	private void Dialog(String content) {
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(QRIntentClassification.this);
		alert_confirm.setTitle(getString(R.string.notifications));
		alert_confirm.setMessage(content).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 dialog.cancel();
               QRIntentClassification.this.finish();

						}
		});
		AlertDialog alert = alert_confirm.create();
		alert.show();
	}
}
