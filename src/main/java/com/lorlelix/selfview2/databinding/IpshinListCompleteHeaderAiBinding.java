/*
 * Binds the ipshin_list_complete_header_ai layout, a LinearLayout root, to eight child views: five
 * TextViews and three plain Views. inflate creates the tree and delegates to bind, which resolves
 * each id in a fixed order. bind either returns a fully populated instance or throws, naming the
 * first id it could not find. Every field is final and non-null once construction succeeds, so
 * callers never need null checks on them.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinListCompleteHeaderAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any widget class carrying this id without a cast.
   */
  @NonNull
  public final View listViewLine;

  /**
   * Filled from R.id.textView_info; the field name drops the underscore, but the layout id keeps
   * it.
   */
  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final View titleLineApplicantInformation;

  @NonNull
  public final View titleLineSubmissionInfo;

  @NonNull
  public final TextView txtApplicantInformation;

  @NonNull
  public final TextView txtCompletionDate;

  @NonNull
  public final TextView txtInterviewStatus;

  @NonNull
  public final TextView txtName;

  private IpshinListCompleteHeaderAiBinding(@NonNull LinearLayout rootView,
      @NonNull View listViewLine, @NonNull TextView textViewInfo,
      @NonNull View titleLineApplicantInformation, @NonNull View titleLineSubmissionInfo,
      @NonNull TextView txtApplicantInformation, @NonNull TextView txtCompletionDate,
      @NonNull TextView txtInterviewStatus, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.listViewLine = listViewLine;
    this.textViewInfo = textViewInfo;
    this.titleLineApplicantInformation = titleLineApplicantInformation;
    this.titleLineSubmissionInfo = titleLineSubmissionInfo;
    this.txtApplicantInformation = txtApplicantInformation;
    this.txtCompletionDate = txtCompletionDate;
    this.txtInterviewStatus = txtInterviewStatus;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinListCompleteHeaderAiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root element are not applied and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListCompleteHeaderAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to build layout params; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.ipshin_list_complete_header_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListCompleteHeaderAiBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one ends the block.
    int id;
    // Lookups follow field order; if only txtName is missing, the seven earlier views are found,
    // the last check breaks out, and the error names txtName.
    missingId: {
      id = R.id.listViewLine;
      View listViewLine = ViewBindings.findChildViewById(rootView, id);
      if (listViewLine == null) {
        break missingId;
      }

      id = R.id.textView_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.titleLineApplicantInformation;
      View titleLineApplicantInformation = ViewBindings.findChildViewById(rootView, id);
      if (titleLineApplicantInformation == null) {
        break missingId;
      }

      id = R.id.titleLineSubmissionInfo;
      View titleLineSubmissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleLineSubmissionInfo == null) {
        break missingId;
      }

      id = R.id.txtApplicantInformation;
      TextView txtApplicantInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtApplicantInformation == null) {
        break missingId;
      }

      id = R.id.txtCompletionDate;
      TextView txtCompletionDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCompletionDate == null) {
        break missingId;
      }

      id = R.id.txtInterviewStatus;
      TextView txtInterviewStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtInterviewStatus == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new IpshinListCompleteHeaderAiBinding((LinearLayout) rootView, listViewLine,
          textViewInfo, titleLineApplicantInformation, titleLineSubmissionInfo,
          txtApplicantInformation, txtCompletionDate, txtInterviewStatus, txtName);
    }
    // getResourceName returns the package:type/entry form, so the message reads like Missing
    // required view with ID followed by a name ending in id/txtName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
