/*
 * Binds the listitem_interviewclassroom_question row, whose root is a RelativeLayout, to fields
 * for a CheckBox, an image view and two text views. Callers inflate through either inflate
 * overload, or pass an existing view to bind. bind checks cbQuestion, imgWrite, txtContent and
 * txtTitle in turn and constructs the binding only when all four are present; otherwise it throws,
 * naming the first one missing.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemInterviewclassroomQuestionBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, so code placing the row can use RelativeLayout
   * methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbQuestion;

  @NonNull
  public final ImageView imgWrite;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private ListitemInterviewclassroomQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbQuestion, @NonNull ImageView imgWrite, @NonNull TextView txtContent,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cbQuestion = cbQuestion;
    this.imgWrite = imgWrite;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemInterviewclassroomQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and with no parent for layout parameter resolution.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemInterviewclassroomQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the row root, not the parent, comes back for bind. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.listitem_interviewclassroom_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemInterviewclassroomQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id still set to that view's ID. If cbQuestion is
    // missing, the other three are never searched.
    missingId: {
      id = R.id.cbQuestion;
      CheckBox cbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cbQuestion == null) {
        break missingId;
      }

      id = R.id.imgWrite;
      ImageView imgWrite = ViewBindings.findChildViewById(rootView, id);
      if (imgWrite == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a layout with another root type throws
      // ClassCastException here.
      return new ListitemInterviewclassroomQuestionBinding((RelativeLayout) rootView, cbQuestion,
          imgWrite, txtContent, txtTitle);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
