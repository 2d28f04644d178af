/*
 * Gives direct access to four child views of the list_language layout under a LinearLayout root: a
 * RelativeLayout, a back button, a ListView and a title TextView. inflate builds the layout and
 * passes it to bind. bind looks up each view by id in order and throws a NullPointerException
 * naming the first id it cannot find, so only a complete set produces an instance.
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

public final class ListLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ListView listLanguage;

  @NonNull
  public final TextView txtTitle;

  private ListLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull ImageButton backBtn,
      @NonNull ListView listLanguage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.listLanguage = listLanguage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which is the view bind
    // needs. Attaching to parent, when asked, happens on the next lines and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found; id then holds its resource id.
    int id;
    // A break from any lookup skips the constructor call and reaches the exception below, so an
    // instance never holds a null view.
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

      id = R.id.listLanguage;
      ListView listLanguage = ViewBindings.findChildViewById(rootView, id);
      if (listLanguage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of any other type throws ClassCastException here,
      // even though all four children were found.
      return new ListLanguageBinding((LinearLayout) rootView, RelativeLayout1, backBtn, listLanguage,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
