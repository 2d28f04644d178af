/*
 * Binds the tab_inside_participation_rate layout, whose root is a ScrollView, to typed fields for
 * a start button, an image and a text view. Both inflate methods end in bind, which looks up the
 * three children by id and hands them with the root to the private constructor, so a returned
 * instance never holds a null view.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class TabInsideParticipationRateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView textView1;

  private TabInsideParticipationRateBinding(@NonNull ScrollView rootView, @NonNull Button btnStart,
      @NonNull ImageView img, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.img = img;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInsideParticipationRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInsideParticipationRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; attaching is done below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_inside_participation_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInsideParticipationRateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in the order btnStart, img, textView1, so when several are absent only the first
    // of these is reported.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Nothing before this checks the root's type; if rootView is not a ScrollView, this cast
      // throws ClassCastException.
      return new TabInsideParticipationRateBinding((ScrollView) rootView, btnStart, img, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
