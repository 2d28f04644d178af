/*
 * Shows the clip just recorded for the current question step and lets the user play it, open it in
 * an external player, record it again or move on. onCreate reads the question list and session
 * extras from the intent, builds the clip path from the record step kept in LocalDataStore, and
 * wires up a VideoView, a play/pause overlay image and a one-row list whose click starts playback.
 * The isFirst flag is shared by all the listeners: it stays true until the media player first
 * prepares, and touch toggling of the overlay is ignored while it is true. The next and retry
 * buttons change the stored step counters, then forward the same extras to the send or recording
 * screen.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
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
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore.Video.Media;
import android.provider.MediaStore.Video.Thumbnails;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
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

public class TabInside_ResultOnePreview extends BaseActivity {
    String endtime;
    DisplayImageOptions options;
    String subject;
    String question_cnt;
    /**
     * Static, so every instance of this activity shares it; onCreate overwrites it with the
     * current step's base file name.
     */
    private static String OUTPUT_FILE;
    Config config;
    LocalDataStore localDataStore;
    /**
     * Full path of the clip being previewed, built once in onCreate and read by every playback,
     * thumbnail and share path below.
     */
    String strOutFile = null;
    ImageView imgExpand;
    /**
     * True until the player has auto-started once after a path is set; error and list-click
     * handlers set it back so the next onPrepared starts playback again.
     */
    boolean isFirst;

    ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_inside_resultone_preview);
        localDataStore = LocalDataStore.getInstance(getApplicationContext());

        // DisplayImageOptions Settings
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loading150) // Image displayed during the download process
                .showImageForEmptyUri(R.drawable.no_img) // Image shown for an empty URI
                .showImageOnFail(R.drawable.ic_error) // Image displayed on failure
                .cacheInMemory() // Whether to cache images in memory or not
                .cacheOnDisc() // Whether to cache images in the filesystem or not
                .displayer(new RoundedBitmapDisplayer(5)) // Applying corners
                .build();

        config = Config.getInstance(this);

        isFirst = true;

        Intent i = getIntent();
        // The "list" extra must be present, since the lookup below dereferences it.
        this.List = (ArrayList<QuestionInfo>) i.getSerializableExtra("list");
        this.subject = i.getStringExtra("subject");
        this.question_cnt = i.getStringExtra("question_cnt");
        this.endtime = i.getStringExtra("endtime");
        this.interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>) i.getSerializableExtra("toron");

        // The record step is 1-based, so step 1 maps to index 0; a step of 0 or one past the list
        // size throws IndexOutOfBoundsException.
        QuestionInfo questionInfo = this.List.get(localDataStore.getRecordStep() - 1);

        // For step 3 this gives "company3", so the clip is read from <external movie
        // dir>/company3.mp4.
        OUTPUT_FILE = "company" + localDataStore.getRecordStep();

        strOutFile = config.getExternalMovieDir() + "/" + OUTPUT_FILE + ".mp4";

        final LinearLayout linearTemp = (LinearLayout) findViewById(R.id.linearTemp);

        video = (VideoView) findViewById(R.id.video);
        image = (ImageView) findViewById(R.id.image);
        imgExpand = (ImageView) findViewById(R.id.imgExpand);
        linearThumbnail = (LinearLayout) findViewById(R.id.linearThumbnail);

        listMyInterviewVideo = (ListView) findViewById(R.id.listMyInterviewVideo);

        // Start with only the thumbnail area showing; the video and overlay appear once the user
        // taps the list row.
        linearThumbnail.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        video.setVisibility(View.GONE);

        // When a clip ends, show the play icon and the expand button again so the user can replay
        // or open it externally.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                image.setBackgroundResource(R.drawable.video_play);
                image.setVisibility(View.VISIBLE);
                imgExpand.setVisibility(View.VISIBLE);
            }
        });

        // Calling setOnClickListener again below replaces this listener, so only the later one
        // handles image taps.
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String strOutput = strOutFile;
                image.setVisibility(View.GONE);
                video.setVideoPath(strOutput);
                video.start();
            }
        });

        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false lets VideoView run its default error handling; resetting the
                // flag lets a later prepare auto-start.
                isFirst = true;
                return false;
            }
        });

        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                Log2.i("onPrepared");

                // setVideoPath prepares asynchronously, so playback can only start here; the flag
                // limits auto-start to the first prepare after a path is set.
                if (isFirst == true) {
                    mp.start();
                    isFirst = false;
                }
            }
        });

        linearTemp.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log2.i("onTouch");

                // Touches are ignored until the first prepare has cleared isFirst, so the overlay
                // cannot be toggled before any clip has loaded.
                if (isFirst != true) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Each ACTION_DOWN toggles the overlay. When showing it, the icon is pause
                        // if the clip is playing and play if not.
                        if (image.getVisibility() == View.VISIBLE) {
                            image.setVisibility(View.GONE);
                            imgExpand.setVisibility(View.GONE);
                        } else {
                            image.setVisibility(View.VISIBLE);
                            imgExpand.setVisibility(View.VISIBLE);
                            if (video.isPlaying() == true) {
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
                // Always consumes the touch so the container keeps getting the events.
                return true;
            }
        });

        image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap while playing pauses and shows the play icon. Otherwise, with isFirst true
                // a fresh path is set and onPrepared starts it; with isFirst false the paused clip
                // resumes.
                if (video.isPlaying() == true) {
                    video.pause();
                    image.setBackgroundResource(R.drawable.video_play);
                } else {
                    if (isFirst == true) {
                        image.setVisibility(View.GONE);
                        imgExpand.setVisibility(View.GONE);
                        video.setVisibility(View.VISIBLE);
                        video.setVideoPath(strOutFile);
                    } else {
                        video.start();
                        video.setVisibility(View.VISIBLE);
                        image.setVisibility(View.GONE);
                        imgExpand.setVisibility(View.GONE);
                    }
                }
            }
        });

        imgExpand.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Playback is stopped first so it does not keep running behind the external
                // viewer.
                if (video.isPlaying() == true) {
                    video.stopPlayback();
                    image.setBackgroundResource(R.drawable.video_play);
                    image.setVisibility(View.VISIBLE);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The FileProvider authority is the package name, so the manifest's provider must
                // be registered under that authority or getUriForFile throws
                // IllegalArgumentException.
                intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(strOutFile)), "video/*");
                // Without this flag the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });

        ImageButton next_btn = (ImageButton)findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt throws NumberFormatException if question_cnt is missing or not numeric.
                // With question_cnt "5", step 5 goes to the send screen and step 3 goes back to
                // recording.
                if (localDataStore.getRecordStep() >= Integer.parseInt(question_cnt)) {
                    // The completed-step counter is set to -1 before moving to the send screen.
                    localDataStore.setCompletedRecordingStep(-1);

                    // 전송 페이지로 이동
                    Intent it = new Intent(TabInside_ResultOnePreview.this, A_SendVideo.class);
                    it.putExtra("subject", subject);
                    it.putExtra("question_cnt", question_cnt);
                    it.putExtra("endtime", endtime);
                    // The "toron" extra is added only when it arrived, so the next screen sees it
                    // absent rather than null.
                    it.putExtra("list", List);

                    if (interviewDiscussArrayList != null) {
                        it.putExtra("toron", interviewDiscussArrayList);
                    }

                    startActivity(it);
                    finish();
                } else {
                    // 녹화 페이지로 이동
                    Intent it = new Intent(TabInside_ResultOnePreview.this, Recording.class);
                    it.putExtra("subject", subject);
                    it.putExtra("question_cnt", question_cnt);
                    it.putExtra("endtime", endtime);
                    it.putExtra("list", List);

                    if (interviewDiscussArrayList != null) {
                        it.putExtra("toron", interviewDiscussArrayList);
                    }

                    startActivity(it);
                    finish();
                }
            }
        });

        Button btnRetry = (Button) findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both counters go down by one before recording opens again. For example, record
                // step 3 and completed step 3 become 2 and 2.
                int rs = localDataStore.getRecordStep();
                Log2.i("RecordStep:" + rs);
                localDataStore.setRecordStep(rs - 1);
                Log2.i("RecordStep:" + (rs - 1));

                int completeRecordingStep = localDataStore.getCompletedRecordingStep();
                Log2.i("CompletedRecordingStep:" + completeRecordingStep);
                localDataStore.setCompletedRecordingStep(completeRecordingStep - 1);
                Log2.i("CompletedRecordingStep:" + (completeRecordingStep - 1));

                // 녹화 페이지로 이동
                Intent it = new Intent(TabInside_ResultOnePreview.this, Recording.class);
                it.putExtra("subject", subject);
                it.putExtra("question_cnt", question_cnt);
                it.putExtra("endtime", endtime);
                it.putExtra("list", List);

                if (interviewDiscussArrayList != null) {
                    it.putExtra("toron", interviewDiscussArrayList);
                }

                startActivity(it);
                finish();
            }
        });

        // The adapter gets only the current step's question, so the list always has one row.
        myListAdapter = new MyListAdapter(this, questionInfo);
        listMyInterviewVideo.setAdapter(myListAdapter);
        listMyInterviewVideo.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onPause() {
        // Stops playback when leaving the screen; if a clip was playing, the overlay is shown so
        // it is visible on return.
        if (video != null) {
            if (video.isPlaying() == true) {
                image.setVisibility(View.VISIBLE);
            }
            video.stopPlayback();
        }

        super.onPause();
    }

    /**
     * Returns the clip length in milliseconds; parseInt throws NumberFormatException if the
     * retriever reports no duration.
     */
    public int getDuration(String path) {
        Log2.i("path:" + path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so the record of which URIs have already faded in is shared by all listener
         * instances and lasts for the process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // A fade-in of 500 ms runs only the first time a given URI finishes loading; later
                // loads of the same URI show without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Single-row adapter that shows the current question's title and a frame from the recorded
     * clip, and highlights the row once it has been selected.
     */
    public class MyListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        QuestionInfo questionInfo;
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        /**
         * -1 means no row is selected, so the row starts in the unselected colours.
         */
        private int selectedPos = -1;

        public MyListAdapter(Context context, QuestionInfo questionInfo) {
            this.inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.questionInfo = questionInfo;
        }

        public void setSelectedPosition(int position) {
            selectedPos = position;
            // Redraws the list so getView can apply the highlight colours to the new selection.
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPos;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int arg0) {
            return questionInfo.getTitle();
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // Recycled rows skip inflation; views and listeners are still rebound on every call.
            if (arg1 == null) {
                arg1 = inflater.inflate(R.layout.listitem_myinterview_video, arg2, false);
            }

            Log2.i("arg0:" + arg0);
            Log2.i("selectedPos:" + selectedPos);

            RelativeLayout relativeLayoutRoot = (RelativeLayout) arg1.findViewById(R.id.relativeLayoutRoot);
            ImageView imgThumbnail = (ImageView) arg1.findViewById(R.id.imgThumbnail);
            TextView txtQuestion = (TextView) arg1.findViewById(R.id.txtQuestion);
            TextView txtDuration = (TextView) arg1.findViewById(R.id.txtDuration);

            final Button btnRecommend = (Button) arg1.findViewById(R.id.btnRecommend);
            // Making the button non-focusable keeps the row clickable, so onItemClick still fires.
            btnRecommend.setFocusable(false);
            btnRecommend.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(TabInside_ResultOnePreview.this, TabInside_RecommendedReading.class);
                    // The recommended-reading screen receives the question's sequence number under
                    // the key "no".
                    intent.putExtra("no", questionInfo.getSeq());
                    startActivity(intent);
                }
            });

            txtQuestion.setText(questionInfo.getTitle());

            txtDuration.setVisibility(View.INVISIBLE);

            // Reads a frame from the clip synchronously on each bind; if no frame can be read the
            // bitmap is null and the image is cleared.
            imgThumbnail.setImageBitmap(createThumbnail(strOutFile));

            // The selected row gets a dark grey background with white text; any other row gets
            // light grey with black text.
            if (selectedPos == arg0) {
                relativeLayoutRoot.setBackgroundColor(Color.parseColor("#A6A6A6"));
                txtQuestion.setTextColor(Color.WHITE);
                txtDuration.setTextColor(Color.WHITE);
            } else {
                relativeLayoutRoot.setBackgroundColor(Color.parseColor("#E3E3E3"));
                txtQuestion.setTextColor(Color.BLACK);
                txtDuration.setTextColor(Color.BLACK);
            }

            return arg1;
        }
    }

    /**
     * Two MediaStore lookups: the video's _ID is found by matching its file path, then the
     * thumbnail path is found by that ID. Each uses only the first row, and getString throws if a
     * query returns no rows.
     */
    private String getThumbnailPath(String realPath) {
        Uri videoUri = Media.EXTERNAL_CONTENT_URI;
        String[] projection = {BaseColumns._ID};
        String selection = Media.DATA + "=?";
        String[] selectionArgs = {realPath};

        Cursor cursor = getContentResolver().query(videoUri, projection, selection, selectionArgs, null);

        cursor.moveToFirst();

        String idxId = cursor.getString(0);

        Uri thumbnailUri = Thumbnails.EXTERNAL_CONTENT_URI;
        String[] thumbProjection = {Thumbnails.DATA};
        String thumbSelection = Thumbnails.VIDEO_ID + "=?";
        String[] thumbSelectionArgs = {idxId};

        Cursor thumbCursor = getContentResolver().query(thumbnailUri, thumbProjection, thumbSelection, thumbSelectionArgs, null);

        thumbCursor.moveToFirst();

        return thumbCursor.getString(0);
    }

    /**
     * Formats milliseconds as zero-padded mm:ss. For example, 125000 gives 2 minutes, 5000 ms left
     * and 5 seconds, so "02:05". Minutes are not capped, so 6000000 gives "100:00".
     */
    private String changeToMinutes(int mSeconds) {
        int min, sec;

        // Integer division already truncates, so Math.floor does not change the value.
        min = (int) Math.floor(mSeconds / 60000);
        mSeconds = mSeconds - (min * 60000);
        sec = (int) Math.floor(mSeconds / 1000);

        String strFinal = "";
        if (min < 10) {
            strFinal += "0" + min;
        } else {
            strFinal += "" + min;
        }

        strFinal += ":";

        if (sec < 10) {
            strFinal += "0" + sec;
        } else {
            strFinal += "" + sec;
        }

        return strFinal;
    }

    private Bitmap createThumbnail(String path) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(path, 1);
        return bitmap;
    }

    LinearLayout linearThumbnail;

    MyListAdapter myListAdapter;
    int position;
    public View row;
    VideoView video;
    ArrayList<QuestionInfo> List;
    ListView listMyInterviewVideo;
    ImageLoader imageLoader = ImageLoader.getInstance();
    ImageView image;

    /**
     * Tapping the row highlights it and restarts the clip from the beginning, replacing the
     * thumbnail area with the video view.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            position = arg2;

            Log2.i("itemClickListener pos:" + position);

            myListAdapter.setSelectedPosition(arg2);

            // Setting isFirst back to true makes onPrepared auto-start the newly set path and
            // blocks overlay toggling until then.
            isFirst = true;
            image.setVisibility(View.GONE);
            imgExpand.setVisibility(View.GONE);

            image.setVisibility(View.GONE);
            if (video == null) {
                return;
            }

            // Any current playback is stopped before the same path is loaded again.
            if (video.isPlaying() == true) {
                video.stopPlayback();
            }

            try {
                String strOutput = strOutFile;
                video.setVideoPath(strOutput);

                // start before prepare completes is queued by VideoView; onPrepared's start then
                // also runs because isFirst was just set.
                video.start();
                if (video.getVisibility() != View.VISIBLE) {
                    linearThumbnail.setVisibility(View.GONE);
                    video.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Only the message is logged; the view states set before the exception are left as
                // they are.
                Log2.e(e.getMessage());
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back asks for confirmation. Yes returns to the main tab, clearing activities above it
        // and reusing the existing instance; No just dismisses the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.notifications));
        dialog.setMessage(getString(R.string.dlg_etc_26));
        dialog.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(TabInside_ResultOnePreview.this, TabMain.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
        dialog.setNegativeButton(getString(R.string.button_No), null);
        dialog.show();
    }
}
