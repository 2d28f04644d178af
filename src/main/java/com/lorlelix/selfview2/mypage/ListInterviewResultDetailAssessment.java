/*
 * Lists the assessments attached to an interview result. Each row shows a name and, when present,
 * a registration date. The list and an answer-set sequence both come from the launching Intent.
 * Tapping a row opens WebDirectAssessment with that answer-set sequence and the tapped
 * assessment's user sequence. Both the adapter and the click listener index the same list received
 * in onCreate, so row positions map directly to list entries.
 */
package com.lorlelix.selfview2.mypage;

import android.content.Context;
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

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.WebDirectAssessment;
import com.lorlelix.selfview2.dao.DaoAssessment;
import com.lorlelix.util.BaseActivity;

import java.util.ArrayList;

public class ListInterviewResultDetailAssessment extends BaseActivity {

	private ArrayList<DaoAssessment> alDaoAssessments = null;
	private String answersetseq;

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_interviewresult_detail_assessment);

		 //뒤로가기
		 ((ImageButton)findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
			 public void onClick(View v) {
				 finish();
			 }
		 } );
    	ListView lView = (ListView)findViewById(R.id.listAssessment);

		Intent intent = getIntent();
		// The extra is cast straight to ArrayList<DaoAssessment>, so the caller must put a
		// serializable list of that type under the "Assessment" key.
		alDaoAssessments = (ArrayList<DaoAssessment>) intent.getSerializableExtra("Assessment");
		this.answersetseq = intent.getStringExtra("answersetseq");

		MyListAdapter adapter = new MyListAdapter(alDaoAssessments);
		lView.setAdapter(adapter);
		lView.setOnItemClickListener(mItemClickListener);
	    }

	/**
	 * Sends the stored answersetseq, together with the tapped row's user sequence as "seq", to the
	 * web assessment screen.
	 */
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent intent = new Intent (ListInterviewResultDetailAssessment.this, WebDirectAssessment.class);
			intent.putExtra("answersetseq", answersetseq);
			intent.putExtra("seq", alDaoAssessments.get(position).getUserseq());
        	startActivity(intent);
	    }
	    };

	/**
	 * A plain BaseAdapter over the assessment list; getItem returns the row's name rather than the
	 * DaoAssessment object.
	 */
	private class MyListAdapter extends BaseAdapter {
    	LayoutInflater inflater = null;
    	ArrayList<DaoAssessment> alDaoAssessments;

    	public MyListAdapter(ArrayList<DaoAssessment> alDaoAssessments) {
    		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		this.alDaoAssessments = alDaoAssessments;
    	}

        @Override public int getCount() { return alDaoAssessments.size(); }
        @Override public Object getItem(int position) {
	    	return alDaoAssessments.get(position).getName();
        }
        @Override public long getItemId(int position) {
        	return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled row views are reused, so every branch below must set both text fields'
			// state to avoid stale values.
			if(convertView == null) {
        		convertView  = inflater.inflate(R.layout.listitem_interviewresult_detail_assessment, parent, false);
        	}

			TextView txtName = (TextView)convertView.findViewById(R.id.txtName);
        	TextView txtDate = (TextView)convertView.findViewById(R.id.txtDate);

			txtName.setText(alDaoAssessments.get(position).getName());
			// An empty date is hidden with INVISIBLE rather than GONE, so the row keeps its layout
			// space.
			if(alDaoAssessments.get(position).getRegdate().length() > 0) {
				txtDate.setVisibility(View.VISIBLE);
				txtDate.setText(alDaoAssessments.get(position).getRegdate());
			} else txtDate.setVisibility(View.INVISIBLE);

			return convertView;
        }
    }
}
