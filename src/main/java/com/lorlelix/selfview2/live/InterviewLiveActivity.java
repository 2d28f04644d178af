/*
 * Runs a live video interview room on the OpenTok Android SDK. onCreate posts an opening billing
 * message and connects a Session. When the session connects, its listener builds and publishes the
 * local Publisher, and remote streams become Subscribers in mCpList, shown by a list whose row 0
 * is the local user. Only the selected subscriber (mCurrentSelectSubscriber) gets video and fills
 * the zoom container; the others stay audio-only. Each added subscriber triggers a record-start
 * request. Server calls go through RetriveTask, which copies the shared postParameters and mode
 * fields when it is built, and the first billing reply starts a 30-second timer that resends
 * billing messages.
 */
package com.lorlelix.selfview2.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.PublisherKit.PublisherListener;
import com.opentok.android.Session;
import com.opentok.android.Session.SessionListener;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;
import com.opentok.android.SubscriberKit.SubscriberListener;
import com.opentok.android.demo.config.OpenTokConfig;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SubscriberKit.VideoListener so that the first received video frame can choose the
 * initial zoomed subscriber, the same way the subscriber onConnected callback does.
 */
public class InterviewLiveActivity extends Activity implements SubscriberKit.VideoListener {
	// Session vars
	private Session mSession;
	private Publisher mPublisher;
	/**
	 * Remote subscribers in the order they were added. List row i maps to mCpList.get(i - 1),
	 * because row 0 is the local user.
	 */
	private ArrayList<Subscriber> mCpList = new ArrayList<Subscriber>();
	// View vars
	private android.widget.FrameLayout mPublisherViewContainer = null;
	/**
	 * Adapter whose row count is always mCpList.size() + 1; notifyDataSetChanged must follow every
	 * change to mCpList.
	 */
	private MyListAdapter mSubscriberListAdapter = null;
	private ListView mSubscriberList = null;
	private LinearLayout mZoomViewContainer = null;
	
	/**
	 * Holds the subscriber whose view sits in mZoomViewContainer and whose video is on; null until
	 * the first one is chosen and again after a drop or disconnect.
	 */
	private Subscriber mCurrentSelectSubscriber = null;	// 현재 subscriber 상태
	/**
	 * Label for list row 0. It is static and is replaced in onStreamCreated with the name from
	 * this client's own connection data plus the "(나)" suffix.
	 */
	public static String myName = "나";

	/**
	 * Room identifier from the "seq" intent extra, sent as roomseq with every server request.
	 */
	private String seq;
	// For Timer
	private Timer timer;
	private TimerTask timerTask;
	
	// For record request
	private static final int MODE_SENDMSG = 1000;
	private static final int MODE_LEAVEROOM = 2000;
	private static final int MODE_STARTRECORD = 3000;

	/**
	 * Kind of the request being prepared; each request method overwrites it just before creating
	 * its RetriveTask.
	 */
	private int mode; 
	
	/**
	 * Form fields for the next RetriveTask. Each request method replaces the list rather than
	 * adding to it.
	 */
	ArrayList<NameValuePair> postParameters;

	/**
	 * Empty until a successful MODE_SENDMSG reply stores its billingseq; sent only with start "2"
	 * messages.
	 */
	private String billingSeq = "";
	
