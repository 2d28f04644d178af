package com.lorlelix.selfview2.interviewroom;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorlelix.selfview2.interview_ipshin.util.Log2;

/**
 * Plays a YouTube clip of a classroom question in the app: the "id" extra is the video id taken
 * from the question's embed code, and the embed player fills the screen.
 */
public class YoutubePlayerWebview extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		String id = getIntent().getStringExtra("id");
		Log2.i("id:" + id);

		webView = new WebView(this);
		setContentView(webView);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient());

		webView.loadUrl("https://www.youtube.com/embed/" + id + "?autoplay=1");
	}

	@Override
	protected void onPause() {
		webView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops the sound when the screen closes.
		webView.destroy();
		super.onDestroy();
	}
}
