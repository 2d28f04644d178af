/*
 * Supplies three guide pages to the ViewPager, each a fragment built from a drawable id and its
 * page index. The first image switches to CONTENT_KIWU's entry when either the stored school code
 * or Config.INITIAL_SCHOOL_CODE equals "kiwu".
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;

class InterviewUserGuideFragmentAdapter extends FragmentPagerAdapter {
    protected static final int[] CONTENT = new int[] { R.drawable.user_guide_1, R.drawable.user_guide_2,
            R.drawable.user_guide_3};

    protected static final int[] CONTENT_KIWU = new int[] { R.drawable.user_guide1_kiwu, R.drawable.user_guide_2,
            R.drawable.user_guide_3};

    /**
     * Fixed at 3. Both image arrays have three entries, so every position the pager requests, 0 to
     * 2, is in range.
     */
    private int mCount = CONTENT.length;
    private Context context;
    private LocalDataStore localDataStore;

    public InterviewUserGuideFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        localDataStore = LocalDataStore.getInstance(context);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for that position is already
        // held by the FragmentManager, so the school check applies when a page is first created.
        if(localDataStore.getSchoolCode().equals("kiwu")||Config.INITIAL_SCHOOL_CODE.equals("kiwu")){
            return InterviewUserGuideFragment.newInstance(CONTENT_KIWU[position], position);
        }else{
            return InterviewUserGuideFragment.newInstance(CONTENT[position], position);
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(localDataStore.getSchoolCode().equals("kiwu")||Config.INITIAL_SCHOOL_CODE.equals("kiwu")){
            // position % 3 keeps the index within 0 to 2; for example, position 4 maps to 1. The
            // title is the drawable's resource id written as decimal text.
            return "" + CONTENT_KIWU[position % CONTENT.length];
        }else{
            return "" + CONTENT[position % CONTENT.length];
        }
    }
}
