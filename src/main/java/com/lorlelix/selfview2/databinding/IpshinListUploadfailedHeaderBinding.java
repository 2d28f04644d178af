/*
 * Binds the ipshin_list_uploadfailed_header layout to a LinearLayout root and eight children, five
 * TextViews and three plain Views, using the same ids as the complete_header_ai layout. inflate
 * builds the tree and hands its root to bind; bind can also take a tree that is already inflated.
 * A returned instance always holds every view, because bind throws at the first id it cannot
 * resolve.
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

public final class IpshinListUploadfailedHeaderBinding implements ViewBinding {
  /**
   * Private and final; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View listViewLine;

  @NonNull
  public final TextView textViewInfo;

  /**
   * This field and titleLineSubmissionInfo are typed View, so whatever widget the layout puts
   * under these ids is accepted.
   */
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

  private IpshinListUploadfailedHeaderBinding(@NonNull LinearLayout rootView,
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
  public static IpshinListUploadfailedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListUploadfailedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachment, if requested,
    // happens in the addView call next.
    View root = inflater.inflate(R.layout.ipshin_list_uploadfailed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListUploadfailedHeaderBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one ends the block.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view; for
    // example, if txtCompletionDate is absent, the five earlier views are found and the error
    // names that id, while later views are never looked up.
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

      // Needs the layout's root element to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new IpshinListUploadfailedHeaderBinding((LinearLayout) rootView, listViewLine,
          textViewInfo, titleLineApplicantInformation, titleLineSubmissionInfo,
          txtApplicantInformation, txtCompletionDate, txtInterviewStatus, txtName);
    }
    // getResourceName expands the int id into its package:type/entry name for a readable
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
