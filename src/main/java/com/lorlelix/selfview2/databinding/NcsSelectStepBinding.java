/*
 * Wraps the ncs_select_step layout's six child views in final fields of one object: a back image
 * button, btnDiagnosis and btnTraining buttons, and three text views. Both inflate overloads end
 * in bind. bind also works on a tree inflated elsewhere, as long as its root is a LinearLayout and
 * all six ids exist below it.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class NcsSelectStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnDiagnosis;

  @NonNull
  public final Button btnTraining;

  @NonNull
  public final TextView txtSelectCategory;

  @NonNull
  public final TextView txtSelectDesc;

  @NonNull
  public final TextView txtSelectTitle;

  /**
   * The constructor is private; bind is the only caller and supplies only views it has found.
   */
  private NcsSelectStepBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull Button btnDiagnosis, @NonNull Button btnTraining,
      @NonNull TextView txtSelectCategory, @NonNull TextView txtSelectDesc,
      @NonNull TextView txtSelectTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnDiagnosis = btnDiagnosis;
    this.btnTraining = btnTraining;
    this.txtSelectCategory = txtSelectCategory;
    this.txtSelectDesc = txtSelectDesc;
    this.txtSelectTitle = txtSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcsSelectStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcsSelectStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root; attach true would return parent, which
    // bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.ncs_select_step, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcsSelectStepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, if txtSelectDesc is
    // missing, id holds R.id.txtSelectDesc at the break and txtSelectTitle is not looked up.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnDiagnosis;
      Button btnDiagnosis = ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnosis == null) {
        break missingId;
      }

      id = R.id.btnTraining;
      Button btnTraining = ViewBindings.findChildViewById(rootView, id);
      if (btnTraining == null) {
        break missingId;
      }

      id = R.id.txtSelectCategory;
      TextView txtSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectCategory == null) {
        break missingId;
      }

      id = R.id.txtSelectDesc;
      TextView txtSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectDesc == null) {
        break missingId;
      }

      id = R.id.txtSelectTitle;
      TextView txtSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectTitle == null) {
        break missingId;
      }

      return new NcsSelectStepBinding((LinearLayout) rootView, backBtn, btnDiagnosis, btnTraining,
          txtSelectCategory, txtSelectDesc, txtSelectTitle);
    }
    // The thrown message uses the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
