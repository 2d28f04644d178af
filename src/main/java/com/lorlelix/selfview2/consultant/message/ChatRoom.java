package com.lorlelix.selfview2.consultant.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.sendbird.android.Channel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.model.Message;

import java.util.List;

/**
 * The message list and send field of a chat room screen, in its fragment_container. It shows the
 * channel's messages on the screen's own row adapter, sends a non-blank text as this user, and
 * reloads when a message arrives in the channel while the room is open.
 */
class ChatRoom {

    private final Activity mActivity;
    private final ArrayAdapter<Message> mAdapter;
    private Channel mChannel;

    ChatRoom(Activity activity, ViewGroup container, ArrayAdapter<Message> adapter) {
        mActivity = activity;
        mAdapter = adapter;
        View room = activity.getLayoutInflater().inflate(R.layout.sendbird_chat_room, container, true);
        ((ListView) room.findViewById(R.id.list)).setAdapter(adapter);
        final EditText etxtMessage = (EditText) room.findViewById(R.id.etxt_message);
        room.findViewById(R.id.btn_send).setOnClickListener(v -> {
            // A blank text is not sent.
            String text = etxtMessage.getText().toString().trim();
            if (mChannel == null || text.length() == 0) {
                return;
            }
            mChannel.sendMessage(text, new SendBird.ResultHandler<Message>() {
                @Override
                public void onResult(Message result) {
                    etxtMessage.setText("");
                    loadMessages();
                }

                @Override
                public void onError(SendBirdException e) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.server_error), Toast.LENGTH_LONG).show();
                }
            });
        });
        // A message sent by another member while the room is open shows at once.
        SendBird.addChannelHandler(toString(), (channel, message) -> {
            if (channel == mChannel) {
                loadMessages();
            }
        });
    }

    /** The room shows this channel's messages and sends to it from now on. */
    void setChannel(Channel channel) {
        mChannel = channel;
        loadMessages();
    }

    /** The channel, or null until it is set. */
    Channel getChannel() {
        return mChannel;
    }

    /** Stops hearing of new messages, when the room screen goes. */
    void release() {
        SendBird.removeChannelHandler(toString());
    }

    /** Hands a listed result to the adapter, in place of what it showed. */
    static <T> SendBird.ResultHandler<List<T>> fill(final ArrayAdapter<T> adapter) {
        return new SendBird.ResultHandler<List<T>>() {
            @Override
            public void onResult(List<T> result) {
                adapter.clear();
                adapter.addAll(result);
            }

            @Override
            public void onError(SendBirdException e) {
                Toast.makeText(adapter.getContext(), adapter.getContext().getString(R.string.server_error), Toast.LENGTH_LONG).show();
            }
        };
    }

    private void loadMessages() {
        mChannel.loadMessages(fill(mAdapter));
    }
}
