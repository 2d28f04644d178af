/*
 * Exposes the twelve views of the listitem_project item as final public fields: a RelativeLayout
 * root with an ImageView, three LinearLayouts and seven TextViews. Control runs from either
 * inflate overload to bind, or straight to bind for an already inflated view. bind resolves each
 * child in turn and builds the holder only once all eleven children are found. The holder keeps no
 * other state, so each instance stays tied to the single view tree it was bound to.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemProjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final TextView txtCourseName;

  @NonNull
  public final TextView txtLabelSubmissionStatus;

  @NonNull
  public final TextView txtLectureTime;

  @NonNull
  public final TextView txtProfessor;

  @NonNull
  public final TextView txtProjectName;

  @NonNull
  public final TextView txtSubmissionPeriod;

  @NonNull
  public final TextView txtSubmissionStatus;

  /**
   * Private, so instances come only from bind, which passes every argument as a non-null view
   * found under rootView.
   */
  private ListitemProjectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNext,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
      @NonNull TextView txtCourseName, @NonNull TextView txtLabelSubmissionStatus,
      @NonNull TextView txtLectureTime, @NonNull TextView txtProfessor,
      @NonNull TextView txtProjectName, @NonNull TextView txtSubmissionPeriod,
      @NonNull TextView txtSubmissionStatus) {
    this.rootView = rootView;
    this.imgNext = imgNext;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.txtCourseName = txtCourseName;
    this.txtLabelSubmissionStatus = txtLabelSubmissionStatus;
    this.txtLectureTime = txtLectureTime;
    this.txtProfessor = txtProfessor;
    this.txtProjectName = txtProjectName;
    this.txtSubmissionPeriod = txtSubmissionPeriod;
    this.txtSubmissionStatus = txtSubmissionStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a parent, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to build layout params. The false flag keeps inflation from
    // attaching, and addView below does so when asked, so the view handed to bind is always the
    // item's RelativeLayout.
    View root = inflater.inflate(R.layout.listitem_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Eleven lookups run in the order of the constructor arguments, and the first null ends the
    // block. For instance, if linear2 is missing, imgNext and linear1 are found and dropped, id is
    // left at R.id.linear2, and linear3 and the later views are never searched.
    missingId: {
      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.txtCourseName;
      TextView txtCourseName = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseName == null) {
        break missingId;
      }

      id = R.id.txtLabelSubmissionStatus;
      TextView txtLabelSubmissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelSubmissionStatus == null) {
        break missingId;
      }

      id = R.id.txtLectureTime;
      TextView txtLectureTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLectureTime == null) {
        break missingId;
      }

      id = R.id.txtProfessor;
      TextView txtProfessor = ViewBindings.findChildViewById(rootView, id);
      if (txtProfessor == null) {
        break missingId;
      }

      id = R.id.txtProjectName;
      TextView txtProjectName = ViewBindings.findChildViewById(rootView, id);
      if (txtProjectName == null) {
        break missingId;
      }

      id = R.id.txtSubmissionPeriod;
      TextView txtSubmissionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmissionPeriod == null) {
        break missingId;
      }

      id = R.id.txtSubmissionStatus;
      TextView txtSubmissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmissionStatus == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout, matching the type that
      // getRoot returns.
      return new ListitemProjectBinding((RelativeLayout) rootView, imgNext, linear1, linear2,
          linear3, txtCourseName, txtLabelSubmissionStatus, txtLectureTime, txtProfessor,
          txtProjectName, txtSubmissionPeriod, txtSubmissionStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id has no name in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
