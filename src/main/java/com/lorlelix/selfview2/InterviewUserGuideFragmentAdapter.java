/*
 * Feeds five guide pages to a pager. Each position gets a fragment built from the drawable at that
 * index in CONTENT, plus the same position, which the fragment uses to choose its text. The page
 * count is fixed at CONTENT's length.
 */
package com.lorlelix.selfview2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

class InterviewUserGuideFragmentAdapter extends FragmentPagerAdapter implements
		IconPagerAdapter {
	protected static final int[] CONTENT = new int[] { 
		R.drawable.userguide04, 
		R.drawable.userguide05, 
		R.drawable.userguide06, 
		R.drawable.userguide03, 
		R.drawable.userguide01
	};
	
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
		// The title is the drawable's resource id as decimal text. The modulo keeps the index in
		// range; for example, position 7 maps to index 2.
		return "" + CONTENT[position % CONTENT.length];
	}

	@Override
	public int getIconResId(int index) {
		// Returns 0 for every page.
		return 0;
	}
}
