/*
 * A FrameLayout whose rendering, children included, is masked to a rounded rectangle; the corner
 * radii are set through the helper that getRoundViewHelper returns.
 */
package com.zenvono.libx.view.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {

    private final RoundViewHelper mRoundViewHelper;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRoundViewHelper = new RoundViewHelper(this);
    }

    @Override
    public void draw(Canvas canvas) {
        // preDraw opens an offscreen layer so the later mask erases only this view's pixels, and
        // its save count is handed to draw so that layer gets restored.
        int saveCount = mRoundViewHelper.preDraw(canvas, getWidth(), getHeight());
        super.draw(canvas);
        mRoundViewHelper.draw(canvas, getWidth(), getHeight(), saveCount);
    }

    public RoundViewHelper getRoundViewHelper() {
        return mRoundViewHelper;
    }
}
