/*
 * Lets the user pick one of two fixed interview types and sends each to a different next screen.
 * onCreate records practice settings in LocalDataStore, builds a two-entry list from string
 * resources and shows it through MyListAdapter. A tap on the job-performance entry opens
 * NCSMainActivity with that title. A tap on the basic-skills entry fetches data in
 * loadBaseAbility, and jsonLoadBaseAbility turns it into the same group and item structure
 * NCSSelectStep builds, then opens NCSSelectQuestion in mode 3.
 */
package com.lorlelix.selfview2.NCS;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlelix.selfview2.NCS.expendablelist.DaoGroupEntity;
import com.lorlelix.selfview2.NCS.expendablelist.DaoGroupItemEntity;
import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.dao.DaoPracticeInterviewCategory1;
import com.lorlelix.util.APIRequest;
import com.lorlelix.util.AutoRetryCallback;
import com.lorlelix.util.BaseActivity;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.RetrofitService;
import com.lorlelix.util.SelfviewApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("ClickableViewAccessibility")
public class NCSStep1 extends BaseActivity {

    SelfviewApplication application;
    ListView listPracticeInterviewStep1_1;
    /**
     * The two selectable types, in display order; the adapter and the click listener both read
     * this list.
     */
    ArrayList<DaoPracticeInterviewCategory1> daoPracticeInterviewCategory1s;

    ProgressDialog progressDialog;

    /**
     * Created on first use by retrofitInit and reused for later requests from this activity.
     */
    private RetrofitService retrofitExService = null;

