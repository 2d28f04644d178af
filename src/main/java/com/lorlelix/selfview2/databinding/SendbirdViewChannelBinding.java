/*
 * Holds typed references to the four views of a small layout whose root is a RelativeLayout: an
 * image, a container and two texts. The inflate overloads build the tree and pass its root to
 * bind. bind looks up each id in order and either throws naming the first one absent or returns an
 * immutable holder.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class SendbirdViewChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCurrentChannel;

  @NonNull
  public final RelativeLayout selectedContainer;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTopic;

  /**
   * Only bind calls this, after all four lookups succeeded, so every field is non-null.
   */
  private SendbirdViewChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCurrentChannel, @NonNull RelativeLayout selectedContainer,
      @NonNull TextView txtDesc, @NonNull TextView txtTopic) {
    this.rootView = rootView;
    this.imgCurrentChannel = imgCurrentChannel;
    this.selectedContainer = selectedContainer;
    this.txtDesc = txtDesc;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendbirdViewChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdViewChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind; parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.sendbird_view_channel, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; the root is added by hand after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdViewChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw after this block, so the return runs only when
    // all four views exist.
    missingId: {
      id = R.id.img_current_channel;
      ImageView imgCurrentChannel = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentChannel == null) {
        break missingId;
      }

      id = R.id.selected_container;
      RelativeLayout selectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedContainer == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_topic;
      TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new SendbirdViewChannelBinding((RelativeLayout) rootView, imgCurrentChannel,
          selectedContainer, txtDesc, txtTopic);
    }
    // Reports the id being looked up when the break happened, e.g. txt_desc if the image and
    // container were found but txt_desc was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
