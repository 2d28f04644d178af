/*
 * Reads the permissions and both messages from the intent, and takes the listener that
 * TedPermission left in its static pendingListener. It then asks for the permissions at once, or
 * shows the rationale dialog whose OK button asks. onRequestPermissionsResult gathers every
 * permission that was not granted. An empty list goes to onPermissionGranted; otherwise the denied
 * message, if there is one, waits for OK before permissionDenied calls onPermissionDenied. The
 * screen finishes on every path, so it lives for one request only.
 */
package com.lorlelix.selfview2.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Transparent screen that TedPermission starts when a permission is still missing. It makes the
 * system request (after the rationale, when the user has refused before), reports the answer to
 * the waiting listener and closes. A refusal shows the denied message first.
 */
public class TedPermissionActivity extends Activity {

    /**
     * Package-private so that the code in this package that starts the screen can put its extras
     * under the same names.
     */
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_RATIONALE_MESSAGE = "rationale_message";
    static final String EXTRA_DENIED_MESSAGE = "denied_message";

    /**
     * onRequestPermissionsResult ignores any answer that carries a different request code.
     */
    private static final int REQ_PERMISSION = 10;

    private String[] permissions;
    private String deniedMessage;
    private PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        String rationaleMessage = intent.getStringExtra(EXTRA_RATIONALE_MESSAGE);
        deniedMessage = intent.getStringExtra(EXTRA_DENIED_MESSAGE);
        // Taking the listener and then clearing the static field hands it to this screen alone; a
        // later start gets null unless a new listener is set first.
        listener = TedPermission.pendingListener;
        TedPermission.pendingListener = null;

        // With nothing to ask for, the screen closes without calling the listener.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }

        boolean showRationale = false;
        // The loop does not stop at the first hit: one permission that needs explaining is enough
        // to show the rationale.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showRationale = true;
            }
        }

        // A null or empty rationale skips the dialog, even when the system says a rationale should
        // be shown.
        if (showRationale && rationaleMessage != null && rationaleMessage.length() > 0) {
            // Not cancelable, so the dialog can only be left through OK, and OK makes the request.
            new AlertDialog.Builder(this)
                    .setMessage(rationaleMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions();
                        }
                    })
                    .show();
        } else {
            requestPermissions();
        }
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, permissions, REQ_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQ_PERMISSION) {
            return;
        }

        final ArrayList<String> deniedPermissions = new ArrayList<String>();
        // The system hands back empty arrays when the request was interrupted, so in that case
        // every permission this screen asked for counts as denied.
        if (permissions.length == 0) {
            Collections.addAll(deniedPermissions, this.permissions);
        }
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults is counted as denied as well.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }

        if (deniedPermissions.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            finish();
        } else if (deniedMessage != null && deniedMessage.length() > 0) {
            new AlertDialog.Builder(this)
                    .setMessage(deniedMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionDenied(deniedPermissions);
                        }
                    })
                    .show();
        } else {
            permissionDenied(deniedPermissions);
        }
    }

    /**
     * Passes the list of denied permissions to the listener and closes. This is also the direct
     * path when no denied message is set.
     */
    private void permissionDenied(ArrayList<String> deniedPermissions) {
        if (listener != null) {
            listener.onPermissionDenied(deniedPermissions);
        }
        finish();
    }
}
