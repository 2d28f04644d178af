/*
 * Holds typed references to the thirteen views of the capture layout. They include a SurfaceView
 * preview, a ViewfinderView from the ZXing Android client, result panels and several text fields.
 * Unlike the other bindings, its inflate adds the layout's views straight into the given parent
 * and then binds that parent. getRoot therefore returns the caller's parent rather than a new
 * view. bind checks the thirteen ids in a fixed order and throws on the first one missing, naming
 * it.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;
import com.google.zxing.client.android.ViewfinderView;

import java.util.Objects;

public final class CaptureBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view, and after inflate it is the caller's parent
   * rather than a root created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView barcodeImageView;

  @NonNull
  public final TextView contentsSupplementTextView;

  @NonNull
  public final TextView contentsTextView;

  @NonNull
  public final TextView formatTextView;

  @NonNull
  public final TextView metaTextView;

  @NonNull
  public final TextView metaTextViewLabel;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final LinearLayout resultButtonView;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private CaptureBinding(@NonNull View rootView, @NonNull ImageView barcodeImageView,
      @NonNull TextView contentsSupplementTextView, @NonNull TextView contentsTextView,
      @NonNull TextView formatTextView, @NonNull TextView metaTextView,
      @NonNull TextView metaTextViewLabel, @NonNull SurfaceView previewView,
      @NonNull LinearLayout resultButtonView, @NonNull LinearLayout resultView,
      @NonNull TextView statusView, @NonNull TextView timeTextView, @NonNull TextView typeTextView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.barcodeImageView = barcodeImageView;
    this.contentsSupplementTextView = contentsSupplementTextView;
    this.contentsTextView = contentsTextView;
    this.formatTextView = formatTextView;
    this.metaTextView = metaTextView;
    this.metaTextViewLabel = metaTextViewLabel;
    this.previewView = previewView;
    this.resultButtonView = resultButtonView;
    this.resultView = resultView;
    this.statusView = statusView;
    this.timeTextView = timeTextView;
    this.typeTextView = typeTextView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists because the layout's views are placed directly into parent.
   * requireNonNull fails at once with the message "parent" instead of letting inflate or bind hit
   * the null later.
   */
  @NonNull
  public static CaptureBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. They are therefore already
    // children of parent when bind searches it on the next line.
    inflater.inflate(R.layout.capture, parent);
    return bind(parent);
  }

  /**
   * Works on any view containing all thirteen ids, whether the parent from inflate or a view the
   * caller has already set up. No cast is applied to rootView.
   */
  @NonNull
  public static CaptureBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // The order of the checks decides which id is reported when several are missing. If both
    // status_view and viewfinder_view are absent, id is R.id.status_view at the break, so only
    // that name appears and the later lookups never run.
    missingId: {
      id = R.id.barcode_image_view;
      ImageView barcodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImageView == null) {
        break missingId;
      }

      id = R.id.contents_supplement_text_view;
      TextView contentsSupplementTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsSupplementTextView == null) {
        break missingId;
      }

      id = R.id.contents_text_view;
      TextView contentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsTextView == null) {
        break missingId;
      }

      id = R.id.format_text_view;
      TextView formatTextView = ViewBindings.findChildViewById(rootView, id);
      if (formatTextView == null) {
        break missingId;
      }

      id = R.id.meta_text_view;
      TextView metaTextView = ViewBindings.findChildViewById(rootView, id);
      if (metaTextView == null) {
        break missingId;
      }

      id = R.id.meta_text_view_label;
      TextView metaTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (metaTextViewLabel == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.result_button_view;
      LinearLayout resultButtonView = ViewBindings.findChildViewById(rootView, id);
      if (resultButtonView == null) {
        break missingId;
      }

      id = R.id.result_view;
      LinearLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.type_text_view;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // All thirteen lookups returned non-null views; rootView is stored as given, so getRoot
      // hands back the same object that was bound.
      return new CaptureBinding(rootView, barcodeImageView, contentsSupplementTextView,
          contentsTextView, formatTextView, metaTextView, metaTextViewLabel, previewView,
          resultButtonView, resultView, statusView, timeTextView, typeTextView, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
