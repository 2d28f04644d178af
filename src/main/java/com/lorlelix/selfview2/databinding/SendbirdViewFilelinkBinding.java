/*
 * Holds typed references to the eleven views of a layout whose root is a LinearLayout: three
 * containers, three images and five texts. The inflate overloads build the tree and pass its root
 * to bind. bind looks up each id in a fixed order and throws naming the first one absent. When all
 * are found it returns an immutable holder whose getRoot gives the top view. Every one of the
 * eleven views must exist in the layout, so a row that shows only some of them still has to
 * contain all of them.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class SendbirdViewFilelinkBinding implements ViewBinding {
  /**
   * The layout's top view; it is the view passed to bind, not one found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileContainer;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final LinearLayout imgFileContainer;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final ImageView imgOpIcon;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtImageName;

  @NonNull
  public final TextView txtImageSize;

  @NonNull
  public final TextView txtSenderName;

  private SendbirdViewFilelinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileContainer, @NonNull LinearLayout imageContainer,
      @NonNull LinearLayout imgFileContainer, @NonNull ImageView imgFileIcon,
      @NonNull ImageView imgOpIcon, @NonNull ImageView imgThumbnail,
      @NonNull TextView txtFileName, @NonNull TextView txtFileSize, @NonNull TextView txtImageName,
      @NonNull TextView txtImageSize, @NonNull TextView txtSenderName) {
    // Called only from bind once all eleven lookups returned views, so no field is null.
    this.rootView = rootView;
    this.fileContainer = fileContainer;
    this.imageContainer = imageContainer;
    this.imgFileContainer = imgFileContainer;
    this.imgFileIcon = imgFileIcon;
    this.imgOpIcon = imgOpIcon;
    this.imgThumbnail = imgThumbnail;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtImageName = txtImageName;
    this.txtImageSize = txtImageSize;
    this.txtSenderName = txtSenderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendbirdViewFilelinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdViewFilelinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root itself rather than the parent, which
    // is what bind needs; parent only lends layout params.
    View root = inflater.inflate(R.layout.sendbird_view_filelink, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the root is added only after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdViewFilelinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups stop at the first null and jump to the throw, so ids after a missing one are never
    // tried.
    missingId: {
      id = R.id.file_container;
      LinearLayout fileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileContainer == null) {
        break missingId;
      }

      id = R.id.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.img_file_container;
      LinearLayout imgFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgFileContainer == null) {
        break missingId;
      }

      id = R.id.img_file_icon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.img_op_icon;
      ImageView imgOpIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOpIcon == null) {
        break missingId;
      }

      // For example, if img_thumbnail is absent, the five lookups before it succeed, this one
      // breaks out, and id still holds img_thumbnail for the message.
      id = R.id.img_thumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.txt_file_name;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_image_name;
      TextView txtImageName = ViewBindings.findChildViewById(rootView, id);
      if (txtImageName == null) {
        break missingId;
      }

      id = R.id.txt_image_size;
      TextView txtImageSize = ViewBindings.findChildViewById(rootView, id);
      if (txtImageSize == null) {
        break missingId;
      }

      id = R.id.txt_sender_name;
      TextView txtSenderName = ViewBindings.findChildViewById(rootView, id);
      if (txtSenderName == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's top element is a LinearLayout; any other type
      // throws ClassCastException.
      return new SendbirdViewFilelinkBinding((LinearLayout) rootView, fileContainer, imageContainer,
          imgFileContainer, imgFileIcon, imgOpIcon, imgThumbnail, txtFileName, txtFileSize,
          txtImageName, txtImageSize, txtSenderName);
    }
    // Converts the numeric id of the first missing view into its package-qualified resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
