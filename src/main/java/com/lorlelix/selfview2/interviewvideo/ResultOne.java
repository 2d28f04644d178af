/*
 * Plays back the video recorded for the current record step and lets the user replay it, open it
 * in an external player, redo the step or go home. onCreate reads the question list and session
 * extras from the launching intent and builds the file path from the stored step. It then wires
 * listeners that share the isFirst flag, which stays true until the first onPrepared starts
 * playback and is set back to true by a playback error. Retry and practice both step the stored
 * counters back by one and relaunch Recording with the same extras.
 */
package com.lorlelix.selfview2.interviewvideo;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Recording;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;
import java.util.ArrayList;

public class ResultOne extends Activity {

	/**
	 * Static, so every onCreate rewrites it and all instances of this activity share it.
	 */
	private static String OUTPUT_FILE;
	private ArrayList<QuestionInfo> List;
	LocalDataStore localDataStore;
	Config config;
	String strOutFile = null;
	/**
	 * True until the player first prepares. While it is true, taps on the layout are swallowed,
	 * and a tap on the play icon loads the file instead of resuming.
	 */
	boolean isFirst;
	
	ImageView image;
	ImageView imgExpand;
	VideoView video;
	LinearLayout linearThumbnail;
	String subject,question_cnt,endtime;
	ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList=null;

