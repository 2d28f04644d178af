/*
 * Wraps the listitem_requestresults layout, whose root is a RelativeLayout, and holds one
 * ImageView and four TextViews found by id. Either inflate overload creates the view tree and
 * passes its root to bind, and bind can also be used on its own for a view inflated elsewhere. A
 * returned instance always has every field set, because bind throws instead of constructing when
 * any lookup fails.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemRequestresultsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imgThumbnail;

  @androidx.annotation.NonNull
  public final TextView txtBadRatio;

  @androidx.annotation.NonNull
  public final TextView txtGoodRatio;

  @androidx.annotation.NonNull
  public final TextView txtSubject;

  @androidx.annotation.NonNull
  public final TextView txtTotalCount;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private ListitemRequestresultsBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView imgThumbnail,
      @androidx.annotation.NonNull TextView txtBadRatio,
      @androidx.annotation.NonNull TextView txtGoodRatio,
      @androidx.annotation.NonNull TextView txtSubject,
      @androidx.annotation.NonNull TextView txtTotalCount) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.txtBadRatio = txtBadRatio;
    this.txtGoodRatio = txtGoodRatio;
    this.txtSubject = txtSubject;
    this.txtTotalCount = txtTotalCount;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ListitemRequestresultsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes produce no layout params here; the
    // container supplies them when the view is added later.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ListitemRequestresultsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new root rather than parent, which
    // bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.listitem_requestresults, parent, false);
    // A non-null parent is required in this case, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ListitemRequestresultsBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters only for the report: with txtGoodRatio and txtSubject both absent, id stops
      // at R.id.txtGoodRatio, and only that name appears in the exception.
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtBadRatio;
      TextView txtBadRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtBadRatio == null) {
        break missingId;
      }

      id = R.id.txtGoodRatio;
      TextView txtGoodRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodRatio == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtTotalCount;
      TextView txtTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new ListitemRequestresultsBinding((RelativeLayout) rootView, imgThumbnail,
          txtBadRatio, txtGoodRatio, txtSubject, txtTotalCount);
    }
    // getResourceName yields a name of the form package:type/entry for the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
