/*
 * Lists the open channels in the same list layout as the 1:1 page and starts OpenChatRoomActivity
 * for the tapped one. onCreateView builds the adapter and click handler, then queries the open
 * channels into that adapter once. There is no onResume reload, so the list stays as it was when
 * the view was created.
 */
package com.lorlelix.selfview2.consultant.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.SendbirdViewChannelBinding;
import com.sendbird.android.Channel;
import com.sendbird.android.SendBird;


/**
 * Third page of TabChatMain: the open chat channels of the app key, by topic and description. A tap
 * enters the channel. Until a channel exists the page shows its no-data view.
 */
public class OpenChatListActivity extends Fragment {

    /**
     * Filled by the open channel query; the click handler reads the tapped channel's url from it.
     */
    private ArrayAdapter<Channel> mAdapter;

    public static Fragment newInstance() {
        return new OpenChatListActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.sendbird_fragment_user_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.list);
        LinearLayout linearNodata = (LinearLayout) rootView.findViewById(R.id.linearNodata);
        listView.setEmptyView(linearNodata);
        // Resource id 0 is never inflated, since getView builds each row itself.
        mAdapter = new ArrayAdapter<Channel>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SendbirdViewChannelBinding row = (convertView == null)
                        ? SendbirdViewChannelBinding.inflate(getLayoutInflater(), parent, false)
                        : SendbirdViewChannelBinding.bind(convertView);
                row.txtTopic.setText(getItem(position).getTopic());
                row.txtDesc.setText(getItem(position).getDescription());
                return row.getRoot();
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            final Intent intent = new Intent(getActivity(), OpenChatRoomActivity.class);
            // The empty target array leaves the room to find its channel by url instead.
            intent.putExtras(MessageRoomActivity.makeMessagingStartArgs(TabChatMain.appKey,
                    TabChatMain.userId, TabChatMain.userName, new String[0]));
            // OpenChatRoomActivity matches this url against the open channels it queries.
            intent.putExtra("channelUrl", mAdapter.getItem(position).getUrl());
            startActivity(intent);
        });
        // Runs after mAdapter is assigned, so the result handler from ChatRoom.fill has an adapter
        // to fill.
        SendBird.queryOpenChannels(ChatRoom.fill(mAdapter));
        return rootView;
    }
}
