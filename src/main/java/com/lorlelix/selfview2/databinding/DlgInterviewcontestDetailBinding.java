/*
 * Wraps a LinearLayout-rooted layout with two buttons, a ScrollView, an inner LinearLayout and
 * seven TextViews, exposing each as a final field. Callers get an instance from inflate, which
 * builds the layout and forwards its root, or from bind on an existing tree. bind looks up the
 * eleven children in the order of the constructor's parameters and builds the holder only once all
 * are found, so no field is ever null.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class DlgInterviewcontestDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dlgCancel;

  @NonNull
  public final Button dlgOk;

  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView txtAwardDate;

  @NonNull
  public final TextView txtDetail;

  @NonNull
  public final TextView txtInterviewQuestion;

  @NonNull
  public final TextView txtIsParticipation;

  @NonNull
  public final TextView txtParticipationPeriod;

  @NonNull
  public final TextView txtSubject;

  private DlgInterviewcontestDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button dlgCancel, @NonNull Button dlgOk, @NonNull TextView dlgTitle,
      @NonNull LinearLayout linearLayout2, @NonNull ScrollView scrollView1,
      @NonNull TextView txtAwardDate, @NonNull TextView txtDetail,
      @NonNull TextView txtInterviewQuestion, @NonNull TextView txtIsParticipation,
      @NonNull TextView txtParticipationPeriod, @NonNull TextView txtSubject) {
    // Only bind calls this private constructor, and only with eleven non-null views, which is what
    // the @NonNull marks on the fields rely on.
    this.rootView = rootView;
    this.dlgCancel = dlgCancel;
    this.dlgOk = dlgOk;
    this.dlgTitle = dlgTitle;
    this.linearLayout2 = linearLayout2;
    this.scrollView1 = scrollView1;
    this.txtAwardDate = txtAwardDate;
    this.txtDetail = txtDetail;
    this.txtInterviewQuestion = txtInterviewQuestion;
    this.txtIsParticipation = txtIsParticipation;
    this.txtParticipationPeriod = txtParticipationPeriod;
    this.txtSubject = txtSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgInterviewcontestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes parent only for layout parameters and never attaches; when attachToParent is
   * true the root is added here, so that case needs a non-null parent.
   */
  @NonNull
  public static DlgInterviewcontestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_interviewcontest_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three resource ids use underscores (dlg_cancel, dlg_ok, dlg_title) while their fields are
   * camel case, so a field name and the name in an error message can differ.
   */
  @NonNull
  public static DlgInterviewcontestDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Eleven lookups run in field order, and the first null breaks out with id set to that view;
    // if txtDetail and txtSubject were both absent, only txtDetail would be named.
    missingId: {
      id = R.id.dlg_cancel;
      Button dlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (dlgCancel == null) {
        break missingId;
      }

      id = R.id.dlg_ok;
      Button dlgOk = ViewBindings.findChildViewById(rootView, id);
      if (dlgOk == null) {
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

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.txtAwardDate;
      TextView txtAwardDate = ViewBindings.findChildViewById(rootView, id);
      if (txtAwardDate == null) {
        break missingId;
      }

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtInterviewQuestion;
      TextView txtInterviewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtInterviewQuestion == null) {
        break missingId;
      }

      id = R.id.txtIsParticipation;
      TextView txtIsParticipation = ViewBindings.findChildViewById(rootView, id);
      if (txtIsParticipation == null) {
        break missingId;
      }

      id = R.id.txtParticipationPeriod;
      TextView txtParticipationPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtParticipationPeriod == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast, which runs only after every child
      // lookup has returned non-null.
      return new DlgInterviewcontestDetailBinding((LinearLayout) rootView, dlgCancel, dlgOk,
          dlgTitle, linearLayout2, scrollView1, txtAwardDate, txtDetail, txtInterviewQuestion,
          txtIsParticipation, txtParticipationPeriod, txtSubject);
    }
    // getResourceName gives the id's full resource name in package:type/entry form, ending in
    // id/dlg_ok when that button is missing, for example, and that name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
