package com.lorlelix.selfview2.interview_ipshin.util;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the module's one Retrofit client. getClient(context) builds it for the stored school's
 * host when none is held and otherwise returns the held one; getClient(context, baseUrl) always
 * builds a new one for that base URL and holds it. setInit drops the held client.
 */
public class APIRequest {
	private static Retrofit retrofit = null;

	public static Retrofit getClient(Context context) {
		if (retrofit == null) {
			return getClient(context, "https://" + LocalDataStore.getInstance(context).getSchoolCode() + Config.BASEURL);
		}
		return retrofit;
	}

	public static Retrofit getClient(Context context, String baseUrl) {
		// Long write and read times, because answer videos are uploaded through this client.
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(120, TimeUnit.SECONDS)
				.writeTimeout(120, TimeUnit.SECONDS)
				.build();

		retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(okHttpClient)
				.addConverterFactory(ScalarsConverterFactory.create())
				.build();
		return retrofit;
	}

	/**
	 * Drops the client, so the next getClient builds a new one.
	 */
	public static void setInit() {
		retrofit = null;
	}
}
