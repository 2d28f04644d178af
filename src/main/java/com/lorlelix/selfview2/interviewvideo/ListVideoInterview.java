/*
 * Drives a three-level browse screen for practice interview videos, with top-level categories, the
 * subcategories of one language, and the questions of one subcategory shown as pages 0, 1 and 2 of
 * a single ViewPager. Each step stores its form fields in postParameters and its request kind in
 * MODE, then starts a RetriveTask that posts those fields to a server script. When the reply
 * returns, processEntity reads MODE to choose a parser, or to open the detail screen for a chosen
 * question. Public static hint fields let a return from search or scanning preselect a language
 * and a category, and each hint is consumed as the matching list loads. Scanned QR text is parsed
 * as a URI and routed to QRIntentClassification, to an external viewer, or to a custom-content
 * view.
 */
package com.lorlelix.selfview2.interviewvideo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.QRIntentClassification;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.dao.DaoVideoInterview;
import com.lorlelix.selfview2.dao.DaoVideoInterviewCategory;
import com.lorlelix.selfview2.interviewroom.SearchInterviewClassroom;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;
import com.google.zxing.client.android.CaptureActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Also serves as the click listener for the search, QR-scan and back buttons; the three tab strips
 * use the separate onTabSelect listener instead.
 */
public class ListVideoInterview extends FragmentActivity implements View.OnClickListener {
    /**
     * The first group of values is stored in MODE so that processEntity and the retry dialog know
     * which request is in flight, while QR_SCAN and SEARCH are activity request codes compared in
     * onActivityResult.
     */
    private static final int CATEGORY_LIST = 101;
    private static final int CATEGORY_LIST2 = 102;
    private static final int CATEGORY_QUESTION = 103;
    private static final int DETAIL = 104;
    private static final int QR_SCAN = 1011;
    private static final int SEARCH = 106;
    /**
     * Holds the kind of the most recent request, and processEntity and alertRetry branch on it, so
     * each request method assigns it before it starts its RetriveTask.
     */
    int MODE;
    SelfviewDBManager selfviewDBManager;
    /**
     * Shared loader singleton; onPause clears its memory and disc caches when the stored start
     * mode is VIDEO_INTERVIEW.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions options;
    /**
     * Shown when each request starts, and dismissed by the parser for that request, by the error
     * paths in processEntity, or by onPostExecute when no body came back.
     */
    ProgressDialog progressDialog;
    SelfviewApplication application;
    LocalDataStore localDataStore;
    private ViewPager _mViewPager;
    private InterviewVideoTabPagerAdapter _adapter;
    /**
     * Form fields for the next POST. Every request method replaces the list, and doInBackground
     * encodes whatever list is current when it runs, so the fields must be set before the task is
     * executed.
     */
    ArrayList<NameValuePair> postParameters;
    /**
     * Questions from the last jsonQuestion reply, in reply order; setSelectCategory indexes it by
     * the tapped position for a level-2 selection.
     */
    private ArrayList<BaseContainer> interviewResluts;
    /**
     * Top-level categories from the phase-1 reply; onResume and jsonCategory search it for the
     * entry whose language matches a pending qrViewLang hint.
     */
    private ArrayList<BaseContainer> categoryArrayList;
    /**
     * Subcategories from the last phase-2 reply; jsonCategory2 searches it for a pending
     * qrCategory or qrSearchCategory hint.
     */
    private ArrayList<BaseContainer> category2ArrayList;

    /**
     * Language of the last phase-2 request, which jsonCategory2 copies onto each subcategory and
     * the retry dialog passes back to getCategory(String).
     */
    private String m_sCUrrentCategoryLang;
    /**
     * Question whose detail was last requested; its category, type, seq and quseq become extras
     * for the detail screen.
     */
    private DaoVideoInterview m_CurrentQuestion = null;
    /**
     * Selections that supply page titles: m_CurrentCategory1 names page 1 and m_CurrentCategory2
     * names page 2, and m_CurrentCategory2 is also the category that a question-list retry
     * reloads.
     */
    private DaoVideoInterviewCategory m_CurrentCategory1 = null;
    private DaoVideoInterviewCategory m_CurrentCategory2 = null;


    /**
     * Preselection hints. qrViewLang matches a top-level category's language, qrCategory matches a
     * subcategory's category1, and qrSearchCategory matches its category2. This class only reads
     * them and resets each to empty once it is consumed.
     */
    public static String qrCategory = "";
    public static String qrSearchCategory = "";
    public static String qrViewLang = "";
    /**
     * Set to true just before search or the scanner is launched; onResume applies qrViewLang only
     * while it is true.
     */
    public static boolean bRefreshQRscan = false;

