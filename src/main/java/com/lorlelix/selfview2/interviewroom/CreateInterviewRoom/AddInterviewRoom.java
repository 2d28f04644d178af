/*
 * Lets the user enter a subject, description and visibility for an interview room, then posts them
 * as a form to a server script that creates a new room or, when the launching intent carries a
 * non-empty "seq", modifies that room. onCreate reads the intent extras and wires the buttons. The
 * next button turns the visibility label into a code and calls setInterviewRoom, which fills the
 * shared postParameters list and starts RetriveTask. The task posts on a background thread, and
 * onPostExecute hands the reply to processEntity, which either shows the server's message or opens
 * AddQuestion with the returned seq. A read timeout instead offers a retry dialog that repeats the
 * same steps from the current field values.
 */
package com.lorlelix.selfview2.interviewroom.CreateInterviewRoom;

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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.util.BaseActivity;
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
import org.json.JSONException;
import org.json.JSONObject;

public class AddInterviewRoom extends BaseActivity
{
	/**
	 * Values of the mode field: DEF_ADD sends "add" with no seq, while DEF_MODIFY sends "modify"
	 * plus the room's seq and also tells AddQuestion that it is editing.
	 */
	private static final int DEF_ADD = 0;
	private static final int DEF_MODIFY = 1;
	
	private Button m_btnState = null;
	private EditText m_editSubject = null;
	private EditText m_editContent = null;
	private LocalDataStore localDataStore;
	
	/**
	 * Built fresh by each setInterviewRoom call and read by RetriveTask on its background thread,
	 * so the list must be complete before the task is executed.
	 */
	private ArrayList<NameValuePair> postParameters;
	private ProgressDialog progressDialog;
	
	private String m_strSeq = "";
	/**
	 * Values from the launching intent: subject, content and public2 prefill the form in modify
	 * mode, and these and the rest are forwarded unchanged to AddQuestion.
	 */
	private String mSubject = "";
	private String mContent = "";
	private String mPublic2 = "";
	private String mName = "";
	private String mType = "";
	private String mSubscribed = "";
	
	private ArrayList<DaoInterviewClassroomQuestion2> alInterviewClassroomQuestion;
	
