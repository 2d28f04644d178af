/*
 * Shows one member analysis page in a web view: onCreateView builds the URL from the stored school
 * code, page() and the userseq argument, and a spinner stays up until the first page finishes.
 * CompetencyAnalysis2Fragment overrides only page(), so it reuses all of this.
 */
package com.lorlelix.selfview2.mypage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

/**
 * Tab "역량분석 I" of the game results: the server's competency analysis page
 * (member/my_game_lumino_mobileI.html) for the member, in a web view.
 */
public class CompetencyAnalysis1Fragment extends Fragment {

    /**
     * Package-private so the subclass's factory stores the member under the same key.
     */
    static final String ARG_USER_SEQ = "userseq";

    private String userSeq;

    public CompetencyAnalysis1Fragment() { }

    public static CompetencyAnalysis1Fragment newInstance(String userSeq) {
        CompetencyAnalysis1Fragment fragment = new CompetencyAnalysis1Fragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle, which the framework restores when it recreates the
        // fragment; onCreate reads it back.
        args.putString(ARG_USER_SEQ, userSeq);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments userSeq stays null, and the URL then ends in "userseq=null".
            userSeq = getArguments().getString(ARG_USER_SEQ);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_webview, container, false);
        final View loadingSpinner = root.findViewById(R.id.loadingSpinner);

        WebView webView = (WebView) root.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingSpinner.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });

        // requireActivity throws unless the fragment is attached, which it is while onCreateView
        // runs.
        LocalDataStore localDataStore = LocalDataStore.getInstance(requireActivity());
        String url = "https://" + localDataStore.getSchoolCode() + ".selfview.co.kr"
                + "/member/" + page() + "?userseq=" + userSeq;
        Log2.i("url:" + url);
        loadingSpinner.setVisibility(View.VISIBLE);
        webView.loadUrl(url);

        return root;
    }

    /** The analysis page this tab shows. */
    String page() {
        return "my_game_lumino_mobileI.html";
    }
}
