/*
 * Provides five child views of the list_practice_interview_step1_1 layout under a LinearLayout
 * root: a RelativeLayout, a back button, a ListView and two TextViews. inflate creates the tree,
 * and bind checks each id in turn. The binding is built only if all five views are found;
 * otherwise bind throws NullPointerException with the first missing id's name.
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

public final class ListPracticeInterviewStep11Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView txtGuide;

  private ListPracticeInterviewStep11Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn, @NonNull ListView list,
      @NonNull TextView mainTitle, @NonNull TextView txtGuide) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.list = list;
    this.mainTitle = mainTitle;
    this.txtGuide = txtGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPracticeInterviewStep11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPracticeInterviewStep11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own LinearLayout. addView then attaches
    // it only on request, and a request with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_practice_interview_step1_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPracticeInterviewStep11Binding bind(@NonNull View rootView) {
    // Stops at the first view that is not found; id then holds its resource id.
    int id;
    // Any failed lookup breaks out of this block and falls through to the exception, so the return
    // is reached only when all five views exist.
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

      // The field names are camelCase forms of the ids: R.id.list becomes list, while main_title
      // and back_btn become mainTitle and backBtn. Renaming an id in the layout therefore means
      // changing the lookup here too.
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.txtGuide;
      TextView txtGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtGuide == null) {
        break missingId;
      }

      return new ListPracticeInterviewStep11Binding((LinearLayout) rootView, RelativeLayout1,
          backBtn, list, mainTitle, txtGuide);
    }
    // Uses the id of the first failed lookup, such as R.id.txtGuide if only that view is absent,
    // to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
