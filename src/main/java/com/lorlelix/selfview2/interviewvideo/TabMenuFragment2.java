/*
 * Shows a list whose adapter and click result depend on a mode, 1 or 2, which is passed to
 * VideoCategoryListAdapter and to the owning ListVideoInterview. As on the category tab,
 * setAdapter only stores the list and mode until onCreateView has made the ListView, and after
 * that it rebuilds at once. A tap highlights the row and reports either the typed item (mode 1) or
 * only the position (mode 2).
 */
package com.lorlelix.selfview2.interviewvideo;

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
import com.lorlelix.selfview2.dao.DaoVideoInterviewCategory;
import com.lorlelix.selfview2.itemAdapter.BaseAdapter;
import com.lorlelix.selfview2.itemAdapter.VideoCategoryListAdapter;

import java.util.ArrayList;

public class TabMenuFragment2 extends Fragment {

	// コンポーネント
	private ListView mListView = null;

    private ArrayList<BaseContainer> arrItemList = null;

	private BaseAdapter	m_ItemAdp = null;
	// 選択アイテムの状態管理
	private View m_CurrentSelectView = null;

    private ListVideoInterview rootActivity;

    /**
     * Stays 1 unless setAdapter sets another value. With any value other than 1 or 2, a tap only
     * moves the highlight.
     */
    private int mode;

    public TabMenuFragment2() {
        mode= 1;
    }

    public TabMenuFragment2(ListVideoInterview rootActivity) {
	    this.rootActivity= rootActivity;

        mode= 1;
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills rootActivity from the host activity when the no-argument constructor was used, so
        // taps can still reach it.
        if (rootActivity == null && context instanceof ListVideoInterview) {
            rootActivity = (ListVideoInterview) context;
        }
    }

    public static Fragment newInstance(ListVideoInterview rootActivity, int mode, ArrayList<BaseContainer> arrList)
	{
        TabMenuFragment2	fragment = new TabMenuFragment2(rootActivity);

        // Called before the view exists, so it only stores the mode and list. The pager passes
        // null here, which leaves the tab empty until setItem.
        fragment.setAdapter(mode, arrList);

	    return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup)inflator.inflate(R.layout.ncs_large_scale_classification, null);
	    // このタブで持っている部品のセット
    	mListView = (ListView)root.findViewById(R.id.listview);
	    // リスト選択時のイベントリスナー
	    mListView.setOnItemClickListener(onListClick);

	    //　リストアイテム用のアダプタを作成
		if (arrItemList != null && arrItemList.size() > 0) {

			m_ItemAdp = new VideoCategoryListAdapter(getActivity().getApplicationContext(),
					android.R.layout.simple_list_item_1, arrItemList, mode);

			mListView.setAdapter((VideoCategoryListAdapter) m_ItemAdp);
			// リストアイテム設定
			m_ItemAdp.SetListItem();
			m_ItemAdp.notifyDataSetChanged();
		}

		return root;
	}

	// カテゴリリスト選択時のイベントリスナー
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 現在選択されている状態を解除
			if( m_CurrentSelectView != null ) {
				View	background	= m_CurrentSelectView.findViewById(R.id.cell_background);

				background.setBackgroundColor(Color.TRANSPARENT);
			}
			// クリックされたViewは選択中
			View	currentSelect	= view.findViewById(R.id.cell_background);
			currentSelect.setBackgroundColor(0xFFE3E3E3);

			m_CurrentSelectView = view;

            if( mode == 1 ){
				// A tap past the end of the list, or with no list stored, is dropped after the
				// highlight moves.
				if( arrItemList == null || position >= arrItemList.size() ) {
					return;
				}
				DaoVideoInterviewCategory data = (DaoVideoInterviewCategory) arrItemList.get(position);
                rootActivity.setSelectCategory(1, position, data);
			}
            else if( mode == 2 ){
                // Mode 2 sends only the position, and no item is read from the list.
                rootActivity.setSelectCategory(2, position, null);
			}

		}

	};

    public void setAdapter(int mode, ArrayList<BaseContainer> arrList)
	{
        this.arrItemList= arrList;
        // The mode is stored first so that both the adapter built below and later taps use it.
        this.mode= mode;

        // An empty or null list is only stored, and any adapter already on the view stays shown.
        if( mListView != null && arrList != null && arrList.size()>0 ) {

            m_ItemAdp = new VideoCategoryListAdapter(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, arrItemList, mode);

            mListView.setAdapter((VideoCategoryListAdapter) m_ItemAdp);
            // リストアイテム設定
            m_ItemAdp.SetListItem();
            m_ItemAdp.notifyDataSetChanged();
        }

	}

    public void clearList()
    {
        // Runs only once the view and an adapter exist, so clearing a tab that has never shown a
        // list does nothing.
        if( mListView != null && m_ItemAdp != null ) {
            m_ItemAdp.ItemClear();

            // リストアイテム設定
            m_ItemAdp.SetListItem();
            m_ItemAdp.notifyDataSetChanged();
        }
    }

}
