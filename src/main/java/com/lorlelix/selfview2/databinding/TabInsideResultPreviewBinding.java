/*
 * Binds the tab_inside_result_preview layout to typed view references. Either inflate overload
 * produces the view tree and then calls bind. bind finds fourteen required views by ID, stopping
 * at the first one missing, and only then calls the private constructor. Every binding returned
 * therefore holds a non-null reference for each field, and getRoot exposes the LinearLayout at the
 * top of the tree.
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

import com.lorlelix.selfview2.R;

public final class TabInsideResultPreviewBinding implements ViewBinding {
  /**
   * The layout's top view, which bind requires to be a LinearLayout; any other root type makes the
   * final cast throw.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public view fields are assigned once and are guaranteed non-null, because an instance is built
   * only after all fourteen lookups succeed.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout linearRequest;

  @NonNull
  public final LinearLayout linearResult;

  @NonNull
  public final LinearLayout linearSendEmail;

  @NonNull
  public final LinearLayout linearTemp;

  @NonNull
  public final LinearLayout linearThumbnail;

  @NonNull
  public final ListView listMyInterviewVideo;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtSendEmail;

  @NonNull
  public final VideoView video;

  /**
   * Reachable only from bind, which supplies every view already checked, so this just copies each
   * argument into its matching field.
   */
  private TabInsideResultPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView01,
      @NonNull ImageButton backBtn, @NonNull ImageView image, @NonNull ImageView imgExpand,
      @NonNull LinearLayout linearRequest, @NonNull LinearLayout linearResult,
      @NonNull LinearLayout linearSendEmail, @NonNull LinearLayout linearTemp,
      @NonNull LinearLayout linearThumbnail, @NonNull ListView listMyInterviewVideo,
      @NonNull TextView txtResult, @NonNull TextView txtSendEmail, @NonNull VideoView video) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView01 = TextView01;
    this.backBtn = backBtn;
    this.image = image;
    this.imgExpand = imgExpand;
    this.linearRequest = linearRequest;
    this.linearResult = linearResult;
    this.linearSendEmail = linearSendEmail;
    this.linearTemp = linearTemp;
    this.linearThumbnail = linearThumbnail;
    this.listMyInterviewVideo = listMyInterviewVideo;
    this.txtResult = txtResult;
    this.txtSendEmail = txtSendEmail;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static TabInsideResultPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are created for the root and nothing is attached; the
    // caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInsideResultPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root, so root is the layout's own top view
    // and not the parent, which is what bind must search and cast.
    View root = inflater.inflate(R.layout.tab_inside_result_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInsideResultPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block turns every failed lookup into a jump to the code after it, with id left
    // at the ID that failed. The checks run in field order, so if image and video are both
    // missing, only image is reported.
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

      // The layout uses back_btn while the field is backBtn; a missing-view message shows the
      // resource name back_btn.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      id = R.id.linearRequest;
      LinearLayout linearRequest = ViewBindings.findChildViewById(rootView, id);
      if (linearRequest == null) {
        break missingId;
      }

      id = R.id.linearResult;
      LinearLayout linearResult = ViewBindings.findChildViewById(rootView, id);
      if (linearResult == null) {
        break missingId;
      }

      id = R.id.linearSendEmail;
      LinearLayout linearSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (linearSendEmail == null) {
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

      id = R.id.listMyInterviewVideo;
      ListView listMyInterviewVideo = ViewBindings.findChildViewById(rootView, id);
      if (listMyInterviewVideo == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txtSendEmail;
      TextView txtSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtSendEmail == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the cast to LinearLayout still applies to
      // the root.
      return new TabInsideResultPreviewBinding((LinearLayout) rootView, RelativeLayout1, TextView01,
          backBtn, image, imgExpand, linearRequest, linearResult, linearSendEmail, linearTemp,
          linearThumbnail, listMyInterviewVideo, txtResult, txtSendEmail, video);
    }
    // Reached only through a break. Converts the failed numeric ID to its package:id/name form so
    // the message is readable, e.g. ending in id/linearTemp when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
