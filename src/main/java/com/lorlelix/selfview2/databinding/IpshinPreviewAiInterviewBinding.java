/*
 * Gives typed access to the views of the ipshin_preview_ai_interview layout, whose LinearLayout
 * root contains a RelativeLayout named RelativeLayout1, two Buttons, four TextViews and a WebView.
 * Both inflate overloads create the tree and hand it to bind, which checks eight child IDs in a
 * fixed order. It calls the private constructor only when every one is found. The root has no
 * field of its own beyond rootView, which getRoot returns.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinPreviewAiInterviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView txtBottomPartGuide;

  @NonNull
  public final TextView txtMiddlePartGuide;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTopPartGuide;

  @NonNull
  public final WebView webView;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private IpshinPreviewAiInterviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull Button btnCancel, @NonNull Button btnNext,
      @NonNull TextView txtBottomPartGuide, @NonNull TextView txtMiddlePartGuide,
      @NonNull TextView txtTitle, @NonNull TextView txtTopPartGuide, @NonNull WebView webView) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.txtBottomPartGuide = txtBottomPartGuide;
    this.txtMiddlePartGuide = txtMiddlePartGuide;
    this.txtTitle = txtTitle;
    this.txtTopPartGuide = txtTopPartGuide;
    this.webView = webView;
  }

  /**
   * Returns the LinearLayout type so callers can use it without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinPreviewAiInterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; attaching happens through addView, so parent may be null only
   * when attachToParent is false. If bind then throws, a root already added stays in parent.
   */
  @NonNull
  public static IpshinPreviewAiInterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipshin_preview_ai_interview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is neither looked up nor cast until construction. A root that is not a LinearLayout
   * but whose eight IDs all resolve therefore fails with ClassCastException at the final return,
   * not during the lookups.
   */
  @NonNull
  public static IpshinPreviewAiInterviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so a break leaves it at the view that failed. For
    // example, if txtTitle is missing, the break at that step reports R.id.txtTitle, and
    // txtTopPartGuide and webView are skipped.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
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

      return new IpshinPreviewAiInterviewBinding((LinearLayout) rootView, RelativeLayout1, btnCancel,
          btnNext, txtBottomPartGuide, txtMiddlePartGuide, txtTitle, txtTopPartGuide, webView);
    }
    // Example message: "Missing required view with ID: com.lorlelix.selfview2:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
