/*
 * Gives typed access to a LinearLayout-rooted layout holding a Button, a second LinearLayout, a
 * TextView and a WebView. inflate builds the layout and passes its root to bind. bind looks up
 * each child by id, but linearRoot is the root itself, cast directly and not searched for. When
 * every lookup succeeds, bind returns one immutable instance. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.ipshin_activity_privacy_policy. bind returns an instance only after
 * every lookup has succeeded, so no field is ever null.
 */
public final class IpshinActivityPrivacyPolicyBinding implements ViewBinding {
  /**
   * The same object as linearRoot, because bind passes the one cast root into both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrivacyNext;

  /**
   * Set from the root itself rather than from a lookup, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout linearRoot;

  /**
   * A separate LinearLayout found below the root, distinct from linearRoot.
   */
  @NonNull
  public final LinearLayout linearTitle;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webview;

  private IpshinActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPrivacyNext, @NonNull LinearLayout linearRoot,
      @NonNull LinearLayout linearTitle, @NonNull TextView txtTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnPrivacyNext = btnPrivacyNext;
    this.linearRoot = linearRoot;
    this.linearTitle = linearTitle;
    this.txtTitle = txtTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root that bind needs rather than the
    // parent.
    View root = inflater.inflate(R.layout.ipshin_activity_privacy_policy, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btnPrivacyNext;
      Button btnPrivacyNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyNext == null) {
        break missingId;
      }

      // Used directly because findChildViewById does not match rootView itself. The cast comes
      // after the btnPrivacyNext lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the remaining lookups run.
      LinearLayout linearRoot = (LinearLayout) rootView;

      // Lookups resume in field-name order. For example, if linearTitle and webview are both
      // absent, the error names linearTitle.
      id = R.id.linearTitle;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only once btnPrivacyNext, linearTitle, txtTitle and webview have all been found.
      return new IpshinActivityPrivacyPolicyBinding((LinearLayout) rootView, btnPrivacyNext,
          linearRoot, linearTitle, txtTitle, webview);
    }
    // id holds the failed lookup's value, which getResourceName expands for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
