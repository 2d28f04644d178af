/*
 * Binds the griditem_game layout, whose root is a SquareLayout, to typed references for its two
 * ImageViews and two TextViews. The inflate overloads inflate the layout with attachToRoot false,
 * add it to the parent when asked, and pass the root to bind. bind looks up imgDone, imgGame,
 * txtStart and txtTitle in that order and builds the binding only when all four are found.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.game.SquareLayout;

public final class GriditemGameBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtTitle;

  private GriditemGameBinding(@NonNull SquareLayout rootView, @NonNull ImageView imgDone,
      @NonNull ImageView imgGame, @NonNull TextView txtStart, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgDone = imgDone;
    this.imgGame = imgGame;
    this.txtStart = txtStart;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GriditemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GriditemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root parent-specific layout parameters, while false makes inflate
    // return the root itself. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.griditem_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GriditemGameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgDone;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.imgGame;
      ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      id = R.id.txtStart;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The SquareLayout cast runs only after all four lookups succeed, so a root of another type
      // throws ClassCastException, not the missing-view error.
      return new GriditemGameBinding((SquareLayout) rootView, imgDone, imgGame, txtStart, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
