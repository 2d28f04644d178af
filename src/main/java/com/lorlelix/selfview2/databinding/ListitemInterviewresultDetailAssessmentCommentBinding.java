/*
 * Wraps one inflated list-item layout whose root is a RelativeLayout and gives typed access to 44
 * of its child views: two Buttons, ten ImageViews, eight LinearLayouts, six RelativeLayouts and
 * eighteen TextViews. Either inflate method loads the layout and passes its root to bind, and bind
 * can also be called on its own for a view that was inflated elsewhere. bind looks up each child
 * by resource id in a fixed order, stops at the first one that is absent and throws, so a returned
 * binding has every field set. The binding holds no other state, and its fields are not reassigned
 * after construction.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Instances come only from bind, because the constructor is private, and each one keeps final
 * references into the single view tree it was built from.
 */
public final class ListitemInterviewresultDetailAssessmentCommentBinding implements ViewBinding {
  /**
   * The layout root that was passed to bind, already cast to RelativeLayout; getRoot hands it back
   * so callers can add it to a parent or hold on to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is named after the R.id it was found by; for example, btnMyResult holds
   * the child with id R.id.btnMyResult. Each is set once in the constructor, so callers read and
   * change the views through these references instead of calling findViewById again.
   */
  @NonNull
  public final Button btnMyResult;

  @NonNull
  public final Button btnResult;

  /**
   * The ten ImageView fields run from here to imgThumbnailAssessment; bind only checks that each
   * one is present and sets no image on any of them.
   */
  @NonNull
  public final ImageView imgMyThumbnail;

  @NonNull
  public final ImageView imgMyThumbnailAssessment;

  @NonNull
  public final ImageView imgMyVoiceThumbnail;

  @NonNull
  public final ImageView imgOtherVoicePause;

  @NonNull
  public final ImageView imgOtherVoicePlay;

  @NonNull
  public final ImageView imgOtherVoiceThumbnail;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView imgThumbnailAssessment;

  /**
   * Eight LinearLayout children; like every other field they are non-null, because bind throws
   * before construction if any one is absent.
   */
  @NonNull
  public final LinearLayout linearMyChat;

  @NonNull
  public final LinearLayout linearMyChatAssessment;

  @NonNull
  public final LinearLayout linearMyVoiceChat;

  @NonNull
  public final LinearLayout linearOtherChat;

  @NonNull
  public final LinearLayout linearOtherChatAssessment;

  @NonNull
  public final LinearLayout linearOtherVoiceChat;

  @NonNull
  public final LinearLayout linearOtherVoiceComment;

  @NonNull
  public final LinearLayout linearVoiceComment;

  /**
   * Six RelativeLayout children, separate from the root; rootView is not among them even though it
   * has the same type.
   */
  @NonNull
  public final RelativeLayout rlMe;

  @NonNull
  public final RelativeLayout rlMyAssessment;

  @NonNull
  public final RelativeLayout rlMyVoice;

  @NonNull
  public final RelativeLayout rlOther;

  @NonNull
  public final RelativeLayout rlOtherAssessment;

  @NonNull
  public final RelativeLayout rlOtherVoice;

  /**
   * Eighteen TextView children, the largest group; bind fetches them last, in the same
   * alphabetical order in which they are declared here.
   */
  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtMyDate;

  @NonNull
  public final TextView txtMyDateAssessment;

  @NonNull
  public final TextView txtMyMsg;

  @NonNull
  public final TextView txtMyMsgAssessment;

  @NonNull
  public final TextView txtMyName;

  @NonNull
  public final TextView txtMyNameAssessment;

  @NonNull
  public final TextView txtMyVoiceDate;

  @NonNull
  public final TextView txtMyVoiceName;

  @NonNull
  public final TextView txtOtherDate;

  @NonNull
  public final TextView txtOtherDateAssessment;

  @NonNull
  public final TextView txtOtherMsg;

  @NonNull
  public final TextView txtOtherMsgAssessment;

  @NonNull
  public final TextView txtOtherName;

  @NonNull
  public final TextView txtOtherNameAssessment;

  @NonNull
  public final TextView txtOtherVoiceDate;

  @NonNull
  public final TextView txtOtherVoiceDuration;

  @NonNull
  public final TextView txtOtherVoiceName;

