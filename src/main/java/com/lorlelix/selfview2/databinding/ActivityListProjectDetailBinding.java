/*
 * Holds typed references to the views of the activity_list_project_detail layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes it to bind. bind can also
 * be called directly on a tree that was inflated elsewhere. It finds each of the twenty-six child
 * views by ID and hands them to the private constructor, so a binding exists only when every view
 * was found. Each public field is final and set once, and a missing view ends in a
 * NullPointerException that names its resource ID instead of a binding with null fields.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ActivityListProjectDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; it is not found by ID like the other
   * views, but is the view given to bind itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.back_btn, so searching the layout for the field name backBtn finds nothing;
   * the camel-case name is derived from the snake-case ID.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnCancelParticipation;

  @NonNull
  public final Button btnGCA;

  @NonNull
  public final Button btnMajor;

  @NonNull
  public final Button btnMyPhonenumber;

  @NonNull
  public final Button btnStudentNumber;

  @NonNull
  public final LinearLayout layoutGCA;

  @NonNull
  public final LinearLayout layoutMajor;

  @NonNull
  public final LinearLayout layoutMyPhonenumber;

  @NonNull
  public final LinearLayout layoutStudentNumber;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Bound from R.id.next_btn, the same naming shift as backBtn.
   */
  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * Bound from R.id.select_question_title.
   */
  @NonNull
  public final TextView selectQuestionTitle;

  @NonNull
  public final TextView txtCourseName;

  /**
   * Declared as EditText rather than TextView, so the layout view with this ID must be an EditText
   * or a subclass, or bind fails with a cast error.
   */
  @NonNull
  public final EditText txtGCA;

  @NonNull
  public final TextView txtIsParticipation;

  @NonNull
  public final EditText txtMajor;

  @NonNull
  public final TextView txtMajorTitle;

  @NonNull
  public final EditText txtMyPhonenumber;

  @NonNull
  public final TextView txtNextLabel;

  @NonNull
  public final TextView txtProfessor;

  @NonNull
  public final TextView txtProjectName;

  @NonNull
  public final EditText txtStudentNumber;

  @NonNull
  public final TextView txtStudentNumberTitle;

  @NonNull
  public final TextView txtSubmissionPeriod;

  /**
   * Private so instances come only from bind, which passes views it has already checked for null;
   * the argument order here must match the call at the end of bind, since many arguments share a
   * type and a swap would still compile.
   */
  private ActivityListProjectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull Button btnCancelParticipation,
      @NonNull Button btnGCA, @NonNull Button btnMajor, @NonNull Button btnMyPhonenumber,
      @NonNull Button btnStudentNumber, @NonNull LinearLayout layoutGCA,
      @NonNull LinearLayout layoutMajor, @NonNull LinearLayout layoutMyPhonenumber,
      @NonNull LinearLayout layoutStudentNumber, @NonNull LinearLayout linearLayout2,
      @NonNull ImageButton nextBtn, @NonNull ScrollView scrollView1,
      @NonNull TextView selectQuestionTitle, @NonNull TextView txtCourseName,
      @NonNull EditText txtGCA, @NonNull TextView txtIsParticipation, @NonNull EditText txtMajor,
      @NonNull TextView txtMajorTitle, @NonNull EditText txtMyPhonenumber,
      @NonNull TextView txtNextLabel, @NonNull TextView txtProfessor,
      @NonNull TextView txtProjectName, @NonNull EditText txtStudentNumber,
      @NonNull TextView txtStudentNumberTitle, @NonNull TextView txtSubmissionPeriod) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnCancelParticipation = btnCancelParticipation;
    this.btnGCA = btnGCA;
    this.btnMajor = btnMajor;
    this.btnMyPhonenumber = btnMyPhonenumber;
    this.btnStudentNumber = btnStudentNumber;
    this.layoutGCA = layoutGCA;
    this.layoutMajor = layoutMajor;
    this.layoutMyPhonenumber = layoutMyPhonenumber;
    this.layoutStudentNumber = layoutStudentNumber;
    this.linearLayout2 = linearLayout2;
    this.nextBtn = nextBtn;
    this.scrollView1 = scrollView1;
    this.selectQuestionTitle = selectQuestionTitle;
    this.txtCourseName = txtCourseName;
    this.txtGCA = txtGCA;
    this.txtIsParticipation = txtIsParticipation;
    this.txtMajor = txtMajor;
    this.txtMajorTitle = txtMajorTitle;
    this.txtMyPhonenumber = txtMyPhonenumber;
    this.txtNextLabel = txtNextLabel;
    this.txtProfessor = txtProfessor;
    this.txtProjectName = txtProjectName;
    this.txtStudentNumber = txtStudentNumber;
    this.txtStudentNumberTitle = txtStudentNumberTitle;
    this.txtSubmissionPeriod = txtSubmissionPeriod;
  }

  /**
   * Overrides the ViewBinding accessor with the narrower LinearLayout return type, so callers get
   * the concrete root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityListProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach: when attaching, inflate returns the parent instead of
    // the layout root, and bind needs the layout root. Passing parent still lets the inflater
    // build layout params for the root that match the parent's type.
    View root = inflater.inflate(R.layout.activity_list_project_detail, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to its declared type where it is assigned, so a view with the right
   * ID but the wrong class throws ClassCastException here rather than the missing-view error.
   */
  @NonNull
  public static ActivityListProjectDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the ID that was not found.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnCancelParticipation;
      Button btnCancelParticipation = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelParticipation == null) {
        break missingId;
      }

      id = R.id.btnGCA;
      Button btnGCA = ViewBindings.findChildViewById(rootView, id);
      if (btnGCA == null) {
        break missingId;
      }

      id = R.id.btnMajor;
      Button btnMajor = ViewBindings.findChildViewById(rootView, id);
      if (btnMajor == null) {
        break missingId;
      }

      id = R.id.btnMyPhonenumber;
      Button btnMyPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPhonenumber == null) {
        break missingId;
      }

      id = R.id.btnStudentNumber;
      Button btnStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentNumber == null) {
        break missingId;
      }

      id = R.id.layoutGCA;
      LinearLayout layoutGCA = ViewBindings.findChildViewById(rootView, id);
      if (layoutGCA == null) {
        break missingId;
      }

      id = R.id.layoutMajor;
      LinearLayout layoutMajor = ViewBindings.findChildViewById(rootView, id);
      if (layoutMajor == null) {
        break missingId;
      }

      id = R.id.layoutMyPhonenumber;
      LinearLayout layoutMyPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyPhonenumber == null) {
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

      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.select_question_title;
      TextView selectQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTitle == null) {
        break missingId;
      }

      id = R.id.txtCourseName;
      TextView txtCourseName = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseName == null) {
        break missingId;
      }

      id = R.id.txtGCA;
      EditText txtGCA = ViewBindings.findChildViewById(rootView, id);
      if (txtGCA == null) {
        break missingId;
      }

      id = R.id.txtIsParticipation;
      TextView txtIsParticipation = ViewBindings.findChildViewById(rootView, id);
      if (txtIsParticipation == null) {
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

      id = R.id.txtMyPhonenumber;
      EditText txtMyPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMyPhonenumber == null) {
        break missingId;
      }

      id = R.id.txtNextLabel;
      TextView txtNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNextLabel == null) {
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

      id = R.id.txtStudentNumber;
      EditText txtStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentNumber == null) {
        break missingId;
      }

      id = R.id.txtStudentNumberTitle;
      TextView txtStudentNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentNumberTitle == null) {
        break missingId;
      }

      id = R.id.txtSubmissionPeriod;
      TextView txtSubmissionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmissionPeriod == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed. The cast requires the given root to be
      // a LinearLayout; any other root type throws ClassCastException at this point.
      return new ActivityListProjectDetailBinding((LinearLayout) rootView, backBtn,
          btnCancelParticipation, btnGCA, btnMajor, btnMyPhonenumber, btnStudentNumber, layoutGCA,
          layoutMajor, layoutMyPhonenumber, layoutStudentNumber, linearLayout2, nextBtn,
          scrollView1, selectQuestionTitle, txtCourseName, txtGCA, txtIsParticipation, txtMajor,
          txtMajorTitle, txtMyPhonenumber, txtNextLabel, txtProfessor, txtProjectName,
          txtStudentNumber, txtStudentNumberTitle, txtSubmissionPeriod);
    }
    // Example: if the tree has no btnMajor view, the break at that check leaves id equal to
    // R.id.btnMajor, and the message ends with that ID's full resource name in package:type/entry
    // form. The String may share the label's name because Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
