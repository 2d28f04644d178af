/*
 * Shows the entries of one UCC item, passed in as the "uccinfo" extra, in a list. Tapping an entry
 * swaps the list for a detail view where the user can rate or delete it, and a dialog submits a
 * new entry with photo attachments. The list, detail, delete and star-point requests each set
 * eNetType and postParameters and start a RetriveTask, whose reply reaches processEntity and is
 * dispatched on eNetType. A new entry is sent by RetriveTask2 as a hand-built multipart POST, and
 * the list reloads afterwards. Photos from the camera or gallery come back through
 * onActivityResult into the static arrFilePath, and setFileName draws them into the dialog's five
 * slots.
 */
package com.lorlelix.selfview2.ucc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.ImageLoader;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls addActivity in onCreate and finishedAllActivity on exit, both from BaseActivity; their
 * effect is defined there.
 */
public class DetailUccList extends BaseActivity {
	private TextView mUccTitle = null;
	private ListView mUccListView = null;
	/**
	 * Backs MyListAdapter, and a row's position in the ListView is its index here, which
	 * onItemClick relies on. Only parseAttenderList and the empty-list branch of processEntity
	 * replace its contents.
	 */
	private ArrayList<UCCInfo> arrUccList = new ArrayList<UCCInfo>();
	private LocalDataStore localDataStore;
	private ProgressDialog progressDialog;
	/**
	 * Each request method builds a new list here, and RetriveTask keeps its own reference to it
	 * from when the task is created.
	 */
	private ArrayList<NameValuePair> postParameters;

	private Dialog mEnteruccDialog = null;

	private EditText editSubject = null;
	private EditText editName = null;
	private EditText editDetail = null;

	/**
	 * Resource ids of the five attachment slots in slot order, refilled each time
	 * showEnteruccDialog builds a dialog.
	 */
	private ArrayList<Integer> arrFileLayoutId = new ArrayList<Integer>();
	private ArrayList<Integer> arrFileNameId = new ArrayList<Integer>();
	/**
	 * This is static, so chosen photo paths outlive this activity instance. showEnteruccDialog
	 * does not clear it, and setFileName redraws whatever it still holds; a successful upload
	 * clears it. Index i here matches slot i in arrFileLayout and arrFileNameView.
	 */
	private static ArrayList<String> arrFilePath = new ArrayList<String>();

	/**
	 * Views looked up from arrFileLayoutId and arrFileNameId in the current dialog, in the same
	 * slot order, so index i in both lists is the same slot.
	 */
	private ArrayList<FrameLayout> arrFileLayout = new ArrayList<FrameLayout>();
	private ArrayList<TextView> arrFileNameView = new ArrayList<TextView>();

	private int iDeleteFileIndex = -1;
	// 업로드 파일(카메라)
	private CharSequence[] items;
	// 사진 정보를 담을 변수 생성
	private static File filePath = null;
	/**
	 * Set true when the user picks a photo source and reset to false in onCreate and onResume.
	 */
	private static boolean isGetPicture = false;
	/**
	 * Request codes that tell onActivityResult whether a result came from the gallery picker or
	 * from the camera.
	 */
	private static final int REQ_CODE_PICK_PICTURE = 1000;
	private static final int REQ_CODE_CAMERA_CAPTURE = 2000;
	
	private LinearLayout mUccListLayout = null;
	private ScrollView mUccDetailLayout = null;
	private TextView mUccDetailTitle = null;
	private TextView mUccDetailContent = null;
	private ImageView mUccDetailImage1 = null;
	private ImageView mUccDetailImage2 = null;
	private ImageView mUccDetailImage3 = null;
	private ImageView mUccDetailImage4 = null;
	private ImageView mUccDetailImage5 = null;
	private Button mBtnUccDel = null;

	private RatingBar mStarPointRatingBar = null;
	/**
	 * The parent item from the intent: getInfo8 is sent as uccseq and getInfo3 is compared with
	 * the member seq to decide whether the settings button shows.
	 */
	private UCCInfo currentUCCInfo = null;
	/**
	 * The entry last tapped in the list; setRating and the delete confirmation both read its
	 * getInfo5 as the attendseq, so it must be set before the detail view is used.
	 */
	private UCCInfo currentUCCDetailInfo = null;
	/**
	 * One constant per form-encoded request sent through RetriveTask; the multipart upload in
	 * RetriveTask2 handles its own reply and does not go through this dispatch.
	 */
	private enum ENET_TYPE
	{
		eNetType_attenderList,
		eNetType_uccDetail,
		eNetType_EnterUcc,
		eNetType_deleteUcc,
		eNetType_starPoint,
	};
	
