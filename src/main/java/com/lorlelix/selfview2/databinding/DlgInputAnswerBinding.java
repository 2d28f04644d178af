/*
 * Binds the dlg_input_answer layout, which exposes no child views, only its LinearLayout root
 * through getRoot.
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

import java.util.Objects;

public final class DlgInputAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DlgInputAnswerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInputAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgInputAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView when requested, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dlg_input_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInputAnswerBinding bind(@NonNull View rootView) {
    // With no child IDs to check, bind only rejects a null root, throwing NullPointerException
    // with the message rootView, and then casts the root to LinearLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new DlgInputAnswerBinding((LinearLayout) rootView);
  }
}
