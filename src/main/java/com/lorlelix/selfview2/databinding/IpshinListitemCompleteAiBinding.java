/*
 * Gives typed access to the seven child views of the ipshin_listitem_complete_ai layout, so list
 * code can fill a row without calling findViewById each time. Both inflate overloads build the
 * view tree and pass it to bind. bind can also be called directly on a tree that already exists.
 * bind resolves every child once and the private constructor only stores the results, so a
 * returned instance has all fields set and does not follow later changes to the tree.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinListitemCompleteAiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnShowVideo;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final View listViewLine;

  @NonNull
  public final TextView txtAnswerStatus;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtSubmissionStatus;

  @NonNull
  public final TextView txtType;

  private IpshinListitemCompleteAiBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShowVideo, @NonNull LinearLayout linearContent, @NonNull View listViewLine,
      @NonNull TextView txtAnswerStatus, @NonNull TextView txtNum,
      @NonNull TextView txtSubmissionStatus, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnShowVideo = btnShowVideo;
    this.linearContent = linearContent;
    this.listViewLine = listViewLine;
    this.txtAnswerStatus = txtAnswerStatus;
    this.txtNum = txtNum;
    this.txtSubmissionStatus = txtSubmissionStatus;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinListitemCompleteAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to take layout params from, so rows placed in
    // a list should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListitemCompleteAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the parent only supplies layout params, and the call returns the
    // row itself; attaching happens below, so attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.ipshin_listitem_complete_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListitemCompleteAiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the first absent view;
    // lookups run in field order and stop at that first miss.
    missingId: {
      id = R.id.btnShowVideo;
      Button btnShowVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnShowVideo == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.listViewLine;
      View listViewLine = ViewBindings.findChildViewById(rootView, id);
      if (listViewLine == null) {
        break missingId;
      }

      id = R.id.txtAnswerStatus;
      TextView txtAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerStatus == null) {
        break missingId;
      }

      id = R.id.txtNum;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txtSubmissionStatus;
      TextView txtSubmissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmissionStatus == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // every child was found.
      return new IpshinListitemCompleteAiBinding((RelativeLayout) rootView, btnShowVideo,
          linearContent, listViewLine, txtAnswerStatus, txtNum, txtSubmissionStatus, txtType);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, and
    // itself throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
