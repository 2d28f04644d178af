/*
 * Binds the listitem_country layout's image view and text view to fields, so a country row can be
 * filled without searching its hierarchy. The inflate overloads create the row and pass it to
 * bind. bind checks imgContry and then txtCountry, and constructs the binding only when both
 * exist; otherwise it throws, naming the first missing ID.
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

public final class ListitemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgContry;

  @NonNull
  public final TextView txtCountry;

  private ListitemCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgContry,
      @NonNull TextView txtCountry) {
    this.rootView = rootView;
    this.imgContry = imgContry;
    this.txtCountry = txtCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the row keeps default layout parameters and is not
    // placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the view handed to bind is always the
    // row root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.listitem_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If imgContry is missing, id still holds R.id.imgContry when the break jumps to the throw,
    // and txtCountry is never looked up.
    missingId: {
      id = R.id.imgContry;
      ImageView imgContry = ViewBindings.findChildViewById(rootView, id);
      if (imgContry == null) {
        break missingId;
      }

      id = R.id.txtCountry;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, matching getRoot's return type.
      return new ListitemCountryBinding((LinearLayout) rootView, imgContry, txtCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
