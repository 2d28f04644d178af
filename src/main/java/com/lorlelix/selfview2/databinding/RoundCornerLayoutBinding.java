/*
 * Wraps the round_corner_layout layout. Its LinearLayout root is itself exposed as
 * roundCornerProgressBackground and holds one LinearLayout child under
 * round_corner_progress_progress. inflate builds the tree and passes the root to bind. bind takes
 * the root directly as the background view, then looks up only the progress child, throwing
 * NullPointerException with its resource name if that child is absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class RoundCornerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root and passes it as both arguments.
   */
  @NonNull
  public final LinearLayout roundCornerProgressBackground;

  @NonNull
  public final LinearLayout roundCornerProgressProgress;

  private RoundCornerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout roundCornerProgressBackground,
      @NonNull LinearLayout roundCornerProgressProgress) {
    this.rootView = rootView;
    this.roundCornerProgressBackground = roundCornerProgressBackground;
    this.roundCornerProgressProgress = roundCornerProgressProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundCornerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundCornerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.round_corner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundCornerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The background needs no lookup and no null check, because the root itself plays that role.
      // Only a root that is not a LinearLayout can fail here, with ClassCastException, before the
      // child is searched.
      LinearLayout roundCornerProgressBackground = (LinearLayout) rootView;

      id = R.id.round_corner_progress_progress;
      LinearLayout roundCornerProgressProgress = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerProgressProgress == null) {
        break missingId;
      }

      return new RoundCornerLayoutBinding((LinearLayout) rootView, roundCornerProgressBackground,
          roundCornerProgressProgress);
    }
    // Only round_corner_progress_progress can reach this point, because it is the sole ID assigned
    // before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
