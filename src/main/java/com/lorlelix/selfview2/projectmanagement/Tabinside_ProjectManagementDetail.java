/*
 * Shows one interview result set: a horizontal strip of numbered answer buttons, each playing its
 * video or showing its text answer, plus a five-star coaching rating and a button for the coach
 * message history. The answers, name and first rating come from the launching Intent. onResume
 * then posts to the server for the current rating and history count, and the message button posts
 * for the full history and opens the comment list screen with it. Both requests set the shared
 * MODE and postParameters, run in RetriveTask off the main thread, and come back through
 * processEntity, which picks the handler by MODE.
 */
package com.lorlelix.selfview2.projectmanagement;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lorlelix.selfview2.HorizontalListView;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.WebDirectAssessment;
import com.lorlelix.selfview2.WebDirectAssessmentWriting;
import com.lorlelix.selfview2.dao.DaoCampusEvalResult;
import com.lorlelix.selfview2.dao.DaoHistory;
import com.lorlelix.selfview2.dao.DaoResultPreview;
import com.lorlelix.selfview2.mypage.ListInterviewResultDetailRatingCommentList;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references and the seq values taken from the Intent, so the click handlers and
 * the server replies update the same screen.
 */
public class Tabinside_ProjectManagementDetail extends BaseActivity {
    HorizontalListView list;
    VideoView video;
    ImageView imagePlay, imgStar1, imgStar2, imgStar3, imgStar4,
            imgStar5, imgThumbnail;
    TextView txtResult, txtQuestion;

    Button btnMsg;

    LinearLayout linearMain, linearThumbnail;
    /**
     * One entry per answer, in the same order as the strip's buttons; position indexes into it, so
     * the play icon needs at least one entry here.
     */
    ArrayList<DaoResultPreview> daoResultPreviews;
    ArrayList<DaoCampusEvalResult> arlistCampusEvalResults;

    /**
     * position is the answer last tapped in the strip, and it stays 0 until a tap. starpoint is
     * the rating score, with -1 meaning no rating yet.
     */
    int position = 0, starpoint;
    Dialog dialogResult;

    /**
     * History count from the Intent, used only for the first button label; later counts from the
     * server go straight into the label.
     */
    int coachinghistorycount;
    LocalDataStore localDataStore;
    String answerset_seq, professorseq;
    /**
     * Both values are only compared against MODE and are never sent to the server.
     */
    static final int GET_COMMENT_LIST = 1001; //코칭취업 히스토리 리스트 가져오기
    static final int GET_REQUEST_CONSULTANT_DETAIL = 1002; //면접히스토리 결과보기 가져오기(별점 및 코칭히스토리 카운트)
    /**
     * One spinner shared by both requests; the reply handlers and the failure branch in
     * RetriveTask dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Form fields for the next request; each request method replaces it with a fresh list before
     * starting its task.
     */
    ArrayList<NameValuePair> postParameters;
    /**
     * MODE and postParameters are shared by every request. RetriveTask reads postParameters when
     * it runs, and processEntity reads MODE when the reply arrives. Each task keeps the MODE it
     * was started with and sets it back before its reply is handled.
     */
    int MODE = 0; //현재 어떤 명령을 서버로 보내는지 확인하기 위해 사용한다.

