/*
 * Shows one interview question before its answer is recorded, then hands off to a recording
 * screen. It picks the current question from the list passed in the intent and skips steps marked
 * to continue. It plays that question's clip with ExoPlayer, and when the clip ends a countdown of
 * the question's wait time starts. The record button or the end of the countdown opens Recording2
 * or Recording2HighQuality with the same extras. If neither the step's URL nor the fixed clip
 * answers a HEAD request, a POST to the server supplies the clip URL, and the shared mode field
 * tells processEntity which request a response belongs to.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.game.Big5PersonalityTestActivity;
import com.lorlelix.selfview2.game.GameStartPreviewProject;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.IOnHandlerMessage;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.WeakRefHandler;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing IOnHandlerMessage lets the WeakRefHandler deliver the delayed back-key message to
 * handleMessage.
 */
public class Recording extends BaseActivity implements IOnHandlerMessage{

	/**
	 * Used both as the window for a second back press and as the delay before the reset message is
	 * sent.
	 */
	private static final int BACKEY_TIMEOUT = 2000;
	private static final int MSG_TIMER_EXPIRED = 1;
	/**
	 * Stored in mode before each RetriveTask so that processEntity knows which request it is
	 * answering.
	 */
	private static final int MODE_LOAD_QUESTION_MOVIE = 1021;
	private static final int MODE_CHECK_HIGH_QUALITY_DEVICES = 1022;
	
	/**
	 * Set in onCreate from the layout choice; when true, an mp3 question URL is kept rather than
	 * replaced by the fixed video.
	 */
	private boolean isContentViewHide;
	
	LocalDataStore localDataStore;
	Config config;
	TextView preparationTime;
	private TextView txtAnswerTime;
	private TextView txtNumber;
	TextView question;
	Button record_btn;
	Button btnCancel;
	/**
	 * Seconds of preparation left: loaded from the question, counted down by the timer's ticks,
	 * and set to 0 when recording starts early.
	 */
	int waitvalue;
	String subject;
	String question_cnt;
	String endtime;
	/**
	 * Index into List of the question on screen, read back from the stored record step.
	 */
	int nCurrent;

	private CountDownTimer waittimer;
	WeakRefHandler mTimerHander;
	String where;
	/**
	 * Question list received under the "list" extra and passed on unchanged to each next activity.
	 */
	private ArrayList<QuestionInfo> List;
	QuestionInfo QINFO;
	ArrayList<NameValuePair> postParameters;
	ProgressDialog progressDialog;
	/**
	 * Blocks a second tap from launching recording twice; setReadyLayout resets it.
	 */
	boolean isRecordBtnClick = false;
	int tencount;
	ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;
	int mode = 0;
	/**
	 * True between a first back press and either a second press or the reset message that comes
	 * 2000 ms later.
	 */
	private boolean mIsBackKeyPressed = false;
	private long mCurrentTimeInMillis = 0;
	@Override
	public void onBackPressed() {
		// First press: remember the time, warn with a toast, and schedule the flag reset.
		if (mIsBackKeyPressed == false) {
			mIsBackKeyPressed = true;
			mCurrentTimeInMillis = Calendar.getInstance().getTimeInMillis();
			// In these three modes, or on the first question, there is no result screen to go back
			// to, so the toast and the later action differ.
			if (nCurrent == 0 || localDataStore.getStartMode().equals("SUBMIT_PROJECT") ||
					localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") ||localDataStore.getStartMode().equals("INTERVIEW_CONTEST") ) {	//다음 단계가 없는 경우
				Toast.makeText(this, getString(R.string.dlg_etc_11), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, getString(R.string.dlg_etc_9), Toast.LENGTH_SHORT).show();
			}
			startTimer();
		} else {
			// Second press. Example: with a first press at t=0, a press at 1500 ms passes the
			// check, but one at 2500 ms finds the flag already cleared at 2000 ms and counts as a
			// new first press.
			mIsBackKeyPressed = false;
			// waittimer is null after onPause or after recording was started, and then the second
			// press does nothing.
			if (Calendar.getInstance().getTimeInMillis() <= mCurrentTimeInMillis + BACKEY_TIMEOUT &&
					waittimer != null) {
				
				waittimer.cancel();
				if (nCurrent == 0 || localDataStore.getStartMode().equals("SUBMIT_PROJECT") ||
						localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") ||localDataStore.getStartMode().equals("INTERVIEW_CONTEST") ) {
					finish();
				} else {
					Intent nextStep = new Intent(Recording.this, RecordResultPreview.class);
					nextStep.putExtra("subject", subject);
					nextStep.putExtra("question_cnt", question_cnt);
					nextStep.putExtra("endtime", endtime);
					nextStep.putExtra("where", where);
					nextStep.putExtra("list", List);
					if(interviewDiscussArrayList != null)
						nextStep.putExtra("toron", interviewDiscussArrayList);
					startActivity(nextStep);
					finish();
				}
			}
		}
	}
	
