/*
 * Renders one guide page: the image resource id chosen by the adapter, and an HTML guide string
 * picked by page position, colored for the "ai" homework type or for stored custom theme colors.
 * newInstance writes id and position straight into fields. onSaveInstanceState stores them under
 * two keys, and onCreate reads them back when the fragment is re-created from saved state.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;

public final class InterviewUserGuideFragment extends Fragment {
    private static final String KEY_CONTENT = "TestFragment:Content";
    private static final String KEY_CONTENT2 = "TestFragment:UserGuide";

    /**
     * Indexed by page position, so valid positions are 0 to 2. The two arrays differ only in the
     * first page's text.
     */
    protected static final int[] USER_GUIDE_NEW= { R.string.ipshin_Preview1_UserGuide_Guide1,
            R.string.ipshin_Preview1_UserGuide_Guide2, R.string.ipshin_Preview1_UserGuide_Guide3};

    protected static final int[] USER_GUIDE_NEW_AI= { R.string.ipshin_Preview1_UserGuide_Guide1_ai,
            R.string.ipshin_Preview1_UserGuide_Guide2, R.string.ipshin_Preview1_UserGuide_Guide3};

    private int id;
    private int position;

    private LocalDataStore localDataStore;

    /**
     * Values are kept in plain fields rather than arguments. When the system re-creates the
     * fragment with its empty constructor, they survive only through the saved-state keys read in
     * onCreate.
     */
    public static InterviewUserGuideFragment newInstance(int id, int position) {
        InterviewUserGuideFragment fragment = new InterviewUserGuideFragment();
        fragment.id = id;
        fragment.position = position;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localDataStore = LocalDataStore.getInstance(getActivity());

        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            id = savedInstanceState.getInt(KEY_CONTENT, 0);
        }
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT2)) {
            position = savedInstanceState.getInt(KEY_CONTENT2, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ipshin_interview_userguide, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.img1);
        TextView txtGuide = view.findViewById(R.id.txtGuide);

        // id is a drawable resource id from the adapter's CONTENT or CONTENT_KIWU array.
        imageView.setImageResource(id);
        String guide;
        if(localDataStore.getHomeworkType().equals("ai")){
            guide=getResources().getString(USER_GUIDE_NEW_AI[position]);
            txtGuide.setTextColor(Color.WHITE);
        }else {
            guide=getResources().getString(USER_GUIDE_NEW[position]);
            txtGuide.setTextColor(Color.BLACK);

            //オーダーメイド　色変更の対応
            if(localDataStore.getAppcontentBase().length() > 0){
                if(guide.contains("#000000")){
                    guide = guide.replaceAll("#000000",localDataStore.getAppcontentBase());
                }
            }
            if(localDataStore.getAppcontentBold().length() > 0){
                if(guide.contains("#ff0000")){
                    guide = guide.replaceAll("#ff0000",localDataStore.getAppcontentBold());
                }
            }
        }

        txtGuide.setText(Html.fromHtml(guide));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTENT, id);
        outState.putInt(KEY_CONTENT2, position);
    }
}
