/*
 * Builds the practice tab's menu grid, choosing its tiles from the stored lite flag, school type
 * and cached public interview room title. Each tile tap either opens another screen or starts a
 * server request whose JSON reply decides the next screen. A separate path asks for camera and
 * then microphone permission, launches a QR scanner, and parses the scanned text as a URI. The
 * parsed URI either picks extras for the QR dispatcher screen or opens a web link. Requests go
 * through Retrofit with short timeouts and an auto-retry callback, or through an AsyncTask that
 * posts form fields with the Apache client and hands the body to the NCS question parser. The list
 * arrdaoMenus is shared by the grid listener, the adapter and the public room check, which may
 * add, replace or remove its first tile after the grid is attached.
 */
package com.lorlelix.selfview2.practice;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlelix.selfview2.ListInterviewContest;
import com.lorlelix.selfview2.ListProject;
import com.lorlelix.selfview2.NCS.NCSSelectQuestion;
import com.lorlelix.selfview2.NCS.NCSStep1;
import com.lorlelix.selfview2.NCS.expendablelist.DaoGroupEntity;
import com.lorlelix.selfview2.NCS.expendablelist.DaoGroupItemEntity;
import com.lorlelix.selfview2.QRIntentClassification;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.selfview2.dao.DaoMenu;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.game.CompetenceTestGameActivity;
import com.lorlelix.selfview2.game.ListGame;
import com.lorlelix.selfview2.interviewroom.ListPublicInterviewRoom;
import com.lorlelix.selfview2.interviewroom.SearchInterviewClassroom;
import com.lorlelix.selfview2.interviewvideo.ListVideoInterview;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;
import com.lorlelix.util.SelfviewApplication;
import com.google.zxing.client.android.CaptureActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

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
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Runs inside a tab host. onResume marks tab 0 as current, and the back-key dialog is built on
 * getParent() rather than on this activity.
 */
public class TabPracticeSelectMain extends BaseActivity {
	ImageButton btnQRScan;
	ImageButton btnSearch;
	private SelfviewApplication application;
	/**
	 * Type keys stored on each DaoMenu. The click listeners compare a tile's type with these keys
	 * using equals, so a tile whose type matches none of them does nothing when tapped.
	 */
	private static final String AI_GAME = "ai_game";
	private static final String CONTEST = "contest";
	private static final String CATEGORY_INTERVIEW_PRACTICE_BY_TYPE = "category_interview_practice_by_type";
	private static final String NCS = "ncs";
	private static final String FOREIGN = "foreign";
	private static final String IPSI = "ipsi";
	private static final String PUBLIC_INTERVIEW_ROOM = "public_interview_room";
	private static final String ANSWER_CASE_REPORT_PRACTICE = "answer_case_report_practice";
	private static final String INTERVIEW_ASSIGNMENT = "interview_assignment";
	private static final String AI_JOB_INTERVIEW = "ai_job_interview";
	private static final String IN_DEPTH_INTERVIEW = "in-depth_interview";
	private static final String AI_COMPETENCY_TEST_PREPARATION = "ai_competency_test_preparation";
	/**
	 * Height in pixels that the grid may fill, set by the global layout listener. It stays 0 until
	 * the first layout pass, and the adapter reads it each time it builds a tile.
	 */
	private int nViewHeight;
	/**
	 * Per-row pixel allowance that the adapter subtracts once for each row. It is set to one dp in
	 * pixels, e.g. 3 on a density of 3.0.
	 */
	private int nLineTotalHeight;
	/**
	 * Tiles in display order. Index 0 holds the public interview room tile when it exists, and
	 * isPublicInterviewroomSetting looks only at that index to find it.
	 */
	private ArrayList<DaoMenu> arrdaoMenus;
	GridView gridCategory;
	MenuListAdapter menuListAdapter;
	
