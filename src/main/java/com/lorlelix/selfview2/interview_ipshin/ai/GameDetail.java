/*
 * Hosts a web-based game in a WebView. It loads the helpAndStartUrl extra with "&viewport=260"
 * appended and shows the name extra as the title. Links stay inside the same WebView. When the
 * stored homework type is "ai", the page gets a JavaScript bridge named SELFVIEW whose gameover
 * call closes the screen with a toast. The system back button, the on-screen back button and
 * leaving via Home each send an action log tagged with the game name.
 */
package com.lorlelix.selfview2.interview_ipshin.ai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class GameDetail extends BaseActivity {

    private LocalDataStore localDataStore;
    private RetrofitService retrofitExService;

    /**
     * Created only in "ai" mode, together with the bridge, so gameover always finds it set.
     */
    private Handler handler;
    private WebView webView;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);

        localDataStore = LocalDataStore.getInstance(this);

        webView = (WebView) findViewById(R.id.webView);

        TextView main_title = findViewById(R.id.main_title);
        ImageButton back_btn = findViewById(R.id.back_btn);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // The cache is cleared so the game page is fetched again rather than served from an
        // earlier visit.
        webView.clearCache(true);
        webView.clearHistory();

        if (localDataStore.getHomeworkType().equals("ai")) {
            webView.addJavascriptInterface(new JavascriptInterface(), "SELFVIEW");
            handler = new Handler();
        }
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        String helpAndStartUrl = intent.getStringExtra("helpAndStartUrl");
        main_title.setText(name);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        back_btn.setOnClickListener(v -> {
            addActionLog(name + " 뒤로가기");
            finish();
        });

        // The parameter is appended with "&", so helpAndStartUrl is expected to already carry a
        // query string.
        webView.loadUrl(helpAndStartUrl + "&viewport=260");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        addActionLog(name + " 백버튼");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log2.i("onUserLeaveHint");
        addActionLog(name + " 홈버튼");
    }

    final class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void gameover() {
            Log2.i("gameover");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                    Toast.makeText(GameDetail.this, name + "이(가) 종료되었습니다.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void retrofitInit() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    /**
     * Sends one action entry with the answer set, member, name and a position equal to the
     * completed recording step plus 2; for example, step 3 gives position 5. Results and final
     * failures are only logged.
     */
    private void addActionLog(String actiontext) {
        retrofitInit();
        HashMap<String, Object> map = new HashMap<>();
        map.put("answersetseq", localDataStore.getAnswersetSeq());
        map.put("userseq", localDataStore.getMemberSeq());
        map.put("name", localDataStore.getName());
        map.put("code", localDataStore.getPwd());
        map.put("position", localDataStore.getCompletedRecordingStep() + 2);
        map.put("actiontext", actiontext);
        retrofitExService.addActionLog(map).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }
}
