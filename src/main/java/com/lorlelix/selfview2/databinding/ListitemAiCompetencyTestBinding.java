/*
 * Wraps the listitem_ai_competency_test layout, whose root is a CardView. inflate builds the tree,
 * and bind finds two buttons and two texts by id and stores them. The root is stored twice,
 * privately for getRoot and publicly as rootView, and both refer to the same object.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.listitem_ai_competency_test. bind returns an instance only after
 * every lookup has succeeded, so no field is ever null.
 */
public final class ListitemAiCompetencyTestBinding implements ViewBinding {
  /**
   * Holds the root for getRoot. The trailing underscore keeps it apart from the public rootView
   * field, which refers to the same CardView.
   */
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnStartNew;

  /**
   * The root CardView itself, not a child: bind fills it by casting its argument, with no lookup.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtTitle;

  private ListitemAiCompetencyTestBinding(@NonNull CardView rootView_, @NonNull Button btnStart,
      @NonNull Button btnStartNew, @NonNull CardView rootView, @NonNull TextView txtCount,
      @NonNull TextView txtTitle) {
    this.rootView_ = rootView_;
    this.btnStart = btnStart;
    this.btnStartNew = btnStartNew;
    this.rootView = rootView;
    this.txtCount = txtCount;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ListitemAiCompetencyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAiCompetencyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.listitem_ai_competency_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAiCompetencyTestBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      // Example: a layout lacking both btnStartNew and txtCount reports btnStartNew.
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btnStartNew;
      Button btnStartNew = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNew == null) {
        break missingId;
      }

      // The root is not searched for, only cast, and id is not changed. A miss after this point
      // therefore still reports the right view.
      CardView rootViewRoot = (CardView) rootView;

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Both CardView arguments are the same rootView, cast twice.
      return new ListitemAiCompetencyTestBinding((CardView) rootView, btnStart, btnStartNew,
          rootViewRoot, txtCount, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
