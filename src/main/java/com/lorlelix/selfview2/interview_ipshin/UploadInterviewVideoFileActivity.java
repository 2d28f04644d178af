/*
 * Loads the interview questions for the stored homework from the server and shows one row per
 * question. For each row, the user can pick a local audio or video file, check it against that
 * question's size limit and allowed extensions, upload it with a progress bar, or cancel a file
 * already submitted. onCreate clears the local copy folder and calls
 * getInterviewFileUploadInformation, which rebuilds mUploadInterviewRoomQuestionInfoArrayList that
 * the adapter draws. A row's select button stores selectedIndex and opens the picker.
 * onActivityResult copies the pick through getPathFromURI and updates that row. The submit button
 * stores mProgressUpload and calls uploadFile. A successful upload or cancel reloads the list from
 * the server, and isProgress blocks every row action while an upload runs.
 */
package com.lorlelix.selfview2.interview_ipshin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.IpshinActivityUploadInterviewVideoFileBinding;
import com.lorlelix.selfview2.databinding.IpshinRecyclerviewFooterUploadInterviewFileBinding;
import com.lorlelix.selfview2.databinding.IpshinRecyclerviewItemUploadInterviewFileBinding;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.ProgressRequestBody;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class UploadInterviewVideoFileActivity extends AppCompatActivity {
    /**
     * Also read inside the adapter: a submitted file's label is built from the name in txtName.
     */
    private IpshinActivityUploadInterviewVideoFileBinding binding;
    /**
     * The progress bar of the row whose upload is running. Its tag holds that row's 0-based
     * position, which uploadFile and responseUpload turn into the 1-based number shown in toasts.
     */
    private ProgressBar mProgressUpload;
    private Context context;
    private LocalDataStore localDataStore;
    private QuestionListAdapter questionListAdapter;
    private ProgressDialog progressDialog;
    /**
     * Identifies the document picker result in onActivityResult.
     */
    private final int FILE_REQUEST_CODE = 1000;
    /**
     * Kept so onDestroy can cancel the upload in flight.
     */
    private Call<String> callUploadFile;
    /**
     * True from the start of uploadFile until responseUpload or onFinalFailure runs. Every row
     * button checks it and shows a toast instead of acting.
     */
    private boolean isProgress;
    private Button mBtnSubmit;
    /**
     * Stays null until the first successful information response. Until then getItemCount returns
     * 0 and picker results are ignored. Each reload replaces it with a new list.
     */
    private ArrayList<DaoUploadInterviewRoomQuestionInfo> mUploadInterviewRoomQuestionInfoArrayList;
    /**
     * Row whose picker was opened last; onActivityResult writes the picked file into this row.
     */
    private int selectedIndex;
    /**
     * Created on first use by retrofitInit and reused for every later call.
     */
    private RetrofitService retrofitExService = null;

    /**
     * One question row. submittedFileUrl holds the server's "fileweb" value for a submitted file,
     * or the local copy path of a picked file not yet uploaded. submissionStatus tells the two
     * apart.
     */
    private static class DaoUploadInterviewRoomQuestionInfo {
        private String title;
        private boolean canUploadMov;
        private boolean canUploadMp4;
        private boolean canUploadMp3;
        private boolean canUploadWav;
        private boolean canUploadFlac;
        /**
         * True only when the server sent issubmit == 1. A newly picked file sets it back to false.
         */
        private boolean submissionStatus;
        private long submittedFileSize;
        private String submittedFileUrl;
        /**
         * Maximum file size in bytes, compared with the size of the local copy.
         */
        private long fileSizeLimit;
        /**
         * Allowed extensions, quoted and comma-separated in the order flac, wav, mp3, mp4, mov.
         * With mp4 and mov allowed, it reads "mp4","mov". A picked extension is accepted when this
         * text contains it.
         */
        private StringBuilder possibleExtensionNames;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = IpshinActivityUploadInterviewVideoFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Keeps the display on while this screen is open; the startup dialog warns that hiding or
        // closing the screen can stop an upload.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        context = this;
        localDataStore = LocalDataStore.getInstance(this);
        // The status bar is recolored only when a color is stored; an empty value keeps the
        // theme's status bar.
        if(localDataStore.getAppbarBackground().length() > 0) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(localDataStore.getAppbarBackground()));
        }

        // One shared spinner that cannot be cancelled. It is shown during each server call, and
        // again after the upload body is sent until the reply arrives.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCancelable(false);

        // The header is off, so adapter positions 0..n-1 are list indexes and the single footer
        // row comes last.
        questionListAdapter = new QuestionListAdapter();
        questionListAdapter.setHeaderView(false);
        questionListAdapter.setFooterView(true);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        binding.recylcerViewQuestion.setAdapter(questionListAdapter);
        binding.recylcerViewQuestion.setLayoutManager(mLinearLayoutManager);

        binding.btnPrev.setOnClickListener(v -> finish());

        // Removes file copies left in the upload folder by an earlier visit before any new pick
        // can be copied into it.
        deleteFiles();
        getInterviewFileUploadInformation();

        // Warns that hiding or closing the screen can stop an upload and that large files take
        // long. It is passed false, so confirming keeps the screen open.
        Dialog("업로드 진행 중에 현재 화면이 가려지거나 종료되면 업로드가 중단될 수 있습니다.\n파일 크기와 네트워크 환경에 따라 업로드 시간이 오래 걸릴 수 있습니다.", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running upload is canceled with the screen, so its callback shows nothing on it.
        if (callUploadFile != null) callUploadFile.cancel();
        deleteFiles();
    }

    /**
     * Rename and delete both run on a worker thread. The contents are deleted only after the
     * folder is renamed to the temp path; if the rename fails, the folder and its files are kept.
     * Once renamed, the upload path is free, and getPathFromURI creates it again on the next copy.
     */
    private void deleteFiles() {
        String sUploadInterviewFileDir = Config.getInstance(this).getUploadInterviewFileDir();
        String sUploadInterviewFileTempDir = Config.getInstance(this).getUploadInterviewFileTempDir();

        if(new File(sUploadInterviewFileDir).exists()) {
            new Thread(() -> {
                if(GeneralUtils.getInstance().rename(sUploadInterviewFileDir,sUploadInterviewFileTempDir)) {
                    GeneralUtils.getInstance().deleteDir(sUploadInterviewFileTempDir);
                }
            }).start();
        }
    }

    /**
     * Every network method calls this first, so the service is built only once per screen.
     */
    private void retrofitInit() {
        if(retrofitExService == null) {
            retrofitExService = APIRequest.getClient(context).create(RetrofitService.class);
        }
    }

    /**
     * Sends the stored homework number, name and code. On success it saves answersetseq, which
     * cancelFileSubmission and uploadFile send later, fills the applicant fields and rebuilds
     * every question row. It runs at start, after a cancel and after a successful upload.
     */
    private void getInterviewFileUploadInformation() {
        retrofitInit();
        HashMap<String, Object> params = new HashMap<>();
        params.put("homeworkseq", localDataStore.getHomeworkSeq());
        params.put("name", localDataStore.getName());
        params.put("code", localDataStore.getPwd());
        progressDialog.show();
        retrofitExService.getInterviewFileUploadInformation(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // Dismissed before the result is handled, so the spinner never stays over a result
                // dialog.
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    final String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Only "0" is the error path, whose resulttext is shown. Any other value,
                        // including a missing "result" that defaults to "", is handled as success.
                        final String result_code = jsonObject.optString("result", "");
                        if (result_code.equals("0")) {
                            String resulttext = jsonObject.optString("resulttext");
                            Dialog(resulttext, false);
                        } else {
                            String answersetseq = jsonObject.optString("answersetseq");
                            String name = jsonObject.optString("name");
                            String birthday = jsonObject.optString("birthday");
                            String suhumcode = jsonObject.optString("suhumcode");
                            String homeworkpoststatus = jsonObject.optString("homeworkpoststatus");
                            String homeworkpostdate = jsonObject.optString("homeworkpostdate");
                            localDataStore.setAnswersetSeq(answersetseq);
                            binding.txtName.setText(name);
                            binding.txtDateBirth.setText(birthday);
                            binding.txtStudentCode.setText(suhumcode);
                            binding.txtSubmissionStatus.setText(homeworkpoststatus);
                            binding.txtSubmitDate.setText(homeworkpostdate);
                            // question_cnt, not the array length, sets the loop count. If it is
                            // larger, optJSONObject returns null, the next access throws, and the
                            // catch shows the server error with the rows built so far.
                            JSONArray question = jsonObject.optJSONArray("question");
                            int question_cnt = jsonObject.optInt("question_cnt");
                            mUploadInterviewRoomQuestionInfoArrayList = new ArrayList<>();

                            if (question_cnt > 0 && question != null && question.length() > 0) {
                                for (int i = 0; i < question_cnt; i++) {
                                    JSONObject question_item = question.optJSONObject(i);
                                    String title = question_item.optString("title");
                                    // Any value other than 1, including a missing key read as 0,
                                    // marks the question as not submitted.
                                    int issubmit = question_item.optInt("issubmit");
                                    long submitsize = question_item.optLong("submitsize");
                                    String fileweb = question_item.optString("fileweb");
                                    String uploadsizelimit = question_item.optString("uploadsizelimit");
                                    boolean mov = question_item.optBoolean("uploadfiletypemov", false);
                                    boolean mp4 = question_item.optBoolean("uploadfiletypemp4", false);
                                    boolean mp3 = question_item.optBoolean("uploadfiletypemp3", false);
                                    boolean wav = question_item.optBoolean("uploadfiletypewav", false);
                                    boolean flac = question_item.optBoolean("uploadfiletypeflac", false);

                                    DaoUploadInterviewRoomQuestionInfo mDaoUploadInterviewRoomQuestionInfo = new DaoUploadInterviewRoomQuestionInfo();
                                    mDaoUploadInterviewRoomQuestionInfo.title = title;
                                    mDaoUploadInterviewRoomQuestionInfo.canUploadMov = mov;
                                    mDaoUploadInterviewRoomQuestionInfo.canUploadMp4 = mp4;
                                    mDaoUploadInterviewRoomQuestionInfo.canUploadMp3 = mp3;
                                    mDaoUploadInterviewRoomQuestionInfo.canUploadWav = wav;
                                    mDaoUploadInterviewRoomQuestionInfo.canUploadFlac = flac;
                                    mDaoUploadInterviewRoomQuestionInfo.submissionStatus = issubmit == 1;
                                    mDaoUploadInterviewRoomQuestionInfo.submittedFileSize = submitsize;
                                    mDaoUploadInterviewRoomQuestionInfo.submittedFileUrl = fileweb;
                                    // uploadsizelimit is in megabytes, so "100" becomes
                                    // 104,857,600 bytes. A value that is empty or not a number
                                    // makes parseLong throw. The catch below shows the server
                                    // error and leaves the list filled up to that question.
                                    mDaoUploadInterviewRoomQuestionInfo.fileSizeLimit = Long.parseLong(uploadsizelimit)* 1024 * 1024;

                                    // A comma goes in only when something is already written. For
                                    // example, wav and mp4 allowed gives "wav","mp4".
                                    StringBuilder exts = new StringBuilder();
                                    if(mDaoUploadInterviewRoomQuestionInfo.canUploadFlac) {
                                        exts.append("\"flac\"");
                                    }

                                    if(mDaoUploadInterviewRoomQuestionInfo.canUploadWav) {
                                        if(exts.length() > 0) {
                                            exts.append(",");
                                        }
                                        exts.append("\"wav\"");
                                    }

                                    if(mDaoUploadInterviewRoomQuestionInfo.canUploadMp3) {
                                        if(exts.length() > 0) {
                                            exts.append(",");
                                        }
                                        exts.append("\"mp3\"");
                                    }

                                    if(mDaoUploadInterviewRoomQuestionInfo.canUploadMp4) {
                                        if(exts.length() > 0) {
                                            exts.append(",");
                                        }
                                        exts.append("\"mp4\"");
                                    }

                                    if(mDaoUploadInterviewRoomQuestionInfo.canUploadMov) {
                                        if(exts.length() > 0) {
                                            exts.append(",");
                                        }
                                        exts.append("\"mov\"");
                                    }

                                    mDaoUploadInterviewRoomQuestionInfo.possibleExtensionNames = exts;

                                    mUploadInterviewRoomQuestionInfoArrayList.add(mDaoUploadInterviewRoomQuestionInfo);
                                    // The adapter is told after each question, so the rows grow as
                                    // the list is built.
                                    questionListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // With no questions, the dialog closes the screen when confirmed.
                                Dialog("응시할 문항이 없습니다.", true);
                            }
                        }
                    } catch (Exception e2) {
                        Log2.e("error:" + e2.getMessage());
                        Dialog(getString(R.string.server_error), false);
                    }
                } else {
                    Dialog(getString(R.string.server_error), true);
                }
            }

            @Override
            public void onFinalFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());

                progressDialog.dismiss();
                Dialog(getString(R.string.server_error), true);
            }
        });
    }

    /**
     * Sends the saved answersetseq, the 1-based question number and the member number. Row
     * position 2 is sent as sequence "3". On success it shows a toast and reloads, which redraws
     * the row without a file.
     */
    private void cancelFileSubmission(int position) {
        retrofitInit();
        HashMap<String, Object> params = new HashMap<>();
        params.put("answersetseq", localDataStore.getAnswersetSeq());
        params.put("sequence", String.valueOf(position + 1));
        params.put("targetseq", localDataStore.getMemberSeq());
        progressDialog.show();
        retrofitExService.cancelFileSubmission(params).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    final String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        final String result_code = jsonObject.optString("result", "");
                        if (result_code.equals("0")) {
                            String resulttext = jsonObject.optString("resulttext");
                            Dialog(resulttext, false);
                        } else {
                            Toast.makeText(context, (position + 1) + "번째 문항의 제출이 취소되었습니다.", Toast.LENGTH_SHORT).show();
                            getInterviewFileUploadInformation();
                        }
                    } catch (Exception e2) {
                        Log2.e("error:" + e2.getMessage());
                        Dialog(getString(R.string.server_error), false);
                    }
                } else {
                    Dialog(getString(R.string.server_error), false);
                }
            }

            @Override
            public void onFinalFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());

                progressDialog.dismiss();
                Dialog(getString(R.string.server_error), false);
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled and has one confirm button. With isFinish true,
     * confirming closes the screen. Callers reach it on the main thread, including from
     * onActivityResult through runOnUiThread.
     */
    private void Dialog(String msg, boolean isFinish) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.notifications));
        alert.setMessage(msg).setCancelable(false)
                .setPositiveButton(getString(R.string.button_Confirm), (dialog, which) -> {
                    if (isFinish)
                        finish();
                });
        AlertDialog dlg = alert.create();
        dlg.show();
    }

    /**
     * Draws the question rows plus one footer row. A position is used directly as an index into
     * mUploadInterviewRoomQuestionInfoArrayList.
     */
    private class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int TYPE_ITEM = 0;
        private final int TYPE_HEADER = 1;
        private final int TYPE_FOOTER = 2;
        protected boolean isHeader;
        protected boolean isFooter;

        private QuestionListAdapter() {
        }

        /**
         * Both setters redraw everything, because adding or removing a header or footer shifts or
         * changes the row count.
         */
        public void setHeaderView(boolean instance) {
            this.isHeader = instance;
            notifyDataSetChanged();
        }

        public void setFooterView(boolean instance) {
            this.isFooter = instance;
            notifyDataSetChanged();
        }

        private boolean hasHeader() {
            return this.isHeader;
        }

        private boolean hasFooter() {
            return this.isFooter;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The default case comes first, so every view type except TYPE_FOOTER gets a question
            // row.
            switch (viewType) {
                default:
                    return new ItemViewHolder(IpshinRecyclerviewItemUploadInterviewFileBinding.inflate(getLayoutInflater(), parent, false));
                case TYPE_FOOTER:
                    return new FooterViewHolder(IpshinRecyclerviewFooterUploadInterviewFileBinding.inflate(getLayoutInflater(), parent, false));
            }
        }

        /**
         * A question row has three states. In the submitted state, it shows a name built from the
         * applicant and question number, a cancel button, a disabled select button and a full bar.
         * In the picked state, it shows the local file name and an enabled submit button. In the
         * empty state, it shows "no file" text and a disabled submit button.
         */
        private void populateItemRows(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            Log2.i("populateItemRows:"+position);
            if(viewHolder instanceof FooterViewHolder) {
                FooterViewHolder footer = (FooterViewHolder)viewHolder;
                footer.recyclerviewFooterUploadInterviewFileBinding.btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The footer's button only closes the screen; uploads are sent from the
                        // rows.
                        finish();
                    }
                });
            } else {
                ItemViewHolder item = (ItemViewHolder) viewHolder;
                DaoUploadInterviewRoomQuestionInfo daoUploadInterviewRoomQuestionInfo = mUploadInterviewRoomQuestionInfoArrayList.get(position);
                String title = daoUploadInterviewRoomQuestionInfo.title;
                long submittedFileSize = daoUploadInterviewRoomQuestionInfo.submittedFileSize;
                String submittedFileUrl = daoUploadInterviewRoomQuestionInfo.submittedFileUrl;
                boolean submissionStatus = daoUploadInterviewRoomQuestionInfo.submissionStatus;
                item.recyclerviewItemUploadInterviewFileBinding.txtQuestionNumber.setText(String.format("Q%d", position + 1));
                item.recyclerviewItemUploadInterviewFileBinding.txtQuestion.setText(title);

                // A file counts as present only with both a non-empty URL and a positive size.
                if (submittedFileUrl.length() > 0 && submittedFileSize > 0) {
                    if (submissionStatus) {
                        // The extension keeps its dot. With applicant "A", position 1 and a ".mp4"
                        // URL of 5,242,880 bytes, the label reads "A_2.mp4 (5 MB)".
                        String ext = submittedFileUrl.substring(submittedFileUrl.lastIndexOf("."));
                        item.recyclerviewItemUploadInterviewFileBinding.txtFileName.setText(String.format("%s_%d%s (%s)",binding.txtName.getText(),position+1,ext,byteCalculation(String.format("%d", submittedFileSize))));
                        item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setVisibility(View.GONE);
                        item.recyclerviewItemUploadInterviewFileBinding.btnSubmitCancel.setVisibility(View.VISIBLE);
                        item.recyclerviewItemUploadInterviewFileBinding.imgBtnSelectFile.setImageResource(R.drawable.ic_baseline_add_circle_disable);
                        item.recyclerviewItemUploadInterviewFileBinding.imgBtnSelectFile.setEnabled(false);
                        item.recyclerviewItemUploadInterviewFileBinding.btnSubmitCancel.setOnClickListener(view -> {
                            // Cancelling is refused while any row is uploading, not only this one.
                            if (isProgress) {
                                Toast.makeText(context, getString(R.string.ALERT_UNAVAILABLE_WHILE_UPLOADING), Toast.LENGTH_SHORT).show();
                            } else {
                                cancelFileSubmission(position);
                            }
                        });
                        // A submitted file shows a full bar whatever max the bar has.
                        item.recyclerviewItemUploadInterviewFileBinding.progressUpload.setProgress(item.recyclerviewItemUploadInterviewFileBinding.progressUpload.getMax());
                    } else {
                        // Only the last path segment is shown, so ".../upload/clip.mov" appears as
                        // "clip.mov" followed by its size.
                        item.recyclerviewItemUploadInterviewFileBinding.txtFileName.setText(String.format("%s (%s)", submittedFileUrl.substring(submittedFileUrl.lastIndexOf("/")+1),byteCalculation(String.valueOf(submittedFileSize))));
                        item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setVisibility(View.VISIBLE);
                        item.recyclerviewItemUploadInterviewFileBinding.btnSubmitCancel.setVisibility(View.GONE);
                        item.recyclerviewItemUploadInterviewFileBinding.imgBtnSelectFile.setImageResource(R.drawable.ic_baseline_add_circle_normal);
                        item.recyclerviewItemUploadInterviewFileBinding.imgBtnSelectFile.setEnabled(true);
                        item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setOnClickListener(view -> {
                            if (isProgress) {
                                Toast.makeText(context, getString(R.string.ALERT_UNAVAILABLE_WHILE_UPLOADING), Toast.LENGTH_SHORT).show();
                            } else {
                                // The bar and its tag must be set before uploadFile, which reads
                                // the tag for its toast and moves this bar during the upload.
                                mProgressUpload = item.recyclerviewItemUploadInterviewFileBinding.progressUpload;
                                mProgressUpload.setMax(100);
                                mProgressUpload.setTag(position);
                                // In this state the field holds the local copy path written by
                                // onActivityResult.
                                uploadFile(daoUploadInterviewRoomQuestionInfo.submittedFileUrl, position);
                            }
                        });
                        item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setBackgroundResource(R.drawable.bg_recyclerview_item_upload_interview_file_btn_submit);
                        item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setTextColor(getResources().getColor(R.color.white));
                        item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setEnabled(true);
                        item.recyclerviewItemUploadInterviewFileBinding.progressUpload.setProgress(0);
                    }
                } else {
                    item.recyclerviewItemUploadInterviewFileBinding.txtFileName.setText(getString(R.string.NO_FILES_SELECTED));
                    item.recyclerviewItemUploadInterviewFileBinding.imgBtnSelectFile.setImageResource(R.drawable.ic_baseline_add_circle_normal);
                    item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setVisibility(View.VISIBLE);
                    item.recyclerviewItemUploadInterviewFileBinding.btnSubmitCancel.setVisibility(View.GONE);
                    item.recyclerviewItemUploadInterviewFileBinding.imgBtnSelectFile.setImageResource(R.drawable.ic_baseline_add_circle_normal);
                    item.recyclerviewItemUploadInterviewFileBinding.imgBtnSelectFile.setEnabled(true);
                    item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setOnClickListener(view -> {
                        if (isProgress) {
                            Toast.makeText(context, getString(R.string.ALERT_UNAVAILABLE_WHILE_UPLOADING), Toast.LENGTH_SHORT).show();
                        } else {
                            mProgressUpload = item.recyclerviewItemUploadInterviewFileBinding.progressUpload;
                            mProgressUpload.setMax(100);
                            mProgressUpload.setTag(position);
                            uploadFile(daoUploadInterviewRoomQuestionInfo.submittedFileUrl, position);
                        }
                    });
                    // In the empty state the submit button is disabled and styled as such, so no
                    // upload can start without a picked file.
                    item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setBackgroundResource(R.drawable.bg_recyclerview_item_upload_interview_file_btn_submit_disable);
                    item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setTextColor(getResources().getColor(R.color.main_theme_color));
                    item.recyclerviewItemUploadInterviewFileBinding.btnSubmit.setEnabled(false);
                    item.recyclerviewItemUploadInterviewFileBinding.progressUpload.setProgress(0);
                }

                // Selection is blocked during an upload. Otherwise the row index is saved for
                // onActivityResult. The picker accepts any type; extensions are checked only after
                // the pick.
                item.recyclerviewItemUploadInterviewFileBinding.imgBtnSelectFile.setOnClickListener(view -> {
                    if (isProgress) {
                        Toast.makeText(context, getString(R.string.ALERT_UNAVAILABLE_WHILE_UPLOADING), Toast.LENGTH_SHORT).show();
                    } else {
                        selectedIndex = position;
                        mBtnSubmit = item.recyclerviewItemUploadInterviewFileBinding.btnSubmit;
                        mBtnSubmit.setTag(position);
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        startActivityForResult(intent,FILE_REQUEST_CODE);
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            populateItemRows(viewHolder,position);
        }

        @Override
        public int getItemCount() {
            // A null list gives 0, so not even the footer shows before the first load. With 3
            // questions the count is 4, and position 3 is the footer.
            return null == mUploadInterviewRoomQuestionInfoArrayList? 0 : mUploadInterviewRoomQuestionInfoArrayList.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (hasHeader() && position == 0)
                return TYPE_HEADER;
            // Rows that are neither header nor footer get the base class's default type, 0, which
            // equals TYPE_ITEM.
            if (hasFooter() && position == getItemCount() - 1)
                return TYPE_FOOTER;
            return super.getItemViewType(hasHeader() ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Holds the footer binding so its finish button can be wired when bound.
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            private final IpshinRecyclerviewFooterUploadInterviewFileBinding recyclerviewFooterUploadInterviewFileBinding;

            public FooterViewHolder(IpshinRecyclerviewFooterUploadInterviewFileBinding footer) {
                super(footer.getRoot());
                recyclerviewFooterUploadInterviewFileBinding = footer;
            }
        }

        /**
         * Holds the row binding that populateItemRows fills and wires.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private final IpshinRecyclerviewItemUploadInterviewFileBinding recyclerviewItemUploadInterviewFileBinding;

            public ItemViewHolder(IpshinRecyclerviewItemUploadInterviewFileBinding item) {
                super(item.getRoot());
                recyclerviewItemUploadInterviewFileBinding = item;
            }
        }
    }

    /**
     * The picked file is copied first, on a worker thread, then checked against the size limit,
     * then against the allowed extensions. A failed check clears the row and shows a dialog. A
     * zero-byte file that passes both checks leaves the row unchanged and shows no message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen recreated while the picker was open has no rows until the list reloads, so
        // the pick is dropped.
        if(requestCode == FILE_REQUEST_CODE && resultCode == RESULT_OK && mUploadInterviewRoomQuestionInfoArrayList != null) {
            Uri fileUri = data.getData();
            // A video of hundreds of megabytes takes seconds to copy, so the copy runs off the
            // main thread, and the checks run back on it while the screen is still open.
            new Thread(() -> {
                String fileName = getPathFromURI(fileUri);
                runOnUiThread(() -> {
                    // The copy can outlast the screen; once it is finishing, the result is
                    // dropped.
                    if (isFinishing()) return;
                    Log2.e("File Path : " + fileName);

                    // A null path means the copy failed or the name was refused, and the pick is
                    // ignored without a message.
                    if(fileName != null && fileName.length() > 0) {
                        File file = new File(fileName);
                        Log2.e("File exists : " + file.exists());
                        if (file.exists()) {
                            long fileSize = file.length();
                            Log2.e("file size : " + fileSize);

                            DaoUploadInterviewRoomQuestionInfo daoUploadInterviewRoomQuestionInfo = mUploadInterviewRoomQuestionInfoArrayList.get(selectedIndex);
                            long fileSizeLimit = daoUploadInterviewRoomQuestionInfo.fileSizeLimit;
                            // For example, a 100 MB limit is 104,857,600 bytes, so a 120 MB file
                            // clears the row and the dialog shows "100 MB" as the maximum.
                            if(fileSize > fileSizeLimit) {
                                daoUploadInterviewRoomQuestionInfo.submissionStatus = false;
                                daoUploadInterviewRoomQuestionInfo.submittedFileUrl = "";
                                daoUploadInterviewRoomQuestionInfo.submittedFileSize = 0;
                                mUploadInterviewRoomQuestionInfoArrayList.set(selectedIndex,daoUploadInterviewRoomQuestionInfo);
                                questionListAdapter.notifyItemChanged(selectedIndex);
                                Dialog(String.format("파일 용량을 확인해 주세요.\n(최대크기 %s)", byteCalculation(String.valueOf(fileSizeLimit))), false);
                            } else {
                                // Text after the last dot. "clip.MP4" gives "MP4", which is
                                // lowercased to "mp4" and found in "mp4","mov". A name without a
                                // dot is used whole.
                                String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                                if (daoUploadInterviewRoomQuestionInfo.possibleExtensionNames.toString().contains(ext.toLowerCase())) {
                                    if (fileSize > 0) {
                                        daoUploadInterviewRoomQuestionInfo.submissionStatus = false;
                                        // The row moves to the picked state, with the local copy
                                        // path stored and submit enabled; nothing is sent until
                                        // submit is pressed.
                                        daoUploadInterviewRoomQuestionInfo.submittedFileUrl = fileName;
                                        daoUploadInterviewRoomQuestionInfo.submittedFileSize = fileSize;
                                        mUploadInterviewRoomQuestionInfoArrayList.set(selectedIndex, daoUploadInterviewRoomQuestionInfo);
                                        questionListAdapter.notifyItemChanged(selectedIndex);
                                    }
                                } else {
                                    daoUploadInterviewRoomQuestionInfo.submissionStatus = false;
                                    daoUploadInterviewRoomQuestionInfo.submittedFileUrl = "";
                                    daoUploadInterviewRoomQuestionInfo.submittedFileSize = 0;
                                    mUploadInterviewRoomQuestionInfoArrayList.set(selectedIndex, daoUploadInterviewRoomQuestionInfo);
                                    questionListAdapter.notifyItemChanged(selectedIndex);
                                    // The allowed list is shown with its quotes removed, for
                                    // example flac,wav.
                                    Dialog(String.format("선택된 파일의 확장자:%s\n허용되지 않은 확장자입니다.\n허용된 확장자:%s", ext, daoUploadInterviewRoomQuestionInfo.possibleExtensionNames.toString().replaceAll("\"","")), false);
                                }
                            }
                        }
                    }
                });
            }).start();
        }
    }

    /**
     * Takes a decimal byte count as text. The unit index is floor(log base 1024 of the value), the
     * value is divided by 1024 to that power, and the result is formatted with grouping and up to
     * two decimals. For example, "1536" gives index 1 and "1.5 KB". "0" is handled apart because
     * log(0) is negative infinity. The unit list reaches index 5, PB.
     */
    private String byteCalculation(String bytes) {
        String retFormat;

        double b = Double.parseDouble(bytes);
        double k = 1024.0;

        DecimalFormat dec = new DecimalFormat("#,###.##");

        String[] fileSizeUnits = new String[] {"Bytes", "KB", "MB", "GB", "TB", "PB" };

        if(!bytes.equals("0")){
            int index = (int) Math.floor(Math.log(b) / Math.log(k));

            retFormat = dec.format(b / Math.pow(k, Math.floor(index)));
            retFormat += " " + fileSizeUnits[ index ];
        } else {
            retFormat = "0 " + fileSizeUnits[0];
        }

        return retFormat;
    }

    /**
     * Copies the content behind the picked uri into the upload folder under the provider's display
     * name and returns the new path. It returns null when the stream can't be opened, the folder
     * can't be made, the name leaves the folder, or any exception occurs.
     */
    private String getPathFromURI(final Uri uri) {
        Log2.i("getPathFromURI:" + uri.toString());
        try {
            InputStream mInputStream = getContentResolver().openInputStream(uri);
            if (mInputStream != null) {
                File file = new File(Config.getInstance(this).getUploadInterviewFileDir());
                // The folder may be missing after deleteFiles, so it is created on demand.
                boolean isDirectoryCreated = file.exists();
                if(!isDirectoryCreated)
                    isDirectoryCreated = file.mkdirs();

                if(isDirectoryCreated) {
                    // getName drops any directory parts from the display name. A missing name
                    // becomes the text "null", which has no dot and so fails the extension check.
                    String displayName = new File(String.valueOf(getFileDisplayName(uri))).getName();
                    String newPath = file.getAbsolutePath() + "/" + displayName;
                    File target = new File(newPath).getCanonicalFile();
                    // The canonical parent must be the upload folder itself. A name of ".."
                    // resolves above the folder, so the copy is refused.
                    if (target.getParentFile() == null || !target.getParentFile().equals(file.getCanonicalFile())) {
                        mInputStream.close();
                        return null;
                    }
                    // Picking a file with the same display name again overwrites the earlier copy.
                    OutputStream mOutputStream = new FileOutputStream(newPath);

                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = mInputStream.read(buffer)) > 0) {
                        mOutputStream.write(buffer, 0, length);
                    }
                    mOutputStream.flush();
                    mOutputStream.close();
                    mInputStream.close();
                    return newPath;
                } else {
                    mInputStream.close();
                }
            }
        } catch (Exception e) {
            Log2.e("error:"+e.getLocalizedMessage());
        }

        return null;
    }

    /**
     * Reads DISPLAY_NAME from the first row of the provider's query and adds the extension that
     * the MIME type maps to when the name doesn't already end with it. For example, "clip" with
     * video/mp4 becomes "clip.mp4". It returns null when there is no row or the query fails.
     */
    private String getFileDisplayName(final Uri uri) {
        String displayName = null;

        try (Cursor cursor = getContentResolver().query(uri, null,null,null, null,null)) {
            if(cursor != null) {
                if (cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    Log2.i("Display Name :" + displayName);

                    String mimeType = getContentResolver().getType(uri);
                    Log2.i("mimeType :" + mimeType);
                    if(mimeType != null && mimeType.length() > 0) {
                        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                        Log2.i("extension :" + extension);
                        if(extension != null && extension.length() > 0) {
                            // The check is case-sensitive, so "clip.MP4" with video/mp4 becomes
                            // "clip.MP4.mp4".
                            if (!displayName.endsWith(String.format(".%s", extension))) {
                                displayName = String.format("%s.%s",displayName, extension);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log2.e("error:"+e.getLocalizedMessage());
        }

        return displayName;
    }

    /**
     * Builds text form fields from stored numbers and device data, attaches the file as part "qu"
     * through ProgressRequestBody, and sends it. The question number is sent 1-based. It needs
     * mProgressUpload set by the row's submit click first. The reply goes to responseUpload, and a
     * failure resets the bar and isProgress.
     */
    private void uploadFile(String sPathAttachment, int position) {
        Log2.i("uploadFile");
        // Set before the request is built, so every row button is blocked from this point on.
        isProgress = true;

        retrofitInit();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("userseq", RequestBody.create(localDataStore.getMemberSeq(), MediaType.parse("text/plain")));
        params.put("rotate", RequestBody.create("2", MediaType.parse("text/plain")));
        params.put("seq", RequestBody.create(localDataStore.getAnswersetSeq(), MediaType.parse("text/plain")));

        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Formatted as "model | release | versionName". If the package lookup fails, versionName
        // stays null and appears as "null".
        params.put("device", RequestBody.create(Build.MODEL + " | " + Build.VERSION.RELEASE + " | " + versionName, MediaType.parse("text/plain")));
        params.put("UUID", RequestBody.create(Build.SERIAL + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID), MediaType.parse("text/plain")));
        params.put("complete", RequestBody.create(String.valueOf(0), MediaType.parse("text/plain")));
        params.put("type", RequestBody.create("one", MediaType.parse("text/plain")));
        params.put("inviteseq", RequestBody.create(localDataStore.getInviteSeq(), MediaType.parse("text/plain")));
        params.put("number",RequestBody.create(String.valueOf(position+1),MediaType.parse("text/plain")));
        params.put("questiontype",RequestBody.create("upload",MediaType.parse("text/plain")));
        // Kept in a variable so it can be logged after being added to the form.
        final RequestBody rBody = RequestBody.create(localDataStore.getHomeworkSeq(),MediaType.parse("text/plain"));
        params.put("homeworkseq", rBody);
        Log2.i("rBody:"+rBody.toString());

        /*
         * 파일 전송 파라미터 설정
         */
        Log2.i(sPathAttachment);
        MultipartBody.Part fileParameter = null;
        // An empty path sends the form with no file part.
        if (!sPathAttachment.isEmpty()) {
            Toast.makeText(context, String.format("%d번째 문항의 업로드가 시작되었습니다. 잠시만 기다려주세요.", (int)mProgressUpload.getTag()+1), Toast.LENGTH_SHORT).show();
            final File file = new File(sPathAttachment);
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(file, "multipart/form-data", new ProgressRequestBody.UploadCallbacks() {
                @Override
                public void onProgressUpdate(long percentage) {
                    Log2.i("uploaded:"+percentage);
                    // The bar's max was set to 100 on the submit click, so the percentage maps
                    // straight onto it.
                    mProgressUpload.setProgress((int) percentage);
                }
                @Override
                public void onError() {
                    Log2.i("onError");
                }

                @Override
                public void onFinish() {
                    Log2.i("onFinish");
                    // After the last byte is sent, the spinner covers the wait for the server's
                    // reply; onResponse and onFinalFailure dismiss it.
                    mProgressUpload.setProgress(100);
                    progressDialog.show();
                }
            });
            fileParameter = MultipartBody.Part.createFormData("qu", file.getName(), progressRequestBody);
        }
        // Stored before enqueue so onDestroy can cancel it at any point afterwards.
        callUploadFile = retrofitExService.uploadFile(params, fileParameter);
        callUploadFile.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                progressDialog.dismiss();
                responseUpload(call,response);
            }

            @Override
            public void onFinalFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Log2.e("onFinalFailure:" + t.getMessage());

                progressDialog.dismiss();
                isProgress = false;
                mProgressUpload.setProgress(0);
                // A call cancelled by onDestroy ends here too, but it shows no dialog.
                if(!call.isCanceled())
                    Dialog(getString(R.string.server_error), false);
            }
        });
    }

    /**
     * "0" is the error path: it shows "resulttxt" and clears the bar. Any other result shows a
     * toast and reloads the list, which redraws the row as submitted. Parse errors and non-2xx
     * replies clear the bar and show the server error.
     */
    private void responseUpload(Call<String> call, retrofit2.Response<String> response) {
        if (response.isSuccessful()) {
            final String result = response.body();
            Log2.i("call.request().url():" + call.request().url().url().toString());
            Log2.i("result:" + result);

            try {
                JSONObject jsonObject = new JSONObject(result);
                final String result_code = jsonObject.optString("result", "");
                if (result_code.equals("0")) {
                    String resultText = jsonObject.optString("resulttxt");
                    Dialog(resultText, false);
                    mProgressUpload.setProgress(0);
                    Log2.i("resultText:"+resultText);
                } else {
                    Toast.makeText(this, String.format("%d번째 문항의 업로드가 완료되었습니다.", (int)mProgressUpload.getTag()+1), Toast.LENGTH_SHORT).show();
                    getInterviewFileUploadInformation();
                }
            } catch (Exception e2) {
                Log2.e("error:" + e2.getMessage());
                mProgressUpload.setProgress(0);
                Dialog(getString(R.string.server_error), false);
            }
        } else {
            Log2.i("response.code:"+response.code());
            mProgressUpload.setProgress(0);
            Dialog(getString(R.string.server_error), false);
        }
        // Reached on every path because the parsing exceptions are caught, so row buttons work
        // again after any reply.
        isProgress = false;
    }
}
