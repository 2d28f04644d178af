/*
 * Binds the interviewclassroom_detail layout, a LinearLayout root with 25 required descendants:
 * layouts, buttons, images, text views and a ViewPager. The inflate overloads inflate the layout
 * unattached, add it to the parent when asked, and call bind. bind looks up each id in a fixed
 * sequence, keeping the current id in a shared local so a failed lookup can report it. Only when
 * all 25 are found does it call the private constructor. That constructor copies each view into a
 * matching final field, so the binding is immutable and every field is non-null.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorlelix.selfview2.R;

public final class InterviewclassroomDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches the id R.id.RelativeLayout1 as written, with its capital first letter.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView answercount;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final TextView explain;

  @NonNull
  public final ImageView imgFullThumbnail;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMainThumbnail;

  @NonNull
  public final ImageView imgPlay;

  /**
   * Typed as the androidx ViewPager, not ViewPager2; the lookup in bind casts to this exact class.
   */
  @NonNull
  public final ViewPager interviewroomDetailPager;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final LinearLayout linearPlay;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final TextView rankcount;

  @NonNull
  public final TextView recording;

  @NonNull
  public final LinearLayout tableRow1;

  @NonNull
  public final LinearLayout tabmenu1;

  @NonNull
  public final LinearLayout tabmenu2;

  @NonNull
  public final LinearLayout tabmenu3;

  @NonNull
  public final LinearLayout tabmenu4;

  @NonNull
  public final TextView txtSubject;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUploader;

  @NonNull
  public final TextView txtVideoCount;

  /**
   * Parameter order is the contract with the return statement in bind. Many neighbouring
   * parameters share a type, such as the four tabmenu layouts or the last four TextViews, so a
   * reordering still compiles but stores the wrong views.
   */
  private InterviewclassroomDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView answercount,
      @NonNull ImageButton backBtn, @NonNull ImageButton btnMore, @NonNull TextView explain,
      @NonNull ImageView imgFullThumbnail, @NonNull ImageView imgLock,
      @NonNull ImageView imgMainThumbnail, @NonNull ImageView imgPlay,
      @NonNull ViewPager interviewroomDetailPager, @NonNull LinearLayout linearContent,
      @NonNull LinearLayout linearInfo, @NonNull LinearLayout linearPlay,
      @NonNull LinearLayout linearTop, @NonNull TextView rankcount, @NonNull TextView recording,
      @NonNull LinearLayout tableRow1, @NonNull LinearLayout tabmenu1,
      @NonNull LinearLayout tabmenu2, @NonNull LinearLayout tabmenu3,
      @NonNull LinearLayout tabmenu4, @NonNull TextView txtSubject, @NonNull TextView txtTitle,
      @NonNull TextView txtUploader, @NonNull TextView txtVideoCount) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.answercount = answercount;
    this.backBtn = backBtn;
    this.btnMore = btnMore;
    this.explain = explain;
    this.imgFullThumbnail = imgFullThumbnail;
    this.imgLock = imgLock;
    this.imgMainThumbnail = imgMainThumbnail;
    this.imgPlay = imgPlay;
    this.interviewroomDetailPager = interviewroomDetailPager;
    this.linearContent = linearContent;
    this.linearInfo = linearInfo;
    this.linearPlay = linearPlay;
    this.linearTop = linearTop;
    this.rankcount = rankcount;
    this.recording = recording;
    this.tableRow1 = tableRow1;
    this.tabmenu1 = tabmenu1;
    this.tabmenu2 = tabmenu2;
    this.tabmenu3 = tabmenu3;
    this.tabmenu4 = tabmenu4;
    this.txtSubject = txtSubject;
    this.txtTitle = txtTitle;
    this.txtUploader = txtUploader;
    this.txtVideoCount = txtVideoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static InterviewclassroomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterviewclassroomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled below rather than here, so inflate returns the layout root and
    // bind can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.interviewclassroom_detail, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterviewclassroomDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. Each failure leaves id at that view's id and
      // skips every later lookup.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.answercount;
      TextView answercount = ViewBindings.findChildViewById(rootView, id);
      if (answercount == null) {
        break missingId;
      }

      // The resource id is back_btn while the field is backBtn. Renaming either side breaks the
      // link between them.
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.imgFullThumbnail;
      ImageView imgFullThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgFullThumbnail == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgMainThumbnail;
      ImageView imgMainThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgMainThumbnail == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      // Same mapping as back_btn: the id interviewroom_detail_pager feeds the field
      // interviewroomDetailPager, and the view must be a ViewPager or the assignment throws
      // ClassCastException.
      id = R.id.interviewroom_detail_pager;
      ViewPager interviewroomDetailPager = ViewBindings.findChildViewById(rootView, id);
      if (interviewroomDetailPager == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.linearInfo;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.linearPlay;
      LinearLayout linearPlay = ViewBindings.findChildViewById(rootView, id);
      if (linearPlay == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.rankcount;
      TextView rankcount = ViewBindings.findChildViewById(rootView, id);
      if (rankcount == null) {
        break missingId;
      }

      id = R.id.recording;
      TextView recording = ViewBindings.findChildViewById(rootView, id);
      if (recording == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      LinearLayout tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      // Each of the four tab menus is a separate required id. Removing any one from the layout
      // makes every bind call fail.
      id = R.id.tabmenu1;
      LinearLayout tabmenu1 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu1 == null) {
        break missingId;
      }

      id = R.id.tabmenu2;
      LinearLayout tabmenu2 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu2 == null) {
        break missingId;
      }

      id = R.id.tabmenu3;
      LinearLayout tabmenu3 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu3 == null) {
        break missingId;
      }

      id = R.id.tabmenu4;
      LinearLayout tabmenu4 = ViewBindings.findChildViewById(rootView, id);
      if (tabmenu4 == null) {
        break missingId;
      }

      id = R.id.txtSubject;
      TextView txtSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtSubject == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUploader;
      TextView txtUploader = ViewBindings.findChildViewById(rootView, id);
      if (txtUploader == null) {
        break missingId;
      }

      id = R.id.txtVideoCount;
      TextView txtVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoCount == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The cast requires rootView to be a
      // LinearLayout.
      return new InterviewclassroomDetailBinding((LinearLayout) rootView, RelativeLayout1,
          answercount, backBtn, btnMore, explain, imgFullThumbnail, imgLock, imgMainThumbnail,
          imgPlay, interviewroomDetailPager, linearContent, linearInfo, linearPlay, linearTop,
          rankcount, recording, tableRow1, tabmenu1, tabmenu2, tabmenu3, tabmenu4, txtSubject,
          txtTitle, txtUploader, txtVideoCount);
    }
    // Example: if txtUploader is missing, the 23 earlier lookups succeed, txtVideoCount is never
    // tried, and the message names txtUploader's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
