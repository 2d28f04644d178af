/*
 * Builds the main tabbed home screen and keeps app-wide session flags in LocalDataStore in step
 * with the chosen tab. The set of tabs depends on stored job-interview, school-type, member-type
 * and live-interview settings. The tab listener records a start mode and a lastTab index, and
 * onRestart reads the start mode back to reselect a tab. An intent whose "type" starts with
 * "live_" triggers a background POST; its JSON reply either opens PushCallDialog through a
 * PendingIntent or closes a dialog that is already showing. The host is kept in a static field so
 * other classes can reach it through getMainTabHost.
 */
package com.lorlelix.selfview2;

import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.interview_ipshin.TakeTheInterviewActivity;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.selfview2.interviewroom.InterviewClassroom;
import com.lorlelix.selfview2.live.TabMockinterview;
import com.lorlelix.selfview2.mypage.MyPageActivity;
import com.lorlelix.selfview2.mypage.TabMore;
import com.lorlelix.selfview2.practice.TabPracticeSelectMain;
import com.lorlelix.selfview2.push.PushCallDialog;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;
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

public class TabMain extends TabActivity {
	public static int G_TAB_INDEX = 0;
	int tabHeight = 100;
	/**
	 * Index of the last tab the listener accepted; the ratings branch switches back to it when
	 * access is refused.
	 */
	int lastTab = 0;

    /**
     * Returns null until onCreate assigns the host, and after that the host of the most recently
     * created instance.
     */
    public static TabHost getMainTabHost() {
        return tab_host;
    }

    private static TabHost tab_host;

    LocalDataStore localDataStore;

