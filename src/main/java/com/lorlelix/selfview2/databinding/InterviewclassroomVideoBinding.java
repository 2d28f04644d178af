/*
 * Gives typed, final references to the root LinearLayout and eleven child views of the
 * interviewclassroom_video layout, among them a ListView, a VideoView and two ImageButtons. Both
 * inflate overloads build the tree and pass it to bind. bind checks each id in a fixed order
 * before the private constructor runs, so a returned instance has no null field. The first missing
 * id ends bind with a NullPointerException that names it.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class InterviewclassroomVideoBinding implements ViewBinding {
  /**
   * Root of the bound tree. The cast in bind requires this layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  /**
   * Uses the same back_btn id as the remember-answers binding but is typed ImageButton. Code
   * shared between the two screens cannot treat these fields as one view type.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton btnInterviewClassroom;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout linearSound;

  @NonNull
  public final LinearLayout linearTemp;

  @NonNull
  public final LinearLayout linearThumbnail;

  @NonNull
  public final ListView listMyInterviewVideo;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final VideoView video;

  /**
   * Reachable only from bind, after all eleven lookups have succeeded. It stores the references
   * without checking them.
   */
  private InterviewclassroomVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull ImageButton btnInterviewClassroom, @NonNull ImageView image,
      @NonNull ImageView imgExpand, @NonNull LinearLayout linearSound,
      @NonNull LinearLayout linearTemp, @NonNull LinearLayout linearThumbnail,
      @NonNull ListView listMyInterviewVideo, @NonNull TextView txtResult,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnInterviewClassroom = btnInterviewClassroom;
    this.image = image;
    this.imgExpand = imgExpand;
    this.linearSound = linearSound;
    this.linearTemp = linearTemp;
    this.linearThumbnail = linearThumbnail;
    this.listMyInterviewVideo = listMyInterviewVideo;
    this.txtResult = txtResult;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewclassroomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewclassroomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root and not the
    // parent. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.interviewclassroom_video, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. With null, this throws a NullPointerException
      // before any view is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewclassroomVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // The lookup order sets which id is reported. For example, if both image and video are
    // missing, image is checked fourth, so the exception names image and video is never looked up.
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

      id = R.id.btnInterviewClassroom;
      ImageButton btnInterviewClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnInterviewClassroom == null) {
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

      id = R.id.linearSound;
      LinearLayout linearSound = ViewBindings.findChildViewById(rootView, id);
      if (linearSound == null) {
        break missingId;
      }

      id = R.id.linearTemp;
      LinearLayout linearTemp = ViewBindings.findChildViewById(rootView, id);
      if (linearTemp == null) {
        break missingId;
      }

      id = R.id.linearThumbnail;
      LinearLayout linearThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (linearThumbnail == null) {
        break missingId;
      }

      id = R.id.listMyInterviewVideo;
      ListView listMyInterviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (listMyInterviewVideo == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // A root of another type fails this cast with a ClassCastException, even when all the ids
      // are present.
      return new InterviewclassroomVideoBinding((LinearLayout) rootView, RelativeLayout1, backBtn,
          btnInterviewClassroom, image, imgExpand, linearSound, linearTemp, linearThumbnail,
          listMyInterviewVideo, txtResult, video);
    }
    // The id left by the first failed lookup is turned into a name, e.g.
    // "com.lorlelix.selfview2:id/video".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
