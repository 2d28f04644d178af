/*
 * Holds typed references to the six child views of the activity_my_interviewroom layout, rooted at
 * a LinearLayout, including a Material TabLayout and a FragmentContainerView. inflate builds the
 * tree and delegates to bind. bind finds each view by ID before the private constructor runs, so
 * every field is non-null. The first absent view makes bind throw a NullPointerException naming
 * its ID.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMyInterviewroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.back_btn; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtTitle;

  private ActivityMyInterviewroomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ImageButton btnAdd,
      @NonNull FragmentContainerView container, @NonNull RelativeLayout rlTitle,
      @NonNull TabLayout tabs, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnAdd = btnAdd;
    this.container = container;
    this.rlTitle = rlTitle;
    this.tabs = tabs;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInterviewroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInterviewroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so bind gets the layout's LinearLayout root, not the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_interviewroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInterviewroomBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The found view is cast to FragmentContainerView on assignment, so the layout must declare
      // that class under this ID.
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The LinearLayout cast succeeds only when the root passed to bind is a LinearLayout, as
      // this layout's root is.
      return new ActivityMyInterviewroomBinding((LinearLayout) rootView, backBtn, btnAdd, container,
          rlTitle, tabs, txtTitle);
    }
    // Example: if tabs is missing, id still holds R.id.tabs from its assignment, so the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
