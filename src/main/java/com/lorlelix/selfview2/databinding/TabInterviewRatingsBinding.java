/*
 * Wraps the tab_interview_ratings layout, whose root is a TabHost. The root holds a title bar, a
 * text view, a refresh button, and the framework tab strip and content frame. bind checks the
 * children by ID one at a time and constructs the binding only once all five are found. The first
 * absent child ends the search and is reported in a NullPointerException. getRoot and tabhost both
 * return the root TabHost.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class TabInterviewRatingsBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private TabInterviewRatingsBinding(@NonNull TabHost rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView01,
      @NonNull ImageButton btnRefresh, @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost,
      @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView01 = TextView01;
    this.btnRefresh = btnRefresh;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInterviewRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInterviewRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachment happens by hand below, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tab_interview_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInterviewRatingsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      // tabcontent and tabs carry android.R.id values, the IDs TabHost needs for its content frame
      // and tab widget; the other children use the app's own R.id.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // This is a cast of the root, not a lookup: a root of any other type throws
      // ClassCastException rather than reaching the missing-ID message.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new TabInterviewRatingsBinding((TabHost) rootView, RelativeLayout1, TextView01,
          btnRefresh, tabcontent, tabhost, tabs);
    }
    // For example, if TextView01 is absent, id is R.id.TextView01 here, and btnRefresh, tabcontent
    // and tabs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
