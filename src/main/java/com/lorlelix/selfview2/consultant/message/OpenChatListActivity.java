package com.lorlelix.selfview2.consultant.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;

/**
 * Third page of TabChatMain: the open chat channels. Until a channel exists the page shows its
 * no-data view.
 */
public class OpenChatListActivity extends Fragment {

    public static Fragment newInstance() {
        return new OpenChatListActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.sendbird_fragment_user_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.list);
        LinearLayout linearNodata = (LinearLayout) rootView.findViewById(R.id.linearNodata);
        listView.setEmptyView(linearNodata);
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1));
        return rootView;
    }
}
