package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * Stand-in for ShareSDK's OnekeyShare (the real SDK is not served; nothing is posted anywhere).
 * show() picks Sina Weibo, lets the customize callback adjust fresh ShareParams (url preset from
 * setUrl) and reports onComplete(ACTION_SHARE) with the share content to the callback on the main
 * thread.
 */
public class OnekeyShare {
    private final HashMap<String, Object> content = new HashMap<>();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    /** Accepted; there is no single sign-on app to hand over to. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        content.put("title", title);
    }

    public void setImageUrl(String imageUrl) {
        content.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        content.put("url", url);
    }

    public void setTitleUrl(String titleUrl) {
        content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        content.put("text", text);
    }

    public void setAddress(String address) {
        content.put("address", address);
    }

    public void setVenueName(String venueName) {
        content.put("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        content.put("venueDescription", venueDescription);
    }

    public void setLatitude(float latitude) {
        content.put("latitude", latitude);
    }

    public void setLongitude(float longitude) {
        content.put("longitude", longitude);
    }

    /** Accepted; the stand-in never shows an edit page. */
    public void setSilent(boolean silent) {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setUrl((String) content.get("url"));
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        final HashMap<String, Object> res = new HashMap<>(content);
        res.put("url", params.getUrl());
        final Platform target = platform;
        final PlatformActionListener listener = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(target, Platform.ACTION_SHARE, res);
                }
            }
        });
    }
}
