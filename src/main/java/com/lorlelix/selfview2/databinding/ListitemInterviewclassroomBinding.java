/*
 * Binds the listitem_interviewclassroom row to typed fields: a LinearLayout root holding an image
 * view, two nested LinearLayouts and two text views. The inflate overloads inflate that layout,
 * optionally attach it to a parent, and then call bind. bind looks up imgLock, linearFirst,
 * linearSecond, txtCount and txtTitle in that order and builds the binding only if all five exist;
 * otherwise it throws with the name of the first missing ID.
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

public final class ListitemInterviewclassroomBinding implements ViewBinding {
  /**
   * getRoot exposes this root as a LinearLayout, and bind's cast requires the layout's top element
   * to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ListitemInterviewclassroomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLock, @NonNull LinearLayout linearFirst,
      @NonNull LinearLayout linearSecond, @NonNull TextView txtCount, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgLock = imgLock;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.txtCount = txtCount;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemInterviewclassroomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemInterviewclassroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row root is what bind receives. When attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.listitem_interviewclassroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemInterviewclassroomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching. If only txtCount is missing, the first three lookups
    // succeed, id is left at R.id.txtCount, and the break jumps straight to the throw below
    // without trying txtTitle.
    missingId: {
      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.linearFirst;
      LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
      if (linearFirst == null) {
        break missingId;
      }

      id = R.id.linearSecond;
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearSecond == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ListitemInterviewclassroomBinding((LinearLayout) rootView, imgLock, linearFirst,
          linearSecond, txtCount, txtTitle);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
