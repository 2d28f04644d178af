/*
 * The record button leads through TedPermission to startRecording, which creates the file and
 * starts a MicRecordTask thread. That thread feeds the WaveDataStore methods, which write the WAV
 * file through waveFile and count its bytes in waveDataSize. A second tap stops the thread and
 * starts SendVoiceTask, which joins the thread before uploading. recordTask, voiceFile and the
 * wave fields are shared between the main thread and the recorder thread. Their order matters:
 * voiceFile is set before the thread starts, and the file is closed before it is read.
 */
package com.lorlelix.selfview2.voicerecorder;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.DlgRecordVoiceAnswerBinding;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a voice comment on the stored answer set and posts it (member/reg_comment_voice). The
 * first tap on the record button starts recording, the second stops it and sends the file; the
 * comment list reloads itself when it comes back. The recorded file is also handed back as the
 * result ("file"). Recording stops by itself after MAX_SECONDS.
 */
public class VoiceRecorderActivity extends Activity implements WaveDataStore {

	/**
	 * waveHeader writes this rate into the file, so it must match the rate that startRecording
	 * gives the recorder task.
	 */
	private static final int SAMPLE_RATE = 16000;
	private static final int MAX_SECONDS = 60;

	private DlgRecordVoiceAnswerBinding binding;
	private LocalDataStore localDataStore;
	private ProgressDialog progressDialog;
	private Chronometer chronometer;
	private ProgressBar progressBar;

	/**
	 * Non-null once a recording has been started; the record button reads it to tell a start tap
	 * from a stop tap.
	 */
	private MicRecordTask recordTask;
	/**
	 * Path of the current recording. It is set before the recorder thread starts; clearWaveData
	 * opens it and SendVoiceTask uploads it.
	 */
	private File voiceFile;
	/**
	 * Open only between clearWaveData and closeWaveData. It is null otherwise, or after a failed
	 * open, and then the other wave methods do nothing.
	 */
	private RandomAccessFile waveFile;
	/**
	 * Count of sample bytes after the 44-byte header; closeWaveData writes it into the header.
	 */
	private int waveDataSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DlgRecordVoiceAnswerBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		localDataStore = LocalDataStore.getInstance(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		// Elapsed time and the recorded share of MAX_SECONDS, under the title.
		chronometer = new Chronometer(this);
		chronometer.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		// Max is the byte count of MAX_SECONDS of 16-bit mono audio, 16000 × 2 × 60 = 1,920,000,
		// so the bar is measured in bytes of audio.
		progressBar.setMax(SAMPLE_RATE * 2 * MAX_SECONDS);
		LinearLayout root = binding.getRoot();
		// Indexes 1 and 2 place the two views right after the root's first child, in that order.
		root.addView(chronometer, 1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(progressBar, 2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		binding.dlgTitle.setText("음성 코멘트");
		binding.record.setImageResource(R.drawable.btn_rec_red);

		binding.record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No recording yet, so the microphone is asked for first. startRecording runs only
				// from onPermissionGranted, so a refusal leaves recordTask null and the next tap
				// asks again.
				if (recordTask == null) {
					TedPermission.with(VoiceRecorderActivity.this)
							.setPermissionListener(permissionListener)
							.setRationaleMessage("음성 코멘트를 녹음하기 위해서 마이크 접근권한에 \"승인\" 해줘야 합니다.")
							.setDeniedMessage("계속하려면 설정 > 앱 > " + getString(R.string.app_name) + " > 권한으로 이동하여 마이크 접근을 승인해 주세요.")
							.setPermissions(Manifest.permission.RECORD_AUDIO)
							.check();
				} else {
					// Disabling the button keeps a further tap from starting a second upload;
					// onPostExecute enables it again.
					binding.record.setEnabled(false);
					recordTask.stopTask();
					// The upload can start right after the stop request because SendVoiceTask
					// waits for the thread itself.
					new SendVoiceTask().execute(voiceFile);
				}
			}
		});

		binding.dlgCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * A grant starts recording; a refusal leaves the screen as it was.
	 */
	PermissionListener permissionListener = new PermissionListener() {
		@Override
		public void onPermissionGranted() {
			startRecording();
		}

		@Override
		public void onPermissionDenied(ArrayList<String> deniedPermissions) {
		}
	};

