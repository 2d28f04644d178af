/*
 * Shows a grid of games fetched from a server and opens a detail screen for the one tapped.
 * onCreate prepares image options, a spinner dialog and the grid, then getCategoryList checks
 * connectivity, fills the shared postParameters field and starts RetriveTask, which posts them on
 * a worker thread. Its onPostExecute hands the body to processEntity on the main thread, which
 * either shows the server's message or passes the JSON to jsonList to build DaoGame entries, bind
 * MyListAdapter and attach the click listener. Network failures raise alert dialogs whose buttons
 * dismiss the spinner, and the retry variant runs getCategoryList again.
 */
package com.lorlelix.selfview2.game;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoGame;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListGame extends BaseActivity {

	LocalDataStore localDataStore;
	GridView listGame;
	ProgressDialog progressDialog;
	/**
	 * Built anew in getCategoryList and read by RetriveTask.doInBackground, so it must be set
	 * before the task executes.
	 */
	ArrayList<NameValuePair> postParameters;
	/**
	 * Filled by jsonList and read by the click listener; the same instance is handed to the
	 * adapter, so a grid position indexes both.
	 */
	ArrayList<DaoGame> capabilityTestGameArrayList;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_game);

		// Used by MyListAdapter.getView for every thumbnail: the stub shows while loading, no_img
		// for an empty URI or a failed load, results are cached in memory and on disc, and corners
		// are rounded with radius 5.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading150) // resource or drawable
				.showImageForEmptyUri(R.drawable.no_img) // resource or drawable
				.showImageOnFail(R.drawable.no_img) // resource or drawable
				.cacheInMemory() // default false
				.cacheOnDisc() // default false
				.displayer(new RoundedBitmapDisplayer(5)).build();

		// initializing our LocalDataStore
		localDataStore = LocalDataStore.getInstance(this);
		// One dialog instance is reused across retries: getCategoryList shows it, and
		// processEntity or an alert button dismisses it.
		progressDialog = new ProgressDialog(ListGame.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		listGame = (GridView) findViewById(R.id.gridGame);

		ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Called to retrieve the game list async
		getCategoryList();

	}

	/**
	 * True only when an active network exists and reports connected or connecting;
	 * getActiveNetworkInfo returns null when there is no active network, which yields false.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Requests the game list from the server
	 */
	private void getCategoryList() {

		// When offline the spinner is never shown and no request is made; the user only sees the
		// notice.
		if (!isOnline()) {
			Dialog(getString(R.string.connection_check));
		} else {

			progressDialog.show();
			postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
			postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
			postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
			// The CN login language uses a fixed host; any other language builds the host from the
			// school code and then replaces every co.kr in the string with the stored third
			// domain, including any inside the school code.
			String phpUrl = "";
			if (localDataStore.getSelectLoginLanguage().equals("CN")) {
				phpUrl = "https://203.0.113.10/ajax/app.load_gamelist.ajax.php";
			} else {
				phpUrl = "https://" + localDataStore.getSchoolCode() + ".service.co.kr.example/ajax/app.load_gamelist.ajax.php";
				phpUrl = phpUrl.replace("co.kr", localDataStore.getThirdDomain());
			}
			// Runs asynchronously; the outcome returns through RetriveTask.onPostExecute.
			new RetriveTask().execute(phpUrl);
		}
	}

	/**
	 * Adds nothing beyond the superclass, so the list is not reloaded when the screen resumes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Plain notice with one close button that cancels the dialog; used for the offline message and
	 * for the server's resulttext.
	 */
	private void Dialog(String value) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ListGame.this);
		alertDialogBuilder.setTitle(getString(R.string.notifications));
		alertDialogBuilder.setMessage(value)
				.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Expects a JSON object with string keys result and resulttext; a result of "0" means failure
	 * and its resulttext is shown, while any other value counts as success and gamelistcount
	 * decides whether jsonList runs.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);

		try {

			JSONObject jsoMain = new JSONObject(res);
			String resData = jsoMain.getString("result").toString();
			String resultext = jsoMain.getString("resulttext").toString();

			if (resData.equals("0")) {
				progressDialog.dismiss();
				Dialog(resultext);
			} else {
				progressDialog.dismiss();

				// A count of zero or less leaves the grid unchanged, with no message to the user.
				int gamelistcount = jsoMain.getInt("gamelistcount");

				if (gamelistcount > 0) {
					jsonList(jsoMain);
				}
			}

		} catch (JSONException e) {
			// Missing keys or malformed JSON end here with a toast, and nothing from the body is
			// used.
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

	}

	/**
	 * Assigned in onCreate, before jsonList can create any adapter, so getView sees it built.
	 */
	private DisplayImageOptions options;

	/**
	 * Method to process when result have data
	 * @param jsoMain
	 */
	private void jsonList(JSONObject jsoMain) {
		try {
			capabilityTestGameArrayList = new ArrayList<DaoGame>();

			JSONArray jsoChild = jsoMain.getJSONArray("gamelist");
			int childLength = jsoChild.length();
			for (int i = 0; i < childLength; i++) {
				JSONObject videoEntity = jsoChild.getJSONObject(i);

				String name = videoEntity.optString("name");
				String nameen = videoEntity.optString("nameen");
				String helpurl = videoEntity.optString("helpurl");
				String gameurl = videoEntity.optString("gameurl");
				String helpAndStartUrl = videoEntity.optString("helpAndStartUrl");

				String thumbnail = videoEntity.optString("shortcutm");

				DaoGame daoTestGame = new DaoGame();

				daoTestGame.setName(name);
				daoTestGame.setNameen(nameen);
				daoTestGame.setHelpurl(helpurl);
				daoTestGame.setGameurl(gameurl);
				daoTestGame.setHelpAndStartUrl(helpAndStartUrl);
				daoTestGame.setThumbnail(thumbnail);

				capabilityTestGameArrayList.add(daoTestGame);
			}

			// The adapter and listener are attached only after every entry has parsed.
			MyListAdapter adapter = new MyListAdapter(ListGame.this, capabilityTestGameArrayList);
			listGame.setAdapter(adapter);
			listGame.setOnItemClickListener(mItemClickListener);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * position comes straight from the grid and indexes capabilityTestGameArrayList, which is the
	 * adapter's list; the thumbnail and nameen are not forwarded to GameDetail.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			Intent show = new Intent(ListGame.this, GameDetail.class);
			show.putExtra("type", "AI_GAME");
			show.putExtra("name", capabilityTestGameArrayList.get(position).getName());

			show.putExtra("game_url", capabilityTestGameArrayList.get(position).getGameurl());
			show.putExtra("helpurl", capabilityTestGameArrayList.get(position).getHelpurl());
			show.putExtra("helpAndStartUrl", capabilityTestGameArrayList.get(position).getHelpAndStartUrl());

			startActivity(show);
		}
	};

	/**
	 * Posts postParameters as a UTF-8 form to params[0] and returns the response body as a string,
	 * or null when the request fails or the response carries no entity.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {

			// Create a new HttpClient and Post Header
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			// Connecting may take up to 15 s and each read may wait up to 10 s; a read that runs
			// out surfaces as SocketTimeoutException.
			HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 15 * 1000);
			HttpConnectionParams.setSoTimeout(httpclient.getParams(), 10 * 1000);
			HttpPost httppost = new HttpPost(params[0]);

			try {

				httppost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// This stays null on every caught failure, so onPostExecute only logs it. On every
			// failure path, the progress dialog is dismissed only by the alert buttons.
			String result = null;
			// The catch clauses run from specific to general because Java rejects a subclass
			// caught after its superclass: HttpHostConnectException must precede ConnectException,
			// and every one precedes IOException. Only a read timeout offers a retry.
			try {

				HttpResponse response = httpclient.execute(httppost);
				if (response.getEntity() != null) {
					try {
						result = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			} catch (ConnectTimeoutException e) {

				// Called on the worker thread; each alert helper hands its dialog to the main
				// thread.
				alertConnectionTimeOut();
			} catch (UnknownHostException e) {

				alertConnectionTimeOut();
			} catch (SocketTimeoutException e) {
				// Read timed out; offer a retry

				alertRetry();
			} catch (ClientProtocolException e) {

				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (HttpHostConnectException e) {

				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (ConnectException e) {

				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (IOException e) {

				e.printStackTrace();
				alertConnectionTimeOut();
			}
			return result;

		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (result != null) {
					if (result.trim().length() > 0) {

						processEntity(result);
					} else {
						Log2.e("result is empty");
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

	/**
	 * Show alert for connection time out and allow user to retry again
	 */
	private void alertRetry() {
		// doInBackground runs on a worker thread, so this starts another thread that posts the
		// dialog to the main thread's Looper.
		new Thread(new Runnable() {

			public void run() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					public void run() {
						new AlertDialog.Builder(ListGame.this)
								.setTitle(getString(R.string.connection_failed))
								.setMessage(
										getString(R.string.please_retry))
								.setPositiveButton(getString(R.string.button_Yes),
										new DialogInterface.OnClickListener() {

											// Dismisses the current spinner before getCategoryList
											// shows the same instance again with fresh parameters,
											// or the offline notice if the connection is gone.
											public void onClick(DialogInterface dialog, int which) {
												progressDialog.dismiss();
												getCategoryList();
											}
										})
								.setNegativeButton(getString(R.string.button_No),
										new DialogInterface.OnClickListener() {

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
	 * Show alert asking to try again later
	 */
	private void alertConnectionTimeOut() {
		// Same thread hop as alertRetry, but with a single close button, so no new request is
		// made.
		new Thread(new Runnable() {

			public void run() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					public void run() {
						new AlertDialog.Builder(ListGame.this).setTitle(getString(R.string.connection_failed))
								.setMessage(getString(R.string.please_retry_later))

								.setNegativeButton(getString(R.string.button_Close),
										new DialogInterface.OnClickListener() {

											public void onClick(DialogInterface dialog, int which) {

												progressDialog.dismiss();
											}
										})
								.show();
					}
				});
			}
		}).start();
	}

	/**
	 * Binds the DaoGame list to grid cells; it keeps the caller's list reference as given.
	 */
	public class MyListAdapter extends BaseAdapter {

		LayoutInflater inflater;
		Context context;
		ArrayList<DaoGame> list;

		public MyListAdapter(Context context, ArrayList<DaoGame> list) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the name rather than the DaoGame; the click listener reads the activity's
			// list instead of calling this.
			return list.get(position).getName();
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so an id matches an entry only while the list is unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused as is; every view below is set again so nothing from an
			// earlier position remains.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.griditem_game, parent, false);
			}

			ImageView imgGame = (ImageView) convertView.findViewById(R.id.imgGame);
			ImageView imgDone = (ImageView) convertView.findViewById(R.id.imgDone);

			TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
			TextView txtStart = (TextView) convertView.findViewById(R.id.txtStart);

			// Loads asynchronously; the cell shows the stub image until this position's thumbnail
			// arrives.
			imageLoader.displayImage(list.get(position).getThumbnail(), imgGame, options, null);

			txtTitle.setText(list.get(position).getName());
			imgDone.setVisibility(View.GONE);
			// Every cell gets the same fixed start label and a hidden done mark; neither depends
			// on the entry.
			txtStart.setText("응시");

			return convertView;
		}
	}

}
