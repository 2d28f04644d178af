/*
 * Hosts the settings screen: a TabLayout with a single personal-information tab whose selection
 * swaps that tab's fragment into the container view. The fragment is created once in onCreate and
 * reused on every selection.
 */
package com.lorlelix.selfview2.mypage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.ActivitySettingBinding;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.google.android.material.tabs.TabLayout;

public class SettingActivity extends AppCompatActivity {
    private ActivitySettingBinding binding;
    private PersonalInformationManagementFragment personalInformationManagementFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(view -> finish());

        personalInformationManagementFragment = new PersonalInformationManagementFragment();
        personalInformationManagementFragment = PersonalInformationManagementFragment.newInstance();

        TabLayout tabs = binding.tabs;
        // Adding the first tab to an empty TabLayout already marks it selected, before the
        // listener below exists, so no fragment is shown yet.
        tabs.addTab(tabs.newTab().setText("개인정보 관리"));

        // Posted so it runs after onCreate, once the listener is attached. Because tab 0 is
        // already selected, this reaches onTabReselected, which then loads the fragment.
        tabs.post(() -> tabs.getTabAt(0).select());

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log2.i("tab title:" + tab.getText());
                selectTab(tab);
            }

            private void selectTab(TabLayout.Tab tab) {
                Fragment fragment = null;
                if (tab.getPosition() == 0) {
                    fragment = personalInformationManagementFragment;
                }
                // Uses replace rather than add, so repeated selections keep a single fragment in
                // the container.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, fragment)
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log2.i("tab title:" + tab.getText());
                if (tab.getPosition() == 0) {
                    selectTab(tab);
                }
            }
        });
    }
}
