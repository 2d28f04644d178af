/*
 * Shows one NCS unit and lets the user start a diagnosis or a training run on it. onCreate reads
 * the category path, ncsseq, homeworkseq and question count from the launching Intent and wires
 * the buttons. It then calls getNcsQuestionSelect, which posts a form through RetriveTask. The
 * task's worker thread returns the raw body, and onPostExecute hands it on the main thread to
 * processEntity and then parseNcsQuestion, which fill the header views and rebuild daoArrList.
 * Both start buttons forward daoArrList with the same Intent values to NCSSelectQuestion and close
 * this screen, so they send whatever list has been parsed by the time of the tap.
 */
package com.lorlelix.selfview2.NCS;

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
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.NCS.expendablelist.DaoGroupEntity;
import com.lorlelix.selfview2.NCS.expendablelist.DaoGroupItemEntity;
import com.lorlelix.selfview2.R;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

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
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NCSSelectStep extends BaseActivity{
	
	LocalDataStore localDataStore;
	/**
	 * Built on the main thread by getNcsQuestionSelect just before the task starts, then read by
	 * RetriveTask on its worker thread; a retry replaces it with a new list.
	 */
	ArrayList<NameValuePair> postParameters;
	
	private String m_strCurrentCategory1 = "";
	private String m_strCurrentCategory2 = "";
	private String m_strCurrentCategory3 = "";
	private String m_strCurrentCategory4 = "";
	private String m_strNCSSeq="";
	
	private ProgressDialog progressDialog = null;
	
	private TextView m_txtSelectTitle = null;
	private TextView m_txtCategoryPath = null;
	private TextView m_txtDesc = null;
	
	/**
	 * Groups parsed from the server's list array, each holding its element items. It is empty
	 * until the first response is parsed, is cleared and refilled on each parse, and is passed
	 * whole to NCSSelectQuestion.
	 */
	private ArrayList<DaoGroupEntity> daoArrList = new ArrayList<DaoGroupEntity>();
	
	private String homeworkseq="";
	/**
	 * Question cap forwarded to NCSSelectQuestion; onCreate overwrites it with the Intent's
	 * ncsquestion_count and keeps 10 when that extra is absent.
	 */
	private int maxNcsQuestionCount=10;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    { 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncs_select_step);

        Intent wintent = getIntent();

        m_strCurrentCategory1 = wintent.getStringExtra("category1");
        m_strCurrentCategory2 = wintent.getStringExtra("category2");
        m_strCurrentCategory3 = wintent.getStringExtra("category3");
        m_strCurrentCategory4 = wintent.getStringExtra("category4");
        
        // May be null when the launching Intent has no homeworkseq; both buttons check for that
        // before forwarding it.
        homeworkseq = wintent.getStringExtra("homeworkseq");
        maxNcsQuestionCount = wintent.getIntExtra("ncsquestion_count",10);
        
        m_strNCSSeq = wintent.getStringExtra("ncsseq");

        localDataStore = LocalDataStore.getInstance(this);
        
        
        // One spinner shared by the request and its outcomes; it is dismissed by the error
        // branches and at the end of parseNcsQuestion. Touches outside it do not close it while
        // the request runs.
        progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 
		progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        
        m_txtSelectTitle = (TextView)findViewById(R.id.txtSelectTitle);
        m_txtCategoryPath = (TextView)findViewById(R.id.txtSelectCategory);
        m_txtDesc = (TextView)findViewById(R.id.txtSelectDesc);
        
        ImageButton btnBack = (ImageButton)findViewById(R.id.back_btn);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View arg0)
			{
				finish();
			}
        }); 
        
        // Diagnosis path: sends mode 1 and also passes the currently displayed unit title as
        // ncstitle, which the training button does not send.
        Button btnDiagnosis = (Button)findViewById(R.id.btnDiagnosis);
        btnDiagnosis.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View arg0)
			{
				Intent intent = null;
				intent = new Intent(NCSSelectStep.this, NCSSelectQuestion.class);
    			intent.putExtra("title", getString(R.string.ncs_select_step1_title));
                intent.putExtra("mode", 1);
    			intent.putExtra("category1", m_strCurrentCategory1);
    			intent.putExtra("category2", m_strCurrentCategory2);
    			intent.putExtra("category3", m_strCurrentCategory3);
    			intent.putExtra("category4", m_strCurrentCategory4);
    			intent.putExtra("ncsseq", m_strNCSSeq);
    			intent.putExtra("ncstitle", m_txtSelectTitle.getText().toString());
    			intent.putExtra("list", daoArrList);
    			intent.putExtra("ncsquestion_count", maxNcsQuestionCount);
    			// homeworkseq is forwarded only when it is non-null and non-empty, so the next
    			// screen finds the extra absent rather than blank.
    			if(homeworkseq!=null)
    				if(homeworkseq.length()>0)intent.putExtra("homeworkseq", homeworkseq);
    			startActivity(intent);
				// Finishing right after the launch takes this screen off the back stack, so Back
				// from the question screen does not return here.
				finish();
				
				Log2.i("maxNcsQuestionCount:"+maxNcsQuestionCount);
			}
        }); 
        
        // Training path: mode 2 with the same extras as diagnosis, except ncstitle.
        Button btnTraining = (Button)findViewById(R.id.btnTraining);
        btnTraining.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View arg0)
			{
				Intent intent = null;
			    intent = new Intent(NCSSelectStep.this, NCSSelectQuestion.class);
			    intent.putExtra("title", getString(R.string.ncs_select_step2_title));
                intent.putExtra("mode", 2);
    			intent.putExtra("category1", m_strCurrentCategory1);
    			intent.putExtra("category2", m_strCurrentCategory2);
    			intent.putExtra("category3", m_strCurrentCategory3);
    			intent.putExtra("category4", m_strCurrentCategory4);
    			intent.putExtra("ncsseq", m_strNCSSeq);
    			intent.putExtra("list", daoArrList);
    			intent.putExtra("ncsquestion_count", maxNcsQuestionCount);
    			if(homeworkseq!=null)
    				if(homeworkseq.length()>0)intent.putExtra("homeworkseq", homeworkseq);
    			startActivity(intent);
				finish();
				
				Log2.i("maxNcsQuestionCount:"+maxNcsQuestionCount);
			}
        }); 
        
        // The request starts once per onCreate; the header text and daoArrList fill in later, when
        // the response arrives.
        getNcsQuestionSelect();
    }
	
	private void getNcsQuestionSelect()
	{
		// When offline, only a dialog is shown and the method returns before the spinner appears,
		// so no request is made and daoArrList keeps its current contents.
		if(isOnline() == false) {
			Dialog(getString(R.string.connection_check));
			return;
		}
		
		progressDialog.show();
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("processtype", "ncscategory4"));
		postParameters.add(new BasicNameValuePair("ncsseq", m_strNCSSeq));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		
		String url ;

		// With login language CN the request goes to a fixed host. Otherwise the host is built
		// from the school code, and its suffix is then swapped for getThirdDomain(); replace acts
		// on the whole URL, so every occurrence of that suffix text changes.
		if( localDataStore.getSelectLoginLanguage().equals("CN"))	url = "https://203.0.113.10/interview/ajax/ncsquestionselect.ajax.php";
		else
		{
			url =  "https://"+localDataStore.getSchoolCode()+".interviewhost.co.kr.example/interview/ajax/ncsquestionselect.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		// Runs the POST off the main thread; the body comes back through
		// RetriveTask.onPostExecute.
		new RetriveTask().execute(new String[]{url});
	}
	
	/**
	 * Fills the header from the category fields, then rebuilds daoArrList with one DaoGroupEntity
	 * per list entry and one DaoGroupItemEntity per abilityelementlist entry. A JSONException,
	 * such as a missing list or abilityelementlist, shows a server-error toast and closes the
	 * screen. In either case the spinner is dismissed afterwards.
	 */
	private void parseNcsQuestion(JSONObject json)
	{
		try {
			JSONArray array = json.getJSONArray("list");
			int sz = array.length();
			
			String category1 = json.optString("category1");
			String category2 = json.optString("category2");
			String category3 = json.optString("category3");
			String category4 = json.optString("category4");
			String category4Define = json.optString("category4define");
			
			m_txtSelectTitle.setText(category4);
			// Example: category1 A, category2 B and category3 C give the path text "A > B > C";
			// optString supplies empty text for missing keys.
			m_txtCategoryPath.setText(String.format("%s > %s > %s", category1, category2, category3));
			m_txtDesc.setText(category4Define);
			
			// Cleared before refilling, so a repeated request replaces the groups instead of
			// appending to them.
			daoArrList.clear();
			for (int i = 0; i < sz; i++) {
				JSONObject jsonobj = array.getJSONObject(i);
				
				String ability = jsonobj.optString("ability");
				String typenumber = jsonobj.optString("typenumber");
				String typenumberdefine = jsonobj.optString("typenumberdefine");
				
				DaoGroupEntity daoGroupEntity = new DaoGroupEntity();
				daoGroupEntity.setAbility(ability);
				daoGroupEntity.setTypenumber(typenumber);
				daoGroupEntity.setTypenumberdefine(typenumberdefine);
				
				
				JSONArray listarray = jsonobj.getJSONArray("abilityelementlist");
				int listsz = listarray.length();

				daoGroupEntity.getGroupItemCollection().clear();
				for (int k = 0; k < listsz; k++)
				{
					DaoGroupItemEntity daoGroupItemEntity = new DaoGroupItemEntity();
					ArrayList<String> wnsrjlist = daoGroupItemEntity.getWnsrjList();
					
					// jsonobj now points at the element entry; the outer entry was fully read
					// before this loop, and nothing after the loop uses it again.
					jsonobj = listarray.getJSONObject(k);
					
					String seqname = jsonobj.optString("seqname");
					String grade = jsonobj.optString("grade");
					// wnsrjcount says how many numbered keys to read. A count of 3 reads wnsrj1,
					// wnsrj2 and wnsrj3 into the item's list, in that order, and optString gives
					// empty text for any key that is missing.
					int nwn = Integer.parseInt(jsonobj.optString("wnsrjcount"));
					
					for (int j=0;j<nwn;j++)
					{
						String ncsitemname = String.format("wnsrj%d", j+1);
						wnsrjlist.add(jsonobj.optString(ncsitemname));
					}
					
					daoGroupItemEntity.setGrade(grade);
					
					// seqname is "number§name§seq"
					String[] namearr = seqname.split("§");
					// Example: "12§Planning§7" gives number 12, name Planning and seq 7.
					String number = namearr[0];
					String name = namearr[1];
					String seq = namearr[2];
					
					daoGroupItemEntity.setNumber(number);
					daoGroupItemEntity.setName(name);
					daoGroupItemEntity.setSeq(seq);
					
					daoGroupEntity.getGroupItemCollection().add(daoGroupItemEntity);
				}
				
				daoArrList.add(daoGroupEntity);
			}
		} catch (JSONException e) {
			Toast.makeText(NCSSelectStep.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			finish();
		}
		
		progressDialog.dismiss();
	}
	
	/**
	 * Checks the reply envelope before parsing. A result of "0" means the server refused, and its
	 * resulttext is shown as-is. Otherwise listcount decides between parsing and a no-data dialog.
	 */
	private void processEntity(String result) throws IllegalStateException, IOException
	{
		Log2.i("res : "+result);
		
		try
		{
			JSONObject json = new JSONObject(result);

			String resultcode = json.getString("result").toString();
			String resulttext = json.getString("resulttext").toString();
			
			if(resultcode.equals("0") == true) {
				progressDialog.dismiss();
				
				// Both branches show resulttext in the same dialog.
				if(resulttext.equals("max connect") == true) {
					Dialog(resulttext);
				}
				else {
					Dialog(resulttext);
				}
				
				return;
			}
			
			// optInt gives 0 when listcount is missing or not numeric, so such a reply takes the
			// no-data branch.
			int totalcount = json.optInt("listcount");
			
			if(totalcount > 0) {
				parseNcsQuestion(json);
			}
			else {
				progressDialog.dismiss();
				Dialog(getString(R.string.NoData));
			}
		}
		catch (JSONException e) {
			// A body that is not JSON, or that lacks result or resulttext, lands here. Unlike a
			// parse failure in parseNcsQuestion, the screen stays open after the toast.
			Toast.makeText(NCSSelectStep.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
    		e.printStackTrace();
    		progressDialog.dismiss();
		}
	}
	
	/**
	 * Called from the HTTP worker thread. The dialog is posted to the main thread through a Handler
	 * on the main Looper, and the helper thread ends once it has posted.
	 */
	private void alertRetry() {
		new Thread(new Runnable(){
			@Override
			public void run() {
			    Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable(){
                	@Override
                    public void run() {
                		AlertDialog.Builder oDialog = new AlertDialog.Builder(NCSSelectStep.this);
                		oDialog.setTitle(getString(R.string.connection_failed))
                	    .setMessage(getString(R.string.please_retry))
                	    .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                	    	public void onClick(DialogInterface dialog, int which) {
                	    		// Yes reissues the whole request, rebuilding postParameters and
                	    		// showing the spinner again; No only closes the dialog.
                	    		getNcsQuestionSelect();
                	    	}
                    	})
                    	.setNegativeButton(getString(R.string.button_No), null)
                	    .show();
                    }
                });
			}
		}).start();
	}
	
	/**
	 * Takes the URL as its single argument, posts postParameters as a UTF-8 form and returns the
	 * response body as text, or null when the request fails.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... mUrl) {
			
			HttpClient client = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000); //접속 20초후 끊김
            HttpConnectionParams.setSoTimeout(client.getParams(), 8000); //웹서버로부터의 응답이 없음 8초후 끊김
            HttpPost httpPost = new HttpPost(mUrl[0]);

            try {
                   httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));    
            } catch (UnsupportedEncodingException e) {e.printStackTrace();}

            // result stays null on every caught failure, and onPostExecute treats null as a server
            // error.
            String result = null;
            try {
                   HttpResponse response = client.execute(httpPost);
                    if(response.getEntity() !=null){
                           try {
							result = EntityUtils.toString(response.getEntity());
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
        			// Only a SocketTimeoutException offers a retry. The task still returns null,
        			// so the server-error toast appears along with the retry dialog.
        			alertRetry();
                } catch (ClientProtocolException e) {
				e.printStackTrace();
                } catch (HttpHostConnectException e) {e.printStackTrace();
                } catch (ConnectException e) {e.printStackTrace();
                } catch (IOException e) {e.printStackTrace();}

            return result;
        }

		@Override
           protected void onPostExecute(String result) {
			// A null result closes the spinner and shows a server error.
			if(result == null)
			{
				progressDialog.dismiss();
				Toast.makeText(NCSSelectStep.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			}
			else
			{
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
	}
	
	/**
	 * Returns true when there is an active network that is connected or connecting; no active
	 * network gives null info and false. It does not test whether the server can be reached.
	 */
	public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())  
        {  
           return true;
        }
        return false;
    }
	
	/**
	 * Shows msg in a notification dialog whose only button, Close, cancels it. It is used for the
	 * offline case, server-reported failures and empty results.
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
		
        builder.create().show();
		return;
	}
}
