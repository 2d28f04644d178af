/*
 * Holds typed references to the views of a LinearLayout-rooted layout: a cancel and an OK button,
 * the EditText edtStudy and the TextView txtSchoolNum. Callers get an instance from inflate, which
 * builds the layout and forwards its root, or from bind on an existing tree. Every field is final
 * and is set only by the private constructor, which bind calls once all four children have been
 * found.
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

public final class DlgInputMajorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edtStudy;

  @NonNull
  public final TextView txtSchoolNum;

  private DlgInputMajorBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText edtStudy, @NonNull TextView txtSchoolNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtStudy = edtStudy;
    this.txtSchoolNum = txtSchoolNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInputMajorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgInputMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters suited to that parent. The
    // false flag leaves attachment to the if below, so bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dlg_input_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInputMajorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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

      // The cast assumes the inflated or supplied root is itself a LinearLayout; any other root
      // type throws ClassCastException here even after all children were found.
      return new DlgInputMajorBinding((LinearLayout) rootView, btnCancel, btnOk, edtStudy,
          txtSchoolNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
