/*
 * Gives typed access to the views of the ipshin_login_code layout. Either inflate overload builds
 * the view tree and passes it to bind, which looks up each required child ID in a fixed order and
 * constructs the binding only when all of them are found. A missing ID ends in a
 * NullPointerException that names it, so a returned instance never holds a null view. The root
 * ConstraintLayout is stored in rootView and again in constLayoutRoot, and both refer to the same
 * object.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinLoginCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDemo;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final Button btnTakeTheInterview;

  @NonNull
  public final CheckBox chkHighQuality;

  /**
   * Filled by casting the root rather than by an ID lookup, because the child search in bind only
   * examines views below the root.
   */
  @NonNull
  public final ConstraintLayout constLayoutRoot;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout linearHighQuality;

  @NonNull
  public final View viewLineCode;

  @NonNull
  public final View viewLineName;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check.
   */
  private IpshinLoginCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDemo,
      @NonNull Button btnHelp, @NonNull Button btnTakeTheInterview, @NonNull CheckBox chkHighQuality,
      @NonNull ConstraintLayout constLayoutRoot, @NonNull EditText edtCode,
      @NonNull EditText edtName, @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull ImageView imgTop, @NonNull LinearLayout linearHighQuality, @NonNull View viewLineCode,
      @NonNull View viewLineName) {
    this.rootView = rootView;
    this.btnDemo = btnDemo;
    this.btnHelp = btnHelp;
    this.btnTakeTheInterview = btnTakeTheInterview;
    this.chkHighQuality = chkHighQuality;
    this.constLayoutRoot = constLayoutRoot;
    this.edtCode = edtCode;
    this.edtName = edtName;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.imgTop = imgTop;
    this.linearHighQuality = linearHighQuality;
    this.viewLineCode = viewLineCode;
    this.viewLineName = viewLineName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach. Passing parent with false still lets it build the
   * root's layout parameters from that container, and addView then attaches the root with them.
   * When attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static IpshinLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipshin_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown while
    // the root stays added to parent.
    return bind(root);
  }

  /**
   * Checks IDs in the order written. A root that is not a ConstraintLayout fails with
   * ClassCastException only once the first four lookups succeed, because the cast comes after
   * them.
   */
  @NonNull
  public static IpshinLoginCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id keeps the last ID tried so the message after the block can name it. For example, with
    // btnDemo and btnHelp present but btnTakeTheInterview absent, the third break leaves id at
    // R.id.btnTakeTheInterview, and the later views are never searched.
    missingId: {
      id = R.id.btnDemo;
      Button btnDemo = ViewBindings.findChildViewById(rootView, id);
      if (btnDemo == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      Button btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnTakeTheInterview;
      Button btnTakeTheInterview = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeTheInterview == null) {
        break missingId;
      }

      id = R.id.chkHighQuality;
      CheckBox chkHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (chkHighQuality == null) {
        break missingId;
      }

      ConstraintLayout constLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.guide_line_1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guide_line_2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.linearHighQuality;
      LinearLayout linearHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (linearHighQuality == null) {
        break missingId;
      }

      id = R.id.viewLineCode;
      View viewLineCode = ViewBindings.findChildViewById(rootView, id);
      if (viewLineCode == null) {
        break missingId;
      }

      id = R.id.viewLineName;
      View viewLineName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineName == null) {
        break missingId;
      }

      // This second cast yields the same object as constLayoutRoot, so rootView and that field are
      // identical.
      return new IpshinLoginCodeBinding((ConstraintLayout) rootView, btnDemo, btnHelp,
          btnTakeTheInterview, chkHighQuality, constLayoutRoot, edtCode, edtName, guideLine1,
          guideLine2, imgTop, linearHighQuality, viewLineCode, viewLineName);
    }
    // This is reached only by a break. The name has the form package:type/entry, e.g. "Missing
    // required view with ID: com.lorlelix.selfview2:id/edtCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
