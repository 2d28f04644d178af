/*
 * Binds the retry-upload screen to public fields: a LinearLayout root holding three buttons, a
 * title RelativeLayout and three text views. Inflate loads the layout and hands it to bind. Bind
 * resolves each child by ID, builds the binding through the private constructor, and throws naming
 * the first absent ID. The root view is reachable both through getRoot and through the linearRoot
 * field.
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

import com.lorlelix.selfview2.R;

public final class IpshinRetryUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnNextQuestion;

  @NonNull
  public final Button btnSendEmail;

  /**
   * Same object as rootView; bind takes it by casting the root rather than searching for a child.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView txtContent1;

  @NonNull
  public final TextView txtGuide;

  @NonNull
  public final TextView txtTitle;

  private IpshinRetryUploadBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnNextQuestion, @NonNull Button btnSendEmail,
      @NonNull LinearLayout linearRoot, @NonNull RelativeLayout rlTitle,
      @NonNull TextView txtContent1, @NonNull TextView txtGuide, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNextQuestion = btnNextQuestion;
    this.btnSendEmail = btnSendEmail;
    this.linearRoot = linearRoot;
    this.rlTitle = rlTitle;
    this.txtContent1 = txtContent1;
    this.txtGuide = txtGuide;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinRetryUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinRetryUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here; attachment happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ipshin_retry_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinRetryUploadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookups follow field order, so if btnSendEmail and txtTitle are both absent, only
    // btnSendEmail is named in the exception.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNextQuestion;
      Button btnNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnNextQuestion == null) {
        break missingId;
      }

      id = R.id.btnSendEmail;
      Button btnSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged, so it can never be the one reported as
      // missing; a non-LinearLayout root fails here with ClassCastException after the three
      // buttons were already found.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.txtContent1;
      TextView txtContent1 = ViewBindings.findChildViewById(rootView, id);
      if (txtContent1 == null) {
        break missingId;
      }

      id = R.id.txtGuide;
      TextView txtGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtGuide == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This second cast of the same rootView cannot fail once the cast for linearRoot has
      // succeeded.
      return new IpshinRetryUploadBinding((LinearLayout) rootView, btnNext, btnNextQuestion,
          btnSendEmail, linearRoot, rlTitle, txtContent1, txtGuide, txtTitle);
    }
    // The message uses the resource name of the failed ID, e.g.
    // "com.lorlelix.selfview2:id/txtGuide" when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
