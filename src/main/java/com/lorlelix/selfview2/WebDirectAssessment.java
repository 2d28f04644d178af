/*
 * Shows one member's assessment page in a WebView. The HTTPS address is built from the school code
 * and domain parts held in LocalDataStore plus the "seq" and "answersetseq" Intent extras.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

public class WebDirectAssessment extends BaseActivity {
	LocalDataStore localDataStore;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_direct_assessment);
		localDataStore = LocalDataStore.getInstance(this);
		WebView webview = (WebView)findViewById(R.id.webview);
		ImageButton ibBack=(ImageButton)findViewById(R.id.back_btn);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });
        Intent i = getIntent();
			String seq = i.getStringExtra("seq");
			String answersetseq = i.getStringExtra("answersetseq");
			// The host is schoolCode.secondDomain.thirdDomain; answersetseq becomes the seq
			// parameter and the member seq becomes u_seq.
			String url = "https://"+localDataStore.getSchoolCode()+"."+localDataStore.getSecondDomain()+"."+localDataStore.getThirdDomain()+"/member/assessment_view.html?seq="+answersetseq+"&u_seq="+seq;
			WebSettings settings = webview.getSettings();
			settings.setJavaScriptEnabled(true);
			webview.loadUrl(url);
	}

    @Override
    protected void onStop() {
        Log2.i("removeAllCookie");
        // Runs every time the activity stops, including when another screen covers it, and clears
        // every WebView cookie in the app, not only those of this page.
        CookieManager.getInstance().removeAllCookie();
        super.onStop();
    }
}
