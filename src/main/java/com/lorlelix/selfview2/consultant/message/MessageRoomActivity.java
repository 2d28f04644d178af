package com.lorlelix.selfview2.consultant.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.SendbirdMessagingActivityBinding;
import com.lorlelix.selfview2.databinding.SendbirdViewMessagingMessageBinding;
import com.lorlelix.selfview2.dao.UserInfo;
import com.sendbird.android.Channel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.model.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 1:1 chat room with a consultant. The caller builds its extras with makeMessagingStartArgs: the
 * SendBird app key, this user's id and name, and the ids of the users to talk to. The title shows
 * the consultant's name from the consultant list. The room is the 1:1 channel of this user and the
 * first target: its messages, this user's on the right, and a field to send one.
 */
public class MessageRoomActivity extends AppCompatActivity {

    private SendbirdMessagingActivityBinding binding;
    private ChatRoom mChatRoom;
    private String mUserId;

    public static Bundle makeMessagingStartArgs(String appKey, String uuid, String nickname, String[] targetUserIds) {
        Bundle args = new Bundle();
        args.putString("appKey", appKey);
        args.putString("uuid", uuid);
        args.putString("nickname", nickname);
        args.putStringArray("targetUserIds", targetUserIds);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SendbirdMessagingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle args = getIntent().getExtras();
        String appKey = args.getString("appKey");
        String uuid = args.getString("uuid");
        String nickname = args.getString("nickname");
        String[] targetUserIds = args.getStringArray("targetUserIds");

        SendBird.init(this, appKey);
        SendBird.login(SendBird.LoginOption.build(uuid).setUserName(nickname).setGCMRegToken(""));

        // The room is named after the consultant; an id the list does not know is shown as is.
        String title = "";
        if (targetUserIds != null && targetUserIds.length > 0) {
            title = targetUserIds[0];
            if (SelfviewConsultantListActivity.mSelefviewConsultantList != null) {
                UserInfo info = SelfviewConsultantListActivity.getConsultantInfo(targetUserIds[0]);
                if (info != null && info.getName() != null) {
                    title = info.getName();
                }
            }
        }
        binding.txtChannelUrl.setText(title);

        // A 1:1 room has no member list, invitations or settings.
        binding.btnInvite.setVisibility(View.GONE);
        binding.btnMembers.setVisibility(View.GONE);
        binding.btnSettings.setVisibility(View.GONE);
        binding.settingsContainer.setVisibility(View.GONE);

        binding.backBtn.setOnClickListener(v -> finish());

        mUserId = uuid;
        mChatRoom = new ChatRoom(this, binding.fragmentContainer, new MessageAdapter(this));
        if (targetUserIds != null && targetUserIds.length > 0) {
            SendBird.openMessagingChannel(targetUserIds[0], new SendBird.ResultHandler<Channel>() {
                @Override
                public void onResult(Channel result) {
                    mChatRoom.setChannel(result);
                }

                @Override
                public void onError(SendBirdException e) {
                    Toast.makeText(MessageRoomActivity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        mChatRoom.release();
        super.onDestroy();
    }

    /**
     * One row a message: this user's on the right with the time, the other member's on the left
     * with the name and the time.
     */
    private class MessageAdapter extends ArrayAdapter<Message> {

        MessageAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SendbirdViewMessagingMessageBinding row = (convertView == null)
                    ? SendbirdViewMessagingMessageBinding.inflate(getLayoutInflater(), parent, false)
                    : SendbirdViewMessagingMessageBinding.bind(convertView);
            Message message = getItem(position);
            String time = new SimpleDateFormat("HH:mm").format(new Date(message.getCreatedAt()));
            boolean mine = message.getSender().getId().equals(mUserId);
            row.rightContainer.setVisibility(mine ? View.VISIBLE : View.GONE);
            row.leftContainer.setVisibility(mine ? View.GONE : View.VISIBLE);
            if (mine) {
                row.txtRightName.setVisibility(View.GONE);
                row.txtRightStatus.setVisibility(View.GONE);
                row.txtRight.setText(message.getMessage());
                row.txtRightTime.setText(time);
            } else {
                String name = message.getSender().getNickname();
                row.txtLeftName.setText(name == null ? message.getSender().getId() : name);
                row.txtLeft.setText(message.getMessage());
                row.txtLeftTime.setText(time);
            }
            return row.getRoot();
        }
    }
}
