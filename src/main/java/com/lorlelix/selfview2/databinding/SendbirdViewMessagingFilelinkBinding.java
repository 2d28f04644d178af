/*
 * Gives typed access to the view tree of one layout: a LinearLayout root carrying three
 * ImageViews, three LinearLayouts and five TextViews whose names split into left and right groups.
 * Control enters through either inflate method or directly through bind; bind resolves the eleven
 * children by id in a fixed order and hands them, with the root, to the private constructor.
 * Nothing is shared between instances, and each instance stays bound to the single view tree it
 * was built from.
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

public final class SendbirdViewMessagingFilelinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgLeftThumbnail;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout leftTextContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView txtLeftName;

  @NonNull
  public final TextView txtLeftTime;

  @NonNull
  public final TextView txtRightName;

  @NonNull
  public final TextView txtRightStatus;

  @NonNull
  public final TextView txtRightTime;

  /**
   * All eleven child references arrive already checked by bind, so none of the public fields is
   * ever null.
   */
  private SendbirdViewMessagingFilelinkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLeft, @NonNull ImageView imgLeftThumbnail, @NonNull ImageView imgRight,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout leftTextContainer,
      @NonNull LinearLayout rightContainer, @NonNull TextView txtLeftName,
      @NonNull TextView txtLeftTime, @NonNull TextView txtRightName,
      @NonNull TextView txtRightStatus, @NonNull TextView txtRightTime) {
    this.rootView = rootView;
    this.imgLeft = imgLeft;
    this.imgLeftThumbnail = imgLeftThumbnail;
    this.imgRight = imgRight;
    this.leftContainer = leftContainer;
    this.leftTextContainer = leftTextContainer;
    this.rightContainer = rightContainer;
    this.txtLeftName = txtLeftName;
    this.txtLeftTime = txtLeftTime;
    this.txtRightName = txtRightName;
    this.txtRightStatus = txtRightStatus;
    this.txtRightTime = txtRightTime;
  }

  /**
   * Exposes the root as a LinearLayout; it is the same object bind was given, so adding it to a
   * parent moves the whole bound tree with it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent from which to build the root's layout params;
   * use the three-argument form when a container is known.
   */
  @NonNull
  public static SendbirdViewMessagingFilelinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdViewMessagingFilelinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return this layout's root rather than
    // parent, which is what bind needs; the explicit addView that follows supplies the attach only
    // when asked.
    View root = inflater.inflate(R.layout.sendbird_view_messaging_filelink, parent, false);
    // A null parent together with attachToParent true is not allowed: the call below dereferences
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdViewMessagingFilelinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Children are looked up in the order their fields are declared; the first null stops the
    // search, so later children are not queried at all.
    missingId: {
      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_left_thumbnail;
      ImageView imgLeftThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftThumbnail == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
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

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException even though every child was found.
      return new SendbirdViewMessagingFilelinkBinding((LinearLayout) rootView, imgLeft,
          imgLeftThumbnail, imgRight, leftContainer, leftTextContainer, rightContainer,
          txtLeftName, txtLeftTime, txtRightName, txtRightStatus, txtRightTime);
    }
    // Reached only by a break. If img_left is found but img_left_thumbnail is not, id equals
    // R.id.img_left_thumbnail and the message ends with that entry's full resource name; the
    // exception is unchecked, so callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
