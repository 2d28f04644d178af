/*
 * Binds the list_results_to_take_detail layout, giving typed access to its ten required child
 * views. Among them are five LinearLayout sections, a ListView, a VideoView and a result TextView.
 * Both inflate overloads produce a view tree and pass it to bind. bind looks up the ids one after
 * another and throws at the first that is absent. Otherwise it builds an immutable binding whose
 * getRoot returns the top LinearLayout.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListResultsToTakeDetailBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed only by getRoot; bind casts the inflated root to
   * LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgExpand;

  /**
   * The five LinearLayout fields are distinct ids in the layout; each is required, so removing any
   * of them from the layout makes bind throw.
   */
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
  public final VideoView video;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ListResultsToTakeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imgExpand, @NonNull LinearLayout linearRequest,
      @NonNull LinearLayout linearResult, @NonNull LinearLayout linearSendEmail,
      @NonNull LinearLayout linearTemp, @NonNull LinearLayout linearThumbnail,
      @NonNull ListView listMyInterviewVideo, @NonNull TextView txtResult,
      @NonNull VideoView video) {
    this.rootView = rootView;
    this.image = image;
    this.imgExpand = imgExpand;
    this.linearRequest = linearRequest;
    this.linearResult = linearResult;
    this.linearSendEmail = linearSendEmail;
    this.linearTemp = linearTemp;
    this.linearThumbnail = linearThumbnail;
    this.listMyInterviewVideo = listMyInterviewVideo;
    this.txtResult = txtResult;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListResultsToTakeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListResultsToTakeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; with a parent, the inflater still uses it to make the root's
    // layout params.
    View root = inflater.inflate(R.layout.list_results_to_take_detail, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so attachToParent true with a null parent throws
      // NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListResultsToTakeDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the successful return and goes straight to the error path
    // with the failing id.
    missingId: {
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

      // Typed as a plain ListView; the view declared with this id must be a ListView or a
      // subclass, or the assignment throws ClassCastException.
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

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // All ten lookups passed, so every argument is non-null; only the LinearLayout cast on the
      // root can still fail.
      return new ListResultsToTakeDetailBinding((LinearLayout) rootView, image, imgExpand,
          linearRequest, linearResult, linearSendEmail, linearTemp, linearThumbnail,
          listMyInterviewVideo, txtResult, video);
    }
    // Example: a layout without linearTemp passes the first five lookups, then id is
    // R.id.linearTemp and the message names package:id/linearTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
