/*
 * Shows a three-level category drill-down in three ListViews, only one of which is visible at a
 * time. The host pushes each level's data through setAdapter1/2/3; each call swaps that list's
 * adapter and shows that level. Clicks on levels 1 and 2 go to the host as a level number and
 * position. Level-3 rows carry checkboxes that start checked when the host's check list holds the
 * same code, and toggling one adds or removes the question through the host. setUnCheck lets the
 * host clear a box by code, and the Back button steps up one level.
 */
package com.lorlelix.selfview2.projectmanagement.add;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory1;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;

import java.util.ArrayList;

public class QuestTabFragment2 extends Fragment {
	/**
	 * Host activity, set by the one-argument constructor or by onAttach when it is still null and
	 * the context is an AddQuestion.
	 */
	private AddQuestion rootActivity = null;
	
	/**
	 * Latest list the host pushed for each level; the level-1 list is reapplied if the view is
	 * created after the push.
	 */
	private ArrayList<DaoPracticeInterviewCategory1> daoPracticeInterviewCategory1s;
	private ArrayList<DaoPracticeInterviewCategory2> daoPracticeInterviewCategory2s;
	private ArrayList<DaoPracticeInterviewCategory3> daoPracticeInterviewCategory3s;
	
	
	public QuestTabFragment2() {
	}
	
	public QuestTabFragment2(AddQuestion parent) {
		rootActivity = parent;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (rootActivity == null && context instanceof AddQuestion) {
			rootActivity = (AddQuestion) context;
		}
	}
	
	public static Fragment newInstance(AddQuestion parent) {
		QuestTabFragment2 f = new QuestTabFragment2(parent);
		return f;
	}

	private ListView mListView1 = null;
	private ListView mListView2 = null;
	private ListView mListView3 = null;
	
	private View mCurrentSelectView1 = null;
	private View mCurrentSelectView2 = null;
	private View mCurrentSelectView3 = null;
	
