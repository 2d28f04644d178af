/*
 * Pager adapter that builds its three fragments once in the constructor: consultant list at 0,
 * message list at 1, open chat list at 2.
 */
package com.lorlelix.selfview2.consultant.message;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SendBirdChatPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> arrTabList;
    public SendBirdChatPagerAdapter(FragmentManager fm) {
        super(fm);
        arrTabList = new ArrayList<Fragment>();
        arrTabList.add(SelfviewConsultantListActivity.newInstance());
        arrTabList.add(MessageListActivity.newInstance());
        arrTabList.add(OpenChatListActivity.newInstance());
    }

    @Override
    public Fragment getItem(int position) {
        return arrTabList.get(position);
    }

    @Override
    public int getCount() {
        return arrTabList.size();
    }
    /**
     * An empty override skips the base class's detach step, so a page's fragment stays attached
     * after it scrolls out of view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {


    }
}
