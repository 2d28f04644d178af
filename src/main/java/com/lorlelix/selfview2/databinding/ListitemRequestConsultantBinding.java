/*
 * Inflates the listitem_request_consultant layout, or wraps a view that is already inflated, and
 * exposes its root LinearLayout plus seven named child views as final fields. Both inflate
 * overloads end in bind, which finds each child by id once, so callers read fields instead of
 * searching the tree again. bind either returns a fully populated instance or throws, so no field
 * is null after construction.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemRequestConsultantBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view that bind received.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView imgThumbnail;

  @androidx.annotation.NonNull
  public final LinearLayout linearRightSide;

  @androidx.annotation.NonNull
  public final RatingBar ratingbar;

  @androidx.annotation.NonNull
  public final TextView txtDate;

  @androidx.annotation.NonNull
  public final TextView txtDuration;

  @androidx.annotation.NonNull
  public final TextView txtName;

  @androidx.annotation.NonNull
  public final TextView txtSchoolNum;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ListitemRequestConsultantBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView imgThumbnail,
      @androidx.annotation.NonNull LinearLayout linearRightSide,
      @androidx.annotation.NonNull RatingBar ratingbar, @androidx.annotation.NonNull TextView txtDate,
      @androidx.annotation.NonNull TextView txtDuration, @androidx.annotation.NonNull TextView txtName,
      @androidx.annotation.NonNull TextView txtSchoolNum) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.linearRightSide = linearRightSide;
    this.ratingbar = ratingbar;
    this.txtDate = txtDate;
    this.txtDuration = txtDuration;
    this.txtName = txtName;
    this.txtSchoolNum = txtSchoolNum;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ListitemRequestConsultantBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes give it no params here.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ListitemRequestConsultantBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToRoot false makes
    // inflate return the new root instead of parent, which is what bind needs.
    View root = inflater.inflate(R.layout.listitem_request_consultant, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ListitemRequestConsultantBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are looked up in this fixed order; e.g. if imgThumbnail and linearRightSide are
      // found but ratingbar is not, id is R.id.ratingbar at the break, and txtDate onward are
      // never searched.
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.linearRightSide;
      LinearLayout linearRightSide = ViewBindings.findChildViewById(rootView, id);
      if (linearRightSide == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtSchoolNum;
      TextView txtSchoolNum = ViewBindings.findChildViewById(rootView, id);
      if (txtSchoolNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new ListitemRequestConsultantBinding((LinearLayout) rootView, imgThumbnail,
          linearRightSide, ratingbar, txtDate, txtDuration, txtName, txtSchoolNum);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, and itself throws Resources.NotFoundException if the id is unknown
    // to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
