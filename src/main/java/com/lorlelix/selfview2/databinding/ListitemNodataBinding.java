/*
 * Binds the listitem_nodata layout, which exposes only its root RelativeLayout and no child views.
 * inflate builds the layout and passes the root to bind, which checks that the root is not null
 * and wraps it. The binding is useful only for getRoot.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlelix.selfview2.R;

public final class ListitemNodataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ListitemNodataBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemNodataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemNodataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_nodata, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemNodataBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this is the only check on input; a null root throws here
        // with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException here.
        return new ListitemNodataBinding((RelativeLayout) rootView);
    }
}
