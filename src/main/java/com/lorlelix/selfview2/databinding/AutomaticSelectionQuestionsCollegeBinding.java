/*
 * Binds the automatic_selection_questions_college layout, whose LinearLayout root holds a single
 * required button, btnInterestedCompany. Newly inflated views and existing views both go through
 * bind. bind checks for that one id and either returns a binding or throws naming it.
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

public final class AutomaticSelectionQuestionsCollegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInterestedCompany;

  private AutomaticSelectionQuestionsCollegeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInterestedCompany) {
    this.rootView = rootView;
    this.btnInterestedCompany = btnInterestedCompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutomaticSelectionQuestionsCollegeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutomaticSelectionQuestionsCollegeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent for its layout params but is not attached here. It joins
    // parent only through addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.automatic_selection_questions_college, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomaticSelectionQuestionsCollegeBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    // With one required view the labeled block has a single exit. When that lookup fails, id is
    // R.id.btnInterestedCompany, so the message below names that view.
    missingId: {
      id = R.id.btnInterestedCompany;
      Button btnInterestedCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnInterestedCompany == null) {
        break missingId;
      }

      return new AutomaticSelectionQuestionsCollegeBinding((LinearLayout) rootView,
          btnInterestedCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
