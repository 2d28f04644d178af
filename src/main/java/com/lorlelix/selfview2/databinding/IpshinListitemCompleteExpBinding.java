/*
 * Maps the ipshin_listitem_complete_exp layout onto typed fields: two ImageViews, a LinearLayout,
 * a divider View and two TextViews under a RelativeLayout root. inflate builds the tree and hands
 * it to bind. bind searches the root for each id in turn and builds the instance only if every one
 * is present. A binding holds references, not copies, so updating a field's view changes what the
 * row shows.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinListitemCompleteExpBinding implements ViewBinding {
  /**
   * The object passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgShow;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final View listViewLine;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtType;

  private IpshinListitemCompleteExpBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgShow, @NonNull LinearLayout linearContent, @NonNull View listViewLine,
      @NonNull ImageView resultImage, @NonNull TextView txtNum, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.imgShow = imgShow;
    this.linearContent = linearContent;
    this.listViewLine = listViewLine;
    this.resultImage = resultImage;
    this.txtNum = txtNum;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinListitemCompleteExpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinListitemCompleteExpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item view; the parent, if any, only shapes
    // its layout params, and attachment is handled by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ipshin_listitem_complete_exp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinListitemCompleteExpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run imgShow, linearContent, listViewLine, resultImage, txtNum, txtType; if both
    // imgShow and txtType are absent, the error names imgShow because it is checked first.
    missingId: {
      id = R.id.imgShow;
      ImageView imgShow = ViewBindings.findChildViewById(rootView, id);
      if (imgShow == null) {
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

      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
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

      // The root cast happens last and throws ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new IpshinListitemCompleteExpBinding((RelativeLayout) rootView, imgShow, linearContent,
          listViewLine, resultImage, txtNum, txtType);
    }
    // The message holds the full resource name, e.g. com.lorlelix.selfview2:id/resultImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
