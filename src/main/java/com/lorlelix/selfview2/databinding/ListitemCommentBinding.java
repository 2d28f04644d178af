/*
 * Binds the child views of the listitem_comment layout to typed fields, so a comment row's photo,
 * name, date, text and two inner layouts can be reached without repeated lookups. Either inflate
 * overload builds the row from that layout and hands it to bind. bind can also be called directly
 * on a view inflated elsewhere. It resolves every child ID and runs the private constructor only
 * when all six are found, and getRoot returns the outer LinearLayout to whatever holds the row.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final LinearLayout linearComment;

  @NonNull
  public final LinearLayout linearMember;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  private ListitemCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPhoto,
      @NonNull LinearLayout linearComment, @NonNull LinearLayout linearMember,
      @NonNull TextView txtComment, @NonNull TextView txtDate, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.linearComment = linearComment;
    this.linearMember = linearMember;
    this.txtComment = txtComment;
    this.txtDate = txtDate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the new root itself
    // comes back and can be passed to bind, while the parent still supplies layout parameters. A
    // true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.listitem_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so a break leaves id holding the ID that was not
    // found and skips the rest. If both txtDate and txtName are absent, the search stops at
    // txtDate, the earlier check, and only that ID is reported.
    missingId: {
      id = R.id.imgPhoto;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.linearComment;
      LinearLayout linearComment = ViewBindings.findChildViewById(rootView, id);
      if (linearComment == null) {
        break missingId;
      }

      id = R.id.linearMember;
      LinearLayout linearMember = ViewBindings.findChildViewById(rootView, id);
      if (linearMember == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ListitemCommentBinding((LinearLayout) rootView, imgPhoto, linearComment,
          linearMember, txtComment, txtDate, txtName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