	/**
	 * Every level-3 checkbox built by the current MyListAdapter3, each tagged with its
	 * DaoPracticeInterviewCategory3; setUnCheck searches this list.
	 */
	private ArrayList<CheckBox> m_arrCheckBox = new ArrayList<CheckBox>();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.create_interviewroom_add_question_auto, null);
		
		//add_question_auto
		mListView1 = (ListView) rootView.findViewById(R.id.listview_cat1);
		mListView2 = (ListView) rootView.findViewById(R.id.listview_cat2);
		mListView3 = (ListView) rootView.findViewById(R.id.listview_cat3);
		
		mListView1.setOnItemClickListener(onListClick);
		mListView2.setOnItemClickListener(onListClick);
		mListView3.setOnItemClickListener(onListClick);
		
		// The view always opens on level 1.
		mListView1.setVisibility(View.VISIBLE);
		mListView2.setVisibility(View.GONE);
		mListView3.setVisibility(View.GONE);
		
		// setAdapter1 may have run before the view existed, when only the list was stored, so the
		// stored list is applied here. Levels 2 and 3 are not restored this way.
		if(daoPracticeInterviewCategory1s != null) {
			MyListAdapter1 adapter = new MyListAdapter1(getActivity().getApplicationContext(), daoPracticeInterviewCategory1s);
			mListView1.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
		Button btnBack = (Button) rootView.findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves one level up, from 3 to 2 or from 2 to 1; on level 1 nothing happens.
				if(mListView3.getVisibility() == View.VISIBLE)
					setListViewVisible(2);
				else if(mListView2.getVisibility() == View.VISIBLE)
					setListViewVisible(1);
			}
		});
		
		return rootView;
	}
	
	private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only levels 1 and 2 report row clicks; level-3 rows act through their checkboxes.
			if(mListView1 == parent) {
				rootActivity.addQuestionFromTab2(1, position);
			}
			else if(mListView2 == parent) {
				rootActivity.addQuestionFromTab2(2, position);
			}
		}
	};
	
	public void setAdapter1(ArrayList<DaoPracticeInterviewCategory1> arrList) {
		daoPracticeInterviewCategory1s = arrList;
		// Before onCreateView, mListView1 is null, so the list is only stored.
		if(mListView1 != null) {
			MyListAdapter1 adapter = new MyListAdapter1(getActivity().getApplicationContext(), daoPracticeInterviewCategory1s);
			mListView1.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			setListViewVisible(1);
		}
	}
	
	public void setAdapter2(ArrayList<DaoPracticeInterviewCategory2> arrList) {
		daoPracticeInterviewCategory2s = arrList;
		if(mListView2 != null) {
			MyListAdapter2 adapter = new MyListAdapter2(getActivity().getApplicationContext(), daoPracticeInterviewCategory2s);
			mListView2.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			setListViewVisible(2);
		}
	}
	
	public void setAdapter3(ArrayList<DaoPracticeInterviewCategory3> arrList) {
		daoPracticeInterviewCategory3s = arrList;
		if(mListView3 != null) {
			// Clears the boxes from the previous level-3 list so setUnCheck searches only the rows
			// about to be built.
			m_arrCheckBox.clear();
			
			MyListAdapter3 adapter = new MyListAdapter3(getActivity().getApplicationContext(), daoPracticeInterviewCategory3s);
			mListView3.setAdapter(adapter);
			// setListItem must run before notifyDataSetChanged, because getCount counts the built
			// rows; without it the list shows no rows.
			adapter.setListItem();
			adapter.notifyDataSetChanged();
			setListViewVisible(3);
		}
	}
	
	/**
	 * Values other than 1, 2 or 3 change nothing.
	 */
	public void setListViewVisible(int group) {
		if(group == 1) {
			mListView1.setVisibility(View.VISIBLE);
			mListView2.setVisibility(View.GONE);
			mListView3.setVisibility(View.GONE);
		}
		else if(group == 2) {
			mListView1.setVisibility(View.GONE);
			mListView2.setVisibility(View.VISIBLE);
			mListView3.setVisibility(View.GONE);
		}
		else if(group == 3) {
			mListView1.setVisibility(View.GONE);
			mListView2.setVisibility(View.GONE);
			mListView3.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Unchecks the first box whose tagged entry has a code equal to strCode. setChecked does not
	 * fire the OnClickListener, so the host is not called back to remove the question again.
	 */
	public void setUnCheck(String strCode) {
		for(int n = 0; n < m_arrCheckBox.size(); n++) {
			CheckBox chkBox = m_arrCheckBox.get(n);
			DaoPracticeInterviewCategory3 category3 = (DaoPracticeInterviewCategory3) chkBox.getTag();
			if(category3.getCode().equals(strCode)) {
				chkBox.setChecked(false);
				break;
			}
		}
	}
	
    /**
     * Level-1 adapter: the row id is the position, getItem returns the type name, and each row
     * shows that name.
     */
    public class MyListAdapter1 extends BaseAdapter {

        Context context;
        ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory;
        LayoutInflater inflater;

        public MyListAdapter1(Context context, ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory) {

            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.listPracticeInterviewCategory = listPracticeInterviewCategory;

        }

        @Override
        public int getCount() {
            return listPracticeInterviewCategory.size();
        }

        @Override
        public Object getItem(int position) {
            return listPracticeInterviewCategory.get(position).getTypeName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates one only when convertView is
            // null.
            if(convertView == null) {
                convertView = inflater.inflate(
                        R.layout.listitem_practice_interview_step1_2, parent, false);
            }

            TextView txtItem = (TextView)convertView.findViewById(R.id.txtTypeName);
            txtItem.setText(listPracticeInterviewCategory.get(position).getTypeName());

            return convertView;
        }

    }
    
    /**
     * Level-2 adapter, with the same behaviour and row layout as level 1.
     */
    public class MyListAdapter2 extends BaseAdapter {

        Context context;
        ArrayList<DaoPracticeInterviewCategory2> listPracticeInterviewCategory2;
        LayoutInflater inflater;

        public MyListAdapter2(Context context, ArrayList<DaoPracticeInterviewCategory2> listPracticeInterviewCategory2) {

            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.listPracticeInterviewCategory2 = listPracticeInterviewCategory2;
        }

        @Override
        public int getCount() {
            return listPracticeInterviewCategory2.size();
        }

        @Override
        public Object getItem(int position) {
            return listPracticeInterviewCategory2.get(position).getTypeName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = inflater.inflate(
                        R.layout.listitem_practice_interview_step1_2, parent, false);
            }
            TextView txtItem = (TextView)convertView.findViewById(R.id.txtTypeName);
            txtItem.setText(listPracticeInterviewCategory2.get(position).getTypeName());

            return convertView;
        }
    }
    
    /**
     * Level-3 adapter that builds every row in advance and hands back the stored views. Checkbox
     * state therefore survives scrolling, because getView ignores convertView. The count comes
     * from the built rows, so it is 0 until setListItem runs.
     */
    public class MyListAdapter3 extends BaseAdapter {
        Context context;
        ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory3;
        protected ArrayList<View> m_ListView = new ArrayList<View>();

        public MyListAdapter3(Context context, ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory3) {
            this.context = context;
            this.listPracticeInterviewCategory3 = listPracticeInterviewCategory3;
        }

        @Override
        public int getCount() {
            return m_ListView.size();
        }

        @Override
        public Object getItem(int position) {
            return listPracticeInterviewCategory3.get(position).getTypeName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            return m_ListView.get(position);
        }

        public void setListItem() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            // Builds the rows in list order, so m_ListView index n belongs to entry n, which is
            // what getView and getItem rely on.
            for(int n = 0; n<listPracticeInterviewCategory3.size(); n++) {
                View view = inflater.inflate(
                        R.layout.listitem_practice_interview_step1_3, null);

                TextView txtTitle = (TextView) view.findViewById(R.id.txtTypeName);
                CheckBox cbCheck = (CheckBox) view.findViewById(R.id.chkBox);
                cbCheck.setTag(listPracticeInterviewCategory3.get(n));
                // Registers the box in the fragment-wide list so setUnCheck can find it later by
                // code.
                m_arrCheckBox.add(cbCheck);
                
                DaoPracticeInterviewCategory3 dao = listPracticeInterviewCategory3.get(n);
                // Pre-checks the row when any entry in the host's check list has the same code.
                // The host list is fetched again for each row.
                ArrayList<DaoPracticeInterviewCategory3> arrCheck = rootActivity.getCheckList();
                for(int m = 0; m < arrCheck.size(); m++) {
                	DaoPracticeInterviewCategory3 dao2 = arrCheck.get(m);
                	if(dao.getCode().equals(dao2.getCode()))
                		cbCheck.setChecked(true);
                }

                txtTitle.setText(listPracticeInterviewCategory3.get(n).getTypeName());
                
                cbCheck.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CheckBox ckBox = (CheckBox)v;
						// The click listener runs after the box toggles, so isChecked gives the
						// new state.
						if(ckBox.isChecked()) {
							boolean bCheck = rootActivity.addQuestionFromTab2_2((DaoPracticeInterviewCategory3)ckBox.getTag());
							// When the host returns false, the add was refused and the box is
							// reverted to unchecked.
							if(!bCheck)
								ckBox.setChecked(false);
						}
						else {
							DaoPracticeInterviewCategory3 dao = (DaoPracticeInterviewCategory3)ckBox.getTag();
							// Unchecking removes the question by the tagged entry's code.
							rootActivity.removeQuestionFromTab2(dao.getCode());
						}
					}
				});
                
                m_ListView.add(view);
            }
        }
    }
}
