/*
 * Wraps the help layout, whose root is itself a WebView, in a binding. bind performs no id
 * lookups: it casts the root and stores it twice, as rootView and as helpContents.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlelix.selfview2.R;

public final class HelpBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView helpContents;

  private HelpBinding(@NonNull WebView rootView, @NonNull WebView helpContents) {
    this.rootView = rootView;
    this.helpContents = helpContents;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no lookup dereferences rootView, and casting null
    // succeeds, so a null root would otherwise give a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point at the same WebView. A root of another type throws ClassCastException
    // here.
    WebView helpContents = (WebView) rootView;

    return new HelpBinding((WebView) rootView, helpContents);
  }
}
