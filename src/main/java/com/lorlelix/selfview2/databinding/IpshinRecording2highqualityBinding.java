/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout, so
 * callers reach each child through a field instead of looking ids up themselves. Both inflate
 * overloads end in bind, which searches for fourteen required child ids in a fixed order and
 * builds the instance only after all of them are found. An instance therefore exists only when
 * every field points at a real view, and bind throws before any object is made if one is absent.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class IpshinRecording2highqualityBinding implements ViewBinding {
  /**
   * The layout's own top view, returned by getRoot; bind casts the passed view to FrameLayout, so
   * a root of any other type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView minimumtime;

  @NonNull
  public final TextView minimun;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ScrollView scrollQuestion;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtArrow;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtRecordingPart1;

  @NonNull
  public final TextView txtRecordingPart2;

  @NonNull
  public final TextView txtRecordingPart3;

  /**
   * The TextureView and the VideoView are both required, so bind rejects a layout that carries
   * only one of them.
   */
  @NonNull
  public final TextureView videoViewHigh;

  @NonNull
  public final VideoView videoViewLow;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what keeps each
   * public field non-null. Arguments are matched by position and most share the TextView type, so
   * reordering parameters or call arguments compiles and silently swaps views.
   */
  private IpshinRecording2highqualityBinding(@NonNull FrameLayout rootView,
      @NonNull TextView minimumtime, @NonNull TextView minimun, @NonNull Button nextBtn,
      @NonNull TextView remainingTime, @NonNull ImageView resultImage,
      @NonNull ScrollView scrollQuestion, @NonNull TextView title, @NonNull TextView txtArrow,
      @NonNull TextView txtContent, @NonNull TextView txtRecordingPart1,
      @NonNull TextView txtRecordingPart2, @NonNull TextView txtRecordingPart3,
      @NonNull TextureView videoViewHigh, @NonNull VideoView videoViewLow) {
    this.rootView = rootView;
    this.minimumtime = minimumtime;
    this.minimun = minimun;
    this.nextBtn = nextBtn;
    this.remainingTime = remainingTime;
    this.resultImage = resultImage;
    this.scrollQuestion = scrollQuestion;
    this.title = title;
    this.txtArrow = txtArrow;
    this.txtContent = txtContent;
    this.txtRecordingPart1 = txtRecordingPart1;
    this.txtRecordingPart2 = txtRecordingPart2;
    this.txtRecordingPart3 = txtRecordingPart3;
    this.videoViewHigh = videoViewHigh;
    this.videoViewLow = videoViewLow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinRecording2highqualityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinRecording2highqualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent, which
    // bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.ipshin_recording2highquality, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinRecording2highqualityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a view is null the break leaves id naming exactly that
    // view; only the first missing id in this order is reported even if several are absent.
    missingId: {
      id = R.id.minimumtime;
      TextView minimumtime = ViewBindings.findChildViewById(rootView, id);
      if (minimumtime == null) {
        break missingId;
      }

      id = R.id.minimun;
      TextView minimun = ViewBindings.findChildViewById(rootView, id);
      if (minimun == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.scrollQuestion;
      ScrollView scrollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (scrollQuestion == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtArrow;
      TextView txtArrow = ViewBindings.findChildViewById(rootView, id);
      if (txtArrow == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtRecordingPart1;
      TextView txtRecordingPart1 = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingPart1 == null) {
        break missingId;
      }

      id = R.id.txtRecordingPart2;
      TextView txtRecordingPart2 = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingPart2 == null) {
        break missingId;
      }

      id = R.id.txtRecordingPart3;
      TextView txtRecordingPart3 = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordingPart3 == null) {
        break missingId;
      }

      id = R.id.videoViewHigh;
      TextureView videoViewHigh = ViewBindings.findChildViewById(rootView, id);
      if (videoViewHigh == null) {
        break missingId;
      }

      id = R.id.videoViewLow;
      VideoView videoViewLow = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLow == null) {
        break missingId;
      }

      return new IpshinRecording2highqualityBinding((FrameLayout) rootView, minimumtime, minimun,
          nextBtn, remainingTime, resultImage, scrollQuestion, title, txtArrow, txtContent,
          txtRecordingPart1, txtRecordingPart2, txtRecordingPart3, videoViewHigh, videoViewLow);
    }
    // This runs only on the break path. getResourceName gives a name of the form
    // package:type/entry, so a missing button yields a message ending in id/next_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
