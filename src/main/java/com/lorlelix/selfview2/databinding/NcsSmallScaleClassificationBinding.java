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

/**
 * Wraps the ncs_small_scale_classification layout, whose LinearLayout root contains one ListView,
 * behind a typed field. Each inflate overload passes its root to bind. bind either returns a
 * binding holding both views or throws when the list id is not found.
 */
public final class NcsSmallScaleClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  private NcsSmallScaleClassificationBinding(@NonNull LinearLayout rootView,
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
  public static NcsSmallScaleClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcsSmallScaleClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the layout root itself, which bind needs; any parent
    // only provides layout parameters.
    View root = inflater.inflate(R.layout.ncs_small_scale_classification, parent, false);
    // This branch calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcsSmallScaleClassificationBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the code after the block, where id still names the view that was
    // missing.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws after the list lookup has succeeded.
      return new NcsSmallScaleClassificationBinding((LinearLayout) rootView, listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
