/*
 * Binds the listitem_name layout, a LinearLayout holding a mute image button and a name text view,
 * to typed fields. inflate creates the tree and passes its root to bind. bind resolves both
 * children by id and throws a NullPointerException naming the first id that is missing.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton muteSubscriber;
    @NonNull
    public final TextView txtName;

    private ListitemNameBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton muteSubscriber, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.muteSubscriber = muteSubscriber;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens below rather than in the inflater, so parent only provides layout
        // params here; it must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemNameBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // muteSubscriber is looked up before txtName, so if both are missing the message names
        // muteSubscriber.
        missingId: {
            id = R.id.muteSubscriber;
            ImageButton muteSubscriber = ViewBindings.findChildViewById(rootView, id);
            if (muteSubscriber == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout, or a
            // ClassCastException is thrown.
            return new ListitemNameBinding((LinearLayout) rootView, muteSubscriber, txtName);
        }
        // id still holds the lookup that failed, and getResourceName turns it into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
