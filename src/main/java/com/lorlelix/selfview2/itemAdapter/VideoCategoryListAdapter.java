/*
 * Builds rows for two kinds of list that share one row layout: mode 1 shows category names and
 * mode 2 shows interview subjects. Like the base adapter, SetListItem only appends views for items
 * past those already built, so it can be called again after more items are added.
 */
package com.lorlelix.selfview2.itemAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.dao.DaoVideoInterview;
import com.lorlelix.selfview2.dao.DaoVideoInterviewCategory;

import java.util.ArrayList;

public class VideoCategoryListAdapter extends BaseAdapter {
	/**
	 * Chooses which item type SetListItem casts to; a value other than 1 or 2 makes SetListItem
	 * add no views, so m_ListView stays empty.
	 */
	private int mode = 1;
	public VideoCategoryListAdapter( Context context, int textViewResourceId,
			ArrayList<BaseContainer> items, int mode ) {
		super( context, textViewResourceId, items );
		this.mode = mode;
	}

	@Override
	public void SetListItem() {
		LayoutInflater li = ( LayoutInflater )m_Context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		if (mode == 1) {
			for(int i = m_ListView.size() ; i < m_Items.size() ; i++){
				// In mode 1 every item must be a DaoVideoInterviewCategory, or this cast throws.
				DaoVideoInterviewCategory each = (DaoVideoInterviewCategory)m_Items.get(i);
				
				View view = li.inflate(R.layout.listitem_category_question, null);
				
				TextView txtName = (TextView) view.findViewById(R.id.txtName);
				txtName.setText(each.getName());
				
				m_ListView.add(view);
			}
		} else if (mode == 2) {
			for(int i = m_ListView.size() ; i < m_Items.size() ; i++){
				// In mode 2 every item must be a DaoVideoInterview instead; mixing types in one
				// list fails at the first item of the other type.
				DaoVideoInterview each = (DaoVideoInterview)m_Items.get(i);
				
				View view = li.inflate(R.layout.listitem_category_question, null);
				
				TextView txtName = (TextView) view.findViewById(R.id.txtName);
				txtName.setText(each.getSubject());
				
				m_ListView.add(view);
			}
		}
	}

}
