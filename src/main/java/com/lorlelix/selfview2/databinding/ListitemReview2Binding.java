/*
 * Binds the listitem_review2 layout, whose LinearLayout root is exposed twice: through getRoot and
 * as cellBackground. Only three children are looked up by id; cellBackground comes from casting
 * the root itself, so no id search is made for it. bind either returns a complete instance or
 * throws, and both inflate overloads finish in bind.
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

public final class ListitemReview2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellBackground;

  @NonNull
  public final TextView major;

  @NonNull
  public final TextView processtype;

  @NonNull
  public final ImageView questionPanding;

  private ListitemReview2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellBackground, @NonNull TextView major,
      @NonNull TextView processtype, @NonNull ImageView questionPanding) {
    this.rootView = rootView;
    // cellBackground and rootView are the same object, so changes made through either field affect
    // the one view.
    this.cellBackground = cellBackground;
    this.major = major;
    this.processtype = processtype;
    this.questionPanding = questionPanding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemReview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemReview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated view rather than parent; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.listitem_review2, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemReview2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child is present.
      LinearLayout cellBackground = (LinearLayout) rootView;

      id = R.id.major;
      TextView major = ViewBindings.findChildViewById(rootView, id);
      if (major == null) {
        break missingId;
      }

      id = R.id.processtype;
      TextView processtype = ViewBindings.findChildViewById(rootView, id);
      if (processtype == null) {
        break missingId;
      }

      // The id resource is question_panding while the field is questionPanding; e.g. if major and
      // processtype exist but this view does not, the message names question_panding.
      id = R.id.question_panding;
      ImageView questionPanding = ViewBindings.findChildViewById(rootView, id);
      if (questionPanding == null) {
        break missingId;
      }

      return new ListitemReview2Binding((LinearLayout) rootView, cellBackground, major, processtype,
          questionPanding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
