/*
 * Binds the ipshin_list_complete_footer layout, a LinearLayout root with four CheckBoxes cb1 to
 * cb4, to final fields. bind resolves all four by id and returns only when every one exists;
 * inflate just builds the tree and passes its root to bind.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinListCompleteFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb1;

  @NonNull
  public final CheckBox cb2;

  @NonNull
  public final CheckBox cb3;

  @NonNull
  public final CheckBox cb4;

  private IpshinListCompleteFooterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb1,
      @NonNull CheckBox cb2, @NonNull CheckBox cb3, @NonNull CheckBox cb4) {
    this.rootView = rootView;
    this.cb1 = cb1;
    this.cb2 = cb2;
    this.cb3 = cb3;
    this.cb4 = cb4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinListCompleteFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the result is detached, and layout_ attributes on its root element are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListCompleteFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipshin_list_complete_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListCompleteFooterBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one ends the block.
    int id;
    // The boxes are checked in order, cb1 through cb4; if only cb3 is missing, cb1 and cb2 are
    // found and the block breaks with id set to R.id.cb3.
    missingId: {
      id = R.id.cb1;
      CheckBox cb1 = ViewBindings.findChildViewById(rootView, id);
      if (cb1 == null) {
        break missingId;
      }

      id = R.id.cb2;
      CheckBox cb2 = ViewBindings.findChildViewById(rootView, id);
      if (cb2 == null) {
        break missingId;
      }

      id = R.id.cb3;
      CheckBox cb3 = ViewBindings.findChildViewById(rootView, id);
      if (cb3 == null) {
        break missingId;
      }

      id = R.id.cb4;
      CheckBox cb4 = ViewBindings.findChildViewById(rootView, id);
      if (cb4 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new IpshinListCompleteFooterBinding((LinearLayout) rootView, cb1, cb2, cb3, cb4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an IllegalStateException, when the layout lacks any
    // of the four boxes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
