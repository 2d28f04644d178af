/*
 * Binds the interview_userguide layout: one LinearLayout root holding an image and a text view.
 * The inflate overloads create the view tree and hand it to bind, which checks img1 before
 * txtGuide. It returns a binding only when both are present.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class InterviewUserguideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView txtGuide;

  private InterviewUserguideBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull TextView txtGuide) {
    this.rootView = rootView;
    this.img1 = img1;
    this.txtGuide = txtGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewUserguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewUserguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only on request, so bind always gets the
    // layout root itself.
    View root = inflater.inflate(R.layout.interview_userguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewUserguideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.txtGuide;
      TextView txtGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtGuide == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast assumes the view came from interview_userguide.
      return new InterviewUserguideBinding((LinearLayout) rootView, img1, txtGuide);
    }
    // id still names the view that failed. If img1 is missing, txtGuide is never searched and the
    // error reports img1's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
