/*
 * Binds the tab_participation_rate resource, a LinearLayout root, to seventeen public final
 * fields. They cover its layouts, buttons, edit field, image views, text views, a video view and
 * an app-defined HorizontalListView. inflate creates the tree and hands the root to bind, which
 * looks up each child in a fixed order inside one labeled block and constructs the binding only
 * after every lookup succeeds. A layout that lacks any of these IDs, or puts a different widget
 * type behind one, fails at bind time rather than when the field is later used.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.HorizontalListView;
import com.lorlelix.selfview2.R;

public final class TabParticipationRateBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. Unlike the TabHost-rooted bindings, no public field
   * duplicates it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnLike;

  @NonNull
  public final Button btnNormal;

  @NonNull
  public final EditText edtMsg;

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
  public final TextView txtMsg;

  @NonNull
  public final TextView txtNoData;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final VideoView video;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so each field
   * is non-null for the binding's lifetime. The parameter order must match the constructor call at
   * the end of bind.
   */
  private TabParticipationRateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView01,
      @NonNull ImageButton backBtn, @NonNull Button btnLike, @NonNull Button btnNormal,
      @NonNull EditText edtMsg, @NonNull ImageView imagePlay, @NonNull ImageView imgThumbnail,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linearMain,
      @NonNull LinearLayout linearThumbnail, @NonNull HorizontalListView list,
      @NonNull TextView txtMsg, @NonNull TextView txtNoData, @NonNull TextView txtQuestion,
      @NonNull TextView txtResult, @NonNull VideoView video) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView01 = TextView01;
    this.backBtn = backBtn;
    this.btnLike = btnLike;
    this.btnNormal = btnNormal;
    this.edtMsg = edtMsg;
    this.imagePlay = imagePlay;
    this.imgThumbnail = imgThumbnail;
    this.linear1 = linear1;
    this.linearMain = linearMain;
    this.linearThumbnail = linearThumbnail;
    this.list = list;
    this.txtMsg = txtMsg;
    this.txtNoData = txtNoData;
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
  public static TabParticipationRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabParticipationRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is inflated unattached so that the returned view is its own root. When
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.tab_participation_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabParticipationRateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and lands on the exception. The block ends
    // in a return, so it is never left by falling through.
    missingId: {
      id = R.id.RelativeLayout1;
      // Each lookup searches the root's descendants, not the root itself.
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

      id = R.id.btnLike;
      Button btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnNormal;
      Button btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.edtMsg;
      EditText edtMsg = ViewBindings.findChildViewById(rootView, id);
      if (edtMsg == null) {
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

      // HorizontalListView is an app class, and the generic lookup casts to it implicitly. A
      // differently typed view with this ID throws ClassCastException here.
      id = R.id.list;
      HorizontalListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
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

      // This is the last lookup; getting past this check means all seventeen children were found.
      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of any other type throws ClassCastException
      // after all child lookups have already succeeded.
      return new TabParticipationRateBinding((LinearLayout) rootView, RelativeLayout1, TextView01,
          backBtn, btnLike, btnNormal, edtMsg, imagePlay, imgThumbnail, linear1, linearMain,
          linearThumbnail, list, txtMsg, txtNoData, txtQuestion, txtResult, video);
    }
    // Example: if btnLike is absent, the three lookups before it succeed and id holds
    // R.id.btnLike. The message names btnLike in package:id/btnLike form, and later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
