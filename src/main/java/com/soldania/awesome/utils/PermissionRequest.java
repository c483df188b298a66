/*
 * Asks for fine-location permission through the AndPermission library and reports the outcome
 * through PermissionCallback. The static request method builds the request with a fixed request
 * code and a listener. Both listener paths check that code, then check the permission directly, so
 * onSuccessful runs only when the permission is actually held.
 */
package com.soldania.awesome.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class PermissionRequest {

    private PermissionCallback mCallback;
    private Context mContext;
    /**
     * Request code sent with the request and compared in both listener methods, so results
     * carrying any other code are ignored.
     */
    private final static int REQUEST_CODE_PERMISSION_LOCATION = 111001;

    public PermissionRequest(Context context, PermissionCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
    }


    public static void requestFineLocationPermission(Activity activity, final PermissionCallback callback) {
        final Context listenerContext = activity;
        AndPermission.with((Context) activity)
                .requestCode(REQUEST_CODE_PERMISSION_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
                            // The grant is re-checked instead of trusting grantPermissions; if the
                            // check fails, nothing is reported from this path.
                            if (AndPermission.hasPermission(listenerContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                callback.onSuccessful();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
                            // Even on a reported failure the permission is checked again. If it is
                            // held, the caller still gets onSuccessful; otherwise the library's
                            // settings dialog is shown so the user can grant it by hand.
                            if (AndPermission.hasPermission(listenerContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                callback.onSuccessful();
                            } else {
                                AndPermission.defaultSettingDialog(listenerContext).show();
                            }
                        }
                    }
                })
                .start();
    }

    public interface PermissionCallback {
        void onSuccessful();

        void onFailure();
    }
}
