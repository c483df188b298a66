package com.soldania.awesome.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads one image on a worker thread, optionally keeping a copy in a file under the cached dir,
 * and reports the bitmap (null on failure) on the main thread.
 */
public class AsyncImageLoader {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean cache2File;
    private String cachedDir;

    /**
     * The cached dir starts as the app's cache dir.
     */
    public AsyncImageLoader(Context context) {
        this.cachedDir = context.getCacheDir().getAbsolutePath();
    }

    /**
     * Whether a downloaded image is also written to a file in the cached dir.
     */
    public void setCache2File(boolean cache2File) {
        this.cache2File = cache2File;
    }

    public void setCachedDir(String cachedDir) {
        this.cachedDir = cachedDir;
    }

    /**
     * @param useCache read the cached file of this URL when there is one, instead of downloading
     */
    public void downloadImage(final String url, final boolean useCache, final ImageCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                File file = cachedDir == null ? null : new File(cachedDir, "img_" + url.hashCode());
                if (useCache && file != null && file.exists()) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
                if (bitmap == null) {
                    bitmap = download(url, cache2File ? file : null);
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(result, url);
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches and decodes the image; writes the raw bytes to file when one is given. Null on any
     * failure.
     */
    private Bitmap download(String url, File file) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            byte[] bytes = out.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null && file != null) {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.close();
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap, String imageUrl);
    }
}
