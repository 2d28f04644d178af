/*
 * Binds the liveroomactivity layout, a RelativeLayout root whose eight children are three
 * ImageButtons, a Button, two LinearLayouts, a FrameLayout and a ListView. Either inflate overload
 * inflates the tree and passes it to bind; bind resolves the eight IDs one after another and
 * constructs the binding only if none is missing. Callers then reach the views through final
 * fields and the whole tree through getRoot.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class LiveroomactivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton changecam;

  @NonNull
  public final Button exitlive;

  @NonNull
  public final LinearLayout fragmentSubContainer;

  @NonNull
  public final ImageButton mutepublisher;

  @NonNull
  public final ImageButton nocampublisher;

  @NonNull
  public final FrameLayout publisherView;

  @NonNull
  public final LinearLayout subscriberView;

  @NonNull
  public final ListView subscriberlist;

  /**
   * Reached only from bind, after every argument has been found, so the public fields never hold
   * null.
   */
  private LiveroomactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton changecam, @NonNull Button exitlive,
      @NonNull LinearLayout fragmentSubContainer, @NonNull ImageButton mutepublisher,
      @NonNull ImageButton nocampublisher, @NonNull FrameLayout publisherView,
      @NonNull LinearLayout subscriberView, @NonNull ListView subscriberlist) {
    this.rootView = rootView;
    this.changecam = changecam;
    this.exitlive = exitlive;
    this.fragmentSubContainer = fragmentSubContainer;
    this.mutepublisher = mutepublisher;
    this.nocampublisher = nocampublisher;
    this.publisherView = publisherView;
    this.subscriberView = subscriberView;
    this.subscriberlist = subscriberlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveroomactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root receives no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveroomactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here because with attachToRoot true it would return the parent
    // instead of the layout root, and bind must receive the root; attaching is left to addView.
    View root = inflater.inflate(R.layout.liveroomactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveroomactivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    // The order of lookups decides which ID an error reports: with changecam and exitlive both
    // missing, only changecam is named, since the first break ends the search.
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

      id = R.id.fragment_sub_container;
      LinearLayout fragmentSubContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubContainer == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LiveroomactivityBinding((RelativeLayout) rootView, changecam, exitlive,
          fragmentSubContainer, mutepublisher, nocampublisher, publisherView, subscriberView,
          subscriberlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the ID's resource name, for example
    // one ending in id/subscriberlist when only that list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
