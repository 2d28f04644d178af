/*
 * Displays one guide page: an image resource and the guide text chosen by page position. The
 * factory sets both values as plain fields rather than arguments, so when the fragment is
 * recreated they come back only through the saved-state bundle written in onSaveInstanceState and
 * read in onCreate.
 */
package com.lorlelix.selfview2.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;

public final class LiveInterviewUserGuideFragment extends Fragment {

    /**
     * Bundle keys under which id and position survive recreation.
     */
    private static final String KEY_CONTENT = "TestFragment:Content";
    private static final String KEY_CONTENT2 = "TestFragment:UserGuide";

    private int id;
    private int position;

    /**
     * Guide text per page, indexed by position; the adapter's three pages match its three entries,
     * so a position of 3 or more would be out of bounds.
     */
    protected static final int[] USER_GUIDE = new int[] { R.string.Live_UserGuide_Guide1, R.string.Live_UserGuide_Guide2, R.string.Live_UserGuide_Guide3 };

    public static LiveInterviewUserGuideFragment newInstance(int id, int position) {
        LiveInterviewUserGuideFragment fragment = new LiveInterviewUserGuideFragment();
        // A fragment the framework rebuilds with its no-argument constructor starts with both
        // fields at 0 until onCreate restores them.
        fragment.id = id;
        fragment.position = position;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is restored only if present, so a missing key keeps the current field value.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            id = savedInstanceState.getInt(KEY_CONTENT, 0);
        }
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT2)) {
            position = savedInstanceState.getInt(KEY_CONTENT2, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rView = inflater.inflate(R.layout.interview_userguide, container, false);
        ImageView imageview = (ImageView) rView.findViewById(R.id.img1);
        TextView text = (TextView) rView.findViewById(R.id.txtGuide);

        // id is the drawable resource chosen by the adapter for this page.
        imageview.setImageResource(id);
        text.setText(USER_GUIDE[position]);

        return rView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTENT, id);
        outState.putInt(KEY_CONTENT2, position);
    }
}
