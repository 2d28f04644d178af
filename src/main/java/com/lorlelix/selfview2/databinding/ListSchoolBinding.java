/*
 * Binds the list_school layout, whose only required child is an IndexableListView with the id
 * listSchool. inflate passes the new tree to bind, which returns a binding holding the root and
 * that list, or throws if the list is absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;
import com.woozzu.android.widget.IndexableListView;

public final class ListSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as IndexableListView, so the listSchool view in the layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final IndexableListView listSchool;

  private ListSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull IndexableListView listSchool) {
    this.rootView = rootView;
    this.listSchool = listSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_school, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since the root is added with addView
      // rather than by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSchoolBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listSchool;
      IndexableListView listSchool = ViewBindings.findChildViewById(rootView, id);
      if (listSchool == null) {
        break missingId;
      }

      return new ListSchoolBinding((LinearLayout) rootView, listSchool);
    }
    // With a single lookup, id here is always R.id.listSchool.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
