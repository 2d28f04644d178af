/*
 * Builds four tab fragments up front and hands them to a ViewPager through FragmentPagerAdapter.
 * Only the first tab gets the initial list; tabs 2 to 4 start with null. The activity later pushes
 * a list into a tab, or clears it, by a 1-based tab number. setAdapter and clearList turn that
 * number into the 0-based index in arrTabList and cast the entry to the matching fragment class.
 */
package com.lorlelix.selfview2.NCS;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlelix.selfview2.container.BaseContainer;

import java.util.ArrayList;

public class NCSTabPagerAdapter extends FragmentPagerAdapter {
    public int tabCount = 1;
    /**
     * Order matters: index 0 must hold TabMenuFragment1 through index 3 holding TabMenuFragment4,
     * because setAdapter and clearList cast by index and reordering would throw
     * ClassCastException.
     */
    private ArrayList<Fragment> arrTabList = new ArrayList<Fragment>();
    private Context _context;
    public NCSTabPagerAdapter(NCSMainActivity context, FragmentManager fm, ArrayList<BaseContainer> arrList) {
        super(fm);

        _context = context;

        arrTabList.add(TabMenuFragment1.newInstance(context, arrList));
        arrTabList.add(TabMenuFragment2.newInstance(context, null));
        arrTabList.add(TabMenuFragment3.newInstance(context, null));
        arrTabList.add(TabMenuFragment4.newInstance(context, null));
    }

    @Override
    public Fragment getItem(int index) {
        return arrTabList.get(index);
    }

    @Override
    public int getCount() {
        // Always four, since the constructor adds exactly four fragments.
        return arrTabList.size();
    }

    /**
     * Left empty so the superclass never detaches a fragment, which keeps each page's view and
     * list alive while it is off-screen.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * pos is 1-based, so pos 2 goes to arrTabList.get(1); any value outside 1..4 is ignored.
     */
    public void setAdapter(int pos, ArrayList<BaseContainer> arrList){
        if(pos == 1)
        ((TabMenuFragment1) arrTabList.get(0)).setAdapter(arrList);
        else if(pos == 2)
            ((TabMenuFragment2) arrTabList.get(1)).setAdapter(arrList);
        else if(pos == 3)
            ((TabMenuFragment3) arrTabList.get(2)).setAdapter(arrList);
        else if(pos == 4)
            ((TabMenuFragment4) arrTabList.get(3)).setAdapter(arrList);
    }

    /**
     * Uses the same 1-based mapping as setAdapter; each fragment's own checks make this a no-op
     * before its view and adapter exist.
     */
    public void clearList(int pos){
        if(pos == 1)
            ((TabMenuFragment1) arrTabList.get(0)).clearList();
        else if(pos == 2)
            ((TabMenuFragment2) arrTabList.get(1)).clearList();
        else if(pos == 3)
            ((TabMenuFragment3) arrTabList.get(2)).clearList();
        else if(pos == 4)
            ((TabMenuFragment4) arrTabList.get(3)).clearList();
    }
}
