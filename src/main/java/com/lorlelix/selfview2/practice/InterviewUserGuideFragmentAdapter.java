/*
 * Supplies five guide pages, pairing each drawable in CONTENT with the same position, which the
 * fragment also uses to pick its text; the page count is CONTENT's length.
 */
package com.lorlelix.selfview2.practice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlelix.selfview2.R;
import com.viewpagerindicator.IconPagerAdapter;

public class InterviewUserGuideFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	protected static final int[] CONTENT = new int[] { R.drawable.userguide01, R.drawable.userguide02, R.drawable.userguide03, R.drawable.userguide04, R.drawable.userguide05, };

	private int mCount = CONTENT.length;

	public InterviewUserGuideFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return InterviewUserGuideFragment.newInstance(CONTENT[position], position);
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Returns the drawable's resource id number as text, not a title.
		return InterviewUserGuideFragmentAdapter.CONTENT[position % CONTENT.length] + "";
	}

	@Override
	public int getIconResId(int index) {
		// 0 means no page has an icon.
		return 0;
	}
}
