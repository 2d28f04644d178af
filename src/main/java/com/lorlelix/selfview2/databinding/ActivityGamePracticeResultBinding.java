/*
 * Binds the game practice result layout to typed fields: a back button, a FrameLayout container, a
 * TabLayout and a title text under a LinearLayout root. Both inflate overloads create the tree
 * from the layout resource and pass it to bind, which checks each id in turn and throws at the
 * first one missing. Tab setup and container content are left to the caller.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.activity_game_practice_result. bind returns an instance only after
 * every lookup has succeeded, so no field is ever null.
 */
public final class ActivityGamePracticeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so the only way to get an instance is through bind.
   */
  private ActivityGamePracticeResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull FrameLayout container, @NonNull TabLayout tabs,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.container = container;
    this.tabs = tabs;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamePracticeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamePracticeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build layout params; attaching is done separately below. If
    // attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_game_practice_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamePracticeResultBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.back_btn;
      // Searches the children of rootView and their subtrees; rootView's own id is not considered.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabs;
      // Must resolve to a Material TabLayout in the layout, or the assignment to this typed
      // variable fails.
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityGamePracticeResultBinding((LinearLayout) rootView, backBtn, container,
          tabs, txtTitle);
    }
    // Example: if only txtTitle is absent, the message reads Missing required view with ID:
    // followed by the resource name ending in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
