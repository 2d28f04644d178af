/*
 * Shows the signed-in member's interview practice results as a paged RecyclerView and opens a
 * detail screen for a tapped row. getInterviewPracticeResultList posts the member seq and a page
 * size of 10, and the raw JSON reply goes to jsonInterviewPracticeResultList. That method rebuilds
 * or extends interviewResults and appends a null footer when a full page came back. Scrolling to
 * that footer calls loadMore, which asks for the rows after the last seq seen, while isMore,
 * isLoading and isFinal keep one page request in flight and stop paging at the end. Tapping a row
 * stores its index in m_nPosition, and getInterviewPracticeResultDetail with
 * jsonInterviewPracticeResultDetail turn the reply into lists passed to ListInterviewResultDetail.
 */
package com.lorlelix.selfview2.mypage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.WebCommon;
import com.lorlelix.selfview2.dao.DaoAssessment;
import com.lorlelix.selfview2.dao.DaoCampusEvalResult;
import com.lorlelix.selfview2.dao.DaoResultPreview;
import com.lorlelix.selfview2.dao.InterviewResult;
import com.lorlelix.selfview2.databinding.FooterBinding;
import com.lorlelix.selfview2.databinding.FragmentInterviewPracticeResultListBinding;
import com.lorlelix.selfview2.databinding.ListitemInterviewresultBinding;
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

public class InterviewPracticeResultListFragment extends Fragment {
	private LocalDataStore localDataStore;
	private RetrofitService retrofitExService;
	private Retrofit retrofit;
	private OkHttpClient okHttpClient;
	private ProgressDialog progressDialog;
	/**
	 * isMore is true while a follow-up page is requested or awaited; it keeps the progress dialog
	 * hidden for such pages and tells the JSON parser to drop the trailing footer before
	 * appending.
	 */
	private boolean isMore = false;
	/**
	 * Set by the scroll listener once it triggers a page and cleared when a reply or final failure
	 * arrives, so repeated scroll events cannot queue the same page twice.
	 */
	private boolean isLoading = false;
	/**
	 * Turns the scroll listener off after a page shorter than 10 rows or an empty listcount; every
	 * reload from the first page clears it again.
	 */
	private boolean isFinal = false;
	/**
	 * Seq of the last row parsed, sent as start_record for the next page.
	 */
	private String m_sLastSeq;
	/**
	 * Index of the row last tapped; the detail request and its reply both read interviewResults at
	 * this index.
	 */
	private int m_nPosition;
	/**
	 * Rows in server order, where a null entry at the end stands for the loading footer. The
	 * adapter keeps its own reference, which setData points at this list after each parsed reply.
	 */
	private ArrayList<InterviewResult> interviewResults;
	private InterviewPracticeResultAdapter interviewPracticeResultAdapter;
	private FragmentInterviewPracticeResultListBinding binding;
	/**
	 * Returns a new fragment with no arguments Bundle; param1 and param2 are not read.
	 */
	public static InterviewPracticeResultListFragment newInstance(String param1, String param2) {
		InterviewPracticeResultListFragment fragment = new InterviewPracticeResultListFragment();

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The progress dialog and the empty list are created here, before onCreateView, which
		// hands interviewResults to the adapter and may show the dialog on its first request.
		super.onCreate(savedInstanceState);
		localDataStore = LocalDataStore.getInstance(requireActivity());
		progressDialog = new ProgressDialog(requireActivity());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		interviewResults = new ArrayList<>();
	}

	@Override
	public void onResume(){
		super.onResume();
		// A flag kept in LocalDataStore asks for a reload from the first page; it is cleared
		// before the request so only one resume acts on it, and the paging flags are reset so
		// scrolling can page again.
		if (localDataStore.getRSRefresh()) {
			localDataStore.setRSRefresh(false);
			isFinal = false;
			isMore = false;
			isLoading = false;
			getInterviewPracticeResultList("-1");
		}
	}
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		binding = FragmentInterviewPracticeResultListBinding.inflate(inflater, container, false);

