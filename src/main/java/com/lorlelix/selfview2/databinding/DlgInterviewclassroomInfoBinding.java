/*
 * Binds a LinearLayout-rooted layout that holds a button, an ImageView, a nested LinearLayout and
 * three TextViews, exposing each as a final field. Instances come from inflate, which builds the
 * layout and passes its root on, or from bind on an existing view tree. bind finds the six
 * children in a fixed order and either constructs the holder with all of them or throws, naming
 * the first id it could not find.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgInterviewclassroomInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUploader2;

  private DlgInterviewclassroomInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageView imgThumbnail,
      @NonNull LinearLayout linearBottom, @NonNull TextView txtContent,
      @NonNull TextView txtTitle, @NonNull TextView txtUploader2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imgThumbnail = imgThumbnail;
    this.linearBottom = linearBottom;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
    this.txtUploader2 = txtUploader2;
  }

  /**
   * Returns the layout's root, narrowed from the View type of the ViewBinding interface to
   * LinearLayout; child views are reached through the public fields instead.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInterviewclassroomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; when attachToParent is true the code adds it to
   * parent afterwards, so a null parent is only valid with attachToParent false.
   */
  @NonNull
  public static DlgInterviewclassroomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_interviewclassroom_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgInterviewclassroomInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A missing view breaks out with id still set; with imgThumbnail and txtTitle both absent, for
    // example, the search stops at imgThumbnail and the exception names only that one.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUploader2;
      TextView txtUploader2 = ViewBindings.findChildViewById(rootView, id);
      if (txtUploader2 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout,
      // even though every child lookup succeeded.
      return new DlgInterviewclassroomInfoBinding((LinearLayout) rootView, btnCancel, imgThumbnail,
          linearBottom, txtContent, txtTitle, txtUploader2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
