/*
 * Binds the listitem_uccmain layout to typed fields: its root LinearLayout plus the detail,
 * item_bg and title children. Both inflate overloads end in bind, which looks up each child by ID
 * and only then calls the private constructor, so an instance exists only when all three views
 * were found.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemUccmainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final LinearLayout itemBg;

  @NonNull
  public final TextView title;

  private ListitemUccmainBinding(@NonNull LinearLayout rootView, @NonNull TextView detail,
      @NonNull LinearLayout itemBg, @NonNull TextView title) {
    this.rootView = rootView;
    this.detail = detail;
    this.itemBg = itemBg;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemUccmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemUccmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflation from attaching while still using the parent for layout parameters;
    // attaching is done on the next line, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.listitem_uccmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemUccmainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.item_bg;
      LinearLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else ClassCastException is thrown.
      return new ListitemUccmainBinding((LinearLayout) rootView, detail, itemBg, title);
    }
    // If detail and item_bg are found but title is not, id still holds R.id.title, so the message
    // names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
