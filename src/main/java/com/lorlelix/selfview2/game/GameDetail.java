/*
 * Plays one game in a WebView, launched by the game list with the game's name and URLs as extras.
 * It loads helpAndStartUrl extended with the screen size, both in pixels and scaled through
 * pxToDp, and keeps every link navigation inside the WebView. When the stored homework type is
 * "ai", it also exposes a SELFVIEW JavaScript object whose gameover call closes the screen on the
 * main thread. The WebView is destroyed together with the activity.
 */
package com.lorlelix.selfview2.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

public class GameDetail extends BaseActivity {
    private WebView webView;
    private Handler handler;
    private String helpurl;
    private LocalDataStore localDataStore;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);

        localDataStore = LocalDataStore.getInstance(this);

        webView = (WebView) findViewById(R.id.webView);
        TextView textView = (TextView) findViewById(R.id.main_title);
        ImageButton btnback = (ImageButton) findViewById(R.id.back_btn);
        ImageButton btnhelp = (ImageButton) findViewById(R.id.btnHelp);

        // 웹뷰의 각 설정값들을 설정 //
        WebSettings set = webView.getSettings();
        // The game pages need JavaScript and DOM storage to run.
        set.setJavaScriptEnabled(true);
        set.setDomStorageEnabled(true);

        // 파일 접근 금지
        set.setAllowFileAccess(false);

        set.setSupportZoom(true); // 줌 설정 여부
        set.setBuiltInZoomControls(true); // 줌 확대/축소 버튼 여부


        // 새로운 창이 열릴지 설정
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setLoadWithOverviewMode(true);

        set.setUseWideViewPort(true);
        // Clearing cache and history makes each launch fetch the game fresh and start with no back
        // stack.
        webView.clearCache(true);
        webView.clearHistory();

        String homeworktype = localDataStore.getHomeworkType();
        // handler is assigned only in this branch, and gameover is reachable only through the
        // interface added here. So handler is set whenever gameover runs.
        if (homeworktype.equals("ai"))
        {
            webView.addJavascriptInterface(new JavascriptInterface(), "SELFVIEW");
            handler = new Handler();
        }

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        String gametype = intent.getStringExtra("type");
        String gameurl = intent.getStringExtra("game_url");
        helpurl = intent.getStringExtra("helpurl");
        String helpAndStartUrl = intent.getStringExtra("helpAndStartUrl");//신역량용

        textView.setText(name);

        // 웹뷰 WebViewClient 지정
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        //뒤로가기
        btnback.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //게임설명
        btnhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameDetail.this, GameHelp.class);
                intent.putExtra("url", helpurl);
                startActivity(intent);
            }
        });

        // 게임설명 버튼은 숨김
        btnhelp.setVisibility(View.GONE);


        DisplayMetrics lDisplayMetrics =this.getResources().getDisplayMetrics();
        final int width = lDisplayMetrics.widthPixels;
        final int height = lDisplayMetrics.heightPixels;

        // helpAndStartUrl must already have a query string, because these parameters start with
        // "&". For example, 1080x2340 px at density 2 sends d_width_dp=270 and d_height_dp=585.
        final String url = helpAndStartUrl + "&viewport=260&d_width="+width+"&d_height="+height+"&d_width_dp="+(int)pxToDp(width)+"&d_height_dp="+(int)pxToDp(height);
        Log2.i("url:" + url);
        webView.loadUrl(url);
    }

    /**
     * Registered under the name SELFVIEW, so page scripts call SELFVIEW.gameover().
     */
    final class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void gameover() {
            Log2.i("gameover");

            // JavaScript interface methods run on a WebView background thread. That is why finish
            // and the toast are posted to the handler created on the UI thread in onCreate.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                    Toast.makeText(GameDetail.this,  name + "이(가) 종료되었습니다.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Divides by a divisor derived from density: 1 becomes 4, 1.5 and 2 both become 4 or 3 as
     * coded (1.5 gives 3, 2 gives 4), and any other density is used as it is. For example, density
     * 3 turns 1080 px into 360.
     */
    private float pxToDp(float px) {
        float density = getResources().getDisplayMetrics().density;

        if (density == 1)
            density = density * 4;
        else if (density == 1.5)
            density = density * 2;
        else if (density == 2)
            density = density * 2;

        return px / density;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroying the WebView releases its page and its JavaScript interface with the activity.
        if (webView!=null) webView.destroy();
    }
}
