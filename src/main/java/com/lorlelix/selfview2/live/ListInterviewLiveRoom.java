/*
 * Loads the member's live rooms and, when a room is entered, fetches its video session through one
 * request path. getLiveRoomList() and getSessionAndToken() set the shared mode and postParameters,
 * then start a RetriveTask whose reply reaches processEntity(). processEntity() reads mode to
 * either refill the three groups or store the session in OpenTokConfig and open the guide. Each
 * adapter keeps one group list, so loadLiveRoomList() refills the groups in place and notifies the
 * adapters.
 */
package com.lorlelix.selfview2.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.opentok.android.demo.config.OpenTokConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First tab of the live interview screen: the member's live interview rooms (live/ajax/loadlist),
 * in three groups by "state": open now ("1"), scheduled ("0") and the rest (closed). Entering a
 * room checks its code (app.codecheck) and opens LiveInterviewUserGuide like the code screen
 * does. The guide is started through the tab host, which hands the result back through
 * ActivityResult, and the list is then loaded again.
 */
public class ListInterviewLiveRoom extends Activity {
	private static final int MODE_ROOMLIST = 1000;
	private static final int MODE_SESSION = 2000;
	/**
	 * Request code of the guide screen, checked both in ActivityResult and in onActivityResult.
	 */
	private static final int REQ_LIVE_ROOM = 3000;

	/** The list on screen, for ActivityResult. */
	private static ListInterviewLiveRoom current;

	/**
	 * 0 until the first request; set right before each task starts and read only when its reply
	 * arrives.
	 */
	private int mode = 0;
	private LocalDataStore localDataStore;
	/**
	 * Form fields for the next request, replaced as a whole by each request method and read by
	 * doInBackground on the worker thread.
	 */
	private ArrayList<NameValuePair> postParameters;
	private ProgressDialog progressDialog;

	private LinearLayout linearNoData;
	/**
	 * Index 0, 1 and 2 of sections, lists and rooms all mean the same group: open, scheduled,
	 * closed.
	 */
	private final LinearLayout[] sections = new LinearLayout[3];
	private final ListView[] lists = new ListView[3];
	/**
	 * Each inner list is made once in onCreate and held by its adapter, so it is cleared and
	 * refilled, never replaced.
	 */
	private final ArrayList<ArrayList<LiveRoom>> rooms = new ArrayList<ArrayList<LiveRoom>>();

	/**
	 * One row as read from the reply; state stays a string and is compared as text.
	 */
	private static class LiveRoom {
		String seq;
		String code;
		String subject;
		String state;
		String statetext;
		String dateTime;
	}

	/**
	 * Results of activities started from this tab arrive at the tab host, which passes them on
	 * here.
	 */
	public static void ActivityResult(TabMockinterview parent, int requestCode, int resultCode, Intent data) {
		Log2.i("ActivityResult requestCode:" + requestCode + ",resultCode:" + resultCode);
		// Other request codes are ignored, as is a result that arrives after the list screen is
		// gone.
		if (requestCode == REQ_LIVE_ROOM && current != null) {
			current.getLiveRoomList();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_liveroom);
		current = this;

		localDataStore = LocalDataStore.getInstance(this);

		progressDialog = new ProgressDialog(getDialogContext());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
		sections[0] = (LinearLayout) findViewById(R.id.linearInterviewClassroom1);
		sections[1] = (LinearLayout) findViewById(R.id.linearInterviewClassroom2);
		sections[2] = (LinearLayout) findViewById(R.id.linearInterviewClassroom3);
		lists[0] = (ListView) findViewById(R.id.listInterviewClassroom1);
		lists[1] = (ListView) findViewById(R.id.listInterviewClassroom2);
		lists[2] = (ListView) findViewById(R.id.listInterviewClassroom3);
		for (int i = 0; i < 3; i++) {
			rooms.add(new ArrayList<LiveRoom>());
			lists[i].setAdapter(new MyListAdapter(this, rooms.get(i)));
		}

		getLiveRoomList();
	}

	@Override
	protected void onDestroy() {
		// Only cleared if no newer list screen has replaced it in current.
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}

	/**
	 * As a tab the dialogs need the tab host's window.
	 */
	private Context getDialogContext() {
		return getParent() != null ? getParent() : this;
	}

