/*
 * Binds the tab_interviewoneresult layout, a TabHost root holding a title bar, a text view, a
 * retry button, a next image button, and the framework tab strip and content frame. Both inflate
 * overloads end in bind, which resolves six children by ID in sequence. bind returns the binding
 * only when every one is found and otherwise throws for the first absent ID. The tabhost field is
 * the root itself, the same object getRoot returns.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class TabInterviewoneresultBinding implements ViewBinding {
  @NonNull
  private final TabHost rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView TextView01;

  /**
   * A plain Button, unlike nextBtn, which is an ImageButton; the view found under this ID must
   * match the field's type.
   */
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private TabInterviewoneresultBinding(@NonNull TabHost rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView TextView01, @NonNull Button btnRetry,
      @NonNull ImageButton nextBtn, @NonNull FrameLayout tabcontent, @NonNull TabHost tabhost,
      @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.TextView01 = TextView01;
    this.btnRetry = btnRetry;
    this.nextBtn = nextBtn;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public TabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static TabInterviewoneresultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabInterviewoneresultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout parameters; attachment
    // follows by hand, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.tab_interviewoneresult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabInterviewoneresultBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here first; after a break, id names the view that was absent.
    int id;
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      // The result of findChildViewById is cast to the declared type, so a view of another type
      // under this ID throws ClassCastException, not the missing-ID error.
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup: this step cannot break out, but a root that is
      // not a TabHost throws ClassCastException.
      TabHost tabhost = (TabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new TabInterviewoneresultBinding((TabHost) rootView, RelativeLayout1, TextView01,
          btnRetry, nextBtn, tabcontent, tabhost, tabs);
    }
    // For example, if btnRetry is absent, id is R.id.btnRetry, and next_btn, tabcontent and tabs
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
