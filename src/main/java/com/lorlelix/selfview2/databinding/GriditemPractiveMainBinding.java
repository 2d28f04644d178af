/*
 * Binds the griditem_practive_main layout to typed views: its root ConstraintLayout, an ImageView
 * and a TextView. inflate inflates the layout, attaches the root when asked, and passes it to
 * bind. bind looks up imgCategory and then txtName by id. If either is absent, it throws a
 * NullPointerException carrying the resource name of the first one not found.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class GriditemPractiveMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup, so
   * getRoot() and constLayoutRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout constLayoutRoot;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final TextView txtName;

  private GriditemPractiveMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constLayoutRoot, @NonNull ImageView imgCategory,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.constLayoutRoot = constLayoutRoot;
    this.imgCategory = imgCategory;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GriditemPractiveMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GriditemPractiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.griditem_practive_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GriditemPractiveMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when both children exist. No id is involved, so this field needs
      // no break.
      ConstraintLayout constLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.imgCategory;
      ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new GriditemPractiveMainBinding((ConstraintLayout) rootView, constLayoutRoot,
          imgCategory, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
