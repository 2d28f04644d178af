/*
 * Shows a checkbox list of third-level practice interview categories and keeps the user's picks in
 * a selection list held on the application object, which outlives this activity. The rows come
 * from the application's category list. The adapter's getView rebuilds each row's check and
 * enabled state from the selection list, and each checkbox click adds or removes one entry and
 * refreshes the count label. The field selectedQuestionsSize tracks the selection's size and is
 * compared with the store's maximum, both to refuse new picks and to turn the label red when full.
 * The next button opens the following step only when something is selected.
 */
package com.lorlelix.selfview2.practice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoRecommendedInterview;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Description : 선택한 면접 리스트 (각각의 면접 카테고리 3레벨로 카테고리 갖는 어댑터 뷰)
 */
public class ListPracticeInterviewStep1_3 extends Activity {
    LocalDataStore localDataStore;
    SelfviewApplication application;
    SelfviewDBManager selfviewDBManager;
    ListView listPracticeInterviewStep1_2;
    ArrayList<DaoPracticeInterviewCategory3> m_arListPracticeInterviewCategory2s;
    int m_nPosition;
    ProgressDialog progressDialog;
    ArrayList<DaoRecommendedInterview> mDaoRecommendedInterviews;
    ArrayList<NameValuePair> postParameters;
    TextView txtSelectedCount;
    /**
     * Cached size of the application's selection list; each click handler resets it from the list
     * after adding or removing, and getView uses it as its loop bound.
     */
    int selectedQuestionsSize;

    int MODE = 0;

