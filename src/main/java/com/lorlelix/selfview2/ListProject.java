/*
 * Lists the signed-in member's assignments from a server whose host is built from the school code,
 * and opens a detail screen or a preview for a chosen one. Each request first sets MODE, then
 * starts a RetriveTask that posts the postParameters form on a background thread. The response
 * body goes to processEntity, which branches on MODE to fill the list, start the preview, or
 * reload the list after a cancel. MODE and postParameters are fields shared by the task, the
 * response handler and the retry dialog, so both must be set before a task starts. m_nPosition
 * records the tapped row, and the detail handler reads it.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlelix.selfview2.NCS.NCSSelectQuestion;
import com.lorlelix.selfview2.dao.ProjectInfo;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListProject extends BaseActivity {
	/**
	 * Request kinds stored in MODE; processEntity and the retry dialog branch on them.
	 */
	static final int LOAD_PROJECT_LIST = 101;
	static final int LOAD_PROJECT_DETAIL = 102;
	static final int SUBMIT_CANCEL = 100;
	LocalDataStore localDataStore;
	/**
	 * Form fields for the next request; doInBackground reads this field when it runs, so every
	 * list load rebuilds it with the same four fields first.
	 */
	ArrayList<NameValuePair> postParameters;
	ListView listProject;
	ArrayList<ProjectInfo> mProjectInfos;
	/**
	 * Index into mProjectInfos of the last tapped row; loadProjectDetail reads it to pick the
	 * subject, end time and homework seq.
	 */
	int m_nPosition;
	ProgressDialog progressDialog;
	/**
	 * Holds the kind of the latest request, not of each task, so a response is handled as whatever
	 * request was started last.
	 */
	int MODE = 0;
	private SwipeRefreshLayout swipeRefreshLayout;
	private MyListAdapter myListAdapter;

	/**
	 * Strips every non-digit by replacing each match with nothing; null or empty input returns "",
	 * and for example "a1-b2 3" becomes "123".
	 */
	public static String getOnlyDigit1(String str) {
		if (str == null || str.length() == 0) {
			return "";
		} else {
			StringBuffer sb = new StringBuffer();
			// Matches any single character that is not a decimal digit.
			Pattern p = Pattern.compile("[^\\d]");
			Matcher m = p.matcher(str);
			while (m.find()) {
				m.appendReplacement(sb, "");
			}
			// Copies the text after the last match; without it trailing digits would be lost, so
			// "x12" would give "" instead of "12".
			m.appendTail(sb);
			return sb.toString();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_project);
		Log2.i("ListProject onCreate");
		localDataStore = LocalDataStore.getInstance(this);
		// Start mode is set here and set again before the preview opens.
		localDataStore.setStartMode("SUBMIT_PROJECT");
		NCSSelectQuestion.g_squestionseqlist = "";

		// Progress Dialog 메세지 설정
		progressDialog = new ProgressDialog(this);
		// Spinner shown before each request and dismissed on each result path.
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		// Keeps the spinner up until code dismisses it, so a tap outside cannot hide it while a
		// request runs.
		progressDialog.setCanceledOnTouchOutside(false);

		LinearLayout linearNodata = findViewById(R.id.linearNodata);

		Button btnRefresh = findViewById(R.id.btnRefresh);
		// The refresh button, swipe, first load and onRestart all build the same four fields
		// before loading the list.
		btnRefresh.setOnClickListener(
			v -> {
				postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("college", localDataStore.getSchoolCode()));
				postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
        		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
				progressDialog.show();
				tryLoadingProjectList();
			});	
 
		ImageButton back_btn = (ImageButton)findViewById(R.id.back_btn);
        back_btn.setOnClickListener(v -> {
    		finish();
        });   

		// lookup the swipe container view
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

		listProject = findViewById(R.id.listProject);
		listProject.setOnItemClickListener(mItemClickListener);
		// The ListView shows linearNodata while the adapter is missing or empty.
		listProject.setEmptyView(linearNodata);

		swipeRefreshLayout.setOnRefreshListener(
				() -> {
					postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("college", localDataStore.getSchoolCode()));
					postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
	        		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
	        		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
					progressDialog.show();
					tryLoadingProjectList();
				});

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("college", localDataStore.getSchoolCode()));
		postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		progressDialog.show();
		// First list load, started while the activity is being created.
		tryLoadingProjectList();

		// Keeps the soft keyboard hidden on this screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears this flag each time the screen comes back to the front.
		localDataStore.setHideInterviewerVideo(false);
	}

	@Override
	protected void onRestart() {
		Log2.i("ListProject onRestart");
		// Reloads only when the refresh flag is set, and clears it first so the reload happens
		// once; a successful list response clears it too.
		if (localDataStore.getPRRefresh()) {
			localDataStore.setPRRefresh(false);

			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("college", localDataStore.getSchoolCode()));
			postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
			postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
	        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
			progressDialog.show();

			tryLoadingProjectList();
		}
		super.onRestart();
	}

	private void tryLoadingProjectList() {
		MODE = LOAD_PROJECT_LIST;
		// The host name is built from the school code, so each school's data comes from its own
		// server.
		String url = "https://" + localDataStore.getSchoolCode() + ".interview-portal.example/ajax/app.loadhomeworklist.ajax.php";
		Log2.i("LOAD_PROJECT_LIST url = " + url);
		// A new task is made per request because an AsyncTask instance can run only once.
		new RetriveTask().execute(url);
	}

	private void tryLoadingProjectDetail() {
		MODE = LOAD_PROJECT_DETAIL;
		String url = "https://" + localDataStore.getSchoolCode() + ".interview-portal.example/ajax/app.loadhomeworkdetail.ajax.php";
		new RetriveTask().execute(url);
	}

	private void trySubmitCancel() {
		MODE = SUBMIT_CANCEL;
		String url = "https://" + localDataStore.getSchoolCode() + ".interview-portal.example/ajax/app.homeworkcancel.ajax.php";
		new RetriveTask().execute(url);
	}

	/**
	 * Posts postParameters as a UTF-8 form to the single URL given and returns the body as a
	 * string, or null when no body was read.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			HttpResponse response = null;
			HttpClient httpClient = new DefaultHttpClient();
			// Connect and read timeouts of 10000 ms, so a dead server fails after about 10 seconds
			// per phase.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
			HttpPost httpPost = new HttpPost(urls[0]);
			String res = null;
			try {
				// If UTF-8 encoding fails, the error is only logged and the post is sent with no
				// form body.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				response = httpClient.execute(httpPost);
				// A response with no entity leaves res null, so onPostExecute only hides the
				// progress indicators.
				if (response.getEntity() != null) {
					try {
						res = EntityUtils.toString(response.getEntity());
					} catch (ParseException | IOException e) {
						e.printStackTrace();
					}
				}
			} catch (SocketTimeoutException se) {
				// On a read timeout res stays null, so onPostExecute skips processEntity and the
				// retry dialog follows.
				alertRetry();
			} catch (IOException e) {
				e.printStackTrace();
				// Network errors other than a read timeout are logged and then get the same retry
				// dialog.
				alertRetry();
			} finally {
				// Each task makes its own client, so its connection manager is shut down on every
				// path.
				httpClient.getConnectionManager().shutdown();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result, from a network failure or an empty body, only closes the progress
			// indicators. Network failures also show the retry dialog.
			if (result != null) {
				try {
					processEntity(result);
				} catch (IllegalStateException | IOException e) {
					e.printStackTrace();
				}
			} else {
				progressDialog.dismiss();
				swipeRefreshLayout.setRefreshing(false);
			}
		}
	}

	/**
	 * result "0" marks a server-side failure whose resulttext is shown; any other value, including
	 * a missing field read as "", counts as success and is handled by MODE.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
		try {
			JSONObject jsonObject = new JSONObject(res);
			String result = jsonObject.optString("result");
			String resulttext = jsonObject.optString("resulttext");

			if (result.equals("0")) {
				progressDialog.dismiss();
				swipeRefreshLayout.setRefreshing(false);
				Dialog(resulttext);
			} else {
				switch (MODE) {
				// After a cancel succeeds, the list reloads with fresh parameters and the spinner
				// stays open until that load finishes.
				case SUBMIT_CANCEL:
					Toast.makeText(getApplicationContext(), getString(R.string.dlg_etc_14), Toast.LENGTH_SHORT).show();
					postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("college", localDataStore.getSchoolCode()));
					postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
					postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
	        		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
					tryLoadingProjectList();
					break;
				case LOAD_PROJECT_LIST:
					// The swipe spinner stops here, while the progress dialog is dismissed in the
					// branch below or in loadProjectList.
					swipeRefreshLayout.setRefreshing(false);
					// A count of 0, or no count (optInt gives 0), empties the current adapter's
					// list in place and shows a no-data dialog.
					if (jsonObject.optInt("homeworkcount") == 0) {
						progressDialog.dismiss();
						if (myListAdapter != null && myListAdapter.projectInfos != null) {
							myListAdapter.projectInfos.clear();
							myListAdapter.notifyDataSetChanged();
						}
						Dialog(getString(R.string.NoData));
					} else {
						// loadProjectList replaces the adapter with a newly built one.
						loadProjectList(jsonObject);
					}
					localDataStore.setPRRefresh(false);
					break;
				case LOAD_PROJECT_DETAIL:
					// The detail response is matched to the project at m_nPosition.
					loadProjectDetail(jsonObject);
					break;
				}
			}
		} catch (JSONException e) {
			// A body that is not valid JSON closes the progress indicators and shows a server error
			// toast.
			progressDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);
			Toast.makeText(ListProject.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Stores the student's identity fields for the school type, then builds one ProjectInfo per
	 * "homework" element and installs a new adapter; a missing array or a non-object element lands
	 * in the catch and shows a server error toast.
	 */
	private void loadProjectList(JSONObject jsonObject) {
		try {

			JSONArray jsonArray = jsonObject.getJSONArray("homework");

			if (localDataStore.getSchoolType().equals("college")) // college (대학)
			{
				// For college accounts, the study and collegeacc fields become the major and
				// student number.
				localDataStore.setMajor(jsonObject.optString("study")); // 학과정보
				localDataStore.setStudentNumber(jsonObject.optString("collegeacc")); // 학번정보
			} else if (localDataStore.getSchoolType().equals("hs")
					|| localDataStore.getSchoolType().equals("chs")) // hs , chs
			{
				// For hs and chs accounts, grade, class and attendance number are stored and
				// combined into the student number.
				String grade = jsonObject.optString("grade");
				String classroom = jsonObject.optString("class2");
				String attenNum = jsonObject.optString("attennum");

				localDataStore.setGrade(grade);
				localDataStore.setClassroom(classroom);
				localDataStore.setAttenNum(attenNum);

				// 학년정보
				if (grade.equals("0")) {
					// Grades "0" and "4" get fixed labels instead of the combined form.
					localDataStore.setStudentNumber("졸업생");
				} else if (grade.equals("4")) {
					localDataStore.setStudentNumber("상담사");
				} else
					localDataStore.setStudentNumber(grade + "학년" + classroom + "반" + attenNum + "번");
			}
			int count = jsonArray.length();
			mProjectInfos = new ArrayList<ProjectInfo>();
			for (int i = 0; i < count; i++) {
				JSONObject jsonList = jsonArray.getJSONObject(i);
				String subject = jsonList.optString("subject"); // 강의명
				String name = jsonList.optString("name"); // 과제명
				String professor = jsonList.optString("professor"); // 교수명
				String lecture_time = jsonList.optString("lecture_time"); // 강의시간
				String submission_period = jsonList.optString("submission_period"); // 접수기간
				String homeworkseq = jsonList.optString("homeworkseq");
				String answersetseq = jsonList.optString("answersetseq");
				String endtime = jsonList.optString("endtime");
				String homeworktype = jsonList.optString("homeworktype");
				int ncsquestioncount = jsonList.optInt("ncsquestioncount");
				String uploaded = jsonList.optString("uploaded");
				int game_cnt = jsonList.optInt("game_cnt");
				// End time keeps only its digits and is later passed to the preview screen.
				endtime = getOnlyDigit1(endtime);

				ProjectInfo projectInfo = new ProjectInfo();
				projectInfo.setSubject(subject);
				projectInfo.setName(name);
				projectInfo.setProfessor(professor);
				projectInfo.setLectureTime(lecture_time);
				projectInfo.setUploaded(uploaded);
				projectInfo.setSubmissionPeriod(submission_period);
				projectInfo.setHomeworkSeq(homeworkseq);
				projectInfo.setAnswersetseq(answersetseq);
				projectInfo.setEndtime(endtime);
				projectInfo.setHomeworktype(homeworktype);
				projectInfo.setNcsquestioncount(ncsquestioncount);
				projectInfo.setGameCnt(game_cnt);

				int movieinterviewstep = jsonList.optInt("movieinterviewstep");
				// Each step flag is true only for 1; any other value or a missing field gives
				// false.
				projectInfo.setMovieinterviewstep((movieinterviewstep == 1) ? true : false);
				int tendencystep = jsonList.optInt("tendencystep");
				projectInfo.setTendencystep((tendencystep == 1) ? true : false);
				int gamestep = jsonList.optInt("gamestep");
				projectInfo.setGamestep((gamestep == 1) ? true : false);

				mProjectInfos.add(projectInfo);
			}
			// processEntity's no-data branch clears this adapter's list, which is the same list
			// object as mProjectInfos.
			myListAdapter = new MyListAdapter(this, mProjectInfos);
			listProject.setAdapter(myListAdapter);
			
			progressDialog.dismiss();
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(ListProject.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Parses the "question" array into QuestionInfo items, and if there is at least one, saves the
	 * settings for the tapped project, clears the old recording folder and opens Preview with the
	 * list.
	 */
	private void loadProjectDetail(JSONObject jsonObject) {
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("question");
			int count = jsonArray.length();
			ArrayList<QuestionInfo> questionList = new ArrayList<QuestionInfo>();
			for (int i = 0; i < count; i++) {
				JSONObject jsonList = jsonArray.getJSONObject(i);
				String title = jsonList.optString("title");
				int waittime = jsonList.optInt("waittime");
				int answertime = jsonList.optInt("answertime");
				String seq = jsonList.optString("seq");
				String url = jsonList.optString("url");
				String lang = jsonList.optString("lang");

				// 첫 질문의 언어를 인트로 영상 언어로 사용
				if (i == 0) {
					localDataStore.setIntroMovieLanguage(lang);
				}

				QuestionInfo questionInfo = new QuestionInfo();
				questionInfo.setTitle(title);
				questionInfo.setWaittime(waittime);
				questionInfo.setAnswertime(answertime);
				questionInfo.setSeq(seq);
				questionInfo.setUrl(url);
				questionInfo.setLanguage(lang);

				questionList.add(questionInfo);
			}
			// The spinner closes before the empty check, so the no-data dialog below shows without
			// it.
			progressDialog.dismiss();

			int questionCount = questionList.size();
			if (questionCount > 0) {
				// Minimum recording time, or 0 when the response has none.
				localDataStore.setMinRecTime(jsonObject.optInt("minRecTime"));
				LocalDataStore.getInstance(this).setHomeworkSeq(mProjectInfos.get(m_nPosition).getHomeworkSeq());
				localDataStore.setStartMode("SUBMIT_PROJECT");
				NCSSelectQuestion.g_squestionseqlist = "";

				// 이전 녹화 영상 폴더는 이름을 바꾼 뒤 백그라운드에서 삭제
				final String externalMovieDir = Config.getInstance(this).getExternalMovieDir();
				final String externalMovieDirTemp = Config.getInstance(this).getExternalMovieDirTemp();
				// The folder is renamed first so its name is free at once, and the copy is deleted
				// on a background thread only if the rename succeeded.
				if (new File(externalMovieDir).exists()) {
					new Thread(() -> {
						if (GeneralUtils.getInstance().rename(externalMovieDir, externalMovieDirTemp)) {
							GeneralUtils.getInstance().deleteDir(externalMovieDirTemp);
						}
					}).start();
				}

				Log2.i("subject = " + mProjectInfos.get(m_nPosition).getSubject());
				Log2.i("question_cnt = " + questionCount);
				Log2.i("endtime = " + mProjectInfos.get(m_nPosition).getEndtime());
				Log2.i("list = " + questionList);

				Intent intent = new Intent(ListProject.this, Preview.class);
				intent.putExtra("subject", mProjectInfos.get(m_nPosition).getSubject());
				// Question count is passed as a string, not an int.
				intent.putExtra("question_cnt", "" + questionCount);
				intent.putExtra("endtime", mProjectInfos.get(m_nPosition).getEndtime());
				intent.putExtra("list", questionList);
				startActivity(intent);
			} else {
				// No questions means nothing to record, so only a no-data dialog is shown.
				Dialog(getString(R.string.NoData));
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(ListProject.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Binds ProjectInfo rows to listitem_project views, showing course, title, professor, period
	 * and a status line.
	 */
	public class MyListAdapter extends BaseAdapter {
		Context context;
		ArrayList<ProjectInfo> projectInfos;
		LayoutInflater inflater;

		public MyListAdapter(Context context, ArrayList<ProjectInfo> projectInfos) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.projectInfos = projectInfos;
		}

		@Override
		public int getCount() {
				return projectInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the project's name, not the ProjectInfo itself.
			return projectInfos.get(position).getName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled row views are reused, so every field below is set again for each position.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.listitem_project, parent, false);

			TextView txtCourseName = convertView.findViewById(R.id.txtCourseName);
			TextView txtProjectName = convertView.findViewById(R.id.txtProjectName);
			TextView txtProfessor = convertView.findViewById(R.id.txtProfessor);
			TextView txtSubmissionPeriod = convertView.findViewById(R.id.txtSubmissionPeriod);
			TextView txtSubmissionStatus = convertView.findViewById(R.id.txtSubmissionStatus);

			txtCourseName.setText(projectInfos.get(position).getSubject());
			txtProjectName.setText(projectInfos.get(position).getName());
			txtProfessor.setText(projectInfos.get(position).getProfessor());
			txtSubmissionPeriod.setText(projectInfos.get(position).getSubmissionPeriod());

			// Uploaded "1" and "2" each get their own label in one color; any other value, empty
			// included, gets a third label in another color.
			if (projectInfos.get(position).getUploaded().equals("1")) {
				txtSubmissionStatus.setText(getString(R.string.InterviewProject_List_Content3));
				txtSubmissionStatus.setTextColor(Color.parseColor("#0070C0"));
				Log2.i("BLUE");
			} else if (projectInfos.get(position).getUploaded().equals("2")) {
				txtSubmissionStatus.setText(getString(R.string.InterviewProject_List_Content8));
				txtSubmissionStatus.setTextColor(Color.parseColor("#0070C0"));
				Log2.i("BLUE");
			} else {
				txtSubmissionStatus.setText(getString(R.string.InterviewProject_List_Content2));
				txtSubmissionStatus.setTextColor(Color.parseColor("#C00000"));
				Log2.i("RED");
			}

			return convertView;
		}
	}
	
	/**
	 * Stores the tapped project's type and, for "ai" projects, its three step flags, then opens
	 * ListProjectDetail with the ProjectInfo itself.
	 */
	private final OnItemClickListener mItemClickListener = (parent, v, position, l_position) -> {
		m_nPosition = position;
		ProjectInfo item = mProjectInfos.get(m_nPosition);

		// Type is stored before the "ai" check, so every project sets it.
		localDataStore.setHomeworkType(item.getHomeworktype());
		
		if(item.getHomeworktype().equals("ai")){
			localDataStore.setMovieInterviewStep(item.isMovieinterviewstep());
			localDataStore.setTendencyStep(item.isTendencystep());
		    localDataStore.setGameStep(item.isGamestep());
		}
		
		// 과제 미리보기
		Intent intent = new Intent(ListProject.this, ListProjectDetail.class);
		intent.putExtra("Project", item);
		startActivity(intent);

	};
	
	/**
	 * Notice dialog with a single close button that only cancels it.
	 */
	private void Dialog(String str) {
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(ListProject.this);
		alert_confirm.setTitle(getString(R.string.notifications));
		alert_confirm.setMessage(str).setNegativeButton(getString(R.string.button_Close),
				(dialog, which) -> dialog.cancel());
		AlertDialog alert = alert_confirm.create();
		alert.show();
	}

	/**
	 * doInBackground calls this off the main thread, where no Looper exists. The Handler posts the
	 * dialog to the main thread's Looper.
	 */
	private void alertRetry() {
			// Yes reruns the request that matches MODE when tapped, using postParameters as they
			// stand then; No only closes the dialog.
			new Handler(Looper.getMainLooper()).post(() -> {
				new AlertDialog.Builder(ListProject.this).setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry))
						.setPositiveButton(getString(R.string.button_Yes), (dialog, which) -> {
							switch (MODE) {
							case SUBMIT_CANCEL:
								trySubmitCancel();
								break;
							case LOAD_PROJECT_LIST:
								tryLoadingProjectList();
								break;
							case LOAD_PROJECT_DETAIL:
								tryLoadingProjectDetail();
								break;
							}
						}).setNegativeButton(getString(R.string.button_No), null).show();
			});
	}
}
