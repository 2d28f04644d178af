// Stand-in for the SendBird Android SDK v2 (com.sendbird.android, not served by any registry).
package com.sendbird.android.model;

/** A text message in a channel, kept with its sender and the time it was sent. */
public class Message {

    private final User mSender;
    private final String mMessage;
    private final long mCreatedAt;

    public Message(User sender, String message, long createdAt) {
        mSender = sender;
        mMessage = message;
        mCreatedAt = createdAt;
    }

    public User getSender() {
        return mSender;
    }

    public String getMessage() {
        return mMessage;
    }

    /** When the message was sent, in milliseconds. */
    public long getCreatedAt() {
        return mCreatedAt;
    }
}
