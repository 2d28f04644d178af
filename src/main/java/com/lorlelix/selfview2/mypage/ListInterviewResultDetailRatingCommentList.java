/*
 * Shows the evaluation and comment history for one interview answer set as a chat-style list. It
 * also lets the signed-in member post a text comment, delete their own entries with a long press,
 * and play voice comments. The vote counts and the first list arrive in the launching Intent, and
 * every onResume then reloads the list from the server. Each server call follows one pattern: a
 * request method fills postParameters, records its kind in MODE, shows the shared spinner and
 * starts a RetriveTask, whose body goes to processEntity for a result-code check and a MODE
 * dispatch. Voice playback shares one MediaPlayer field across rows, and the previous* fields
 * remember the row last started so it can be reset when another one plays.
 */
package com.lorlelix.selfview2.mypage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.TabInside_CampusEvalRequest;
import com.lorlelix.selfview2.WebDirectAssessment;
import com.lorlelix.selfview2.dao.DaoCampusEvalReviewer;
import com.lorlelix.selfview2.dao.DaoHistory;
import com.lorlelix.selfview2.voicerecorder.VoiceRecorderActivity;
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

public class ListInterviewResultDetailRatingCommentList extends BaseActivity {

	// 화상인터뷰 평가 및 의견나누기 리스트 
	LocalDataStore localDataStore;
	/**
	 * Shared spinner: each request method shows it, and each completion path in processEntity, the
	 * JSON parsers or onPostExecute dismisses it.
	 */
	ProgressDialog progressDialog;
	TextView txtTotalCount, txtGoodCount, txtGoodRatio, txtBadCount, txtBadRatio;
	ListView listComment;
	
	/**
	 * Backs the long-press handler, so it must stay the same list the current adapter shows. It
	 * starts as the Intent list and is replaced on every successful reload.
	 */
	ArrayList<DaoHistory> daoHistories;
	
	/**
	 * Form fields for the next RetriveTask. They are read on the background thread, so a request
	 * method must fill this before calling execute.
	 */
	ArrayList<NameValuePair> postParameters;
	/**
	 * The one player used for tap-to-play. It is released and set to null on completion, on pause,
	 * on onPause, and before another clip starts.
	 */
	private MediaPlayer mMediaPlayer;
	
	/**
	 * Row index whose voice clip setVoiceLinearChange loads. Each row's click listener sets it
	 * just before the call.
	 */
	int selectedPosition;
	
	/**
	 * Answer set id from the Intent extra "seq". It is passed on to WebDirectAssessment, while the
	 * requests themselves send localDataStore.getASeq().
	 */
	String answersetseq;
	/**
	 * Request kinds stored in MODE, with values 101 to 104 in order, so processEntity knows how to
	 * treat the next server reply.
	 */
	static final int LOAD_CAMPUS_EVAL_REQUEST_REVIEWER = 101;
	static final int SEND_RATINS_MSG = LOAD_CAMPUS_EVAL_REQUEST_REVIEWER + 1;
	static final int GET_COMMENT_LIST = SEND_RATINS_MSG + 1;
	static final int DELETE_RATING_MSG = GET_COMMENT_LIST + 1;
	
