/*
 * Binds the automatic_selection_questions_chs layout, whose LinearLayout root holds three buttons,
 * each exposed as a final field. Callers either inflate a fresh copy, optionally adding it to a
 * parent, or call bind on a view that is already inflated. Both paths end in bind, which checks
 * the three ids in order and throws on the first one that is absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class AutomaticSelectionQuestionsChsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInterestedUniv;

  @NonNull
  public final Button btnSupportFamily;

  @NonNull
  public final Button btnSupportMajor;

  private AutomaticSelectionQuestionsChsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInterestedUniv, @NonNull Button btnSupportFamily,
      @NonNull Button btnSupportMajor) {
    this.rootView = rootView;
    this.btnInterestedUniv = btnInterestedUniv;
    this.btnSupportFamily = btnSupportFamily;
    this.btnSupportMajor = btnSupportMajor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutomaticSelectionQuestionsChsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached, so the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutomaticSelectionQuestionsChsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.automatic_selection_questions_chs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomaticSelectionQuestionsChsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code; only passing all
    // three checks reaches the return. For example, if btnSupportFamily is absent, id still holds
    // R.id.btnSupportFamily at the break. The message then names that view, and btnSupportMajor is
    // never looked up.
    missingId: {
      id = R.id.btnInterestedUniv;
      Button btnInterestedUniv = ViewBindings.findChildViewById(rootView, id);
      if (btnInterestedUniv == null) {
        break missingId;
      }

      id = R.id.btnSupportFamily;
      Button btnSupportFamily = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportFamily == null) {
        break missingId;
      }

      id = R.id.btnSupportMajor;
      Button btnSupportMajor = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportMajor == null) {
        break missingId;
      }

      return new AutomaticSelectionQuestionsChsBinding((LinearLayout) rootView, btnInterestedUniv,
          btnSupportFamily, btnSupportMajor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
