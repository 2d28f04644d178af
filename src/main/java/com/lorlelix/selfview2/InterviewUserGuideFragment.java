/*
 * Shows one page of a user guide: a drawable resource in img1 and a guide text picked from
 * USER_GUIDE by page index. newInstance writes id and position straight into the fields.
 * onSaveInstanceState stores both in the bundle, and onCreate reads them back, so a recreated
 * fragment shows the same page.
 */
package com.lorlelix.selfview2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class InterviewUserGuideFragment extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";
	private static final String KEY_CONTENT2 = "TestFragment:UserGuide";
	/**
	 * Indexed by page position, so its order pairs with the adapter's drawable list; position 0
	 * shows Guide4's text. It needs at least as many entries as pages, or onCreateView throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected static final int[] USER_GUIDE = new int[] { 
		R.string.Preview1_UserGuide_Guide4,
		R.string.Preview1_UserGuide_Guide5,
		R.string.Preview1_UserGuide_Guide2,
		R.string.Preview1_UserGuide_Guide3,
		R.string.Preview1_UserGuide_Guide1
	};

	public static InterviewUserGuideFragment newInstance(int content, int content2) {
		InterviewUserGuideFragment fragment = new InterviewUserGuideFragment();
		fragment.id = content;
		fragment.position = content2;
		return fragment;
	}

	/**
	 * Drawable resource shown in img1. It stays 0 until newInstance or a saved bundle sets it.
	 */
	private int id;
	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each key is checked on its own, so a bundle that lacks one key leaves that field as it
		// was.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			id = savedInstanceState.getInt(KEY_CONTENT);
		}
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT2)) {
			position = savedInstanceState.getInt(KEY_CONTENT2);
		}
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
