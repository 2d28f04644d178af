/*
 * Binds the list_interviewresult_detail_assessment layout to an object with direct references to
 * its 4 required views: RelativeLayout1, backBtn, the listAssessment ListView and txtTitle. Both
 * inflate overloads build the tree and hand its root to bind, which resolves the views in order
 * and throws if any one is absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ListInterviewresultDetailAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ListView listAssessment;

  @NonNull
  public final TextView txtTitle;

  private ListInterviewresultDetailAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull ListView listAssessment, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.listAssessment = listAssessment;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListInterviewresultDetailAssessmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListInterviewresultDetailAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. A non-null parent still shapes the
    // root's layout params. addView below does the attaching when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.list_interviewresult_detail_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListInterviewresultDetailAssessmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // not found. The four checks run in field order and stop at the first miss.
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

      id = R.id.listAssessment;
      ListView listAssessment = ViewBindings.findChildViewById(rootView, id);
      if (listAssessment == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ListInterviewresultDetailAssessmentBinding((LinearLayout) rootView,
          RelativeLayout1, backBtn, listAssessment, txtTitle);
    }
    // getResourceName turns the failing ID into its full resource name, so the
    // NullPointerException message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
