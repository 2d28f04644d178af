/*
 * Wraps one row of the ipshin_recyclerview_item_big5_personality_test layout: a CardView root
 * whose thirteen required children include a ConstraintLayout, five RadioButtons, their
 * RadioGroup, two TextViews and four plain Views. Either inflate overload builds the tree and
 * hands the root to bind. bind resolves each child by ID in the order of the fields, stopping at
 * the first miss and throwing NullPointerException with that resource name. Otherwise the private
 * constructor stores every reference, and the binding never changes after that.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinRecyclerviewItemBig5PersonalityTestBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CardView; it is never looked up by ID.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constLayoutMain;

  /**
   * lineBottom, lineTop, viewDivder and viewUnderLine are plain Views, so any widget class with
   * these IDs satisfies the lookup.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  /**
   * radio1 to radio5 are each looked up from the root on their own; bind does not check that they
   * are children of radioGroup.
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

  @NonNull
  public final View viewDivder;

  @NonNull
  public final View viewUnderLine;

  /**
   * Called only from bind once all thirteen lookups have succeeded. The argument order there must
   * match this parameter order; the four View and two TextView parameters could be swapped without
   * a compile error.
   */
  private IpshinRecyclerviewItemBig5PersonalityTestBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constLayoutMain, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull RadioButton radio4, @NonNull RadioButton radio5, @NonNull RadioGroup radioGroup,
      @NonNull TextView txtQuestion, @NonNull TextView txtQuestionNumber, @NonNull View viewDivder,
      @NonNull View viewUnderLine) {
    this.rootView = rootView;
    this.constLayoutMain = constLayoutMain;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radio4 = radio4;
    this.radio5 = radio5;
    this.radioGroup = radioGroup;
    this.txtQuestion = txtQuestion;
    this.txtQuestionNumber = txtQuestionNumber;
    this.viewDivder = viewDivder;
    this.viewUnderLine = viewUnderLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinRecyclerviewItemBig5PersonalityTestBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the root's layout params are not built for any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinRecyclerviewItemBig5PersonalityTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.ipshin_recyclerview_item_big5_personality_test, parent, false);
    // A null parent with attachToParent true makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinRecyclerviewItemBig5PersonalityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id holding the ID just tried. For example, if radio3 is
    // absent, radio4 and the later views are never searched, and the message names R.id.radio3.
    missingId: {
      id = R.id.constLayoutMain;
      ConstraintLayout constLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (constLayoutMain == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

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

      id = R.id.viewDivder;
      View viewDivder = ViewBindings.findChildViewById(rootView, id);
      if (viewDivder == null) {
        break missingId;
      }

      id = R.id.viewUnderLine;
      View viewUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderLine == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, and only after every child
      // lookup has passed.
      return new IpshinRecyclerviewItemBig5PersonalityTestBinding((CardView) rootView,
          constLayoutMain, lineBottom, lineTop, radio1, radio2, radio3, radio4, radio5, radioGroup,
          txtQuestion, txtQuestionNumber, viewDivder, viewUnderLine);
    }
    // Reached only through a break, and getResourceName turns the int ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
