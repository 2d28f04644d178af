/*
 * Opens the page for writing a member's assessment in a WebView and closes the screen once the
 * page signals it is done. onCreate clears cookies, derives a language code, builds the target URL
 * from Intent extras and LocalDataStore, then loads the page and attaches a JavaScript bridge and
 * a WebViewClient. The screen finishes when a loaded page's URL contains "assessment_reg.html?" or
 * when page script calls the bridge's webview_finish. Cookies are cleared again in onStop.
 */
package com.lorlelix.selfview2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

public class WebDirectAssessmentWriting extends BaseActivity {
	LocalDataStore localDataStore;
	WebView webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_direct_assessment);
		localDataStore = LocalDataStore.getInstance(this);
		//기존의 남아있을수 있는 쿠키 삭제
		CookieManager.getInstance().removeAllCookie();
		
		webview = (WebView)findViewById(R.id.webview);
		ImageButton ibBack=(ImageButton)findViewById(R.id.back_btn);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });
        
		Intent i = getIntent();
		String memberseq = i.getStringExtra("memberseq");
		String answersetseq = i.getStringExtra("answersetseq");
		String ncsseq = i.getStringExtra("ncsseq");
		
		String url="";
		
        // Maps the stored app language to the code the page expects: "zh" gives CN, "ko" gives KR,
        // "ja" gives JP, and any other value gives EN.
        String language = localDataStore.getLanguage();
        String lang = "EN";
        if(language.equals("zh")) lang="CN";
        else if(language.equals("ko")) lang="KR";
        else if(language.equals("ja")) lang="JP";
        else lang="EN";
        
        // Unless the login language is CN, the host is built from the school code and domain
        // parts; with CN a fixed host is used instead, with the same paths and parameters.
        if(!localDataStore.getSelectLoginLanguage().equals("CN")){
	        // A non-empty ncsseq selects the pointncs page; a null or empty one selects the plain
	        // point page.
	        if(null!=ncsseq && ncsseq.length()>0)
	        	url = "https://"+localDataStore.getSchoolCode()+"."+localDataStore.getSecondDomain()+"."+localDataStore.getThirdDomain()+"/member/my_view_pointncs.html?no="+answersetseq+"&target="+memberseq+"&userseq="+localDataStore.getMemberSeq()+"&language="+lang;
	        else
	        	url = "https://"+localDataStore.getSchoolCode()+"."+localDataStore.getSecondDomain()+"."+localDataStore.getThirdDomain()+"/member/my_view_point.html?no="+answersetseq+"&target="+memberseq+"&userseq="+localDataStore.getMemberSeq()+"&language="+lang;
        }else{
        	if(null!=ncsseq && ncsseq.length()>0)
	        	url = "https://203.0.113.10/member/my_view_pointncs.html?no="+answersetseq+"&target="+memberseq+"&userseq="+localDataStore.getMemberSeq()+"&language="+lang;
	        else
	        	url = "https://203.0.113.10/member/my_view_point.html?no="+answersetseq+"&target="+memberseq+"&userseq="+localDataStore.getMemberSeq()+"&language="+lang;
        }
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		webview.loadUrl(url);
		// Page script reaches the bridge as the global object named android.
		webview.addJavascriptInterface(new JavaScriptInterface(this), "android");
		webview.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log2.i("url:"+url);
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log2.i("url:"+url);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log2.i("url:"+url);
				super.onPageFinished(view, url);
				// Reaching the registration page counts as completion and closes this screen.
				if( url.contains("assessment_reg.html?") ){
					finish();
				}
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				Log2.i("url:"+url);
				super.onLoadResource(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Log2.i("failingUrl:"+failingUrl);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
	}

    @Override
    protected void onStop() {
        Log2.i("removeAllCookie");
        // Wipes all WebView cookies whenever the screen stops, in the same way as
        // WebDirectAssessment.
        CookieManager.getInstance().removeAllCookie();
        super.onStop();
    }

	
	public class JavaScriptInterface {
        Context mContext;
        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }
 
        /**
         * Page script can close this screen by calling android.webview_finish().
         */
        @JavascriptInterface
        public void webview_finish() {
       	 WebDirectAssessmentWriting.this.finish();
        }
    }
}
