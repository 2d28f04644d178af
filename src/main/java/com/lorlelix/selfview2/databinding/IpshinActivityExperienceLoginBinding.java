/*
 * Gives typed access to a ConstraintLayout-rooted layout with a Button, two EditTexts, an
 * ImageView, two TextViews and a plain View. inflate builds the layout and passes its root to
 * bind. bind resolves each child in field-name order, but constLayoutRoot is the root itself and
 * is never searched for. If all lookups succeed, bind builds one immutable instance. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

/**
 * Holds the views of R.layout.ipshin_activity_experience_login. bind returns an instance only
 * after every lookup has succeeded, so no field is ever null.
 */
public final class IpshinActivityExperienceLoginBinding implements ViewBinding {
  /**
   * The same object as constLayoutRoot: bind passes the one root cast to ConstraintLayout into
   * both fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  /**
   * Holds the root itself, not a child found by lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout constLayoutRoot;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgExperience;

  @NonNull
  public final TextView txtGuide;

  @NonNull
  public final TextView txtTitle;

  /**
   * Declared as a plain View, so whatever widget class carries this id is accepted without a cast.
   */
  @NonNull
  public final View viewTitle;

  private IpshinActivityExperienceLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStart, @NonNull ConstraintLayout constLayoutRoot,
      @NonNull EditText edtCode, @NonNull EditText edtName, @NonNull ImageView imgExperience,
      @NonNull TextView txtGuide, @NonNull TextView txtTitle, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.constLayoutRoot = constLayoutRoot;
    this.edtCode = edtCode;
    this.edtName = edtName;
    this.imgExperience = imgExperience;
    this.txtGuide = txtGuide;
    this.txtTitle = txtTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpshinActivityExperienceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_ attributes give no LayoutParams; the caller
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IpshinActivityExperienceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root for bind. The optional attach is
    // done below.
    View root = inflater.inflate(R.layout.ipshin_activity_experience_login, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IpshinActivityExperienceLoginBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById skips rootView itself. This cast runs
      // after the btnStart lookup but before the others, so a root of another class throws
      // ClassCastException there. id keeps btnStart's value, but no break follows before it is
      // reassigned.
      ConstraintLayout constLayoutRoot = (ConstraintLayout) rootView;

      // The lookups go on in field-name order. For example, if both edtCode and viewTitle are
      // absent, the error names edtCode.
      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.imgExperience;
      ImageView imgExperience = ViewBindings.findChildViewById(rootView, id);
      if (imgExperience == null) {
        break missingId;
      }

      id = R.id.txtGuide;
      TextView txtGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtGuide == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // All seven lookups succeeded. The second cast of rootView matches the one above, so both
      // fields receive the same object.
      return new IpshinActivityExperienceLoginBinding((ConstraintLayout) rootView, btnStart,
          constLayoutRoot, edtCode, edtName, imgExperience, txtGuide, txtTitle, viewTitle);
    }
    // Only a break leads here, and id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
