/*
 * Binds the listitem_ncscategory layout, whose root is a FrameLayout, to typed fields for its
 * background RelativeLayout, the next-arrow image and the name text. inflate builds the tree and
 * passes the root to bind. bind finds each child by id in order and throws a NullPointerException
 * naming the first absent one. Unlike the root, cellBackground is a separate child view found by
 * id.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemNcscategoryBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to FrameLayout, so a layout with another top
     * element fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * A child found by the cell_background id, not the root, even though it is a layout container.
     */
    @NonNull
    public final RelativeLayout cellBackground;
    @NonNull
    public final ImageView imgNext;
    @NonNull
    public final TextView txtName;

    private ListitemNcscategoryBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout cellBackground, @NonNull ImageView imgNext,
            @NonNull TextView txtName) {
        this.rootView = rootView;
        this.cellBackground = cellBackground;
        this.imgNext = imgNext;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemNcscategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemNcscategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching is done below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_ncscategory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemNcscategoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order and each first records its id, so a break leaves id naming
        // the first missing view.
        missingId: {
            id = R.id.cell_background;
            RelativeLayout cellBackground = ViewBindings.findChildViewById(rootView, id);
            if (cellBackground == null) {
                break missingId;
            }

            id = R.id.imgNext;
            ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
            if (imgNext == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // Reached only when all three lookups returned a view.
            return new ListitemNcscategoryBinding((FrameLayout) rootView, cellBackground, imgNext,
                    txtName);
        }
        // The resource name, such as the package, then ":id/cell_background", makes the message
        // identify the view without looking up the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
