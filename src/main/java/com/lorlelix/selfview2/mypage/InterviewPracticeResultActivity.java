/*
 * Shows interview practice results inside a tab bar. onCreate builds a list fragment and an AI
 * precision analysis fragment, then adds a single list tab. A posted select() of that tab arrives
 * as a reselect, and the listener answers it by calling selectTab, which replaces the container's
 * content with the list fragment. selectTab also maps position 1 to the analysis fragment, but no
 * second tab is added, so the tab bar only ever reaches position 0.
 */
package com.lorlelix.selfview2.mypage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.ActivityInterviewPracticeResultBinding;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.google.android.material.tabs.TabLayout;

public class InterviewPracticeResultActivity extends AppCompatActivity {

    private ActivityInterviewPracticeResultBinding binding;
    private InterviewPracticeResultListFragment interviewPracticeResultListFragment;
    private AiPrecisionAnalysisFragment aiPrecisionAnalysisFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInterviewPracticeResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(v -> {
            finish();
        });

        interviewPracticeResultListFragment = new InterviewPracticeResultListFragment();
        interviewPracticeResultListFragment = InterviewPracticeResultListFragment.newInstance("", "");
        aiPrecisionAnalysisFragment = new AiPrecisionAnalysisFragment();
        // Both fragments are kept in fields and reused, so repeated tab events re-add the same
        // instances.
        aiPrecisionAnalysisFragment = AiPrecisionAnalysisFragment.newInstance("", "");

        TabLayout tabLayout = binding.tabs;
        tabLayout.addTab(tabLayout.newTab().setText("목록"));

        tabLayout.post(() -> tabLayout.getTabAt(0).select());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log2.i("tab title:" + tab.getText());
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log2.i("tab title:" + tab.getText());
                // Reselecting the list tab replaces the fragment again, and this path is what
                // first shows the list when the screen opens.
                if(tab.getPosition() == 0) {
                    selectTab(tab);
                }
            }
        });
    }

    private void selectTab(TabLayout.Tab tab) {
        Fragment selectedFragment = null;
        switch (tab.getPosition()) {
            case 0: selectedFragment = interviewPracticeResultListFragment; break;
            case 1: selectedFragment = aiPrecisionAnalysisFragment; break;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, selectedFragment)
                .commit();
    }
}
