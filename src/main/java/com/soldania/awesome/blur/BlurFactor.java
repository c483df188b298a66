/*
 * Mutable holder of int settings exposed as public fields, without validation.
 */
package com.soldania.awesome.blur;

import android.graphics.Color;

public class BlurFactor {
    public static final int DEFAULT_RADIUS = 25;
    public static final int DEFAULT_SAMPLING = 1;

    public int radius = DEFAULT_RADIUS;
    public int sampling = DEFAULT_SAMPLING;
    public int color = Color.TRANSPARENT;

    /**
     * Both start at 0 until assigned; nothing here computes them.
     */
    public int width;
    public int height;

    public BlurFactor() {
    }
}
