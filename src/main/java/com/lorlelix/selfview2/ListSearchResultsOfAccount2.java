/*
 * Shows the accounts from a search result passed in the launching Intent as JSON and sends a
 * password-reset request for the one the user picks. onCreate parses either a single account (type
 * email) or a member array (type name) into mAccountInfos, which the list adapter and the item
 * click listener share. A click stores that row's userseq in m_sUserseq and highlights the row.
 * Confirm needs a selection, then builds postParameters and calls trySendResetPwd, which picks the
 * host and runs RetriveTask off the UI thread. processEntity reads result and resulttext from the
 * reply and either shows an error or opens CompleteResetPwd.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.AccountInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListSearchResultsOfAccount2 extends BaseActivity {
	/**
	 * Holds the parsed accounts in display order; list positions index straight into it, which the
	 * click listener relies on when it reads the userseq.
	 */
	ArrayList<AccountInfo> mAccountInfos;
	MyListAdapter myListAdapter;
	/**
	 * userseq of the selected row; it stays null until a row is clicked, and the confirm button
	 * checks that before sending.
	 */
	String m_sUserseq;
	/**
	 * School code from the Intent, used as the subdomain of the reset host whenever the login
	 * language is not CN.
	 */
	String m_schoolCode;
	ProgressDialog progressDialog;

	/**
	 * Form fields posted by RetriveTask; the confirm handler replaces this list before each
	 * request so only the current userseq is sent.
	 */
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_account);

		// One spinner covers the whole request: shown on confirm and dismissed in onPostExecute or
		// processEntity; touches outside it do not close it.
		this.progressDialog = new ProgressDialog(this);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setMessage(getString(R.string.msg_Wating));
		this.progressDialog.setCanceledOnTouchOutside(false);

		ListView listView = (ListView) findViewById(R.id.listAccount);
		mAccountInfos = new ArrayList<AccountInfo>();

		Intent intent = getIntent();

		String jsonData = intent.getStringExtra(Config.JSON_DATA_KEY);
		m_schoolCode = intent.getStringExtra(Config.SCHOOL_CODES_KEY);
		JSONObject object = null;
		try {
			object = new JSONObject(jsonData);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// optString gives an empty string for a missing key, so an absent or unknown type leaves
		// the list empty instead of failing.
		String type = object.optString("type").toString();
		if ("email".equals(type)) {
			String name = object.optString("name").toString();
			String email = object.optString("email").toString();
			String collegename = object.optString("collegename").toString();
			String userseq = object.optString("userseq").toString();

			AccountInfo account = new AccountInfo();
			account.setName(name);
			account.setEmail(email);
			account.setCollegeName(collegename);
			account.setUserSeq(userseq);
			mAccountInfos.add(account);
		} else if ("name".equals(type)) {
			JSONArray arMember = null;
			try {
				// If member is missing nothing is added; if a later entry is not an object, the
				// rows added before it stay, e.g. two rows when the third of three entries fails.
				arMember = object.getJSONArray("member");

				for (int i = 0, ii = arMember.length(); i < ii; i++) {
					// Reuses object for each member, since the outer object is not needed once the
					// array has been read.
					object = arMember.getJSONObject(i);
					String name = object.optString("name").toString();
					String email = object.optString("email").toString();
					String collegename = object.optString("collegename")
							.toString();
					String userseq = object.optString("userseq").toString();

					AccountInfo account = new AccountInfo();
					account.setName(name);
					account.setEmail(email);
					account.setCollegeName(collegename);
					account.setUserSeq(userseq);
					mAccountInfos.add(account);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		myListAdapter = new MyListAdapter(this, mAccountInfos);
		listView.setAdapter(myListAdapter);
		listView.setOnItemClickListener(mItemClickListener);

		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		Button btnConfirm = (Button) findViewById(R.id.btnConfirm);

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// 1. 확인 버튼 클릭 전 이메일을 선택하지 않았을 때
				if (m_sUserseq == null) {
					alertDialog("알림", "본인의 이메일을 선택해주세요.");
					
				// 2. 확인 버튼 클릭 시 아래 실행.
				} else {
					progressDialog.show();

					// A fresh list on every press, so pressing confirm again after a failure does
					// not post userseq twice.
					postParameters = new ArrayList<NameValuePair>();
					postParameters.add(new BasicNameValuePair("userseq",
							m_sUserseq));
					trySendResetPwd(); // 3. request 시작.
				}
			}
		});
	}

	/**
	 * Confirmation popup whose OK appends userseq plus the country code and language from
	 * LocalDataStore as multilanguage and multilanguage2, then resends; unlike the confirm button
	 * it adds to the existing postParameters instead of replacing them. Cancel only closes the
	 * popup.
	 */
	private void Dialog(String dialogTitle, String message) {
		// 알림 팝업 보여주기
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ListSearchResultsOfAccount2.this);
		builder.setTitle(dialogTitle);
		builder.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.cancel();
								progressDialog.show();
								postParameters.add(new BasicNameValuePair(
										"userseq", m_sUserseq));

								LocalDataStore storeLclData = LocalDataStore
										.getInstance(getApplicationContext());
								
								postParameters.add(new BasicNameValuePair(
										"multilanguage",
										storeLclData.getCountryCode()));
								
								postParameters.add(new BasicNameValuePair(
										"multilanguage2",
										storeLclData.getLanguage()));
								trySendResetPwd();
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		// Create the AlertDialog object and show it
		builder.create().show();
	}

	/**
	 * Informational popup with a single close button that only dismisses it.
	 */
	private void alertDialog(String dialogTitle, String message) {
		// 알림 팝업 보여주기
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ListSearchResultsOfAccount2.this);
		builder.setTitle(dialogTitle);
		builder.setMessage(message)
				.setNegativeButton(getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		// Create the AlertDialog object and show it
		builder.create().show();
	}

	/**
	 * Remembers the tapped row's userseq and repaints the list, so getView recolors both the new
	 * selection and the row that was selected before.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			m_sUserseq = mAccountInfos.get(position).getUserSeq();
			myListAdapter.setSelection(position);
			myListAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Binds accounts to listitem_account rows and highlights the row at selectedIndex; the
	 * starting value -1 means no row is highlighted.
	 */
	public class MyListAdapter extends BaseAdapter {

		Context context;
		int selectedIndex = -1;

		public MyListAdapter(Context context, ArrayList<AccountInfo> d) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			// mAccountInfos here is the activity's field, so the adapter, the click listener and
			// onCreate all work on the same list.
			mAccountInfos = d;
		}

		@Override
		public int getCount() {
			return mAccountInfos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the account's name rather than the AccountInfo, so callers of getItem get a
			// string.
			return mAccountInfos.get(position).getName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		LayoutInflater inflater;

		public void setSelection(int index) {
			selectedIndex = index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is given; only a null convertView is inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_account,
						parent, false);
			}
			TextView name = (TextView) convertView.findViewById(R.id.txtName);
			TextView school = (TextView) convertView
					.findViewById(R.id.txtSchool);
			TextView email = (TextView) convertView.findViewById(R.id.txtEmail);

			name.setText(mAccountInfos.get(position).getName());
			school.setText(mAccountInfos.get(position).getCollegeName());
			email.setText(mAccountInfos.get(position).getEmail());
			// Both branches set colors because a recycled view keeps the colors of the row it last
			// showed; without the else, a row that was once selected would stay white after
			// scrolling.
			if (position == selectedIndex) {
				name.setTextColor(Color.WHITE);
				email.setTextColor(Color.WHITE);
			} else {
				name.setTextColor(Color.parseColor("#2699fb"));
				email.setTextColor(Color.parseColor("#2699fb"));
			}
			return convertView;

		}
	}

	//비밀번호 재설정 통신
	private void trySendResetPwd() {
		
		// The host depends on the login language: CN uses a fixed address, and every other value
		// builds a per-school host from m_schoolCode, swapping its co.kr part for the third domain
		// stored locally.
		LocalDataStore lclData = LocalDataStore.getInstance(this);
		String UrlPwMessage = null;
		if (lclData.getSelectLoginLanguage().equals("CN")) {
			UrlPwMessage = "https://203.0.113.10/ajax/app.pwmessage.ajax.php";
		} else {
			UrlPwMessage = "https://" + m_schoolCode
					+ ".schoolapp.co.kr.example/ajax/app.pwmessage.ajax.php";
			UrlPwMessage = UrlPwMessage.replace("co.kr",
					lclData.getThirdDomain());
		}
		// A new task each time, since an AsyncTask instance can run only once; retries from the
		// failure dialog come back through here and resend the same postParameters.
		new RetriveTask().execute(UrlPwMessage);

	}
	
	//비밀번호 재설정 data
	private class RetriveTask extends AsyncTask<String, Void, String> {
		/**
		 * Set when a connection failure shows the retry dialog, so onPostExecute skips its own
		 * failure toast.
		 */
		private boolean retrying;

		protected String doInBackground(String... mUrl) {
			// Create Request to server and get response

			HttpClient client = new DefaultHttpClient();
			// Both the connect timeout and the read timeout are 10000 ms, so a silent server fails
			// after about 10 seconds at each stage.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); // Timeout Limit
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000); // 서버의 응답이 없을때 Socket Timeout 을 주기 위해서
			HttpPost post = new HttpPost(mUrl[0]);

			String buffer = null;

			try {
				// UTF-8 form encoding of postParameters; if the encoding fails, the post goes out
				// without a body.
				post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));

			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			try {
				HttpResponse response = client.execute(post);

				// buffer stays null when there is no entity or any exception is caught, and
				// onPostExecute treats null as no response.
				if (response.getEntity() != null) {
					try {
						buffer = EntityUtils.toString(response.getEntity());

					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			} catch (ConnectTimeoutException e) {

				retrying = true;
				// Dialogs must be built on the UI thread, so the retry prompt is posted there; Yes
				// starts a fresh request and No just closes it.
				runOnUiThread(new Runnable() {
					public void run() {
				new AlertDialog.Builder(ListSearchResultsOfAccount2.this)
						.setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry))
						.setPositiveButton(getString(R.string.button_Yes),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										trySendResetPwd();
										dialog.dismiss();
									}
								}).setNegativeButton(R.string.button_No, null)
						.show();
					}
				});

			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) {

				// This catch must stay ahead of the ConnectException one, which it extends; Java
				// rejects a subclass catch placed after its superclass.
				retrying = true;
				runOnUiThread(new Runnable() {
					public void run() {
				new AlertDialog.Builder(ListSearchResultsOfAccount2.this)
						.setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry))
						.setPositiveButton(getString(R.string.button_Yes),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										trySendResetPwd();
										dialog.dismiss();
									}
								}).setNegativeButton(R.string.button_No, null)
						.show();
					}
				});
			} catch (ConnectException e) {

				retrying = true;
				runOnUiThread(new Runnable() {
					public void run() {
				new AlertDialog.Builder(ListSearchResultsOfAccount2.this)
						.setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry))
						.setPositiveButton(getString(R.string.button_Yes),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										trySendResetPwd();
									}
								}).setNegativeButton(R.string.button_No, null)
						.show();
					}
				});
			} catch (IOException e) {
				// Any other I/O failure is only logged and leaves buffer null, so the user sees
				// the failure toast.
				e.printStackTrace();
			}
			// Releases the client's connections; every path through the catches above reaches this
			// line.
			client.getConnectionManager().shutdown();

			return buffer;
		}

		protected void onPostExecute(String s) {
			// No response from the server. The retry dialog, when shown, is the message.
			if (s == null) {
				progressDialog.dismiss();
				if (!retrying) {
					Toast.makeText(ListSearchResultsOfAccount2.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
				}
				return;
			}

			try {
				processEntity(s);
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			} catch (IllegalStateException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
		}
	}

	//비밀번호 재설정 정보 수신에 따른 결과 처리.
    private void processEntity(String entity) throws IllegalStateException,
    IOException {
    	// Logs the raw reply before it is parsed.
    	Log2.i("res : "+entity);
    	// Encode the JSON string into a JSONObject
    	try {
    		JSONObject object = new JSONObject(entity);	
    		// getString throws JSONException when result or resulttext is missing, which ends in
    		// the server error toast below.
    		String result = object.getString("result").toString();
    		String resulttext = object.getString("resulttext").toString();
		
    		progressDialog.dismiss();
		
    		// A result of "0" means the server refused the reset and resulttext gives the reason;
    		// any other value counts as success and opens CompleteResetPwd.
    		if(result.equals("0"))
    		{
    			alertDialog(getString(R.string.error),resulttext);
    		}
    		else
    		{
    			Intent appIntent = new Intent(ListSearchResultsOfAccount2.this,CompleteResetPwd.class);
    			startActivity(appIntent);
    		}
    	} catch (JSONException e) {
    		// The spinner is dismissed here as well, because this path skips the dismiss above.
    		progressDialog.dismiss();
    		Toast.makeText(this, getString(R.string.server_error). toString(), Toast.LENGTH_LONG).show();
    		e.printStackTrace();
    	}
    }
}
