/*
 * Shows the interview classroom activity embedded as the only tab of a TabHost, with the tab bar
 * hidden, so the screen effectively displays that one activity. onCreate must set up the TabHost
 * with the local activity manager before setTabs adds the intent-based tab. The tab-change
 * listener toggles four marker views by tab tag. onResume clears the stored start point every time
 * the screen returns to the front. CategoryListAdapter is a string list adapter that tracks a
 * selected position.
 */
package com.lorlelix.selfview2;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lorlelix.selfview2.interviewroom.InterviewClassroom;
import com.lorlelix.util.LocalDataStore;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class TabHome extends TabActivity {

	int tabHeight = 100;

	TabHost tab_host;

	LocalDataStore localDataStore;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		localDataStore = LocalDataStore.getInstance(TabHome.this);

		setContentView(R.layout.tab_home);


		tab_host = getTabHost();
		// Intent-based tab content needs the LocalActivityManager, so setup must be called with it
		// before addTab is used.
		tab_host.setup(this.getLocalActivityManager());
		// For "tab_InterviewClassroom", the first marker is visible, the second is INVISIBLE but
		// keeps its space, and the third and fourth are GONE. Any other tag changes nothing.
		tab_host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				if(tabId.equals("tab_InterviewClassroom")) {
					findViewById(R.id.first_tab).setVisibility(View.VISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.INVISIBLE);

					findViewById(R.id.third_tab).setVisibility(View.GONE);
					findViewById(R.id.fourth_tab).setVisibility(View.GONE);


				} else if(tabId.equals("tab_ucc")) {
					findViewById(R.id.first_tab).setVisibility(View.INVISIBLE);
					findViewById(R.id.second_tab).setVisibility(View.VISIBLE);

					findViewById(R.id.third_tab).setVisibility(View.GONE);
					findViewById(R.id.fourth_tab).setVisibility(View.GONE);

				}
			}
		});

		setTabs();
	}


	@Override
	protected void onResume() {
		// The start point is cleared on every resume, not only on first creation.
		localDataStore.setStartPoint("");
		super.onResume();
	}



	/**
	 * The indicator is inflated against the tab widget for layout parameters only, without
	 * attaching it (false). TabHost attaches it in addTab.
	 */
	private void addTab(String label, String tag, Intent intent) {
		TabHost.TabSpec spec = tab_host.newTabSpec(tag);

		LayoutInflater inflater = LayoutInflater.from(this);
		View tab_indicator = inflater.inflate(R.layout.tab_indicator2, getTabWidget(), false);
		TextView title = (TextView) tab_indicator.findViewById(R.id.title);
		title.setText(label);
		title.setTextColor(getResources().getColor(R.color.main_theme_color3));


		spec.setIndicator(tab_indicator);
		spec.setContent(intent);
		tab_host.addTab(spec);

	}


	private void setTabs() {

		Intent i_si = new Intent(this, InterviewClassroom.class);
		// InterviewClassroom reads this extra from its launching intent.
		i_si.putExtra("is_display_public_interviewroom", true);
		addTab(getString(R.string.tab_home_interviewroom), "tab_InterviewClassroom", i_si);

		// Only one tab exists, so the tab bar itself is hidden
		TabWidget tab_widget = tab_host.getTabWidget();
		// Index 0 is the single indicator added above. The surrounding indicator layout is hidden
		// too.
		tab_widget.getChildAt(0).setVisibility(View.GONE);
		findViewById(R.id.indicator_layout).setVisibility(View.GONE);

		// This tag must match the one passed to addTab above, or no tab is selected.
		tab_host.setCurrentTabByTag("tab_InterviewClassroom");
	}



	/**
	 * selectedPos starts at -1 to mean no row is selected. setSelectedPosition stores the new
	 * value and redraws every visible row.
	 */
	private class CategoryListAdapter extends BaseAdapter {

		ArrayList<String> categoryArrayList;
		LayoutInflater inflater;
		Context context;

		private int selectedPos = -1;

		public CategoryListAdapter(Context context, ArrayList<String> categoryArrayList){
			this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.categoryArrayList = categoryArrayList;
		}

		public void setSelectedPosition(int pos){
			selectedPos = pos;
			// inform the view of this change
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return categoryArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return categoryArrayList.get(position).toString();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse convertView, so each field is reset on every call.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.listitem_category, parent, false);
			}

			LinearLayout linearRoot = (LinearLayout)convertView.findViewById(R.id.linearRoot);
			TextView txtCategory = (TextView)convertView.findViewById(R.id.txtCategory);
			ImageView imgCheck = (ImageView)convertView.findViewById(R.id.imgCheck);
			txtCategory.setText(categoryArrayList.get(position).toString());


				// The check image is set invisible on every row.
				imgCheck.setVisibility(View.INVISIBLE);


			return convertView;
		}

	}




}
