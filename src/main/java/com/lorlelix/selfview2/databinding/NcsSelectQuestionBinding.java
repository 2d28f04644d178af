/*
 * Wraps the ncs_select_question layout: a LinearLayout root holding back and next image buttons,
 * an ExpandableListView and two text views, each exposed as a final field. The inflate overloads
 * delegate to bind. bind checks the five ids in order and throws on the first one it cannot find.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class NcsSelectQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final ExpandableListView questList;

  @NonNull
  public final TextView selectQuestCountText;

  @NonNull
  public final TextView selectQuestionTitle;

  /**
   * The constructor is private, so every instance comes from bind, which has already confirmed
   * that all five views exist.
   */
  private NcsSelectQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull ImageButton nextBtn, @NonNull ExpandableListView questList,
      @NonNull TextView selectQuestCountText, @NonNull TextView selectQuestionTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.nextBtn = nextBtn;
    this.questList = questList;
    this.selectQuestCountText = selectQuestCountText;
    this.selectQuestionTitle = selectQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcsSelectQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcsSelectQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument returns the layout root rather than the parent; the separate addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.ncs_select_question, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcsSelectQuestionBinding bind(@NonNull View rootView) {
    int id;
    // For example, with quest_list absent, backBtn and nextBtn are found, the break leaves id at
    // R.id.quest_list, and the two text-view ids are never searched.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.quest_list;
      ExpandableListView questList = ViewBindings.findChildViewById(rootView, id);
      if (questList == null) {
        break missingId;
      }

      id = R.id.select_quest_count_text;
      TextView selectQuestCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestCountText == null) {
        break missingId;
      }

      id = R.id.select_question_title;
      TextView selectQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTitle == null) {
        break missingId;
      }

      // Casting rootView means bind only accepts trees whose root is a LinearLayout.
      return new NcsSelectQuestionBinding((LinearLayout) rootView, backBtn, nextBtn, questList,
          selectQuestCountText, selectQuestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
