/*
 * Shows the first tab's review list and reports taps back to the ReviewList activity. The list can
 * arrive before or after the view exists: setAdapter always stores it, and builds a
 * ReviewListFirstAdapter at once only when onCreateView has already run. Otherwise onCreateView
 * builds the adapter from the stored list. A tap moves the grey highlight to the tapped row and
 * calls setSelectItem with tab 1 and the row position. reset scrolls to the top and clears the
 * highlight.
 */
package com.lorlelix.selfview2.review;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.itemAdapter.BaseAdapter;

import java.util.ArrayList;

public class TabListFragment1 extends Fragment {

	private ListView mListView = null;
	private BaseAdapter m_ItemAdp = null;
	private ArrayList<BaseContainer> arrItemList=null;
	private ReviewList rootActivity;
	/**
	 * The row currently highlighted, kept so the next tap or reset can clear its background.
	 */
	private View m_CurrentSelectView = null;

	public void reset() {
		if(mListView!=null)
			mListView.setSelection(0);
		if(m_CurrentSelectView!=null)
			m_CurrentSelectView.findViewById(R.id.cell_background).setBackgroundColor(Color.TRANSPARENT);
	}
	
	public TabListFragment1() {
	}
	
	/**
	 * Used by newInstance. The no-argument constructor leaves rootActivity null until onAttach
	 * fills it in.
	 */
	public TabListFragment1(ReviewList rootView) {
		super();
		rootActivity = rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A rootActivity passed to the constructor is kept. The context is used only when none was
		// given and it is a ReviewList.
		if (rootActivity == null && context instanceof ReviewList) {
			rootActivity = (ReviewList) context;
		}
	}

	public static Fragment newInstance(ReviewList rootView, ArrayList<BaseContainer> arrList) {
		TabListFragment1 fragment = new TabListFragment1(rootView);
		// This runs before onCreateView, so mListView is null and the list is only stored.
		fragment.setAdapter(arrList);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup layoutView = (ViewGroup)inflater.inflate(R.layout.review_list_firstpager, null);
		mListView = (ListView)layoutView.findViewById(R.id.listview);
		mListView.setOnItemClickListener(onListClick);

		// A null or empty list leaves the ListView with no adapter.
		if(arrItemList!=null && arrItemList.size()>0) {
			m_ItemAdp = new ReviewListFirstAdapter(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, arrItemList);
			mListView.setAdapter((ReviewListFirstAdapter)m_ItemAdp);
			// SetListItem must build the row views before notifyDataSetChanged asks the list to
			// redraw them.
			m_ItemAdp.SetListItem();
			m_ItemAdp.notifyDataSetChanged();
		}
		return layoutView;
	}

	public void setAdapter(ArrayList<BaseContainer> arrList) {
		arrItemList = arrList;
		if(mListView!=null) {
			if(arrList!=null && arrList.size()>0) {
				// A fresh adapter is built over the whole list on each call. A null or empty list
				// is still stored, but the old adapter stays on screen.
				m_ItemAdp = new ReviewListFirstAdapter(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, arrItemList);
				mListView.setAdapter((ReviewListFirstAdapter)m_ItemAdp);
				m_ItemAdp.SetListItem();
				m_ItemAdp.notifyDataSetChanged();
			}
		}
	}

	public void clearList() {
		if(mListView!=null && m_ItemAdp!=null) {
			// This does nothing until both the view and an adapter exist. It clears through the
			// existing adapter, then rebuilds rows and redraws.
			m_ItemAdp.ItemClear();
			m_ItemAdp.SetListItem();
			m_ItemAdp.notifyDataSetChanged();
		}
	}

    private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
    	@Override
    	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
    			long arg3) {
    		// move the highlight to the clicked row
    		if(m_CurrentSelectView!=null)
    			m_CurrentSelectView.findViewById(R.id.cell_background).setBackgroundColor(Color.TRANSPARENT);
			// Opaque light grey.
			arg1.findViewById(R.id.cell_background).setBackgroundColor(0xFFD4D4D4);
    		m_CurrentSelectView = arg1;
    		// Tab number 1 tells the activity which list arg2 indexes.
    		rootActivity.setSelectItem(1, arg2);
    	}
	};
}