    /**
     * Reads the Intent, wires the views and listeners, and fills in the name, stars and answer
     * strip; the server refresh of the rating runs afterwards in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_project_management_detail);
        localDataStore = LocalDataStore.getInstance(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false); //다른 부분 선택 할 수 없도록 설정한다.

        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        // Defaults to 0 when the extra is absent. Only -1 marks a missing rating, so 0 draws no
        // stars but a rating tap still opens the viewing page.
        starpoint = intent.getIntExtra("starpoint", 0);
        answerset_seq = intent.getStringExtra("seq");
        professorseq = intent.getStringExtra("professorseq");
        // Declared final so the rating click listener below can capture it and pass it to the
        // writing page.
        final String memberseq = intent.getStringExtra("memberseq");
        coachinghistorycount = intent.getIntExtra("coachinghistorycount", 0);

        Log2.i("starpoint:" + starpoint);
        Log2.i("answerset_seq:" + answerset_seq);
        Log2.i("memberseq:" + memberseq);

        // Unchecked casts of the serialized lists; the first list feeds the answer strip and the
        // play button.
        daoResultPreviews = (ArrayList<DaoResultPreview>) intent
                .getSerializableExtra("list");
        arlistCampusEvalResults = (ArrayList<DaoCampusEvalResult>) intent
                .getSerializableExtra("list2");

        ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
        linearMain = (LinearLayout) findViewById(R.id.linearMain);
        imgThumbnail = (ImageView) findViewById(R.id.imgThumbnail);
        linearThumbnail = (LinearLayout) findViewById(R.id.linearThumbnail);
        video = (VideoView) findViewById(R.id.video);
        imagePlay = (ImageView) findViewById(R.id.imagePlay);
        txtResult = (TextView) findViewById(R.id.txtResult);
        txtQuestion = (TextView) findViewById(R.id.txtQuestion);
        TextView txtName = (TextView) findViewById(R.id.txtName);
        LinearLayout linearRating = (LinearLayout) findViewById(R.id.linearRating);
        imgStar1 = (ImageView) findViewById(R.id.imgStar1);
        imgStar2 = (ImageView) findViewById(R.id.imgStar2);
        imgStar3 = (ImageView) findViewById(R.id.imgStar3);
        imgStar4 = (ImageView) findViewById(R.id.imgStar4);
        imgStar5 = (ImageView) findViewById(R.id.imgStar5);
        btnMsg = (Button) findViewById(R.id.btnMsg);
        // The label shows the count passed in, so 3 gives the message text followed by (3); the
        // server's count replaces it in onResume.
        btnMsg.setText(getString(R.string.Consultant_Message) + "(" + coachinghistorycount + ")");
        btnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the answerset_seq field at tap time.
                getCommentList(answerset_seq);
            }
        });

        linearRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //별점 평가가 없으면 작성하는 페이지로, 있으면 보는 페이지로 이동
                if(starpoint == -1)
                {
                    // starpoint is read at tap time, so after onResume has refreshed it, a server
                    // rating of 0 (stored as -1) leads here.
                    Intent intent = new Intent(Tabinside_ProjectManagementDetail.this, WebDirectAssessmentWriting.class);
                    intent.putExtra("answersetseq", answerset_seq);
                    intent.putExtra("memberseq", memberseq);

                    startActivity(intent);
                }
                else
                {
                    // The viewing page gets professorseq as its seq extra, while the writing page
                    // gets memberseq.
                    Intent intent = new Intent(Tabinside_ProjectManagementDetail.this, WebDirectAssessment.class);
                    intent.putExtra("answersetseq", answerset_seq);
                    intent.putExtra("seq", professorseq);

                    startActivity(intent);
                }
            }
        });

        txtName.setText(name);
        // Draws the Intent's rating right away, so stars show before the server reply arrives.
        setCustomRatingStar(imgStar1, imgStar2, imgStar3, imgStar4, imgStar5,
                starpoint);

        list = (HorizontalListView) findViewById(R.id.list);
        // The adapter is given the same list object that onItemClick and the play button index.
        MyListAdapter adapter = new MyListAdapter(this, daoResultPreviews);
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);

        // When a clip ends, the play icon comes back so the same answer can be replayed.
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                imagePlay.setVisibility(View.VISIBLE);
            }
        });
        imagePlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log2.i("onClick");
                imagePlay.setVisibility(View.GONE);
                // Plays the answer at position: the last one tapped, or the first one if none has
                // been tapped yet.
                Uri videoAddress = Uri.parse(daoResultPreviews.get(position)
                        .getFilePath());
                video.setVideoURI(videoAddress);
                video.start();

            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Also runs right after onCreate, so the rating request goes out once at start and again
     * whenever the screen returns, such as after the rating or comment pages.
     */
    @Override
    protected void onResume() {
        GetRequestConsultantDetail(answerset_seq); //별점과 코칭히스토리 갯수를 다시 가져온다.
        super.onResume();
    }
    /**
     * Handles a tap on an answer button. It records the index, shows that answer's question and
     * highlights its button, then shows either a video or the text answer depending on the item's
     * type.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
            // v is the host view for the clicked AdapterView
            position = pos;
            // A missing question arrives as the text null, which hides the question line.
            // Otherwise pos 2 shows as 3. followed by the question.
            if(daoResultPreviews.get(pos).getQuestsion().equals("null")) {
                txtQuestion.setVisibility(View.GONE);
            }
            else{
                txtQuestion.setText((position+1)+". "+daoResultPreviews.get(pos).getQuestsion());
                txtQuestion.setVisibility(View.VISIBLE);
            }

            // Walks the strip's child views by the same index as the list: the tapped one gets the
            // solid theme colour, the rest the outlined style.
            for (int i = 0; i < daoResultPreviews.size(); i++) {
                if (i == position)
                    ((Button) list.getChildAt(i).findViewById(R.id.btnNum))
                            .setBackgroundResource(R.color.main_theme_color);
                else
                    ((Button) list.getChildAt(i).findViewById(R.id.btnNum))
                            .setBackgroundResource(R.drawable.btn_theme_color_stroke_solid);
            }

            imagePlay.setVisibility(View.GONE);
            // A null type and any type other than 1 both take the video path; only type 1 shows
            // text.
            if (daoResultPreviews.get(position).getType() == null) { // 비디오
                txtResult.setVisibility(View.GONE);
                if (video == null)
                    return;
                // Stops any clip still playing before the new URI is set.
                if (video.isPlaying()) {
                    video.stopPlayback();
                }
                try {
                    Uri videoAddress = Uri.parse(daoResultPreviews.get(position)
                            .getFilePath());
                    video.setVideoURI(videoAddress);
                    video.start();

                    // The first video shown replaces the thumbnail area; later taps find the video
                    // already visible and skip this.
                    if (video.getVisibility() != View.VISIBLE) {
                        linearThumbnail.setVisibility(View.GONE);
                        video.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log2.e(e.getMessage());
                }
            } else if (daoResultPreviews.get(position).getType().equals("1")) { // 텍스트 결과 표시
                // Hides the thumbnail, the video and the play icon, so only the text answer shows.
                linearThumbnail.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                imagePlay.setVisibility(View.GONE);
                txtResult.setVisibility(View.VISIBLE);

                // A null text, a blank one or the text null all show the no-answer string centred
                // both ways; real text is centred only vertically.
                String data = daoResultPreviews.get(position).getText();
                if (data == null) {
                    data = getString(R.string.no);
                    txtResult.setGravity(Gravity.CENTER_HORIZONTAL
                            | Gravity.CENTER_VERTICAL);
                } else if (data.trim().length() == 0 || data.equals("null")) {
                    data = getString(R.string.no);
                    txtResult.setGravity(Gravity.CENTER_HORIZONTAL
                            | Gravity.CENTER_VERTICAL);
                } else {
                    txtResult.setGravity(Gravity.CENTER_VERTICAL);
                }
                txtResult.setText(data);
            } else {
                txtResult.setVisibility(View.GONE);
                if (video == null)
                    return;
                if (video.isPlaying()) {
                    video.stopPlayback();
                }
                try {
                    Uri videoAddress = Uri.parse(daoResultPreviews.get(position)
                            .getFilePath());
                    video.setVideoURI(videoAddress);
                    video.start();
                    if (video.getVisibility() != View.VISIBLE) {
                        linearThumbnail.setVisibility(View.GONE);
                        video.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log2.e(e.getMessage());
                }
            }
        }
    };

    /**
     * Posts the answer set, member, professor and country code to fetch the current rating and
     * history count. MODE is set first, so the RetriveTask created at the end captures it.
     */
    private void GetRequestConsultantDetail(String answerset_seq)
    {
        MODE = GET_REQUEST_CONSULTANT_DETAIL;
        progressDialog.show();

        postParameters = new ArrayList<NameValuePair>();

        postParameters.add(new BasicNameValuePair("answersetseq", answerset_seq));
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("professorseq", professorseq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode())); //국가 코드

