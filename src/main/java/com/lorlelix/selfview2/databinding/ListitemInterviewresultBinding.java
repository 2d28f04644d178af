/*
 * Binds the views of the listitem_interviewresult layout, whose root is a CardView, to typed
 * fields: a Button, an ImageView and four TextViews. inflate creates the view tree and passes its
 * root to bind, which finds each child by ID and builds the binding only when all six are present;
 * otherwise it throws a NullPointerException naming the first absent ID. The fields are final and
 * set once in the private constructor.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemInterviewresultBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a CardView; bind's cast means a layout with another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnViewAssessment;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtApplyTime;

  @NonNull
  public final TextView txtCoaching;

  @NonNull
  public final TextView txtResponseAnswerCount;

  @NonNull
  public final TextView txtType;

  private ListitemInterviewresultBinding(@NonNull CardView rootView,
      @NonNull Button btnViewAssessment, @NonNull ImageView imgThumbnail,
      @NonNull TextView txtApplyTime, @NonNull TextView txtCoaching,
      @NonNull TextView txtResponseAnswerCount, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnViewAssessment = btnViewAssessment;
    this.imgThumbnail = imgThumbnail;
    this.txtApplyTime = txtApplyTime;
    this.txtCoaching = txtCoaching;
    this.txtResponseAnswerCount = txtResponseAnswerCount;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemInterviewresultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemInterviewresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, so inflate returns the
    // layout root itself; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.listitem_interviewresult, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemInterviewresultBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ID is stored before the lookup so the throw below can name it; with btnViewAssessment
      // missing, no later view is searched and the message names btnViewAssessment.
      id = R.id.btnViewAssessment;
      Button btnViewAssessment = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAssessment == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtApplyTime;
      TextView txtApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (txtApplyTime == null) {
        break missingId;
      }

      id = R.id.txtCoaching;
      TextView txtCoaching = ViewBindings.findChildViewById(rootView, id);
      if (txtCoaching == null) {
        break missingId;
      }

      id = R.id.txtResponseAnswerCount;
      TextView txtResponseAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (txtResponseAnswerCount == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Only reached once all six lookups are non-null.
      return new ListitemInterviewresultBinding((CardView) rootView, btnViewAssessment, imgThumbnail,
          txtApplyTime, txtCoaching, txtResponseAnswerCount, txtType);
    }
    // Converts the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
