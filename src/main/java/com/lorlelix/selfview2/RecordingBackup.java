/*
 * Shows the "get ready" screen for the current interview question: it plays the question video,
 * counts down the preparation time, and then opens a recording activity. The question step is read
 * from the shared LocalDataStore in onResume, and setReadyLayout builds the screen and the
 * countdown timer from it. Two server POSTs share the mode and postParameters fields, run one at a
 * time through RetriveTask, and are parsed in processEntity. The preparation countdown starts only
 * after the video finishes. When the countdown ends, or the record button is pressed, control
 * passes to Recording2 or Recording2HighQuality. A double back press, or the cancel dialog, leaves
 * to RecordResultPreview or simply finishes.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.IOnHandlerMessage;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.WeakRefHandler;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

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
import org.json.JSONException;
import org.json.JSONObject;

public class RecordingBackup extends BaseActivity implements IOnHandlerMessage {
	/**
	 * Length in milliseconds of the window in which a second back press counts. The same value is
	 * the delay before the reset message clears the first press.
	 */
	private static final int BACKEY_TIMEOUT = 2000;
	
	/**
	 * Message code that startTimer sends through mTimerHander and that handleMessage uses to clear
	 * mIsBackKeyPressed.
	 */
	private static final int MSG_TIMER_EXPIRED = 1;
	
	int answervalue=0;
	/**
	 * Seconds of preparation time left, as shown on txtTime; the countdown decrements it but never
	 * lets it go below 1.
	 */
	int waitvalue=0;
	/**
	 * Index into List of the question shown now. It is 0 for the first question, which changes the
	 * exit messages and where a cancel leads.
	 */
	int nCurrent=0;
	private VideoView mVideoView2 = null;

	/**
	 * True between a first back press and either a second press or the expiry message.
	 */
	private boolean mIsBackKeyPressed = false;
	/**
	 * Wall-clock time of the first back press, compared against BACKEY_TIMEOUT on the second
	 * press.
	 */
	private long mCurrentTimeInMillis = 0;
	
	TextView txtRecordingTime, preparationTime;
	TextView txtTime;	
	Button record_btn;
    TextView questioncount;
    TextView currentnumber;
    TextView question;
    TextView q_timeinfo;
    TextView txtTitlePart1, txtTitlePart2;
    LinearLayout linearQuestionReady;
    
    /**
     * Set before leaving for a recording screen so that a second tap cannot start the recording
     * activity twice; setReadyLayout clears it again.
     */
    boolean isRecordBtnClick = false;
    boolean isNextBtnClick = false;
    
    boolean isSetParameter = false;
    
    Button btnCancel;
    /**
     * Countdown built in setReadyLayout and started only by the video completion listener. It is
     * set to null after cancelling in onPause, the record button and onFinish, so the null checks
     * elsewhere show whether a countdown is still live.
     */
    private CountDownTimer waittimer;
    MediaController mediaController;
    
    private Handler handler;
    WeakRefHandler mTimerHander;
	Config config;
	private int splashTime = 2500;
	
	TextView txtReadyPart1, txtReadyPart2;
	
	/**
	 * Form fields for the next RetriveTask request. They are read on the background thread, so a
	 * new request must not replace them while a previous one is still in flight.
	 */
	ArrayList<NameValuePair> postParameters;
	
	String subject;
	String question_cnt;
	String endtime;
	String where;
	/**
	 * Questions passed in through the intent and forwarded unchanged to every following activity.
	 * The step values in LocalDataStore index into it.
	 */
	private ArrayList<QuestionInfo> List;
	ProgressDialog progressDialog;
	
	/**
	 * Minimum recording length in seconds, shown in txtMinRecTime. It comes from the store in
	 * SUBMIT_PROJECT mode and is 10 otherwise.
	 */
	int tencount;
	TextView txtMinRecTime;
	
	/**
	 * Bundled fallback clips, three entries per language set, so random.nextInt(3) always yields a
	 * valid index.
	 */
	int[] movie = new int[]{R.raw.m1737_1, R.raw.m1737_1, R.raw.m1737_1};
	int[] movie_eng = new int[]{R.raw.eng_open, R.raw.eng_open, R.raw.eng_open};
	int[] movie_jpn = new int[]{R.raw.japan_next, R.raw.japan_next, R.raw.japan_next};

	/**
	 * URL of the current question's video. onResume sets it from the question list, and a
	 * successful MODE_MOVIE_INFO response overwrites it.
	 */
	String video_url=null;
	
	String title;
	SpannableStringBuilder spannableStringBuilderCount;
	QuestionInfo QINFO;
	LocalDataStore localDataStore;
	
	ImageView imgThumbnail;
	
	ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;
	/**
	 * Tells processEntity which request the response belongs to. It is set just before each
	 * request is started.
	 */
	int mode = 0;
	private static final int MODE_MOVIE_INFO = 1021;
	private static final int MODE_CHECK_HIGH_QUALITY = 1022;
	
	
	/**
	 * Two presses within BACKEY_TIMEOUT leave the screen, and the first press only shows a hint.
	 * For example, a press at t and another at t+1500 ms exits. A second press after t+2000 ms
	 * arrives after the expiry message has reset the flag, so it counts as a new first press.
	 */
	@Override
	public void onBackPressed() {
		if(!mIsBackKeyPressed){
			mIsBackKeyPressed = true;
			mCurrentTimeInMillis = Calendar.getInstance().getTimeInMillis();
			// After the first question, in modes other than the two project submits and the
			// contest, the hint matches the exit path that goes to the result preview. Otherwise
			// it matches a plain finish.
			if (nCurrent != 0 && !localDataStore.getStartMode().equals("SUBMIT_PROJECT") && !localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") && !localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
				Toast.makeText(this, getString(R.string.dlg_etc_9), Toast.LENGTH_SHORT).show();
			else 
				Toast.makeText(this, getString(R.string.dlg_etc_11), Toast.LENGTH_SHORT).show();
			// Schedules the reset, so an unanswered first press does not stay armed forever.
			startTimer();
		}else{
			mIsBackKeyPressed = false;
			// The flag is cleared before the time check, so a late second press disarms the back
			// key instead of leaving.
			if(Calendar.getInstance().getTimeInMillis() <= mCurrentTimeInMillis + BACKEY_TIMEOUT){
				// Leaving happens only while a countdown object exists. After onPause or after the
				// countdown has finished, the second press only resets the flag.
				if(waittimer != null){
					waittimer.cancel();
					//Canceled, back to previous
					if (nCurrent != 0  && !localDataStore.getStartMode().equals("SUBMIT_PROJECT") && !localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") && !localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
						Intent myIntent = new Intent(this, RecordResultPreview.class);
						myIntent.putExtra("subject", subject);
						myIntent.putExtra("question_cnt",question_cnt);
						myIntent.putExtra("endtime",endtime);
						myIntent.putExtra("where", where);
						myIntent.putExtra("list", List);
						if(interviewDiscussArrayList != null)
							myIntent.putExtra("toron", interviewDiscussArrayList);
						startActivity(myIntent);
						finish();
					} else
						finish();
				}
			}
		}
		
	}
	
	/**
	 * Posts MSG_TIMER_EXPIRED after BACKEY_TIMEOUT; handleMessage then clears the pending back
	 * press.
	 */
	private void startTimer() {
		 mTimerHander.sendEmptyMessageDelayed( MSG_TIMER_EXPIRED, BACKEY_TIMEOUT );
	}
	
	
	
	/**
	 * Asks the server for the video URL of the question that will be shown, and tags the request
	 * with MODE_MOVIE_INFO so processEntity plays the returned URL.
	 */
	private void loadQuestionMovieList() {
		mode = MODE_MOVIE_INFO;
		// Same step that onResume settles on after passing over the questions it skips.
		int qStep = localDataStore.getRecordStep();
		// For example, a completed step of 1 where question 1 may be continued and question 2 may
		// not: i=1 passes over it, and i=2 breaks with qStep 2. If the completed step is outside
		// the list, the loop does not run and qStep keeps the stored record step.
		for( int i=localDataStore.getCompletedRecordingStep(); i>=0 && i<List.size(); i++ )
		{
			qStep = i;
			if( List.get(i).isTryContinue() == false )
				break;
		}
		// Sends the question's seq as "qu", together with the stored country code and language.
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("qu", List.get(qStep).getSeq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		Log2.i("qu:"+List.get(qStep).getSeq());
		String params;
		// A CN login language uses one fixed host. Any other language builds a host from the
		// school code.
		if (localDataStore.getSelectLoginLanguage().equals("CN"))
			params = "https://203.0.113.10/ajax/app.loadquestionmovie.ajax.php";
		else {
			params = "https://"+localDataStore.getSchoolCode()+".interviewapp.co.kr.example/ajax/app.loadquestionmovie.ajax.php";
			// The country-suffix segment of the built host is replaced by the stored third-level
			// domain, so one template serves several regions.
			params = params.replace("co.kr",localDataStore.getThirdDomain());
		}
		Log2.i("loadQuestionMovieList url :"+params);
		// Runs asynchronously. onPostExecute runs on the main thread only after onCreate returns,
		// so the views it touches are assigned by then.
		new RetriveTask().execute(params);
	}

    /**
     * Moves the stored step forward past questions marked as continuable and records the index it
     * lands on. It then rebuilds the ready screen, which also replaces the countdown that onPause
     * discarded.
     */
    @Override
    protected void onResume() {
    	int step = localDataStore.getCompletedRecordingStep();
    	Log2.i("step:"+step);
		// nCurrent keeps its previous value when no completed step is stored (a negative value).
		if( step >= 0 )
			nCurrent = step;
		
		//Basic background image
		imgThumbnail.setImageResource(R.drawable.kor_movie);
		// For example, with a completed step of 1, question 1 continuable and question 2 not: the
		// record step becomes 1 and the completed step 2, then the record step becomes 2 and the
		// loop breaks. If every remaining question is continuable, the loop ends on the last index
		// with the completed step equal to the list size.
		for( int i=step; i<List.size(); i++ )
		{
			nCurrent = i;
			localDataStore.setRecordStep(i);

			if( List.get(i).isTryContinue() == false )
				break;

			// Each question passed over counts as completed, so later screens and restarts do not
			// stop on it again.
			localDataStore.setCompletedRecordingStep(nCurrent+1);
		}
		// video_url is read from the question the loop settled on. setReadyLayout uses it to
		// choose the video source.
		video_url = List.get(localDataStore.getRecordStep()).getUrl();
		Log2.i("video_url:"+video_url);
		setReadyLayout();
    	super.onResume();
    }
    
    /**
     * Playback and the countdown are stopped so that neither keeps running or starts a recording
     * screen while the activity is hidden. Setting the timer to null also turns off the back-key
     * and cancel-dialog exits until onResume builds a new one.
     */
    @Override
	protected void onPause() {
		//동영상 재생을 중지한다.
    	mVideoView2.stopPlayback();
    	//timer리셋
		if(waittimer != null) {
			// Cancelling alone does not clear the reference, and the null checks elsewhere rely on
			// it being null.
			waittimer.cancel();
			waittimer = null;
		}
		super.onPause();
	}
	
    /**
     * Reads the session data from the intent, starts the server checks, and wires the video view
     * and the buttons. The question screen itself is filled in later by onResume.
     */
    @SuppressWarnings("unchecked")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recording_backup);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		localDataStore = LocalDataStore.getInstance(getApplicationContext());
		config =  Config.getInstance(this);
		Log2.i("RecordStep:"+localDataStore.getRecordStep());
		Log2.i("IsRecord:"+localDataStore.getIsRecord());
        
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage( getString(R.string.msg_Wating) );
		progressDialog.setCanceledOnTouchOutside(false);
		// The spinner stays up until processEntity parses a response or the video is prepared.
		progressDialog.show();

		handler = new Handler();
		// mTimerHander is built with this activity, whose handleMessage handles the back-press
		// expiry message.
		mTimerHander = new WeakRefHandler( this );        
        Intent intent = getIntent();      
		subject = intent.getStringExtra("subject"); 
		question_cnt = intent.getStringExtra("question_cnt");
		endtime = intent.getStringExtra("endtime");
		where = intent.getStringExtra("where");
		List = (ArrayList<QuestionInfo>)intent.getSerializableExtra("list");
		interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>)intent.getSerializableExtra("toron");
		// Only practice mode on that practice tab with a discussion position other than -1 fetches
		// the video URL first. processEntity then chains the high-quality check. Every other path
		// goes straight to the check.
		if(localDataStore.getStartMode().equals("INTERVIEW_PRACTICE")){
			if(localDataStore.getTabPracticeIndex().equals("tab_ListPracticeInterviewStep1_1")){
				if(localDataStore.getToronPosition() != -1){
					loadQuestionMovieList();
					progressDialog.show();
				}else{
					checkDeviceForHighQuality();
				}
			}else{
				checkDeviceForHighQuality();
			}
		}else{
			checkDeviceForHighQuality();
		}
		
		//Portrait mode
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		imgThumbnail = (ImageView)findViewById(R.id.imgThumbnail);
		imgThumbnail.setVisibility(View.VISIBLE);
		
		mVideoView2 = (VideoView)findViewById(R.id.videoView2);
		mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	        @Override
	        public void onCompletion(MediaPlayer mp) {
	        	// The preparation countdown starts only when the question video has played to the
	        	// end.
	        	waittimer.start();
	        	preparationTime.setVisibility(View.VISIBLE);
	        }
	    });
		
		mediaController = new MediaController(this);
	    mediaController.setAnchorView(mVideoView2);
	    mediaController.setVisibility(View.GONE);
	    mVideoView2.setMediaController(mediaController);
		
		//Event for complete to load video
		mVideoView2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    @Override
		    public void onPrepared(MediaPlayer mp) {
		        // Play video when the media source is ready for playback.
		    	Log2.i("onPrepared");
		    	// The spinner is dismissed here as well, because a locally stored or bundled clip
		    	// never waits for a server response. The cancel button appears only once a video
		    	// is ready.
		    	progressDialog.dismiss();
				btnCancel.setVisibility(View.VISIBLE);
		  
				mp.start();
				
				imgThumbnail.setVisibility(View.GONE);
				Log2.i("width:"+mp.getVideoWidth()+", height:"+mp.getVideoHeight());
		    }
		});
		
        questioncount = (TextView)findViewById(R.id.questioncount);  
        currentnumber = (TextView)findViewById(R.id.currentnumber);
		txtTitlePart1 = (TextView)findViewById(R.id.txtTitlepart1);
		txtTitlePart2 = (TextView)findViewById(R.id.txtTitlepart2);
		linearQuestionReady = (LinearLayout)findViewById(R.id.linearQuestionReady);
        question = (TextView)findViewById(R.id.questionText);
        q_timeinfo = (TextView)findViewById(R.id.prequestiontext);
        txtRecordingTime = (TextView)findViewById(R.id.txtRecordingTime);
        preparationTime = (TextView)findViewById(R.id.preparationTime);
        
		txtMinRecTime = (TextView)findViewById(R.id.txtMinRecTime);
		
		// In SUBMIT_PROJECT mode the minimum comes from the stored setting, and every other mode
		// uses 10 seconds. The value is inserted into the Recording1_Content3 format string.
		if( this.localDataStore.getStartMode().equals("SUBMIT_PROJECT") )
			tencount = localDataStore.getMinRecTime();
		else
			tencount = 10;
		
		String s = String.format( getString(R.string.Recording1_Content3), tencount);
		txtMinRecTime.setText(s);
        
        txtTime = (TextView)findViewById(R.id.txtTime);
        
		record_btn = (Button)findViewById(R.id.record_btn);
		btnCancel = (Button)findViewById(R.id.btnCancel); btnCancel.setVisibility(View.GONE);
		txtReadyPart1 = (TextView)findViewById(R.id.txtReadyPart1);
		txtReadyPart2 = (TextView)findViewById(R.id.txtReadyPart2);

		// Skips the rest of the preparation time and goes straight to recording, taking the same
		// steps as the countdown's onFinish.
		record_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log2.i("record_btn onClick");
				// Ignores repeated taps until setReadyLayout resets the flag.
				if( !isRecordBtnClick )
				{
					mVideoView2.stopPlayback();
								isRecordBtnClick = true;
								Log2.i("record_btn true");
								//timer리셋
								if(waittimer != null) {
									waittimer.cancel();
									waittimer = null;
								}
								waitvalue = 0;
								// The recording screen reads which question to record, and that a
								// recording is in progress, from the shared store. Both values
								// must be saved before it starts.
								localDataStore.setRecordStep(nCurrent);
								localDataStore.setIsRecord(true);
								// The stored high-quality flag picks between the two recording
								// activities. MODE_CHECK_HIGH_QUALITY responses can clear it.
								if( localDataStore.getIsHighQuality() )
								{
									Intent myIntent = new Intent(RecordingBackup.this, Recording2HighQuality.class );
									myIntent.putExtra("subject", subject);
									myIntent.putExtra("question_cnt",question_cnt);
									myIntent.putExtra("endtime",endtime);
									myIntent.putExtra("list", List);
									if(interviewDiscussArrayList != null)
										myIntent.putExtra("toron", interviewDiscussArrayList);
									startActivity(myIntent);
									finish();
								} else {
									Intent myIntent = new Intent(RecordingBackup.this, Recording2.class );
									myIntent.putExtra("subject", subject);
									myIntent.putExtra("question_cnt",question_cnt);
									myIntent.putExtra("endtime",endtime);
									myIntent.putExtra("list", List);
									if(interviewDiscussArrayList != null)
										myIntent.putExtra("toron", interviewDiscussArrayList);
									startActivity(myIntent);
									finish();
								}
				}
			}
		});
		
		// Cancelling asks for confirmation first; see dialogCancelRecord.
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialogCancelRecord();
			}
		});
    }

	/**
	 * Posts the device model so the server can report whether high-quality recording is restricted
	 * on it. The result is handled in processEntity under MODE_CHECK_HIGH_QUALITY.
	 */
	private void checkDeviceForHighQuality() {
		progressDialog.show();
		mode = MODE_CHECK_HIGH_QUALITY;
	    
		// Build.MODEL is replaced by the text "null" when absent, so the form field always has a
		// value.
		String deviceid = Build.MODEL;
		if(deviceid == null)
			deviceid = "null";
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("deviceid", deviceid));

		
		// This check uses one fixed host, whatever the login language or school code.
		String url = "https://demo.interviewapp.co.kr.example/ajax/app.restrictcheck.ajax.php";
		Log2.i("Unavailable devices list url = "+url);
		Log2.i("Parameters = "+postParameters);

		// postParameters was just replaced above. The movie-info request reaches this method only
		// from processEntity, after its own task has finished.
		new RetriveTask().execute(url);
	}
	
	/**
	 * Fills the ready screen for the stored record step, builds (but does not start) the
	 * preparation countdown, and picks the video source from the start mode, the practice tab, the
	 * download setting and the language.
	 */
	private void setReadyLayout() {
		nCurrent = localDataStore.getRecordStep();

		mVideoView2.setVisibility(View.VISIBLE);
		QINFO = List.get(nCurrent);
		
		record_btn.setVisibility(View.VISIBLE);
		
		questioncount.setVisibility(View.VISIBLE);
		currentnumber.setVisibility(View.VISIBLE);
		txtTitlePart1.setVisibility(View.VISIBLE);
		txtTitlePart2.setVisibility(View.VISIBLE);
		preparationTime.setVisibility(View.GONE);
		
		// The answer and wait times come from the question and are inserted into localized format
		// strings.
		String s = String.format( getString(R.string.Recording1_Content2), QINFO.getAnswertime());
		txtRecordingTime.setText(s);
	
		questioncount.setText(""+ question_cnt);
		currentnumber.setText(""+ (nCurrent+1));
		linearQuestionReady.setVisibility(View.VISIBLE);
		
		// The button is disabled while the screen and timer are rebuilt, and enabled again once
		// the timer exists.
		record_btn.setClickable(false);
		
		question.setText("("+(nCurrent+1)+"/"+question_cnt+") "+QINFO.getTitle());
		s = String.format( getString(R.string.Recording1_Content1), QINFO.getWaittime(), QINFO.getWaittime());
		q_timeinfo.setText(s);
		
		waitvalue = QINFO.getWaittime();
		s = String.format( getString(R.string.Recording1_Content6), waitvalue);
		txtTime.setText(s);

		// Adds one extra second so the first tick still shows the full wait. For example, a wait
		// of 5 gives a 6000 ms timer: the label counts about 5, 4, 3, 2, 1 and then stays at 1
		// until onFinish.
		waittimer = new CountDownTimer( (waitvalue+1)*1000, 1000) {
			// Shows the current value first, then decrements it. The floor of 1 keeps the label
			// from showing 0 or a negative number before onFinish.
			public void onTick(long millisUntilFinished) {
				String message = String.format( getString(R.string.Recording1_Content6), waitvalue);
				txtTime.setText( message );
				waitvalue--;
				if( waitvalue < 1 ) waitvalue = 1;
			}
			// When the preparation time runs out, recording starts on its own, following the same
			// steps as the record button.
			public void onFinish() {
				mVideoView2.stopPlayback();
				if(waittimer != null) {
					waittimer.cancel();
					waittimer = null;
				}
				// Saves the step and the recording flag before the recording activity is started,
				// because that activity reads them from the store.
				localDataStore.setRecordStep(nCurrent);
				localDataStore.setIsRecord(true);
				
				if( localDataStore.getIsHighQuality() )
				{
					Intent myIntent = new Intent(RecordingBackup.this, Recording2HighQuality.class );
					myIntent.putExtra("subject", subject);
					myIntent.putExtra("question_cnt",question_cnt);
					myIntent.putExtra("endtime",endtime);
					myIntent.putExtra("list", List);
					if(interviewDiscussArrayList != null)
						myIntent.putExtra("toron", interviewDiscussArrayList);
					startActivity(myIntent);
					finish();
				} else {
					Intent myIntent = new Intent(RecordingBackup.this, Recording2.class );
					myIntent.putExtra("subject", subject);
					myIntent.putExtra("question_cnt",question_cnt);
					myIntent.putExtra("endtime",endtime);
					myIntent.putExtra("list", List);
					if(interviewDiscussArrayList != null)
						myIntent.putExtra("toron", interviewDiscussArrayList);
					startActivity(myIntent);
					finish();
				}
			}
		};
		
		// Resets the guard so the record button works again for this question.
		isRecordBtnClick = false;//다시 질문이 리스트 돌 수 있도록,, and  활성화
		record_btn.setClickable(true);
		
		// In the contest, classroom and project modes a downloaded copy is preferred. In the check
		// below, a local file named after the question's seq with an .mp4 extension wins over the
		// remote URL.
		if( localDataStore.getStartMode().equals("INTERVIEW_CONTEST") || 
			localDataStore.getStartMode().equals("INTERVIEW_CLASSROOM") ||
			localDataStore.getStartMode().equals("SUBMIT_PROJECT") ||
			localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") ){
			// When downloads are on but neither a local file nor a URL exists, no source is set,
			// so the video never completes and the countdown does not start.
			if(localDataStore.getCheckDownload()){
				Log2.i("localDataStore.getCheckDownload():"+localDataStore.getCheckDownload());
				File videoFile = new File( config.getExternalQuestionVideoDir() + "/" + List.get(localDataStore.getRecordStep()).getSeq() + ".mp4");
				Log2.i("video file path:"+config.getExternalQuestionVideoDir() + "/" + List.get(localDataStore.getRecordStep()).getSeq() + ".mp4");
				if(videoFile.exists()){
					Log2.i("videoFile.exists():"+videoFile.exists());
					mVideoView2.setVideoPath(config.getExternalQuestionVideoDir() + "/" + List.get(localDataStore.getRecordStep()).getSeq() + ".mp4");
				}else{
					if(video_url != null){
						// parsing된 url을 uri화 한다.
						Uri videoUri = Uri.parse(video_url);
						mVideoView2.setVideoURI(videoUri);
					}
				}
			}else{
				// Without downloads, the remote URL is used. If there is none, a randomly chosen
				// bundled clip is used.
				if(video_url != null){
					// parsing된 url을 uri화 한다.
					Uri videoUri = Uri.parse(video_url);
					mVideoView2.setVideoURI(videoUri);
				}else{
					// The question URL is used only when it is non-null, not blank and not the
					// literal text "null". In every other case a bundled clip plays.
					Random random = new Random();
					int nRand = random.nextInt(3);
					
					Uri resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
					String browseUrl = List.get(localDataStore.getRecordStep()).getUrl(); 
	
					// Fall back to the bundled clip when the question has no usable URL
		            if(browseUrl == null) {
		            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
		            } else if(browseUrl.trim().equals("null")) {
		            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
		            } else if(browseUrl.trim().length() == 0) {
		            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
		            } else {
		            	Uri videoUri = Uri.parse(browseUrl);
		            	resourceUri = videoUri;
		            }
		            mVideoView2.setVideoURI(resourceUri);
				}
			} 
		} else {
			// On the question-creation practice tab, the bundled clip set is chosen by language:
			// zh and any unlisted language use movie_eng, ko uses movie and ja uses movie_jpn. The
			// question URL still takes priority when it is usable.
			if(localDataStore.getStartMode().equals("INTERVIEW_PRACTICE")){
				if(localDataStore.getTabPracticeIndex().equals("tab_CreatingQuestions")){
					Random random = new Random();
					int nRand = random.nextInt(3);
					if(localDataStore.getLanguage().equals("zh")){
						Uri resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_eng[nRand] );
						String browseUrl = List.get(localDataStore.getRecordStep()).getUrl(); 
			            if(browseUrl == null) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_eng[nRand] );
			            } else if(browseUrl.trim().equals("null")) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_eng[nRand] );
			            } else if(browseUrl.trim().length() == 0) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_eng[nRand] );
			            } else {
			            	Uri videoUri = Uri.parse(browseUrl);
			            	resourceUri = videoUri;
			            }
			            mVideoView2.setVideoURI(resourceUri);
					}else if(localDataStore.getLanguage().equals("ko")){
						Uri resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
						String browseUrl = List.get(localDataStore.getRecordStep()).getUrl(); 
			            if(browseUrl == null) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
			            } else if(browseUrl.trim().equals("null")) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
			            } else if(browseUrl.trim().length() == 0) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
			            } else {
			            	Uri videoUri = Uri.parse(browseUrl);
			            	resourceUri = videoUri;
			            }
			            mVideoView2.setVideoURI(resourceUri);
					}else if(localDataStore.getLanguage().equals("ja")){
						Uri resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_jpn[nRand] );
						String browseUrl = List.get(localDataStore.getRecordStep()).getUrl(); 
			            if(browseUrl == null) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_jpn[nRand] );
			            } else if(browseUrl.trim().equals("null")) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_jpn[nRand] );
			            } else if(browseUrl.trim().length() == 0) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_jpn[nRand] );
			            } else {
			            	Uri videoUri = Uri.parse(browseUrl);
			            	resourceUri = videoUri;
			            }
			            mVideoView2.setVideoURI(resourceUri);
					}else{
						Uri resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_eng[nRand] );
						String browseUrl = List.get(localDataStore.getRecordStep()).getUrl(); 
			            if(browseUrl == null) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_eng[nRand] );
			            } else if(browseUrl.trim().equals("null")) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_eng[nRand] );
			            } else if(browseUrl.trim().length() == 0) {
			            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie_eng[nRand] );
			            } else {
			            	Uri videoUri = Uri.parse(browseUrl);
			            	resourceUri = videoUri;
			            }
			            mVideoView2.setVideoURI(resourceUri);
					}
				}else{
					// Other practice tabs follow the same local-file, then URL, then bundled-clip
					// order as the contest modes above.
					if(localDataStore.getCheckDownload()){
						if((new File( config.getExternalQuestionVideoDir() + "/" + List.get(localDataStore.getRecordStep()).getSeq() + ".mp4")).exists()){
							mVideoView2.setVideoPath(config.getExternalQuestionVideoDir() + "/" + List.get(localDataStore.getRecordStep()).getSeq() + ".mp4");
						}else{
							if(video_url != null){
								// parsing된 url을 uri화 한다.
								Uri videoUri = Uri.parse(video_url);
								mVideoView2.setVideoURI(videoUri);
							}
						}
					}else{
						if(video_url != null){
							// parsing된 url을 uri화 한다.
							Uri videoUri = Uri.parse(video_url);
							mVideoView2.setVideoURI(videoUri);
						}else{
							Random random = new Random();
							int nRand = random.nextInt(3);
							
							Uri resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
							String browseUrl = List.get(localDataStore.getRecordStep()).getUrl(); 
				            if(browseUrl == null) {
				            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
				            } else if(browseUrl.trim().equals("null")) {
				            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
				            } else if(browseUrl.trim().length() == 0) {
				            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
				            } else {
				            	Uri videoUri = Uri.parse(browseUrl);
				            	resourceUri = videoUri;
				            }
				            mVideoView2.setVideoURI(resourceUri);
						}
					}
				}
			}else{
				// Every remaining start mode plays the question URL when it is usable, and
				// otherwise a random clip from movie.
				Random random = new Random();
				int nRand = random.nextInt(3);
				
				Uri resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
				String browseUrl = List.get(localDataStore.getRecordStep()).getUrl(); 
	            if(browseUrl == null) {
	            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
	            } else if(browseUrl.trim().equals("null")) {
	            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
	            } else if(browseUrl.trim().length() == 0) {
	            	resourceUri = Uri.parse( "android.resource://" +localDataStore.getPackageName()+"/"+movie[nRand] );
	            } else {
	            	Uri videoUri = Uri.parse(browseUrl);
	            	resourceUri = videoUri;
	            }
	            mVideoView2.setVideoURI(resourceUri);
			}
		}
	}

	/**
	 * Clears the pending back press when its window expires. Any other message code is ignored.
	 */
	@Override
	public void handleMessage(Message msg)
	{
		switch( msg.what )
		{
		case MSG_TIMER_EXPIRED:
			mIsBackKeyPressed = false;
			break;
		}
	}
	
	/**
	 * Posts the current postParameters to the URL it is given and hands the response body to
	 * processEntity on the main thread.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... mUrl) {

			String result = null;
			HttpResponse response = null;
			HttpClient httpclient = new DefaultHttpClient();
	        // Connecting and reading each give up after 10 seconds, which prevents a dead server
	        // from holding the spinner open forever.
	        HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 10000);
	        HttpConnectionParams.setSoTimeout(httpclient.getParams(), 10000);
			HttpPost httppost = new HttpPost( mUrl[0] );
			
			try {
				// If encoding fails, the request is sent without a body.
				httppost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			// Every network failure is only logged, which leaves response null.
			try {
				response = httpclient.execute(httppost);
				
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

			// A missing response or an empty entity gives a null result, which processEntity
			// treats as an unparsable reply.
			if (response != null && response.getEntity() != null) {
				try {
					result = EntityUtils.toString(response.getEntity());
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return result;
		}
		
		/**
		 * Runs on the main thread, so processEntity can touch views and start the next request.
		 */
		@Override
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
	
	/**
	 * Expects a JSON object with "result" and "resulttext". The value "0" means failure and shows
	 * resulttext. Other values go to the handler for the current mode. A missing key or non-JSON
	 * text ends in the server_error toast.
	 */
	private void processEntity(String _entity) throws IllegalStateException, IOException {
		Log2.i("res : "+_entity);
		
		JSONObject jsonObject;

		try {
			// A missing response is treated as an unparsable one
			jsonObject = new JSONObject(_entity == null ? "" : _entity);
			String result = jsonObject.getString("result").toString();
			String resultText = jsonObject.getString("resulttext").toString();

			progressDialog.dismiss();

			// A "0" result stops the chain here, so after a failed movie-info request the
			// high-quality check is not sent.
			if( result.equals("0") )
			{
				Toast.makeText(getApplicationContext(), resultText, Toast.LENGTH_SHORT).show();
			}
			else
			{
				switch(mode)
				{
				// Plays the returned URL at once and only then starts the device check. This keeps
				// the two requests from overlapping on the shared mode and postParameters fields.
				case MODE_MOVIE_INFO:		
					video_url = jsonObject.getString("url").toString();
					Log2.i("url:"+video_url);
					Uri videoUri = Uri.parse(video_url);
					mVideoView2.setVideoURI(videoUri);
					mVideoView2.start();
					checkDeviceForHighQuality();
					break;
				// Only "2" changes the stored flag, setting it to false. Any other success value
				// leaves the stored high-quality setting as it was.
				case MODE_CHECK_HIGH_QUALITY:		
					if( result.equals("2")  ) //Restricted device, no high quality
						localDataStore.setIsHighQuality(false);
					break;
				}
			}
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Asks for confirmation before leaving. A Yes follows the same exit rules as a double back
	 * press, and a No leaves everything running.
	 */
	private void dialogCancelRecord()
	{
		String message;
		// Recording2_Content1 is used for the first question and for the project and contest
		// modes. Recording2_Content2 is used where the exit leads to the result preview.
		if( nCurrent == 0 )
		{
			String alertString  = getString(R.string.Recording2_Content1);
			message = alertString;
		}
		else
		{
			if( localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST") )
				message = getString(R.string.Recording2_Content1);
			else
				message = getString(R.string.Recording2_Content2);
		}
		//dialog형식으로
		 new AlertDialog.Builder(RecordingBackup.this)  
		.setTitle(getString(R.string.notifications))
		.setMessage(message)
		.setPositiveButton(getString(R.string.button_Yes),   
			new DialogInterface.OnClickListener() {  
				public void onClick(DialogInterface dialog, int whichButton) {  
					// As with the back key, Yes only acts while a countdown object exists. After
					// the countdown has finished or onPause has run, the dialog closes without
					// leaving.
					if(waittimer != null) { //timer리셋
						waittimer.cancel();
						if (nCurrent != 0  && !localDataStore.getStartMode().equals("SUBMIT_PROJECT") && !localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") && !localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
							Intent myIntent = new Intent(RecordingBackup.this, RecordResultPreview.class);
							myIntent.putExtra("subject", subject);
							myIntent.putExtra("question_cnt",question_cnt);
							myIntent.putExtra("endtime",endtime);
							myIntent.putExtra("where", where);
							myIntent.putExtra("list", List);
							if(interviewDiscussArrayList != null)
								myIntent.putExtra("toron", interviewDiscussArrayList);
							startActivity(myIntent);
							finish();
						} else
							finish();
					}
				}  
			}
		).setNegativeButton(getString(R.string.button_No), null).show();
	}
}
