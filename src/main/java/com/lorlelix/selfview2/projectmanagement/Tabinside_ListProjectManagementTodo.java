/*
 * Shows a paged list of entries for one homework sequence, fetched by form POST from a per-school
 * server, and opens a detail screen for a tapped row. Every request first fills the shared
 * postParameters and modeAsync fields and then runs RetriveTask, whose onPostExecute hands the
 * body to processEntity. There, modeAsync decides whether the JSON becomes list rows or a detail
 * Intent. The list reloads from the first page on each resume and on swipe-to-refresh, and loads
 * further pages when scrolling reaches the footer, with mLockListView guarding against repeat
 * loads. isRestart and isFooterRemove carry the reload and end-of-data state from a request to its
 * response.
 */
package com.lorlelix.selfview2.projectmanagement;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoCampusEvalResult;
import com.lorlelix.selfview2.dao.DaoRequestConsultant;
import com.lorlelix.selfview2.dao.DaoResultPreview;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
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
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tabinside_ListProjectManagementTodo extends BaseActivity implements AbsListView.OnScrollListener {

	/**
	 * Values of modeAsync: LIST routes a response to jsonInterviewRoomList, DETAIL to
	 * jsonInterviewResultDetail.
	 */
	static final int LIST = 1000;
	static final int DETAIL = 1001;
	/**
	 * True while a first-page reload is pending; its response replaces the adapter instead of
	 * appending to it.
	 */
	boolean isRestart = false;
	/**
	 * Records that the footer was taken off the list, so a reload adds it back exactly once.
	 */
	boolean isFooterRemove = false;
	/**
	 * Set before each request and read again in processEntity and in the retry dialog, so it must
	 * describe the request in flight.
	 */
	int modeAsync;

	LocalDataStore localDataStore;
	ProgressDialog progressDialog;

	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Form fields for the next request; RetriveTask reads this field on its worker thread, so it
	 * is filled before execute.
	 */
	ArrayList<NameValuePair> postParameters;

	/**
	 * Index of the tapped row, used both to build the detail request and to fill the detail Intent
	 * after the response.
	 */
	private int m_nPosition;
	/**
	 * Running paging offset: 10 after a reset, then raised by 10 for each further page request.
	 */
	private int m_nSize;
	private String selectedAnswersetSeq;
	private String homeworkSeq;
	private String type;
	private LayoutInflater mInflater;

	/**
	 * When true, onScroll starts no page load; it stays true while a request runs and after the
	 * last page.
	 */
	private boolean mLockListView;

	private MyListAdapter1 myListAdapter;

	ListView listRequestConsultant;
	View footer1;

	ArrayList<DaoRequestConsultant> mDaoRequestConsultant;
	/**
	 * seq of the last row parsed; setParameter only compares it against "-1".
	 */
	String m_sLastSeq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_request_consultant);

		localDataStore = LocalDataStore.getInstance(this);

		// Thumbnail options: a stub while loading, a fallback image for empty or failing URIs,
		// memory and disk caching, and corners rounded with a radius of 5.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading150) 
				.showImageForEmptyUri(R.drawable.no_img) 
				.showImageOnFail(R.drawable.no_img)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(5))
				.build(); 

		Intent i = getIntent();

		homeworkSeq = i.getStringExtra("seq");
		type = i.getStringExtra("type");

		// Dialogs here are built on the parent activity, as in Dialog and alertRetry.
		progressDialog = new ProgressDialog(this.getParent());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		isRestart = false;
		// Paging stays locked until a response with a full page of 10 rows unlocks it.
		mLockListView = true;

		mDaoRequestConsultant = new ArrayList<>();
		swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
		listRequestConsultant = findViewById(R.id.listRequestConsultant);

		// Swipe refresh repeats the reload done in onResume: re-add the footer if it was removed,
		// start a fresh list and request the first page.
		swipeRefreshLayout.setOnRefreshListener(() -> {
			isRestart = true;
			mLockListView = true;
			if (isFooterRemove) {
				listRequestConsultant.addFooterView(footer1);
				isFooterRemove = false;
			}
			// The adapter keeps showing the old list until the response arrives; isRestart then
			// makes jsonInterviewRoomList build a new adapter around this list.
			mDaoRequestConsultant = new ArrayList<>();
			setParameter("-1");
			GetRequestConsultantList();
		});

		myListAdapter = new MyListAdapter1(this, mDaoRequestConsultant);
		listRequestConsultant.setAdapter(myListAdapter);
		LinearLayout llNoData = findViewById(R.id.linearNodata);

		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listRequestConsultant.setOnScrollListener(this);
		footer1 = mInflater.inflate(R.layout.footer, null);
		listRequestConsultant.setOnItemClickListener(mItemClickListener1);
		// The footer counts as a list row, so it sits at position mDaoRequestConsultant.size() and
		// is included in onScroll's totalItemCount.
		listRequestConsultant.addFooterView(footer1);
		// The ListView shows the no-data layout while the adapter has no rows.
		listRequestConsultant.setEmptyView(llNoData);

	}

	@Override
	protected void onResume() {
		// Runs after onCreate too, so the first page is requested here rather than in onCreate,
		// and every return to the screen reloads from the start.
		isRestart = true;
		mLockListView = true;
		if (isFooterRemove) {
			listRequestConsultant.addFooterView(footer1);
			isFooterRemove = false;
		}
		mDaoRequestConsultant = new ArrayList<>();
		setParameter("-1");
		GetRequestConsultantList();
		super.onResume();
	}

	/**
	 * Builds the list request and shows the spinner. Passing "-1" resets paging; any other value
	 * only selects the next-page branch, and the posted lastseq is the offset m_nSize, not the
	 * passed string.
	 */
	private void setParameter(String lastSeq) {
		progressDialog.show();
		modeAsync = LIST;
		Log2.i("homeworkseq:" + homeworkSeq);

		postParameters = new ArrayList<>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("homeworkseq", homeworkSeq));
		postParameters.add(new BasicNameValuePair("listcount", "10"));
		postParameters.add(new BasicNameValuePair("method", type));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));

		// Example: after a reset m_nSize is 10; the first next-page request posts lastseq 10 and
		// raises it to 20, and the second posts 20 and raises it to 30.
		if (!lastSeq.equals("-1")) {
			postParameters.add(new BasicNameValuePair("lastseq", m_nSize + ""));
			m_nSize += 10;
		} else {
			m_nSize = 10;
		}
	}

	/**
	 * Posts the current postParameters to the list endpoint for the stored school code;
	 * setParameter must run first, because this method neither builds parameters nor shows the
	 * spinner.
	 */
	private void GetRequestConsultantList() {
		modeAsync = LIST;
		String url = "https://" + localDataStore.getSchoolCode() + ".campus-portal.example/ajax/app.view_hw.ajax.php";
		Log2.i("ProjectManagementDetailUrl:" + url);
		new RetriveTask().execute(url);
	}

	/**
	 * Requests one entry's detail; it reads the professor of the row at m_nPosition, so the click
	 * handler sets that index first.
	 */
	private void GetRequestConsultantDetail(String answersetseq) {
		modeAsync = DETAIL;
		progressDialog.show();
		postParameters = new ArrayList<>();
		postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters
				.add(new BasicNameValuePair("professorseq", mDaoRequestConsultant.get(m_nPosition).getProfessorseq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));

		String model = Build.MODEL;
		Log2.i("model:" + model);
		// For the one device model matched here, an extra angle field of 270 is posted.
		if (model.contains("SHV-E330")) {
			postParameters.add(new BasicNameValuePair("angle", "270"));
			Log2.i("angle:270");
		}

		Log2.i("answersetseq:" + answersetseq);
		Log2.i("userseq:" + localDataStore.getMemberSeq());

		String url = "https://" + localDataStore.getSchoolCode() + ".campus-portal.example/ajax/app.loadmyview.ajax.php";
		new RetriveTask().execute(url);

	}

	/**
	 * Routes a response body: a result of "0" is a server-side failure whose resulttext is shown
	 * in a dialog; otherwise modeAsync picks list or detail parsing. getString throws
	 * JSONException when result or resulttext is absent, and that ends in the server-error toast.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);

		try {
			JSONObject jsmain = new JSONObject(res);
			String trueOK = jsmain.getString("result").toString();
			String resultText = jsmain.getString("resulttext").toString();

			if (trueOK.equals("0")) {
				progressDialog.dismiss();
				swipeRefreshLayout.setRefreshing(false);
				Dialog(resultText);
			} else {
				if (modeAsync == LIST) {
					swipeRefreshLayout.setRefreshing(false);
					jsonInterviewRoomList(jsmain);
				} else if (modeAsync == DETAIL) {
					// A question_cnt of "0" or a missing one means there is nothing to show, so no
					// detail screen opens.
					if (jsmain.optString("question_cnt").toString().equals("0")
							|| jsmain.optString("question_cnt").toString().equals("")) {
						progressDialog.dismiss();
						Dialog(getString(R.string.NoData));
					} else {
						jsonInterviewResultDetail(jsmain);
					}
				}
			}
		} catch (JSONException e) {
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			progressDialog.dismiss();
			swipeRefreshLayout.setRefreshing(false);
			e.printStackTrace();
		}

	}

	/**
	 * Turns one page of rows into DaoRequestConsultant items appended to mDaoRequestConsultant,
	 * then sets the footer and lock state.
	 */
	private void jsonInterviewRoomList(JSONObject jsonObject) {
		try {
			// listcount decides whether rows exist, while the loop itself runs over the length of
			// the list array.
			if (jsonObject.optInt("listcount") > 0) {
				JSONArray results = jsonObject.getJSONArray("list");

				String userseq = "";
				String studentNum = "";
				String regdate = "";
				String answersetseq = "";
				int starpoint;
				String name = "";
				String imageurl = "";
				String totalanswertime = "";
				String professorseq = "";

				int count = results.length();
				for (int i = 0; i < count; i++) {
					JSONObject json_data = results.getJSONObject(i);
					userseq = json_data.optString("userseq");
					regdate = json_data.optString("hw_date");
					answersetseq = json_data.optString("seq");
					starpoint = json_data.optInt("assessment_score");
					name = json_data.optString("hw_name");
					imageurl = json_data.optString("sshot");
					totalanswertime = json_data.optString("totalanswertime");
					studentNum = json_data.optString("hw_acc");
					professorseq = json_data.optString("professorseq").trim();

					// yyyyMMdd -> yyyy/MM/dd
					if (regdate.length() > 0) {
						// Assumes any non-empty hw_date has at least eight characters.
						regdate = regdate.subSequence(0, 4) + "/" + regdate.subSequence(4, 6) + "/"
								+ regdate.subSequence(6, 8);
					}

					DaoRequestConsultant mListItem = new DaoRequestConsultant();
					mListItem.setUserseq(userseq);
					mListItem.setProfessorseq(professorseq);
					mListItem.setRegdate(regdate);
					mListItem.setAnswersetseq(answersetseq);
					mListItem.setStarpoint(starpoint);
					mListItem.setName(name);
					mListItem.setImageurl(imageurl);
					mListItem.setTotalanswertime(totalanswertime);
					mListItem.setStudentNum(studentNum);

					// After the loop this holds the last row's seq, which addItems later passes to
					// setParameter.
					m_sLastSeq = answersetseq;

					Log2.i("name:" + name);
					Log2.i("answersetseq:" + answersetseq);
					Log2.i("regdate:" + regdate);

					mDaoRequestConsultant.add(mListItem);
				}

				// A page under 10 rows is taken as the end of data: the footer is removed and
				// scrolling stays locked. Only a full page of 10 unlocks further paging.
				if (isRestart) {
					myListAdapter = new MyListAdapter1(this, mDaoRequestConsultant);
					listRequestConsultant.setAdapter(myListAdapter);
					isRestart = !isRestart;
					// A reload tests the size of the whole new list, while an appended page tests
					// only its own count; for example, a reload returning 7 rows ends paging and
					// one returning 10 unlocks it.
					if (mDaoRequestConsultant.size() < 10) {
						listRequestConsultant.removeFooterView(footer1);
						mLockListView = true;
						isFooterRemove = true;
					} else {
						mLockListView = false;
						isFooterRemove = false;
					}
				} else {
					// Example: pages of 10, 10 and then 4 rows give 24 rows in all; the third page
					// removes the footer and locks scrolling.
					if (count < 10) {
						listRequestConsultant.removeFooterView(footer1);
						myListAdapter.notifyDataSetChanged();
						mLockListView = true;
						isFooterRemove = true;
					} else {
						myListAdapter.notifyDataSetChanged();
						mLockListView = false;
						isFooterRemove = false;
					}
				}
			} else {
				// An empty page also ends paging; on a reload the adapter is still replaced, so it
				// shows the new empty list and the empty view appears.
				if (isRestart) {
					myListAdapter = new MyListAdapter1(this, mDaoRequestConsultant);
					listRequestConsultant.setAdapter(myListAdapter);
					isRestart = false;
				}
				myListAdapter.notifyDataSetChanged();
				listRequestConsultant.removeFooterView(footer1);
				mLockListView = true;
				isFooterRemove = true;
			}
			progressDialog.dismiss();

		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Builds the detail screen's data from a flat object whose per-question keys are numbered from
	 * 1, such as q1, q1seq, a1seq, a1exist, a1text and a1image, then starts
	 * Tabinside_ProjectManagementDetail.
	 */
	private void jsonInterviewResultDetail(JSONObject jsonObject) throws JSONException {
		int count = jsonObject.optInt("question_cnt");

		ArrayList<DaoResultPreview> alResultPreview = new ArrayList<>();

		if (count > 0) {

			for (int i = 0; i < count; i++) {
				DaoResultPreview mResultPreview = new DaoResultPreview();
				// type2 is read from the top-level object, so every question gets the same kind:
				// "1" keeps the answer text, "5" keeps a file path and thumbnail under type "5",
				// and any other value does the same under type "0".
				if (jsonObject.optString("type2").toString().equals("1")) {
					if (jsonObject.optString("a" + (i + 1) + "exist").toString().equals("1")) {
						mResultPreview.setExist(true);
					} else {
						mResultPreview.setExist(false);
					}

					mResultPreview.setSeq(jsonObject.optString("q" + (i + 1) + "seq").toString());
					mResultPreview.setAseq(jsonObject.optString("a" + (i + 1) + "seq").toString());
					mResultPreview.setQuestsion(jsonObject.optString("q" + (i + 1)).toString());
					mResultPreview.setText(jsonObject.optString("a" + (i + 1) + "text").toString());
					mResultPreview.setType("1");
				} else if (jsonObject.optString("type2").toString().equals("5")) {
					if (jsonObject.optString("a" + (i + 1) + "exist").toString().equals("1")) {
						mResultPreview.setExist(true);
					} else {
						mResultPreview.setExist(false);
					}

					mResultPreview.setSeq(jsonObject.optString("q" + (i + 1) + "seq").toString());
					mResultPreview.setAseq(jsonObject.optString("a" + (i + 1) + "seq").toString());
					mResultPreview.setFilePath(jsonObject.optString("a" + (i + 1)).toString());
					mResultPreview.setQuestsion(jsonObject.optString("q" + (i + 1)).toString());
					mResultPreview.setThumbnailUrl(jsonObject.optString("a" + (i + 1) + "image").toString());
					mResultPreview.setType("5");
				} else {
					if (jsonObject.optString("a" + (i + 1) + "exist").toString().equals("1")) {
						mResultPreview.setExist(true);
					} else {
						mResultPreview.setExist(false);
					}

					mResultPreview.setSeq(jsonObject.optString("q" + (i + 1) + "seq").toString());
					mResultPreview.setAseq(jsonObject.optString("a" + (i + 1) + "seq").toString());
					mResultPreview.setFilePath(jsonObject.optString("a" + (i + 1)).toString());
					mResultPreview.setQuestsion(jsonObject.optString("q" + (i + 1)).toString());
					mResultPreview.setThumbnailUrl(jsonObject.optString("a" + (i + 1) + "image").toString());
					mResultPreview.setType("0");
				}
				alResultPreview.add(mResultPreview);
				// When children is "1", each question gets a second entry with the same fields and
				// type "0"; for example, question_cnt 3 then yields 6 entries, in pairs.
				if (jsonObject.optString("children").toString().equals("1")) {
					DaoResultPreview mResultPreview2 = new DaoResultPreview();
					if (jsonObject.optString("a" + (i + 1) + "exist").toString().equals("1")) {
						mResultPreview2.setExist(true);
					} else {
						mResultPreview2.setExist(false);
					}

					mResultPreview2.setSeq(jsonObject.optString("q" + (i + 1) + "seq").toString());
					mResultPreview2.setAseq(jsonObject.optString("a" + (i + 1) + "seq").toString());
					mResultPreview2.setFilePath(jsonObject.optString("a" + (i + 1)).toString());
					mResultPreview2.setQuestsion(jsonObject.optString("q" + (i + 1)).toString());
					mResultPreview2.setThumbnailUrl(jsonObject.optString("a" + (i + 1) + "image").toString());
					mResultPreview2.setType("0");
					alResultPreview.add(mResultPreview2);
				}
			}

			String grade;
			String seq;
			String name;
			String comment;
			String uptime;
			String image;
			ArrayList<DaoCampusEvalResult> arrayCampusEvalResult;
			// Replies are read only when replycount is positive; otherwise an empty list is still
			// passed, so the list2 extra is always present.
			if (jsonObject.optInt("replycount") > 0) {

				JSONArray results = jsonObject.getJSONArray("reply");
				int reply_cnt = results.length();
				arrayCampusEvalResult = new ArrayList<>();
				for (int i = 0; i < reply_cnt; i++) {
					JSONObject json_data = results.getJSONObject(i);
					grade = json_data.optString("grade").toString();
					seq = json_data.optString("seq").toString();
					name = json_data.optString("name").toString();
					// Removes anything between < and >, matching non-greedily; for example,
					// "<b>Good</b> work" becomes "Good work".
					comment = json_data.optString("comments").toString().replaceAll("\\<.*?\\>", "");
					uptime = json_data.optString("uptime").toString();
					image = json_data.optString("image").toString();

					DaoCampusEvalResult mListItem = new DaoCampusEvalResult();
					mListItem.setSeq(seq);
					mListItem.setName(name);
					mListItem.setImage_url(image);
					mListItem.setDateTime(uptime);
					mListItem.setStatus(grade);
					mListItem.setComment(comment);

					arrayCampusEvalResult.add(mListItem);
				}
			} else {
				arrayCampusEvalResult = new ArrayList<>();
			}

			// The selected seq is stored in localDataStore and is also passed as the seq extra.
			localDataStore.setASeq(selectedAnswersetSeq);

			Intent i = new Intent(this, Tabinside_ProjectManagementDetail.class);

			i.putExtra("list", alResultPreview);
			i.putExtra("list2", arrayCampusEvalResult);
			i.putExtra("mode", "mypage");
			i.putExtra("position", m_nPosition);
			// Row fields come from the entry at m_nPosition in the current list.
			i.putExtra("name", mDaoRequestConsultant.get(m_nPosition).getName());
			i.putExtra("starpoint", mDaoRequestConsultant.get(m_nPosition).getStarpoint());
			i.putExtra("memberseq", mDaoRequestConsultant.get(m_nPosition).getUserseq());
			i.putExtra("coachinghistorycount", jsonObject.optInt("coachinghistorycount"));
			i.putExtra("coachingstarpoint", jsonObject.optInt("coachingstarpoint"));
			i.putExtra("seq", selectedAnswersetSeq);
			i.putExtra("professorseq", mDaoRequestConsultant.get(m_nPosition).getProfessorseq());

			startActivity(i);

			progressDialog.dismiss();

		} else {
			// Reached when question_cnt parses to zero or less even though its string was neither
			// "0" nor empty.
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.NoData), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Binds the list given at construction; after a reload a new adapter is made, because the
	 * activity's field then points at a different list.
	 */
	private class MyListAdapter1 extends BaseAdapter {

		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		LayoutInflater inflater;
		Context context;
		ArrayList<DaoRequestConsultant> mDaoRequestConsultant;

		public MyListAdapter1(Context context, ArrayList<DaoRequestConsultant> mDaoRequestConsultant) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.mDaoRequestConsultant = mDaoRequestConsultant;
		}

		@Override
		public int getCount() {
			return mDaoRequestConsultant.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the row name, not the DAO.
			return mDaoRequestConsultant.get(position).getName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View v = view;
			// Reuses a recycled row view when the list offers one, so each field below is set
			// again on every bind.
			if (v == null) {
				v = inflater.inflate(R.layout.listitem_request_consultant, parent, false);
			}

			TextView tvName = (TextView) v.findViewById(R.id.txtName);
			TextView tvDate = (TextView) v.findViewById(R.id.txtDate);
			RatingBar rating = (RatingBar) v.findViewById(R.id.ratingbar);
			TextView txtDuration = (TextView) v.findViewById(R.id.txtDuration);
			ImageView imgThumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
			TextView tvSchoolNum = (TextView) v.findViewById(R.id.txtSchoolNum);

			tvName.setText(mDaoRequestConsultant.get(position).getName());

			// INVISIBLE hides an empty student number but keeps its space, while a hidden duration
			// uses GONE and frees its space.
			if (mDaoRequestConsultant.get(position).getStudentNum().length() > 0) {
				tvSchoolNum.setVisibility(View.VISIBLE);
				tvSchoolNum.setText(mDaoRequestConsultant.get(position).getStudentNum());
			} else {
				tvSchoolNum.setVisibility(View.INVISIBLE);
			}

			String duration = mDaoRequestConsultant.get(position).getTotalanswertime();

			// A duration of exactly "00:00" hides the field; any other text is shown padded with
			// one space on each side.
			if (duration.equals("00:00")) {
				txtDuration.setVisibility(View.GONE);
			} else {
				txtDuration.setVisibility(View.VISIBLE);
				txtDuration.setText(" " + duration + " ");
			}

			tvDate.setText(mDaoRequestConsultant.get(position).getRegdate());

			Log2.i("Rating = " + mDaoRequestConsultant.get(position).getStarpoint() / 20);
			// Integer division maps the score to whole stars before setRating: 100 gives 5, 99
			// gives 4 and 19 gives 0.
			rating.setRating((mDaoRequestConsultant.get(position).getStarpoint() / 20));

			// displayImage uses the shared options and a listener that fades each URI in only on
			// its first display.
			imageLoader.displayImage(mDaoRequestConsultant.get(position).getImageurl(), imgThumbnail, options,
					animateFirstListener);

			return v;
		}

	}

	/**
	 * Ignores the footer, then records the tapped index and its seq for the detail request, its
	 * retry and the Intent built from its response.
	 */
	private AdapterView.OnItemClickListener mItemClickListener1 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// The footer row's position is past the end of the list.
			if (position >= mDaoRequestConsultant.size()) {
				return;
			}
			m_nPosition = position;

			selectedAnswersetSeq = mDaoRequestConsultant.get(position).getAnswersetseq();
			GetRequestConsultantDetail(selectedAnswersetSeq);

		}
	};

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the first visible index reaches totalItemCount minus the visible count, where
		// the total includes the footer. Example: 10 rows plus the footer make 11 items; with 6
		// visible, loading starts once the first visible index is 5.
		if ((firstVisibleItem >= totalItemCount - visibleItemCount) && (totalItemCount != 0) && !mLockListView) {
			Log2.i("Loading next items");
			addItems(10);
		}
	}

	/**
	 * Locks the list at once so that repeated onScroll calls start only one load, then posts the
	 * request to the current thread's queue so it runs after this scroll callback returns.
	 */
	private void addItems(final int size) {
		mLockListView = true;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				setParameter(m_sLastSeq);
				GetRequestConsultantList();
			}
		};
		new Handler().post(r);
	}

	/**
	 * Shows a message with only a Close button, built on the parent activity.
	 */
	private void Dialog(final String strResult) {

		AlertDialog.Builder ad = new AlertDialog.Builder(this.getParent());

		ad.setTitle(getString(R.string.notifications));
		ad.setMessage(strResult).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		AlertDialog alert = ad.create();
		alert.show();
	}

	private void alertRetry() {
		// doInBackground calls this off the main thread. A new thread posts the dialog to the
		// main thread's Looper and ends once it has posted.
		Thread t = new Thread(new Runnable() {
			public void run() {
				Handler handler = new Handler(Looper.getMainLooper());
				handler.post(new Runnable() {
					public void run() {

						new AlertDialog.Builder(Tabinside_ListProjectManagementTodo.this.getParent())
								.setTitle(getString(R.string.connection_failed))
								.setMessage(getString(R.string.please_retry))
								.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int whichButton) {

										// modeAsync still names the failed request. The list retry
										// resends the retained postParameters without showing the
										// spinner again, while the detail retry rebuilds its
										// fields from selectedAnswersetSeq and shows it.
										switch (modeAsync) {
										case LIST:
											progressDialog.dismiss();
											GetRequestConsultantList();
											break;
										case DETAIL:
											progressDialog.dismiss();
											GetRequestConsultantDetail(selectedAnswersetSeq);
											break;
										}
									}
								}).setNegativeButton(getString(R.string.button_No), null).show();

					}
				});
			}
		});
		t.start();
	}

	/**
	 * Posts the form to params[0] off the main thread and returns the body text, or null when the
	 * request fails or has no body; onPostExecute then runs on the main thread.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			HttpClient client = new DefaultHttpClient();

			final org.apache.http.params.HttpParams httpParams = client.getParams();
			// Allows 20 seconds to connect and 8 seconds of silence between reads.
			HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
			HttpConnectionParams.setSoTimeout(httpParams, 8000);

			HttpPost httpPost = new HttpPost(params[0]);
			String resultServer = null;
			HttpResponse response = null;

			try {
				// Reads the shared postParameters field here, on the worker thread.
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			try {
				response = client.execute(httpPost);

				if (response.getEntity() != null) {
					try {
						resultServer = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				alertRetry();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Releases the client's connections on every path, whether the request succeeded
				// or failed.
				client.getConnectionManager().shutdown();
			}

			return resultServer;
		}

		@Override
		protected void onPostExecute(String result) {

			// null means the request failed or the response had no body; nothing is parsed then,
			// and only the progress indicators are cleared.
			if (result != null) {
				try {
					processEntity(result);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				progressDialog.dismiss();
				swipeRefreshLayout.setRefreshing(false);
				// After a failed next-page load the lock is lifted so scrolling can try again;
				// after a failed reload it stays locked.
				if (modeAsync == LIST && !isRestart) {
					mLockListView = false;
				}
			}

		}
	}

	/**
	 * Display options built in onCreate and the image loader singleton used by the adapter.
	 */
	DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();

	// Fades an image in only the first time its URI is displayed
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Static, so a URI that has faded in once is not faded again, even in a new adapter after
		 * a reload.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// Skips loads that produced no bitmap; the fade-in lasts 500 ms.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
