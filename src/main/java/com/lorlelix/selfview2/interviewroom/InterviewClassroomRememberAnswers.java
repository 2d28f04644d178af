/*
 * Plays answer videos, one question at a time, for a list of questions passed in the intent, with
 * previous and next paging and a switch between a video panel and a text panel. index picks the
 * current question. Each page change shows the spinner, posts that question's seq to the server
 * through RetriveTask and rewrites the "(n/total)" title. RetriveTask sends the form POST on a
 * background thread and passes the response body to processEntity on the UI thread, which either
 * shows the server's message or loads the returned url into the VideoView. onPrepared dismisses
 * the spinner and hides the thumbnail, and onPause stops playback.
 */
package com.lorlelix.selfview2.interviewroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewClassroomRememberAnswers extends Activity {
    Uri v_uri;

    LinearLayout linearVideo;
    LinearLayout linearText;

    /**
     * Set once in onCreate from the list size; it bounds the next button and is the total in the
     * title.
     */
    int totalSize;
    /**
     * Zero-based position in daoInterviewClassroomQuestions; the title text and the seq sent in
     * each request both come from it.
     */
    int index;
    private VideoView mVideoView2 = null;
    TextView txtQuestion;

    /**
     * Rebuilt by each load method before its task starts; doInBackground reads whatever list this
     * field holds when the task runs.
     */
    ArrayList<NameValuePair> postParameters;

    ProgressDialog progressDialog;
    LocalDataStore localDataStore;

    ArrayList<DaoInterviewClassroomQuestion> daoInterviewClassroomQuestions = null;

    MediaController mediaController;

    ImageView imgThumbnail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interviewclassroom_remember_answers);
        index = 0;

        localDataStore = LocalDataStore.getInstance(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        // The spinner stays up until the first video is prepared or the load fails, and a touch
        // outside it cannot close it.
        progressDialog.show();

        // The intent must carry a non-empty "list", because its size and item 0 are read at once.
        daoInterviewClassroomQuestions = (ArrayList<DaoInterviewClassroomQuestion>) getIntent().getSerializableExtra("list");
        totalSize = daoInterviewClassroomQuestions.size();

        txtQuestion = (TextView) findViewById(R.id.txtQuestion);
        // With 5 questions and index 0, the text reads "(1/5)" followed by the first question's
        // title.
        txtQuestion.setText("(" + (index + 1) + "/" + totalSize + ")" + daoInterviewClassroomQuestions.get(index).getTitle());


        Button back = (Button) findViewById(R.id.back_btn);
        Button reverse = (Button) findViewById(R.id.btnReverse);
        Button prev = (Button) findViewById(R.id.btnPrev);
        Button next = (Button) findViewById(R.id.btnNext);
        Button reverse2 = (Button) findViewById(R.id.btnReverse2);


        linearVideo = (LinearLayout) findViewById(R.id.linearVideo);
        linearText = (LinearLayout) findViewById(R.id.linearText);
        // The video panel starts visible and the text panel hidden; the two reverse buttons swap
        // them.
        linearVideo.setVisibility(View.VISIBLE);
        linearText.setVisibility(View.GONE);

        imgThumbnail = (ImageView) findViewById(R.id.imgThumbnail);
        // The thumbnail covers the video area until onPrepared hides it.
        imgThumbnail.setVisibility(View.VISIBLE);

        mVideoView2 = (VideoView) findViewById(R.id.videoView2);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(mVideoView2);
        // A controller is attached to the VideoView, but its own view is set to GONE.
        mediaController.setVisibility(View.GONE);
        mVideoView2.setMediaController(mediaController);

        mVideoView2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                              // Called when the media file is ready for playback.
                                              @Override
                                              public void onPrepared(MediaPlayer mp) {
                                                  Log2.i("onPrepared");
                                                  // A successful load ends here, so the spinner shown
                                                  // by prev or next stays up until the new video is
                                                  // ready.
                                                  progressDialog.dismiss();
                                                  mp.start();
                                                  imgThumbnail.setVisibility(View.GONE);
                                              }
                                          }
        );

        mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            // Called when the end of a media source has been reached during playback.
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });


        reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Video is paused only if it is playing, so that reverse2's start() can resume it
                // from the same point when the video panel comes back.
                if (mVideoView2.isPlaying()) {
                    mVideoView2.pause();
                }

                linearVideo.setVisibility(View.GONE);
                linearText.setVisibility(View.VISIBLE);

            }
        });

        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 a notice is shown and nothing is loaded; otherwise the else-if branch
                // runs.
                if (index == 0) {
                    Dialog("처음입니다.");
                } else if (index > 0) {
                    progressDialog.show();
                    // index is changed before the load because the request reads the seq at the
                    // new index; from index 2, prev sends item 1's seq and the title shows
                    // "(2/total)".
                    index--;
                    loadQuestionMovieList();
                    txtQuestion.setText("(" + (index + 1) + "/" + totalSize + ")" + daoInterviewClassroomQuestions.get(index).getTitle());

                }

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 5 questions, next moves forward from index 0 to 3; at index 4 it shows the
                // notice and does not load anything.
                if (index < totalSize - 1) {
                    progressDialog.show();
                    index++;
                    loadQuestionMovieList();
                    txtQuestion.setText("(" + (index + 1) + "/" + totalSize + ")" + daoInterviewClassroomQuestions.get(index).getTitle());
                } else {
                    Dialog("다음 질문이 없습니다.");
                }
            }
        });

        reverse2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearText.setVisibility(View.GONE);
                linearVideo.setVisibility(View.VISIBLE);
                // Resumes the VideoView after the text panel is hidden again.
                mVideoView2.start();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // First request, for index 0, which is the question in the title set above.
        loadQuestionMovieList();

    }


    @Override
    protected void onPause() {
        // Playback stops whenever the activity leaves the foreground.
        mVideoView2.stopPlayback();
        super.onPause();

    }

    /**
     * Sends the current question's seq as the form field "qu" to the movie lookup endpoint.
     */
    private void loadQuestionMovieList() {
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("qu", daoInterviewClassroomQuestions.get(index).getSeq()));
        Log2.i("qu:" + daoInterviewClassroomQuestions.get(index).getSeq());

        String url;
        // A login language of "CN" selects a fixed host; any other value builds the host from the
        // school code, replacing the "example" part of the template with the stored third-domain
        // value.
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            url = "https://203.0.113.10/ajax/app.loadquestionmovie.ajax.php";
        } else {
            String tempurl = "https://" + localDataStore.getSchoolCode() + ".interview.example/ajax/app.loadquestionmovie.ajax.php";
            tempurl = tempurl.replace("example", localDataStore.getThirdDomain());
            url = tempurl;

        }
        new RetriveTask().execute(url);
    }


    /**
     * Dismisses the spinner, then posts the room seq as "irseq" and the question seq as "quseq" to
     * the text endpoint. It uses the same host rule, and the reply goes through the same
     * RetriveTask and processEntity path.
     */
    private void getQuestionAndAnswerTextUrlProfix(String roomseq, String seq) {
        progressDialog.dismiss();
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("irseq", roomseq));
        postParameters.add(new BasicNameValuePair("quseq", seq));

        String url;
        if (localDataStore.getSelectLoginLanguage().equals("CN")) {
            url = "https://203.0.113.10/ir/ajax/irtext_load.ajax.php";
        } else {
            String tempurl = "https://" + localDataStore.getSchoolCode() + ".interview.example/ir/ajax/irtext_load.ajax.php";
            tempurl = tempurl.replace("example", localDataStore.getThirdDomain());
            url = tempurl;
        }
        new RetriveTask().execute(url);

    }


    /**
     * doInBackground returns the response body, or null on any failure, and onPostExecute handles
     * that result on the UI thread.
     */
    private class RetriveTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... mUrl) {
            String result = null;
            HttpParams httpParams = new BasicHttpParams();
            httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
            HttpClient httpclient = new DefaultHttpClient(httpParams);

            // 타임아웃 지정. 연결과 소켓
            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 10000);
            // Both limits are 10000 ms; a connect timeout only logs, while a read timeout takes
            // the retry-dialog path below.
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), 10000);

            HttpPost httppost = new HttpPost(mUrl[0]);

            try {
                httppost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            try {
                HttpResponse response = httpclient.execute(httppost);
                if (response != null) {
                    if (response.getEntity() != null) {
                        try {
                            result = EntityUtils.toString(response.getEntity());

                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (SocketTimeoutException e) {
                // Only a read timeout shows the retry dialog. Every other failure is just logged,
                // and in every failure case result stays null, which onPostExecute reports as no
                // data.
                alertRetry();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (HttpHostConnectException e) {
                e.printStackTrace();
            } catch (ConnectException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // No catch returns early, so the connection manager is shut down after a failure as
            // well.
            httpclient.getConnectionManager().shutdown();

            return result;
        }


        @Override
        protected void onPostExecute(String entity) {
            try {
                // A null body means the request failed; the spinner is closed and a message dialog
                // is shown in its place.
                if (entity != null) {
                    processEntity(entity);

                } else {
                    progressDialog.dismiss();
                    Dialog("데이터를 받아올 수 없습니다.");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void processEntity(String entity) throws IllegalStateException, IOException {
        Log2.i("res : " + entity);
        try {
            JSONObject jObject = new JSONObject(entity);
            // "result" and "resulttext" are required, and a missing key throws a JSONException
            // that is handled below as a server error; "answersetseq" is optional and becomes an
            // empty string if absent.
            String result = jObject.getString("result").toString();
            String resulttext = jObject.getString("resulttext").toString();
            String answersetseq = jObject.optString("answersetseq").toString();
            // "0" means failure and shows resulttext. Any other value requires a "url" key that
            // holds the video to play.
            if (result.equals("0")) {
                progressDialog.dismiss();
                Dialog(resulttext);
            } else {
                String url = jObject.getString("url").toString();
                v_uri = Uri.parse(url);
                mVideoView2.setVideoURI(v_uri);
                // The spinner is not dismissed here; onPrepared closes it once the new source is
                // ready.
                mVideoView2.start();
            }
        } catch (JSONException e) {
            // Unparseable JSON or a missing required key closes the spinner and shows a server
            // error toast.
            progressDialog.dismiss();
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows a notice with a single Close button, used for paging limits, failed loads and the
     * server's own messages.
     */
    private void Dialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(s)
                .setNegativeButton(getString(R.string.button_Close),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }
                );

        builder.create().show();
    }

    /**
     * Called from doInBackground, so it is not on the UI thread. The Handler posts to the main
     * looper, so the dialog is created on the UI thread, and the new thread ends after posting.
     */
    private void alertRetry() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(InterviewClassroomRememberAnswers.this)
                                .setTitle(getString(R.string.connection_failed))
                                .setMessage(getString(R.string.please_retry))
                                .setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setNegativeButton(getString(R.string.button_No), null)
                                .show();
                    }
                });
            }
        }).start();
    }


}
