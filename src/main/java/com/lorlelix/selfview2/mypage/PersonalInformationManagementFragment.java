/*
 * Shows and edits the signed-in member's profile: name, institution, email, major or student
 * number, and for high-school accounts grade, class and attendance number. The layout is first
 * chosen from the school type and grade saved in LocalDataStore, and getMemberInfo then refreshes
 * it from the server. Each edit opens a bottom sheet, sends one Retrofit request built by
 * initRetrofit, and reads a JSON reply in which result "0" means an error carrying resulttext. One
 * shared ProgressDialog covers every request. Logout unregisters the device, clears stored
 * preferences and restarts at IntroActivity.
 */
package com.lorlelix.selfview2.mypage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.selfview2.IntroActivity;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.databinding.DialogBottomSheetSettingEditHighschoolGradeClassroomBinding;
import com.lorlelix.selfview2.databinding.DialogBottomSheetSettingEditMajorBinding;
import com.lorlelix.selfview2.databinding.DialogBottomSheetSettingEditNameBinding;
import com.lorlelix.selfview2.databinding.DialogBottomSheetSettingEditPwdBinding;
import com.lorlelix.selfview2.databinding.FragmentPersonalInformationManagementBinding;
import com.lorlelix.selfview2.databinding.RecyclerviewItemMajorBinding;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Fragment for the personal-information screen; it keeps its own view binding, dialogs, network
 * client and major list as fields, so they last as long as the fragment instance.
 */
