/*
 * Binds the bottom sheet layout for editing a major to typed fields: a RecyclerView of majors and
 * a title text under a LinearLayout root. Both inflate overloads build the tree from the layout
 * resource and call bind, which looks up the list before the title and throws for the first one
 * missing. The caller still has to give the RecyclerView its adapter and layout manager.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.dialog_bottom_sheet_setting_edit_major. bind returns an instance
 * only after every lookup has succeeded, so no field is ever null.
 */
public final class DialogBottomSheetSettingEditMajorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMajor;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances only come from bind.
   */
  private DialogBottomSheetSettingEditMajorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewMajor, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.recyclerViewMajor = recyclerViewMajor;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetSettingEditMajorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetSettingEditMajorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; the add to parent is done by hand below.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_setting_edit_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetSettingEditMajorBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.recyclerViewMajor;
      // The search runs over rootView's descendants, so the root itself never counts as a match.
      RecyclerView recyclerViewMajor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMajor == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogBottomSheetSettingEditMajorBinding((LinearLayout) rootView,
          recyclerViewMajor, txtTitle);
    }
    // Example: if both views are absent, the message names recyclerViewMajor, because the list is
    // checked before txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
