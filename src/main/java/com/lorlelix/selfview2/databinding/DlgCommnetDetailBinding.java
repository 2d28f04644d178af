/*
 * Wraps the dlg_commnet_detail layout, whose root is a RelativeLayout, in an object with ten typed
 * child-view references. Both inflate overloads end in bind, which can also be used on a tree
 * inflated elsewhere. bind checks the IDs one by one and builds the instance only after the last
 * check passes. A missing ID ends binding with a NullPointerException naming that ID, so no
 * instance is built with a null field.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgCommnetDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers can use its layout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtGood;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNormal;

  /**
   * Takes references already found by bind and only stores them; it does no lookups of its own.
   */
  private DlgCommnetDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView imgThumbnail, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout linearStatus,
      @NonNull TextView txtComment, @NonNull TextView txtDate, @NonNull TextView txtGood,
      @NonNull TextView txtName, @NonNull TextView txtNormal) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imgThumbnail = imgThumbnail;
    this.linear1 = linear1;
    this.linearBottom = linearBottom;
    this.linearStatus = linearStatus;
    this.txtComment = txtComment;
    this.txtDate = txtDate;
    this.txtGood = txtGood;
    this.txtName = txtName;
    this.txtNormal = txtNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCommnetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCommnetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.dlg_commnet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCommnetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names the view
    // that was not found. If btnCancel and imgThumbnail exist but linear1 does not, id equals
    // R.id.linear1 at the throw.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linearStatus;
      LinearLayout linearStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearStatus == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtGood;
      TextView txtGood = ViewBindings.findChildViewById(rootView, id);
      if (txtGood == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNormal;
      TextView txtNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtNormal == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast requires a
      // RelativeLayout.
      return new DlgCommnetDetailBinding((RelativeLayout) rootView, btnCancel, imgThumbnail,
          linear1, linearBottom, linearStatus, txtComment, txtDate, txtGood, txtName, txtNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the full resource name appended, for example ending in
    // id/linear1 for the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
