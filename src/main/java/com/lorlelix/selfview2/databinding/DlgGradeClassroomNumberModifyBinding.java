/*
 * Binds the dlg_grade_classroom_number_modify layout to five buttons and one LinearLayout under a
 * LinearLayout root. inflate produces the tree and passes its root to bind, which resolves each ID
 * in order and constructs the binding only if none is missing.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgGradeClassroomNumberModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClassroom;

  @NonNull
  public final Button btnGrade;

  @NonNull
  public final Button btnNumber;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout linearGrade;

  /**
   * Stores the references exactly as bind passes them; the five Button parameters share a type, so
   * their order in the call must match this list.
   */
  private DlgGradeClassroomNumberModifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnClassroom, @NonNull Button btnGrade,
      @NonNull Button btnNumber, @NonNull Button btnOk, @NonNull LinearLayout linearGrade) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClassroom = btnClassroom;
    this.btnGrade = btnGrade;
    this.btnNumber = btnNumber;
    this.btnOk = btnOk;
    this.linearGrade = linearGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgGradeClassroomNumberModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgGradeClassroomNumberModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root, which bind requires,
    // instead of the parent.
    View root = inflater.inflate(R.layout.dlg_grade_classroom_number_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgGradeClassroomNumberModifyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view not found. With only
    // btnOk absent, four lookups succeed and the message reports btnOk.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClassroom;
      Button btnClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnClassroom == null) {
        break missingId;
      }

      id = R.id.btnGrade;
      Button btnGrade = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade == null) {
        break missingId;
      }

      id = R.id.btnNumber;
      Button btnNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.linearGrade;
      LinearLayout linearGrade = ViewBindings.findChildViewById(rootView, id);
      if (linearGrade == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new DlgGradeClassroomNumberModifyBinding((LinearLayout) rootView, btnCancel,
          btnClassroom, btnGrade, btnNumber, btnOk, linearGrade);
    }
    // Looks up the resource name for the failing ID, making the NullPointerException message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
