/*
 * Lets the user pick items from an expandable list of groups built from the serialized "list"
 * intent extra, then runs one of three server flows chosen by the int "mode" extra: self-check
 * (1), base mock interview (3), or custom mock interview (any other value). Each flow fills the
 * shared postParameters list, sets nMode and starts a RetriveTask, whose response processEntity
 * routes by nMode. The custom flow chains two posts: the answer-set request and then getQuestion,
 * whose result parseQuestion stores in the static fields before opening
 * ListPracticeInterviewStep2. Self-check ends at NCSResult, and a read timeout offers a retry that
 * re-runs the flow named by nMode.
 */
package com.lorlelix.selfview2.NCS;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.NCS.expendablelist.DaoGroupEntity;
import com.lorlelix.selfview2.NCS.expendablelist.GroupEntity;
import com.lorlelix.selfview2.NCS.expendablelist.GroupItemEntity;
import com.lorlelix.selfview2.NCS.expendablelist.NCSQuestExpandableAdapter;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.practice.ListPracticeInterviewStep2;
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
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NCSSelectQuestion extends BaseActivity {
	
	/**
	 * These statics are written by parseQuestion or by the base answer-set branch of processEntity
	 * just before the interview screen starts, so they outlive this activity and hold the last
	 * question set sent.
	 */
	public static String g_squestionseqlist;	// 질문 시퀀스 배열 묶음
	public static String g_sncsseq;            // NCS 시퀀스
	public static int g_icount;                 // 질문 개수
	public static String g_sanswersetseq;      // 답변 시퀀스
	public static String g_strCurrentCategory4;	// 세부직무
	
	/**
	 * Values copied from the answer-set response; getQuestion sends qulist and ncsseqlist back
	 * unchanged, and answersetseq is passed on to the interview screen.
	 */
	private String answersetseq;
	private String qulist;
	private String ncsseqlist;

	LocalDataStore localDataStore;
	private ArrayList<GroupEntity> arrList;
	private ArrayList<DaoGroupEntity> daoArrList;
	/**
	 * Replaced with a new list by each request builder before its task starts, and read by
	 * doInBackground when it encodes the form body.
	 */
	ArrayList<NameValuePair> postParameters;
	
	/**
	 * Names the request in flight; processEntity and the retry dialog both branch on it, so it
	 * must be set before each task is executed.
	 */
	private int nMode = MODE_ANSWERSET;			// 네트웍 처리 구분
	private static final int MODE_ANSWERSET = 100;
	private static final int MODE_QUESTION = 200;
	private static final int MODE_SELFCHECK = 300;
	private static final int MODE_BASEANSWERSET = 400;
	
	private ExpandableListView m_ExpListView = null;
	private NCSQuestExpandableAdapter m_ListAdapter = null;
	
	/**
	 * Selection mode from the intent: 1 is self-check, 3 is the base interview, anything else is
	 * the custom interview; it is also passed to GroupEntity.setData and to the adapter's
	 * setCheckQuestion.
	 */
	private int mode = 1;
	private String m_strCurrentCategory1 = "";
	private String m_strCurrentCategory2 = "";
	private String m_strCurrentCategory3 = "";
	private String m_strCurrentCategory4 = "";
    private String m_strNCSSeq = "";
    private ProgressDialog progressDialog = null;

    private String ncsTitle = "";
    /**
     * Defaults to 10 when the extra is missing; it is the denominator of the counter, the cap
     * handed to setCheckQuestion and the minimum checked count for homework submissions.
     */
    private int maxNcsQuestionCount = 0;
    private String homeworkseq = "";
    private TextView txtSelectQuestionCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.ncs_select_question);
    	
    	Intent intent = getIntent();
    	String title = intent.getStringExtra("title");
    	mode = intent.getIntExtra("mode", 1);
    	m_strCurrentCategory1 = intent.getStringExtra("category1");
    	m_strCurrentCategory2 = intent.getStringExtra("category2");
    	m_strCurrentCategory3 = intent.getStringExtra("category3");
    	m_strCurrentCategory4 = intent.getStringExtra("category4");
    	m_strNCSSeq = intent.getStringExtra("ncsseq");
    	ncsTitle = intent.getStringExtra("ncstitle");
    	// The "list" extra is required: without it the loop below throws a NullPointerException on
    	// size().
    	daoArrList = (ArrayList<DaoGroupEntity>) intent.getSerializableExtra("list");
    	this.maxNcsQuestionCount = intent.getIntExtra("ncsquestion_count", 10);
    	
    	// 프로젝트>NCS평가 제출 시 homeworkseq를 전달 받음
    	this.homeworkseq = intent.getStringExtra("homeworkseq");

        // The next button and makeSelfCheck read check flags, numbers and scores from these
        // GroupEntity items, and the self-check branch of processEntity counts their children.
        arrList = new ArrayList<GroupEntity>();
		for (int i = 0; i < daoArrList.size(); i++) {
			GroupEntity obj = new GroupEntity();
			obj.setData(daoArrList.get(i), mode);
			arrList.add(obj);
		}

		this.localDataStore = LocalDataStore.getInstance(this);
		
		// Shown by each request builder and dismissed on every error path, in parseQuestion and in
		// onPause; touching outside does not close it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    	progressDialog.setMessage(getString(R.string.msg_Wating));
		progressDialog.setCanceledOnTouchOutside(false);
		
		TextView su = (TextView) findViewById(R.id.select_question_title);
        su.setText(title);
        
    	m_ExpListView = (ExpandableListView) NCSSelectQuestion.this.findViewById(R.id.quest_list);
		m_ExpListView.setGroupIndicator(null);
		
		Drawable drawable = getResources().getDrawable(R.drawable.list_line);
		m_ExpListView.setDivider(drawable); 
		m_ExpListView.setDividerHeight(1);
		m_ExpListView.setOnChildClickListener(onListSelect);

        txtSelectQuestionCount = (TextView) findViewById(R.id.select_quest_count_text);
        // Self-check shows a fixed label; the other modes show "label(checked/max)", which starts
        // as "label(0/10)" when the default maximum applies.
        if (mode == 1) {
            txtSelectQuestionCount.setText(getString(R.string.ncs_select_question_ready_count));
        } else {
            String strText = String.format("%s(%d/%d)", getString(R.string.ncs_select_question_count), 0, this.maxNcsQuestionCount);
            txtSelectQuestionCount.setText(strText);
        }

		m_ListAdapter = new NCSQuestExpandableAdapter(this, arrList);
		m_ExpListView.setAdapter(m_ListAdapter);
		
		// Every group is expanded once here so all question rows are visible when the screen
		// opens.
		int groupCount = m_ListAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			m_ExpListView.expandGroup(i);
		}
		m_ListAdapter.notifyDataSetChanged();

		ImageButton button = (ImageButton) this.findViewById(R.id.back_btn);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// The next button picks the request by mode; only the custom interview checks how many
		// items are selected.
		button = (ImageButton) this.findViewById(R.id.next_btn);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

			    if(mode == 1) {// 자가 진단
			    	          
					makeSelfCheck();

				} else if(mode == 3) { // 모의 인터뷰 - 기본형
				   makeQuestionBaseAnswerSet();
				} else { // 모의인터뷰 - 맞춤형

					// 선택한 항목 개수 체크
                    int nCnt = 0;
                    for(int i = 0; i < arrList.size(); i++) {
                        GroupEntity obj = arrList.get(i);
                        ArrayList<GroupItemEntity> gList = obj.getGroupItemCollection();
                    	
                    	for(int j = 0; j < gList.size(); j++) {
                            GroupItemEntity obj2 = gList.get(j);
                            if (obj2.getCheck() != 0) {
                            	nCnt++;
                            }
                        }
                    }
                    
                    // Homework submissions need at least maxNcsQuestionCount checked items: with a
                    // maximum of 10 and 7 checked, only the warning toast appears and no request
                    // is sent. Without homeworkseq, or with a maximum of 0, any count proceeds,
                    // including zero.
                    if (homeworkseq != null && homeworkseq.length() > 0 && maxNcsQuestionCount > 0 && nCnt < maxNcsQuestionCount) {
                        String message = String.format(getString(R.string.ncs_select_question_warning), maxNcsQuestionCount);
                        Toast.makeText(NCSSelectQuestion.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        makeQuestionAnswerSet();
                    }
				}
			}
		});
    }
	
	/**
	 * The adapter applies the check with the mode and the cap, the counter is rebuilt from the
	 * adapter's getCheckCount, and returning false leaves the click unconsumed.
	 */
	public ExpandableListView.OnChildClickListener onListSelect = new ExpandableListView.OnChildClickListener() {
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		     m_ListAdapter.setCheckQuestion(groupPosition, childPosition, mode, maxNcsQuestionCount);

			int cnt = m_ListAdapter.getCheckCount();
			if (mode == 1) { // 자가 진단의 경우
                txtSelectQuestionCount.setText(getString(R.string.ncs_select_question_ready_count));
            } else {
			    String strText = String.format("%s(%d/%d)",getString(R.string.ncs_select_question_count), cnt, maxNcsQuestionCount);
                txtSelectQuestionCount.setText(strText);
            }

            m_ListAdapter.notifyDataSetChanged();

			return false;
		}
	};
	
	// 자가 진단
	private void makeSelfCheck() {
		// MODE_SELFCHECK routes the response to the NCSResult branch of processEntity.
		nMode = MODE_SELFCHECK;
		progressDialog.show();
	        
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		postParameters.add(new BasicNameValuePair("ncsseq", m_strNCSSeq));
		postParameters.add(new BasicNameValuePair("mode", "app"));
		
		for (int i = 0; i < arrList.size(); i++) {
               GroupEntity obj = arrList.get(i);
               ArrayList<GroupItemEntity> gList = obj.getGroupItemCollection();
               
               for(int k = 0; k < gList.size(); k++) {
                   GroupItemEntity obj2 = gList.get(k);
                   // The form key comes from the item number: underscores are removed first, then
                   // dots become underscores, so "1.2_3" becomes "1.23" and then "1_23". One key
                   // per entry of getWnsrjList follows, "radio_1_23_1", "radio_1_23_2" and so on,
                   // and every one of them carries the same getScore value.
                   String name = obj2.getNumber().replace("_", "").replace(".", "_");
                   
                   ArrayList<String> wnsrjList = obj2.getWnsrjList();
                   for(int j = 0; j < wnsrjList.size(); j++) {
                       String s = String.format("radio_%s_%d", name, j+1);
                       
                       postParameters.add(new BasicNameValuePair(s, Integer.toString(obj2.getScore())));
                   }
               }
           }
		
		// Host selection: the "CN" login language posts to a fixed address; otherwise the host is
		// a subdomain named by the school code, and the literal "example" in it is replaced with
		// getThirdDomain(). The other request builders repeat this with their own paths.
		String path = "";
        String language = localDataStore.getSelectLoginLanguage();
        
        if (language.equals("CN")) {
        	path = "https://203.0.113.10/interview/ncs/ncs_selfcheck_post.html";
        } else {
			path = "https://" + localDataStore.getSchoolCode() + ".interview-host.example/interview/ncs/ncs_selfcheck_post.html";
			path = path.replace("example",  localDataStore.getThirdDomain());
        }
        new RetriveTask().execute(path);
	}
	
	/**
	 * First step of the custom flow: it sends the adapter's checked sequence list and checked
	 * count, and the response's answersetseq, qulist and ncsseqlist then feed getQuestion.
	 */
	private void makeQuestionAnswerSet() {
        nMode = MODE_ANSWERSET;
        progressDialog.show();
        
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("processtype", "ncscategory4"));
        postParameters.add(new BasicNameValuePair("ael", m_ListAdapter.getCheckListSeq()));
        postParameters.add(new BasicNameValuePair("question_cnt", Integer.toString(m_ListAdapter.getCheckCount())));
        postParameters.add(new BasicNameValuePair("ncsseq", m_strNCSSeq));

        String path = "";
        String language = localDataStore.getSelectLoginLanguage();
        
        if (language.equals("CN")) {
        	path = "https://203.0.113.10/ajax/app.getsetinfo.ajax.php";
        } else {
			path = "https://" + localDataStore.getSchoolCode() + ".interview-host.example/ajax/app.getsetinfo.ajax.php";
			path = path.replace("example",  localDataStore.getThirdDomain());
        }
        new RetriveTask().execute(path);
	}
	
	// 모의인터뷰 - 기본형
	private void makeQuestionBaseAnswerSet() {
	    nMode = MODE_BASEANSWERSET;
	    // The spinner is shown only while the activity is not finishing; the request is sent
	    // either way.
	    if (!isFinishing()) {
	        progressDialog.show();	
		}
        
        postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("memberseq", localDataStore.getMemberSeq()));
        postParameters.add(new BasicNameValuePair("processtype", "ncsbase"));
        // Here the server answers with qulist as a JSON array, which processEntity joins itself,
        // unlike the string qulist of the custom flow.
        postParameters.add(new BasicNameValuePair("baselist", m_ListAdapter.getCheckListBaseSeq()));
        
        String path = "";
        String language = localDataStore.getSelectLoginLanguage(); 
        
        if (language.equals("CN")) {
        	path = "https://203.0.113.10/ajax/app.getsetinfo.ajax.php";
        } else {
			path = "https://" + localDataStore.getSchoolCode() + ".interview-host.example/ajax/app.getsetinfo.ajax.php";
			path = path.replace("example",  localDataStore.getThirdDomain());
        }
        
        new RetriveTask().execute(path);
	}
	
	// 考试问题获取
	private void getQuestion() {
		// 필요한 변수: category1seq, category2seq, category3seq, category4seq, qulist, type, ncsseqlist
		nMode = MODE_QUESTION;

		// No progressDialog.show() here: getQuestion is only called from the answer-set branch of
		// processEntity, which leaves the spinner from makeQuestionAnswerSet showing.
		postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("category1seq", m_strCurrentCategory1));
		postParameters.add(new BasicNameValuePair("category2seq", m_strCurrentCategory2));
		postParameters.add(new BasicNameValuePair("category3seq", m_strCurrentCategory3));
		postParameters.add(new BasicNameValuePair("category4seq", m_strCurrentCategory4));
		postParameters.add(new BasicNameValuePair("type", "ncscategory4"));
		// qulist and ncsseqlist are echoed from the answer-set response stored in processEntity.
		postParameters.add(new BasicNameValuePair("qulist", qulist));
		postParameters.add(new BasicNameValuePair("ncsseqlist", ncsseqlist));
		postParameters.add(new BasicNameValuePair("userseq", localDataStore.getMemberSeq()));
		
		String path = "";
        String language = localDataStore.getSelectLoginLanguage(); 
        
        if (language.equals("CN")) {
        	path = "https://203.0.113.10/ajax/ncs/makequestion.ajax.php";
        } else {
			path = "https://" + localDataStore.getSchoolCode() + ".interview-host.example/ajax/ncs/makequestion.ajax.php";
			path = path.replace("example",  localDataStore.getThirdDomain());
        }
        new RetriveTask().execute(path);
	}
	
	/**
	 * Builds the question list from keys q1 to qcount of the "question" object, each followed by
	 * "|": a count of 3 gives "a|b|c|", and optString turns a missing key into an empty segment
	 * such as "a||c|". The start mode is SUBMIT_PROJECT with the homework sequence stored when
	 * homeworkseq is present, otherwise NCS. Any exception shows the server error toast and keeps
	 * this screen open.
	 */
	private void parseQuestion(JSONObject result, int count) {
		try {
			JSONObject questionobj = result.getJSONObject("question");
			
			String ncsseq = questionobj.optString("ncsseq");
			
		    String qulist = "";
		    for (int i = 0; i < count; i++) {
		    	qulist += questionobj.optString("q" + (i+1)) + "|";
		    }

		    // 프로젝트>NCS평가 제출 시
		    if (this.homeworkseq != null && this.homeworkseq.length() > 0) {
		        localDataStore.setHomeworkSeq(this.homeworkseq);
		        localDataStore.setStartMode("SUBMIT_PROJECT");
            } else {
                localDataStore.setStartMode("NCS");
            }
		    
		    g_squestionseqlist = qulist;
		    g_sncsseq = ncsseq;
		    g_icount = count;
		    g_sanswersetseq = this.answersetseq;
		    g_strCurrentCategory4 = m_strCurrentCategory4;
		    
		    Intent intent = new Intent(NCSSelectQuestion.this, ListPracticeInterviewStep2.class);
	    	intent.putExtra("ncsQuestionList", qulist);
	    	intent.putExtra("ncsseq", ncsseq);
	    	intent.putExtra("ncsQuestionCount", count);
	    	intent.putExtra("answersetseq", this.answersetseq);
	    	intent.putExtra("category4seq", this.m_strCurrentCategory4);
	    	startActivity(intent);
	    	// finish() takes this selection screen off the back stack once the interview screen is
	    	// launched.
	    	finish();
		} catch(Exception e) {
			Toast.makeText(NCSSelectQuestion.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
		}
		// Reached on success and on failure, so the spinner is closed on both paths.
		progressDialog.dismiss();
	}
	
	private class RetriveTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... mUrl) {
        	// A new client is built per request with a 20 s connect timeout and an 8 s read
        	// timeout, and its connection manager is shut down in the finally block.
        	HttpClient httpClient = new DefaultHttpClient();
        	HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 20000);
        	HttpConnectionParams.setSoTimeout(httpClient.getParams(), 8000);
            HttpPost httpPost = new HttpPost(mUrl[0]);

            try {
        		httpPost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            	e.printStackTrace();
            }
            
            HttpResponse response = null;
            String responseEntity = null;
            
            try {
            	// A read timeout calls alertRetry, while every other listed failure is only
            	// printed. All of them return null, so onPostExecute also shows the server error
            	// toast; a response without an entity returns null the same way.
            	response = httpClient.execute(httpPost);
            	if (response.getEntity() != null) {
                	try {
                		responseEntity = EntityUtils.toString(response.getEntity());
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
	        	httpClient.getConnectionManager().shutdown();
	        }
            
            return responseEntity;
        }

        @Override
        protected void onPostExecute(String result) {
            // Only a non-null body reaches processEntity. A failed request dismisses the
            // progress dialog and shows the server error.
            if(result != null) {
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
            	Toast.makeText(NCSSelectQuestion.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            }
        }
	}
		
	/**
	 * The body must be JSON with "result" and "resulttext"; a missing key or bad JSON throws
	 * JSONException, which shows the server error toast and closes the spinner. A result of "0"
	 * shows resulttext in a dialog, with both inner branches doing the same thing, and any other
	 * result is routed by nMode.
	 */
	private void processEntity(String res) throws IllegalStateException, IOException {

		Log2.i("res : " + res);

		try {
			JSONObject result = new JSONObject(res);
        	String strResult = result.getString("result").toString();
            String  resultText = result.getString("resulttext").toString();
            
            if(strResult.equals("0")) {
            	progressDialog.dismiss();
            	if (resultText.equals("max connect")) {
            		Dialog(resultText);
            	} else {
            		Dialog(resultText);
            	}
            	
            	return;
            } else {
            	if (nMode == MODE_ANSWERSET) {
					 // optString yields "" for an absent key, so getQuestion can still post empty
					 // qulist or ncsseqlist values.
					 answersetseq = result.optString("answersetseq").toString();
					 qulist = result.optString("qulist").toString();
					 ncsseqlist = result.optString("ncsseqlist").toString();
					 getQuestion();
				} else if (nMode == MODE_QUESTION) {
					// A missing or zero questioncount gives 0, which shows the NoData dialog
					// instead of opening the interview.
					int count = result.optInt("questioncount");
 					if (count > 0) {
		                parseQuestion(result, count);
					} else {
		                progressDialog.dismiss();
		                Dialog(getString(R.string.NoData));
					}
				} else if (nMode == MODE_SELFCHECK) {
					// allcount is every child item across all groups, checked or not, while
					// checkcount comes from the adapter's getCheckScore. For self-check, any
					// result other than "0" is enough to open NCSResult.
					int count = 0;
			        for (int i = 0; i < arrList.size(); i++) {
	                   GroupEntity obj = arrList.get(i);
	                   ArrayList<GroupItemEntity> gList = obj.getGroupItemCollection();
						count += gList.size();
	                }

					int check_count = m_ListAdapter.getCheckScore();
			        Intent intent = new Intent(NCSSelectQuestion.this, NCSResult.class);
			        intent.putExtra("category1", m_strCurrentCategory1);
			        intent.putExtra("category2", m_strCurrentCategory2);
			        intent.putExtra("category3", m_strCurrentCategory3);
			        intent.putExtra("category4", m_strCurrentCategory4);
			        intent.putExtra("allcount", count);
			        intent.putExtra("checkcount", check_count);
			        intent.putExtra("ncsseq", m_strNCSSeq);
			        intent.putExtra("ncstitle", ncsTitle);
			        // The original serialized list and the question cap are passed forward along
			        // with the categories, and homeworkseq only when it is set.
			        intent.putExtra("list", daoArrList);
			        intent.putExtra("ncsquestion_count", this.maxNcsQuestionCount);

                    // 프로젝트>NCS평가 제출 시
                    if (this.homeworkseq != null && this.homeworkseq.length() > 0) {
                        intent.putExtra("homeworkseq", this.homeworkseq);
                    }

			        startActivity(intent);
			        finish();
				} else if (nMode == MODE_BASEANSWERSET) {
					 answersetseq = result.optString("answersetseq").toString();
					 
				    // The array is joined with "|" and has no trailing separator, so ["7","9"]
				    // becomes "7|9", unlike the trailing "|" from parseQuestion; an empty array
				    // gives "".
				    JSONArray questionArray = result.getJSONArray("qulist");
				    qulist = "";
				    for (int i = 0; i < questionArray.length(); i++) {
				    	if (i == 0) {
				    		qulist += questionArray.getString(i);
				    	} else {
				    		qulist += "|" + questionArray.getString(i);
				    	}
				    }
				    // The base flow has no NCS sequence or fourth category, so those values are
				    // sent empty and the question count as 0.
				    ncsseqlist = "";

			        g_squestionseqlist = qulist;
				    g_sncsseq = ncsseqlist;
				    g_sanswersetseq = this.answersetseq;
				    g_strCurrentCategory4 = "";
				    
                    localDataStore.setStartMode("NCS");
			        Intent intent = new Intent(NCSSelectQuestion.this, ListPracticeInterviewStep2.class);
			        intent.putExtra("ncsQuestionList", this.qulist);
			        intent.putExtra("ncsseq", ncsseqlist);
			        intent.putExtra("ncsQuestionCount", 0);
			        intent.putExtra("answersetseq", this.answersetseq);
			        intent.putExtra("category4seq", "");
			        startActivity(intent);
			        finish();
				}
            }
        } catch (JSONException e1) {
        	Toast.makeText(NCSSelectQuestion.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
            e1.printStackTrace();
            progressDialog.dismiss();
        }
    }
	
	/**
	 * Called from doInBackground on the task's worker thread; the dialog is only built inside the
	 * posted runnable, because dialog views have to be created on the main thread.
	 */
	private void alertRetry() {
	    new Thread(new Runnable() {
	    	public void run() {
	    		// The dialog code is posted to the main thread's Looper, so this thread ends
	    		// right after posting.
	    		new Handler(Looper.getMainLooper()).post(new Runnable() {
	    			public void run() {
	    				AlertDialog.Builder adb = new AlertDialog.Builder(NCSSelectQuestion.this);
	    				adb.setTitle(NCSSelectQuestion.this.getString(R.string.connection_failed));
	    				adb.setMessage(NCSSelectQuestion.this.getString(R.string.please_retry));
	    				adb.setPositiveButton(NCSSelectQuestion.this.getString(R.string.button_Yes), new DialogInterface.OnClickListener() {
	    		        	public void onClick(DialogInterface dialog, int which) {
	    		        		// The retry repeats the failed request. A failed question request
	    		        		// starts again from the answer-set request.
	    		        		if (nMode == MODE_SELFCHECK) {
	    		        			makeSelfCheck();
	    		        		} else if (nMode == MODE_BASEANSWERSET) {
	    		        			makeQuestionBaseAnswerSet();
	    		        		} else {
	    		        			makeQuestionAnswerSet();
	    		        		}
	    		        	}
	    		        });
	    		        // "No" only closes the dialog: nothing is re-sent and the screen stays as
	    		        // it is.
	    		        adb.setNegativeButton(NCSSelectQuestion.this.getString(R.string.button_No), null);
	    		        adb.show();
	    			}
	    		});
	    	}
	    }).start();
	}
	
	/**
	 * Returns true only when an active network exists and is connected or connecting; no active
	 * network gives false.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo net = cm.getActiveNetworkInfo();
	    if (net != null && net.isConnectedOrConnecting()) {
	      return true;
	    }
	    
	    return false;
	}
	
	/**
	 * Shows a plain notice with a single close button; processEntity uses it for server result "0"
	 * and for an empty question count.
	 */
	private void Dialog(String msg) {
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getString(R.string.notifications));
		ad.setMessage(msg).setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			} 
		});
		ad.create().show();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The spinner is hidden whenever the screen pauses, for example when startActivity opens
		// the next screen; a request still running keeps going.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
