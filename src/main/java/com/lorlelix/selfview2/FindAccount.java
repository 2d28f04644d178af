/*
 * Lets a user look up an account by school plus name or email, by posting forms to a server and
 * reading JSON replies. Choosing a school first fetches the college, high-school and company lists
 * and opens SelectSchoolTabsStyled for a pick. The returned initial is kept as the school button's
 * tag. The search then posts to that school's subdomain and opens ListSearchResultsOfAccount with
 * the raw reply. Both requests run through RetriveTask, which reads the shared fields mode and
 * postParameters, so both must be set before execute; timeouts raise a retry dialog that repeats
 * whichever request mode names.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.SchoolCode;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.woozzu.android.util.HangulUtils;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindAccount extends BaseActivity {
	EditText edtName, edtEmail;
	Button btnSelectSchool;

	/**
	 * Form fields for the next POST. A new list replaces it before each request, and
	 * doInBackground reads this field on the worker thread when the task runs.
	 */
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	/**
	 * Set to Config.SELECT_SCHOOL or Config.FIND_ACCOUNT just before a request; processEntity and
	 * the retry dialog read it later to decide how to handle the reply.
	 */
	int mode;
	/**
	 * Filled from the school picker's result; of these, only third is passed on with search
	 * results.
	 */
	String third, second, grade;

	LocalDataStore localDataStore;
	ProgressDialog progressDialog;

	/**
	 * Start as the lists passed in the intent extras, and are replaced by jsonSchoolList after
	 * each successful school-list reply.
	 */
	ArrayList<SchoolCode> univCodes, highschoolCodes, companyCodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pw);
		localDataStore = LocalDataStore.getInstance(this);

		// One spinner serves every request. It is shown before a request starts and dismissed in
		// processEntity, after a failed request, or by the retry dialog's No button.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		Intent intent = getIntent();
		univCodes = (ArrayList<SchoolCode>) intent.getSerializableExtra(Config.UNIV_CODES_KEY);
		highschoolCodes = (ArrayList<SchoolCode>) intent.getSerializableExtra(Config.HIGHSCHOOL_CODES_KEY);
		companyCodes = (ArrayList<SchoolCode>) intent.getSerializableExtra(Config.COMPANY_CODES_KEY);

		edtName = (EditText) findViewById(R.id.edtName);
		edtEmail = (EditText) findViewById(R.id.edtEmail);
		Button btnOK = (Button) findViewById(R.id.btnSearch);
		Button btnReload = (Button) findViewById(R.id.btnCancel);
		btnSelectSchool = (Button) findViewById(R.id.btnSelectSchool);
		// A null tag means no school is chosen yet; the search button checks it, and tryFind
		// builds the host name from it.
		btnSelectSchool.setTag(null);

		btnOK.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A school must be chosen, and at least one of name or email must be non-blank
				// after trimming; both failures show the same message.
				if (btnSelectSchool.getTag() == null) {
					Dialog(getString(R.string.dlg_etc_19));
				} else if (edtName.getText().toString().trim().equals("") && edtEmail.getText().toString().trim().equals("")) {
					Dialog(getString(R.string.dlg_etc_19));
				} else {
					progressDialog.show();
					mode = Config.FIND_ACCOUNT;
					// A fresh list keeps fields from an earlier request out of this POST; the
					// first search sends only college, name and email.
					postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("college", btnSelectSchool.getTag().toString()));
					postParameters.add(new BasicNameValuePair("name", edtName.getText().toString()));
					postParameters.add(new BasicNameValuePair("email", edtEmail.getText().toString()));
					tryFind();
				}
			}
		});

		btnReload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		btnSelectSchool.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				takeSchoolList();
			}
		});
		btnSelectSchool.setTag(null);
	}

	private void takeSchoolList() {
		// The school-list request posts an empty form, and mode tells processEntity to parse the
		// reply as school lists.
		progressDialog.show();
		mode = Config.SELECT_SCHOOL;
		postParameters = new ArrayList<NameValuePair>();

		String url = "https://demo.interview-app.example/ajax/app.loadcollegelist.ajax.php";
		Log2.i("url:" + url);
		new RetriveTask().execute(url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Request code 0 matches startActivityForResult in jsonSchoolList; the picker returns
			// initial, name, grade, second and third as extras.
			if (requestCode == 0 && data != null) {
				Bundle extras = data.getExtras();
				String initial = extras.getString("initial");
				String name = extras.getString("name");
				grade = extras.getString("grade");
				second = extras.getString("second");
				third = extras.getString("third");
				btnSelectSchool.setText(name);
				// The initial becomes both the "college" form value and the subdomain that tryFind
				// posts to.
				btnSelectSchool.setTag(initial);
			}
		}
	}

	/**
	 * Posts whatever postParameters holds at that moment, so callers fill it before calling this
	 * method.
	 */
	private void tryFind() {
		// each school is served from its own subdomain
		String url = "https://" + btnSelectSchool.getTag() + ".interview-app.example/ajax/app.idpwfind.ajax.php";
		new RetriveTask().execute(url);
	}

	/**
	 * Posts postParameters to the given URL on a worker thread and returns the response body as a
	 * string, or null when no body was obtained.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		/**
		 * Set only on a timeout, so onPostExecute can tell a timeout, already handled by the retry
		 * dialog, from other failures.
		 */
		private boolean retrying;

		@Override
		protected String doInBackground(String... mUrl) {
			HttpClient httpClient = new DefaultHttpClient();
			// Connect and read timeouts are both 10,000 ms; exceeding either throws one of the
			// timeout exceptions caught below.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
			HttpPost httpPost = new HttpPost(mUrl[0]);
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			HttpResponse response = null;
			String res = null;
			try {
				response = httpClient.execute(httpPost);
			} catch (ConnectTimeoutException e) {
				retrying = true;
				alertRetry();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				retrying = true;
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

			// The body is read only when a response with an entity arrived; otherwise null is
			// returned.
			if (response != null && response.getEntity() != null) {
				try {
					res = EntityUtils.toString(response.getEntity());
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			// no response body after a failed request
			if (result == null) {
				// After a timeout the spinner stays up, because the retry dialog either starts a
				// new request or dismisses it with No.
				if (!retrying) {
					progressDialog.dismiss();
					Toast.makeText(FindAccount.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
				}
				return;
			}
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
	 * Called from doInBackground, off the main thread. The Handler is bound to the main looper,
	 * so the dialog and its buttons run on the main thread and the new thread ends right away.
	 */
	private void alertRetry() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						new AlertDialog.Builder(FindAccount.this).setTitle(getString(R.string.connection_failed)).setMessage(getString(R.string.please_retry))
								.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// In school-list mode, Yes repeats the empty-form
										// school-list request.
										if (mode == Config.SELECT_SCHOOL) {
											takeSchoolList();
											return;
										}
										// For an account search, "Yes" sets the search fields plus
										// country code and language, then repeats the search on
										// the chosen school's subdomain.
										postParameters = new ArrayList<NameValuePair>();
										postParameters.add(new BasicNameValuePair("college", btnSelectSchool.getTag().toString()));
										postParameters.add(new BasicNameValuePair("name", edtName.getText().toString()));
										postParameters.add(new BasicNameValuePair("email", edtEmail.getText().toString()));
										postParameters.add(new BasicNameValuePair("multilanguage", LocalDataStore.getInstance(FindAccount.this).getCountryCode()));
										postParameters.add(new BasicNameValuePair("multilanguage2",  LocalDataStore.getInstance(FindAccount.this).getLanguage()));
										tryFind();
									}
								}).setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										// No ends the attempt by hiding the spinner left up after
										// the timeout.
										progressDialog.dismiss();
									}
								}).show();
					}
				});

			}
		}).start();
	}

	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
		JSONObject jObjResult;
		try {
			jObjResult = new JSONObject(res);

			// getString throws JSONException when either key is missing, which leads to the
			// server-error toast below.
			String result = jObjResult.getString("result").toString();
			String resultText = jObjResult.getString("resulttext").toString();

			// The spinner is dismissed as soon as a well-formed reply arrives, before either
			// branch runs.
			progressDialog.dismiss();
			// A "result" of "0" shows the server's resulttext in a dialog; any other value is
			// handled according to mode.
			if (result.equals("0")) {
				Dialog(resultText);
			} else {
				switch (mode) {
				case Config.SELECT_SCHOOL:
					jsonSchoolList(jObjResult);
					break;
				case Config.FIND_ACCOUNT:
					jsonFind(jObjResult, res);
					break;
				default:
					break;
				}
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Builds three lists from the "college", "hs" and "kiup" arrays, setting each entry's grade to
	 * the array's key. A missing array throws and shows the server-error dialog.
	 */
	private void jsonSchoolList(JSONObject jObjResult) {
		try {
			JSONArray json = jObjResult.getJSONArray("college");
			int len = json.length();
			univCodes = new ArrayList<SchoolCode>();
			String pre = null;
			for (int i = 0; i < len; i++) {
				JSONObject temp = json.getJSONObject(i);
				String name = temp.optString("name");
				SchoolCode school = new SchoolCode();
				school.setName(name);
				school.setInitial(temp.optString("initial"));
				school.setGrade("college");

				school.setSecondomain(temp.optString("secondomain"));
				school.setThirddomain(temp.optString("thirddomain"));

				// The separator flag marks the start of a group. It is set on the first entry and
				// on any entry whose first letter, uppercased and passed through
				// HangulUtils.getHangulInitialSound, differs from the previous name's. For
				// example, first letters mapping to A, A, B give true, false, true.
				if (i == 0) {
					school.setSeparator(true);
				} else {
					String prevFirstLetter = HangulUtils.getHangulInitialSound(pre.substring(0, 1).toUpperCase());
					String currentFirstLetter = HangulUtils.getHangulInitialSound(name.substring(0, 1).toUpperCase());
					if (currentFirstLetter.equals(prevFirstLetter)) {
						school.setSeparator(false);
					} else
						school.setSeparator(true);
				}

				univCodes.add(school);
				// pre keeps the previous name for the next entry's comparison.
				pre = name;
			}

			// High schools follow the same parsing and separator rule, with grade "hs".
			json = jObjResult.getJSONArray("hs");
			len = json.length();
			highschoolCodes = new ArrayList<SchoolCode>();
			pre = null;
			for (int i = 0; i < len; i++) {
				JSONObject temp = json.getJSONObject(i);
				String name = temp.optString("name");
				SchoolCode school = new SchoolCode();
				school.setName(temp.optString("name"));
				school.setInitial(temp.optString("initial"));
				school.setGrade("hs");

				school.setSecondomain(temp.optString("secondomain"));
				school.setThirddomain(temp.optString("thirddomain"));

				if (i == 0) {
					school.setSeparator(true);
				} else {
					String prevFirstLetter = HangulUtils.getHangulInitialSound(pre.substring(0, 1).toUpperCase());
					String currentFirstLetter = HangulUtils.getHangulInitialSound(name.substring(0, 1).toUpperCase());

					if (currentFirstLetter.equals(prevFirstLetter)) {
						school.setSeparator(false);
					} else
						school.setSeparator(true);
				}

				highschoolCodes.add(school);
				pre = name;
			}

			// Companies follow the same rule, with grade "kiup".
			json = jObjResult.getJSONArray("kiup");
			len = json.length();
			companyCodes = new ArrayList<SchoolCode>();
			pre = null;
			for (int i = 0; i < len; i++) {
				JSONObject temp = json.getJSONObject(i);
				String name = temp.optString("name");
				SchoolCode school = new SchoolCode();
				school.setName(temp.optString("name"));
				school.setInitial(temp.optString("initial"));
				school.setGrade("kiup");

				school.setSecondomain(temp.optString("secondomain"));
				school.setThirddomain(temp.optString("thirddomain"));

				if (i == 0) {
					school.setSeparator(true);
				} else {
					String prevFirstLetter = HangulUtils.getHangulInitialSound(pre.substring(0, 1).toUpperCase());
					String currentFirstLetter = HangulUtils.getHangulInitialSound(name.substring(0, 1).toUpperCase());

					if (currentFirstLetter.equals(prevFirstLetter)) {
						school.setSeparator(false);
					} else
						school.setSeparator(true);
				}

				companyCodes.add(school);
				pre = name;
			}

			if (univCodes == null || highschoolCodes == null || companyCodes == null) {
				Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT).show();
			} else {
				// The three lists go to the picker with request code 0, and its result arrives in
				// onActivityResult. The country code sent is fixed to "KR".
				Intent intent = new Intent(this, SelectSchoolTabsStyled.class);
				intent.putExtra(Config.UNIV_CODES_KEY, univCodes);
				intent.putExtra(Config.HIGHSCHOOL_CODES_KEY, highschoolCodes);
				intent.putExtra(Config.COMPANY_CODES_KEY, companyCodes);
				intent.putExtra("countrycode", "KR");
				startActivityForResult(intent, 0);
			}
		} catch (JSONException e) {
			Dialog(getString(R.string.server_error));
		}
	}

	/**
	 * A reply of type "email" counts as found when userseq is non-blank, and one of type "name"
	 * when membercount is above 0. A found reply opens ListSearchResultsOfAccount with the raw
	 * JSON, third and the school initial. A reply of any other type does nothing.
	 */
	private void jsonFind(JSONObject jObjResult, String res) {
		String type = jObjResult.optString("type").toString();

		if ("email".equals(type)) {
			if (!jObjResult.optString("userseq").toString().trim().equals("")) {
				Intent intent = new Intent(this, ListSearchResultsOfAccount.class);
				intent.putExtra(Config.JSON_DATA_KEY, res);
				intent.putExtra("third", third);
				intent.putExtra(Config.SCHOOL_CODES_KEY, btnSelectSchool.getTag().toString());
				startActivity(intent);
			} else {
				Dialog(getString(R.string.NoData));
			}

		} else if ("name".equals(type)) {
			if (Integer.parseInt(jObjResult.optString("membercount")) > 0) {
				Intent intent = new Intent(this, ListSearchResultsOfAccount.class);
				intent.putExtra(Config.JSON_DATA_KEY, res);
				intent.putExtra("third", third);
				intent.putExtra(Config.SCHOOL_CODES_KEY, btnSelectSchool.getTag().toString());
				startActivity(intent);
			} else
				Dialog(getString(R.string.NoData));
		}
	}

	/**
	 * Shows a message in a notification dialog whose single Close button cancels it.
	 */
	private void Dialog(String log) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle(getString(R.string.notifications));

		alert.setMessage(log).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

}
