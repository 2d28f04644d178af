/*
 * Shows the title and the agree and disagree points of one discussion item, then lets the user
 * pick a side. The item list is read from SelfviewDBManager, and the item is chosen by the
 * "position" intent extra. Either side button stores the position and the choice in
 * LocalDataStore. It also passes the whole list, the position and is_agree to
 * ListPracticeInterviewStep2. The back button only closes the screen.
 */
package com.lorlelix.selfview2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorlelix.selfview2.dao.DaoInterviewDiscuss;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * 찬성, 반대 상세보기
 */
public class DiscussInterviewDetail extends BaseActivity{
	private int position;
	ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
	
	LocalDataStore localDataStore;
	
	ProgressDialog progressDialog;
	ArrayList<DaoInterviewDiscuss> interviewDiscussArrayList;
	SelfviewDBManager selfviewDBManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuss_detail);
		localDataStore = LocalDataStore.getInstance(this);
		selfviewDBManager = new SelfviewDBManager(this);
		// The list is fetched again from the database on every onCreate, and position is used
		// directly as an index into it, so it must lie within the list's bounds.
		interviewDiscussArrayList = selfviewDBManager.fetchAllInterviewDiscussQuestionData(); 
		position = getIntent().getIntExtra("position", -1);
		
		TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
		TextView txtAgree = (TextView) findViewById(R.id.txtAgree);
		TextView txtDisagree = (TextView) findViewById(R.id.txtDisagree);
		
		txtTitle.setText(interviewDiscussArrayList.get(position).getTitle());
		// The second point is optional: when agree2 is blank after trimming, only one bullet is
		// shown. For example, agree1 "A" and agree2 "  " give "○ A", while agree2 "B" gives "○ A"
		// and "○ B" on two lines.
		if(interviewDiscussArrayList.get(position).getAgree2().trim().length()>0){
			txtAgree.setText("○ " + interviewDiscussArrayList.get(position).getAgree1() + "\n○ " + interviewDiscussArrayList.get(position).getAgree2());
		}else{
			txtAgree.setText("○ " + interviewDiscussArrayList.get(position).getAgree1());
		}
		
		if(interviewDiscussArrayList.get(position).getDisagree2().trim().length()>0){
			txtDisagree.setText("○ " + interviewDiscussArrayList.get(position).getDisagree1() + "\n○ " + interviewDiscussArrayList.get(position).getDisagree2());
		}else{
			txtDisagree.setText("○ " + interviewDiscussArrayList.get(position).getDisagree1());
		}
		
		

		ImageButton back_btn = (ImageButton)findViewById(R.id.back_btn);
		Button btnAgree=(Button)findViewById(R.id.btnAgree);
		Button btnDisagree=(Button)findViewById(R.id.btnDisagree);
		
		btnAgree.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The chosen side is kept in two places: LocalDataStore holds it beyond this
				// screen, and the intent extras hand it straight to the next activity.
				localDataStore.setToronPosition(position);
			    localDataStore.setToronAgree(true);
				Intent intent = new Intent(DiscussInterviewDetail.this, ListPracticeInterviewStep2.class);
				// putExtra serializes the whole ArrayList, so every DaoInterviewDiscuss in it must
				// be Serializable for the intent to be sent.
				intent.putExtra("toron", interviewDiscussArrayList);
				intent.putExtra("position", position);
				intent.putExtra("is_agree", true);
				startActivity(intent);
			}
		});
		
		btnDisagree.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				localDataStore.setToronPosition(position);
			    localDataStore.setToronAgree(false);
				Intent intent = new Intent(DiscussInterviewDetail.this, ListPracticeInterviewStep2.class);
				intent.putExtra("toron", interviewDiscussArrayList);
				intent.putExtra("position", position);
				intent.putExtra("is_agree", false);
				startActivity(intent);
			}
		});
		
		back_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
	}
	
}
