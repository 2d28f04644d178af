/*
 * Static helpers that decide whether user input looks like a URL, prefix a scheme when one is
 * missing, and build a search URL from a stored format template.
 */
package com.lorlelix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class UrlUtils {

    public static boolean isUrl(String url) {
        // Any string containing a dot counts as a URL, as do the two about: pages; "abc.def"
        // passes, while "hello" does not.
        return (url.equals("about:blank") || url.equals("about:start") || url.contains("."));
    }

    public static String getSearchUrl(Context context, String searchTerms) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The template comes from the default preferences key GeneralSearchUrl, falling back to
        // Constants.URL_SEARCH_GOOGLE. String.format then puts searchTerms into the template's
        // format specifier.
        String template = preferences.getString("GeneralSearchUrl", Constants.URL_SEARCH_GOOGLE);
        return String.format(template, searchTerms);
    }

    public static String checkUrl(String url) {
        if (url != null && url.length() > 0 && !url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file://") && !url.startsWith("about:blank") && !url.startsWith("about:start")) {
            return "http://" + url;
        }
        return url;
    }
}