    static final int LOAD_RECOMMENDED_INTERVIEW_LIST = 100;
    static final int LOAD_RECOMMENDED_INTERVIEW_DETAIL = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_practice_interview_step1_3);
        application = (SelfviewApplication) getApplicationContext();

        localDataStore = LocalDataStore.getInstance(this);
        selfviewDBManager = new SelfviewDBManager(this); //DB

        TextView txtMax = (TextView) findViewById(R.id.txtMax);

        txtMax.setText(localDataStore.getMaxCount() + "");

        // The adapter reads from this same list object rather than a copy, so rows always reflect
        // the application's current category list.
        m_arListPracticeInterviewCategory2s = application.arListDaoPracticeInterviewCategory3s;

        listPracticeInterviewStep1_2 = (ListView) findViewById(R.id.list);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        // Read before the adapter is built, because getView depends on this count to decide
        // whether to scan the selection for already-picked rows.
        selectedQuestionsSize = application.SelectedarListDaoPracticeInterviewCategory3s.size(); //선택된 면접 카테고리3 수


        MyListAdapter myListAdapter = new MyListAdapter(this, m_arListPracticeInterviewCategory2s);
        listPracticeInterviewStep1_2.setAdapter(myListAdapter);
        listPracticeInterviewStep1_2.setOnItemClickListener(mItemClickListener);


        progressDialog.dismiss();

        txtSelectedCount = (TextView) findViewById(R.id.txtSelectedCount);
        txtSelectedCount.setText(selectedQuestionsSize + "");
        // Red means the selection has reached the maximum, for example 5 of 5; any smaller count
        // shows blue.
        if (selectedQuestionsSize == localDataStore.getMaxCount()) {
            txtSelectedCount.setTextColor(Color.RED);
        } else {
            txtSelectedCount.setTextColor(Color.BLUE);
        }


        ImageButton backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageButton nextBtn = (ImageButton) findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one category must be picked; with none, a notice dialog opens instead
                // of the next step.
                if (selectedQuestionsSize > 0) {
                    Intent mIntent = new Intent(ListPracticeInterviewStep1_3.this, ListPracticeInterviewStep2.class);
                    startActivity(mIntent);
                } else {
                    Dialog(getString(R.string.InterviewContest_List_Content10));
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    //mItemClickLister LIST 선택시
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long l_position) {
            m_nPosition = position;

        }
    };


    public class MyListAdapter extends BaseAdapter {
        Context context;
        /**
         * Row data shared with the activity's field, so indexes here match the positions passed to
         * getView.
         */
        ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory3;
        LayoutInflater inflater;
        CheckBox checkBox;
        /**
         * Holds the checkbox state last reported by any row's change listener. A click on a
         * CompoundButton toggles it, firing onCheckedChanged, before the click listener runs, so
         * onClick reads the new state here.
         */
        boolean isChecked2;


        public MyListAdapter(Context _context, ArrayList<DaoPracticeInterviewCategory3> _listPracticeInterviewCategory3) {
            inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = _context;
            listPracticeInterviewCategory3 = _listPracticeInterviewCategory3;
        }

        @Override
        public int getCount() {
            return this.listPracticeInterviewCategory3.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the row's type name string, not the category object itself.
            return listPracticeInterviewCategory3.get(position).getTypeName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            // Rows are recycled, so every state set below has to be reset explicitly for each
            // position.
            if (convertView == null) {
                view = inflater.inflate(R.layout.listitem_practice_interview_step1_3, parent, false);
            } else {
                view = convertView;

            }
            TextView txtTypeName = (TextView) view.findViewById(R.id.txtTypeName);
            checkBox = (CheckBox) view.findViewById(R.id.chkBox);
            txtTypeName.setText(listPracticeInterviewCategory3.get(position).getTypeName());

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isChecked2 = isChecked;
                }
            });
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i;
                    Log2.i("checkBox isChecked:" + isChecked2);
                    // A newly checked box adds the row only if one slot remains. For example, with
                    // a maximum of 5 and 4 selected, 4 <= 4 passes and the size becomes 5; with 5
                    // selected the check fails.
                    if (isChecked2) {
                        if (selectedQuestionsSize <= localDataStore.getMaxCount() - 1) {
                            DaoPracticeInterviewCategory3 interviewCategory3;
                            interviewCategory3 = listPracticeInterviewCategory3.get(position);
                            application.SelectedarListDaoPracticeInterviewCategory3s.add(interviewCategory3);
                            selectedQuestionsSize = application.SelectedarListDaoPracticeInterviewCategory3s.size(); //선택된 면접수
                        } else {
                            String maxCount_minus_One = String.format(getString(R.string.InterviewContest_Participation3_Content1), localDataStore.getMaxCount());
                            Dialog(maxCount_minus_One);
                            // Rebinding the rows makes getView uncheck this box again, because its
                            // code was never added to the selection.
                            notifyDataSetChanged();
                        }

                    } else {
                        // Unchecking removes the first selected entry whose code equals this row's
                        // code; entries are matched by code value, not by object identity.
                        DaoPracticeInterviewCategory3 interviewCategory3 = listPracticeInterviewCategory3.get(position);
                        int limit = application.SelectedarListDaoPracticeInterviewCategory3s.size();
                        for (i = 0; i < limit; i++) {
                            if (interviewCategory3.getCode().equals(
                                    application.SelectedarListDaoPracticeInterviewCategory3s.get(i).getCode())) {
                                //equals를 사용해야한다
                                application.SelectedarListDaoPracticeInterviewCategory3s.remove(i);
                                break;
                            }
                        }
                        selectedQuestionsSize = application.SelectedarListDaoPracticeInterviewCategory3s.size();
                    }

                    // Red marks a full selection, the same rule as in onCreate.
                    if (selectedQuestionsSize == localDataStore.getMaxCount()) {
                        txtSelectedCount.setTextColor(Color.RED);
                    } else {
                        txtSelectedCount.setTextColor(Color.BLUE);
                    }

                    txtSelectedCount.setText(selectedQuestionsSize + "");
                }
            });


            // Default state for a recycled row: enabled, black text and unchecked, before the
            // selection list is consulted.
            checkBox.setEnabled(true);
            txtTypeName.setTextColor(Color.parseColor("#000000"));
            checkBox.setChecked(false);
            // With an empty selection the defaults above stand and the scan below is skipped.
            if (selectedQuestionsSize > 0) {
                boolean isChecked = false;
                boolean isAdminPractice = false;
                // One pass records two facts: whether this row's code is in the selection, and
                // whether any selected entry at all reports isAdmin.
                for (int i = 0; i < selectedQuestionsSize; i++) {
                    if (application.SelectedarListDaoPracticeInterviewCategory3s.get(i).getCode().equals(listPracticeInterviewCategory3.get(position).getCode())) {
                        isChecked = true;
                    }
                    if (application.SelectedarListDaoPracticeInterviewCategory3s.get(i).isAdmin()) {
                        isAdminPractice = true;
                    }
                }
                if (isChecked) {
                    // A selected row is locked and grayed whenever any selected entry is an admin
                    // one, not only when this row is; otherwise it stays enabled with black text.
                    if (isAdminPractice) {
                        checkBox.setEnabled(false);
                        txtTypeName.setTextColor(Color.parseColor("#808080"));
                    } else {
                        checkBox.setEnabled(true);
                        txtTypeName.setTextColor(Color.parseColor("#000000"));
                    }
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }


            return view;
        }

    }


    /**
     * Shows a notice with the given message and a single close button that cancels the dialog. It
     * is used both for the empty selection and for the limit message.
     */
    private void Dialog(String Str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(Str)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

}
