/*
 * Turns each review item into a one-line row view showing its college and interview time.
 * SetListItem is incremental: it starts at the number of views already in m_ListView, so calling
 * it again after items are appended only inflates rows for the new items.
 */
package com.lorlelix.selfview2.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.container.ReviewListInfoContainer;
import com.lorlelix.selfview2.itemAdapter.BaseAdapter;

import java.util.ArrayList;

public class ReviewListFirstAdapter extends BaseAdapter {

	public ReviewListFirstAdapter(Context context, int textViewResourceId,
			ArrayList<BaseContainer> items) {
		super(context, textViewResourceId, items);
	}

	@Override
	public void SetListItem() {
		LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View converView;
		ReviewListInfoContainer container;
		TextView txtName;
		
		// only build views for items that don't have one yet
		for(int i = m_ListView.size(); i<m_Items.size(); i++) {
			// Every item is cast to ReviewListInfoContainer, so the list must hold only that type
			// or a ClassCastException is thrown here.
			container = (ReviewListInfoContainer)m_Items.get(i);

        	converView = inflater.inflate(R.layout.listitem_ncscategory, null);
        	txtName = (TextView)converView.findViewById(R.id.txtName);
        	// Example: college "X" with interview time "Y" is shown as "X(Y)".
        	txtName.setText(String.format("%s(%s)", container.college, container.interviewtime));
    		// The view is appended at index i, so m_ListView stays parallel to m_Items.
    		m_ListView.add(converView);
		}
	}
}
