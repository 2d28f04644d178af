package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorlelix.util.BaseActivity;

/**
 * The HTML text of a recommended reading ("source" extra) on a whole screen, with zoom.
 */
public class WebRecommendedReading extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_common);

		Intent i = getIntent();
		String source = i.getStringExtra("source");

		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setText(getString(R.string.RecommendedReading_Title));

		ImageButton ibBack = (ImageButton) findViewById(R.id.back_btn);
		ibBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		WebView webview = (WebView) findViewById(R.id.webview);
		WebSettings websettings = webview.getSettings();
		websettings.setJavaScriptEnabled(true);
		websettings.setDefaultTextEncodingName("UTF-8");
		websettings.setSupportZoom(true);
		websettings.setBuiltInZoomControls(true);

		// Same loading as the preview in RecommendedReadingDatail: the charset goes in the MIME type.
		// loadData reads the data as a URL, so '%' and '#' are escaped to reach the page as written.
		webview.loadData(source == null ? "" : source.replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", null);
	}
}
