/*
 * Shows a member's game practice results as three tabs: a paged result list and two competency
 * analysis views. onCreate builds all three fragments once, giving the analysis fragments the
 * member sequence from LocalDataStore. It then adds the tabs and attaches a listener that passes
 * each selection to selectTab. selectTab swaps the matching fragment into the container view. The
 * first tab is selected on a posted runnable, so showing the list depends on the reselect handling
 * in the listener.
 */
package com.lorlelix.selfview2.mypage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.ActivityGamePracticeResultBinding;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.google.android.material.tabs.TabLayout;

public class GamePracticeResultActivity extends AppCompatActivity {

    private ActivityGamePracticeResultBinding binding;
    private LocalDataStore localDataStore;

    /**
     * The three fragments are created once and reused, so switching tabs re-adds the same
     * instances rather than building new ones.
     */
    private GamePracticeResultListFragment gamePracticeResultListFragment;
    private CompetencyAnalysis1Fragment competencyAnalysis1Fragment;
    private CompetencyAnalysis2Fragment competencyAnalysis2Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGamePracticeResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        localDataStore = LocalDataStore.getInstance(this);

        binding.backBtn.setOnClickListener(v -> {
            finish();
        });

        gamePracticeResultListFragment = new GamePracticeResultListFragment();
        gamePracticeResultListFragment = GamePracticeResultListFragment.newInstance();
        competencyAnalysis1Fragment = new CompetencyAnalysis1Fragment();
        // Both analysis fragments get the member sequence read here, once, when the activity is
        // created.
        competencyAnalysis1Fragment = CompetencyAnalysis1Fragment.newInstance(localDataStore.getMemberSeq());
        competencyAnalysis2Fragment = new CompetencyAnalysis2Fragment();
        competencyAnalysis2Fragment = CompetencyAnalysis2Fragment.newInstance(localDataStore.getMemberSeq());

        TabLayout tabLayout = binding.tabs;
        tabLayout.addTab(tabLayout.newTab().setText("목록"));
        tabLayout.addTab(tabLayout.newTab().setText("역량분석 I"));
        tabLayout.addTab(tabLayout.newTab().setText("역량분석 II"));

        // The first tab added to an empty TabLayout is already selected, so this posted select()
        // arrives as a reselect rather than a selection.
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
                // Only position 0 reloads on reselect, which is what puts the list into the
                // container when the screen opens.
                if(tab.getPosition() == 0) {
                    selectTab(tab);
                }
            }
        });
    }

    /**
     * Maps tab positions 0, 1 and 2 to their stored fragment and replaces whatever the container
     * holds with it.
     */
    private void selectTab(TabLayout.Tab tab) {
        Fragment selectedFragment = null;
        switch (tab.getPosition()) {
            case 0: selectedFragment = gamePracticeResultListFragment; break;
            case 1: selectedFragment = competencyAnalysis1Fragment; break;
            case 2: selectedFragment = competencyAnalysis2Fragment; break;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, selectedFragment)
                .commit();
    }
}
