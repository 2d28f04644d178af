/*
 * Shows one interview contest passed in the launching Intent and lets the user either start it or
 * cancel an existing entry. onCreate fills the labels and, depending on the stored school type and
 * member type, shows one of the student-number, grade/class/number or phone-number inputs. Three
 * actions post form data to the server through the shared RetriveTask: loading the question
 * detail, cancelling the entry, and changing grade/class/number. Each request builder fills the
 * postParameters field and sets MODE before starting the task, and processEntity switches on MODE
 * to decide what the JSON reply means, so one request at a time is assumed. A successful detail
 * load stores settings in LocalDataStore and opens either Preview or ListInterviewContestStep1_1.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.DaoInterviewContest;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.game.GameStartPreviewContest;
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
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListInterviewContestDetail extends BaseActivity implements View.OnClickListener {
	/**
	 * Form fields for the next RetriveTask. It is replaced before each request and read by
	 * doInBackground on the worker thread, so it must be filled before the task starts; a retry
	 * from alertRetry reuses whatever list is still here.
	 */
	ArrayList<NameValuePair> postParameters;
	LocalDataStore localDataStore;
	ProgressDialog progressDialog;

	private DaoInterviewContest mDaoInterviewContest;

	/**
	 * Request kinds. MODE holds the one last started, and processEntity and alertRetry switch on
	 * it; 0 means no request has been started yet.
	 */
	static final int LOAD_DETAIL = 101, SUBMIT_CANCEL = 102, CHANGE_GRADE = 103;
	int MODE = 0;

    EditText txtStudentNumber, txtGCA, txtMyPhonenumber;
    Button btnStNum, btnGCA, btnMyPhonenumber;

    private Dialog dialogGrade;
    /**
     * Choice lists for the grade/class/number pickers, built in onCreate only for chs/hs members
     * who are not ADMIN or PROFESSOR. The grade list's first entry is a label string rather than a
     * number.
     */
    private CharSequence[] itemsGrade, itemsClassroom, itemsNumber;
    /**
     * Picker buttons of the most recently built grade dialog. Each button's tag holds the chosen
     * value (grade index, class 1-15, number 1-50), or null until something is picked.
     */
    private Button btnGrade, btnClassroom, btnNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_interview_contest_detail);

		localDataStore = LocalDataStore.getInstance(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
		TextView txtNextLabel = (TextView) findViewById(R.id.txtNextLabel);
		ImageButton btnNext = (ImageButton) findViewById(R.id.next_btn);

		btnBack.setOnClickListener(this);
		txtNextLabel.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		
		Intent intent = getIntent();
		// Read with no default; collegeAcc.length() below needs the caller to supply this extra
		// whenever a college member other than ADMIN or PROFESSOR opens an unentered contest.
		String collegeAcc = intent.getStringExtra("collegeacc");
		// The contest object is required: its getters are called below without a null check.
		mDaoInterviewContest = (DaoInterviewContest) intent.getSerializableExtra("Contests");

		// A positive game count makes the start action open the game preview; otherwise the start
		// action fetches the question detail for a video interview.
		if(mDaoInterviewContest.getGameCnt() > 0){
			txtNextLabel.setText(getString(R.string.InterviewContest_GameInterview));
		}else{
			txtNextLabel.setText(getString(R.string.InterviewContest_VideoInterview));
		}
		
		TextView txtSubject = (TextView) findViewById(R.id.txtSubject);
		TextView txtParticipationPeriod = (TextView) findViewById(R.id.txtParticipationPeriod);
		TextView txtAwardDate = (TextView) findViewById(R.id.txtAwardDate);
		TextView txtIsParticipation = (TextView) findViewById(R.id.txtIsParticipation);
		TextView txtInquire = (TextView) findViewById(R.id.txtInquire);

        LinearLayout layoutStudentNumber = (LinearLayout) findViewById(R.id.layoutStudentNumber);
        LinearLayout layoutGCA = (LinearLayout) findViewById(R.id.layoutGCA);

        txtStudentNumber = (EditText) findViewById(R.id.txtStudentNumber);
        txtGCA = (EditText) findViewById(R.id.txtGCA);
        txtMyPhonenumber = (EditText) findViewById(R.id.txtMyPhonenumber);

        btnStNum = (Button) findViewById(R.id.btnStudentNumber);
        btnGCA = (Button) findViewById(R.id.btnGCA);
        btnMyPhonenumber = (Button) findViewById(R.id.btnMyPhonenumber);

        Button btnCancelParticipation = (Button) findViewById(R.id.btnCancelParticipation);
		
		txtSubject.setText(mDaoInterviewContest.getSubject());
		txtParticipationPeriod.setText(mDaoInterviewContest.getInterviewtime());
		txtAwardDate.setText(mDaoInterviewContest.getSisangday());
		txtInquire.setText(mDaoInterviewContest.getSisangplace());
		
		String IsParticipationMsg = "";
		// Status "1" is treated as already entered. The identifier inputs are hidden and only the
		// cancel button is offered, and onClick refuses to start again in this state.
		if(mDaoInterviewContest.getStatus().equals("1")){
			txtIsParticipation.setTextColor(Color.parseColor("#ff3333"));
			IsParticipationMsg = getString(R.string.InterviewContest_List_Content11);

			layoutStudentNumber.setVisibility(View.GONE);
			layoutGCA.setVisibility(View.GONE);
			btnCancelParticipation.setVisibility(View.VISIBLE);
		}else{
			txtIsParticipation.setTextColor(Color.parseColor("#ff3333"));
			IsParticipationMsg = getString(R.string.InterviewContest_List_Content4);

			// Each school type shows a different identifier field, prefilled from
			// getStudentNumber(); ADMIN and PROFESSOR members see no identifier field at all.
			if(localDataStore.getSchoolType().equals("college")) {
				layoutGCA.setVisibility(View.GONE);
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
				txtStudentNumber.setText(localDataStore.getStudentNumber());

				if(localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")){
					layoutStudentNumber.setVisibility(View.GONE);
				}else{
					layoutStudentNumber.setVisibility(View.VISIBLE);
					// An empty collegeAcc lets the user edit the student number. A non-empty one
					// hides the edit button with INVISIBLE, so its layout space stays.
					if(collegeAcc.length()==0){
						btnStNum.setVisibility(View.VISIBLE);
					}else{
						btnStNum.setVisibility(View.INVISIBLE);
					}
				}
			}else if(localDataStore.getSchoolType().equals("chs") || localDataStore.getSchoolType().equals("hs")){
				layoutStudentNumber.setVisibility(View.GONE);
				txtGCA.setText(localDataStore.getStudentNumber());

				if(localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")){
					layoutGCA.setVisibility(View.GONE);
				}else{
					layoutGCA.setVisibility(View.VISIBLE);
					// A stored grade of "4" hides the edit button, so that value cannot be changed
					// from this screen.
					if(localDataStore.getGrade().equals("4")){
						btnGCA.setVisibility(View.INVISIBLE);
					}else{
						btnGCA.setVisibility(View.VISIBLE);
					}

					// Grade offers a label and then 1 to 3, class holds "1" to "15", and number
					// holds "1" to "50". The pickers store index+1 for class and number so the tag
					// matches the shown text.
					itemsGrade = new CharSequence[] {	getString(R.string.Join_select_4), "1", "2", "3"};
					itemsClassroom = new CharSequence[15];
					for (int i = 0; i < 15; i++) itemsClassroom[i] = i+1+"";
					itemsNumber = new CharSequence[50];
					for (int i = 0; i < 50; i++) itemsNumber[i] = i+1+"";
				}
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN );
			}else{
				layoutStudentNumber.setVisibility(View.GONE);
				layoutGCA.setVisibility(View.GONE);

				localDataStore.setStudentNumber("0");
				txtMyPhonenumber.setText(localDataStore.getStudentNumber());
			}

			btnCancelParticipation.setVisibility(View.GONE);
		}

		txtIsParticipation.setText(IsParticipationMsg);

		// Blank or whitespace-only input is ignored. Otherwise the untrimmed text replaces both
		// the field and the stored student number.
		btnStNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText edittext = new EditText(ListInterviewContestDetail.this);
				edittext.setHint("학번을 입력해주세요.");
				AlertDialog.Builder alert = new AlertDialog.Builder(ListInterviewContestDetail.this);
				alert.setTitle("학번 변경");
				alert.setView(edittext);
				alert.setPositiveButton("변경", (dialog, whichButton) -> {
					String studentno = edittext.getText().toString();
					if (studentno.trim().length() > 0) {
						txtStudentNumber.setText(edittext.getText().toString());
						localDataStore.setStudentNumber(edittext.getText().toString());
					}
				});
				alert.setNegativeButton("취소", (dialog, whichButton) -> {
				});
				alert.show();
			}
		});

        btnGCA.setOnClickListener(v -> DialogModifyGradeClassroomNumber());

		// Same flow as the student-number dialog, but it updates the phone field. The value is
		// still saved through setStudentNumber, the slot shared by all three identifier kinds.
		btnMyPhonenumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EditText edittext = new EditText(ListInterviewContestDetail.this);
				edittext.setHint("전화번호를 입력해주세요.");
				AlertDialog.Builder alert = new AlertDialog.Builder(ListInterviewContestDetail.this);
				alert.setTitle("전화번호 변경");
				alert.setView(edittext);
				alert.setPositiveButton("변경", (dialog, whichButton) -> {
					String studentno = edittext.getText().toString();
					if (studentno.trim().length() > 0) {
						txtMyPhonenumber.setText(edittext.getText().toString());
						localDataStore.setStudentNumber(edittext.getText().toString());
					}
				});
				alert.setNegativeButton("취소", (dialog, whichButton) -> {
				});
				alert.show();
			}
		});
		
		// Checks connectivity first. The parameters are built before trySubmitCancel because
		// RetriveTask reads the postParameters field when it runs.
		btnCancelParticipation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isOnline()){
					Dialog(getString(R.string.connection_check));
				}else{
					if(! isFinishing())
						progressDialog.show();
					postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
					postParameters.add(new BasicNameValuePair("competitionseq", mDaoInterviewContest.getSeq()));
					postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
					postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
					
					trySubmitCancel();
				}
			}
		});
	}

	/**
	 * Handles back and both start controls. For the start action, checks run in this order:
	 * entered status, then identifier checks for members other than ADMIN and PROFESSOR, then the
	 * phone check for "kiup". Any failed check shows a dialog and returns before a request is sent
	 * or a new screen opens.
	 */
	public void onClick(View one) {
		switch (one.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.txtNextLabel:
		case R.id.next_btn:
			if(mDaoInterviewContest.getStatus().equals("1")){
				Dialog(getString(R.string.InterviewContest_List_Content15));
			}else{
				if(!localDataStore.getMemberType().equals("ADMIN") && !localDataStore.getMemberType().equals("PROFESSOR")){
					if(localDataStore.getSchoolType().equals("college")){
						if(txtStudentNumber.getText().toString().trim().length() <= 0){
							Dialog(getString(R.string.InterviewContest_List_Content17));
							return;
						}else{
							// Saved here so the typed value is stored before starting, not only a
							// value confirmed through the edit dialog.
							localDataStore.setStudentNumber(txtStudentNumber.getText().toString());
						}
					}else if(localDataStore.getSchoolType().equals("chs") || localDataStore.getSchoolType().equals("hs")){
						// Spaces are stripped and the text is compared with a fixed placeholder. A
						// field still showing that label therefore counts as not filled in.
						if(txtGCA.getText().toString().replaceAll(" ", "").equals("학년반번호")){
							Dialog("학년 반 번호를 입력해주세요.");
							return;
						}
					}
				}

				if(localDataStore.getSchoolType().equals("kiup")) {
					if(txtMyPhonenumber.getText().toString().trim().length() == 0) {
						Dialog("전화번호를 입력해주세요.");
						return;
					}
				}

				// Game contests skip the network and pass the contest object straight on.
				// Otherwise the detail is fetched, and loadDetail chooses the next screen.
				if(mDaoInterviewContest.getGameCnt() > 0){
					Intent intent = new Intent(this, GameStartPreviewContest.class);
					intent.putExtra("Contest", mDaoInterviewContest);
					startActivity(intent);
				}else{
					progressDialog.show();
					postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("seq", mDaoInterviewContest.getSeq()));
					postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
					postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

					tryLoadingProjectDetail();
				}
			}
			break;
		}
	}

	/**
	 * Sets MODE before starting the task so processEntity and the retry dialog treat the reply as
	 * a detail load. The URL uses a fixed host when the login language is "CN". Otherwise it uses
	 * a per-school host where every occurrence of the domain segment is replaced by
	 * getThirdDomain().
	 */
	private void tryLoadingProjectDetail() {
		MODE = LOAD_DETAIL;
		String urlPath = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			urlPath = "https://203.0.113.10/ajax/load_competition_interviewdetail.ajax.php";
		} else {
			urlPath = "https://" + localDataStore.getSchoolCode() + ".videoapp.co.kr.example/ajax/load_competition_interviewdetail.ajax.php";
			urlPath = urlPath.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(urlPath);
	}

	/**
	 * Same URL choice as tryLoadingProjectDetail, but with the cancel endpoint. The caller has
	 * already filled postParameters.
	 */
	private void trySubmitCancel() {
		MODE = SUBMIT_CANCEL;
		String urlPath = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			urlPath = "https://203.0.113.10/ajax/competition_cancel.ajax.php";
		} else {
			urlPath = "https://" + localDataStore.getSchoolCode() + ".videoapp.co.kr.example/ajax/competition_cancel.ajax.php";
			urlPath = urlPath.replace("co.kr", localDataStore.getThirdDomain());
		}

		new RetriveTask().execute(urlPath);
	}

	/**
	 * Parses the server's JSON response and handles it according to the current mode
	 * 
	 * @param result
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	private void processEntity(String result) throws IllegalStateException, IOException {
		Log2.i("res : " + result);
		try {
			// A reply without "result" or "resulttext" throws JSONException, which is handled
			// below with a server-error toast.
			JSONObject resultObj = new JSONObject(result);
			String status = resultObj.getString("result").toString();
			String msg = resultObj.getString("resulttext").toString();

			if(! isFinishing())
				progressDialog.dismiss();

			// A result of "0" is a refusal from the server, and resulttext is shown as is. Any
			// other value counts as success and is dispatched on MODE.
			if (status.equals("0")) {
				Dialog(msg);
			} else {
				switch (MODE) {
				case LOAD_DETAIL:
					loadDetail(resultObj);
					break;
				case SUBMIT_CANCEL:
					// Sets the refresh flag in LocalDataStore, then closes this screen after the
					// toast.
					localDataStore.setCTRefresh(true);
					
					Toast.makeText(getApplicationContext(), getString(R.string.dlg_etc_14), Toast.LENGTH_SHORT).show();
					finish();
					break;
				// Grade tags 0 and 4 store fixed words. Other grades build the text from the three
				// tags; for example, tags 2, 3 and 15 give "2학년 3반 15번", which is then shown in
				// txtGCA.
				case CHANGE_GRADE:
					dialogGrade.dismiss();

					if(btnGrade.getTag().toString().equals("0")){
						localDataStore.setStudentNumber("졸업생");
					}else if(btnGrade.getTag().toString().equals("4")){
						localDataStore.setStudentNumber("상담사");
					}else{
						localDataStore.setStudentNumber(btnGrade.getTag()+"학년 "+btnClassroom.getTag()+"반 "+btnNumber.getTag()+"번");
					}
					txtGCA.setText(localDataStore.getStudentNumber());
					break;
				}

			}

		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}

		return;
	}

	/**
	 * Chooses between a fresh start and a resume, based on the question counts in the reply.
	 */
	private void loadDetail(JSONObject json) {
		try {
			
				localDataStore.setMinRecTime(json.optInt("minRecTime"));
			
			// question_cnt is required and throws JSONException if it is absent. question_cnt_user
			// defaults to 0, which selects the fresh-start path below.
			int question_cnt = json.getInt("question_cnt");
			int question_cnt_user = json.optInt("question_cnt_user");
			
			ArrayList<QuestionInfo> list = new ArrayList<QuestionInfo>();
			boolean isEnd = false;

			// When the user has already answered at least as many questions as the contest has, no
			// questions are read and the list stays empty. For example, question_cnt 5 and
			// question_cnt_user 5 give endNum 0.
			if(question_cnt_user >= question_cnt) {
				isEnd = true;
			}

			if (!isEnd) {

				// "question" is required only on this path. If it is absent, a JSONException ends
				// the method without opening any screen.
				JSONArray questionArray = json.getJSONArray("question");

				int qSize = questionArray.length();
				for (int i = 0; i < qSize; i++) {

					JSONObject qObj = questionArray.getJSONObject(i);

					String title = qObj.optString("title").toString();
					int wtime = qObj.optInt("waittime");
					int qtime = qObj.optInt("answertime");
					int endtime2 = qObj.optInt("endtime");
					String qSeq = qObj.optString("seq");
					String qUrl = qObj.optString("url");
					String qLang = qObj.optString("lang");

					// The first question's language is stored as the intro movie language.
					if(i == 0){
						localDataStore.setIntroMovieLanguage(qLang);
					}

					QuestionInfo info = new QuestionInfo();

					info.setTitle(title);
					info.setWaittime(wtime);
					info.setAnswertime(qtime);
					info.setSeq(qSeq);
					info.setUrl(qUrl);
					info.setLanguage(qLang);
					list.add(info);

				}

			}
			progressDialog.dismiss();
			int endNum = list.size();
			localDataStore.setASeq(mDaoInterviewContest.getSeq());
			localDataStore.setStartMode("INTERVIEW_CONTEST");
			// Uses the contest object's count, not the reply's question_cnt. The string must parse
			// as an int; NumberFormatException is not caught here.
			localDataStore.setMaxCount(Integer.parseInt(mDaoInterviewContest.getQuestion_cnt()));
			
			// Only "1" shows the interviewer video. A missing key yields "" and hides it.
			if(json.optString("showQVideo").equals("1")) {
				localDataStore.setHideInterviewerVideo(false);
			}else {
				localDataStore.setHideInterviewerVideo(true);
			}

			// No answers yet: the questions are copied into the application object's
			// SelectedarListDaoPracticeInterviewCategory3s, replacing any earlier list, and
			// Preview is opened with only the subject. For example, question_cnt 3 with user count
			// 0 copies the three parsed questions.
			if(question_cnt_user == 0) {
				SelfviewApplication sva = (SelfviewApplication)getApplicationContext();
				sva.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<DaoPracticeInterviewCategory3>();

				for(int i = 0; i < list.size(); i++) {
					 DaoPracticeInterviewCategory3 d = new DaoPracticeInterviewCategory3();
					 d.setCode(list.get(i).getSeq());
					 d.setTypeName(list.get(i).getTitle());
					 d.setLanguage(list.get(i).getLanguage());
					 d.setQtime(list.get(i).getAnswertime());
					 d.setWait_time(list.get(i).getWaittime());
					 d.setAdmin(true);
					 d.setUrl(list.get(i).getUrl());

					 sva.SelectedarListDaoPracticeInterviewCategory3s.add(d);
				}

				Intent intent = new Intent(this, Preview.class);
				intent.putExtra("subject", mDaoInterviewContest.getSubject());
				startActivity(intent);

			}else {
				// Resume: the parsed list, its size as a string, the reply's endtime and the
				// answered count travel in the Intent. For example, question_cnt 3 with user count
				// 1 passes the list and quusercount 1.
				Intent intent = new Intent(this, ListInterviewContestStep1_1.class);
				intent.putExtra("subject", mDaoInterviewContest.getSubject());
				intent.putExtra("question_cnt", ""+endNum);
				intent.putExtra("endtime", json.optString("endtime"));
				intent.putExtra("list", list);
				intent.putExtra("quusercount", question_cnt_user);
				startActivity(intent);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts postParameters as UTF-8 form data to its single URL argument and returns the body
	 * text, or null on any failure. onPostExecute runs on the main thread and hands the body to
	 * processEntity.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... mUrl) {
			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			HttpClient client = new DefaultHttpClient(params);
			// 10 000 ms applies both to connecting and to waiting for data on the socket.
			final int timeout = 10000;
			HttpConnectionParams.setConnectionTimeout(client.getParams(), timeout);
			HttpConnectionParams.setSoTimeout(client.getParams(), timeout);

			HttpResponse res = null;
			HttpPost post = new HttpPost(mUrl[0]);
			try {
				post.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			String response = null;
			try {
				res = client.execute(post);
				if (res != null) {
					if (res.getEntity() != null) {
						try {
							response = EntityUtils.toString(res.getEntity());
						} catch (ParseException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				// Retry Dialog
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
			// Every caught failure leaves response null. This includes a read timeout after the
			// retry dialog has been queued, so onPostExecute also shows the server-error dialog in
			// that case.
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Null means the request failed, so the spinner is closed and a generic error is
				// shown. A body goes to processEntity for status and MODE handling.
				if (result != null) {
					processEntity(result);
				} else {
					if(! isFinishing())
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
	 * Called from doInBackground, which is not the main thread. The dialog is posted to the main
	 * Looper, so it and its button callbacks run on the main thread and this thread then ends.
	 */
	private void alertRetry() {
		new Thread(new Runnable() {

			public void run() {
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						new AlertDialog.Builder(ListInterviewContestDetail.this).setTitle(getString(R.string.connection_failed))
								.setMessage(getString(R.string.please_retry))
								.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Yes repeats the request for the current MODE using the
										// postParameters still in the field. There is no case for
										// CHANGE_GRADE, so Yes does nothing after a grade request.
										switch (MODE) {
										case LOAD_DETAIL:
											tryLoadingProjectDetail();
											break;
										case SUBMIT_CANCEL:
											trySubmitCancel();
											break;
										}
									}
								}).setNegativeButton(getString(R.string.button_No), null).show();
					}
				});
			}
		}).start();
	}

	/**
	 * Information dialog with a title and a single close button, used for validation messages and
	 * server refusals.
	 */
	private void Dialog(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(getString(R.string.notifications));
		alertDialogBuilder.setMessage(message).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * True when an active network exists and is connected or connecting. Whether the server is
	 * reachable is left to the request itself.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) { // Connected
			return true;
		}
		return false;
	}


	/**
	 * Builds a new dialog on each call and stores its three picker buttons and the dialog in
	 * fields. processEntity and tryChangeGrade read those fields after the server reply, so they
	 * act on the latest dialog.
	 */
	public void DialogModifyGradeClassroomNumber() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.dlg_grade_classroom_number_modify, null);

		btnGrade = (Button) dialogView.findViewById(R.id.btnGrade);
		btnClassroom = (Button) dialogView.findViewById(R.id.btnClassroom);
		btnNumber = (Button) dialogView.findViewById(R.id.btnNumber);

		btnGrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ListInterviewContestDetail.this);
				builder.setTitle(getString(R.string.Join_select_1));
				builder.setItems(itemsGrade, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Index 0 is the label entry. Class and number are reset, their tags set
						// to null, and both buttons disabled and greyed; tag 0 is then stored on
						// the grade button.
						if (item == 0) {
							btnGrade.setText(itemsGrade[item]);
							btnClassroom.setText("반");
							btnNumber.setText("번호");

							btnClassroom.setTag(null);
							btnNumber.setTag(null);

							btnClassroom.setEnabled(false);
							btnNumber.setEnabled(false);
							btnClassroom.setTextColor(Color.parseColor("#B6B6B6"));
							btnNumber.setTextColor(Color.parseColor("#B6B6B6"));

							btnClassroom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_down_triangle, 0);
							btnNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_down_triangle, 0);
						} else {
							// Grades 1 to 3 enable the class and number pickers without clearing
							// earlier picks.
							btnGrade.setText(itemsGrade[item] + "학년");

							btnClassroom.setEnabled(true);
							btnNumber.setEnabled(true);
							btnClassroom.setTextColor(Color.BLACK);
							btnNumber.setTextColor(Color.BLACK);

							btnClassroom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_down_triangle, 0);
							btnNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_down_triangle, 0);
						}

						// The tag is the list index itself, so picking "2" stores 2.
						btnGrade.setTag(item);
					}
				});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});

		btnClassroom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ListInterviewContestDetail.this);
				builder.setTitle(getString(R.string.Join_select_2));
				builder.setItems(itemsClassroom, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						btnClassroom.setText(itemsClassroom[item] + "반");
						// The index starts at 0; for example, picking the third entry shows "3"
						// with the suffix and stores tag 3.
						btnClassroom.setTag(item+1);
					}
				});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});

		btnNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ListInterviewContestDetail.this);
				builder.setTitle(getString(R.string.Join_select_3));
				builder.setItems(itemsNumber, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						btnNumber.setText(itemsNumber[item] + "번");
						btnNumber.setTag(item+1);

					}
				});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});

		Button btnOk = (Button) dialogView.findViewById(R.id.btnOk);
		Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No grade chosen shows a message, and grade tag 0 is submitted alone. Any other
				// grade needs both class and number before tryChangeGrade runs.
				if (btnGrade.getTag() == null) {
					Dialog(getString(R.string.dlg_etc_19));
				} else if (btnGrade.getTag().toString().equals("0")) {
					tryChangeGrade();
				} else {
					
					if (btnClassroom.getTag() == null || btnNumber.getTag() == null) {
						Dialog(getString(R.string.dlg_etc_19));
					} else {
						tryChangeGrade();
					}
				}
			}
		});

		// Touching outside does not close the dialog. Only Cancel or a successful CHANGE_GRADE
		// reply dismisses it.
		dialogGrade = new Dialog(this);
		dialogGrade.setContentView(dialogView);
		dialogGrade.setCanceledOnTouchOutside(false);
		dialogGrade.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		WindowManager.LayoutParams params = dialogGrade.getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// A negative y moves the window 150 pixels up from its default centred position.
		params.y = -150;

		dialogGrade.getWindow().setAttributes(params);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogGrade.dismiss();
			}
		});

		dialogGrade.show();
	}

	/**
	 * Class and number are sent only for grades other than 0, and only once they have been chosen.
	 * For example, grade 2, class 3 and number 15 post grade=2, clas=3 and attennum=15 along with
	 * the user and language fields. The URL choice is the same as for the other requests.
	 */
	private void tryChangeGrade() {
		MODE = CHANGE_GRADE;

		progressDialog.show();
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("grade", btnGrade.getTag().toString()));

		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));


		if (!btnGrade.getTag().toString().equals("0")) {
			if(btnClassroom.getTag()!=null)
				postParameters.add(new BasicNameValuePair("clas", btnClassroom.getTag().toString()));

			if(btnNumber.getTag()!=null)
				postParameters.add(new BasicNameValuePair("attennum", btnNumber.getTag().toString()));
		}

		String urlPath = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			urlPath = "https://203.0.113.10/ajax/app.gcamodify.ajax.php";
		} else {
			urlPath = "https://" + localDataStore.getSchoolCode() + ".videoapp.co.kr.example/ajax/app.gcamodify.ajax.php";
			urlPath = urlPath.replace("co.kr", localDataStore.getThirdDomain());
		}

		new RetriveTask().execute(urlPath);
	}

}
