/*
 * Receives Firebase Cloud Messaging pushes, stores refreshed registration tokens, and turns data
 * messages into system notifications. For a signed-in member (non-empty member seq), a data
 * message carrying a "message" field becomes a notification. A "live_require" type received while
 * the app is in the foreground also starts a background POST for the member's pending request
 * list. The reply is parsed on the main thread: if requests are pending and no call dialog is
 * open, the first one is handed to PushCallDialog; otherwise an open dialog is closed. The form
 * fields live in a field that checkMyRequestList fills just before the task starts, and the task
 * reads them.
 */
package com.lorlelix.selfview2.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Set;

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

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_ID = "selfview_channel";

    /**
     * Shared by all instances in the process and starting at 0 on each process start; it serves as
     * both the pending-intent request code and the notification ID, and advances by one per
     * notification.
     */
    private static int NOTIFY_ID = 0;
    /**
     * Filled by checkMyRequestList on the calling thread, then read by RetriveTask on its worker
     * thread.
     */
    private ArrayList<NameValuePair> postParameters;
    private LocalDataStore localDataStore;
    /**
     * Cached on first use in handleNow, so later messages skip the cast.
     */
    private static SelfviewApplication application;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Fetched lazily because handleNow and sendNotification both dereference it.
        if (localDataStore == null)
            localDataStore = LocalDataStore.getInstance(this);
        Log2.d("From: " + remoteMessage.getFrom());

        // Only the data payload drives any behaviour; a notification payload, checked below, is
        // only logged.
        if (remoteMessage.getData().size() > 0) {
            Log2.d("Message data payload: " + remoteMessage.getData());
            Log2.d("title: " + remoteMessage.getData().get("title"));
            Log2.d("message: " + remoteMessage.getData().get("message"));
            handleNow(remoteMessage);
        }

        if (remoteMessage.getNotification() != null) {
            Log2.d("Message Notification title: " + remoteMessage.getNotification().getTitle());
            Log2.d("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
       Log2.d("Refreshed token received");
        sendRegistrationToServer(refreshedToken);
    }

    private void handleNow(RemoteMessage remoteMessage) {
        Log2.d("Short lived task is done.");
        // With no member seq stored, the message is dropped entirely, including its notification.
        if(!localDataStore.getMemberSeq().isEmpty()) {
            String type = remoteMessage.getData().get("type");
            if (type != null) {
                Log2.d("type:" + type);
                if (application == null)
                    application = (SelfviewApplication) getApplicationContext();
                // The request-list check runs only while the app is in the foreground; the
                // notification below is posted either way.
                if (!application.isBackground) {
                    if (type.equals("live_require")) {
                        checkMyRequestList();
                    }
                }
            }
            Set<String> keys = remoteMessage.getData().keySet();
            for (String key : keys)
                Log2.i(key + ":" + remoteMessage.getData().get(key));
            // A data message without a "message" field posts no notification.
            if (remoteMessage.getData().get("message") != null) {
                sendNotification(remoteMessage);
            }
        }
    }

    private void sendRegistrationToServer(final String token) {
        if (localDataStore == null)
            localDataStore = LocalDataStore.getInstance(this);
        // The token is stored in every case, but registerPushID is called only when auto-login is
        // on.
        localDataStore.setGcmRegId(token);
        if(localDataStore.getAutoLogin())
            ((SelfviewApplication) getApplicationContext()).registerPushID();
    }

    private void sendNotification(RemoteMessage remoteMessage) {
        String title = remoteMessage.getData().get("title");
        String strMessage = remoteMessage.getData().get("message");
        String type = remoteMessage.getData().get("type");
        Intent intent;
        // Tapping opens TabMain only for an auto-login member; otherwise the pending intent wraps
        // an Intent with no target.
        if(localDataStore.getAutoLogin() && localDataStore.getMemberSeq().length() > 0)
            intent = new Intent(this, TabMain.class);
        else
            intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passes the message type on to the opened screen; it may be null.
        intent.putExtra("type",type);
        // Request code is this notification's ID with FLAG_ONE_SHOT, so each notification has its
        // own pending intent that can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFY_ID /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notify)
                        .setContentTitle(title)
                        .setContentText(strMessage)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; re-creating an existing channel with the
        // same ID does not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name)+" 알림",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // Post-increment: the first notification uses ID 0 (the same value used as the request
        // code above), and the next one uses 1.
        notificationManager.notify(NOTIFY_ID++, notificationBuilder.build());
    }

    /**
     * Builds the form fields for the request-list query, then starts the POST.
     */
    private void checkMyRequestList() {
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("_member_seq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("ismobile", "1"));
        postParameters.add(new BasicNameValuePair("noresult","0"));
        postParameters.add(new BasicNameValuePair("membertype",localDataStore.getMemberType()));

        String constURL ;
        if(localDataStore.getSelectLoginLanguage().equals("CN"))
        {
            constURL = "https://203.0.113.10/ajax/logintimereset.ajax.php";
        }
        else {
            constURL = "https://" + localDataStore.getSchoolCode() + ".video-portal.co.kr.example"
                    + "/ajax/logintimereset.ajax.php";
            constURL = constURL.replace("co.kr", localDataStore.getThirdDomain());
        }
        // The POST runs off the main thread; its reply comes back through onPostExecute on the
        // main thread.
        new RetriveTask().execute(constURL);
    }

    /**
     * Sends the POST to the given URL and returns the body as a String, or null on any failure.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... mUrl) {
            String response = null;
            HttpClient client = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000); // 타임아웃 시간(20초)
            HttpConnectionParams.setSoTimeout(client.getParams(), 8000); // HttpResponse 대기 시간(8초)
            HttpPost post = new HttpPost(mUrl[0]);
            try {
                // If the entity cannot be built, the POST is still sent, but without a body.
                post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            // Every network failure is printed and swallowed, so response stays null and
            // onPostExecute does nothing.
            try {
                HttpResponse execute = client.execute(post);
                if (execute.getEntity() != null) {
                    try {
                        response = EntityUtils.toString(execute.getEntity());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (ConnectTimeoutException ce) {
                ce.printStackTrace();
            } catch (UnknownHostException u) {
                u.printStackTrace();
            } catch (SocketTimeoutException se) {
                se.printStackTrace();
            } catch (ClientProtocolException ce) {
                ce.printStackTrace();
            } catch (HttpHostConnectException he) {
                he.printStackTrace();
            } catch (ConnectException cone) {
                cone.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                // Releases the client's connections whether the request succeeded or not.
                client.getConnectionManager().shutdown();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // Null means the request failed or the reply had no entity.
            if (result != null) {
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

    private void processEntity(String res) throws IllegalStateException, IOException {
        Log2.i("res : " + res);
        int rCount = 0;
        try {
            // Expected shape: "result", "requiredlistcount", and a "requiredlist" array whose
            // entries hold "code", "name" and "userseq".
            JSONObject jsonMainNode = new JSONObject(res);
            String result = jsonMainNode.getString("result").toString();
            // Any result other than "1" leaves any open dialog untouched.
            if (result.equals("1")) {
                try {
                    // A missing or non-numeric count becomes 0. With 0 and no open dialog nothing
                    // happens; with 0 and an open dialog, that dialog is closed.
                    rCount = Integer.parseInt(jsonMainNode.getString("requiredlistcount").toString());
                } catch (Exception e) {
                    rCount = 0;
                }
                if (rCount > 0 && !PushCallDialog.isCalling) {
                    // Only the first pending request is shown. A missing array or field throws
                    // JSONException, which is caught below.
                    JSONObject jsonObject = jsonMainNode.getJSONArray("requiredlist").getJSONObject(0);
                    String livecode = jsonObject.getString("code");
                    String name = jsonObject.getString("name");
                    String userseq = jsonObject.getString("userseq");

                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("livecode", livecode);
                    bundle.putString("userseq", userseq);
                    Intent in = new Intent(getApplicationContext(), PushCallDialog.class);
                    in.putExtras(bundle);
                    // Request code 0 with FLAG_ONE_SHOT; the pending intent is sent at once to
                    // start the dialog from the application context.
                    PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, in, PendingIntent.FLAG_ONE_SHOT);
                    try {
                        pending.send();
                    } catch (PendingIntent.CanceledException e) {
                        // ignored: the call dialog is simply not shown
                    }
                }else if(PushCallDialog.isCalling) {
                    // a call is already showing: close it
                    if(PushCallDialog.instance != null)
                        PushCallDialog.instance.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
