/*
 * Offers a fixed list of four languages. Picking one changes the default Locale, updates the
 * resource configuration of the base context, and stores the language code and display name in
 * LocalDataStore. It then starts TabMain with FLAG_ACTIVITY_CLEAR_TOP. The adapter shows only the
 * display names, and the click listener reads the code and name from the same list by position.
 */
package com.lorlelix.selfview2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlelix.selfview2.dao.DaoLanguage;
import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;
import java.util.Locale;

public class ListLanguage extends Activity {
	ArrayList<DaoLanguage> languages;
	LocalDataStore localDataStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_language);
		localDataStore = LocalDataStore.getInstance(this);

		ListView lv = (ListView) findViewById(R.id.listLanguage);
		ImageButton btnBack = (ImageButton) findViewById(R.id.back_btn);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The order items are added in sets their row positions: 0 English, 1 Japanese, 2
		// Simplified Chinese, 3 Korean.
		languages = new ArrayList<DaoLanguage>();
		DaoLanguage language = new DaoLanguage();
		language.setName("English");
		language.setInitial("en");
		languages.add(language);
		DaoLanguage language2 = new DaoLanguage();
		language2.setName("日本語");
		language2.setInitial("ja");
		languages.add(language2);
		DaoLanguage lanuage3 = new DaoLanguage();
		lanuage3.setName("中文(简体)");
		lanuage3.setInitial("zh");
		languages.add(lanuage3);
		DaoLanguage lanuage4 = new DaoLanguage();
		lanuage4.setName("한국어");
		lanuage4.setInitial("ko");
		languages.add(lanuage4);
		MyListAdapter mAdapter = new MyListAdapter(languages);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(mItemClickListener);

	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long l_position) {
			// The same list entry supplies the locale code, the stored code and the stored display
			// name.
			setLocale(languages.get(position).getInitial());
			localDataStore.setLanguage(languages.get(position).getInitial());
			localDataStore.setLanguageName(languages.get(position).getName());
			Intent intent = new Intent(ListLanguage.this,
					TabMain.class);
			// CLEAR_TOP finishes any activities above an existing TabMain in the back stack, so
			// screens there are rebuilt with the new locale.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	};

	/**
	 * Applies a language code as the process default locale and as the locale of the base
	 * context's resources.
	 */
	public void setLocale(String char_select) {
		Log2.i("char_select:" + char_select);
		// The Locale is built from the language code alone with no country, so "zh" carries no
		// region.
		Locale myLocale = new Locale(char_select);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		// Only the base context's resources get the new configuration; strings already shown on
		// screen keep their old text until they are set again.
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	private class MyListAdapter extends BaseAdapter {
		ArrayList<DaoLanguage> languages;
		/**
		 * The inflater comes from the enclosing activity, which is why the constructor takes no
		 * Context.
		 */
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		public MyListAdapter(ArrayList<DaoLanguage> languages) {
			this.languages = languages;
		}

		@Override
		public int getCount() {
			return languages.size();
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the display name string rather than the DaoLanguage object.
			return languages.get(arg0).getName();
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_language, parent,
						false);
			}
			TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
			txtName.setText(languages.get(arg0).getName());
			return convertView;
		}

	}

}
