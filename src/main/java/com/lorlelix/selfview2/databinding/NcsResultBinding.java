/*
 * Wraps the ncs_result layout in an object with ten final child-view fields. Besides ordinary
 * buttons and text views, one field is an NcsResultGraph from the app's NCS package. The inflate
 * overloads both pass the inflated root to bind. bind finds each child by id in a fixed order and
 * returns a binding only when all ten exist; otherwise it throws, naming the first missing view.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.NCS.NcsResultGraph;
import com.lorlelix.selfview2.R;

public final class NcsResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnInterview;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final TextView myRank;

  @NonNull
  public final TextView rankTotalCount;

  @NonNull
  public final NcsResultGraph resultGraph;

  @NonNull
  public final TextView selectQuestionTitle;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtPercent;

  @NonNull
  public final TextView txtRankingDesc;

  /**
   * The constructor is private, so instances come only from bind, which passes views already found
   * under the same rootView.
   */
  private NcsResultBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backBtn,
      @NonNull Button btnInterview, @NonNull Button btnTry, @NonNull TextView myRank,
      @NonNull TextView rankTotalCount, @NonNull NcsResultGraph resultGraph,
      @NonNull TextView selectQuestionTitle, @NonNull TextView txtCount,
      @NonNull TextView txtPercent, @NonNull TextView txtRankingDesc) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnInterview = btnInterview;
    this.btnTry = btnTry;
    this.myRank = myRank;
    this.rankTotalCount = rankTotalCount;
    this.resultGraph = resultGraph;
    this.selectQuestionTitle = selectQuestionTitle;
    this.txtCount = txtCount;
    this.txtPercent = txtPercent;
    this.txtRankingDesc = txtRankingDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NcsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own view instead of the parent. The
    // parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.ncs_result, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcsResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, if btnTry is absent, back_btn and btnInterview
    // have been found, id is R.id.btnTry at the break, and the message names btnTry without
    // checking the rest.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnInterview;
      Button btnInterview = ViewBindings.findChildViewById(rootView, id);
      if (btnInterview == null) {
        break missingId;
      }

      id = R.id.btnTry;
      Button btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.my_rank;
      TextView myRank = ViewBindings.findChildViewById(rootView, id);
      if (myRank == null) {
        break missingId;
      }

      id = R.id.rank_total_count;
      TextView rankTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (rankTotalCount == null) {
        break missingId;
      }

      id = R.id.result_graph;
      // Each lookup result is cast to the local's declared type. If a view with this id is not an
      // NcsResultGraph, bind fails with ClassCastException rather than the missing-view exception.
      NcsResultGraph resultGraph = ViewBindings.findChildViewById(rootView, id);
      if (resultGraph == null) {
        break missingId;
      }

      id = R.id.select_question_title;
      TextView selectQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectQuestionTitle == null) {
        break missingId;
      }

      id = R.id.txtCount;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txtPercent;
      TextView txtPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtPercent == null) {
        break missingId;
      }

      id = R.id.txtRankingDesc;
      TextView txtRankingDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtRankingDesc == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout; any other root type fails
      // here even when every child was found.
      return new NcsResultBinding((LinearLayout) rootView, backBtn, btnInterview, btnTry, myRank,
          rankTotalCount, resultGraph, selectQuestionTitle, txtCount, txtPercent, txtRankingDesc);
    }
    // The exception text carries the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
