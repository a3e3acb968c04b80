/*
 * Forwards key and touch events from a bound Android view to a registered UI callback, as a media
 * element whose process step handles no media. Two commands set its state: "setUICallback" sets
 * the listener and "bindCameraView" sets the view, and a parameter of the wrong type clears that
 * state. Both event handlers return false while no callback is set, so the view keeps its default
 * handling.
 */
package com.cylara.acsdk.media.record;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.cylara.acsdk.media.CommandHandler;
import com.cylara.acsdk.media.MediaElement;
import com.cylara.acsdk.player.UICallback;

public final class CameraViewInput
        extends MediaElement
        implements View.OnTouchListener, View.OnKeyListener {

    public UICallback inputListener;
    public View boundView;

    public CameraViewInput() {
        super("CameraViewInput", 2, null);
        registerCallbacks();
    }

    private void registerCallbacks() {
        commands.put("setUICallback", new CommandHandler() {
            @Override
            public void handle(Object param) {
                if (param instanceof UICallback) {
                    setInputListener((UICallback) param);
                } else {
                    setInputListener(null);
                }
            }
        });
        commands.put("bindCameraView", new CommandHandler() {
            @Override
            public void handle(Object param) {
                if (param instanceof View) {
                    setView((View) param);
                } else {
                    setView(null);
                }
            }
        });
    }

    /**
     * Returns the value just assigned; a null listener turns both event handlers into
     * pass-throughs.
     */
    private UICallback setInputListener(UICallback listener) {
        return inputListener = listener;
    }

    @Override
    public boolean process(Object object) {
        // Media objects are never consumed here; this element's only input comes through the view
        // listeners.
        return false;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // A key counts as handled only when a callback exists and its onKeyEvent returns true.
        return inputListener != null && inputListener.onKeyEvent(view, keyEvent);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The same rule applies to touch: with no callback, false lets the view process the event
        // itself.
        return inputListener != null && inputListener.onTouch(view, motionEvent);
    }

    /**
     * Delegates to bindView, where both the replace and the unbind cases are handled.
     */
    private void setView(View view) {
        bindView(view);
    }

    private void bindView(View view) {
        // A new view replaces boundView after the listeners on the previous one are cleared.
        // Unbinding clears them on the current view.
        if (view != null) {
            if (boundView != null && boundView != view) {
                boundView.setOnKeyListener(null);
                boundView.setOnTouchListener(null);
            }
            (boundView = view).setOnKeyListener(this);
            boundView.setOnTouchListener(this);
        } else if (boundView != null) {
            boundView.setOnKeyListener(null);
            boundView.setOnTouchListener(null);
            boundView = null;
        }
    }
}
