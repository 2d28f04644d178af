/*
 * Shows a list of example interview videos, plays the one the user picks, can share the saved
 * files, and asks a server for related movies for a question. The question list arrives as the
 * "list" intent extra and sets both the row count and one file path per row, so a row position,
 * listFilename and List always point at the same entry. A row tap stores the position, highlights
 * the row and plays that file in the VideoView. A hidden per-row button starts a chain on the UI
 * and a worker thread: tryLoadJobInterviewRresultList, RetriveTask, then processEntity, which
 * shows a dialog or opens TabInside_RecommendedReading. Leaving the screen renames the example
 * directory and deletes it on a background thread.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.lorlelix.selfview2.dao.ExampleQuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TabInside_ExamResultPreview extends BaseActivity{
	
	ImageView image;
	VideoView video;

	private static String OUTPUT_FILE;

	/**
	 * Index of the row last tapped in the list; the replay image reads it to choose which file to
	 * restart.
	 */
	int position;
	ListView listMyInterviewVideo;
	String[] artitle;
	/**
	 * Holds one path per question in the same order as List, so index i holds Example(i+1).mp4.
	 */
	private ArrayList<String> listFilename;
	String strOutFile = null;
	LinearLayout linearThumbnail;
	public View row;
	MyListAdapter myListAdapter;
	/**
	 * Questions passed in by the launching intent; its size gives the adapter's row count and the
	 * number of paths built below.
	 */
	private ArrayList<ExampleQuestionInfo> List;
	Config config;

	/**
	 * Content URIs of the example files that exist and are readable when the screen opens; this is
	 * the set the email button sends.
	 */
	private ArrayList<Uri> fileList;
	
	/**
	 * Seq of the question whose button was tapped last; the retry dialog sends it again and
	 * jsonRecommendedReading passes it on as the "no" extra.
	 */
	String selectedSeq;

	ProgressDialog progressDialog;
	DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built on the UI thread by each request and read by RetriveTask on its worker thread, so a
	 * newer request replaces the parameters of any earlier one.
	 */
	ArrayList<NameValuePair> postParameters;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_inside_exam_result_preview);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		fileList = new ArrayList<Uri>();

		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading150)
				.showImageForEmptyUri(R.drawable.no_img)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory()
				.cacheOnDisc().displayer(new RoundedBitmapDisplayer(5))
				.build();
		
		config = Config.getInstance(this);
		
		Intent intent = getIntent();
		
		// The launching intent must carry this extra as an ArrayList of ExampleQuestionInfo,
		// because List.size() is called on it right after.
		List = (ArrayList<ExampleQuestionInfo>) intent
				.getSerializableExtra("list");
		
		listFilename = new ArrayList<String>();

    int nSize = List.size();
		
		// Numbering starts at 1: with three questions the paths are Example1.mp4, Example2.mp4 and
		// Example3.mp4 at indices 0 to 2, so row pos maps to Example(pos+1).
		for (int i = 1; i <= nSize; i++) {
			strOutFile = config.getExternalMovieExampleDir() + "/Example" + i
					+ ".mp4";
			listFilename.add(strOutFile);
		}

		video = (VideoView) findViewById(R.id.video);
		image = (ImageView) findViewById(R.id.image);

		linearThumbnail = (LinearLayout) findViewById(R.id.linearThumbnail);
		listMyInterviewVideo = (ListView) findViewById(R.id.listMyInterviewVideo);

		// The screen starts with only the thumbnail area visible; the video view stays hidden
		// until the first row tap, and the replay image until a playback ends.
		linearThumbnail.setVisibility(View.VISIBLE);
		image.setVisibility(View.GONE);
		video.setVisibility(View.GONE);

		
		// When playback ends the image is shown again and acts as the replay control.
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				image.setVisibility(View.VISIBLE);
			}
		});

		// Tapping the replay image hides it and restarts the file of the last tapped row.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				image.setVisibility(View.GONE);

				String filePath = listFilename.get(position);
				video.setVideoPath(filePath);
				video.start();

			}
		});

		artitle = getResources().getStringArray(R.array.title);

		// Builds the same Example(i+1).mp4 names, counting over the title resource array, and adds
		// a file only when it exists and can be read.
		for (int i = 0; i < artitle.length; i++) {
			String inputVideo = config.getExternalMovieExampleDir() + "/Example"
					+ (i + 1) + ".mp4";

			Log2.i(inputVideo);
			File file = new File(inputVideo);

			if (file.exists() && file.canRead()) {
				Log2.i("file:" + file.getAbsolutePath());

				// The authority passed is the package name, so a FileProvider must be declared
				// under that authority; other apps get a content URI rather than a file path.
				Uri uri = FileProvider.getUriForFile(getApplicationContext(),
						getPackageName(), file);

				fileList.add(uri);
			}
		}

		LinearLayout linearEmail = (LinearLayout) findViewById(R.id.linearEmail);
		linearEmail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent sendIntent = null;

				try {
					// Sends every collected URI in one share intent; the read-grant flag lets the
					// receiving app open those content URIs, and any failure, such as no app
					// taking the intent, is only printed.
					sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
					sendIntent.setType("video/mp4");
					sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,
							fileList);
					sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					startActivity(sendIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		ImageButton gofirst = (ImageButton) findViewById(R.id.gofirst);
		gofirst.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TabInside_ExamResultPreview.this,com.lorlelix.selfview2.LoginAccountActivity.class);
				// CLEAR_TOP together with SINGLE_TOP brings back an existing LoginAccountActivity
				// and closes everything above it, and finish() then drops this screen too.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});

		myListAdapter = new MyListAdapter(this);
		listMyInterviewVideo.setAdapter(myListAdapter);
		listMyInterviewVideo.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onBackPressed() {

		final String path = Config.getInstance(this).getExternalMovieExampleDir();
		final String path2 = Config.getInstance(this).getExternalMovieExampleDirTemp();

		// Move the example videos aside and delete them in the background
		File file = new File(path);
		if (file.exists()) {

			new Thread(new Runnable() {
				public void run() {
					// Files are deleted only under the temporary name and only after the rename
					// succeeds; when the rename fails, nothing is deleted.
					if (GeneralUtils.getInstance().rename(path, path2)) {
					    GeneralUtils.getInstance().deleteDir(path2);
					}
				}
			}).start();
		}

		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {

		// Runs the same cleanup as onBackPressed, so the directory is also cleared when the screen
		// closes any other way; the exists check skips the work once the directory is gone.
		final String path = Config.getInstance(this).getExternalMovieExampleDir();
		final String path2 = Config.getInstance(this).getExternalMovieExampleDirTemp();

		File file = new File(path);
		if (file.exists()) {

			new Thread(new Runnable() {
				public void run() {
					if (GeneralUtils.getInstance().rename(path, path2)) {
						GeneralUtils.getInstance().deleteDir(path2);
					}
				}
			}).start();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		if (video != null) {
			// A video that is still playing when the screen pauses gets the replay image back, so
			// the user can restart it; stopPlayback runs in every case.
			if (video.isPlaying()) {
				image.setVisibility(View.VISIBLE);
			}
			video.stopPlayback();
		}

		super.onPause();
	}

	public int getDuration(String path) {
		Log2.i("path:" + path);

		MediaMetadataRetriever m = new MediaMetadataRetriever();
		m.setDataSource(path);

		// Reads the duration metadata in milliseconds, so a "65000" entry returns 65000;
		// Integer.parseInt throws NumberFormatException when the file has no duration entry.
		int duration = Integer
				.parseInt(m
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

		return duration;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

			// Stored on the activity so the replay image restarts the same file later.
			TabInside_ExamResultPreview.this.position = pos;

			Log2.i("itemClickListener pos:" + TabInside_ExamResultPreview.this.position);
			// setSelectedPosition calls notifyDataSetChanged, which redraws the rows so that only
			// this one is highlighted.
			myListAdapter.setSelectedPosition(pos);

			image.setVisibility(View.GONE);
			image.setVisibility(View.GONE);

			if (video == null)
				return;

			// The current playback is stopped before the view is pointed at the new path.
			if (video.isPlaying() == true) {

				video.stopPlayback();
			}

			try {
				String filePath = listFilename.get(TabInside_ExamResultPreview.this.position);

				video.setVideoPath(filePath);
				video.start();
				
				// The first played video swaps the thumbnail area for the video view; later taps
				// leave the layout as it is.
				if (video.getVisibility() != View.VISIBLE) {

					linearThumbnail.setVisibility(View.GONE);
					video.setVisibility(View.VISIBLE);
				}
			} catch (Exception ex) {
				Log2.e(ex.getMessage());
			}

		}
	};

	private Bitmap createThumbnail(String path) {
		// MINI_KIND asks for a small frame taken from the video file; the call returns null when
		// no frame can be decoded, and the row image then stays empty.
		return ThumbnailUtils.createVideoThumbnail(path,
				MediaStore.Video.Thumbnails.MINI_KIND);
	}
	
	/**
	 * Looks up the MediaStore thumbnail for a video path in two queries: first the video _ID whose
	 * data column matches the path, then the thumbnail data row for that VIDEO_ID.
	 */
	private String getThumbnailPath(String uriPath){
		String galleryMediaID = "";
		
		String[] proj = { MediaStore.Video.Media._ID };           
		String sel = MediaStore.Images.Media.DATA + "=?" ;      
		String[] selArgs = { uriPath };       
		
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, sel, selArgs, null);
		
		cursor.moveToFirst();             
		// Reads the first column of the first match, which is the _ID requested in the projection.
		galleryMediaID = cursor.getString(0); 
		
		proj = new String[] {MediaStore.Video.Thumbnails.DATA}; 
		sel = MediaStore.Video.Thumbnails.VIDEO_ID + "=?" ; 
		selArgs = new String[]{ galleryMediaID }; 
		
		cursor = getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, 
				proj, sel, selArgs, null);
		cursor.moveToFirst();             

		return cursor.getString(0);
	}

	/**
	 * Binds one row per question, showing its title and a thumbnail taken from the matching entry
	 * of listFilename, and marks the selected row.
	 */
	public class MyListAdapter extends BaseAdapter {

		LayoutInflater inflater;
		Context context;

		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		/**
		 * -1 matches no row position, so no row is highlighted until the first tap.
		 */
		private int selectedPos = -1;

		public MyListAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.context = context;
		}

		public void setSelectedPosition(int position) {

			selectedPos = position;
			notifyDataSetChanged();
		}

		public int getSelectedPosition() {
			return selectedPos;
		}

		@Override
		public int getCount() {

			return List.size();
		}

		@Override
		public Object getItem(int pos) {

			return List.get(pos).getTitle();
		}

		@Override
		public long getItemId(int pos) {

			return pos;
		}

		@Override
		public View getView(final int pos, View view, ViewGroup parent) {

			View convertView = view;
			RelativeLayout relativeLayoutRoot;
			final ImageView thumbnail;
			TextView question;
			TextView durationLabel;

			// A recycled view keeps its old text, image and colors, so every one of them is set
			// again below.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listitem_myinterview_video, parent, false);
			}
			Log2.i("arg0:" + pos);
			Log2.i("selectedPos:" + selectedPos);

			relativeLayoutRoot = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayoutRoot);
			thumbnail = (ImageView) convertView.findViewById(R.id.imgThumbnail);

			question = (TextView) convertView.findViewById(R.id.txtQuestion);
			durationLabel = (TextView) convertView.findViewById(R.id.txtDuration);

			final Button btnRecommend = (Button) convertView.findViewById(R.id.btnRecommend);

			durationLabel.setVisibility(View.GONE);

			question.setText(List.get(pos).getTitle());

			// The thumbnail is decoded from the video file each time a row is bound; this adapter
			// keeps no cache.
			Bitmap bitmap = createThumbnail(listFilename.get(pos));
			thumbnail.setImageBitmap(bitmap);
			
			// 버튼상태 확인 선택/비선택 표시
			if (selectedPos == pos) {

				// Both branches set the background and the text color, so a recycled row never
				// keeps the highlight of another position.
				relativeLayoutRoot.setBackgroundColor(Color
						.parseColor("#A6A6A6"));
				question.setTextColor(Color.WHITE);

			} else {
				relativeLayoutRoot.setBackgroundColor(Color
						.parseColor("#E3E3E3"));
				question.setTextColor(Color.BLACK);
			}
			
			// Hidden in every row; when tapped, the listener below records that row's seq and
			// starts the related movie request.
			btnRecommend.setVisibility(View.GONE);
			
			btnRecommend.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					// pos is final, so each row's listener keeps the position the row was bound
					// with.
					selectedSeq = List.get(pos).getSeq();
					
					tryLoadJobInterviewRresultList(selectedSeq);
				}
			});
			
			
			return convertView;
		}

	}

  /**
   * Fades an image in over 500 ms only the first time its URI finishes loading; the static
   * synchronized list is shared by every instance, so each URI animates at most once while the
   * process lives.
   */
  private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

      static final List<String> displayedImages = Collections
              .synchronizedList(new LinkedList<String>());

      @Override
      public void onLoadingComplete(String imageUri, View view,
              Bitmap loadedImage) {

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

	private String changeToMinutes(int mms){
		
		// Integer division already rounds down, so for 125000 ms minutes is 2 and seconds is
		// (125000 - 120000) / 1000 = 5, which gives "02:05".
		int minutes = (int) Math.floor(mms / 1000 / 60);
		int seconds = (int) Math.floor((mms - (minutes * 60 * 1000)) / 1000);
		
		String m = "";
		String s = "";
		
		// Values below 10 get a leading zero; minutes of 100 or more simply print with three
		// digits.
		if(minutes < 10){
			m = "0" + minutes;
		}else{
			m = "" + minutes;
		}
		
		if(seconds < 10){
			s = "0" + seconds;
		}else{
			s = "" + seconds;
		}
		
		return m + ":" + s;
	}

	
	private void tryLoadJobInterviewRresultList(String ques) {

		// This dialog is dismissed in processEntity or jsonRecommendedReading, or in onPostExecute
		// when no reply arrived.
		progressDialog.show();
		
		// The form asks for related movies of one question; the value -1 is sent for both
		// list_count and start_record.
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("question", ques));	
		postParameters.add(new BasicNameValuePair("mode", "app"));
		postParameters.add(new BasicNameValuePair("list_count", "-1"));
		postParameters.add(new BasicNameValuePair("start_record", "-1"));
		
		LocalDataStore ls = LocalDataStore.getInstance(this);
		String sLanguage = ls.getSelectLoginLanguage();
		String url = "";
		
		// The "CN" login language uses a fixed host; every other language builds the host from the
		// stored school code and replaces a part of the host template with the stored third-level
		// domain.
		if (sLanguage.equals("CN")) {
			url = "https://203.0.113.10/ajax/load_relativemovie.ajax.php";
		} else {
			String school_code = ls.getSchoolCode();
			url = "https://" + school_code + ".interview.co.kr.example"
					+ "/ajax/load_relativemovie.ajax.php";
			url = url.replace("co.kr", ls.getThirdDomain());
		}

		// An AsyncTask instance runs only once, so every request, retries included, creates a new
		// task.
		RetriveTask task = new RetriveTask();
		task.execute(new String[] { url });
		
	}
	private class RetriveTask extends AsyncTask<String, Void, String> {
		/**
		 * Set when the read times out, so onPostExecute leaves out the failure toast while the
		 * retry dialog is showing.
		 */
		private boolean retrying;

		@Override
        protected String doInBackground(String... params) {
			
	        HttpClient client = new DefaultHttpClient();

	        // Ten seconds each for connecting and for waiting on data; only a read timeout, the
	        // SocketTimeoutException branch, offers a retry.
	        HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
	        HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
		
	        HttpPost post = new HttpPost(params[0]);
	        
	        String res = null;
	        
	        try {
				// If encoding fails the stack trace is printed and the request still goes out
				// without a body.
				post.setEntity(new UrlEncodedFormEntity(postParameters,"UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				
				e1.printStackTrace();
			}
			
			try {
				
				// Every other failure below only prints its stack trace and leaves res null, and
				// onPostExecute turns that into the failure toast.
				HttpResponse response = client.execute(post);			
				
				HttpEntity resEntity = response.getEntity();
				
				if (resEntity != null) {	
					try {
						res = EntityUtils.toString(resEntity);
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				retrying = true;
				alertRetry();
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The connection manager is shut down after each request, whether it succeeded or not.
			client.getConnectionManager().shutdown();
			
			return res;
	        
        }
		@Override
        protected void onPostExecute(String res) {
			
			// A null response means the request failed or had no body, so no result is processed.
			// The spinner goes; the retry dialog, when shown, is the message.
			if(res == null) {
				progressDialog.dismiss();
				if (!retrying)
					Toast.makeText(TabInside_ExamResultPreview.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
				return;
			}
			
			try {
				// A non-null body is handed to processEntity, which dismisses the spinner on each
				// of its paths.
				processEntity(res);
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			} catch (IllegalStateException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			}
        }
	}
	
	private void alertRetry(){
		 
		// alertRetry is reached from doInBackground, which is not the UI thread. The Handler is
		// bound to the main looper, so the dialog and its retry run on the main thread.
		new Thread(new Runnable() {
			public void run() {

				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {

						AlertDialog.Builder dialog = new AlertDialog.Builder(
								TabInside_ExamResultPreview.this);

						dialog.setTitle(getString(R.string.connection_failed))
								.setMessage(
										getString(R.string.please_retry))
						.setPositiveButton(
								getString(R.string.button_Yes),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {

										// Yes sends the request for the same selectedSeq again,
										// and the spinner shows once more; No only closes the
										// dialog.
										tryLoadJobInterviewRresultList(selectedSeq);
									}
								})
						.setNegativeButton(
								getString(R.string.button_No), null)
						.show();
					}
				});
			}
		}).start();
	}
	/**
	 * Parses the reply as JSON. A "result" of "0" shows the server's "resulttext" in a dialog, and
	 * any other value goes to jsonRecommendedReading. A missing key or a body that is not JSON
	 * throws JSONException and leads to the server-error toast.
	 */
	private void processEntity(String res) throws IllegalStateException,
	IOException {
		
		Log2.i("res : " + res);
		JSONObject obj2;
		try {
			obj2 = new JSONObject(res);
			
			String result = obj2.getString("result").toString();
			String resultText = obj2.getString("resulttext").toString();

			if (result.equals("0")) {
				progressDialog.dismiss();
				
				Dialog(resultText);
			} else {
	
				jsonRecommendedReading(obj2);

			}

		} catch (JSONException e1) {
			progressDialog.dismiss();
			Toast toast = Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG);
			toast.show();
			e1.printStackTrace();
		}
	}
	
	private void jsonRecommendedReading(JSONObject obj) {
		// optInt returns 0 when "listcount" is missing or not a number, which leads to the no-data
		// dialog.
		int count = obj.optInt("listcount");
		
		if (count > 0){
			
			Intent intent = new Intent(this, TabInside_RecommendedReading.class);
			// Only the question seq is passed on; the next screen receives none of this reply.
			intent.putExtra("no", selectedSeq);
			startActivity(intent);
			
		}else{
			
			Dialog(getString(R.string.NoData));
		}
		
		progressDialog.dismiss();
	}
	
	/**
	 * Shows a notification dialog whose Close button only cancels it; the server's error text and
	 * the no-data message both go through here.
	 */
	private void Dialog(String alerttext) {
		
		AlertDialog.Builder alert_ok = new AlertDialog.Builder(this);
		alert_ok.setTitle(getString(R.string.notifications));
		alert_ok.setMessage(alerttext).setNegativeButton(
				getString(R.string.button_Close),
				new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		
		AlertDialog alertDialog = alert_ok.create();
		alertDialog.show();
	}
}
