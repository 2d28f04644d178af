package com.lorlelix.selfview2.mypage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.databinding.ListitemNodataBinding;

/**
 * Tab "AI 정밀분석" of the practice results. InterviewPracticeResultActivity builds it but adds no
 * tab for it, and no result list exists for it, so it shows the no-data view.
 */
public class AiPrecisionAnalysisFragment extends Fragment {

    public AiPrecisionAnalysisFragment() { }

    public static AiPrecisionAnalysisFragment newInstance(String param1, String param2) {
        // Like the list tab, the two parameters are not used.
        return new AiPrecisionAnalysisFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ListitemNodataBinding.inflate(inflater, container, false).getRoot();
    }
}
