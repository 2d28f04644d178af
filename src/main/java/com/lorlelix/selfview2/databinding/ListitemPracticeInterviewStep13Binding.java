/*
 * Gives typed access to the CheckBox and TextView inside the listitem_practice_interview_step1_3
 * item, which is rooted in a LinearLayout. The one-argument inflate uses no parent and never
 * attaches. The three-argument form inflates, optionally adds the root to parent, then calls bind,
 * which resolves chkBox before txtTypeName and builds the holder only when both exist.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemPracticeInterviewStep13Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkBox;

  @NonNull
  public final TextView txtTypeName;

  private ListitemPracticeInterviewStep13Binding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkBox, @NonNull TextView txtTypeName) {
    this.rootView = rootView;
    this.chkBox = chkBox;
    this.txtTypeName = txtTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemPracticeInterviewStep13Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemPracticeInterviewStep13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call even when the caller asks to attach. That way the view
    // returned here is the item itself, and bind can look up its children directly.
    View root = inflater.inflate(R.layout.listitem_practice_interview_step1_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemPracticeInterviewStep13Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.chkBox;
      CheckBox chkBox = ViewBindings.findChildViewById(rootView, id);
      if (chkBox == null) {
        break missingId;
      }

      id = R.id.txtTypeName;
      TextView txtTypeName = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeName == null) {
        break missingId;
      }

      return new ListitemPracticeInterviewStep13Binding((LinearLayout) rootView, chkBox, txtTypeName);
    }
    // Reached only through a break, so id names the first failed lookup. If chkBox is absent, the
    // message uses R.id.chkBox's name even when txtTypeName is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
