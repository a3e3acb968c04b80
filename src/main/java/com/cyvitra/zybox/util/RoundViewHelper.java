/*
 * Clips a view's drawing to a rectangle with separately sized corner radii by erasing the corners
 * from an offscreen layer. The host view calls preDraw before drawing its content and passes the
 * returned save count to draw afterwards. Draw paints the area outside a rounded rectangle with a
 * DST_OUT paint and then restores the layer, so only the rounded shape reaches the screen. Radii
 * come from the RoundView XML attributes and from the setters, which keep mRadii in step and
 * invalidate the view.
 */
package com.cyvitra.zybox.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.cyvitra.zybox.R;

/**
 * 为 View 实现圆角
 */
public class RoundViewHelper {
    private final View mView;

    /**
     * 左上角的圆角半径
     */
    private float topLeftRadius;
    /**
     * 右上角的圆角半径
     */
    private float topRightRadius;
    /**
     * 左下角的圆角半径
     */
    private float bottomLeftRadius;
    /**
     * 右下角的圆角半径
     */
    private float bottomRightRadius;

    /**
     * 最大的高
     */
    private float maxImageHeight;
    /**
     * 圆角数组
     */
    private final float[] mRadii = new float[8];

    private final Paint mPaint;
    private final Xfermode mXfermode;
    private final Path mPath;
    private final Path mTempPath;
    private boolean isRound = false;

    /**
     * Each corner attribute falls back to common_radius, which itself defaults to 0. For example,
     * common_radius of 8dp with only top_left_radius set to 0 gives one square corner and three
     * 8dp corners. The height limit defaults to the screen height in pixels.
     */
    public RoundViewHelper(AttributeSet attrs, Context context, View view) {
        mView = view;
        if(view instanceof ViewGroup) {
            // ViewGroups skip their own drawing by default, which would keep the corner pass from
            // running.
            view.setWillNotDraw(false);
        }
        TypedArray array = context.obtainStyledAttributes(
                attrs, R.styleable.RoundView);
        // 公共的半径
        float radius = array.getDimension(R.styleable.RoundView_common_radius, 0);
        topLeftRadius = array.getDimension(R.styleable.RoundView_top_left_radius, radius);
        topRightRadius = array.getDimension(R.styleable.RoundView_top_right_radius, radius);
        bottomLeftRadius = array.getDimension(R.styleable.RoundView_bottom_left_radius, radius);
        bottomRightRadius = array.getDimension(R.styleable.RoundView_bottom_right_radius, radius);
        maxImageHeight = array.getDimension(R.styleable.RoundView_round_max_height, ScreenUtils.getScreenHeight());
        array.recycle();

        setRadius();

        mPaint = new Paint();
        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        mPath = new Path();
        mTempPath = new Path();
    }

    /**
     * Opens an offscreen layer one pixel larger than the view on each side, so everything drawn
     * before draw restores it can still be erased. The returned count must be handed to draw.
     */
    public int preDraw(Canvas canvas, int width, int height) {
        return canvas.saveLayer(-1, -1, width + 1, height + 1, null, Canvas.ALL_SAVE_FLAG);
    }

    public void draw(Canvas canvas, int width, int height, int saveCount) {
        // The rounded shape ends at the clamped height, so with height 2000 and a limit of 1500
        // the bottom corners sit at y = 1500.
        if(height > maxImageHeight) {
            // 最多只显示这么高
            height = (int) maxImageHeight;
        }
        // Round mode overwrites all four radii with half the height on every draw, so a 100px-high
        // view gets 50px corners. Those values remain after setRound(false) until the radii are
        // set again.
        if(isRound) {
            topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = height / 2F;
            setRadius();
        }

        // 擦除 drawable 为圆角
        mPaint.reset();
        mPath.reset();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setXfermode(mXfermode);

        mPath.addRoundRect(0, 0, width, height, mRadii, Path.Direction.CCW);
        mTempPath.reset();
        // The outer rectangle minus the rounded one leaves just the corner regions. The one-pixel
        // margin matches the layer bounds, so edge pixels are covered too.
        mTempPath.addRect(-1, -1, width + 1, height + 1, Path.Direction.CCW);
        mTempPath.op(mPath, Path.Op.DIFFERENCE);
        // DST_OUT removes layer pixels wherever this path is painted, which leaves the corners
        // transparent.
        canvas.drawPath(mTempPath, mPaint);
        mPaint.setXfermode(null);

        canvas.restoreToCount(saveCount);
    }

    /**
     * Path.addRoundRect reads x/y pairs clockwise from the top-left, so bottom-right comes before
     * bottom-left in the array.
     */
    private void setRadius() {
        mRadii[0] = mRadii[1] = topLeftRadius;
        mRadii[2] = mRadii[3] = topRightRadius;
        mRadii[4] = mRadii[5] = bottomRightRadius;
        mRadii[6] = mRadii[7] = bottomLeftRadius;
    }

    public float getTopLeftRadius() {
        return topLeftRadius;
    }

    public void setTopLeftRadius(float radius) {
        topLeftRadius = radius;
        setRadius();
        mView.invalidate();
    }

    public float getTopRightRadius() {
        return topRightRadius;
    }

    public void setTopRightRadius(float radius) {
        topRightRadius = radius;
        setRadius();
        mView.invalidate();
    }

    public float getBottomLeftRadius() {
        return bottomLeftRadius;
    }

    public void setBottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
        setRadius();
        mView.invalidate();
    }

    public float getBottomRightRadius() {
        return bottomRightRadius;
    }

    public void setBottomRightRadius(float radius) {
        bottomRightRadius = radius;
        setRadius();
        mView.invalidate();
    }

    /**
     * 去掉圆角
     */
    public void removeRound() {
        topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = 0;
        setRadius();
        mView.invalidate();
    }

    public void setRound(boolean round) {
        isRound = round;
        mView.invalidate();
    }

    public void setRadius(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        setRadius();
        mView.invalidate();
    }
}
