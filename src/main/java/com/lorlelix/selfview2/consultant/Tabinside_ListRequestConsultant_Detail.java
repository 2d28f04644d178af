/*
 * Shows one answer set's detail. A horizontal strip of numbered questions opens each answer as a
 * video or as text, beside a five-star rating and a message button that shows a count. onCreate
 * fills the strip, stars and count from intent extras, and onResume posts a detail request each
 * time the screen returns to refresh the stars and count. Both server calls run through
 * RetriveTask, which reads the shared postParameters and MODE that a request builder sets just
 * before starting it. processEntity then routes the JSON by MODE. The message button fetches the
 * comment history and opens the comment list screen with it.
 */
package com.lorlelix.selfview2.consultant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.lorlelix.selfview2.HorizontalListView;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.WebDirectAssessment;
import com.lorlelix.selfview2.WebDirectAssessmentWriting;
import com.lorlelix.selfview2.dao.DaoCampusEvalResult;
import com.lorlelix.selfview2.dao.DaoHistory;
import com.lorlelix.selfview2.dao.DaoResultPreview;
import com.lorlelix.selfview2.mypage.ListInterviewResultDetailRatingCommentList;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tabinside_ListRequestConsultant_Detail extends BaseActivity {

	LocalDataStore localDataStore;
	ProgressDialog progressDialog;
	String answerset_seq;
	String ncsseq;
	String professorseq;

	LinearLayout linearMain;
	ImageView imgThumbnail;
	LinearLayout linearThumbnail;
	VideoView video;
	ImageView imagePlay;
	TextView txtQuestion, txtResult;
	HorizontalListView list;
	/**
	 * Index of the selected question, or -1 before any selection. It is set only when the user
	 * clicks an item that has an answer. The play button reads the item at this index, and the
	 * adapter compares each cell's index with it to pick the highlight.
	 */
	int position = -1;
	private MyListAdapter myListAdapter;
	ArrayList<DaoResultPreview> daoResultPreviews;
	ArrayList<DaoCampusEvalResult> arlistCampusEvalResults;
	ImageView imgStar1, imgStar2, imgStar3, imgStar4, imgStar5;
	/**
	 * Rating in the 0 to 100 range, or -1 for no rating yet. The rating click uses -1 to choose
	 * between the writing page and the viewing page.
	 */
	int starpoint;
	/**
	 * Count of message history entries, taken from the intent and shown in brackets on btnMsg.
	 */
	int coachinghistorycount;
	Dialog dialogResult;
	Button btnMsg;
	/**
	 * Form fields for the next request. Each request builder replaces the list before starting
	 * RetriveTask, and the task reads this field when it sends the request.
	 */
	ArrayList<NameValuePair> postParameters;
	/**
	 * Tells processEntity which request a response belongs to. Each request builder sets it before
	 * starting its task, and each task sets it back to its own request before its response is
	 * processed.
	 */
	int MODE;
	
	/**
	 * Request codes that the MODE switch in processEntity matches.
	 */
	static final int GET_COMMENT_LIST = 1001;
	static final int GET_REQUEST_CONSULTANT_DETAIL = 1002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_request_consultant_detail);

		localDataStore = LocalDataStore.getInstance(this);

		progressDialog = new ProgressDialog(Tabinside_ListRequestConsultant_Detail.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		// A missing extra gives -1, which means no rating, so the stars start all off.
		starpoint = intent.getIntExtra("starpoint", -1);
		ncsseq = intent.getStringExtra("ncsseq");
		answerset_seq = intent.getStringExtra("seq");
		professorseq = intent.getStringExtra("professorseq");
		final String memberseq = intent.getStringExtra("memberseq");
		coachinghistorycount = intent.getIntExtra("coachinghistorycount", 0);
		Log2.i("starpoint:" + starpoint);
		Log2.i("answerset_seq:" + answerset_seq);
		Log2.i("memberseq:" + memberseq);
		
		// The "list" extra becomes the adapter's data and the source of each clicked item's
		// question, type and file path.
		daoResultPreviews = (ArrayList<DaoResultPreview>) intent.getSerializableExtra("list");
		arlistCampusEvalResults = (ArrayList<DaoCampusEvalResult>) intent.getSerializableExtra("list2");

		ImageButton back_btn = (ImageButton) findViewById(R.id.back_btn);

		linearMain = (LinearLayout) findViewById(R.id.linearMain);
		imgThumbnail = (ImageView) findViewById(R.id.imgThumbnail);
		linearThumbnail = (LinearLayout) findViewById(R.id.linearThumbnail);
		video = (VideoView) findViewById(R.id.video);
		imagePlay = (ImageView) findViewById(R.id.imagePlay);
		txtResult = (TextView) findViewById(R.id.txtResult);
		txtQuestion = (TextView) findViewById(R.id.txtQuestion);
		TextView txtName = (TextView) findViewById(R.id.txtName);

		LinearLayout linearRating = (LinearLayout) findViewById(R.id.linearRating);
		imgStar1 = (ImageView) findViewById(R.id.imgStar1);
		imgStar2 = (ImageView) findViewById(R.id.imgStar2);
		imgStar3 = (ImageView) findViewById(R.id.imgStar3);
		imgStar4 = (ImageView) findViewById(R.id.imgStar4);
		imgStar5 = (ImageView) findViewById(R.id.imgStar5);
		btnMsg = (Button) findViewById(R.id.btnMsg);
		// The label joins the message string with the count, so a count of 3 gives a label ending
		// in "(3)". jsonInterviewResultDetail rewrites it with the server's count.
		btnMsg.setText(getString(R.string.Consultant_Message) + "(" + coachinghistorycount + ")");
		btnMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getCommentList(answerset_seq);
			}
		});

		linearRating.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no rating, the writing page gets memberseq and ncsseq. With a rating, the
				// viewing page gets professorseq under the "seq" key.
				if (starpoint == -1) {
					// 웹 평가 작성 페이지
					Intent intent = new Intent(Tabinside_ListRequestConsultant_Detail.this, WebDirectAssessmentWriting.class);
					intent.putExtra("answersetseq", answerset_seq);
					intent.putExtra("memberseq", memberseq);
					intent.putExtra("ncsseq", ncsseq);
					startActivity(intent);
				} else {
					// 웹 평가 보기 페이지
					Intent intent = new Intent(Tabinside_ListRequestConsultant_Detail.this, WebDirectAssessment.class);
					intent.putExtra("answersetseq", answerset_seq);
					intent.putExtra("seq", professorseq);
					startActivity(intent);
				}
			}
		});

		txtName.setText(name);
		// Paints the stars from the intent value so they show before the server refresh in
		// onResume arrives.
		setCustomRatingStar(imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, starpoint);

		list = (HorizontalListView) findViewById(R.id.list);
		myListAdapter = new MyListAdapter(this, daoResultPreviews);
		list.setAdapter(myListAdapter);
		list.setOnItemClickListener(itemClickListener);

		// Shows the play overlay again when a video ends so the user can replay it.
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				imagePlay.setVisibility(View.VISIBLE);
			}
		});

		imagePlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log2.i("onClick");
				imagePlay.setVisibility(View.GONE);
				// Replays the file of the currently selected item.
				Uri uri = Uri.parse(daoResultPreviews.get(position).getFilePath());
				video.setVideoURI(uri);
				video.start();
			}
		});

		back_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		// Runs on the first start and on every return, for example after the writing page closes,
		// so the stars and message count reflect the latest server state.
		GetRequestConsultantDetail(answerset_seq);
		super.onResume();
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg3) {
			// An item without an answer only shows a toast and leaves the selection and highlight
			// unchanged.
			if (daoResultPreviews.get(index).isExist()) {
				position = index;

				// The literal text "null" counts as no question and hides the label. Otherwise the
				// label is numbered from 1, so index 2 shows "3. " before the question.
				if (!daoResultPreviews.get(index).getQuestsion().equals("null")) {
					txtQuestion.setText((position + 1) + ". " + daoResultPreviews.get(index).getQuestsion());
					txtQuestion.setVisibility(View.VISIBLE);
				} else {
					txtQuestion.setVisibility(View.GONE);
				}
				// Redraws the strip so the new position gets the highlight colour.
				myListAdapter.notifyDataSetChanged();
				imagePlay.setVisibility(View.GONE);
				// A null type, or any type other than "1", plays the item as a video. Type "1"
				// shows its text in txtResult.
				if (daoResultPreviews.get(position).getType() == null) {
					txtResult.setVisibility(View.GONE);
					if (video == null) {
						return;
					}
					// Stops the current clip before loading the next URI. Any exception while
					// loading or starting is only logged.
					if (video.isPlaying()) {
						video.stopPlayback();
					}
					try {
						Uri uri = Uri.parse(daoResultPreviews.get(position).getFilePath());
						video.setVideoURI(uri);
						video.start();
						// On the first video selection, the thumbnail is swapped for the video
						// view. Later selections leave both views as they are.
						if (video.getVisibility() != View.VISIBLE) {
							linearThumbnail.setVisibility(View.GONE);
							video.setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {
						Log2.e(e.getMessage());
					}
				} else {
					// Text answer: the thumbnail, video and play overlay are all hidden so that
					// only txtResult shows.
					if (daoResultPreviews.get(position).getType().equals("1")) {
						String str = null;
						linearThumbnail.setVisibility(View.GONE);
						video.setVisibility(View.GONE);
						imagePlay.setVisibility(View.GONE);
						txtResult.setVisibility(View.VISIBLE);

						str = daoResultPreviews.get(position).getText();
						// A null, blank or literal "null" text shows the R.string.no message
						// centred. Real text uses CENTER_VERTICAL gravity instead.
						if (str == null) {
							str = getString(R.string.no);
							txtResult.setGravity(Gravity.CENTER);
						} else {
							if (str.trim().length() == 0 || str.equals("null")) {
								str = getString(R.string.no);
								txtResult.setGravity(Gravity.CENTER);
							} else {
								txtResult.setGravity(Gravity.CENTER_VERTICAL);
							}
						}
						txtResult.setText(str);
					} else {
						txtResult.setVisibility(View.GONE);
						if (video == null) {
							return;
						}
						if (video.isPlaying()) {
							video.stopPlayback();
						}
						try {
							Uri uri = Uri.parse(daoResultPreviews.get(position).getFilePath());
							video.setVideoURI(uri);
							video.start();
							if (video.getVisibility() != View.VISIBLE) {
								linearThumbnail.setVisibility(View.GONE);
								video.setVisibility(View.VISIBLE);
							}
						} catch (Exception e) {
							Log2.e(e.getMessage());
						}
					}
				}

			} else {
				Toast.makeText(Tabinside_ListRequestConsultant_Detail.this, "해당 문항에 대한 답변이 없습니다.", Toast.LENGTH_SHORT).show();
			}

		}

	};

	/**
	 * Builds one numbered button per answer. Each cell's colour depends on the outer position
	 * field and on whether that answer exists.
	 */
	public class MyListAdapter extends BaseAdapter {

		Context context;
		ArrayList<DaoResultPreview> daoResultPreviews;
		LayoutInflater inflater;

		public MyListAdapter(Context context, ArrayList<DaoResultPreview> daoResultPreviews) {
			super();
			inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.daoResultPreviews = daoResultPreviews;
		}

		@Override
		public int getCount() {
			return daoResultPreviews.size();
		}

		/**
		 * Returns the question text rather than the DAO.
		 */
		@Override
		public Object getItem(int index) {
			return daoResultPreviews.get(index).getQuestsion();
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(final int index, View view, ViewGroup arg2) {

			// Reuses a recycled view when one is given. The background is set on every call, so a
			// recycled cell never keeps another index's colour.
			if (view == null) {
				view = inflater.inflate(R.layout.simple_item, arg2, false);
			}

			Button btnNum = (Button) view.findViewById(R.id.btnNum);

			// Shows a 1-based number padded with spaces, so index 0 shows " 1 ".
			btnNum.setText(" " + (index + 1) + " ");

			// The selected cell takes the theme colour even if its answer is missing. Other cells
			// are grey without an answer and stroked when one exists.
			if (index == position) {
				btnNum.setBackgroundResource(R.color.main_theme_color);
			} else {
				if (!daoResultPreviews.get(index).isExist()) {
					// 결과를 수신한 데이터가 없을 때
					btnNum.setBackgroundResource(R.color.gray);
				} else {
					btnNum.setBackgroundResource(R.drawable.btn_theme_color_stroke_solid);
				}
			}

			return view;
		}
	}

	@Override
	protected void onPause() {
		Log2.i("onPause");
		// Only a playing video is stopped here. Its view is hidden and the thumbnail returns, so
		// the next selection swaps them back in.
		if (video != null) {
			if (video.isPlaying()) {
				imagePlay.setVisibility(View.GONE);
				video.setVisibility(View.GONE);
				linearThumbnail.setVisibility(View.VISIBLE);
				video.stopPlayback();
			}
		}
		super.onPause();
	}

	/**
	 * POSTs postParameters as a UTF-8 form to the given URL off the main thread. It returns the
	 * response body, or null when the request fails or has no entity.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {
		/**
		 * The field initializer runs when the builder calls new RetriveTask(), after that builder
		 * has already set MODE. So each task keeps its own request code.
		 */
		private final int mode = MODE;

		@Override
		protected String doInBackground(String... mUrl) {
			String entity = null;
			HttpClient httpClient = new DefaultHttpClient();
			// Allows 10 seconds to connect and 10 seconds between reads.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
			HttpPost httpPost = new HttpPost(mUrl[0]);

			try {
				httpPost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Every network failure is only logged and leaves entity null. onPostExecute then
			// reports that as a server error.
			try {
				HttpResponse response = httpClient.execute(httpPost);
				if (response.getEntity() != null) {
					try {
						entity = EntityUtils.toString(response.getEntity());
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
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return entity;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null body dismisses the spinner and shows the server error toast. A non-null body
			// first restores MODE to this task's code, so processEntity routes it correctly.
			if (result != null) {
				MODE = mode;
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
				Toast.makeText(Tabinside_ListRequestConsultant_Detail.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Every response must carry "result" and "resulttext". If either is missing, or the text is
	 * not JSON, the JSONException handler dismisses the spinner and shows the server error toast.
	 */
	private void processEntity(String entity) throws IllegalStateException, IOException {
		String res = entity;
		Log2.i("res : " + res);

		try {
			JSONObject jsonObject = new JSONObject(res);
			String result = jsonObject.getString("result").toString();
			String resulttext = jsonObject.getString("resulttext").toString();
			// A result of "0" means the server refused. Its resulttext is shown in a dialog, and
			// no MODE handler runs.
			if (result.equals("0")) {
				progressDialog.dismiss();
				Dialog(resulttext);
			} else {
				switch (MODE) {
					case GET_COMMENT_LIST:
						progressDialog.dismiss();
						jsonInterviewResultCommentList(jsonObject);
						break;
					case GET_REQUEST_CONSULTANT_DETAIL:
						// 수신한 문항수가 0이거나 비어 있으면 데이터 없음으로 처리
						if (!jsonObject.optString("question_cnt").toString().equals("0") && !jsonObject.optString("question_cnt").toString().equals("")) {
							jsonInterviewResultDetail(jsonObject);
						} else {
							progressDialog.dismiss();
							AlertDialog noData = new AlertDialog.Builder(Tabinside_ListRequestConsultant_Detail.this).setTitle(getString(R.string.notifications)).setMessage(getString(R.string.NoData)).setNegativeButton(getString(R.string.button_Close), null).create();
							// Closing the no-data dialog, by any means, finishes this screen.
							noData.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									finish();
								}
							});
							noData.show();
						}
						break;
				}
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * Converts the history array into DaoHistory objects and opens the comment list screen with
	 * them, keyed by answer set. The loop reads exactly historycount entries from the "history"
	 * array.
	 */
	private void jsonInterviewResultCommentList(JSONObject jsonObject) {
		try {
			int historycount = jsonObject.optInt("historycount");
			ArrayList<DaoHistory> list = new ArrayList<DaoHistory>();
			// With a historycount of 0 or a missing one, an empty list and the seq are sent. The
			// four count extras are left out.
			if (historycount > 0) {
				JSONArray jsonArray = jsonObject.getJSONArray("history");
				for (int i = 0; i < historycount; i++) {
					JSONObject jsonResultCode = jsonArray.getJSONObject(i);
					String type = jsonResultCode.optString("type").toString();
					String regdate = jsonResultCode.optString("regdate").toString();
					String content = jsonResultCode.optString("content").toString();
					String userseq = jsonResultCode.optString("userseq").toString();
					String regdatedate = jsonResultCode.optString("regdatedate").toString();
					String name = jsonResultCode.optString("name").toString();
					String membertype = jsonResultCode.optString("membertype").toString();
					String seq = jsonResultCode.optString("seq").toString();
					String voicefile = jsonResultCode.optString("voicefile").toString();
					String voicefileurl = jsonResultCode.optString("voicefileurl").toString();
					DaoHistory daoHistory = new DaoHistory();
					daoHistory.setType(type);
					daoHistory.setRegdate(regdate);
					daoHistory.setContent(content);
					daoHistory.setUserseq(userseq);
					daoHistory.setRegdatedate(regdatedate);
					daoHistory.setName(name);
					daoHistory.setMembertype(membertype);
					daoHistory.setSeq(seq);
					daoHistory.setVoicefile(voicefile);
					daoHistory.setVoicefileurl(voicefileurl);
					list.add(daoHistory);

				}

				// Counts that a missing key turns into 0, passed on beside the list.
				int normalcount = jsonObject.optInt("normalcount");
				int goodcount = jsonObject.optInt("goodcount");
				int replycount = jsonObject.optInt("replycount");
				int globalrequest = jsonObject.optInt("globalrequest");

				Intent intent = new Intent(Tabinside_ListRequestConsultant_Detail.this, ListInterviewResultDetailRatingCommentList.class);
				intent.putExtra("list", list);
				intent.putExtra("normalcount", normalcount);
				intent.putExtra("goodcount", goodcount);
				intent.putExtra("replycount", replycount);
				intent.putExtra("globalrequest", globalrequest);
				intent.putExtra("seq", answerset_seq);
				startActivity(intent);
				progressDialog.dismiss();
			} else {
				progressDialog.dismiss();
				Intent intent = new Intent(Tabinside_ListRequestConsultant_Detail.this, ListInterviewResultDetailRatingCommentList.class);
				intent.putExtra("list", list);
				intent.putExtra("seq", answerset_seq);
				startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the stars and the message button label from the detail response, then dismisses
	 * the spinner.
	 */
	private void jsonInterviewResultDetail(JSONObject jsonObject) throws JSONException {
		starpoint = jsonObject.optInt("coachingstarpoint");
		// The server reports no rating as 0. Mapping it to -1 keeps every star off and makes the
		// rating click open the writing page.
		if (starpoint == 0) {
			starpoint = -1;
		}
		// This local only feeds the label. The field of the same name keeps the intent value.
		int coachinghistorycount = jsonObject.optInt("coachinghistorycount");

		Log2.i("coachingstarpoint:" + starpoint);
		Log2.i("coachinghistorycount:" + coachinghistorycount);

		setCustomRatingStar(imgStar1, imgStar2, imgStar3, imgStar4, imgStar5, starpoint);
		btnMsg.setText(getString(R.string.Consultant_Message) + "(" + coachinghistorycount + ")");

		progressDialog.dismiss();
	}

	/**
	 * All five stars are reset to off first, then lit in bands of 20 points. For example, 100
	 * lights five, 99 lights four, 75 lights three, 20 lights one, and anything below 20 or -1
	 * lights none.
	 */
	private void setCustomRatingStar(ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, int starpoint) {

		star1.setImageResource(R.drawable.star_off);
		star2.setImageResource(R.drawable.star_off);
		star3.setImageResource(R.drawable.star_off);
		star4.setImageResource(R.drawable.star_off);
		star5.setImageResource(R.drawable.star_off);

		if (starpoint == -1) {

		} else {
			if (starpoint == 100) {
				star1.setImageResource(R.drawable.star_on);
				star2.setImageResource(R.drawable.star_on);
				star3.setImageResource(R.drawable.star_on);
				star4.setImageResource(R.drawable.star_on);
				star5.setImageResource(R.drawable.star_on);
			} else if (starpoint >= 80) {
				star1.setImageResource(R.drawable.star_on);
				star2.setImageResource(R.drawable.star_on);
				star3.setImageResource(R.drawable.star_on);
				star4.setImageResource(R.drawable.star_on);
			} else if (starpoint >= 60) {
				star1.setImageResource(R.drawable.star_on);
				star2.setImageResource(R.drawable.star_on);
				star3.setImageResource(R.drawable.star_on);
			} else if (starpoint >= 40) {
				star1.setImageResource(R.drawable.star_on);
				star2.setImageResource(R.drawable.star_on);
			} else if (starpoint >= 20) {
				star1.setImageResource(R.drawable.star_on);
			}
		}
	}

	/**
	 * Shows the spinner and sets MODE before building the form and starting the task, so the
	 * response is routed to jsonInterviewResultCommentList.
	 */
	private void getCommentList(String answersetseq) {
		progressDialog.show();
		MODE = GET_COMMENT_LIST;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("answersetseq", answersetseq));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		Log2.i("answersetseq:" + answersetseq);

		String url = null;

		// The "CN" login language uses a fixed host. Otherwise the host is built from the school
		// code, and any "co.kr" text in that URL is replaced with the stored third domain.
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/ajax/app.web.coachinghistory.ajax.php";
		} else {
			url = "https://" + localDataStore.getSchoolCode() + ".learnhost.example/ajax/app.web.coachinghistory.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(url);
	}
	
	/**
	 * Posts the answer set, the user, the professor and the language code so the stars and message
	 * count can be refreshed. It is called from onResume.
	 */
	private void GetRequestConsultantDetail(String seq) {
		MODE = GET_REQUEST_CONSULTANT_DETAIL;
		progressDialog.show();
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("answersetseq", seq));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("professorseq", professorseq));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		// When the device model string contains this marker, an extra angle field of 270 is sent.
		if (Build.MODEL.contains("SHV-E330")) {
			postParameters.add(new BasicNameValuePair("angle", "270"));
			Log2.i("angle:270");
		}

		String url = null;

		// Host selection follows the same rule as in getCommentList, with the detail endpoint.
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/ajax/app.loadmyview.ajax.php";
		} else {
			url = "https://" + localDataStore.getSchoolCode() + ".learnhost.example/ajax/app.loadmyview.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(url);
	}

	/**
	 * Shows a server message in a notification dialog whose close button only cancels it and keeps
	 * the screen open.
	 */
	private void Dialog(String content) {

		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(Tabinside_ListRequestConsultant_Detail.this);
		alert_confirm.setTitle(getString(R.string.notifications));
		alert_confirm.setMessage(content).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		AlertDialog alert = alert_confirm.create();
		alert.show();
	}
}
