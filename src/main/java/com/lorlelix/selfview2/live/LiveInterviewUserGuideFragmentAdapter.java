/*
 * Feeds the guide ViewPager with three pages, one fragment per drawable in CONTENT, passing each
 * page's index so the fragment can also pick its text.
 */
package com.lorlelix.selfview2.live;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlelix.selfview2.R;
import com.viewpagerindicator.IconPagerAdapter;

class LiveInterviewUserGuideFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    /**
     * Array order fixes page order; the index into this array is the same index the fragment uses
     * for its text.
     */
    protected static final int[] CONTENT = new int[] { R.drawable.userguide01, R.drawable.userguide03, R.drawable.userguide04 };

    private int mCount = CONTENT.length;

    public LiveInterviewUserGuideFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return LiveInterviewUserGuideFragment.newInstance(CONTENT[position], position);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the drawable's resource id as a decimal string; the modulo keeps any index
        // within the array.
        return "" + CONTENT[position % CONTENT.length];
    }

    @Override
    public int getIconResId(int index) {
        // Returns 0 for every index, meaning no icon resource.
        return 0;
    }

}
