/*
 * Callback contract for a permission request: one method for success, one receiving the denied
 * permission names.
 */
package com.lorlelix.selfview2.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
