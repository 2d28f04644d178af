/*
 * Holds the views of the listitem_review layout: the root LinearLayout, the same root again as
 * cellBackground, and three children found by id. Instances come only from bind, reached directly
 * or through either inflate overload, and bind throws rather than return a partly filled binding.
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

public final class ListitemReviewBinding implements ViewBinding {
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

  private ListitemReviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellBackground, @NonNull TextView major,
      @NonNull TextView processtype, @NonNull ImageView questionPanding) {
    this.rootView = rootView;
    // Same object as rootView, since bind passes the cast root for both.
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
  public static ListitemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are built from the root's layout attributes at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Must not attach here: with attachToRoot true the call returns parent, and bind would look
    // for the three children under it instead of under the new view.
    View root = inflater.inflate(R.layout.listitem_review, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any id is checked.
      LinearLayout cellBackground = (LinearLayout) rootView;

      // Lookups stop at the first null; e.g. a missing major leaves id at R.id.major, and
      // processtype is never searched.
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

      id = R.id.question_panding;
      ImageView questionPanding = ViewBindings.findChildViewById(rootView, id);
      if (questionPanding == null) {
        break missingId;
      }

      return new ListitemReviewBinding((LinearLayout) rootView, cellBackground, major, processtype,
          questionPanding);
    }
    // getResourceName throws Resources.NotFoundException itself if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
