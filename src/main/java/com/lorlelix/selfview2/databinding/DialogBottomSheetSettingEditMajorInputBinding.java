/*
 * Gives typed access to the views of the major-input layout: a LinearLayout root holding two
 * Buttons, an EditText and a TextView. A caller either calls inflate, which builds the layout and
 * passes its root to bind, or calls bind on a root it already has. bind looks up each required
 * child in a fixed order. It then either builds the single immutable instance or throws, naming
 * the first id it could not find.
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

/**
 * Holds the views of R.layout.dialog_bottom_sheet_setting_edit_major_input. bind returns an
 * instance only after every lookup has succeeded, so no field is ever null.
 */
public final class DialogBottomSheetSettingEditMajorInputBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so a root of any other class
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText edtMajor;

  @NonNull
  public final TextView txtTitle;

  private DialogBottomSheetSettingEditMajorInputBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull EditText edtMajor,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.edtMajor = edtMajor;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetSettingEditMajorInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not turned into LayoutParams, so
    // the caller must size the root when it adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetSettingEditMajorInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout's own root rather than the parent,
    // and bind needs that root. The parent is still used to build LayoutParams.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_setting_edit_major_input, parent, false);
    // A true attachToParent needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetSettingEditMajorInputBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    // Each lookup searches the children of rootView, not rootView itself. id is set before each
    // lookup so that a break carries the right one. For example, if btnConfirm and txtTitle are
    // both absent, the block exits at btnConfirm and only that name is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtMajor;
      EditText edtMajor = ViewBindings.findChildViewById(rootView, id);
      if (edtMajor == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast runs only after all four children are found.
      return new DialogBottomSheetSettingEditMajorInputBinding((LinearLayout) rootView, btnCancel,
          btnConfirm, edtMajor, txtTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
