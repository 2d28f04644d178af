/*
 * Shows the category list in a ListView and reports the tapped category to the owning
 * ListVideoInterview. The list can arrive before the view exists: setAdapter then only stores it,
 * and onCreateView builds the adapter later. Once the view exists, setAdapter rebuilds at once. A
 * tap moves a grey highlight to the tapped row and passes its position and item on in mode 1.
 */
package com.lorlelix.selfview2.interviewvideo;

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

public class TabMenuFragment1 extends Fragment {

	// コンポーネント
	private ListView mListView = null;

    private ArrayList<BaseContainer> arrItemList = null;

	private BaseAdapter	m_ItemAdp = null;
	// 選択アイテムの状態管理
	private View		m_CurrentSelectView = null;

    /**
     * Set only by the one-argument constructor.
     */
    private ListVideoInterview rootActivity;

    public TabMenuFragment1() {
    }

    public TabMenuFragment1(ListVideoInterview rootActivity) {
	    this.rootActivity= rootActivity;
    }

	public static Fragment newInstance(ListVideoInterview rootActivity, ArrayList<BaseContainer> arrList)
	{
        // The view does not exist yet, so setAdapter here only stores the list.
        TabMenuFragment1 fragment = new TabMenuFragment1(rootActivity);

        fragment.setAdapter(arrList);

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
					android.R.layout.simple_list_item_1, arrItemList, 1);

			// SetListItem runs after the adapter is attached, and notifyDataSetChanged makes the
			// ListView redraw with the new rows.
			mListView.setAdapter((VideoCategoryListAdapter) m_ItemAdp);
			// リストアイテム設定
			m_ItemAdp.SetListItem();
			m_ItemAdp.notifyDataSetChanged();
		}

		// When the stored list was empty or null, the view is returned with no adapter attached.
		return root;
	}

	// カテゴリリスト選択時のイベントリスナー
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		// Only one row keeps the highlight. The previous row's background is made transparent
		// before the tapped row is set to opaque light grey (alpha FF).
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

            // Each item must be a DaoVideoInterviewCategory, or the cast throws
            // ClassCastException.
            DaoVideoInterviewCategory data = (DaoVideoInterviewCategory) arrItemList.get(position);

            rootActivity.setSelectCategory(1, position, data);

		}

	};

    public void setAdapter(ArrayList<BaseContainer> arrList)
	{
        this.arrItemList= arrList;

        // Rebuilds only once the view exists and the list is non-empty. An empty list is stored
        // and the previous adapter is removed from the view.
        if( mListView != null && arrList != null && arrList.size()>0 ) {

            m_ItemAdp = new VideoCategoryListAdapter(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, arrItemList, 1);

            mListView.setAdapter((VideoCategoryListAdapter) m_ItemAdp);
            // リストアイテム設定
            m_ItemAdp.SetListItem();
            m_ItemAdp.notifyDataSetChanged();
        } else if( mListView != null ) {
            mListView.setAdapter(null);
            m_ItemAdp = null;
            m_CurrentSelectView = null;
        }

	}

    public void clearList()
    {
        // Does nothing until both the view and an adapter exist. The adapter then clears its items
        // and rebuilds, and the list redraws.
        if( mListView != null && m_ItemAdp != null ) {
            m_ItemAdp.ItemClear();

            // リストアイテム設定
            m_ItemAdp.SetListItem();
            m_ItemAdp.notifyDataSetChanged();
        }
    }

}