	private int mode = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_interviewroom);
		
		addActivity( this );
		
        // One spinner is reused for every request: setInterviewRoom shows it and each result path
        // dismisses it, and setCanceledOnTouchOutside(false) keeps a stray tap from closing it
        // mid-request.
        progressDialog = new ProgressDialog( this );
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);        
        
		localDataStore = LocalDataStore.getInstance(AddInterviewRoom.this);  
		
		// Defaults to add; only a non-empty seq extra switches it to modify below.
		mode = DEF_ADD;
		
		Intent receivedIntent = getIntent();
		m_strSeq = receivedIntent.getStringExtra( "seq" );
		mSubject = receivedIntent.getStringExtra( "subject" );
    	mContent = receivedIntent.getStringExtra( "content" );
    	mPublic2 = receivedIntent.getStringExtra( "public2" );
    	mName = receivedIntent.getStringExtra( "name" );
    	mType = receivedIntent.getStringExtra( "type" );
    	mSubscribed = receivedIntent.getStringExtra( "subscribed" );
    	// The question list is not read here; it is only passed through to AddQuestion.
    	alInterviewClassroomQuestion =(ArrayList<DaoInterviewClassroomQuestion2>)getIntent().getSerializableExtra("list");
		
		
		m_editSubject = (EditText)findViewById(R.id.create_interview_edit_name);
		m_editContent = (EditText)findViewById(R.id.create_interview_edit_des);

		m_btnState = (Button)findViewById(R.id.btncreate_interview_state);
		m_btnState.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				DialogArray();
			}
		});
		
		

		// A non-empty seq means an existing room: the fields are prefilled and the visibility
		// button is labelled from public2, where "0" shows the private label and "4" the protected
		// one, while any other value leaves the button's layout text.
		if( m_strSeq != null && m_strSeq.length() > 0 )
		{
			mode = DEF_MODIFY;
			
			m_editSubject.setText( mSubject );
			m_editContent.setText( mContent );
			if( mPublic2.equals("0") )
				m_btnState.setText( getString(R.string.create_interview_room_private) );
			else if( mPublic2.equals("4") )
				m_btnState.setText( getString(R.string.create_interview_room_protected) );
			
			// The screen title changes to the edit text so the user can tell the two modes apart.
			TextView tv = (TextView)findViewById( R.id.textView1 );
			tv.setText( getString(R.string.edit_interview_room) );
		}
		
		
        // next button
        ImageButton nextbutton = (ImageButton)findViewById(R.id.next_btn);
        nextbutton.setOnClickListener(new View.OnClickListener()
        {
			
			@Override
			public void onClick(View v)
			{
				String subject = m_editSubject.getText().toString();
				String content = m_editContent.getText().toString();
				// This local mode string shadows the int field, which is why the field is reached
				// through AddInterviewRoom.this.
				String mode;
				if( AddInterviewRoom.this.mode == DEF_ADD )
					mode = "add";
				else
					mode = "modify";
				
				// An empty subject does nothing at all: no request is sent and no message is
				// shown.
				if( subject.length() <= 0 )
					return;
				
				// The visibility is read back from the button label: private gives "0", protected
				// gives "4", and anything else, such as the layout's initial text, gives "1". For
				// example, picking the protected item in DialogArray and pressing next sends
				// public2=4.
				String str = m_btnState.getText().toString();
				if( str.equals(getString(R.string.create_interview_room_private)) )
					str = "0";
				else if( str.equals(getString(R.string.create_interview_room_protected)) )
					str = "4";
				else
					str = "1";
				
				setInterviewRoom( mode, str, subject, content);
			}
		});
        
		
        // back button
        ImageButton backbutton = (ImageButton)findViewById(R.id.back_btn);
        backbutton.setOnClickListener(new View.OnClickListener()
        {
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}
	
	private void setInterviewRoom(String mode, String state, String subject, String content)
	{
		// With no active network only a notice dialog appears; the spinner is not shown and no
		// task starts.
		if( !isOnline() )
			Dialog(getString(R.string.connection_check));
		else
		{
			progressDialog.show();
			
			String type;
			String url;
			
			// the CN login uses its own server address
			if( localDataStore.getSelectLoginLanguage().equals("CN") )
				url = "https://203.0.113.10/ir/ajax/subjectsave.ajax.php";
			else
				url = ("https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/ir/ajax/subjectsave.ajax.php").replace( "co.kr", localDataStore.getThirdDomain() );
			
			// Form fields go out in this order: mode, public2, subject, content, userseq, then seq
			// only when modifying, then type.
			postParameters = new ArrayList<NameValuePair>();  
			postParameters.add(new BasicNameValuePair("mode", mode));
			postParameters.add(new BasicNameValuePair("public2", state));
			postParameters.add(new BasicNameValuePair("subject", subject));
			postParameters.add(new BasicNameValuePair("content", content));
			postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
			
			if( AddInterviewRoom.this.mode == DEF_MODIFY )
			{
				postParameters.add(new BasicNameValuePair("seq", m_strSeq));
			}
			
			// The school type maps to the type field: "hs" or "chs" give "1", "college" gives "2",
			// and any other value gives "3".
			if( localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs"))
        		type = "1";
        	else if( localDataStore.getSchoolType().equals("college") )
        		type = "2";
            else
            	type = "3";       
			
            postParameters.add(new BasicNameValuePair("type", type));
            
    		// Each call creates a new task, so its retrying flag starts false on every attempt,
    		// including the attempts started from alertRetry.
    		new RetriveTask().execute(url);            
        }		
	}	
	
    private class RetriveTask extends AsyncTask<String, Void, String>
    {
    	/**
    	 * Set on the background thread when a read timeout opens the retry dialog, and read in
    	 * onPostExecute to skip the failure toast.
    	 */
    	private boolean retrying;

    	@Override
        protected String doInBackground(String... mUrl)
    	{
    		HttpEntity entity = null;
        	String result = null;      
        	
        	HttpClient client = new DefaultHttpClient();
        	// Allows up to 20000 ms to connect and 8000 ms of silence while reading; exceeding the
        	// read limit surfaces as SocketTimeoutException.
        	HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000); // Timeout Limit
        	HttpConnectionParams.setSoTimeout(client.getParams(), 8000);
        	
        	HttpPost httppost = new HttpPost(mUrl[0]);
        	
        	try
        	{
				// The form body is URL-encoded as UTF-8 so that non-ASCII subjects and
				// descriptions reach the server intact.
				httppost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			}
        	catch (UnsupportedEncodingException e)
        	{
				e.printStackTrace();
			}
        	
        	HttpResponse response = null;
				
				try
				{
					response = client.execute(httppost);
			        entity = response.getEntity();
			        
			        // The HTTP status is not checked, so any body becomes the result; a response
			        // without an entity leaves result null, and onPostExecute treats that as a
			        // failure.
			        if (entity != null)
		        	{
			            try
			            {
							result = EntityUtils.toString(entity);
						}
			            catch (ParseException e)
			            {
							e.printStackTrace();
						}
			            catch (IOException e)
						{
							e.printStackTrace();
						}
			        }
				}
				catch (ConnectTimeoutException e)
				{	
					e.printStackTrace();
				}
				catch (UnknownHostException e)
				{
					e.printStackTrace();
				}
				catch (SocketTimeoutException e) {
	            	// Only a read timeout offers a retry. Every failure returns a null result, and
	            	// onPostExecute closes the spinner.
	            	retrying = true;
	            	alertRetry();
				} catch (ClientProtocolException e)
				{
					e.printStackTrace();
				}
				catch (HttpHostConnectException e) 
				{
					// This catch must stay ahead of the ConnectException one because
					// HttpHostConnectException extends ConnectException, and the final IOException
					// catch takes every remaining I/O failure.
					e.printStackTrace();
				}
				catch (ConnectException e)
				{
					e.printStackTrace();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
        	// Reached after every caught exception as well as on success, so the client's
        	// connections are released on each path.
        	client.getConnectionManager().shutdown();

        	return result;
    	}
    	
    	@Override
        protected void onPostExecute(String result)
    	{
    		// A null result covers every failure in doInBackground as well as a response without a
    		// body.
    		if(result == null)
    		{
    			progressDialog.dismiss();
    			// The retry dialog, when shown, is the message.
    			if(!retrying)
    				Toast.makeText(AddInterviewRoom.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
    		}
    		else
    		{
    			try
				{
					// Only a non-null body reaches processEntity, and each of its paths dismisses
					// the spinner.
					processEntity(result);
				}
    			catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
    		}
    	}
    }
    
    private void processEntity(String res) throws IllegalStateException, IOException
	{
    	Log2.i("res : " + res);
		
		try
		{
			// The reply must be a JSON object with string fields "result" and "resulttext", plus
			// "seq" on success; a missing field or a non-JSON body raises JSONException and shows
			// the server error toast.
			JSONObject json = new JSONObject(res);
			String result = json.getString("result").toString();
			String resulttext = json.getString("resulttext").toString();
			
			// "0" means the server refused the request, and its resulttext is shown as is in a
			// notice dialog; both branches below do the same thing.
			if(result.equals("0"))
			{			
				progressDialog.dismiss();
				
				if(resulttext.equals("max connect"))
				{
					Dialog(resulttext);
				}
				else
				{
					Dialog(resulttext);
				}
			}
			else
			{
				progressDialog.dismiss();
				// Any other result counts as success, and the seq comes from the reply, so a new
				// room continues with the seq the server assigned.
				String seq = json.getString("seq").toString();
				
				Intent intent = new Intent(AddInterviewRoom.this, AddQuestion.class);
				// FLAG_ACTIVITY_NO_HISTORY keeps AddQuestion out of the back stack once the user
				// leaves it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);				
				
				intent.putExtra("seq", seq);
				// These extras are the values this activity received, not the text currently in
				// the fields.
				intent.putExtra("name", mName);
				intent.putExtra("subject", mSubject);
				intent.putExtra("public2", mPublic2);
				intent.putExtra("subscribed", mSubscribed);
				intent.putExtra("type", mType);
				intent.putExtra("content", mContent);
				intent.putExtra("list", alInterviewClassroomQuestion);
				// The "modify" extra is an int (DEF_MODIFY, 1) and is added only when editing.
				if( AddInterviewRoom.this.mode == DEF_MODIFY ) 
				{
					intent.putExtra("modify", DEF_MODIFY);
				}
				startActivity(intent);
			}
		}
		catch (JSONException e)
		{
			progressDialog.dismiss();
			Toast.makeText(AddInterviewRoom.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		
		
	}
    
	private void alertRetry()
	{
		// Called from doInBackground, so the dialog is posted through a Handler on the main
		// Looper, and this thread ends once it has posted.
		new Thread(new Runnable() {

            @Override
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {

                    @Override
                    public void run() {
		                new AlertDialog.Builder(AddInterviewRoom.this)
		                    .setTitle(getString(R.string.connection_failed))
		                    .setMessage(getString(R.string.please_retry))
		                    .setPositiveButton(getString(R.string.button_Yes),
		                            new DialogInterface.OnClickListener() {
		                                public void onClick(DialogInterface dialog, int whichButton) {
		                                	// setInterviewRoom shows the spinner again for the new
		                                	// attempt.
		                                	progressDialog.dismiss();
		                                	
		                        			// Rebuilds mode and visibility the same way the next
		                        			// button does, from the current field values, so any
		                        			// edits made since the failed attempt are sent.
		                        			String subject = m_editSubject.getText().toString();
		                        			String content = m_editContent.getText().toString();
		                        			String state, mode;
		                        			if( AddInterviewRoom.this.mode == DEF_ADD )
		                        				mode = "add";
		                        			else
		                        				mode = "modify";
		                        			state = m_btnState.getText().toString();
		                        			if( state.equals(getString(R.string.create_interview_room_private)) )
		                        				state = "0";
		                        			else if( state.equals(getString(R.string.create_interview_room_protected)) )
		                        				state = "4";
		                        			else
		                        				state = "1";

		                                	 setInterviewRoom(mode, state, subject, content);
		                                }
		                            })
		                            .setNegativeButton(getString(R.string.button_No), null).show();
                    }
                });
            }
        }).start();
		
	}
	
	//연결상태 점검
		public boolean isOnline() {
		    // Returns true only when there is an active network that is connected or still
		    // connecting; getActiveNetworkInfo returns null when no network is active.
		    ConnectivityManager cm =
		        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		        return true;
		    }
		    return false;
		}
		
		/**
		 * Shows str in a notice dialog with a single close button; used both for the offline
		 * notice and for server refusals.
		 */
		private void Dialog(String str)
	    {
	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	    	alertDialog.setTitle(getString(R.string.notifications));
	    	alertDialog.setMessage(str);
	    	alertDialog.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int id) {
	    		 dialog.cancel();
	    	}});
	    	
	    	AlertDialog alert = alertDialog.create();
	    	alert.show();
	    }

		
		/**
		 * Kept as a field so that the item listener can map the clicked index back to its label.
		 */
		private CharSequence[] items;

		private void DialogArray()
	    {
			// Only the private and protected labels are offered, so any pick here leads to "0" or
			// "4" when next is pressed.
			items = new CharSequence[] {getString(R.string.create_interview_room_private),
	    			getString(R.string.create_interview_room_protected)
	    			};

	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);    	
	    	alertDialog.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int item)
				{
					// The chosen label becomes the button text, which the next button and the
					// retry dialog later turn back into a code.
					m_btnState.setText(items[item]);
				}
			}).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener()
			{
	    	public void onClick(DialogInterface dialog, int id)
	    	{
	    		 dialog.cancel();
	    	}});
	    	
	    	AlertDialog alert = alertDialog.create();
	    	alert.show();
	    }
}
