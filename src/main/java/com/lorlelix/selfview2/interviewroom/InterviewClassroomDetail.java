/*
 * Shows one interview room from the launching Intent: its subject, uploader, question count and
 * lock state, a tabbed ViewPager over its questions, and entry points to play the videos, start
 * practice, read answers or open the room's practice list. Room actions (subscribe, unsubscribe,
 * copy to own rooms, delete, refresh) each fill the shared postParameters list and the mode field
 * and then start a RetriveTask, whose form POST reply reaches processEntity on the UI thread and
 * is dispatched on mode. A copy is a two-step chain: the copy reply supplies a new room number, a
 * refresh request follows, and its list relaunches this activity as a fresh instance. The fourth
 * tab uses a Retrofit call instead, whose JSON replaces the application-wide practice lists before
 * the practice list screen opens. Because postParameters and mode are single fields, only one
 * RetriveTask request should be in flight at a time, or a later request overwrites what the
 * earlier reply is dispatched on.
 */
package com.lorlelix.selfview2.interviewroom;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoResultPreview2;
import com.lorlelix.selfview2.interviewroom.CreateInterviewRoom.AddInterviewRoom;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.util.AutoRetryCallback;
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
import org.apache.http.HttpVersion;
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
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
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
 * Extends FragmentActivity so the pager adapter can be given getSupportFragmentManager(); every
 * network callback below touches this instance's views and dialogs.
 */
public class InterviewClassroomDetail extends FragmentActivity {

    /**
     * Shared store obtained in onCreate; it supplies member number, country code, language, school
     * code, third domain and login language to every request, and receives values such as the
     * IRRefresh flag, the practice tab index and the maximum count.
     */
    LocalDataStore localDataStore;

    /**
     * Form fields of the next RetriveTask POST; each request method replaces this list right
     * before execute, and doInBackground reads it later on the worker thread, so it must not be
     * replaced while a task is still running.
     */
    ArrayList<NameValuePair> postParameters;
    /**
     * Spinner shared by all requests; shown before each request and dismissed in the reply paths.
     */
    ProgressDialog progressDialog;
    LinearLayout linearInfo;
    DisplayImageOptions options;   //이미지 로딩 옵션
    /**
     * Questions of this room, taken from the Intent extra "list" or an empty list when absent; it
     * is passed on to the pager adapter, the players, the practice list and the editor, and its
     * size fills the count labels.
     */
    ArrayList<DaoInterviewClassroomQuestion2> alInterviewClassroomQuestion;

    /**
     * Room number sent in every request; a successful copy replaces it with the number of the new
     * copy before the refresh runs.
     */
    String roomseq, name;
    private String type;
    /**
     * Passed straight through to the edit, answer-writing and relaunch screens; this class never
     * tests their values.
     */
    String myinterviewroomadded, subscribed;
    /**
     * Which request is in flight, set to one of the MENU_ or ROOM_DETAIL constants by the method
     * that starts it; processEntity switches on it to decide what a successful reply means.
     */
    int mode;
    private String mContent, mPublic2, mSubject;
    /**
     * Overflow menu anchored to btnMore; onCreate fills it for own rooms, processEntity swaps its
     * items after bookmark changes, and its listener maps item ids back to the same constants used
     * for mode.
     */
    PopupMenu popup;

    /**
     * Values for mode; the MENU_ ones double as popup item ids, so a click and its later reply
     * share one code.
     */
    static final int ROOM_DETAIL = 200;
    static final int MENU_BOOKMARK = 101;
    static final int MENU_BOOKMARKDEL = 102;
    static final int MENU_COPY = 103;
    static final int MENU_COPYDEL = 104;
    static final int MENU_COPYEDIT = 105;

    private ViewPager _mViewPager;
    private InterviewroomDetailPagerAdapter _adapter;

    SelfviewApplication application;

    final static int TEXT = 1001;

    ImageLoader imageLoader = ImageLoader.getInstance(); //이미지로딩
    private ImageLoadingListener animateFirstListener =
            new AnimateFirstDisplayListener();        //이미지로딩 애니메이션 효과

