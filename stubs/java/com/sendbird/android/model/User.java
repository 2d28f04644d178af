// Stand-in for the SendBird Android SDK v2 (com.sendbird.android, not served by any registry).
package com.sendbird.android.model;

/** A user of the chat service. */
public class User {

    private final String mId;
    private String mNickname;
    private boolean mOnline;
    private long mLastSeenAt;

    public User(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    /** The name given at the last login; null if none was given. */
    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public boolean isOnline() {
        return mOnline;
    }

    /** When the user was last online, in milliseconds; 0 while online or if never seen. */
    public long getLastSeenAt() {
        return mLastSeenAt;
    }

    public void setOnline(boolean online, long now) {
        mOnline = online;
        mLastSeenAt = online ? 0 : now;
    }
}
