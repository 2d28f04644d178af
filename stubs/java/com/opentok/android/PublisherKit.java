// Stand-in for the OpenTok Android SDK (com.opentok.android; the served 2.15.3 wrapper needs an engine artifact that no registry serves).
package com.opentok.android;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

/** The local camera and microphone, published into a session with Session.publish. */
public class PublisherKit {

    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError error);
    }

    private final Context mContext;
    PublisherListener mPublisherListener;
    private BaseVideoRenderer mRenderer;
    private boolean mPublishAudio = true;
    private boolean mPublishVideo = true;

    PublisherKit(Context context) {
        mContext = context;
    }

    public void setPublisherListener(PublisherListener listener) {
        mPublisherListener = listener;
    }

    /** The renderer draws the local preview into a GLSurfaceView, made on first use. */
    public BaseVideoRenderer getRenderer() {
        if (mRenderer == null) {
            mRenderer = new BaseVideoRenderer(new GLSurfaceView(mContext));
        }
        return mRenderer;
    }

    public View getView() {
        return getRenderer().getView();
    }

    public void setStyle(String key, String value) {
        getRenderer().setStyle(key, value);
    }

    public boolean getPublishAudio() {
        return mPublishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        mPublishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return mPublishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        mPublishVideo = publishVideo;
    }
}
