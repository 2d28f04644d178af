/*
 * Shows a list of interview questions, each with an editable answer memo and a save button, and
 * posts a saved memo to a server. onCreate reads the question list and room fields from the
 * launching Intent, and the adapter binds each row and records its answer field by position in
 * arrEditText. A save button's position tag leads to saveAnswerMemo, which fills the shared
 * postParameters, mode, currentEditIndex and currentEditContent before RetriveTask posts them off
 * the main thread; processEntity then parses the JSON reply on the main thread and, on success,
 * writes the sent text back into the list. Back, by button or key, reopens
 * InterviewClassroomDetail with the updated list. A separate handler path turns speech recognition
 * messages into on-screen text and a PCM audio file.
 */
package com.lorlelix.selfview2.interviewroom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoInterviewClassroomQuestion2;
import com.lorlelix.selfview2.interviewroom.navervoice.AudioWriterPCM;
import com.lorlelix.util.AES256Cipher;
import com.lorlelix.util.Config;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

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

public class InterviewClassroomWriteAnswers extends Activity {
	private ListView mListView = null;
	ProgressDialog progressDialog;
	LocalDataStore localDataStore;

	/**
	 * Request mode codes; processEntity acts on a success reply only when mode is SAVE, and
	 * saveAnswerMemo sets SAVE before each post.
	 */
	static final int DISCUSSION = 101;
	static final int SAVE = 102;

	int mode;
	private ArrayList<DaoInterviewClassroomQuestion2> alInterviewClassroomQuestion;
	private String roomseq = "";
	private String name = "";
	private String type = "";
	private String mSubject = "";
	private String mContent = "";
	private String mPublic2 = "";
	private String subscribed = "";
	private String myinterviewroomadded = "";

