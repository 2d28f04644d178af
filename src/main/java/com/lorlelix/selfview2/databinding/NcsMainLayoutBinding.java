package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;

/**
 * Holds thirteen child views of ncs_main_layout plus its LinearLayout root. bind fails unless
 * every one of them is present.
 */
public final class NcsMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView ncsTabTitle1;

  @NonNull
  public final TextView ncsTabTitle2;

  @NonNull
  public final TextView ncsTabTitle3;

  @NonNull
  public final TextView ncsTabTitle4;

  @NonNull
  public final ViewPager ncsViewpager;

  @NonNull
  public final LinearLayout tableRow1;

  @NonNull
  public final LinearLayout tabmenu1;

  @NonNull
  public final LinearLayout tabmenu2;

  @NonNull
  public final LinearLayout tabmenu3;

  @NonNull
  public final LinearLayout tabmenu4;

  @NonNull
  public final TextView title;

  private NcsMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull TextView ncsTabTitle1, @NonNull TextView ncsTabTitle2, @NonNull TextView ncsTabTitle3,
      @NonNull TextView ncsTabTitle4, @NonNull ViewPager ncsViewpager,
      @NonNull LinearLayout tableRow1, @NonNull LinearLayout tabmenu1,
      @NonNull LinearLayout tabmenu2, @NonNull LinearLayout tabmenu3,
      @NonNull LinearLayout tabmenu4, @NonNull TextView title) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.ncsTabTitle1 = ncsTabTitle1;
    this.ncsTabTitle2 = ncsTabTitle2;
    this.ncsTabTitle3 = ncsTabTitle3;
    this.ncsTabTitle4 = ncsTabTitle4;
    this.ncsViewpager = ncsViewpager;
    this.tableRow1 = tableRow1;
    this.tabmenu1 = tabmenu1;
    this.tabmenu2 = tabmenu2;
    this.tabmenu3 = tabmenu3;
    this.tabmenu4 = tabmenu4;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcsMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not turned into layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcsMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps the returned root the inflated view itself.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ncs_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcsMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first miss. id is reassigned before each lookup,
    // so the exception names that view. If several views are missing, reordering changes which one
    // is reported.
    missingId: {
      id = R.id.RelativeLayout1;
      // The variable's type fixes the expected class. A view with this ID but another class throws
      // ClassCastException here instead of leaving a null.
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      // back_btn is also used in other layouts. Each bind searches only its own root, so the
      // shared ID does not clash.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.ncs_tab_title1;
      TextView ncsTabTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ncsTabTitle1 == null) {
        break missingId;
      }

      id = R.id.ncs_tab_title2;
      TextView ncsTabTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (ncsTabTitle2 == null) {
        break missingId;
      }

      id = R.id.ncs_tab_title3;
      TextView ncsTabTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (ncsTabTitle3 == null) {
        break missingId;
      }

      id = R.id.ncs_tab_title4;
      TextView ncsTabTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (ncsTabTitle4 == null) {
        break missingId;
      }

      id = R.id.ncs_viewpager;
      ViewPager ncsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ncsViewpager == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      LinearLayout tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tabmenu1;
      LinearLayout tabmenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu1 == null) {
        break missingId;
      }

      id = R.id.tabmenu2;
      LinearLayout tabmenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu2 == null) {
        break missingId;
      }

      id = R.id.tabmenu3;
      LinearLayout tabmenu3 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu3 == null) {
        break missingId;
      }

      id = R.id.tabmenu4;
      LinearLayout tabmenu4 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu4 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed. A root that is not a LinearLayout
      // fails here even when every child exists.
      return new NcsMainLayoutBinding((LinearLayout) rootView, RelativeLayout1, backBtn,
          ncsTabTitle1, ncsTabTitle2, ncsTabTitle3, ncsTabTitle4, ncsViewpager, tableRow1, tabmenu1,
          tabmenu2, tabmenu3, tabmenu4, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
