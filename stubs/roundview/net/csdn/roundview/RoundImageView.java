// Stand-in for net.csdn.roundview.RoundImageView (artifact not served here): a small working replacement
// written from the app's calls. A ImageView clipped to a corner radius (dp), with an optional stroke.
package net.csdn.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private final RoundHelper round;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        round.drawStroke(canvas);
    }
}
