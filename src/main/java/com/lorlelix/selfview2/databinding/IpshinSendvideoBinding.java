/*
 * Wraps the send-video layout, whose LinearLayout root has no ID-bound children, so the binding
 * carries only that root. Inflate loads the layout and passes it to bind, which checks for null
 * and casts it.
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

public final class IpshinSendvideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IpshinSendvideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinSendvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinSendvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipshin_sendvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinSendvideoBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null view. Casting null
    // succeeds in Java, so without the check bind would return a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new IpshinSendvideoBinding((LinearLayout) rootView);
  }
}
