/*
 * Lets the user tick up to LocalDataStore's maximum number of questions from the room chosen on
 * the previous screen, then go on to ListPracticeInterviewStep2. The question list and the
 * selection list both live on the application object. This screen reads the question list and
 * edits the selection list in place. selectedQuestionsSize mirrors the selection's size and drives
 * the counter text, its color and the next-button check. Checkbox clicks in MyListAdapter add or
 * remove entries and refresh the counter.
 */
package com.lorlelix.selfview2.interviewroom;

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
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;

import java.util.ArrayList;

public class ListPublicInterviewRoomDetail extends Activity {

    SelfviewDBManager selfviewDBManager;
    SelfviewApplication application;
    ProgressDialog progressDialog;
    ListView listPracticeInterviewStep1_2;

    LocalDataStore localDataStore;

    /**
     * Refers to the application's question list itself, since it is assigned by reference.
     */
    ArrayList<DaoPracticeInterviewCategory3> m_arListPracticeInterviewCategory2s;

    int m_nPosition;
    /**
     * Cached size of the application's selection list. It is refreshed after each add or remove
     * and read by the adapter and the next button.
     */
    int selectedQuestionsSize;
    TextView txtSelectedCount;

    /**
     * Room code from the launch intent, forwarded unchanged to the next step.
     */
    private String roomseq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_public_interviewroom_detail);

        application = (SelfviewApplication) getApplicationContext();
        localDataStore = LocalDataStore.getInstance(this);
        selfviewDBManager = new SelfviewDBManager(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        roomseq = intent.getStringExtra("roomseq");

        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        TextView txtMax = (TextView) findViewById(R.id.txtMax);
        txtTitle.setText(title);
        // Shows the cap that the list screen stored, as the maximum.
        txtMax.setText(""+localDataStore.getMaxCount());

        m_arListPracticeInterviewCategory2s = application.arListDaoPracticeInterviewCategory3s;
        listPracticeInterviewStep1_2 = (ListView) findViewById(R.id.list);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // Read once here. The list screen empties the selection just before launching this screen.
        selectedQuestionsSize = application.SelectedarListDaoPracticeInterviewCategory3s.size();
        ListPublicInterviewRoomDetail.MyListAdapter listAdapter = new ListPublicInterviewRoomDetail.MyListAdapter(ListPublicInterviewRoomDetail.this, m_arListPracticeInterviewCategory2s);
        listPracticeInterviewStep1_2.setAdapter(listAdapter);
        listPracticeInterviewStep1_2.setOnItemClickListener(mItemClickListener);
        progressDialog.dismiss();

        txtSelectedCount = (TextView) findViewById(R.id.txtSelectedCount);
        txtSelectedCount.setText(""+selectedQuestionsSize);

        // Red exactly at the cap, blue otherwise.
        if (selectedQuestionsSize == localDataStore.getMaxCount()) {
            txtSelectedCount.setTextColor(Color.RED);
        } else {
            txtSelectedCount.setTextColor(Color.BLUE);
        }


        ImageButton imgBack = (ImageButton) findViewById(R.id.back_btn);
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ImageButton imgNext = (ImageButton) findViewById(R.id.next_btn);
        imgNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
        // Moving on needs at least one selected question. With zero, a notice is shown and the
        // user stays on this screen.
        if (selectedQuestionsSize > 0) {
            Intent toPage1 = new Intent(ListPublicInterviewRoomDetail.this, ListPracticeInterviewStep2.class);
            // Only roomseq goes into the intent. The selected questions stay on the application
            // object and are not put in the intent.
            toPage1.putExtra("roomseq", roomseq);
            startActivity(toPage1);
        }else{
            Dialog(getString(R.string.InterviewContest_List_Content10));
         }
        }
        });


    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Builds an alert whose Close button only dismisses it. It is used for the empty-selection and
     * over-cap notices.
     */
    private void Dialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(msg)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Records the tapped position only. Selection itself is handled by the checkbox listeners in
     * MyListAdapter.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            m_nPosition = position;
        }
    };

    public class MyListAdapter extends BaseAdapter {
        ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory3;
        LayoutInflater inflater;
        Context context;

        /**
         * Last checked state reported by any row's checkbox, shared across all rows.
         * onCheckedChanged writes it during the toggle, before the click handler of the same tap
         * reads it.
         */
        boolean isChecked2;
        /**
         * Holds the checkbox of the most recently bound row. The listeners capture position rather
         * than this field.
         */
        CheckBox checkBox;

        public MyListAdapter(Context context, ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory2) {
            super();
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.context = context;
            this.listPracticeInterviewCategory3 = listPracticeInterviewCategory2;
        }

        @Override
        public int getCount() {
            return listPracticeInterviewCategory3.size();
        }

        @Override
        public Object getItem(int position) {
            return listPracticeInterviewCategory3.get(position).getTypeName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds a row in three steps: it sets the label, installs fresh listeners for this
         * position, then derives the enabled state, text color and checked state from the
         * selection list.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.listitem_practice_interview_step1_3, parent, false);
            }
            TextView txtTypeName = (TextView) view.findViewById(R.id.txtTypeName);
            checkBox = (CheckBox) view.findViewById(R.id.chkBox);

            txtTypeName.setText(listPracticeInterviewCategory3.get(position).getTypeName());

            // Both listeners are replaced on every bind, so a recycled row acts on its new
            // position.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    isChecked2 = isChecked;
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log2.i("checkBox isChecked:"+isChecked2);
                    // Unchecking removes the first selection entry with the same code. If no entry
                    // matches, nothing is removed.
                    if (!isChecked2) {
                        DaoPracticeInterviewCategory3 _temp = listPracticeInterviewCategory3.get(position);
                        int size = application.SelectedarListDaoPracticeInterviewCategory3s.size();
                        for (int i = 0; i < size; i++) {
                            if (_temp.getCode().equals(application.SelectedarListDaoPracticeInterviewCategory3s.get(i).getCode())) {
                                application.SelectedarListDaoPracticeInterviewCategory3s.remove(i);
                                break;
                            }
                        }
                        selectedQuestionsSize = application.SelectedarListDaoPracticeInterviewCategory3s.size();
                    } else {
                        // Ticking adds the question only while below the cap. For example, with a
                        // cap of 5 and 5 already selected, the tick is refused and a message shows
                        // the cap. notifyDataSetChanged then rebinds the rows, and this row comes
                        // back unticked because its code is not in the selection.
                        if (selectedQuestionsSize < localDataStore.getMaxCount() ) {
                            DaoPracticeInterviewCategory3 _temp = listPracticeInterviewCategory3.get(position);
                            application.SelectedarListDaoPracticeInterviewCategory3s.add(_temp);
                            selectedQuestionsSize = application.SelectedarListDaoPracticeInterviewCategory3s.size();
                        } else {
                            String str = String.format(getString(R.string.InterviewContest_Participation3_Content1), localDataStore.getMaxCount());
                            Dialog(str);
                            notifyDataSetChanged();
                        }
                    }
                    // Recolors the counter after every click, using the same red-at-cap rule as
                    // onCreate.
                    if (selectedQuestionsSize == localDataStore.getMaxCount()) {
                        txtSelectedCount.setTextColor(Color.RED);
                    } else {
                        txtSelectedCount.setTextColor(Color.BLUE);
                    }
                    txtSelectedCount.setText("" + selectedQuestionsSize);
                }
            });

            // Resets the row's state first, because the row may be recycled from another position.
            // These setChecked calls come after the listeners are installed, so a change of state
            // also updates isChecked2.
            checkBox.setEnabled(true);
            txtTypeName.setTextColor(Color.parseColor("#000000"));
            checkBox.setChecked(false);
            // Marks the row checked when its code is in the selection. A matched row is disabled
            // and greyed when any selected entry has isAdmin set. Entries added from the room list
            // always have it false.
            if (selectedQuestionsSize > 0) {
                boolean isSelected = false;
                boolean isPublic = false;
                for (int i = 0; i < selectedQuestionsSize; i++) {
                    if (application.SelectedarListDaoPracticeInterviewCategory3s.get(i).getCode().equals(listPracticeInterviewCategory3.get(position).getCode())) {
                        isSelected = true;
                    }
                    if(application.SelectedarListDaoPracticeInterviewCategory3s.get(i).isAdmin()){
                        isPublic = true;
                    }
                }
                if (isSelected) {
                    if(isPublic){
                        checkBox.setEnabled(false);
                        txtTypeName.setTextColor(Color.parseColor("#808080"));
                    }else{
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
}
