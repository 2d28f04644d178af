/*
 * Binds the automatic_selection_questions_hs layout, a LinearLayout root holding the buttons
 * btnInterestedCompany and btnInterestedJob. The inflate overloads create the view tree, attach it
 * to a parent only on request, and pass it to bind. bind validates both ids in order before
 * building the binding.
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

public final class AutomaticSelectionQuestionsHsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInterestedCompany;

  @NonNull
  public final Button btnInterestedJob;

  private AutomaticSelectionQuestionsHsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInterestedCompany, @NonNull Button btnInterestedJob) {
    this.rootView = rootView;
    this.btnInterestedCompany = btnInterestedCompany;
    this.btnInterestedJob = btnInterestedJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutomaticSelectionQuestionsHsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutomaticSelectionQuestionsHsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate never attaches; the explicit addView below
    // handles that, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.automatic_selection_questions_hs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutomaticSelectionQuestionsHsBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      id = R.id.btnInterestedCompany;
      Button btnInterestedCompany = ViewBindings.findChildViewById(rootView, id);
      if (btnInterestedCompany == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps it pointing at the view being checked. For
      // example, if btnInterestedCompany is found but btnInterestedJob is not, the break leaves id
      // as R.id.btnInterestedJob and the error names it.
      id = R.id.btnInterestedJob;
      Button btnInterestedJob = ViewBindings.findChildViewById(rootView, id);
      if (btnInterestedJob == null) {
        break missingId;
      }

      return new AutomaticSelectionQuestionsHsBinding((LinearLayout) rootView,
          btnInterestedCompany, btnInterestedJob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
