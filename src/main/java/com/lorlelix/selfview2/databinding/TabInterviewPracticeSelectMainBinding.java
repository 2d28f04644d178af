/*
 * Binds the tab_interview_practice_select_main layout: a LinearLayout root with a title bar, two
 * image buttons, a list and a title. Callers can inflate a fresh tree through the inflate
 * overloads or pass an existing root to bind. Both paths end in bind, which resolves five children
 * by ID in turn. It returns the binding or throws for the first missing child. The root has no
 * public field and is reached only through getRoot.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class TabInterviewPracticeSelectMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton btnQRScan;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ListView listMenu;

  @NonNull
  public final TextView title;

  private TabInterviewPracticeSelectMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton btnQRScan,
      @NonNull ImageButton btnSearch, @NonNull ListView listMenu, @NonNull TextView title) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.btnQRScan = btnQRScan;
    this.btnSearch = btnSearch;
    this.listMenu = listMenu;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInterviewPracticeSelectMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInterviewPracticeSelectMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false on the inflater and applied afterwards by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_interview_practice_select_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInterviewPracticeSelectMainBinding bind(@NonNull View rootView) {
    // Set before every lookup so that the throw after the block can report whichever ID failed.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception reports the
      // earliest of RelativeLayout1, btnQRScan, btnSearch, listMenu and title.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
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

      id = R.id.listMenu;
      ListView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five children have been found
      // non-null, which matches the @NonNull fields.
      return new TabInterviewPracticeSelectMainBinding((LinearLayout) rootView, RelativeLayout1,
          btnQRScan, btnSearch, listMenu, title);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