	private String getUrl(String path) {
		// Under the "CN" login language one fixed host serves every school.
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			return "https://203.0.113.10" + path;
		}
		// The school code is the subdomain; replace() then swaps every "co.kr" in the URL, the
		// path included, for the stored third domain.
		String url = "https://" + localDataStore.getSchoolCode() + ".liveapp.co.kr.example" + path;
		return url.replace("co.kr", localDataStore.getThirdDomain());
	}

	private void getLiveRoomList() {
		progressDialog.show();
		mode = MODE_ROOMLIST;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		new RetriveTask().execute(getUrl("/live/ajax/loadlist.ajax.php"));
	}

	private void getSessionAndToken(String code) {
		progressDialog.show();
		mode = MODE_SESSION;
		postParameters = new ArrayList<NameValuePair>();
		// Same fields as the list request, plus the room code; the reply is handled in the
		// MODE_SESSION branch.
		postParameters.add(new BasicNameValuePair("code", code));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		new RetriveTask().execute(getUrl("/live/ajax/app.codecheck.ajax.php"));
	}

	/**
	 * Sorts the "list" array into the three groups; missing fields become empty strings.
	 */
	private void loadLiveRoomList(JSONObject jsonObject) throws JSONException {
		for (ArrayList<LiveRoom> group : rooms) {
			group.clear();
		}

		// optJSONArray gives null when "list" is missing or not an array, which counts as no rooms
		// and shows the no-data view.
		JSONArray listArr = jsonObject.optJSONArray("list");
		int count = listArr == null ? 0 : listArr.length();
		for (int i = 0; i < count; i++) {
			JSONObject item = listArr.getJSONObject(i);
			LiveRoom room = new LiveRoom();
			room.seq = item.optString("seq");
			room.code = item.optString("code");
			room.subject = item.optString("subject");
			room.state = item.optString("state");
			room.statetext = item.optString("statetext");
			// Missing fields become empty, giving " ~"; start_d "D", starttimetext "A" and
			// endtimetext "B" give "D A~B".
			room.dateTime = item.optString("start_d") + " " + item.optString("starttimetext") + "~" + item.optString("endtimetext");

			// Any state other than "1" or "0", an empty one included, lands in the closed group.
			if (room.state.equals("1")) {
				rooms.get(0).add(room);
			} else if (room.state.equals("0")) {
				rooms.get(1).add(room);
			} else {
				rooms.get(2).add(room);
			}
		}

		for (int i = 0; i < 3; i++) {
			// A section is hidden while its group is empty; each adapter is told to redraw its
			// refilled group.
			sections[i].setVisibility(rooms.get(i).size() > 0 ? View.VISIBLE : View.GONE);
			((BaseAdapter) lists[i].getAdapter()).notifyDataSetChanged();
		}
		// The no-data view follows the total count, so it shows only when all three sections are
		// hidden.
		linearNoData.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
	}

	private void processEntity(String res) {
		Log2.i("res : " + res);
		try {
			JSONObject jsonObject = new JSONObject(res);
			// getString throws when result or resulttext is missing, which ends in the
			// server-error toast in either mode.
			String result = jsonObject.getString("result");
			String resulttext = jsonObject.getString("resulttext");

			// Result "0" shows the server's text and nothing else, in either mode.
			if (result.equals("0")) {
				Dialog(resulttext);
			} else if (mode == MODE_ROOMLIST) {
				loadLiveRoomList(jsonObject);
			} else if (mode == MODE_SESSION) {
				// The session values go into static fields of OpenTokConfig, which outlive this
				// screen.
				OpenTokConfig.API_KEY = jsonObject.getString("apikey");
				OpenTokConfig.SESSION_ID = jsonObject.getString("sessionid");
				OpenTokConfig.TOKEN = jsonObject.getString("token");

				String dateTime = jsonObject.getString("start_d") + " " + jsonObject.getString("starttimetext")
						+ "~" + jsonObject.getString("endtimetext");

				Intent intent = new Intent(this, LiveInterviewUserGuide.class);
				intent.putExtra("dateTime", dateTime);
				intent.putExtra("seq", jsonObject.getString("seq"));
				intent.putExtra("always", jsonObject.getString("always"));
				intent.putExtra("push", false);
				// Started from the tab host when there is one, so its result reaches the host and
				// comes back through ActivityResult; standalone, onActivityResult below receives
				// it.
				if (getParent() != null) {
					getParent().startActivityForResult(intent, REQ_LIVE_ROOM);
				} else {
					startActivityForResult(intent, REQ_LIVE_ROOM);
				}
			}
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result, cancelled or not, reloads the list so room states are current.
		if (requestCode == REQ_LIVE_ROOM) {
			getLiveRoomList();
		}
	}

	private void Dialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getDialogContext());
		builder.setTitle(getString(R.string.notifications));
		builder.setMessage(message)
				.setNegativeButton(getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		builder.create().show();
	}

	private class RetriveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// Stays null on a failed request or an empty response, which onPostExecute reports as
			// a connection failure.
			String res = null;
			HttpClient httpclient = new DefaultHttpClient();
			// 20000 ms to connect, then 8000 ms of allowed silence while reading.
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), 8000);

			HttpPost request = new HttpPost(params[0]);
			try {
				request.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			try {
				HttpResponse response = httpclient.execute(request);
				if (response.getEntity() != null) {
					// Any body is returned whatever the status code; a body that is not JSON ends
					// in the server-error toast.
					res = EntityUtils.toString(response.getEntity());
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each task makes its own client, so it is shut down in every case.
				httpclient.getConnectionManager().shutdown();
			}
			return res;
		}

		@Override
		protected void onPostExecute(String res) {
			progressDialog.dismiss();
			if (res != null) {
				processEntity(res);
			} else {
				Toast.makeText(ListInterviewLiveRoom.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private class MyListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		ArrayList<LiveRoom> items;

		public MyListAdapter(Context context, ArrayList<LiveRoom> items) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row gets every text, visibility, enabled state and listener set again
			// below, so nothing from its earlier room remains.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_liveroom, parent, false);
			}
			final LiveRoom room = items.get(position);

			((TextView) convertView.findViewById(R.id.txtName)).setText(room.subject);
			((TextView) convertView.findViewById(R.id.time_title)).setText(room.statetext);
			((TextView) convertView.findViewById(R.id.txtDateTime)).setText(room.dateTime);
			// The mark shows on the rooms that are open now.
			convertView.findViewById(R.id.set_counsel).setVisibility(room.state.equals("1") ? View.VISIBLE : View.GONE);

			Button btnStart = (Button) convertView.findViewById(R.id.btnStart);
			btnStart.setFocusable(false);
			// Only an open room can be entered.
			btnStart.setEnabled(room.state.equals("1"));
			btnStart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// room is final, so each listener enters the room its row showed when bound.
					getSessionAndToken(room.code);
				}
			});
			return convertView;
		}
	}
}
