/*
 * Wraps the list_request_consultant_detail layout so callers get each of its twenty child views as
 * a typed field instead of looking them up by id. Either inflate overload turns the layout into a
 * view tree and hands it to bind. bind can also be called directly on a tree inflated elsewhere.
 * It looks up every required id in a fixed order and only then calls the private constructor. Once
 * an instance exists, all fields are set and never change, and getRoot returns the top
 * LinearLayout that holds them.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.HorizontalListView;
import com.lorlelix.selfview2.R;

public final class ListRequestConsultantDetailBinding implements ViewBinding {
  /**
   * Top of the view tree, kept private and handed out only through getRoot. It is typed
   * LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null, because bind throws before construction if any
   * lookup comes back null.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnMsg;

  @NonNull
  public final ImageView imagePlay;

  /**
   * The five star images are separate required views; nothing in this class ties them to ratingbar
   * or to each other.
   */
  @NonNull
  public final ImageView imgStar1;

  @NonNull
  public final ImageView imgStar2;

  @NonNull
  public final ImageView imgStar3;

  @NonNull
  public final ImageView imgStar4;

  @NonNull
  public final ImageView imgStar5;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout linearRating;

  @NonNull
  public final LinearLayout linearThumbnail;

  @NonNull
  public final HorizontalListView list;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final VideoView video;

  /**
   * Private so that bind, after all twenty lookups have succeeded, is the only way to build an
   * instance.
   */
  private ListRequestConsultantDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView01,
      @NonNull ImageButton backBtn, @NonNull Button btnMsg, @NonNull ImageView imagePlay,
      @NonNull ImageView imgStar1, @NonNull ImageView imgStar2, @NonNull ImageView imgStar3,
      @NonNull ImageView imgStar4, @NonNull ImageView imgStar5, @NonNull LinearLayout linearMain,
      @NonNull LinearLayout linearRating, @NonNull LinearLayout linearThumbnail,
      @NonNull HorizontalListView list, @NonNull RatingBar ratingbar, @NonNull TextView txtName,
      @NonNull TextView txtQuestion, @NonNull TextView txtResult, @NonNull VideoView video) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView01 = TextView01;
    this.backBtn = backBtn;
    this.btnMsg = btnMsg;
    this.imagePlay = imagePlay;
    this.imgStar1 = imgStar1;
    this.imgStar2 = imgStar2;
    this.imgStar3 = imgStar3;
    this.imgStar4 = imgStar4;
    this.imgStar5 = imgStar5;
    this.linearMain = linearMain;
    this.linearRating = linearRating;
    this.linearThumbnail = linearThumbnail;
    this.list = list;
    this.ratingbar = ratingbar;
    this.txtName = txtName;
    this.txtQuestion = txtQuestion;
    this.txtResult = txtResult;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ListRequestConsultantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRequestConsultantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always with attach
    // false; attaching happens below through addView.
    View root = inflater.inflate(R.layout.list_request_consultant_detail, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRequestConsultantDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw,
    // with id still holding the id that failed.
    missingId: {
      // Lookups run in the order below, so when several views are absent only the first one in
      // this order is reported.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      // The resource id is back_btn while the field is backBtn; ids with underscores map to
      // camelCase field names.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnMsg;
      Button btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.imagePlay;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.imgStar1;
      ImageView imgStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar1 == null) {
        break missingId;
      }

      id = R.id.imgStar2;
      ImageView imgStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar2 == null) {
        break missingId;
      }

      id = R.id.imgStar3;
      ImageView imgStar3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar3 == null) {
        break missingId;
      }

      id = R.id.imgStar4;
      ImageView imgStar4 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar4 == null) {
        break missingId;
      }

      id = R.id.imgStar5;
      ImageView imgStar5 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar5 == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.linearRating;
      LinearLayout linearRating = ViewBindings.findChildViewById(rootView, id);
      if (linearRating == null) {
        break missingId;
      }

      id = R.id.linearThumbnail;
      LinearLayout linearThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (linearThumbnail == null) {
        break missingId;
      }

      id = R.id.list;
      // The generic lookup's result is cast to the declared type on assignment, so a view with
      // this id of another class fails with ClassCastException here rather than breaking out of
      // missingId.
      HorizontalListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root itself must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ListRequestConsultantDetailBinding((LinearLayout) rootView, RelativeLayout1,
          TextView01, backBtn, btnMsg, imagePlay, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5,
          linearMain, linearRating, linearThumbnail, list, ratingbar, txtName, txtQuestion,
          txtResult, video);
    }
    // For example, if imgStar3 is absent, the first seven lookups succeed and id is R.id.imgStar3.
    // The message then ends with a name of the form package:id/imgStar3.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked exception, never a null binding, so callers need no null check on
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
