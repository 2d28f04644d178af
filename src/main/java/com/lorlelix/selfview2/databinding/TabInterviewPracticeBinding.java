/*
 * Gives typed access to the views of the tab_interview_practice layout, whose root is a TabHost.
 * The inflate overloads build the view tree and pass it to bind. bind looks up each required child
 * by ID in a fixed order. It either returns a binding holding all of them or throws, naming the
 * first ID it could not find. getRoot and the tabhost field refer to the same TabHost object.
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

public final class TabInterviewPracticeBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Same object as rootView: bind fills it by casting the root itself, not by searching for a
   * child.
   */
  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView textView1;

  private TabInterviewPracticeBinding(@NonNull TabHost rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton nextBtn,
      @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost, @NonNull TabWidget tabs,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.nextBtn = nextBtn;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInterviewPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInterviewPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters; the view
    // is then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_interview_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInterviewPracticeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so when a lookup fails and breaks out of
    // the block, id still holds the ID that was missing.
    int id;
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // tabcontent and tabs use framework IDs from android.R.id, which TabHost expects for its
      // content frame and its tab strip.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // This cast is not checked: a root that is not a TabHost fails here with ClassCastException,
      // outside the missing-ID handling.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new TabInterviewPracticeBinding((TabHost) rootView, RelativeLayout1, nextBtn,
          tabcontent, tabhost, tabs, textView1);
    }
    // Reached only through a break. For example, if next_btn is absent, the message names that
    // ID's resource name, and tabcontent, tabs and textView1 are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
