/*
 * Opens one open channel by url and shows its messages. onCreate reads the extras, initializes
 * SendBird and logs in, and wires the back and leave buttons. It creates mChatRoom before it
 * queries the open channels, so the result handler finds mChatRoom ready to take the matching
 * channel. Until that handler runs, mChatRoom has no channel and leave only finishes. onDestroy
 * releases mChatRoom.
 */
package com.lorlelix.selfview2.consultant.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.SendbirdOpenchatActivityBinding;
import com.lorlelix.selfview2.databinding.SendbirdViewMessageBinding;
import com.sendbird.android.Channel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.model.Message;

import java.util.List;

/**
 * An open chat channel, entered from OpenChatListActivity with the extras of makeMessagingStartArgs
 * and the channel's url. It shows the channel's messages with their senders and has a field to send
 * one; leave takes this user out of the channel.
 */
public class OpenChatRoomActivity extends AppCompatActivity {

    private SendbirdOpenchatActivityBinding binding;
    /**
     * Created once in onCreate, given a channel only when the query finds the url, and released in
     * onDestroy.
     */
    private ChatRoom mChatRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SendbirdOpenchatActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle args = getIntent().getExtras();
        // Without a channelUrl extra this is null; String.equals(null) is false, so no channel
        // matches and the room stays empty.
        final String channelUrl = args.getString("channelUrl");
        SendBird.init(this, args.getString("appKey"));
        SendBird.login(SendBird.LoginOption.build(args.getString("uuid")).setUserName(args.getString("nickname")));

        binding.btnMembers.setVisibility(View.GONE);
        binding.btnSettings.setVisibility(View.GONE);
        binding.settingsContainer.setVisibility(View.GONE);
        binding.backBtn.setOnClickListener(v -> finish());
        // Exits only a channel the query has already set; finish runs either way.
        binding.btnLeave.setOnClickListener(v -> {
            if (mChatRoom.getChannel() != null) {
                mChatRoom.getChannel().exit();
            }
            finish();
        });

        mChatRoom = new ChatRoom(this, binding.fragmentContainer, new MessageAdapter(this));
        SendBird.queryOpenChannels(new SendBird.ResultHandler<List<Channel>>() {
            @Override
            public void onResult(List<Channel> result) {
                // There is no break: if several channels share the url, each is entered and the
                // last one sets the title and the room. With no match nothing changes.
                for (Channel channel : result) {
                    if (channel.getUrl().equals(channelUrl)) {
                        channel.enter();
                        binding.txtChannelUrl.setText(channel.getTopic());
                        mChatRoom.setChannel(channel);
                    }
                }
            }

            @Override
            public void onError(SendBirdException e) {
                // On failure the activity stays open with no channel.
                Toast.makeText(OpenChatRoomActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mChatRoom.release();
        super.onDestroy();
    }

    /** One row a message: the sender's name and the text. */
    private class MessageAdapter extends ArrayAdapter<Message> {

        /**
         * Resource id 0 is never inflated, since getView builds each row itself.
         */
        MessageAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SendbirdViewMessageBinding row = (convertView == null)
                    ? SendbirdViewMessageBinding.inflate(getLayoutInflater(), parent, false)
                    : SendbirdViewMessageBinding.bind(convertView);
            Message message = getItem(position);
            String name = message.getSender().getNickname();
            // imgOpIcon is hidden on every row.
            row.imgOpIcon.setVisibility(View.GONE);
            // A sender without a nickname shows by id: id u1 with text hi gives "u1: hi".
            row.txtMessage.setText((name == null ? message.getSender().getId() : name) + ": " + message.getMessage());
            return row.getRoot();
        }
    }
}