    /**
     * Rebuilt on the UI thread by each checkMyRequestList call and then read by RetriveTask on its
     * worker thread.
     */
    private ArrayList<NameValuePair> postParameters;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_layout);

		localDataStore = LocalDataStore.getInstance(this);

		StatusTimer.getInstance(localDataStore);
		Intent intent = getIntent();
		// handleIntent runs before tab_host is set, which works because it only starts a network
		// request.
		if(intent!=null) {
			handleIntent(intent);
		}

		// Each new creation clears the refresh flags, the recording step and the practice tab
		// index.
		localDataStore.setRCRefresh(false);
		localDataStore.setCTRefresh(false);
		localDataStore.setPRRefresh(false);
		localDataStore.setATRefresh(false);
		localDataStore.setRSRefresh(false);
		localDataStore.setCompletedRecordingStep(0);
		localDataStore.setTabPracticeIndex(null);
        
		tab_host = getTabHost();      
        tab_host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabName) {
				// Every tab switch resets ASeq to "-1" before any branch runs.
				localDataStore.setASeq("-1");
            	if(tabName.equals("tab_interview_practice")) {
					localDataStore.setStartMode("INTERVIEW_PRACTICE");
					lastTab= 0;
				} else if(tabName.equals("tab_interviewroom")) {
					localDataStore.setStartMode("INTERVIEW_CLASSROOM");
					lastTab= 1;
				}else if(tabName.equals("tab_job_interview")) {
					lastTab= 2;
				} else if(tabName.equals("tab_mypage")) {
					localDataStore.setStartMode("MY_PAGE");
					// The My Page index shifts by one when the job-interview tab was inserted
					// before it: 3 with that tab, 2 without.
					if(localDataStore.isJobInterview() ) {
						lastTab = 3;
					} else{
						lastTab= 2;
					}
				} else if(tabName.equals("tab_interview_ratings")) {
					Log2.i("type:"+localDataStore.getSchoolType() );
					// Only "college" and "kiup" schools may open ratings; for any other type the
					// host switches back to lastTab and shows a short toast.
					if(localDataStore.getSchoolType().equals("college")||localDataStore.getSchoolType().equals("kiup") ) {
						localDataStore.setStartMode("INTERVIEW_RATINGS");
						lastTab= 4;
					}
					else {
						tab_host.setCurrentTab(lastTab);
						Toast toast = Toast.makeText(TabMain.this, "면접평가는 준비중입니다.\n빠른 시일내에 오픈하겠습니다.", Toast.LENGTH_SHORT);
						toast.show();
					}
				} else if(tabName.equals("tab_request_consultant")) {
					localDataStore.setStartMode("REQUEST_CONSULTANT");
					lastTab= 0;
				} else {
					localDataStore.setStartMode("MORE");
					lastTab= 5;
				}
            }
        }); 
        
		setTabs();
	}

	@Override
	protected void onResume() {
		// Each resume resets these session values before the base class resumes.
		Log2.i("onResume");

		localDataStore.setStartPoint("QR_CODE");
		localDataStore.setHomeworkType("");
		localDataStore.setAnswersetSeq("");
		localDataStore.setHideInterviewerVideo(false);
		localDataStore.setPersonalityTestChecked(false);
		super.onResume();
	}

	@Override
	protected void onRestart() {
		Log2.i("onRestart:"+localDataStore.getStartMode() );

		localDataStore.setASeq("-1");

		// Only the MY_PAGE, INTERVIEW_PRACTICE and HOME start modes reselect a tab; other modes
		// keep the current one. getStartMode must not return null here.
		if(localDataStore.getStartMode().equals("MY_PAGE") ) {
			tab_host.setCurrentTabByTag("tab_mypage");
		} else if(localDataStore.getStartMode().equals("INTERVIEW_PRACTICE")||localDataStore.getStartMode().equals("HOME") ) {
			tab_host.setCurrentTabByTag("tab_interview_practice");
		}
		super.onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log2.i("onNewIntent:"+intent);
		super.onNewIntent(intent);

		// A later intent delivered to the running activity goes through the same live-call check
		// as the launch intent.
		if(intent!=null) {
			handleIntent(intent);
		}
	}

	private void handleIntent(Intent intent) {
		Log2.i("handleIntent");

		String type = intent.getStringExtra("type");
		Log2.i("type:"+type );

		// The null check keeps an intent without a "type" extra from throwing.
		if( type != null && type.startsWith( "live_" ) ){

			checkMyRequestList();
		}
	}
	/**
	 * set tabs
	 */
	private void setTabs()
	{
		// Tabs are added in a fixed order: practice, classroom, optional job interview, My Page,
		// then the optional live or more tab.
		addTab(getString(R.string.new_main_tab3), "tab_interview_practice", R.drawable.tab_interviewpractice, TabPracticeSelectMain.class);
		addTab(getString(R.string.tab_home), "tab_interviewroom", R.drawable.tab_home, InterviewClassroom.class);

		if(localDataStore.isJobInterview() ) {
			// The school code is copied into Config and into the interview_ipshin LocalDataStore
			// before the job-interview tab's activity is created.
			Config.INITIAL_SCHOOL_CODE = localDataStore.getSchoolCode();
			com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore.getInstance(this).setSchoolCode(localDataStore.getSchoolCode());
			addTab(getString(R.string.new_main_tab_job_interview), "tab_job_interview", R.drawable.tab_job_interview, TakeTheInterviewActivity.class);
		}
		addTab(getString(R.string.new_main_tab4), "tab_mypage", R.drawable.tab_mypage, MyPageActivity.class);

		// The live tab needs a college or kiup school, a member who is neither ADMIN nor
		// PROFESSOR, and live interviews enabled; this condition and the next one never both hold.
		if( (localDataStore.getSchoolType().equals("college") || localDataStore.getSchoolType().equals("kiup")) && !(localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) )
			if(localDataStore.isLiveInterview()) {
				addTab(getString(R.string.new_main_tab2), "tab_interview_live", R.drawable.tab_more, TabMockinterview.class);
			}

		if(localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
			addTab(getString(R.string.new_main_tab5), "tab_more", R.drawable.tab_more, TabMore.class);
		}
	}
	/**
	 * Each tab launches a new intent for activityClass with FLAG_ACTIVITY_CLEAR_TOP, and its
	 * tab_indicator view shows both title and icon.
	 */
	private void addTab(String labelId, String tag, int res, Class<?> activityClass) {

		Intent intent = new Intent(this, activityClass);
		TabHost.TabSpec spec = tab_host.newTabSpec(tag);
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(labelId);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(res);

		spec.setIndicator(tabIndicator);
		spec.setContent(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		tab_host.addTab(spec);
	}

	@Override
	protected void onStart() {
		//앱업데이트 다운로드 폴더가 있으면 삭제해준다...
		File directory = new File(getExternalFilesDir(null).getAbsolutePath()+"/update/");
		// Deleting the leftover update folder runs on a plain thread so the disk work stays off
		// the UI thread.
		if(directory.exists()){
			new Thread(new Runnable() {
				public void run() {

					GeneralUtils.getInstance().deleteDir(getExternalFilesDir(null).getAbsolutePath() + "/update/");
				}
			}).start();
		}
		super.onStart();
	}

	/*
	 * Push Call
	 */
	private void checkMyRequestList() {

		// A new list is built on each call, so parameters from an earlier request are never
		// reused.
		postParameters = new ArrayList<NameValuePair>();

		postParameters.add(new BasicNameValuePair("_member_seq", localDataStore
				.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("ismobile", "1"));
		postParameters.add(new BasicNameValuePair("noresult", "0"));
		postParameters.add(new BasicNameValuePair("membertype", localDataStore
				.getMemberType() ) );

		// 서버 접속
		String url = "https://" + localDataStore.getSchoolCode()+ ".interview-app.example/ajax/logintimereset.ajax.php";

		// The POST runs in the background; its reply comes back through onPostExecute on the UI
		// thread.
		new RetriveTask().execute(new String[] { url });
	}

	/*
	 * RetriveTask
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... mUrl) {
			HttpClient httpClient = new DefaultHttpClient();
			// Connecting may take up to 20 seconds, and each read waits at most 8 seconds.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
					20000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);

			HttpPost httpPost = new HttpPost( mUrl[0] );

			UrlEncodedFormEntity formEntity = null;

			try {
				formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
				httpPost.setEntity(formEntity);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Stays null on any network failure or empty entity, and onPostExecute then does
			// nothing.
			String returned_string = null;
			try {
				HttpResponse response = httpClient.execute(httpPost);
				if (response.getEntity() != null) {
					try {
						returned_string =EntityUtils.toString(response.getEntity());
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
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace(); 
			} finally {
				// Shutting down in finally releases the client's connections whether or not the
				// request succeeded.
				httpClient.getConnectionManager().shutdown();
			}

			return returned_string;
		}

		@Override
		protected void onPostExecute(String result) {
			// Running on the UI thread lets processEntity start or finish activities directly.
			if (result != null) {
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
	}

	/*
	 * Process Entity
	 */
	private void processEntity(String result) throws IllegalStateException,
			IOException {

		try {

			/*********** 서버 접속 OK *****************/

			 Log2.i("res : " + result);
			JSONObject jsonObjRecv = new JSONObject(result);

			// Any "result" value other than "1" ends processing silently.
			if (!jsonObjRecv.getString("result").toString().equals("1")) {
				return;
			}

			// A missing or non-numeric "requiredlistcount" leaves count at 0, which takes the else
			// branch and closes any open call dialog.
			int count = 0;
			try {
				count = Integer.parseInt(jsonObjRecv.getString("requiredlistcount")
						.toString());
			} catch (Exception e) {
			}

			// Only the first pending request is shown, and never while a call dialog is already
			// open.
			if ( count > 0 && !PushCallDialog.isCalling ) {

				JSONArray jsonArray = jsonObjRecv.getJSONArray("requiredlist");
				JSONObject joRequiredList = jsonArray.getJSONObject(0);

				String livecode = joRequiredList.getString("code");
				String name = joRequiredList.getString("name");
				String userseq = joRequiredList.getString("userseq");

				Bundle bundle = new Bundle();
				bundle.putString("name", name);
				bundle.putString("livecode", livecode);
				bundle.putString("userseq", userseq);

				Intent actIntent = new Intent(getApplicationContext(),
						PushCallDialog.class);
				actIntent.putExtras(bundle);
				// Request code 0 with FLAG_ONE_SHOT produces a PendingIntent that can be sent only
				// once.
				PendingIntent pendingI = PendingIntent.getActivity(
						getApplicationContext(), 0, actIntent,
						PendingIntent.FLAG_ONE_SHOT);
				try {
					pendingI.send();
				} catch (PendingIntent.CanceledException e) {
				}
			} else {
				// When no request is pending, a call dialog still on screen is closed.
				if (PushCallDialog.isCalling && PushCallDialog.instance != null) {
					PushCallDialog.instance.finish();
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
