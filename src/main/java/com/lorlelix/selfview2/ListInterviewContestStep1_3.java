/*
 * Shows a list of interview questions passed in by the previous screen and lets the user tick them
 * into a selection list shared on the application object, up to the maximum count from
 * LocalDataStore. The adapter's checkbox click handler adds or removes items in that shared list,
 * then recolours and updates the selected-count label that onCreate first fills in. Each time a
 * row is drawn, its checkbox is rebuilt from the shared list, so redrawing the list undoes any
 * tick that went past the limit. Next opens Preview with the subject only when at least one
 * question is selected.
 */
package com.lorlelix.selfview2;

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

import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoRecommendedInterview;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ListInterviewContestStep1_3 extends BaseActivity {
	static final int LOAD_RECOMMENDED_INTERVIEW_LIST = 100;
	static final int LOAD_RECOMMENDED_INTERVIEW_DETAIL = 101;
	int MODE = 0;

	ListView listPracticeInterviewStep1_2;

	ArrayList<DaoRecommendedInterview> mDaoRecommendedInterviews;

	String s_subject;

	ProgressDialog progressDialog;

	int m_nPosition;

	ArrayList<NameValuePair> postParameters;

	ArrayList<DaoPracticeInterviewCategory3> m_arListPracticeInterviewCategory2s;
	TextView txtSelectedCount;
	SelfviewApplication application;
	ArrayList<DaoPracticeInterviewCategory3> arListselectedQuestions;
	int selectedQuestionsSize;
	LocalDataStore localDataStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_interviewcontest_step1_3);
		application = (SelfviewApplication) getApplicationContext();
		localDataStore = LocalDataStore.getInstance(this);
		TextView txtMax = (TextView) findViewById(R.id.txtMax);
		txtMax.setText("" + localDataStore.getMaxCount());
		Intent i = getIntent();
		s_subject = i.getStringExtra("subject");
		// The question list comes in as a Serializable extra and is shown as given; the adapter
		// reads from it by row position.
		m_arListPracticeInterviewCategory2s = (ArrayList<DaoPracticeInterviewCategory3>) i
				.getSerializableExtra("list");

		listPracticeInterviewStep1_2 = (ListView) findViewById(R.id.list);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// The selection list is held on the application object, so it outlives this activity and
		// changes made here are seen by any screen that reads that field.
		arListselectedQuestions = application.SelectedarListDaoPracticeInterviewCategory3s;
		selectedQuestionsSize = arListselectedQuestions.size();

		MyListAdapter mAdapter = new MyListAdapter(this,
				m_arListPracticeInterviewCategory2s);
		listPracticeInterviewStep1_2.setAdapter(mAdapter);
		listPracticeInterviewStep1_2.setOnItemClickListener(mItemClickListener);

		progressDialog.dismiss();
		txtSelectedCount = (TextView) findViewById(R.id.txtSelectedCount);
		txtSelectedCount.setText("" + selectedQuestionsSize);
		// The count turns red exactly at the limit and blue below it; the click handler repeats
		// this same rule after every change.
		if (selectedQuestionsSize == localDataStore.getMaxCount()) {
			txtSelectedCount.setTextColor(Color.RED);
		} else {
			txtSelectedCount.setTextColor(Color.parseColor("#1D73FF"));
		}

		// 뒤로가기
		ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageButton btnNext = (ImageButton) findViewById(R.id.next_btn);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count here is kept up to date by the checkbox handler, so Next opens Preview
				// only when the shared list is not empty and otherwise shows an alert asking for
				// at least one question.
				if (selectedQuestionsSize > 0) {
					Intent i = new Intent(ListInterviewContestStep1_3.this,
							Preview.class);
					i.putExtra("subject", s_subject);
					startActivity(i);
				} else {
					Dialog("1개 이상의 질문을 선택해주세요.");
				}

			}

		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * A row tap only records the position; selection itself happens through each row's checkbox.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long l_position) {
			m_nPosition = position;
		}
	};

	/**
	 * Shows a notification alert with the given message and one close button that cancels it.
	 */
	private void Dialog(String msg){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				ListInterviewContestStep1_3.this);
		alertDialog.setTitle(getString(R.string.notifications));
		alertDialog
				.setMessage(msg)
				.setNegativeButton(getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = alertDialog.create();
		alert.show();
	}
	/**
	 * Adapter over the passed question list, where each row's checkbox writes to the shared
	 * selection list and each redraw reads it back.
	 */
	public class MyListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory3;
		Context context;
		CheckBox checkBox;
		/**
		 * Holds the state from the last checked-change event; the click handler uses it to tell
		 * whether the tap ticked or unticked the box.
		 */
		boolean isChecked2;

		public MyListAdapter(Context _context,
				ArrayList<DaoPracticeInterviewCategory3> _listPracticeInterviewCategory2) {
			inflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			context = _context;
			listPracticeInterviewCategory3 = _listPracticeInterviewCategory2;
		}

		@Override
		public int getCount() {
			return listPracticeInterviewCategory3.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the type name string rather than the item object.
			return listPracticeInterviewCategory3.get(arg0)
					.getTypeName();
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int arg0, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listitem_practice_interview_step1_3, parent,
						false);
			}

			final TextView type = (TextView) convertView.findViewById(R.id.txtTypeName);
			checkBox = (CheckBox) convertView.findViewById(R.id.chkBox);
			type.setText(listPracticeInterviewCategory3
					.get(arg0).getTypeName());
			// The checked-change listener runs while the click toggles the box, before the click
			// listener, so isChecked2 already holds the new state when onClick reads it.
			checkBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							isChecked2 = isChecked;
						}
					});
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log2.i("checkBox isChecked:" + isChecked2);
					if (isChecked2 == false) {
						// On untick, only the first shared entry whose code matches this row is
						// removed; if no entry matches, the list is left unchanged.
						final DaoPracticeInterviewCategory3 category3 = listPracticeInterviewCategory3.get(arg0);
						final int SIZE = application.SelectedarListDaoPracticeInterviewCategory3s
								.size();
						for (int i = 0; i < SIZE; i++) {
							if (category3
									.getCode()
									.equals(
											application.SelectedarListDaoPracticeInterviewCategory3s
													.get(i).getCode())) {
								application.SelectedarListDaoPracticeInterviewCategory3s
										.remove(i);
								break;
							}
						}
					
						selectedQuestionsSize = application.SelectedarListDaoPracticeInterviewCategory3s
								.size();
					} else {
						// Adds only while below the limit: with a maximum of 5 and 4 selected, 4
						// <= 4 lets the add go through and the count becomes 5.
						if (selectedQuestionsSize <= localDataStore.getMaxCount() - 1) {
							final DaoPracticeInterviewCategory3 category3 = listPracticeInterviewCategory3.get(arg0);
							application.SelectedarListDaoPracticeInterviewCategory3s
									.add(category3);
							selectedQuestionsSize = application.SelectedarListDaoPracticeInterviewCategory3s
									.size();
						} else {
							// At the limit nothing is added; notifyDataSetChanged redraws the
							// rows, and getView then unticks this box because its code is not in
							// the shared list.
							String msg = String.format(getString(R.string.InterviewContest_Participation3_Content1), localDataStore.getMaxCount());
							Dialog(msg);
							notifyDataSetChanged();
						}
					}
					
					if(selectedQuestionsSize==localDataStore.getMaxCount()){
						txtSelectedCount.setTextColor(Color.RED);
					}else{
						txtSelectedCount.setTextColor(Color.parseColor("#1D73FF"));
					}
					txtSelectedCount.setText("" + selectedQuestionsSize);
				}
			});
			Log2.i("selectedQuestionsSize:" + selectedQuestionsSize);
			// Rows are reset, then restored from the shared selection when something is selected.
			checkBox.setEnabled(true);
			type.setTextColor(Color.parseColor("#000000"));
			checkBox.setChecked(false);
			// When nothing is selected, the reset state above is final and the shared list is not
			// scanned.
			if (selectedQuestionsSize > 0) {
				arListselectedQuestions = application.SelectedarListDaoPracticeInterviewCategory3s;
				// The count is read again from the shared list so it matches what the loop below
				// scans.
				selectedQuestionsSize = arListselectedQuestions.size();
				boolean isChecked = false;
				boolean isAdmin=false;
				// A row counts as selected if any shared entry has the same code; when several
				// match, the last match decides isAdmin.
				for (int i = 0; i < selectedQuestionsSize; i++) {
					if (arListselectedQuestions.get(i).getCode()
							.equals(listPracticeInterviewCategory3.get(arg0)
											.getCode())) {
						if(arListselectedQuestions.get(i).isAdmin()){
							isChecked = true;
							isAdmin=true;
						}else{
							isChecked = true;
							isAdmin=false;
						}
					}
				}
				if (isChecked == true) {
					checkBox.setChecked(true);
					if(checkBox.isChecked()){
						// Admin-marked selections are disabled and greyed out, so the user cannot
						// untick them from this screen.
						if(isAdmin){
							checkBox.setEnabled(false);
							type.setTextColor(Color.parseColor("#808080"));
						}else{
							checkBox.setEnabled(true);
							type.setTextColor(Color.parseColor("#000000"));
						}
					}
				} else {
					checkBox.setChecked(false);
					checkBox.setEnabled(true);
					type.setTextColor(Color.parseColor("#000000"));
				}
			}
			return convertView;
		}
	}

}