    /**
     * One listener for the four tab buttons: the first two only move the pager, the third opens
     * the answer reader with the question list, and the fourth starts the Retrofit fetch of this
     * room's practice list, using the current subject as its title.
     */
    private View.OnClickListener onTabSelect = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tabmenu1:
                    _mViewPager.setCurrentItem(0);
                    break;
                case R.id.tabmenu2:
                    _mViewPager.setCurrentItem(1);
                    break;
                case R.id.tabmenu3:
                    Intent tabAnswerReadFragment = new Intent(InterviewClassroomDetail.this, TabAnswerReadFragment.class);
                    tabAnswerReadFragment.putExtra("list", alInterviewClassroomQuestion);
                    startActivity(tabAnswerReadFragment);
                    break;
                case R.id.tabmenu4:
                    getInterviewRoomListDetail(roomseq, mSubject);
                    break;
            }
        }
    };

    /**
     * Public accessor for the Intent's "type" value, which this class compares with "my" and "sb".
     */
    public String getType() {
        return type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; the platform throws if a feature is
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.interviewclassroom_detail);

        // The cast requires the app's Application object to be a SelfviewApplication; the shared
        // practice lists used by the play and fourth-tab paths are fields on it.
        application = (SelfviewApplication) getApplicationContext();

        localDataStore = LocalDataStore.getInstance(this);
        // Stores the start mode "INTERVIEW_CLASSROOM" in the shared store before any practice
        // screen can be launched from here.
        localDataStore.setStartMode("INTERVIEW_CLASSROOM");

        //이미지 로딩 옵션
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loading150)          //this is the image that will be displayed before the loading process is complete.
                .showImageForEmptyUri(R.drawable.no_img)    //this is the image that will be displayed if the URL is empty or corrupted
                .showImageOnFail(R.drawable.no_img)         //this is the image that will be displayed if download fails
                .cacheInMemory()                                    //loaded image will be cached in device`s memory
                .cacheOnDisc()                                      //loaded image will be cached on disc
                .displayer(new RoundedBitmapDisplayer(5))    //rounded corners
                .build();

        // One spinner reused for every request; touching outside it does not close it, so only the
        // reply paths dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        ImageView imgMainThumbnail = (ImageView) findViewById(R.id.imgMainThumbnail);
        TextView txtSubject = (TextView) findViewById(R.id.txtSubject);
        TextView txtUploader = (TextView) findViewById(R.id.txtUploader);
        TextView txtVideoCount = (TextView) findViewById(R.id.txtVideoCount);
        ImageView imgLock = (ImageView) findViewById(R.id.imgLock);
        ImageView imgPlay = (ImageView) findViewById(R.id.imgPlay);
        LinearLayout linearTop = (LinearLayout) findViewById(R.id.linearTop);

        linearInfo = (LinearLayout) findViewById(R.id.linearInfo);
        LinearLayout linearPlay = (LinearLayout) findViewById(R.id.linearPlay);

        // The room description comes entirely from the Intent; "public2" and "type" are compared
        // with equals below, so the caller must supply both or onCreate throws a
        // NullPointerException.
        Intent intent = this.getIntent();
        alInterviewClassroomQuestion = (ArrayList<DaoInterviewClassroomQuestion2>) intent.getSerializableExtra("list");
        // A missing "list" extra becomes an empty list, so the size() calls and loops below see
        // zero items instead of null.
        if (alInterviewClassroomQuestion == null) {
            alInterviewClassroomQuestion = new ArrayList<DaoInterviewClassroomQuestion2>();
        }
        roomseq = intent.getStringExtra("roomseq");
        name = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        mSubject = intent.getStringExtra("subject");

        mContent = intent.getStringExtra("content");
        mPublic2 = intent.getStringExtra("public2");
        subscribed = intent.getStringExtra("subscribed");
        myinterviewroomadded = intent.getStringExtra("myinterviewroomadded");

        TextView answerCount = (TextView) findViewById(R.id.answercount);
        // The label resource is followed by the count in parentheses; for example, with three
        // questions and a label reading Answers the tab shows Answers(3).
        answerCount.setText(
                String.format("%s(%d)", getString(R.string.interviewroom_detail_tab_answercount),
                        alInterviewClassroomQuestion.size()));

        TextView interviewroom_detail_tab_read_answer = (TextView) findViewById(R.id.rankcount);
        interviewroom_detail_tab_read_answer.setText(
                getString(R.string.interviewroom_detail_tab_read_answer));

        //Text
        txtSubject.setText(this.mSubject);
        txtUploader.setText(name);
        // Concatenating with an empty string turns the int count into text for setText.
        txtVideoCount.setText("" + alInterviewClassroomQuestion.size());
        // A public2 value of exactly "0" marks a private room and shows the lock icon; any other
        // value hides it.
        if (mPublic2.equals("0")) {
            imgLock.setVisibility(View.VISIBLE);
        } else {
            imgLock.setVisibility(View.GONE);
        }


        ImageButton btnMore = (ImageButton) findViewById(R.id.btnMore);
        popup = new PopupMenu(this, btnMore);

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(mSubject);

        // Only rooms of type "my" show the overflow button, holding edit at order 1 and delete at
        // order 2; for other types the button keeps its layout space but is invisible.
        if (type.equals("my")) {
            btnMore.setVisibility(View.VISIBLE);
            popup.getMenu().add(Menu.NONE, MENU_COPYEDIT, 1,
                    this.getString(R.string.create_interview_room_edit2));

            popup.getMenu().add(Menu.NONE, MENU_COPYDEL, 2,
                    this.getString(R.string.InterviewResult_Detail_Button_Delete));
        } else {
            btnMore.setVisibility(View.INVISIBLE);
        }

        // Maps popup choices to the request methods; edit instead opens the room editor with every
        // field of this room plus the question list.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case MENU_BOOKMARK:
                        addBookmark();
                        break;
                    case MENU_BOOKMARKDEL:
                        deleteBookmark();
                        break;
                    case MENU_COPY:
                        copytoMyInterviewroom();
                        break;
                    case MENU_COPYDEL:
                        deleteMyInterviewroom();
                        break;
                    case MENU_COPYEDIT:
                        Intent intent1 = new Intent(InterviewClassroomDetail.this, AddInterviewRoom.class);
                        // NO_HISTORY keeps the editor off the back stack once the user leaves it,
                        // and the finish() below removes this screen as well.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent1.putExtra("seq", roomseq);
                        intent1.putExtra("subject", mSubject);
                        intent1.putExtra("content", mContent);
                        intent1.putExtra("public2", mPublic2);
                        intent1.putExtra("name", name);
                        intent1.putExtra("subscribed", subscribed);
                        intent1.putExtra("type", type);
                        intent1.putExtra("list", alInterviewClassroomQuestion);
                        startActivity(intent1);
                        finish();
                        break;
                }
                // Returning true marks every menu click as consumed, including ids the switch does
                // not handle.
                return true;
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                popup.show();
            }
        });

        ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // Opens the info dialog; the thumbnail comes from the first question, or null when the
        // list is empty, which the image loader shows as the configured empty-URI image.
        linearInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageurl = alInterviewClassroomQuestion.size() > 0
                        ? alInterviewClassroomQuestion.get(0).getImagesrc() : null;
                DialogReviewerDetail(mSubject, mContent, imageurl, name);
            }
        });

        // Starts practice with playable questions only: an item qualifies when its type is
        // "question" and its url is longer than five characters, so an empty url or the
        // four-character text "null" is skipped.
        linearPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application-wide selection is replaced rather than appended to, so questions
                // from a previously opened room do not carry over.
                application.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<>();

                int count = alInterviewClassroomQuestion.size();
                int arr_count = 0;
                for (int i = 0; i < count; i++) {
                    if (alInterviewClassroomQuestion.get(i).getType().equals("question") == true
                            && alInterviewClassroomQuestion.get(i).getUrl().length() > 5
                            ) {
                        DaoPracticeInterviewCategory3 daoPracticeInterviewCategory3 = new DaoPracticeInterviewCategory3();
                        daoPracticeInterviewCategory3.setCode(alInterviewClassroomQuestion.get(i).getSeq());
                        daoPracticeInterviewCategory3.setTypeName(alInterviewClassroomQuestion.get(i).getSubject());
                        daoPracticeInterviewCategory3.setLanguage(alInterviewClassroomQuestion.get(i).getLang());
                        daoPracticeInterviewCategory3.setQtime(alInterviewClassroomQuestion.get(i).getAnswertime());
                        daoPracticeInterviewCategory3.setWait_time(alInterviewClassroomQuestion.get(i).getWaittime());
                        daoPracticeInterviewCategory3.setAdmin(false);
                        daoPracticeInterviewCategory3.setUrl(alInterviewClassroomQuestion.get(i).getUrl());
                        application.SelectedarListDaoPracticeInterviewCategory3s.add(daoPracticeInterviewCategory3);
                        arr_count++;
                    }
                }
                // With at least one qualifying question the practice list opens, using the
                // language of index 0 of the full list for the intro video even if that item was
                // filtered out; with none, a notice dialog appears instead.
                if(arr_count > 0) {
                    localDataStore.setIntroMovieLanguage(alInterviewClassroomQuestion.get(0).getLang());
                    localDataStore.setTabPracticeIndex("interviewroom");
                    Intent intent = new Intent(InterviewClassroomDetail.this, ListPracticeInterviewStep2.class);
                    intent.putExtra("roomseq", roomseq);
                    startActivity(intent);
                } else {
                    Dialog(getString(R.string.etc_3));
                }
            }
        });

        // Plays the whole room in order: every question, qualifying or not, becomes a preview
        // entry, and the player gets both lists with auto set to true and no start index.
        linearTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alInterviewClassroomQuestion == null || alInterviewClassroomQuestion.size() <= 0) {
                    return;
                }
                // The spinner is shown and dismissed within the same click, because startActivity
                // returns at once.
                progressDialog.show();
                ArrayList<DaoResultPreview2> preContent = new ArrayList<DaoResultPreview2>();

                int count = alInterviewClassroomQuestion.size();
                for (int i = 0; i < count; i++) {
                    DaoResultPreview2 daoPreContent = new DaoResultPreview2();

                    daoPreContent.setFilePath(alInterviewClassroomQuestion.get(i).getUrl());
                    daoPreContent.setQuestsion(alInterviewClassroomQuestion.get(i).getSubject());
                    daoPreContent.setThumbnailUrl(alInterviewClassroomQuestion.get(i).getImagesrc());
                    daoPreContent.setType(alInterviewClassroomQuestion.get(i).getType());
                    daoPreContent.setName(alInterviewClassroomQuestion.get(i).getName());
                    daoPreContent.setVoice_sink(alInterviewClassroomQuestion.get(i).getVoice_sink());
                    // Only "url" items copy their content into the preview entry; for them the
                    // content holds the embed code that answerListClick later cuts the video id
                    // from.
                    if (alInterviewClassroomQuestion.get(i).getType().equals("url")) {

                        daoPreContent.setContent(alInterviewClassroomQuestion.get(i).getContent());
                    }
                    preContent.add(daoPreContent);
                }

                Intent intent = new Intent(InterviewClassroomDetail.this, InterviewClassroomVideo.class);
                intent.putExtra("listClassroom", alInterviewClassroomQuestion);
                intent.putExtra("list", preContent);
                intent.putExtra("roomseq", roomseq);
                intent.putExtra("auto", true);
                startActivity(intent);

                progressDialog.dismiss();
            }
        });


        LinearLayout tab1 = (LinearLayout) findViewById(R.id.tabmenu1);
        tab1.setOnClickListener(onTabSelect);

        LinearLayout tab2 = (LinearLayout) findViewById(R.id.tabmenu2);
        tab2.setOnClickListener(onTabSelect);

        LinearLayout tab3 = (LinearLayout) findViewById(R.id.tabmenu3);
        tab3.setOnClickListener(onTabSelect);

        LinearLayout tab4 = (LinearLayout) findViewById(R.id.tabmenu4);
        tab4.setOnClickListener(onTabSelect);
        // tabmenu4 is the same view as tab4; it is forced visible while the fourth underline
        // starts hidden, because the pager here opens on page 0 or 1.
        LinearLayout tabmenu4 = (LinearLayout) findViewById(R.id.tabmenu4);
        tabmenu4.setVisibility(View.VISIBLE);
        findViewById(R.id.fourth_tab).setVisibility(View.INVISIBLE);

        // setTab attaches the page listener before the adapter is set, so the setCurrentItem calls
        // below can already drive the tab underlines.
        _mViewPager = (ViewPager) findViewById(R.id.interviewroom_detail_pager);
        setTab();
        // The adapter receives the question list, room number and content, the same values this
        // screen shows, plus the trailing 4.
        _adapter = new InterviewroomDetailPagerAdapter(
                this,
                getSupportFragmentManager(),
                alInterviewClassroomQuestion,
                roomseq,
                mContent,
                4);
        _mViewPager.setAdapter(_adapter);
        // A room with description text opens on the first page; null or empty content opens it on
        // the second.
        if (mContent != null && mContent.length() > 0) {
            _mViewPager.setCurrentItem(0);
        } else {
            _mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Subscribes the user to this room with member number, room number, country code and language;
     * on success processEntity replaces the bookmark item with its unsubscribe counterpart.
     */
    private void addBookmark() {
        mode = MENU_BOOKMARK;

        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("interviewroomseq", roomseq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        progressDialog.show();

        String mainUrl;
        // Login language "CN" uses one fixed host; every other language builds the host from the
        // school code and then replaces the country suffix in it with the stored third domain.
        // Each request method repeats this same choice.
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            mainUrl = "https://203.0.113.10/ir/ajax/subscriberoom.ajax.php";
        } else {
            mainUrl = "https://" + localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/ir/ajax/subscriberoom.ajax.php";
            mainUrl = mainUrl.replace("co.kr", localDataStore.getThirdDomain());
        }

        // The task reads postParameters only when doInBackground runs, so the list built above has
        // to stay untouched until then.
        RetriveTask List = new RetriveTask();
        List.execute(mainUrl);
    }

    /**
     * Cancels the subscription; rooms of type "sb" add parent=1 to the form, every other type
     * omits that field.
     */
    private void deleteBookmark() {
        mode = MENU_BOOKMARKDEL;

        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("interviewroomseq", roomseq));
        if (type.equals("sb")) {
            postParameters.add(new BasicNameValuePair("parent", "1"));
        }
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        progressDialog.show();

        String mainUrl;
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            mainUrl = "https://203.0.113.10/ir/ajax/subscribecancel.ajax.php";
        } else {
            mainUrl = "https://" + localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/ir/ajax/subscribecancel.ajax.php";
            mainUrl = mainUrl.replace("co.kr", localDataStore.getThirdDomain());
        }

        RetriveTask List = new RetriveTask();
        List.execute(mainUrl);
    }

    /**
     * Copies this room into the user's own rooms; on success processEntity reads myroomseq from
     * the reply and immediately refreshes with it.
     */
    private void copytoMyInterviewroom() {
        mode = MENU_COPY;

        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("roomseq", roomseq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        progressDialog.show();

        String mainUrl;
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            mainUrl = "https://203.0.113.10/ir/ajax/myroomadd.ajax.php";
        } else {
            mainUrl = "https://" + localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/ir/ajax/myroomadd.ajax.php";
            mainUrl = mainUrl.replace("co.kr", localDataStore.getThirdDomain());
        }

        RetriveTask List = new RetriveTask();
        List.execute(mainUrl);
    }

    //인터뷰룸 삭제
    private void deleteMyInterviewroom() {
        // On success processEntity sets the IRRefresh flag and closes this screen.
        mode = MENU_COPYDEL;

        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("roomseq", roomseq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        progressDialog.show();

        String mainUrl;
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            mainUrl = "https://203.0.113.10/ir/ajax/interviewroomdelete.ajax.php";
        } else {
            mainUrl = "https://" + localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/ir/ajax/interviewroomdelete.ajax.php";
            mainUrl = mainUrl.replace("co.kr", localDataStore.getThirdDomain());
        }

        RetriveTask List = new RetriveTask();
        List.execute(mainUrl);
    }

    // 인터뷰룸 새로고침
    private void GetInterviewRoomListDetail(String RoomSeq) {
        // Differs from getInterviewRoomListDetail only by the case of its first letter: this one
        // uses RetriveTask and its reply, through ROOM_DETAIL, relaunches this activity, while the
        // other uses Retrofit and opens the practice list.
        mode = ROOM_DETAIL;

        postParameters = new ArrayList<NameValuePair>();
        // Only the given room number and the two language fields are sent; no member number is
        // included.
        postParameters.add(new BasicNameValuePair("roomseq", RoomSeq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        progressDialog.show();

        String mainUrl;
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            mainUrl = "https://203.0.113.10/ir/mobile/my.ajax.php";
        } else {
            mainUrl = "https://" + localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/ir/mobile/my.ajax.php";
            mainUrl = mainUrl.replace("co.kr", localDataStore.getThirdDomain());
        }

        RetriveTask List = new RetriveTask();
        List.execute(mainUrl);
    }

    /**
     * Builds a custom dialog with the given subject, content, publisher name and thumbnail, closed
     * by its cancel button.
     */
    private void DialogReviewerDetail(String subject, String content, String imageurl, String name) {

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = li.inflate(R.layout.dlg_interviewclassroom_info, null);

        ImageView imgThumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        TextView txtContent = (TextView) v.findViewById(R.id.txtContent);
        TextView txtUploader2 = (TextView) v.findViewById(R.id.txtUploader2);
        Button btnCancel = (Button) v.findViewById(R.id.btnCancel);

        //썸내일 이미지 로딩
        imageLoader.displayImage(imageurl, imgThumbnail, options, animateFirstListener);
        txtTitle.setText(subject);
        txtContent.setText(content);
        // The publisher label resource is joined directly to the name; no separator is added here.
        txtUploader2.setText(this.getString(R.string.InterviewClassroom_Detail_Publisher) + name);

        final Dialog dialog = new Dialog(InterviewClassroomDetail.this);
        dialog.setContentView(v);
        // ColorDrawable(0) is fully transparent, so the layout's own background shows instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current window attributes first keeps every other setting; only width and
        // height change, making the dialog span the screen width.
        params.copyFrom(window.getAttributes());

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Handles a click on question pos, which must be a valid index because get(pos) is used
     * unchecked. Items whose type is "url" open the embedded video by id; every other type opens
     * the classroom player at pos with auto set to false.
     */
    public void answerListClick(int pos) {
        boolean isPublic = true;

        // A voice_sink of exactly "200" makes the click do nothing; any other value lets it
        // proceed.
        if (alInterviewClassroomQuestion.get(pos).getVoice_sink().equals("200")) {
            isPublic = false;
        } else {
            isPublic = true;
        }

        if (!isPublic) {
            return;
        }

        progressDialog.show();
        // The preview list covers every item, not only pos, so the player receives the whole room
        // and starts at the given index.
        ArrayList<DaoResultPreview2> preContent = new ArrayList<DaoResultPreview2>();

        int count = alInterviewClassroomQuestion.size();
        for (int i = 0; i < count; i++) {
            DaoResultPreview2 daoPreContent = new DaoResultPreview2();

            daoPreContent.setFilePath(alInterviewClassroomQuestion.get(i).getUrl());
            daoPreContent.setQuestsion(alInterviewClassroomQuestion.get(i).getSubject());
            daoPreContent.setThumbnailUrl(alInterviewClassroomQuestion.get(i).getImagesrc());
            daoPreContent.setType(alInterviewClassroomQuestion.get(i).getType());
            daoPreContent.setName(alInterviewClassroomQuestion.get(i).getName());
            daoPreContent.setVoice_sink(alInterviewClassroomQuestion.get(i).getVoice_sink());
            if (alInterviewClassroomQuestion.get(i).getType().equals("url")) {

                daoPreContent.setContent(alInterviewClassroomQuestion.get(i).getContent());
            }
            preContent.add(daoPreContent);
        }
        if (preContent.get(pos).getType().equals("url") == true) {

            String url = preContent.get(pos).getContent();
            // the video id follows "/embed/" in the embed code
            int index = url.indexOf("/embed/");
            Log2.i("index:" + index);
            // Everything after the seven characters of "/embed/" is taken as the id; for content
            // "x/embed/AB", indexOf returns 1, substring starts at 8 and the id is "AB".
            String id = url.substring(index + 7, url.length());
            Log2.i("id:" + id);
            // API level 11 and above play inside the app's web player activity; older devices hand
            // the id to another app through an ACTION_VIEW intent.
            if (Build.VERSION.SDK_INT >= 11) {
                Intent intent = new Intent(InterviewClassroomDetail.this, YoutubePlayerWebview.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(InterviewClassroomDetail.this, InterviewClassroomVideo.class);
            intent.putExtra("listClassroom", alInterviewClassroomQuestion);
            intent.putExtra("list", preContent);
            intent.putExtra("index", pos);
            intent.putExtra("auto", false);
            startActivity(intent);
        }
        progressDialog.dismiss();
    }

    /**
     * Opens the answer-writing screen with the full room state, including myinterviewroomadded,
     * which no other launch in this class forwards, then finishes this screen.
     */
    public void setAnswerMemo() {
        Intent intent = new Intent(InterviewClassroomDetail.this, InterviewClassroomWriteAnswers.class);
        intent.putExtra("listClassroom", alInterviewClassroomQuestion);
        intent.putExtra("roomseq", roomseq);
        intent.putExtra("name", name);
        intent.putExtra("subject", mSubject);
        intent.putExtra("public2", mPublic2);
        intent.putExtra("subscribed", subscribed);
        intent.putExtra("myinterviewroomadded", myinterviewroomadded);
        intent.putExtra("type", type);
        intent.putExtra("content", mContent);
        startActivity(intent);
        finish();
    }

    /**
     * Public entry to the copy request; it sets mode to MENU_COPY exactly as the popup path does.
     */
    public void setCopyMyRoom() {
        this.copytoMyInterviewroom();
    }

    private void getQuestionAndAnswerTextUrlProfix(String roomseq, String quseq) {
        progressDialog.dismiss();

        postParameters = new ArrayList<NameValuePair>();

        postParameters.add(new BasicNameValuePair("irseq", roomseq));
        postParameters.add(new BasicNameValuePair("quseq", quseq));
        postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

        String mainUrl;
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            mainUrl = "https://203.0.113.10/ir/ajax/irtext_load.ajax.php";
        } else {
            mainUrl = "https://" + localDataStore.getSchoolCode() + ".interviewhost.co.kr.example/ir/ajax/irtext_load.ajax.php";
            mainUrl = mainUrl.replace("co.kr", localDataStore.getThirdDomain());
        }

        RetriveTask List = new RetriveTask();
        List.execute(mainUrl);
    }

    /**
     * Turns the refresh reply into a new question list and relaunches this activity with it as
     * type "my", keeping the current name and public2 but taking subject, content and subscribed
     * from the reply, then finishes the current instance.
     */
    private void jsonInterviewRoomListDetail2(JSONObject obj) {
        JSONArray arr;


        try {
            int listcount = obj.optInt("listcount");
            ArrayList<DaoInterviewClassroomQuestion2> m_List = new ArrayList<DaoInterviewClassroomQuestion2>();
            // A listcount of 0, or none at all since optInt then gives 0, skips parsing, so the
            // relaunched screen receives an empty list.
            if (listcount > 0) {
                arr = obj.getJSONArray("list");
                Log2.i("arrayToString:" + arr.toString());
                int count = arr.length();

                for (int i = 0; i < count; i++) {
                    JSONObject currentObject = arr.getJSONObject(i);
                    String subject = currentObject.optString("subject").toString().trim();
                    String type = currentObject.optString("type").toString();
                    String imagesrc = currentObject.optString("imagesrc").toString();
                    String url = currentObject.optString("mp4url");
                    String seq = currentObject.optString("seq");
                    String quseq = currentObject.optString("quseq");
                    String viewcount = currentObject.optString("viewcount").toString();
                    String answerseq = currentObject.optString("answerseq").toString(); //인터뷰연습의 경우 questionseq  answerset 이라는 표현으로 사용되고 있음.
                    String duration = currentObject.optString("duration").toString();

                    String name = currentObject.optString("name").toString();
                    String content = currentObject.optString("content").toString();
                    String voice_sink = currentObject.optString("voice_sink").toString();
                    String lang = currentObject.optString("lang").toString();
                    String memotext = currentObject.optString("memotext").toString();

                    if (!imagesrc.contains("http://") && !imagesrc.contains("https://")) {
                        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
                            imagesrc = "https://203.0.113.10" + imagesrc;
                        } else {
                            imagesrc = "https://" + localDataStore.getSchoolCode() + ".interviewhost.co.kr.example" + imagesrc;
                        }
                    }

                    // A null, empty or literal "null" memo is stored as an empty string, so the
                    // rest of the app never sees the word null as memo text.
                    if (memotext == null || memotext.equals("null") || memotext.length() <= 0) {
                        memotext = "";
                    }

                    int waittime = currentObject.optInt("wait_time");
                    int answertime = currentObject.optInt("toronqtime");

                    DaoInterviewClassroomQuestion2 map = new DaoInterviewClassroomQuestion2();

                    map.setSubject(subject);
                    map.setType(type);
                    map.setImagesrc(imagesrc);
                    map.setUrl(url);

                    map.setSeq(seq);
                    map.setQuseq(quseq);
                    map.setViewcount(viewcount);
                    map.setAnswersetseq(answerseq);
                    map.setDuration(duration);

                    map.setName(name);
                    map.setContent(content);
                    map.setWaittime(answertime);
                    map.setAnswertime(waittime);
                    map.setVoice_sink(voice_sink);
                    map.setLang(lang);
                    map.setMemotext(memotext);

                    m_List.add(map);
                }

            }

            String csubject = obj.optString("subject").toString();
            String cContent = obj.optString("content").toString();
            String csubscribed = obj.optString("subscribed").toString();

            // The relaunch carries type "my", so the new instance shows the edit and delete menu.
            Intent intent = new Intent(InterviewClassroomDetail.this, InterviewClassroomDetail.class);
            intent.putExtra("list", m_List);
            intent.putExtra("roomseq", roomseq);
            intent.putExtra("name", name);
            intent.putExtra("subject", csubject);
            intent.putExtra("public2", mPublic2);
            intent.putExtra("subscribed", csubscribed);
            intent.putExtra("type", "my");
            intent.putExtra("content", cContent);
            startActivity(intent);
            finish();

            progressDialog.dismiss();
        } catch (JSONException e) {
            // A malformed list keeps the current screen open and shows only a server error toast.
            Toast.makeText(this, this.getString(R.string.server_error), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Runs on the UI thread from onPostExecute. Both "result" and "resulttext" are required: an
     * absent key throws JSONException and ends in the server error toast. A result of "0" shows
     * resulttext in a dialog; any other value counts as success and is handled by mode.
     */
    private void processEntity(String res) throws IllegalStateException, IOException {
        Log2.i("res : " + res);

        JSONObject jsonObj = null;

        try {
            jsonObj = new JSONObject(res);
            String result = jsonObj.getString("result").toString();
            String resulttext = jsonObj.getString("resulttext").toString();

            if (result.equals("0")) {
                progressDialog.dismiss();
                Dialog(resulttext);
            } else {
                progressDialog.dismiss();
                switch (mode) {
                    case MENU_BOOKMARK:
                        Toast.makeText(this, getString(R.string.dlg_etc_41), Toast.LENGTH_SHORT).show();
                        // After subscribing, the menu is rebuilt to offer unsubscribe and copy;
                        // after unsubscribing, below, it offers subscribe and copy instead.
                        popup.getMenu().clear();
                        popup.getMenu().add(Menu.NONE, MENU_BOOKMARKDEL, 1, this.getString(R.string.dlg_etc_36));
                        popup.getMenu().add(Menu.NONE, MENU_COPY, 2, this.getString(R.string.dlg_etc_37));
                        break;
                    case MENU_BOOKMARKDEL:
                        Toast.makeText(this, getString(R.string.dlg_etc_40), Toast.LENGTH_SHORT).show();
                        popup.getMenu().clear();
                        popup.getMenu().add(Menu.NONE, MENU_BOOKMARK, 1, this.getString(R.string.dlg_etc_35));
                        popup.getMenu().add(Menu.NONE, MENU_COPY, 2, this.getString(R.string.dlg_etc_37));
                        break;
                    case MENU_COPY:
                        Toast.makeText(this, getString(R.string.dlg_etc_41), Toast.LENGTH_SHORT).show();
                        // The new copy's number replaces roomseq and a ROOM_DETAIL request
                        // follows; that request overwrites mode and postParameters, which does not
                        // disturb this reply because both were already used.
                        roomseq = jsonObj.getString("myroomseq").toString();
                        GetInterviewRoomListDetail(roomseq);
                        break;
                    case MENU_COPYDEL:
                        // Sets the IRRefresh flag in the shared store before closing this screen.
                        localDataStore.setIRRefresh(true);
                        Toast.makeText(this, this.getString(R.string.dlg_etc_16), Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case ROOM_DETAIL:
                        jsonInterviewRoomListDetail2(jsonObj);
                        break;
                    default:
                        break;
                }// end switch
            }

        } catch (JSONException e) {
            progressDialog.dismiss();
            Toast.makeText(this, InterviewClassroomDetail.this.getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } // try-catch
    }

    /**
     * Posts postParameters as a UTF-8 form to the URL passed to execute and returns the body text,
     * or null when no body could be read; onPostExecute then hands non-null text to processEntity
     * and shows a server-error dialog for null.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... mUrl) {

            HttpParams httpParameters = new BasicHttpParams();
            httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);

            // Both timeouts are 10000 ms, ten seconds each for connecting and for waiting on data.
            int timeoutSocketConnection = 10000;
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), timeoutSocketConnection);
            int timeoutSocket = 10000;
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), timeoutSocket);

            String url = mUrl[0];
            HttpPost httppost = new HttpPost(url);
            try {
                // If encoding fails the exception is only logged, and the POST is sent without a
                // body.
                httppost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            String res = null;
            try {
                HttpResponse response = httpclient.execute(httppost);
                if (response != null && response.getEntity() != null) {
                    try {
                        res = EntityUtils.toString(response.getEntity());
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
            return res;
        }

        @Override
        protected void onPostExecute(String res) {
            try {
                if (res != null)
                    processEntity(res);
                else
                    Dialog(getString(R.string.server_error));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notice dialog with a single Close button that cancels it; used for server result texts and
     * error messages.
     */
    private void Dialog(String msg) {
        final AlertDialog.Builder builderErr = new AlertDialog.Builder(this);
        builderErr.setTitle(getString(R.string.notifications));
        builderErr.setMessage(msg)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builderErr.create().show();
    }

    /**
     * This is reached from doInBackground on a worker thread. A new thread posts the dialog to
     * the main Looper through a Handler, so the dialog runs on the UI thread's message queue.
     */
    private void alertRetry() {
        new Thread(new Runnable() {
            public void run() {

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {

                        AlertDialog alertDialog = new AlertDialog.Builder(InterviewClassroomDetail.this)
                                .setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setNegativeButton(getString(R.string.button_No), null).show();
                    }
                });
            }
        }).start();
    }

    /**
     * Fades an image in over 500 ms the first time its URI is displayed; the URI list is static,
     * so across every instance in the process each URI animates once and later displays appear
     * without animation. Loads with a null bitmap are never recorded.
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
     * Keeps the four tab underlines in step with the pager: onPageSelected shows the one matching
     * the page and hides the other three. Reaching page 2 also opens the answer reader, unless the
     * question list is empty.
     */
    private void setTab() {
        _mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                switch (pos) {
                    case 0:
                        findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.fourth_tab).setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.fourth_tab).setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.VISIBLE);
                        findViewById(R.id.fourth_tab).setVisibility(View.INVISIBLE);
                        if (alInterviewClassroomQuestion == null || alInterviewClassroomQuestion.size() <= 0) {
                            return;
                        }

                        Intent intent = new Intent(InterviewClassroomDetail.this, TabAnswerReadFragment.class);
                        intent.putExtra("list", alInterviewClassroomQuestion);
                        startActivity(intent);
                        break;
                    case 3:
                        findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.fourth_tab).setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    /**
     * Fourth-tab fetch: checks connectivity first, then posts roomseq through Retrofit with
     * 3-second connect, read and write timeouts, reading the reply as a raw string through the
     * scalars converter. The base URL is built from the school code alone.
     */
    private void getInterviewRoomListDetail(String seq, final String _title) {
        if (!isOnline()) {
            Dialog(getString(R.string.connection_check));
            return;
        }
        progressDialog.show();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build();

        String mainUrl = "https://" + localDataStore.getSchoolCode() + ".interviewhost.co.kr.example";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mainUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        RetrofitService retrofitService = retrofit.create(RetrofitService.class);

        HashMap<String, Object> hashMapData = new HashMap<>();

        hashMapData.put("roomseq", seq);
        Call<String> callLogin = retrofitService.getInterviewroomDetail(hashMapData);
        callLogin.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A result of "0" shows resulttext; any other result goes to jsonDetail with the
                // title. Parse errors are only logged, and a non-successful HTTP status closes the
                // spinner without any message.
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("result:" + result);

                    try {
                        JSONObject json = new JSONObject(result);

                        if (json.optString("result", "").equals("0")) {
                            String resulttext = json.optString("resulttext");

                            Dialog(resulttext);
                        } else {
                            jsonDetail(json, _title);
                        }

                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }


                }
                progressDialog.dismiss();
            }

            // The callback's failure hook closes the spinner and shows the server error dialog.
            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                //실패했을 경우
                progressDialog.dismiss();
                Log2.e("onFinalFailure:" + t.getMessage());
                Dialog(getString(R.string.server_error));
            }
        });

    }

    /**
     * Replaces the application-wide practice list with this room's questions and clears the
     * selection, sets the maximum count to 5 and the practice tab index, then opens the public
     * room detail with the title. With a listcount of 0 nothing happens beyond the spinner closing
     * in the caller.
     */
    private void jsonDetail(JSONObject json, String _title) {
        JSONArray arr;

        try {
            if (json.optInt("listcount") > 0) {

                // 현재 방의 문제리스트 조회
                ArrayList<DaoPracticeInterviewCategory3> ar_list = new ArrayList<DaoPracticeInterviewCategory3>();
                arr = json.getJSONArray("list");
                Log2.i("arrayToString:" + arr.toString());
                int count = arr.length();

                for (int i = 0; i < count; i++) {
                    JSONObject currentObject = arr.getJSONObject(i);

                    String name = currentObject.optString("subject");
                    String q_seq = currentObject.optString("seq");
                    int q_time = currentObject.optInt("toronqtime");
                    int wait_time = currentObject.optInt("wait_time");
                    String url = currentObject.optString("mp4url").replace("http://", "https://");

                    DaoPracticeInterviewCategory3 dao = new DaoPracticeInterviewCategory3();
                    dao.setCode(q_seq);
                    dao.setTypeName(name);
                    dao.setQtime(wait_time);//wait_time
                    dao.setWait_time(q_time);//q_time
                    dao.setAdmin(false);
                    dao.setUrl(url);
                    ar_list.add(dao);
                }

                application.SelectedarListDaoPracticeInterviewCategory3s = new ArrayList<DaoPracticeInterviewCategory3>();
                application.arListDaoPracticeInterviewCategory3s = ar_list;

                localDataStore.setMaxCount(5);
                localDataStore.setTabPracticeIndex("tab_ListPracticeInterviewStep1_1");

                Intent intent = new Intent(this, ListPublicInterviewRoomDetail.class);
                intent.putExtra("title", _title);
                startActivity(intent);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when an active network exists and is connected or still connecting; false when there is
     * no active network.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
