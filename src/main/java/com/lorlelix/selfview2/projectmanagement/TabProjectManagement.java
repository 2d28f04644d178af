package com.lorlelix.selfview2.projectmanagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.projectmanagement.add.AddProjectManagement;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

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
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TabProjectManagement extends TabActivity {

	private TabHost tab_host;
	private int tabHeight = 100;
	private PopupMenu popup;

	private String seq;
	private String mSubject;
	private String mName;
	private String mLectureTime;
	private String mStartDate;
	private String mEndDate;

	private String mMainPopup;
	private String mHomeworkType;
	private String mNcsQuestionCount;

	private ProgressDialog progressDialog;

	/**
	 * Set to DELETE_PROJECT before the request goes out, and processEntity closes the screen on a
	 * non-zero result only while it holds that value.
	 */
	private int MODE = 0; // delete : 1000, edit : 1001

	/**
	 * Filled by deleteProjectManagement just before the task starts. RetriveTask reads this field
	 * rather than taking the parameters as task arguments, so it must be assigned before execute
	 * is called.
	 */
	private ArrayList<NameValuePair> postParameters;

	private LocalDataStore localDataStore;

	private static final int DELETE_PROJECT = 1000;
	private static final int EDIT_PROJECT = 1001;

	/**
	 * Item ids for the popup menu, matched by the switch in its click listener.
	 */
	private static final int MENU_COPYDEL = 104;
	private static final int MENU_COPYEDIT = 105;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_projectmanagement);

		// One dialog instance is reused for every request, and a touch outside it does not close
		// it, so it stays up until code or a Close button dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		localDataStore = LocalDataStore.getInstance(this);
		// get data from past activity
		Intent i = getIntent();
		// Extras are kept in fields so the edit item can hand them back unchanged to the edit
		// screen. Any extra that was not supplied stays null.
		seq = i.getStringExtra("seq");
		mSubject = i.getStringExtra("subject");
		mName = i.getStringExtra("name");
		mLectureTime = i.getStringExtra("lecture_time");
		mStartDate = i.getStringExtra("startdate");
		mEndDate = i.getStringExtra("enddate");
		mMainPopup = i.getStringExtra("mainpopup");
		mHomeworkType = i.getStringExtra("homeworktype");
		mNcsQuestionCount = i.getStringExtra("ncsquestioncount");

		final ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TabProjectManagement.this.finish();
			}
		});

		final ImageButton img_popup = (ImageButton) findViewById(R.id.btnMore);
		popup = new PopupMenu(this, img_popup);
		// The order values 1 and 2 place Edit above Delete in the popup.
		popup.getMenu().add(Menu.NONE, MENU_COPYEDIT, 1,
				getString(R.string.create_interview_room_edit));
		popup.getMenu().add(Menu.NONE, MENU_COPYDEL, 2,
				getString(R.string.InterviewResult_Detail_Button_Delete));
		popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case MENU_COPYEDIT: {
					Intent intent = new Intent(TabProjectManagement.this,
							AddProjectManagement.class);
					// NO_HISTORY drops the edit screen from the back stack once the user leaves
					// it. Because this screen also finishes right after, neither screen remains to
					// return to.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.putExtra("seq", seq);
					intent.putExtra("subject", mSubject);
					intent.putExtra("name", mName);
					intent.putExtra("lecture_time", mLectureTime);
					intent.putExtra("startdate", mStartDate);
					intent.putExtra("enddate", mEndDate);
					intent.putExtra("mode", "edit");
					intent.putExtra("mainpopup", mMainPopup);
					intent.putExtra("homeworktype", mHomeworkType);
					intent.putExtra("ncsquestioncount", mNcsQuestionCount);
					startActivity(intent);
					TabProjectManagement.this.finish();

					break;
				}
				case MENU_COPYDEL: {
					deleteProjectManagement();
					break;
				}
				}
				// Returning true marks every click as handled, including ids the switch does not
				// match.
				return true;
			}
		});
		img_popup.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.show();
			}
		});

		// create tabs
		tab_host = getTabHost();
		// setup with the local activity manager is needed because each tab's content is an Intent
		// that launches an activity.
		tab_host.setup(getLocalActivityManager());
		tab_host.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String tagName) {
				// The tags compared here must match the strings passed to addTab in setTabs.
				// INVISIBLE, not GONE, keeps the unselected indicator's space so the layout does
				// not shift when the tab changes.
				if (tagName.equals("Tabinside_ListProjectManagementTodo")) {
					findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
					findViewById(R.id.third_tab).setVisibility(View.GONE);
					findViewById(R.id.fourth_tab).setVisibility(View.GONE);
				} else if (tagName
						.equals("Tabinside_ListProjectManagementCompleted")) {
					findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
					findViewById(R.id.third_tab).setVisibility(View.GONE);
					findViewById(R.id.fourth_tab).setVisibility(View.GONE);
				}
			}
		});
		setTabs();
	}

	private void setTabs() {
		Intent i;
		i = new Intent(this, Tabinside_ListProjectManagementTodo.class);
		i.putExtra("seq", seq);
		i.putExtra("type", "todo");
		addTab(getString(R.string.Consultant_Todo),
				"Tabinside_ListProjectManagementTodo", i);

		i = new Intent(this, Tabinside_ListProjectManagementTodo.class);
		i.putExtra("seq", seq);
		i.putExtra("type", "complete");
		addTab(getString(R.string.Consultant_Completed),
				"Tabinside_ListProjectManagementCompleted", i);
	}

	/**
	 * Builds a custom indicator view with the given title and theme color. TagName becomes the tab
	 * tag that the change listener compares.
	 */
	private void addTab(String uiTabName, String TagName, Intent content) {
		final TabSpec tabSpec = tab_host.newTabSpec(TagName);
		// Inflating against the tab widget with attachToRoot false gives the view proper layout
		// params and leaves attaching it to the TabHost.
		View tab = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator2,
				tab_host.getTabWidget(), false);
		TextView title = (TextView) tab.findViewById(R.id.title);
		title.setText(uiTabName);
		title.setTextColor(getResources().getColor(R.color.main_theme_color3));
		tabSpec.setIndicator(tab);
		tabSpec.setContent(content);

		tab_host.addTab(tabSpec);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only logs the key and still passes it to super, so the default back handling runs.
			Log2.i("KEYCODE_BACK");
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Posts postParameters as a UTF-8 form to the URL given as the first argument. It returns the
	 * response body, or null when a caught exception occurs.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... mUrl) {
			HttpParams params;
			HttpClient client;
			params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);

			client = new DefaultHttpClient(params);
			// Allows 15 seconds to connect and 10 seconds of socket inactivity while waiting for
			// data.
			HttpConnectionParams.setConnectionTimeout(client.getParams(),
					15000);
			HttpConnectionParams.setSoTimeout(client.getParams(),
					10000);

			String url = mUrl[0];

			HttpPost request = new HttpPost(url);

			try {
				// If the encoding fails, the request goes out with no body.
				request.setEntity(new UrlEncodedFormEntity(postParameters,
						HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Stays null on any caught exception. The progress dialog is then dismissed by the
			// failed dialog's Close button.
			String result = null;
			try {
				HttpResponse response = client.execute(request);

				if (response.getEntity() != null) {
					try {
						result = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						alertConnectionTimeOut();
					}
				}
			} catch (ConnectTimeoutException e) {
				// Every failure shows the failed dialog and leaves result null.
				alertConnectionTimeOut();
			} catch (SocketTimeoutException e) {
				alertConnectionTimeOut();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (UnknownHostException e) {
				alertConnectionTimeOut();
			} catch (ConnectException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (IOException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} finally {
				// A new client is made for each task, and shutting it down in finally releases its
				// connections on both success and failure.
				client.getConnectionManager().shutdown();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// A non-blank body goes to processEntity, and a blank body shows the server-error
				// dialog. A null body is only logged, because the background thread has already
				// queued the connection-failed dialog.
				if (result != null) {
					if (result.trim().length() > 0) {
						processEntity(result);
					} else {
						Log2.e("result is empty");
						progressDialog.dismiss();
						Dialog(getString(R.string.server_error));
					}
				} else {
					Log2.e("result is null");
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

	private void deleteProjectManagement() {
		MODE = DELETE_PROJECT;
		progressDialog.show();

		// The member seq is encrypted before it is sent. If encoding throws, userseq is sent with
		// this initial value.
		String encrypted = "";
		try {
			encrypted = AES256Cipher.AES_Encode(
					localDataStore.getMemberSeq(),
					"AES256_SECRET_KEY_PLACEHOLDER_32");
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
		postParameters = new ArrayList<NameValuePair>();

		postParameters.add(new BasicNameValuePair("userseq", encrypted));
		postParameters.add(new BasicNameValuePair("homeworkseq", seq));

		String mUrl = "";
		// For the CN login language the request goes to a fixed address. Otherwise the host is
		// built from the school code, and every "co.kr" in the URL is replaced with the stored
		// third domain.
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			mUrl = "https://203.0.113.10/admin/ajax/homeworkdel.ajax.php";
		} else {
			mUrl = "https://"
					+ localDataStore.getSchoolCode()
					+ ".interview-app.co.kr.example/admin/ajax/homeworkdel.ajax.php";
			mUrl = mUrl.replace("co.kr", localDataStore.getThirdDomain());
		}
		// The POST runs off the main thread, and its result comes back on the main thread through
		// onPostExecute.
		new RetriveTask().execute(mUrl);
	}

	private void processEntity(String r) throws IllegalStateException,
			IOException {
		Log2.i("res : " + r);
		// The reply is expected to be a JSON object with "result" and "resulttext". A result of
		// "0" shows the server's text, and any other value during a delete closes this screen. A
		// missing key or malformed JSON throws JSONException, which shows a server-error toast.
		String res = r.toString();
		try {
			JSONObject object = new JSONObject(res);
			String result = object.getString("result").toString();
			String resultText = object.getString("resulttext").toString();
			if (result.equals("0")) {
				progressDialog.dismiss();
				Dialog(resultText);
			} else if (MODE == DELETE_PROJECT) {
				progressDialog.dismiss();
				this.finish();
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error),
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Shows the connection-failed dialog from a background thread. A new thread posts it to a
	 * Handler on the main Looper, so the dialog runs on the main thread and the thread ends once
	 * it has posted.
	 */
	private void alertConnectionTimeOut() {
		new Thread(new Runnable() {
			public void run() {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						new AlertDialog.Builder(
								TabProjectManagement.this)
								.setTitle(
										getString(R.string.connection_failed))
								.setMessage(
										getString(R.string.please_retry_later))
								.setNegativeButton(
										getString(R.string.button_Close),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialogInterface,
													int i) {
												// Dismissing here is what closes the spinner after a
												// network failure, since onPostExecute does not
												// dismiss it when the result is null.
												progressDialog.dismiss();
											}
										}).show();
					}
				});
			}
		}).start();
	}

	/**
	 * Shows a plain notification with a Close button that only cancels this dialog. It leaves the
	 * progress dialog alone, so callers dismiss that first.
	 */
	private void Dialog(String text) {
		AlertDialog.Builder dialogBuilder;

		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(getString(R.string.notifications));
		dialogBuilder.setMessage(text)
				.setNegativeButton(getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});

		AlertDialog dialog = dialogBuilder.create();
		dialog.show();
	}
}
