/*
 * Binds the review_list_secondpager layout, a LinearLayout root with one ListView under the
 * listview ID. Both inflate overloads end in bind. bind either finds that ListView and builds the
 * binding, or throws NullPointerException with the resource name of the absent ID. It has the same
 * shape as the first-pager binding but reads a different layout resource.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ReviewListSecondpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  private ReviewListSecondpagerBinding(@NonNull LinearLayout rootView, @NonNull ListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewListSecondpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewListSecondpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means LayoutInflater returns this layout's root, which bind
    // requires. Attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.review_list_secondpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere if its root is a LinearLayout and a listview child exists
   * below it. A wrong root type gives ClassCastException and an absent list gives the
   * NullPointerException below.
   */
  @NonNull
  public static ReviewListSecondpagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Reached only when the ListView was found; the root cast comes after the lookup.
      return new ReviewListSecondpagerBinding((LinearLayout) rootView, listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
