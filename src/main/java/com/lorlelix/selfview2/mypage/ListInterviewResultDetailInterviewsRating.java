/*
 * Shows three rating sections for an interview answer set (attitude, answer time and ranking
 * point), each as a number, a colored progress bar and a formatted label. onCreate binds every
 * view first. It then hands the rating JSON to jsonGetInterviewResultQuestionRating, taking it
 * from a field on the shared SelfviewApplication rather than from the Intent, so that field must
 * be filled before this screen opens. The parser handles the three sections in a fixed order. Each
 * section is hidden when its array key is absent and is filled from the array's first element
 * otherwise.
 */
package com.lorlelix.selfview2.mypage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.lorlelix.selfview2.R;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.SelfviewApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListInterviewResultDetailInterviewsRating extends BaseActivity {
    SelfviewApplication selfviewApplication;

    private JSONObject jsonObject;
    private LinearLayout linearResponseAttitude, linearResponseTime, linearAverageScore;

    private TextView txtResponseAttitude, txtResponseAttitudeLabel, txtResponseTime, txtResponseTimeLabel, txtAverageScore, txtAverageScoreLabel;
    private RoundCornerProgressBar pbResponseAttitude, pbResponseTime, pbAverageScore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_interviewresult_detail_interviewrating);

        selfviewApplication = ((SelfviewApplication) getApplicationContext());
        // Kept as a field only so onCreate can pass it on; the parser reads everything from its
        // argument.
        jsonObject = selfviewApplication.jsonObjectInterviewResultAnswersetRating;


        linearResponseAttitude = (LinearLayout) findViewById(R.id.linearResponseAttitude);
        linearResponseTime = (LinearLayout) findViewById(R.id.linearResponseTime);
        linearAverageScore = (LinearLayout) findViewById(R.id.linearAverageScore);

        txtResponseAttitude = (TextView) findViewById(R.id.txtResponseAttitude);
        txtResponseAttitudeLabel = (TextView) findViewById(R.id.txtResponseAttitudeLabel);
        txtResponseTime = (TextView) findViewById(R.id.txtResponseTime);
        txtResponseTimeLabel = (TextView) findViewById(R.id.txtResponseTimeLabel);
        txtAverageScore = (TextView) findViewById(R.id.txtAverageScore);
        txtAverageScoreLabel = (TextView) findViewById(R.id.txtAverageScoreLabel);

        pbResponseAttitude = (RoundCornerProgressBar) findViewById(R.id.pbResponseAttitude);
        pbResponseTime = (RoundCornerProgressBar) findViewById(R.id.pbResponseTime);
        pbAverageScore = (RoundCornerProgressBar) findViewById(R.id.pbAverageScore);

        ImageButton btnBack = (ImageButton)findViewById(R.id.back_btn);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs after every view lookup above, because the parser writes straight into those view
        // fields.
        jsonGetInterviewResultQuestionRating(jsonObject);

    }


    /**
     * Per-section values come from element 0 of each array, while the count and average come from
     * top-level keys of json itself. A JSONException, for example when element 0 is not an object,
     * ends the method at the catch below. Any sections after the failing one keep whatever the
     * layout defines.
     */
    private void jsonGetInterviewResultQuestionRating(JSONObject json){
        try
        {
            JSONArray attitudeJSONArray, answerTimeJSONArray, rankingJSONArray;

            attitudeJSONArray = json.optJSONArray("attitudebyanswerset");
            answerTimeJSONArray = json.optJSONArray("answertimebyanswerset");
            rankingJSONArray = json.optJSONArray("rankingbyanswerset");

            JSONObject object;
            String ranking, attitude, answertime, rankingpoint, attitudebyanswersetcount, attitudebyanswersetaverage, answertimebyanswersetcount, answertimebyanswersetaverage, rankingbyanswersetcount;
            String strLabel;
            int score, clearColor;
            // A missing key hides the whole row. An array that is present but empty shows the row
            // with its layout defaults untouched.
            if (attitudeJSONArray == null) {
                linearResponseAttitude.setVisibility(View.GONE);
            } else {
                linearResponseAttitude.setVisibility(View.VISIBLE);

                if (attitudeJSONArray.length() > 0 ) {
                    object = attitudeJSONArray.getJSONObject(0);
                    ranking = object.optString("ranking").toString();
                    attitude = object.optString("attitude").toString();
                    attitudebyanswersetcount = json.optString("attitudebyanswersetcount");
                    attitudebyanswersetaverage = json.optString("attitudebyanswersetaverage");

                    // The attitude string is read as an integer, and that one number sets both the
                    // bar's progress and its color band.
                    score = Integer.parseInt(attitude);
                    pbResponseAttitude.setProgress(score);

                    // Attitude bands: 70 and above is green, 30 to 69 is orange, below 30 is red.
                    // For example "75" gives 75 and a green bar, and "30" gives orange.
                    if ( score > 69 ) {
                        clearColor = R.color.custom_progress_green_progress;
                    } else if ( score > 29 ) {
                        clearColor = R.color.custom_progress_orange_progress;
                    } else {
                        clearColor = R.color.custom_progress_red_progress;
                    }
                    pbResponseAttitude.setProgressColor(getResources().getColor(clearColor));

                    txtResponseAttitude.setText(attitude);
                    // The format string receives three arguments in this order: ranking,
                    // answer-set count, answer-set average.
                    strLabel = String.format(getString(R.string.InterviewResult_Detail_Content7), ranking, attitudebyanswersetcount, attitudebyanswersetaverage);
                    txtResponseAttitudeLabel.setText(strLabel);

                }
            }
            if (answerTimeJSONArray == null) {
                linearResponseTime.setVisibility(View.GONE);
            } else {
                linearResponseTime.setVisibility(View.VISIBLE);

                if (answerTimeJSONArray.length() > 0 ) {
                    object = answerTimeJSONArray.getJSONObject(0);
                    ranking = object.optString("ranking").toString();
                    answertime = object.optString("answertime").toString();
                    answertimebyanswersetcount = json.optString("answertimebyanswersetcount");
                    answertimebyanswersetaverage = json.optString("answertimebyanswersetaverage");

                    score = Integer.parseInt(answertime);
                    pbResponseTime.setProgress(score);
                    // Answer time uses lower bands than attitude: 40 and above is green, 20 to 39
                    // is orange, below 20 is red. So 45 is green here but would be orange under
                    // the attitude bands.
                    if ( score > 39 ) {
                        clearColor = R.color.custom_progress_green_progress;
                    } else if ( score > 19 ) {
                        clearColor = R.color.custom_progress_orange_progress;
                    } else {
                        clearColor = R.color.custom_progress_red_progress;
                    }
                    pbResponseTime.setProgressColor(getResources().getColor(clearColor));

                    txtResponseTime.setText(answertime);
                    strLabel = String.format(getString(R.string.InterviewResult_Detail_Content6), ranking, answertimebyanswersetcount, answertimebyanswersetaverage);
                    txtResponseTimeLabel.setText(strLabel);
                }
            }
            if (rankingJSONArray == null) {
                linearAverageScore.setVisibility(View.GONE);
            } else {
                linearAverageScore.setVisibility(View.VISIBLE);
                if (rankingJSONArray.length() > 0 ) {
                    object = rankingJSONArray.getJSONObject(0);
                    ranking = object.optString("ranking").toString();
                    rankingpoint = object.optString("rankingpoint").toString();
                    rankingbyanswersetcount = json.optString("rankingbyanswersetcount");

                    score = Integer.parseInt(rankingpoint);
                    pbAverageScore.setProgress(score);
                    // Ranking point shares the answer-time bands; for example 19 is red and 20 is
                    // orange.
                    if ( score > 39 ) {
                        clearColor = R.color.custom_progress_green_progress;
                    } else if ( score > 19 ) {
                        clearColor = R.color.custom_progress_orange_progress;
                    } else {
                        clearColor = R.color.custom_progress_red_progress;
                    }
                    pbAverageScore.setProgressColor(getResources().getColor(clearColor));

                    txtAverageScore.setText(rankingpoint);
                    // Unlike the other two labels, this format gets only two arguments, ranking
                    // and count; no average is read for rankings.
                    strLabel = String.format(getString(R.string.InterviewResult_Detail_Content8), ranking, rankingbyanswersetcount);
                    txtAverageScoreLabel.setText(strLabel);

                }
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here. The stack trace is printed and the screen stays
            // open with whatever was filled so far.
            e.printStackTrace();
        }
    }

}
