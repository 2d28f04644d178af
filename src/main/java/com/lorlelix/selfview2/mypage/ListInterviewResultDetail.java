/*
 * Shows one saved interview answer set as a list of per-question rows that play back as inline
 * video, audio or text, with request, share, retry, delete and comment actions on buttons and a
 * popup menu. Most actions fill the shared postParameters list and MODE field, then start
 * RetriveTask, whose onPostExecute hands the JSON reply to processEntity, which dispatches on MODE
 * to a json* handler that updates views or opens another screen. Reloading the whole set takes a
 * separate path through LoadResultDetailTask and processEntity3. That path rebuilds List and then,
 * depending on detailCallType, either replays the row click or fetches the auto-analysis page
 * through getAiNumber. The selected row index in position ties the adapter, the player and these
 * handlers together.
 */
package com.lorlelix.selfview2.mypage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.TabInside_CampusEvalRequest;
import com.lorlelix.selfview2.TabInside_RecommendedReading;
import com.lorlelix.selfview2.WebCommon;
import com.lorlelix.selfview2.dao.DaoAssessment;
import com.lorlelix.selfview2.dao.DaoCampusEvalResult;
import com.lorlelix.selfview2.dao.DaoCampusEvalReviewer;
import com.lorlelix.selfview2.dao.DaoHistory;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoResultPreview;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;
import com.lorlelix.util.SelfviewApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * State lives in fields shared by the UI listeners, the background tasks and the JSON handlers.
 * Handlers run on the main thread after a task finishes, so they read whatever MODE, position and
 * List hold at that moment.
 */
public class ListInterviewResultDetail extends BaseActivity {

    /**
     * Records why the set was reloaded: LIST_CLICK replays the row click after the reload, and
     * AUTO_RESULT_VIEW goes on to getAiNumber. It is set just before each
     * tryLoadJobInterviewResulDetail call from a row or the menu and is read in
     * jsonInterviewResultDetail.
     */
    private enum DetailCallType {LIST_CLICK, AUTO_RESULT_VIEW}

    String normalcount;
    String goodcount;
    String normalpercent;
    String goodpercent;
    /**
     * Rows of the list, one per answer, plus a duplicate row per question when the server reports
     * children. It starts as the intent's "list" extra and is replaced as a whole by
     * jsonInterviewResultDetail. The adapter indexes it by row, and the player and click handlers
     * index it by position.
     */
    private ArrayList<DaoResultPreview> List;
    ArrayList<DaoCampusEvalResult> arlistCampusEvalResults;
    /**
     * Form body for the next request. Each request method replaces it with a fresh list before
     * starting a task, and the task reads it on its background thread, so it must be complete
     * before execute is called.
     */
    ArrayList<NameValuePair> postParameters;
    MyListAdapter myListAdapter;
    ImageLoader imageLoader = ImageLoader.getInstance();
    ListView listMyInterviewVideo;

    SelfviewApplication application;
    Config config;
    LinearLayout linearThumbnail, linearSound, linearRequest;
    LinearLayout linearSendEmail, linearRetry;
    private LinearLayout linearResponseAttitude;
    TextView txtRequest;
    TextView txtResult;
    VideoView video;
    ImageView image;
    ImageView imgExpand;
    ProgressDialog progressDialog;
    MediaPlayer audioMediaPlayer;
    String strOutFile = null;
    /**
     * Request code of the pending RetriveTask call. Each request method sets it, and processEntity
     * and alertRetry read it to decide how to treat the reply. Only the most recent value counts.
     */
    int MODE = 0;
    /**
     * True while the inline video has no loaded source for the selected row. While it is true, a
     * play tap loads the file and onPrepared starts it. Once playback starts it turns false, and
     * taps then toggle the overlay or resume. A row click and a playback error set it back to
     * true.
     */
    boolean isFirst;

    public View row;
    DisplayImageOptions options;
    String subject;
    int position2;
    /**
     * Index of the selected row in List. A row click and a row's recommend button both set it, and
     * it is kept across a reload so the same row is replayed afterwards.
     */
    int position;
    PopupMenu popup;
    /**
     * Question seq and answer seq of the row whose recommend button was last pressed. The
     * recommended reading request sends the first, and the auto-analysis page query uses the
     * second.
     */
    String selectedSeq;
    String selectedAnswerSeq;
    /**
     * isassessmented is the intent's request flag, "1" when a review request exists. seq is the
     * answer set seq sent by the retry, comment list, reload and getAiNumber calls.
     */
    String isassessmented, seq;
    ArrayList<DaoAssessment> alDaoAssessments;
    LinearLayout linearAssessment;
    LinearLayout linearVoice;
    private ScrollView scrollContents;
    String coachinghistorycount;
    private RoundCornerProgressBar pbResponseAttitude, pbResponseTime, pbAverageScore, pbVoicesize;
    private TextView txtResponseAttitude, txtResponseAttitudeLabel, txtResponseTime, txtResponseTimeLabel;
    private TextView txtAverageScore, txtAverageScoreLabel, txtVoiceRank, txtVoiceRankDesc;
    private LinearLayout linearResponseTime, linearAverageScore, linearRequestAndResult;
    LocalDataStore localDataStore;

    private DetailCallType detailCallType;


    /**
     * Item ids of the popup menu. onCreate adds only MENU_RETRY, MENU_SEND_EMAIL and MENU_DEL, so
     * only those reach the listener.
     */
    static final int MENU_DEL = 101;
    static final int MENU_RETRY = 104;
    static final int MENU_SEE_INTERVIEWS_AUTO_RATING = 102;
    static final int MENU_SEE_INTERVIEWS_DIRECT_RATING = 103;
    static final int MENU_SEND_EMAIL = 105;
    static final int RECOMMENDED_READING = 105;
    static final int MENU_ASSESSMENT_REQUEST = 106;

