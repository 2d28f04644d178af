/*
 * Wraps the review_detail layout so callers get typed references to its LinearLayout root and
 * fifteen child views without repeated lookups. Instances come only through inflate or bind. The
 * inflate overloads build the view tree from the layout resource and hand its root to bind. bind
 * looks up every child by ID and calls the private constructor only when all of them are found. A
 * missing view ends binding with a NullPointerException that names that ID, so a returned binding
 * has every public field non-null, each set once and never replaced.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ReviewDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree; it must be a LinearLayout, because bind casts the view it receives to
   * that type before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView othernoticeTitle;

  @NonNull
  public final Button practice;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleContent1;

  @NonNull
  public final TextView titleContent10;

  @NonNull
  public final TextView titleContent2;

  @NonNull
  public final TextView titleContent3;

  @NonNull
  public final TextView titleContent4;

  @NonNull
  public final TextView titleContent5;

  @NonNull
  public final TextView titleContent6;

  @NonNull
  public final TextView titleContent7;

  @NonNull
  public final TextView titleContent8;

  @NonNull
  public final TextView titleContent9;

  /**
   * Private, so every instance comes from bind, which passes only non-null views. The parameter
   * order, with titleContent10 right after titleContent1, matches the single call at the end of
   * bind. Adding or reordering a view means changing the field, the parameter and the lookup
   * together.
   */
  private ReviewDetailBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout RelativeLayout1,
      @NonNull ImageButton backBtn, @NonNull TextView othernoticeTitle, @NonNull Button practice,
      @NonNull TextView title, @NonNull TextView titleContent1, @NonNull TextView titleContent10,
      @NonNull TextView titleContent2, @NonNull TextView titleContent3,
      @NonNull TextView titleContent4, @NonNull TextView titleContent5,
      @NonNull TextView titleContent6, @NonNull TextView titleContent7,
      @NonNull TextView titleContent8, @NonNull TextView titleContent9) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.backBtn = backBtn;
    this.othernoticeTitle = othernoticeTitle;
    this.practice = practice;
    this.title = title;
    this.titleContent1 = titleContent1;
    this.titleContent10 = titleContent10;
    this.titleContent2 = titleContent2;
    this.titleContent3 = titleContent3;
    this.titleContent4 = titleContent4;
    this.titleContent5 = titleContent5;
    this.titleContent6 = titleContent6;
    this.titleContent7 = titleContent7;
    this.titleContent8 = titleContent8;
    this.titleContent9 = titleContent9;
  }

  /**
   * Returns the stored root. When inflate was called without attaching, this is the view that
   * still has to be placed on screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no params from a container. Use
   * the three-argument form when the root will go into a known ViewGroup.
   */
  @NonNull
  public static ReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // rather than parent. Passing parent still lets the root's layout attributes become params
    // suited to that parent.
    View root = inflater.inflate(R.layout.review_detail, parent, false);
    // Attaching is done by hand after inflating. A true attachToParent needs a non-null parent,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if it throws, the root has already been added to parent
    // when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts a tree from any source. If its root is not a LinearLayout, the cast at the end throws
   * ClassCastException, but only once every child has been found.
   */
  @NonNull
  public static ReviewDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Any failed lookup leaves this labeled block with break, skipping the return and falling
    // through to the throw below. At that point id still holds the ID that was just being looked
    // up.
    missingId: {
      id = R.id.RelativeLayout1;
      // ViewBindings.findChildViewById searches under rootView for the ID and returns null when
      // nothing matches, which is the only condition tested after each lookup.
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.othernotice_title;
      TextView othernoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (othernoticeTitle == null) {
        break missingId;
      }

      id = R.id.practice;
      Button practice = ViewBindings.findChildViewById(rootView, id);
      if (practice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_content1;
      TextView titleContent1 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent1 == null) {
        break missingId;
      }

      // title_content10 is looked up before title_content2, so if both are absent the exception
      // names title_content10. The checks follow this fixed order, not numeric order.
      id = R.id.title_content10;
      TextView titleContent10 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent10 == null) {
        break missingId;
      }

      id = R.id.title_content2;
      TextView titleContent2 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent2 == null) {
        break missingId;
      }

      id = R.id.title_content3;
      TextView titleContent3 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent3 == null) {
        break missingId;
      }

      id = R.id.title_content4;
      TextView titleContent4 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent4 == null) {
        break missingId;
      }

      id = R.id.title_content5;
      TextView titleContent5 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent5 == null) {
        break missingId;
      }

      id = R.id.title_content6;
      TextView titleContent6 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent6 == null) {
        break missingId;
      }

      id = R.id.title_content7;
      TextView titleContent7 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent7 == null) {
        break missingId;
      }

      id = R.id.title_content8;
      TextView titleContent8 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent8 == null) {
        break missingId;
      }

      id = R.id.title_content9;
      TextView titleContent9 = ViewBindings.findChildViewById(rootView, id);
      if (titleContent9 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded; the constructor arguments follow
      // the same order as the lookups.
      return new ReviewDetailBinding((LinearLayout) rootView, RelativeLayout1, backBtn,
          othernoticeTitle, practice, title, titleContent1, titleContent10, titleContent2,
          titleContent3, titleContent4, titleContent5, titleContent6, titleContent7, titleContent8,
          titleContent9);
    }
    // Example: RelativeLayout1 is found but back_btn is not, so id is R.id.back_btn at the break.
    // getResourceName returns the package:type/entry form, so the message ends with id/back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
