/*
 * Renders an HTML snippet passed in the Intent's "qrcode" extra in a WebView, with a back button
 * that closes the screen, and clears all WebView cookies whenever the screen stops.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.lorlelix.util.BaseActivity;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

public class WebQRCode extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_qrcode);
        WebView webview = (WebView)findViewById(R.id.webview);
        ImageButton ibBack=(ImageButton)findViewById(R.id.back_btn);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent i = getIntent();
        String url = i.getStringExtra("qrcode");
        // The extra is treated as HTML markup rather than an address and is decoded as UTF-8.
        webview.loadData(url, "text/html", "UTF-8");
    }

    @Override
    protected void onStop() {
        Log2.i("removeAllCookie");
        // Clears cookies for every WebView in the app, not only this one.
        CookieManager.getInstance().removeAllCookie();
        super.onStop();
    }
}
