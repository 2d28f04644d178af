package com.lorlelix.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorlelix.selfview2.interview_ipshin.util.IOnHandlerMessage;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that passes each message to its owner through a weak reference, so a
 * pending timer message does not keep a finished screen in memory. Messages that arrive after
 * the owner is gone are dropped.
 */
public class WeakRefHandler extends Handler {
	private final WeakReference<IOnHandlerMessage> mHandlerActivity;

	public WeakRefHandler(IOnHandlerMessage handlerActivity) {
		super(Looper.getMainLooper());
		mHandlerActivity = new WeakReference<IOnHandlerMessage>(handlerActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		IOnHandlerMessage handlerActivity = mHandlerActivity.get();
		if (handlerActivity == null) return;
		handlerActivity.handleMessage(msg);
	}
}
