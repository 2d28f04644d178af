/*
 * Binds the automatic_selection_questions_hs2 layout, a LinearLayout root holding btnSearch and
 * edtSearch, to typed fields. Either inflate overload builds the views and then calls bind. bind
 * finds both ids under the root or throws a NullPointerException that names the first one missing.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class AutomaticSelectionQuestionsHs2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText edtSearch;

  private AutomaticSelectionQuestionsHs2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearch, @NonNull EditText edtSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutomaticSelectionQuestionsHs2Binding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutomaticSelectionQuestionsHs2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.automatic_selection_questions_hs2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomaticSelectionQuestionsHs2Binding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      // btnSearch is checked before edtSearch, so if both are missing only R.id.btnSearch is
      // reported.
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the root to be a LinearLayout.
      return new AutomaticSelectionQuestionsHs2Binding((LinearLayout) rootView, btnSearch,
          edtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
