/*
 * Wraps the recyclerview_item_competency_test_game layout. inflate builds the tree and passes it
 * to bind, which finds a start button, a thumbnail image and a title text by id. It stores them
 * with the LinearLayout root for the public fields and getRoot.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.recyclerview_item_competency_test_game. bind returns an instance
 * only after every lookup has succeeded, so no field is ever null.
 */
public final class RecyclerviewItemCompetencyTestGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private: only bind calls it, once each lookup has found its view.
   */
  private RecyclerviewItemCompetencyTestGameBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull ImageView imgThumbnail, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgThumbnail = imgThumbnail;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemCompetencyTestGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and has no parent to build its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemCompetencyTestGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; when it is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.recyclerview_item_competency_test_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemCompetencyTestGameBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // Searched in the order btnStart, imgThumbnail, txtTitle. With the image and the title both
      // missing, the error names imgThumbnail.
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout throw ClassCastException instead of
      // returning.
      return new RecyclerviewItemCompetencyTestGameBinding((LinearLayout) rootView, btnStart,
          imgThumbnail, txtTitle);
    }
    // getResourceName yields package:id/name, for example com.lorlelix.selfview2:id/txtTitle,
    // which ends the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
