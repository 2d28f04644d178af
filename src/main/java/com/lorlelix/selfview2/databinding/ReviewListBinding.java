/*
 * Wraps the review_list layout, giving typed access to its LinearLayout root and nine child views.
 * These include an EditText and search button, a ViewPager, a ListView and a nested LinearLayout.
 * inflate builds the tree from the layout resource and passes the root to bind. bind looks up each
 * child by ID in a fixed order and throws on the first one absent, so every public field of a
 * returned binding is non-null.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;

public final class ReviewListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ViewPager listViewpager;

  @NonNull
  public final ImageButton pagerBackBtn;

  /**
   * A LinearLayout found under the pager_layout ID below the root; it is a different view from
   * rootView.
   */
  @NonNull
  public final LinearLayout pagerLayout;

  @NonNull
  public final ListView searchListview;

  @NonNull
  public final TextView subtitle;

  /**
   * Only bind calls this, and only after all nine lookups have succeeded, so no argument here is
   * null. The argument order must match the call at the end of bind.
   */
  private ReviewListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull ImageButton btnSearch, @NonNull EditText edtSearch, @NonNull ViewPager listViewpager,
      @NonNull ImageButton pagerBackBtn, @NonNull LinearLayout pagerLayout,
      @NonNull ListView searchListview, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
    this.listViewpager = listViewpager;
    this.pagerBackBtn = pagerBackBtn;
    this.pagerLayout = pagerLayout;
    this.searchListview = searchListview;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up layout params for that parent,
    // while LayoutInflater still returns the inflated root that bind needs as its starting point.
    View root = inflater.inflate(R.layout.review_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it here before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the ID just tried. The
    // lines after the block turn that ID into the exception message.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // The result is assigned to androidx ViewPager, so a view of another class under
      // list_viewpager throws ClassCastException here instead of producing the missing-ID message.
      id = R.id.list_viewpager;
      ViewPager listViewpager = ViewBindings.findChildViewById(rootView, id);
      if (listViewpager == null) {
        break missingId;
      }

      id = R.id.pager_back_btn;
      ImageButton pagerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (pagerBackBtn == null) {
        break missingId;
      }

      id = R.id.pager_layout;
      LinearLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.search_listview;
      ListView searchListview = ViewBindings.findChildViewById(rootView, id);
      if (searchListview == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after every child is found, so a root of
      // another type fails with ClassCastException rather than with the missing-ID message.
      return new ReviewListBinding((LinearLayout) rootView, RelativeLayout1, backBtn, btnSearch,
          edtSearch, listViewpager, pagerBackBtn, pagerLayout, searchListview, subtitle);
    }
    // Example: edtSearch is found but list_viewpager is not, so id equals R.id.list_viewpager at
    // the break and the message ends with id/list_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
