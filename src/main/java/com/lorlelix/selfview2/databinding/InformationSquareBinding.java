/*
 * Inflates the information_square layout and keeps typed references to its LinearLayout root and
 * four required child views. Both inflate overloads end in bind, which looks up each id in a fixed
 * order and builds the binding only when all four are found. If any is missing, bind throws
 * instead. Fields are final, so a binding never changes after construction.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.CustomWebView;
import com.lorlelix.selfview2.R;

public final class InformationSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final CustomWebView webview;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private InformationSquareBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull Button btnLogout,
      @NonNull TextView textView1, @NonNull CustomWebView webview) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.btnLogout = btnLogout;
    this.textView1 = textView1;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than the parent, while a
    // non-null parent still supplies layout params; bind relies on receiving that root.
    View root = inflater.inflate(R.layout.information_square, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationSquareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.webview;
      CustomWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, as the root of information_square is; any
      // other view type throws ClassCastException here.
      return new InformationSquareBinding((LinearLayout) rootView, RelativeLayout1, btnLogout,
          textView1, webview);
    }
    // Only reached through a break. For example, if btnLogout is absent, id still holds
    // R.id.btnLogout, textView1 and webview are never looked up, and the message ends with a name
    // of the form package:id/btnLogout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
