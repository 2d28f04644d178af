/*
 * Binds the myinterviewclassroom layout: a LinearLayout root holding a RelativeLayout, back and
 * add ImageButtons, a ListView, a SwipeRefreshLayout and two TextViews. Either inflate overload
 * inflates the tree and passes it to bind, which finds the seven children in declaration order and
 * builds the binding only when all exist, otherwise throwing with the missing ID's name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class MyinterviewclassroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ListView listInterviewClassroom;

  /**
   * Typed from the androidx swiperefreshlayout library, so that library must be present for this
   * class to load.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind is its sole caller and passes only views it has confirmed, so the seven public
   * fields are never null.
   */
  private MyinterviewclassroomBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull ImageButton btnAdd, @NonNull ListView listInterviewClassroom,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtNoData,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnAdd = btnAdd;
    this.listInterviewClassroom = listInterviewClassroom;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtNoData = txtNoData;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinterviewclassroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyinterviewclassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root for bind; the parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.myinterviewclassroom, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyinterviewclassroomBinding bind(@NonNull View rootView) {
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

      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.listInterviewClassroom;
      ListView listInterviewClassroom = ViewBindings.findChildViewById(rootView, id);
      if (listInterviewClassroom == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById is generic, so the found view is cast to SwipeRefreshLayout
      // here; a view of another class under this ID would throw ClassCastException.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casts to LinearLayout, throwing ClassCastException for any other root type.
      return new MyinterviewclassroomBinding((LinearLayout) rootView, RelativeLayout1, backBtn,
          btnAdd, listInterviewClassroom, swipeRefreshLayout, txtNoData, txtTitle);
    }
    // For example, with the list present but txtNoData absent, id is R.id.txtNoData and txtTitle
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
