/*
 * Binds the listitem_ucc_detail layout: a LinearLayout root and four TextViews, people,
 * startPoint, title1 and title2. bind finds each by id in that order and stops at the first absent
 * one, throwing with its resource name; otherwise it builds the binding through the private
 * constructor. Both inflate overloads create the view and then call bind, so callers get either a
 * complete binding or an exception.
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

public final class ListitemUccDetailBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView people;

  @androidx.annotation.NonNull
  public final TextView startPoint;

  @androidx.annotation.NonNull
  public final TextView title1;

  @androidx.annotation.NonNull
  public final TextView title2;

  private ListitemUccDetailBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView people, @androidx.annotation.NonNull TextView startPoint,
      @androidx.annotation.NonNull TextView title1, @androidx.annotation.NonNull TextView title2) {
    this.rootView = rootView;
    this.people = people;
    this.startPoint = startPoint;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ListitemUccDetailBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built from the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ListitemUccDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the item root; attaching is done separately
    // below, so bind still gets that root.
    View root = inflater.inflate(R.layout.listitem_ucc_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ListitemUccDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.people;
      TextView people = ViewBindings.findChildViewById(rootView, id);
      if (people == null) {
        break missingId;
      }

      // The resource id is start_point while the field is startPoint; e.g. with people found and
      // start_point absent, id holds R.id.start_point at the break, and title1 and title2 are not
      // searched.
      id = R.id.start_point;
      TextView startPoint = ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListitemUccDetailBinding((LinearLayout) rootView, people, startPoint, title1,
          title2);
    }
    // getResourceName converts the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
