/*
 * Shows the result screen once an interview ends. On creation it sends a completion request for
 * the current answer set, fetches the completed-interview details, and after 500 ms starts
 * streaming an exit sound if the stored URL ends in "mp3". The details response becomes a flat
 * list of rows: video questions first, then one personality row if enabled, then one row per game.
 * The inner adapter renders that shared list under a header with the name, overall status and
 * completion date. The isfile_check flag from the same response decides whether video rows get a
 * button that opens VideoViewActivity with the row's URL.
 */
package com.lorlelix.selfview2.interview_ipshin.ai;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.IpshinCompleteAiBinding;
import com.lorlelix.selfview2.databinding.IpshinListCompleteHeaderAiBinding;
import com.lorlelix.selfview2.interview_ipshin.VideoViewActivity;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.util.GeneralUtils;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CompleteAI extends BaseActivity {

    private IpshinCompleteAiBinding binding;

    private LocalDataStore localDataStore;

    private ProgressDialog progressDialog;

    /**
     * Rows rendered by CustomAdapter. A new list replaces it when a details response is accepted,
     * so it stays empty and getCount returns 0 until then.
     */
    private ArrayList<DaoSubmitResultAI> daoSubmitList;
    private IpshinListCompleteHeaderAiBinding listCompleteHeaderAiBinding;

    private MediaPlayer mediaPlayer;
    /**
     * Set in onPause and checked in the prepared listener, so playback does not start once the
     * screen has been paused.
     */
    private boolean isMp3Pause = false;

    private CustomAdapter mAdapter;
    /**
     * True only when the details response has isfile_check equal to 1. Until that response arrives
     * it is false, so no row shows a video button.
     */
    private boolean isfile_check;

    /**
     * Row kinds. Only VIDEO rows can show the play button.
     */
    private enum SubmittedType {
        VIDEO, PESONALITY, GAME
    }

    /**
     * One row of the result list. responseStatus and submissionStatus fill the two completion
     * columns, and videoUrl is meaningful only for VIDEO rows; other rows get an empty one.
     */
    private class DaoSubmitResultAI{
        private SubmittedType submittedType;
        private String stringType;
        private String videoUrl;
        private boolean responseStatus;
        private boolean submissionStatus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IpshinCompleteAiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        localDataStore = LocalDataStore.getInstance(this);
        daoSubmitList = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        // The request is enqueued, so its callback runs after onCreate returns, when mAdapter and
        // the header binding created below already exist.
        getCompletedInterviewInformation();

        binding.btnNext.setOnClickListener(v -> finish());
        binding.txtTitle.setText(getString(R.string.Complete_TakeTheInterview_Title));

        mAdapter = new CustomAdapter(this);
        binding.listView.setAdapter(mAdapter);

        listCompleteHeaderAiBinding = IpshinListCompleteHeaderAiBinding.inflate(getLayoutInflater(), null, false);

        // The 500 ms delay defers the exit sound. Any exception while reading the URL or setting
        // the data source is logged and playback is skipped.
        new Handler().postDelayed(() -> {
            try {
                String url = localDataStore.getMp3Exit();
                Log2.i("url:" + url);
                // Only URLs ending in "mp3" are played; any other value leaves mediaPlayer null,
                // which onPause tolerates.
                if (url.endsWith("mp3")) {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepareAsync returns at once, so playback begins in the prepared listener
                    // registered next, not here.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(mp -> {
                        if (!isMp3Pause) {
                            mp.start();
                        }
                    });
                    // Errors are only logged; returning false reports the error as not handled.
                    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        Log2.e("mediaPlayer error");
                        return false;
                    });
                }
            } catch (Exception e) {
                Log2.e("error:" + e.getMessage());
            }
        }, 500);

        // Sent independently of the details request. Its outcome is only logged and never shown to
        // the user.
        setAnswersetComplete();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // This flag is what stops a player that is still preparing. The player, playing or still
        // preparing, is released here.
        isMp3Pause = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Creates the Retrofit service lazily on first use, and both requests on this screen reuse it.
     */
    private void retrofitInit() {
        if (retrofitExService == null) {
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
        }
    }

    private RetrofitService retrofitExService = null;

    /**
     * Tells the server the answer set is complete, sending the stored answer set, member and name
     * values. A successful body is only logged, and a failure after the retries is logged without
     * an alert.
     */
    private void setAnswersetComplete() {
        retrofitInit();
        HashMap<String, Object> map = new HashMap<>();
        map.put("answersetseq", localDataStore.getAnswersetSeq());
        map.put("userseq", localDataStore.getMemberSeq());
        map.put("name", localDataStore.getName());
        map.put("code", localDataStore.getPwd());
        retrofitExService.setAnswersetComplete(map).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);

                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("setAnswersetComplete onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Fetches what was submitted for the stored answer set and homework, shows the spinner until
     * the call ends, then rebuilds daoSubmitList and fills the list header.
     */
    private void getCompletedInterviewInformation() {
        retrofitInit();
        HashMap<String, Object> map = new HashMap<>();
        map.put("answersetseq", localDataStore.getAnswersetSeq());
        map.put("homeworkseq", localDataStore.getHomeworkSeq());
        progressDialog.show();
        retrofitExService.getCompletedInterviewInformation(map).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Dismissed on every response, successful or not, before anything else is checked.
                progressDialog.dismiss();
                // A non-successful HTTP status leaves the list empty and shows no message.
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);
                    try {
                        JSONObject object = new JSONObject(result);
                        isfile_check = (object.optInt("isfile_check") == 1);

                        // A result of "0" shows the server's resulttext and keeps the previous
                        // list, but the header below is still filled and attached.
                        if (object.optString("result", "").equals("0")) {
                            String msg = object.optString("resulttext");
                            alertDialog(msg);
                        } else {
                            daoSubmitList = new ArrayList<>();
                            // One VIDEO row per question entry, added only when question_cnt is
                            // positive and the question array is non-empty.
                            if (object.optInt("question_cnt") > 0) {
                                JSONArray jArray = object.optJSONArray("question");
                                if (jArray != null && jArray.length() > 0) {
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObject = jArray.getJSONObject(i);
                                        DaoSubmitResultAI dao = new DaoSubmitResultAI();
                                        dao.submittedType = SubmittedType.VIDEO;
                                        dao.stringType = "영상면접";
                                        dao.responseStatus = jObject.optInt("status") == 1 ? true : false;
                                        dao.submissionStatus = jObject.optString("url").startsWith("https://") ? true : false;
                                        dao.videoUrl = jObject.optString("url");
                                        daoSubmitList.add(dao);
                                    }
                                }
                            }
                            // The personality row is added only when tendency is the string "1".
                            // Both of its columns are complete only when personality is non-empty
                            // and not all five zeros.
                            if (object.optString("tendency").equals("1")) {
                                DaoSubmitResultAI dao = new DaoSubmitResultAI();
                                dao.submittedType = SubmittedType.PESONALITY;
                                dao.stringType = "성향파악";
                                dao.responseStatus = (object.optString("personality").length() > 0 && !object.optString("personality").equals("0,0,0,0,0"));
                                dao.submissionStatus = (object.optString("personality").length() > 0 && !object.optString("personality").equals("0,0,0,0,0"));
                                dao.videoUrl = "";
                                daoSubmitList.add(dao);
                            }
                            // Each gamelist entry is an integer status. Entry i becomes a row
                            // numbered i + 1, so the third entry is labelled 3, and both columns
                            // are complete only for status 1.
                            if (object.optInt("gamecount") > 0) {
                                JSONArray jArray = object.optJSONArray("gamelist");
                                if (jArray != null && jArray.length() > 0) {
                                    for (int i = 0; i < jArray.length(); i++) {
                                        // A non-integer entry throws here and ends in the
                                        // server-error alert in the catch below.
                                        int status = jArray.getInt(i);
                                        DaoSubmitResultAI dao = new DaoSubmitResultAI();
                                        dao.submittedType = SubmittedType.GAME;
                                        dao.stringType = String.format("전략게임(%d)", i + 1);
                                        dao.responseStatus = (status == 1);
                                        dao.submissionStatus = (status == 1);
                                        dao.videoUrl = "";
                                        daoSubmitList.add(dao);
                                    }
                                }
                            }
                        }

                        listCompleteHeaderAiBinding.txtName.setText(object.optString("name"));
                        // The overall status is complete whenever completedate is non-empty,
                        // whatever the row states are.
                        listCompleteHeaderAiBinding.txtInterviewStatus.setText((object.optString("completedate").length() > 0) ? "완료" : "미완료");
                        listCompleteHeaderAiBinding.txtCompletionDate.setText(object.optString("completedate"));

                        // The header is attached only after a parsed response, so it appears
                        // together with the rows.
                        binding.listView.addHeaderView(listCompleteHeaderAiBinding.getRoot());
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // Any parse failure, including a body that is not a JSON object, ends here
                        // with a server-error alert, and the header is not attached.
                        Log2.e("error:" + e.getMessage());
                        alertDialog(getString(R.string.server_error));
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                progressDialog.dismiss();
                Log2.e("setAnswersetComplete onFinalFailure:" + t.getMessage());
                // The alert is skipped while the activity is finishing, because a dialog needs a
                // live window.
                if (!isFinishing()) {
                    alertDialog(getString(R.string.server_error));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
    interview 완료된 파일들을 삭제한다.
     */
    private void deleteFiles() {
        String originPath = Config.getInstance(this).getExternalMovieDir();
        String copyUri = Config.getInstance(this).getExternalMovieDirTemp();
        File file = new File(originPath);
        if (file.exists()) {
            new Thread(() -> {
                if (GeneralUtils.getInstance().rename(originPath, copyUri)) {
                    GeneralUtils.getInstance().deleteDir(copyUri);
                }
            }).start();
        }
    }

    /**
     * Renders daoSubmitList, numbering rows from 1 by adapter position and reusing recycled item
     * views.
     */
    class CustomAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;

        private CustomAdapter(Context context) {
            layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return daoSubmitList.size();
        }

        @Override
        public Object getItem(int position) {
            return daoSubmitList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates only when no recycled view is given; otherwise the old view is refilled
            // below.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.ipshin_listitem_complete_ai, parent, false);
            }

            TextView txtNumber = view.findViewById(R.id.txtNum);
            TextView txtType = view.findViewById(R.id.txtType);
            TextView txtAnswerStatus = view.findViewById(R.id.txtAnswerStatus);
            TextView txtSubmissionStatus = view.findViewById(R.id.txtSubmissionStatus);
            Button btnViewVideo = view.findViewById(R.id.btnShowVideo);

            DaoSubmitResultAI dao = (DaoSubmitResultAI) getItem(position);
            txtNumber.setText(String.valueOf(position + 1));
            txtType.setText(dao.stringType);
            txtAnswerStatus.setText((dao.responseStatus) ? "완료" : "미완료");
            txtSubmissionStatus.setText((dao.submissionStatus) ? "완료" : "미완료");

            // Button visibility is set on every path because a recycled view may still carry the
            // button state of another row.
            if (isfile_check) {
                if (dao.submittedType.equals(SubmittedType.VIDEO)) {
                    btnViewVideo.setVisibility(View.VISIBLE);
                    // The listener captures this position's row, so each button opens its own
                    // video URL.
                    btnViewVideo.setOnClickListener(v -> {
                        Intent intent = new Intent(CompleteAI.this, VideoViewActivity.class);
                        intent.putExtra("url", dao.videoUrl);
                        startActivity(intent);
                    });
                } else {
                    btnViewVideo.setVisibility(View.GONE);
                }
            } else {
                btnViewVideo.setVisibility(View.GONE);
            }
            return view;
        }
    }


    /**
     * Shows msg under the notifications title with a single close button that cancels the dialog.
     */
    private void alertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(msg)
                .setNegativeButton(getString(R.string.button_Close), (dialog, which) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }
}
