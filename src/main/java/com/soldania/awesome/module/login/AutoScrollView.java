/*
 * Stacks a list of bitmaps top to bottom into one tall off-screen bitmap and scrolls it upward by
 * redrawing it at a shifting vertical offset. startScroll adds up the source heights and allocates
 * a screen-wide ARGB_8888 composite. It paints each source at its running top, stores the step and
 * requests a draw. onDraw then draws the composite at bitmapLocation, moves the offset by step and
 * invalidates again, so every frame schedules the next. onDetachedFromWindow recycles the
 * composite.
 */
package com.soldania.awesome.module.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollView extends View{

    private int distanse = -1;
    private int step = -1;
    private int heightP, widthP;
    /**
     * 第一张bitmap
     */
    private Bitmap bitmap;
    /**
     * 第二张bitmap
     */
    private Bitmap bitmapTwice;
    /**
     * 第一张bitmap集合
     */
    private List<Bitmap> bitmapList;
    /**
     * 第二张bitmap集合
     */
    private ArrayList<Bitmap> bitmapListTwice;
    /**
     * 绘制第一张bitmap
     */
    private Canvas canvas;
    /**
     * 绘制第二张bitmap
     */
    private Canvas canvasTwice;
    /**
     * 画笔
     */
    private Paint paint;
    private int allStep = 0;
    private int bitmapLocation = 0;
    private int bitmapLocationTwice = 0;
    private int allHeight;
    private int allWidth;
    private boolean isUp = true;
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public AutoScrollView(Context context) {
        super(context);
        init();
    }

    public AutoScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Scales uniformly so the result is exactly widthP wide, with filtering on; e.g. a 540x300
     * source with widthP 1080 gives scale 2.0 and a 1080x600 bitmap.
     */
    public static Bitmap fitBitmap(Bitmap bitmap,int widthP) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scale = (float) widthP / w;
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h,matrix, true);
    }

    private void init() {
        canvas = new Canvas();
        canvasTwice = new Canvas();

        // The composite width comes from the display width, not from the view's measured width, so
        // wider sources are clipped at the screen edge.
        widthP = getContext().getResources().getDisplayMetrics().widthPixels;
        heightP = getContext().getResources().getDisplayMetrics().heightPixels;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        bitmapList = new ArrayList<>();
        bitmapListTwice = new ArrayList<>();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The guard skips a composite that was never built or is already recycled.
        if (bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
        }
        System.gc();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, bitmapLocation, paint);
            }
            // Moving the offset by step each frame slides the image up; with step 2 the top goes
            // 0, -2, -4, and so on.
            bitmapLocation -= step;
            bitmapLocationTwice -= step;
            // Invalidating from inside onDraw keeps redrawing on every frame, with no stopping
            // condition in this method.
            invalidate();
    }

    /**
     * 开始滚动
     * @param distanse 滚动距离
     * @param step 每次绘制移动的步长
     * @param mode 未使用
     * @param bitmaps 所有需要滚动的bitmap集合
     */
    public void startScroll(final int distanse, final int step, final int mode, List<Bitmap> bitmaps) {
            // The sum is reset so a repeated call does not add to the previous total.
            allHeight = 0;
            for (Bitmap b : bitmaps) {
                allHeight += b.getHeight();
            }
            // Math.max keeps the height at least 1, because createBitmap rejects a zero height; an
            // empty list yields a 1-pixel-tall blank composite.
            bitmap = Bitmap.createBitmap(widthP, Math.max(allHeight, 1), Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
            int top = 0;
            // Each source is drawn at the sum of the heights before it; heights 400 and 300 land
            // at 0 and 400, giving allHeight 700.
            for (int i=0; i<bitmaps.size();i++){
                if (i==0) {
                    canvas.drawBitmap(bitmaps.get(i), 0, 0, paint);
                }else{
                    canvas.drawBitmap(bitmaps.get(i), 0, top, paint);
                }
                    top += bitmaps.get(i).getHeight();
                    // bitmapList is appended to on every call and never cleared here.
                    bitmapList.add(bitmaps.get(i));
            }

        // bitmapLocation is not reset here, so a second call continues scrolling from the current
        // offset.
        this.step = step;
        this.distanse = distanse;
        invalidate();
    }

}
