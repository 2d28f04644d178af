/*
 * Inflates or wraps the ipshin_recording2_ai layout and exposes its root plus seventeen child
 * views as final typed fields. Both inflate overloads end in bind. bind looks up every child by
 * resource id and only then calls the private constructor, so any instance that exists holds a
 * non-null reference to every view. A missing child stops binding with a NullPointerException that
 * names that id, rather than producing a partly filled object. The fields are set once, and
 * callers read them directly for as long as the view tree lives.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class IpshinRecording2AiBinding implements ViewBinding {
  /**
   * Holds the same object as constLayoutRoot and is kept private, so getRoot is the ViewBinding
   * route to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Has no id lookup behind it: bind fills it by casting the root view itself, so it is always
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout constLayoutRoot;

  @NonNull
  public final TextView minimumtime;

  @NonNull
  public final TextView minimun;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ScrollView scrollQuestion;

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

  @NonNull
  public final TextureView videoViewHigh;

  @NonNull
  public final VideoView videoViewLow;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what keeps the
   * non-null annotations on the fields true.
   */
  private IpshinRecording2AiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constLayoutRoot, @NonNull TextView minimumtime,
      @NonNull TextView minimun, @NonNull Button nextBtn, @NonNull PlayerView playerView,
      @NonNull TextView remainingTime, @NonNull ImageView resultImage,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlTop,
      @NonNull ScrollView scrollQuestion, @NonNull TextView title, @NonNull TextView txtArrow,
      @NonNull TextView txtContent, @NonNull TextView txtRecordingPart1,
      @NonNull TextView txtRecordingPart2, @NonNull TextView txtRecordingPart3,
      @NonNull TextureView videoViewHigh, @NonNull VideoView videoViewLow) {
    this.rootView = rootView;
    this.constLayoutRoot = constLayoutRoot;
    this.minimumtime = minimumtime;
    this.minimun = minimun;
    this.nextBtn = nextBtn;
    this.playerView = playerView;
    this.remainingTime = remainingTime;
    this.resultImage = resultImage;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.scrollQuestion = scrollQuestion;
    this.title = title;
    this.txtArrow = txtArrow;
    this.txtContent = txtContent;
    this.txtRecordingPart1 = txtRecordingPart1;
    this.txtRecordingPart2 = txtRecordingPart2;
    this.txtRecordingPart3 = txtRecordingPart3;
    this.videoViewHigh = videoViewHigh;
    this.videoViewLow = videoViewLow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, so a binding made by the one-argument inflate
    // stays detached until the caller adds it somewhere.
    return rootView;
  }

  @NonNull
  public static IpshinRecording2AiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so LayoutInflater has no parent to build layout params from and the root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinRecording2AiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be created for it. attachToRoot is false so
    // that the call returns the inflated root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.ipshin_recording2_ai, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinRecording2AiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Success cannot
    // fall through, because the block ends in a return.
    missingId: {
      // Throws ClassCastException if the view passed in is not a ConstraintLayout, such as the
      // root of some other layout.
      ConstraintLayout constLayoutRoot = (ConstraintLayout) rootView;

      // Setting id before each lookup leaves the failing id in place when a break happens, so the
      // message below names exactly the view that was absent.
      id = R.id.minimumtime;
      // findChildViewById returns null when no view with this id is found; that counts as a
      // missing required view.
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

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scrollQuestion;
      ScrollView scrollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (scrollQuestion == null) {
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

      id = R.id.videoViewHigh;
      TextureView videoViewHigh = ViewBindings.findChildViewById(rootView, id);
      if (videoViewHigh == null) {
        break missingId;
      }

      id = R.id.videoViewLow;
      VideoView videoViewLow = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLow == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views.
      return new IpshinRecording2AiBinding((ConstraintLayout) rootView, constLayoutRoot,
          minimumtime, minimun, nextBtn, playerView, remainingTime, resultImage, rlBottom, rlTop,
          scrollQuestion, title, txtArrow, txtContent, txtRecordingPart1, txtRecordingPart2,
          txtRecordingPart3, videoViewHigh, videoViewLow);
    }
    // Lookups run in field order and stop at the first miss. If next_btn is absent, for example,
    // the message is "Missing required view with ID: " plus the package name and ":id/next_btn",
    // even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
