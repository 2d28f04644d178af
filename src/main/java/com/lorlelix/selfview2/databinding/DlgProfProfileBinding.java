/*
 * Binds a RelativeLayout-rooted layout whose only required child is the WebView webPopup, exposing
 * it as a final field. inflate creates the layout and passes its root to bind, which either
 * returns the holder or throws when webPopup is absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgProfProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webPopup;

  private DlgProfProfileBinding(@NonNull RelativeLayout rootView, @NonNull WebView webPopup) {
    this.rootView = rootView;
    this.webPopup = webPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgProfProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout parameters to the inflater; attaching happens
   * afterwards through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DlgProfProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_prof_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgProfProfileBinding bind(@NonNull View rootView) {
    // The id is recorded first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.webPopup;
      WebView webPopup = ViewBindings.findChildViewById(rootView, id);
      if (webPopup == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this casts the root to RelativeLayout, so bind
      // fails with ClassCastException on any other root type.
      return new DlgProfProfileBinding((RelativeLayout) rootView, webPopup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
