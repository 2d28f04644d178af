/*
 * Turns the dlg_alert layout into an object holding typed references to its views. inflate builds
 * the view tree and passes its root to bind, which looks up nine child views by ID. Only when all
 * nine are found does it store them with the root in a new instance; otherwise it throws. Callers
 * then use the public fields and show getRoot in the dialog.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertOk;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView ncsSjDetail1;

  @NonNull
  public final TextView ncsSjDetail2;

  @NonNull
  public final TextView ncsSjDetail3;

  @NonNull
  public final LinearLayout ncsSjLayout;

  @NonNull
  public final TextView ncsSjMainDesc;

  @NonNull
  public final TextView ncsSjTitle;

  /**
   * Private, so instances come only from bind after each reference has been checked.
   */
  private DlgAlertBinding(@NonNull LinearLayout rootView, @NonNull Button alertOk,
      @NonNull TextView alertText, @NonNull TextView alertTitle, @NonNull TextView ncsSjDetail1,
      @NonNull TextView ncsSjDetail2, @NonNull TextView ncsSjDetail3,
      @NonNull LinearLayout ncsSjLayout, @NonNull TextView ncsSjMainDesc,
      @NonNull TextView ncsSjTitle) {
    this.rootView = rootView;
    this.alertOk = alertOk;
    this.alertText = alertText;
    this.alertTitle = alertTitle;
    this.ncsSjDetail1 = ncsSjDetail1;
    this.ncsSjDetail2 = ncsSjDetail2;
    this.ncsSjDetail3 = ncsSjDetail3;
    this.ncsSjLayout = ncsSjLayout;
    this.ncsSjMainDesc = ncsSjMainDesc;
    this.ncsSjTitle = ncsSjTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params for the root;
    // attaching happens in the addView step below.
    View root = inflater.inflate(R.layout.dlg_alert, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, so that combination needs a real
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAlertBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the block is left at the first null result, so id holds
    // that view's ID. For example, with alert_ok found and alert_text absent, the break happens at
    // the second lookup and the message names alert_text.
    missingId: {
      id = R.id.alert_ok;
      Button alertOk = ViewBindings.findChildViewById(rootView, id);
      if (alertOk == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.ncs_sj_detail1;
      TextView ncsSjDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (ncsSjDetail1 == null) {
        break missingId;
      }

      id = R.id.ncs_sj_detail2;
      TextView ncsSjDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (ncsSjDetail2 == null) {
        break missingId;
      }

      id = R.id.ncs_sj_detail3;
      TextView ncsSjDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (ncsSjDetail3 == null) {
        break missingId;
      }

      id = R.id.ncs_sj_layout;
      LinearLayout ncsSjLayout = ViewBindings.findChildViewById(rootView, id);
      if (ncsSjLayout == null) {
        break missingId;
      }

      id = R.id.ncs_sj_main_desc;
      TextView ncsSjMainDesc = ViewBindings.findChildViewById(rootView, id);
      if (ncsSjMainDesc == null) {
        break missingId;
      }

      id = R.id.ncs_sj_title;
      TextView ncsSjTitle = ViewBindings.findChildViewById(rootView, id);
      if (ncsSjTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout, even when every
      // child was found.
      return new DlgAlertBinding((LinearLayout) rootView, alertOk, alertText, alertTitle,
          ncsSjDetail1, ncsSjDetail2, ncsSjDetail3, ncsSjLayout, ncsSjMainDesc, ncsSjTitle);
    }
    // getResourceName gives the full package:type/entry name for the integer ID, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
