/*
 * Binds the tab_interviewresult layout, whose root is a TabHost holding a title bar, a text view,
 * a back button, and the framework tab widget and content frame. Callers inflate the tree or bind
 * an existing root. bind searches for each child by ID in turn and either returns a binding
 * holding all of them or throws, naming the first ID it did not find. getRoot and tabhost give
 * back the same TabHost.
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

public final class TabInterviewresultBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  /**
   * Bound from resource ID back_btn, whose spelling differs from the field name.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private TabInterviewresultBinding(@NonNull TabHost rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView01,
      @NonNull ImageButton backBtn, @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost,
      @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView01 = TextView01;
    this.backBtn = backBtn;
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
  public static TabInterviewresultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so nothing is attached and no layout parameters come from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInterviewresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater, so it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tab_interviewresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInterviewresultBinding bind(@NonNull View rootView) {
    // Assigned before each search so that the throw after the block can name the view that was
    // absent.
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

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // tabcontent and tabs use android.R.id values, which TabHost expects for its content frame
      // and tab strip.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The root is cast rather than searched; any root type other than TabHost throws
      // ClassCastException here.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new TabInterviewresultBinding((TabHost) rootView, RelativeLayout1, TextView01, backBtn,
          tabcontent, tabhost, tabs);
    }
    // Reached only through a break. For example, a missing TextView01 leaves id as
    // R.id.TextView01, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
