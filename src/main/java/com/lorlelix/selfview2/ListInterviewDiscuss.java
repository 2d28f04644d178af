/*
 * Lists discussion questions for a category code passed in as the "code" extra; the list is read
 * from the local database only when the stored school type is "college" and the code is "toron".
 * In every other case the list stays null and the adapter reports zero rows. Tapping a row opens
 * DiscussInterviewDetail with that row's position.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.dao.DaoRecommendedInterview;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class ListInterviewDiscuss extends BaseActivity {
	static final int LOAD_RECOMMENDED_INTERVIEW_LIST = 100;
	static final int LOAD_RECOMMENDED_INTERVIEW_DETAIL = 101;
	int MODE = 0;

	ListView listPracticeInterviewStep1_2;

	ArrayList<DaoRecommendedInterview> mDaoRecommendedInterviews;

	String category1code;

	ProgressDialog progressDialog;

	int m_nPosition;

	ArrayList<NameValuePair> postParameters;

	LocalDataStore localDataStore;

	ArrayList<DaoInterviewDiscuss> m_arListPracticeInterviewCategory2s;
	SelfviewDBManager selfviewDBManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_discuss);
		localDataStore = LocalDataStore.getInstance(this);
		selfviewDBManager = new SelfviewDBManager(this);
		Intent i = getIntent();
		category1code = i.getStringExtra("code");

		listPracticeInterviewStep1_2 = (ListView) findViewById(R.id.list);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// Only the "college" branch loads anything; for "hs" and "chs" the list field keeps its
		// default null.
		if (localDataStore.getSchoolType().equals("college")) {
			if (category1code.equals("toron")) {
				m_arListPracticeInterviewCategory2s = new ArrayList<DaoInterviewDiscuss>();
				// The database fetch runs on the main thread, so the progress dialog is shown and
				// dismissed within this one onCreate call.
				m_arListPracticeInterviewCategory2s = selfviewDBManager
						.fetchAllInterviewDiscussQuestionData();
			}

		} else if (localDataStore.getSchoolType().equals("hs")) {

		} else if (localDataStore.getSchoolType().equals("chs")) {

		}

		MyListAdapter mAdapter = new MyListAdapter(this,
				m_arListPracticeInterviewCategory2s);
		listPracticeInterviewStep1_2.setAdapter(mAdapter);
		// The adapter keeps the same list reference, possibly null, and getCount guards the null
		// case.
		listPracticeInterviewStep1_2.setOnItemClickListener(mItemClickListener);
		progressDialog.dismiss();
		// 뒤로가기
		ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long l_position) {
			m_nPosition = position;
			Intent intent = new Intent(ListInterviewDiscuss.this, DiscussInterviewDetail.class);
			// Only the row index is passed, not the question itself.
			intent.putExtra("position", position);
			startActivity(intent);
		}
	};

	/**
	 * Shows a notification alert with the given message and one close button that cancels it.
	 */
	private void Dialog(String msg) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				ListInterviewDiscuss.this);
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
	 * Adapter showing only each discussion question's title.
	 */
	public class MyListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		ArrayList<DaoInterviewDiscuss> listPracticeInterviewCategory2;
		Context context;

		public MyListAdapter(Context _context,
				ArrayList<DaoInterviewDiscuss> _listPracticeInterviewCategory2) {
			inflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			context = _context;
			listPracticeInterviewCategory2 = _listPracticeInterviewCategory2;
		}

		@Override
		public int getCount() {
			// no list is loaded for other school types or codes
			if (listPracticeInterviewCategory2 == null) {
				return 0;
			}
			return listPracticeInterviewCategory2.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the title string rather than the question object.
			return listPracticeInterviewCategory2.get(arg0).getTitle();
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int arg0, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.listitem_practice_interview_step1_2, parent,
						false);
			}

			TextView type = (TextView) convertView.findViewById(R.id.txtTypeName);

			// getView runs only for positions below getCount, so the list is non-null here.
			type.setText(listPracticeInterviewCategory2.get(arg0).getTitle());

			return convertView;
		}
	}

}
