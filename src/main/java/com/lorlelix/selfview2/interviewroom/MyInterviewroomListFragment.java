/*
 * Shows a paged list of interview rooms, either the user's own or the public ones, and opens a
 * chosen room's detail screen. A first-page load starts from onCreateView, from pull-to-refresh,
 * or from onResume when the stored refresh flag is set. Scrolling to the end asks for the next
 * page, keyed by the last row's seq. Each JSON reply is parsed into arrayList and handed to the
 * inner adapter. The flags isMore, isLoading and isFinal are shared between the scroll listener,
 * the request callbacks and the parser, and they gate when another page may be asked for. Tapping
 * a row stores that row's fields, fetches its questions and starts InterviewClassroomDetail with
 * them.
 */
package com.lorlelix.selfview2.interviewroom;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.selfview2.dao.DaoInterviewRoom;
import com.lorlelix.selfview2.databinding.FooterBinding;
import com.lorlelix.selfview2.databinding.FragmentMyInterviewroomListBinding;
import com.lorlelix.selfview2.databinding.RecyclerviewItemMyInterviewroomBinding;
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

public class MyInterviewroomListFragment extends Fragment
{
    /**
     * Bundle key under which newInstance stores the list mode read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * List mode: "my" requests type "mylist" and "all" requests "publist"; any other value sends
     * no type and makes the parser read a count of 0.
     */
    private String mParam1;

    /**
     * Fetched from requireActivity(), so it is first available in onCreate; it supplies the member
     * seq, the school code and the refresh flag.
     */
    private LocalDataStore localDataStore;
    private FragmentMyInterviewroomListBinding binding;

    /**
     * One spinner dialog is shared by the list and detail requests; each callback dismisses it
     * only if it is showing.
     */
    private ProgressDialog progressDialog;
    /**
     * These three are built lazily by initRetrofit and then reused for every request the fragment
     * makes.
     */
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private RetrofitService retrofitExService;

    /**
     * Current rows, where a trailing null stands for the loading footer. The field is replaced,
     * not cleared, on a first-page load, so the adapter is pointed at the new list again through
     * setData.
     */
    private ArrayList<DaoInterviewRoom> arrayList;
    private RecyclerViewAdapter recyclerViewAdapter;

    /**
     * True while the pending request is a follow-up page; this makes the parser drop the footer
     * and append instead of starting over.
     */
    private boolean isMore = false;
    /**
     * Set by the scroll listener once it asks for a page, and cleared when a reply is handled or
     * fails, so one scroll burst starts only one request.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back with fewer than 10 rows, or with a count of 0. It stops the
     * scroll listener and is reset on every first-page load.
     */
    private boolean isFinal = false;

    /**
     * Seq of the last row parsed, sent as "lastseq" so the server returns the page after it.
     */
    private String m_sLastSeq;

    /**
     * These four are filled from the tapped row just before the detail request and read back when
     * its reply builds the Intent.
     */
    private String roomSeq;
    private String sPublic;
    private String name;
    private String selectedMyinterviewroomadded;

    /**
     * Stores the list mode in the arguments bundle so it is restored with the fragment.
     */
    public static MyInterviewroomListFragment newInstance(String param1) {
        MyInterviewroomListFragment fragment = new MyInterviewroomListFragment();
        Bundle args = new Bundle();

        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }

        // Builds the progress dialog here because it needs an Activity context;
        // getInterviewroomList relies on it existing before onCreateView.
        localDataStore = LocalDataStore.getInstance(requireActivity());

        progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        arrayList = new ArrayList<>();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Another screen can set this flag to ask for a reload. It is cleared first so the reload
        // happens once per request, and paging flags are reset so the reply replaces the list.
        if (localDataStore.getIRRefresh())
        {
            localDataStore.setIRRefresh(false);

            isFinal = false;
            isMore = false;

            getInterviewroomList("-1");
        }
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentMyInterviewroomListBinding.inflate(inflater, container, false);

        // The adapter starts on the current arrayList; each parse swaps in the new list with
        // setData.
        recyclerViewAdapter = new RecyclerViewAdapter(arrayList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());

        binding.recyclerViewMyInterviewroom.setAdapter(recyclerViewAdapter);
        binding.recyclerViewMyInterviewroom.setLayoutManager(linearLayoutManager);
        // Must run after the adapter is attached, since the listener compares positions against
        // arrayList.
        initScrollListener();

