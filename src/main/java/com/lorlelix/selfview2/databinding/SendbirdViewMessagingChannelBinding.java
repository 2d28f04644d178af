/*
 * Wraps one inflated layout, a RelativeLayout holding a thumbnail ImageView, a LinearLayout named
 * top and five TextViews, so callers reach each child through a typed field instead of repeated
 * findViewById calls. Both inflate methods end in bind, and bind is the only caller of the private
 * constructor, so an instance exists only once all seven children have been found. If any child is
 * absent, bind throws rather than returning a binding with gaps, which is why every field can be
 * marked non-null.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class SendbirdViewMessagingChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtMemberCount;

  @NonNull
  public final TextView txtTopic;

  @NonNull
  public final TextView txtUnreadCount;

  /**
   * Stores the references exactly as bind found them; nothing is queried again later, so each
   * field stays tied to the one view tree passed to bind.
   */
  private SendbirdViewMessagingChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgThumbnail, @NonNull LinearLayout top, @NonNull TextView txtDate,
      @NonNull TextView txtDesc, @NonNull TextView txtMemberCount, @NonNull TextView txtTopic,
      @NonNull TextView txtUnreadCount) {
    this.rootView = rootView;
    this.imgThumbnail = imgThumbnail;
    this.top = top;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtMemberCount = txtMemberCount;
    this.txtTopic = txtTopic;
    this.txtUnreadCount = txtUnreadCount;
  }

  /**
   * Returns the same RelativeLayout that bind received, typed as RelativeLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root unattached, so placing getRoot() into a container is the caller's
   * job.
   */
  @NonNull
  public static SendbirdViewMessagingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdViewMessagingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false keeps it from
    // attaching; attaching is done below by hand so that bind always gets this layout's root.
    // attachToParent true with a null parent reaches parent.addView and fails there.
    View root = inflater.inflate(R.layout.sendbird_view_messaging_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdViewMessagingChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out of it with id still set to that view's id,
    // skipping the return; the code after the block is reached only that way.
    missingId: {
      id = R.id.img_thumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_member_count;
      TextView txtMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberCount == null) {
        break missingId;
      }

      id = R.id.txt_topic;
      TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      id = R.id.txt_unread_count;
      TextView txtUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; binding a view of another type
      // throws ClassCastException here, after every lookup has succeeded.
      return new SendbirdViewMessagingChannelBinding((RelativeLayout) rootView, imgThumbnail, top,
          txtDate, txtDesc, txtMemberCount, txtTopic, txtUnreadCount);
    }
    // getResourceName turns the numeric id into its full resource name, so with both txt_date and
    // txt_topic absent the message names txt_date, the first of the two to be checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
