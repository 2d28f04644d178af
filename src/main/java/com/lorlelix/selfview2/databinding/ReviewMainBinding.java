/*
 * Wraps the review_main layout, exposing its LinearLayout root, a RelativeLayout, an ImageButton
 * under back_btn and two Buttons held in search and write. inflate builds the tree from the layout
 * resource and passes the root to bind. bind resolves the four children by ID in the order
 * RelativeLayout1, back_btn, search, write. It constructs the binding only when all four are
 * present, and otherwise throws NullPointerException for the first one absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ReviewMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button search;

  @NonNull
  public final Button write;

  /**
   * The parameter order follows the single call in bind. A new view needs a field, a parameter and
   * a lookup added together.
   */
  private ReviewMainBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn, @NonNull Button search,
      @NonNull Button write) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.search = search;
    this.write = write;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; adding it to parent is left
    // to the attachToParent check.
    View root = inflater.inflate(R.layout.review_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // If both search and write are absent, only search is reported: the break happens at the first
    // null, and id is not updated after it.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.search;
      Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.write;
      Button write = ViewBindings.findChildViewById(rootView, id);
      if (write == null) {
        break missingId;
      }

      // Every child is non-null here; the root is cast to LinearLayout only at this step, so a
      // root of another type throws ClassCastException.
      return new ReviewMainBinding((LinearLayout) rootView, RelativeLayout1, backBtn, search,
          write);
    }
    // Example: with write absent, id is R.id.write at the break, and the message ends with
    // id/write.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
