/*
 * Binds the list_practice_interview_step1_3 layout, whose root must be a LinearLayout, to typed
 * references for a header layout, back and next buttons, a list and three text views. Both inflate
 * overloads end in bind, and bind can also be called on a view that was inflated elsewhere. bind
 * looks each required child up once, and the private constructor stores the results in final
 * fields, so a binding never points at different views later.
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

/**
 * Instances exist only through bind, and each public field is set once from the lookups there.
 */
public final class ListPracticeInterviewStep13Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ListView list;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtSelectedCount;

  private ListPracticeInterviewStep13Binding(@NonNull LinearLayout rootView,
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
    // Returns the view that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ListPracticeInterviewStep13Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPracticeInterviewStep13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it would return the parent,
    // and bind needs the layout's own root. Any attaching happens through addView below, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.list_practice_interview_step1_3, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPracticeInterviewStep13Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that child's id. The return is
    // reached only when all seven lookups succeed, so no field can be null.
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

      // The cast requires the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ListPracticeInterviewStep13Binding((LinearLayout) rootView, RelativeLayout1,
          backBtn, list, nextBtn, textView1, txtMax, txtSelectedCount);
    }
    // Turns the recorded numeric id into its resource name, so a missing txtSelectedCount is
    // reported as a name ending in id/txtSelectedCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
