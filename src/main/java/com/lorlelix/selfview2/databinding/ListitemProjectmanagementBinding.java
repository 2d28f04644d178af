/*
 * Exposes the views of the listitem_projectmanagement item as final public fields: a
 * RelativeLayout root holding an ImageView, three LinearLayouts and eight TextViews. The fields
 * match those of ListitemProjectBinding, plus txtSubmissionCount. Either inflate overload builds
 * the tree from the layout and passes it to bind. bind checks the twelve children one at a time
 * and constructs the holder only when none is missing, throwing otherwise. Callers keep the
 * returned instance, read its views through the fields and use getRoot for the item's root view.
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

public final class ListitemProjectmanagementBinding implements ViewBinding {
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
  public final TextView txtSubmissionCount;

  @NonNull
  public final TextView txtSubmissionPeriod;

  @NonNull
  public final TextView txtSubmissionStatus;

  /**
   * Reachable only through bind, so a constructed holder always has the root and all twelve
   * children non-null. Adding a field means adding a lookup in bind and an argument here in the
   * same position.
   */
  private ListitemProjectmanagementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgNext, @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linear3, @NonNull TextView txtCourseName,
      @NonNull TextView txtLabelSubmissionStatus, @NonNull TextView txtLectureTime,
      @NonNull TextView txtProfessor, @NonNull TextView txtProjectName,
      @NonNull TextView txtSubmissionCount, @NonNull TextView txtSubmissionPeriod,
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
    this.txtSubmissionCount = txtSubmissionCount;
    this.txtSubmissionPeriod = txtSubmissionPeriod;
    this.txtSubmissionStatus = txtSubmissionStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemProjectmanagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated root gets no parent layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemProjectmanagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the addView below, so bind always
    // gets the item root and never the parent.
    View root = inflater.inflate(R.layout.listitem_projectmanagement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemProjectmanagementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Lookups follow argument order and stop at the first null. If txtSubmissionCount is missing,
    // the nine views before it are found and dropped, id holds R.id.txtSubmissionCount, and
    // txtSubmissionPeriod and txtSubmissionStatus are not searched.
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

      id = R.id.txtSubmissionCount;
      TextView txtSubmissionCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmissionCount == null) {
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

      // Reached only when all twelve lookups succeed. The cast fails with a ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ListitemProjectmanagementBinding((RelativeLayout) rootView, imgNext, linear1,
          linear2, linear3, txtCourseName, txtLabelSubmissionStatus, txtLectureTime, txtProfessor,
          txtProjectName, txtSubmissionCount, txtSubmissionPeriod, txtSubmissionStatus);
    }
    // Only reached via break, with id naming the first missing view. The message carries that name
    // in package:type/entry form, so a missing count view gives a message ending in
    // id/txtSubmissionCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
