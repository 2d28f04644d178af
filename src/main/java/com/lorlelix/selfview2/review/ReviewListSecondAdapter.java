/*
 * Builds two-line row views for review items from listitem_review. The top line shows the major,
 * tagged as practice when the item carries practice data, and the bottom line shows the process
 * type. SetListItem starts from the number of views already built, so repeated calls only add rows
 * for newly appended items.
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

public class ReviewListSecondAdapter extends BaseAdapter {

	public ReviewListSecondAdapter(Context context, int textViewResourceId,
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

        	converView = inflater.inflate(R.layout.listitem_review, null);
        	major = (TextView)converView.findViewById(R.id.major);
        	process = (TextView)converView.findViewById(R.id.processtype);
        	
        	String majorText = container.major;
        	// mark reviews that carry practice data
        	if(container.questions!=null && container.questions.length()>0
        		&& container.waittimes!=null && container.waittimes.length()>0
        		&& container.answertimes!=null && container.answertimes.length()>0) {
        			// The tag is added only when questions, waittimes and answertimes are all
        			// non-null and non-empty. Example: major "M" with review_practice text "P"
        			// gives "M(P)".
        			majorText = String.format("%s(%s)", majorText, m_Context.getString(R.string.review_practice));
        		}
        	major.setText(majorText);
        	// The process type is shown on its own, with no major prefix and no empty check.
        	process.setText(container.processtype);
    		m_ListView.add(converView);
		}
	}
}
