/*
 * Binds the ipshin_dlg_prof_profile layout to typed fields: a RelativeLayout root, a close Button
 * and a WebView. Both inflate overloads end in bind, which looks up each child by id, so an
 * instance is built only when every view is present.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinDlgProfProfileBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, whose return type is narrowed to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final WebView webPopup;

  private IpshinDlgProfProfileBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull WebView webPopup) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.webPopup = webPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinDlgProfProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinDlgProfProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as a source of layout params; when attachToParent is
    // true, the addView call that follows does the attaching.
    View root = inflater.inflate(R.layout.ipshin_dlg_prof_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinDlgProfProfileBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.webPopup;
      WebView webPopup = ViewBindings.findChildViewById(rootView, id);
      if (webPopup == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; a tree with any other root
      // type fails here with ClassCastException.
      return new IpshinDlgProfProfileBinding((RelativeLayout) rootView, btnClose, webPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
