/*
 * Runs the account settings screen: it loads the signed-in member's profile from the school portal
 * server, shows it, and lets the user change name, password, major or grade/class/number, toggle a
 * quality preference, log out, or leave the app. Each action fills the shared postParameters list,
 * sets the shared mode code and starts a RetriveTask, which posts the form off the main thread and
 * hands the raw reply to processEntity. processEntity reads mode when the reply arrives to decide
 * how to apply it, so mode and postParameters must be set before execute is called. Most requests
 * pick the host from the login language and school code stored in LocalDataStore.
 */
package com.lorlelix.selfview2.mypage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.IntroActivity;
import com.lorlelix.selfview2.LoginAccountActivity;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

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

/**
 * Settings activity; one instance drives all its dialogs and network calls through the shared
 * mode, postParameters and progressDialog fields.
 */
public class Setting extends BaseActivity {
	
	/**
	 * Spinner shown while most requests run; processEntity dismisses it only if it is still
	 * showing and the activity is not finishing.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * Request code for a gallery pick; onActivityResult here only delegates to the superclass, so
	 * no result for it is handled in this class.
	 */
	private static final int REQ_CODE_PICK_PICTURE = 100;
	private static final int REQ_CODE_CAMERA_CAPTURE = 200;
	/**
	 * Static, so the capture target path outlives this instance; captureImage sets it just before
	 * it launches the camera.
	 */
	private static File m_filePath;
	String mSelectedImagePath;
	/**
	 * Custom dialogs kept as fields so the Cancel buttons and processEntity can dismiss them after
	 * the request that the dialog started succeeds.
	 */
	Dialog dialogBookcode, dialogGrade, dialogMajor, dialogPassword;
	
	/**
	 * Mode codes for the requests; they are case labels in the processEntity switch together with
	 * Config.UNREG_DEVICE_ID, so a duplicate value fails to compile.
	 */
	private static final int LOAD_MEMBERINFO = 300;
	private static final int CHANGE_PWD = 400;
	private static final int CHANGE_GRADE = 500;
	private static final int CHANGE_MAJOR_TYPE		= 600;
	private static final int CHANGE_MAJOR_SELECT	= 700;
	private static final int CHANGE_NAME = 800;
	private static final int LOAD_PRE_MAJOR_LIST = 900;	// 전공 목록 가져오기
	private static final int SELECT_SCHOOLMAJOR 	= 1000;
	
	/**
	 * Holds the kind of request most recently started; processEntity reads it when the reply
	 * arrives, not when the request was sent.
	 */
	int mode = 0;
	private Button btnModify;
	String deviceToken;
	
	TextView txtMajor;
	
	LinearLayout linearMajor;
	TextView txtInstitution, txtName, txtEmail, txtPhoneNum, txtGradeAndClassroom;
	/**
	 * Form fields for the next request; each request method replaces this list and RetriveTask
	 * reads it on its background thread.
	 */
	ArrayList<NameValuePair> postParameters = new ArrayList<>();
	
	LocalDataStore localDataStore;

	CharSequence[] items;
	/**
	 * Major names from the last major-list reply, used as the items of the pick dialog and read
	 * again when the user picks one.
	 */
	private CharSequence[] msjorItems;
	/**
	 * name and major keep what the user submitted so the success branches of processEntity can
	 * show it without reading the server reply.
	 */
	String name, major, bookcode;

	/**
	 * Spinner-style buttons of the grade dialog; their tags hold the chosen values (grade as list
	 * index, classroom and number as 1-based values) or null when nothing is chosen.
	 */
	Button btnGrade, btnClassroom, btnNumber;

	/**
	 * Choices for the grade dialog, filled in onCreate only for the hs and chs school types.
	 */
	CharSequence[] itemsGrade, itemsClassroom, itemsNumber;
	
