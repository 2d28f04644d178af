/*
 * Gives typed access to the views of the ipshin_practice_resultview layout, among them a
 * VideoView, an ImageButton and three TextViews. Both inflate overloads create the tree and
 * delegate to bind, which resolves each required child ID in sequence and only then calls the
 * private constructor, so no public field is ever null. The root ConstraintLayout is held twice,
 * as rootView and as linearRoot, and both are the same object.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinPracticeResultviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageButton imgBtnPlay;

  /**
   * Not found by ID: bind assigns the cast root here, because the child lookup never matches the
   * root view itself.
   */
  @NonNull
  public final ConstraintLayout linearRoot;

  @NonNull
  public final LinearLayout linearVideo;

  @NonNull
  public final RelativeLayout relativeTitle;

  @NonNull
  public final TextView txtPlay;

  @NonNull
  public final TextView txtQuestoin;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View viewPreview;

  private IpshinPracticeResultviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageButton imgBtnPlay, @NonNull ConstraintLayout linearRoot,
      @NonNull LinearLayout linearVideo, @NonNull RelativeLayout relativeTitle, @NonNull TextView txtPlay,
      @NonNull TextView txtQuestoin, @NonNull TextView txtTitle, @NonNull VideoView videoView,
      @NonNull View viewPreview) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBtnPlay = imgBtnPlay;
    this.linearRoot = linearRoot;
    this.linearVideo = linearVideo;
    this.relativeTitle = relativeTitle;
    this.txtPlay = txtPlay;
    this.txtQuestoin = txtQuestoin;
    this.txtTitle = txtTitle;
    this.videoView = videoView;
    this.viewPreview = viewPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and is not
   * attached; the caller adds getRoot to a hierarchy itself.
   */
  @NonNull
  public static IpshinPracticeResultviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching and attaches with addView afterwards. parent can
   * be null only while attachToParent is false, since parent.addView would otherwise throw a
   * NullPointerException.
   */
  @NonNull
  public static IpshinPracticeResultviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ipshin_practice_resultview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails rather than returning null: a missing ID throws NullPointerException, and a root that is
   * not a ConstraintLayout throws ClassCastException at the cast reached after btnNext and
   * imgBtnPlay are found.
   */
  @NonNull
  public static IpshinPracticeResultviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id. For example, if txtPlay is missing, id equals
    // R.id.txtPlay at the break, and txtQuestoin, txtTitle, videoView and viewPreview are never
    // searched.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgBtnPlay;
      ImageButton imgBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnPlay == null) {
        break missingId;
      }

      ConstraintLayout linearRoot = (ConstraintLayout) rootView;

      id = R.id.linearVideo;
      LinearLayout linearVideo = ViewBindings.findChildViewById(rootView, id);
      if (linearVideo == null) {
        break missingId;
      }

      id = R.id.relativeTitle;
      RelativeLayout relativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeTitle == null) {
        break missingId;
      }

      id = R.id.txtPlay;
      TextView txtPlay = ViewBindings.findChildViewById(rootView, id);
      if (txtPlay == null) {
        break missingId;
      }

      id = R.id.txtQuestoin;
      TextView txtQuestoin = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestoin == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewPreview;
      View viewPreview = ViewBindings.findChildViewById(rootView, id);
      if (viewPreview == null) {
        break missingId;
      }

      // rootView receives the same root object already stored in linearRoot.
      return new IpshinPracticeResultviewBinding((ConstraintLayout) rootView, btnNext, imgBtnPlay,
          linearRoot, linearVideo, relativeTitle, txtPlay, txtQuestoin, txtTitle, videoView,
          viewPreview);
    }
    // Only the first missing ID in lookup order is reported, in the form package:type/entry, e.g.
    // "com.lorlelix.selfview2:id/videoView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
