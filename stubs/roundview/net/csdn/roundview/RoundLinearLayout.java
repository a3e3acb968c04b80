// Stand-in for net.csdn.roundview.RoundLinearLayout (artifact not served here): a small working replacement
// written from the app's calls. A LinearLayout clipped to a corner radius (dp), with an optional stroke.
package net.csdn.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
    private final RoundHelper round;

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        round = new RoundHelper(this);
    }

    /** Corner radius in dp; the view's content is clipped to it. */
    public void setRadius(float radiusDp) {
        round.setRadius(radiusDp);
    }

    public float getRadius() {
        return round.getRadius();
    }

    /** Outline stroke width in dp. */
    public void setStrokeWidth(float widthDp) {
        round.setStrokeWidth(widthDp);
    }

    public void setStrokeColor(int color) {
        round.setStrokeColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        round.drawStroke(canvas);
    }
}
