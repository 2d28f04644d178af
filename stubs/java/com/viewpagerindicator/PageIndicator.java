// Stand-in for ViewPagerIndicator's PageIndicator (served only as an apklib for the old support library).
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/** An indicator that follows the pages of a ViewPager. */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);
}
