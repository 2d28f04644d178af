/*
 * Binds the individual_sendvideo layout, exposing only its LinearLayout root and no child views.
 * The inflate overloads inflate the layout, add it to a parent when asked, and pass it to bind,
 * which checks for null and casts.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlelix.selfview2.R;

public final class IndividualSendvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes only the root, so this binding has no fields for views inside the layout.
   */
  private IndividualSendvideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndividualSendvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndividualSendvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.individual_sendvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndividualSendvideoBinding bind(@NonNull View rootView) {
    // With no id lookups that could fail, this null check and the cast below are the only
    // validation of the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IndividualSendvideoBinding((LinearLayout) rootView);
  }
}
