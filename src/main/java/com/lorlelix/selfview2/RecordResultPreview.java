/*
 * Shows the answer videos just recorded for an interview session and lets the user replay them,
 * save or submit them, retry the session or go home. onCreate builds listFilename from the
 * question list, with one entry per question: the movie path when that step finished recording, or
 * the marker "NO". The list adapter and the player share that list by index through the position
 * field. The isFirst flag ties the VideoView's prepared, error and touch listeners to the
 * play-button overlay. The save, retry and home actions then choose the next activity from the
 * start mode and member data kept in LocalDataStore.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * One screen in the recording flow, fed entirely by the intent extras "subject", "question_cnt",
 * "endtime", "list" and "toron". The "list" extra must be present, because onCreate calls size()
 * on it with no null check.
 */
public class RecordResultPreview extends BaseActivity {
    VideoView video;
    ImageView image, imgExpand;
    ListView listMyInterviewVideo;
    /**
     * Holds only the last generated base name ("company" plus the step number) after the loop in
     * onCreate; because it is static, every instance of the activity shares it.
     */
    private static String OUTPUT_FILE ;
    String strOutFile = null;
    /**
     * True while the currently selected clip has not yet been prepared and started. onPrepared
     * starts playback only while it is true and then clears it, and onError sets it back to true.
     */
    boolean isFirst;
    /**
     * Index of the selected question, used for both List and listFilename, so the two lists must
     * stay the same length and in the same order.
     */
    int position;
    MyListAdapter myListAdapter;
    /**
     * Parallel to List: entry i is the movie path for question i+1, or the literal "NO" when that
     * step was not recorded.
     */
    private ArrayList<String> listFilename;
    LocalDataStore localDataStore;
    Config config;
    /**
     * Question data passed in through the "list" extra; the adapter, the row titles and every
     * outgoing intent read it.
     */
    private ArrayList<QuestionInfo> List;
    DisplayImageOptions options;
    ImageLoader imageLoader = ImageLoader.getInstance();
    LinearLayout linearThumbnail,linearRequest,linearNotRequest,linearResult,linearSave;
    String subject,question_cnt,endtime;
    String intromobiletype, outromobiletype;
    ProgressDialog progressDialog;
    ArrayList<NameValuePair> postParameters;
    AlertDialog alert;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_result_preview);
        // Options for Universal Image Loader; these are not passed to any displayImage call here,
        // because row thumbnails are decoded directly in getView.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loading150)          // 로딩 이미지
                .showImageForEmptyUri(R.drawable.no_img) // URI가 비어있거나 잘못됐을때 대체 이미지
                .showImageOnFail(R.drawable.ic_error) // 사용할 이미지 디코딩에 실패할때 대체 이미지
                .cacheInMemory() // 메모리 캐시를 사용할 것인지의 여부
                .cacheOnDisc() // SD카드 캐시를 사용할 것인지의 여부
                .displayer(new RoundedBitmapDisplayer(5)) // Rounded Corner Bitmap 생성 (int roundPixels = RoundedBitmapDisplayer 곡률값)
                .build();

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("잠시만 기다려 주세요.");
        progressDialog.setCanceledOnTouchOutside(false);

        // Starts in the not-yet-prepared state, so touches on the video area are ignored until a
        // clip has actually started.
        isFirst = true;
        config = config.getInstance(this);
        localDataStore = localDataStore.getInstance(this);
        // Number of recording steps finished so far; it decides which questions get a real file
        // path below.
        int completedStep = localDataStore.getCompletedRecordingStep();
        Log2.i("completedStep : " + completedStep);
        Intent intent = getIntent();
        subject = intent.getStringExtra("subject");
        question_cnt = intent.getStringExtra("question_cnt");
        endtime = intent.getStringExtra("endtime");
        List = (ArrayList<QuestionInfo>)intent.getSerializableExtra("list");
        // Optional discussion data; it is kept only so that a practice retry can pass it back
        // unchanged.
        interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>)intent.getSerializableExtra("toron");
        listFilename = new ArrayList<>();
        // Loop counter i runs from 1 to the question count, so index i-1 of listFilename matches
        // question i. For example, with 3 questions and completedStep 2, the list becomes
        // [movieDir/company1.mp4, movieDir/company2.mp4, "NO"].
        int length = List.size();
        for(int i=1; i<=length; i++)
        {
            OUTPUT_FILE = "company"+i;
            strOutFile = config.getExternalMovieDir()+"/"+OUTPUT_FILE+".mp4";
            // A step counts as recorded only when i is less than or equal to completedStep; later
            // steps get the "NO" marker, which getView, imgExpand and the thumbnail code all check
            // for.
            if(completedStep<i) {
                listFilename.add("NO");
            } else {
                Log2.i("added : strOutFile");
                listFilename.add(strOutFile);
            }
        }
        LinearLayout linearTemp = (LinearLayout)findViewById(R.id.linearTemp);
        video  = (VideoView) findViewById(R.id.video);
        image = (ImageView)findViewById(R.id.image);
        imgExpand = (ImageView)findViewById(R.id.imgExpand);
        linearThumbnail = (LinearLayout) findViewById(R.id.linearThumbnail);
        TextView txtSave = (TextView) findViewById(R.id.txtSave);
        linearRequest = (LinearLayout)findViewById(R.id.linearRequest);
        linearNotRequest = (LinearLayout)findViewById(R.id.linearNotRequest);
        linearSave = (LinearLayout)findViewById(R.id.linearSave);
        linearResult = (LinearLayout)findViewById(R.id.linearResult);
        // The result-view row starts hidden, and nothing in this class makes it visible again.
        linearResult.setVisibility(View.GONE);
        listMyInterviewVideo = (ListView)findViewById(R.id.listMyInterviewVideo);
        Button btnHome = (Button)findViewById(R.id.btnHome);
        ImageButton backButton = (ImageButton)findViewById(R.id.back_btn);

        Button btnRetry = (Button)findViewById(R.id.btnRetry);
        // The retry button does not restart at once; it goes through alertBack's confirmation,
        // which deletes the recordings first.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertBack();
            }
        });
        // Sets the start mode to practice before returning. CLEAR_TOP with SINGLE_TOP reuses an
        // existing TabMain instance and removes the activities above it.
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecordResultPreview.this, TabMain.class);
                localDataStore.setStartMode("INTERVIEW_PRACTICE");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
        linearSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Submission modes need identifying data before upload; every other start mode
                // goes straight to A_SendVideo.
                if(localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST")) {
                    boolean sendVideo = false;
                    // Staff member types skip the student-data check. For everyone else, a college
                    // student submitting a project needs both a student number and a major, while
                    // a college contest entrant or a non-college user needs only a student number.
                    if(localDataStore.getMemberType().equals("ADMIN") || localDataStore.getMemberType().equals("PROFESSOR")) {
                        sendVideo = true;
                    } else {
                        if (localDataStore.getSchoolType().equals("college")) {
                            if(localDataStore.getStartMode().equals("SUBMIT_PROJECT")) {
                                if ((localDataStore.getStudentNumber().length() > 0) && (localDataStore.getMajor().length() > 0)) {
                                    sendVideo = true;
                                }
                            } else {
                                if (localDataStore.getStudentNumber().length() > 0) {
                                    sendVideo = true;
                                }
                            }
                        } else {//정보가 다 있다면 바로 전송
                            if (localDataStore.getStudentNumber().length() > 0) {
                                sendVideo = true;
                            }
                        }
                    }
                    // When the required data is missing, sendVideo stays false and this click does
                    // nothing.
                    if(sendVideo) {
                        Intent intent = new Intent(RecordResultPreview.this, UploadActivity.class);
                        intent.putExtra("subject", subject);
                        intent.putExtra("question_cnt", question_cnt);
                        intent.putExtra("endtime", endtime);
                        intent.putExtra("answersetseq", localDataStore.getAnswersetSeq());
                        intent.putExtra("collegeacc", localDataStore.getStudentNumber());
                        intent.putExtra("study", localDataStore.getMajor());
                        intent.putExtra("list", List);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Non-submission modes pass no student number or major, only the session data
                    // and the answer-set sequence.
                    Intent intent = new Intent(RecordResultPreview.this, A_SendVideo.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("question_cnt", question_cnt);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("answersetseq", localDataStore.getAnswersetSeq());
                    intent.putExtra("list", List);
                    startActivity(intent);
                    finish();
                }

            }
        });

        // The save label shows the size value that GeneralUtils reports for the movie directory,
        // formatted in readable units.
        GeneralUtils utils = GeneralUtils.getInstance();
        long availableSize = utils.folderMemoryCheck(Config.getInstance(this).getExternalMovieDir());
        txtSave.setText("결과저장("+utils.readableFileSize(availableSize)+")");


        // Only the feedback-request row is offered; its alternative row is hidden.
        linearRequest.setVisibility(View.VISIBLE);
        linearNotRequest.setVisibility(View.GONE); //지원 영역없앰

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });


        // The screen starts by showing the thumbnail area; the image overlay and the video stay
        // hidden until a list item is chosen.
        linearThumbnail.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        video.setVisibility(View.GONE);


        // When a clip ends, the overlay returns with the play icon, so the next tap on it goes
        // through the resume branch of the image click listener.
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
                String CONTENT_URI = listFilename.get(position);
                video.setVideoPath(CONTENT_URI);
                video.start();
            }
        });

        // Resets isFirst so the next prepared callback starts playback again. Returning false lets
        // VideoView handle the error in its default way.
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isFirst = true;
                return false;
            }
        });
        // Auto-starts only the first preparation after a new path is set; later preparations (for
        // example after resuming) leave start to the caller.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log2.i("onPrepared");
                if(isFirst) {
                    mp.start();
                    isFirst = false;
                }
            }
        });

        // Tapping the video area toggles the play/pause overlay and the expand button. It returns
        // true in every case, so the touch is always consumed.
        linearTemp.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log2.i("onTouch");
                // Ignored until a clip has started (isFirst false), so the overlay cannot appear
                // over a video that is not yet prepared.
                if(isFirst == false){
                    if(event.getAction() == MotionEvent.ACTION_DOWN){
                        if(image.getVisibility() == View.VISIBLE) {
                            image.setVisibility(View.GONE);
                            imgExpand.setVisibility(View.GONE);
                        }
                        else {
                            image.setVisibility(View.VISIBLE);
                            imgExpand.setVisibility(View.VISIBLE);
                            // The overlay icon shows the action a tap would take: pause while
                            // playing, play otherwise.
                            if(video.isPlaying()) {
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

        // Pauses when playing. Otherwise it either loads the selected clip fresh, while isFirst is
        // still true, and lets onPrepared start it, or it resumes the clip that is already
        // prepared.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(video.isPlaying()) {
                    video.pause();
                    image.setBackgroundResource(R.drawable.video_play);
                }
                else {
                    // Only sets the path here; playback begins in onPrepared because isFirst is
                    // still true.
                    if(isFirst) {
                        image.setVisibility(View.GONE);
                        imgExpand.setVisibility(View.GONE);
                        video.setVisibility(View.VISIBLE);
                        String CONTENT_URI = listFilename.get(position);
                        video.setVideoPath(CONTENT_URI);
                    }
                    else {
                        video.start();
                        video.setVisibility(View.VISIBLE);
                        image.setVisibility(View.GONE);
                        imgExpand.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Opens the selected clip in an external video app and stops the in-page player first.
        imgExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(video.isPlaying()) {
                    video.stopPlayback();
                    image.setBackgroundResource(R.drawable.video_play);
                    image.setVisibility(View.VISIBLE);
                }

                final Intent intent = new Intent(Intent.ACTION_VIEW);
                String filename = listFilename.get(position);
                // An unrecorded question has no file, so the intent is abandoned after the player
                // has already been stopped.
                if(filename.equals("NO")) return;
                // FileProvider turns the file into a content URI using the package name as the
                // authority. The read-permission flag on the next line lets the receiving app open
                // that URI.
                intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(filename)), "video/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
        // The adapter reads List and listFilename from the activity, so both must be filled before
        // it is attached; onCreate fills them in the loop above.
        myListAdapter = new MyListAdapter(this);
        listMyInterviewVideo.setAdapter(myListAdapter);
        listMyInterviewVideo.setOnItemClickListener(itemClickListener);

        // Feedback cannot be requested from this screen; the notice tells the user it becomes
        // available from the practice result details after saving.
        linearRequest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Dialog("피드백 요청은 '결과 저장' 후 '연습결과' 상세보기에서 가능합니다.");
            }
        });

        linearResult.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecordResultPreview.this, TabInside_CampusEvalResult.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Plain notice dialog whose only button cancels it; it is used for the feedback-request
     * message.
     */
    private void Dialog(String s){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("알림");
        builder.setMessage(s)
                .setNegativeButton("닫기",	new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }
    /**
     * Selecting a row changes the shared position, redraws the list highlight and loads and starts
     * that row's clip.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,int i,
                                long id) {
            position = i;
            Log2.i("itemClickListener pos:" + position);
            myListAdapter.setSelectedPosition(i);
            // Marking the clip as unprepared makes onPrepared start it and makes the touch handler
            // wait for it.
            isFirst=true;
            image.setVisibility(View.GONE);
            imgExpand.setVisibility(View.GONE);

            if(video == null) return;

            if(video.isPlaying())
                video.stopPlayback();

            // A "NO" entry is passed to setVideoPath as a path. Any exception thrown here is only
            // logged, and the thumbnail area stays visible in that case.
            try {
                String CONTENT_URI = listFilename.get(position);
                video.setVideoPath(CONTENT_URI);
                video.start();
                // Switches from the thumbnail area to the player the first time a clip is chosen.
                if(video.getVisibility() != View.VISIBLE){
                    linearThumbnail.setVisibility(View.GONE);
                    video.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log2.e(e.getMessage());
            }

        }
    };

    /**
     * Playback is stopped whenever the activity leaves the foreground. The overlay is shown first
     * if a clip was playing, so the user sees a control on return.
     */
    @Override
    protected void onPause() {
        if(video!=null){
            if(video.isPlaying())
                image.setVisibility(View.VISIBLE);
            video.stopPlayback();
        }
        super.onPause();
    }
    /**
     * Returns the clip length in milliseconds as reported by MediaMetadataRetriever. If the
     * metadata has no duration, Integer.parseInt receives null and throws NumberFormatException.
     */
    public int getDuration(String filepath) {
        Log2.i("path:"+filepath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filepath);
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return Integer.parseInt(time);
    }
    /**
     * Two MediaStore lookups: the video's _ID is found by matching its file path in the _data
     * column, and that ID is then used to read the stored thumbnail file path. Both cursors are
     * read at row 0, so the video and a thumbnail row must already be indexed.
     */
    private String getThumbnailPath(String videoPath){

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] proj = { MediaStore.Video.Media._ID };
        String[] selectionArgs2 = { videoPath };
        Cursor videoCursor = getContentResolver().query(uri, proj,  "_data=?", selectionArgs2, null);
        videoCursor.moveToFirst();
        // GETTING THE TARGET VIDEO'S id
        String vidsId = videoCursor.getString(0); // IN 0, THERE IS MediaStore.Video.Media._ID
        // GETTING THUMBNAIL PATH
        Uri thumbUri       = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] thumbProj = { MediaStore.Video.Thumbnails.DATA };
        String[] selectionArgs = { vidsId };
        Cursor thumbCursor = getContentResolver().query( thumbUri, thumbProj,  "video_id=?", selectionArgs, null);
        thumbCursor.moveToFirst();
        String thumbPath = thumbCursor.getString(0); // IN 0, THERE IS MediaStore.Video.Thumbnails.DATA
        return thumbPath;
    }
    /**
     * Formats milliseconds as zero-padded minutes and seconds. For example, 125000 gives minutes 2
     * and seconds (125000-120000)/1000 = 5, so the result is "02:05". Minutes are not capped at
     * 59, so 3723000 gives "62:03".
     */
    private String changeToMinutes(int mseconds){
        // Integer division already truncates, so Math.floor receives a whole number.
        int minutes=(int) Math.floor(mseconds/60000);
        int seconds=(int) Math.floor((mseconds-minutes*60000)/1000);
        String min_string, sec_string;
        if(minutes<10)
            min_string="0"+minutes;
        else
            min_string=""+minutes;
        if(seconds<10)
            sec_string="0"+seconds;
        else
            sec_string=""+seconds;
        return min_string+":"+sec_string;
    }
    /**
     * Decodes a frame from the video file synchronously at the MINI_KIND size; the result can be
     * null.
     */
    private Bitmap createThumbnail(String path){
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
    }


    /**
     * Fades an image in only the first time its URI is displayed.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every listener instance shares one record of shown URIs for
         * the life of the process, and image-loader callbacks on different threads can update it
         * together.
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
     * Binds one row per question. It reads the outer activity's List and listFilename by the same
     * index and highlights the row at selectedPos.
     */
    public class MyListAdapter extends BaseAdapter{
        Context context;
        LayoutInflater inflater;
        /**
         * -1 means no row is selected, so no row matches it until the first item click.
         */
        private int selectedPos = -1;
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        public MyListAdapter(Context c){
            inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = c;
        }
        /**
         * notifyDataSetChanged redraws the visible rows, so the old highlight is cleared and the
         * new one drawn.
         */
        public void setSelectedPosition(int pos){
            selectedPos = pos;
            // inform the view of this change
            notifyDataSetChanged();
        }
        public int getSelectedPosition(){
            return selectedPos;
        }
        @Override
        public int getCount() {
            // The row count comes from List, so listFilename must have at least as many entries,
            // or getView fails on get(arg0).
            return List.size();
        }
        @Override
        public Object getItem(int arg0) {
            // Returns the question title, not the file path.
            return List.get(arg0).getTitle();
        }
        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
        @Override
        public View getView(final int arg0, View view, ViewGroup arg2) {
            // Reuses a recycled row when one is given. Every view property set below is therefore
            // set in each branch, so a reused row never keeps the previous row's colors or
            // thumbnail.
            if(view==null)
                view = inflater.inflate(R.layout.listitem_myinterview_video, arg2, false);
            Log2.i("getView:" + arg0);
            Log2.i("selectedPos:" + selectedPos);

            Log2.i(arg0 + " listFilename : " + listFilename.get(arg0));

            RelativeLayout linear = (RelativeLayout) view.findViewById(R.id.relativeLayoutRoot);
            ImageView imgThumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
            TextView txtQuestion = (TextView) view.findViewById(R.id.txtQuestion);
            TextView txtDuration = (TextView) view.findViewById(R.id.txtDuration);
            Button btnRecommend = (Button)view.findViewById(R.id.btnRecommend);
            // A focusable button inside a ListView row would take focus and stop the row's item
            // clicks, so the button is made non-focusable.
            btnRecommend.setFocusable(false);

            // Duration text is hidden for every row, though its color is still set below.
            txtDuration.setVisibility(View.INVISIBLE);
            txtQuestion.setText((arg0+1)+". "+List.get(arg0).getTitle());
            // Unrecorded questions get the no-image placeholder. Recorded ones get a thumbnail
            // decoded from the file each time the row is bound, which runs on the UI thread.
            if(listFilename.get(arg0).equals("NO")) {
                imgThumbnail.setImageBitmap(((BitmapDrawable)getResources().getDrawable(R.drawable.no_img)).getBitmap());
            }
            else {
                imgThumbnail.setImageBitmap(createThumbnail(listFilename.get(arg0)));
            }
            // Three row styles: the selected row gets the darkest background with white text,
            // unrecorded rows get a light background with gray text, and recorded rows get a
            // mid-gray background with black text.
            if(selectedPos==arg0) {

                linear.setBackgroundColor(Color.parseColor("#5D5D5D"));
                txtQuestion.setTextColor(Color.WHITE);
                txtDuration.setTextColor(Color.WHITE);

            }
            else {
                if(listFilename.get(arg0).equals("NO")) {
                    linear.setBackgroundColor(Color.parseColor("#D2D2D2"));
                    txtQuestion.setTextColor(Color.parseColor("#8E8E8E"));
                    txtDuration.setTextColor(Color.parseColor("#8E8E8E"));

                } else {
                    linear.setBackgroundColor(Color.parseColor("#A6A6A6"));
                    txtQuestion.setTextColor(Color.BLACK);
                    txtDuration.setTextColor(Color.BLACK);
                }
            }
            // arg0 is final, so each row's button opens reading recommendations for that row's own
            // question sequence number.
            btnRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RecordResultPreview.this, TabInside_RecommendedReading.class);
                    intent.putExtra("no", List.get(arg0).getSeq());
                    startActivity(intent);
                }
            });

            return view;
        }
    }
    /**
     * Back asks for confirmation before leaving, because unsaved results are discarded. Unlike the
     * home button, it does not change the start mode before opening TabMain.
     */
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("알림");
        alert.setMessage("저장되지 않은 면접결과는 삭제됩니다. 홈화면으로 돌아가시겠습니까?");
        alert.setPositiveButton("예",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(RecordResultPreview.this, TabMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            });
        alert.setNegativeButton("아니오", null);
        alert.show();
    }

    /**
     * Confirms a retry. It deletes the recorded files, then returns to the session setup screen
     * that matches the start mode.
     */
    private void alertBack(){
        String command = "저장";
        // The three submission modes use the submit wording in the warning; every other mode uses
        // the save wording.
        if(localDataStore.getStartMode().equals("SUBMIT_PROJECT") || localDataStore.getStartMode().equals("SUBMIT_PROJECT_CODE") || localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
        {
            command = "제출";
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("알림");
        alert.setMessage(command+"되지 않은 면접결과는 삭제됩니다. 재도전하시겠습니까?");
        alert.setPositiveButton("예",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The movie directory is renamed to the temp directory and only the
                        // renamed copy is deleted. If the rename fails, nothing is deleted.
                        final String path = Config.getInstance(RecordResultPreview.this).getExternalMovieDir();
                        final String path2 = Config.getInstance(RecordResultPreview.this).getExternalMovieDirTemp();
                        File f = new File(path);

                        if(f.exists()){
                            // The deletion runs on its own thread and is not awaited, so the next
                            // activity starts while the files may still be being removed.
                            new Thread(new Runnable() {
                                public void run(){
                                    boolean success = GeneralUtils.getInstance().rename(path, path2);
                                    if(success) {
                                        GeneralUtils.getInstance().deleteDir(path2);
                                    }
                                }
                            }).start();
                        }
                        // A missing or non-numeric endtime extra leaves endTime at 0, and the
                        // exception is only logged.
                        int endTime = 0;
                        try {
                            endTime = Integer.parseInt(endtime);
                        }catch(Exception e){
                            Log2.e("e:"+e.getMessage());
                        }

                        // A practice retry goes back to the practice step screen and passes
                        // endtime as an int. Other modes go to Preview and pass it as the original
                        // string.
                        if(localDataStore.getStartMode().equals("INTERVIEW_PRACTICE")) {
                            Intent intent = new Intent(RecordResultPreview.this, ListPracticeInterviewStep2.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("question_cnt", question_cnt);
                            intent.putExtra("endtime", endTime);
                            intent.putExtra("list", List);
                            intent.putExtra("intromobiletype", intromobiletype);
                            intent.putExtra("outromobiletype", outromobiletype);
                            // The discussion extra is forwarded only when it was received.
                            if (interviewDiscussArrayList != null)
                                intent.putExtra("toron", interviewDiscussArrayList);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(RecordResultPreview.this, Preview.class);
                            intent.putExtra("subject", subject);
                            intent.putExtra("question_cnt", question_cnt);
                            intent.putExtra("endtime", endtime);
                            // Preview is reopened with the agreement flag cleared.
                            intent.putExtra("isAgree", false);
                            intent.putExtra("list", List);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
        alert.setNegativeButton("아니오", null);
        alert.show();
    }
    /**
     * Set from the "toron" extra in onCreate and read only by the practice retry in alertBack.
     */
    ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;
    /**
     * Asks for a student or class number and then opens A_SendVideo with it. The dialog is stored
     * in the alert field, which the cancel button relies on.
     */
    public void DialogInputStudentNum(final String answersetseq){
        LayoutInflater factory = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        final View view = factory.inflate(R.layout.dlg_input_studentnumbers, null);
        final EditText edtStudentNum = (EditText) view.findViewById(R.id.edtStudentNum);
        final TextView txtSchoolNum = (TextView) view.findViewById(R.id.txtSchoolNum);
        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        if(localDataStore.getStartMode().equals("INTERVIEW_CONTEST"))
            txtSchoolNum.setText("학년 반 번호를 입력해주세요");
        else
            txtSchoolNum.setText("과제를 제출하기 위해선 학번입력이 필요합니다.");

        // For grade "hs", the prompt and hint override the text chosen just above and ask for
        // grade, class and number run together.
        if(localDataStore.getGrade().equals("hs")){
            txtSchoolNum.setText("학년 반 번호를 붙여서 입력하세요.");
            edtStudentNum.setHint("ex)3학년4반8번 : 30408");
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trimmed input must be non-empty, but the untrimmed text is what gets sent as
                // collegeacc.
                if(edtStudentNum.getText().toString().trim().length()>0) {
                    Intent intent = new Intent(RecordResultPreview.this, A_SendVideo.class);
                    intent.putExtra("subject", subject);
                    intent.putExtra("question_cnt", question_cnt);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("answersetseq", answersetseq);
                    intent.putExtra("collegeacc", edtStudentNum.getText().toString());
                    intent.putExtra("list", List);
                    startActivity(intent);
                    finish();
                } else {
                    if(localDataStore.getGrade().equals("hs"))
                        Toast.makeText(RecordResultPreview.this, "학년 반 번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(RecordResultPreview.this, "학번을 입력해주세요.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Dismisses through the alert field, which is assigned before show() below, so it is set
        // by the time the button can be pressed.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("학번을 입력해주세요.");
        builder.setView(view);
        alert = builder.create();
        alert.show();
    }


}
