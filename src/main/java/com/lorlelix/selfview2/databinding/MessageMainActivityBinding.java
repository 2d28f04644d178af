/*
 * Binds the message_main_activity layout: a LinearLayout root with ten children, among them back
 * and next ImageButtons, two tab menus, two tab titles, a page title and a ViewPager. inflate
 * builds the tree and bind collects the children one ID at a time, constructing the binding only
 * after all ten are found. The field RelativeLayout1 and ID R.id.RelativeLayout1 keep the layout's
 * own name, while underscored IDs such as back_btn become camelCase fields such as backBtn.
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

public final class MessageMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final TextView tabTitle1;

  @NonNull
  public final TextView tabTitle2;

  /**
   * Typed as LinearLayout, so the view with ID tableRow1 in this layout must be a LinearLayout; a
   * different class there would fail the assignment in bind with ClassCastException, while
   * NcsIndicatorBinding reads an ID of the same name as a TableRow.
   */
  @NonNull
  public final LinearLayout tableRow1;

  @NonNull
  public final LinearLayout tabmenu1;

  @NonNull
  public final LinearLayout tabmenu2;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private and reached only from bind, so all eleven references it stores are non-null.
   */
  private MessageMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull ImageButton nextBtn, @NonNull TextView tabTitle1, @NonNull TextView tabTitle2,
      @NonNull LinearLayout tableRow1, @NonNull LinearLayout tabmenu1,
      @NonNull LinearLayout tabmenu2, @NonNull TextView title, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.nextBtn = nextBtn;
    this.tabTitle1 = tabTitle1;
    this.tabTitle2 = tabTitle2;
    this.tableRow1 = tableRow1;
    this.tabmenu1 = tabmenu1;
    this.tabmenu2 = tabmenu2;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs; with
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.message_main_activity, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null when attachToParent is true, or
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageMainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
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

      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tab_title1;
      TextView tabTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle1 == null) {
        break missingId;
      }

      id = R.id.tab_title2;
      TextView tabTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle2 == null) {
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

      // R.id.title is also used by ListitemUccmainBinding; each lookup searches only under the
      // given root, so the same ID in another layout does not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new MessageMainActivityBinding((LinearLayout) rootView, RelativeLayout1, backBtn,
          nextBtn, tabTitle1, tabTitle2, tableRow1, tabmenu1, tabmenu2, title, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
