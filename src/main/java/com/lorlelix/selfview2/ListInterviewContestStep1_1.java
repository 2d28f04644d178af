/*
 * Lets the user review a preset set of contest questions and browse a server category tree before
 * moving on. onCreate copies the questions passed in the intent into the application-wide
 * selection list, marked locked, and then posts a category1 request. RetriveTask sends the
 * form-encoded POST built in postParameters off the main thread and hands the body back to
 * processEntity, which routes it by the mode field to jsonList or jsonList2. Tapping a category1
 * row repeats this round trip for category2 and opens ListInterviewContestStep1_2 with the parsed
 * list. onResume rebuilds the selected-question list from the shared application list each time
 * the screen returns, and the next button opens Preview only once the selection holds at least the
 * stored maximum count.
 */
package com.lorlelix.selfview2;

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
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory1;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoRecommendedInterview;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListInterviewContestStep1_1 extends BaseActivity
{    
	/**
	 * listPracticeInterviewStep1_1 shows the category1 rows from the server; listSelected shows
	 * the current question selection and is hidden while that selection is empty.
	 */
	ListView listPracticeInterviewStep1_1,listSelected;    
    /**
     * Copied from the launching intent in onCreate; s_subject is forwarded both to Preview and to
     * ListInterviewContestStep1_2.
     */
    String s_subject,s_question_cnt,s_endtime;
    /**
     * Rebuilt on every category2 response and passed as the "list" extra to the next screen.
     */
    ArrayList<DaoPracticeInterviewCategory2> m_arListPracticeInterviewCategory2s; 
    ArrayList<DaoRecommendedInterview> mDaoRecommendedInterviews;   
    /**
     * Category1 rows from the last category1 response; row positions index into it, so onItemClick
     * and the retry dialog look up the same entry by position.
     */
    ArrayList<DaoPracticeInterviewCategory1> daoPracticeInterviewCategory1s;    
    TextView txtSelectedCount,txtNoData;
    SelfviewApplication application;
	/**
	 * Set in onResume to the application's shared selection list itself, not a copy, so deletions
	 * made through MySelectedListAdapter are seen here when the next button reads its size.
	 */
	ArrayList<DaoPracticeInterviewCategory3> arListselectedQuestions;
	/**
	 * The QuestionInfo entries from the "list" extra; onCreate requires this extra to be present
	 * because it reads its size straight away.
	 */
	private ArrayList<QuestionInfo> List;
    LocalDataStore localDataStore;
    /**
     * mode holds LIST or LIST2 for the request in flight and decides how the reply is parsed and
     * what a retry repeats; position is the last tapped category1 row, kept for that retry.
     */
    int selectedQuestionsSize,mode,position;
    ProgressDialog progressDialog;
    /**
     * Built by getCategoryList or getCategory2List just before a request starts and read by
     * RetriveTask on its worker thread, so it must be set before execute is called.
     */
    ArrayList<NameValuePair> postParameters;
    /**
     * Request kinds kept in mode: LIST for the category1 list, LIST2 for the category2 list of one
     * category1 entry.
     */
    static final int LIST=1001,LIST2=1002;
	
    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.list_interviewcontest_step1_1);
        application=(SelfviewApplication)getApplicationContext();
        localDataStore=LocalDataStore.getInstance(ListInterviewContestStep1_1.this);
        progressDialog=new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        
        Intent intent=getIntent();
        s_subject=intent.getStringExtra("subject");
        s_question_cnt=intent.getStringExtra("question_cnt");
        s_endtime=intent.getStringExtra("endtime");
        List=(ArrayList<QuestionInfo>)intent.getSerializableExtra("list"); 
        
        // Replaces whatever selection the application held, so each visit starts from exactly the
        // questions passed in.
        application.SelectedarListDaoPracticeInterviewCategory3s =new ArrayList<DaoPracticeInterviewCategory3>();         
        for(int i=0;i<List.size();i++)
		{
			DaoPracticeInterviewCategory3 daoPracticeInterviewCategory3=new DaoPracticeInterviewCategory3();
            daoPracticeInterviewCategory3.setCode(List.get(i).getSeq());
            daoPracticeInterviewCategory3.setTypeName(List.get(i).getTitle());
            daoPracticeInterviewCategory3.setLanguage(List.get(i).getLanguage());
            daoPracticeInterviewCategory3.setQtime(List.get(i).getAnswertime());
            daoPracticeInterviewCategory3.setWait_time(List.get(i).getWaittime());
            // Marked admin so MySelectedListAdapter draws these with a lock and gives them no
            // delete action.
            daoPracticeInterviewCategory3.setAdmin(true);
            daoPracticeInterviewCategory3.setUrl(List.get(i).getUrl());
            application.SelectedarListDaoPracticeInterviewCategory3s.add(daoPracticeInterviewCategory3);
		}
        
        txtNoData=(TextView)findViewById(R.id.txtNoData);
        // Stays shown until onResume finds at least one selected question.
        txtNoData.setVisibility(View.VISIBLE);
        
        TextView txtMax=(TextView)findViewById(R.id.txtMax);
        txtMax.setText(localDataStore.getMaxCount()+"");
        
        listSelected=(ListView)findViewById(R.id.listSelected);
        listSelected.setVisibility(View.GONE);
        
        listPracticeInterviewStep1_1=(ListView)findViewById(R.id.list);
        
        // The request runs asynchronously; the list adapter and the click listener are attached
        // only in jsonList, once the reply arrives.
        getCategoryList();
        ImageButton backBtn=(ImageButton)findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
        
        txtSelectedCount=(TextView)findViewById(R.id.txtSelectedCount);
        // selectedQuestionsSize still holds its default here; onResume, which runs after onCreate,
        // sets the real count and its colour.
        txtSelectedCount.setText(selectedQuestionsSize+"");

        ImageButton nextBtn=(ImageButton)findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				// Reads the live shared list, so a deletion made since the last onResume is
				// counted.
				selectedQuestionsSize=arListselectedQuestions.size();
				if(selectedQuestionsSize>0)
				{
					// The next screen needs at least the stored maximum. For example, with a
					// maximum of 5 and 3 selected, the message is formatted with 5 and shown,
					// while 5 selected opens Preview.
					if(selectedQuestionsSize<localDataStore.getMaxCount())
					{
						String msg=String.format(getString(R.string.InterviewContest_List_Content9),localDataStore.getMaxCount());
						Dialog(msg);
					}
					else
					{
						Intent intent;
						intent=new Intent(ListInterviewContestStep1_1.this,Preview.class);
		                intent.putExtra("subject",s_subject);
		                startActivity(intent);
					}
				}
				else
				{
					Dialog(getString(R.string.InterviewContest_List_Content10));
				}
			}
		});
	}
    
    /**
     * Sets mode to LIST and asks the server for the category1 list in the stored country code and
     * language; the reply reaches jsonList through processEntity.
     */
    private void getCategoryList()
	{
		mode=LIST;
		progressDialog.show();
		postParameters = new ArrayList<NameValuePair>();			    	
        postParameters.add(new BasicNameValuePair("want", "category1"));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        
        String myurl;
        // When the login language is "CN" a fixed host is used; otherwise the host is built from
        // the school code, and its domain segment is then swapped for the stored third domain.
        if(localDataStore.getSelectLoginLanguage().equals("CN"))
        {
        	myurl="https://203.0.113.10/ajax/app.loadcategory.ajax.php";
        }
        else
        {
        	myurl="https://"+localDataStore.getSchoolCode()+".interview-host.co.kr.example/ajax/app.loadcategory.ajax.php";
            myurl=myurl.replace("co.kr",localDataStore.getThirdDomain());        	
        }
        // A new task is created for each request, since an AsyncTask instance can only be executed
        // once.
        new RetriveTask().execute(myurl);
	}
    
    /**
     * Works like getCategoryList but with mode LIST2 and the chosen category1 seq and type, which
     * come from that entry's code and lang fields; the reply reaches jsonList2.
     */
    private void getCategory2List(String seq,String type)
    {
    	mode=LIST2;
    	progressDialog.show();
        
    	postParameters = new ArrayList<NameValuePair>();			    	
        postParameters.add(new BasicNameValuePair("want", "category2"));
        postParameters.add(new BasicNameValuePair("category1seq", seq));//숫자
        postParameters.add(new BasicNameValuePair("type", type));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
        
        Log2.i("category1seq:"+seq+" ,type:"+type);
        
        String myurl;
        if(localDataStore.getSelectLoginLanguage().equals("CN"))
        {
        	myurl="https://203.0.113.10/ajax/app.loadcategory.ajax.php";
        }
        else
        {
        	myurl="https://"+localDataStore.getSchoolCode()+".interview-host.co.kr.example/ajax/app.loadcategory.ajax.php";
            myurl=myurl.replace("co.kr",localDataStore.getThirdDomain());        	
        }
    	
        new RetriveTask().execute(myurl);
    }
    
    /**
     * Runs one POST per execute. doInBackground returns the response body as a string, or null if
     * any exception was caught or the response had no entity. onPostExecute then runs on the main
     * thread and passes only non-blank bodies to processEntity.
     */
    private class RetriveTask extends AsyncTask<String, Void, String>
    {
		protected String doInBackground(String... mUrl)
		{
			String result = null;
        	HttpParams httpParams = new BasicHttpParams();
    		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
    		
    		HttpClient httpClient = new DefaultHttpClient(httpParams);
    		// Connect timeout of 15 seconds, read timeout of 10 seconds.
    		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000); 
    		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
    		
    		HttpPost httpPost = new HttpPost(mUrl[0]);
    		try {
				// Form-encodes postParameters as UTF-8; if encoding fails, the POST is sent with
				// no form body.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

   		 	try 
   		 	{
   		 		HttpResponse response = httpClient.execute(httpPost);
   		 		if (response.getEntity() != null) 
   		 		{
        			try {
						result = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
        		}
   		 	}
   		 	catch (ConnectTimeoutException e) 
   		 	{ 
   		 		// Connection timeouts and unknown hosts show the close-only dialog; result stays
   		 		// null, so onPostExecute also dismisses the spinner.
   		 		alertConnectionTimeOut();
   		 	} 
   		 	catch (UnknownHostException e) 
   		 	{ 
   		 		alertConnectionTimeOut();
   		 	} 
   		 	catch (SocketTimeoutException e) 
   		 	{ 
   		 		// A read timeout offers a retry of the same request kind instead.
   		 		alertRetry();
   		 	}
   		 	catch (ClientProtocolException e) 
   		 	{ 
   		 		// Other failures are only logged; onPostExecute then sees null and dismisses the
   		 		// spinner with no message.
   		 		e.printStackTrace();
   		 	} 
   		 	catch (HttpHostConnectException e) 
   		 	{ 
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

        	return result;
		}

	    @Override
	    protected void onPostExecute(String result)
	    {   	    	
	    	try 
	    	{
	    		// A null result means the request failed or had no body. An empty or blank body is
	    		// logged and dismisses the spinner but does not reach processEntity.
	    		if(result!=null)
				{
					if (result.trim().length()>0)
					{
						processEntity(result);
		            } 
					else 
					{
		            	Log2.e("result is empty");
		            	progressDialog.dismiss();
					}
				}
				else 
				{
					Log2.e("result is null");
					progressDialog.dismiss();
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
     * Sums the measured height of every row plus one divider between each pair, then fixes the
     * list to that height so all rows show at once. For example, three rows of 40 px with a 2 px
     * divider give 3×40 + 2×2 = 124 px. Without an adapter, nothing changes.
     */
    public void setListViewHeightBasedOnChildren(ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			// Each row is built fresh with no recycled view and measured unconstrained, which
			// gives its natural height.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
	
	@Override
	protected void onResume()
	{
        // Runs every time the activity resumes, so the selection shown here always follows the
        // shared application list.
        arListselectedQuestions=application.SelectedarListDaoPracticeInterviewCategory3s;
        selectedQuestionsSize=arListselectedQuestions.size();
		txtSelectedCount.setText(selectedQuestionsSize+"");		
		// The count turns red exactly when the selection equals the maximum; any other count,
		// above or below, uses the normal colour.
		if(selectedQuestionsSize==localDataStore.getMaxCount())
		{
			txtSelectedCount.setTextColor(Color.RED);
		}
		else
		{
			txtSelectedCount.setTextColor(Color.parseColor("#1D73FF"));
		}
        
        if(selectedQuestionsSize>0)
        {
        	txtNoData.setVisibility(View.GONE);
        	listSelected.setVisibility(View.VISIBLE);
        }
        else
        {
        	txtNoData.setVisibility(View.VISIBLE);
        	listSelected.setVisibility(View.GONE);
        }
        
        // A new adapter is set on each resume, and the list is then resized to fit its rows.
        MySelectedListAdapter myselectedListAdapter=new MySelectedListAdapter(this,arListselectedQuestions);
        listSelected.setAdapter(myselectedListAdapter);

        setListViewHeightBasedOnChildren(listSelected);
		super.onResume();
	}
	
    /**
     * Shows the category1 names, one single-line row each; getItem returns the name rather than
     * the entry.
     */
    private class MyListAdapter extends BaseAdapter 
    {
        LayoutInflater  inflater;
        Context context;
        ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory1;
        
        public MyListAdapter(Context context,ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory1) 
        {
        	 inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        	 this.context=context;
        	 this.listPracticeInterviewCategory1=listPracticeInterviewCategory1;
        }

        public int getCount() 
        {
            return listPracticeInterviewCategory1.size();
        }
        public Object getItem(int pos) 
        {
            return listPracticeInterviewCategory1.get(pos).getTypeName();
        }
        public long getItemId(int pos) 
        {
            return pos;
        }

        public View getView(int pos, View convertView, ViewGroup parent) 
        {
            // Rows are recycled: a view is inflated only when none is given, and its text is reset
            // every time.
            if (convertView == null) 
            {
                convertView = inflater.inflate(R.layout.listitem_practice_interview_step1_1, parent, false);
            }
            TextView txtName = ((TextView)convertView.findViewById(R.id.txtTypeName));
            txtName.setText(listPracticeInterviewCategory1.get(pos).getTypeName());            
            txtName.setSingleLine (true);
        
            return convertView;
        }
    }
    
    /**
     * Stores the row for a possible retry and requests category2 for that entry, sending its code
     * as category1seq and its lang as type.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() 
    {
		public void onItemClick(AdapterView<?> parent, View v,int pos, long id) 
		{
			position=pos;
			Log2.i("code:"+daoPracticeInterviewCategory1s.get(pos).getCode());
			getCategory2List(daoPracticeInterviewCategory1s.get(pos).getCode(),daoPracticeInterviewCategory1s.get(pos).getLang());
		}
    };
    
    /**
     * Shows the message in a notifications dialog whose only button closes it.
     */
    private void Dialog(String meesage)
    {
    	AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);		
		alert_confirm.setTitle(getString(R.string.notifications));
		alert_confirm.setMessage(meesage).setNegativeButton(getString(R.string.button_Close), 
			new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
						dialog.cancel();
				}
		});

		AlertDialog alert = alert_confirm.create();
		alert.show();
    }
    
    /**
     * Expects a JSON object with string keys "result" and "resulttext"; a missing key or bad JSON
     * is caught as JSONException, which dismisses the spinner and shows the server-error toast. A
     * result of "0" means the server refused, and resulttext is shown in a dialog; any other value
     * is parsed according to mode.
     */
    private void processEntity(String res)throws IllegalStateException, IOException
	{
		Log2.i("res : "+res);
		try {
			JSONObject jsonObject = new JSONObject(res);

			String result = jsonObject.getString("result").toString();
			String resulttext = jsonObject.getString("resulttext").toString();

			if (result.equals("0"))
			{
				progressDialog.dismiss();
				Dialog(resulttext);
			}
			else
			{
				// mode is read when the reply arrives, so it reflects the last request that was
				// started.
				switch(mode)
				{
					case LIST:
					{
						progressDialog.dismiss();
						jsonList(jsonObject);
					}
					break;
					case LIST2:
					{
						progressDialog.dismiss();
						jsonList2(jsonObject);
					}
					break;
				}
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(ListInterviewContestStep1_1.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Turns each element of the "list" array into a category1 entry (name, seq as code, type as
	 * lang), replaces daoPracticeInterviewCategory1s, and attaches the adapter and the row click
	 * listener. Missing keys in an element are read with optString and do not throw; a missing
	 * "list" array is only logged.
	 */
	private void jsonList(JSONObject jsonObject)
	{
		try 
		{
			daoPracticeInterviewCategory1s=new ArrayList<DaoPracticeInterviewCategory1>();
			
			JSONArray jsonArray=jsonObject.getJSONArray("list");
	        int n = jsonArray.length();
	        for(int i = 0; i < n; ++i)
	        {
	            JSONObject object = jsonArray.getJSONObject(i);
	            String name=object.optString("name").toString();
	            String code=object.optString("seq").toString();
	            String type=object.optString("type").toString();
	
	            DaoPracticeInterviewCategory1 daoPracticeInterviewCategory1=new DaoPracticeInterviewCategory1();
	            daoPracticeInterviewCategory1.setTypeName(name);
	            daoPracticeInterviewCategory1.setCode(code);
	            daoPracticeInterviewCategory1.setLang(type);
	            daoPracticeInterviewCategory1s.add(daoPracticeInterviewCategory1);
	        }
	        MyListAdapter maListAdapter=new MyListAdapter(ListInterviewContestStep1_1.this,daoPracticeInterviewCategory1s);
		    listPracticeInterviewStep1_1.setAdapter(maListAdapter);
		    listPracticeInterviewStep1_1.setOnItemClickListener(mItemClickListener);
		    // Sized after the adapter is set, because the method measures the adapter's rows.
		    setListViewHeightBasedOnChildren(listPracticeInterviewStep1_1);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses elements the same way as jsonList, but into category2 entries, which are sent
	 * straight on to ListInterviewContestStep1_2 with the subject rather than shown here.
	 */
	private void jsonList2(JSONObject jsonObject)
	{
		try 
		{
			m_arListPracticeInterviewCategory2s=new ArrayList<DaoPracticeInterviewCategory2>();
			
			JSONArray jsonArray=jsonObject.getJSONArray("list");
	        int n = jsonArray.length();
	        for(int i = 0; i < n; ++i)
	        {
	            JSONObject object = jsonArray.getJSONObject(i);
	            String name=object.optString("name").toString();
	            String code=object.optString("seq").toString();
	            String type=object.optString("type").toString();
	
	            DaoPracticeInterviewCategory2 daoPracticeInterviewCategory2=new DaoPracticeInterviewCategory2();
	            daoPracticeInterviewCategory2.setCode(code);
	            daoPracticeInterviewCategory2.setTypeName(name);
	            daoPracticeInterviewCategory2.setType(type);
	            m_arListPracticeInterviewCategory2s.add(daoPracticeInterviewCategory2);
	        }
	        
	        Intent intent=new Intent(this, ListInterviewContestStep1_2.class);
	        intent.putExtra("list", m_arListPracticeInterviewCategory2s);
	        intent.putExtra("subject",s_subject);
	        startActivity(intent);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Called from doInBackground on the worker thread. "Yes" repeats the request matching mode,
	 * with LIST2 using the saved position; "No" only dismisses the spinner.
	 */
	private void alertRetry()
	{
		Thread thread=new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				// The dialog is posted to the main looper, so it and its button clicks run on the
				// main thread and this thread then ends.
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						new AlertDialog.Builder(ListInterviewContestStep1_1.this).setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry)).setPositiveButton(getString(R.string.button_Yes), 
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									switch(mode)
									{
										case LIST:
										{
											progressDialog.dismiss();
											getCategoryList();
										}
										break;
										case LIST2:
										{
											progressDialog.dismiss();
											// Uses position and daoPracticeInterviewCategory1s
											// from the tap that started the failed request.
											getCategory2List(daoPracticeInterviewCategory1s.get(position).getCode(),daoPracticeInterviewCategory1s.get(position).getLang());
										}
										break;
									}
								}
							}).setNegativeButton(getString(R.string.button_No), 
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									progressDialog.dismiss();
								}
							}).show();
					}
				});
			}
		});
		thread.start();
	}
	
	/**
	 * Used for connection timeouts and unknown hosts: shows a close-only dialog telling the user
	 * to retry later, and closing it dismisses the spinner.
	 */
	private void alertConnectionTimeOut()
	{
		Thread thread=new Thread(new Runnable()
		{
			@Override
			public void run() 
			{
				// This follows the same setup as alertRetry: the dialog is posted to the main
				// looper.
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						new AlertDialog.Builder(ListInterviewContestStep1_1.this).setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry_later)).setNegativeButton(getString(R.string.button_Close), 
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									progressDialog.dismiss();
								}
							}).show();
					}
				});
			}
		});
		thread.start();
	}
	
	/**
	 * Lists the selected questions numbered from 1. Its backing list is the application's
	 * selection list passed in from onResume, so a removal from the application list also removes
	 * the row here.
	 */
	public class MySelectedListAdapter extends BaseAdapter 
	{
	    LayoutInflater  inflater;
	    Context context;
	    ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory1;
	    
	    public MySelectedListAdapter(Context context,ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory1) 
	    {
	    	 inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	 this.context=context;
	    	 this.listPracticeInterviewCategory1=listPracticeInterviewCategory1;
	    }
	
		@Override
		public int getCount() 
		{
			return listPracticeInterviewCategory1.size();
		}
	
		@Override
		public Object getItem(int pos) 
		{
			return listPracticeInterviewCategory1.get(pos).getTypeName();
		}
		
		@Override
	    public long getItemId(int pos) 
	    {
	        return pos;
	    }
	
		@Override
		public View getView(final int pos, View convertView, ViewGroup parent) 
		{
	        if (convertView == null) 
	        {
	            convertView = inflater.inflate(R.layout.listitem_selected_interviewcontest, parent, false);
	        }
	        TextView txtQuestion = ((TextView)convertView.findViewById(R.id.txtQuestion));
	        ImageView imgDel = ((ImageView)convertView.findViewById(R.id.imgDel));
	        // Numbered from 1; for example, row 0 named "A" shows "1.A".
	        txtQuestion.setText((pos+1)+"."+listPracticeInterviewCategory1.get(pos).getTypeName());
	        // Admin entries, which include every question copied in onCreate, get a lock image and
	        // are made unclickable; other entries get a delete icon.
	        if(listPracticeInterviewCategory1.get(pos).isAdmin())
	        {
	        	imgDel.setClickable(false);
	        	imgDel.setBackgroundResource(R.drawable.lock);
	        	txtQuestion.setTextColor(Color.parseColor("#A0A0A0"));
	        }
	        else
	        {
	        	imgDel.setClickable(true);
	        	imgDel.setBackgroundResource(R.drawable.delete_item); 
	        	txtQuestion.setTextColor(Color.BLACK);
	            imgDel.setOnClickListener(new View.OnClickListener() 
	            {					
					@Override
					public void onClick(View v) 
					{
						// Removes the first entry in the shared selection whose code equals this
						// row's code. Because that is the adapter's own list, notifyDataSetChanged
						// then redraws without it, and entries sharing a code are removed one tap
						// at a time.
						DaoPracticeInterviewCategory3 daoPracticeInterviewCategory3=listPracticeInterviewCategory1.get(pos);
						int size=application.SelectedarListDaoPracticeInterviewCategory3s.size();
						for(int i=0;i<size;i++)
						{
							if(daoPracticeInterviewCategory3.getCode().equals(application.SelectedarListDaoPracticeInterviewCategory3s.get(i).getCode()))
							{
								application.SelectedarListDaoPracticeInterviewCategory3s.remove(i);
								break;
							}
						}
				        txtSelectedCount.setText(application.SelectedarListDaoPracticeInterviewCategory3s.size()+"");
				        // Uses the same colour rule as onResume.
				        txtSelectedCount.setTextColor(application.SelectedarListDaoPracticeInterviewCategory3s.size()==localDataStore.getMaxCount()?Color.RED:Color.parseColor("#1D73FF"));
						// When the last question is removed, the list is hidden and the no-data
						// text is shown instead of redrawing.
						if(application.SelectedarListDaoPracticeInterviewCategory3s.size()>0)
						{
							notifyDataSetChanged();
							setListViewHeightBasedOnChildren(listSelected);
						}
						else
						{
							txtNoData.setVisibility(View.VISIBLE);
				        	listSelected.setVisibility(View.GONE);
						}
					}
	           });
	        }
	        return convertView;
		}     
    }
}
