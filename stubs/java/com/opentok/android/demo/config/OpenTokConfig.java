// Stand-in for the OpenTok sample app's OpenTokConfig (sample code, not a served library).
package com.opentok.android.demo.config;

/** Values for the OpenTok session; the app sets them from the server's reply. */
public class OpenTokConfig {

    public static String API_KEY = "";
    public static String SESSION_ID = "";
    public static String TOKEN = "";
    public static String CHAT_SESSION_ID = "";
    public static String CHAT_TOKEN = "";
}
