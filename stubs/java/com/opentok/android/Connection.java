// Stand-in for the OpenTok Android SDK (com.opentok.android; the served 2.15.3 wrapper needs an engine artifact that no registry serves).
package com.opentok.android;

/** One participant's link to a session, with the data its token carried. */
public class Connection {

    private final String mConnectionId;
    private final String mData;

    Connection(String connectionId, String data) {
        mConnectionId = connectionId;
        mData = data;
    }

    public String getConnectionId() {
        return mConnectionId;
    }

    public String getData() {
        return mData;
    }
}