    /**
     * Builds the shared spinner and image options, hides the search and QR buttons, and wires the
     * tab and back clicks. It then installs the page listener before getCategory sends the first
     * request, so page changes made by the reply handlers already update the title and the tab
     * markers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_videointerview);

        localDataStore = LocalDataStore.getInstance(this);
        application = (SelfviewApplication) getApplicationContext();
        selfviewDBManager = new SelfviewDBManager(this);

        // Shows a stub image while loading and no_img for an empty URI or a failed load, caches in
        // memory and on disc, and rounds the corners with a radius of 5.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loading150)
                .showImageForEmptyUri(R.drawable.no_img)
                .showImageOnFail(R.drawable.no_img)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new RoundedBitmapDisplayer(5))
                .build();

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        // Taps outside the dialog cannot dismiss the spinner, but the back key can still cancel it
        // because setCancelable is left at its default.
        progressDialog.setCanceledOnTouchOutside(false);

        ImageButton btnSearch = (ImageButton) findViewById(R.id.btnSearch);
        btnSearch.setOnClickListener(this);
        // Both buttons get listeners but start hidden, so their click paths run only if something
        // later makes them visible.
        btnSearch.setVisibility(View.GONE);
        ImageButton btnQRScan = (ImageButton) findViewById(R.id.btnQRScan);
        btnQRScan.setOnClickListener(this);
        btnQRScan.setVisibility(View.GONE);

        findViewById(R.id.back_btn).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.tabmenu1)).setOnClickListener(onTabSelect);
        ((LinearLayout) findViewById(R.id.tabmenu2)).setOnClickListener(onTabSelect);
        ((LinearLayout) findViewById(R.id.tabmenu3)).setOnClickListener(onTabSelect);
        _mViewPager = (ViewPager) findViewById(R.id.viewpager);
        // setTab must come first, so that the setCurrentItem calls made by reply handlers reach
        // the page listener.
        setTab();
        getCategory();
    }

    /**
     * Runs on return from search or the scanner. When bRefreshQRscan is set and qrViewLang is
     * non-empty, it selects the first top-level category with that language and requests its
     * subcategories. The hint and the flag are cleared whether or not a match is found, but the
     * flag stays set while qrViewLang is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if( bRefreshQRscan ){

            if( qrViewLang != null && qrViewLang.length() > 0 ){
                String strLang = qrViewLang;
                // Linear scan where the first match wins: with languages [ko, en, en] and
                // qrViewLang "en", index 1 is chosen and index 2 is never reached.
                for( int nn = 0; nn < categoryArrayList.size(); nn++ ){
                    DaoVideoInterviewCategory item = (DaoVideoInterviewCategory) categoryArrayList.get(nn);
                    if( item.getLanguage().equals(strLang) ){
                        m_CurrentCategory1 = item;
                        getCategory(item.getLanguage());
                        qrViewLang= "";
                        bRefreshQRscan = false;
                        return;
                    }
                }
                qrViewLang = "";
                bRefreshQRscan = false;
            }
        }
    }

    /**
     * Callback from the list pages. Level 1 means a category tap and any other level means a tap
     * on the question at position. A category whose isspan is "1" loads the subcategory list for
     * its language, and any other value makes it the current leaf and loads its questions.
     */
    public void setSelectCategory(int level, int position, DaoVideoInterviewCategory item) {

        if (level == 1) {
            // Example: isspan "1" leads to a phase-2 request for item's language, while "0" or an
            // empty string leads to a question-list request for item's category1 and category2.
            if( item.getIsspan().equals("1") ){
                m_CurrentCategory1 = item;
                getCategory(item.getLanguage());
            }
            else{
                m_CurrentCategory2 = item;
                getQuestion(item);
            }

        } else {
            // position must be a valid index into interviewResluts, which is the list last
            // installed on page 2 by jsonQuestion.
            m_CurrentQuestion = (DaoVideoInterview) interviewResluts.get(position);
            postParameters = new ArrayList<>();
            // The detail request carries type, seq, quseq, the stored country code and the stored
            // language; the seq is also saved to LocalDataStore before the request is sent.
            postParameters.add(new BasicNameValuePair("type", m_CurrentQuestion.getType()));

            localDataStore.setASeq(m_CurrentQuestion.getSeq());

            postParameters.add(new BasicNameValuePair("seq", m_CurrentQuestion.getSeq()));
            String quseq = m_CurrentQuestion.getQuseq();
            // A missing quseq is sent as an empty field rather than passing null into the form
            // entity.
            if (quseq == null) {
                quseq = "";
            }
            postParameters.add(new BasicNameValuePair("quseq", quseq));
            postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
            postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

            // MODE must be DETAIL before the task runs, so that processEntity opens the detail
            // screen instead of parsing a list.
            MODE = DETAIL;
            progressDialog.show();
            // This mode makes onPause clear the image caches when the detail screen covers this
            // one, and nothing in this class resets it, so later pauses clear them too.
            localDataStore.setStartMode("VIDEO_INTERVIEW");
            tryLoadJobInterviewRresulDetail();
        }
    }

