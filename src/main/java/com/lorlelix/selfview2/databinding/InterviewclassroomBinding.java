/*
 * Holds typed handles to the six required views of the interviewclassroom layout under a
 * ConstraintLayout root. The inflate overloads inflate that layout, optionally attach it to a
 * parent, and pass the root to bind. bind resolves the ids in declaration order and stops at the
 * first one that cannot be found, throwing with that id's resource name. Only a fully resolved set
 * of views reaches the private constructor, so every field is non-null for the life of the
 * binding.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class InterviewclassroomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMyPage;

  @NonNull
  public final RecyclerView recyclerViewInterviewRoom;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView txtMyPage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as plain View, so any widget class under the viewMyPage id satisfies the lookup.
   */
  @NonNull
  public final View viewMyPage;

  private InterviewclassroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMyPage, @NonNull RecyclerView recyclerViewInterviewRoom,
      @NonNull RelativeLayout rlTitle, @NonNull TextView txtMyPage, @NonNull TextView txtTitle,
      @NonNull View viewMyPage) {
    this.rootView = rootView;
    this.imgMyPage = imgMyPage;
    this.recyclerViewInterviewRoom = recyclerViewInterviewRoom;
    this.rlTitle = rlTitle;
    this.txtMyPage = txtMyPage;
    this.txtTitle = txtTitle;
    this.viewMyPage = viewMyPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewclassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewclassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; otherwise inflate would return the parent
    // and bind would search from the wrong root.
    View root = inflater.inflate(R.layout.interviewclassroom, parent, false);
    // Here parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewclassroomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgMyPage;
      ImageView imgMyPage = ViewBindings.findChildViewById(rootView, id);
      if (imgMyPage == null) {
        break missingId;
      }

      // Found views are cast to the local's type. A view under recyclerViewInterviewRoom that is
      // not a RecyclerView fails with ClassCastException, not the missing-view error.
      id = R.id.recyclerViewInterviewRoom;
      RecyclerView recyclerViewInterviewRoom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInterviewRoom == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.txtMyPage;
      TextView txtMyPage = ViewBindings.findChildViewById(rootView, id);
      if (txtMyPage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewMyPage;
      View viewMyPage = ViewBindings.findChildViewById(rootView, id);
      if (viewMyPage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. txtMyPage and txtTitle are both
      // TextViews, so swapping them would compile and bind the wrong views.
      return new InterviewclassroomBinding((ConstraintLayout) rootView, imgMyPage,
          recyclerViewInterviewRoom, rlTitle, txtMyPage, txtTitle, viewMyPage);
    }
    // Example: with every view present except viewMyPage, the first five lookups succeed, id is
    // left at R.id.viewMyPage, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
