/*
 * Holds typed references to the eight child views of the activity_login layout, rooted at a
 * ConstraintLayout. The inflate overloads build the tree and then call bind. bind finds every view
 * by ID before calling the private constructor, so all fields are non-null once a binding exists.
 * If a lookup fails, bind throws a NullPointerException naming the missing ID.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Instances are immutable; every field is final and set only by the constructor.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final EditText edtID;

  @NonNull
  public final EditText edtPW;

  @NonNull
  public final ImageView imgMainTop;

  @NonNull
  public final TextView txtFindPwd;

  @NonNull
  public final TextView txtGuide;

  /**
   * Parameter order must match the call in bind; several parameters share a type, so a swapped
   * argument would still compile.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnJoin,
      @NonNull Button btnLogin, @NonNull Button btnSelect, @NonNull EditText edtID,
      @NonNull EditText edtPW, @NonNull ImageView imgMainTop, @NonNull TextView txtFindPwd,
      @NonNull TextView txtGuide) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnLogin = btnLogin;
    this.btnSelect = btnSelect;
    this.edtID = edtID;
    this.edtPW = edtPW;
    this.imgMainTop = imgMainTop;
    this.txtFindPwd = txtFindPwd;
    this.txtGuide = txtGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that bind receives the ConstraintLayout root rather than the
    // parent; parent is used only to shape the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id tracks the ID being looked up, so after a break it still names the view that was
      // absent.
      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.edtID;
      EditText edtID = ViewBindings.findChildViewById(rootView, id);
      if (edtID == null) {
        break missingId;
      }

      id = R.id.edtPW;
      EditText edtPW = ViewBindings.findChildViewById(rootView, id);
      if (edtPW == null) {
        break missingId;
      }

      id = R.id.imgMainTop;
      ImageView imgMainTop = ViewBindings.findChildViewById(rootView, id);
      if (imgMainTop == null) {
        break missingId;
      }

      id = R.id.txtFindPwd;
      TextView txtFindPwd = ViewBindings.findChildViewById(rootView, id);
      if (txtFindPwd == null) {
        break missingId;
      }

      id = R.id.txtGuide;
      TextView txtGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtGuide == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a tree with another root
      // type throws ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnJoin, btnLogin, btnSelect,
          edtID, edtPW, imgMainTop, txtFindPwd, txtGuide);
    }
    // For example, a tree without edtPW breaks at that check, so the message gives the resource
    // name of R.id.edtPW.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
