/*
 * Shows the outcome passed in the isSuccess extra. On success the message is shown and the button
 * row is hidden. On failure the row offers retry, which reopens InterviewUploadLandscape with the
 * same answersetseq; cancel, which just closes; or quit, which stores a start mode in
 * LocalDataStore before closing.
 */
package com.lorlelix.selfview2.landscape;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;

public class InterviewCompleteLandscape extends BaseActivity {
	String answersetseq;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.interviewcomplete_landscape);
		
		// A missing extra counts as failure, so the retry, cancel and quit buttons appear.
		boolean isSuccess = getIntent().getBooleanExtra("isSuccess", false);
		// Kept in a field so the retry listener can pass it on; it is null if the caller sent
		// none.
		answersetseq = getIntent().getStringExtra("answersetseq");
		
		TextView txtResult = (TextView)findViewById(R.id.txtResult);
		LinearLayout linearBtn = (LinearLayout)findViewById(R.id.linearBtn);
		
		Button btnRetry = (Button)findViewById(R.id.btnRetry);
		Button btnCancel = (Button)findViewById(R.id.btnCancel);
		Button btnQuit = (Button)findViewById(R.id.btnQuit);
		
		btnRetry.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InterviewCompleteLandscape.this, InterviewUploadLandscape.class);
				intent.putExtra("answersetseq", answersetseq);
				startActivity(intent);
				// Finishing after starting the upload screen keeps back navigation from returning
				// to this result.
				finish();
			}
		});
		
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnQuit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LocalDataStore lstore = LocalDataStore.getInstance(InterviewCompleteLandscape.this);
				// Records this start mode in the shared store before closing; this screen never
				// reads it back itself.
				lstore.setStartMode( "INTERVIEW_RECORDING_RESULT" );
				finish();
			}
		});
		
		if(isSuccess){
			txtResult.setText(getString(R.string.InterviewRecordLandscape_Complete_Content));
			// INVISIBLE rather than GONE hides all three buttons but keeps the row's space in the
			// layout.
			linearBtn.setVisibility(View.INVISIBLE);
		}
		else{
			txtResult.setText(getString(R.string.InterviewRecordLandscape_Complete_Content2));
			linearBtn.setVisibility(View.VISIBLE);
		}
	}
}
