/*
 * Opens a web page in a WebView with a title bar and a back button, taking the address and an
 * optional title from the launching Intent's "url" and "title" extras.
 */
package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorlelix.util.BaseActivity;

public class WebCommon extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_common);
		
		Intent i = getIntent();
		String url = i.getStringExtra("url");
		String title = i.getStringExtra("title");
		
		TextView txtTitle=(TextView)findViewById(R.id.txtTitle);
		ImageButton ibBack=(ImageButton)findViewById(R.id.back_btn);
		
        // Without a title extra, the layout's default text stays.
        if(title!=null)
        	txtTitle.setText(title);
        
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });
        
		//리소스에서 웹뷰 가져오기
		WebView webview = (WebView)findViewById(R.id.webview);
		
		WebSettings websettings;
		//웹뷰 설정얻어오기
		websettings = webview.getSettings();
		//자바스크립트 사용가능하도록 설정
		websettings.setJavaScriptEnabled(true);
		websettings.setDomStorageEnabled(true);
		// Pages may run JavaScript and use DOM storage, but the WebView may not read local files.
		websettings.setAllowFileAccess(false);
		websettings.setSupportZoom(true);
		websettings.setBuiltInZoomControls(true);
		websettings.setJavaScriptCanOpenWindowsAutomatically(true);
		websettings.setLoadWithOverviewMode(true);
		websettings.setUseWideViewPort(true);
		
		// Passing true also drops disk-cached files, so each opening fetches the page fresh and
		// starts with an empty back history.
		webview.clearCache(true);
		webview.clearHistory();
		
		webview.loadUrl(url);
	}
}
