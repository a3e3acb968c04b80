/*
 * Masks a host view's drawing to a rectangle with four independent corner radii. The host calls
 * preDraw before its normal drawing to open an offscreen layer, then draw afterwards, which erases
 * pixels outside the rounded shape and restores the canvas. Radius setters rebuild the radii array
 * and invalidate the host so the new shape is painted.
 */
package com.zenvono.libx.view.round;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.view.View;

public class RoundViewHelper {
    private final Paint mPaint;
    private final Path mPath;
    private final Path mTempPath;
    private final View mView;
    private final Xfermode mXfermode;
    /**
     * x/y radius pairs in addRoundRect order: top-left, top-right, bottom-right, bottom-left; x
     * and y share one value, so each corner is circular.
     */
    private final float[] mRadii = new float[8];

    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;


    public RoundViewHelper(View view) {
        mView = view;
        // The radius fields are still zero here, so every corner starts square until a setter
        // runs.
        setRadius();
        mPaint = new Paint();
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        mPath = new Path();
        mTempPath = new Path();
    }

    public int preDraw(Canvas canvas, int width, int height) {
        // The layer extends one pixel past each edge, matching the rectangle erased in draw.
        return canvas.saveLayer(-1f, -1f, width + 1, height + 1, null, Canvas.ALL_SAVE_FLAG);
    }

    public void draw(Canvas canvas, int width, int height, int saveCount) {
        //reset
        mPaint.reset();
        mPath.reset();

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // DST_OUT removes layer pixels wherever this fill paints, so the fill acts as an eraser.
        mPaint.setXfermode(mXfermode);
        //round
        mPath.addRoundRect(0, 0, width, height, mRadii, Path.Direction.CCW);
        //clear everything outside the rounded rect
        mTempPath.reset();
        mTempPath.addRect(-1, -1, width + 1, height + 1, Path.Direction.CCW);
        // Subtracting the rounded shape from the larger rectangle leaves only what lies outside
        // it; with all radii zero that is just the one-pixel border.
        mTempPath.op(mPath, Path.Op.DIFFERENCE);
        canvas.drawPath(mTempPath, mPaint);

        mPaint.setXfermode(null);
        // Restoring composites the masked layer onto the canvas; saveCount must come from preDraw
        // of the same frame.
        canvas.restoreToCount(saveCount);
    }

    private void setRadius() {
        mRadii[0] = mRadii[1] = topLeftRadius;
        mRadii[2] = mRadii[3] = topRightRadius;
        mRadii[4] = mRadii[5] = bottomRightRadius;
        mRadii[6] = mRadii[7] = bottomLeftRadius;
    }

    public float getTopLeftRadius() {
        return topLeftRadius;
    }

    public void setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
        setRadius();
        mView.invalidate();
    }

    public float getTopRightRadius() {
        return topRightRadius;
    }

    public void setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
        setRadius();
        mView.invalidate();
    }

    public float getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public void setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        setRadius();
        mView.invalidate();
    }

    public float getBottomRightRadius() {
        return bottomRightRadius;
    }

    public void setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        setRadius();
        mView.invalidate();
    }

    public void removeRound() {
        this.topLeftRadius = 0;
        this.topRightRadius = 0;
        this.bottomLeftRadius = 0;
        this.bottomRightRadius = 0;
        setRadius();
        mView.invalidate();
    }

    public void setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
        setRadius();
        mView.invalidate();
    }
}
