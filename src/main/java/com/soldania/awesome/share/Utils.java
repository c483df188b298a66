package com.soldania.awesome.share;

import android.app.Activity;

/**
 * Image URL helpers.
 */
public class Utils {

    /**
     * The URL of a w×h thumbnail of url. The server serves no resized copies, so this is url
     * itself (w and h 0 ask for the original anyway).
     */
    public static String getThumbnailImageUrl(Activity activity, String url, int w, int h) {
        return url;
    }
}