	LocalDataStore localDataStore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tab_interview_practice_select_main2);
		
		application = (SelfviewApplication) this.getApplicationContext();
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
        int screenWidth = metrics.heightPixels;
        int mDensity = metrics.densityDpi;
        final float density = metrics.density;
        
        final LinearLayout linearRoot = (LinearLayout)findViewById(R.id.linearRoot);
        final RelativeLayout rlTitle = (RelativeLayout)findViewById(R.id.rlTitle);
        // The listener fires on every layout pass, not just once, so both heights track later size
        // changes. The adapter only picks up new values the next time getView runs.
        linearRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// Root height minus the title bar and 56 dp. For example, a 2000 px root, a 150 px
				// title and density 3.0 give 2000 - 150 - 168 = 1682 px.
				nViewHeight = linearRoot.getHeight()-rlTitle.getHeight()-(int)(density * 56);

				// The int cast truncates, so a density of 2.625 gives 2 px.
				nLineTotalHeight = (int)density;
			}
		});
		
		btnQRScan = (ImageButton)findViewById(R.id.btnQRScan);
		btnSearch = (ImageButton)findViewById(R.id.btnSearch);
		
		// One spinner shared by goNcsBase, getCategory and getGameLevel2Info. It must exist before
		// any tile tap or network callback calls show or dismiss on it.
		progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        
        localDataStore = LocalDataStore.getInstance(this);

        gridCategory = (GridView)findViewById(R.id.gridCategory);
        // The tapped tile's DaoMenu type picks the action. The position indexes arrdaoMenus
        // directly, which lines up with the grid because the adapter holds the same list object.
        gridCategory.setOnItemClickListener((parent, view, position, id) -> {
			String type = arrdaoMenus.get(position).getType();
			if(type.equals(PUBLIC_INTERVIEW_ROOM)) {
				Intent intent = new Intent(TabPracticeSelectMain.this, ListPublicInterviewRoom.class);
				intent.putExtra("title", localDataStore.getPublicInterviewroomTitle());
				startActivity(intent);
			} else if(type.equals(CATEGORY_INTERVIEW_PRACTICE_BY_TYPE)) {
				// An empty type extra opens the general by-type list. The FOREIGN and IPSI tiles
				// send their own type key to the same screen.
				Intent intent2 = new Intent(TabPracticeSelectMain.this, ListPracticeInterviewStep1_1.class);
				intent2.putExtra("type", "");
				intent2.putExtra("title", arrdaoMenus.get(position).getName());
				startActivity(intent2);
			} else if(type.equals(NCS)) {
				Intent intent = new Intent(this, NCSStep1.class);
				intent.putExtra("type", "");
				intent.putExtra("title", arrdaoMenus.get(position).getName());
				startActivity(intent);
			} else if(type.equals(FOREIGN)) {
				Intent intent = new Intent(this, ListPracticeInterviewStep1_1.class);
				intent.putExtra("type", arrdaoMenus.get(position).getType());
				intent.putExtra("title", arrdaoMenus.get(position).getName());
				startActivity(intent);
			} else if(type.equals(IPSI)) {
				Intent intent = new Intent(this, ListPracticeInterviewStep1_1.class);
				intent.putExtra("type", arrdaoMenus.get(position).getType());
				intent.putExtra("title", arrdaoMenus.get(position).getName());
				startActivity(intent);
			} else if(type.equals(ANSWER_CASE_REPORT_PRACTICE)) {
				Intent intent = new Intent(this, ListVideoInterview.class);
				startActivity(intent);
			} else if(type.equals(CONTEST)) {
				Intent intent = new Intent(this, ListInterviewContest.class);
				startActivity(intent);
			} else if(type.equals(INTERVIEW_ASSIGNMENT)) {
				Intent intent = new Intent(this, ListProject.class);
				startActivity(intent);
			} else if(type.equals(AI_GAME)) {
				Intent intent = new Intent(this, CompetenceTestGameActivity.class);
				startActivity(intent);
			} else if(type.equals(AI_JOB_INTERVIEW)) {
				// These two tiles send a category1seq to the server. The reply, not this listener,
				// decides whether the step 1_2 list opens or a message dialog appears.
				getCategory("2475");
			} else if(type.equals(IN_DEPTH_INTERVIEW)) {
				getCategory("deep_interview");
			} else if(type.equals(AI_COMPETENCY_TEST_PREPARATION)) {
				// The game level is fetched from the server before the preparation screen can
				// open.
				getGameLevel2Info();
			}
		});
        arrdaoMenus = new ArrayList<DaoMenu>();
        
        // Uses the title cached from an earlier run so the room tile appears before the server
        // check answers. It is inserted at index 0 because isPublicInterviewroomSetting later
        // corrects the tile by looking only there.
        if(!localDataStore.getPublicInterviewroomTitle().trim().equals("")) {
        	Log2.i("PublicInterviewroomTitle:"+localDataStore.getPublicInterviewroomTitle());
	        DaoMenu daoMenu = new DaoMenu();
	        daoMenu.setName(localDataStore.getPublicInterviewroomTitle().trim());
	        daoMenu.setType(PUBLIC_INTERVIEW_ROOM);
	        daoMenu.setImgSrc(R.drawable.ic_practice_main_open_interviewroom);
	        arrdaoMenus.add(0, daoMenu);
        }
        
        // Added in every mode, right after the optional room tile.
        DaoMenu daoMenu21 = new DaoMenu();
        daoMenu21.setName(getString(R.string.Practice_Main_Category_AICompetencyTest));
        daoMenu21.setType(AI_COMPETENCY_TEST_PREPARATION);
        daoMenu21.setImgSrc(R.drawable.ic_practice_main_ai_competency);
        arrdaoMenus.add(daoMenu21);

		// Lite mode gets the AI job interview and in-depth interview tiles, both routed through
		// getCategory, in place of the by-type tile.
		if (localDataStore.isLite()) {
			DaoMenu daoMenu201 = new DaoMenu();
			daoMenu201.setName(getString(R.string.new_main_tab3_10));
			daoMenu201.setType(AI_JOB_INTERVIEW);
			daoMenu201.setImgSrc(R.drawable.ic_practice_main_ai_competency);
			arrdaoMenus.add(daoMenu201);
			
			DaoMenu daoMenu202 = new DaoMenu();
			daoMenu202.setName(getString(R.string.new_main_tab3_11));
			daoMenu202.setType(IN_DEPTH_INTERVIEW);
			daoMenu202.setImgSrc(R.drawable.ic_practice_main_ncs);
			arrdaoMenus.add(daoMenu202);
		} else {
			DaoMenu daoMenu1 = new DaoMenu();
	        daoMenu1.setName(getString(R.string.Practice_Main_Category_ByType));
	        daoMenu1.setType(CATEGORY_INTERVIEW_PRACTICE_BY_TYPE);
	        daoMenu1.setImgSrc(R.drawable.ic_practice_main_ai_bytype);
	        arrdaoMenus.add(daoMenu1);
		}
        
        // The NCS tile shows for hs only outside lite mode, and for college or kiup in either
        // mode. For example, lite mode with hs gets no NCS tile, while lite mode with college
        // does.
        if((!localDataStore.isLite() && localDataStore.getSchoolType().equals("hs")) ||
        		localDataStore.getSchoolType().equals("college") ||
        		localDataStore.getSchoolType().equals("kiup"))
        {
	        DaoMenu daoMenu2 = new DaoMenu();
	        daoMenu2.setName(getString(R.string.Practice_Main_Category_NCS));
	        daoMenu2.setType(NCS);
	        daoMenu2.setImgSrc(R.drawable.ic_practice_main_ncs);
	        arrdaoMenus.add(daoMenu2);
        }

    	// chs adds an IPSI tile in any mode. The hs check below can also add an IPSI tile, but a
    	// school type cannot equal both values, so at most one IPSI tile is added.
    	if(localDataStore.getSchoolType().equals("chs")){
	        DaoMenu daoMenu20 = new DaoMenu();
	        daoMenu20.setName(getString(R.string.category_department_major_interview));
	        daoMenu20.setType(IPSI);
	        daoMenu20.setImgSrc(R.drawable.ic_practice_main_college);
	        arrdaoMenus.add(daoMenu20);
		}
		
        // Non-lite mode always adds FOREIGN, and for hs it also adds the college IPSI tile after
        // it.
        if(!localDataStore.isLite()) {
	        DaoMenu daoMenu3 = new DaoMenu();
	        daoMenu3.setName(getString(R.string.Practice_Main_Category_Foreign));
	        daoMenu3.setType(FOREIGN);
	        daoMenu3.setImgSrc(R.drawable.ic_practice_main_foreign);
	        arrdaoMenus.add(daoMenu3);
	        if (localDataStore.getSchoolType().equals("hs")) {
		        DaoMenu daoMenu4 = new DaoMenu();
		        daoMenu4.setName(getString(R.string.Practice_Main_Category_College));
		        daoMenu4.setType(IPSI);
		        daoMenu4.setImgSrc(R.drawable.ic_practice_main_college);
		        arrdaoMenus.add(daoMenu4);
			}
        }

        // The last four tiles, answer cases, contest, assignment and AI game, are added in every
        // mode and in this order.
        DaoMenu daoMenu5 = new DaoMenu();
        daoMenu5.setName(getString(R.string.Practice_Main_Category_AnsweringCases));
        daoMenu5.setType(ANSWER_CASE_REPORT_PRACTICE);
        daoMenu5.setImgSrc(R.drawable.ic_practice_main_answeringcases);
        arrdaoMenus.add(daoMenu5);
        
        DaoMenu daoMenu6 = new DaoMenu();
        daoMenu6.setName(getString(R.string.Practice_Main_Category_Competition));
        daoMenu6.setType(CONTEST);
        daoMenu6.setImgSrc(R.drawable.ic_practice_main_competition);
        arrdaoMenus.add(daoMenu6);

        DaoMenu daoMenu7 = new DaoMenu();
        daoMenu7.setName(getString(R.string.Practice_Main_Category_Project));
        daoMenu7.setType(INTERVIEW_ASSIGNMENT);
        daoMenu7.setImgSrc(R.drawable.ic_practice_main_project);
        arrdaoMenus.add(daoMenu7);

		DaoMenu daoMenu8 = new DaoMenu();
		daoMenu8.setName(getString(R.string.Practice_Main_Category_AIGame));
		daoMenu8.setType(AI_GAME);
		daoMenu8.setImgSrc(R.drawable.ic_practice_main_ai_game);
		arrdaoMenus.add(daoMenu8);
		
		// The adapter is built here but attached to the grid only in
		// isPublicInterviewroomSetting's callbacks. The grid therefore stays empty until that
		// request answers or finally fails.
		menuListAdapter = new MenuListAdapter(this, arrdaoMenus);
		
		
        // The search button opens the interview classroom search screen with no extras.
        btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TabPracticeSelectMain.this, SearchInterviewClassroom.class);
				startActivity(intent);
			}
		});
        
        btnQRScan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Camera permission is asked first. permissionlistener1 then asks for
				// RECORD_AUDIO, and the scanner opens through next only after both are granted. A
				// denial at either step ends the chain without any further action.
				TedPermission.with(TabPracticeSelectMain.this)
						.setPermissionListener(permissionlistener1)
						.setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
						.setDeniedMessage("계속하려면 설정 > 앱 > "+getString(R.string.app_name)+" > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
						.setPermissions(Manifest.permission.CAMERA)
						.check();
			}
		});

		// Starts the server check that attaches the adapter. It must run after menuListAdapter and
		// arrdaoMenus are fully built, since its callbacks use both.
		isPublicInterviewroomSetting();
	}

	// After the camera permission, the microphone permission is requested before scanning
	PermissionListener permissionlistener1 = new PermissionListener() {
		@Override
		public void onPermissionGranted() {
			TedPermission.with(TabPracticeSelectMain.this)
					.setPermissionListener(permissionlistener2)
					.setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
					.setDeniedMessage("계속하려면 설정 > 앱 > "+getString(R.string.app_name)+" > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
					.setPermissions(Manifest.permission.RECORD_AUDIO)
					.check();
		}

		@Override
		public void onPermissionDenied(ArrayList<String> deniedPermissions) {
		}
	};

	/**
	 * Last link of the permission chain, reached only once RECORD_AUDIO is granted.
	 */
	PermissionListener permissionlistener2 = new PermissionListener() {
		@Override
		public void onPermissionGranted() {
			next();
		}

		@Override
		public void onPermissionDenied(ArrayList<String> deniedPermissions) {
		}
	};

	/**
	 * The scan result comes back to onActivityResult under the QR_SCAN request code.
	 */
	private void next() {
		Intent intent = new Intent(this, CaptureActivity.class);
		startActivityForResult(intent, QR_SCAN);
	}
	
	/**
	 * Form fields that RetriveTask posts. Each caller replaces it with a new empty list before
	 * starting a task, so those requests go out with no fields.
	 */
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	/**
	 * Builds the config URL from the school code, replaces "co.kr" with the stored third domain,
	 * and hands it to RetriveTask. The reply then goes through processEntity.
	 */
	private void getNCSMenuVisible() {
		postParameters = new ArrayList<NameValuePair>();
		String url = "https://"+localDataStore.getSchoolCode()+"/ajax/app.loadconfig.ajax.php";
		url = url.replace("co.kr", localDataStore.getThirdDomain());
		
		new RetriveTask().execute(url);
	}
	
	/**
	 * Shows the spinner, which parseNcsQuestion dismisses. A fixed host is used when the login
	 * language is CN; otherwise the host is built from the school code with the same domain swap
	 * as above.
	 */
	private void goNcsBase() {
		progressDialog.show();
		postParameters = new ArrayList<NameValuePair>();
		String url = "";
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/interview/ajax/load_baseability.ajax.php";
		} else {
			url = "https://"+localDataStore.getSchoolCode()+".interviewapp.example/interview/ajax/load_baseability.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(url);
	}
	
	/**
	 * Turns each entry of the ncs2 array into a group holding its skill name and definition, plus
	 * one item per comma-separated lowskill part. For example, lowskill "a,b,c" gives three items.
	 * An empty lowskill still gives one item with an empty name, because split returns the whole
	 * string when there is no comma.
	 */
	private void parseNcsQuestion(JSONObject jMainObj) {
		try {
			JSONArray jArray = jMainObj.getJSONArray("ncs2");
			int jArrayCount = jArray.length();
			// daoArrList is a field reused across calls, so it is cleared first to avoid keeping
			// groups from an earlier reply.
			daoArrList.clear();
			for(int i=0;i<jArrayCount;i++) {
				JSONObject JObject = jArray.getJSONObject(i);
				String ncsname = JObject.optString("skill");
				String ncsnamedefine = JObject.optString("skilldefine");
				//category1
				DaoGroupEntity daoGroupEntity = new DaoGroupEntity();
				daoGroupEntity.setAbility(ncsname);
				daoGroupEntity.setTypenumber("");
				daoGroupEntity.setTypenumberdefine(ncsnamedefine);
				
				String [] arrNcsname = JObject.optString("lowskill").split(",");
				int nNcsnameCount = arrNcsname.length;
				
				daoGroupEntity.getGroupItemCollection().clear();
				for(int j=0;j<nNcsnameCount;j++) {
					DaoGroupItemEntity daoGroupItemEntity = new DaoGroupItemEntity();
					daoGroupItemEntity.setGrade("");
					daoGroupItemEntity.setNumber("");
					daoGroupItemEntity.setName(arrNcsname[j]);
					daoGroupItemEntity.setSeq("");
					daoGroupEntity.getGroupItemCollection().add(daoGroupItemEntity);
				}
				
				daoArrList.add(daoGroupEntity);
				
			}
			
			// The list is sent with mode 3, a count of ten and empty category and ncsseq extras.
			// daoArrList travels as a Serializable extra, so its elements must be serializable
			// when the intent is marshalled.
			Intent intent = new Intent(this, NCSSelectQuestion.class);
			intent.putExtra("title", getString(R.string.new_main_tab3_8));
			intent.putExtra("mode", 3);
			intent.putExtra("category1", "");
			intent.putExtra("category2", "");
			intent.putExtra("category3", "");
			intent.putExtra("category4", "");
			intent.putExtra("ncsseq", "");
			intent.putExtra("list", daoArrList);
			intent.putExtra("ncsquestion_count", 10);
			startActivity(intent);

			
		} catch (JSONException e2) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
		// Reached both after success and after a JSON error, so the spinner closes on either path.
		progressDialog.dismiss();
	}
	
	/**
	 * Only a result of "1" moves on to parseNcsQuestion, and any other value is silently ignored.
	 * Unparsable JSON or a missing result key shows the server error toast instead.
	 */
	private void processEntity(String result)
			throws IllegalStateException, IOException {
		Log2.i("res : " + result);
		try {
			JSONObject jsonObj = new JSONObject(result);
			// getString throws JSONException when the key is missing, so such a reply lands in the
			// catch below.
			String nResult = jsonObj.getString("result").toString();
			
			if(nResult.equals("1"))
			{
				parseNcsQuestion(jsonObj);
			}
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	
	private ProgressDialog progressDialog = null;
	/**
	 * Asks the server for the category2 list under the given category1seq with type KR. A result
	 * of "0" shows resulttext in a dialog; any other result goes to jsonCategoryList, which may
	 * open ListPracticeInterviewStep1_2.
	 */
	public void getCategory(String category1seq) {
		Log2.i("getCategory");
		// Showing a dialog on a finishing activity can throw, so the spinner is skipped in that
		// case.
		if(!this.isFinishing()) {
			progressDialog.show();
		}
		
		// Three-second connect, read and write limits. Retries are left to AutoRetryCallback,
		// which calls onFinalFailure once it gives up.
		OkHttpClient okClient = new OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
		
		String url = "https://"+localDataStore.getSchoolCode()+".interviewapp.example";
		
		// The scalars converter hands the body back as a raw String, which is then parsed by hand
		// with JSONObject.
		Retrofit retrofit =new Retrofit.Builder()
				.baseUrl(url)
				.client(okClient)
        		.addConverterFactory(ScalarsConverterFactory.create())
        		.build();
		
		RetrofitService service = retrofit.create(RetrofitService.class);
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("want", "category2");
		params.put("category1seq", category1seq);
		params.put("type", "KR");
		
		Call<String> call = service.getCategory(params);
		
		call.enqueue(new AutoRetryCallback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// The spinner is dismissed before the success check, so an HTTP error status also
				// clears it. A non-2xx reply then does nothing else.
				if(progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (response.isSuccessful()) {
					String result = response.body();
					Log2.i("call.request().url():"+call.request().url().toString());
					Log2.i("result:"+result);
					try {
						JSONObject jMainObj = new JSONObject(result);
						// A missing result key reads as empty, which is not "0", so such a reply
						// is treated as a category list.
						String resultCode = jMainObj.optString("result","");
						if(resultCode.equals("0")) {
							String resultText = jMainObj.optString("resulttext");
							
							Dialog(resultText);
						} else {
							jsonCategoryList(jMainObj);

						}
						
					} catch(Exception e) {
						Log2.e("error:"+e.getMessage());
						Toast.makeText(TabPracticeSelectMain.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
					}
				}
			}
	        	
            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
            	if(progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
            	
            	Log2.e("onFinalFailure:"+t.getMessage());
            }
		});
		
	}
	
	/**
	 * Only when listcount is above zero does this build one DaoPracticeInterviewCategory2 per list
	 * entry, mapping seq to code, name to type name and type to type. A missing or zero listcount
	 * shows a no-data toast instead.
	 */
	private void jsonCategoryList(JSONObject jMainObj) {
    	
    	try {
    		ArrayList<DaoPracticeInterviewCategory2> mDaoArrList = new ArrayList<DaoPracticeInterviewCategory2>();
    		
			if(jMainObj.optInt("listcount")>0) {
    			
	    		// getJSONArray throws if list is absent even when listcount is positive. That
	    		// exception is caught below and only printed, so nothing is shown to the user.
	    		JSONArray jArray = jMainObj.getJSONArray("list");
	    		int nMax = jArray.length();
	    		for(int i=0;i<nMax;i++) {
	    			JSONObject JObject = jArray.getJSONObject(i);
	    			String name = JObject.optString("name").toString();
	    			String seq = JObject.optString("seq").toString();
	    			String type = JObject.optString("type").toString();
	    			DaoPracticeInterviewCategory2 mDao = new DaoPracticeInterviewCategory2();
	    			mDao.setCode(seq);
	    			mDao.setTypeName(name);
	    			mDao.setType(type);
	    			
	    			mDaoArrList.add(mDao);
	    		}
				
				// Resets the application's selected category list and stores max count 5, the
				// start mode and the tab index before opening step 1_2.
				application.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<>();
		        localDataStore.setMaxCount(5);
		        localDataStore.setStartMode("INTERVIEW_PRACTICE");
	    		localDataStore.setTabPracticeIndex("tab_ListPracticeInterviewStep1_1");
	    		
		        Intent intent = new Intent(TabPracticeSelectMain.this, ListPracticeInterviewStep1_2.class);
				intent.putExtra("code", "");
				intent.putExtra("list", mDaoArrList);
				startActivity(intent);
	    		
	    	} else {
	    		Toast.makeText(this, "데이터가 없습니다.", Toast.LENGTH_SHORT).show();
	    	}
    		
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
	
	/**
	 * The back key opens an exit dialog instead of leaving the tab, and choosing Yes kills the
	 * whole process.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		try {
			
			// If building the dialog on getParent() throws, the catch returns false and the key is
			// left unhandled.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (!isFinishing())){
				
				// 여기에서 종료 처리한다.
				new AlertDialog.Builder(getParent())
				.setTitle(getString(R.string.notifications))
            	.setMessage(getString(R.string.exit))
            	.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
            		public void onClick(DialogInterface dialog, int whichButton)  {
                           android.os.Process.killProcess(android.os.Process.myPid());
                    	}
            	})
	        	.setNegativeButton(getString(R.string.button_No), null).show();
				// Returning true consumes the key, so the default back handling never finishes the
				// activity.
				return true;
				
				
			}

		} catch (Exception e) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Marks tab 0 as current each time this screen comes back to the front.
		TabMain.G_TAB_INDEX = 0;
	}

	
	// setting qrScan Intent
	static final int QR_SCAN = 1001;

	/** QRcode 스캔 결과값 받은 후 반환 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful scan under QR_SCAN is handled. A cancelled scan or any other request
		// code does nothing.
		if(resultCode == RESULT_OK){
			if (requestCode == QR_SCAN) {
				if (data != null) {
					// SCAN_RESULT holds the decoded text. Null or blank text shows the no-data
					// dialog.
					String contents = data.getStringExtra("SCAN_RESULT");
					Log2.i("format:"+data.getStringExtra("SCAN_RESULT_FORMAT"));

					if(contents != null) {
						if(contents.trim().length() > 0) {
							Log2.i("Content:" + contents);
							
							// Uri.parse does not validate its input, so plain text can yield a
							// null scheme or authority. For example, "hello" has no scheme and
							// falls through to the customQR branch at the end.
							Uri mUri = Uri.parse(contents);
							String protocol = mUri.getScheme();
						    String server = mUri.getAuthority();
						    String path = mUri.getPath();
							
						    Log2.i("protocol:"+protocol);
						    Log2.i("server:"+server);
						    Log2.i("path:"+path);
						    
						    String processtype = null;
						    String univ = null;
						    
						    // getQueryParameter only works on hierarchical URIs. The authority
						    // check guards it, since an opaque URI such as "mailto:x" has a null
						    // authority.
						    if(server != null) {
						    	processtype = mUri.getQueryParameter("processtype");
						    	univ = mUri.getQueryParameter("univ");
						    	Log2.i("processtype:"+processtype);
						    }
						    // A recognised app link needs scheme http, a host containing
						    // interviewapp, path /loadqr.html and the id its processtype calls
						    // for. Each processtype forwards its own id extra plus processtype and
						    // univ to QRIntentClassification, and any mismatch shows the no-data
						    // dialog.
						    if(protocol != null && server != null && path != null && processtype != null) {
						    	// irquestionstart and irpractice both need a non-blank irseq.
						    	// homework and hwpractice need homeworkseq, and competition and
						    	// cppractice need competitionseq.
						    	if(processtype.equals("irquestionstart")) {
								    String irseq = mUri.getQueryParameter("irseq");
								    
								    if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && irseq != null && irseq.trim().length() > 0) {
								    	Intent intent = new Intent(this, QRIntentClassification.class);
										intent.putExtra("irseq",irseq);
										intent.putExtra("processtype",processtype);
										intent.putExtra("univ",univ);
										startActivity(intent);
								    } else {
								    	Dialog(getString(R.string.NoData));
								    }
								} else if(processtype.equals("homework")) {
									String homeworkseq = mUri.getQueryParameter("homeworkseq");
									if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && homeworkseq != null && homeworkseq.trim().length() > 0) {
								    	Intent intent = new Intent(this, QRIntentClassification.class);
								    	intent.putExtra("homeworkseq",homeworkseq);
										intent.putExtra("processtype",processtype);
										intent.putExtra("univ",univ);
										startActivity(intent);
								    } else {
								    	Dialog(getString(R.string.NoData));
								    }
								} else if(processtype.equals("competition")) {
									String competitionseq = mUri.getQueryParameter("competitionseq");
									if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && competitionseq != null && competitionseq.trim().length() > 0) {
								    	Intent intent = new Intent(this, QRIntentClassification.class);
								    	intent.putExtra("competitionseq",competitionseq);
										intent.putExtra("processtype",processtype);
										intent.putExtra("univ",univ);
										startActivity(intent);
								    } else {
								    	Dialog(getString(R.string.NoData));
								    }
								} else if(processtype.equals("irpractice")) {
									
								    String irseq = mUri.getQueryParameter("irseq");
								    
								    if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && irseq != null && irseq.trim().length() > 0) {
								    	Intent intent = new Intent(this, QRIntentClassification.class);
										intent.putExtra("irseq",irseq);
										intent.putExtra("processtype",processtype);
										intent.putExtra("univ",univ);
										startActivity(intent);
								    } else {
								    	Dialog(getString(R.string.NoData));
								    }
								} else if(processtype.equals("hwpractice")) {
									String homeworkseq = mUri.getQueryParameter("homeworkseq");
									if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && homeworkseq != null && homeworkseq.trim().length() > 0) {
								    	Intent intent = new Intent(this, QRIntentClassification.class);
								    	intent.putExtra("homeworkseq",homeworkseq);
										intent.putExtra("processtype",processtype);
										intent.putExtra("univ",univ);
										startActivity(intent);
								    } else {
								    	Dialog(getString(R.string.NoData));
								    }
								} else if(processtype.equals("cppractice")) {
									String competitionseq = mUri.getQueryParameter("competitionseq");
									if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && competitionseq != null && competitionseq.trim().length() > 0) {
								    	Intent intent = new Intent(this, QRIntentClassification.class);
								    	intent.putExtra("competitionseq",competitionseq);
										intent.putExtra("processtype",processtype);
										intent.putExtra("univ",univ);
										startActivity(intent);
								    } else {
								    	Dialog(getString(R.string.NoData));
								    }
								} else if(processtype.equals("follow")) {
									// follow needs both isseq and quseq to be non-blank and
									// forwards both of them.
									if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html")) {
								    	String isseq = mUri.getQueryParameter("isseq");
									    String quseq = mUri.getQueryParameter("quseq");
									    
									    if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && isseq != null && isseq.trim().length() > 0 && quseq != null && quseq.trim().length() > 0) {
									    	Intent intent = new Intent(this, QRIntentClassification.class);
											intent.putExtra("isseq",isseq);
											intent.putExtra("processtype",processtype);
											intent.putExtra("univ",univ);
											intent.putExtra("quseq", quseq);
									    	startActivity(intent);
									    } else {
									    	Dialog(getString(R.string.NoData));
									    }
								    } else {
								    	Dialog(getString(R.string.NoData));
								    }
								} else if(processtype.equals("ncscategory4")){
									// ncscategory4 needs both ncsseq and typenumber to be
									// non-blank and forwards both of them.
									if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html")) {
								    	String ncsseq = mUri.getQueryParameter("ncsseq");
									    String typenumber = mUri.getQueryParameter("typenumber");
									    
									    if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && ncsseq != null && ncsseq.trim().length() > 0 && typenumber != null && typenumber.trim().length() > 0) {
									    	Intent intent = new Intent(this, QRIntentClassification.class);
									    	intent.putExtra("ncsseq",ncsseq);
											intent.putExtra("processtype",processtype);
											intent.putExtra("univ",univ);
											intent.putExtra("typenumber", typenumber);
									    	startActivity(intent);
									    } else {
									    	Dialog(getString(R.string.NoData));
									    }
								    } else {
								    	Dialog(getString(R.string.NoData));
								    }
								} else if(processtype.trim().length() > 0) {
									String qulist = mUri.getQueryParameter("qulist");
								    if(qulist != null) {
								    	if(protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && qulist.trim().length() > 0) {
									    	String lang = mUri.getQueryParameter("lang");
									    	Intent intent = new Intent(this, QRIntentClassification.class);
									    	intent.putExtra("qulist",qulist);
											intent.putExtra("processtype",processtype);
											intent.putExtra("univ",univ);
											intent.putExtra("lang", lang);
									    	startActivity(intent);
									    } else {
									    	Dialog(getString(R.string.NoData));
									    }
								    } else {
								    	Dialog(getString(R.string.NoData));
								    }
								} else {
									Dialog(getString(R.string.NoData));
								}
						    } else if(protocol != null && server != null) {
								if (Patterns.WEB_URL.matcher(contents).matches()) {
									if(contents.startsWith("HTTP://")) {
										contents = "http"+contents.substring(4);
									} else if(contents.startsWith("HTTPS://")) {
										contents = "https"+contents.substring(5);
									}
									//QR인식한 값이 웹일경우
									Intent intent = new Intent(Intent.ACTION_VIEW);
									Log2.i("url:"+contents);
									intent.setData(Uri.parse(contents));
									startActivity(intent);
								} else {
									//QR인식한 값이 웹이 아닐경우 
									Intent intent = new Intent(this, QRIntentClassification.class);
									intent.putExtra("contents",contents);
									intent.putExtra("processtype","customQR");
									startActivity(intent);
								}
							} else {
								//QR인식한 값이 웹이 아닐경우 
								Intent intent = new Intent(this, QRIntentClassification.class);
								intent.putExtra("contents",contents);
								intent.putExtra("processtype","customQR");
								startActivity(intent);
							}
						} else {
							Dialog(getString(R.string.NoData));
						}
					} else {
						Dialog(getString(R.string.NoData));
					}
				}
			}
		}
	}
	
	/**
	 * Shows a message with a single Close button on this activity. It is used for server
	 * resulttext, failure messages and unmatched QR codes.
	 */
	private void Dialog(String message){
		AlertDialog.Builder aDialog = new AlertDialog.Builder(this);
		aDialog.setTitle(getString(R.string.notifications));
		aDialog.setMessage(message)
        	.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
                }
        	});
        
        AlertDialog alert = aDialog.create();
        alert.show();
	}
	
	/**
	 * Holds the parsed NCS groups between parseNcsQuestion and the intent that carries them to the
	 * question screen.
	 */
	private ArrayList<DaoGroupEntity> daoArrList = new ArrayList<DaoGroupEntity>();
	
	/**
	 * Dispatches a tap by tile type the same way as the onCreate listener, except that AI_GAME
	 * opens ListGame instead of CompetenceTestGameActivity.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick( AdapterView<?> av, View v, int po, long id) {
			
			String type = arrdaoMenus.get(po).getType();
			if(type.equals(PUBLIC_INTERVIEW_ROOM)) {
				Intent intent = new Intent(TabPracticeSelectMain.this, ListPublicInterviewRoom.class);
				intent.putExtra("title", localDataStore.getPublicInterviewroomTitle());
				startActivity(intent);
			} else if(type.equals(CATEGORY_INTERVIEW_PRACTICE_BY_TYPE)) {
				Intent intent2 = new Intent(TabPracticeSelectMain.this, ListPracticeInterviewStep1_1.class);
				intent2.putExtra("type", "");
				intent2.putExtra("title", arrdaoMenus.get(po).getName());
				startActivity(intent2);
			} else if(type.equals(NCS)) {
				Intent intent = new Intent(TabPracticeSelectMain.this, NCSStep1.class);
				intent.putExtra("type", "");
				intent.putExtra("title", arrdaoMenus.get(po).getName());
				startActivity(intent);
			} else if(type.equals(FOREIGN)) {
				Intent intent = new Intent(TabPracticeSelectMain.this, ListPracticeInterviewStep1_1.class);
				intent.putExtra("type", arrdaoMenus.get(po).getType());
				intent.putExtra("title", arrdaoMenus.get(po).getName());
				startActivity(intent);
			} else if(type.equals(IPSI)) {
				Intent intent = new Intent(TabPracticeSelectMain.this, ListPracticeInterviewStep1_1.class);
				intent.putExtra("type", arrdaoMenus.get(po).getType());
				intent.putExtra("title", arrdaoMenus.get(po).getName());
				startActivity(intent);
			} else if(type.equals(ANSWER_CASE_REPORT_PRACTICE)) {
				Intent intent = new Intent(TabPracticeSelectMain.this, ListVideoInterview.class);
				startActivity(intent);
			} else if(type.equals(CONTEST)) {
				Intent intent = new Intent(TabPracticeSelectMain.this, ListInterviewContest.class);
				startActivity(intent);
			} else if(type.equals(INTERVIEW_ASSIGNMENT)) {
				Intent intent = new Intent(TabPracticeSelectMain.this, ListProject.class);
				startActivity(intent);
			} else if(type.equals(AI_GAME)) {
				Intent intent = new Intent(TabPracticeSelectMain.this, ListGame.class);
				startActivity(intent);
			} else if(type.equals(AI_JOB_INTERVIEW)) {
				getCategory("2475");
			} else if(type.equals(IN_DEPTH_INTERVIEW)) {
				getCategory("deep_interview");
			} else if(type.equals(AI_COMPETENCY_TEST_PREPARATION)) {
				getGameLevel2Info();
			}
			
			
		}
	};
	
	/**
	 * Asks the server whether a public interview room is set up and keeps tile 0 and the cached
	 * title in line with the answer. An is value of "1" with a non-blank name inserts or replaces
	 * the room tile. Any other answer clears the title and removes the tile if it is present.
	 */
	private void isPublicInterviewroomSetting(){
		OkHttpClient okClient = new OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
		
		String url = "https://"+localDataStore.getSchoolCode()+".interviewapp.example";
		
		Retrofit retrofit =new Retrofit.Builder()
				.baseUrl(url)
				.client(okClient)
        		.addConverterFactory(ScalarsConverterFactory.create())
        		.build();
		
		RetrofitService service = retrofit.create(RetrofitService.class);
		HashMap<String, Object> params = new HashMap<String, Object>();
		Call<String> call = service.isPublicInterviewroomSetting(params);
		
		call.enqueue(new AutoRetryCallback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				// The adapter is attached on every answer so the grid is drawn with whatever tiles
				// exist, even when the reply is an error.
				gridCategory.setAdapter(menuListAdapter);
				if (response.isSuccessful()) {
					String result = response.body();
					Log2.i("result:"+result);
					try {
						JSONObject jMainObj = new JSONObject(result);
						String resultCode = jMainObj.optString("result","");
						if(resultCode.equals("1")) {
							String is = jMainObj.optString("is","");
							if(is.equals("1")) {
								localDataStore.setPublicInterviewroomTitle(jMainObj.optString("name",""));
						        if(!localDataStore.getPublicInterviewroomTitle().trim().equals("")) {
						        	Log2.i("PublicInterviewroomTitle:"+localDataStore.getPublicInterviewroomTitle());
							        DaoMenu daoMenu = new DaoMenu();
							        daoMenu.setType(PUBLIC_INTERVIEW_ROOM);
							        daoMenu.setName(localDataStore.getPublicInterviewroomTitle().trim());
							        daoMenu.setImgSrc(R.drawable.ic_practice_main_open_interviewroom);
							        
							        // Index 0 is checked because onCreate inserts the room tile
							        // only there. arrdaoMenus always holds the tiles added in
							        // every mode, so get(0) cannot fail.
							        if(arrdaoMenus.get(0).getType().equals(PUBLIC_INTERVIEW_ROOM)) {
							        	arrdaoMenus.set(0, daoMenu);
							        } else {
							        	arrdaoMenus.add(0, daoMenu);
							        }
							        menuListAdapter.notifyDataSetChanged();
						        } else {
						        	if(arrdaoMenus.get(0).getType().equals(PUBLIC_INTERVIEW_ROOM)) {
							        	arrdaoMenus.remove(0);
							        	menuListAdapter.notifyDataSetChanged();
							        }
						        }
							} else {
								// An is value other than "1" means there is no room. The cached
								// title is cleared so the tile is not added again on the next
								// onCreate.
								localDataStore.setPublicInterviewroomTitle("");
								if(arrdaoMenus.get(0).getType().equals(PUBLIC_INTERVIEW_ROOM)) {
						        	arrdaoMenus.remove(0);
						        	menuListAdapter.notifyDataSetChanged();
						        }
							}
						} else {
							// A result other than "1" is handled the same way as "no room".
							localDataStore.setPublicInterviewroomTitle("");
							if(arrdaoMenus.get(0).getType().equals(PUBLIC_INTERVIEW_ROOM)) {
					        	arrdaoMenus.remove(0);
					        	menuListAdapter.notifyDataSetChanged();
					        }
						}
						
						
					} catch(Exception e) {
						// A body that fails to parse is only logged, and the grid keeps the
						// adapter attached above.
						Log2.e("error:"+e.getMessage());
					}
				}
			}
				
			@Override
			public void onFinalFailure(Call<String> call, Throwable t) {
				// The adapter is also attached once retries run out, so the grid still shows the
				// tiles built from the cached title.
				gridCategory.setAdapter(menuListAdapter);
				Log2.e("onFinalFailure:"+t.getMessage());
			}
		});
	}
	
	/**
	 * Fetches gamelevel2 and opens AiCompetencyTestPreparationActivity with it. A result of "0"
	 * shows resulttext in a dialog instead.
	 */
	private void getGameLevel2Info(){
		OkHttpClient okClient = new OkHttpClient.Builder().connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();
		
		String url = "https://"+localDataStore.getSchoolCode()+".interviewapp.example";
		
		Retrofit retrofit =new Retrofit.Builder()
				.baseUrl(url)
				.client(okClient)
        		.addConverterFactory(ScalarsConverterFactory.create())
        		.build();
		
		RetrofitService service = retrofit.create(RetrofitService.class);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The spinner is shown before the call is enqueued and dismissed in both callbacks.
		progressDialog.show();
		Call<String> call = service.getGameLevel2Info(params);
		
		call.enqueue(new AutoRetryCallback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				progressDialog.dismiss();
				if (response.isSuccessful()) {
					String result = response.body();
					Log2.i("call.request().url():"+call.request().url().url().toString());
					Log2.i("result:"+result);
					try {
						JSONObject jMainObj = new JSONObject(result);
						String resultCode = jMainObj.optString("result","");
						if(resultCode.equals("0")) {
							String resultText = jMainObj.optString("resulttext");
							
							Dialog(resultText);
							return;
						}
						// optInt gives 0 when the key is missing or not numeric, and that 0 is
						// still passed on to the next screen.
						final int gamelevel2 = jMainObj.optInt("gamelevel2");
						
						
						Intent intent = new Intent(TabPracticeSelectMain.this, AiCompetencyTestPreparationActivity.class);
						intent.putExtra("gamelevel2", gamelevel2);
						startActivity(intent);
						
					} catch(Exception e) {
						Log2.e("error:"+e.getMessage());
						Toast.makeText(TabPracticeSelectMain.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
					}
				}
			}
				
			@Override
			public void onFinalFailure(Call<String> call, Throwable t) {
				progressDialog.dismiss();
				// On final failure, the throwable's localized message is shown in a dialog.
				Dialog(t.getLocalizedMessage());
				Log2.e("onFinalFailure:"+t.getMessage());
			}
		});
		
	}
	
	/**
	 * Grid adapter over the same list object as arrdaoMenus, so changes made to arrdaoMenus appear
	 * after notifyDataSetChanged.
	 */
	private class MenuListAdapter extends BaseAdapter{
		LayoutInflater inflater;
		Context context;
		ArrayList<DaoMenu> daoMenus;
		ViewGroup.LayoutParams layoutParams;
		
		public MenuListAdapter(Context context, ArrayList<DaoMenu> daoMenus) {
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
			this.context = context;
			this.daoMenus = daoMenus;
		}
		public int getCount() {
			return daoMenus.size();
		}
		public Object getItem(int position) {
			return daoMenus.get(position).getName();
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.griditem_practive_main, parent, false);
			}
			
			layoutParams = convertView.getLayoutParams();
			
			// Row count for two columns, rounded up. For example, 7 tiles give 3 + 1 = 4 rows.
			int line = (daoMenus.size() / 2) + (daoMenus.size() % 2);
			Log2.i(position+" line:"+line);
			
			Log2.i(position+" nViewHeight:"+nViewHeight);
			// Splits the free height over the rows and takes off a 10 px gap. For example,
			// nViewHeight 1682, nLineTotalHeight 3 and 4 rows give (1682 - 12) / 4 - 10 = 407 px.
			layoutParams.height = ((nViewHeight)-(nLineTotalHeight*(line)))/(line)-10;
			
			// Before the first layout pass nViewHeight is 0, so the result is negative.
			// setLayoutParams is skipped for any non-positive height.
			if(layoutParams.height > 0) {
				convertView.setLayoutParams(layoutParams);
			}
			Log2.i(position+" layoutParams.height:"+layoutParams.height);
			
			ConstraintLayout constLayoutRoot = (ConstraintLayout)convertView.findViewById(R.id.constLayoutRoot);
			TextView txtName = (TextView)convertView.findViewById(R.id.txtName);
			ImageView imgCategory = (ImageView)convertView.findViewById(R.id.imgCategory);
			
			txtName.setText(daoMenus.get(position).getName());
			imgCategory.setImageResource(daoMenus.get(position).getImgSrc());
			
			// Colours repeat every four tiles: positions 0 and 1 are light, and 2 and 3 are dark.
			// With the two columns the row count assumes, this makes the rows alternate between
			// light and dark.
			int nMod = position%4;
			if(nMod == 0 || nMod == 1) {
				constLayoutRoot.setBackgroundResource(R.drawable.rounded_practice_main_category_light);
			} else {
				constLayoutRoot.setBackgroundResource(R.drawable.rounded_practice_main_category_dark);
			}
			
			return convertView;
		}
	}
	
	/**
	 * Posts postParameters as a UTF-8 form to the given URL off the main thread. The body is then
	 * passed to processEntity back on the main thread.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... mUrl) {

            HttpParams httpParameters = new BasicHttpParams();
            httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

            HttpClient client = new DefaultHttpClient(httpParameters);
            // Allows 15 s to connect and 10 s of silence between reads.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000); //Timeout Limit
            HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

            String result=null;
            HttpResponse response;

            HttpPost request = new HttpPost(mUrl[0]);

            try {
                request.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }

            try {
                // Any network failure leaves result null. Timeouts and unknown hosts are swallowed
                // without even a stack trace.
                response = client.execute(request);;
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
            }
            return result;
        }

        /**
         * Null or blank bodies are only logged, so processEntity runs only when there is text to
         * parse.
         */
        @Override protected void onPostExecute(String result) {
            try {
            if(result != null) {
                if(result.trim().length() > 0) {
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
}
