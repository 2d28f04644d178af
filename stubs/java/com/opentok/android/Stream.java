// Stand-in for the OpenTok Android SDK (com.opentok.android; the served 2.15.3 wrapper needs an engine artifact that no registry serves).
package com.opentok.android;

/** Media published by one connection of a session. */
public class Stream {

    public enum StreamVideoType {
        StreamVideoTypeCamera,
        StreamVideoTypeScreen
    }

    private final String mStreamId;
    private final Connection mConnection;
    private final String mName;
    private final StreamVideoType mStreamVideoType;

    Stream(String streamId, Connection connection, String name, StreamVideoType streamVideoType) {
        mStreamId = streamId;
        mConnection = connection;
        mName = name;
        mStreamVideoType = streamVideoType;
    }

    public String getStreamId() {
        return mStreamId;
    }

    public Connection getConnection() {
        return mConnection;
    }

    public String getName() {
        return mName;
    }

    public StreamVideoType getStreamVideoType() {
        return mStreamVideoType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Stream && ((Stream) o).mStreamId.equals(mStreamId);
    }

    @Override
    public int hashCode() {
        return mStreamId.hashCode();
    }
}
