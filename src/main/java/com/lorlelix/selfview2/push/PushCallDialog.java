/*
 * Shows an incoming consultation request as a title-less activity and lets the user accept or
 * reject it. While the ringer is in normal mode, the default ringtone loops on the media stream at
 * the ring volume. Accepting opens InterviewLiveStart with the live code; rejecting posts a cancel
 * request to the server; with no answer, a timer closes the dialog after one minute. The static
 * isCalling and instance fields are shared with the messaging service, which uses them to avoid
 * stacking dialogs and to close the current one. onDestroy stops the sound, restores the saved
 * media volume, and clears the statics only while this activity is still the published instance.
 */
package com.lorlelix.selfview2.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.live.InterviewLiveStart;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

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

public class PushCallDialog extends Activity {

    private Timer wait_timer;
    private TimerTask wait_timerTask;
    /**
     * Assigned nowhere in the code shown; only the MediaPlayer plays sound.
     */
    private SoundPool sound;
    private MediaPlayer player;
    private AudioManager mAudioManager;
    private int streamId;
    private LocalDataStore localDataStore;
    private ArrayList<NameValuePair> postParameters;
    /**
     * The media volume saved before ringing, which onDestroy writes back.
     */
    private int currentMediaVolume = 0;
    private int newMediaVolume = 0;
    /**
     * Set true in onCreate; cleared by each close path (accept, reject, timeout) and by onDestroy.
     */
    public static boolean isCalling;
    /**
     * Read by the messaging service so it can close this dialog from outside.
     */
    public static PushCallDialog instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.push_call_dialog);
        instance = this;

        localDataStore = LocalDataStore.getInstance(this);
        // The launcher must supply name, livecode and userseq as extras; with no extras at all,
        // getString is called on null.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("name");
        TextView txtName = (TextView) findViewById(R.id.txtName);
        String livecode = bundle.getString("livecode");
        String userseq = bundle.getString("userseq");
        TextView txtHello = txtName;
        // Shows the requester's name followed by a fixed label.
        txtHello.setText(name+"의 상담 요청");

        mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // In silent or vibrate mode no player is created, so onDestroy also leaves the media
        // volume unchanged.
        if(mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // play the ringtone on the media stream at ring volume; the media volume is restored in onDestroy
            currentMediaVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // The ring stream's current volume is scaled to the media stream's range.
            newMediaVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING)
                    * mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            // Integer division truncates: ring 5 of 7 with a media maximum of 15 gives 5*15/7 =
            // 75/7 = 10.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newMediaVolume,0);
            player = MediaPlayer.create(this, Settings.System.DEFAULT_RINGTONE_URI);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Loops until onDestroy stops it, so the sound lasts as long as the dialog is shown.
            player.setLooping(true);
            player.start();
        }

        isCalling = true;

        final Button Ok = (Button) findViewById(R.id.dlg_ok);

        Ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Accepting hands only the live code on to InterviewLiveStart.
                Intent in = new Intent(PushCallDialog.this, InterviewLiveStart.class);
                in.putExtra("livecode",livecode);
                startActivity(in);
                finish();
                // The flags are cleared right away so a new message can open a dialog before
                // onDestroy runs, and onDestroy clears them only while this dialog is still published.
                isCalling = false;
                instance = null;
            }
        });
        final Button Cancel = (Button) findViewById(R.id.dlg_cancel);

        Cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The cancel POST starts before finish, and its task keeps running after the
                // activity closes.
                rejectRequest(userseq);
                finish();
                isCalling = false;
                instance = null;
            }
        });
        // close the call dialog automatically after one minute
        wait_timer = new Timer();
        // Runs on the Timer's own thread, not the main thread.
        wait_timerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                finish();
                isCalling = false;
                instance = null;
            }
        };
        // The delay is in milliseconds.
        wait_timer.schedule(wait_timerTask, 60000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timeout from firing after an earlier close by accept or reject.
        if(wait_timer!=null) wait_timer.cancel();
        wait_timer = null;

        if( player != null )
        {
            // Only when ringing started does the saved media volume need restoring.
            player.stop();
            player.release();
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentMediaVolume,0);
        }
        // If a newer dialog has already replaced instance, its flags are left as they are.
        if (instance == this) {
            isCalling = false;
            instance = null;
        }
    }
    private void rejectRequest(String userseq) {
        postParameters = new ArrayList<NameValuePair>();

        // The signed-in member's seq is sent as the rejecting party, together with the requester's
        // userseq.
        postParameters.add(new BasicNameValuePair("Professorseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("userseq",userseq));
        String constURL;
        // Picks the server the same way as the messaging service: "CN" uses a fixed address;
        // otherwise the school host is built and "co.kr" is replaced by the third domain.
        if(localDataStore.getSelectLoginLanguage().equals("CN"))
        {
            constURL = "https://203.0.113.10/ajax/dream.user_liveinterview_cancel.ajax.php";
        }
        else
        {
            constURL = "https://" + localDataStore.getSchoolCode() + ".video-portal.co.kr.example"
                + "/ajax/dream.user_liveinterview_cancel.ajax.php";
            constURL = constURL.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(constURL);
    }
    /**
     * Same POST helper as in the messaging service: it returns the reply body, or null after a
     * swallowed failure.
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
                // If the entity cannot be built, the POST is sent without a body.
                post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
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
                // The connection is shut down whatever the outcome.
                client.getConnectionManager().shutdown();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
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

    /**
     * Logs the reply to the cancel request and parses it; a JSON error is only printed, and
     * nothing on screen depends on the result.
     */
    private void processEntity(String res) throws IllegalStateException, IOException {
        Log2.i("res : " + res);
        try {
            JSONObject jsonMainNode = new JSONObject(res);
            String result = jsonMainNode.getString("result").toString();
            if(result.equals("1"))
            {
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
