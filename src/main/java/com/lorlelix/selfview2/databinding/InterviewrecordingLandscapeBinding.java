/*
 * Gives typed references to the controls of the interviewrecording_landscape layout: four buttons,
 * a recording indicator image, a time label, a VideoView and two plain side views. The root must
 * be a LinearLayout and is also exposed as linearRoot. inflate creates the layout and passes its
 * root to bind. bind resolves eight child ids in a fixed order and, at the first one not found,
 * throws with that id's resource name, so a returned binding never holds null.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class InterviewrecordingLandscapeBinding implements ViewBinding {
  /**
   * The layout root; bind casts the searched view to LinearLayout, and the same object is stored
   * in linearRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final Button btnRecordStart;

  @NonNull
  public final Button btnTransition;

  @NonNull
  public final ImageView imgRecording;

  /**
   * Refers to the root view, assigned by cast in bind rather than found by id, so it can never be
   * the missing view.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final TextView txtRecordingTime;

  @NonNull
  public final VideoView video;

  /**
   * Typed only as View, so bind accepts whatever widget the layout places under this id. The same
   * holds for viewRight.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Private; bind calls it only after all eight lookups have returned views.
   */
  private InterviewrecordingLandscapeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlay,
      @NonNull Button btnQuit, @NonNull Button btnRecordStart, @NonNull Button btnTransition,
      @NonNull ImageView imgRecording, @NonNull LinearLayout linearRoot,
      @NonNull TextView txtRecordingTime, @NonNull VideoView video, @NonNull View viewLeft,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnQuit = btnQuit;
    this.btnRecordStart = btnRecordStart;
    this.btnTransition = btnTransition;
    this.imgRecording = imgRecording;
    this.linearRoot = linearRoot;
    this.txtRecordingTime = txtRecordingTime;
    this.video = video;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewrecordingLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container LayoutParams; the caller
    // places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewrecordingLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. Attaching is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.interviewrecording_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewrecordingLandscapeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place for the message after
    // the block.
    missingId: {
      // Reported order follows this sequence: if btnPlay and viewRight are both absent, the
      // message names btnPlay.
      id = R.id.btnPlay;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnQuit;
      Button btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btnRecordStart;
      Button btnRecordStart = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordStart == null) {
        break missingId;
      }

      id = R.id.btnTransition;
      Button btnTransition = ViewBindings.findChildViewById(rootView, id);
      if (btnTransition == null) {
        break missingId;
      }

      id = R.id.imgRecording;
      ImageView imgRecording = ViewBindings.findChildViewById(rootView, id);
      if (imgRecording == null) {
        break missingId;
      }

      // The cast sits between the imgRecording and txtRecordingTime lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException before the last four ids are checked.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.txtRecordingTime;
      TextView txtRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingTime == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The root is cast twice, for rootView and linearRoot, and both references point to the same
      // object.
      return new InterviewrecordingLandscapeBinding((LinearLayout) rootView, btnPlay, btnQuit,
          btnRecordStart, btnTransition, imgRecording, linearRoot, txtRecordingTime, video, viewLeft,
          viewRight);
    }
    // Looks up the name of the id that failed, so the exception identifies the absent layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
