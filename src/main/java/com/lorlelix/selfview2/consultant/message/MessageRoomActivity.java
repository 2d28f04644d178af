package com.lorlelix.selfview2.consultant.message;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlelix.selfview2.databinding.SendbirdMessagingActivityBinding;
import com.lorlelix.selfview2.dao.UserInfo;
import com.sendbird.android.SendBird;

/**
 * 1:1 chat room with a consultant. The caller builds its extras with makeMessagingStartArgs: the
 * SendBird app key, this user's id and name, and the ids of the users to talk to. The title shows
 * the consultant's name from the consultant list.
 */
public class MessageRoomActivity extends AppCompatActivity {

    private SendbirdMessagingActivityBinding binding;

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
    }
}
