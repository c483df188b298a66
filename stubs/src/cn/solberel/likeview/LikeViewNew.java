package cn.solberel.likeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.solberel.likeview.util.PathUtils;

/**
 * Stand-in for LikeView's LikeViewNew (the rest of the library is not in the repo or served): a
 * view that draws its adapter's graph (a heart by default) in a square on the left and the number
 * beside it. The app itself does not use it.
 */
public class LikeViewNew extends View {

    /** Gives the graph drawn in a square of the given width. */
    public interface GraphAdapter {
        Path getGraphPath(LikeViewNew view, int width);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GraphAdapter graphAdapter;
    private int number;

    public LikeViewNew(Context context) {
        this(context, null);
    }

    public LikeViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGraphAdapter(GraphAdapter graphAdapter) {
        this.graphAdapter = graphAdapter;
        invalidate();
    }

    public void setNumber(int number) {
        this.number = number;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getHeight(), getWidth());
        Path path = graphAdapter != null ? graphAdapter.getGraphPath(this, side) : PathUtils.getHeartPath(side);
        paint.setColor(isActivated() ? Color.RED : Color.GRAY);
        canvas.drawPath(path, paint);
        paint.setTextSize(side * 0.6f);
        canvas.drawText(String.valueOf(number), side * 1.2f, side * 0.75f, paint);
    }
}
