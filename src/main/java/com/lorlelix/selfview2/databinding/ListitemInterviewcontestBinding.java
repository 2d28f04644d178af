/*
 * Binds the listitem_interviewcontest row, a RelativeLayout root, to fields for one image view,
 * two LinearLayouts and six text views. Both inflate overloads inflate that layout and pass the
 * root to bind. bind looks up all nine IDs in declaration order and returns a binding only when
 * every one is found. The first ID that is missing is turned into its resource name and thrown as
 * a NullPointerException.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemInterviewcontestBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; bind's cast requires the layout's top element to have
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDetail;

  /**
   * txtLabelParticipationStatus and txtParticipation are separate required views; removing either
   * from the layout makes bind throw for every row.
   */
  @NonNull
  public final TextView txtLabelParticipationStatus;

  @NonNull
  public final TextView txtParticipation;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind after all nine views have been found. Parameters of
   * the same type, such as the six TextViews, must keep this order in bind's call.
   */
  private ListitemInterviewcontestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull TextView txtCompany,
      @NonNull TextView txtDate, @NonNull TextView txtDetail,
      @NonNull TextView txtLabelParticipationStatus, @NonNull TextView txtParticipation,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.img = img;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.txtCompany = txtCompany;
    this.txtDate = txtDate;
    this.txtDetail = txtDetail;
    this.txtLabelParticipationStatus = txtLabelParticipationStatus;
    this.txtParticipation = txtParticipation;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemInterviewcontestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemInterviewcontestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand, so bind always receives the row root.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.listitem_interviewcontest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemInterviewcontestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each sets id first. If txtDetail and txtTitle are both
    // missing, bind stops at txtDetail, the sixth check, and the message names only that ID.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.txtCompany;
      TextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDetail;
      TextView txtDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtDetail == null) {
        break missingId;
      }

      id = R.id.txtLabelParticipationStatus;
      TextView txtLabelParticipationStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelParticipationStatus == null) {
        break missingId;
      }

      id = R.id.txtParticipation;
      TextView txtParticipation = ViewBindings.findChildViewById(rootView, id);
      if (txtParticipation == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Arguments go by position; swapping two TextViews here would compile but bind the wrong
      // views.
      return new ListitemInterviewcontestBinding((RelativeLayout) rootView, img, linear1, linear2,
          txtCompany, txtDate, txtDetail, txtLabelParticipationStatus, txtParticipation, txtTitle);
    }
    // Reached only by a break; getResourceName yields the package:type/entry name of the ID that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
