/*
 * Checks that ACTION_LOCALE_CHANGED is delivered to SelfviewBroadcastReceiver through the
 * manifest. It also checks that handling the broadcast kills the app's own background processes,
 * which needs KILL_BACKGROUND_PROCESSES to be requested in the manifest.
 */
package com.lorlelix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The system's locale-change broadcast reaches the manifest receiver, which restarts the app's package. */
@RunWith(RobolectricTestRunner.class)
public class LocaleRestartTest {

    @Test
    public void localeChangeRestartsThePackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent changed = new Intent(Intent.ACTION_LOCALE_CHANGED);
        // Fails early if the manifest does not register the receiver for this action.
        assertTrue(shadowOf(app).getReceiversForIntent(changed).stream().anyMatch(r -> r instanceof SelfviewBroadcastReceiver));

        app.sendBroadcast(changed);
        // The broadcast is queued on the main looper; idling the looper runs onReceive before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // restartPackage is killBackgroundProcesses of the package on this Android, asked for in the manifest
        assertEquals(app.getPackageName(), shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        assertTrue(List.of(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .contains(Manifest.permission.KILL_BACKGROUND_PROCESSES));
    }
}