	/**
	 * RetriveTask records this value when it is created and restores it before processEntity
	 * dispatches the reply, so it must be set before each execute.
	 */
	private ENET_TYPE eNetType = ENET_TYPE.eNetType_attenderList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucc_list_detail);
		this.addActivity(this);
		localDataStore = LocalDataStore.getInstance(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		// The extra must be present, because the title and the permission check below dereference
		// it straight away.
		currentUCCInfo = (UCCInfo) getIntent().getSerializableExtra("uccinfo");
		
		// The order matters: the picker's click handler treats index 0 as camera and index 1 as
		// gallery, and index 2 (cancel) starts nothing.
		items = new CharSequence[] {getString(R.string.add_photo_camera),
				getString(R.string.add_photo_gallery),
				getString(R.string.button_Cancel) };
		
		isGetPicture = false;
		
		mUccTitle = (TextView)findViewById(R.id.title);
		mUccListView = (ListView) findViewById(R.id.ucc_detail_list);
		mUccListView.setOnItemClickListener(onItemClick);
		
		mUccTitle.setText(currentUCCInfo.getTitle());
		mUccListLayout = (LinearLayout)findViewById(R.id.listlayout);
		mUccDetailLayout = (ScrollView)findViewById(R.id.ucc_detail_layout);
		// The screen opens on the list; setUccDetail and the back handlers switch between the two
		// layouts by visibility alone.
		mUccListLayout.setVisibility(View.VISIBLE);
		mUccDetailLayout.setVisibility(View.GONE);
		
		mUccDetailTitle = (TextView)findViewById(R.id.issue_title);
		mUccDetailContent = (TextView)findViewById(R.id.issue_detail);
		
		mUccDetailImage1 = (ImageView)findViewById(R.id.image1);
		mUccDetailImage2 = (ImageView)findViewById(R.id.image2);
		mUccDetailImage3 = (ImageView)findViewById(R.id.image3);
		mUccDetailImage4 = (ImageView)findViewById(R.id.image4);
		mUccDetailImage5 = (ImageView)findViewById(R.id.image5);
		
		mBtnUccDel = (Button)findViewById(R.id.del_issue);
		mBtnUccDel.setOnClickListener(onClick);
		// Hidden until setUccDetail sees ismine equal to "1" for the entry being shown.
		mBtnUccDel.setVisibility(View.GONE);
		
		mStarPointRatingBar = (RatingBar)findViewById(R.id.issue_rating);
		mStarPointRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener(){

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser)
			{
				// The float rating is truncated, e.g. 3.5 becomes 3. Only changes made by the user
				// are posted through set_starpoint.
				int iStarPoint	= (int)rating;
				if (fromUser)
					setRating(iStarPoint);
				
			}
			
		});
		
		
		Button btnUccEnter = (Button) findViewById(R.id.enterucc);
		btnUccEnter.setOnClickListener(onClick);
		
		ImageButton btnback = (ImageButton) findViewById(R.id.back_btn);
		btnback.setOnClickListener(onClick);
		
		ImageButton btnSetting = (ImageButton) findViewById(R.id.navi_setting);
		btnSetting.setOnClickListener(onClick);
		
		// Only the member whose seq matches the parent item's getInfo3 sees the settings button
		// that opens UccSetting.
		if( localDataStore.getMemberSeq().equals(currentUCCInfo.getInfo3()) )
			((ImageButton)findViewById(R.id.navi_setting)).setVisibility(View.VISIBLE);
		else
			((ImageButton)findViewById(R.id.navi_setting)).setVisibility(View.GONE);
		
		// The first request; the list stays empty until its reply arrives.
		loadUccList();
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		isGetPicture = false;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing the dialog here keeps it from outliving the window it was attached to.
		if (mEnteruccDialog != null)
			mEnteruccDialog.dismiss();
		mEnteruccDialog = null;
	}
	/**
	 * The host is chosen the same way in every request method: a fixed host when the login
	 * language is "CN", and otherwise the school code fills %s and the substring "co.kr" is
	 * replaced by the third domain. For example, school code "abc" and third domain "net" turn
	 * "%s.x.co.kr" into "abc.x.net".
	 */
	private void loadUccList() 
	{
		eNetType = ENET_TYPE.eNetType_attenderList;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("uccseq", currentUCCInfo.getInfo8()));
		// The spinner stays up until processEntity or RetriveTask.onPostExecute dismisses it.
		progressDialog.show();
		String strurl = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			strurl = "https://203.0.113.10/ajax/ucc/list_ucc_attender.ajax.php";
		} else {
			strurl = "https://%s.campusapp.co.kr.example/ajax/ucc/list_ucc_attender.ajax.php";
			strurl = String.format(strurl, localDataStore.getSchoolCode());
			strurl = strurl.replace("co.kr", localDataStore.getThirdDomain());
		}
		// A new task is made for each request because an AsyncTask instance can be executed only
		// once.
		new RetriveTask().execute(strurl);
	}
	/**
	 * Rebuilds arrUccList from the "list" array and sets a new adapter. Any exception shows the
	 * server error toast, leaving the list filled only as far as parsing got.
	 */
	private void parseAttenderList(JSONObject json)
	{
		try {
			JSONArray jArray = json.getJSONArray("list");
			
			JSONObject jobject = null;
			
			int iLength 	= jArray.length();
			arrUccList.clear();
			for(int i = 0; i < iLength; i++)
			{
				jobject = jArray.getJSONObject(i);
				String strAttenderTitle 	= jobject.optString("subject").toString();
				String strName 				= jobject.optString("name").toString();
				String strRegDatetime 		= jobject.optString("regdatetext").toString();
				String strStarPointAvg 		= jobject.optString("starpointavg").toString();
				String strStarPointCount 	= jobject.optString("starpointcount").toString();
				String strAttendSeq 		= jobject.optString("attendseq").toString();
				
				// Empty average or count strings become "0" so the adapter's Float.parseFloat and
				// the "(%s)" count never see an empty value.
				if(strStarPointAvg.equals("")==true)
					strStarPointAvg	= "0";
				if(strStarPointCount.equals("")==true)
					strStarPointCount = "0";
				UCCInfo uccInfo = new UCCInfo();
				uccInfo.setTitle(strAttenderTitle);
				uccInfo.setInfo1(strName); // name
				uccInfo.setInfo2(strRegDatetime); 
				uccInfo.setInfo3(strStarPointAvg); // star point average 
				uccInfo.setInfo4(strStarPointCount); // star point count
				uccInfo.setInfo5(strAttendSeq); // attend seq
				arrUccList.add(uccInfo);
			}
			// A new adapter is set in place of notifying the old one, and that is how the ListView
			// picks up the rebuilt list.
			mUccListView.setAdapter(new MyListAdapter(this));
			
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * If encryption throws, userseq stays "" and the request is still sent with that empty value;
	 * the same holds in deleteMyUcc, setRating and RetriveTask2.
	 */
	private void loadUccDetail(String attendseq)
	{
		String strCipher = "YOUR_AES256_KEY_PLACEHOLDER_32B_";
		String userseq = "";
		try {
			userseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(),
					strCipher);
		} catch (InvalidKeyException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e1) {
			e1.printStackTrace();
		} catch (InvalidAlgorithmParameterException e1) {
			e1.printStackTrace();
		} catch (IllegalBlockSizeException e1) {
			e1.printStackTrace();
		} catch (BadPaddingException e1) {
			e1.printStackTrace();
		}
		eNetType	= ENET_TYPE.eNetType_uccDetail;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", userseq));
		postParameters.add(new BasicNameValuePair("attendseq", attendseq));
	
		progressDialog.show();
		String strurl = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			strurl = "https://203.0.113.10/ajax/ucc/view_ucc.ajax.php";
		} else {
			strurl = "https://%s.campusapp.co.kr.example/ajax/ucc/view_ucc.ajax.php";
			strurl = String.format(strurl, localDataStore.getSchoolCode());
			strurl = strurl.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(strurl);
	}
	private void setUccDetail(JSONObject json) 
	{
		JSONObject jjs = json;

		String strSubject = jjs.optString("subject").toString();
		String strdetail = jjs.optString("detail").toString();
		// filecount must be a decimal string. It also indexes the five image views below, so
		// values from 0 to 5 are the ones the layout can show.
		int iFileCount = Integer.parseInt(jjs.optString("filecount").toString());
		String[] filename = new String[iFileCount];
		for (int i = 0; i < iFileCount; i++) {
			// Keys are numbered from 1, so a filecount of 2 reads "file1" and "file2".
			filename[i] = jjs.optString(String.format("file%d", i + 1))
					.toString();
		}
		String strmine = jjs.optString("ismine").toString();
		String strRoomName = jjs.optString("roomsubject").toString();
		String strstarpoint = jjs.optString("mystarpoint").toString();
		
		mUccDetailTitle.setText(strSubject);
		mUccDetailContent.setText(strdetail);
		
		// All five views are hidden first so that images from an entry viewed earlier do not stay
		// visible when this one has fewer files.
		mUccDetailImage1.setVisibility(View.GONE);
		mUccDetailImage2.setVisibility(View.GONE);
		mUccDetailImage3.setVisibility(View.GONE);
		mUccDetailImage4.setVisibility(View.GONE);
		mUccDetailImage5.setVisibility(View.GONE);

		ImageView[] imgView = { mUccDetailImage1, mUccDetailImage2,
				mUccDetailImage3, mUccDetailImage4, mUccDetailImage5 };
		for (int i = 0; i < iFileCount; i++) {
			imgView[i].setVisibility(View.VISIBLE);
			// Each image starts as the blank drawable while ImageLoader fetches the URL or path in
			// filename[i].
			new ImageLoader(getApplicationContext()).DisplayImage(filename[i], R.drawable.blank, imgView[i]);
		}
		// The server decides ownership: only "1" in ismine shows the delete button.
		if (strmine.equals("1")) {
			mBtnUccDel.setVisibility(View.VISIBLE);
		} else {
			mBtnUccDel.setVisibility(View.GONE);
		}
		int iMyStarPoint	= 0;
		// The bar is cleared first, so an entry with no positive star point shows no stars.
		mStarPointRatingBar.setRating(0f);
		if(strstarpoint != null && strstarpoint.length() > 0)
		{
			iMyStarPoint 		= Integer.parseInt(strstarpoint);
			if(iMyStarPoint > 0)
				mStarPointRatingBar.setRating((float)iMyStarPoint);
		}
		// The detail layout replaces the list only after all fields are filled.
		mUccListLayout.setVisibility(View.GONE);
		mUccDetailLayout.setVisibility(View.VISIBLE);
		
	}
	/**
	 * When the server confirms, processEntity switches back to the list and reloads it.
	 */
	private void deleteMyUcc(String attendseq) 
	{
		String strCipher = "YOUR_AES256_KEY_PLACEHOLDER_32B_";
		String userseq = "";
		try {
			userseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(),
					strCipher);
		} catch (InvalidKeyException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e1) {
			e1.printStackTrace();
		} catch (InvalidAlgorithmParameterException e1) {
			e1.printStackTrace();
		} catch (IllegalBlockSizeException e1) {
			e1.printStackTrace();
		} catch (BadPaddingException e1) {
			e1.printStackTrace();
		}

		eNetType	= ENET_TYPE.eNetType_deleteUcc;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", userseq));
		postParameters.add(new BasicNameValuePair("attendseq", attendseq));
	
		progressDialog.show();
		String strurl = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			strurl = "https://203.0.113.10/ajax/ucc/del_ucc_attend.ajax.php";
		} else {
			strurl = "https://%s.campusapp.co.kr.example/ajax/ucc/del_ucc_attend.ajax.php";
			strurl = String.format(strurl, localDataStore.getSchoolCode());
			strurl = strurl.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(strurl);
	}
	private void setRating(int iStarPoint)
	{
	
		String strCipher = "YOUR_AES256_KEY_PLACEHOLDER_32B_";
		String userseq = "";
		try {
			userseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(),
					strCipher);
		} catch (InvalidKeyException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e1) {
			e1.printStackTrace();
		} catch (InvalidAlgorithmParameterException e1) {
			e1.printStackTrace();
		} catch (IllegalBlockSizeException e1) {
			e1.printStackTrace();
		} catch (BadPaddingException e1) {
			e1.printStackTrace();
		}
		
		eNetType			= ENET_TYPE.eNetType_starPoint;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", userseq));
		// The attendseq comes from currentUCCDetailInfo, which onItemClick set before the detail
		// view opened; the star point goes as a plain integer string, for example 4 becomes "4".
		postParameters.add(new BasicNameValuePair("attendseq", currentUCCDetailInfo.getInfo5()));
		postParameters.add(new BasicNameValuePair("starpoint", String.format("%d", iStarPoint)));
		progressDialog.show();
		String strurl = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			strurl = "https://203.0.113.10/ajax/ucc/set_starpoint.ajax.php";
		} else {
			strurl = "https://%s.campusapp.co.kr.example/ajax/ucc/set_starpoint.ajax.php";
			strurl = String.format(strurl, localDataStore.getSchoolCode());
			strurl = strurl.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(strurl);
		
	}
	/**
	 * A reply whose "result" is "0" is a failure reported by the server, and its resulttext is
	 * shown in a dialog. Any other result is dispatched on eNetType. A reply missing either key
	 * raises JSONException and shows the server error toast. The spinner is dismissed on every one
	 * of these paths.
	 */
	private void processEntity(String res) throws IllegalStateException,
			IOException {

		String response = res;

		Log2.i("res : " + response);

		JSONObject json = null;
		try {
			json = new JSONObject(response);
			String result = json.getString("result").toString();
			String resulttext = json.getString("resulttext").toString();

			if (result.equals("0"))
			{
				progressDialog.dismiss();
				Dialog(resulttext);
			}
			else
			{
				progressDialog.dismiss();
				switch(eNetType)
				{
					case eNetType_attenderList:
						// listcount arrives as a string. A count of zero or less clears arrUccList
						// and sets an empty adapter, so no rows from an earlier load remain.
						int iListCnt	= Integer.parseInt(json.getString("listcount").toString());
						if(iListCnt > 0)
							parseAttenderList(json);
						else
						{
							arrUccList.clear();
							mUccListView.setAdapter(new MyListAdapter(this));
						}		
						break;
					case eNetType_uccDetail:
						setUccDetail(json);
						break;
					// After a delete the deleted entry's detail view is closed and the list is
					// fetched again so that it no longer shows the entry.
					case eNetType_deleteUcc:
						mUccDetailLayout.setVisibility(View.GONE);
						mUccListLayout.setVisibility(View.VISIBLE);
						loadUccList();
						break;
					// Nothing further is needed, because the RatingBar already shows the value the
					// user picked.
					case eNetType_starPoint:
						break;
				}
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error),
					Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * A fresh dialog is built on every call. Because it is not cancelable, only the OK and cancel
	 * buttons close it.
	 */
	private void showEnteruccDialog() {

		mEnteruccDialog = new Dialog(this);
		// Display ui
		mEnteruccDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mEnteruccDialog.setContentView(R.layout.dlg_enter_ucc);
		mEnteruccDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		mEnteruccDialog.setCancelable(false);

		editSubject = (EditText) mEnteruccDialog.findViewById(R.id.subject);
		editName = (EditText) mEnteruccDialog.findViewById(R.id.name);
		editDetail = (EditText) mEnteruccDialog.findViewById(R.id.detail);
		
		// Ids are added in slot order 1 to 5, so slot i lines up with arrFilePath index i.
		arrFileLayoutId.clear();
		arrFileLayoutId.add(R.id.file_layout1);
		arrFileLayoutId.add(R.id.file_layout2);
		arrFileLayoutId.add(R.id.file_layout3);
		arrFileLayoutId.add(R.id.file_layout4);
		arrFileLayoutId.add(R.id.file_layout5);
		
		arrFileLayout.clear();
		for(int i = 0; i < arrFileLayoutId.size(); i++)
		{
			FrameLayout layout = (FrameLayout)mEnteruccDialog.findViewById(arrFileLayoutId.get(i));
			arrFileLayout.add(layout);
		}
		
		arrFileNameId.clear();
		arrFileNameId.add(R.id.file_name1);
		arrFileNameId.add(R.id.file_name2);
		arrFileNameId.add(R.id.file_name3);
		arrFileNameId.add(R.id.file_name4);
		arrFileNameId.add(R.id.file_name5);
		
		arrFileNameView.clear();
		for(int i = 0; i < arrFileNameId.size(); i++)
		{
			TextView txtView = (TextView)mEnteruccDialog.findViewById(arrFileNameId.get(i));
			arrFileNameView.add(txtView);
		}
		
		((ImageView) mEnteruccDialog.findViewById(R.id.file_del1)).setOnClickListener(onClick);
		((ImageView) mEnteruccDialog.findViewById(R.id.file_del2)).setOnClickListener(onClick);
		((ImageView) mEnteruccDialog.findViewById(R.id.file_del3)).setOnClickListener(onClick);
		((ImageView) mEnteruccDialog.findViewById(R.id.file_del4)).setOnClickListener(onClick);
		((ImageView) mEnteruccDialog.findViewById(R.id.file_del5)).setOnClickListener(onClick);
		
		// Paths still held in the static arrFilePath from earlier are shown at once, before the
		// user picks any new photo.
		setFileName();
		
		Button btnOk = (Button) mEnteruccDialog.findViewById(R.id.add_ok);
		Button btnCancel = (Button) mEnteruccDialog
				.findViewById(R.id.add_cancel);

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strSubject = editSubject.getText().toString();

				String strName = editName.getText().toString();

				String strDetail = editDetail.getText().toString();

				// Subject and name must both be non-empty; detail may be empty. Otherwise the
				// click does nothing and the dialog stays open.
				if (strSubject.length() > 0 && strName.length() > 0) {
					// The dialog closes before the upload starts, but the editSubject, editName
					// and editDetail fields still reference its views, so RetriveTask2 can read
					// their text.
					mEnteruccDialog.dismiss();
					mEnteruccDialog = null;
					String strurl = "";

					if (localDataStore.getSelectLoginLanguage()
							.equals("CN")) {
						strurl = "https://203.0.113.10/ajax/ucc/attend_ucc.ajax.php";
					} else {
						strurl = "https://%s.campusapp.co.kr.example/ajax/ucc/attend_ucc.ajax.php";
						strurl = String.format(strurl,
								localDataStore.getSchoolCode());
						strurl = strurl.replace("co.kr",
								localDataStore.getThirdDomain());
					}

					progressDialog.show();
					new RetriveTask2().execute(strurl);
				}
			}

		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEnteruccDialog.dismiss();
				mEnteruccDialog = null;
			}

		});

		((ImageView) mEnteruccDialog.findViewById(R.id.getphoto))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Adding stops once three paths are held, even though the layout has five
						// slots.
						if (arrFilePath.size() >= 3) {
							Toast.makeText(DetailUccList.this,
									getString(R.string.add_photo_alert),
									Toast.LENGTH_SHORT).show();
						}
						// 선택한 항목 출력하는 버튼 Event
						else {
							// 대화상자 생성
							AlertDialog.Builder builder = new AlertDialog.Builder(
									DetailUccList.this);

							// 제목 셋팅
							builder.setTitle(getString(R.string.add_photo));

							// AlertDialog 셋팅
							builder.setItems(items,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											isGetPicture = true;
											// The camera writes into the app's external pictures
											// directory. The gallery uses ACTION_PICK on the
											// external image store, and both report back through
											// onActivityResult.
											if (id == 0) {

												// 카메라에 찍은 사진을 저장할 경로
												File path = new File(
														getExternalFilesDir(Environment.DIRECTORY_PICTURES)
																.getAbsolutePath());
												captureImage(path);
											} else if (id == 1) {

												// 앨범에서 가져오기
												Intent intent = new Intent(
														Intent.ACTION_PICK);
												intent.setType("vnd.android.cursor.dir/image");
												intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
												startActivityForResult(intent,
														REQ_CODE_PICK_PICTURE);
											}
										}
									});

							// 알림창 객체 생성
							AlertDialog alert = builder.create();
							alert.show();
						}
					}
				});

		// The window attributes are copied and widened after the content is set, making the dialog
		// full width with height wrapping its content.
		WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
		wm.copyFrom(mEnteruccDialog.getWindow().getAttributes());
		wm.width = WindowManager.LayoutParams.MATCH_PARENT;
		wm.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mEnteruccDialog.getWindow().setAttributes(wm);
		mEnteruccDialog.show();
	}

	/**
	 * Hides all five slots, then shows the first arrFilePath.size() slots with each file's name.
	 * This needs showEnteruccDialog to have filled arrFileLayout for every held path.
	 */
	private void setFileName()
	{
		for(int i = 0; i < arrFileLayout.size(); i++)
		{
			arrFileLayout.get(i).setVisibility(View.GONE);
		}
		
		for(int i = 0; i < arrFilePath.size(); i++)
		{
			arrFileLayout.get(i).setVisibility(View.VISIBLE);
			String strPath = arrFilePath.get(i);
			File file = new File(strPath);
			arrFileNameView.get(i).setText(file.getName());
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 skips auto-repeated back events. For back, super.onKeyDown is never
		// reached, so the system's default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// From the detail view, back returns to the list and reloads it. From the list, it
			// finishes this activity together with those registered through BaseActivity.
			if(mUccDetailLayout.getVisibility() == View.VISIBLE)
			{
				mUccDetailLayout.setVisibility(View.GONE);
				mUccListLayout.setVisibility(View.VISIBLE);
				loadUccList();
				
			} else {
				finishedAllActivity();
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void captureImage(File path) {
		Calendar cal = Calendar.getInstance();

		// The fields are joined without separators or padding. As Calendar defines them, MONTH is
		// zero-based and HOUR is the 12-hour field.
		String fileName = String.format("%d%d%d%d%d%d.jpg",
				cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR),
				cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));

		// 저장할 파일 객체
		filePath = new File(path, fileName);

		// 외장 메모리 검사
		String sdcard = Environment.getExternalStorageState();

		// The camera is launched only when external storage reports MEDIA_MOUNTED; in any other
		// state an alert shows that state.
		if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(filePath));
			startActivityForResult(intent, REQ_CODE_CAMERA_CAPTURE);
		} else {
			// 외부 메모리 상태가 올바르지 않다면 상태 출력
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog
					.setMessage(
							"External Storeage (SD Card) is required.\n\nCurrent state: "
									+ sdcard).setCancelable(true).create().show();
		}
	}

	@Override
	// 콜백 메소드
	// 사진 선택하기를 눌러서 선택한 사진의 Uri 는 data에 들어감
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ok 버튼을 누르면 resultCode에 RESULT_OK 가 들어감. OK버튼을 누르지 않으면 RESULT_OK가 들어오지 않음
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQ_CODE_CAMERA_CAPTURE: // Camera로 부터 return 된 case
			{
				// The camera case adds the path chosen in captureImage without checking for
				// duplicates.
				arrFilePath.add(filePath.getAbsolutePath());
				setFileName();
			}
				break;
			case REQ_CODE_PICK_PICTURE: // Gallery로 부터 return 된 case
			{
				// A gallery pick already held is ignored through an early return, which also skips
				// the super.onActivityResult call at the end.
				String strPath = getPath(data.getData());

				// 이미 추가된 사진이면 무시
				for (int i = 0; i < arrFilePath.size(); i++) {
					if (arrFilePath.get(i).equals(strPath)) {
						return;
					}
				}

				arrFilePath.add(strPath);
				setFileName();
			}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resolves a content Uri to a file path by reading the MediaStore DATA column from the first
	 * row of the query.
	 */
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(uri, projection, null, null, null);
		startManagingCursor(cursor);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}
	
	/**
	 * Shows the given text under the notifications title with a single close button.
	 */
	private void Dialog(String resulttext) {

		AlertDialog.Builder ad = new AlertDialog.Builder(this);

		ad.setTitle(getString(R.string.notifications));
		ad.setMessage(resulttext)
				.setNegativeButton(getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		ad.create().show();

	}
	
	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(android.widget.AdapterView<?> parent,
				View view, int position, long id)
		{
			// The position indexes arrUccList directly. The chosen entry is stored first so that a
			// later rating or delete targets it.
			currentUCCDetailInfo	= arrUccList.get(position);
			loadUccDetail(currentUCCDetailInfo.getInfo5());
			
		}
	};
	
	/**
	 * Shared click handler for the screen's buttons and the dialog's five delete icons, which it
	 * tells apart by view id.
	 */
	private View.OnClickListener onClick = new View.OnClickListener()
	{
			@Override
			public void onClick(View v)
			{
				int iId = v.getId();
				switch (iId)
				{
				case R.id.enterucc:
					showEnteruccDialog();
					break;
				case R.id.back_btn:
					if(mUccDetailLayout.getVisibility() == View.VISIBLE)
					{
						mUccDetailLayout.setVisibility(View.GONE);
						mUccListLayout.setVisibility(View.VISIBLE);
						loadUccList();
						
					} else {
						finishedAllActivity();
						finish();
					}
					break;
					
				case R.id.navi_setting:

					Intent intent = new Intent(DetailUccList.this, UccSetting.class);
					intent.putExtra("uccinfo", currentUCCInfo);
					startActivity(intent);
					break;
						
				// Asks for confirmation first; only the Yes button sends the delete request for
				// the entry being shown.
				case R.id.del_issue:
					new AlertDialog.Builder(DetailUccList.this)
					.setTitle(
							getString(R.string.notifications))
					.setMessage(
							getString(R.string.del_alert))
					.setPositiveButton(
							getString(R.string.button_Yes),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which) {

									deleteMyUcc(currentUCCDetailInfo.getInfo5());
								}
							})
					.setNegativeButton(
							getString(R.string.button_No),
							null).show();
					break;
				case R.id.file_del1:
					if(arrFilePath.get(0).contains("http://") == true)
					{
						iDeleteFileIndex	= 0; 
						break;
					}
					else
					{
						arrFilePath.remove(0);
						setFileName();
					}
					break;
				case R.id.file_del2:
					if(arrFilePath.get(1).contains("http://") == true)
					{
						iDeleteFileIndex	= 1; 
						break;
					}
					else
					{
						arrFilePath.remove(1);
						setFileName();
					}
					break;
				case R.id.file_del3:
					if(arrFilePath.get(2).contains("http://") == true)
					{
						iDeleteFileIndex	= 2; 
						break;
					}
					else
					{
						arrFilePath.remove(2);
						setFileName();
					}
					break;
				case R.id.file_del4:
					if(arrFilePath.get(3).contains("http://") == true)
					{
						iDeleteFileIndex	= 3; 
						break;
					}
					else
					{
						arrFilePath.remove(3);
						setFileName();
					}
					break;
				case R.id.file_del5:
					if(arrFilePath.get(4).contains("http://") == true)
					{
						iDeleteFileIndex	= 4; 
						break;
					}
					else
					{
						arrFilePath.remove(4);
						setFileName();
					}
					break;
						
				default:
					break;
				}
			}
	};
	
	/**
	 * Sends the new entry as a multipart/form-data POST over HttpURLConnection, with the text
	 * fields first and then one part per local photo.
	 */
	private class RetriveTask2 extends AsyncTask<String, Integer, String> {
		
		@Override
		protected String doInBackground(String... params) {
			String result = "";
			String BOUNDARY = "*****";

			String strCipher = "YOUR_AES256_KEY_PLACEHOLDER_32B_";
			String userseq = "";
			try {
				userseq = AES256Cipher.AES_Encode(
						localDataStore.getMemberSeq(), strCipher);
			} catch (InvalidKeyException e1) {
				e1.printStackTrace();
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			} catch (NoSuchAlgorithmException e1) {
				e1.printStackTrace();
			} catch (NoSuchPaddingException e1) {
				e1.printStackTrace();
			} catch (InvalidAlgorithmParameterException e1) {
				e1.printStackTrace();
			} catch (IllegalBlockSizeException e1) {
				e1.printStackTrace();
			} catch (BadPaddingException e1) {
				e1.printStackTrace();
			}

			try {
				// The encrypted member seq is URL-encoded before being written as a plain form
				// field.
				userseq = URLEncoder.encode(userseq, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			HttpURLConnection httpUrlConnection = null;
			DataOutputStream output = null;
			FileInputStream fileInputStream = null;
			InputStream in = null;
			try {

				URL mUrl = new URL(params[0]);

				httpUrlConnection = (HttpURLConnection) mUrl
						.openConnection();

				httpUrlConnection.setDoOutput(true);

				httpUrlConnection.setDoInput(true); // input을 사용하도록 설정 해줌

				httpUrlConnection.setUseCaches(false);

				httpUrlConnection.setRequestMethod("POST");
				httpUrlConnection.setRequestProperty("Content-Type",
						"multipart/form-data;boundary=" + BOUNDARY);

				output = new DataOutputStream(
						httpUrlConnection.getOutputStream());

				// 파일 전송시 구분자가 필요함. 맨 마지막 파일 이후는 닫아 주어야 함.
				output.writeBytes("\r\n--" + BOUNDARY + "\r\n");
				// Each part starts with CRLF, "--", the boundary and CRLF. The text values are
				// URL-encoded as UTF-8, which keeps them ASCII, because writeBytes keeps only the
				// low byte of each char.
				output.writeBytes("Content-Disposition: form-data; name=\"userseq\"\r\n\r\n"
						+ userseq);
				output.writeBytes("\r\n--" + BOUNDARY + "\r\n");
				output.writeBytes("Content-Disposition: form-data; name=\"uccseq\"\r\n\r\n"
						+ currentUCCInfo.getInfo8());
				output.writeBytes("\r\n--" + BOUNDARY + "\r\n");
				output.writeBytes("Content-Disposition: form-data; name=\"subject\"\r\n\r\n"
						+ URLEncoder.encode(
								editSubject.getText().toString(), "utf-8"));
				output.writeBytes("\r\n--" + BOUNDARY + "\r\n");
				output.writeBytes("Content-Disposition: form-data; name=\"name\"\r\n\r\n"
						+ URLEncoder.encode(editName.getText().toString(),
								"utf-8"));
				output.writeBytes("\r\n--" + BOUNDARY + "\r\n");
				output.writeBytes("Content-Disposition: form-data; name=\"detail\"\r\n\r\n"
						+ URLEncoder.encode(
								editDetail.getText().toString(), "utf-8"));
				output.writeBytes("\r\n--" + BOUNDARY + "\r\n");
				output.writeBytes("Content-Disposition: form-data; name=\"filetype\"\r\n\r\n"
						+ "image");
				for (int i = 0; i < arrFilePath.size(); i++) {
					if (arrFilePath.get(i).contains("http://") == true)
						continue;
					fileInputStream = new FileInputStream(
							arrFilePath.get(i)); // 파일을 저장하기위해 파일 입력스트림을
													// 구성
					output.writeBytes("\r\n--" + BOUNDARY + "\r\n");
					// Part names follow the slot number, so the path at index 1 is sent as
					// "file2"; a skipped path leaves a gap in the numbering.
					output.writeBytes(String
							.format("Content-Disposition:form-data;name=\"file%d\";filename=\"",
									(i + 1))
							+ new File(arrFilePath.get(i)).getName() + "\""
							+ "\r\n");
					output.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
					// 내용
					int bytesAvailable = fileInputStream.available(); // 읽을
																		// 수
																		// 있는
																		// 바이트
																		// 수를
																		// 반환한다.
					int maxBufferSize = 1024;
					// Reads at most 1024 bytes per step, sized by available(), and the loop ends
					// when read returns 0 or -1.
					int bufferSize = Math.min(bytesAvailable, maxBufferSize);

					byte[] buffer = new byte[bufferSize];
					// 파일로부터 버퍼의 길이만큼 읽는다. 읽을 바이트가 없다면 -1을
					// 반환.
					int bytesRead = fileInputStream.read(buffer, 0,
							bufferSize);
					// 읽을 데이터가 없을 때 까지 루프를 돈다.
					while (bytesRead > 0) {
						// 버퍼의 크기만큼 쓴다.
						output.write(buffer, 0, bufferSize);
						bytesAvailable = fileInputStream.available();
						bufferSize = Math.min(bytesAvailable, maxBufferSize);
						bytesRead = fileInputStream.read(buffer, 0,
								bufferSize);
					}
					fileInputStream.close(); // 파일 입력 스트림을 닫는다.
				}

				// 맨 마지막에는 닫아 줘야한다.

				output.writeBytes("\r\n");
				// The closing delimiter adds "--" after the boundary, which ends the multipart
				// body.
				output.writeBytes("--" + BOUNDARY + "--" + "\r\n");
				output.flush();

				in = httpUrlConnection.getInputStream();

				// The reply is collected byte by byte and then decoded as UTF-8 in one step.
				ByteArrayOutputStream sb = new ByteArrayOutputStream();
				while (true) {
					int ch = in.read();
					if (ch == -1) {
						break;
					}
					sb.write(ch);
				}
				result = sb.toString("UTF-8");

			} catch (Exception e) {
				// Any failure is only logged, and result stays "". onPostExecute then fails to
				// parse it and shows the server error toast.
				Log.e("ASDASDASD", e.toString());
			} finally {
				try {
					if (in != null)
						in.close();
					if (output != null)
						output.close();
					if (fileInputStream != null)
						fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (httpUrlConnection != null)
					httpUrlConnection.disconnect();
			}

			return result;
		}

		protected void onPostExecute(String result) {
			try {

				JSONObject json = null;
				json = new JSONObject(result);
				String resultdata = json.optString("result");

				String resulttext = json.optString("resulttext");

				// On success the static attachment list is cleared so the next dialog starts
				// empty, and the entry list is fetched again.
				if (resultdata.equals("0")) {
					Dialog(resulttext);
				} else {
					arrFilePath.clear();
					loadUccList();
				}
				progressDialog.dismiss();
			} catch (Exception e) {
				progressDialog.dismiss();
				Toast.makeText(DetailUccList.this,
						getString(R.string.server_error), Toast.LENGTH_LONG)
						.show();
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
		}
	} // end AsyncTask
	
	/**
	 * Captures postParameters and eNetType when constructed, so a later request that replaces
	 * those fields does not change this task's body or how its reply is dispatched.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		private final ArrayList<NameValuePair> taskParameters = postParameters;
		private final ENET_TYPE taskNetType = eNetType;

		@Override
		protected String doInBackground(String... mUrl) {
			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);
			HttpClient client = new DefaultHttpClient(params);

			// Allows 15 seconds to connect and 10 seconds between reads.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpPost request = new HttpPost(mUrl[0]);
			
			try {
				// If encoding fails, the request goes out without a body.
				request.setEntity(new UrlEncodedFormEntity(taskParameters,
						"UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			try {
				HttpResponse response = client.execute(request);
				String result = null;
				if (response.getEntity() != null) {
					try {
						result = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// Returns the body text, or null when the response has no entity or reading it
				// failed; every caught connection error also ends in null.
				return result;
			} catch (ConnectTimeoutException e) {

			} catch (UnknownHostException e) {

			} catch (SocketTimeoutException e) {

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Each task creates its own client, so its connection manager is shut down when
				// the request ends, whatever the outcome.
				client.getConnectionManager().shutdown();
			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			eNetType = taskNetType;
			try {
				// A null reply shows the connection-failed toast, a blank reply shows the server
				// error dialog, and only non-blank text reaches processEntity.
				if (result == null) {
					Log2.e("result is null");
					progressDialog.dismiss();
					Toast.makeText(DetailUccList.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
				} else if (result.trim().length() > 0) {
					processEntity(result);
				} else {
					Log2.e("result is empty");
					progressDialog.dismiss();
					Dialog(getString(R.string.server_error));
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
	 * Reads arrUccList directly rather than a copy, which is why changes to the list are followed
	 * by a new adapter.
	 */
	private  class MyListAdapter extends BaseAdapter {
		LayoutInflater inflater;

		public MyListAdapter(Context context) {
			inflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return arrUccList.size();
		}

		public Object getItem(int position) {
			return arrUccList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses a recycled row view when one is passed in and inflates a new row only
			// otherwise.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_ucc_detail,
						parent, false);
			}

			TextView subject = (TextView) convertView.findViewById(R.id.title1);
			TextView regdatetime = (TextView) convertView
					.findViewById(R.id.title2);

			TextView startPoint = (TextView) convertView
					.findViewById(R.id.start_point);
			
			TextView people = (TextView) convertView.findViewById(R.id.people);
			
			UCCInfo uccInfo = arrUccList.get(position);

			subject.setText(uccInfo.getTitle());

			// Puts the name and registration date on one line, separated by a space.
			regdatetime.setText(String.format("%s %s", uccInfo.getInfo1(),
					uccInfo.getInfo2()));

			// The average is shown with one decimal, for example "3.456" becomes "3.5" and "0"
			// becomes "0.0". parseAttenderList makes sure it is never empty.
			startPoint.setText(String.format("%.1f",
					Float.parseFloat(uccInfo.getInfo3())));
			
			// The rating count is shown in parentheses, for example "12" becomes "(12)".
			people.setText(String.format("(%s)", uccInfo.getInfo4()));
			
			return convertView;
		}
	}
	
	
}
