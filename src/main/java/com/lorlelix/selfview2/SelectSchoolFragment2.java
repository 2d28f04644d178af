/*
 * A two-tab picker over DaoAutoSelectionMenu entries that always uses the indexed, fast-scrolling
 * list. Tab 0 shows universities and tab 1 high schools. The adapter constructor stores the shown
 * list in mSchoolCodes, which the click listener reads to return the entry's seq and name before
 * finishing the host activity. Only the tab index is saved. The lists are set only in newInstance,
 * so a fragment recreated without it gets null lists and shows an empty adapter.
 */
package com.lorlelix.selfview2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.dao.DaoAutoSelectionMenu;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.woozzu.android.util.HangulUtils;
import com.woozzu.android.util.StringMatcher;
import com.woozzu.android.widget.IndexableListView;

import java.util.ArrayList;

public final class SelectSchoolFragment2 extends Fragment {

    private static final String KEY_CONTENT = "TestFragment:Content";
    /**
     * 0 for universities, 1 for high schools; any other value leaves the list without an adapter.
     */
    private int position = 0;
    /**
     * Shared state: the adapter assigns it and mItemClickListener reads it.
     */
    ArrayList<DaoAutoSelectionMenu> mSchoolCodes;
    ArrayList<DaoAutoSelectionMenu> univCodes;
    ArrayList<DaoAutoSelectionMenu> highschoolCodes;
    Context context;

    public static SelectSchoolFragment2 newInstance(int pos, ArrayList<DaoAutoSelectionMenu> univCodes, ArrayList<DaoAutoSelectionMenu> highschoolCodes) {
    	SelectSchoolFragment2 fragment = new SelectSchoolFragment2();
        fragment.position = pos;
        fragment.univCodes = univCodes;
        fragment.highschoolCodes = highschoolCodes;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        if ((savedInstanceState != null)
            && savedInstanceState.containsKey(KEY_CONTENT)) {
        	position = savedInstanceState.getInt(KEY_CONTENT, 0);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	View rootView = inflater.inflate(R.layout.list_school, container, false);
    	IndexableListView listView = (IndexableListView) rootView.findViewById(R.id.listSchool);
        
        // Unlike SelectSchoolFragment, fast scroll is on whatever the country.
        listView.setFastScrollEnabled(true);
        // setFastScrollAlwaysVisible needs API level 11 or later.
        if(Build.VERSION.SDK_INT > 10){
        	listView.setFastScrollAlwaysVisible(true);
        }
        listView.setOnItemClickListener(mItemClickListener);
        

		switch(position){
		case 0:
			listView.setAdapter(new MyListAdapter(getActivity(), univCodes));
			break;
		case 1:
			listView.setAdapter(new MyListAdapter(getActivity(), highschoolCodes));
			break;
		}

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab index survives recreation; the lists do not.
        outState.putInt(KEY_CONTENT, position);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

           Intent intent = new Intent();
           // Returns the entry's seq and name as RESULT_OK extras, then closes the host activity.
           intent.putExtra("seq", mSchoolCodes.get(position).getSeq());
           intent.putExtra("name", mSchoolCodes.get(position).getName());
           
           getActivity().setResult(Activity.RESULT_OK, intent);
           getActivity().finish();
        }
    };
    
	/* indexed adapter with section headers */
	public class MyListAdapter extends BaseAdapter implements SectionIndexer {
	    LayoutInflater inflater;
	    Context context;
	    /**
	     * Same 25 labels as SelectSchoolFragment: "#" for digits, 14 Hangul initials, then ten
	     * Latin letters.
	     */
	    private String mSections = "#ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎADGJMPSVXZ";
	    
	    public MyListAdapter(Context context, ArrayList<DaoAutoSelectionMenu> schoolCodes) {
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        this.context = context;
	        mSchoolCodes = schoolCodes;
	    }

	    public int getCount() {
	        // A null list, as after recreation without newInstance, shows as empty instead of
	        // throwing.
	        return mSchoolCodes == null ? 0 : mSchoolCodes.size(); 
	    }

	    public Object getItem(int position) {
	        // First character of the name, which getPositionForSection matches against section
	        // labels.
	        return mSchoolCodes.get(position).getName().charAt(0);
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public View getView(int position, View view, ViewGroup parent) {
	 
	        if (view == null) {
	            view = inflater.inflate(R.layout.listitem_school, parent, false);
	        }
	        TextView txtName = (TextView) view.findViewById(R.id.txtSchoolName);
	        TextView txtSection = (TextView) view.findViewById(R.id.txtSection);
	        // Names are read here without a null check, so every entry must have a non-empty name.
	        String label = mSchoolCodes.get(position).getName().substring(0,1).toUpperCase();
	        String firstLetter = HangulUtils.getHangulInitialSound(label);
            
			// Separator entries get a header. Both branches set visibility because rows are
			// recycled.
			if(mSchoolCodes.get(position).isSeparator()){
		        setSection(txtSection, firstLetter);
		        txtSection.setVisibility(View.VISIBLE);
			} else {
				txtSection.setVisibility(View.GONE);
			}
			
            txtName.setText(mSchoolCodes.get(position).getName());

	        return view;
	    }
	    
	    private void setSection(TextView header, String label) {
	    	// Each header bind is logged with its label.
	    	Log2.i("setSection:"+label);
	    	
	        header.setBackgroundColor(0xffAABBCC);
	        header.setTextColor(0xffffffff);
	        header.setText(label);
	        header.setTextSize(20);
	        header.setPadding(5, 0, 0, 0);
	        header.setGravity(Gravity.CENTER_VERTICAL);
	    }
	    

		@Override
		public Object[] getSections() {
	        String[] sections = new String[mSections.length()];
	        for (int i = 0; i < mSections.length(); i++)
	            sections[i] = String.valueOf(mSections.charAt(i));
	        return sections;
	    }
	    
	    @Override
	    public int getPositionForSection(int section) {
	        // If there is no item for current section, previous section will be selected
	        for (int i = section; i >= 0; i--) {
	            for (int j = 0; j < getCount(); j++) {
	                if (i == 0) {
	                    // For numeric section
	                    for (int k = 0; k <= 9; k++) {
	                        if (StringMatcher.match(String.valueOf(getItem(j)), String.valueOf(k)))
	                            return j;
	                    }
	                } else {
	                    if (StringMatcher.match(String.valueOf(getItem(j)), String.valueOf(mSections.charAt(i))))
	                        return j;
	                }
	            }
	        }
	        return 0;
	    }

	    @Override
	    public int getSectionForPosition(int position) {
	        // Always section 0; the index does not follow scrolling.
	        return 0;
	    }
	}
	

}