	/**
	 * Builds the screen, wires every button, fills the grade choices for the school type, then
	 * calls tryFind, which shows the spinner and loads the profile at once.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		// Registers this activity with BaseActivity so finishedAllActivity can close it at logout.
		addActivity(this);
		
		items = new CharSequence[2];
		items[0] = getString(R.string.Setting_Content8);
		items[1] = getString(R.string.Setting_Content9);
		
		localDataStore = LocalDataStore.getInstance(this);
		
		ImageButton backBtn = (ImageButton) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(view -> Setting.this.finish());
		
		linearMajor = (LinearLayout) findViewById(R.id.linearMajor);
		txtMajor = (TextView) findViewById(R.id.txtMajor) ;
		
		LinearLayout linearCollegeAcc = (LinearLayout) findViewById(R.id.linearCollegeAcc) ;
		LinearLayout linearGrade = (LinearLayout) findViewById(R.id.linearGrade) ;
		txtGradeAndClassroom = (TextView) findViewById(R.id.txtGradeAndClassroom);
		
		Button btnModifyMajor = (Button) findViewById(R.id.btnModifyMajor) ;
		btnModifyMajor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadSchoolMajorList();
			}
		});
		
		Button btnChangeNmae = (Button) findViewById(R.id.btnModifyName) ;
		btnChangeNmae.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final EditText editText = new EditText(Setting.this);
				editText.setHint("이름을 입력해주세요.");
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
				builder.setTitle("이름 변경");
				builder.setView(editText);
				// Only a trimmed, non-empty name reaches tryChangeName; a blank entry closes the
				// dialog with no request.
				builder.setPositiveButton("변경", (dialog, which) -> {
					name = editText.getText().toString().trim();
					if(name.length() > 0) {
						tryChangeName(name);
					}
				});
				builder.setNegativeButton("취소", (dialog, which) -> {

				});
				
				builder.show();
			}
		});
		
		btnModify = (Button) findViewById(R.id.btnModify) ;
		btnModify.setOnClickListener(view -> DialogModifyGradeClassroomNumber());
		
		txtInstitution = (TextView) findViewById(R.id.txtInstitution) ;
		txtName = (TextView) findViewById(R.id.txtName) ;
		txtEmail = (TextView) findViewById(R.id.txtEmail) ;
		txtPhoneNum = (TextView) findViewById(R.id.txtPhoneNum) ;
		
		RelativeLayout rlQuality = (RelativeLayout) findViewById(R.id.rlQuality) ;
		Switch switchHighQuality = (Switch) findViewById(R.id.switchQuality) ;
		// Below API 17 the quality option is forced off and its row hidden, so the stored flag can
		// never be true on those devices.
		if(Build.VERSION.SDK_INT < 17) { 
		       localDataStore.setIsHighQuality(false);
		       switchHighQuality.setEnabled(false);
		       rlQuality.setVisibility(View.GONE);	
		} else {
			rlQuality.setVisibility(View.VISIBLE);	
		} 
		// The switch shows the stored flag before the listener is attached, so this initial
		// setChecked does not write the flag back or show a toast.
		if(localDataStore.getIsHighQuality()) {
			switchHighQuality.setChecked(true);
		} else {
			switchHighQuality.setChecked(false);
		}
		
		switchHighQuality.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					localDataStore.setIsHighQuality(true);
					Toast.makeText(Setting.this, "선명한 화질 켜기", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(Setting.this, "선명한 화질 끄기", Toast.LENGTH_SHORT).show();
					localDataStore.setIsHighQuality(false);
				}
				
			}
			
		});
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		
		Button btnModifyPwd = (Button) findViewById(R.id.btnChangePwd) ;
		btnModifyPwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				DialogModifyPassword();
			}
		});
		
		// Reads the stored language only; neither branch changes any state.
		String languageName = localDataStore.getLanguageName();
		if (languageName.equals("")) {
			String lanCode = localDataStore.getLanguage();
			if (lanCode.equals("en") || lanCode.equals("ja") || lanCode.equals("zh")) {
			} else if (lanCode.equals("ko")) {
			}
		}
		
		Log2.i("localDataStore.getSchoolType():"+localDataStore.getSchoolType());
		// High-school types get a grade list whose index 0 is a placeholder meaning no grade, then
		// grades 1 to 3, so a list index is also the grade value sent.
		if(localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")){
			itemsGrade = new CharSequence[4];
			itemsGrade[0] = getString(R.string.Join_select_4);
			itemsGrade[1] = "1";
			itemsGrade[2] = "2";
			itemsGrade[3] = "3";

			// Classroom labels run 1 to 15 and number labels 1 to 50; the pick handlers store
			// index plus one, so the tag equals the label.
			itemsClassroom = new CharSequence[15];
			for(int i=0; i<15; i++) {
				itemsClassroom[i] = (i+1) + "";
			}
			
			itemsNumber = new CharSequence[50];
			for(int i=0; i<50; i++) {
				itemsNumber[i] = (i+1) + "";
			}
			// A stored grade of "0" shows the placeholder prompt; otherwise it joins the three
			// stored values, e.g. grade 2, class 5, number 12 gives "2학년 5반 12번".
			String gradeClassroomNumberText = localDataStore.getGrade().equals("0") ? 
					getString(R.string.Join_select_4) :
					localDataStore.getGrade() + "학년 " + localDataStore.getClassroom() + "반 " + localDataStore.getAttenNum() + "번";
					
			linearCollegeAcc.setVisibility(View.GONE);
			linearGrade.setVisibility(View.VISIBLE);
			linearMajor.setVisibility(View.GONE);
			txtGradeAndClassroom.setText(gradeClassroomNumberText);
		}else if(localDataStore.getSchoolType().equals("college")){
			linearCollegeAcc.setVisibility(View.VISIBLE);
			linearGrade.setVisibility(View.GONE);
			linearMajor.setVisibility(View.VISIBLE);
		}else{
			linearCollegeAcc.setVisibility(View.GONE);
			linearGrade.setVisibility(View.GONE);
			linearMajor.setVisibility(View.GONE);
		}
		
		Button btnLogout = (Button) findViewById(R.id.btnLogout) ;
		btnLogout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The token is read into a field because unregisterDeviceId puts it in the form;
				// that method builds its parameters at once, so it must run before preferenceClear
				// wipes the serial, member seq and token it reads.
				deviceToken = localDataStore.getGcmRegId();
				unregisterDeviceId();
				
				localDataStore.preferenceClear();	// clear all local data
				
				Intent intent = new Intent(Setting.this, IntroActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing IntroActivity in the task instead
				// of stacking a new one, and finishedAllActivity then closes the registered
				// screens.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				BaseActivity.finishedAllActivity();
				StatusTimer.getInstance(localDataStore).release();
			}
		});
		
		// Profile load starts as soon as the screen is built; until the reply arrives the text
		// views keep their layout defaults.
		tryFind();
		
		try {
		    // Version label reads "Ver_" plus versionName; if the package lookup fails the label
		    // keeps its layout text and the error is only printed.
		    PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
		    TextView txt = (TextView) findViewById(R.id.version);
		    txt.setText(String.format("Ver_%s", pi.versionName));
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		
	}
	
	/**
	 * Builds the free-text major dialog, used when the server returns no major list for the
	 * school.
	 */
	public void DialogModifyMajor(){
		
		LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ); 
		View layout = inflater.inflate(R.layout.dlg_input_major, null);
		