	private void startRecording() {
		File dir = new File(getExternalFilesDir(null), "voice_comment");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The time in milliseconds gives each recording its own file in the app's external files
		// folder.
		voiceFile = new File(dir, "voice_" + System.currentTimeMillis() + ".wav");

		try {
			// If the constructor rejects the audio settings, recordTask keeps its null, so the
			// next tap goes through the permission check again.
			recordTask = new MicRecordTask(progressBar, this, chronometer, SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		} catch (IllegalArgumentException e) {
			Log2.e(e);
			Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
			return;
		}
		// The bar and the clock restart from zero. The thread starts last, after voiceFile is set,
		// because clearWaveData opens that file.
		progressBar.setProgress(0);
		chronometer.setBase(SystemClock.elapsedRealtime());
		chronometer.start();
		binding.record.setImageResource(R.drawable.btn_stop_red);
		recordTask.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving without sending drops the recording.
		if (recordTask != null && recordTask.isRunning()) {
			recordTask.stopTask();
		}
		super.onDestroy();
	}

	// ---- WaveDataStore: the recorder thread writes a 16-bit mono WAV file ----

	@Override
	public void clearWaveData() {
		try {
			// Mode "rw" creates the file if needed, and setLength(0) drops anything left in it.
			waveFile = new RandomAccessFile(voiceFile, "rw");
			waveFile.setLength(0);
			// The header is written again with the sizes once recording has ended.
			waveFile.write(new byte[44]);
			waveDataSize = 0;
		} catch (IOException e) {
			Log2.e(e);
			waveFile = null;
		}
	}

	@Override
	public void addWaveData(byte[] data, int offset, int length) {
		// Nothing is written after a failed open, and empty reads are skipped.
		if (waveFile == null || length <= 0) {
			return;
		}
		try {
			waveFile.write(data, offset, length);
			waveDataSize += length;
		} catch (IOException e) {
			Log2.e(e);
		}
	}

	@Override
	public void closeWaveData() {
		if (waveFile == null) {
			return;
		}
		try {
			// Seeking back to 0 overwrites only the 44 placeholder bytes with the real header; the
			// samples after them are kept.
			waveFile.seek(0);
			waveFile.write(waveHeader(waveDataSize));
			waveFile.close();
		} catch (IOException e) {
			Log2.e(e);
		}
		// Cleared even after an error, so a second close returns at once.
		waveFile = null;
	}

	/**
	 * Builds a 44-byte PCM WAV header. byteRate is 16000 × 2 = 32,000. One second of audio, 32,000
	 * data bytes, gives a RIFF size of 32,036 and a data size of 32,000.
	 */
	private static byte[] waveHeader(int dataSize) {
		int byteRate = SAMPLE_RATE * 2;
		byte[] h = new byte[44];
		writeAscii(h, 0, "RIFF");
		writeInt(h, 4, 36 + dataSize);
		writeAscii(h, 8, "WAVE");
		writeAscii(h, 12, "fmt ");
		writeInt(h, 16, 16);
		// The format and channel fields are two bytes each; only the low byte is set, because a
		// new array starts zeroed.
		h[20] = 1; // PCM
		h[22] = 1; // mono
		writeInt(h, 24, SAMPLE_RATE);
		writeInt(h, 28, byteRate);
		h[32] = 2; // block align
		h[34] = 16; // bits per sample
		writeAscii(h, 36, "data");
		writeInt(h, 40, dataSize);
		return h;
	}

	private static void writeAscii(byte[] b, int at, String s) {
		for (int i = 0; i < s.length(); i++) {
			b[at + i] = (byte) s.charAt(i);
		}
	}

	/**
	 * Little-endian, as WAV requires: 32,000 (0x7D00) is stored as 00 7D 00 00.
	 */
	private static void writeInt(byte[] b, int at, int v) {
		b[at] = (byte) (v & 0xff);
		b[at + 1] = (byte) ((v >> 8) & 0xff);
		b[at + 2] = (byte) ((v >> 16) & 0xff);
		b[at + 3] = (byte) ((v >> 24) & 0xff);
	}

	// ---- sending ----

	/**
	 * Waits for the recorder thread to close the file, then posts it as multipart/form-data.
	 */
	private class SendVoiceTask extends AsyncTask<File, Void, String> {

		@Override
		protected void onPreExecute() {
			progressDialog.show();
		}

		@Override
		protected String doInBackground(File... params) {
			try {
				// join returns only once the thread's run has ended.
				recordTask.join();
			} catch (InterruptedException e) {
				Log2.e(e);
			}

			String url;
			// A CN login language uses one fixed host. Any other language uses the school code as
			// subdomain, with the "co.kr" part of the host replaced by the stored third domain.
			if (localDataStore.getSelectLoginLanguage().equals("CN")) {
				url = "https://203.0.113.10/member/reg_comment_voice.ajax.php";
			} else {
				url = "https://" + localDataStore.getSchoolCode() + ".interview-app.co.kr.example/member/reg_comment_voice.ajax.php";
				url = url.replace("co.kr", localDataStore.getThirdDomain());
			}

			String result = null;
			// Each part opens with CRLF, "--" and this boundary; the body ends with the boundary
			// followed by "--".
			String BOUNDARY = "*****";
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.setConnectTimeout(20000);
				conn.setReadTimeout(20000);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

				DataOutputStream output = new DataOutputStream(conn.getOutputStream());
				writeField(output, BOUNDARY, "userseq", localDataStore.getMemberSeq());
				writeField(output, BOUNDARY, "answersetseq", localDataStore.getASeq());
				writeField(output, BOUNDARY, "grade", "0");
				writeField(output, BOUNDARY, "multilanguage", localDataStore.getCountryCode());
				writeField(output, BOUNDARY, "multilanguage2", localDataStore.getLanguage());

				output.writeBytes("\r\n--" + BOUNDARY + "\r\n");
				output.writeBytes("Content-Disposition: form-data; name=\"voicefile\";filename=\"" + params[0].getName() + "\"\r\n");
				output.writeBytes("Content-Type: audio/wav\r\n\r\n");
				// The file is copied 4 KB at a time straight into the request body.
				FileInputStream fileInputStream = new FileInputStream(params[0]);
				byte[] buffer = new byte[4096];
				int bytesRead;
				try {
					while ((bytesRead = fileInputStream.read(buffer)) > 0) {
						output.write(buffer, 0, bytesRead);
					}
				} finally {
					fileInputStream.close();
				}
				output.writeBytes("\r\n--" + BOUNDARY + "--\r\n");
				output.flush();
				output.close();

				// getInputStream throws IOException for an HTTP error status; that lands in the
				// catch and leaves result null.
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try {
					while ((bytesRead = in.read(buffer)) > 0) {
						bytes.write(buffer, 0, bytesRead);
					}
				} finally {
					in.close();
				}
				// The response is decoded only after it has been read in full, so a multi-byte
				// UTF-8 character is never split across two buffers.
				result = bytes.toString("UTF-8");
			} catch (IOException e) {
				Log2.e(e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			progressDialog.dismiss();
			binding.record.setEnabled(true);
			// Null means the request failed in doInBackground.
			if (result == null) {
				Toast.makeText(VoiceRecorderActivity.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
				return;
			}
			Log2.i("res : " + result);
			try {
				JSONObject json = new JSONObject(result);
				// "0" means the server refused: its resulttext is shown and the screen stays open.
				// Any other value counts as success.
				if (json.getString("result").equals("0")) {
					Dialog(json.getString("resulttext"));
				} else {
					Intent data = new Intent();
					data.putExtra("file", voiceFile.getAbsolutePath());
					// The caller receives the local path of the recording under "file".
					setResult(RESULT_OK, data);
					finish();
				}
			} catch (JSONException e) {
				// Also reached when "result" or "resulttext" is missing, since getString throws
				// JSONException then.
				Toast.makeText(VoiceRecorderActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Writes one text part; a null value is sent as an empty field. The value goes out as UTF-8
	 * bytes, while the part headers go through writeBytes.
	 */
	private static void writeField(DataOutputStream output, String boundary, String name, String value) throws IOException {
		output.writeBytes("\r\n--" + boundary + "\r\n");
		output.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n");
		output.write((value == null ? "" : value).getBytes("UTF-8"));
	}

	/**
	 * Shows msg in a dialog whose Close button only dismisses it.
	 */
	private void Dialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.notifications));
		builder.setMessage(msg).setNegativeButton(getString(R.string.button_Close),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}
}
