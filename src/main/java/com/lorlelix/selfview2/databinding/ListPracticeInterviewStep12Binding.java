/*
 * Binds list_practice_interview_step1_2, which uses the same RelativeLayout1, back_btn and list
 * ids as step1_1 and adds a next_btn ImageButton plus the TextViews textView1, txtMax and
 * txtSelectedCount. Inflating passes the new tree to bind. bind checks the seven ids in order and
 * either builds the holder or throws NullPointerException naming the first absent id. Each field
 * is final and set once in the private constructor.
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

public final class ListPracticeInterviewStep12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ListView list;

  /**
   * This is a second ImageButton. bind finds it by R.id.next_btn, which is separate from back_btn,
   * so the two buttons never resolve to the same view.
   */
  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtSelectedCount;

  private ListPracticeInterviewStep12Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn, @NonNull ListView list,
      @NonNull ImageButton nextBtn, @NonNull TextView textView1, @NonNull TextView txtMax,
      @NonNull TextView txtSelectedCount) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.list = list;
    this.nextBtn = nextBtn;
    this.textView1 = textView1;
    this.txtMax = txtMax;
    this.txtSelectedCount = txtSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPracticeInterviewStep12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPracticeInterviewStep12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the inflated LinearLayout and not the parent.
    // Manual attachment follows only when attachToParent is true, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_practice_interview_step1_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPracticeInterviewStep12Binding bind(@NonNull View rootView) {
    // Stops at the first view that is not found; id then holds its resource id.
    int id;
    // Seven lookups run in field order, and any failure breaks out here. If next_btn and txtMax
    // are both missing, only next_btn is named, because it is checked fourth and txtMax sixth.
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

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtMax;
      TextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txtSelectedCount;
      TextView txtSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ListPracticeInterviewStep12Binding((LinearLayout) rootView, RelativeLayout1,
          backBtn, list, nextBtn, textView1, txtMax, txtSelectedCount);
    }
    // Converts the failing id into its resource name so the exception message identifies which
    // layout view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
