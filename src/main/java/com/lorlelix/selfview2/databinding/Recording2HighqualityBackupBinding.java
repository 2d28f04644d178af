/*
 * Binds the views of the recording2_highquality_backup layout, whose root is a FrameLayout, into
 * public typed fields. Inflating reads R.layout.recording2_highquality_backup and passes the root
 * to bind. bind looks up each required child by id in a fixed order and builds the instance
 * through the private constructor. The first missing id stops binding with a NullPointerException
 * naming it, so every field of a built instance is set. Unlike Recording2Binding, this layout
 * needs no skip button, player view, scroll view or top and bottom layouts, and its videoView1 is
 * a TextureView.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class Recording2HighqualityBackupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView minimumtime;

  @NonNull
  public final TextView minimun;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtArrow;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtRecordingPart1;

  @NonNull
  public final TextView txtRecordingPart2;

  @NonNull
  public final TextView txtRecordingPart3;

  /**
   * A TextureView, not a VideoView, so it has no playback methods of its own; content reaches it
   * through its SurfaceTexture.
   */
  @NonNull
  public final TextureView videoView1;

  /**
   * Only bind calls this, after all thirteen child lookups succeed, so no argument is null.
   */
  private Recording2HighqualityBackupBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageView imageView1, @NonNull TextView minimumtime,
      @NonNull TextView minimun, @NonNull Button nextBtn, @NonNull TextView remainingTime,
      @NonNull TextView title, @NonNull TextView txtArrow, @NonNull TextView txtContent,
      @NonNull TextView txtRecordingPart1, @NonNull TextView txtRecordingPart2,
      @NonNull TextView txtRecordingPart3, @NonNull TextureView videoView1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imageView1 = imageView1;
    this.minimumtime = minimumtime;
    this.minimun = minimun;
    this.nextBtn = nextBtn;
    this.remainingTime = remainingTime;
    this.title = title;
    this.txtArrow = txtArrow;
    this.txtContent = txtContent;
    this.txtRecordingPart1 = txtRecordingPart1;
    this.txtRecordingPart2 = txtRecordingPart2;
    this.txtRecordingPart3 = txtRecordingPart3;
    this.videoView1 = videoView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the XML root are dropped and the caller must
   * attach the returned FrameLayout itself.
   */
  @NonNull
  public static Recording2HighqualityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Adding the root happens here and only
   * when attachToParent is true, which needs a non-null parent or addView throws
   * NullPointerException.
   */
  @NonNull
  public static Recording2HighqualityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recording2_highquality_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No field takes the root itself, and its FrameLayout type is checked only by the cast at the
   * end, after all lookups pass. When several ids are missing, the earliest in lookup order is
   * named, with btnCancel reported before title.
   */
  @NonNull
  public static Recording2HighqualityBackupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // Searches descendants only and yields null if none match. A match of another class throws
      // ClassCastException at this assignment instead of breaking out.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.minimumtime;
      TextView minimumtime = ViewBindings.findChildViewById(rootView, id);
      if (minimumtime == null) {
        break missingId;
      }

      id = R.id.minimun;
      TextView minimun = ViewBindings.findChildViewById(rootView, id);
      if (minimun == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtArrow;
      TextView txtArrow = ViewBindings.findChildViewById(rootView, id);
      if (txtArrow == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtRecordingPart1;
      TextView txtRecordingPart1 = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingPart1 == null) {
        break missingId;
      }

      id = R.id.txtRecordingPart2;
      TextView txtRecordingPart2 = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingPart2 == null) {
        break missingId;
      }

      id = R.id.txtRecordingPart3;
      TextView txtRecordingPart3 = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingPart3 == null) {
        break missingId;
      }

      id = R.id.videoView1;
      // The layout must declare a TextureView under this id; a VideoView there would throw
      // ClassCastException here.
      TextureView videoView1 = ViewBindings.findChildViewById(rootView, id);
      if (videoView1 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, since no earlier step
      // checks its type.
      return new Recording2HighqualityBackupBinding((FrameLayout) rootView, btnCancel, imageView1,
          minimumtime, minimun, nextBtn, remainingTime, title, txtArrow, txtContent,
          txtRecordingPart1, txtRecordingPart2, txtRecordingPart3, videoView1);
    }
    // Runs only after a break; the resource name gives the full package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
