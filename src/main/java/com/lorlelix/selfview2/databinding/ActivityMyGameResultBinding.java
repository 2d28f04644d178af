/*
 * Holds typed references to the six child views of the activity_my_game_result layout, rooted at a
 * ConstraintLayout, including a RecyclerView and a SwipeRefreshLayout. The inflate overloads build
 * the tree and then delegate to bind. bind confirms each view exists by ID before constructing the
 * immutable binding. If any view is absent, bind throws a NullPointerException naming that ID
 * instead of returning a partly filled binding.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ActivityMyGameResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.back_btn, so the layout ID differs from this field's camel-case name.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RecyclerView recyclerViewGameResult;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtTitle;

  private ActivityMyGameResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull RecyclerView recyclerViewGameResult,
      @NonNull RelativeLayout rlTitle, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtNoData, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recyclerViewGameResult = recyclerViewGameResult;
    this.rlTitle = rlTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtNoData = txtNoData;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, because it would then return the parent; parent only
    // supplies layout params, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.activity_my_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGameResultBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is updated before each lookup so the error after the block can report exactly which ID
      // failed.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.recyclerViewGameResult;
      RecyclerView recyclerViewGameResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGameResult == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The assignment casts the found view, so the layout view with this ID must be a
      // SwipeRefreshLayout or bind throws ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast needs the bound root to be a
      // ConstraintLayout.
      return new ActivityMyGameResultBinding((ConstraintLayout) rootView, backBtn,
          recyclerViewGameResult, rlTitle, swipeRefreshLayout, txtNoData, txtTitle);
    }
    // Example: without txtNoData in the tree, the break at that check leaves id as R.id.txtNoData,
    // and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
