/*
 * Shows a member's game practice results as a paged list with pull-to-refresh and load-more on
 * scroll. getGamePracticeResultList posts the member sequence and a page number through a Retrofit
 * service and hands a successful JSON reply to jsonList. jsonList either replaces the list or
 * appends to it, and adds a null footer row when a full page of ten arrives. The scroll listener
 * asks for the next page once that footer row is fully visible. The fields page, isMore, isLoading
 * and isFinal carry this paging state between the callbacks. Tapping a row opens GameDetail with
 * that result's name and help URLs.
 */
package com.lorlelix.selfview2.mypage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoGameResult;
import com.lorlelix.selfview2.databinding.FooterBinding;
import com.lorlelix.selfview2.databinding.FragmentGamePracticeResultBinding;
import com.lorlelix.selfview2.databinding.RecyclerviewItemMyGameResultBinding;
import com.lorlelix.selfview2.game.GameDetail;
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

public class GamePracticeResultListFragment extends Fragment {

    private FragmentGamePracticeResultBinding binding;

    private LocalDataStore localDataStore;
    private ArrayList<DaoGameResult> gameResultArrayList;
    private MyGameResultAdapter myGameResultAdapter;
    private ProgressDialog progressDialog;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private RetrofitService retrofitExService;

    /**
     * page is the last page requested. isMore means the pending reply is a load-more append.
     * isLoading blocks repeat scroll triggers. isFinal means no further page is expected.
     */
    private int page;
    private boolean isMore = false;
    private boolean isLoading = false;
    private boolean isFinal = false;

    public GamePracticeResultListFragment() { }

