/*
 * Lists the games of the current assignment in a grid, opens a chosen game in GameDetail, and
 * submits the interview results once every game counts as done, then moves to CompleteAI. onCreate
 * wires the views and calls getListAssignmentGame, whose reply jsonListAssignmentGame turns into
 * DaoGame items that feed both MyAdapter and the isGamePlayNotCompleted gate. onRestart reloads
 * the list after the user comes back from a game, so the tile states and the gate follow the
 * server. The isNextAction flag keeps a submission from starting twice, and addActionLog sends a
 * fire-and-forget action record for most user steps.
 */
package com.lorlelix.selfview2.interview_ipshin.ai;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoGame;
import com.lorlelix.selfview2.interview_ipshin.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.selfview2.interview_ipshin.util.Config;
import com.lorlelix.selfview2.interview_ipshin.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.RetrofitService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GameStartPreviewProject extends BaseActivity implements View.OnClickListener{
    private GridView gridGame;
    /**
     * Replaced by every successful list parse; the click handler indexes it by grid position,
     * which matches because the adapter holds this same list.
     */
    private ArrayList<DaoGame> daoGameArrayList;
    /**
     * True when at least one game counts as unfinished under the restart rule; while true, the
     * next controls only show a notice instead of submitting.
     */
    private Boolean isGamePlayNotCompleted = false;
    /**
     * Guards the submit request and also suppresses the home-button log in onUserLeaveHint once a
     * submission is under way or has succeeded.
     */
    private boolean isNextAction = false;

    private LocalDataStore localDataStore;
    private ProgressDialog progressDialog;
    private TextView txtNextLabel;
    private ImageButton next_btn;
    /**
     * Read once in onCreate and sent as homeworkseq for the list request, while
     * submitInterviewResults reads the homework seq from the store again.
     */
    private String competitionseq;
    /**
     * Built lazily by retrofitInit and shared by the list, submit and action-log requests.
     */
    private RetrofitService retrofitExService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_start_preview);

        localDataStore = LocalDataStore.getInstance(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        ImageButton bak_btn = findViewById(R.id.back_btn);
        txtNextLabel = findViewById(R.id.txtNextLabel);
        next_btn = findViewById(R.id.next_btn);
        bak_btn.setOnClickListener(this);
        txtNextLabel.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        // Both next controls stay disabled until a game list has been parsed, so the completion
        // gate reflects server data before any submit is possible.
        txtNextLabel.setEnabled(false);
        next_btn.setEnabled(false);

        gridGame = (GridView) findViewById(R.id.gridGame);
        gridGame.setOnItemClickListener((parent, view, position, id) -> {
            // For "ai" homework loaded with restart position "next", a game already played cannot
            // be reopened. For example, played 1 and playedcomplete 2 returns here.
            if(localDataStore.getHomeworkType().equals("ai") && daoGameArrayList.get(position).getPlayed() == 1 && daoGameArrayList.get(position).isRestartNextQuestion()){
                return;
            }
            // For "ai" homework with any other restart position, only a fully completed game is
            // locked. For example, played 1 and playedcomplete 0 still opens. Other homework types
            // open every tile.
            if(localDataStore.getHomeworkType().equals("ai") && daoGameArrayList.get(position).getPlayedcomplete() == 1 && !daoGameArrayList.get(position).isRestartNextQuestion()){
                return;
            }
            // Logs the tap before launching, then passes the game's name, type, help URL (always
            // empty from the parser) and the combined start URL.
            addActionLog(daoGameArrayList.get(position).getName()+" 클릭");
            Intent intent2 = new Intent(this, GameDetail.class);
            intent2.putExtra("name", daoGameArrayList.get(position).getName());
            intent2.putExtra("typeen", daoGameArrayList.get(position).getNameen());
            intent2.putExtra("helpurl", daoGameArrayList.get(position).getHelpurl());
            intent2.putExtra("helpAndStartUrl", daoGameArrayList.get(position).getHelpAndStartUrl());
            startActivity(intent2);
        });

        competitionseq = localDataStore.getHomeworkSeq();
        Log2.i("competitionseq:" + competitionseq);
        addActionLog("전략게임 시작");
        // First load; onRestart repeats it each time the screen comes back.
        getListAssignmentGame();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            addActionLog("전략게임 SW백버튼");
            finish();
        } else if (id == R.id.txtNextLabel || id == R.id.next_btn) {
            // The completion check comes first, so a press while games remain only shows the
            // notice and never sets isNextAction.
            if(isGamePlayNotCompleted){
                Dialog("모든 게임을 응시해 주세요.");
            }else if(!isNextAction){
                isNextAction = true;
                addActionLog("면접제출 시작");
                submitInterviewResults();
            }
        }
    }

    private void retrofitInit() {
        // Every request method calls this first, so the shared client exists whichever request
        // runs first.
        if(retrofitExService == null)
            retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
    }

    private void getListAssignmentGame(){
        Log2.i("getListAssignmentGame");
        // The spinner is shown only if the activity is not finishing, since a dialog cannot attach
        // to a window that is going away.
        if (!isFinishing())
            progressDialog.show();
        retrofitInit();
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("homeworkseq", competitionseq);
        paraMap.put("userseq", localDataStore.getMemberSeq());
        paraMap.put("answersetseq", localDataStore.getAnswersetSeq());
        paraMap.put("app", "1");

        Call<String> call = retrofitExService.getListAssignmentGame(paraMap);
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Dismissed on every response. A non-successful HTTP status shows nothing more and
                // leaves the grid as it was.
                if(progressDialog.isShowing()) progressDialog.dismiss();

                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():"+ call.request().url().toString());
                    Log2.i("result:"+result);

                    try {
                        JSONObject json = new JSONObject(result);

                        String result2 = json.optString("result", "");
                        // A result of "0" is the server's error signal, with the message in
                        // resulttext. Any other value, including a missing one (defaulting to ""),
                        // is treated as a game list.
                        if (result2.equals("0")) {

                            String resulttext = json.optString("resulttext");
                            Dialog(resulttext);

                        } else {
                            jsonListAssignmentGame(json);
                        }
                    } catch (Exception e) {
                        // Malformed JSON is only logged, and the previous list and button states
                        // remain.
                        Log2.e("error:"+e.getMessage());
                    }
                }
            }
            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                // Only logged, with no dialog, so the user keeps the current grid.
                if(progressDialog.isShowing()) progressDialog.dismiss();
                Log2.e("onFinalFailure:"+t.getMessage());
            }
        });
    }

    private void jsonListAssignmentGame(JSONObject jsonObject){
        String name, typeen, url, helpurl, helpAndStartUrl, gameurl, thumbnail;
        int played, playedcomplete;

        try {
            // A missing key gives "". The value chooses which flag marks a game unfinished and is
            // copied onto every DaoGame.
            String restartposition = jsonObject.optString("restartposition");
            int gamelistcount = jsonObject.optInt("gamelistcount");
            // The list is replaced even when the count is zero, so an empty reply yields an empty
            // grid.
            daoGameArrayList = new ArrayList<>();
            if (gamelistcount > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("gamelist");
                int count = jsonArray.length();
                // Reset before the scan so only games in this reply can set it.
                isGamePlayNotCompleted = false;
                for (int i = 0; i < count; i++) {
                    JSONObject jsonData = jsonArray.getJSONObject(i);
                    name = jsonData.optString("gamename");
                    typeen = jsonData.optString("typeen");
                    url = jsonData.optString("url");

                    // The host starts with the school code, then come Config.BASEURL and the
                    // server's relative url, and the answer-set seq is appended after "&". This
                    // assumes the url already carries a query string.
                    gameurl = "https://"+ localDataStore.getSchoolCode()+ Config.BASEURL + url + "&answersetseq="+localDataStore.getAnswersetSeq();
                    Log2.i("gameurl:"+gameurl);

                    helpAndStartUrl = gameurl;
                    played = jsonData.optInt("played");
                    playedcomplete = jsonData.optInt("playedcomplete");

                    // With restart "" or "next", a game counts as unfinished unless played is 1.
                    // With any other value, it counts as unfinished unless playedcomplete is 1, so
                    // played 1 with playedcomplete 2 still blocks submission. The flag only goes
                    // from false to true, so one unfinished game is enough.
                    if(restartposition.length() == 0 || restartposition.equals("next")){
                        if(!(played == 1) && isGamePlayNotCompleted == false){
                            isGamePlayNotCompleted = true;
                        }
                    }else{
                        if(!(playedcomplete == 1) && isGamePlayNotCompleted == false){
                            isGamePlayNotCompleted = true;
                        }
                    }
                    // The help URL and game URL are left blank, so GameDetail gets its page only
                    // through helpAndStartUrl.
                    helpurl = "";
                    thumbnail = jsonData.optString("shortcutm");

                    DaoGame daoGame = new DaoGame();
                    daoGame.setName(name);
                    daoGame.setNameen(typeen);
                    daoGame.setHelpurl(helpurl);
                    daoGame.setHelpAndStartUrl(helpAndStartUrl);
                    daoGame.setGameurl("");
                    daoGame.setPlayed(played);
                    daoGame.setPlayedcomplete(playedcomplete);
                    daoGame.setTraning("1");
                    daoGame.setThumbnail(thumbnail);
                    // Every item gets the same value. The click handler and the adapter read it
                    // per item.
                    daoGame.setRestartNextQuestion(restartposition.equals("next"));
                    daoGameArrayList.add(daoGame);
                }
            }
            progressDialog.dismiss();
            // The controls are enabled only after the loop finishes without an exception, even
            // when the list is empty.
            txtNextLabel.setEnabled(true);
            next_btn.setEnabled(true);

            // Each load builds a new adapter. The application context serves only the inflater,
            // while Glide below is bound to the activity.
            MyAdapter myAdapter = new MyAdapter(getApplicationContext(),R.layout.griditem_game,daoGameArrayList);
            gridGame.setAdapter(myAdapter);

        } catch (Exception e) {
            Log2.e("error:"+e.getMessage());
        }
    }

    /**
     * Shares its list reference with daoGameArrayList, so grid positions and click positions refer
     * to the same items.
     */
    class MyAdapter extends BaseAdapter {
        Context context; int layout; ArrayList<DaoGame> gameArrayList; LayoutInflater inf;
        public MyAdapter(Context context, int layout, ArrayList<DaoGame> gameArrayList) {
            this.context=context;
            this.layout=layout;
            this.gameArrayList=gameArrayList;
            inf=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return gameArrayList.size();
        }
        @Override
        public Object getItem(int position) {
            return gameArrayList.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The position doubles as the row id because the items have no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused. Every branch below sets both the badge visibility and the
            // label, so no stale state carries over.
            if(convertView==null){
                convertView=inf.inflate(layout,null);
            }

            ImageView imgGame = convertView.findViewById(R.id.imgGame);
            ImageView imgDone = convertView.findViewById(R.id.imgDone);
            TextView txtTitle = convertView.findViewById(R.id.txtTitle);
            TextView txtStart = convertView.findViewById(R.id.txtStart);

            // Skipping the disk cache makes thumbnails load from the network each time. loading150
            // serves as placeholder, error image and null-URL fallback.
            Glide.with(GameStartPreviewProject.this)
                    .load(gameArrayList.get(position).getThumbnail())
                    .placeholder(R.drawable.loading150)
                    .error(R.drawable.loading150)
                    .fallback(R.drawable.loading150)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE )
                    .into(imgGame);
            txtTitle.setText(gameArrayList.get(position).getName());

            // Completion takes priority. The interrupted label needs the "next" restart mode with
            // played 1 and playedcomplete 2, so played 1 with playedcomplete 0 still shows the
            // start label.
            if (gameArrayList.get(position).getPlayedcomplete() == 1) {
                imgDone.setVisibility(View.VISIBLE);
                txtStart.setText("완료");

            }else if(gameArrayList.get(position).isRestartNextQuestion() && gameArrayList.get(position).getPlayed() == 1 && gameArrayList.get(position).getPlayedcomplete() == 2){
                imgDone.setVisibility(View.GONE);
                txtStart.setText("응시중단");
            }else{
                imgDone.setVisibility(View.GONE);
                txtStart.setText("시작 ▶");
            }

            return convertView;
        }
    }

    /**
     * Sends the homework, answer set, college account and user ids, with blockexpire fixed at "2".
     */
    private void submitInterviewResults() {
        retrofitInit();
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("homeworkseq", localDataStore.getHomeworkSeq());
        paraMap.put("answersetseq", localDataStore.getAnswersetSeq());
        paraMap.put("collegeacc", localDataStore.getCollegeAcc());
        paraMap.put("userseq", localDataStore.getMemberSeq());
        paraMap.put("blockexpire", "2");

        progressDialog.show();

        Call<String> call = retrofitExService.submitInterviewResults(paraMap);//submit
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The submit buttons remain enabled, but a press is ignored while a submission is in flight.
                progressDialog.dismiss();
                // Cleared first, so a rejected or failed submission can be retried with another
                // press.
                isNextAction = false;

                if (response.isSuccessful()) {
                    addActionLog("면접제출 완료");
                    String result = response.body();
                    Log2.i("call.request().url():"+ call.request().url().url().toString());
                    Log2.i("result:"+result);

                    try {
                        JSONObject json = new JSONObject(result);

                        String result2 = json.optString("result", "");
                        // Uses the same result convention as the list request: "0" shows the
                        // server message, and anything else counts as success.
                        if (result2.equals("0")) {

                            String resulttext = json.optString("resulttext");
                            Dialog(resulttext);

                        } else {
                            Intent intent = new Intent(GameStartPreviewProject.this, CompleteAI.class);
                            // Set again so the user-leave hint during the switch to CompleteAI is
                            // not logged. finish removes this screen from the back stack.
                            isNextAction = true;
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        Log2.e("error:"+e.getMessage());
                    }
                }
            }
            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                // Unlike a failed list load, a failed submission tells the user through the
                // server_error dialog.
                Log2.e("onFinalFailure:"+t.getMessage());
                progressDialog.dismiss();
                isNextAction = false;
                Dialog(getString(R.string.server_error));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log2.i("onRestart");
        getListAssignmentGame();
    }

    /**
     * Shows a notice with a single close button, which only cancels the dialog.
     */
    private void Dialog(String txt) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(txt).setNegativeButton(getString(R.string.button_Close), (dialog, which) -> dialog.cancel());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Time of the last back press that showed the hint. It starts at 0, so the first press always
     * shows the toast.
     */
    private long backKeyPressedTime;
    public void onBackPressed() {
        // A second press within 2000 ms logs and finishes the screen. For example, presses at t
        // and t+1500 exit, while a press at t+2500 shows the toast again and restarts the window.
        if(System.currentTimeMillis() > backKeyPressedTime +2000) {
            backKeyPressedTime = System.currentTimeMillis();
            Toast.makeText(this, "'뒤로가기'버튼을 한번 더 누르시면 중단하고 첫화면으로 돌아갑니다.", Toast.LENGTH_SHORT).show();
        }else {
            addActionLog("전략게임 백버튼");
            finish();
        }
    }

    protected void onUserLeaveHint(){
        super.onUserLeaveHint();
        // The home-button log is skipped once a submission is in flight or has succeeded, so
        // leaving for CompleteAI is not recorded as a home press.
        if (!isNextAction) {
            Log2.i("onUserLeaveHint");
            addActionLog("전략게임 홈버튼");
        }
    }

    /**
     * Fire-and-forget action record: the reply is only logged and never changes the UI, and it
     * does not wait for other requests.
     */
    private void addActionLog(String actiontext) {
        retrofitInit();
        HashMap<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("answersetseq", localDataStore.getAnswersetSeq());
        paraMap.put("userseq", localDataStore.getMemberSeq());
        paraMap.put("name", localDataStore.getName());
        paraMap.put("code", localDataStore.getPwd());
        // The position is the completed recording step plus 2, so step 3 is sent as 5.
        paraMap.put("position", localDataStore.getCompletedRecordingStep()+2);
        paraMap.put("actiontext", actiontext);

        Call<String> call = retrofitExService.addActionLog(paraMap);
        call.enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():"+ call.request().url().url().toString());
                    Log2.i("result:"+result);
                }
            }
            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                Log2.e("onFinalFailure:"+t.getMessage());
            }
        });
    }
}
