/*
 * Gives typed access to the views of the ipshin_preview1 layout, whose root is a LinearLayout
 * containing, among others, a WebView, an ImageView and three TextViews. Either inflate overload
 * produces the tree and calls bind, which looks up six child IDs in order. It builds the binding
 * only if all six exist, and otherwise throws a NullPointerException naming the first missing one.
 * The root appears as both rootView and linearRoot, one object under two names.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinPreview1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final TextView txtBottomPartGuide;

  @NonNull
  public final TextView txtMiddlePartGuide;

  @NonNull
  public final TextView txtTopPartGuide;

  @NonNull
  public final WebView webView;

  private IpshinPreview1Binding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgLogo, @NonNull LinearLayout linearRoot,
      @NonNull TextView txtBottomPartGuide, @NonNull TextView txtMiddlePartGuide,
      @NonNull TextView txtTopPartGuide, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgLogo = imgLogo;
    this.linearRoot = linearRoot;
    this.txtBottomPartGuide = txtBottomPartGuide;
    this.txtMiddlePartGuide = txtMiddlePartGuide;
    this.txtTopPartGuide = txtTopPartGuide;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinPreview1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and its layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinPreview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below performs it, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ipshin_preview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinPreview1Binding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id tracks the current lookup so the failure path can name it. For example, with btnNext
    // missing the first break fires, and none of the other five IDs is checked.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since the child lookup only covers views below
      // it. A root of another type throws ClassCastException here, after btnNext and imgLogo were
      // found.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.txtBottomPartGuide;
      TextView txtBottomPartGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtBottomPartGuide == null) {
        break missingId;
      }

      id = R.id.txtMiddlePartGuide;
      TextView txtMiddlePartGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtMiddlePartGuide == null) {
        break missingId;
      }

      id = R.id.txtTopPartGuide;
      TextView txtTopPartGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtTopPartGuide == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new IpshinPreview1Binding((LinearLayout) rootView, btnNext, imgLogo, linearRoot,
          txtBottomPartGuide, txtMiddlePartGuide, txtTopPartGuide, webView);
    }
    // getResourceName yields package:type/entry, e.g. "com.lorlelix.selfview2:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
