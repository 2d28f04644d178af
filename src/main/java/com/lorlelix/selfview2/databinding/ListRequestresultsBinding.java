/*
 * Binds the list_requestresults layout, exposing its ListView and its no-data TextView as fields.
 * inflate builds the tree and passes it to bind. bind finds both children, throwing if either is
 * absent, before constructing the binding.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListRequestresultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listRatingResults;

  @NonNull
  public final TextView txtNoData;

  private ListRequestresultsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listRatingResults, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.listRatingResults = listRatingResults;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRequestresultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRequestresultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given; a true attachToParent then adds the
    // root with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_requestresults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRequestresultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // listRatingResults is checked first, so if both views are missing the error names
      // listRatingResults.
      id = R.id.listRatingResults;
      ListView listRatingResults = ViewBindings.findChildViewById(rootView, id);
      if (listRatingResults == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other root class makes this cast throw
      // ClassCastException.
      return new ListRequestresultsBinding((LinearLayout) rootView, listRatingResults, txtNoData);
    }
    // id holds whichever lookup failed, and getResourceName turns it into a readable name such as
    // package:id/txtNoData for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
