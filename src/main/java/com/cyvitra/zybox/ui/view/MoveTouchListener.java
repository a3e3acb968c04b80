package com.cyvitra.zybox.ui.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets a view be dragged with a finger. A touch that stays within the touch slop is left to the
 * view, so its click still works; a drag moves the view (see {@link #onMove}) and ends with
 * {@link #reLayout}.
 */
public class MoveTouchListener implements View.OnTouchListener {

    /** Whether the view is kept inside its parent while dragged. */
    private final boolean keepInParent;
    private float lastRawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;
    private boolean dragging;

    public MoveTouchListener(boolean keepInParent) {
        this.keepInParent = keepInParent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE: {
                float slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (!dragging && (Math.abs(event.getRawX() - downRawX) > slop
                        || Math.abs(event.getRawY() - downRawY) > slop)) {
                    dragging = true;
                    v.setPressed(false);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                }
                if (dragging) {
                    float dx = event.getRawX() - lastRawX;
                    float dy = event.getRawY() - lastRawY;
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    onMove(v, dx, dy);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    reLayout(v);
                    // Consumed, so the drag does not end in a click.
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    /** Moves the view by the finger's offset since the last move. */
    protected void onMove(View v, float offsetX, float offsetY) {
        float x = v.getX() + offsetX;
        float y = v.getY() + offsetY;
        if (keepInParent && v.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v.getParent();
            x = Math.max(0, Math.min(x, parent.getWidth() - v.getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - v.getHeight()));
        }
        v.setX(x);
        v.setY(y);
    }

    /** Called once when a drag ends. */
    protected void reLayout(View v) {
    }
}
