/*
 * Wraps the round_corner_with_icon_layout layout. Its LinearLayout root doubles as the background
 * view and holds a header LinearLayout, an ImageView and a progress LinearLayout. inflate creates
 * the tree and passes its root to bind. bind takes the root as the background without a lookup,
 * then finds the header, icon and progress views by ID in that order. The first one absent stops
 * binding with NullPointerException, so a returned binding has all five fields set, with rootView
 * and roundCornerProgressBackground referring to one view.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class RoundCornerWithIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root view itself, the same reference as rootView.
   */
  @NonNull
  public final LinearLayout roundCornerProgressBackground;

  @NonNull
  public final LinearLayout roundCornerProgressHeader;

  @NonNull
  public final ImageView roundCornerProgressIcon;

  @NonNull
  public final LinearLayout roundCornerProgressProgress;

  private RoundCornerWithIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout roundCornerProgressBackground,
      @NonNull LinearLayout roundCornerProgressHeader, @NonNull ImageView roundCornerProgressIcon,
      @NonNull LinearLayout roundCornerProgressProgress) {
    this.rootView = rootView;
    this.roundCornerProgressBackground = roundCornerProgressBackground;
    this.roundCornerProgressHeader = roundCornerProgressHeader;
    this.roundCornerProgressIcon = roundCornerProgressIcon;
    this.roundCornerProgressProgress = roundCornerProgressProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundCornerWithIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundCornerWithIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned because attachToRoot is false; bind relies on
    // that to treat it as the background.
    View root = inflater.inflate(R.layout.round_corner_with_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundCornerWithIconLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The root stands in for the background, so this cast is the only check on it. A root that
      // is not a LinearLayout throws ClassCastException before any child is searched.
      LinearLayout roundCornerProgressBackground = (LinearLayout) rootView;

      id = R.id.round_corner_progress_header;
      LinearLayout roundCornerProgressHeader = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerProgressHeader == null) {
        break missingId;
      }

      // round_corner_progress_icon must resolve to an ImageView. A view of another class under
      // that ID throws ClassCastException at this assignment instead of producing the missing-ID
      // message.
      id = R.id.round_corner_progress_icon;
      ImageView roundCornerProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerProgressIcon == null) {
        break missingId;
      }

      id = R.id.round_corner_progress_progress;
      LinearLayout roundCornerProgressProgress = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerProgressProgress == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as roundCornerProgressBackground, so
      // both fields share one view.
      return new RoundCornerWithIconLayoutBinding((LinearLayout) rootView,
          roundCornerProgressBackground, roundCornerProgressHeader, roundCornerProgressIcon,
          roundCornerProgressProgress);
    }
    // Example: header and icon are found but the progress view is not, so id is
    // R.id.round_corner_progress_progress and the message ends with
    // id/round_corner_progress_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
