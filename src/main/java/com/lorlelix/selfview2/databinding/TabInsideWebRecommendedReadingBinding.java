/*
 * Binds the tab_inside_web_recommended_reading layout, which includes a SwipeRefreshLayout and a
 * ListView, to typed view references. inflate builds the tree and always finishes in bind. bind
 * checks seven required IDs in field order before calling the private constructor. A missing ID
 * ends in a NullPointerException naming it, and getRoot returns the top LinearLayout.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class TabInsideWebRecommendedReadingBinding implements ViewBinding {
  /**
   * The layout's top view; the cast in bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are never null on a returned binding, because bind constructs one only
   * after all seven views are found.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout linearNodata;

  @NonNull
  public final ListView listRecommendedReading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtEmpty;

  /**
   * Only bind calls this, passing views it has already checked; each is stored unchanged.
   */
  private TabInsideWebRecommendedReadingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull Button btnRefresh, @NonNull LinearLayout linearNodata,
      @NonNull ListView listRecommendedReading, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnRefresh = btnRefresh;
    this.linearNodata = linearNodata;
    this.listRecommendedReading = listRecommendedReading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInsideWebRecommendedReadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params for the root and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInsideWebRecommendedReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root instead of the parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.tab_inside_web_recommended_reading, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInsideWebRecommendedReadingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks to the error path below with id left at the failing ID. With both
    // btnRefresh and txtEmpty missing, btnRefresh is named, since it is checked first.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.linearNodata;
      LinearLayout linearNodata = ViewBindings.findChildViewById(rootView, id);
      if (linearNodata == null) {
        break missingId;
      }

      id = R.id.listRecommendedReading;
      ListView listRecommendedReading = ViewBindings.findChildViewById(rootView, id);
      if (listRecommendedReading == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Reached only when every lookup found its view.
      return new TabInsideWebRecommendedReadingBinding((LinearLayout) rootView, RelativeLayout1,
          backBtn, btnRefresh, linearNodata, listRecommendedReading, swipeRefreshLayout, txtEmpty);
    }
    // Reached only through a break; resolves the failing id to its full resource name, e.g. ending
    // in id/back_btn for a missing backBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
