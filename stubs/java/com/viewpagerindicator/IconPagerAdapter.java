// Stand-in for ViewPagerIndicator's IconPagerAdapter (served only as an apklib for the old support library).
package com.viewpagerindicator;

/** A pager adapter that also gives an icon for each page. */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}
