/*
 * Shows a swipeable three-page guide before a live interview room. Moving on asks for camera
 * permission, then microphone permission, and only then opens the interview screen with the same
 * extras this activity received. The back button, the back key and onStop each post a leave
 * request for the room on a background task. The intent extras read in onCreate are the shared
 * state that next() forwards and leaveRoom() sends. The permission requests are chained: the
 * camera grant starts the audio request, and only the audio grant reaches next().
 */
package com.lorlelix.selfview2.live;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.util.LocalDataStore;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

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

public class LiveInterviewUserGuide extends FragmentActivity {
    LocalDataStore localDataStore;

    /**
     * Copied from the launching intent in onCreate and forwarded unchanged to the interview
     * screen; seq also names the room in the leave request.
     */
    String dateTime;
    String seq;
    String always;
    /**
     * Defaults to false when the launching intent has no "push" extra.
     */
    boolean isPush;

    /**
     * Filled by leaveRoom() just before RetriveTask runs; each RetriveTask keeps the list that was
     * current when it was created instead of taking the parameters as arguments.
     */
    ArrayList<NameValuePair> postParameters;
    /**
     * Supplies the guide pages shown by mPager, with the circle indicator tracking the current
     * page.
     */
    LiveInterviewUserGuideFragmentAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_circles3);

        localDataStore = LocalDataStore.getInstance(this);

        Intent intent = getIntent();
        dateTime = intent.getStringExtra("dateTime");
        seq = intent.getStringExtra("seq");
        always = intent.getStringExtra("always");
        isPush = intent.getBooleanExtra("push", false);

        ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
        ImageButton next_btn = (ImageButton) findViewById(R.id.next_btn);
        // Sends the leave request before finishing, so the request is queued while the activity
        // still exists.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveRoom();
                finish();
            }
        });

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for camera permission first; only its grant, handled by
                // permissionlistener1, goes on to the microphone request.
                TedPermission.with(LiveInterviewUserGuide.this).setPermissionListener(permissionlistener1)
                        .setRationaleMessage("\uB3D9\uC601\uC0C1 \uC751\uB2F5\uC744 \uB179\uD654\uD558\uAE30 \uC704\uD574\uC11C \uB9C8\uC774\uD06C\uC640 \uCE74\uBA54\uB77C \uC811\uADFC\uAD8C\uD55C\uC5D0 \"\uC2B9\uC778\" \uD574\uC918\uC57C \uD569\uB2C8\uB2E4.")
                        .setDeniedMessage("\uACC4\uC18D\uD558\uB824\uBA74 \uC124\uC815 > \uC571 > " +  getString(R.string.app_name) + " > \uAD8C\uD55C\uC73C\uB85C \uC774\uB3D9\uD558\uC5EC \uB9C8\uC774\uD06C\uC640 \uCE74\uBA54\uB77C \uC811\uADFC\uC744 \uC2B9\uC778\uD574 \uC8FC\uC138\uC694.")
                        .setPermissions(Manifest.permission.CAMERA).check();
            }
        });
        mAdapter = new LiveInterviewUserGuideFragmentAdapter(getSupportFragmentManager());

        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
        mIndicator = indicator;

        indicator.setViewPager(mPager);
        indicator.setSnap(true);
    }

    /**
     * Second link of the chain: a camera grant leads to the audio request, while a denial does
     * nothing and the user stays on the guide.
     */
    PermissionListener permissionlistener1 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            TedPermission.with(LiveInterviewUserGuide.this).setPermissionListener(permissionlistener2)
                    .setRationaleMessage("\uB3D9\uC601\uC0C1 \uC751\uB2F5\uC744 \uB179\uD654\uD558\uAE30 \uC704\uD574\uC11C \uB9C8\uC774\uD06C\uC640 \uCE74\uBA54\uB77C \uC811\uADFC\uAD8C\uD55C\uC5D0 \"\uC2B9\uC778\" \uD574\uC918\uC57C \uD569\uB2C8\uB2E4.")
                    .setDeniedMessage("\uACC4\uC18D\uD558\uB824\uBA74 \uC124\uC815 > \uC571 > " +  getString(R.string.app_name) + " > \uAD8C\uD55C\uC73C\uB85C \uC774\uB3D9\uD558\uC5EC \uB9C8\uC774\uD06C\uC640 \uCE74\uBA54\uB77C \uC811\uADFC\uC744 \uC2B9\uC778\uD574 \uC8FC\uC138\uC694.")
                    .setPermissions(Manifest.permission.RECORD_AUDIO).check();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

        }
    };

    /**
     * The only route to next(): reached only after both camera and audio have been granted.
     */
    PermissionListener permissionlistener2 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            next();
        }
        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

        }
    };

    private void next() {
        Intent intent = new Intent(LiveInterviewUserGuide.this, InterviewLiveActivity.class);
        intent.putExtra("dateTime", dateTime);
        intent.putExtra("seq", seq);
        intent.putExtra("always", always);
        intent.putExtra("Classification", "VIEW_MORE");
        intent.putExtra("push", isPush);
        // CLEAR_TOP removes any activities above an existing InterviewLiveActivity in the task,
        // and finish() below takes the guide off the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Posts form parameters to a URL on a background thread and returns the body as a string, or
     * null on any failure.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        /**
         * A field initializer runs when the task is constructed, so it captures the list
         * leaveRoom() has just built; a later leaveRoom() makes a new list and leaves this one
         * untouched.
         */
        private final ArrayList<NameValuePair> taskParameters = postParameters;

        @Override
        protected String doInBackground(String... urls) {
            String result = null;

            HttpClient httpClient = new DefaultHttpClient();
            // Timeouts in milliseconds: 20 s to connect and 8 s of socket inactivity while
            // reading.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);
            HttpPost httpPost = new HttpPost(urls[0]);

            try {
                // Encodes the pairs as a UTF-8 form body; if that throws, the request goes out
                // without a body.
                httpPost.setEntity( new UrlEncodedFormEntity(taskParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Every network or parse failure is only printed, so result stays null in those cases.
            try {
                HttpResponse response = httpClient.execute(httpPost);
                if (response.getEntity() != null) {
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
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on failure, releasing the connection manager that belongs to
                // this client.
                httpClient.getConnectionManager().shutdown();
            }
            return result;
        }

        /**
         * The server reply is not used, so the request is fire-and-forget.
         */
        @Override
        protected void onPostExecute(final String result) {

        }
    }

    /**
     * Builds the leave parameters: the member id under "professorseq" for PROFESSOR members and
     * "userseq" for all others, plus the room seq and mode "app". It then posts them to an
     * end-of-room endpoint.
     */
    private void leaveRoom() {
        postParameters = new ArrayList<NameValuePair>();
        if(localDataStore.getMemberType().equals("PROFESSOR")) {
            postParameters.add(new BasicNameValuePair("professorseq", localDataStore.getMemberSeq()));
        }  else {
            postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        }
        postParameters.add(new BasicNameValuePair("roomseq", seq));
        postParameters.add(new BasicNameValuePair("mode", "app"));

        String url = "";
        // The CN login language uses one fixed host; every other language builds the host from the
        // school code.
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            url = "https://203.0.113.10/live/ajax/require_end.ajax.php";
        } else {
            url = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/live/ajax/require_end.ajax.php";
            // String.replace swaps every occurrence of the literal "co.kr", including one inside
            // the school code, for the stored third domain.
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }
        // Each call starts a new task, so each leaveRoom() sends its own request.
        new RetriveTask().execute(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same leave-then-finish path as the back button before the event is
        // passed on.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            leaveRoom();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        // onStop also fires after next() or a back path has finished the activity, and when the
        // app leaves the screen, so leaveRoom() runs in those cases too.
        super.onStop();
        leaveRoom();
    }
}
