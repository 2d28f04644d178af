/*
 * Asks for the camera permission and, only once that is granted, for the audio permission, then
 * reports RESULT_OK and closes. The camera listener starts the audio check, so the two requests
 * always run in that order. A denial at either step closes the activity without setting a result.
 */
package com.lorlelix.selfview2.live;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.lorlelix.selfview2.R;
import com.lorlelix.selfview2.tedpermission.PermissionListener;
import com.lorlelix.selfview2.tedpermission.TedPermission;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;

import java.util.ArrayList;

public class LiveCheckPermission extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TedPermission.with(this)
                .setPermissionListener(cameraPermissionListener)
                .setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
                .setDeniedMessage("계속하려면 설정 > 앱 > " + getString(R.string.app_name) + " > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    /**
     * The audio check starts from here, so audio is never requested when the camera is refused.
     */
    PermissionListener cameraPermissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            TedPermission.with(LiveCheckPermission.this)
                    .setPermissionListener(audioPermissionListener)
                    .setRationaleMessage("동영상 응답을 녹화하기 위해서 마이크와 카메라 접근권한에 \"승인\" 해줘야 합니다.")
                    .setDeniedMessage("계속하려면 설정 > 앱 > " + getString(R.string.app_name) + " > 권한으로 이동하여 마이크와 카메라 접근을 승인해 주세요.")
                    .setPermissions(Manifest.permission.RECORD_AUDIO)
                    .check();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            finish();
        }

    };

    PermissionListener audioPermissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            Log2.i("onPermissionGranted");
            // When this activity has a parent, the result is set on the parent instead of on this
            // activity.
            if (LiveCheckPermission.this.getParent() == null) {
                LiveCheckPermission.this.setResult(Activity.RESULT_OK);
            } else {
                LiveCheckPermission.this.getParent().setResult(Activity.RESULT_OK);
            }
            finish();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            Log2.i("onPermissionDenied");
            finish();
        }

    };
}
