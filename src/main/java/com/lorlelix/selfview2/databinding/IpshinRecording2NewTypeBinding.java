/*
 * Inflates or wraps the ipshin_recording2_new_type layout, whose root is a LinearLayout, and
 * exposes that root plus nineteen child views as final typed fields. The one-argument inflate
 * delegates to the three-argument one, which inflates, optionally attaches, and calls bind. bind
 * searches for each child by id and calls the private constructor only when every search succeeds.
 * Otherwise it throws a NullPointerException naming the first id it could not find. Unlike its
 * sibling bindings, the root is cast partway through the lookups rather than first.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinRecording2NewTypeBinding implements ViewBinding {
  /**
   * Same object as linearRoot; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancelAttachment;

  @NonNull
  public final EditText edtWrite;

  @NonNull
  public final ImageView imgFileType;

  @NonNull
  public final LinearLayout linearFileAttachmentSub;

  /**
   * Not found by id: bind casts the root view to produce it, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final LinearLayout linearSurvey;

  @NonNull
  public final LinearLayout linearWrite;

  @NonNull
  public final TextView minimumtime;

  @NonNull
  public final TextView minimun;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView remainingTime;

  /**
   * The declared type here, and on every other field, must match the class the layout uses for the
   * id. The generic lookup result is cast on assignment, and a mismatch throws ClassCastException.
   */
  @NonNull
  public final RadioGroup rgSurvey;

  @NonNull
  public final RelativeLayout rlFileAttachment;

  @NonNull
  public final RelativeLayout rlPreviewNewQuestionType;

  @NonNull
  public final ScrollView scrollQuestion;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtAttachmentGuide;

  @NonNull
  public final TextView txtRecordingPart1;

  @NonNull
  public final TextView txtRecordingPart2;

  @NonNull
  public final TextView txtRecordingPart3;

  /**
   * Reachable only from bind, after all nineteen lookups have returned non-null views, which keeps
   * every field non-null.
   */
  private IpshinRecording2NewTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancelAttachment, @NonNull EditText edtWrite,
      @NonNull ImageView imgFileType, @NonNull LinearLayout linearFileAttachmentSub,
      @NonNull LinearLayout linearRoot, @NonNull LinearLayout linearSurvey,
      @NonNull LinearLayout linearWrite, @NonNull TextView minimumtime, @NonNull TextView minimun,
      @NonNull Button nextBtn, @NonNull TextView remainingTime, @NonNull RadioGroup rgSurvey,
      @NonNull RelativeLayout rlFileAttachment,
      @NonNull RelativeLayout rlPreviewNewQuestionType, @NonNull ScrollView scrollQuestion,
      @NonNull TextView title, @NonNull TextView txtAttachmentGuide,
      @NonNull TextView txtRecordingPart1, @NonNull TextView txtRecordingPart2,
      @NonNull TextView txtRecordingPart3) {
    this.rootView = rootView;
    this.btnCancelAttachment = btnCancelAttachment;
    this.edtWrite = edtWrite;
    this.imgFileType = imgFileType;
    this.linearFileAttachmentSub = linearFileAttachmentSub;
    this.linearRoot = linearRoot;
    this.linearSurvey = linearSurvey;
    this.linearWrite = linearWrite;
    this.minimumtime = minimumtime;
    this.minimun = minimun;
    this.nextBtn = nextBtn;
    this.remainingTime = remainingTime;
    this.rgSurvey = rgSurvey;
    this.rlFileAttachment = rlFileAttachment;
    this.rlPreviewNewQuestionType = rlPreviewNewQuestionType;
    this.scrollQuestion = scrollQuestion;
    this.title = title;
    this.txtAttachmentGuide = txtAttachmentGuide;
    this.txtRecordingPart1 = txtRecordingPart1;
    this.txtRecordingPart2 = txtRecordingPart2;
    this.txtRecordingPart3 = txtRecordingPart3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root handed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static IpshinRecording2NewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and the caller is responsible for adding it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinRecording2NewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the layout's own root, not the
    // parent; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.ipshin_recording2_new_type, parent, false);
    // attachToParent true with a null parent would make addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinRecording2NewTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break from this labeled block skips the constructor and lands on the error path. The
    // block itself always ends in a return, so normal completion never reaches the throw.
    missingId: {
      // id is written before each search so a later break leaves the missing id in it for the
      // error message.
      id = R.id.btnCancelAttachment;
      // findChildViewById yields null when no view with this id is found, and that aborts binding.
      ImageButton btnCancelAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAttachment == null) {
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

      id = R.id.linearFileAttachmentSub;
      LinearLayout linearFileAttachmentSub = ViewBindings.findChildViewById(rootView, id);
      if (linearFileAttachmentSub == null) {
        break missingId;
      }

      // The root is cast at this point in the alphabetical field order, after four lookups have
      // already run. A root that is not a LinearLayout therefore fails here with
      // ClassCastException, but only if those four children were found first.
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

      id = R.id.txtAttachmentGuide;
      TextView txtAttachmentGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachmentGuide == null) {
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

      // Reached only when every lookup succeeded; the root is cast once more for the constructor
      // parameter.
      return new IpshinRecording2NewTypeBinding((LinearLayout) rootView, btnCancelAttachment,
          edtWrite, imgFileType, linearFileAttachmentSub, linearRoot, linearSurvey, linearWrite,
          minimumtime, minimun, nextBtn, remainingTime, rgSurvey, rlFileAttachment,
          rlPreviewNewQuestionType, scrollQuestion, title, txtAttachmentGuide, txtRecordingPart1,
          txtRecordingPart2, txtRecordingPart3);
    }
    // Reports just the first missing view in lookup order. If edtWrite and rgSurvey are both
    // absent, the message ends in the package name followed by ":id/edtWrite" and rgSurvey is not
    // mentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
