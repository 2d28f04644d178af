/*
 * Wraps the dlg_project_detail layout in one object that holds typed references to its root
 * LinearLayout and eighteen child views, so callers use fields instead of repeated lookups. Both
 * inflate overloads end in bind, which is also the entry point when the view tree already exists.
 * bind resolves every required id in a fixed order and builds an instance only once all are found.
 * The first missing id stops the search and raises an exception that names it.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgProjectDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout there; it stays private and is reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMajor;

  @NonNull
  public final Button btnStudentNumber;

  @NonNull
  public final Button dlgCancel;

  @NonNull
  public final Button dlgOk;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final LinearLayout layoutMajor;

  @NonNull
  public final LinearLayout layoutStudentNumber;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView txtCourseName;

  @NonNull
  public final TextView txtLectureDate;

  /**
   * One of only two EditText fields here, the other being txtStudentNumber; every other text field
   * is a plain TextView.
   */
  @NonNull
  public final EditText txtMajor;

  @NonNull
  public final TextView txtMajorTitle;

  @NonNull
  public final TextView txtProfessor;

  @NonNull
  public final TextView txtProjectName;

  @NonNull
  public final TextView txtProjectSubmitOrNot;

  @NonNull
  public final EditText txtStudentNumber;

  @NonNull
  public final TextView txtSubmissionPeriod;

  /**
   * Private, so bind is the only way to get an instance; every argument has already been checked
   * non-null by bind, and each field is assigned once.
   */
  private DlgProjectDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnMajor,
      @NonNull Button btnStudentNumber, @NonNull Button dlgCancel, @NonNull Button dlgOk,
      @NonNull TextView dlgTitle, @NonNull LinearLayout layoutMajor,
      @NonNull LinearLayout layoutStudentNumber, @NonNull LinearLayout linearLayout2,
      @NonNull ScrollView scrollView1, @NonNull TextView txtCourseName,
      @NonNull TextView txtLectureDate, @NonNull EditText txtMajor, @NonNull TextView txtMajorTitle,
      @NonNull TextView txtProfessor, @NonNull TextView txtProjectName,
      @NonNull TextView txtProjectSubmitOrNot, @NonNull EditText txtStudentNumber,
      @NonNull TextView txtSubmissionPeriod) {
    this.rootView = rootView;
    this.btnMajor = btnMajor;
    this.btnStudentNumber = btnStudentNumber;
    this.dlgCancel = dlgCancel;
    this.dlgOk = dlgOk;
    this.dlgTitle = dlgTitle;
    this.layoutMajor = layoutMajor;
    this.layoutStudentNumber = layoutStudentNumber;
    this.linearLayout2 = linearLayout2;
    this.scrollView1 = scrollView1;
    this.txtCourseName = txtCourseName;
    this.txtLectureDate = txtLectureDate;
    this.txtMajor = txtMajor;
    this.txtMajorTitle = txtMajorTitle;
    this.txtProfessor = txtProfessor;
    this.txtProjectName = txtProjectName;
    this.txtProjectSubmitOrNot = txtProjectSubmitOrNot;
    this.txtStudentNumber = txtStudentNumber;
    this.txtSubmissionPeriod = txtSubmissionPeriod;
  }

  /**
   * Returns the same LinearLayout on every call; every public view field is a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is left detached; the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static DlgProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, while
    // attaching is always false here and done below; with true, the inflater would return the
    // parent, and bind would then run on the wrong view.
    View root = inflater.inflate(R.layout.dlg_project_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgProjectDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result that breaks out of this labeled
    // block leaves id holding the missing one. If txtMajor is absent, the eleven earlier ids are
    // found, the lookup for txtMajor fails, and the six after it are never searched.
    missingId: {
      id = R.id.btnMajor;
      // Field names are the ids in camel case, so dlg_cancel further down becomes dlgCancel;
      // findChildViewById returns null on no match instead of throwing.
      Button btnMajor = ViewBindings.findChildViewById(rootView, id);
      if (btnMajor == null) {
        break missingId;
      }

      id = R.id.btnStudentNumber;
      Button btnStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentNumber == null) {
        break missingId;
      }

      id = R.id.dlg_cancel;
      Button dlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (dlgCancel == null) {
        break missingId;
      }

      id = R.id.dlg_ok;
      Button dlgOk = ViewBindings.findChildViewById(rootView, id);
      if (dlgOk == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.layoutMajor;
      LinearLayout layoutMajor = ViewBindings.findChildViewById(rootView, id);
      if (layoutMajor == null) {
        break missingId;
      }

      id = R.id.layoutStudentNumber;
      LinearLayout layoutStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentNumber == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.txtCourseName;
      TextView txtCourseName = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseName == null) {
        break missingId;
      }

      id = R.id.txtLectureDate;
      TextView txtLectureDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLectureDate == null) {
        break missingId;
      }

      id = R.id.txtMajor;
      EditText txtMajor = ViewBindings.findChildViewById(rootView, id);
      if (txtMajor == null) {
        break missingId;
      }

      id = R.id.txtMajorTitle;
      TextView txtMajorTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMajorTitle == null) {
        break missingId;
      }

      id = R.id.txtProfessor;
      TextView txtProfessor = ViewBindings.findChildViewById(rootView, id);
      if (txtProfessor == null) {
        break missingId;
      }

      id = R.id.txtProjectName;
      TextView txtProjectName = ViewBindings.findChildViewById(rootView, id);
      if (txtProjectName == null) {
        break missingId;
      }

      id = R.id.txtProjectSubmitOrNot;
      TextView txtProjectSubmitOrNot = ViewBindings.findChildViewById(rootView, id);
      if (txtProjectSubmitOrNot == null) {
        break missingId;
      }

      id = R.id.txtStudentNumber;
      EditText txtStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentNumber == null) {
        break missingId;
      }

      id = R.id.txtSubmissionPeriod;
      TextView txtSubmissionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmissionPeriod == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout, or it throws ClassCastException.
      return new DlgProjectDetailBinding((LinearLayout) rootView, btnMajor, btnStudentNumber,
          dlgCancel, dlgOk, dlgTitle, layoutMajor, layoutStudentNumber, linearLayout2, scrollView1,
          txtCourseName, txtLectureDate, txtMajor, txtMajorTitle, txtProfessor, txtProjectName,
          txtProjectSubmitOrNot, txtStudentNumber, txtSubmissionPeriod);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; a layout lacking any required view fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
