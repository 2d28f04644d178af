/*
 * Hosts the live interview section as a two-tab screen, with each tab running its own activity.
 * Each tab change stores the tag in LocalDataStore and switches the visibility of four indicator
 * views. onCreate clears the auto-select seq, shows the back button only for the listed member
 * types, and builds the tabs after the change listener is set. onResume marks this section in
 * TabMain, and activity results are handed to ListInterviewLiveRoom.
 */
package com.lorlelix.selfview2.live;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.TabMain;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

@SuppressWarnings("deprecation")
public class TabMockinterview  extends TabActivity {
    LocalDataStore localDataStore;
    /**
     * Spinner dialog set up in onCreate with a waiting message; touches outside it do not dismiss
     * it.
     */
    ProgressDialog progressDialog;

    String selectedTab;
    TabHost tab_host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_mockinterview);
        localDataStore = LocalDataStore.getInstance(this);
        // Cleared each time the screen is created, so no earlier automatic selection carries over.
        localDataStore.setAutoSelectSeq(null);

        progressDialog = new ProgressDialog(TabMockinterview.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
        // 입학관리자 또는 교수님이 들어온 경우에만 뒤로가기 버튼을 보인다.
        if (localDataStore.getMemberType().equals("ADMIN")
                || localDataStore.getMemberType().equals("PROFESSOR")) {
            back_btn.setVisibility(View.VISIBLE);
        } else {
            back_btn.setVisibility(View.GONE);
        }

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tab_host = getTabHost();
        // Passing the local activity manager is needed before tabs whose content is an Intent can
        // be added.
        tab_host.setup(this.getLocalActivityManager());
        // Registered before setTabs(), so selections made while the tabs are added already update
        // the store and the indicators.
        tab_host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabTag) {
                selectedTab = tabTag;
                localDataStore.setTabPracticeIndex(tabTag);
                // The unselected indicator becomes INVISIBLE, which keeps its layout space, while
                // the third and fourth stay GONE; tags other than these two leave the views as
                // they are.
                if (tabTag.equals("tab_Live")) {
                    findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
                    findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
                    findViewById(R.id.third_tab).setVisibility(View.GONE);
                    findViewById(R.id.fourth_tab).setVisibility(View.GONE);
                } else if (tabTag.equals("tab_GroupLive")) {
                    findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
                    {findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
                        findViewById(R.id.third_tab).setVisibility(View.GONE);
                        findViewById(R.id.fourth_tab).setVisibility(View.GONE);}

                }
            }
        });
        setTabs();
    }

    private void setTabs() {
        Intent intent;

        intent = new Intent(this, ListInterviewLiveRoom.class);
        // These tag strings must match the ones checked in the tab change listener.
        addTab(getString(R.string.new_main_tab2_1), "tab_Live", intent);

        intent = new Intent(this, InterviewLiveStart.class);
        // The group live tab starts its activity with "hidetop" set to true.
        intent.putExtra("hidetop", true);
        addTab(getString(R.string.new_main_tab2_2), "tab_GroupLive", intent);

        // Opens on the live room list tab.
        tab_host.setCurrentTabByTag("tab_Live");
    }

    private void addTab(String labelId, String tag, Intent intent) {

        TabHost.TabSpec spec = tab_host.newTabSpec(tag);

        // The tab widget is given as parent only for layout parameters; addTab attaches the view
        // through the spec.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator2, getTabWidget(), false);
        TextView titlename = (TextView) tabIndicator.findViewById(R.id.title);
        titlename.setText(labelId);
        titlename.setTextColor(this.getResources().getColor(R.color.main_theme_color3));

        spec.setIndicator(tabIndicator);
        spec.setContent(intent);
        tab_host.addTab(spec);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records index 3 as the current section in TabMain each time this screen comes to the
        // front.
        TabMain.G_TAB_INDEX = 3;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Log2.i("onActivityResult resultCode:" + resultCode + ",resultCode:" + resultCode);

        // Result handling is delegated to a static method, with this tab host passed as the
        // activity.
        ListInterviewLiveRoom.ActivityResult(TabMockinterview.this, requestCode, resultCode, data);

    }
}
