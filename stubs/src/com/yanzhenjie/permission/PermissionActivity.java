/*
 * Static pendingListener and pendingRequestCode must be set before launch; the result callback
 * clears the listener, sorts permissions into granted and denied, and calls onSucceed only when
 * none is denied.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndPermission's request activity (the real library is not served): a window-less
 * activity (declare it with a translucent theme) that asks for the permissions in its intent and
 * reports to the pending AndPermission listener, then finishes.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    static PermissionListener pendingListener;
    static int pendingRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || pendingListener == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionListener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                }
            }
            if (denied.isEmpty() && !granted.isEmpty()) {
                listener.onSucceed(pendingRequestCode, granted);
            } else {
                listener.onFailed(pendingRequestCode, denied);
            }
        }
        finish();
    }
}
