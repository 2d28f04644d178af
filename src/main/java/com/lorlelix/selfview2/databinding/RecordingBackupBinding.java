/*
 * Binds the recording_backup layout, whose root is a LinearLayout, to typed fields so callers
 * reach its buttons, text views, images, scroll view and video view without their own lookups.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up every
 * child ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Only when all lookups succeed does bind call the private
 * constructor, which just stores the views. getRoot returns the root the binding was built from.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Instances come only from bind, so a caller holding one can rely on every public field referring
 * to a view found below the same root.
 */
public final class RecordingBackupBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind fills it by casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView currentnumber;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final LinearLayout linearContentNew;

  @NonNull
  public final LinearLayout linearQuestionReady;

  @NonNull
  public final TextView preparationTime;

  @NonNull
  public final TextView preparationTime2;

  @NonNull
  public final TextView prequestiontext;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questioncount;

  /**
   * Filled from the view with ID record_btn, the one field here whose name differs from its layout
   * ID.
   */
  @NonNull
  public final Button recordBtn;

  @NonNull
  public final ScrollView scollQuestionTitle;

  @NonNull
  public final TextView txtMinRecTime;

  @NonNull
  public final TextView txtReadyPart1;

  @NonNull
  public final TextView txtReadyPart2;

  @NonNull
  public final TextView txtRecordingTime;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimeLabel;

  @NonNull
  public final TextView txtTitlepart1;

  @NonNull
  public final TextView txtTitlepart2;

  @NonNull
  public final VideoView videoView2;

  /**
   * Private, with one parameter per field, so the field set, this argument list and the call in
   * bind must change together when the layout gains or loses a view.
   */
  private RecordingBackupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView currentnumber, @NonNull ImageView imageView1,
      @NonNull ImageView imgThumbnail, @NonNull ImageView imgTime,
      @NonNull LinearLayout linearContentNew, @NonNull LinearLayout linearQuestionReady,
      @NonNull TextView preparationTime, @NonNull TextView preparationTime2,
      @NonNull TextView prequestiontext, @NonNull TextView questionText,
      @NonNull TextView questioncount, @NonNull Button recordBtn,
      @NonNull ScrollView scollQuestionTitle, @NonNull TextView txtMinRecTime,
      @NonNull TextView txtReadyPart1, @NonNull TextView txtReadyPart2,
      @NonNull TextView txtRecordingTime, @NonNull TextView txtTime, @NonNull TextView txtTimeLabel,
      @NonNull TextView txtTitlepart1, @NonNull TextView txtTitlepart2,
      @NonNull VideoView videoView2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.currentnumber = currentnumber;
    this.imageView1 = imageView1;
    this.imgThumbnail = imgThumbnail;
    this.imgTime = imgTime;
    this.linearContentNew = linearContentNew;
    this.linearQuestionReady = linearQuestionReady;
    this.preparationTime = preparationTime;
    this.preparationTime2 = preparationTime2;
    this.prequestiontext = prequestiontext;
    this.questionText = questionText;
    this.questioncount = questioncount;
    this.recordBtn = recordBtn;
    this.scollQuestionTitle = scollQuestionTitle;
    this.txtMinRecTime = txtMinRecTime;
    this.txtReadyPart1 = txtReadyPart1;
    this.txtReadyPart2 = txtReadyPart2;
    this.txtRecordingTime = txtRecordingTime;
    this.txtTime = txtTime;
    this.txtTimeLabel = txtTimeLabel;
    this.txtTitlepart1 = txtTitlepart1;
    this.txtTitlepart2 = txtTitlepart2;
    this.videoView2 = videoView2;
  }

  /**
   * Returns the root given to bind; when it was inflated without attaching, adding it to a view
   * hierarchy is left to the caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is not
   * attached.
   */
  @NonNull
  public static RecordingBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout parameters for the root;
   * attaching is done separately by addView.
   */
  @NonNull
  public static RecordingBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root is added at most once, by the
    // branch below.
    View root = inflater.inflate(R.layout.recording_backup, parent, false);
    // With attachToParent true a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static RecordingBackupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out to the code after this block, skipping the constructor, so only
    // a complete set of views produces a binding.
    missingId: {
      // Lookups run in field order and the first absent ID wins: if btnCancel is found but
      // currentnumber is not, id is left at R.id.currentnumber and the exception names that
      // resource even if later views are missing too.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.currentnumber;
      TextView currentnumber = ViewBindings.findChildViewById(rootView, id);
      if (currentnumber == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.linearContentNew;
      LinearLayout linearContentNew = ViewBindings.findChildViewById(rootView, id);
      if (linearContentNew == null) {
        break missingId;
      }

      id = R.id.linearQuestionReady;
      LinearLayout linearQuestionReady = ViewBindings.findChildViewById(rootView, id);
      if (linearQuestionReady == null) {
        break missingId;
      }

      id = R.id.preparationTime;
      TextView preparationTime = ViewBindings.findChildViewById(rootView, id);
      if (preparationTime == null) {
        break missingId;
      }

      id = R.id.preparationTime2;
      TextView preparationTime2 = ViewBindings.findChildViewById(rootView, id);
      if (preparationTime2 == null) {
        break missingId;
      }

      id = R.id.prequestiontext;
      TextView prequestiontext = ViewBindings.findChildViewById(rootView, id);
      if (prequestiontext == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.questioncount;
      TextView questioncount = ViewBindings.findChildViewById(rootView, id);
      if (questioncount == null) {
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

      id = R.id.txtMinRecTime;
      TextView txtMinRecTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMinRecTime == null) {
        break missingId;
      }

      id = R.id.txtReadyPart1;
      TextView txtReadyPart1 = ViewBindings.findChildViewById(rootView, id);
      if (txtReadyPart1 == null) {
        break missingId;
      }

      id = R.id.txtReadyPart2;
      TextView txtReadyPart2 = ViewBindings.findChildViewById(rootView, id);
      if (txtReadyPart2 == null) {
        break missingId;
      }

      id = R.id.txtRecordingTime;
      TextView txtRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingTime == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTimeLabel;
      TextView txtTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLabel == null) {
        break missingId;
      }

      id = R.id.txtTitlepart1;
      TextView txtTitlepart1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlepart1 == null) {
        break missingId;
      }

      id = R.id.txtTitlepart2;
      TextView txtTitlepart2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitlepart2 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 23 child views were found.
      id = R.id.videoView2;
      VideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the lookups, so a root of another type that holds
      // every ID fails with ClassCastException rather than the missing-view exception.
      return new RecordingBackupBinding((LinearLayout) rootView, btnCancel, currentnumber,
          imageView1, imgThumbnail, imgTime, linearContentNew, linearQuestionReady, preparationTime,
          preparationTime2, prequestiontext, questionText, questioncount, recordBtn,
          scollQuestionTitle, txtMinRecTime, txtReadyPart1, txtReadyPart2, txtRecordingTime, txtTime,
          txtTimeLabel, txtTitlepart1, txtTitlepart2, videoView2);
    }
    // Reached only through a break; id still holds the ID that was not found, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
