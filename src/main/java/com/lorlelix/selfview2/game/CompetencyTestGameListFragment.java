/*
 * Shows one type of competency test game as a two-column grid, fetched from a server and refreshed
 * by swipe. The type argument given to newInstance decides the year value sent along with the
 * stored member sequence. The request goes through a Retrofit client that is built lazily, with
 * three-second timeouts, against a host formed from the stored school code. A successful reply is
 * JSON: result "0" means the server's message is shown in a dialog, and anything else means
 * "gamelist" is parsed into DaoGame items in the list the adapter reads. Tapping a tile or its
 * start button opens GameDetail with that game's name and URLs.
 */
package com.lorlelix.selfview2.game;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoGame;
import com.lorlelix.selfview2.databinding.FragmentCompetencyTestGameBinding;
import com.lorlelix.selfview2.databinding.RecyclerviewItemCompetencyTestGameBinding;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;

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

public class CompetencyTestGameListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Holds "type1" or "type2" from the arguments. Any other value, or none, sends the request
     * without a year.
     */
    private String mParam1;

    private FragmentCompetencyTestGameBinding binding;

    private RecyclerViewAdapter recyclerViewAdapter;
    private LocalDataStore localDataStore;
    /**
     * The adapter is handed this same list object, so clearing and refilling it in jsonList is
     * what changes the grid.
     */
    private ArrayList<DaoGame> arrayList;
    private ProgressDialog progressDialog;

    /**
     * These three client objects are built on the first request and reused for later ones,
     * including swipe refreshes.
     */
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private RetrofitService retrofitExService;

    public CompetencyTestGameListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the type in the arguments Bundle, which is read back in onCreate.
     */
    public static CompetencyTestGameListFragment newInstance(String param1) {
        CompetencyTestGameListFragment fragment = new CompetencyTestGameListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

        localDataStore = LocalDataStore.getInstance(requireActivity());

        // Created once per fragment and shown for each request. Both callbacks dismiss it only if
        // it is showing.
        progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        arrayList = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCompetencyTestGameBinding.inflate(inflater, container, false);

        recyclerViewAdapter = new RecyclerViewAdapter(arrayList);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2);

        binding.recyclerView.setAdapter(recyclerViewAdapter);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // A swipe reruns the same request. Both callbacks stop the refresh spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> getCompetencyTestGameList());

        // This runs every time the view is created, for example when a tab switch attaches this
        // fragment again. The list reloads from the server while the fragment keeps its previous
        // rows until the reply arrives.
        getCompetencyTestGameList();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //프래그먼트는 뷰보다 오래 지속되므로 onDestroyView 에서는 binding 레퍼런스를 제거..
        binding = null;
    }

    /**
     * Each object is created only while it is still null. As a result, the base URL uses the
     * school code as read on the first request, and a later change to the stored code is not
     * picked up by this fragment instance.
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
            String BASE_URL = "https://" + localDataStore.getSchoolCode() + ".selfview.co.kr";
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }

        if (retrofitExService == null) {
            retrofitExService = retrofit.create(RetrofitService.class);
        }
    }

    private void getCompetencyTestGameList() {
        Log2.i("getCompetencyTestGameList");

        // The progress dialog is skipped when the activity is already finishing, since attaching a
        // dialog window to a finishing activity can throw.
        if (!requireActivity().isFinishing())
            progressDialog.show();

        initRetrofit();

        HashMap<String, Object> param = new HashMap<>();
        param.put("userseq", localDataStore.getMemberSeq());

        // Only "type1" and "type2" add a year parameter. Any other mParam1 sends userseq alone.
        if (mParam1 != null && mParam1.equals("type1"))
            param.put("year", "2021");
        else if (mParam1 != null && mParam1.equals("type2"))
            param.put("year", "2022");

        retrofitExService.getCompetencyTestGameList(param).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The progress dialog is dismissed first so it closes even when the view is
                // already gone and the method returns early.
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // 응답 전에 뷰가 제거된 경우
                if (binding == null) return;
                binding.swipeRefreshLayout.setRefreshing(false);

                // A non-2xx response only stops the spinners. Nothing is shown and the grid keeps
                // its rows.
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().toString());
                    Log2.i("result:" + result);

                    try {
                        JSONObject objResult = new JSONObject(result);
                        // A missing "result" key becomes an empty string. That is not "0", so it
                        // falls through to list parsing.
                        String resultCode = objResult.optString("result", "");

                        if (resultCode.equals("0")) {
                            String sTextMessage = objResult.optString("resulttext");
                            Dialog(sTextMessage);
                        } else {
                            jsonList(objResult);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // binding is null if the view was destroyed before the request gave up.
                if (binding != null) binding.swipeRefreshLayout.setRefreshing(false);

                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * optJSONArray returns null when "gamelist" is absent. rows.length() then throws, the catch
     * below logs it, and the list and grid stay as they were.
     */
    private void jsonList(JSONObject objResult) {
        try {
            JSONArray rows = objResult.optJSONArray("gamelist");
            int CNT = rows.length();

            // Clearing before the loop keeps repeated refreshes from appending duplicates. Each
            // field is read with optString, so a missing key gives an empty string.
            arrayList.clear();
            for (int i = 0; i < CNT; i++) {
                JSONObject object = rows.getJSONObject(i);

                String name = object.optString("name");
                String nameen = object.optString("nameen");
                String helpurl = object.optString("helpurl");
                String gameurl = object.optString("gameurl");
                String helpAndStartUrl = object.optString("helpAndStartUrl");
                String shortcutm = object.optString("shortcutm");

                DaoGame item = new DaoGame();
                item.setName(name);
                item.setNameen(nameen);
                item.setHelpurl(helpurl);
                item.setGameurl(gameurl);
                item.setHelpAndStartUrl(helpAndStartUrl);
                // The shortcutm field is what the grid loads as the tile image.
                item.setThumbnail(shortcutm);

                arrayList.add(item);
            }

            // An empty list hides the grid and shows the no-data view instead, and a non-empty
            // list does the reverse.
            binding.recyclerView.setVisibility(!arrayList.isEmpty() ? View.VISIBLE : View.GONE);
            binding.linearNodata.setVisibility(!arrayList.isEmpty() ? View.GONE : View.VISIBLE);

            // setData receives the same list the adapter already holds, so notifyDataSetChanged is
            // what makes the new rows appear.
            recyclerViewAdapter.setData(arrayList);
            recyclerViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log2.e("error:" + e.getMessage());
        }
    }

    /**
     * Shows the server's resulttext with a single close button that cancels the dialog.
     */
    private void Dialog(String complete) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(getString(R.string.notifications));
        builder.setMessage(complete)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads from whatever list it was last given. In this fragment, that is always the fragment's
     * own arrayList.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<DaoGame> arrayList;

        public RecyclerViewAdapter(ArrayList<DaoGame> interviewResultArrayList) {
            this.arrayList = interviewResultArrayList;
        }

        public void setData(ArrayList<DaoGame> interviewResultArrayList) {
            this.arrayList = interviewResultArrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerviewItemCompetencyTestGameBinding recyclerviewBinding = RecyclerviewItemCompetencyTestGameBinding.inflate(getLayoutInflater(), parent, false);
            return new ItemViewHolder(recyclerviewBinding);
        }

        private void populateItemRows(RecyclerView.ViewHolder viewHolder, int position) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            DaoGame data = arrayList.get(position);
            String title = data.getName();
            String thumbnail = data.getThumbnail();

            holder.recyclerviewBinding.txtTitle.setText(title);
            holder.recyclerviewBinding.btnStart.setText("응시");

            // Glide ties the load to this fragment's lifecycle. The blank drawable shows while
            // loading and when loading fails, for example with an empty thumbnail URL.
            Glide.with(CompetencyTestGameListFragment.this)
                    .load(thumbnail)
                    .placeholder(R.drawable.blank)
                    .error(R.drawable.blank)
                    .into(holder.recyclerviewBinding.imgThumbnail);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            populateItemRows(viewHolder, position);
        }

        @Override
        public int getItemCount() {
            // A null list is treated as zero items.
            return arrayList == null ? 0 : arrayList.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private final RecyclerviewItemCompetencyTestGameBinding recyclerviewBinding;

            public ItemViewHolder(RecyclerviewItemCompetencyTestGameBinding recyclerviewBinding) {
                super(recyclerviewBinding.getRoot());
                this.recyclerviewBinding = recyclerviewBinding;

                // The row is looked up at click time rather than bind time, so it matches the item
                // currently in that slot. The arrayList here is the adapter's field.
                recyclerviewBinding.getRoot().setOnClickListener(b -> {
                    int currentPosition = getAbsoluteAdapterPosition();
                    DaoGame data = arrayList.get(currentPosition);
                    Intent intent = new Intent(requireActivity(), GameDetail.class);

                    // GameDetail reads name, helpurl and helpAndStartUrl from these extras. Its
                    // page is built from helpAndStartUrl.
                    intent.putExtra("type", "AI_GAME");
                    intent.putExtra("name", data.getName());
                    intent.putExtra("game_url", data.getGameurl());
                    intent.putExtra("helpurl", data.getHelpurl());
                    intent.putExtra("helpAndStartUrl", data.getHelpAndStartUrl());

                    startActivity(intent);
                });

                // The start button forwards to the row's click handler, so both open the same
                // game.
                recyclerviewBinding.btnStart.setOnClickListener(view -> {
                    recyclerviewBinding.getRoot().callOnClick();
                });
            }
        }
    }
}