        String strModel = Build.MODEL;
        Log2.i("model:" + strModel);
        if (strModel.contains("SHV-E330")) { // SHV-E330 기기는 화면 방향을 270도 회전해서 요청한다.
            postParameters.add(new BasicNameValuePair(
                    "angle", "270"));
            Log2.i("angle:" + "270");
        }
        Log2.i("answersetseq:" + answerset_seq);
        Log2.i("userseq:" + localDataStore.getMemberSeq());

        // A CN login language uses one fixed address. Any other language builds the host from the
        // school code, then swaps the fixed domain text in it for the stored third domain.
        String strUrl = "";
        if(localDataStore.getSelectLoginLanguage().equals("CN")) {
            strUrl = "https://203.0.113.10/ajax/app.loadmyview.ajax.php";
        }
        else {
            strUrl = ("https://" + localDataStore.getSchoolCode() + ".appdomain.co.kr.example/ajax/app.loadmyview.ajax.php").replace("co.kr", localDataStore.getThirdDomain());
        }
        new RetriveTask().execute(strUrl);
    }
    /**
     * Turns all five stars off, then lights a number of stars set by 20-point bands: 100 gives
     * five, 80 to 99 four, 60 to 79 three, 40 to 59 two, 20 to 39 one, and under 20 none. For
     * example, 75 falls to the 60 band and lights the first three stars, while a value above 100
     * lands in the 80 band and shows four.
     */
    private void setCustomRatingStar(ImageView imgStar1, ImageView imgStar2, ImageView imgStar3, ImageView imgStar4, ImageView imgStar5, int starpoint)
    {
        // 이미지를 초기화 하고 별점에 따라 이미지를 설정한다.
        imgStar1.setImageResource(R.drawable.star_off);
        imgStar2.setImageResource(R.drawable.star_off);
        imgStar3.setImageResource(R.drawable.star_off);
        imgStar4.setImageResource(R.drawable.star_off);
        imgStar5.setImageResource(R.drawable.star_off);

        if (starpoint != -1) { //별점 정보가 없는 경우도 있으므로 이때는 그냥 모두 star_off 상태로 보여 주면 된다.
            // Exactly 100 is the only value that lights the fifth star.
            if(starpoint == 100) {
                imgStar1.setImageResource(R.drawable.star_on);
                imgStar2.setImageResource(R.drawable.star_on);
                imgStar3.setImageResource(R.drawable.star_on);
                imgStar4.setImageResource(R.drawable.star_on);
                imgStar5.setImageResource(R.drawable.star_on);
            }
            else if (starpoint >= 80) {
                imgStar1.setImageResource(R.drawable.star_on);
                imgStar2.setImageResource(R.drawable.star_on);
                imgStar3.setImageResource(R.drawable.star_on);
                imgStar4.setImageResource(R.drawable.star_on);
            }
            else if (starpoint >= 60) {
                imgStar1.setImageResource(R.drawable.star_on);
                imgStar2.setImageResource(R.drawable.star_on);
                imgStar3.setImageResource(R.drawable.star_on);
            }
            else if (starpoint >= 40) {
                imgStar1.setImageResource(R.drawable.star_on);
                imgStar2.setImageResource(R.drawable.star_on);
            }
            else if (starpoint >= 20) {
                imgStar1.setImageResource(R.drawable.star_on);
            }
        }
    }

    /**
     * Posts just the answer set and country code to fetch the coach message history, which
     * processEntity passes to jsonInterviewResultCommentList to open the comment list.
     */
    private void getCommentList(String answersetseq)
    {
        progressDialog.show();

        MODE = GET_COMMENT_LIST;
        postParameters = new ArrayList<NameValuePair>();

        postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));

        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode())); //국가 코드
        Log2.i("answersetseq:" + answersetseq);

        String strUrl = "";
        if(localDataStore.getSelectLoginLanguage().equals("CN")) {
            strUrl = "https://203.0.113.10/ajax/app.web.coachinghistory.ajax.php";
        }
        else {
            strUrl = ("https://" + localDataStore.getSchoolCode() + ".appdomain.co.kr.example/ajax/app.web.coachinghistory.ajax.php").replace("co.kr", localDataStore.getThirdDomain());
        }
        new RetriveTask().execute(strUrl);
    }

    /**
     * If a clip is playing, stops it and puts the thumbnail back in place of the video; a paused
     * or finished clip leaves the views as they are.
     */
    @Override
    protected void onPause() {
        Log2.i("onPause");

        if (video != null) {
            if (video.isPlaying()) {
                imagePlay.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                linearThumbnail.setVisibility(View.VISIBLE);
                video.stopPlayback();
            }
        }

        super.onPause();
    }

    /**
     * Feeds the horizontal strip one numbered button per answer; getItem returns the question text
     * and the item id is the index.
     */
    public class MyListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        ArrayList<DaoResultPreview> daoResultPreviews;

        public MyListAdapter(Context context,
                             ArrayList<DaoResultPreview> daoResultPreviews) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.daoResultPreviews = daoResultPreviews;
        }

        @Override
        public int getCount() {
            return daoResultPreviews.size();
        }

        @Override
        public Object getItem(int position) {
            return daoResultPreviews.get(position).getQuestsion();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // Reuses a recycled view when one is given, so the text and background are set again
            // below on every call.
            if (view == null) {
                view = inflater.inflate(R.layout.simple_item, parent, false);
            }

            Button btnNum = (Button) view.findViewById(R.id.btnNum);
            // The number is padded with spaces, so index 0 shows as 1 with a space on each side.
            btnNum.setText(" " + (position + 1) + " ");

            // An item whose isExist is false gets the solid theme colour, and one whose isExist is
            // true gets the outlined style; these are the same two looks onItemClick uses.
            if (!daoResultPreviews.get(position).isExist())
                btnNum.setBackgroundResource(R.color.main_theme_color);
            else
                btnNum.setBackgroundResource(R.drawable.btn_theme_color_stroke_solid);

            return view;
        }
    }
    /**
     * Parses a reply on the main thread. A result of 0 shows resulttext in a dialog, and any other
     * result goes to the handler for MODE. A reply that is not JSON, or that lacks result or
     * resulttext, throws JSONException and shows the server error toast.
     */
    private void processEntity(String res) throws IllegalStateException,
            IOException {
        Log2.i("res : " + res);

        JSONObject json = null;
        try {
            json = new JSONObject(res);

            String result = json.getString("result").toString();
            String resulttext = json.getString("resulttext").toString();

            if (result.equals("0")) { //에러 발생 했을때 0을 리턴하고, 결과에 대한 메시지는 resulttext로 출력해준다.
                progressDialog.dismiss();
                Dialog(resulttext);
            }
            else
            {
                // Dispatch uses the MODE the task set back to the one its request was sent with.
                switch(MODE)
                {
                    case GET_COMMENT_LIST:
                        progressDialog.dismiss();
                        jsonInterviewResultCommentList(json); // 면접결과 코멘트 보기
                    break;
                    case GET_REQUEST_CONSULTANT_DETAIL:
                        // optString gives an empty text when question_cnt is missing, so a missing
                        // count is treated like zero: the no-data dialog is shown and the activity
                        // finishes.
                        if (json.optString("question_cnt").toString().equals("0") || json.optString("question_cnt").toString().equals("")) {
                            progressDialog.dismiss();
                            Dialog(getString(R.string.NoData));
                            finish();
                        } else{
                            // The spinner stays up here; jsonInterviewResultDetail dismisses it
                            // after redrawing.
                            jsonInterviewResultDetail(json);
                        }
                        break;

                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error),
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }
    /**
     * Builds one DaoHistory per history entry and opens the comment list screen with them and the
     * answer set seq. The normal, good, reply and global request counts are passed only when there
     * is history.
     */
    private void jsonInterviewResultCommentList(JSONObject json)
    {
        try {
            int historycount = json.optInt("historycount");

            ArrayList<DaoHistory> arDaoHistory = new ArrayList<DaoHistory>();

            if (historycount > 0) {
                JSONArray historyJsonArray = json.getJSONArray("history");
                // Loops up to historycount as the server sent it; an index past the end of history
                // makes getJSONObject throw JSONException, which lands in the catch below with no
                // screen opened.
                for (int i = 0; i < historycount; i++) {
                    JSONObject historyObject = historyJsonArray.getJSONObject(i);
                    // optString returns an empty text for any missing field, so each entry is
                    // still built when some keys are absent.
                    String type = historyObject.optString("type").toString();
                    String regdate = historyObject.optString("regdate").toString();
                    String content = historyObject.optString("content").toString();
                    String userseq = historyObject.optString("userseq").toString();
                    String regdatedate = historyObject.optString("regdatedate").toString();
                    String name = historyObject.optString("name").toString();
                    String membertype = historyObject.optString("membertype").toString();
                    String seq = historyObject.optString("seq").toString();
                    String voicefile = historyObject.optString("voicefile").toString();
                    String voicefileurl = historyObject.optString("voicefileurl").toString();
                    DaoHistory daoReply = new DaoHistory();
                    daoReply.setType(type);
                    daoReply.setRegdate(regdate);
                    daoReply.setContent(content);
                    daoReply.setUserseq(userseq);
                    daoReply.setRegdatedate(regdatedate);
                    daoReply.setName(name);
                    daoReply.setMembertype(membertype);
                    daoReply.setSeq(seq);
                    daoReply.setVoicefile(voicefile);
                    daoReply.setVoicefileurl(voicefileurl);
                    arDaoHistory.add(daoReply);
                }
                int normalcount = json.optInt("normalcount");
                int goodcount = json.optInt("goodcount");
                int replycount = json.optInt("replycount");
                int globalrequest = json.optInt("globalrequest");

                Intent intent = new Intent(this,
                        ListInterviewResultDetailRatingCommentList.class);
                intent.putExtra("list", arDaoHistory);
                intent.putExtra("normalcount", normalcount);
                intent.putExtra("goodcount", goodcount);
                intent.putExtra("replycount", replycount);
                intent.putExtra("globalrequest", globalrequest);
                intent.putExtra("seq", answerset_seq);

                // This branch dismisses the spinner after startActivity and the empty branch
                // dismisses it before; both end with it closed.
                startActivity(intent);

                progressDialog.dismiss();
            } else {
                progressDialog.dismiss();

                // 히스토리가 없어도 코멘트 화면은 빈 리스트로 띄운다.
                Intent intent = new Intent(this,
                        ListInterviewResultDetailRatingCommentList.class);
                intent.putExtra("list", arDaoHistory);
                intent.putExtra("seq", answerset_seq);

                startActivity(intent);
            }
        } catch (JSONException e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Stores the server rating in starpoint, redraws the stars and relabels the message button.
     * For example, coachingstarpoint 85 gives four stars, while 0 or a missing key (optInt reads
     * it as 0) becomes -1, shows no stars and makes a later rating tap open the writing page.
     */
    private void jsonInterviewResultDetail(JSONObject json) throws JSONException //별점 및 코칭히스토리 갯수 가져오기
    {
        starpoint = json.optInt("coachingstarpoint"); //별점이 0이면 평가가 없는 것으로 보고 -1로 설정한다.
        if(starpoint == 0)
        {
            starpoint = -1;
        }
        int historycount = json.optInt("coachinghistorycount");

        Log2.i("coachingstarpoint:" + starpoint);
        Log2.i("coachinghistorycount:" + historycount);

        setCustomRatingStar(imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, starpoint);

        // Only the label takes the new count; the coachinghistorycount field keeps the Intent's
        // value.
        btnMsg.setText(getString(R.string.Consultant_Message) + "(" + historycount + ")");

        progressDialog.dismiss();
    }

    /**
     * Shows txt in a notifications alert whose single negative button cancels it.
     */
    private void Dialog(String txt) {
        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
        alert_confirm.setTitle(getString(R.string.notifications));
        alert_confirm.setMessage(txt)
                .setNegativeButton(getString(R.string.button_Close),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = alert_confirm.create();
        alert.show();
    }

    /**
     * Posts postParameters as a UTF-8 form to the URL passed to execute and returns the body text,
     * or null on any connection, timeout or read failure.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        /**
         * Copied when the task is constructed, after the caller has set MODE, so a reply is routed
         * by the request that started it even if another request changed MODE in the meantime.
         */
        private final int mode = MODE;

        @Override
        protected String doInBackground(String... mUrl) {
            String result = null;
            HttpClient httpclient = new DefaultHttpClient();
            // Both timeouts are 10000 ms: the connection attempt and each wait for data give up
            // after 10 seconds.
            HttpConnectionParams.setConnectionTimeout(
                    httpclient.getParams(), 10000); // 연결되기 기다리는 시간
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), 10000); // 응답 기다리는 시간
            HttpPost httppost = new HttpPost(mUrl[0]);

            try {
                httppost.setEntity(new UrlEncodedFormEntity(postParameters,
                        "UTF-8"));
            } catch (final UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            HttpResponse response = null;
            try {
                response = httpclient.execute(httppost);
                // A reply with no entity leaves result null, which onPostExecute treats as a
                // failure.
                if (response.getEntity() != null) {
                    try {
                        result = EntityUtils.toString(response.getEntity());
                    } catch (final ParseException e) {
                        e.printStackTrace();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (final ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (final UnknownHostException e) { // 접근 url이 존재하지 않을 때.
                e.printStackTrace();
            } catch (final SocketTimeoutException e) {
                e.printStackTrace();
            } catch (final ClientProtocolException e) {
                e.printStackTrace();
            } catch (final HttpHostConnectException e) {
                e.printStackTrace();
            } catch (final ConnectException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                // Shuts down the connections after every attempt, since each task creates its own
                // DefaultHttpClient.
                httpclient.getConnectionManager().shutdown();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Every network or read failure in doInBackground returns null, and a null result
            // only closes the spinner and reports the failure.
            if (result != null) {
                MODE = mode;
                try {
                    processEntity(result);
                } catch (final UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (final IllegalStateException e) {
                    e.printStackTrace();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            } else {
                progressDialog.dismiss();
                Toast.makeText(Tabinside_ProjectManagementDetail.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
