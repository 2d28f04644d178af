/*
 * Binds the listitem_ncsquestion1 layout to typed fields for an info image button, the
 * question_panding image and a title text view. inflate builds the layout and passes its root to
 * bind. bind resolves each child by id in order and throws a NullPointerException naming the first
 * one that is missing. The root is cast to LinearLayout and is also what getRoot returns.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemNcsquestion1Binding implements ViewBinding {
    /**
     * The inflated top-level view; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton questionInfo;
    @NonNull
    public final ImageView questionPanding;
    @NonNull
    public final TextView questionTitle;

    private ListitemNcsquestion1Binding(@NonNull LinearLayout rootView,
            @NonNull ImageButton questionInfo, @NonNull ImageView questionPanding,
            @NonNull TextView questionTitle) {
        this.rootView = rootView;
        this.questionInfo = questionInfo;
        this.questionPanding = questionPanding;
        this.questionTitle = questionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemNcsquestion1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemNcsquestion1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not left to the inflater: the parent supplies only layout params here, and
        // it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_ncsquestion1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemNcsquestion1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its id, so a break out of this block tells the following code
        // which view was missing; question_info is checked first, so it is reported first.
        missingId: {
            id = R.id.question_info;
            ImageButton questionInfo = ViewBindings.findChildViewById(rootView, id);
            if (questionInfo == null) {
                break missingId;
            }

            id = R.id.question_panding;
            ImageView questionPanding = ViewBindings.findChildViewById(rootView, id);
            if (questionPanding == null) {
                break missingId;
            }

            id = R.id.question_title;
            TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
            if (questionTitle == null) {
                break missingId;
            }

            // Reached only when all three children were found; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new ListitemNcsquestion1Binding((LinearLayout) rootView, questionInfo,
                    questionPanding, questionTitle);
        }
        // getResourceName gives the package, then ":id/question_title" for a missing title, rather
        // than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
