/*
 * Gives typed references to the buttons, playing-time label and VideoView of the
 * interviewplay_landscape layout. The root must be a LinearLayout and is exposed twice: as
 * getRoot() and as the public linearRoot field. inflate builds the layout and hands its root to
 * bind. bind resolves the six child ids in order and throws, naming the first missing one, rather
 * than returning an incomplete binding.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class InterviewplayLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnQuit;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final Button btnSave;

  /**
   * Refers to the root view, not a child. In bind it comes from casting rootView, so it is always
   * the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final TextView txtPlayingTime;

  @NonNull
  public final VideoView video2;

  /**
   * Private; bind passes in only views it has already checked.
   */
  private InterviewplayLandscapeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPlay,
      @NonNull Button btnQuit, @NonNull Button btnRecord, @NonNull Button btnSave,
      @NonNull LinearLayout linearRoot, @NonNull TextView txtPlayingTime,
      @NonNull VideoView video2) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnQuit = btnQuit;
    this.btnRecord = btnRecord;
    this.btnSave = btnSave;
    this.linearRoot = linearRoot;
    this.txtPlayingTime = txtPlayingTime;
    this.video2 = video2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewplayLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewplayLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent. A
    // non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.interviewplay_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewplayLandscapeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to that view's id; a successful run returns
    // from inside the block.
    missingId: {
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

      id = R.id.btnRecord;
      Button btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // linearRoot is the root, so it gets no id lookup and cannot be reported missing. The cast
      // runs mid-sequence, so a root that is not a LinearLayout throws ClassCastException before
      // txtPlayingTime and video2 are checked.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.txtPlayingTime;
      TextView txtPlayingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayingTime == null) {
        break missingId;
      }

      id = R.id.video2;
      VideoView video2 = ViewBindings.findChildViewById(rootView, id);
      if (video2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout again for the root field, giving rootView and linearRoot
      // the same value.
      return new InterviewplayLandscapeBinding((LinearLayout) rootView, btnPlay, btnQuit, btnRecord,
          btnSave, linearRoot, txtPlayingTime, video2);
    }
    // The name of the id that failed is used so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
