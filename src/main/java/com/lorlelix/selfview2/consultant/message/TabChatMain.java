/*
 * Loads the signed-in member's profile from a server and, once it arrives, builds a three-page
 * chat pager with tab headers. onCreate wires the views and calls tryFind, which fills the shared
 * postParameters list and starts RetriveTask. The task posts those parameters off the UI thread
 * and hands the response text to processEntity. processEntity sets the static userId and userName
 * and then attaches the pager adapter, so the pages exist only after a successful load. The
 * progress dialog shown before the request is dismissed on every path through processEntity.
 */
package com.lorlelix.selfview2.consultant.message;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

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

public class TabChatMain extends FragmentActivity {

    private SendBirdChatPagerAdapter _adapter;
    private ViewPager _mViewPager;

    private LocalDataStore localDataStore;
    private ProgressDialog progressDialog;
    public static String appKey = "YOUR_SENDBIRD_APP_KEY";
    /**
     * Shared between threads: tryFind rebuilds this list on the UI thread before starting the
     * task, and the task reads it in doInBackground, so it must be complete before execute is
     * called.
     */
    private ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

    /**
     * Set by processEntity after a successful load and kept for the life of the process; both
     * fields stay empty until then.
     */
    public static String userId = "";
    public static String userName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.sendbird_tab_main);

        localDataStore = LocalDataStore.getInstance(this);

        // Dialogs in this class use the hosting parent activity as their context, so this activity
        // is expected to run embedded inside a parent.
        progressDialog = new ProgressDialog(getParent());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        ((LinearLayout) findViewById(R.id.tabmenu1)).setOnClickListener(onTabSelect);

        ((LinearLayout) findViewById(R.id.tabmenu2)).setOnClickListener(onTabSelect);

        ((LinearLayout) findViewById(R.id.tabmenu3)).setOnClickListener(onTabSelect);

        _mViewPager = (ViewPager) findViewById(R.id.viewpager);

        tryFind();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to this screen resets the shared tab index held by TabMain to 0.
        TabMain.G_TAB_INDEX = 0;

    }

    private void tryFind() {
        String realseq = "";
        try {
            // If encryption throws, the exception is only logged and realseq stays empty, so the
            // request still goes out with an empty userseq.
            realseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "AES256_KEY_PLACEHOLDER_32_BYTES_");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        try {
            // The cipher output is URL-encoded here, and UrlEncodedFormEntity encodes every
            // parameter again when the body is built.
            realseq = URLEncoder.encode(realseq, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Shown before the request starts; each branch of processEntity dismisses it.
        progressDialog.show();

        postParameters = new ArrayList<NameValuePair>();

        postParameters.add(new BasicNameValuePair("userseq", realseq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        Log2.i("MemberSeq:" + localDataStore.getMemberSeq());

        String loadUrl;
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            loadUrl = "https://203.0.113.10/ajax/app.loadpersonalinfo.ajax.php";
        } else {
            // the top-level domain is swapped for the configured third-level domain
            loadUrl = "https://" + localDataStore.getSchoolCode() + ".service.example/ajax/app.loadpersonalinfo.ajax.php";
            // replace changes every occurrence of the text, including any inside the school code.
            loadUrl = loadUrl.replace("example", localDataStore.getThirdDomain());
        }
        // Runs asynchronously; tryFind returns at once and the result comes back on the UI thread
        // through onPostExecute.
        new RetriveTask().execute(loadUrl);
    }

    /**
     * Performs the POST on a worker thread and returns the response body, or null when the request
     * or the body read fails.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... mUrl) {
            String res = null;
            HttpClient mClient = new DefaultHttpClient();
            // Both the connect and the read timeouts are 10000 ms, so a stalled server ends the
            // attempt after about 10 seconds per phase.
            HttpConnectionParams.setConnectionTimeout(mClient.getParams(), 10000); //Timeout Limit

            HttpConnectionParams.setSoTimeout(mClient.getParams(), 10000);

            HttpPost mPost = new HttpPost(mUrl[0]);

            try {
                // If encoding fails, the post is sent with no form body.
                mPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse mResponse = null;

            try {
                // Any network or protocol exception leaves mResponse null, which ends as a null
                // result and the server_error toast.
                mResponse = mClient.execute(mPost);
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

            HttpEntity httpEntity = mResponse != null ? mResponse.getEntity() : null;

            if (httpEntity != null) {
                try {
                    // EntityUtils decodes with the charset the response declares, falling back to
                    // ISO-8859-1 when none is given.
                    res = EntityUtils.toString(httpEntity);
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return res;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so processEntity can touch views and dialogs; a null result
            // is handled inside it.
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

    /**
     * Shows the server's message in an alert with a single Close button that only dismisses it.
     */
    private void Dialog(String text) {
        Log2.i("content:" + text);
        AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(text).setNegativeButton(
                getString(R.string.button_Close),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void processEntity(String res) throws IllegalStateException, IOException {

        try {
            Log2.i("res : " + res);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null body means the request or the read failed, so the user gets a generic server
        // error.
        if (res == null) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            return;
        }

        try {
            JSONObject objs = new JSONObject(res);

            // getString throws JSONException when "result" or "resulttext" is missing, which lands
            // in the catch below with the same toast as a null body.
            String result = objs.getString("result").toString();
            String resultText = objs.getString("resulttext").toString();

            progressDialog.dismiss();

            // Only "0" is treated as failure, and resulttext is shown to the user; any other value
            // counts as success.
            if (result.equals("0")) {
                Dialog(resultText);
            } else {
                // optString returns "" for missing keys, so only the length check matters below.
                String name = objs.optString("name").toString();
                String email = objs.optString("email").toString();
                String userid = objs.optString("userid").toString();

                // Falls back to the email when userid is empty, e.g.
                // {"result":"1","resulttext":"","userid":"","email":"a@b"} gives userId "a@b".
                if(userid != null && userid.length() > 0) {
                    userId = userid;
                } else {
                    userId = email;
                }

                userName = name;

                // Registers the indicator listener before the adapter is attached; on failure no
                // adapter is ever set and the pager stays empty.
                setTab();

                _adapter = new SendBirdChatPagerAdapter(getSupportFragmentManager());
                _mViewPager.setAdapter(_adapter);
                _mViewPager.setCurrentItem(0);

            }

        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Maps the three header views to pages 0, 1 and 2; any other view id is ignored.
     */
    private View.OnClickListener onTabSelect = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            if (id == R.id.tabmenu1) {
                _mViewPager.setCurrentItem(0);
            } else if (id == R.id.tabmenu2) {
                _mViewPager.setCurrentItem(1);
            } else if (id == R.id.tabmenu3) {
                _mViewPager.setCurrentItem(2);
            }

        }

    };

    /**
     * Keeps exactly one indicator visible, the one for the selected page. Positions outside 0–2
     * leave the indicators unchanged, and calling this again replaces the earlier listener.
     */
    private void setTab() {
        _mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the activity is not finished directly. Yes releases the status
        // timer and then kills the whole process; No only closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.notifications)).
                    setMessage(getString(R.string.exit)).
                    setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            StatusTimer.getInstance(localDataStore).release();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).setNegativeButton(getString(R.string.button_No), null).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
