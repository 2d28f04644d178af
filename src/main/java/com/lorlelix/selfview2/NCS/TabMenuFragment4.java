/*
 * Shows a list of BaseContainer items in the medium-scale layout and reports each tap to
 * NCSMainActivity.selectCategory with tab number 4 and the row position. A list may arrive before
 * the view exists. In that case setAdapter only stores it, and onCreateView builds the
 * NCSCategoryListAdapter from the stored list. Once the view exists, setAdapter rebuilds the
 * adapter immediately. The tapped row's cell_background is recolored and the row view is
 * remembered, so the next tap can clear it.
 */
package com.lorlelix.selfview2.NCS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.itemAdapter.BaseAdapter;
import com.lorlelix.selfview2.itemAdapter.NCSCategoryListAdapter;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class TabMenuFragment4 extends Fragment {

    /**
     * Set by the one-argument constructor, or by onAttach after recreation; onItemClick
     * dereferences it.
     */
    private NCSMainActivity rootActivity = null;
    private ListView mListView = null;
    private BaseAdapter m_ItemAdp = null;
    private ArrayList<BaseContainer> arrItemList = null;

    /**
     * Holds the highlighted row view itself rather than a position.
     */
    private View m_CurrentSelectView = null;

    private OnItemClickListener onListClick = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Turns the previous row transparent first, so only one row carries the grey
            // highlight.
            if(m_CurrentSelectView != null) m_CurrentSelectView.findViewById(R.id.cell_background).setBackgroundColor(0x00000000);
            v.findViewById(R.id.cell_background).setBackgroundColor(0xFFD4D4D4);
            m_CurrentSelectView = v;
            // Tab number 4 tells the activity which level the position refers to.
            rootActivity.selectCategory(4, position);
        }
    };

    /**
     * Used when the system recreates the fragment; rootActivity is then provided by onAttach.
     */
    public TabMenuFragment4() {
    }

    public TabMenuFragment4(NCSMainActivity root) {
        this.rootActivity = root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the reference only when it is still null and the host is an NCSMainActivity.
        if (rootActivity == null && context instanceof NCSMainActivity) {
            rootActivity = (NCSMainActivity) context;
        }
    }

    /**
     * Runs before attachment, so setAdapter just stores the list; the pager adapter passes null
     * here, so the tab begins empty.
     */
    public static Fragment newInstance(NCSMainActivity root, ArrayList<BaseContainer> arrList) {
        TabMenuFragment4 fragment = new TabMenuFragment4(root);
        fragment.setAdapter(arrList);
        return fragment;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup group = (ViewGroup) inflater.inflate(R.layout.ncs_medium_scale_classification, null);

        mListView = (ListView) group.findViewById(R.id.listview);
        mListView.setOnItemClickListener(onListClick);

        // With a null or empty list no adapter is built, m_ItemAdp stays null, and clearList does
        // nothing.
        if (arrItemList != null && arrItemList.size() > 0) {
            m_ItemAdp = new NCSCategoryListAdapter(
                    getActivity().getApplicationContext(),
                    android.R.layout.simple_list_item_1,
                    arrItemList);
            mListView.setAdapter((NCSCategoryListAdapter) m_ItemAdp);
            // SetListItem runs on the new adapter before notifyDataSetChanged, in the same order
            // used by setAdapter and clearList.
            m_ItemAdp.SetListItem();
            m_ItemAdp.notifyDataSetChanged();
        }

        return group;
    }

    /**
     * Stores the caller's list reference. When the view exists but the list is null or empty, the
     * list is stored while the old adapter keeps showing, so clearList is needed to empty the
     * view.
     */
    public void setAdapter(ArrayList<BaseContainer> arrList) {
        this.arrItemList = arrList;

        if (mListView != null && arrList != null && arrList.size() > 0) {
            m_ItemAdp = new NCSCategoryListAdapter(
                    getActivity().getApplicationContext(),
                    android.R.layout.simple_list_item_1,
                    this.arrItemList);

            mListView.setAdapter(((NCSCategoryListAdapter) m_ItemAdp));
            m_ItemAdp.SetListItem();
            m_ItemAdp.notifyDataSetChanged();
        }
    }

    /**
     * Acts only through the adapter; arrItemList keeps its reference and the highlighted row view
     * is not reset.
     */
    public void clearList() {
        if(mListView != null && m_ItemAdp != null) {
            m_ItemAdp.ItemClear();
            m_ItemAdp.SetListItem();
            m_ItemAdp.notifyDataSetChanged();
        }
    }
}
