/*
 * Uploads the recorded interview video for an answer set as a multipart POST, shows byte progress,
 * then moves to the completion screen with the outcome. onCreate resolves the endpoint and the
 * file, measures its size for the progress bar's maximum, and a second later starts RetriveTask
 * via DoFileUpload, HttpFileUpload and uploading. The task repeats the whole upload while the
 * server answers result "0" or an attempt throws, up to four attempts counted in retryCount. An
 * empty reply blocks the task on alertRetry until the user answers; No finishes the screen, which
 * stops further attempts.
 */
package com.lorlelix.selfview2.landscape;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class InterviewUploadLandscape extends BaseActivity {
	/**
	 * Endpoint for every attempt: fixed for CN logins, otherwise built from the school code and
	 * the third domain.
	 */
	String uploadurl;
	String firsturl;
	ProgressDialog progressDialog;
	/**
	 * Connection of the current attempt; replaced on each loop pass and disconnected only when an
	 * attempt throws.
	 */
	HttpURLConnection conn;
	private FileInputStream mFileInputStream = null;
	private URL connectUrl = null;
	/**
	 * Base file name; the uploaded file is <recording dir>/interview.mp4.
	 */
	private static String OUTPUT_FILE = null;
	/**
	 * Multipart delimiters: each part opens with "--*****\r\n" and the body closes with
	 * "--*****--\r\n".
	 */
	String lineEnd = "\r\n";
	String twoHyphens = "--";
	String boundary = "*****";

	/**
	 * Shared between onCreate and the task: bytesAvailable first holds the file size, then the
	 * bytes left while sending; sendBytes is the running total shown in the progress bar.
	 */
	int bytesRead, 
		bytesAvailable, 
		sendBytes, 
		bufferSize;

	ProgressBar pd;
	LocalDataStore localDataStore;
	Config config;
	String strOutFile = null;
	String answersetseq; 
	int total;
	File outFile;
	/**
	 * Set by the task and passed to the completion screen; it is true only if the last attempt got
	 * a result other than "0".
	 */
	boolean isSuccess = false;
	RetriveTask retriveTask;
	/**
	 * Counts attempts; the loop checks retryCount <= 3 before incrementing, so it runs at most
	 * four times (at counts 0, 1, 2 and 3).
	 */
	int retryCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interviewupload_landscape);

		// Keeps the screen on so the device does not sleep during a long upload.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		localDataStore = LocalDataStore.getInstance(this);
		config = Config.getInstance(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		pd = (ProgressBar) findViewById(R.id.pbUpload);
		pd.setProgress(0);

		// Sequence returned by the save screen; sent as the seq part and forwarded to the
		// completion screen.
		answersetseq = getIntent().getStringExtra("answersetseq");

		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
    		uploadurl = "https://203.0.113.10/ajax/app.uploadinterview2.ajax.php";
    	} else {
    		firsturl = LocalDataStore.getInstance(this).getSchoolCode();
    		String serverurl = "https://interviewapp.co.kr.example/ajax/app.uploadinterview2.ajax.php";
    		// The school code becomes a subdomain after the scheme, and every co.kr is replaced
    		// with the stored third domain.
    		uploadurl = serverurl.replace("https://", "https://" + firsturl +".");
    		uploadurl = uploadurl.replace("co.kr", localDataStore.getThirdDomain());		
    	}

		OUTPUT_FILE = "interview";
		strOutFile = config.getExternalInterviewRecordingMovieDir() + "/"
				+ OUTPUT_FILE + ".mp4";
		outFile = new File(strOutFile);

		try {
			mFileInputStream = new FileInputStream(outFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		try {
			if (mFileInputStream != null) {
				// available() on a freshly opened FileInputStream gives the file's byte count,
				// used as the bar's maximum; if the file is missing, total stays at 0.
				bytesAvailable = mFileInputStream.available();
				mFileInputStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		total = bytesAvailable;
		Log2.i("total:" + total);

		pd.setMax(total);

		// This Handler is bound to the main thread; the upload task starts after 1000 ms.
		Handler h = new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					DoFileUpload();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}, 1000);
	}

	private void DoFileUpload() throws IOException {

		HttpFileUpload(uploadurl, "", strOutFile);

	}

	private void HttpFileUpload(String urlString, String params, String fileName) {
		try {
			uploading();
		} catch (Exception e) {
			// Only errors thrown while starting the task land here; failures during the upload are
			// handled inside the task.
			Toast.makeText(this, getString(R.string.dlg_etc_12),
					Toast.LENGTH_LONG).show();
		}
	}

	private void uploading() {

		retriveTask = new RetriveTask();
		retriveTask.execute();
	}

	private class RetriveTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... unsued) {
			String response = "";
			boolean isRetry = true;
			// Retries while the server reports failure, at most four attempts, and stops once No in
			// the retry dialog has finished the screen
			while (isRetry && retryCount <= 3 && !isFinishing()) {
				retryCount++;
				// Progress restarts from zero on each attempt because the file is sent again in
				// full.
				sendBytes = 0;
				pd.setProgress(0);

				try {
					connectUrl = new URL(uploadurl);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}

				try {
					conn = (HttpURLConnection) connectUrl.openConnection();
				} catch (IOException e) {
					e.printStackTrace();
				}

				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setUseCaches(false);
				conn.setConnectTimeout(30000);
				// Chunked streaming sends the body in 65536-byte chunks without buffering it all
				// or knowing its length first.
				conn.setChunkedStreamingMode(1024 * 64);

				try {
					conn.setRequestMethod("POST");
				} catch (ProtocolException e) {
					e.printStackTrace();
				}
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setRequestProperty("Content-Type",
						"multipart/form-data;boundary=" + boundary);

				response = "";
				try {
					DataOutputStream out = new DataOutputStream(
							conn.getOutputStream());
					// Each text field is a part with a header, a blank line and the value; six
					// fields are written: userseq, seq, complete, landscape, type and number.
					out.writeBytes(twoHyphens + boundary + lineEnd);
					out.writeBytes("Content-Disposition: form-data; "
							+ "name=\"userseq\"" + "\r\n\r\n"
							+ localDataStore.getMemberSeq() + "\r\n");
					out.writeBytes(twoHyphens + boundary + lineEnd);
					out.writeBytes("Content-Disposition: form-data; "
							+ "name=\"seq\"" + "\r\n\r\n" + answersetseq
							+ "\r\n");
					out.writeBytes(twoHyphens + boundary + lineEnd);
					out.writeBytes("Content-Disposition: form-data; "
							+ "name=\"complete\"" + "\r\n\r\n" + "1" + "\r\n");
					out.writeBytes(twoHyphens + boundary + lineEnd);
					out.writeBytes("Content-Disposition: form-data; "
							+ "name=\"landscape\"" + "\r\n\r\n" + "1" + "\r\n");
					out.writeBytes(twoHyphens + boundary + lineEnd);
					out.writeBytes("Content-Disposition: form-data; "
							+ "name=\"type\"" + "\r\n\r\n" + "one" + "\r\n");
					out.writeBytes(twoHyphens + boundary + lineEnd);
					out.writeBytes("Content-Disposition: form-data; "
							+ "name=\"number\"" + "\r\n\r\n" + "1" + "\r\n");

					mFileInputStream = new FileInputStream(outFile);

					out.writeBytes(twoHyphens + boundary + lineEnd);

					// The file part's filename is the full local path.
					out.writeBytes("Content-Disposition: form-data; "
							+ "name=\"qu\"; filename=\"" + strOutFile + "\""
							+ "\r\n");

					out.writeBytes(lineEnd);

					bytesAvailable = mFileInputStream.available();
					// Copies in 2048-byte blocks; near the end a block shrinks to what is left,
					// and once available() reports 0 a read of length 0 returns 0 and the loop
					// ends. Example: 5000 bytes are sent as 2048, 2048 and 904.
					bufferSize = Math.min(bytesAvailable, 2048);
					byte[] buffer = new byte[bufferSize];

					// read file and write it into form...
					bytesRead = mFileInputStream.read(buffer, 0, bufferSize);

					while (bytesRead > 0) {
						out.write(buffer, 0, bytesRead);

						sendBytes += bytesRead;
						bytesAvailable = mFileInputStream.available();
						bufferSize = Math.min(bytesAvailable, 2048);

						Log2.i("sendBytes:" + sendBytes);
						// publishProgress carries no values; onProgressUpdate reads sendBytes
						// instead.
						publishProgress();

						bytesRead = mFileInputStream.read(buffer, 0, bufferSize);

						Log2.i("bytesRead:" + bytesRead);

					}

					out.writeBytes(lineEnd);
					// Closing delimiter, preceded by the CRLF that ends the file data.
					out.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
					mFileInputStream.close();
					out.flush();

					InputStream is = conn.getInputStream();

					StringBuffer b = new StringBuffer();

					// Reads the reply one byte at a time, turning each byte into one char.
					for (int ch; (ch = is.read()) != -1;) {
						b.append((char) ch);
					}

					response = b.toString();

					Log2.i(response);

					String result;

					if (response.equals(null)) {
						Log2.e("서버에서 결과 못받아옴");

						alertRetry(getString(R.string.server_error));
					} else if (response.trim().length() == 0) {
						alertRetry(getString(R.string.server_error));
					}
					JSONObject jsonResult = new JSONObject(response);
					result = jsonResult.optString("result");
					Log2.i(result);

					out.close();

					// Result "0" means failure and another attempt; any other value, including a
					// missing key for which optString gives "", counts as success.
					if (result.equals("0")) {
						isSuccess = false;
						isRetry = true;
					} else {
						isSuccess = true;
						isRetry = false;
					}
				} catch (Exception e) {
					Log2.d(e.getMessage());
					try {
						if (mFileInputStream != null) {
							mFileInputStream.close();
						}
					} catch (IOException ignored) {
					}
					conn.disconnect();
				}
			}
			return response;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Runs on the UI thread and sets the bar to the bytes sent so far, out of total.
			pd.setProgress(sendBytes);
		}

		@Override
		protected void onPostExecute(String res) {
			// Goes to the completion screen whatever the outcome, including after the attempts run
			// out.
			Intent i = new Intent(InterviewUploadLandscape.this,
					InterviewCompleteLandscape.class);
			i.putExtra("isSuccess", isSuccess);
			i.putExtra("answersetseq", answersetseq);
			startActivity(i);

			finish();

			super.onPostExecute(res);
		}
	}

	/**
	 * Called from doInBackground: the dialog is posted to the main Looper, and the calling thread
	 * waits until it is dismissed. Yes only closes the dialog; No finishes this activity.
	 */
	private void alertRetry(final String msg) {
		// The latch holds the upload thread in done.await() until onDismiss counts it down; either
		// button dismisses the dialog, so both release it.
		final CountDownLatch done = new CountDownLatch(1);
		new Thread(new Runnable() {

			public void run() {
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable() {

					public void run() {
						AlertDialog alert = new AlertDialog.Builder(InterviewUploadLandscape.this)
								.setTitle(getString(R.string.notifications))
								.setMessage(msg)
								.setPositiveButton(
										getString(R.string.button_Yes),
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										})

								.setNegativeButton(
										getString(R.string.button_No),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

												InterviewUploadLandscape.this
														.finish();
											}

										}).create();
						alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface d) {
								done.countDown();
							}
						});
						alert.show();
					}
				});
			}
		}).start();
		try {
			done.await();
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the interruption is not lost once the wait ends.
			Thread.currentThread().interrupt();
		}
	}
}
