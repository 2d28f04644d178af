/*
 * Binds the ipshin_interview_userguide layout: a LinearLayout root holding an ImageView and a
 * TextView. Callers either inflate the layout, which then delegates to bind, or bind a tree they
 * already have; both paths yield an instance only once both views are found.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinInterviewUserguideBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView txtGuide;

  private IpshinInterviewUserguideBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull TextView txtGuide) {
    this.rootView = rootView;
    this.img1 = img1;
    this.txtGuide = txtGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinInterviewUserguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinInterviewUserguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the parent only supplies layout params; the
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.ipshin_interview_userguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinInterviewUserguideBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one ends the block.
    int id;
    // A failed lookup breaks out with id still set to the missing view's resource id, which the
    // lines after the block turn into the error message.
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.txtGuide;
      TextView txtGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtGuide == null) {
        break missingId;
      }

      return new IpshinInterviewUserguideBinding((LinearLayout) rootView, img1, txtGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