public class PersonalInformationManagementFragment extends Fragment {
    /**
     * Takes no arguments and sets no argument bundle, so everything the screen shows comes from
     * LocalDataStore and the server.
     */
    public static PersonalInformationManagementFragment newInstance() {
        PersonalInformationManagementFragment fragment = new PersonalInformationManagementFragment();

        return fragment;
    }
    /**
     * Assigned in onCreateView and used by the network callbacks to update text and visibility.
     */
    private FragmentPersonalInformationManagementBinding binding;
    /**
     * Each bottom-sheet field is replaced every time its dialog opens, so a request callback
     * cancels the newest sheet of that kind.
     */
    private BottomSheetDialog bottomSheetDialogChangeName;
    private BottomSheetDialog bottomSheetDialogChangeCollegeMajor;
    private BottomSheetDialog bottomSheetDialogChangeHighSchoolGradeAndClass;
    private BottomSheetDialog bottomSheetDialogChangePwd;
    /**
     * Sets up state that onCreateView and the request methods depend on, so it must run before
     * them, as the fragment lifecycle ensures.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // localDataStore has to be set here because onCreateView reads the school type from it
        // right away.
        localDataStore = LocalDataStore.getInstance(requireActivity());

        // One progress dialog is shared by all requests; each request shows it and each callback
        // dismisses it if it is showing.
        progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // Any school type other than "hs" or "chs" (college, "kiup" and so on) fetches the major
        // list early, so the list is ready when the major editor opens.
        if (!localDataStore.getSchoolType().equals("hs") &&
                !localDataStore.getSchoolType().equals("chs")) {
            getMajorList();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first visibility pass uses only values stored from an earlier session; getMemberInfo
        // at the end of this method later updates the same views with server data.
        binding = FragmentPersonalInformationManagementBinding.inflate(inflater, container, false);

        // High-school types use grade codes. "0" shows the R.string.Join_select_4 text alone, "4"
        // shows a fixed label alone, and any other value shows grade, class and number with their
        // labels.
        if (localDataStore.getSchoolType().equals("hs") ||
                localDataStore.getSchoolType().equals("chs")) {

            binding.groupMajor.setVisibility(View.GONE);
            binding.groupCollegeStudentNumber.setVisibility(View.GONE);
            binding.groupGradeAndClass.setVisibility(View.VISIBLE);

            if (localDataStore.getGrade().equals("0")) {
                binding.txtGrade.setVisibility(View.VISIBLE);
                binding.txtGradeLabel.setVisibility(View.GONE);

                binding.txtClassroomNumber.setVisibility(View.GONE);
                binding.txtClassroomNumberLabel.setVisibility(View.GONE);

                binding.txtHighSchoolStudentNumber.setVisibility(View.GONE);
                binding.txtHighSchoolStudentNumberLabel.setVisibility(View.GONE);

                binding.txtGrade.setText(getString(R.string.Join_select_4));
            } else if (localDataStore.getGrade().equals("4")) {
                binding.txtGrade.setVisibility(View.VISIBLE);
                binding.txtGradeLabel.setVisibility(View.GONE);

                binding.txtClassroomNumber.setVisibility(View.GONE);
                binding.txtClassroomNumberLabel.setVisibility(View.GONE);

                binding.txtHighSchoolStudentNumber.setVisibility(View.GONE);
                binding.txtHighSchoolStudentNumberLabel.setVisibility(View.GONE);

                binding.txtGrade.setText("상담사");
            } else {
                binding.txtGrade.setVisibility(View.VISIBLE);
                binding.txtGradeLabel.setVisibility(View.VISIBLE);

                binding.txtClassroomNumber.setVisibility(View.VISIBLE);
                binding.txtClassroomNumberLabel.setVisibility(View.VISIBLE);

                binding.txtHighSchoolStudentNumber.setVisibility(View.VISIBLE);
                binding.txtHighSchoolStudentNumberLabel.setVisibility(View.VISIBLE);

                binding.txtGrade.setText(localDataStore.getGrade());
                binding.txtClassroomNumber.setText(localDataStore.getClassroom());
                binding.txtHighSchoolStudentNumber.setText(localDataStore.getAttenNum());
            }
        } else if (localDataStore.getSchoolType().equals("college")) {
            binding.groupMajor.setVisibility(View.GONE);
            binding.groupCollegeStudentNumber.setVisibility(View.VISIBLE);
            binding.groupGradeAndClass.setVisibility(View.GONE);
        } else {
            binding.groupMajor.setVisibility(View.GONE);
            binding.groupCollegeStudentNumber.setVisibility(View.GONE);
            binding.groupGradeAndClass.setVisibility(View.GONE);
        }


        binding.imgBtnEditName.setOnClickListener(v->showDialogEditName());

        binding.imgBtnEditMajor.setOnClickListener(v->showDialogEditMajor());

        binding.imgBtnEditGradeAndClassroom.setOnClickListener(v->showDialogEditHighSchoolGradeAndClass());

        // Order matters: unregisterDeviceId reads member seq, device serial and registration id
        // into its request params before it returns, so preferenceClear can only run after it.
        binding.btnLogout.setOnClickListener(v->{

            unregisterDeviceId();
            localDataStore.preferenceClear();

            Intent intent = new Intent(requireActivity(), IntroActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing IntroActivity, and finishAffinity then
            // closes every activity of this task that sits below this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            requireActivity().finishAffinity();

            // Releases the shared StatusTimer, whose instance is obtained with the store whose
            // preferences were just cleared.
            StatusTimer.getInstance(localDataStore).release();
        });

        binding.btnChangePwd.setOnClickListener(v->showDialogEditPwd());

        // Runs each time the view is created, so returning to this screen reloads the profile from
        // the server.
        getMemberInfo();

        return binding.getRoot();
    }


    /**
     * Builds a new sheet each time, filled with the name currently shown. An empty name is ignored
     * and the sheet stays open; for any other name the sheet is closed by changeName's callback,
     * not here.
     */
    private void showDialogEditName() {
        bottomSheetDialogChangeName = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogStyle);
        DialogBottomSheetSettingEditNameBinding dialogBottomSheetSettingEditNameBinding = DialogBottomSheetSettingEditNameBinding.inflate(getLayoutInflater(), null, false);
        bottomSheetDialogChangeName.setContentView(dialogBottomSheetSettingEditNameBinding.getRoot());

        dialogBottomSheetSettingEditNameBinding.edtName.setText(binding.txtName.getText());
        dialogBottomSheetSettingEditNameBinding.btnCancel.setOnClickListener(v -> bottomSheetDialogChangeName.cancel());
        dialogBottomSheetSettingEditNameBinding.btnConfirm.setOnClickListener(v->{
            String name = dialogBottomSheetSettingEditNameBinding.edtName.getText().toString();
            if (name.length() > 0) {
                changeName(name);
            }
        });

