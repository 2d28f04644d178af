/*
 * Shows the games of one interview contest in a grid and then lets the user either open the
 * contest's video interview or submit the contest. onCreate reads the contest from the intent and
 * calls tryLoadingGameDetail. Each of the three try methods sets MODE, builds a URL and starts a
 * RetriveTask, which POSTs the current postParameters on a background thread. onPostExecute then
 * restores the task's mode and passes the response to processEntity, which dispatches to
 * loadGameDetail, to the completion screen, or to loadDetail. postParameters, MODE and
 * progressDialog are shared by all requests, so each request must set them before its task starts.
 */
package com.lorlelix.selfview2.game;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.ListInterviewContestStep1_1;
import com.lorlelix.selfview2.Preview;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoGame;
import com.lorlelix.selfview2.dao.DaoInterviewContest;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps on the back button, the next label and the next button. Grid taps have their own
 * listener.
 */
public class GameStartPreviewContest extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Thumbnail options: a loading stub while fetching, no_img for an empty URI or a failed load,
	 * memory and disk caching, and corners rounded with radius 5.
	 */
	private DisplayImageOptions options;
	private ImageButton next_btn;
	private ProgressDialog progressDialog;
	/**
	 * Form fields of the request being started. tryLoadingGameDetail and onClick replace this list
	 * before starting a task, and RetriveTask reads it in doInBackground.
	 */
	private ArrayList<NameValuePair> postParameters;
	private LocalDataStore localDataStore;
	private GridView gridGame;
	private ArrayList<DaoGame> daoGameArrayList;
	/**
	 * Holds LOAD_GAME_DETAIL, SUBMIT_INTERVIEW_CONTEST or LOAD_CONTEST_DETAIL once a request has
	 * started. processEntity reads it to pick the handler, and alertRetry reads it to decide
	 * whether to retry.
	 */
	private int MODE = 0;
	private TextView txtNextLabel;
	private String competitionseq;
	private final static int LOAD_GAME_DETAIL = 101;
	private final static int SUBMIT_INTERVIEW_CONTEST = 102;
	private final static int LOAD_CONTEST_DETAIL = 103;
	/**
	 * Set in loadGameDetail when a kept game reports played == 2. While it is true, onClick blocks
	 * both next controls.
	 */
	private Boolean isGamePlayNotCompleted = false;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_start_preview);
		localDataStore = LocalDataStore.getInstance(this);

		// A single spinner shared by all three requests. It is shown when a request starts, and
		// processEntity or the load methods dismiss it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading150)
				.showImageForEmptyUri(R.drawable.no_img)
				.showImageOnFail(R.drawable.no_img).cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(5))
				.build();

		ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
		txtNextLabel = (TextView) findViewById(R.id.txtNextLabel);
		next_btn = (ImageButton) findViewById(R.id.next_btn);

		back_btn.setOnClickListener(this);
		txtNextLabel.setOnClickListener(this);
		next_btn.setOnClickListener(this);

		// Both next controls stay disabled until loadGameDetail has set the label text, because
		// onClick picks its path by comparing that text.
		txtNextLabel.setEnabled(false);
		next_btn.setEnabled(false);
		// The caller must pass a DaoInterviewContest under "Contest". Its seq is sent as
		// competitionseq or seq in every request.
		daoInterviewContest = (DaoInterviewContest) getIntent()
				.getSerializableExtra("Contest");
		competitionseq = daoInterviewContest.getSeq();
		Log2.i("competitionseq:" + competitionseq);

		gridGame = (GridView) findViewById(R.id.gridGame);

		// The position indexes daoGameArrayList, which is the list the current adapter was built
		// from, so the tapped cell and the game passed to GameDetail match.
		gridGame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				Intent intent = new Intent(
						GameStartPreviewContest.this,
						GameDetail.class);
				intent.putExtra("name", daoGameArrayList.get(position).getName());
				intent.putExtra("helpurl", daoGameArrayList.get(position).getHelpurl());
				intent.putExtra("helpAndStartUrl", daoGameArrayList.get(position).getHelpAndStartUrl());
				startActivity(intent);
			}
		});

		tryLoadingGameDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.txtNextLabel:
		case R.id.next_btn:
			// Any listed training game with played == 2 stops both paths here with a notice
			// dialog.
			if(isGamePlayNotCompleted){
				Dialog("모든 게임을 응시해 주세요.");
				return;
			}
			// loadGameDetail set this label to the video-interview string when the server sent
			// movieinterview "1". In that case the contest questions are loaded; any other label
			// submits the contest.
			if (txtNextLabel.getText().toString()
					.equals(getString(R.string.InterviewContest_VideoInterview))) {
				progressDialog.show();
				// The contest-detail request sends only seq and the two language fields, not the
				// user or school fields.
				postParameters = new ArrayList<>();
				postParameters.add(new BasicNameValuePair("seq", competitionseq));
				postParameters.add(new BasicNameValuePair("multilanguage",
						localDataStore.getCountryCode()));
				postParameters.add(new BasicNameValuePair("multilanguage2",
						localDataStore.getLanguage()));
				tryLoadingProjectDetail();
			} else {
				if(!isFinishing()) {
					progressDialog.show();
				}
				postParameters = new ArrayList<>();
				postParameters.add(new BasicNameValuePair("competitionseq",
						competitionseq));

				// Admins and professors submit without student identification
				if (localDataStore.getMemberType().equals("ADMIN")
						|| localDataStore.getMemberType().equals("PROFESSOR")) {

				} else {
					// School types "hs" and "chs" also send grade, class and attendance number,
					// with all spaces removed; for example a grade of "2 " becomes "2". Every user
					// who is not an admin or professor also sends collegeacc.
					if (localDataStore.getSchoolType().equals("hs")
							|| localDataStore.getSchoolType().equals("chs")) {
						postParameters.add(new BasicNameValuePair("grade",
								localDataStore.getGrade().replaceAll(" ", "")));
						postParameters.add(new BasicNameValuePair("clas",
								localDataStore.getClassroom().replaceAll(" ",
										"")));
						postParameters.add(new BasicNameValuePair("attennum",
								localDataStore.getAttenNum().replaceAll(" ", "")));
					}
					postParameters.add(new BasicNameValuePair("collegeacc",
							localDataStore.getStudentNumber().replaceAll(" ",
									"")));
				}
				postParameters.add(new BasicNameValuePair("userseq",
						localDataStore.getMemberSeq()));
				postParameters.add(new BasicNameValuePair("multilanguage",
						localDataStore.getCountryCode()));
				postParameters.add(new BasicNameValuePair("multilanguage2",
						localDataStore.getLanguage()));
				postParameters.add(new BasicNameValuePair("membertype",
						localDataStore.getMemberType()));
				trySubmitInterviewContest();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Submits the contest. On a non-zero result, processEntity opens CompleteGame and finishes
	 * this screen.
	 */
	private void trySubmitInterviewContest() {
		MODE = SUBMIT_INTERVIEW_CONTEST;

		// When the login language is "CN", a fixed address is used; otherwise the host is built
		// from the school code. String.replace then swaps every "co.kr" for getThirdDomain(), so
		// the fixed address, which contains no "co.kr", is left unchanged.
		String url = localDataStore.getSelectLoginLanguage().equals("CN") ? "https://203.0.113.10/ajax/app.competition_submit.ajax.php":
				"https://" + localDataStore.getSchoolCode() + ".interview-host.co.kr.example/ajax/app.competition_submit.ajax.php";
		url = url.replace("co.kr", localDataStore.getThirdDomain());

		new RetriveTask().execute(url);
	}

	/**
	 * Relies on onClick having already shown the spinner and filled postParameters with seq and
	 * the language fields.
	 */
	private void tryLoadingProjectDetail() {
		MODE = LOAD_CONTEST_DETAIL;

		String url =  localDataStore.getSelectLoginLanguage().equals("CN") ?
				"https://203.0.113.10/ajax/load_competition_interviewdetail.ajax.php" :
				"https://" + localDataStore.getSchoolCode() + ".interview-host.co.kr.example/ajax/load_competition_interviewdetail.ajax.php";
		url = url.replace("co.kr", localDataStore.getThirdDomain());
		new RetriveTask().execute(url);
	}
	/**
	 * Reloads the list when the user comes back, for example from GameDetail, so the played flags,
	 * the done icons and isGamePlayNotCompleted reflect games just played.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log2.i("onRestart");
		tryLoadingGameDetail();
	}

	/**
	 * Sends contest seq, user seq and the two language fields. A non-zero result goes to
	 * loadGameDetail, which fills the grid and enables the next controls.
	 */
	private void tryLoadingGameDetail() {
		MODE = LOAD_GAME_DETAIL;

		progressDialog.show();
		postParameters = new ArrayList<>();
		postParameters.add(new BasicNameValuePair("competitionseq",
				competitionseq));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore
				.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("multilanguage",
				localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2",
				localDataStore.getLanguage()));

		String url = localDataStore.getSelectLoginLanguage().equals("CN") ? "https://203.0.113.10/contest/ajax/load_contestinfo.ajax.php":
				"https://" + localDataStore.getSchoolCode() + ".interview-host.co.kr.example/contest/ajax/load_contestinfo.ajax.php";
		url = url.replace("co.kr", localDataStore.getThirdDomain());

		new RetriveTask().execute(url);
	}

	/**
	 * The response must be JSON with "result" and "resulttext". If either is missing, or the JSON
	 * does not parse, a JSONException shows the server-error toast.
	 */
	private void processEntity(String res)
			throws IllegalStateException, IOException {

		Log2.i("res : " + res);

		try {
			JSONObject jsonObject = new JSONObject(res);

			String result = jsonObject.getString("result").toString();
			String resulttext = jsonObject.getString("resulttext").toString();

			if(!isFinishing()) {
				progressDialog.dismiss();
			}
			// A result of "0" shows resulttext in a dialog and skips the mode handler. Any other
			// value counts as success.
			if (result.equals("0"))
				Dialog(resulttext);
			else {
				// Each try method sets MODE just before starting its RetriveTask, which keeps that
				// value and restores it before this call, so the result goes to the request that
				// started it.
				switch (MODE) {
					case LOAD_GAME_DETAIL:
						loadGameDetail(jsonObject);
						break;
					case SUBMIT_INTERVIEW_CONTEST:
						// The screen finishes after CompleteGame starts, so Back from the
						// completion screen does not return here.
						Intent returnIntent = new Intent(this, CompleteGame.class);
						startActivity(returnIntent);
						finish();
						break;
					case LOAD_CONTEST_DETAIL:
						loadDetail(jsonObject);
						break;
				}
			}
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error),
					Toast.LENGTH_LONG).show();
			if(!isFinishing()) {
				progressDialog.dismiss();
			}
		}
	}
	/**
	 * question_cnt and question_cnt_user are read with getInt, so a missing key ends the method in
	 * the catch block with the spinner still shown. Questions are parsed only while the user has
	 * answered fewer than the total; for example, 3 of 3 answered leaves the list empty.
	 */
	private void loadDetail(JSONObject rootObject) {
		try {
			int question_cnt = rootObject.getInt("question_cnt");
			int question_cnt_user = rootObject.getInt("question_cnt_user");

			ArrayList<QuestionInfo> questionInfoArrayList = new ArrayList<QuestionInfo>();

			if(question_cnt_user < question_cnt) {
				JSONArray jsonArray = rootObject.getJSONArray("question");
				int questionLength = jsonArray.length();
				for (int i = 0; i < questionLength; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String title = jsonObject.optString("title").toString();
					int waittime = jsonObject.optInt("waittime");
					int qanswerTime = jsonObject.optInt("answertime");
					jsonObject.optInt("endtime");
					String aseq = jsonObject.optString("seq");
					String url = jsonObject.optString("url");
					String language = jsonObject.optString("lang");

					//0번째 language는 가져와서 IntrokMovie 재생 언어로 세팅한다.
					if (i == 0)
						localDataStore.setIntroMovieLanguage(language);

					QuestionInfo questionInfo = new QuestionInfo();
					questionInfo.setTitle(title);
					questionInfo.setWaittime(waittime);
					questionInfo.setAnswertime(qanswerTime);
					questionInfo.setSeq(aseq);
					questionInfo.setUrl(url);
					questionInfo.setLanguage(language);
					questionInfoArrayList.add(questionInfo);
				}
			}
			progressDialog.dismiss();

			int size = questionInfoArrayList.size();
			// Stores the contest seq, the start mode and the contest's question_cnt for later
			// screens. Integer.parseInt throws NumberFormatException if that count is not a plain
			// integer.
			localDataStore.setASeq(competitionseq);
			localDataStore.setStartMode("INTERVIEW_CONTEST");
			localDataStore.setMaxCount(Integer.parseInt(daoInterviewContest.getQuestion_cnt()));
			// A user with no answers yet gets the questions copied into the application-wide
			// selection list as admin items, then Preview opens. Otherwise
			// ListInterviewContestStep1_1 opens with the parsed list and its size.
			if (question_cnt_user == 0) {
				SelfviewApplication MyApp = (SelfviewApplication) getApplicationContext();
				MyApp.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<>();
				for (int i = 0; i < questionInfoArrayList.size(); i++) {
					DaoPracticeInterviewCategory3 daoPracticeInterviewCategory3 = new DaoPracticeInterviewCategory3();
					daoPracticeInterviewCategory3.setCode(questionInfoArrayList.get(i).getSeq());
					daoPracticeInterviewCategory3.setTypeName(questionInfoArrayList.get(i).getTitle());
					daoPracticeInterviewCategory3.setLanguage(questionInfoArrayList.get(i).getLanguage());
					daoPracticeInterviewCategory3.setQtime(questionInfoArrayList.get(i).getAnswertime());
					daoPracticeInterviewCategory3.setWait_time(questionInfoArrayList.get(i).getWaittime());
					daoPracticeInterviewCategory3.setAdmin(true);
					daoPracticeInterviewCategory3.setUrl(questionInfoArrayList.get(i).getUrl());
					MyApp.SelectedarListDaoPracticeInterviewCategory3s.add(daoPracticeInterviewCategory3);
				}

				Intent intent = new Intent(this, Preview.class);
				intent.putExtra("subject", daoInterviewContest.getSubject());
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, ListInterviewContestStep1_1.class);
				intent.putExtra("subject", daoInterviewContest.getSubject());
				// The count travels as a string; for example, two parsed questions give "2".
				intent.putExtra("question_cnt", size + "");
				intent.putExtra("endtime", rootObject.optString("endtime"));
				intent.putExtra("list", questionInfoArrayList);
				startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private DaoInterviewContest daoInterviewContest;
	/**
	 * gamelistcount comes from optInt, so a missing key counts as 0: the grid is then built from
	 * an empty list and the next controls are still enabled. Only entries whose traning is "1" are
	 * kept.
	 */
	private void loadGameDetail(JSONObject rootObject) {
		try {

			int gamelistcount = rootObject.optInt("gamelistcount");
			Log2.i("gamelistcount:"+gamelistcount);
			String movieInterview = rootObject.optString("movieinterview");
			daoGameArrayList = new ArrayList<>();
			if(gamelistcount > 0) {
				JSONArray jsonArray = rootObject.getJSONArray("gamelist");
				int gameLength = jsonArray.length();

				// Cleared before the scan so a reload after the remaining games are played can
				// lift the block in onClick.
				isGamePlayNotCompleted = false;
				for (int i = 0; i < gameLength; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String traning = jsonObject.optString("traning");

					if (traning.equals("1")) {
						String name = jsonObject.optString("name");
						String nameen = jsonObject.optString("nameen");
						String helpurl = jsonObject.optString("helpurl");
						String helpAndStartUrl = jsonObject.optString("helpAndStartUrl");
						String gameurl = jsonObject.optString("gameurl");
						int played = jsonObject.optInt("played");
						// Only played == 2 sets the block. The adapter shows the done icon only
						// for played == 1.
						if(played==2&&!isGamePlayNotCompleted)
							isGamePlayNotCompleted = true;
						String thumbnail = jsonObject.optString("thumbnail");

						DaoGame daoGame = new DaoGame();
						daoGame.setName(name);
						daoGame.setNameen(nameen);
						daoGame.setHelpurl(helpurl);
						daoGame.setHelpAndStartUrl(helpAndStartUrl);
						daoGame.setGameurl(gameurl);
						daoGame.setPlayed(played);
						daoGame.setTraning(traning);
						daoGame.setThumbnail(thumbnail);
						daoGameArrayList.add(daoGame);
					}
				}
			}
			progressDialog.dismiss();

			// onClick compares against this text, so these two strings decide whether the next
			// step loads the video interview or submits.
			if(movieInterview.equals("1")){
				txtNextLabel.setText(getString(R.string.InterviewContest_VideoInterview));
			}else{
				txtNextLabel.setText(getString(R.string.InterviewProject_List_Content1));
			}
			txtNextLabel.setEnabled(true);
			next_btn.setEnabled(true);
			// A new adapter is built on each load, so a reload from onRestart replaces the whole
			// grid.
			MyAdapter myAdapter = new MyAdapter(getApplicationContext(), R.layout.griditem_game, daoGameArrayList);
			gridGame.setAdapter(myAdapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The dialog has only a close button, and closing it cancels the dialog. Nothing is shown
	 * once the activity is finishing.
	 */
	private void Dialog(String contentText) {
		if (isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.notifications));
		builder.setMessage(contentText)
				.setNegativeButton(getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Returns true only when an active network exists and is connected or connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Called from doInBackground, so the dialog is posted to the main looper before it is built.
	 * Yes retries only when MODE is LOAD_GAME_DETAIL; in the other modes, and on No, the dialog
	 * just closes.
	 */
	private void alertRetry() {
		new Thread(new Runnable() {
			public void run() {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						new AlertDialog.Builder(GameStartPreviewContest.this)
								.setTitle(getString(R.string.connection_failed))
								.setMessage(getString(R.string.please_retry))
								.setPositiveButton(
										getString(R.string.button_Yes),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int whichButton) {
												if (MODE == LOAD_GAME_DETAIL) {
													tryLoadingGameDetail();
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
	 * POSTs postParameters to the URL in url[0] and returns the response body as a string, or null
	 * when no body could be read.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		/**
		 * Captured when the task is constructed, which each try method does right after setting
		 * MODE.
		 */
		private final int mode = MODE;
		@Override
		protected String doInBackground(String... url) {

			HttpResponse response;
			String res = null;
			HttpParams myParams = new BasicHttpParams();
			myParams.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
			HttpClient client = new DefaultHttpClient(myParams);
			// Both the connect timeout and the read timeout are 10 seconds. A read timeout reaches
			// the SocketTimeoutException catch below.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

			for (NameValuePair x : postParameters) {
				Log2.i(x.getName() + ":" + x.getValue());
			}
			Log2.i("url:"+url[0]);

			HttpPost httpPost = new HttpPost(url[0]);
			try {
				// Parameters are sent URL-encoded as UTF-8.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters,	"UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			// Every caught failure leaves res null, so onPostExecute shows the server-error
			// dialog. A read timeout also raises the retry dialog, so both appear.
			try {
				response = client.execute(httpPost);
				if (response != null) {
					HttpEntity entity = response.getEntity();
					if (entity != null) {
						try {
							res = EntityUtils.toString(entity);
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
			// Each task creates its own client and shuts its connection manager down before
			// returning.
			client.getConnectionManager().shutdown();
			return res;
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				// A null result shows the server-error dialog without dismissing the spinner.
				if (result != null) {
					MODE = mode;
					processEntity(result);
				} else {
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
	 * Fades an image in over 500 ms only the first time its URI finishes loading. Later loads of
	 * the same URI are shown without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * The list is static, so it is shared by every listener instance and by every adapter. It
		 * grows by one entry per distinct URI.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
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
	 * Binds each DaoGame to a griditem_game cell showing a thumbnail, a title, a done icon and a
	 * start or retry label.
	 */
	class MyAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater;
		ArrayList<DaoGame> gameArrayList;
		int layout;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		public MyAdapter(Context context, int layout,
				ArrayList<DaoGame> gameArrayList) {
			this.context = context;
			this.layout = layout;
			this.gameArrayList = gameArrayList;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return this.gameArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return this.gameArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled cell when one is given, so every view in the cell must be reset
			// below, including the done icon's visibility.
			if (convertView == null) {
				convertView = inflater.inflate(this.layout, null);
			}

			ImageView imgGame = (ImageView) convertView
					.findViewById(R.id.imgGame);
			ImageView imgDone = (ImageView) convertView
					.findViewById(R.id.imgDone);
			TextView txtTitle = (TextView) convertView
					.findViewById(R.id.txtTitle);
			TextView txtStart = (TextView) convertView
					.findViewById(R.id.txtStart);

			// An empty thumbnail string shows no_img, per the display options.
			imageLoader.displayImage(gameArrayList.get(position).getThumbnail(),
					imgGame, options, animateFirstListener);

			txtTitle.setText(gameArrayList.get(position).getName());
			// played == 1 shows the done icon and the retry text. Any other value, including 2,
			// hides the icon and shows the start text.
			if (gameArrayList.get(position).getPlayed() == 1) {
				imgDone.setVisibility(View.VISIBLE);
				txtStart.setText(getString(R.string.InterviewContest_GameInterview_Retry));
			} else {
				imgDone.setVisibility(View.GONE);
				txtStart.setText(getString(R.string.InterviewContest_GameInterview_Start));
			}

			return convertView;
		}
	}
}
