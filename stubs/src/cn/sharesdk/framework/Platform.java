package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (the real SDK is not served; no third-party account is
 * contacted). showUser signs in with a local identity — id "<platform name>_<ANDROID_ID>", name
 * "<platform name>用户", empty icon — kept in the PlatformDb, marks the platform authorised and
 * reports onComplete(ACTION_USER_INFOR) to the listener on the main thread.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean authValid;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Accepted; there is no single sign-on app to hand over to. */
    public void SSOSetting(boolean disable) {
    }

    /** Signs in (see the class comment); account is ignored. */
    public void showUser(String account) {
        String userId = name + "_" + androidId();
        String userName = name + "用户";
        db.set(userId, userName, "", "", "local-" + userId);
        authValid = true;
        final HashMap<String, Object> res = new HashMap<>();
        res.put("id", userId);
        res.put("nickname", userName);
        res.put("icon", "");
        final PlatformActionListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    /** ANDROID_ID of this device, through the running application; "0" when it cannot be read. */
    private static String androidId() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "0";
        } catch (Exception e) {
            return "0";
        }
    }

    /** What a share sends; the customize callback may change it per platform. */
    public static class ShareParams {
        private String url;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
