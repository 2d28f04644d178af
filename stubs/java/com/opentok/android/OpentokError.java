// Stand-in for the OpenTok Android SDK (com.opentok.android; the served 2.15.3 wrapper needs an engine artifact that no registry serves).
package com.opentok.android;

public class OpentokError {

    private final String mMessage;

    OpentokError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
