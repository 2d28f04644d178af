package com.lorlelix.selfview2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * One page of the intro pager: a single intro image (a drawable id).
 */
public final class MainIntroImageFragment extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";

	/**
	 * Set by newInstance; after the system recreates the fragment it comes from the saved state.
	 */
	private int id;

	public static MainIntroImageFragment newInstance(int content) {
		MainIntroImageFragment fragment = new MainIntroImageFragment();
		fragment.id = content;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			id = savedInstanceState.getInt(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mainframeimage, container, false);
		ImageView img1 = (ImageView) view.findViewById(R.id.img1);
		img1.setImageResource(id);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_CONTENT, id);
	}
}
