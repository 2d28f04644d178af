/*
 * Binds the list_liveroom layout, whose root is a ScrollView, to eight fields: three numbered
 * LinearLayout and ListView pairs plus linearMain and linearNoData. Both inflate overloads create
 * the view tree and send it to bind. bind checks the eight ids in a fixed order and throws
 * NullPointerException for the first one it cannot find. The binding keeps no state beyond these
 * final view references.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Unlike the other bindings shown alongside it, this one returns a ScrollView from getRoot, which
 * matches the cast in bind.
 */
public final class ListLiveroomBinding implements ViewBinding {
  /**
   * This field is set from the view given to bind, which must be a ScrollView or the cast before
   * construction fails.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The numbered fields come in matching sets: linearInterviewClassroomN and
   * listInterviewClassroomN share a suffix N from 1 to 3. bind still finds each of them
   * independently by its own id.
   */
  @NonNull
  public final LinearLayout linearInterviewClassroom1;

  @NonNull
  public final LinearLayout linearInterviewClassroom2;

  @NonNull
  public final LinearLayout linearInterviewClassroom3;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final LinearLayout linearNoData;

  @NonNull
  public final ListView listInterviewClassroom1;

  @NonNull
  public final ListView listInterviewClassroom2;

  @NonNull
  public final ListView listInterviewClassroom3;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after checking every argument is non-null.
   */
  private ListLiveroomBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout linearInterviewClassroom1,
      @NonNull LinearLayout linearInterviewClassroom2,
      @NonNull LinearLayout linearInterviewClassroom3, @NonNull LinearLayout linearMain,
      @NonNull LinearLayout linearNoData, @NonNull ListView listInterviewClassroom1,
      @NonNull ListView listInterviewClassroom2, @NonNull ListView listInterviewClassroom3) {
    this.rootView = rootView;
    this.linearInterviewClassroom1 = linearInterviewClassroom1;
    this.linearInterviewClassroom2 = linearInterviewClassroom2;
    this.linearInterviewClassroom3 = linearInterviewClassroom3;
    this.linearMain = linearMain;
    this.linearNoData = linearNoData;
    this.listInterviewClassroom1 = listInterviewClassroom1;
    this.listInterviewClassroom2 = listInterviewClassroom2;
    this.listInterviewClassroom3 = listInterviewClassroom3;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLiveroomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then attaches by hand, so root is always the ScrollView
   * from the layout and never the parent. Passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ListLiveroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_liveroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLiveroomBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found; id then holds its resource id.
    int id;
    // Lookups follow field order. If only listInterviewClassroom2 is missing, the first six
    // lookups succeed, the seventh breaks, and id holds R.id.listInterviewClassroom2 for the
    // message.
    missingId: {
      id = R.id.linearInterviewClassroom1;
      LinearLayout linearInterviewClassroom1 = ViewBindings.findChildViewById(rootView, id);
      if (linearInterviewClassroom1 == null) {
        break missingId;
      }

      id = R.id.linearInterviewClassroom2;
      LinearLayout linearInterviewClassroom2 = ViewBindings.findChildViewById(rootView, id);
      if (linearInterviewClassroom2 == null) {
        break missingId;
      }

      id = R.id.linearInterviewClassroom3;
      LinearLayout linearInterviewClassroom3 = ViewBindings.findChildViewById(rootView, id);
      if (linearInterviewClassroom3 == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.linearNoData;
      LinearLayout linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }

      id = R.id.listInterviewClassroom1;
      ListView listInterviewClassroom1 = ViewBindings.findChildViewById(rootView, id);
      if (listInterviewClassroom1 == null) {
        break missingId;
      }

      id = R.id.listInterviewClassroom2;
      ListView listInterviewClassroom2 = ViewBindings.findChildViewById(rootView, id);
      if (listInterviewClassroom2 == null) {
        break missingId;
      }

      id = R.id.listInterviewClassroom3;
      ListView listInterviewClassroom3 = ViewBindings.findChildViewById(rootView, id);
      if (listInterviewClassroom3 == null) {
        break missingId;
      }

      return new ListLiveroomBinding((ScrollView) rootView, linearInterviewClassroom1,
          linearInterviewClassroom2, linearInterviewClassroom3, linearMain, linearNoData,
          listInterviewClassroom1, listInterviewClassroom2, listInterviewClassroom3);
    }
    // Resolves the failing id to its resource name for the exception text. The lookup itself
    // throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
