/*
 * Binds the indicator_4tab layout: a LinearLayout root plus the LinearLayouts first_tab through
 * fourth_tab and tableRow1. bind looks these children up by id in the order first, fourth, second,
 * tableRow1, third. When several views are absent, the error therefore names the earliest one in
 * that order. indicatorLayout is not looked up at all; it is the root itself, reached by cast.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class Indicator4tabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstTab;

  @NonNull
  public final LinearLayout fourthTab;

  /**
   * Same object as rootView, filled in bind by casting the root, so getRoot() and indicatorLayout
   * refer to one view.
   */
  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final LinearLayout secondTab;

  @NonNull
  public final LinearLayout tableRow1;

  @NonNull
  public final LinearLayout thirdTab;

  private Indicator4tabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstTab,
      @NonNull LinearLayout fourthTab, @NonNull LinearLayout indicatorLayout,
      @NonNull LinearLayout secondTab, @NonNull LinearLayout tableRow1,
      @NonNull LinearLayout thirdTab) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.fourthTab = fourthTab;
    this.indicatorLayout = indicatorLayout;
    this.secondTab = secondTab;
    this.tableRow1 = tableRow1;
    this.thirdTab = thirdTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Indicator4tabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Indicator4tabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_4tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Indicator4tabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of the checks decides which id is reported. With second_tab and third_tab both
      // missing, the break after the second_tab lookup leaves id at R.id.second_tab.
      id = R.id.first_tab;
      LinearLayout firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.fourth_tab;
      LinearLayout fourthTab = ViewBindings.findChildViewById(rootView, id);
      if (fourthTab == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id, so a later failed lookup still
      // reports its own id. A root of the wrong type throws ClassCastException here, after
      // first_tab and fourth_tab were already found.
      LinearLayout indicatorLayout = (LinearLayout) rootView;

      id = R.id.second_tab;
      LinearLayout secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      LinearLayout tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.third_tab;
      LinearLayout thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      return new Indicator4tabBinding((LinearLayout) rootView, firstTab, fourthTab, indicatorLayout,
          secondTab, tableRow1, thirdTab);
    }
    // Turns the numeric id into the resource name used in the message. For example, when only
    // third_tab is absent, the name ends in id/third_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
