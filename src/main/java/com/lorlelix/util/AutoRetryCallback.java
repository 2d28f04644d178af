package com.lorlelix.util;

import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Retrofit callback that sends a failed call again, up to TOTAL_RETRIES times, and only then
 * hands the failure to onFinalFailure. A canceled call is not sent again and goes straight to
 * onFinalFailure. A response of any HTTP status counts as success and goes to onResponse.
 */
public abstract class AutoRetryCallback<T> implements Callback<T> {
	private static final int TOTAL_RETRIES = 3;
	private int retryCount = 0;

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		Log2.e("onFailure:" + t.getMessage());
		if (!call.isCanceled() && retryCount++ < TOTAL_RETRIES) {
			Log2.i("Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
			// An executed call cannot be enqueued again, so a copy is sent.
			call.clone().enqueue(this);
		} else {
			onFinalFailure(call, t);
		}
	}

	public abstract void onFinalFailure(Call<T> call, Throwable t);
}