	/**
	 * Answer fields indexed by list position and filled in getView; a position whose row was never
	 * bound holds null or has no entry yet.
	 */
	private ArrayList<EditText> arrEditText = new ArrayList<>();
	/**
	 * Field last touched by the user, set by onTouch; after a successful save processEntity hides
	 * the keyboard from it and clears it.
	 */
	private EditText mCurrentEdit = null;
	/**
	 * Row of the save in flight, -1 before the first save; processEntity updates this row and the
	 * retry dialog resends it.
	 */
	private int currentEditIndex = -1;
	// The memo text sent by the pending save; the row's field may be rebound or edited before the reply.
	private String currentEditContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interviewclassroom_write_answers);

		localDataStore = LocalDataStore.getInstance(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);

		Intent intent = getIntent();
		// Unchecked cast of the serialized extra; the list must not be null, because getCount
		// calls size() on it.
		alInterviewClassroomQuestion = (ArrayList<DaoInterviewClassroomQuestion2>) intent
				.getSerializableExtra("listClassroom");

		roomseq = intent.getStringExtra("roomseq");
		name = intent.getStringExtra("name");
		type = intent.getStringExtra("type");
		mSubject = intent.getStringExtra("subject");
		mContent = intent.getStringExtra("content");
		mPublic2 = intent.getStringExtra("public2");
		subscribed = intent.getStringExtra("subscribed");
		myinterviewroomadded = intent.getStringExtra("myinterviewroomadded");

		mListView = (ListView) findViewById(R.id.listQuestion);
		// Lets the EditText inside a row take focus instead of the row itself.
		mListView.setItemsCanFocus(true);
		MyListAdapter myAdapter = new MyListAdapter(this);
		mListView.setAdapter(myAdapter);
		myAdapter.notifyDataSetChanged();

		ImageButton btn_back = (ImageButton) findViewById(R.id.back_btn);
		btn_back.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						goBack();
					}
				}
		);
	}

	private class MyListAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;

		public MyListAdapter(Context context) {
			super();
			inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
			this.context = context;
		}

		public int getCount() {
			return alInterviewClassroomQuestion.size();
		}

		/**
		 * Returns the question's subject string, not the question object.
		 */
		public Object getItem(int position) {
			return alInterviewClassroomQuestion.get(position).getSubject();
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused; only a missing view is inflated.
			View view = convertView;

			if (view == null) {
				view = inflater.inflate(R.layout.listitem_question3, parent, false);
			}

			TextView txtQuestion = (TextView) view.findViewById(R.id.txtQ);
			EditText editA = (EditText) view.findViewById(R.id.editA);
			// Records which field was touched so the keyboard can be hidden after a save.
			editA.setOnTouchListener(onTouch);

			txtQuestion.setText("Q. " + alInterviewClassroomQuestion.get(position).getSubject());
			// Each bind reloads the memo from the list, which changes only after a successful
			// save, so unsaved text in a row that is rebound is replaced.
			editA.setText(alInterviewClassroomQuestion.get(position).getMemotext());
			txtQuestion.setTag(editA);

			// Keep the edit field of each row at its position, so the save button finds it
			while (arrEditText.size() <= position) {
				arrEditText.add(null);
			}
			// Binding position 3 into an empty list pads indices 0 to 2 with null, giving size 4,
			// then stores the field at 3.
			arrEditText.set(position, editA);

			Button btnSaveMemo = (Button) view.findViewById(R.id.btnSaveMemo);
			// The position travels as an Integer tag; the click listener unboxes it to find the
			// row.
			btnSaveMemo.setTag(position);
			btnSaveMemo.setOnClickListener(onClick);

			txtQuestion.setVisibility(View.VISIBLE);
			editA.setVisibility(View.VISIBLE);

			return view;
		}
	}

	private View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int index = (int) v.getTag();
			saveAnswerMemo(index);
		}
	};

	private View.OnTouchListener onTouch = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves the touch unconsumed, so the EditText still takes focus and
			// places the cursor.
			mCurrentEdit = (EditText) v;

			return false;
		}
	};


	/**
	 * Passes back the question list, which holds every memo saved here, along with the room fields
	 * it received; finish() removes this screen from the back stack.
	 */
	private void goBack() {
		Intent intent = new Intent(this, InterviewClassroomDetail.class);
		intent.putExtra("list", alInterviewClassroomQuestion);
		intent.putExtra("roomseq", roomseq);
		intent.putExtra("name", name);
		intent.putExtra("subject", mSubject);
		intent.putExtra("public2", mPublic2);
		intent.putExtra("subscribed", subscribed);
		intent.putExtra("myinterviewroomadded", myinterviewroomadded);
		intent.putExtra("type", type);
		intent.putExtra("content", mContent);

		startActivity(intent);
		finish();
	}


	private void saveAnswerMemo(int index) {
		// Reads the text currently in the field stored at this position.
		String content = arrEditText.get(index).getText().toString();

		//                AES KEY (32byte)
		String AES_iv = "AES_KEY_PLACEHOLDER_0123456789AB";

		String userseq = "";
		try {
			localDataStore.getMemberSeq();
			// Any encryption failure below is only printed; userseq stays empty and the request is
			// still sent.
			userseq = AES256Cipher.AES_Encode(localDataStore.getMemberSeq(), AES_iv);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		try {
			// UrlEncodedFormEntity encodes form values again when the request is built, so this
			// value is posted encoded twice.
			userseq = URLEncoder.encode(userseq, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Kept so the reply updates the row and text that were actually sent, even if the field is
		// rebound or edited meanwhile.
		currentEditIndex = index;
		currentEditContent = content;

		mode = SAVE;
		// Shared with RetriveTask, which reads it on its background thread; a second save started
		// before the first reply replaces it.
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", userseq));
		postParameters.add(new BasicNameValuePair("roomseq", roomseq));

		postParameters.add(new BasicNameValuePair("content", content));
		postParameters.add(new BasicNameValuePair("quseq", alInterviewClassroomQuestion.get(index).getQuseq()));
		// Sequence is 1-based: row index 0 is sent as "1".
		postParameters.add(new BasicNameValuePair("sequence", String.format("%d", index + 1)));

		String url = "";
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10" + Config.SaveMemo;
		} else {
			url = "https://" + localDataStore.getSchoolCode() + ".appserver.example" + Config.SaveMemo;
			url = url.replace("example", localDataStore.getThirdDomain());
		}

		// A new task is needed per save, since an AsyncTask instance can be executed only once.
		new RetriveTask().execute(url);
	}

	ArrayList<NameValuePair> postParameters;
	private class RetriveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			String mURL = params[0];

			//Http Post 데이터 보내기
			HttpPost request = null;
			// Each call builds its own HTTP/1.1 client with 10-second connect and read timeouts.
			HttpParams httpParams = new BasicHttpParams();
			httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

			HttpClient client = new DefaultHttpClient(httpParams);
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 10000);

			request = new HttpPost(mURL);
			try {
				// If form encoding fails, the post is sent with no body.
				request.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			HttpResponse response = null;
			String res = null;
			try {
				response = client.execute(request);
				// res stays null unless a response body was read.
				if (response != null && response.getEntity() != null) {
					try {
						res = EntityUtils.toString(response.getEntity());
					} catch (ParseException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (UnknownHostException e1) {
				e1.printStackTrace();
			} catch (SocketTimeoutException e1) {
				// Only a read timeout offers a retry; the other failures are printed. In every
				// failure res stays null, so onPostExecute also shows its error dialog.
				alertRetry();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Releases this per-call client's connections before the result goes back to the main
			// thread.
			client.getConnectionManager().shutdown();
			return res;
		}

		/**
		 * Runs on the main thread; a null result means no body was received.
		 */
		protected void onPostExecute(String res) {
			try {
				if (res != null) {
					processEntity(res);
				} else if (!isFinishing()) {
					String message = "데이터를 받아올 수 없습니다.";
					Dialog(message);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);

		try {
			// A missing result or resulttext throws JSONException, which dismisses the spinner and
			// shows a server-error toast.
			JSONObject jsonObject = new JSONObject(res);
			String result = jsonObject.getString("result").toString();
			String resulttext = jsonObject.getString("resulttext").toString();
			String answersetseq = jsonObject.optString("answersetseq").toString();

			// "0" means the server refused the save and resulttext is shown; any other value
			// counts as success.
			if (result.equals("0")) {
				Dialog(resulttext);
			} else {
				progressDialog.dismiss();

				if (mode == SAVE) {
					// Writes the sent text into the list, so later rebinds and goBack carry the
					// saved memo.
					alInterviewClassroomQuestion.get(currentEditIndex).setMemotext(currentEditContent);

					Toast.makeText(this, getString(R.string.str_save_confirm), Toast.LENGTH_SHORT).show();

					if (mCurrentEdit != null) {
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mCurrentEdit.getWindowToken(), 0);
						mCurrentEdit = null;
					}
				}
			}
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	/**
	 * Shows a message in a notice dialog with a single close button.
	 */
	private void Dialog(String res) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setTitle(getString(R.string.notifications));
		dialog.setMessage(res)
				.setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = dialog.create();
		alert.show();
	}

	/**
	 * Called from the task's background thread; the dialog is posted to the main looper because
	 * views may only be shown there. Yes calls saveAnswerMemo again, which rereads the row's
	 * current text.
	 */
	private void alertRetry() {
		new Thread(new Runnable() {
			public void run() {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// After back the screen is closed, and a dialog on it would have no window.
						if (isFinishing()) return;
						new AlertDialog.Builder(InterviewClassroomWriteAnswers.this)
								.setTitle(getString(R.string.connection_failed))
								.setMessage(getString(R.string.please_retry))
								.setPositiveButton(getString(R.string.button_Yes),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												saveAnswerMemo(currentEditIndex);
											}
										}).setNegativeButton(getString(R.string.button_No), null).show();
					}
				});
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts the detail screen and finishes this one, then the default key handling still
		// runs through super.
		if(keyCode == KeyEvent.KEYCODE_BACK ) {
			goBack();
		}

		return super.onKeyDown(keyCode, event);
	}


	private RecognitionHandler handler;
	private AudioWriterPCM writer;
	private String mResult;
	private TextView txtResult;

	private boolean isRunning;

	/**
	 * Speech recognition events by message id: clientReady opens a PCM file in external storage,
	 * so audioRecording must follow it; partial and final results replace the shown text; an error
	 * or an inactive client closes the writer and clears isRunning.
	 */
	private void handleMessage(Message msg) {
		switch (msg.what) {
			case R.id.clientReady:
				txtResult.setText("Connected");
				writer = new AudioWriterPCM(
						Environment.getExternalStorageDirectory().getAbsolutePath() + "/NaverSpeechTest");
				writer.open("Test");
				break;

			case R.id.audioRecording:
				writer.write((short[]) msg.obj);
				break;

			case R.id.partialResult:
				// Extract obj property typed with String.
				mResult = (String) (msg.obj);
				txtResult.setText(mResult);
				break;

			case R.id.finalResult:
				// Extract obj property typed with String array.
				// The first element is recognition result for speech.
				String[] results = (String[]) msg.obj;
				// Only the first result is shown; the array must hold at least one element.
				mResult = results[0];
				txtResult.setText(mResult);
				break;

			case R.id.recognitionError:
				if (writer != null) {
					writer.close();
				}

				mResult = "Error code : " + msg.obj.toString();
				txtResult.setText(mResult);
				isRunning = false;
				break;

			case R.id.clientInactive:
				if (writer != null) {
					writer.close();
				}

				isRunning = false;
				break;
		}
	}

	/**
	 * Holds the activity weakly so queued messages don't keep a closed screen alive; once it is
	 * collected, messages are dropped.
	 */
	static class RecognitionHandler extends Handler {
		private final WeakReference<InterviewClassroomWriteAnswers> mActivity;

		RecognitionHandler(InterviewClassroomWriteAnswers activity) {
			mActivity = new WeakReference<InterviewClassroomWriteAnswers>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			InterviewClassroomWriteAnswers activity = mActivity.get();
			if (activity != null) {
				activity.handleMessage(msg);
			}
		}
	}

	private static final String CLIENT_ID = "YOUR_NAVER_CLIENT_ID";

}
