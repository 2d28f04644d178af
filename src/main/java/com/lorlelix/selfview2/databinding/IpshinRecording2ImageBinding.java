/*
 * Inflates or wraps the ipshin_recording2_image layout and exposes its ConstraintLayout root plus
 * nineteen child views as final typed fields. A binding comes from bind, reached directly or
 * through either inflate overload. bind resolves each child by id in a fixed order and builds the
 * object only once all nineteen are found. On the first absent id it throws a NullPointerException
 * carrying that id's resource name. After construction nothing is reassigned, so the fields mirror
 * the view tree from that moment on.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class IpshinRecording2ImageBinding implements ViewBinding {
  /**
   * Same object as constLayoutRoot; only getRoot exposes it under the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root, not by an id search, so it exists whenever bind gets past its
   * first line.
   */
  @NonNull
  public final ConstraintLayout constLayoutRoot;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final LinearLayout linearPhoto;

  @NonNull
  public final TextView minimumtime;

  @NonNull
  public final TextView minimun;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * Typed as LinearLayout. Whatever type a field declares must match the class the layout really
   * uses for that id, because the generic findChildViewById result is cast on assignment and a
   * mismatch throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final ScrollView scollQuestionTitle;

  @NonNull
  public final TextView txtArrow;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNumber;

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
   * Private so that bind, which checks every view first, is the only way to obtain an instance.
   */
  private IpshinRecording2ImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constLayoutRoot, @NonNull ImageView imgPhoto,
      @NonNull LinearLayout linearPhoto, @NonNull TextView minimumtime, @NonNull TextView minimun,
      @NonNull Button nextBtn, @NonNull TextView questionText, @NonNull TextView remainingTime,
      @NonNull ImageView resultImage, @NonNull RelativeLayout rlBottom,
      @NonNull LinearLayout rlTitle, @NonNull ScrollView scollQuestionTitle,
      @NonNull TextView txtArrow, @NonNull TextView txtContent, @NonNull TextView txtNumber,
      @NonNull TextView txtRecordingPart1, @NonNull TextView txtRecordingPart2,
      @NonNull TextView txtRecordingPart3, @NonNull TextureView videoViewHigh,
      @NonNull VideoView videoViewLow) {
    this.rootView = rootView;
    this.constLayoutRoot = constLayoutRoot;
    this.imgPhoto = imgPhoto;
    this.linearPhoto = linearPhoto;
    this.minimumtime = minimumtime;
    this.minimun = minimun;
    this.nextBtn = nextBtn;
    this.questionText = questionText;
    this.remainingTime = remainingTime;
    this.resultImage = resultImage;
    this.rlBottom = rlBottom;
    this.rlTitle = rlTitle;
    this.scollQuestionTitle = scollQuestionTitle;
    this.txtArrow = txtArrow;
    this.txtContent = txtContent;
    this.txtNumber = txtNumber;
    this.txtRecordingPart1 = txtRecordingPart1;
    this.txtRecordingPart2 = txtRecordingPart2;
    this.txtRecordingPart3 = txtRecordingPart3;
    this.videoViewHigh = videoViewHigh;
    this.videoViewLow = videoViewLow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the exact root that bind received; nothing is copied or re-inflated.
    return rootView;
  }

  @NonNull
  public static IpshinRecording2ImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached and its layout params
    // are not based on any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinRecording2ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. This makes inflate return the layout's
    // own root, which bind must receive; attaching is done separately just below.
    View root = inflater.inflate(R.layout.ipshin_recording2_image, parent, false);
    // A true attachToParent together with a null parent makes addView throw a
    // NullPointerException, so callers must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinRecording2ImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup skip the constructor call with a single break, and
    // all failures share one error path after the block.
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException, before any child
      // lookup runs.
      ConstraintLayout constLayoutRoot = (ConstraintLayout) rootView;

      // id is updated before every search so that, after a break, it still holds the id that was
      // not found.
      id = R.id.imgPhoto;
      // A null result from findChildViewById means this id is absent; every view in this class is
      // required, so the first null ends binding.
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.linearPhoto;
      LinearLayout linearPhoto = ViewBindings.findChildViewById(rootView, id);
      if (linearPhoto == null) {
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

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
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

      id = R.id.rlTitle;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scollQuestionTitle;
      ScrollView scollQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (scollQuestionTitle == null) {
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

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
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

      // Only reached after all nineteen searches succeeded; the root is cast again to match the
      // constructor's parameter type.
      return new IpshinRecording2ImageBinding((ConstraintLayout) rootView, constLayoutRoot, imgPhoto,
          linearPhoto, minimumtime, minimun, nextBtn, questionText, remainingTime, resultImage,
          rlBottom, rlTitle, scollQuestionTitle, txtArrow, txtContent, txtNumber,
          txtRecordingPart1, txtRecordingPart2, txtRecordingPart3, videoViewHigh, videoViewLow);
    }
    // Names only the first missing view in lookup order. If imgPhoto and txtNumber are both
    // absent, the message shows imgPhoto's resource name, in the form package:id/imgPhoto, and
    // txtNumber stays unreported until the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
