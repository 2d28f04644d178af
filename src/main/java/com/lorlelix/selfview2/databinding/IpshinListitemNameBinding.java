/*
 * Binds the ipshin_listitem_name layout, whose LinearLayout root holds an ImageButton and a
 * TextView. inflate builds the tree and passes it to bind. bind resolves both children and throws
 * with the first missing id if either is absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinListitemNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton muteSubscriber;

  @NonNull
  public final TextView txtName;

  private IpshinListitemNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton muteSubscriber, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.muteSubscriber = muteSubscriber;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinListitemNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListitemNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attachToParent alone decides whether addView
    // runs; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.ipshin_listitem_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListitemNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // muteSubscriber is looked up before txtName, so if both are missing the message names
    // muteSubscriber.
    missingId: {
      id = R.id.muteSubscriber;
      ImageButton muteSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (muteSubscriber == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Unlike the row bindings beside it, this root is cast to LinearLayout; a root of any other
      // type throws ClassCastException.
      return new IpshinListitemNameBinding((LinearLayout) rootView, muteSubscriber, txtName);
    }
    // For example the message may end in com.lorlelix.selfview2:id/txtName when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
