/*
 * Binds the ncs_indicator layout, a LinearLayout root with four tab LinearLayouts and a TableRow.
 * inflate builds the tree and bind resolves the five children, building the binding only after
 * each is found and throwing with the first missing ID's name otherwise.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class NcsIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstTab;

  @NonNull
  public final LinearLayout fourthTab;

  @NonNull
  public final LinearLayout secondTab;

  /**
   * Declared as TableRow; MessageMainActivityBinding uses an ID of the same name for a
   * LinearLayout, which works because each lookup stays within its own root.
   */
  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final LinearLayout thirdTab;

  /**
   * Private; bind calls it only with views already found, so none of the five public fields is
   * null.
   */
  private NcsIndicatorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstTab,
      @NonNull LinearLayout fourthTab, @NonNull LinearLayout secondTab,
      @NonNull TableRow tableRow1, @NonNull LinearLayout thirdTab) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.fourthTab = fourthTab;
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
  public static NcsIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcsIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects;
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.ncs_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcsIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    // Lookups follow field name order, not tab order: fourth_tab is checked before second_tab, so
    // when both are missing the error names fourth_tab.
    missingId: {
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

      id = R.id.second_tab;
      LinearLayout secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.third_tab;
      LinearLayout thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new NcsIndicatorBinding((LinearLayout) rootView, firstTab, fourthTab, secondTab,
          tableRow1, thirdTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
