/*
 * Shows a list of second-level interview categories passed in by the launching screen. When a row
 * is tapped, it posts that category's code and type to a server to fetch its questions, then opens
 * the next step with the parsed question list. getCategory3List fills the postParameters field and
 * picks the URL, RetriveTask sends them in the background, and onPostExecute hands the JSON to
 * processEntity and jsonList2 on the main thread. A selection list held on the application object
 * is shared with other screens; its size drives the counter shown here and gates the next button
 * against the stored maximum count. Network failures raise retry or close dialogs that are posted
 * to the main thread.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory2;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.selfview2.dao.DaoRecommendedInterview;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListInterviewContestStep1_2 extends BaseActivity {
	/**
	 * Received from the launching intent under "list"; the adapter and item clicks index into it
	 * by row position.
	 */
	ArrayList<DaoPracticeInterviewCategory2> m_arListPracticeInterviewCategory2s = null;
	/**
	 * Rebuilt from each successful server reply and handed to the next step.
	 */
	ArrayList<DaoPracticeInterviewCategory3> m_arListPracticeInterviewCategory3s = null;
	ListView listPracticeInterviewStep1_2;

	// progress
	ProgressDialog progressDialog;

	// request parameters
	ArrayList<NameValuePair> postParameters;

	/**
	 * Row index of the last tapped category; alertRetry reads it to resend the same request.
	 */
	int m_nPosition;

	String s_subject;

	/**
	 * Same list object the application holds, so selections made on other screens show up here
	 * once onResume re-reads it.
	 */
	ArrayList<DaoPracticeInterviewCategory3> arListselectedQuestions;

	/**
	 * Cached size of the shared selection list, refreshed only in onCreate and onResume.
	 */
	int selectedQuestionsSize;
	TextView txtSelectedCount;
	
	// interviewrecommend
	ArrayList<DaoRecommendedInterview> mDaoRecommendedInterviews;
	
	final static int LOAD_RECOMMENDED_INTERVIEW_LIST = 100;
	final static int LOAD_RECOMMENDED_INTERVIEW_DETAIL = 101;
	
	int MODE = 0;

	LocalDataStore localDataStore;
	SelfviewApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_interviewcontest_step1_2);
		
		application = (SelfviewApplication) getApplicationContext();
		localDataStore = LocalDataStore.getInstance(this);

		Intent i = getIntent();
		s_subject = i.getStringExtra("subject");
		// The caller must supply this extra, since the adapter calls size() on it.
		m_arListPracticeInterviewCategory2s = (ArrayList<DaoPracticeInterviewCategory2>) i.getSerializableExtra("list");

		TextView txtMax = (TextView) findViewById(R.id.txtMax);
		txtMax.setText(localDataStore.getMaxCount() + "");

		listPracticeInterviewStep1_2 = (ListView) findViewById(R.id.list);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		arListselectedQuestions = application.SelectedarListDaoPracticeInterviewCategory3s;
		selectedQuestionsSize = arListselectedQuestions.size();

		MyListAdapter adapter = new MyListAdapter(this, m_arListPracticeInterviewCategory2s);

		listPracticeInterviewStep1_2.setAdapter(adapter);
		listPracticeInterviewStep1_2.setOnItemClickListener(mItemClickListener);

		// Dismissed in the same call that showed it, because the adapter is built from data
		// already in hand and nothing is awaited here.
		progressDialog.dismiss();

		txtSelectedCount = (TextView) findViewById(R.id.txtSelectedCount);
		txtSelectedCount.setText(selectedQuestionsSize + "");

		ImageButton back = (ImageButton) findViewById(R.id.back_btn);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageButton next = (ImageButton) findViewById(R.id.next_btn);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Two-stage gate: an empty selection gets one message, and a nonzero count below
				// getMaxCount gets another. For example, with a maximum of 10, seven selected
				// shows the shortfall dialog, while ten or more opens Preview with the subject.
				if (selectedQuestionsSize > 0) {
					if (selectedQuestionsSize < localDataStore.getMaxCount()) {
						Dialog("선택된 문항이 " + localDataStore.getMaxCount() + "개가 되지 않습니다.");
					} else {
						Intent i = new Intent(ListInterviewContestStep1_2.this, Preview.class);
						i.putExtra("subject", s_subject);
						startActivity(i);
					}
				} else {
					Dialog("1개 이상의 질문을 선택해주세요.");
				}
			}
		});

	} // end of onCreate()

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Saved before the request so that a retry after a failure targets the same row.
			m_nPosition = position;
			
			getCategory3List(m_arListPracticeInterviewCategory2s.get(position).getCode(), 
					m_arListPracticeInterviewCategory2s.get(position).getType());
		}

	};

	/**
	 * 카테고리 3리스트 가져오기
	 * @param seq
	 */
	private void getCategory3List(String seq, String type) {
		progressDialog.show();

		// Replaced on every call; the background task reads this field when it runs, so it must be
		// filled before execute.
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("want", "question"));
		postParameters.add(new BasicNameValuePair("category2seq", seq));
		postParameters.add(new BasicNameValuePair("type", type));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		Log2.i("category2seq:" + seq + " ,type:" + type);

		String url = "";
		// A "CN" login language goes to a fixed host. Otherwise the host is built from the school
		// code, and every "co.kr" in the resulting string is replaced with the stored third domain
		// value.
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/ajax/app.loadcategory.ajax.php";
		} else {
			url = ("https://" + localDataStore.getSchoolCode() + ".demo-service.co.kr.example/ajax/app.loadcategory.ajax.php")
					.replace("co.kr", localDataStore.getThirdDomain());
		}

		// A new task each time, because an AsyncTask instance can be executed only once.
		new RetriveTask().execute(url);
	}
	
	// 재개될때 selectedQuestion카운트 처리 
	@Override
	protected void onResume() {
		// Re-read on each return because other screens can change the application's selection list
		// while this one is paused.
		arListselectedQuestions = application.SelectedarListDaoPracticeInterviewCategory3s;
		selectedQuestionsSize = arListselectedQuestions.size();
		txtSelectedCount.setText(selectedQuestionsSize + "");

		// 선택된 문항이 최대개수가 되면 카운트 색상을 바꾸도록함
		if (selectedQuestionsSize == localDataStore.getMaxCount()) {
			txtSelectedCount.setTextColor(0xffff0000);
		} else {
			txtSelectedCount.setTextColor(Color.parseColor("#1D73FF"));
		}

		super.onResume();
	}

	/**
	 * 다이얼로그 출력
	 * @param msg
	 */
	private void Dialog(String msg) {
		// Notice with a single close button, used for the selection rules and for server-supplied
		// messages.
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(ListInterviewContestStep1_2.this);
		alert_confirm.setTitle(getString(R.string.notifications));
		alert_confirm.setMessage(msg)
				.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = alert_confirm.create();
		alert.show();
	}

	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);

		JSONObject jObj;
		try {
			jObj = new JSONObject(res);

			// getString throws JSONException when a key is absent, so a reply missing either key
			// ends in the toast branch below.
			String result = jObj.getString("result").toString();
			String resultText = jObj.getString("resulttext").toString();

			// "0" marks a server-side refusal whose text is shown; any other value is treated as
			// success and parsed as a list.
			if (result.equals("0")) {
				progressDialog.dismiss();
				Dialog(resultText);
			} else {

				progressDialog.dismiss();
				jsonList2(jObj);
			}

		} catch (JSONException e) {
			// Malformed JSON dismisses the spinner and shows a generic server error toast instead
			// of a dialog.
			progressDialog.dismiss();
			Toast.makeText(ListInterviewContestStep1_2.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	private void jsonList2(JSONObject jObj) {

		DaoPracticeInterviewCategory3 daoList;

		try {
			m_arListPracticeInterviewCategory3s = new ArrayList<>();

			// A missing "list" array throws and is only logged, so no next screen opens; the
			// spinner was already dismissed by processEntity. An empty array still opens the next
			// step with an empty list.
			JSONArray jsonArray = jObj.getJSONArray("list");

			int len = jsonArray.length();

			for (int i = 0; i < len; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);

				// optString and optInt return empty text and 0 for absent fields instead of
				// throwing, so partial rows are still added.
				String title = obj.optString("title").toString();
				String seq = obj.optString("seq").toString();
				String type = obj.optString("type").toString();
				int toronqtime = obj.optInt("toronqtime");
				int wait_time = obj.optInt("wait_time");
				String url = obj.optString("url").toString();

				daoList = new DaoPracticeInterviewCategory3();
				daoList.setCode(seq);
				daoList.setTypeName(title);
				daoList.setLanguage(type);
				daoList.setQtime(wait_time);
				daoList.setWait_time(toronqtime);
				daoList.setAdmin(false);
				daoList.setUrl(url);
				
				m_arListPracticeInterviewCategory3s.add(daoList);
			}


			// The next step receives the fresh question list and the subject carried over from
			// this screen's intent.
			Intent i = new Intent(ListInterviewContestStep1_2.this, ListInterviewContestStep1_3.class);
			i.putExtra("list", m_arListPracticeInterviewCategory3s);
			i.putExtra("subject", s_subject);
			startActivity(i);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void alertRetry() {
		// The dialog is posted to the main thread's Looper, so this thread ends once the post is
		// made.
		new Thread(new Runnable() {
			public void run() {
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable() {
					@Override
					public void run() {

						new AlertDialog.Builder(ListInterviewContestStep1_2.this)
								.setTitle(getString(R.string.connection_failed))
								.setMessage(getString(R.string.please_retry))
								.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Sends the tapped row's request again.
										getCategory3List(m_arListPracticeInterviewCategory2s.get(m_nPosition).getCode(),
												m_arListPracticeInterviewCategory2s.get(m_nPosition).getType());
									}
								}).setNegativeButton(getString(R.string.button_No), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// Declining dismisses the spinner that getCategory3List
										// showed, which the failed request left on screen.
										progressDialog.dismiss();
									}
								}).show();

					}
				});
			}
		}).start();
	}

	private void alertConnectionTimeOut() {
		// Same main-looper pattern as alertRetry, with only a close button that also dismisses
		// the progress spinner.
		new Thread(new Runnable() {
			public void run() {
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable() {
					@Override
					public void run() {

						new AlertDialog.Builder(ListInterviewContestStep1_2.this).setTitle(getString(R.string.connection_failed)).setMessage(getString(R.string.please_retry_later))
								.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										progressDialog.dismiss();
									}
								}).show();
					}
				});
			}
		}).start();
	}

	/**
	 * Background POST that returns the reply body as a string, or null on any failure.
	 * onPostExecute runs on the main thread and routes the result.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... param) {
			String result = null;

			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			// A fresh HTTP/1.1 client for every request.
			HttpClient client = new DefaultHttpClient(params);

			// The connection must open within 15000 ms, and after that each read must receive data
			// within 10000 ms.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000); // 기다리는시간
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000); // 응답이 없을때 timeout

			HttpPost post = new HttpPost(param[0]);
			try {
				// Form-encodes postParameters as UTF-8; if encoding fails, the post is sent
				// without a body.
				post.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Each caught failure leaves result null and shows a dialog to the user.
			try {
				HttpResponse resp = client.execute(post);
				// A response without an entity leaves result null.
				if (resp.getEntity() != null) {
					try {
						result = EntityUtils.toString(resp.getEntity());
					} catch (ParseException e1) {
						e1.printStackTrace();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} catch (ConnectTimeoutException cte) {
				// Runs on the worker thread, so the alert helpers post the dialog to the main
				// thread.
				alertConnectionTimeOut();
			} catch (SocketTimeoutException ste) {
				// Only a read timeout offers a retry; every other failure shows the close-only
				// dialog.
				alertRetry();
			} catch (UnknownHostException unhe) {
				alertConnectionTimeOut();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (ConnectException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			} catch (IOException e) {
				e.printStackTrace();
				alertConnectionTimeOut();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				if (result != null) {
					// Whitespace-only and null bodies are only logged; nothing in these branches
					// dismisses the spinner.
					if (result.trim().length() > 0) {
						processEntity(result);
					} else {
						Log2.e("result is empty");
					}
				} else {
					Log2.e("result is null");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}// end of new RetriveTask

	/**
	 * Adapter that shows each category's type name in one TextView per row.
	 */
	public class MyListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		ArrayList<DaoPracticeInterviewCategory2> listPracticeInterviewCategory2;
		Context context;

		public MyListAdapter(Context context, ArrayList<DaoPracticeInterviewCategory2> listPracticeInterviewCategory2) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.context = context;
			this.listPracticeInterviewCategory2 = listPracticeInterviewCategory2;
		}

		@Override
		public int getCount() {
			return listPracticeInterviewCategory2.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the type name string, not the category object.
			return listPracticeInterviewCategory2.get(position).getTypeName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;
			// Recycled row views are reused, and only their text is reset.
			if (v == null) {
				v = inflater.inflate(R.layout.listitem_practice_interview_step1_2, parent, false);
			}

			TextView txtTypeName = (TextView) v.findViewById(R.id.txtTypeName);
			txtTypeName.setText(listPracticeInterviewCategory2.get(position).getTypeName());

			return v;
		}
	}
}
