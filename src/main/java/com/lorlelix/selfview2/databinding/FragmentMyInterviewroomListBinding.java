/*
 * Gives typed access to a FrameLayout-rooted layout that holds a LinearLayout, a RecyclerView
 * named recyclerViewMyInterviewroom, and a SwipeRefreshLayout. inflate builds the layout and
 * delegates to bind, which finds the three children one after another. If every lookup succeeds,
 * bind wraps the views in one instance whose fields never change. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.fragment_my_interviewroom_list. bind returns an instance only after
 * every lookup has succeeded, so no field is ever null.
 */
public final class FragmentMyInterviewroomListBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout and reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearNodata;

  @NonNull
  public final RecyclerView recyclerViewMyInterviewroom;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMyInterviewroomListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearNodata, @NonNull RecyclerView recyclerViewMyInterviewroom,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.linearNodata = linearNodata;
    this.recyclerViewMyInterviewroom = recyclerViewMyInterviewroom;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyInterviewroomListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the XML root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyInterviewroomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so it returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_my_interviewroom_list, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyInterviewroomListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    // Lookups run in field-name order over rootView's children, not rootView itself. For example,
    // if both recyclerViewMyInterviewroom and swipeRefreshLayout are absent, only
    // recyclerViewMyInterviewroom appears in the error.
    missingId: {
      id = R.id.linearNodata;
      LinearLayout linearNodata = ViewBindings.findChildViewById(rootView, id);
      if (linearNodata == null) {
        break missingId;
      }

      id = R.id.recyclerViewMyInterviewroom;
      RecyclerView recyclerViewMyInterviewroom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyInterviewroom == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all three views were found. The FrameLayout cast can throw
      // ClassCastException if the root is of another class.
      return new FragmentMyInterviewroomListBinding((FrameLayout) rootView, linearNodata,
          recyclerViewMyInterviewroom, swipeRefreshLayout);
    }
    // id still holds the failed lookup's value, which getResourceName renders readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
