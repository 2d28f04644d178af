/*
 * Fragment for a tab that shows one explanation text passed to newInstance; the text lives only in
 * the instance, so a copy recreated through the empty constructor shows an empty string.
 */
package com.lorlelix.selfview2.interviewroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;

public class TabExplainFragment extends Fragment {
	private InterviewClassroomDetail rootActivity = null;
	
	private String mExplain = "";
	
	public TabExplainFragment() {
	}
	
	public TabExplainFragment(InterviewClassroomDetail activity, String explain) {
		rootActivity = activity;
		mExplain = explain;
	}
	
	/**
	 * The second argument becomes the displayed text.
	 */
	public static Fragment newInstance(InterviewClassroomDetail activity, String url) {
		return new TabExplainFragment(activity, url);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.interviewroom_detail_explain_fragment, null);
		
		
		TextView txtExplain = (TextView)viewGroup.findViewById(R.id.explain_text);
		txtExplain.setText( mExplain );

		return viewGroup;
	}
}
