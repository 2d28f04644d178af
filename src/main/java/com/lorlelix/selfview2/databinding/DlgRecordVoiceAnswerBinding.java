/*
 * Wraps the dlg_record_voice_answer layout, exposing its root LinearLayout, a cancel Button, a
 * title TextView, an inner LinearLayout and an ImageButton. inflate produces the view tree and
 * passes it to bind, which requires all four ids and throws for the first one it cannot find.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgRecordVoiceAnswerBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dlgCancel;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Typed as ImageButton, which extends ImageView rather than Button, so it has no setText and
   * shows only an image.
   */
  @NonNull
  public final ImageButton record;

  private DlgRecordVoiceAnswerBinding(@NonNull LinearLayout rootView, @NonNull Button dlgCancel,
      @NonNull TextView dlgTitle, @NonNull LinearLayout linearLayout2,
      @NonNull ImageButton record) {
    this.rootView = rootView;
    this.dlgCancel = dlgCancel;
    this.dlgTitle = dlgTitle;
    this.linearLayout2 = linearLayout2;
    this.record = record;
  }

  /**
   * Same instance on every call; all four public views are descendants of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so layout params declared on the root are not applied and the view stays
   * detached.
   */
  @NonNull
  public static DlgRecordVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRecordVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off, so bind gets the layout's own root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.dlg_record_voice_answer, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRecordVoiceAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If record is missing, the first three lookups succeed, id keeps the record id, and the
    // message names that view.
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

      id = R.id.record;
      ImageButton record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though all children were
      // found.
      return new DlgRecordVoiceAnswerBinding((LinearLayout) rootView, dlgCancel, dlgTitle,
          linearLayout2, record);
    }
    // Maps the id from the failed lookup to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
