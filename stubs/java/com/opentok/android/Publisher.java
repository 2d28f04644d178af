// Stand-in for the OpenTok Android SDK (com.opentok.android; the served 2.15.3 wrapper needs an engine artifact that no registry serves).
package com.opentok.android;

import android.content.Context;

/** A publisher using the device camera; it starts on the front camera. */
public class Publisher extends PublisherKit {

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        public Publisher build() {
            return new Publisher(mContext);
        }
    }

    private boolean mFrontCamera = true;

    Publisher(Context context) {
        super(context);
    }

    /** Switches between the front and the back camera. */
    public void swapCamera() {
        mFrontCamera = !mFrontCamera;
    }

    /** Moves to the next camera; with a front and a back camera this is the other one. */
    public void cycleCamera() {
        mFrontCamera = !mFrontCamera;
    }
}
