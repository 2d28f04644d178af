/*
 * Supplies a pager with three tab fragments built once in the constructor: index 0 lists the
 * categories passed in, and indexes 1 and 2 start with no list in modes 1 and 2. getItem hands
 * back these held instances rather than new ones. setItem and clearList reach into tabs 1 and 2
 * afterwards to change what they show.
 */
package com.lorlelix.selfview2.interviewvideo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlelix.selfview2.container.BaseContainer;

import java.util.ArrayList;

public class InterviewVideoTabPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> arrTabList = new ArrayList<Fragment>();
    private Context _context;

    public InterviewVideoTabPagerAdapter(ListVideoInterview context, FragmentManager fm, ArrayList<BaseContainer> arrList) {
        super(fm);

        this._context= context;

        arrTabList.add(TabMenuFragment1.newInstance(context, arrList));
        arrTabList.add(TabMenuFragment2.newInstance(context, 1, null));
        arrTabList.add(TabMenuFragment2.newInstance(context, 2, null));
    }

    @Override
    public Fragment getItem(int position) {

        return arrTabList.get(position);
    }

    @Override
    public int getCount() {
        return arrTabList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {}

    /**
     * Only positions 1 and 2 are handled, and any other position is ignored. The casts rely on the
     * order the constructor added the fragments in.
     */
    public void setItem(int position, int mode, ArrayList<BaseContainer> arrList)
    {
        if( position == 1 ){
            TabMenuFragment2 fragment = (TabMenuFragment2) arrTabList.get(1);
            fragment.setAdapter(mode, arrList);
        }
        else if( position == 2 ){
            TabMenuFragment2 fragment = (TabMenuFragment2) arrTabList.get(2);
            fragment.setAdapter(mode, arrList);
        }
    }

    public void clearList()
    {
        // Only the mode-2 tab at index 2 is cleared.
        TabMenuFragment2 fragment = (TabMenuFragment2) arrTabList.get(2);
        fragment.clearList();
    }

}
