/*
 * Lets the user write up to five custom interview questions, each with a chosen waiting time and
 * recording time, and keeps them in a local table that is emptied each time the screen is created.
 * Tapping add posts the question and its times to a server in a background task. A successful
 * reply carries a question sequence, which is stored locally with the question before the list is
 * reloaded from the database. The counter createdQuestionsSize is read by the add check and
 * rewritten by both the list reload and the row delete handler, so the five-question cap follows
 * every insert and removal. Dialogs are built on the parent activity's context.
 */
package com.lorlelix.selfview2.practice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.StatusTimer;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory3;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.selfview2.interview_ipshin.util.SelfviewDBManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.json.JSONException;
import org.json.JSONObject;

public class CreatingQuestions extends BaseActivity implements View.OnClickListener {
	EditText edtQuestion;
	Button btnWaitingTime, btnRecordingTime, btnAdd;
	ListView listInputedQuestion;
	SelfviewDBManager selfviewDBManager;
	ArrayList<DaoPracticeInterviewCategory3> arListselectedQuestions;
	TextView txtCount, txtNoData;
	/**
	 * Choices of the time picker currently open; the item listener reads this field back when a
	 * choice is tapped, so it holds the list of the last dialog opened.
	 */
	CharSequence[] items;
	ProgressDialog progressDialog;