	/**
	 * Kind of the most recently started request. A reply is dispatched by this value, so it always
	 * describes the last request begun.
	 */
	int MODE = 0;
	EditText edtMsg;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_interviewresult_detail_assessment_comment);
		
		localDataStore = LocalDataStore.getInstance(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);
        
		ImageButton imbBack = (ImageButton) findViewById(R.id.back_btn);
		Button btnRecording = (Button) findViewById(R.id.btnRecording);
		edtMsg = (EditText) findViewById(R.id.edtMsg);
		Button btnSend = (Button) findViewById(R.id.btnSend);
		
		txtTotalCount = (TextView) findViewById(R.id.txtTotalCount);
		txtGoodCount = (TextView) findViewById(R.id.txtGoodCount);
		txtGoodRatio = (TextView) findViewById(R.id.txtGoodRatio);
		txtBadCount = (TextView) findViewById(R.id.txtBadCount);
		txtBadRatio = (TextView) findViewById(R.id.txtBadRatio);
		
		listComment = (ListView) findViewById(R.id.listComment);
		
		Intent getIntent = getIntent();
		// Missing count extras default to 0.
		int normalcount = getIntent.getIntExtra("normalcount", 0);
		int goodcount = getIntent.getIntExtra("goodcount", 0);
		getIntent.getIntExtra("replycount", 0);
		getIntent.getIntExtra("globalrequest", 0);
		answersetseq = getIntent.getStringExtra("seq");
		
		// The initial list comes from the Intent and is shown until the reload that onResume
		// starts replaces it.
		daoHistories = (ArrayList<DaoHistory>) getIntent.getSerializableExtra("list");
		
		// Worked example: goodcount 3 and normalcount 1 give total 4, shown as "(75)%" and
		// "(25)%". The int cast truncates, so 1 of 3 shows 33 and 2 of 3 shows 66. With total 0,
		// 0/0.0 is NaN, which casts to 0.
		int total = normalcount + goodcount;

		txtTotalCount.setText(total + getString(R.string.people));
		txtGoodCount.setText(goodcount + getString(R.string.people));
		txtGoodRatio.setText("(" +  (int)(((double)goodcount /total) * 100) + ")%");

		txtBadCount.setText(normalcount + getString(R.string.people));
		txtBadRatio.setText("(" +  (int)(((double)normalcount /total) * 100) + ")%");
		
		
		MyListAdapter adapter = new MyListAdapter(daoHistories);
		listComment.setAdapter(adapter);
		listComment.setOnItemLongClickListener(mItemLongClickListener);
		
		if(daoHistories.size() > 0) {
			// post defers the scroll until the ListView has laid out the new adapter, so the
			// newest entry at the end is visible.
			listComment.post(new Runnable() {
		        @Override
		        public void run() {
		        	listComment.setSelection(daoHistories.size() - 1);
		        }
		    });
		}

		imbBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		btnRecording.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// After recording, returning here triggers onResume, which reloads the list so a
				// new voice comment appears.
				Intent voiceRecorder = new Intent(ListInterviewResultDetailRatingCommentList.this, VoiceRecorderActivity.class);
				startActivity(voiceRecorder);
			}
		});
		
		btnSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A whitespace-only message is not sent; the field's hint text is shown in a
				// dialog instead.
				if(edtMsg.getText().toString().trim().length() > 0) {
					sendInterviewRatingComment();					
				} else {
					Dialog(edtMsg.getHint().toString());
				}

			}
		});
	}

	/**
	 * Asks the server for the campus consultant list. jsonCampusEvalRequestReviewers parses the
	 * reply and opens TabInside_CampusEvalRequest with it.
	 */
	private void tryLoadingCampusEvalRequestList() {
		progressDialog.show();
		
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getASeq()));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		

		MODE = LOAD_CAMPUS_EVAL_REQUEST_REVIEWER;
		String serverUrl = "";
		// Host choice: a login language of "CN" uses a fixed host. Otherwise the host is a
		// subdomain named by the school code, and String.replace swaps every "co.kr" in the URL
		// for the configured third-level domain.
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			serverUrl = "https://203.0.113.10/ajax/app.load_campus_consultant.ajax.php";
	    } else {
	    	serverUrl = "https://" + localDataStore.getSchoolCode() + ".interview-app.co.kr.example/ajax/app.load_campus_consultant.ajax.php";
	    	// swap in the configured domain suffix
	        serverUrl = serverUrl.replace("co.kr", localDataStore.getThirdDomain());
	    }
		
		// A fresh task is needed per request, because an AsyncTask instance can be executed only
		// once.
		RetriveTask task = new RetriveTask();
		task.execute(serverUrl);
		
		
	}
	
	/**
	 * Deletes one history entry by its seq and type. On success processEntity dismisses the
	 * spinner and reloads the list.
	 */
	private void deleteInterviewRatingComment(String seq, String type) {
		MODE = DELETE_RATING_MSG;
		progressDialog.show();
		
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("seq", seq));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("type", type));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		
		Log2.i("seq:" + seq + ", type:" + type);
		
		String serverUrl = "";
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			serverUrl = "https://203.0.113.10/ajax/app.web.del_comment.ajax.php";
	    } else {
	    	serverUrl = "https://" + localDataStore.getSchoolCode() + ".interview-app.co.kr.example/ajax/app.web.del_comment.ajax.php";
	        serverUrl = serverUrl.replace("co.kr", localDataStore.getThirdDomain());
	    }
		
		RetriveTask task = new RetriveTask();
		task.execute(serverUrl);
		
	}
	
	private OnItemLongClickListener mItemLongClickListener = new OnItemLongClickListener() {

		// Offers deletion only for entries whose userseq equals the signed-in member; a long press
		// on anyone else's entry does nothing.
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
			
			Log2.i("daoHistories.get(position).getUserseq():" + daoHistories.get(position).getUserseq());
			Log2.i("localDataStore.getMemberSeq():" + localDataStore.getMemberSeq());
			
			// only the author may delete an entry
			if(daoHistories.get(position).getUserseq().equals(localDataStore.getMemberSeq())) {
				new AlertDialog.Builder(ListInterviewResultDetailRatingCommentList.this)
				.setTitle(getString(R.string.notifications))
				.setMessage(getString(R.string.InterviewResult_Detail_DeleteMsg))
				.setPositiveButton( getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
							// Reads seq and type from the entry at the pressed position at the
							// moment Yes is tapped.
							deleteInterviewRatingComment(daoHistories.get(position).getSeq(), daoHistories.get(position).getType());	
		                }
		            }
				)
				.setNegativeButton( getString(R.string.button_No), null).show();
			}
			// Returning false leaves the long press unconsumed.
			return false;
		}
	};
	
	/**
	 * Posts the text in edtMsg untrimmed, with grade fixed at "0". On success processEntity clears
	 * the field and reloads the list.
	 */
	private void sendInterviewRatingComment() {
		MODE = SEND_RATINS_MSG;
		progressDialog.show();
		
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getASeq()));
		postParameters.add(new BasicNameValuePair("comment", edtMsg.getText().toString()));
		postParameters.add(new BasicNameValuePair("grade", "0"));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		postParameters.add(new BasicNameValuePair("multilanguage2", localDataStore.getLanguage()));
		
		String serverUrl = "";
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			serverUrl = "https://203.0.113.10/ajax/reg_comment.ajax.php";
	    } else {
	    	serverUrl = "https://" + localDataStore.getSchoolCode() + ".interview-app.co.kr.example/ajax/reg_comment.ajax.php";
	        serverUrl = serverUrl.replace("co.kr", localDataStore.getThirdDomain());
	    }
		
		RetriveTask task = new RetriveTask();
		task.execute(serverUrl);
		
	}

	/**
	 * Loads the full history for the answer set. jsonInterviewResultCommentList rebuilds the
	 * adapter from the reply.
	 */
	private void getCommentList() {
		progressDialog.show();
		MODE = GET_COMMENT_LIST;
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("answersetseq", localDataStore.getASeq()));
		postParameters.add(new BasicNameValuePair("multilanguage", localDataStore.getCountryCode()));
		
		Log2.i("answersetseq:" + answersetseq);
		
		String serverUrl = "";
		if(localDataStore.getSelectLoginLanguage().equals("CN")) {
			serverUrl = "https://203.0.113.10/ajax/app.web.coachinghistory.ajax.php";
	    } else {
	    	serverUrl = "https://" + localDataStore.getSchoolCode() + ".interview-app.co.kr.example/ajax/app.web.coachinghistory.ajax.php";
	        serverUrl = serverUrl.replace("co.kr", localDataStore.getThirdDomain());
	    }
		
		RetriveTask task = new RetriveTask();
		task.execute(serverUrl);

		
	}

	/**
	 * Renders each DaoHistory as one of six row layouts, chosen by entry type and by whether the
	 * entry's author is the signed-in member.
	 */
	private class MyListAdapter extends BaseAdapter {

		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ArrayList<DaoHistory> histories;
		
		public MyListAdapter(ArrayList<DaoHistory> list) {
			histories = list;
		}

		@Override
		public int getCount() {
			return histories.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the author's name rather than the DaoHistory; positions index histories
			// directly.
			return histories.get(position).getName();
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the position.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Log2.i("position:" + position);
			
			// Rows are recycled, so every view setting below must be reapplied for each position.
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_interviewresult_detail_assessment_comment, parent, false);
			}
			
			RelativeLayout rlOther = (RelativeLayout) convertView.findViewById(R.id.rlOther);
			RelativeLayout rlOtherAssessment = (RelativeLayout) convertView.findViewById(R.id.rlOtherAssessment);
			RelativeLayout rlMe = (RelativeLayout) convertView.findViewById(R.id.rlMe);
			RelativeLayout rlMyAssessment = (RelativeLayout) convertView.findViewById(R.id.rlMyAssessment);
			RelativeLayout rlMyVoice = (RelativeLayout) convertView.findViewById(R.id.rlMyVoice);
			RelativeLayout rlOtherVoice = (RelativeLayout) convertView.findViewById(R.id.rlOtherVoice);
			final TextView txtOtherName = (TextView) convertView.findViewById(R.id.txtOtherName);
			TextView txtOtherMsg = (TextView) convertView.findViewById(R.id.txtOtherMsg);
			TextView txtOtherDate = (TextView) convertView.findViewById(R.id.txtOtherDate);
			
			TextView txtOtherNameAssessment = (TextView) convertView.findViewById(R.id.txtOtherNameAssessment);
			TextView txtOtherMsgAssessment = (TextView) convertView.findViewById(R.id.txtOtherMsgAssessment);
			Button btnResult = (Button) convertView.findViewById(R.id.btnResult);
			TextView txtOtherDateAssessment = (TextView) convertView.findViewById(R.id.txtOtherDateAssessment);
			TextView txtMyNameAssessment = (TextView) convertView.findViewById(R.id.txtMyNameAssessment);
			TextView txtMyMsgAssessment = (TextView) convertView.findViewById(R.id.txtMyMsgAssessment);
			Button btnMyResult = (Button) convertView.findViewById(R.id.btnMyResult);
			TextView txtMyDateAssessment = (TextView) convertView.findViewById(R.id.txtMyDateAssessment);
			TextView txtMyName = (TextView) convertView.findViewById(R.id.txtMyName);
			TextView txtMyMsg = (TextView) convertView.findViewById(R.id.txtMyMsg);
			TextView txtMyDate = (TextView) convertView.findViewById(R.id.txtMyDate);
			
			TextView txtMyVoiceName = (TextView) convertView.findViewById(R.id.txtMyVoiceName);
			final ImageView imgPlay = (ImageView) convertView.findViewById(R.id.imgPlay);
			final ImageView imgPause = (ImageView) convertView.findViewById(R.id.imgPause);
			TextView txtDuration = (TextView) convertView.findViewById(R.id.txtDuration);
			txtDuration.setTextColor(Color.BLACK);
			final TextView fTxtDuration = txtDuration;
			TextView txtMyVoiceDate = (TextView) convertView.findViewById(R.id.txtMyVoiceDate);
			final LinearLayout linearVoiceComment = (LinearLayout) convertView.findViewById(R.id.linearVoiceComment);
			
			TextView txtOtherVoiceName = (TextView) convertView.findViewById(R.id.txtOtherVoiceName);
			final ImageView imgOtherVoicePlay = (ImageView) convertView.findViewById(R.id.imgOtherVoicePlay);
			final ImageView imgOtherVoicePause = (ImageView) convertView.findViewById(R.id.imgOtherVoicePause);
			final TextView txtOtherVoiceDuration = (TextView) convertView.findViewById(R.id.txtOtherVoiceDuration);
			TextView txtOtherVoiceDate = (TextView) convertView.findViewById(R.id.txtOtherVoiceDate);
			final LinearLayout linearOtherVoiceComment = (LinearLayout) convertView.findViewById(R.id.linearOtherVoiceComment);
			txtOtherVoiceDuration.setTextColor(Color.BLACK);
			
			// selectedPosition is set first because setVoiceLinearChange loads the clip from
			// histories.get(selectedPosition).
			linearVoiceComment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectedPosition = position;
					setVoiceLinearChange(linearVoiceComment, imgPlay, imgPause, histories, fTxtDuration);
				}
			});
			
			linearOtherVoiceComment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectedPosition = position;
					setVoiceLinearChange(linearOtherVoiceComment, imgOtherVoicePlay, imgOtherVoicePause, histories, txtOtherVoiceDuration);
				}
			});
			
			
			btnResult.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent webIntent = new Intent(ListInterviewResultDetailRatingCommentList.this, WebDirectAssessment.class);
					webIntent.putExtra("answersetseq", answersetseq);
					// The "seq" extra carries the entry author's userseq, not the entry's own seq.
					webIntent.putExtra("seq", histories.get(position).getUserseq());
					
					startActivity(webIntent);
				}
			});
			
			btnMyResult.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent webIntent = new Intent(ListInterviewResultDetailRatingCommentList.this, WebDirectAssessment.class);
					webIntent.putExtra("answersetseq", answersetseq);
					webIntent.putExtra("seq", histories.get(position).getUserseq());
					
					startActivity(webIntent);
				}
			});
			
			// All six layouts are hidden first so a recycled row cannot keep the layout of its
			// previous position. A comment with blank content, a voice entry with a blank URL, or
			// an unknown type leaves the row empty.
			rlOtherAssessment.setVisibility(View.GONE);
			rlOther.setVisibility(View.GONE);
			rlMe.setVisibility(View.GONE);
			rlMyAssessment.setVisibility(View.GONE);
			rlMyVoice.setVisibility(View.GONE);
			rlOtherVoice.setVisibility(View.GONE);
			
			// The "assessment" type shows a fixed notice instead of content; only "comment" rows
			// show the entry's text.
			if(histories.get(position).getType().equals("assessment")) {
				// 평가 
				if(histories.get(position).getUserseq().equals(localDataStore.getMemberSeq())) {
					rlMyAssessment.setVisibility(View.VISIBLE);
					txtMyNameAssessment.setText(histories.get(position).getName());
					txtMyMsgAssessment.setText("평가가 등록되었습니다.");
					txtMyDateAssessment.setText(histories.get(position).getRegdatedate());
				} else {
					rlOtherAssessment.setVisibility(View.VISIBLE);
					txtOtherNameAssessment.setText(histories.get(position).getName());
					txtOtherMsgAssessment.setText("평가가 등록되었습니다.");
					txtOtherDateAssessment.setText(histories.get(position).getRegdatedate());
				}
			} else if(histories.get(position).getType().equals("comment")) {
				if(histories.get(position).getContent().trim().length() > 0) {
					if(histories.get(position).getUserseq().equals(localDataStore.getMemberSeq())) {
						rlMe.setVisibility(View.VISIBLE);
						txtMyName.setText(histories.get(position).getName());
						txtMyMsg.setText(histories.get(position).getContent());
						txtMyDate.setText(histories.get(position).getRegdatedate());
					} else {
						rlOther.setVisibility(View.VISIBLE);
						txtOtherName.setText(histories.get(position).getName());
						txtOtherMsg.setText(histories.get(position).getContent());
						txtOtherDate.setText(histories.get(position).getRegdatedate());
					}
				}
			} else if(histories.get(position).getType().equals("commentvoice")){
				// 댓글음성 
				// A local player reads the length, so a clip that the field's player is playing
				// keeps playing and can still be stopped.
				MediaPlayer mMediaPlayer = null;
				if(histories.get(position).getVoicefileurl().trim().length() > 0) {
					if(histories.get(position).getUserseq().equals(localDataStore.getMemberSeq())) {
						
						rlMyVoice.setVisibility(View.VISIBLE);
						txtMyVoiceName.setText(histories.get(position).getName());
						txtMyVoiceDate.setText(histories.get(position).getRegdatedate());
						
						// prepare the clip only to read its duration
						try {
							
							Log2.i("getVoicefileurl:" + histories.get(position).getVoicefileurl());
							// prepare() is synchronous, so the row is not returned until the
							// clip's metadata has loaded; the duration it yields fills the length
							// label.
							mMediaPlayer = new MediaPlayer();
							mMediaPlayer.setDataSource(histories.get(position).getVoicefileurl());
							mMediaPlayer.prepare();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

						Log2.i("duration:" + getTime(mMediaPlayer.getDuration()));

						txtDuration.setText(getTime(mMediaPlayer.getDuration()));
						// The tag keeps the full-length text so setVoiceLinearChange can restore
						// the label after playback showed the remaining time.
						txtDuration.setTag(getTime(mMediaPlayer.getDuration()));
						
						
						// This local player only measured the clip and is released at once;
						// playback uses the field player.
						mMediaPlayer.release();
						mMediaPlayer = null;
						// Each bind resets the row to its play state, whatever the shared player
						// is doing.
						imgPlay.setVisibility(View.VISIBLE);
						imgPause.setVisibility(View.GONE);

						
					} else {
						rlOtherVoice.setVisibility(View.VISIBLE);
						txtOtherVoiceName.setText(histories.get(position).getName());
						txtOtherVoiceDate.setText(histories.get(position).getRegdatedate());
						
						try {
							Log2.i("getVoicefileurl:" + histories.get(position).getVoicefileurl());
							// Same duration lookup as the member's own voice row, shown in the
							// other-author layout.
							mMediaPlayer = new MediaPlayer();
							mMediaPlayer.setDataSource(histories.get(position).getVoicefileurl());
							mMediaPlayer.prepare();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (SecurityException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						
						Log2.i("duration:" + getTime(mMediaPlayer.getDuration()));
						
						txtOtherVoiceDuration.setText(getTime(mMediaPlayer.getDuration()));
						txtOtherVoiceDuration.setTag(getTime(mMediaPlayer.getDuration()));
						
						
						mMediaPlayer.release();
						mMediaPlayer = null;
						imgOtherVoicePlay.setVisibility(View.VISIBLE);
						imgOtherVoicePause.setVisibility(View.GONE);
					}
				}
			}

			return convertView;
		}
		

	}
	
	
	/**
	 * Posts postParameters as a UTF-8 form to the given URL on a background thread and returns the
	 * response body, or null on any failure.
	 */
	private class RetriveTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... mUrl) {

			String response = null;
			HttpClient httpClient = new DefaultHttpClient();
			// Connection and read timeouts are both 10 seconds.
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);

			HttpPost httppost = new HttpPost(mUrl[0]);

			try {
				// This reads the postParameters field when the task runs, not when it was created.
				httppost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			try {

				// The exceptions below are only logged, so every failure leaves response null.
				HttpResponse httpResponse = httpClient.execute(httppost);
				if (httpResponse.getEntity() != null) {

					try {
						response = EntityUtils.toString(httpResponse.getEntity());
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
			} finally {
				// Each task builds its own client, so shutting down its connection manager frees
				// that request's connections.
				httpClient.getConnectionManager().shutdown();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			// A null body skips processEntity; the spinner is closed and the failure reported.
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
				// A null body means no reply was read; the spinner is closed here because
				// processEntity never runs.
				progressDialog.dismiss();
				Toast.makeText(ListInterviewResultDetailRatingCommentList.this, getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onResume() {
		// Runs on first launch and on every return, so the Intent list is always refreshed from
		// the server.
		getCommentList();
		super.onResume();
	}
	
	/**
	 * Parses a JSON reply: "result" of "0" shows "resulttext" in a dialog, and any other value
	 * runs the MODE-specific step. A missing key or invalid JSON ends in the server-error toast.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {
		Log2.i("res : " + res);
		
		try {
			JSONObject json = new JSONObject(res);
			
			// JSONObject.getString coerces numbers to text, so a numeric 0 also reads as "0".
			String errorCode = json.getString("result").toString();
			String errorMsg = json.getString("resulttext").toString();
			
			

			if (errorCode.equals("0")){
				progressDialog.dismiss();
				Dialog(errorMsg);
			}else{
				switch(MODE) {
				case LOAD_CAMPUS_EVAL_REQUEST_REVIEWER:
					jsonCampusEvalRequestReviewers(json);
					break;
				case SEND_RATINS_MSG:
					progressDialog.dismiss();
					// Clearing the input after a successful send prevents the same message from
					// being posted twice.
					edtMsg.setText("");
					getCommentList();
					break;
				case GET_COMMENT_LIST:
					jsonInterviewResultCommentList(json);
					break;
				case DELETE_RATING_MSG:
					progressDialog.dismiss();
					getCommentList();
					break;
				}
			}
		} catch (JSONException e1) {
			progressDialog.dismiss();
			Toast.makeText(ListInterviewResultDetailRatingCommentList.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
			e1.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the history list from "history". A count of 3 reads array items 0, 1 and 2.
	 */
	private void jsonInterviewResultCommentList(JSONObject json)  {
		try {
			// A missing count reads as 0, and a count of 0 empties the list, as after the last entry is deleted.
			int historycount = json.optInt("historycount");
			ArrayList<DaoHistory> histories = new ArrayList<DaoHistory>();
			
			if(historycount > 0) {
				JSONArray array = json.getJSONArray("history");
				// The loop trusts historycount rather than the array length. If the array is
				// shorter, getJSONObject throws, the catch closes the spinner, and daoHistories
				// stays as it was, because it is replaced only after the loop.
				for(int i=0;i<historycount;i++) {
					JSONObject item = array.getJSONObject(i);
					// optString returns "" for a missing key, so every DaoHistory field set here
					// is non-null.
					final String type = item.optString("type").toString();
					final String regdate = item.optString("regdate").toString();
					final String content = item.optString("content").toString();
					final String userseq = item.optString("userseq").toString();
					final String regdatedate = item.optString("regdatedate").toString();
					final String name = item.optString("name").toString();
					final String membertype = item.optString("membertype").toString();
					final String seq = item.optString("seq").toString();
					final String voicefile = item.optString("voicefile").toString();
					final String voicefileurl = item.optString("voicefileurl").toString();
										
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
					
					histories.add(daoHistory);
				}
				
				// daoHistories is swapped together with the adapter so long-press positions index
				// the list that is on screen.
				daoHistories = histories;
				MyListAdapter adapter = new MyListAdapter(histories);
				listComment.setAdapter(adapter);
				progressDialog.dismiss();
				final int size = histories.size();
				
				if(size > 0) {
					listComment.post(new Runnable() {
				        @Override
				        public void run() {
				        	listComment.setSelection(size - 1);
				        }
				    });
				}
				
			} else {
				daoHistories = histories;
				listComment.setAdapter(new MyListAdapter(histories));
				progressDialog.dismiss();
			}

		} catch (JSONException e) {
			progressDialog.dismiss();
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds DaoCampusEvalReviewer items from "consultant" and opens TabInside_CampusEvalRequest
	 * with them.
	 */
	private void jsonCampusEvalRequestReviewers(JSONObject json) {
		
		try {
			int listcount = json.optInt("listcount");
			ArrayList<DaoCampusEvalReviewer> consultingList = new ArrayList<DaoCampusEvalReviewer>();
			
			if(listcount > 0) {
				JSONArray consultantArray = json.getJSONArray("consultant");
				int length = consultantArray.length();
				// listcount only decides whether to read the array; the loop runs over the array's
				// actual length.
				for(int i=0;i<length;i++) {
					JSONObject consultingInfo = consultantArray.getJSONObject(i);
					consultingInfo.optString("consultingstate").toString();
					String professor_seq = consultingInfo.optString("professor_seq").toString();
					String name = consultingInfo.optString("name").toString();
					// The tag removal uses a non-greedy pattern, so "<b>Dr</b> Kim" becomes "Dr
					// Kim".
					String summary = consultingInfo.optString("summary").toString();
					// strip HTML tags
					summary = summary.replaceAll("\\<.*?>","");
					String image = consultingInfo.optString("image").toString();
					
					DaoCampusEvalReviewer daoCampusEvalReviewer = new DaoCampusEvalReviewer();
					daoCampusEvalReviewer.setSeq(professor_seq);
					daoCampusEvalReviewer.setName(name);
					daoCampusEvalReviewer.setImage_url(image);
					daoCampusEvalReviewer.setCareer(summary);
					
					consultingList.add(daoCampusEvalReviewer);
					
				}
			}
			
			progressDialog.dismiss();
			
			// Either branch opens TabInside_CampusEvalRequest with the same list, so an empty list
			// is still passed on when listcount is 0.
			if(localDataStore.getSchoolType().equals("college") || localDataStore.getSchoolType().equals("kiup")) {
				Intent intent = new Intent(ListInterviewResultDetailRatingCommentList.this, TabInside_CampusEvalRequest.class);
				intent.putExtra("list", consultingList);
				startActivity(intent);				
			} else {
				Intent intent = new Intent(ListInterviewResultDetailRatingCommentList.this, TabInside_CampusEvalRequest.class);
				intent.putExtra("list", consultingList);
				startActivity(intent);
			}
		
		} catch (JSONException e) {
			progressDialog.dismiss();
			Toast.makeText(ListInterviewResultDetailRatingCommentList.this, this.getString(R.string.server_error), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Shows a message with a single close button that cancels the dialog.
	 */
	private void Dialog( String errorMsg ) {
		
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this); 
        alertDialogBuilder.setTitle( getString(R.string.notifications)); 
        
        alertDialogBuilder.setMessage(errorMsg).setNegativeButton(getString(R.string.button_Close), 
        	new DialogInterface.OnClickListener() {

        		public void onClick( DialogInterface dialog, int id) { 
        			dialog.cancel(); 
        		} 
        	} ); 

        AlertDialog alert = alertDialogBuilder.create(); 
        alert.show(); 
	}

	/**
	 * Toggles playback for one row, using the visibility of that row's play icon as its state.
	 * Starting a clip stops the shared player and resets the row that played last; stopping
	 * releases the player, so the next play starts from the beginning.
	 */
	private void setVoiceLinearChange(final LinearLayout linearVoiceComment, final ImageView imgPlay, final ImageView imgPause, final ArrayList<DaoHistory> histories, final TextView txtDuration) {
		
		if(imgPlay.getVisibility() == View.VISIBLE) {
			imgPlay.setVisibility(View.GONE);
			imgPause.setVisibility(View.VISIBLE);
			linearVoiceComment.setTag(true);
			
			try {
				// Only a player that is still playing is released here; a finished one was already
				// released and set to null by its completion listener.
				if(mMediaPlayer != null && mMediaPlayer.isPlaying()) {
					mMediaPlayer.release();
					mMediaPlayer = null;
				}
				
				// reset the item that was playing before
				if(previousTxtDuration != null) {
					// Restores the previous row's full length from the tag set in getView, for
					// example "00:42" after it had been counting down in blue.
					previousTxtDuration.setText(previousTxtDuration.getTag().toString());
					previousTxtDuration.setTextColor(Color.BLACK);
					previousImgPlay.setVisibility(View.VISIBLE);
					previousImgPause.setVisibility(View.GONE);
				}
				
				// A new player is built for the selected clip. Playback itself is started only by
				// the OnPreparedListener set below.
				mMediaPlayer = new MediaPlayer();
				mMediaPlayer.setDataSource(histories.get(selectedPosition).getVoicefileurl());
				mMediaPlayer.prepare();
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
			// At the end of a clip the row returns to its play state, its full length is shown in
			// black, and the player is released and cleared.
			mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					
					imgPlay.setVisibility(View.VISIBLE);
					imgPause.setVisibility(View.GONE);
					txtDuration.setText(getTime(mMediaPlayer.getDuration()));
					txtDuration.setTextColor(Color.BLACK);
					
					mMediaPlayer.release();
					mMediaPlayer = null;
				}
			});
			
			mMediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					txtDuration.setText(getTime(mMediaPlayer.getDuration()));
					mMediaPlayer.start();
					
					imgPlay.setVisibility(View.GONE);
					imgPause.setVisibility(View.VISIBLE);
				}
			});
			
			// Shows the remaining time in blue while playing. For example, a duration of 30000 ms
			// at position 12000 leaves 18000 ms, shown as "00:18".
			mMediaPlayer.setOnBufferingUpdateListener(new OnBufferingUpdateListener() {
				
				@Override
				public void onBufferingUpdate(MediaPlayer mp, int percent) {
					// show the remaining time while playing
					if(mMediaPlayer != null) {
						int remainTime = mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition();
						String getTime = getTime(remainTime);
						Log2.i("Time : " + getTime + "/ " + getTime(mMediaPlayer.getDuration()));
						txtDuration.setText(getTime(remainTime));
						txtDuration.setTextColor(Color.BLUE);
					}
				}
			});
			
			// Remembered so the next clip started in any row can reset this row's label and icons.
			previousTxtDuration = txtDuration;
			previousImgPlay = imgPlay;
			previousImgPause = imgPause;
		} else {
			// Pausing and then releasing discards the playback position.
			imgPlay.setVisibility(View.VISIBLE);
			imgPause.setVisibility(View.GONE);
			if(mMediaPlayer != null && mMediaPlayer.isPlaying()) {
				mMediaPlayer.pause();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		}
	}
	
	/**
	 * Views of the row last started; null until the first clip plays.
	 */
	ImageView previousImgPlay;
	ImageView previousImgPause;
	TextView previousTxtDuration;
	
	
	/**
	 * Formats milliseconds as mm:ss with hours dropped. 125000 ms gives 125 s, shown as "02:05",
	 * and 3725000 ms also gives "02:05", because only seconds modulo 3600 are used.
	 */
	private String getTime(int millis) {
		String durationString = String.format("%2s:%2s", padStr(((millis / 1000) % 3600) / 60, "0", 2), padStr((millis / 1000) % 3600 % 60, "0", 2));
	    return durationString;
	}
	
	/**
	 * Left-pads with fill until at least width characters: 7 with "0" and 2 becomes "07". Longer
	 * values such as 123 are returned unchanged.
	 */
	public String padStr(int i_val, String fill, int width) {
		String s_val = Integer.toString(i_val);
		while(s_val.length() < width) {
			s_val = fill + s_val;
		}
		
		return s_val;
	}
	
	/**
	 * Releasing the player stops any clip when the screen leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		if(mMediaPlayer != null) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}
}
