/*
 * Binds the publisher control layout: a RelativeLayout root holding an endCall Button,
 * mutePublisher and swapCamera ImageButtons and a publisherWidget RelativeLayout. The
 * layoutPubFragment field is the root itself. Inflate always ends in bind, which searches for the
 * four children by ID and builds the binding only when all are found. Otherwise it throws with the
 * name of the first one missing.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class LayoutFragmentPubControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button endCall;

  /**
   * Same object as rootView; bind casts the root instead of searching for a child with this ID.
   */
  @NonNull
  public final RelativeLayout layoutPubFragment;

  @NonNull
  public final ImageButton mutePublisher;

  @NonNull
  public final RelativeLayout publisherWidget;

  @NonNull
  public final ImageButton swapCamera;

  private LayoutFragmentPubControlBinding(@NonNull RelativeLayout rootView,
      @NonNull Button endCall, @NonNull RelativeLayout layoutPubFragment,
      @NonNull ImageButton mutePublisher, @NonNull RelativeLayout publisherWidget,
      @NonNull ImageButton swapCamera) {
    this.rootView = rootView;
    this.endCall = endCall;
    this.layoutPubFragment = layoutPubFragment;
    this.mutePublisher = mutePublisher;
    this.publisherWidget = publisherWidget;
    this.swapCamera = swapCamera;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentPubControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentPubControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout parameters here; when attachToParent is true the view is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_fragment_pub_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentPubControlBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups go endCall, mutePublisher, publisherWidget, swapCamera, so if the last two are both
    // absent only publisherWidget is reported.
    missingId: {
      id = R.id.endCall;
      Button endCall = ViewBindings.findChildViewById(rootView, id);
      if (endCall == null) {
        break missingId;
      }

      // This step leaves id untouched, so it is never the reported missing view; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout layoutPubFragment = (RelativeLayout) rootView;

      id = R.id.mutePublisher;
      ImageButton mutePublisher = ViewBindings.findChildViewById(rootView, id);
      if (mutePublisher == null) {
        break missingId;
      }

      id = R.id.publisherWidget;
      RelativeLayout publisherWidget = ViewBindings.findChildViewById(rootView, id);
      if (publisherWidget == null) {
        break missingId;
      }

      id = R.id.swapCamera;
      ImageButton swapCamera = ViewBindings.findChildViewById(rootView, id);
      if (swapCamera == null) {
        break missingId;
      }

      // rootView fills both the private root and layoutPubFragment, so the two always refer to one
      // view.
      return new LayoutFragmentPubControlBinding((RelativeLayout) rootView, endCall,
          layoutPubFragment, mutePublisher, publisherWidget, swapCamera);
    }
    // The message carries the resource name of the failed ID, e.g.
    // "com.lorlelix.selfview2:id/swapCamera".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
