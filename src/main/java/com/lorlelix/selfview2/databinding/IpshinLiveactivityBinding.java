/*
 * Binds the ipshin_liveactivity layout, a CoordinatorLayout holding camera and mute ImageButtons,
 * a publisher FrameLayout, subscriber containers and a ListView, chat controls and a new-message
 * TextView. inflate builds the tree and passes it to bind. bind resolves twelve children by id in
 * order and reuses the root for a thirteenth field. An instance is created only when every lookup
 * succeeds, so a returned binding never has a null field. Because it holds references to live
 * views, the binding stays valid only as long as that tree is the one on screen.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinLiveactivityBinding implements ViewBinding {
  /**
   * The same object as layoutRoot; getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton changecam;

  @NonNull
  public final Button exitlive;

  @NonNull
  public final LinearLayout fragmentSubContainer;

  @NonNull
  public final ImageButton imgBtnChat;

  @NonNull
  public final ImageView imgNotifyNewMsg;

  /**
   * Not looked up by id but taken from the root itself, so layoutRoot == getRoot() always holds
   * and no lookup can fail for it.
   */
  @NonNull
  public final CoordinatorLayout layoutRoot;

  @NonNull
  public final ImageButton mutepublisher;

  @NonNull
  public final ImageButton nocampublisher;

  @NonNull
  public final FrameLayout publisherView;

  @NonNull
  public final Button showSubscriberlist;

  @NonNull
  public final LinearLayout subscriberView;

  /**
   * A ListView; its adapter and rows are supplied elsewhere.
   */
  @NonNull
  public final ListView subscriberlist;

  @NonNull
  public final TextView txtNewMsg;

  private IpshinLiveactivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton changecam, @NonNull Button exitlive,
      @NonNull LinearLayout fragmentSubContainer, @NonNull ImageButton imgBtnChat,
      @NonNull ImageView imgNotifyNewMsg, @NonNull CoordinatorLayout layoutRoot,
      @NonNull ImageButton mutepublisher, @NonNull ImageButton nocampublisher,
      @NonNull FrameLayout publisherView, @NonNull Button showSubscriberlist,
      @NonNull LinearLayout subscriberView, @NonNull ListView subscriberlist,
      @NonNull TextView txtNewMsg) {
    this.rootView = rootView;
    this.changecam = changecam;
    this.exitlive = exitlive;
    this.fragmentSubContainer = fragmentSubContainer;
    this.imgBtnChat = imgBtnChat;
    this.imgNotifyNewMsg = imgNotifyNewMsg;
    this.layoutRoot = layoutRoot;
    this.mutepublisher = mutepublisher;
    this.nocampublisher = nocampublisher;
    this.publisherView = publisherView;
    this.showSubscriberlist = showSubscriberlist;
    this.subscriberView = subscriberView;
    this.subscriberlist = subscriberlist;
    this.txtNewMsg = txtNewMsg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinLiveactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, the usual form for an activity that
    // then passes getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinLiveactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's own root; with attachToParent
    // true the parent is attached below and must then be non-null.
    View root = inflater.inflate(R.layout.ipshin_liveactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinLiveactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order; a miss at any point breaks out with id set to that view, and
    // later views are not searched.
    missingId: {
      id = R.id.changecam;
      ImageButton changecam = ViewBindings.findChildViewById(rootView, id);
      if (changecam == null) {
        break missingId;
      }

      id = R.id.exitlive;
      Button exitlive = ViewBindings.findChildViewById(rootView, id);
      if (exitlive == null) {
        break missingId;
      }

      // The view id is fragment_sub_container, but the field is named fragmentSubContainer; a
      // search of the layout for either name must account for both.
      id = R.id.fragment_sub_container;
      LinearLayout fragmentSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubContainer == null) {
        break missingId;
      }

      id = R.id.imgBtnChat;
      ImageButton imgBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnChat == null) {
        break missingId;
      }

      id = R.id.imgNotifyNewMsg;
      ImageView imgNotifyNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifyNewMsg == null) {
        break missingId;
      }

      // id is not updated here because no lookup happens, so a miss among later views still
      // reports the correct name.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.mutepublisher;
      ImageButton mutepublisher = ViewBindings.findChildViewById(rootView, id);
      if (mutepublisher == null) {
        break missingId;
      }

      id = R.id.nocampublisher;
      ImageButton nocampublisher = ViewBindings.findChildViewById(rootView, id);
      if (nocampublisher == null) {
        break missingId;
      }

      id = R.id.publisherView;
      FrameLayout publisherView = ViewBindings.findChildViewById(rootView, id);
      if (publisherView == null) {
        break missingId;
      }

      id = R.id.showSubscriberlist;
      Button showSubscriberlist = ViewBindings.findChildViewById(rootView, id);
      if (showSubscriberlist == null) {
        break missingId;
      }

      id = R.id.subscriberView;
      LinearLayout subscriberView = ViewBindings.findChildViewById(rootView, id);
      if (subscriberView == null) {
        break missingId;
      }

      id = R.id.subscriberlist;
      ListView subscriberlist = ViewBindings.findChildViewById(rootView, id);
      if (subscriberlist == null) {
        break missingId;
      }

      id = R.id.txtNewMsg;
      TextView txtNewMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNewMsg == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail once the one at layoutRoot succeeded; if the
      // root is not a CoordinatorLayout, that earlier cast throws first.
      return new IpshinLiveactivityBinding((CoordinatorLayout) rootView, changecam, exitlive,
          fragmentSubContainer, imgBtnChat, imgNotifyNewMsg, layoutRoot, mutepublisher,
          nocampublisher, publisherView, showSubscriberlist, subscriberView, subscriberlist,
          txtNewMsg);
    }
    // id holds the first view not found, e.g. com.lorlelix.selfview2:id/txtNewMsg in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
