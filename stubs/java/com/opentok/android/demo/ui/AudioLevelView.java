// Stand-in for the OpenTok sample app's AudioLevelView (sample code, not a served library).
package com.opentok.android.demo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The audio meter view of the live room layout; the app sets no level on it. */
public class AudioLevelView extends View {

    public AudioLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
