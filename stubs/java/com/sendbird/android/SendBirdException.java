// Stand-in for the SendBird Android SDK v2 (com.sendbird.android, not served by any registry).
package com.sendbird.android;

public class SendBirdException extends Exception {

    public SendBirdException(String message) {
        super(message);
    }
}
