/*
 * Holds typed references to the views of the recording2 layout so callers reach them without their
 * own id lookups. Both inflate methods build the view tree from R.layout.recording2 and pass its
 * root to bind. bind finds each required child by id in a fixed order and hands them all to the
 * private constructor. The first lookup that returns null stops binding with a
 * NullPointerException naming that id, so an instance exists only when every field holds a view.
 * The root ConstraintLayout is kept twice, as the private rootView returned by getRoot and as the
 * public constLayoutRoot.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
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

public final class Recording2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ConstraintLayout constLayoutRoot;

  @NonNull
  public final ImageView imageView1;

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

  /**
   * Declared as a VideoView here, while the high-quality bindings give the same id a TextureView.
   */
  @NonNull
  public final VideoView videoView1;

  /**
   * Private so that bind is the only way in, and bind reaches this call only after all eighteen
   * child lookups succeed, so no argument is null.
   */
  private Recording2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSkip, @NonNull ConstraintLayout constLayoutRoot,
      @NonNull ImageView imageView1, @NonNull TextView minimumtime, @NonNull TextView minimun,
      @NonNull Button nextBtn, @NonNull PlayerView playerView, @NonNull TextView remainingTime,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlTop,
      @NonNull ScrollView scrollQuestion, @NonNull TextView title, @NonNull TextView txtArrow,
      @NonNull TextView txtContent, @NonNull TextView txtRecordingPart1,
      @NonNull TextView txtRecordingPart2, @NonNull TextView txtRecordingPart3,
      @NonNull VideoView videoView1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSkip = btnSkip;
    this.constLayoutRoot = constLayoutRoot;
    this.imageView1 = imageView1;
    this.minimumtime = minimumtime;
    this.minimun = minimun;
    this.nextBtn = nextBtn;
    this.playerView = playerView;
    this.remainingTime = remainingTime;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.scrollQuestion = scrollQuestion;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the layout_ attributes on the XML root are
   * ignored and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static Recording2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Gives the inflater the parent but never lets it attach, so the XML root receives layout params
   * generated for that parent while adding stays under this method's control. When attachToParent
   * is true, parent must be non-null, otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static Recording2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recording2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree carries these ids, not only one inflated here, but the root must
   * be a ConstraintLayout or the cast below throws ClassCastException. The first miss in lookup
   * order wins: if both btnSkip and title were absent, the message names btnSkip because it is
   * checked earlier.
   */
  @NonNull
  public static Recording2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // id lives outside the labeled block, so the value set just before a failed lookup is still
    // there after break.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id. Its generic result is cast to Button here, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because the child search never matches
      // rootView itself. This cast runs after the first two lookups, so a missing btnCancel is
      // reported before a wrong root type.
      ConstraintLayout constLayoutRoot = (ConstraintLayout) rootView;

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

      id = R.id.videoView1;
      VideoView videoView1 = ViewBindings.findChildViewById(rootView, id);
      if (videoView1 == null) {
        break missingId;
      }

      // The cast repeats the one made for constLayoutRoot, so getRoot and constLayoutRoot return
      // the same object.
      return new Recording2Binding((ConstraintLayout) rootView, btnCancel, btnSkip,
          constLayoutRoot, imageView1, minimumtime, minimun, nextBtn, playerView, remainingTime,
          rlBottom, rlTop, scrollQuestion, title, txtArrow, txtContent, txtRecordingPart1,
          txtRecordingPart2, txtRecordingPart3, videoView1);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/name form so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
