/*
 * Wraps the app_picker_list_item layout, a LinearLayout root holding an ImageView and a TextView,
 * and exposes both as typed final fields. Both inflate overloads funnel into bind. bind looks each
 * required child up by id and builds the binding only when every child is found. Otherwise it
 * throws with the resource name of the id that was missing.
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

public final class AppPickerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appPickerListItemIcon;

  @NonNull
  public final TextView appPickerListItemLabel;

  private AppPickerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appPickerListItemIcon, @NonNull TextView appPickerListItemLabel) {
    this.rootView = rootView;
    this.appPickerListItemIcon = appPickerListItemIcon;
    this.appPickerListItemLabel = appPickerListItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply the root's layout params; attachment is left to
    // the step below. Passing attachToParent true with a null parent reaches parent.addView and
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.app_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPickerListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      id = R.id.app_picker_list_item_icon;
      ImageView appPickerListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (appPickerListItemIcon == null) {
        break missingId;
      }

      id = R.id.app_picker_list_item_label;
      TextView appPickerListItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (appPickerListItemLabel == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a root of any other type fails here
      // with ClassCastException.
      return new AppPickerListItemBinding((LinearLayout) rootView, appPickerListItemIcon,
          appPickerListItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
