/*
 * Binds the ipshin_list_complete_header layout: a LinearLayout root with two TextViews and two
 * plain Views. inflate builds the tree and passes its root to bind, which finds all four children
 * by id and constructs the binding only when none is missing.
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

public final class IpshinListCompleteHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View listViewLine;

  /**
   * Resolved from R.id.textView_info, and textViewInfoTest below from R.id.textView_info_test; the
   * layout ids keep their underscores.
   */
  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewInfoTest;

  /**
   * Typed as View, so any widget in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View titleLine;

  private IpshinListCompleteHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull View listViewLine, @NonNull TextView textViewInfo,
      @NonNull TextView textViewInfoTest, @NonNull View titleLine) {
    this.rootView = rootView;
    this.listViewLine = listViewLine;
    this.textViewInfo = textViewInfo;
    this.textViewInfoTest = textViewInfoTest;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinListCompleteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListCompleteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent only lends layout params, and
    // addView attaches when asked.
    View root = inflater.inflate(R.layout.ipshin_list_complete_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListCompleteHeaderBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one ends the block.
    int id;
    // The order is listViewLine, textView_info, textView_info_test, titleLine; when several are
    // absent, only the first in that order is reported.
    missingId: {
      id = R.id.listViewLine;
      View listViewLine = ViewBindings.findChildViewById(rootView, id);
      if (listViewLine == null) {
        break missingId;
      }

      id = R.id.textView_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.textView_info_test;
      TextView textViewInfoTest = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfoTest == null) {
        break missingId;
      }

      id = R.id.titleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      return new IpshinListCompleteHeaderBinding((LinearLayout) rootView, listViewLine, textViewInfo,
          textViewInfoTest, titleLine);
    }
    // The break leaves id on the missing view, which getResourceName turns into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
