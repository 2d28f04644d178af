package com.lorlelix.selfview2.interview_ipshin.util;

import android.content.Context;

/**
 * Settings of the job interview module: its server host, its school code and its local folders.
 */
public class Config {

	/**
	 * Host after the school code, so the module's server is "https://" + school code + BASEURL.
	 */
	public static final String BASEURL = ".interview-app.example";

	/**
	 * School used before anyone logs in (experience mode). TabMain overwrites it with the
	 * logged-in school's code before the module's tab starts.
	 */
	public static String INITIAL_SCHOOL_CODE = "demo";

	/**
	 * Whether request bodies are logged. A logging interceptor reads each body once more, which
	 * ProgressRequestBody allows for.
	 */
	public static boolean LoggingEnabled = false;

	private static Context context;
	private static Config instance;

	public Config(Context c) {
		context = c;
	}

	/**
	 * One shared instance; only the Context of the first call is kept.
	 */
	public static Config getInstance(Context c) {
		if (instance == null) {
			instance = new Config(c);
		}
		return instance;
	}

	/**
	 * Recorded answers of the module. The trailing slash lets callers append a file name.
	 */
	public String getExternalMovieDir() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/ipshin_share/";
	}

	/**
	 * Name the recordings folder is moved to before it is deleted.
	 */
	public String getExternalMovieDirTemp() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/ipshin_share1/";
	}

	/**
	 * Copies of the video files the user picked for upload.
	 */
	public String getUploadInterviewFileDir() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/upload_interview_file/";
	}

	public String getUploadInterviewFileTempDir() {
		return context.getExternalFilesDir(null).getAbsolutePath() + "/upload_interview_file1/";
	}
}
