/*
 * Binds the help-and-pager screen: a LinearLayout root holding a title row, a ViewPager, three
 * ImageButtons page01 to page03, a FrameLayout helpLayout, a next button and a title text. Inflate
 * loads the layout and always finishes in bind. Bind searches for each child by ID and builds the
 * binding only when every search succeeds. The root appears both as getRoot and as linearRoot. A
 * layout lacking any child, or with a root that is not a LinearLayout, makes bind throw.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;

public final class IpshinSimpleCircles2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHelpNext;

  @NonNull
  public final FrameLayout helpLayout;

  /**
   * Same object as rootView and getRoot; it is taken by casting the root, not by an ID search.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final ImageButton page01;

  @NonNull
  public final ImageButton page02;

  @NonNull
  public final ImageButton page03;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView txtTitle;

  private IpshinSimpleCircles2Binding(@NonNull LinearLayout rootView, @NonNull Button btnHelpNext,
      @NonNull FrameLayout helpLayout, @NonNull LinearLayout linearRoot,
      @NonNull LinearLayout linearTitle, @NonNull ImageButton page01, @NonNull ImageButton page02,
      @NonNull ImageButton page03, @NonNull ViewPager pager, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnHelpNext = btnHelpNext;
    this.helpLayout = helpLayout;
    this.linearRoot = linearRoot;
    this.linearTitle = linearTitle;
    this.page01 = page01;
    this.page02 = page02;
    this.page03 = page03;
    this.pager = pager;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinSimpleCircles2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinSimpleCircles2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, so the inflater returns the layout's own root
    // rather than parent; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.ipshin_simple_circles2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinSimpleCircles2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // There are nine fields but eight lookups, because linearRoot comes from the root itself; the
    // searches run in field order and the first null ends them.
    missingId: {
      id = R.id.btnHelpNext;
      Button btnHelpNext = ViewBindings.findChildViewById(rootView, id);
      if (btnHelpNext == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      FrameLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      // No lookup and no change to id here; a root of another type throws ClassCastException at
      // this point instead of reaching the missing-view message.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.linearTitle;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.page01;
      ImageButton page01 = ViewBindings.findChildViewById(rootView, id);
      if (page01 == null) {
        break missingId;
      }

      id = R.id.page02;
      ImageButton page02 = ViewBindings.findChildViewById(rootView, id);
      if (page02 == null) {
        break missingId;
      }

      id = R.id.page03;
      ImageButton page03 = ViewBindings.findChildViewById(rootView, id);
      if (page03 == null) {
        break missingId;
      }

      id = R.id.pager;
      // A view with this ID that is not a ViewPager makes the typed assignment throw
      // ClassCastException; only a null result is treated as missing.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new IpshinSimpleCircles2Binding((LinearLayout) rootView, btnHelpNext, helpLayout,
          linearRoot, linearTitle, page01, page02, page03, pager, txtTitle);
    }
    // id holds the last ID searched, so if pager were absent the message would end in
    // "com.lorlelix.selfview2:id/pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
