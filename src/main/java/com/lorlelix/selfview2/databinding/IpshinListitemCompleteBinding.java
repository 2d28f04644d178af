/*
 * Binds the ipshin_listitem_complete layout to six typed child fields plus its RelativeLayout
 * root. inflate creates the views and delegates to bind. bind looks each child up in a fixed order
 * and fails fast when one is absent. The fields are final and filled only by the private
 * constructor, so a caller either gets a fully populated binding or an exception, never a partial
 * one.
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

public final class IpshinListitemCompleteBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object that bind received, cast to RelativeLayout.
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
  public final TextView txtType;

  private IpshinListitemCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnShowVideo, @NonNull LinearLayout linearContent, @NonNull View listViewLine,
      @NonNull TextView txtAnswerStatus, @NonNull TextView txtNum, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnShowVideo = btnShowVideo;
    this.linearContent = linearContent;
    this.listViewLine = listViewLine;
    this.txtAnswerStatus = txtAnswerStatus;
    this.txtNum = txtNum;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinListitemCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root's layout params come only from its own
    // XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListitemCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is the row and not the parent;
    // when attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.ipshin_listitem_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListitemCompleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still set to the view that failed.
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

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // rootView is cast only after all six children are found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new IpshinListitemCompleteBinding((RelativeLayout) rootView, btnShowVideo,
          linearContent, listViewLine, txtAnswerStatus, txtNum, txtType);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.lorlelix.selfview2:id/txtNum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
