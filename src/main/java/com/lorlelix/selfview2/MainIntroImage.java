/*
 * Shows the intro image pager with a circle indicator, and can fetch a notice from the school
 * server, showing it only when it is newer than the last notice the user closed. getNotice posts
 * an empty form to a host chosen by login language. RetriveTask returns the reply body or null,
 * and processEntity then shows an error popup, a notice popup or nothing. The notice time is kept
 * in LocalDataStore: DialogNotice saves it on close, which holds the same notice back later. Every
 * dialog uses the activity from getParent() as its context, and back asks before ending the
 * process.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MainIntroImage extends FragmentActivity {

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_circles);
		
		localDataStore = LocalDataStore.getInstance(this);
		
		progressDialog = new ProgressDialog(getParent());
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating)); 
		progressDialog.setCanceledOnTouchOutside(false);

		// The pager shows the fragments from MainIntroImageFragmentAdapter and the indicator
		// tracks its position; with snap on, the dot moves only when a page settles, not while
		// dragging.
		mAdapter = new MainIntroImageFragmentAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator = indicator;
		indicator.setViewPager(mPager);

		indicator.setSnap(true);
	}
	LocalDataStore localDataStore;
	ViewPager mPager;
	MainIntroImageFragmentAdapter mAdapter;
	PageIndicator mIndicator;
	ArrayList<NameValuePair> postParameters; 
	
    /**
     * Shows the spinner, then posts an empty form; the host is a fixed address for CN, otherwise
     * the school code subdomain with co.kr replaced by the stored third domain.
     */
    private void getNotice() {
		  
    	progressDialog.show();
    	postParameters = new ArrayList<NameValuePair>();
		String UrlAppNoitce = null;
		
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			UrlAppNoitce = "https://203.0.113.10/ajax/app.notice.ajax.php";
		}else{
			UrlAppNoitce = "https://"+localDataStore.getSchoolCode()+".schoolapp.co.kr.example/ajax/app.notice.ajax.php";
			UrlAppNoitce = UrlAppNoitce.replace("co.kr",localDataStore.getThirdDomain());
			}

    	
		new RetriveTask().execute(UrlAppNoitce);
		  
	  }

    private class RetriveTask extends AsyncTask<String, Void, String> {

		protected String doInBackground(String... mUrl) {
		// Create Request to server and get response
		  
			HttpClient client = new DefaultHttpClient();  
			// 10000 ms limits both for connecting and for waiting on data.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000); //Timeout Limit
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);//서버의 응답이 없을때 Socket Timeout 을 주기 위해서
			HttpPost post = new HttpPost(mUrl[0]);
			
			String buffer = null;
		
			try {
				post.setEntity(new UrlEncodedFormEntity(postParameters,"UTF-8"));
			
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			// Every failure here is only logged and leaves buffer null; unlike the reset request,
			// no retry prompt is offered.
			try { 
				HttpResponse response = client.execute(post);
				if(response.getEntity() != null)
				{
					try {
						buffer = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
								
				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (HttpHostConnectException e){
					e.printStackTrace();
				} catch (ConnectException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			 return buffer;
		    }
	
		protected void onPostExecute(String s) {
		  // A null result skips processEntity, so a failed request shows nothing to the user.
		  if(s != null)
		  {
			try {
				processEntity(s);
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
    
    private void processEntity(String entity) throws IllegalStateException,
    IOException {
    	
    	Log2.i("res : "+entity);
    	// Encode the JSON string into a JSONObject
    	try {
    		JSONObject object = new JSONObject(entity);	
    		String result = object.getString("result").toString();
    		String resulttext = object.getString("resulttext").toString();
     
    		// A result of "0" is an error, and resulttext is shown in a plain popup.
    		if(result.equals("0")){ 
    			progressDialog.dismiss();
    			Dialog(resulttext);
    		} else {
    			/******************Check whether this person has read this notice *******************/
    			String androidtime = object.getString("androidtime").toString();
    			
    			// The server may send the literal text null or an empty string when there is no
    			// notice; both cases show nothing.
    			if(androidtime.equals("null") || androidtime.equals("")){ // No receiving android time.
    				
    			} else {
					Log2.i("androidtime:"+androidtime);
					// androidtime must be digits here; the saved time is parsed the same way
					// before the two are compared.
					long curTimeLong = Long.parseLong(androidtime);
					String saveTimeToPref = localDataStore.getNoticeTime();
					Log2.i("curDate:"+saveTimeToPref);
    					
    				// An empty saved time means no notice has been closed yet, so any notice is
    				// shown.
    				if(saveTimeToPref.equals("")){ // If there is no saved time, then this notice shows up.
    					String androidnotice = object.getString("androidnotice").toString();
    					DialogNotice(androidnotice,androidtime);
    				} else { 
    					long savedTimeLong = Long.parseLong(saveTimeToPref);
    					// Strictly greater: with androidtime 1700 and a saved 1600 the notice
    					// shows; after it is closed the saved value is 1700, so the same notice
    					// gives 1700 > 1700, which is false, and it is skipped.
    					if(curTimeLong > savedTimeLong){ // If current time is larger than the saved time, then this notice show up.
    						String androidnotice = object.getString("androidnotice").toString();
    						DialogNotice(androidnotice,androidtime);
    					}
    				}
    			}
    			/***********************************************************************************/
	    		progressDialog.dismiss();
    		} 
    	} catch (JSONException e) {
    		Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
    	    e.printStackTrace();
    	}
    }
	    
    private void Dialog(String message) {
		  
    	  AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
    	  builder.setTitle(getString(R.string.notifications));
    	  builder.setMessage(message)
    	  .setNegativeButton(getString(R.string.button_Close),  new DialogInterface.OnClickListener() {
    	  public void onClick(DialogInterface dialog, int id) { 
    	  dialog.cancel(); 
    	  }
    	      }); 
    	  builder.create().show();
		  
	  }
    
	  private void DialogNotice(String message, final String date) { 
		  
    	  AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
    	  builder.setTitle(getString(R.string.notifications));
    	  builder.setMessage(message)
    	  .setNegativeButton(getString(R.string.button_Close),  new DialogInterface.OnClickListener() {
    	  public void onClick(DialogInterface dialog, int id) {  
    	  dialog.cancel();
    	  // The time is saved only through this button, so a notice cancelled some other way, such
    	  // as with back, shows again on the next fetch.
    	  localDataStore.setNoticeTime(date);
    	  }
    	      }); 
    	  builder.create().show();
		  
	  }
	  
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  switch (keyCode) {
		  case KeyEvent.KEYCODE_BACK:
			   // Back opens an exit prompt; Yes releases the StatusTimer and then kills the whole
			   // process, while No only closes the prompt.
			   new AlertDialog.Builder(getParent())
			  .setTitle(getString(R.string.notifications))
			  .setMessage(getString(R.string.exit))
			  .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
			   public void onClick(DialogInterface dialog, int which) {
				    StatusTimer.getInstance(localDataStore).release();
				    android.os.Process.killProcess(android.os.Process.myPid()); 
			   }
			   
			  })
			   .setNegativeButton(getString(R.string.button_No), null).show();
			   return true;
		  }
		  // Every other key goes on to the default handling. Back is consumed once the exit dialog
		  // is shown.
		  return super.onKeyDown( keyCode, event ); 
		  } 
}
