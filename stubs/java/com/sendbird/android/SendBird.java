// Stand-in for the SendBird Android SDK v2 (com.sendbird.android, not served by any registry).
package com.sendbird.android;

import android.content.Context;

import com.sendbird.android.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat service, kept in this process: every user who logged in to an app key is listed, in
 * the order of their first login. The user logged in last is online; the one before goes offline then.
 */
public class SendBird {

    public static class LoginOption {
        final String mUserId;
        String mUserName;
        String mGCMRegToken;

        private LoginOption(String userId) {
            mUserId = userId;
        }

        public static LoginOption build(String userId) {
            return new LoginOption(userId);
        }

        public LoginOption setUserName(String userName) {
            mUserName = userName;
            return this;
        }

        public LoginOption setGCMRegToken(String gcmRegToken) {
            mGCMRegToken = gcmRegToken;
            return this;
        }
    }

    // users by app key
    private static final Map<String, Map<String, User>> sApps = new HashMap<>();
    private static Map<String, User> sUsers;
    private static User sCurrentUser;

    public static void init(Context context, String appKey) {
        sUsers = sApps.get(appKey);
        if (sUsers == null) {
            sUsers = new LinkedHashMap<>();
            sApps.put(appKey, sUsers);
        }
    }

    public static void login(LoginOption option) {
        long now = System.currentTimeMillis();
        if (sCurrentUser != null) {
            sCurrentUser.setOnline(false, now);
        }
        User user = sUsers.get(option.mUserId);
        if (user == null) {
            user = new User(option.mUserId);
            sUsers.put(option.mUserId, user);
        }
        user.setOnline(true, now);
        sCurrentUser = user;
    }

    public static UserListQuery queryUserList() {
        return new UserListQuery(new ArrayList<>(sUsers.values()));
    }
}
