/*
 * Turns a url or local path into a Glide request and loads it into an ImageView, either plainly or
 * through one of two bitmap transformations. Every public load first goes through request, which
 * returns null for an empty url, so the view keeps its current image. Both transformations end in
 * the shared static draw, which paints a source bitmap through a shader into a rounded rectangle.
 * A circle is the case where the radius is half of a square's side. The lazily created singleton
 * holds no other state.
 */
package com.soldania.awesome.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.io.File;

/**
 * Glide loads into image views: plain, circle, rounded corners, blurred with rounded corners. A
 * null or empty url leaves the view as it is; a path starting with "/" is loaded as a local file.
 */
public class GlideUtil {

    private static GlideUtil instance;

    /**
     * synchronized makes callers on different threads get the same single instance.
     */
    public static synchronized GlideUtil getInstance() {
        if (instance == null) {
            instance = new GlideUtil();
        }
        return instance;
    }

    private DrawableTypeRequest<?> request(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A leading "/" is taken as an absolute file path and loaded from disk; any other string
        // goes to Glide unchanged.
        if (url.startsWith("/")) {
            return Glide.with(context).load(new File(url));
        }
        return Glide.with(context).load(url);
    }

    /**
     * @param crossFade fade the image in; false shows it at once (for round views that do not take
     *                  a fading drawable)
     */
    public void loadImage(Context context, ImageView imageView, String url, boolean crossFade) {
        DrawableTypeRequest<?> request = request(context, url);
        if (request == null) {
            return;
        }
        // dontAnimate shows the image without a cross-fade.
        if (crossFade) {
            request.crossFade().into(imageView);
        } else {
            request.dontAnimate().into(imageView);
        }
    }

    public void loadCircleImage(Context context, ImageView imageView, String url) {
        DrawableTypeRequest<?> request = request(context, url);
        if (request != null) {
            request.bitmapTransform(new CircleTransform(context)).into(imageView);
        }
    }

    public void loadCornerImage(Context context, ImageView imageView, String url) {
        DrawableTypeRequest<?> request = request(context, url);
        if (request != null) {
            // false selects sharp rounded corners; loadBlurCornerImage passes true for the blurred
            // variant.
            request.bitmapTransform(new CornerTransform(context, false)).into(imageView);
        }
    }

    public void loadBlurCornerImage(Context context, ImageView imageView, String url) {
        DrawableTypeRequest<?> request = request(context, url);
        if (request != null) {
            request.bitmapTransform(new CornerTransform(context, true)).into(imageView);
        }
    }

    /**
     * Draws src through a shader clipped to the given shape.
     */
    private static Bitmap draw(BitmapPool pool, Bitmap src, int width, int height, float radius) {
        // A pooled bitmap of the exact size and config is reused when the pool has one; null means
        // none was free, so a new one is allocated.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Centres src in the output. For a 200x100 source drawn 100x100, the shift is (-50, 0), so
        // the middle 100 columns show.
        matrix.setTranslate((width - src.getWidth()) / 2f, (height - src.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // The whole output rectangle is painted with corner radius radius; a radius of half the
        // side turns a square into a circle.
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    /**
     * Center square of the image, cut to a circle.
     */
    private static class CircleTransform extends BitmapTransformation {

        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // For a 300x200 image, size is 200, so draw gets a 200x200 output with radius 100.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            return draw(pool, toTransform, size, size, size / 2f);
        }

        @Override
        public String getId() {
            // The id is Glide's cache key; it is constant because this transform has no
            // parameters.
            return "GlideUtil.CircleTransform";
        }
    }

    /**
     * Center crop to the view size with rounded corners (6 dp), optionally blurred first.
     */
    private static class CornerTransform extends BitmapTransformation {

        private final float radius;
        private final boolean blur;

        CornerTransform(Context context, boolean blur) {
            super(context);
            // 6 dp converted to pixels, e.g. 18 px at density 3.
            this.radius = 6 * context.getResources().getDisplayMetrics().density;
            this.blur = blur;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Cropping to the target size first means draw receives a bitmap the size of its
            // output, so its centring shift is zero.
            Bitmap src = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
            if (blur) {
                src = blur(src);
            }
            return draw(pool, src, src.getWidth(), src.getHeight(), radius);
        }

        @Override
        public String getId() {
            // Radius and blur are part of the key, so sharp and blurred results, and different
            // densities, are cached apart.
            return "GlideUtil.CornerTransform" + radius + blur;
        }

        /**
         * Box blur on an eighth-size copy, scaled back up with filtering.
         */
        private static Bitmap blur(Bitmap src) {
            // Working on an eighth-size copy keeps the loop cheap: 100x40 becomes 12x5, and max(1,
            // ...) keeps tiny images at least 1x1.
            int w = Math.max(1, src.getWidth() / 8);
            int h = Math.max(1, src.getHeight() / 8);
            int[] in = new int[w * h];
            Bitmap.createScaledBitmap(src, w, h, true).getPixels(in, 0, w, 0, 0, w, h);
            int[] out = new int[w * h];
            // A radius of 2 gives a 5x5 window, 25 samples per pixel.
            int r = 2;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, red = 0, green = 0, blue = 0, n = 0;
                    for (int dy = -r; dy <= r; dy++) {
                        for (int dx = -r; dx <= r; dx++) {
                            // Neighbours past an edge are clamped to the border pixel, so n is
                            // always 25.
                            int px = Math.min(w - 1, Math.max(0, x + dx));
                            int py = Math.min(h - 1, Math.max(0, y + dy));
                            int c = in[py * w + px];
                            // >>> reads alpha unsigned; a signed shift would make opaque pixels
                            // negative.
                            a += c >>> 24;
                            red += (c >> 16) & 0xff;
                            green += (c >> 8) & 0xff;
                            blue += c & 0xff;
                            n++;
                        }
                    }
                    // Each channel is the window average, repacked as ARGB.
                    out[y * w + x] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
                }
            }
            Bitmap small = Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
            // Scaling back up with filtering smooths the small blurred image over the original
            // size.
            return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
        }
    }
}
