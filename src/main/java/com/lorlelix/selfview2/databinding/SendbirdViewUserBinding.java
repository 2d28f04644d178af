/*
 * Binds a layout whose RelativeLayout root holds an ImageButton named chatStart, a thumbnail
 * ImageView and two TextViews. Callers get an instance from either inflate method, which inflates
 * the layout and forwards the root to bind, or call bind on a view they already have; bind
 * confirms all four children exist before calling the private constructor.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class SendbirdViewUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton chatStart;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStatus;

  private SendbirdViewUserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton chatStart, @NonNull ImageView imgThumbnail, @NonNull TextView txtName,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.chatStart = chatStart;
    this.imgThumbnail = imgThumbnail;
    this.txtName = txtName;
    this.txtStatus = txtStatus;
  }

  /**
   * Returns the RelativeLayout given to bind, not a copy, so listeners or layout changes made
   * through it affect the bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendbirdViewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdViewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as this layout's root, which bind needs;
    // addView below attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.sendbird_view_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdViewUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run chat_start, img_thumbnail, txt_name, txt_status; the first missing one ends the
    // block with id left pointing at it.
    missingId: {
      id = R.id.chat_start;
      ImageButton chatStart = ViewBindings.findChildViewById(rootView, id);
      if (chatStart == null) {
        break missingId;
      }

      id = R.id.img_thumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new SendbirdViewUserBinding((RelativeLayout) rootView, chatStart, imgThumbnail,
          txtName, txtStatus);
    }
    // If chat_start exists but img_thumbnail does not, id is R.id.img_thumbnail and
    // getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
