/*
 * Holds typed references to the root ConstraintLayout and each child view of the
 * fragment_personal_information_management layout, so callers reach its buttons, groups and text
 * views without their own id lookups. Both inflate overloads inflate the layout and hand the root
 * to bind. bind looks up every required child by id in a fixed order and calls the private
 * constructor only after all lookups succeed, so a binding exists only when every view was found.
 * If a lookup fails, bind stops at that view and throws a NullPointerException naming its resource
 * id. The fields are final and set once, so a binding always points at the views of the one
 * hierarchy it was built from.
 */
package com.lorlelix.selfview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlelix.selfview2.R;

public final class FragmentPersonalInformationManagementBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the given view to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangePwd;

  @NonNull
  public final Button btnLogout;

  /**
   * Looked up by id like the other children, unlike the root, which bind takes by cast.
   */
  @NonNull
  public final ConstraintLayout constLayoutContent;

  /**
   * ConstraintLayout Group helpers: setting a Group's visibility applies to the views it
   * references in the layout, so callers can show or hide a set of views in one call.
   */
  @NonNull
  public final Group groupCollegeStudentNumber;

  @NonNull
  public final Group groupGradeAndClass;

  @NonNull
  public final Group groupMajor;

  @NonNull
  public final ImageButton imgBtnEditGradeAndClassroom;

  @NonNull
  public final ImageButton imgBtnEditMajor;

  @NonNull
  public final ImageButton imgBtnEditName;

  @NonNull
  public final TextView txtClassroomNumber;

  @NonNull
  public final TextView txtClassroomNumberLabel;

  @NonNull
  public final TextView txtCollegeStudentNumber;

  @NonNull
  public final TextView txtCollegeStudentNumberLabel;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtEmailLabel;

  @NonNull
  public final TextView txtGrade;

  @NonNull
  public final TextView txtGradeAndClassroomLabel;

  @NonNull
  public final TextView txtGradeLabel;

  @NonNull
  public final TextView txtHighSchoolStudentNumber;

  @NonNull
  public final TextView txtHighSchoolStudentNumberLabel;

  @NonNull
  public final TextView txtInstitution;

  @NonNull
  public final TextView txtInstitutionLabel;

  @NonNull
  public final TextView txtMajor;

  @NonNull
  public final TextView txtMajorLabel;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNameLabel;

  /**
   * Private, so bind is the only way to build a binding, and it calls this only after every lookup
   * returned non-null. The constructor stores each reference without checks.
   */
  private FragmentPersonalInformationManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangePwd, @NonNull Button btnLogout,
      @NonNull ConstraintLayout constLayoutContent, @NonNull Group groupCollegeStudentNumber,
      @NonNull Group groupGradeAndClass, @NonNull Group groupMajor,
      @NonNull ImageButton imgBtnEditGradeAndClassroom, @NonNull ImageButton imgBtnEditMajor,
      @NonNull ImageButton imgBtnEditName, @NonNull TextView txtClassroomNumber,
      @NonNull TextView txtClassroomNumberLabel, @NonNull TextView txtCollegeStudentNumber,
      @NonNull TextView txtCollegeStudentNumberLabel, @NonNull TextView txtEmail,
      @NonNull TextView txtEmailLabel, @NonNull TextView txtGrade,
      @NonNull TextView txtGradeAndClassroomLabel, @NonNull TextView txtGradeLabel,
      @NonNull TextView txtHighSchoolStudentNumber,
      @NonNull TextView txtHighSchoolStudentNumberLabel, @NonNull TextView txtInstitution,
      @NonNull TextView txtInstitutionLabel, @NonNull TextView txtMajor,
      @NonNull TextView txtMajorLabel, @NonNull TextView txtName, @NonNull TextView txtNameLabel) {
    this.rootView = rootView;
    this.btnChangePwd = btnChangePwd;
    this.btnLogout = btnLogout;
    this.constLayoutContent = constLayoutContent;
    this.groupCollegeStudentNumber = groupCollegeStudentNumber;
    this.groupGradeAndClass = groupGradeAndClass;
    this.groupMajor = groupMajor;
    this.imgBtnEditGradeAndClassroom = imgBtnEditGradeAndClassroom;
    this.imgBtnEditMajor = imgBtnEditMajor;
    this.imgBtnEditName = imgBtnEditName;
    this.txtClassroomNumber = txtClassroomNumber;
    this.txtClassroomNumberLabel = txtClassroomNumberLabel;
    this.txtCollegeStudentNumber = txtCollegeStudentNumber;
    this.txtCollegeStudentNumberLabel = txtCollegeStudentNumberLabel;
    this.txtEmail = txtEmail;
    this.txtEmailLabel = txtEmailLabel;
    this.txtGrade = txtGrade;
    this.txtGradeAndClassroomLabel = txtGradeAndClassroomLabel;
    this.txtGradeLabel = txtGradeLabel;
    this.txtHighSchoolStudentNumber = txtHighSchoolStudentNumber;
    this.txtHighSchoolStudentNumberLabel = txtHighSchoolStudentNumberLabel;
    this.txtInstitution = txtInstitution;
    this.txtInstitutionLabel = txtInstitutionLabel;
    this.txtMajor = txtMajor;
    this.txtMajorLabel = txtMajorLabel;
    this.txtName = txtName;
    this.txtNameLabel = txtNameLabel;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * build layout parameters from.
   */
  @NonNull
  public static FragmentPersonalInformationManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentPersonalInformationManagementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters are built for it. attachToRoot stays
    // false so that inflate returns the layout root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_personal_information_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInformationManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup jump straight to the error code below with id still
    // holding the id just tried. Only the path where every lookup succeeds returns from inside the
    // block.
    missingId: {
      // id is assigned before each lookup so that, at a break, it names the view that failed.
      // Example: if btnChangePwd is found but btnLogout is not, the break after the btnLogout
      // lookup leaves id equal to R.id.btnLogout.
      id = R.id.btnChangePwd;
      // Searches the views below rootView for the id and yields null when none matches, which is
      // the case each following check handles.
      Button btnChangePwd = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePwd == null) {
        break missingId;
      }

      // The checks run in this order, so when several views are absent only the first one in this
      // sequence is reported.
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.constLayoutContent;
      ConstraintLayout constLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (constLayoutContent == null) {
        break missingId;
      }

      id = R.id.groupCollegeStudentNumber;
      Group groupCollegeStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupCollegeStudentNumber == null) {
        break missingId;
      }

      id = R.id.groupGradeAndClass;
      Group groupGradeAndClass = ViewBindings.findChildViewById(rootView, id);
      if (groupGradeAndClass == null) {
        break missingId;
      }

      id = R.id.groupMajor;
      Group groupMajor = ViewBindings.findChildViewById(rootView, id);
      if (groupMajor == null) {
        break missingId;
      }

      id = R.id.imgBtnEditGradeAndClassroom;
      ImageButton imgBtnEditGradeAndClassroom = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnEditGradeAndClassroom == null) {
        break missingId;
      }

      id = R.id.imgBtnEditMajor;
      ImageButton imgBtnEditMajor = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnEditMajor == null) {
        break missingId;
      }

      id = R.id.imgBtnEditName;
      ImageButton imgBtnEditName = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnEditName == null) {
        break missingId;
      }

      id = R.id.txtClassroomNumber;
      TextView txtClassroomNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtClassroomNumber == null) {
        break missingId;
      }

      id = R.id.txtClassroomNumberLabel;
      TextView txtClassroomNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtClassroomNumberLabel == null) {
        break missingId;
      }

      id = R.id.txtCollegeStudentNumber;
      TextView txtCollegeStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCollegeStudentNumber == null) {
        break missingId;
      }

      id = R.id.txtCollegeStudentNumberLabel;
      TextView txtCollegeStudentNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCollegeStudentNumberLabel == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailLabel;
      TextView txtEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailLabel == null) {
        break missingId;
      }

      id = R.id.txtGrade;
      TextView txtGrade = ViewBindings.findChildViewById(rootView, id);
      if (txtGrade == null) {
        break missingId;
      }

      id = R.id.txtGradeAndClassroomLabel;
      TextView txtGradeAndClassroomLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtGradeAndClassroomLabel == null) {
        break missingId;
      }

      id = R.id.txtGradeLabel;
      TextView txtGradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtGradeLabel == null) {
        break missingId;
      }

      id = R.id.txtHighSchoolStudentNumber;
      TextView txtHighSchoolStudentNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtHighSchoolStudentNumber == null) {
        break missingId;
      }

      id = R.id.txtHighSchoolStudentNumberLabel;
      TextView txtHighSchoolStudentNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtHighSchoolStudentNumberLabel == null) {
        break missingId;
      }

      id = R.id.txtInstitution;
      TextView txtInstitution = ViewBindings.findChildViewById(rootView, id);
      if (txtInstitution == null) {
        break missingId;
      }

      id = R.id.txtInstitutionLabel;
      TextView txtInstitutionLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtInstitutionLabel == null) {
        break missingId;
      }

      id = R.id.txtMajor;
      TextView txtMajor = ViewBindings.findChildViewById(rootView, id);
      if (txtMajor == null) {
        break missingId;
      }

      id = R.id.txtMajorLabel;
      TextView txtMajorLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMajorLabel == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNameLabel;
      TextView txtNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNameLabel == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens here, after the lookups. A root of the wrong type whose
      // children are all present therefore fails with ClassCastException rather than the
      // missing-view error.
      return new FragmentPersonalInformationManagementBinding((ConstraintLayout) rootView,
          btnChangePwd, btnLogout, constLayoutContent, groupCollegeStudentNumber,
          groupGradeAndClass, groupMajor, imgBtnEditGradeAndClassroom, imgBtnEditMajor,
          imgBtnEditName, txtClassroomNumber, txtClassroomNumberLabel, txtCollegeStudentNumber,
          txtCollegeStudentNumberLabel, txtEmail, txtEmailLabel, txtGrade,
          txtGradeAndClassroomLabel, txtGradeLabel, txtHighSchoolStudentNumber,
          txtHighSchoolStudentNumberLabel, txtInstitution, txtInstitutionLabel, txtMajor,
          txtMajorLabel, txtName, txtNameLabel);
    }
    // Turns the numeric id into its full resource name, so the message names the view. For the
    // btnLogout case above, the name ends in id/btnLogout.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception has the type a null dereference would raise, but its message names the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
