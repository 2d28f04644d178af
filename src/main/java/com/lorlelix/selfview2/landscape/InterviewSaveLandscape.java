/*
 * Collects an optional summary for a recorded landscape interview, registers an answer set on the
 * server, and on success hands the returned answersetseq to the upload screen. Pressing Save shows
 * a spinner, tryMakeAnswerSet builds the form fields into postParameters and picks the endpoint,
 * and RetriveTask posts them off the UI thread and passes the body to processEntity on the UI
 * thread. processEntity either reports the server's refusal, reports an error, or starts
 * InterviewUploadLandscape and closes this screen. Connect failures go through alertRetry, whose
 * Yes button reruns tryMakeAnswerSet with freshly built parameters.
 */
package com.lorlelix.selfview2.landscape;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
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

public class InterviewSaveLandscape extends BaseActivity implements View.OnClickListener{
    /**
     * Shared store read for the member sequence, country code, language, login language, school
     * code and third domain when the request is built.
     */
    LocalDataStore localDataStore;
    /**
     * Form fields for the pending request; rebuilt on every tryMakeAnswerSet call and read by
     * RetriveTask in the background, so it must be assigned before the task is executed.
     */
    ArrayList<NameValuePair> postParameters;
    /**
     * Spinner shown from Save or from the retry dialog, and dismissed on each outcome handled by
     * processEntity and by alertRetry.
     */
    ProgressDialog progressDialog;
    EditText edtContents;
    TextView txtExplanation;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interviewsave_landscape);
        
		localDataStore = LocalDataStore.getInstance(this);
		progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
		
		Button btnQuit = (Button)findViewById(R.id.btnQuit);
		edtContents = (EditText)findViewById(R.id.edtContents);
		Button btnPlay = (Button)findViewById(R.id.btnPlay);
		Button btnSave = (Button)findViewById(R.id.btnSave);
		txtExplanation = (TextView)findViewById(R.id.txtExplanation);
		
		GeneralUtils g = GeneralUtils.getInstance();
		Config c = Config.getInstance(this);
		// The total size of the recording folder, formatted as a readable size, is substituted
		// into the explanation string, which is then rendered as HTML.
		String strTotalFolderInfo = g.readableFileSize(g.folderMemoryCheck(c.getExternalInterviewRecordingMovieDir()));
		String stExplanation = String.format(getString(R.string.InterviewRecordLandscape_Save_Content2),strTotalFolderInfo);
		txtExplanation.setText(Html.fromHtml(stExplanation));
		
		btnQuit.setOnClickListener(this);
		btnPlay.setOnClickListener(this);
		btnSave.setOnClickListener(this);
    }
    
    @Override
    public void onBackPressed() {
    	// Back returns to the playback screen instead of the previous one, and this activity is
    	// finished so it is not left on the stack.
    	Intent i = new Intent(this, InterviewPlayLandscape.class);
        startActivity(i);
        finish();
    	super.onBackPressed();
    }

	@Override
	public void onClick(View v) {
		// Quit only closes this screen; Play reopens playback and closes this one; Save shows the
		// spinner before the request starts so it stays up while the task runs.
		if (v.getId() == R.id.btnQuit) {
			finish();
		} else if (v.getId() == R.id.btnPlay) {
			Intent i = new Intent(this, InterviewPlayLandscape.class);
            startActivity(i);
            finish();
		} else if (v.getId() == R.id.btnSave) {
			progressDialog.show();
			tryMakeAnswerSet();
		}
	}
    
    private void tryMakeAnswerSet() {
        String _contents = edtContents.getText().toString();
        
        // Whitespace-only input is sent as an empty summary, e.g. "   " becomes ""; any other text
        // is sent untrimmed.
        if(_contents.trim().length()==0)
        	_contents = "";
        
        postParameters = new ArrayList<NameValuePair>();

        // Fixed values describe a single-question custom set (question_cnt and question_set_seq
        // both 1, type2 4); only memberseq, summary and the two language fields vary per user.
        postParameters.add(new BasicNameValuePair("processtype", "CUSTOM"));
        postParameters.add(new BasicNameValuePair("processtype2", "CUSTOM"));  
        postParameters.add(new BasicNameValuePair("type", "SET "));
        postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("question_cnt", "1"));
        postParameters.add(new BasicNameValuePair("question_set_seq", "1"));
        postParameters.add(new BasicNameValuePair("summary", _contents));
        postParameters.add(new BasicNameValuePair("type2", "4"));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        
        // Falls back to an empty model string when Build.MODEL is null, so the concatenation below
        // does not insert the text "null".
        String model = "";
        String _model = Build.MODEL;
        if(_model != null){
        	model = _model;
        }
        
        PackageInfo pInfo = null;
		try {
			pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		Log2.i("version:"+pInfo.versionName);
        
        // Device details go in one pipe-separated string of the form "model: <model> | os ver:<sdk
        // int> | app ver:<versionName>".
        postParameters.add(new BasicNameValuePair("browser", "model: "+model+" | os ver:"+Build.VERSION.SDK_INT+" | app ver:"+pInfo.versionName));
        
    	String serverurl = "";
    	
    	// CN logins use a fixed host; all others build the host from the school code and the third
    	// domain.
    	if(localDataStore.getSelectLoginLanguage().equals("CN")) {
    		serverurl = "https://203.0.113.10/ajax/app.getsetinfo.ajax.php";
    	} else {
    		String schoolcode = localDataStore.getSchoolCode();
    		serverurl = "https://interviewapp.co.kr.example/ajax/app.getsetinfo.ajax.php";
    		// The school code is inserted as a subdomain right after the scheme, then every
    		// occurrence of co.kr in the URL is replaced with the stored third domain.
    		serverurl = serverurl.replace("https://", "https://" + schoolcode + ".");
    		serverurl = serverurl.replace("co.kr", localDataStore.getThirdDomain());		
    	}
    	
        
        // The URL goes to the task as its single argument; the form fields travel through the
        // postParameters field.
        new RetriveTask().execute(serverurl);
    }
    
    /**
     * Runs on the UI thread from onPostExecute. For example, {"result":"1","answersetseq":"42"}
     * opens the upload screen with "42", {"result":"0","resulttext":"..."} shows resulttext, and a
     * body without a result key throws JSONException and is reported as a server error.
     */
    private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res );
		
		// No response body (e.g. the request failed)
		if (res == null) {
			// Null arrives when the request threw or the response had no entity, including the
			// connect failures that also raised the retry dialog.
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			return;
		}
		
	    try {
            String responsetext;
            String answersetseq;
            
            JSONObject jsonResult = new JSONObject(res);
            responsetext = jsonResult.getString("result").toString();
            // optString yields "" when answersetseq is absent, which the success branch treats as
            // an error instead of starting the upload.
            answersetseq = jsonResult.optString("answersetseq").toString();
            // Dismissed before branching so the spinner closes for every parsed response,
            // including the early return below.
            progressDialog.dismiss();
            
            if(responsetext.equals("0")) {
				Toast.makeText(getApplicationContext(),
						jsonResult.optString("resulttext").toString(),
						Toast.LENGTH_SHORT).show();
			} else {
				if(answersetseq.trim().length()==0) {
					Toast.makeText(getApplicationContext(),getString(R.string.dlg_etc_3),
							Toast.LENGTH_SHORT).show();
					// Stays on this screen so the user can press Save again.
					return;
				}
				Intent intent = new Intent(this, InterviewUploadLandscape.class);
				// The upload screen reads this extra under the same "answersetseq" key.
				intent.putExtra("answersetseq", answersetseq);
				startActivity(intent);
	            finish();
			}
        } catch (JSONException e) {
        	progressDialog.dismiss();
        	Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
	    
	}
    
    /**
     * Posts the URL-encoded form to serverUrl[0] and returns the body as a string, or null when
     * any step fails; no exception reaches the caller.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
    	
		@Override
		protected String doInBackground(String... serverUrl) {
			
			String res = null;

			// Creating HTTP client
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			// Connecting and waiting for data each time out after 10000 ms (10 s); a connect
			// timeout leads to the retry dialog, a read timeout only to a null result.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
					10000); // 10 secs
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
			HttpPost httpPost = new HttpPost(serverUrl[0]);

			try {
				// Fields are encoded as UTF-8 so non-ASCII summaries reach the server intact.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters,"UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			HttpResponse response;
			try {
				response = httpClient.execute(httpPost);

				HttpEntity entity = response.getEntity();
				if (entity != null) {
					try {
						res = EntityUtils.toString(entity);
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (ConnectTimeoutException e)
			{
				alertRetry();
			} 
			catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) {
				alertRetry();
			}catch (ConnectException e) {
				alertRetry();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return res;
		}


		@Override
		protected void onPostExecute(String result) {
			try {
				// The declared exceptions are only logged; processEntity itself handles a null
				// body and malformed JSON.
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
     * The dialog is posted from a new thread through a Handler bound to the main Looper, so the
     * dialog and its callbacks run on the UI thread and the new thread ends after posting.
     */
    private void alertRetry() {
        // The spinner is hidden before the dialog appears; Yes shows it again and rebuilds and
        // resends the request, while No only closes the dialog.
        progressDialog.dismiss();
        new Thread(new Runnable() {

            public void run() {
                Handler h = new Handler(Looper.getMainLooper());
                h.post(new Runnable() { 

                    public void run() {
        				new AlertDialog.Builder(InterviewSaveLandscape.this) 
        				.setTitle(getString(R.string.connection_failed)) 
        				.setMessage(getString(R.string.please_retry)) 
        				.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener(){ 
    							@Override
    							public void onClick(DialogInterface dialog, int which) {
    								progressDialog.show();
    								tryMakeAnswerSet();
    							}
    					}) 

        				.setNegativeButton(getString(R.string.button_No), null) 
        				.show(); 
                    }
                });
            }
        }).start();
    }
}
