package com.lorlelix.selfview2.consultant;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.databinding.TabRequestconsultantBinding;

/**
 * Coaching requests sent to this consultant, in two tabs: requests still to do and those
 * completed. Both tabs are Tabinside_ListRequestConsultantTodo, told apart by the "type" extra
 * that it sends as the list filter.
 */
public class TabRequestConsultant extends TabActivity {

	private TabRequestconsultantBinding binding;
	private TabHost tab_host;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		binding = TabRequestconsultantBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.TextView01.setText(getString(R.string.Consultant_Title));
		binding.backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TabRequestConsultant.this.finish();
			}
		});

		// The TabHost of the layout, which is the one TabActivity keeps as its tab host.
		tab_host = binding.tabhost;
		tab_host.setup(getLocalActivityManager());
		setTabs();
	}

	private void setTabs() {
		Intent i;
		i = new Intent(this, Tabinside_ListRequestConsultantTodo.class);
		i.putExtra("type", "todo");
		addTab(getString(R.string.Consultant_Todo), "Tabinside_ListRequestConsultantTodo", i);

		i = new Intent(this, Tabinside_ListRequestConsultantTodo.class);
		i.putExtra("type", "complete");
		addTab(getString(R.string.Consultant_Completed), "Tabinside_ListRequestConsultantCompleted", i);
	}

	private void addTab(String uiTabName, String TagName, Intent content) {
		final TabSpec tabSpec = tab_host.newTabSpec(TagName);
		View tab = LayoutInflater.from(this).inflate(R.layout.tab_indicator2, tab_host.getTabWidget(), false);
		TextView title = (TextView) tab.findViewById(R.id.title);
		title.setText(uiTabName);
		title.setTextColor(getResources().getColor(R.color.main_theme_color3));
		tabSpec.setIndicator(tab);
		tabSpec.setContent(content);

		tab_host.addTab(tabSpec);
	}
}
