/*
 * Runs the sign-up screen: the user picks a school or company from lists downloaded from the
 * server, fills in name, e-mail and password, accepts both agreements, and then gives the extra
 * fields that the chosen category needs ("hs" grade and class, "college" student number and major,
 * or a staff photo). Each request goes through the shared postParameters list and the mode field.
 * RetriveTask sends it as a url-encoded form, or RetriveTask2 sends it as multipart with the
 * photo, and processEntity routes the reply by mode. The picked school comes back through
 * onActivityResult with request code 0 and is kept in static fields that later steps read. A
 * successful join sets the activity result and closes the screen.
 */
package com.lorlelix.selfview2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlelix.selfview2.dao.SchoolCode;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.woozzu.android.util.HangulUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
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

/**
 * Keeps the form's state in fields shared by the UI listeners, the background tasks and
 * onActivityResult; onCreate wires every listener, so nothing works before it has run.
 */
public class Join extends BaseActivity {
    SelfviewApplication application;
    LocalDataStore localDataStore;
    /**
     * Holds a Config request constant. It is written on the main thread by sendEmail,
     * takeSchoolList, loadSchoolMajorList and tryJoin, and read by processEntity when a
     * RetriveTask reply arrives.
     */
    int mode;
    /**
     * Each sender replaces this list with a new one before starting its task. RetriveTask reads it
     * from its worker thread, so it must be complete before execute is called.
     */
    ArrayList<NameValuePair> postParameters = new ArrayList<>();
    ProgressDialog progressDialog;
    Button btnSelectSchool;
    /**
     * Button tags carry the chosen values, and null means nothing chosen yet. The grade tag is the
     * picked index 0..3, the classroom tag is 1..15 and the number tag is 1..50.
     */
    Button btnGrade, btnClassroom, btnNumber;
    private ConstraintLayout constLayoutRoot;
    /**
     * An empty string means no major was chosen; every major-list reply resets it to empty, so a
     * change of school clears an earlier choice.
     */
    private String selectMajorItem = "";
    LinearLayout linearLayoutGrade;
    EditText edtName, edtEmail, edtPwd, edtConfirmPwd;
    EditText edtStudentNumber;
    /**
     * Items for the three high-school pickers, filled in onCreate.
     */
    CharSequence[] itemsGrade, itemsClassroom, itemsNumber;
    /**
     * Stays null until a major-list reply arrives. A length above 1 is how the join check and the
     * staff toggle decide that a major must be shown and chosen.
     */
    private CharSequence[] msjorItems;
    Button btnMajor;
    private CheckBox mProfessorCheck;
    private LinearLayout linearStaff;
    private ImageView imgPhoto;
    /**
     * After setImageView this points to the resized copy rather than the picked file; tryJoin
     * treats a path longer than 5 characters as "photo present".
     */
    private String mSelectedImagePath;
    /**
     * The last decoded, rotated and resized photo, shown in imgPhoto and saved to disk.
     */
    private Bitmap orgImage = null;
    /**
     * Created with the activity on the main thread, so runnables posted to it update views even
     * when setImageView runs on a worker thread.
     */
    private Handler m_handlerUI = new Handler();
    /**
     * School lists from the launching intent; jsonSchoolList replaces them with fresh server data
     * before the picker opens.
     */
    ArrayList<SchoolCode> univCodes;
    ArrayList<SchoolCode> highschoolCodes;
    ArrayList<SchoolCode> companyCodes;
    /**
     * Request codes for startActivityForResult; the school picker uses the literal 0 and is told
     * apart from these three by that value.
     */
    private static final int REQ_CODE_PICK_PICTURE = 100;
    private static final int REQ_CODE_CAMERA_CAPTURE = 101;

    private static final int REQ_PERNISSION_MEDIA_STORAGE = 102;

    CheckBox chkTermsAgree, chkPrivacyPolicyAgree;

    private TextView txtAgreementTerms;

