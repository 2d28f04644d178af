/*
 * Hosts the main web screen in a CustomWebView and offers logout and app exit. onCreate loads
 * constants from resources and gives Controller the default shared preferences, which the web view
 * client reads after each page load to decide whether to run loadAdSweep. The logout button turns
 * off auto-login and returns to LoginAccountActivity. Back asks before releasing the status timer
 * and killing the process. The activity's resume and pause are passed on to the web view.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Constants;
import com.lorlelix.util.Controller;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

public class InformationSquare extends BaseActivity {

    LocalDataStore localDataStore;
    CustomWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information_square);
        Constants.initializeConstantsFromResources(this);
        // Must run before any page finishes loading, because onPageFinished reads the
        // "AdBlockerEnable" flag from these preferences.
        Controller.getInstance().setPreferences(PreferenceManager.getDefaultSharedPreferences(this));
        localDataStore = LocalDataStore.getInstance(this);

        Button btnLogout = (Button)findViewById(R.id.btnLogout);

        btnLogout.setOnClickListener(v -> {
            // Auto-login is turned off before leaving, so the login screen does not sign the user
            // straight back in.
            localDataStore.setAutoLogin(false);
            Intent intent = new Intent(this, LoginAccountActivity.class);
            // CLEAR_TOP with SINGLE_TOP removes the activities above an existing
            // LoginAccountActivity and gives it this intent instead of creating a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        });

        webview = (CustomWebView) findViewById(R.id.webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log2.i("url:" + url);
                // The custom view is notified before the base handler runs for every page start.
                webview.notifyPageStarted();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log2.i("url:" + url);

                // The flag defaults to true, so the sweep runs unless the preference was
                // explicitly set to false.
                if (Controller.getInstance().getPreferences().getBoolean("AdBlockerEnable", true)) {
                    webview.loadAdSweep();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Log2.i("url:" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError (WebView view, int errorCode, String description, String failingUrl){
                Log2.i("failingUrl:" + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log2.i("requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Back key asks whether to quit the app.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.notifications))
                    .setMessage(getString(R.string.exit))
                    .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The timer is released before the process is killed, because
                            // killProcess ends the app at once without running the usual activity
                            // teardown.
                            StatusTimer.getInstance(localDataStore).release();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .setNegativeButton(getString(R.string.button_No), null)
                    .show();
            // Returning true consumes back, so the activity stays open while the dialog asks; "No"
            // just closes the dialog.
            return true;
        }
        // Other keys reach super.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        // The web view is resumed before the base onResume and paused before the base onPause.
        webview.doOnResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webview.doOnPause();
        super.onPause();
    }

}
