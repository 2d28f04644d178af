/*
 * Binds the automatic_selection_questions_college2 layout, a LinearLayout root with a search
 * Button and a search EditText, to typed fields. inflate creates the views and passes them to
 * bind. bind resolves btnSearch and then edtSearch, and only after both are found does it build
 * the binding.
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

public final class AutomaticSelectionQuestionsCollege2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText edtSearch;

  private AutomaticSelectionQuestionsCollege2Binding(@NonNull LinearLayout rootView,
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
  public static AutomaticSelectionQuestionsCollege2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutomaticSelectionQuestionsCollege2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params can be resolved. Attachment happens
    // below, only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.automatic_selection_questions_college2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomaticSelectionQuestionsCollege2Binding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new AutomaticSelectionQuestionsCollege2Binding((LinearLayout) rootView, btnSearch,
          edtSearch);
    }
    // getResourceName turns the saved int id into a readable resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
