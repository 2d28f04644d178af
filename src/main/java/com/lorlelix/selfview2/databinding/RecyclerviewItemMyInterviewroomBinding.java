/*
 * Wraps the recyclerview_item_my_interviewroom layout. inflate builds the tree and hands it to
 * bind, which finds a lock image and four texts (count, date, name, title) by id, in that order.
 * It stores them with the LinearLayout root that getRoot returns.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.recyclerview_item_my_interviewroom. bind returns an instance only
 * after every lookup has succeeded, so no field is ever null.
 */
public final class RecyclerviewItemMyInterviewroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private: bind calls it only after all five lookups returned views.
   */
  private RecyclerviewItemMyInterviewroomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLock, @NonNull TextView txtCount, @NonNull TextView txtDate,
      @NonNull TextView txtName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.txtCount = txtCount;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewItemMyInterviewroomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached, and its layout attributes have no parent to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemMyInterviewroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recyclerview_item_my_interviewroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemMyInterviewroomBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run imgLock, txtCount, txtDate, txtName, txtTitle. With txtDate and txtTitle both
      // absent, the error names txtDate, and txtTitle is never searched.
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only with all five views found; the cast throws ClassCastException for a root that
      // is not a LinearLayout.
      return new RecyclerviewItemMyInterviewroomBinding((LinearLayout) rootView, imgLock, txtCount,
          txtDate, txtName, txtTitle);
    }
    // id still holds the failed lookup, so the message names that view's resource, for example
    // com.lorlelix.selfview2:id/txtDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
