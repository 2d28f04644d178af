/*
 * Activity that shows the question list from the "list" extra as flash cards: one face of the
 * ViewAnimator holds the subject and the other holds the memo text or a placeholder. The previous
 * and next buttons move currentIndex within the list and refresh both faces through setQuestion;
 * if the answer face was showing, they also flip back to the question face. Tapping the card flips
 * it. bFront tracks which face is visible so these flips stay in step.
 */
package com.lorlelix.selfview2.interviewroom;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.util.AnimationFactory;

import java.util.ArrayList;

public class TabAnswerReadFragment extends Activity {
	private ArrayList<DaoInterviewClassroomQuestion2> alInterviewClassroomQuestion;
	private int currentIndex = 0;
	/**
	 * The list size at creation, used by the counter and as the bound for next.
	 */
	private int maxIndex = 0;
	
	private ViewAnimator viewAnimator = null;
	private TextView txtQuestionCount = null;
	private TextView txtQuestion = null;
	private TextView txtAnswer = null;
	
	/**
	 * True while the question face is showing; every flip toggles it.
	 */
	private boolean bFront = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interviewroom_detail_answerread_fragment);
		
		alInterviewClassroomQuestion = (ArrayList<DaoInterviewClassroomQuestion2>)getIntent().getSerializableExtra("list");

		
		Button btn = (Button)findViewById( R.id.back_btn );
		btn.setOnClickListener( new View.OnClickListener()
		{
			public void onClick(View view)
			{
				finish();
			}
		});

		txtQuestionCount = (TextView)findViewById( R.id.question_count );
		txtQuestion = (TextView)findViewById( R.id.flipText1 );
		txtAnswer = (TextView)findViewById( R.id.flipText2 );

		ImageButton imgbtn = (ImageButton)findViewById( R.id.prev_question );
		imgbtn.setOnClickListener( onClick );
		imgbtn = (ImageButton)findViewById( R.id.next_question );
		imgbtn.setOnClickListener( onClick );
		
		viewAnimator = (ViewAnimator)findViewById( R.id.viewFlipper );
		viewAnimator.setOnClickListener( onClick );

		
		currentIndex = 0;
		maxIndex = alInterviewClassroomQuestion.size();
		bFront = true;
		setQuestion();
	}
	
	private void setQuestion()
	{
		// Guards an index past the end; with an empty list nothing is filled in and the counter
		// keeps its layout text.
		if( currentIndex >= alInterviewClassroomQuestion.size() )
			return;
		
		DaoInterviewClassroomQuestion2 question = alInterviewClassroomQuestion.get( currentIndex );
		
		// The counter is one-based: index 2 of 5 questions reads "3/5".
		txtQuestionCount.setText( String.format( "%d/%d", currentIndex+1, maxIndex ) );
		
		String str = question.getSubject();
		txtQuestion.setText( str );
		
		str = question.getMemotext();
		if( str != null && str.length() > 0 )
			txtAnswer.setText( str );
		else
			txtAnswer.setText( getString(R.string.interviewroom_detail_answerdesc) );
	}

	private View.OnClickListener onClick = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			switch( v.getId() )
			{
				case R.id.prev_question:
				{
					// At the first question, previous does nothing.
					if( currentIndex == 0 )
						;
					else
					{
						currentIndex--;
						setQuestion();
						
						// Both faces are refilled before the flip, so the flip lands on the new
						// question's subject.
						if( bFront == false )
						{
							AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
							bFront = !bFront;
						}
					}
					break;
				}
				case R.id.next_question:
				{
					// With 5 questions, next stops once currentIndex reaches 4.
					if( currentIndex < maxIndex-1 )
					{
						currentIndex++;
						setQuestion();
						
						if( bFront == false )
						{
							AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
							bFront = !bFront;
						}
					}
					break;
				}
				case R.id.viewFlipper:
				{
					AnimationFactory.flipTransition(viewAnimator, AnimationFactory.FlipDirection.LEFT_RIGHT);
					bFront = !bFront;
					break;
				}
			}
		}
	};
}
