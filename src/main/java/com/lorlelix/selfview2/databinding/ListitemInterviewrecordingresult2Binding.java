/*
 * Binds the views of the listitem_interviewrecordingresult2 layout to typed fields. inflate builds
 * the view tree and hands its root to bind, which looks up eight required child views by ID and
 * passes them, with the RelativeLayout root, to the private constructor. The fields are final and
 * set only there, so a binding either holds every view or is never created, because bind throws on
 * the first lookup that returns null. getRoot returns the same root that bind received.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemInterviewrecordingresult2Binding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so a root of any other type fails there with
   * ClassCastException before a binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final LinearLayout linearConvertingLabel1;

  @NonNull
  public final LinearLayout linearConvertingLabel2;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final TextView txtApplyTime;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtSubject;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given.
   */
  private ListitemInterviewrecordingresult2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull LinearLayout linearContent,
      @NonNull LinearLayout linearConvertingLabel1,
      @NonNull LinearLayout linearConvertingLabel2, @NonNull LinearLayout linearRight,
      @NonNull TextView txtApplyTime, @NonNull TextView txtDuration, @NonNull TextView txtSubject) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.linearContent = linearContent;
    this.linearConvertingLabel1 = linearConvertingLabel1;
    this.linearConvertingLabel2 = linearConvertingLabel2;
    this.linearRight = linearRight;
    this.txtApplyTime = txtApplyTime;
    this.txtDuration = txtDuration;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemInterviewrecordingresult2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemInterviewrecordingresult2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the call returns the layout's own root rather
    // than parent; parent is still passed so the root's layout parameters suit that container.
    View root = inflater.inflate(R.layout.listitem_interviewrecordingresult2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; with attachToParent true, parent must not be
      // null or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemInterviewrecordingresult2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the ID that failed; if
      // linearRight were absent, the four earlier lookups succeed and id ends as R.id.linearRight.
      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.linearConvertingLabel1;
      LinearLayout linearConvertingLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (linearConvertingLabel1 == null) {
        break missingId;
      }

      id = R.id.linearConvertingLabel2;
      LinearLayout linearConvertingLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (linearConvertingLabel2 == null) {
        break missingId;
      }

      id = R.id.linearRight;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.txtApplyTime;
      TextView txtApplyTime = ViewBindings.findChildViewById(rootView, id);
      if (txtApplyTime == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ListitemInterviewrecordingresult2Binding((RelativeLayout) rootView, imgThumbnail,
          linearContent, linearConvertingLabel1, linearConvertingLabel2, linearRight, txtApplyTime,
          txtDuration, txtSubject);
    }
    // Runs only after a break; getResourceName turns the numeric ID into its package:type/entry
    // name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
