/*
 * Shows one tab of a school or company picker and returns the tapped entry to the calling
 * activity. The tab index chooses the high school, university or company list. For country code
 * "KR" an indexed adapter with Hangul-initial headers and fast scroll is used; for other codes a
 * plain list is used. Each adapter's constructor stores its list in the fragment's mSchoolCodes,
 * which the click listener reads to build the result, so a click only works after onCreateView has
 * set an adapter.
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

import com.lorlelix.selfview2.dao.SchoolCode;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.woozzu.android.util.HangulUtils;
import com.woozzu.android.util.StringMatcher;
import com.woozzu.android.widget.IndexableListView;

import java.util.ArrayList;

public final class SelectSchoolFragment extends Fragment {

    /**
     * Bundle key for the saved tab index.
     */
    private static final String KEY_CONTENT = "TestFragment:Content";
    /**
     * Tab index: 0 for high schools, 1 for universities, 2 for companies. Any other value leaves
     * the list without an adapter.
     */
    private int position;
    /**
     * Section labels for the fast-scroll index: "#" for digits, the fourteen Hangul initial
     * consonants, then ten Latin letters, 25 in all. Section numbers are indexes into this string.
     */
    private String mSections = "#ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎADGJMPSVXZ";
    /**
     * List of the adapter created last; the adapter writes it and mItemClickListener reads it.
     */
    ArrayList<SchoolCode> mSchoolCodes;
    ArrayList<SchoolCode> univCodes;
    ArrayList<SchoolCode> highschoolCodes;
    ArrayList<SchoolCode> companyCodes;
    String countrycode;
    Context context;
    LocalDataStore localDataStore;

    /**
     * Only position survives in saved state. The lists and country code are set here, not through
     * arguments; a fragment the framework recreates takes them again from SelectSchoolTabsStyled.
     */
    public static SelectSchoolFragment newInstance(int pos, 
    		ArrayList<SchoolCode> univCodes, ArrayList<SchoolCode> highschoolCodes, 
    		ArrayList<SchoolCode> companyCodes, String countrycode) {
        SelectSchoolFragment fragment = new SelectSchoolFragment();
        fragment.position = pos;
        fragment.univCodes = univCodes;
        fragment.highschoolCodes = highschoolCodes;
        fragment.companyCodes = companyCodes;
    	fragment.countrycode = countrycode;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        localDataStore = LocalDataStore.getInstance(getActivity());
        mSections = "#ㄱㄴㄷㄹㅁㅂㅅㅇㅈㅊㅋㅌㅍㅎADGJMPSVXZ";
        
        if ((savedInstanceState != null)
            && savedInstanceState.containsKey(KEY_CONTENT)) {
        	position = savedInstanceState.getInt(KEY_CONTENT, 0);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	View rootView = inflater.inflate(R.layout.list_school, container, false);
    	IndexableListView listView = (IndexableListView) rootView.findViewById(R.id.listSchool);
        
        // A null countrycode means the fields were not filled through newInstance, so the lists
        // and code are copied from the host activity's fields.
        if (countrycode == null && getActivity() instanceof SelectSchoolTabsStyled) {
        	SelectSchoolTabsStyled host = (SelectSchoolTabsStyled) getActivity();
        	univCodes = host.univCodes;
        	highschoolCodes = host.highschoolCodes;
        	companyCodes = host.companyCodes;
        	countrycode = host.countrycode;
        }
        listView.setOnItemClickListener(mItemClickListener);
        // Fast scroll and the section index are used only for the Korean indexed list, so other
        // countries get a plain scrolling list.
        if(countrycode.equals("KR")){
        	listView.setFastScrollEnabled(true);
        } else {
            listView.setFastScrollEnabled(false);
        }
        
        // setFastScrollAlwaysVisible exists only from API level 11, hence the check.
        if(Build.VERSION.SDK_INT > 10){
        	if(countrycode.equals("KR")){
        		listView.setFastScrollAlwaysVisible(true);
        	}
        }
        

		// Tab 0 is high schools and tab 1 is universities, the reverse of SelectSchoolFragment2.
		switch(position){
		case 0:
			if(countrycode.equals("KR")){
				listView.setAdapter(new MyListAdapter(getActivity(), highschoolCodes));
				} else {
				listView.setAdapter(new MyListAdapter2(getActivity(), highschoolCodes));
				}
			break;
		case 1:
			if(countrycode.equals("KR")){
				listView.setAdapter(new MyListAdapter(getActivity(), univCodes));
			} else {
				listView.setAdapter(new MyListAdapter2(getActivity(), univCodes));
			}
			break;
		case 2:
			if(countrycode.equals("KR")){
				listView.setAdapter(new MyListAdapter(getActivity(), companyCodes));
			} else {
				listView.setAdapter(new MyListAdapter2(getActivity(), companyCodes));
			}
			break;
		}

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreate so a recreated fragment shows the same tab.
        outState.putInt(KEY_CONTENT, position);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

           // The result carries the tapped entry's initial, name, grade and its second and third
           // domain. The host activity is then finished, so the caller receives RESULT_OK with
           // these extras.
           Intent intent = new Intent();
           intent.putExtra("initial", mSchoolCodes.get(position).getInitial());
           intent.putExtra("name", mSchoolCodes.get(position).getName());
           intent.putExtra("grade", mSchoolCodes.get(position).getGrade());
           
           intent.putExtra("second", mSchoolCodes.get(position).getSecondomain());
           intent.putExtra("third", mSchoolCodes.get(position).getThirddomain());
           
           getActivity().setResult(Activity.RESULT_OK, intent);
           getActivity().finish();
        }
    };
    
	/* indexed adapter with section headers */
	private class MyListAdapter extends BaseAdapter implements SectionIndexer {
	    LayoutInflater inflater;
	    Context context;

	    public MyListAdapter(Context context, ArrayList<SchoolCode> schoolCodes) {
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        this.context = context;
	        // Replaces the fragment's shared list, so the click listener reads from this adapter's
	        // data.
	        mSchoolCodes = schoolCodes;
	    }

	    public int getCount() {
	        return mSchoolCodes.size(); 
	    }

	    public Object getItem(int position) {
	        // The first character of the name is what getPositionForSection matches against
	        // section labels.
	        return mSchoolCodes.get(position).getName().charAt(0);
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public View getView(int position, View view, ViewGroup parent) {
	 
	        // Rows are recycled, so header visibility is set in both branches and a reused row
	        // does not keep an old header.
	        if (view == null) {
	            view = inflater.inflate(R.layout.listitem_school, parent, false);
	        }
	        TextView txtName = (TextView) view.findViewById(R.id.txtSchoolName);
	        TextView txtSection = (TextView) view.findViewById(R.id.txtSection);
	        
	        String schoolName = mSchoolCodes.get(position).getName();
	        
	        if(schoolName!=null) {
	        	// The header label is what HangulUtils.getHangulInitialSound returns for the
	        	// uppercased first character of the name.
	        	String firstLetter = HangulUtils.getHangulInitialSound(schoolName.substring(0,1).toUpperCase());
	        	// Only entries flagged as separators show a header; the flag comes from the data
	        	// and is not worked out from neighbouring rows.
	        	if(mSchoolCodes.get(position).isSeparator()){
	                setSection(txtSection, firstLetter);
	                txtSection.setVisibility(View.VISIBLE);
	        	} else {
	                txtSection.setVisibility(View.GONE);
	        	}
	        	
	        	
	            txtName.setText(schoolName);
	        }

	        return view;
	    }
	    
	    private void setSection(TextView header, String label) {
	        // Opaque blue-gray band with white 20sp text, 5px left padding and vertically centred
	        // text.
	        header.setBackgroundColor(0xffAABBCC);
	        header.setTextColor(0xffffffff);
	        header.setText(label);
	        header.setTextSize(20);
	        header.setPadding(5, 0, 0, 0);
	        header.setGravity(Gravity.CENTER_VERTICAL);
	    }

		@Override
		public Object[] getSections() {
	        // Each character of mSections becomes one section, so the index shows 25 entries.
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
	        // Always reports section 0, so the index does not follow the scrolled position.
	        return 0;
	    }
	}	
	
	/* plain adapter without section headers */
	private class MyListAdapter2 extends BaseAdapter {
	    LayoutInflater inflater;
	    Context context;

	    /**
	     * Like MyListAdapter, it swaps in the shared list, but its rows never show a section
	     * header.
	     */
	    public MyListAdapter2(Context context, ArrayList<SchoolCode> schoolCodes) {
	        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        this.context = context;
	        mSchoolCodes = schoolCodes;
	    }

	    public int getCount() {
	        return mSchoolCodes.size(); 
	    }

	    public Object getItem(int position) {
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
	        
	        String schoolName = mSchoolCodes.get(position).getName();
	        
	        if(schoolName!=null) {
	        	// Every row bind is logged with its name.
	        	Log2.i("label:"+schoolName);
                txtSection.setVisibility(View.GONE);
	            txtName.setText(schoolName);
	        }

	        return view;
	    }

	}	
}
