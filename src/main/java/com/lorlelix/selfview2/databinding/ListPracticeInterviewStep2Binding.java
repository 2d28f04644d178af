/*
 * Binds the list_practice_interview_step2 layout, whose root must be a LinearLayout, to typed
 * references for twelve required children: a header layout, back and next buttons with their label
 * texts, two check boxes, a scroll view and several text views. Both inflate overloads pass the
 * inflated root to bind. bind resolves each child by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls.
 */
public final class ListPracticeInterviewStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final CheckBox cbHideInterviewerVideo;

  @NonNull
  public final CheckBox cbPersonalityTest;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtBackLabel;

  @NonNull
  public final TextView txtCaution;

  @NonNull
  public final TextView txtNextLabel;

  private ListPracticeInterviewStep2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull CheckBox cbHideInterviewerVideo, @NonNull CheckBox cbPersonalityTest,
      @NonNull ImageButton nextBtn, @NonNull ScrollView scrollView, @NonNull TextView textQuestion,
      @NonNull TextView textTime, @NonNull TextView textView1, @NonNull TextView txtBackLabel,
      @NonNull TextView txtCaution, @NonNull TextView txtNextLabel) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.cbHideInterviewerVideo = cbHideInterviewerVideo;
    this.cbPersonalityTest = cbPersonalityTest;
    this.nextBtn = nextBtn;
    this.scrollView = scrollView;
    this.textQuestion = textQuestion;
    this.textTime = textTime;
    this.textView1 = textView1;
    this.txtBackLabel = txtBackLabel;
    this.txtCaution = txtCaution;
    this.txtNextLabel = txtNextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPracticeInterviewStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPracticeInterviewStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs; if
    // attaching is asked for, addView does it next.
    View root = inflater.inflate(R.layout.list_practice_interview_step2, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPracticeInterviewStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id on the first absent
    // child and skips all later lookups.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cbHideInterviewerVideo;
      CheckBox cbHideInterviewerVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbHideInterviewerVideo == null) {
        break missingId;
      }

      // Order decides which id is reported: if both check boxes are missing, the message names
      // cbHideInterviewerVideo, since that lookup runs first and breaks out before this one.
      id = R.id.cbPersonalityTest;
      CheckBox cbPersonalityTest = ViewBindings.findChildViewById(rootView, id);
      if (cbPersonalityTest == null) {
        break missingId;
      }

      // The resource entry is next_btn while the field is nextBtn, so an error for this view shows
      // next_btn.
      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textQuestion;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtBackLabel;
      TextView txtBackLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtBackLabel == null) {
        break missingId;
      }

      id = R.id.txtCaution;
      TextView txtCaution = ViewBindings.findChildViewById(rootView, id);
      if (txtCaution == null) {
        break missingId;
      }

      id = R.id.txtNextLabel;
      TextView txtNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNextLabel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. With six TextView parameters in a row,
      // swapping two would still compile but bind the wrong views.
      return new ListPracticeInterviewStep2Binding((LinearLayout) rootView, RelativeLayout1,
          backBtn, cbHideInterviewerVideo, cbPersonalityTest, nextBtn, scrollView, textQuestion,
          textTime, textView1, txtBackLabel, txtCaution, txtNextLabel);
    }
    // Reached only after a break; getResourceName converts the recorded id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
