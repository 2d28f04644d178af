/*
 * Runs the login screen: the user picks a school, enters an ID and password, and a chain of HTTP
 * POST requests checks the account, logs in, loads interview categories and then opens TabMain.
 * Each request follows one pattern: a builder method shows progressDialog, sets mode, fills the
 * shared postParameters list and starts a RetriveTask with a URL, and processEntity then branches
 * on mode when the response arrives. Because mode and postParameters are fields read later, a
 * second request started before the first response arrives changes the branch the first response
 * takes. The school-picking, join and language screens report back through onActivityResult, which
 * stores the school initial in btnSelectSchool's tag and the domain parts in LocalDataStore that
 * later URLs are built from.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.consultant.message.SelfviewConsultantListActivity;
import com.lorlelix.selfview2.dao.DaoVideoInterviewCategory;
import com.lorlelix.selfview2.dao.SchoolCode;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.woozzu.android.util.HangulUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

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

public class LoginAccountActivity extends BaseActivity {
	
	EditText user_id = null;
	EditText user_pw = null;
	Button start_btn = null;
	Button btnSelectSchool = null;
	/**
	 * Shared between the request builders and RetriveTask.doInBackground, which reads it on the
	 * worker thread. Every builder except tryFind replaces it with a new list before execute(), so
	 * one request's form fields do not leak into the next.
	 */
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	ProgressDialog progressDialog;
	/**
	 * Holds the session values (member seq, school code, domains, login language, feature flags)
	 * that the request builders read and the response branches write.
	 */
	LocalDataStore localDataStore;
	/**
	 * Picks the branch processEntity takes when a response arrives, so it must be set before
	 * execute(). Only one of the Config codes is held at a time: SELECT_SCHOOL school list,
	 * LOGIN_ACCOUNT_MODE login, VIDEO_INTERVIEW_CATEGORY categories, CHECK_EMAIL email change,
	 * CHECK_LOGIN account check, FIND_ACCOUNT2 account search, REG_DEVICE_ID device registration.
	 */
	int mode = 0;
	String model, osVer;
	SelfviewApplication application;
	/**
	 * Created anew each time DialogInputEmail runs; its button listeners dismiss whichever
	 * instance this field holds.
	 */
	Dialog dialogInputEmail;
	
	/**
	 * Start as whatever the launching intent carried, null if an extra is missing. A SELECT_SCHOOL
	 * response rebuilds all three before they are passed on to the school picker.
	 */
	ArrayList<SchoolCode> univCodes , highschoolCodes, companyCodes;
	/**
	 * Set from the picker or join result extras and used only to pick the ID field's hint.
	 */
	String grade;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		
		application = (SelfviewApplication)getApplicationContext();
		
		// The stored ID, password and member seq are blanked every time this screen is created, so
		// memberSeq stays empty until the LOGIN_ACCOUNT_MODE branch stores the server's value.
		localDataStore = LocalDataStore.getInstance(this);
		localDataStore.setID("");
		localDataStore.setPwd("");
		localDataStore.setMemberSeq("");
		
		// setThreadPolicy replaces the whole policy, so the next call overrides this developer
		// policy with one built only from permitNetwork().
		if(Config.DEVELOPER_MODE) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
		}

		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
		
		model = android.os.Build.MODEL;
		osVer = android.os.Build.VERSION.SDK_INT + "";
	
		Log2.i("modelName is :" + android.os.Build.MODEL); 
		Log2.i("device is :" + android.os.Build.DEVICE); 
		Log2.i("ProductName is :" + android.os.Build.PRODUCT);
		Log2.i("OS ver. is :" + android.os.Build.VERSION.SDK_INT);
		
		// 기존 동영상 디렉토리를 임시 이름으로 바꾼 뒤 삭제
		final String movieDir = Config.getInstance(this).getExternalMovieDir();
		final String movieDirTemp = Config.getInstance(this).getExternalMovieDirTemp();
		File videoFile = new File(movieDir);
		
		// Runs only when the directory exists. The temp directory is deleted only if the rename
		// succeeded, and both steps run on a plain thread so onCreate does not wait on file I/O.
		if(videoFile.exists()) {
			new Thread(new Runnable() {	
				public void run() {
					boolean renameResult = GeneralUtils.getInstance().rename(movieDir, movieDirTemp);
					if(renameResult) {
						GeneralUtils.getInstance().deleteDir(movieDirTemp);
					}
				}
			}).start();
		}
		
		// One spinner is shared by every request: each builder shows it, and processEntity or the
		// retry dialog's No button dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		
		user_id = (EditText)findViewById(R.id.edtID);
		user_pw = (EditText)findViewById(R.id.edtPW);
		
		start_btn = (Button)findViewById(R.id.btnLogin);
		TextView btnJoin = (TextView)findViewById(R.id.btnJoin);
		TextView txtFindPwd = (TextView)findViewById(R.id.txtFindPwd);

		btnSelectSchool = (Button)findViewById(R.id.btnSelect);
		// The tag holds the chosen school's initial; null means no school is chosen, which the
		// login button and alertRetry both test.
		btnSelectSchool.setTag(null);
		
		Intent intent = getIntent();
	
		// getSerializableExtra returns null for an absent key, so these lists can be null until a
		// school list is loaded.
		univCodes = (ArrayList<SchoolCode>)intent.getSerializableExtra(Config.UNIV_CODES_KEY);
		highschoolCodes = (ArrayList<SchoolCode>)intent.getSerializableExtra(Config.HIGHSCHOOL_CODES_KEY);
		companyCodes = (ArrayList<SchoolCode>)intent.getSerializableExtra(Config.COMPANY_CODES_KEY);
		
		// Request code 1 routes the join result to the branch in onActivityResult that fills in
		// the new ID and school.
		btnJoin.setOnClickListener(view -> {
			Intent i = new Intent(LoginAccountActivity.this, Join.class);
			addActivity(LoginAccountActivity.this);
			startActivityForResult(i, 1);
		});
		
		// Started without a result, so nothing on this screen changes when account search returns.
		txtFindPwd.setOnClickListener(v -> {
			Intent i = new Intent(LoginAccountActivity.this, FindAccount.class);
			startActivity(i);
		});
		
		btnSelectSchool.setOnClickListener(v -> takeSchoolList());
		
		// A school must be chosen (non-empty tag) before the ID and password fields are checked;
		// each failing check shows its own message through Dialog.
		start_btn.setOnClickListener(v -> {
			if(btnSelectSchool.getTag() != null && btnSelectSchool.getTag().toString().length() != 0) {
				if(user_id.getText().length() != 0 &&  user_pw.getText().length() != 0) {
					// checkLogin sets mode to CHECK_LOGIN right away, so the request sent here is
					// the account check, and login() runs only after its response.
					mode = Config.LOGIN_ACCOUNT_MODE;
					checkLogin();
				}else{
					Dialog(getString(R.string.dlg_etc_22));
				}
			}else{
				Dialog(getString(R.string.SelectSchool_Content1));
			}
		});
	}
	
	/**
	 * Always uses the fixed host with an empty form, whatever login language is stored, because no
	 * school domain is known yet.
	 */
	private void takeSchoolList() {
		// 학교 셋팅을 위한 리스트 불러오기
		progressDialog.show();
		mode = Config.SELECT_SCHOOL;
		postParameters = new ArrayList<NameValuePair>();
		String url = "https://demo.videoservice.co.kr.example/ajax/app.loadcollegelist.ajax.php";
		Log2.i("url:"+url);
		new RetriveTask().execute(url);	
	}
	
	@Override
	protected void onResume() {
		Log2.i("onResume");
		// Runs on every resume, so the recording step goes back to 0 whenever the user returns to
		// the login screen.
		localDataStore.setCompletedRecordingStep(0);
		super.onResume();
	}
	
	/**
	 * Posts the device serial, member seq and FCM registration ID with type "android"; its
	 * response branch only logs.
	 */
	private void registerDeviceId() {
		progressDialog.show();
		mode = Config.REG_DEVICE_ID;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("uniqueid", localDataStore.getDeviceSerial()));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("deviceid", localDataStore.getGcmRegId()));
		postParameters.add(new BasicNameValuePair("type", "android"));
		Log2.i("deviceid:"+localDataStore.getGcmRegId());
		String url = "";
		
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/ajax/deviceid_add.ajax.php";
		}else{
			url = "https://" + btnSelectSchool.getTag() + ".videoservice.co.kr.example/ajax/deviceid_add.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}

		new RetriveTask().execute(url);
	}
	
	/**
	 * Reached from the CHECK_LOGIN branch and from the retry dialog; both call it only while
	 * btnSelectSchool has a tag, which the college field below needs.
	 */
	private void login() {
		mode = Config.LOGIN_ACCOUNT_MODE;
		progressDialog.show();
		
		String encId = null;
		String encPW = null;
		String id = user_id.getText().toString();
		String pw = user_pw.getText().toString();
		
		// If encoding throws, the matching value stays null and the request is still built and
		// sent.
		try {
			encPW = AES256Cipher.AES_Encode(pw, "AES256_KEY_PLACEHOLDER_32_CHARS_");
			encId = AES256Cipher.AES_Encode(id, "AES256_KEY_PLACEHOLDER_32_CHARS_");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		
		Log2.i("encodeID : " + encId);
		
		// The ID goes out twice: plain as "id" and encrypted as "email", with "isenc" set to "1"
		// next to the encrypted password.
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("id", id));
		postParameters.add(new BasicNameValuePair("email", encId));
		postParameters.add(new BasicNameValuePair("pw", encPW));
		postParameters.add(new BasicNameValuePair("isenc", "1"));
		postParameters.add(new BasicNameValuePair("college", btnSelectSchool.getTag().toString()));
		
		String url = "";
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/ajax/app.login2.ajax.php";
		} else {
			url = "https://" + btnSelectSchool.getTag() + ".videoservice.co.kr.example/ajax/app.login2.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		new RetriveTask().execute(url);
	}
	
	/**
	 * First step of a login: sends only the plain ID, and the CHECK_LOGIN branch decides from the
	 * reply whether to log in, search for the account or show a message.
	 */
	private void checkLogin() {
		progressDialog.show();
		mode = Config.CHECK_LOGIN;
		String url = "";
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/ajax/app.login2check.ajax.php";
		} else {
			url = "https://" + btnSelectSchool.getTag() + ".videoservice.co.kr.example/ajax/app.login2check.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		String id = user_id.getText().toString();
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("id", id));
		new RetriveTask().execute(url);	
	}
	
	/**
	 * Runs only from the CHECK_LOGIN branch when the server answers "2".
	 */
	private void tryFind() {
		progressDialog.show();
		mode = Config.FIND_ACCOUNT2;
		String url = "";
	
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/ajax/app.idpwfind.ajax.php";
		} else {
			url = "https://" + btnSelectSchool.getTag() + ".videoservice.co.kr.example/ajax/app.idpwfind.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		String id = user_id.getText().toString();
		
		// postParameters is not replaced here, so these fields are appended to checkLogin's list
		// and the request carries "id" as well as college, name and email.
		postParameters.add(new BasicNameValuePair("college", btnSelectSchool.getTag().toString()));
		postParameters.add(new BasicNameValuePair("name", ""));
		postParameters.add(new BasicNameValuePair("email", id));
		
		new RetriveTask().execute(url);	
	}
	
	/**
	 * Sets mode CHECK_EMAIL, whose response branch turns on auto-login and goes straight to
	 * loading categories.
	 */
	private void modifyEmail(String email) {
		progressDialog.show();
		mode = Config.CHECK_EMAIL;
		String url = "";
		
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("email", email));

		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/ajax/app.emailmodify.ajax.php";
		}else{
			// Uses the school code stored by the CHECK_LOGIN branch, not the button tag.
			url = "https://" + localDataStore.getSchoolCode() + ".videoservice.co.kr.example/ajax/app.emailmodify.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(url);	
	}
	
	/**
	 * Sends an empty form; the school is chosen only by the host name, so the school code must
	 * already be stored.
	 */
	private void getVideoInterviewCategory() {
		progressDialog.show();
		mode = Config.VIDEO_INTERVIEW_CATEGORY;
		postParameters = new ArrayList<NameValuePair>();
		
		String url = "";
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/interviewmovie/ajax/leftnavigation.ajax.php";
		}else{
			// Runs after login and after an email change, using the stored school code.
			url = "https://" + localDataStore.getSchoolCode() + ".videoservice.co.kr.example/interviewmovie/ajax/leftnavigation.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(url);	
	}
	
	/**
	 * Posts the current postParameters to url[0] and hands the body text to processEntity on the
	 * main thread. A null result means no body was read, and that triggers the retry prompt.
	 */
	private class RetriveTask extends AsyncTask< String , Void, String> {
		@Override
		protected String doInBackground(String... url) {
			// Create a new HttpClient and Post Header
			String result = null;
			// Both the connect and read timeouts are 10000 ms, so a stalled server gives up after
			// about 10 seconds at each stage.
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			// Set the timeout in milliseconds until a connection is established.
			int timeoutConnection = 10000;
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), timeoutConnection);
			// Set the default socket timeout (SO_TIMEOUT)
			// in milliseconds which is the timeout for waiting for data.
			int timeoutSocket = 10000;
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeoutSocket);

			// Every form field is logged except the value named "pw", which is replaced by
			// asterisks.
			for(NameValuePair pairs : postParameters) {
				Log2.i(pairs.getName() + ":" + ("pw".equals(pairs.getName()) ? "****" : pairs.getValue()));
			}
			Log2.i("url:"+url[0]);
			
			HttpPost httpPost = new HttpPost(url[0]);
			UrlEncodedFormEntity entityRequest = null;
			// If UTF-8 encoding throws, entityRequest stays null and the POST is sent with no
			// body.
			try {
				entityRequest = new UrlEncodedFormEntity(postParameters, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			if(entityRequest != null) {
				httpPost.setEntity(entityRequest);
			}
			try {
				HttpResponse responsePost = httpClient.execute(httpPost);
				HttpEntity resEntity = responsePost.getEntity();
				
				if(resEntity != null) {
					try {
						result = EntityUtils.toString(resEntity);
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (ConnectTimeoutException e) {
				Dialog(getString(R.string.server_error));
			}catch (UnknownHostException  e) {
				e.printStackTrace();
			}catch (SocketTimeoutException e) {
				Dialog(getString(R.string.server_error));
			}catch (ClientProtocolException e) {
				e.printStackTrace();
			}catch (HttpHostConnectException e) {
				e.printStackTrace();
			}catch(ConnectException e) {
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// onPostExecute runs on the main thread, so processEntity can touch views and dialogs
			// directly.
			try {
				if(result != null) {
					// A body of only whitespace skips processEntity, so progressDialog is neither
					// dismissed nor followed by a retry prompt.
					if(result.trim().length() > 0) {
						processEntity(result);
					}
				}else {
					alertRetry();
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
	 * Every response must be a JSON object with "result" and "resulttext". "0" is treated as a
	 * failure for any mode: the password field is cleared and resulttext is shown. Any other
	 * result is handed to the branch chosen by the mode field, and several branches start the next
	 * request, which resets mode.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
		try {
			
			JSONObject object = new JSONObject(res);
			// If "result" or "resulttext" is missing, getString throws before the dismiss below.
			// The catch at the end then dismisses it and shows a server error.
			final String result = object.getString("result").toString();
			final String resultText = object.getString("resulttext").toString();
			
			// Dismissed before branching because the branches either end the flow or call a
			// builder that shows the spinner again.
			progressDialog.dismiss();
			if(result.equals("0")) {
				user_pw.setText("");
				alertDialog(resultText);
			} else{
				// Branches only read mode; the next request's builder sets it again, so by the
				// time a branch calls login() or getVideoInterviewCategory() the value for the
				// next response is in place.
				switch (mode) {
					// Builds three lists for the picker. "college" and "hs" are required arrays,
					// and a missing one throws JSONException to the catch below.
					case Config.SELECT_SCHOOL:{
						JSONArray arraryUniv = object.getJSONArray("college");
						int sizeUniv = arraryUniv.length();
						univCodes = new ArrayList<SchoolCode>();
						
						String str = null;
						for(int i=0; i< sizeUniv; i++) {
							
							JSONObject jsonCollege = arraryUniv.getJSONObject(i);
							String value = jsonCollege.optString("name");
							
							SchoolCode code = new SchoolCode();
							code.setName(value);
							code.setInitial(jsonCollege.optString("initial"));
							code.setGrade("college");
							code.setSecondomain(jsonCollege.optString("secondomain"));
							code.setThirddomain(jsonCollege.optString("thirddomain"));
							// The first entry always starts a section; later entries start one
							// only when HangulUtils gives a different result for their upper-cased
							// first character than for the previous name's. E.g. "apple" then
							// "Avon" both pass "A", so "Avon" gets false.
							if( i == 0 ) {
								code.setSeparator(true);
							} else {
								String oldInitialSound = HangulUtils.getHangulInitialSound((value.substring(0,1)).toUpperCase());
								String newInitialSound = HangulUtils.getHangulInitialSound((str.substring(0,1)).toUpperCase());
								if(!oldInitialSound.equals(newInitialSound)) {
									code.setSeparator(true);
								} else {
									code.setSeparator(false);
								}
							}
							univCodes.add(code);
							str = value;
						}
						
						// Unlike the company loop, this loop and the college loop take
						// substring(0,1) of every name after the first, so an empty name there
						// throws StringIndexOutOfBoundsException.
						JSONArray arrayHs = object.getJSONArray("hs");
						int sizehs = arrayHs.length();
						highschoolCodes = new ArrayList<SchoolCode>();
						
						str = null;
						for(int i=0; i< sizehs; i++) {
							JSONObject jsonHS = arrayHs.getJSONObject(i);
							String value = jsonHS.optString("name");

							SchoolCode code = new SchoolCode();
							code.setName(jsonHS.optString("name"));
							code.setInitial(jsonHS.optString("initial"));
							code.setGrade("hs");
							code.setSecondomain(jsonHS.optString("secondomain"));
							code.setThirddomain(jsonHS.optString("thirddomain"));
							if( i == 0 ) {
								code.setSeparator(true);
							} else {
								String oldInitialSound = HangulUtils.getHangulInitialSound((value.substring(0,1)).toUpperCase());
								String newInitialSound = HangulUtils.getHangulInitialSound((str.substring(0,1)).toUpperCase());
								if(!oldInitialSound.equals(newInitialSound)) {
									code.setSeparator(true);
								} else {
									code.setSeparator(false);
								}
							}
							highschoolCodes.add(code);
							str = value;
						}
						
						// optJSONArray returns null when "kiup" is absent or not an array; the
						// size then becomes 0 and the company list is empty rather than failing.
						JSONArray arrayCompany = object.optJSONArray("kiup");
						int sizeCompany = arrayCompany == null ? 0 : arrayCompany.length();
						companyCodes = new ArrayList<SchoolCode>();
						
						str = null;
						for(int i=0; i< sizeCompany; i++) {
							JSONObject jsonkiup = arrayCompany.getJSONObject(i);
							String value = jsonkiup.optString("name");

							SchoolCode code = new SchoolCode();
							code.setName(jsonkiup.optString("name"));
							code.setInitial(jsonkiup.optString("initial"));
							code.setGrade("kiup");
							code.setSecondomain(jsonkiup.optString("secondomain"));
							code.setThirddomain(jsonkiup.optString("thirddomain"));

							// Checking for empty strings first keeps substring(0,1) from running
							// on an empty current or previous name.
							if( i == 0 || value.length() == 0 || str.length() == 0 ) {
								code.setSeparator(true);
							} else {
								String oldInitialSound = HangulUtils.getHangulInitialSound((value.substring(0,1)).toUpperCase());
								String newInitialSound = HangulUtils.getHangulInitialSound((str.substring(0,1)).toUpperCase());
								if(!oldInitialSound.equals(newInitialSound)) {
									code.setSeparator(true);
								} else {
									code.setSeparator(false);
								}
							}

							// Blank names are left out of the list, and the entry after one
							// starts a new section.
							if(value.trim().length() > 0) {
								companyCodes.add(code);
							}
							str = value;
						}

						if(univCodes == null || highschoolCodes == null || companyCodes == null) {
							Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT).show();
						}
						else {			
							// Request code 0 routes the picker's result to the branch in
							// onActivityResult that stores the chosen school's initial and
							// domains.
							Intent i = new Intent(LoginAccountActivity.this, SelectSchoolTabsStyled.class);
							i.putExtra(Config.UNIV_CODES_KEY, univCodes);
							i.putExtra(Config.HIGHSCHOOL_CODES_KEY, highschoolCodes);
							i.putExtra(Config.COMPANY_CODES_KEY, companyCodes);
							i.putExtra("countrycode", "KR");
							startActivityForResult(i, 0);
						}
					}break;
					
					// These two cases pass the whole response to helpers that rebuild the school
					// lists and open the join or account-search screen.
					case Config.JOIN_MEMBER:{
						jsonMoveJoin(object);		
					}break;
					case Config.FIND_ACCOUNT:{
						jsonMoveFindAccount(object);
					}break;
					// Copies the member's profile and feature flags into localDataStore; optString
					// gives "" for missing keys, so an absent flag counts as off.
					case Config.LOGIN_ACCOUNT_MODE:{
						localDataStore.setMemberSeq(object.optString("memberseq").toString());
						localDataStore.setGrade(object.optString("grade").toString());					
						localDataStore.setClassroom(object.optString("clas").toString());					
						localDataStore.setAttenNum(object.optString("attennum").toString());					
		
						Log2.i("schooltype:"+object.optString("schooltype").toString());
						localDataStore.setSchoolType(object.optString("schooltype").toString());
						
						// Only the exact string "1" turns a flag on; any other value, including
						// "true", turns it off.
						if(object.optString("hslite").equals("1")) {
							localDataStore.setLite(true);
						}else{
							localDataStore.setLite(false);
						}
						
						String membertype = object.optString("membertype");
						localDataStore.setMemberType(membertype);
	
						String name = object.optString("name").toString();
						localDataStore.setName(name);
						localDataStore.setCountryCode("KR");		
						
						// Only for "PROFESSOR" are the three flags written; for other member types
						// they keep whatever localDataStore held before.
						if(membertype.equals("PROFESSOR")) {
							String homeworkManage= object.optString("homework_manage");
							String competition = object.optString("competition");
							String myclassguide = object.optString("myclassguide");
							localDataStore.setHomeworkManager(homeworkManage.equals("1") ? true : false);
							localDataStore.setCompetition(competition.equals("1") ? true : false);
							localDataStore.setMyclassGuide(myclassguide.equals("1") ? true : false);
						}
					
						String liveinterview = object.optString("liveinterview");
						String ipshin = object.optString("ipshin");
						localDataStore.setLiveInterview(liveinterview.equals("1") ? true : false);
						localDataStore.setJobInterview(ipshin.equals("1") ? true : false);
						
						// Loading categories is the last request before TabMain opens, so a login
						// is not complete until that response arrives.
						getVideoInterviewCategory();
					}break;
					// Reply to modifyEmail: any non-"0" result turns auto-login on and continues
					// with the category load, as after a normal login.
					case Config.CHECK_EMAIL:{
						localDataStore.setAutoLogin(true);
						getVideoInterviewCategory();
					}break;
					
					// r is the same "result" already known not to be "0". "1" means the account
					// exists, "2" starts an account search and "3" shows the server's text; any
					// other value does nothing further, with the spinner already dismissed.
					case Config.CHECK_LOGIN:{
						String r = object.getString("result").toString();
						if(r.equals("1")) {
							String id = user_id.getText().toString();
	
							localDataStore.setStartMode("HOME");
							// Saved before login() so getVideoInterviewCategory and modifyEmail,
							// which build their host from the stored school code, use this school.
							localDataStore.setSchoolCode(btnSelectSchool.getTag().toString());
							login();

						}else if(r.equals("2")) {
							tryFind();
						}else if(r.equals("3")) {
							Dialog(resultText);
						}
					}
					break;
					// An empty or missing "userseq" means no match; otherwise the raw response
					// string is passed on so the result screen can parse it itself.
					case Config.FIND_ACCOUNT2:{
						if(!(object.optString("userseq").toString().trim().equals(""))) {
							Intent i = new Intent(LoginAccountActivity.this, ListSearchResultsOfAccount2.class);
							i.putExtra(Config.JSON_DATA_KEY, res);
							i.putExtra(Config.SCHOOL_CODES_KEY, btnSelectSchool.getTag().toString());
							startActivity(i);
						}else {
							Dialog(getString(R.string.NoData));
						}
					}break;
					case Config.VIDEO_INTERVIEW_CATEGORY:{
						jsonVideoInterviewCategory(object);
					}break;
					
					// Only logged; no other state depends on this reply.
					case Config.REG_DEVICE_ID: {
						Log2.i("Device ID Registered!");
					}break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			progressDialog.dismiss();
			alertDialog(getString(R.string.server_error));
		}
	}
	
	/**
	 * Rebuilds the category list on the application object and, if it has entries, finishes login
	 * by opening TabMain. Each top-level item is added first, then its sub-items, so the list
	 * order is parent followed by its children.
	 */
	private void jsonVideoInterviewCategory(JSONObject object) {
		try {
			JSONArray array = object.getJSONArray("list");
			int size = array.length();

			// The list is replaced before parsing, so a JSONException part way through leaves the
			// entries read so far on the application object.
			application.arListVideoInterviewCategory = new ArrayList<DaoVideoInterviewCategory>();
			
			for(int i=0; i<size; i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				String name = jsonObject.optString("name").toString();
				String category = jsonObject.optString("category").toString();
				String category2 = jsonObject.optString("category2").toString();
				String isSpan = jsonObject.optString("isspan").toString();
				String type = "";
				
				DaoVideoInterviewCategory daoVideoInterviewCategory = new DaoVideoInterviewCategory();
				daoVideoInterviewCategory.setName(name);
				daoVideoInterviewCategory.setIsspan(isSpan);
				
				// An empty "category" means the item is keyed by "category2" and marked code type
				// "2"; otherwise "category" is used with code type "1".
				if(category.length() == 0) {
					daoVideoInterviewCategory.setCategory1(category2);
					daoVideoInterviewCategory.setCodeType("2");
				}else{
					daoVideoInterviewCategory.setCategory1(category);
					daoVideoInterviewCategory.setCodeType("1");
				}
				
				// Only the category values "answer" and "foreign" give "irregular"; every other
				// value, including an empty one, gives "regular".
				if(category.equals("answer")) {
					type = "irregular";
					daoVideoInterviewCategory.setType(type);
				}else if(category.equals("foreign")) {
					type = "irregular";
					daoVideoInterviewCategory.setType(type);
				}else{
					type = "regular";
					daoVideoInterviewCategory.setType(type);
				}
				
				application.arListVideoInterviewCategory.add(daoVideoInterviewCategory);
			
				// "spancount" only gates the loop; the number of children added is the length of
				// "sublist". E.g. spancount 1 with three sublist entries adds three rows, and
				// spancount 0 adds none even if sublist has entries.
				if(isSpan.equals("1")) {	
					int spanCount = jsonObject.optInt("spancount");
					
					if(spanCount > 0) {
						// When spancount is positive, "sublist" is required, and a missing one
						// throws JSONException to the catch below.
						JSONArray subArray = jsonObject.getJSONArray("sublist");
						int subCount = subArray.length();
						for(int j=0; j<subCount; j++) {
							JSONObject subObject = subArray.getJSONObject(j);
							DaoVideoInterviewCategory subData = new DaoVideoInterviewCategory();
							String name2 = subObject.optString("nametext").toString();
							String subname = subObject.optString("name").toString();
							
							Log2.i("name:"+name2);
							Log2.i("category:"+category);
							// Children take the parent's "category" and type and code type "1",
							// even when the parent was keyed by "category2" with code type "2";
							// e.g. a parent with an empty category and category2 "x" gets children
							// with an empty category1.
							subData.setName("  · "+name2);
							subData.setCategory1(category);
							subData.setType(type);
							subData.setCodeType("1");
							subData.setSubname(subname);
							application.arListVideoInterviewCategory.add(subData);
						}
					}
				}
			}
			
			// An empty list is reported to the user instead of opening the main screen.
			if(application.arListVideoInterviewCategory.size() > 0) {
				
				// CN, KR and JP map to themselves and every other code to EN. After the login
				// branch, which stores "KR", this picks KR.
				if(localDataStore.getCountryCode().equals("CN")) {
					localDataStore.setIntroMovieLanguage("CN");
				}else if(localDataStore.getCountryCode().equals("KR")) {
					localDataStore.setIntroMovieLanguage("KR");
				}else if(localDataStore.getCountryCode().equals("JP")) {
					localDataStore.setIntroMovieLanguage("JP");
				}else {
					localDataStore.setIntroMovieLanguage("EN");
				}
				localDataStore.setAutoLogin(true);
				Log2.i("localDataStore.getAutoLogin():"+localDataStore.getAutoLogin());
				// The token arrives asynchronously, possibly after finish() below; the listener
				// touches only localDataStore and application, not this screen's views.
				FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
					@Override
					public void onSuccess(String s) {
						String token = s;
						Log2.e("FirebaseMessaging token:" + token);
						// A token is stored and registered only if it is non-null, is not the
						// literal "null" and is longer than 10 characters.
						if(token != null && !token.equals("null") && token.length() > 10) {
							localDataStore.setGcmRegId(token);
							application.registerPushID();
						}
					}
				});

				// CLEAR_TOP with SINGLE_TOP reuses a TabMain already in the task instead of
				// stacking another, and finish() removes the login screen from the back stack.
				SelfviewConsultantListActivity.bIsFirst = true;
				Intent i = new Intent(LoginAccountActivity.this, TabMain.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				finish();
				
			}else{
				alertDialog(getString(R.string.NoData));
			}

		} catch (JSONException e) {
			// Shown through Dialog, which posts to the main looper; the spinner was already
			// dismissed by processEntity.
			Dialog(getString(R.string.server_error));
		}
	}
	
	/**
	 * Builds the same three lists as the SELECT_SCHOOL branch but without domain fields, treats
	 * "kiup" as required and keeps blank company names, then opens Join with request code 1.
	 */
	private void jsonMoveJoin(JSONObject object) {
		try {
			JSONArray arrayUniv = object.getJSONArray("college");
			int sizeUniv = arrayUniv.length();
			univCodes = new ArrayList<SchoolCode>();
			
			String str = null;
			for(int i=0; i< sizeUniv; i++) {
				
				JSONObject jsonCollege = arrayUniv.getJSONObject(i);
				String value = jsonCollege.optString("name");
				
				SchoolCode code = new SchoolCode();
				code.setName(value);
				code.setInitial(jsonCollege.optString("initial"));
				code.setGrade("college");
				if( i == 0 ) {
					code.setSeparator(true);
				} else {
					String oldInitialSound = HangulUtils.getHangulInitialSound((value.substring(0,1)).toUpperCase());
					String newInitialSound = HangulUtils.getHangulInitialSound((str.substring(0,1)).toUpperCase());
					if(!oldInitialSound.equals(newInitialSound)) {
						code.setSeparator(true);
					} else {
						code.setSeparator(false);
					}
				}
				univCodes.add(code);
				str = value;
			}
			
			JSONArray arrayHs = object.getJSONArray("hs");
			int sizehs = arrayHs.length();
			highschoolCodes = new ArrayList<SchoolCode>();
			
			str = null;
			for(int i=0; i< sizehs; i++) {
				JSONObject jsonHS = arrayHs.getJSONObject(i);
				String value = jsonHS.optString("name");

				SchoolCode code = new SchoolCode();
				code.setName(jsonHS.optString("name"));
				code.setInitial(jsonHS.optString("initial"));
				code.setGrade("hs");
				if( i == 0 ) {
					code.setSeparator(true);
				} else {
					String oldInitialSound = HangulUtils.getHangulInitialSound((value.substring(0,1)).toUpperCase());
					String newInitialSound = HangulUtils.getHangulInitialSound((str.substring(0,1)).toUpperCase());
					if(!oldInitialSound.equals(newInitialSound)) {
						code.setSeparator(true);
					} else {
						code.setSeparator(false);
					}
				}
				highschoolCodes.add(code);
				str = value;
			}
			
			// getJSONArray throws when "kiup" is missing, so a response without it ends in the
			// server-error toast.
			JSONArray arrayCompany = object.getJSONArray("kiup");
			int sizeCompany = arrayCompany.length();
			companyCodes = new ArrayList<SchoolCode>();
			
			str = null;
			for(int i=0; i< sizeCompany; i++) {
				JSONObject jsonkiup = arrayCompany.getJSONObject(i);
				String value = jsonkiup.optString("name");

				SchoolCode code = new SchoolCode();
				code.setName(jsonkiup.optString("name"));
				code.setInitial(jsonkiup.optString("initial"));
				code.setGrade("kiup");
				if( i == 0 ) {
					code.setSeparator(true);
				} else {
					String oldInitialSound = HangulUtils.getHangulInitialSound((value.substring(0,1)).toUpperCase());
					String newInitialSound = HangulUtils.getHangulInitialSound((str.substring(0,1)).toUpperCase());
					if(!oldInitialSound.equals(newInitialSound)) {
						code.setSeparator(true);
					} else {
						code.setSeparator(false);
					}
				}
				companyCodes.add(code);
				str = value;
			}

			if(univCodes == null || highschoolCodes == null || companyCodes == null) {
				Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT).show();
			}else {					
				Intent i = new Intent(LoginAccountActivity.this, Join.class);
				i.putExtra(Config.UNIV_CODES_KEY, univCodes);
				i.putExtra(Config.HIGHSCHOOL_CODES_KEY, highschoolCodes);
				i.putExtra(Config.COMPANY_CODES_KEY, companyCodes);	
				startActivityForResult(i, 1);
			}	
			
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Same list building as jsonMoveJoin, but it opens FindAccount without waiting for a result.
	 */
	private void jsonMoveFindAccount(JSONObject object) {
		try {
			JSONArray arrayUniv = object.getJSONArray("college");
			int sizeUniv = arrayUniv.length();
			univCodes = new ArrayList<SchoolCode>();
			
			String str = null;
			for(int i=0; i< sizeUniv; i++) {
				
				JSONObject jsonCollege = arrayUniv.getJSONObject(i);
				String value = jsonCollege.optString("name");
				
				SchoolCode code = new SchoolCode();
				code.setName(value);
				code.setInitial(jsonCollege.optString("initial"));
				code.setGrade("college");
				if( i == 0 ) {
					code.setSeparator(true);
				} else {
					String oldInitialSound = HangulUtils.getHangulInitialSound((value.substring(0,1)).toUpperCase());
					String newInitialSound = HangulUtils.getHangulInitialSound((str.substring(0,1)).toUpperCase());
					if(!oldInitialSound.equals(newInitialSound)) {
						code.setSeparator(true);
					} else {
						code.setSeparator(false);
					}
				}
				univCodes.add(code);
				str = value;
			}
			
			JSONArray arrayHs = object.getJSONArray("hs");
			int sizehs = arrayHs.length();
			highschoolCodes = new ArrayList<SchoolCode>();
			
			str = null;
			for(int i=0; i< sizehs; i++) {
				JSONObject jsonHS = arrayHs.getJSONObject(i);
				String value = jsonHS.optString("name");

				SchoolCode code = new SchoolCode();
				code.setName(jsonHS.optString("name"));
				code.setInitial(jsonHS.optString("initial"));
				code.setGrade("hs");
				if( i == 0 ) {
					code.setSeparator(true);
				} else {
					String oldInitialSound = HangulUtils.getHangulInitialSound((value.substring(0,1)).toUpperCase());
					String newInitialSound = HangulUtils.getHangulInitialSound((str.substring(0,1)).toUpperCase());
					if(!oldInitialSound.equals(newInitialSound)) {
						code.setSeparator(true);
					} else {
						code.setSeparator(false);
					}
				}
				highschoolCodes.add(code);
				str = value;
			}
			
			JSONArray arrayCompany = object.getJSONArray("kiup");
			int sizeCompany = arrayCompany.length();
			companyCodes = new ArrayList<SchoolCode>();
			
			str = null;
			for(int i=0; i< sizeCompany; i++) {
				JSONObject jsonkiup = arrayCompany.getJSONObject(i);
				String value = jsonkiup.optString("name");

				SchoolCode code = new SchoolCode();
				code.setName(jsonkiup.optString("name"));
				code.setInitial(jsonkiup.optString("initial"));
				code.setGrade("kiup");
				if( i == 0 ) {
					code.setSeparator(true);
				} else {
					String oldInitialSound = HangulUtils.getHangulInitialSound((value.substring(0,1)).toUpperCase());
					String newInitialSound = HangulUtils.getHangulInitialSound((str.substring(0,1)).toUpperCase());
					if(!oldInitialSound.equals(newInitialSound)) {
						code.setSeparator(true);
					} else {
						code.setSeparator(false);
					}
				}
				companyCodes.add(code);
				str = value;
			}

			if(univCodes == null || highschoolCodes == null || companyCodes == null) {
				Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT).show();
			}else {
				Intent i = new Intent(LoginAccountActivity.this, FindAccount.class);
				i.putExtra(Config.UNIV_CODES_KEY, univCodes);
				i.putExtra(Config.HIGHSCHOOL_CODES_KEY, highschoolCodes);
				i.putExtra(Config.COMPANY_CODES_KEY, companyCodes);
				startActivity(i);			
			}					
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Must run on the main thread because it shows the dialog directly. The dialog cannot be
	 * cancelled with back, and its confirm button only closes it.
	 */
	private void alertDialog(String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(content).setCancelable(false).setPositiveButton(getString(R.string.button_Confirm),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log2.i("onActivityResult resultCode:"+resultCode+",resultCode:"+resultCode);

		if(resultCode == RESULT_OK) {
			if( requestCode == 0 ) {				
				if( data != null ) {
					Bundle bundle = data.getExtras();
					// The picker returns the school initial, display name, grade and two domain
					// parts as string extras.
					String initial = bundle.getString("initial");
					final String name = bundle.getString("name");
					grade = bundle.getString("grade");
					String second = bundle.getString("second");
					String third = bundle.getString("third");
					btnSelectSchool.setText(name);
					// Setting the tag is what makes a school count as chosen for the login button
					// and for the URL builders.
					btnSelectSchool.setTag(initial);
					
					localDataStore.setSecondDomain(second);
					// The third domain replaces "co.kr" in every school URL, so it must be set
					// before the next request is built.
					localDataStore.setThirdDomain(third);
					
					Log2.i("grade:"+grade);
					// Only "college" gets the university hint; "hs" and any other grade get the
					// default one. A null grade throws NullPointerException here.
					if(grade.equals("hs")) {
						user_id.setHint(getString(R.string.login_HintID));
					}else if(grade.equals("college")) {
						user_id.setHint(getString(R.string.login_HintID_Univ));
					}else {
						user_id.setHint(getString(R.string.login_HintID));
					}
				}
			}else	if( requestCode == 1 ) {
				// data is used without a null check, unlike request 0.
				Bundle bundle = data.getExtras();
				final String id = bundle.getString(Config.ID_KEY);
				String initial = bundle.getString("initial");
				final String name = bundle.getString("name");
				grade = bundle.getString("grade");
				String second = bundle.getString("second");
				String third = bundle.getString("third");
				String countryCode = bundle.getString("country_initial");
				String countryName = bundle.getString("country_name");
				
				user_id.setText(id);
				btnSelectSchool.setText(name);
				// Selects the school the new account joined, so the user can log in without
				// opening the picker again.
				btnSelectSchool.setTag(initial);
				
				localDataStore.setSecondDomain(second);
				localDataStore.setThirdDomain(third);
				
			}else if(requestCode == 1016) {
				Bundle bundle = data.getExtras();
				String initial = bundle.getString("initial");
				String name = bundle.getString("name");
				String []codes = null;
				// The name is cut at the first "|", e.g. "Korea|KR" becomes "Korea", and then
				// trimmed.
				if(name.contains("|")) {
					codes = name.split("\\|");
					name = codes[0];
				}

				name = name.trim();
				
				// Changing the language clears the chosen school, so a school must be picked again
				// before logging in.
				btnSelectSchool.setTag(null);
				btnSelectSchool.setText(getString(R.string.login_Button_Department));
				
				// The returned initial becomes the login language; "CN" switches every request
				// builder except takeSchoolList to the fixed host.
				localDataStore.setSelectLoginLanguage(initial);
			}
		}
	}
	
	/**
	 * Yes re-runs login() with mode LOGIN_ACCOUNT_MODE, whichever request failed, or reloads the
	 * school list while no school is chosen. No only hides the progress dialog.
	 */
	private void alertRetry() {
		new Thread(new Runnable() {
			public void run() {
				// The dialog is posted to the main looper, so its buttons run the retry on the main
				// thread, and this thread ends at once.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						new AlertDialog.Builder(LoginAccountActivity.this)
						.setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry))
						.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The retry also depends on the tag, so with a school chosen even
								// a failed category or check request is retried as a full login.
								if(btnSelectSchool.getTag() != null) {
									login();
								} else {
									takeSchoolList();
								}
							}
						})
						.setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								progressDialog.dismiss();
							}
						}).show();
					}
				}); 
			}
		}).start();
	}
	
	/**
	 * Callable from any thread, including doInBackground, because the dialog is posted to the main
	 * looper.
	 */
	private void Dialog(final String content) {
		new Thread(new Runnable() {
			public void run() {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						final AlertDialog.Builder alert = new AlertDialog.Builder(LoginAccountActivity.this);
						alert.setTitle(getString(R.string.notifications));
						alert.setMessage(content).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// cancel() also dismisses the dialog.
								dialog.cancel();
							}
						});
						AlertDialog alertDialog = alert.create();
						alertDialog.show();
					}
				});
			}
		}).start();
	}
	
	/**
	 * Builds a borderless, full-width email dialog; a non-blank entry is sent through modifyEmail
	 * and a blank one shows a toast.
	 */
	private void DialogInputEmail() {
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View vDialog = inflater.inflate(R.layout.dlg_input_email, null);

		final EditText edtStudentNum = (EditText)vDialog.findViewById(R.id.edtEmail);

		Button btnOk = (Button)vDialog.findViewById(R.id.btnOk);
		Button btnCancel = (Button)vDialog.findViewById(R.id.btnCancel);

		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is dismissed before the check, so a blank entry closes it and the
				// user must reopen it to try again.
				dialogInputEmail.dismiss();
				// The trimmed text is only tested for emptiness; the untrimmed text is what
				// modifyEmail sends.
				if(edtStudentNum.getText().toString().trim().length() > 0) {
					String email = edtStudentNum.getText().toString();
					modifyEmail(email);
					
				}else{
					Toast.makeText(LoginAccountActivity.this, getString(R.string.dlg_input_email_Content), Toast.LENGTH_SHORT).show();
				}
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogInputEmail.dismiss();
			}
		});

		dialogInputEmail = new Dialog(LoginAccountActivity.this);
		dialogInputEmail.setContentView(vDialog);
		dialogInputEmail.setCancelable(false);
		dialogInputEmail.setCanceledOnTouchOutside(false);
		dialogInputEmail.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = dialogInputEmail.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// A negative y moves the window 150 pixels from its gravity position.
		lp.y = -150;
		dialogInputEmail.getWindow().setAttributes(lp);
		dialogInputEmail.show();
	}
	
	@Override
	protected void onRestart() {
		Log2.i("onRestart");
		super.onRestart();
	}
	
	@Override
	protected void onStart() {
		Log2.i("onStart");
		super.onStart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The exit prompt is shown only for the back key; every other key goes straight to the
		// superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.notifications)).setMessage(getString(R.string.exit))
			.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The status timer is released before the process is killed, since killProcess
					// ends the app without further lifecycle callbacks.
					StatusTimer tmr = StatusTimer.getInstance(localDataStore);
					tmr.release();

					int pid = android.os.Process.myPid();
					android.os.Process.killProcess(pid);
				}
			}).setNegativeButton(getString(R.string.button_No), null).show();
		}
		// super.onKeyDown's result is returned for every key, back included, so showing the prompt
		// does not consume the event here.
		return super.onKeyDown(keyCode, event);
	}
}
