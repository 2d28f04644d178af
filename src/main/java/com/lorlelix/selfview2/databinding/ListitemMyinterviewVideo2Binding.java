/*
 * Binds the listitem_myinterview_video2 layout, whose root is a RelativeLayout holding a thumbnail
 * and four text views, to typed fields. inflate creates the view tree and passes its root to bind.
 * bind looks up each child by id in a fixed order and stops at the first one missing, reporting
 * its resource name in a NullPointerException. The root is also exposed as relativeLayoutRoot, so
 * that field and getRoot return the same object.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemMyinterviewVideo2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgThumbnail;
    /**
     * The root view itself rather than a child: bind fills it by casting rootView, so it is the
     * same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout relativeLayoutRoot;
    @NonNull
    public final TextView txtA;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final TextView txtQ;
    @NonNull
    public final TextView txtQuestion;

    private ListitemMyinterviewVideo2Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgThumbnail, @NonNull RelativeLayout relativeLayoutRoot,
            @NonNull TextView txtA, @NonNull TextView txtName, @NonNull TextView txtQ,
            @NonNull TextView txtQuestion) {
        this.rootView = rootView;
        this.imgThumbnail = imgThumbnail;
        this.relativeLayoutRoot = relativeLayoutRoot;
        this.txtA = txtA;
        this.txtName = txtName;
        this.txtQ = txtQ;
        this.txtQuestion = txtQuestion;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemMyinterviewVideo2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemMyinterviewVideo2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to the next step; the parent is used only for layout params, and
        // it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_myinterview_video2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemMyinterviewVideo2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // On a failed lookup the break leaves this block with id still set to the missing view,
        // which the lines after the block turn into the exception message.
        missingId: {
            id = R.id.imgThumbnail;
            ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (imgThumbnail == null) {
                break missingId;
            }

            // No lookup is done for this view; the root is cast directly, so a root that is not a
            // RelativeLayout throws ClassCastException here, even if every later lookup would
            // succeed.
            RelativeLayout relativeLayoutRoot = (RelativeLayout) rootView;

            id = R.id.txtA;
            TextView txtA = ViewBindings.findChildViewById(rootView, id);
            if (txtA == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtQ;
            TextView txtQ = ViewBindings.findChildViewById(rootView, id);
            if (txtQ == null) {
                break missingId;
            }

            id = R.id.txtQuestion;
            TextView txtQuestion = ViewBindings.findChildViewById(rootView, id);
            if (txtQuestion == null) {
                break missingId;
            }

            // Reached only when all four child lookups succeeded; rootView and relativeLayoutRoot
            // refer to the same view.
            return new ListitemMyinterviewVideo2Binding((RelativeLayout) rootView, imgThumbnail,
                    relativeLayoutRoot, txtA, txtName, txtQ, txtQuestion);
        }
        // getResourceName gives a name such as the package, then ":id/txtQ", which is clearer in a
        // crash report than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
