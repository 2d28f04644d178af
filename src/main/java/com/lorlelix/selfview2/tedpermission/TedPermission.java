package com.lorlelix.selfview2.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for runtime permissions and reports the outcome to a PermissionListener:
 * <pre>
 * TedPermission.with(activity).setPermissionListener(listener)
 *         .setRationaleMessage(...).setDeniedMessage(...)
 *         .setPermissions(Manifest.permission.CAMERA).check();
 * </pre>
 * When everything is granted already, onPermissionGranted() runs at once inside check(). Otherwise
 * TedPermissionActivity, a transparent screen, makes the system request and calls the listener
 * back when the user has answered.
 */
public class TedPermission {

    /**
     * The request in flight. A listener cannot travel in an Intent, so the helper screen picks
     * it up here; a newer check() replaces it.
     */
    static PermissionListener pendingListener;

    private final Context context;
    private PermissionListener listener;
    private String rationaleMessage;
    private String deniedMessage;
    private String[] permissions = new String[0];

    private TedPermission(Context context) {
        this.context = context;
    }

    public static TedPermission with(Context context) {
        return new TedPermission(context);
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setRationaleMessage(String rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> notGranted = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                notGranted.add(permission);
            }
        }

        if (notGranted.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            return;
        }

        pendingListener = listener;
        Intent intent = new Intent(context, TedPermissionActivity.class);
        intent.putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, notGranted.toArray(new String[0]));
        intent.putExtra(TedPermissionActivity.EXTRA_RATIONALE_MESSAGE, rationaleMessage);
        intent.putExtra(TedPermissionActivity.EXTRA_DENIED_MESSAGE, deniedMessage);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
