/*
 * Binds the listitem_resultstotake layout: a RelativeLayout root holding two ImageViews, img and
 * imgThumbnail, and three TextViews. inflate builds the tree and always hands its top view to
 * bind, which finds the five children by id in declaration order and either constructs the binding
 * or throws naming the first id that is absent. The fields are final and public, so holders read
 * them directly and never repeat the search.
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

public final class ListitemResultstotakeBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView img;

  @androidx.annotation.NonNull
  public final ImageView imgThumbnail;

  @androidx.annotation.NonNull
  public final TextView txtApplyTime;

  @androidx.annotation.NonNull
  public final TextView txtCompanyName;

  @androidx.annotation.NonNull
  public final TextView txtSubject;

  /**
   * Private; its only caller is bind, which passes views it has already found.
   */
  private ListitemResultstotakeBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView img, @androidx.annotation.NonNull ImageView imgThumbnail,
      @androidx.annotation.NonNull TextView txtApplyTime, @androidx.annotation.NonNull TextView txtCompanyName,
      @androidx.annotation.NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.img = img;
    this.imgThumbnail = imgThumbnail;
    this.txtApplyTime = txtApplyTime;
    this.txtCompanyName = txtCompanyName;
    this.txtSubject = txtSubject;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ListitemResultstotakeBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ListitemResultstotakeBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated root; with true it
    // would be parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.listitem_resultstotake, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ListitemResultstotakeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // img and imgThumbnail are separate ids, so both must exist; e.g. a layout with only
      // imgThumbnail fails at this first step, with R.id.img in the message.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtApplyTime;
      TextView txtApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (txtApplyTime == null) {
        break missingId;
      }

      id = R.id.txtCompanyName;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ListitemResultstotakeBinding((RelativeLayout) rootView, img, imgThumbnail,
          txtApplyTime, txtCompanyName, txtSubject);
    }
    // Resolves the int id to its resource name so that the message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
