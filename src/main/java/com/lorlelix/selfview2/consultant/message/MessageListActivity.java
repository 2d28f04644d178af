/*
 * Lists this user's 1:1 channels and opens a MessageRoomActivity for the tapped one. onCreateView
 * builds the ListView, adapter and click handler, and onResume then queries the channels into that
 * adapter, so onCreateView must run first for mAdapter to exist. Rows and clicks both rely on
 * otherMember, which compares ids against the static TabChatMain.userId, and a click passes
 * TabChatMain's appKey, userId and userName on to the room.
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
import com.lorlelix.selfview2.databinding.SendbirdViewMessagingChannelBinding;
import com.sendbird.android.Channel;
import com.sendbird.android.SendBird;
import com.sendbird.android.model.Message;
import com.sendbird.android.model.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Second page of TabChatMain: the 1:1 rooms of this user, newest first. Each row shows the other
 * member, the last message with its date, the member count and the unread count; a tap opens the
 * room. The page reloads whenever it shows again, and shows its no-data view while there is no room.
 */
public class MessageListActivity extends Fragment {

    /**
     * Created in onCreateView and refilled on each onResume; the click handler reads the tapped
     * channel back from it by position.
     */
    private ArrayAdapter<Channel> mAdapter;

    public static Fragment newInstance() {
        return new MessageListActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.sendbird_fragment_user_list, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.list);
        LinearLayout linearNodata = (LinearLayout) rootView.findViewById(R.id.linearNodata);
        // With zero channels the ListView hides itself and shows linearNodata instead.
        listView.setEmptyView(linearNodata);
        // Resource id 0 is never inflated, because getView below builds every row itself.
        mAdapter = new ArrayAdapter<Channel>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound rather than inflated again.
                SendbirdViewMessagingChannelBinding row = (convertView == null)
                        ? SendbirdViewMessagingChannelBinding.inflate(getLayoutInflater(), parent, false)
                        : SendbirdViewMessagingChannelBinding.bind(convertView);
                Channel channel = getItem(position);
                User other = otherMember(channel);
                // A member with no nickname is shown by id.
                row.txtTopic.setText(other.getNickname() == null ? other.getId() : other.getNickname());
                Message last = channel.getLastMessage();
                row.txtDesc.setText(last == null ? "" : last.getMessage());
                // Without a last message both text and date stay empty; otherwise getCreatedAt
                // goes to Date as epoch milliseconds and is formatted to the day in the device's
                // default time zone.
                row.txtDate.setText(last == null ? "" : new SimpleDateFormat("yyyy/MM/dd").format(new Date(last.getCreatedAt())));
                // Counts every member, this user included.
                row.txtMemberCount.setText(String.valueOf(channel.getMembers().size()));
                row.txtUnreadCount.setText(String.valueOf(channel.getUnreadCount()));
                return row.getRoot();
            }
        };
        listView.setAdapter(mAdapter);
        // Gives the room a single target id, the other member's, which MessageRoomActivity opens
        // its 1:1 channel with.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            final Intent intent = new Intent(getActivity(), MessageRoomActivity.class);
            intent.putExtras(MessageRoomActivity.makeMessagingStartArgs(TabChatMain.appKey,
                    TabChatMain.userId, TabChatMain.userName,
                    new String[]{otherMember(mAdapter.getItem(position)).getId()}));
            startActivity(intent);
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a room refreshes last messages and unread
        // counts; the handler from ChatRoom.fill receives the result for mAdapter.
        SendBird.queryMessagingChannels(ChatRoom.fill(mAdapter));
    }

    /** The member who is not this user; this user in a room with no one else. */
    private static User otherMember(Channel channel) {
        // Returns the first member whose id differs from TabChatMain.userId: members [me, other]
        // give other, [me] gives me. An empty list makes get(0) throw IndexOutOfBoundsException.
        List<User> members = channel.getMembers();
        for (User member : members) {
            if (!member.getId().equals(TabChatMain.userId)) {
                return member;
            }
        }
        return members.get(0);
    }
}
