/*
 * Holds typed references to the views of one screen layout whose root is a RelativeLayout. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up each required
 * id in a fixed order and throws at the first one absent, naming it; if all are found it hands
 * them to the private constructor. After that the object never changes, and getRoot returns the
 * top view.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class SendbirdMessagingActivityBinding implements ViewBinding {
  /**
   * The layout's top view; the container field below refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final Button btnMembers;

  @NonNull
  public final ImageButton btnSettings;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final RelativeLayout topBarContainer;

  @NonNull
  public final TextView txtChannelUrl;

  private SendbirdMessagingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull Button btnInvite, @NonNull Button btnMembers,
      @NonNull ImageButton btnSettings, @NonNull RelativeLayout container,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout settingsContainer,
      @NonNull RelativeLayout topBarContainer, @NonNull TextView txtChannelUrl) {
    // Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnInvite = btnInvite;
    this.btnMembers = btnMembers;
    this.btnSettings = btnSettings;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.settingsContainer = settingsContainer;
    this.topBarContainer = topBarContainer;
    this.txtChannelUrl = txtChannelUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendbirdMessagingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdMessagingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the inflater returns the layout's own root rather than the
    // parent; parent only supplies layout params for the root, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.sendbird_messaging_activity, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; adding after inflation
      // keeps bind working on the layout's root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdMessagingActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below; reaching the return inside
    // means all views were found.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.btn_members;
      Button btnMembers = ViewBindings.findChildViewById(rootView, id);
      if (btnMembers == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      // No id lookup here: container is the root view itself cast to RelativeLayout, so it and
      // getRoot() are the same object, and a root of another type fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.top_bar_container;
      RelativeLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.txt_channel_url;
      TextView txtChannelUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelUrl == null) {
        break missingId;
      }

      return new SendbirdMessagingActivityBinding((RelativeLayout) rootView, backBtn, btnInvite,
          btnMembers, btnSettings, container, fragmentContainer, settingsContainer,
          topBarContainer, txtChannelUrl);
    }
    // Turns the numeric id of the first missing view into its package-qualified resource name,
    // e.g. a missing fragment_container is reported by a name ending in id/fragment_container
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
