/*
 * Plays back recorded answer videos one question at a time. onCreate reads the question list from
 * the intent, builds one movie path per question in order, and fills a horizontal strip with
 * numbered buttons. Tapping a button stores its index in position, highlights that row, shows the
 * question title and plays the matching file. When playback ends a cover image appears, and
 * tapping it replays the same file. Leaving the screen by back or destroy starts a background
 * thread that removes the example movie folder.
 */
package com.lorlelix.selfview2;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;
import java.util.ArrayList;

public class ResultPreview extends BaseActivity {
	
	TextView txtTitle;
	HorizontalListView list;
	/**
	 * Question list from the intent; entry i here pairs with listFilename entry i and with button
	 * i+1 in the strip.
	 */
	private ArrayList<QuestionInfo> List;
	private ArrayList<String> listFilename;
	private static String OUTPUT_FILE;
	String strOutFile = null;
	Config config;
	VideoView video;
	/**
	 * Currently highlighted row, or null before the first tap; kept so the previous row can be
	 * painted white again.
	 */
	public View row;
	/**
	 * Index of the last tapped question; it stays 0 until a tap, so the replay image defaults to
	 * the first file.
	 */
	int position;
	ImageView image;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_preview);
        
        config = Config.getInstance(this);
        
		// The intent must carry a serializable "list" extra, because its size is read right away.
		List = (ArrayList<QuestionInfo>) getIntent().getSerializableExtra("list");
		listFilename = new ArrayList<>();
		
		int questionCount = List.size();
		
		// Indexes run from 1, so three questions give company1.mp4, company2.mp4 and company3.mp4
		// in the movie folder, stored at list positions 0 to 2. An empty list yields no paths and
		// no buttons. OUTPUT_FILE ends up holding the last name built.
		for(int index = 1; index <= questionCount; index++){
			OUTPUT_FILE = "company"+index;
			strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";
			listFilename.add(strOutFile);
		}
		
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		list = (HorizontalListView) findViewById(R.id.list); 
		video = (VideoView) findViewById(R.id.video);
		image = (ImageView) findViewById(R.id.image);
		// The screen starts with the video visible and the cover image hidden; nothing plays until
		// a button is tapped.
		image.setVisibility(View.GONE);
		video.setVisibility(View.VISIBLE);
		
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// The image then serves as a replay control over the finished video.
				image.setVisibility(View.VISIBLE);
			}
		});
		
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				image.setVisibility(View.GONE);
				// Replays whichever question was last selected, or the first one if none was
				// tapped.
				String videoFileName = listFilename.get(position);
				video.setVideoPath(videoFileName);
				video.start();
			}
		});

		ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

        list.setAdapter(new MyListAdapter(this));
        list.setOnItemClickListener(itemClickListener);

	} 

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        	// Stored on the activity so the replay image later plays the same file.
        	ResultPreview.this.position = position;
            Log2.i("itemClickListener pos:" + position );
        	image.setVisibility(View.GONE);
        	   		
    		if(row != null){
    			row.setBackgroundColor(Color.WHITE);
    		}
    		row = view;
    		row.setBackgroundColor(Color.parseColor("#969696"));
    		
    		int selected = ResultPreview.this.position;
			txtTitle.setText(List.get(selected).getTitle());
			
    		image.setVisibility(View.GONE);
            if(video == null) return;
            // Any running playback is stopped before the new path is loaded.
            if(video.isPlaying()){
            	video.stopPlayback();
            }
            
            try{
                // Errors from loading or starting are only logged, and the title and highlight
                // stay on the new selection.
                String videoFileName = listFilename.get(ResultPreview.this.position);
                video.setVideoPath(videoFileName);
                video.start(); 
                
                if(video.getVisibility() != View.VISIBLE){
                	video.setVisibility(View.VISIBLE);
                }

            } catch(Exception e){
            	Log2.e(e.getMessage());
            } 
        }
    };

    /* adapter for Horizontal list */
	public class MyListAdapter extends BaseAdapter {
	    LayoutInflater inflater;
	    Context context;

	    public MyListAdapter(Context context) {
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        this.context = context;
	    }

	    public int getCount() {
	        return List.size(); 
	    }

	    public Object getItem(int position) {
	        return List.get(position).getTitle();
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public View getView(int position, View view, ViewGroup parent) {

	        if (view == null) {
	            view = inflater.inflate(R.layout.simple_item, parent, false);
	        }
	 
	        Button tv = (Button) view.findViewById(R.id.btnNum);
	        // Buttons show 1-based numbers padded with spaces, so position 0 reads " 1 ".
	        tv.setText(" "+(position+1)+" ");

	        return view;
	    }


	}
	public void onBackPressed() {
		String target = Config.getInstance(this).getExternalMovieExampleDir();
		String tempTarget = Config.getInstance(this).getExternalMovieExampleDirTemp();
		File folder = new File(target);
		
		// The folder is moved to the temp path first and deleted there only if the rename reports
		// success. The work runs on a new thread, so back navigation does not wait for it.
		if(folder.exists()){
				new Thread(new Runnable(){
					@Override
					public void run() {
						boolean rename = GeneralUtils.getInstance().rename(target, tempTarget);
						if(rename){
							GeneralUtils.getInstance().deleteDir(tempTarget);
						}
					}
					
				}).start();
		}
		
		super.onBackPressed();
	}
	/**
	 * Runs the same cleanup as onBackPressed, so a screen closed by the back button reaches this
	 * check a second time; the exists test decides whether another thread starts.
	 */
	protected void onDestroy() {
		String target = Config.getInstance(this).getExternalMovieExampleDir();
		String tempTarget = Config.getInstance(this).getExternalMovieExampleDirTemp();
		File folder = new File(target);
		
		if(folder.exists()){
				new Thread(new Runnable(){
					@Override
					public void run() {
						boolean rename = GeneralUtils.getInstance().rename(target, tempTarget);
						if(rename){
							GeneralUtils.getInstance().deleteDir(tempTarget);
						}
					}
					
				}).start();
		}
		
		super.onDestroy();
	}

}
