/*
 * Lets the user pick one DaoAutoSelectionMenu item from the list passed in the "list" extra, and
 * returns its seq and name as the activity result. The country code chooses the behaviour. For KR,
 * the list gets fast scroll and MyListAdapter, which shows Hangul initial-sound headers on
 * separator rows and maps index labels in mSections to positions. For any other code,
 * MyListAdapter2 shows plain names with no header, and mSections holds A to Z. Both adapters share
 * the same click listener.
 */
package com.lorlelix.selfview2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorlelix.selfview2.dao.DaoAutoSelectionMenu;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.woozzu.android.util.HangulUtils;
import com.woozzu.android.util.StringMatcher;
import com.woozzu.android.widget.IndexableListView;

import java.util.ArrayList;

public class ListAutoSelectionMenu extends BaseActivity {

	ArrayList<DaoAutoSelectionMenu> daoAutoSelectionMenus;
	@SuppressWarnings("unused")
	String language;
	LocalDataStore localDataStore;
	/**
	 * Index labels. Entry 0 is "#" for items starting with a digit; the rest are letters or Hangul
	 * initial consonants, which getPositionForSection matches against item initials. onCreate
	 * reassigns it by country code.
	 */
	private String mSections = "#ADGJMPSVXZㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎ";

	
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			Intent intent = new Intent();
			// Reads the activity's own list by position. Both adapters are built on this same
			// list, so positions line up.
			intent.putExtra("seq",daoAutoSelectionMenus.get(position).getSeq());
			intent.putExtra("name",daoAutoSelectionMenus.get(position).getName());
			setResult(RESULT_OK, intent);
			finish();			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_autoselectionmenu);

		localDataStore = LocalDataStore.getInstance(this);
		
		if(localDataStore.getCountryCode().equals("KR")){
			mSections = "#ADGJMPSVXZㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎ";
		}else{
			mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		}
		
		// The extra must hold the list under "list"; both adapters call size() on it.
		daoAutoSelectionMenus = (ArrayList<DaoAutoSelectionMenu>) getIntent()
				.getSerializableExtra("list");

		IndexableListView listView = (IndexableListView) findViewById(R.id.listMenu);
		if(localDataStore.getCountryCode().equals("KR")){
			listView.setFastScrollEnabled(true);
		}else{
			listView.setFastScrollEnabled(false);
		}
		// setFastScrollAlwaysVisible is available only from API level 11, hence the version check.
		if (Build.VERSION.SDK_INT > 10) {
			if(localDataStore.getCountryCode().equals("KR")){
				listView.setFastScrollAlwaysVisible(true);
			}
		}
		if(localDataStore.getCountryCode().equals("KR")){
			listView.setAdapter(new MyListAdapter(this, daoAutoSelectionMenus));
			listView.setOnItemClickListener(mItemClickListener);
		}else{
			listView.setAdapter(new MyListAdapter2(this, daoAutoSelectionMenus));
			listView.setOnItemClickListener(mItemClickListener);
		}
		
		ImageButton btnBack = (ImageButton)findViewById(R.id.back_btn);		
		btnBack.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	private class MyListAdapter2 extends BaseAdapter {

		LayoutInflater inflater;
		ArrayList<DaoAutoSelectionMenu> daoAutoSelectionMenus;
		Context context;

		public MyListAdapter2(Context context,
				ArrayList<DaoAutoSelectionMenu> daoAutoSelectionMenus) {
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.daoAutoSelectionMenus = daoAutoSelectionMenus;
		}

		@Override
		public int getCount() {
			return daoAutoSelectionMenus.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the first character of the name, not the item itself; an empty name would
			// throw StringIndexOutOfBoundsException.
			return daoAutoSelectionMenus.get(position).getName().charAt(0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.listitem_school, parent, false);
			}
			
			TextView txtSchoolName = (TextView) view
					.findViewById(R.id.txtSchoolName);
			TextView txtSection = (TextView) view
					.findViewById(R.id.txtSection);
			// The header is hidden on every row, including recycled views, because this adapter
			// has no sections.
			txtSection.setVisibility(View.GONE);
			
			txtSchoolName.setText(daoAutoSelectionMenus.get(position).getName());
			
			return view;
		}
	}
	private class MyListAdapter extends BaseAdapter implements SectionIndexer {

		LayoutInflater inflater;
		ArrayList<DaoAutoSelectionMenu> daoAutoSelectionMenus;
		Context context;

		public MyListAdapter(Context context,
				ArrayList<DaoAutoSelectionMenu> daoAutoSelectionMenus) {
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.daoAutoSelectionMenus = daoAutoSelectionMenus;

		}

		/**
		 * Styles and labels the header only for KR; for any other code the TextView is left
		 * untouched.
		 */
		private void setSection(TextView tv, String sectionLabel) {
			
			if(localDataStore.getCountryCode().equals("KR")){
				Log2.i("setSection:"+sectionLabel);
				tv.setBackgroundColor(0xffaabbcc);
				tv.setTextColor(Color.WHITE);

				tv.setText(sectionLabel);
				tv.setTextSize(20);
				tv.setPadding(5, 0, 0, 0);
				tv.setGravity(Gravity.CENTER_VERTICAL);
			}
		}

		@Override
		public int getCount() {
			return daoAutoSelectionMenus.size();
		}

		@Override
		public Object getItem(int position) {
			return daoAutoSelectionMenus.get(position).getName().charAt(0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.listitem_school, parent, false);
			}
			
			TextView txtSchoolName = (TextView) view
					.findViewById(R.id.txtSchoolName);
			TextView txtSection = (TextView) view
					.findViewById(R.id.txtSection);
			
			// Uppercases the name's first character and converts it with HangulUtils to the label
			// shown in the header.
			String sections = HangulUtils.getHangulInitialSound(daoAutoSelectionMenus.get(position)
					.getName().substring(0, 1).toUpperCase());
			// Only separator items show the header. Setting GONE otherwise matters because
			// convertView may be a recycled row whose header was visible.
			if (daoAutoSelectionMenus.get(position).isSeparator() == true) {
				setSection(txtSection, sections);
				txtSection.setVisibility(View.VISIBLE);
			} else {
				txtSection.setVisibility(View.GONE);
			}
			txtSchoolName.setText(daoAutoSelectionMenus.get(position).getName());

			return view;
		}

		/**
		 * Returns the first position whose initial matches the requested label, falling back to
		 * earlier labels. For example, if no item matches section 3 ("G"), it tries "D", then "A",
		 * then digits. Non-KR codes, or no match at all, return 0. The cost grows with the number
		 * of sections times the number of items.
		 */
		@Override
		public int getPositionForSection(int section) {
			if(localDataStore.getCountryCode().equals("KR")){
				// walk back from the requested section until an item matches; section 0 matches digits
				for (int i = section; i >= 0; i--) {
					for (int j = 0; j < getCount(); j++) {
						if (i == 0) {
							// Section 0 tries digits 0 to 9 against each item in turn, returning
							// the first item that begins with any digit.
							for (int k = 0; k <= 9; k++) {
								if (StringMatcher.match(
										String.valueOf(getItem(j)),
										String.valueOf(k)))
									return j;
							}
						} else {
							if (StringMatcher.match(String.valueOf(getItem(j)),
									String.valueOf(mSections.charAt(i))))
								return j;
						}
					}
				}
			}
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}

		@Override
		public Object[] getSections() {
			// For non-KR codes the array keeps mSections.length entries, all null.
			String[] sections = new String[mSections.length()];
			if(localDataStore.getCountryCode().equals("KR")){
				for (int i = 0; i < mSections.length(); i++) {
					sections[i] = String.valueOf(mSections.charAt(i));
				}
			}
			return sections;
		}
	}
}
