// Stand-in for the SendBird Android SDK v2 (com.sendbird.android, not served by any registry).
package com.sendbird.android;

import com.sendbird.android.model.Message;
import com.sendbird.android.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A channel of the chat service: a 1:1 channel between two members, or an open channel that the users of the app
 * enter and leave. Its messages stay in this process, in the order they were sent.
 */
public class Channel {

    final String mUrl;
    final boolean mOpen;
    final String mTopic;
    final String mDescription;
    final List<User> mMembers = new ArrayList<>();
    final List<Message> mMessages = new ArrayList<>();
    // how many of the messages each member has read, by user id
    private final Map<String, Integer> mRead = new HashMap<>();
    // the service's count at this channel's last message (or its creation), for the newest-first order
    long mLastActivity;

    Channel(String url, boolean open, String topic, String description) {
        mUrl = url;
        mOpen = open;
        mTopic = topic;
        mDescription = description;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTopic() {
        return mTopic;
    }

    public String getDescription() {
        return mDescription;
    }

    /** The two members of a 1:1 channel, or the users in an open channel now. */
    public List<User> getMembers() {
        return new ArrayList<>(mMembers);
    }

    /** The last message, or null while there is none. */
    public Message getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    /** The messages the logged-in user has not read yet. */
    public int getUnreadCount() {
        Integer read = SendBird.sCurrentUser == null ? null : mRead.get(SendBird.sCurrentUser.getId());
        return mMessages.size() - (read == null ? 0 : read);
    }

    /** Sends a text as the logged-in user; every channel handler hears of it. */
    public void sendMessage(String text, SendBird.ResultHandler<Message> handler) {
        User sender = SendBird.sCurrentUser;
        if (sender == null) {
            SendBird.fail(handler, "Not logged in.");
            return;
        }
        if (!mMembers.contains(sender)) {
            SendBird.fail(handler, "Not a member of this channel.");
            return;
        }
        Message message = new Message(sender, text, System.currentTimeMillis());
        mMessages.add(message);
        mRead.put(sender.getId(), mMessages.size());
        mLastActivity = ++SendBird.sApp.mCount;
        SendBird.deliver(handler, message);
        SendBird.received(this, message);
    }

    /** The messages, oldest first. The logged-in user has read them all then. */
    public void loadMessages(SendBird.ResultHandler<List<Message>> handler) {
        if (SendBird.sCurrentUser != null) {
            mRead.put(SendBird.sCurrentUser.getId(), mMessages.size());
        }
        SendBird.deliver(handler, new ArrayList<>(mMessages));
    }

    /** The logged-in user enters this open channel. */
    public void enter() {
        if (mOpen && SendBird.sCurrentUser != null && !mMembers.contains(SendBird.sCurrentUser)) {
            mMembers.add(SendBird.sCurrentUser);
        }
    }

    /** The logged-in user leaves this open channel. */
    public void exit() {
        if (mOpen) {
            mMembers.remove(SendBird.sCurrentUser);
        }
    }
}
