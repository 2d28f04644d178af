/*
 * Shows a settings menu for one UCC item received through the launching intent, offering edit,
 * participant management and deletion. onCreate builds the menu rows and binds them through
 * MenuListAdapter. Taps are routed by each row's stored id, not by its position. Deletion goes
 * through deleteUcc, which fills the shared postParameters field, shows the spinner and starts
 * RetriveTask. The task posts in the background and hands the reply to processEntity on the UI
 * thread, where result "0" shows the server's text and any other result calls finishedAllActivity
 * and finish.
 */
package com.lorlelix.selfview2.ucc;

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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoMenu;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UCC의 설정을 담당하는 클래스
 */
public class UccSetting extends BaseActivity {

	/**
	 * Menu ids stored in each DaoMenu and matched in mItemClickListener; onCreate adds rows with
	 * ids 100, 200 and 400 in that order, so the row at position 2 carries DEF_MENU4.
	 */
	private static final int DEF_MENU1 = 100;
	private static final int DEF_MENU2 = 200;
	private static final int DEF_MENU3 = 300;
	private static final int DEF_MENU4 = 400;
	/**
	 * Shared spinner, shown by deleteUcc and dismissed on the reply paths in processEntity and
	 * RetriveTask.onPostExecute.
	 */
	private ProgressDialog progressDialog;
    private LocalDataStore localDataStore;
    /**
     * Form fields for the next request; deleteUcc writes them before the task starts and
     * RetriveTask.doInBackground reads them on its worker thread.
     */
    private ArrayList<NameValuePair> postParameters;
    private ArrayList<DaoMenu> daoMenus = new ArrayList<DaoMenu>();
    // 전달받은 UCC 데이터 정보를 담을 변수
	private UCCInfo currentUCCInfo = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_ucc);
		addActivity(this);
		localDataStore = LocalDataStore.getInstance(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
        // Touches outside the spinner do not close it, so it stays up until a reply path dismisses
        // it.
        progressDialog.setCanceledOnTouchOutside(false);
        // serializable로 전달된 UCC 데이터를 객체로 바로 받는다.
        currentUCCInfo = (UCCInfo)this.getIntent().getSerializableExtra("uccinfo");
        
        DaoMenu daoMenu;
		daoMenu = new DaoMenu();
		daoMenu.setId(DEF_MENU1);
		daoMenu.setName(getString(R.string.ucc_setting_title1));
		daoMenus.add(daoMenu);
		daoMenu = new DaoMenu();
		daoMenu.setId(DEF_MENU2);
		daoMenu.setName(getString(R.string.ucc_setting_title2));
		daoMenus.add(daoMenu);

		daoMenu = new DaoMenu();
		daoMenu.setId(DEF_MENU4);
		daoMenu.setName(getString(R.string.ucc_setting_title4));
		daoMenus.add(daoMenu);
        
		// The click listener looks rows up in the same daoMenus list the adapter shows, so
		// positions in both refer to the same row.
		ListView listView = (ListView) findViewById(R.id.setting_list);
		listView.setOnItemClickListener(mItemClickListener);
		listView.setAdapter(new MenuListAdapter(this, daoMenus));
		
		TextView txt_uccTitle = (TextView)findViewById(R.id.ucc_title);
		// Requires the launching intent to carry a UCCInfo under "uccinfo"; without it
		// currentUCCInfo is null and this call throws.
		txt_uccTitle.setText(currentUCCInfo.getTitle());

		ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(onClick);
	}

/**
 * Sends the delete request for currentUCCInfo: the member sequence, encoded with
 * AES256Cipher.AES_Encode, is posted as userseq, and the value from getInfo8 is posted as uccseq.
 * Called only from the Yes button of the confirmation in mItemClickListener.
 */
