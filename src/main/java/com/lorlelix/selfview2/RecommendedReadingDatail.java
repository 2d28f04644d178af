/*
 * Shows one recommended-reading item passed in through intent extras, as a video pane, plain text
 * or an HTML page, depending on the item's type and url. The prev and next buttons move
 * m_nPosition and post the neighbouring item's seq and type to a server endpoint on an AsyncTask.
 * The JSON reply becomes a new detail object, and this same activity is relaunched with CLEAR_TOP
 * and SINGLE_TOP, so onNewIntent redraws the existing instance. The isFirst flag is shared by the
 * video listeners and the touch handlers: while it is true, a tap on the play image sets the URI
 * and onPrepared starts playback; once it is false, taps toggle the overlay and resume playback.
 * When a load fails, m_nPosition is reset from the position of the item on screen.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lorlelix.selfview2.dao.DaoRecommendedReading;
import com.lorlelix.selfview2.dao.DaoRecommendedReadingDetail;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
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

/**
 * The activity is also the click listener for the prev and next buttons; onClick tells them apart
 * by view id.
 */
public class RecommendedReadingDatail extends BaseActivity implements View.OnClickListener {
	/**
	 * The item on screen; onNewIntent replaces it. Its position is the fallback copied back into
	 * m_nPosition whenever a load fails.
	 */
	DaoRecommendedReadingDetail daoRecommendedReadingDetail;
	/**
	 * Full list from the calling screen, indexed by m_nPosition to get the seq and type to post,
	 * and passed on unchanged with every relaunch.
	 */
	ArrayList<DaoRecommendedReading> interviewResluts;
	
