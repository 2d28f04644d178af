package com.lorlelix.util;

import android.content.Context;

/**
 * Values for the web screens.
 */
public class Constants {

	/**
	 * Search URL template; "%s" takes the search terms (see UrlUtils.getSearchUrl). Until
	 * initializeConstantsFromResources runs it carries no interface language.
	 */
	public static String URL_SEARCH_GOOGLE = "https://www.google.com/search?q=%s";

	/**
	 * Sets the search template's interface language to the language of the device's current
	 * configuration.
	 */
	public static void initializeConstantsFromResources(Context context) {
		String language = context.getResources().getConfiguration().locale.getLanguage();
		URL_SEARCH_GOOGLE = "https://www.google.com/search?hl=" + language + "&q=%s";
	}
}
