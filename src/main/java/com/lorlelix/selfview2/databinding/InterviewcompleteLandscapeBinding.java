/*
 * Binds the interviewcomplete_landscape layout, whose root is a RelativeLayout rather than a
 * LinearLayout, to three Buttons, a LinearLayout and a result TextView. inflate creates the tree
 * and hands it to bind. bind resolves the five ids in order and returns a binding only if none is
 * missing. Otherwise it throws a NullPointerException that names the first id not found.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class InterviewcompleteLandscapeBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns a RelativeLayout, and bind requires its argument to
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final TextView txtResult;

  private InterviewcompleteLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnQuit, @NonNull Button btnRetry,
      @NonNull LinearLayout linearBtn, @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnQuit = btnQuit;
    this.btnRetry = btnRetry;
    this.linearBtn = linearBtn;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewcompleteLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewcompleteLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's RelativeLayout root, which the cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.interviewcomplete_landscape, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewcompleteLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // For example, if btnRetry and txtResult are both missing, the block leaves at btnRetry, the
    // third lookup, and txtResult is never checked.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnQuit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.linearBtn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      // Reached only when all five views exist. A root that is not a RelativeLayout throws a
      // ClassCastException here.
      return new InterviewcompleteLandscapeBinding((RelativeLayout) rootView, btnCancel, btnQuit,
          btnRetry, linearBtn, txtResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
