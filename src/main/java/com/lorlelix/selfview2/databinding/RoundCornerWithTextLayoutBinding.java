/*
 * Wraps the round_corner_with_text_layout layout. Unlike the other round-corner bindings, its root
 * is a RelativeLayout and the background is a separate LinearLayout child. inflate produces the
 * tree and hands its root to bind. bind finds the background, progress and text views by ID in
 * that order and returns a binding only if all three exist; otherwise it throws
 * NullPointerException naming the first absent ID. getRoot returns RelativeLayout here but
 * LinearLayout in the other round-corner bindings, so their roots are not of one type.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class RoundCornerWithTextLayoutBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so the cast in bind requires the layout root to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout roundCornerProgressBackground;

  @NonNull
  public final LinearLayout roundCornerProgressProgress;

  @NonNull
  public final TextView roundCornerProgressText;

  private RoundCornerWithTextLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout roundCornerProgressBackground,
      @NonNull LinearLayout roundCornerProgressProgress,
      @NonNull TextView roundCornerProgressText) {
    this.rootView = rootView;
    this.roundCornerProgressBackground = roundCornerProgressBackground;
    this.roundCornerProgressProgress = roundCornerProgressProgress;
    this.roundCornerProgressText = roundCornerProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundCornerWithTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundCornerWithTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.round_corner_with_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundCornerWithTextLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The background is looked up among the views below the root rather than taken from the root
      // itself, so the layout must give a view below the root the round_corner_progress_background
      // ID.
      id = R.id.round_corner_progress_background;
      LinearLayout roundCornerProgressBackground = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerProgressBackground == null) {
        break missingId;
      }

      id = R.id.round_corner_progress_progress;
      LinearLayout roundCornerProgressProgress = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerProgressProgress == null) {
        break missingId;
      }

      id = R.id.round_corner_progress_text;
      TextView roundCornerProgressText = ViewBindings.findChildViewById(rootView, id);
      if (roundCornerProgressText == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three lookups, so a wrong root type shows
      // up as ClassCastException, and only when every child exists.
      return new RoundCornerWithTextLayoutBinding((RelativeLayout) rootView,
          roundCornerProgressBackground, roundCornerProgressProgress, roundCornerProgressText);
    }
    // Example: background and progress are found but the text view is not, so id is
    // R.id.round_corner_progress_text and the message ends with id/round_corner_progress_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
