/*
 * Lets the user type a question, pick a waiting time and a recording time from dialogs, and pass
 * all three to the host AddQuestion activity. Each time button keeps its current value in seconds
 * as an Integer tag, with defaults set when the view is built. A dialog choice overwrites both the
 * button's label and its tag, and the Add button reads the two tags back before calling the host.
 */
package com.lorlelix.selfview2.projectmanagement.add;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;

public class QuestTabFragment1 extends Fragment {
	/**
	 * Receiver of added questions: set by the one-argument constructor, or by onAttach when the
	 * context is an AddQuestion.
	 */
	private AddQuestion rootActivity = null;
		
	public QuestTabFragment1() {
	}
	
	public QuestTabFragment1(AddQuestion parent) {
		rootActivity = parent;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fills the reference only when it is still null, so a parent passed through newInstance
		// wins over the attaching context.
		if (rootActivity == null && context instanceof AddQuestion) {
			rootActivity = (AddQuestion) context;
		}
	}
	
	public static Fragment newInstance(AddQuestion parent) {
		QuestTabFragment1 f = new QuestTabFragment1(parent);
		return f;
	}

	private EditText m_CustomQuestion = null;
	private Button m_btnWaitTime = null;
	private Button m_btnRecordTime = null;
	private Button m_btnAdd = null;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.create_interviewroom_add_question_manual, null);
		
		m_CustomQuestion = (EditText) rootView.findViewById(R.id.edtQuestion);
		m_btnWaitTime = (Button) rootView.findViewById(R.id.btnWaitingTime);
		m_btnRecordTime = (Button) rootView.findViewById(R.id.btnRecordingTime);
		m_btnAdd = (Button) rootView.findViewById(R.id.btnAdd);
		
		m_btnWaitTime.setOnClickListener(onClick);
		m_btnRecordTime.setOnClickListener(onClick);
		m_btnAdd.setOnClickListener(onClick);
		
		// The tags hold seconds as Integer, and the Add handler casts them back, so they must stay
		// Integer; the defaults 3 and 30 match the first entry of each dialog list.
		Integer tag = 3;
		m_btnWaitTime.setTag(tag);
		tag = 30;
		m_btnRecordTime.setTag(tag);
		
		return rootView;
	}

	private View.OnClickListener onClick = new View.OnClickListener() {	
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.btnWaitingTime) {
				createDialog(1);
			}
			else if (id == R.id.btnRecordingTime) {
				createDialog(2);
			}
			else if (id == R.id.btnAdd) {
				String strTemp = m_CustomQuestion.getText().toString();
				// An empty field adds nothing; the text is not trimmed, so whitespace-only input
				// is still passed on.
				if(strTemp != null && strTemp.length() > 0) {
					Integer waitTime = (Integer)m_btnWaitTime.getTag();
					Integer recordTime = (Integer)m_btnRecordTime.getTag();
					rootActivity.addQuestionFromTab1(waitTime, recordTime, strTemp);
					// Only the text is cleared, so the next question keeps the last chosen times.
					m_CustomQuestion.setText("");
				}
			}
		}
	};
	
	/**
	 * Labels of the dialog being shown; kept in a field so the item listener can copy the chosen
	 * label onto the button.
	 */
	private CharSequence[] items;		// item list
	
	/**
	 * Mode 1 edits the waiting time and mode 2 the recording time.
	 */
	private void createDialog(final int mode) {
	    String strTitle = null;

	    String unit = getString(R.string.Recording2_Second);
	    if(mode == 1) {
	    	strTitle = getString(R.string.InterviewPractice_CreateQuestion_Content4);
	    	items = new CharSequence[]{"3"+unit, "5"+unit, "10"+unit, "15"+unit, "20"+unit, "30"+unit, "40"+unit, "50"+unit, "60"+unit};
	    }
	    else if(mode == 2) {
	    	strTitle = getString(R.string.InterviewPractice_CreateQuestion_Content5);
	    	items = new CharSequence[]{"30"+unit, "40"+unit, "50"+unit, "60"+unit, "90"+unit, "120"+unit};
	    }
	    
    	 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		 builder.setTitle(strTitle);
    	 builder.setItems(items, new DialogInterface.OnClickListener() {	// set item.
    		 @Override
    		 public void onClick(DialogInterface dialog, int item) {
    			 // These arrays run parallel to the label lists, so an item index maps to seconds:
    			 // choosing the third waiting entry (item 2) sets the label "10"+unit and the tag
    			 // 10. Their order must match the item arrays.
    			 Integer[] timeWait = {3,5,10,15,20,30,40,50,60};
    			 Integer[] timeRecord = {30,40,50,60,90,120};
    			 if(mode == 1) {
    				 m_btnWaitTime.setText(items[item]);
    				 m_btnWaitTime.setTag(timeWait[item]);
    			 }
    			 else if(mode == 2) {
    				 m_btnRecordTime.setText(items[item]);
    				 m_btnRecordTime.setTag(timeRecord[item]);
    			 }
    		 }
		 })
    	 .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
    		 @Override
    		 public void onClick(DialogInterface dialog, int id) {
    			 // Closing leaves the button's label and tag unchanged.
    			 dialog.cancel();
    		 }
    	 });
		 AlertDialog alert = builder.create();	// 빌더를 AlertDialog에 인플레이팅.
		 alert.show();							// show.
	}

}
