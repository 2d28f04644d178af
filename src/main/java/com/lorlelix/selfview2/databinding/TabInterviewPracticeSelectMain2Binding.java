/*
 * Binds the tab_interview_practice_select_main2 layout: a LinearLayout root holding two image
 * buttons, a grid, a title bar and a title text. inflate creates the tree and hands it to bind.
 * bind resolves each child by ID in declaration order and builds the binding only if every one is
 * present. Otherwise it throws with the resource name of the first absent ID. linearRoot and
 * getRoot return the same LinearLayout.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class TabInterviewPracticeSelectMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnQRScan;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final GridView gridCategory;

  /**
   * Not looked up by ID; bind fills it with the root view itself.
   */
  @NonNull
  public final LinearLayout linearRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  private TabInterviewPracticeSelectMain2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnQRScan, @NonNull ImageButton btnSearch,
      @NonNull GridView gridCategory, @NonNull LinearLayout linearRoot,
      @NonNull RelativeLayout rlTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnQRScan = btnQRScan;
    this.btnSearch = btnSearch;
    this.gridCategory = gridCategory;
    this.linearRoot = linearRoot;
    this.rlTitle = rlTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInterviewPracticeSelectMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: there is no parent, so the inflated root is not attached and gets no
    // layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInterviewPracticeSelectMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does that, so a null parent
    // together with attachToParent true fails there.
    View root = inflater.inflate(R.layout.tab_interview_practice_select_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInterviewPracticeSelectMain2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out to the throw
    // below and skips the constructor.
    missingId: {
      id = R.id.btnQRScan;
      // ViewBindings.findChildViewById searches the root's descendants rather than the root
      // itself, and returns null when no view has the ID.
      ImageButton btnQRScan = ViewBindings.findChildViewById(rootView, id);
      if (btnQRScan == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.gridCategory;
      GridView gridCategory = ViewBindings.findChildViewById(rootView, id);
      if (gridCategory == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this step cannot break out; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout linearRoot = (LinearLayout) rootView;

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TabInterviewPracticeSelectMain2Binding((LinearLayout) rootView, btnQRScan,
          btnSearch, gridCategory, linearRoot, rlTitle, title);
    }
    // id holds the last value assigned before the break. For example, it is R.id.gridCategory when
    // the grid is absent, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
