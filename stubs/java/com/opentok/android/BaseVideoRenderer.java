// Stand-in for the OpenTok Android SDK (com.opentok.android; the served 2.15.3 wrapper needs an engine artifact that no registry serves).
package com.opentok.android;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/** Holds the view a publisher or subscriber draws into, and its style settings. */
public class BaseVideoRenderer {

    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";
    public static final String STYLE_VIDEO_FIT = "STYLE_VIDEO_FIT";

    private final View mView;
    private final Map<String, String> mStyles = new HashMap<>();

    BaseVideoRenderer(View view) {
        mView = view;
    }

    public void setStyle(String key, String value) {
        mStyles.put(key, value);
    }

    public View getView() {
        return mView;
    }
}
