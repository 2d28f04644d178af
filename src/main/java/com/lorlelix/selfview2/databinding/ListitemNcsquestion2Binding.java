/*
 * Binds the listitem_ncsquestion2 layout to typed fields: a check image, five numbered buttons, an
 * info button, a title and the score layout. inflate builds the view tree and passes its root to
 * bind. bind resolves nine children by id in a fixed order and stops at the first one missing,
 * throwing a NullPointerException with that id's resource name. The five buttons are independent
 * fields, so code that treats them as a group must pick them up one by one; nothing here links
 * them.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class ListitemNcsquestion2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * An ImageView, distinct from the numbered questionCheck1 to questionCheck5 buttons despite
     * the shared prefix.
     */
    @NonNull
    public final ImageView questionCheck;
    /**
     * The first of five separate Button fields, each bound to its own id from question_check1 to
     * question_check5.
     */
    @NonNull
    public final Button questionCheck1;
    @NonNull
    public final Button questionCheck2;
    @NonNull
    public final Button questionCheck3;
    @NonNull
    public final Button questionCheck4;
    @NonNull
    public final Button questionCheck5;
    @NonNull
    public final ImageButton questionInfo;
    @NonNull
    public final TextView questionTitle;
    /**
     * A nested LinearLayout found by the score_layout id; unlike rootView it is a child, not the
     * root.
     */
    @NonNull
    public final LinearLayout scoreLayout;

    private ListitemNcsquestion2Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView questionCheck, @NonNull Button questionCheck1,
            @NonNull Button questionCheck2, @NonNull Button questionCheck3,
            @NonNull Button questionCheck4, @NonNull Button questionCheck5,
            @NonNull ImageButton questionInfo, @NonNull TextView questionTitle,
            @NonNull LinearLayout scoreLayout) {
        this.rootView = rootView;
        this.questionCheck = questionCheck;
        this.questionCheck1 = questionCheck1;
        this.questionCheck2 = questionCheck2;
        this.questionCheck3 = questionCheck3;
        this.questionCheck4 = questionCheck4;
        this.questionCheck5 = questionCheck5;
        this.questionInfo = questionInfo;
        this.questionTitle = questionTitle;
        this.scoreLayout = scoreLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemNcsquestion2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemNcsquestion2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only sets the root's layout params; attaching is done below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_ncsquestion2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemNcsquestion2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups follow the constructor's argument order; each first writes its id, so if for
        // example question_check3 is absent, the break leaves id equal to R.id.question_check3 and
        // the earlier lookups are discarded.
        missingId: {
            id = R.id.question_check;
            ImageView questionCheck = ViewBindings.findChildViewById(rootView, id);
            if (questionCheck == null) {
                break missingId;
            }

            id = R.id.question_check1;
            Button questionCheck1 = ViewBindings.findChildViewById(rootView, id);
            if (questionCheck1 == null) {
                break missingId;
            }

            id = R.id.question_check2;
            Button questionCheck2 = ViewBindings.findChildViewById(rootView, id);
            if (questionCheck2 == null) {
                break missingId;
            }

            id = R.id.question_check3;
            Button questionCheck3 = ViewBindings.findChildViewById(rootView, id);
            if (questionCheck3 == null) {
                break missingId;
            }

            id = R.id.question_check4;
            Button questionCheck4 = ViewBindings.findChildViewById(rootView, id);
            if (questionCheck4 == null) {
                break missingId;
            }

            id = R.id.question_check5;
            Button questionCheck5 = ViewBindings.findChildViewById(rootView, id);
            if (questionCheck5 == null) {
                break missingId;
            }

            id = R.id.question_info;
            ImageButton questionInfo = ViewBindings.findChildViewById(rootView, id);
            if (questionInfo == null) {
                break missingId;
            }

            id = R.id.question_title;
            TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
            if (questionTitle == null) {
                break missingId;
            }

            // Last lookup; getting past it means all nine required children exist.
            id = R.id.score_layout;
            LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (scoreLayout == null) {
                break missingId;
            }

            // The cast requires the top element to be a LinearLayout, or a ClassCastException is
            // thrown here.
            return new ListitemNcsquestion2Binding((LinearLayout) rootView, questionCheck,
                    questionCheck1, questionCheck2, questionCheck3, questionCheck4, questionCheck5,
                    questionInfo, questionTitle, scoreLayout);
        }
        // Converts the remembered id into a name such as the package, then ":id/score_layout", for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