    public static GamePracticeResultListFragment newInstance() {
        GamePracticeResultListFragment fragment = new GamePracticeResultListFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The progress dialog is built once and reused for every request; tapping outside it does
        // not dismiss it.
        localDataStore = LocalDataStore.getInstance(requireActivity());
        progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        // The list is created here, in onCreate, so it outlives view recreation, but jsonList
        // swaps in a new list on every first-page load.
        gameResultArrayList = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentGamePracticeResultBinding.inflate(inflater, container, false);

        // The adapter holds a reference to the fragment's list, not a copy, and jsonList keeps
        // them in sync with setData.
        myGameResultAdapter = new MyGameResultAdapter(gameResultArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());

        binding.listGameResult.setAdapter(myGameResultAdapter);
        binding.listGameResult.setLayoutManager(layoutManager);

        initScrollListener();

        // Pull-to-refresh restarts at page 1. Clearing isMore makes jsonList replace the list, and
        // clearing isFinal and isLoading re-enables scroll loading.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            isFinal = false;
            isMore = false;
            isLoading = false;
            getGamePracticeResultList(1);
        });

        // Each new view starts over from page 1 with all paging flags cleared.
        isFinal = false;
        isMore = false;
        isLoading = false;
        this.getGamePracticeResultList(1);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // binding is cleared so that late network replies and the delayed load-more can detect
        // that the view is gone and skip UI work.
        binding = null;
    }

    /**
     * Builds the client, the Retrofit instance and the service lazily, once per fragment. Each
     * timeout is 3 seconds, and replies are read as raw strings. The host comes from the stored
     * school code, so a code change after the first call does not take effect in this fragment.
     */
    private void initRetrofit() {
        if (okHttpClient == null) {
            okHttpClient =  new OkHttpClient.Builder()
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .build();
        }
        if(retrofit == null) {

            final String baseUrl = "https://" + localDataStore.getSchoolCode() + ".selfview.co.kr";

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        if(retrofitExService == null) {
            retrofitExService = retrofit.create(RetrofitService.class);
        }
    }

    private void getGamePracticeResultList(int page) {
        Log2.i("getListAssignmentGame");
        // keep the current page so the next load requests the following one
        this.page = page;
        if(!requireActivity().isFinishing()) {
            // The dialog is only shown while the activity is not finishing, since showing a dialog
            // on a finishing window can fail.
            progressDialog.show();
        }
        this.initRetrofit();
        HashMap<String, Object> map = new HashMap<>();
        // listcount asks the server for 10 rows per page, which matches the page-size check of 10
        // in jsonList.
        map.put("viewport", "260");
        map.put("userseq", localDataStore.getMemberSeq());
        map.put("page", String.valueOf(page));
        map.put("isipad", "0");
        map.put("listcount", "10");
        // AutoRetryCallback retries failed calls itself; only onResponse or the final failure
        // reach this code.
        retrofitExService.getGameResult(map).enqueue(new AutoRetryCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The view may have been destroyed while the request was in flight, so UI updates
                // stop here once the dialog is gone.
                if(binding == null) {
                    return;
                }
                binding.swipeRefreshLayout.setRefreshing(false);
                if(response.isSuccessful()) {
                    String result = response.body();
                    Log2.i("result:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String rst = jsonObject.optString("result", "");
                        // A result of "0" carries an error message to show in a dialog; any other
                        // value, including a missing one, is treated as list data.
                        if (rst.equals("0")) {
                            String resulttext = jsonObject.optString("resulttext");
                            Dialog(resulttext);
                        } else {
                            jsonList(jsonObject);
                        }
                    } catch (Exception e) {
                        Log2.e("error:" + e.getMessage());
                    }
                }
            }

            // Called once AutoRetryCallback has given up. The dialog and the refresh spinner are
            // dismissed, and the list stays as it was.
            @Override
            public void onFinalFailure(Call<String> call, Throwable t) {
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log2.e("onFinalFailure:" + t.getMessage());
                if(binding != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Merges one page of JSON into the list. For a load-more, it first removes the trailing null
     * footer; otherwise it starts a new list. It then appends one DaoGameResult per entry and
     * decides whether more pages can follow. After that it toggles the empty-state view and
     * refreshes the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void jsonList(JSONObject jsonObject) {

        try {

            if (isMore) {
                // The last element here is the null footer row added after the previous full page;
                // removing it before appending keeps real rows contiguous.
                gameResultArrayList.remove(gameResultArrayList.size() - 1);
                myGameResultAdapter.setData(gameResultArrayList);
                int scrollPosition = gameResultArrayList.size();
                // After removing the footer, the size equals the footer's old index. For example,
                // 10 rows plus footer is size 11; after removal the size is 10, which is the
                // footer position reported.
                myGameResultAdapter.notifyItemRemoved(scrollPosition);
                isLoading = false;
                isMore = false;
            } else {
                // A fresh list is assigned, not cleared in place, so the adapter keeps the old
                // data until setData below.
                gameResultArrayList = new ArrayList<>();
            }

            // Missing or zero listcount counts as an empty page and ends paging.
            if (jsonObject.optInt("listcount") > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("list");

                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {

                    JSONObject jObject = jsonArray.getJSONObject(i);
                    String shortcutm = jObject.optString("shortcutm");
                    String observeskill = jObject.optString("observeskill");
                    String name = jObject.optString("name");
                    String regdatetext = jObject.optString("regdatetext");
                    String pointjumsutext = jObject.optString("pointjumsutext");
                    String pointjumsunumbers = jObject.optString("pointjumsunumbers");
                    String helpAndStartUrl = jObject.optString("helpAndStartUrl");
                    String helpurl = jObject.optString("helpurl");

                    DaoGameResult daoGameResult = new DaoGameResult();
                    daoGameResult.setShortcutm(shortcutm);
                    daoGameResult.setObserveskill(observeskill);
                    daoGameResult.setName(name);
                    daoGameResult.setRegdatetext(regdatetext);
                    daoGameResult.setPointjumsutext(pointjumsutext);
                    daoGameResult.setPointjumsunumbers(pointjumsunumbers);
                    daoGameResult.setHelpAndStartUrl(helpAndStartUrl);
                    daoGameResult.setHelpurl(helpurl);
                    this.gameResultArrayList.add(daoGameResult);
                }

                // A full page of 10 may have more behind it, so a null footer is added for the
                // scroll trigger. For 23 results, pages return 10, 10 and 3, and the third sets
                // isFinal. For exactly 20, the third request returns 0 rows and ends paging
                // through the else branch below.
                if (length == 10) {
                    gameResultArrayList.add(null);
                } else if (length < 10) {
                    isFinal = true;
                }

            } else {
                isFinal = true;
            }

            // The empty-state view replaces the list only when no rows remain at all, footer
            // included.
            binding.listGameResult.setVisibility(gameResultArrayList.isEmpty() ? View.GONE : View.VISIBLE);
            binding.linearNodata.setVisibility(gameResultArrayList.isEmpty() ? View.VISIBLE : View.GONE);
            myGameResultAdapter.setData(gameResultArrayList);
            // A full refresh is used because a first-page load replaces the whole list.
            myGameResultAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            Log2.e("error:" + e.getLocalizedMessage());
        }
    }

    private void initScrollListener() {
        binding.listGameResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isFinal) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The last row is fully visible only when the user has scrolled to the end.
                    // With a footer present, that row is the null footer at index size - 1.
                    if (!isLoading && linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == gameResultArrayList.size() - 1) {
                        //bottom of list!
                        loadMore();
                        // isLoading stays true until jsonList handles the load-more reply, so
                        // further scrolling in the meantime does not queue extra pages.
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * Marks the next reply as an append and requests the following page after 500 ms. The request
     * is skipped if the view has been destroyed by then.
     */
    private void loadMore() {
        isMore = true;

        new Handler().postDelayed(() -> {
            if (binding != null) {
                // Pre-incrementing moves page from the last requested page to the next one, for
                // example from 1 to 2, before the request stores it again.
                getGamePracticeResultList(++page);
            }
        }, 500);
    }

    /**
     * Shows the server's error text with a single close button; the list is left unchanged.
     */
    private void Dialog(String dialogText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(this.getString(R.string.notifications));
        builder.setMessage(dialogText)
                .setNegativeButton(this.getString(R.string.button_Close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Renders DaoGameResult rows, and a footer row for each null entry, which marks that more
     * results can be loaded.
     */
    private class MyGameResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<DaoGameResult> gameResultArrayList;

        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        public MyGameResultAdapter(ArrayList<DaoGameResult> gameResultArrayList) {
            this.gameResultArrayList = gameResultArrayList;
        }

        /**
         * Only swaps the reference; callers must notify the adapter themselves afterwards.
         */
        public void setData(ArrayList<DaoGameResult> gameResultArrayList) {
            this.gameResultArrayList = gameResultArrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                return new ItemViewHolder(RecyclerviewItemMyGameResultBinding.inflate(getLayoutInflater(), parent, false));
            } else {
                return new LoadingViewHolder(FooterBinding.inflate(getLayoutInflater(), parent, false));
            }
        }

        private void populateItemRows(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            String shortcutm = gameResultArrayList.get(position).getShortcutm();
            String observeskill = gameResultArrayList.get(position).getObserveskill();
            String name = gameResultArrayList.get(position).getName();
            String regdatetext = gameResultArrayList.get(position).getRegdatetext();
            String pointjumsutext = gameResultArrayList.get(position).getPointjumsutext();
            String pointjumsunumbers = gameResultArrayList.get(position).getPointjumsunumbers();

            // Loads the thumbnail from the result's shortcutm URL, showing a placeholder while
            // loading and a fallback image if loading fails.
            Glide.with(GamePracticeResultListFragment.this)
                    .load(shortcutm)
                    .placeholder(R.drawable.loading150)
                    .error(R.drawable.no_img)
                    .into(itemViewHolder.binding.imgThumbnail);

            // Each row joins its paired fields with a colon, for example skill and game name on
            // the first line.
            itemViewHolder.binding.txt11.setText(observeskill + ":" + name);
            itemViewHolder.binding.txt21.setText(pointjumsutext + ":" + pointjumsunumbers);
            itemViewHolder.binding.txt31.setText(regdatetext);
        }

        private void showLoadingView(RecyclerView.ViewHolder holder, int position) {
            //ProgressBar would be displayed
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                populateItemRows(holder, position);
            } else if (holder instanceof LoadingViewHolder) {
                showLoadingView(holder, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is the load-more footer; every other entry is a result row.
            return (gameResultArrayList.get(position) == null) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return gameResultArrayList == null ? 0 : gameResultArrayList.size();
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(FooterBinding binding) {
                super(binding.getRoot());
                footerBinding = binding;
            }

            private final FooterBinding footerBinding;
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(RecyclerviewItemMyGameResultBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The position is read at click time so it matches the adapter's current list,
                // even after rows are added or removed.
                this.binding.getRoot().setOnClickListener(v -> {
                    int position = getAbsoluteAdapterPosition();
                    Intent intent = new Intent(requireActivity(), GameDetail.class);
                    intent.putExtra("name", gameResultArrayList.get(position).getName());
                    intent.putExtra("helpurl", gameResultArrayList.get(position).getHelpurl());
                    intent.putExtra("helpAndStartUrl", gameResultArrayList.get(position).getHelpAndStartUrl());
                    startActivity(intent);
                });
            }
            private final RecyclerviewItemMyGameResultBinding binding;
        }
    }
}
