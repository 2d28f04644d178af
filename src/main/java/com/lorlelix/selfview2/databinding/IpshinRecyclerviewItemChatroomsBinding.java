/*
 * Holds typed references to the views of the chat-room list item, a RelativeLayout root with five
 * text views, under the AndroidX ViewBinding contract, whose getRoot returns that root. Both
 * inflate overloads end in bind, and bind is the only caller of the private constructor. An
 * instance therefore exists only when all five text views were found. If any is absent, bind
 * throws instead of returning a partial binding.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinRecyclerviewItemChatroomsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtMyMsg;

  @NonNull
  public final TextView txtTargetName;

  @NonNull
  public final TextView txtYourMsg;

  @NonNull
  public final TextView txtYourMsgDirectMsgLabel;

  @NonNull
  public final TextView txtYourName;

  private IpshinRecyclerviewItemChatroomsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtMyMsg, @NonNull TextView txtTargetName, @NonNull TextView txtYourMsg,
      @NonNull TextView txtYourMsgDirectMsgLabel, @NonNull TextView txtYourName) {
    this.rootView = rootView;
    this.txtMyMsg = txtMyMsg;
    this.txtTargetName = txtTargetName;
    this.txtYourMsg = txtYourMsg;
    this.txtYourMsgDirectMsgLabel = txtYourMsgDirectMsgLabel;
    this.txtYourName = txtYourName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinRecyclerviewItemChatroomsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given parent but told not to attach, so parent only supplies layout
   * parameters; attaching happens here through addView when attachToParent is true, and that
   * branch dereferences parent, so true with a null parent throws.
   */
  @NonNull
  public static IpshinRecyclerviewItemChatroomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipshin_recyclerview_item_chatrooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinRecyclerviewItemChatroomsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of the labelled block and skips the constructor; because id is
    // set before each search, it still holds the ID of the view that was not found when control
    // reaches the code below.
    missingId: {
      id = R.id.txtMyMsg;
      TextView txtMyMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMyMsg == null) {
        break missingId;
      }

      id = R.id.txtTargetName;
      TextView txtTargetName = ViewBindings.findChildViewById(rootView, id);
      if (txtTargetName == null) {
        break missingId;
      }

      id = R.id.txtYourMsg;
      TextView txtYourMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtYourMsg == null) {
        break missingId;
      }

      id = R.id.txtYourMsgDirectMsgLabel;
      TextView txtYourMsgDirectMsgLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtYourMsgDirectMsgLabel == null) {
        break missingId;
      }

      id = R.id.txtYourName;
      TextView txtYourName = ViewBindings.findChildViewById(rootView, id);
      if (txtYourName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after all
      // five children were found.
      return new IpshinRecyclerviewItemChatroomsBinding((RelativeLayout) rootView, txtMyMsg,
          txtTargetName, txtYourMsg, txtYourMsgDirectMsgLabel, txtYourName);
    }
    // getResourceName returns the "package:type/entry" form, so a missing txtTargetName would
    // produce a message ending in "com.lorlelix.selfview2:id/txtTargetName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
