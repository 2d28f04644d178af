/*
 * Wraps the dlg_reviewer_detail layout, exposing a Button, an ImageView and two TextViews under a
 * LinearLayout root. The binding loads no image and sets no text, so callers fill these views
 * through the fields. inflate passes the new tree to bind, which finds all four ids in order or
 * throws naming the first missing one.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgReviewerDetailBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast to LinearLayout; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * No drawable is assigned here; the view shows whatever the layout or caller gives it.
   */
  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtCareer;

  @NonNull
  public final TextView txtName;

  /**
   * Reached only from bind, once all four views have been found.
   */
  private DlgReviewerDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView imgThumbnail, @NonNull TextView txtCareer, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imgThumbnail = imgThumbnail;
    this.txtCareer = txtCareer;
    this.txtName = txtName;
  }

  /**
   * Returns the same root each time; all four public views are inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root keeps no container layout params and stays detached.
   */
  @NonNull
  public static DlgReviewerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgReviewerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here, so the returned View is the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.dlg_reviewer_detail, parent, false);
    // The caller must pass a non-null parent when this is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgReviewerDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If txtCareer is missing, btnCancel and imgThumbnail are found, id is left on txtCareer, and
    // txtName is never searched.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DlgReviewerDetailBinding((LinearLayout) rootView, btnCancel, imgThumbnail,
          txtCareer, txtName);
    }
    // Gives the missing view's full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
