/*
 * Lets the user drill through three levels of stock interview question categories and tick
 * questions to add, working with the AddQuestion activity. Only one of the three list views is
 * shown at a time. A tap in the first or second list is passed to addQuestionFromTab2 with its
 * level and position, and setAdapter2 or setAdapter3 fills the next list and switches to it. The
 * third list shows one checkbox per question: ticking calls addQuestionFromTab2_2, unticking calls
 * removeQuestionFromTab2, and the activity can untick a box by its code through setUnCheck. The
 * Back button steps one level up.
 */
package com.lorlelix.selfview2.interviewroom.CreateInterviewRoom;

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
     * Set through the constructor or, when still null, in onAttach if the host is an AddQuestion;
     * every list tap and checkbox change goes through it.
     */
    private AddQuestion rootActivity = null;

    private Button btnBack;
    /**
     * These hold the latest lists handed in by the set methods; only the first is read again, when
     * onCreateView runs after setAdapter1 has already been called.
     */
    private ArrayList<DaoPracticeInterviewCategory1> daoPracticeInterviewCategory1s;
    private ArrayList<DaoPracticeInterviewCategory2> daoPracticeInterviewCategory2s;
    private ArrayList<DaoPracticeInterviewCategory3> daoPracticeInterviewCategory3s;

    private ListView mListView1 = null;
    private ListView mListView2 = null;
    private ListView mListView3 = null;

    public QuestTabFragment2(AddQuestion context){
        rootActivity = context;
    }

    public QuestTabFragment2() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (rootActivity == null && context instanceof AddQuestion) {
            rootActivity = (AddQuestion) context;
        }
    }

    public static Fragment newInstance(AddQuestion context) {
        QuestTabFragment2 f = new QuestTabFragment2(context);
        return f;
    }

    private View mCurrentSelectView1 = null;
    private View mCurrentSelectView2 = null;
    private View mCurrentSelectView3 = null;

    /**
     * Holds one entry per checkbox in the third list, in row order, each tagged with its question;
     * setAdapter3 clears it before rebuilding, so setUnCheck only searches the rows now shown.
     */
    private ArrayList<CheckBox> m_arrCheckBox = new ArrayList<CheckBox>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.create_interviewroom_add_question_auto, null);

        mListView1 = (ListView) v.findViewById(R.id.listview_cat1);
        mListView2 = (ListView) v.findViewById(R.id.listview_cat2);
        mListView3 = (ListView) v.findViewById(R.id.listview_cat3);

        mListView1.setOnItemClickListener(onListClick);
        mListView2.setOnItemClickListener(onListClick);
        mListView3.setOnItemClickListener(onListClick);

        // A freshly created view always starts at the first level.
        mListView1.setVisibility(View.VISIBLE);
        mListView2.setVisibility(View.GONE);
        mListView3.setVisibility(View.GONE);

        // Covers first-level data that arrived before the view existed, when setAdapter1 could
        // only store the list.
        if (daoPracticeInterviewCategory1s != null) {
            MyListAdapter1 adapter = new MyListAdapter1(getActivity().getApplicationContext(), daoPracticeInterviewCategory1s);
            mListView1.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // Back steps from the third list to the second, and from the second to the first
        btnBack = (Button)v.findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first list nothing happens here, and setListViewVisible hides the button
                // there anyway.
                if(mListView3.getVisibility() == View.VISIBLE) {
                    setListViewVisible(2);
                } else if(mListView2.getVisibility() == View.VISIBLE) {
                    setListViewVisible(1);
                }
            }
        });

        return v;
    }

    private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Position is the row index in the list being shown. Taps on the third list are
            // ignored here because its rows react through their own checkboxes.
            if (mListView1 == parent) {
                rootActivity.addQuestionFromTab2(1, position);
            } else if (mListView2 == parent) {
                rootActivity.addQuestionFromTab2(2, position);
            }

        }
    };


    /**
     * Shows each first-level category's type name in a recycled row; getItem returns that name
     * rather than the category object.
     */
    public class MyListAdapter1 extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory;

        public MyListAdapter1(Context aContext,
                              ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory2) {
            inflater = (LayoutInflater) aContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = aContext;
            listPracticeInterviewCategory = listPracticeInterviewCategory2;
        }

        @Override
        public int getCount() {
            return this.listPracticeInterviewCategory.size();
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

            View vi = convertView;
            if (convertView == null)
                vi = inflater.inflate(R.layout.listitem_practice_interview_step1_2, parent, false);
            TextView txtCategory = (TextView) vi.findViewById(R.id.txtTypeName);
            txtCategory.setText(listPracticeInterviewCategory.get(position).getTypeName());
            return vi;
        }
    }

    /**
     * Works the same way as MyListAdapter1, but for second-level categories.
     */
    public class MyListAdapter2 extends BaseAdapter {

        LayoutInflater inflater;
        Context context;
        ArrayList<DaoPracticeInterviewCategory2> listPracticeInterviewCategory2;

        public MyListAdapter2(Context aContext,
                              ArrayList<DaoPracticeInterviewCategory2> listPracticeInterviewCategory2) {
            inflater = (LayoutInflater) aContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = aContext;
            this.listPracticeInterviewCategory2 = listPracticeInterviewCategory2;
        }

        @Override
        public int getCount() {
            return this.listPracticeInterviewCategory2.size();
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

            View vi = convertView;
            if (convertView == null)
                vi = inflater.inflate(R.layout.listitem_practice_interview_step1_2, parent, false);
            TextView txtCategory = (TextView) vi.findViewById(R.id.txtTypeName);
            txtCategory.setText(listPracticeInterviewCategory2.get(position).getTypeName());
            return vi;
        }
    }

    /**
     * Unlike the other adapters, this one builds every row view up front in setListItem and
     * returns those views unchanged, never recycling them, so each checkbox keeps its own state
     * and listener. Until setListItem runs the count is zero and the list shows nothing.
     */
    public class MyListAdapter3 extends BaseAdapter {

        Context context;
        ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory3;

        protected ArrayList<View> m_ListView = new ArrayList<View>();

        public MyListAdapter3(Context aContext,
                              ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory2) {
            this.context = aContext;
            listPracticeInterviewCategory3 = listPracticeInterviewCategory2;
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

        /**
         * Must run once after construction, because each call appends another full set of rows; it
         * also needs rootActivity to be set.
         */
        public void setListItem() {

            // Layout inflate
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int i=0; i< listPracticeInterviewCategory3.size(); i++) {
                View rowView = inflater.inflate(
                        R.layout.listitem_practice_interview_step1_3, null);
                TextView txtTypeName = (TextView) rowView
                        .findViewById(R.id.txtTypeName);
                CheckBox chkBox = (CheckBox) rowView.findViewById(R.id.chkBox);
                // The tag links the box to its question, which the click listener and setUnCheck
                // read back.
                chkBox.setTag(listPracticeInterviewCategory3.get(i));
                m_arrCheckBox.add(chkBox);

                DaoPracticeInterviewCategory3 dao3 = listPracticeInterviewCategory3.get(i);

                // Ticks the box if a question with the same code is already in the activity's
                // chosen list, so returning to this level shows earlier picks; three rows against
                // two chosen questions make six code comparisons.
                ArrayList<DaoPracticeInterviewCategory3> arrCheckList = rootActivity.getCheckList();
                for(int iIndex=0; iIndex < arrCheckList.size(); iIndex++) {
                    DaoPracticeInterviewCategory3 dao3Check = arrCheckList.get(iIndex);
                    if (dao3.getCode().equals(dao3Check.getCode()))
                        chkBox.setChecked(true);
                }

                txtTypeName.setText(listPracticeInterviewCategory3.get(i)
                        .getTypeName());
                chkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CheckBox chk = (CheckBox) v;
                        // The box has already toggled by the time onClick runs. If the activity
                        // declines the add by returning false, the tick is undone; an untick
                        // removes the question by its code.
                        if (chk.isChecked()) {
                            boolean isChecked = rootActivity.addQuestionFromTab2_2(
                                    (DaoPracticeInterviewCategory3) chk
                                            .getTag());
                            if (!isChecked)
                                chk.setChecked(false);

                        } else {
                            DaoPracticeInterviewCategory3 category = (DaoPracticeInterviewCategory3) chk.getTag();
                            rootActivity.removeQuestionFromTab2(category.getCode());
                        }
                    }
                });

                m_ListView.add(rowView);

            }
        }
    }

    /**
     * Stores the list and, only once the view exists, shows it through a new adapter and returns
     * to the first level.
     */
    public void setAdapter1(ArrayList<DaoPracticeInterviewCategory1> arrList) {
        daoPracticeInterviewCategory1s = arrList;

        if(mListView1 != null) {
            MyListAdapter1 adapter = new MyListAdapter1(getActivity().getApplicationContext(), daoPracticeInterviewCategory1s);
            mListView1.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            setListViewVisible(1);
        }
    }

    /**
     * Follows the same pattern for the second level, switching to that list.
     */
    public void setAdapter2(ArrayList<DaoPracticeInterviewCategory2> arrList) {
        daoPracticeInterviewCategory2s = arrList;

        if(mListView2 != null) {
            MyListAdapter2 adapter = new MyListAdapter2(getActivity().getApplicationContext(), daoPracticeInterviewCategory2s);
            mListView2.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            setListViewVisible(2);
        }
    }

    /**
     * Clears the checkbox index before the new rows register theirs, and builds the rows with
     * setListItem before notifying, so the list sees the full count.
     */
    public void setAdapter3(ArrayList<DaoPracticeInterviewCategory3> arrList) {
        daoPracticeInterviewCategory3s = arrList;

        if(mListView3 != null) {
            m_arrCheckBox.clear();
            MyListAdapter3 adapter = new MyListAdapter3(getActivity().getApplicationContext(), daoPracticeInterviewCategory3s);
            mListView3.setAdapter(adapter);

            adapter.setListItem();
            adapter.notifyDataSetChanged();

            setListViewVisible(3);
        }
    }

    /**
     * Needs the views created in onCreateView. Level 1 hides Back because there is nothing above
     * it; values other than 1, 2 or 3 change nothing.
     */
    public void setListViewVisible(int category) {
        if(category == 1) {
            mListView1.setVisibility(View.VISIBLE);
            mListView2.setVisibility(View.GONE);
            mListView3.setVisibility(View.GONE);

            btnBack.setVisibility(View.INVISIBLE);
        } else if(category == 2) {
            mListView1.setVisibility(View.GONE);
            mListView2.setVisibility(View.VISIBLE);
            mListView3.setVisibility(View.GONE);

            btnBack.setVisibility(View.VISIBLE);
        } else if(category == 3) {
            mListView1.setVisibility(View.GONE);
            mListView2.setVisibility(View.GONE);
            mListView3.setVisibility(View.VISIBLE);

            btnBack.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Stops at the first box whose question code matches; a code not in the current third-level
     * list changes nothing. setChecked does not fire the click listener, so the activity is not
     * called back.
     */
    public void setUnCheck(String code) {
        for(int iIndex=0; iIndex < m_arrCheckBox.size(); iIndex++) {
            DaoPracticeInterviewCategory3 dao = (DaoPracticeInterviewCategory3)m_arrCheckBox.get(iIndex).getTag();
            if(dao.getCode().equals(code)) {
                m_arrCheckBox.get(iIndex).setChecked(false);
                return;
            }
        }
    }
}
