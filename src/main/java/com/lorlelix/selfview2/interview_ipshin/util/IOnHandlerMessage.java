/*
 * Defines a callback that receives an Android Message through its single method.
 */
package com.lorlelix.selfview2.interview_ipshin.util;

import android.os.Message;

public interface IOnHandlerMessage {
    void handleMessage(Message msg);
}
