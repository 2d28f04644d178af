package com.lorlelix.selfview2;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView of the information square. InformationSquare's page hooks call into it: it hides ad
 * blocks once per page after the page has finished, and follows the activity's pause and resume.
 */
public class CustomWebView extends WebView {

	/**
	 * Hides the elements that ad blocks usually carry (ad iframes and ad containers).
	 */
	private static final String AD_SWEEP = "javascript:(function(){"
			+ "var s=['iframe[src*=\"ad\"]','[id^=\"ad_\"]','[class^=\"ad_\"]','.adsbygoogle'];"
			+ "for(var i=0;i<s.length;i++){var e=document.querySelectorAll(s[i]);"
			+ "for(var j=0;j<e.length;j++){e[j].style.display='none';}}})()";

	private boolean mIsAdSwept = false;

	public CustomWebView(Context context) {
		super(context);
		initializeOptions();
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeOptions();
	}

	private void initializeOptions() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}

	/**
	 * Called from onPageStarted: a new page is loading, so it has not been swept yet.
	 */
	public void notifyPageStarted() {
		mIsAdSwept = false;
	}

	/**
	 * Runs the ad sweep once per page, after it has finished loading.
	 */
	public void loadAdSweep() {
		if (!mIsAdSwept) {
			mIsAdSwept = true;
			loadUrl(AD_SWEEP);
		}
	}

	public void doOnPause() {
		onPause();
	}

	public void doOnResume() {
		onResume();
	}
}
