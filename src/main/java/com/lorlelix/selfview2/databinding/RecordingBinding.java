/*
 * Binds the recording layout, rooted at a ConstraintLayout, to typed fields that include a
 * PlayerView from the ExoPlayer UI library. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the child IDs in order and builds the binding only when every one is
 * found; the first missing ID is named in a NullPointerException. The root is stored twice, as the
 * private rootView returned by getRoot and as the public constLayoutRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class RecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSkip;

  /**
   * Same object as rootView, filled by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout constLayoutRoot;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView preparationTime;

  @NonNull
  public final TextView questionText;

  /**
   * Filled from the view with ID record_btn.
   */
  @NonNull
  public final Button recordBtn;

  @NonNull
  public final ScrollView scollQuestionTitle;

  @NonNull
  public final TextView txtAnswerTime;

  @NonNull
  public final TextView txtNumber;

  /**
   * Private and called only from bind, where every argument has already been checked for null.
   */
  private RecordingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSkip, @NonNull ConstraintLayout constLayoutRoot,
      @NonNull PlayerView playerView, @NonNull TextView preparationTime,
      @NonNull TextView questionText, @NonNull Button recordBtn,
      @NonNull ScrollView scollQuestionTitle, @NonNull TextView txtAnswerTime,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSkip = btnSkip;
    this.constLayoutRoot = constLayoutRoot;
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
  public static RecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the addView branch below is the single place the root
    // joins the parent; with attachToParent true a null parent fails there.
    View root = inflater.inflate(R.layout.recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The first absent ID stops the lookups: if btnCancel and btnSkip exist but playerView does
      // not, the exception names playerView.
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

      // The root itself is used here instead of a lookup, so this step cannot break out; a root
      // that is not a ConstraintLayout fails with ClassCastException at this cast, before
      // playerView is searched.
      ConstraintLayout constLayoutRoot = (ConstraintLayout) rootView;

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

      // rootView is cast again here and is the same object as constLayoutRoot, so both fields
      // point to one view.
      return new RecordingBinding((ConstraintLayout) rootView, btnCancel, btnSkip,
          constLayoutRoot, playerView, preparationTime, questionText, recordBtn, scollQuestionTitle,
          txtAnswerTime, txtNumber);
    }
    // id holds the ID of the lookup that broke out of the block, which becomes the named resource
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
