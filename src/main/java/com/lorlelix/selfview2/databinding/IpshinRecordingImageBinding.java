/*
 * Wraps the view tree of the ipshin_recording_image layout, whose root is a LinearLayout, in one
 * object with a typed final field per required child view. Either inflate overload builds the tree
 * from R.layout.ipshin_recording_image and passes its root to bind. bind looks up every required
 * child by ID, in a fixed order. It returns a fully filled binding only when all lookups succeed,
 * and otherwise throws NullPointerException naming the first ID that was not found. Nothing
 * changes after construction; getRoot returns the same root that bind received.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds references only, all final and set once by the private constructor, so an instance can
 * only come from bind, directly or through inflate, and none of its fields is ever null.
 */
public final class IpshinRecordingImageBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is the same object as linearRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancelAttachment;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText edtWrite;

  @NonNull
  public final ImageView imgFileType;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final LinearLayout linearFileAttachmentSub;

  @NonNull
  public final LinearLayout linearImageType;

  @NonNull
  public final LinearLayout linearRecordingGuide;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final LinearLayout linearSurvey;

  @NonNull
  public final LinearLayout linearWrite;

  @NonNull
  public final TextView prequestiontext;

  @NonNull
  public final TextView questionText;

  /**
   * Looked up by R.id.rb_1score; the five score buttons are found one by one from the root, and
   * bind does not check that they sit inside rgSurvey.
   */
  @NonNull
  public final RadioButton rb1score;

  @NonNull
  public final RadioButton rb2score;

  @NonNull
  public final RadioButton rb3score;

  @NonNull
  public final RadioButton rb4score;

  @NonNull
  public final RadioButton rb5score;

  @NonNull
  public final RadioGroup rgSurvey;

  @NonNull
  public final RelativeLayout rlFileAttachment;

  @NonNull
  public final RelativeLayout rlPreviewNewQuestionType;

  @NonNull
  public final ScrollView scollQuestionTitle;

  @NonNull
  public final TextView txAnswerTimeText;

  @NonNull
  public final TextView txtAnswerTime;

  @NonNull
  public final TextView txtAttachmentGuide;

  @NonNull
  public final TextView txtDivider;

  @NonNull
  public final TextView txtMinRecTime;

  @NonNull
  public final TextView txtMinimumResponseTime;

  @NonNull
  public final TextView txtMinimumResponseTimeText;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtPreparationTimeText;

  @NonNull
  public final TextView txtReadyPart1;

  @NonNull
  public final TextView txtRecordingTime;

  /**
   * Typed as plain View, so any widget class with the viewAlpha ID satisfies the lookup.
   */
  @NonNull
  public final View viewAlpha;

  /**
   * Called only from bind, after every lookup has succeeded. Many parameters share a type (about a
   * dozen are TextView), so if this order and the argument order in bind drift apart, the code
   * still compiles but fields point at the wrong views.
   */
  private IpshinRecordingImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancelAttachment, @NonNull Button btnNext,
      @NonNull EditText edtWrite, @NonNull ImageView imgFileType, @NonNull ImageView imgPhoto,
      @NonNull LinearLayout linearFileAttachmentSub, @NonNull LinearLayout linearImageType,
      @NonNull LinearLayout linearRecordingGuide, @NonNull LinearLayout linearRoot,
      @NonNull LinearLayout linearSurvey, @NonNull LinearLayout linearWrite,
      @NonNull TextView prequestiontext, @NonNull TextView questionText,
      @NonNull RadioButton rb1score, @NonNull RadioButton rb2score, @NonNull RadioButton rb3score,
      @NonNull RadioButton rb4score, @NonNull RadioButton rb5score, @NonNull RadioGroup rgSurvey,
      @NonNull RelativeLayout rlFileAttachment, @NonNull RelativeLayout rlPreviewNewQuestionType,
      @NonNull ScrollView scollQuestionTitle, @NonNull TextView txAnswerTimeText,
      @NonNull TextView txtAnswerTime, @NonNull TextView txtAttachmentGuide,
      @NonNull TextView txtDivider, @NonNull TextView txtMinRecTime,
      @NonNull TextView txtMinimumResponseTime, @NonNull TextView txtMinimumResponseTimeText,
      @NonNull TextView txtNumber, @NonNull TextView txtPreparationTimeText,
      @NonNull TextView txtReadyPart1, @NonNull TextView txtRecordingTime,
      @NonNull View viewAlpha) {
    this.rootView = rootView;
    this.btnCancelAttachment = btnCancelAttachment;
    this.btnNext = btnNext;
    this.edtWrite = edtWrite;
    this.imgFileType = imgFileType;
    this.imgPhoto = imgPhoto;
    this.linearFileAttachmentSub = linearFileAttachmentSub;
    this.linearImageType = linearImageType;
    this.linearRecordingGuide = linearRecordingGuide;
    this.linearRoot = linearRoot;
    this.linearSurvey = linearSurvey;
    this.linearWrite = linearWrite;
    this.prequestiontext = prequestiontext;
    this.questionText = questionText;
    this.rb1score = rb1score;
    this.rb2score = rb2score;
    this.rb3score = rb3score;
    this.rb4score = rb4score;
    this.rb5score = rb5score;
    this.rgSurvey = rgSurvey;
    this.rlFileAttachment = rlFileAttachment;
    this.rlPreviewNewQuestionType = rlPreviewNewQuestionType;
    this.scollQuestionTitle = scollQuestionTitle;
    this.txAnswerTimeText = txAnswerTimeText;
    this.txtAnswerTime = txtAnswerTime;
    this.txtAttachmentGuide = txtAttachmentGuide;
    this.txtDivider = txtDivider;
    this.txtMinRecTime = txtMinRecTime;
    this.txtMinimumResponseTime = txtMinimumResponseTime;
    this.txtMinimumResponseTimeText = txtMinimumResponseTimeText;
    this.txtNumber = txtNumber;
    this.txtPreparationTimeText = txtPreparationTimeText;
    this.txtReadyPart1 = txtReadyPart1;
    this.txtRecordingTime = txtRecordingTime;
    this.viewAlpha = viewAlpha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is inflated without a parent's layout params and
   * is attached to nothing.
   */
  @NonNull
  public static IpshinRecordingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinRecordingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted; parent is still
    // passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.ipshin_recording_image, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout holding every required ID below it; either a
   * missing ID or a wrong root type makes this method throw instead of returning.
   */
  @NonNull
  public static IpshinRecordingImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each failed lookup leaves this block with id still set to the ID just tried, skipping the
    // return below. For example, if imgFileType is absent, id holds R.id.imgFileType, no later
    // lookup runs, and the exception names that resource.
    missingId: {
      // Lookup order decides which ID is reported when several are missing: only the first one in
      // this sequence appears in the message.
      id = R.id.btnCancelAttachment;
      ImageButton btnCancelAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAttachment == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edtWrite;
      EditText edtWrite = ViewBindings.findChildViewById(rootView, id);
      if (edtWrite == null) {
        break missingId;
      }

      id = R.id.imgFileType;
      ImageView imgFileType = ViewBindings.findChildViewById(rootView, id);
      if (imgFileType == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.linearFileAttachmentSub;
      LinearLayout linearFileAttachmentSub = ViewBindings.findChildViewById(rootView, id);
      if (linearFileAttachmentSub == null) {
        break missingId;
      }

      id = R.id.linearImageType;
      LinearLayout linearImageType = ViewBindings.findChildViewById(rootView, id);
      if (linearImageType == null) {
        break missingId;
      }

      id = R.id.linearRecordingGuide;
      LinearLayout linearRecordingGuide = ViewBindings.findChildViewById(rootView, id);
      if (linearRecordingGuide == null) {
        break missingId;
      }

      // The cast sits after the first eight lookups, so a root that is not a LinearLayout throws
      // ClassCastException here only when those eight views exist; otherwise the missing-view
      // exception comes first.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.linearSurvey;
      LinearLayout linearSurvey = ViewBindings.findChildViewById(rootView, id);
      if (linearSurvey == null) {
        break missingId;
      }

      id = R.id.linearWrite;
      LinearLayout linearWrite = ViewBindings.findChildViewById(rootView, id);
      if (linearWrite == null) {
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

      // The resource IDs keep the underscore (rb_1score to rb_5score), while the field names drop
      // it.
      id = R.id.rb_1score;
      RadioButton rb1score = ViewBindings.findChildViewById(rootView, id);
      if (rb1score == null) {
        break missingId;
      }

      id = R.id.rb_2score;
      RadioButton rb2score = ViewBindings.findChildViewById(rootView, id);
      if (rb2score == null) {
        break missingId;
      }

      id = R.id.rb_3score;
      RadioButton rb3score = ViewBindings.findChildViewById(rootView, id);
      if (rb3score == null) {
        break missingId;
      }

      id = R.id.rb_4score;
      RadioButton rb4score = ViewBindings.findChildViewById(rootView, id);
      if (rb4score == null) {
        break missingId;
      }

      id = R.id.rb_5score;
      RadioButton rb5score = ViewBindings.findChildViewById(rootView, id);
      if (rb5score == null) {
        break missingId;
      }

      id = R.id.rgSurvey;
      RadioGroup rgSurvey = ViewBindings.findChildViewById(rootView, id);
      if (rgSurvey == null) {
        break missingId;
      }

      id = R.id.rlFileAttachment;
      RelativeLayout rlFileAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rlFileAttachment == null) {
        break missingId;
      }

      id = R.id.rlPreviewNewQuestionType;
      RelativeLayout rlPreviewNewQuestionType = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviewNewQuestionType == null) {
        break missingId;
      }

      id = R.id.scollQuestionTitle;
      ScrollView scollQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (scollQuestionTitle == null) {
        break missingId;
      }

      id = R.id.txAnswerTimeText;
      TextView txAnswerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (txAnswerTimeText == null) {
        break missingId;
      }

      id = R.id.txtAnswerTime;
      TextView txtAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerTime == null) {
        break missingId;
      }

      id = R.id.txtAttachmentGuide;
      TextView txtAttachmentGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentGuide == null) {
        break missingId;
      }

      id = R.id.txtDivider;
      TextView txtDivider = ViewBindings.findChildViewById(rootView, id);
      if (txtDivider == null) {
        break missingId;
      }

      id = R.id.txtMinRecTime;
      TextView txtMinRecTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMinRecTime == null) {
        break missingId;
      }

      id = R.id.txtMinimumResponseTime;
      TextView txtMinimumResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumResponseTime == null) {
        break missingId;
      }

      id = R.id.txtMinimumResponseTimeText;
      TextView txtMinimumResponseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimumResponseTimeText == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtPreparationTimeText;
      TextView txtPreparationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (txtPreparationTimeText == null) {
        break missingId;
      }

      id = R.id.txtReadyPart1;
      TextView txtReadyPart1 = ViewBindings.findChildViewById(rootView, id);
      if (txtReadyPart1 == null) {
        break missingId;
      }

      id = R.id.txtRecordingTime;
      TextView txtRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingTime == null) {
        break missingId;
      }

      id = R.id.viewAlpha;
      View viewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewAlpha == null) {
        break missingId;
      }

      // rootView is cast again and also passed as linearRoot, so both fields reference one object.
      return new IpshinRecordingImageBinding((LinearLayout) rootView, btnCancelAttachment, btnNext,
          edtWrite, imgFileType, imgPhoto, linearFileAttachmentSub, linearImageType,
          linearRecordingGuide, linearRoot, linearSurvey, linearWrite, prequestiontext,
          questionText, rb1score, rb2score, rb3score, rb4score, rb5score, rgSurvey,
          rlFileAttachment, rlPreviewNewQuestionType, scollQuestionTitle, txAnswerTimeText,
          txtAnswerTime, txtAttachmentGuide, txtDivider, txtMinRecTime, txtMinimumResponseTime,
          txtMinimumResponseTimeText, txtNumber, txtPreparationTimeText, txtReadyPart1,
          txtRecordingTime, viewAlpha);
    }
    // Reached only through a break above; getResourceName turns the int ID into its full resource
    // name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