	public View row;
	int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultone_follow);

		localDataStore = LocalDataStore.getInstance(getApplicationContext()); 
		config = Config.getInstance(this);
		isFirst = true;

		// 渡された質問一覧などを取得
		Intent intent = getIntent();
		
		List=(ArrayList<QuestionInfo>)intent.getSerializableExtra("list");
		subject=intent.getStringExtra("subject");
		question_cnt=intent.getStringExtra("question_cnt");
		endtime=intent.getStringExtra("endtime");
		interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>) intent.getSerializableExtra("toron");

		// 録画ファイルの出力パスの生成
		QuestionInfo inputQuestionInfo=List.get(localDataStore.getRecordStep()-1);
		
		// ファイル名の構築
		OUTPUT_FILE =  "company"+localDataStore.getRecordStep();

		// The stored step must lie between 1 and the list size, or the List.get above throws. With
		// step 2 the path is the movie directory followed by /company2.mp4.
		strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.linearTemp);
		
		image = (ImageView)findViewById(R.id.image);
		imgExpand = (ImageView)findViewById(R.id.imgExpand);
		linearThumbnail=(LinearLayout)findViewById(R.id.linearThumbnail);
		
		linearThumbnail.setVisibility(View.VISIBLE);
		
		image.setBackgroundResource(R.drawable.video_play);
		image.setVisibility(View.VISIBLE);
		video = (VideoView)findViewById(R.id.video);
		video.setVisibility(View.GONE);
		// When playback ends, the play and expand icons come back so the clip can be started
		// again.
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				image.setBackgroundResource(R.drawable.video_play);
				image.setVisibility(View.VISIBLE);
				imgExpand.setVisibility(View.VISIBLE);
			}
		});
		
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){ 
				image.setVisibility(View.GONE);
				String strOutFile=ResultOne.this.strOutFile;
				video.setVideoPath(strOutFile);
				video.start();
			}
		});
		
		
		video.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning false leaves VideoView to run its own error handling. Resetting
				// isFirst makes the next tap on the play icon set the path again.
				isFirst = true;
				return false;
			}
		});
		
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {

				Log2.i("onPrepared");
				// Starts the player only on the first preparation, which follows the path set by
				// the image tap below.
				if(isFirst){
					mp.start();
					isFirst = false;
				}
			}
		});
		
		layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log2.i("onTouch");
				if(isFirst){
					return true;
				}

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					// A press toggles the overlay. If the icons are shown, both are hidden;
					// otherwise they are shown, with the pause icon while playing and the play
					// icon while paused.
					if(image.getVisibility()==View.VISIBLE){
						image.setVisibility(View.GONE);
						imgExpand.setVisibility(View.GONE);
					}else{
						image.setVisibility(View.VISIBLE);
						imgExpand.setVisibility(View.VISIBLE);
						if(video.isPlaying()){
							image.setBackgroundResource(R.drawable.video_pause);
							image.setVisibility(View.VISIBLE);
							imgExpand.setVisibility(View.VISIBLE);
						}else {
							image.setBackgroundResource(R.drawable.video_play);
							image.setVisibility(View.VISIBLE);
							imgExpand.setVisibility(View.VISIBLE);
						}
					}
					break;
				default:
					break;
				}
				return true;
			}
		});
		
		// There are three cases. A playing video pauses and shows the play icon. Before the first
		// preparation, only the path is set and onPrepared starts playback. Otherwise the paused
		// video resumes with the icons hidden.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){ 
				if (video.isPlaying()) {
					video.pause();
					image.setBackgroundResource(R.drawable.video_play);
				}
				else if (isFirst){
					image.setVisibility(View.GONE);
					imgExpand.setVisibility(View.GONE);
					video.setVisibility(View.VISIBLE);
					String strOutFile=ResultOne.this.strOutFile;
					video.setVideoPath(strOutFile);
				}else {
					video.start();
					video.setVisibility(View.VISIBLE);
					image.setVisibility(View.GONE);
					imgExpand.setVisibility(View.GONE);
				}
			}
		});
		
		imgExpand.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if (video.isPlaying()) {
					// Playback stops before the file goes to another app, and the play icon is
					// shown again for when the user returns.
					video.stopPlayback();
					image.setBackgroundResource(R.drawable.video_play);
					image.setVisibility(View.VISIBLE);
				}
				// The package name is passed as the authority, so a FileProvider declared with
				// that authority must cover the movie directory; otherwise getUriForFile throws
				// IllegalArgumentException.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// A file:// Uri throws FileUriExposedException from API 24, so the file goes out
				// through the app's FileProvider with read permission granted.
				intent.setDataAndType(FileProvider.getUriForFile(ResultOne.this, getPackageName(), new File(strOutFile)),"video/*");
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(intent);
			}
		});
		
		Button btnRetry = (Button)findViewById(R.id.btnRetry);
		Button btnHome = (Button)findViewById(R.id.btnHome);
		Button btnPractice=(Button)findViewById(R.id.btnPractice);

		btnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 録画No.を1つ戻す
				int RecordStep = localDataStore.getRecordStep();
				Log2.i("RecordStep:" + RecordStep);
				localDataStore.setRecordStep(RecordStep - 1);
				Log2.i("RecordStep:" + (RecordStep - 1));

				// 録画完了Stepを1つ戻す
				int CompletedRecordingStep = localDataStore.getCompletedRecordingStep();
				Log2.i("CompletedRecordingStep:" + CompletedRecordingStep);
				localDataStore.setCompletedRecordingStep(CompletedRecordingStep - 1);
				Log2.i("CompletedRecordingStep:" + (CompletedRecordingStep - 1));

				// Passes on the same extras this activity received, adding toron only when it was
				// present. The activity then finishes so the result screen does not stay on the
				// back stack.
				Intent intent = new Intent(ResultOne.this, Recording.class);
				intent.putExtra("subject",subject);
				intent.putExtra("question_cnt",question_cnt);
				intent.putExtra("endtime",endtime);
				intent.putExtra("list",List);
				if(interviewDiscussArrayList!=null){
				    intent.putExtra("toron",interviewDiscussArrayList);
                }
				startActivity(intent);
				finish();
			}
		});
		
		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ResultOne.this, TabMain.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing TabMain to the front and removes
				// the activities above it. The intent is delivered to its onNewIntent instead of
				// recreating it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});

		btnPractice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same steps as retry, except that the best answer index is set to practice first.
				localDataStore.setBestAnswerIndex("practice");
				// 録画No.を1つ戻す
				int RecordStep = localDataStore.getRecordStep();
				Log2.i("RecordStep:" + RecordStep);
				localDataStore.setRecordStep(RecordStep - 1);
				Log2.i("RecordStep:" + (RecordStep - 1));

				// 録画完了Stepを1つ戻す
				int CompletedRecordingStep = localDataStore.getCompletedRecordingStep();
				Log2.i("CompletedRecordingStep:" + CompletedRecordingStep);
				localDataStore.setCompletedRecordingStep(CompletedRecordingStep - 1);
				Log2.i("CompletedRecordingStep:" + (CompletedRecordingStep - 1));

				Intent intent = new Intent(ResultOne.this, Recording.class);
				intent.putExtra("subject",subject);
				intent.putExtra("question_cnt",question_cnt);
				intent.putExtra("endtime",endtime);
				intent.putExtra("list",List);
                if(interviewDiscussArrayList!=null){
                    intent.putExtra("toron",interviewDiscussArrayList);
                }
				startActivity(intent);
				finish();
			}
		});

	}
	@Override
	protected void onPause() {
		if(video!=null){
			// If the activity is paused mid-playback, the play icon is shown again. stopPlayback
			// runs whether or not a clip was playing.
			if(video.isPlaying())image.setVisibility(View.VISIBLE);
			video.stopPlayback();
		}
		
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back goes to TabMain the same way as the home button, not to the previous activity.
		Intent intent = new Intent(ResultOne.this, TabMain.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}
}