	// Publisher Callback
	private PublisherListener OnPublisherListener = new PublisherListener() {
		@Override
		public void onStreamCreated(PublisherKit publisherKit, Stream stream) {
			Log2.i("onStreamCreated");
			// The publisher's own stream only refreshes the local name. Connection data is
			// URL-decoded, and the text before the first '|' is taken, so "Kim|42" gives myName
			// "Kim(나)".
			if (mSession.getConnection().getConnectionId().equals(stream.getConnection().getConnectionId())) {
	            String conData = stream.getConnection().getData();
	            try {
					conData = URLDecoder.decode(conData, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
	            
	            if (conData != null && conData.length() > 0) {
	            	try {
	                // The regex "[|]" matches a literal pipe; any failure while splitting is
	                // swallowed and the old name is kept.
	                String name = conData.split("[|]")[0];
	                myName = name + "(나)";
	                mSubscriberListAdapter.notifyDataSetChanged();
	            	} catch (Exception e) { }
	            }
	            return;
			}
			
			// For any other stream, subscribe only if no existing subscriber already has the same
			// stream id.
			boolean needSusbcribe = true;
			for (int i=0; i < mCpList.size(); i++) {
				if (mCpList.get(i).getStream().getStreamId().equals(stream.getStreamId())) {
					needSusbcribe = false;
					break;
				}
			}
			
			if (needSusbcribe || mCpList.size() == 0) {
				Subscriber subscriber = new Subscriber.Builder(InterviewLiveActivity.this, stream).build();
				subscriber.setSubscriberListener(OnSubscriberListener);
				subscriber.setVideoListener(InterviewLiveActivity.this);
				// New subscribers start without video; video is turned on only for the subscriber
				// chosen for the zoom view.
				subscriber.setSubscribeToVideo(false);
				mSession.subscribe(subscriber);
				mCpList.add(subscriber);
				
				mSubscriberListAdapter.notifyDataSetChanged();
        
				// After the add the list holds at least one entry, so startRecord runs for each
				// subscriber added here.
				if (mCpList.size() >= 1) {
					startRecord();
				}
			}
		}

		@Override
		public void onStreamDestroyed(PublisherKit publisherKit, Stream stream) {
		}

		@Override
		public void onError(PublisherKit publisherKit, OpentokError error) {
		}
	};
	
	// Subscriber Callback
	private SubscriberListener OnSubscriberListener = new SubscriberListener() {
		
		@Override
		public void onConnected(SubscriberKit subscriber) {
			// With nothing selected, the first list entry is chosen and its video enabled, but its
			// view is attached only when the connecting subscriber is that entry.
			if (mCurrentSelectSubscriber == null) {
				mCurrentSelectSubscriber = mCpList.get(0);
				mCurrentSelectSubscriber.setSubscribeToVideo(true);
				
				if (mCurrentSelectSubscriber.getStream().equals(subscriber.getStream())) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					mZoomViewContainer.removeAllViews();
					mZoomViewContainer.addView(mCurrentSelectSubscriber.getView(), params);
					mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
				}
			}
		}

		@Override
		public void onDisconnected(SubscriberKit subscriber) {
		}

		@Override
		public void onError(SubscriberKit subscriber, OpentokError error) {
		}
	};
	
	// Session Callback
	private SessionListener OnSessionListener = new SessionListener() {
		
		@Override
		public void onConnected(Session session) {
			// The publisher is built once per connection; the null check stops a second connect
			// callback from publishing twice.
			if (mPublisher == null) {
				mPublisher = new Publisher.Builder(InterviewLiveActivity.this).build();
				mPublisher.setPublisherListener(OnPublisherListener);
				BaseVideoRenderer render = mPublisher.getRenderer();
				render.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
				mPublisherViewContainer.addView(mPublisher.getView());
				// Puts the publisher's GL surface above the subscriber's surface view so the self
				// view is not hidden.
				if (mPublisher.getView() instanceof GLSurfaceView) {
					((GLSurfaceView) mPublisher.getView())
							.setZOrderOnTop(true);
				}
				mSession.publish(mPublisher);
				// Sets the initial button icons from the publisher's state right after publishing.
				ImageButton muteButton = (ImageButton) findViewById(R.id.mutepublisher); 
				muteButton.setImageResource((mPublisher.getPublishAudio() ? R.drawable.unmute_pub : R.drawable.mute_pub));
				ImageButton nocamButton = (ImageButton) findViewById(R.id.nocampublisher);
				nocamButton.setImageResource((mPublisher.getPublishAudio() ? R.drawable.no_cam : R.drawable.no_cam_over));
			}
		}

		@Override
		public void onDisconnected(Session session) {
			// Removes both views and resets all session state; a null mSession lets sessionConnect
			// build a fresh session.
			if (mPublisher != null) {
				mPublisherViewContainer.removeView(mPublisher.getRenderer().getView());
			}
			if (mCurrentSelectSubscriber != null) {
				mZoomViewContainer.removeView(mCurrentSelectSubscriber.getRenderer().getView());
			}
			mPublisher = null;
			mCpList.clear();
			
			mSession = null;
			mCurrentSelectSubscriber = null;
		}

		@Override
		public void onStreamReceived(Session session, Stream stream) {
			// Same setup as in onStreamCreated: audio on, video off until the subscriber is
			// selected.
			Subscriber subscriber = new Subscriber.Builder(InterviewLiveActivity.this, stream).build();
			subscriber.setSubscriberListener(OnSubscriberListener);
			subscriber.setVideoListener(InterviewLiveActivity.this);
			subscriber.setSubscribeToVideo(false);
			subscriber.setSubscribeToAudio(true);
			mSession.subscribe(subscriber);
			mCpList.add(subscriber);
			mSubscriberListAdapter.notifyDataSetChanged();
      
			// The list is non-empty after the add, so a record-start request is posted for every
			// received stream.
			if (mCpList.size() >= 1) {
				startRecord();
			}
		}

		@Override
		public void onStreamDropped(Session session, Stream stream) {
			// If the dropped stream is the zoomed one, it is unsubscribed and the zoom view is
			// cleared before the list entry is removed.
			if (mCurrentSelectSubscriber != null ) {
				if (mCurrentSelectSubscriber.getStream().getStreamId().equals(stream.getStreamId())) {
					mSession.unsubscribe(mCurrentSelectSubscriber);
					mZoomViewContainer.removeAllViews();
					mCurrentSelectSubscriber = null;
				}
			}
			// Removes only the first subscriber with a matching stream id and refreshes the list.
			for (int i=0; i < mCpList.size(); i++) {
				if (stream.getStreamId().equals(mCpList.get(i).getStream().getStreamId())) {
					mCpList.remove(i);
					mSubscriberListAdapter.notifyDataSetChanged();
					break;
				}
			}
		}

		@Override
		public void onError(Session session, OpentokError error) {
		}
	};
	
	// listview list item's callback
	private OnItemClickListener onItemClick = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// the list's first item is "me"
			if (position == 0) {
				return;
			}
			// Clicking the already-zoomed row only turns its video back on and keeps the current
			// view.
			if (mCurrentSelectSubscriber != null) {
				if (mCurrentSelectSubscriber.getStream().getStreamId().equals(mCpList.get(position-1).getStream().getStreamId())) {
					// 다시 클릭한 경우 무시
					mCurrentSelectSubscriber.setSubscribeToVideo(true);
					return;
				}
			}
			
			// The previous choice loses video before the new one is zoomed, so switching never
			// adds a second video feed here.
			if (mCurrentSelectSubscriber != null) {
				mCurrentSelectSubscriber.setSubscribeToVideo(false);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Row position maps to mCpList index position - 1; for example, row 2 selects the
			// second remote subscriber.
			mCurrentSelectSubscriber = mCpList.get(position - 1);
			mCurrentSelectSubscriber.setSubscribeToVideo(true);
			mZoomViewContainer.removeAllViews();
			mZoomViewContainer.addView(mCurrentSelectSubscriber.getView(), params);
			mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
		}
	};
	