	private void startTimer() {
		// handleMessage receives MSG_TIMER_EXPIRED after the delay and clears mIsBackKeyPressed.
		mTimerHander.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, BACKEY_TIMEOUT);
	}

	private PlayerView exoPlayerView;
	private SimpleExoPlayer player;
	private String questionPlayUrl;
	/**
	 * releasePlayer saves these values from the player, and playWhenReady is applied again when
	 * the player is rebuilt.
	 */
	private Boolean playWhenReady = true;
	private int currentWindow = 0;
	private Long playbackPosition = 0L;
	/**
	 * While true, initializePlayer returns at once, so nothing plays until the server's URL
	 * arrives.
	 */
	private boolean isLoadingMovie = false;
	/**
	 * Forwarded to the recording activity as the "movingmp4" extra.
	 */
	private String movingmp4_url;
	
	/**
	 * Asks the server for the current step's clip, sending the question's seq, country code and
	 * language. The host depends on the login language, and processEntity handles the reply.
	 */
	private void loadQuestionMovieList() {
		
		progressDialog.show();
		mode = MODE_LOAD_QUESTION_MOVIE;
		
		// Set before the request so that the initializePlayer call in onResume skips the URL that
		// just failed.
		isLoadingMovie = true;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("qu", List.get(localDataStore.getRecordStep()).getSeq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		Log2.i("qu:" + List.get(localDataStore.getRecordStep()).getSeq());
		String url = "";
		if ( localDataStore.getSelectLoginLanguage().equals("CN")) {
			url =  "https://203.0.113.10/ajax/app.loadquestionmovie.ajax.php";
		} else {
			url = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/ajax/app.loadquestionmovie.ajax.php";
			// Swaps the fixed domain part of the host for the stored third-level domain.
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		Log2.i("loadQuestionMovieList url :"+ url);
		new RetriveTask().execute(url);
	}
	
	@Override
	protected void onResume() {

		// Resumes from the last completed step and moves past every step whose QuestionInfo is
		// try-continue, marking each one complete. Example: completed 2 in a list of 5, with steps
		// 2 and 3 try-continue, ends on step 4 with completed set to 4.
		int tempStep = localDataStore.getCompletedRecordingStep();
		Log2.i("step:" + tempStep);
		if (tempStep >= 0) {
			nCurrent = tempStep;
		}
		
		// If every remaining step is try-continue, the loop exits at List.size() with the record
		// step left on the last index, which setReadyLayout then shows.
		while (tempStep >= 0 && tempStep < List.size()) {
			nCurrent = tempStep;
			localDataStore.setRecordStep(nCurrent);
				
			QINFO = List.get(nCurrent);
			if (!QINFO.isTryContinue()) {
				break;
			} else {
				localDataStore.setCompletedRecordingStep(nCurrent + 1);
			}
			tempStep++;
		}

		
		// setReadyLayout reads the record step written above, and it builds waittimer before the
		// player exists, so the STATE_ENDED handler finds a timer.
		setReadyLayout();
		initializePlayer();
		super.onResume();
	}

	@Override
	protected void onPause() {
		
		// Nulling the timer makes the back press and the cancel dialog do nothing while paused;
		// onResume builds a new one.
		if (waittimer != null) {
			waittimer.cancel();
			waittimer = null;
		}
		
		releasePlayer();
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		localDataStore = LocalDataStore.getInstance(getApplicationContext());
		// The layout chosen here decides the branch setReadyLayout takes, since it tests
		// txtNumber's visibility.
		if (localDataStore.isHideInterviewerVideo()) {
			setContentView(R.layout.recording_hide_video);
			isContentViewHide = true;
		} else {
			setContentView(R.layout.recording);
			isContentViewHide = false;
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		config = Config.getInstance(this);
		Log2.i("RecordStep:" + localDataStore.getRecordStep());
		Log2.i("IsRecord:" + localDataStore.getIsRecord());
		Log2.i("StartMode:" + localDataStore.getStartMode());
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		// Stays up until the player reaches READY or a server response is processed.
		progressDialog.show();

		mTimerHander = new WeakRefHandler(this);
		
		Intent intent = getIntent();
		subject = intent.getStringExtra("subject");
		question_cnt = intent.getStringExtra("question_cnt");
		Log2.i("question_cnt:" + question_cnt);
		endtime = intent.getStringExtra("endtime");
		where = intent.getStringExtra("where");
		// Unchecked cast; List must be present and hold the stored record step, or the get calls
		// below throw.
		List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
		interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>)intent.getSerializableExtra("toron");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		exoPlayerView = findViewById(R.id.playerView);
		txtNumber = (TextView) findViewById(R.id.txtNumber);
		question = (TextView) findViewById(R.id.questionText);
		preparationTime = (TextView) findViewById(R.id.preparationTime);
		txtAnswerTime = (TextView) findViewById(R.id.txtAnswerTime);
		ConstraintLayout constLayoutRoot = findViewById(R.id.constLayoutRoot);
		
		if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")) {
			tencount = localDataStore.getMinRecTime(); 
		} else {
			tencount = 10;
		}
		
		record_btn = (Button) findViewById(R.id.record_btn);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		Button btnSkip = (Button)findViewById(R.id.btnSkip);
		// In the hidden-video layout, cancel is visible but disabled until the player reports
		// READY.
		if (localDataStore.isHideInterviewerVideo()) {
			btnCancel.setVisibility(View.VISIBLE);
			btnCancel.setEnabled(false);
		} else {
			btnCancel.setVisibility(View.GONE);
			btnCancel.setEnabled(true);
		}
		
		questionPlayUrl = List.get(localDataStore.getRecordStep()).getUrl();
		Log2.i("questionPlayUrl:" + questionPlayUrl);
		if (questionPlayUrl == null) {
			questionPlayUrl = "";
		}
		// An audio question in the video layout gets a fixed video clip plus a fixed background
		// clip for the recording screen.
		if (questionPlayUrl.endsWith(".mp3") && !isContentViewHide) {
			questionPlayUrl = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/flv/qu1/737/1737.mp4";
			movingmp4_url = "https://demo.interviewapp.co.kr.example/flv/common/3peoplenosay.mp4";
		}
		// Tries the step's URL first, then the fixed mp4. The server is asked only if both fail
		// the HEAD check. The checks run on this thread, so StrictMode is told to allow network.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		if (!isPlayable(questionPlayUrl)) {
			questionPlayUrl = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/flv/qu1/737/1737.mp4";
			if (!isPlayable(questionPlayUrl)) {				
				// loadQuestionMovieList sets isLoadingMovie, so the player stays idle until
				// processEntity has a URL.
				loadQuestionMovieList();				
			}
		}
						
		// Cancels the countdown, saves the step and the recording flag, then hands off exactly as
		// the countdown's onFinish does.
		record_btn.setOnClickListener(v -> {
			Log2.i("record_btn onClick");
			if (!isRecordBtnClick) {
				isRecordBtnClick = true;
				Log2.i("record_btn true");
				if (waittimer != null ) {
					waittimer.cancel();
					waittimer = null;
				}
				waitvalue = 0;
				localDataStore.setRecordStep(nCurrent);	
				localDataStore.setIsRecord(true);
				startRecording();
			}
		});
		
		btnCancel.setOnClickListener(v -> {
			dialogCancelRecord();
		});

		// The destination is checked in this order: tendency step, game step, AI competency mode,
		// and otherwise assignment submission.
		btnSkip.setOnClickListener(v ->{
			if(localDataStore.isTendencyStep()) {
				Intent Big5 = new Intent(this, Big5PersonalityTestActivity.class);
				startActivity(Big5);
				finish();
			} else if ( localDataStore.isGameStep() ) {
				Intent GamePlay = new Intent( this, GameStartPreviewProject.class );
				startActivity( GamePlay );
				finish();
			} else if ( localDataStore.getStartMode().equals("AI_COMPETENCY_TEST") ) {
				Intent intent2 = new Intent(Recording.this, Complete.class);
				startActivity(intent2);
				finish();
			} else {
				Intent intent2 = new Intent(Recording.this, SubmitAssignmentActivity.class);
				startActivity(intent2);
				finish();
			}
		});

		// Skip exists only for AI homework or the AI competency test, and only ADMIN or PROFESSOR
		// members see it. INVISIBLE keeps its space, while GONE removes it.
		if (localDataStore.getHomeworkType().equals("ai") || localDataStore.getStartMode().equals("AI_COMPETENCY_TEST") == true ) {
			if(localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
				btnSkip.setVisibility(View.VISIBLE);
			} else {
				btnSkip.setVisibility(View.INVISIBLE);
			}
		}else {
			btnSkip.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends a HEAD request without following redirects, so only an exact 200 counts as playable.
	 * Redirects, other codes, and any exception, such as an empty or malformed URL or a network
	 * error, give false. setFollowRedirects is static and applies to every HttpURLConnection in
	 * the process.
	 */
	private boolean isPlayable(String URLName) {

		boolean playable = false;
		try {
			Log2.i("url:" + URLName);
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection con = (HttpURLConnection) new URL(URLName).openConnection();
			con.setRequestMethod("HEAD");
			int ResponseCode = con.getResponseCode();
			Log2.i("ResponseCode:" + ResponseCode);
			return HttpURLConnection.HTTP_OK == ResponseCode; // 200
		} catch (Exception e) {
			Log2.e("error:" + e.getMessage());
			playable = false;
		}
		return playable;
	}
	
	private void initializePlayer() {
		Log2.i("initializePlayer start video_url:" + questionPlayUrl);
		if (isLoadingMovie) {
			Log2.i("initializePlayer isLoadingMovie false stop");
			return;
		}
		Uri uri;
		// A null or blank URL, or the text "null", falls back to the bundled raw loadvideo
		// resource.
		if (questionPlayUrl == null || questionPlayUrl.trim().equals("null") || questionPlayUrl.trim().length() == 0) {
			uri = Uri.parse("android.resource://" + localDataStore.getPackageName() + "/" + R.raw.loadvideo);
		} else {
			uri = Uri.parse(questionPlayUrl);
		}
		Log2.i("player uri:" + uri.toString());
		// Built once per resume and released in onPause, so each onResume creates a new player.
		if (player == null) {
			player = new SimpleExoPlayer.Builder(this).build();
			exoPlayerView.setPlayer(player);

			exoPlayerView.setUseController(false);
			player.setVolume(1);
		}

		MediaSource mediaSource = buildMediaSource(uri);
		// resetPosition true makes every prepare start the clip from the beginning.
		player.prepare(mediaSource, true, false);
		player.setPlayWhenReady(playWhenReady);
		// READY dismisses the spinner and enables cancel. ENDED starts the preparation countdown,
		// so the countdown never begins before the question clip finishes.
		player.addListener(new Player.EventListener() {
			@Override
			public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
				switch (playbackState) {
					case Player.STATE_READY:
						progressDialog.dismiss();
						btnCancel.setVisibility(View.VISIBLE);
						btnCancel.setEnabled(true);
						break;
					case Player.STATE_ENDED:
						waittimer.start();
						preparationTime.setVisibility(View.VISIBLE);
						break;
				}
			}
		});
	}

	/**
	 * Chooses a source from the last path segment: mp3 or mp4 uses progressive HTTP, m3u8 uses
	 * HLS, and anything else uses DefaultDataSourceFactory. The raw resource fallback ends in a
	 * numeric id, so it takes that last branch, which can read android.resource URIs.
	 */
	private MediaSource buildMediaSource(Uri uri) {
		String userAgent = Util.getUserAgent(this,this.getPackageName());
		MediaItem item = MediaItem.fromUri(uri);
		if (uri.getLastPathSegment().contains("mp3") || uri.getLastPathSegment().contains("mp4")) {
			DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
			return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
		} else if (uri.getLastPathSegment().contains("m3u8")) {
			DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
			return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
		} else {
			DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
			return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item);
		}
	}

	private void releasePlayer() {
		if (player != null) {
			// Saved before release so that initializePlayer can restore playWhenReady.
			playbackPosition = player.getCurrentPosition();
			currentWindow = player.getCurrentWindowIndex();
			playWhenReady = player.getPlayWhenReady();
			exoPlayerView.setPlayer(null);
			player.release();
			player = null;
		}
	}

	/**
	 * Sends Build.MODEL to the server. It runs only after the clip request succeeds, so the two
	 * requests never share postParameters and mode at the same time.
	 */
	private void checkDeviceForHighQuality() {

		mode = MODE_CHECK_HIGH_QUALITY_DEVICES;
		String device = Build.MODEL;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("deviceid", device));
		String url = "https://demo.interviewapp.co.kr.example/ajax/app.restrictcheck.ajax.php";
		Log2.i("Unavailable devices list url = " + url);
		Log2.i("Parameters = " + postParameters);
		new RetriveTask().execute(url);
	}

	private void setReadyLayout() {
		// The record step in the store is the source of truth here, not the current nCurrent.
		nCurrent = localDataStore.getRecordStep();
		QINFO = List.get(nCurrent);
		record_btn.setVisibility(View.VISIBLE);
		// Kept unclickable while the countdown is rebuilt, and enabled again at the end.
		record_btn.setClickable(false);
		waitvalue = QINFO.getWaittime();
		// Visible txtNumber picks the numbered layout: question number, preparation time and
		// answer time, with the player hidden. Otherwise the title gets an "(n/count)" prefix and
		// the player shows unless the URL is mp3.
		if (txtNumber.getVisibility() == View.VISIBLE) {
			txtNumber.setText("Q " + (nCurrent + 1));
			question.setText(QINFO.getTitle());
			preparationTime.setText(waitvalue + "초");
			txtAnswerTime.setText(QINFO.getAnswertime() + "초");
			exoPlayerView.setVisibility(View.GONE);
			preparationTime.setVisibility(View.VISIBLE);
		} else {
			question.setText("(" + (nCurrent + 1) + "/" + question_cnt + ") " + QINFO.getTitle());
			preparationTime.setText("" + waitvalue);
			if (questionPlayUrl == null) {
				questionPlayUrl = "";
			}
			if (questionPlayUrl.endsWith(".mp3")) {
				// INVISIBLE rather than GONE keeps the player's space in the layout for audio-only
				// questions.
				exoPlayerView.setVisibility(View.INVISIBLE);
			} else {
				exoPlayerView.setVisibility(View.VISIBLE);
			}
			preparationTime.setVisibility(View.GONE);
		}
		// Runs one second longer than the wait time. Example: a wait time of 3 runs 4000 ms, ticks
		// show 3, 2, 1, and the floor keeps 1 on screen for any extra tick.
		waittimer = new CountDownTimer((waitvalue + 1) * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				if (txtNumber.getVisibility() == View.VISIBLE) {
					preparationTime.setText(waitvalue + "초");
				} else {
					preparationTime.setText("" + waitvalue);
				}
				waitvalue--;
				if (waitvalue < 1) {
					waitvalue = 1;
				}
			}

			// Timing out starts recording just as the record button does.
			public void onFinish() {
				if (waittimer != null) {
					waittimer.cancel();
					waittimer = null;
				}
				localDataStore.setRecordStep(nCurrent);
				localDataStore.setIsRecord(true);
				startRecording();
			}
		};
		isRecordBtnClick = false;
		record_btn.setClickable(true);
	}
	
	/**
	 * The stored high-quality flag, which the device check can clear, decides the recording
	 * activity. finish() removes this screen from the back stack.
	 */
	private void startRecording() {
		if (localDataStore.getIsHighQuality()) {
			Intent nextStep = new Intent(Recording.this, Recording2HighQuality.class);
			nextStep.putExtra("subject", subject);
			nextStep.putExtra("question_cnt", question_cnt);
			nextStep.putExtra("endtime", endtime);
			nextStep.putExtra("list", List);
			if(interviewDiscussArrayList != null)
				nextStep.putExtra("toron", interviewDiscussArrayList);
			nextStep.putExtra("movingmp4", movingmp4_url);
			startActivity(nextStep);
			finish();
		} else {
			Intent nextStep = new Intent(Recording.this, Recording2.class);
			nextStep.putExtra("subject", subject);
			nextStep.putExtra("question_cnt", question_cnt);
			nextStep.putExtra("endtime", endtime);
			nextStep.putExtra("list", List);
			if(interviewDiscussArrayList != null)
				nextStep.putExtra("toron", interviewDiscussArrayList);
			nextStep.putExtra("movingmp4", movingmp4_url);
			startActivity(nextStep);
			finish();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_TIMER_EXPIRED:
				mIsBackKeyPressed = false;
				break;
			default:
				break;
		}
	}

	/**
	 * POSTs the shared postParameters form-encoded in UTF-8, with 10-second connect and read
	 * timeouts. Any failure leaves the response null, and onPostExecute passes it to processEntity
	 * on the main thread.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		protected String doInBackground(String... mUrl) {
			HttpClient hc = new DefaultHttpClient();
			HttpResponse res = null;
			String response = null;
			HttpConnectionParams.setConnectionTimeout(hc.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(hc.getParams(), 10000);
			HttpPost post = new HttpPost(mUrl[0]);
			try {
				post.setEntity((new UrlEncodedFormEntity(postParameters, "UTF-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			try {
				res = hc.execute(post);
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
			if (res != null && res.getEntity() != null) {
				try {
					response = EntityUtils.toString(res.getEntity());
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return response;
		}

		protected void onPostExecute(String result) {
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
	}

	private void processEntity(String result) throws IllegalStateException, IOException {
		Log2.i("res : " + result);
		try {
			// a failed request yields no body; treat it as a malformed response
			JSONObject jobj = new JSONObject(result == null ? "" : result);
			String res = jobj.optString("result").toString();
			String msg = jobj.optString("resulttext").toString();
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// optString gives "" for a missing field, so any result other than "0", including a
			// missing one, goes down the success path.
			if (res.equals("0")) {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			} else {
				switch (mode) {
					case MODE_LOAD_QUESTION_MOVIE:
						questionPlayUrl = jobj.optString("url");
						// These two modes always use the fixed background clip and ignore the
						// server's movingmp4.
						if(localDataStore.getStartMode().equals("NCS") || localDataStore.getStartMode().equals("INTERVIEW_CLASSROOM")) {
							movingmp4_url = "https://demo.interviewapp.co.kr.example/flv/common/3peoplenosay.mp4";
						} else {
							movingmp4_url = jobj.optString("movingmp4");
						}
						Log2.i("video_url:" + questionPlayUrl);
						Log2.i("movingmp4_url:" + movingmp4_url);
						// Clearing the flag first lets initializePlayer play the new URL; the
						// device check then runs as a second request.
						isLoadingMovie = false;
						initializePlayer();
						checkDeviceForHighQuality();
						break;

					case MODE_CHECK_HIGH_QUALITY_DEVICES:
						// Only "2" clears high quality; any other successful result leaves the
						// stored flag as it is.
						if (res.equals("2")) {
							localDataStore.setIsHighQuality(false);
						}
						break;
					default:
						break;
				}
			}

		} catch (JSONException e) {
			// For a failed clip request, an empty URL makes initializePlayer play the bundled
			// loading video.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
			if (mode == MODE_LOAD_QUESTION_MOVIE) {
				questionPlayUrl = "";
				isLoadingMovie = false;
				initializePlayer();
			}
		}

	}
	
	/**
	 * Content1 is shown on the first question or in the three no-next-step modes, and Content2
	 * otherwise, matching where Yes leads.
	 */
	private void dialogCancelRecord() {
		String message = getString(R.string.Recording2_Content1); 
		if(nCurrent == 0 )
		{ 		//첫번 페이지면 취소하면 첫페이지로 
			message = getString(R.string.Recording2_Content1);
		}else
		{
			if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") ||
					localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST") ) {
				message = getString(R.string.Recording2_Content1); 
			}else
			{
				message = getString(R.string.Recording2_Content2); 
			}
		}

		new AlertDialog.Builder(Recording.this)
				.setTitle(getString(R.string.notifications))
				.setMessage(message)
				.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no timer, that is after onPause or once recording was started, Yes
						// only closes the dialog.
						if (waittimer != null) {
							waittimer.cancel();
							if(nCurrent == 0 ) { 		//첫번 페이지면 취소하면 첫페이지로 
								finish();
							} else {
								if (localDataStore.getStartMode().equals("SUBMIT_PROJECT") ||
										localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") ||localDataStore.getStartMode().equals("INTERVIEW_CONTEST") ) {
									finish();
								} else {
									// Goes to the result preview with the same extras, including
									// "where", as the double back press does.
									Intent intent = new Intent(Recording.this, RecordResultPreview.class);
									intent.putExtra("subject", subject);
									intent.putExtra("question_cnt", question_cnt);
									intent.putExtra("endtime", endtime);
									intent.putExtra("where", where);
									intent.putExtra("list", List);
									if ( interviewDiscussArrayList != null )
										intent.putExtra("toron", interviewDiscussArrayList);
									startActivity(intent);
									finish();
								}
							}
						}
					}
				})

				.setNegativeButton(getString(R.string.button_No), null).show();
	}
}
