/*
 * Binds the review_list_firstpager layout, whose LinearLayout root holds one ListView under the
 * listview ID. inflate creates the tree and passes its root to bind. bind either finds the list
 * and builds the binding or throws a NullPointerException naming the absent ID, so a returned
 * binding always has both fields set.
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

public final class ReviewListFirstpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.listview, the same ID that the review_list_secondpager binding uses for its
   * own list.
   */
  @NonNull
  public final ListView listview;

  private ReviewListFirstpagerBinding(@NonNull LinearLayout rootView, @NonNull ListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewListFirstpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewListFirstpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so bind receives the inflated root rather than
    // parent.
    View root = inflater.inflate(R.layout.review_list_firstpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewListFirstpagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      return new ReviewListFirstpagerBinding((LinearLayout) rootView, listview);
    }
    // Only R.id.listview can reach this point, because it is the sole ID looked up before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
