/*
 * Binds the recording_hide_video layout, rooted at a ConstraintLayout, to typed fields: buttons,
 * text views, a scroll view, a PlayerView and a Guideline. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by ID in a fixed order and builds the
 * binding through the private constructor only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID. The root is kept both as the private rootView
 * returned by getRoot and as the public constLayoutRoot.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class RecordingHideVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSkip;

  /**
   * Same object as rootView; bind takes it by casting the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout constLayoutRoot;

  /**
   * Looked up by ID like the other children, so the layout must keep a Guideline with ID guide or
   * bind fails.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView preparationTime;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final Button recordBtn;

  @NonNull
  public final ScrollView scollQuestionTitle;

  @NonNull
  public final TextView txtAnswerTime;

  @NonNull
  public final TextView txtNumber;

  /**
   * Private and called only from bind, once every view has been found.
   */
  private RecordingHideVideoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSkip, @NonNull ConstraintLayout constLayoutRoot, @NonNull Guideline guide,
      @NonNull PlayerView playerView, @NonNull TextView preparationTime,
      @NonNull TextView questionText, @NonNull Button recordBtn,
      @NonNull ScrollView scollQuestionTitle, @NonNull TextView txtAnswerTime,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSkip = btnSkip;
    this.constLayoutRoot = constLayoutRoot;
    this.guide = guide;
    this.playerView = playerView;
    this.preparationTime = preparationTime;
    this.questionText = questionText;
    this.recordBtn = recordBtn;
    this.scollQuestionTitle = scollQuestionTitle;
    this.txtAnswerTime = txtAnswerTime;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordingHideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingHideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the branch below adds the root to the parent when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recording_hide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingHideVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the constructor and lands on the exception code after this
    // block.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after btnCancel and btnSkip are found but before guide is
      // searched.
      ConstraintLayout constLayoutRoot = (ConstraintLayout) rootView;

      // The result is cast to Guideline on assignment, so a view with this ID of another type
      // causes a ClassCastException instead of the missing-view exception.
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.preparationTime;
      TextView preparationTime = ViewBindings.findChildViewById(rootView, id);
      if (preparationTime == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Filled from the view with ID record_btn into the field recordBtn.
      id = R.id.record_btn;
      Button recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.scollQuestionTitle;
      ScrollView scollQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (scollQuestionTitle == null) {
        break missingId;
      }

      id = R.id.txtAnswerTime;
      TextView txtAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerTime == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      return new RecordingHideVideoBinding((ConstraintLayout) rootView, btnCancel, btnSkip,
          constLayoutRoot, guide, playerView, preparationTime, questionText, recordBtn,
          scollQuestionTitle, txtAnswerTime, txtNumber);
    }
    // id still holds the ID whose lookup returned null; for example, if only txtNumber is absent
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