		// The adapter starts on the same list object as interviewResults; later replies pass their
		// list through setData before notifying.
		interviewPracticeResultAdapter = new InterviewPracticeResultAdapter(interviewResults);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
		binding.listInterviewResult.setAdapter(interviewPracticeResultAdapter);
		binding.listInterviewResult.setLayoutManager(linearLayoutManager);
		initScrollListener();
		// Pull-to-refresh drops paging state and reloads from the first page; both callbacks stop
		// the spinner.
		binding.swipeRefreshLayout.setOnRefreshListener(() -> {
			isFinal = false;
			isMore = false;
			isLoading = false;
			getInterviewPracticeResultList("-1");
		});

		// Runs on every view creation, so a view rebuilt from the back stack reloads the first
		// page too.
		getInterviewPracticeResultList("-1");

		return binding.getRoot();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The dialog is dismissed so it does not outlive the view, and binding is nulled so late
		// network callbacks can tell the view is gone.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		binding = null;
	}

	/**
	 * Builds the HTTP stack lazily and keeps it: each of the three objects is created only while
	 * still null, so the base URL is fixed by the school code read on the first call. Connect,
	 * read and write timeouts are 3 seconds each. The scalars converter returns the body as a raw
	 * String, which the callbacks parse with org.json.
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
			String url = "https://" + localDataStore.getSchoolCode() + ".interview-portal.example";

			retrofit = new Retrofit.Builder()
					.baseUrl(url)
					.client(okHttpClient)
					.addConverterFactory(ScalarsConverterFactory.create())
					.build();
		}

		if (retrofitExService == null) {
			retrofitExService = retrofit.create(RetrofitService.class);
		}
	}
	/**
	 * Requests one page of results. seq "-1" means the first page: isMore is cleared and no
	 * start_record is sent. Any other value is sent as start_record and marks a follow-up page;
	 * loadMore passes m_sLastSeq, so the server continues after the last row shown.
	 */
	private void getInterviewPracticeResultList(final String seq)
	{
		Log2.i("getListAssignmentGame");

		// The dialog shows only for a first-page load and only while the activity is not
		// finishing; follow-up pages show the footer row instead.
		if (!requireActivity().isFinishing()) {
			if (!isMore)
				progressDialog.show();
		}

		initRetrofit();

		HashMap<String, Object> map = new HashMap<>();
		map.put("userseq", localDataStore.getMemberSeq());
		// jsonInterviewPracticeResultList compares the returned row count against this same 10 to
		// decide whether more pages exist.
		map.put("list_count", "10");

		if (seq.equals("-1")) {
			isMore = false;
			// For a first page a fresh list replaces the field here, while the adapter keeps
			// showing the old list until the reply calls setData.
			interviewResults = new ArrayList<>();
		} else {
			map.put("start_record", seq);
			isMore = true;
		}

		Call<String> result = retrofitExService.getInterviewPracticeResultList(map);
		result.enqueue(new AutoRetryCallback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// The view may have been destroyed while the call was in flight; nothing below may
				// touch binding after that.
				if (binding == null) {
					return;
				}
				binding.swipeRefreshLayout.setRefreshing(false);
				// A failed or refused page leaves the footer in place, and the next scroll to it asks again.
				isLoading = false;

				// A non-2xx reply only gets the dialog and spinner cleanup above; the list stays
				// as it was.
				if (response.isSuccessful()) {
					String result = response.body();

					Log2.i("call.request().url():" + call.request().url().toString());
					Log2.i("result:" + result);

					try {
						JSONObject jsonObject = new JSONObject(result);
						String success = jsonObject.optString("result", "");

						// A result of "0" is a refusal, and its resulttext is shown in a dialog;
						// any other value, including a missing field read as "", is handled as a
						// list.
						if (success.equals("0")) {
							String message = jsonObject.optString("resulttext");
							Dialog(message);
						} else {
							jsonInterviewPracticeResultList(jsonObject);
						}
					} catch (Exception e) {
						// A body that is not valid JSON is logged and dropped.
						Log2.e("error:" + e.getMessage());
					}
				}
			}

			@Override
			public void onFinalFailure(Call<String> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (binding != null) {
					binding.swipeRefreshLayout.setRefreshing(false);
				}
				isLoading = false;

				Log2.e("onFinalFailure:" + t.getMessage());
			}
		});
	}

	/**
	 * Fetches the full result of the row at m_nPosition, which the server identifies by that row's
	 * seq as answersetseq. The progress dialog is shown unless the activity is finishing, and it
	 * is dismissed on each reply path.
	 */
	private void getInterviewPracticeResultDetail()
	{
		Log2.i("getListAssignmentGame");

		if (!requireActivity().isFinishing()) {
			progressDialog.show();
		}

		initRetrofit();

		HashMap<String, Object> map = new HashMap<>();
		map.put("answersetseq", interviewResults.get(m_nPosition).getSeq());
		map.put("userseq", localDataStore.getMemberSeq());

		String model = Build.MODEL;
		Log2.i("model:" + model);

		// Only devices whose model string contains this substring send the extra angle field of
		// "270".
		if (model.contains("SHV-E330")) {
			map.put("angle", "270");
		}

		Call<String> result = retrofitExService.getInterviewPracticeResultDetail(map);
		result.enqueue(new AutoRetryCallback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				// Written on every HTTP reply, successful or not, before the body is looked at.
				localDataStore.setStartMode("MY_PAGE");

				if (response.isSuccessful()) {
					String result = response.body();

					Log2.i("call.request().url():" + call.request().url());
					Log2.i("result:" + result);

					try {
						JSONObject jsonObject = new JSONObject(result);
						String success = jsonObject.optString("result", "");

						if (success.equals("0")) {
							String message = jsonObject.optString("resulttext");
							Dialog(message);
						} else {
							// A question_cnt of "0" or a missing one ends here with a no-data
							// dialog, so the parser is only called with another count string.
							if (jsonObject.optString("question_cnt").equals("0") || jsonObject.optString("question_cnt").equals("")) {
								if (progressDialog.isShowing()) {
									progressDialog.dismiss();
								}

								Dialog(getString(R.string.NoData));
							} else {
								jsonInterviewPracticeResultDetail(jsonObject);
							}
						}
					} catch (Exception e) {
						Log2.e("error:" + e.getMessage());
					}
				}
			}

			@Override
			public void onFinalFailure(Call<String> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				Log2.e("onFinalFailure:" + t.getMessage());
			}
		});
	}

	/**
	 * Merges one page of list JSON into interviewResults and refreshes the adapter. For a
	 * follow-up page the trailing footer goes first: with 11 entries (10 rows plus footer) the
	 * footer at index 10 is removed, notifyItemRemoved(10) is sent, and new rows are appended
	 * after index 9. For a first page the list is replaced by an empty one.
	 */
	private void jsonInterviewPracticeResultList(JSONObject objResult) {
		try {

			if (isMore) {
				// The last entry is the footer added by the previous full page, because the scroll
				// trigger fires only when the last position is visible.
				interviewResults.remove(interviewResults.size() - 1);

				interviewPracticeResultAdapter.setData(interviewResults);
				final int scrollPosition = interviewResults.size();
				interviewPracticeResultAdapter.notifyItemRemoved(scrollPosition);

				isLoading = false;
				isMore = false;

			}
			else
				interviewResults = new ArrayList<>();

			// listcount is read as a string; "0" or a missing field means no rows and marks the
			// list final.
			String listcount = objResult.optString("listcount");

			if (!listcount.equals("0") && !listcount.equals(""))
			{
				JSONArray jsonArray = objResult.getJSONArray("list");
				int length = jsonArray.length();

				for (int i=0;i<length;i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					String snapshot = jsonObject.optString("image");
					String companyName = jsonObject.optString("kiupname");
					String subject = jsonObject.optString("title");
					String applyTime = jsonObject.optString("interviewtime");
					String seq = jsonObject.optString("seq");
					String encoding = jsonObject.optString("encording");
					String totalCnt = jsonObject.optString("totalanswertime");
					String responseAnswerCount = jsonObject.optString("responseanswercount");
					String isHomework = jsonObject.optString("ishomework");
					String isCompetition = jsonObject.optString("iscompetition");
					String isInnerConsulting = jsonObject.optString("isinnerconsulting");
					String personality = jsonObject.optString("personality");
					String reporturl = jsonObject.optString("reporturl");
					String type2 = jsonObject.optString("type2");

					InterviewResult interviewResult = new InterviewResult();

					// 내부컨설팅 여부 체크(1: 내부컨설팅있음, 0 : 내부컨설팅없음)
					interviewResult.setSnapshot(snapshot + "?version_code=15");
					interviewResult.setCompanyName(companyName);
					interviewResult.setSubject(subject);
					interviewResult.setApplyTime(applyTime);
					interviewResult.setSeq(seq);
					interviewResult.setEncoding(encoding);
					interviewResult.setTotalanswertime(totalCnt);
					interviewResult.setResponseanswercount(responseAnswerCount);
					interviewResult.setIscompetition(isCompetition);
					interviewResult.setIshomework(isHomework);
					interviewResult.setIsinnerconsulting(isInnerConsulting);
					// An all-zero personality string is stored as empty text.
					if (personality.equals("0,0,0,0,0"))
						personality = "";
					interviewResult.setPersonality(personality);
					interviewResult.setReporturl(reporturl);
					interviewResult.setType2(type2);

					// Overwritten for each row, so after the loop it holds the seq of this page's
					// last row, the cursor for loadMore.
					m_sLastSeq = seq;

					interviewResults.add(interviewResult);

				}

				// A page of exactly 10 rows may have more behind it, so a null footer is added; a
				// shorter page ends paging. A longer page does neither, which leaves paging on
				// without a footer.
				if (length == 10)
					interviewResults.add(null);
				else if(length < 10)
					isFinal = true;
			} else {
				isFinal = true;
			}

			// The empty-state view replaces the list only when it holds no rows and no footer.
			binding.listInterviewResult.setVisibility(interviewResults.isEmpty() ? View.GONE : View.VISIBLE);
			binding.linearNodata.setVisibility((interviewResults.isEmpty() ? View.VISIBLE : View.GONE));

			// A full redraw covers both the replaced list of a first page and the appended rows of
			// a later one.
			interviewPracticeResultAdapter.setData(interviewResults);
			interviewPracticeResultAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			Log2.e("error:" + e.getMessage());
		}
	}

	/**
	 * Turns the detail reply into three lists and starts ListInterviewResultDetail with them and
	 * several count strings as extras. Question n, counted from 1, is read from flat keys such as
	 * "q1", "a1exist" and "a1seq", so a question_cnt of 2 reads q1 and q2. type2 "1" keeps the
	 * answer text and tags the entry "1". type2 "5" keeps the file path and thumbnail and tags it
	 * "5". Any other value keeps the same fields as "5" but tags it "0".
	 */
	private void jsonInterviewPracticeResultDetail(JSONObject objResult) {
		try {

			ArrayList<DaoResultPreview> daoResultPreviewArrayList = null;
			ArrayList<DaoCampusEvalResult> daoCampusEvalResultsArrayList = null;
			ArrayList<DaoAssessment> daoAssessmentsArrayList = null;

			int questionCnt = objResult.optInt("question_cnt");

			daoResultPreviewArrayList = new ArrayList<>();

			if (questionCnt > 0) {
				for (int i=0; i<questionCnt; i++)
				{
					DaoResultPreview daoResultPreview = new DaoResultPreview();

					if (objResult.optString("type2").equals("1")) {
						daoResultPreview.setExist((objResult.optString("a" + (i + 1) + "exist")).equals("1"));
						daoResultPreview.setSeq(objResult.optString("q" + (i + 1) + "seq"));
						daoResultPreview.setAseq(objResult.optString("a" + (i + 1) + "seq"));
						daoResultPreview.setQuestsion(objResult.optString("q" + (i + 1)));
						daoResultPreview.setText(objResult.optString("a" + (i + 1) + "text"));
						daoResultPreview.setType("1");
					} else if (objResult.optString("type2").equals("5")) {
						daoResultPreview.setExist((objResult.optString("a" + (i + 1) + "exist")).equals("1"));
						daoResultPreview.setSeq(objResult.optString("q" + (i + 1) + "seq"));
						daoResultPreview.setAseq(objResult.optString("a" + (i + 1) + "seq"));
						daoResultPreview.setFilePath(objResult.optString("a" + (i + 1)));
						daoResultPreview.setQuestsion(objResult.optString("q" + (i + 1)));
						daoResultPreview.setThumbnailUrl(objResult.optString("a" + (i + 1) + "image"));
						daoResultPreview.setType("5");
					} else {
						daoResultPreview.setExist((objResult.optString("a" + (i + 1) + "exist")).equals("1"));
						daoResultPreview.setSeq(objResult.optString("q" + (i + 1) + "seq"));
						daoResultPreview.setAseq(objResult.optString("a" + (i + 1) + "seq"));
						daoResultPreview.setFilePath(objResult.optString("a" + (i + 1)));
						daoResultPreview.setQuestsion(objResult.optString("q" + (i + 1)));
						daoResultPreview.setThumbnailUrl(objResult.optString("a" + (i + 1) + "image"));
						daoResultPreview.setType("0");
					}

					daoResultPreviewArrayList.add(daoResultPreview);

					// When children is "1", each question also gets a second entry of type "0"
					// with the same fields, so a question_cnt of 2 yields four entries in the
					// order q1, q1, q2, q2.
					if (objResult.optString("children").equals("1")) {
						daoResultPreview = new DaoResultPreview();

						daoResultPreview.setExist((objResult.optString("a" + (i + 1) + "exist")).equals("1"));
						daoResultPreview.setSeq(objResult.optString("q" + (i + 1) + "seq"));
						daoResultPreview.setAseq(objResult.optString("a" + (i + 1) + "seq"));
						daoResultPreview.setFilePath(objResult.optString("a" + (i + 1)));
						daoResultPreview.setQuestsion(objResult.optString("q" + (i + 1)));
						daoResultPreview.setThumbnailUrl(objResult.optString("a" + (i + 1) + "image"));
						daoResultPreview.setType("0");

						daoResultPreviewArrayList.add(daoResultPreview);
					}

				}


				// Comments are read only when replycount is above 0; otherwise an empty list is
				// still built, so the detail screen gets a non-null extra.
				if (objResult.optInt("replycount") > 0)
				{
					JSONArray jsonArray = objResult.getJSONArray("reply");
					int length = jsonArray.length();

					daoCampusEvalResultsArrayList = new ArrayList<>();

					for (int i=0; i<length; i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);

						String status = jsonObject.optString("grade");
						String seq = jsonObject.optString("seq");
						String name = jsonObject.optString("name");
						String comment = jsonObject.optString("comments");
						String datetime = jsonObject.optString("uptime");
						String image_url = jsonObject.optString("image");

						// Removes each shortest span between angle brackets, so "<b>Good</b> job"
						// becomes "Good job".
						comment = comment.replaceAll("\\<.*?\\>", "");

						DaoCampusEvalResult daoCampusEvalResult = new DaoCampusEvalResult();
						daoCampusEvalResult.setSeq(seq);
						daoCampusEvalResult.setName(name);
						daoCampusEvalResult.setImage_url(image_url + "?version_code=15");
						daoCampusEvalResult.setDateTime(datetime);
						daoCampusEvalResult.setStatus(status);
						daoCampusEvalResult.setComment(comment);

						daoCampusEvalResultsArrayList.add(daoCampusEvalResult);
					}
				} else {
					daoCampusEvalResultsArrayList = new ArrayList<>();
				}


				// The assessment array is optional, and a missing one leaves an empty list.
				JSONArray assessmentJsonArray = objResult.optJSONArray("assessment");
				daoAssessmentsArrayList = new ArrayList<>();

				if (assessmentJsonArray != null)
				{
					int length = assessmentJsonArray.length();
					for (int i = 0; i < length; i++)
					{
						JSONObject assessmentInfo = assessmentJsonArray.optJSONObject(i);
						String assessment = assessmentInfo.optString("average");
						String mode = assessmentInfo.optString("seq");
						String name = assessmentInfo.optString("name");
						String userseq = assessmentInfo.optString("userseq");
						String regdate = assessmentInfo.optString("regdate");

						DaoAssessment daoAssessment = new DaoAssessment();
						daoAssessment.setName(name);
						daoAssessment.setAverage(assessment);
						daoAssessment.setSeq(mode);
						daoAssessment.setUserseq(userseq);
						daoAssessment.setRegdate(regdate);

						daoAssessmentsArrayList.add(daoAssessment);
					}
				}


				String normalcount = objResult.optString("normalcount");
				String goodcount = objResult.optString("goodcount");
				String normalpercent = objResult.optString("normalpercent");
				String goodpercent = objResult.optString("goodpercent");
				String requestsubject = objResult.optString("requestsubject");
				String mobilerecording = objResult.optString("mobilerecording");
				String isassessmented = objResult.optString("isassessmented");
				String coachinghistorycount = objResult.optString("coachinghistorycount");

				// The selected row's seq is also saved in LocalDataStore before the detail screen
				// opens.
				localDataStore.setASeq(interviewResults.get(m_nPosition).getSeq());

				Intent in = new Intent(requireActivity(), ListInterviewResultDetail.class);
				// The ArrayList extras are put as Serializable values, so their elements must
				// serialize for the intent to be delivered.
				in.putExtra("list", daoResultPreviewArrayList);
				in.putExtra("list2", daoCampusEvalResultsArrayList);
				in.putExtra("mode", "mypage");
				in.putExtra("normalcount", normalcount);
				in.putExtra("goodcount", goodcount);
				in.putExtra("normalpercent", normalpercent);
				in.putExtra("goodpercent", goodpercent);
				in.putExtra("position", m_nPosition);
				in.putExtra("mobilerecording", mobilerecording);
				in.putExtra("subject", requestsubject);
				in.putExtra("isassessmented", isassessmented);
				in.putExtra("seq", interviewResults.get(m_nPosition).getSeq());
				in.putExtra("assessment", daoAssessmentsArrayList);
				in.putExtra("coachinghistorycount", coachinghistorycount);
				startActivity(in);
			} else {
				// A questionCnt not above 0, for example a non-numeric question_cnt that optInt
				// reads as 0, shows a toast instead of opening the detail screen.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				Toast.makeText(requireActivity(), getString(R.string.NoData), Toast.LENGTH_SHORT).show();
				return;
			}

			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		} catch (Exception e) {
			Log2.e("error:" + e.getMessage());
		}
	}

	/**
	 * Watches list scrolling and starts the next page once the last position is fully visible,
	 * unless paging is final or a load is already pending.
	 */
	private void initScrollListener() {
		binding.listInterviewResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (!isFinal) {
					LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
					if (!isLoading) {
						// Fires when the last entry, normally the null footer, is fully visible.
						// isLoading is set right after so further scroll events do not queue more
						// loads. It is cleared when the reply to that page arrives or the request fails.
						if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == interviewResults.size() - 1) {
							loadMore();
							isLoading = true;
						}
					}
				}
			}
		});
	}

	/**
	 * Marks the request as a follow-up page at once, then waits 500 ms on the current thread's
	 * looper before asking for the rows after m_sLastSeq; the binding check skips the request if
	 * the view was destroyed during the wait.
	 */
	private void loadMore() {
		isMore = true;
		new Handler().postDelayed(() -> {
			if (binding != null) {
				getInterviewPracticeResultList(m_sLastSeq);
			}
		}, 500);
	}

	/**
	 * Adapter with two view types: a null entry shows the footer layout, any other entry a result
	 * row. setData swaps the backing list without notifying, so callers send their own notify
	 * call.
	 */
	private class InterviewPracticeResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final int VIEW_TYPE_ITEM = 0;
		private final int VIEW_TYPE_LOADING = 1;

		private ArrayList<InterviewResult> interviewResultArrayList;

		public InterviewPracticeResultAdapter(ArrayList<InterviewResult> interviewResultArrayList) {
			this.interviewResultArrayList = interviewResultArrayList;
		}

		public void setData(ArrayList<InterviewResult> interviewResultArrayList)
		{
			this.interviewResultArrayList = interviewResultArrayList;
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			if (viewType == VIEW_TYPE_ITEM) {
				return new ItemViewHolder(ListitemInterviewresultBinding.inflate(getLayoutInflater(), parent, false));
			} else {
				return new LoadingViewHolder(FooterBinding.inflate(getLayoutInflater(), parent, false));
			}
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
			// The view type is read from the entry itself, so a footer appears only where the list
			// holds null.
			return interviewResultArrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
		}

		@Override
		public int getItemCount() {
			// A null list counts as empty.
			return (interviewResultArrayList == null ? 0 : interviewResultArrayList.size());
		}

		private void showLoadingView(RecyclerView.ViewHolder viewHolder, int position) {
		}

		private class ItemViewHolder extends RecyclerView.ViewHolder {
			private final ListitemInterviewresultBinding listitemInterviewresultBinding;

			public ItemViewHolder(@NonNull ListitemInterviewresultBinding binding) {
				super(binding.getRoot());
				listitemInterviewresultBinding = binding;

				// A row tap records the adapter position and then fetches the detail, and the
				// reply reads interviewResults at that index.
				binding.getRoot().setOnClickListener(view -> {
					m_nPosition = getAbsoluteAdapterPosition();

					getInterviewPracticeResultDetail();
				});

				// Opens the row's report URL in WebCommon; the button is visible only under the
				// conditions checked in populateItemRows.
				binding.btnViewAssessment.setOnClickListener(view -> {
					Intent intent = new Intent(requireActivity(), WebCommon.class);
					intent.putExtra("title", "면접 리포트");
					intent.putExtra("url", interviewResultArrayList.get(getAbsoluteAdapterPosition()).getReporturl());
					startActivity(intent);
				});
			}
		}

		private class LoadingViewHolder extends RecyclerView.ViewHolder {
			private final FooterBinding footerBinding;
			public LoadingViewHolder(@NonNull FooterBinding binding) {
				super(binding.getRoot());
				footerBinding = binding;
			}
		}

		/**
		 * Binds one result row: the answer count goes through a format string, then the apply
		 * time, then the thumbnail via Glide, which uses the same drawable while loading and on
		 * error.
		 */
		private void populateItemRows(RecyclerView.ViewHolder viewHolder, int position) {
			ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
			InterviewResult interviewResult = interviewResultArrayList.get(position);

			String strResponseAnswerCount = interviewResult.getResponseanswercount();
			itemViewHolder.listitemInterviewresultBinding.txtResponseAnswerCount.setText(String.format(getString(R.string.InterviewResult_ResponseAnswerCount), strResponseAnswerCount));
			itemViewHolder.listitemInterviewresultBinding.txtApplyTime.setText(interviewResult.getApplyTime());
			Log2.i("Image url = " + interviewResult.getSnapshot());
			Glide.with(InterviewPracticeResultListFragment.this)
					.load(interviewResult.getSnapshot())
					.placeholder(R.drawable.ic_play_box)
					.error(R.drawable.ic_play_box)
					.into(itemViewHolder.listitemInterviewresultBinding.imgThumbnail);

			// The competition flag wins: a row with both flags at "1" shows the contest label, not
			// the project label.
			if (interviewResult.getIscompetition().equals("1")) {
				itemViewHolder.listitemInterviewresultBinding.txtType.setText(getString(R.string.tab_home_interivewcontest));
				itemViewHolder.listitemInterviewresultBinding.txtType.setVisibility(View.VISIBLE);
			} else {
				if (interviewResult.getIshomework().equals("1")) {
					itemViewHolder.listitemInterviewresultBinding.txtType.setText(getString(R.string.tab_home_project));
					itemViewHolder.listitemInterviewresultBinding.txtType.setVisibility(View.VISIBLE);
				} else {
					itemViewHolder.listitemInterviewresultBinding.txtType.setVisibility(View.GONE);
				}
			}

			if (interviewResult.getIsinnerconsulting().equals("1")) {
				itemViewHolder.listitemInterviewresultBinding.txtCoaching.setVisibility(View.VISIBLE);
			} else {
				itemViewHolder.listitemInterviewresultBinding.txtCoaching.setVisibility(View.GONE);
			}

			// The report button needs type2 "0", an answer count above zero and a report URL
			// starting with https. A count that does not parse as an integer, such as "", throws
			// into the catch, which hides the button.
			try {
				int n = Integer.parseInt(strResponseAnswerCount);
				if (interviewResult.getType2().equals("0") && n > 0 && interviewResult.getReporturl().startsWith("https://")) {
					itemViewHolder.listitemInterviewresultBinding.btnViewAssessment.setVisibility(View.VISIBLE);
				} else {
					itemViewHolder.listitemInterviewresultBinding.btnViewAssessment.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				Log2.e("error:" + e.getLocalizedMessage());
				itemViewHolder.listitemInterviewresultBinding.btnViewAssessment.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows a notice dialog with the given text and one close button that cancels it.
	 */
	private void Dialog(String content){
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
		builder.setTitle(getString(R.string.notifications));
		builder.setMessage(content)
				.setNegativeButton (getString(R.string.button_Close), new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		builder.create().show();
	}
}
