/*
 * Draws an outline of a rectangle with a small pointed tail at its lower left, scaled to the width
 * passed in, for LikeViewNew to use through its GraphAdapter interface. A single shared instance
 * is handed out, since the adapter keeps no per-view state.
 */
package cn.solberel.likeview;

import android.graphics.Path;

public class CommentPathAdapter implements LikeViewNew.GraphAdapter{

    private static CommentPathAdapter instance;

    private static final float xOffsetScale = 0.06f;
    private static final float yOffsetScale = 0.2f;

    /**
     * Creates the instance lazily on first call; the class lock keeps concurrent first calls from
     * building two instances.
     */
    public static CommentPathAdapter getInstance() {
        synchronized (CommentPathAdapter.class) {
            if(instance == null) {
                instance = new CommentPathAdapter();
            }
        }
        return instance;
    }

    @Override
    public Path getGraphPath(LikeViewNew v, int width) {
        Path path = new Path();
        int xOffset = (int) (width * xOffsetScale);
        int yOffset = (int) (width * yOffsetScale);
        int graphWidth = (int) (width * (1 - xOffsetScale * 2));
        int graphHeight = (int) (width * 0.6f);

        // For width 100: xOffset 6, yOffset 20, graphWidth 88 and graphHeight 60, so the rectangle
        // spans (6,20) to (94,80).
        path.moveTo(xOffset, yOffset);
        path.lineTo(xOffset + graphWidth,yOffset);
        path.lineTo(xOffset + graphWidth, yOffset + graphHeight);
        path.lineTo(xOffset + graphWidth * 0.35f, yOffset + graphHeight);
        // Tail tip: for width 100 it lands at (14.8, 104), below the rectangle's bottom edge.
        path.lineTo(xOffset + graphWidth * 0.1f, yOffset + graphHeight * 1.4f);
        path.lineTo(xOffset + graphWidth * 0.1f, yOffset + graphHeight);
        path.lineTo(xOffset, yOffset + graphHeight);
        path.lineTo(xOffset,yOffset);
        return path;
    }
}
