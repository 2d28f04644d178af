/*
 * Lists the questions of an interview classroom in a tab, showing each subject with a Q. or A.
 * prefix above its memo text, or above a placeholder when there is no memo. The list and the
 * InterviewClassroomDetail host arrive through newInstance. When the framework recreates the
 * fragment with the empty constructor, onCreateView takes both from the host activity instead. Row
 * taps, the memo button and the copy button each call back into the host, and only one of the two
 * buttons is visible, chosen by the host's type.
 */
package com.lorlelix.selfview2.interviewroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TabAnswerCountFragment extends Fragment {
	/**
	 * The host activity that receives every click; it stays null until the two-argument
	 * constructor or onCreateView sets it.
	 */
	private InterviewClassroomDetail rootActivity = null;
	
	private ArrayList<DaoInterviewClassroomQuestion2> alInterviewClassroomQuestion = null;
	
	// ################# image load option ################### //
	// ################# image load option ################### //
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		
	    /**
	     * Static and synchronized, so every listener instance shares one record of the URIs
	     * already shown, and each image fades in only on its first display.
	     */
	    static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
	 
	    @Override
	    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	        if (loadedImage != null) {
	            ImageView imageView = (ImageView) view;
	            // Example: the first load of a URI animates over 500 ms and records that URI, and
	            // later loads of the same URI appear without animation.
	            boolean firstDisplay = !displayedImages.contains(imageUri);
	            if (firstDisplay) {
	            	FadeInBitmapDisplayer.animate(imageView, 500);
	                displayedImages.add(imageUri);
	            }
	        }
	    }
	}
	
	public TabAnswerCountFragment() {
	}
	
	/**
	 * Fields set here are lost if the framework recreates the fragment, which is why onCreateView
	 * reads them again from the host.
	 */
	public TabAnswerCountFragment(InterviewClassroomDetail activity, ArrayList<DaoInterviewClassroomQuestion2> arrList) {
		rootActivity = activity;
		alInterviewClassroomQuestion = arrList;
	}
	
	public static Fragment newInstance(InterviewClassroomDetail activity, ArrayList<DaoInterviewClassroomQuestion2> arrList) {
		return new TabAnswerCountFragment(activity, arrList);
	}
	
	// ############### List ################## //
	// ############### List ################## //
	private ListView mListView		= null;
	private AdapterView.OnItemClickListener	onListClick	= new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// The position is the row index and matches the index in the shared list, since
			// getItemId returns it unchanged.
			rootActivity.answerListClick( position );
		}
	};
	
	private class MyListAdapter extends BaseAdapter
	{
		LayoutInflater	inflater;
		Context					context;
		
		public MyListAdapter(Context context)
		{
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}
		
		public int getCount()
		{
			// The row count follows the shared list, so the list must be set before the adapter is
			// attached.
			return alInterviewClassroomQuestion.size();
		}
		
		public Object getItem(int position)
		{
			// Returns the subject string rather than the question object.
			return alInterviewClassroomQuestion.get( position ).getSubject();
		}
		
		public long getItemId(int position)
		{
			return position;
		}
		
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled row when one is given and inflates listitem_question2 only
			// otherwise; both text views are set on every call, so recycled rows never keep stale
			// text.
			if( convertView == null )
			{
				convertView = inflater.inflate(R.layout.listitem_question2, parent, false);
			}
			TextView txtQ = (TextView)convertView.findViewById(R.id.txtQ);
			TextView txtA = (TextView)convertView.findViewById(R.id.txtA);
			
			String str = alInterviewClassroomQuestion.get( position ).getMemotext();
			// A null or empty memo shows the placeholder text instead.
			if( str != null && str.length() > 0 )
				txtA.setText( str );
			else
				txtA.setText( getString(R.string.interviewroom_detail_answerdesc) );
				
			// Types "answer" and "url" get the "Q. " prefix and every other type gets "A. "; for
			// example, a row of type answer with subject Hello reads "Q. Hello".
			if( alInterviewClassroomQuestion.get( position ).getType().equals("answer") ||
					alInterviewClassroomQuestion.get( position ).getType().equals("url") )
				txtQ.setText( "Q. " + alInterviewClassroomQuestion.get( position ).getSubject() );
			else
				txtQ.setText( "A. " + alInterviewClassroomQuestion.get( position ).getSubject() );

			return convertView;
		}
	}
	
	// ############### List ################## //
	// ############### List ################## //

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.interviewroom_detail_answerlist_fragment, null);
		
		// Recreated by the framework: take the activity and its list again.
		if (rootActivity == null && getActivity() instanceof InterviewClassroomDetail) {
			rootActivity = (InterviewClassroomDetail) getActivity();
			alInterviewClassroomQuestion = rootActivity.alInterviewClassroomQuestion;
		}
		// ################# List View ################# //
		// ################# List View ################# //
		mListView = (ListView)viewGroup.findViewById(R.id.listQuestion);
		
		// The adapter inflates its rows with the application context rather than the activity.
		MyListAdapter adapter = new MyListAdapter( getActivity().getApplicationContext() );
		mListView.setAdapter( adapter );
		adapter.notifyDataSetChanged();
		

		
		
		
		Button btnWriteMemo = (Button)viewGroup.findViewById(R.id.btnWriteMemo);
		btnWriteMemo.setOnClickListener( new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				rootActivity.setAnswerMemo();				
			}
		});
		Button btnCopyMyroom = (Button)viewGroup.findViewById(R.id.btnCopyMyroom);
		btnCopyMyroom.setOnClickListener( new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				rootActivity.setCopyMyRoom();				
			}
		});
		
		// Type "my" shows only the memo button, and any other type shows only the copy button.
		if( rootActivity.getType().equals("my") )
		{
			btnWriteMemo.setVisibility( View.VISIBLE );
			btnCopyMyroom.setVisibility( View.GONE );
		}
		else
		{
			btnWriteMemo.setVisibility( View.GONE );
			btnCopyMyroom.setVisibility( View.VISIBLE );			
		}
		
		return viewGroup;
	}
}
