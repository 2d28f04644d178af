/*
 * Binds the twenty-three child views of the listitem_groupmessage layout to public final fields of
 * one object: one button, four image views, five LinearLayout sections and thirteen text views.
 * The inflate overloads build the row from that layout and pass it to bind. bind resolves the IDs
 * one by one and calls the private constructor only when every lookup succeeded, so a returned
 * binding never holds a null field. Nothing here shows, hides or fills the views, so any choice
 * among the sections rests with the code holding the binding.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemGroupmessageBinding implements ViewBinding {
  /**
   * getRoot returns this root typed as LinearLayout, and bind casts to that type, so the layout's
   * top element must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnTake is the only Button and bind looks it up first, so a layout lacking it reports btnTake
   * even if other views are also missing.
   */
  @NonNull
  public final Button btnTake;

  @NonNull
  public final ImageView imgSmall;

  @NonNull
  public final ImageView imgVideoPlay;

  @NonNull
  public final ImageView imgVideoThumbnail;

  @NonNull
  public final ImageView imgVoicePlay;

  /**
   * From here there are five LinearLayout fields, and all of them are required at once; a layout
   * that drops any one of them cannot be bound.
   */
  @NonNull
  public final LinearLayout linearImage;

  @NonNull
  public final LinearLayout linearInterview;

  @NonNull
  public final LinearLayout linearText;

  @NonNull
  public final LinearLayout linearVideo;

  @NonNull
  public final LinearLayout linearVoice;

  @NonNull
  public final TextView txtCandidatesNumber;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtImageContent;

  @NonNull
  public final TextView txtImageDate;

  @NonNull
  public final TextView txtInterviewContent;

  @NonNull
  public final TextView txtInterviewDate;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVideoContent;

  @NonNull
  public final TextView txtVideoDate;

  @NonNull
  public final TextView txtVoiceContent;

  @NonNull
  public final TextView txtVoiceDate;

  /**
   * Private, so instances come only from bind, which has checked all twenty-three views for null
   * before calling it. The argument order in that call must match this parameter list.
   */
  private ListitemGroupmessageBinding(@NonNull LinearLayout rootView, @NonNull Button btnTake,
      @NonNull ImageView imgSmall, @NonNull ImageView imgVideoPlay,
      @NonNull ImageView imgVideoThumbnail, @NonNull ImageView imgVoicePlay,
      @NonNull LinearLayout linearImage, @NonNull LinearLayout linearInterview,
      @NonNull LinearLayout linearText, @NonNull LinearLayout linearVideo,
      @NonNull LinearLayout linearVoice, @NonNull TextView txtCandidatesNumber,
      @NonNull TextView txtContent, @NonNull TextView txtDate, @NonNull TextView txtDuration,
      @NonNull TextView txtImageContent, @NonNull TextView txtImageDate,
      @NonNull TextView txtInterviewContent, @NonNull TextView txtInterviewDate,
      @NonNull TextView txtTitle, @NonNull TextView txtVideoContent, @NonNull TextView txtVideoDate,
      @NonNull TextView txtVoiceContent, @NonNull TextView txtVoiceDate) {
    this.rootView = rootView;
    this.btnTake = btnTake;
    this.imgSmall = imgSmall;
    this.imgVideoPlay = imgVideoPlay;
    this.imgVideoThumbnail = imgVideoThumbnail;
    this.imgVoicePlay = imgVoicePlay;
    this.linearImage = linearImage;
    this.linearInterview = linearInterview;
    this.linearText = linearText;
    this.linearVideo = linearVideo;
    this.linearVoice = linearVoice;
    this.txtCandidatesNumber = txtCandidatesNumber;
    this.txtContent = txtContent;
    this.txtDate = txtDate;
    this.txtDuration = txtDuration;
    this.txtImageContent = txtImageContent;
    this.txtImageDate = txtImageDate;
    this.txtInterviewContent = txtInterviewContent;
    this.txtInterviewDate = txtInterviewDate;
    this.txtTitle = txtTitle;
    this.txtVideoContent = txtVideoContent;
    this.txtVideoDate = txtVideoDate;
    this.txtVoiceContent = txtVoiceContent;
    this.txtVoiceDate = txtVoiceDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemGroupmessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller is left to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemGroupmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned view is the row root and not the parent.
    // The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.listitem_groupmessage, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root pointing at the row itself for bind. attachToParent true
      // with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemGroupmessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is a single exit for every failed lookup. Each step writes id first, so
    // after a break id names exactly the view that was not found and the remaining lookups are
    // skipped. For example, if linearVoice and txtTitle are both absent, the search ends at
    // linearVoice, the tenth check, and txtTitle is never tried.
    missingId: {
      id = R.id.btnTake;
      Button btnTake = ViewBindings.findChildViewById(rootView, id);
      if (btnTake == null) {
        break missingId;
      }

      id = R.id.imgSmall;
      ImageView imgSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgSmall == null) {
        break missingId;
      }

      id = R.id.imgVideoPlay;
      ImageView imgVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoPlay == null) {
        break missingId;
      }

      id = R.id.imgVideoThumbnail;
      ImageView imgVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.imgVoicePlay;
      ImageView imgVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgVoicePlay == null) {
        break missingId;
      }

      id = R.id.linearImage;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.linearInterview;
      LinearLayout linearInterview = ViewBindings.findChildViewById(rootView, id);
      if (linearInterview == null) {
        break missingId;
      }

      id = R.id.linearText;
      LinearLayout linearText = ViewBindings.findChildViewById(rootView, id);
      if (linearText == null) {
        break missingId;
      }

      id = R.id.linearVideo;
      LinearLayout linearVideo = ViewBindings.findChildViewById(rootView, id);
      if (linearVideo == null) {
        break missingId;
      }

      id = R.id.linearVoice;
      LinearLayout linearVoice = ViewBindings.findChildViewById(rootView, id);
      if (linearVoice == null) {
        break missingId;
      }

      // The thirteen TextView lookups that follow share one type, so an ID assigned to the wrong
      // variable would still compile. Each id line must match the variable it fills.
      id = R.id.txtCandidatesNumber;
      TextView txtCandidatesNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCandidatesNumber == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtImageContent;
      TextView txtImageContent = ViewBindings.findChildViewById(rootView, id);
      if (txtImageContent == null) {
        break missingId;
      }

      id = R.id.txtImageDate;
      TextView txtImageDate = ViewBindings.findChildViewById(rootView, id);
      if (txtImageDate == null) {
        break missingId;
      }

      id = R.id.txtInterviewContent;
      TextView txtInterviewContent = ViewBindings.findChildViewById(rootView, id);
      if (txtInterviewContent == null) {
        break missingId;
      }

      id = R.id.txtInterviewDate;
      TextView txtInterviewDate = ViewBindings.findChildViewById(rootView, id);
      if (txtInterviewDate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVideoContent;
      TextView txtVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoContent == null) {
        break missingId;
      }

      id = R.id.txtVideoDate;
      TextView txtVideoDate = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoDate == null) {
        break missingId;
      }

      id = R.id.txtVoiceContent;
      TextView txtVoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceContent == null) {
        break missingId;
      }

      id = R.id.txtVoiceDate;
      TextView txtVoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceDate == null) {
        break missingId;
      }

      // Arguments are passed by position, and many share the TextView type. Swapping two of them
      // would compile and bind the wrong views, so this order must follow the constructor's
      // parameters.
      return new ListitemGroupmessageBinding((LinearLayout) rootView, btnTake, imgSmall,
          imgVideoPlay, imgVideoThumbnail, imgVoicePlay, linearImage, linearInterview, linearText,
          linearVideo, linearVoice, txtCandidatesNumber, txtContent, txtDate, txtDuration,
          txtImageContent, txtImageDate, txtInterviewContent, txtInterviewDate, txtTitle,
          txtVideoContent, txtVideoDate, txtVoiceContent, txtVoiceDate);
    }
    // Reached only through a break. getResourceName gives the package:type/entry name of the
    // missing ID, and the unchecked NullPointerException lets callers omit a try block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