    /**
     * First link of a chained permission check. After CAMERA is granted (requested in onClick), it
     * asks for RECORD_AUDIO with the same rationale and denial messages, and permissionlistener2
     * opens the scanner only once that is granted as well. A denial at either step does nothing,
     * so the scanner is not started.
     */
    PermissionListener permissionlistener1 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            TedPermission.with(ListVideoInterview.this)
                    .setPermissionListener(permissionlistener2)
                    .setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
                    .setDeniedMessage("계속하려면 설정 > 앱 > " + getString(R.string.app_name) + " > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
                    .setPermissions(Manifest.permission.RECORD_AUDIO).check();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

        }
    };

    /**
     * Reached only after both CAMERA and RECORD_AUDIO are granted.
     */
    PermissionListener permissionlistener2 = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            next();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

        }
    };

    /**
     * Requests the top-level category list (phase 1). The host is the school code as subdomain of
     * a fixed template. When the login language is CN a fixed host replaces it, and otherwise
     * every "co.kr" in the URL, including any inside the school code, is replaced by the stored
     * third domain.
     */
    private void getCategory() {
        progressDialog.show();
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("phase", "1"));
        MODE = CATEGORY_LIST;

        // Only the exact value "CN" selects the fixed host, because the comparison is
        // case-sensitive.
        final String nation = localDataStore.getSelectLoginLanguage();
        String postReceiverUrl = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/interviewmovie/ajax/app.leftnavigation20151012.ajax.php";
        if( nation.equals("CN")) {
            postReceiverUrl = "https://203.0.113.10/interviewmovie/ajax/app.leftnavigation20151012.ajax.php";
        }else {
            postReceiverUrl = postReceiverUrl.replace("co.kr", localDataStore.getThirdDomain());
        }
        // The task posts the postParameters and uses the MODE that were set above.
        new RetriveTask().execute(postReceiverUrl);
    }

    /**
     * Parses the phase-1 reply into a new categoryArrayList of name, category, category2, isspan
     * and lang, then builds a fresh pager adapter over it and shows page 0. getJSONArray throws
     * JSONException when "list" is absent, and processEntity turns that into a server-error toast.
     */
    private void jsonCategory(JSONObject json_data) throws JSONException {
        JSONArray _list = json_data.getJSONArray("list");
        if (_list != null) {
            int len = _list.length();

            categoryArrayList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject arrayObject = _list.getJSONObject(i);

                // optString yields an empty string for missing keys, so absent fields become empty
                // strings rather than null.
                String name = arrayObject.optString("name").toString();
                String category = arrayObject.optString("category").toString();
                String category2 = arrayObject.optString("category2").toString();
                String isspan = arrayObject.optString("isspan").toString();
                String lang = arrayObject.optString("lang").toString();

                DaoVideoInterviewCategory data = new DaoVideoInterviewCategory();
                data.setName(name);
                data.setIsspan(isspan);
                data.setCategory1(category);
                data.setCategory2(category2);
                data.setLanguage(lang);

                categoryArrayList.add(data);
            }

            // A new adapter is created on every phase-1 reply, so any subcategory and question
            // pages from before are dropped.
            _adapter = new InterviewVideoTabPagerAdapter(this, getSupportFragmentManager(), categoryArrayList);
            _mViewPager.setAdapter(_adapter);
            _mViewPager.setCurrentItem(0);
        }

        // Dismissed before the hint check; on a match, getCategory(String) shows the spinner again
        // for its own request.
        progressDialog.dismiss();

        // The hint is cleared before the scan, so it is used only once even without a match.
        // Unlike onResume, this path does not depend on bRefreshQRscan.
        if( qrViewLang != null && qrViewLang.length() > 0 ){
            String strLang = qrViewLang;
            qrViewLang= "";
            for( int nn = 0; nn < categoryArrayList.size(); nn++ ){
                DaoVideoInterviewCategory item = (DaoVideoInterviewCategory) categoryArrayList.get(nn);
                if( item.getLanguage().equals(strLang) ){
                    m_CurrentCategory1 = item;
                    getCategory(item.getLanguage());
                    return;
                }
            }
        }
    }

    /**
     * Requests the subcategories of one language (phase 2). It stores the language so
     * jsonCategory2 can stamp it on each entry and the retry dialog can repeat the same call.
     */
    private void getCategory(String language) {
        progressDialog.show();
        m_sCUrrentCategoryLang = language;
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("phase", "2"));
        postParameters.add(new BasicNameValuePair("lang", language));
        MODE = CATEGORY_LIST2;

        final String nation = localDataStore.getSelectLoginLanguage();

        String postReceiverUrl = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/interviewmovie/ajax/app.leftnavigation20151012.ajax.php";
                if( nation.equals("CN")){
                    postReceiverUrl = "https://203.0.113.10/interviewmovie/ajax/app.leftnavigation20151012.ajax.php";
                }else {
                    postReceiverUrl = postReceiverUrl.replace("co.kr", localDataStore.getThirdDomain());
                }

        new RetriveTask().execute(postReceiverUrl);
    }

    /**
     * Parses the phase-2 reply into category2ArrayList and shows it on page 1, then applies any
     * pending category hint. The language of each entry comes from m_sCUrrentCategoryLang, because
     * no lang field is read from this reply.
     */
    private void jsonCategory2(JSONObject json_data) throws JSONException {
        JSONArray _list = json_data.getJSONArray("list");

        if (_list != null) {
            int len = _list.length();

            category2ArrayList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject arrayObject = _list.getJSONObject(i);

                String name = arrayObject.optString("name").toString();
                String category = arrayObject.optString("category").toString();
                String category2 = arrayObject.optString("category2").toString();
                String isspan = arrayObject.optString("isspan").toString();

                DaoVideoInterviewCategory data = new DaoVideoInterviewCategory();
                data.setName(name);
                data.setIsspan(isspan);
                data.setCategory1(category);
                data.setCategory2(category2);
                data.setLanguage(m_sCUrrentCategoryLang);

                category2ArrayList.add(data);
            }

            // The markers are set here directly because setCurrentItem does not call
            // onPageSelected when page 1 is already the current page.
            findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
            findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
            findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);

            _adapter.clearList();
            _adapter.setItem(1, 1, category2ArrayList);
            _mViewPager.setCurrentItem(1);

            // Cleared so the page-2 title cannot come from a subcategory of an earlier language;
            // it is set again only if a hint matches.
            m_CurrentCategory2 = null;
            // qrCategory takes precedence and is matched against category1, and qrSearchCategory
            // is checked only when qrCategory is empty, against category2. Example: with
            // qrCategory "" and qrSearchCategory "7", the first entry whose category2 is "7" has
            // its questions loaded. Each hint is cleared before its scan.
            if( qrCategory != null && qrCategory.length() > 0 ){
                String strCategory = qrCategory;
                qrCategory = "";
                for( int nn = 0; nn < category2ArrayList.size(); nn++ ){
                    DaoVideoInterviewCategory item = (DaoVideoInterviewCategory) category2ArrayList.get(nn);
                    if( item.getCategory1().equals(strCategory) ){
                        m_CurrentCategory2 = item;
                        getQuestion(item);
                        return;
                    }
                }
            }
            else if( qrSearchCategory != null && qrSearchCategory.length() > 0 ){
                String strCategory = qrSearchCategory;
                qrSearchCategory = "";
                for( int nn = 0; nn < category2ArrayList.size(); nn++ ){
                    DaoVideoInterviewCategory item = (DaoVideoInterviewCategory) category2ArrayList.get(nn);
                    if( item.getCategory2().equals(strCategory) ){
                        m_CurrentCategory2 = item;
                        getQuestion(item);
                        return;
                    }
                }
            }
        }
        // Reached when no hint matched or none was set; a matched hint returns early and leaves
        // the spinner to getQuestion's request.
        progressDialog.dismiss();
    }

    /**
     * Requests the questions of one leaf category as page 1 with list_count 10000, so a single
     * page is asked to hold the whole list. The retry dialog also calls it with
     * m_CurrentCategory2.
     */
    private void getQuestion(DaoVideoInterviewCategory item) {
        progressDialog.show();
        postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("lang", item.getLanguage()));
        postParameters.add(new BasicNameValuePair("category", item.getCategory1()));
        postParameters.add(new BasicNameValuePair("category2", item.getCategory2()));
        postParameters.add(new BasicNameValuePair("page", "1"));
        postParameters.add(new BasicNameValuePair("list_count", "10000"));
        MODE = CATEGORY_QUESTION;

        final String nation = localDataStore.getSelectLoginLanguage();
        String postReceiverUrl = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/interviewmovie/ajax/app.loadlist.ajax.php";
                    if( nation.equals("CN")){
                        postReceiverUrl = "https://203.0.113.10/interviewmovie/ajax/app.loadlist.ajax.php";
                    }else {
                        postReceiverUrl = postReceiverUrl.replace("co.kr", localDataStore.getThirdDomain());
                    }
        new RetriveTask().execute(postReceiverUrl);
    }

    /**
     * Parses the question reply into a new interviewResluts and shows it on page 2; the reply
     * order becomes the position order that setSelectCategory indexes.
     */
    private void jsonQuestion(JSONObject json_data) throws JSONException {
        JSONArray _list = json_data.getJSONArray("list");

        if (_list != null) {
            int len = _list.length();

            interviewResluts = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                JSONObject arrayObject = _list.getJSONObject(i);

                String imagesrc = arrayObject.optString("imagesrc").toString();
                String type = arrayObject.optString("type").toString();
                String subject = arrayObject.optString("subject").toString();
                String quseq = arrayObject.optString("quseq").toString();
                String seq = arrayObject.optString("seq").toString();
                String viewcount = arrayObject.optString("viewcount").toString();
                String answerseq = arrayObject.optString("answerseq").toString();
                String category = arrayObject.optString("category").toString();

                DaoVideoInterview data = new DaoVideoInterview();

                data.setImagesrc(imagesrc);
                data.setType(type);
                data.setSubject(subject);
                data.setQuseq(quseq);
                data.setSeq(seq);
                data.setViewcount(viewcount);
                data.setAnswerseq(answerseq);
                data.setCategory(category);

                interviewResluts.add(data);
            }

            _adapter.setItem(2, 2, interviewResluts);
            _mViewPager.setCurrentItem(2);
        }
        progressDialog.dismiss();
    }

    /**
     * Clears the image loader's memory and disc caches whenever the stored start mode is
     * VIDEO_INTERVIEW, before the superclass pause runs.
     */
    @Override
    protected void onPause() {
        if (localDataStore.getStartMode().equals("VIDEO_INTERVIEW")) {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiscCache();
        }
        super.onPause();
    }

    /**
     * Posts to the question-answer list script with whatever postParameters already holds, without
     * changing MODE; the retry dialog calls it from its 1003 branch.
     */
    private void tryLoadJobInterviewRresultList() {
        String postReceiverUrl = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/ajax/app.interviewqa.loadlist.ajax.php";
                    String nation = localDataStore.getSelectLoginLanguage();
                    if( nation.equals("CN")){
                        postReceiverUrl = "https://203.0.113.10/ajax/app.interviewqa.loadlist.ajax.php";
                    }else {
                        postReceiverUrl = postReceiverUrl.replace("co.kr", localDataStore.getThirdDomain());
                    }
        new RetriveTask().execute(postReceiverUrl);
    }

    /**
     * Posts the detail request whose fields setSelectCategory built. The retry path calls it again
     * without rebuilding them, so it depends on postParameters still holding those fields.
     */
    private void tryLoadJobInterviewRresulDetail() {
        String postReceiverUrl = "https://" + localDataStore.getSchoolCode() + ".interviewapp.co.kr.example/ajax/app.interviewqa.detail.ajax.php";
                    String nation = localDataStore.getSelectLoginLanguage();
                    if( nation.equals("CN")){
                        postReceiverUrl = "https://203.0.113.10/ajax/app.interviewqa.detail.ajax.php";
                    }else {
                        postReceiverUrl = postReceiverUrl.replace("co.kr", localDataStore.getThirdDomain());
                    }
        new RetriveTask().execute(postReceiverUrl);
    }

    /**
     * Central reply handler, running on the UI thread. Result "0" is a refusal shown with
     * resulttext in a dialog, and any other result is dispatched by MODE. For DETAIL the raw reply
     * string is forwarded as the JSON extra together with the question's identifiers, so the
     * detail screen parses the reply itself. Malformed JSON, or a missing result or resulttext,
     * leads to a server-error toast.
     */
    private void processEntity(String readJSONFeed) throws IllegalStateException, IOException {
        Log2.i("res : " + readJSONFeed);

        try {

            JSONObject json_data = new JSONObject(readJSONFeed);
            // getString throws JSONException when a key is absent, so both result and resulttext
            // must be present even on success.
            String result = json_data.getString("result").toString();
            String resulttext = json_data.getString("resulttext").toString();

            if (result.equals("0")) {
                progressDialog.dismiss();
                Dialog(resulttext);
            } else {
                switch (MODE) {
                    case CATEGORY_LIST:
                        jsonCategory(json_data);
                        break;
                    case CATEGORY_LIST2:
                        jsonCategory2(json_data);
                        break;
                    case CATEGORY_QUESTION:
                        jsonQuestion(json_data);
                        break;
                    case DETAIL:
                        progressDialog.dismiss();
                        Intent detailIntent = new Intent(ListVideoInterview.this, ListVideoInterviewDetail.class);
                        detailIntent.putExtra("JSON", readJSONFeed);
                        detailIntent.putExtra("CATEGORY", m_CurrentQuestion.getCategory());
                        detailIntent.putExtra("TYPE", m_CurrentQuestion.getType());
                        detailIntent.putExtra("SEQ", m_CurrentQuestion.getSeq());
                        detailIntent.putExtra("QUSEQ", m_CurrentQuestion.getQuseq());
                        startActivity(detailIntent);
                        break;
                }
            }
        } catch (JSONException e) {
            Toast.makeText(ListVideoInterview.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void jsonInterviewResultList(JSONObject json_data) throws JSONException {
        JSONArray _list;
        // optInt returns 0 when listcount is missing or not a number, so the list is parsed only
        // when the reply reports a positive count.
        int listcount = json_data.optInt("listcount");
        if (listcount > 0) {
            _list = json_data.getJSONArray("list");
            int len = _list.length();

            for (int i = 0; i < len; i++) {
                JSONObject arrayObject = _list.getJSONObject(i);

                String imagesrc = arrayObject.optString("imagesrc").toString();
                String type = arrayObject.optString("type").toString();
                String subject = arrayObject.optString("subject").toString();
                String quseq = arrayObject.optString("quseq").toString();
                String seq = arrayObject.optString("seq").toString();
                String viewcount = arrayObject.optString("viewcount").toString();
                String answerseq = arrayObject.optString("answerseq").toString();
                String goodcount = arrayObject.optString("goodcount").toString();
                String replycount = arrayObject.optString("replycount").toString();

                DaoVideoInterview data = new DaoVideoInterview();

                data.setImagesrc(imagesrc);
                data.setType(type);
                data.setSubject(subject);
                data.setQuseq(quseq);
                data.setSeq(seq);
                data.setViewcount(viewcount);
                data.setAnswerseq(answerseq);
                data.setGoodcount(goodcount);
                data.setReplycount(replycount);

            }
        }
        progressDialog.dismiss();
    }

    /**
     * Shows a titled message with a single Close button that cancels it; it is used for server
     * refusals and for rejected QR content.
     */
    private void Dialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString((R.string.notifications)));
        builder.setMessage(message)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Runs one POST off the UI thread and hands the body string to onPostExecute on the UI thread.
     * AsyncTask instances run only once, so every request creates a new one.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            String response = null;
            HttpClient httpClient = new DefaultHttpClient();
            // The connection timeout is 20000 ms and the read timeout is 8000 ms. A read timeout,
            // for example a server that accepts the connection but sends nothing for 8 s, raises
            // SocketTimeoutException and opens the retry dialog. The response is still null in
            // that case, so onPostExecute also shows the connection-failed toast. A connect
            // timeout is only logged and ends in that toast.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);
            // params[0] is the URL from execute, and only the first argument is used.
            HttpPost httpPost = new HttpPost(params[0]);

            try {
                // Add your data
                httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                HttpResponse httpResponse = httpClient.execute(httpPost);

                if (httpResponse.getEntity() != null) {
                    try {
                        response = EntityUtils.toString(httpResponse.getEntity());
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
            // A new client is created for each request, so its connection manager is shut down
            // here on every path.
            httpClient.getConnectionManager().shutdown();
            // Null means no request was sent, no body came back, or the request failed;
            // onPostExecute then skips processing and reports the failure.
            return response;
        }

        /**
         * Runs on the UI thread. A null result means no body came back, so the spinner is closed
         * and a connection-failed toast is shown.
         */
        @Override
        protected void onPostExecute(String result) {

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
                Toast.makeText(ListVideoInterview.this, getString(R.string.connection_failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Moves the pager back one page per press (3 to 2, 2 to 1, 1 to 0) and consumes the key; on
     * page 0 the default handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 상단바를 제외한 device자체의 back버튼 사용시
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (_mViewPager.getCurrentItem() == 3) {
                _mViewPager.setCurrentItem(2);

                return true;
            }
            else if (_mViewPager.getCurrentItem() == 2) {
                _mViewPager.setCurrentItem(1);

                return true;
            }
            else if (_mViewPager.getCurrentItem() == 1) {
                _mViewPager.setCurrentItem(0);

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from doInBackground on a worker thread, so the dialog is built through the main
     * looper. Yes repeats the request that matches MODE, and No just closes the dialog. The list
     * branches rebuild postParameters through their request methods, which show the spinner
     * themselves.
     */
    private void alertRetry() {
        new Thread(new Runnable() {
            public void run() {
                // The dialog code is posted to the main thread's Looper, so this thread ends once
                // it has posted it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        AlertDialog.Builder alert = new AlertDialog.Builder(ListVideoInterview.this)
                                .setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (MODE) {
                                            case CATEGORY_LIST:
                                                getCategory();
                                                dialog.dismiss();
                                                break;
                                            case CATEGORY_LIST2:
                                                getCategory(m_sCUrrentCategoryLang);
                                                dialog.dismiss();
                                                break;
                                            case CATEGORY_QUESTION:
                                                // m_CurrentCategory2 is assigned before every
                                                // getQuestion call in this class, so it names the
                                                // leaf whose load timed out.
                                                getQuestion(m_CurrentCategory2);
                                                dialog.dismiss();
                                                break;
                                            case 1003:
                                                tryLoadJobInterviewRresultList();
                                                dialog.dismiss();
                                                break;
                                            case DETAIL:
                                                // The detail branch shows the spinner itself because
                                                // tryLoadJobInterviewRresulDetail does not, and it
                                                // resends the existing postParameters.
                                                progressDialog.show();
                                                tryLoadJobInterviewRresulDetail();
                                                dialog.dismiss();
                                                break;

                                        }
                                    }
                                })
                                .setNegativeButton(getString(R.string.button_No), null);
                        alert.show();
                    }
                });
            }
        }).start();
    }

    /**
     * Tab taps jump straight to pages 0 to 2; the page listener from setTab then updates the title
     * and the markers.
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
                    _mViewPager.setCurrentItem(2);
                    break;
            }
        }
    };

    /**
     * Search sets bRefreshQRscan so that onResume checks qrViewLang afterwards. QR scanning starts
     * the CAMERA check that chains into the RECORD_AUDIO check. The on-screen back button walks
     * the pager like the hardware key, but calls finish() itself on page 0.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSearch) {
            bRefreshQRscan = true;
            Intent intent = new Intent(this, SearchInterviewClassroom.class);
            startActivity(intent);
        } else if (v.getId() == R.id.btnQRScan) {
            TedPermission.with(this)
                    .setPermissionListener(permissionlistener1)
                    .setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
                    .setDeniedMessage("계속하려면 설정 > 앱 > " + getString(R.string.app_name) + " > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
                    .setPermissions(Manifest.permission.CAMERA)
                    .check();
        } else if (v.getId() == R.id.back_btn) {
            if (_mViewPager.getCurrentItem() == 3) {
                _mViewPager.setCurrentItem(2);
            } else if (_mViewPager.getCurrentItem() == 2) {
                _mViewPager.setCurrentItem(1);
            } else if (_mViewPager.getCurrentItem() == 1) {
                _mViewPager.setCurrentItem(0);
            } else {
                finish();
            }
        }
    }

    /**
     * The flag is set before launch so that onResume, which runs after onActivityResult, sees it;
     * the scan text arrives in onActivityResult under QR_SCAN.
     */
    private void next() {
        bRefreshQRscan = true;
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, QR_SCAN);
    }

    /**
     * Only RESULT_OK results are handled. Scanned text is parsed as a URI. If it has a scheme, an
     * authority, a path and a processtype query parameter, it is routed by processtype to
     * QRIntentClassification only when the scheme is exactly "http", the authority contains the
     * service's host fragment, the path is "/loadqr.html", and the identifiers that processtype
     * needs are non-blank. Every other case shows a NoData dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == SEARCH) {
                if (data != null) {
                    Bundle bd = data.getExtras();
                    // Echoes the "search" extra in a short toast.
                    String search_context = bd.getString("search");
                    Toast.makeText(this, search_context, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == QR_SCAN) {
                if (data != null) {
                    String urlstr = data.getStringExtra("SCAN_RESULT");
                    String format = data.getStringExtra("SCAN_RESULT_FORMAT");
                    Log2.i("format:" + format);

                    Uri urlData;

                    String protocol = null;
                    String server = null;
                    String path = null;
                    String processtype = null;
                    String univ = null;
                    if (urlstr != null) {
                        // Text that is blank after trimming counts as no data.
                        if (urlstr.trim().length() > 0) {

                            urlData = Uri.parse(urlstr);
                            protocol = urlData.getScheme();
                            server = urlData.getAuthority();
                            path = urlData.getPath();

                            Log2.i("protocol:" + protocol);
                            Log2.i("server:" + server);
                            Log2.i("path:" + path);

                            // Android's Uri throws UnsupportedOperationException from
                            // getQueryParameter on opaque URIs such as "mailto:x", which also have
                            // no authority, so requiring an authority first keeps those reads on
                            // hierarchical URIs.
                            if (server != null) {
                                processtype = urlData.getQueryParameter("processtype");
                                univ = urlData.getQueryParameter("univ");
                                Log2.i("processtype:" + processtype);
                            }

                            // Example: scheme http, path /loadqr.html, processtype homework and
                            // homeworkseq 12 start QRIntentClassification with homeworkseq 12 plus
                            // processtype and univ, and univ may be null when it is absent.
                            if( protocol != null && server != null && path != null && processtype != null) {

                                // Types come in pairs that share an identifier: irquestionstart
                                // and irpractice need irseq, homework and hwpractice need
                                // homeworkseq, and competition and cppractice need competitionseq.
                                if (processtype.equals("irquestionstart")) {
                                    String irseq = urlData.getQueryParameter("irseq");

                                    if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && irseq != null && irseq.trim().length() > 0) {
                                        Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);

                                        intent.putExtra("irseq", irseq);
                                        intent.putExtra("processtype", processtype);
                                        intent.putExtra("univ", univ);
                                        startActivity(intent);
                                    } else {
                                        Dialog(getString(R.string.NoData));
                                    }
                                }
                                else if (processtype.equals("homework")) {
                                    String homeworkseq = urlData.getQueryParameter("homeworkseq");

                                    if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && homeworkseq != null && homeworkseq.trim().length() > 0 ) {
                                        Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);

                                        intent.putExtra("homeworkseq", homeworkseq);
                                        intent.putExtra("processtype", processtype);
                                        intent.putExtra("univ", univ);
                                        startActivity(intent);
                                    } else {
                                        Dialog(getString(R.string.NoData));
                                    }
                                }
                                else if (processtype.equals("competition")) {
                                    String competitionseq = urlData.getQueryParameter("competitionseq");

                                    if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && competitionseq != null && competitionseq.trim().length() > 0 ) {
                                        Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);

                                        intent.putExtra("competitionseq", competitionseq);
                                        intent.putExtra("processtype", processtype);
                                        intent.putExtra("univ", univ);
                                        startActivity(intent);
                                    } else {
                                        Dialog(getString(R.string.NoData));
                                    }
                                }
                                else if (processtype.equals("irpractice")) {
                                    String irseq = urlData.getQueryParameter("irseq");

                                    if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && irseq != null && irseq.trim().length() > 0 ) {
                                        Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);

                                        intent.putExtra("irseq", irseq);
                                        intent.putExtra("processtype", processtype);
                                        intent.putExtra("univ", univ);
                                        startActivity(intent);
                                    } else {
                                        Dialog(getString(R.string.NoData));
                                    }
                                }
                                else if (processtype.equals("hwpractice")) {
                                    String homeworkseq = urlData.getQueryParameter("homeworkseq");

                                    if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && homeworkseq != null && homeworkseq.trim().length() > 0 ) {
                                        Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);

                                        intent.putExtra("homeworkseq", homeworkseq);
                                        intent.putExtra("processtype", processtype);
                                        intent.putExtra("univ", univ);
                                        startActivity(intent);
                                    } else {
                                        Dialog(getString(R.string.NoData));
                                    }
                                }
                                else if (processtype.equals("cppractice")) {
                                    String competitionseq = urlData.getQueryParameter("competitionseq");

                                    if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && competitionseq != null && competitionseq.trim().length() > 0 ) {
                                        Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);

                                        intent.putExtra("competitionseq", competitionseq);
                                        intent.putExtra("processtype", processtype);
                                        intent.putExtra("univ", univ);
                                        startActivity(intent);
                                    } else {
                                        Dialog(getString(R.string.NoData));
                                    }
                                }
                                else if (processtype.equals("follow")) {
                                    // The host check runs before the parameters are read, and the
                                    // inner condition repeats it; both isseq and quseq must be
                                    // non-blank.
                                    if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") ) {

                                        String isseq = urlData.getQueryParameter("isseq");
                                        String quseq = urlData.getQueryParameter("quseq");

                                        if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && isseq != null && quseq != null && isseq.trim().length() > 0 && quseq.trim().length() > 0) {
                                            Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);
                                            intent.putExtra("isseq", isseq);
                                            intent.putExtra("processtype", processtype);
                                            intent.putExtra("univ", univ);
                                            intent.putExtra("quseq", quseq);

                                            startActivity(intent);
                                        } else {
                                            Dialog(getString(R.string.NoData));
                                        }
                                    } else {
                                        Dialog(getString(R.string.NoData));
                                    }
                                }
                                else if (processtype.equals("ncscategory4")) {
                                    // Needs both ncsseq and typenumber non-blank, and they are
                                    // forwarded with univ.
                                    if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") ) {

                                        String ncsseq = urlData.getQueryParameter("ncsseq");
                                        String typenumber = urlData.getQueryParameter("typenumber");

                                        if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && ncsseq != null && typenumber != null && ncsseq.trim().length() > 0 && typenumber.trim().length() > 0) {
                                            Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);
                                            intent.putExtra("ncsseq", ncsseq);
                                            intent.putExtra("processtype", processtype);
                                            intent.putExtra("univ", univ);
                                            intent.putExtra("typenumber", typenumber);

                                            startActivity(intent);
                                        } else {
                                            Dialog(getString(R.string.NoData));
                                        }
                                    } else {
                                        Dialog(getString(R.string.NoData));
                                    }
                                }
                                else if (processtype.trim().length() > 0) {
                                    String qulist = urlData.getQueryParameter("qulist");
                                    if ( qulist != null ) {
                                        if (protocol.equals("http") && server.contains("interviewapp") && path.equals("/loadqr.html") && qulist.trim().length() > 0) {
                                            String lang = urlData.getQueryParameter("lang");
                                            Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);
                                            intent.putExtra("qulist", qulist);
                                            intent.putExtra("processtype", processtype);
                                            intent.putExtra("lang", lang);

                                            startActivity(intent);
                                        } else {
                                            Dialog(getString(R.string.NoData));
                                        }
                                    } else {
                                        Dialog(getString(R.string.NoData));
                                    }
                                }
                                else {
                                    Dialog(getString(R.string.NoData));
                                }
                            }
                            else if( protocol != null && server != null) {

                                // Web URLs are opened in an external viewer
                                Pattern Pattern_URL = Patterns.WEB_URL;
                                Matcher matcher_url = Pattern_URL.matcher(urlstr);
                                if( matcher_url.matches() ) {
                                    String strUrl = urlstr;
                                    if( urlstr.startsWith("HTTP://") ){
                                        strUrl = "http" + urlstr.substring(4);
                                    }
                                    else if( urlstr.startsWith("HTTPS://") ){
                                        strUrl = "https" + urlstr.substring(5);
                                    }

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    Log2.i("url:" + strUrl);
                                    intent.setData(Uri.parse(strUrl));
                                    startActivity(intent);
                                }
                                else {
                                    Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);
                                    intent.putExtra("contents", urlstr);
                                    intent.putExtra("processtype", "customQR");

                                    startActivity(intent);
                                }
                            }
                            else{
                                // Text with no scheme or no authority, such as plain words or an
                                // opaque URI, is forwarded whole as customQR contents.
                                Intent intent = new Intent(ListVideoInterview.this, QRIntentClassification.class);
                                intent.putExtra("contents", urlstr);
                                intent.putExtra("processtype", "customQR");

                                startActivity(intent);
                            }
                        } else {
                            Dialog(getString(R.string.NoData));
                        }
                    } else {
                        Dialog(getString(R.string.NoData));
                    }
                }
            }
        }
    }

    /**
     * Keeps the title and the three tab markers in step with the visible page. Page 0 uses a fixed
     * title, and pages 1 and 2 use the names of the current selections. When a selection is null,
     * the previous title stays.
     */
    private void setTab() {
        _mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0:
                        ((TextView) findViewById(R.id.title)).setText(getString(R.string.category_answer_case_report_practice));
                        findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        if( m_CurrentCategory1 != null )
                            ((TextView) findViewById(R.id.title)).setText(m_CurrentCategory1.getName());
                        findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        if( m_CurrentCategory2 != null )
                            ((TextView) findViewById(R.id.title)).setText(m_CurrentCategory2.getName());
                        findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

        });
    }

    /**
     * Yes/No dialog showing content. Yes releases the StatusTimer singleton and then kills the
     * app's own process, which ends the app without the normal activity teardown; No just cancels.
     * As a non-static inner class it reads localDataStore from the enclosing activity.
     */
    public class MyFragmentDialog extends DialogFragment {
        /**
         * Must be assigned before the dialog is shown, because onCreateDialog reads it when it
         * builds the message.
         */
        public String content = "";
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return  new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.notifications))
                    .setMessage(content)
                    .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int whichButton) {
                            StatusTimer.getInstance(localDataStore).release();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    })
                    .setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int whichButton) {
                            dlg.cancel();
                        }
                    })
            .create();
        }
    }
}
