/*
 * Lets the user pick one reviewer from the list passed in and send that reviewer an evaluation
 * request. The request button reads the list's single checked position and calls
 * sendCampusEvalRequest, which fills the postParameters field, shows the progress dialog and
 * starts RetriveTask. The task posts the form on a background thread and hands the body to
 * processEntity on the UI thread, which either shows the server's message or finishes with
 * RESULT_OK. MyListAdapter draws each row's radio button from the list's checked state, so a click
 * only needs a redraw.
 */
package com.lorlelix.selfview2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorlelix.selfview2.dao.DaoCampusEvalReviewer;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Campus evaluation request: the caller passes the reviewers that may evaluate the stored answer
 * set ("list", DaoCampusEvalReviewer). The user picks one and sends the request
 * (campus_consulting); a placed request closes the screen with RESULT_OK, which the result
 * screen turns into its cancel state. A tap on a photo shows the reviewer's profile.
 */
public class TabInside_CampusEvalRequest extends FragmentActivity {

	LocalDataStore localDataStore;
	/**
	 * Built by sendCampusEvalRequest before the task starts and read in doInBackground; each
	 * request replaces the form of the one before.
	 */
	ArrayList<NameValuePair> postParameters;
	/**
	 * Shown when a request is sent and dismissed in onPostExecute whatever the outcome.
	 */
	ProgressDialog progressDialog;

	ArrayList<DaoCampusEvalReviewer> reviewers;
	ListView listReviewer;

