/*
 * An Activity that lists the second-level practice-interview categories passed in through the
 * launching Intent, and shows how many questions are already selected in a list held on the
 * application object. Tapping a row records its position, builds form parameters from that
 * category and stored settings, and starts RetriveTask to POST them off the main thread. The JSON
 * reply is parsed into DaoPracticeInterviewCategory3 objects, stored on the application object,
 * and ListPracticeInterviewStep1_3 is opened. Network failures route to main-thread alert dialogs,
 * one of which resends the request using the remembered position.
 */
package com.lorlelix.selfview2.practice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPracticeInterviewStep1_2 extends Activity{
	ProgressDialog progressDialog;
	ListView listPracticeInterviewStep1_2;
	/**
	 * Second-level categories received from the Intent "list" extra; this same list backs the
	 * adapter and supplies code and type for each request.
	 */
	ArrayList<DaoPracticeInterviewCategory2> m_arListPracticeInterviewCategory2s;
	ArrayList<DaoPracticeInterviewCategory3> m_arListPracticeInterviewCategory3s;
	/**
	 * The list is shared with the application object, so its size reflects selections made on any
	 * screen that changes that list.
	 */
	ArrayList<DaoPracticeInterviewCategory3> arListselectedQuestions;
	TextView txtSelectedCount;
	/**
	 * Rebuilt for every request on the main thread and read later by RetriveTask when it encodes
	 * the body, rather than being passed to the task as a parameter.
	 */
	ArrayList<NameValuePair> postParameters;
	/**
	 * A snapshot of the shared list's size, taken in onCreate and refreshed in onResume; the Next
	 * button checks this value, not the list itself.
	 */
	int selectedQuestionsSize;
	private String category1seq ;
    SelfviewApplication application;
    /**
     * Position of the last tapped row, kept so the retry dialog can resend the same request
     * without the click event.
     */
    int m_nPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_practice_interview_step1_2);
		application = (SelfviewApplication) getApplicationContext();
		// localDataStore must be assigned before the max-count label and any request read it; both
		// fields are declared at the end of the class.
		localDataStore = LocalDataStore.getInstance(this);
        selfviewDBManager = new SelfviewDBManager(this);
		Intent intent = getIntent();
		m_arListPracticeInterviewCategory2s = (ArrayList) intent.getSerializableExtra("list");
		category1seq   = intent.getStringExtra("code");

        TextView txtMax = (TextView) findViewById(R.id.txtMax);
        // Concatenating with an empty string turns the int max count into text; passing a bare int
        // to setText would be taken as a string resource id.
        txtMax.setText("" + localDataStore.getMaxCount());

        listPracticeInterviewStep1_2 = (ListView) findViewById(R.id.list);
		progressDialog = new ProgressDialog(this);
	    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    progressDialog.setMessage(getString(R.string.msg_Wating));
	    progressDialog.setCanceledOnTouchOutside(false);
	    arListselectedQuestions=application.SelectedarListDaoPracticeInterviewCategory3s;
	    // The Next button reads this count, so it must be set before the listeners are attached.
	    selectedQuestionsSize= arListselectedQuestions.size();
        MyListAdapter adapter = new MyListAdapter(this,m_arListPracticeInterviewCategory2s );
		listPracticeInterviewStep1_2.setAdapter(adapter);
        listPracticeInterviewStep1_2.setOnItemClickListener(mItemClickListener);

        progressDialog.dismiss();

		txtSelectedCount = (TextView) findViewById(R.id.txtSelectedCount);
		txtSelectedCount.setText(""+selectedQuestionsSize);

        ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

		ImageButton btnNext = (ImageButton) findViewById(R.id.next_btn);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Moving on requires at least one selected question; with zero, a notice dialog is
				// shown and the screen stays.
				if(selectedQuestionsSize > 0 ){
                    Intent intent = new Intent(ListPracticeInterviewStep1_2.this,ListPracticeInterviewStep2.class);
					startActivity(intent);
				} else {
					Dialog(getString(R.string.InterviewContest_List_Content10));
				}
			}
		});
	}
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is stored before the request starts so that a retry after a socket
            // timeout targets the same row.
            m_nPosition = position;
                getCategory3List(m_arListPracticeInterviewCategory2s.get(position).getCode(),m_arListPracticeInterviewCategory2s.get(position).getType());
        }
    };

    private void getCategory3List(String category2seq,String type) {
        // The spinner stays up until the reply is handled or a failure dialog button dismisses it;
        // touches outside it do not cancel it.
        progressDialog.show();

        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("want", "question"));
        postParameters.add(new BasicNameValuePair("category1seq", category1seq));

        postParameters.add(new BasicNameValuePair("category2seq", category2seq));
        postParameters.add(new BasicNameValuePair("type", type));
        postParameters.add(new BasicNameValuePair("multilanguage",localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2",localDataStore.getLanguage()));

        Log2.i("category2seq:"+category2seq+" ,type:"+type);
        String URL="";
        // Two kinds of endpoint: a fixed host when the login language is "CN", otherwise a host
        // built from the school code whose "co.kr" segment is swapped for the configured third
        // domain.
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            URL = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
        } else {
            URL = "https://" + localDataStore.getSchoolCode() + ".interview-host.co.kr.example/ajax/app.loadcategory.ajax.php";
            // String.replace changes every occurrence of the literal "co.kr", so a school code
            // containing that text would be altered as well.
            URL=URL.replace("co.kr", localDataStore.getThirdDomain());
        }

        // Each call starts a new task; AsyncTask instances can execute only once.
        new RetriveTask().execute(URL);
    }
	
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
        protected String doInBackground(String... mUrl) {
            // Forces HTTP/1.1 on the Apache client before the timeouts are set on the client's own
            // parameters.
            HttpParams httpParameters = new BasicHttpParams();
            httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
                    HttpVersion.HTTP_1_1);

            HttpClient client = new DefaultHttpClient(httpParameters);
            // Set a timeout
            HttpConnectionParams.setConnectionTimeout(client.getParams(),
                    15000);
            HttpConnectionParams.setSoTimeout(client.getParams(),
                    10000);
            HttpPost post = new HttpPost(mUrl[0]);
           
            try {
                Log2.i("RetriveTask url:" + mUrl[0]);
                // The form body is UTF-8 encoded so category titles and language codes outside
                // ASCII survive; if encoding fails, the post is sent without a body.
                post.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Execute the post request
            String result = null;
            // Any failure leaves result null, and onPostExecute then only logs, so the alert shown
            // here is what eventually lets the user dismiss the spinner.
            try {
                HttpResponse response;
                response = client.execute(post);
                final HttpEntity entity = response.getEntity();
                if (entity != null) {
                    try {
                        // The whole response body is read as one string, whatever the HTTP status
                        // code is.
                        result = EntityUtils.toString(entity);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                        alertConnectionTimeOut();
                    }
                }
            } catch (ConnectTimeoutException|UnknownHostException e1) {
                alertConnectionTimeOut();
            }catch (SocketTimeoutException e1) {
                alertRetry();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                alertConnectionTimeOut();
            }catch (HttpHostConnectException e) {
                e.printStackTrace();
                alertConnectionTimeOut();
            } catch (ConnectException e) {
                e.printStackTrace();
                alertConnectionTimeOut();
            }catch (IOException e) {
                e.printStackTrace();
                alertConnectionTimeOut();
            } finally {
                // Releases the client's connections whether the request succeeded or threw.
                client.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // A null result came from a failure already reported by an alert, so nothing more
                // is shown; a blank body is treated as a server error.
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
	
	@Override
	protected void onResume() {
		arListselectedQuestions=application.SelectedarListDaoPracticeInterviewCategory3s;
		selectedQuestionsSize = arListselectedQuestions.size();
		txtSelectedCount.setText(""+selectedQuestionsSize);
		// The count turns red exactly when it equals the stored maximum, for example 10 of 10, and
		// blue otherwise, including any count above the maximum.
		if( selectedQuestionsSize ==localDataStore.getMaxCount()){
			txtSelectedCount.setTextColor(Color.RED);
		} else {
			txtSelectedCount.setTextColor(Color.BLUE);
		}
		super.onResume();
	}

	
	
	/**
	 * Builds a titled notice with a single Close button that cancels the dialog; it is used for
	 * both validation messages and server-side error text.
	 */
	private void Dialog(String Content) {
		AlertDialog.Builder builder = new AlertDialog.Builder( this );

		builder.setTitle(getString(R.string.notifications));
		builder.setMessage(Content);

		builder.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}

		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
	
	private void processEntity(String result) throws IllegalStateException, IOException{
    	Log2.i("res : "+ result);
    	JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			String val1 = jsonObject.getString("result").toString();
	        String val2 = jsonObject.getString("resulttext").toString();
	        // The server signals failure with "result" equal to "0" and explains it in
	        // "resulttext", which is shown directly; any other value is treated as success.
	        if(val1.equals("0")) {
	        	progressDialog.dismiss();
	        	Dialog(val2);
	        } else {
	        	progressDialog.dismiss();
	        	jsonList2(jsonObject);
	        }
		} catch (JSONException e) {
        	progressDialog.dismiss();
        	Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
    }
	
	private void jsonList2(JSONObject jsonObject){
		try {	
			// A fresh list is built for every reply, so results from an earlier tap are never
			// mixed in.
			m_arListPracticeInterviewCategory3s = new ArrayList<DaoPracticeInterviewCategory3>();
			JSONArray versions = jsonObject.getJSONArray("list");
			int len = versions.length();
			for (int i = 0; i < len; i++) {		
		// The new object is appended first and then filled through get(i), which works because
		// index i is always the element just added.
		m_arListPracticeInterviewCategory3s.add(new DaoPracticeInterviewCategory3()); 
	    JSONObject jsonObj = versions.getJSONObject(i);
	    // optString and optInt return an empty string or 0 for absent keys, so incomplete entries
	    // still produce objects instead of failing.
	    String title = jsonObj.optString("title").toString();
	    String seq = jsonObj.optString("seq").toString();
	    String type = jsonObj.optString("type").toString();
	    int toronqtime = jsonObj.optInt("toronqtime");
	    int wait_time =  jsonObj.optInt("wait_time");
         String url = jsonObj.optString("url").toString();
		 m_arListPracticeInterviewCategory3s.get(i).setCode(seq);
		 m_arListPracticeInterviewCategory3s.get(i).setTypeName(title);
		 m_arListPracticeInterviewCategory3s.get(i).setLanguage(type);
		 m_arListPracticeInterviewCategory3s.get(i).setQtime(wait_time);
		 m_arListPracticeInterviewCategory3s.get(i).setWait_time(toronqtime);
	         m_arListPracticeInterviewCategory3s.get(i).setAdmin(false);
	         m_arListPracticeInterviewCategory3s.get(i).setUrl(url);

			} 
		// The parsed list replaces the application-wide list before the next Activity is started;
		// a failed parse leaves the previous list in place and opens nothing.
		application.arListDaoPracticeInterviewCategory3s=m_arListPracticeInterviewCategory3s;
		Intent ListPracticeInterview_3Intent = new Intent(ListPracticeInterviewStep1_2.this,
				com.lorlelix.selfview2.practice.ListPracticeInterviewStep1_3.class);
		startActivity(ListPracticeInterview_3Intent);

		} catch (JSONException e) {
			e.printStackTrace();
			} 
		}
	
	
	/**
	 * Shows the retry prompt from a new thread that posts it to a Handler on the main Looper, so
	 * the prompt and its buttons run on the main thread and the thread ends once it has posted.
	 * "Yes" sends the request for the last tapped item again, while "No" dismisses the progress
	 * dialog.
	 */
	private void alertRetry(){
		new Thread(new Runnable(){
		    public void run(){
		        new Handler(Looper.getMainLooper()).post(new Runnable(){
		            public void run(){
		                new AlertDialog.Builder(ListPracticeInterviewStep1_2.this)
		                .setTitle(getString(R.string.connection_failed))
		                .setMessage(getString(R.string.please_retry))
		                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface arg0, int arg1) {
		                    	getCategory3List(m_arListPracticeInterviewCategory2s.get(m_nPosition).getCode(),m_arListPracticeInterviewCategory2s.get(m_nPosition).getType());
		                    }
		                })
		                .setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface arg0, int arg1) {
		                    	progressDialog.dismiss();
		                    }
		                })
		                .show();
		            }
		        });
		    }
		}).start();
	}
	
	/**
	 * Same main-thread posting as alertRetry, but with only a Close button, which also dismisses
	 * the progress dialog.
	 */
	private void alertConnectionTimeOut(){
		new Thread(new Runnable(){
		    public void run(){
		        new Handler(Looper.getMainLooper()).post(new Runnable(){
		            public void run(){
		                new AlertDialog.Builder(ListPracticeInterviewStep1_2.this)
		                .setTitle(getString(R.string.connection_failed))
		                .setMessage(getString(R.string.please_retry_later))
		               
		                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface arg0, int arg1) {
		                    	progressDialog.dismiss();
		                    }
		                })
		                .show();
		            }
		        });
		    }
		}).start();
	}
	

	/**
	 * Adapter over the second-level categories that shows only each item's type name in one row.
	 */
	public class MyListAdapter extends BaseAdapter{
		LayoutInflater inflater;

		Context context;
		ArrayList<DaoPracticeInterviewCategory2> listPracticeInterviewCategory2;
		public MyListAdapter(Context context,ArrayList<DaoPracticeInterviewCategory2> listPracticeInterviewCategory2){
			inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.listPracticeInterviewCategory2 = listPracticeInterviewCategory2;

		}

		public int getCount() {
			return listPracticeInterviewCategory2.size() ;
		}

		/**
		 * Returns the type name string rather than the category object, so callers of getItem
		 * receive text.
		 */
		public Object getItem(int position) {
			return listPracticeInterviewCategory2.get(position).getTypeName();
		}

		/**
		 * Row ids are simply positions, which match the indices used by the click listener.
		 */
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Recycled rows are reused and only inflated when none is supplied; the text is set on
			// every call, so reused rows never show stale names.
			if(v==null) {
				v = inflater.inflate(R.layout.listitem_practice_interview_step1_2, parent, false);
			}

			TextView typeName = (TextView) v.findViewById(R.id.txtTypeName);
			typeName.setText(listPracticeInterviewCategory2.get(position).getTypeName());
			

			return v;
		} 
		
		

	}
	
	LocalDataStore localDataStore;
	SelfviewDBManager selfviewDBManager;	
	
}
