// Stand-in for the OpenTok Android SDK (com.opentok.android; the served 2.15.3 wrapper needs an engine artifact that no registry serves).
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Receives one stream of the session; Session.subscribe connects it. */
public class SubscriberKit {

    public interface SubscriberListener {
        void onConnected(SubscriberKit subscriber);

        void onDisconnected(SubscriberKit subscriber);

        void onError(SubscriberKit subscriber, OpentokError error);
    }

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    private final Context mContext;
    private final Stream mStream;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    SubscriberListener mSubscriberListener;
    private VideoListener mVideoListener;
    private BaseVideoRenderer mRenderer;
    private boolean mSubscribeToAudio = true;
    private boolean mSubscribeToVideo = true;
    boolean mConnected;
    private boolean mVideoDataReceived;

    SubscriberKit(Context context, Stream stream) {
        mContext = context;
        mStream = stream;
    }

    public void setSubscriberListener(SubscriberListener listener) {
        mSubscriberListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    public Stream getStream() {
        return mStream;
    }

    public BaseVideoRenderer getRenderer() {
        if (mRenderer == null) {
            // This stub wraps a plain View, so the stream's video is never drawn, unlike the
            // OpenTok SDK, whose subscriber view renders it.
            mRenderer = new BaseVideoRenderer(new View(mContext));
        }
        return mRenderer;
    }

    public View getView() {
        return getRenderer().getView();
    }

    public void setStyle(String key, String value) {
        // The style is only stored here; unlike the SDK, it never changes how the view scales.
        getRenderer().setStyle(key, value);
    }

    public boolean getSubscribeToAudio() {
        return mSubscribeToAudio;
    }

    public void setSubscribeToAudio(boolean subscribeToAudio) {
        // Only the flag is kept; this stub plays no audio either way.
        mSubscribeToAudio = subscribeToAudio;
    }

    public boolean getSubscribeToVideo() {
        return mSubscribeToVideo;
    }

    /** Turning video on for a connected subscriber brings its first frame (onVideoDataReceived). */
    public void setSubscribeToVideo(boolean subscribeToVideo) {
        mSubscribeToVideo = subscribeToVideo;
        if (subscribeToVideo && mConnected) {
            mHandler.post(this::videoDataArrived);
        }
    }

    /** The first video frame is reported once, while video is subscribed. */
    void videoDataArrived() {
        if (mConnected && mSubscribeToVideo && !mVideoDataReceived) {
            mVideoDataReceived = true;
            if (mVideoListener != null) {
                mVideoListener.onVideoDataReceived(this);
            }
        }
    }
}
