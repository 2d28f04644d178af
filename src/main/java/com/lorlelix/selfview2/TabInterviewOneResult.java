/*
 * Shows two tabs after one answer is recorded: a preview of the answer, and a reading tab that
 * opens a web page instead of showing its own content. The question list, subject, question count
 * and end time come from the launching intent and are passed on to each next screen. The next
 * button goes to sending the videos once the record step reaches the question count, and back to
 * recording otherwise. Retry lowers both step counters in LocalDataStore before recording the
 * question again.
 */
package com.lorlelix.selfview2;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;

public class TabInterviewOneResult extends TabActivity {
	TabHost tab_host;

	int tabHeight = 100;
	
	private ArrayList<QuestionInfo> List;

	String subject;
	String question_cnt;
	String endtime;


	LocalDataStore localDataStore;


	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.tab_interviewoneresult);

        localDataStore = LocalDataStore.getInstance(this);
		
		Intent intent = getIntent();
		
		List = (ArrayList<QuestionInfo>) intent.getSerializableExtra("list");
		subject = intent.getStringExtra("subject");
		question_cnt = intent.getStringExtra("question_cnt");
		endtime = intent.getStringExtra("endtime");

        tab_host = getTabHost();
        
        tab_host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			
			@Override
			public void onTabChanged(String tabId) {
				Log2.i(tabId);
				
				// The reading tab opens the related information page in a browser and falls back to the answer tab
				if(tabId.equals("tab_recommended_reading")){
					// Switches back to the answer tab first, so the reading tab is never left
					// showing.
					tab_host.setCurrentTab(0);

					Intent infoIntent = new Intent(Intent.ACTION_VIEW);


					String url;


					if(localDataStore.getSelectLoginLanguage().equals("CN")){
						// The step is 1-based, so step 3 reads the seq of List index 2. The "CN"
						// login language uses a fixed host, and other languages build the host
						// from the school code.
						url = "https://203.0.113.10/member/app.my_view_relateinformation.webview.html?qulist=" + List.get(localDataStore.getRecordStep() - 1).getSeq();
					}else{
						url = "https://" + localDataStore.getSchoolCode() + ".interview-app.example/member/app.my_view_relateinformation.webview.html?qulist=" + List.get(localDataStore.getRecordStep() - 1).getSeq();
					}


					infoIntent.setData(Uri.parse(url));

					startActivity(infoIntent);

				}
			}
		});

        ImageButton next_btn = (ImageButton) findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // question_cnt is parsed on each click. With 5 questions, step 5 goes to sending
                // and step 4 goes to the next recording.
                if (localDataStore.getRecordStep() >= Integer.parseInt(question_cnt)) {

                    // The completed step is reset to -1 before the submission screen opens.
                    localDataStore.setCompletedRecordingStep(-1);

                    Intent submitIntent = new Intent(TabInterviewOneResult.this, A_SendVideo.class);
                    submitIntent.putExtra("subject", subject);
                    submitIntent.putExtra("question_cnt", question_cnt);
                    submitIntent.putExtra("endtime", endtime);
                    submitIntent.putExtra("list", List);
                    startActivity(submitIntent);
                    finish();

                } else {


                    Intent recordingIntent = new Intent(TabInterviewOneResult.this, Recording.class);
                    recordingIntent.putExtra("subject", subject);
                    recordingIntent.putExtra("question_cnt", question_cnt);
                    recordingIntent.putExtra("endtime", endtime);
                    recordingIntent.putExtra("list", List);
                    startActivity(recordingIntent);
                    finish();
                }

            }

        });


		Button btnRetry = (Button) findViewById(R.id.btnRetry);

		btnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				int currentRecordStep = localDataStore.getRecordStep();

				Log2.i("RecordStep:" + currentRecordStep);

				// Both counters drop by one so Recording redoes the current question: record step
				// 3 becomes 2, and completed step 3 becomes 2.
				localDataStore.setRecordStep(currentRecordStep - 1);

				Log2.i("RecordStep:" + (currentRecordStep - 1));



				int currentCompletedRecordStep = localDataStore.getCompletedRecordingStep();

				Log2.i("CompletedRecordingStep:" + currentCompletedRecordStep);


				localDataStore.setCompletedRecordingStep(currentCompletedRecordStep - 1);

				Log2.i("CompletedRecordingStep:" + (currentCompletedRecordStep - 1));



				Intent recordingIntent = new Intent(TabInterviewOneResult.this, Recording.class);
				recordingIntent.putExtra("subject", subject);
				recordingIntent.putExtra("question_cnt", question_cnt);
				recordingIntent.putExtra("endtime", endtime);
				recordingIntent.putExtra("list", List);
				startActivity(recordingIntent);
				finish();
			}
		});

		
		setTabs();
        
	}




	/**
	 * Tab 0 gets the same extras as the other screens. Tab 1 gets none, since selecting it opens
	 * the browser and switches back.
	 */
	private void setTabs() {
		Intent resultReadIntent = new Intent(this, TabInside_ResultOnePreview.class);
		resultReadIntent.putExtra("subject", subject);
		resultReadIntent.putExtra("question_cnt", question_cnt);
		resultReadIntent.putExtra("endtime", endtime);
		resultReadIntent.putExtra("list", List);

		addTab(getString(R.string.answer), "tab_my_answer", resultReadIntent);
		
		Intent recommededReadingIntent = new Intent(this, TabInside_RecommendedReading.class);
		addTab(getString(R.string.RecommendedReading_Title), "tab_recommended_reading", recommededReadingIntent);
		
	}
	
	private void addTab(String label, String tag, Intent intent) {
		TabHost.TabSpec spec = tab_host.newTabSpec(tag);

		View indicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator2, getTabWidget(), false);

		TextView title = (TextView) indicator.findViewById(R.id.title);
		title.setText(label);
		title.setTextColor(Color.WHITE);
		
		spec.setIndicator(indicator);
				
		// The reorder flag brings an existing instance of the tab's activity to the front instead
		// of stacking a new one.
		spec.setContent(intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		tab_host.addTab(spec);
	}

}
