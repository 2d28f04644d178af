/*
 * Holds typed references to the views of the tab_inside_interviewrecordingresult2_detail layout,
 * whose root is a LinearLayout containing a scroll view, a video view, an image button, a button,
 * images and text views. Callers either use one of the two inflate methods, which both end in
 * bind, or call bind directly on a view tree they already have. bind resolves thirteen child views
 * by resource id and passes them with the root to the private constructor, so any instance it
 * returns holds all of them non-null. The fields are final and set only in the constructor.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class TabInsideInterviewrecordingresult2DetailBinding implements ViewBinding {
  /**
   * The inflated layout's root, private and returned by getRoot; bind casts it to LinearLayout, so
   * a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnModify;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout linearSendEmail;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtSendEmail;

  @NonNull
  public final TextView txtSummary;

  @NonNull
  public final VideoView video;

  /**
   * Called only from bind, after every argument has passed its null check; the constructor itself
   * only assigns.
   */
  private TabInsideInterviewrecordingresult2DetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull Button btnModify, @NonNull ImageView image, @NonNull ImageView imgExpand,
      @NonNull LinearLayout linearSendEmail, @NonNull ScrollView scroll, @NonNull TextView textView1,
      @NonNull TextView txtDate, @NonNull TextView txtDuration, @NonNull TextView txtSendEmail,
      @NonNull TextView txtSummary, @NonNull VideoView video) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnModify = btnModify;
    this.image = image;
    this.imgExpand = imgExpand;
    this.linearSendEmail = linearSendEmail;
    this.scroll = scroll;
    this.textView1 = textView1;
    this.txtDate = txtDate;
    this.txtDuration = txtDuration;
    this.txtSendEmail = txtSendEmail;
    this.txtSummary = txtSummary;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInsideInterviewrecordingresult2DetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the returned root is not attached to
    // anything until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInsideInterviewrecordingresult2DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // while a given parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.tab_inside_interviewrecordingresult2_detail, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInsideInterviewrecordingresult2DetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // Each lookup overwrites id before its null test, so on break id holds the id that failed;
    // e.g. if txtDate is absent, the eight lookups before it succeed and the message names
    // txtDate's resource.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnModify;
      Button btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.linearSendEmail;
      LinearLayout linearSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (linearSendEmail == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtSendEmail;
      TextView txtSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtSendEmail == null) {
        break missingId;
      }

      id = R.id.txtSummary;
      TextView txtSummary = ViewBindings.findChildViewById(rootView, id);
      if (txtSummary == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view.
      return new TabInsideInterviewrecordingresult2DetailBinding((LinearLayout) rootView,
          RelativeLayout1, backBtn, btnModify, image, imgExpand, linearSendEmail, scroll, textView1,
          txtDate, txtDuration, txtSendEmail, txtSummary, video);
    }
    // getResourceName gives the full name in package:type/entry form, such as
    // com.lorlelix.selfview2:id/video, which reads more clearly in the message than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
