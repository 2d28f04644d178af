/*
 * Shows one campus evaluation result: good and normal head counts with their percentages, a
 * subject line, and a list of rated comments with thumbnails, all first filled from the launching
 * Intent's extras. The refresh button posts the stored member and answer-set values on a
 * RetriveTask background thread, and onPostExecute hands the JSON reply to processEntity, which
 * either shows a dialog or redraws the same views through jsonInterviewResultDetail. The adapter
 * reads the activity's imageLoader and options fields, so options must be built in onCreate before
 * any adapter is set. The progress dialog is shown at the start of each load and dismissed once
 * the reply has been handled.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorlelix.selfview2.dao.DaoCampusEvalResult;
import com.lorlelix.selfview2.dao.DaoResultPreview;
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

public class TabInside_CampusEvalResult extends FragmentActivity {

	/**
	 * Binds each DaoCampusEvalResult to a listitem_ratedwithmsg row; it keeps the list it is
	 * given, so showing a different list takes a new adapter, as the refresh path does.
	 */
	private class MyListAdapter extends BaseAdapter {

		Context context;
		ArrayList<DaoCampusEvalResult> ratedItems;
		LayoutInflater inflater;

		/**
		 * Each adapter gets its own listener, but the set of URIs it checks is static, so the fade
		 * state outlives the adapter and the activity.
		 */
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		public MyListAdapter(Context context, ArrayList<DaoCampusEvalResult> ratedItems) {

			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.ratedItems = ratedItems;
		}

		public int getCount() {
			return ratedItems.size();
		}

		public Object getItem(int position) {
			// getItem returns the reviewer's name rather than the DAO, so callers get a String.
			return ratedItems.get(position).getName();
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are recycled, so a reused convertView still holds the last position's state;
			// every view below is set again for each position.
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.listitem_ratedwithmsg, parent, false);
			}

			TextView good = (TextView) convertView.findViewById(R.id.txtGood);
			TextView normal = (TextView) convertView
					.findViewById(R.id.txtNormal);
			ImageView thumbnail = (ImageView) convertView
					.findViewById(R.id.imgThumbnail);
			TextView name = (TextView) convertView.findViewById(R.id.txtName);
			TextView comment = (TextView) convertView
					.findViewById(R.id.txtComment);

			// Grade "2" shows the good label and hides normal; any other grade, including an empty
			// string from optString, shows normal. Both branches set both views, so a recycled row
			// never shows both labels.
			if (ratedItems.get(position).getStatus().equals("2")) {
				good.setVisibility(View.VISIBLE);
				normal.setVisibility(View.GONE);
			} else {
				normal.setVisibility(View.VISIBLE);
				good.setVisibility(View.GONE);
			}

			name.setText(ratedItems.get(position).getName());
			comment.setText(ratedItems.get(position).getComment());

			// The loader uses the drawables from options, so an empty image_url shows
			// photo_default and a failed load shows ic_error.
			imageLoader.displayImage(ratedItems.get(position).getImage_url(),
					thumbnail, options, animateFirstListener);

			return convertView;
		}
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Static and wrapped with Collections.synchronizedList, so one list is shared by all
		 * listeners; entries are only ever added, so each URI fades in over 500 ms only the first
		 * time it finishes loading in the process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A null bitmap leaves the URI unrecorded, so a later successful load of the same URI
			// still fades in.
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

	LocalDataStore localDataStore;
	ArrayList<NameValuePair> postParameters;
	ProgressDialog progressDialog;
	int position;
	TextView txtContents;
	TextView txtGoodCount;
	TextView txtGoodRatio;
	TextView txtBadCount;
	TextView txtBadRatio;
	TextView txtTotalCount;

	ListView listRatedWithMessage;

	String goodcount;
	String goodpercent;
	String normalcount;
	String normalpercent;

	String subject;
	private String[] CONTENT;

	ArrayList<DaoCampusEvalResult> arlistRatedwithMsg;

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_inside_campuseval_result);

		CONTENT = new String[] { this.getString(R.string.dlg_etc_29),
				this.getString(R.string.dlg_etc_30) };

		// Stub drawable while loading, photo_default for an empty URI, ic_error on failure; images
		// are cached in memory and on disc and drawn with 5-pixel rounded corners.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading150)
				.showImageForEmptyUri(R.drawable.photo_default)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(5)).build(); 

		localDataStore = LocalDataStore.getInstance(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(this.getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		txtContents = (TextView) this.findViewById(R.id.txtContents);
		txtGoodCount = (TextView) this.findViewById(R.id.txtGoodCount);
		txtGoodRatio = (TextView) this.findViewById(R.id.txtGoodRatio);
		txtBadCount = (TextView) this.findViewById(R.id.txtBadCount);
		txtBadRatio = (TextView) this.findViewById(R.id.txtBadRatio);
		txtTotalCount = (TextView) this.findViewById(R.id.txtTotalCount);
		listRatedWithMessage = (ListView) findViewById(R.id.listRatedWithMessage);

		Intent intent = getIntent();

		// The five string extras must all be present: getStringExtra gives null for a missing one,
		// and the equals calls below would then throw.
		normalcount = intent.getStringExtra("normalcount");
		goodcount = intent.getStringExtra("goodcount");
		normalpercent = intent.getStringExtra("normalpercent");
		goodpercent = intent.getStringExtra("goodpercent");

		subject = intent.getStringExtra("subject");

		position = intent.getIntExtra("position", 0);

		// intent get
		if (subject.equals("null") || subject.trim().length() == 0) {
			// A literal "null" string or a blank subject becomes empty text.
			subject = "";
		}

		txtContents.setText(subject);

		// The word "null" for a count or percent is shown and summed as 0.
		if (normalcount.equals("null"))
			normalcount = "0";
		if (goodcount.equals("null"))
			goodcount = "0";
		if (normalpercent.equals("null"))
			normalpercent = "0";
		if (goodpercent.equals("null"))
			goodpercent = "0";

		txtGoodCount.setText(goodcount + this.getString(R.string.people));
		txtGoodRatio.setText("(" + goodpercent + "%)");
		txtBadCount.setText(normalcount + this.getString(R.string.people));
		txtBadRatio.setText("(" + normalpercent + "%)");
		// Integer.parseInt needs whole numbers; with goodcount "12" and normalcount "5" the ints
		// add to 17 before the string is appended, so the total reads 17 and not 125, while a
		// decimal or blank count would throw NumberFormatException.
		txtTotalCount.setText(Integer.parseInt(goodcount)
				+ Integer.parseInt(normalcount)
				+ this.getString(R.string.people));

		// The "list" extra must be a serialized ArrayList of DaoCampusEvalResult; the cast is
		// unchecked, so a list of another element type fails only when a row is bound.
		arlistRatedwithMsg = (ArrayList<DaoCampusEvalResult>) intent
				.getSerializableExtra("list");

		MyListAdapter adapter = new MyListAdapter(this, arlistRatedwithMsg);
		listRatedWithMessage.setAdapter(adapter);

		// 뒤로가기
		((ImageButton) findViewById(R.id.back_btn))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});

		// 화면 갱신하기
		((ImageButton) findViewById(R.id.btnRefresh))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Refresh reruns the whole server load; each tap starts a new RetriveTask.
						tryLoadJobInterviewRresulDetail();
					}
				});
	}

	private void tryLoadJobInterviewRresulDetail() {
		// The spinner ignores outside touches, so it stays up until one of the result paths
		// dismisses it.
		progressDialog.show();

		// postParameters is rebuilt here on the UI thread and then read by doInBackground, so it
		// must be filled before execute is called.
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("answersetseq", localDataStore
				.getASeq()));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore
				.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore
                .getCountryCode()));  
        postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore
                .getLanguage()));		
		String url = "";

		// A login language of "CN" sends the request to one fixed host; any other language builds
		// the host from the school code and swaps its "co.kr" part for the stored third-level
		// domain, for example "jp".
		String selectLanguageCode = localDataStore.getSelectLoginLanguage();
        if (selectLanguageCode.equals("CN")) {
            url = "https://203.0.113.10/ajax/app.loadmyview.ajax.php";
        } else {
		String nation = localDataStore.getThirdDomain();
		url = "https://" + localDataStore.getSchoolCode()
				+ ".campus-review.co.kr.example/ajax/app.loadmyview.ajax.php";
		url = url.replace("co.kr", nation);
        }
		new RetriveTask().execute(url);
	}

	private class RetriveTask extends AsyncTask<String, Void, String> {

		protected String doInBackground(String... params) {
			String strResult = null;

			HttpClient client = new DefaultHttpClient();
			// Up to 20000 ms to connect and 8000 ms waiting for data; only a read timeout leads to
			// the retry prompt.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000); // 연결
			HttpConnectionParams.setSoTimeout(client.getParams(), 8000); // 응답
			HttpPost post = new HttpPost(params[0]);

			try {
				post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			// Catch order matters: HttpHostConnectException is a ConnectException and every type
			// here is an IOException, so the narrower types must come first or Java rejects the
			// code. Each failure leaves strResult null.
			try {
				HttpResponse response = client.execute(post);
				if (response.getEntity() != null) {
					try {
						strResult = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (ConnectTimeoutException cte) {
				cte.printStackTrace();
			} catch (UnknownHostException ukh) {
				ukh.printStackTrace();
			} catch (SocketTimeoutException ste) {
				// A read timeout prompts a retry through alertRetry; the task still returns null,
				// so onPostExecute also dismisses the spinner.
				alertRetry();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException hhc) {
				hhc.printStackTrace();
			} catch (ConnectException ce) {
				ce.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null result covers every network failure and dismisses the spinner here, while a
			// non-null reply leaves dismissal to processEntity's branches.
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
			}
		}
	}

	private void processEntity(String result)
			throws IllegalStateException, IOException {
		Log2.i("res : " + result);
		
		try {
			JSONObject jsonObject = new JSONObject(result);
			// getString throws JSONException when "result" or "resulttext" is missing, which ends
			// in the server-error toast below; a result of "0" means the server refused, and its
			// text is shown.
			String resultBase = jsonObject.getString("result").toString();
			String resultText = jsonObject.getString("resulttext").toString();

			if (resultBase.equals("0")) {
				progressDialog.dismiss();
				Dialog(resultText);
			} else {
				// question_cnt is compared as text: a missing key gives "" from optString and is
				// treated like "0".
				if (jsonObject.optString("question_cnt").toString().equals("0")
						|| jsonObject.optString("question_cnt").toString()
								.equals("")) {
					progressDialog.dismiss();
					Dialog(this.getString(R.string.NoData));
				} else {

					jsonInterviewResultDetail(jsonObject);
				}
			}
		} catch (JSONException e) {
			Toast.makeText(this, this.getString(R.string.server_error), Toast.LENGTH_LONG)
					.show();
			e.printStackTrace();
		}
	}

	/**
	 * 면접결과 상세 정보 JSON parsing.
	 * 
	 * @param jsonObject
	 * @throws JSONException
	 */
	private void jsonInterviewResultDetail(JSONObject jsonObject)
			throws JSONException {
		// optInt turns a non-numeric question_cnt such as "abc" into 0, so it passes the text
		// check in processEntity but ends in the no-data toast below.
		int questionCnt = jsonObject.optInt("question_cnt");

		ArrayList<DaoResultPreview> arList = new ArrayList<DaoResultPreview>();
		// 질문수가 1이상일때 파싱
		if (questionCnt > 0) {
			for (int i = 0; i < questionCnt; i++) {
				DaoResultPreview dao = new DaoResultPreview();
				// 객관식일때
				if (jsonObject.optString("type2").toString().equals("1")) {
					// 질문에 대한 답이 있을때
					if (jsonObject.optString("a" + (i + 1) + "exist")
							.toString().equals("1")) {
						dao.setExist(true);
					} else {
						dao.setExist(false);
					}

					// 질문
					dao.setQuestsion(jsonObject.optString("q" + (i + 1))
							.toString());

					// 답
					dao.setText(jsonObject.optString("a" + (i + 1) + "text")
							.toString());

					// 객관식
					dao.setType("1");
				}

				// 주관식일때
				else {
					// 질문에 대한 답이 있을때
					if (jsonObject.optString("a" + (i + 1) + "exist")
							.toString().equals("1")) {
						dao.setExist(true);
					} else {
						dao.setExist(false);
					}

					// 답변내용
					dao.setFilePath(jsonObject.optString("a" + (i + 1))
							.toString());

					// 질문
					dao.setQuestsion(jsonObject.optString("q" + (i + 1))
							.toString());

					// 답 이미지
					dao.setThumbnailUrl(jsonObject
							.optString("a" + (i + 1) + "image").toString());

					// 주관식
					dao.setType("0");
				}
				arList.add(dao);

				if (jsonObject.optString("children").toString().equals("1")) {
					DaoResultPreview dao2 = new DaoResultPreview();

					// 질문에 대한 답이 있을때
					if (jsonObject.optString("a" + (i + 1) + "exist")
							.toString().equals("1")) {
						dao2.setExist(true);
					} else {
						dao2.setExist(false);
					}

					// 답변내용
					dao2.setFilePath(jsonObject.optString("a" + (i + 1))
							.toString());

					// 질문
					dao2.setQuestsion(jsonObject.optString("q" + (i + 1))
							.toString());

					// 답 이미지
					dao2.setThumbnailUrl(jsonObject
							.optString("a" + (i + 1) + "image").toString());

					// 주관식
					dao2.setType("0");

					arList.add(dao2);
				}
			}

		} else {
			progressDialog.dismiss();
			Toast.makeText(this, this.getString(R.string.NoData),
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Replies are read only when replycount is above 0, and the loop then follows the "reply"
		// array's own length, so a count of 3 with 2 entries yields 2 rows; a missing array throws
		// JSONException back to processEntity.
		int reviewCnt = jsonObject.optInt("replycount");

		ArrayList<DaoCampusEvalResult> arList2 = new ArrayList<DaoCampusEvalResult>();

		// 댓글이 있으면 파싱
		if (reviewCnt > 0) {
			JSONArray jsonImageArray = jsonObject.getJSONArray("reply");

			for (int i = 0, il = jsonImageArray.length(); i < il; i++) {

				JSONObject imageObject;
				imageObject = jsonImageArray.getJSONObject(i);

				String status = imageObject.optString("grade").toString();

				String seq = imageObject.optString("seq").toString();

				String name = imageObject.optString("name").toString();

				// The non-greedy pattern strips each tag on its own: "<b>Hi</b> there" becomes "Hi
				// there" instead of losing everything between the first "<" and the last ">".
				String comment = imageObject.optString("comments").toString()
						.replaceAll("\\<.*?\\>", "");

				String dateTime = imageObject.optString("uptime").toString();

				String image_url = imageObject.optString("image").toString();

				DaoCampusEvalResult dao = new DaoCampusEvalResult();
				dao.setSeq(seq);
				dao.setName(name);
				dao.setImage_url(image_url);
				dao.setDateTime(dateTime);
				dao.setStatus(status);
				dao.setComment(comment);

				arList2.add(dao);
			}
		} else {
			arList2 = new ArrayList<DaoCampusEvalResult>();
		}

		// These locals shadow the fields of the same names, so after a refresh the fields still
		// hold the Intent's values and only the views change; the null-to-zero and total rules
		// match onCreate.
		String normalcount = jsonObject.optString("normalcount");
		String goodcount = jsonObject.optString("goodcount");
		String normalpercent = jsonObject.optString("normalpercent");
		String goodpercent = jsonObject.optString("goodpercent");

		String subject = jsonObject.optString("requestsubject"); // 제목

		if (subject.equals("null") || subject.trim().length() == 0) {
			subject = "";
		}

		txtContents.setText(subject);

		if (normalcount.equals("null"))
			normalcount = "0";
		if (goodcount.equals("null"))
			goodcount = "0";
		if (normalpercent.equals("null"))
			normalpercent = "0";
		if (goodpercent.equals("null"))
			goodpercent = "0";

		txtGoodCount.setText(goodcount + this.getString(R.string.people));
		txtGoodRatio.setText("(" + goodpercent + "%)");
		txtBadCount.setText(normalcount + this.getString(R.string.people));
		txtBadRatio.setText("(" + normalpercent + "%)");
		txtTotalCount.setText(Integer.parseInt(goodcount)
				+ Integer.parseInt(normalcount)
				+ this.getString(R.string.people));

		// The field now points at the fresh list and a new adapter is set, because the old adapter
		// still holds the previous list.
		arlistRatedwithMsg = arList2;

		MyListAdapter adapter = new MyListAdapter(this, arlistRatedwithMsg);
		listRatedWithMessage.setAdapter(adapter);

		// Dismissed last, after every view has been updated.
		progressDialog.dismiss();
	}

	/**
	 * 알림 dialog Popup.
	 * 
	 * @param message
	 *            the message
	 */
	private void Dialog(String message) {
		// The only button is Close, and cancel just closes the dialog; nothing is reloaded.
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		alert_confirm.setTitle(
				TabInside_CampusEvalResult.this.getString(R.string.notifications))
				.setMessage(message)
				.setNegativeButton(
						TabInside_CampusEvalResult.this
								.getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

		AlertDialog alert = alert_confirm.create();
		alert.show();
	}

	/**
	 * This is called from doInBackground, which has no Looper, so it starts its own thread that
	 * posts the dialog to the main Looper. Choosing Yes reruns the whole load.
	 */
	private void alertRetry() {
		// The plain thread only posts to the main Looper and ends, so the dialog itself is built
		// on the UI thread.
		Thread t1 = new Thread(new Runnable() {
			public void run() {
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable() {
					public void run() {
						// The screen is started on its own (no parent activity), so the dialog is
						// built on this activity, as Dialog() and the progress dialog are.
						new AlertDialog.Builder(TabInside_CampusEvalResult.this)
								.setTitle(
										TabInside_CampusEvalResult.this
												.getString(R.string.connection_failed))
								.setMessage(
										TabInside_CampusEvalResult.this
												.getString(R.string.please_retry))
								.setPositiveButton(
										TabInside_CampusEvalResult.this
												.getString(R.string.button_Yes),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// Yes shows the spinner again and starts a new task
												// with freshly built parameters before this dialog
												// closes.
												tryLoadJobInterviewRresulDetail();
												dialog.dismiss();
											}
										})
								.setNegativeButton(
										TabInside_CampusEvalResult.this
												.getString(R.string.button_No),
										null).show();
					}
				});
			}
		});
		t1.start();
	}
}
