/*
 * Gives typed references to the two buttons and the list of the
 * interviewroom_detail_answerlist_fragment layout, whose root must be a FrameLayout. inflate
 * builds the layout and passes the root to bind. bind finds the three children by id in order and
 * constructs the binding only if all exist; otherwise it throws with the missing id's name.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class InterviewroomDetailAnswerlistFragmentBinding implements ViewBinding {
  /**
   * The layout root itself, cast from the view bind searched; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCopyMyroom;

  @NonNull
  public final Button btnWriteMemo;

  @NonNull
  public final ListView listQuestion;

  /**
   * Private, so every instance comes from bind with all three views already found.
   */
  private InterviewroomDetailAnswerlistFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCopyMyroom, @NonNull Button btnWriteMemo,
      @NonNull ListView listQuestion) {
    this.rootView = rootView;
    this.btnCopyMyroom = btnCopyMyroom;
    this.btnWriteMemo = btnWriteMemo;
    this.listQuestion = listQuestion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewroomDetailAnswerlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewroomDetailAnswerlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs. A parent, if
    // given, only supplies LayoutParams until addView attaches the root.
    View root = inflater.inflate(R.layout.interviewroom_detail_answerlist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewroomDetailAnswerlistFragmentBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding the id just tried. Code after the block runs only
    // on failure.
    missingId: {
      id = R.id.btnCopyMyroom;
      Button btnCopyMyroom = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyMyroom == null) {
        break missingId;
      }

      id = R.id.btnWriteMemo;
      Button btnWriteMemo = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteMemo == null) {
        break missingId;
      }

      id = R.id.listQuestion;
      ListView listQuestion = ViewBindings.findChildViewById(rootView, id);
      if (listQuestion == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. A root that is not a FrameLayout fails here
      // with ClassCastException.
      return new InterviewroomDetailAnswerlistFragmentBinding((FrameLayout) rootView,
          btnCopyMyroom, btnWriteMemo, listQuestion);
    }
    // The resource name of the failed id makes the message identify the absent view, e.g.
    // listQuestion when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
