/*
 * Plays a list of interview videos that arrive through the intent, shows them in a selectable list
 * with thumbnails, and can start a practice session built from the classroom's question entries.
 * onCreate reads the "list", "listClassroom", "index", "auto" and "roomseq" extras, then wires
 * listeners on the VideoView, the play overlay, the expand icon and the list. setListSelection is
 * the shared path for choosing an entry: it updates index and position, highlights the row through
 * MyListAdapter, and either sends a "url" entry to a YouTube player or loads the entry's file path
 * into the VideoView. The isFirst flag links the prepared, error, touch and play-button listeners:
 * while it is true, touches on the video area are ignored and the next prepared callback dismisses
 * the spinner and starts playback.
 */
package com.lorlelix.selfview2.interviewroom;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoResultPreview2;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class InterviewClassroomVideo extends BaseActivity {
	ImageView image, imgExpand;
	SelfviewApplication application;
	LinearLayout linearThumbnail;
	VideoView video;
	ListView listMyInterviewVideo;
	MyListAdapter myListAdapter;
	/**
	 * Entries from the "list" extra, read by MyListAdapter directly; the post runnable and the
	 * item click listener reassign it from the intent before they use it.
	 */
	private ArrayList<DaoResultPreview2> List;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	ProgressDialog progressDialog;
	ArrayList<DaoInterviewClassroomQuestion2> alInterviewClassroomQuestion;
	/**
	 * isFirst is true until the first preparation after a selection; isAuto comes from the "auto"
	 * extra.
	 */
	boolean isFirst, isAuto;
	/**
	 * index is the current entry, used by the play button and the expand icon; setListSelection
	 * sets position to the same value.
	 */
	int listSize, index, position;
	/**
	 * File path of the last file entry loaded by setListSelection; the play button reloads it when
	 * isFirst is false.
	 */
	String roomseq, lastUrl;
	LocalDataStore localDataStore;
	@Override
	protected void onPause() {
		if (video != null) {
			if (video.isPlaying()) {
				image.setBackgroundResource(R.drawable.video_play);
				image.setVisibility(View.VISIBLE);
				imgExpand.setVisibility(View.VISIBLE);
				video.stopPlayback();
			}
		}
		if(audioMediaPlayer!=null){
			if(audioMediaPlayer.isPlaying()){
				audioMediaPlayer.stop();
			}
		}
		super.onPause();
	}

	MediaPlayer audioMediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interviewclassroom_video);

		application = (SelfviewApplication) getApplicationContext();
		localDataStore = LocalDataStore.getInstance(InterviewClassroomVideo.this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		// Thumbnails show a loading stub while fetching and no_img for an empty URI or a failure,
		// are cached in memory and on disk, and get corners rounded by 5.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.loading150).showImageForEmptyUri(R.drawable.no_img).showImageOnFail(R.drawable.no_img).cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(5)).build();
		// Makes the first prepared callback start playback and dismiss the spinner.
		isFirst = true;

		Intent intent = getIntent();
		List = (ArrayList<DaoResultPreview2>) intent.getSerializableExtra("list");
		alInterviewClassroomQuestion = (ArrayList<DaoInterviewClassroomQuestion2>) intent.getSerializableExtra("listClassroom");
		index = intent.getIntExtra("index", 0);
		isAuto = intent.getBooleanExtra("auto", false);
		roomseq = intent.getStringExtra("roomseq");
		// Both the "list" and "listClassroom" extras must be present; a missing one throws here or
		// on the next line.
		listSize = List.size();
		Log2.i("alInterviewClassroomQuestion size:" + alInterviewClassroomQuestion.size());
		ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
		final ImageButton btn = (ImageButton) findViewById(R.id.btnInterviewClassroom);
		LinearLayout layoutTemp = (LinearLayout) findViewById(R.id.linearTemp);
		video = (VideoView) findViewById(R.id.video);
		image = (ImageView) findViewById(R.id.image);
		imgExpand = (ImageView) findViewById(R.id.imgExpand);
		linearThumbnail = (LinearLayout) findViewById(R.id.linearThumbnail);

		listMyInterviewVideo = (ListView) findViewById(R.id.listMyInterviewVideo);

		btnBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Replaces the shared selection with a fresh list made only of classroom entries
				// whose type is "question", copying seq, subject, language, answer time, wait time
				// and url, each marked non-admin.
				application.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<DaoPracticeInterviewCategory3>();
				int amout = alInterviewClassroomQuestion.size();
				int con = 0;
				for (int i = 0; i < amout; i++) {
					if (alInterviewClassroomQuestion.get(i).getType().equals("question")) {
						DaoPracticeInterviewCategory3 doc = new DaoPracticeInterviewCategory3();

						doc.setCode(alInterviewClassroomQuestion.get(i).getSeq());
						doc.setTypeName(alInterviewClassroomQuestion.get(i).getSubject());
						doc.setLanguage(alInterviewClassroomQuestion.get(i).getLang());
						doc.setQtime(alInterviewClassroomQuestion.get(i).getAnswertime());
						doc.setWait_time(alInterviewClassroomQuestion.get(i).getWaittime());
						doc.setAdmin(false);
						doc.setUrl(alInterviewClassroomQuestion.get(i).getUrl());
						application.SelectedarListDaoPracticeInterviewCategory3s.add(doc);
						con++;
					}
				}
				// At least one question is needed to start. The intro language is taken from
				// element 0 of the full list, whatever its type, so for [answer, question] it
				// comes from the answer entry.
				if (con > 0) {
					localDataStore.setIntroMovieLanguage(alInterviewClassroomQuestion.get(0).getLang());
					localDataStore.setStartMode("INTERVIEW_CLASSROOM");
					localDataStore.setTabPracticeIndex("interviewroom");
					Intent intent = new Intent(InterviewClassroomVideo.this, ListPracticeInterviewStep2.class);
					intent.putExtra("roomseq", roomseq);
					startActivity(intent);
				} else {
					Dialog(getString(R.string.etc_3));

				}
			}
		});

		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				// Both branches show the play icon again, so isAuto has no effect on completion.
				if (isAuto) {
					image.setBackgroundResource(R.drawable.video_play);
					image.setVisibility(View.VISIBLE);

				} else {
					image.setBackgroundResource(R.drawable.video_play);
					image.setVisibility(View.VISIBLE);
				}

			}
		});
		video.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			// Resets isFirst so the next play press prepares again behind the spinner; returning
			// false leaves the error to the VideoView's default handling, which then calls the
			// completion listener.
			public boolean onError(MediaPlayer mp, int what, int extra) {
				isFirst = true;
				progressDialog.dismiss();
				return false;
			}
		});
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			public void onPrepared(MediaPlayer mp) {

				Log2.i("onPrepared");
				// Only the first preparation after a selection starts playback here; the lastUrl
				// branch of the play button starts the video itself.
				if (isFirst) {
					progressDialog.dismiss();
					mp.start();
					isFirst = false;
				}

				// Re-selects the current row so the list stays scrolled to the playing entry.
				listMyInterviewVideo.requestFocusFromTouch();
				listMyInterviewVideo.setSelection(index);
				listMyInterviewVideo.requestFocus();
			}
		});
		layoutTemp.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Log2.i("onTouch");
				// Touches do nothing until playback has begun. After that, each ACTION_DOWN
				// toggles the overlay, picking the pause icon while playing and the play icon
				// otherwise. Returning true consumes every event.
				if (isFirst) {

				} else {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						if (image.getVisibility() == View.VISIBLE) {
							image.setVisibility(View.GONE);
							imgExpand.setVisibility(View.GONE);
						} else {
							image.setVisibility(View.VISIBLE);
							imgExpand.setVisibility(View.VISIBLE);
							if (video.isPlaying()) {
								image.setBackgroundResource(R.drawable.video_pause);
								image.setVisibility(View.VISIBLE);
								imgExpand.setVisibility(View.VISIBLE);
							} else {
								image.setBackgroundResource(R.drawable.video_play);
								image.setVisibility(View.VISIBLE);
								imgExpand.setVisibility(View.VISIBLE);
							}
						}
					}
				}
				return true;
			}
		});
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// A tap while playing pauses. Otherwise, with isFirst it shows the spinner and
				// loads the entry at index, which the prepared listener starts; without it,
				// lastUrl is reloaded and started directly.
				if (video.isPlaying()) {
					video.pause();
					image.setBackgroundResource(R.drawable.video_play);

				} else {
					if (isFirst) {
						progressDialog.show();
						image.setVisibility(View.GONE);
						imgExpand.setVisibility(View.GONE);
						video.setVisibility(View.VISIBLE);
						Uri uri = Uri.parse(List.get(index).getFilePath());
						video.setVideoURI(uri);
					} else if (lastUrl != null) {

						Uri uri = Uri.parse(lastUrl);
						video.setVideoURI(uri);
						video.start();
						video.setVisibility(View.VISIBLE);
						image.setVisibility(View.GONE);
						imgExpand.setVisibility(View.GONE);

					}
				}
			}
		});
		imgExpand.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (video.isPlaying()) {
					video.stopPlayback();
					image.setBackgroundResource(R.drawable.video_play);
					image.setVisibility(View.VISIBLE);
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(List.get(index).getFilePath()), "video/*");
				startActivity(intent);
			}
		});
		myListAdapter = new MyListAdapter(this);
		listMyInterviewVideo.setAdapter(myListAdapter);

		listMyInterviewVideo.setOnItemClickListener(itemClickListener);
		listMyInterviewVideo.clearFocus();

		// Runs after the list is laid out, so setSelection acts on a populated list. It reloads
		// List from the intent, and an entry whose voice_sink equals "200" gets neither a
		// highlight nor autoplay.
		listMyInterviewVideo.post(new Runnable() {
			public void run() {
				Log2.i("index:" + index);

				Intent intent = getIntent();
				List = (ArrayList<DaoResultPreview2>) intent.getSerializableExtra("list");

				if (!List.get(index).getVoice_sink().equals("200")) {
					listMyInterviewVideo.requestFocusFromTouch();
					listMyInterviewVideo.setSelection(index);
					listMyInterviewVideo.requestFocus();
					myListAdapter.setSelectedPosition(index);
					setListSelection(index);
				}
			}
		});
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = getIntent();
			List = (ArrayList<DaoResultPreview2>) intent.getSerializableExtra("list");

			// Same "200" rule as the startup runnable: clicks on such entries are ignored.
			if (!List.get(position).getVoice_sink().equals("200")) {
				setListSelection(position);
			}
		}

	};

	/**
	 * Selects entry pos: stores it in index and position, highlights it, hides the overlay icons,
	 * stops current playback, then branches on the entry's type.
	 */
	private void setListSelection(int pos) {
		position = pos;
		index = pos;
		Log2.i("itemClickListener pos:" + position);
		// Spinner shown here; for file entries it stays until the prepared or error listener
		// dismisses it.
		isFirst = true;
		progressDialog.show();

		myListAdapter.setSelectedPosition(pos);

		image.setVisibility(View.GONE);
		imgExpand.setVisibility(View.GONE);
		if (null == video) {
			return;
		}
		if (video.isPlaying())
			video.stopPlayback();
		try {
			// "url" entries are not played inline: the spinner is closed at once and the overlay
			// stays hidden.
			if (List.get(position).getType().equals("url")) {
				progressDialog.dismiss();
				image.setBackgroundResource(R.drawable.video_play);
				image.setVisibility(View.GONE);
				imgExpand.setVisibility(View.GONE);
				String url = List.get(position).getContent();
				// The YouTube video id is everything after "/embed/"
				int start = url.indexOf("/embed/") + 7;
				int end = url.length();
				// For ".../embed/abc123", start is the index of "/embed/" plus its seven
				// characters, so id is "abc123".
				String id = url.substring(start, end);
				Log2.i("id:" + id);
				// API level 11 and above uses the in-app YoutubePlayerWebview activity with the id
				// extra; older devices get an ACTION_VIEW intent with a vnd.youtube URI.
				if (Build.VERSION.SDK_INT >= 11) {
					Intent v = new Intent(InterviewClassroomVideo.this, YoutubePlayerWebview.class);
					v.putExtra("id", id);
					this.startActivity(v);
				} else {
					this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id)));
				}
				// Cleared so touches on the video area toggle the overlay after the hand-off.
				isFirst = false;
			} else {

				Uri uri = Uri.parse(List.get(position).getFilePath());
				lastUrl = List.get(position).getFilePath();
				// start right after setVideoURI only marks the video to play once prepared; the
				// prepared listener, with isFirst true, starts it as well.
				video.setVideoURI(uri);
				video.start();
				// The first file selection hides the thumbnail strip and reveals the VideoView;
				// later ones find it already visible.
				if (video.getVisibility() == View.VISIBLE) {

				} else {
					linearThumbnail.setVisibility(View.GONE);
					video.setVisibility(View.VISIBLE);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rows mirror the outer List on every call, so reassigning List changes what is drawn;
	 * selectedPos of -1 means no row is highlighted.
	 */
	public class MyListAdapter extends BaseAdapter {

		LayoutInflater inflater;
		Context context;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		private int selectedPos = -1;

		@SuppressWarnings("deprecation")
		public MyListAdapter(Context context) {

			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;

		}

		/**
		 * notifyDataSetChanged redraws the rows so the highlight moves to pos.
		 */
		public void setSelectedPosition(int pos) {
			selectedPos = pos;
			// inform the view of this change
			notifyDataSetChanged();
		}

		public int getSelectedPosition() {
			return selectedPos;
		}

		public int getCount() {
			return List.size();
		}

		/**
		 * Returns the question text, not the entry object.
		 */
		public Object getItem(int itemPosition) {
			return List.get(itemPosition).getQuestsion();
		}

		public long getItemId(int itemPosition) {
			return itemPosition;
		}

		public View getView(final int itemPosition, View convertView, ViewGroup parent) {

			// Recycles convertView when given; every child view is looked up again on each call.
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.listitem_myinterview_video2, parent, false);

			}
			Log2.i("arg0:" + itemPosition);
			Log2.i("selectedPos:" + selectedPos);
			RelativeLayout relativeLayoutRoot = (RelativeLayout) view.findViewById(R.id.relativeLayoutRoot);
			ImageView imgThumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
			TextView txtQuestion = (TextView) view.findViewById(R.id.txtQuestion);
			TextView txtName = (TextView) view.findViewById(R.id.txtName);
			TextView txtQ = (TextView) view.findViewById(R.id.txtQ);
			TextView txtA = (TextView) view.findViewById(R.id.txtA);
			txtQuestion.setText(List.get(itemPosition).getQuestsion());
			txtName.setText(List.get(itemPosition).getName());
			imageLoader.displayImage(List.get(itemPosition).getThumbnailUrl(), imgThumbnail, options, animateFirstListener);
			// Both branches set a background, since a recycled row may still carry the highlight
			// from an earlier position.
			if (selectedPos == itemPosition) {
				relativeLayoutRoot.setBackgroundColor(Color.parseColor("#88E3E3E3"));
			} else {
				relativeLayoutRoot.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			}
			// "answer" rows show only the A label, "url" rows show neither label, and any other
			// type shows only the Q label.
			if (List.get(itemPosition).getType().equals("answer")) {
				txtQ.setVisibility(View.GONE);
				txtA.setVisibility(View.VISIBLE);
			}
			else if (List.get(itemPosition).getType().equals("url")) {
				txtQ.setVisibility(View.GONE);
				txtA.setVisibility(View.GONE);
			} else {
				txtQ.setVisibility(View.VISIBLE);
				txtA.setVisibility(View.GONE);
			}

			return view;
		}
	}

	/**
	 * Fades a thumbnail in over 500 ms only the first time its URI finishes loading; null bitmaps
	 * are skipped.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so the record of shown URIs is shared by every listener instance and lasts for
		 * the whole process; it is wrapped in a synchronized list.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Shows string in an alert titled with the notifications text; its Close button cancels the
	 * dialog.
	 */
	private void Dialog(String string) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.notifications));
		builder.setMessage(string).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alert11 = builder.create();
		alert11.show();
	};
}
