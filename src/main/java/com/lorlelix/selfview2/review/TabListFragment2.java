/*
 * Shows the second tab's review list, loads further pages as the user scrolls to the bottom, and
 * reports taps to the ReviewList activity. onScroll detects the end of the list, saves the first
 * visible row, sets mLockListView and asks the activity for the next page. When a non-empty list
 * later arrives through setAdapter, it builds a new ReviewListSearchAdapter, clears the lock and
 * scrolls back to the saved row. clearList and clearScrollPosition reset the saved row to -1 so no
 * restore happens.
 */
package com.lorlelix.selfview2.review;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.itemAdapter.BaseAdapter;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;

public class TabListFragment2 extends Fragment implements AbsListView.OnScrollListener {

	private ListView mListView = null;
	private BaseAdapter m_ItemAdp = null;
	private ArrayList<BaseContainer> arrItemList=null;
	private ReviewList rootActivity;
	/**
	 * Holds the first visible row saved when a page load starts, or -1 when there is nothing to
	 * restore.
	 */
	private int mScrollPosition;
	private View m_CurrentSelectView = null;
	/**
	 * True while a next-page request is outstanding, so repeated onScroll calls at the bottom
	 * don't ask again. Only setAdapter with a non-empty list clears it.
	 */
	private boolean mLockListView;

	public TabListFragment2() {
	}
	
	/**
	 * Used by newInstance. The no-argument constructor leaves rootActivity null until onAttach
	 * fills it in.
	 */
	public TabListFragment2(ReviewList rootView) {
		super();
		rootActivity = rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (rootActivity == null && context instanceof ReviewList) {
			rootActivity = (ReviewList) context;
		}
	}

	public static Fragment newInstance(ReviewList rootView, ArrayList<BaseContainer> arrList) {
		TabListFragment2 fragment = new TabListFragment2(rootView);
		fragment.setAdapter(arrList);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup layoutView = (ViewGroup)inflater.inflate(R.layout.review_list_secondpager, null);
		mListView = (ListView)layoutView.findViewById(R.id.listview);
		mListView.setOnItemClickListener(onListClick);
		mListView.setOnScrollListener(this);
		// Reset on every view creation, so a recreated view does not jump to a row saved for the
		// old one.
		mScrollPosition = -1;

		// A null or empty list leaves the ListView with no adapter.
		if(arrItemList!=null && arrItemList.size()>0) {
			m_ItemAdp = new ReviewListSearchAdapter(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, arrItemList);
			mListView.setAdapter((ReviewListSearchAdapter)m_ItemAdp);
			m_ItemAdp.SetListItem();
			m_ItemAdp.notifyDataSetChanged();
		}
		return layoutView;
	}

	public void setAdapter(ArrayList<BaseContainer> arrList) {
		arrItemList = arrList;
		if(mListView!=null) {
			if(arrList!=null && arrList.size()>0) {
				// A new adapter rebuilds every row from the full list, which is why the saved row
				// is restored below.
				m_ItemAdp = new ReviewListSearchAdapter(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, arrItemList);
				mListView.setAdapter((ReviewListSearchAdapter)m_ItemAdp);
				m_ItemAdp.SetListItem();
				m_ItemAdp.notifyDataSetChanged();
				// allow the next page to be requested and restore the scroll position
				mLockListView = false;
				// With -1 nothing is restored and the list stays where the new adapter leaves it.
				if(mScrollPosition != -1)
					mListView.setSelection(mScrollPosition);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log2.e("firstVisibleItem:"+firstVisibleItem);
		Log2.e("visibleItemCount:"+visibleItemCount);
		Log2.e("totalItemCount:"+totalItemCount);
		// reached the end of the list: load the next page once
		if(firstVisibleItem >= totalItemCount - visibleItemCount && totalItemCount!=0 && !mLockListView) {
			// The end check passes once the last rows are in view. For example, with 20 rows and 5
			// visible, it passes when firstVisibleItem reaches 15. A total of 0 is excluded so an
			// empty list never triggers a load.
			mScrollPosition = mListView.getFirstVisiblePosition();
			mLockListView = true;
			// The lock is set before the request, so scroll callbacks that arrive while the page
			// loads can't start a second load.
			rootActivity.loadNextReviewList();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void clearScrollPosition() {
		// Makes the next setAdapter skip the scroll restore.
		mScrollPosition = -1;
	}

	public void clearList() {
		if(mListView!=null && m_ItemAdp!=null) {
			m_ItemAdp.ItemClear();
			m_ItemAdp.SetListItem();
			m_ItemAdp.notifyDataSetChanged();
			// Also forgets the saved row, since it referred to the cleared list.
			mScrollPosition = -1;
		}
	}

	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
    	@Override
    	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
    			long arg3) {
    		// move the highlight to the clicked row
    		if(m_CurrentSelectView!=null)
    			m_CurrentSelectView.findViewById(R.id.cell_background).setBackgroundColor(Color.TRANSPARENT);
			// Opaque light grey, the same highlight as the first tab.
			arg1.findViewById(R.id.cell_background).setBackgroundColor(0xFFD4D4D4);
    		m_CurrentSelectView = arg1;
    		// Tab number 2 tells the activity which list arg2 indexes.
    		rootActivity.setSelectItem(2, arg2);
    	}
	};
}
