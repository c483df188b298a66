/*
 * Holds a shared universal-image-loader options object that caches in memory and on disk, decodes
 * as ARGB_8888, and post-processes every loaded bitmap into a round one.
 */
package com.soldania.awesome.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Universal-image-loader options.
 */
public class PhotoUtils {

    /**
     * Cached loads whose bitmap is cut to a circle, so a loadImage listener already receives the
     * round avatar.
     */
    public static DisplayImageOptions roundImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .postProcessor(new BitmapProcessor() {
                @Override
                public Bitmap process(Bitmap bitmap) {
                    // The diameter is the shorter side. For 300x200 it is 200, and the crop starts
                    // at ((300-200)/2, 0) = (50, 0), taking the centred square.
                    int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setShader(new BitmapShader(Bitmap.createBitmap(bitmap,
                            (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size),
                            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    // Outside the circle the new bitmap stays transparent, since only the circle
                    // is painted.
                    new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
                    return round;
                }
            })
            .build();
}
