/*
 * Binds a list-item layout whose root is a LinearLayout and exposes three children, one Button and
 * two TextViews. inflate loads the layout and passes its root to bind, which looks the children up
 * in the order live_join, room_code, room_title. It throws NullPointerException naming the first
 * absent id, so a returned binding never holds a null view.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemLiveroom2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel-case forms of snake_case ids: liveJoin comes from R.id.live_join,
   * roomCode from R.id.room_code and roomTitle from R.id.room_title.
   */
  @NonNull
  public final Button liveJoin;

  @NonNull
  public final TextView roomCode;

  @NonNull
  public final TextView roomTitle;

  private ListitemLiveroom2Binding(@NonNull LinearLayout rootView, @NonNull Button liveJoin,
      @NonNull TextView roomCode, @NonNull TextView roomTitle) {
    this.rootView = rootView;
    this.liveJoin = liveJoin;
    this.roomCode = roomCode;
    this.roomTitle = roomTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLiveroom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLiveroom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_liveroom2, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveroom2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.live_join;
      Button liveJoin = ViewBindings.findChildViewById(rootView, id);
      if (liveJoin == null) {
        break missingId;
      }

      id = R.id.room_code;
      TextView roomCode = ViewBindings.findChildViewById(rootView, id);
      if (roomCode == null) {
        break missingId;
      }

      id = R.id.room_title;
      TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      return new ListitemLiveroom2Binding((LinearLayout) rootView, liveJoin, roomCode, roomTitle);
    }
    // This point is reached only through a break, with id still set to the lookup that failed; for
    // example, a layout without room_code stops there, and room_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
