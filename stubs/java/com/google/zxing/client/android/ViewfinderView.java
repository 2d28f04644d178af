// Stand-in for the viewfinder of zxing's Barcode Scanner app (com.google.zxing.client.android, not served).
package com.google.zxing.client.android;

import android.content.Context;
import android.util.AttributeSet;

/** The viewfinder overlay of zxing-android-embedded, usable from a layout. */
public class ViewfinderView extends com.journeyapps.barcodescanner.ViewfinderView {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
