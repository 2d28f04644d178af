/*
 * Runs a live video interview room over two sessions: a media session publishes the local camera
 * and subscribes to the other participants' streams, and a separate chat session carries JSON text
 * signals. onCreate wires the views and connects both sessions. The media session's connect
 * callback reports status "1" to the server and publishes; a reply whose result is not "0" starts
 * a 30-second timer that sends status "2", and onDestroy sends "3". mCpList holds the subscribers
 * and is shared by the session listeners, the participant list adapter and the zoom view, which
 * shows mCurrentSelectSubscriber. Incoming chat signals either carry moderator commands that close
 * the room or are added to the app-wide chat list, and pausing this screen ends the room unless
 * the chat screen was opened.
 */
package com.lorlelix.selfview2.interview_ipshin.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.dao.DaoChatRooms;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.google.gson.JsonObject;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.PublisherKit;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;
import com.opentok.android.SubscriberKit;
import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements VideoListener so that the first subscriber can be placed in the zoom view once its
 * video frames start to arrive.
 */
public class InterviewLiveActivity extends Activity implements SubscriberKit.VideoListener {

    /**
     * Media session: created once in sessionConnect and set back to null in the media listener's
     * onDisconnected.
     */
    private Session mSession;
    /**
     * Second session used only for chat signals; every outgoing signal goes through it via
     * sendChatMessage.
     */
    private Session mChatSession;
    /**
     * Type attached to every outgoing chat signal. Incoming signals are not filtered by this type.
     */
    private final String SIGNAL_TYPE = "CHAT";
    private LocalDataStore localDataStore;
    private SelfviewApplication application;
    private Publisher mPublisher;
    /**
     * The default is replaced in onCreate by the stored room name. The value is shown in adapter
     * row 0 and sent with every server status call and chat signal.
     */
    private String oriMyName = "나";
    /**
     * Subscribers in order of arrival. Adapter row n maps to index n-1 because row 0 is the local
     * user.
     */
    private ArrayList<Subscriber> mCpList = new ArrayList<Subscriber>();

