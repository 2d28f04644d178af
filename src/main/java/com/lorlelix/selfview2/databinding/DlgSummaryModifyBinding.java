/*
 * Wraps the dlg_summary_modify layout, exposing two Buttons and an EditText under a LinearLayout
 * root. inflate hands the tree to bind, which checks the three ids in order and throws for the
 * first missing one.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgSummaryModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * The only editable view here; text typed into the dialog is read from this field.
   */
  @NonNull
  public final EditText edtSummary;

  private DlgSummaryModifyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText edtSummary) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtSummary = edtSummary;
  }

  /**
   * Same root every call; both buttons and the EditText are inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root is left detached and its layout params are ignored.
   */
  @NonNull
  public static DlgSummaryModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSummaryModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here, so bind receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.dlg_summary_modify, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSummaryModifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If btnOk is missing, btnCancel is found, id is left on btnOk, and edtSummary is not
    // searched.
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

      id = R.id.edtSummary;
      EditText edtSummary = ViewBindings.findChildViewById(rootView, id);
      if (edtSummary == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DlgSummaryModifyBinding((LinearLayout) rootView, btnCancel, btnOk, edtSummary);
    }
    // Names the missing view by its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
