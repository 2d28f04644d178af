/*
 * Gives typed, final references to the views of the interviewliveroom layout, whose root must be a
 * RelativeLayout. Both inflate overloads build the layout and pass its root to bind. bind looks up
 * each required child by id in a fixed order and calls the private constructor only after all of
 * them are found. If a lookup fails, bind throws instead of returning a partly filled object, so
 * every field of a returned binding holds a view. The fields are assigned once and never change,
 * so callers read them directly for the binding's whole life.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;
import com.opentok.android.demo.ui.AudioLevelView;

public final class InterviewliveroomBinding implements ViewBinding {
  /**
   * The layout root itself, not a child found by id. bind casts the view it searched to
   * RelativeLayout only when building the result, so a root of another type fails with
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout audioOnlyView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RelativeLayout fragmentPubContainer;

  @NonNull
  public final RelativeLayout fragmentPubStatusContainer;

  @NonNull
  public final RelativeLayout fragmentSubContainer;

  @NonNull
  public final RelativeLayout fragmentSubQualityContainer;

  @NonNull
  public final LinearLayout linearWating;

  @NonNull
  public final LinearLayout linearWating2;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final RelativeLayout publisherView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout subscriberView;

  /**
   * Typed with AudioLevelView from com.opentok.android.demo.ui rather than an android.widget
   * class. The id lookup is the same, but the view found under that id must be an AudioLevelView
   * or the assignment fails with ClassCastException.
   */
  @NonNull
  public final AudioLevelView subscribermeter;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only through bind after every argument has been checked for null.
   * It stores references and does no other work.
   */
  private InterviewliveroomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audioOnlyView, @NonNull ImageView avatar,
      @NonNull ImageButton backBtn, @NonNull RelativeLayout fragmentPubContainer,
      @NonNull RelativeLayout fragmentPubStatusContainer,
      @NonNull RelativeLayout fragmentSubContainer,
      @NonNull RelativeLayout fragmentSubQualityContainer, @NonNull LinearLayout linearWating,
      @NonNull LinearLayout linearWating2, @NonNull ProgressBar loadingSpinner,
      @NonNull RelativeLayout mainlayout, @NonNull RelativeLayout publisherView,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout subscriberView,
      @NonNull AudioLevelView subscribermeter, @NonNull TextView txtTime,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.audioOnlyView = audioOnlyView;
    this.avatar = avatar;
    this.backBtn = backBtn;
    this.fragmentPubContainer = fragmentPubContainer;
    this.fragmentPubStatusContainer = fragmentPubStatusContainer;
    this.fragmentSubContainer = fragmentSubContainer;
    this.fragmentSubQualityContainer = fragmentSubQualityContainer;
    this.linearWating = linearWating;
    this.linearWating2 = linearWating2;
    this.loadingSpinner = loadingSpinner;
    this.mainlayout = mainlayout;
    this.publisherView = publisherView;
    this.rlTitle = rlTitle;
    this.subscriberView = subscriberView;
    this.subscribermeter = subscribermeter;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind searched, which is the one to place on screen or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static InterviewliveroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no LayoutParams from a container and is attached nowhere;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewliveroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent rather than the
    // inflated view when it attaches, and bind needs the layout root. The parent is still passed
    // so the root gets LayoutParams suited to it.
    View root = inflater.inflate(R.layout.interviewliveroom, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewliveroomBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried.
    // Success returns from inside the block, so code after it runs only when a view is missing.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported: if both back_btn
      // and txtTitle are absent, the message names back_btn.
      id = R.id.audioOnlyView;
      RelativeLayout audioOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyView == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fragment_pub_container;
      RelativeLayout fragmentPubContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPubContainer == null) {
        break missingId;
      }

      id = R.id.fragment_pub_status_container;
      RelativeLayout fragmentPubStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPubStatusContainer == null) {
        break missingId;
      }

      id = R.id.fragment_sub_container;
      RelativeLayout fragmentSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubContainer == null) {
        break missingId;
      }

      id = R.id.fragment_sub_quality_container;
      RelativeLayout fragmentSubQualityContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubQualityContainer == null) {
        break missingId;
      }

      id = R.id.linearWating;
      LinearLayout linearWating = ViewBindings.findChildViewById(rootView, id);
      if (linearWating == null) {
        break missingId;
      }

      id = R.id.linearWating2;
      LinearLayout linearWating2 = ViewBindings.findChildViewById(rootView, id);
      if (linearWating2 == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.publisherView;
      RelativeLayout publisherView = ViewBindings.findChildViewById(rootView, id);
      if (publisherView == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.subscriberView;
      RelativeLayout subscriberView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberView == null) {
        break missingId;
      }

      id = R.id.subscribermeter;
      AudioLevelView subscribermeter = ViewBindings.findChildViewById(rootView, id);
      if (subscribermeter == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view, so the constructor never receives
      // null.
      return new InterviewliveroomBinding((RelativeLayout) rootView, audioOnlyView, avatar,
          backBtn, fragmentPubContainer, fragmentPubStatusContainer, fragmentSubContainer,
          fragmentSubQualityContainer, linearWating, linearWating2, loadingSpinner, mainlayout,
          publisherView, rlTitle, subscriberView, subscribermeter, txtTime, txtTitle);
    }
    // Converts the numeric id left by the break into its full resource name, so the message names
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with a null field. A missing id fails at
    // bind time, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
