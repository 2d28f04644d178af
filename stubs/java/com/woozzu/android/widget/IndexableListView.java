// Stand-in for woozzu's IndexableListView (sample code, not served by any registry).
package com.woozzu.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView used from layouts. Its section index comes from ListView's own fast scroller,
 * which reads the adapter's SectionIndexer once setFastScrollEnabled(true) is called.
 */
public class IndexableListView extends ListView {

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
