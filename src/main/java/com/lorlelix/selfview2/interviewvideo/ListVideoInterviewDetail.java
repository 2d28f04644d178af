package com.lorlelix.selfview2.interviewvideo;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One answer-case video. The caller has already fetched app.interviewqa.detail and passes the raw
 * reply as "JSON"; its "detail" object holds the question ("subject"), the answer video ("url", a
 * path on the school host or a full URL), the thumbnail ("imagesrc"), the commentary ("content")
 * and the view count ("viewcount"). CATEGORY, TYPE, SEQ and QUSEQ name the entry.
 */
public class ListVideoInterviewDetail extends Activity {

	LocalDataStore localDataStore;

	ImageView image;
	ImageView imgExpand;
	VideoView video;
	String videoUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_videointerview_detail);

		localDataStore = LocalDataStore.getInstance(this);

		Intent intent = getIntent();
		String json = intent.getStringExtra("JSON");
		Log2.i("CATEGORY:" + intent.getStringExtra("CATEGORY") + ",TYPE:" + intent.getStringExtra("TYPE")
				+ ",SEQ:" + intent.getStringExtra("SEQ") + ",QUSEQ:" + intent.getStringExtra("QUSEQ"));

		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		TextView txtQuestion = (TextView) findViewById(R.id.txtQuestion);
		TextView txtContent = (TextView) findViewById(R.id.txtContent);
		TextView txtPlayCount = (TextView) findViewById(R.id.txtPlayCount);
		image = (ImageView) findViewById(R.id.image);
		imgExpand = (ImageView) findViewById(R.id.imgExpand);
		video = (VideoView) findViewById(R.id.video);

		txtTitle.setText(getString(R.string.Practice_Main_Category_AnsweringCases));

		((ImageButton) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		try {
			JSONObject detail = new JSONObject(json).getJSONObject("detail");
			String subject = detail.optString("subject");
			txtQuestion.setText(subject);
			txtContent.setText(detail.optString("content"));
			txtPlayCount.setText(detail.optString("viewcount"));
			videoUrl = getVideoUrl(detail.optString("url"));
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			Log2.e(e);
		}

		// No video: only the question and the commentary are shown.
		if (videoUrl.length() == 0) {
			image.setVisibility(View.GONE);
			imgExpand.setVisibility(View.GONE);
			video.setVisibility(View.GONE);
		}

		image.setBackgroundResource(R.drawable.video_play);
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				image.setBackgroundResource(R.drawable.video_play);
				image.setVisibility(View.VISIBLE);
			}
		});

		// Play and pause in place.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (video.isPlaying()) {
					video.pause();
					image.setBackgroundResource(R.drawable.video_play);
					image.setVisibility(View.VISIBLE);
				} else {
					if (video.getCurrentPosition() == 0) {
						video.setVideoURI(Uri.parse(videoUrl));
					}
					video.start();
					image.setVisibility(View.GONE);
				}
			}
		});

		// Tapping the playing video pauses it in place.
		video.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The down event must be taken too, or the VideoView (not clickable) never gets the up.
				if (video.isPlaying()) {
					if (event.getAction() == MotionEvent.ACTION_UP)
						image.performClick();
					return true;
				}
				return false;
			}
		});

		// Full screen in the device's own player.
		imgExpand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (video.isPlaying()) {
					video.stopPlayback();
					image.setBackgroundResource(R.drawable.video_play);
					image.setVisibility(View.VISIBLE);
				}
				Intent viewIntent = new Intent(Intent.ACTION_VIEW);
				viewIntent.setDataAndType(Uri.parse(videoUrl), "video/*");
				startActivity(viewIntent);
			}
		});
	}

	/**
	 * A path from the server lives on the school's own host.
	 */
	private String getVideoUrl(String url) {
		if (url == null || url.length() == 0 || url.equals("null")) {
			return "";
		}
		if (url.startsWith("http")) {
			return url;
		}
		String host;
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			host = "https://203.0.113.10";
		} else {
			host = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example";
			host = host.replace("co.kr", localDataStore.getThirdDomain());
		}
		return host + (url.startsWith("/") ? "" : "/") + url;
	}

	@Override
	protected void onPause() {
		if (video != null) {
			if (video.isPlaying()) {
				image.setBackgroundResource(R.drawable.video_play);
				image.setVisibility(View.VISIBLE);
			}
			video.stopPlayback();
		}
		super.onPause();
	}
}
