/*
 * Wraps the recyclerview_item_my_game_result layout. inflate builds the tree and passes it to
 * bind, which finds an image and three texts (txt11, txt21 and txt31) by id. It stores them with
 * the LinearLayout root.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.recyclerview_item_my_game_result. bind returns an instance only
 * after every lookup has succeeded, so no field is ever null.
 */
public final class RecyclerviewItemMyGameResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txt11;

  @NonNull
  public final TextView txt21;

  @NonNull
  public final TextView txt31;

  /**
   * Private: reached only from bind, once all four views were found.
   */
  private RecyclerviewItemMyGameResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull TextView txt11, @NonNull TextView txt21,
      @NonNull TextView txt31) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.txt11 = txt11;
    this.txt21 = txt21;
    this.txt31 = txt31;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemMyGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemMyGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params here. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_item_my_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemMyGameResultBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // Lookup order is imgThumbnail, txt11, txt21, txt31. When txt21 and txt31 are both missing,
      // the error names txt21.
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txt11;
      TextView txt11 = ViewBindings.findChildViewById(rootView, id);
      if (txt11 == null) {
        break missingId;
      }

      id = R.id.txt21;
      TextView txt21 = ViewBindings.findChildViewById(rootView, id);
      if (txt21 == null) {
        break missingId;
      }

      id = R.id.txt31;
      TextView txt31 = ViewBindings.findChildViewById(rootView, id);
      if (txt31 == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new RecyclerviewItemMyGameResultBinding((LinearLayout) rootView, imgThumbnail, txt11,
          txt21, txt31);
    }
    // For txt21 the message becomes Missing required view with ID:
    // com.lorlelix.selfview2:id/txt21.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
