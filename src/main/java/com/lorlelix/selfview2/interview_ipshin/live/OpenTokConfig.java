package com.lorlelix.selfview2.interview_ipshin.live;

/**
 * OpenTok keys of the current video interview room. VideoInterviewWaitingRoomActivity fills them
 * from the code-check reply, and InterviewLiveActivity reads them when it connects the video and
 * chat sessions.
 */
public class OpenTokConfig {
    public static String API_KEY = "";
    public static String SESSION_ID = "";
    public static String TOKEN = "";
    public static String CHAT_SESSION_ID = "";
    public static String CHAT_TOKEN = "";
}
