/*
 * Shows an interview result as a two-tab screen whose first tab depends on the "mode" extra. With
 * mode "mypage" it hosts ListInterviewResultDetail with the saved result lists and score summary;
 * with no mode it hosts TabInside_ResultPreview with a question list. The second tab always hosts
 * TabInside_RecommendedReading for the given question number. onCreate copies the launch extras
 * into fields before setTabs runs, because setTabs forwards those fields to the child activities.
 */
package com.lorlelix.selfview2;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorlelix.selfview2.dao.DaoCampusEvalResult;
import com.lorlelix.selfview2.dao.DaoResultPreview;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.selfview2.mypage.ListInterviewResultDetail;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;

public class TabInterviewResult extends TabActivity {
	/**
	 * Not read anywhere in this class.
	 */
	int tabHeight = 100;
	
	TabHost tab_host;

	/**
	 * Filled only when no mode extra is given, and passed on to the preview tab.
	 */
	private ArrayList<QuestionInfo> List;
	/**
	 * This field and the next are filled only in "mypage" mode, from the "list" and "list2"
	 * extras.
	 */
	ArrayList<DaoResultPreview> daoResultPreviews;
	ArrayList<DaoCampusEvalResult> arlistCampusEvalResults;
	String mobilerecording;
	String questionNum;
	String mode;
    String normalcount;
    String goodcount;
    String normalpercent;
    String goodpercent;
	String subject;
	int position;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_interviewresult);

        LocalDataStore.getInstance(this);

		Intent intent = getIntent();
		mode = intent.getStringExtra("mode");

        normalcount = intent.getStringExtra("normalcount");
        goodcount = intent.getStringExtra("goodcount");
        normalpercent = intent.getStringExtra("normalpercent");
        goodpercent = intent.getStringExtra("goodpercent");
		subject = intent.getStringExtra("subject");
		// Defaults to 0 when the caller passes no position.
		position = intent.getIntExtra("position", 0);
		mobilerecording = intent.getStringExtra("mobilerecording");
		questionNum = intent.getStringExtra("questionNum");
		
		// The same "list" extra key holds result previews in "mypage" mode but QuestionInfo items
		// otherwise, so the cast chosen must match the mode.
		if(mode != null){
			if(mode.equals("mypage")){
				daoResultPreviews = (ArrayList<DaoResultPreview>)intent.getSerializableExtra("list");
				arlistCampusEvalResults = (ArrayList<DaoCampusEvalResult>)intent.getSerializableExtra("list2");
			}
		}else{
			List = (ArrayList<QuestionInfo>)intent.getSerializableExtra("list");
		}
        
		tab_host = getTabHost();      
        // The listener is registered before setTabs adds any tab, so it also handles the first
        // selection made while tabs are being added.
        tab_host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabName) {
            	Log2.i(tabName);
            	// Tab tags are compared against the strings passed to addTab in setTabs; renaming
            	// one requires renaming both.
            	if(tabName.equals("tab_my_answer")){
					findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);
				}else if(tabName.equals("tab_recommended_reading")){
					findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.VISIBLE);
				}

				// Whichever tab is chosen, the third and fourth tab views stay hidden.
				findViewById(R.id.third_tab).setVisibility(View.GONE);
				findViewById(R.id.fourth_tab).setVisibility(View.GONE);
            }
        }); 

		ImageButton backBtn = (ImageButton)findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
        
		setTabs();
	}
	/**
	 * set tabs
	 */
	private void setTabs()
	{
		Intent intent = null;

		if(mode != null){
			// Forwards the four score summary strings unchanged, so they may be null if the
			// launcher omitted them.
			if (mode.equals("mypage")) {
				intent = new Intent(this, ListInterviewResultDetail.class);
				intent.putExtra("list", daoResultPreviews);
				intent.putExtra("list2", arlistCampusEvalResults);
                intent.putExtra("normalcount", normalcount);
                intent.putExtra("goodcount", goodcount);
                intent.putExtra("normalpercent", normalpercent);
                intent.putExtra("goodpercent", goodpercent);
				intent.putExtra("subject", subject);
				intent.putExtra("position", position);
				intent.putExtra("mobilerecording", mobilerecording);
			}
		}else{
			intent = new Intent(this, TabInside_ResultPreview.class);
            intent.putExtra("list", List);
		}

		// The first tab's content activity is the one chosen above.
		addTab(getString(R.string.answer), "tab_my_answer", intent);

		Intent intent2 = new Intent(this, TabInside_RecommendedReading.class);
		// Sent under the key "no"; it is null when the launcher supplied no questionNum.
		intent2.putExtra("no", questionNum);
		
		addTab(getString(R.string.RecommendedReading_Title), "tab_recommended_reading", intent2);
	}
	
	/**
	 * labelId is the visible text, not a resource id. Each tab gets a tab_indicator2 view with its
	 * title in main_theme_color3, and its content intent is launched with
	 * FLAG_ACTIVITY_REORDER_TO_FRONT.
	 */
	private void addTab(String labelId, String tag, Intent intent) {
		TabHost.TabSpec spec = tab_host.newTabSpec(tag);
		// Inflating against the tab widget without attaching gives the indicator the widget's
		// layout params, while TabHost adds it itself.
		View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator2, getTabWidget(), false);
		TextView title = (TextView) tabIndicator.findViewById(R.id.title);
		title.setText(labelId);
		title.setTextColor(getResources().getColor ( R.color.main_theme_color3 ) );
		
		spec.setIndicator(tabIndicator);
		spec.setContent(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		tab_host.addTab(spec);
	}
}
