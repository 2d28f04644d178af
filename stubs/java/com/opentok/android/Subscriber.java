// Stand-in for the OpenTok Android SDK (com.opentok.android; the served 2.15.3 wrapper needs an engine artifact that no registry serves).
package com.opentok.android;

import android.content.Context;

public class Subscriber extends SubscriberKit {

    public static class Builder {
        private final Context mContext;
        private final Stream mStream;

        public Builder(Context context, Stream stream) {
            mContext = context;
            mStream = stream;
        }

        public Subscriber build() {
            return new Subscriber(mContext, mStream);
        }
    }

    Subscriber(Context context, Stream stream) {
        super(context, stream);
    }
}
