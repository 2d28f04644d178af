/*
 * Wraps the ipshin_complete_ai layout. inflate builds the tree and passes it to bind, which finds
 * a button, a list view and a title text by id, in that order, and stores them with the
 * LinearLayout root.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.ipshin_complete_ai. bind returns an instance only after every lookup
 * has succeeded, so no field is ever null.
 */
public final class IpshinCompleteAiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private: bind is the only caller, after all three lookups have succeeded.
   */
  private IpshinCompleteAiBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ListView listView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.listView = listView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinCompleteAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no parent-built layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinCompleteAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added by hand below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ipshin_complete_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinCompleteAiBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // Order decides the error: if btnNext and txtTitle are both missing, only btnNext is
      // reported.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new IpshinCompleteAiBinding((LinearLayout) rootView, btnNext, listView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
