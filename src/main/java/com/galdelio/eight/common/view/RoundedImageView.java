/*
 * setCornerRadiiDP converts the four radii to pixels and stores them in radii. onDraw builds a
 * rounded-rectangle path the size of the view from them and clips ImageView's own drawing to it.
 */
package com.galdelio.eight.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片：按左上、右上、右下、左下四个角的半径（dp）裁剪所画的内容
 */
public class RoundedImageView extends ImageView {

    /**
     * Two entries per corner, x then y, in the order Path.addRoundRect reads them: top-left,
     * top-right, bottom-right, bottom-left. They are all zero until set, which gives square
     * corners.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadiiDP(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float density = getResources().getDisplayMetrics().density;
        float[] corners = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < corners.length; i++) {
            // Both radii of a corner get the same value, so the corners are circular; for example,
            // 8 dp at density 2 gives 16 px.
            radii[2 * i] = corners[i] * density;
            radii[2 * i + 1] = corners[i] * density;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        // save and restore keep the clip to this draw call. The background is drawn before onDraw,
        // so it is not clipped.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
