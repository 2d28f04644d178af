/*
 * Builds a two-page fragment pager for adding questions: page 0 is a QuestTabFragment2 for
 * browsing stock question categories, and page 1 is a QuestTabFragment1 for typing a custom
 * question. Both fragments are created once in the constructor and kept in a list, so getItem
 * returns the same instances every time. The set methods pass category lists, visibility changes
 * and uncheck requests to the first page, which each of them reaches by casting index 0.
 */
package com.lorlelix.selfview2.interviewroom.CreateInterviewRoom;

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
     * Page order is fixed; index 0 must stay a QuestTabFragment2 because every forwarding method
     * below casts it.
     */
    private ArrayList<Fragment> arrTabList = new ArrayList<Fragment>();
    private Context _context = null;

    public AddQuestionPagerAdapter(AddQuestion context, FragmentManager fm, ArrayList<BaseContainer> data) {
        super(fm);

        _context = context;
        arrTabList.add(QuestTabFragment2.newInstance(context));
        arrTabList.add(QuestTabFragment1.newInstance(context));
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
     * The empty body skips the base class's detach step, so this adapter never detaches the held
     * fragments.
     */
    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
    }
    public void setAdapter1(ArrayList<DaoPracticeInterviewCategory1> arrList) {
        QuestTabFragment2 f = (QuestTabFragment2) arrTabList.get(0);
        f.setAdapter1(arrList);
    }

    public void setAdapter2(ArrayList<DaoPracticeInterviewCategory2> arrList) {
        QuestTabFragment2 f = (QuestTabFragment2) arrTabList.get(0);
        f.setAdapter2(arrList);
    }

    public void setAdapter3(ArrayList<DaoPracticeInterviewCategory3> arrList) {
        QuestTabFragment2 f = (QuestTabFragment2) arrTabList.get(0);
        f.setAdapter3(arrList);
    }

    public void setListViewVisible(int category) {
        QuestTabFragment2 f = (QuestTabFragment2) arrTabList.get(0);
        f.setListViewVisible(category);
    }

    public void setUnCheck(String code) {
        QuestTabFragment2 f = (QuestTabFragment2) arrTabList.get(0);
        f.setUnCheck(code);
    }
}
