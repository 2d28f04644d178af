/*
 * Builds category rows for a list: SetListItem inflates listitem_ncscategory for each item that
 * has no view yet and puts the item's title in txtName.
 */
package com.lorlelix.selfview2.itemAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.container.BaseContainer;
import com.lorlelix.selfview2.container.NCSCategoryContainer;

import java.util.ArrayList;

public class NCSCategoryListAdapter extends BaseAdapter {
	
	private ArrayList<BaseContainer> m_arrSelectList = new ArrayList<BaseContainer>();

	public NCSCategoryListAdapter( Context context, int textViewResourceId,
			ArrayList<BaseContainer> items ) {
		super( context, textViewResourceId, items );
	}

	@Override
	public void SetListItem() {
		LayoutInflater li = ( LayoutInflater )m_Context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		
		// Starts at the count of views already built, so a repeat call after adding items inflates
		// only the new ones; for example 3 views and 5 items inflates items 3 and 4, and after
		// ItemClear everything is rebuilt from zero.
		for ( int i = m_ListView.size(); i < m_Items.size(); i++ ) {
			// Every item must be an NCSCategoryContainer or this cast throws.
			NCSCategoryContainer each = ( NCSCategoryContainer )m_Items.get( i );
			
			View view = li.inflate( R.layout.listitem_ncscategory, null);
			
			TextView txtName = ( TextView )view.findViewById( R.id.txtName );
			txtName.setText( each.title );
			
			m_ListView.add(view);
		}
	}

}
