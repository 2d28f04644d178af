/*
 * Wraps a LinearLayout-rooted layout holding two buttons, the EditText fields edtStudentNum and
 * edtStudy, and the TextView txtSchoolNum, exposing each as a final field. The inflate overloads
 * create the tree and pass its root to bind, which also works on a tree inflated elsewhere. bind
 * resolves the five children in order and either returns a complete holder or throws, so a caller
 * never receives a holder with a null field.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgInputStudentnumbersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edtStudentNum;

  @NonNull
  public final EditText edtStudy;

  @NonNull
  public final TextView txtSchoolNum;

  private DlgInputStudentnumbersBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnOk, @NonNull EditText edtStudentNum,
      @NonNull EditText edtStudy, @NonNull TextView txtSchoolNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtStudentNum = edtStudentNum;
    this.edtStudy = edtStudy;
    this.txtSchoolNum = txtSchoolNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInputStudentnumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the caller must pass a non-null parent, because the root is added
   * through parent.addView after inflation rather than by the inflater.
   */
  @NonNull
  public static DlgInputStudentnumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_input_studentnumbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInputStudentnumbersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run btnCancel, btnOk, edtStudentNum, edtStudy, txtSchoolNum; a null result skips
    // the return, so only the first missing id in that order reaches the error message.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edtStudentNum;
      EditText edtStudentNum = ViewBindings.findChildViewById(rootView, id);
      if (edtStudentNum == null) {
        break missingId;
      }

      id = R.id.edtStudy;
      EditText edtStudy = ViewBindings.findChildViewById(rootView, id);
      if (edtStudy == null) {
        break missingId;
      }

      id = R.id.txtSchoolNum;
      TextView txtSchoolNum = ViewBindings.findChildViewById(rootView, id);
      if (txtSchoolNum == null) {
        break missingId;
      }

      return new DlgInputStudentnumbersBinding((LinearLayout) rootView, btnCancel, btnOk,
          edtStudentNum, edtStudy, txtSchoolNum);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so the message shows a name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
