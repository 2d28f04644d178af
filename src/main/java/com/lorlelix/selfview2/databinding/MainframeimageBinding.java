/*
 * Binds the mainframeimage layout, a LinearLayout root with two ImageViews, img1 and img2. inflate
 * hands the inflated tree to bind, which finds both children by ID and builds the binding only
 * when each is present, throwing otherwise.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class MainframeimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  private MainframeimageBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainframeimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainframeimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of inflate because attaching there would return the parent rather
    // than this layout's root; addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.mainframeimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainframeimageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      // Reached only after img1 is found, so if img2 alone is absent id is R.id.img2 when the
      // block exits.
      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, else ClassCastException is thrown.
      return new MainframeimageBinding((LinearLayout) rootView, img1, img2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
