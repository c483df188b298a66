package com.soldania.awesome.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Login background: two pictures, each scaled to the view's width, stacked one above the other and
 * scrolling slowly upward in an endless loop.
 */
public class AutoScrollViewVertical extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();
    private Bitmap bitmap;
    private Bitmap bitmapTwice;
    private int step;
    private int offset;

    public AutoScrollViewVertical(Context context) {
        super(context);
    }

    public AutoScrollViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param distance where to start, in pixels from the top of the first picture
     * @param step     pixels moved per frame
     * @param drawableRes1 the first picture
     * @param drawableRes2 the second picture, shown below the first
     */
    public void startScroll(int distance, int step, int drawableRes1, int drawableRes2) {
        bitmap = BitmapFactory.decodeResource(getResources(), drawableRes1);
        bitmapTwice = BitmapFactory.decodeResource(getResources(), drawableRes2);
        this.step = step;
        this.offset = distance;
        invalidate();
    }

    /** Height of b once scaled to the view's width; 0 when it could not be decoded. */
    private int scaledHeight(Bitmap b) {
        return b == null ? 0 : b.getHeight() * getWidth() / b.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h1 = scaledHeight(bitmap);
        int h2 = scaledHeight(bitmapTwice);
        int cycle = h1 + h2;
        if (cycle == 0) {
            return;
        }
        offset %= cycle;
        // Draws the pair again and again below itself until the view is covered.
        int y = -offset;
        while (y < getHeight()) {
            if (h1 > 0) {
                dst.set(0, y, getWidth(), y + h1);
                canvas.drawBitmap(bitmap, null, dst, paint);
            }
            if (h2 > 0) {
                dst.set(0, y + h1, getWidth(), y + cycle);
                canvas.drawBitmap(bitmapTwice, null, dst, paint);
            }
            y += cycle;
        }
        offset += step;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (bitmapTwice != null) {
            bitmapTwice.recycle();
            bitmapTwice = null;
        }
    }
}
