/*
 * Holds typed references to the seven views of the dlg_consultant_detail layout beneath its
 * LinearLayout root. inflate creates the tree from the layout resource, and bind resolves each
 * child by ID in declaration order, so a binding exists only when the layout matches. getRoot
 * returns the same LinearLayout that bind received.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgConsultantDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dlgCancel;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTime;

  private DlgConsultantDetailBinding(@NonNull LinearLayout rootView, @NonNull Button dlgCancel,
      @NonNull TextView dlgTitle, @NonNull LinearLayout linearLayout2, @NonNull ImageView photo,
      @NonNull ScrollView scrollView1, @NonNull TextView txtSubject, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.dlgCancel = dlgCancel;
    this.dlgTitle = dlgTitle;
    this.linearLayout2 = linearLayout2;
    this.photo = photo;
    this.scrollView1 = scrollView1;
    this.txtSubject = txtSubject;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgConsultantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false, leaving the root detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgConsultantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the optional parent only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.dlg_consultant_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgConsultantDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw, with id
    // still set to the lookup that failed. When only txtTime is absent, all six earlier lookups
    // succeed and the error names txtTime.
    missingId: {
      id = R.id.dlg_cancel;
      Button dlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (dlgCancel == null) {
        break missingId;
      }

      id = R.id.dlg_title;
      TextView dlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlgTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with ClassCastException.
      return new DlgConsultantDetailBinding((LinearLayout) rootView, dlgCancel, dlgTitle,
          linearLayout2, photo, scrollView1, txtSubject, txtTime);
    }
    // Only reached through a break, so id holds an ID that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
