/*
 * Runs a satisfaction survey. The submit button turns the checked radio button into a score from 5
 * down to 1. That score, the free-text answer and values from LocalDataStore are posted as a form
 * to a host chosen by the login language. RetriveTask sends the request off the UI thread, and
 * onPostExecute hands the body to processEntity, which parses JSON and either shows the server's
 * message in a dialog or confirms and goes home. The field result carries the server's code from
 * processEntity to the close button of Dialog. Cancel, confirmed back and success all leave
 * through moveHome.
 */
package com.lorlelix.selfview2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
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

/**
 * 설문조사
 * */
public class Poll extends Activity {
	LocalDataStore localDataStore;
	RadioGroup rg1;
	/**
	 * Holds the result code of the latest response. Dialog's close handler reads it at click time,
	 * so it must be set before that dialog appears.
	 */
	String result;
	/**
	 * Keeps the last mapped score so the retry dialog can resend the same value.
	 */
	String rbValue;
	EditText edtOpenEnded1;
	/**
	 * Rebuilt on each submission and read later by RetriveTask in the background, so the task
	 * sends whichever list was built last.
	 */
	ArrayList<NameValuePair> postParameters;
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poll);
		localDataStore = LocalDataStore.getInstance(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		Button btnReg = (Button) findViewById(R.id.btnReg);
		rg1 = (RadioGroup) findViewById(R.id.rg1);
		edtOpenEnded1 = (EditText) findViewById(R.id.edtOpenEnded1);
		//취소
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				moveHome();
			}
		});
		//제출
		btnReg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// rb1 is the highest score: rb1 gives "5" and rb5 gives "1". With no matching
				// case, rbValue keeps the value it had before.
				switch (rg1.getCheckedRadioButtonId()) {
					case R.id.rb1 : rbValue = "5"; break;
					case R.id.rb2 : rbValue = "4"; break;
					case R.id.rb3 : rbValue = "3"; break;
					case R.id.rb4 : rbValue = "2"; break;
					case R.id.rb5 : rbValue = "1"; break;
				}
				sendSatisfactionSurvey(rbValue, edtOpenEnded1.getText().toString());
			}
		});
	}
	/**
	 * 설문 제출
	 * @param value
	 * @param msg
	 */
	private void sendSatisfactionSurvey(String value, String msg) {
		// The spinner stays up until processEntity or the null branch of onPostExecute dismisses
		// it.
		progressDialog.show();
		
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("survey1", value));
		postParameters.add(new BasicNameValuePair("survey2", msg));
		postParameters.add(new BasicNameValuePair("etc", localDataStore.getAnswersetSeq()));
		postParameters.add(new BasicNameValuePair("ismobile", "1"));//앱임을 알려주는 Flag를 보내줍니다.
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		
		String url = "";
		// CN logins post to a fixed host. For other logins the host is built from the school code,
		// and then the literal "co.kr" in the whole string is replaced by getThirdDomain(). The
		// school code therefore picks the subdomain, and the third domain picks the middle part.
		if(localDataStore.getSelectLoginLanguage().equals("CN")){//중국의 경우
			url = "https://203.0.113.10/member/my_view_satisfaction.ajax.php";
		}else{
			url = new StringBuilder().append("https://")
					.append(localDataStore.getSchoolCode())
					.append(".portal.co.kr.example")
					.append("/member/my_view_satisfaction.ajax.php").toString()
					.replace("co.kr", localDataStore.getThirdDomain());
		}
		// Each submission starts a new task, and the URL travels as the first varargs element.
		new RetriveTask().execute(url);
	}
	/**
	 * respond 파싱해서 출력
	 * @param res
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
		try {
			JSONObject json = new JSONObject(res);
			// Both "result" and "resulttext" must be present. A missing key throws JSONException,
			// which dismisses the spinner, shows the server-error toast and keeps the user on this
			// screen.
			result = json.getString("result").toString();
			String resulttext = json.getString("resulttext").toString();

			// Codes "0" and "2" show the server's text. Any other code counts as success: the user
			// gets a toast and goes home.
			if(result.equals("0")){
				progressDialog.dismiss();
				Dialog(resulttext);
			}else if(result.equals("2")) {
				progressDialog.dismiss();
				Dialog(resulttext);
			}else{
				progressDialog.dismiss();
				Toast.makeText(getApplicationContext(), getString(R.string.Survey_Complete), Toast.LENGTH_SHORT).show();
				moveHome();
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(Poll.this,  getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	/**
	 * 메인화면으로 감
	 */
	private void moveHome() {
		// A SUBMIT_PROJECT_CODE start returns to the login screen. Any other start mode is set to
		// MY_PAGE and TabMain opens. CLEAR_TOP with SINGLE_TOP reuses an instance already on the
		// stack and drops the activities above it, and finish() closes this screen in both cases.
		if(localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE")){
			Intent myIntent = new Intent(Poll.this, LoginAccountActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(myIntent);
			finish();
		}else{
			Intent mainIntent = new Intent(Poll.this, TabMain.class);
			localDataStore.setStartMode("MY_PAGE");
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(mainIntent);
			finish();
		}
	}
	/**
	 * Dialog 출력
	 * @param res
	 */
	private void Dialog(String res) {
		AlertDialog.Builder myAlert = new AlertDialog.Builder(Poll.this);
		myAlert.setTitle(getString(R.string.notifications));
		myAlert.setMessage(res).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Code "0" only closes the dialog so the user can edit and resubmit, while "2"
				// leaves for home. Other codes do nothing more than the automatic dismiss of the
				// button.
				if(result.equals("0")){
					dialog.cancel();
				}else if(result.equals("2")){
					moveHome();
				}
			}
		});
		AlertDialog alert = myAlert.create();
		alert.show();
	}
	/**
	 * 연결 시도 시간초과시 나타남
	 */
	private void alertRetry() {
		// This runs from doInBackground on a read timeout. The thread posts the dialog to the main
		// Looper so it is built on the UI thread.
		Thread thr = new Thread(new Runnable() {
			public void run() {
				//핸들러 이용!!
				Handler h = new Handler(Looper.getMainLooper());
				// On Yes, the survey is resent with the stored rbValue and the current text, which
				// starts a fresh task and spinner. No simply closes the dialog.
				h.post(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(Poll.this).setTitle(getString(R.string.connection_failed))
								.setMessage(getString(R.string.please_retry))
								.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int whichButton) {
										sendSatisfactionSurvey(rbValue, edtOpenEnded1.getText().toString());
									}
								})
								.setNegativeButton(getString(R.string.button_No), null).show();
					}
				});
			}
		});
		thr.start();
	}
	/**
	 * AsyncTask 함수 통신(백그라운드)
	 *
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... mUrl) {
			String line = null;
			HttpClient client = null;
			
			client = new DefaultHttpClient();
			// A connection attempt may take up to 20 s, and each socket read up to 8 s. A read
			// that runs past 8 s raises SocketTimeoutException, the only failure that offers a
			// retry.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 20 * 1000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 8 * 1000);
			
			HttpPost post = new HttpPost(mUrl[0]);
			try {
				// The parameters are form-encoded as UTF-8, so a non-ASCII free-text answer
				// reaches the server intact.
				post.setEntity(new UrlEncodedFormEntity(postParameters,"UTF-8"));

				} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			HttpResponse response = null;
			try {
				response = client.execute(post);
				// line stays null when there is no entity or when any caught exception occurs, and
				// onPostExecute treats null as a failed request.
				if(response.getEntity() != null) {
					try {
						line = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e){
				// line is still null after the retry dialog is queued. onPostExecute therefore
				// also dismisses the spinner and shows the connection-failed toast alongside the
				// dialog.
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
			return line;
		}
		@Override
		protected void onPostExecute(String result) {
			// A null body comes from any failed request.
			if(result != null) {
				try {
					processEntity(result);
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				progressDialog.dismiss();
				Toast.makeText(Poll.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation before going home. The key is consumed, so the screen stays
		// until the user answers.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(Poll.this).setTitle(getString(R.string.notifications))
					.setMessage(getString(R.string.etc_2))
					.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							moveHome();
						}
					}).setNegativeButton(getString(R.string.button_No), null).show();
			return true;
		}
		// Keys other than back get the default handling.
		return super.onKeyDown(keyCode, event);
	}
}
