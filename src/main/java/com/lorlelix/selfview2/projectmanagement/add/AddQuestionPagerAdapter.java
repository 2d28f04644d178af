/*
 * Feeds a two-page pager whose pages are created once in the constructor: QuestTabFragment2 at
 * index 0 and QuestTabFragment1 at index 1. Every setter and command method casts index 0 to
 * QuestTabFragment2 and forwards to it, so that fragment must stay first in the list.
 */
package com.lorlelix.selfview2.projectmanagement.add;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory1;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;

import java.util.ArrayList;

public class AddQuestionPagerAdapter extends FragmentPagerAdapter {
    /**
     * getItem returns these same instances each time rather than creating new fragments.
     */
    private ArrayList<Fragment> arrTabList = new ArrayList<>();
    private Context _context;

    public AddQuestionPagerAdapter(AddQuestion context, FragmentManager fm, ArrayList<BaseContainer> arrList) {
        super(fm);
        _context = context;

        arrTabList.add(QuestTabFragment2.newInstance(context));
        arrTabList.add(QuestTabFragment1.newInstance(context));
    }

    /**
     * Without a call to super, pages scrolled away from are not detached by the adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int index) {
        return arrTabList.get(index);
    }

    @Override
    public int getCount() {
        return arrTabList.size();
    }

    /**
     * The category lists are handed to the first page, which is the only one these calls reach.
     */
    public void setAdapter1(ArrayList<DaoPracticeInterviewCategory1> mCategory1) {
        QuestTabFragment2 obj = (QuestTabFragment2) arrTabList.get(0);
        obj.setAdapter1(mCategory1);
    }

    public void setAdapter2(ArrayList<DaoPracticeInterviewCategory2> mCategory2) {
        QuestTabFragment2 obj = (QuestTabFragment2) arrTabList.get(0);
        obj.setAdapter2(mCategory2);
    }

    public void setAdapter3(ArrayList<DaoPracticeInterviewCategory3> mCategory3) {
        QuestTabFragment2 obj = (QuestTabFragment2) arrTabList.get(0);
        obj.setAdapter3(mCategory3);
    }

    // for second depth(해당 첫째 카테고리에 속한 둘째 카테고리만 다 visible하게)
    public void setListViewVisible(int categoryCode1) {
        QuestTabFragment2 obj = (QuestTabFragment2) arrTabList.get(0);
        obj.setListViewVisible(categoryCode1);
    }

    // 체크박스 unCheck하기 위한 메서드
    public void setUnCheck(String checkNo) {
        QuestTabFragment2 obj = (QuestTabFragment2) arrTabList.get(0);
        obj.setUnCheck(checkNo);
    }
}
