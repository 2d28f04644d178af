package com.lorlelix.util;

import android.content.SharedPreferences;

/**
 * Process-wide holder of the preferences that the web screens read their settings from.
 */
public class Controller {
	private static Controller instance;

	private SharedPreferences preferences;

	public static Controller getInstance() {
		if (instance == null) {
			instance = new Controller();
		}
		return instance;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public void setPreferences(SharedPreferences preferences) {
		this.preferences = preferences;
	}
}
