/*
 * Binds the interviewclassroom_write_answers layout, giving its root LinearLayout, a back
 * ImageButton, a question ListView and a title TextView. inflate builds the tree and passes it to
 * bind. bind looks up the three ids in order and constructs the binding only when all of them are
 * found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class InterviewclassroomWriteAnswersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ListView listQuestion;

  @NonNull
  public final TextView selectQuestionTitle;

  private InterviewclassroomWriteAnswersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ListView listQuestion,
      @NonNull TextView selectQuestionTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.listQuestion = listQuestion;
    this.selectQuestionTitle = selectQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewclassroomWriteAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewclassroomWriteAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root. Attaching happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.interviewclassroom_write_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewclassroomWriteAnswersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.listQuestion;
      ListView listQuestion = ViewBindings.findChildViewById(rootView, id);
      if (listQuestion == null) {
        break missingId;
      }

      // The layout id uses underscores (select_question_title), while the field is
      // selectQuestionTitle.
      id = R.id.select_question_title;
      TextView selectQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new InterviewclassroomWriteAnswersBinding((LinearLayout) rootView, backBtn,
          listQuestion, selectQuestionTitle);
    }
    // For example, a tree that has back_btn but lacks listQuestion fails at the second lookup, and
    // the message ends with the resource name of listQuestion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