	TextView txtTitle;
	TextView txtDate;
	TextView txtResult;
	TextView txtTopTitle;
	WebView webView;
	VideoView video;
	ImageButton btnPrev;
	ImageButton btnNext;
	ImageView image;
	ImageView imgExpand;
	/**
	 * Zero-based index. onClick moves it before the request completes, so it can run one ahead of
	 * the item on screen until the reply arrives or the load fails.
	 */
	int m_nPosition;
	/**
	 * Set only in onCreate; onNewIntent keeps this value.
	 */
	int m_nListSize;
	String strOutFile = null;
	View bgView;
	LocalDataStore localDataStore;
	Config config;
	ProgressDialog progressDialog;
	/**
	 * Built on the UI thread by tryLoadJobInterviewRresulDetail and read by doInBackground on the
	 * worker; each load replaces the list.
	 */
	ArrayList<NameValuePair> postParameters;
	LinearLayout linearTemp;
	/**
	 * True until the video for the current item has been prepared and started once. onError and
	 * onNewIntent set it back to true, so the next play tap loads the URI again.
	 */
	boolean isFirst;
    int position2;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommended_reading_datail);
		
		localDataStore = LocalDataStore.getInstance(RecommendedReadingDatail.this);
		isFirst = true;
		
		config = Config.getInstance(this);
		progressDialog = new ProgressDialog(RecommendedReadingDatail.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		
		Intent intent = getIntent();
		daoRecommendedReadingDetail = (DaoRecommendedReadingDetail)intent.getSerializableExtra("RecommendedReadingDetail");
		interviewResluts = (ArrayList<DaoRecommendedReading>)intent.getSerializableExtra("RecommendedReadingList");
		m_nPosition = daoRecommendedReadingDetail.getPosition(); 
		m_nListSize = daoRecommendedReadingDetail.getListMaxSize();		
		
		linearTemp = (LinearLayout)findViewById(R.id.linearTemp);
		
		webView = (WebView)findViewById(R.id.webView);
		video = (VideoView)findViewById(R.id.video);
		image = (ImageView)findViewById(R.id.image);
		imgExpand = (ImageView)findViewById(R.id.imgExpand);
		bgView = findViewById(R.id.bgView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		
		btnPrev = (ImageButton)findViewById(R.id.btnPrev);
		btnNext = (ImageButton)findViewById(R.id.btnNext);
		
		btnPrev.setOnClickListener(this);
		btnNext.setOnClickListener(this);
				
		btnPrev.setVisibility(View.VISIBLE);
		btnPrev.setVisibility(View.VISIBLE);

		// Position 0 hides prev. For next, position 4 in a list of 5 gives 5 <= 5, so next is
		// hidden.
		if(m_nPosition == 0 )
			btnPrev.setVisibility(View.INVISIBLE);
		if(m_nListSize <= m_nPosition +1)
				btnNext.setVisibility(View.INVISIBLE);
		
		// With a single item both buttons become GONE, so they also give up their layout space.
		if(m_nListSize == 1) {
			btnPrev.setVisibility(View.GONE);
			btnNext.setVisibility(View.GONE);
		}
		
		txtDate = (TextView)findViewById(R.id.txtDate);
		txtTitle = (TextView)findViewById(R.id.txtTitle);
		txtResult = (TextView)findViewById(R.id.txtResult);
		txtTopTitle = (TextView)findViewById(R.id.txtTopTitle);
		
		video.setVisibility(View.GONE);
		// For position 2 in a list of 5, the header reads the title string followed by "(3/5)".
		txtTopTitle.setText(getString(R.string.RecommendedReading_Title)+"("+(m_nPosition+1) + "/"+ m_nListSize+")");
		linearTemp.setVisibility(View.VISIBLE);
		// The url test is ORed in, so any item with a non-blank url shows the video pane, even if
		// its type is "text".
		if(daoRecommendedReadingDetail.getType().equals("movie") || daoRecommendedReadingDetail.getUrl().trim().length() > 0) {
			txtResult.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			linearTemp.setVisibility(View.VISIBLE);
		}
		else if (daoRecommendedReadingDetail.getType().equals("text")) {
			txtResult.setVisibility(View.VISIBLE);
			txtResult.setText(daoRecommendedReadingDetail.getContent());
			imgExpand.setVisibility(View.INVISIBLE);
			image.setVisibility(View.INVISIBLE);
			linearTemp.setVisibility(View.INVISIBLE);
			webView.setVisibility(View.GONE);
		}else if (daoRecommendedReadingDetail.getType().equals("informationsquare")) {
			txtResult.setVisibility(View.INVISIBLE);
			txtResult.setText(daoRecommendedReadingDetail.getContent());
			imgExpand.setVisibility(View.INVISIBLE);
			image.setVisibility(View.INVISIBLE);
			linearTemp.setVisibility(View.INVISIBLE);
			// loadData reads the data as a URL, so '%' and '#' are escaped to reach the page as written.
			String content = daoRecommendedReadingDetail.getContent().replace("%", "%25").replace("#", "%23");
			// From JELLY_BEAN on, the charset travels in the MIME type and the encoding argument
			// is null; older releases get it as the encoding argument.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				webView.loadData(content, "text/html; charset=UTF-8", null);
			} else {
				webView.loadData(content, "text/html", "UTF-8");
			}
			webView.setVisibility(View.VISIBLE);
		}
		
		// Both an empty string and the literal "null" count as missing, and the date row is then
		// removed.
		String date  = daoRecommendedReadingDetail.getRegdate();
		if(date.trim().length() == 0 || date.trim().equals("null")) {
			txtDate.setVisibility(View.GONE);
		}else{
			txtDate.setVisibility(View.VISIBLE);
			txtDate.setText(date);
		}
		
		// A blank or "null" title shows R.string.no; otherwise "Q. " is prefixed, so "Reading"
		// becomes "Q. Reading".
		String title = daoRecommendedReadingDetail.getTitle();
		if(title.trim().length() == 0 || title.trim().equals("null")) {
			title = getString(R.string.no);
		}else{
			title = "Q. " + title;		
		}
		txtTitle.setText(title);
		
		ImageButton back_btn = (ImageButton)findViewById(R.id.back_btn);
		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// When playback ends, the play icon is shown again so the user can tap to play once more.
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {					
				image.setBackgroundResource(R.drawable.video_play);
				image.setVisibility(View.VISIBLE);
			}
		});
		
		// Resetting isFirst makes the next tap on the image set the URI again. Returning false
		// leaves the error to VideoView's own handling.
		video.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				isFirst = true;
				progressDialog.dismiss();
				return false;
			}
		}); 
		
		// Only the first prepare for an item dismisses the spinner and starts playback; later
		// prepares start nothing.
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		
			@Override
			public void onPrepared(MediaPlayer mp) {
			
				Log2.i("onPrepared");
				if(isFirst) {
					 progressDialog.dismiss();
					 mp.start();
					 isFirst = false;
				}
			}
		});
		
		// Taps are ignored until playback has started once. Each ACTION_DOWN toggles the overlay;
		// when it is shown, the icon is pause while playing and play otherwise. Returning true
		// consumes every event.
		linearTemp.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log2.i("onTouch");
				if(!isFirst && event.getAction() ==  MotionEvent.ACTION_DOWN) {
					
					if(image.getVisibility() == View.VISIBLE) {
						image.setVisibility(View.GONE);
						imgExpand.setVisibility(View.GONE);
					}
					else{
						image.setVisibility(View.VISIBLE);
						imgExpand.setVisibility(View.VISIBLE);
						
						if(video.isPlaying()) {
							image.setBackgroundResource(R.drawable.video_pause);	
							image.setVisibility(View.VISIBLE);
							imgExpand.setVisibility(View.VISIBLE);
						}
						else{
							image.setBackgroundResource(R.drawable.video_play);
							image.setVisibility(View.VISIBLE);
							imgExpand.setVisibility(View.VISIBLE);
						}
					}
				}
				return true;
			}
		});
		
		// A press on the HTML view opens WebRecommendedReading with the raw content. Returning
		// true consumes the event, so the WebView's own onTouchEvent does not run.
		webView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(event.getAction() ==  MotionEvent.ACTION_DOWN) {
					if(daoRecommendedReadingDetail.getContent().trim().length() > 0) {						
						Intent intent = new Intent(RecommendedReadingDatail.this, WebRecommendedReading.class);
						intent.putExtra("source", daoRecommendedReadingDetail.getContent());
						startActivity(intent);
					}
				}
				
				return true;
			}
		});
		
		
		// If the video is playing, it pauses. Otherwise, on the first play the spinner shows and
		// the URI is set, with onPrepared doing the start; on later plays start() resumes
		// directly.
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(video.isPlaying()) {
	        	     video.pause();     	             
	        	     image.setBackgroundResource(R.drawable.video_play);         	    
	             }
	             else {             	     
	            	 bgView.setBackgroundColor((Color.WHITE));
	            	 if(isFirst) {
	            		 progressDialog.show();
	            		 image.setVisibility(View.GONE);
	            		 imgExpand.setVisibility(View.GONE);
	            		 video.setVisibility(View.VISIBLE);
	            		 Uri uri=Uri.parse(daoRecommendedReadingDetail.getUrl());
	            		 video.setVideoURI(uri);
	            	 }
	            	 else{
		            	 video.start();
		            	 video.setVisibility(View.VISIBLE);
		            	 image.setVisibility(View.GONE);
		            	 imgExpand.setVisibility(View.GONE);
	            	 }
	             }
				
			}
		});
			
		imgExpand.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		             
				 if(video.isPlaying()) {
        	     video.stopPlayback();     	             
        	     image.setBackgroundResource(R.drawable.video_play);
        	     image.setVisibility(View.VISIBLE);
        	}
				 
				 Intent intent = new Intent(android.content.Intent.ACTION_VIEW);  
				 intent.setDataAndType(Uri.parse(daoRecommendedReadingDetail.getUrl()), "video/*");  
				 startActivity(intent); 
			}
		});
		
		
	}

	@Override
	protected void onNewIntent(android.content.Intent intent) {
		daoRecommendedReadingDetail = (DaoRecommendedReadingDetail)intent.getSerializableExtra("RecommendedReadingDetail");
		m_nPosition = daoRecommendedReadingDetail.getPosition();
		btnPrev.setVisibility(View.VISIBLE);
		btnNext.setVisibility(View.VISIBLE);
		// Reset so the new item's video is loaded from its own URI on the first tap.
		isFirst = true;
		// For position 0, prev is hidden; for the last index, next is hidden. A middle position
		// keeps both visible from the lines above.
		if(m_nPosition == 0 ) {
			btnPrev.setVisibility(View.INVISIBLE);
			btnNext.setVisibility(View.VISIBLE);
		}
		else if(m_nListSize <= m_nPosition +1) {
			btnPrev.setVisibility(View.VISIBLE);
			btnNext.setVisibility(View.INVISIBLE);
		}
		

		// Hides the previous item's video surface before the new item is laid out.
		video.setVisibility(View.GONE);
		linearTemp.setVisibility(View.VISIBLE);
		Log2.i("type:"+daoRecommendedReadingDetail.getType());
		// Unlike onCreate, the play and expand icons are shown here, because the previous item may
		// have hidden them.
		if(daoRecommendedReadingDetail.getType().equals("movie") || daoRecommendedReadingDetail.getUrl().trim().length() > 0) {
			txtResult.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			imgExpand.setVisibility(View.VISIBLE);
			image.setVisibility(View.VISIBLE);
			linearTemp.setVisibility(View.VISIBLE);
		}
		else if (daoRecommendedReadingDetail.getType().equals("text")) {
			txtResult.setVisibility(View.VISIBLE);
			txtResult.setText(daoRecommendedReadingDetail.getContent());
			imgExpand.setVisibility(View.INVISIBLE);
			image.setVisibility(View.INVISIBLE);
			linearTemp.setVisibility(View.INVISIBLE);
			webView.setVisibility(View.GONE);
		}else if (daoRecommendedReadingDetail.getType().equals("informationsquare")) {
			txtResult.setVisibility(View.INVISIBLE);
			txtResult.setText(daoRecommendedReadingDetail.getContent());
			imgExpand.setVisibility(View.INVISIBLE);
			image.setVisibility(View.INVISIBLE);
			linearTemp.setVisibility(View.INVISIBLE);

			// loadData reads the data as a URL, so '%' and '#' are escaped to reach the page as written.
			String content = daoRecommendedReadingDetail.getContent().replace("%", "%25").replace("#", "%23");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				webView.loadData(content, "text/html; charset=UTF-8", null);
			} else {
				webView.loadData(content, "text/html", "UTF-8");
			}
			webView.setVisibility(View.VISIBLE);
		}
		
		String date  = daoRecommendedReadingDetail.getRegdate();
		if(date.trim().length() == 0 || date.trim().equals("null")) {
			txtDate.setVisibility(View.GONE);
		}else{
			txtDate.setVisibility(View.VISIBLE);
			txtDate.setText(date);
		}
		
		String title = daoRecommendedReadingDetail.getTitle();
		if(title.trim().length() == 0 || title.trim().equals("null")) {
			title = getString(R.string.no);
		}else{
			title = "Q. " + title;		
		}
		txtTitle.setText(title);
		
		
		txtTopTitle.setText(getString(R.string.RecommendedReading_Title)+"("+(m_nPosition+1) + "/"+ m_nListSize+")");
		super.onNewIntent(intent);
	};

	@Override
	protected void onPause() {
		
		// Playback stops when the activity leaves the foreground, and the overlay is shown so
		// playback can be started again.
		if(video != null && video.isPlaying()) {
			image.setVisibility(View.VISIBLE);
			imgExpand.setVisibility(View.VISIBLE);
			video.stopPlayback();
		}
		
		super.onPause();
	}


	/**
	 * Requests the item at m_nPosition, which onClick has already moved. The seq is also stored in
	 * localDataStore.
	 */
	private void tryLoadJobInterviewRresulDetail() {		
		progressDialog.show();
		postParameters = new ArrayList<NameValuePair>();
						
		postParameters.add(new BasicNameValuePair("answerseq", interviewResluts.get(m_nPosition).getSeq()));
		localDataStore.setASeq(interviewResluts.get(m_nPosition).getSeq());
		postParameters.add(new BasicNameValuePair("type", interviewResluts.get(m_nPosition).getType()));
		postParameters.add(new BasicNameValuePair("browser", "android"));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

		String localUrl= "";
		// For the CN login language a fixed host is used. Otherwise the host is built from the
		// school code, and part of the template is replaced with getThirdDomain().
		if(localDataStore.getSelectLoginLanguage().equals("CN")){
			localUrl="https://203.0.113.10/ajax/load_relativemovie_detail.ajax.php";
		}else{
			localUrl=("https://"+localDataStore.getSchoolCode()
						+ ".portal.co.kr.example/ajax/load_relativemovie_detail.ajax.php").replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(localUrl);
	}
	
	/**
	 * doInBackground runs the POST on a worker thread; onPostExecute handles the reply on the UI
	 * thread.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... mUrl) {
			String res = null;
		
			HttpClient client = new DefaultHttpClient();			
			// Connect and read timeouts are both 10 seconds.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			
			HttpPost post = new HttpPost(mUrl[0]);		
	
			try {
				post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {			
				e1.printStackTrace();
			}

			try {
				// The body is read whatever the status code; any failure leaves res null.
				HttpResponse response = client.execute(post);
				
					HttpEntity responseEntity = response.getEntity();					
					if(responseEntity != null){						
						try {
							res = EntityUtils.toString(responseEntity);
						} catch (ParseException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
			
			} catch (ConnectTimeoutException e) {
								
				e.printStackTrace();
			}  catch (UnknownHostException e) {
				
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				
				// Only a read timeout raises the retry prompt; every other failure is just logged.
				// In both cases res stays null, so onPostExecute also shows the server-error
				// toast.
				alertRetry();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) {
				
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
							
			return res;
		}

		@Override
		protected void onPostExecute(String result) {
			// On null, m_nPosition is restored from the item on screen, so the next prev or next
			// click counts from what the user sees.
			if(result != null) {
				try {
					processEntity(result);
				} catch (UnsupportedEncodingException e) {					
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				progressDialog.dismiss();
				m_nPosition = daoRecommendedReadingDetail.getPosition();
				Toast.makeText(RecommendedReadingDatail.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * The reply must contain "result" and "resulttext"; getString throws JSONException if either
	 * is absent, which leads to the same recovery as unparseable JSON. "0" means a refusal, and
	 * resulttext is shown; any other value is treated as success.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
		JSONObject obj;
		try {
			obj = new JSONObject(res);
			
			String result = obj.getString("result").toString();
			String resulttext= obj.getString("resulttext").toString();

			if (result.equals("0")) {
				progressDialog.dismiss();
				m_nPosition = daoRecommendedReadingDetail.getPosition();
				Dialog(resulttext);
			}else {
				jsonInterviewResultDetail(obj);
			}
			
		} catch (JSONException e) {
			progressDialog.dismiss();
			m_nPosition = daoRecommendedReadingDetail.getPosition();
			Toast.makeText(RecommendedReadingDatail.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} 			
	}

	/**
	 * Builds the next item from optional fields (optString gives "" for an absent key). Its type
	 * and list size come from interviewResluts, and its position from m_nPosition. The local
	 * variable shadows the field, which changes only when onNewIntent assigns it.
	 */
	private void jsonInterviewResultDetail(JSONObject obj)throws JSONException {
		
		DaoRecommendedReadingDetail daoRecommendedReadingDetail = new DaoRecommendedReadingDetail();
		
		String name = obj.optString("name");
		String regdate = obj.optString("regdate");
		String title = obj.optString("title");
		String url = obj.optString("url");
		String urlimage = obj.optString("urlimage");
		String content = obj.optString("content");
		

		daoRecommendedReadingDetail.setName(name);;
		daoRecommendedReadingDetail.setRegdate(regdate);
		daoRecommendedReadingDetail.setTitle(title);
		daoRecommendedReadingDetail.setUrl(url);
		daoRecommendedReadingDetail.setUrlimage(urlimage);
		daoRecommendedReadingDetail.setPosition(m_nPosition);
		daoRecommendedReadingDetail.setType(interviewResluts.get(m_nPosition).getType());
		daoRecommendedReadingDetail.setContent(content);
		
		daoRecommendedReadingDetail.setListMaxSize(interviewResluts.size());

		// CLEAR_TOP with SINGLE_TOP routes this intent to the existing instance's onNewIntent.
		Intent intent = new Intent(RecommendedReadingDatail.this, RecommendedReadingDatail.class);
		intent.putExtra("RecommendedReadingDetail", daoRecommendedReadingDetail);
		intent.putExtra("RecommendedReadingList", interviewResluts);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		
		// The spinner is dismissed only after the relaunch request has been issued.
		progressDialog.dismiss();
	}

	/**
	 * Shows a connection-failed prompt; both buttons only close it.
	 */
	private void alertRetry() {
		
		// This runs on the AsyncTask worker, which has no Looper. The dialog is posted to the main
		// Looper so it is created and shown on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					@Override
					public void run() {						
						AlertDialog.Builder alert = new AlertDialog.Builder(RecommendedReadingDatail.this);
						alert.setTitle(getString(R.string.connection_failed));
						alert.setMessage(getString(R.string.please_retry));
						alert.setPositiveButton(getString(R.string.button_Yes),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {
									}
								});
						alert.setNegativeButton(getString(R.string.button_No), null).show();
					}
				});
			}
		}).start();
	}
	
	/**
	 * Shows a server message with a single Close button that cancels the dialog.
	 */
	private void Dialog(String strMsg) {
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		alertbox.setTitle(this.getString(R.string.notifications));
		alertbox.setMessage(strMsg)
				.setNegativeButton(this.getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = alertbox.create();
		alert.show();
	
	}
	
	/**
	 * The index is moved first, then the request is sent. The black background is turned back to
	 * white when the play image is tapped.
	 */
	@Override
	public void onClick(View v) {

		// The buttons are INVISIBLE at the ends of the list, and invisible views receive no
		// clicks, so these steps stay within the list.
		if (v.getId() == R.id.btnPrev) {
			m_nPosition--;
			tryLoadJobInterviewRresulDetail();
			bgView.setBackgroundColor((Color.BLACK));
		}else if(v.getId() == R.id.btnNext) {		
				m_nPosition++;
				tryLoadJobInterviewRresulDetail();
				bgView.setBackgroundColor((Color.BLACK));
		}
	}

}
