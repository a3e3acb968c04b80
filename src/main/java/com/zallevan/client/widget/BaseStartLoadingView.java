package com.zallevan.client.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sq.sdk.cloudgame.R;

/**
 * The view over the player while a session starts. A subclass names its layout
 * (getLayoutResId, inflated into this view) and finds its views in initViews; a
 * "loading_text" TextView in it shows the loading text or the error.
 */
public class BaseStartLoadingView extends FrameLayout {

    private boolean loading;
    private TextView loadingText;

    public BaseStartLoadingView(Context context) {
        this(context, null);
    }

    public BaseStartLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int layout = getLayoutResId();
        View view = layout != 0 ? LayoutInflater.from(context).inflate(layout, this, true) : this;
        View text = findViewById(R.id.loading_text);
        if (text instanceof TextView) {
            loadingText = (TextView) text;
        } else {
            loadingText = new TextView(context);
            addView(loadingText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingText.setTextColor(Color.WHITE);
        initViews(context, view);
    }

    /**
     * The layout inflated into this view; 0 = only the loading text.
     */
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Called once after the layout is inflated.
     */
    protected void initViews(Context context, View view) {
    }

    /**
     * Called when loading starts.
     */
    protected void notifyStartLoading() {
    }

    public void startLoading() {
        loading = true;
        setVisibility(VISIBLE);
        loadingText.setText(R.string.loading);
        notifyStartLoading();
    }

    /**
     * The first picture came: the view hides.
     */
    public void finishLoading() {
        loading = false;
        setVisibility(GONE);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * The start failed: the view stays and shows the message.
     */
    public void onError(String message) {
        loading = false;
        setVisibility(VISIBLE);
        loadingText.setText(message);
    }
}
