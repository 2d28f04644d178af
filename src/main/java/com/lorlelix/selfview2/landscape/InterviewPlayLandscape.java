/*
 * Plays back the recorded interview file and lets the user replay it, go back to recording, or
 * move to the save screen. isPlay tracks play or pause and is shared by playVideo, the completion
 * listener, onPause and movieTimeThread. The runnable re-posts itself only while isPlay is true,
 * so pausing ends the time updates. duration is set in seconds when the player is prepared and
 * feeds the elapsed/total label, and onWindowFocusChanged sizes the video to a 4:3 box as tall as
 * the root.
 */
package com.lorlelix.selfview2.landscape;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

public class InterviewPlayLandscape extends BaseActivity{
	String strOutFile = null;
	private static String OUTPUT_FILE;
	boolean isPlay;
	Config config;
	
	TextView txtPlayingTime;
	Button btnPlay;
	Button btnSave;
	Button btnRecord;
	
	Handler mHandler;
	VideoView video;
	LinearLayout linearRoot;
	
	int currentPosition, duration;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.interviewplay_landscape);
		
		config = Config.getInstance( this );
		isPlay = false;
		OUTPUT_FILE = "interview";
		// The path is the recording directory plus "/interview.mp4"; this screen always plays that
		// one file.
		strOutFile = config.getExternalInterviewRecordingMovieDir() + "/" + OUTPUT_FILE + ".mp4";
		
		linearRoot = (LinearLayout)findViewById(R.id.linearRoot);
		
		Button btnQuit = ( Button )findViewById( R.id.btnQuit );
		txtPlayingTime = ( TextView )findViewById( R.id.txtPlayingTime );
		btnPlay = ( Button )findViewById( R.id.btnPlay );
		btnSave = ( Button )findViewById( R.id.btnSave );
		btnRecord = ( Button )findViewById( R.id.btnRecord );
		
		video = ( VideoView )findViewById( R.id.video2 );
		
		video.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion( MediaPlayer mp ) {
				isPlay = false;
				btnPlay.setBackgroundResource( R.drawable.btn_play_blue );
				// Shows total/total on completion, because the last timer tick may have shown a
				// time short of the end.
				txtPlayingTime.setText( convertTime(duration) + "/" + convertTime(duration) );
			}
		});
		
		video.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared( MediaPlayer mp ) {
				// Converts milliseconds to whole seconds, truncating; for example 65400 ms becomes
				// 65, shown as 01:05.
				duration = mp.getDuration() / 1000;
				txtPlayingTime.setText( convertTime(0) + "/" + convertTime(duration) );
			}
		} );
		
		video.setVideoPath( strOutFile );
		
		btnPlay.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				playVideo();
			}
		} );
		
		btnRecord.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				video.stopPlayback();
				Intent intent = new Intent( InterviewPlayLandscape.this, InterviewRecordingLandscape.class );
				startActivity( intent );
				finish();
			}
		} );
		
		btnQuit.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				finish();
			}
		});
		
		// 저장화면으로 가기
		btnSave.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				Intent intent = new Intent( InterviewPlayLandscape.this, InterviewSaveLandscape.class );
				startActivity( intent );
				finish();
			}
		});
		
		// Playback starts as soon as the screen opens; isPlay was just set to false, so this takes
		// the start branch.
		playVideo();
	}
	
	// 영상 재생
	private void playVideo() {
		if( isPlay ) {
			isPlay = !isPlay;
			btnPlay.setBackgroundResource( R.drawable.btn_play_blue );
			video.pause();
		} else {
			isPlay = !isPlay;
			if( video.isPlaying() )
				video.stopPlayback();
			btnPlay.setBackgroundResource( R.drawable.btn_pause_blue );
			video.start();
			// Posting the timer on each start restarts the label updates, which stopped when
			// isPlay went false.
			txtPlayingTime.post( movieTimeThread );
		}
	}

	@Override
	public void onBackPressed() {
		// Stops playback before returning to the recording screen, the same way the record button
		// does.
		video.stopPlayback();
		startActivity( new Intent( InterviewPlayLandscape.this, InterviewRecordingLandscape.class ) );
		finish();
		super.onBackPressed();
	}
	
	@Override
	protected void onPause() {
		// 화면이 전환되거나 다른 화면으로 넘어가는 경우 영상이 재생되고 있다면 중단시킨다.
		if (video != null) {
			if (isPlay) {
				// Pauses through playVideo so isPlay and the button icon stay in step with the
				// paused video.
				playVideo();
			}
		}
		super.onPause();
	}
	
	// 재생 위치값 변환
	private String convertTime(int position) {
		// For example 125 seconds gives 02:05; minutes are not capped, so 3600 seconds gives
		// 60:00.
		int min = position / 60;
		int sec = position % 60;
		return String.format("%02d:%02d", min, sec);
	} 
	
	// 일정 시간마다 텍스트뷰에 시간 기록
	private Runnable movieTimeThread = new Runnable() {
		@Override
		public void run() {
			if(isPlay){
				// getCurrentPosition is in milliseconds, so it is divided to seconds to match
				// duration.
				currentPosition = video.getCurrentPosition() / 1000;
				txtPlayingTime.setText( convertTime( currentPosition ) + "/" + convertTime( duration ) );
				// Runs again about twice a second while isPlay stays true; once it is false, the
				// chain ends on the next run.
				txtPlayingTime.postDelayed( movieTimeThread, 450 );
			}
		}
	};
	
	@Override
	public void onWindowFocusChanged( boolean hasFocus ) {
		// Runs on every focus change, whether focus is gained or lost, and recomputes the size
		// from the root's current laid-out size each time.
		int width = linearRoot.getWidth();
		int height = linearRoot.getHeight();
		
		Log2.i("width : " + width + " , height : " + height);
		
		float cWidth = 0;
		float cHeightRatio = 0;
		final float cHeight = 480;
		// This is the width of a 4:3 frame 480 high, that is 640.
		final float cPercent = cHeight / 3.0f * 4.0f;
		
		cHeightRatio = height / cHeight;
		// Scales 640 by height/480, so the width is always 4/3 of the root height; for example a
		// height of 720 gives a ratio of 1.5 and a width of 960.
		cWidth = cPercent * cHeightRatio;
		
		Log2.i("cHeightRatio : " + cHeightRatio  + " , cWidth : " + cWidth);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( (int) cWidth, height );
		// The box takes the full root height and is centred in its parent, so any extra width is
		// left on both sides.
		params.gravity = Gravity.CENTER;
		video.setLayoutParams( params );
	}
}
