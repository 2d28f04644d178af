/*
 * Shows the interview questions with thumbnails of their recorded answer videos and plays a chosen
 * recording in place. onCreate builds listFilename to match the question list from the "list"
 * extra: questions up to the completed recording step get a movie path, and later ones get the
 * marker "NO". MyListAdapter draws rows from both lists. The item click listener stores the chosen
 * index in position and in the adapter, then loads that file into the VideoView. The shared
 * isFirst flag tells the prepared listener whether to start playback, and tells the touch listener
 * whether to toggle the play/pause overlay (image) and the expand button (imgExpand); the expand
 * button hands the file to an outside player.
 */
package com.lorlelix.selfview2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TabInside_ResultPreview extends BaseActivity {

	/**
	 * Overlay that shows a play or pause drawable over the video; touches toggle it and it is
	 * hidden when playback restarts.
	 */
	ImageView image;
	ImageView imgExpand;
	VideoView video;

	/**
	 * True from loading a new path until onPrepared starts it; while true, touches leave the
	 * overlay alone and the overlay click reloads the path instead of resuming.
	 */
	boolean isFirst;

	LocalDataStore localDataStore;
	/**
	 * Questions from the "list" extra; index i here matches index i of listFilename and row i of
	 * the list.
	 */
	private ArrayList<QuestionInfo> List;


	ListView listMyInterviewVideo;
	/**
	 * Name stem reused by the loop in onCreate; after the loop it holds "company" plus the last
	 * index.
	 */
	private static String OUTPUT_FILE;
	/**
	 * One entry per question: a movie file path, or the literal "NO" when that question's
	 * recording step is not completed yet.
	 */
	private ArrayList<String> listFilename;

	String strOutFile = null;
	Config config;

	/**
	 * Index of the last clicked row that had a recording; the overlay and expand handlers read
	 * their file path from it. It starts at 0 before any click.
	 */
	int position;

	public View row;
	MyListAdapter myListAdapter;

	LinearLayout linearThumbnail;
	LinearLayout linearRequest;
	LinearLayout linearResult;

	DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Adapter over List that highlights the row at selectedPos and greys out rows with no
	 * recording.
	 */
	public class MyListAdapter extends BaseAdapter {

		/**
		 * -1 highlights no row, since no row index equals it.
		 */
		private int selectedPos = -1;
		LayoutInflater inflater;
		Context context;

		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		public MyListAdapter(Context context) {
			// Cache the LayoutInflater to avoid asking for a new one each time.
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}


		/**
		 * Every call redraws all visible rows, so the old highlight is cleared along with the new
		 * one being drawn.
		 */
		public void setSelectedPosition(int pos) {
			selectedPos = pos; // remember the position the user clicked
			notifyDataSetChanged(); // tell the adapter the data set changed so it will redraw itself
		}

		public int getSelectedPosition() {
			return selectedPos;
		}


		@Override
		public int getCount() {
			return List.size();
		}

		@Override
		public Object getItem(int postion) {
			// Returns the title string, not the QuestionInfo itself.
			return List.get(postion).getTitle();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int index, View convertView, ViewGroup parent) {

			// A recycled row is reused as is; every color and image below is set on each bind, so
			// no state carries over from the row's earlier position.
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.listitem_myinterview_video,
						parent, false);
			}

			Log2.i("getView:" + index);
			Log2.i("selectedPos:" + selectedPos);

            Log2.i(index + " listFilename : " + listFilename.get(index));

            RelativeLayout relativeLayout = (RelativeLayout)  view.findViewById(R.id.relativeLayoutRoot);
			ImageView imgThumbnail= (ImageView) view.findViewById(R.id.imgThumbnail);
			TextView txtQuestion = (TextView) view.findViewById(R.id.txtQuestion);
			TextView txtDuration = (TextView) view.findViewById(R.id.txtDuration);
			Button btnRecommend = (Button) view.findViewById(R.id.btnRecommend);

			// Without this the button would take focus and the ListView would stop delivering item
			// clicks for the row.
			btnRecommend.setFocusable(false);


			txtDuration.setVisibility(View.INVISIBLE);

			// Numbering is 1-based: index + 1 is added as ints before the string join, so index 0
			// shows "1. " followed by the title.
			txtQuestion.setText(index + 1 + ". " + List.get(index).getTitle());

			// Rows with no recording show a placeholder; recorded rows decode a video frame from
			// the file on the UI thread each time they are bound.
			if(listFilename.get(index).equals("NO")){
                Bitmap personBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.no_img)).getBitmap();
                imgThumbnail.setImageBitmap(personBitmap);
			}else{
                imgThumbnail.setImageBitmap(createThumbnail(listFilename.get(index)));
			}


			// The selected row's dark colors take priority over the recorded and unrecorded
			// colors.
			if(selectedPos == index){
				relativeLayout.setBackgroundColor(Color.parseColor("#5D5D5D"));
                txtQuestion.setTextColor(Color.WHITE);
                txtDuration.setTextColor(Color.WHITE);
			}else {
				if(listFilename.get(index).equals("NO")){
					relativeLayout.setBackgroundColor(Color.parseColor("#D2D2D2"));
					txtQuestion.setTextColor(Color.parseColor("#8E8E8E"));
					txtDuration.setTextColor(Color.parseColor("#8E8E8E"));
				}else{
					relativeLayout.setBackgroundColor(Color.parseColor("#A6A6A6"));
					txtQuestion.setTextColor(Color.BLACK);
					txtDuration.setTextColor(Color.BLACK);
				}				
			}

			// index is final, so the listener opens reading for the row it was bound to; each
			// rebind of a recycled view sets a new listener.
			btnRecommend.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TabInside_ResultPreview.this, TabInside_RecommendedReading.class);
					// The question's seq goes to the reading screen under the "no" key.
					intent.putExtra("no", List.get(index).getSeq());
					Log2.i("seq:" + List.get(index).getSeq());
					startActivity(intent);					
				}
			});
			

			return view;
		}

		

	}


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int i, long id) {

            // Rows with no recording can't be selected or played.
            if (listFilename.get(i).equals("NO")) return;

			position = i;

            Log2.i("itemClickListener pos:" + position);

			myListAdapter.setSelectedPosition(i);


            // Set before the new path is loaded so onPrepared starts playback once, and touches
            // are ignored until then.
            isFirst = true;

            image.setVisibility(View.GONE);
            imgExpand.setVisibility(View.GONE);
            if (video == null) return;
            // Stops the clip that is playing before switching to the new path.
            if (video.isPlaying()) {
                video.stopPlayback();
            }

            try {

                String filename = listFilename.get(position);

                video.setVideoPath(filename);
                video.start();

                // The first playable selection swaps the thumbnail panel for the video view.
                if(video.getVisibility() != View.VISIBLE) {
                    linearThumbnail.setVisibility(View.GONE);
                    video.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // A failure to load the path is only logged; the row stays highlighted.
                Log2.e(e.getMessage());
            }

        }
    };


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_inside_result_preview);

		// Image loader options: loading stub, placeholder for empty URIs, error image, memory and
		// disk cache, and corners rounded by 5.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading150)
				.showImageForEmptyUri(R.drawable.no_img)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(5)).build();

        isFirst = true;


        config = Config.getInstance(this);
        localDataStore = LocalDataStore.getInstance(this);


        // Count of questions recorded so far; question i (1-based) has a file only if i is at most
        // this step.
        int step = localDataStore.getCompletedRecordingStep();

        Log2.i("completedStep : " + step);


        Intent intent = getIntent();
        List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");

        // Questions not recorded yet are marked "NO" instead of a file path.
        listFilename = new ArrayList<String>();
        // The loop counts from 1 to match the file numbering. With step 2 and three questions,
        // listFilename becomes [dir/company1.mp4, dir/company2.mp4, "NO"].
        for (int i = 1; i <= List.size(); i++) {

            OUTPUT_FILE = "company" + i;

            strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";

            if(step < i){
                listFilename.add("NO");
			}else{
                Log2.i("added : strOutFile");
            	listFilename.add(strOutFile);
			}
            
        }

		LinearLayout linearTemp = (LinearLayout) findViewById(R.id.linearTemp);
        video = (VideoView) findViewById(R.id.video);
        image = (ImageView) findViewById(R.id.image);
        imgExpand = (ImageView) findViewById(R.id.imgExpand);
        linearThumbnail = (LinearLayout) findViewById(R.id.linearThumbnail);
		linearRequest = (LinearLayout) findViewById(R.id.linearRequest);
		linearResult = (LinearLayout) findViewById(R.id.linearResult);
		
		linearRequest.setVisibility(View.GONE);
		linearResult.setVisibility(View.GONE);

        listMyInterviewVideo = (ListView) findViewById(R.id.listMyInterviewVideo);


        ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
		
		// Starting state: the thumbnail panel is shown, and the video and overlay stay hidden
		// until a row is picked.
		linearThumbnail.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        video.setVisibility(View.GONE);


        // When a clip ends, the play overlay and expand button come back so the user can replay it
        // or open it outside the app.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                image.setBackgroundResource(R.drawable.video_play);
                image.setVisibility(View.VISIBLE);
                imgExpand.setVisibility(View.VISIBLE);

            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image.setVisibility(View.GONE);

                String filename = listFilename.get(position);
                video.setVideoPath(filename);

                video.start();
            }
        });
    
        // Returning false lets VideoView run its default error handling; resetting isFirst makes
        // the next overlay click reload the path.
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isFirst = true;
                return false;
            }
        });

        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log2.i("onPrepared");

                // Starts only the first prepare after a new path; later prepares leave the player
                // waiting.
                if (isFirst) {
                    mediaPlayer.start();

                    isFirst = false;
                }
            }
        });

        // Once playback has been started (isFirst false), each press toggles the overlay and
        // expand button. The drawable matches the state: pause while playing, play otherwise.
        linearTemp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Log2.i("onTouch");
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!isFirst) {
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

                        // Consuming the down event keeps the later move and up events of the same
                        // gesture coming to this view.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                }

                return true;
            }
        });
		
		
        // The overlay works as play/pause. If the video is playing, it pauses. If nothing has
        // played since the last load or error, it reloads the path so onPrepared starts it.
        // Otherwise it resumes.
        image.setOnClickListener(new View.OnClickListener() {
        	@Override
        	public void onClick(View view) {
        		if (video.isPlaying()) {
                    video.pause();
        			image.setBackgroundResource(R.drawable.video_play);
        		} else {

        			if(isFirst){
        				image.setVisibility(View.GONE);
                        imgExpand.setVisibility(View.GONE);    				
        				video.setVisibility(View.VISIBLE);

                        String filename = listFilename.get(position);
                        video.setVideoPath(filename);
        				
        			} else {
                        video.start();
        				
        				video.setVisibility(View.VISIBLE);
        				image.setVisibility(View.GONE);
                        imgExpand.setVisibility(View.GONE);        				
        			}
        			
        		}


        	}
		});


        // Stops playback in place, then opens the file in another app through a FileProvider
        // content Uri that uses the package name as its authority; the read flag lets that app
        // open the file.
        imgExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view) {
                if (video.isPlaying()) {
                    video.stopPlayback();
                    image.setBackgroundResource(R.drawable.video_play);
                    image.setVisibility(View.VISIBLE);
                }


                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(listFilename.get(position))), "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    TabInside_ResultPreview.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no app able to play video, the tap is only logged.
                    Log2.e(e.getMessage());
                }

            }
        });


		// Created after listFilename is filled, since getView reads it for every row.
		myListAdapter = new MyListAdapter(TabInside_ResultPreview.this);
       
		listMyInterviewVideo.setAdapter(myListAdapter);

        listMyInterviewVideo.setOnItemClickListener(itemClickListener);
        
        linearRequest.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TabInside_ResultPreview.this, TabInside_CampusEvalRequest.class);
		        startActivity(intent);
			}
		});        
        
        linearResult.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TabInside_ResultPreview.this, TabInside_CampusEvalResult.class);
		        startActivity(intent);
			}
		});
        

	}


	@Override
	protected void onPause() {
		
		
		// Stopping frees the player when the screen leaves; if it was playing, the overlay is
		// shown so a play control is visible on return.
		if(video != null){

			if(video.isPlaying()) image.setVisibility(View.VISIBLE);
			video.stopPlayback();
			
		}
		super.onPause();
	}

    /**
     * Returns the duration in milliseconds read from the file's metadata; the parameter is a file
     * path.
     */
    public int getDuration(String sec) {

        Log2.i("path:" + sec);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(sec);

        int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

        return duration;
    }

	/**
	 * Runs two MediaStore queries: the first finds the video's row id by its DATA path, the second
	 * finds the thumbnail row with that VIDEO_ID. Column 0 of each first row is read after
	 * moveToFirst.
	 */
	private String getThumbnailPath(String path) {

		Uri thumbUri;

		Cursor thumbCursor;
		String thumbPath;

		Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String[] proj = { MediaStore.Video.Media._ID };
		String videoPath = path;
		String[] selectionArgs = new String[] { videoPath };
		String selection = MediaStore.Video.Media.DATA + "=?";
		Cursor videoCursor = this.getContentResolver().query(videoUri, proj,
				selection, selectionArgs, null);

		videoCursor.moveToFirst();
		String id = videoCursor.getString(0); // The video ID among all the
												// videos from external storage.


		thumbUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
		proj = new String[] { MediaStore.Video.Thumbnails.DATA };
		selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";

		String[] videoId = new String[] { id };
		thumbCursor = this.getContentResolver().query(thumbUri, proj, selection, videoId, null);

		thumbCursor.moveToFirst();
		thumbPath = thumbCursor.getString(0); // The thumbnail file path.

		return thumbPath;
	}


    /**
     * Fades an image in only the first time its URI is shown; the static synchronized list is
     * shared by every instance and lasts as long as the process.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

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
	 * Turns milliseconds into "mm:ss": 75000 gives 75 seconds, then 1 minute with 15 left, so
	 * "01:15". Minutes are not capped at 59, so 3600000 gives "60:00".
	 */
	private String changeToMinutes(int sec) {

        int second = (int) Math.floor(sec / 1000);
		int minutes = (int) Math.floor(second / 60);


        second -= minutes * 60;

        String str = minutes < 10 ? "0" + minutes : "" + minutes;

        str += ":" + (second < 10 ? "0" + second : "" + second);

        return str;
	}
	
    /**
     * Decodes a small frame from the video file; ThumbnailUtils returns null when the file can't
     * be decoded.
     */
    private Bitmap createThumbnail( String filename) {

   	 	Bitmap bitmap = null;
	
	     bitmap = ThumbnailUtils.createVideoThumbnail(filename,
	             MediaStore.Images.Thumbnails.MINI_KIND);
    
     return bitmap;  

    } 

}
