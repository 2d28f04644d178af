/*
 * Binds the tab_inside_requestresult_detail layout to typed view references. inflate turns the
 * layout resource into a view tree and always hands the result to bind. bind looks up nineteen
 * required views by ID and passes them to the private constructor, which stores them in final
 * fields. A view that cannot be found stops bind with a NullPointerException naming that ID, so no
 * half-filled binding is ever returned. getRoot gives callers the top LinearLayout to attach or
 * display.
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
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.HorizontalListView;
import com.lorlelix.selfview2.R;

public final class TabInsideRequestresultDetailBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails with a ClassCastException, and only after every lookup has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once by the constructor and is never null, because bind builds
   * an instance only after every lookup succeeded.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout linearThumbnail;

  @NonNull
  public final HorizontalListView list;

  @NonNull
  public final ListView listRatedWithMessage;

  @NonNull
  public final TextView txtBadCount;

  @NonNull
  public final TextView txtBadRatio;

  @NonNull
  public final TextView txtGoodCount;

  @NonNull
  public final TextView txtGoodRatio;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtTotalCount;

  @NonNull
  public final VideoView video;

  /**
   * Private, so bind is the only way to get an instance. The constructor stores each argument
   * unchanged in the field of the same name and checks nothing itself.
   */
  private TabInsideRequestresultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView01,
      @NonNull ImageButton backBtn, @NonNull ImageView imagePlay, @NonNull ImageView imgThumbnail,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linearMain,
      @NonNull LinearLayout linearThumbnail, @NonNull HorizontalListView list,
      @NonNull ListView listRatedWithMessage, @NonNull TextView txtBadCount,
      @NonNull TextView txtBadRatio, @NonNull TextView txtGoodCount, @NonNull TextView txtGoodRatio,
      @NonNull TextView txtMsg, @NonNull TextView txtQuestion, @NonNull TextView txtResult,
      @NonNull TextView txtTotalCount, @NonNull VideoView video) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView01 = TextView01;
    this.backBtn = backBtn;
    this.imagePlay = imagePlay;
    this.imgThumbnail = imgThumbnail;
    this.linear1 = linear1;
    this.linearMain = linearMain;
    this.linearThumbnail = linearThumbnail;
    this.list = list;
    this.listRatedWithMessage = listRatedWithMessage;
    this.txtBadCount = txtBadCount;
    this.txtBadRatio = txtBadRatio;
    this.txtGoodCount = txtGoodCount;
    this.txtGoodRatio = txtGoodRatio;
    this.txtMsg = txtMsg;
    this.txtQuestion = txtQuestion;
    this.txtResult = txtResult;
    this.txtTotalCount = txtTotalCount;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static TabInsideRequestresultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's layout_ attributes are not applied until someone adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInsideRequestresultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the parent only supplies layout params and inflate
    // returns the layout's own root. Passing true would return the parent instead, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.tab_inside_requestresult_detail, parent, false);
    // Adding is done by hand here. attachToParent true requires a non-null parent, otherwise this
    // call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInsideRequestresultDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, jumping past the return to the error
    // path below. id still holds the last ID tried, which is the missing one. Views are checked in
    // field order, so with both txtMsg and video absent, the error names txtMsg.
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

      // The resource name back_btn differs from the field name backBtn, and an error for this view
      // shows back_btn.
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

      id = R.id.listRatedWithMessage;
      ListView listRatedWithMessage = ViewBindings.findChildViewById(rootView, id);
      if (listRatedWithMessage == null) {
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

      // Reached only when all nineteen lookups found a view; the cast is the last check and
      // applies to the root itself.
      return new TabInsideRequestresultDetailBinding((LinearLayout) rootView, RelativeLayout1,
          TextView01, backBtn, imagePlay, imgThumbnail, linear1, linearMain, linearThumbnail, list,
          listRatedWithMessage, txtBadCount, txtBadRatio, txtGoodCount, txtGoodRatio, txtMsg,
          txtQuestion, txtResult, txtTotalCount, video);
    }
    // Reached only through a break. The message carries the full name, e.g.
    // "com.lorlelix.selfview2:id/txtMsg" when txtMsg is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning keeps the rule that callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
