/*
 * Binds the tab_inside_ratingresult_detail layout (a LinearLayout root holding a video view,
 * thumbnail and play images, a HorizontalListView and many text views) to typed public fields.
 * Either inflate method inflates the layout and calls bind, and bind can also wrap a tree inflated
 * elsewhere. bind checks twenty-five child ids in a fixed order and either builds the binding
 * through the private constructor or throws, naming the first id it could not find. Fields are
 * final and assigned only in the constructor, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.HorizontalListView;
import com.lorlelix.selfview2.R;

public final class TabInsideRatingresultDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; every child field below is a view
   * that bind found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  /**
   * Bound from R.id.back_btn; its name does not match its id exactly.
   */
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final ImageView imgThumbnail2;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final LinearLayout linearThumbnail;

  /**
   * Holds the view with id list, which the layout must declare as HorizontalListView or a
   * subclass, since bind rejects any other class.
   */
  @NonNull
  public final HorizontalListView list;

  @NonNull
  public final TextView txtBadCount;

  @NonNull
  public final TextView txtBadRatio;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtGood;

  @NonNull
  public final TextView txtGoodCount;

  @NonNull
  public final TextView txtGoodRatio;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNormal;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtTotalCount;

  @NonNull
  public final VideoView video;

  /**
   * Called only from bind, with arguments in the same order as the lookups; many parameters share
   * the type TextView, so swapping two of them would still compile but would bind the wrong views.
   */
  private TabInsideRatingresultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView01,
      @NonNull ImageButton backBtn, @NonNull ImageView imagePlay, @NonNull ImageView imgThumbnail,
      @NonNull ImageView imgThumbnail2, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linearMain, @NonNull LinearLayout linearStatus,
      @NonNull LinearLayout linearThumbnail, @NonNull HorizontalListView list,
      @NonNull TextView txtBadCount, @NonNull TextView txtBadRatio, @NonNull TextView txtComment,
      @NonNull TextView txtDate, @NonNull TextView txtGood, @NonNull TextView txtGoodCount,
      @NonNull TextView txtGoodRatio, @NonNull TextView txtMsg, @NonNull TextView txtName,
      @NonNull TextView txtNormal, @NonNull TextView txtQuestion, @NonNull TextView txtResult,
      @NonNull TextView txtTotalCount, @NonNull VideoView video) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView01 = TextView01;
    this.backBtn = backBtn;
    this.imagePlay = imagePlay;
    this.imgThumbnail = imgThumbnail;
    this.imgThumbnail2 = imgThumbnail2;
    this.linear1 = linear1;
    this.linearMain = linearMain;
    this.linearStatus = linearStatus;
    this.linearThumbnail = linearThumbnail;
    this.list = list;
    this.txtBadCount = txtBadCount;
    this.txtBadRatio = txtBadRatio;
    this.txtComment = txtComment;
    this.txtDate = txtDate;
    this.txtGood = txtGood;
    this.txtGoodCount = txtGoodCount;
    this.txtGoodRatio = txtGoodRatio;
    this.txtMsg = txtMsg;
    this.txtName = txtName;
    this.txtNormal = txtNormal;
    this.txtQuestion = txtQuestion;
    this.txtResult = txtResult;
    this.txtTotalCount = txtTotalCount;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInsideRatingresultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false); the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInsideRatingresultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, which
    // bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.tab_inside_ratingresult_detail, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception comes after the
    // root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static TabInsideRatingresultDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    // If, say, linearStatus is absent, the eight lookups before it succeed, id is set to
    // R.id.linearStatus, the null check breaks out of the block, and the code after it turns that
    // id into its name.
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

      id = R.id.imagePlay;
      ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.imgThumbnail2;
      ImageView imgThumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail2 == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.linearStatus;
      LinearLayout linearStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearStatus == null) {
        break missingId;
      }

      id = R.id.linearThumbnail;
      LinearLayout linearThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (linearThumbnail == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to HorizontalListView at this
      // assignment; a view of another class with this id throws ClassCastException here instead of
      // reaching the null check.
      id = R.id.list;
      HorizontalListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtBadCount;
      TextView txtBadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBadCount == null) {
        break missingId;
      }

      id = R.id.txtBadRatio;
      TextView txtBadRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtBadRatio == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtGood;
      TextView txtGood = ViewBindings.findChildViewById(rootView, id);
      if (txtGood == null) {
        break missingId;
      }

      id = R.id.txtGoodCount;
      TextView txtGoodCount = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodCount == null) {
        break missingId;
      }

      id = R.id.txtGoodRatio;
      TextView txtGoodRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodRatio == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNormal;
      TextView txtNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtNormal == null) {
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

      id = R.id.txtTotalCount;
      TextView txtTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCount == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view; nothing earlier checks the root's
      // type, so a root that is not a LinearLayout throws ClassCastException at this cast.
      return new TabInsideRatingresultDetailBinding((LinearLayout) rootView, RelativeLayout1,
          TextView01, backBtn, imagePlay, imgThumbnail, imgThumbnail2, linear1, linearMain,
          linearStatus, linearThumbnail, list, txtBadCount, txtBadRatio, txtComment, txtDate,
          txtGood, txtGoodCount, txtGoodRatio, txtMsg, txtName, txtNormal, txtQuestion, txtResult,
          txtTotalCount, video);
    }
    // The id left by the failed lookup becomes its full resource name, such as
    // com.lorlelix.selfview2:id/txtMsg, for the message; the error is thrown as
    // NullPointerException, so that is the type a caller would catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
