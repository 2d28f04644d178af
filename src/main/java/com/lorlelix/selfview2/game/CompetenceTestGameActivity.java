/*
 * Hosts two lists of competency test games behind a two-tab bar and swaps which list fills the
 * container when a tab is chosen. Each list is a CompetencyTestGameListFragment built with a type
 * argument, "type1" or "type2". Both instances live in fields, so switching tabs puts the same
 * fragment objects back into the container. The listener picks the fragment from the tab position,
 * so the order in which tabs are added must match positions 0 and 1 in selectTab.
 */
package com.lorlelix.selfview2.game;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.ActivityCompetenceTestGameBinding;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.google.android.material.tabs.TabLayout;

public class CompetenceTestGameActivity extends AppCompatActivity {

    private ActivityCompetenceTestGameBinding binding;

    /**
     * Built once per activity instance and reused on every switch. Tab position 0 maps to this
     * list and position 1 to the next one.
     */
    private CompetencyTestGameListFragment competencyTestGameType1ListFragment;
    private CompetencyTestGameListFragment competencyTestGameType2ListFragment;

    private LocalDataStore localDataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCompetenceTestGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        localDataStore = LocalDataStore.getInstance(this);

        binding.backBtn.setOnClickListener(view -> finish());

        competencyTestGameType1ListFragment = new CompetencyTestGameListFragment();
        competencyTestGameType1ListFragment = competencyTestGameType1ListFragment.newInstance("type1");

        competencyTestGameType2ListFragment = new CompetencyTestGameListFragment();
        competencyTestGameType2ListFragment = competencyTestGameType2ListFragment.newInstance("type2");

        TabLayout tabs = binding.tabs;
        tabs.addTab(tabs.newTab().setText("유형 I(기본/심화)"));
        tabs.addTab(tabs.newTab().setText("유형 II(신 역량검사)"));

        // Adding the first tab to an empty TabLayout already selects it, before the listener below
        // is registered. This posted select() therefore arrives as a reselection, and
        // onTabReselected turns it into the first fragment transaction.
        tabs.post(() -> {
            TabLayout.Tab tab = tabs.getTabAt(0);
            tab.select();
        });

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log2.i("tab title:" + tab.getText());
                selectTab(tab);
            }

            private void selectTab(TabLayout.Tab tab) {
                int position = tab.getPosition();
                Fragment targetFragment = null;

                // Only two tabs are added, so the position is 0 or 1. Any other position would
                // leave targetFragment null.
                if (position == 0)
                    targetFragment = competencyTestGameType1ListFragment;
                else if (position == 1)
                    targetFragment = competencyTestGameType2ListFragment;

                // replace removes whatever fragment the container held, so only one list is
                // attached at a time. The other list survives only through its field.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, targetFragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log2.i("tab title:" + tab.getText());

                // Only the first tab reacts to reselection. That is the path that shows the first
                // list at startup.
                int position = tab.getPosition();
                if (position == 0)
                    selectTab(tab);
            }
        });
    }
}