    /**
     * MODE values. processEntity switches on them, so the values it handles must stay distinct
     * from one another. RECOMMENDED_READING above (105) also serves as one of them.
     */
    static final int LOAD_CAMPUS_EVAL_REQUEST_REVIEWER = 101;
    static final int LOAD_CAMPUS_EVAL_RESULT_REVIEWER = 102;
    static final int DELETE_INTERVIEWRESULT = 104;
    static final int REQUEST_WEBLINK = 103;
    static final int GET_INTERVIEWRESULT_RATING = 108;
    static final int GET_INTERVIEWRESULT_QUESTION_RATING = 109;
    static final int GET_COMMENT_LIST = 111;
    static final int CANCEL_REQUEST = 112;
    static final int RETRY_INTERVIEWPRACTICE = 107;
    static final int MAKE_ANSWERSET = 106;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.list_interviewresult_detail);

        application = (SelfviewApplication) getApplicationContext();
        localDataStore = LocalDataStore.getInstance(this);
        // Row thumbnail options: a loading stub while fetching, the no-image drawable for an empty
        // URI or a failed load, memory and disk caching, and corners rounded by 5 pixels.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loading150)
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img).cacheInMemory()
                .cacheOnDisc().displayer(new RoundedBitmapDisplayer(5)).build();

        isFirst = true;

        config = Config.getInstance(this);

        scrollContents = (ScrollView) findViewById(R.id.scrollContents);
        // Posted so that it runs after the first layout pass, which leaves the view at its top
        // once the list below has been sized.
        scrollContents.post(new Runnable() {

            @Override
            public void run() {
                scrollContents.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        // One spinner is shared by every request and playback path. Each path shows it, and the
        // matching handler or listener dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // Player for audio rows of type "5". It lives for the whole activity: onListItemClick
        // resets it before each new source, and onDestroy releases it.
        audioMediaPlayer = new MediaPlayer();
        audioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        audioMediaPlayer.setOnPreparedListener(new OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer arg) {
                progressDialog.dismiss();
            }

        });

        // Extras from the caller. isassessmented must be present, because its equals call further
        // down runs without a null check.
        Intent passedIntent = getIntent();
        normalcount = passedIntent.getStringExtra("normalcount");
        goodcount = passedIntent.getStringExtra("goodcount");
        normalpercent = passedIntent.getStringExtra("normalpercent");
        goodpercent = passedIntent.getStringExtra("goodpercent");
        subject = passedIntent.getStringExtra("subject");
        position2 = passedIntent.getIntExtra("position", 0);

        List = (ArrayList<DaoResultPreview>) passedIntent
                .getSerializableExtra("list");
        arlistCampusEvalResults = (ArrayList<DaoCampusEvalResult>) passedIntent
                .getSerializableExtra("list2");
        seq = passedIntent.getStringExtra("seq");
        isassessmented = passedIntent.getStringExtra("isassessmented");
        alDaoAssessments = (ArrayList<DaoAssessment>) passedIntent.getSerializableExtra("assessment");
        coachinghistorycount = passedIntent.getStringExtra("coachinghistorycount");

        TextView txtMessageCount = (TextView) findViewById(R.id.messagecount);

        ImageButton bsck_btn = (ImageButton) findViewById(R.id.back_btn);
        bsck_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });

        //확장 메뉴 버튼
        ImageButton btnExpandMenu = (ImageButton) findViewById(R.id.btnMore);

        // The popup is anchored to the more button. The third argument of add is the sort order,
        // so the items appear as retry, email, delete.
        popup = new PopupMenu(this, btnExpandMenu);

        popup.getMenu().add(0, MENU_RETRY, 2, " " + getString(R.string.InterviewResult_Detail_Retry));
        popup.getMenu().add(0, MENU_SEND_EMAIL, 3, " " + getString(R.string.InterviewResult_Detail_Email));
        popup.getMenu().add(0, MENU_DEL, 4, " " + getString(R.string.InterviewResult_Detail_Button_Delete));

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks every menu click as handled.
                switch (item.getItemId()) {
                    case MENU_DEL://삭제

                        // Deletion runs only after the user confirms. No just closes the dialog.
                        new AlertDialog.Builder(ListInterviewResultDetail.this).setTitle(getString(R.string.notifications))
                                .setMessage(getString(R.string.InterviewResult_Detail_Content1))
                                .setPositiveButton(getString(R.string.button_Yes),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                tryDeleteInterviewResult();
                                            }
                                        })
                                .setNegativeButton(getString(R.string.button_No), null).show();

                        break;
                    case MENU_SEE_INTERVIEWS_DIRECT_RATING:
                        Intent goDirectAssessment = new Intent(ListInterviewResultDetail.this,
                                ListInterviewResultDetailAssessment.class);
                        goDirectAssessment.putExtra("Assessment", alDaoAssessments);
                        goDirectAssessment.putExtra("answersetseq", seq);
                        startActivity(goDirectAssessment);
                        break;
                    case MENU_SEND_EMAIL://링크 보내기
                        tryRequestWeblink();
                        break;
                    case MENU_ASSESSMENT_REQUEST://면접 컨설팅&코칭요청
                        tryLoadingCampusEvalRequestList();
                        break;
                    case MENU_RETRY:
                        // Retry sends the intent's seq, not the current seq stored in
                        // LocalDataStore.
                        retryInterviewPractice(seq);
                        break;
                }
                return true;
            }
        });

        btnExpandMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The per-question rating panel is hidden whenever the menu opens.
                linearAssessment.setVisibility(View.GONE);
                popup.show();
            }
        });

        LinearLayout linearTemp;

        linearTemp = (LinearLayout) findViewById(R.id.linearTemp);
        video = (VideoView) findViewById(R.id.video);
        image = (ImageView) findViewById(R.id.image);
        imgExpand = (ImageView) findViewById(R.id.imgExpand);
        linearThumbnail = (LinearLayout) findViewById(R.id.linearThumbnail);
        linearSound = (LinearLayout) findViewById(R.id.linearSound);
        linearRequest = (LinearLayout) findViewById(R.id.linearRequest);
        txtRequest = (TextView) findViewById(R.id.txtRequest);
        linearSound.setVisibility(View.GONE);

        linearSendEmail = (LinearLayout) findViewById(R.id.linearSendEmail);
        linearRetry = (LinearLayout) findViewById(R.id.linearRetry);
        linearRequestAndResult = (LinearLayout) findViewById(R.id.linearRequestAndResult);
        listMyInterviewVideo = (ListView) findViewById(R.id.listMyInterviewVideo);

        linearAssessment = (LinearLayout) findViewById(R.id.linearAssessment);
        linearResponseAttitude = (LinearLayout) findViewById(R.id.linearResponseAttitude);
        linearResponseTime = (LinearLayout) findViewById(R.id.linearResponseTime);
        linearAverageScore = (LinearLayout) findViewById(R.id.linearAverageScore);
        linearVoice = (LinearLayout) findViewById(R.id.linearVoice);

        txtResponseAttitude = (TextView) findViewById(R.id.txtResponseAttitude);
        txtResponseAttitudeLabel = (TextView) findViewById(R.id.txtResponseAttitudeLabel);
        txtResponseTime = (TextView) findViewById(R.id.txtResponseTime);
        txtResponseTimeLabel = (TextView) findViewById(R.id.txtResponseTimeLabel);
        txtAverageScore = (TextView) findViewById(R.id.txtAverageScore);
        txtAverageScoreLabel = (TextView) findViewById(R.id.txtAverageScoreLabel);
        txtVoiceRank = (TextView) findViewById(R.id.txtVoiceScore);
        txtVoiceRankDesc = (TextView) findViewById(R.id.txtVoiceScoreLabel);

        pbResponseAttitude = (RoundCornerProgressBar) findViewById(R.id.pbResponseAttitude);
        pbResponseTime = (RoundCornerProgressBar) findViewById(R.id.pbResponseTime);
        pbAverageScore = (RoundCornerProgressBar) findViewById(R.id.pbAverageScore);
        pbVoicesize = (RoundCornerProgressBar) findViewById(R.id.pbVoiceScore);

        linearAssessment.setVisibility(View.GONE);

        // The comment button stays enabled only when the count extra parses to a nonzero number.
        // Example: "3" keeps it enabled and the label ends in "(3)". A null, empty, "0" or
        // non-numeric value greys it out and the label shows 0, because icoachinghistorycount
        // keeps its initial 0 when parsing fails. A disabled view does not run its click listener,
        // so getCommentList cannot be reached in those cases.
        int icoachinghistorycount = 0;
        txtResult = (TextView) findViewById(R.id.txtResult);
        try {
            if (coachinghistorycount != null && coachinghistorycount.length() > 0) {
                icoachinghistorycount = Integer.parseInt(coachinghistorycount);
                if (icoachinghistorycount == 0) {
                    linearRequestAndResult.setEnabled(false);
                    linearRequestAndResult.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            } else {
                linearRequestAndResult.setEnabled(false);
                linearRequestAndResult.setBackgroundColor(getResources().getColor(R.color.gray));
            }
        } catch (Exception e) {
            linearRequestAndResult.setEnabled(false);
            linearRequestAndResult.setBackgroundColor(getResources().getColor(R.color.gray));
        }

        txtMessageCount.setText(String.format("%s(%d)", getString(R.string.InterviewResult_Detail_Message), icoachinghistorycount));
        txtResult.setVisibility(View.GONE);

        // Initial state: the thumbnail panel is shown, and the play overlay and video are hidden
        // until a row is picked.
        linearThumbnail.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        video.setVisibility(View.GONE);

        // When a clip ends the play icon comes back. isFirst is still false, so the next tap on it
        // takes the resume branch.
        video.setOnCompletionListener(new OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                image.setBackgroundResource(R.drawable.video_play);
                image.setVisibility(View.VISIBLE);
            }
        });

        // Returning false leaves the error to VideoView's default handling. isFirst is reset so
        // that the next tap sets the source again.
        video.setOnErrorListener(new OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                isFirst = true;
                progressDialog.dismiss();
                return false;
            }
        });

        // Starts playback only while isFirst is true, that is, for the first prepare after this
        // screen sets a source, and then clears the flag.
        video.setOnPreparedListener(new OnPreparedListener() {

            public void onPrepared(MediaPlayer arg0) {
                Log2.i("onPrepared");
                if (isFirst == true) {
                    progressDialog.dismiss();
                    arg0.start();
                    isFirst = false;
                }
            }
        });

        // Tapping the video area toggles the play/pause overlay and the expand button, but only
        // after playback has started once. Only ACTION_DOWN acts on it, and every event is
        // consumed by returning true.
        linearTemp.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                Log2.i("onTouch");
                if (isFirst == false) {
                    if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
                        if (image.getVisibility() == View.VISIBLE) {

                            image.setVisibility(View.GONE);
                            imgExpand.setVisibility(View.GONE);
                        } else {
                            image.setVisibility(View.VISIBLE);
                            imgExpand.setVisibility(View.VISIBLE);

                            if (video.isPlaying()) {
                                // The overlay shows pause while the video plays and play while it
                                // is paused, so a tap on it does the opposite.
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

        image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Pausing keeps the player's position, so the resume branch below can continue
                // with start().
                if (video.isPlaying()) {
                    video.pause();
                    image.setBackgroundResource(R.drawable.video_play);
                } else {
                    // The first tap loads the selected row's file and waits for onPrepared to start
                    // it. Later taps resume the already loaded player.
                    if (isFirst == true) {
                        // The spinner is closed in onPrepared or in onError.
                        progressDialog.show();
                        image.setVisibility(View.GONE);
                        imgExpand.setVisibility(View.GONE);
                        video.setVisibility(View.VISIBLE);

                        Uri uri = Uri.parse(List.get(position).getFilePath());
                        video.setVideoURI(uri);
                    } else {
                        video.start();
                        video.setVisibility(View.VISIBLE);
                        image.setVisibility(View.GONE);
                        imgExpand.setVisibility(View.GONE);
                    }
                }
            }
        });

        // 확대 클릭 시
        imgExpand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {                          // 풀스크린으로 플레이 하도록함.
                // Inline playback is stopped before the same file is handed to an external viewer,
                // so the two do not play at once. This opens the selected row's file.
                if (video.isPlaying()) {
                    video.stopPlayback();
                    image.setBackgroundResource(R.drawable.video_play);
                    image.setVisibility(View.VISIBLE);
                }

                // The row's path goes out with a generic video MIME type, so any installed app
                // that views video may take it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(List.get(position).getFilePath()), "video/*");
                startActivity(intent);
            }
        });

        // The list sits inside the scroll view, so its height is fixed to the sum of its rows
        // right after the adapter is attached. This runs once, with the rows from the intent.
        myListAdapter = new MyListAdapter(this);
        listMyInterviewVideo.setAdapter(myListAdapter);
        listMyInterviewVideo.setOnItemClickListener(itemClickListener);
        setListViewHeightBasedOnChildren(listMyInterviewVideo);

        // The tag, not the text, decides what a tap does: "1" cancels the existing request, and
        // anything else loads the reviewer list. onActivityResult, jsonCancelRequest and
        // jsonInterviewResultDetail keep the tag and the text in step.
        txtRequest.setTag(isassessmented);
        if (isassessmented.equals("1")) {
            txtRequest.setText(getResources().getString(R.string.InterviewResult_Detail_RequestCancel));
        } else {
            txtRequest.setText(getResources().getString(R.string.InterviewResult_Detail_Request));
        }
        linearRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtRequest.getTag().equals("1")) {
                    cancelRequest();
                } else {
                    tryLoadingCampusEvalRequestList();
                }
            }
        });
        linearSendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryRequestWeblink();
            }
        });
        linearRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryInterviewPractice(seq);
            }
        });
        linearRequestAndResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment history for the intent's seq. It only runs while the view is
                // enabled, as decided above.
                getCommentList(seq);
            }
        });

        // Labels for showMenuDialog. Their order matters: index 0 starts the auto-analysis path,
        // and any other index loads recommended reading.
        itemsExpandMenu = new CharSequence[]{"자동분석 결과 보기", "추천자료 보기"};
    }

    /**
     * Sizes a ListView to show every row at once, as a list inside a scroll view needs. Each row
     * is built with getView and measured with unbounded specs (0 is the UNSPECIFIED mode with size
     * 0), and the dividers between rows are added. Example: rows of 120, 130 and 120 pixels with a
     * 2 pixel divider give 370 + 2 × 2 = 374.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return;

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View v = listAdapter.getView(i, null, listView);
            v.measure(0, 0);
            totalHeight += v.getMeasuredHeight();
        }

        ViewGroup.LayoutParams lpl = listView.getLayoutParams();
        lpl.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(lpl);
        listView.requestLayout();
    }

    /**
     * Requests the comment history of an answer set. processEntity sends the reply to
     * jsonInterviewResultCommentList.
     */
    private void getCommentList(String answersetseq) {
        progressDialog.show();
        MODE = GET_COMMENT_LIST;
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        Log2.i("answersetseq:" + answersetseq);

        String url;

        // Host choice shared by the request methods here, except getAiNumber. The CN login
        // language goes to one fixed host. Otherwise the host is built from the school code, and
        // every occurrence of the fixed domain suffix is swapped for getThirdDomain().
        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/app.web.coachinghistory.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/app.web.coachinghistory.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(url);
    }

    /**
     * Requests the ratings of one answer: attitude, answer time, average and voice size.
     * jsonGetInterviewResultQuestionRating draws the reply and then also starts the row's video.
     */
    private void getInterviewResultQuestionRating(String answerseq, String quseq) {
        progressDialog.show();
        MODE = GET_INTERVIEWRESULT_QUESTION_RATING;
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("type", "answer"));
        postParameters.add(new BasicNameValuePair("answerseq", answerseq));
        postParameters.add(new BasicNameValuePair("quseq", quseq));
        postParameters.add(new BasicNameValuePair("device", "app"));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        Log2.i("answerseq:" + answerseq + ", quseq:" + quseq);

        String url;

        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/app.graph_myview.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/app.graph_myview.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(url);
    }

    private void getInterviewResultRating() {
        progressDialog.show();
        MODE = GET_INTERVIEWRESULT_RATING;
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("type", "answerset"));
        postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getASeq()));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));

        String url;

        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/app.graph_myview.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/app.graph_myview.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(url);
    }

    /**
     * Asks the server for the questions of an answer set so they can be practised again.
     * jsonRetryInterviewPractice turns the reply into the practice list.
     */
    private void retryInterviewPractice(String seq) {
        Log2.i("answerset seq:" + seq);
        progressDialog.show();
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("answersetseq", seq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        MODE = RETRY_INTERVIEWPRACTICE;

        String url;

        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/app.retry.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/app.retry.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(url);
    }

    /**
     * Loads the reviewers who can be asked to review this set. A read timeout on this request
     * offers a retry that calls this method again.
     */
    private void tryLoadingCampusEvalRequestList() {
        progressDialog.show();
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getASeq()));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        MODE = LOAD_CAMPUS_EVAL_REQUEST_REVIEWER;

        String url;
        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/app.load_campus_consultant.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/app.load_campus_consultant.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(url);
    }

    /**
     * Withdraws the review request. On success jsonCancelRequest switches the request button back.
     */
    private void cancelRequest() {
        progressDialog.show();
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getASeq()));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));

        MODE = CANCEL_REQUEST;

        String url;
        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/campus_consulting_cancel.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/campus_consulting_cancel.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(url);
    }

    /**
     * Deletes the answer set stored as the current one in LocalDataStore. On success the screen
     * closes.
     */
    private void tryDeleteInterviewResult() {
        progressDialog.show();
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getASeq()));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        MODE = DELETE_INTERVIEWRESULT;

        String url;

        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/app.answersetdel.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/app.answersetdel.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(url);
    }

    /**
     * Asks the server for a shareable web link to the set. The email fields and the limit are sent
     * as fixed values, and the recipient is picked later in the mail app opened by
     * jsonRequestWeblink.
     */
    private void tryRequestWeblink() {
        progressDialog.show();
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("set_no", localDataStore.getASeq()));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("email", "a@a"));
        postParameters.add(new BasicNameValuePair("semail", "a@a"));
        postParameters.add(new BasicNameValuePair("limit_date", "1month"));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        MODE = REQUEST_WEBLINK;

        String url;

        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/app.my_view_invite_email.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/app.my_view_invite_email.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(url);
    }

    @Override
    protected void onPause() {
        // Both players stop on pause so that no sound continues behind another screen. The play
        // overlay comes back for the video.
        if (video != null && video.isPlaying()) {
            image.setBackgroundResource(R.drawable.video_play);
            image.setVisibility(View.VISIBLE);
            imgExpand.setVisibility(View.VISIBLE);
            video.stopPlayback();
        }
        if (audioMediaPlayer != null && audioMediaPlayer.isPlaying()) {
            audioMediaPlayer.stop();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log2.i("onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log2.i("onDestroy");
        // Releases the audio player's native resources and clears the field, so the null checks
        // elsewhere skip it.
        if (audioMediaPlayer != null) {
            audioMediaPlayer.release();
            audioMediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Row clicks go through onListItemClick, so the reload path can replay the same logic with the
     * stored index.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view, int arg2,
                                long arg3) {
            onListItemClick(arg2);
        }
    };

    private CharSequence[] itemsExpandMenu;

    /**
     * Handles a row by its type. A row that exists on the server or holds a text answer is shown:
     * a null type plays the file inline, "1" shows text, "5" plays audio, and any other type first
     * fetches ratings, whose handler starts the video. A missing row triggers a full reload with
     * LIST_CLICK. After the reload this method runs again for the same index only if the row then
     * exists or is text, so that call never reaches the reload branch.
     */
    private void onListItemClick(int arg2) {
        linearSound.setVisibility(View.GONE);

        position = arg2;
        // Example: a type "0" row with isExist false goes to the reload branch below. The same row
        // with isExist true goes to the rating request.
        if (List.get(arg2).isExist() == true || List.get(arg2).getType().equals("1")) {
            Log2.i("itemClickListener pos:" + position);
            // A new row needs a fresh source, so the first-play flag is reset before anything
            // loads.
            isFirst = true;
            progressDialog.show();
            // Highlights the row in the adapter, which redraws the list.
            myListAdapter.setSelectedPosition(arg2);
            image.setVisibility(View.GONE);
            imgExpand.setVisibility(View.GONE);

            // A null type comes only from rows passed in by the caller. Rows rebuilt by
            // jsonInterviewResultDetail always have a type.
            if (List.get(position).getType() == null) {
                linearAssessment.setVisibility(View.GONE);
                txtResult.setVisibility(View.GONE);
                if (video == null) {
                    return;
                }
                if (video.isPlaying()) {
                    video.stopPlayback();
                }
                try {
                    Uri uri = Uri.parse(List.get(position).getFilePath());
                    video.setVideoURI(uri);
                    // VideoView accepts start() before the source is ready and plays once it is
                    // prepared. onPrepared also starts it while isFirst is true.
                    video.start();
                    linearThumbnail.setVisibility(View.GONE);
                    video.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Log2.e(e.getMessage());
                }
            } else if (List.get(position).getType().equals("1")) {

                linearAssessment.setVisibility(View.GONE);
                linearThumbnail.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                imgExpand.setVisibility(View.GONE);
                txtResult.setVisibility(View.VISIBLE);

                // A text answer that is null, blank or the literal string "null" shows the
                // no-answer string centred. Real text is centred only vertically.
                String strTxtAnswer = List.get(position).getText();
                if (strTxtAnswer == null) {
                    strTxtAnswer = getString(R.string.no);
                    txtResult.setGravity(Gravity.CENTER);
                } else if (strTxtAnswer.trim().length() == 0
                        || strTxtAnswer.equals("null")) {
                    strTxtAnswer = getString(R.string.no);
                    txtResult.setGravity(Gravity.CENTER);
                } else {
                    txtResult.setGravity(Gravity.CENTER_VERTICAL);
                }

                txtResult.setText(strTxtAnswer);
                progressDialog.dismiss();
            } else if (List.get(position).getType().equals("5")) {

                linearAssessment.setVisibility(View.GONE);
                linearSound.setVisibility(View.VISIBLE);

                String url = List.get(position).getFilePath();

                // The player is stopped and reset first because setDataSource is only allowed in
                // the idle state.
                if (audioMediaPlayer != null) {
                    if (audioMediaPlayer.isPlaying()) {
                        audioMediaPlayer.stop();
                    }
                    audioMediaPlayer.reset();
                }
                try {
                    audioMediaPlayer.setDataSource(url);
                    // prepare blocks the UI thread until the source is ready. Any failure is
                    // logged, the spinner closes with a message, and the audio row stays silent.
                    audioMediaPlayer.prepare();
                    audioMediaPlayer.start();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    showAudioLoadError();
                } catch (SecurityException e) {
                    e.printStackTrace();
                    showAudioLoadError();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    showAudioLoadError();
                } catch (IOException e) {
                    e.printStackTrace();
                    showAudioLoadError();
                }
            } else {
                // Other types, such as the rebuilt "0" rows, fetch ratings first. The spinner is
                // dismissed here and shown again by the request method.
                progressDialog.dismiss();
                getInterviewResultQuestionRating(List.get(position).getAseq(), List.get(position).getSeq());
            }
        } else {
            // The row is not ready: the thumbnail panel comes back, any inline video stops, and
            // the whole set is reloaded to get fresh rows.
            linearAssessment.setVisibility(View.GONE);
            linearThumbnail.setVisibility(View.VISIBLE);
            if (video.isPlaying()) {
                video.stopPlayback();
                video.setVisibility(View.GONE);
            }
            detailCallType = DetailCallType.LIST_CLICK;
            tryLoadJobInterviewResulDetail();
        }
    }

    private void showAudioLoadError() {
        // Closes the spinner opened by the row click and tells the user there is nothing to play.
        progressDialog.dismiss();
        Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT).show();
    }

    //자동분석 결과 보기/추천자료 보기 메뉴
    private void showMenuDialog() {
        // Actions for the row whose recommend button was tapped. Index 0 reloads the set with
        // AUTO_RESULT_VIEW, so getAiNumber runs against fresh rows. The other item requests
        // recommended reading for selectedSeq.
        AlertDialog.Builder requestList = new AlertDialog.Builder(this);
        requestList.setItems(itemsExpandMenu, (di, i) -> {
            if (i == 0) {//자동 분석 결과 보기 0 시작
                detailCallType = DetailCallType.AUTO_RESULT_VIEW;
                tryLoadJobInterviewResulDetail();
            } else {
                tryLoadJobInterviewRresultList(selectedSeq);
            }
        });
        requestList.setNegativeButton(getString(R.string.button_cancel), (di, i) -> di.dismiss());
        requestList.create().show();
    }

    /**
     * Fetches the auto-analysis number for the set and opens its result page in WebCommon. Unlike
     * the other requests it uses Retrofit with a raw string converter, 3 second connect, read and
     * write timeouts, and a host always built from the school code. The spinner is shown only
     * while the activity is not finishing, and both callbacks check isShowing before dismissing
     * it.
     */
    public void getAiNumber() {
        Log2.i("getAiNumber");
        if (!isFinishing()) {
            progressDialog.show();
        }

        final OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(3000, TimeUnit.MILLISECONDS).readTimeout(3000, TimeUnit.MILLISECONDS).writeTimeout(3000,
                TimeUnit.MILLISECONDS).build();

        String baseUrl;

        baseUrl = "https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example";

        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient).addConverterFactory(ScalarsConverterFactory.create()).build();
        RetrofitService service = retrofit.create(RetrofitService.class);

        HashMap<String, Object> datas = new HashMap<>();
        datas.put("answersetseq", seq);

        Call<String> call = service.getAiNumber(datas);
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A reply that is not successful only closes the spinner. A "0" result shows the
                // server's text. Any other result opens the page with the returned aino and
                // selectedAnswerSeq as query parameters. JSON errors are only logged.
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("result:" + result);
                    try {
                        JSONObject jResult = new JSONObject(result);
                        String resultcode = jResult.optString("result", "");
                        if (resultcode.equals("0")) {
                            String resulttext = jResult.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            String aino = jResult.optString("aino");
                            String url = "https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ai/result_analysis1_voice_m.html";
                            String info = "?aino=" + aino + "&answerseq=" + selectedAnswerSeq;
                            url = url + info;
                            Log2.i("webUrl:" + url);
                            Intent intent = new Intent(ListInterviewResultDetail.this, WebCommon.class);
                            intent.putExtra("title", "자동분석 결과");
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    public int getDuration(String path) {
        Log2.i("path:" + path);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        return Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    private String getThumbnailPath(String path) {

        Uri uriFiles = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection_file = {MediaStore.MediaColumns._ID};
        String selsection_file = MediaStore.MediaColumns.DATA + "=?";
        String[] selsion_args_file = {path};
        Cursor c1 = getContentResolver().query(uriFiles, projection_file,
                selsection_file, selsion_args_file, null);

        c1.moveToFirst();

        String filename = c1.getString(0);

        Uri uriThumb = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] projection_thumb = {MediaStore.Video.Thumbnails.DATA};
        String selection_thumb = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
        String[] selsion_args_thumb = {filename};
        Cursor c2 = getContentResolver().query(uriThumb, projection_thumb,
                selection_thumb, selsion_args_thumb, null);

        c2.moveToFirst();

        String thumnailPath = c2.getString(0);
        return thumnailPath;
    }

    private String changeToMinutes(int i) {
        int minutes = (int) Math.floor(i / 60000);
        int seconds = (int) Math.floor((i - (minutes * 60000)) / 1000);

        return ((minutes < 10) ? "0" + minutes : minutes + "") + ":" + ((seconds < 10) ? "0" + seconds : seconds + "");

    }

    private Bitmap createThumbnail(String mediaPath) {
        return ThumbnailUtils.createVideoThumbnail(mediaPath, MediaStore.Video.Thumbnails.MINI_KIND);

    }

    /**
     * Reload request for the whole set. It has its own 20 second connect and 8 second read
     * timeouts and passes the reply to processEntity3 instead of processEntity, so MODE does not
     * affect it, but it still reads the shared postParameters.
     */
    private class LoadResultDetailTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... mUrl) {
            String response = null;

            HttpClient httpClient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(),
                    20 * 1000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8 * 1000);

            HttpPost httppost = new HttpPost(mUrl[0]);
            try {
                httppost.setEntity(new UrlEncodedFormEntity(postParameters,
                        HTTP.UTF_8));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse httpresponse;
            try {
                httpresponse = httpClient.execute(httppost);
                if (httpresponse.getEntity() != null) {

                    try {
                        response = EntityUtils.toString(httpresponse.getEntity());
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
                // A read timeout offers a retry of the reload. The response stays null, so
                // onPostExecute does nothing further.
                alertRetryLoadResultDetailTask();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // A reply is handed on only when a body arrived. JSON errors are handled inside
            // processEntity3.
            if (result != null) {
                try {
                    processEntity3(result);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Request task shared by every MODE-based call. It uses 10 second connect and read timeouts
     * and a UTF-8 form body from postParameters, and it returns the body as a string, or null on
     * any failure.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... mUrl) {
            String response = null;

            HttpClient httpClient = new DefaultHttpClient();
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

            HttpPost httppost = new HttpPost(mUrl[0]);
            try {
                httppost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResponse httpresponse;
            try {
                httpresponse = httpClient.execute(httppost);
                if (httpresponse.getEntity() != null) {

                    try {
                        response = EntityUtils.toString(httpresponse.getEntity());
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
                // Only a read timeout offers a retry. Every other failure logs and returns null,
                // and onPostExecute then closes the spinner and shows a message.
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

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result covers every network failure, including a read timeout whose retry
            // dialog was already queued, so the failure toast appears alongside that dialog.
            if (result != null) {
                try {
                    processEntity(result);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                progressDialog.dismiss();
                Toast.makeText(ListInterviewResultDetail.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Common reply format. "result" and "resulttext" are required: getString throws when either is
     * missing, which shows the server error toast. A result of "0" means the server refused, and
     * its text is shown. Any other value runs the handler chosen by MODE. Handlers that don't
     * dismiss the spinner in this switch do so themselves once they finish.
     */
    private void processEntity(String response)
            throws IllegalStateException, IOException {
        Log2.i("res : " + response);
        try {
            JSONObject jResult = new JSONObject(response);

            String result = jResult.getString("result").toString();
            String resulttext = jResult.getString("resulttext").toString();

            if (result.equals("0")) {
                progressDialog.dismiss();
                Dialog(resulttext);
            } else {
                switch (MODE) {
                    case LOAD_CAMPUS_EVAL_REQUEST_REVIEWER:
                        jsonCampusEvalRequestReviewers(jResult);
                        break;
                    case REQUEST_WEBLINK:
                        jsonRequestWeblink(jResult);
                        break;
                    case RECOMMENDED_READING:
                        jsonRecommendedReading(jResult);
                        break;
                    // After a delete the menu is emptied so no further item targets the removed
                    // set. A refresh flag is stored in LocalDataStore, and the activity closes.
                    case DELETE_INTERVIEWRESULT:
                        progressDialog.dismiss();
                        popup.getMenu().clear();
                        Toast toast = Toast.makeText(this, getString(R.string.dlg_etc_16), Toast.LENGTH_SHORT);
                        toast.show();
                        localDataStore.setRSRefresh(true);
                        finish();
                        break;
                    case GET_INTERVIEWRESULT_RATING:
                        progressDialog.dismiss();
                        jsonGetInterviewResultRating(jResult);
                        break;
                    case GET_INTERVIEWRESULT_QUESTION_RATING:
                        progressDialog.dismiss();
                        jsonGetInterviewResultQuestionRating(jResult);
                        break;
                    case GET_COMMENT_LIST:
                        progressDialog.dismiss();
                        jsonInterviewResultCommentList(jResult);
                        break;
                    case CANCEL_REQUEST:
                        progressDialog.dismiss();
                        jsonCancelRequest(jResult);
                        break;
                    case RETRY_INTERVIEWPRACTICE:
                        jsonRetryInterviewPractice(jResult);
                        break;
                }
            }
        } catch (JSONException e) {
            Toast toast = Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG);
            toast.show();
            e.printStackTrace();
        }
    }

    /**
     * Builds the comment history and opens the comment screen. Entries are read at indexes 0 to
     * historycount − 1 of "history", and optString turns missing fields into empty strings. With a
     * positive count, the reply's normal, good, reply and global-request counts go along. With a
     * zero or missing count, only the empty list and seq are sent.
     */
    private void jsonInterviewResultCommentList(JSONObject jResult) {
        try {
            ArrayList<DaoHistory> arHistory = new ArrayList<>();
            int historycount = jResult.optInt("historycount");
            if (historycount > 0) {
                JSONArray jArr = jResult.getJSONArray("history");
                for (int i = 0; i < historycount; i++) {
                    JSONObject json = jArr.getJSONObject(i);
                    String type = json.optString("type").toString();
                    String regdate = json.optString("regdate").toString();
                    String content = json.optString("content").toString();
                    String userseq = json.optString("userseq").toString();
                    String regdatedate = json.optString("regdatedate").toString();
                    String name = json.optString("name").toString();
                    String membertype = json.optString("membertype").toString();
                    String seq = json.optString("seq").toString();
                    String voicefile = json.optString("voicefile").toString();
                    String voicefileurl = json.optString("voicefileurl").toString();

                    DaoHistory daoHistory = new DaoHistory();
                    daoHistory.setType(type);
                    daoHistory.setRegdate(regdate);
                    daoHistory.setContent(content);
                    daoHistory.setUserseq(userseq);
                    daoHistory.setRegdatedate(regdatedate);
                    daoHistory.setName(name);
                    daoHistory.setMembertype(membertype);
                    daoHistory.setSeq(seq);
                    daoHistory.setVoicefile(voicefile);
                    daoHistory.setVoicefileurl(voicefileurl);
                    arHistory.add(daoHistory);
                }
                int normalReplyRespond = jResult.optInt("normalcount");
                int goodReplyRespond = jResult.optInt("goodcount");
                int replycount = jResult.optInt("replycount");
                int globalrequest = jResult.optInt("globalrequest");
                Intent intent = new Intent(this, ListInterviewResultDetailRatingCommentList.class);
                intent.putExtra("list", arHistory);
                intent.putExtra("normalcount", normalReplyRespond);
                intent.putExtra("goodcount", goodReplyRespond);
                intent.putExtra("replycount", replycount);
                intent.putExtra("globalrequest", globalrequest);
                intent.putExtra("seq", seq);
                startActivity(intent);
                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();
                Intent intent = new Intent(this, ListInterviewResultDetailRatingCommentList.class);
                intent.putExtra("list", arHistory);
                intent.putExtra("seq", seq);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void jsonGetInterviewResultRating(JSONObject jResult) {
        if (jResult == null) {
            Dialog(getString(R.string.NoData));
            return;
        }
        String highlightcount = jResult.optString("highlightcount");
        if (highlightcount.equals("0")) {
            Dialog(getString(R.string.NoData));
        } else {
            JSONArray array1 = jResult.optJSONArray("attitudebyanswerset");
            JSONArray array2 = jResult.optJSONArray("answertimebyanswerset");
            JSONArray array3 = jResult.optJSONArray("rankingbyanswerset");
            if (array1 == null || array2 == null) {
                Dialog(getString(R.string.NoData));
            } else {
                int attitudebyanswersetcount = jResult.optInt("attitudebyanswersetcount");
                int attitudebyanswersetaverage = jResult.optInt("attitudebyanswersetaverage");
                if (attitudebyanswersetcount == 0 || attitudebyanswersetaverage == 0) {
                    Dialog(getString(R.string.NoData));
                } else {
                    application.jsonObjectInterviewResultAnswersetRating = jResult;
                    Intent intent = new Intent(this, ListInterviewResultDetailInterviewsRating.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Fills the rating panel for one answer from three arrays and the voice fields, using only the
     * first element of each array. Each section hides its own row when its array is absent. It
     * shows the whole panel when the array exists and hides it again when the first entry lacks
     * ranking or value. Sections run in order, and the last one that writes wins: valid attitude,
     * a time entry with an empty ranking, then a valid average leaves the panel shown.
     */
    private void jsonGetInterviewResultQuestionRating(JSONObject jResult) {
        try {
            JSONArray array1 = jResult.optJSONArray("attitudebyquestion");
            JSONArray array2 = jResult.optJSONArray("answertimebyquestion");
            JSONArray array3 = jResult.optJSONArray("averagebyquestion");
            if (array1 == null) {
                linearResponseAttitude.setVisibility(View.GONE);
            } else {
                linearAssessment.setVisibility(View.VISIBLE);
                linearResponseAttitude.setVisibility(View.VISIBLE);
                if (array1.length() > 0) {
                    JSONObject json = array1.getJSONObject(0);
                    String ranking = json.optString("ranking").toString();
                    String attitude = json.optString("attitude").toString();
                    if (ranking.equals("") || attitude.equals("")) {
                        linearAssessment.setVisibility(View.GONE);
                    } else {
                        linearAssessment.setVisibility(View.VISIBLE);
                        String attitudebyquestioncount = jResult.optString("attitudebyquestioncount");
                        String attitudebyquestionaverage = jResult.optString("attitudebyquestionaverage");

                        // Attitude colour bands: above 69 is green, 30 to 69 orange, 29 or below
                        // red. Example: 70 is green, 69 orange, 29 red.
                        int score = Integer.parseInt(attitude);
                        pbResponseAttitude.setProgress(score);
                        int color;
                        if (score > 69) {
                            color = R.color.custom_progress_green_progress;
                        } else if (score > 29) {
                            color = R.color.custom_progress_orange_progress;
                        } else {
                            color = R.color.custom_progress_red_progress;
                        }
                        pbResponseAttitude.setProgressColor(getResources().getColor(color));

                        txtResponseAttitude.setText(attitude);
                        // The label format receives ranking, question count and average in that
                        // order.
                        txtResponseAttitudeLabel.setText(String.format(getString(R.string.InterviewResult_Detail_Content7), ranking, attitudebyquestioncount, attitudebyquestionaverage));
                    }
                }
            }
            if (array2 == null) {
                linearResponseTime.setVisibility(View.GONE);
            } else {
                linearAssessment.setVisibility(View.VISIBLE);
                linearResponseTime.setVisibility(View.VISIBLE);
                if (array2.length() > 0) {
                    JSONObject json = array2.getJSONObject(0);
                    String ranking = json.optString("ranking").toString();
                    String answertime = json.optString("answertime").toString();
                    if (ranking.equals("") || answertime.equals("")) {
                        linearAssessment.setVisibility(View.GONE);
                    } else {
                        linearAssessment.setVisibility(View.VISIBLE);
                        String answertimebyquestioncount = jResult.optString("answertimebyquestioncount");
                        String answertimebyquestionaverage = jResult.optString("answertimebyquestionaverage");

                        int score = Integer.parseInt(answertime);
                        pbResponseTime.setProgress(score);
                        int color;
                        // Answer-time bands are lower: above 39 is green, 20 to 39 orange, below
                        // 20 red. Example: 40 is green, 20 orange, 19 red.
                        if (score > 39) {
                            color = R.color.custom_progress_green_progress;
                        } else if (score > 19) {
                            color = R.color.custom_progress_orange_progress;
                        } else {
                            color = R.color.custom_progress_red_progress;
                        }
                        pbResponseTime.setProgressColor(getResources().getColor(color));

                        txtResponseTime.setText(answertime);
                        txtResponseTimeLabel.setText(String.format(getString(R.string.InterviewResult_Detail_Content6), ranking, answertimebyquestioncount, answertimebyquestionaverage));
                    }
                }
            }
            if (array3 == null) {
                linearAverageScore.setVisibility(View.GONE);
            } else {
                linearAssessment.setVisibility(View.VISIBLE);
                linearAverageScore.setVisibility(View.VISIBLE);
                if (array3.length() > 0) {
                    JSONObject json = array3.getJSONObject(0);
                    String ranking = json.optString("ranking").toString();
                    String average = json.optString("average").toString();
                    if (ranking.equals("") || average.equals("")) {
                        linearAssessment.setVisibility(View.GONE);
                    } else {
                        linearAssessment.setVisibility(View.VISIBLE);
                        String averagebyquestioncount = jResult.optString("averagebyquestioncount");

                        // The average score uses the same bands as answer time.
                        int score = Integer.parseInt(average);
                        pbAverageScore.setProgress(score);
                        int color;
                        if (score > 39) {
                            color = R.color.custom_progress_green_progress;
                        } else if (score > 19) {
                            color = R.color.custom_progress_orange_progress;
                        } else {
                            color = R.color.custom_progress_red_progress;
                        }
                        pbAverageScore.setProgressColor(getResources().getColor(color));

                        txtAverageScore.setText(average);
                        txtAverageScoreLabel.setText(String.format(getString(R.string.InterviewResult_Detail_Content8), ranking, averagebyquestioncount));
                    }
                }
            }
            // optString gives "" for a missing key, so the length checks below are what hide the
            // voice section. All four fields must be non-empty for it to show.
            String voicesizebyquestioncount = jResult.optString("voicesizebyquestioncount");
            String voicesizebyquestionaverage = jResult.optString("voicesizebyquestionaverage");
            String voicesizebyquestionranking = jResult.optString("voicesizebyquestionranking");
            String voicesizebyquestionvoicesize = jResult.optString("voicesizebyquestionvoicesize");
            if (voicesizebyquestioncount != null && voicesizebyquestioncount.length() > 0 && voicesizebyquestionaverage != null && voicesizebyquestionaverage.length() > 0
                    && voicesizebyquestionranking != null && voicesizebyquestionranking.length() > 0 && voicesizebyquestionvoicesize != null
                    && voicesizebyquestionvoicesize.length() > 0) {
                linearAssessment.setVisibility(View.VISIBLE);
                findViewById(R.id.linearVoiceLine).setVisibility(View.VISIBLE);
                linearVoice.setVisibility(View.VISIBLE);
                // The value is truncated for the bar and the text but compared unrounded for the
                // colour. Example: 39.7 shows 39 and is green because 39.7 > 39. 19.5 shows 19 and
                // is orange.
                float voicesize = Float.parseFloat(voicesizebyquestionvoicesize);
                int score = (int) voicesize;
                txtVoiceRank.setText(voicesizebyquestionranking);
                // The description gets ranking, count and the truncated value, and the fixed
                // prefix string is placed in front of it.
                String desc = String.format(getString(R.string.InterviewResult_Detail_Content9), voicesizebyquestionranking, voicesizebyquestioncount, Integer.toString(score));
                txtVoiceRankDesc.setText(String.format("%s%s", getString(R.string.InterviewResult_Detail_Content11), desc));
                pbVoicesize.setProgress(score);
                int color;
                if (voicesize > 39) {
                    color = R.color.custom_progress_green_progress;
                } else if (voicesize > 19) {
                    color = R.color.custom_progress_orange_progress;
                } else {
                    color = R.color.custom_progress_red_progress;
                }
                pbVoicesize.setProgressColor(getResources().getColor(color));
            } else {
                linearVoice.setVisibility(View.GONE);
                findViewById(R.id.linearVoiceLine).setVisibility(View.GONE);
            }
            // With no rating arrays at all, the panel is hidden even if the voice section showed
            // it, and the scroll view returns to the top.
            if (array2 == null && array1 == null && array3 == null) {
                linearAssessment.setVisibility(View.GONE);
                scrollContents.post(new Runnable() {

                    @Override
                    public void run() {
                        scrollContents.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
            // Ratings are drawn before playback. The row's video starts here, which is how a rated
            // row gets played.
            txtResult.setVisibility(View.GONE);
            if (video == null) {
                return;
            }
            if (video.isPlaying()) {
                video.stopPlayback();
            }
            try {
                Uri uri = Uri.parse(List.get(position).getFilePath());
                video.setVideoURI(uri);
                video.start();
                if (video.getVisibility() != View.VISIBLE) {
                    linearThumbnail.setVisibility(View.GONE);
                    video.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log2.e(e.getMessage());
            }
            progressDialog.dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the practice question list in the application object from the reply's "list" array
     * and opens the practice screen in classroom start mode. The first entry's language becomes
     * the intro movie language. wait_time and toronqtime must be integers for Integer.parseInt.
     */
    private void jsonRetryInterviewPractice(JSONObject jResult) {
        try {
            JSONArray jArr = jResult.getJSONArray("list");
            // A fresh list replaces any earlier selection held by the application object.
            application.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<>();
            int length = jArr.length();
            for (int i = 0; i < length; i++) {
                JSONObject json = jArr.getJSONObject(i);
                String code = json.optString("seq").toString();
                String subject = json.optString("subject").toString();
                String url = json.optString("mp4url").toString();
                String wait_time_str = json.optString("wait_time").toString();
                String qtime_str = json.optString("toronqtime").toString();
                String lang = json.optString("lang");

                int wait_time = Integer.parseInt(wait_time_str);
                int qtime = Integer.parseInt(qtime_str);

                if (i == 0) {
                    localDataStore.setIntroMovieLanguage(lang);
                }

                DaoPracticeInterviewCategory3 category = new DaoPracticeInterviewCategory3();
                category.setCode(code);
                category.setTypeName(subject);
                category.setLanguage(lang);
                category.setQtime(wait_time);
                category.setWait_time(qtime);
                category.setAdmin(false);
                category.setUrl(url);
                application.SelectedarListDaoPracticeInterviewCategory3s.add(category);
            }
            progressDialog.dismiss();

            localDataStore.setStartMode("INTERVIEW_CLASSROOM");
            localDataStore.setTabPracticeIndex("interviewroom");

            Intent intent = new Intent(this, ListPracticeInterviewStep2.class);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds reviewer entries and opens the request screen. The request code is matched in
     * onActivityResult.
     */
    private void jsonCampusEvalRequestReviewers(JSONObject jResult) {
        try {
            ArrayList<DaoCampusEvalReviewer> alCampusEvalRequestReviews = new ArrayList<>();
            int listcount = jResult.optInt("listcount");
            if (listcount > 0) {
                JSONArray jArr = jResult.getJSONArray("consultant");
                int length = jArr.length();
                for (int i = 0; i < length; i++) {
                    JSONObject json = jArr.getJSONObject(i);
                    String consultingstate = json.optString("consultingstate").toString();
                    String seq = json.optString("professor_seq").toString();
                    String name = json.optString("name").toString();
                    String summary = json.optString("summary").toString();
                    String imageUrl = json.optString("image").toString();
                    // Anything between angle brackets is removed, matching non-greedily: "<b>A</b>
                    // B" becomes "A B".
                    summary = summary.replaceAll("\\<.*?\\>", "");
                    DaoCampusEvalReviewer daoCampusEvalReviewer = new DaoCampusEvalReviewer();
                    daoCampusEvalReviewer.setSeq(seq);
                    daoCampusEvalReviewer.setName(name);
                    daoCampusEvalReviewer.setImage_url(imageUrl);
                    daoCampusEvalReviewer.setCareer(summary);
                    alCampusEvalRequestReviews.add(daoCampusEvalReviewer);
                }
            }
            progressDialog.dismiss();
            // College and kiup schools always open the screen, even with no reviewers. Other
            // schools need at least one reviewer, or they get a no-data dialog.
            if (localDataStore.getSchoolType().equals("college") || localDataStore.getSchoolType().equals("kiup")) {
                Intent intent = new Intent(this, TabInside_CampusEvalRequest.class);
                intent.putExtra("list", alCampusEvalRequestReviews);
                startActivityForResult(intent, LOAD_CAMPUS_EVAL_REQUEST_REVIEWER);
            } else {
                if (alCampusEvalRequestReviews.size() > 0) {
                    Intent intent = new Intent(this, TabInside_CampusEvalRequest.class);
                    intent.putExtra("list", alCampusEvalRequestReviews);
                    startActivityForResult(intent,
                            LOAD_CAMPUS_EVAL_REQUEST_REVIEWER);
                } else {
                    Dialog(getString(R.string.NoData));
                }
            }
        } catch (JSONException e) {
            Toast toast = Toast.makeText(this,
                    getString(R.string.server_error), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private void jsonRequestWeblink(JSONObject jResult) {
        // optString returns "" for a missing link, so an absent link skips the share step after
        // the toast.
        String strData = jResult.optString("link").toString();
        progressDialog.dismiss();
        Toast toast = Toast.makeText(this,
                getString(R.string.InterviewResult_Detail_Content3), Toast.LENGTH_LONG);
        toast.show();
        if (strData != null && strData.trim().length() > 0) {
            String name = localDataStore.getName();
            // The name and link are passed as format arguments, so a "%" in either is printed as
            // is. The school code argument is unused.
            String message = String.format("안녕하세요.\n%1$s 님이 '면접결과'를 보냈습니다."
                    + "\n\n아래 웹페이지에서 확인할 수 있습니다." + "\n\n웹주소: %2$s"
                    + "\n\n'면접결과'에 대한 피드백은 이메일로 회신하면 됩니다.'"
                    + "\n\n감사합니다.", name, strData, localDataStore.getSchoolCode());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.InterviewResult_Detail_Content4));
            // message/rfc822 narrows the chooser to apps that declare they handle that type.
            intent.setType("message/rfc822");

            startActivity(Intent.createChooser(intent, getString(R.string.InterviewResult_Detail_Content5)));
        }
    }

    private void jsonRecommendedReading(JSONObject jResult) {
        // Only the count is used: a positive listcount opens the reading screen with selectedSeq,
        // and zero shows the no-data dialog.
        int listcount = jResult.optInt("listcount");
        if (listcount > 0) {
            Intent intent1 = new Intent(this, TabInside_RecommendedReading.class);
            intent1.putExtra("no", selectedSeq);
            startActivity(intent1);
        } else {
            Dialog(getString(R.string.NoData));
        }
        progressDialog.dismiss();
    }

    private void jsonCancelRequest(JSONObject jResult) {
        // Runs only after a non-"0" result. It resets the tag and the label so the next tap loads
        // reviewers again.
        Dialog(getString(R.string.InterviewResult_Detail_RequestCancel_Alert));
        txtRequest.setText(getString(R.string.InterviewResult_Detail_Request));
        txtRequest.setTag("0");
    }

    /**
     * A new thread posts the dialog to the main Looper and then ends. Only a timed-out
     * reviewer-list request is retried from here. For every other MODE, Yes closes the dialog without resending.
     */
    private void alertRetry() {
        new Thread(new Runnable() {
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        new AlertDialog.Builder(ListInterviewResultDetail.this)
                                .setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                if (MODE == LOAD_CAMPUS_EVAL_REQUEST_REVIEWER) {
                                                    tryLoadingCampusEvalRequestList();
                                                }
                                            }
                                        })
                                .setNegativeButton(getString(R.string.button_No), null)
                                .show();
                    }
                });
            }
        }).start();
    }

    /**
     * Info dialog with one confirm button that cancels it. It is used for server messages and
     * no-data notices.
     */
    private void Dialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(message).setNegativeButton(getString(R.string.button_Confirm), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Asks for recommended reading on a question seq, sending -1 for both the count and start
     * fields. The reply goes to jsonRecommendedReading.
     */
    private void tryLoadJobInterviewRresultList(String question) {
        progressDialog.show();

        MODE = RECOMMENDED_READING;
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("question", question));
        postParameters.add(new BasicNameValuePair("mode", "app"));
        postParameters.add(new BasicNameValuePair("list_count", "-1"));
        postParameters.add(new BasicNameValuePair("start_record", "-1"));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        String url;

        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/load_relativemovie.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/load_relativemovie.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new RetriveTask().execute(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the reviewer screen switches the button to cancel mode with tag "1". Any
        // other result leaves the button unchanged.
        if (requestCode == LOAD_CAMPUS_EVAL_REQUEST_REVIEWER && resultCode == RESULT_OK) {
            txtRequest.setText(getResources().getString(R.string.InterviewResult_Detail_RequestCancel));
            txtRequest.setTag("1");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads the full answer set for seq. The spinner is shown after the body is built and is
     * dismissed by processEntity3 or its handlers.
     */
    private void tryLoadJobInterviewResulDetail() {
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("answersetseq", seq));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        String model = Build.MODEL;
        Log2.i("model:" + model);
        // 특정 기종은 영상 회전 각도를 함께 전송
        if (model.contains("SHV-E330")) {
            // Only a device whose model string contains the checked value gets the extra angle
            // field.
            postParameters.add(new BasicNameValuePair("angle", "270"));
            Log2.i("angle:270");
        }

        progressDialog.show();

        String url;

        if (localDataStore.getSelectLoginLanguage().equals("CN"))
            url = "https://203.0.113.10/ajax/app.loadmyview.ajax.php";
        else {
            url = ("https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/app.loadmyview.ajax.php");
            url = url.replace("co.kr", localDataStore.getThirdDomain());
        }

        new LoadResultDetailTask().execute(url);
    }

    /**
     * Applies the same result check as processEntity. Then a question_cnt of "0" or a missing one
     * (optString gives "") shows the no-data dialog instead of rebuilding the rows.
     */
    private void processEntity3(String response)
            throws IllegalStateException, IOException {
        Log2.i("res : " + response);
        try {
            JSONObject jResult = new JSONObject(response);

            String result = jResult.getString("result").toString();
            String resulttext = jResult.getString("resulttext").toString();

            if (result.equals("0")) {
                progressDialog.dismiss();
                Dialog(resulttext);
            } else {
                String questionCnt = jResult.optString("question_cnt").toString();
                if (questionCnt.equals("0") || questionCnt.equals("")) {
                    progressDialog.dismiss();
                    Dialog(getString(R.string.NoData));
                } else {
                    jsonInterviewResultDetail(jResult);
                }
            }
        } catch (JSONException e) {
            Toast toast = Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG);
            toast.show();
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds List from numbered keys, starting at 1: for the first question num is 1, so it
     * reads q1, q1seq, a1, a1seq, a1exist, a1text and a1image. type2 "1" gives text rows, "5"
     * gives audio rows, and anything else gives video rows of type "0". When children is "1", each
     * question also gets a second row of type "0" right after it, so 2 questions yield 4 rows.
     */
    private void jsonInterviewResultDetail(JSONObject jResult) throws JSONException {
        int questionCnt = jResult.optInt("question_cnt");
        ArrayList<DaoResultPreview> arPreviews = new ArrayList<>();
        if (questionCnt > 0) {
            String type2 = jResult.optString("type2").toString();
            boolean hasChildren = jResult.optString("children").toString().equals("1");
            for (int i = 0; i < questionCnt; i++) {
                int num = i + 1;
                DaoResultPreview preview = new DaoResultPreview();
                preview.setExist(jResult.optString("a" + num + "exist").toString().equals("1"));
                preview.setSeq(jResult.optString("q" + num + "seq").toString());
                preview.setAseq(jResult.optString("a" + num + "seq").toString());
                if (type2.equals("1")) {
                    // 텍스트 답변
                    preview.setQuestsion(jResult.optString("q" + num).toString());
                    preview.setText(jResult.optString("a" + num + "text").toString());
                    preview.setType("1");
                } else {
                    preview.setFilePath(jResult.optString("a" + num).toString());
                    preview.setQuestsion(jResult.optString("q" + num).toString());
                    preview.setThumbnailUrl(jResult.optString("a" + num + "image").toString());
                    preview.setType(type2.equals("5") ? "5" : "0");
                }
                arPreviews.add(preview);

                if (hasChildren) {
                    DaoResultPreview child = new DaoResultPreview();
                    child.setExist(jResult.optString("a" + num + "exist").toString().equals("1"));
                    child.setSeq(jResult.optString("q" + num + "seq").toString());
                    child.setAseq(jResult.optString("a" + num + "seq").toString());
                    child.setFilePath(jResult.optString("a" + num).toString());
                    child.setQuestsion(jResult.optString("q" + num).toString());
                    child.setThumbnailUrl(jResult.optString("a" + num + "image").toString());
                    child.setType("0");
                    arPreviews.add(child);
                }
            }

            ArrayList<DaoCampusEvalResult> alCampusEvalResults = new ArrayList<>();
            // The reply array is read only when replycount is positive, and its comments lose
            // their angle-bracket tags the same way reviewer summaries do.
            if (jResult.optInt("replycount") > 0) {
                JSONArray jArr = jResult.getJSONArray("reply");
                int length = jArr.length();
                for (int i = 0; i < length; i++) {
                    JSONObject json = jArr.getJSONObject(i);
                    String grade = json.optString("grade").toString();
                    String replySeq = json.optString("seq").toString();
                    String name = json.optString("name").toString();
                    String comments = json.optString("comments").toString();
                    String uptime = json.optString("uptime").toString();
                    String imageUrl = json.optString("image").toString();
                    comments = comments.replaceAll("\\<.*?\\>", "");
                    DaoCampusEvalResult daoCampusEvalResult = new DaoCampusEvalResult();
                    daoCampusEvalResult.setSeq(replySeq);
                    daoCampusEvalResult.setName(name);
                    daoCampusEvalResult.setImage_url(imageUrl);
                    daoCampusEvalResult.setDateTime(uptime);
                    daoCampusEvalResult.setStatus(grade);
                    daoCampusEvalResult.setComment(comments);
                    alCampusEvalResults.add(daoCampusEvalResult);
                }
            }

            // optJSONArray returns null for a missing array, which leaves the assessment list
            // empty.
            JSONArray jArrAssessment = jResult.optJSONArray("assessment");
            ArrayList<DaoAssessment> alAssessments = new ArrayList<>();
            if (jArrAssessment != null) {
                int length = jArrAssessment.length();
                for (int i = 0; i < length; i++) {
                    JSONObject json = jArrAssessment.optJSONObject(i);
                    String average = json.optString("average").toString();
                    String assessmentSeq = json.optString("seq").toString();
                    String name = json.optString("name").toString();
                    String userseq = json.optString("userseq").toString();
                    String regdate = json.optString("regdate").toString();
                    DaoAssessment daoAssessment = new DaoAssessment();
                    daoAssessment.setName(name);
                    daoAssessment.setAverage(average);
                    daoAssessment.setSeq(assessmentSeq);
                    daoAssessment.setUserseq(userseq);
                    daoAssessment.setRegdate(regdate);
                    alAssessments.add(daoAssessment);
                }
            }

            // The new lists replace the old ones before the adapter is told, so getView only ever
            // sees a complete list.
            List = arPreviews;
            arlistCampusEvalResults = alCampusEvalResults;
            alDaoAssessments = alAssessments;
            myListAdapter.notifyDataSetChanged();

            // position survives the reload and indexes the new List. A ready row continues the
            // action that caused the reload. A row that is not ready shows a fixed message that
            // depends on detailCallType.
            if (List.get(position).isExist() == true || List.get(position).getType().equals("1")) {
                if (detailCallType == DetailCallType.AUTO_RESULT_VIEW) {
                    getAiNumber();
                } else {
                    onListItemClick(position);
                }
            } else {
                // 아직 인코딩이 끝나지 않은 답변
                if (detailCallType == DetailCallType.AUTO_RESULT_VIEW) {
                    Dialog("인코딩 진행 중 입니다. 잠시 후 다시 시도해 주세요.");
                } else {
                    Dialog("동영상 제출이 완료되었고, 인코딩 진행 중입니다. 인코딩 완료 후 영상을 볼 수 있습니다.");
                }
            }

            // The request flag from the server overrides the intent's value for the request
            // button.
            String assessmented = jResult.optString("isassessmented");
            txtRequest.setTag(assessmented);
            if (assessmented.equals("1")) {
                txtRequest.setText(getResources().getString(R.string.InterviewResult_Detail_RequestCancel));
            } else {
                txtRequest.setText(getResources().getString(R.string.InterviewResult_Detail_Request));
            }
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            Toast toast = Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Retry prompt for a timed-out reload. Yes calls tryLoadJobInterviewResulDetail again with the
     * current detailCallType, and like alertRetry it posts the dialog to the main Looper from a
     * new thread.
     */
    private void alertRetryLoadResultDetailTask() {
        new Thread(new Runnable() {
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        new AlertDialog.Builder(ListInterviewResultDetail.this)
                                .setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                tryLoadJobInterviewResulDetail();
                                            }
                                        })
                                .setNegativeButton(getString(R.string.button_No), null)
                                .show();
                    }
                });
            }
        }).start();
    }

    /**
     * Fades an image in over 500 ms the first time its URI is displayed. The list is static and
     * synchronized, so every adapter in the process shares it. A URI once added stays there, so
     * later displays of it skip the fade.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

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

    /**
     * Binds List to rows: question text, a thumbnail and a recommend button per row. selectedPos
     * marks the highlighted row, and -1 means none.
     */
    public class MyListAdapter extends BaseAdapter {
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        LayoutInflater inflater;
        Context context;
        private int selectedPos = -1;

        public MyListAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
        }

        public int getSelectedPosition() {
            return selectedPos;
        }

        public void setSelectedPosition(int pos) {
            selectedPos = pos;
            // inform the view of this change
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reads the activity's List field on each call, so replacing List and calling
            // notifyDataSetChanged is enough to show new rows.
            return List.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the question text, not the row object.
            return List.get(arg0).getQuestsion();
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(final int arg0, View arg1, ViewGroup arg2) {
            final View view;

            // Reuses the recycled row when one is given and inflates a new one otherwise.
            if (arg1 == null) {
                view = inflater.inflate(R.layout.listitem_myinterview_video,
                        arg2, false);
            } else {
                view = arg1;
            }
            Log2.i("arg0:" + arg0);
            Log2.i("selectedPos:" + selectedPos);

            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayoutRoot);
            ImageView imgThumbnail = (ImageView) view
                    .findViewById(R.id.imgThumbnail);
            TextView txtQuestion = (TextView) view
                    .findViewById(R.id.txtQuestion);
            TextView txtDuration = (TextView) view
                    .findViewById(R.id.txtDuration);
            final Button btnRecommend = (Button) view
                    .findViewById(R.id.btnRecommend);
            // Keeping the button unfocusable lets the row still receive item clicks, because a
            // focusable child would take them.
            btnRecommend.setFocusable(false);
            btnRecommend.setTag(arg0);

            txtQuestion.setText(List.get(arg0).getQuestsion());
            txtDuration.setText("");
            // Text rows show a bundled drawable through the loader's drawable scheme. Other rows
            // load their thumbnail URL.
            if (List.get(arg0).getType() == null) {
                imageLoader.displayImage(List.get(arg0).getThumbnailUrl(),
                        imgThumbnail, options, animateFirstListener);
            } else if (List.get(arg0).getType().equals("1")) {
                imageLoader.displayImage("drawable://" + R.drawable.text,
                        imgThumbnail, options, animateFirstListener);
            } else {
                Log2.i("default image url = " + List.get(arg0).getThumbnailUrl());
                Log2.i("options = " + options);
                imageLoader.displayImage(List.get(arg0).getThumbnailUrl(),
                        imgThumbnail, options, animateFirstListener);
            }
            // The selected row gets a semi-transparent grey background. Every other row is plain
            // white, whether ready or not.
            if (selectedPos == arg0) {
                relativeLayout.setBackgroundColor(Color.parseColor("#88E3E3E3"));
            } else {
                if (List.get(arg0).isExist() == true || List.get(arg0).getType().equals("1")) {
                    relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                } else {
                    relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                }
            }
            // A new listener is set on each bind so that it captures this row's index. It stores
            // the row in position and its seqs for showMenuDialog without moving the highlight.
            btnRecommend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    position = arg0;
                    selectedSeq = List.get(arg0).getSeq();
                    selectedAnswerSeq = List.get(arg0).getAseq();
                    showMenuDialog();
                }
            });

            return view;
        }

    }
}
