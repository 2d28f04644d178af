/*
 * Binds the activity_join layout, whose root is a ConstraintLayout, to one final field per
 * required view, so callers get typed references instead of searching the view tree themselves. A
 * caller either inflates the layout through one of the two inflate methods, both of which end in
 * bind, or passes an already inflated root straight to bind. bind looks up each required child by
 * ID in a fixed order, stops at the first one that is absent and throws. Only when every lookup
 * succeeds does it call the private constructor, so a returned binding never holds a null
 * reference and never changes afterwards.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ActivityJoinBinding implements ViewBinding {
  /**
   * The inflated root, handed back by getRoot; it is the same object as constLayoutRoot because
   * bind casts the root rather than searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClassroom;

  @NonNull
  public final Button btnGrade;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final Button btnNumber;

  @NonNull
  public final Button btnSelectMajor;

  @NonNull
  public final Button btnSelectSchool;

  @NonNull
  public final CheckBox cbPrivacyPolicy;

  @NonNull
  public final CheckBox cbStaff;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final ConstraintLayout constLayoutContent;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so this field and getRoot()
   * refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constLayoutRoot;

  @NonNull
  public final EditText edtConfirmPwd;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final EditText edtStudentID;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final LinearLayout linearGrade;

  @NonNull
  public final LinearLayout linearStaff;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtAgreementTerms;

  @NonNull
  public final TextView txtDetailPrivacyPolicy;

  @NonNull
  public final TextView txtDetailTerms;

  @NonNull
  public final TextView txtPasswordMismatch;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so instances come only from bind, which passes a view for every parameter after
   * checking each lookup; the constructor stores them without further checks.
   */
  private ActivityJoinBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button btnCancel, @NonNull Button btnClassroom, @NonNull Button btnGrade,
      @NonNull Button btnJoin, @NonNull Button btnNumber, @NonNull Button btnSelectMajor,
      @NonNull Button btnSelectSchool, @NonNull CheckBox cbPrivacyPolicy, @NonNull CheckBox cbStaff,
      @NonNull CheckBox cbTerms, @NonNull ConstraintLayout constLayoutContent,
      @NonNull ConstraintLayout constLayoutRoot, @NonNull EditText edtConfirmPwd,
      @NonNull EditText edtEmail, @NonNull EditText edtName, @NonNull EditText edtPwd,
      @NonNull EditText edtStudentID, @NonNull ImageView imgPhoto, @NonNull LinearLayout linearGrade,
      @NonNull LinearLayout linearStaff, @NonNull ScrollView scrollView,
      @NonNull TextView txtAgreementTerms, @NonNull TextView txtDetailPrivacyPolicy,
      @NonNull TextView txtDetailTerms, @NonNull TextView txtPasswordMismatch,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCancel = btnCancel;
    this.btnClassroom = btnClassroom;
    this.btnGrade = btnGrade;
    this.btnJoin = btnJoin;
    this.btnNumber = btnNumber;
    this.btnSelectMajor = btnSelectMajor;
    this.btnSelectSchool = btnSelectSchool;
    this.cbPrivacyPolicy = cbPrivacyPolicy;
    this.cbStaff = cbStaff;
    this.cbTerms = cbTerms;
    this.constLayoutContent = constLayoutContent;
    this.constLayoutRoot = constLayoutRoot;
    this.edtConfirmPwd = edtConfirmPwd;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPwd = edtPwd;
    this.edtStudentID = edtStudentID;
    this.imgPhoto = imgPhoto;
    this.linearGrade = linearGrade;
    this.linearStaff = linearStaff;
    this.scrollView = scrollView;
    this.txtAgreementTerms = txtAgreementTerms;
    this.txtDetailPrivacyPolicy = txtDetailPrivacyPolicy;
    this.txtDetailTerms = txtDetailTerms;
    this.txtPasswordMismatch = txtPasswordMismatch;
    this.txtTitle = txtTitle;
  }

  /**
   * The ViewBinding interface requires this, so code that works with any binding can still reach
   * the layout's outermost view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is created detached and without
   * parent-derived layout parameters, so the caller must place it.
   */
  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates first and binds second, so a layout missing a required ID fails in bind after the
   * view tree exists but before any binding is returned.
   */
  @NonNull
  public static ActivityJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attachToRoot is false
    // here and attaching is done below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_join, parent, false);
    // With attachToParent true the parent must be non-null, since parent.addView is called
    // directly; inflate(inflater, null, true) throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root from any source, provided it holds every required ID; a root that is not a
   * ConstraintLayout fails with a ClassCastException at the cast for constLayoutRoot.
   */
  @NonNull
  public static ActivityJoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump with break to the single error path after
    // it, and id keeps the last ID tried so that path can name it. The label missingId and the
    // String of the same name below do not clash, because Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      // Lookups run in this fixed order and the first absent ID ends the search; if both btnCancel
      // and txtTitle were missing, only btnCancel would be reported.
      id = R.id.barrier;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing has this ID; a view with the ID but a different class ends in a
      // ClassCastException at this assignment.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClassroom;
      Button btnClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnClassroom == null) {
        break missingId;
      }

      id = R.id.btnGrade;
      Button btnGrade = ViewBindings.findChildViewById(rootView, id);
      if (btnGrade == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btnNumber;
      Button btnNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.btnSelectMajor;
      Button btnSelectMajor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMajor == null) {
        break missingId;
      }

      id = R.id.btnSelectSchool;
      Button btnSelectSchool = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSchool == null) {
        break missingId;
      }

      id = R.id.cbPrivacyPolicy;
      CheckBox cbPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.cbStaff;
      CheckBox cbStaff = ViewBindings.findChildViewById(rootView, id);
      if (cbStaff == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.constLayoutContent;
      ConstraintLayout constLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (constLayoutContent == null) {
        break missingId;
      }

      // The root itself fills this field because the child search never matches the root's own ID;
      // this cast is where a root of another class fails.
      ConstraintLayout constLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.edtConfirmPwd;
      EditText edtConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.edtStudentID;
      EditText edtStudentID = ViewBindings.findChildViewById(rootView, id);
      if (edtStudentID == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.linearGrade;
      LinearLayout linearGrade = ViewBindings.findChildViewById(rootView, id);
      if (linearGrade == null) {
        break missingId;
      }

      id = R.id.linearStaff;
      LinearLayout linearStaff = ViewBindings.findChildViewById(rootView, id);
      if (linearStaff == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtAgreementTerms;
      TextView txtAgreementTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtAgreementTerms == null) {
        break missingId;
      }

      id = R.id.txtDetailPrivacyPolicy;
      TextView txtDetailPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtDetailTerms;
      TextView txtDetailTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailTerms == null) {
        break missingId;
      }

      id = R.id.txtPasswordMismatch;
      TextView txtPasswordMismatch = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordMismatch == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null, as the field annotations claim.
      return new ActivityJoinBinding((ConstraintLayout) rootView, barrier, btnCancel, btnClassroom,
          btnGrade, btnJoin, btnNumber, btnSelectMajor, btnSelectSchool, cbPrivacyPolicy, cbStaff,
          cbTerms, constLayoutContent, constLayoutRoot, edtConfirmPwd, edtEmail, edtName, edtPwd,
          edtStudentID, imgPhoto, linearGrade, linearStaff, scrollView, txtAgreementTerms,
          txtDetailPrivacyPolicy, txtDetailTerms, txtPasswordMismatch, txtTitle);
    }
    // Turns the numeric ID into its resource name, for example
    // "com.lorlelix.selfview2:id/btnJoin", so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of bind and inflate need not declare it; nothing
    // catches it here, and a bad layout surfaces at the call site.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
