package com.lorlelix.selfview2.game;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlelix.selfview2.databinding.HelpBinding;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

/**
 * How a game is played: the game's help page ("url" extra) in a full-screen web view. Back
 * closes it.
 */
public class GameHelp extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelpBinding binding = HelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        Log2.i("url:" + url);

        WebView webView = binding.helpContents;
        WebSettings set = webView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setDomStorageEnabled(true);
        set.setAllowFileAccess(false);
        set.setLoadWithOverviewMode(true);
        set.setUseWideViewPort(true);
        // The help page's own links stay in this view.
        webView.setWebViewClient(new WebViewClient());

        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
