/*
 * Lets a user enter or pick a live interview room code, posts it to a server and, on success,
 * stores the returned session values in OpenTokConfig and opens LiveInterviewUserGuide. Requests
 * run in RetriveTask, which posts form parameters off the UI thread and hands the raw reply to
 * processEntity. The shared mode field tells processEntity whether a reply is a room list or a
 * session. Admin members, and professors not arriving from a push, also get a room list that is
 * fetched again on every resume, and its join buttons feed their codes back into the same session
 * request. A live code in the launch intent starts the session request at once.
 */
package com.lorlelix.selfview2.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.IntroActivity;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.dao.DaoLiveRoom;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.opentok.android.demo.config.OpenTokConfig;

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

public class InterviewLiveStart extends Activity implements View.OnClickListener {
	/**
	 * Request kinds stored in mode and switched on in processEntity; mode is 0 before the first
	 * request.
	 */
	private static final int MODE_ROOMLIST= 1000;
	private static final int MODE_SESSION = 2000;


	/**
	 * Records which request is in flight so processEntity knows how to read the reply. Each task
	 * restores its own mode before its reply is read.
	 */
	private int mode = 0;
	private LocalDataStore localDataStore;
	private LinearLayout adminLayout = null;
	private LinearLayout normalLayout = null;

	private EditText edtCode;
	private Button btnStart;
	private TextView txtPhoneNum;


	private ListView listLiveRoom = null;
	private ArrayList<DaoLiveRoom> arrRoomList = new ArrayList<DaoLiveRoom>();

	/**
	 * Copied by each RetriveTask when it is created, so a later request does not change what an
	 * earlier one sends.
	 */
	private ArrayList<NameValuePair> postParameters;
	private ProgressDialog progressDialog;

