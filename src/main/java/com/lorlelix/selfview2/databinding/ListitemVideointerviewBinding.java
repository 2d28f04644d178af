/*
 * Binds the listitem_videointerview layout: a RelativeLayout root holding one ImageView and four
 * TextViews, exposed as final fields. inflate builds the view tree and hands it to bind, which
 * checks the five children in a fixed order and throws on the first one absent, so a returned
 * binding always has every field set.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemVideointerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtCommnetCount;

  @NonNull
  public final TextView txtGoodCount;

  @NonNull
  public final TextView txtPlayCount;

  @NonNull
  public final TextView txtSubject;

  /**
   * Private, so bind is the only caller and every view passed in has already been checked against
   * null.
   */
  private ListitemVideointerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull TextView txtCommnetCount,
      @NonNull TextView txtGoodCount, @NonNull TextView txtPlayCount,
      @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.txtCommnetCount = txtCommnetCount;
    this.txtGoodCount = txtGoodCount;
    this.txtPlayCount = txtPlayCount;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemVideointerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemVideointerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false applies the parent's layout parameters without adding
    // the view; the flag is honored by the explicit addView below, which throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.listitem_videointerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemVideointerviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      // Once imgThumbnail is found, id moves on; a missing txtCommnetCount therefore leaves id at
      // R.id.txtCommnetCount for the error below.
      id = R.id.txtCommnetCount;
      TextView txtCommnetCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCommnetCount == null) {
        break missingId;
      }

      id = R.id.txtGoodCount;
      TextView txtGoodCount = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodCount == null) {
        break missingId;
      }

      id = R.id.txtPlayCount;
      TextView txtPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayCount == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the layout root is a RelativeLayout.
      return new ListitemVideointerviewBinding((RelativeLayout) rootView, imgThumbnail,
          txtCommnetCount, txtGoodCount, txtPlayCount, txtSubject);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
