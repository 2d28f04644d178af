/*
 * Binds the listitem_question item, a LinearLayout root holding an ImageView and three TextViews,
 * to final fields that callers use instead of repeated lookups. Both inflate overloads end in
 * bind, which can also wrap an existing view from the same layout. bind checks imgCheck,
 * txtAnswer, txtQuestion and txtQuestionNumber in that order and constructs the holder only when
 * all four are found.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView txtAnswer;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtQuestionNumber;

  /**
   * Private, so that only bind can create a holder, after every lookup has returned a view.
   */
  private ListitemQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheck,
      @NonNull TextView txtAnswer, @NonNull TextView txtQuestion,
      @NonNull TextView txtQuestionNumber) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.txtAnswer = txtAnswer;
    this.txtQuestion = txtQuestion;
    this.txtQuestionNumber = txtQuestionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachment happens through addView below, so the view
    // passed to bind is always the item root.
    View root = inflater.inflate(R.layout.listitem_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // If txtQuestion is missing, imgCheck and txtAnswer are found and thrown away, id is left at
    // R.id.txtQuestion, and txtQuestionNumber is not searched. The error therefore names only the
    // first gap, even when several views are absent.
    missingId: {
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.txtAnswer;
      TextView txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtQuestionNumber;
      TextView txtQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionNumber == null) {
        break missingId;
      }

      return new ListitemQuestionBinding((LinearLayout) rootView, imgCheck, txtAnswer, txtQuestion,
          txtQuestionNumber);
    }
    // getResourceName needs the id to exist in rootView's resources; otherwise it throws
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
