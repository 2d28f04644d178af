/*
 * Binds the bookmark_picker_list_item layout, a LinearLayout root with two TextViews,
 * bookmarkTitle and bookmarkUrl, to typed fields. Inflating and binding follow one path: inflate
 * creates the row and optionally attaches it, then bind confirms that both text views exist before
 * returning.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class BookmarkPickerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookmarkTitle;

  @NonNull
  public final TextView bookmarkUrl;

  private BookmarkPickerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookmarkTitle, @NonNull TextView bookmarkUrl) {
    this.rootView = rootView;
    this.bookmarkTitle = bookmarkTitle;
    this.bookmarkUrl = bookmarkUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached row: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkPickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookmark_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkPickerListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error below.
    int id;
    missingId: {
      id = R.id.bookmark_title;
      TextView bookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitle == null) {
        break missingId;
      }

      id = R.id.bookmark_url;
      TextView bookmarkUrl = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkUrl == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a LinearLayout for the
      // cast.
      return new BookmarkPickerListItemBinding((LinearLayout) rootView, bookmarkTitle, bookmarkUrl);
    }
    // The failure path builds its message from the resource name of the first id that was not
    // found, such as the bookmark_url id when only the title exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
