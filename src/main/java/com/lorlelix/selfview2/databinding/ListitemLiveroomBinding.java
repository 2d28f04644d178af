/*
 * Binds the views of the listitem_liveroom layout to typed fields, so callers reach its button,
 * two image views and three text views without searching the view tree themselves. Either inflate
 * overload builds the layout and passes the root to bind. bind looks up every required child by id
 * and throws a NullPointerException naming the first id it cannot find. A caller that already
 * holds an inflated view of this layout can call bind directly. All fields are final, so one
 * instance keeps referring to the same views.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemLiveroomBinding implements ViewBinding {
    /**
     * The inflated top-level view that getRoot returns; bind casts whatever root it is given to
     * LinearLayout, so a root of another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnStart;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final ImageView setCounsel;
    @NonNull
    public final TextView timeTitle;
    @NonNull
    public final TextView txtDateTime;
    @NonNull
    public final TextView txtName;

    private ListitemLiveroomBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
            @NonNull ImageView imgThumbnail, @NonNull ImageView setCounsel,
            @NonNull TextView timeTitle, @NonNull TextView txtDateTime, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.btnStart = btnStart;
        this.imgThumbnail = imgThumbnail;
        this.setCounsel = setCounsel;
        this.timeTitle = timeTitle;
        this.txtDateTime = txtDateTime;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemLiveroomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemLiveroomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the next step, so one inflate call serves both values of
        // attachToParent.
        View root = inflater.inflate(R.layout.listitem_liveroom, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemLiveroomBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id in id before searching, so breaking out of this labelled block
        // leaves id holding the first missing view for the code after the block.
        missingId: {
            id = R.id.btnStart;
            Button btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.imgThumbnail;
            ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imgThumbnail == null) {
                break missingId;
            }

            id = R.id.set_counsel;
            ImageView setCounsel = ViewBindings.findChildViewById(rootView, id);
            if (setCounsel == null) {
                break missingId;
            }

            id = R.id.time_title;
            TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
            if (timeTitle == null) {
                break missingId;
            }

            id = R.id.txtDateTime;
            TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
            if (txtDateTime == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view.
            return new ListitemLiveroomBinding((LinearLayout) rootView, btnStart, imgThumbnail,
                    setCounsel, timeTitle, txtDateTime, txtName);
        }
        // getResourceName turns the numeric id into its package-qualified name, so a missing
        // txtName gives a message ending in the package name, then ":id/txtName".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
