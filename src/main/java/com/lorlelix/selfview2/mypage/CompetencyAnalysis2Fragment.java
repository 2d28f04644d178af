package com.lorlelix.selfview2.mypage;

import android.os.Bundle;

/**
 * Tab "역량분석 II" of the game results: the server's competency analysis page
 * (member/my_game_lumino_mobileII.html) for the member, in a web view, as in CompetencyAnalysis1Fragment.
 */
public class CompetencyAnalysis2Fragment extends CompetencyAnalysis1Fragment {

    public CompetencyAnalysis2Fragment() { }

    public static CompetencyAnalysis2Fragment newInstance(String userSeq) {
        CompetencyAnalysis2Fragment fragment = new CompetencyAnalysis2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_SEQ, userSeq);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    String page() {
        return "my_game_lumino_mobileII.html";
    }
}
