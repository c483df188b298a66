/*
 * Builds heart-shaped Path objects sized to a square of the given width, optionally shrunk or
 * grown about its centre, and can append them at an offset to an existing path. Each overload ends
 * in getHeartPath(width, scale).
 */
package cn.solberel.likeview.util;

import android.graphics.Path;

public class PathUtils {

    /**
     * A new heart is built and shifted before appending, so the target path's existing contours
     * are left as they are.
     */
    public static void addHeart(Path path, int xOffset, int yOffset, int width) {
        Path heart = getHeartPath(width);
        heart.offset(xOffset, yOffset);
        path.addPath(heart);
    }

    public static void addHeart(Path path, int xOffset, int yOffset, int width,float scale) {
        Path heart = getHeartPath(width,scale);
        heart.offset(xOffset, yOffset);
        path.addPath(heart);
    }

    public static Path getHeartPath(int width) {
        return getHeartPath(width,1f);
    }

    public static Path getHeartPath(int width,float scale) {

        // Negative width or scale is rejected; zero gives a heart collapsed to one point.
        if(width < 0 || scale < 0) {
            throw new IllegalArgumentException("参数异常");
        }

        // heart is designed on a 242-unit grid, scaled around the center
        float scaleRatio = width / 242.0f * scale;

        // With width 242 and scale 0.5, scaleRatio is 0.5 and the offset is 60.5, so the design's
        // centre x of 121 maps to 0.5 * 121 + 60.5 = 121 and stays in place.
        float scaleXOffset = (width / 2.0f) * (1 - scale);
        float scaleYOffset = (width / 2.0f) * (1 - scale);

        Path path = new Path();
        // Starts at the bottom tip; the two cubics mirror each other about x = 121 and meet at the
        // top notch (121, 55) before closing back at the tip.
        path.moveTo((121 * scaleRatio + scaleXOffset),(225 * scaleRatio + scaleYOffset));
        path.cubicTo((-96 * scaleRatio + scaleXOffset), (119 * scaleRatio + scaleYOffset),
                (40 * scaleRatio + scaleXOffset),(-55 * scaleRatio + scaleYOffset),
                (121 * scaleRatio + scaleXOffset),(55 * scaleRatio + scaleYOffset));
        path.cubicTo((202 * scaleRatio + scaleXOffset),(-55 * scaleRatio + scaleYOffset),
                (338 * scaleRatio + scaleXOffset), (119 * scaleRatio + scaleYOffset),
                (121 * scaleRatio + scaleXOffset), (225 * scaleRatio + scaleYOffset));
        return path;
    }
}
