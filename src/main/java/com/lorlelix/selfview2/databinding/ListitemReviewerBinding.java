/*
 * Binds the listitem_reviewer layout, whose root is the app's CheckableRelativeLayout, exposing a
 * thumbnail ImageView, a RadioButton and two TextViews. inflate does inflating and binding in one
 * step, or bind alone wraps an existing view. Every field is set once in the private constructor
 * and never changes, and bind guarantees that none of them is null.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.CheckableRelativeLayout;
import com.lorlelix.selfview2.R;

public final class ListitemReviewerBinding implements ViewBinding {
  /**
   * Typed as CheckableRelativeLayout, so getRoot returns it without a further cast by callers.
   */
  @androidx.annotation.NonNull
  private final CheckableRelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imgThumbnail;

  @androidx.annotation.NonNull
  public final RadioButton rbSelect;

  @androidx.annotation.NonNull
  public final TextView txtCareer;

  @androidx.annotation.NonNull
  public final TextView txtName;

  /**
   * Reached only from bind, with the four views already checked non-null.
   */
  private ListitemReviewerBinding(@androidx.annotation.NonNull CheckableRelativeLayout rootView,
      @androidx.annotation.NonNull ImageView imgThumbnail,
      @androidx.annotation.NonNull RadioButton rbSelect, @androidx.annotation.NonNull TextView txtCareer,
      @androidx.annotation.NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.rbSelect = rbSelect;
    this.txtCareer = txtCareer;
    this.txtName = txtName;
  }

  @Override
  @androidx.annotation.NonNull
  public CheckableRelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ListitemReviewerBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ListitemReviewerBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated view itself because attachToRoot is false; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.listitem_reviewer, parent, false);
    // Needs a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ListitemReviewerBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // Found by id among the descendants, like the other children; a missing rbSelect stops here
      // with id equal to R.id.rbSelect, so txtCareer and txtName are not searched.
      id = R.id.rbSelect;
      RadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = R.id.txtCareer;
      TextView txtCareer = ViewBindings.findChildViewById(rootView, id);
      if (txtCareer == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a CheckableRelativeLayout or a subclass of it, otherwise
      // ClassCastException is thrown.
      return new ListitemReviewerBinding((CheckableRelativeLayout) rootView, imgThumbnail,
          rbSelect, txtCareer, txtName);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
