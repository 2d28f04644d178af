// Stand-in for the SendBird Android SDK v2 (com.sendbird.android, not served by any registry).
package com.sendbird.android;

import android.os.Handler;
import android.os.Looper;

import com.sendbird.android.model.User;

import java.util.ArrayList;
import java.util.List;

/** Pages through the users, limit at a time; each page arrives on the main looper. */
public class UserListQuery {

    public interface UserListQueryResult {
        void onResult(List<User> list);

        void onError(SendBirdException e);
    }

    private final List<User> mUsers;
    private int mLimit = 30;
    private int mOffset;
    private boolean mHasNext = true;
    private boolean mLoading;

    UserListQuery(List<User> users) {
        mUsers = users;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public boolean hasNext() {
        return mHasNext;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void next(UserListQueryResult handler) {
        mLoading = true;
        int end = (int) Math.min((long) mOffset + mLimit, mUsers.size());
        List<User> page = new ArrayList<>(mUsers.subList(mOffset, end));
        mOffset = end;
        mHasNext = end < mUsers.size();
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoading = false;
            handler.onResult(page);
        });
    }
}
