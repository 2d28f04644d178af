/*
 * Wraps the listitem_question2 item, a LinearLayout root with two TextViews, so callers reach txtA
 * and txtQ without doing their own lookups. inflate produces the tree and passes it to bind. bind
 * finds txtA, then txtQ, and either returns the holder or throws, naming the first view that is
 * absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemQuestion2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtA;

  @NonNull
  public final TextView txtQ;

  private ListitemQuestion2Binding(@NonNull LinearLayout rootView, @NonNull TextView txtA,
      @NonNull TextView txtQ) {
    this.rootView = rootView;
    this.txtA = txtA;
    this.txtQ = txtQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemQuestion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the false flag defers attachment to the addView call, so
    // bind always gets the item root and never the parent.
    View root = inflater.inflate(R.layout.listitem_question2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemQuestion2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.txtA;
      TextView txtA = ViewBindings.findChildViewById(rootView, id);
      if (txtA == null) {
        break missingId;
      }

      id = R.id.txtQ;
      TextView txtQ = ViewBindings.findChildViewById(rootView, id);
      if (txtQ == null) {
        break missingId;
      }

      // Returned only when both lookups succeed. The cast fails with a ClassCastException if the
      // layout root is not a LinearLayout.
      return new ListitemQuestion2Binding((LinearLayout) rootView, txtA, txtQ);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
