/*
 * Wraps one inflated screen layout. inflate builds the view tree and hands it to bind, which looks
 * up seven child views by id in a fixed order. The constructor then stores them next to the root.
 * The root must be a LinearLayout, since bind casts it.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.ipshin_activity_upload_interview_video_file. bind returns an
 * instance only after every lookup has succeeded, so no field is ever null.
 */
public final class IpshinActivityUploadInterviewVideoFileBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final RecyclerView recylcerViewQuestion;

  @NonNull
  public final TextView txtDateBirth;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStudentCode;

  @NonNull
  public final TextView txtSubmissionStatus;

  @NonNull
  public final TextView txtSubmitDate;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null.
   */
  private IpshinActivityUploadInterviewVideoFileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPrev, @NonNull RecyclerView recylcerViewQuestion,
      @NonNull TextView txtDateBirth, @NonNull TextView txtName, @NonNull TextView txtStudentCode,
      @NonNull TextView txtSubmissionStatus, @NonNull TextView txtSubmitDate) {
    this.rootView = rootView;
    this.btnPrev = btnPrev;
    this.recylcerViewQuestion = recylcerViewQuestion;
    this.txtDateBirth = txtDateBirth;
    this.txtName = txtName;
    this.txtStudentCode = txtStudentCode;
    this.txtSubmissionStatus = txtSubmissionStatus;
    this.txtSubmitDate = txtSubmitDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinActivityUploadInterviewVideoFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching: the root's layout attributes then
    // have no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinActivityUploadInterviewVideoFileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only to build the root's layout params. Attaching is always
    // false here and is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ipshin_activity_upload_interview_video_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinActivityUploadInterviewVideoFileBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run in field order. If both txtName and txtSubmitDate are absent, the error names
      // txtName, the earlier one.
      id = R.id.btnPrev;
      Button btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.recylcerViewQuestion;
      RecyclerView recylcerViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (recylcerViewQuestion == null) {
        break missingId;
      }

      id = R.id.txtDateBirth;
      TextView txtDateBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtDateBirth == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtStudentCode;
      TextView txtStudentCode = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentCode == null) {
        break missingId;
      }

      id = R.id.txtSubmissionStatus;
      TextView txtSubmissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmissionStatus == null) {
        break missingId;
      }

      id = R.id.txtSubmitDate;
      TextView txtSubmitDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitDate == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new IpshinActivityUploadInterviewVideoFileBinding((LinearLayout) rootView, btnPrev,
          recylcerViewQuestion, txtDateBirth, txtName, txtStudentCode, txtSubmissionStatus,
          txtSubmitDate);
    }
    // Turns the id into its full resource name, for example com.lorlelix.selfview2:id/txtName,
    // which ends the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
