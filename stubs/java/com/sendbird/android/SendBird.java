// Stand-in for the SendBird Android SDK v2 (com.sendbird.android, not served by any registry).
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sendbird.android.model.Message;
import com.sendbird.android.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat service, kept in this process per app key: every user who logged in, in the order of their first login,
 * and the channels with their messages. The user logged in last is online; the one before goes offline then.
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

    /** Results of the chat service, handed over on the main looper. */
    public interface ResultHandler<T> {
        void onResult(T result);

        void onError(SendBirdException e);
    }

    /** Hears of each message sent in any channel of the app, on the main looper. */
    public interface ChannelHandler {
        void onMessageReceived(Channel channel, Message message);
    }

    /** What the service keeps for one app key. */
    static class App {
        final Map<String, User> mUsers = new LinkedHashMap<>();
        final List<Channel> mChannels = new ArrayList<>();
        final Map<String, ChannelHandler> mHandlers = new LinkedHashMap<>();
        long mCount;

        Channel add(boolean open, String topic, String description) {
            Channel channel = new Channel((open ? "open_" : "messaging_") + (mChannels.size() + 1), open, topic, description);
            channel.mLastActivity = ++mCount;
            mChannels.add(channel);
            return channel;
        }
    }

    private static final Map<String, App> sApps = new HashMap<>();
    static App sApp;
    static User sCurrentUser;

    public static void init(Context context, String appKey) {
        sApp = sApps.get(appKey);
        if (sApp == null) {
            sApp = new App();
            // the open channels that the service's operator made for the app
            sApp.add(true, "면접 준비 라운지", "면접을 준비하는 사람들이 경험과 질문을 나누는 곳입니다.");
            sApp.add(true, "자유 대화", "누구나 들어와 이야기할 수 있는 열린 대화방입니다.");
            sApps.put(appKey, sApp);
        }
    }

    public static void login(LoginOption option) {
        long now = System.currentTimeMillis();
        if (sCurrentUser != null) {
            sCurrentUser.setOnline(false, now);
        }
        User user = sApp.mUsers.get(option.mUserId);
        if (user == null) {
            user = new User(option.mUserId);
            sApp.mUsers.put(option.mUserId, user);
        }
        if (option.mUserName != null) {
            user.setNickname(option.mUserName);
        }
        user.setOnline(true, now);
        sCurrentUser = user;
    }

    public static UserListQuery queryUserList() {
        return new UserListQuery(new ArrayList<>(sApp.mUsers.values()));
    }

    /** The 1:1 channel of the logged-in user and the target user; it is made the first time. */
    public static void openMessagingChannel(String targetUserId, ResultHandler<Channel> handler) {
        User target = sApp.mUsers.get(targetUserId);
        if (sCurrentUser == null || target == null) {
            fail(handler, sCurrentUser == null ? "Not logged in." : "No user " + targetUserId + ".");
            return;
        }
        for (Channel channel : sApp.mChannels) {
            if (!channel.mOpen && channel.mMembers.contains(sCurrentUser) && channel.mMembers.contains(target)) {
                deliver(handler, channel);
                return;
            }
        }
        Channel channel = sApp.add(false, null, null);
        channel.mMembers.add(sCurrentUser);
        if (target != sCurrentUser) {
            channel.mMembers.add(target);
        }
        deliver(handler, channel);
    }

    /** The 1:1 channels of the logged-in user, newest first. */
    public static void queryMessagingChannels(ResultHandler<List<Channel>> handler) {
        if (sCurrentUser == null) {
            fail(handler, "Not logged in.");
            return;
        }
        List<Channel> list = new ArrayList<>();
        for (Channel channel : sApp.mChannels) {
            if (!channel.mOpen && channel.mMembers.contains(sCurrentUser)) {
                list.add(channel);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.mLastActivity, a.mLastActivity));
        deliver(handler, list);
    }

    /** The open channels of the app. */
    public static void queryOpenChannels(ResultHandler<List<Channel>> handler) {
        List<Channel> list = new ArrayList<>();
        for (Channel channel : sApp.mChannels) {
            if (channel.mOpen) {
                list.add(channel);
            }
        }
        deliver(handler, list);
    }

    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        sApp.mHandlers.put(identifier, handler);
    }

    public static void removeChannelHandler(String identifier) {
        sApp.mHandlers.remove(identifier);
    }

    static void received(Channel channel, Message message) {
        for (ChannelHandler handler : new ArrayList<>(sApp.mHandlers.values())) {
            new Handler(Looper.getMainLooper()).post(() -> handler.onMessageReceived(channel, message));
        }
    }

    static <T> void deliver(ResultHandler<T> handler, T result) {
        new Handler(Looper.getMainLooper()).post(() -> handler.onResult(result));
    }

    static void fail(ResultHandler<?> handler, String message) {
        new Handler(Looper.getMainLooper()).post(() -> handler.onError(new SendBirdException(message)));
    }
}
