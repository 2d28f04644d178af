/*
 * Binds the ipshin_griditem_game layout, whose root is a SquareLayout, to two ImageViews and two
 * TextViews. inflate builds the tree and hands its root to bind; bind can also be called directly
 * on an existing tree. Either way, an instance is returned only when all four children are found.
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

public final class IpshinGriditemGameBinding implements ViewBinding {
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

  private IpshinGriditemGameBinding(@NonNull SquareLayout rootView, @NonNull ImageView imgDone,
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
  public static IpshinGriditemGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_ attributes
    // on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinGriditemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipshin_griditem_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinGriditemGameBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one ends the block.
    int id;
    // Lookups run in the order imgDone, imgGame, txtStart, txtTitle, so if both imgDone and
    // txtTitle are absent, the exception names imgDone.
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

      // Requires the layout's root to be a SquareLayout; another root type throws
      // ClassCastException here.
      return new IpshinGriditemGameBinding((SquareLayout) rootView, imgDone, imgGame, txtStart,
          txtTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing title yields a message
    // ending in id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
