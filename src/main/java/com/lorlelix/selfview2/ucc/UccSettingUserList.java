/*
 * Lists the participants of one UCC item passed in the launching intent. onCreate reads the item
 * and immediately calls loadUserList, which posts its uccseq through RetriveTask. The reply comes
 * back to processEntity on the UI thread. A result of "0" shows the server text; otherwise the
 * names under list fill arrUserList, which MyListAdapter reads directly to populate the list view.
 */
package com.lorlelix.selfview2.ucc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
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

/**
 * UCC의 참여자 목록을 볼수 있는 클래스
 */
public class UccSettingUserList extends BaseActivity {
	
	/**
	 * Spinner shown by loadUserList and dismissed on the reply paths in processEntity and
	 * onPostExecute.
	 */
	private ProgressDialog progressDialog; 
	
	// 서버에서 넘어온 참여자 목록을 보여줄 리스트뷰
	private ListView mUccUserListView = null;
	/**
	 * Participant names in display order, refilled by processEntity and read by MyListAdapter.
	 */
	private ArrayList<String> arrUserList = new ArrayList<String>();
	
	// 전달받은 UCC 데이터 정보를 담을 변수
	private UCCInfo currentUCCInfo = null;
 
    private LocalDataStore localDataStore;
    /**
     * Form fields for the request; loadUserList sets them before the task starts, and they are
     * read on the worker thread.
     */
    private ArrayList<NameValuePair> postParameters;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucc_user_list);
		addActivity(this);
		localDataStore = LocalDataStore.getInstance(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        
        // serializable로 전달된 UCC 데이터를 객체로 바로 받는다.
        currentUCCInfo = (UCCInfo)this.getIntent().getSerializableExtra("uccinfo");
        
        mUccUserListView = (ListView) findViewById(R.id.ucc_user_list);
        // The request starts as soon as the screen is created, so currentUCCInfo must already be
        // set; if the intent has no "uccinfo" extra, loadUserList dereferences null.
        loadUserList();
  	}

	private void loadUserList() {
		// 현재 선택된 UCC의 시퀀스를 넘겨 참여자 목록을 요청한다.
        postParameters = new ArrayList<NameValuePair>();
        // Only uccseq is sent here; unlike the delete request there is no userseq.
        postParameters.add(new BasicNameValuePair("uccseq", currentUCCInfo.getInfo8()));
   
		progressDialog.show();
		String url = "";

		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			url = "https://203.0.113.10/ajax/ucc/" + "load_attenderlist.ajax.php"; 
		}else{
			url = "https://"
					+ localDataStore.getSchoolCode() //
					+ ".school-portal.co.kr.example/ajax/ucc/"+"load_attenderlist.ajax.php";
			// String.replace swaps every occurrence of "co.kr" in the built string for the value
			// from getThirdDomain.
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(new String[] { url });
		
	}
	/**
	 * A missing result or resulttext key throws JSONException, which shows server_error. Any
	 * result other than "0" is handled as success, and listcount then decides whether the list is
	 * rebuilt.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
		try {
			JSONObject json = new JSONObject(res);
			String result =  json.getString("result").toString(); // 서버에서 정상 처리 여부
			String resultText = json.getString("resulttext").toString();
			if (result.equals("0")) {
				progressDialog.dismiss();
				Dialog(resultText);
			} else {
				// json으로 넘어온 참여자 목록을 리스트에 표시한다.
				progressDialog.dismiss();
				// When listcount is 0 or below, the list view is left as it was and no message
				// appears. The row count comes from the length of list, not from listcount:
				// listcount "5" with a three-element list gives three rows.
				if(Integer.parseInt(json.getString("listcount").toString()) > 0 ){
					try {
						JSONArray JArray = json.getJSONArray("list");
						int arrayCount = JArray.length();
						
						// 이전 데이터가 중복되지 않도록 리스트를 비운다.
						arrUserList.clear();
						
						for (int i = 0; i < arrayCount; i++) {
							JSONObject tempJsonObj = JArray.getJSONObject(i);
							// optString gives an empty string when name is absent, so such an
							// entry still appears as a blank row.
							String arrUserName = tempJsonObj.optString("name").toString();
							
							arrUserList.add(arrUserName);
							
						}
						// A new adapter is set after each fill; if an exception occurs inside this
						// block, the previous adapter stays in place.
						mUccUserListView.setAdapter(new MyListAdapter(this));  
					
					} catch (Exception ee)  {
						// Catches any failure while reading list, such as a missing key or a
						// non-object element, and shows server_error; the spinner was already
						// dismissed above.
						Toast.makeText(this,  getString(R.string.server_error), Toast.LENGTH_LONG).show();
					}
					
					
				}

			}
		} catch (JSONException je) {
			progressDialog.dismiss();
			Toast.makeText(this,  getString(R.string.server_error), Toast.LENGTH_LONG).show();
			je.printStackTrace();
		}

	}
	private void Dialog(String content) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getString(R.string.notifications));
		ad.setMessage(content).setNegativeButton(
				getString(R.string.button_Close),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = ad.create();
		alert.show();
	}
	
	// 리스트 데이터 바인드 처리
	private class MyListAdapter extends BaseAdapter {
		
		LayoutInflater inflater;

		/**
		 * Holds no data of its own: count, items and row text all come from the outer arrUserList,
		 * and rows reuse the listitem_menu layout, recycling convertView when given.
		 */
		public MyListAdapter(Context c) {
			inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return arrUserList.size();
		}

		@Override
		public Object getItem(int position) {
			return arrUserList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = inflater.inflate(R.layout.listitem_menu, parent, false);
			}
			
			TextView txtName = (TextView) v.findViewById(R.id.txtName);
			txtName.setText(arrUserList.get(position));
			
			return v;
		}
	}
	
	/**
	 * Performs the same POST as in the settings screen: 15 s connect and 10 s read timeouts, null
	 * on any caught network failure, and the client shut down in finally.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... mUrl) {
			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
			HttpClient client = new DefaultHttpClient(params);
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpPost post = new HttpPost(mUrl[0]);
			try {
				post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String result = null;
			HttpResponse response;
			try {
				response = client.execute(post);
				// No entity, or a failed body read, leaves result null, which onPostExecute
				// reports as a failed connection.
				if (response.getEntity() != null) {
					try {
						result = EntityUtils.toString(response.getEntity());
					} catch (org.apache.http.ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (ConnectTimeoutException e) {
				return null;
			} catch (java.net.UnknownHostException e) {
				return null;
			} catch (java.net.SocketTimeoutException e) {
				return null;
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return null;
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
				return null;
			} catch (java.net.ConnectException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				// Runs on every exit after the body is read, releasing the client's connections
				// whether the request succeeded or not.
				client.getConnectionManager().shutdown();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Null and blank replies are logged and reported, the spinner is dismissed, and
				// processEntity is not called.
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
					progressDialog.dismiss();
					Toast.makeText(UccSettingUserList.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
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
}
