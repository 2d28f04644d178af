/*
 * Supplies a fixed pair of tab fragments to a ViewPager: the first is built with the initial list
 * and the second with none. Both are created once in the constructor and held in arrTabList.
 * destroyItem does nothing, so the fragments stay in that list, and callers push data into them
 * later by 1-based tab number through setAdapter, clearList and clearScrollPosition.
 */
package com.lorlelix.selfview2.review;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorlelix.selfview2.container.BaseContainer;

import java.util.ArrayList;

public class ReviewListPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> arrTabList = new ArrayList<Fragment>();
	
	public ReviewListPagerAdapter(ReviewList rootView,
			FragmentManager fm, ArrayList<BaseContainer> arrList) {
		super(fm);

		// Index 0 holds the first tab and index 1 the second. The tab-number methods below
		// subtract 1 to reach them.
		arrTabList.add(TabListFragment1.newInstance(rootView, arrList));
		arrTabList.add(TabListFragment2.newInstance(rootView, null));
	}

	@Override
	public Fragment getItem(int position) {
		if(position > arrTabList.size())
			return null;
		
		return arrTabList.get(position);
	}

	@Override
	public int getCount() {
		// Always 2, the two fragments added in the constructor.
		return arrTabList.size();
	}

	// fragments are kept alive for the lifetime of the adapter
	@Override
	public void destroyItem (ViewGroup container, int position, Object object) {
	}

	// position is 1-based: 1 = first tab, 2 = second tab
	public void setAdapter(int position, ArrayList<BaseContainer> arrList) {
		// Tab numbers other than 1 or 2 do nothing. Each cast matches the fragment type created at
		// that index.
		if(position==1) {
			((TabListFragment1)arrTabList.get(position-1)).setAdapter(arrList);
		}
		else if(position==2) {
			((TabListFragment2)arrTabList.get(position-1)).setAdapter(arrList);
		}
	}

	public void clearList(int position) {
		if(position==1) {
			((TabListFragment1)arrTabList.get(position-1)).clearList();
		}
		else if(position==2) {
			((TabListFragment2)arrTabList.get(position-1)).clearList();
		}
	}

	/**
	 * Always targets index 1, since only the second tab keeps a scroll position.
	 */
	public void clearScrollPosition() {
		((TabListFragment2)arrTabList.get(1)).clearScrollPosition();
	}
}
