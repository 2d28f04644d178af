/*
 * Gives typed access to the twenty-one views of the dlg_enter_ucc layout: three EditText fields,
 * two buttons, the getphoto image, and five numbered slots. Each slot is a FrameLayout, a TextView
 * and an ImageView sharing the same number. inflate creates the tree and bind resolves every ID,
 * so one absent view stops the whole binding with an exception. Because the slot views are
 * separate fields rather than an array, code that handles slot n picks fileLayoutN, fileNameN and
 * fileDelN together by name.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgEnterUccBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCancel;

  @NonNull
  public final Button addOk;

  @NonNull
  public final EditText detail;

  @NonNull
  public final ImageView fileDel1;

  @NonNull
  public final ImageView fileDel2;

  @NonNull
  public final ImageView fileDel3;

  @NonNull
  public final ImageView fileDel4;

  @NonNull
  public final ImageView fileDel5;

  @NonNull
  public final FrameLayout fileLayout1;

  @NonNull
  public final FrameLayout fileLayout2;

  @NonNull
  public final FrameLayout fileLayout3;

  @NonNull
  public final FrameLayout fileLayout4;

  @NonNull
  public final FrameLayout fileLayout5;

  @NonNull
  public final TextView fileName1;

  @NonNull
  public final TextView fileName2;

  @NonNull
  public final TextView fileName3;

  @NonNull
  public final TextView fileName4;

  @NonNull
  public final TextView fileName5;

  @NonNull
  public final ImageView getphoto;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText subject;

  /**
   * Parameter order must match the call in bind, since the fileDel, fileLayout and fileName
   * parameters share types and a swap of two would still compile.
   */
  private DlgEnterUccBinding(@NonNull LinearLayout rootView, @NonNull Button addCancel,
      @NonNull Button addOk, @NonNull EditText detail, @NonNull ImageView fileDel1,
      @NonNull ImageView fileDel2, @NonNull ImageView fileDel3, @NonNull ImageView fileDel4,
      @NonNull ImageView fileDel5, @NonNull FrameLayout fileLayout1,
      @NonNull FrameLayout fileLayout2, @NonNull FrameLayout fileLayout3,
      @NonNull FrameLayout fileLayout4, @NonNull FrameLayout fileLayout5,
      @NonNull TextView fileName1, @NonNull TextView fileName2, @NonNull TextView fileName3,
      @NonNull TextView fileName4, @NonNull TextView fileName5, @NonNull ImageView getphoto,
      @NonNull EditText name, @NonNull EditText subject) {
    this.rootView = rootView;
    this.addCancel = addCancel;
    this.addOk = addOk;
    this.detail = detail;
    this.fileDel1 = fileDel1;
    this.fileDel2 = fileDel2;
    this.fileDel3 = fileDel3;
    this.fileDel4 = fileDel4;
    this.fileDel5 = fileDel5;
    this.fileLayout1 = fileLayout1;
    this.fileLayout2 = fileLayout2;
    this.fileLayout3 = fileLayout3;
    this.fileLayout4 = fileLayout4;
    this.fileLayout5 = fileLayout5;
    this.fileName1 = fileName1;
    this.fileName2 = fileName2;
    this.fileName3 = fileName3;
    this.fileName4 = fileName4;
    this.fileName5 = fileName5;
    this.getphoto = getphoto;
    this.name = name;
    this.subject = subject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgEnterUccBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgEnterUccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than the parent, which is
    // the view bind expects; attaching, when asked, is the separate step below.
    View root = inflater.inflate(R.layout.dlg_enter_ucc, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgEnterUccBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-one lookups run in field order, and the first null one breaks out with id left at
    // that view's ID. Only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.add_cancel;
      Button addCancel = ViewBindings.findChildViewById(rootView, id);
      if (addCancel == null) {
        break missingId;
      }

      id = R.id.add_ok;
      Button addOk = ViewBindings.findChildViewById(rootView, id);
      if (addOk == null) {
        break missingId;
      }

      // detail, name and subject are EditText fields; bind only checks that they exist and leaves
      // their contents untouched.
      id = R.id.detail;
      EditText detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // The five fileDel lookups come before the fileLayout ones, so if file_del3 and file_layout1
      // are both missing, the error names file_del3.
      id = R.id.file_del1;
      ImageView fileDel1 = ViewBindings.findChildViewById(rootView, id);
      if (fileDel1 == null) {
        break missingId;
      }

      id = R.id.file_del2;
      ImageView fileDel2 = ViewBindings.findChildViewById(rootView, id);
      if (fileDel2 == null) {
        break missingId;
      }

      id = R.id.file_del3;
      ImageView fileDel3 = ViewBindings.findChildViewById(rootView, id);
      if (fileDel3 == null) {
        break missingId;
      }

      id = R.id.file_del4;
      ImageView fileDel4 = ViewBindings.findChildViewById(rootView, id);
      if (fileDel4 == null) {
        break missingId;
      }

      id = R.id.file_del5;
      ImageView fileDel5 = ViewBindings.findChildViewById(rootView, id);
      if (fileDel5 == null) {
        break missingId;
      }

      id = R.id.file_layout1;
      FrameLayout fileLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout1 == null) {
        break missingId;
      }

      id = R.id.file_layout2;
      FrameLayout fileLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout2 == null) {
        break missingId;
      }

      id = R.id.file_layout3;
      FrameLayout fileLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout3 == null) {
        break missingId;
      }

      id = R.id.file_layout4;
      FrameLayout fileLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout4 == null) {
        break missingId;
      }

      id = R.id.file_layout5;
      FrameLayout fileLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout5 == null) {
        break missingId;
      }

      id = R.id.file_name1;
      TextView fileName1 = ViewBindings.findChildViewById(rootView, id);
      if (fileName1 == null) {
        break missingId;
      }

      id = R.id.file_name2;
      TextView fileName2 = ViewBindings.findChildViewById(rootView, id);
      if (fileName2 == null) {
        break missingId;
      }

      id = R.id.file_name3;
      TextView fileName3 = ViewBindings.findChildViewById(rootView, id);
      if (fileName3 == null) {
        break missingId;
      }

      id = R.id.file_name4;
      TextView fileName4 = ViewBindings.findChildViewById(rootView, id);
      if (fileName4 == null) {
        break missingId;
      }

      // Last slot view; after this check the fifteen slot references are all non-null.
      id = R.id.file_name5;
      TextView fileName5 = ViewBindings.findChildViewById(rootView, id);
      if (fileName5 == null) {
        break missingId;
      }

      // getphoto is looked up after all fifteen slot views, so it is only checked once they are
      // all present.
      id = R.id.getphoto;
      ImageView getphoto = ViewBindings.findChildViewById(rootView, id);
      if (getphoto == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Last lookup; a layout missing only subject still gets through twenty lookups before
      // failing here.
      id = R.id.subject;
      EditText subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      // Runs only after the twenty-one checks pass; the cast needs a LinearLayout root.
      return new DlgEnterUccBinding((LinearLayout) rootView, addCancel, addOk, detail, fileDel1,
          fileDel2, fileDel3, fileDel4, fileDel5, fileLayout1, fileLayout2, fileLayout3, fileLayout4,
          fileLayout5, fileName1, fileName2, fileName3, fileName4, fileName5, getphoto, name,
          subject);
    }
    // Turns the failed integer ID into its package:type/entry name for the exception message, such
    // as one ending in id/file_del3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
