package com.lorlelix.util;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client for the practice screens: the logged-in school's host, string
 * bodies. A new client is built on every call, so it always follows the stored school code.
 */
public class APIRequest {

	public static Retrofit getClient(Context context) {
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.connectTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.build();

		String baseUrl = "https://" + LocalDataStore.getInstance(context).getSchoolCode() + ".interviewapp.example";
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(okHttpClient)
				.addConverterFactory(ScalarsConverterFactory.create())
				.build();
	}
}
