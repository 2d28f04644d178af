/*
 * Wraps the recyclerview_item_major layout, which has a single looked-up child. inflate builds the
 * tree, and bind finds the text view txtMajor and keeps it with the LinearLayout root.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.recyclerview_item_major. bind returns an instance only after every
 * lookup has succeeded, so no field is ever null.
 */
public final class RecyclerviewItemMajorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMajor;

  /**
   * Private: only bind calls it, after txtMajor was found.
   */
  private RecyclerviewItemMajorBinding(@NonNull LinearLayout rootView, @NonNull TextView txtMajor) {
    this.rootView = rootView;
    this.txtMajor = txtMajor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemMajorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_item_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemMajorBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // With only one lookup, a failure here can only report txtMajor.
      id = R.id.txtMajor;
      TextView txtMajor = ViewBindings.findChildViewById(rootView, id);
      if (txtMajor == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RecyclerviewItemMajorBinding((LinearLayout) rootView, txtMajor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
