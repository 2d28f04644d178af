/*
 * Builds two-line row views for review items. The top line shows the college, tagged as practice
 * when the item carries practice data, and the bottom line shows the major plus process type.
 * SetListItem only inflates rows for items past those already in m_ListView, so it can be called
 * again after more items are appended.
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

public class ReviewListSearchAdapter extends BaseAdapter {

	public ReviewListSearchAdapter(Context context, int textViewResourceId,
			ArrayList<BaseContainer> items) {
		super(context, textViewResourceId, items);
	}

	@Override
	public void SetListItem() {
		LayoutInflater inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View converView;
		ReviewListInfoContainer container;
		TextView major;
		TextView process;
		
		for(int i = m_ListView.size(); i<m_Items.size(); i++) {
			// Items must be ReviewListInfoContainer or the cast throws.
			container = (ReviewListInfoContainer)m_Items.get(i);

        	converView = inflater.inflate(R.layout.listitem_review2, null);
        	major = (TextView)converView.findViewById(R.id.major);
        	process = (TextView)converView.findViewById(R.id.processtype);
        	
        	// This layout leads with the college, while the second-tab adapter leads with the
        	// major.
        	String majorText = container.college;
        	// mark reviews that carry practice data
        	if(container.questions!=null && container.questions.length()>0
        		&& container.waittimes!=null && container.waittimes.length()>0
        		&& container.answertimes!=null && container.answertimes.length()>0) {
        			// The tag needs questions, waittimes and answertimes all non-null and
        			// non-empty; if any one is missing, the plain college is shown. Example:
        			// college "X" with review_practice text "P" gives "X(P)".
        			majorText = String.format("%s(%s)", majorText, m_Context.getString(R.string.review_practice));
        		}
        	major.setText(majorText);
        	// A null or empty process type shows the major alone, without a dangling separator.
        	// Example: major "M" with process type "T" gives "M - T".
        	if(container.processtype!=null && container.processtype.length()>0)
        		process.setText(String.format("%s - %s", container.major, container.processtype));
        	else
        		process.setText(container.major);
    		// The view is appended at index i, so m_ListView stays parallel to m_Items.
    		m_ListView.add(converView);
		}
	}
}
