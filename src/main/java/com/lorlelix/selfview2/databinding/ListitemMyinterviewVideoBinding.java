/*
 * Binds the listitem_myinterview_video layout to typed fields: a recommend button, a thumbnail,
 * and text views for duration and question. inflate builds the tree, optionally attaches it, and
 * passes the root to bind. bind looks up each required child in order and throws a
 * NullPointerException naming the first missing id. The root RelativeLayout is exposed both
 * through getRoot and through relativeLayoutRoot, which refer to the same object.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemMyinterviewVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button btnRecommend;
    @NonNull
    public final ImageView imgThumbnail;
    /**
     * Set from the root view itself in bind, not found by id, so it is identical to rootView.
     */
    @NonNull
    public final RelativeLayout relativeLayoutRoot;
    @NonNull
    public final TextView txtDuration;
    @NonNull
    public final TextView txtQuestion;

    private ListitemMyinterviewVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnRecommend,
            @NonNull ImageView imgThumbnail, @NonNull RelativeLayout relativeLayoutRoot,
            @NonNull TextView txtDuration, @NonNull TextView txtQuestion) {
        this.rootView = rootView;
        this.btnRecommend = btnRecommend;
        this.imgThumbnail = imgThumbnail;
        this.relativeLayoutRoot = relativeLayoutRoot;
        this.txtDuration = txtDuration;
        this.txtQuestion = txtQuestion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemMyinterviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemMyinterviewVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params; the view is attached below, which needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_myinterview_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemMyinterviewVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step writes its id before searching, so breaking out of this block leaves id naming
        // the view that was not found.
        missingId: {
            id = R.id.btnRecommend;
            Button btnRecommend = ViewBindings.findChildViewById(rootView, id);
            if (btnRecommend == null) {
                break missingId;
            }

            id = R.id.imgThumbnail;
            ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imgThumbnail == null) {
                break missingId;
            }

            // The root is cast directly instead of being searched for; a root of another type
            // throws ClassCastException here.
            RelativeLayout relativeLayoutRoot = (RelativeLayout) rootView;

            id = R.id.txtDuration;
            TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtDuration == null) {
                break missingId;
            }

            id = R.id.txtQuestion;
            TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestion == null) {
                break missingId;
            }

            // Reached only once all four child lookups have returned views.
            return new ListitemMyinterviewVideoBinding((RelativeLayout) rootView, btnRecommend,
                    imgThumbnail, relativeLayoutRoot, txtDuration, txtQuestion);
        }
        // The message carries the resource name rather than the integer, for example the package,
        // then ":id/txtDuration".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
