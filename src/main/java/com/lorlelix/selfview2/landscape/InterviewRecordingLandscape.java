/*
 * Runs a landscape screen that shows a live camera preview and records up to thirty minutes of
 * video with audio into one interview MP4 file. The video view's surface callbacks drive the
 * camera: surfaceCreated opens the back or front camera, and surfaceChanged sizes the preview and
 * starts it. The record button hands that camera to a MediaRecorder and starts a one-second
 * countdown timer, which updates the elapsed-time label and stops recording at the limit. The
 * record and switch buttons hide the controls behind a progress dialog until exitRunnable restores
 * them, and onPause releases the recorder and camera.
 */
package com.lorlelix.selfview2.landscape;

import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.selfview2.interview_ipshin.util.IOnHandlerMessage;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.WeakRefHandler;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("deprecation")
public class InterviewRecordingLandscape extends BaseActivity implements SurfaceHolder.Callback, IOnHandlerMessage {

	/* Back Key Instances */
	private static final int BACKEY_TIMEOUT = 2000;
	/**
	 * Message sent BACKEY_TIMEOUT milliseconds after a first back press; handleMessage uses it to
	 * clear mIsBackKeyPressed so a later press counts as a first press again.
	 */
	private static final int MSG_TIMER_EXPIRED = 1;
	WeakRefHandler mTimerHander;	
	private boolean mIsBackKeyPressed = false;
	/**
	 * Wall-clock time of the first back press, compared against the second press in onBackPressed.
	 */
	private long mCurrentTimeInMillis = 0;
	/* Back Key Instances */
	
	LinearLayout linearRoot;
	View viewLeft;
	View viewRight;

	ImageView imgRecording;
	Button btnRecordStart;
	Button btnQuit;
	Button btnTransition;
	Button btnPlay;
	
	TextView txtRecordingTime;
	
	SurfaceHolder mHolder;
	VideoView video;
	ProgressDialog progressDialog;
	
	/**
	 * One camera is shared by the preview and the recorder; it is null while released, for example
	 * between a camera switch and the next surfaceCreated.
	 */
	private Camera mCamera = null;
	private MediaRecorder recorder = null;		
	
	Config config;
	LocalDataStore localDataStore;
	private static String OUTPUT_FILE;
	String strOutFile = null;
	boolean isSetParameter = false;
    /**
     * Picks the facing that surfaceCreated opens; the switch button flips it only when a camera
     * was open at the time.
     */
    boolean isFront;

	private CountDownTimer waittimer;	
	
