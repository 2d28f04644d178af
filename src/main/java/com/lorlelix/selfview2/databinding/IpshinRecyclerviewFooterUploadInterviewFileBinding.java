/*
 * Wraps the ipshin_recyclerview_footer_upload_interview_file layout, a ConstraintLayout root with
 * one required Button, btnFinish. inflate builds the tree without attaching it and adds the root
 * to parent only when asked, then calls bind, which returns the binding or throws
 * NullPointerException naming the missing ID.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinRecyclerviewFooterUploadInterviewFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  private IpshinRecyclerviewFooterUploadInterviewFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinRecyclerviewFooterUploadInterviewFileBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinRecyclerviewFooterUploadInterviewFileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with attachToParent true and a null parent, the addView call
    // below throws NullPointerException.
    View root = inflater.inflate(R.layout.ipshin_recyclerview_footer_upload_interview_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinRecyclerviewFooterUploadInterviewFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnFinish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, and
      // only after btnFinish was found.
      return new IpshinRecyclerviewFooterUploadInterviewFileBinding((ConstraintLayout) rootView,
          btnFinish);
    }
    // Reached only when btnFinish is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
