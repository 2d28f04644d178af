/*
 * Binds the tab_inside_resultone_preview layout to typed view references. inflate builds the view
 * tree from the layout resource and passes it to bind. bind finds ten required views by ID, and
 * the private constructor keeps them in final fields. If any view is absent, bind throws a
 * NullPointerException naming the first missing ID, and getRoot returns the LinearLayout at the
 * top of the tree.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class TabInsideResultonePreviewBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts its argument to LinearLayout, so this holds the very view the
   * caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is non-null once built, because bind only calls the constructor after all ten
   * lookups succeed.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final LinearLayout linearTemp;

  @NonNull
  public final LinearLayout linearThumbnail;

  @NonNull
  public final ListView listMyInterviewVideo;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final VideoView video;

  /**
   * Private, so bind is the sole creator. It copies the arguments without checking them.
   */
  private TabInsideResultonePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView01,
      @NonNull Button btnRetry, @NonNull ImageView image, @NonNull ImageView imgExpand,
      @NonNull LinearLayout linearTemp, @NonNull LinearLayout linearThumbnail,
      @NonNull ListView listMyInterviewVideo, @NonNull ImageButton nextBtn,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView01 = TextView01;
    this.btnRetry = btnRetry;
    this.image = image;
    this.imgExpand = imgExpand;
    this.linearTemp = linearTemp;
    this.linearThumbnail = linearThumbnail;
    this.listMyInterviewVideo = listMyInterviewVideo;
    this.nextBtn = nextBtn;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInsideResultonePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInsideResultonePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own top view rather than the parent, which bind depends on
    // for its search and cast.
    View root = inflater.inflate(R.layout.tab_inside_resultone_preview, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInsideResultonePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block to the error path, with id still holding the ID
    // that failed. The order of checks decides which ID is named: with btnRetry and nextBtn both
    // missing, btnRetry is reported.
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

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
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

      // The resource is named next_btn but the field is nextBtn; an error for this view shows
      // next_btn.
      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      return new TabInsideResultonePreviewBinding((LinearLayout) rootView, RelativeLayout1,
          TextView01, btnRetry, image, imgExpand, linearTemp, linearThumbnail, listMyInterviewVideo,
          nextBtn, video);
    }
    // Only reached through a break; resolves id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
