/*
 * Binds the history_list_item layout, a LinearLayout root with two TextViews. The inflate
 * overloads inflate the layout, add it to the parent when asked, and hand the root to bind. bind
 * looks up history_detail and then history_title, builds the binding only if both exist, and
 * otherwise throws a NullPointerException naming the first absent id.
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

public final class HistoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyDetail;

  @NonNull
  public final TextView historyTitle;

  private HistoryListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView historyDetail,
      @NonNull TextView historyTitle) {
    this.rootView = rootView;
    this.historyDetail = historyDetail;
    this.historyTitle = historyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The resource ids use snake_case while the fields use camelCase. The failure message shows
      // the resource name, for example one ending in id/history_detail, not the field name.
      id = R.id.history_detail;
      TextView historyDetail = ViewBindings.findChildViewById(rootView, id);
      if (historyDetail == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so a missing child is reported before a
      // wrongly typed root.
      return new HistoryListItemBinding((LinearLayout) rootView, historyDetail, historyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
