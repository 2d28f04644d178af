/*
 * Holds typed references to the two views of a layout whose root is a FrameLayout: an image and a
 * message text. The inflate overloads build the tree and pass its root to bind. bind returns an
 * immutable holder or throws naming whichever view is missing first.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class SendbirdViewMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgOpIcon;

  @NonNull
  public final TextView txtMessage;

  private SendbirdViewMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgOpIcon,
      @NonNull TextView txtMessage) {
    // Only bind calls this, after both lookups succeeded, so neither field is null.
    this.rootView = rootView;
    this.imgOpIcon = imgOpIcon;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendbirdViewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdViewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root for bind; parent only supplies layout params, and
    // attaching happens below with a non-null parent required.
    View root = inflater.inflate(R.layout.sendbird_view_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdViewMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null from either lookup breaks to the throw; e.g. a missing txt_message leaves id set to
    // txt_message, and that name is reported.
    missingId: {
      id = R.id.img_op_icon;
      ImageView imgOpIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOpIcon == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new SendbirdViewMessageBinding((FrameLayout) rootView, imgOpIcon, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
