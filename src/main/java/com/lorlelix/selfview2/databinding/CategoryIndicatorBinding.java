/*
 * Binds the category_indicator layout, a LinearLayout root with four LinearLayout children looked
 * up by id: first_tab, second_tab, tableRow1 and third_tab. Both inflate overloads build the views
 * and hand them to bind. bind checks the four ids in a fixed order and throws naming the first one
 * it cannot find.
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

public final class CategoryIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstTab;

  @NonNull
  public final LinearLayout secondTab;

  @NonNull
  public final LinearLayout tableRow1;

  @NonNull
  public final LinearLayout thirdTab;

  private CategoryIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstTab, @NonNull LinearLayout secondTab,
      @NonNull LinearLayout tableRow1, @NonNull LinearLayout thirdTab) {
    this.rootView = rootView;
    this.firstTab = firstTab;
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
  public static CategoryIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached indicator that has no layout params from a container; the caller places
    // getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. Attaching is done by addView below when
    // attachToParent is true, and a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.category_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryIndicatorBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // tableRow1 is checked before third_tab. If both are missing, id is R.id.tableRow1 at the
    // break, so the message names tableRow1 and third_tab is never searched.
    missingId: {
      id = R.id.first_tab;
      LinearLayout firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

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

      return new CategoryIndicatorBinding((LinearLayout) rootView, firstTab, secondTab, tableRow1,
          thirdTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