	/**
	 * Seconds for each phase; both stay 0 until a choice is made in the matching picker.
	 */
	int recordingTime;
	int waitingTime;
	int createdQuestionsSize = 0;
	LocalDataStore localDataStore;
	/**
	 * Filled on the UI thread by tryAddQuestion before the task starts, then read by the
	 * background thread to build the request body.
	 */
	ArrayList<NameValuePair> postParameters;
	/**
	 * Sequence returned by the server for the most recently added question.
	 */
	String seq;
	/**
	 * Mode codes passed to DialogArray to pick which list, button and field a choice updates.
	 */
	final int WATING = 0;
	final int RECORDING = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creatings_questions);
		localDataStore = LocalDataStore.getInstance(this);
		selfviewDBManager = new SelfviewDBManager(this);
		// Emptying the table here keeps it in step with the counter and text, which start at 0.
		selfviewDBManager.clearCreatedQuestion();
		progressDialog = new ProgressDialog(getParent());
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		edtQuestion = (EditText) findViewById(R.id.edtQuestion);
		btnWaitingTime = (Button) findViewById(R.id.btnWaitingTime);
		btnRecordingTime = (Button) findViewById(R.id.btnRecordingTime);
		btnAdd = (Button) findViewById(R.id.btnAdd);
		txtCount = (TextView) findViewById(R.id.txtCount2);
		txtCount.setText(String.valueOf(0));
		txtNoData = (TextView) findViewById(R.id.txtNoData);
		listInputedQuestion = (ListView) findViewById(R.id.listInputedQuestion);
		// The empty-state text shows until setCreatedQuestionList finds at least one row.
		listInputedQuestion.setVisibility(View.GONE);
		txtNoData.setVisibility(View.VISIBLE);
		btnWaitingTime.setOnClickListener(this);
		btnRecordingTime.setOnClickListener(this);
		btnAdd.setOnClickListener(this);

	}

	/**
	 * Builds the form fields from the current times, the typed text and stored member and language
	 * values, shows the spinner, and starts the request; the spinner is dismissed later by
	 * processEntity or by the task's failure path.
	 */
	private void tryAddQuestion() {
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("waittime", String.valueOf(waitingTime)));
		postParameters.add(new BasicNameValuePair("answertime", String.valueOf(recordingTime)));
		postParameters.add(new BasicNameValuePair("title", edtQuestion.getText().toString()));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("type", "KR"));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		progressDialog.show();
		String mUrl = null;
		// The CN login language selects one fixed host; every other language builds a host from
		// the school code.
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {

			mUrl = "https://203.0.113.10/ajax/app.addquestion.ajax.php";

		} else {
			// The school's own subdomain; the country part of the domain is swapped in afterwards
			String quewsetion = "https://" + localDataStore.getSchoolCode() + ".interview-host.co.kr.example/ajax/app.addquestion.ajax.php";
			// For example, if getThirdDomain returned "jp", the host part
			// "interview-host.co.kr.example" would become "interview-host.jp.example".
			mUrl = quewsetion.replace("co.kr", localDataStore.getThirdDomain());

		}

		new RetriveTask().execute(new String[] {

				mUrl });
	}

	/**
	 * Sends the POST off the UI thread and hands the response body as a string to onPostExecute on
	 * the UI thread.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {

		protected String doInBackground(String... mUrl) {
			String ret = null;
			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			HttpClient client = new DefaultHttpClient(params);
			// Connecting and waiting for data each give up after 10000 ms (10 s), which ends in an
			// exception and a null result.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);
			HttpResponse response;

			HttpPost post = new HttpPost(mUrl[0]);
			UrlEncodedFormEntity entity;
			try {
				// UTF-8 form encoding lets question text outside ASCII reach the server intact.
				entity = new UrlEncodedFormEntity(postParameters, HTTP.UTF_8);
				post.setEntity(entity);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			try {
				// Every exception caught below only prints its trace, so ret stays null and
				// onPostExecute takes its error branch.
				response = client.execute(post);
				if (response.getEntity() != null) {
					try {
						ret = EntityUtils.toString(response.getEntity());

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
			return ret;
		}

		/**
		 * A null result closes the spinner and shows an error, so a failed request never reaches
		 * processEntity.
		 */
		protected void onPostExecute(String result) {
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
				Toast.makeText(CreatingQuestions.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Shows msg in a dialog whose only button closes it; processEntity uses it for the server's
	 * refusal text.
	 */
	private void Dialog(String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getParent());

		alertDialogBuilder.setTitle(getString(R.string.notifications));
		alertDialogBuilder.setMessage(msg).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Opens a list of second values for the given mode: nine waiting choices from 3 to 60, or six
	 * recording choices from 30 to 120. Picking one writes the label to the matching button and
	 * its number to the matching field.
	 */
	private void DialogArray(final int mode) {
		String title = null;
		String second = getString(R.string.Recording2_Second);
		if (mode == WATING) {
			title = getString(R.string.InterviewPractice_CreateQuestion_Content4);
			items = new CharSequence[] { "3" + second, "5" + second, "10" + second, "15"  + second, "20"  + second, "30"
					+ second, "40" + second, "50" + second, "60" + second };

		} else if (mode == RECORDING) {
			title = getString(R.string.InterviewPractice_CreateQuestion_Content5);
			items = new CharSequence[] { "30" + second, "40" + second, "50" + second, "60" + second, "90" + second, "120" + second};

		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
		builder.setTitle(title);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				Toast.makeText(CreatingQuestions.this, items[item], Toast.LENGTH_SHORT).show();
				if (mode == WATING) {
					btnWaitingTime.setText(items[item]);
					// The digits are pulled out of the label, so choosing "15" plus the seconds
					// suffix stores 15, as long as the suffix has no digits.
					waitingTime = Integer.parseInt(getOnlyDigit1(items[item].toString()));
				} else if (mode == RECORDING) {
					btnRecordingTime.setText(items[item]);
					recordingTime = Integer.parseInt(getOnlyDigit1(items[item].toString()));

				}
			}
		}).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Reads the JSON reply: result "0" means the server refused, and resulttext is shown. Any
	 * other result stores the question locally under the returned quseq and refreshes the list. A
	 * body that is not JSON or lacks a key ends in the catch below.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
		try {
			JSONObject object = new JSONObject(res);
			String result = object.getString("result").toString();
			String str_result = object.getString("resulttext").toString();
			// The spinner closes before either branch, so both the refusal dialog and the
			// refreshed list appear without it.
			progressDialog.dismiss();
			if (result.equals("0")) {
				Dialog(str_result);
			} else {
				seq = object.getString("quseq").toString();
				// The times saved are re-read from the button labels rather than taken from the
				// fields.
				waitingTime = Integer.parseInt(getOnlyDigit1(btnWaitingTime.getText().toString()));
				recordingTime = Integer.parseInt(getOnlyDigit1(btnRecordingTime.getText().toString()));

				selfviewDBManager.insertCreatedQuestion(
						seq,
						edtQuestion.getText().toString(),
						recordingTime,
						waitingTime,
						0,
						"KR");
				// Clearing the input only after a successful insert keeps the text when the server
				// refuses it.
				edtQuestion.setText("");
				setCreatedQuestionList();
			}
		} catch (JSONException e) {
			// The spinner is closed here too, since the dismiss above is skipped when a key is
			// missing.
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}

	}

	// Removes every non-digit character from the string
	public static String getOnlyDigit1(String pString) {
		// Null or empty input gives "", and any other string keeps only its digits in order, so
		// "a1b2" becomes "12".
		if (pString == null || pString.length() == 0) {
			return "";
		} else {
			StringBuffer sbResult = new StringBuffer();
			if (pString.length() != 0) {
				// Matches one non-digit at a time; each match is replaced with nothing while the
				// text between matches is copied across.
				Pattern p = Pattern.compile("[^\\d]");
				Matcher m = p.matcher(pString);
				while (m.find()) {
					m.appendReplacement(sbResult, "");
				}
				m.appendTail(sbResult);
			} else {
				sbResult.append("");
			}
			return sbResult.toString();
		}

	}

	/**
	 * Routes the two time buttons to their pickers and the add button to the upload, which runs
	 * only for text that is not blank after trimming and while fewer than five questions exist.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnWaitingTime) {
			DialogArray(WATING);

		} else if (v.getId() == R.id.btnRecordingTime) {
			DialogArray(RECORDING);

		} else if (v.getId() == R.id.btnAdd) {

			if (edtQuestion.getText().toString().trim().length() > 0) {
				// At five questions, a message is shown in place of the upload.
				if (createdQuestionsSize < 5) {
					tryAddQuestion();
				} else {
					Toast.makeText(this, getString(R.string.InterviewPractice_CreateQuestion_Content6), Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	/**
	 * Reloads all created questions from the database, updates the shared counter and its text,
	 * and swaps between the list and the empty-state text.
	 */
	private void setCreatedQuestionList() {

		arListselectedQuestions = selfviewDBManager.fetchAllCreatedQuestionData();
		createdQuestionsSize = arListselectedQuestions.size();
		arListselectedQuestions = selfviewDBManager.fetchAllCreatedQuestionData();
		createdQuestionsSize = arListselectedQuestions.size();
		txtCount.setText(String.valueOf(createdQuestionsSize));
		if (createdQuestionsSize > 0) {
			// Red marks the five-question cap and blue any lower count.
			if (createdQuestionsSize == 5) {
				txtCount.setTextColor(Color.RED);
			} else {
				txtCount.setTextColor(Color.BLUE);
			}
			// A new adapter over the freshly fetched list replaces the previous one on each
			// reload.
			MyCreatedListAdapter adapter = new MyCreatedListAdapter(this, arListselectedQuestions);
			listInputedQuestion.setAdapter(adapter);
			txtNoData.setVisibility(View.GONE);
			listInputedQuestion.setVisibility(View.VISIBLE);
		} else {
			txtNoData.setVisibility(View.VISIBLE);
			listInputedQuestion.setVisibility(View.GONE);
		}

	}

	/**
	 * Shows created questions as numbered rows. Each user row gets a delete button that removes
	 * the question from the database and from this list, and updates the shared counter and
	 * screen.
	 */
	public class MyCreatedListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		Context context;
		ArrayList<DaoPracticeInterviewCategory3> listPracticeInterviewCategory1;

		public MyCreatedListAdapter(Context pContext,
				ArrayList<DaoPracticeInterviewCategory3> pListPracticeInterviewCategory1) {
			inflater = (LayoutInflater) pContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			context = pContext;
			listPracticeInterviewCategory1 = pListPracticeInterviewCategory1;
		}

		@Override
		public int getCount() {
			return listPracticeInterviewCategory1.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the question text, not the row object.
			return listPracticeInterviewCategory1.get(position).getTypeName();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Rows are reused when the list supplies one, and only inflated when it does not.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_selected_interviewcontest, parent, false);
			}

			TextView txtQuestion;
			ImageView imgDel;

			txtQuestion = (TextView) convertView.findViewById(R.id.txtQuestion);
			imgDel = (ImageView) convertView.findViewById(R.id.imgDel);

			// Numbers rows from 1, so position 0 shows as "1." followed by the text.
			txtQuestion.setText(position + 1 + "." + listPracticeInterviewCategory1.get(position).getTypeName());

			// Admin rows get a lock image and grey text with no delete handler; all other rows get
			// black text and a delete button.
			if (listPracticeInterviewCategory1.get(position).isAdmin()) {
				imgDel.setClickable(false);
				imgDel.setBackgroundResource(R.drawable.lock);
				txtQuestion.setTextColor(Color.parseColor("#A0A0A0"));

			} else {
				imgDel.setClickable(true);
				imgDel.setBackgroundResource(R.drawable.delete_item);
				txtQuestion.setTextColor(Color.BLACK);
				imgDel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The database row is deleted by the item's code before the item leaves
						// the list, while get(position) still finds it.
						selfviewDBManager.deleteCreatedQuestion(listPracticeInterviewCategory1.get(position).getCode());
						listPracticeInterviewCategory1.remove(position);

						int size = listPracticeInterviewCategory1.size();
						// Updating the shared counter lets the add button work again once the
						// count falls below five.
						createdQuestionsSize = size;

						txtCount.setText(String.valueOf(size));

						if (size > 0) {
							notifyDataSetChanged();
							if (size == 5) {
								txtCount.setTextColor(Color.RED);
							} else {
								txtCount.setTextColor(Color.BLUE);
							}

						} else {


							// With no rows left, the adapter is not notified; the list is hidden
							// and the empty-state text is shown in its place.
							txtCount.setTextColor(Color.BLUE);
							txtNoData.setVisibility(View.VISIBLE);
							listInputedQuestion.setVisibility(View.GONE);

						}

					}
				});
			}

			return convertView;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The prompt is shown and the key is consumed, so the screen stays until the user
			// answers.
			new AlertDialog.Builder(getParent()).setTitle(getString(R.string.notifications)).setMessage(getString(R.string.exit))
					.setPositiveButton(getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Yes releases the shared status timer and then ends the whole app
							// process; No just closes the prompt.
							StatusTimer.getInstance(localDataStore).release();
							android.os.Process.killProcess(android.os.Process.myPid());
						}

					}).setNegativeButton(getString(R.string.button_No), null).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
}