private void deleteUcc() {
		
		String userSeq = "";
		// If encoding throws any of the listed exceptions, the trace is printed and userSeq keeps
		// its initial value, but the request is still sent.
		try {
			
			userSeq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "YOUR_AES256_KEY_PLACEHOLDER_0000");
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
		
        // A new list is made on each call, so parameters from an earlier request are not carried
        // over.
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("userseq", userSeq));
        
        postParameters.add(new BasicNameValuePair("uccseq", currentUCCInfo.getInfo8()));
   
		// Shown before the task starts; either onPostExecute or processEntity dismisses it when
		// the reply arrives.
		progressDialog.show();
		String url = "";

		// With the CN login language the request goes to one fixed host; any other language builds
		// the host from the school code.
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			url = "https://203.0.113.10/ajax/ucc/" + "del_ucc.ajax.php"; 
		}else{
			url = "https://"
					+ localDataStore.getSchoolCode() //
					+ ".school-portal.co.kr.example/ajax/ucc/"+"del_ucc.ajax.php";
			// String.replace swaps every occurrence of "co.kr" in the whole string, not only the
			// domain suffix, for the value from getThirdDomain.
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		// doInBackground reads only the first element of this array.
		new RetriveTask().execute(new String[] { url });
	}
	/**
	 * Parses the JSON reply; a missing result or resulttext key throws JSONException, which
	 * dismisses the spinner and shows server_error. result is compared as a string: "0" keeps this
	 * screen and shows resulttext, and any other value, such as "1", takes the closing path.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
		try {
			JSONObject json = new JSONObject(res);
			String result =  json.getString("result").toString(); // 서버에서 정상 처리 여부
			String resulttext = json.getString("resulttext").toString();
			if (result.equals("0")) {
				progressDialog.dismiss();
				Dialog(resulttext);
			} else {
				progressDialog.dismiss();
				// finishedAllActivity from BaseActivity runs first, then this activity itself is
				// finished.
				finishedAllActivity();
				finish();
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(this,  getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

	}
	/**
	 * Shows content in a notice dialog with a single Close button that cancels it; used for server
	 * messages and for empty replies.
	 */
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
	
	/**
	 * Binds menu rows by name: getItem returns the row name, getItemId the position, and getView
	 * reuses convertView when given, inflating listitem_menu only when it is null.
	 */
	private class MenuListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		Context context;
		ArrayList<DaoMenu> daoMenus;

		public MenuListAdapter(Context context, ArrayList<DaoMenu> daoMenus) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.daoMenus = daoMenus;
		}

		@Override
		public int getCount() {
			return daoMenus.size();
		}

		@Override
		public Object getItem(int position) {
			return daoMenus.get(position).getName();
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
			txtName.setText(daoMenus.get(position).getName());
			return v;
		}
	}
	
	/**
	 * Runs the POST off the UI thread and returns the body as a string, or null on connection,
	 * timeout, protocol or I/O failure. onPostExecute then handles either case on the UI thread.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... mUrl) {
			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
			HttpClient client = new DefaultHttpClient(params);
			// Connect timeout 15000 ms (15 s) and socket read timeout 10000 ms (10 s); exceeding
			// either ends in a null result.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpPost post = new HttpPost(mUrl[0]);
			try {
				// Encodes the shared postParameters as a UTF-8 form body.
				post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String result = null;
			HttpResponse response;
			try {
				response = client.execute(post);
				// A response with no entity, or one whose body fails to read, leaves result null,
				// which onPostExecute reports as a failed connection.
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
				// Timeouts and unknown hosts return null without printing a trace; the other
				// failures below print one first.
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
				// Runs on every exit, after the body has been read into a string, so the client's
				// connections are released whether the request succeeded or not.
				client.getConnectionManager().shutdown();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Null and blank replies are logged and reported, and the spinner is dismissed;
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
					Toast.makeText(UccSetting.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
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
	 * Dispatches by the tapped row's id. The edit and participant rows open AddUcc and
	 * UccSettingUserList, passing currentUCCInfo under "uccinfo", and the delete row asks for
	 * confirmation first.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
			int menuId = daoMenus.get(position).getId();
			switch (menuId) {
			case DEF_MENU1:
			    // 수정하기 화면으로 이동
				Intent intent = new Intent(UccSetting.this, AddUcc.class);
				intent.putExtra("uccinfo", currentUCCInfo);
				
				startActivity(intent);
				break;

			case DEF_MENU2:
				// 참여자 관리 화면으로 이동
				Intent intent2 = new Intent(UccSetting.this, UccSettingUserList.class);
				intent2.putExtra("uccinfo", currentUCCInfo);
				startActivity(intent2);
				break;

			case DEF_MENU4:
				// Deletion starts only from the Yes button; No has no listener and just closes the
				// dialog.
				new AlertDialog.Builder(UccSetting.this).setTitle(getString(R.string.notifications)).setMessage(getString(R.string.del_alert))
						.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								deleteUcc();
							}
						}).setNegativeButton(getString(R.string.button_No), null).show();
				break;
			}
		}
	};

	
	/**
	 * Back button handler; finish closes only this screen, unlike the success path in
	 * processEntity.
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.back_btn:
					finish();
					break;
			}
		}
	};
}
