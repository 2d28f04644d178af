/*
 * Binds the tab_more resource, a LinearLayout root containing a relative layout and a list view,
 * to public final fields. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and passes the root to bind. bind requires both children and throws NullPointerException
 * naming the first one it cannot find.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class TabMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ListView listMenu;

  private TabMoreBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout RelativeLayout1,
      @NonNull ListView listMenu) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.listMenu = listMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_more, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent with that flag set fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.listMenu;
      ListView listMenu = ViewBindings.findChildViewById(rootView, id);
      if (listMenu == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A tree whose root is not a LinearLayout throws
      // ClassCastException instead of the named-ID exception.
      return new TabMoreBinding((LinearLayout) rootView, RelativeLayout1, listMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
