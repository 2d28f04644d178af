/*
 * Gives final, typed references to the nine child views of the interviewlivestart layout, whose
 * root must be a FrameLayout. inflate creates the layout and passes its root to bind. bind finds
 * each child by id in a fixed order and builds the binding only when all of them exist; otherwise
 * it throws, naming the first absent id. Nothing is reassigned after construction.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class InterviewlivestartBinding implements ViewBinding {
  /**
   * The root view itself, obtained in bind by casting rather than by id lookup. Any root that is
   * not a FrameLayout fails with ClassCastException, but only after all nine lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adminLayout;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final ListView liveRoomList;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtPhoneNum;

  /**
   * Private, so bind is the only way in; it receives only views already checked for null.
   */
  private InterviewlivestartBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adminLayout, @NonNull ImageButton backBtn, @NonNull Button btnStart,
      @NonNull EditText edtCode, @NonNull ListView liveRoomList, @NonNull LinearLayout normalLayout,
      @NonNull RelativeLayout rlTitle, @NonNull TextView textView1, @NonNull TextView txtPhoneNum) {
    this.rootView = rootView;
    this.adminLayout = adminLayout;
    this.backBtn = backBtn;
    this.btnStart = btnStart;
    this.edtCode = edtCode;
    this.liveRoomList = liveRoomList;
    this.normalLayout = normalLayout;
    this.rlTitle = rlTitle;
    this.textView1 = textView1;
    this.txtPhoneNum = txtPhoneNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterviewlivestartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container LayoutParams and is not attached; the caller must
    // place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewlivestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not the parent.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.interviewlivestart, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would call addView on null, so a parent is required
      // in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewlivestartBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // id is updated before every lookup, so breaking out leaves it at the absent view's id.
    // Falling past this block always means failure.
    missingId: {
      // Order is fixed: if admin_layout and txtPhoneNum are both missing, only admin_layout is
      // reported.
      id = R.id.admin_layout;
      LinearLayout adminLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.liveRoomList;
      ListView liveRoomList = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomList == null) {
        break missingId;
      }

      id = R.id.normal_layout;
      LinearLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txtPhoneNum;
      TextView txtPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNum == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views.
      return new InterviewlivestartBinding((FrameLayout) rootView, adminLayout, backBtn, btnStart,
          edtCode, liveRoomList, normalLayout, rlTitle, textView1, txtPhoneNum);
    }
    // The resource name replaces the numeric id in the message, identifying the layout entry that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
