/*
 * Wraps the ncs_medium_scale_classification layout, a LinearLayout root holding a single ListView,
 * and exposes that list as a final field. Inflation by either overload passes the new root to
 * bind. bind searches for the list by id and throws if it is absent, so a returned instance always
 * has both views.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class NcsMediumScaleClassificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listview;

  private NcsMediumScaleClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcsMediumScaleClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcsMediumScaleClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; it returns the layout's own root, and attaching is left
    // to the addView step below.
    View root = inflater.inflate(R.layout.ncs_medium_scale_classification, parent, false);
    // A true attachToParent with a null parent cannot work, since addView is then called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcsMediumScaleClassificationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the return and reaches the throw, and id keeps the
    // value of the failed lookup.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      return new NcsMediumScaleClassificationBinding((LinearLayout) rootView, listview);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
