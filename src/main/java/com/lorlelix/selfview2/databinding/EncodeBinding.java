/*
 * Wraps the encode layout, exposing a TextView and an ImageView under a LinearLayout root. inflate
 * passes the tree to bind, which needs both ids and throws, naming the first one absent.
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

public final class EncodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id contents_text_view; fields take camel-case forms of their ids.
   */
  @NonNull
  public final TextView contentsTextView;

  @NonNull
  public final ImageView imageView;

  private EncodeBinding(@NonNull LinearLayout rootView, @NonNull TextView contentsTextView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.contentsTextView = contentsTextView;
    this.imageView = imageView;
  }

  /**
   * Same root each time; both public views are inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is always off here, so bind gets this layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.encode, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If contents_text_view is missing, image_view is never searched and the message names
    // contents_text_view.
    missingId: {
      id = R.id.contents_text_view;
      TextView contentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsTextView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EncodeBinding((LinearLayout) rootView, contentsTextView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
