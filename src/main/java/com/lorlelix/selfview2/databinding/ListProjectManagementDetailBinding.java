/*
 * Binds the list_project_management_detail layout, whose root must be a LinearLayout, to typed
 * references for nineteen required children. These are a header layout, a back button, a message
 * button, a play image, five separate star images, a RatingBar, three LinearLayouts, four text
 * views, a VideoView and a HorizontalListView from this app's package. Each inflate overload ends
 * in bind, which resolves the children one by one in a fixed order and stops at the first absent
 * id, throwing with its name. Otherwise the private constructor fills final fields, so every field
 * of a returned binding is non-null and never reassigned.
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

/**
 * The root is kept private and exposed only through getRoot; all children are public final fields.
 */
public final class ListProjectManagementDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Declared with the app's own HorizontalListView type, so the view under R.id.list must be that
   * class for bind to succeed.
   */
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

  private ListProjectManagementDetailBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ListProjectManagementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProjectManagementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind needs; when a
    // parent is given, it only supplies layout params here.
    View root = inflater.inflate(R.layout.list_project_management_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProjectManagementDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Because id is updated before each search, a break leaves it pointing at the first missing
    // child, and no later child is looked up.
    missingId: {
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

      // The five stars are separate required views. If imgStar3 is missing, the message names
      // imgStar3 even when imgStar4 and imgStar5 are also absent, because the search stops there.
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

      // Argument order must match the constructor exactly. With five ImageView, three LinearLayout
      // and four TextView parameters, a swap between same-typed neighbours would compile yet
      // attach fields to the wrong views.
      return new ListProjectManagementDetailBinding((LinearLayout) rootView, RelativeLayout1,
          TextView01, backBtn, btnMsg, imagePlay, imgStar1, imgStar2, imgStar3, imgStar4, imgStar5,
          linearMain, linearRating, linearThumbnail, list, ratingbar, txtName, txtQuestion,
          txtResult, video);
    }
    // Only reached after a break; getResourceName turns the last recorded id into its full name,
    // for example one ending in id/video when the VideoView was the only child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