  /**
   * Takes the root and all 44 children in field order and only stores them; it checks nothing, so
   * the non-null guarantee rests on bind having rejected any absent view first.
   */
  private ListitemInterviewresultDetailAssessmentCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMyResult, @NonNull Button btnResult, @NonNull ImageView imgMyThumbnail,
      @NonNull ImageView imgMyThumbnailAssessment, @NonNull ImageView imgMyVoiceThumbnail,
      @NonNull ImageView imgOtherVoicePause, @NonNull ImageView imgOtherVoicePlay,
      @NonNull ImageView imgOtherVoiceThumbnail, @NonNull ImageView imgPause,
      @NonNull ImageView imgPlay, @NonNull ImageView imgThumbnail,
      @NonNull ImageView imgThumbnailAssessment, @NonNull LinearLayout linearMyChat,
      @NonNull LinearLayout linearMyChatAssessment, @NonNull LinearLayout linearMyVoiceChat,
      @NonNull LinearLayout linearOtherChat, @NonNull LinearLayout linearOtherChatAssessment,
      @NonNull LinearLayout linearOtherVoiceChat, @NonNull LinearLayout linearOtherVoiceComment,
      @NonNull LinearLayout linearVoiceComment, @NonNull RelativeLayout rlMe,
      @NonNull RelativeLayout rlMyAssessment, @NonNull RelativeLayout rlMyVoice,
      @NonNull RelativeLayout rlOther, @NonNull RelativeLayout rlOtherAssessment,
      @NonNull RelativeLayout rlOtherVoice, @NonNull TextView txtDuration,
      @NonNull TextView txtMyDate, @NonNull TextView txtMyDateAssessment,
      @NonNull TextView txtMyMsg, @NonNull TextView txtMyMsgAssessment,
      @NonNull TextView txtMyName, @NonNull TextView txtMyNameAssessment,
      @NonNull TextView txtMyVoiceDate, @NonNull TextView txtMyVoiceName,
      @NonNull TextView txtOtherDate, @NonNull TextView txtOtherDateAssessment,
      @NonNull TextView txtOtherMsg, @NonNull TextView txtOtherMsgAssessment,
      @NonNull TextView txtOtherName, @NonNull TextView txtOtherNameAssessment,
      @NonNull TextView txtOtherVoiceDate, @NonNull TextView txtOtherVoiceDuration,
      @NonNull TextView txtOtherVoiceName) {
    this.rootView = rootView;
    this.btnMyResult = btnMyResult;
    this.btnResult = btnResult;
    this.imgMyThumbnail = imgMyThumbnail;
    this.imgMyThumbnailAssessment = imgMyThumbnailAssessment;
    this.imgMyVoiceThumbnail = imgMyVoiceThumbnail;
    this.imgOtherVoicePause = imgOtherVoicePause;
    this.imgOtherVoicePlay = imgOtherVoicePlay;
    this.imgOtherVoiceThumbnail = imgOtherVoiceThumbnail;
    this.imgPause = imgPause;
    this.imgPlay = imgPlay;
    this.imgThumbnail = imgThumbnail;
    this.imgThumbnailAssessment = imgThumbnailAssessment;
    this.linearMyChat = linearMyChat;
    this.linearMyChatAssessment = linearMyChatAssessment;
    this.linearMyVoiceChat = linearMyVoiceChat;
    this.linearOtherChat = linearOtherChat;
    this.linearOtherChatAssessment = linearOtherChatAssessment;
    this.linearOtherVoiceChat = linearOtherVoiceChat;
    this.linearOtherVoiceComment = linearOtherVoiceComment;
    this.linearVoiceComment = linearVoiceComment;
    this.rlMe = rlMe;
    this.rlMyAssessment = rlMyAssessment;
    this.rlMyVoice = rlMyVoice;
    this.rlOther = rlOther;
    this.rlOtherAssessment = rlOtherAssessment;
    this.rlOtherVoice = rlOtherVoice;
    this.txtDuration = txtDuration;
    this.txtMyDate = txtMyDate;
    this.txtMyDateAssessment = txtMyDateAssessment;
    this.txtMyMsg = txtMyMsg;
    this.txtMyMsgAssessment = txtMyMsgAssessment;
    this.txtMyName = txtMyName;
    this.txtMyNameAssessment = txtMyNameAssessment;
    this.txtMyVoiceDate = txtMyVoiceDate;
    this.txtMyVoiceName = txtMyVoiceName;
    this.txtOtherDate = txtOtherDate;
    this.txtOtherDateAssessment = txtOtherDateAssessment;
    this.txtOtherMsg = txtOtherMsg;
    this.txtOtherMsgAssessment = txtOtherMsgAssessment;
    this.txtOtherName = txtOtherName;
    this.txtOtherNameAssessment = txtOtherNameAssessment;
    this.txtOtherVoiceDate = txtOtherVoiceDate;
    this.txtOtherVoiceDuration = txtOtherVoiceDuration;
    this.txtOtherVoiceName = txtOtherVoiceName;
  }

  /**
   * Returns the same RelativeLayout on every call; the narrower return type lets callers use
   * RelativeLayout methods without a cast, while ViewBinding callers still see a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so LayoutInflater has
   * no parent from which to build LayoutParams for the root's XML layout_ attributes.
   */
  @NonNull
  public static ListitemInterviewresultDetailAssessmentCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemInterviewresultDetailAssessmentCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes are read against it, but attachToRoot
    // is always false so inflate returns the new layout root itself rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.listitem_interviewresult_detail_assessment_comment, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as the exception from bind, after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Fetches every child in the fixed alphabetical field order and either returns a fully populated
   * binding or throws NullPointerException naming the first id it could not find; it never returns
   * null.
   */
  @NonNull
  public static ListitemInterviewresultDetailAssessmentCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump with a break to the single error path after
    // it, instead of repeating the throw 44 times.
    missingId: {
      // id is assigned before each lookup so that after any break it still holds the id that
      // failed. For example, if imgPause and txtMyName were both absent, the lookups stop at
      // imgPause because the img ids come first, and only that id is reported.
      id = R.id.btnMyResult;
      // findChildViewById searches below rootView and returns null when no child has the id; the
      // generic result is assigned straight to the declared type, so a child of another class with
      // this id would fail with ClassCastException rather than reach the null check.
      Button btnMyResult = ViewBindings.findChildViewById(rootView, id);
      // A null here means the layout lacks this id, which is the only case that leads to the error
      // path.
      if (btnMyResult == null) {
        break missingId;
      }

      id = R.id.btnResult;
      Button btnResult = ViewBindings.findChildViewById(rootView, id);
      if (btnResult == null) {
        break missingId;
      }

      id = R.id.imgMyThumbnail;
      ImageView imgMyThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgMyThumbnail == null) {
        break missingId;
      }

      id = R.id.imgMyThumbnailAssessment;
      ImageView imgMyThumbnailAssessment = ViewBindings.findChildViewById(rootView, id);
      if (imgMyThumbnailAssessment == null) {
        break missingId;
      }

      id = R.id.imgMyVoiceThumbnail;
      ImageView imgMyVoiceThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgMyVoiceThumbnail == null) {
        break missingId;
      }

      id = R.id.imgOtherVoicePause;
      ImageView imgOtherVoicePause = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherVoicePause == null) {
        break missingId;
      }

      id = R.id.imgOtherVoicePlay;
      ImageView imgOtherVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherVoicePlay == null) {
        break missingId;
      }

      id = R.id.imgOtherVoiceThumbnail;
      ImageView imgOtherVoiceThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgOtherVoiceThumbnail == null) {
        break missingId;
      }

      id = R.id.imgPause;
      ImageView imgPause = ViewBindings.findChildViewById(rootView, id);
      if (imgPause == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.imgThumbnailAssessment;
      ImageView imgThumbnailAssessment = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnailAssessment == null) {
        break missingId;
      }

      id = R.id.linearMyChat;
      LinearLayout linearMyChat = ViewBindings.findChildViewById(rootView, id);
      if (linearMyChat == null) {
        break missingId;
      }

      id = R.id.linearMyChatAssessment;
      LinearLayout linearMyChatAssessment = ViewBindings.findChildViewById(rootView, id);
      if (linearMyChatAssessment == null) {
        break missingId;
      }

      id = R.id.linearMyVoiceChat;
      LinearLayout linearMyVoiceChat = ViewBindings.findChildViewById(rootView, id);
      if (linearMyVoiceChat == null) {
        break missingId;
      }

      id = R.id.linearOtherChat;
      LinearLayout linearOtherChat = ViewBindings.findChildViewById(rootView, id);
      if (linearOtherChat == null) {
        break missingId;
      }

      id = R.id.linearOtherChatAssessment;
      LinearLayout linearOtherChatAssessment = ViewBindings.findChildViewById(rootView, id);
      if (linearOtherChatAssessment == null) {
        break missingId;
      }

      id = R.id.linearOtherVoiceChat;
      LinearLayout linearOtherVoiceChat = ViewBindings.findChildViewById(rootView, id);
      if (linearOtherVoiceChat == null) {
        break missingId;
      }

      id = R.id.linearOtherVoiceComment;
      LinearLayout linearOtherVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (linearOtherVoiceComment == null) {
        break missingId;
      }

      id = R.id.linearVoiceComment;
      LinearLayout linearVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (linearVoiceComment == null) {
        break missingId;
      }

      id = R.id.rlMe;
      RelativeLayout rlMe = ViewBindings.findChildViewById(rootView, id);
      if (rlMe == null) {
        break missingId;
      }

      id = R.id.rlMyAssessment;
      RelativeLayout rlMyAssessment = ViewBindings.findChildViewById(rootView, id);
      if (rlMyAssessment == null) {
        break missingId;
      }

      id = R.id.rlMyVoice;
      RelativeLayout rlMyVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlMyVoice == null) {
        break missingId;
      }

      id = R.id.rlOther;
      RelativeLayout rlOther = ViewBindings.findChildViewById(rootView, id);
      if (rlOther == null) {
        break missingId;
      }

      id = R.id.rlOtherAssessment;
      RelativeLayout rlOtherAssessment = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherAssessment == null) {
        break missingId;
      }

      id = R.id.rlOtherVoice;
      RelativeLayout rlOtherVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherVoice == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtMyDate;
      TextView txtMyDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMyDate == null) {
        break missingId;
      }

      id = R.id.txtMyDateAssessment;
      TextView txtMyDateAssessment = ViewBindings.findChildViewById(rootView, id);
      if (txtMyDateAssessment == null) {
        break missingId;
      }

      id = R.id.txtMyMsg;
      TextView txtMyMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMyMsg == null) {
        break missingId;
      }

      id = R.id.txtMyMsgAssessment;
      TextView txtMyMsgAssessment = ViewBindings.findChildViewById(rootView, id);
      if (txtMyMsgAssessment == null) {
        break missingId;
      }

      id = R.id.txtMyName;
      TextView txtMyName = ViewBindings.findChildViewById(rootView, id);
      if (txtMyName == null) {
        break missingId;
      }

      id = R.id.txtMyNameAssessment;
      TextView txtMyNameAssessment = ViewBindings.findChildViewById(rootView, id);
      if (txtMyNameAssessment == null) {
        break missingId;
      }

      id = R.id.txtMyVoiceDate;
      TextView txtMyVoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtMyVoiceDate == null) {
        break missingId;
      }

      id = R.id.txtMyVoiceName;
      TextView txtMyVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (txtMyVoiceName == null) {
        break missingId;
      }

      id = R.id.txtOtherDate;
      TextView txtOtherDate = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherDate == null) {
        break missingId;
      }

      id = R.id.txtOtherDateAssessment;
      TextView txtOtherDateAssessment = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherDateAssessment == null) {
        break missingId;
      }

      id = R.id.txtOtherMsg;
      TextView txtOtherMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherMsg == null) {
        break missingId;
      }

      id = R.id.txtOtherMsgAssessment;
      TextView txtOtherMsgAssessment = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherMsgAssessment == null) {
        break missingId;
      }

      id = R.id.txtOtherName;
      TextView txtOtherName = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherName == null) {
        break missingId;
      }

      id = R.id.txtOtherNameAssessment;
      TextView txtOtherNameAssessment = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherNameAssessment == null) {
        break missingId;
      }

      id = R.id.txtOtherVoiceDate;
      TextView txtOtherVoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherVoiceDate == null) {
        break missingId;
      }

      id = R.id.txtOtherVoiceDuration;
      TextView txtOtherVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherVoiceDuration == null) {
        break missingId;
      }

      // This is the last lookup; reaching the next statement means all 44 children were found.
      id = R.id.txtOtherVoiceName;
      TextView txtOtherVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherVoiceName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, so passing bind a view of any
      // other class throws ClassCastException here, after every lookup has already succeeded.
      return new ListitemInterviewresultDetailAssessmentCommentBinding((RelativeLayout) rootView,
          btnMyResult, btnResult, imgMyThumbnail, imgMyThumbnailAssessment, imgMyVoiceThumbnail,
          imgOtherVoicePause, imgOtherVoicePlay, imgOtherVoiceThumbnail, imgPause, imgPlay,
          imgThumbnail, imgThumbnailAssessment, linearMyChat, linearMyChatAssessment,
          linearMyVoiceChat, linearOtherChat, linearOtherChatAssessment, linearOtherVoiceChat,
          linearOtherVoiceComment, linearVoiceComment, rlMe, rlMyAssessment, rlMyVoice, rlOther,
          rlOtherAssessment, rlOtherVoice, txtDuration, txtMyDate, txtMyDateAssessment, txtMyMsg,
          txtMyMsgAssessment, txtMyName, txtMyNameAssessment, txtMyVoiceDate, txtMyVoiceName,
          txtOtherDate, txtOtherDateAssessment, txtOtherMsg, txtOtherMsgAssessment, txtOtherName,
          txtOtherNameAssessment, txtOtherVoiceDate, txtOtherVoiceDuration, txtOtherVoiceName);
    }
    // Turns the numeric ID into its resource name, for example
    // "com.lorlelix.selfview2:id/txtMyName", so the message points to the layout entry rather than
    // to an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so a layout that lacks any expected
    // child fails here at bind time instead of later, when a field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