        // Pull-to-refresh resets paging so the "-1" request is parsed as a fresh first page.
        binding.swipeRefreshLayout.setOnRefreshListener(() ->
        {
            isFinal = false;
            isMore = false;

            getInterviewroomList("-1");
        });

        // A first page is requested every time the view is created, including when it is recreated
        // from the back stack.
        getInterviewroomList("-1");

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cleared so late callbacks can see the view is gone; the list callback checks for null
        // before touching views.
        binding = null;
    }

    /**
     * Builds the HTTP client, Retrofit and service only where still null. The base URL is fixed at
     * first use from the school code, so a later change of school code is not picked up by this
     * fragment.
     */
    private void initRetrofit()
    {
        if (okHttpClient == null)
        {
            // Three-second connect, read and write timeouts; retries after a failure are left to
            // AutoRetryCallback.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(3L, TimeUnit.SECONDS)
                    .readTimeout(3L, TimeUnit.SECONDS)
                    .writeTimeout(3L, TimeUnit.SECONDS)
                    .build();
        }

        if (retrofit == null)
        {
            String sBaseUrl = "https://" + localDataStore.getSchoolCode() + ".campus.example";

            // The scalars converter returns each body as a raw String, which the callbacks parse
            // themselves with JSONObject.
            retrofit = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }

        if (retrofitExService == null)
        {
            retrofitExService = retrofit.create(RetrofitService.class);
        }
    }

    /**
     * Passing "-1" means a first page; any other value is treated as a "lastseq" cursor for the
     * next page.
     */
    private void getInterviewroomList(String sLastseq)
    {
        Log2.i("getInterviewroomList");

        if (!(requireActivity().isFinishing()))
        {
            // The spinner is skipped for follow-up pages, whose progress is shown by the footer
            // row.
            if (isMore == false)
            {
                progressDialog.show();
            }
        }

        initRetrofit();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userseq", localDataStore.getMemberSeq());
        // Page size of 10, matched by the parser's check for exactly 10 rows to decide if another
        // page may exist.
        hashMap.put("listcount", "10");

        if (mParam1 != null && mParam1.equals("my"))
        {
            hashMap.put("type", "mylist");
        }
        else if (mParam1 != null && mParam1.equals("all"))
        {
            hashMap.put("type", "publist");
        }

        // For a first page, no cursor is sent and the list is replaced with an empty one. The
        // adapter keeps showing the old rows until the reply is parsed and setData is called.
        if (sLastseq.equals("-1"))
        {
            isMore = false;
            arrayList = new ArrayList<>();
        }
        else
        {
            hashMap.put("lastseq", sLastseq);
            isMore = true;
        }

        // Callbacks run on the main thread, so they may touch the views and the shared flags
        // directly.
        retrofitExService.getInterviewroomList(hashMap).enqueue(new AutoRetryCallback<String>()
        {
            public void onResponse(Call<String> call, Response<String> response)
            {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // The view was destroyed while the request was in flight, so only the loading flag
                // is reset.
                if (binding == null)
                {
                    isLoading = false;
                    return;
                }

                binding.swipeRefreshLayout.setRefreshing(false);

                if (response.isSuccessful())
                {
                    String result = response.body();

                    Log2.i("call.request().url():" + call.request().url().toString());
                    Log2.i("result:" + result);

                    try
                    {
                        JSONObject objResult = new JSONObject(result);
                        String resultCode = objResult.optString("result", "");
                        // A result of "0" is shown as a dialog with the server's resulttext; any
                        // other value, including a missing one, is parsed as a list.
                        if (resultCode.equals("0"))
                        {
                            String resulttext = objResult.optString("resulttext");

                            Dialog(resulttext);
                        }
                        else
                        {
                            jsonInterviewroomList(objResult);
                        }
                    }
                    catch (Exception e)
                    {
                        // A body that is not valid JSON lands here; clearing isLoading lets the
                        // next scroll try again.
                        isLoading = false;
                        Log2.e("error:" + e.getMessage());
                    }
                }
                else
                {
                    isLoading = false;
                }
            }

            // Called once AutoRetryCallback gives up. The spinner, loading flag and refresh
            // indicator are reset so the user can retry, and binding is checked because the view
            // may be gone.
            public void onFinalFailure(Call<String> call, Throwable t)
            {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                isLoading = false;

                if (binding != null)
                    binding.swipeRefreshLayout.setRefreshing(false);

                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the question list of one room; the reply is handed to jsonInterviewroomDetail, which
     * opens the detail screen.
     */
    private void getInterviewroomDetail(String sRoomseq)
    {
        Log2.i("getInterviewroomDetail:" + sRoomseq);

        if (!(requireActivity().isFinishing()))
        {
            progressDialog.show();
        }

        initRetrofit();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("roomseq", sRoomseq);

        retrofitExService.getInterviewroomDetail(hashMap).enqueue(new AutoRetryCallback<String>()
        {
            public void onResponse(Call<String> call, Response<String> response)
            {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // Start mode is set on every reply before its body is checked, so it is stored
                // even when the server reports an error.
                localDataStore.setStartMode("MY_PAGE");

                if (response.isSuccessful())
                {
                    String result = response.body();

                    Log2.i("call.request().url():" + call.request().url());
                    Log2.i("result:" + result);

                    try
                    {
                        JSONObject objResult = new JSONObject(result);
                        String resultCode = objResult.optString("result","");
                        if (resultCode.equals("0"))
                        {
                            String resulttext = objResult.optString("resulttext");

                            Dialog(resulttext);
                        }
                        else
                        {
                            jsonInterviewroomDetail(objResult);
                        }
                    } catch (Exception e)
                    {
                        Log2.e("error:" + e.getMessage());
                    }
                }
            }

            public void onFinalFailure(Call<String> call, Throwable t)
            {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                Log2.e("onFinalFailure:" + t.getMessage());
            }
        });
    }

    /**
     * Merges one page reply into arrayList. When isMore is set, the footer is first removed and
     * new rows are appended; otherwise the list starts empty. The same mode checks as the request
     * choose which count and array keys to read.
     */
    private void jsonInterviewroomList(JSONObject objResult)
    {
        try
        {
            // The footer null was added because the prior page had exactly 10 rows. Example: 10
            // rows plus the footer make 11 entries, and removing the last leaves 10, so
            // notifyItemRemoved is given index 10, the footer's old slot.
            if (isMore)
            {
                // drop the trailing loading footer entry
                arrayList.remove(arrayList.size() - 1);
                recyclerViewAdapter.setData(arrayList);
                int scrollPosition = arrayList.size();
                recyclerViewAdapter.notifyItemRemoved(scrollPosition);

                isLoading = false;
                isMore = false;
            }
            else
            {
                // A first-page reply always starts from an empty list, even if the request path
                // already made one.
                arrayList = new ArrayList<>();
            }

            int listCount = 0;
            if (mParam1 != null && mParam1.equals("my"))
            {
                listCount = objResult.optInt("mylistcount");
            }
            else if (mParam1 != null && mParam1.equals("all"))
            {
                listCount = objResult.optInt("publistcount");
            }

            // A count of 0 ends paging at once, and no array is read.
            if (listCount == 0)
            {
                isFinal = true;
            }
            else
            {
                JSONArray jsonArray = null;

                if (mParam1 != null && mParam1.equals("my"))
                {
                    jsonArray = objResult.optJSONArray("mylist");
                }
                else if (mParam1 != null && mParam1.equals("all"))
                {
                    jsonArray = objResult.optJSONArray("publist");
                }

                // The count key and the array key are read separately, so a nonzero count is
                // expected to come with a present array for the same mode.
                int jsonArrayCount = jsonArray.length();

                for (int i=0; i < jsonArrayCount; i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String sSeq = jsonObject.optString("seq");
                    String sTitle = jsonObject.optString("subject").trim();
                    String sName = jsonObject.optString("name");
                    String sDate = jsonObject.optString("regdate");
                    String sCount = jsonObject.optString("playcount");
                    String sPublic = jsonObject.optString("public");
                    String sImgage = jsonObject.optString("imagesrc");
                    String selectedMyinterviewroomadded = jsonObject.optString("myinterviewroomadded");
                    String sSubscribed = jsonObject.optString("isbookmarked");

                    int question_count = jsonObject.optInt("info_cnt");

                    Log2.i("subject:" + sTitle);
                    Log2.i("isbookmarked:" + sSubscribed);

                    // Paths without a scheme are made absolute with the same school-based host
                    // that initRetrofit uses; full URLs are kept as they are.
                    if (sImgage.contains("http://") || sImgage.contains("https://"))
                    {
                    }
                    else
                    {
                        String sBaseUrl = "https://" + localDataStore.getSchoolCode() + ".campus.example";
                        sImgage = sBaseUrl + sImgage;
                    }

                    // Empty values and the literal text "null" become an empty date; anything else
                    // must be whole seconds, so a non-numeric value throws and ends the parse in
                    // the catch below.
                    if (sDate.length() > 0 && (!sDate.equals("null")))
                    {
                        // The server gives seconds while DateFormat takes milliseconds, so the
                        // value is multiplied by 1000.
                        long lDate = Long.parseLong(sDate) * 1000L;
                        sDate = DateFormat.format("yyyy/MM/dd", lDate).toString();
                    }
                    else
                    {
                        sDate = "";
                    }

                    // Updated on every row, so after the loop it holds the seq of the page's last
                    // row, which is the next cursor.
                    m_sLastSeq = sSeq;

                    DaoInterviewRoom daoInterviewRoom = new DaoInterviewRoom();

                    daoInterviewRoom.setSeq(sSeq);
                    daoInterviewRoom.setTitle(sTitle);
                    daoInterviewRoom.setName(sName);
                    daoInterviewRoom.setDate(sDate);
                    daoInterviewRoom.setPlaycount(sCount);
                    daoInterviewRoom.setPublic2(sPublic);
                    daoInterviewRoom.setImagesrc(sImgage);
                    // The question count is stored as text; populateItemRows puts it between two
                    // string resources.
                    daoInterviewRoom.setCount(question_count + "");
                    daoInterviewRoom.setMyinterviewroomadded(selectedMyinterviewroomadded);
                    daoInterviewRoom.setSubscribed(sSubscribed);

                    arrayList.add(daoInterviewRoom);
                }

                // Exactly 10 rows means a full page, so a null footer is appended to show loading
                // and mark the scroll trigger. Fewer rows mark the end, and more than 10 do
                // neither.
                if (jsonArrayCount == 10)
                {
                    // a null entry is shown as the loading footer
                    arrayList.add(null);
                }
                else if (jsonArrayCount < 10)
                {
                    isFinal = true;
                }
            }

            // Swaps between the list and the empty-state view; a list holding only a footer counts
            // as not empty.
            binding.recyclerViewMyInterviewroom.setVisibility(arrayList.isEmpty() ? View.GONE : View.VISIBLE);
            binding.linearNodata.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);

            // The adapter keeps its own reference, so it must be given the new list before the
            // full refresh.
            recyclerViewAdapter.setData(arrayList);
            recyclerViewAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            Log2.e("error:" + e.getMessage());
        }
    }

    /**
     * Turns the detail reply into a list of questions and opens InterviewClassroomDetail, adding
     * the row fields stored when the user tapped.
     */
    private void jsonInterviewroomDetail(JSONObject objResult)
    {
        try
        {
            // With a count of 0 or less, the array is not read and an empty question list is
            // passed on.
            int listCount = objResult.optInt("listcount");

            ArrayList<DaoInterviewClassroomQuestion2> arrayList = new ArrayList<>();

            if (listCount > 0)
            {
                JSONArray jsonArray = objResult.optJSONArray("list");
                int jsonArrayCount = jsonArray.length();

                for (int i=0; i < jsonArrayCount; i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String subject = jsonObject.optString("subject").trim();
                    String type = jsonObject.optString("type");
                    String imagesrc = jsonObject.optString("imagesrc");
                    String url = jsonObject.optString("mp4url");
                    String seq = jsonObject.optString("seq");
                    String quseq = jsonObject.optString("quseq");
                    String viewcount = jsonObject.optString("viewcount");
                    String answerseq = jsonObject.optString("answerseq");
                    String duration = jsonObject.optString("duration");
                    String name = jsonObject.optString("name");
                    String content = jsonObject.optString("content");
                    String voice_sink = jsonObject.optString("voice_sink");
                    String lang = jsonObject.optString("lang");
                    String memotext = jsonObject.optString("memotext");

                    int wait_time = jsonObject.optInt("wait_time");
                    int toronqtime = jsonObject.optInt("toronqtime");

                    // Missing values, the literal "null" and empty strings all become an empty
                    // memo.
                    if (memotext != null && (!memotext.equals("null")) && memotext.length() > 0)
                    {
                    }
                    else
                    {
                        memotext = "";
                    }

                    DaoInterviewClassroomQuestion2 daoInterviewClassroomQuestion2 = new DaoInterviewClassroomQuestion2();

                    daoInterviewClassroomQuestion2.setSubject(subject);
                    daoInterviewClassroomQuestion2.setType(type);
                    daoInterviewClassroomQuestion2.setImagesrc(imagesrc);
                    daoInterviewClassroomQuestion2.setUrl(url);
                    daoInterviewClassroomQuestion2.setSeq(seq);
                    daoInterviewClassroomQuestion2.setQuseq(quseq);
                    daoInterviewClassroomQuestion2.setViewcount(viewcount);
                    daoInterviewClassroomQuestion2.setAnswersetseq(answerseq);
                    daoInterviewClassroomQuestion2.setDuration(duration);
                    daoInterviewClassroomQuestion2.setName(name);
                    daoInterviewClassroomQuestion2.setContent(content);
                    daoInterviewClassroomQuestion2.setWaittime(toronqtime);
                    daoInterviewClassroomQuestion2.setAnswertime(wait_time);
                    daoInterviewClassroomQuestion2.setVoice_sink(voice_sink);
                    daoInterviewClassroomQuestion2.setLang(lang);
                    daoInterviewClassroomQuestion2.setMemotext(memotext);

                    arrayList.add(daoInterviewClassroomQuestion2);
                }
            }

            String title = objResult.optString("subject");
            String content = objResult.optString("content");

            String sSubscribed = objResult.optString("subscribed");

            // The question list goes as a Serializable extra, since ArrayList implements
            // Serializable.
            Intent intent = new Intent(requireActivity(), InterviewClassroomDetail.class);
            intent.putExtra("list", arrayList);
            // These values come from the fields set by the row's click handler, not from this
            // reply.
            intent.putExtra("roomseq", roomSeq);
            intent.putExtra("name", name);
            intent.putExtra("subject", title);
            intent.putExtra("public2", sPublic);
            intent.putExtra("subscribed", sSubscribed);
            intent.putExtra("myinterviewroomadded", selectedMyinterviewroomadded);
            intent.putExtra("type", mParam1);
            intent.putExtra("content", content);
            startActivity(intent);

            // The callback has usually dismissed the spinner already; the check keeps a second
            // dismiss from running.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
        catch (Exception e)
        {
            Log2.e("error:" + e.getMessage());
        }
    }

    /**
     * Adds a listener that asks for the next page when the last entry, usually the footer, becomes
     * fully visible.
     */
    private void initScrollListener()
    {
        binding.recyclerViewMyInterviewroom.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Once the last page has arrived, scrolling does nothing until a first-page reload
                // resets isFinal.
                if (isFinal == false)
                {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    if (!isLoading)
                    {
                        // Example: 10 rows plus the footer give size 11, so the trigger fires when
                        // position 10, the footer, is fully visible.
                        if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == arrayList.size() - 1)
                        {
                            // loadMore only posts a delayed request, so setting isLoading on the
                            // next line still takes effect before the request starts, and further
                            // scroll events are ignored.
                            loadMore();
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Marks the coming request as a follow-up page and sends it 500 ms later on this thread's
     * looper, using the cursor left by the last parse.
     */
    private void loadMore()
    {
        isMore = true;

        new Handler().postDelayed(() -> getInterviewroomList(m_sLastSeq),500);
    }

    /**
     * Shows a server message in a dialog with only a Close button, which cancels it.
     */
    private void Dialog(String resulttext)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        alertDialog.setTitle(getString(R.string.notifications));
        alertDialog.setMessage(resulttext)
                .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Adapter that draws each non-null entry as a room row and each null entry as the footer.
     */
    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Holds the same list object as the fragment's arrayList once setData has been called;
         * setData only swaps the reference, so callers must notify a change themselves.
         */
        private ArrayList<DaoInterviewRoom> interviewResultArrayList;
        /**
         * View types chosen by getItemViewType: rows for real entries, the loading footer for
         * null.
         */
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        public RecyclerViewAdapter(ArrayList<DaoInterviewRoom> interviewResultArrayList)
        {
            this.interviewResultArrayList = interviewResultArrayList;
        }

        public void setData(ArrayList<DaoInterviewRoom> interviewResultArrayList)
        {
            this.interviewResultArrayList = interviewResultArrayList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Inflates the row or footer layout based on the type that getItemViewType returned.
            if (viewType == VIEW_TYPE_ITEM)
            {
                return new ItemViewHolder(RecyclerviewItemMyInterviewroomBinding.inflate(getLayoutInflater(), parent, false));
            }
            else
            {
                return new LoadingViewHolder(FooterBinding.inflate(getLayoutInflater(), parent, false));
            }
        }

        /**
         * Holds one room row's binding and starts the detail flow when the row is tapped.
         */
        private class ItemViewHolder extends RecyclerView.ViewHolder
        {
            private final RecyclerviewItemMyInterviewroomBinding recyclerviewItemMyInterviewroomBinding;

            public ItemViewHolder(@NonNull final RecyclerviewItemMyInterviewroomBinding binding)
            {
                super(binding.getRoot());

                this.recyclerviewItemMyInterviewroomBinding = binding;

                binding.getRoot().setOnClickListener(v ->
                {
                    // The position indexes the fragment's arrayList, which is the same list the
                    // adapter shows after setData. The four fields stored here are read later when
                    // the detail reply builds the Intent.
                    int getPosition = getAbsoluteAdapterPosition();
                    roomSeq = arrayList.get(getPosition).getSeq();
                    sPublic = arrayList.get(getPosition).getPublic2();
                    name = arrayList.get(getPosition).getName();
                    selectedMyinterviewroomadded = arrayList.get(getPosition).getMyinterviewroomadded();

                    getInterviewroomDetail(roomSeq);
                });
            }
        }

        /**
         * Holds the footer's binding; nothing is bound into it per position.
         */
        private class LoadingViewHolder extends RecyclerView.ViewHolder
        {
            private final FooterBinding footerBinding;

            public LoadingViewHolder(@NonNull FooterBinding footerBinding)
            {
                super(footerBinding.getRoot());

                this.footerBinding = footerBinding;
            }
        }

        /**
         * Fills a row from its entry; only called for ItemViewHolder, so the entry at this
         * position is not the null footer.
         */
        @SuppressLint("SetTextI18n")
        private void populateItemRows(RecyclerView.ViewHolder viewHolder, int position)
        {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            DaoInterviewRoom interviewArrayList = interviewResultArrayList.get(position);
            String interviewTitle = interviewArrayList.getTitle();
            String interviewName = interviewArrayList.getName();
            String interviewDate = interviewArrayList.getDate();
            // Only the exact value "0" counts as private and shows the lock icon.
            boolean isPublic = !interviewArrayList.getPublic2().equals("0");
            // Builds the count text as one string resource, then the count, then a second string
            // resource.
            String sQuestionCount = getString(R.string.InterviewClassroom_Detail_Content1) + interviewArrayList.getCount() + getString(R.string.number);

            itemViewHolder.recyclerviewItemMyInterviewroomBinding.txtTitle.setText(interviewTitle);
            itemViewHolder.recyclerviewItemMyInterviewroomBinding.txtName.setText(interviewName);
            itemViewHolder.recyclerviewItemMyInterviewroomBinding.txtDate.setText(interviewDate);
            itemViewHolder.recyclerviewItemMyInterviewroomBinding.txtCount.setText(sQuestionCount);
            itemViewHolder.recyclerviewItemMyInterviewroomBinding.imgLock.setVisibility(isPublic ? View.GONE : View.VISIBLE);
        }

        /**
         * The footer needs no data, so binding it does nothing.
         */
        private void showLoadingView(RecyclerView.ViewHolder viewHolder, int position)
        {

        }

        /**
         * Sends each holder to the binder for its type.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            if (holder instanceof ItemViewHolder)
            {
                populateItemRows(holder, position);
            }
            else if (holder instanceof LoadingViewHolder)
            {
                showLoadingView(holder, position);
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            // A null entry is the loading footer; any other entry is a room row.
            return interviewResultArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        @Override
        public int getItemCount()
        {
            // A null list is reported as zero entries.
            return interviewResultArrayList == null ? 0 : interviewResultArrayList.size();
        }
    }
}
