/*
 * Wraps the dlg_retry_question_select layout, exposing two Buttons and a ListView under a
 * LinearLayout root. inflate hands the tree to bind, which looks up the three ids in order and
 * throws for the first one that is absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgRetryQuestionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dlgCancel;

  @NonNull
  public final Button dlgOk;

  /**
   * No adapter is set here, so the list shows no rows until the caller supplies one.
   */
  @NonNull
  public final ListView list;

  private DlgRetryQuestionSelectBinding(@NonNull LinearLayout rootView, @NonNull Button dlgCancel,
      @NonNull Button dlgOk, @NonNull ListView list) {
    this.rootView = rootView;
    this.dlgCancel = dlgCancel;
    this.dlgOk = dlgOk;
    this.list = list;
  }

  /**
   * Same root every call; the two buttons and the list are inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached.
   */
  @NonNull
  public static DlgRetryQuestionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRetryQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here, so bind gets this layout's root and not the parent.
    View root = inflater.inflate(R.layout.dlg_retry_question_select, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRetryQuestionSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If dlg_ok is missing, dlg_cancel is found first, id is left on dlg_ok, and list is never
    // searched.
    missingId: {
      id = R.id.dlg_cancel;
      Button dlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (dlgCancel == null) {
        break missingId;
      }

      id = R.id.dlg_ok;
      Button dlgOk = ViewBindings.findChildViewById(rootView, id);
      if (dlgOk == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DlgRetryQuestionSelectBinding((LinearLayout) rootView, dlgCancel, dlgOk, list);
    }
    // The failed id is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
