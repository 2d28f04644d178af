/*
 * Reacts only to the locale-changed broadcast: it finds this app's entry among the running
 * processes and calls restartPackage on its package name. Every other action is only logged.
 */
package com.lorlelix.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.List;

public class SelfviewBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String strAction = intent.getAction();
        Log2.i("intent.getAction():" + strAction);
        if (strAction.equals(Intent.ACTION_LOCALE_CHANGED)) {
            ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            String mPackageName = context.getPackageName();
            // On API 8 and above it first scans the running processes for one named like the
            // package and stops at the first match. With no match, no restart call is made.
            if (Build.VERSION.SDK_INT >= 8) {
                List<ActivityManager.RunningAppProcessInfo> apps = mActivityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo app : apps) {
                    if (app.processName.equals(mPackageName)) {
                        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY;
                        mActivityManager.restartPackage(mPackageName); // 실제 App을 리로딩한다.
                        Log2.i("restartPackage:" + mPackageName);
                        break;
                    }
                }
            } else {
                mActivityManager.restartPackage(mPackageName); // 실제 App을 리로딩한다.
            }
        }
    }
}
