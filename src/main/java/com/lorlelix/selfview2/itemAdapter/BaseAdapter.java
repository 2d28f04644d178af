/*
 * Base list adapter that keeps one prebuilt row View per item. Subclasses fill m_ListView in
 * SetListItem, and getView returns the stored View for each position instead of reusing
 * convertView, so views must exist before the list draws.
 */
package com.lorlelix.selfview2.itemAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.lorlelix.selfview2.container.BaseContainer;

import java.util.ArrayList;

public abstract class BaseAdapter extends ArrayAdapter<BaseContainer>{

	public int m_iMaxCount=0;
	
	protected ArrayList<View> m_ListView;
	protected Context m_Context;
	protected ArrayList<BaseContainer> m_Items;
	
	public BaseAdapter(Context context, int textViewResourceId, ArrayList<BaseContainer> items) {
      super(context, textViewResourceId, items);
      m_Context = context;
      m_Items = items;
      m_ListView = new ArrayList<View>();      
   }
	
	public void ItemClear(){
		m_Items.clear();
		m_ListView.clear();
	}	
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayList.get throws if SetListItem has not yet built a view for this position, so call
        // SetListItem after items are added.
        return m_ListView.get(position);
   }
	
	public abstract void SetListItem();
	
	public int getMaxCount() {
		return m_iMaxCount;
	}
	
}
