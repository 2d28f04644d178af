/*
 * Uploads each recorded answer video to the server as its own multipart POST, then, depending on
 * the start mode, posts a form-encoded submission to a second endpoint and opens the completion
 * screen. onCreate collects the existing video files, sums their sizes for the progress bar and,
 * after one second, starts RetriveTask. RetriveTask sends the questions in order and repeats a
 * question until the server accepts it. When the last one is accepted, its onPostExecute fills
 * postParameters and calls one of the trySubmit methods, which run RetriveTask2. RetriveTask2
 * passes the response body to processEntity, which either shows the server's message or opens
 * Complete. The two tasks share progress counters, the title text and postParameters through
 * fields, and onDestroy moves the movie directory aside and deletes it.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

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

public class UploadActivity extends BaseActivity 
{
	/**
	 * question_cnt, subject and endtime come from the launching intent and are only forwarded to
	 * Complete.
	 */
	String question_cnt;
	String subject;
	String endtime;
	/**
	 * Sent as the "seq" part of every video upload and as "answersetseq" in the follow-up
	 * submission.
	 */
	String answersetseq;
	/**
	 * Chosen once in onCreate from the start mode; every per-question attempt opens a new
	 * connection to this URL.
	 */
	String uploadurl;
	String firsturl;
	/**
	 * Sent as "collegeacc" in most submission branches; in SUBMIT_PROJECT_CODE it is first
	 * replaced with the value stored in LocalDataStore.
	 */
	String collegeacc;
	String study;
	/**
	 * Scratch name that the file-collecting loop in onCreate overwrites on each pass.
	 */
	private static String OUTPUT_FILE;
	/**
	 * Built in RetriveTask.onPostExecute before any RetriveTask2 runs; a retry from the
	 * connection-failed dialog resends this same list.
	 */
	ArrayList<NameValuePair> postParameters;
	ProgressDialog progressDialog;
	/**
	 * Only the video files that exist, in step order; index i is the file uploaded for question
	 * number i+1.
	 */
	static ArrayList<File> files;
	ProgressBar pd;
	TextView title;
	/**
	 * Stays null until the delayed start runs, which is why onBackPressed checks it before
	 * cancelling.
	 */
	RetriveTask retriveTask;
	/**
	 * Replaced by a fresh connection on every upload attempt and disconnected in that attempt's
	 * finally block.
	 */
	HttpURLConnection conn;
	/**
	 * Written on the background thread, then shown in the title by changeMessage on the UI thread.
	 */
	String strText;
	/**
	 * total is the summed file size used as the progress maximum; sendBytes is the running count
	 * of bytes written across all questions and drives the bar.
	 */
	int questionCount, bytesAvailable, sendBytes, total;
	
	/**
	 * Number of recorded steps read from LocalDataStore; it fixes how many files are looked for
	 * and how many questions are sent.
	 */
	int completedStep;
	
	private FileInputStream mFileInputStream = null;
	private URL connectUrl = null;

	/**
	 * Multipart delimiters; boundary must match the one in the Content-Type header so the server
	 * can split the parts.
	 */
	String lineEnd = "\r\n";
	String twoHyphens = "--";
	String boundary = "*****";

	/**
	 * After the loop in onCreate this holds the path of the last candidate file, whether or not
	 * that file exists.
	 */
	String strOutFile = null;
	
	/**
	 * Copy of the current loop index, used for log messages and the last-question check.
	 */
	int Count=0;
	/**
	 * Set only when the last question's upload is accepted; RetriveTask.onPostExecute does nothing
	 * further unless it is true.
	 */
	boolean isSuccess=false;
	/**
	 * Question list passed in by the caller and forwarded unchanged to Complete.
	 */
	private ArrayList<QuestionInfo> List;
	LocalDataStore localDataStore;
	Config config;
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		
		localDataStore = LocalDataStore.getInstance(UploadActivity.this);
		completedStep = localDataStore.getCompletedRecordingStep();
		// The three submission modes share the upload2 layout and the Upload2 message strings;
		// every other mode uses upload.
		if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")||localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")||localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
			setContentView(R.layout.upload2);
		else
			setContentView(R.layout.upload);
		
		config = Config.getInstance(this);
		// Keeps the screen on so it does not turn off during a long upload.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		// The spinner is shown only while the follow-up submission runs, and processEntity or
		// RetriveTask2 dismisses it.
		progressDialog.setCanceledOnTouchOutside(false);
		
		Intent t = getIntent();
		
		subject = t.getStringExtra("subject");
		question_cnt = t.getStringExtra("question_cnt");
		endtime = t.getStringExtra("endtime");
		answersetseq = t.getStringExtra("answersetseq");
		collegeacc = t.getStringExtra("collegeacc");
		
		// Unchecked cast: the extra must have been put as an ArrayList of QuestionInfo.
		List = (ArrayList<QuestionInfo>)t.getSerializableExtra("list");
		study =t.getStringExtra("study");
		firsturl = LocalDataStore.getInstance(UploadActivity.this).getSchoolCode();
		
		// SUBMIT_PROJECT uploads to the first endpoint and every other mode to the second; only
		// the school-code subdomain varies.
		if (localDataStore.getStartMode().equals("SUBMIT_PROJECT"))
			uploadurl="https://"+firsturl+".interviewsite.co.kr.example/ajax/app.uploadinterview.ajax.php";
		else
			uploadurl="https://"+firsturl+".interviewsite.co.kr.example/ajax/app.uploadinterview2.ajax.php";
		
		// Looks for files numbered from 1, e.g. completedStep 3 checks company1.mp4 to
		// company3.mp4 and skips any missing one, so files can end up shorter than completedStep.
		files = new ArrayList<File>();
		for (int j=1;j<=completedStep;j++)
		{
			OUTPUT_FILE="company"+j;
			strOutFile=config.getExternalMovieDir()+"/"+OUTPUT_FILE+".mp4";
			File file = new File(strOutFile);
			if(file.exists())
				files.add(file);
		}

		pd = (ProgressBar)findViewById(R.id.progressBar1);
		title = (TextView)findViewById(R.id.sendtitle);
		
		//녹화 완료 후 서버에 업로드 하는 부분
		pd.setProgress(0);
		// The upload loop sends questionCount files, reading files.get(0) through
		// files.get(questionCount-1).
		questionCount = completedStep;
		//총 용량계산
		for (int i = 0; i < questionCount; i++) {
			try {
				mFileInputStream = new FileInputStream(files.get(i));
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			try {
				// available() on a freshly opened file stream serves as the file size; e.g. files
				// of 5000 and 3000 bytes give total 8000.
				bytesAvailable = mFileInputStream.available();
				mFileInputStream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			total += bytesAvailable;
		}
		
		Log2.i("total:" + total);
		// The bar's maximum is the byte total, so its progress is set in bytes, not in questions.
		pd.setMax(total);
		
		// The Handler belongs to the main thread, so the task is started from the UI thread as
		// AsyncTask requires, one second after the screen is set up.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				
				try {
					DoFileUpload();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}, 1000);	
	}
	/**
	 * Entry point from the delayed runnable; the path leads to uploading(), which starts
	 * RetriveTask.
	 */
	private void DoFileUpload() throws IOException
	{
		HttpFileUpload(uploadurl, "", strOutFile);
	}

	/**
	 * Only failures while creating or starting the task reach this toast; errors during the
	 * transfer happen on the background thread and are handled there.
	 */
	private void HttpFileUpload(String urlString, String params, String fileName)
	{
		try
		{
				uploading();
		}
		catch(Exception e)
		{
			Toast.makeText(this, getString(R.string.dlg_etc_12), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Creates a new task each time, because an AsyncTask instance can execute only once.
	 */
	private void uploading()
	{
		retriveTask = new RetriveTask();
		retriveTask.execute();
		
	}

	/**
	 * Deletes the recorded videos when the screen goes away: the directory is renamed to the temp
	 * path and then deleted there.
	 */
	protected void onDestroy()
	{
		final String path = Config.getInstance(this).getExternalMovieDir();
		final String path2 =Config.getInstance(this).getExternalMovieDirTemp();
		File Path = new File(path);
		if(Path.exists())
		{
			// Runs on a separate thread so that deleting the files does not block the UI thread;
			// the delete happens only if the rename reports success.
			Thread rename = new Thread(new Runnable(){
				public void run()
				{
					if(GeneralUtils.getInstance().rename(path, path2))
						GeneralUtils.getInstance().deleteDir(path2);
	
				}
			});
			rename.start();
		}

		super.onDestroy();
	}

	/**
	 * Asks before leaving. Yes cancels a running upload and returns to the login screen for
	 * SUBMIT_PROJECT_CODE, or to TabMain otherwise.
	 */
	@Override
	public void onBackPressed()
	{
		String msg;
		if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")||localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")||localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
			msg = getString(R.string.dlg_etc_27);
		else
			msg = getString(R.string.dlg_etc_28);
		new AlertDialog.Builder(this).setTitle(getString(R.string.notifications))
				.setMessage(msg)
				.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// 업로드 시작 전에는 작업이 아직 없음
						if (retriveTask != null)
							retriveTask.cancel(true);
						if (localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE"))
						{
							Intent intent = new Intent(UploadActivity.this, LoginAccountActivity.class);
							// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target
							// and removes the activities above it, this one included.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							finish();
						}
						else
						{
							Intent intent = new Intent(UploadActivity.this, TabMain.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
							finish();
						}
					}
				})
				.setNegativeButton(getString(R.string.button_No), null).show();
		
		
	}
	
	/**
	 * Needs postParameters to be filled first. The CN language uses a fixed host; other languages
	 * use the school-code subdomain.
	 */
	private void trySubmitProject()
	{
		String serverUrl;
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			serverUrl = "https://203.0.113.10/ajax/app.homeworkpost.ajax.php";
		}else{
			serverUrl = "https://"+localDataStore.getSchoolCode()+".interviewsite.co.kr.example/ajax/app.homeworkpost.ajax.php";
			// replace swaps the "co.kr" part of the host for the stored third-domain value, so the
			// same template serves every region.
			serverUrl = serverUrl.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask2().execute(serverUrl);
	}
	//면접코치
	private void trySubmitInterviewCoach()
	{
		// Used when SUBMIT_PROJECT_CODE has a lecture number; the URL is built the same way as in
		// trySubmitProject, with a different path.
		String serverUrl;
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			serverUrl = "https://203.0.113.10/interviewlecture/app.lecturepost.ajax.php";
		}else{
			serverUrl = "https://"+localDataStore.getSchoolCode()+".interviewsite.co.kr.example/interviewlecture/app.lecturepost.ajax.php";
			serverUrl = serverUrl.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask2().execute(serverUrl);
	}
	/**
	 * Submission for INTERVIEW_CONTEST; the URL is built as in the other two trySubmit methods.
	 */
	private void trySubmitInterviewContest()
	{
		String serverUrl;
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			serverUrl = "https://203.0.113.10/ajax/app.competition_submit.ajax.php";
		}else{
			serverUrl = "https://"+localDataStore.getSchoolCode()+".interviewsite.co.kr.example/ajax/app.competition_submit.ajax.php";
			serverUrl = serverUrl.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask2().execute(serverUrl);
	}
	
	/**
	 * result is required. If it is missing, or the body is not JSON, a JSONException is thrown and
	 * the server error toast is shown. answersetseq and resulttext are optional and default
	 * to empty strings. progressDialog is dismissed after the response parses and when it cannot be parsed.
	 */
	private void processEntity(String res) throws IllegalStateException,	IOException
	{
		Log2.i("res : " + res);

		String answersetseq,result,resulttext;
	
		try
		{
			JSONObject outer = new JSONObject(res);
	
		
			result = outer.getString("result").toString();
			answersetseq=outer.optString("answersetseq").toString();
			resulttext=outer.optString("resulttext").toString();
		
			progressDialog.dismiss();
			// result 가 "0" 이면 실패
			if (result.equals("0")){
				Dialog(resulttext);
			} else
			{
				// On success, the three submission modes open Complete and close this screen;
				// other modes never reach this method, since they go to Complete directly.
				if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")||localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE"))
				{
					Intent intent = new Intent(UploadActivity.this, Complete.class);
					intent.putExtra("subject", subject);
					intent.putExtra("question_cnt", question_cnt);
					intent.putExtra("endtime", endtime);	
					intent.putExtra("list", List);
					startActivity(intent);
					finish();
				}
				else if (localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
				{
					Intent intent = new Intent(UploadActivity.this, Complete.class);
					intent.putExtra("subject", subject);
					intent.putExtra("question_cnt", question_cnt);
					intent.putExtra("endtime", endtime);	
					intent.putExtra("list", List);
					startActivity(intent);
					finish();
				
				}
			}

		} catch (JSONException e1)
		{
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e1.printStackTrace();
		}

	}

	/**
	 * Shows the server's resulttext in a plain alert whose only button closes it, leaving the user
	 * on this screen.
	 */
	private void Dialog(String msg)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle(getString(R.string.notifications));
		alertDialog.setMessage(msg).setNegativeButton(getString(R.string.button_Close), new
		DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();
			}
		});

		AlertDialog alert = alertDialog.create();

		alert.show();
	}

	/**
	 * Posts postParameters as a URL-encoded form to the URL given to execute and returns the
	 * response body as a string, or null when no body was received.
	 */
	private class RetriveTask2 extends AsyncTask<String, Void, String>
	{
		// Set when a connection failure has already asked the user to retry.
		boolean retryAsked = false;

		@Override
		protected String doInBackground(String... mUrl)
		{
			// 20-second limits on both connecting and waiting for data; a connect timeout leads to
			// the retry dialog below.
			int timeoutConnection = 20000;
			int timeoutSocket = 20000;

			HttpClient client = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), timeoutConnection);
			HttpConnectionParams.setSoTimeout(client.getParams(), timeoutSocket);

			HttpPost httpPost = new HttpPost(mUrl[0]);
			String entity = null;
			try
			{
				// If UTF-8 encoding failed, the post would be sent without a body; UTF-8 is always
				// present on Java platforms.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters,
						"UTF-8"));
			
			} catch (UnsupportedEncodingException e1)
			{
				e1.printStackTrace();
			}
			
			HttpResponse response = null;
			try
			{
				// Connect timeouts and refused connections bring up a retry dialog. Unknown host,
				// socket timeout and protocol errors leave response null and end in the toast.
				response = client.execute(httpPost);
			} catch (ConnectTimeoutException e)
			{
				// Set before the dialog is posted so that onPostExecute, which receives null, does
				// not also show a toast.
				retryAsked = true;
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
				AlertDialog.Builder build = new AlertDialog.Builder(UploadActivity.this);
				build.setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry))
						.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Yes repeats the same mode-based choice as
								// RetriveTask.onPostExecute, which starts a new RetriveTask2 with
								// the unchanged postParameters.
								if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")){
									trySubmitProject();
								}
								else if(localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")){
									if(localDataStore.getLectureSeq().equals("null")){
										trySubmitProject();
									}else{
										trySubmitInterviewCoach();
									}
								}
								else if(localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){
									trySubmitInterviewContest();
								}
							}
						})
						.setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						})
						.show();
					}
				});
			} catch (UnknownHostException e)
			{
				e.printStackTrace();
			} catch (SocketTimeoutException e)
			{
				e.printStackTrace();
			} catch (ClientProtocolException e)
			{
				e.printStackTrace();
			} catch (HttpHostConnectException e)
			{
				// Caught before ConnectException because HttpHostConnectException is its subclass;
				// the handling is the same retry dialog.
				retryAsked = true;
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
				AlertDialog.Builder build = new AlertDialog.Builder(UploadActivity.this);
				build.setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry))
						.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")){
									trySubmitProject();
								}
								else if(localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")){
									if(localDataStore.getLectureSeq().equals("null")){
										trySubmitProject();
									}else{
										trySubmitInterviewCoach();
									}
								}
								else if(localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){
									trySubmitInterviewContest();
								}
							}
						})
						.setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						})
						.show();
					}
				});
			} catch (ConnectException e)
			{
				retryAsked = true;
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
				AlertDialog.Builder build = new AlertDialog.Builder(UploadActivity.this);
				build.setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry))
						.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")){
									trySubmitProject();
								}
								else if(localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")){
									if(localDataStore.getLectureSeq().equals("null")){
										trySubmitProject();
									}else{
										trySubmitInterviewCoach();
									}
								}
								else if(localDataStore.getStartMode().equals("INTERVIEW_CONTEST")){
									trySubmitInterviewContest();
								}
							}
						})
						.setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						})
						.show();
					}
				});
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			// The body is read only when a response with an entity came back; otherwise null is
			// returned.
			if (response != null && response.getEntity() != null)
			{
				try
				{
					entity = EntityUtils.toString(response.getEntity());
				} catch (ParseException e)
				{
					e.printStackTrace();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			return entity;
		}

		/**
		 * Runs on the UI thread. A body goes to processEntity; null without a retry dialog
		 * dismisses the spinner and shows the connection-failed toast.
		 */
		protected void onPostExecute(String result)
		{
			try
			{
				if (result != null)
					processEntity(result);
				else if (!retryAsked)
				{
					progressDialog.dismiss();
					Toast.makeText(UploadActivity.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
				}
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			} catch (IllegalStateException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the videos one question per HTTP request, in order, and stays on a question until the
	 * server accepts it or the task is cancelled.
	 */
	private class RetriveTask extends AsyncTask<String, Integer, String>
	{
		/**
		 * Reused for each title update; it reads strText when it runs on the UI thread.
		 */
		private Runnable changeMessage = new Runnable()
		{
			@Override
			public void run()
			{
				title.setText(strText);
				title.setPaintFlags(title.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

			}
		};

		/**
		 * The URL parameter is not used; the target comes from uploadurl. The result is the last
		 * response body, or an empty string if none was read.
		 */
		protected String doInBackground(String... urlString)
		{
			String result = "";

			sendBytes = 0;
			pd.setProgress(0);

			// i advances only after an accepted response, so a rejected attempt or an exception
			// sends the same question again.
			int i = 0;
			boolean isRetry = false;
			// 재전송 시 진행률을 되돌릴 완료된 전송량
			int doneBytes = 0;

			// 실패한 질문은 같은 번호로 다시 전송
			while (i < questionCount && !isCancelled())
			{
				Count=i;

				if (isRetry)
				{			    

					Log2.i(Count+1+"번째 재시작");
				}
				else
				{
					Log2.i(Count+1+"번째 시작");

				}
				

				try
				{
					connectUrl = new URL(uploadurl);
				} catch (MalformedURLException e1)
				{
					e1.printStackTrace();
				}
				try
				{
					conn = (HttpURLConnection) connectUrl.openConnection();
				} catch (IOException e1)
				{
					e1.printStackTrace();
				}
				
				// Each attempt uses 30-second connect and read timeouts.
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setUseCaches(false);
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				// Chunked streaming sends the body without buffering the whole video or knowing
				// its length in advance.
				conn.setChunkedStreamingMode(65536);
				try
				{
					conn.setRequestMethod("POST");
				} catch (ProtocolException e1)
				{
					e1.printStackTrace();
				}
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
				
				try
				{
					// write data
					DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

					// Parts in order: userseq, rotate fixed at "2", seq, an optional qr, complete,
					// type "one", number and the file part qu, each preceded by a boundary line.
					dos.writeBytes(twoHyphens + boundary + lineEnd);
					//userseq
					dos.writeBytes("Content-Disposition: form-data; name=\"userseq\"" + lineEnd + lineEnd + localDataStore.getMemberSeq() + lineEnd);
					dos.writeBytes(twoHyphens + boundary + lineEnd);
					//rotate
					dos.writeBytes("Content-Disposition: form-data; name=\"rotate\"" + lineEnd + lineEnd + "2" + lineEnd);
					dos.writeBytes(twoHyphens + boundary + lineEnd);
					//seq
					dos.writeBytes("Content-Disposition: form-data; name=\"seq\"" + lineEnd + lineEnd + answersetseq + lineEnd);
					dos.writeBytes(twoHyphens + boundary + lineEnd);
					
					int complete = 0; // 질문중간에다가 complete 0 넣어줌
					if(i == (questionCount-1)){ // 마지막 질문에서만 complete = 1
						complete = 1;
						
						// QR 코드로 시작한 경우 qr 플래그 전송
						if(localDataStore.getStartPoint().equals("QR_CODE")){
							// qr=1 is added only on the final question, and only when the session
							// started from a QR code.
							dos.writeBytes("Content-Disposition: form-data; name=\"qr\"" + lineEnd + lineEnd + "1" + lineEnd);
							dos.writeBytes(twoHyphens + boundary + lineEnd);
							
							Log2.i("localDataStore.getStartPoint():"+localDataStore.getStartPoint());
						}
					}
					dos.writeBytes("Content-Disposition: form-data; name=\"complete\"" + lineEnd + lineEnd + complete + lineEnd);
					dos.writeBytes(twoHyphens + boundary + lineEnd);
					//type
					dos.writeBytes("Content-Disposition: form-data; name=\"type\"" + lineEnd + lineEnd + "one" + lineEnd);
					dos.writeBytes(twoHyphens + boundary + lineEnd);
					//number
					int questionnumber = i+1;
					// number is 1-based; e.g. i=0 sends number 1.
					dos.writeBytes("Content-Disposition: form-data; name=\"number\"" + lineEnd + lineEnd + questionnumber + lineEnd);
				
					Log2.i("userseq :" + localDataStore.getMemberSeq());
					Log2.i("answersetseq :" + answersetseq);
					Log2.i("complete :" + complete);
					Log2.i("number :" + questionnumber);
				
					//qu 이부분이 파일 업로드 부분임
					Log2.i(files.get(i).getAbsolutePath());
					mFileInputStream = new FileInputStream(files.get(i));
					dos.writeBytes(twoHyphens + boundary + lineEnd);
					// The filename in the header is only a label built from i; the bytes sent come
					// from files.get(i).
					dos.writeBytes("Content-Disposition: form-data; name=\"qu\"; filename=\""+ config.getExternalMovieDir()+"/company"+i+".mp4" + "\"" + lineEnd);
					dos.writeBytes(lineEnd);

					bytesAvailable = mFileInputStream.available();

					// A retry uses the Content4 wording, a first attempt uses Content1; both are
					// given the total count and the current question number.
					if (isRetry)
					{
						if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")||localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")||localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
							strText = String.format(getString(R.string.Upload2_Content4),questionCount,questionnumber);
						else
							strText = String.format(getString(R.string.Upload_Content4),questionCount,questionnumber);
					}
					else
					{
						if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")||localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")||localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
							strText = String.format(getString(R.string.Upload2_Content1),questionCount,questionnumber);
						else
							strText = String.format(getString(R.string.Upload_Content1),questionCount,questionnumber);
					}
					
					Log2.i(strText);
					
					runOnUiThread(changeMessage);
					
					// Copies the file in 2048-byte pieces. After each write, sendBytes grows and
					// publishProgress moves the bar.
					int maxBufferSize = 2048;
					int bufferSize = Math.min(bytesAvailable, maxBufferSize);
					byte[] buffer = new byte[bufferSize];

					int bytesRead = mFileInputStream.read(buffer, 0, bufferSize);

					// Ends when the file is drained; e.g. 5000 bytes reads 2048, 2048 and 904,
					// then available() is 0, read asks for 0 bytes and returns 0.
					while (bytesRead > 0)
					{

						dos.write(buffer, 0, bytesRead);
						sendBytes += bytesRead;

						bytesAvailable = mFileInputStream.available();

						publishProgress();

						bufferSize = Math.min(bytesAvailable, maxBufferSize);
						bytesRead = mFileInputStream.read(buffer, 0, bufferSize);

					}

					// The closing boundary carries two trailing hyphens, which marks the end of
					// the multipart body.
					dos.writeBytes(lineEnd);
					dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
					

					mFileInputStream.close();
					dos.flush();
					Log2.i("dos.flush complete");
					
					// Reading the response after flush completes the request; each byte becomes
					// one char, so only ASCII text survives intact.
					InputStream is = conn.getInputStream();
					StringBuffer b = new StringBuffer();
					for (int ch = 0; (ch = is.read()) != -1;)
					{
						b.append((char) ch);
					}
					is.close();
					
					
					Log2.i("test111111111111111111");

					String s = b.toString();
					result = s;
					
					Log2.i("s:" + s);
					
					if (s==null)
					{
						
						Log2.i("s==null");
				
						
					}
					if(s.equals(null))
					{
						Log2.e("서버에서 결과 못받아옴");
						if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")||localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")||localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
							strText =  getString(R.string.error);
						else
							strText = getString(R.string.error);
						runOnUiThread(changeMessage);
						result=s;
						return result;
						
					}

					// An empty or blank body ends the whole task at once with isSuccess false, so
					// onPostExecute submits nothing and the title shows the error string.
					if (s.trim().length() == 0)
					{
						Log2.e("서버에서 결과 못받아옴");
						if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")||localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")||localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
							strText =  getString(R.string.error);
						else
							strText = getString(R.string.error);
						runOnUiThread(changeMessage);
						result=s;
						return result;
					}
					
					// A body that is not JSON throws here and is handled by the catch below, which
					// repeats the question.
					JSONObject json = new JSONObject(s);
					String resultt = json.optString("result");
				
					Log2.i("result:"+resultt);
				
					dos.close();	
					
					// result "0" rewinds sendBytes to the bytes of the accepted questions and
					// sends the same question again; continue still runs the finally block.
					if(resultt.equals("0")){
						sendBytes = doneBytes;
						isRetry = true;
						runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								if (localDataStore.getStartMode().equals("SUBMIT_PROJECT")||localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")||localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
									strText = getString(R.string.error);
								else
									strText = getString(R.string.error);
							}
						});
						continue;
					}

					// Marks this question's bytes as accepted; e.g. after accepting a 5000-byte
					// first file, a failed second attempt rewinds the bar to 5000.
					doneBytes = sendBytes;
					Log2.i(Count+1+"번째 완료");
					if((Count+1) == questionCount)
						isSuccess=true;
					// Same as i+1, which moves the loop to the next file.
					i = questionnumber;
					isRetry = false;

				}
				catch (Exception e)
				{
					// Any failure (connection, file or JSON) rewinds the progress and leaves i
					// unchanged, so the loop tries the question again right away.
					Log2.d(e.getMessage());
					sendBytes = doneBytes;
				}
				finally
				{
					try
					{
						if (mFileInputStream != null)
							mFileInputStream.close();
					} catch (IOException e1)
					{
						e1.printStackTrace();
					}
					// Runs after every attempt, including continue and the early returns, so each
					// connection is released.
					conn.disconnect();
				}
			}
			return result;
		}

		/**
		 * Called on the UI thread; it reads the shared sendBytes instead of passed values.
		 */
		protected void onProgressUpdate(Integer... progress)
		{
			pd.setProgress(sendBytes);
		}

		/**
		 * Not called if the task was cancelled. Only a fully accepted upload leads on to the
		 * mode-specific submission.
		 */
		protected void onPostExecute(String result)
		{
			if(isSuccess)
			{
				// The SUBMIT_PROJECT fields depend on school and member type: kiup sends mobile,
				// ADMIN and PROFESSOR send no ID fields, hs and chs send grade, class and number
				// with spaces removed, and others send collegeacc.
				if (localDataStore.getStartMode().equals("SUBMIT_PROJECT"))
				{
					progressDialog.show();
					
					postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("homeworkseq", localDataStore.getHomeworkSeq()));
					postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));
					// 카이업/고등학교/중학교 콜리지번호 대신에 수험번호/학년/반/번호
					// 관리자와 교수는 없음
					if (localDataStore.getSchoolType().equals("kiup")) {
						postParameters.add(new BasicNameValuePair("mobile", collegeacc));
					} else if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
							// ADMIN, PROFESSOR 일 경우 신청하지 않음.
					} else if (localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
						postParameters.add(new BasicNameValuePair("grade", localDataStore.getGrade().replaceAll(" ", "")));
						postParameters.add(new BasicNameValuePair("clas", localDataStore.getClassroom().replaceAll(" ", "")));
						postParameters.add(new BasicNameValuePair("attennum", localDataStore.getAttenNum().replaceAll(" ", "")));
						postParameters.add(new BasicNameValuePair("collegeacc", localDataStore.getStudentNumber().replaceAll(" ", "")));
					} else {
						postParameters.add(new BasicNameValuePair("collegeacc", collegeacc));
					}

					// 대학의 관리자와 교수가 아닌 회원만 전송
					if (localDataStore.getSchoolType().equals("college") && !(localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR"))) {
						// study is added only for college members who are neither ADMIN nor
						// PROFESSOR.
						postParameters.add(new BasicNameValuePair("study", study));
					}
					postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
					Log2.i("userseq:" + localDataStore.getMemberSeq());
					postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
					postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));


					postParameters.add(new BasicNameValuePair("membertype",
							localDataStore.getMemberType()));

					trySubmitProject();
						
				}
				else if (localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE"))
				{
					Log2.i("Config.SUBMIT_PROJECT_CODE");
					Log2.i("localDataStore.getLectureSeq():"+localDataStore.getLectureSeq());
					// The lecture number is compared with the text "null"; that value sends a
					// homework submission, any other value an interview coach submission.
					if(localDataStore.getLectureSeq().equals("null")){
						
						// 강의 번호가 없으면 교수과제로 제출
						collegeacc = localDataStore.getCollegeAcc();
						// This branch does not show progressDialog before submitting, unlike the
						// other two modes.
						postParameters = new ArrayList<NameValuePair>();
						postParameters.add(new BasicNameValuePair("homeworkseq", localDataStore.getHomeworkSeq()));
						postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));

						if (localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
							postParameters.add(new BasicNameValuePair("grade", localDataStore.getGrade().replaceAll(" ", "")));
							postParameters.add(new BasicNameValuePair("clas", localDataStore.getClassroom().replaceAll(" ", "")));
							postParameters.add(new BasicNameValuePair("attennum", localDataStore.getAttenNum().replaceAll(" ", "")));
							postParameters.add(new BasicNameValuePair("collegeacc", localDataStore.getStudentNumber().replaceAll(" ", "")));
						} else {
							postParameters.add(new BasicNameValuePair("collegeacc", collegeacc));
						}
						
						postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
						Log2.i("collegeacc:"+collegeacc);
						Log2.i("answersetseq:" + answersetseq);
						Log2.i("userseq:"+localDataStore.getMemberSeq() );
						postParameters.add(new BasicNameValuePair("multilanguage",
								localDataStore.getCountryCode()));
						postParameters.add(new BasicNameValuePair("multilanguage2",
								localDataStore.getLanguage()));

						
						trySubmitProject();
					}else{
						
						// 강의 번호가 있으면 면접코치로 제출
						collegeacc = localDataStore.getCollegeAcc();
						postParameters = new ArrayList<NameValuePair>();
						postParameters.add(new BasicNameValuePair("lectureseq", localDataStore.getLectureSeq()));
						postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));

						if (localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
							postParameters.add(new BasicNameValuePair("grade", localDataStore.getGrade().replaceAll(" ", "")));
							postParameters.add(new BasicNameValuePair("clas", localDataStore.getClassroom().replaceAll(" ", "")));
							postParameters.add(new BasicNameValuePair("attennum", localDataStore.getAttenNum().replaceAll(" ", "")));
							postParameters.add(new BasicNameValuePair("collegeacc", localDataStore.getStudentNumber().replaceAll(" ", "")));
						} else {
							postParameters.add(new BasicNameValuePair("collegeacc", collegeacc));
						}
						
						postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));

						postParameters.add(new BasicNameValuePair("multilanguage",
								localDataStore.getCountryCode()));
						postParameters.add(new BasicNameValuePair("multilanguage2",
								localDataStore.getLanguage()));
						
						trySubmitInterviewCoach();
					}
				}
				else if (localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
				{
					// Uses the stored ASeq value as competitionseq; ADMIN and PROFESSOR members
					// send no grade, class or ID fields.
					progressDialog.show();
					postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("competitionseq", localDataStore.getASeq()));
					postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));
					if (localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
					} else {
						if (localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
							postParameters.add(new BasicNameValuePair("grade", localDataStore.getGrade().replaceAll(" ", "")));
							postParameters.add(new BasicNameValuePair("clas", localDataStore.getClassroom().replaceAll(" ", "")));
							postParameters.add(new BasicNameValuePair("attennum", localDataStore.getAttenNum().replaceAll(" ", "")));
							postParameters.add(new BasicNameValuePair("collegeacc", localDataStore.getStudentNumber().replaceAll(" ", "")));
						} else {
							postParameters.add(new BasicNameValuePair("collegeacc", collegeacc));
						}
					}
			
					postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
					
					Log2.i("userseq:" + localDataStore.getMemberSeq());
					
					postParameters.add(new BasicNameValuePair("multilanguage",
							localDataStore.getCountryCode()));
					postParameters.add(new BasicNameValuePair("multilanguage2",
							localDataStore.getLanguage()));
					postParameters.add(new BasicNameValuePair("membertype",
							localDataStore.getMemberType()));

					trySubmitInterviewContest();
						
				}
				else
				{
					// Modes without a follow-up submission go straight to Complete with the same
					// extras that processEntity sends.
					Intent intent = new Intent(UploadActivity.this, Complete.class);
					intent.putExtra("subject", subject);
					intent.putExtra("question_cnt", question_cnt);
					intent.putExtra("endtime", endtime);	
					intent.putExtra("list", List);
					startActivity(intent);
					finish();
				}
			}

			super.onPostExecute(result);
		}
	}
}
