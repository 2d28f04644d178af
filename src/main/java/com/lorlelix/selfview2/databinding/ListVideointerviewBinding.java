/*
 * Binds the list_videointerview layout to typed fields. Its views are a RelativeLayout, back,
 * QR-scan and search image buttons, a title, tableRow1, three tab containers tabmenu1 to tabmenu3
 * with text views tabmenu1Text to tabmenu3Text, and a ViewPager. inflate turns the layout into a
 * tree and passes it to bind. bind resolves all thirteen ids in a fixed order, throws on the first
 * absent one, and only then builds the binding. Fields never change after construction, and
 * getRoot gives the LinearLayout root.
 */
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

public final class ListVideointerviewBinding implements ViewBinding {
  /**
   * Root LinearLayout, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton btnQRScan;

  @NonNull
  public final ImageButton btnSearch;

  /**
   * The layout view with the id tableRow1 must be a LinearLayout or subclass, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final LinearLayout tableRow1;

  /**
   * Each tab container and its text view are separate required lookups; a tab cannot be bound
   * unless its text view is present too.
   */
  @NonNull
  public final LinearLayout tabmenu1;

  @NonNull
  public final TextView tabmenu1Text;

  @NonNull
  public final LinearLayout tabmenu2;

  @NonNull
  public final TextView tabmenu2Text;

  @NonNull
  public final LinearLayout tabmenu3;

  @NonNull
  public final TextView tabmenu3Text;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private; bind supplies all thirteen views after checking each for null.
   */
  private ListVideointerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull ImageButton btnQRScan, @NonNull ImageButton btnSearch,
      @NonNull LinearLayout tableRow1, @NonNull LinearLayout tabmenu1,
      @NonNull TextView tabmenu1Text, @NonNull LinearLayout tabmenu2,
      @NonNull TextView tabmenu2Text, @NonNull LinearLayout tabmenu3,
      @NonNull TextView tabmenu3Text, @NonNull TextView title, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnQRScan = btnQRScan;
    this.btnSearch = btnSearch;
    this.tableRow1 = tableRow1;
    this.tabmenu1 = tabmenu1;
    this.tabmenu1Text = tabmenu1Text;
    this.tabmenu2 = tabmenu2;
    this.tabmenu2Text = tabmenu2Text;
    this.tabmenu3 = tabmenu3;
    this.tabmenu3Text = tabmenu3Text;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListVideointerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListVideointerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.list_videointerview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListVideointerviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break jumps out to the throw below, leaving id set to the lookup that returned null.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      // Ids written with underscores, back_btn here and tabmenu1_text to tabmenu3_text below, map
      // to camelCase fields.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnQRScan;
      ImageButton btnQRScan = ViewBindings.findChildViewById(rootView, id);
      if (btnQRScan == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      id = R.id.tabmenu1_text;
      TextView tabmenu1Text = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu1Text == null) {
        break missingId;
      }

      id = R.id.tabmenu2;
      LinearLayout tabmenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu2 == null) {
        break missingId;
      }

      id = R.id.tabmenu2_text;
      TextView tabmenu2Text = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu2Text == null) {
        break missingId;
      }

      id = R.id.tabmenu3;
      LinearLayout tabmenu3 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu3 == null) {
        break missingId;
      }

      id = R.id.tabmenu3_text;
      TextView tabmenu3Text = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu3Text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup; if everything before it is present but the ViewPager is absent, the error
      // names package:id/viewpager.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only with all thirteen views found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ListVideointerviewBinding((LinearLayout) rootView, RelativeLayout1, backBtn,
          btnQRScan, btnSearch, tableRow1, tabmenu1, tabmenu1Text, tabmenu2, tabmenu2Text, tabmenu3,
          tabmenu3Text, title, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name, so the absent view can be
    // identified from the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
