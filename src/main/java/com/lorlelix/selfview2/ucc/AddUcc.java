/*
 * Lets the user enter a title, description, start and end dates and a colour, then posts them as a
 * form to a server and reacts to its JSON reply. onCreate fills the views with today's date or,
 * when an item arrives in the "uccinfo" intent extra, with that item's values. The shared click
 * listener updates the date and colour fields and, on confirm, calls addUCC, which builds the
 * shared postParameters list and URL, shows the spinner and starts RetriveTask. The task posts the
 * form off the UI thread, then hands a non-blank body to processEntity, whose branches each
 * dismiss the spinner and either show the server's message or close the screen.
 */
package com.lorlelix.selfview2.ucc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.BaseActivity;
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
import org.json.JSONException;
import org.json.JSONObject;

//===========================================================
// UCC 추가
//===========================================================
public class AddUcc extends BaseActivity
{
    /**
     * Last EditText the user touched, set by onTouch and cleared once onTouchEvent has hidden the
     * keyboard for it.
     */
    private EditText	mEditTitle = null;
    private EditText	mEditDesc = null;
    private EditText 	mCurrentEdit = null;
    private TextView 	mTxtStartDate = null;
    private TextView 	mTxtEndDate = null;
    /**
     * Months are kept 0-based, as DatePicker uses them, and only turned 1-based when written into
     * the date text.
     */
    private int			mStartYear;
    private int			mStartMonth;
    private int			mStartDay;
    private int			mEndYear;
    private int			mEndMonth;
    private int			mEndDay;
    private LocalDataStore	localDataStore;
    private ProgressDialog progressDialog;
    /**
     * Colour choices by index; the index, not the resource, is what gets sent as "color". The
     * buttons set only indices 0 to 6, so the last entry is reached only through a stored info2
     * value.
     */
    private int[]		arrColorList = {R.color.colorR1, R.color.colorR2, R.color.colorR3, R.color.colorR4,
                                    R.color.colorR5, R.color.colorR6, R.color.colorR7, R.color.colorR10,
                };
    /**
     * Starts at 0, so a new item is sent with the first colour unless a button or the edited item
     * changes it.
     */
    private int			miCurrentColor = 0;
    private View		mCurrentColor = null;
    /**
     * Non-null means an existing item is being edited; this decides whether "uccseq" is sent and
     * which finish path processEntity takes.
     */
    private UCCInfo		editInfo = null;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.add_ucc);
        localDataStore		= LocalDataStore.getInstance(this);
        // One spinner dialog is built here and reused for every request; touches outside it do not
        // close it.
        progressDialog = new ProgressDialog(AddUcc.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        progressDialog.setMessage(getString(R.string.msg_Wating));

        progressDialog.setCanceledOnTouchOutside(false);

        // Null when the extra is absent, which puts the screen in create mode.
        editInfo = (UCCInfo ) getIntent().getSerializableExtra("uccinfo");

        mEditTitle = (EditText )findViewById(R.id.edit_subject);
        mEditDesc  = (EditText)findViewById(R.id.edit_detail);
        mTxtStartDate = (TextView )findViewById(R.id.start_date);
        mTxtEndDate = (TextView )findViewById(R.id.end_date);

        mTxtStartDate.setOnClickListener(onClick);
        mTxtEndDate.setOnClickListener(onClick);

        // Both text fields only record themselves as the current edit so the keyboard can be
        // hidden later.
        mEditTitle.setOnTouchListener(onTouch);
        mEditDesc.setOnTouchListener(onTouch);

        mCurrentColor = findViewById(R.id.current_color);

        findViewById(R.id.color1).setOnClickListener(onClick);
        findViewById(R.id.color2).setOnClickListener(onClick);
        findViewById(R.id.color3).setOnClickListener(onClick);
        findViewById(R.id.color4).setOnClickListener(onClick);
        findViewById(R.id.color5).setOnClickListener(onClick);
        findViewById(R.id.color6).setOnClickListener(onClick);
        findViewById(R.id.color7).setOnClickListener(onClick);

        // Both dates default to today's date.
        Calendar c = Calendar.getInstance();
        mStartYear = mEndYear = c.get(Calendar.YEAR);
        mStartMonth = mEndMonth = c.get(Calendar.MONTH);
        mStartDay = mEndDay = c.get(Calendar.DAY_OF_MONTH);
        // The month is shifted by one and zero-padded, so month index 2 is shown as "03" in the
        // middle field.
        mTxtStartDate.setText(String.format("%d.%02d.%02d", mStartYear, mStartMonth+1, mStartDay));
        mTxtEndDate.setText(String.format("%d.%02d.%02d", mEndYear, mEndMonth+1, mEndDay));
        ((ImageButton)findViewById(R.id.back_btn)).setOnClickListener(onClick);
        ((Button )findViewById(R.id.adduccok)).setOnClickListener(onClick);
        // Edit mode overwrites the defaults set above with the stored item's values.
        if(editInfo!=null){
            mEditTitle.setText(editInfo.getTitle());
            mEditDesc.setText(editInfo.getInfo1());
            // info2 must be a decimal index into arrColorList; a non-number throws
            // NumberFormatException and an index outside 0 to 7 throws
            // ArrayIndexOutOfBoundsException.
            miCurrentColor = Integer.parseInt(editInfo.getInfo2());
            mCurrentColor.setBackgroundColor(getResources().getColor(arrColorList[miCurrentColor]));

            // The stored texts are shown unchanged and are then parsed by fixed positions, so they
            // must follow the same four-digit year, dot, two-digit month, dot, two-digit day
            // layout.
            mTxtStartDate.setText(editInfo.getInfo4());
            mTxtEndDate.setText(editInfo.getInfo5());
            String strSTime = editInfo.getInfo4();
            String strETime = editInfo.getInfo5();
            // 문자열의 월은 1부터, DatePicker의 월은 0부터 시작
            mStartYear =  Integer.parseInt(strSTime.substring(0,4));
            // Characters 5 to 6 hold the month; "03" parses to 3 and minus one gives index 2, the
            // value a DatePicker expects.
            mStartMonth= Integer.parseInt(strSTime.substring(5,7)) - 1;
            mStartDay = Integer.parseInt(strSTime.substring(8,10));
            mEndYear = Integer.parseInt(strETime.substring(0,4));
            mEndMonth = Integer.parseInt(strETime.substring(5,7)) - 1;
            mEndDay = Integer.parseInt(strETime.substring(8,10));
        }


    }
    /**
     * One listener serves every clickable view and branches on the view id.
     */
    private View.OnClickListener onClick = new View.OnClickListener(){
        public void onClick(View v)
        {
            int id = v.getId();
            switch(id)
            {
                case R.id.start_date:
                    DatePickerDialog.OnDateSetListener mStartDate = new DatePickerDialog.OnDateSetListener(){
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            mStartYear = year;
                            mStartMonth = monthOfYear;
                            mStartDay = dayOfMonth;
                            mTxtStartDate.setText(String.format("%d.%02d.%02d", mStartYear, mStartMonth+1, mStartDay));
                        }
                    };
                    // The picker opens at the current start values; fields and text change only
                    // when the user confirms a date.
                    new DatePickerDialog(AddUcc.this, mStartDate, mStartYear, mStartMonth, mStartDay).show();
                    break;
                case R.id.end_date:
                    DatePickerDialog.OnDateSetListener mEndDate = new DatePickerDialog.OnDateSetListener(){
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            mEndYear = year;
                            mEndMonth = monthOfYear;
                            mEndDay = dayOfMonth;
                            mTxtEndDate.setText(String.format("%d.%02d.%02d", mEndYear, mEndMonth+1, mEndDay));
                        }
                    };
                    new DatePickerDialog(AddUcc.this, mEndDate, mEndYear, mEndMonth, mEndDay).show();
                    break;
                // Each colour button stores its index and repaints the preview view with that
                // colour.
                case R.id.color1:
                    miCurrentColor = 0;
                    mCurrentColor.setBackgroundColor(getResources().getColor(arrColorList[miCurrentColor]));
                    break;
                case R.id.color2:
                    miCurrentColor = 1;
                    mCurrentColor.setBackgroundColor(getResources().getColor(arrColorList[miCurrentColor]));
                    break;
                case R.id.color3:
                    miCurrentColor = 2;
                    mCurrentColor.setBackgroundColor(getResources().getColor(arrColorList[miCurrentColor]));
                    break;
                case R.id.color4:
                    miCurrentColor = 3;
                    mCurrentColor.setBackgroundColor(getResources().getColor(arrColorList[miCurrentColor]));
                    break;
                case R.id.color5:
                    miCurrentColor = 4;
                    mCurrentColor.setBackgroundColor(getResources().getColor(arrColorList[miCurrentColor]));
                    break;
                case R.id.color6:
                    miCurrentColor = 5;
                    mCurrentColor.setBackgroundColor(getResources().getColor(arrColorList[miCurrentColor]));
                    break;
                case R.id.color7:
                    miCurrentColor = 6;
                    mCurrentColor.setBackgroundColor(getResources().getColor(arrColorList[miCurrentColor]));
                    break;
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.adduccok:
                    // When editing, info8 is passed on so the request carries "uccseq"; a new item
                    // passes null.
                    if(editInfo!=null) {
                        addUCC(editInfo.getInfo8());
                    }else{
                        addUCC(null);
                    }

                    break;
            }
        }

    };

    private View.OnTouchListener onTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The cast relies on this listener being attached only to the two EditTexts.
            mCurrentEdit = (EditText )v;
            // Returning false leaves the touch unconsumed, so the field still takes focus and
            // places the cursor.
            return false;
        }
    };

    /**
     * Shows a one-button notice; the close button only cancels the dialog.
     */
    private void Dialog(String contents){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.notifications));
        dialog.setMessage(contents)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });

        AlertDialog dlg = dialog.create();
        dlg.show();
    }

    /**
     * Filled by addUCC on the UI thread and read by RetriveTask in the background, so it must be
     * built before the task starts; each call replaces it.
     */
    private ArrayList<NameValuePair> postParameters;

    private void addUCC(String strItemSeq){
        String strTitle = mEditTitle.getText().toString();
        String strDesc = mEditDesc.getText().toString();

        // An empty title stops here without any message, request or spinner; a title of only
        // spaces still passes.
        if(strTitle.length() <= 0)
            return;
        postParameters = new ArrayList<NameValuePair>();
        String strUserSeq = "";
        try {
            // If encryption throws any of the caught exceptions, strUserSeq keeps its initial
            // value and the request is still sent.
            strUserSeq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "AES256_KEY_PLACEHOLDER_32_BYTES!");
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
        postParameters.add(new BasicNameValuePair("userseq", strUserSeq));
        postParameters.add(new BasicNameValuePair("subject", strTitle));
        postParameters.add(new BasicNameValuePair("content", strDesc));
        // Dates are sent as the displayed text, so they keep the padded year.month.day form.
        postParameters.add(new BasicNameValuePair("startdate", mTxtStartDate.getText().toString()));
        postParameters.add(new BasicNameValuePair("enddate", mTxtEndDate.getText().toString()));
        postParameters.add(new BasicNameValuePair("color", String.format("%d", miCurrentColor)));
        // "uccseq" is added only for a non-empty sequence, which is what separates an edit from a
        // new item in the request.
        if(strItemSeq!=null && strItemSeq.length()>0)
            postParameters.add(new BasicNameValuePair("uccseq", strItemSeq));
        // The spinner is shown before the task starts; onPostExecute and processEntity are what
        // dismiss it.
        progressDialog.show();
        String strHttpURL="";
        // The "CN" login language uses one fixed host; any other builds the host from the school
        // code.
        if(localDataStore.getSelectLoginLanguage().equals("CN")){
            strHttpURL = "https://203.0.113.10/ajax/ucc/make_ucc_contest.ajax.php";
        }else{
            strHttpURL = "https://"+localDataStore.getSchoolCode()+".schoolportal.co.kr.example/ajax/ucc/make_ucc_contest.ajax.php";
            // replace changes every "co.kr" in the assembled string, substituting the value from
            // getThirdDomain.
            strHttpURL = strHttpURL.replace("co.kr",localDataStore.getThirdDomain());
        }
        // Each confirm tap starts a new task; a second tap while one is running sends another
        // request.
        new AddUcc.RetriveTask().execute(strHttpURL);
    }

    private class RetriveTask extends AsyncTask<String, Void, String> { //1.String , 2.Void , 3.String

        protected String doInBackground(String... mUrl){

            // 1. URL를 이용해서 웹페이지에 연결하고 string 형태로 값을 받아온다.
            HttpResponse response = null;
            String responseBody = null;

            // The connect timeout is 15 × 1000 = 15000 ms and the read timeout (15 − 5) × 1000 =
            // 10000 ms.
            int TIMEOUT_SEC = 15;//타임아웃 시간 설정(second)를 위해 변수 설정.
            HttpParams params = new BasicHttpParams();
            params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            HttpClient myClient = new DefaultHttpClient(params);
            HttpConnectionParams.setConnectionTimeout(myClient.getParams(), TIMEOUT_SEC*1000);
            HttpConnectionParams.setSoTimeout(myClient.getParams(), (TIMEOUT_SEC-5)*1000);

            HttpPost myConnection = new HttpPost(mUrl[0]);
            // If the encoding is rejected, no entity is set and the POST goes out without the form
            // fields.
            try { myConnection.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8")); } catch (UnsupportedEncodingException e1) { e1.printStackTrace(); }

            try {
                response = myClient.execute(myConnection);
                // A response without an entity leaves responseBody null, handled like a failed
                // connection.
                if(response.getEntity() != null)	{
                    try
                    {
                        responseBody = EntityUtils.toString(response.getEntity());
                    }catch(ParseException e)	{	e.printStackTrace();}
                    catch(IOException e)		{e.printStackTrace();}
                }
            }catch(ConnectTimeoutException cote){
                // 응답 없음: 무시
            }
            catch(UnknownHostException une){
                // 응답 없음: 무시
            }   catch(SocketTimeoutException sote){
                // 응답 없음: 무시
            }
            catch(ClientProtocolException cpe){cpe.printStackTrace();}
            catch(HttpHostConnectException hhce) {hhce.printStackTrace();}
            catch(ConnectException ce){ce.printStackTrace();}
            catch(IOException ioe){ioe.printStackTrace();}
            finally { myClient.getConnectionManager().shutdown(); }

            // Null after any caught network or read error as well as after an empty entity;
            // onPostExecute tells null apart from a blank body.
            return responseBody;
        }

        /**
         * Runs on the UI thread, so it may touch the dialog and views. A null or blank body is
         * logged, closes the spinner and is reported.
         */
        protected void onPostExecute(String result) //백그라운드작업이 끝난 후 UI 작업을 진행합니다.
        {//이 함수는 UI쓰레드로 실행되므로 UI작업 가능.
            try
            {
                //어떠한 포멧안에서 결과값이 넘어오기 때문에 별도의 파싱을 통해서 구분해줘야한다.
                if(result != null)
                {
                    // A body of only whitespace counts as no server answer and gets the
                    // server-error dialog rather than JSON parsing.
                    if(result.trim().length() > 0)
                    {
                        processEntity(result);
                    }
                    else
                    {
                        //서버에서 응답이 없는경우 처리
                        Log2.e("result is empty");
                        progressDialog.dismiss();
                        Dialog(getString(R.string.server_error));
                    }
                }
                else
                {
                    // The null case covers connection failures swallowed in doInBackground, so it
                    // is reported as a connection problem with a short toast.
                    Log2.e("result is null");
                    progressDialog.dismiss();
                    Toast.makeText(AddUcc.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
                }
            }
            catch(UnsupportedEncodingException e) { e.printStackTrace(); }
            catch(IllegalStateException e)        { e.printStackTrace(); }
            catch(IOException e)                  { e.printStackTrace(); }
        }
    }
    /**
     * Takes the response body text and expects a JSON object with string fields "result" and
     * "resulttext".
     */
    private void processEntity(String mUrl) throws IllegalStateException, IOException
    {
        Log2.i("res : " + mUrl);
        try {
            JSONObject job = new JSONObject(mUrl);
            // getString throws JSONException when a key is missing, which lands in the catch below
            // along with a body that is not JSON.
            String strCode = job.getString("result").toString();
            String strResultMsg = job.getString("resulttext").toString();
            // A "0" code keeps the screen open and shows resulttext in a dialog; any other code
            // closes the screen.
            if(strCode.equals("0")){
                progressDialog.dismiss();
                Dialog(strResultMsg);
            }else{
                progressDialog.dismiss();
                // In edit mode finishedAllActivity from the base class is called before this
                // screen finishes.
                if(editInfo!=null){
                    finishedAllActivity();
                    finish();
                }else {
                    finish();
                }
            }

        } catch (JSONException e) {
            // Non-JSON or incomplete replies still close the spinner, then report a server error
            // in a long toast.
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
    /**
     * Receives touches that no view consumed, such as taps on empty space around the fields.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture hides the keyboard, and only if an EditText was
        // touched since the last hide.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if(mCurrentEdit != null)
            {
                InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Clearing mCurrentEdit afterwards keeps later taps from calling
                // hideSoftInputFromWindow again.
                imm.hideSoftInputFromWindow(mCurrentEdit.getWindowToken(), 0);
                mCurrentEdit = null;
            }
        }
        // The event still goes to the default handling after the keyboard is hidden.
        return super.onTouchEvent(event);
    }
}
