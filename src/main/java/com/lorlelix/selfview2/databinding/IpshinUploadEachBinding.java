/*
 * Binds the upload-progress layout: a RelativeLayout root holding a progress bar, a title
 * RelativeLayout and three text views. Inflate loads the layout and passes it to bind, which
 * resolves each child by ID before calling the private constructor. The root view is stored twice,
 * as rootView for getRoot and as the public field root. A missing child makes bind throw with that
 * child's resource name.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinUploadEachBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Same object as rootView and getRoot; it is filled by casting the root view, with no ID search.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView sendtitle;

  @NonNull
  public final TextView txtGuide;

  @NonNull
  public final TextView txtTitle;

  private IpshinUploadEachBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout root, @NonNull TextView sendtitle, @NonNull TextView txtGuide,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.rlTitle = rlTitle;
    this.root = root;
    this.sendtitle = sendtitle;
    this.txtGuide = txtGuide;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinUploadEachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinUploadEachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local inflated view becomes both rootView and the root field once bind succeeds.
    View root = inflater.inflate(R.layout.ipshin_upload_each, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinUploadEachBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Casting instead of looking up leaves id unchanged, so the root can never be reported as
      // missing; a non-RelativeLayout root throws ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.sendtitle;
      TextView sendtitle = ViewBindings.findChildViewById(rootView, id);
      if (sendtitle == null) {
        break missingId;
      }

      id = R.id.txtGuide;
      TextView txtGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtGuide == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as the private rootView and once as the public
      // root.
      return new IpshinUploadEachBinding((RelativeLayout) rootView, progressBar1, rlTitle, root,
          sendtitle, txtGuide, txtTitle);
    }
    // id still holds the failed lookup, e.g. R.id.sendtitle, which getResourceName renders as
    // "com.lorlelix.selfview2:id/sendtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
