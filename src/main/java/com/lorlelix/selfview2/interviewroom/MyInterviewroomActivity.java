/*
 * Shows a screen with two tabs, each backed by a MyInterviewroomListFragment built with the
 * argument "my" or "all". The "type" intent extra picks which tab opens first, and the tab
 * listener swaps the matching fragment into the container. The add button, shown only on the first
 * tab, opens AddInterviewRoom.
 */
package com.lorlelix.selfview2.interviewroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.ActivityMyInterviewroomBinding;
import com.lorlelix.selfview2.interviewroom.CreateInterviewRoom.AddInterviewRoom;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.google.android.material.tabs.TabLayout;

/**
 * 顯示 myInterviewroom 與 allInterviewroom（由 type 決定顯示哪一個 tab）
 * */
public class MyInterviewroomActivity extends AppCompatActivity {
    private ActivityMyInterviewroomBinding binding;
    private MyInterviewroomListFragment myInterviewroomListFragment;
    private MyInterviewroomListFragment publicInterviewroomListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyInterviewroomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backBtn.setOnClickListener(v-> {
            finish();
        });

        // A null type or any value other than "all" opens the first tab.
        final String type = getIntent().getStringExtra("type");
        binding.btnAdd.setOnClickListener(v-> {
            final Intent intent = new Intent(this, AddInterviewRoom.class);
            // With this flag, AddInterviewRoom is dropped from the back stack once the user leaves
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        });

        myInterviewroomListFragment = new MyInterviewroomListFragment();
        // The two fragments differ only in the argument passed to newInstance. The same instances
        // are reused on every tab switch.
        myInterviewroomListFragment = MyInterviewroomListFragment.newInstance("my");
        publicInterviewroomListFragment = new MyInterviewroomListFragment();
        publicInterviewroomListFragment = MyInterviewroomListFragment.newInstance("all");

        //新增兩個tabs
        TabLayout t = binding.tabs;
        t.addTab(t.newTab().setText(getString(R.string.InterviewClassroom_Subhead1)));
        t.addTab(t.newTab().setText(getString(R.string.InterviewClassroom_Subhead4)));
        // Adding the first tab already selects it, before the listener below exists. Posting
        // delays this selection until after onCreate has registered the listener, so a fragment
        // actually gets loaded.
        t.post(()-> {
            if(type!=null && type.equals("all")) {
                t.getTabAt(1).select();
            }
            else {
                t.getTabAt(0).select();
            }
        });


        //Add a selected event to the tab to dynamically replace the content of the fragment container
        t.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log2.i("tab title:"+tab.getText());

                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log2.i("tab title:" + tab.getText());

                // The posted select on tab 0 arrives as a reselect, because tab 0 was already
                // selected when it was added. Handling it here loads the first fragment.
                if(tab.getPosition() == 0) {
                    selectTab(tab);
                }
            }

            private void selectTab(TabLayout.Tab tab) {
                MyInterviewroomListFragment f = null;

                int index = tab.getPosition();
                if (index == 0) {
                    f = myInterviewroomListFragment;
                    binding.btnAdd.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    f = publicInterviewroomListFragment;
                    binding.btnAdd.setVisibility(View.GONE);
                }

                // With only two tabs, index is 0 or 1, so f is one of the two fragments.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, f).commit();
            }
        }); //addOnTabSelectedListener
    }
}
