/*
 * Wraps the dlg_rating_result layout, giving typed access to its root LinearLayout and seven
 * TextView fields. The binding sets no text on them, so callers fill the views through these
 * fields. Inflation leads into bind, which checks each id in order and either constructs the
 * binding or throws, naming the first id it could not find.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgRatingResultBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout; exposed only by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBadCount;

  @NonNull
  public final TextView txtBadRatio;

  @NonNull
  public final TextView txtGood;

  @NonNull
  public final TextView txtGoodCount;

  @NonNull
  public final TextView txtGoodRatio;

  @NonNull
  public final TextView txtNormal;

  @NonNull
  public final TextView txtTotalCount;

  /**
   * Only bind calls this, after confirming that all seven views exist.
   */
  private DlgRatingResultBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBadCount,
      @NonNull TextView txtBadRatio, @NonNull TextView txtGood, @NonNull TextView txtGoodCount,
      @NonNull TextView txtGoodRatio, @NonNull TextView txtNormal,
      @NonNull TextView txtTotalCount) {
    this.rootView = rootView;
    this.txtBadCount = txtBadCount;
    this.txtBadRatio = txtBadRatio;
    this.txtGood = txtGood;
    this.txtGoodCount = txtGoodCount;
    this.txtGoodRatio = txtGoodRatio;
    this.txtNormal = txtNormal;
    this.txtTotalCount = txtTotalCount;
  }

  /**
   * Returns the same root each time; all seven TextView fields live inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached and without parent layout params.
   */
  @NonNull
  public static DlgRatingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRatingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the returned View is the layout's own root and bind
    // receives it rather than a parent.
    View root = inflater.inflate(R.layout.dlg_rating_result, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRatingResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If txtGood is missing, txtBadCount and txtBadRatio are found, id is left as the txtGood id,
    // and the four later lookups never run.
    missingId: {
      id = R.id.txtBadCount;
      TextView txtBadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBadCount == null) {
        break missingId;
      }

      id = R.id.txtBadRatio;
      TextView txtBadRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtBadRatio == null) {
        break missingId;
      }

      id = R.id.txtGood;
      TextView txtGood = ViewBindings.findChildViewById(rootView, id);
      if (txtGood == null) {
        break missingId;
      }

      id = R.id.txtGoodCount;
      TextView txtGoodCount = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodCount == null) {
        break missingId;
      }

      id = R.id.txtGoodRatio;
      TextView txtGoodRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodRatio == null) {
        break missingId;
      }

      id = R.id.txtNormal;
      TextView txtNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtNormal == null) {
        break missingId;
      }

      id = R.id.txtTotalCount;
      TextView txtTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DlgRatingResultBinding((LinearLayout) rootView, txtBadCount, txtBadRatio, txtGood,
          txtGoodCount, txtGoodRatio, txtNormal, txtTotalCount);
    }
    // Resolves the failed id to its package:id/entry resource name so the exception message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
