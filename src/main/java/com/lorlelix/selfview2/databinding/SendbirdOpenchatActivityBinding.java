/*
 * Holds typed references to the views of a second screen layout, whose root is also a
 * RelativeLayout and whose buttons include btnLeave. Either inflate overload builds the tree and
 * passes its root to bind. bind looks up each id in a fixed order, throws naming the first one
 * absent, and otherwise builds an immutable holder whose getRoot returns the top view.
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

public final class SendbirdOpenchatActivityBinding implements ViewBinding {
  /**
   * The layout's top view; container below is the same object under a second name.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnLeave;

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

  private SendbirdOpenchatActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backBtn, @NonNull Button btnLeave, @NonNull Button btnMembers,
      @NonNull ImageButton btnSettings, @NonNull RelativeLayout container,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout settingsContainer,
      @NonNull RelativeLayout topBarContainer, @NonNull TextView txtChannelUrl) {
    // Reached only from bind after every lookup succeeded, so none of these fields can be null.
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnLeave = btnLeave;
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
  public static SendbirdOpenchatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendbirdOpenchatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root itself, which bind needs; parent
    // is consulted only for the root's layout params.
    View root = inflater.inflate(R.layout.sendbird_openchat_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendbirdOpenchatActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Each null result breaks out to the error path after the block; falling through to the return
    // means nothing was missing.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_leave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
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

      // container is not looked up by id: it is the root cast to RelativeLayout, so a layout with
      // a different root type throws ClassCastException here.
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

      return new SendbirdOpenchatActivityBinding((RelativeLayout) rootView, backBtn, btnLeave,
          btnMembers, btnSettings, container, fragmentContainer, settingsContainer,
          topBarContainer, txtChannelUrl);
    }
    // getResourceName maps the last assigned id to its qualified name; e.g. if btn_members is
    // absent, back_btn and btn_leave were found, id holds btn_members, and that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
