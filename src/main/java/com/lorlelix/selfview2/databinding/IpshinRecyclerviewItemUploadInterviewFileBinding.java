/*
 * Binds the upload-interview-file card, a CardView root, to typed fields: two buttons, a
 * file-select image button, a progress bar, three text views and an underline view. Callers get an
 * instance either from an inflate overload or by passing an existing view to bind. Inflate always
 * ends in bind, and bind alone calls the private constructor. So every field of an instance is
 * non-null, and a layout lacking any of the eight children fails at bind time with an exception
 * that names it.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinRecyclerviewItemUploadInterviewFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnSubmitCancel;

  @NonNull
  public final ImageButton imgBtnSelectFile;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtQuestionNumber;

  /**
   * Declared as a plain View, so a widget of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewUnderLine;

  private IpshinRecyclerviewItemUploadInterviewFileBinding(@NonNull CardView rootView,
      @NonNull Button btnSubmit, @NonNull Button btnSubmitCancel,
      @NonNull ImageButton imgBtnSelectFile, @NonNull ProgressBar progressUpload,
      @NonNull TextView txtFileName, @NonNull TextView txtQuestion,
      @NonNull TextView txtQuestionNumber, @NonNull View viewUnderLine) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnSubmitCancel = btnSubmitCancel;
    this.imgBtnSelectFile = imgBtnSelectFile;
    this.progressUpload = progressUpload;
    this.txtFileName = txtFileName;
    this.txtQuestion = txtQuestion;
    this.txtQuestionNumber = txtQuestionNumber;
    this.viewUnderLine = viewUnderLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinRecyclerviewItemUploadInterviewFileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is given to the inflater only for layout parameters, with attachToRoot false; the view
   * is added by addView only when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static IpshinRecyclerviewItemUploadInterviewFileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipshin_recyclerview_item_upload_interview_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinRecyclerviewItemUploadInterviewFileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The eight lookups run in field order and stop at the first null, so a layout missing both
    // txtQuestion and viewUnderLine reports only txtQuestion.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnSubmitCancel;
      Button btnSubmitCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitCancel == null) {
        break missingId;
      }

      id = R.id.imgBtnSelectFile;
      // If the view with this ID exists but is not an ImageButton, the typed assignment throws
      // ClassCastException rather than sending control to the missing-ID path.
      ImageButton imgBtnSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSelectFile == null) {
        break missingId;
      }

      id = R.id.progressUpload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtQuestionNumber;
      TextView txtQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionNumber == null) {
        break missingId;
      }

      id = R.id.viewUnderLine;
      View viewUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderLine == null) {
        break missingId;
      }

      // The root is cast here, after all lookups; a root that is not a CardView fails with
      // ClassCastException instead of the missing-view message.
      return new IpshinRecyclerviewItemUploadInterviewFileBinding((CardView) rootView, btnSubmit,
          btnSubmitCancel, imgBtnSelectFile, progressUpload, txtFileName, txtQuestion,
          txtQuestionNumber, viewUnderLine);
    }
    // id keeps the value of the failed step, e.g. R.id.btnSubmit when the first lookup returned
    // null, and getResourceName turns it into text such as "com.lorlelix.selfview2:id/btnSubmit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
