/*
 * Binds the views of a layout whose LinearLayout root holds one thumbnail ImageView, three
 * LinearLayout containers and seven TextViews split into left and right named groups.
 * inflate(inflater) defers to the three-argument inflate, which defers to bind; bind finds each
 * child by id and only then builds the instance through the private constructor, so a caller gets
 * either every reference or an exception. The fields hold views only; no text, visibility or other
 * state is set here, so filling them is left to callers.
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

public final class SendbirdViewMessagingMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeftThumbnail;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout leftTextContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView txtLeft;

  @NonNull
  public final TextView txtLeftName;

  @NonNull
  public final TextView txtLeftTime;

  @NonNull
  public final TextView txtRight;

  @NonNull
  public final TextView txtRightName;

  @NonNull
  public final TextView txtRightStatus;

  @NonNull
  public final TextView txtRightTime;

  /**
   * Parameters follow the argument order of bind's return statement; since several share a type,
   * swapping two TextView arguments would still compile and silently bind the wrong views.
   */
  private SendbirdViewMessagingMessageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLeftThumbnail, @NonNull LinearLayout leftContainer,
      @NonNull LinearLayout leftTextContainer, @NonNull LinearLayout rightContainer,
      @NonNull TextView txtLeft, @NonNull TextView txtLeftName, @NonNull TextView txtLeftTime,
      @NonNull TextView txtRight, @NonNull TextView txtRightName, @NonNull TextView txtRightStatus,
      @NonNull TextView txtRightTime) {
    this.rootView = rootView;
    this.imgLeftThumbnail = imgLeftThumbnail;
    this.leftContainer = leftContainer;
    this.leftTextContainer = leftTextContainer;
    this.rightContainer = rightContainer;
    this.txtLeft = txtLeft;
    this.txtLeftName = txtLeftName;
    this.txtLeftTime = txtLeftTime;
    this.txtRight = txtRight;
    this.txtRightName = txtRightName;
    this.txtRightStatus = txtRightStatus;
    this.txtRightTime = txtRightTime;
  }

  /**
   * Returns the LinearLayout that bind received, not a new view, so changes made through it show
   * up in the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached to any view group; adding it somewhere is up to the caller.
   */
  @NonNull
  public static SendbirdViewMessagingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdViewMessagingMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns this layout's root instead of parent; the root
    // is added by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.sendbird_view_messaging_message, parent, false);
    // attachToParent true needs a non-null parent, since parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdViewMessagingMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run from img_left_thumbnail to txt_right_time in declaration order, and the first
    // missing view ends the block.
    missingId: {
      id = R.id.img_left_thumbnail;
      ImageView imgLeftThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftThumbnail == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_text_container;
      LinearLayout leftTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftTextContainer == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.txt_left;
      TextView txtLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtLeft == null) {
        break missingId;
      }

      id = R.id.txt_left_name;
      TextView txtLeftName = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftName == null) {
        break missingId;
      }

      id = R.id.txt_left_time;
      TextView txtLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftTime == null) {
        break missingId;
      }

      id = R.id.txt_right;
      TextView txtRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      id = R.id.txt_right_name;
      TextView txtRightName = ViewBindings.findChildViewById(rootView, id);
      if (txtRightName == null) {
        break missingId;
      }

      id = R.id.txt_right_status;
      TextView txtRightStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtRightStatus == null) {
        break missingId;
      }

      id = R.id.txt_right_time;
      TextView txtRightTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRightTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with
      // ClassCastException.
      return new SendbirdViewMessagingMessageBinding((LinearLayout) rootView, imgLeftThumbnail,
          leftContainer, leftTextContainer, rightContainer, txtLeft, txtLeftName, txtLeftTime,
          txtRight, txtRightName, txtRightStatus, txtRightTime);
    }
    // If every view up to txt_left_time is found but txt_right is not, id holds R.id.txt_right
    // here and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
