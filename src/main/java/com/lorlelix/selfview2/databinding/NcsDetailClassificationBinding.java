/*
 * Binds the ncs_detail_classification layout, a LinearLayout root with a single ListView. inflate
 * inflates the tree and bind looks up the list by ID, returning the binding when found and
 * throwing NullPointerException with the ID's name when not.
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

public final class NcsDetailClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  private NcsDetailClassificationBinding(@NonNull LinearLayout rootView,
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
  public static NcsDetailClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcsDetailClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view equal to the layout root; attaching, when
    // requested, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.ncs_detail_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcsDetailClassificationBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The cast means the layout root must be a LinearLayout, or ClassCastException is thrown.
      return new NcsDetailClassificationBinding((LinearLayout) rootView, listview);
    }
    // Only one ID is checked, so when this is reached id is always R.id.listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
