/*
 * Holds direct references to the views of the list_interviewresult_detail_interviewrating layout,
 * so callers can reach them without repeated id lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind finds eighteen child views by id in a fixed order and constructs
 * the holder only once every one of them is present. A missing view makes bind throw a
 * NullPointerException that names the first absent id, so a layout edit that removes or renames
 * one of these ids shows up the first time the layout is bound. Every field is final and set once
 * in the private constructor, so an instance never changes which views it points to.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lorlelix.selfview2.R;

/**
 * Instances come only from bind, because the constructor is private, and both inflate overloads
 * route through bind.
 */
public final class ListInterviewresultDetailInterviewratingBinding implements ViewBinding {
  /**
   * This is the layout's top view. bind casts the bound root to LinearLayout, so a layout whose
   * root is another type fails with ClassCastException, and it does so only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout linearAssessment;

  @NonNull
  public final LinearLayout linearAverageScore;

  @NonNull
  public final LinearLayout linearResponseAttitude;

  @NonNull
  public final LinearLayout linearResponseTime;

  /**
   * The three RoundCornerProgressBar fields are views from the round-corner progress bar library,
   * one for each score row. bind finds them by id exactly like the platform widgets.
   */
  @NonNull
  public final RoundCornerProgressBar pbAverageScore;

  @NonNull
  public final RoundCornerProgressBar pbResponseAttitude;

  @NonNull
  public final RoundCornerProgressBar pbResponseTime;

  @NonNull
  public final TextView txtAverageScore;

  @NonNull
  public final TextView txtAverageScoreLabel;

  @NonNull
  public final TextView txtMaxAverageScore;

  @NonNull
  public final TextView txtMaxResponseAttitude;

  @NonNull
  public final TextView txtMaxResponseTime;

  @NonNull
  public final TextView txtResponseAttitude;

  @NonNull
  public final TextView txtResponseAttitudeLabel;

  @NonNull
  public final TextView txtResponseTime;

  @NonNull
  public final TextView txtResponseTimeLabel;

  /**
   * The constructor only stores its arguments. The null checks happen in bind before it runs, so
   * each field is non-null for the life of the instance.
   */
  private ListInterviewresultDetailInterviewratingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull LinearLayout linearAssessment, @NonNull LinearLayout linearAverageScore,
      @NonNull LinearLayout linearResponseAttitude, @NonNull LinearLayout linearResponseTime,
      @NonNull RoundCornerProgressBar pbAverageScore,
      @NonNull RoundCornerProgressBar pbResponseAttitude,
      @NonNull RoundCornerProgressBar pbResponseTime, @NonNull TextView txtAverageScore,
      @NonNull TextView txtAverageScoreLabel, @NonNull TextView txtMaxAverageScore,
      @NonNull TextView txtMaxResponseAttitude, @NonNull TextView txtMaxResponseTime,
      @NonNull TextView txtResponseAttitude, @NonNull TextView txtResponseAttitudeLabel,
      @NonNull TextView txtResponseTime, @NonNull TextView txtResponseTimeLabel) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.linearAssessment = linearAssessment;
    this.linearAverageScore = linearAverageScore;
    this.linearResponseAttitude = linearResponseAttitude;
    this.linearResponseTime = linearResponseTime;
    this.pbAverageScore = pbAverageScore;
    this.pbResponseAttitude = pbResponseAttitude;
    this.pbResponseTime = pbResponseTime;
    this.txtAverageScore = txtAverageScore;
    this.txtAverageScoreLabel = txtAverageScoreLabel;
    this.txtMaxAverageScore = txtMaxAverageScore;
    this.txtMaxResponseAttitude = txtMaxResponseAttitude;
    this.txtMaxResponseTime = txtMaxResponseTime;
    this.txtResponseAttitude = txtResponseAttitude;
    this.txtResponseAttitudeLabel = txtResponseAttitudeLabel;
    this.txtResponseTime = txtResponseTime;
    this.txtResponseTimeLabel = txtResponseTimeLabel;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout. ViewBinding requires this
   * method so that generic code can reach the top view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ListInterviewresultDetailInterviewratingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build layout params. Attaching is done
   * separately, so the binding's root is always the inflated layout and never the parent.
   */
  @NonNull
  public static ListInterviewresultDetailInterviewratingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_interviewresult_detail_interviewrating, parent, false);
    // parent must be non-null when attachToParent is true, because with a null parent addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ListInterviewresultDetailInterviewratingBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found; id then holds its resource id.
    int id;
    // Each break leaves this block early and skips the return, landing on the exception code
    // below. Reaching the return means all eighteen lookups found a view.
    missingId: {
      // Lookups run in declaration order. If both back_btn and txtResponseTimeLabel are absent,
      // only back_btn is reported, because the second lookup breaks before the last one is tried.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      return new ListInterviewresultDetailInterviewratingBinding((LinearLayout) rootView,
          RelativeLayout1, backBtn, linearAssessment, linearAverageScore, linearResponseAttitude,
          linearResponseTime, pbAverageScore, pbResponseAttitude, pbResponseTime,
          txtAverageScore, txtAverageScoreLabel, txtMaxAverageScore, txtMaxResponseAttitude,
          txtMaxResponseTime, txtResponseAttitude, txtResponseAttitudeLabel, txtResponseTime,
          txtResponseTimeLabel);
    }
    // Turns the numeric id left by the failed step into its resource name for the message.
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block, but an uncaught missing
    // view stops the caller at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
