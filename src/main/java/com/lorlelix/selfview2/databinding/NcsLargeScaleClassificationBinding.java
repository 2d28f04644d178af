/*
 * Wraps the ncs_large_scale_classification layout, a LinearLayout root that holds one ListView, in
 * an object with a typed field for that list. Both inflate overloads end in bind. bind looks up
 * the list by id, then either builds an instance from the root and the list or throws.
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

public final class NcsLargeScaleClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  private NcsLargeScaleClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcsLargeScaleClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcsLargeScaleClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so root is the inflated layout itself; a
    // given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.ncs_large_scale_classification, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcsLargeScaleClassificationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the throw, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with a different root type fails here even if
      // the list exists.
      return new NcsLargeScaleClassificationBinding((LinearLayout) rootView, listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
