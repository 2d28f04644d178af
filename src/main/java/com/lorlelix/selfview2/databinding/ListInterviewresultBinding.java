/*
 * Wraps an inflated list_interviewresult layout in an object whose fields point straight at its 17
 * required child views, so callers need no repeated lookups by ID. Either inflate overload creates
 * the view tree and passes its root to bind, or a caller hands bind a root it already has. bind
 * resolves every child in a fixed order and only then builds the instance through the private
 * constructor. The object holds no state beyond these final references, and getRoot returns the
 * LinearLayout that bind was given.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lorlelix.selfview2.R;

/**
 * Instances exist only after bind has found every view, so none of the public fields is null. Each
 * field is fixed for the life of the object, and all of them refer to views inside the same root.
 */
public final class ListInterviewresultBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot. bind casts the given view to
   * LinearLayout, so a layout with a different root type fails there with a ClassCastException and
   * never reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final LinearLayout linearNodata;

  @NonNull
  public final LinearLayout linearScore;

  @NonNull
  public final ListView listInterviewResult;

  @NonNull
  public final RoundCornerProgressBar pbVoiceScore;

  @NonNull
  public final RoundCornerProgressBar pbVoiceScoreScore;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtMaxVoiceRank;

  @NonNull
  public final TextView txtMaxVoiceScore;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVoiceRank;

  @NonNull
  public final TextView txtVoiceRankDesc;

  @NonNull
  public final TextView txtVoiceScore;

  @NonNull
  public final TextView txtVoiceScoreDesc;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null. The constructor just stores each argument in the field of the same name.
   */
  private ListInterviewresultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull Button btnRefresh, @NonNull LinearLayout linearNodata,
      @NonNull LinearLayout linearScore, @NonNull ListView listInterviewResult,
      @NonNull RoundCornerProgressBar pbVoiceScore,
      @NonNull RoundCornerProgressBar pbVoiceScoreScore,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtEmpty,
      @NonNull TextView txtMaxVoiceRank, @NonNull TextView txtMaxVoiceScore,
      @NonNull TextView txtTitle, @NonNull TextView txtVoiceRank, @NonNull TextView txtVoiceRankDesc,
      @NonNull TextView txtVoiceScore, @NonNull TextView txtVoiceScoreDesc) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnRefresh = btnRefresh;
    this.linearNodata = linearNodata;
    this.linearScore = linearScore;
    this.listInterviewResult = listInterviewResult;
    this.pbVoiceScore = pbVoiceScore;
    this.pbVoiceScoreScore = pbVoiceScoreScore;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtEmpty = txtEmpty;
    this.txtMaxVoiceRank = txtMaxVoiceRank;
    this.txtMaxVoiceScore = txtMaxVoiceScore;
    this.txtTitle = txtTitle;
    this.txtVoiceRank = txtVoiceRank;
    this.txtVoiceRankDesc = txtVoiceRankDesc;
    this.txtVoiceScore = txtVoiceScore;
    this.txtVoiceScoreDesc = txtVoiceScoreDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInterviewresultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListInterviewresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. A non-null parent still supplies
    // the root's layout params, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.list_interviewresult, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound the same way whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ListInterviewresultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its resource ID in id before searching, so when a view is absent and the
    // block is left by break, id still names that view. The views are checked in this order, so if
    // several are absent the first one here is reported. For example, with both txtEmpty and
    // txtTitle gone, the error names txtEmpty.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.linearNodata;
      LinearLayout linearNodata = ViewBindings.findChildViewById(rootView, id);
      if (linearNodata == null) {
        break missingId;
      }

      id = R.id.linearScore;
      LinearLayout linearScore = ViewBindings.findChildViewById(rootView, id);
      if (linearScore == null) {
        break missingId;
      }

      id = R.id.listInterviewResult;
      ListView listInterviewResult = ViewBindings.findChildViewById(rootView, id);
      if (listInterviewResult == null) {
        break missingId;
      }

      id = R.id.pbVoiceScore;
      RoundCornerProgressBar pbVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (pbVoiceScore == null) {
        break missingId;
      }

      id = R.id.pbVoiceScoreScore;
      RoundCornerProgressBar pbVoiceScoreScore = ViewBindings.findChildViewById(rootView, id);
      if (pbVoiceScoreScore == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.txtMaxVoiceRank;
      TextView txtMaxVoiceRank = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxVoiceRank == null) {
        break missingId;
      }

      id = R.id.txtMaxVoiceScore;
      TextView txtMaxVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxVoiceScore == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVoiceRank;
      TextView txtVoiceRank = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceRank == null) {
        break missingId;
      }

      id = R.id.txtVoiceRankDesc;
      TextView txtVoiceRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceRankDesc == null) {
        break missingId;
      }

      id = R.id.txtVoiceScore;
      TextView txtVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceScore == null) {
        break missingId;
      }

      id = R.id.txtVoiceScoreDesc;
      TextView txtVoiceScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceScoreDesc == null) {
        break missingId;
      }

      // Reached only when all 17 lookups found a view. The cast assumes the layout root is a
      // LinearLayout.
      return new ListInterviewresultBinding((LinearLayout) rootView, RelativeLayout1, backBtn,
          btnRefresh, linearNodata, linearScore, listInterviewResult, pbVoiceScore,
          pbVoiceScoreScore, swipeRefreshLayout, txtEmpty, txtMaxVoiceRank, txtMaxVoiceScore,
          txtTitle, txtVoiceRank, txtVoiceRankDesc, txtVoiceScore, txtVoiceScoreDesc);
    }
    // Reached only through a break. The ID becomes its resource name, for example
    // "com.lorlelix.selfview2:id/txtEmpty", so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
