/*
 * Wraps the listitem_selected_interviewcontest layout, a LinearLayout root with an imgDel
 * ImageView and a txtQuestion TextView. Either inflate path ends in bind, which looks up both
 * children by id and returns a binding whose fields are all non-null, or throws naming the first
 * missing id.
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

public final class ListitemSelectedInterviewcontestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final TextView txtQuestion;

  /**
   * Private, so that only bind, after its null checks, can build an instance.
   */
  private ListitemSelectedInterviewcontestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDel, @NonNull TextView txtQuestion) {
    this.rootView = rootView;
    this.imgDel = imgDel;
    this.txtQuestion = txtQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSelectedInterviewcontestBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSelectedInterviewcontestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the item root, not parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.listitem_selected_interviewcontest, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSelectedInterviewcontestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // imgDel is checked first; if both children are absent, only R.id.imgDel is reported.
      id = R.id.imgDel;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new ListitemSelectedInterviewcontestBinding((LinearLayout) rootView, imgDel,
          txtQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