    LocalDataStore localDataStore;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_practice_interview_step1_1);
        application = (SelfviewApplication) getApplicationContext();
        localDataStore = LocalDataStore.getInstance(this);
        // These LocalDataStore values are written each time the screen is created, replacing
        // whatever an earlier flow stored.
        localDataStore.setMaxCount(5);
        localDataStore.setStartMode("INTERVIEW_PRACTICE");

        Log2.i("StartMode : " + localDataStore.getStartMode());

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.msg_Wating));
        progressDialog.setCanceledOnTouchOutside(false);

        listPracticeInterviewStep1_1 = (ListView) findViewById(R.id.list);

        ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
        btnBack.setOnClickListener(view -> finish());

        localDataStore.setTabPracticeIndex("tab_ListPracticeInterviewStep1_1");

        Intent wintent = getIntent();
        String title = wintent.getStringExtra("title");

        TextView txtTitle = (TextView) findViewById(R.id.main_title);
        txtTitle.setText(title);
        TextView txtGuide = (TextView) findViewById(R.id.txtGuide);
        txtGuide.setText("유형 선택하기");

        daoPracticeInterviewCategory1s = new ArrayList<DaoPracticeInterviewCategory1>();

        DaoPracticeInterviewCategory1 daoPracticeInterviewCategory1;
        daoPracticeInterviewCategory1 = new DaoPracticeInterviewCategory1();
        daoPracticeInterviewCategory1.setTypeName(getString(R.string.category_job_performance_interview));
        // Both entries get an empty code, so the click listener tells them apart by type name
        // instead.
        daoPracticeInterviewCategory1.setCode("");
        daoPracticeInterviewCategory1s.add(daoPracticeInterviewCategory1);

        daoPracticeInterviewCategory1 = new DaoPracticeInterviewCategory1();
        daoPracticeInterviewCategory1.setTypeName(getString(R.string.category_job_basic_skills_interview));
        daoPracticeInterviewCategory1.setCode("");
        daoPracticeInterviewCategory1s.add(daoPracticeInterviewCategory1);

        MyListAdapter myListAdapter = new MyListAdapter(NCSStep1.this, daoPracticeInterviewCategory1s);
        listPracticeInterviewStep1_1.setAdapter(myListAdapter);
        listPracticeInterviewStep1_1.setOnItemClickListener(mItemClickListener);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View view, int position, long id) {
            // The tapped entry's name is compared with the same resources used to build it; a name
            // matching neither does nothing.
            if (daoPracticeInterviewCategory1s.get(position).getTypeName().equals(getString(R.string.category_job_performance_interview))) {
                Intent intent = null;
                intent = new Intent(NCSStep1.this, NCSMainActivity.class);
                intent.putExtra("title", daoPracticeInterviewCategory1s.get(position).getTypeName());
                startActivity(intent);
            } else if (daoPracticeInterviewCategory1s.get(position).getTypeName().equals(getString(R.string.category_job_basic_skills_interview))) {
            	loadBaseAbility();
            }
        }
    };

    /**
     * Adapter over the given list without copying it; getItem returns the entry's type name
     * string, not the entity.
     */
    public class MyListAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory1;

        public MyListAdapter(Context cont, ArrayList<DaoPracticeInterviewCategory1> listPracticeInterviewCategory1) {
            inflater = (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            context = cont;
            this.listPracticeInterviewCategory1 = listPracticeInterviewCategory1;
        }

        public int getCount() {
            return listPracticeInterviewCategory1.size();
        }

        public Object getItem(int position) {
            return listPracticeInterviewCategory1.get(position).getTypeName();
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row view is inflated only when there is none to recycle; each call rebinds the
            // text, so recycled rows show the right name.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_practice_interview_step1_1, parent, false);
            }

            TextView txtTypeName = (TextView) convertView.findViewById(R.id.txtTypeName);
            txtTypeName.setText(listPracticeInterviewCategory1.get(position).getTypeName());
            // Keeps each row to one line, cutting long names with a trailing ellipsis.
            txtTypeName.setSingleLine(true);
            txtTypeName.setEllipsize(TextUtils.TruncateAt.END);
            return convertView;
        }
    }
    
    
	private void retrofitInit()
	{
		// Builds the service from APIRequest.getClient only once; later calls reuse it.
		if(retrofitExService == null)
		{
			retrofitExService = APIRequest.getClient(this).create(RetrofitService.class);
		}
	}
	
	private void loadBaseAbility()
	{
		retrofitInit();
		// The request sends an empty parameter map.
		HashMap<String, Object> params = new HashMap<String, Object>();
        
		progressDialog.show();
		retrofitExService.loadBaseAbility(params).enqueue(new AutoRetryCallback<String>()
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {

                // On a success status the spinner closes before parsing, so a parse failure shows
                // only its own toast. Any other status shows a toast that includes the HTTP code,
                // for example 500.
                if (response.isSuccessful())
                {
                    String result = response.body();
                    Log2.i("call.request().url():" + call.request().url().url().toString());
                    Log2.i("result:" + result);

                    progressDialog.dismiss();
                    jsonLoadBaseAbility(result);
                }
                else
                {
                    progressDialog.dismiss();
                    Toast.makeText(NCSStep1.this, "서버 오류가 발생했습니다. (" + response.code() + ")", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinalFailure(Call<String> call, Throwable t)
            {
                Log2.e("setAnswersetComplete onFinalFailure:" + t.getMessage());
                progressDialog.dismiss();
                Toast.makeText(NCSStep1.this, "네트워크 연결을 확인해 주세요.", Toast.LENGTH_LONG).show();
            }

        });
	}
	
	/**
	 * Turns each ncs2 entry into a DaoGroupEntity: skill becomes the ability, skilldefine the
	 * definition, and typenumber stays empty. Its lowskill text becomes items that carry only a
	 * name. Any exception, such as a body that is not JSON or has no ncs2 array, shows its message
	 * in a toast, and nothing is opened.
	 */
	private void jsonLoadBaseAbility(String response)
	{
    	
        try {
        	JSONObject json = new JSONObject(response);
        	JSONArray array = json.getJSONArray("ncs2");
        	int sz = array.length();
        	
        	ArrayList<DaoGroupEntity> daoArrList = new ArrayList<DaoGroupEntity>();
      
        	for (int i = 0; i < sz; i++) {
				JSONObject jsonobj = array.getJSONObject(i);
				
				String ability = jsonobj.optString("skill");
				String typenumber = "";
				String typenumberdefine = jsonobj.optString("skilldefine");
				
				DaoGroupEntity daoGroupEntity = new DaoGroupEntity();
				daoGroupEntity.setAbility(ability);
				daoGroupEntity.setTypenumber(typenumber);
				daoGroupEntity.setTypenumberdefine(typenumberdefine);
				
				// lower skills arrive as a comma separated list
				String listarray = jsonobj.optString("lowskill");
				// Example: "A,B,C" gives three items named A, B and C, and a trailing comma adds
				// nothing. An empty or missing lowskill still yields one item with an empty name,
				// and spaces after commas stay part of the names.
				String[] arr = listarray.split(",");
				
				int nlistsz = arr.length;
				
				daoGroupEntity.getGroupItemCollection().clear();
				
				for (int k = 0; k < nlistsz; k++) {
					DaoGroupItemEntity daoGroupItemEntity = new DaoGroupItemEntity();
					String grade = "";
					String number = "";
					String name = arr[k];
					String seq = "";
					
					daoGroupItemEntity.setGrade(grade);
					daoGroupItemEntity.setNumber(number);
					daoGroupItemEntity.setName(name);
					daoGroupItemEntity.setSeq(seq);
				
					daoGroupEntity.getGroupItemCollection().add(daoGroupItemEntity);
				}
				
				daoArrList.add(daoGroupEntity);
			}
        	
        	// Unlike the launches in NCSSelectStep, this one leaves every category and ncsseq
        	// blank, fixes the question count at 10 and keeps this screen open.
        	Intent intent = new Intent(this, NCSSelectQuestion.class);
			intent.putExtra("title", getString(R.string.category_job_basic_skills_interview));
	        intent.putExtra("mode", 3);
			intent.putExtra("category1", "");
			intent.putExtra("category2", "");
			intent.putExtra("category3", "");
			intent.putExtra("category4", "");
			intent.putExtra("ncsseq", "");
			intent.putExtra("list", daoArrList);
			intent.putExtra("ncsquestion_count", 10);
			startActivity(intent);
        	
        } catch (Exception e) {
        	Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
    
    private void Dialog(String msg) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.notifications));
		builder.setMessage(msg)
       .setNegativeButton(getString(R.string.button_Close), new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
               dialog.cancel();
           }
       });
		
       builder.create().show();
		return;
	}
}
