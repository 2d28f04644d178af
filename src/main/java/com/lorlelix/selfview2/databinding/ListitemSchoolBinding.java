/*
 * Binds the listitem_school layout: a LinearLayout root and two TextViews, txtSchoolName and
 * txtSection. inflate creates the tree and passes its top view to bind, which finds both children
 * by id and either returns the binding or throws naming the first one that is absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemSchoolBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView txtSchoolName;

  @androidx.annotation.NonNull
  public final TextView txtSection;

  private ListitemSchoolBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView txtSchoolName, @androidx.annotation.NonNull TextView txtSection) {
    this.rootView = rootView;
    this.txtSchoolName = txtSchoolName;
    this.txtSection = txtSection;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ListitemSchoolBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from whatever container it is
    // later added to.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ListitemSchoolBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new view, which bind requires; attaching, if
    // asked for, follows.
    View root = inflater.inflate(R.layout.listitem_school, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ListitemSchoolBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtSchoolName;
      TextView txtSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (txtSchoolName == null) {
        break missingId;
      }

      // Reached only when txtSchoolName was found; if this lookup fails, id is R.id.txtSection for
      // the message.
      id = R.id.txtSection;
      TextView txtSection = ViewBindings.findChildViewById(rootView, id);
      if (txtSection == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ListitemSchoolBinding((LinearLayout) rootView, txtSchoolName, txtSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
