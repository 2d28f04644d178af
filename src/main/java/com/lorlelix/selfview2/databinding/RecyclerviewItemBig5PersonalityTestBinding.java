/*
 * Binds the recyclerview_item_big5_personality_test layout, rooted at a CardView, to typed fields:
 * a question text and its number, a RadioGroup, five RadioButtons and an underline view. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up each child ID in
 * order and builds the binding only if all nine are found. Otherwise it throws a
 * NullPointerException naming the first one missing. getRoot returns the CardView the binding was
 * built from.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class RecyclerviewItemBig5PersonalityTestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * radio1 to radio5 are looked up from the root on their own, not through radioGroup, so binding
   * does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioButton radio4;

  @NonNull
  public final RadioButton radio5;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtQuestionNumber;

  /**
   * Typed as plain View, so any view carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View viewUnderLine;

  /**
   * Private and called only from bind after all nine lookups have succeeded.
   */
  private RecyclerviewItemBig5PersonalityTestBinding(@NonNull CardView rootView,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioButton radio4, @NonNull RadioButton radio5, @NonNull RadioGroup radioGroup,
      @NonNull TextView txtQuestion, @NonNull TextView txtQuestionNumber,
      @NonNull View viewUnderLine) {
    this.rootView = rootView;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radioGroup = radioGroup;
    this.txtQuestion = txtQuestion;
    this.txtQuestionNumber = txtQuestionNumber;
    this.viewUnderLine = viewUnderLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the CardView gets no layout parameters from a parent and is not attached.
   */
  @NonNull
  public static RecyclerviewItemBig5PersonalityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewItemBig5PersonalityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout parameters for the CardView
    // without attaching it; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.recyclerview_item_big5_personality_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewItemBig5PersonalityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups follow field order, so if radio3 is missing the exception names radio3 even when
      // later views are missing too.
      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radio4;
      RadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
      if (radio4 == null) {
        break missingId;
      }

      id = R.id.radio5;
      RadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
      if (radio5 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtQuestionNumber;
      TextView txtQuestionNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestionNumber == null) {
        break missingId;
      }

      id = R.id.viewUnderLine;
      View viewUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderLine == null) {
        break missingId;
      }

      // The CardView cast comes after all lookups, so a root of another type holding every ID
      // fails with ClassCastException instead of the missing-view exception.
      return new RecyclerviewItemBig5PersonalityTestBinding((CardView) rootView, radio1, radio2,
          radio3, radio4, radio5, radioGroup, txtQuestion, txtQuestionNumber, viewUnderLine);
    }
    // Reached only through a break, with id set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