    /**
     * Acts only while nothing is zoomed: it claims mCpList.get(0) as the selection, and attaches
     * that view only when the reporting subscriber has the same stream. If another subscriber
     * reports first, the selection is still set, but no view is added here.
     */
    @Override
    public void onVideoDataReceived(SubscriberKit subscriber) {
        if (mCurrentSelectSubscriber == null) {
            mCurrentSelectSubscriber = mCpList.get(0);

            if (mCurrentSelectSubscriber.getStream().equals(subscriber.getStream())) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                mZoomViewContainer.removeAllViews();
                mZoomViewContainer.addView(mCurrentSelectSubscriber.getView(), lp);
                // A screen share is scaled with FIT so the whole shared screen stays visible. A
                // camera stream uses FILL, which covers the container and crops the edges.
                if (mCurrentSelectSubscriber.getStream().getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen) {
                    mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FIT);
                } else {
                    mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
                }
            }
        }
    }

    /**
     * The remaining VideoListener callbacks are empty, so a subscriber whose video is disabled or
     * warned about leaves the zoom view as it is.
     */
    @Override
    public void onVideoDisableWarning(SubscriberKit subscriber) {

    }

    @Override
    public void onVideoDisableWarningLifted(SubscriberKit subscriber) {

    }

    @Override
    public void onVideoDisabled(SubscriberKit subscriber, String reason) {

    }

    @Override
    public void onVideoEnabled(SubscriberKit subscriber, String reason) {
    }

    private FrameLayout mPublisherViewContainer = null;

    /**
     * Adapter for the participant list; it reads mCpList directly, so each change to the list is
     * followed by notifyDataSetChanged.
     */
    private MyListAdapter mSubscriberListAdapter = null;
    private ListView mSubscriberList = null;
    private LinearLayout mZoomViewContainer = null;
    /**
     * The subscriber shown in the zoom view. New subscribers are created with video off, and
     * moving the selection turns the old subscriber's video off, so in practice only the selected
     * one receives video.
     */
    private Subscriber mCurrentSelectSubscriber = null;
    /**
     * Empty until the first status reply with a result other than "0". It is sent only with status
     * "2" heartbeats.
     */
    private String billingSeq = "";

    private RetrofitService retrofitExService = null;

    /**
     * Registered in onCreate through registerReceiver and removed in clearInterviewRoom.
     */
    private BroadcastReceiver mReceiver = null;
    /**
     * True between onStop and onStart. While it is true, addChatRoomData stores messages but shows
     * no on-screen preview.
     */
    private boolean isBackground = false;

    private HashMap<String, Object> param;

    //메세지 수신함
    private String memberName;
    /**
     * These fields and memberName are overwritten by each incoming signal before addChatRoomData
     * reads them, so they always describe the latest message only.
     */
    private String memberMsg;
    private String memberUserseq;
    private String memberImgUrl;
    private String memberType;
    private String memberIdNumber;
    private String memberIPAddress;
    private String memberTarget;

    //채팅시
    private DaoChatRooms daoChatRooms;

    /**
     * timer drives the status "2" heartbeat; timerChat drives addWaiterReveal every 5 seconds once
     * the chat session connects.
     */
    private Timer timer, timerChat;
    private TimerTask timerTask, timerTaskChat;
    /**
     * MY_IP and MYID_NMBR come from LocalDataStore. They are sent in every chat signal and
     * compared against the fields of kick and ban commands to decide whether this device is the
     * target.
     */
    private String MY_IP;
    private String MYID_NMBR;

    /**
     * The order of steps matters. Views, the adapter and timerTask must exist before either
     * session connects, because the session callbacks write into the zoom container and the
     * adapter, and the first status reply schedules timerTask.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ipshin_liveactivity);
        Log2.i("onCreate");

        // Keeps the display awake for the length of the interview.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        localDataStore = LocalDataStore.getInstance(this);
        application = SelfviewApplication.getInstance();
        // Drops chat history from an earlier room. Setting isChattingProgress to false means
        // pausing this screen will end the room (see onPause).
        SelfviewApplication.chatRoomsArrayList = null;
        application.isChattingProgress = false;
        // Registered early so that chat text broadcast by the chat screen can reach this
        // activity's chat session.
        registerReceiver();

        oriMyName = localDataStore.getInterviewRoomMyName();
        MY_IP = localDataStore.getInterviewRoomMyIP();
        MYID_NMBR = localDataStore.getInterviewRoomMyIdentificationNumber();

        mPublisherViewContainer = (FrameLayout) findViewById(R.id.publisherView);
        mZoomViewContainer = (LinearLayout) findViewById(R.id.subscriberView);
        mSubscriberList = (ListView) findViewById(R.id.subscriberlist);
        txtNewMsg = (TextView) findViewById(R.id.txtNewMsg);

        mSubscriberListAdapter = new MyListAdapter(this);
        mSubscriberList.setAdapter(mSubscriberListAdapter);
        mSubscriberListAdapter.notifyDataSetChanged();
        mSubscriberList.setOnItemClickListener(onItemClick);

        ((Button) findViewById(R.id.exitlive)).setOnClickListener(onClick);
        ((ImageButton) findViewById(R.id.changecam)).setOnClickListener(onClick);
        ((ImageButton) findViewById(R.id.mutepublisher)).setOnClickListener(onClick);
        ((ImageButton) findViewById(R.id.nocampublisher)).setOnClickListener(onClick);
        ((Button) findViewById(R.id.showSubscriberlist)).setOnClickListener(onClick);
        ((ImageButton) findViewById(R.id.imgBtnChat)).setOnClickListener(onClick);
        ((Button) findViewById(R.id.showSubscriberlist)).setText("접속자 ▲");
        // The participant list starts hidden, matching the button text set just above; the
        // showSubscriberlist click handler toggles both.
        mSubscriberList.setVisibility(View.GONE);

        imgNotifyNewMsg = (ImageView) findViewById(R.id.imgNotifyNewMsg);
        imgNotifyNewMsg.setVisibility(View.GONE);

        // Room sequence from the launching intent, sent as "roomseq" in every server call.
        seq = getIntent().getStringExtra("seq");

        // Only created here. The first successful status reply schedules it on timer.
        // Timer.schedule throws if the same task is scheduled twice, so the reply handler
        // schedules it only while timer is still null.
        timerTask = new TimerTask() {

            @Override
            public void run() {
                Log2.i("Timer update");
                sendServerMsg("2");
            }
        };

        // Both connects are asynchronous. Publishing starts in the media session's onConnected,
        // and the chat timer starts in the chat session's onConnected.
        sessionConnect();
        chatSessionConnect();

        // Sets the shared DynamicToast style used by the join, leave and kick toasts in this
        // activity.
        DynamicToast.Config.getInstance().setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.trans_black)).setDefaultTintColor(Color.WHITE).setTextSize(15).setToastBackground(null).apply();

        // Tapping the message preview opens the chat screen, the same as the chat button.
        txtNewMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChatRooms();
            }
        });
    }

    /**
     * Any pause that is not caused by opening the chat screen is treated as leaving. The activity
     * signals "//quit" while the chat session is still connected, tells the server through
     * leaveRoom, and finishes; the sessions are disconnected later in onDestroy. goChatRooms sets
     * isChattingProgress first, so the room stays open while chat is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log2.i("onPause");
        if (!application.isChattingProgress) {
            sendChatMessage("//quit");
            leaveRoom();
            finish();
        }
    }

    /**
     * Stops both timers, disconnects both sessions, drops the shared chat list and unregisters the
     * receiver. It is reached from onDestroy, from the media session's onDisconnected while
     * chatting, from the finish broadcast and from sendServerMsg, so it can run more than once;
     * the receiver step checks mReceiver before unregistering.
     */
    private void clearInterviewRoom() {
        Log2.i("clearInterviewRoom");
        if (timerTask != null) {
            timerTask.cancel();
        }

        if (timerTaskChat != null) {
            timerTaskChat.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }

        if (timerChat != null) {
            timerChat.cancel();
        }

        if (mSession != null) {
            mSession.disconnect();
        }

        if (mChatSession != null) {
            mChatSession.disconnect();
        }

        // Chat history belongs to this room and is discarded with it.
        SelfviewApplication.chatRoomsArrayList = null;

        unregisterReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
        isBackground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isBackground = true;
    }

    /**
     * clearInterviewRoom runs first so that the heartbeat timer is stopped before the final status
     * "3" is sent. sendServerMsg sends that status only when the top activity is this screen or
     * the chat screen.
     */
    @Override
    public void onDestroy() {
        clearInterviewRoom();
        sendServerMsg("3");
        super.onDestroy();
    }

    /**
     * Listener for the media session: it drives publishing, subscribing, the join and leave
     * toasts, and teardown.
     */
    private Session.SessionListener OnSessionListener = new Session.SessionListener() {

        // The session must be connected before publishing, so publishVideoChat is called from
        // here, after status "1" is reported.
        @Override
        public void onConnected(Session session) {
            Log2.i("OnSessionListener onConnected");
            sendServerMsg("1");
            publishVideoChat();
        }

        // Removes the rendered views and resets all media state. If the chat screen was open, the
        // room is also cleared here and the flag reset. It then broadcasts
        // BC_PUBLISH_VIDEO_INTERVIEW and finishes.
        @Override
        public void onDisconnected(Session session) {
            Log2.i("OnSessionListener onDisconnected");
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

            if (application.isChattingProgress) {
                clearInterviewRoom();
                application.isChattingProgress = false;
            }

            Intent intent = new Intent("BC_PUBLISH_VIDEO_INTERVIEW");
            InterviewLiveActivity.this.sendBroadcast(intent);

            finish();
        }

        // Each remote stream gets an audio-only subscriber added to mCpList. A screen share
        // additionally takes over the zoom view, and every new stream announces itself with a
        // toast.
        @Override
        public void onStreamReceived(Session session, Stream stream) {
            Log2.i("OnSessionListener onStreamReceived");

            Subscriber subscriber = new Subscriber.Builder(InterviewLiveActivity.this, stream).build();

            subscriber.setSubscriberListener(OnSubscriberListener);
            subscriber.setVideoListener(InterviewLiveActivity.this);
            subscriber.setSubscribeToVideo(false);
            subscriber.setSubscribeToAudio(true);

            mSession.subscribe(subscriber);
            mCpList.add(subscriber);

            mSubscriberListAdapter.notifyDataSetChanged();

            // Camera streams carry the display name in the connection data; screen shares carry it
            // in the stream name.
            String data = subscriber.getStream().getConnection().getData();
            String dataTitle = "님이 입장하였습니다.";
            if (subscriber.getStream().getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen) {
                data = subscriber.getStream().getName();
                dataTitle = "가 시작되었습니다.";
                // The subscriber was just appended, so the last element of mCpList is this screen
                // share. The posted runnable turns off the old selection's video and zooms the
                // share.
                mSubscriberList.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentSelectSubscriber != null) {
                            mCurrentSelectSubscriber.setSubscribeToVideo(false);
                        }
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        mCurrentSelectSubscriber = mCpList.get(mCpList.size() - 1);
                        mCurrentSelectSubscriber.setSubscribeToVideo(true);
                        mZoomViewContainer.removeAllViews();
                        mZoomViewContainer.addView(mCurrentSelectSubscriber.getView(), lp);
                        if (mCurrentSelectSubscriber.getStream().getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen) {
                            mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FIT);
                        } else {
                            mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
                        }
                    }
                });
            }

            // The name is URL-decoded, then cut at the first "|". For example, "Tom%28A%29|x"
            // decodes to "Tom(A)|x", which splits to "Tom(A)".
            try {
                data = URLDecoder.decode(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log2.e("error:" + e.getLocalizedMessage());
            }

            String name = "이름없음";
            // "[|]" is a regex character class for a literal pipe. Data without a pipe is used
            // whole, and empty data keeps the default name.
            if (data != null && data.length() > 0) {
                try {
                    name = data.split("[|]")[0];
                } catch (Exception ex) {
                }
            }

            Log2.i("name:" + name);
            // Drops everything from the last "(" on: "Tom(A)" becomes "Tom". A name that starts
            // with "(" becomes empty.
            int pos = name.lastIndexOf("(");
            if (pos != -1) {
                name = name.substring(0, pos);
            }
            // The toast is shown at the top of the screen, 300 pixels down.
            Toast toast = DynamicToast.make(InterviewLiveActivity.this, name + dataTitle);
            toast.setGravity(Gravity.TOP, 0, 300);
            toast.show();
        }

        // If the dropped stream is the zoomed one, it is unsubscribed and the zoom view is
        // cleared. The first entry with the same stream id is removed from mCpList. When a zoomed
        // screen share ends and exactly one subscriber remains, that subscriber is zoomed with
        // video on. For example, a list of [share, camera A] loses the share and becomes [A], so A
        // is zoomed; with two cameras left, the zoom stays empty until a row is tapped.
        @Override
        public void onStreamDropped(Session session, Stream stream) {
            Log2.i("OnSessionListener onStreamDropped");

            boolean isClearmCurrentSelectSubscriber = false;
            if (mCurrentSelectSubscriber != null) {
                if (mCurrentSelectSubscriber.getStream().getStreamId().equals(stream.getStreamId())) {
                    if (mCurrentSelectSubscriber.getStream().getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen) {
                        isClearmCurrentSelectSubscriber = true;
                    }
                    mSession.unsubscribe(mCurrentSelectSubscriber);
                    mZoomViewContainer.removeAllViews();
                    mCurrentSelectSubscriber = null;

                }
            }

            for (int i = 0; i < mCpList.size(); i++) {
                if (stream.getStreamId().equals(mCpList.get(i).getStream().getStreamId())) {
                    mCpList.remove(i);
                    mSubscriberListAdapter.notifyDataSetChanged();
                    break;
                }
            }

            if (isClearmCurrentSelectSubscriber && mCpList.size() == 1) {
                mSubscriberList.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        mCurrentSelectSubscriber = mCpList.get(mCpList.size() - 1);
                        mCurrentSelectSubscriber.setSubscribeToVideo(true);
                        mZoomViewContainer.removeAllViews();
                        mZoomViewContainer.addView(mCurrentSelectSubscriber.getView(), lp);
                        mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
                    }
                });
            }

            // Uses the same name extraction as onStreamReceived, with the leave wording.
            String data = stream.getConnection().getData();
            String dataTitle = "님이 퇴장하였습니다.";
            if (stream.getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen) {
                data = stream.getName();
                dataTitle = "가 종료되었습니다.";
            }

            try {
                data = URLDecoder.decode(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Log2.e("error:" + e.getLocalizedMessage());
            }

            String name = "이름없음";
            if (data != null && data.length() > 0) {
                try {
                    name = data.split("[|]")[0];
                } catch (Exception ex) {
                }
            }
            Log2.i("name:" + name);
            int pos = name.lastIndexOf("(");
            if (pos != -1) {
                name = name.substring(0, pos);
            }
            Toast toast = DynamicToast.make(InterviewLiveActivity.this, name + dataTitle);
            toast.setGravity(Gravity.TOP, 0, 300);
            toast.show();

        }

        // Session errors are only logged; the screen stays as it is.
        @Override
        public void onError(Session arg0, OpentokError error) {
            Log2.i("OnSessionListener onError:" + error.getMessage());
        }

    };
    /**
     * Listener for the chat session; only onConnected does any work.
     */
    private Session.SessionListener OnChatSessionListener = new Session.SessionListener() {

        // Announces "//chatcreated" to the room, then calls addWaiterReveal at once and every 5
        // seconds after. The calls run on the Timer's own thread, and addWaiterReveal only
        // enqueues a network request.
        @Override
        public void onConnected(Session session) {
            Log2.i("OnChatSessionListener onConnected");
            sendChatMessage("//chatcreated");
            timerTaskChat = new TimerTask() {

                @Override
                public void run() {
                    Log2.i("Timer update");
                    addWaiterReveal();
                }
            };
            timerChat = new Timer();
            timerChat.schedule(timerTaskChat, 0, 5 * 1000);
        }

        @Override
        public void onDisconnected(Session session) {
            Log2.i("OnChatSessionListener onDisconnected");
        }

        @Override
        public void onStreamReceived(Session session, Stream stream) {
            Log2.i("OnChatSessionListener onStreamReceived");
        }

        @Override
        public void onStreamDropped(Session session, Stream stream) {
            Log2.i("OnChatSessionListener onStreamDropped");
        }

        @Override
        public void onError(Session arg0, OpentokError error) {
            Log2.i("OnChatSessionListener onError:" + error.getMessage());
        }

    };

    /**
     * Subscriber callbacks; only onConnected is used.
     */
    private SubscriberKit.SubscriberListener OnSubscriberListener = new SubscriberKit.SubscriberListener() {

        // Same zoom setup as onVideoDataReceived, but it also turns on video for mCpList.get(0).
        // Whichever callback runs first while nothing is selected claims index 0.
        @Override
        public void onConnected(SubscriberKit subscriber) {
            if (mCurrentSelectSubscriber == null) {

                mCurrentSelectSubscriber = mCpList.get(0);
                mCurrentSelectSubscriber.setSubscribeToVideo(true);
                if (mCurrentSelectSubscriber.getStream().equals(subscriber.getStream())) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    mZoomViewContainer.removeAllViews();
                    mZoomViewContainer.addView(mCurrentSelectSubscriber.getView(), lp);
                    if (mCurrentSelectSubscriber.getStream().getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen) {
                        mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FIT);
                    } else {
                        mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
                    }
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

    /**
     * Row 0 is the local user; rows 1 to n show mCpList entries 0 to n-1.
     */
    public class MyListAdapter extends BaseAdapter {

        LayoutInflater inflater;
        Context context = null;

        public MyListAdapter(Context context) {
            super();
            inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            this.context = context;
        }

        /**
         * One extra row for the local user, so the list has a row even when nobody else is
         * connected.
         */
        @Override
        public int getCount() {
            return mCpList.size() + 1;
        }

        /**
         * Shifts the row index by one to match mCpList.
         */
        @Override
        public Object getItem(int arg0) {
            return mCpList.get(arg0 - 1);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Recycled rows are rebound in full: mute visibility, tag, icon and listener are set on
         * every call, so state from an earlier position does not carry over.
         */
        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {

            LayoutInflater vi = inflater;
            if (convertView == null) {
                convertView = vi.inflate(R.layout.listitem_name, parent, false);
            }

            TextView text = (TextView) convertView.findViewById(R.id.txtName);
            ImageButton muteSubscriber = (ImageButton) convertView.findViewById(R.id.muteSubscriber);
            // The local row shows the stored name with a suffix. Its mute button is INVISIBLE,
            // which keeps the row's layout space.
            if (pos == 0) {
                text.setText(oriMyName + "(나)");
                muteSubscriber.setVisibility(View.INVISIBLE);
            } else {
                String data = mCpList.get(pos - 1).getStream().getConnection().getData();
                // Screen shares are named by stream name and have no mute button (GONE).
                if (mCpList.get(pos - 1).getStream().getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen) {
                    data = mCpList.get(pos - 1).getStream().getName();
                    muteSubscriber.setVisibility(View.GONE);
                } else {
                    muteSubscriber.setVisibility(View.VISIBLE);
                }
                try {
                    data = URLDecoder.decode(data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String name = "이름없음";
                if (data != null && data.length() > 0) {
                    try {
                        name = data.split("[|]")[0];
                    } catch (Exception ex) {
                    }
                }
                text.setText(name);
                // The tag holds the mCpList index, so the listener looks up the subscriber when
                // clicked. Turning off focus keeps the ImageButton from taking row clicks away
                // from the ListView.
                muteSubscriber.setTag(pos - 1);
                muteSubscriber.setFocusable(false);
                // The icon reflects whether this subscriber's audio is currently received.
                muteSubscriber.setImageResource(mCpList.get(pos - 1).getSubscribeToAudio() ? R.drawable.unmute_sub : R.drawable.mute_sub);
                muteSubscriber.setOnClickListener(new Button.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Flips audio reception for that subscriber only, then redraws the icon
                        // from the new state.
                        int tagInt = (Integer) v.getTag();
                        mCpList.get(tagInt).setSubscribeToAudio(!mCpList.get(tagInt).getSubscribeToAudio());
                        ((ImageButton) v).setImageResource(mCpList.get(tagInt).getSubscribeToAudio() ? R.drawable.unmute_sub : R.drawable.mute_sub);
                    }
                });
            }

            return convertView;
        }

    }

    /**
     * Row 0 (the local user) does nothing. Tapping the zoomed participant only turns its video
     * back on. Any other row turns off the old selection's video, zooms the tapped subscriber with
     * video on, and picks FIT or FILL by stream type.
     */
    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1,
                                int arg2, long arg3) {

            if (arg2 == 0) {	//자기 자신 클릭시 작업 없음
                return;
            }

            if (mCurrentSelectSubscriber != null && mCurrentSelectSubscriber.getStream().getStreamId().equals(mCpList.get(arg2 - 1).getStream().getStreamId())) {
                mCurrentSelectSubscriber.setSubscribeToVideo(true);
                return;
            }

            if (mCurrentSelectSubscriber != null) {
                mCurrentSelectSubscriber.setSubscribeToVideo(false);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mCurrentSelectSubscriber = mCpList.get(arg2 - 1);
            mCurrentSelectSubscriber.setSubscribeToVideo(true);
            mZoomViewContainer.removeAllViews();
            mZoomViewContainer.addView(mCurrentSelectSubscriber.getView(), lp);
            if (mCurrentSelectSubscriber.getStream().getStreamVideoType() == Stream.StreamVideoType.StreamVideoTypeScreen) {
                mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FIT);
            } else {
                mCurrentSelectSubscriber.setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
            }
        }
    };

    /**
     * Handles the toolbar buttons. exitlive only calls finish; the onPause that follows sends
     * "//quit" and leaveRoom when the chat screen is not open.
     */
    private Button.OnClickListener onClick = new Button.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.exitlive:
                    finish();
                    break;

                case R.id.changecam:
                    if (mPublisher != null) {
                        // Switches the published stream to the device's next camera.
                        mPublisher.cycleCamera();
                    }
                    break;

                case R.id.mutepublisher:
                    Log2.i("mutepublisher click");
                    if (mPublisher != null) {
                        Log2.i("setPublishAudio");
                        // Toggles the local microphone in the published stream and sets the icon
                        // from the new state.
                        mPublisher.setPublishAudio(!mPublisher.getPublishAudio());
                        ((ImageButton) InterviewLiveActivity.this.findViewById(R.id.mutepublisher)).setImageResource(mPublisher.getPublishAudio() ? R.drawable.unmute_pub : R.drawable.mute_pub);
                    }
                    break;

                case R.id.nocampublisher:
                    if (mPublisher != null) {
                        // Toggles the published video and hides or shows both the preview and its
                        // container, so no empty frame stays on screen while the camera is off.
                        mPublisher.setPublishVideo(!mPublisher.getPublishVideo());
                        ((ImageButton) InterviewLiveActivity.this.findViewById(R.id.nocampublisher)).setImageResource(mPublisher.getPublishVideo() ? R.drawable.no_cam : R.drawable.no_cam_over);
                        if (mPublisher.getPublishVideo()) {
                            mPublisher.getView().setVisibility(View.VISIBLE);
                            mPublisherViewContainer.setVisibility(View.VISIBLE);
                        } else {
                            mPublisher.getView().setVisibility(View.GONE);
                            mPublisherViewContainer.setVisibility(View.GONE);
                        }
                    }
                    break;

                case R.id.showSubscriberlist:
                    // Toggles the participant list, with the arrow in the button text matching the
                    // visible state.
                    if (mSubscriberList.getVisibility() == View.VISIBLE) {
                        ((Button) v).setText("접속자 ▲");
                        mSubscriberList.setVisibility(View.GONE);
                    } else {
                        ((Button) v).setText("접속자 ▼");
                        mSubscriberList.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.imgBtnChat:
                    goChatRooms();
                    break;
            }
        }
    };

    /**
     * The flag is set before startActivity so that the onPause that follows keeps the room open.
     * SINGLE_TOP reuses the chat screen if it is already on top. Opening chat also clears the
     * new-message dot.
     */
    private void goChatRooms() {
        application.isChattingProgress = true;
        imgNotifyNewMsg.setVisibility(View.GONE);
        Intent intent = new Intent(InterviewLiveActivity.this, ChatRoomsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", "TYPE_VIDEO");
        startActivity(intent);
    }

    /**
     * Builds and publishes the local camera once; the null check stops a repeated onConnected from
     * publishing a second time. Z-order on top draws the small preview above the zoomed
     * subscriber's GL surface.
     */
    private void publishVideoChat() {
        Log2.i("publishVideoChat");
        if (mPublisher == null) {
            mPublisher = new Publisher.Builder(this).build();
            mPublisher.setPublisherListener(OnPublisherListener);
            mPublisher.getRenderer().setStyle(BaseVideoRenderer.STYLE_VIDEO_SCALE, BaseVideoRenderer.STYLE_VIDEO_FILL);
            mPublisherViewContainer.addView(mPublisher.getView());
            if (mPublisher.getView() instanceof GLSurfaceView) {
                ((GLSurfaceView) mPublisher.getView()).setZOrderOnTop(true);
            }

            // Publishing needs the connected mSession, which is why this runs from onConnected.
            // The mute and camera icons are then synced to the publisher's state.
            mSession.publish(mPublisher);
            ((ImageButton) InterviewLiveActivity.this.findViewById(R.id.mutepublisher)).setImageResource(mPublisher.getPublishAudio() ? R.drawable.unmute_pub : R.drawable.mute_pub);
            ((ImageButton) InterviewLiveActivity.this.findViewById(R.id.nocampublisher)).setImageResource(mPublisher.getPublishAudio() ? R.drawable.no_cam : R.drawable.no_cam_over);
        }
    }

    /**
     * Publisher callbacks; only onStreamCreated does any work.
     */
    private PublisherKit.PublisherListener OnPublisherListener = new PublisherKit.PublisherListener() {

        // Returns when the created stream belongs to this session's own connection. Otherwise it
        // subscribes, with video off, to a stream id not already in mCpList, so a stream already
        // handled by onStreamReceived is not subscribed again.
        @Override
        public void onStreamCreated(PublisherKit arg0, Stream stream) {
            Log2.i("onStreamCreated");

            if (mSession.getConnection().getConnectionId().equals(stream.getConnection().getConnectionId())) {
                return;
            }
            boolean isNew = true;
            for (int i = 0; i < mCpList.size(); i++) {
                if (mCpList.get(i).getStream().getStreamId().equals(stream.getStreamId())) {
                    isNew = false;
                    break;
                }
            }
            if (isNew || mCpList.size() == 0) {
                Subscriber subscriber = new Subscriber.Builder(InterviewLiveActivity.this, stream).build();
                subscriber.setSubscriberListener(OnSubscriberListener);
                subscriber.setVideoListener(InterviewLiveActivity.this);
                subscriber.setSubscribeToVideo(false);
                mSession.subscribe(subscriber);
                mCpList.add(subscriber);

                mSubscriberListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onStreamDestroyed(PublisherKit arg0, Stream arg1) {

        }

        @Override
        public void onError(PublisherKit arg0, OpentokError error) {

        }
    };

    /**
     * Builds the media session once from the OpenTokConfig constants. The listener is attached
     * before connect so that onConnected cannot be missed.
     */
    private void sessionConnect() {
        Log2.i("sessionConnect");
        if (mSession == null) {
            mSession = new Session.Builder(this, OpenTokConfig.API_KEY, OpenTokConfig.SESSION_ID).build();
            mSession.setSessionListener(OnSessionListener);
            mSession.connect(OpenTokConfig.TOKEN);
        }
    }

    /**
     * Same pattern as sessionConnect for the chat session, with the signal listener also attached
     * before connecting.
     */
    private void chatSessionConnect() {
        Log2.i("chatSessionConnect");
        if (mChatSession == null) {
            mChatSession = new Session.Builder(this, OpenTokConfig.API_KEY, OpenTokConfig.CHAT_SESSION_ID).build();
            mChatSession.setSessionListener(OnChatSessionListener);
            mChatSession.setSignalListener(signalListener);
            mChatSession.connect(OpenTokConfig.CHAT_TOKEN);
        }
    }

    /**
     * The back key asks for confirmation, and Yes finishes the activity. Returning true consumes
     * the key, so the default back handling does not also finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getKeyCode();

        if (action == KeyEvent.KEYCODE_BACK) {

            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.notifications))
                    .setMessage(getString(R.string.live_exit_question))
                    .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();	//종료
                        }
                    })
                    .setNegativeButton(getString(R.string.button_No), null).show();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Room sequence; see onCreate.
     */
    private String seq;

    /**
     * Creates the Retrofit service on first use and reuses it for every later call.
     */
    private void retrofitInit() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    /**
     * Reports a connection status: "1" on connect, "2" per heartbeat, "3" on destroy. When the top
     * activity is neither this screen nor the chat screen, it tears the room down instead of
     * reporting. Status "2" also carries billingseq.
     */
    private void sendServerMsg(String status) {
        Log2.i("status:" + status);
        Log2.i("userseq:" + localDataStore.getMemberSeq());

        if (!SelfviewApplication.topActivity.endsWith("ChatRoomsActivity") && !SelfviewApplication.topActivity.endsWith("InterviewLiveActivity")) {
            clearInterviewRoom();
        } else {
            retrofitInit();
            HashMap<String, Object> param = new HashMap<>();
            param.put("userseq", localDataStore.getMemberSeq());
            param.put("roomseq", seq);
            param.put("start", status);
            param.put("ismobile", "1");
            param.put("name", oriMyName);
            param.put("etc1", "android " + Build.MODEL);
            if (status.equals("2")) {
                param.put("billingseq", billingSeq);
            }
            retrofitExService.sendRealTimeVideoInterviewConnectingMsg(param).enqueue(new AutoRetryCallback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.isSuccessful()) {
                        String result = response.body();
                        Log2.i("call.request().url():" + call.request().url().url().toString());
                        Log2.i("result:" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String results = jsonObject.optString("result", "");
                            // A missing "result" reads as "", which also starts the timer. For
                            // example, a first reply of {"result":"1","billingseq":"B"} schedules
                            // the heartbeat 30 seconds later and then every 30 seconds, and stores
                            // "B". Later replies find timer set, so billingSeq keeps the first
                            // value.
                            if (!results.equals("0")) {
                                if (timer == null) {
                                    Log2.i("Timer start");
                                    timer = new Timer();
                                    timer.schedule(timerTask, 30 * 1000, 30 * 1000);
                                    billingSeq = jsonObject.optString("billingseq");
                                    Log2.i("billingSeq:" + billingSeq);
                                }
                            }
                        } catch (Exception e) {
                            Log2.e("error:" + e.getMessage());
                        }
                    } else {
                        Log2.i("response.code:" + response.code());
                    }
                }

                @Override
                public void onFinalFailure(Call<String> call, Throwable t) {
                    Log2.e("onFinalFailure:" + t.getMessage());
                }
            });
        }
    }

    /**
     * Tells the server this user left the room (mode "app"). The response is only logged.
     */
    private void leaveRoom() {
        Log2.i("leaveRoom");
        retrofitInit();
        HashMap<String, Object> param = new HashMap<>();
        param.put("userseq", localDataStore.getMemberSeq());
        param.put("roomseq", seq);
        param.put("mode", "app");
        retrofitExService.leaveRealTimeVideoInterviewRoom(param).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                } else {
                    Log2.i("response.code:" + response.code());
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Runs every 5 seconds from timerChat and sends this user's name and rand to the server. A
     * result of "0" only logs resulttext; nothing in the UI changes.
     */
    private void addWaiterReveal() {
        retrofitInit();
        HashMap<String, Object> param = new HashMap<>();
        param.put("userseq", localDataStore.getMemberSeq());
        param.put("roomseq", seq);
        param.put("name", oriMyName);
        param.put("rand", MYID_NMBR);
        retrofitExService.addWaiterReveal(param).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultStr = jsonObject.optString("result", "");
                        if (resultStr.equals("0")) {
                            String resultText = jsonObject.optString("resulttext");
                            Log2.i("resultText:" + resultText);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                } else {
                    Log2.i("response.code:" + response.code());
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Shows a notice with a single Close button that cancels the dialog.
     */
    private void Dialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(message)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The JSON fields match what signalListener parses. If the signal is received back,
     * addChatRoomData marks it as this user's by userseq and rand. membertype is empty, so this
     * device's own "//" messages are never treated as moderator commands.
     */
    private void sendChatMessage(String msg) {
        JsonObject object = new JsonObject();
        object.addProperty("name", oriMyName);
        object.addProperty("message", msg);
        object.addProperty("userseq", localDataStore.getMemberSeq());
        object.addProperty("memberimage", "");
        object.addProperty("membertype", "");
        object.addProperty("rand", MYID_NMBR);
        object.addProperty("ip", MY_IP);
        Log2.i("object:" + object.toString());
        mChatSession.sendSignal(SIGNAL_TYPE, object.toString());
    }

    /**
     * A dot shown when a message arrives, cleared when the chat screen opens.
     */
    private ImageView imgNotifyNewMsg;
    private TextView txtNewMsg;

    /**
     * Parses every chat signal into the member fields. Only senders of type ADMIN or PROFESSOR can
     * issue "//" commands. Any other text not starting with "//" is stored as a chat message, and
     * "//" messages from other senders, such as "//quit", are dropped.
     */
    private Session.SignalListener signalListener = (session, type, data, connection) -> {

        Log2.i("type:" + type);
        Log2.i("data:" + data);

        try {
            JSONObject jsonObject = new JSONObject(data);
            memberName = jsonObject.optString("name", "");
            memberMsg = jsonObject.optString("message", "");
            memberUserseq = jsonObject.optString("userseq", "");
            memberImgUrl = jsonObject.optString("memberimage", "");
            memberType = jsonObject.optString("membertype", "");
            memberIdNumber = jsonObject.optString("rand", "");	// 랜덤번호
            memberIPAddress = jsonObject.optString("ip", "");	// IP 주소
            memberTarget = jsonObject.optString("to", "all");

            if (memberType.equals("ADMIN") || memberType.equals("PROFESSOR")) {
                if (memberMsg.length() > 0) {
                    // "//kickall" closes the room for everyone. Clearing isChattingProgress lets
                    // the onPause caused by finish call leaveRoom. The toast, broadcast and finish
                    // run one second later.
                    if (memberMsg.startsWith("//kickall")) {
                        if (application.isChattingProgress) {
                            sendChatMessage("//quit");
                            application.isChattingProgress = false;
                        }

                        new Handler().postDelayed(() -> {
                            Toast toast = DynamicToast.make(this, "화상면접실이 종료되었습니다.");
                            toast.setGravity(Gravity.TOP, 0, 300);
                            toast.show();
                            InterviewLiveActivity.this.sendBroadcast(new Intent("BC_PUBLISH_VIDEO_INTERVIEW"));
                            InterviewLiveActivity.this.finish();
                        }, 1000);
                    } else if (memberMsg.startsWith("//banip-")) {
                        String[] split = memberMsg.split("-");
                        if (split.length >= 4) {
                            String country_ip = split[1];
                            String member_seq = split[2];
                            String mIDNumer = split[3];
                            if (MY_IP.equals(country_ip) && localDataStore.getMemberSeq().equals(member_seq) && MYID_NMBR.equals(mIDNumer)) {
                                if (application.isChattingProgress) {
                                    sendChatMessage("//quit");
                                    application.isChattingProgress = false;
                                }
                                new Handler().postDelayed(() -> {
                                    Toast toast = DynamicToast.make(this, "면접관이 화상면접실에서 퇴장 시켰습니다.");
                                    toast.setGravity(Gravity.TOP, 0, 300);
                                    toast.show();
                                    InterviewLiveActivity.this.sendBroadcast(new Intent("BC_PUBLISH_VIDEO_INTERVIEW"));
                                    InterviewLiveActivity.this.finish();
                                }, 1000);
                            }
                        }
                    } else if (memberMsg.startsWith("//banuserseq-")) {
                        String[] split = memberMsg.split("-");
                        if (split.length >= 3) {
                            String member_seq = split[1];
                            String mIDNumer = split[2];
                            if (member_seq.equals(localDataStore.getMemberSeq()) && MYID_NMBR.equals(mIDNumer)) {
                                if (application.isChattingProgress) {
                                    sendChatMessage("//quit");
                                    application.isChattingProgress = false;
                                }
                                new Handler().postDelayed(() -> {
                                    Toast toast = DynamicToast.make(this, "면접관이 화상면접실에서 퇴장 시켰습니다.");
                                    toast.setGravity(Gravity.TOP, 0, 300);
                                    toast.show();
                                    InterviewLiveActivity.this.sendBroadcast(new Intent("BC_PUBLISH_VIDEO_INTERVIEW"));
                                    InterviewLiveActivity.this.finish();
                                }, 1000);
                            }
                        }
                    } else if (memberMsg.startsWith("//kick-")) {
                        String[] split = memberMsg.split("-");
                        if (split.length >= 4) {
                            String ip = split[1];
                            String number = split[2];
                            String mIDNumer = split[3];
                            if (MY_IP.equals(ip) && localDataStore.getMemberSeq().equals(number) && MYID_NMBR.equals(mIDNumer)) {
                                if (application.isChattingProgress) {
                                    sendChatMessage("//quit");
                                    application.isChattingProgress = false;
                                }
                                new Handler().postDelayed(() -> {
                                    Toast toast = DynamicToast.make(this, "면접관이 화상면접실에서 퇴장 시켰습니다.");
                                    toast.setGravity(Gravity.TOP, 0, 300);
                                    toast.show();
                                    InterviewLiveActivity.this.sendBroadcast(new Intent("BC_PUBLISH_VIDEO_INTERVIEW"));
                                    InterviewLiveActivity.this.finish();
                                }, 1000);
                            }
                        }
                    } else {
                        // Unknown moderator "//" commands are ignored; plain moderator text is
                        // stored like anyone else's.
                        if (!memberMsg.startsWith("//")) {
                            addChatRoomData();
                        }
                    }
                }
            } else {
                if (!memberMsg.startsWith("//")) {
                    addChatRoomData();
                }
            }
        } catch (Exception ex) {
            Log2.e("error:" + ex.getMessage());
        }
    };

    /**
     * Appends the latest signal to the app-wide chat list, creating it if needed. The message
     * counts as this user's only when both userseq and rand match, so the same account on another
     * device appears as someone else. Each call ends with a BC_ADD_CHAT_MESSAGE broadcast so the
     * chat screen can refresh.
     */
    private void addChatRoomData() {
        if (SelfviewApplication.chatRoomsArrayList == null) {
            SelfviewApplication.chatRoomsArrayList = new ArrayList<DaoChatRooms>();
        }
        Log2.i("memberMsg:" + memberMsg);
        daoChatRooms = new DaoChatRooms();
        if (localDataStore.getMemberSeq().equals(memberUserseq) && memberIdNumber.equals(MYID_NMBR)) {
            daoChatRooms.setMyName(memberName);
            daoChatRooms.setMyMsg(memberMsg);
            daoChatRooms.setMine(true);
        } else {
            daoChatRooms.setYourName(memberName);
            daoChatRooms.setYourMsg(memberMsg);
            daoChatRooms.setMine(false);
        }
        daoChatRooms.setMessageReceivedTime(System.currentTimeMillis());
        daoChatRooms.setTarget(memberTarget);
        SelfviewApplication.chatRoomsArrayList.add(daoChatRooms);

        // In the foreground, the message is previewed as "name:text" for 3 seconds and the dot is
        // shown. Each message posts its own hide on the shared handler.
        if (!isBackground) {

            imgNotifyNewMsg.setVisibility(View.VISIBLE);
            txtNewMsg.setText(memberName + ":" + memberMsg);
            txtNewMsg.setVisibility(View.VISIBLE);

            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(() -> {
                txtNewMsg.setVisibility(View.GONE);
                txtNewMsg.setText("");
            }, 3000);
        }

        sendBroadcast(new Intent("BC_ADD_CHAT_MESSAGE"));
    }

    /**
     * Created on first preview and reused for every preview hide.
     */
    private Handler handler;

    /**
     * The null check prevents registering twice. BC_SEND_CHAT_MESSAGE relays text from the chat
     * screen through this activity's chat session, and BC_FINISH_VIDEO_INTERVIEW tears the room
     * down and finishes.
     */
    private void registerReceiver() {
        if (mReceiver != null) return;
        final IntentFilter filter = new IntentFilter();
        filter.addAction("BC_SEND_CHAT_MESSAGE");
        filter.addAction("BC_FINISH_VIDEO_INTERVIEW");

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("BC_SEND_CHAT_MESSAGE")) {
                    String data = intent.getStringExtra("msg");
                    sendChatMessage(data);
                } else if (intent.getAction().equals("BC_FINISH_VIDEO_INTERVIEW")) {
                    clearInterviewRoom();
                    finish();
                }
            }
        };

        registerReceiver(mReceiver, filter);
    }

    /**
     * Resetting mReceiver to null makes a second call, such as from repeated clearInterviewRoom
     * runs, do nothing.
     */
    private void unregisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
