/*
 * Shows either the terms of use (mode 0) or the privacy policy (mode 1) in a WebView. The page URL
 * carries the stored country code as a query parameter, and the back button simply finishes the
 * activity. WebClient keeps every link the page opens inside the same WebView.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

public class TermsOrPrivacyPolicy  extends BaseActivity{

	
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The mode is read before super.onCreate; it defaults to 0, which means the terms page.
		int mode = intent.getIntExtra("mode", 0);
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.terms_or_privacypolicy_web);
		
		TextView txtTitle = (TextView)findViewById(R.id.txtTitle);
		
		ImageButton newInterviewBtn = (ImageButton)findViewById(R.id.back_btn);
		newInterviewBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// The country code goes unchanged into the "country" query parameter of either page.
		String lang = LocalDataStore.getInstance(getApplicationContext()).getCountryCode();
    	Log2.i("lang:" + lang);
		
    	WebView webView = (WebView)findViewById(R.id.webView);
		webView.setWebViewClient(new WebClient());
		
		String url = null;
		
		switch(mode){
			case 0:
				txtTitle.setText(getString(R.string.terms_or_privacypolicy_terms));
				url = "https://www.interview-app.example/termsapp.php?country="+lang;
				break;
			case 1:
				txtTitle.setText(getString(R.string.terms_or_privacypolicy_privacypolicy));
				url = "https://www.interview-app.example/privacyapp.php?country="+lang;
				break;
			default:
				break;
		}

        Log2.i("url:" + url);
		
		WebSettings webSet = webView.getSettings();
		// JavaScript is enabled before loadUrl so the page's scripts can run on its first load.
		webSet.setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
	
	/**
	 * Loading the URL in the same view and returning true keeps navigation inside this screen
	 * instead of handing it to another app.
	 */
	class WebClient extends WebViewClient {  
	    @Override  
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {      
	            view.loadUrl(url);  
	        return true;  
	    }  
	}
}
