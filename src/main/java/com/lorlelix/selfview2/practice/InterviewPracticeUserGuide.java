/*
 * Shows five swipeable guide pages with a circle indicator before a practice interview. The next
 * button resets the stored recording progress and forwards the interview extras it received. When
 * the intro-movie language is KR, EN, CN or JP, it opens the intro screen, InterviewStart; for any
 * other language it opens recording directly. Either way the guide closes itself.
 */
package com.lorlelix.selfview2.practice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.InterviewStart;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.Recording;
import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.QuestionInfo;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class InterviewPracticeUserGuide extends FragmentActivity {
	InterviewUserGuideFragmentAdapter mAdapter;
	ViewPager mPager;
	PageIndicator mIndicator;
	LocalDataStore localDataStore;
	ArrayList<NameValuePair> postParameters;
	/**
	 * Stays null when the starting intent has no "toron" extra, and is then left out of the next
	 * intent too.
	 */
	ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList = null;
	String question_cnt, endtime, subject;
	private ArrayList<QuestionInfo> List;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_circles2);
		localDataStore = LocalDataStore.getInstance(this);
		Intent i = getIntent();
		subject = i.getStringExtra("subject");
		question_cnt = i.getStringExtra("question_cnt");
		endtime = i.getStringExtra("endtime");
		// The question list is passed on unchanged to whichever screen comes next.
		List = (ArrayList<QuestionInfo>) i.getSerializableExtra("list");
		interviewDiscussArrayList = (ArrayList<DaoInterviewDiscuss>) i.getSerializableExtra("toron");
		ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);
		ImageButton next_btn = (ImageButton) findViewById(R.id.next_btn);

		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		next_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Step counters go back to 0 and the record flag to false, so the next screen
				// starts a fresh recording run.
				localDataStore.setCompletedRecordingStep(0);
				localDataStore.setRecordStep(0);
				localDataStore.setIsRecord(false);
				Log2.i("localDataStore.getIntroMovieLanguage():" + localDataStore.getIntroMovieLanguage());
				// Languages with an intro movie start with InterviewStart, all others go straight to recording
				if (!localDataStore.getIntroMovieLanguage().equals("KR") && !localDataStore.getIntroMovieLanguage().equals("EN") &&!localDataStore.getIntroMovieLanguage().equals("CN") &&!localDataStore.getIntroMovieLanguage().equals("JP")) {
					Intent nWord = new Intent(InterviewPracticeUserGuide.this, Recording.class);
					nWord.putExtra("subject", subject);
					nWord.putExtra("question_cnt", question_cnt);
					nWord.putExtra("endtime", endtime);
					nWord.putExtra("list", List);
					if (interviewDiscussArrayList != null) {
						nWord.putExtra("toron", interviewDiscussArrayList);
					}
					startActivity(nWord);
					finish();
				} else {
					Intent nWord = new Intent(InterviewPracticeUserGuide.this, InterviewStart.class);
					nWord.putExtra("subject", subject);
					nWord.putExtra("question_cnt", question_cnt);
					nWord.putExtra("endtime", endtime);
					nWord.putExtra("list", List);
					if (interviewDiscussArrayList != null) {
						nWord.putExtra("toron", interviewDiscussArrayList);
					}
					startActivity(nWord);
					finish();
				}

			}
		});
		// Pages come from InterviewUserGuideFragmentAdapter, which pairs each guide image with the
		// text at the same index.
		mAdapter = new InterviewUserGuideFragmentAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator = indicator;
		indicator.setViewPager(mPager);
		// Snap makes the indicator jump between dots instead of sliding while a page is dragged.
		indicator.setSnap(true);

	}
}
