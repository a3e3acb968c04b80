/*
 * Draws a filled triangle spanning the whole view, pointing up or down, with rounded corners. Its
 * colour and direction come from the TriangleView attributes and can be changed later through the
 * setters, which trigger a redraw. onMeasure caches the size that onDraw uses to rebuild the path
 * on every draw.
 */
package com.cyvitra.zybox.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.cyvitra.zybox.R;

public class TriangleView extends View {

    private int color = 0xFFFFFBFB;
    private boolean mIsUp = true;

    private int width, height;
    private Path mPath;
    private Paint mPaint;

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads styleable index 0 as the colour, defaulting to 0xFF00D08D, so the field's initial
        // value is always replaced; index 1 is the direction, defaulting to up.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        color = a.getColor(0, 0xFF00D08D);
        mIsUp = a.getBoolean(1, true);
        a.recycle();

        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);
        // CornerPathEffect rounds each corner of the path with a radius of 5 px.
        PathEffect effect = new CornerPathEffect(5);
        mPaint.setPathEffect(effect);
        mPath = new Path();
    }

    public void setPaintColor(int color) {
        this.color = color;
        mPaint.setColor(color);
        invalidate();
    }

    public void setIsUp(boolean mIsUp) {
        this.mIsUp = mIsUp;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cached size stays 0 until the first measure, so the path is empty before then.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        // Example: a 40x20 view pointing up has its apex at (20,0) and base corners at (40,20) and
        // (0,20); pointing down, the corners are (0,0), (40,0) and (20,20).
        if (mIsUp) {
            mPath.moveTo(width / 2f, 0);
            mPath.lineTo(width, height);
            mPath.lineTo(0, height);
        } else {
            mPath.moveTo(0, 0);
            mPath.lineTo(width, 0);
            mPath.lineTo(width / 2f, height);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
