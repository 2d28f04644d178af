/*
 * Feeds the intro pager one MainIntroImageFragment per drawable in CONTENT, giving three pages in
 * a fixed order.
 */
package com.lorlelix.selfview2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

class MainIntroImageFragmentAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    protected static final int[] CONTENT = new int[] { R.drawable.app_main01a, R.drawable.app_main02,
            R.drawable.app_main03};

    private int mCount = CONTENT.length;

    public MainIntroImageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MainIntroImageFragment.newInstance(CONTENT[position]);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the drawable resource id as text; the modulo keeps the index inside
        // CONTENT.
        return "" + CONTENT[position % CONTENT.length];
    }

    @Override
    public int getIconResId(int index) {
        // Returning 0 gives a page no icon.
        return 0;
    }

}
