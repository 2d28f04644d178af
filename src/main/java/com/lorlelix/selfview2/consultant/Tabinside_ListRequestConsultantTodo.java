/*
 * Shows a paged list of consultation requests, filtered by the "type" intent extra, and opens a
 * detail screen for a tapped row. Each server call is a form POST run on a RetriveTask, and the
 * parsed JSON is handled back on the main thread. The shared fields postParameters and modeAsync
 * carry a request from its setup to its parsing: setParameter or GetRequestConsultantDetail must
 * fill them before the task runs, and processEntity picks the list or detail parser by modeAsync.
 * Paging uses the last row's seq and regdate as a cursor, and mLockListView stops onScroll from
 * starting a new page while one is loading or after the last page.
 */
package com.lorlelix.selfview2.consultant;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoCampusEvalResult;
import com.lorlelix.selfview2.dao.DaoRequestConsultant;
import com.lorlelix.selfview2.dao.DaoResultPreview;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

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

public class Tabinside_ListRequestConsultantTodo extends BaseActivity implements AbsListView.OnScrollListener
{
	/**
	 * Used only to inflate the footer view; the adapter keeps its own inflater.
	 */
	private LayoutInflater mInflater;
	ListView listRequestConsultant;
	MyListAdapter1 myListAdapter;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Rows gathered so far, in server order. It is replaced by a fresh list on refresh and resume.
	 * The adapter keeps a reference to the list it was built with, so appended rows appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<DaoRequestConsultant> mDaoRequestConsultant;
	View footer1;
	
	/**
	 * Either LIST or DETAIL. It is set before each request and read when the response arrives and
	 * by the retry dialog to choose what to parse or resend.
	 */
	int modeAsync;
	
	static final int LIST = 1000;
	static final int DETAIL = 1001;
	
	/**
	 * True while the list is reloading from its first page; the first page's response then builds
	 * a new adapter instead of appending.
	 */
	boolean isRestart = false;
	
	/**
	 * When true, onScroll loads no further page. It is set at startup, during every load, and once
	 * a short page shows there is nothing more to fetch.
	 */
	private boolean mLockListView;
	
	/**
	 * Built on the main thread and read by RetriveTask on its background thread when the POST body
	 * is encoded.
	 */
	ArrayList<NameValuePair> postParameters;
	
	ProgressDialog progressDialog;
	
	LocalDataStore localDataStore;
	
	/**
	 * Paging cursor: after a page is parsed, these hold the raw regdate and answersetseq of its
	 * last row.
	 */
	String m_sLastRegdate;
	String m_sLastSeq;
	
	private String selectedAnswersetSeq;
	/**
	 * Records that the loading footer was taken off after a short page, so refresh and resume know
	 * to add it back.
	 */
	boolean isFooterRemove = false;
	
	private String type;
	
	/**
	 * Index of the tapped row; the detail request and the detail screen's extras read the row at
	 * this index.
	 */
	private int m_nPosition;
	
	DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.list_request_consultant);
	    
	    /* Data Store */
		localDataStore = LocalDataStore.getInstance(this);
		
		// Image options shared by every row's thumbnail load in the adapter.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.loading150)			// 이미지 로딩 전 보여질 홀더 이미지   
		.showImageForEmptyUri(R.drawable.no_img)         // 빈 URL이 요청되었을때 보여질 이미지
		.showImageOnFail(R.drawable.no_img)              // 로딩 중 실패, 디코딩 에러가 발생했을때 보여질 이미지
		.cacheInMemory()                                 // 메모리내 캐싱 사용여부
		.cacheOnDisc()                                   // SDcard내 캐싱 사용여부
		.displayer(new RoundedBitmapDisplayer(5))        // 라운딩 처리
		.build();
		
		type = getIntent().getStringExtra("type");
		
		// Built on the parent activity's context, as the alert dialogs here are; this screen is
		// hosted inside that parent.
		progressDialog = new ProgressDialog(getParent());
		
		/*ProgressDialog Style*/
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		
		isRestart = false;
		// Starts locked so scroll callbacks fired before the first page arrives cannot start a
		// next-page load.
		mLockListView = true;
		
		mDaoRequestConsultant = new ArrayList<DaoRequestConsultant>();
		
		swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
		listRequestConsultant = (ListView) findViewById(R.id.listRequestConsultant);
		
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	// Pull-to-refresh resets the paging state exactly as onResume does and reloads
            	// from the first page.
            	isRestart = true;
            	mLockListView = true;
            	
            	if(isFooterRemove)
            	{
            		listRequestConsultant.addFooterView(footer1);
            		isFooterRemove = false;
            	}
            	
            	// A new list keeps the current adapter's rows intact until the first page's
            	// response builds a new adapter over this list.
            	mDaoRequestConsultant = new ArrayList<DaoRequestConsultant>();
    			// "-1" makes setParameter leave out the cursor fields, so the server returns the
    			// first page.
    			setParameter("-1");
    			GetRequestConsultantList();
            }
        });
		
		LinearLayout linearNodata = (LinearLayout) findViewById(R.id.linearNodata);
		
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    
	    listRequestConsultant.setOnScrollListener(this);
	    
	    footer1 =  mInflater.inflate(R.layout.footer, null);
	    
	    listRequestConsultant.setOnItemClickListener(mItemClickListener1);
	    // The footer is added here, before any adapter is set, and later removed once a page comes
	    // back short.
	    listRequestConsultant.addFooterView(footer1);
	    // Shown in place of the list whenever the adapter has no rows.
	    listRequestConsultant.setEmptyView(linearNodata);
	}

	@Override
	protected void onResume() 
	{
		// Every resume, including the first one after onCreate and the return from the detail
		// screen, reloads the list from its first page.
		isRestart = true;
    	mLockListView = true;
    	
    	if(isFooterRemove)
    	{
    		listRequestConsultant.addFooterView(footer1);
    		isFooterRemove = false;
    	}
    	
    	mDaoRequestConsultant = new ArrayList<DaoRequestConsultant>();
		setParameter("-1");
		GetRequestConsultantList();
		super.onResume();
	}
	
	/**
	 * Sets modeAsync to LIST and builds postParameters for one list page. It must run before
	 * GetRequestConsultantList, which sends whatever postParameters holds.
	 */
	private void setParameter(String last_seq)
	{
		// The spinner is shown for every list request, including next-page loads; it is dismissed
		// once the request ends.
		progressDialog.show();
		
		modeAsync = LIST;
		
		Log2.i("last_seq:" + last_seq);
		
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		// Page size of 10; the "fewer than 10" checks in jsonInterviewRoomList depend on this
		// value to spot the last page.
		postParameters.add(new BasicNameValuePair("listcount", "10"));
		postParameters.add(new BasicNameValuePair("filter", type));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		
		// Any value other than the "-1" sentinel is a cursor: the request then asks for rows after
		// that answersetseq together with the last stored regdate, both taken from the previous
		// page's final row.
		if(!last_seq.equals("-1"))
		{
			postParameters.add(new BasicNameValuePair("lastanswersetseq", last_seq));
			postParameters.add(new BasicNameValuePair("lastregdate", m_sLastRegdate));
		}
	}
	
	private void GetRequestConsultantList()
	{
		modeAsync = LIST;
		
		String mUrl = "";
		
		// The host depends on the login language. CN uses one fixed host. Any other language
		// builds a host from the school code and replaces every "co.kr" in the URL with the stored
		// third-level domain.
		if (localDataStore.getSelectLoginLanguage().equals("CN"))
		{
			mUrl = "https://203.0.113.10/ajax/app.load_consulting.ajax.php";
		}
		else
		{
			mUrl = ("https://" + localDataStore.getSchoolCode() + ".sampleapp.co.kr.example/ajax/app.load_consulting.ajax.php").replace("co.kr",localDataStore.getThirdDomain());
		}
		
		// A new task is made for each call, because an AsyncTask instance can be executed only
		// once.
		RetriveTask retriveTask = new RetriveTask();
		retriveTask.execute(new String[] { mUrl });
	}
	
	private void GetRequestConsultantDetail(String mSeq)
	{
		// Set before the task starts so that processEntity sends the response to the detail
		// parser.
		modeAsync = DETAIL;
		
		progressDialog.show();

		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("answersetseq", mSeq));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		// Reads the row at m_nPosition, so the click listener must store the position before
		// calling this.
		postParameters.add(new BasicNameValuePair("professorseq", mDaoRequestConsultant.get(m_nPosition).getProfessorseq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		
		/*SHV-E330 기기는 angle 값을 함께 전송한다*/
		String model = Build.MODEL;
		Log2.i("model:" + model);
		if(model.contains("SHV-E330"))
		{
			postParameters.add(new BasicNameValuePair("angle", "270"));
			Log2.i("angle:" + "270");
		}
		
		Log2.i("answersetseq:" + mSeq);
		Log2.i("userseq:" + localDataStore.getMemberSeq());
		
		String mUrl = "";
		
		if (localDataStore.getSelectLoginLanguage().equals("CN"))
		{
			mUrl = "https://203.0.113.10/ajax/app.loadmyview.ajax.php";
		}
		else
		{
			mUrl = ("https://" + localDataStore.getSchoolCode() + ".sampleapp.co.kr.example/ajax/app.loadmyview.ajax.php").replace("co.kr",localDataStore.getThirdDomain());
		}
		
		RetriveTask retriveTask = new RetriveTask();
		retriveTask.execute(new String[] { mUrl });
	}

	/**
	 * Sends postParameters as a UTF-8 form body to the given URL. It returns the response body as
	 * a string, or null if the call failed or had no entity.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> 
	{
		@Override
		protected String doInBackground(String... mUrl) 
		{
			HttpClient httpClient = new DefaultHttpClient();
			// 20 s to connect, 8 s between reads. Only a read timeout offers a retry; every other
			// failure returns null, and onPostExecute then clears the progress indicators.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);
			HttpPost httpPost = new HttpPost(mUrl[0]);
			
			try 
			{
				// If encoding fails, no entity is set and the POST goes out without a body.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} 
			catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
			
			// Stays null for every caught failure and for a response without an entity;
			// onPostExecute treats null as a failed request.
			String result = null;
			
			try
			{
				HttpResponse response = httpClient.execute(httpPost);
				if (response.getEntity() != null) 
				{
					try 
					{
						result = EntityUtils.toString(response.getEntity());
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
			catch (SocketTimeoutException e) 
			{
				// This runs on the background thread, so alertRetry posts the dialog to the main
				// thread.
				alertRetry();
			} 
			catch (ClientProtocolException e) 
			{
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
			// A non-null body goes to processEntity, which then dismisses the progress indicators
			// itself on every path.
			if (result != null) 
			{
				try 
				{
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
			else
			{
				progressDialog.dismiss();
				swipeRefreshLayout.setRefreshing(false);
				// Only a failed next-page load unlocks scrolling, so scrolling to the bottom again
				// retries it. A failed first-page or detail load leaves the lock as it was.
				if (modeAsync == LIST && !isRestart)
				{
					mLockListView = false;
				}
			}
		}
	}
	
	/**
	 * Parses the common envelope: "result" of "0" means the server refused the request, and
	 * "resulttext" is shown in a dialog. Any other result is passed to the parser chosen by
	 * modeAsync.
	 */
	private void processEntity(String entity) throws IllegalStateException, IOException
	{
		Log2.i("res : " + entity);
		
		JSONObject jObject;
		String mResult, mReason;
		
		try 
		{
			jObject = new JSONObject(entity);
			
			// getString throws JSONException when a key is missing, so a body without "result" or
			// "resulttext" ends in the server-error toast below.
			mResult = jObject.getString("result").toString();
			mReason = jObject.getString("resulttext").toString();
			
			if(mResult.equals("0"))
			{
				progressDialog.dismiss();
				swipeRefreshLayout.setRefreshing(false);
				Dialog(mReason);
			}
			else
			{
				switch (modeAsync) 
				{
					case LIST:
						jsonInterviewRoomList(jObject);
						break;
					
					case DETAIL:
						// optString gives "" for a missing key, so a missing question_cnt is
						// treated the same as a count of zero.
						if(jObject.optString("question_cnt").toString().equals("0") || jObject.optString("question_cnt").toString().equals(""))
						{
							progressDialog.dismiss();
							Dialog(getString(R.string.NoData));
						}
						else
						{
							jsonInterviewResultDetail(jObject);
						}
						break;
				}
			}
		} 
		catch (JSONException e) 
		{
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			progressDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);
			e.printStackTrace();
		}
	}
	
	/**
	 * Turns one page of rows into DaoRequestConsultant entries appended to mDaoRequestConsultant.
	 * It then sets the adapter, footer and scroll lock by whether this was a restart and whether
	 * the page was full.
	 */
	private void jsonInterviewRoomList(JSONObject jObject) 
	{
		try 
		{
			JSONArray jsonArray = null;
			
			// optInt returns 0 when the key is missing, which leads to the empty-result branch.
			int mCount = jObject.optInt("alarmcount");
			
			Log2.i("type:" + type);
			
			if(mCount > 0)
			{
				jsonArray = jObject.getJSONArray("alarm");
				int size = jsonArray.length();
				
				for(int i=0;i<size;i++)
				{
					JSONObject jo = jsonArray.getJSONObject(i);
					String userseq = jo.optString("userseq");
					String professorseq = jo.optString("professorseq").trim();
					String subject = jo.optString("subject");
					String regdate = jo.optString("regdate");
					String regdatedate = jo.optString("regdatedate");
					String state = jo.optString("state");
					// This local shadows the field, so each row stores its own "type" value while
					// the field's filter stays unchanged.
					String type = jo.optString("type");
					String country = jo.optString("country");
					String image = jo.optString("image");
					String answersetseq = jo.optString("answersetseq");
					int starpoint = jo.optInt("starpoint");
					String college = jo.optString("college");
					String name = jo.optString("name");
					String imageurl = jo.optString("imageurl");
					String totalanswertime = jo.optString("totalanswertime");
					
					String date = "";
					
					// Overwritten for every row, so after the loop the cursor holds the page's
					// last row. The raw regdate is kept here for the next request, while the row
					// gets the formatted date.
					m_sLastSeq = answersetseq;
					m_sLastRegdate = regdate;
					
					// regdate is in seconds and is multiplied by 1000 for milliseconds. An empty
					// value or the text "null" leaves the displayed date empty.
					if(regdate.length() > 0 && !regdate.equals("null"))
						date = DateFormat.format("yyyy/MM/dd", (Long.parseLong(regdate)) * 1000).toString();
					
					DaoRequestConsultant daoRequestConsultant = new DaoRequestConsultant();
					
					daoRequestConsultant.setUserseq(userseq);
					daoRequestConsultant.setProfessorseq(professorseq);
					daoRequestConsultant.setSubject(subject);
					daoRequestConsultant.setRegdate(date);
					daoRequestConsultant.setState(state);
					daoRequestConsultant.setType(type);
					daoRequestConsultant.setCountry(country);
					daoRequestConsultant.setAnswersetseq(answersetseq);
					daoRequestConsultant.setStarpoint(starpoint);
					daoRequestConsultant.setCollege(college);
					daoRequestConsultant.setName(name);
					daoRequestConsultant.setImageurl(imageurl);
					daoRequestConsultant.setTotalanswertime(totalanswertime);
					
					Log2.i("name:" + name);
					Log2.i("answersetseq:" + answersetseq);
					Log2.i("regdate:" + date);
					
					mDaoRequestConsultant.add(daoRequestConsultant);
				}
				
				if(isRestart)
				{
					// A restart always gets a new adapter over the freshly created list.
					myListAdapter = new MyListAdapter1(this, mDaoRequestConsultant);
				    listRequestConsultant.setAdapter(myListAdapter);
				    
				    // Inside this branch isRestart is true, so this always sets it back to false
				    // and later pages will append.
				    isRestart = isRestart?false:true;
				    
				    // On a restart the list holds only the first page, so fewer than 10 rows means
				    // no further page exists. The footer is dropped and scrolling stays locked.
				    if(mDaoRequestConsultant.size() < 10)
				    {
				    	listRequestConsultant.removeFooterView(footer1);
				    	mLockListView = true;
				    	isFooterRemove = true;
				    }
				    else
				    {
				    	mLockListView = false;
				    	isFooterRemove = false;
				    }
				}
				else
				{
					if(myListAdapter == null)
					{
						myListAdapter = new MyListAdapter1(this, mDaoRequestConsultant);
						listRequestConsultant.setAdapter(myListAdapter);
					}
					
					// Compares only the rows of this page.
					if(size < 10)
					{
						// For example, a page of 7 rows is the last one: the footer goes and the
						// lock stays on. A page of exactly 10 unlocks scrolling for another
						// request.
						listRequestConsultant.removeFooterView(footer1);
						myListAdapter.notifyDataSetChanged();
						
						mLockListView = true;
						isFooterRemove = true;
					}
					else
					{
						myListAdapter.notifyDataSetChanged();
						mLockListView = false;
						isFooterRemove = false;
					}
				}
				
			}
			else
			{
				// No rows were returned: the adapter is rebuilt over the current list (empty after
				// a restart, so the empty view shows), and paging stops.
				myListAdapter = new MyListAdapter1(this, mDaoRequestConsultant);
				listRequestConsultant.setAdapter(myListAdapter);
				
				myListAdapter.notifyDataSetChanged();
				
				listRequestConsultant.removeFooterView(footer1);
				
				mLockListView = true;
				isFooterRemove = true;
			}
			
			// Every successful parse ends both the spinner and the swipe indicator here.
			progressDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);
		} 
		catch (JSONException e) 
		{
			progressDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the answer entries and reply entries from the detail response and opens the detail
	 * activity with them. If the answers cannot be shown yet, it shows a message instead.
	 */
	private void jsonInterviewResultDetail(JSONObject jObject) throws JSONException
	{
		// Dismissed first because every path below either starts an activity or shows a message.
		progressDialog.dismiss();
		
		int questionCnt = jObject.optInt("question_cnt");
		ArrayList<DaoResultPreview> list = new ArrayList<DaoResultPreview>();
		ArrayList<DaoCampusEvalResult> list2 = null;
		
		String type2;
		
		if (questionCnt > 0)
		{
			type2 = jObject.optString("type2");
			
			/*type2가 1이 아니면 인코딩이 끝난 경우에만 결과를 볼 수 있다.*/
			if(type2.equals("1") || jObject.optString("isEncodingComplete").equals("1"))
			{
				// Keys are numbered from 1: for i = 0 it reads "q1seq", "a1seq", "q1" and then
				// "a1text", or "a1exist", "a1" and "a1image" for the other types.
				for (int i = 0; i < questionCnt; i++)
				{
					DaoResultPreview daoResultPreview = new DaoResultPreview();
					
					if(type2.equals("1"))
					{
						daoResultPreview.setSeq(jObject.opt("q" + (i + 1) + "seq").toString());
						daoResultPreview.setAseq(jObject.optString("a" + (i + 1) + "seq").toString());
						daoResultPreview.setQuestsion(jObject.optString("q" + (i + 1)).toString());
						
						String text = jObject.optString("a" + (i + 1) + "text");
						
						// For type2 "1" an entry counts as answered when its text is non-empty;
						// the other types use the "aNexist" flag.
						if(text.length() > 0)
						{
							daoResultPreview.setExist(true);
						}
						else
						{
							daoResultPreview.setExist(false);
						}
						
						daoResultPreview.setText(text);
						daoResultPreview.setType("1");
					}
					else if(type2.equals("5"))
					{
						if(jObject.optString("a" + (i + 1) + "exist").toString().equals("1"))
						{
							daoResultPreview.setExist(true);
						}
						else
						{
							daoResultPreview.setExist(false);
						}
						daoResultPreview.setSeq(jObject.optString("q" + (i + 1) + "seq").toString());
						daoResultPreview.setAseq(jObject.optString("a" + (i + 1) + "seq").toString());
						daoResultPreview.setFilePath(jObject.optString("a" + (i + 1)).toString());
						daoResultPreview.setQuestsion(jObject.optString("q" + (i + 1)).toString());
						
						daoResultPreview.setThumbnailUrl(jObject.optString("a" + (i + 1) + "image").toString());
						
						daoResultPreview.setType("5");
					}
					else
					{
						if(jObject.optString("a" + (i + 1) + "exist").toString().equals("1"))
						{
							daoResultPreview.setExist(true);
						}
						else
						{
							daoResultPreview.setExist(false);
						}
						daoResultPreview.setSeq(jObject.optString("q" + (i + 1) + "seq").toString());
						daoResultPreview.setAseq(jObject.optString("a" + (i + 1) + "seq").toString());
						
						daoResultPreview.setFilePath(jObject.optString("a" + (i + 1)).toString());
						daoResultPreview.setQuestsion(jObject.optString("q" + (i + 1)).toString());
						
						daoResultPreview.setThumbnailUrl(jObject.optString("a" + (i + 1) + "image").toString());
						
						daoResultPreview.setType("0");
					}
					
					list.add(daoResultPreview);
					
					// When "children" is "1", each question adds a second entry with the same
					// fields and type "0". Three questions then give six entries.
					if(jObject.optString("children").toString().equals("1"))
					{
						DaoResultPreview daoResultPreview2 = new DaoResultPreview();
						
						if(jObject.optString("a" + (i + 1) + "exist").toString().equals("1"))
						{
							daoResultPreview2.setExist(true);
						}
						else
						{
							daoResultPreview2.setExist(false);
						}
						daoResultPreview2.setSeq(jObject.optString("q" + (i + 1) + "seq").toString());
						daoResultPreview2.setAseq(jObject.optString("a" + (i + 1) + "seq").toString());
						
						daoResultPreview2.setFilePath(jObject.optString("a" + (i + 1)).toString());
						daoResultPreview2.setQuestsion(jObject.optString("q" + (i + 1)).toString());
						
						daoResultPreview2.setThumbnailUrl(jObject.optString("a" + (i + 1) + "image").toString());
						
						daoResultPreview2.setType("0");
						
						list.add(daoResultPreview2);
					}
				}
				
				int replycount = jObject.optInt("replycount");
				
				if(replycount > 0)
				{
					JSONArray jsonArray = jObject.getJSONArray("reply");
					int size = jsonArray.length();
					
					list2 = new ArrayList<DaoCampusEvalResult>();
					
					for(int j=0;j<size;j++)
					{
						JSONObject jo2 = jsonArray.getJSONObject(j);
						
						String grade = jo2.optString("grade").toString();
						String seq = jo2.optString("seq").toString();
						String name = jo2.optString("name").toString();
						// Strips everything from each "<" to the nearest ">", so "<b>Good</b>"
						// becomes "Good".
						String comments = jo2.optString("comments").toString().replaceAll("\\<.*?\\>", "");
						String uptime = jo2.optString("uptime").toString();
						String image = jo2.optString("image").toString();
						
						DaoCampusEvalResult daoCampusEvalResult = new DaoCampusEvalResult();
						daoCampusEvalResult.setSeq(seq);
						daoCampusEvalResult.setName(name);
						daoCampusEvalResult.setImage_url(image);
						daoCampusEvalResult.setDateTime(uptime);
						daoCampusEvalResult.setStatus(grade);
						daoCampusEvalResult.setComment(comments);
						
						list2.add(daoCampusEvalResult);
					}
				}
				else
				{
					// An empty list rather than null, so the detail screen always receives a list2
					// extra.
					list2 = new ArrayList<DaoCampusEvalResult>();
				}
				
				// Stores the selected answer-set seq in local storage before the detail screen
				// starts.
				localDataStore.setASeq(selectedAnswersetSeq);
				
				Intent intent = new Intent(this, Tabinside_ListRequestConsultant_Detail.class);

				// The lists travel as Serializable extras, so their element classes must be
				// serializable.
				intent.putExtra("list", list);
				intent.putExtra("list2", list2);
				intent.putExtra("mode", "mypage");
				intent.putExtra("position", m_nPosition);
				intent.putExtra("name", mDaoRequestConsultant.get(m_nPosition).getName());
				intent.putExtra("starpoint", mDaoRequestConsultant.get(m_nPosition).getStarpoint());
				intent.putExtra("memberseq", mDaoRequestConsultant.get(m_nPosition).getUserseq());
				intent.putExtra("coachinghistorycount", jObject.optInt("coachinghistorycount"));
				intent.putExtra("coachingstarpoint", jObject.optInt("coachingstarpoint"));
				
				intent.putExtra("seq", selectedAnswersetSeq);
				intent.putExtra("professorseq", mDaoRequestConsultant.get(m_nPosition).getProfessorseq());
				intent.putExtra("ncsseq", jObject.optString("ncsseq").toString());
				
				startActivity(intent);
			}
			else
			{
				Dialog("인코딩 후 영상을 볼 수 있습니다.");
			}
		} 
		else 
		{
			// Reached when question_cnt is present but optInt yields 0 or less, for example a
			// negative or non-numeric value.
			Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT).show();
		}
	}
	
	private AdapterView.OnItemClickListener mItemClickListener1 = new AdapterView.OnItemClickListener() 
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Positions at or past the row count belong to the footer, so tapping it does nothing.
			if(position >= mDaoRequestConsultant.size())
			{
				return;
			}
			// Stored before the request because both the detail request and its response handler
			// read the row at this index.
			m_nPosition = position;
			
			selectedAnswersetSeq = mDaoRequestConsultant.get(position).getAnswersetseq();
			
			GetRequestConsultantDetail(selectedAnswersetSeq);
		}
	};
	
	private class MyListAdapter1 extends BaseAdapter
	{
		LayoutInflater inflater;
		Context context;
		/**
		 * The list given at construction; it is the same object as the activity's field until the
		 * next restart replaces that field.
		 */
		ArrayList<DaoRequestConsultant> mDaoRequestConsultant;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
			
		public MyListAdapter1(Context context, ArrayList<DaoRequestConsultant> mDaoRequestConsultant)
		{
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.mDaoRequestConsultant = mDaoRequestConsultant;
		}
		
		@Override
		public int getCount() 
		{
			return mDaoRequestConsultant.size();
		}

		@Override
		public Object getItem(int position) 
		{
			// Returns only the row's name, not the row object.
			return mDaoRequestConsultant.get(position).getName();
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// Reuses a recycled row view when one is given; every field is set again below, so no
			// stale values remain.
			if(convertView == null)
			{
				convertView = inflater.inflate(R.layout.listitem_request_consultant, parent, false);
			}
			
			TextView txtDuration			= (TextView) convertView.findViewById(R.id.txtDuration);
			TextView txtName				= (TextView) convertView.findViewById(R.id.txtName);
			TextView txtDate				= (TextView) convertView.findViewById(R.id.txtDate);
			RatingBar ratingbar				= (RatingBar) convertView.findViewById(R.id.ratingbar);
			ImageView imgThumbnail			= (ImageView) convertView.findViewById(R.id.imgThumbnail);
			
			txtName.setText(mDaoRequestConsultant.get(position).getName());
			String totalanswertime = mDaoRequestConsultant.get(position).getTotalanswertime();
			// An answer time of exactly "00:00" hides the duration label.
			if(totalanswertime.equals("00:00"))
			{
				txtDuration.setVisibility(View.GONE);
			}
			else
			{
				txtDuration.setVisibility(View.VISIBLE);
				txtDuration.setText(" " + totalanswertime + " ");
			}
			txtDate.setText(mDaoRequestConsultant.get(position).getRegdate());
			// Integer division happens before the float conversion: starpoint 90 gives 4, 99 gives
			// 4 and 100 gives 5.
			ratingbar.setRating(mDaoRequestConsultant.get(position).getStarpoint()/20);
			
			// Loads asynchronously into the recycled ImageView, using the stub, fallback and
			// rounding from options.
			imageLoader.displayImage(mDaoRequestConsultant.get(position).getImageurl(), imgThumbnail, options, animateFirstListener);
			
			return convertView;
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) 
	{
		// Fires when the last visible item reaches the end, footer included. With 11 items (10
		// rows plus the footer) and 5 visible, first position 6 gives 6 >= 6. The lock keeps the
		// many scroll callbacks from each starting a load.
		if ((firstVisibleItem >= totalItemCount - visibleItemCount) && totalItemCount != 0 && !mLockListView)
		{
			Log2.i("Loading next items");
			addItems(10);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		
	}
	
	private void addItems(final int size) 
	{
		// Locked at once so scroll events arriving before the posted request runs cannot queue
		// more loads.
		mLockListView = true;
		
		Runnable rannable = new Runnable() 
		{
			@Override
			public void run() 
			{
				setParameter(m_sLastSeq);
				GetRequestConsultantList();
			}
		};
		
		// The Handler binds to the calling thread's Looper, the main thread here, so the request
		// starts after the current scroll callback returns.
		new Handler().post(rannable);
	}
	
	private void Dialog(String message)
	{
		AlertDialog.Builder dlg = new AlertDialog.Builder(getParent());

		dlg.setTitle(getString(R.string.notifications));
		dlg.setMessage(message);
		dlg.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.cancel();
			}
		});

		AlertDialog dl = dlg.create();

		dl.show();
	}
	
	/**
	 * Called from doInBackground on a worker thread. The dialog is built on the main thread, and
	 * its "Yes" button resends the request named by modeAsync.
	 */
	private void alertRetry() 
	{
		new Thread(new Runnable() 
		{
			public void run() 
			{
				// The dialog is posted to the main thread's Looper, so this thread ends at once.
				new Handler(Looper.getMainLooper()).post(new Runnable() 
				{
					public void run() 
					{
						new AlertDialog.Builder(getParent())
						.setTitle(getString(R.string.connection_failed))
						.setMessage(getString(R.string.please_retry))
						.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() 
						{
							public void onClick(DialogInterface dialog, int which) 
							{
								// The retry reuses postParameters as they stand, so the same page
								// or detail is requested again. A list retry does not call
								// setParameter, so no spinner is shown; a detail retry shows it
								// again.
								switch (modeAsync) 
								{
									case LIST:
										progressDialog.dismiss();
										GetRequestConsultantList();
										break;
									
									case DETAIL:
										progressDialog.dismiss();
										GetRequestConsultantDetail(selectedAnswersetSeq);
										break;
								}
							}
						}).setNegativeButton(getString(R.string.button_No), null).show();
					}
				});
			}
		}).start();
	}
	
	/**
	 * Fades an image in only the first time its URI finishes loading in this process. Later loads
	 * of the same URI, such as recycled rows, appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
	{
		/**
		 * Static and synchronized because image-loader callbacks can come from any adapter
		 * instance; entries are added and never removed.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
		{
			if (loadedImage != null)
			{
				ImageView imageView = (ImageView) view;
				
				boolean firstDisplay = !displayedImages.contains(imageUri);
				
				if (firstDisplay)
				{
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
