// Stand-in for the net.csdn.roundview views (artifact not served here): a small working replacement
// written from the app's calls. Shared state of the Round* views: corner radius (dp) used to clip the
// view's outline, and an optional outline stroke (width in dp, colour).
package net.csdn.roundview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

final class RoundHelper {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radiusPx;
    private float strokeWidthPx;
    private int strokeColor = Color.TRANSPARENT;

    RoundHelper(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                float r = Math.min(radiusPx, Math.min(v.getWidth(), v.getHeight()) / 2f);
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), r);
            }
        });
        view.setClipToOutline(false);
        view.setWillNotDraw(false);
    }

    private float dp(float value) {
        return value * view.getResources().getDisplayMetrics().density;
    }

    void setRadius(float dp) {
        radiusPx = dp(dp);
        view.setClipToOutline(radiusPx > 0);
        view.invalidateOutline();
        view.invalidate();
    }

    float getRadius() {
        return radiusPx / view.getResources().getDisplayMetrics().density;
    }

    void setStrokeWidth(float dp) {
        strokeWidthPx = dp(dp);
        view.invalidate();
    }

    void setStrokeColor(int color) {
        strokeColor = color;
        view.invalidate();
    }

    /** Draws the outline stroke on top of the content. */
    void drawStroke(Canvas canvas) {
        if (strokeWidthPx <= 0 || Color.alpha(strokeColor) == 0) return;
        float half = strokeWidthPx / 2f;
        rect.set(half, half, view.getWidth() - half, view.getHeight() - half);
        float r = Math.min(radiusPx, Math.min(rect.width(), rect.height()) / 2f);
        paint.setStrokeWidth(strokeWidthPx);
        paint.setColor(strokeColor);
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