	/**
	 * One image loader serves both the rows and the detail dialog, with the options built in
	 * onCreate.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tab_inside_campuseval_request);

		// A stub image while loading, the default photo for an empty URL, an error image on
		// failure, caching in memory and on disk, and corners rounded with radius 5.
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
		// Taps outside do not close the spinner, so it stays until the reply arrives.
		progressDialog.setCanceledOnTouchOutside(false);

		reviewers = (ArrayList<DaoCampusEvalReviewer>) getIntent().getSerializableExtra("list");
		// A missing extra becomes an empty list, so the adapter and the request check work on size
		// 0 and the empty view shows.
		if (reviewers == null) {
			reviewers = new ArrayList<DaoCampusEvalReviewer>();
		}

		listReviewer = (ListView) findViewById(R.id.listReviewer);
		// Single choice keeps at most one checked position, which the request button and the
		// adapter both read.
		listReviewer.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listReviewer.setEmptyView(findViewById(R.id.txtNoData));
		final MyListAdapter adapter = new MyListAdapter(this);
		listReviewer.setAdapter(adapter);
		// Redraws the radio buttons of the rows after each pick.
		listReviewer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.notifyDataSetChanged();
			}
		});

		((ImageButton) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		((Button) findViewById(R.id.btnRequest)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Example: with no row tapped this is INVALID_POSITION and the hint dialog shows;
				// after a tap on the third row it is 2 and reviewers.get(2).getSeq() is sent.
				int checked = listReviewer.getCheckedItemPosition();
				// Nothing picked yet: the list itself is the hint.
				if (checked == ListView.INVALID_POSITION || checked >= reviewers.size()) {
					Dialog(getString(R.string.InterviewResult_Detail_Request));
				} else {
					sendCampusEvalRequest(reviewers.get(checked).getSeq());
				}
			}
		});
	}

	/**
	 * Asks the chosen reviewer to evaluate the stored answer set.
	 */
	private void sendCampusEvalRequest(String professorSeq) {
		progressDialog.show();

		postParameters = new ArrayList<NameValuePair>();
		// The answer set and member come from the local store, the reviewer from the pick, and the
		// country code and language are sent as the two multilanguage fields.
		postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getASeq()));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("professorseq", professorSeq));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));

		String url;
		// A CN login language posts to one fixed server; any other builds the host from the stored
		// school code and replaces every occurrence of the fixed domain part with the stored third
		// domain.
		if (localDataStore.getSelectLoginLanguage().equals("CN")) {
			url = "https://203.0.113.10/ajax/campus_consulting.ajax.php";
		} else {
			url = "https://" + localDataStore.getSchoolCode() + ".mockview.co.kr.example/ajax/campus_consulting.ajax.php";
			url = url.replace("co.kr", localDataStore.getThirdDomain());
		}
		new RetriveTask().execute(url);
	}

	private class RetriveTask extends AsyncTask<String, Void, String> {

		protected String doInBackground(String... params) {
			String strResult = null;

			HttpClient client = new DefaultHttpClient();
			// 20 seconds to connect and 8 seconds waiting for data; a timeout is an IOException,
			// so the result stays null and the connection failed toast shows.
			HttpConnectionParams.setConnectionTimeout(client.getParams(), 20000);
			HttpConnectionParams.setSoTimeout(client.getParams(), 8000);
			HttpPost post = new HttpPost(params[0]);

			try {
				post.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			try {
				HttpResponse response = client.execute(post);
				// A reply without a body also leaves the result null.
				if (response.getEntity() != null) {
					strResult = EntityUtils.toString(response.getEntity());
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The client is made for this request alone, so its connections are closed before
			// returning.
			client.getConnectionManager().shutdown();
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// Dismissed first, so the toast or dialog that follows is not under the spinner.
			progressDialog.dismiss();
			if (result != null) {
				processEntity(result);
			} else {
				Toast.makeText(TabInside_CampusEvalRequest.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void processEntity(String result) {
		Log2.i("res : " + result);
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Both keys are required; a missing key or a body that is not JSON throws
			// JSONException and shows the server error toast.
			String resultBase = jsonObject.getString("result");
			String resultText = jsonObject.getString("resulttext");

			// "0" is a refusal: the server's text shows in a dialog and the screen stays for
			// another pick. Any other value counts as placed.
			if (resultBase.equals("0")) {
				Dialog(resultText);
			} else {
				if (resultText.length() > 0) {
					Toast.makeText(this, resultText, Toast.LENGTH_SHORT).show();
				}
				// The result is set before finish so the caller receives RESULT_OK.
				setResult(RESULT_OK);
				finish();
			}
		} catch (JSONException e) {
			Toast.makeText(this, this.getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The reviewer's photo, name and career in a dialog.
	 */
	private void showReviewerDetail(DaoCampusEvalReviewer reviewer) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dlg_reviewer_detail);
		// A transparent background so only the layout's own shape shows around the content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		imageLoader.displayImage(reviewer.getImage_url(), (ImageView) dialog.findViewById(R.id.imgThumbnail), options);
		((TextView) dialog.findViewById(R.id.txtName)).setText(reviewer.getName());
		((TextView) dialog.findViewById(R.id.txtCareer)).setText(reviewer.getCareer());
		((Button) dialog.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * A notice with a single Close button, used for both the pick hint and a server refusal.
	 */
	private void Dialog(String errorMsg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.notifications));
		builder.setMessage(errorMsg)
				.setNegativeButton(getString(R.string.button_Close),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		builder.create().show();
	}

	private class MyListAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public MyListAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			// The count follows reviewers, and getItemId returns the position itself.
			return reviewers.size();
		}

		public Object getItem(int position) {
			return reviewers.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A row view is reused when given; every field below is set on each bind, so a reused
			// row shows nothing of its former item.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_reviewer, parent, false);
			}

			ImageView thumbnail = (ImageView) convertView.findViewById(R.id.imgThumbnail);
			TextView name = (TextView) convertView.findViewById(R.id.txtName);
			TextView career = (TextView) convertView.findViewById(R.id.txtCareer);
			RadioButton rbSelect = (RadioButton) convertView.findViewById(R.id.rbSelect);

			// The row, not the radio button, takes the tap, so the list keeps the single choice.
			rbSelect.setClickable(false);
			rbSelect.setFocusable(false);
			// The radio button mirrors the list's checked position, which the item click listener
			// redraws after each pick.
			rbSelect.setChecked(listReviewer.isItemChecked(position));

			name.setText(reviewers.get(position).getName());
			career.setText(reviewers.get(position).getCareer());
			imageLoader.displayImage(reviewers.get(position).getImage_url(), thumbnail, options);
			// The listener is set again on each bind and holds this bind's position, so a reused
			// row opens the right reviewer.
			thumbnail.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showReviewerDetail(reviewers.get(position));
				}
			});

			return convertView;
		}
	}
}
