/*
 * Binds the activity_list_interview_contest_detail layout, whose root is a LinearLayout, to one
 * final field per required child view. Both inflate methods inflate the layout and then hand the
 * root to bind. bind finds each child by ID in a fixed order and throws on the first that is
 * absent, so a binding either holds all its views or is never created. The root is not searched
 * for; bind only casts it to LinearLayout when it builds the binding.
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

public final class ActivityListInterviewContestDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; unlike the named children it has no public
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-cased from the resource IDs, so backBtn is read from R.id.back_btn and
   * nextBtn from R.id.next_btn.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnCancelParticipation;

  @NonNull
  public final Button btnGCA;

  @NonNull
  public final Button btnMyPhonenumber;

  @NonNull
  public final Button btnStudentNumber;

  @NonNull
  public final LinearLayout layoutGCA;

  @NonNull
  public final LinearLayout layoutMyPhonenumber;

  @NonNull
  public final LinearLayout layoutStudentNumber;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView selectQuestionTitle;

  @NonNull
  public final TextView txtAwardDate;

  /**
   * Despite the txt prefix this is an EditText, as are txtMyPhonenumber and txtStudentNumber, so
   * their text can be edited and not only shown.
   */
  @NonNull
  public final EditText txtGCA;

  @NonNull
  public final TextView txtInquire;

  @NonNull
  public final TextView txtIsParticipation;

  @NonNull
  public final EditText txtMyPhonenumber;

  @NonNull
  public final TextView txtNextLabel;

  @NonNull
  public final TextView txtParticipationPeriod;

  @NonNull
  public final EditText txtStudentNumber;

  @NonNull
  public final TextView txtSubject;

  private ActivityListInterviewContestDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull Button btnCancelParticipation,
      @NonNull Button btnGCA, @NonNull Button btnMyPhonenumber, @NonNull Button btnStudentNumber,
      @NonNull LinearLayout layoutGCA, @NonNull LinearLayout layoutMyPhonenumber,
      @NonNull LinearLayout layoutStudentNumber, @NonNull LinearLayout linearLayout2,
      @NonNull ImageButton nextBtn, @NonNull ScrollView scrollView1,
      @NonNull TextView selectQuestionTitle, @NonNull TextView txtAwardDate,
      @NonNull EditText txtGCA, @NonNull TextView txtInquire,
      @NonNull TextView txtIsParticipation, @NonNull EditText txtMyPhonenumber,
      @NonNull TextView txtNextLabel, @NonNull TextView txtParticipationPeriod,
      @NonNull EditText txtStudentNumber, @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnCancelParticipation = btnCancelParticipation;
    this.btnGCA = btnGCA;
    this.btnMyPhonenumber = btnMyPhonenumber;
    this.btnStudentNumber = btnStudentNumber;
    this.layoutGCA = layoutGCA;
    this.layoutMyPhonenumber = layoutMyPhonenumber;
    this.layoutStudentNumber = layoutStudentNumber;
    this.linearLayout2 = linearLayout2;
    this.nextBtn = nextBtn;
    this.scrollView1 = scrollView1;
    this.selectQuestionTitle = selectQuestionTitle;
    this.txtAwardDate = txtAwardDate;
    this.txtGCA = txtGCA;
    this.txtInquire = txtInquire;
    this.txtIsParticipation = txtIsParticipation;
    this.txtMyPhonenumber = txtMyPhonenumber;
    this.txtNextLabel = txtNextLabel;
    this.txtParticipationPeriod = txtParticipationPeriod;
    this.txtStudentNumber = txtStudentNumber;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is created detached and without
   * parent-derived layout parameters.
   */
  @NonNull
  public static ActivityListInterviewContestDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListInterviewContestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only supplies layout parameters for it, and
    // the explicit addView below does the single attach.
    View root = inflater.inflate(R.layout.activity_list_interview_contest_detail, parent, false);
    // A true flag with a null parent throws a NullPointerException on the addView call, so callers
    // that attach must pass a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but a root that is not a LinearLayout passes every lookup and then fails
   * with a ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityListInterviewContestDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the shared error path after it; id is set
    // before each lookup, so that path reports exactly the ID that was not found.
    missingId: {
      // The order of lookups decides which ID is reported when several are absent: with back_btn
      // and txtSubject both missing, the message names back_btn and txtSubject is never searched.
      id = R.id.back_btn;
      // Returns null when no descendant of the root has this ID; a view with the ID but of a
      // different class ends in a ClassCastException at this assignment instead.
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

      id = R.id.txtAwardDate;
      TextView txtAwardDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAwardDate == null) {
        break missingId;
      }

      id = R.id.txtGCA;
      EditText txtGCA = ViewBindings.findChildViewById(rootView, id);
      if (txtGCA == null) {
        break missingId;
      }

      id = R.id.txtInquire;
      TextView txtInquire = ViewBindings.findChildViewById(rootView, id);
      if (txtInquire == null) {
        break missingId;
      }

      id = R.id.txtIsParticipation;
      TextView txtIsParticipation = ViewBindings.findChildViewById(rootView, id);
      if (txtIsParticipation == null) {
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

      id = R.id.txtParticipationPeriod;
      TextView txtParticipationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtParticipationPeriod == null) {
        break missingId;
      }

      id = R.id.txtStudentNumber;
      EditText txtStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentNumber == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because the child search never matches the
      // root itself.
      return new ActivityListInterviewContestDetailBinding((LinearLayout) rootView, backBtn,
          btnCancelParticipation, btnGCA, btnMyPhonenumber, btnStudentNumber, layoutGCA,
          layoutMyPhonenumber, layoutStudentNumber, linearLayout2, nextBtn, scrollView1,
          selectQuestionTitle, txtAwardDate, txtGCA, txtInquire, txtIsParticipation,
          txtMyPhonenumber, txtNextLabel, txtParticipationPeriod, txtStudentNumber, txtSubject);
    }
    // The message carries the full resource name of the missing ID, for example
    // "com.lorlelix.selfview2:id/next_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Runs only after a break leaves the labeled block, since the block otherwise always returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
