// Stand-in for the OpenTok Android SDK (com.opentok.android; the served 2.15.3 wrapper needs an engine artifact that no registry serves).
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A session of the hosted video service, run inside this process: every connected Session with
 * the same session id is in one room. Streams published in a room reach the other members
 * (onStreamReceived / onStreamDropped), and signals reach every member, the sender included.
 * All callbacks run on the main looper.
 */
public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public static class Builder {
        private final String mSessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            mSessionId = sessionId;
        }

        public Session build() {
            return new Session(mSessionId);
        }
    }

    // connected sessions of this process, by session id
    private static final Map<String, List<Session>> sRooms = new HashMap<>();

    private final String mSessionId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SessionListener mSessionListener;
    private SignalListener mSignalListener;
    private Connection mConnection;
    private boolean mConnected;
    private PublisherKit mPublisher;
    private Stream mStream;

    Session(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * Brings another participant into the session: it connects with the given connection data
     * and publishes a stream named name. Disconnecting the returned Session makes it leave;
     * its sendSignal reaches the room like anyone else's.
     */
    public static Session joinRemote(String sessionId, String name, String data, Stream.StreamVideoType type) {
        Session remote = new Session(sessionId);
        remote.open(data);
        remote.mHandler.post(() -> remote.startStream(null, name, type));
        return remote;
    }

    public void setSessionListener(SessionListener listener) {
        mSessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        mSignalListener = listener;
    }

    public Connection getConnection() {
        return mConnection;
    }

    public void connect(String token) {
        open(connectionData(token));
    }

    /**
     * A token is "T1==" followed by base64 of "<signature part>:<param>&<param>...", and its
     * connection_data parameter (URL encoded) becomes the connection's data.
     */
    private static String connectionData(String token) {
        if (token != null && token.startsWith("T1==")) {
            String decoded = new String(Base64.getDecoder().decode(token.substring(4)), StandardCharsets.UTF_8);
            for (String param : decoded.substring(decoded.indexOf(':') + 1).split("&")) {
                if (param.startsWith("connection_data=")) {
                    return URLDecoder.decode(param.substring("connection_data=".length()), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private void open(String data) {
        mConnection = new Connection(UUID.randomUUID().toString(), data);
        mHandler.post(() -> {
            List<Session> room = sRooms.get(mSessionId);
            if (room == null) {
                room = new ArrayList<>();
                sRooms.put(mSessionId, room);
            }
            room.add(this);
            mConnected = true;
            if (mSessionListener != null) {
                mSessionListener.onConnected(this);
                // streams already in the room
                for (Session other : new ArrayList<>(room)) {
                    if (other != this && other.mStream != null) {
                        mSessionListener.onStreamReceived(this, other.mStream);
                    }
                }
            }
        });
    }

    public void publish(PublisherKit publisher) {
        mHandler.post(() -> startStream(publisher, "", Stream.StreamVideoType.StreamVideoTypeCamera));
    }

    private void startStream(PublisherKit publisher, String name, Stream.StreamVideoType type) {
        if (!mConnected) {
            return;
        }
        mPublisher = publisher;
        mStream = new Stream(UUID.randomUUID().toString(), mConnection, name, type);
        if (publisher != null && publisher.mPublisherListener != null) {
            publisher.mPublisherListener.onStreamCreated(publisher, mStream);
        }
        for (Session other : new ArrayList<>(sRooms.get(mSessionId))) {
            if (other != this && other.mSessionListener != null) {
                other.mSessionListener.onStreamReceived(other, mStream);
            }
        }
    }

    public void subscribe(SubscriberKit subscriber) {
        mHandler.post(() -> {
            subscriber.mConnected = true;
            if (subscriber.mSubscriberListener != null) {
                subscriber.mSubscriberListener.onConnected(subscriber);
            }
            subscriber.videoDataArrived();
        });
    }

    public void unsubscribe(SubscriberKit subscriber) {
        subscriber.mConnected = false;
    }

    public void sendSignal(String type, String data) {
        mHandler.post(() -> {
            if (!mConnected) {
                return;
            }
            for (Session member : new ArrayList<>(sRooms.get(mSessionId))) {
                if (member.mSignalListener != null) {
                    member.mSignalListener.onSignalReceived(member, type, data, mConnection);
                }
            }
        });
    }

    /** Nothing is rendered in this process, so there is no video to pause. */
    public void onPause() {
    }

    public void disconnect() {
        mHandler.post(() -> {
            if (!mConnected) {
                return;
            }
            mConnected = false;
            List<Session> room = sRooms.get(mSessionId);
            room.remove(this);
            if (mStream != null) {
                Stream stream = mStream;
                mStream = null;
                if (mPublisher != null && mPublisher.mPublisherListener != null) {
                    mPublisher.mPublisherListener.onStreamDestroyed(mPublisher, stream);
                }
                for (Session other : new ArrayList<>(room)) {
                    if (other.mSessionListener != null) {
                        other.mSessionListener.onStreamDropped(other, stream);
                    }
                }
            }
            if (mSessionListener != null) {
                mSessionListener.onDisconnected(this);
            }
        });
    }
}
