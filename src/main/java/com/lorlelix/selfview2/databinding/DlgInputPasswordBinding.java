/*
 * Binds a LinearLayout-rooted layout with two buttons, the three EditText fields password,
 * newPassword and conPW, and the TextView txtPW, giving callers a final reference to each. An
 * instance comes from inflate, which creates the layout and hands its root to bind, or from bind
 * on a view that already exists. bind checks the six children in a fixed order and builds the
 * holder only when all are present.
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

public final class DlgInputPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText conPW;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView txtPW;

  private DlgInputPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText conPW, @NonNull EditText newPassword,
      @NonNull EditText password, @NonNull TextView txtPW) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.conPW = conPW;
    this.newPassword = newPassword;
    this.password = password;
    this.txtPW = txtPW;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root takes no layout
   * parameters from a parent and stays detached.
   */
  @NonNull
  public static DlgInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInputPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run from btnCancel to txtPW, and the first absent view ends the block with id naming
    // it; if conPW and txtPW were both missing, only conPW would be reported.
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

      id = R.id.conPW;
      EditText conPW = ViewBindings.findChildViewById(rootView, id);
      if (conPW == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.txtPW;
      TextView txtPW = ViewBindings.findChildViewById(rootView, id);
      if (txtPW == null) {
        break missingId;
      }

      return new DlgInputPasswordBinding((LinearLayout) rootView, btnCancel, btnOk, conPW,
          newPassword, password, txtPW);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