        // Cancelling the sheet asks the activity window to keep the soft keyboard hidden so it
        // doesn't stay up after the name field goes away.
        bottomSheetDialogChangeName.setOnCancelListener(dialog -> {
            Log2.i("onCancel");
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        });
        bottomSheetDialogChangeName.show();
    }

    /**
     * Creates a fresh adapter over majorArrayList, which is still null until a successful
     * jsonList; getItemCount returns 0 in that case, so the sheet opens empty. Tapping a row calls
     * changeMajor at once; there is no confirm button.
     */
    private void showDialogEditMajor() {
        bottomSheetDialogChangeCollegeMajor = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogStyle);
        DialogBottomSheetSettingEditMajorBinding dialogBottomSheetSettingEditMajorBinding = DialogBottomSheetSettingEditMajorBinding.inflate(getLayoutInflater(), null, false);
        bottomSheetDialogChangeCollegeMajor.setContentView(dialogBottomSheetSettingEditMajorBinding.getRoot());

        majorListAdapter = new MajorListAdapter();
        majorListAdapter.setData(majorArrayList);
        LinearLayoutManager llm = new LinearLayoutManager(requireActivity());

        dialogBottomSheetSettingEditMajorBinding.recyclerViewMajor.setAdapter(majorListAdapter);
        dialogBottomSheetSettingEditMajorBinding.recyclerViewMajor.setLayoutManager(llm);

        bottomSheetDialogChangeCollegeMajor.show();
    }

    /**
     * Sets up three wheel pickers whose index is the shown number minus one, restores the stored
     * values, and on confirm turns the indexes back into numbers for
     * changeHighSchoolGradeAndClassroom.
     */
    private void showDialogEditHighSchoolGradeAndClass() {
        bottomSheetDialogChangeHighSchoolGradeAndClass = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogStyle);
        DialogBottomSheetSettingEditHighschoolGradeClassroomBinding dialogBottomSheetSettingEditHighschoolGradeClassroomBinding = DialogBottomSheetSettingEditHighschoolGradeClassroomBinding.inflate(getLayoutInflater(), null, false);
        bottomSheetDialogChangeHighSchoolGradeAndClass.setContentView(dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.getRoot());

        // Indexes 0 to 2 are grades 1 to 3; index 3 is the graduate entry, which is sent as grade
        // 0.
        String[] gradeValues = {"1학년", "2학년", "3학년", "졸업생"};
        // Classes 1 to 15 and numbers 1 to 50 are built as labels; index i shows the value i + 1.
        String[] classValues = new String[15];
        for (int i = 0; i < classValues.length; i++) {
            classValues[i] = (i + 1) + "반";
        }
        String[] highSchoolStudentNumberValues = new String[50];
        for (int i = 0; i < highSchoolStudentNumberValues.length; i++) {
            highSchoolStudentNumberValues[i] = (i + 1) + "번";
        }

        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerGrade.setDisplayedValues(gradeValues);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerGrade.setMaxValue(gradeValues.length - 1);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerGrade.setMinValue(0);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerGrade.setWrapSelectorWheel(false);

        // Maps the stored grade to a picker index: empty gives 0, "0" gives 3 and hides the class
        // and number pickers, any other value gives grade - 1, so "2" gives index 1. That last
        // branch parses the text, so it throws on a value that is not a number.
        int gradePosition = 0;
        if (localDataStore.getGrade().isEmpty()) {
            gradePosition= 0;
        } else if (localDataStore.getGrade().equals("0")) {
            // grade "0" is shown as the last entry (졸업생)
            gradePosition = 3;

            dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerClassroom.setVisibility(View.INVISIBLE);
            dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerHighSchoolStudentNumber.setVisibility(View.INVISIBLE);
        } else {
            int grade = Integer.parseInt(localDataStore.getGrade());
            gradePosition = grade - 1;
        }
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerGrade.setValue(gradePosition);
        // Choosing the graduate entry (index 3) hides the class and number pickers; any other
        // grade shows them again. INVISIBLE keeps their space, so the sheet does not change size.
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerGrade.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (newVal == 3) {
                dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerClassroom.setVisibility(View.INVISIBLE);
                dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerHighSchoolStudentNumber.setVisibility(View.INVISIBLE);
            } else {
                dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerClassroom.setVisibility(View.VISIBLE);
                dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerHighSchoolStudentNumber.setVisibility(View.VISIBLE);
            }
        });

        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerClassroom.setDisplayedValues(classValues);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerClassroom.setMaxValue(classValues.length - 1);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerClassroom.setMinValue(0);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerClassroom.setWrapSelectorWheel(false);

        // An empty stored classroom becomes "0" so parseInt does not throw; the picker value is
        // then set to -1, one below the minimum.
        String persnalClassroom = localDataStore.getClassroom().isEmpty() ? "0" : localDataStore.getClassroom();
        int classValue  = Integer.parseInt(persnalClassroom);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerClassroom.setValue(classValue - 1);

        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerHighSchoolStudentNumber.setDisplayedValues(highSchoolStudentNumberValues);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerHighSchoolStudentNumber.setMaxValue(highSchoolStudentNumberValues.length - 1);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerHighSchoolStudentNumber.setMinValue(0);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerHighSchoolStudentNumber.setWrapSelectorWheel(false);

        // The attendance number is handled the same way as the classroom: empty becomes "0" before
        // parsing, and the index is the number minus one.
        String persnalHighSchoolStudentNumber = localDataStore.getAttenNum().isEmpty() ? "0" : localDataStore.getAttenNum();
        int highSchoolStudentNumber  = Integer.parseInt(persnalHighSchoolStudentNumber);
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerHighSchoolStudentNumber.setValue(highSchoolStudentNumber - 1);

        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.btnCancel.setOnClickListener(v -> bottomSheetDialogChangeHighSchoolGradeAndClass.cancel());
        // Picker indexes become numbers by adding one; index 3 on the grade picker becomes 4,
        // which is then rewritten to grade 0 with class and number 0.
        dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.btnConfirm.setOnClickListener(v->{
            int gradeNo = dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerGrade.getValue() + 1;
            int classNo = dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerClassroom.getValue() + 1;
            int highSchoolNo = dialogBottomSheetSettingEditHighschoolGradeClassroomBinding.pickerHighSchoolStudentNumber.getValue() + 1;

            // 졸업생 is sent as grade 0 without class and number
            if (gradeNo == 4) {
                gradeNo = 0;
                classNo = 0;
                highSchoolNo = 0;
            }

            // The sheet stays open here; the request's callback cancels it on success, on error
            // replies and on final failure.
            changeHighSchoolGradeAndClassroom(gradeNo, classNo, highSchoolNo);
        });

        bottomSheetDialogChangeHighSchoolGradeAndClass.show();
    }

    /**
     * All three fields must be non-empty or nothing happens. If the new password and its
     * confirmation differ, an alert appears over the sheet, which stays open.
     */
    private void showDialogEditPwd() {
        bottomSheetDialogChangePwd = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialogStyle);
        DialogBottomSheetSettingEditPwdBinding dialogBottomSheetSettingEditPwdBinding = DialogBottomSheetSettingEditPwdBinding.inflate(getLayoutInflater(), null, false);
        bottomSheetDialogChangePwd.setContentView(dialogBottomSheetSettingEditPwdBinding.getRoot());

        dialogBottomSheetSettingEditPwdBinding.btnCancel.setOnClickListener(v -> bottomSheetDialogChangePwd.cancel());
        dialogBottomSheetSettingEditPwdBinding.btnConfirm.setOnClickListener(v->{
            String pwd = dialogBottomSheetSettingEditPwdBinding.edtPwd.getText().toString();
            String newPwd = dialogBottomSheetSettingEditPwdBinding.edtNewPwd.getText().toString();
            String newPwdConfirm = dialogBottomSheetSettingEditPwdBinding.edtNewPwdConfirm.getText().toString();

            if (pwd.length() > 0 && newPwd.length() > 0 && newPwdConfirm.length() > 0) {
                if (newPwd.equals(newPwdConfirm)) {
                    changePwd(pwd, newPwd);
                } else {
                    Dialog(getString(R.string.dlg_input_password_DifferentPasswords));
                }
            }
        });

        // As with the name sheet, cancelling asks the window to keep the keyboard hidden after the
        // password fields close.
        bottomSheetDialogChangePwd.setOnCancelListener(dialog -> {
            Log2.i("onCancel");
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        });
        bottomSheetDialogChangePwd.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log2.i("onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A request still running when the view is destroyed would leave the spinner showing, so it is
     * dismissed here; its callback checks isShowing before dismissing again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Set in onCreate; every request method and the view setup read school type, member data and
     * device ids from it.
     */
    private LocalDataStore localDataStore;
    private ProgressDialog progressDialog;
    /**
     * Builds the client, Retrofit and the service lazily, each only when still null. The base URL
     * is therefore fixed from the school code at the first request and kept for the fragment's
     * lifetime. Connect, read and write timeouts are each 3 seconds.
     */
    private void initRetrofit() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .build();
        }
        if (retrofit == null) {
            String retrofitURL = "https://" + localDataStore.getSchoolCode() + ".school-service.example";

            // The scalars converter returns the raw body as a String; every callback then parses
            // it itself with JSONObject.
            retrofit = new Retrofit.Builder()
                    .baseUrl(retrofitURL)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        if (retrofitExService == null) {
            retrofitExService = retrofit.create(RetrofitService.class);
        }
    }

    /**
     * Shared by all request methods once initRetrofit has filled them; they are never reset.
     */
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private RetrofitService retrofitExService;
    /**
     * Fetches the profile with the encrypted member seq and hands a successful reply to
     * jsonMemberInfo. The spinner is shown only if the activity is not finishing, so the dialog is
     * not attached to a closing window.
     */
    private void getMemberInfo() {
        Log2.i("getMemberInfo");
        if (!requireActivity().isFinishing()) progressDialog.show();
        initRetrofit();

        String userseqenc = "";
        // If encryption throws, the error is logged and userseq is sent as an empty string.
        try {
            userseqenc = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "PLACEHOLDER_AES256_KEY_A_0000000");
        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("userseq", userseqenc);

        retrofitExService.getMemberInfo(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // Reply protocol used by every request here: result "0" shows resulttext in an
                // alert; any other value, including a missing result (default ""), counts as
                // success. JSON errors are only logged, and a non-2xx status shows the retry
                // message.
                if (response.isSuccessful()) {
                    // 데이터 전달 성공
                    String strJson = response.body();
                    Log2.i("result:" + strJson);
                    try {
                        JSONObject jsonObj = new JSONObject(strJson);
                        String result = jsonObj.optString("result", "");
                        if (result.equals("0")) {
                            String resulttext = jsonObj.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            jsonMemberInfo(jsonObj);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                } else {
                    // 데이터 전달 실패 -> 값을 받아오지 못한 상태
                    Dialog(getString(R.string.please_retry_later));
                }
            }

            // In this request the final failure only logs, and the stored data already shown stays
            // on screen.
            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Copies the profile fields to the views, saves grade, class and number to LocalDataStore and
     * then redraws the high-school group from them. optString returns "" for missing keys, so a
     * missing grade ends in the third branch with empty text.
     */
    private void jsonMemberInfo(JSONObject obj) {
        try {
            String sosok = obj.optString("sosok");
            String name = obj.optString("name");
            String email = obj.optString("email");
            String grade = obj.optString("grade");
            String clas = obj.optString("clas");
            String attennum = obj.optString("attennum");
            String study = obj.optString("study");
            String acc = obj.optString("acc");

            binding.txtInstitution.setText(sosok);
            binding.txtName.setText(name);
            binding.txtEmail.setText(email);

            binding.txtCollegeStudentNumber.setText(acc);
            binding.txtMajor.setText(study);

            // Saving first means the branches below and the next onCreateView both work from the
            // server's values.
            localDataStore.setGrade(grade);
            localDataStore.setClassroom(clas);
            localDataStore.setAttenNum(attennum);

            if (localDataStore.getSchoolType().equals("hs") || localDataStore.getSchoolType().equals("chs")) {
                if (localDataStore.getGrade().equals("0")) {
                    binding.txtGrade.setText(getString(R.string.Join_select_4));
                    binding.txtGradeLabel.setVisibility(View.GONE);

                    binding.txtClassroomNumber.setVisibility(View.GONE);
                    binding.txtClassroomNumberLabel.setVisibility(View.GONE);

                    binding.txtHighSchoolStudentNumber.setVisibility(View.GONE);
                    binding.txtHighSchoolStudentNumberLabel.setVisibility(View.GONE);
                } else if (localDataStore.getGrade().equals("4")) {
                    // Grade "4" also hides the edit button, so that grade cannot be changed from
                    // this screen. No branch here makes the button visible again.
                    binding.txtGrade.setText("상담사");
                    binding.imgBtnEditGradeAndClassroom.setVisibility(View.INVISIBLE);
                    binding.txtGradeLabel.setVisibility(View.GONE);

                    binding.txtClassroomNumber.setVisibility(View.GONE);
                    binding.txtClassroomNumberLabel.setVisibility(View.GONE);

                    binding.txtHighSchoolStudentNumber.setVisibility(View.GONE);
                    binding.txtHighSchoolStudentNumberLabel.setVisibility(View.GONE);
                } else {
                    binding.txtGrade.setText(grade);
                    binding.txtClassroomNumber.setText(clas);
                    binding.txtHighSchoolStudentNumber.setText(attennum);

                    binding.txtGradeLabel.setVisibility(View.VISIBLE);

                    binding.txtClassroomNumber.setVisibility(View.VISIBLE);
                    binding.txtClassroomNumberLabel.setVisibility(View.VISIBLE);

                    binding.txtHighSchoolStudentNumber.setVisibility(View.VISIBLE);
                    binding.txtHighSchoolStudentNumberLabel.setVisibility(View.VISIBLE);
                }
            } else if (localDataStore.getSchoolType().equals("kiup")) {
                if (study.length() == 0) {
                    getMajorList();
                } else {
                    binding.groupMajor.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Raw ArrayList filled only with String majors by jsonList; it stays null until a reply with
     * listcount above 0 arrives.
     */
    private MajorListAdapter majorListAdapter;
    private ArrayList majorArrayList;
    /**
     * Requests the majors for the school code; a successful reply goes to jsonList, which fills
     * majorArrayList and sets the major group's visibility.
     */
    private void getMajorList() {
        Log2.i("getMajorList");
        if (!requireActivity().isFinishing()) progressDialog.show();
        initRetrofit();

        HashMap<String, Object> params = new HashMap<>();
        params.put("college_initial", localDataStore.getSchoolCode());

        retrofitExService.getMajorList(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // 데이터 전달 성공
                    String strJson = response.body();
                    Log2.i("result:" + strJson);
                    try {
                        JSONObject jsonObj = new JSONObject(strJson);
                        String result = jsonObj.optString("result", "");
                        if (result.equals("0")) {
                            String resulttext = jsonObj.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            jsonList(jsonObj);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                } else {
                    // 데이터 전달 실패 -> 값을 받아오지 못한 상태
                    Dialog(getString(R.string.please_retry_later));
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Reads "list" only when listcount is above 0. For example, listcount 2 with two items gives a
     * two-entry list and shows the group. When listcount is 0 or missing, the group is hidden and
     * majorArrayList keeps its earlier value.
     */
    private void jsonList(JSONObject obj) {
        try {
            int listcount = obj.optInt("listcount");
            if (listcount > 0) {
                // getJSONArray throws if "list" is absent even though listcount is positive; the
                // catch logs it and leaves the visibility unchanged.
                JSONArray jsonArray = obj.getJSONArray("list");
                int count = jsonArray.length();
                // A new list replaces the field, so an adapter already holding the old list keeps
                // showing it until showDialogEditMajor runs again.
                majorArrayList = new ArrayList();

                for (int i = 0; i < count; i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    String study = item.optString("study");
                    majorArrayList.add(study);
                }
                // Checked separately because listcount may be positive while the array is empty.
                if (majorArrayList.size() > 0) {
                    binding.groupMajor.setVisibility(View.VISIBLE);
                } else {
                    binding.groupMajor.setVisibility(View.GONE);
                }
            } else {
                binding.groupMajor.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Sends the encrypted member seq under the key "userseqenc" with the new name. On success the
     * shown name is updated locally without reloading the profile.
     */
    private void changeName(String name) {
        Log2.i("changeName:" + name);
        if (!requireActivity().isFinishing()) progressDialog.show();
        initRetrofit();

        String userseqenc = "";
        try {
            userseqenc = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "PLACEHOLDER_AES256_KEY_B_0000000");
        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("userseqenc", userseqenc);
        params.put("name", name);

        retrofitExService.changeName(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // The sheet is cancelled before the result is checked, so it closes on error
                // replies too; the alert then appears over the screen.
                bottomSheetDialogChangeName.cancel();
                if (response.isSuccessful()) {
                    // 데이터 전달 성공
                    String strJson = response.body();
                    Log2.i("result:" + strJson);
                    try {
                        JSONObject jsonObj = new JSONObject(strJson);
                        String result = jsonObj.optString("result", "");
                        if (result.equals("0")) {
                            String resulttext = jsonObj.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            Toast.makeText(requireActivity(), "이름이 수정되었습니다.", Toast.LENGTH_SHORT).show();

                            binding.txtName.setText(name);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                } else {
                    // 데이터 전달 실패 -> 값을 받아오지 못한 상태
                    Dialog(getString(R.string.please_retry_later));
                }
            }

            // Unlike getMemberInfo, a final failure here also closes the sheet and shows the retry
            // alert.
            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                Log2.e("onFinalFailure:" + t.getMessage());
                bottomSheetDialogChangeName.cancel();
                Dialog(getString(R.string.please_retry_later));
            }
        });
    }

    /**
     * Called from a tapped row in the major list. On success txtMajor is updated, and the adapter
     * compares each row against that text, so the next time the list opens the new major is
     * highlighted.
     */
    private void changeMajor(String study) {
        Log2.i("changeMajor:" + study);
        if (!requireActivity().isFinishing()) progressDialog.show();
        initRetrofit();

        String userseqenc = "";
        try {
            userseqenc = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), "PLACEHOLDER_AES256_KEY_B_0000000");
        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("userseq", userseqenc);
        params.put("study", study);

        retrofitExService.changeMajor(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                bottomSheetDialogChangeCollegeMajor.cancel();
                if (response.isSuccessful()) {
                    // 데이터 전달 성공
                    String strJson = response.body();
                    Log2.i("result:" + strJson);
                    try {
                        JSONObject jsonObj = new JSONObject(strJson);
                        String result = jsonObj.optString("result", "");
                        if (result.equals("0")) {
                            String resulttext = jsonObj.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            Toast.makeText(requireActivity(), "소속(학과)이 수정되었습니다.", Toast.LENGTH_SHORT).show();

                            binding.txtMajor.setText(study);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                } else {
                    // 데이터 전달 실패 -> 값을 받아오지 못한 상태
                    Dialog(getString(R.string.please_retry_later));
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                Log2.e("onFinalFailure:" + t.getMessage());
                bottomSheetDialogChangeCollegeMajor.cancel();
                Dialog(getString(R.string.please_retry_later));
            }
        });
    }

    /**
     * Sends the member seq as stored, without encryption, together with the grade. Class and
     * number are added only when all three are non-zero, so the graduate case (0, 0, 0) sends
     * grade alone.
     */
    private void changeHighSchoolGradeAndClassroom(int grade, int classroom, int studentNumber) {
        Log2.i("changeHighSchoolGradeAndClassroom grade:" + grade);
        Log2.i("changeHighSchoolGradeAndClassroom classroom:" + classroom);
        Log2.i("changeHighSchoolGradeAndClassroom studentNumber:" + studentNumber);
        if (!requireActivity().isFinishing()) progressDialog.show();
        initRetrofit();

        HashMap<String, Object> params = new HashMap<>();
        params.put("userseq", localDataStore.getMemberSeq());

        params.put("grade", grade);

        if (grade != 0 && classroom != 0 && studentNumber != 0) {
            params.put("clas", classroom);
            params.put("attennum", studentNumber);
        }

        retrofitExService.changeHighSchoolGradeAndClass(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                bottomSheetDialogChangeHighSchoolGradeAndClass.cancel();
                if (response.isSuccessful()) {
                    // 데이터 전달 성공
                    String strJson = response.body();
                    Log2.i("result:" + strJson);
                    try {
                        JSONObject jsonObj = new JSONObject(strJson);
                        String result = jsonObj.optString("result", "");
                        if (result.equals("0")) {
                            String resulttext = jsonObj.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            Toast.makeText(requireActivity(), "'학년/반/번호'가 수정되었습니다.", Toast.LENGTH_SHORT).show();

                            // Reloading the profile runs jsonMemberInfo, which saves the server's
                            // grade, class and number to LocalDataStore and redraws the group.
                            getMemberInfo();
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                } else {
                    // 데이터 전달 실패 -> 값을 받아오지 못한 상태
                    Dialog(getString(R.string.please_retry_later));
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                Log2.e("onFinalFailure:" + t.getMessage());
                bottomSheetDialogChangeHighSchoolGradeAndClass.cancel();
                Dialog(getString(R.string.please_retry_later));
            }
        });
    }

    /**
     * Sends the stored member seq with the current and new passwords as "pw" and "newpw"; on
     * success the profile is reloaded.
     */
    private void changePwd(String pwd, String newPwd) {
        Log2.i("changePwd");
        if (!requireActivity().isFinishing()) progressDialog.show();
        initRetrofit();

        HashMap<String, Object> params = new HashMap<>();
        params.put("userseq", localDataStore.getMemberSeq());

        params.put("pw", pwd);
        params.put("newpw", newPwd);

        retrofitExService.changePwd(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                bottomSheetDialogChangePwd.cancel();
                if (response.isSuccessful()) {
                    // 데이터 전달 성공
                    String strJson = response.body();
                    Log2.i("result:" + strJson);
                    try {
                        JSONObject jsonObj = new JSONObject(strJson);
                        String result = jsonObj.optString("result", "");
                        if (result.equals("0")) {
                            String resulttext = jsonObj.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            Toast.makeText(requireActivity(), "비밀번호가 수정되었습니다.", Toast.LENGTH_SHORT).show();

                            getMemberInfo();
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                } else {
                    // 데이터 전달 실패 -> 값을 받아오지 못한 상태
                    Dialog(getString(R.string.please_retry_later));
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                Log2.e("onFinalFailure:" + t.getMessage());
                bottomSheetDialogChangePwd.cancel();
                Dialog(getString(R.string.please_retry_later));
            }
        });
    }

    /**
     * Tells the server to drop this device's registration for the member. It is started from the
     * logout handler, so its callback usually runs after preferences are cleared and the fragment
     * is gone.
     */
    private void unregisterDeviceId() {
        if (!requireActivity().isFinishing()) progressDialog.show();
        initRetrofit();

        HashMap<String, Object> params = new HashMap<>();
        params.put("userseq", localDataStore.getMemberSeq());
        params.put("uniqueid", localDataStore.getDeviceSerial());
        params.put("deviceid", localDataStore.getGcmRegId());
        params.put("type", "android");

        retrofitExService.unregisterDeviceId(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();

                if (response.isSuccessful()) {
                    // 데이터 전달 성공
                    String strJson = response.body();
                    Log2.i("result:" + strJson);
                    try {
                        JSONObject jsonObj = new JSONObject(strJson);
                        String result = jsonObj.optString("result", "");
                        if (result.equals("0")) {
                            String resulttext = jsonObj.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            // On success the stored registration id and member seq are set to
                            // empty strings.
                            localDataStore.setGcmRegId("");
                            localDataStore.setMemberSeq("");
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                } else if (isAdded()) {
                    Log2.e(getString(R.string.please_retry_later));
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                Log2.e("onFinalFailure:" + t.getMessage());
                // After logout the screen is gone and there is nothing to show the message on.
                if (!isAdded()) return;
                // The name sheet is the only one cancelled here, and only if one was ever created.
                if (bottomSheetDialogChangeName != null) bottomSheetDialogChangeName.cancel();
                Dialog(getString(R.string.please_retry_later));
            }
        });
    }



    /**
     * Lists majorArrayList in the major sheet, highlights the major shown on screen and calls
     * changeMajor when a row is tapped.
     */
    private class MajorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<String> arrayList = new ArrayList<>();

        /**
         * Stores the given reference, not a copy; passing null is allowed because getItemCount
         * treats it as empty.
         */
        public void setData(ArrayList<String> arrayList) {
            this.arrayList = arrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerviewItemMajorBinding recyclerviewItemMajorBinding = RecyclerviewItemMajorBinding.inflate(getLayoutInflater(), parent, false);
            return new ItemViewHolder(recyclerviewItemMajorBinding);
        }

        /**
         * A row whose text matches txtMajor is drawn in the main color with the bold font; every
         * other row gets the text color and the medium font. Both branches set color and font, so
         * a recycled row never keeps the previous row's style.
         */
        private void populateItemRows(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;

            String str = arrayList.get(position);

            if (str.equals(binding.txtMajor.getText())) {
                itemViewHolder.binding.txtMajor.setTextColor(getResources().getColor(R.color.main_color));
                Typeface tf = ResourcesCompat.getFont(getActivity(),R.font.noto_sans_kr_bold);
                itemViewHolder.binding.txtMajor.setTypeface(tf);
            } else {
                itemViewHolder.binding.txtMajor.setTextColor(getResources().getColor(R.color.text_color));
                Typeface tf = ResourcesCompat.getFont(getActivity(),R.font.noto_sans_kr_medium);
                itemViewHolder.binding.txtMajor.setTypeface(tf);
            }

            itemViewHolder.binding.txtMajor.setText(str);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            populateItemRows(viewHolder, position);
        }

        @Override
        public int getItemCount() {
            return arrayList == null ? 0 : arrayList.size();
        }

        /**
         * Holds the row binding; its click handler looks up the row's adapter position in
         * arrayList and sends that major to changeMajor.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerviewItemMajorBinding binding;

            public ItemViewHolder(RecyclerviewItemMajorBinding recyclerviewItemMajorBinding) {
                super(recyclerviewItemMajorBinding.getRoot());
                this.binding = recyclerviewItemMajorBinding;

                recyclerviewItemMajorBinding.getRoot().setOnClickListener(v -> {
                    int position = getAbsoluteAdapterPosition();

                    String selectedMajor = arrayList.get(position);
                    changeMajor(selectedMajor);
                });
            }
        }
    }

    /**
     * Shared alert for server error text, mismatched passwords and the retry message, with one
     * close button that cancels it. It needs an attached activity because it uses requireActivity.
     */
    private void Dialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(msg)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog ad = builder.create();
        ad.show();
    }
}