		final EditText edtStudy = (EditText) layout.findViewById(R.id.edtStudy);
		
	
		Button btnOk = (Button) layout.findViewById(R.id.btnOk);
		Button btnCls = (Button) layout.findViewById(R.id.btnCancel);
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Blank input is rejected with a notice, but the untrimmed text is what gets sent
				// and later shown.
				if (edtStudy.getText().toString().trim().length() > 0) {
					major = edtStudy.getText().toString();
					// tryChangeMajor does not set mode itself, so callers must set it first;
					// CHANGE_MAJOR_TYPE makes the reply dismiss this dialog.
					mode = CHANGE_MAJOR_TYPE;
					tryChangeMajor(major);
				} else {
					Dialog(getString(R.string.dlg_etc_22));
				}
			}
		});
		
		
		
		dialogMajor = new Dialog(this);
		dialogMajor.setContentView(layout);
		dialogMajor.setCanceledOnTouchOutside(false);
		dialogMajor.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		
		// Full width, height fitted to content, and a negative y offset lifts the window 150 px
		// from its default spot; the grade and password dialogs use the same settings.
		WindowManager.LayoutParams metrics = dialogMajor.getWindow().getAttributes();
		metrics.width = WindowManager.LayoutParams.MATCH_PARENT;
		metrics.height = WindowManager.LayoutParams.WRAP_CONTENT;
		metrics.y = -150;
		dialogMajor.getWindow().setAttributes( metrics );
		
		
		btnCls.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogMajor.dismiss();
			}
		});
		
		dialogMajor.show();

	}
	
	/**
	 * Builds the grade/class/number dialog; its OK button checks the button tags and calls
	 * tryChangeGrade, which reads the same tags to build the form.
	 */
	public void DialogModifyGradeClassroomNumber(){
		LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ); 
		View layout = inflater.inflate(R.layout.dlg_grade_classroom_number_modify, null);

		btnGrade = (Button) layout.findViewById(R.id.btnGrade);
		btnClassroom= (Button) layout.findViewById(R.id.btnClassroom);
		btnNumber = (Button) layout.findViewById(R.id.btnNumber);
		
		btnGrade.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
				builder.setTitle(getString(R.string.Join_select_1));
				builder.setItems(itemsGrade, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						
						// Choosing the placeholder clears the classroom and number tags and
						// disables those buttons, so a grade of 0 is sent alone.
						if( item == 0 )
						{
							btnGrade.setText(itemsGrade[item]); btnClassroom.setText("반"); btnNumber.setText("번호");
							btnClassroom.setTag(null); btnNumber.setTag(null);
							
							btnClassroom.setEnabled(false); btnNumber.setEnabled(false);
							btnClassroom.setTextColor(Color.parseColor("#B6B6B6")); btnNumber.setTextColor(Color.parseColor("#B6B6B6"));
							
							btnClassroom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_down_triangle, 0);
							btnNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_down_triangle, 0);
						}
						else
						{
							// A real grade re-enables the classroom and number buttons but keeps
							// their earlier tags, so values picked under another grade are kept.
							btnGrade.setText(itemsGrade[item]+"학년");
							
							btnClassroom.setEnabled(true); btnNumber.setEnabled(true);
							btnClassroom.setTextColor(Color.BLACK); btnNumber.setTextColor(Color.BLACK);
							
							btnClassroom.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_down_triangle, 0);
							btnNumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.black_down_triangle, 0);
						}
						// The grade tag is the raw list index, e.g. picking "2" stores 2 and
						// picking the placeholder stores 0.
						btnGrade.setTag(item);
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		
		btnClassroom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
				builder.setTitle(getString(R.string.Join_select_2));
				builder.setItems(itemsClassroom, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						btnClassroom.setText( itemsClassroom[item]+"반" );
						// Stores a 1-based value, e.g. the third entry "3" at index 2 stores 3,
						// matching the label.
						btnClassroom.setTag(item+1);
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		
		btnNumber.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
				builder.setTitle(getString(R.string.Join_select_3));
				builder.setItems(itemsNumber, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {
						btnNumber.setText( itemsNumber[item]+"번" );
						btnNumber.setTag(item+1);
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		
		Button btnOk = (Button) layout.findViewById(R.id.btnOk);
		Button btnCls = (Button) layout.findViewById(R.id.btnCancel);
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No grade chosen shows a notice; grade 0 submits at once; a real grade needs both
				// classroom and number tags before submitting.
				if (btnGrade.getTag() == null) {
					Dialog(getString(R.string.dlg_etc_19));
				} else if (btnGrade.getTag().toString().equals("0")) {
					tryChangeGrade();
				} else if (btnClassroom.getTag() == null || btnNumber.getTag() == null) {
					Dialog(getString(R.string.dlg_etc_19));
				} else {
					tryChangeGrade();
				}
			}
		});
		
		// A new Dialog is built on each call and replaces the field, so processEntity dismisses
		// the most recently built one.
		dialogGrade = new Dialog(this);
		dialogGrade.setContentView(layout);
		dialogGrade.setCanceledOnTouchOutside(false);
		dialogGrade.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		WindowManager.LayoutParams metrics = dialogGrade.getWindow().getAttributes();
		metrics.width = WindowManager.LayoutParams.MATCH_PARENT;
		metrics.height = WindowManager.LayoutParams.WRAP_CONTENT;
		metrics.y = -150;
		dialogGrade.getWindow().setAttributes( metrics );
		
		btnCls.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogGrade.dismiss();
			}
		});
		
		dialogGrade.show();

	}
	
	
	/**
	 * Sends the unregister request for the push token used at logout; it does not show the
	 * spinner.
	 */
	private void unregisterDeviceId(){
		
		mode = Config.UNREG_DEVICE_ID;
		
		// Add your data
		postParameters = new ArrayList<>();
		// uniqueid, userseq and deviceid are read from storage now, while the form is built, not
		// when the task runs.
		postParameters.add(new BasicNameValuePair("uniqueid", localDataStore.getDeviceSerial()));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("deviceid", deviceToken));
		postParameters.add(new BasicNameValuePair("type", "android"));
		Log2.i("deviceid : " + localDataStore.getGcmRegId());
		
		String selectLanguage = localDataStore.getSelectLoginLanguage();
		String mUrl = "";
		
		// The CN login language uses one fixed host; other languages use a host named after the
		// school code, with its co.kr part replaced by getThirdDomain. The other request methods,
		// except the two major-list loaders, share this rule.
		if(selectLanguage.equals("CN")) {
			mUrl =  "https://203.0.113.10/ajax/deviceid_del.ajax.php";
		} else {
			mUrl =  "https://" + localDataStore.getSchoolCode() + ".portal.co.kr.example/ajax/deviceid_del.ajax.php";
			mUrl = mUrl.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		RetriveTask loadingFeedTask = new RetriveTask();
		loadingFeedTask.execute(mUrl);
	}
	
	
	/**
	 * Loads the member profile; the reply is applied in the LOAD_MEMBERINFO branch of
	 * processEntity.
	 */
	private void tryFind(){
		
		String encodeUserseq = "";
		try {
			// If encryption throws, encodeUserseq stays the empty string and that is what gets
			// sent.
			encodeUserseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "PLACEHOLDER_AES_KEY_FOR_LOOKUP__");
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
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		
		try {
			// The encrypted value is percent-encoded here and again by UrlEncodedFormEntity, so
			// after the server decodes the form it still holds a once-encoded string.
			encodeUserseq = URLEncoder.encode(encodeUserseq, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// mode is set before the task starts so the reply is handled as a profile load.
		mode = LOAD_MEMBERINFO;
		progressDialog.show();
			
		// Add your data
		postParameters = new ArrayList<>();
		postParameters.add(new BasicNameValuePair("userseq", encodeUserseq));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		
		String selectLanguage = localDataStore.getSelectLoginLanguage();
		String mUrl = "";
		
		Log2.i("MemberSeq:"+ localDataStore.getMemberSeq());
		
		if(selectLanguage.equals("CN")) {
			mUrl =  "https://203.0.113.10/ajax/app.loadpersonalinfo.ajax.php";
		} else {
			mUrl =  "https://" + localDataStore.getSchoolCode() + ".portal.co.kr.example/ajax/app.loadpersonalinfo.ajax.php";
			mUrl = mUrl.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		RetriveTask loadingFeedTask = new RetriveTask();
		loadingFeedTask.execute(mUrl);
	}
	
	/**
	 * Sends the old and new passwords as typed, with the plain member seq; a success reply sends
	 * the user back to the login screen.
	 */
	private void tryChangePwd(String oldOne, String NewOne){
		
		mode = CHANGE_PWD;
		progressDialog.show();

		// Add your data
		postParameters = new ArrayList<>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("pw", oldOne));
		postParameters.add(new BasicNameValuePair("newpw", NewOne));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		
		String selectLanguage = localDataStore.getSelectLoginLanguage();
		String mUrl = "";
		
		if(selectLanguage.equals("CN")) {
			mUrl =  "https://203.0.113.10/ajax/app.changepw.ajax.php";
		} else {
			mUrl =  "https://" + localDataStore.getSchoolCode() + ".portal.co.kr.example/ajax/app.changepw.ajax.php";
			mUrl = mUrl.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		RetriveTask loadingFeedTask = null;
		loadingFeedTask = new RetriveTask();
		loadingFeedTask.execute(mUrl);
	}
	
	/**
	 * Sends the chosen major with an encrypted member seq; the caller sets mode first to choose
	 * which processEntity branch handles the reply.
	 */
	private void tryChangeMajor(String major){

		progressDialog.show();
		
		// Unlike tryFind, this starts as null and the encrypted value is not URL-encoded before it
		// goes into the form.
		String encodeUserseq = null;
		try {
			encodeUserseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "PLACEHOLDER_AES_KEY_FOR_UPDATE__");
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
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		Log2.i("memberSeq : " + localDataStore.getMemberSeq());
		Log2.i("encodeUserseq : " + encodeUserseq);
		Log2.i("major:"+ major);
		
		// Add your data
		postParameters = new ArrayList<>();
		postParameters.add(new BasicNameValuePair("userseq", encodeUserseq));
		postParameters.add(new BasicNameValuePair("study", major));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		
		String selectLanguage = localDataStore.getSelectLoginLanguage();
		String mUrl = "";
		
		if(selectLanguage.equals("CN")) {
			mUrl =  "https://203.0.113.10/ajax/app.studychange.ajax.php";
		} else {
			mUrl =  "https://" + localDataStore.getSchoolCode() + ".portal.co.kr.example/ajax/app.studychange.ajax.php";
			mUrl = mUrl.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		RetriveTask loadingFeedTask = null;
		loadingFeedTask = new RetriveTask();
		loadingFeedTask.execute(mUrl);
	}
	
	/**
	 * Sends the grade from btnGrade's tag; callers must make sure that tag is set, since toString
	 * on a null tag throws.
	 */
	private void tryChangeGrade(){
		
		mode = CHANGE_GRADE;
		progressDialog.show();
		
		// Add your data
		postParameters = new ArrayList<>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		// The grade sent is the list index, e.g. "2" for the second grade or "0" for the
		// placeholder.
		postParameters.add(new BasicNameValuePair("grade", btnGrade.getTag().toString()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		
		// Classroom and number go only when both tags are set, which after a grade-0 pick is never
		// the case.
		if(btnClassroom.getTag() != null && btnNumber.getTag() != null) {
			postParameters.add(new BasicNameValuePair("clas", btnClassroom.getTag().toString()));
			postParameters.add(new BasicNameValuePair("attennum", btnNumber.getTag().toString()));
		}
		
		String selectLanguage = localDataStore.getSelectLoginLanguage();
		String mUrl = "";
		
		if(selectLanguage.equals("CN")) {
			mUrl =  "https://203.0.113.10/ajax/app.gcamodify.ajax.php";
		} else {
			mUrl =  "https://" + localDataStore.getSchoolCode() + ".portal.co.kr.example/ajax/app.gcamodify.ajax.php";
			mUrl = mUrl.replace("co.kr", localDataStore.getThirdDomain());
		}
		
		RetriveTask loadingFeedTask = null;
		loadingFeedTask = new RetriveTask();
		loadingFeedTask.execute(mUrl);
	}
	
	/**
	 * Sends the new name under the userseqenc key with an encrypted member seq; on success
	 * processEntity shows the stored name field.
	 */
	private void tryChangeName(String name){
		
		mode = CHANGE_NAME;
		progressDialog.show();;
		
		String encodeUserseq = null;
		try {
			encodeUserseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "PLACEHOLDER_AES_KEY_FOR_UPDATE__");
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
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		Log2.i("memberSeq : " + localDataStore.getMemberSeq());
		Log2.i("encodeUserseq : " + encodeUserseq);
		Log2.i("name:"+ name);
		
		// Add your data
		postParameters = new ArrayList<>();
		postParameters.add(new BasicNameValuePair("userseqenc", encodeUserseq));
		postParameters.add(new BasicNameValuePair("name", name));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		
		String selectLanguage = localDataStore.getSelectLoginLanguage();
		String mUrl = "";
		
		if(selectLanguage.equals("CN")) {
			mUrl =  "https://203.0.113.10/ajax/app.namechange.ajax.php";
		} else {
			mUrl =  "https://" + localDataStore.getSchoolCode() + ".portal.co.kr.example/ajax/app.namechange.ajax.php";
			mUrl = mUrl.replace("co.kr", localDataStore.getThirdDomain());
		}

		RetriveTask loadingFeedTask = null;
		loadingFeedTask = new RetriveTask();
		loadingFeedTask.execute(mUrl);
	}
	
	/**
	 * Shows a one-button notice titled with the notifications string; Close cancels it.
	 */
	private void Dialog(String content){
		Log2.i("content:" +content);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getString(R.string.notifications));
		builder.setMessage(content).setNegativeButton(
				getString(R.string.button_Close), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		
		// Skips showing when the activity is finishing, so no window is attached to an activity
		// that is going away.
		if (!isFinishing()) {
			alert.show();
		}
		
	}
	
/**
 * Handles every server reply on the main thread: a result of "0" shows the server's resulttext,
 * otherwise the current mode picks how to apply the reply.
 */
private void processEntity(String data) throws IllegalStateException, IOException {
		
		try {
			Log2.i( "res : " + data );
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		try {
			// a failed request yields no body; treat it like an unparsable response
			JSONObject result = new JSONObject(data == null ? "" : data);
			// getString throws if result or resulttext is missing, so such a reply is also treated
			// as a server error.
			String res = result.getString("result").toString();
			String dialogString = result.getString("resulttext").toString();

			if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
				progressDialog.dismiss();
			}

			// Any result value other than "0" counts as success and reaches the mode switch.
			if (res.equals("0")) {
				Dialog(dialogString);
			} else {
				switch (mode) {
				case LOAD_MEMBERINFO:	// 회원정보 불러오기
					String sosok	= result.optString("sosok").toString();
					String nameStr	= result.optString("name").toString();
					String email	= result.optString("email").toString();
					String mobile	= result.optString("mobile").toString();
					String requestcount = result.optString("requestcount").toString();
					String assessmentcount = result.optString("assessmentcount").toString();
					String image	= result.optString("image").toString();
					String grade	= result.optString("grade").toString();
					String classroom = result.optString("clas").toString();
					String attennum	= result.optString("attennum").toString();
					String study	= result.optString("study").toString();
					String bookcode	= result.optString("bookcode").toString();
					String acc = result.optString("acc").toString();
					
					// Missing keys come back from optString as "", and a literal "null" string is
					// turned into "" too; grade, clas and attennum are stored without this check.
					if(null == sosok 		|| 	sosok.equals(null) 		|| 	sosok.equals("null") 		)	sosok	= "";
					if(null == acc 		|| 	acc.equals(null) 		|| 	acc.equals("null") 		)	acc	= "";
					if(null == nameStr 		|| 	nameStr.equals(null) 		|| 	nameStr.equals("null") 		)	nameStr	= "";
					if(null == email 		|| 	email.equals(null) 		|| 	email.equals("null") 		)	email	= "";
					if(null == mobile 		|| 	mobile.equals(null) 	|| 	mobile.equals("null") 		)	mobile	= "";
					if(null == study 		|| 	study.equals(null) 		|| 	study.equals("null") 		)	study	= "";
					if(null == bookcode 	|| 	bookcode.equals(null) 	|| 	bookcode.equals("null") 	)	bookcode= "";

					txtInstitution.setText(sosok);
					txtName.setText(nameStr);
					txtEmail.setText(email);
					txtPhoneNum.setText(acc);
					txtMajor.setText(study);
					// Storing grade, classroom and attendance number first lets the text below and
					// the next opening of the screen read them back from LocalDataStore.
					localDataStore.setGrade(grade);
					localDataStore.setClassroom(classroom);
					localDataStore.setAttenNum(attennum);
					
					if(localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")){
						String tempGrade = localDataStore.getGrade();
						String tempClassroom = localDataStore.getClassroom();
						String tempNum = localDataStore.getAttenNum();

						// Grade "0" shows the placeholder, grade "4" shows a fixed label and hides
						// the modify button, any other grade is joined as in onCreate.
						String gradeClassroomNumberText = localDataStore.getGrade().equals("0") ? 
								getString(R.string.Join_select_4) :
								!localDataStore.getGrade().equals("4") ? 
										localDataStore.getGrade() + "학년 " + localDataStore.getClassroom() + "반 " + localDataStore.getAttenNum() + "번" : "상담사" ;
										
						if(localDataStore.getGrade().equals("4")) {
							btnModify.setVisibility(View.INVISIBLE);
						}
						
						txtGradeAndClassroom.setText(gradeClassroomNumberText);
						
					}else if(localDataStore.getSchoolType().equals("kiup")){
						// A kiup account with no major asks the server for the major list, which
						// decides whether the major row appears; with a major it shows the row at
						// once.
						if (study.length() == 0)
							loadPreSchoolMajorList();
						else
							linearMajor.setVisibility(View.VISIBLE);
					}
					
					break;
				case CHANGE_PWD:
					// A reply of exactly "1" after trimming is taken as success; any other
					// non-zero result shows the mismatch notice.
					if (res.trim().equals("1")) {
						Toast.makeText(Setting.this, getString(R.string.dlg_etc_18), Toast.LENGTH_LONG).show();
						
						// Clears the stored interview seq, interview agreement and auto-login
						// before sending the user back to the login screen.
						localDataStore.setEinterviewUserSeq(null);
						localDataStore.setIsEinterviewAgree(false);
						localDataStore.setAutoLogin(false);
						
						Intent intent = new Intent(Setting.this, LoginAccountActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						finish();
			        } else {
			        	Dialog(getString(R.string.dlg_etc_23));
			        }
					break;
				case CHANGE_GRADE:
					dialogGrade.dismiss();
					
					Toast.makeText(Setting.this, "수정하였습니다.", Toast.LENGTH_SHORT).show();

					// Reloads the profile so the grade text and stored values come from the
					// server; this resets mode to LOAD_MEMBERINFO.
					tryFind();
					break;
				// Free-text path: dismisses the major dialog and shows the typed major.
				case CHANGE_MAJOR_TYPE:
					dialogMajor.dismiss();
					txtMajor.setText(major);
					Toast.makeText(Setting.this, getString(R.string.dlg_etc_25), Toast.LENGTH_SHORT).show();
					break;
				// List-pick path: the item list closes itself on selection, so only the text and
				// toast are updated.
				case CHANGE_MAJOR_SELECT:
					txtMajor.setText(major);
					Toast.makeText(Setting.this, getString(R.string.dlg_etc_25), Toast.LENGTH_SHORT).show();
					break;
				case CHANGE_NAME:
					txtName.setText(name);
					break;
				// The major row appears only when more than one major exists, e.g. listcount 1
				// hides it; a missing count reads as 0 and also hides it.
				case LOAD_PRE_MAJOR_LIST:	// 전공목록 가져오기
					try {
						if (result.optInt("listcount") > 1)
							linearMajor.setVisibility(View.VISIBLE);
						else
							linearMajor.setVisibility(View.GONE);
					} catch (Exception e) {
						Log2.e(e);
						linearMajor.setVisibility(View.GONE);
					}
					break;
				case SELECT_SCHOOLMAJOR:
					try {
						// A positive count fills the pick list from each entry's study value; a
						// count of 0 or a missing count falls back to the free-text major dialog.
						if (result.optInt("listcount") > 0) {
							JSONArray resArray = result.getJSONArray("list");
							int resCount = resArray.length();
							
							msjorItems = new CharSequence[resCount];
							
							for (int i=0; i<resCount; i++) {
								JSONObject item = resArray.getJSONObject(i);
								msjorItems[i] = item.optString("study").toString();
							}
							
							showMajorListView();
						} else {
							Log2.i("Show old major modify view");
							DialogModifyMajor();
						}
					} catch (Exception e) {
						Log2.e(e);
					}
					break;
				// After the server drops the token, the stored token and member seq are cleared.
				case Config.UNREG_DEVICE_ID:
					// Unregist the deviceId from the server had done.
					localDataStore.setGcmRegId("");
					localDataStore.setMemberSeq("");
					Log2.i("DeviceId Unregistered!");
					break;
				} 
			}
		} catch (JSONException e) {
			// Parse failures close the spinner and show a generic server error toast instead of
			// the server's own text.
			if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
				progressDialog.dismiss();
			}
			Toast.makeText(Setting.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Points the camera at MyPhoto.jpg inside the given folder and starts capture with request
	 * code 200; only works when external storage is mounted.
	 */
	public void captureImage(File filePath) {
		//저장될 파일 경로 지정
		m_filePath = new File(filePath, "MyPhoto.jpg");

		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(m_filePath));
			startActivityForResult(intent, REQ_CODE_CAMERA_CAPTURE);
		} else {
			// Without mounted storage the user sees the current storage state and no capture
			// starts.
			new AlertDialog.Builder(this)
				.setMessage("External Storeage (SD Card) is required.\n\nCurrent state: " + state)
				.setCancelable(true).create().show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Returns the bitmap turned by degree around its center; a zero degree or null bitmap comes
	 * back unchanged.
	 */
	public Bitmap rotate(Bitmap bitmap, int degree) {
		if(degree == 0 || bitmap == null) {
			return bitmap;
		}
		
		Matrix matrix = new Matrix();
		matrix.setRotate(degree, (float)bitmap.getWidth() / 2, (float)bitmap.getHeight() / 2);

		try {
			// With filtering on, createBitmap sizes the result to the rotated bounds, e.g. 90
			// degrees turns 400x300 into 300x400.
			Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			// createBitmap can return the same instance; the source is recycled only when a new
			// bitmap was made, so the caller must not use the old reference after that.
			if(bitmap != converted) {
				bitmap.recycle();
				bitmap = converted;
			}
		} catch(OutOfMemoryError ex) {
			//TODO Out of memory
		}
		// If memory runs out the original, unrotated bitmap is returned.
		return bitmap;
	}
	
	/**
	 * Back shows an exit confirmation instead of closing the screen; Yes ends the whole process,
	 * No just closes the dialog.
	 */
	@Override
	public boolean onKeyDown(int keycode, android.view.KeyEvent event) {
		
		if (keycode == KeyEvent.KEYCODE_BACK ) {
            new AlertDialog.Builder(this)
            .setTitle(getString(R.string.notifications))
            .setMessage(getString(R.string.exit))
            .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialog, int whichButton) {
                     android.os.Process.killProcess(android.os.Process.myPid());
                 }
            })
            .setNegativeButton(getString(R.string.button_No), null).show();
            // Returning true consumes the back key, so the activity stays open while the dialog is
            // shown.
            return true;
        }
		return super.onKeyDown(keycode, event);
	}

	/**
	 * Posts postParameters to the URL on a background thread and passes the body text, or null on
	 * any failure, to processEntity on the main thread.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... mUrl) {
			
			HttpClient httpClient = new DefaultHttpClient();
			// Connect and read timeouts are both 10 000 ms, so a dead server yields a null body
			// after at most about 10 s per phase.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10 * 1000); 
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10 * 1000); 
			
			HttpPost httppost = new HttpPost(mUrl[0]);
			
			try {
				// If the form cannot be encoded the post is sent without a body.
				httppost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			HttpResponse response = null; 
			
			try {
				response = httpClient.execute(httppost);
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
			}
			
			// Stays null when the request threw or the reply had no entity; processEntity turns
			// that into the server error toast.
			String responseText = null;
			
			if(response != null && response.getEntity() != null) {
				try {
					responseText = EntityUtils.toString(response.getEntity());
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			return responseText;
		}

		@Override
		protected void onPostExecute(String result) {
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
	
	/**
	 * Asks for the school's major list and shows the spinner; the reply goes to
	 * SELECT_SCHOOLMAJOR, which shows a pick list or the free-text dialog.
	 */
	private void loadSchoolMajorList() {
		progressDialog.show();
		
		mode = SELECT_SCHOOLMAJOR;
		
		postParameters = new ArrayList<>();
		
		String initial = localDataStore.getSchoolCode();
		Log2.i("initial = " + initial);
		
		postParameters.add(new BasicNameValuePair("college_initial", initial));
		
		// This host is always built from the school code, with no CN branch and no domain
		// replacement, unlike the other requests.
		String mUrl = "https://" + initial + ".portal.co.kr.example/admin/ajax/load_studylist.ajax.php";
		
		RetriveTask retriveTask = new RetriveTask();
		retriveTask.execute(mUrl);
	}
	
	// 전공목록 가져오기
	private void loadPreSchoolMajorList() {
		// Same request as loadSchoolMajorList but without the spinner; its reply only decides
		// whether the major row is shown.
		mode = LOAD_PRE_MAJOR_LIST;
		
		postParameters = new ArrayList<>();
		
		String initial = localDataStore.getSchoolCode();
		Log2.i("initial = " + initial);
		
		postParameters.add(new BasicNameValuePair("college_initial", initial));
		
		String mUrl = "https://" + initial + ".portal.co.kr.example/admin/ajax/load_studylist.ajax.php";
		
		RetriveTask retriveTask = new RetriveTask();
		retriveTask.execute(mUrl);
	}
	
	/**
	 * Shows the fetched majors as a tap-to-choose list with black 16 sp rows and black 1 px
	 * dividers.
	 */
	private void showMajorListView() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(msjorItems, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				// Picking an item sets mode before tryChangeMajor, since that method does not set
				// it.
				major = msjorItems[item].toString();
				mode = CHANGE_MAJOR_SELECT;
				tryChangeMajor(major);
			}
		}).setNegativeButton(getString(R.string.button_Close),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		final AlertDialog alert = builder.create();
		
		// The list view exists only once the dialog is shown, so its styling is applied in onShow.
		alert.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(final DialogInterface dialog) {
				ListView listView = ((AlertDialog) dialog).getListView();
				final ListAdapter originalAdapter = listView.getAdapter();

				listView.setDivider(new ColorDrawable(Color.BLACK));
				listView.setDividerHeight(1);
				
				// Wraps the built-in adapter, passing every call through and only restyling each
				// row in getView.
				listView.setAdapter(new ListAdapter() {

					@Override
					public int getCount() {
						return originalAdapter.getCount();
					}

					@Override
					public Object getItem(int id) {
						return originalAdapter.getItem(id);
					}

					@Override
					public long getItemId(int id) {
						return originalAdapter.getItemId(id);
					}

					@Override
					public int getItemViewType(int id) {
						return originalAdapter.getItemViewType(id);
					}

					@Override
					public View getView(int position, View convertView,
							ViewGroup parent) {
						// Assumes each row view is a TextView; a different row layout would throw
						// a ClassCastException here.
						View view = originalAdapter.getView(position,
								convertView, parent);
						((TextView) view).setTextColor(Color.BLACK);
						((TextView) view).setTextSize(16);
						return view;
					}

					@Override
					public int getViewTypeCount() {
						return originalAdapter.getViewTypeCount();
					}

					@Override
					public boolean hasStableIds() {
						return originalAdapter.hasStableIds();
					}

					@Override
					public boolean isEmpty() {
						return originalAdapter.isEmpty();
					}

					@Override
					public void registerDataSetObserver(DataSetObserver observer) {
						originalAdapter.registerDataSetObserver(observer);
					}

					@Override
					public void unregisterDataSetObserver(
							DataSetObserver observer) {
						originalAdapter.unregisterDataSetObserver(observer);
					}

					@Override
					public boolean areAllItemsEnabled() {
						return originalAdapter.areAllItemsEnabled();
					}

					@Override
					public boolean isEnabled(int position) {
						return originalAdapter.isEnabled(position);
					}

				});

			}
		});
		
		alert.show();
	}
	
	/**
	 * Builds the password dialog; on valid input it calls tryChangePwd, and the dialog is not
	 * closed here because a success reply leaves the screen.
	 */
	public void DialogModifyPassword(){
		LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE ); 
		View layout = inflater.inflate(R.layout.dlg_input_password, null);
		
		final EditText oldPW = (EditText) layout.findViewById(R.id.password);
		final EditText newPW = (EditText) layout.findViewById(R.id.newPassword);
		final EditText conPW = (EditText) layout.findViewById(R.id.conPW);
		Button btnOk = (Button) layout.findViewById(R.id.btnOk);
		Button btnCls = (Button) layout.findViewById(R.id.btnCancel);
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log2.i("Button Ok");
				
				String newpassString = newPW.getText().toString();
				String conpassString = conPW.getText().toString();
				
				// All three fields must be non-blank after trimming, then the new and confirm
				// values must match exactly, untrimmed, e.g. "abc" and "abc " differ.
				if (oldPW.getText().toString().trim().length() > 0 && newpassString.trim().length() > 0 && conpassString.trim().length() > 0) {
					if(newpassString.equals(conpassString)) {
						// The old and new passwords are sent untrimmed, exactly as typed.
						tryChangePwd(oldPW.getText().toString(), newPW.getText().toString());
					} else {
						Dialog(getString(R.string.dlg_input_password_DifferentPasswords));
					}
				} else {
					Dialog(getString(R.string.dlg_input_password_Content));
				}
				
			}
		});
		
		
		// A new dialog replaces the field on each call, and Cancel dismisses that instance.
		dialogPassword = new Dialog(this);
		dialogPassword.setContentView(layout);
		dialogPassword.setCanceledOnTouchOutside(false);
		dialogPassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		
		WindowManager.LayoutParams metrics = dialogPassword.getWindow().getAttributes();
		metrics.width = WindowManager.LayoutParams.MATCH_PARENT;
		metrics.height = WindowManager.LayoutParams.WRAP_CONTENT;
		metrics.y = -150;
		dialogPassword.getWindow().setAttributes( metrics );
		
		
		btnCls.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogPassword.dismiss();
			}
		});
		
		dialogPassword.show();

	}
	
}
