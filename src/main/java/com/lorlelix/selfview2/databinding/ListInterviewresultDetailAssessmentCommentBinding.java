/*
 * Binds the list_interviewresult_detail_assessment_comment layout to an object holding its 11
 * required child views: RelativeLayout1, backBtn, the listComment ListView, the edtMsg EditText,
 * the btnSend and btnRecording buttons, and the txtGoodCount, txtGoodRatio, txtBadCount,
 * txtBadRatio and txtTotalCount TextViews. A caller gets an instance from an inflate overload,
 * which creates the tree from the layout resource and passes it to bind, or calls bind directly on
 * an existing root. bind checks every view in a fixed order and only then calls the private
 * constructor. The class keeps no other state and sets no text or listeners itself.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Each public field is final and set once from bind's results, so an instance always points at the
 * same view objects inside the tree that getRoot returns.
 */
public final class ListInterviewresultDetailAssessmentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnRecording;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edtMsg;

  @NonNull
  public final ListView listComment;

  @NonNull
  public final TextView txtBadCount;

  @NonNull
  public final TextView txtBadRatio;

  @NonNull
  public final TextView txtGoodCount;

  @NonNull
  public final TextView txtGoodRatio;

  @NonNull
  public final TextView txtTotalCount;

  /**
   * Private. The argument order here must match the call in bind, because several parameters share
   * a type (Button, TextView), and a swapped pair would compile but bind the wrong views.
   */
  private ListInterviewresultDetailAssessmentCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull Button btnRecording, @NonNull Button btnSend, @NonNull EditText edtMsg,
      @NonNull ListView listComment, @NonNull TextView txtBadCount, @NonNull TextView txtBadRatio,
      @NonNull TextView txtGoodCount, @NonNull TextView txtGoodRatio, @NonNull TextView txtTotalCount) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnRecording = btnRecording;
    this.btnSend = btnSend;
    this.edtMsg = edtMsg;
    this.listComment = listComment;
    this.txtBadCount = txtBadCount;
    this.txtBadRatio = txtBadRatio;
    this.txtGoodCount = txtGoodCount;
    this.txtGoodRatio = txtGoodRatio;
    this.txtTotalCount = txtTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInterviewresultDetailAssessmentCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListInterviewresultDetailAssessmentCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Instead the root is added by hand, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_interviewresult_detail_assessment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListInterviewresultDetailAssessmentCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each search, id takes that view's resource ID. A null result breaks out with id still
    // set, so only the first missing view in this sequence is reported. For example, if edtMsg is
    // missing, the checks stop before listComment is searched.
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

      id = R.id.btnRecording;
      Button btnRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnRecording == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtMsg;
      EditText edtMsg = ViewBindings.findChildViewById(rootView, id);
      if (edtMsg == null) {
        break missingId;
      }

      id = R.id.listComment;
      ListView listComment = ViewBindings.findChildViewById(rootView, id);
      if (listComment == null) {
        break missingId;
      }

      id = R.id.txtBadCount;
      TextView txtBadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtBadCount == null) {
        break missingId;
      }

      id = R.id.txtBadRatio;
      TextView txtBadRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtBadRatio == null) {
        break missingId;
      }

      id = R.id.txtGoodCount;
      TextView txtGoodCount = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodCount == null) {
        break missingId;
      }

      id = R.id.txtGoodRatio;
      TextView txtGoodRatio = ViewBindings.findChildViewById(rootView, id);
      if (txtGoodRatio == null) {
        break missingId;
      }

      id = R.id.txtTotalCount;
      TextView txtTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalCount == null) {
        break missingId;
      }

      // Reached once all 11 views are found. The cast requires the layout's root to be a
      // LinearLayout; otherwise a ClassCastException is thrown here instead of the missing-view
      // error.
      return new ListInterviewresultDetailAssessmentCommentBinding((LinearLayout) rootView,
          RelativeLayout1, backBtn, btnRecording, btnSend, edtMsg, listComment, txtBadCount,
          txtBadRatio, txtGoodCount, txtGoodRatio, txtTotalCount);
    }
    // Runs only after a break, and resolves the failing ID to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
