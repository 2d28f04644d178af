/*
 * Binds the list_project layout, whose root must be a LinearLayout, to typed references for eight
 * required children, among them a ListView, an AndroidX SwipeRefreshLayout, a Button and an
 * ImageButton. Callers get a binding from either inflate overload, or from bind on an existing
 * view. bind resolves every child or throws, so a returned binding has all fields set and never
 * reassigned.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout linearNodata;

  @NonNull
  public final ListView listProject;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtEmpty;

  private ListProjectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull Button btnRefresh, @NonNull LinearLayout linearNodata, @NonNull ListView listProject,
      @NonNull TextView mainTitle, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView txtEmpty) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnRefresh = btnRefresh;
    this.linearNodata = linearNodata;
    this.listProject = listProject;
    this.mainTitle = mainTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtEmpty = txtEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater not to attach keeps the return value at this layout's root rather than
    // the parent; attaching is handled separately below.
    View root = inflater.inflate(R.layout.list_project, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break leaves id on the first child not found; the return inside the block runs only when
    // all eight lookups succeed.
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

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.linearNodata;
      LinearLayout linearNodata = ViewBindings.findChildViewById(rootView, id);
      if (linearNodata == null) {
        break missingId;
      }

      id = R.id.listProject;
      ListView listProject = ViewBindings.findChildViewById(rootView, id);
      if (listProject == null) {
        break missingId;
      }

      // The resource entry main_title differs from the field name mainTitle, so a failure here
      // reports main_title.
      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The variable's declared type fixes what findChildViewById returns. A view of another type
      // under this id would fail with ClassCastException, not with the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      // Casting the root to LinearLayout requires the layout root to be one.
      return new ListProjectBinding((LinearLayout) rootView, RelativeLayout1, backBtn, btnRefresh,
          linearNodata, listProject, mainTitle, swipeRefreshLayout, txtEmpty);
    }
    // The recorded id becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
