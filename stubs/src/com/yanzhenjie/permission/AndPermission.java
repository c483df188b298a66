/*
 * Offers only a fixed Chinese settings dialog with no setters for its title, message or buttons,
 * whereas the library's default dialog takes a request code and lets the caller change those
 * texts.
 */
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.Arrays;

/**
 * Stand-in for AndPermission 1.0 (the real library is not served): a request builder that
 * reports at once when every permission is held, and otherwise asks through PermissionActivity
 * (which must be declared in the manifest); plus a dialog that leads to the app's settings page.
 */
public class AndPermission {

    public static Request with(Context context) {
        return new Request(context);
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static SettingDialog defaultSettingDialog(Context context) {
        return new SettingDialog(context);
    }

    /** One permission request. */
    public static class Request {
        private final Context context;
        private int requestCode;
        private String[] permissions = new String[0];
        private PermissionListener listener;

        Request(Context context) {
            this.context = context;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request callback(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            if (hasPermission(context, permissions)) {
                if (listener != null) {
                    listener.onSucceed(requestCode, Arrays.asList(permissions));
                }
                return;
            }
            PermissionActivity.pendingListener = listener;
            PermissionActivity.pendingRequestCode = requestCode;
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, permissions);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** Tells the user to grant the permissions in the settings; the positive button opens them. */
    public static class SettingDialog {
        private final Context context;

        SettingDialog(Context context) {
            this.context = context;
        }

        public void show() {
            new AlertDialog.Builder(context)
                    .setTitle("需要权限")
                    .setMessage("所需权限已被拒绝，请在设置中开启。")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.getPackageName(), null));
                            if (!(context instanceof android.app.Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // The settings page is started without a request code, so the caller's
                            // onActivityResult never hears back when the user returns from it.
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
