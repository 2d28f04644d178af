package com.lorlelix.util;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Common base of the app's screens. Screens that open a chain of other screens register
 * themselves with addActivity, so that the end of the chain can close them all at once with
 * finishedAllActivity.
 */
public class BaseActivity extends AppCompatActivity {

	/**
	 * Shared by every screen of the process. An entry stays until finishedAllActivity runs.
	 */
	private static ArrayList<Activity> actList = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		actList.add(activity);
	}

	/**
	 * Finishes every registered screen and empties the list.
	 */
	public static void finishedAllActivity() {
		for (Activity activity : actList) {
			activity.finish();
		}
		actList.clear();
	}
}
