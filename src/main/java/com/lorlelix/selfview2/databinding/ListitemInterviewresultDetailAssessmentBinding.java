/*
 * Binds the views of the listitem_interviewresult_detail_assessment layout, a RelativeLayout
 * holding two ImageViews and two TextViews, to typed fields. inflate creates the tree and hands
 * its root to bind, which looks up the four children by ID and either builds the binding or throws
 * a NullPointerException naming the first one not found.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemInterviewresultDetailAssessmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  private ListitemInterviewresultDetailAssessmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNext, @NonNull ImageView imgThumbnail, @NonNull TextView txtDate,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.imgThumbnail = imgThumbnail;
    this.txtDate = txtDate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemInterviewresultDetailAssessmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemInterviewresultDetailAssessmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned; parent, when given, only shapes the
    // root's layout parameters, and attachToParent true then needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.listitem_interviewresult_detail_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemInterviewresultDetailAssessmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both txtDate and txtName
      // were missing, only txtDate would be reported.
      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another type throws
      // ClassCastException.
      return new ListitemInterviewresultDetailAssessmentBinding((RelativeLayout) rootView, imgNext,
          imgThumbnail, txtDate, txtName);
    }
    // id still holds the ID of the failed lookup; getResourceName gives its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
