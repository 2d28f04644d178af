/*
 * Binds the AI competency test preparation layout to typed fields: a back button, a RecyclerView
 * list and a title text under a LinearLayout root. Both inflate overloads build the tree from the
 * layout resource and hand it to bind, which looks up each child by id in a fixed order and stops
 * at the first one absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.activity_ai_competency_test_preparation. bind returns an instance
 * only after every lookup has succeeded, so no field is ever null.
 */
public final class ActivityAiCompetencyTestPreparationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RecyclerView listAiCompetencyTest;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that instances only come from bind.
   */
  private ActivityAiCompetencyTestPreparationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backBtn, @NonNull RecyclerView listAiCompetencyTest,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.listAiCompetencyTest = listAiCompetencyTest;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCompetencyTestPreparationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCompetencyTestPreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false lets the inflater build layout params from parent without
    // adding the view; adding happens next, by hand. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_ai_competency_test_preparation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCompetencyTestPreparationBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches below rootView, so the root view itself is never matched.
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.listAiCompetencyTest;
      RecyclerView listAiCompetencyTest = ViewBindings.findChildViewById(rootView, id);
      if (listAiCompetencyTest == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAiCompetencyTestPreparationBinding((LinearLayout) rootView, backBtn,
          listAiCompetencyTest, txtTitle);
    }
    // Example: if listAiCompetencyTest and txtTitle are both absent, the message names
    // listAiCompetencyTest, as it is checked first, in the form
    // com.lorlelix.selfview2:id/listAiCompetencyTest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
