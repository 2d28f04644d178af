/*
 * Binds a list item whose root is a LinearLayout holding one ImageView and two TextViews, so
 * callers reach those child views through final public fields instead of repeated lookups. Either
 * inflate overload creates the view tree from listitem_practice_interview_step1_1 and hands it to
 * bind. bind finds the three children and builds the holder, and it can also be called directly on
 * a view already inflated from that layout.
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

public final class ListitemPracticeInterviewStep11Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtTypeName;

  private ListitemPracticeInterviewStep11Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNext, @NonNull TextView txtCount, @NonNull TextView txtTypeName) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.txtCount = txtCount;
    this.txtTypeName = txtTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPracticeInterviewStep11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPracticeInterviewStep11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater give the root the parent's
    // layout params without adding it. Attachment happens separately below, so bind always
    // receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.listitem_practice_interview_step1_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPracticeInterviewStep11Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if txtCount is
    // absent, id still holds R.id.txtCount when the block is left, and the imgNext already found
    // is discarded.
    missingId: {
      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtTypeName;
      TextView txtTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeName == null) {
        break missingId;
      }

      return new ListitemPracticeInterviewStep11Binding((LinearLayout) rootView, imgNext, txtCount,
          txtTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
