/*
 * Holds typed references into a layout whose LinearLayout root contains a RelativeLayout, three
 * Buttons, an ImageButton and seven TextViews, each field named exactly as its id. Either inflate
 * method inflates the layout and passes its root to bind; bind resolves all twelve children in a
 * fixed order and builds the instance only when none is missing. Otherwise it throws an exception
 * carrying the missing id's resource name, so an instance never holds a null field.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class Sendvideo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView04;

  @NonNull
  public final Button btnResultPreview;

  @NonNull
  public final ImageButton gofirst;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button retry;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView txtSize;

  /**
   * Thirteen parameters, many of them TextViews or Buttons; the order must match the new
   * expression in bind, since swapping two same-typed arguments still compiles but binds the wrong
   * views.
   */
  private Sendvideo2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView04,
      @NonNull Button btnResultPreview, @NonNull ImageButton gofirst, @NonNull TextView name,
      @NonNull Button retry, @NonNull Button send, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView txtSize) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView04 = TextView04;
    this.btnResultPreview = btnResultPreview;
    this.gofirst = gofirst;
    this.name = name;
    this.retry = retry;
    this.send = send;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.txtSize = txtSize;
  }

  /**
   * Returns the LinearLayout passed to bind, narrowed from View to its real type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static Sendvideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Sendvideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root instead of parent; the manual
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.sendvideo2, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Sendvideo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Ids are checked from RelativeLayout1 to txtSize in declaration order; the first absent one
    // stops the search, so the ones after it go unchecked.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.TextView04;
      TextView TextView04 = ViewBindings.findChildViewById(rootView, id);
      if (TextView04 == null) {
        break missingId;
      }

      id = R.id.btnResultPreview;
      Button btnResultPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnResultPreview == null) {
        break missingId;
      }

      id = R.id.gofirst;
      ImageButton gofirst = ViewBindings.findChildViewById(rootView, id);
      if (gofirst == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txtSize;
      TextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with ClassCastException
      // even after all twelve lookups succeed.
      return new Sendvideo2Binding((LinearLayout) rootView, RelativeLayout1, TextView04,
          btnResultPreview, gofirst, name, retry, send, textView1, textView2, textView3, textView4,
          txtSize);
    }
    // With btnResultPreview present but gofirst absent, id is R.id.gofirst when the block is left,
    // and the exception names that resource; it is thrown as an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
