/*
 * Wraps the listitem_menu layout so its single text view is available as a typed field. inflate
 * builds the layout and hands the root to bind. bind finds txtName under the root and throws a
 * NullPointerException naming that id if it is absent.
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

public final class ListitemMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtName;

    private ListitemMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before the lookup so that the code after this block can report which view was
        // missing.
        missingId: {
            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout.
            return new ListitemMenuBinding((LinearLayout) rootView, txtName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
