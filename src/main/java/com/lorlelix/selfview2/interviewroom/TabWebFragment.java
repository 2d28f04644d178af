package com.lorlelix.selfview2.interviewroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

/**
 * Tab of the classroom detail that shows one of the room's web pages (the answer chart, or the
 * page for sending answers). With reloadOnResume the page is loaded again each time the tab comes
 * back, so what was sent meanwhile shows; reload() does the same on demand.
 */
public class TabWebFragment extends Fragment {
	private Context rootActivity = null;

	private String mUrl = "";
	private boolean mReloadOnResume = false;
	private WebView webView = null;
	private View loadingSpinner = null;

	public TabWebFragment() {
	}

	public TabWebFragment(Context activity, String url, boolean reloadOnResume) {
		rootActivity = activity;
		mUrl = url;
		mReloadOnResume = reloadOnResume;
	}

	public static Fragment newInstance(Context activity, String url, boolean reloadOnResume) {
		return new TabWebFragment(activity, url, reloadOnResume);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_webview, container, false);

		loadingSpinner = viewGroup.findViewById(R.id.loadingSpinner);
		webView = (WebView) viewGroup.findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadingSpinner.setVisibility(View.VISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				loadingSpinner.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});

		Log2.i("url:" + mUrl);
		webView.loadUrl(mUrl);

		return viewGroup;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mReloadOnResume && webView != null && webView.getUrl() != null) {
			webView.reload();
		}
	}

	public void reload() {
		if (webView != null) {
			webView.loadUrl(mUrl);
		}
	}
}
