/*
 * Gives typed, ready-made references to the views of the list_interviewresult_detail layout, so
 * callers reach them by field instead of by repeated id lookups. A caller either inflates the
 * layout through one of the two inflate overloads, both of which end in bind, or hands an already
 * inflated view straight to bind. bind resolves each child view in a fixed order and throws before
 * any object exists if one is absent, so every instance that is returned holds non-null references
 * only. Every field is final, so a binding stays tied to the one view tree it was built from.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lorlelix.selfview2.R;

/**
 * Only bind creates instances, because the constructor is private. Implementing ViewBinding lets
 * generic code fetch the root through getRoot without knowing this class.
 */
public final class ListInterviewresultDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. It is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public child fields are read directly by callers. bind has checked each one for null
   * before construction, so callers need no null checks of their own.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  /**
   * Set from R.id.back_btn. This is the only lookup whose id name differs in spelling from the
   * field name.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout linearAssessment;

  @NonNull
  public final LinearLayout linearAverageScore;

  @NonNull
  public final LinearLayout linearRequest;

  @NonNull
  public final LinearLayout linearRequestAndResult;

  @NonNull
  public final LinearLayout linearResponseAttitude;

  @NonNull
  public final LinearLayout linearResponseTime;

  @NonNull
  public final LinearLayout linearRetry;

  @NonNull
  public final LinearLayout linearSendEmail;

  @NonNull
  public final LinearLayout linearSound;

  @NonNull
  public final LinearLayout linearTemp;

  @NonNull
  public final LinearLayout linearThumbnail;

  @NonNull
  public final LinearLayout linearVoice;

  /**
   * Typed only as View, so bind accepts any view class at this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View linearVoiceLine;

  /**
   * Each field's type is the type the layout must declare at that id. findChildViewById is
   * generic, so assigning its result to this type inserts a cast, and a different class at the id
   * throws ClassCastException inside bind.
   */
  @NonNull
  public final ListView listMyInterviewVideo;

  @NonNull
  public final TextView messagecount;

  /**
   * The progress bar class comes from the akexorcist round-corner-progressbar library, so the
   * layout must hold that exact class (or a subclass) at this id.
   */
  @NonNull
  public final RoundCornerProgressBar pbAverageScore;

  @NonNull
  public final RoundCornerProgressBar pbResponseAttitude;

  @NonNull
  public final RoundCornerProgressBar pbResponseTime;

  @NonNull
  public final RoundCornerProgressBar pbVoiceScore;

  /**
   * The scroll container and the views inside it are all separate fields. Each is found by id
   * lookup from the root, not through this ScrollView.
   */
  @NonNull
  public final ScrollView scrollContents;

  @NonNull
  public final TextView txtAverageScore;

  @NonNull
  public final TextView txtAverageScoreLabel;

  @NonNull
  public final TextView txtMaxAverageScore;

  @NonNull
  public final TextView txtMaxAverageScoreLabel;

  @NonNull
  public final TextView txtMaxResponseAttitude;

  @NonNull
  public final TextView txtMaxResponseTime;

  @NonNull
  public final TextView txtMaxResponseTimeLabel;

  @NonNull
  public final TextView txtMaxVoiceLabel;

  @NonNull
  public final TextView txtMaxVoiceScore;

  @NonNull
  public final TextView txtRequest;

  @NonNull
  public final TextView txtResponseAttitude;

  @NonNull
  public final TextView txtResponseAttitudeLabel;

  @NonNull
  public final TextView txtResponseTime;

  @NonNull
  public final TextView txtResponseTimeLabel;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtVoiceScore;

  @NonNull
  public final TextView txtVoiceScoreLabel;

  /**
   * The last view looked up in bind, so when every earlier lookup succeeds, this is the only one
   * whose absence can still make bind throw.
   */
  @NonNull
  public final VideoView video;

  /**
   * Parameters are stored in the order they are declared. The call at the end of bind passes them
   * in the same order, and many share the type TextView, so swapping two of them would still
   * compile but would wire the wrong view into a field.
   */
  private ListInterviewresultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull ImageButton btnMore, @NonNull ImageView image, @NonNull ImageView imgExpand,
      @NonNull LinearLayout linearAssessment, @NonNull LinearLayout linearAverageScore,
      @NonNull LinearLayout linearRequest, @NonNull LinearLayout linearRequestAndResult,
      @NonNull LinearLayout linearResponseAttitude, @NonNull LinearLayout linearResponseTime,
      @NonNull LinearLayout linearRetry, @NonNull LinearLayout linearSendEmail,
      @NonNull LinearLayout linearSound, @NonNull LinearLayout linearTemp,
      @NonNull LinearLayout linearThumbnail, @NonNull LinearLayout linearVoice,
      @NonNull View linearVoiceLine, @NonNull ListView listMyInterviewVideo,
      @NonNull TextView messagecount, @NonNull RoundCornerProgressBar pbAverageScore,
      @NonNull RoundCornerProgressBar pbResponseAttitude,
      @NonNull RoundCornerProgressBar pbResponseTime, @NonNull RoundCornerProgressBar pbVoiceScore,
      @NonNull ScrollView scrollContents, @NonNull TextView txtAverageScore,
      @NonNull TextView txtAverageScoreLabel, @NonNull TextView txtMaxAverageScore,
      @NonNull TextView txtMaxAverageScoreLabel, @NonNull TextView txtMaxResponseAttitude,
      @NonNull TextView txtMaxResponseTime, @NonNull TextView txtMaxResponseTimeLabel,
      @NonNull TextView txtMaxVoiceLabel, @NonNull TextView txtMaxVoiceScore,
      @NonNull TextView txtRequest, @NonNull TextView txtResponseAttitude,
      @NonNull TextView txtResponseAttitudeLabel, @NonNull TextView txtResponseTime,
      @NonNull TextView txtResponseTimeLabel, @NonNull TextView txtResult,
      @NonNull TextView txtVoiceScore, @NonNull TextView txtVoiceScoreLabel,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnMore = btnMore;
    this.image = image;
    this.imgExpand = imgExpand;
    this.linearAssessment = linearAssessment;
    this.linearAverageScore = linearAverageScore;
    this.linearRequest = linearRequest;
    this.linearRequestAndResult = linearRequestAndResult;
    this.linearResponseAttitude = linearResponseAttitude;
    this.linearResponseTime = linearResponseTime;
    this.linearRetry = linearRetry;
    this.linearSendEmail = linearSendEmail;
    this.linearSound = linearSound;
    this.linearTemp = linearTemp;
    this.linearThumbnail = linearThumbnail;
    this.linearVoice = linearVoice;
    this.linearVoiceLine = linearVoiceLine;
    this.listMyInterviewVideo = listMyInterviewVideo;
    this.messagecount = messagecount;
    this.pbAverageScore = pbAverageScore;
    this.pbResponseAttitude = pbResponseAttitude;
    this.pbResponseTime = pbResponseTime;
    this.pbVoiceScore = pbVoiceScore;
    this.scrollContents = scrollContents;
    this.txtAverageScore = txtAverageScore;
    this.txtAverageScoreLabel = txtAverageScoreLabel;
    this.txtMaxAverageScore = txtMaxAverageScore;
    this.txtMaxAverageScoreLabel = txtMaxAverageScoreLabel;
    this.txtMaxResponseAttitude = txtMaxResponseAttitude;
    this.txtMaxResponseTime = txtMaxResponseTime;
    this.txtMaxResponseTimeLabel = txtMaxResponseTimeLabel;
    this.txtMaxVoiceLabel = txtMaxVoiceLabel;
    this.txtMaxVoiceScore = txtMaxVoiceScore;
    this.txtRequest = txtRequest;
    this.txtResponseAttitude = txtResponseAttitude;
    this.txtResponseAttitudeLabel = txtResponseAttitudeLabel;
    this.txtResponseTime = txtResponseTime;
    this.txtResponseTimeLabel = txtResponseTimeLabel;
    this.txtResult = txtResult;
    this.txtVoiceScore = txtVoiceScore;
    this.txtVoiceScoreLabel = txtVoiceScoreLabel;
    this.video = video;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attach. LayoutInflater then creates no parent LayoutParams for
   * the root, and its layout_ attributes are dropped until the caller attaches it somewhere.
   */
  @NonNull
  public static ListInterviewresultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * called on it. With attachToParent false, parent may be null or non-null. A non-null parent is
   * used only to give the root matching LayoutParams.
   */
  @NonNull
  public static ListInterviewresultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller asked to attach. The inflater then returns
    // the layout's own root rather than the parent. That root is the view bind needs to find the
    // children and to cast to LinearLayout.
    View root = inflater.inflate(R.layout.list_interviewresult_detail, parent, false);
    // Attaching by hand after inflation has the same end result as letting the inflater attach.
    // addView appends the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any caller-supplied view, so a
    // layout missing an id fails here with the same exception.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere. It must be the root of this layout, or at least a view of
   * class LinearLayout whose descendants carry every id below. Otherwise bind throws
   * NullPointerException for a missing id, or ClassCastException for a wrong view class or a root
   * that is not a LinearLayout.
   */
  @NonNull
  public static ListInterviewresultDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns from inside the labeled block and never reaches the code after it.
    // Any break skips the return and lands on the resource-name lookup, with id still holding the
    // id that failed.
    missingId: {
      // id is assigned before each lookup so it is current when a break happens. Example: if
      // RelativeLayout1 is found but back_btn is not, id holds R.id.back_btn at the break, and the
      // exception message names back_btn.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields are declared. When several views are missing,
      // only the first in this order is reported, so fixing a layout may reveal further missing
      // ids one at a time.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgExpand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.linearAssessment;
      LinearLayout linearAssessment = ViewBindings.findChildViewById(rootView, id);
      if (linearAssessment == null) {
        break missingId;
      }

      id = R.id.linearAverageScore;
      LinearLayout linearAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (linearAverageScore == null) {
        break missingId;
      }

      id = R.id.linearRequest;
      LinearLayout linearRequest = ViewBindings.findChildViewById(rootView, id);
      if (linearRequest == null) {
        break missingId;
      }

      id = R.id.linearRequestAndResult;
      LinearLayout linearRequestAndResult = ViewBindings.findChildViewById(rootView, id);
      if (linearRequestAndResult == null) {
        break missingId;
      }

      id = R.id.linearResponseAttitude;
      LinearLayout linearResponseAttitude = ViewBindings.findChildViewById(rootView, id);
      if (linearResponseAttitude == null) {
        break missingId;
      }

      id = R.id.linearResponseTime;
      LinearLayout linearResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (linearResponseTime == null) {
        break missingId;
      }

      id = R.id.linearRetry;
      LinearLayout linearRetry = ViewBindings.findChildViewById(rootView, id);
      if (linearRetry == null) {
        break missingId;
      }

      id = R.id.linearSendEmail;
      LinearLayout linearSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (linearSendEmail == null) {
        break missingId;
      }

      id = R.id.linearSound;
      LinearLayout linearSound = ViewBindings.findChildViewById(rootView, id);
      if (linearSound == null) {
        break missingId;
      }

      id = R.id.linearTemp;
      LinearLayout linearTemp = ViewBindings.findChildViewById(rootView, id);
      if (linearTemp == null) {
        break missingId;
      }

      id = R.id.linearThumbnail;
      LinearLayout linearThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (linearThumbnail == null) {
        break missingId;
      }

      id = R.id.linearVoice;
      LinearLayout linearVoice = ViewBindings.findChildViewById(rootView, id);
      if (linearVoice == null) {
        break missingId;
      }

      id = R.id.linearVoiceLine;
      // The local is typed View here too, so this check fails only when no view at all carries the
      // id, never because of its class.
      View linearVoiceLine = ViewBindings.findChildViewById(rootView, id);
      if (linearVoiceLine == null) {
        break missingId;
      }

      id = R.id.listMyInterviewVideo;
      ListView listMyInterviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (listMyInterviewVideo == null) {
        break missingId;
      }

      id = R.id.messagecount;
      TextView messagecount = ViewBindings.findChildViewById(rootView, id);
      if (messagecount == null) {
        break missingId;
      }

      id = R.id.pbAverageScore;
      RoundCornerProgressBar pbAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (pbAverageScore == null) {
        break missingId;
      }

      id = R.id.pbResponseAttitude;
      RoundCornerProgressBar pbResponseAttitude = ViewBindings.findChildViewById(rootView, id);
      if (pbResponseAttitude == null) {
        break missingId;
      }

      id = R.id.pbResponseTime;
      RoundCornerProgressBar pbResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (pbResponseTime == null) {
        break missingId;
      }

      id = R.id.pbVoiceScore;
      RoundCornerProgressBar pbVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (pbVoiceScore == null) {
        break missingId;
      }

      // Every lookup searches from rootView. Finding the ScrollView first does not narrow where
      // the following text views are searched.
      id = R.id.scrollContents;
      ScrollView scrollContents = ViewBindings.findChildViewById(rootView, id);
      if (scrollContents == null) {
        break missingId;
      }

      id = R.id.txtAverageScore;
      TextView txtAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageScore == null) {
        break missingId;
      }

      id = R.id.txtAverageScoreLabel;
      TextView txtAverageScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAverageScoreLabel == null) {
        break missingId;
      }

      id = R.id.txtMaxAverageScore;
      TextView txtMaxAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxAverageScore == null) {
        break missingId;
      }

      id = R.id.txtMaxAverageScoreLabel;
      TextView txtMaxAverageScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxAverageScoreLabel == null) {
        break missingId;
      }

      id = R.id.txtMaxResponseAttitude;
      TextView txtMaxResponseAttitude = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxResponseAttitude == null) {
        break missingId;
      }

      id = R.id.txtMaxResponseTime;
      TextView txtMaxResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxResponseTime == null) {
        break missingId;
      }

      id = R.id.txtMaxResponseTimeLabel;
      TextView txtMaxResponseTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxResponseTimeLabel == null) {
        break missingId;
      }

      id = R.id.txtMaxVoiceLabel;
      TextView txtMaxVoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxVoiceLabel == null) {
        break missingId;
      }

      id = R.id.txtMaxVoiceScore;
      TextView txtMaxVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxVoiceScore == null) {
        break missingId;
      }

      id = R.id.txtRequest;
      TextView txtRequest = ViewBindings.findChildViewById(rootView, id);
      if (txtRequest == null) {
        break missingId;
      }

      id = R.id.txtResponseAttitude;
      TextView txtResponseAttitude = ViewBindings.findChildViewById(rootView, id);
      if (txtResponseAttitude == null) {
        break missingId;
      }

      id = R.id.txtResponseAttitudeLabel;
      TextView txtResponseAttitudeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtResponseAttitudeLabel == null) {
        break missingId;
      }

      id = R.id.txtResponseTime;
      TextView txtResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (txtResponseTime == null) {
        break missingId;
      }

      id = R.id.txtResponseTimeLabel;
      TextView txtResponseTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtResponseTimeLabel == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txtVoiceScore;
      TextView txtVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceScore == null) {
        break missingId;
      }

      id = R.id.txtVoiceScoreLabel;
      TextView txtVoiceScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceScoreLabel == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The root is cast to LinearLayout only now, so a
      // root of another class throws ClassCastException after the children were already found.
      return new ListInterviewresultDetailBinding((LinearLayout) rootView, RelativeLayout1, backBtn,
          btnMore, image, imgExpand, linearAssessment, linearAverageScore, linearRequest,
          linearRequestAndResult, linearResponseAttitude, linearResponseTime, linearRetry,
          linearSendEmail, linearSound, linearTemp, linearThumbnail, linearVoice, linearVoiceLine,
          listMyInterviewVideo, messagecount, pbAverageScore, pbResponseAttitude, pbResponseTime,
          pbVoiceScore, scrollContents, txtAverageScore, txtAverageScoreLabel, txtMaxAverageScore,
          txtMaxAverageScoreLabel, txtMaxResponseAttitude, txtMaxResponseTime,
          txtMaxResponseTimeLabel, txtMaxVoiceLabel, txtMaxVoiceScore, txtRequest,
          txtResponseAttitude, txtResponseAttitudeLabel, txtResponseTime, txtResponseTimeLabel,
          txtResult, txtVoiceScore, txtVoiceScoreLabel, video);
    }
    // The numeric id is turned into a readable resource name of the form package:id/entry for the
    // message. If id is not a known resource, getResourceName throws Resources.NotFoundException
    // instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as an unchecked exception specific
    // to view lookup. Callers that catch exceptions from bind or inflate must therefore catch
    // NullPointerException to handle a layout that lacks an id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
