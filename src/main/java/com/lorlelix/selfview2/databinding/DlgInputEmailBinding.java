/*
 * Wraps a LinearLayout-rooted dialog layout and exposes its two buttons, the EditText edtEmail and
 * the TextView txtSchoolNum as final fields, so callers need no lookups of their own. The inflate
 * overloads build the view tree and pass its root to bind, and bind can also be called on a tree
 * made elsewhere. bind looks the children up in a fixed order and creates the holder only when
 * every lookup succeeds. Otherwise it throws and names the first id it could not find.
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

public final class DlgInputEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final TextView txtSchoolNum;

  private DlgInputEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText edtEmail, @NonNull TextView txtSchoolNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtEmail = edtEmail;
    this.txtSchoolNum = txtSchoolNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only lends layout parameters
   * and attaching is done here by hand; attachToParent true with a null parent therefore fails in
   * addView with a NullPointerException.
   */
  @NonNull
  public static DlgInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInputEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks past the return with id still set; if btnOk and edtEmail were
    // both absent, the search would stop at btnOk and only it would be named.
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

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.txtSchoolNum;
      TextView txtSchoolNum = ViewBindings.findChildViewById(rootView, id);
      if (txtSchoolNum == null) {
        break missingId;
      }

      return new DlgInputEmailBinding((LinearLayout) rootView, btnCancel, btnOk, edtEmail,
          txtSchoolNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