	// button callback
	private android.view.View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A single listener for all four buttons, dispatched on view id; publisher actions are
			// skipped while no publisher exists.
			switch (view.getId()){
			case R.id.changecam:
				if (mPublisher != null)
					mPublisher.swapCamera();
				break;
			case R.id.nocampublisher:
				if (mPublisher != null) {
					// Toggles video publishing and hides the whole self-view container while the
					// camera is off.
					mPublisher.setPublishVideo(!mPublisher.getPublishVideo());
					ImageButton nocamButton = (ImageButton) findViewById(R.id.nocampublisher);
					nocamButton.setImageResource((mPublisher.getPublishVideo() ? R.drawable.no_cam : R.drawable.no_cam_over));
					if (mPublisher.getPublishVideo()) {
						mPublisher.getView().setVisibility(View.VISIBLE);
						mPublisherViewContainer.setVisibility(View.VISIBLE);
					} else {
						mPublisher.getView().setVisibility(View.GONE);
						mPublisherViewContainer.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.mutepublisher:
				if (mPublisher != null) {
					mPublisher.setPublishAudio(!mPublisher.getPublishAudio());
					ImageButton muteButton = (ImageButton) findViewById(R.id.mutepublisher);
					muteButton.setImageResource((mPublisher.getPublishAudio() ? R.drawable.unmute_pub : R.drawable.mute_pub));
				}
				break;
			// Disconnects, posts the leave-room request, then closes the activity.
			case R.id.exitlive:
				if (mSession != null) {
					mSession.disconnect();
				}

				InterviewLiveActivity.this.leaveRoom();

				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.liveroomactivity);
	    
		// Keeps the screen on for the whole call.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mPublisherViewContainer = (FrameLayout) findViewById(R.id.publisherView);
		mZoomViewContainer = (LinearLayout) findViewById(R.id.subscriberView);
		mSubscriberList = (ListView) findViewById(R.id.subscriberlist);
		mSubscriberListAdapter = new MyListAdapter(this);
		mSubscriberList.setAdapter(mSubscriberListAdapter);
		mSubscriberListAdapter.notifyDataSetChanged();
		mSubscriberList.setOnItemClickListener(onItemClick);
		((Button) findViewById(R.id.exitlive)).setOnClickListener(onClick);
		((ImageButton) findViewById(R.id.changecam)).setOnClickListener(onClick);
		((ImageButton) findViewById(R.id.mutepublisher)).setOnClickListener(onClick);
		((ImageButton) findViewById(R.id.nocampublisher)).setOnClickListener(onClick);
		
		this.seq = getIntent().getStringExtra("seq");
		// The task is built here but scheduled only when the first billing reply arrives. The
		// timer == null check in processEntity keeps it to one schedule call, since a TimerTask
		// cannot be scheduled twice.
		timerTask = new TimerTask() {
			
			@Override
			public void run() {
				Log2.i("Timer update");
				// Sent from the main thread, like every other request, so the shared fields are
				// only written there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sendServerMsg("2");
					}
				});
			}
		};
		// Start value "1" is sent once on create, "2" from each timer tick, and "3" on pause.
		sendServerMsg("1");
		
	    sessionConnect();
	}
	
	@Override
	public void onPause() {
		// Pausing ends the room: it pauses the session, stops the periodic billing messages, posts
		// start "3" and finishes the activity.
		super.onPause();
		
		if (mSession != null) {
			mSession.onPause();
		}
		
		if (timer != null)
			timer.cancel();
		
	    sendServerMsg("3");
	    finish();
	}
	    
	@Override
	public void onStop() {
		super.onStop();
		// Runs leaveRoom on every stop; the session is disconnected only when the activity is
		// finishing.
		leaveRoom();
		
		if (isFinishing()) {
			if (mSession != null) {
		  	mSession.disconnect();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Disconnects again in case onStop did not, then calls finish after destruction.
		if (mSession != null) {
			mSession.disconnect();
		}
		super.onDestroy();
		finish();
	}

	private void sessionConnect() {
		Log2.i("sessionConnect");
		// Builds and connects the session only once; its callbacks arrive through
		// OnSessionListener.
		if (mSession == null) {
			mSession = new Session.Builder(this, OpenTokConfig.API_KEY, OpenTokConfig.SESSION_ID).build();
			mSession.setSessionListener(OnSessionListener);
			mSession.connect(OpenTokConfig.TOKEN);
		}
	}
	
	private void attachPublisherView(Publisher publisher) {
		// Adds the publisher view to fill its container and scales the video to fill it.
		LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mPublisherViewContainer.addView(publisher.getView(), layoutParams);
		mPublisherViewContainer.setDrawingCacheEnabled(true); 
		publisher.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
	}
	
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		// Multiplies by screen density and truncates; at density 1.5, 15 dp gives 22.5 and returns
		// 22.
		int px = (int) ((double) displayMetrics.density * dp);
		return px;
	}

	private void startRecord() {
		// The form list is left empty; user, room and start=1 travel in the query string, with the
		// host chosen by the stored school code.
		mode = MODE_STARTRECORD;
		this.postParameters = new ArrayList<NameValuePair>();
	
		LocalDataStore data = LocalDataStore.getInstance(this);
		String url = "https://"+data.getSchoolCode()+".interviewhost.example/live/ajax/recordstart.ajax.php?userseq=" + data.getMemberSeq() + "&roomseq=" + seq + "&start=1";
		Log2.i("url:" + url);
		RetriveTask myTask = new RetriveTask();
		myTask.execute(url);
	}
	
	@Override
	public void onVideoDataReceived(SubscriberKit subscriber) {
		// Runs on a subscriber's video data; with no selection it picks the first list entry and
		// attaches its view only when this frame comes from that entry.
		if (mCurrentSelectSubscriber == null) {
			// 첫번째 연결에 대해서 View Update
			mCurrentSelectSubscriber = mCpList.get(0);
			
			if (mCurrentSelectSubscriber.getStream().equals(subscriber.getStream())) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				mZoomViewContainer.removeAllViews();
				mZoomViewContainer.addView(mCurrentSelectSubscriber.getView(), params);
				mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
			}
		}
	}
	
	private void sendServerMsg(String start) {
	  // Sets mode and a fresh parameter list before creating the task, because RetriveTask copies
	  // both when it is constructed.
	  mode = MODE_SENDMSG;
	  this.postParameters = new ArrayList<NameValuePair>();
		this.postParameters.add(new BasicNameValuePair("userseq","0"));
		this.postParameters.add(new BasicNameValuePair("roomseq",seq));
		this.postParameters.add(new BasicNameValuePair("start",start));
		this.postParameters.add(new BasicNameValuePair("ismobile","1"));
		LocalDataStore localData = LocalDataStore.getInstance(this);
	  this.postParameters.add(new BasicNameValuePair("name", localData.getName()));
	  this.postParameters.add(new BasicNameValuePair("etc1", "android " + android.os.Build.MODEL));
	  
	  // Only periodic "2" messages carry the billing sequence taken from the earlier reply.
	  if (start.equals("2")){
			this.postParameters.add(new BasicNameValuePair("billingseq", billingSeq));
	  }
	  String url = "https://demo.interviewhost.example/live/ajax/billing.ajax.php";
		Log2.i("url:" + url);
		RetriveTask myTask = new RetriveTask();
		myTask.execute(url);
	}

	/**
	 * The outcome depends on the mode of the request the response answers. A result of "0" is
	 * only logged. The 30-second timer starts only for a MODE_SENDMSG reply when no timer exists
	 * yet. A missing "result", "resulttext" or "billingseq" key throws JSONException,
	 * which is caught and logged.
	 */
	private void processEntity(String res, int mode) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
	    try {
	      JSONObject myBillingData = new JSONObject(res);
	      
	      String resultcode = myBillingData.getString("result").toString();
	      String resultmsg = myBillingData.getString("resulttext").toString();

	      if (resultcode.equals("0")) {
	    	Log2.e("resulttext:"+resultmsg);
	      } else if (mode == MODE_SENDMSG && timer == null) {
	    	Log2.i("Timer start");
	        timer = new Timer();
	        timer.schedule(timerTask, 30*1000, 30*1000);
	        // The first tick fires 30 s after scheduling, so billingSeq is stored before any "2"
	        // message reads it.
	        this.billingSeq = myBillingData.getString("billingseq");
	      }

	    } catch (JSONException e) {
	      e.printStackTrace();
	    } 
	}
	private void leaveRoom() {
		// Called from the exit button, the back dialog and every onStop, so one exit can post this
		// request more than once.
		mode = MODE_LEAVEROOM;
		this.postParameters = new ArrayList<NameValuePair>();
		this.postParameters.add(new BasicNameValuePair("userseq","0"));
		this.postParameters.add(new BasicNameValuePair("roomseq",seq));
		this.postParameters.add(new BasicNameValuePair("mode","app"));
		RetriveTask myTask = new RetriveTask();
		myTask.execute("https://demo.interviewhost.example/live/ajax/require_end.ajax.php");
	}
	
	/**
	 * Row 0 shows myName with its mute button hidden; every later row shows one remote subscriber
	 * and a button that toggles that subscriber's audio.
	 */
	public class MyListAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		public MyListAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}

		@Override
		public int getCount() {
			// The extra row is the local user.
			return mCpList.size() + 1;
		}

		@Override
		public Object getItem(int i) {
			return mCpList.get(i-1);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {
			if (view == null) {
				// Inflates a row only when no recycled view is supplied; recycled rows are rebound
				// in full below.
				view = inflater.inflate(R.layout.listitem_name, viewgroup, false);
			}
            // Fallback label kept when connection data is empty or cannot be split.
            String name = "이름없음";
            TextView name_txtName = (TextView)view.findViewById(R.id.txtName);
            ImageButton muteButton = (ImageButton) view.findViewById(R.id.muteSubscriber);
            if (i == 0) {
            	name_txtName.setText(myName);
            	muteButton.setVisibility(View.INVISIBLE);
            } else {
        		// The name is the URL-decoded connection data up to the first '|', as for the
        		// local user.
        		String conData = mCpList.get(i - 1).getStream().getConnection().getData();
        		try {
    				conData = URLDecoder.decode(conData, "UTF-8");
    			} catch (UnsupportedEncodingException e) {
    				e.printStackTrace();
    			}
        		if (conData != null && conData.length() > 0) {
        			try {
        			String[] nameArray = conData.split("[|]");
            		name = nameArray[0];
        			} catch(Exception e) { }
        		}
                
                name_txtName.setText(name);
                // The tag stores the list index at bind time, so the click handler finds the right
                // subscriber even in a recycled row.
                muteButton.setTag(i - 1);
                muteButton.setVisibility(View.VISIBLE);
                // Not focusable, so the button does not take the row's focus and row clicks still
                // reach onItemClick.
                muteButton.setFocusable(false);
                // The icon reflects whether this subscriber's audio is currently received.
                muteButton.setImageResource((mCpList.get(i - 1).getSubscribeToAudio() ? R.drawable.unmute_sub : R.drawable.mute_sub));
                muteButton.setOnClickListener(new View.OnClickListener() {
        			@Override
        			public void onClick(View view) {
        				int index = (Integer) view.getTag();
        				// Flips audio reception for this subscriber and updates only the clicked
        				// button's icon.
        				mCpList.get(index).setSubscribeToAudio(!mCpList.get(index).getSubscribeToAudio());
        				ImageButton btn = (ImageButton) view;
        				btn.setImageResource((mCpList.get(index).getSubscribeToAudio() ? R.drawable.unmute_sub : R.drawable.mute_sub));
        			}
        		});
            }
            
			return view;
		}
	}

	/**
	 * Posts to the given URL in the background and hands the body to processEntity on the UI
	 * thread. Each task keeps the postParameters list and mode that were current when it was
	 * created, so callers fill postParameters right before creating it.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		private final ArrayList<NameValuePair> taskParameters = postParameters;
		private final int taskMode = mode;

		@Override
		protected String doInBackground(String... mUrl) {
			HttpClient client = new DefaultHttpClient();
			// Waits 20 s to connect and 8 s for socket reads.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 8000);
			HttpEntity entity = null;

			HttpPost mPost = new HttpPost(mUrl[0]);
			String getResult = null;

			try {
				mPost.setEntity(new UrlEncodedFormEntity(taskParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}

			// Any network failure is logged and leaves the result null, which onPostExecute then
			// ignores.
			try {
				HttpResponse response = client.execute(mPost);
				entity = response.getEntity();
				if (entity != null) {
					try {
						getResult = EntityUtils.toString(entity);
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
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Frees the client's connections whether or not the request succeeded.
			client.getConnectionManager().shutdown();

			return getResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread; responses are handled with the mode copied when the task was
			// built, not the current field.
			if (result != null) {
				try {
					processEntity(result, taskMode);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key asks for confirmation first; Yes posts leave-room and finishes, No only
		// closes the dialog.
		if (event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
			.setTitle(getString(R.string.notifications))
			.setMessage(getString(R.string.live_exit_question))
			.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					leaveRoom();
					finish();
				}
			})
			.setNegativeButton(getString(R.string.button_No), null)
			.show();
			// Returning true consumes the back key so the activity is not closed without
			// confirmation.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Required by SubscriberKit.VideoListener; video quality warnings and enable or disable events
	 * cause no action.
	 */
	@Override
	public void onVideoDisableWarning(SubscriberKit subscriberkit) {
		
	}

	@Override
	public void onVideoDisableWarningLifted(SubscriberKit subscriberkit) {
		
	}

	@Override
	public void onVideoDisabled(SubscriberKit subscriberkit, String s) {
		
	}

	@Override
	public void onVideoEnabled(SubscriberKit subscriberkit, String s) {
		
	}

}
