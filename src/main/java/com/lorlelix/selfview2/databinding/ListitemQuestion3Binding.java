/*
 * Holds the Button, EditText and TextView of the listitem_question3 item, rooted in a
 * LinearLayout. Inflation and binding are split: inflate only creates and optionally attaches the
 * tree. bind finds btnSaveMemo, editA and txtQ in that order, builds the holder when all three
 * exist, and throws for the first one missing.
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

public final class ListitemQuestion3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveMemo;

  @NonNull
  public final EditText editA;

  @NonNull
  public final TextView txtQ;

  private ListitemQuestion3Binding(@NonNull LinearLayout rootView, @NonNull Button btnSaveMemo,
      @NonNull EditText editA, @NonNull TextView txtQ) {
    this.rootView = rootView;
    this.btnSaveMemo = btnSaveMemo;
    this.editA = editA;
    this.txtQ = txtQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemQuestion3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemQuestion3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params but attach stays false, so the view given to bind is the
    // item root whether or not it is later added to parent.
    View root = inflater.inflate(R.layout.listitem_question3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemQuestion3Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // Example: with btnSaveMemo present and editA absent, the block exits at the second check with
    // id equal to R.id.editA. The exception then names editA, and txtQ is never looked up.
    missingId: {
      id = R.id.btnSaveMemo;
      Button btnSaveMemo = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveMemo == null) {
        break missingId;
      }

      id = R.id.editA;
      EditText editA = ViewBindings.findChildViewById(rootView, id);
      if (editA == null) {
        break missingId;
      }

      id = R.id.txtQ;
      TextView txtQ = ViewBindings.findChildViewById(rootView, id);
      if (txtQ == null) {
        break missingId;
      }

      return new ListitemQuestion3Binding((LinearLayout) rootView, btnSaveMemo, editA, txtQ);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
