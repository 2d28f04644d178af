/*
 * Binds the ipshin_list_complete_header_exp layout to the same four child ids as the plain
 * complete header: two TextViews and two plain Views under a LinearLayout root. Both inflate
 * overloads end in bind, which throws unless every child is present, so a returned instance never
 * holds a null field.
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

public final class IpshinListCompleteHeaderExpBinding implements ViewBinding {
  /**
   * Only getRoot exposes it, returning the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View listViewLine;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewInfoTest;

  @NonNull
  public final View titleLine;

  private IpshinListCompleteHeaderExpBinding(@NonNull LinearLayout rootView,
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
  public static IpshinListCompleteHeaderExpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListCompleteHeaderExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipshin_list_complete_header_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListCompleteHeaderExpBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one ends the block.
    int id;
    // If only titleLine is missing, the first three lookups succeed, id becomes R.id.titleLine,
    // and the break skips the return.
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

      // The root must be a LinearLayout for this cast; any other root class throws
      // ClassCastException.
      return new IpshinListCompleteHeaderExpBinding((LinearLayout) rootView, listViewLine,
          textViewInfo, textViewInfoTest, titleLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the full resource name appended, such as one ending in
    // id/titleLine.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
