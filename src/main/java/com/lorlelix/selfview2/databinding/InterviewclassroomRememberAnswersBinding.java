/*
 * Gives typed, final references to the root LinearLayout and eighteen child views of the
 * interviewclassroom_remember_answers layout. Either inflate overload builds the view tree and
 * hands it to bind, and a caller may also pass an existing tree to bind directly. bind looks up
 * each required id in a fixed order and calls the private constructor only after all of them are
 * found, so a returned instance holds no null field. A failed lookup ends bind with a
 * NullPointerException that names that id. Nothing is reassigned after construction, so getRoot
 * returns the same root on every call.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class InterviewclassroomRememberAnswersBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to LinearLayout, so this layout's top view
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  /**
   * Bound to the id back_btn and typed Button here. The video layout binds the same id as an
   * ImageButton, so each binding's field type follows its own layout.
   */
  @NonNull
  public final Button backBtn;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPlan;

  @NonNull
  public final Button btnPrev;

  @NonNull
  public final Button btnReverse;

  @NonNull
  public final Button btnReverse2;

  @NonNull
  public final CheckBox cbNotRemember;

  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final LinearLayout linearNotRemember;

  @NonNull
  public final LinearLayout linearRemember;

  @NonNull
  public final LinearLayout linearText;

  @NonNull
  public final LinearLayout linearVideo;

  @NonNull
  public final TextView txtQuestion;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final VideoView videoView2;

  /**
   * Private, so only bind can build an instance, and bind does so only once every lookup has
   * returned non-null. The constructor stores the references as given and checks nothing itself.
   */
  private InterviewclassroomRememberAnswersBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull Button backBtn, @NonNull Button btnNext,
      @NonNull Button btnPlan, @NonNull Button btnPrev, @NonNull Button btnReverse,
      @NonNull Button btnReverse2, @NonNull CheckBox cbNotRemember, @NonNull CheckBox cbRemember,
      @NonNull EditText edtContent, @NonNull ImageView imgThumbnail,
      @NonNull LinearLayout linearNotRemember, @NonNull LinearLayout linearRemember,
      @NonNull LinearLayout linearText, @NonNull LinearLayout linearVideo,
      @NonNull TextView txtQuestion, @NonNull TextView txtTitle, @NonNull VideoView videoView2) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.btnNext = btnNext;
    this.btnPlan = btnPlan;
    this.btnPrev = btnPrev;
    this.btnReverse = btnReverse;
    this.btnReverse2 = btnReverse2;
    this.cbNotRemember = cbNotRemember;
    this.cbRemember = cbRemember;
    this.edtContent = edtContent;
    this.imgThumbnail = imgThumbnail;
    this.linearNotRemember = linearNotRemember;
    this.linearRemember = linearRemember;
    this.linearText = linearText;
    this.linearVideo = linearVideo;
    this.txtQuestion = txtQuestion;
    this.txtTitle = txtTitle;
    this.videoView2 = videoView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind, the top of the tree that all the other fields were
    // found under.
    return rootView;
  }

  @NonNull
  public static InterviewclassroomRememberAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The root gets no layout params from a parent and is not attached,
    // so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewclassroomRememberAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so inflate returns this
    // layout's own root rather than the parent. A non-null parent still supplies the layout params
    // for that root.
    View root = inflater.inflate(R.layout.interviewclassroom_remember_answers, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. Passing attachToParent as true requires a
      // non-null parent; with null, this call throws a NullPointerException before bind runs.
      parent.addView(root);
    }
    // Lookups happen after any attach. If a view is missing, the root has already been added to
    // the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static InterviewclassroomRememberAnswersBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    // The order of these checks decides which id is reported when several are missing. For
    // example, if btnPlan and txtTitle are both absent, the block stops at btnPlan, the fourth
    // lookup, and txtTitle is never searched for.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      Button backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlan;
      Button btnPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnPlan == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      Button btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnReverse;
      Button btnReverse = ViewBindings.findChildViewById(rootView, id);
      if (btnReverse == null) {
        break missingId;
      }

      id = R.id.btnReverse2;
      Button btnReverse2 = ViewBindings.findChildViewById(rootView, id);
      if (btnReverse2 == null) {
        break missingId;
      }

      id = R.id.cbNotRemember;
      CheckBox cbNotRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbNotRemember == null) {
        break missingId;
      }

      id = R.id.cbRemember;
      CheckBox cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = R.id.linearNotRemember;
      LinearLayout linearNotRemember = ViewBindings.findChildViewById(rootView, id);
      if (linearNotRemember == null) {
        break missingId;
      }

      id = R.id.linearRemember;
      LinearLayout linearRemember = ViewBindings.findChildViewById(rootView, id);
      if (linearRemember == null) {
        break missingId;
      }

      id = R.id.linearText;
      LinearLayout linearText = ViewBindings.findChildViewById(rootView, id);
      if (linearText == null) {
        break missingId;
      }

      id = R.id.linearVideo;
      LinearLayout linearVideo = ViewBindings.findChildViewById(rootView, id);
      if (linearVideo == null) {
        break missingId;
      }

      id = R.id.txtQuestion;
      TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.videoView2;
      VideoView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded. A root that is not a LinearLayout
      // makes this cast throw a ClassCastException instead of the missing-view error.
      return new InterviewclassroomRememberAnswersBinding((LinearLayout) rootView, RelativeLayout1,
          backBtn, btnNext, btnPlan, btnPrev, btnReverse, btnReverse2, cbNotRemember, cbRemember,
          edtContent, imgThumbnail, linearNotRemember, linearRemember, linearText, linearVideo,
          txtQuestion, txtTitle, videoView2);
    }
    // getResourceName gives the package-qualified name, such as
    // "com.lorlelix.selfview2:id/btnPlan", and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