	/**
	 * Seconds left of the 1800-second limit, decremented each tick and floored at 0.
	 */
	int waitvalue;
	/**
	 * Seconds recorded so far, shown in the time label and capped at 1800.
	 */
	int playSec;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interviewrecording_landscape);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);		
        
        // Clears the recording directory before any new recording is written to it.
        deleteDir();
		
		isStart = false;
		waitvalue = 1800;        
        playSec = 0;
        isFront = false;        
		
		progressDialog = new ProgressDialog(this);		
    	progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        // The dialog stays up until surfaceChanged has started the preview.
        progressDialog.show();	
		
		localDataStore = LocalDataStore.getInstance(getApplicationContext());
		config = Config.getInstance(this);
		
		mTimerHander = new WeakRefHandler(this);
		
		linearRoot = (LinearLayout) findViewById(R.id.linearRoot);
		viewLeft = findViewById(R.id.viewLeft);
		viewRight = findViewById(R.id.viewRight);
		
		video = (VideoView) findViewById(R.id.video);
		
		btnRecordStart = (Button) findViewById(R.id.btnRecordStart);
		btnPlay = (Button) findViewById(R.id.btnPlay);
		btnPlay.setVisibility(View.GONE);
		btnQuit = (Button) findViewById(R.id.btnQuit);
		btnTransition = (Button) findViewById(R.id.btnTransition);
		
		txtRecordingTime = (TextView) findViewById(R.id.txtRecordingTime);
		txtRecordingTime.setText( " 00:00/30:00" );	

		// The camera is opened and released in step with this surface's lifecycle callbacks.
		video.getHolder().addCallback(this);
		
		imgRecording = (ImageView) findViewById(R.id.imgRecording);
		imgRecording.setVisibility(View.GONE);
		
		
		btnRecordStart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isStart) {
					btnRecordStart.setVisibility(View.INVISIBLE);
					// Posted before recording starts, so the button comes back as a stop button
					// after 5 seconds and cannot be pressed twice right away.
					mTimerHander.postDelayed(exitRunnable, 5000);
					btnRecordStart.setBackgroundResource(R.drawable.btn_stop_red);
					beginRecording(video.getHolder());
					// beginRecording leaves recorder null when any setup step throws, so the UI is
					// put back in its idle state and the timer is not started.
					if (recorder == null) {
						mTimerHander.removeCallbacks(exitRunnable);
						btnRecordStart.setBackgroundResource(R.drawable.btn_rec_red);
						btnRecordStart.setVisibility(View.VISIBLE);
						return;
					}
					playSec = 0;
					waitvalue = 1800;
					waittimer.start();
					isStart = !isStart;
					btnPlay.setVisibility(View.GONE);
					btnTransition.setVisibility(View.GONE);
				} else {

					progressDialog.show();
					btnRecordStart.setVisibility(View.INVISIBLE);
					// Keeps the controls hidden for 2 seconds while the recorder stops and the
					// file is finalized.
					mTimerHander.postDelayed(exitRunnable, 2000);
					btnTransition.setVisibility(View.VISIBLE);
					btnPlay.setVisibility(View.VISIBLE);
					isStart = !isStart;
					btnRecordStart.setBackgroundResource(R.drawable.btn_rec_red);
					stopRecording();
					waittimer.cancel();
				}
			}
		});
		
		btnPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InterviewRecordingLandscape.this, InterviewPlayLandscape.class);
				startActivity(intent);
				finish();
			}
		});
		
		btnQuit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnTransition.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				progressDialog.show();
				mTimerHander.postDelayed(exitRunnable, 2000);
				// The camera is released here because a second camera cannot be opened while this
				// one is held.
				if (mCamera != null) {
					mCamera.stopPreview();
					mCamera.release();
					Log2.i("mCamera.release()");
					mCamera = null;
					isFront = !isFront;
				}
				// Hiding the SurfaceView destroys its surface; exitRunnable makes it visible after
				// 2000 ms, and the new surfaceCreated opens the camera for the flipped isFront.
				video.setVisibility(View.GONE);

			}
		});

		// Runs for 1801 seconds (1,801,000 ms) and ticks once per second, so the label can reach
		// 30:00 before onFinish fires.
		waittimer = new CountDownTimer(((1800 + 1) * 1000), 1000) {

			public void onTick(long millisUntilFinished) {
				// The label shows playSec before the increment, so the first tick reads 00:00 and
				// the 61st reads 01:00.
				txtRecordingTime.setText(convertTime(playSec) + "/" + "30:00");
				playSec++;
				waitvalue--;

				if (waitvalue < 1) {
					waitvalue = 0;
				}
				if (playSec > 1799) {
					playSec = 1800;



				}

			}

			// Repeats the stop branch of the record button so that reaching the limit stops
			// recording and offers play and switch.
			public void onFinish() {
				video.stopPlayback();
				if (waittimer == null)
					return;

					progressDialog.show();
					txtRecordingTime.setText("30:00/30:00");
					btnRecordStart.setVisibility(View.INVISIBLE);
					mTimerHander.postDelayed(exitRunnable, 2000);
					btnTransition.setVisibility(View.VISIBLE);
					btnPlay.setVisibility(View.VISIBLE);
					isStart = !isStart;
					btnRecordStart.setBackgroundResource(R.drawable.btn_rec_red);
					stopRecording();
					waittimer.cancel();

			}

		};			
	}

	/**
	 * Splits whole seconds into zero-padded minutes and seconds, for example 125 gives "02:05" and
	 * 1800 gives "30:00".
	 */
	private String convertTime(int i) {
		String result = "";

		int min = i / 60;
		int sec = i % 60;
		result = String.format("%02d:%02d", min, sec);

		return result;
	}

	/**
	 * Restores the controls hidden by the record, stop and switch actions, and makes the video
	 * view visible again so its surface is recreated after a camera switch.
	 */
	Runnable exitRunnable = new Runnable() {
		@Override
		public void run() {

			progressDialog.dismiss();
			btnRecordStart.setVisibility(View.VISIBLE);
			video.setVisibility(View.VISIBLE);
		}
	};

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log2.i("surfaceChanged");		
		
		if (mCamera != null) {
			// Looks for a 640x480 preview size to match the 640x480 recording size set in
			// beginRecording, and keeps whatever setCameraPreview chose when none is found.
			Camera.Parameters parameters = mCamera.getParameters();
			List<Camera.Size> info = parameters.getSupportedPreviewSizes();
			int w = 0;
			int h = 0;
			if (info != null) {
				for (int i = 0; i < info.size(); i++) {
					if (info.get(i).width == 640)
						if (info.get(i).height == 480) {
							w = info.get(i).width;
							h = info.get(i).height;
							parameters.setPreviewSize(w, h);
							break;
						}
				}
			} else {
				Log2.e("<<none get support preview Size>>");
			}
			// Parameters are written on the first surfaceChanged of this activity instance, and
			// whenever a 640x480 preview size is supported; isSetParameter is never reset.
			if (isSetParameter == false || w > 0) {
				isSetParameter = true;
				mCamera.setParameters(parameters);
			}
			try {
				mCamera.setPreviewDisplay(holder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			mCamera.startPreview();

			// This is the point where the dialog shown in onCreate or by the switch button closes
			// once a camera preview is running.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		}
	}	
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log2.i("surfaceCreated");
		if (isFront == true) {
			openFrontFacingCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
		} else {
			openFrontFacingCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		}
		setCameraPreview(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}		
	
	/**
	 * Opens the first camera whose facing equals the argument and that opens without error; if
	 * none does, mCamera keeps its previous value, which is null after a release.
	 */
	private Camera openFrontFacingCamera(int parameter) {
		Log2.i("openFrontFacingCamera");
		CameraInfo cameraInfo = new CameraInfo();
	    int cameraCount = Camera.getNumberOfCameras();
	    for ( int camIdx = 0; camIdx < cameraCount; camIdx++ ) {
	        Camera.getCameraInfo( camIdx, cameraInfo );
	        if ( cameraInfo.facing == parameter ) {
	            try {
	                mCamera= Camera.open( camIdx );
	                break;
	            } catch (RuntimeException e) {
	                Log2.i("Camera failed to open: " + e.getLocalizedMessage());
	            }
	        }
	    }
	    return mCamera;
	}		
	
	/**
	 * Applies the first listed supported preview size and attaches the surface; any exception,
	 * such as from a null camera or an empty list, is caught silently and leaves the preview
	 * unconfigured until surfaceChanged.
	 */
	private void setCameraPreview(SurfaceHolder holder) {
		try {
	         Parameters params = mCamera.getParameters();
	         List<Camera.Size> prevSizes = params.getSupportedPreviewSizes();
	         Camera.Size mPreviewSize;
	         mPreviewSize = prevSizes.get(0);
	         int width = mPreviewSize.width;
	         int height = mPreviewSize.height;
	         params.setPreviewSize(width, height);
	         mCamera.setParameters(params);
	         mCamera.setPreviewDisplay(holder);
		}
	    catch ( Exception exception ) {
	    	
	    }
	}	
	
	/**
	 * True while a recording is running; each start, stop or timer finish flips it.
	 */
	boolean isStart;	

	/**
	 * Stops and releases the recorder before the camera, because the recorder is using the camera
	 * while it records.
	 */
	@Override
	protected void onPause() {
		Log2.i("onPause");
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				Log2.e(e.getMessage());
			}
			recorder.release();
			recorder = null;
		}
		
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
			Log2.i("mCamera.stopPreview()");
		}
		
		if (waittimer != null) {
			waittimer.cancel();
		}
	
		super.onPause();
		
	}
	
	/**
	 * MediaRecorder.stop throws a RuntimeException when nothing valid was recorded, so it is
	 * caught to make sure reset and release still run and recorder ends up null.
	 */
	private void stopRecording() {
		imgRecording.setVisibility(View.GONE);

		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				Log2.e(e.toString());
			}
			recorder.reset();
			recorder.release();
			recorder = null;
		}
	}

	
	/**
	 * Any earlier interview.mp4 is deleted first, so each recording replaces the previous one at
	 * the same path.
	 */
	private void beginRecording(SurfaceHolder holder) {
		imgRecording.setVisibility(View.VISIBLE);

		if (!android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			Log2.e("CAM I/O Exception");
		}
		Log2.i("CAM CREATE FILE");
		if (Environment.getExternalStorageState().equals("mounted")) {
			Log2.i("SD Card stored in " + config.getExternalMovieDir());
		} else {
			Log2.i("SD Card not ready!");
		}
		File file = new File(config.getExternalInterviewRecordingMovieDir());
		if (!file.isDirectory())
			file.mkdirs();

		OUTPUT_FILE = "interview";
		strOutFile = config.getExternalInterviewRecordingMovieDir() + "/" + OUTPUT_FILE + ".mp4";
		file = new File(strOutFile);
		if (file.exists()) {
			file.delete();
		}
		
		try {
			mCamera.lock();
			recorder = new MediaRecorder();
			// The camera has to be unlocked before setCamera so the recorder process can use it.
			mCamera.unlock();
			recorder.setCamera(mCamera);
			
			if (android.os.Build.MODEL != null) {
				if (android.os.Build.MODEL.contains("IM-A860") || android.os.Build.MODEL.contains("SHV-")
						|| android.os.Build.MODEL.contains("SHW-")) {
					// these models record with H.264 at a fixed bit rate
					recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
					recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
					recorder.setVideoSize(640, 480);
					recorder.setVideoEncodingBitRate(1500000);
					recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
					recorder.setPreviewDisplay(holder.getSurface());
					recorder.setOutputFile(strOutFile);
				} else {
					// Sources are set before the output format, and encoders and size after it,
					// because MediaRecorder requires this order before prepare.
					recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
					recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
					recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
					recorder.setVideoSize(640, 480);
					recorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
					recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
					recorder.setPreviewDisplay(holder.getSurface());
					recorder.setOutputFile(strOutFile);
				}
			} else {
				recorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
				recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
				recorder.setVideoSize(640, 480);
				recorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
				recorder.setPreviewDisplay(holder.getSurface());
				recorder.setOutputFile(strOutFile);
			}
			// prepare must succeed before start; a failure in either lands in the catch below.
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			Log2.e("CAM ERROR");
			e.printStackTrace();
			// Releases the half-configured recorder and nulls it, which is how the record button
			// learns that starting failed.
			stopRecording();
		}

	}	

	/**
	 * Sizes the video view to the root layout's height at a 4:3 ratio and centers it, for example
	 * a height of 720 gives a width of 960.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		final int width = linearRoot.getWidth();
		final int height = linearRoot.getHeight();		
		
		// fit the preview to the root height with a 4:3 aspect ratio
		int viewWidth = (int)((float)height / 480.f * 640.f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, height);
		params.gravity = Gravity.CENTER;
		video.setLayoutParams(params);					
	}	
		
    /**
     * Renames the recording directory to a temporary path and deletes that on a background thread,
     * so the original path is free at once; nothing happens if the directory is absent or the
     * rename fails.
     */
    public void deleteDir() {
    	
    	final String path = Config.getInstance(this).getExternalInterviewRecordingMovieDir();
    	final String tempPath = Config.getInstance(this).getExternalInterviewRecordingMovieDirTemp();
		
		File dir = new File(path);
		if (dir.exists()) {
			new Thread( new Runnable() {
	
				@Override
				public void run() {
					if ( GeneralUtils.getInstance().rename( path, tempPath )) {
						GeneralUtils.getInstance().deleteDir(tempPath);
					}					
				}
				
			}).start();
		}	
    }

	/**
	 * Only MSG_TIMER_EXPIRED is acted on; it ends the window in which a second back press closes
	 * the screen.
	 */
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
	 * The first press shows a toast and starts the 2-second window; the second press always clears
	 * the flag and finishes only if it is within that window.
	 */
	@Override
	public void onBackPressed() {
		if (mIsBackKeyPressed == false) {
			mIsBackKeyPressed = true;
			mCurrentTimeInMillis = Calendar.getInstance().getTimeInMillis();			
			Toast.makeText(this, getString(R.string.dlg_etc_11), Toast.LENGTH_SHORT).show();
			startTimer();
		} 
		else {
			mIsBackKeyPressed = false;
			// The time check also covers a second press that comes in before the expiry message
			// has been handled.
			if (Calendar.getInstance().getTimeInMillis() <= mCurrentTimeInMillis + BACKEY_TIMEOUT) {
				finish();
			}
		}
	}
	
	/**
	 * Sends the expiry message to the handler after BACKEY_TIMEOUT milliseconds.
	 */
	private void startTimer() {
		mTimerHander.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, BACKEY_TIMEOUT);
	}	
}
