/*
 * Binds the tab_interview_recording layout, a TabHost root holding a title bar, a text view, a
 * back button, and the framework tab widget and content frame. inflate builds the tree and hands
 * it to bind, which searches for the children by ID in a fixed order. If all are found, the
 * binding stores them with the root. If one is missing, bind stops at that point and throws,
 * naming its resource. getRoot and tabhost return one object.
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

public final class TabInterviewRecordingBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  /**
   * Filled from the view whose resource ID is back_btn; the field name is the camel-case form of
   * that ID.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private TabInterviewRecordingBinding(@NonNull TabHost rootView,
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
  public static TabInterviewRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInterviewRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; addView does it afterwards, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_interview_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInterviewRecordingBinding bind(@NonNull View rootView) {
    // Updated before each search so that the throw after the block knows which ID failed.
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

      // In the layout the ID is spelled with an underscore, back_btn, not backBtn.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // These two lookups use framework IDs, which TabHost expects for its content frame and tab
      // strip.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The root itself is cast, not searched; a root that is not a TabHost throws
      // ClassCastException here.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new TabInterviewRecordingBinding((TabHost) rootView, RelativeLayout1, TextView01,
          backBtn, tabcontent, tabhost, tabs);
    }
    // Reached only after a break. For example, a missing back_btn leaves id as R.id.back_btn, and
    // its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