	/**
	 * True when the intent carried a non-empty live code. It makes this activity, rather than
	 * getParent(), the owner of dialogs, keeps the room list from professors, and changes what
	 * back and a successful join do.
	 */
	private boolean isPush = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interviewlivestart);

		localDataStore = LocalDataStore.getInstance(this);

		ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);

		edtCode = (EditText) findViewById(R.id.edtCode);
		btnStart = (Button) findViewById(R.id.btnStart);
		txtPhoneNum = (TextView) findViewById(R.id.txtPhoneNum);
		txtPhoneNum.setOnClickListener(this);
		btnStart.setOnClickListener(this);
		btnBack.setOnClickListener(this);

		adminLayout = (LinearLayout) findViewById(R.id.admin_layout);
		normalLayout = (LinearLayout) findViewById(R.id.normal_layout);
		listLiveRoom = (ListView) findViewById(R.id.liveRoomList);

		adminLayout.setVisibility(View.GONE);
		normalLayout.setVisibility(View.VISIBLE);

		// A live code in the intent means the screen was opened from a push
		Intent Intent = getIntent();
		String livecode = Intent.getStringExtra("livecode");
		boolean hideTop = Intent.getBooleanExtra("hidetop", false);
		if(livecode != null && livecode.length() > 0){
			isPush = true;
		}


		// Outside a push the dialog is built on getParent(), which must then be non-null; the same
		// choice is repeated in Dialog and onKeyDown.
		if (isPush) {
			progressDialog = new ProgressDialog(InterviewLiveStart.this);
		} else {
			progressDialog = new ProgressDialog(getParent());
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		// This runs after the progress dialog is built because getSessionAndToken shows it.
		if(livecode != null && livecode.length()>0) {
			getSessionAndToken(livecode);
		}

		if(hideTop) {
			RelativeLayout rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
			rlTitle.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on each resume, so the list is fetched again whenever the screen returns; ADMIN
		// always qualifies, PROFESSOR only without a push.
		if(localDataStore.getMemberType().equals("ADMIN") || (localDataStore.getMemberType().equals("PROFESSOR") && !isPush)) {
			adminLayout.setVisibility(View.VISIBLE);
			getLiveRoomList();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnStart) {
			// The trimmed text must be non-empty, but the untrimmed text is sent; for example "
			// 123 " passes and is posted with its spaces.
			if(edtCode.getText().toString().trim().length() > 0 ){
				getSessionAndToken(edtCode.getText().toString());
			}else{
				Dialog(getString(R.string.dlg_etc_22));
			}
		}else if(v.getId() == R.id.txtPhoneNum) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:070-0000-0000"));
            startActivity(intent);
        }else if(v.getId() == R.id.back_btn){
			// From a push, back starts TabMain when auto-login is on and IntroActivity otherwise,
			// without finishing this activity; otherwise it only finishes.
			if(isPush){
				if(localDataStore.getAutoLogin()){
					startActivity(new Intent(InterviewLiveStart.this, TabMain.class));
				}else{
					startActivity(new Intent(InterviewLiveStart.this, IntroActivity.class));
				}
			}else{
				finish();
			}
		}
	}

	/**
	 * Posts the code with the member seq, country code and language; processEntity handles the
	 * reply under MODE_SESSION. When offline, only a notice is shown and no request is made.
	 */
	private void getSessionAndToken(String code) {
		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		}
		else {
			progressDialog.show();

			// mode and postParameters must be set before the task is created, since RetriveTask
			// reads both in its field initializers.
			mode = MODE_SESSION;
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("code", code));
			postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
			postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
			postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

			//Calling Async Task
			String url = "";
			// The CN login language uses a fixed host. Otherwise the school code forms the
			// subdomain and every "co.kr" in the built URL is replaced by getThirdDomain().
			if(localDataStore.getSelectLoginLanguage().equals("CN")){
				url = "https://203.0.113.10/live/ajax/app.codecheck.ajax.php";
			}else{
				url = "https://"+localDataStore.getSchoolCode()+".liveapp.co.kr.example/live/ajax/app.codecheck.ajax.php";
				url = url.replace("co.kr", localDataStore.getThirdDomain());
			}
			new RetriveTask().execute(url);
		}
	}

	/**
	 * Fetches the member's rooms; this URL always uses the school-code host, with no language
	 * check or domain swap.
	 */
	private void getLiveRoomList() {
		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		}
		else {
			progressDialog.show();

			mode = MODE_ROOMLIST;
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));


			String url = "https://"+localDataStore.getSchoolCode()+".liveapp.co.kr.example/live/ajax/loadlist.ajax.php";
			new RetriveTask().execute(url);
		}
	}

	/**
	 * Rebuilds arrRoomList from the reply's "list" array, one DaoLiveRoom per element, with
	 * missing keys read as empty strings by optString. It then dismisses the progress dialog and
	 * sets a fresh adapter.
	 */
	private void loadLiveRoomList(JSONObject jsonObject){

		try {
			JSONArray listArr = jsonObject.getJSONArray("list");

			int listCount = listArr.length();
			// Cleared only after "list" is found, so a reply without it keeps the previous rooms,
			// though the dialog is still dismissed and the adapter reset.
			arrRoomList.clear();

			JSONObject tmpObj = null;
			for(int i = 0; i< listCount; i++){
				tmpObj = listArr.getJSONObject(i);
				String seq = tmpObj.optString("seq").toString();
				String sumresult = tmpObj.optString("sumresult").toString();
				String state = tmpObj.optString("state").toString();
				String statetext = tmpObj.optString("statetext").toString();
				String always = tmpObj.optString("always").toString();
				String total = tmpObj.optString("total").toString();
				String subject = tmpObj.optString("subject").toString();
				String memocnt = tmpObj.optString("memocnt").toString();
				String code = tmpObj.optString("code").toString();

				DaoLiveRoom daoLiveRoom = new DaoLiveRoom();
				daoLiveRoom.setSeq(seq);
				daoLiveRoom.setSumresult(sumresult);
				daoLiveRoom.setState(state);
				daoLiveRoom.setStatetext(statetext);
				daoLiveRoom.setAlways(always);
				daoLiveRoom.setTotal(total);
				daoLiveRoom.setSubject(subject);
				daoLiveRoom.setMemocnt(memocnt);
				daoLiveRoom.setCode(code);

				arrRoomList.add(daoLiveRoom);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		progressDialog.dismiss();

		MyListAdapter1 simple = new MyListAdapter1(InterviewLiveStart.this);
		listLiveRoom.setAdapter(simple);

	}

	/**
	 * Every reply must carry result and resulttext. A result of "0" is a refusal and resulttext is
	 * shown; any other value is routed by mode. Malformed JSON or a missing key ends in a
	 * server-error toast.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException{
		JSONObject jsonObject = null;
		Log2.i("res received");
		try {
			jsonObject = new JSONObject(res);
			String result = jsonObject.getString("result").toString();
			String resulttext = jsonObject.getString("resulttext").toString();

			if (result.equals("0")) {
				progressDialog.dismiss();
				Dialog(resulttext);
			} else {
				switch (mode){
					case MODE_SESSION :
						progressDialog.dismiss();

						// These are static fields, so they outlive this activity. A reply that
						// lacks a later key such as start_d leaves them set but opens nothing.
						OpenTokConfig.API_KEY = jsonObject.getString("apikey").toString();
						OpenTokConfig.SESSION_ID = jsonObject.getString("sessionid").toString();
						OpenTokConfig.TOKEN = jsonObject.getString("token").toString();

						String start_d = jsonObject.getString("start_d").toString();
						String starttimetext = jsonObject.getString("starttimetext").toString();
						String endtimetext = jsonObject.getString("endtimetext").toString();
						String seq = jsonObject.getString("seq").toString();
						String always = jsonObject.getString("always").toString();

						// For example, start_d "D", starttimetext "10:00" and endtimetext "11:00"
						// give "D 10:00~11:00".
						String dateTime = start_d+" "+starttimetext+"~"+endtimetext;

						Intent intent = new Intent(this, LiveInterviewUserGuide.class);
						intent.putExtra("dateTime", dateTime);
						intent.putExtra("seq", seq);
						intent.putExtra("always", always);
						intent.putExtra("push", isPush);

						startActivity(intent);
						// From a push this screen closes once the guide opens; otherwise it stays
						// beneath it.
						if(isPush){
							finish();
						}
						break;
					case MODE_ROOMLIST :
						loadLiveRoomList(jsonObject);
						break;
				}
			}

		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(InterviewLiveStart.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}


	/**
	 * Shows a message with a single close button, attached to this activity after a push and to
	 * the parent otherwise.
	 */
	private void Dialog(String Messages) {
		AlertDialog.Builder Builder;
		if(isPush){
			Builder = new AlertDialog.Builder(InterviewLiveStart.this);
		}else{
			Builder = new AlertDialog.Builder(getParent());
		}
		Builder.setTitle(getString(R.string.notifications));
		Builder.setMessage(Messages)
				.setNegativeButton(getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();// 닫기
							}
						});
		AlertDialog alertDialog = Builder.create();
		alertDialog.show();

	}

	/**
	 * Posts the captured parameters to the given URL and returns the body as a string, or null on
	 * any failure.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		// Taken on the UI thread when the task is created.
		private final int taskMode = mode;
		private final ArrayList<NameValuePair> taskParameters = postParameters;

		@Override
		protected String doInBackground(String... params) {
			String res = null;
			HttpClient httpclient = new DefaultHttpClient();
			// Allows 20 s to connect and 8 s of waiting for data; either timeout ends in a null
			// result.
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
					20000);
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), 8000);

			String url = params[0];
			HttpPost request = new HttpPost(url);

			try {
				request.setEntity(new UrlEncodedFormEntity(taskParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			// obtain response and extract content
			HttpResponse response;
			try {
				response = httpclient.execute(request);
				// A response without an entity also yields null whatever its status, while a reply
				// with any status and a body is passed on.
				if (response.getEntity() != null) {
					try {
						res = EntityUtils.toString(response.getEntity());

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
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			}catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return res;
		}

		@Override
		protected void onPostExecute(String res) {
			mode = taskMode;
			// Every network or read failure in doInBackground leaves res null, and then only the
			// progress dialog is closed and a notice shown.
			if (res != null) {
				try {
					processEntity(res);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			} else {
				progressDialog.dismiss();
				Dialog(getString(R.string.connection_check));
			}

		}
	}

	/**
	 * A network that is still connecting counts as online, so a request can still fail later and
	 * end in the connection notice.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed: ADMIN and PROFESSOR members just finish, and everyone else is
		// asked whether to quit the whole app.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if(localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")){
				finish();
			}else{
				AlertDialog.Builder alert;
				if(isPush){
					alert = new AlertDialog.Builder(InterviewLiveStart.this);
				}else{
					alert = new AlertDialog.Builder(getParent());
				}

				alert.setTitle(getString(R.string.notifications));
				alert.setMessage(getString(R.string.exit));
				// Yes: stop the status timer and kill the process
				alert.setPositiveButton(getString(R.string.button_Yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								StatusTimer.getInstance(localDataStore).release();
								int pid = android.os.Process.myPid();
								android.os.Process.killProcess(pid);
							}
						});
				// 아니오는 그냥 닫기
				alert.setNegativeButton(getString(R.string.button_No), null);
				alert.show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Reads arrRoomList directly, so rows show the list as it is when they are drawn;
	 * loadLiveRoomList installs a new adapter after each reload.
	 */
	private class MyListAdapter1 extends BaseAdapter {
		LayoutInflater inflater;
		Context context = null;

		public MyListAdapter1(Context context) {
			inflater = (LayoutInflater) context  
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}


		@Override
		public int getCount() {
			return arrRoomList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrRoomList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are reused, so every text, tag and listener is set again below for the row's
			// current room.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_liveroom2,
						parent, false);
			}

			final TextView room_title = (TextView) convertView.findViewById(R.id.room_title);
			final TextView room_code = (TextView) convertView.findViewById(R.id.room_code);
			final Button btnLiveJoin = (Button) convertView.findViewById(R.id.live_join);
			// Without this the button would take focus and the list row itself could not be
			// clicked.
			btnLiveJoin.setFocusable(false);

			room_title.setText(arrRoomList.get(position).getSubject());
			room_code.setText(String.format("%s %s", getString(R.string.LiveRoomCode), arrRoomList.get(position).getCode()));

			// The code travels in the tag and is read back on click, then goes through
			// getSessionAndToken just like a typed code.
			btnLiveJoin.setTag(arrRoomList.get(position).getCode());
			btnLiveJoin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String code = (String) v.getTag();

					getSessionAndToken(code);
				}
			});

			return convertView;
		}
	}

}