    private static File m_filePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);


        application = (SelfviewApplication) getApplicationContext();
        localDataStore = LocalDataStore.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // Index 0 is a localized entry that onClick treats as "no grade", disabling classroom and
        // number. Entries 1..3 are the grades themselves.
        itemsGrade = new CharSequence[]{getString(R.string.Join_select_4), "1", "2", "3"};
        itemsClassroom = new CharSequence[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
        // Fills "1".."50": i = 0 gives "1" and i = 49 gives "50".
        itemsNumber = new CharSequence[50];

        for (int i = 0; i < 50; i++) {
            itemsNumber[i] = "" + (i + 1);
        }

        Intent intent = getIntent();
        // Unchecked casts of the serializable extras; each is null when the extra is absent, and
        // jsonSchoolList overwrites all three anyway.
        univCodes = (ArrayList<SchoolCode>) intent.getSerializableExtra(Config.UNIV_CODES_KEY);
        highschoolCodes = (ArrayList<SchoolCode>) intent.getSerializableExtra(Config.HIGHSCHOOL_CODES_KEY);
        companyCodes = (ArrayList<SchoolCode>) intent.getSerializableExtra(Config.COMPANY_CODES_KEY);

        constLayoutRoot = (ConstraintLayout) findViewById(R.id.constLayoutRoot);

        btnSelectSchool = (Button) findViewById(R.id.btnSelectSchool);
        btnGrade = (Button) findViewById(R.id.btnGrade);
        btnClassroom = (Button) findViewById(R.id.btnClassroom);
        btnNumber = (Button) findViewById(R.id.btnNumber);
        btnMajor = (Button) findViewById(R.id.btnSelectMajor);

        txtAgreementTerms = (TextView) findViewById(R.id.txtAgreementTerms);
        chkTermsAgree = (CheckBox) findViewById(R.id.cbTerms);
        chkPrivacyPolicyAgree = (CheckBox) findViewById(R.id.cbPrivacyPolicy);


        // A null tag means unset; the join validation below tests these tags rather than the
        // button texts.
        btnSelectSchool.setTag(null);
        btnGrade.setTag(null);
        btnClassroom.setTag(null);
        btnNumber.setTag(null);

        linearStaff = (LinearLayout) findViewById(R.id.linearStaff);
        imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
        mProfessorCheck = (CheckBox) findViewById(R.id.cbStaff);
        mProfessorCheck.setText(getString(R.string.JoinActivity_JoinStaff));

        // Switches between staff and student fields for the category in the static grade. Checking
        // shows the photo and hides grade or student number and major. Unchecking restores them,
        // and the major button comes back only when more than one major was loaded.
        mProfessorCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                imgPhoto.setVisibility(View.VISIBLE);
                if (grade.equals("hs")) {
                    linearLayoutGrade.setVisibility(View.GONE);
                } else if (grade.equals("college")) {
                    edtStudentNumber.setVisibility(View.GONE);
                    btnMajor.setVisibility(View.GONE);
                }
            } else {
                imgPhoto.setVisibility(View.GONE);
                if (grade.equals("hs")) {
                    linearLayoutGrade.setVisibility(View.VISIBLE);
                } else if (grade.equals("college")) {
                    edtStudentNumber.setVisibility(View.VISIBLE);
                    if (msjorItems != null && msjorItems.length > 1)
                        btnMajor.setVisibility(View.VISIBLE);
                    else
                        btnMajor.setVisibility(View.GONE);
                }
            }
        });
        // Asks for READ_EXTERNAL_STORAGE through TedPermission; permissionlistener1 opens the
        // gallery on grant and closes the screen on denial.
        imgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TedPermission.with(Join.this)
                        .setPermissionListener(permissionlistener1)
                        .setRationaleMessage("사진을 추가하기 위해서 저장공간 접근권한에 \"승인\" 해줘야 합니다.")
                        .setDeniedMessage("계속하려면 설정 > 앱 > " + getString(R.string.app_name) + " > 권한으로 이동하여 저장공간 접근을 승인해 주세요.")
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();

            }
        });
        linearLayoutGrade = (LinearLayout) findViewById(R.id.linearGrade);
        edtName = (EditText) findViewById(R.id.edtName);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPwd = (EditText) findViewById(R.id.edtPwd);
        edtConfirmPwd = (EditText) findViewById(R.id.edtConfirmPwd);
        //필요시 표시
        final TextView txtPasswordMismatch = (TextView) findViewById(R.id.txtPasswordMismatch);

        edtStudentNumber = (EditText) findViewById(R.id.edtStudentID);
        Button btnCancel, btnJoin;
        btnJoin = (Button) findViewById(R.id.btnJoin);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        // Stays hidden until a "college" school is picked in onActivityResult.
        edtStudentNumber.setVisibility(View.GONE);
        // Compares the two passwords when this field loses focus. The mismatch label is only shown
        // if the confirmation is non-empty, so typing the first password alone never flags it.
        // When the confirmation is empty this listener leaves the label as it was, while the
        // confirmation's own listener hides it.
        edtPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (edtPwd.getText().toString().equals(edtConfirmPwd.getText().toString())) {
                    txtPasswordMismatch.setVisibility(View.GONE);
                } else {
                    if (edtConfirmPwd.getText().toString().length() > 0)
                        txtPasswordMismatch.setVisibility(View.VISIBLE);
                }
            }
        });
        edtConfirmPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (edtPwd.getText().toString().equals(edtConfirmPwd.getText().toString())) {
                    txtPasswordMismatch.setVisibility(View.GONE);
                } else {
                    if (edtConfirmPwd.getText().toString().length() > 0)
                        txtPasswordMismatch.setVisibility(View.VISIBLE);
                    else
                        txtPasswordMismatch.setVisibility(View.GONE);
                }
            }
        });

        TextView txtel = (TextView) findViewById(R.id.txtDetailTerms);
        TextView txtDetailPrivacyPolicy = (TextView) findViewById(R.id.txtDetailPrivacyPolicy);
        // The "mode" extra tells TermsOrPrivacyPolicy which text to show: 0 for terms, 1 for the
        // privacy policy.
        txtel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(Join.this, TermsOrPrivacyPolicy.class);
                t.putExtra("mode", 0);//Terms
                startActivity(t);
            }
        });

        txtDetailPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent t = new Intent(Join.this, TermsOrPrivacyPolicy.class);
                t.putExtra("mode", 1);//PrivacyPolicy
                startActivity(t);
            }
        });
        // Downloads the school lists first; the picker opens only from the reply in
        // jsonSchoolList.
        btnSelectSchool.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                takeSchoolList();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checks run in a fixed order: password match, then both agreements, then the common
        // required fields, then the fields for the category. The first failure shows its dialog
        // and nothing is sent. Clearing focus first lets the focus listeners update the mismatch
        // label.
        btnJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Join.this.getWindow().getDecorView().clearFocus();

                // A blank password skips the match test here; the required-field check below then
                // rejects it with the generic message.
                if (!(edtPwd.getText().toString().trim().length() > 0) || (edtPwd.getText().toString().equals(edtConfirmPwd.getText().toString()))) {
                    if (chkTermsAgree.isChecked() && chkPrivacyPolicyAgree.isChecked()) {
                        // A null tag on the school button means no school was picked yet.
                        if (btnSelectSchool.getTag() == null ||
                                edtName.getText().toString().trim().equals("") ||
                                edtEmail.getText().toString().trim().equals("") ||
                                edtPwd.getText().toString().trim().equals("") ||
                                edtConfirmPwd.getText().toString().trim().equals("")
                                ) {
                            Dialog(getString(R.string.dlg_etc_19));
                        } else {

                            // "hs" students need a grade. If the tag is any grade other than index
                            // 0, classroom and number are also required. Example: grade tag 2 with
                            // classroom tag null shows dlg_etc_19.
                            if (grade.equals("hs")) {
                                if (mProfessorCheck.isChecked()) {
                                    tryJoin();
                                } else {
                                    if (btnGrade.getTag() == null) {
                                        Dialog(getString(R.string.dlg_etc_19));
                                    } else {
                                        // The tag is the picker index, so "0" is the first entry,
                                        // which disabled classroom and number.
                                        if (!btnGrade.getTag().toString().equals("0")) {
                                            if (btnClassroom.getTag() == null || btnNumber.getTag() == null) {
                                                Dialog(getString(R.string.dlg_etc_19));
                                            } else {
                                                tryJoin();
                                            }
                                        } else
                                            tryJoin();

                                    }
                                }
                            } else if (grade.equals("college")) {
                                // "college" staff need nothing more; students need a student
                                // number, and a major too whenever more than one major was loaded.
                                if (mProfessorCheck.isChecked()) {

                                    tryJoin();
                                } else {
                                    if (edtStudentNumber.getText().toString().trim().equals("")) {
                                        Dialog(getString(R.string.dlg_etc_19));
                                    } else if (msjorItems != null && msjorItems.length > 1 && selectMajorItem.length() == 0) {
                                        Dialog(getString(R.string.dlg_etc_19));
                                    } else
                                        tryJoin();

                                }
                            } else {


                                // Any other category, including "kiup" and "chs", only needs a
                                // major when the loaded list offers more than one.
                                if (msjorItems != null && msjorItems.length > 1 && selectMajorItem.length() == 0) {
                                    Dialog(getString(R.string.dlg_etc_19));
                                } else
                                    tryJoin();
                            }
                        }
                    } else {
                        Dialog(getString(R.string.loginCode_Content3));
                    }
                } else {
                    Dialog("비밀번호가 서로 일치하지 않습니다.");
                }
            }
        });
        // Stores the picked index as the tag. Index 0 also clears the classroom and number tags
        // and greys out and disables those buttons, so stale values are not sent. Any other index
        // re-enables them.
        btnGrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Join.this);
                builder.setTitle(getString(R.string.Join_select_1));
                builder.setItems(itemsGrade, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            btnGrade.setText(itemsGrade[item]);
                            btnClassroom.setText("반");
                            btnNumber.setText("번호");

                            btnClassroom.setTag(null);
                            btnNumber.setTag(null);

                            btnClassroom.setAlpha(0.5f);
                            btnNumber.setAlpha(0.5f);
                            btnClassroom.setEnabled(false);
                            btnNumber.setEnabled(false);
                        } else {
                            btnGrade.setText(itemsGrade[item] + "학년");
                            btnClassroom.setAlpha(1f);
                            btnNumber.setAlpha(1f);
                            btnClassroom.setEnabled(true);
                            btnNumber.setEnabled(true);
                        }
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
                AlertDialog.Builder builder = new AlertDialog.Builder(Join.this);
                builder.setTitle(getString(R.string.Join_select_2));
                builder.setItems(itemsClassroom, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        btnClassroom.setText(itemsClassroom[item] + "반");
                        // Stores the class number, not the index: picking "3" (index 2) stores 3.
                        btnClassroom.setTag(item + 1);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        btnNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Join.this);
                builder.setTitle(getString(R.string.Join_select_3));
                builder.setItems(itemsNumber, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        btnNumber.setText(itemsNumber[item] + "번");
                        // Same index-plus-one rule: picking "50" stores 50.
                        btnNumber.setTag(item + 1);
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        // Lists msjorItems; the choice updates the button text and selectMajorItem, which tryJoin
        // sends as "study".
        btnMajor.setOnClickListener(v -> {
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);

            builder.setItems(msjorItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    btnMajor.setText(msjorItems[item]);
                    selectMajorItem = msjorItems[item].toString();

                }
            }).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });


            // The list view only exists once the dialog is shown, so the restyling is done in the
            // show listener.
            final AlertDialog alert = builder.create();
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {

                    ListView listView = alert.getListView();

                    // The wrapper hands every ListAdapter call to the dialog's own adapter and
                    // only changes getView. Each item keeps its data, ids and observers, and its
                    // text is restyled.
                    final ListAdapter originalAdapter = listView.getAdapter();
                    listView.setDivider(new ColorDrawable(Color.BLACK));
                    listView.setDividerHeight(1);
                    // Wraps the list adapter to show items in black 16sp text
                    ListAdapter dialogListAdapter2 = new ListAdapter() {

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
                        public View getView(int position, View convertView, ViewGroup parent) {
                            // Casts each row to TextView, which holds for the rows this dialog
                            // builds from a plain item array.
                            View view = originalAdapter.getView(position, convertView, parent);
                            TextView textView = (TextView) view;
                            textView.setTextColor(Color.BLACK);
                            textView.setTextSize(16f);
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
                        public void unregisterDataSetObserver(DataSetObserver observer) {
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

                    };

                    // Swapping adapters after show makes the list rebuild its rows through the
                    // wrapper.
                    listView.setAdapter(dialogListAdapter2);
                }
            });
            alert.show();
        });
        // Sets the tag to null again at the end of setup, so the school still counts as unchosen.
        btnSelectSchool.setTag(null);
    }

    /**
     * Opens the system image picker over MediaStore external images; the result comes back as
     * REQ_CODE_PICK_PICTURE.
     */
    PermissionListener permissionlistener1 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            Intent intent = new Intent(
                    Intent.ACTION_PICK);

            intent.setType("vnd.android.cursor.dir/image");
            intent.setData(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(intent, REQ_CODE_PICK_PICTURE);

        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            // Denial closes the whole join screen, not just the photo step.
            finish();
        }
    };
    /**
     * Posts the e-mail and the stored country code to the server of the selected school, whose
     * host is built from the initial in the school button's tag. A successful
     * SEND_PW_SETTING_EMAIL reply opens CompleteResetPwd2 and closes this screen.
     */
    private void sendEmail() {//비번찾기
        progressDialog.show();
        mode = Config.SEND_PW_SETTING_EMAIL;
        postParameters = new ArrayList<>();
        progressDialog.show();
        postParameters.add(new BasicNameValuePair("email", edtEmail.getText().toString()));
        postParameters.add(new BasicNameValuePair("multilanguage", LocalDataStore.getInstance(getApplicationContext()).getCountryCode()));
        String url = "https://" + btnSelectSchool.getTag() + ".appserver.example/ajax/app.pwmessage.ajax.php";
        new RetriveTask().execute(url);

    }

    /**
     * Loads all three school lists from the fixed demo host. The SELECT_SCHOOL reply opens the
     * picker through jsonSchoolList. The progress dialog is shown only if it is not already
     * visible.
     */
    private void takeSchoolList() {
        if (progressDialog != null && !progressDialog.isShowing())
            progressDialog.show();

        mode = Config.SELECT_SCHOOL;
        postParameters = new ArrayList<>();
        String url = "https://demo.appserver.example/ajax/app.loadcollegelist.ajax.php";

        Log2.i("url:" + url);
        RetriveTask task = new RetriveTask();
        task.execute(url);
    }

    /**
     * Requests the majors of the selected school by its initial. The reply is handled as
     * SELECT_SCHOOLMAJOR.
     */
    private void loadSchoolMajorList() {

        progressDialog.show();

        mode = Config.SELECT_SCHOOLMAJOR;
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("college_initial", initial));
        String url = "https://demo.appserver.example/admin/ajax/load_studylist.ajax.php";
        Log2.i("url:" + url);
        RetriveTask task = new RetriveTask();
        task.execute(url);

    }

    /**
     * Shows a notice with a single Close button that only dismisses it.
     */
    private void Dialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(msg)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks for confirmation with the entered e-mail formatted into the message; "yes" runs
     * sendEmail and "no" only closes the dialog.
     */
    private void DialogConfirmMobilePw() {//비번변경
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(
                String.format(getString(R.string.Join_ConfirmMobilePW), edtEmail.getText().toString()))
                .setPositiveButton(getString(R.string.button_Yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                sendEmail();
                            }
                        })
                .setNegativeButton(getString(R.string.button_No),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Static, so these values outlive this activity instance and are shared by every Join
     * instance. They are set only when the school picker returns. The code tests grade for "hs",
     * "chs", "college" and "kiup"; any other value takes the default branches.
     */
    private static String grade;
    private static String second, third;
    private static String initial;

    /**
     * Handles four request codes; only RESULT_OK is acted on, so a cancelled picker leaves every
     * field as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 0 is the picker started in jsonSchoolList; its extras describe the chosen
            // school.
            if (requestCode == 0) {
                if (data != null) {
                    Bundle result = data.getExtras();

                    initial = result.getString("initial");
                    String name = result.getString("name");
                    grade = result.getString("grade");
                    second = result.getString("second");
                    third = result.getString("third");

                    btnSelectSchool.setText(name);
                    // The initial becomes the tag, which tryJoin and sendEmail use as the host
                    // prefix and as the "college" value.
                    btnSelectSchool.setTag(initial);
                    linearStaff.setVisibility(View.VISIBLE);
                    mProfessorCheck.setVisibility(View.VISIBLE);
                    // With staff checked, every category hides both the grade row and the student
                    // number.
                    if (mProfessorCheck.isChecked()) {
                        if (grade.equals("hs")) {
                            linearLayoutGrade.setVisibility(View.GONE);
                            edtStudentNumber.setVisibility(View.GONE);
                        } else if (grade.equals("college")) {

                            linearLayoutGrade.setVisibility(View.GONE);
                            edtStudentNumber.setVisibility(View.GONE);
                        } else {

                            linearLayoutGrade.setVisibility(View.GONE);
                            edtStudentNumber.setVisibility(View.GONE);
                        }

                    } else {
                        // Students at "hs" and "chs" get the grade row, "college" gets the student
                        // number, and every other category gets neither.
                        if ((grade.equals("hs") || grade.equals("chs"))) {
                            linearLayoutGrade.setVisibility(View.VISIBLE);
                            edtStudentNumber.setVisibility(View.GONE);
                        } else if (grade.equals("college")) {
                            linearLayoutGrade.setVisibility(View.GONE);
                            edtStudentNumber.setVisibility(View.VISIBLE);

                        } else {
                            linearLayoutGrade.setVisibility(View.GONE);
                            edtStudentNumber.setVisibility(View.GONE);
                        }
                    }
                    // The major button stays hidden until the major-list reply decides; only
                    // "college" and "kiup" request a list.
                    btnMajor.setVisibility(View.GONE);
                    if (grade.equals("college")) {
                        loadSchoolMajorList();
                    } else if (grade.equals("kiup")) {
                        loadSchoolMajorList();

                    }

                }
            } else if (requestCode == REQ_CODE_PICK_PICTURE) {
                // Resolves the picked content uri to a file path through MediaStore and loads it
                // on the main thread, between showing and dismissing the progress dialog.
                progressDialog.show();
                Uri currImageURI = data.getData();
                mSelectedImagePath = getPath(currImageURI);
                Log2.i("mSelectedImagePath:" + mSelectedImagePath);
                File f = new File(mSelectedImagePath);
                if (f.exists()) {
                    setImageView(f.getAbsolutePath());
                } else {
                    Dialog(getString(R.string.error));
                }
                progressDialog.dismiss();
            } else if (requestCode == REQ_CODE_CAMERA_CAPTURE) {
                progressDialog.show();

                // Runs setImageView on a worker thread; setImageView posts the final image to the
                // UI through m_handlerUI.
                new Thread(new Runnable() { // 시간이 다소 소요됨으로 비동기 처리.

                    public void run() {
                        mSelectedImagePath = m_filePath.getAbsolutePath();
                        setImageView(mSelectedImagePath);

                    }

                }).start();
            } else if (requestCode == REQ_PERNISSION_MEDIA_STORAGE) {

                // On Android 11 and later the gallery is reopened only if all-files access is now
                // granted; older versions do nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK);

                        intent.setType("vnd.android.cursor.dir/image");
                        intent.setData(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent, REQ_CODE_PICK_PICTURE);

                    }
                }
            }
        }

    }

    /**
     * Builds the join form from the fields and starts the request; its reply is handled as
     * JOIN_MEMBER. Staff with a photo go through RetriveTask2, which writes its own multipart body
     * from the fields and ignores postParameters. Everyone else is sent as a url-encoded form by
     * RetriveTask.
     */
    private void tryJoin() {

        mode = Config.JOIN_MEMBER;
        progressDialog.show();
        postParameters = new ArrayList<NameValuePair>();

        postParameters.add(new BasicNameValuePair("email", edtEmail.getText().toString()));
        postParameters.add(new BasicNameValuePair("name", edtName.getText().toString()));
        postParameters.add(new BasicNameValuePair("pw", edtPwd.getText().toString()));
        postParameters.add(new BasicNameValuePair("pwre", edtPwd.getText().toString()));
        // The school's initial from the button tag is sent as "college"; the validation in
        // onCreate guarantees the tag is set.
        postParameters.add(new BasicNameValuePair("college", btnSelectSchool.getTag().toString()));
        if (mProfessorCheck.isChecked()) {
            postParameters.add(new BasicNameValuePair("membertype", "PROFESSOR"));
            if (grade.equals("kiup") && selectMajorItem.length() > 0) {

                postParameters.add(new BasicNameValuePair("study", selectMajorItem));

            }
            // A path longer than 5 characters counts as a chosen photo.
            if (mSelectedImagePath != null && mSelectedImagePath.length() > 5) {
                String url = "https://" + btnSelectSchool.getTag() + ".appserver.example/ajax/app.memberjoin.ajax.php";
                (new RetriveTask2()).execute(url);
            } else {
                String url = "https://" + btnSelectSchool.getTag() + ".appserver.example/ajax/app.memberjoin.ajax.php";
                new RetriveTask().execute(url);
            }
        } else {
            postParameters.add(new BasicNameValuePair("membertype", "MEMBER"));
            // Sends the grade index; "clas" and "attennum" go only when both are set, which grade
            // index 0 rules out. Example: grade tag 2, classroom tag 3 and number tag 15 send
            // grade=2, clas=3 and attennum=15.
            if (grade.equals("hs")) {
                postParameters.add(new BasicNameValuePair("grade", btnGrade.getTag().toString()));
                if (btnClassroom.getTag() != null && btnNumber.getTag() != null) {
                    postParameters.add(new BasicNameValuePair("clas", btnClassroom.getTag().toString()));
                    postParameters.add(new BasicNameValuePair("attennum", btnNumber.getTag().toString()));
                }
            } else if (grade.equals("college")) {
                // "college" students send the student number, plus "study" only when a major was
                // picked.
                postParameters.add(new BasicNameValuePair("collegeacc", edtStudentNumber.getText().toString()));
                if (selectMajorItem.length() > 0) {

                    postParameters.add(new BasicNameValuePair("study", selectMajorItem));

                }
            } else if (grade.equals("kiup") && selectMajorItem.length() > 0) {
                postParameters.add(new BasicNameValuePair("study", selectMajorItem));

            }
            String url = "https://" + btnSelectSchool.getTag() + ".appserver.example/ajax/app.memberjoin.ajax.php";
            RetriveTask task = new RetriveTask();
            task.execute(url);
        }
    }

    /**
     * Parses the reply as JSON with "result" and "resulttext". A null response becomes an empty
     * string, which JSONObject rejects, so it ends in the server_error toast. The progress dialog
     * is dismissed only after both keys parse.
     */
    private void processEntity(String response) throws IllegalStateException, IOException {
        Log2.i("res : " + response);

        JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(response != null ? response : "");
            String result = jsonResponse.getString("result").toString();
            String resulttext = jsonResponse.getString("resulttext").toString();
            progressDialog.dismiss();
            // Result "0" shows the server's own text and stops; any other value is handled
            // according to mode.
            if (result.equals("0")) {
                Dialog(resulttext);
            } else {
                Log2.i("mode:" + mode);
                // mode records which request is in flight and picks the branch for its reply:
                // SELECT_SCHOOL is the school list, JOIN_MEMBER the join, SELECT_SCHOOLMAJOR the major
                // list and SEND_PW_SETTING_EMAIL the password message.
                // Each sender sets it just before starting its task, so a request started before
                // an earlier reply arrives changes how that earlier reply is handled.
                switch (mode) {
                    case Config.SEND_PW_SETTING_EMAIL:
                        startActivity(new Intent(Join.this, CompleteResetPwd2.class));
                        finish();
                        break;
                    case Config.SELECT_SCHOOL:

                        jsonSchoolList(jsonResponse);

                        break;
                    case Config.JOIN_MEMBER:
                        // Result "2" from the join asks for confirmation. Answering yes sends the
                        // password message through sendEmail, which switches mode to
                        // SEND_PW_SETTING_EMAIL.
                        if (result.equals("2")) {//모바일 승인 확인
                            DialogConfirmMobilePw();
                        } else {
                            setJoinResult();
                            // The result is stored before the dialog, so it is set even if the
                            // user leaves without pressing Close. State "NORMAL" shows dlg_etc_43
                            // and any other state shows dlg_etc_13; both close the screen on
                            // Close.
                            String state = jsonResponse.getString("state").toString();
                            if (state.equals("NORMAL")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Join.this);
                                builder.setTitle(getString(R.string.notifications));
                                builder.setMessage(getString(R.string.dlg_etc_43))
                                        .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(Join.this);
                                builder.setTitle(getString(R.string.notifications));
                                builder.setMessage(getString(R.string.dlg_etc_13))
                                        .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.cancel();
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                        break;

                    // Rebuilds the majors from "list". A missing "listcount" reads as 0. Example:
                    // listcount 1 gives a one-slot empty array with the button hidden, and since
                    // the length is not above 1 no major is required.
                    case Config.SELECT_SCHOOLMAJOR:
                        try {

                            int listcount = jsonResponse.optInt("listcount");
                            selectMajorItem = "";
                            if (grade.equals("college")) {
                                btnMajor.setText(getString(R.string.Join_HintMajor));
                            } else if (grade.equals("kiup")) {

                                btnMajor.setText("소속(필수)");
                            }

                            if (listcount > 1) {
                                JSONArray array = jsonResponse.getJSONArray("list");
                                int count = array.length();
                                Log2.i("count:" + listcount);

                                // The array is sized from the actual list length, not from
                                // listcount, so the loop stays within "list".
                                msjorItems = new CharSequence[count];
                                if (count > 0) {
                                    for (int i = 0; i < count; i++) {
                                        String major = array.getJSONObject(i).optString("study").toString();
                                        msjorItems[i] = major;
                                    }
                                    // Staff never see the major button here; the staff toggle
                                    // shows it again when unchecked.
                                    if (mProfessorCheck.isChecked())
                                        btnMajor.setVisibility(View.GONE);
                                    else
                                        btnMajor.setVisibility(View.VISIBLE);

                                } else {
                                    btnMajor.setVisibility(View.GONE);
                                }
                            } else {
                                msjorItems = new CharSequence[listcount];
                                btnMajor.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Errors in this branch are only logged, so the earlier text and
                            // visibility stay as set above.
                            Log2.e("error:" + e.getLocalizedMessage());
                        }
                        break;
                    default:
                        break;
                }


            }

        } catch (JSONException e) {
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * The joined id and its school go back to LoginAccountActivity (request code 1), which fills
     * them in.
     */
    private void setJoinResult() {
        setResult(RESULT_OK, new Intent().putExtra(Config.ID_KEY, edtEmail.getText().toString()).putExtra("initial", initial)
                .putExtra("name", btnSelectSchool.getText().toString()).putExtra("grade", grade).putExtra("second", second).putExtra("third", third));
    }

    /**
     * Turns the "college", "hs" and "kiup" arrays into SchoolCode lists, each tagged with its
     * category, then opens the tabbed picker with request code 0. A missing array stops the parse
     * with a server_error dialog, and no picker opens.
     */
    private void jsonSchoolList(JSONObject jsonResponse) {
        JSONArray jArray;
        int count;
        String name;
        SchoolCode school;

        try {

            jArray = jsonResponse.getJSONArray("college");

            count = jArray.length();
            univCodes = new ArrayList<SchoolCode>();
            String displayname = null;
            String lastDisplayname = null;
            for (int i = 0; i < count; i++) {

                JSONObject json_data = jArray.getJSONObject(i);
                name = json_data.optString("name");
                school = new SchoolCode();
                school.setName(name);
                school.setInitial(json_data.optString("initial"));
                school.setGrade("college");
                school.setSecondomain(json_data.optString("secondomain"));
                school.setThirddomain(json_data.optString("thirddomain"));

                // A separator starts each group of names with the same initial sound
                if (i == 0) {
                    school.setSeparator(true);
                    displayname = name.substring(0, 1).toUpperCase();
                } else {
                    displayname = name.substring(0, 1).toUpperCase();
                    // Compares the initial sound of the uppercased first character with that of
                    // the previous entry. Example: two names in a row that start with the same
                    // syllable share one group, so the second gets no separator.
                    if (!HangulUtils.getHangulInitialSound(displayname).equals(HangulUtils.getHangulInitialSound(lastDisplayname)))
                        school.setSeparator(true);
                    else
                        school.setSeparator(false);

                }

                lastDisplayname = displayname;

                univCodes.add(school);
            }

            JSONArray array = jsonResponse.getJSONArray("hs");

            count = array.length();
            highschoolCodes = new ArrayList<SchoolCode>();
            displayname = null;
            lastDisplayname = null;
            for (int i = 0; i < count; i++) {

                JSONObject json_data = array.getJSONObject(i);
                name = json_data.optString("name");
                school = new SchoolCode();
                school.setName(json_data.optString("name"));
                school.setInitial(json_data.optString("initial"));
                school.setGrade("hs");
                school.setSecondomain(json_data.optString("secondomain"));
                school.setThirddomain(json_data.optString("thirddomain"));
                // The same grouping rule as the college loop, restarted for this list.
                if (i == 0) {
                    school.setSeparator(true);
                    displayname = name.substring(0, 1).toUpperCase();
                } else {
                    displayname = name.substring(0, 1).toUpperCase();
                    if (!HangulUtils.getHangulInitialSound(displayname).equals(HangulUtils.getHangulInitialSound(lastDisplayname)))
                        school.setSeparator(true);
                    else
                        school.setSeparator(false);

                }

                lastDisplayname = displayname;

                highschoolCodes.add(school);

            }

            // Companies are tagged "kiup", which later selects the major-list request and the
            // "study" field.
            JSONArray array3 = jsonResponse.getJSONArray("kiup");

            count = array3.length();
            companyCodes = new ArrayList<SchoolCode>();
            displayname = null;
            lastDisplayname = null;
            for (int i = 0; i < count; i++) {

                JSONObject json_data = array3.getJSONObject(i);
                name = json_data.optString("name");
                school = new SchoolCode();
                school.setName(json_data.optString("name"));
                school.setInitial(json_data.optString("initial"));
                school.setGrade("kiup");
                school.setSecondomain(json_data.optString("secondomain"));
                school.setThirddomain(json_data.optString("thirddomain"));
                if (i == 0) {
                    school.setSeparator(true);
                    displayname = name.substring(0, 1).toUpperCase();
                } else {
                    displayname = name.substring(0, 1).toUpperCase();
                    if (!HangulUtils.getHangulInitialSound(displayname).equals(HangulUtils.getHangulInitialSound(lastDisplayname)))
                        school.setSeparator(true);
                    else
                        school.setSeparator(false);

                }

                lastDisplayname = displayname;

                companyCodes.add(school);

            }
            if (univCodes != null && highschoolCodes != null && companyCodes != null) {
                Intent intent = new Intent(this, SelectSchoolTabsStyled.class);
                intent.putExtra(Config.UNIV_CODES_KEY, univCodes);
                intent.putExtra(Config.HIGHSCHOOL_CODES_KEY, highschoolCodes);
                intent.putExtra(Config.COMPANY_CODES_KEY, companyCodes);
                // The picker is always told the country code "KR".
                intent.putExtra("countrycode", "KR");
                startActivityForResult(intent, 0);
            } else {
                Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {

            Dialog(getString(R.string.server_error));
        }
    }

    /**
     * Posts postParameters as a UTF-8 url-encoded form on a worker thread and returns the body
     * text, or null when no response arrives. onPostExecute then passes it to processEntity on the
     * main thread.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... mUrl) {

            String result = null;

            HttpClient httpclient = new DefaultHttpClient();
            // 20,000 ms to connect and 15,000 ms to wait for data.
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 20000); // 타임아웃
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), 15000);
            Log2.i("RetriveTask url:" + mUrl[0]);
            HttpPost httppost = new HttpPost(mUrl[0]);
            try {
                httppost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse response = null;
            try {
                // Java requires these subclasses to be caught before IOException, and
                // HttpHostConnectException before its parent ConnectException. Connect timeouts
                // and refused connections show the retry dialog. Unknown host, read timeout and
                // protocol errors are only printed, and every case leaves response null.
                response = httpclient.execute(httppost);

            } catch (ConnectTimeoutException e) {
                alertConnectionTimeOut();

            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {

                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                alertConnectionTimeOut();
            } catch (ConnectException e) {
                alertConnectionTimeOut();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // A missing response or body leaves result null, which processEntity turns into the
            // server_error toast.
            if (response != null) {

                try {
                    if (response.getEntity() != null) {
                        result = EntityUtils.toString(response.getEntity());
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }

            return result;
        }

        protected void onPostExecute(String response) {
            try {
                processEntity(response);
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
     * Called from doInBackground, off the main thread. The new thread posts the dialog to the main
     * Looper and then ends. Close dismisses the progress dialog, which the failed reply's JSON
     * error path in processEntity does not reach.
     */
    private void alertConnectionTimeOut() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(Join.this)
                                .setTitle(getString(R.string.notifications))
                                .setMessage(getString(R.string.please_retry))
                                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                                    @Override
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
     * Reads the DATA column for the picked uri and returns the file path from the first row.
     */
    public String getPath(Uri uri) {

        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(projection[0]));
        cursor.close();
        return path;
    }

    /**
     * Decodes the file, rotates it by its EXIF orientation, shrinks it so neither side exceeds 800
     * px, and saves it as MyPhoto.jpg in the app's pictures folder. It then repoints
     * mSelectedImagePath to that copy and posts the bitmap to imgPhoto.
     */
    private void setImageView(String mPhotoFilePath) {
        Log2.i("path:" + mPhotoFilePath);
        orgImage = BitmapFactory.decodeFile(mPhotoFilePath);
        Log2.i("orgImage:" + orgImage);
        ExifInterface exif = null;
        try {
            // If EXIF cannot be read, a toast is shown and the orientation falls back to normal,
            // so no rotation is applied.
            exif = new ExifInterface(mPhotoFilePath);
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show();
        }

        int exifOrientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;
        int exifDegree = exifOrientationToDegrees(exifOrientation);
        orgImage = rotate(orgImage, exifDegree);

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File photo = new File(storageDir.getAbsolutePath(), "MyPhoto.jpg");

        int width = orgImage.getWidth();
        int height = orgImage.getHeight();
        Log2.i("width:" + width);
        Log2.i("height:" + height);
        // Example: 1600×1200 has ratio 1.33, so getResizedBitmap makes it 800×600; a 640×480 image
        // is kept as it is.
        if (width > 800 || height > 800) {
            orgImage = getResizedBitmap(orgImage, 800);
        }
        width = orgImage.getWidth();
        height = orgImage.getHeight();
        Log2.i("resized width:" + width);
        Log2.i("resized height:" + height);
        // The upload sends this saved copy, whose file name matches the "MyPhoto.jpg" written in
        // the multipart header.
        mSelectedImagePath = photo.getAbsolutePath();
        SaveBitmapToFileCache(orgImage, photo.getAbsolutePath());

        m_handlerUI.post(new Runnable() {
            @Override
            public void run() {
                imgPhoto.setImageBitmap(orgImage);
                imgPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        });
    }

    /**
     * Reads the form fields and mSelectedImagePath from its worker thread, so both must be final
     * before execute.
     */
    private class RetriveTask2 extends AsyncTask<String, Integer, String> {
        // Sends the professor join form with the photo as multipart/form-data
        protected String doInBackground(String... params) {

            String strResult = "";
            FileInputStream fstrnstFile = null;
            HttpURLConnection conn = null;
            DataOutputStream dos = null;
            try {

                fstrnstFile = new FileInputStream(mSelectedImagePath);

                URL url = null;
                url = new URL(params[0]);
                Log2.i("FileInputStream is " + fstrnstFile);

                // Open a HTTP connection to the URL
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true); // Allow Inputs
                conn.setDoOutput(true); // Allow Outputs
                conn.setUseCaches(false); // Don't use a Cached Copy
                conn.setRequestMethod("POST");
                // Every part starts with CRLF, "--", the boundary and CRLF, followed by its
                // header, a blank line and the value.
                String BOUNDARY = "*****";
                conn.setRequestProperty("Content-Type",
                        "multipart/form-data;boundary=" + BOUNDARY);

                dos = new DataOutputStream(conn.getOutputStream());
                dos.writeBytes("\r\n--" + BOUNDARY + "\r\n");
                dos.writeBytes("Content-Disposition: form-data; name=\"email\"" + "\r\n\r\n" + "" + edtEmail.getText().toString());

                dos.writeBytes("\r\n--" + BOUNDARY + "\r\n");
                // writeBytes keeps only the low byte of each char, so the name and the major are
                // written as UTF-8 bytes to keep non-ASCII text intact.
                dos.write(("Content-Disposition: form-data; name=\"name\"" + "\r\n\r\n" + "" + edtName.getText().toString()).getBytes("UTF-8"));

                dos.writeBytes("\r\n--" + BOUNDARY + "\r\n");
                dos.writeBytes("Content-Disposition: form-data; name=\"pw\"" + "\r\n\r\n" + "" + edtPwd.getText().toString());

                dos.writeBytes("\r\n--" + BOUNDARY + "\r\n");
                dos.writeBytes("Content-Disposition: form-data; name=\"pwre\"" + "\r\n\r\n" + "" + edtConfirmPwd.getText().toString());

                dos.writeBytes("\r\n--" + BOUNDARY + "\r\n");
                dos.writeBytes("Content-Disposition: form-data; name=\"college\"" + "\r\n\r\n" + "" + btnSelectSchool.getTag().toString());

                dos.writeBytes("\r\n--" + BOUNDARY + "\r\n");
                dos.writeBytes("Content-Disposition: form-data; name=\"membertype\"" + "\r\n\r\n" + "" + "PROFESSOR");

                // "study" is sent only for a "kiup" school with a chosen major, the same rule as
                // tryJoin's staff branch.
                if (grade.equals("kiup") && selectMajorItem.length() > 0) {
                    dos.writeBytes("\r\n--" + BOUNDARY + "\r\n");
                    dos.write(("Content-Disposition: form-data; name=\"study\"" + "\r\n\r\n" + "" + selectMajorItem).getBytes("UTF-8"));
                }

                dos.writeBytes("\r\n--" + BOUNDARY + "\r\n");
                dos.writeBytes("Content-Disposition:form-data;name=\"professor_image\";filename=\"MyPhoto.jpg\"" + "\r\n");
                dos.writeBytes("Content-Type: application/octet-stream" + "\r\n\r\n");

                // Copies the file in chunks of at most 2,048 bytes, sized by available(). Example:
                // a 5,000-byte file goes as 2,048, 2,048 and 904 bytes; when available() reaches 0
                // the read returns 0 and the loop ends.
                int bytes = fstrnstFile.available(); // 보낼 데이타 버퍼링
                int maxBuffersize = 2048; // 최대 버퍼 사이즈 (2048 바이트)
                int bufferSize = Math.min(bytes, maxBuffersize);

                byte[] buffer = new byte[bufferSize];
                int read = fstrnstFile.read(buffer, 0, bufferSize);

                while (read > 0) // 데이터가 있다면 전송시작
                {

                    dos.write(buffer, 0, bufferSize);
                    bytes = fstrnstFile.available();
                    bufferSize = Math.min(bytes, maxBuffersize);
                    read = fstrnstFile.read(buffer, 0, bufferSize);

                }
                // The closing delimiter is the boundary with "--" on both sides.
                dos.writeBytes("\r\n");
                dos.writeBytes("--" + BOUNDARY + "--" + "\r\n");


                Log2.e("File is written"); // 성공일때 로그
                fstrnstFile.close(); // 파일 닫기
                dos.flush(); // 버퍼에 남아 있을수 있는 스트림을 출력 시킨다.

                InputStream is = null;
                is = conn.getInputStream();
                // Reads the reply one byte at a time until the stream returns -1, appending each
                // byte as one char.
                int ch; // inputStream(is)로부터 읽은 데이터를 ch에 저장 한다
                StringBuffer sb = new StringBuffer();
                while ((ch = is.read()) != -1) { // read(): 읽어들일 문자(stream) 없으면, -1 반환
                    sb.append((char) ch); // char로 형을 바꿔 준다
                }
                strResult = sb.toString();
                dos.close(); // output stream 닫기
            } catch (Exception e) {
                // Any failure shows the error dialog on the UI thread and returns an empty string.
                // onPostExecute then fails to parse it and adds the server_error toast.
                Log2.d(e.getMessage());
                runOnUiThread(() -> Dialog(getString(R.string.error)));
            } finally {
                // The stream and the connection are released on both paths; closing a stream that
                // was already closed above is harmless.
                try {
                    if (dos != null) dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (fstrnstFile != null) fstrnstFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (conn != null) conn.disconnect();
            }
            return strResult;
        }

        protected void onProgressUpdate(Integer... values) {

        }

        /**
         * Handles the multipart reply like processEntity's join branch. A missing "result" reads
         * as empty and falls through to the state check, so a missing "state" ends in the
         * server_error toast.
         */
        protected void onPostExecute(String result) {
            Log2.i(result);
            try {
                JSONObject jsonResponse = new JSONObject(result);
                String response = jsonResponse.optString("result");
                progressDialog.dismiss();
                if (response.equals("2")) {
                    DialogConfirmMobilePw();
                } else {
                    setJoinResult();
                    String state = jsonResponse.getString("state").toString();
                    if (state.equals("NORMAL")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Join.this);
                        builder.setTitle(getString(R.string.notifications));
                        builder.setMessage(getString(R.string.dlg_etc_43))
                                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Join.this);
                        builder.setTitle(getString(R.string.notifications));
                        builder.setMessage(getString(R.string.dlg_etc_13))
                                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                }
            } catch (JSONException e) {
                Toast.makeText(Join.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Creates the file if it does not exist and writes the bitmap as a JPEG at quality 100,
     * overwriting any earlier photo at that path.
     */
    private void SaveBitmapToFileCache(Bitmap bitmap, String strFilePath) {

        File fileCacheItem = new File(strFilePath);
        OutputStream out = null;

        try {
            fileCacheItem.createNewFile();
            out = new FileOutputStream(fileCacheItem);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scales the longer side to maxSize and keeps the aspect ratio, truncating the other side.
     * Example: 1200×1600 has ratio 0.75, so height becomes 800 and width 600.
     */
    private Bitmap getResizedBitmap(Bitmap image, int maxSize) {

        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        Log2.i("bitmapRatio:" + bitmapRatio);
        // A ratio of 1 or more covers square images too; 1000×1000 becomes 800×800.
        if (bitmapRatio >= 1) {
            // landscape image
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            // portrait image
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }

        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Only the three plain rotation tags map to degrees; every other orientation value gives 0,
     * meaning no turn.
     */
    public int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    public Bitmap rotate(Bitmap src, int degree) {

        // No rotation or no bitmap: the input is returned unchanged.
        if (degree == 0 || src == null)
            return src;
        // Matrix 객체 생성
        Matrix matrix = new Matrix();
        // 회전 각도 셋팅
        matrix.setRotate(degree, (float) src.getWidth() / 2, (float) src.getHeight() / 2);

        // 이미지와 Matrix 를 셋팅해서 Bitmap 객체 생성
        Bitmap result = null;
        try {
            // Builds a rotated copy using the rotation about the bitmap's centre. When a new
            // bitmap comes back, the source is recycled and the copy returned; an OutOfMemoryError
            // leaves the source as the result.
            result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

            if (src != result) {
                src.recycle();
                src = result;
            }

        } catch (OutOfMemoryError oo) {
        }
        return src;
    }

}
