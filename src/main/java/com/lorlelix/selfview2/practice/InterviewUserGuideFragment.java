/*
 * Shows one guide page: an image resource and the guide text at the same index. The image id and
 * page position are set by newInstance and written to the saved state, so a fragment the system
 * recreates without them can read them back in onCreate before onCreateView uses them.
 */
package com.lorlelix.selfview2.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;

public final class InterviewUserGuideFragment extends Fragment {
	private static final String KEY_CONTENT = "TestFragment:Content";
	private static final String KEY_CONTENT2 = "TestFragment:UserGuide";

	/**
	 * Five texts, indexed by page position, so position must be 0 to 4.
	 */
	protected static final int[] USER_GUIDE = { R.string.Preview1_UserGuide_Guide1, R.string.Preview1_UserGuide_Guide2, R.string.Preview1_UserGuide_Guide3,
			R.string.Preview1_UserGuide_Guide4,R.string.Preview1_UserGuide_Guide5,};

	private int id;
	private int position;

	public static InterviewUserGuideFragment newInstance(int id, int position) {
		InterviewUserGuideFragment fragment = new InterviewUserGuideFragment();
		fragment.id = id;
		fragment.position = position;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each key is read only when present, leaving the field unchanged otherwise.
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			id = savedInstanceState.getInt(KEY_CONTENT, 0);
		}
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT2)) {
			position = savedInstanceState.getInt(KEY_CONTENT2, 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.interview_userguide, container, false);
		ImageView img1 = (ImageView) view.findViewById(R.id.img1);
		TextView txtGuide = (TextView) view.findViewById(R.id.txtGuide);
		img1.setImageResource(id);
		txtGuide.setText(USER_GUIDE[position]);

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_CONTENT, id);
		outState.putInt(KEY_CONTENT2, position);
	}

}
