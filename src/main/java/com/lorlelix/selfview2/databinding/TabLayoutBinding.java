/*
 * Binds the tab_layout resource, whose root is a TabHost, to typed references for its horizontal
 * scroll view, tab content frame and tab strip. inflate builds the view tree and hands its root to
 * bind. bind can also be called on an existing tree; it looks up each required child once and
 * throws if any is absent. The root is stored twice: as rootView for getRoot and as the public
 * tabhost field.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class TabLayoutBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final HorizontalScrollView imageViewHorizontalScroll;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private TabLayoutBinding(@NonNull TabHost rootView,
      @NonNull HorizontalScrollView imageViewHorizontalScroll, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.imageViewHorizontalScroll = imageViewHorizontalScroll;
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
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout parameters while the
    // returned view stays the layout's own root. Attaching is then done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageViewHorizontalScroll;
      HorizontalScrollView imageViewHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHorizontalScroll == null) {
        break missingId;
      }

      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The lookups search below the root only, so the TabHost comes from casting the root itself.
      // A root of another type throws ClassCastException here.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new TabLayoutBinding((TabHost) rootView, imageViewHorizontalScroll, tabcontent,
          tabhost, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
