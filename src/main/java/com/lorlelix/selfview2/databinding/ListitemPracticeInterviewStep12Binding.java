/*
 * Holds direct references to the ImageView and TextView of the listitem_practice_interview_step1_2
 * item, whose root is a LinearLayout. inflate creates the tree and delegates to bind. bind looks
 * up both children, throws if either is absent, and otherwise wraps them with the root in final
 * fields that stay fixed for the holder's life.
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

public final class ListitemPracticeInterviewStep12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final TextView txtTypeName;

  private ListitemPracticeInterviewStep12Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNext, @NonNull TextView txtTypeName) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.txtTypeName = txtTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPracticeInterviewStep12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPracticeInterviewStep12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root;
    // attachToParent only decides whether addView runs afterwards.
    View root = inflater.inflate(R.layout.listitem_practice_interview_step1_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPracticeInterviewStep12Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.txtTypeName;
      TextView txtTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException, after both lookups have succeeded.
      return new ListitemPracticeInterviewStep12Binding((LinearLayout) rootView, imgNext,
          txtTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
