/*
 * Holds typed references to the views of a tabbed layout whose root is a LinearLayout: a title,
 * three tab entries each with a container and a text, and a ViewPager. The inflate overloads build
 * the tree and pass its root to bind. bind checks ten ids in a fixed order and throws naming the
 * first one absent. When all are present it builds an immutable holder whose getRoot returns the
 * top LinearLayout.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;

public final class SendbirdTabMainBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; unlike the fields below it is not found by id but
   * is the view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final LinearLayout tableRow1;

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

  private SendbirdTabMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull LinearLayout tableRow1,
      @NonNull LinearLayout tabmenu1, @NonNull TextView tabmenu1Text, @NonNull LinearLayout tabmenu2,
      @NonNull TextView tabmenu2Text, @NonNull LinearLayout tabmenu3, @NonNull TextView tabmenu3Text,
      @NonNull TextView title, @NonNull ViewPager viewpager) {
    // Called only from bind once all ten lookups returned non-null views, so no field is ever
    // null.
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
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
  public static SendbirdTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout's root rather than the parent, which bind
    // needs; parent only lends layout params.
    View root = inflater.inflate(R.layout.sendbird_tab_main, parent, false);
    if (attachToParent) {
      // When attaching, parent must be non-null; the root is added after inflation rather than by
      // the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdTabMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null breaks out to the throw, so later ids are never
    // checked once one is missing.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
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

      // The ViewPager is the androidx widget, so the layout must declare that class under this id
      // or the typed lookup does not match.
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout's top element is a LinearLayout; any
      // other type throws ClassCastException.
      return new SendbirdTabMainBinding((LinearLayout) rootView, RelativeLayout1, tableRow1,
          tabmenu1, tabmenu1Text, tabmenu2, tabmenu2Text, tabmenu3, tabmenu3Text, title, viewpager);
    }
    // id still holds the last id tried, e.g. if tabmenu2_text is absent, the first five lookups
    // succeed, the sixth breaks out, and the message names tabmenu2_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
