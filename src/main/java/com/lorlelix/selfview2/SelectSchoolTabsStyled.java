package com.lorlelix.selfview2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorlelix.selfview2.dao.SchoolCode;
import com.lorlelix.util.Config;

import java.util.ArrayList;

/**
 * School picker of login, sign-up and account search. The three school lists from the caller
 * (high schools, universities, companies) are one tab each; a tap in a list returns the school as
 * RESULT_OK with "initial", "name", "grade", "second" and "third" (SelectSchoolFragment sets the
 * result and finishes this screen). Back returns RESULT_CANCELED.
 */
public class SelectSchoolTabsStyled extends AppCompatActivity {

	/** Tab titles by SelectSchoolFragment position: 0 high school, 1 university, 2 company. */
	private static final String[] CONTENT = new String[] { "고등학교", "대학교", "기업·기관" };

	ArrayList<SchoolCode> univCodes;
	ArrayList<SchoolCode> highschoolCodes;
	ArrayList<SchoolCode> companyCodes;
	String countrycode;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_school_tabs);

		Intent intent = getIntent();
		univCodes = (ArrayList<SchoolCode>) intent.getSerializableExtra(Config.UNIV_CODES_KEY);
		highschoolCodes = (ArrayList<SchoolCode>) intent.getSerializableExtra(Config.HIGHSCHOOL_CODES_KEY);
		companyCodes = (ArrayList<SchoolCode>) intent.getSerializableExtra(Config.COMPANY_CODES_KEY);
		countrycode = intent.getStringExtra("countrycode");
		// SelectSchoolFragment needs every list and a country code.
		if (univCodes == null) univCodes = new ArrayList<SchoolCode>();
		if (highschoolCodes == null) highschoolCodes = new ArrayList<SchoolCode>();
		if (companyCodes == null) companyCodes = new ArrayList<SchoolCode>();
		if (countrycode == null) countrycode = "KR";

		ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new SchoolTabsAdapter(getSupportFragmentManager()));

		TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
		tabs.setupWithViewPager(pager);
	}

	class SchoolTabsAdapter extends FragmentPagerAdapter {

		public SchoolTabsAdapter(FragmentManager fm) {
			super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}

		@Override
		public Fragment getItem(int position) {
			return SelectSchoolFragment.newInstance(position, univCodes, highschoolCodes, companyCodes, countrycode);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return CONTENT[position % CONTENT.length];
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}
	}
}
