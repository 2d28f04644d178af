/*
 * Binds the ipshin_listitem_uploadfailed layout: eight typed child fields, including an upload
 * Button and a ProgressBar, under a RelativeLayout root. inflate creates the views and calls bind.
 * bind resolves each child by id in a fixed order and builds the instance only when all eight are
 * found, otherwise it throws with the name of the first missing one. The constructor is private
 * and only stores references, so bind is the single way to obtain an instance and every public
 * field is non-null afterwards.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinListitemUploadfailedBinding implements ViewBinding {
  /**
   * Private so callers reach the root through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final View listViewLine;

  /**
   * Held as a plain ProgressBar; whether it is shown or how far it has progressed is left to the
   * code using this binding.
   */
  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final TextView txtAnswerStatus;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtSubmissionStatus;

  @NonNull
  public final TextView txtType;

  private IpshinListitemUploadfailedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpload, @NonNull LinearLayout linearContent, @NonNull View listViewLine,
      @NonNull ProgressBar progressUpload, @NonNull TextView txtAnswerStatus,
      @NonNull TextView txtNum, @NonNull TextView txtSubmissionStatus, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.linearContent = linearContent;
    this.listViewLine = listViewLine;
    this.progressUpload = progressUpload;
    this.txtAnswerStatus = txtAnswerStatus;
    this.txtNum = txtNum;
    this.txtSubmissionStatus = txtSubmissionStatus;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinListitemUploadfailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListitemUploadfailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params and the row is
    // returned; the optional addView below then attaches it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ipshin_listitem_uploadfailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListitemUploadfailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so any break leaves id naming the view that was absent; the
    // search stops at the first miss.
    missingId: {
      id = R.id.btnUpload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.listViewLine;
      View listViewLine = ViewBindings.findChildViewById(rootView, id);
      if (listViewLine == null) {
        break missingId;
      }

      // Checked fourth, after btnUpload, linearContent and listViewLine; a layout missing both
      // progressUpload and txtType reports progressUpload.
      id = R.id.progressUpload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.txtAnswerStatus;
      TextView txtAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerStatus == null) {
        break missingId;
      }

      id = R.id.txtNum;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txtSubmissionStatus;
      TextView txtSubmissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmissionStatus == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The root cast runs only after every child is found and throws ClassCastException if the
      // root is not a RelativeLayout.
      return new IpshinListitemUploadfailedBinding((RelativeLayout) rootView, btnUpload,
          linearContent, listViewLine, progressUpload, txtAnswerStatus, txtNum, txtSubmissionStatus,
          txtType);
    }
    // The message carries the full resource name, e.g. com.lorlelix.selfview2:id/btnUpload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
